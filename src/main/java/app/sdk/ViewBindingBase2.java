/*
 * Abstract base of the binding for activity_instant_config_details: a subclass constructor passes
 * 22 views of the layout, which are kept in final fields, and the subclass sets the listing view
 * model through setViewModel. Two fields are second names rather than their own views: giftToggle
 * is the same object as brandToggleButton, and fixedAmountsList the same as listingsRecycler. So
 * the class has 24 view fields for 22 views, and anything done through one name of a pair shows on
 * the other. The base binds nothing itself.
 */
package app.sdk;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorronor.andraise.widget.TextToggleButton;
import com.dorronor.andraise.widget.viewgroup.recyclerview.StubRecyclerView;
import com.dorronor.andraise.widget.viewgroup.swiperefreshlayout.CustomSwipeRefreshLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Views of the layout activity_instant_config_details and its listing view model. The gift toggle
 * and the listings list are also reached as giftToggle and fixedAmountsList, the names the
 * screen uses.
 */
public abstract class ViewBindingBase2 extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final Button actionButton;
    public final LinearLayout buyCardContainer;
    public final FrameLayout containerBrandCover;
    public final LinearLayout soldOutContainer;
    public final LinearLayout fixedAmountsContainer;
    public final CustomSwipeRefreshLayout listingSwipeRefreshLayout;
    public final CollapsingToolbarLayout containerToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView variableAmountLabel;
    public final LinearLayout noticeContainer;
    public final RecyclerView featuredBrandsList;
    public final TextToggleButton brandToggleButton;
    public final TextToggleButton giftToggle;
    public final ImageView coverImage;
    public final MaterialProgressBar brandListingProgressBar;
    public final StubRecyclerView listingsRecycler;
    public final StubRecyclerView fixedAmountsList;
    public final NestedScrollView svInstantConfig;
    public final Toolbar toolbar;
    public final TextView brandNameText;
    public final TextView cashBackLabel;
    public final EditText variableAmountInput;
    public final ConstraintLayout variableAmountContainer;
    /**
     * Null until the subclass stores a model through setViewModel.
     */
    protected ListingViewModel viewModel;

    /**
     * Arguments are stored in the order given; four parameters are LinearLayouts and three are
     * TextViews, so the compiler does not catch two of them swapped and a wrong order only shows
     * on screen. localFieldCount goes to ViewDataBinding as the number of observable fields the
     * subclass watches.
     */
    protected ViewBindingBase2(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout,
            Button actionButton, LinearLayout buyCardContainer, FrameLayout containerBrandCover,
            LinearLayout soldOutContainer, LinearLayout fixedAmountsContainer,
            CustomSwipeRefreshLayout listingSwipeRefreshLayout, CollapsingToolbarLayout containerToolbar,
            CoordinatorLayout coordinatorLayout, TextView variableAmountLabel, LinearLayout noticeContainer,
            RecyclerView featuredBrandsList, TextToggleButton brandToggleButton, ImageView coverImage,
            MaterialProgressBar brandListingProgressBar, StubRecyclerView listingsRecycler,
            NestedScrollView svInstantConfig, Toolbar toolbar, TextView brandNameText, TextView cashBackLabel,
            EditText variableAmountInput, ConstraintLayout variableAmountContainer) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.actionButton = actionButton;
        this.buyCardContainer = buyCardContainer;
        this.containerBrandCover = containerBrandCover;
        this.soldOutContainer = soldOutContainer;
        this.fixedAmountsContainer = fixedAmountsContainer;
        this.listingSwipeRefreshLayout = listingSwipeRefreshLayout;
        this.containerToolbar = containerToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.variableAmountLabel = variableAmountLabel;
        this.noticeContainer = noticeContainer;
        this.featuredBrandsList = featuredBrandsList;
        this.brandToggleButton = brandToggleButton;
        // giftToggle receives the same toggle as brandToggleButton; no separate view is passed for
        // it, so a listener or checked state set through either name affects that one toggle.
        this.giftToggle = brandToggleButton;
        this.coverImage = coverImage;
        this.brandListingProgressBar = brandListingProgressBar;
        this.listingsRecycler = listingsRecycler;
        // fixedAmountsList is the listings recycler under a second name; an adapter or layout
        // manager set through either field replaces the other's.
        this.fixedAmountsList = listingsRecycler;
        this.svInstantConfig = svInstantConfig;
        this.toolbar = toolbar;
        this.brandNameText = brandNameText;
        this.cashBackLabel = cashBackLabel;
        this.variableAmountInput = variableAmountInput;
        this.variableAmountContainer = variableAmountContainer;
    }

    /**
     * Left to the concrete binding, which decides how the model is stored and when the views are
     * rebound.
     */
    public abstract void setViewModel(ListingViewModel viewModel);
}
