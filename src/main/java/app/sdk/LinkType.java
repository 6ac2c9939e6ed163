package app.sdk;

import com.dorronor.andraise.R;

/**
 * The links of the settings screen: the key of the link's url in the config's settings.links, and
 * its title.
 */
public enum LinkType {
    TERMS_OF_USE("terms", R.string.settings_link_terms),
    PRIVACY_POLICY("privacy_policy", R.string.settings_link_privacy_policy),
    RETURN_POLICY("return_policy", R.string.settings_link_return_policy),
    CASH_TERMS_OF_USE("raise_cash_terms", R.string.settings_link_cash_terms);

    private final String key;
    private final int titleResId;

    LinkType(String key, int titleResId) {
        this.key = key;
        this.titleResId = titleResId;
    }

    public String getKey() {
        return key;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
