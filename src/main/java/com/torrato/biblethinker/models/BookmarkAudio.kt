package com.torrato.biblethinker.models

/**
 * Listened position in seconds. Equal by id alone, so Preferences replaces an older bookmark of the
 * same audio instead of keeping both.
 */
class BookmarkAudio(
    val id: String,
    val duration: String,
    val listened: Int
) {
    override fun equals(other: Any?): Boolean = other is BookmarkAudio && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
