/*
 * A JobIntentService that rebuilds app-index entries from every instant config that
 * RaisePayInstantManager holds. Each config becomes a ThingHolder whose name is a formatted reward
 * percent and brand, whose URL is the config's deep link path with an analytics query parameter,
 * and whose image is the icon when one is set. The collected entries go to AppIndexing in a single
 * asynchronous update, and the success and failure listeners only log.
 */
package com.dorronor.andraise.service.notification.push;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.instant.model.InstantConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sdk.AppIndexing;
import app.sdk.DeepLinkType;
import app.sdk.Logger3;
import app.sdk.RaisePayInstantManager;
import app.sdk.StringUtils3;
import app.sdk.ThingHolder;

public class AppIndexingUpdateService extends JobIntentService {

    private static void onIndexingSuccess(Void aVoid) {
        Logger3.debug("APP INDEXING success");
    }

    private static void onIndexingFailure(Exception exception) {
        exception.printStackTrace();
        Logger3.debug("APP INDEXING failure " + exception.getMessage());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            // A synchronized list, and the loop below runs while holding this instance's lock.
            List<ThingHolder> thingHolders = Collections.synchronizedList(new ArrayList<>());
            synchronized (this) {
                java.util.Collection<InstantConfig> instantConfigs = RaisePayInstantManager.getInstance().getAllConfigs();

                for (InstantConfig instantConfig : instantConfigs) {
                    try {
                        if (instantConfig != null) {
                            String url = DeepLinkType.forURI("raise://instant_configs/" + instantConfig.getId(false)).getPath() + "?analytics=" + "android_app_index_search";
                            // The title combines the cash-back reward percent, formatted by
                            // StringUtils3, with the sanitized brand name.
                            String indexName = this.getString(R.string.app_index_instant_config_title, StringUtils3.formatPercent(instantConfig.getCash_back_config().getRewardPercent().doubleValue()), StringUtils3.sanitize(instantConfig.getBrandName()));
                            ThingHolder.Thing builder = new ThingHolder.Thing()
                                    .setName(indexName)
                                    .setUrl(url);

                            // An image is set only when the icon URL is not blank.
                            if (!StringUtils3.isBlank(instantConfig.getIconUrl())) {
                                builder.setImage(instantConfig.getIconUrl());
                            }

                            thingHolders.add(builder.build());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // No update call is made when no entry was built.
                if (thingHolders.size() > 0) {
                    ThingHolder[] poolArray = new ThingHolder[thingHolders.size()];
                    poolArray = thingHolders.toArray(poolArray);
                    AppIndexing.getInstance(getApplicationContext())
                            .update(poolArray)
                            .addOnSuccessListener(AppIndexingUpdateService::onIndexingSuccess)
                            .addOnFailureListener(AppIndexingUpdateService::onIndexingFailure);
                }
            }
        } catch (Exception e) {
            // Failures outside the per-config loop, such as reading the configs, are logged as a
            // CloudException and the work ends.
            Logger3.error(new CloudException(e.getMessage()));
        }
    }

    public static void enqueue(Context context) {
        // JobIntentService requires the same job id for all work enqueued for this class; the
        // intent carries no data.
        enqueueWork(context, AppIndexingUpdateService.class, 42, new Intent());
    }
}
