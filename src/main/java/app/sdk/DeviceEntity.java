package app.sdk;

/** Row of the device table: device id, push token and the notifications flag (stored as an int). */
public final class DeviceEntity {
   public final String deviceId;
   public final String token;
   public final int notificationsEnabled;

   public DeviceEntity(String deviceId, String token, int notificationsEnabled) {
      this.deviceId = deviceId;
      this.token = token;
      this.notificationsEnabled = notificationsEnabled;
   }
}
