/*
 * Lists BrandSearchIndex items through the shared data-binding adapter, using the
 * view_instant_result_cell layout for every row. The factory handed to the base adapter builds a
 * BrandSearchCell, which stores its item in bind and wires its binding and click handling in
 * attachView. It then exposes the brand's name, icon URL and a trimmed savings label as getters.
 */
package app.sdk;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.BrandSearchIndex;

import java.util.HashMap;
import java.util.List;

public class BrandSearchAdapter extends DataBindingAdapter<BrandSearchIndex> {

    public BrandSearchAdapter(final Context context,
                              List<BrandSearchIndex> data,
                              final DataBindingAdapter.OnItemClickListener listener) {

        super(context, new ItemFactory<BrandSearchIndex>() {

            @Override
            public BindableItem<BrandSearchIndex> createItem(int position) {
                // The position is ignored and each call returns a new cell, so rows never share
                // cell state.
                return new BrandSearchCell(context);
            }

        }, data, listener);
    }

    public static class BrandSearchCell extends BaseObservable implements BindableItem<BrandSearchIndex>, View.OnClickListener {

        private Context context;
        private InstantResultCellBinding binding;
        private BrandSearchIndex brand;

        public BrandSearchCell(Context context) {
            this.context = context;
        }

        @Override
        public int getLayoutId() {
            return R.layout.view_instant_result_cell;
        }

        @Override
        public void bind(BrandSearchIndex item) {
            // Only stores the item; the getters below read it and fail with a null pointer if
            // called before bind.
            this.brand = item;
        }

        @Override
        public void attachView(View view) {
            binding = InstantResultCellBinding.bind(view);
            // Sets this cell as the binding's cell variable and as the root layout's click
            // handler; getBinding returns null until this has run.
            binding.setCell(this);

            binding.cellLayout.setOnClickListener(this);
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

        public String getSavingsText () {

            String savings = brand.getBrandMeta().getSavingsLabel();

            // Keeps the text after the first pipe, so "Air | 5% Cash Back" becomes " 5% Cash Back"
            // with its leading space. A label without a pipe survives only if it contains "Cash
            // Back"; anything else, including null, becomes an empty string.
            if (savings != null && savings.contains("|")) {
                savings = savings.substring(savings.indexOf("|") + 1);
            } else if (savings == null || !savings.contains("Cash Back")) {
                savings = "";
            }

            return savings;
        }

        @Override
        public void onClick(View v) {
            ToastUtils.info(" onClick");
        }

        public HashMap getTrackingParams() {
            return new HashMap();
        }

    }

}
