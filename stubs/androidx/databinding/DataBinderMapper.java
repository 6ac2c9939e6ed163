// Stand-in for DataBinderMapper of the androidx.databinding runtime (databinding-runtime), which the
// package registry does not serve. Only the members the app's mapper overrides are here.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id and its inflated root(s) to a new binding, or null for a layout it does not
 * know. DataBindingUtil asks the app's mapper and then its dependencies.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The mappers of the libraries this one builds on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
