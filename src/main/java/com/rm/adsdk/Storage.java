/*
 * Wraps the database helper with SQL queries over the events and event_type tables. Event status
 * is stored as the enum ordinal. Saving an event also records its type in event_type the first
 * time that type is seen.
 */
package com.rm.adsdk;

import android.content.Context;

import java.util.List;

final class Storage {
    public static final String LOG_TAG = "Storage";
    private final DbHelper dbHelper;

    Storage(Context context) {
        dbHelper = DbHelper.getInstance(context);
    }

    List<EventModel> getEventsByStatusOlderThan(EventStatus status, Long sendDate) {
        String query = "SELECT * FROM events WHERE status = ? AND created_date <= ?";
        // Statuses are matched by ordinal, so reordering EventStatus constants would change the
        // meaning of rows already stored.
        String argStatus = String.valueOf(status.ordinal());
        // sendDate is compared inclusively against created_date. A null sendDate throws here.
        String argSendDate = sendDate.toString();

        List<EventModel> messageModels = dbHelper.readRows(
                new EventModel(), query, argStatus, argSendDate
        );

        return messageModels;
    }

    List<EventModel> getEventsByStatusWithLimit(EventStatus status, int limit) {
        // The limit is bound as a query argument string, like the status.
        String query = "SELECT * FROM events WHERE status = ?  LIMIT ?;";
        String argStatus = String.valueOf(status.ordinal());
        String argLimit = String.valueOf(limit);

        List<EventModel> messageModels = dbHelper.readRows(
                new EventModel(), query, argStatus, argLimit
        );

        return messageModels;
    }

    long saveEvent(EventModel eventModel) {
        long id = dbHelper.insert(eventModel);
        // The generated id is written back into the model so later updates and deletes can address
        // that row.
        eventModel.setId(id);
        // The type is inserted only when the lookup finds no row, so each type is stored once per
        // check.
        if (this.isEventTypeNotExist(eventModel.getType())) {
            this.saveEventType(new EventTypeModel(eventModel.getType()));
        }
        return id;
    }

    boolean deleteEvent(EventModel eventModel) {
        return dbHelper.delete(eventModel);
    }

    EventModel getEvent(long id) {
        return dbHelper.readRow(new EventModel(), "SELECT * FROM events WHERE id = ? LIMIT 1;", String.valueOf(id));
    }

    EventTypeModel getEventType(String type) {
        return dbHelper.readRow(new EventTypeModel(), "SELECT * FROM event_type WHERE type = ? LIMIT 1;", type);
    }

    List<EventModel> getEventsByStatus(EventStatus status) {
        String query = "SELECT * FROM events WHERE status = ? ";
        String argStatus = String.valueOf(status.ordinal());
        return dbHelper.readRows(new EventModel(), query, argStatus);
    }

    boolean isEventTypeExist(String type) {
        // Relies on readRow yielding null when no row matches.
        return this.getEventType(type) != null;
    }

    boolean isEventTypeNotExist(String type) {
        return this.getEventType(type) == null;
    }

    void saveEventType(EventTypeModel key) {
        dbHelper.insert(key);
    }

    boolean updateEvent(EventModel eventModel) {
        return dbHelper.update(eventModel);
    }
}
