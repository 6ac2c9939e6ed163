package app.sdk;

import com.dorronor.andraise.apiv2.model.ConfigMeta;

/** Posted on the EventBus when a newly fetched configuration has been saved. */
public class SettingsEvent {

    private final ConfigMeta config;

    public SettingsEvent(ConfigMeta config) {
        this.config = config;
    }

    public ConfigMeta getConfig() {
        return config;
    }
}
