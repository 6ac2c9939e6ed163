/*
 * Hosts the personal card flow in one fragment container. Without a brandName extra it opens the
 * brand search; otherwise it goes straight to the entry form for that brand. Both fragments call
 * back into it: the search adds the form through addFragment, and the form hides the search view
 * on resume and restores it when its view is destroyed. The back stack count decides whether back
 * pops a fragment or closes the activity.
 */
package com.dorronor.andraise.wallet.personalcards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseActivity;

import app.sdk.ActivityAddPersonalCardBinding;
import app.sdk.DeepLink;
import app.sdk.StringUtils;

public class AddPersonalCardActivity extends BaseActivity {

	private Toolbar toolbar;
	protected ActivityAddPersonalCardBinding binding;

	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The search view is configured before the toolbar becomes the action bar, and it stays
		// visible until a fragment hides it.
		setupSearchView();

		setSupportActionBar(toolbar);
		applyDisplayCutoutMargin(toolbar);
		setTitle(null);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}


	/**
	 * Passes the brand name and id as extras that onCreate reads back. The result returns under
	 * request code 10008.
	 */
	public static void startForResult(Activity activity, String brandName, String brandId){
		Intent intent = new Intent(activity, AddPersonalCardActivity.class);
		intent.putExtra("brandName", brandName);
		intent.putExtra("brandId", brandId);
		activity.startActivityForResult(intent, 10008);
	}

	@Override protected boolean shouldBlockBackPress() {
		// With one back stack entry or none, back closes the activity instead of popping the last
		// fragment.
		if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
			finish();
			return true;
		}
		return false;
	}


	protected void showSearchFragment() {
		showFragment(R.id.fragment_container, new BrandSearchFragment(), true);
	}

	protected void setupSearchView(){
		binding.searchView.setVisibility(View.VISIBLE);
		// Expanded and not iconified, so the query field shows open rather than as an icon; the
		// search plate background is then cleared.
		binding.searchView.onActionViewExpanded();
		binding.searchView.setQueryHint(StringUtils.getString(R.string.search_hint_add_personal_card));
		binding.searchView.setIconified(false);
		binding.searchView.findViewById(R.id.search_plate).setBackgroundResource(android.R.color.transparent);
	}

	// Only adds the fragment while at most one entry is on the back stack
	protected void addFragment(Fragment fragment) {
		if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// The entry is named after the fragment's class and counts toward the limit checked
			// here and in shouldBlockBackPress.
			transaction.addToBackStack(fragment.getClass().getCanonicalName());
			transaction.add(R.id.fragment_container, fragment).commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_add_personal_card);
		setupToolbar();
		String brandName = getIntent().getStringExtra("brandName");
		String brandId = getIntent().getStringExtra("brandId");
		// An empty brandName chooses the search; a non-empty one skips it.
		if(StringUtils.isEmpty(brandName))
			showSearchFragment();
		else addFragment(AddCardFormFragment.newInstance(brandName, brandId));
		setTitle(R.string.search_personal_card_brand);
	}

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, AddPersonalCardActivity.class);
		// The intent is passed through DeepLink before being returned.
		return new DeepLink(intent).getIntent(context);
	}

	protected void hideSearchView() {
		binding.searchView.setVisibility(View.GONE);
	}

	protected void setToolbarTitle(String title) {
		binding.titleBar.setTitle(title);
	}
}
