/*
 * Holds the eight text views of the gift details layout, which it finds by id through a static
 * id-to-slot table. It binds no data. No observable fields are registered (local field count 0),
 * onFieldChange ignores every change, and executeBindings only marks the binding clean.
 * Construction runs in a set order: mapBindings fills a nine-slot array, the private constructor
 * copies slots 1 to 8 into the fields, clears the root's tag and records the root, and then
 * invalidateAll schedules one rebind that has nothing to write.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Views of view_checkout_gift_details, the gift recipient, message, sender and send date. */
public class ViewCheckoutGiftDetailsBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the ids take slots 1 to 8; that is why 9 is passed as the array size below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recipient_name_label, 1);
        sViewsWithIds.put(R.id.recipient_name, 2);
        sViewsWithIds.put(R.id.recipient_email, 3);
        sViewsWithIds.put(R.id.gift_message_label, 4);
        sViewsWithIds.put(R.id.gift_message, 5);
        sViewsWithIds.put(R.id.from_name, 6);
        sViewsWithIds.put(R.id.send_at_date_label, 7);
        sViewsWithIds.put(R.id.send_at_date, 8);
    }

    public final TextView recipientNameLabel;
    public final TextView recipientName;
    public final TextView recipientEmail;
    public final TextView giftMessageLabel;
    public final TextView giftMessage;
    public final TextView fromName;
    public final TextView sendAtDateLabel;
    public final TextView sendAtDate;
    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings sets
     * it to 0.
     */
    private long dirtyFlags = -1L;

    public ViewCheckoutGiftDetailsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds));
    }

    private ViewCheckoutGiftDetailsBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0);
        recipientNameLabel = (TextView) objects[1];
        recipientName = (TextView) objects[2];
        recipientEmail = (TextView) objects[3];
        giftMessageLabel = (TextView) objects[4];
        giftMessage = (TextView) objects[5];
        fromName = (TextView) objects[6];
        sendAtDateLabel = (TextView) objects[7];
        sendAtDate = (TextView) objects[8];
        ((View) objects[0]).setTag(null);
        // Records this binding on the root view, so the root can later be mapped back to this
        // binding.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only this one bit, a full rebind, is ever used.
            dirtyFlags = 1L;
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
            // No view takes a value here, so a rebind only clears the pending state.
            dirtyFlags = 0L;
        }
    }
}
