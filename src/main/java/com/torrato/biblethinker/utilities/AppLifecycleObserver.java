/*
 * Relays ON_START and ON_STOP from whatever Lifecycle it is registered with to one replaceable
 * handler, as onAppForeground and onAppBackground. Create, pause and resume events are received
 * but ignored.
 */
package com.torrato.biblethinker.utilities;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torrato.biblethinker.interfaces.OnAppLifeCycleChanged;

public class AppLifecycleObserver implements LifecycleObserver {

    private OnAppLifeCycleChanged actionHandler;

    public void setActionHandler(OnAppLifeCycleChanged actionHandler) {
        this.actionHandler = actionHandler;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        // Events that arrive before setActionHandler is called, or after the handler is cleared
        // with null, are dropped.
        if (actionHandler != null)
            actionHandler.onAppForeground();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        if (actionHandler != null)
            actionHandler.onAppBackground();

    }


}
