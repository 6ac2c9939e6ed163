package app.sdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.widget.imageview.GiftCardImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Views of the layout fragment_brand_detail and its card view model. The balance bar, balance text
 * and balance label are also reached as balanceProgressBar, balanceText and balanceLabel, the
 * names the card fragment uses.
 */
public abstract class BindingBase extends ViewDataBinding {

    public final MaterialProgressBar progressBar;
    public final MaterialProgressBar balanceProgressBar;
    public final MaterialProgressBar transferProgressBar;
    public final GiftCardImageView cardImageView;
    public final LinearLayout llCardDetailContainer;
    public final TextView subtitleText;
    public final TextView balanceLabel;
    public final TextView statusText;
    public final TextView balanceText;
    public final TextView cardTitleText;
    protected CardDetailViewModel viewModel;

    protected BindingBase(Object bindingComponent, View root, int localFieldCount, MaterialProgressBar progressBar,
            MaterialProgressBar transferProgressBar, GiftCardImageView cardImageView,
            LinearLayout llCardDetailContainer, TextView subtitleText, TextView statusText, TextView cardTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.balanceProgressBar = progressBar;
        this.transferProgressBar = transferProgressBar;
        this.cardImageView = cardImageView;
        this.llCardDetailContainer = llCardDetailContainer;
        this.subtitleText = subtitleText;
        this.balanceLabel = subtitleText;
        this.statusText = statusText;
        this.balanceText = statusText;
        this.cardTitleText = cardTitleText;
    }

    public abstract void setViewModel(CardDetailViewModel viewModel);
}
