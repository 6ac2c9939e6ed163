/*
 * Shows a cart bar with a countdown timer, the cart item count and up to five gift card
 * thumbnails. MiniCartPresenter runs the timer and calls back into updateTimer through
 * MiniCartListener; startTimer, stopTimer and setCartCount pass data on to it. Analytics events
 * are sent at most once per view: the screen and show events fire when the count first becomes
 * positive, and the screen-loaded event fires after the last thumbnail is set, but only once the
 * show event has gone out. The nested MiniCartBehavior shifts the bar upward inside a
 * CoordinatorLayout while a Snackbar is shown.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dorronor.andraise.R;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.model.v2.Listing;
import com.dorronor.andraise.tracking.model.GAEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.widget.imageview.GiftCardImageView;

import java.util.List;

import app.sdk.Analytics;
import app.sdk.ImageLoader;
import app.sdk.ItemConsumer;
import app.sdk.ListStream;
import app.sdk.ListUtils2;
import app.sdk.MiniCartPresenter;
import app.sdk.ResourceUtils;
import app.sdk.StringUtils3;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MiniCartView extends RelativeLayout implements MiniCartPresenter.MiniCartListener {

    private MiniCartPresenter presenter;
    private TextView timeLeftView, cartCountView;
    private MaterialProgressBar timerProgress;
    private LinearLayout cardImageContainer;

    /**
     * One-shot flags. The two analytics flags are never reset. accessibilityEventSent is reset
     * each time the view becomes visible.
     */
    private boolean showEventSent = false, cardImageEventSent = false, accessibilityEventSent = false;

    /**
     * Read once when the view is created and used for every thumbnail that setCardImages adds.
     */
    private final float cardWidth = ResourceUtils.getDimension(R.dimen.card_img_width),
            cardHeight = ResourceUtils.getDimension(R.dimen.card_img_height),
            cardLeftMargin = ResourceUtils.getDimension(R.dimen.card_img_left_margin);

    public MiniCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        presenter = new MiniCartPresenter(this);

        // The inflate call with this as root returns this view, so the elevation goes on the cart
        // bar itself. It is 16 times scaledDensity, e.g. 32 px at a scaled density of 2.0.
        float scale = this.getResources().getDisplayMetrics().scaledDensity;

        ViewCompat.setElevation(((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.cart_merge_layout, this), scale * 16);

        // The container takes focus before its children and is clickable, so accessibility
        // services and taps treat the bar as one item.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setWillNotDraw(false);
        setClickable(true);
    }

    @Override
    public void updateTimer(int progress, MiniCartPresenter.MiniCartTheme theme, String rawText) {

        // Depends on the child views looked up in onFinishInflate. The theme supplies the text
        // colour and progress tint for the current remaining time.
        timeLeftView.setTextColor(theme.getTextColor());
        timeLeftView.setText(rawText);
        timeLeftView.setContentDescription(StringUtils3.toAccessibleText(rawText));

        timerProgress.setSupportProgressTintList(theme.getProgressTint());
        // setMin exists only from API 26. With the range 0 to 100, the progress value is a
        // percentage.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) timerProgress.setMin(0);
        timerProgress.setMax(100);
        timerProgress.setProgress(progress);

        // Asks for accessibility focus on the first timer update after each time the view becomes
        // visible, not on every tick.
        if (!accessibilityEventSent) {
            accessibilityEventSent = true;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child lookups happen here, after the constructor has inflated the merged layout into
        // this view.
        timeLeftView = findViewById(R.id.tv_time_left);
        cartCountView = findViewById(R.id.tv_cart_number);
        timerProgress = findViewById(R.id.progress_timer);
        cardImageContainer =  findViewById(R.id.iv_cart_card_image);
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);

        int eventType = event.getEventType();

        // For these event types the bar's own content description is added to the event text, so
        // the bar is read as a single unit.
        if (eventType == AccessibilityEvent.TYPE_VIEW_SELECTED
                || eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                || eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            CharSequence contentDescription = getContentDescription();
            event.getText().add(contentDescription);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            accessibilityEventSent = false;
        }
    }

    public void setCardImages(List<Listing> listings) {

        // Clears the container first, so each call replaces the previous thumbnails instead of
        // adding to them.
        cardImageContainer.removeAllViews();

        if (!ListUtils2.isEmpty(listings)) {

            // The id of the last listing that will be shown. For example, with 8 listings the
            // limit is 5 and the index is 4; with 3 listings it is 2.
            String lastId = listings.get(Math.min(listings.size(), 5) - 1).getId();

            ListStream.of(listings)
                .limit(5)
                    .forEach(new ItemConsumer<Listing>() {
                        @Override
                        public void accept(Listing listing) {

                            GiftCardImageView cardImageView = new GiftCardImageView(getContext());

                            LinearLayout.LayoutParams lp =
                                new LinearLayout.LayoutParams((int)cardWidth, (int)cardHeight);
                    // Only cards after the first get a left margin, so the row starts flush with
                    // the container.
                    if (cardImageContainer.getChildCount() > 0) {
                        lp.leftMargin = (int)cardLeftMargin;
                    }

                    cardImageView.setLayoutParams(lp);
                    cardImageContainer.addView(cardImageView);

                    ImageLoader.with(getContext(), true)
                            .load(listing.getIconUrl())
                            .thumbnail(0.1f)
                            .into(cardImageView);

                    //fire event after last card is set
                    if (listing.getId()
                            .equalsIgnoreCase(lastId) && showEventSent && !cardImageEventSent) {
                        // Fires only after setCartCount has sent the show event and only once.
                        // Thumbnails set before the count is positive do not trigger it.
                        RaisePlaces.getAnalytics()
                                .trackScreenLoaded(ScreenEvent.MINI_CART);
                        cardImageEventSent = true;
                    }
                }
            });
        }
    }

    public void setCartCount(int cartCount) {
        String count = StringUtils3.formatCount(cartCount);
        cartCountView.setText(count+" in your cart");

        // The presenter receives the formatted count string, not the raw number.
        presenter.updateCount(count);

        // Sends the screen and show events the first time the count is positive. Later counts, or
        // counts of zero, send nothing.
        if (cartCount > 0 && !showEventSent && !cardImageEventSent) {
            Analytics analytics = RaisePlaces.getAnalytics();
            analytics.trackScreen(ScreenEvent.MINI_CART);
            analytics.trackEvent(GAEvent.SHOW_MINI_CART);
            showEventSent = true;
        }
    }

    public void startTimer(long millisInTarget, long totalTime) {
        presenter.startTimer(millisInTarget, totalTime);
    }

    public void stopTimer() {
        presenter.stopTimer();
    }

    public static class MiniCartBehavior extends CoordinatorLayout.Behavior<MiniCartView> {

        public MiniCartBehavior() {}

        public MiniCartBehavior(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, MiniCartView child, View dependency) {
            // Makes CoordinatorLayout call onDependentViewChanged and onDependentViewRemoved
            // whenever a Snackbar layout moves or leaves.
            return dependency instanceof Snackbar.SnackbarLayout;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, MiniCartView child, View dependency) {
            if(dependency instanceof Snackbar.SnackbarLayout) {
                adjustTranslation(child, dependency);
            }
            return false;
        }

        private void adjustTranslation(MiniCartView child, View dependency) {
            // Keeps the bar just above the Snackbar and never moves it below its resting place.
            // Example: a Snackbar 120 px tall at translation 0 gives -120; while it slides in at
            // translation 120, the value is min(0, 0) = 0.
            float translationY = Math.min(0.f, dependency.getTranslationY() - dependency.getHeight());
            child.setTranslationY(translationY);
        }

        @Override
        public void onDependentViewRemoved(CoordinatorLayout parent, MiniCartView child, View dependency) {

            if (dependency instanceof Snackbar.SnackbarLayout) {
                // Animates back to its resting place only if a Snackbar had actually moved it.
                if(child.getTranslationY() != 0) {
                    child.animate().translationY(0.f).start();
                }
            }
        }
    }
}
