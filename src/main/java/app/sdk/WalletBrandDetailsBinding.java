/*
 * Abstract base that holds the brand details screen's redeem button, page indicator, toolbar and
 * card pager as public final fields. A subclass supplies these views and the local field count to
 * the constructor. It declares no data of its own to bind.
 */
package app.sdk;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.widget.CustomViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * Views of the layout activity_wallet_brand_details, which binds no data (also reached as
 * {@link CardDetailsBindingBase}).
 */
public abstract class WalletBrandDetailsBinding extends ViewDataBinding {

    public final Button redeemButton;
    public final CircleIndicator pageIndicator;
    public final Toolbar toolbar;
    public final CustomViewPager cardPager;

    protected WalletBrandDetailsBinding(Object bindingComponent, View root, int localFieldCount, Button redeemButton,
            CircleIndicator pageIndicator, Toolbar toolbar, CustomViewPager cardPager) {
        // localFieldCount goes to ViewDataBinding, which uses it to size the subclass's observable
        // field registrations.
        super(bindingComponent, root, localFieldCount);
        this.redeemButton = redeemButton;
        this.pageIndicator = pageIndicator;
        this.toolbar = toolbar;
        this.cardPager = cardPager;
    }
}
