/*
 * Base CursorAdapter that inflates one layout resource for both list rows and drop-down rows,
 * leaving data binding to subclasses.
 */
package app.sdk;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CursorLayoutAdapter extends androidx.cursoradapter.widget.CursorAdapter {
	private int itemLayoutRes;
	private int dropDownLayoutRes;
	private LayoutInflater inflater;

	@Deprecated
	public CursorLayoutAdapter(Context context, int itemLayout, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);

		this.itemLayoutRes = itemLayout;
		// Drop-down rows start with the same layout as normal rows.
		this.dropDownLayoutRes = itemLayout;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// attachToRoot is false, so the view is returned unattached and the list adds it to the
		// parent itself.
		return inflater.inflate(itemLayoutRes, parent, false);
	}

	@Override
	public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
		return inflater.inflate(dropDownLayoutRes, parent, false);
	}
}
