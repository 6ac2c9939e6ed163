/*
 * Getters for the files of one native crash session and for its exit info in the Crashlytics
 * report model.
 */
package app.sdk;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.File;

/** The files a native crash session leaves. */
public interface NativeSessionFiles {

    File getDumpFile();

    CrashlyticsReport.ApplicationExitInfo getExitInfo();

    File getBinaryImagesFile();

    File getMetadataFile();

    File getMinidumpFile();

    File getSessionFile();

    File getAppFile();
}
