package com.torrato.biblethinker.models

/**
 * A nav drawer entry: title is a string resource id and icon a drawable id.
 */
data class MenuOption(
    val title: Int,
    val icon: Int,
    var isSelected: Boolean
)
