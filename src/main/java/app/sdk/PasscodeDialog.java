package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dorronor.andraise.R;
import com.dorronor.andraise.login.EnterPasscodeActivity;

/**
 * Offers to keep the new passcode behind the fingerprint (dialog_fingerprint_input). OK starts the
 * biometric save on the passcode screen and the dialog closes once the save has ended
 * (BiometricSaveFinishedEvent); cancel goes on without it.
 */
public class PasscodeDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FingerprintDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fingerprint_input, container, false);
        binding.title.setText(R.string.biometric_save_title);
        binding.fingerprintDescription.setText(R.string.biometric_save_description);
        binding.ok.setText(R.string.biometric_save_ok);
        binding.cancel.setText(R.string.biometric_save_cancel);
        // The host must be the passcode screen, otherwise the casts throw.
        binding.ok.setOnClickListener(v -> ((EnterPasscodeActivity) getActivity()).promptBiometric());
        binding.cancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            ((EnterPasscodeActivity) getActivity()).proceedToNext();
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getInstance().subscribe(getClass().getCanonicalName(), BiometricSaveFinishedEvent.class,
                event -> dismissAllowingStateLoss());
    }

    @Override
    public void onStop() {
        EventBus.getInstance().unsubscribe(getClass().getCanonicalName());
        super.onStop();
    }
}
