/*
 * Reads and writes a device table holding a device id, a token and a notifications flag, for
 * suspend callers that pass a Continuation. Each read acquires a query, binds any argument and
 * hands a Callable to CoroutinesRoom.a, and that Callable closes the cursor and releases the query
 * in a finally block. Each write except upsert hands a Callable to CoroutinesRoom.b. That Callable
 * places its statement between database.e() and a finally-guarded database.i(), and it calls
 * database.D() only after the statement returns normally. The four statement helpers are built
 * once per DAO from the same database and reused on every call.
 */
package app.sdk;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DeviceDao implements NotificationStatus {
   public final RoomDatabase database;

   /**
    * The adapter writes through INSERT OR REPLACE, so a row that conflicts on a unique or primary
    * key is replaced rather than causing a failure.
    */
   public final DeviceInsertAdapter insertAdapter;

   public final DeviceDeleteAllStatement deleteAllStatement;

   /**
    * Neither update statement has a WHERE clause, so each call rewrites every row in the table.
    */
   public final DeviceUpdateTokenStatement updateTokenStatement;

   public final DeviceUpdateNotificationsStatement updateNotificationsStatement;

   public DeviceDao(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new DeviceInsertAdapter(__db);
      this.deleteAllStatement = new DeviceDeleteAllStatement(__db);
      this.updateTokenStatement = new DeviceUpdateTokenStatement(__db);
      this.updateNotificationsStatement = new DeviceUpdateNotificationsStatement(__db);
   }

   @Override
   public final Object getDeviceById(final String id, final Continuation<? super DeviceEntity> continuation) {
      // LIKE rather than = means that % and _ in the id act as wildcards and that ASCII letters
      // match regardless of case; a null id binds NULL, which matches no row.
      final RoomSqlQuery statement = RoomSqlQuery.acquire("SELECT * FROM device WHERE device_id LIKE ?", 1);
      if (id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, id);
      }

      return CoroutinesRoom.a(this.database, false, DbUtil.createCancellationSignal(), new Callable<DeviceEntity>() {
         @Override
         public DeviceEntity call() throws Exception {
            Cursor _cursor = DbUtil.query(DeviceDao.this.database, statement, false, null);

            DeviceEntity _result;
            try {
               int _cursorIndexOfDeviceId = CursorUtil.e(_cursor, "device_id");
               int _cursorIndexOfToken = CursorUtil.e(_cursor, "token");
               int _cursorIndexOfNotificationsEnabled = CursorUtil.e(_cursor, "notifications_enabled");
               // Only the first matching row is read; with no match the Continuation receives
               // null.
               if (_cursor.moveToFirst()) {
                  String _tmpDeviceId = _cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId);
                  String _tmpToken;
                  if (!_cursor.isNull(_cursorIndexOfToken)) {
                     _tmpToken = _cursor.getString(_cursorIndexOfToken);
                  } else {
                     _tmpToken = null;
                  }

                  int _tmpNotificationsEnabled = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
                  _result = new DeviceEntity(_tmpDeviceId, _tmpToken, _tmpNotificationsEnabled);
               } else {
                  _result = null;
               }
            } finally {
               // Both calls run even if reading throws, so the acquired query is released on every
               // path.
               _cursor.close();
               statement.release();
            }

            return _result;
         }
      }, continuation);
   }

   @Override
   public final Object getDeviceId(final Continuation<? super String> continuation) {
      // LIMIT 1 has no ORDER BY, so if several rows exist, which row's id comes back is not fixed.
      final RoomSqlQuery statement = RoomSqlQuery.acquire("SELECT device_id FROM device LIMIT 1", 0);
      return CoroutinesRoom.a(this.database, false, DbUtil.createCancellationSignal(), new Callable<String>() {
         @Override
         public String call() throws Exception {
            Cursor _cursor = DbUtil.query(DeviceDao.this.database, statement, false, null);

            String value;
            try {
               String _result;
               // Null covers both an empty table and a stored NULL, so callers cannot tell the two
               // apart.
               if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                  _result = null;
               } else {
                  _result = _cursor.getString(0);
               }

               value = _result;
            } finally {
               _cursor.close();
               statement.release();
            }
            return value;
         }
      }, continuation);
   }

   @Override
   public final Object getNotificationsEnabled(final Continuation<? super Integer> continuation) {
      final RoomSqlQuery statement = RoomSqlQuery.acquire("SELECT notifications_enabled FROM device LIMIT 1", 0);
      return CoroutinesRoom.a(this.database, false, DbUtil.createCancellationSignal(), new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            Cursor _cursor = DbUtil.query(DeviceDao.this.database, statement, false, null);

            Integer value;
            try {
               int _result;
               // An empty table yields 0, which is the same value a row holding 0 gives.
               if (_cursor.moveToFirst()) {
                  _result = _cursor.getInt(0);
               } else {
                  _result = 0;
               }

               value = _result;
            } finally {
               _cursor.close();
               statement.release();
            }
            return value;
         }
      }, continuation);
   }

   @Override
   public final Object getToken(final Continuation<? super String> continuation) {
      // This is the same single-row read as getDeviceId, applied to the token column: an empty
      // table or a NULL token both give null.
      final RoomSqlQuery statement = RoomSqlQuery.acquire("SELECT token FROM device LIMIT 1", 0);
      return CoroutinesRoom.a(this.database, false, DbUtil.createCancellationSignal(), new Callable<String>() {
         @Override
         public String call() throws Exception {
            Cursor _cursor = DbUtil.query(DeviceDao.this.database, statement, false, null);

            String value;
            try {
               String _result;
               if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                  _result = null;
               } else {
                  _result = _cursor.getString(0);
               }

               value = _result;
            } finally {
               _cursor.close();
               statement.release();
            }
            return value;
         }
      }, continuation);
   }

   @Override
   public final Object insert(final DeviceEntity entity, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.b(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // D() is reached only if the insert returns normally, while i() runs in every case,
            // including after an exception.
            DeviceDao.this.database.e();

            try {
               DeviceDao.this.insertAdapter.i(entity);
               DeviceDao.this.database.D();
               return Unit.INSTANCE;
            } finally {
               DeviceDao.this.database.i();
            }
         }
      }, continuation);
   }

   /**
    * Kotlin compiles an interface's default method body into the static DefaultImpls class, so
    * this helper forwards to it with this DAO as the receiver.
    */
   private Object upsertDevice(final DeviceEntity device, Continuation $completion) {
      return NotificationStatus.DefaultImpls.upsert(this, device, $completion);
   }

   @Override
   public final Object upsert(final DeviceEntity device, final Continuation<? super Unit> continuation) {
      // Runs the interface's default upsert inside a single transaction
      return RoomDatabaseKt.withTransaction(this.database, __cont -> upsertDevice(device, __cont), continuation);
   }

   @Override
   public final Object deleteAll(final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.b(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The statement is taken before the e() call and passed to deleteAllStatement.f in the
            // finally block after i(), on success and failure alike.
            SQLiteStatement _stmt = DeviceDao.this.deleteAllStatement.a();

            DeviceDao.this.database.e();

            try {
               _stmt.C();
               DeviceDao.this.database.D();
               return Unit.INSTANCE;
            } finally {
               DeviceDao.this.database.i();
               DeviceDao.this.deleteAllStatement.f(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public final Object updateToken(final String token, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.b(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SQLiteStatement _stmt = DeviceDao.this.updateTokenStatement.a();
            // A null token goes through D0 and any other value through j0, both at placeholder 1
            // of the token UPDATE.
            if (token == null) {
                _stmt.D0(1);
            } else {
                _stmt.j0(1, token);
            }

            DeviceDao.this.database.e();

            try {
               _stmt.C();
               DeviceDao.this.database.D();
               return Unit.INSTANCE;
            } finally {
               DeviceDao.this.database.i();
               DeviceDao.this.updateTokenStatement.f(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public final Object updateNotificationsEnabled(final int enabled, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.b(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SQLiteStatement _stmt = DeviceDao.this.updateNotificationsStatement.a();
            // The int is bound unchanged, so any value, not just 0 or 1, is stored in every row.
            _stmt.p0(1, enabled);
            DeviceDao.this.database.e();

            try {
               _stmt.C();
               DeviceDao.this.database.D();
               return Unit.INSTANCE;
            } finally {
               DeviceDao.this.database.i();
               DeviceDao.this.updateNotificationsStatement.f(_stmt);
            }
         }
      }, continuation);
   }
}
