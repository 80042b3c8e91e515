/*
 * Wraps one int, fixed at construction since no setter exists, read via getNumber.
 */
package com.torrato.biblethinker.events;

public class PlayerControlsEvent {

    private int number;

    public PlayerControlsEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
