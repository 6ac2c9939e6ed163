/*
 * A RecyclerView adapter over a list of instant configs. Each row is inflated from the layout the
 * caller passes in, which must contain the featured brand icon and name ids. Binding a row fills
 * in the name, loads or clears the icon, and sends a tap to the listener with that row's config.
 * setItems replaces the list and redraws every row.
 */
package app.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.instant.model.InstantConfig;

import java.util.List;

/** Featured brands of an instant config: icon and brand name; a tap selects one. */
public class FeaturedBrandAdapter extends RecyclerView.Adapter<FeaturedBrandAdapter.BrandHolder> {

    public interface OnBrandClickListener {
        void onBrandSelected(InstantConfig selected);
    }

    static class BrandHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        BrandHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.img_featured_brand);
            name = view.findViewById(R.id.txt_featured_brand_name);
        }
    }

    private final Context context;
    private final int layoutRes;
    private final OnBrandClickListener listener;
    /**
     * May be null, in which case the item count is zero.
     */
    private List<InstantConfig> configs;

    public FeaturedBrandAdapter(Context context, int layoutRes, List<InstantConfig> configs, OnBrandClickListener listener) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.configs = configs;
        this.listener = listener;
    }

    public void setItems(List<InstantConfig> configs) {
        this.configs = configs;
        notifyDataSetChanged();
    }

    @Override
    public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets its layout params, but does not attach it,
        // because RecyclerView attaches rows itself.
        return new BrandHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandHolder holder, int position) {
        InstantConfig config = configs.get(position);
        holder.name.setText(config.getBrandName());
        // Clearing the icon when there is no URL stops a recycled row from showing the image of
        // the brand it showed before.
        if (config.getIconUrl() != null) ImageLoader.with(context).load(config.getIconUrl()).into(holder.icon);
        else ImageLoader.with(context).clear(holder.icon);
        // Each bind sets a new listener that captures this position's config, replacing the
        // listener from the row's earlier use.
        holder.itemView.setOnClickListener(v -> listener.onBrandSelected(config));
    }

    @Override
    public long getItemId(int position) {
        // Uses the config's numeric id as the item id. RecyclerView uses these ids only when
        // stable ids are turned on with setHasStableIds(true).
        return configs.get(position).getIdAsLong();
    }

    @Override
    public int getItemCount() {
        return configs == null ? 0 : configs.size();
    }
}
