/*
 * Data binding class for item_order_receipt: it exposes the layout's icon, title, card type, price
 * and price label views as fields, and subclasses implement setItem to put a ListingItem into
 * them.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Views of the layout item_order_receipt (a listing of an order receipt) and its ListingItem. */
public abstract class ListingItemBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView cardTypeView;
    public final TextView priceView;
    public final TextView priceLabelView;
    protected ListingAdapter.ListingItem mItem;

    protected ListingItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView,
            TextView titleView, TextView cardTypeView, TextView priceView, TextView priceLabelView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.cardTypeView = cardTypeView;
        this.priceView = priceView;
        this.priceLabelView = priceLabelView;
    }

    public abstract void setItem(ListingAdapter.ListingItem item);

    public static ListingItemBinding bind(View view) {
        // Passes the layout id so that DataBindingUtil builds the binding for item_order_receipt
        // with the default binding component.
        return (ListingItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_order_receipt);
    }
}
