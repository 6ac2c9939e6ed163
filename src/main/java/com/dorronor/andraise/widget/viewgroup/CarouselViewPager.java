package com.dorronor.andraise.widget.viewgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;

import app.sdk.DeviceUtils;
import app.sdk.StyleableAttrs;
import app.sdk.UiHelper;

/**
 * Class that displays carousel view pager
 */
public class CarouselViewPager extends DynamicHeightViewPager {
    /**
     * Bound to the looper of the thread that builds the view; the auto-scroll task runs there.
     */
    private Handler handler = new Handler();

    boolean autoScrollDisabled = false;

    /**
     * Overriden page changed listener
     */
    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging cancels the pending step, and going idle posts the next one at the plain
            // interval. Each smooth scroll made by the task also ends in idle, which is how the
            // steps keep repeating.
            if (state == SCROLL_STATE_DRAGGING) {
                stopTimer(false);
            } else if (state == SCROLL_STATE_IDLE) {
                startTimer(false);
            }
        }
    };

    boolean overlapPages = true;

    /**
     * Default Constructor
     * @param context the context
     * @param attrs the attribute set
     */
    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inialises the view pager properties
     *
     * @param context the context
     * @param attrs the attribute set
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                    StyleableAttrs.CarouselView,
                    0, 0);
            // Index 0 of the CarouselView attributes; when it is absent, pages overlap.
            overlapPages = typedArray.getBoolean(0, true);
            typedArray.recycle();
        }
        int defaultPageMargin = 0;
        // Overlap uses a -4 dp margin with 4 dp side padding, so neighbouring pages overlap at the
        // edges. Otherwise there are 8 dp gaps and 8 dp padding.
        if (overlapPages) {
            defaultPageMargin = UiHelper.dpToPx(context, 4);
            setPageMargin(-defaultPageMargin);
        } else {
            defaultPageMargin = UiHelper.dpToPx(context, 8);
            setPageMargin(defaultPageMargin);
        }
        setPadding(defaultPageMargin, 0, defaultPageMargin, 0);
        // Lets the neighbouring pages draw inside the padding.
        setClipToPadding(false);
        // Keeps three pages attached on each side of the current one.
        setOffscreenPageLimit(3);
        // With accessibility on, startTimer posts nothing, so pages change only by hand.
        autoScrollDisabled = DeviceUtils.isAccessibilityEnabled(context);
    }

    /**
     * task to scroll to next slide
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
        }
    };

    /**
     * Scrolls to next slide
     */
    private void scrollToNext() {
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return;
        }
        int current = getCurrentItem();
        // Wraps to 0 after the last adapter page; for example, current 2 with 3 pages
        // gives 0.
        setCurrentItem((current + 1) % getAdapter().getCount(), true);
    }

    private void startTimer(boolean addListener) {
        if (!autoScrollDisabled) {
            // The first post from startAutoScroll waits 1.33 times the interval, so 5000 ms
            // becomes 6650 ms. Posts from the listener wait the plain interval.
            handler.postDelayed(autoScrollTask, (long) (getTimerValue() * (addListener ? 1.33 : 1.00)));
            if (addListener) {
                addOnPageChangeListener(pageChangeListener);
            }
        }
    }

    /**
     * Gets timer task delay value
     *
     * @return timerTask delay value
     */
    private long getTimerValue() {
        // 0 means not set, including after startAutoScroll(0), and falls back to 5000 ms.
        if (intervalMs == 0) {
            intervalMs = 5000;
        }
        return intervalMs;
    }

    private long intervalMs = 0;

    /**
     * Stops current timer
     *
     * @param removeListener whether to also remove the page change listener
     */
    private void stopTimer(boolean removeListener) {
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
            if (removeListener) {
                removeOnPageChangeListener(pageChangeListener);
            }
        }
    }

    /**
     * Starts scrolling the slides automatically with timer set
     *
     * @param intervalS timer to wait the pager,
     *                  when to auto scroll the next slide
     */
    public void startAutoScroll(long intervalS) {
        // Seconds to milliseconds; for example, 5 gives 5000.
        intervalMs = intervalS * 1000;
        startTimer(true);

    }

    /**
     * Stops the handler from scrolling the slides automatically
     */
    public void stopAutoScroll() {
        stopTimer(true);
    }
}
