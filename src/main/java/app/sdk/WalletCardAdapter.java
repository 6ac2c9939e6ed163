/*
 * Turns a list of CardItem into rows of two view types. A HeaderItem is inserted before a card
 * whenever that card's header differs from the last header added, and each type inflates
 * item_card_hero or item_card_detail. Header rows are filled directly with the header text (or the
 * title when there is none) and the balance. Card rows get their card set on the binding and are
 * bound at once. Only card rows get a click listener, which resolves the row's current position
 * when tapped.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.wallet.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wallet tab's cards as CardsUtil sorts and groups them: a header row (item_card_hero: group
 * text and total) before each group, then its cards (item_card_detail). A tapped card goes to the
 * listener.
 */
public class WalletCardAdapter extends ItemAdapter<ListItem> {

    /**
     * The view type decides both the inflated layout and the binding class that onBindViewHolder
     * casts to.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CARD = 1;

    public interface Listener {
        void onCardSelected(Card card);
    }

    private final Listener listener;

    public WalletCardAdapter(Listener listener) {
        super(new ArrayList<>());
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** Shows the cards, with a header row wherever the group changes (cards without one get none). */
    public void setCards(List<CardItem> cards) {
        List<ListItem> rows = new ArrayList<>();
        HeaderItem current = null;
        for (CardItem card : cards) {
            // A null header neither adds a row nor resets current. For example, headers A, A,
            // null, A give the rows A, c1, c2, c3, c4. Headers are compared with equals, so equal
            // but separate objects do not repeat a header.
            if (card.getHeader() != null && !card.getHeader().equals(current)) {
                current = card.getHeader();
                rows.add(current);
            }
            rows.add(card);
        }
        // The old rows are dropped before the new list is inserted from position 0.
        items.clear();
        insertItems(0, rows);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row that is not a HeaderItem is treated as a card.
        return getItem(position) instanceof HeaderItem ? TYPE_HEADER : TYPE_CARD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                viewType == TYPE_HEADER ? R.layout.item_card_hero : R.layout.item_card_detail, parent, false);
        Holder holder = new Holder(binding);
        if (viewType == TYPE_CARD) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time, so it matches the row's current place.
                // NO_POSITION, for a row being removed or not yet laid out, is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onCardSelected(((CardItem) getItem(position)).getCard());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        ListItem item = getItem(position);
        if (item instanceof HeaderItem) {
            HeaderItem header = (HeaderItem) item;
            // This cast holds because the header view type inflates item_card_hero in
            // onCreateViewHolder.
            ItemCardHeroBinding binding = (ItemCardHeroBinding) holder.binding;
            binding.headerText.setText(header.getHeaderText() != null ? header.getHeaderText() : header.getTitle());
            binding.balanceText.setText(header.getBalanceText());
        } else {
            ItemCardDetailBinding binding = (ItemCardDetailBinding) holder.binding;
            binding.setCard(((CardItem) item).getCard());
            // Binding at once, instead of on the next frame, keeps a recycled row from briefly
            // showing its previous card.
            binding.executePendingBindings();
        }
    }
}
