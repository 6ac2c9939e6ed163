/*
 * Adapter for listing rows that creates a ListingItem for every view type and attaches it to the
 * row's layout through data binding. Each ListingItem exposes the getters the layout reads. bind
 * stores the listing and calls notifyChange so the bound fields refresh.
 */
package app.sdk;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.model.v2.Listing;

import java.util.List;

public class ListingAdapter extends BaseListAdapter<Listing> {

    public ListingAdapter(Context context, List<Listing> items) {
        super(context, new ItemFactory<Listing>() {
            @Override
            public BindableItem<Listing> createItem(int viewType) {
                // viewType is ignored, so rows of every type share this item class.
                return new ListingItem();
            }
        }, items);
    }

    public static class ListingItem extends BaseObservable implements BindableItem<Listing> {

        private ListingItemBinding binding;
        /**
         * Every getter dereferences listing, so bind must run before the layout reads any of them.
         */
        private Listing listing;

        @Override
        public void bind(Listing listing) {
            this.listing = listing;
            notifyChange();
        }

        @Override
        public void attachView(View itemView) {
            binding = ListingItemBinding.bind(itemView);
            binding.setItem(this);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_order_receipt;
        }

        @Override
        public ViewDataBinding getBinding() {
            return binding;
        }

        public String getCardType() {
            // Display text comes from the configured strings map, keyed by the listing's card type
            // value.
            return (String) ConfigManager.getInstance().getStrings().get(listing.getCardType());
        }

        public String getIconUrl() {
            return listing.getIconUrl();
        }

        public String getTitle() {
            return listing.getBrandName();
        }

        public String getPriceText() {
            // Amounts are held in hundredths: a price of 1250 becomes 12.5 before formatting, and
            // intValue drops any fraction of the stored number first.
            return StringUtils.formatPrice(listing.getPrice().intValue() / 100f);
        }

        public String getPriceLabel() {
            // The card value uses the same hundredths scaling and is then placed into the
            // card_value_label string.
            return StringUtils.formatWithLabel(R.string.card_value_label,
                    StringUtils.formatPrice(listing.getCardValue().intValue() / 100f));
        }
    }

}
