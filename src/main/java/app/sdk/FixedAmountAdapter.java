/*
 * Lists an instant config's denominations as rows that can be tapped. Each row's root view is the
 * TextView that shows the formatted amount, and a tap reports that row's cents to the listener.
 * The list starts from the config's fixed parameters, and setItems replaces it and redraws.
 */
package app.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.instant.model.InstantConfig;

import java.util.ArrayList;
import java.util.List;

/** The fixed amounts (cents) of an instant config, e.g. 2500 shown as "$25.00"; a tap picks one. */
public class FixedAmountAdapter extends RecyclerView.Adapter<FixedAmountAdapter.AmountHolder> {

    public interface Listener {
        void onFixedAmountSelected(int cents);
    }

    static class AmountHolder extends RecyclerView.ViewHolder {
        AmountHolder(View view) {
            super(view);
        }
    }

    private final LayoutInflater inflater;
    private final Listener listener;
    private List<Integer> denominations;

    public FixedAmountAdapter(Context context, InstantConfig config, Listener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // A config without fixed parameters gives an empty list rather than null.
        this.denominations = config.getFixedParams() == null ? new ArrayList<>() : config.getFixedParams().getDenominations();
    }

    public void setItems(List<Integer> denominations) {
        this.denominations = denominations;
        notifyDataSetChanged();
    }

    @Override
    public AmountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AmountHolder(inflater.inflate(R.layout.item_fixed_denom, parent, false));
    }

    @Override
    public void onBindViewHolder(AmountHolder holder, int position) {
        // Elements must not be null, because unboxing to int would throw.
        int cents = denominations.get(position);
        ((TextView) holder.itemView).setText(StringUtils3.formatAmount(cents));
        holder.itemView.setOnClickListener(v -> listener.onFixedAmountSelected(cents));
    }

    @Override
    public long getItemId(int position) {
        // The amount itself is the id, so duplicate amounts share an id. RecyclerView uses these
        // ids only when stable ids are turned on.
        return denominations.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list passed to setItems counts as empty.
        return denominations == null ? 0 : denominations.size();
    }
}
