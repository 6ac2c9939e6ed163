package app.sdk;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/**
 * Views of the layout view_payment_method_cell, its payment method item and its listener (also
 * reached as {@link ContactOptionItemBindingBase}). The more button and the checked text are also
 * reached as deleteButton and selectButton, the names the payment method adapter uses.
 */
public abstract class PaymentMethodCellBinding extends ViewDataBinding {

    public final ImageButton moreButton;
    public final ImageButton deleteButton;
    public final RelativeLayout rootLayout;
    public final CheckedTextView checkedTextView;
    public final CheckedTextView selectButton;
    public final TextView titleText;
    protected PaymentMethodAdapter.PaymentMethodItem item;
    protected PaymentMethodAdapter.OnPaymentSelectedListener listener;

    protected PaymentMethodCellBinding(Object bindingComponent, View root, int localFieldCount, ImageButton moreButton,
            RelativeLayout rootLayout, CheckedTextView checkedTextView, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.moreButton = moreButton;
        this.deleteButton = moreButton;
        this.rootLayout = rootLayout;
        this.checkedTextView = checkedTextView;
        this.selectButton = checkedTextView;
        this.titleText = titleText;
    }

    public abstract void setItem(PaymentMethodAdapter.PaymentMethodItem item);

    public abstract void setListener(PaymentMethodAdapter.OnPaymentSelectedListener listener);

    /** Binds a view inflated from view_payment_method_cell. */
    public static PaymentMethodCellBinding bind(View view) {
        return (PaymentMethodCellBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.view_payment_method_cell);
    }
}
