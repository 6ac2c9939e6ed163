/*
 * Loads the payment methods on both init and onStart, so the list is fetched again each time the
 * screen starts. Each load shows the loading state, then either hands the filtered list and the
 * credits method to the view or passes the error to showHttpError. Results are observed on the
 * main thread before they touch the view, and subscriptions are kept through addDisposable.
 */
package app.sdk;

import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's payment methods (GET /users/{uuid}/payment_methods through CartRepository) for the
 * payment selection screen: the list without the cash balance, which is shown apart, with the
 * default method marked selected. Picking a method makes it the default; deleting one reloads.
 */
public class SelectPaymentViewModel extends BaseViewModel {
    private PaymentSelectionView view;
    private final CartRepository repository;
    private final boolean editMode;

    public SelectPaymentViewModel(PaymentSelectionView view, CartRepository repository, boolean editMode,
                                  boolean onlyCreditCards) {
        this.view = view;
        this.repository = repository;
        this.editMode = editMode;
    }

    @Override
    public void init() {
        loadPaymentMethods();
    }

    @Override
    public void onStart() {
        loadPaymentMethods();
    }

    /**
     * Replaces the view that later load and delete callbacks report to.
     */
    public void bindView(PaymentSelectionView view) {
        this.view = view;
    }

    public void selectPaymentMethod(PaymentMethod method) {
        // Only stores the id through the repository. No reload follows, so the selected flags of
        // the shown list stay as they were until the next load.
        repository.setDefaultPaymentId(method.getId());
    }

    public void deletePaymentMethod(PaymentMethod method) {
        // On success the whole list is fetched again rather than the item being removed locally.
        // On failure the list stays as it is shown.
        addDisposable(repository.deletePaymentMethod(method)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(response -> loadPaymentMethods(), e -> view.showHttpError(e)));
    }

    private void loadPaymentMethods() {
        showLoading();
        addDisposable(repository.fetchPaymentMethods()
                .observeOn(AppSchedulers.mainThread())
                .subscribe(methods -> {
                    hideLoading();
                    showMethods(methods);
                }, e -> {
                    hideLoading();
                    view.showHttpError(e);
                }));
    }

    /**
     * Example: for methods [card A, credits, card B] with default id B, the view shows [A
     * unselected, B selected], and the credits method goes to showRewards instead.
     */
    private void showMethods(List<PaymentMethod> methods) {
        List<PaymentMethod> shown = new ArrayList<>();
        String defaultId = repository.getDefaultPaymentId();
        for (PaymentMethod method : methods) {
            if (method.getKindEnum() != PaymentMethod.Kind.CREDITS) {
                method.setSelected(method.getId().equals(defaultId));
                shown.add(method);
            }
        }
        view.showPaymentMethods(shown);
        view.showRewards(repository.getCreditsMethod());
        // Outside edit mode, an empty list sends the user straight to adding a payment method. In
        // edit mode, an empty list is just shown.
        if (shown.isEmpty() && !editMode) {
            view.onAddPaymentRequested();
        }
    }
}
