/*
 * Shows explore-page brands through LoadingAdapter, which gets a row factory, the brand list and a
 * click callback. Each row is a BrandRow that looks up its four views in attachView and fills them
 * in bind. The showIcons flag decides both whether the icon view is shown and whether an image is
 * loaded into it.
 */
package app.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Brand;

import java.util.List;

/**
 * Brands of an explore page (icon, name, savings and annotation), with a loading row while the
 * next page loads. Without showIcons the icon is hidden.
 */
public class BrandAdapter extends LoadingAdapter<Brand> {

    public interface BrandClickListener {
        void onBrandClicked(BindingViewHolder viewHolder);
    }

    static class BrandRow implements BindableItem<Brand> {
        private final boolean showIcons;
        private ImageView icon;
        private TextView name;
        private TextView savings;
        private TextView annotation;

        BrandRow(boolean showIcons) {
            this.showIcons = showIcons;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_explore_brand;
        }

        @Override
        public void attachView(View view) {
            icon = view.findViewById(R.id.img_explore_brand);
            name = view.findViewById(R.id.txt_explore_brand_name);
            savings = view.findViewById(R.id.txt_explore_brand_savings);
            annotation = view.findViewById(R.id.txt_explore_brand_annotation);
            // The icon's visibility is set once per attached view, so bind never has to toggle it.
            icon.setVisibility(showIcons ? View.VISIBLE : View.GONE);
        }

        @Override
        public void bind(Brand brand) {
            // Skipped when icons are hidden, so no image load starts for a view that is gone.
            if (showIcons) {
                ImageBindings.loadImage(icon, brand.getIconUrl(), UiHelper.brandToMap(brand));
            }
            name.setText(brand.getName());
            savings.setText(brand.getSavingsLabel());
            annotation.setText(brand.getAnnotationLabel());
        }

        @Override
        public ViewDataBinding getBinding() {
            // The row sets its views directly after finding them by id, so it has no binding to
            // hand out.
            return null;
        }
    }

    public BrandAdapter(Context context, List<Brand> brands, BrandClickListener listener, boolean showIcons) {
        // Every view type gets the same kind of BrandRow, and the listener's onBrandClicked is
        // passed on as a method reference.
        super(context, viewType -> new BrandRow(showIcons), brands, listener::onBrandClicked);
    }
}
