/*
 * Data binding base that keeps an address container and an AllGridView as public final fields and
 * passes the remaining arguments to ViewDataBinding.
 */
package app.sdk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.widget.viewgroup.AllGridView;

public abstract class GridViewDataBinding extends ViewDataBinding {
	public final LinearLayout addressContainer;
	public final AllGridView gridView;

	protected GridViewDataBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout addressContainer, AllGridView gridView) {
		super(bindingComponent, root, localFieldCount);
		this.addressContainer = addressContainer;
		this.gridView = gridView;
	}
}
