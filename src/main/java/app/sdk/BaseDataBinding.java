/*
 * Abstract ViewDataBinding subclass whose sole constructor forwards component, root view and local
 * field count unchanged.
 */
package app.sdk;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for data bindings.
 */

public abstract class BaseDataBinding extends ViewDataBinding {

	protected BaseDataBinding(final Object bindingComponent, final View root, final int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
