/*
 * Abstract base that holds the views of a brands screen: an app bar with a collapsing toolbar, a
 * brand header with card and icon images and three text lines, and the brands list. The
 * constructor only stores the views it receives and passes the binding component, root and field
 * count to ViewDataBinding. Which views show the card's data is decided by whatever implements
 * setCard.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** Views of the layout activity_user_browse_list and its card variable. */
public abstract class ActivityBrandsBindingBase extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final RelativeLayout containerBrandData;
    public final CollapsingToolbarLayout containerToolbar;
    public final CoordinatorLayout rootLayout;
    public final ImageView cardImage;
    public final ImageView iconImage;
    public final RecyclerView listBrands;
    public final Toolbar toolbar;
    public final TextView descriptionText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Kept for implementations of setCard; nothing in this class reads it.
     */
    protected BrandItem card;

    protected ActivityBrandsBindingBase(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout, RelativeLayout containerBrandData, CollapsingToolbarLayout containerToolbar,
            CoordinatorLayout rootLayout, ImageView cardImage, ImageView iconImage, RecyclerView listBrands,
            Toolbar toolbar, TextView descriptionText, TextView subtitleText, TextView titleText) {
        // localFieldCount is the number of observables an implementation registers; this base
        // registers none of its own.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.containerBrandData = containerBrandData;
        this.containerToolbar = containerToolbar;
        this.rootLayout = rootLayout;
        this.cardImage = cardImage;
        this.iconImage = iconImage;
        this.listBrands = listBrands;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setCard(BrandItem card);
}
