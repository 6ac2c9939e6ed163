/*
 * An IntentService that reports the current cart as abandoned and then expires it, running on the
 * service's worker thread. The cart's listing ids are read from CartRepository, each wrapped in
 * double quotes, wrapped in a Purchase and sent with a handler that only logs the result.
 * onCartExpired is called only after the listings have been read.
 */
package com.dorronor.andraise.service.notification.push;

import android.app.IntentService;
import android.content.Intent;

import com.dorronor.andraise.model.v2.Listing;
import com.fentetec.mobile.sdk.FentetecMobile;
import com.fentetec.mobile.sdk.model.Purchase;

import java.util.ArrayList;
import java.util.List;

import app.sdk.CartRepository;
import app.sdk.ListStream;
import app.sdk.Logger3;
import java.util.stream.Collectors;

public class ClearCartService extends IntentService {

    private static final String workerName = ClearCartService.class.getName();

    public ClearCartService() {
        super(workerName);
    }

    /**
     * Wraps the id in double quotes, so id 123 becomes "123" with the quote characters included.
     */
    private static String quoteListingId(Listing listing) {
        return "\"" + listing.getId(false) + "\"";
    }

    private void logAbandonedCart() {
        List<String> products = ListStream.of(CartRepository.getInstance().getCartListings())
                .map(ClearCartService::quoteListingId)
                .collect(Collectors.toList());

        // Both callbacks only write a debug log, so a failed report does not stop the cart from
        // being expired.
        FentetecMobile.a<Void> handler = new FentetecMobile.a<Void>() {
            @Override
            public void a(Error error) {
                Logger3.debug(" logAbandonedCart onFailure() called with: error = [" + error.getMessage() + "]");
            }

            @Override
            public void onSuccess(Void aVoid) {
                Logger3.debug(" logAbandonedCart onSuccess() called with: aVoid = [" + aVoid + "]");
            }

        };


        // The quoted ids are copied into a new ArrayList for the Purchase.
        new FentetecMobile().c(new Purchase(new ArrayList<>(products)), handler);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        logAbandonedCart();
        // This runs after logAbandonedCart has read the listings, and the report is not awaited.
        CartRepository.getInstance().onCartExpired();
    }
}
