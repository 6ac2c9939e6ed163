/*
 * Phone verification code screen in the login flow. It is created with the phone number as an
 * argument, saves the number back on state save and loads it when shown to the user. Once a code
 * is accepted or reaches seven characters, it hands the code to the host LoginActivity through
 * setEmailField, shows progress and clears the error state.
 */
package app.sdk;

import android.os.Bundle;
import android.view.View;

import com.dorronor.andraise.R;
import com.dorronor.andraise.login.LoginActivity;

public class VerificationCodeFragment2 extends VerificationCodeFragment {
    public static final String TAG = "mdi.sdk.g28";

    public static VerificationCodeFragment2 newInstance(String phoneNumber) {
        VerificationCodeFragment2 fragment = new VerificationCodeFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("extra_phone_number", phoneNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean validateCode(String code) {
        // Only a code the base class accepts is forwarded, and the field this.code is passed
        // rather than the argument.
        boolean validateCode = super.validateCode(code);
        if (validateCode) {
            ((LoginActivity) getActivity()).setEmailField(this.code);
            showProgress(true);
            setErrorState(false);
        }
        return validateCode;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_didnt_recieve_code) {
            ((LoginActivity) getActivity()).clearEmailField();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("extra_phone_number", this.phoneNumber);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // A complete code is submitted as soon as it has been typed.
        if (text.length() == 7) {
            ((LoginActivity) getActivity()).setEmailField(text.toString());
            showProgress(true);
            setErrorState(false);
        }
    }

    @Override
    void onUserVisible() {
        loadPhoneNumber();
    }
}
