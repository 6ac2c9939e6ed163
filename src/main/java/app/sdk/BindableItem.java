package app.sdk;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * One row of a list adapter (DataBindingAdapter, BaseListAdapter): its layout, the view it is
 * attached to once, and the item it shows, rebound as rows are reused.
 */
public interface BindableItem<T> {

    int getLayoutId();

    /** Called once with the row's inflated layout. */
    void attachView(View view);

    void bind(T item);

    /** The row's data binding, null for rows without one. */
    ViewDataBinding getBinding();
}
