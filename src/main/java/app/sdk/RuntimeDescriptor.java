package app.sdk;

import android.os.Build;

import java.io.File;

/** The "rdj" (device jailbroken) part of the user agent. */
public final class RuntimeDescriptor {

    private RuntimeDescriptor() {
    }

    /** True when the system is built with test keys or an su binary is on the usual paths. */
    public static boolean describe() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/xbin/", "/data/local/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
