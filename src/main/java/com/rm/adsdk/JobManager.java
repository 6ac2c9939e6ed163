/*
 * Schedules and cancels two JobScheduler jobs under fixed ids: a one-shot send job run by
 * ServiceSendEvents and an hourly clean job run by ServiceCleanEvents. Because each job keeps the
 * same id, scheduling it again replaces the pending one, and cancel removes it by that id. The
 * scheduling and cancelling methods catch and log exceptions, so a failure there never reaches the
 * caller.
 */
package com.rm.adsdk;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import java.util.List;

final class JobManager {

    private static final String LOG_TAG = "JobManager";
    /**
     * JobScheduler ids are per app, so these must not collide with job ids used elsewhere in the
     * host app.
     */
    private static final int CLEAN_JOB_ID = 750549463;
    private static final int SEND_JOB_ID = 1259525702;
    /**
     * 3600000 ms, so the clean job repeats once an hour.
     */
    private static final long CLEAN_PERIOD = 3600000L;
    private static final long ONE_HOUR = 3600000L;

    private JobManager() {
    }

    static void cancelAllJobs(final Context context) {
    }

    static void cancelSendJob(final Context context) {
        try {
            Log.i(LOG_TAG, "Cancel Send job");
            final JobScheduler scheduler =
                    (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // The pending jobs are only logged; the cancel itself targets SEND_JOB_ID alone.
            final List<JobInfo> jobInfoList = scheduler.getAllPendingJobs();
            for (int i = 0; i < jobInfoList.size(); i++) {
                Log.i(LOG_TAG, jobInfoList.get(i).toString());
            }
            scheduler.cancel(SEND_JOB_ID);
        } catch (final Exception e) {
            Log.e(LOG_TAG, "Exception", e);
        }
    }

    /**
     * Cancel then schedule: the send job is recreated from scratch under the same id.
     */
    static void restartSendJob(final Context context) {
        cancelSendJob(context);
        scheduleSendJob(context);
    }

    static void scheduleAllJobs(final Context context) {
        Log.i(LOG_TAG, "Schedule all jobs");
        scheduleSendJob(context);
        scheduleCleanJob(context);
    }

    static void scheduleCleanJob(final Context context) {
        try {
            Log.i(LOG_TAG, "Schedule Clean job");
            final ComponentName serviceName = new ComponentName(context, ServiceCleanEvents.class);
            final JobInfo.Builder builder = new JobInfo.Builder(CLEAN_JOB_ID, serviceName);
            builder.setPeriodic(CLEAN_PERIOD);
            final JobScheduler scheduler =
                    (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.schedule(builder.build());
        } catch (final Exception e) {
            Log.e(LOG_TAG, "Exception", e);
        }
    }

    static void scheduleSendJob(final Context context) {
        try {
            Log.i(LOG_TAG, "Schedule Send job");
            final ComponentName serviceName = new ComponentName(context, ServiceSendEvents.class);
            final JobInfo.Builder builder = new JobInfo.Builder(SEND_JOB_ID, serviceName);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            // With an override deadline of 0, the job becomes due at once, and the system may run
            // it even when no network is available, despite the network requirement.
            builder.setOverrideDeadline(0L);
            final JobScheduler scheduler =
                    (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.schedule(builder.build());
        } catch (final Exception e) {
            Log.e(LOG_TAG, "Exception", e);
        }
    }

}
