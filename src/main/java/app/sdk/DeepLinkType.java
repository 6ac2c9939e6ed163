package app.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's deep links. A link names a screen by a path in the raise scheme, e.g.
 * raise://brands/123 (the scheme may be left out: brands/123). "*" in a path stands for one
 * parameter; forURI keeps the parameters it matched on the type (getParameters). Links of any
 * other scheme (http, https, market, ...) are ANDROID_INTENT; raise links matching no path are
 * UNDEFINED.
 */
public enum DeepLinkType {
    NOTIFICATION_SETTINGS("notifications/settings", true, false),
    NOTIFICATIONS("notifications", false, false),
    ME("me", false, false),
    BROWSE("browse", false, false),
    WALLET("wallet", false, false),
    WALLET2("cards", false, false),
    // before CARD_DETAILS, whose cards/* would take cards/new
    CARD_ADD("cards/new", true, false),
    CARD_DETAILS("cards/*", true, false),
    CARD_DETAILS_REDEEM("cards/*/redeem", true, false),
    LOG_IN("login", false, true),
    SIGN_UP("signup", false, true),
    HELP("help", false, false),
    ABOUT("about", false, false),
    FORGOT_PASSWORD("forgot_password", false, true),
    LIST("lists/*", false, false),
    EXPLORE_ALL("explore", false, false),
    EXPLORE_TRENDING("explore/trending", false, false),
    EXPLORE_TOP_DEALS("explore/top_deals", false, false),
    SEARCH_HISTORY("search", false, false),
    SEARCH_INSTANT_CONFIG_HISTORY("search/instant_configs", false, false),
    BRAND_DETAILS("brands/*", false, false),
    INSTANT_HOMEPAGES("instant_configs", false, false),
    INSTANT_CONFIG_DETAILS("instant_configs/*", false, false),
    ONBOARDING_TUTORIAL("tutorial", false, true),
    EXACT_TUTORIAL("exact/tutorial", false, false),
    INVITE_FRIEND("invite", true, false),
    ANDROID_INTENT(null, false, false),
    UNDEFINED(null, false, false);

    private static final String SCHEME = "raise";

    private final String path;
    private final boolean requiresLogin;
    private final boolean guestOnly;
    private String[] parameters = new String[0];

    DeepLinkType(String path, boolean requiresLogin, boolean guestOnly) {
        this.path = path;
        this.requiresLogin = requiresLogin;
        this.guestOnly = guestOnly;
    }

    /**
     * The type of link. E.g. "raise://cards/42/redeem" is CARD_DETAILS_REDEEM with parameters
     * ["42"]; "https://example.com" is ANDROID_INTENT; "raise://" is UNDEFINED. Query and
     * fragment are ignored.
     */
    public static DeepLinkType forURI(String link) {
        String rest = link == null ? "" : link;
        int colon = rest.indexOf(':');
        if (colon >= 0 && rest.substring(0, colon).matches("[A-Za-z][A-Za-z0-9+.-]*")) {
            if (!SCHEME.equalsIgnoreCase(rest.substring(0, colon))) {
                return ANDROID_INTENT;
            }
            rest = rest.substring(colon + 1);
        }
        rest = rest.split("[?#]", 2)[0];
        List<String> segments = new ArrayList<>();
        for (String segment : rest.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        for (DeepLinkType type : values()) {
            if (type.path != null && type.matches(segments)) {
                return type;
            }
        }
        return UNDEFINED;
    }

    private boolean matches(List<String> segments) {
        String[] parts = path.split("/");
        if (parts.length != segments.size()) {
            return false;
        }
        List<String> matched = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals("*")) {
                matched.add(segments.get(i));
            } else if (!parts[i].equalsIgnoreCase(segments.get(i))) {
                return false;
            }
        }
        parameters = matched.toArray(new String[0]);
        return true;
    }

    /** The values of the "*" parts of the link forURI last matched to this type. */
    public String[] getParameters() {
        return parameters;
    }

    /** The screen needs a signed-in user; a guest is sent to sign up first. */
    public boolean requiresLogin() {
        return requiresLogin;
    }

    /** The screen is for guests only (log in, sign up...); a signed-in user's link is ignored. */
    public boolean isGuestOnly() {
        return guestOnly;
    }

    /** The link ExploreActivity opens its page from, for the EXPLORE_* types. */
    public String getExploreType() {
        return getPath();
    }

    /**
     * The link of this type with the parameters last matched, e.g. "raise://brands/123";
     * "raise://" for ANDROID_INTENT and UNDEFINED.
     */
    public String getPath() {
        if (path == null) {
            return SCHEME + "://";
        }
        StringBuilder link = new StringBuilder(SCHEME + ":/");
        int parameter = 0;
        for (String part : path.split("/")) {
            link.append('/').append(part.equals("*") && parameter < parameters.length ? parameters[parameter++] : part);
        }
        return link.toString();
    }

    /** The link, as the search screen's deals and history items carry it as their target. */
    @Override
    public String toString() {
        return getPath();
    }
}
