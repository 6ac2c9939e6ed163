package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.login.AbstractUserActivity;
import com.dorronor.andraise.tracking.model.ScreenEvent;

/**
 * Email step (frag_signup_email), opened with the entered pin and an email to prefill (both kept
 * in the arguments); a valid email goes to the host's onEmailEntered, which opens the email code
 * step.
 */
public class EmailFragment extends BaseFragment {

    public static EmailFragment newInstance(String pin, String email) {
        EmailFragment fragment = new EmailFragment();
        Bundle args = new Bundle();
        args.putString("extra_pin", pin);
        args.putString("extra_email", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.EMAIL_COLLECTION_SCREEN;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragSignupEmailBinding binding = DataBindingUtil.inflate(inflater, R.layout.frag_signup_email, container, false);
        if (getArguments() != null) {
            binding.emailInput.setText(getArguments().getString("extra_email"));
        }
        binding.continueButton.setOnClickListener(v -> {
            String email = binding.emailInput.getText().toString().trim();
            if (SessionStore.isValidEmail(email)) {
                // The host must be an AbstractUserActivity, otherwise the cast throws.
                ((AbstractUserActivity) getActivity()).onEmailEntered(email);
            }
        });
        return binding.getRoot();
    }
}
