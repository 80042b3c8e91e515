/*
 * Carries no data; only its type distinguishes an instance.
 */
package com.torrato.biblethinker.events;

public class DownloadEventSuccess {

    public DownloadEventSuccess() {
    }
}
