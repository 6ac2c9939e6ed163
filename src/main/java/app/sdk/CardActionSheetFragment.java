/*
 * Shows a bottom sheet of actions for one wallet card: rename, enter a balance, transfer a
 * balance, view card terms, report an issue and delete. The card travels as a serialized string in
 * the fragment arguments and is rebuilt in onCreateView. That method also wires every action row
 * to onClick and gives the layout a CardActionViewModel for display. Delete sends a request
 * through CardManager and, on success, tells the host through CardActionListener, which onAttach
 * finds on the activity or parent fragment and onDetach clears.
 */
package app.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.merchantpage.BrandTermsActivity;
import com.dorronor.andraise.wallet.model.BalanceTransfer;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.model.CardRequest;
import com.dorronor.andraise.wallet.walletdetails.CardTransferBalanceActivity;
import com.dorronor.andraise.wallet.walletdetails.WalletCardDetailsActivity;
import io.reactivex.observers.DisposableObserver;
import retrofit2.Response;

public class CardActionSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener {

    private CardActionSheetBinding binding;
    /**
     * Null until onCreateView deserializes it; onClick depends on it being set.
     */
    Card card;
    CardActionViewModel viewModel;
    private CardActionListener listener;

    public interface CardActionListener {
        void onCardDeleted();
    }

    public static CardActionSheetFragment newInstance(Card card) {
        Bundle bundle = new Bundle();
        // Stored as a string under EXTRA_CARD, the key onCreateView reads back.
        bundle.putString("EXTRA_CARD", Card.getSerializedAsString(card));
        CardActionSheetFragment cardActionSheetFragment = new CardActionSheetFragment();
        cardActionSheetFragment.setArguments(bundle);
        return cardActionSheetFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity wins over the parent fragment; if neither implements CardActionListener,
        // listener stays null and a delete only shows its message.
        if (getActivity() instanceof CardActionListener) {
            listener = (CardActionListener) getActivity();
        }
        else if (getParentFragment() instanceof CardActionListener) {
            listener = (CardActionListener) getParentFragment();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_name:
                EditCardNameSheet nameEntryFragment = EditCardNameSheet.newInstance(card);
                // Shown through the activity's fragment manager so the new sheet can stay up after
                // this one is dismissed.
                nameEntryFragment.show(getActivity().getSupportFragmentManager(), nameEntryFragment.getTag());
                this.dismiss();
                break;
            case R.id.tv_enter_balance:
                BalanceUpdateDialog dialog = BalanceUpdateDialog.newInstance(card);
                dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
                this.dismiss();
                break;
            case R.id.tv_transfer_balance:
                BalanceTransfer.FROM_FLOW fromFlow;
                // Only a WalletCardDetailsActivity host counts as the details view. Any other
                // host is treated as the wallet list.
                if (getActivity() instanceof WalletCardDetailsActivity) {
                    fromFlow = BalanceTransfer.FROM_FLOW.CARD_DETAILS_VIEW;
                } else {
                    fromFlow = BalanceTransfer.FROM_FLOW.WALLET_LIST_VIEW;
                }
                CardTransferBalanceActivity.start(getActivity(), card.getId(), fromFlow);
                this.dismiss();

                break;
            case R.id.tv_card_terms:
                // Terms open without dismissing the sheet, unlike the edit, balance and transfer
                // actions.
                String cardTypeTerms = card.getBrand().getCardTypeTerms();
                BrandTermsActivity.start(getContext(), cardTypeTerms, card.getBrand().getName(), card.getBrand().getIconUrl());
                break;
            case R.id.tv_report_issue:
                // Report issue only logs the click.
                Logger3.log("Report Issue clicked",true);
                break;
            case R.id.tv_delete:
                // The request carries only the card id.
                CardRequest request = new CardRequest();
                request.setId(card.getId());
                // Results are observed on the main thread because the callbacks touch the host,
                // the dialog and on-screen messages.
                CardManager.getInstance().deleteCard(request)
                        .observeOn(AppSchedulers.mainThread())
                        .subscribe(new DisposableObserver<Response<Void>>() {

                            @Override
                            public void onNext(Response<Void> voidApiResponse) {
                                if (listener != null) {
                                    listener.onCardDeleted();
                                }
                                Logger3.showMessage(R.string.card_deleted);
                                // The sheet may already be closed by the time the response
                                // arrives, so it is dismissed only while still showing.
                                if (getDialog() != null && getDialog().isShowing()) dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The HTTP error is shown only on a BaseActivity host that is not
                                // finishing; the error is logged in every case.
                                if (getActivity() != null && getActivity() instanceof BaseActivity && !getActivity().isFinishing()) {
                                    ((BaseActivity) getActivity()).showHttpError(e);
                                }
                                Logger3.logError(new CloudException(e.getMessage()), e.getLocalizedMessage());
                            }

                            @Override
                            public void onComplete() {

                            }

                        });
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        String cardJson = bundle.getString("EXTRA_CARD");
        card = Card.getDeserializedAsCard(cardJson);
        viewModel = new CardActionViewModel(card);
        // Inflated with no parent and not attached; the sheet dialog hosts the returned root.
        binding = (CardActionSheetBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_card_action_sheet, null, false);
        binding.tvDelete.setOnClickListener(this);
        binding.tvEditName.setOnClickListener(this);
        binding.tvEnterBalance.setOnClickListener(this);
        binding.tvTransferBalance.setOnClickListener(this);
        binding.tvReportIssue.setOnClickListener(this);
        binding.tvCardTerms.setOnClickListener(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference stops a late delete response from calling a detached
        // listener.
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Exposes read-only card values to the layout; it never notifies observers, so the layout
     * shows the card as given at construction.
     */
    public static class CardActionViewModel extends androidx.databinding.BaseObservable {

        private Card card;

        public CardActionViewModel(Card card) {
            this.card = card;
        }

        public String getCardName() {
            return card.getName();
        }

        public String getMaskedNumber() {
            // Four bullet characters followed by the last digits, e.g. last digits 1234 give
            // ••••1234.
            return "\u2022\u2022\u2022\u2022" + card.getLastDigits();
        }

        public boolean isTransferable() {
            return card.isTransferable();
        }

        public boolean canTransferBalance() {
            // A zero or negative current value disables transfer even on a transferable card.
            return isTransferable() && card.getBalance().getCurrentValue() > 0;
        }

    }

}
