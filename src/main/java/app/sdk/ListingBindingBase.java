/*
 * Abstract data-binding base holding a buy button and two frame layouts handed in by a subclass
 * constructor, plus a protected view state field that subclasses set through setViewModel.
 */
package app.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ListingBindingBase extends ViewDataBinding
{
    public final Button buyCardButton;

    public final FrameLayout containerLayout;

    public final FrameLayout listingContainer;

    protected ListingViewState viewModel;

    protected ListingBindingBase(Object component, View view, int count, Button view1, FrameLayout layout1, FrameLayout layout2)
    {
        super(component, view, count);
        buyCardButton = view1;
        containerLayout = layout1;
        listingContainer = layout2;
    }

    public abstract void setViewModel(ListingViewState viewModel);
}
