/*
 * Stores the running Application in a static field on creation and registers one
 * AppLifecycleObserver with the process-wide lifecycle.
 */
package com.torrato.biblethinker

import android.app.Application

import androidx.lifecycle.ProcessLifecycleOwner

import com.torrato.biblethinker.utilities.AppLifecycleObserver

class AndroidApp : Application() {

    var observer: AppLifecycleObserver? = null
        private set

    override fun onCreate() {
        super.onCreate()
        _instance = this
        observer = AppLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this.observer!!)
    }

    companion object {
        private lateinit var _instance: AndroidApp
        /**
         * Throws if read before onCreate has set the field.
         */
        val instance: AndroidApp
            get() = _instance
    }
}
