package app.sdk;

import androidx.fragment.app.DialogFragment;

/**
 * The wallet's sorting choices, opened from the Wallet title in the action bar. Its content comes
 * with the wallet screen.
 */
public class MyCardsDialog extends DialogFragment {
}
