/*
 * Abstract fragment for typing a seven-character verification code, auto-formatted as three
 * digits, a dash, then the rest. onCreateView dereferences viewModel, which only createViewModel
 * assigns, so createViewModel must run first; onCreateView then wires the input filter, the text
 * watcher and the key listeners. onResume loads the phone number into the view model and
 * subscribes to PublicProfile events that toggle the submit button. The Done key, Enter key and
 * setCode all go through submitCode into validateCode, which stores a valid code and shows
 * progress.
 */
package app.sdk;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;

public abstract class VerificationCodeFragment extends BaseFragment implements CodeInputController.CodeInputListener, TextWatcher, View.OnClickListener {

    /**
     * Null until onCreateView runs; showProgress, setErrorState and the listeners dereference it
     * without checks.
     */
    protected FragmentEnterVerificationCodeBinding binding;
    protected CodeInputController viewModel;
    protected String phoneNumber;
    protected String code;
    /**
     * Captured lazily on the first setErrorState call, before any red is applied, so the normal
     * color can be restored later.
     */
    private ColorStateList defaultTextColors = null;

    /**
     * Hides progress, then shows the submit button only when the profile asks for it.
     */
    private void updateSubmitButton(PublicProfile publicProfile) throws Exception {
        showProgress(false);
        int visiblity = publicProfile.shouldShowSubmit() ? View.VISIBLE : View.GONE;
        binding.submitButton.setVisibility(visiblity);
    }

    @Override
    public void setCode(String code) {
        // Empty or null codes are ignored; setText passes through the watcher, which may insert
        // the dash before submitting, and any exception becomes an error toast.
        if (!StringUtils.isNullOrEmpty(code) && binding.codeInput != null) {
            try {
                binding.codeInput.setText(code);
                submitCode();
            } catch (Exception e) {
                ToastUtils.showError(new CloudException(e));
            }
        }
    }

    /**
     * Reads the phone number from the preferences, or else from the arguments, and passes it to the view model
     */
    public void loadPhoneNumber() {
        // The preference wins; the arguments are read only when it is null, so the view model may
        // still receive null.
        phoneNumber = PreferenceStore3.getInstance(getContext()).getString("extra_phone_number");
        if( phoneNumber == null && getArguments() != null){
            phoneNumber = getArguments().getString("extra_phone_number");
        }
        viewModel.setPhoneNumber(phoneNumber);
        viewModel.onStart();
    }

    /**
     * Shows the error state of the code input, or restores the normal text color
     */
    public void setErrorState(boolean isEmptyCodeResponse) {

        // Skips all view and resource work once the hosting activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        if (defaultTextColors == null) {
            defaultTextColors = binding.messageText.getTextColors();
        }

        // An empty-code response clears the input, turns the message red, hides progress and
        // returns focus for retyping.
        if (isEmptyCodeResponse) {
            showProgress(false);
            binding.codeInput.setText("");
            binding.messageText.setTextColor(getResources().getColor(R.color.red));
            binding.codeInput.requestFocus();
        } else {
            // Black is only a fallback for when no colors were captured.
            binding.messageText.setTextColor(
                   defaultTextColors == null ?
                           ColorStateList.valueOf(getResources().getColor(R.color.black)) :
                           defaultTextColors
           );
        }
    }

    public void bindEditorListeners() {
        //Binds click listener on keyboard with action button, when the user presses the "done" key the verification code gets triggered
        binding.codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitCode();
                }
                // Returning false leaves the event unconsumed, so default Done handling still
                // runs.
                return false;
            }
        });
        binding.codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Matching only ACTION_UP submits once per Enter press instead of on both down and
                // up.
                if ((event.getAction() == KeyEvent.ACTION_UP) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submitCode();
                }
                return false;
            }
        });

    }

    /**
     * Validates the entered verification code; a valid code is kept and progress is shown
     */
    public boolean validateCode(final String codeEntered) {

        // Seven characters is three digits, a dash and three digits, matching the LengthFilter(7);
        // for example "123-456" is stored as "123456", since only digits and dots survive.
        if (codeEntered.length() == 7) {
            code = codeEntered.replaceAll("[^\\d.]", "");
            showProgress(true);
            return true;
        } else {
            // On failure the previously stored code is left unchanged.
            showErrorMessage("Please enter a valid code");
            binding.codeInput.requestFocus();
            return false;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enter_verification_code,
                container, false);
        binding.setViewModel(viewModel);
        viewModel.init();

        binding.codeInput.addTextChangedListener(this);
        binding.codeInput.requestFocus();
        //Numeric keyboard for the verification code
        binding.codeInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        //Limits length of verification code
        InputFilter[] filters = new InputFilter[1];
        // The limit counts the dash inserted by onTextChanged.
        filters[0] = new InputFilter.LengthFilter(7);
        binding.codeInput.setFilters(filters);

        binding.messageText.setOnClickListener(this);

        bindEditorListeners();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a phone number saved to preferences meanwhile is picked up.
        loadPhoneNumber();
        subscribeToEvents();
        super.onResume();
        if (DeviceUtils.isActivityAlive(getActivity())) {
            getActivity().setTitle(R.string.almost_there_lbl);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        StringBuilder sequenceBuilder = new StringBuilder(sequence);
        // count != 0 skips deletions, so backspacing over the dash is not undone; typing "123"
        // becomes "123-", pasting "123456" becomes "123-456".
        if (sequenceBuilder.length() >= 3 && !sequenceBuilder.toString().contains("-") && count != 0) {
            // Detached during setText so this watcher does not fire on its own change.
            binding.codeInput.removeTextChangedListener(this);
            if (sequence.length() == 3) {
                sequenceBuilder.append("-");
            } else {
                sequenceBuilder.insert(3, "-".charAt(0));
            }
            binding.codeInput.setText(sequenceBuilder.toString());
            // setText resets the cursor, so it is moved back to the end.
            binding.codeInput.setSelection(sequenceBuilder.length());
            binding.codeInput.addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before a view exists; onUserVisible is called only afterwards.
        if(isVisibleToUser && getView() != null){
            onUserVisible();
        }
    }

    @Override
    public void showProgress(boolean show) {
        binding.progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.SMS_VERIFICATION;
    }

    @Override
    public void onClick(final View v) {
    }

    private void submitCode() {
        // The boolean is discarded; the stored code and progress view are the only effects.
        validateCode(binding.codeInput.getText().toString());
    }

    @Override
    protected GTMEvent getGtmEvent() {
        return new GTMEvent("view_sms_verification_screen");
    }

    @Override
    protected IViewModel createViewModel() {
        // Kept in the field because onCreateView and loadPhoneNumber use it directly.
        viewModel = new VerificationCodeViewModel(this);
        return viewModel;
    }

    /**
     * Package-private, so only subclasses in app.sdk can implement it.
     */
    abstract void onUserVisible();

    protected void subscribeToEvents(){
        // Keyed by this class's canonical name; each PublicProfile event re-evaluates submit
        // button visibility.
        EventBus.getInstance().subscribe(getClass().getCanonicalName(), PublicProfile.class, publicProfile -> {
            updateSubmitButton(publicProfile);
        });
    }
}
