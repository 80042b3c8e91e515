/*
 * Turns network failures into messages: a NoConnectivityException keeps its own message, and
 * anything else becomes "Server error".
 */
package com.torrato.biblethinker.base

import com.torrato.biblethinker.retrofit.NoConnectivityException

open class BaseRepository {

    protected open fun parseOnFailure(t: Throwable): String{
        return when (t){
            is NoConnectivityException -> t.message
            else -> "Server error"
        }
    }

}
