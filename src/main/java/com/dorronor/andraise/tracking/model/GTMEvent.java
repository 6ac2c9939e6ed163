/*
 * Tracking event made of an event name, an optional Bundle of parameters and an Action. The
 * name-only and name-plus-bundle constructors set the action to NOT_SET, while the three-argument
 * one stores whatever action it gets, null included.
 */
package com.dorronor.andraise.tracking.model;

import android.os.Bundle;

import java.io.Serializable;

public class GTMEvent implements Serializable {
    public static final String _NOT_TRACKED = "_NOT_TRACKED";

    private Action action;
    private String gtmEventName;
    private Bundle bundle;

    /**
     * bundle stays null with this constructor.
     */
    public GTMEvent(String gtmEventName) {
        this.gtmEventName = gtmEventName;
        action = Action.NOT_SET;
    }

    public GTMEvent(String gtmEventname, Bundle bundle) {
        this.gtmEventName = gtmEventname;
        this.bundle = bundle;
        action = Action.NOT_SET;
    }

    public GTMEvent(Action act, String gtmEventname, Bundle bun) {
        this.action = act;
        gtmEventName = gtmEventname;
        bundle = bun;
    }


    public Action getAction() {
        return action;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getGtmEventName() {
        return gtmEventName;
    }

    public void setAction(final Action action) {
        this.action = action;
    }

    public void setBundle(final Bundle bundle) {
        this.bundle = bundle;
    }

    public void setGtmEventName(final String eventName) {
        gtmEventName = eventName;
    }


    @Override
    public String toString() {
        // The action prints through Action.toString, e.g. 'tap' for TAP.
        return "GTMEvent{" +
                "action=" + action +
                ", gtmEventName='" + gtmEventName + '\'' +
                ", bundle=" + bundle +
                '}';
    }
}
