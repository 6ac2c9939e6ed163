// Stand-in for PaymentsClient of play-services-wallet, which the package registry does not serve.
// No Google Pay service is behind it: by default it answers that Google Pay is not ready, and a
// payment request ends as cancelled by the user. Only a test's own call to setPaid makes it paid:
// then it is ready, and a payment request ends with the PaymentData given.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private static volatile PaymentData paid;

    PaymentsClient() {
    }

    /** For a test's own call: the PaymentData a paid sheet hands back; null (the default) is unpaid. */
    public static void setPaid(PaymentData data) {
        paid = data;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(paid != null);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        PaymentData data = paid;
        return data != null ? Tasks.forResult(data) : Tasks.forCanceled();
    }
}
