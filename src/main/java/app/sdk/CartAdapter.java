/*
 * Turns a list of listings into cart rows for a ListView, reusing the data binding of each
 * recycled row. Two pieces of state drive every row: the listing list and the edit flag. Each of
 * their setters redraws all rows. Row taps reach the listener only in edit mode, while the terms
 * link is wired in both modes.
 */
package app.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.model.v2.Listing;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the cart list (item_cart). In edit mode a tap selects or unselects a listing; otherwise
 * a row's terms link opens the card terms.
 */
public class CartAdapter extends BaseAdapter {

    public interface Listener {
        void onListingSelected(Listing listing);

        void showCardTerms(Listing listing);
    }

    private final Context context;
    private final Listener listener;
    private List<Listing> listings = new ArrayList<>();
    private boolean editMode;

    public CartAdapter(Context context, List<Listing> listings, Listener listener) {
        this.context = context;
        this.listener = listener;
        setListings(listings);
    }

    /** null shows no rows. */
    public void setListings(List<Listing> listings) {
        this.listings = listings == null ? new ArrayList<>() : listings;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listings.size();
    }

    @Override
    public Listing getItem(int position) {
        return listings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemCartBinding binding = convertView == null
                ? DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_cart, parent, false)
                : DataBindingUtil.getBinding(convertView);
        final Listing listing = getItem(position);
        binding.setListing(listing);
        binding.setEditMode(editMode);
        // Applies the new listing and mode now rather than on the next frame, so a recycled row
        // does not briefly show its previous listing.
        binding.executePendingBindings();
        ImageLoader.with(context).load(listing.getIconUrl()).into(binding.cardImage);
        // Outside edit mode the click listener is cleared, so a recycled row keeps no tap handler
        // from an earlier edit mode.
        binding.getRoot().setOnClickListener(editMode ? v -> listener.onListingSelected(listing) : null);
        binding.termsLink.setOnClickListener(v -> listener.showCardTerms(listing));
        return binding.getRoot();
    }
}
