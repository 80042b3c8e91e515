/*
 * Declares a top-level string constant, TAG, for this package.
 */
package com.torrato.biblethinker.utilities

const val TAG = "SingleLiveEvent"
