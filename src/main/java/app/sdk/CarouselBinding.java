/*
 * Holds the views of a carousel layout for subclasses that bind an InstantOrderViewModel.
 * Subclasses supply the views through the constructor and implement setModel, keeping the model in
 * the protected field.
 */
package app.sdk;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.andraise.widget.viewgroup.CarouselView;

public abstract class CarouselBinding extends ViewDataBinding {

    // Properties
    public final CarouselView carousel;
    public final ViewPager viewPager;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    protected InstantOrderViewModel model;

    /**
     * The length argument is passed to ViewDataBinding unchanged.
     */
    protected CarouselBinding(Object object, View view, int length, CarouselView carouselView, ViewPager viewPager, ProgressBar progressBar, TabLayout tabLayout) {
        super(object, view, length);
        this.carousel = carouselView;
        this.viewPager = viewPager;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
    }

    public abstract void setModel(InstantOrderViewModel model);
}
