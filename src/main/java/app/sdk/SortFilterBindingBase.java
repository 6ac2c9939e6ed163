/*
 * Abstract data-binding base that holds each header view as a public final field, assigned once in
 * the constructor. It also holds a protected view model slot that subclasses fill through
 * setViewModel. Callers reach the sort toggles, filter strip, scroll view and progress bar through
 * these fields.
 */
package app.sdk;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/** Views of the layout listings_header and its brand listings view model. */
public abstract class SortFilterBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final LinearLayout sortHeaderLayout;
    public final LinearLayout filtersContainer;
    public final HorizontalScrollView sortScrollView;
    public final MaterialProgressBar loadingProgress;
    public final TextView textAddToCart;
    public final TextView headerTextView;
    /**
     * sortCardValue, sortPrice and sortSavings are CheckedTextViews, so each keeps its own checked
     * state.
     */
    public final CheckedTextView sortCardValue;
    public final CheckedTextView sortPrice;
    public final CheckedTextView sortSavings;
    public final View viewDiscountHeaderBreak;
    /**
     * Has no initializer, so it stays null until a subclass stores a model here.
     */
    protected BrandListingsViewModel viewModel;

    protected SortFilterBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout, LinearLayout sortHeaderLayout, LinearLayout filtersContainer,
            HorizontalScrollView sortScrollView, MaterialProgressBar loadingProgress, TextView textAddToCart,
            TextView headerTextView, CheckedTextView sortCardValue, CheckedTextView sortPrice,
            CheckedTextView sortSavings, View viewDiscountHeaderBreak) {
        // Java requires the ViewDataBinding constructor to run before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.sortHeaderLayout = sortHeaderLayout;
        this.filtersContainer = filtersContainer;
        this.sortScrollView = sortScrollView;
        this.loadingProgress = loadingProgress;
        this.textAddToCart = textAddToCart;
        this.headerTextView = headerTextView;
        this.sortCardValue = sortCardValue;
        this.sortPrice = sortPrice;
        this.sortSavings = sortSavings;
        this.viewDiscountHeaderBreak = viewDiscountHeaderBreak;
    }

    /**
     * Each concrete subclass decides how the model reaches the views; this base only declares the
     * method.
     */
    public abstract void setViewModel(BrandListingsViewModel viewModel);
}
