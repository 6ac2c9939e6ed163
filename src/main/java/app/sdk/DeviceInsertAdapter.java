/*
 * Supplies the insert SQL for the device table and binds one entity's three fields to its
 * placeholders in column order.
 */
package app.sdk;

import androidx.room.RoomDatabase;

public final class DeviceInsertAdapter extends androidx.room.EntityInsertionAdapter<Object> {
   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `device` (`device_id`,`token`,`notifications_enabled`) VALUES (?,?,?)";
   }

   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
      // A value that is not a DeviceEntity throws ClassCastException; null strings bind as SQL
      // NULL, and the int flag binds as a long.
      DeviceEntity entity = (DeviceEntity) value;
      String column = entity.deviceId;
      if (column == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, column);
      }

      column = entity.token;
      if (column == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, column);
      }

      statement.bindLong(3, entity.notificationsEnabled);
   }

   public DeviceInsertAdapter(RoomDatabase database) {
      super(database);
   }
}
