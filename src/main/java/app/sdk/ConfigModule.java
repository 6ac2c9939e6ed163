package app.sdk;

/** The config flags with their defaults: all off. */
final class ConfigModule implements ConfigComponent {
    @Override
    public boolean initialize() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
