/*
 * Binds one Card into three text views through a dirty-flag word: setCard and observable changes
 * of the card set 0x1, invalidateAll sets 0x2, and executeBindings clears the word and refills all
 * three texts when either bit is set. The card is registered as local observable field 0, so its
 * change events arrive through onFieldChange. A null card clears all three texts.
 */
package app.sdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.wallet.model.Card;

/**
 * Binding of item_card_detail, a wallet card row: name, masked number ("•••• 1234") and balance.
 * Dirty bits: 0x1 the card, 0x2 a full rebind.
 */
public class ItemCardDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public final LinearLayout rootLayout;
    public final TextView cardNameText;
    public final TextView cardNumberText;
    public final TextView balanceText;
    private Card card;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x2.
     */
    private long dirtyFlags = -1;

    public ItemCardDetailBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, the four views fill slots 0 to 3 from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private ItemCardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: the card, registered as field 0 in setCard.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.cardNameText = (TextView) bindings[1];
        this.cardNumberText = (TextView) bindings[2];
        this.balanceText = (TextView) bindings[3];
        this.rootLayout.setTag(null);
        this.cardNameText.setTag(null);
        this.cardNumberText.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCard(Card card) {
        // Registering before the assignment moves listening from the old card to the new one; a
        // null card only removes the old listener.
        updateRegistration(0, card);
        this.card = card;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Schedules executeBindings, which picks up the 0x1 bit.
        super.requestRebind();
    }

    public Card getCard() {
        return card;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered field, so it is the only change that marks the card
        // dirty.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; this is enough because 0x2 on its own already triggers the
            // full rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reads and clears under the lock, so a change arriving while binding sets the flag
            // again for the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x3 covers both bits: after setCard, dirty 0x1 gives 0x1 & 0x3 = 1, so the texts are
        // refilled.
        if ((dirty & 0x3L) != 0) {
            Card card = this.card;
            TextBindingAdapter.setText(cardNameText, card != null ? card.getName() : null);
            TextBindingAdapter.setText(cardNumberText, card != null ? "\u2022\u2022\u2022\u2022 " + card.getLastDigits() : null);
            // A non-null card needs a non-null balance here, or getCurrentValue fails.
            TextBindingAdapter.setText(balanceText, card != null ? StringUtils3.formatAmount(card.getBalance().getCurrentValue()) : null);
        }
    }
}
