package app.sdk;

import androidx.room.RoomDatabase;

public final class DeviceInsertAdapter extends EntityInsertAdapter {
   @Override
   public final String d() {
      // OR REPLACE: a row that clashes on a unique key is deleted and replaced, not rejected.
      return "INSERT OR REPLACE INTO `device` (`device_id`,`token`,`notifications_enabled`) VALUES (?,?,?)";
   }

   @Override
   public final void g(SQLiteStatement statement, Object value) {
      DeviceEntity entity = (DeviceEntity) value;
      String column = entity.deviceId;
      if (column == null) {
         statement.D0(1);
      } else {
         statement.j0(1, column);
      }

      column = entity.token;
      if (column == null) {
         statement.D0(2);
      } else {
         statement.j0(2, column);
      }

      // This is always bound as an int. Null strings above bind NULL.
      statement.p0(3, entity.notificationsEnabled);
   }

   public DeviceInsertAdapter(RoomDatabase database) {
      super(database);
   }
}
