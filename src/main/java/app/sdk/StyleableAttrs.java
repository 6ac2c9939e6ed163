package app.sdk;

import com.dorronor.andraise.R;

/**
 * The custom views' XML attributes (res/values/attrs_shell.xml), in the index order the views
 * read them.
 */
public final class StyleableAttrs {
    /** 0 overlapPages. */
    public static final int[] CarouselView = R.styleable.CarouselView;
    /** 0 heightFraction, 1 widthFraction (of the screen). */
    public static final int[] DynamicHeightViewPager = R.styleable.DynamicHeightViewPager;
    /** 0 delimiterLayout, 1 delimiterVisible. */
    public static final int[] HomescreenFeedListView = R.styleable.HomescreenFeedListView;
    /** 0 keyColor, 1 keyDownColor, 2 showDoubleZero, 3 keyScale, 4 showFingerprint, 5 keyPadType. */
    public static final int[] NumericKeyPadView = R.styleable.NumericKeyPadView;
    /** 0 showBalanceText. */
    public static final int[] CashBalanceView = R.styleable.CashBalanceView;

    private StyleableAttrs() {
    }
}
