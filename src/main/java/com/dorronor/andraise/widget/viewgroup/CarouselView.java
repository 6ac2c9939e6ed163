package com.dorronor.andraise.widget.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.dorronor.andraise.R;

import app.sdk.ToastUtils;

import me.relex.circleindicator.CircleIndicator;

/**
 * Class that displays carousel view
 */
public class CarouselView extends LinearLayout {

    private CarouselViewPager viewPager;
    private CircleIndicator indicator;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * inflates carousel views
     * @param context the context
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views are added directly under this LinearLayout,
        // so the lookups below search this view.
        inflater.inflate(R.layout.view_carousel, this, true);
        // The layout must hold a CarouselViewPager with id view_pager and a CircleIndicator with
        // id circle_indicator. Another view type at either id throws ClassCastException.
        viewPager = (CarouselViewPager) findViewById(R.id.view_pager);
        indicator = (CircleIndicator) findViewById(R.id.circle_indicator);
        viewPager.setContentDescription(getContext().getString(R.string.carousal_view_content_description));
    }

    /**
     * Reports window focus changes
     * @param hasFocus whether the window has focus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ToastUtils.debug(CarouselView.class.getSimpleName() + " Has focus " + hasFocus, false);
    }

    /**
     * Sets the pager adapter and binds the indicator to it
     * @param adapter the adapter to be set
     */
    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // This runs after the adapter is set, so the indicator builds its dots from the pager's
        // pages.
        indicator.setViewPager(viewPager);
        // This keeps the dot count in step with later data changes. The adapter must not be null,
        // because it is dereferenced here.
        adapter.registerDataSetObserver(indicator.getDataSetObserver());
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setCurrentItem(int page, boolean smoothScroll) {
        viewPager.setCurrentItem(page, smoothScroll);
    }

    /**
     * Starts scroll the slides automatically
     */
    public void startAutoScroll() {
        // The interval is in seconds, so 5 becomes 5000 ms, and the first slide change waits 6650
        // ms.
        viewPager.startAutoScroll(5);
    }

    /**
     * Stops scrolling the slides automatically
     */
    public void stopAutoScroll() {
        viewPager.stopAutoScroll();
    }

    /**
     * Gets view pager
     * @return viewpager
     */
    public CarouselViewPager getViewPager() {
        return viewPager;
    }
}
