/*
 * Generic response wrapper holding an item count and items, both read-only outside.
 */
package com.torrato.biblethinker.retrofit

class Get<T> {
    var count: Int = 0
        private set
    var items: List<@JvmSuppressWildcards T> = emptyList()
        private set
}
