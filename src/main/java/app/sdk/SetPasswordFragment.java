/*
 * Login-activity screen where the user sets a password, backed by a PasswordViewModelImpl created
 * in createViewModel. onCreateView inflates the frag_add_password binding, binds and initializes
 * the model, wires the forgot-password link and registers the model as the activity's loading
 * model. onResume starts the model, and passwords reported through onMessage go to
 * LoginActivity.updatePassword.
 */
package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.login.ForgotPasswordActivity;
import com.dorronor.andraise.login.LoginActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;

public class SetPasswordFragment extends BaseFragment implements PasswordViewModel.Listener {
    private FragAddPasswordBinding binding;
    private PasswordViewModel viewModel;

    static public SetPasswordFragment newInstance(){
        return new SetPasswordFragment();
    };

    @Override
    protected IViewModel createViewModel() {
        // Assigns the field as well as returning it, since onCreateView and onResume read the
        // field directly.
        return this.viewModel = new PasswordViewModelImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FragAddPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.frag_add_password, container, false);
        // viewModel must already be set by createViewModel; otherwise the init call below throws a
        // NullPointerException.
        binding.setViewModel(this.viewModel);

        this.viewModel.init();

        binding.forgotPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPasswordActivity.start(getContext());
            }
        });

        ((LoginActivity) getActivity()).setLoadingModel(this.viewModel);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first.
        this.viewModel.onStart();

        // The title changes only when accessibility is enabled, so screen readers announce the
        // step.
        if (DeviceUtils.isAccessibilityEnabled(getActivity())) {
            getActivity().setTitle(R.string.keep_going_lbl);
        }
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.SET_PASSWORD_SCREEN;
    }

    @Override
    protected GTMEvent getGtmEvent() {
        return new GTMEvent("view_set_password_screen");
    }

    @Override
    public void onMessage(String password) {
        ((LoginActivity)getActivity()).updatePassword(password);
    }
}
