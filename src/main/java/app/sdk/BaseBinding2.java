/*
 * Holds the six views of the line-item layout in public final fields that the constructor sets
 * once, and leaves setViewModel abstract. The protected viewModel field is there for a subclass to
 * keep the model in.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/** Views of the layout view_instant_checkout_gifting_detail_line_item and its item view model. */
public abstract class BaseBinding2 extends ViewDataBinding {

    public final ConstraintLayout container;
    public final ImageView imageView;
    public final Guideline guideline2;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    protected ItemViewModel viewModel;

    protected BaseBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container,
            ImageView imageView, Guideline guideline2, TextView titleView, TextView subtitleView, TextView detailView) {
        // ViewDataBinding is constructed first with the binding component, the root view and the
        // number of observed local fields; the view references are stored only afterwards.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.guideline2 = guideline2;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public abstract void setViewModel(ItemViewModel viewModel);
}
