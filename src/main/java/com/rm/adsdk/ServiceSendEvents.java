/*
 * Job service that drains stored events to the server in batches on a background thread. Each pass
 * takes errored events first, then fills the batch with ready ones. All of them are sent as one
 * message, and every event in the batch gets the resulting status, attempt count and HTTP details.
 * A successful response that carries a location opens the app's launch activity with that URI.
 * Looping stops on a failed send, an empty batch, or a stop request from the system.
 */
package com.rm.adsdk;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ServiceSendEvents extends JobService {
    /**
     * Written by onStopJob on the main thread and polled by the worker thread, hence volatile.
     */
    volatile boolean stop;

    private static final String LOG_TAG = "ServiceSendEvents";

    private static final String SERVICE_NAME = "ServiceSendEvents";

    /**
     * Upper bound on events per message, shared between the errored and ready queries.
     */
    private static final int MAX_BATCH_SIZE = 10;

    private void send() {
        Log.i(SERVICE_NAME, "Job running");
        Context context = getApplicationContext();
        List<EventModel> models = new ArrayList<>();
        Storage storage = new Storage(context);
        HttpConnector http_connector = new HttpConnector(context, DataCollectionHelper.getBaseUrl(context));
        // Starts as ERROR so that an empty first batch ends the loop at once.
        EventStatus status = EventStatus.ERROR;
        boolean interrupted = false;
        do {
            models.clear();
            //Get errored messages first for immediate processing
            models.addAll(storage.getEventsByStatusWithLimit(EventStatus.ERROR, MAX_BATCH_SIZE));
            //Get ready messages to fill batch
            if (models.size() < MAX_BATCH_SIZE) {
                models.addAll(
                        storage.getEventsByStatusWithLimit(EventStatus.READY, MAX_BATCH_SIZE - models.size())
                );
            }
            // Checked after fetching but before sending, so a stop request means the fetched batch
            // is neither sent nor updated.
            interrupted = interrupted || stop;
            if (interrupted) break;
            if (models.isEmpty()) {
                Log.d(LOG_TAG, "No events to send");
            } else {
                ArrayList<String> data = new ArrayList<>(models.size());
                for (EventModel eventModel : models) {
                    data.add(eventModel.getData());
                }
                SdkMessage message = new SdkMessage(data);
                HttpResult http_result = http_connector.sendMessage(message);

                // Any 2xx or 3xx status counts as delivered. Everything else, including a missing
                // response code, marks the batch ERROR.
                if (http_result.getStatusCode() >= 200 && http_result.getStatusCode() <= 399) {
                    Log.i(LOG_TAG, "Message has been sent");
                    status = EventStatus.SENT;
                } else {
                    Log.e(LOG_TAG, "Couldn't send message - will try again later");
                    status = EventStatus.ERROR;
                }

                // All events in the batch share one request, so each gets the same status and HTTP
                // code, and its attempt count rises by one.
                for (EventModel model: models) {
                    Log.d(LOG_TAG, "EventModel #" + model.getId() + " has been processed with status " + status);
                    // Update db
                    model.setStatus(status);
                    model.setSendAttempts(model.getSendAttempts() + 1);
                    model.setHttpStatusCode(http_result.getStatusCode());
                    model.setHttpErrorMessage(http_result.getResponseMessage());
                    storage.updateEvent(model);
                }

                // If sent OK and got deeplink location then transition
                if (EventStatus.SENT.equals(status) && http_result.getLocation() != null) {
                    Log.v(LOG_TAG, "Got deeplink transition to " + http_result.getLocation());
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (intent != null) {
                        intent.setData(Uri.parse(http_result.getLocation()));
                        context.startActivity(intent);
                    }
                }
            }

            interrupted = interrupted || stop;
            if (interrupted) break;
            // Keep sending while the last batch was sent OK and was not empty
        } while(!interrupted && !EventStatus.ERROR.equals(status) && !models.isEmpty());

        if (interrupted) {
            Log.i(SERVICE_NAME, "Job stopped by system");
        }
        else {
            Log.i(SERVICE_NAME, "Job finished");
        }
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        Log.i(SERVICE_NAME, "onStartJob");
        stop = false;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                send();
                // false tells the scheduler not to reschedule this job, even after a stop request.
                jobFinished(params, false);
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();

        // true tells the system that work continues on the background thread until jobFinished is
        // called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters arg0) {
        Log.i(SERVICE_NAME, "onStopJob");
        stop = true;
        // true asks the system to reschedule the job after it was stopped.
        return true;
    }
}
