/*
 * A two-label switch where a click anywhere on the container flips one boolean. The constructor
 * inflates both labels into this view, styles them for the current state and installs the click
 * handler. updateState is the single place that maps the state to label enabling, colors and the
 * accessibility description. The accessibility overrides add the checked flag and that description
 * to the events the view sends.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.andraise.R;

public class TextToggleButton extends LinearLayout {

    private boolean checked = false;
    private TextView offLabel;
    private TextView onLabel;
    private String accessibilityDescription;

    public TextToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        setBackgroundResource(R.drawable.bg_rounded_rect_grey_off);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The container takes focus before its labels, so it acts as one focusable control.
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        setWeightSum(2);

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view means the returned view is this layout, so the lookups below
        // search its new children.
        View view = li.inflate(R.layout.view_gift_toggle,this,true);

        offLabel = (TextView) view.findViewById(R.id.txt_off);
        onLabel = (TextView) view.findViewById(R.id.txt_on);
        setLabels();

        // The labels handle no clicks, so taps on them fall through to the container's click
        // listener.
        onLabel.setClickable(false);
        offLabel.setClickable(false);
        // Applies the initial unchecked look before any click happens.
        updateState();
        setOnClickListener(this::onToggleClicked);
    }

    private void onToggleClicked(View v) {
        checked = !checked;
        updateState();
        // A selected event is sent only when switching to the gift side.
        if(checked) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    private void updateState() {
        onLabel.setEnabled(checked);
        offLabel.setEnabled(!checked);

        // The active side is drawn white and the inactive side grey.
        onLabel.setTextColor(checked ? getResources().getColor(R.color.white) : getResources().getColor(R.color.grey_gifting_slider));
        offLabel.setTextColor(checked ? getResources().getColor(R.color.grey_gifting_slider) : getResources().getColor(R.color.white));

        accessibilityDescription = getContext().getString(R.string.is_gift_toggle_button, checked ? getContext().getString(R.string.is_gift_selected) : getContext().getString(R.string.is_for_me_selected));
        setContentDescription(accessibilityDescription);

        // Runs on every state change, including the first call from setup.
        announceForAccessibility(accessibilityDescription);
    }

    private void setLabels() {
        offLabel.setText(R.string.for_me);
        onLabel.setText(R.string.send_as_a_gift);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Lets accessibility services read the checked state from each event this view sends.
        event.setChecked(checked);
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        int eventType = event.getEventType();
        // For these three event types the current state description is added to the spoken text.
        if (eventType == AccessibilityEvent.TYPE_VIEW_SELECTED ||
                eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED ||
                eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            CharSequence description = getContentDescription();
            event.getText().add(description);
        }
    }

    public void setOnToggleListener(OnToggleListener listener) {
    }

    public interface OnToggleListener {
    }
}
