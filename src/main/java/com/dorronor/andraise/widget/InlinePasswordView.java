/*
 * Shows one row per password rule under a password field and re-checks every rule each time the
 * field's text changes. bindRules must run first: it builds a CriteriaRuleView per rule, sets the
 * summary content description and registers this view as the field's TextWatcher. afterTextChanged
 * then checks each row's regex, recolours its labels, rebuilds the "x of y met" description and
 * tells the CriteriaListener the overall result. The listener is also told once at bind time. When
 * accessibility is on and the text is at least six characters long but still fails a rule, the
 * summary is announced after a two-second pause; a later edit restarts that delay.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.ConfigMeta.PasswordRule;

import java.util.List;
import java.util.regex.Pattern;

import app.sdk.ListUtils2;
import app.sdk.DeviceUtils;
import app.sdk.Logger3;

public class InlinePasswordView extends LinearLayout implements TextWatcher {

	public interface CriteriaListener {
		void onCriteriaMet();

		void onCriteriaNotMet();
	}

	/**
	 * One row per rule. Its layout weight is 1/size, and the parent's weight sum is fixed at 1.0,
	 * so for example four rules get 0.25 each and share the width evenly.
	 */
	class CriteriaRuleView extends LinearLayout {
		private final PasswordRule     rule;
		private final TextView         labelOne, labelTwo;
		private final LinearLayout ruleContainer;

		private boolean    met;
		private final Pattern     pattern;

		CriteriaRuleView(Context context, int size, PasswordRule rule) {
			super(context);

			this.rule = rule;
			pattern = Pattern.compile(rule.getRegex());
			inflate(context, R.layout.item_passwordrule_view, this);
			labelOne = findViewById(R.id.password_label1);
			labelTwo = findViewById(R.id.password_label2);
			ruleContainer = findViewById(R.id.password_rule_container);

			// Runs before any check, so met is still false and the row starts out described as not
			// met.
			updateDescription();

			List<String> labels = rule.getLabels();

			// The first label goes to labelOne and the second to labelTwo; any further labels are
			// ignored.
			if (!ListUtils2.isEmpty(labels)) {
				labelOne.setText(labels.get(0));
				if (labels.size() > 1) labelTwo.setText(labels.get(1));
			}

			setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (float) 1 / size));
		}

		/**
		 * find() only needs the regex to match somewhere in the text, not the whole string. A null
		 * text makes the matcher throw NullPointerException, which counts as not met.
		 */
		boolean check(String text) {
			try {
				met = pattern.matcher(text)
					.find();
			} catch (NullPointerException e) {
				met = false;
			}

			// A met rule fades to gray and an unmet rule uses color_primary_dark. The description
			// is refreshed afterwards so that screen readers hear the new state.
			if (labelOne != null) labelOne.setTextColor(getResources().getColor(met ? R.color.gray : R.color.color_primary_dark));
			if (labelTwo != null) labelTwo.setTextColor(getResources().getColor(met ? R.color.gray : R.color.color_primary_dark));

			updateDescription();

			return met;
		}

		private void updateDescription() {
			ruleContainer.setContentDescription(
				getResources().getString(isMet() ? R.string.criteria_met : R.string.criteria__not_met) + ":" + getRule().getMessage() + ".");
		}

		PasswordRule getRule() {
			return rule;
		}

		boolean isMet() {
			return met;
		}

		/**
		 * The view's id comes from the rule's layout id rather than from an id assigned to the
		 * view.
		 */
		@Override
		public int getId() {
			return rule.getLayoutId();
		}
	}

	/**
	 * Replaced on each scheduling, and used to cancel the previously posted announcement.
	 */
	private Handler  handler;
	private CriteriaListener listener;
	private           boolean allCriteriaMet;
	private boolean accessibilityEnabled;

	private String criteriaDescription;
	private String pendingAnnouncement;

	private static final Long announceDelay = 2000L;

	/**
	 * Reads pendingAnnouncement when it runs, not when it is posted, so an edit that clears the
	 * field to null inside the delay silences it.
	 */
	private final Runnable announceRunnable = new Runnable() {
		@Override
		public void run() {
			if (pendingAnnouncement != null) announceForAccessibility(pendingAnnouncement);
		}
	};

	public InlinePasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InlinePasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Cancels any announcement still waiting before posting the new one. During fast typing only
	 * the state after the last edit, two seconds later, is spoken.
	 */
	private void scheduleAnnouncement() {
		if (pendingAnnouncement != null && accessibilityEnabled) {
			if (handler != null) handler.removeCallbacks(announceRunnable);

			handler = new Handler();

			handler.postDelayed(announceRunnable, announceDelay);
		}
	}

	private void notifyListener() {
		if (listener != null) {
			if (allCriteriaMet) {
				listener.onCriteriaMet();
			} else {
				listener.onCriteriaNotMet();
			}
		}
	}

	/**
	 * Fixed at 1.0 so that the 1/size weights of the rule rows add up to the full width.
	 */
	@Override
	public float getWeightSum() {
		return 1.0F;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable sEditable) {
		String s = sEditable.toString();

		Logger3.debug(" |||-->  afterTextChanged() called");

		int rulesPassed = 0;

		// Cleared on every edit, so a stale announcement from an earlier, shorter or longer text
		// is never spoken.
		pendingAnnouncement = null;

		boolean passedAll = true;

		// Every child is expected to be a CriteriaRuleView, because bindRules adds nothing else.
		// Every rule is checked, even after one fails, so each row's colour stays current.
		for (int i = 0; i < getChildCount(); i++) {
			boolean met = ((CriteriaRuleView) getChildAt(i)).check(s);

			if (passedAll && met) {
				//still true
			} else {
				passedAll = false;
			}

			rulesPassed += met ? 1 : 0;
		}

		allCriteriaMet = passedAll;

		if (passedAll) {
			criteriaDescription = getResources().getString(R.string.all_password_criteria_met);
		} else {
			// Example: two of three rules met gives the format arguments 2 and 3.
			criteriaDescription = String.format(getResources().getString(R.string.x_out_of_x_criteria_met), rulesPassed, getChildCount());
		}

		setContentDescription(criteriaDescription);

		// Announces only texts that are long enough (at least six characters) and still fail a
		// rule. The full-success state is set as the description but is not announced.
		if (!allCriteriaMet && s.length() >= 6) {
			pendingAnnouncement = criteriaDescription;
		}

		notifyListener();

		scheduleAnnouncement();
	}

	public void bindRules(Context context, EditText passwordView,
		CriteriaListener listener,
		List<PasswordRule> rules) {
		this.listener = listener;

		boolean hasRules = !ListUtils2.isEmpty(rules);

		accessibilityEnabled = DeviceUtils.isAccessibilityEnabled(context);

		//met by default when there are no rules
		allCriteriaMet = !hasRules;

		if (hasRules) {
			for (PasswordRule r : rules) {
				addView(new CriteriaRuleView(context, rules.size(), r));
			}

			setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

			// Starts at zero met, matching each row's initial not-met state, before the user has
			// typed anything.
			criteriaDescription = String.format(getResources().getString(R.string.x_out_of_x_criteria_met), 0, getChildCount());

			setContentDescription(criteriaDescription);

			passwordView.addTextChangedListener(this);
		}

		notifyListener();
	}
}
