/*
 * Holds a list of event strings, each already JSON text, and joins them into one JSON array.
 */
package com.rm.adsdk;

import java.util.ArrayList;
import java.util.List;

final class SdkMessage {

    private final List<String> events = new ArrayList<>();

    /**
     * Copies the given list, so later changes to it don't affect this message.
     */
    SdkMessage(List<String> events) {
        this.events.addAll(events);
    }

    SdkMessage(String event) {
        this.events.add(event);
    }

    List<String> getEvents() {
        return events;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        // Commas go only between entries: two events a and b give [a,b], and no events give [].
        boolean isFirst = true;
        for (String json : events) {
            if (!isFirst) {
                builder.append(",");
            }
            builder.append(json);
            isFirst = false;
        }
        return builder.append("]").toString();
    }
}
