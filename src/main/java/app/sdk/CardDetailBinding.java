/*
 * Binds a card detail screen to a CardDetailViewModel and the Card it exposes, keeping one long of
 * dirty bits. Change callbacks and setViewModel OR bits into dirtyFlags under the object lock, and
 * requestRebind schedules executeBindings. executeBindings takes and clears the bits, then
 * re-reads and writes only the views whose mask overlaps them. The card is observed through local
 * field slot 0, re-registered on each pass that touches it. The view model is observed through
 * slot 1.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.widget.imageview.GiftCardImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CardDetailBinding extends BindingBase {
    // ViewDataBinding binding includes
    private static final ViewDataBinding.IncludedLayouts includes;

    // ViewDataBinding view with ids
    private static final SparseIntArray viewsWithIds;

    private final ScrollView scrollView;
    /**
     * Bit 0x1 marks a card change and 0x2 a whole view-model change. Bits 0x4 to 0x40 mark single
     * view-model properties, and 0x80 marks a full invalidation.
     */
    private long dirtyFlags;

    static {
        includes = null;

        // Indices 6 and 7 are the bindings slots that the private constructor casts to the
        // LinearLayout and the overlay MaterialProgressBar.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_card_detail_container, 6);
        viewsWithIds.put(R.id.balance_bottom_overlay, 7);
    }

    public CardDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Eight binding slots are mapped: tagged views plus the two id-only views listed in
        // viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    private CardDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (MaterialProgressBar)bindings[4], (MaterialProgressBar)bindings[7], (GiftCardImageView)bindings[1], (LinearLayout)bindings[6], (TextView)bindings[5], (TextView)bindings[3], (TextView)bindings[2]);
        // The -1 is replaced right away by invalidateAll, which sets only 0x80 so that the first
        // pass writes every view.
        this.dirtyFlags = -1;
        // Requires the binding component to supply ImageBindingAdapter; construction fails if no
        // component was given.
        this.ensureBindingComponentIsNotNull(ImageBindingAdapter.class);
        this.progressBar.setTag(null);
        this.cardImageView.setTag(null);
        this.scrollView = (ScrollView)bindings[0];
        this.scrollView.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        this.cardTitleText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Field id 0 means the whole Card changed, so bit 0x1 forces the descriptions to be rebuilt;
     * other ids are ignored.
     */
    private boolean onCardChanged(Card obj, int n) {
        if(n == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Each field id sets its own bit, and the masks in executeBindings tie each bit to a view. For
     * example, 40 sets 0x4 and refreshes cardTitle, 16 sets 0x8 for the status text, and 21 sets
     * 0x10 for the status color. Likewise 15 sets 0x20 for progress and 207 sets 0x40 for the
     * subtitle; id 0 sets 0x2 and refreshes everything that depends on the model.
     */
    private boolean onViewModelChanged(CardDetailViewModel obj, int n) {
        if(n == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        if(n == 40) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        if(n == 16) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        if(n == 21) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
        if(n == 15) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        }
        if(n == 207) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x80L;
        }
        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 for the card and 1 for the view
        // model.
        switch(localFieldId) {
            case 0: {
                return this.onCardChanged(((Card)object), fieldId);
            }
            case 1: {
                return this.onViewModelChanged(((CardDetailViewModel)object), fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CardDetailViewModel viewModel) {
        // Registering slot 1 moves change listening to the new model. Bit 0x2 then makes the next
        // pass re-read every model-backed view.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(0xDA);
        super.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        // Taking and clearing the bits under the lock means a change arriving during binding sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardDetailViewModel viewModel = this.viewModel;
        int progress = 0;
        String pageDescription;
        String cardDescription;
        int statusColor;
        String cardTitle;
        String status;
        String imageUrl;
        String subtitle;
        // Every write below tests a subset of 0xFF, so when this branch is skipped the null and 0
        // defaults are never written to a view.
        if((dirty & 0xFFL) != 0) {
            if((dirty & 0x83L) != 0) {
                Card card = null;
                if(viewModel != null) {
                    card = viewModel.getCard();
                }
                // Re-registers slot 0 against the model's current card, which may be null, so
                // later card changes arrive through onCardChanged.
                this.updateRegistration(0, card);
                String lastDigits = null;
                String name = null;
                if(card != null) {
                    lastDigits = card.getLastDigits();
                    name = card.getName();
                }
                // A null card leaves both lastDigits and name null; these are still passed to
                // formatLastDigits and combine.
                String digits = StringUtil.formatLastDigits(lastDigits);
                String endingIn = StringUtil.getString(R.string.wallet_card_ending_in, digits);
                pageDescription = StringUtil.getString(R.string.card_details_page, digits);
                cardDescription = StringUtil.combine(name, endingIn);
            }
            else {
                cardDescription = null;
                pageDescription = null;
            }

            // With dirty = 0x40 only this mask (0xC2) matches among the text fields, so only
            // subtitleText is updated.
            subtitle = (dirty & 0xC2L) != 0 && viewModel != null ? viewModel.getSubtitle() : null;

            cardTitle = (dirty & 0x86L) != 0 && viewModel != null ? viewModel.getCardTitle() : null;

            statusColor = (dirty & 0x92L) != 0 && viewModel != null ? viewModel.getStatusTextColor() : 0;

            status = (dirty & 0x8AL) != 0 && viewModel != null ? viewModel.getStatusText() : null;

            if((dirty & 0xA2L) != 0 && viewModel != null) {
                progress = viewModel.getProgress();
            }

            imageUrl = (dirty & 0x82L) != 0 && viewModel != null ? viewModel.getImageUrl() : null;
        }
        else {
            subtitle = null;
            cardDescription = null;
            pageDescription = null;
            imageUrl = null;
            status = null;
            statusColor = 0;
            cardTitle = null;
        }
        // After a status-color-only change, dirty is 0x10, which matches 0x92 alone, so just the
        // text color is set.
        if((dirty & 0xA2L) != 0) {
            this.progressBar.setProgress(progress);
        }
        if((dirty & 0x82L) != 0) {
            // The image is reloaded only on a full model change or invalidation (0x82), not on any
            // single-property bit.
            AuthHost.get().loadImage(this.cardImageView, imageUrl);
        }
        if((dirty & 0x83L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.scrollView.setContentDescription(pageDescription);
            this.cardTitleText.setContentDescription(cardDescription);
        }
        if((dirty & 0xC2L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if((dirty & 0x8AL) != 0) {
            TextBindingAdapter.setText(this.statusText, status);
        }
        if((dirty & 0x92L) != 0) {
            this.statusText.setTextColor(statusColor);
        }
        if((dirty & 0x86L) != 0) {
            TextBindingAdapter.setText(this.cardTitleText, cardTitle);
        }
    }
}
