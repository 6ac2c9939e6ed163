/*
 * Lists brands matching the text typed into the host activity's search view, and opens the entry
 * form for the chosen brand. Each query change or submit goes through applySearchQuery to the view
 * model, whose results arrive in showResults and fill a reused adapter. A click reads the brand at
 * the clicked position and asks AddPersonalCardActivity to add an AddCardFormFragment for it. The
 * list's scroll position is saved with the instance state and restored before the view model is
 * initialised.
 */
package com.dorronor.andraise.wallet.personalcards;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.BrandSearchIndex;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;

import java.util.List;

import app.sdk.BaseSearchFragment;
import app.sdk.BindingViewHolder;
import app.sdk.BrandSearchAdapter;
import app.sdk.BrandSearchContract;
import app.sdk.BrandSearchViewModel;
import app.sdk.DataBindingAdapter;
import app.sdk.FragmentBrandSearchResultBinding;
import app.sdk.StringUtils;
import app.sdk.ToastUtils;

public class BrandSearchFragment extends BaseSearchFragment implements BrandSearchContract.Callback,
    SearchView.OnQueryTextListener {

  private BrandSearchViewModel viewModel;
  private FragmentBrandSearchResultBinding binding;
  private BrandSearchAdapter adapter;
  /**
   * Layout manager state carried from onSaveInstanceState to onActivityCreated.
   */
  private Parcelable scrollState;

  private DataBindingAdapter.OnItemClickListener itemClickListener = new DataBindingAdapter.OnItemClickListener() {
    @Override public void onItemClick(BindingViewHolder bindingViewHolder) {
      // The clicked position indexes the adapter's current items, so it follows the latest
      // results.
      BrandSearchIndex brandSearchIndex = (BrandSearchIndex) adapter.getItem(bindingViewHolder.getAdapterPosition());
      onBrandClicked(brandSearchIndex.getName(),brandSearchIndex.getId(false));
    }
  };

  @Override public void applySearchQuery(String query) {
    super.applySearchQuery(query);
    // Empty queries reach the base class but are not sent to the view model.
    if(!StringUtils.isEmpty(query))
    viewModel.search(query);
  }

  @Override public void onSearchStarted(String query) {

  }

  @Override public void onSearchFinished(String result) {
  }

  @Override public void onSearchFailed(String query) {

  }

  @Override public void onBrandClicked(String brandName, String brandId) {
    // The form is added through the activity, which ignores the request once its back stack holds
    // more than one entry.
    ToastUtils.debug(brandName + " was clicked", false);
    ((AddPersonalCardActivity) getActivity()).addFragment(AddCardFormFragment.newInstance(brandName, brandId));
  }

  @Override public void showResults(List<BrandSearchIndex> searchResults) {
    // Results that arrive after the fragment detaches, or while its activity is finishing, are
    // dropped.
    if (getActivity() == null || getActivity().isFinishing()) return;
      // The adapter is created on the first results and refilled afterwards, and it is set on the
      // list each time.
      if (adapter == null) {
        adapter = new BrandSearchAdapter(getActivity(), searchResults, itemClickListener);
      } else {
        adapter.setItems(searchResults);
      }
      binding.recyclerView.setAdapter(adapter);
  }

  @Override public boolean onQueryTextSubmit(String query) {
    applySearchQuery(query);
    // Returning false leaves the SearchView's default handling in place; the change listener below
    // does the same.
    return false;
  }

  @Override public boolean onQueryTextChange(String newText) {
    applySearchQuery(newText);
    return false;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setHasOptionsMenu(true);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The listener registered below routes typing in the activity's shared search view to this
    // fragment.
    binding.recyclerView.setHasFixedSize(false);
    ((AddPersonalCardActivity) getActivity()).binding.searchView.setOnQueryTextListener(this);
    // The saved scroll position is applied only on recreation, and before init runs.
    if (savedInstanceState != null) {
      scrollState = savedInstanceState.getParcelable("recyclerView");
      ToastUtils.debug(" recycle: "+ scrollState, false);
      binding.recyclerView.getLayoutManager().onRestoreInstanceState(scrollState);
    }
    viewModel.init();
  }

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brand_search_result, container, false);
    return binding.getRoot();
  }

  @Override public void onResume() {
    // Shows the search view again on return, since the form fragment hides it in its own onResume.
    super.onResume();
    ((AddPersonalCardActivity) getActivity()).setupSearchView();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Captured fresh from the layout manager and stored under the key that onActivityCreated reads
    // back.
    scrollState = binding.recyclerView.getLayoutManager().onSaveInstanceState();
    outState.putParcelable("recyclerView", scrollState);
    ToastUtils.debug(" recycle: "+ scrollState, false);
  }

  @Override protected ScreenEvent getScreenEvent() {
    return ScreenEvent.NOT_SET;
  }

  @Override protected IViewModel createViewModel() {
    // This fragment is the callback that receives the view model's results.
    viewModel = new BrandSearchViewModel(this, false);
    return viewModel;
  }
}
