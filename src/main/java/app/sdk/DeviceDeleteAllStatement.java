package app.sdk;

import androidx.room.RoomDatabase;

public final class DeviceDeleteAllStatement extends SharedSQLiteStatement {
   public DeviceDeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String d() {
      // No WHERE clause, so every row in device is removed.
      return "DELETE from device";
   }
}
