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
 * Sign-up names step (frag_signup_name): first and last name go into the sign-up form, then the
 * host's onContinue opens the email and password step.
 */
public class NamesFragment extends BaseFragment {

    public static NamesFragment newInstance() {
        return new NamesFragment();
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.NAME_COLLECTION_SCREEN;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragSignupNameBinding binding = DataBindingUtil.inflate(inflater, R.layout.frag_signup_name, container, false);
        binding.continueSignupEmailPassBtn.setOnClickListener(v -> {
            String first = binding.firstNameInput.getText().toString().trim();
            String last = binding.lastNameInput.getText().toString().trim();
            // Both names are required before moving on.
            if (!first.isEmpty() && !last.isEmpty()) {
                // The host must be a LoginActivity, otherwise the cast throws.
                LoginActivity host = (LoginActivity) getActivity();
                host.setName(first, last);
                host.onContinue(v);
            }
        });
        return binding.getRoot();
    }
}
