/*
 * Shows search suggestions while the query is empty and matching brands once there is a query.
 * applySearchQuery may arrive before the view exists; it then stores the query and does nothing
 * else, and onCreateView shows suggestions. Each new query disposes the previous request, so only
 * the latest response reaches the list, and onDestroyView disposes it too. Tapping a brand saves
 * the current query as a recent search and opens that brand's page.
 */
package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.BrandSearchIndex;
import com.dorronor.andraise.explore.ExploreActivity;
import com.dorronor.andraise.merchantpage.UMPActivity;
import com.dorronor.andraise.searchcards.SearchActivity;
import com.dorronor.andraise.searchcards.model.HistorySearchItem;
import com.dorronor.andraise.searchcards.model.SearchItem;

import io.reactivex.disposables.Disposable;

/**
 * The deals page of the search screen. An empty query lists past searches and the explore entries
 * (trending, top deals); a query lists the matching brands, and a brand opens its brand page.
 */
public class DealsFragment extends BaseSearchFragment {

    /**
     * Resolved once, when the fragment is constructed.
     */
    private final SearchApi searchApi = ServiceLocator.getInstance().create(SearchApi.class);
    private RecyclerView resultsList;
    private View emptyView;
    private SearchItemAdapter searchAdapter;
    private BrandSearchAdapter brandAdapter;
    /**
     * The brand search in flight, if any.
     */
    private Disposable search;
    /**
     * The latest query; read when a brand is tapped, not when the list was built.
     */
    private String query;

    public static DealsFragment newInstance() {
        return new DealsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_raise_deals_result, container, false);
        resultsList = view.findViewById(R.id.results_list);
        emptyView = view.findViewById(R.id.empty_view);
        resultsList.setLayoutManager(new LinearLayoutManager(getContext()));
        showSuggestions();
        return view;
    }

    @Override
    public void applySearchQuery(String query) {
        super.applySearchQuery(query);
        this.query = query;
        // resultsList is null only before onCreateView, so no search can run yet.
        if (resultsList == null) {
            return;
        }
        // Disposing first means a slow answer to an earlier query can no longer replace the newer
        // one.
        if (search != null) {
            search.dispose();
        }
        // Null or empty returns to suggestions instead of sending an empty search.
        if (StringUtils.isNullOrEmpty(query)) {
            showSuggestions();
            return;
        }
        // Runs the request on a background scheduler and delivers both results and errors on the
        // main thread, where the views may be touched.
        search = searchApi.searchBrands(query, false)
                .subscribeOn(AppSchedulers.background())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(document -> showBrands(document.get()), this::showHttpError);
    }

    private void showSuggestions() {
        // The host must be a SearchActivity, or this cast throws.
        SearchActivity activity = (SearchActivity) requireActivity();
        emptyView.setVisibility(View.GONE);
        // A new adapter is built on each call from the activity's current items; the click lambda
        // reads the searchAdapter field at tap time.
        searchAdapter = new SearchItemAdapter(activity, activity.getAllSearchItems(activity), holder -> {
            SearchItem item = searchAdapter.getItem(holder.getAdapterPosition());
            // A history item puts its title back into the query text; any other item opens the
            // explore screen for its target.
            if (item instanceof HistorySearchItem) {
                activity.setQueryText(item.getTitle());
            } else {
                ExploreActivity.start(activity, item.getTarget());
            }
        });
        resultsList.setAdapter(searchAdapter);
    }

    private void showBrands(java.util.List<BrandSearchIndex> brands) {
        // The brand adapter replaces the list even when it is empty, so the empty view shows over
        // an empty list.
        emptyView.setVisibility(brands.isEmpty() ? View.VISIBLE : View.GONE);
        brandAdapter = new BrandSearchAdapter(requireActivity(), brands, holder -> {
            BrandSearchIndex brand = brandAdapter.getItem(holder.getAdapterPosition());
            SearchActivity activity = (SearchActivity) requireActivity();
            // Saves the query held in the field when the tap happens.
            activity.saveRecentSearch(activity, query);
            UMPActivity.start(activity, brand.getId(false), brand.getName());
        });
        resultsList.setAdapter(brandAdapter);
    }

    @Override
    public void onDestroyView() {
        // Stops a pending result from reaching views that are being destroyed.
        if (search != null) {
            search.dispose();
        }
        super.onDestroyView();
    }
}
