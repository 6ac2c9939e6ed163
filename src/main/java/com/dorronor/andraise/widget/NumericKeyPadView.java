/*
 * Builds a phone-style keypad of 3 columns by 4 rows. Each key is a KeyView reporting a Key value
 * to a KeyPressListener. Taps arrive through onClick and hardware key releases through onKeyUp,
 * which maps key codes with Key.fromKeyEvent. createKeys builds the children in row order, and the
 * keypad type and the fingerprint and double-zero flags decide what fills the bottom row. The
 * setters change those options and rebuild all keys. onLayout ignores GridLayout specs and places
 * children into equal cells purely by child index, so the order in which createKeys adds views
 * decides where each one appears.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.dorronor.andraise.R;

import app.sdk.Logger3;
import app.sdk.ResourceUtils;
import app.sdk.StyleableAttrs;

public class NumericKeyPadView extends GridLayout implements View.OnClickListener {

    public enum KeyPadType {
        REGULAR, PHONE, ATM
    }

    /**
     * keyEventValue is -1 for keys with no hardware key code, and icon is 0 for keys drawn only as
     * text. Digits 2 to 9 carry the letter sub-text shown under the number.
     */
    public enum Key {
        ONE("1", null, KeyEvent.KEYCODE_1, 0),
        TWO("2", "A B C", KeyEvent.KEYCODE_2, 0),
        THREE("3", "D E F", KeyEvent.KEYCODE_3, 0),
        FOUR("4", "G H I", KeyEvent.KEYCODE_4, 0),
        FIVE("5", "J K L", KeyEvent.KEYCODE_5, 0),
        SIX("6", "M N O", KeyEvent.KEYCODE_6, 0),
        SEVEN("7", "P Q R S", KeyEvent.KEYCODE_7, 0),
        EIGHT("8", "T U V", KeyEvent.KEYCODE_8, 0),
        NINE("9", "W X Y Z", KeyEvent.KEYCODE_9, 0),
        DOUBLE_ZERO("00", null, -1, 0),
        ZERO("0", null, KeyEvent.KEYCODE_0, 0),
        PERIOD(".", null, KeyEvent.KEYCODE_PERIOD, R.drawable.ic_key_period),
        DELETE(null, null, KeyEvent.KEYCODE_DEL, R.drawable.ic_backspace),
        FINGERPRINT(null, null, -1, R.drawable.ic_fingerprint_black_24dp),
        CHECK(null, null, KeyEvent.KEYCODE_ENTER, R.drawable.ic_check_black_24dp),
        UNKNOWN(null, null, -1, -1);

        public String keyText;
        public String keySubText;
        public int keyEventValue;
        public int icon;

        Key(String keyText, String keySubText, int keyEventValue, int icon) {
            this.keyText = keyText;
            this.keySubText = keySubText;
            this.keyEventValue = keyEventValue;
            this.icon = icon;

        }

        /**
         * Returns the first Key whose code matches, and UNKNOWN if none does, so callers can drop
         * keys that are not on the pad.
         */
        public static Key fromKeyEvent(KeyEvent keyEvent) {
            for (Key key : values()) {
                if (key.keyEventValue == keyEvent.getKeyCode()) {
                    return key;
                }
            }

            return UNKNOWN;
        }
    }

    public interface KeyPressListener {
        void onKeyPressed(Key key);
    }

    /**
     * Holds the digit keys plus the bottom-right key. The bottom-left key (period, fingerprint or
     * double zero) is kept only in leftKey or doubleZeroKey and lastLeftKey.
     */
    private KeyView[] keys;
    private KeyView oneKey, twoKey, threeKey, fourKey, fiveKey, sixKey, sevenKey, eightKey, nineKey,
        zeroKey, checkKey, doubleZeroKey, leftKey, lastLeftKey;

    private KeyPressListener keyPressListener;

    private float keyScale = 1;

    private int keyColor, keyDownColor;

    private KeyPadType keyPadType;
    private boolean showDoubleZero;
    private boolean showFingerprint;

    public NumericKeyPadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumericKeyPadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Type and colours must be read before createKeys, because createKeyParams reads
        // keyPadType and each KeyView's constructor reads keyColor.
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, StyleableAttrs.NumericKeyPadView, 0, 0);

        try {
            int keyPadTypeStyle = a.getInt(5, 0);
            // The value at index 5 picks the type: 0 is regular, 1 is phone and 2 is ATM. Any
            // other value falls back to regular and logs a debug message.
            switch (a.getInt(5, 0)) {
                case 0:
                    keyPadType = KeyPadType.REGULAR;
                    break;
                case 1:
                    keyPadType = KeyPadType.PHONE;
                    break;
                case 2:
                    keyPadType = KeyPadType.ATM;
                    break;
                default:
                    keyPadType = KeyPadType.REGULAR;
                    Logger3.debug("DEVELOPER: you did not handle case " + keyPadTypeStyle + " for "
                        + NumericKeyPadView.class.getSimpleName());
            }

            showDoubleZero =
                    a.getBoolean(2, false);
            showFingerprint =
                    a.getBoolean(4, false);
            keyColor = a.getColor(0,
                    getResources().getColor(R.color.number_key_color));
            keyDownColor = a.getColor(1,
                    getResources().getColor(R.color.number_key_down_color));
        } finally {
            // Recycled in finally so the styled attributes are released even if reading one of
            // them throws.
            a.recycle();
        }

        createKeys(context);

        keys = new KeyView[]{oneKey, twoKey, threeKey, fourKey, fiveKey, sixKey, sevenKey,
                eightKey, nineKey, zeroKey, checkKey};

        finishInit();
    }

    private void finishInit() {

    }

    private LayoutParams createKeyParams(int row, int col) {
        // Sets row and column specs for GridLayout. Actual placement is done by index in onLayout;
        // here only the gravity, top for PHONE and centre otherwise, has an effect on the cell
        // contents.
        LayoutParams params = new LayoutParams(spec(row), spec(col));
        if (keyPadType.equals(KeyPadType.PHONE)) {
            params.setGravity(Gravity.TOP);
        } else {
            params.setGravity(Gravity.CENTER);
        }
        return params;
    }

    private void createKeys(Context context) {
        // Removing all children first lets the setters call this again to rebuild the pad from
        // scratch.
        removeAllViews();

        oneKey = new KeyView(context, NumericKeyPadView.Key.ONE);
        oneKey.setOnClickListener(this);
        oneKey.setLayoutParams(createKeyParams(0, 0));
        addView(oneKey);

        twoKey = new KeyView(context, Key.TWO);
        twoKey.setOnClickListener(this);
        twoKey.setLayoutParams(createKeyParams(0, 1));
        addView(twoKey);

        threeKey = new KeyView(context, Key.THREE);
        threeKey.setOnClickListener(this);
        threeKey.setLayoutParams(createKeyParams(0, 2));
        addView(threeKey);

        fourKey = new KeyView(context, NumericKeyPadView.Key.FOUR);
        fourKey.setOnClickListener(this);
        fourKey.setLayoutParams(createKeyParams(1, 0));
        addView(fourKey);

        fiveKey = new KeyView(context, Key.FIVE);
        fiveKey.setOnClickListener(this);
        fiveKey.setLayoutParams(createKeyParams(1, 1));
        addView(fiveKey);

        sixKey = new KeyView(context, Key.SIX);
        sixKey.setOnClickListener(this);
        sixKey.setLayoutParams(createKeyParams(1, 2));
        addView(sixKey);

        sevenKey = new KeyView(context, NumericKeyPadView.Key.SEVEN);
        sevenKey.setOnClickListener(this);
        sevenKey.setLayoutParams(createKeyParams(2, 0));
        addView(sevenKey);

        eightKey = new KeyView(context, NumericKeyPadView.Key.EIGHT);
        eightKey.setOnClickListener(this);
        eightKey.setLayoutParams(createKeyParams(2, 1));
        addView(eightKey);

        nineKey = new KeyView(context, Key.NINE);
        nineKey.setOnClickListener(this);
        nineKey.setLayoutParams(createKeyParams(2, 2));
        addView(nineKey);

        // The ATM bottom row is period, zero and delete. Delete is stored in the checkKey field,
        // so checkKey holds DELETE in this mode.
        if (keyPadType.equals(KeyPadType.ATM)) {
            leftKey = new KeyView(context, Key.PERIOD);
            leftKey.setOnClickListener(this);
            leftKey.setLayoutParams(createKeyParams(3, 0));
            addView(leftKey);

            lastLeftKey = leftKey;

            zeroKey = new KeyView(context, Key.ZERO);
            zeroKey.setOnClickListener(this);
            zeroKey.setLayoutParams(createKeyParams(3, 1));
            addView(zeroKey);

            checkKey = new KeyView(context, NumericKeyPadView.Key.DELETE);
            checkKey.setOnClickListener(this);
            checkKey.setLayoutParams(createKeyParams(3, 2));
            addView(checkKey);
        } else {

            // Fingerprint takes precedence: double zero is added only when fingerprint is off.
            if (showFingerprint) {
                leftKey = new KeyView(context, NumericKeyPadView.Key.FINGERPRINT);
                leftKey.setOnClickListener(this);
                leftKey.setLayoutParams(createKeyParams(3, 0));
                addView(leftKey);
                lastLeftKey = leftKey;
            }

            if (showDoubleZero && !showFingerprint) {
                doubleZeroKey = new KeyView(context, NumericKeyPadView.Key.DOUBLE_ZERO);
                doubleZeroKey.setOnClickListener(this);
                doubleZeroKey.setLayoutParams(createKeyParams(3, 0));
                addView(doubleZeroKey);
                lastLeftKey = doubleZeroKey;
            }

            // If neither left key was added, only the nine digit keys exist. The spacer becomes
            // child index 9, which onLayout puts at row 3, column 0, so zero still lands in the
            // middle column.
            if (getChildCount() == 9) {
                //add an empty spacer
                View spacer = new Space(context);
                addView(spacer);
            }

            zeroKey = new KeyView(context, NumericKeyPadView.Key.ZERO);
            zeroKey.setOnClickListener(this);
            zeroKey.setLayoutParams(createKeyParams(3, 1));
            addView(zeroKey);

            checkKey = new KeyView(context, NumericKeyPadView.Key.CHECK);
            checkKey.setOnClickListener(this);
            checkKey.setLayoutParams(createKeyParams(3, 2));
            addView(checkKey);
        }
    }

    @Override
    public void onClick(View v) {
        if (keyPressListener != null) {
            // Only KeyViews are given this listener, so the cast holds.
            KeyView keyView = (KeyView) v;
            keyPressListener.onKeyPressed(keyView.key);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger3.debug(getClass().getSimpleName()
            + " |||-->  onKeyUp() called");
        if (keyPressListener != null) {
            Key key = Key.fromKeyEvent(event);
            // Returning false lets the key event carry on to other handlers after the listener has
            // been told.
            if (!key.equals(Key.UNKNOWN)) keyPressListener.onKeyPressed(key);
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Twelve children fill the 3 by 4 grid. Fewer leave cells empty at the end; more would
        // spill into rows below the view.
        if (getChildCount() != 12) {
            Logger3.warn(NumericKeyPadView.class.getSimpleName() + " must have 12 children");
        }

        int numColumns = 3;
        int numRows = 4;
        int parentWidth = getWidth();
        int parentHeight = getHeight();

        // Integer division: a width of 1000 gives cells 333 px wide, leaving 1 px unused at the
        // right edge.
        int cellWidth = parentWidth / numColumns;
        int cellHeight = parentHeight / numRows;

        int currentRow = 0, currentCol = 0;

        int childCount = getChildCount();
        // Walks the children in order, left to right and then down, one cell each.
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);

            int left1 = currentCol * cellWidth;
            int top1 = currentRow * cellHeight;

            child.layout(left1, top1, left1 + cellWidth, top1 + cellHeight);

            currentCol++;
            if (currentCol == numColumns) {
                currentRow++;
                currentCol = 0;
            }

            // Auto-size is reapplied on each layout pass, once the key has its cell size.
            if (child instanceof KeyView) {
                ((KeyView) child).applyTextSizes();
            }
        }
    }

    private class KeyView extends LinearLayout {
        private TextView topLabel, bottomLabel;
        public Key key;
        private ProgressBar progressBar;
        private ImageView iconView;

        public KeyView(final Context context,
            Key key) {
            super(context);
            this.key = key;

            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);

            // Uses the theme's borderless selectable background, so each key shows the standard
            // touch feedback.
            TypedValue outValue = new TypedValue();
            getContext()
                .getTheme()
                .resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue,
                    true);
            setBackgroundResource(outValue.resourceId);

            // Screen readers hear the enum name, e.g. FIVE. CHECK replaces this with the "done"
            // string below.
            setContentDescription(key.name());

            topLabel = new TextView(context);
            topLabel.setTag("top_num_tag");
            topLabel.setGravity(Gravity.CENTER);
            topLabel.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            topLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            topLabel.setTextColor(keyColor);

            bottomLabel = new TextView(context);
            bottomLabel.setTag("bottom_num_tag");
            bottomLabel.setTextColor(getResources().getColor(R.color.gray));
            bottomLabel.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            bottomLabel.setLetterSpacing(-.12f);

            iconView = new ImageView(context);

            // Text-only digits 1 to 9 take the else branch and show both number and letters. ZERO
            // and DOUBLE_ZERO show only their number, and the icon keys show only their drawable.
            if (key == Key.DELETE
                || key == Key.ZERO
                || key == Key.DOUBLE_ZERO
                || key == Key.CHECK
                || key == Key.FINGERPRINT
                || key == Key.PERIOD) {

                if (key == Key.DELETE
                    || key == Key.CHECK
                    || key == Key.FINGERPRINT
                    || key == Key.PERIOD) {
                    iconView.setImageResource(key.icon);
                    addView(iconView);
                } else {
                    topLabel.setText(key.keyText);
                    addView(topLabel);
                }

                // The check key also holds a progress bar, hidden at first.
                if (key == Key.CHECK) {
                    progressBar = new ProgressBar(context);
                    setContentDescription(getResources().getString(R.string.done));
                    addView(progressBar);
                    progressBar.setVisibility(GONE);
                }

            } else {
                topLabel.setText(key.keyText);
                addView(topLabel);
                bottomLabel.setText(key.keySubText);
                addView(bottomLabel);
            }

            // On ACTION_DOWN the labels take the pressed colour, a haptic tick plays and the
            // keypad itself receives performClick. Returning false leaves the key's own click
            // handling in place, which ends in onClick and the listener. On up or cancel the
            // colours return after the platform's medium animation time.
            setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    topLabel.setTextColor(keyDownColor);
                    bottomLabel.setTextColor(keyDownColor);
                    NumericKeyPadView.this.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                    NumericKeyPadView.this.performClick();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Handler handler = new Handler();
                    handler.postDelayed(this::refreshColors,
                        getResources().getInteger(android.R.integer.config_mediumAnimTime));
                }
                return false;
            });

            // The ATM layout drops the letter line and lets the number fill the key.
            bottomLabel.setVisibility(keyPadType == KeyPadType.ATM ? GONE : VISIBLE);

            if (keyPadType == KeyPadType.ATM) {
                topLabel.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            }
        }

        private void refreshColors() {
            topLabel.setTextColor(keyColor);
            // Both labels go back to keyColor, including the letter line that started out gray.
            bottomLabel.setTextColor(keyColor);
        }

        public void applyTextSizes() {
            // The number scales between 26 and 48 sp in 1 sp steps. The letter line uses 5 to 12
            // sp in 5 sp steps, so only 5 or 10 sp are possible.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(topLabel, 26, 48, 1, TypedValue.COMPLEX_UNIT_SP);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(bottomLabel, 5, 12, 5, TypedValue.COMPLEX_UNIT_SP);
        }
    }

    /**
     * Tints the bottom-right key's icon black when selected and light gray otherwise. In ATM mode
     * that key is DELETE.
     */
    public void setCheckMarkSelected(boolean b) {
        int color = ResourceUtils.getColor(b ? R.color.black : R.color.light_gray);
        checkKey.iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Always rebuilds the keys. Double zero appears only when fingerprint is off and the type is
     * not ATM.
     */
    public void setShow00(boolean show00) {
        this.showDoubleZero = show00;
        createKeys(getContext());
        requestLayout();
    }

    public void setShowFingerprint(boolean showFingerprint) {
        // Rebuilds only when the value actually changes.
        if (this.showFingerprint != showFingerprint) {
            this.showFingerprint = showFingerprint;
            createKeys(getContext());
            invalidate();
        }
    }

    /**
     * Rebuilds all keys because the type decides the bottom row, the label layout and the cell
     * gravity.
     */
    public void setType(KeyPadType regular) {
        this.keyPadType = regular;
        createKeys(getContext());
        requestLayout();
    }

    public void setOnKeyPressListener(KeyPressListener keyPressListener) {
        this.keyPressListener = keyPressListener;
    }
}
