package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.FBTokenPatchRequest;
import com.dorronor.andraise.login.AbstractUserActivity;
import com.dorronor.andraise.login.ForgotPasswordActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;

/**
 * The email and password log-in form (fragment_login). Its LoginViewModel reports to the hosting
 * log-in activity; the sign-up button starts the sign-up steps there, the link opens Forgot
 * password.
 */
public class LoginFragment extends BaseFragment {
    /** The tag BaseActivity.showFragment gives it: the canonical class name. */
    public static final String TAG = LoginFragment.class.getCanonicalName();

    protected LoginViewModel viewModel;
    private LoginFormBinding binding;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /** The form opens with these filled in; the keys are the log-in activity's extras. */
    public static LoginFragment newInstance(String email, String password) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_EMAIL_FIELD", email);
        args.putString("EXTRA_PASSWORD_FIELD", password);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IViewModel createViewModel() {
        // The host must be a log-in screen (ILoginViewModel.Callback), otherwise the cast throws.
        viewModel = new LoginViewModel(AuthSession.getInstance(), null, (ILoginViewModel.Callback) getActivity());
        return viewModel;
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.LOGIN_SCREEN;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        binding.setViewModel(viewModel);
        Bundle args = getArguments();
        if (args != null) {
            binding.etEmail.setText(args.getString("EXTRA_EMAIL_FIELD"));
            binding.etPassword.setText(args.getString("EXTRA_PASSWORD_FIELD"));
        }
        binding.tvForgotPassword.setOnClickListener(v -> ForgotPasswordActivity.start(getContext()));
        binding.btnSignUp.setOnClickListener(v -> ((AbstractUserActivity) getActivity()).showVerificationFragment());
        return binding.getRoot();
    }

    /** Sends the new password or phone number for the session's token (PATCH /tokens/{id}). */
    public void patchUser(FBTokenPatchRequest.UserPatchType type, String value) {
        viewModel.patchFacebook(new FBTokenPatchRequest(type, value));
    }
}
