/*
 * Shows a paged list of cash-history entries whose loading is driven by a presenter.
 * createViewModel creates that presenter, and onCreate binds the layout to it, gives it to the
 * scroll listener, builds the adapter and layout manager, and calls init last. The presenter then
 * calls back through two methods: onHistoryLoaded replaces the adapter's items, and
 * onLoadingChanged switches the adapter's loading state. The analytics event reports the
 * presenter's cash balance.
 */
package com.dorronor.andraise.instant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.instant.model.RaiseCashHistory;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.util.RRVLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.sdk.AppBarRecyclerBinding;
import app.sdk.CartRepository;
import app.sdk.CashHistoryAdapter;
import app.sdk.CashHistoryPresenter;
import app.sdk.CashHistoryViewModel;
import app.sdk.InfiniteScrollListener;
import app.sdk.RaisePayInstantManager;
import app.sdk.StringUtils;

public class CashHistoryActivity extends BaseViewModelActivity implements CashHistoryPresenter.Listener {

    /**
     * Set in onCreate and read later by onLoadingChanged to reach the list view.
     */
    private AppBarRecyclerBinding binding;
    private CashHistoryAdapter adapter;
    private CashHistoryPresenter presenter;

    /**
     * Does nothing while the adapter has not been built yet.
     */
    private void setLoadingState(boolean isLoading) {
        if (this.adapter != null) {
            this.adapter.setLoading(isLoading);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come first, or getSupportActionBar below has nothing to return.
        setSupportActionBar(toolbar);
        applyDisplayCutoutMargin(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is blanked on both the toolbar and the collapsing layout, so neither one draws
        // any text.
        toolbar.setTitle("");

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbarLayout.setTitle("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_cash);
        // presenter is assigned only in createViewModel, so that method has to have run before
        // this point, or the binding and the scroll listener would get null.
        this.binding.setViewModel(presenter);

        setupToolbar();

        // The scroll listener and the binding share one presenter object.
        this.binding.recyclerView.addOnScrollListener(new InfiniteScrollListener(presenter));

        //set adapter
        this.adapter = new CashHistoryAdapter(this, null);
        // The adapter starts with no items; onHistoryLoaded fills it later.
        this.adapter.setHasStableIds(true);

        //set layout manager
        LinearLayoutManager mLayoutManager = new RRVLayoutManager(this);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        this.binding.recyclerView.setLayoutManager(mLayoutManager);
        // Size is not fixed because the item list is replaced whenever history arrives.
        this.binding.recyclerView.setHasFixedSize(false);
        this.binding.recyclerView.setNestedScrollingEnabled(true);

        this.binding.recyclerView.setAdapter(this.adapter);
        // init runs last, so any callback finds the adapter already attached.
        this.presenter.init();
    }

    @Override
    public void onHistoryLoaded(List<RaiseCashHistory> history) {
        // A null result becomes an empty list, so the adapter is cleared instead of being handed
        // null.
        if (history == null) {
            history = new ArrayList<>();
        }

        this.adapter.setItems(history);
    }

    @Override
    protected IViewModel createViewModel() {
        this.presenter = new CashHistoryViewModel(RaisePayInstantManager.getInstance(),
                CartRepository.getInstance(), this);
        return this.presenter;
    }

    @Override
    protected GTMEvent getPendingGtmEvent() {
        Bundle bundle = new Bundle();
        // The cast holds because createViewModel always builds a CashHistoryViewModel; the balance
        // string is turned into a double for the event.
        double savings = StringUtils.toDouble(((CashHistoryViewModel) this.presenter).getCashBalance());

        bundle.putDouble("raise_cash_earned", savings);

        return new GTMEvent("view_rp_cash_activity_screen", bundle);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CashHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // View.post applies the change on the main thread in a later message, whichever thread the
        // presenter calls from.
        binding.recyclerView.post(() -> setLoadingState(isLoading));
    }
}
