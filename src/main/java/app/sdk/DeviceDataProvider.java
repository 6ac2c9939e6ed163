package app.sdk;

/** Second name of {@link DeviceDataStore}. */
public final class DeviceDataProvider extends DeviceDataStore {
}
