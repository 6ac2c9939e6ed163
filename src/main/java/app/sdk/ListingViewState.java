package app.sdk;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

/**
 * The shipping address screen: shows the address form (empty for a new address) and saves the
 * submitted address as the user's default (POST /users/{uuid}/addresses), then hands the saved
 * address back to the screen. The save button stays disabled while saving or with no address.
 */
public class ListingViewState extends BaseViewModel {

    private final ShippingAddressView view;
    private final AppInstance appInstance;
    private Address address;

    public ListingViewState(ShippingAddressView view, AppInstance appInstance, Address address) {
        this.view = view;
        this.appInstance = appInstance;
        this.address = address;
    }

    @Override
    public void init() {
        super.init();
        view.showAddressForm(address);
    }

    public void submitAddress(Address address) {
        this.address = address;
        showLoading();
        notifyPropertyChanged(BR.valid);
        addDisposable(appInstance.saveAddress(address).subscribe(saved -> {
                    hideLoading();
                    notifyPropertyChanged(BR.valid);
                    view.onAddressSaved(saved);
                }, error -> {
                    hideLoading();
                    notifyPropertyChanged(BR.valid);
                    view.showHttpError(error);
                }));
    }

    /** The screen's save button: saves the address shown. */
    public void onButtonClick() {
        if (isButtonEnabled()) {
            submitAddress(address);
        }
    }

    public boolean isButtonEnabled() {
        return address != null && !isLoadingIndicatorEnabled();
    }
}
