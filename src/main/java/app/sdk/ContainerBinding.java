/*
 * Data-binding base for a layout holding a scroll view, an action button, frame layouts and an
 * included content binding. Subclasses implement setViewModel and keep the bound model in the
 * protected viewModel field.
 */
package app.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final ContentBinding contentBinding;
    public final FrameLayout contentLayout;
    protected ViewModelBase viewModel;
    public final Button actionButton;
    public final ScrollView scrollView;

    /**
     * Views arrive already resolved and are stored as public final fields, so they stay fixed for
     * the binding's lifetime.
     */
    protected ContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, Button actionButton, ScrollView scrollView, FrameLayout contentLayout, ContentBinding contentBinding) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.contentBinding = contentBinding;
    }

    public abstract void setViewModel(ViewModelBase viewModel);

}
