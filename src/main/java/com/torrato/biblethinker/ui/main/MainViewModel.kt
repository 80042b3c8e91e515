/*
 * An empty ViewModel for MainActivity that adds nothing to BaseViewModel.
 */
package com.torrato.biblethinker.ui.main

import android.app.Application
import com.torrato.biblethinker.base.BaseViewModel

class MainViewModel(
        application: Application
)
    : BaseViewModel(application) {
}
