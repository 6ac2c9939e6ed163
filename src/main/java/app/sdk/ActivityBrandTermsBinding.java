/*
 * Maps the brand-terms layout's views and fills the terms text from an observable
 * CardTermsViewModel. setViewModel registers the model as local field 0, so both a new model and
 * its property changes set bit 1 and request a rebind, while invalidateAll sets bit 2.
 * executeBindings takes the flags under the lock, clears them, and writes the spanned terms
 * through TextBindings when either bit is set.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;

/** Binding of activity_brand_terms: the terms list, the Raise card terms text and the help link. */
public class ActivityBrandTermsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.terms_list, 1);
        // The terms text is not in this table, yet it fills slot 2 and has its tag cleared in the
        // constructor, as the root does.
        sViewsWithIds.put(R.id.help_text, 3);
    }

    public final RecyclerView termsList;
    public final TextView termsText;
    public final TextView helpText;
    protected CardTermsViewModel mViewModel;

    // 0x1: view model, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    public ActivityBrandTermsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root 0, terms list 1, terms text 2, help text 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityBrandTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.termsList = (RecyclerView) bindings[1];
        this.termsText = (TextView) bindings[2];
        this.helpText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.termsText.setTag(null);
        setRootTag(root);
        // Leaves bit 2 pending so the first executeBindings runs even before any view model is
        // set; with no model set, that pass writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(CardTermsViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dorronor.andraise.BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardTermsViewModel viewModel = mViewModel;
        // With a null model the text keeps its previous value instead of being cleared. Example:
        // invalidateAll then executeBindings with no model gives flags 2, and 2 & 3 is nonzero,
        // but the null check skips the write.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextBindings.setText(this.termsText, viewModel.getTermsSpanned());
        }
    }
}
