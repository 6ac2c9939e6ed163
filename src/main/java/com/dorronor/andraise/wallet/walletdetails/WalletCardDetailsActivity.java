/*
 * Shows the cards of one brand in a swipeable pager with a redeem button, and opens
 * CardRedemptionSheet on the card in view. The static builders put the card id, brand id and an
 * optional transfer or redeem flag into the intent; onCreate reads them, onStart asks the
 * presenter to filter by brand, and onCardsLoaded builds the pager, picks the matching card,
 * styles the button and shows barcodes. currentCard and currentPosition are shared by the page
 * listener, the sheet's arguments and selectPage, which the sheet calls so both pagers stay on the
 * same card. A new intent relaunches the activity with the new extras.
 */
package com.dorronor.andraise.wallet.walletdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.wallet.model.BalanceTransfer;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.model.Detail;
import com.dorronor.andraise.wallet.model.Redemption;

import java.util.List;

import app.sdk.Analytics;
import app.sdk.AppInstance;
import app.sdk.BarcodeDisplay;
import app.sdk.CardDetailsView;
import app.sdk.CardListViewModel;
import app.sdk.CardManager;
import java.util.Optional;
import app.sdk.CardPagerAdapter;
import app.sdk.ColorUtils3;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import app.sdk.LogTags;
import app.sdk.Logger3;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableSource;
import app.sdk.StringUtils3;
import app.sdk.TimeoutSchedulerProvider;
import app.sdk.WalletBrandDetailsBinding;

public class WalletCardDetailsActivity extends BaseViewModelActivity implements CardDetailsView, CardRedemptionSheet.PageSelectionListener {

    private WalletBrandDetailsBinding binding;
    /**
     * Read from the EXTRA_TRANSFER_CARD extra in onCreate; null when the screen was started
     * without a transfer.
     */
    private BalanceTransfer pendingTransfer;

    private CardListViewModel presenter;
    private CardPagerAdapter pagerAdapter;

    private int accentColor;
    private boolean initialized = false;
    /**
     * Stays null until onCardsLoaded chooses a card; onStart uses that null to decide whether to
     * request cards.
     */
    private Card currentCard = null;
    /**
     * Index in the pager of the card in view; sent to the redeem sheet as its starting page.
     */
    private int currentPosition = 0;
    private String cardId;
    private String brandId;

    public static Intent createIntent(Context context, String cardId, String brandId) {
        Intent i = new Intent(context, WalletCardDetailsActivity.class);
        i.putExtra("EXTRA_CARD_ID", cardId);
        i.putExtra("EXTRA_BRAND_ID", brandId);
        return i;
    }

    /**
     * Uses the found card's own id and brand id rather than the id the caller typed, so later
     * comparisons see the stored form.
     */
    private static void putCardExtras(Intent i, boolean openRedeemSheet, Card card) {
        i.putExtra("EXTRA_CARD_ID", card.getId());
        i.putExtra("EXTRA_BRAND_ID", card.getBrand().getId());
        i.putExtra("EXTRA_REDEEM_CARD", openRedeemSheet);
    }

    public static void start(Activity activity, String cardId, String brandId) {
        // No transfer means no transfer extra and no reorder flag.
        startWithTransfer(activity, cardId, brandId, null);
    }

    public static void startWithTransfer(Activity activity, String cardId, String brandId, BalanceTransfer transfer) {
        Intent i = createIntent(activity, cardId, brandId);
        // With a transfer, an existing instance is brought forward instead of stacking a new one,
        // and it is then handled in onNewIntent.
        if (transfer != null) {
            i.putExtra("EXTRA_TRANSFER_CARD", transfer);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        activity.startActivity(i);
    }

    /**
     * Builds an {@link Intent} for the card with the given id, carrying its card id, brand id and
     * whether the redeem sheet should open on start.
     *
     * @param context       the context used to launch this activity
     * @param cardId        the id of the card to show
     * @param redeemOnStart whether to immediately go to the redeem sheet or not
     * @return the intent, or null if no card matches the id
     */
    public static Intent createRedeemIntent(Context context, String cardId, boolean redeemOnStart) {
        // The id is normalized and compared without case; if nothing matches, the caller gets null
        // rather than an intent without a card.
        Optional<Card> card = CardManager.getInstance().findCardByIdIgnoreCase(StringUtils3.normalize(cardId));
        Intent i = new Intent(context, WalletCardDetailsActivity.class);
        card.ifPresent((Card c) -> putCardExtras(i, redeemOnStart, c));
        return (card.isPresent()) ? i : null;
    }

    private void showBarcodes(List<Card> cards) {
        // Each card is emitted on the scheduler from TimeoutSchedulerProvider, and only cards with
        // a barcode are passed to BarcodeDisplay.
        Observable.just(cards)
                .flatMap(new Function<List<Card>, ObservableSource<Card>>() {
                    @Override
                    public ObservableSource<Card> apply(List<Card> it) {
                        return Observable.fromIterable(it);
                    }
                })
                .doOnNext(new Consumer<Card>() {
                    @Override
                    public void accept(Card c) {
                        Detail barcode = c.getBarcode();
                        if (barcode != null) {
                            BarcodeDisplay.show(getBaseContext(), barcode.getValue(),
                                    barcode.getKind(),
                                    barcode.getRaw());
                        }
                    }
                })
                .subscribeOn(TimeoutSchedulerProvider.get())
                .subscribe();
    }

    private View.OnClickListener redeemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showRedeemSheet();
        }
    };

    private void showRedeemSheet() {
        CardRedemptionSheet redeemSheet = new CardRedemptionSheet();
        Bundle b = new Bundle();
        // The sheet uses this index into the list it gets back from getCards, so it opens on the
        // card already shown here.
        b.putInt("EXTRA_CARD_INDEX", currentPosition);
        b.putString("EXTRA_BRAND_ID", this.brandId);
        redeemSheet.setArguments(b);
        redeemSheet.show(getSupportFragmentManager(), redeemSheet.getTag());
    }

    @Override
    public void selectPage(int index) {
        // Called by the sheet on each swipe; this moves the main pager and fires its page
        // listener, which updates currentCard and the button.
        binding.cardPager.setCurrentItem(index);
    }

    @Override
    protected IViewModel createViewModel() {
        this.presenter = new CardListViewModel(this, AppInstance.getInstance(), CardManager.getInstance(), getIntent().getStringExtra("EXTRA_BRAND_ID"));
        return presenter;
    }

    @Override
    protected boolean isTrackingDisabled() {
        // Returning true turns off the base class's tracking; the card view is reported here
        // instead with cardId, which is null until onCreate has read the intent.
        LogTags.forClass(this.getClass());
        Analytics.INSTANCE.trackCardView(this.cardId);
        return true;
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.CARD_DETAIL;
    }

    @Override
    public void onCardsLoaded(List<Card> cards) {

        // With no cards nothing is built, so pagerAdapter stays null and findCard falls back to
        // CardManager.
        if (cards == null || cards.size() == 0) {
            return;
        }

        setTitle(getString(R.string.card_details_activity_title, cards.get(0).getBrand().getName()));

        // This local shadows the field until it is copied into it after the pager is set up.
        int currentPosition = 0; // default to the first card when the id is not found

        for (int i = 0; i < cards.size(); i++) {
            // Ids on both sides are normalized and compared without case. For example, "AB12"
            // matches "ab12" at index 3, giving currentPosition 3.
            if (StringUtils3.normalize(cards.get(i).getId()).equalsIgnoreCase(StringUtils3.normalize(cardId))) {
                currentCard = cards.get(i);
                currentPosition = i;
                break;
            }
        }

        // If no id matched and no earlier call chose a card, the first card is used.
        if (currentCard == null) {
            if(cards.size() > 0) {
                currentCard = cards.get(0);
            } else {
                return; // No cards to present to the UI.
            }
        }

        pagerAdapter = new CardPagerAdapter(getSupportFragmentManager(), cards);
        binding.cardPager.setAdapter(pagerAdapter);
        binding.cardPager.setCurrentItem(currentPosition);
        this.currentPosition = currentPosition;
        // The colour of the first card styles the button for every page.
        final String color = cards.get(0).getDesign().getColor();

        binding.cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentCard = pagerAdapter.getCard(position);
                WalletCardDetailsActivity.this.currentPosition = position;
                // Cards redeemed with the original card get a light shaded background, accent text
                // and the "use original card" label; all others get an accent background with
                // white text.
                if (currentCard.getRedemption().has(Redemption.RedemptionMethod.USE_ORIGINAL_CARD)) {
                    binding.redeemButton.setBackgroundColor(ColorUtils3.shade(color, 0.89f));
                    binding.redeemButton.setTextColor(accentColor);
                    binding.redeemButton.setText(R.string.use_original_card);
                } else {
                    binding.redeemButton.setBackgroundColor(accentColor);
                    binding.redeemButton.setTextColor(Color.WHITE);
                    binding.redeemButton.setText(R.string.use_this_card);
                }

                //Announce the card on page selection gesture.
                binding.cardPager.announceForAccessibility(StringUtils3.format(R.string.card_details_page, StringUtils3.formatLastDigits(currentCard.getLastDigits())));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Parsed after the listener is attached but before any swipe can run it, so the listener
        // always sees accentColor set.
        accentColor = ColorUtils3.parseColor(color);
        // Styles the button for the starting card, since setCurrentItem above ran before the
        // listener was attached and did not trigger it.
        if (currentCard.getRedemption().has(Redemption.RedemptionMethod.USE_ORIGINAL_CARD)) {
            binding.redeemButton.setBackgroundColor(ColorUtils3.shade(color, 0.89f));
            binding.redeemButton.setTextColor(accentColor);
            binding.redeemButton.setText(R.string.use_original_card);
        } else
            binding.redeemButton.setBackgroundColor(accentColor);

        // The page indicator is attached only when there is more than one card.
        if (cards.size() > 1) {
            binding.pageIndicator.setViewPager(binding.cardPager);
        } else {
            binding.pageIndicator.setVisibility(View.GONE);
        }

        binding.cardPager.setPagingEnabled(true);

        binding.redeemButton.setOnClickListener(redeemClickListener);

        // Barcodes are shown for all cards of the brand, not just the card in view.
        showBarcodes(cards);
    }

    // get card by Id
    public Card findCard(String cardId) {

        // Returns null once the activity is going away instead of looking anywhere.
        if (isDestroyed() || isFinishing())
            return null;

        Card card = null;
        try {
            // pagerAdapter is null until cards have loaded; the resulting exception is logged and
            // the lookup falls through to CardManager.
            card = pagerAdapter.findCard(cardId);
        } catch (NullPointerException npe) {
            Logger3.logError(WalletCardDetailsActivity.class.getCanonicalName() + " card npe cardId: " + cardId);
        }

        // if the card is not in pager adapter, look in card manager.
        if (card == null) {
            return CardManager.getInstance().findCardById(cardId).orElse(null);
        } else
            return card;
    }

    @Override
    public void onCardsUpdated(List<Card> cards) {
        // Only the field is replaced; findCard and the page listener read from it, while the pager
        // keeps the adapter set in onCardsLoaded.
        pagerAdapter = new CardPagerAdapter(getSupportFragmentManager(), cards);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_brand_details);

        setSupportActionBar(binding.toolbar);
        applyDisplayCutoutMargin(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setElevation(0);

        // Extras are read here, so a new intent has to go through a fresh instance for them to
        // take effect.
        this.pendingTransfer = (BalanceTransfer) getIntent().getSerializableExtra("EXTRA_TRANSFER_CARD");
        this.cardId = getIntent().getStringExtra("EXTRA_CARD_ID");
        this.brandId = getIntent().getStringExtra("EXTRA_BRAND_ID");
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        // The new extras are copied into a fresh launch and this instance finishes, so the new
        // instance's onCreate reads the new card, brand and transfer.
        Bundle b = newIntent.getExtras();
        Intent i = new Intent(this, WalletCardDetailsActivity.class);
        i.putExtras(b);
        startActivity(i);
        finish();
        super.onNewIntent(newIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Cards are requested only while no card has been chosen, so returning to the screen does
        // not reload the pager.
        if (brandId != null && currentCard == null)
            presenter.filterCardsByBrand(brandId);

        // The extra is cleared here, so the sheet opens only once for this intent.
        if (getIntent().getBooleanExtra("EXTRA_REDEEM_CARD", false)) {
            // Removing the extra first means a later onStart, for example after returning from
            // another screen, does not open the sheet again.
            getIntent().removeExtra("EXTRA_REDEEM_CARD");
            this.showRedeemSheet();
        }
    }

    /**
     * The button and paging are switched together, so the card cannot change while redeem is off.
     */
    public void enableRedeem() {
        binding.redeemButton.setEnabled(true);
        binding.cardPager.setPagingEnabled(true);
    }

    public void disableRedeem() {
        binding.redeemButton.setEnabled(false);
        binding.cardPager.setPagingEnabled(false);
    }

    public List<Card> getCards() {
        // Read by CardRedemptionSheet when this activity is its host.
        return presenter.getCards();
    }
}
