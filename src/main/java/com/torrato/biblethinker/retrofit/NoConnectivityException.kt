/*
 * IOException with a fixed message, raised when no network is connected.
 */
package com.torrato.biblethinker.retrofit

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String
        get() = "No Internet Connection"
}
