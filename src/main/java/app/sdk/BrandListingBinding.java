/*
 * Binds a brand listing screen's views to a ListingViewModel and to the BrandModel that model
 * returns, driven by a 64-bit dirty mask. Property changes from either observed object arrive
 * through onFieldChange, which sets one low bit per property and returns true so the library
 * schedules a rebind; setViewModel sets bit 0x2 and invalidateAll sets 0x1000. executeBindings
 * takes and clears the mask under the object lock. It reads only the values whose bits are set,
 * and pushes visibilities, texts and images to the views. The same object serves as scroll and
 * refresh callback for the swipe-refresh layout through canScrollUp and onRefresh.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorronor.andraise.widget.TextToggleButton;
import com.dorronor.andraise.widget.viewgroup.recyclerview.StubRecyclerView;
import com.dorronor.andraise.widget.viewgroup.swiperefreshlayout.CustomSwipeRefreshLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class BrandListingBinding extends ViewBindingBase2 implements RefreshAction.RefreshCallback, SwipeRefreshAction.SwipeRefreshCallback
{
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps ids of views with no binding expression to their slots, 12 to 24, in the array
     * mapBindings fills; slots 0 to 11 are not listed here.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1000, the
     * full-rebind bit.
     */
    private long dirtyFlags = -1L;

    /**
     * Built once in the constructor and attached to the swipe-refresh layout only during a full
     * rebind.
     */
    private final CustomSwipeRefreshLayout.ChildScrollController childScrollController;

    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    private final TextView soldOutBodyText;

    private final ImageView brandIconImage;

    private final TextView subtitleText;

    public BrandListingBinding(DataBindingComponent component, View view)
    {
        // 25 is the length of the view array; the other constructor reads indices 0 to 24 from it.
        this(component, view, mapBindings(component, view, 25, INCLUDES, VIEWS_WITH_IDS));
    }

    private BrandListingBinding(DataBindingComponent component, View view, Object[] objects)
    {
        // The 2 is the number of observed local fields: slot 0 for the BrandModel and slot 1 for
        // the ListingViewModel, matching the ids used in updateRegistration and onFieldChange.
        super(component, view, 2, (AppBarLayout)objects[12], (Button)objects[21], (LinearLayout)objects[6], (FrameLayout)objects[14], (LinearLayout)objects[10], (LinearLayout)objects[22], (CustomSwipeRefreshLayout)objects[5], (CollapsingToolbarLayout)objects[13], (CoordinatorLayout)objects[0], (TextView)objects[16], (LinearLayout)objects[9], (RecyclerView)objects[24], (TextToggleButton)objects[8], (ImageView)objects[1], (MaterialProgressBar)objects[7], (StubRecyclerView)objects[23], (NestedScrollView)objects[17], (Toolbar)objects[15], (TextView)objects[3], (TextView)objects[20], (EditText)objects[19], (ConstraintLayout)objects[18]);
        // Clears the tags mapBindings used to locate these views.
        buyCardContainer.setTag(null);
        soldOutContainer.setTag(null);
        listingSwipeRefreshLayout.setTag(null);
        coordinatorLayout.setTag(null);
        noticeContainer.setTag(null);
        brandToggleButton.setTag(null);
        coverImage.setTag(null);
        soldOutBodyText = (TextView)objects[11];
        soldOutBodyText.setTag(null);
        brandIconImage = (ImageView)objects[2];
        brandIconImage.setTag(null);
        subtitleText = (TextView)objects[4];
        subtitleText.setTag(null);
        brandListingProgressBar.setTag(null);
        brandNameText.setTag(null);
        setRootTag(view);
        // Each wrapper gets this binding and a source id, 1 and 2; this class implements the
        // matching callbacks, canScrollUp and onRefresh.
        childScrollController = new RefreshAction(this, 1);
        refreshListener = new SwipeRefreshAction(this, 2);
        // Sets the mask to 0x1000 so the first executeBindings writes every view and attaches both
        // listeners.
        invalidateAll();
    }

    /**
     * Maps a BrandModel property id to one dirty bit: 0 (whole object) sets 0x1, 54 sets 0x4
     * (cover URL), 23 sets 0x8 (cover description), 91 sets 0x10 (icon URL), 29 sets 0x20 (icon
     * description), 31 sets 0x40 (name and sold-out text), 164 sets 0x80 (subtitle), 87 sets 0x100
     * (toggle). Other ids return false and cause no rebind.
     */
    private boolean onChangeBrandModel(BrandModel brandModel, int n)
    {
        if (n == 0)
            synchronized (this)
            {
                dirtyFlags |= 1;
                return true;
            }

        if (n == 54)
            synchronized (this)
            {
                dirtyFlags |= 4;
                return true;
            }

        if (n == 23)
            synchronized (this)
            {
                dirtyFlags |= 8;
                return true;
            }

        if (n == 91)
            synchronized (this)
            {
                dirtyFlags |= 16;
                return true;
            }

        if (n == 29)
            synchronized (this)
            {
                dirtyFlags |= 32;
                return true;
            }

        if (n == 31)
            synchronized (this)
            {
                dirtyFlags |= 64;
                return true;
            }

        if (n == 164)
            synchronized (this)
            {
                dirtyFlags |= 128;
                return true;
            }

        if (n == 87)
            synchronized (this)
            {
                dirtyFlags |= 256;
                return true;
            }

        return false;
    }

    /**
     * Id 0 sets 0x2 like setViewModel; 217 sets the brand bit 0x1 so every brand value is reread;
     * 120 sets 0x200 (swipe enable and content checks), 123 sets 0x400 (refreshing and progress
     * bar), 119 sets 0x800 (sold-out and buy card containers).
     */
    private boolean onChangeViewModel(ListingViewModel listingViewModel, int n)
    {
        if (n == 0)
            synchronized (this)
            {
                dirtyFlags |= 2;
                return true;
            }

        if (n == 217)
            synchronized (this)
            {
                dirtyFlags |= 1;
                return true;
            }

        if (n == 120)
            synchronized (this)
            {
                dirtyFlags |= 512;
                return true;
            }

        if (n == 123)
            synchronized (this)
            {
                dirtyFlags |= 1024;
                return true;
            }

        if (n == 119)
            synchronized (this)
            {
                dirtyFlags |= 2048;
                return true;
            }

        return false;
    }

    @Override
    public boolean hasPendingBindings()
    {
        // Any nonzero bit, including the 0x1000 from invalidateAll, means executeBindings still
        // has work.
        synchronized (this)
        {
            if (dirtyFlags != 0L)
                return true;

            return false;
        }
    }

    @Override
    public final boolean canScrollUp(int sourceId)
    {
        View view = listingsRecycler;
        // Direction -1 asks whether the list can still scroll toward its top; with no view the
        // answer is false.
        return view != null ? view.canScrollVertically(-1) : false;
    }

    @Override
    public final void onRefresh(int n)
    {
        // The incoming id is ignored; the view model is read once so refresh is called on the same
        // reference that was checked for null.
        ListingViewModel listingViewModel = viewModel;
        n = 0;
        if (listingViewModel != null)
            n = 1;

        if (n != 0)
            listingViewModel.refresh();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Replaces rather than ORs the mask, since 0x1000 alone is part of every guard in
            // executeBindings.
            dirtyFlags = 4096L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Local field ids follow the updateRegistration calls: 0 is the brand model, 1 the view
        // model.
        switch (localFieldId)
        {
            default:
                return false;

            case 0:
                return onChangeBrandModel((BrandModel)object, fieldId);

            case 1:
                return onChangeViewModel((ListingViewModel)object, fieldId);
        }
    }

    @Override
    protected void executeBindings()
    {
        long flags;
        synchronized (this)
        {
            // Taking and zeroing the mask under the lock means a change that lands during binding
            // sets fresh bits for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Low bits of flags mark changed properties; the high bits record which branches were taken.
        ListingViewModel listingViewModel = viewModel;
        boolean hasContent;
        boolean noContent;
        int noticeVisibility;
        String coverDescription;
        String soldOutBody;
        String coverImageUrl;
        String subtitle;
        String iconDescription;
        String brandName;
        int toggleVisibility;
        String iconUrl;
        // 0x1fff covers all thirteen change bits; with none set, every local falls to its empty
        // default.
        if ((flags & 0x1fffL) != 0L)
        {
            // 0x1e02 holds the view model bit, bits 0x200, 0x400 and 0x800, and the full-rebind
            // bit; hasContent is read only then and otherwise stays false.
            if ((flags & 0x1e02L) != 0L)
            {
                hasContent = listingViewModel != null ? listingViewModel.hasContent() : false;

                if ((flags & 0x1602L) != 0L)
                {
                    // Records which way hasContent went, 0x10000 for true and 0x8000 for false;
                    // the loading-indicator read below tests 0x10000.
                    flags |= hasContent ? 65536L : 32768L;
                }

                if ((flags & 0x1a02L) != 0L)
                {
                    // 0x10000000 marks content present; isSoldOut is queried below only when this
                    // bit is set.
                    flags |= hasContent ? 0x10000000L : 0x8000000L;
                }

                if ((flags & 0x1602L) != 0L)
                {
                    noContent = !hasContent;
                    // 0x4000000 marks no content; together with 0x10000 it lets the loading flag
                    // be read whichever way hasContent went.
                    flags |= noContent ? 67108864L : 33554432L;
                }
                else
                {
                    noContent = false;
                }
            }
            else
            {
                hasContent = false;
                noContent = false;
            }

            if ((flags & 0x1002L) != 0L)
            {
                // Notice visibility is refreshed only when the view model itself changes (0x2) or
                // on a full rebind, never on a property bit.
                boolean noticeShown = listingViewModel != null ? listingViewModel.isNoticeVisible() : false;
                flags |= noticeShown ? 4194304L : 2097152L;
                noticeVisibility = noticeShown ? View.VISIBLE : View.GONE;
            }
            else
            {
                // This 0 is never applied, since the notice container is updated only under the
                // same mask.
                noticeVisibility = 0;
            }

            if ((flags & 0x11ffL) != 0L)
            {
                // Null when there is no view model, which leaves every brand value below null or
                // false.
                BrandModel brandModelValue = listingViewModel != null ? listingViewModel.getBrand() : null;

                // Registers the current brand, or null, as observed slot 0 so its property changes
                // reach onChangeBrandModel.
                updateRegistration(0, brandModelValue);

                // Each brand value is read only when its own bit, the brand bit 0x1, the view
                // model bit 0x2 or 0x1000 is set; 0x100b, for example, is 0x1000|0x8|0x2|0x1.
                coverDescription = (flags & 0x100bL) != 0L && brandModelValue != null ? brandModelValue.getCoverImageDescription() : null;
                iconDescription = (flags & 0x1023L) != 0L && brandModelValue != null ? brandModelValue.getIconDescription() : null;
                iconUrl = (flags & 0x1013L) != 0L && brandModelValue != null ? brandModelValue.getIconUrl() : null;
                if ((flags & 0x1043L) != 0L)
                {
                    brandName = brandModelValue != null ? brandModelValue.getBrandName() : null;
                    // The sold-out text takes the brand name as its argument, even when that name
                    // is null.
                    soldOutBody = ResourceStrings.getString(com.dorronor.andraise.R.string.sold_out_body, brandName);
                }
                else
                {
                    soldOutBody = null;
                    brandName = null;
                }

                coverImageUrl = (flags & 0x1007L) != 0L && brandModelValue != null ? brandModelValue.getCoverImageUrl() : null;

                if ((flags & 0x1103L) != 0L)
                {
                    // No brand means the toggle is hidden.
                    boolean toggleShown = brandModelValue != null ? brandModelValue.isToggleVisible() : false;
                    flags |= toggleShown ? 262144L : 131072L;
                    toggleVisibility = toggleShown ? View.VISIBLE : View.GONE;
                }
                else
                {
                    toggleVisibility = 0;
                }

                subtitle = (flags & 0x1083L) != 0L && brandModelValue != null ? brandModelValue.getSubtitle() : null;
            }
            else
            {
                iconUrl = null;
                brandName = null;
                coverDescription = null;
                soldOutBody = null;
                coverImageUrl = null;
                iconDescription = null;
                subtitle = null;
                toggleVisibility = 0;
            }
        }
        else
        {
            iconUrl = null;
            brandName = null;
            coverDescription = null;
            soldOutBody = null;
            coverImageUrl = null;
            iconDescription = null;
            subtitle = null;
            hasContent = false;
            noticeVisibility = 0;
            noContent = false;
            toggleVisibility = 0;
        }

        // With content present and a view model, isSoldOut decides; otherwise soldOut stays false.
        boolean soldOut = (flags & 0x10000000L) != 0L && listingViewModel != null ? listingViewModel.isSoldOut() : false;
        // Read whenever the content branch ran, in either direction.
        boolean loadingIndicatorEnabled = (flags & 0x4010000L) != 0L && listingViewModel != null ? listingViewModel.isLoadingIndicatorEnabled() : false;

        int progressVisibility;
        boolean refreshing;
        if ((flags & 0x1602L) != 0L)
        {
            // Example: content with loading true gives refreshing true and the progress bar GONE;
            // no content with loading true gives refreshing false and the bar VISIBLE; loading
            // false hides both.
            refreshing = hasContent ? loadingIndicatorEnabled : false;
            boolean showProgress = noContent ? loadingIndicatorEnabled : false;
            flags |= showProgress ? 1048576L : 524288L;
            progressVisibility = showProgress ? View.VISIBLE : View.GONE;
        }
        else
        {
            progressVisibility = 0;
            refreshing = false;
        }

        int buyCardVisibility;
        int soldOutVisibility;
        if ((flags & 0x1a02L) != 0L)
        {
            // Without content the sold-out state is ignored, so the buy card shows and the
            // sold-out container hides.
            if (!hasContent)
            {
                soldOut = false;
            }

            flags |= soldOut ? 0x4000L | 16777216L : 0x2000L | 8388608L;
            buyCardVisibility = soldOut ? View.GONE : View.VISIBLE;
            soldOutVisibility = soldOut ? View.VISIBLE : View.GONE;
        }
        else
        {
            soldOutVisibility = 0;
            buyCardVisibility = 0;
        }

        if ((flags & 0x1a02L) != 0L)
        {
            buyCardContainer.setVisibility(buyCardVisibility);
            soldOutContainer.setVisibility(soldOutVisibility);
        }

        if ((flags & 0x1000L) != 0L)
        {
            // Only a full rebind attaches the scroll controller and refresh listener; property
            // changes never reattach them.
            listingSwipeRefreshLayout.setChildScrollController(childScrollController);
            listingSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        }

        if ((flags & 0x1202L) != 0L)
        {
            // Pull-to-refresh is enabled only while the view model reports content.
            listingSwipeRefreshLayout.setEnabled(hasContent);
        }

        if ((flags & 0x1602L) != 0L)
        {
            listingSwipeRefreshLayout.setRefreshing(refreshing);
            brandListingProgressBar.setVisibility(progressVisibility);
        }

        if ((flags & 0x1002L) != 0L)
        {
            noticeContainer.setVisibility(noticeVisibility);
        }

        if ((flags & 0x1103L) != 0L)
        {
            brandToggleButton.setVisibility(toggleVisibility);
        }

        if ((flags & 0x1007L) != 0L)
        {
            ImageBindingAdapter.loadCoverImage(coverImage, coverImageUrl);
        }

        // Content descriptions are set only when the device's SDK level is 4 or above.
        if ((flags & 0x100bL) != 0L && ViewDataBinding.getBuildSdkInt() >= 4)
        {
            coverImage.setContentDescription(coverDescription);
        }

        if ((flags & 0x1043L) != 0L)
        {
            // Both texts share bit 0x40, so a name change rewrites the name and the sold-out
            // sentence together.
            TextBindingAdapter.setText(soldOutBodyText, soldOutBody);
            TextBindingAdapter.setText(brandNameText, brandName);
        }

        if ((flags & 0x1013L) != 0L)
        {
            ImageBindingAdapter.loadIconImage(brandIconImage, iconUrl);
        }

        if ((flags & 0x1023L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4)
        {
            brandIconImage.setContentDescription(iconDescription);
        }

        if ((flags & 0x1083L) != 0L)
        {
            TextBindingAdapter.setText(subtitleText, subtitle);
        }
    }

    @Override
    public void setViewModel(ListingViewModel listingViewModel)
    {
        // Registering first makes slot 1 observe the new view model, so its later property changes
        // reach onChangeViewModel.
        updateRegistration(1, listingViewModel);
        viewModel = listingViewModel;
        synchronized (this)
        {
            // Bit 0x2 alone makes executeBindings reread every view model value.
            dirtyFlags = dirtyFlags | 2;
        }

        // Notifies observers of this binding with property id 218 before the rebind request.
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    static
    {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.app_bar_layout, 12);
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.container_toolbar, 13);
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.container_brand_cover, 14);
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.toolbar, 15);
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.error_label_tv, 16);
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.sv_instant_config, 17);
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.variable_input_container, 18);
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.value_et, 19);
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.txt_savings, 20);
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.btn_buy_card, 21);
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.container_listing, 22);
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.recycler_listings, 23);
        VIEWS_WITH_IDS.put(com.dorronor.andraise.R.id.featured_brands_rv, 24);
    }
}
