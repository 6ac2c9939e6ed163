/*
 * Shows one wallet card's details through a data-bound layout driven by a CardDetailsViewModel
 * presenter that createViewModel builds. The presenter calls back into this fragment:
 * onTransferStarted shows indeterminate progress, pulses the text colours and disables redeem.
 * onTransferCompleted runs the balance bar animation, whose end tells the presenter the transfer
 * is done, and showHttpError resets the transfer UI. onActivityCreated starts a pending transfer
 * passed in the host activity's intent. Several methods cast getActivity() to
 * WalletCardDetailsActivity, so the fragment relies on that host.
 */
package app.sdk;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.wallet.model.BalanceTransfer;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.walletdetails.CardTransferBalanceActivity;
import com.dorronor.andraise.wallet.walletdetails.WalletCardDetailsActivity;

import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable;

public class WalletCardDetailsFragment extends BaseFragment implements
        CardDetailViewModel.Callbacks, CardActionSheetFragment.CardActionListener {

    private float cardRadius;
    private CardDetailViewModel presenter;
    private final int animationDuration = 900;
    private ObjectAnimator brandTextAnimator, greyTextAnimator;
    private ProgressBarAnimation progressAnimation;
    private BindingBase binding;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The corner radius is 4.72% of the screen width, so a 1080 px wide screen gives 50.976
        // px.
        float radius = getResources().getDisplayMetrics().widthPixels * 0.0472f;

        try {
            
            cardRadius = radius;

        } catch (NullPointerException e) {

            cardRadius = radius;
            ToastUtils.logException(new CloudException("cardRadius missing for card " + presenter.getCard().getId()),
                    "cardRadius missing");

        }

        // The radius reaches the binding adapters through the custom binding component passed to
        // inflate.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brand_detail, container, false,
                new CardBindingComponent(cardRadius));

        // The presenter is null when createViewModel found the activity finishing; the view is
        // then skipped and no listeners are attached.
        if (presenter == null) {
            return null;
        }
        binding.setViewModel(presenter);

        // The balance bar takes its progress, background and indeterminate tints from the
        // presenter's colour state lists.
        binding.balanceProgressBar.setSupportProgressTintList(presenter.getTintColorStateList());
        binding.balanceProgressBar.setSupportProgressBackgroundTintList(presenter.getBackgroundColorStateList());
        binding.balanceProgressBar.setSupportIndeterminateTintList(presenter.getTintColorStateList());
        binding.balanceText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Tapping the balance opens the balance update dialog for the presenter's current
                // card.
                BalanceUpdateDialog dialog = BalanceUpdateDialog.newInstance(presenter.getCard());
                dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
            }
        });

        return binding.getRoot();
    }

    /**
     * Used when a transfer starts: a white indeterminate drawable at alpha 90 of 255, with the
     * same presenter tints as the balance bar.
     */
    private void showIndeterminateProgress() {

        IndeterminateHorizontalProgressDrawable indeterminateDrawable =
                new IndeterminateHorizontalProgressDrawable(getActivity());
        indeterminateDrawable.setTint(Color.WHITE);
        indeterminateDrawable.setAlpha(90);

        binding.transferProgressBar.setIndeterminateDrawable(indeterminateDrawable);
        binding.transferProgressBar.setIndeterminate(true);
        binding.transferProgressBar.setSupportProgressBackgroundTintList(presenter.getBackgroundColorStateList());
        binding.transferProgressBar.setSupportProgressTintList(presenter.getTintColorStateList());
        binding.transferProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the card id under EXTRA_CARD. createViewModel reads it back with getString, which
     * works because the stored value is a String.
     */
    public static WalletCardDetailsFragment newInstance(String card) {

        WalletCardDetailsFragment fragment = new WalletCardDetailsFragment();

        Bundle args = new Bundle();
        args.putSerializable("EXTRA_CARD", card);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Runs after a transfer completes: the balance bar leaves indeterminate mode and animates for
     * 1500 ms, built from the presenter's balance percent and 0. The start of the animation resets
     * the transfer UI, and its end calls presenter.onTransferComplete.
     */
    private void startProgressAnimation() {

        binding.balanceProgressBar.setIndeterminate(false);
        progressAnimation = new ProgressBarAnimation(binding.balanceProgressBar, presenter.getBalancePercent(), 0);
        progressAnimation.setDuration(1500);
        progressAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

                resetTransferUi();
            }

            @Override public void onAnimationEnd(Animation animation) {

                presenter.onTransferComplete();
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.balanceProgressBar.setAnimation(progressAnimation);
        binding.balanceProgressBar.startAnimation(progressAnimation);
    }

    private void startTextColorAnimations() {

        // Strips the '#' so an alpha byte can be put in front. For "#1a2b3c" this gives
        // "#de1a2b3c" (alpha 222, about 87%) and "#801a2b3c" (alpha 128, about 50%). That matches
        // the 87% and 50% grey pair used for the label.
        String hexColor = presenter.getDesignColor().replace("#", "");
        int colorStart = ColorParser.parseColor("#de" + hexColor);
        int colorEnd = ColorParser.parseColor("#80" + hexColor);

        // Animates the "textColor" property through ColorEvaluator so the colour channels blend.
        // It reverses every 900 ms and repeats until cancelled.
        brandTextAnimator = ObjectAnimator.ofInt(binding.balanceText, "textColor", colorStart, colorEnd);
        brandTextAnimator.setDuration(animationDuration);
        brandTextAnimator.setEvaluator(new ColorEvaluator());
        brandTextAnimator.setRepeatMode(ValueAnimator.REVERSE);
        brandTextAnimator.setRepeatCount(ValueAnimator.INFINITE);
        brandTextAnimator.start();

        greyTextAnimator = ObjectAnimator.ofInt(binding.balanceLabel,
                "textColor",
                ContextCompat.getColor(getContext(), R.color.light_grey_text_87_pct),
                ContextCompat.getColor(getContext(), R.color.light_grey_text_50_pct));
        greyTextAnimator.setDuration(animationDuration);
        greyTextAnimator.setEvaluator(new ColorEvaluator());
        greyTextAnimator.setRepeatMode(ValueAnimator.REVERSE);
        greyTextAnimator.setRepeatCount(ValueAnimator.INFINITE);
        greyTextAnimator.start();
    }

    /**
     * cancel() leaves the text at whatever in-between colour it had reached, so both texts are
     * then set to fixed colours.
     */
    private void stopTextColorAnimations() {

        if (brandTextAnimator != null) {
            brandTextAnimator.cancel();
        }
        binding.balanceText.setTextColor(presenter.getCardColor());

        if (greyTextAnimator != null) {
            greyTextAnimator.cancel();
        }
        binding.balanceLabel.setTextColor(getResources().getColor(R.color.light_grey_text));
    }

    /**
     * The colour animators repeat forever, so they are cancelled here rather than left running
     * after the view is gone.
     */
    @Override public void onDestroyView() {

        if (brandTextAnimator != null) {
            brandTextAnimator.cancel();
        }
        if (greyTextAnimator != null) {
            greyTextAnimator.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Shared by the start of the progress animation and by showHttpError. It re-enables redeem,
     * hides the transfer bar and stops the pulsing text.
     */
    private void resetTransferUi() {

        ((WalletCardDetailsActivity) getActivity()).enableRedeem();
        binding.transferProgressBar.setVisibility(View.GONE);
        stopTextColorAnimations();
    }

    /**
     * Returns null when the host activity is finishing, which leaves presenter null. onCreateView
     * and onActivityCreated check for that.
     */
    @Override protected IViewModel createViewModel() {

        WalletCardDetailsActivity activity = (WalletCardDetailsActivity) getActivity();

        if (activity.isFinishing()) {

            return null;
        }

        // Finds the card in the activity by the id that newInstance stored.
        Card card = activity.findCard(getArguments().getString("EXTRA_CARD"));
        ToastUtils.log("WalletCardDetailsFragment:card name " + card.getName() + " id:" + card.getId(false), false);

        presenter = new CardDetailsViewModel(this, card);
        return presenter;
    }

    /**
     * Redeem is re-enabled here and again in resetTransferUi when the animation starts.
     */
    @Override public void onTransferCompleted() {

        ToastUtils.log("Transfer is now completed", false);
        startProgressAnimation();
        ((WalletCardDetailsActivity) getActivity()).enableRedeem();
    }

    /**
     * Redeem stays disabled until the transfer completes or an HTTP error resets the UI.
     */
    @Override public void onTransferStarted() {

        showIndeterminateProgress();
        startTextColorAnimations();
        ((WalletCardDetailsActivity) getActivity()).disableRedeem();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The activity intent must carry extras here, otherwise getExtras() is null. With no
        // presenter (the activity was finishing) there is no view to handle a transfer.
        if (presenter != null && getActivity().getIntent().getExtras().containsKey("EXTRA_TRANSFER_CARD")) {

            BalanceTransfer transfer =
                    (BalanceTransfer) getActivity().getIntent().getSerializableExtra("EXTRA_TRANSFER_CARD");

            // Removing the extra and setting the handled flag on the same intent keeps a later
            // onActivityCreated from starting the same transfer again.
            getActivity().getIntent().removeExtra("EXTRA_TRANSFER_CARD");
            getActivity().getIntent().putExtra("EXTRA_TRANSFER_HANDLED", true);
            presenter.handleTransfer(transfer);
        }
    }

    @Override protected ScreenEvent getScreenEvent() {
        return ScreenEvent.NOT_TRACKED;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The more-details item is handed to the presenter, which may answer with
            // showCardDialog.
            case R.id.action_brand_more_details:

                presenter.onCardAction();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_wallet_brand_detail_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);
    }

    @Override public void closeScreen() {

        // Finishes only when still attached and not already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override public void showCardDialog(Card card) {

        CardActionSheetFragment actionsSheet = CardActionSheetFragment.newInstance(card);
        // Uses the child fragment manager, so the action sheet belongs to this fragment.
        actionsSheet.show(getChildFragmentManager(), actionsSheet.getTag());
    }

    @Override public void showHttpError(Throwable error) {
        super.showHttpError(error);
        // After the base class shows the error, the transfer UI is reset so the progress bar and
        // pulsing text stop and redeem is enabled again.
        resetTransferUi();
    }

    /**
     * Confirms a balance transfer. Cancel only dismisses the dialog, while confirm opens
     * CardTransferBalanceActivity for this card's id with the CARD_DETAILS_VIEW flow.
     */
    @Override public void showTransferConfirmation() {

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle(
                getString(R.string.transfer_start_title, presenter.getBrandName()))
                .setMessage(getString(R.string.transfer_start_body, presenter.getBrandName()))
                .setNegativeButton(getString(R.string.negative_transfer_button),
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {

                                ToastUtils.log("Cancelled", false);
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(getString(R.string.positive_transfer_alert_button),
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {

                                ToastUtils.log("Transfer", false);
                                CardTransferBalanceActivity.start(getContext(),
                                        presenter.getCard().getId(),
                                        BalanceTransfer.FROM_FLOW.CARD_DETAILS_VIEW);
                                dialog.dismiss();
                            }
                        })
                .create();

        alertDialog.show();

        // The dialog buttons exist only once the dialog is shown, so they are coloured after
        // show().
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(presenter.getCardColor());
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(presenter.getCardColor());
    }

    @Override public void onCardDeleted() {

        // Card deletion is passed to the presenter as a details click.
        presenter.onDetailsClick();
    }
}
