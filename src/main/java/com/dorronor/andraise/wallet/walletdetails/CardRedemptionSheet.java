/*
 * Shows a bottom sheet that pages through cards so one can be redeemed, with the host window held
 * awake and at full brightness while it is up. The card list comes from the hosting
 * WalletCardDetailsActivity when there is one; otherwise it is the single card found by the
 * EXTRA_CARD_ID argument. The sheet starts on the page given by EXTRA_CARD_INDEX. Each swipe is
 * passed to the host through PageSelectionListener so the host's own pager follows. Brightness is
 * raised when the dialog is built and reset when it is dismissed.
 */
package com.dorronor.andraise.wallet.walletdetails;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorronor.andraise.R;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.wallet.model.Card;

import java.util.ArrayList;
import java.util.List;

import app.sdk.CardManager;
import java.util.Optional;
import app.sdk.CardRedemptionPagerAdapter;
import app.sdk.Logger3;
import app.sdk.StringUtils3;
import app.sdk.TrackedBottomSheetFragment;

import me.relex.circleindicator.CircleIndicator;

public class CardRedemptionSheet extends TrackedBottomSheetFragment {

    /**
     * Set only in onAttach when the host implements the interface and cleared in onDestroy, so
     * page changes are relayed only while a listening host is attached.
     */
    private PageSelectionListener listener;

    /**
     * A screenBrightness of -1 is the window override "none", which hands brightness back to the
     * system setting; skipped when there is no activity or it is finishing.
     */
    private synchronized void resetBrightness() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
            attributes.screenBrightness = -1;
            getActivity().getWindow().setAttributes(attributes);
        }
    }

    /**
     * A value of 1 forces full brightness on the host activity's window, not on the dialog's own
     * window.
     */
    private synchronized void raiseBrightness() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
            attributes.screenBrightness = 1;
            getActivity().getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener is only logged, and swipes in the sheet then
        // do not move the host's pager.
        if (context instanceof PageSelectionListener)
            listener = (PageSelectionListener) context;
        else
            Logger3.logError("Activity must implement " + PageSelectionListener.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag goes on the host activity's window and is not cleared anywhere in this class.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //Initially we want the height of dialog will be maximum
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // Looked up in onShow, once the dialog's views are in place, so the sheet can be
                // forced fully expanded rather than left at its peek height.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // Paired with resetBrightness in onDismiss.
        raiseBrightness();

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_card_redemption_container, container);

        ViewPager pager = v.findViewById(R.id.view_pager);
        CircleIndicator indicator = v.findViewById(R.id.indicator);

        // Index into whichever list is built below; the host passes its current pager position
        // here.
        int selectedIndex = getArguments().getInt("EXTRA_CARD_INDEX");
        getArguments().getString("EXTRA_BRAND_ID");
        List<Card> cards = new ArrayList<>();
        if (getActivity() instanceof WalletCardDetailsActivity) {
            cards = ((WalletCardDetailsActivity) getActivity()).getCards();
        } else { // It is a card by id scenario
            Optional<Card> optional = CardManager.getInstance().findCard(getArguments().getString("EXTRA_CARD_ID"));
            if (optional != null && optional.isPresent()) {
                cards.clear();
                cards.add(optional.get());
            }
        }

        final CardRedemptionPagerAdapter pagerAdapter = new CardRedemptionPagerAdapter(getChildFragmentManager(), cards);

        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(selectedIndex);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null)
                    listener.selectPage(position);
                // Announces the last digits of the newly shown card for screen readers, after the
                // host has been told to follow.
                Card card = pagerAdapter.getCard(position);
                pager.announceForAccessibility(StringUtils3.format(R.string.redemption_sheet_fragment, StringUtils3.formatLastDigits(card.getLastDigits())));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Dots are shown only when there is more than one card to swipe between.
        if (pagerAdapter.getCount() > 1) {
            indicator.setViewPager(pager);
        } else {
            indicator.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the host activity so no page callbacks reach it after the
        // fragment is gone.
        listener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        resetBrightness();
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.REDEMPTION;
    }

    public interface PageSelectionListener {
        void selectPage(int index);
    }
}
