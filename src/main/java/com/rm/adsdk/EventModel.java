/*
 * Maps one row of the events table to an object and back. getContentValues flattens the fields for
 * writing, and createModel rebuilds a fresh instance from the current row of a cursor. The static
 * SQL strings create, drop and query that same table using the same column names. The status is
 * held as the ordinal of EventStatus, so the enum order and the stored integers must stay in step.
 */
package com.rm.adsdk;

import android.content.ContentValues;
import android.database.Cursor;

final class EventModel extends AbstractDbModel<Long> {

    private static final String TABLE_NAME = "events";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_DATA = "data";
    private static final String COLUMN_CREATED_DATE = "created_date";
    private static final String COLUMN_SEND_ATTEMPTS = "send_attempts";
    private static final String COLUMN_HTTP_STATUS_CODE = "http_status_code";
    private static final String COLUMN_HTTP_ERROR_MESSAGE = "http_error_message";
    /**
     * Binds one parameter: the status ordinal as produced by getContentValues, not the constant's
     * name.
     */
    static final String SQL_SELECT_EVENTS_BY_STATUS = "SELECT * FROM " + TABLE_NAME + " WHERE " +
            COLUMN_STATUS + " = ? ";
    /**
     * Takes two bound parameters in order: the status ordinal, then the maximum number of rows.
     */
    static final String SQL_SELECT_EVENTS_BY_STATUS_WITH_LIMIT = "SELECT * FROM " + TABLE_NAME + " WHERE " +
            COLUMN_STATUS + " = ?  LIMIT ?;";
    /**
     * created_date holds milliseconds from System.currentTimeMillis, so the bound cutoff must also
     * be in milliseconds; the comparison is inclusive, so an event created exactly at the cutoff
     * is selected.
     */
    static final String SQL_SELECT_EVENTS_BY_STATUS_OLDER_THAN = "SELECT * FROM " + TABLE_NAME + " WHERE " +
            COLUMN_STATUS + " = ? AND " + COLUMN_CREATED_DATE + " <= ?";
    /**
     * id is an AUTOINCREMENT key, so SQLite assigns it on insert and does not reuse the ids of
     * deleted rows.
     */
    static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COLUMN_STATUS + " INTEGER, " +
            COLUMN_TYPE + " TEXT, " +
            COLUMN_DATA + " TEXT, " +
            COLUMN_CREATED_DATE + " INTEGER, " +
            COLUMN_SEND_ATTEMPTS + " INTEGER, " +
            COLUMN_HTTP_STATUS_CODE + " INTEGER, " +
            COLUMN_HTTP_ERROR_MESSAGE + " TEXT);";
    static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    static final String SQL_SELECT_EVENT_BY_ID = "SELECT * FROM " + TABLE_NAME + " WHERE " +
            COLUMN_ID + " = ? LIMIT 1;";
    private long id;
    private EventStatus status;
    private String type;
    private String data;
    private long createdDate;
    private int sendAttempts;
    private int httpStatusCode;
    private String httpErrorMessage;

    /**
     * Defaults a new event to CREATED, zero send attempts, an empty error message and the current
     * time in milliseconds; the id stays -2 until set, the HTTP status code stays 0, and type and
     * data stay null.
     */
    public EventModel() {
        super();
        setId(-2L);
        setStatus(EventStatus.CREATED);
        setCreatedDate(System.currentTimeMillis());
        setSendAttempts(0);
        setHttpErrorMessage("");
    }

    @Override
    public Long getId() {
        return id;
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
        // The id is not written, so inserting these values lets the table's AUTOINCREMENT key
        // assign it.
        final ContentValues cv = new ContentValues();
        // Stores the ordinal: with the current order CREATED is 0, READY 1, ERROR 2 and SENT 3, so
        // reordering or inserting constants in EventStatus would change the meaning of rows
        // already saved.
        cv.put(COLUMN_STATUS, getStatus().ordinal());
        cv.put(COLUMN_TYPE, getType());
        cv.put(COLUMN_DATA, getData());
        cv.put(COLUMN_CREATED_DATE, getCreatedDate());
        cv.put(COLUMN_SEND_ATTEMPTS, getSendAttempts());
        cv.put(COLUMN_HTTP_STATUS_CODE, getHttpStatusCode());
        cv.put(COLUMN_HTTP_ERROR_MESSAGE, getHttpErrorMessage());
        return cv;
    }

    @Override
    public EventModel createModel(Cursor cursor) {
        // Starts from a default instance, but every field is then overwritten from the cursor's
        // current row, so the constructor's timestamp and status do not survive; the cursor must
        // already be positioned on a row.
        final EventModel event = new EventModel();
        event.setId(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));
        // Reverses the ordinal mapping; a stored integer outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        event.setStatus(EventStatus.values()[cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS))]);
        event.setType(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE)));
        event.setData(cursor.getString(cursor.getColumnIndex(COLUMN_DATA)));
        event.setCreatedDate(cursor.getLong(cursor.getColumnIndex(COLUMN_CREATED_DATE)));
        event.setSendAttempts(cursor.getInt(cursor.getColumnIndex(COLUMN_SEND_ATTEMPTS)));
        event.setHttpStatusCode(cursor.getInt(cursor.getColumnIndex(COLUMN_HTTP_STATUS_CODE)));
        event.setHttpErrorMessage(cursor.getString(cursor.getColumnIndex(COLUMN_HTTP_ERROR_MESSAGE)));
        return event;
    }

    long getCreatedDate() {
        return createdDate;
    }

    String getData() {
        return data;
    }

    String getHttpErrorMessage() {
        return httpErrorMessage;
    }

    int getHttpStatusCode() {
        return httpStatusCode;
    }

    int getSendAttempts() {
        return sendAttempts;
    }

    EventStatus getStatus() {
        return status;
    }

    String getType() {
        return type;
    }

    void setCreatedDate(final long createdDate) {
        this.createdDate = createdDate;
    }

    void setData(final String data) {
        this.data = data;
    }

    void setHttpErrorMessage(final String httpErrorMessage) {
        this.httpErrorMessage = httpErrorMessage;
    }

    void setHttpStatusCode(final int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    void setId(final long id) {
        this.id = id;
    }

    void setSendAttempts(final int sendAttempts) {
        this.sendAttempts = sendAttempts;
    }

    void setStatus(final EventStatus status) {
        this.status = status;
    }

    void setType(final String type) {
        this.type = type;
    }
}
