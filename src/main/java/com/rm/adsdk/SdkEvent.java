package com.rm.adsdk;

import java.io.Serializable;

/**
 * Contract shared by all events: they are serializable and are sent by calling send.
 */
interface SdkEvent extends Serializable {
    void send();
}
