/*
 * Supplies a shared statement that sets notifications_enabled on every device row, since it has no
 * WHERE clause.
 */
package app.sdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeviceUpdateNotificationsStatement extends SharedSQLiteStatement {
   public DeviceUpdateNotificationsStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE device SET notifications_enabled=?";
   }
}
