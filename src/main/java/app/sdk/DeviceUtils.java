/*
 * Static Android helpers that read device and app facts, build a hashed device identifier and a
 * user-agent string, and run small UI, accessibility, permission and navigation actions. These
 * facts include screen and bar sizes, storage, battery, network, carrier and version. Several
 * methods without a Context parameter read through RaisePlaces.getAppContext(). getDeviceId tries
 * the telephony identifiers first, then a composed fallback, and prefixes a SHA-1 hash.
 * buildUserAgent gathers battery, network, storage, carrier, model and time-zone values into one
 * bracketed string. The screen size is cached in PreferenceStore3 after its first measurement, and
 * many methods swallow exceptions and return a default such as 0, -1, null or "FAILURE".
 */
package app.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorronor.andraise.R;
import com.dorronor.andraise.app.RaisePlaces;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DeviceUtils {
    /**
     * Request code passed with the location permission request; the activity's permission-result
     * callback sees this same value.
     */
    private static final int REQUEST_PERMISSION_FINE_AND_COARSE_BACKGROUND_LOCATION = 10015;

    /**
     * Returns the device dimensions in pixels
     *
     * @param context
     * @return Point object where x is the width and y is the height in pixels
     */
    public static Point getDeviceSize(Context context) {
        // When a size is already stored under KEY_DEVICE_SIZE_POINT it is returned as is, so later
        // calls keep the first measured size whatever the current orientation.
        Point point = (Point) PreferenceStore3.getInstance(context).getObjectOrDefault("KEY_DEVICE_SIZE_POINT", Point.class, null);
        if (point == null) {
            point = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
            // Stores the freshly measured size so the next call skips the display lookup.
            PreferenceStore3.getInstance(context).putObject("KEY_DEVICE_SIZE_POINT", point, Point.class);
        }
        return point;
    }

    public static int getStatusBarHeight() {
        int height = 0;
        Context appContext = RaisePlaces.getAppContext();
        // Looks up the platform's own status_bar_height dimension by name; an identifier of 0
        // means no such resource, and the method then returns 0.
        int identifier = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            height = appContext.getResources().getDimensionPixelSize(identifier);
        }
        return height;
    }

    /**
     * Returns null when the lookup throws, so callers must null-check the result.
     */
    private static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager telephonyManager = null;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager;
        } catch (Exception e) {
            e.printStackTrace();
            return telephonyManager;
        }
    }

    public static Long getTotalStorageBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();
        // Both factors are longs before multiplying, e.g. 4096-byte blocks × 1,000,000 blocks =
        // 4,096,000,000 bytes; a negative product is clamped to 0.
        long bytes = blockSize * blockCount;
        if (bytes < 0) {
            bytes = 0L;
        }
        return bytes;
    }

    public static int getAppVersionCode() {
        // Stays 0 when the package manager cannot find this app's own package.
        int versionCode = 0;
        try {
            versionCode = RaisePlaces.getAppContext().getPackageManager().getPackageInfo(RaisePlaces.getAppContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getAppVersionName() {
        try {
            return RaisePlaces.getAppContext().getPackageManager().getPackageInfo(RaisePlaces.getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // getVersionLabel concatenates this result, so a null here appears there as the text
            // null.
            return null;
        }
    }

    @Deprecated
    public static boolean hasDisplayCutout(Window window) {
        boolean hasCutout = false;
        try {
            // The cutout API exists only from Android P, so older releases yield false; a window
            // not yet attached has null root insets, which throws inside the try and also yields
            // false.
            hasCutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && window != null && window.getDecorView().getRootWindowInsets().getDisplayCutout() != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasCutout;
    }

    public static boolean matchesRule(String context, String value, String rule) {
        try {
            // Rules are comma-separated context|fragment entries. Example: rule "Home|promo,
            // Cart|sale", context "cart", value "Big SALE today": the second entry's trimmed
            // "Cart" equals "cart" ignoring case, and "big sale today" contains "sale", so true.
            // An entry without a pipe throws on split[1], and the catch then returns false without
            // checking later entries.
            for (String entry : rule.split(",")) {
                String[] split = entry.split("\\|");
                if (context.equalsIgnoreCase(split[0].trim()) && value.toLowerCase().contains(split[1].toLowerCase().trim())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public static boolean hasLocationPermission(Context context) {
        // Fine location alone, or background location on Android Q and later, counts as granted;
        // below Q the background permission is not checked at all.
        boolean fineGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean backgroundGranted = isSdkAtLeast(Build.VERSION_CODES.Q) && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        return fineGranted || backgroundGranted;
    }

    public static boolean isLowMemoryDevice(Context context) {
        // The memory class is the per-app heap limit in megabytes, so 128 gives true and 192 gives
        // false.
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() <= 128;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network yields null and therefore false.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
    }

    /** Moves focus, and the screen reader's focus, to the view. */
    public static void focusForAccessibility(android.view.View view) {
        // requestFocus returns false for a view that cannot take focus, but the accessibility
        // event is still sent.
        view.requestFocus();
        view.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isEnabled = accessibilityManager.isEnabled();
        boolean isTouchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();
        // True if either general accessibility or touch exploration is on.
        return isEnabled || isTouchExplorationEnabled;
    }

    public static boolean isWifiConnected(Context context) {
        boolean connected = false;
        // A null context returns false instead of throwing.
        if (context == null) {
            return false;
        }
        // Queries the Wi-Fi network type directly, regardless of which network is currently
        // active.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            connected = true;
        }
        return connected;
    }

    public static void openPlayStore(Context context) {
        try {
            // Tries the market: scheme first; if no activity handles it, opens the web page for
            // the same package id, and that second start is not guarded.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static String readStream(InputStream inputStream) throws Exception {
        // Decodes with the platform default charset and joins lines with no separator, so "a\nb"
        // yields "ab". The stream is not closed here; readJsonResource closes its own through
        // try-with-resources.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuffer stringBuffer = new StringBuffer();
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine == null) {
                return stringBuffer.toString();
            }
            stringBuffer.append(readLine);
        }
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        try {
            // Focus is requested first so the input method has a target; SHOW_IMPLICIT lets the
            // system decline, and any failure is swallowed.
            editText.requestFocus();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
        }
    }

    /**
     * An errorMessage of -1 means no message is shown when no activity can handle the intent.
     */
    private static void startActivitySafely(Context context, Intent intent, int errorMessage) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no activity can grab the intent, throw up a friendly error message
            if (errorMessage != -1)
                Logger3.showError(errorMessage);
        }

    }

    public static void openUrl(Context context, String url) {
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context; with no browser the
        // contact_us_no_web_browser string is shown.
        startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), R.string.contact_us_no_web_browser);
    }

    private static String capitalize(String s) {
        // Null or empty input returns the empty string.
        if (s == null || s.length() == 0) {
            return "";
        }
        char charAt = s.charAt(0);
        // Only the first character changes, e.g. "pixel 7" → "Pixel 7"; a string already starting
        // upper-case is returned unchanged.
        return Character.isUpperCase(charAt) ? s : Character.toUpperCase(charAt) + s.substring(1);
    }

    /**
     * Hides the keyboard if keyboard was present
     *
     * @param view
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        try {
            // The window token comes from whichever view holds focus in the root hierarchy; with
            // no focused view nothing is hidden.
            View findFocus = view.getRootView().findFocus();
            if (findFocus != null) {
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(findFocus.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    private static String sha1Hex(String data) {
        String hex = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(data.getBytes(StandardCharsets.UTF_8));
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Adding 256 makes each byte print as three hex digits, and dropping the first
                // keeps two zero-padded ones: 0x0A → 266 → "10a" → "0a". SHA-1's 20 bytes give 40
                // characters.
                sb.append(Integer.toString((b & 255) + 256, 16).substring(1));
            }
            hex = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null if getting the digest or hashing throws.
        return hex;
    }

    public static void sendAccessibilityEvents(View view) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public static int getActionBarHeight() {
        Context appContext = RaisePlaces.getAppContext();
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, theme references are followed; a theme without actionBarSize
        // gives 0.
        if (appContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // Converts the complex dimension, value plus unit, to pixels with the current display
            // metrics.
            return TypedValue.complexToDimensionPixelSize(typedValue.data, appContext.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static void prepare() {
    }

    public static void announceDelayed(final View view, final String announcement) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread with
        // one, normally the main thread; the announcement is made 1000 ms later and the view is
        // held until then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                DeviceUtils.announce(view, announcement);
            }
        }, 1000);
    }

    public static void sendAccessibilityEventsDelayed(final View view) {
        // Same 1000 ms delay and Looper requirement as announceDelayed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.sendAccessibilityEvents(view);
            }
        }, 1000);
    }

    private static void announce(View view, String announcement) {
        view.announceForAccessibility(announcement);
    }

    @SuppressLint({"HardwareIds"})
    public static String getAndroidId(Context context) {
        // Read from secure settings; getDeviceId's composed fallback includes this value.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getBatteryLevel(Context context) {
        // -1 means unknown: below Lollipop, with no BatteryManager, or after an exception.
        // Otherwise BATTERY_PROPERTY_CAPACITY gives the remaining charge as a percentage.
        int level = -1;
        try {
            if (isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                if (batteryManager != null) {
                    level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return level;
    }

    public static Long getAvailableStorageBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        // Same computation as getTotalStorageBytes but over the blocks available to the app,
        // clamped to 0 if negative.
        long bytes = blockSize * availableBlocks;
        if (bytes < 0) {
            bytes = 0L;
        }
        return bytes;
    }

    public static String getConnectionType() {
        // Wi-Fi is checked first, so a device with Wi-Fi and mobile data reports wifi; any other
        // connected active network reports data.
        if (isWifiConnected(RaisePlaces.getAppContext())) {
            return "wifi";
        }
        return isNetworkConnected(RaisePlaces.getAppContext()) ? "data" : "none";
    }

    public static String getVersionLabel(boolean withVersionCode) {
        // E.g. name 2.3.1 and code 45 give "2.3.1(45)" with true and "2.3.1" with false.
        return getAppVersionName() + (withVersionCode ? "(" + getAppVersionCode() + ")" : "");
    }

    public static String getCarrierId(Context context, TelephonyManager telephonyManager) {
        String carrierId = null;
        try {
            // A null manager is fetched from the context, which lets buildUserAgent pass null.
            if (telephonyManager == null) {
                telephonyManager = getTelephonyManager(context);
            }
            // CDMA phones leave null; others also need a two-letter network country code.
            if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountryIso = telephonyManager.getNetworkCountryIso();
                String networkOperator = telephonyManager.getNetworkOperator();
                if (networkCountryIso != null && networkCountryIso.length() == 2) {
                    // The first three digits of the operator code are parsed as an int and joined
                    // to the operator name, e.g. "31026" with name Carrier → "310_Carrier", while
                    // "00101" gives "1_…" because parseInt drops leading zeros. A short or
                    // non-numeric code throws and leaves null.
                    carrierId = Integer.parseInt(networkOperator.substring(0, 3)) + "_" + telephonyManager.getNetworkOperatorName();
                }
            }
        } catch (Exception e) {
        }
        return carrierId;
    }

    public static String getLocaleTag() {
        // Uses Locale.toString form with underscores, e.g. en_US.
        return Locale.getDefault().toString();
    }

    public static List<Integer> getScreenInfo() {
        try {
            DisplayMetrics displayMetrics = RaisePlaces.getAppContext().getResources().getDisplayMetrics();
            // Width and height in pixels from the current display metrics, followed by the fixed
            // 24; on failure both sizes are 0.
            return Arrays.asList(displayMetrics.widthPixels, displayMetrics.heightPixels, 24);
        } catch (Exception e) {
            return Arrays.asList(0, 0, 24);
        }
    }

    public static String getDeviceId(Context context) {
        String deviceId;
        // With no TelephonyManager the bare string FAILURE is returned, with no prefix and no
        // hashing.
        TelephonyManager telephonyManager = getTelephonyManager(context);
        if (telephonyManager == null) {
            return "FAILURE";
        }
        // From N_MR1, getImei prefers the stored imei_number preference; earlier releases read the
        // identifier through getDeviceIdCompat.
        if (isSdkAtLeast(Build.VERSION_CODES.N_MR1)) {
            deviceId = getImei(context, telephonyManager);
        } else {
            deviceId = getDeviceIdCompat(context, telephonyManager);
        }


        // The "1" prefix marks a telephony identifier, and "2" marks the composed fallback.
        // composedFallback is set only after the concatenation succeeds, so the catch path always
        // hashes the string FAILURE with prefix "1".
        boolean composedFallback = false;
        if (TextUtils.isEmpty(deviceId)) {
            try {
                // Concatenates Android ID, model, carrier id and the screen list; any null part
                // becomes the text null inside the string.
                deviceId = getAndroidId(context) + getDeviceModel() + getCarrierId(context, telephonyManager) + getScreenInfo().toString();
                composedFallback = true;
            } catch (Exception e) {
                e.printStackTrace();
                return (composedFallback ? "2" : "1") + sha1Hex("FAILURE");
            }
        }
        // The result is the one-character prefix followed by the 40-character hex digest, so the
        // raw identifier is never returned on this path.
        return (composedFallback ? "2" : "1") + sha1Hex(deviceId);
    }

    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Manufacturer "Google" with model "Pixel 7" fails the case-sensitive prefix test and
        // gives "Google Pixel 7"; a model already starting with the manufacturer is returned
        // alone, capitalized.
        if (model == null || !model.startsWith(manufacturer)) {
            return capitalize(manufacturer) + " " + model;
        }
        return capitalize(model);
    }

    public static String buildUserAgent(Context context) {
        // A bracketed, semicolon-separated list of key/value pairs; getCarrierId receives a null
        // manager and looks one up, and any null value prints as null.
        return "[rav/4.0.0;rbl/" + getBatteryLevel(context) + ";rbv/1004381;rcr/" + getNetworkTypeName() + ";rda/" + getAvailableStorageBytes() + ";rdc/" + getTotalStorageBytes() + ";rdj/" + RuntimeDescriptor.describe() + ";rdv/" + Build.MODEL + ";rov/" + Build.VERSION.RELEASE + ";rsc/" + getCarrierId(context, null) + ";rtz/" + TimeZone.getDefault().getID() + ";rws/" + ContextDescriptor.describe(context) + "]";
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getImei(Context context, TelephonyManager telephonyManager) {
        String deviceId;
        // A non-empty stored imei_number preference takes precedence over the live telephony
        // value.
        String string = PreferenceStore3.getInstance(RaisePlaces.getAppContext()).getString("imei_number");
        if (TextUtils.isEmpty(string)) {
            try {
                if (telephonyManager == null) {
                    telephonyManager = getTelephonyManager(context);
                }
                if (telephonyManager == null) {
                    deviceId = "FAILURE";
                } else {
                    // If this throws, execution falls through and returns the stored preference,
                    // which is empty or null at that point.
                    deviceId = telephonyManager.getDeviceId();
                }
                return deviceId;
            } catch (Exception e) {
            }
        }
        return string;
    }

    private static int getRawResourceId(Context context, String name) {
        // Resolves a raw resource by name in this app's package; 0 when absent, which makes
        // openRawResource throw so readRawResource returns null.
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    public static String readRawResource(Context context, String name) {
        try {
            InputStream openRawResource = context.getResources().openRawResource(getRawResourceId(context, name));
            StringBuffer stringBuffer = new StringBuffer();
            // Joins lines without separators like readStream; try-with-resources closes the reader
            // and the resource stream on every path.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource))) {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        return stringBuffer.toString();
                    }
                    stringBuffer.append(readLine);
                }
            }
        } catch (Exception e) {
            Logger3.log(e.getMessage(), false);
            e.printStackTrace();
            return null;
        }
    }

    public static String readLastRawResource(Context context, List<String> list) {
        try {
            final List arrayList = new ArrayList();
            for (String name : list) {
                // Keeps names with fewer than three hyphen-separated parts, so "base-v2" stays and
                // "base-v2-x" is dropped. The last kept name is read, and an empty result throws
                // on get(-1), which the catch turns into null.
                if (name.split(Pattern.quote("-")).length < 3)
                    arrayList.add(name);
            }
            return readRawResource(context, (String) arrayList.get(arrayList.size() - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void requestLocationPermissions(Activity activity) {
        boolean isSdkAtLeast = isSdkAtLeast(Build.VERSION_CODES.Q);
        // On Q and later, background location is requested together with fine location in one
        // dialog request.
        ActivityCompat.requestPermissions(activity, isSdkAtLeast ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION} : new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_FINE_AND_COARSE_BACKGROUND_LOCATION);
    }

    public static String getNetworkTypeName() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) RaisePlaces.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        TelephonyManager telephonyManager = (TelephonyManager) RaisePlaces.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE, "temp" is returned before getNetworkType is called.
        if (ContextCompat.checkSelfPermission(RaisePlaces.getAppContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "temp";
        }
        int networkType = telephonyManager.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "Unknown";
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "EVDO rev. 0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "EVDO rev. A";
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "1xRTT";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "HSPA";
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "iDen";
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return "EVDO rev. B";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "LTE";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "eHRPD";
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "HSPA+";
            default:
                // Codes not listed, e.g. NETWORK_TYPE_NR, are logged and reported as Unknown.
                Logger3.log("New type of network :: " + networkType, false);
                return "Unknown";
        }
    }

    public static void openLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** False for a null activity and for one that is finishing or destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isSdkAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    @SuppressLint({"MissingPermission", "HardwareIds", "NewApi"})
    public static String getDeviceIdCompat(Context context, TelephonyManager telephonyManager) {
        try {
            if (telephonyManager == null) {
                telephonyManager = getTelephonyManager(context);
            }
            if (telephonyManager == null) {
                return "FAILURE";
            }
            // Below Android O only the legacy getDeviceId exists; from O the IMEI is read, falling
            // back to the MEID when the IMEI is empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return telephonyManager.getDeviceId();
            }
            if (StringUtils3.isEmpty(telephonyManager.getImei())) {
                return telephonyManager.getMeid();
            }
            return telephonyManager.getImei();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String readJsonResource(List<String> list) {
        // The last list entry names the resource; an empty list throws here, outside the try,
        // instead of returning null.
        String name = list.get(list.size() - 1);
        try {
            // Loads name.json from the class loader's resources; a missing resource gives a null
            // stream, which fails inside readStream and returns null.
            try (InputStream inputStream = getClass().getClassLoader().getResourceAsStream(name + ".json")) {
                return readStream(inputStream);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }

}
