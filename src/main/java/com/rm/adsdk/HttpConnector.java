/*
 * Sends an SDK message as a POST with a JSON content type to a backend URL that carries appId in
 * the path and aid, a timestamp, a SHA-256 signature and dnt in the query. The outer class holds
 * these values, fixed at construction. The inner AsyncTask does the network work off the calling
 * thread and returns an HttpResult with the response code, message and Location header.
 * sendMessageAsync starts the task and hands it back, while sendMessage waits on it. Exceptions
 * along the way are turned into an HttpResult error with code -1 rather than thrown.
 */
package com.rm.adsdk;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Locale;

final class HttpConnector {

    private static final String LOG_TAG = "HttpConnector";
    private static final String BACKEND_URL = "https://api.adsdk.example/data/v1/sdk4/android";
    private static final int RETRY_NUMBER = 3;
    private static final int RETRY_TIMEOUT = 100;
    private final String appId;
    private final String secretKey;
    private final String aid;
    private final String dnt;
    private final String baseUrlStr;
    private static final String ERROR_EMPTY_MESSAGE = "Empty message";
    private static final String ERROR_INCORRECT_PARAMETERS = "Incorrect parameters";
    private static final String ERROR_INCORRECT_NUMBER_OF_PARAMETERS = "Incorrect number of parameters";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_CONTENT_TYPE_VALUE = "application/json";
    private static final String HEADER_CONTENT_LANGUAGE = "Content-Language";
    private static final String HEADER_CONTENT_LANGUAGE_VALUE = "en-US";
    private static final String HEADER_CONTENT_LENGTH = "Content-Length";
    private static final String REQUEST_METHOD = "POST";
    private static final String SIGNATURE_SEPARATOR = ":";
    private static final int CONNECTION_TIMEOUT = 10000;

    /**
     * Reads the identifiers through DataCollectionHelper and uses the default backend URL.
     */
    HttpConnector(final Context context) {
        this(DataCollectionHelper.getBundleId(context),
                DataCollectionHelper.getAdvertisingId(context),
                DataCollectionHelper.getSecretKey(context),
                DataCollectionHelper.getDoNotTrack());
    }

    HttpConnector(final Context context,
                  final String baseUrl) {
        this(DataCollectionHelper.getBundleId(context),
                DataCollectionHelper.getAdvertisingId(context),
                DataCollectionHelper.getSecretKey(context),
                DataCollectionHelper.getDoNotTrack(),
                baseUrl);
    }

    HttpConnector(final String appId,
                  final String aid,
                  final String secretKey,
                  final String dnt) {
        this(appId, aid, secretKey, dnt, null);
    }

    HttpConnector(final String appId,
                  final String aid,
                  final String secretKey,
                  final String dnt,
                  final String baseUrl) {
        this.appId = appId;
        this.secretKey = secretKey;
        this.aid = aid;
        this.dnt = dnt;
        // A null or empty baseUrl falls back to BACKEND_URL, so callers may pass null to mean the
        // default.
        this.baseUrlStr = TextUtils.isEmpty(baseUrl) ? BACKEND_URL : baseUrl;
    }

    /**
     * Blocks the calling thread until the task finishes; an interrupt or a failure inside the task
     * surfaces from get as an exception and becomes an error result instead.
     */
    HttpResult sendMessage(final SdkMessage message) {
        final HttpSender sender = sendMessageAsync(message);
        try {
            return sender.get();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            return HttpResult.error(e.getMessage());
        }
    }

    /**
     * The request body is message.toString(); the caller can wait on or cancel the returned task.
     */
    HttpSender sendMessageAsync(final SdkMessage message) {
        final HttpSender sender = new HttpSender(baseUrlStr);
        sender.execute(message.toString());
        return sender;
    }

    final class HttpSender extends AsyncTask<String, Void, HttpResult> {
        private final String baseUrlStr;

        HttpSender(String baseUrlStr) {
            this.baseUrlStr = baseUrlStr;
        }

        private HttpResult sendMessage(final String body) {
            if (TextUtils.isEmpty(body)) {
                return HttpResult.error(ERROR_EMPTY_MESSAGE);
            }
            HttpURLConnection connection = null;
            try {
                // Seconds, not milliseconds: 5999 ms becomes 5. The same value goes into both the
                // ts parameter and the signature, so they agree.
                final long timestamp = System.currentTimeMillis() / 1000L;
                // Produces baseUrl/appId?did=aid&ts=seconds&signature=hex&dnt=dnt; Locale.US keeps
                // the %d timestamp in ASCII digits whatever the device locale.
                final URL url = new URL(baseUrlStr.concat(
                        String.format(Locale.US, "/%s?did=%s&ts=%d&signature=%s&dnt=%s",
                                appId,
                                aid,
                                timestamp,
                                signature(appId, aid, timestamp, secretKey),
                                dnt)));
                Log.v(LOG_TAG, "### URL = " + url.toString());
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod(REQUEST_METHOD);
                connection.setConnectTimeout(CONNECTION_TIMEOUT);
                connection.setRequestProperty(HEADER_CONTENT_TYPE, HEADER_CONTENT_TYPE_VALUE);
                connection.setRequestProperty(HEADER_CONTENT_LANGUAGE, HEADER_CONTENT_LANGUAGE_VALUE);
                // Content-Length must count encoded bytes, not characters: a body of "é" is one
                // char but two UTF-8 bytes.
                final byte[] rawBody = body.getBytes(Charset.forName("UTF8"));
                connection.setRequestProperty(HEADER_CONTENT_LENGTH, String.valueOf(rawBody.length));
                connection.setUseCaches(false);
                connection.setDoOutput(true);
                connection.setDoInput(true);
                Log.v(LOG_TAG, "### REQUEST PROPERTIES: " + connection.getRequestProperties());
                Log.v(LOG_TAG, "### BODY: " + body);
                OutputStream out = null;
                // A write failure returns an error at once; the stream is closed either way, and
                // the outer finally still disconnects.
                try {
                    out = new BufferedOutputStream(connection.getOutputStream());
                    out.write(rawBody);
                    out.flush();
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                    return HttpResult.error(e.getMessage());
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }

                Log.v(LOG_TAG, "### RESPONSE CODE: " + connection.getResponseCode());
                Log.v(LOG_TAG, "### RESPONSE MESSAGE: " + connection.getResponseMessage());
                // A missing Location header leaves the location null; any status code, including
                // 4xx or 5xx, is returned here as a normal result rather than as an error.
                final HttpResult result = new HttpResult(connection.getResponseCode(),
                        connection.getResponseMessage(),
                        connection.getHeaderField("Location"));
                return result;

            } catch (Exception e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                return HttpResult.error(e.getMessage());
            } finally {
                // Runs on every exit from the try, including the early return after a failed
                // write, so an opened connection is disconnected.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /**
         * Returns the digest as lowercase hex, two characters per byte, so 64 characters for
         * SHA-256; %02x on a negative byte gives its unsigned form, so -1 prints as ff. Returns
         * null if hashing fails.
         */
        String sha256hash(String data) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hash = digest.digest(data.getBytes("UTF-8"));
                StringBuilder hexString = new StringBuilder();

                for (byte aHash : hash) {
                    hexString.append(String.format("%02x", aHash));
                }

                return hexString.toString();
            } catch (Exception e) {
                Log.w(LOG_TAG, e.getMessage(), e);
                return null;
            }
        }

        @Override
        protected HttpResult doInBackground(String... strings) {
            // Guards the varargs: with no argument or an empty body, the task returns an error
            // without opening a connection.
            if (strings == null || strings.length < 1) {
                return HttpResult.error(ERROR_INCORRECT_NUMBER_OF_PARAMETERS);
            }
            final String body = strings[0];
            if (TextUtils.isEmpty(body)) {
                return HttpResult.error(ERROR_INCORRECT_PARAMETERS);
            } else {
                return sendMessage(body);
            }
        }

        /**
         * Hashes appId, did, ts and signatureKey joined by colons in that order; for example, app
         * A, did D, ts 5 and key K hash the string A:D:5:K.
         */
        String signature(String appId, String did, long ts, String signatureKey) {
            return sha256hash(appId + ":" + did + ":" + ts + ":" + signatureKey);
        }

    }

}
