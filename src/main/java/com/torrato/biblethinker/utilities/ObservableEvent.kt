package com.torrato.biblethinker.utilities

/**
 * Wraps content that can be taken only once; later reads return null.
 */

open class ObservableEvent<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * On the first read it returns content, and every later read returns null. A null T looks the
     * same as an already handled event.
     */
    val once: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

}
