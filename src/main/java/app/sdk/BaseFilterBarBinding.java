package app.sdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Views of the layout fragment_brand_filters, which binds no data. */
public abstract class BaseFilterBarBinding extends ViewDataBinding {

    public final LinearLayout containerFiltersList;
    public final RelativeLayout relBottomBar;
    public final TextView txtClear;
    public final TextView txtDone;

    protected BaseFilterBarBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout containerFiltersList, RelativeLayout relBottomBar, TextView txtClear, TextView txtDone) {
        super(bindingComponent, root, localFieldCount);
        this.containerFiltersList = containerFiltersList;
        this.relBottomBar = relBottomBar;
        this.txtClear = txtClear;
        this.txtDone = txtDone;
    }
}
