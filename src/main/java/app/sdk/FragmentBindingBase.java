/*
 * Abstract base that holds a frame container and a toolbar, both handed in by a subclass's
 * constructor, along with the root and local field count it passes on to ViewDataBinding.
 */
package app.sdk;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Views of the layout activity_brand_tips_terms, which binds no data. */
public abstract class FragmentBindingBase extends ViewDataBinding {

    public final FrameLayout fragmentContainer;
    public final Toolbar toolbar;

    protected FragmentBindingBase(Object bindingComponent, View root, int localFieldCount,
            FrameLayout fragmentContainer, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }
}
