/*
 * Abstract data-binding base for a payment layout. A concrete subclass passes in the inflated
 * switch and text views, which are kept as public final fields. The subclass also implements
 * setViewModel to attach a HomeViewModel.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentBaseBinding extends ViewDataBinding {
    public final SwitchCompat creditsSwitch;
    public final TextView creditsRow;
    public final TextView creditsContainer;
    public final TextView creditsAmountView;
    public final TextView creditsIconView;
    public final TextView discountView;
    public final TextView creditsValueView;
    public final TextView disclaimerView;
    public final TextView totalView;

    /**
     * Protected so a subclass can store and read the model; this base only declares it.
     */
    protected HomeViewModel viewModel;

    /**
     * Each view argument is assigned once to its matching field, so callers reach the views
     * directly instead of looking them up.
     */
    protected PaymentBaseBinding(Object bindingComponent,
                                 View root,
                                 int localFieldCount,
                                 SwitchCompat creditsSwitch,
                                 TextView creditsRow,
                                 TextView creditsContainer,
                                 TextView creditsAmountView,
                                 TextView creditsIconView,
                                 TextView discountView,
                                 TextView creditsValueView,
                                 TextView disclaimerView,
                                 TextView totalView) {
        // localFieldCount tells the ViewDataBinding base how many observable slots to allot for
        // registrations.
        super(bindingComponent, root, localFieldCount);

        this.creditsSwitch = creditsSwitch;
        this.creditsRow = creditsRow;
        this.creditsContainer = creditsContainer;
        this.creditsAmountView = creditsAmountView;
        this.creditsIconView = creditsIconView;
        this.discountView = discountView;
        this.creditsValueView = creditsValueView;
        this.disclaimerView = disclaimerView;
        this.totalView = totalView;
    }

    public abstract void setViewModel(HomeViewModel vm);
}
