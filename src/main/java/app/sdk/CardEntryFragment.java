/*
 * Collects card details and hands them to the host activity, which must implement
 * CardEnteredListener. onAttach takes the listener, and onActivityCreated binds the five input
 * fields and the Next button and then calls setupFields. setupFields attaches the formatting
 * watchers, prefills the form from initialCard or the current user, and then adds one shared
 * validation watcher to every EditText. After each edit that watcher reports either a complete
 * card with its BIN prefix or, once per invalid run, an incomplete one, while the Next button
 * sends the built card without that check. buildCardParams and getBinPrefix read the fields afresh
 * on each call and return null on failure.
 */
package app.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.stripe.android.model.CardBrand;
import com.stripe.android.model.CardParams;

public class CardEntryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach; the validation watcher and submitCard call it
     * directly, so they rely on the fragment being attached.
     */
    private CardEnteredListener listener;
    private Button nextButton;
    private EditText firstNameField;
    private EditText lastNameField;
    private EditText cardNumberField;
    private EditText expiryField;
    private EditText cvvField;
    /**
     * When non-null, setupFields prefills the name, number and cvc from it instead of from the
     * current user.
     */
    private CardParams initialCard;

    /**
     * The validation watcher calls onCardIncomplete with both arguments null, and onCardEntered
     * with the result of buildCardParams and the first six digits.
     */
    public interface CardEnteredListener {

        public void onCardEntered(CardParams card, String binPrefix);

        public void onCardIncomplete(CardParams card, String binPrefix);
    }

    /**
     * Reformats the number field after each edit and shows the detected brand's icon at the
     * field's end.
     */
    private static class CardNumberWatcher implements TextWatcher {

        private EditText editText;

        public CardNumberWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Detached while rewriting, because setText and append would otherwise call
            // afterTextChanged again and recurse.
            editText.removeTextChangedListener(this);

            String input = StringUtils3.digitsOnly(s.toString());
            String number = null;
            // The brand comes from the digits, so the expiry arguments do not affect it; American
            // Express input gets its own grouping and a 17-character cap, and all other input is
            // capped at 19 characters.
            if (new CardParams(input, 1, 1, null, null, null, null).getBrand() == CardBrand.AmericanExpress) {
                number = CardFormatter.formatAmexNumber(input);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
            } else {
                number = CardFormatter.formatNumber(input);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
            }

            // Clearing and then appending leaves the cursor at the end of the reformatted text.
            editText.setText("");
            editText.append(number.trim());

            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, CardFormatter.brandIcon(number), null);

            editText.addTextChangedListener(this);
        }
    }

    /**
     * Keeps only digits and puts a slash after the first two once there are more than two, e.g.
     * "1225" becomes "12/25" while "12" stays "12".
     */
    private static class ExpiryWatcher implements TextWatcher {

        private EditText editText;

        public ExpiryWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removed for the same reason as in the number watcher: the rewrite would otherwise
            // re-enter this method.
            editText.removeTextChangedListener(this);

            String expiry = StringUtils3.digitsOnly(s.toString());

            editText.setText("");

            if (expiry.length() > 2) {
                expiry = expiry.substring(0, 2) + "/" + expiry.substring(2);
            }

            editText.append(expiry.trim());

            editText.addTextChangedListener(this);
        }
    }

    /**
     * One instance is shared by every EditText, so any edit rechecks the whole form.
     */
    private class FormValidationWatcher implements TextWatcher {

        /**
         * Makes onCardIncomplete fire only once per run of invalid states; a valid state resets
         * it, while onCardEntered fires again after every edit that leaves the form valid.
         */
        private boolean reported = false;
        private ViewGroup container;

        public FormValidationWatcher(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Check for valid card
            boolean invalid = false;
            // Scans the fragment's focusable views; an EditText tagged "optional" may stay empty,
            // and any other empty one makes the form invalid.
            for (View v : getView().getFocusables(View.FOCUS_BACKWARD)) {
                if (v instanceof EditText) {
                    boolean optional = (v.getTag() != null && v.getTag().equals("optional"));
                    if (!optional && TextUtils.isEmpty(((EditText) v).getText())) {
                        // At least 1 required fields is empty
                        invalid = true;
                        break;
                    }
                }
            }

            if (invalid) {
                if (!reported) {
                    listener.onCardIncomplete(null, null);
                    reported = true;
                }
            } else {
                listener.onCardEntered(buildCardParams(), getBinPrefix());
                reported = false;
            }
        }
    }

    /**
     * Path for the Next button, which skips the emptiness check, so the card may be partial or
     * null.
     */
    private void submitCard() {
        CardParams card = buildCardParams();
        String binPrefix = getBinPrefix();
        listener.onCardEntered(card, binPrefix);
    }

    /**
     * Returns the first six digits, e.g. "4242 4242 4242 4242" gives "424242"; with fewer than six
     * digits substring throws, the generic catch logs it and null is returned.
     */
    private String getBinPrefix() {
        try {
            String cardNumber = StringUtils3.digitsOnly(cardNumberField.getText().toString());
            return cardNumber.substring(0, 6);
        } catch (NullPointerException e) {
            // Invalid entry
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Expiry is read as digits: "12/25" becomes "1225", giving month 12 and year 25; "12" alone
     * leaves month 0 because it needs three digits, and "123" gives month 12 and year 3.
     */
    private CardParams buildCardParams() {
        try {
            String cardNumber = StringUtils3.digitsOnly(cardNumberField.getText().toString());
            String expiry = StringUtils3.digitsOnly(expiryField.getText().toString());
            String cvc = cvvField.getText().toString();

            int expMonth = 0;
            int expYear = 0;
            if (expiry.length() >= 3)
                expMonth = Integer.parseInt(expiry.substring(0, 2));
            if (expiry.length() >= 4)
                expYear = Integer.parseInt(expiry.substring(2));
            CardParams card = new CardParams(cardNumber, expMonth, expYear, cvc);
            // First and last name are joined with one space, so two empty fields give " ".
            card.setName(firstNameField.getText().toString() + " " + lastNameField.getText().toString());

            return card;
        } catch (NullPointerException e) {
            // Invalid entry
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Order matters: the formatting watchers go on first so that prefilled text is reformatted,
     * and the validation watcher goes on last so that prefilling does not call the listener.
     */
    private void setupFields() {
        cardNumberField.addTextChangedListener(new CardNumberWatcher(cardNumberField));
        expiryField.addTextChangedListener(new ExpiryWatcher(expiryField));

        if (initialCard != null) {
            String[] nameParts = StringUtils3.splitName(initialCard.getName());
            firstNameField.setText(nameParts[0]);
            lastNameField.setText(nameParts[1]);
            cardNumberField.setText(initialCard.toParamMap().get("number").toString());
            cvvField.setText(initialCard.toParamMap().get("cvc").toString());
            // Prefilled cards leave the focus on the CVC field.
            cvvField.requestFocus();
        } else {
            // With no initial card, only the names are prefilled, from the user that AppInstance
            // holds.
            User user = AppInstance.getInstance().getUser();
            firstNameField.setText(user.getFirstName());
            lastNameField.setText(user.getLastName());
        }

        FormValidationWatcher formWatcher = new FormValidationWatcher((ViewGroup) getView().getParent());
        for (View v : getView().getFocusables(View.FOCUS_BACKWARD)) {
            if (v instanceof EditText) {
                ((EditText) v).addTextChangedListener(formWatcher);
            }
        }
    }

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static CardEntryFragment newInstance() {
        CardEntryFragment fragment = new CardEntryFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.add_credit_card_title);


        View view = getView();

        firstNameField = (EditText) view.findViewById(R.id.et_first_name);
        lastNameField = (EditText) view.findViewById(R.id.et_last_name);
        cardNumberField = (EditText) view.findViewById(R.id.et_card_no);
        expiryField = (EditText) view.findViewById(R.id.et_expiration);
        cvvField = (EditText) view.findViewById(R.id.et_cvv);

        nextButton = (Button) view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        setupFields();
        onViewsReady();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (CardEnteredListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCreditCardEnteredListener");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            submitCard();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Hides the soft keyboard whenever the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        DeviceUtils.hideKeyboard(getView());
    }

    /**
     * This screen reports no tracking event.
     */
    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.NOT_TRACKED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        return inflater.inflate(R.layout.fragment_enter_credit_card, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
