/*
 * Adds no fields or behaviour: the constructor passes the binding component, root view, field
 * count and five child views straight to ItemBrowseListBrandBinding, in the same order.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** Second name of {@link ItemBrowseListBrandBinding}. */
public abstract class BrandCardItemBindingBase extends ItemBrowseListBrandBinding {

    protected BrandCardItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageButton moreOptionsButton, CardView ivBrandIcon, TextView savingsLabelText, TextView brandNameText,
            TextView annotationLabelText) {
        super(bindingComponent, root, localFieldCount, moreOptionsButton, ivBrandIcon, savingsLabelText, brandNameText,
                annotationLabelText);
    }
}
