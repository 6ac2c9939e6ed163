/*
 * Turns a link string, a Uri or an existing Intent into the Intent to launch, and sends logged-out
 * users to login when the destination needs it. String links are decoded and classified by
 * DeepLinkType.forURI; getIntent builds a fresh intent from that type, while instances built from
 * an Intent go through resolveIntent instead. A typed link that needs login is saved under the
 * DEFERRED_DEEP_LINK preference and replaced by a login or sign-up intent. checkDeferred later
 * hands such a saved link to DeferredLinkHandler, and clearDeferred removes it. Existing intents
 * that need login are instead parked on the application object as a pending intent.
 */
package app.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.browse.UserBrowseListActivity;
import com.dorronor.andraise.exact.ExactTutorialActivity;
import com.dorronor.andraise.explore.ExploreActivity;
import com.dorronor.andraise.guest.GuestTutorialActivity;
import com.dorronor.andraise.help.HelpActivity;
import com.dorronor.andraise.instant.InstantConfigDetailsActivity;
import com.dorronor.andraise.login.ForgotPasswordActivity;
import com.dorronor.andraise.login.LoginActivity;
import com.dorronor.andraise.merchantpage.UMPActivity;
import com.dorronor.andraise.notifications.NotificationSettingsActivity;
import com.dorronor.andraise.profile.InviteFriendsActivity;
import com.dorronor.andraise.profile.SettingsActivity;
import com.dorronor.andraise.searchcards.SearchActivity;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tab.TabPagerAdapter;
import com.dorronor.andraise.wallet.personalcards.AddPersonalCardActivity;
import com.dorronor.andraise.wallet.walletdetails.WalletCardDetailsActivity;
import com.dorronor.andraise.web.fragment.ContentActivity;

public class DeepLink {
    private String link;
    private Intent intent = null;
    private DeepLinkType type = null;
    private boolean signUpMode = true;
    private boolean deferred = false;

    public DeepLink(String link) {
        if (TextUtil.isEmpty(link)) {
            link = "raise://";
        }
        // The stored link is the decoded form, but forURI classifies the undecoded string.
        this.link = Uri.decode(link);
        type = DeepLinkType.forURI(link);
    }

    public DeepLink(Uri uri) {
        this(uri.toString());
    }

    /**
     * Wraps an intent that is already built. type stays null, so getIntent resolves rather than
     * builds, and a login redirect defaults to the sign-up screen.
     */
    public DeepLink(Intent intent) {
        this.intent = intent;
    }

    /**
     * Passing signUpMode false makes a login redirect use the plain login screen instead of
     * sign-up.
     */
    public DeepLink(Intent intent, boolean signUpMode) {
        this.signUpMode = signUpMode;
        this.intent = intent;
    }

    private boolean hasIntent() {
        return intent != null;
    }

    /**
     * Drops any link that buildIntent saved when it deferred for login.
     */
    public static void clearDeferred() {
        Prefs.remove("DEFERRED_DEEP_LINK");
    }

    // Return a sign-up or login intent that carries the current intent along.
    private Intent loginIntent(Context context) {
        // The current intent field is carried along. On a first deferral of a string-built link
        // this field is still null.
        if (signUpMode) {
            return LoginActivity.createSignUpIntent(context, "", intent);
        } else {
            return LoginActivity.createIntentWithRedirect(context, "", intent);
        }
    }

    // Resolve an existing intent. If it is deferred or needs a login while the user is logged out,
    // keep it pending and send the user to login instead.
    private Intent resolveIntent(Context context) {
        try {
            boolean loggedIn = SessionStore.INSTANCE.isLoggedIn();
            if (hasIntent()) {
                // Login is needed when withDeferred marked this instance, or when AuthGuard guards
                // the target activity class, which is loaded by name from the intent's component.
                // Both cases apply only while nobody is logged in.
                if ((deferred && !loggedIn) || AuthGuard.requiresLogin(Class.forName(this.intent.getComponent().getClassName())) && !loggedIn) {
                    // Save the Deep Link
                    RaisePlaces application = (RaisePlaces) context.getApplicationContext();
                    // The original intent is parked on the application, and the login intent built
                    // next also carries it.
                    application.setPendingIntent(intent);
                    return loginIntent(context);
                }
            }
            // Returned unchanged when no login is needed; it is null if this instance holds no
            // intent.
            return this.intent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when the target activity class cannot be loaded by name.
        return FallbackIntent.create();
    }

    // Build method just builds the intent from the type if the type is present, otherwise
    // it just checks if we have a intent already
    private Intent buildIntent(Context context) {
        boolean loggedIn = SessionStore.INSTANCE.isLoggedIn();
        // Recomputed on every build, so a value set through withDeferred does not last for typed
        // links. It is true only when the type requires login and nobody is logged in.
        deferred = shouldDefer(context);
        if (deferred) {

            // Save the Deep Link
            Prefs.putString("DEFERRED_DEEP_LINK", link);
            return loginIntent(context);
        }
        // ignore the link if it only applies while logged out and the user is logged in
        if (type.isGuestOnly() && loggedIn) {
            ToastUtils.showDebug("Ignoring deep link for :" + link + " since user is logged in");
            // The method then returns null, so there is nothing to launch.
            intent = null;
        } else {
            switch (type) {
                case NOTIFICATION_SETTINGS:
                    intent = NotificationSettingsActivity.createIntent(context);
                    break;
                case NOTIFICATIONS:
                    intent = TabActivity.buildThemedIntent(context, TabPagerAdapter.TabType.NOTIFICATIONS);
                    break;
                case ME:
                    intent = TabActivity.buildThemedIntent(context, TabPagerAdapter.TabType.ME);
                    break;
                case BROWSE:
                    intent = TabActivity.buildThemedIntent(context, TabPagerAdapter.TabType.BROWSE);
                    break;
                case WALLET:
                case WALLET2:
                    intent = TabActivity.buildThemedIntent(context, TabPagerAdapter.TabType.MY_CARDS);
                    break;
                case CARD_DETAILS:
                case CARD_DETAILS_REDEEM:
                    // Uses the first parsed parameter of the type, and the redeem flag is true
                    // only for CARD_DETAILS_REDEEM. A null result falls back to the wallet tab;
                    // otherwise EXTRA_TAB_PAGE records MY_CARDS as the owning tab.
                    intent = WalletCardDetailsActivity.createRedeemIntent(context, type.getParameters()[0], type.equals(DeepLinkType.CARD_DETAILS_REDEEM));
                    if (intent == null) {
                        intent = TabActivity.buildThemedIntent(context, TabPagerAdapter.TabType.MY_CARDS);
                    }
                    else{
                        intent.putExtra("EXTRA_TAB_PAGE", TabPagerAdapter.TabType.MY_CARDS);
                    }
                    break;
                case CARD_ADD:
                    intent = AddPersonalCardActivity.createIntent(context);
                    break;
                case LOG_IN:
                    intent = LoginActivity.createEmailIntent(context, null);
                    break;
                case SIGN_UP:
                    intent = LoginActivity.createSignUpIntent(context, "", null);
                    break;
                case HELP:
                    intent = HelpActivity.createIntent(context);
                    break;
                case ABOUT:
                    intent = SettingsActivity.createIntent(context);
                    break;
                case FORGOT_PASSWORD:
                    intent = ForgotPasswordActivity.createIntent(context);
                    break;
                case LIST:
                    intent = UserBrowseListActivity.createIntent(context, type.getParameters()[0]);
                    break;
                case EXPLORE_TRENDING:
                case EXPLORE_TOP_DEALS:
                case EXPLORE_ALL:
                    intent = ExploreActivity.createIntent(context, type.getExploreType());
                    break;
                case SEARCH_INSTANT_CONFIG_HISTORY:
                    intent = SearchActivity.createTabIntent(context, SearchPagerAdapter.SearchTab.RAISE_INSTANT);
                    break;
                case SEARCH_HISTORY:
                    intent = SearchActivity.createTabIntent(context, SearchPagerAdapter.SearchTab.RAISE_DEALS);
                    break;
                case BRAND_DETAILS:
                    intent = UMPActivity.createBrandIntent(context, type.getParameters()[0]);
                    intent.putExtra("EXTRA_TAB_PAGE", TabPagerAdapter.TabType.BROWSE);
                    break;
                case INSTANT_CONFIG_DETAILS:
                    intent = InstantConfigDetailsActivity.createIntent(context, null, type.getParameters()[0]);
                    intent.putExtra("EXTRA_TAB_PAGE", TabPagerAdapter.TabType.INSTANT);
                    break;
                case INSTANT_HOMEPAGES:
                    intent = TabActivity.buildThemedIntent(context, TabPagerAdapter.TabType.INSTANT);
                    break;
                case ONBOARDING_TUTORIAL:
                    intent = GuestTutorialActivity.createIntent(context, true);
                    break;
                case EXACT_TUTORIAL:
                    intent = ExactTutorialActivity.createIntent(context);
                    intent.putExtra("EXTRA_TAB_PAGE", TabPagerAdapter.TabType.INSTANT);
                    break;
                case INVITE_FRIEND:
                    intent = InviteFriendsActivity.createIntent(context);
                    intent.putExtra("EXTRA_TAB_PAGE", TabPagerAdapter.TabType.ME);
                    break;
                case ANDROID_INTENT:
                    try {
                        if (TextUtil.isEmpty(link) || !(link.contains("http://") || link.contains("https://"))) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        } else {
                            intent = ContentActivity.createIntent(context, "", Uri.decode(link), true);
                        }
                    } catch (Exception e) {
                        ToastUtils.showError(link + " could not parse: default, message:" + e.getMessage());
                        intent = FallbackIntent.create();
                    }

                    break;
                // Types without a case here, such as UNDEFINED, get the fallback intent and an
                // error toast.
                default:
                    intent = FallbackIntent.create();
                    ToastUtils.showError(link + " did not have Deep intent specified");
                    break;
            }
        }
        return intent;
    }

    public static void checkDeferred(Activity activity) {
        // Hand a saved deferred link over for handling
        if (Prefs.contains("DEFERRED_DEEP_LINK")) {
            new DeferredLinkHandler(activity);
        }
    }

    // Given the context, return a intent
    public Intent getIntent(Context context) {
        // Instances built from an Intent have no type, so they take the resolveIntent path.
        if (type != null) {
            return buildIntent(context);
        } else {
            return resolveIntent(context);
        }
    }

    public boolean shouldDefer(Context context) {
        // This is false for Intent-based instances because their type is null.
        return type != null && type.requiresLogin() && !SessionStore.INSTANCE.isLoggedIn();
    }

    public DeepLinkType getType() {
        return type;
    }

    public boolean isNavigable() {
        // Intent-based instances are never navigable; otherwise only the UNDEFINED and
        // ANDROID_INTENT types are excluded.
        if (hasIntent()) {
            return false;
        }
        boolean navigatable;
        switch (type) {
            case UNDEFINED:
            case ANDROID_INTENT:
                navigatable = false;
                break;
            default:
                navigatable = true;
        }
        return navigatable;
    }

    public DeepLink withDeferred(boolean deferred) {
        // Only resolveIntent reads this flag, because buildIntent overwrites it. Returns this so
        // calls can be chained.
        this.deferred = deferred;
        return this;
    }
}
