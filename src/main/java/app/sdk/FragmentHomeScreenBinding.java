/*
 * Connects the inflated storefront views to fields and keeps the progress bar's visibility in step
 * with the view model. mapBindings fills a five-slot array: slot 0 is the root frame, 1 to 3 are
 * the views listed in sViewsWithIds, and 4 is the progress bar, which has no id entry and is found
 * by its binding tag. setViewModel and the model's loadingVisibility changes both set dirty bits
 * and request a rebind, and executeBindings then reads the model once per pass. A non-zero
 * dirtyFlags means a bind is still pending.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;
import com.dorronor.andraise.widget.viewgroup.HomescreenFeedListView;

/**
 * Binds fragment_home_screen, the storefront (BrowseFragment): banner pager and brand lists in a
 * scroll view, and a progress bar shown while the view model loads. Dirty bits: 1 the view model,
 * 2 its loading state, 4 a full rebind.
 */
public class FragmentHomeScreenBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scroll_storefront, 1);
        sViewsWithIds.put(R.id.pager_banners, 2);
        sViewsWithIds.put(R.id.list_feed, 3);
    }

    public final NestedScrollView scrollStorefront;
    public final ViewPager pagerBanners;
    public final HomescreenFeedListView listFeed;
    private final FrameLayout rootLayout;
    private final ProgressBar progress;
    private StorefrontViewModel mViewModel;
    private long dirtyFlags = -1L;

    public FragmentHomeScreenBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private FragmentHomeScreenBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 1 tells the base class that this binding watches one observable, local field 0,
        // which is the view model.
        super(component, view, 1);
        scrollStorefront = (NestedScrollView) objects[1];
        pagerBanners = (ViewPager) objects[2];
        listFeed = (HomescreenFeedListView) objects[3];
        rootLayout = (FrameLayout) objects[0];
        // Clearing the tag that mapBindings used to find the view keeps a later lookup from
        // matching it again.
        rootLayout.setTag(null);
        progress = (ProgressBar) objects[4];
        progress.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setViewModel(StorefrontViewModel viewModel) {
        // updateRegistration moves the change listener from the old model to the new one.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only a whole-model change (BR._all) or a loadingVisibility change on field 0 sets bit 2.
        // Returning false for any other change schedules no rebind.
        if (localFieldId != 0 || (fieldId != BR._all && fieldId != BR.loadingVisibility)) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The bind ignores which bit is set. A new model (bit 1) and a loading change (bit 2) both
        // just reread getLoadingVisibility. With no model the bar is GONE.
        progress.setVisibility(mViewModel != null ? mViewModel.getLoadingVisibility() : View.GONE);
    }
}
