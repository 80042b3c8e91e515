/*
 * Callback contract with two no-argument hooks for foreground and background transitions.
 */
package com.torrato.biblethinker.interfaces;

public interface OnAppLifeCycleChanged {

    void onAppForeground();

    void onAppBackground();
}
