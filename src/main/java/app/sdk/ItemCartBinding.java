/*
 * Holds the seven child views of a cart row and two inputs, the listing and the edit-mode flag.
 * Each setter stores its value, marks its dirty bit and requests a rebind. executeBindings clears
 * the flags and then rebinds every view whichever bit was set. Edit mode swaps the selection box
 * for the terms link; with no listing, only that swap is applied and the other views keep whatever
 * they showed before, which matters for recycled rows.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.merchantpage.filters.model.DeliveryMethod;
import com.dorronor.andraise.model.v2.Listing;

/**
 * Binds item_cart, one cart listing: the delivery section header on the first listing of its
 * section, brand, value and discount, price, and the selection box in edit mode. Amounts are
 * cents: value 5000 at price 4500 shows "$50.00 card, 10% off" and "$45.00". Dirty bits: 1 the
 * listing, 2 the edit mode, 4 a full rebind.
 */
public class ItemCartBinding extends ViewDataBinding {
    /**
     * View id to bindings-array slot; slot 0 holds the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_text, 1);
        sViewsWithIds.put(R.id.select_checkbox, 2);
        sViewsWithIds.put(R.id.card_image, 3);
        sViewsWithIds.put(R.id.brand_name_text, 4);
        sViewsWithIds.put(R.id.value_text, 5);
        sViewsWithIds.put(R.id.terms_link, 6);
        sViewsWithIds.put(R.id.price_text, 7);
    }

    public final TextView headerText;
    public final CheckBox selectCheckbox;
    public final ImageView cardImage;
    public final TextView brandNameText;
    public final TextView valueText;
    public final TextView termsLink;
    public final TextView priceText;
    private final LinearLayout rootLayout;
    private Listing mListing;
    private boolean mEditMode;
    private long dirtyFlags = -1L;

    public ItemCartBinding(DataBindingComponent component, View view) {
        // Size 8: the root plus seven id slots.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
    }

    private ItemCartBinding(DataBindingComponent component, View view, Object[] objects) {
        // Zero observable fields, so changes inside a listing appear only after setListing is
        // called again.
        super(component, view, 0);
        headerText = (TextView) objects[1];
        selectCheckbox = (CheckBox) objects[2];
        cardImage = (ImageView) objects[3];
        brandNameText = (TextView) objects[4];
        valueText = (TextView) objects[5];
        termsLink = (TextView) objects[6];
        priceText = (TextView) objects[7];
        // The layout root has to be a LinearLayout, or this cast throws.
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        // Sets bit 4 so the first pass binds the edit-mode visibility even before any setter is
        // called.
        invalidateAll();
    }

    public void setListing(Listing listing) {
        // The new listing is stored before the bit is set, so the pass that clears the bit reads
        // it.
        mListing = listing;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits, which is safe because executeBindings ignores which bit
            // was set.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the reads means a setter call made during this pass sets a bit and
            // schedules another pass.
            dirtyFlags = 0L;
        }
        Listing listing = mListing;
        // Visibility is applied before the null check so edit mode takes effect without a listing;
        // with editMode true the box is VISIBLE and the terms link GONE.
        selectCheckbox.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        termsLink.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
        if (listing == null) {
            return;
        }
        selectCheckbox.setChecked(listing.isSelected());
        // The listing's own flag decides the header; rows without it hide the header view.
        headerText.setVisibility(listing.isShowHeader() ? View.VISIBLE : View.GONE);
        // Case-insensitive match on the enum name; any other delivery method, including null, gets
        // the ships header.
        headerText.setText(DeliveryMethod.INSTANT.name().equalsIgnoreCase(listing.getDeliveryMethod())
                ? R.string.cart_header_instant : R.string.cart_header_ships);
        brandNameText.setText(listing.getBrandName());
        // The card value is formatted as currency, and the listing's savings string fills the
        // second argument of cart_card_value.
        valueText.setText(StringUtils3.getString(R.string.cart_card_value,
                StringUtils3.formatCurrency(listing.getCardValue()), listing.getSavingsString()));
        // The price is formatted with the same currency formatter as the card value.
        priceText.setText(StringUtils3.formatCurrency(listing.getPrice()));
    }
}
