/*
 * Lets the user pick a destination card to move a source card's balance into. The presenter is
 * built in createViewModel from the source card id in the intent, and this activity receives the
 * source card, amount, brand colour and destination list through the listener methods it
 * implements. Tapping a destination opens a confirmation dialog. Confirming builds a
 * BalanceTransfer with a random request id, hands it to WalletCardDetailsActivity and finishes
 * this screen. The last list row instead opens the add-personal-card screen for the source card's
 * brand.
 */
package com.dorronor.andraise.wallet.walletdetails;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.util.RRVSmoothScrollLayoutManager;
import com.dorronor.andraise.wallet.model.BalanceTransfer;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.personalcards.AddPersonalCardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.sdk.ActivityTransferBalanceBinding;
import app.sdk.BrandHeaderItem;
import app.sdk.CardActionListener;
import app.sdk.CardData;
import app.sdk.CardItem;
import app.sdk.CardManager;
import app.sdk.CardTransferPresenter;
import app.sdk.DestinationAdapter;
import app.sdk.HeaderItem;
import app.sdk.ICardManager;
import app.sdk.ItemAdapter;
import app.sdk.ListItem;
import app.sdk.Logger3;
import app.sdk.StringUtils3;

public class CardTransferBalanceActivity extends BaseViewModelActivity implements ICardManager.TransferItemActionListener, CardActionListener {

    private ActivityTransferBalanceBinding binding;

    private CardTransferPresenter presenter;
    private ItemAdapter<ListItem> adapter;

    /**
     * Read from the intent in createViewModel and copied into every BalanceTransfer built on
     * confirm.
     */
    private BalanceTransfer.FROM_FLOW fromFlow;
    private Card sourceCard;
    private String sityDisclaimer;
    /**
     * Balance to move, in cents; set by setTransferSource and read only when building the
     * confirmation text.
     */
    private float amount;
    /**
     * Brand colour used for the progress bar, the brand header and the dialog buttons; it must be
     * set before the first destination list arrives, since the header captures it then.
     */
    private int cardColor;
    private BrandHeaderItem brandHeaderItem;

    /**
     * Convenience wrapper that launches the intent built by createIntent.
     */
    public static void start(Context context, String cardId, BalanceTransfer.FROM_FLOW fromFlow) {
        context.startActivity(createIntent(context, cardId, fromFlow));
    }

    public static Intent createIntent(Context context, String cardId, BalanceTransfer.FROM_FLOW fromFlow) {
        Intent intent = new Intent(context, CardTransferBalanceActivity.class);
        intent.putExtra("EXTRA_CARD_DATA", cardId);
        intent.putExtra("EXTRA_FROM_FLOW", fromFlow);
        return intent;
    }

    @Override
    public void setTransferSource(Card card, float amount, String cityDisclaimer) {
        this.sourceCard = card;
        this.amount = amount;
        this.sityDisclaimer = cityDisclaimer;
    }

    @Override
    public void onDestinationCardsUpdated(List<CardData> cards) {

        // Every destination becomes a CardItem; the header rows are added after the items.
        List<ListItem> items = new ArrayList<>();
        for (CardData card : cards) {
            items.add(new CardItem(card));
        }

        // The first call creates the adapter and both headers and needs sourceCard and cardColor
        // already set. Later calls reuse the adapter and the saved brand header and only swap the
        // items and re-add the "choose destination" header.
        if (adapter == null) {
            adapter = new DestinationAdapter(new ArrayList<>(items), this);
            adapter.addHeader(new HeaderItem("n-a", this.getString(R.string.choose_destination)));
            brandHeaderItem = new BrandHeaderItem(cardColor, sourceCard.getBrand().getName());

            adapter.setHeader(brandHeaderItem);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.clearItems();
            // Items are inserted at 0 into a fresh copy so the adapter does not share the caller's
            // list.
            adapter.insertItems(0, new ArrayList<>(items));
            adapter.addHeader(new HeaderItem("n-a", this.getString(R.string.choose_destination)));
            adapter.setHeader(brandHeaderItem);
        }
    }

    @Override
    public void onCardDeleted(Card card) {

    }

    @Override
    public void onCardSelected(Card card) {
        confirmTransfer(card);
    }

    @Override
    protected IViewModel createViewModel() {
        // Runs before onCreate binds the presenter, because presenter is only assigned here and
        // onCreate dereferences it.
        fromFlow = (BalanceTransfer.FROM_FLOW) getIntent().getSerializableExtra("EXTRA_FROM_FLOW");
        presenter = new CardTransferPresenter(this, CardManager.getInstance(),
                (String) getIntent().getSerializableExtra("EXTRA_CARD_DATA"));

        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer_balance);

        setSupportActionBar(binding.toolbar);
        applyDisplayCutoutMargin(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitleMargin(78, 0, 0, 0);

        binding.recyclerView.setLayoutManager(new RRVSmoothScrollLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.buildDrawingCache(true);
        binding.recyclerView.setItemViewCacheSize(3);

        // presenter.init() comes after the binding and recycler view are ready, since the
        // presenter's callbacks write into them.
        binding.setViewModel(presenter);
        presenter.init();
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.TRANSFER_BALANCE_SCREEN;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for this request code are consumed here and never reach the base class.
        if (requestCode != 10008)
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setCardColor(int cardColor) {
        this.cardColor = cardColor;
        // Tints the indeterminate progress bar with the brand colour.
        binding.progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(cardColor));
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // the last item opens the add card screen
        if (position == adapter.getItemCount() - 1) {
            // Returning true marks the click as handled; any other row returns false.
            AddPersonalCardActivity.startForResult(this, sourceCard.getBrand().getName(), sourceCard.getBrand().getId(false));
            return true;
        }
        return false;
    }

    @Override
    public void confirmTransfer(Card destination) {
        // Added to the transfer amount and divided by 100 like amount. For example, amount 2500
        // and a destination balance of 1000 show 25 as the amount moved and 35 as the new total.
        float destinationBalance = destination.getBalance().getCurrentValue();
        // this.amount is in cents...and we need to show the balance in dollars
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder
                .setTitle(R.string.confirm_transfer_title)
                .setMessage(this.getString(R.string.confirm_transfer_body,
                        StringUtils3.formatAmount(amount / 100), destination.getName() + " \u2022\u2022\u2022\u2022 " + destination.getLastDigits(),
                        StringUtils3.formatAmount((amount + destinationBalance) / 100)))

                .setNegativeButton(getString(R.string.negative_transfer_button), (dialog, which) -> {
                    Logger3.logEvent("Cancelled", false);
                    dialog.dismiss();

                })
                .setPositiveButton(getString(R.string.positive_transfer_button), (dialog, which) -> {
                    // pass to wallet card details and show as pending transfer
                    Logger3.logEvent("Confirmed", false);
                    // The transfer records the flow, source and chosen destination; it is not sent
                    // here but carried to the details screen.
                    BalanceTransfer balanceTransfer = new BalanceTransfer(this.fromFlow, sourceCard, destination);

                    dialog.dismiss();

                    // add the UID here
                    balanceTransfer.setConfirmRequestId(UUID.randomUUID().toString());

                    // Passing a transfer makes startWithTransfer add
                    // FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing details screen is brought
                    // forward; finishing this activity removes it from the back stack.
                    WalletCardDetailsActivity.startWithTransfer(CardTransferBalanceActivity.this, sourceCard.getId(), sourceCard.getBrand().getId(), balanceTransfer);
                    this.finish();

                })
                .create();

        alertDialog.show();

        // The buttons are tinted only after show(), once the dialog has created them.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cardColor);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(cardColor);
    }
}
