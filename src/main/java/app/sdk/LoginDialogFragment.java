/*
 * Bottom sheet that inflates dialog_login through data binding in setupDialog and sends taps on
 * the forgot-password and need-help texts to the listener.
 */
package app.sdk;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.tracking.model.ScreenEvent;

public class LoginDialogFragment extends TrackedBottomSheetFragment implements View.OnClickListener {
	LoginViewModel.Listener listener;
	private DialogLoginBinding binding;
	private LayoutInflater inflater;

	@Override
	protected ScreenEvent getScreenEvent() {
		return ScreenEvent.NOT_SET;
	}

	@Override
	public void onClick(View view) {
		// Only these two ids are handled. listener is package-private and must be set before
		// either view is tapped.
		switch (view.getId()) {
		case R.id.tv_need_help:
			listener.onNeedHelpClicked();
			break;
		case R.id.tv_forgot_password:
			listener.onForgotPasswordClicked();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		inflater = LayoutInflater.from(getContext());
		// The layout is inflated without a parent, and setContentView then attaches its root to
		// the dialog.
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_login,
		null, false);
		binding.tvForgotPassword.setOnClickListener(this);
		binding.tvNeedHelp.setOnClickListener(this);
		dialog.setContentView(binding.getRoot());
	}
}
