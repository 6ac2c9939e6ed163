/*
 * Receives the SMS Retriever broadcast and reads its Status. On success it takes the first line of
 * the message, pulls a code out of it and posts that code on the EventBus; on timeout it logs a
 * warning, and other statuses do nothing.
 */
package com.dorronor.andraise.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import app.sdk.EventBus;
import app.sdk.Logger3;
import app.sdk.SmsRetrievedEvent;
import app.sdk.StringUtils3;

/**
 * Handles SMS Retriever results and posts any code it finds to EventBus.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    private static final String logTag = SmsBroadcastReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger3.debug(logTag + " message received...parsing");
         if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
             BaseBundle extras = intent.getExtras();
             // The status is read before the try block, so only the parsing below is covered by
             // the catch.
             Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
             try {
                 String verifyCode = null;
                 switch (status.getStatusCode()) {
                     case CommonStatusCodes.SUCCESS:
                         // Get SMS message contents
                         String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                         // Only the text before the first newline is searched for a code; a
                         // multi-line message's remaining lines are ignored.
                         verifyCode = StringUtils3.extractCode(message.split("\n")[0]);
                         Logger3.debug(logTag + " got this for vercode " + verifyCode);
                         break;
                     case CommonStatusCodes.TIMEOUT:
                         Logger3.warn(logTag + " timeout listening for SMS");
                         break;
                     default:
                         break;
                 }
                 // Nothing is posted when the status was not SUCCESS or when extraction gave null.
                 if (verifyCode != null) {
                     // Post the verifyCode to the event bus listeners
                     EventBus.getInstance().post(new SmsRetrievedEvent(verifyCode));
                 }
             } catch (Exception e) {
                 // Any failure while parsing is printed and dropped, and no event is posted.
                 e.printStackTrace();
             }
         }
    }
}
