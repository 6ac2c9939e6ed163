package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.login.LoginActivity;
import com.dorronor.andraise.tracking.model.ScreenEvent;

/**
 * Sign-up email and password step (frag_signup_password): both go into the sign-up form (the
 * password as its auth token), the last step: the form is then sent to create the account.
 */
public class EmailPasswordFragment extends BaseFragment {

    public static EmailPasswordFragment newInstance() {
        return new EmailPasswordFragment();
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.EMAIL_COLLECTION_SCREEN;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragSignupPasswordBinding binding = DataBindingUtil.inflate(inflater, R.layout.frag_signup_password, container, false);
        binding.continueButton.setOnClickListener(v -> {
            String email = binding.emailInput.getText().toString().trim();
            String password = binding.passwordInput.getText().toString();
            // A valid email and a non-empty password are required before moving on.
            if (SessionStore.isValidEmail(email) && !password.isEmpty()) {
                // The host must be a LoginActivity, otherwise the cast throws.
                LoginActivity host = (LoginActivity) getActivity();
                host.setEmail(email);
                host.setAuthToken(password);
                host.register();
            }
        });
        return binding.getRoot();
    }
}
