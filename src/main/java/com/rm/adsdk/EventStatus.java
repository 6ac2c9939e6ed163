/*
 * Event states, persisted by ordinal, so their order must not change.
 */
package com.rm.adsdk;

enum EventStatus {
    CREATED,
    READY,
    ERROR,
    SENT
}
