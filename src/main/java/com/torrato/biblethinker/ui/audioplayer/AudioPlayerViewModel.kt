/*
 * View model for the audio player screen, adding nothing to BaseViewModel.
 */
package com.torrato.biblethinker.ui.audioplayer

import android.app.Application

import com.torrato.biblethinker.base.BaseViewModel

class AudioPlayerViewModel(application: Application): BaseViewModel(application) {
}
