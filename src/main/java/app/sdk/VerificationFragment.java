package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.login.LoginActivity;
import com.dorronor.andraise.tracking.model.ScreenEvent;

import mdi.sdk.BaseTermsFragment;

/**
 * First sign-up step (frag_signup_number): the terms of the new account, and the phone number,
 * kept in the sign-up form and the log-in view model, then the sign-up options. The SMS Retriever
 * listens for the code the phone then gets by SMS.
 */
public class VerificationFragment extends BaseTermsFragment {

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
        setTermsText(binding.termsText);
        binding.continueSignupPhoneBtn.setOnClickListener(v -> {
            String phone = binding.phoneInput.getText().toString().trim();
            // An empty number keeps the user on this step.
            if (!phone.isEmpty()) {
                startSmsRetriever();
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
