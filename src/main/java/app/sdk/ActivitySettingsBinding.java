/*
 * mapBindings resolves nine ids besides the root, and the constructor passes them to
 * PaymentBaseBinding's constructor, where they become fields under that class's names.
 * setViewModel stores into the superclass's viewModel field, ORs in 0x1 and requests a rebind;
 * invalidateAll replaces the flags with 0x2. executeBindings clears the flags, then, when a view
 * model is present, copies its feature flag to the switch and attaches four click listeners, each
 * opening one LinkType.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

/**
 * Binding of activity_settings: the passcode switch (creditsSwitch) shows the view model's
 * setting, and the four link rows open their link through the view model. creditsContainer holds
 * the version, creditsAmountView the app name, creditsRow the about row.
 */
public class ActivitySettingsBinding extends PaymentBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.switch_passcode, 1);
        sViewsWithIds.put(R.id.txt_about_row, 2);
        sViewsWithIds.put(R.id.txt_version, 3);
        sViewsWithIds.put(R.id.txt_app_name, 4);
        sViewsWithIds.put(R.id.txt_link_terms, 5);
        sViewsWithIds.put(R.id.txt_link_privacy_policy, 6);
        sViewsWithIds.put(R.id.txt_link_return_policy, 7);
        sViewsWithIds.put(R.id.txt_link_cash_terms, 8);
        sViewsWithIds.put(R.id.txt_passcode_label, 9);
    }

    private long mDirtyFlags = -1L;

    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pairing of slots to superclass fields rests on argument position alone, because the
        // field names there differ from the ids here.
        super(bindingComponent, root, 0, (SwitchCompat) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Not registered with updateRegistration, so the switch refreshes only on the next
     * setViewModel or invalidateAll, not when the view model's setting changes.
     */
    @Override
    public void setViewModel(HomeViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being tested; every bind below runs in full regardless
            // of which bit was set.
            mDirtyFlags = 0;
        }
        // Copied to a local so the click lambdas capture the view model of this bind; a later
        // setViewModel replaces them at the next bind.
        HomeViewModel vm = viewModel;
        if (vm == null) {
            // With no view model nothing is changed: the switch state and any listeners from an
            // earlier bind stay as they are.
            return;
        }
        creditsSwitch.setChecked(vm.isFeatureEnabled());
        // Each bind installs new listener objects, replacing the previous ones on the same views.
        creditsIconView.setOnClickListener(v -> vm.openLink(LinkType.TERMS_OF_USE));
        discountView.setOnClickListener(v -> vm.openLink(LinkType.PRIVACY_POLICY));
        creditsValueView.setOnClickListener(v -> vm.openLink(LinkType.RETURN_POLICY));
        disclaimerView.setOnClickListener(v -> vm.openLink(LinkType.CASH_TERMS_OF_USE));
    }
}
