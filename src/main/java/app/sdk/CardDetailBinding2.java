/*
 * Binds one CardRedemptionState to a card detail screen: header, action button, two barcode
 * images, endorsement image, card layout, redemption layout, and the name, subtitle and link
 * texts. Pending work is kept as bits in mDirtyFlags. setDetail or a whole-object change sets 0x1,
 * each observed property sets its own bit through onChangeDetail, and invalidateAll sets 0x4000.
 * setDetail and invalidateAll both end in requestRebind. executeBindings then takes and clears the
 * bits, reads only the detail values whose bits are set, and writes only the matching views.
 */
package app.sdk;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.wallet.model.Detail;

public class CardDetailBinding2 extends CardDetailBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only details_container is looked up by id, landing in slot 11 of the twelve slots
     * mapBindings fills; unlike the bound views, it gets no setTag(null) below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.details_container, 11);
    }
    /**
     * Starts with every bit set so the binding reports pending work from construction; the
     * constructor then replaces it with 0x4000 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CardDetailBinding2(DataBindingComponent bindingComponent, View root_) {
        this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 12, sIncludes, sViewsWithIds));
    }
    private CardDetailBinding2(DataBindingComponent bindingComponent, View root_, Object[] bindings_) {
        // The 1 tells the base binding there is one observable local field, the detail, which
        // setDetail registers under id 0.
        super(bindingComponent, root_, 1
            , (RelativeLayout) bindings_[5]
            , (Button) bindings_[10]
            , (NestedScrollView) bindings_[0]
            , (LinearLayout) bindings_[11]
            , (ImageView) bindings_[6]
            , (ImageView) bindings_[7]
            , (ImageView) bindings_[9]
            , (RelativeLayout) bindings_[2]
            , (LinearLayout) bindings_[1]
            , (TextView) bindings_[3]
            , (TextView) bindings_[4]
            , (TextView) bindings_[8]
            );
        // The bound views have their layout tags cleared after mapBindings has located them,
        // before the root gets its binding tag.
        this.headerLayout.setTag(null);
        this.actionButton.setTag(null);
        this.scrollView.setTag(null);
        this.barcodeImage.setTag(null);
        this.secondBarcodeImage.setTag(null);
        this.endorsementImage.setTag(null);
        this.cardLayout.setTag(null);
        this.redemptionLayout.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.linkText.setTag(null);
        setRootTag(root_);
        // Forces a first full bind, so each view gets a value even before setDetail is called;
        // with a null detail the card layout and action button end up GONE.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that every writer of mDirtyFlags takes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4000 is part of every update mask in executeBindings, so this alone refreshes each
            // view; it replaces the flags rather than ORing, since a full bind covers any bit
            // already pending.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration, made by setDetail; any other id is ignored and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetail((RedemptionSheet.CardRedemptionState) object, fieldId);
        }
        return false;
    }
    // Each property id of the bound detail marks its own dirty bit.
    private boolean onChangeDetail(RedemptionSheet.CardRedemptionState object, int fieldId) {
        // Property id 0 means the whole object changed and sets 0x1, which is in every update
        // mask, so it refreshes every view. Returning true asks the base class for a rebind;
        // unknown ids fall through to false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 198) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // Example: id 20 sets 0x100, and of all the masks in executeBindings only 0x4101
            // contains that bit, so only secondBarcodeImage's visibility is reread and reapplied.
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 208) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 205) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDetail(RedemptionSheet.CardRedemptionState detail) {
        // Registers the new detail under local field 0 so its property changes reach
        // onFieldChange, before the field itself is stored.
        updateRegistration(0, detail);
        this.detail = detail;
        synchronized(this) {
            // Sets 0x1 rather than 0x4000; 0x1 still matches every update mask, so all views are
            // refreshed from the new object.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a property change that arrives while views
            // are being written sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every lookup in this pass uses the same object.
        RedemptionSheet.CardRedemptionState detail = this.detail;
        // These defaults stand for a null detail: null texts and bitmap, color 0, and visibility
        // 0, which is View.VISIBLE.
        String label = null;
        int textColor = 0;
        int cardVisibility = 0;
        String contentDescription = null;
        String subtitle = null;
        int showDividers = 0;
        Bitmap barcodeBitmap = null;
        int secondBarcodeVisibility = 0;
        int buttonVisibility = 0;
        String endorsement = null;
        int endorsementVisibility = 0;
        int headerVisibility = 0;
        int linkVisibility = 0;
        String name = null;

        // 0x7fff covers all fifteen dirty bits. Each mask below is 0x4000 | 0x1 | one property
        // bit, so it matches a full invalidation, a new or wholly changed detail, or that one
        // property.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // 0x1000 is property 208; a null detail or a null URL detail leaves the label null.
            if ((dirtyFlags & 0x5001L) != 0) {
                Detail detailModel = null;
                if (detail != null) {
                    detailModel = detail.getUrlDetail();
                }
                if (detailModel != null) {
                    label = detailModel.getLabel();
                }
            }
            if ((dirtyFlags & 0x4201L) != 0 && detail != null) {
                textColor = detail.getBackgroundColor();
            }
            if ((dirtyFlags & 0x4009L) != 0) {
                boolean cardShown = false;
                if (detail != null) {
                    cardShown = detail.isBrandNameShown();
                }
                dirtyFlags |= cardShown ? 0x40000L : 0x20000L;
                cardVisibility = cardShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4005L) != 0) {
                // Built even when detail is null: null last digits go through
                // TextHelper.forDisplay into the string resource.
                contentDescription = TextHelper.getString(R.string.redemption_sheet_fragment,
                        TextHelper.forDisplay(detail != null ? detail.getLastDigits() : null));
            }
            if ((dirtyFlags & 0x4021L) != 0 && detail != null) {
                subtitle = detail.getBalanceText();
            }
            if ((dirtyFlags & 0x4003L) != 0 && detail != null) {
                showDividers = detail.getDividerVisibility();
            }
            if ((dirtyFlags & 0x4081L) != 0 && detail != null) {
                barcodeBitmap = detail.getBarcodeBitmap();
            }
            if ((dirtyFlags & 0x4101L) != 0 && detail != null) {
                secondBarcodeVisibility = detail.getBarcodeBottomVisibility();
            }
            if ((dirtyFlags & 0x6001L) != 0) {
                boolean buttonShown = false;
                if (detail != null) {
                    buttonShown = detail.hasUrl();
                }
                dirtyFlags |= buttonShown ? 0x400000L : 0x200000L;
                buttonVisibility = buttonShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4801L) != 0) {
                if (detail != null) {
                    endorsement = detail.getEndorsement();
                }
                // The endorsement string drives two things: the image is shown only when it is
                // non-empty, and the same string is handed to loadImage below.
                boolean hasEndorsement = !TextHelper.isEmpty(endorsement);
                dirtyFlags |= hasEndorsement ? 0x100000L : 0x80000L;
                endorsementVisibility = hasEndorsement ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4041L) != 0 && detail != null) {
                headerVisibility = detail.getBarcodeTopVisibility();
            }
            if ((dirtyFlags & 0x4401L) != 0) {
                boolean linkEmpty = TextHelper.isEmpty(detail != null ? detail.getInstructions2() : null);
                dirtyFlags |= linkEmpty ? 0x10000L : 0x8000L;
                // When the instructions text is non-empty, linkVisibility keeps its default 0,
                // View.VISIBLE.
                if (linkEmpty) {
                    linkVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x4011L) != 0 && detail != null) {
                name = detail.getName();
            }
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            this.headerLayout.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            TextBindingAdapter.setText(this.actionButton, label);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            // The detail's background color becomes both the action button text color and
            // linkText's link color, so both refresh on property bit 0x200, which is id 21.
            this.actionButton.setTextColor(textColor);
            this.linkText.setLinkTextColor(textColor);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.actionButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            // One bitmap feeds both barcode images; only the second image's visibility is bound
            // separately, on bit 0x100.
            ImageBindingAdapters.setImageBitmap(this.barcodeImage, barcodeBitmap);
            ImageBindingAdapters.setImageBitmap(this.secondBarcodeImage, barcodeBitmap);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            this.secondBarcodeImage.setVisibility(secondBarcodeVisibility);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            this.endorsementImage.setVisibility(endorsementVisibility);
            ImageBindingAdapters.loadImage(this.endorsementImage, endorsement);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            this.cardLayout.setVisibility(cardVisibility);
        }
        // These calls are gated on the build SDK level: at least 11 for setShowDividers and at
        // least 4 for the content description.
        if ((dirtyFlags & 0x4003L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.redemptionLayout.setShowDividers(showDividers);
        }
        if ((dirtyFlags & 0x4005L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.redemptionLayout.setContentDescription(contentDescription);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            TextBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            this.linkText.setVisibility(linkVisibility);
        }
    }
}
