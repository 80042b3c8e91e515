/*
 * Intent extra keys that Goto uses when starting the player screens.
 */
@file:JvmName("GotoKt")

package com.torrato.biblethinker.utilities

const val INTENT_VIDEO_ID: String = "VIDEO_ID"
const val INTENT_VIDEO_DURATION: String = "VIDEO_DURATION"
const val INTENT_AUDIO_INDEX: String = "AUDIO_INDEX"
