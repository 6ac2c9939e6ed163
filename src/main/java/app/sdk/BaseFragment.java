package app.sdk;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;

/**
 * Base of the app's fragments: creates the screen's view model, if it has one, and passes the
 * lifecycle on to it, and releases it when destroyed; tracks the screen each time it shows.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    private IViewModel viewModel;

    protected IViewModel createViewModel() {
        return null;
    }

    protected ScreenEvent getScreenEvent() {
        return null;
    }

    protected GTMEvent getGtmEvent() {
        return null;
    }

    /** Called by fragments once their views are looked up. */
    protected void onViewsReady() {
    }

    /** Errors and messages show on the host screen. */
    @Override
    public void showHttpError(Throwable error) {
        ((BaseView) requireActivity()).showHttpError(error);
    }

    /** A Raise error shows on the host screen, as BaseActivity shows its own. */
    protected void handleError(RaiseErrors error, View.OnClickListener listener) {
        showError(error, listener, true);
    }

    protected void showError(RaiseErrors error, View.OnClickListener listener, boolean track) {
        ((BaseActivity) requireActivity()).showRaiseError(error, listener, track);
    }

    public void showMessage(String message) {
        ((BaseActivity) requireActivity()).showMessage(message);
    }

    protected void showErrorMessage(String message) {
        showMessage(message);
    }

    /** Leaves the fragment, as the back button does. */
    public void dismiss() {
        requireActivity().onBackPressed();
    }

    /** Builds the fragment's views again. */
    public void refresh() {
        getParentFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        viewModel = createViewModel();
        super.onCreate(savedInstanceState);
        if (viewModel != null && savedInstanceState != null) {
            viewModel.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume();
        }
        RaisePlaces.getAnalytics().trackScreen(getScreenEvent());
        if (getGtmEvent() != null) {
            RaisePlaces.getAnalytics().trackGtmEvent(getGtmEvent());
        }
    }

    @Override
    public void onPause() {
        if (viewModel != null) {
            viewModel.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (viewModel != null) {
            viewModel.onStop();
        }
        super.onStop();
    }

    /** The view model lets go of its requests and subscriptions with the screen. */
    @Override
    public void onDestroy() {
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel) viewModel).cancelAllCurrentCalls();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (viewModel != null) {
            viewModel.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }
}
