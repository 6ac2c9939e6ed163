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
 * First sign-up step (frag_signup_number): the phone number, kept in the sign-up form and the
 * log-in view model, then the sign-up options.
 */
public class VerificationFragment extends BaseFragment {

    public static VerificationFragment newInstance() {
        return new VerificationFragment();
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.PHONE_COLLECTION_SCREEN;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragSignupNumberBinding binding = DataBindingUtil.inflate(inflater, R.layout.frag_signup_number, container, false);
        binding.continueSignupPhoneBtn.setOnClickListener(v -> {
            String phone = binding.phoneInput.getText().toString().trim();
            // An empty number keeps the user on this step.
            if (!phone.isEmpty()) {
                // The host must be a LoginActivity, otherwise the cast throws.
                LoginActivity host = (LoginActivity) getActivity();
                host.setPhone(phone);
                host.setPhoneInput(phone);
                host.showSignupOptions();
            }
        });
        return binding.getRoot();
    }
}
