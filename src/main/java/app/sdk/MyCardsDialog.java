/*
 * Preselects the sort radio button and the group-by-brand box from the stored card settings. On
 * Apply it builds a fresh CardSettings from the controls, sends it through
 * AppInstance.updateSettings and dismisses on success. SORT_BUTTONS pairs each radio id with a
 * sort constant and is read in both directions. A failure re-enables Apply and shows the error on
 * the host when the host is a BaseView. The pending request is disposed with the view.
 */
package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.CardSettings;
import com.dorronor.andraise.apiv2.model.Settings;

import io.reactivex.disposables.Disposable;

/**
 * The wallet's sorting choices, opened from the Wallet title in the action bar: sort order and
 * grouping by brand. Apply saves them in the user's card settings (PATCH of the user), which the
 * Wallet tab follows.
 */
public class MyCardsDialog extends DialogFragment {

    /**
     * Each row is {radio button id, CardSettings sort constant}: onCreateView matches on the
     * constant, apply matches on the id.
     */
    private static final int[][] SORT_BUTTONS = {
            {R.id.rb_sort_name, CardSettings.SORT_A_Z},
            {R.id.rb_sort_balance_high, CardSettings.SORT_BALANCE_HIGH},
            {R.id.rb_sort_balance_low, CardSettings.SORT_BALANCE_LOW},
            {R.id.rb_sort_date_recent, CardSettings.SORT_DATE_RECENT},
            {R.id.rb_sort_date_oldest, CardSettings.SORT_DATE_OLDEST}};

    private DialogWalletSortingBinding binding;
    private Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_wallet_sorting, container, false);
        CardSettings current = AppInstance.getInstance().getSettings().getCardSettings();
        for (int[] button : SORT_BUTTONS) {
            // If no constant matches the stored sort, no button is checked, and apply then leaves
            // sortBy unset on the new settings.
            if (button[1] == current.getSortByParam()) {
                binding.sortGroup.check(button[0]);
            }
        }
        binding.groupByBrandCheck.setChecked(current.getGroupCardsByBrand());
        binding.applyButton.setOnClickListener(v -> apply(current));
        return binding.getRoot();
    }

    private void apply(CardSettings current) {
        // A new object rather than current, so showAs is the only value carried over from the
        // stored settings; sort and grouping come from the controls.
        CardSettings cardSettings = new CardSettings();
        cardSettings.setShowAs(current.getShowAs());
        for (int[] button : SORT_BUTTONS) {
            if (button[0] == binding.sortGroup.getCheckedRadioButtonId()) {
                // The stored constant is turned into the value setSortBy takes through the wallet
                // sort map.
                cardSettings.setSortBy(CardSettings.getWalletSortMap().get(button[1]));
            }
        }
        cardSettings.setGroupCardsByBrand(binding.groupByBrandCheck.isChecked());
        Settings settings = new Settings();
        settings.setCardSettings(cardSettings);
        // Disabled while the request runs so a second tap cannot send it again; only the error
        // path turns it back on.
        binding.applyButton.setEnabled(false);
        disposable = AppInstance.getInstance().updateSettings(settings)
                .subscribe(user -> dismissAllowingStateLoss(), error -> {
                    binding.applyButton.setEnabled(true);
                    if (getActivity() instanceof BaseView) {
                        ((BaseView) getActivity()).showHttpError(error);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing drops the pending result, so a late response does not reach a binding whose
        // view is gone.
        if (disposable != null) disposable.dispose();
        super.onDestroyView();
    }
}
