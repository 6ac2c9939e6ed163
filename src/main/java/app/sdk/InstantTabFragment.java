package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.instant.InstantConfigDetailsActivity;
import com.dorronor.andraise.instant.model.InstantBanner;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.instant.model.InstantList;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

import java.util.List;

/**
 * The Exact Pay tab (TabPagerAdapter.TabType.INSTANT). TabPagerAdapter knows it as InstantFragment.
 * InstantCheckoutViewModel loads the instant homepage; each of its lists shows under its name as
 * a list of instant configs, and a tap on one opens its details.
 */
public class InstantTabFragment extends BaseFragment implements InstantOrderViewModel.InstantOrderView {
    private FragmentInstantBinding binding;
    private InstantCheckoutViewModel viewModel;

    public static InstantTabFragment newInstance() {
        return new InstantTabFragment();
    }

    @Override
    protected IViewModel createViewModel() {
        viewModel = new InstantCheckoutViewModel(this, RaisePayInstantManager.getInstance());
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_instant, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    /** Shows the homepage's instant lists, given by id, in order; ids not in the stored homepage are skipped. */
    @Override
    public void showSuggestions(List<String> listIds) {
        binding.instantLists.removeAllViews();
        for (String id : listIds) {
            InstantList list = RaisePayInstantManager.getInstance().findInstantList(id);
            if (list == null) {
                continue;
            }
            FragmentInstantConfigListBinding listBinding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.fragment_instant_config_list, binding.instantLists, true);
            listBinding.listTitle.setText(list.getName());
            listBinding.configList.setLayoutManager(new LinearLayoutManager(getContext()));
            listBinding.configList.setAdapter(new DataBindingAdapter<>(getContext(), viewType -> new ConfigItem(),
                    list.getConfigs(), holder -> InstantConfigDetailsActivity.start(requireContext(),
                            ((ConfigItem) holder.getBinding()).config.getId(false))));
        }
    }

    /** Banners belong in binding.bannerPager through BannerPagerAdapter; until it is wired the pager stays hidden. */
    @Override
    public void showBanners(List<InstantBanner> banners) {
    }

    /** The order's redemption is opened by the checkout screen that placed it. */
    @Override
    public void showOrder(InstantOrder instantOrder, String currency) {
    }

    @Override
    public void closeView(View view) {
        ((BaseActivity) requireActivity()).closeView(view);
    }

    @Override
    public void showMessage(String header, String body) {
        showMessage(header == null ? body : header + "\n" + body);
    }

    /** A row of item_instant_config showing one config. */
    private static class ConfigItem implements BindableItem<InstantConfig> {
        private ItemInstantConfigBinding itemBinding;
        private InstantConfig config;

        @Override
        public int getLayoutId() {
            return R.layout.item_instant_config;
        }

        @Override
        public void attachView(View view) {
            itemBinding = ItemInstantConfigBinding.bind(view);
        }

        @Override
        public void bind(InstantConfig item) {
            config = item;
            itemBinding.setModel(new BrandModel(item));
        }

        @Override
        public ViewDataBinding getBinding() {
            return itemBinding;
        }
    }
}
