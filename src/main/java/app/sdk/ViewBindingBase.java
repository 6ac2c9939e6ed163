/*
 * Abstract base of the binding for activity_ump: it holds final references to ten views of the
 * layout, passed in by a subclass constructor, plus a brand page view model field for the subclass
 * to fill. It binds nothing itself; the concrete subclass decides how the model reaches the views.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorronor.andraise.widget.MiniCartView;

/** Views of the layout activity_ump and its brand page view model. */
public abstract class ViewBindingBase extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final ImageButton favoriteBtn;
    public final MiniCartView cardStackView;
    public final CollapsingToolbarLayout toolbarLayout;
    public final ConstraintLayout constraintAppbar;
    public final CoordinatorLayout container;
    public final ImageView ivBanner;
    public final RecyclerView listingRecyclerView;
    public final Toolbar toolbar;
    public final TextView txtHint;
    /**
     * Null until the subclass stores a model through setViewModel.
     */
    protected BrandPageContract mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * watches; each view parameter is stored in the field of the same name.
     */
    protected ViewBindingBase(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout,
            ImageButton favoriteBtn, MiniCartView cardStackView, CollapsingToolbarLayout toolbarLayout,
            ConstraintLayout constraintAppbar, CoordinatorLayout container, ImageView ivBanner,
            RecyclerView listingRecyclerView, Toolbar toolbar, TextView txtHint) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.favoriteBtn = favoriteBtn;
        this.cardStackView = cardStackView;
        this.toolbarLayout = toolbarLayout;
        this.constraintAppbar = constraintAppbar;
        this.container = container;
        this.ivBanner = ivBanner;
        this.listingRecyclerView = listingRecyclerView;
        this.toolbar = toolbar;
        this.txtHint = txtHint;
    }

    /**
     * Left to the concrete binding, which decides how the model is stored and when the views are
     * rebound.
     */
    public abstract void setViewModel(BrandPageContract viewModel);
}
