package app.sdk;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.apiv2.model.BrowseBrandList;
import com.dorronor.andraise.browse.model.Banner;
import com.dorronor.andraise.merchantpage.UMPActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The Explore tab (TabPagerAdapter.TabType.BROWSE), the storefront: the user's storefront banners
 * (BannerAdapter) over the brand lists (favourites first), each a row of BrandsAdapter cards in a
 * HomescreenFeedListView, all loaded by StorefrontViewModel with the user (AppInstance.fetchUser), or
 * for a guest with the marketplace homepage (AppInstance.fetchMarketplaceHomepage).
 * A banner opens its target link; a brand opens its brand page.
 */
public class BrowseFragment extends BaseFragment implements StorefrontNavigator, BannerAdapter.OnBannerClickListener,
        DelimitedAdapter.Listener {
    private StorefrontViewModel viewModel;
    private FragmentHomeScreenBinding binding;
    private BannerAdapter bannerAdapter;
    private final FeedAdapter feedAdapter = new FeedAdapter();
    private int bottomOffset;

    public static BrowseFragment newInstance() {
        return new BrowseFragment();
    }

    @Override
    protected IViewModel createViewModel() {
        viewModel = new StorefrontViewModel(this, AppInstance.getInstance(), BrandRepository.getInstance());
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_screen, container, false);
        binding.setViewModel(viewModel);
        bannerAdapter = new BannerAdapter(getContext(), null, this);
        binding.pagerBanners.setAdapter(bannerAdapter);
        binding.listFeed.setAdapter(feedAdapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.attachView(this);
        viewModel.init();
    }

    @Override
    public void onDestroyView() {
        viewModel.cancelAllCurrentCalls();
        super.onDestroyView();
    }

    /**
     * Space in px left free at the bottom of the page for the FAB menu and the mini cart: TabActivity
     * passes the FAB spacing plus the cart's height while the cart shows. It is the feed's footer.
     */
    public void setIndex(int offset) {
        bottomOffset = offset;
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBanners(List<Banner> banners) {
        bannerAdapter.setBanners(banners);
    }

    @Override
    public void showBrowseBrandLists(List<BrowseBrandList> lists, boolean updatedSavings) {
        feedAdapter.lists = lists;
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    public void openTarget(String target) {
        if (target != null) {
            DeepLinkManager.handleDeepLink(requireActivity(), new DeepLink(target), Uri.parse(target), false);
        }
    }

    @Override
    public void onBannerClick(Banner banner, int position) {
        viewModel.onBannerClick(banner, position);
    }

    @Override
    public void onBrandClicked(String source, Brand brand, int position) {
        viewModel.logBrandSelection(source, brand, position);
        UMPActivity.start(requireContext(), brand.getId(false), brand.getName());
    }

    /** The brand lists, one view each: the list's name over its brand cards. */
    private class FeedAdapter extends DelimitedAdapter {
        private List<BrowseBrandList> lists = new ArrayList<>();

        @Override
        public int getFooterHeight() {
            return bottomOffset;
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BrowseBrandList list = lists.get(position);
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_homescreen_feed_module, parent, false);
            ((TextView) view.findViewById(R.id.txt_feed_title)).setText(list.getName());
            BrandsAdapter adapter = new BrandsAdapter(new BrandsAdapter.Config.Builder().setContext(parent.getContext())
                    .setBrands(list.getBrands()).setListener(BrowseFragment.this).build());
            adapter.setSource(list.getName());
            RecyclerView brands = view.findViewById(R.id.list_feed_brands);
            brands.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            brands.setAdapter(adapter);
            return view;
        }
    }
}
