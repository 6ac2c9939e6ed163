/*
 * Maps the event_type table, which holds one row per distinct type string together with the time
 * it was recorded. The type itself is the primary key and also serves as the id, so
 * getContentValues writes it explicitly. createModel rebuilds an instance from a cursor row.
 */
package com.rm.adsdk;

import android.content.ContentValues;
import android.database.Cursor;

final class EventTypeModel extends AbstractDbModel<String> {

    private static final String TABLE_NAME = "event_type";
    private static final String COLUMN_ID = "type";
    private static final String COLUMN_CREATED_DATE = "created_date";
    /**
     * Because type is the TEXT primary key, inserting the same type twice violates the key
     * constraint instead of adding a second row.
     */
    static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            COLUMN_ID + " TEXT PRIMARY KEY," +
            COLUMN_CREATED_DATE + " INTEGER);";
    static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    static final String SQL_SELECT_EVENT_TYPE_BY_ID = "SELECT * FROM " + TABLE_NAME + " WHERE " +
            COLUMN_ID + " = ? LIMIT 1;";
    private String type;
    private long createdDate;

    /**
     * Leaves type null; createModel uses it and sets the type from the cursor right after.
     */
    EventTypeModel() {
        super();
        setCreatedDate(System.currentTimeMillis());
    }

    EventTypeModel(final String type) {
        this();
        setType(type);
    }

    @Override
    public String getId() {
        return type;
    }

    @Override
    public String getIdColumnName() {
        return COLUMN_ID;
    }

    @Override
    public String getCreatedDateColumnName() {
        return COLUMN_CREATED_DATE;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public ContentValues getContentValues() {
        final ContentValues cv = new ContentValues();
        cv.put(COLUMN_ID, getId());
        cv.put(COLUMN_CREATED_DATE, getCreatedDate());
        return cv;
    }

    @Override
    public EventTypeModel createModel(final Cursor cursor) {
        final EventTypeModel eventTypeModel = new EventTypeModel();
        eventTypeModel.setType(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
        // Replaces the construction time set by the no-arg constructor with the stored value.
        eventTypeModel.setCreatedDate(cursor.getLong(cursor.getColumnIndex(COLUMN_CREATED_DATE)));
        return eventTypeModel;
    }

    long getCreatedDate() {
        return createdDate;
    }

    String getType() {
        return type;
    }

    void setCreatedDate(final long createdDate) {
        this.createdDate = createdDate;
    }

    void setType(final String type) {
        this.type = type;
    }
}
