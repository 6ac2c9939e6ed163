/*
 * Shows a scrolling list of brands for one explore page. newInstance stores the page as JSON in
 * the fragment arguments, and onCreate reads it back. The view model comes from createViewModel
 * and is reused in onActivityCreated. That method binds the view model, adds infinite scrolling,
 * builds the adapter and layout manager, then calls init. The view model reports back through
 * setLoading and showBrands, and a brand tap opens the merchant page.
 */
package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.explore.model.ExplorePage;
import com.dorronor.andraise.merchantpage.UMPActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.util.RRVLayoutManager;

import java.io.IOException;
import java.util.List;

public class ExploreBrandFragment extends BaseFragment
        implements BrandListView, BrandAdapter.BrandClickListener {

    private ExploreListBinding binding;
    private BrandListViewModel2 viewModel;
    private BrandAdapter brandAdapter;

    private ExplorePage explorePage;

    public ExploreBrandFragment() {
    }

    public static ExploreBrandFragment newInstance(ExplorePage explorePage) {
        Bundle args = new Bundle();
        try {
            // On a serialization failure the trace is printed and the fragment is still returned,
            // but without this key.
            args.putString("EXTRA_EXPLORE_BRAND",
                    new ObjectMapper().writeValueAsString(explorePage));
        }
        catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        ExploreBrandFragment f = new ExploreBrandFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The arguments must exist, so the fragment has to be built via newInstance. A parse
            // failure leaves explorePage null.
            String extra = getArguments()
                    .getString("EXTRA_EXPLORE_BRAND");
            ObjectMapper m = new ObjectMapper();
            explorePage = m.readValue(extra, ExplorePage.class);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // inflate the layout using the binding

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_explore_list, container, false);

        // The root is inflated with attachToRoot false, so the fragment manager adds it to the
        // container.
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // bind the view model
        binding.setViewModel(viewModel);

        binding.recyclerView.addOnScrollListener(new InfiniteScrollListener(viewModel));
        // The view model needs the page before its init call below.
        viewModel.setExplorePage(explorePage);

        // Only the TRENDING page passes true as the adapter's last argument. The adapter starts
        // with no items until showBrands supplies them.
        if (explorePage == ExplorePage.TRENDING) {
            brandAdapter = new BrandAdapter(getActivity(), null, this, true);
        }
        else {
            brandAdapter = new BrandAdapter(getActivity(), null, this, false);
        }

        final LinearLayoutManager llm = new RRVLayoutManager(getActivity());
        // When the RecyclerView detaches, its children go to the shared recycled pool instead of
        // being kept.
        llm.setRecycleChildrenOnDetach(true);
        binding.recyclerView.setLayoutManager(llm);
        // init comes after the adapter and layout manager are attached, so results from it have a
        // list to land in.
        binding.recyclerView.setAdapter(brandAdapter);

        // init the view model
        viewModel.init();
    }

    @Override
    protected IViewModel createViewModel() {
        // The reference is kept because onActivityCreated dereferences viewModel, so this must
        // have run before then.
        viewModel = new BrandListViewModel2(this);
        return viewModel;
    }


    // BrandListView interface
    @Override
    public void setLoading(boolean loading) {
        // The adapter update is queued on the RecyclerView and runs on the main thread, after any
        // layout pass in progress.
        binding.recyclerView.post(() ->
                setRefreshing(loading));
    }

    @Override
    public void showBrands(List<Brand> brands) {
        // The whole list is redrawn, with no per-item change notifications.
        brandAdapter.setItems(brands);
        brandAdapter.notifyDataSetChanged();
    }

    private void setRefreshing(boolean refreshing) {
        // A loading callback can arrive before onActivityCreated creates the adapter.
        if (brandAdapter != null) {
            brandAdapter.setLoading(refreshing);
        }
    }

    // BrandAdapter.BrandClickListener interface
    @Override
    public void onBrandClicked(BindingViewHolder viewHolder) {
        // The brand is looked up by the holder's current adapter position.
        Brand brand = brandAdapter.getItem(viewHolder.getAdapterPosition());
        ToastUtils.show("clicked " + brand.getName(), false);
        UMPActivity.start(getContext(), brand.getId(false), brand.getName());
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        // This screen reports no screen-view event.
        return ScreenEvent.NOT_TRACKED;
    }
}
