/*
 * Builds the personal card entry form for one brand and submits it. Once the view model reports
 * the brand through onBrandLoaded, each brand field gets a masked input checked by a regex, and
 * the balance field gets a dollar-prefixed decimal input. Each text change shows or clears a check
 * icon and invalidates the options menu. onPrepareOptionsMenu then enables the add action only
 * when isFormValid finds check icons on the required fields and a balance. Submitting builds a
 * CardRequest for the view model, and onCardCreated either opens the card's details or just
 * finishes the host activity.
 */
package com.dorronor.andraise.wallet.personalcards;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Brand;
import com.dorronor.andraise.apiv2.model.BrandField;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.wallet.model.BalanceAttribute;
import com.dorronor.andraise.wallet.model.BalanceTransfer;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.model.CardDetailsRequest;
import com.dorronor.andraise.wallet.model.CardRequest;
import com.dorronor.andraise.wallet.walletdetails.WalletCardDetailsActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.sdk.AddCardView;
import app.sdk.AddCardViewModel;
import app.sdk.BalanceInputFilter;
import app.sdk.BaseFragment;
import app.sdk.BrandRepository;
import app.sdk.CardManager;
import app.sdk.DeviceUtils;
import app.sdk.FragmentAddPersonalCardFormBinding;
import app.sdk.HintFocusChangeListener;
import app.sdk.StringUtils;
import app.sdk.ToastUtils;
import app.sdk.UiHelper;

public class AddCardFormFragment extends BaseFragment implements AddCardView {
    /**
     * Created in createViewModel with the brand id argument, and initialised at the end of
     * onActivityCreated.
     */
    private AddCardViewModel viewModel;
    private FragmentAddPersonalCardFormBinding binding;
	/**
	 * Null until onBrandLoaded. onPrepareOptionsMenu skips validation while it is null, because
	 * isFormValid dereferences it.
	 */
	private Brand brand;
	/**
	 * Fetched in onActivityCreated and handed to each field's HintFocusChangeListener. submitCard
	 * also uses it to toggle the soft keyboard.
	 */
	private InputMethodManager inputMethodManager;

	/**
	 * Recomputed from scratch on every onPrepareOptionsMenu call.
	 */
	private boolean formValid = false;

	/**
	 * EXTRA_BRAND_ID is handed to the view model; onCardCreated reads the activity's brandName
	 * extra.
	 */
	public static AddCardFormFragment newInstance(String brandName, String brandId) {
		Bundle bundle = new Bundle();
		bundle.putString("EXTRA_BRAND", brandName);
		bundle.putString("EXTRA_BRAND_ID", brandId);
    AddCardFormFragment instance = new AddCardFormFragment();
		instance.setArguments(bundle);
		return instance;
	}

	/**
	 * Only the "numeric" charset, matched case-insensitively, changes the keyboard. Any other
	 * value leaves the field's existing input type.
	 */
	private void applyInputType(String fieldType, EditText editText) {
		if (fieldType.equalsIgnoreCase("numeric")) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	private void setupBalanceField(final EditText field) {
		// Decimal numeric keyboard; the "$" is inserted by the watcher below rather than typed.
		field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		field.setOnFocusChangeListener(new HintFocusChangeListener(getString(R.string.balance_hint), inputMethodManager));

		// Replaces any earlier filters on the field with the balance filter alone.
		field.setFilters(new InputFilter[] { new BalanceInputFilter()});
		field.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The listener is detached while it rewrites the text, so setText does not
				// re-enter onTextChanged, and it is reattached afterwards. The brand field watcher
				// uses the same pattern.
				field.removeTextChangedListener(this);
				// Prefix the first typed character with a dollar sign
				if(s.length() == 1 && before == 0){
					String temp = "$" +s;
					field.setText(temp);
					field.setSelection(temp.length());
				}
				field.addTextChangedListener(this);
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The check icon appears only for "$", at least one digit, a dot and exactly two
				// decimals. "$12.34" passes; "$12" and "$12.3" do not.
				Pattern pattern = Pattern.compile("\\$(?:\\d+\\.)\\d{2}");
				Matcher matcher = pattern.matcher(s.toString());
				if(matcher.matches()) {
					UiHelper.setCheckIcon(field,true);
				} else {
					UiHelper.setCheckIcon(field,false);
				}
				// Re-runs onPrepareOptionsMenu so the add action follows the field's state.
				getActivity().invalidateOptionsMenu();
			}
		});

		field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done on the keyboard submits only when the whole form validates. Returning false
				// keeps the default IME handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					boolean isValid = isFormValid();
					if(isValid) {
						submitCard();
					}
				}
				return false;
			}
		});
	}

	private void setupBrandField(final EditText field, final BrandField brandField){
		applyInputType(brandField.getCharset(), field);
		field.setOnFocusChangeListener(new HintFocusChangeListener(brandField.getPlaceholder(), inputMethodManager));
		// Input is capped at the display mask's length, literals included.
		field.setFilters(new InputFilter[] { new InputFilter.LengthFilter(brandField.getDisplay().length())});
		field.setMaxLines(1);
		// Positions in the display mask that hold literal characters instead of 'X'
		final Map<Integer, Character> placeholders = new HashMap<>();
		// For a mask "XXXX-XXXX" the map holds {4: '-'}; any character other than 'X' counts as a
		// literal.
		for (int i = 0; i < brandField.getDisplay().length(); i++) {
			char current = brandField.getDisplay().charAt(i);
			if(current != 'X') {
				placeholders.put(i, current);
			}
		}
		field.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				field.removeTextChangedListener(this);
				// On an insertion, a literal is appended when the text length reaches that
				// literal's index. Typing the fourth digit under mask "XXXX-XXXX" turns "1234"
				// into "1234-".
				if (before == 0) {
					if (placeholders.containsKey(s.length())) {
						String text = s.toString() + placeholders.get(s.length());
						field.setText(text);
						field.setSelection(text.length());
					}
				} else if (before == 1 && s.length() > 0) {
					if (placeholders.containsKey(s.length())) {
						StringBuilder stringBuilder = new StringBuilder();
						stringBuilder.append(s.subSequence(0, s.length() - 1));
						String newText = stringBuilder.toString();
						field.setText(newText);
						field.setSelection(stringBuilder.length());
					}
				}
				// Validation runs on the text with formatting stripped, using the brand's own
				// regex; empty text never passes.
				String text = StringUtils.stripFormatting(s.toString());
				boolean isValid = matchesPattern(text.toString(), brandField.getValidation());
				UiHelper.setCheckIcon(field,isValid);
				field.addTextChangedListener(this);
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Lets onPrepareOptionsMenu re-evaluate the form after each edit.
				getActivity().invalidateOptionsMenu();
			}
		});
	}

	private void submitCard() {
		// Drops the leading "$", parses the rest as a float, and reformats it with two decimals
		// and a dot separator, without grouping. For example, "$1234.5" becomes "1234.50". Text
		// that does not parse ends the submission without sending.
		String balance;
		try {
			balance = String.format(Locale.US, "%.2f", Float.parseFloat(binding.balanceInput.getText().toString().substring(1)));
		} catch (NumberFormatException e) {
			return;
		}
		// Writes the normalised value back, so the balance attribute below is built from
		// "$"-prefixed two-decimal text such as "$1234.50". The rewrite also lets the balance
		// watcher show its check icon.
		binding.balanceInput.setText("$" + balance);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		CardRequest cardRequest = new CardRequest();
		cardRequest.setBalanceAttribute(BalanceAttribute.createBalanceWithValue(binding.balanceInput.getText().toString()));
		// The number, CSC and UPC inputs are sent with formatting stripped, and the fourth detail
		// is sent as null.
		cardRequest.setDetails(new CardDetailsRequest( StringUtils.stripFormatting(binding.numberInput.getText().toString()),
                StringUtils.stripFormatting(binding.cscInput.getText().toString()),
                StringUtils.stripFormatting(binding.upcInput.getText().toString()),null));
		cardRequest.setBrand(brand);
		// Hands the request to the view model, which was given this fragment as its view in
		// createViewModel.
		viewModel.addCard(cardRequest);
	}

	private boolean matchesPattern(String text, String pattern) {
		// Empty text fails before the brand's pattern is compiled. Otherwise the whole text must
		// match, not just part of it.
		if (text.length() <= 0) {
			return false;
		} else {
			return Pattern.compile(pattern).matcher(text).matches();
		}
	}

	// Fields count as valid once their check icon (right compound drawable) is shown
	private boolean isFormValid() {
		// Checks run in the order number, CSC, UPC, balance, and stop at the first failure. Index
		// 2 of getCompoundDrawables is the right-hand drawable. The number field must exist, be
		// required and carry the icon.
		if (brand.getNumberField() == null || !brand.getNumberField().getRequired()
                || binding.numberInput.getCompoundDrawables() == null
                || binding.numberInput.getCompoundDrawables()[2] == null){
			// With accessibility on, the failing field is announced by name and given
			// accessibility focus, so a screen reader user hears which field blocks the add
			// action.
			if (DeviceUtils.isAccessibilityEnabled(getContext())) {
				binding.numberInput.announceForAccessibility(brand.getNumberField().getName()+ " is not valid");
				DeviceUtils.focusForAccessibility(binding.numberInput);
			}
			return false;
		}
		// CSC and UPC are checked only when the brand defines them as required.
		if(brand.getCscField() != null && brand.getCscField().getRequired()){
			if(binding.cscInput.getCompoundDrawables() == null
                    || binding.cscInput.getCompoundDrawables()[2] == null){
				if (DeviceUtils.isAccessibilityEnabled(getContext())) {
					binding.cscInput.announceForAccessibility("additional field " + brand.getCscField().getName() + " is not valid");
					DeviceUtils.focusForAccessibility(binding.cscInput);
				}
                return false;
			}
		}
		if(brand.getUpcField() != null && brand.getUpcField().getRequired()){
			if(binding.upcInput.getCompoundDrawables() == null
                    || binding.upcInput.getCompoundDrawables()[2] == null){
                if (DeviceUtils.isAccessibilityEnabled(getContext())) {
                    binding.upcInput.announceForAccessibility("additional field " + brand.getUpcField().getName() + " is not valid");
                    DeviceUtils.focusForAccessibility(binding.upcInput);
                }
				return false;
			}
		}
		ToastUtils.debug("balance is :" + binding.balanceInput.getText().toString().length(), false);
		// Only length is checked here: any text longer than the bare "$", such as "$5", passes.
		if (binding.balanceInput.getText().toString().length() < 2) {
			if (DeviceUtils.isAccessibilityEnabled(getContext())) {
				binding.balanceInput.announceForAccessibility("Balance value is not valid");
				DeviceUtils.focusForAccessibility(binding.balanceInput);
			}
			return false;
		}

		return true;
	}

	@Override
	public void onBrandLoaded(Brand brand) {
		// Stored first so onPrepareOptionsMenu can begin validating.
		this.brand = brand;
		// The number field is always shown. The CSC and UPC rows appear only if the brand defines
		// them, and each tooltip only if it is non-null.
		binding.numberLayout.setHint(brand.getNumberField().getName());
		setupBrandField(binding.numberInput, brand.getNumberField());
		binding.numberLayout.setVisibility(View.VISIBLE);
		if(brand.getNumberField().getTooltip() != null){
			binding.numberTooltip.setText(brand.getNumberField().getTooltip());
			binding.numberTooltip.setVisibility(View.VISIBLE);
		}
		if(brand.getCscField() != null){
			binding.cscLayout.setHint(brand.getCscField().getName());
			setupBrandField(binding.cscInput, brand.getCscField());
			binding.cscLayout.setVisibility(View.VISIBLE);
			if(brand.getCscField().getTooltip() != null){
				binding.cscTooltip.setText(brand.getCscField().getTooltip());
				binding.cscTooltip.setVisibility(View.VISIBLE);
			}
		}
		if(brand.getUpcField() != null){
			binding.upcLayout.setHint(brand.getUpcField().getName());
			setupBrandField(binding.upcInput, brand.getUpcField());
			binding.upcLayout.setVisibility(View.VISIBLE);
			if(brand.getUpcField().getTooltip() != null){
				binding.upcTooltip.setText(brand.getUpcField().getTooltip());
				binding.upcTooltip.setVisibility(View.VISIBLE);
			}
		}

		binding.balanceLayout.setHint(getString(R.string.balance));
		// The balance field is set up last, after all brand fields.
		setupBalanceField(binding.balanceInput);
	}

	@Override
	public void onCardCreated(Card card, boolean addBalance) {
		// An empty brandName extra means the activity started without a preselected brand. In that
		// case the new card's details open, carrying a balance transfer only when addBalance is
		// true. Both branches finish the host activity.
		if(StringUtils.isEmpty(getActivity().getIntent().getStringExtra("brandName")))
		{
		WalletCardDetailsActivity.startWithTransfer(getActivity(),
                card.getId(), card.getBrand().getId(),
                addBalance?new BalanceTransfer(BalanceTransfer.FROM_FLOW.ADDED_PERSONAL_CARD):null);
		getActivity().finish();
		} else {
			getActivity().finish();
		}
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		binding.setViewModel(viewModel);
		// Obtained before viewModel.init(), so the fields set up in onBrandLoaded can pass it to
		// their focus listeners.
		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		DeviceUtils.showKeyboard(getActivity(),binding.numberInput);
		viewModel.init();
	}

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_personal_card_form, container, false);
		return binding.getRoot();
	}

	@Override public void onDestroyView() {
		((AddPersonalCardActivity) getActivity()).setupSearchView();
		super.onDestroyView();
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_add_card) {
			submitCard();
			// Disabling the item after submitting stops a second tap from sending again until the
			// menu is next prepared.
			item.setEnabled(false);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public void onPrepareOptionsMenu(Menu menu) {
		MenuItem menuItem = menu.findItem(R.id.menu_add_card);
		formValid = false;
		if(brand != null){
			// isFormValid needs a loaded brand; until then the add action stays disabled.
			formValid = isFormValid();
		}
		// Enabled only when the form validates and the view model also allows adding.
		menuItem.setEnabled(formValid && viewModel.canAddCard());
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.add_card, menu);
	}

	@Override public void onResume() {
		// Hides the shared search view and retitles the toolbar while the form is showing.
		super.onResume();
		((AddPersonalCardActivity) getActivity()).hideSearchView();
		((AddPersonalCardActivity) getActivity()).setToolbarTitle("Add card");
	}

	@Override protected IViewModel createViewModel() {
		// The brand id from newInstance's arguments is passed to the view model along with the
		// brand repository and card manager.
		viewModel =
            new AddCardViewModel(this, BrandRepository.getInstance(), CardManager.getInstance(),
                getArguments().getString("EXTRA_BRAND_ID"));
		return viewModel;
	}

	@Override protected ScreenEvent getScreenEvent() {
		return ScreenEvent.NOT_SET;
	}
}
