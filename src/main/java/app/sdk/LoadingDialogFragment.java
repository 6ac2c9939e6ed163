/*
 * Shows a loading dialog that cannot be touched: an auto-scrolling image carousel above a
 * three-page label pager. onCreateView builds both pagers, and onStart sizes the window. Through
 * onCheckoutResult, the caller reports the outcome. A success steps the labels forward on one
 * Handler, with 800 ms between steps, and then finishes; a failure finishes at once. Finishing
 * starts the redemption activity when an intent is given, then dismisses. onDestroy clears the
 * Handler so no step runs afterward.
 */
package app.sdk;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.exact.ExactRedemptionActivity;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.widget.viewgroup.CarouselViewPager;

public class LoadingDialogFragment extends TrackedFragment {

    /**
     * When true, onStart stretches the window to match its parent instead of using a fraction of
     * the device size.
     */
    private boolean fullScreen = false;
    private PagerAdapter labelAdapter;
    private CarouselViewPager imagePager;
    private ViewPager labelPager;
    private LoadingImageAdapter loadingAdapter;
    /**
     * Created only on a successful result and shared by both delayed steps; it stays null
     * otherwise.
     */
    private Handler handler;

    /**
     * A null intent only dismisses. dismissAllowingStateLoss lets this run from a delayed callback
     * even after the host has saved its state.
     */
    private void finishWithResult(Intent intent) {
        if (intent != null) {
            ExactRedemptionActivity.startWithIntent(getContext(), intent);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Each listener returns true and so consumes every touch. The user cannot swipe either pager;
     * pages move only by auto-scroll or through onCheckoutResult.
     */
    private void setTouchListeners() {
        labelPager.setOnTouchListener((v, event) -> {
            // Consume touch event.
            return true;
        });

        imagePager.setOnTouchListener((v, event) -> {
            // Consume touch event.
            return true;
        });
    }

    /**
     * Attaches an empty argument bundle.
     */
    public static LoadingDialogFragment newInstance() {
        LoadingDialogFragment frag = new LoadingDialogFragment();
        frag.setArguments(new Bundle());
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prevent the screen from locking.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message, which cancels the delayed
            // label steps and the final dismissal.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exact_checkout_loading, container);

        // Set up image pager which automatically scrolls.
        final int [] images = new int[] {
                R.drawable.ep_loading_1, R.drawable.ep_loading_2, R.drawable.ep_loading_3,
                R.drawable.ep_loading_4, R.drawable.ep_loading_5};
        // Holds one description per image, matched by index, so the two arrays must keep the same
        // length.
        int [] contentDescriptions = new int[] {
            R.string.ep_loading_cd_1, R.string.ep_loading_cd_2, R.string.ep_loading_cd_3,
            R.string.ep_loading_cd_4, R.string.ep_loading_cd_5};
        loadingAdapter = new LoadingImageAdapter(getContext(), images, contentDescriptions);
        imagePager = (CarouselViewPager) rootView.findViewById(R.id.image_pager);
        imagePager.setAdapter(loadingAdapter);
        imagePager.startAutoScroll(3L);

        // Set up label pager which does not automatically scroll.
        final int [] labels = new int[] {
            R.string.ep_loading_label_1, R.string.ep_loading_label_2, R.string.ep_loading_label_3};
        labelPager = (ViewPager) rootView.findViewById(R.id.label_pager);
        // Passes the label pager and the first label's text to DeviceUtils.announceDelayed.
        DeviceUtils.announceDelayed(labelPager, getString(labels[0]));
        // Inflates one label page per position and removes it on destroy. getCount ties the page
        // count to the labels array.
        labelAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return labels.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ViewGroup item = (ViewGroup) LayoutInflater.from(getContext()).inflate(
                    R.layout.item_exact_checkout_loading, container, false);
                TextView stringLabel = (TextView) item.findViewById(R.id.string_label);
                stringLabel.setText(labels[position]);
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object item) {
                container.removeView((View) item);
            }
        };
        labelPager.setAdapter(labelAdapter);

        // Make views unresponsive.
        setTouchListeners();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // Without fullScreen, the window takes 75% of the device width and 65% of its height; a
        // 1080×1920 device gives 810×1248.
        if (fullScreen) {
            if (dialog != null) {
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        } else {
            Point deviceSize = DeviceUtils.getDeviceSize(getContext());
            dialog.getWindow().setLayout(
                (int) (deviceSize.x * 0.75f),
                (int) (deviceSize.y * 0.65f));
        }
    }

    /**
     * Page indices follow labels: a success shows index 1 now, index 2 after 800 ms, and finishes
     * 800 ms after that.
     */
    public void onCheckoutResult(boolean success, Intent intent) {
        if (success) {
            labelPager.setCurrentItem(1);
            handler = new Handler();
            handler.postDelayed(() -> showResultPage(intent), 800);
        } else {
            finishWithResult(intent);
        }
    }

    private void showResultPage(Intent intent) {
        labelPager.setCurrentItem(2);
        handler.postDelayed(() -> finishAfterDelay(intent), 800);
    }

    private void finishAfterDelay(Intent intent) {
        finishWithResult(intent);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss allowed, so the dialog can be added after the host has saved its
        // state; any exception is only printed.
        try {
            androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies no screen event; getGtmEvent below likewise returns null.
     */
    @Override
    protected ScreenEvent getScreenEvent() {
        return null;
    }

    @Override
    protected GTMEvent getGtmEvent() {
        return null;
    }
}
