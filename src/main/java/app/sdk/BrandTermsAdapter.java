/*
 * Shows a brand's card terms in a RecyclerView, one row per BrandCardTerms. allItems keeps every
 * entry as given. refresh rebuilds items from allItems, keeping only entries whose key equals
 * cardTermsType, or all of them when the type is null or empty, and then notifies the whole list.
 * The constructor and both setters end in refresh, so any change refilters. Binding turns the key
 * into a title through the config strings, joins the details and delivery lines with newlines, and
 * parses the source terms as HTML.
 */
package app.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.BrandCardTerms;

import java.util.ArrayList;
import java.util.List;

/**
 * A brand's card terms, one row per card type: the type's name (from the config strings, else its
 * key), the card details, delivery and redemption, and the product source terms. With a card terms
 * type set only that type's terms are shown.
 */
public class BrandTermsAdapter extends RecyclerView.Adapter<BrandTermsAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView details;
        final TextView delivery;
        final TextView source;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_terms_card_type);
            details = view.findViewById(R.id.txt_terms_details);
            delivery = view.findViewById(R.id.txt_terms_delivery);
            source = view.findViewById(R.id.txt_terms_source);
        }
    }

    private final LayoutInflater inflater;
    private final String brandName;
    /**
     * Every entry, unfiltered, is kept here so that a new card type can refilter without the list
     * being passed again.
     */
    private List<BrandCardTerms> allItems;
    private String cardTermsType;
    /**
     * The filtered rows the adapter counts and binds; refresh refills this one list in place.
     */
    private final List<BrandCardTerms> items = new ArrayList<>();

    public BrandTermsAdapter(Context context, String brandName, List<BrandCardTerms> items, String cardTermsType) {
        this.inflater = LayoutInflater.from(context);
        this.brandName = brandName;
        this.allItems = items;
        this.cardTermsType = cardTermsType;
        refresh();
    }

    public void setItems(List<BrandCardTerms> items) {
        this.allItems = items;
        refresh();
    }

    public void setCardTermsType(String cardTermsType) {
        this.cardTermsType = cardTermsType;
        refresh();
    }

    /**
     * Example: with entries keyed "digital" and "physical" and cardTermsType "physical", only the
     * second is shown; with a null list, no rows are shown.
     */
    private void refresh() {
        items.clear();
        if (allItems != null) {
            for (BrandCardTerms terms : allItems) {
                if (TextUtils.isEmpty(cardTermsType) || cardTermsType.equals(terms.getCardTypeKey())) {
                    items.add(terms);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        String key = items.get(position).getCardTypeKey();
        // The id is the key's hash, and an entry without a key falls back to its position, so two
        // entries with the same key get the same id.
        return key != null ? key.hashCode() : position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_brand_terms_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BrandCardTerms terms = items.get(position);
        // The config strings map a key to its display label, and no lookup is made without a key.
        Object label = terms.getCardTypeKey() != null ? ConfigManager.getInstance().getStrings().get(terms.getCardTypeKey()) : null;
        // Example: brand "Acme" with key "egift" and no label gives "Acme egift"; with no key, the
        // title is the brand name followed by a space.
        holder.title.setText(brandName + " " + (label != null ? label : StringUtils3.isEmpty(terms.getCardTypeKey()) ? "" : terms.getCardTypeKey()));
        holder.details.setText(join(terms.getCardDetails()));
        holder.delivery.setText(join(terms.getDeliveryAndRedemption()));
        // A missing source sets empty text, so a recycled row doesn't keep the previous row's
        // terms.
        holder.source.setText(terms.getProductSourceTerms() != null ? HtmlCompat.fromHtml(terms.getProductSourceTerms(), HtmlCompat.FROM_HTML_MODE_LEGACY) : "");
    }

    private static String join(String[] lines) {
        // A null array becomes empty text, which also clears the text of recycled rows.
        return lines == null ? "" : TextUtils.join("\n", lines);
    }
}
