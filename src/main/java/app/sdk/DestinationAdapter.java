/*
 * Lists transfer destinations, picking each row's view type from its item's class. getItemCount
 * reports one position past the items for the add-card row. Brand-header and card rows use
 * data-binding layouts, while heading and add-card rows use a plain text layout. Only card and
 * add-card rows take taps; the listener's onItemClick sees each tap first and can consume it.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;

import java.util.List;

/**
 * The transfer destinations: the brand header, the heading, one row per card, and a last row to
 * add a card. A tap goes to the listener's onItemClick first; a card row it leaves goes on as
 * onCardSelected.
 */
public class DestinationAdapter extends ItemAdapter<ListItem> {

    /**
     * getItemViewType tests classes in header, heading, card order, so an item of more than one
     * class takes the first that matches; anything else maps to TYPE_ADD_CARD.
     */
    private static final int TYPE_BRAND_HEADER = 0;
    private static final int TYPE_HEADING = 1;
    private static final int TYPE_CARD = 2;
    private static final int TYPE_ADD_CARD = 3;

    /**
     * Gets every tap first and also receives the selected card.
     */
    private final ICardManager.TransferItemActionListener listener;

    public DestinationAdapter(List<ListItem> items, ICardManager.TransferItemActionListener listener) {
        super(items);
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Null for heading and add-card rows, whose itemView is used as a TextView instead.
         */
        final ViewDataBinding binding;

        Holder(View view, ViewDataBinding binding) {
            super(view);
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        // The extra position is the trailing add-card row; with 3 items the list shows 4 rows.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getItem(position);
        if (item instanceof BrandHeaderItem) return TYPE_BRAND_HEADER;
        if (item instanceof HeaderItem) return TYPE_HEADING;
        if (item instanceof CardItem) return TYPE_CARD;
        return TYPE_ADD_CARD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Holder holder;
        // Cards bind item_card_detail and the brand header binds item_card_hero; onBindViewHolder
        // casts the binding to match.
        if (viewType == TYPE_BRAND_HEADER || viewType == TYPE_CARD) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                    viewType == TYPE_CARD ? R.layout.item_card_detail : R.layout.item_card_hero, parent, false);
            holder = new Holder(binding.getRoot(), binding);
        } else {
            // simple_list_item_1 has a TextView as its root, which is what onBindViewHolder casts
            // itemView to.
            holder = new Holder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false), null);
        }
        if (viewType == TYPE_CARD || viewType == TYPE_ADD_CARD) {
            // The position is read at click time, so it follows moved rows and is NO_POSITION for
            // a row being removed.
            holder.itemView.setOnClickListener(v -> onClick(v, holder.getAdapterPosition()));
        }
        return holder;
    }

    private void onClick(View view, int position) {
        // onItemClick returning true consumes the tap. On the add-card row a false return ends
        // here too, because that item is not a CardItem.
        if (position == RecyclerView.NO_POSITION || listener.onItemClick(view, position)) return;
        ListItem item = getItem(position);
        if (item instanceof CardItem) {
            listener.onCardSelected(((CardItem) item).getCard());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        ListItem item = getItem(position);
        if (item instanceof BrandHeaderItem) {
            // Safe to cast because only a TYPE_BRAND_HEADER item gets a holder inflated from
            // item_card_hero.
            ItemCardHeroBinding binding = (ItemCardHeroBinding) holder.binding;
            binding.headerText.setText(((BrandHeaderItem) item).getBrandName());
            binding.rootLayout.setBackgroundColor(((BrandHeaderItem) item).getColor());
        } else if (item instanceof CardItem) {
            ItemCardDetailBinding binding = (ItemCardDetailBinding) holder.binding;
            binding.setCard(((CardItem) item).getCard());
            // Applies the new card immediately, so a recycled row does not briefly show the card
            // it held before.
            binding.executePendingBindings();
        } else if (item instanceof HeaderItem) {
            ((TextView) holder.itemView).setText(((HeaderItem) item).getTitle());
        } else {
            ((TextView) holder.itemView).setText(R.string.add_destination_card);
        }
    }
}
