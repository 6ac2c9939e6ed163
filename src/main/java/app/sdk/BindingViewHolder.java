package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView holder of a BindableItem row. */
public class BindingViewHolder<T> extends RecyclerView.ViewHolder {

    private final BindableItem<T> binding;

    public BindingViewHolder(BindableItem<T> binding, View itemView) {
        super(itemView);
        this.binding = binding;
    }

    public BindableItem<T> getBinding() {
        return binding;
    }
}
