package app.sdk;

/**
 * The device data Braintree's DataCollector collected for fraud checks, kept for the next order
 * (its device_data). Null until a collection has finished.
 */
public class DeviceDataStore {
    private static volatile String deviceData;

    public static void save(String data) {
        deviceData = data;
    }

    public static String getDeviceData() {
        return deviceData;
    }
}
