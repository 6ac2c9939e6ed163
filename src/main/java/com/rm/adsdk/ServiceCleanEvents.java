/*
 * Scheduled job that deletes stored events in the SENT state that are older than one day.
 * onStartJob runs the cleanup on a new thread and returns true, so the job stays active until
 * jobFinished. onStopJob sets a flag that the delete loop checks before each event.
 */
package com.rm.adsdk;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * The job periodically:
 * 1) fetches from DB events which have SENT state and are older than one day
 * 2) deletes the events from DB
 */
public class ServiceCleanEvents extends JobService {

    private static final String LOG_TAG = "ServiceCleanEvents";
    private static final String SERVICE_NAME = "ServiceCleanEvents";

    /**
     * One day in milliseconds, 86,400,000, which fits in an int before it is widened to long.
     */
    private static long DAY_INTERVAL = 1000 * 60 * 60 * 24;
    private static final long interval = DAY_INTERVAL;

    /**
     * Written by onStopJob on the main thread and read by the worker thread, hence volatile.
     */
    volatile boolean stop;

    private void clean() {
        Log.i(LOG_TAG, "Job running");
        try {
            Context context = getApplicationContext();
            final Storage storage = new Storage(context);
            List<EventModel> events = storage.getEventsByStatusOlderThan(EventStatus.SENT,
                    System.currentTimeMillis() - interval);
            Log.d(LOG_TAG, "Found #" + events.size() + " events to delete" +
                    " for the interval " + interval + "ms");
            for (EventModel event : events) {
                if (stop) {
                    break;
                }
                Log.d(LOG_TAG, "EventModel #" + event.getId() + " has been deleted");
                storage.deleteEvent(event);
            }

        } catch (Exception e) {
            Log.e(LOG_TAG, "Exception", e);
        }
        Log.i(LOG_TAG, "Job finished");
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        stop = false;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                clean();
                // Reports completion without rescheduling, even when clean caught an exception or
                // stopped early.
                jobFinished(params, false);
            }
        };
        Thread thread = new Thread(r);
        thread.start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        stop = true;
        // Returning true asks the system to reschedule the job after it has been stopped.
        return true;
    }
}
