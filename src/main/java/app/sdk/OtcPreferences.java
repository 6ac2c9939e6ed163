package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class OtcPreferences {

    private final Context context;
    private final SharedPreferences prefs;

    /**
     * Keeps only the application context, so an activity passed in is not held by this object.
     */
    public OtcPreferences(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("PayPalOTC", Context.MODE_PRIVATE);
    }

    /**
     * Each put uses its own editor and apply(), which writes to disk asynchronously. Separate puts
     * are not applied as one change.
     */
    public void putString2(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    public void putBoolean2(String key, boolean value){
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def){
        return this.prefs.getBoolean(key, def);
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        return this.prefs.getString(key, (String)null);
    }

    public Context getContext(){
        return this.context;
    }

    public long getLong(String key, long defValue){
        return this.prefs.getLong(key, defValue);
    }

    public void putLong2(String key, long value){
        this.prefs.edit().putLong(key, value).apply();
    }
}
