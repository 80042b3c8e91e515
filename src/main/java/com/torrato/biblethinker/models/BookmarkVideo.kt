package com.torrato.biblethinker.models

/**
 * Watched position in seconds. Equal by id alone, so Preferences replaces an older bookmark of the
 * same video instead of keeping both.
 */
class BookmarkVideo(
    val id: String,
    val duration: String,
    val watched: Int
) {
    override fun equals(other: Any?): Boolean = other is BookmarkVideo && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
