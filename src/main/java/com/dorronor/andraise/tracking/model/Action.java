/*
 * Kinds of user interaction attached to tracking events; toString gives the lowercase hyphenated
 * label, e.g. LONG_PRESS prints 'long-press'.
 */
package com.dorronor.andraise.tracking.model;

import java.io.Serializable;

public enum Action implements Serializable {
    TAP("tap"),
    VIEW("view"),
    LONG_PRESS("long-press"),
    PULL_SWIPE("pull-swipe"),
    RENDER("render"),
    NOT_SET("not-set");

    private final String action;

    Action(String act) {
        action = act;
    }

    @Override
    public String toString() {
        return action;
    }
}
