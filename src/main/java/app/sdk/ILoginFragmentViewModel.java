package app.sdk;

import com.dorronor.andraise.model.v2.viewmodel.interfaces.ILoadingViewModel;

/** Loading state of the log-in form, which has its own indicator for a Facebook log-in. */
public interface ILoginFragmentViewModel extends ILoadingViewModel {

    void showFacebookLoading();
}
