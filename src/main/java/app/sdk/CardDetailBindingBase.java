/*
 * Abstract data-binding base for the card redemption layout. It holds the header, the barcode and
 * endorsement images, the card and redemption layouts and the texts, plus the redemption state
 * that a subclass binds. Two pairs of fields are aliases: urlButton is the same Button as
 * actionButton, and instructionsText is the same TextView as linkText, so a change made through
 * either name shows on that one view.
 */
package app.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout fragment_card_redemption and its redemption state. The action button and
 * link text are also reached as urlButton and instructionsText, the names the redemption fragment
 * uses.
 */
public abstract class CardDetailBindingBase extends ViewDataBinding {

    public final RelativeLayout headerLayout;
    public final Button actionButton;
    public final Button urlButton;
    public final NestedScrollView scrollView;
    public final LinearLayout detailsContainer;
    public final ImageView barcodeImage;
    public final ImageView secondBarcodeImage;
    public final ImageView endorsementImage;
    public final RelativeLayout cardLayout;
    public final LinearLayout redemptionLayout;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView linkText;
    public final TextView instructionsText;
    /**
     * The subclass's setDetail sets this, and it is protected so that the subclass's binding
     * expressions can read it.
     */
    protected RedemptionSheet.CardRedemptionState detail;

    protected CardDetailBindingBase(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout headerLayout, Button actionButton, NestedScrollView scrollView,
            LinearLayout detailsContainer, ImageView barcodeImage, ImageView secondBarcodeImage,
            ImageView endorsementImage, RelativeLayout cardLayout, LinearLayout redemptionLayout, TextView nameText,
            TextView subtitleText, TextView linkText) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        // This is the same object as actionButton, because the constructor takes no separate URL
        // button.
        this.urlButton = actionButton;
        this.scrollView = scrollView;
        this.detailsContainer = detailsContainer;
        this.barcodeImage = barcodeImage;
        this.secondBarcodeImage = secondBarcodeImage;
        this.endorsementImage = endorsementImage;
        this.cardLayout = cardLayout;
        this.redemptionLayout = redemptionLayout;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.linkText = linkText;
        // This is the same view as linkText, so setting instructions text replaces the link text.
        this.instructionsText = linkText;
    }

    public abstract void setDetail(RedemptionSheet.CardRedemptionState detail);

    /** Second name of {@link #setDetail}. */
    public void setState(RedemptionSheet.CardRedemptionState state) {
        setDetail(state);
    }
}
