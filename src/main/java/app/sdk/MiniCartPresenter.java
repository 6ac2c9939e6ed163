package app.sdk;

import android.content.res.ColorStateList;

import com.dorronor.andraise.R;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Counts down the cart reservation for a mini cart (or the cart screen). Once a second, while the
 * timer runs, the listener gets the percentage of the reservation left, the theme for that moment
 * and the text: the item count, if set, then the time left, e.g. "2 cards, 04:59 left".
 */
public class MiniCartPresenter {

    /** Under this much time left the countdown turns to the WARNING theme. */
    private static final long WARNING_MILLIS = TimeUnit.MINUTES.toMillis(1);

    public interface MiniCartListener {
        void updateTimer(int progress, MiniCartTheme theme, String text);
    }

    /** Colours of the countdown: NORMAL while time is left, WARNING in the last minute. */
    public enum MiniCartTheme {
        NORMAL(R.color.cart_timer_normal),
        WARNING(R.color.cart_timer_warning);

        private final int colorRes;

        MiniCartTheme(int colorRes) {
            this.colorRes = colorRes;
        }

        public int getTextColor() {
            return ResourceUtils.getColor(colorRes);
        }

        public ColorStateList getTintList() {
            return ColorStateList.valueOf(getTextColor());
        }

        public ColorStateList getProgressTint() {
            return getTintList();
        }
    }

    private final MiniCartListener listener;
    private String itemCount;
    private MiniCartTheme mode = MiniCartTheme.NORMAL;
    private Disposable countdown;

    public MiniCartPresenter(MiniCartListener listener) {
        this.listener = listener;
    }

    /** The formatted item count shown before the time, e.g. "2 cards". */
    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public void updateCount(String itemCount) {
        setItemCount(itemCount);
    }

    public MiniCartTheme getMode() {
        return mode;
    }

    /**
     * Starts (or restarts) the countdown of the reservation from startMillis to endMillis, both
     * device times. It ticks at once, then every second, and stops after the tick at zero.
     */
    public void startTimer(long startMillis, long endMillis) {
        stopTimer();
        final long total = endMillis - startMillis;
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS, AppSchedulers.mainThread())
                .map(tick -> Math.max(0, endMillis - System.currentTimeMillis()))
                .takeUntil(left -> left == 0)
                .subscribe(left -> tick(left, total));
        CartTimer.getInstance().add(countdown);
    }

    public void setDeliveryWindow(Date start, Date end) {
        startTimer(start.getTime(), end.getTime());
    }

    /**
     * 9 minutes 30 seconds left of 10 gives progress 95 and "09:30 left"; 45 seconds left gives
     * the WARNING theme.
     */
    private void tick(long left, long total) {
        int progress = total <= 0 ? 0 : (int) (left * 100 / total);
        mode = left < WARNING_MILLIS ? MiniCartTheme.WARNING : MiniCartTheme.NORMAL;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(left);
        String time = String.format(java.util.Locale.US, "%02d:%02d left", seconds / 60, seconds % 60);
        listener.updateTimer(progress, mode, StringUtils3.isEmpty(itemCount) ? time : itemCount + ", " + time);
    }

    public void stopTimer() {
        if (countdown != null) {
            countdown.dispose();
            CartTimer.getInstance().remove(countdown);
            countdown = null;
        }
    }

    /** Stops the countdown when its screen stops. */
    public void release() {
        stopTimer();
    }

    /** The cart is gone (ordered or emptied): stops the countdown and forgets the count. */
    public void clear() {
        stopTimer();
        itemCount = null;
        mode = MiniCartTheme.NORMAL;
    }
}
