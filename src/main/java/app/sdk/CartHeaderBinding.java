package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/**
 * Views of the collapsed cart header (layout view_cart_collapsed): the stacked card images, the
 * card count, the savings and the button that lists all cards.
 */
public abstract class CartHeaderBinding extends ViewDataBinding {
    public final View collapseButton;
    public final FrameLayout cardImagesContainer;
    public final TextView numCardsText;
    public final TextView totalSavingsText;

    protected CartHeaderBinding(Object bindingComponent, View root, int localFieldCount, View collapseButton,
            FrameLayout cardImagesContainer, TextView numCardsText, TextView totalSavingsText) {
        super(bindingComponent, root, localFieldCount);
        this.collapseButton = collapseButton;
        this.cardImagesContainer = cardImagesContainer;
        this.numCardsText = numCardsText;
        this.totalSavingsText = totalSavingsText;
    }

    public static CartHeaderBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_cart_collapsed, null, false);
    }
}
