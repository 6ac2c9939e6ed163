package com.dorronor.andraise.service.notification.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fentetec.mobile.sdk.FentetecMobile;

/**
 * Passes every incoming message and every new token to FentetecMobile after the default handling.
 */
public class RaiseFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        new FentetecMobile().b(message);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        new FentetecMobile().h(token);
    }
}
