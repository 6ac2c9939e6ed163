/*
 * Collects a support message and sends it as an email case through the Desk SDK's
 * CreateCaseHelper. onCreate shows name and email fields to guests and starts CustomFieldTask for
 * the "subject" field, keeping the form hidden behind a progress bar. onCustomFieldLoaded fills
 * the subject spinner and reveals the form. The send menu item validates input, gathers custom
 * fields through CustomFieldsBuilder's callback, builds a CreateCaseRequest and passes it to the
 * helper. The helper's onCaseCreated closes the screen; onCreateCaseError leaves it open. The
 * chosen subject is kept in a static field that every instance shares.
 */
package com.dorronor.andraise.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.desk.android.sdk.error.ErrorResponse;
import com.desk.android.sdk.fragment.CreateCaseHelper;
import com.desk.android.sdk.model.CreateCaseRequest;
import com.desk.java.apiclient.model.Case;
import com.desk.java.apiclient.model.CaseType;
import com.desk.java.apiclient.model.CustomField;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.sdk.ActivityHelpdeskSendMessageBinding;
import app.sdk.AppInstance;
import app.sdk.CustomFieldTask;
import app.sdk.CustomFieldsBuilder;
import app.sdk.DeviceUtils;
import app.sdk.HelpDeskViewModel;
import app.sdk.Logger3;
import app.sdk.SessionStore;
import app.sdk.StringUtils3;

public class HelpDeskSendMessageActivity extends BaseViewModelActivity implements CreateCaseHelper.CreateCaseListener, CustomFieldTask.Listener {
    /**
     * The subject is static, so it outlives the activity: a subject picked on one visit is still
     * set on the next until the spinner callback or onCustomFieldLoaded overwrites it.
     */
    private static String subject = "";
    ActivityHelpdeskSendMessageBinding binding;
    private String cardId;
    private ArrayList<String> subjectChoices;
    private CreateCaseHelper createCaseHelper;
    private HelpDeskViewModel viewModel8;
    /**
     * On the email field's Next action, focus jumps to the subject spinner and opens its dropdown.
     * Returning true for every action consumes it, so the IME's default handling never runs.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_NEXT:
                    DeviceUtils.hideKeyboard(v);
                    v.clearFocus();
                    binding.subjectSpinner.requestFocus();
                    binding.subjectSpinner.performClick();

                    break;
                default:
                    break;
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_helpdesk_send_message);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(binding.messageInput,
                InputMethodManager.SHOW_IMPLICIT);
        // Only guests see and must fill in name and email; signed-in users send with their account
        // details instead.
        if (!SessionStore.INSTANCE.isLoggedIn()) {
            binding.nameInput.setVisibility(View.VISIBLE);
            binding.emailInput.setVisibility(View.VISIBLE);
            binding.emailInput.setOnEditorActionListener(editorActionListener);
        }
        // cardId is null when the screen is opened through start(Context).
        cardId = getIntent().getStringExtra("EXTRA_CARD_ID");
        CustomFieldTask task = new CustomFieldTask();
        task.setListener(this);
        // The form stays hidden until onCustomFieldLoaded calls setLoading(false); until that
        // callback arrives, only the progress bar shows.
        task.execute("subject");
        setLoading(true);
        // Case results come back through this activity's CreateCaseListener methods, onCaseCreated
        // and onCreateCaseError.
        createCaseHelper = CreateCaseHelper.attach(this);
    }

    public static void start(Context context, String cardId) {
        Intent intent = new Intent(context, HelpDeskSendMessageActivity.class);
        intent.putExtra("EXTRA_CARD_ID", cardId);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_send_message) {
            // getUser may return null; submitMessage then takes name and email from the form
            // fields.
            submitMessage(viewModel8.getUser());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitMessage(final User user) {
        // Name and email are checked only for guests.
        if (!SessionStore.INSTANCE.isLoggedIn()) {
            if (!validateInputs()) {
                return;
            }
        }
        // An empty subject here means the placeholder entry or nothing is selected, or subjects
        // have not loaded yet.
        if (subject.isEmpty() || binding.messageInput.getText().toString().isEmpty()) {
            showMessage(getString(R.string.send_message_no_subject_or_message));
            return;
        }
        // The progress bar is hidden again in onCaseCreated or onCreateCaseError.
        binding.progressBar.setVisibility(View.VISIBLE);
        CustomFieldsBuilder.build(user, new CustomFieldsBuilder.Callback() {
            @Override
            public void onFieldsReady(Map<String, String> customFields) {
                // card_id is added only when the screen was started with a card.
                if (cardId != null) {
                    customFields.put("card_id", cardId);
                }

                // Signed-in users send with their account details, guests with the entered ones
                CreateCaseRequest.Builder request = new CreateCaseRequest.Builder(CaseType.EMAIL,
                        binding.messageInput.getText().toString(),
                        "helpdesk@support.example",
                        user == null ? binding.emailInput.getText().toString() : user.getEmail());

                // The cast needs the map delivered by CustomFieldsBuilder to be a HashMap; any
                // other Map type throws ClassCastException here.
                CreateCaseRequest builtRequest = request.name(user == null ? binding.nameInput.getText().toString() : user.getName()).customFields((HashMap<String, String>)customFields).subject(subject).create();

                createCaseHelper.createCase(builtRequest);
            }
        });
    }

    @Override
    public void onCaseCreated(Case aCase) {
        Logger3.info(getString(R.string.send_message_successful));
        binding.progressBar.setVisibility(View.GONE);
        finish();
    }

    /**
     * Errors are logged and shown, and the screen stays open so the message can be sent again.
     */
    @Override
    public void onCreateCaseError(final ErrorResponse errorResponse) {
        Logger3.info(getString(R.string.send_message_error));
        binding.progressBar.setVisibility(View.GONE);
        showMessage(getString(R.string.send_message_error));

    }

    @Override
    public void onCustomFieldLoaded(final CustomField subjectCustomField) {
        subjectChoices = new ArrayList<>();

        // With no custom field, a single default subject is stored right away. Since the list then
        // has one entry, selecting position 0 below counts as a real subject.
        if (subjectCustomField == null) {
            Logger3.warn("subject was null");
            subject = getString(R.string.send_message_default_title);
            subjectChoices.add(subject);

        } else {
            String[] subjectChoicesString = subjectCustomField.getData().getChoices();
            Collections.addAll(subjectChoices, subjectChoicesString);
            // A placeholder goes first. For choices ["Billing", "Card"], the list becomes
            // [placeholder, "Billing", "Card"]: choosing 0 clears the subject, and choosing 2 sets
            // it to "Card".
            subjectChoices.add(0, getResources().getString(R.string.reason_for_contacting));
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(RaisePlaces.getAppContext(), R.layout.item_subject_spinner, subjectChoices);
        adapter.setDropDownViewResource(R.layout.item_subject_spinner_dropdown);
        binding.subjectSpinner.setAdapter(adapter);
        binding.subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0 && subjectChoices.size() != 1) {
                    subject = "";
                } else {
                    subject = adapter.getItem(position);
                    // After a real subject is chosen, the keyboard opens on the message field so
                    // the user can type next.
                    DeviceUtils.showKeyboard(HelpDeskSendMessageActivity.this, binding.messageInput);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                subject = "";
            }
        });
        setLoading(false);
    }

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * The progress bar and the form content are always shown opposite to each other.
     */
    private void setLoading(boolean isLoading) {
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.contentLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    protected IViewModel createViewModel() {
        viewModel8 = new HelpDeskViewModel(AppInstance.get());
        return viewModel8;
    }

    /**
     * Checks stop at the first failure, so only one error message is shown per tap: first the
     * name, then the email format, then an empty email.
     */
    private boolean validateInputs() {
        if (binding.nameInput.getText().toString().isEmpty()) {
            showMessage(getString(R.string.empty_name_error_msg));
            return false;
        }
        if (!StringUtils3.isValidEmail(binding.emailInput.getText().toString())) {
            showMessage(getString(R.string.invalid_email_error_msg));
            return false;
        }
        if (binding.emailInput.getText().toString().isEmpty()) {
            showMessage(getString(R.string.empty_email_error_msg));
            return false;
        }
        return true;
    }
}
