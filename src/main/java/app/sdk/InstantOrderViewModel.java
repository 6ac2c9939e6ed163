/*
 * Contract between an instant-order view model and its view: the view model adds nothing beyond
 * loading behaviour, while the view is handed an order with its currency, suggestion texts and
 * banners.
 */
package app.sdk;

import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.instant.model.InstantBanner;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.ILoadingViewModel;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

import java.util.List;

public interface InstantOrderViewModel extends ILoadingViewModel {

    interface InstantOrderView extends IViewModel.IBaseView {
        void showOrder(InstantOrder instantOrder, String currency);
        void showSuggestions(List<String> txt);
        void showBanners(List<InstantBanner> banners);
    }
}
