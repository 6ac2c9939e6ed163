/*
 * Shows instant search results in one RecyclerView. An empty query lists the host activity's
 * search history; typed text asks InstantSearchViewModel to search, and the view model calls back
 * showBrands with matching brands. The list switches between a history adapter and a brand adapter
 * and keeps at most one divider decoration, removed before each switch. Item taps go to the view
 * model. The host must be a SearchActivity, which supplies history, query text and hints.
 */
package app.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.BrandSearchIndex;
import com.dorronor.andraise.explore.ExploreActivity;
import com.dorronor.andraise.instant.InstantConfigDetailsActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.searchcards.SearchActivity;
import com.dorronor.andraise.searchcards.model.DealsSearchItem;
import com.dorronor.andraise.searchcards.model.HistorySearchItem;
import com.dorronor.andraise.searchcards.model.SearchItem;
import com.dorronor.andraise.tracking.model.ScreenEvent;

import java.util.LinkedList;
import java.util.List;

public class SearchResultsFragment extends BaseSearchFragment implements InstantSearchContract.Listener {

    private FragmentRaiseInstantResultBinding binding;
    private InstantSearchViewModel viewModel;
    private SearchItemAdapter searchAdapter;
    private BrandSearchAdapter brandAdapter;
    private ListDividerDecoration divider;
    /**
     * A tap on a history row passes its title to the view model. Any other item is logged for
     * debugging and cast to DealsSearchItem, so the list is expected to hold only these two kinds.
     */
    private DataBindingAdapter.OnItemClickListener historyClickListener = new DataBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BindingViewHolder holder) {
            int position = holder.getAdapterPosition();
            SearchItem item = (SearchItem) searchAdapter.getItem(position);
            // Compares simple class names rather than using instanceof, so a subclass of
            // HistorySearchItem takes the deals branch.
            if (item.getClass().getSimpleName().equals(HistorySearchItem.class.getSimpleName())) {
                viewModel.onHistoryItemClicked(item.getTitle(), position);
            } else {
                ToastUtils.debug("Developer, you need to implement instance of " + item.getClass().getSimpleName(), false);
                viewModel.onDealsItemClicked((DealsSearchItem) item, position);
            }
        }
    };

    private DataBindingAdapter.OnItemClickListener brandClickListener = new DataBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BindingViewHolder holder) {
            int position = holder.getAdapterPosition();
            BrandSearchIndex item = (BrandSearchIndex) brandAdapter.getItem(position);
            viewModel.onBrandClicked(item, position);
        }
    };

    /**
     * Returns early when the fragment is detached, because the history comes from the host
     * activity.
     */
    private void refreshResults() {
        if (getActivity() == null) {
            return;
        }
        LinkedList<SearchItem> historySearchItemsList = ((SearchActivity) getActivity()).getInstantHistoryItems(getActivity());
        int historyCount = ((SearchActivity) getActivity()).getInstantHistoryCount(getActivity());
        // The history adapter is built once and then refilled on later refreshes.
        if (searchAdapter == null) {
            searchAdapter = new SearchItemAdapter(getActivity(), historySearchItemsList, historyClickListener);
        } else {
            searchAdapter.setItems(historySearchItemsList);
            searchAdapter.notifyDataSetChanged();
        }
        // The previous divider is removed first so that decorations do not pile up across
        // refreshes.
        if (divider != null) {
            binding.resultsList.removeItemDecoration(divider);
        }
        if (historyCount > 0) {
            // The divider receives historyCount - 1 as its last item position; with 3 history
            // entries it gets 2.
            divider = new ListDividerDecoration(getContext(), R.drawable.list_divider_1dp, historyCount - 1);
            binding.resultsList.addItemDecoration(divider);
        }
        binding.emptyView.setVisibility(View.GONE);
        // Setting the adapter again switches the list back from the brand adapter if that adapter
        // was showing.
        binding.resultsList.setAdapter(searchAdapter);
        binding.resultsList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void applySearchQuery(String query) {
        super.applySearchQuery(query);
        // Non-empty text starts a search whose results arrive through showBrands, while null or
        // empty text shows the history instead.
        if (!StringUtils.isNullOrEmpty(query)) {
            viewModel.search(query);
        } else {
            refreshResults();
        }
    }

    @Override
    public void showBrands(List<BrandSearchIndex> brands) {
        if (getActivity() == null) {
            return;
        }
        // Brand results carry no divider, so any divider left from the history view is dropped.
        if (divider != null) {
            binding.resultsList.removeItemDecoration(divider);
        }
        // The empty view appears only when the search returned no brands.
        if (brands.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        if (brandAdapter == null) {
            brandAdapter = new BrandSearchAdapter(getActivity(), brands, brandClickListener);
        } else {
            brandAdapter.setItems(brands);
        }
        binding.resultsList.setAdapter(brandAdapter);
    }

    @Override
    public void onSearchSubmitted(String query) {
        applySearchQuery(query);
        ((SearchActivity) getActivity()).setQueryText(query);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // This setup can run here because onCreateView has already inflated the binding.
        binding.resultsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.resultsList.setHasFixedSize(false);
        binding.setViewModel(viewModel);
        binding.emptyView.setVisibility(View.GONE);
        // The view model is initialised before the first refresh fills the list with history.
        viewModel.init();
        refreshResults();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_raise_instant_result, container, false);
        return binding.getRoot();
    }

    @Override
    public void onInstantClicked(String instantName, String historyKey) {
        ToastUtils.debug(instantName + " was clicked", false);
        SearchActivity activity = (SearchActivity) getActivity();
        // The clicked entry's key is saved to the host's history before the details screen opens.
        activity.saveInstantSearchHistory(activity, historyKey);
        InstantConfigDetailsActivity.start(getContext(), instantName);
    }

    public static SearchResultsFragment newInstance() {
        return new SearchResultsFragment();
    }

    @Override
    protected IViewModel createViewModel() {
        // The view model is also kept in a field because the click listeners and search calls use
        // it directly.
        viewModel = new InstantSearchViewModel(this);
        return viewModel;
    }

    @Override
    public void onSuggestionClicked(String suggestion) {
        ((SearchActivity) getActivity()).updateHintText(suggestion);
    }

    @Override
    public void onExploreClicked(String name) {
        ExploreActivity.start(getActivity(), name);
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        // This screen is not reported to screen tracking.
        return ScreenEvent.NOT_TRACKED;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class ListDividerDecoration extends DividerDecoration {
        ListDividerDecoration(Context context, int drawableResId, int lastItemPosition) {
            super(context, drawableResId, lastItemPosition);
        }
    }
}
