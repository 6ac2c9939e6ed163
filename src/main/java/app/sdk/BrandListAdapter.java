/*
 * Binds a list of Brand items to rows through the data-binding adapter base. An item factory
 * creates one BrandItemViewModel per position, carrying the adapter's click listener and icon
 * flag. bind supplies the Brand, and attachView links the row's binding to the view model and the
 * listener. The view model exposes brand fields as getters for the layout, so bind must run before
 * any of them is read.
 */
package app.sdk;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Brand;

import java.util.HashMap;
import java.util.List;

public class BrandListAdapter extends DataBindingAdapter<Brand> {
    public interface BrandClickListener extends DataBindingAdapter.OnItemClickListener {
        void onBrandClick(BrandItemViewModel itemViewModel);
    }

    /**
     * This is static and holds the value passed to the most recently constructed adapter. Item view
     * models keep their own copy of the value.
     */
    private static boolean sShowIcons;

    public static class BrandItemViewModel extends androidx.databinding.BaseObservable implements BindableItem<Brand> {
        private BrandClickListener clickListener;
        private Brand brand;
        private ItemBrowseListBrandBinding binding;
        /**
         * Read from the static value at construction; the adapter's factory overwrites it right
         * after, so only view models built elsewhere keep this default.
         */
        private boolean showIcons = sShowIcons;

        /**
         * Builds a raw map of the brand color and the first character of its name; an empty name
         * makes charAt(0) throw.
         */
        public HashMap getLabelMap() {
            HashMap map = new HashMap<>();

            map.put("color",brand.getColor());
            map.put("name",String.valueOf(brand.getName().charAt(0)));

            return map;
        }

        public BrandItemViewModel(BrandClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void bind(Brand item) {
            this.brand = item;
        }

        @Override
        public void attachView(View view) {
            // Expects a view inflated from getLayoutId's layout; getBinding returns null until
            // this has run.
            this.binding = ItemBrowseListBrandBinding.bind(view);
            this.binding.setViewModel(this);
            this.binding.setListener(clickListener);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_browse_list_brand;
        }

        @Override
        public ViewDataBinding getBinding() {
            return binding;
        }

        public String getBrandName() {
            return brand.getName();
        }

        public String getIconUrl() {
            return brand.getIconUrl();
        }

        public String getSavingsLabel() {
            return brand.getSavingsLabel();
        }

        public String getAnnotationLabel() {
            return brand.getAnnotationLabel();
        }

        public Brand getBrand() {
            return brand;
        }

        public boolean isShowIcons() {
            return showIcons;
        }
    }

    public BrandListAdapter(final Context cx, final List items, final BrandListAdapter.BrandClickListener clickListener, final boolean showIcons) {
        super(cx, new ItemFactory<Brand>() {
            @Override
            public BindableItem<Brand> createItem(int position) {
                BrandItemViewModel itemViewModel = new BrandItemViewModel(clickListener);
                itemViewModel.showIcons = showIcons;
                return itemViewModel;
            }
        }, items, clickListener);

        // This is set after the super call; items of this adapter take showIcons directly.
        sShowIcons = showIcons;
    }
}
