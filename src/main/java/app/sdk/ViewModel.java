package app.sdk;

import com.dorronor.andraise.model.v2.viewmodel.interfaces.ILoadingViewModel;

/** Loading view model of a refreshable list (fragment_search_my_cards): a swipe down calls refresh(). */
public interface ViewModel extends ILoadingViewModel {
    void refresh();
}
