package app.sdk;

import android.os.Bundle;
import android.view.View;

import com.dorronor.andraise.login.LoginActivity;

/**
 * Code entry for the SMS the server sent to the phone a log-in must verify. A complete code goes
 * to the log-in activity; "didn't receive the code" asks for a new one and stays disabled until
 * the activity re-enables it (setRetryEnabled).
 */
public class SmsVerificationFragment extends VerificationCodeFragment {
    /** The tag BaseActivity.showFragment gives it: the canonical class name. */
    public static final String TAG = SmsVerificationFragment.class.getCanonicalName();

    public static SmsVerificationFragment newInstance(String phoneNumber) {
        SmsVerificationFragment fragment = new SmsVerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_phone_number", phoneNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean validateCode(String code) {
        boolean valid = super.validateCode(code);
        if (valid) {
            // The host must be a LoginActivity, otherwise the cast throws.
            ((LoginActivity) getActivity()).setEmailField(this.code);
            setErrorState(false);
        }
        return valid;
    }

    @Override
    public void onClick(View view) {
        if (view == binding.messageText) {
            setRetryEnabled(false);
            ((LoginActivity) getActivity()).clearEmailField();
        }
    }

    public void setRetryEnabled(boolean enabled) {
        binding.messageText.setEnabled(enabled);
    }

    /** Play services hands over the SMS with the code (SMS_RETRIEVED) only once the retriever is started. */
    @Override
    public void onResume() {
        super.onResume();
        ProviderFactory.forActivity(getActivity()).startSmsRetriever()
                .addOnSuccessListener(result -> ToastUtils.log("startSmsRetriever [SUCCESS]"))
                .addOnFailureListener(e -> ToastUtils.log("startSmsRetriever [FAILED " + e.getMessage() + "]"));
    }

    @Override
    void onUserVisible() {
        loadPhoneNumber();
    }
}
