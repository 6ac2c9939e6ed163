package app.sdk;

import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;

/**
 * View model of the inline password screen: init() hands the listener the config's password rules
 * (null when the config has none).
 */
public class InlinePasswordViewModel extends BaseViewModel {
    private final PasswordRulesListener listener;
    private final ConfigManager configManager;

    public InlinePasswordViewModel(PasswordRulesListener listener, ConfigManager configManager) {
        this.listener = listener;
        this.configManager = configManager;
    }

    @Override
    public void init() {
        super.init();
        listener.onRulesLoaded(configManager.getConfig().getPasswordRules());
    }
}
