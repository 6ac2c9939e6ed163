package app.sdk;

import com.dorronor.andraise.apiv2.model.PaymentMethod;

import java.util.List;

/** The payment method list screen as {@link SelectPaymentViewModel} drives it. */
public interface PaymentSelectionView extends AddPaymentBottomSheet.Listener {
    void showPaymentMethods(List<PaymentMethod> methodList);

    /** The user's cash balance (the CREDITS method, its display name the amount), or null. */
    void showRewards(PaymentMethod credits);

    /** The user has no payment method yet: offer to add one. */
    void onAddPaymentRequested();

    void showHttpError(Throwable e);
}
