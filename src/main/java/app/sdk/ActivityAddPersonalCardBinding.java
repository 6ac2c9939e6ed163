/*
 * Maps the add-personal-card layout's toolbar, search view and fragment container into public
 * fields and binds no data. It has no variables, observes no fields and never reports pending
 * bindings, so its overrides do nothing.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of activity_add_personal_card: the toolbar (titleBar) with the brand search view. */
public class ActivityAddPersonalCardBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    public final Toolbar titleBar;
    public final SearchView searchView;
    public final FrameLayout fragmentContainer;

    public ActivityAddPersonalCardBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three listed ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityAddPersonalCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        titleBar = (Toolbar) bindings[1];
        searchView = (SearchView) bindings[2];
        fragmentContainer = (FrameLayout) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This calls the empty override, so construction requests no rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
