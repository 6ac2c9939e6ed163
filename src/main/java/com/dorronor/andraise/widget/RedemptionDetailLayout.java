/*
 * Builds one row that shows a wallet detail as a label, a value and a copy button. The constructor
 * inflates the row layout and fills the label. It then adds a value view whose type and style
 * depend on the detail's field kind. The same detail object is set as the row's tag and handed to
 * the copy button.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.wallet.model.Detail;

import app.sdk.StringUtils3;

import me.grantland.widget.AutofitTextView;

public class RedemptionDetailLayout extends LinearLayout {

    View itemView;

    public RedemptionDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedemptionDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the row from code. XML inflation goes through the other constructors, which set up no
     * children, tag or copy button.
     */
    public RedemptionDetailLayout(Context context, final Detail detail, String cardId) {
        super(context, null, 0, R.style.WalletRedeptionDetailsItem);
        // With a null root, any layout params in the inflated layout's root are dropped; addView
        // then gives it default LinearLayout params.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_redemption_detail, null);
        addView(itemView);

        // Puts the card id under "card_id" in the detail's additional properties before the detail
        // becomes the tag and is given to the copy button, so both can read it.
        detail.getAdditionalProperties().put("card_id",cardId);
        setTag(detail);
        // This works on the row itself because itemView was added as a child just above.
        TextView labelView = findViewById(R.id.redemption_detail_label);
        labelView.setText(detail.getLabel());
        labelView.setContentDescription(detail.getLabel());

        LinearLayout contentView = itemView.findViewById(R.id.redemption_detail_container);
        TextView valueView;
        // NUMBER values use an AutofitTextView, which shrinks its text to fit, down to 10. All
        // other values use a plain TextView with the content style.
        if (detail.getFieldEnum() == Detail.Field.NUMBER) {
            valueView = new AutofitTextView(new ContextThemeWrapper(getContext(), R.style.WalletRedemptionNumber), null, 0);
            ((AutofitTextView) valueView).setMinTextSize(10);
        } else {
            valueView = new TextView(context, null, 0, R.style.WalletRedemptionContent);
        }

        valueView.setText(detail.getValue());
        // The spoken description is built by StringUtils3 from the raw value rather than taken
        // from the displayed text.
        valueView.setContentDescription(StringUtils3.toContentDescription(detail.getValue()));
        contentView.addView(valueView);

        CopyDetailButton copyButton = itemView.findViewById(R.id.copyButton);
        copyButton.setDetail(detail);
    }
}
