/*
 * Shows one browse list of brands, chosen by the list id that createIntent stores as an extra.
 * createViewModel builds the BrandListViewModel from that id, and onCreate binds the layout,
 * toolbar and adapter before it calls viewModel.init(). showBrands and onHeaderMissing are this
 * activity's BrandListContract.View callbacks: one fills the adapter, the other hides the header
 * image. Both kinds of click, from a brand item or from a row holder, end in openBrand. openBrand
 * tracks the selection with the brand's position and then opens the brand page.
 */
package com.dorronor.andraise.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.merchantpage.UMPActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

import java.util.List;

import app.sdk.ActivityBrandsBindingBase;
import app.sdk.AppInstance;
import app.sdk.BindingViewHolder;
import app.sdk.BrandListAdapter;
import app.sdk.BrandListContract;
import app.sdk.BrandListViewModel;

/**
 * A browse list of brands (deep link LIST): the list's header and its brands; a brand opens its
 * brand page.
 */
public class UserBrowseListActivity extends BaseViewModelActivity implements BrandListContract.View,
        BrandListAdapter.BrandClickListener {

    private static final String EXTRA_LIST_ID = "EXTRA_LIST_ID";

    private BrandListViewModel viewModel;
    private ActivityBrandsBindingBase binding;
    private BrandListAdapter adapter;

    public static Intent createIntent(Context context, String listId) {
        Intent intent = new Intent(context, UserBrowseListActivity.class);
        intent.putExtra(EXTRA_LIST_ID, listId);
        return intent;
    }

    @Override
    protected IViewModel createViewModel() {
        // The list id is read from the extra that createIntent put. getStringExtra returns null if
        // the activity was started without it.
        viewModel = new BrandListViewModel(this, getIntent().getStringExtra(EXTRA_LIST_ID), AppInstance.getInstance());
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_browse_list);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.setCard(viewModel);
        adapter = new BrandListAdapter(this, null, this, true);
        binding.listBrands.setLayoutManager(new LinearLayoutManager(this));
        binding.listBrands.setAdapter(adapter);
        // init runs last, after the adapter exists and is attached, because showBrands writes
        // straight into adapter.
        viewModel.init();
    }

    @Override
    public void showBrands(List<Brand> brands) {
        adapter.setItems(brands);
    }

    @Override
    public void onHeaderMissing() {
        binding.cardImage.setVisibility(View.GONE);
    }

    @Override
    public void onBrandClick(BrandListAdapter.BrandItemViewModel itemViewModel) {
        openBrand(itemViewModel.getBrand());
    }

    @Override
    public void onItemClick(BindingViewHolder holder) {
        // The holder's current adapter position picks the brand shown in that row right now.
        openBrand(adapter.getItem(holder.getAdapterPosition()));
    }

    private void openBrand(Brand brand) {
        // indexOf gives the brand's place in the adapter's list, which is tracked along with the
        // brand.
        viewModel.trackBrandSelected(brand, adapter.indexOf(brand));
        UMPActivity.start(this, brand.getId(false), brand.getName());
    }
}
