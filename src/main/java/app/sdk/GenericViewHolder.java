/*
 * Abstract RecyclerView view holder, typed by T, that only hands its item view to the base class.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GenericViewHolder<T> extends RecyclerView.ViewHolder {

    public GenericViewHolder(View itemView) {
        super(itemView);
    }

}
