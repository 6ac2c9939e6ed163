/*
 * Supplies the SQL for a shared statement that deletes every device row, because it has no WHERE
 * clause.
 */
package app.sdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeviceDeleteAllStatement extends SharedSQLiteStatement {
   public DeviceDeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE from device";
   }
}
