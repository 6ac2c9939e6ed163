package app.sdk;

import android.net.Uri;

/**
 * The Phenotype flag store of one package: its content URI on the Phenotype provider.
 */
public final class PackageScope {

    final Uri uri;

    private PackageScope(String packageName) {
        this.uri = Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }

    public static PackageScope forPackage(String packageName) {
        return new PackageScope(packageName);
    }

    public static PackageScope of(String packageName) {
        return new PackageScope(packageName);
    }
}
