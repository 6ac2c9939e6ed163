// Stand-in for play-services-auth's Credentials entry point (not served).
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

public class Credentials {

    public static CredentialsClient getClient(Activity activity) {
        return new CredentialsClient();
    }
}
