/*
 * List adapter for payment methods in two modes. In selection mode each row shows a check control;
 * in edit mode rows are disabled for clicks and deletable methods show a delete button. Rows are
 * PaymentMethodItem cells made by the item factory with the adapter's edit flag and listener.
 * attachView binds a cell to its view and bind fills it for one method. selectItem clears the
 * first selected method it finds before marking the new one.
 */
package app.sdk;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.PaymentMethod;

import java.util.List;

public class PaymentMethodAdapter extends BaseListAdapter<PaymentMethod> {
    public interface OnPaymentSelectedListener extends AdapterView.OnItemClickListener {
        void onPaymentSelected(PaymentMethodItem paymentMethodItem);
    }

    private boolean editMode;

    public PaymentMethodAdapter(Context context, List<PaymentMethod> items, boolean editMode, OnPaymentSelectedListener listener) {
        // The factory ignores the index, so every cell gets the same listener and the edit flag
        // fixed at construction.
        super(context, new ItemFactory<PaymentMethod>() {
            @Override
            public BindableCell<PaymentMethod> createItem(int index) {
                PaymentMethodItem item = new PaymentMethodItem(context, listener);
                item.editMode = editMode;
                return item;
            }
        }, items);
        // The adapter's copy drives isEnabled, while each cell copies the flag once when it is
        // created.
        this.editMode = editMode;
    }

    /**
     * id is a list position passed straight to getItem. For example, with item 0 selected,
     * selectItem(2) clears 0, selects 2 and redraws the list.
     */
    public void selectItem(int id) {
        for (PaymentMethod pm : getItems()) {
            if (pm.isSelected()) {
                getItem(indexOf(pm)).setSelected(false);
                break;
            }
        }
        getItem(id).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int index) {
        // Row ids come from each method's own id, not from its position.
        return getItem(index).getIdAsLong();
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled for clicks in edit mode and enabled otherwise.
        return !editMode;
    }

    public static class PaymentMethodItem extends BaseObservable implements BindableCell<PaymentMethod> {
        private PaymentMethodCellBinding binding;
        private PaymentMethod paymentMethod;
        private OnPaymentSelectedListener listener;
        private boolean editMode;

        /**
         * context is not kept.
         */
        public PaymentMethodItem(Context context, OnPaymentSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public void bind(PaymentMethod paymentMethod) {
            this.paymentMethod = paymentMethod;
            // In edit mode the select control is hidden and the delete control shows only for
            // deletable methods; outside edit mode the delete control is always hidden.
            binding.selectButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
            binding.deleteButton.setVisibility((editMode && paymentMethod.isDeletable()) ? View.VISIBLE : View.GONE);
            // The checked state is updated only when not editing.
            if (!isEditMode()){
                binding.selectButton.setChecked(paymentMethod.isSelected());
            }

            // A local resource id other than -1 is preferred; -1 falls back to loading the icon
            // from its URL.
            if (paymentMethod.getLocalResourceId() != -1) {
                new TextViewIconLoader(binding.titleText, paymentMethod.getLocalResourceId());
            } else {
                new TextViewIconLoader(binding.titleText, paymentMethod.getIconUrl());
            }

            // Refreshes every data-bound getter, such as getLabel and isSelected, for the new
            // method.
            notifyChange();
        }

        @Override
        public int getLayoutId() {
            return R.layout.view_payment_method_cell;
        }

        public String getDisplayName(){

            return paymentMethod.getDisplayName();
        }

        public String getLabel() {
            return PaymentLabels.format(paymentMethod);
        }


        public boolean isSelected() {
            return paymentMethod.isSelected();
        }

        public PaymentMethod getPaymentMethod() {
            return paymentMethod;
        }

        public boolean isEditMode() {
            return editMode;
        }

        @Override
        public void attachView(View view) {
            binding = PaymentMethodCellBinding.bind(view);
            // The layout binding receives both the shared listener and this cell as its item.
            binding.setListener(listener);
            binding.setItem(this);
        }

        @Override
        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
