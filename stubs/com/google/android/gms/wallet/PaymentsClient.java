// Stand-in for PaymentsClient of play-services-wallet, which the package registry does not serve.
// No Google Pay service is behind it: it answers that Google Pay is not ready, and a payment
// request ends as cancelled by the user.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forCanceled();
    }
}
