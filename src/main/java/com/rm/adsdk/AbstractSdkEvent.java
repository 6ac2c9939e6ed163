package com.rm.adsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Abstract event, responsible for calling data collection and sending data.
 */
abstract class AbstractSdkEvent implements SdkEvent {

    private static final String LOG_TAG = "AbstractSdkEvent";

    //region Constants

    protected static final int CUSTOM_MAX_VALUE_LENGTH = 300;
    protected static final int CUSTOM_MAX_NUMBER_OF_KEYS = 10;

    //endregion

    //region Fields

    protected final transient Context context;
    /**
     * transient keeps context and storage out of the Gson JSON that send() stores as the event
     * data.
     */
    protected final transient Storage storage;

    private final Map<String, String> custom_fields;

    /**
     * Filled by send() from storage.saveEvent before toString runs, so the stored JSON carries it.
     */
    private long event_seq;
    private final long ts;
    private final long timestamp;
    private final long timezone_offset;
    private final String event_type;

    private final String ip_address;

    private final long session_id;
    private final String sdk_version;
    private final boolean is_first;

    //endregion

    //region Constructors

    /**
     * Constructor must gather some general data not relies on particular event data.
     */
    public AbstractSdkEvent(Context context, String type) {
        this.context = context;
        this.event_type = type;
        storage = new Storage(context);
        custom_fields = new HashMap<>();

        Log.d(LOG_TAG, "Collect data");

        sdk_version = DataCollectionHelper.getSdkVersion();

        ts = System.currentTimeMillis();
        // Whole seconds, e.g. ts 12345678 ms -> timestamp 12345.
        timestamp = ts / 1000;

        // Read when the event is built, not when it is sent.
        is_first = storage.isEventTypeNotExist(type);
        session_id = DataCollectionHelper.getSessionId();
        // Raw offset in seconds, without daylight saving, e.g. UTC+2 -> 7200.
        timezone_offset = TimeZone.getDefault().getRawOffset() / 1000;
        ip_address = null;
    }

    //endregion

    //region Methods

    /**
     * Save event to local database, prepare data and call send job.
     */
    @Override
    public void send() {
        EventModel event = new EventModel();
        event.setType(event_type);
        // The row is saved first to obtain event_seq. Its data is set only afterwards, so the JSON
        // includes that number; the row is then updated as READY.
        event_seq = storage.saveEvent(event);
        event.setStatus(EventStatus.READY);
        event.setData(toString());
        storage.updateEvent(event);
        // Scheduled after the update so the job reads the final data.
        JobManager.restartSendJob(context);
    }

    //endregion

    //region Methods to be (maybe) overrides

    /**
     * Returns a previously set custom field.
     */
    public String getCustomField(String key) {
        if (!TextUtils.isEmpty(key)) {
            return custom_fields.get(key.toLowerCase().trim());
        }
        return null;
    }

    /**
     * Extend event data with additional key-value pair.
     * @param key key
     * @param value corresponding value (max length is 300 characters). Null or empty values are ignored.
     */
    public void setCustomField(String key, String value) {
        // Same rules as the purchase item version: the key is normalised, values are cut at 300
        // characters, and new keys are ignored once 10 entries exist.
        if (!TextUtils.isEmpty(value)
                && !TextUtils.isEmpty(key)
                && (custom_fields.size() < CUSTOM_MAX_NUMBER_OF_KEYS
                        || custom_fields.containsKey(key.toLowerCase().trim()))) {
            custom_fields.put(
                    key.toLowerCase().trim(),
                    value.substring(0, Math.min(CUSTOM_MAX_VALUE_LENGTH, value.length())));
        }
    }

    //endregion

    //region Getters

    public long getEvent_seq() {
        return event_seq;
    }

    public String getEvent_type() {
        return event_type;
    }

    public String getIp_address() {
        return ip_address;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public long getSession_id() {
        return session_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTimezone_offset() {
        return timezone_offset;
    }

    public long getTs() {
        return ts;
    }

    public boolean isCustomFieldExists(String key) {
        return !TextUtils.isEmpty(key) && custom_fields.containsKey(key.toLowerCase().trim());
    }

    public boolean is_first() {
        return is_first;
    }

    /**
     * Standard toString using Gson.
     * @return event serialized as json
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    //endregion

}
