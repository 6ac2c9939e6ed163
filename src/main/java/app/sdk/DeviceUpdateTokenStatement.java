/*
 * Supplies a shared statement that overwrites the token of every device row, with no WHERE clause
 * to limit it.
 */
package app.sdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeviceUpdateTokenStatement extends SharedSQLiteStatement {
   public DeviceUpdateTokenStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE device SET token=?";
   }
}
