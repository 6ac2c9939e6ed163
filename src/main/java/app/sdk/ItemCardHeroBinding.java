package app.sdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_card_hero: a heading with an amount (the balance header of the instant
 * redemption screen, the group headers of the wallet list and the brand header of the transfer
 * list). Its texts are set directly.
 */
public class ItemCardHeroBinding extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public final LinearLayout rootLayout;
    public final TextView headerText;
    public final TextView balanceText;

    public ItemCardHeroBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private ItemCardHeroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.headerText = (TextView) bindings[1];
        this.balanceText = (TextView) bindings[2];
        this.rootLayout.setTag(null);
        this.headerText.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
