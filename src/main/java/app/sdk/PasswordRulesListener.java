package app.sdk;

import com.dorronor.andraise.apiv2.model.ConfigMeta;

import java.util.List;

/** Receives the password rules of the app config once they are loaded. */
public interface PasswordRulesListener {
    void onRulesLoaded(List<ConfigMeta.PasswordRule> rules);
}
