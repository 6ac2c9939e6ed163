/*
 * Shows Raise Cash history entries through LoadingAdapter with a single row type: the factory
 * passed to super ignores the item type and always builds a CashActivityRow. Each row finds its
 * four text views once in attachView and fills them in bind.
 */
package app.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.instant.model.RaiseCashHistory;

import org.joda.time.DateTime;

import java.util.List;

/** Raise Cash history rows (label, description, date, amount in cents), with a loading row while paging. */
public class CashHistoryAdapter extends LoadingAdapter<RaiseCashHistory> {

    static class CashActivityRow implements BindableItem<RaiseCashHistory> {
        private TextView label;
        private TextView description;
        private TextView date;
        private TextView amount;

        @Override
        public int getLayoutId() {
            return R.layout.item_raise_cash_activity;
        }

        /**
         * attachView must run before bind, because bind writes to the views found here.
         */
        @Override
        public void attachView(View view) {
            label = view.findViewById(R.id.txt_cash_label);
            description = view.findViewById(R.id.txt_cash_description);
            date = view.findViewById(R.id.txt_cash_date);
            amount = view.findViewById(R.id.txt_cash_amount);
        }

        @Override
        public void bind(RaiseCashHistory item) {
            label.setText(item.getLabel());
            description.setText(item.getDescription());
            // If the created-at text does not parse, toDateTime gives null and the raw string is
            // shown instead of a formatted date.
            DateTime created = StringExtensionsKt.toDateTime(item.getCreatedAt());
            date.setText(created == null ? item.getCreatedAt() : DateFormatter.format(created));
            // A null amount clears the text; otherwise formatBalance turns the value into balance
            // text.
            amount.setText(item.getAmount() == null ? null : StringUtils3.formatBalance(item.getAmount()));
        }

        /**
         * Rows are filled by hand through the found views, so there is no data binding to return.
         */
        @Override
        public ViewDataBinding getBinding() {
            return null;
        }
    }

    public CashHistoryAdapter(Context context, List<RaiseCashHistory> history) {
        super(context, itemType -> new CashActivityRow(), history, null);
    }
}
