/*
 * The public constructor maps the layout's views by id into an array, and the private one casts
 * the three needed entries into fields. The layout binds no variables, so every data-binding hook
 * is empty or returns false.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of notification_tile_compact, which binds no values: a notification's icon, title and time in one row. */
public class NotificationTileCompactBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root view, so the mapped
     * views start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tile_icon, 1);
        sViewsWithIds.put(R.id.tile_title, 2);
        sViewsWithIds.put(R.id.tile_time, 3);
    }

    public final ImageView tileIcon;
    public final TextView tileTitle;
    public final TextView tileTime;

    public NotificationTileCompactBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private NotificationTileCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tileIcon = (ImageView) bindings[1];
        this.tileTitle = (TextView) bindings[2];
        this.tileTime = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
