package app.sdk;

import com.dorronor.andraise.merchantpage.UMPActivity;
import com.dorronor.andraise.notifications.NotificationSettingsActivity;
import com.dorronor.andraise.profile.InviteFriendsActivity;
import com.dorronor.andraise.wallet.personalcards.AddPersonalCardActivity;
import com.dorronor.andraise.wallet.walletdetails.WalletCardDetailsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Screens only a signed-in user may open: those of the deep-link types that require login
 * (notification settings, card add, card details, invite a friend), and the brand page that adds
 * a listing to the cart.
 */
public final class AuthGuard {
    private static final List<Class<?>> SIGNED_IN_SCREENS = Arrays.<Class<?>>asList(
            NotificationSettingsActivity.class, AddPersonalCardActivity.class,
            WalletCardDetailsActivity.class, InviteFriendsActivity.class, UMPActivity.class);

    private AuthGuard() {
    }

    /** E.g. true for InviteFriendsActivity, false for TabActivity. */
    public static boolean requiresLogin(Class<?> screen) {
        return SIGNED_IN_SCREENS.contains(screen);
    }
}
