/*
 * Binds view_cart_footer to a CartViewModel. mapBindings fills nine slots, the root plus eight
 * views found by id, and the views go to CartFooterBinding's constructor. The constructor wires
 * clicks and credit checks to the model. setViewModel registers the model as observed field 0, so
 * its property changes reach onFieldChange, set bit 1 and lead to a rebind. executeBindings clears
 * every flag and then, when a model is set, refills every row no matter which bit was set.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;
import com.dorronor.andraise.cart.RaisePaymentActivity;

/**
 * Binds view_cart_footer to the cart view model. Any change of the model rebinds every row: the
 * shipping row shows only when an item ships, the promo row shows the applied code (else the
 * "enter promo code" row), the credits box only with credits. Dirty bits: 1 the view model, 2 the
 * formatter, 4 a full rebind. Amounts are cents: a total of 4550 shows "Total $45.50".
 */
public class ViewCartFooterBinding extends CartFooterBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.shipping_text, 1);
        sViewsWithIds.put(R.id.add_promo_text, 2);
        sViewsWithIds.put(R.id.promo_layout, 3);
        sViewsWithIds.put(R.id.promo_code_text, 4);
        sViewsWithIds.put(R.id.promo_amount_text, 5);
        sViewsWithIds.put(R.id.use_credits_checkbox, 6);
        sViewsWithIds.put(R.id.total_text, 7);
        sViewsWithIds.put(R.id.terms_text, 8);
    }

    private final LinearLayout rootLayout;
    /**
     * Starts at -1, with every bit set, until invalidateAll in the constructor sets it to 4.
     */
    private long dirtyFlags = -1L;

    public ViewCartFooterBinding(DataBindingComponent component, View view) {
        // The 9 is the slot count: the root plus eight views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds));
    }

    private ViewCartFooterBinding(DataBindingComponent component, View view, Object[] objects) {
        // One observable field: field 0 is the view model.
        super(component, view, 1, (TextView) objects[1], (TextView) objects[2], (LinearLayout) objects[3],
                (TextView) objects[4], (TextView) objects[5], (CheckBox) objects[6], (TextView) objects[7],
                (TextView) objects[8]);
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        shippingText.setOnClickListener(v -> {
            // The listeners can fire before setViewModel, so a click with no model does nothing.
            if (mViewModel != null) mViewModel.onEditAddress();
        });
        addPromoText.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.openBrowse();
        });
        useCreditsCheckbox.setOnCheckedChangeListener((button, checked) -> {
            // Comparing with isUsingCredits stops a loop. executeBindings calls setChecked with
            // the model's own value, which fires this listener again. For example, with the model
            // at true, the box is set to true, checked equals the model and no call is made.
            // Without the check, the same value would be written back to the model.
            if (mViewModel != null && checked != mViewModel.isUsingCredits()) mViewModel.setUseCredits(checked);
        });
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(CartViewModel viewModel) {
        // Field 0 now observes the new model; the previous model registered there is replaced.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void setCreditsFormatter(RaisePaymentActivity.AmountFormatter creditsFormatter) {
        // The formatter is not observed, so only a call to this method marks bit 2.
        mCreditsFormatter = creditsFormatter;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so earlier bits are replaced by the full-rebind bit.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the view model, is registered; returning true tells the base class that a
        // rebind is needed.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the model is read, so a change that arrives during this
            // pass sets a bit again and gets another pass.
            dirtyFlags = 0L;
        }
        CartViewModel viewModel = mViewModel;
        if (viewModel == null) {
            // With no model the views keep whatever they showed last.
            return;
        }
        shippingText.setVisibility(viewModel.hasShippingRequired() ? View.VISIBLE : View.GONE);
        shippingText.setText(viewModel.getShippingLabel());
        boolean promoApplied = viewModel.isPromoApplied();
        addPromoText.setVisibility(promoApplied ? View.GONE : View.VISIBLE);
        promoLayout.setVisibility(promoApplied ? View.VISIBLE : View.GONE);
        // Code and amount are filled even when the promo row is hidden.
        promoCodeText.setText(StringUtils3.getString(R.string.cart_promo_label, viewModel.getPromoCodeOrEmpty()));
        promoAmountText.setText(StringUtils3.formatCurrency(viewModel.getPromoAmount2()));
        double credits = viewModel.getCreditsAmount();
        // A credit amount of 0 or less hides the checkbox.
        useCreditsCheckbox.setVisibility(credits > 0 ? View.VISIBLE : View.GONE);
        useCreditsCheckbox.setChecked(viewModel.isUsingCredits());
        // With no formatter set, the checkbox label is null, so no text is shown.
        useCreditsCheckbox.setText(mCreditsFormatter != null ? mCreditsFormatter.formatAmount(credits) : null);
        totalText.setText(StringUtils3.getString(R.string.cart_total_label, StringUtils3.formatCurrency(viewModel.getTotalPrice())));
    }
}
