/*
 * Lets code refer to the wallet brand details binding by another type name; it adds no fields or
 * behaviour, and its one constructor passes every argument unchanged to the parent.
 */
package app.sdk;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.dorronor.andraise.widget.CustomViewPager;

import me.relex.circleindicator.CircleIndicator;

/** Second name of {@link WalletBrandDetailsBinding}. */
public abstract class CardDetailsBindingBase extends WalletBrandDetailsBinding {

    protected CardDetailsBindingBase(Object bindingComponent, View root, int localFieldCount, Button redeemButton,
            CircleIndicator pageIndicator, Toolbar toolbar, CustomViewPager cardPager) {
        super(bindingComponent, root, localFieldCount, redeemButton, pageIndicator, toolbar, cardPager);
    }
}
