/*
 * Passcode entry screen. newInstance sets showHeader, onAttach takes the hosting activity as a
 * PasscodeHost, and createViewModel builds the view model from both, so it relies on running after
 * those two. onCreateView binds that view model, so the view model must already exist. Digits come
 * only from the numeric keypad through onKeyPressed. The text-watcher callbacks keep the clear
 * button and the cursor in step with the input. onResume and onPause forward to the view model's
 * onStart and onStop.
 */
package app.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.help.HelpActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.widget.NumericKeyPadView;

public class PasscodeFragment extends BaseFragment2 implements TextWatcher, PasscodeViewModel.PasscodeListener, NumericKeyPadView.KeyPressListener {

    /**
     * showHeader is assigned straight onto the new instance, and createViewModel reads it later.
     */
    public static PasscodeFragment newInstance(boolean showHeader) {
        PasscodeFragment fragment = new PasscodeFragment();
        fragment.showHeader = showHeader;
        return fragment;
    }

    private PasscodeHost host;
    private PasscodeViewModel viewModel;
    private PasscodeBinding binding;
    private boolean showHeader = false;

    @Override
    protected IViewModel createViewModel() {
        // host is null here if the activity did not implement PasscodeHost, and it is passed on as
        // null.
        viewModel = new PasscodeViewModelImpl(this, showHeader, host);
        return viewModel;
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.NOT_TRACKED;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // An activity that does not implement PasscodeHost is only logged, and host stays null.
        if (activity instanceof PasscodeHost) {
            host = (PasscodeHost) activity;
        } else Logger3.log("Something went wrong.", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment machinery adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enter_passcode, container, false);

        binding.setViewModel(viewModel);
        // Runs after binding so the bound view model starts from its initial state; resetPin calls
        // it again for the same reason.
        viewModel.init();

        binding.passcodeInput.addTextChangedListener(this);

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onClearPressed();
            }
        });

        binding.whatsNewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWhatsNewDialog();
            }
        });

        // The input never takes focus, so the system keyboard does not open and every digit
        // arrives through onKeyPressed.
        binding.passcodeInput.setFocusable(false);
        binding.passcodeInput.setFocusableInTouchMode(false);
        return binding.getRoot();
    }

    @Override
    public void onKeyPressed(NumericKeyPadView.Key key) {
        // While the wrong-PIN message is shown, the next key first hides it and resets the entry,
        // so that key starts a fresh PIN.
        if (getActivity().findViewById(R.id.txt_wrong_pin).getVisibility() == View.VISIBLE) {
            getActivity().findViewById(R.id.txt_wrong_pin).setVisibility(View.GONE);
            resetPin();
        }

        // CHECK and FINGERPRINT have their own handlers; every other key forwards its keyText as
        // typed input.
        switch (key) {
            case CHECK:
                viewModel.onCheckPressed();
                break;
            case FINGERPRINT:
                viewModel.onFingerprintPressed();
                break;
            default:
                viewModel.onKeyEntered(key.keyText);
        }
    }

    public void resetPin() {
        viewModel.init();
        // Puts the cursor back at the start and restores the black background of the container.
        binding.passcodeInput.setSelection(0);
        binding.passcodeContainer.setBackgroundResource(R.color.black);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host on detach stops the fragment holding on to the activity.
        if (host != null) {
            host = null;
        }
    }

    @Override
    public void onPause() {
        // Stopping before super.onPause mirrors the start after super.onResume.
        viewModel.onStop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onStart();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button shows only while at least one character is entered; INVISIBLE keeps its
        // layout space.
        setClearVisible(s.length() > 0);
    }

    private void setClearVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        binding.clearButton.setVisibility(visibility);
    }

    public void showWhatsNewDialog() {
        DialogUtils.showDialog(getContext(), R.string.passcode_whats_new_title,
                R.string.passcode_whats_new_content, helpClickListener, R.string.got_it, R.string.need_help);
    }

    /**
     * The negative button opens help and then falls through to the positive case, so either button
     * dismisses the dialog; any other button value is ignored.
     */
    private DialogInterface.OnClickListener helpClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    HelpActivity.start(RaisePlaces.getAppContext());
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
            }
        }
    };

    public void moveCursorTo(int position) {
        // Position 0 is skipped, so an empty input leaves the selection unchanged.
        if (position > 0) {
            binding.passcodeInput.setSelection(position);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the cursor at the end after each change; for example, three characters give
        // selection 3.
        moveCursorTo(s.length());
    }
}
