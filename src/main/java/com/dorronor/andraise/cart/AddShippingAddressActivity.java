/*
 * Hosts an editable shipping-address form for a caller that starts it for a result. startForResult
 * packs the current address and a checkout flag into the intent. createViewModel reads that
 * address back and builds the ListingViewState, which onCreate binds and initialises. The form
 * fragment reports submissions through onAddressSubmitted, which hands them to the view state.
 * onAddressSaved returns the saved address as RESULT_OK data before closing.
 */
package com.dorronor.andraise.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

import app.sdk.AddressFormFragment;
import app.sdk.AppInstance;
import app.sdk.ListingBindingBase;
import app.sdk.ListingViewState;
import app.sdk.ShippingAddressView;

public class AddShippingAddressActivity extends BaseViewModelActivity implements ShippingAddressView, AddressFormFragment.Listener {

    private ListingBindingBase binding;
    private ListingViewState viewModel;

    /**
     * Request code 10010 is what the caller's result handler receives. A null address is allowed,
     * and showAddressForm then uses the add-address title instead of the edit title.
     */
    public static void startForResult(BaseActivity activity, Address address, boolean checkoutOnUpdatingShippingAddress) {
        Intent shippingAddressIntent = new Intent(activity, AddShippingAddressActivity.class);
        shippingAddressIntent.putExtra("EXTRA_SHIPPING_ADDRESS", address);
        shippingAddressIntent.putExtra("EXTRA_CHECKOUT_ON_UPDATING_SHIPPING_ADDRESS", checkoutOnUpdatingShippingAddress);
        activity.startActivityForResult(shippingAddressIntent, 10010);
        Transitions.overrideEnterTransition(activity, AddShippingAddressActivity.class);
    }

    @Override
    public void showAddressForm(Address address) {
        getSupportActionBar().setTitle(address != null ? R.string.edit_shipping_address_title : R.string.add_shipping_address_title);
        AddressFormFragment.Config shippingAddressArgs = new AddressFormFragment.Config();
        shippingAddressArgs.setAddressType(AddressFormFragment.Config.AddressType.SHIPPING_ADDRESS);
        shippingAddressArgs.setEditable(true);
        replaceFragment(R.id.container_fragment, AddressFormFragment.newInstance(address, shippingAddressArgs));
    }

    @Override
    public void onAddressSaved(Address address) {
        // Reuses the launching intent, so the result keeps the original extras with the address
        // extra replaced by the saved one. onBackPressed then closes the screen.
        Intent i = getIntent();
        i.putExtra("EXTRA_SHIPPING_ADDRESS", address);
        setResult(Activity.RESULT_OK, i);
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shipping_address);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // viewModel is only assigned in createViewModel, so this line relies on that having run
        // inside super.onCreate; otherwise both the binding and init see null.
        binding.setViewModel(viewModel);
        viewModel.init();
    }

    @Override
    public void onAddressSubmitted(Address address) {
        viewModel.submitAddress(address);
    }

    @Override
    protected boolean isCustomExitTransition() {
        return true;
    }

    @Override
    protected IViewModel createViewModel() {
        Address address = (Address) getIntent().getSerializableExtra("EXTRA_SHIPPING_ADDRESS");
        return viewModel = new ListingViewState(this, AppInstance.getInstance(), address);
    }
}
