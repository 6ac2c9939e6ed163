package app.sdk;

import com.dorronor.andraise.model.v2.viewmodel.interfaces.ILoadingViewModel;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

/**
 * Loading view model whose view can be dismissed.
 */
public interface ViewModelContract extends ILoadingViewModel {
    interface ContractView extends IViewModel.IBaseView {
        void dismiss();
    }

    void showMessage2(String targetSdkType);

}
