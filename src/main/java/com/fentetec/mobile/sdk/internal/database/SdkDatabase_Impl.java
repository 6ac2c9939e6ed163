/*
 * Implements the SDK database over three tables: device, session_events and custom_events. F, G
 * and H each create their DAO lazily, once per database instance, using double-checked locking on
 * this object. h(config) builds an open callback and hands it to config.a to create the helper.
 * That callback creates the tables and a one-row room_master_table. It drops the tables in b, and
 * in g it checks each live table's columns against expected definitions. g() names the same three
 * tables. j, o and p return an empty migration list, an empty spec set, and an empty list for each
 * DAO type.
 */
package com.fentetec.mobile.sdk.internal.database;

import androidx.room.i;
import androidx.room.o;
import androidx.room.t;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.sdk.AutoMigrationSpec;
import app.sdk.CustomEventDao;
import app.sdk.CustomEventDaoImpl;
import app.sdk.DbUtil;
import app.sdk.DeviceDao;
import app.sdk.Migration;
import app.sdk.NotificationStatus;
import app.sdk.SessionEventDao;
import app.sdk.SessionEventDaoImpl;
import app.sdk.SqlDatabase;
import app.sdk.SqlOpenHelper;
import app.sdk.TableInfo;

@SuppressWarnings("unchecked")
public final class SdkDatabase_Impl extends SdkDatabase {
  /**
   * Stays null until F() first runs. It is volatile so that F's unlocked null check sees a fully
   * constructed instance once another thread has published it.
   */
  public volatile SessionEventDaoImpl q;

  public volatile DeviceDao o;

  public volatile CustomEventDaoImpl p;

  @Override
  public final SessionEventDao F() {
    // Fast path: once the field is set, the DAO is returned without taking the lock.
    if (this.q != null) {
      return this.q;
    } else {
      synchronized(this) {
        // The re-check under the lock means two threads racing on the first call create only one
        // instance; without it, each could build its own.
        if(this.q == null) {
          this.q = new SessionEventDaoImpl(this);
        }
        return this.q;
      }
    }
  }

  /**
   * Uses the same double-checked pattern as F, but the NotificationStatus returned here is the
   * DeviceDao held in field o.
   */
  @Override
  public final NotificationStatus G() {
    if (this.o != null) {
      return this.o;
    } else {
      synchronized(this) {
        if(this.o == null) {
          this.o = new DeviceDao(this);
        }
        return this.o;
      }
    }
  }

  /**
   * Uses the same pattern again, for the CustomEventDaoImpl held in field p.
   */
  @Override
  public final CustomEventDao H() {
    if (this.p != null) {
      return this.p;
    } else {
      synchronized(this) {
        if(this.p == null) {
          this.p = new CustomEventDaoImpl(this);
        }
        return this.p;
      }
    }
  }

  /**
   * Both maps are empty, so only the three listed tables are passed, in the same order as the
   * CREATE statements in h.
   */
  @Override
  public final o g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o(this, _shadowTablesMap, _viewTables, "device", "session_events", "custom_events");
    }

  @Override
  public final SqlOpenHelper h(i config) {
    // The identity string this callback writes into room_master_table is the same literal passed
    // as the first trailing argument here, so the two must change together.
    final t _openCallback = new t(config, new t.a(1) {
      @Override
      public void a(final SqlDatabase database) {
        // The column types, nullability and primary keys here must stay identical to the TableInfo
        // definitions in g below, or g returns a mismatch for that table.
        database.execSql("CREATE TABLE IF NOT EXISTS `device` (`device_id` TEXT NOT NULL, `token` TEXT, `notifications_enabled` INTEGER NOT NULL, PRIMARY KEY(`device_id`))");
        database.execSql("CREATE TABLE IF NOT EXISTS `session_events` (`id` BLOB NOT NULL, `date` INTEGER NOT NULL, `code` TEXT NOT NULL, `session_hash` TEXT, `notification_id` TEXT, `notification_action` TEXT, `message_id` TEXT, `value` INTEGER, PRIMARY KEY(`id`))");
        database.execSql("CREATE TABLE IF NOT EXISTS `custom_events` (`id` BLOB NOT NULL, `date` INTEGER NOT NULL, `name` TEXT NOT NULL, `source` TEXT, `vars` TEXT, PRIMARY KEY(`id`))");
        // INSERT OR REPLACE with the fixed id 42 keeps a single row, so running this again
        // overwrites the row instead of adding one.
        database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd10f0995a547248b84516ff1da45a73d')");
      }

      // Drops all three tables first, then calls b on each element of the inherited list h in
      // index order; when h is null, only the drops run.
      @Override
      public void b(final SqlDatabase database) {
        database.execSql("DROP TABLE IF EXISTS `device`");
        database.execSql("DROP TABLE IF EXISTS `session_events`");
        database.execSql("DROP TABLE IF EXISTS `custom_events`");
        if (SdkDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SdkDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SdkDatabase_Impl.this.h.get(_i).b(database);
          }
        }
      }

      // Only forwards to a(database) on each element of h; when h is null, this does nothing.
      @Override
      public void c(final SqlDatabase database) {
        if (SdkDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SdkDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SdkDatabase_Impl.this.h.get(_i).a(database);
          }
        }
      }

      // Stores the database in the inherited field a before calling w and each element's c, so
      // those calls run with the field already assigned.
      @Override
      public void d(final SqlDatabase database) {
        SdkDatabase_Impl.this.a = database;
        SdkDatabase_Impl.this.w(database);
        if (SdkDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SdkDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SdkDatabase_Impl.this.h.get(_i).c(database);
          }
        }
      }

      @Override
      public void e(final SqlDatabase database) {
      }

      // Delegates entirely to DbUtil.dropFtsSyncTriggers, passing the same database.
      @Override
      public void f(final SqlDatabase database) {
        DbUtil.dropFtsSyncTriggers(database);
      }

      // Checks device, session_events and custom_events in that order and returns at the first
      // table whose expected TableInfo differs from the live one, so a report names one table. It
      // returns true with a null message only when all three match.
      @Override
      public t.b g(final SqlDatabase database) {
        // The initial capacity equals the column count: 3 here, and 8 and 5 for the later tables.
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(3);
        // The third argument is true exactly for columns declared NOT NULL in the CREATE
        // statement, and the fourth is 1 only for the PRIMARY KEY column. For example, token is
        // nullable and not in the key, so it gets false and 0.
        _columnsDevice.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, 1));
        _columnsDevice.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsDevice.put("notifications_enabled", new TableInfo.Column("notifications_enabled", "INTEGER", true, 0, null, 1));
        // No table expects foreign keys or indices, so empty sets take part in each comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        // The comparison uses TableInfo.equals against whatever TableInfo.read returns for the
        // table as it exists in the database.
        final TableInfo _existingDevice = TableInfo.read(database, "device");
        if (!_infoDevice.equals(_existingDevice)) {
          // The message names the table and its entity class, then prints both definitions so the
          // differing column can be found.
          return new t.b(false, "device(com.fentetec.mobile.sdk.internal.database.data.DeviceData).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsSessionEvents = new HashMap<String, TableInfo.Column>(8);
        _columnsSessionEvents.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
        _columnsSessionEvents.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsSessionEvents.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsSessionEvents.put("session_hash", new TableInfo.Column("session_hash", "TEXT", false, 0, null, 1));
        _columnsSessionEvents.put("notification_id", new TableInfo.Column("notification_id", "TEXT", false, 0, null, 1));
        _columnsSessionEvents.put("notification_action", new TableInfo.Column("notification_action", "TEXT", false, 0, null, 1));
        _columnsSessionEvents.put("message_id", new TableInfo.Column("message_id", "TEXT", false, 0, null, 1));
        _columnsSessionEvents.put("value", new TableInfo.Column("value", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionEvents = new TableInfo("session_events", _columnsSessionEvents, _foreignKeysSessionEvents, _indicesSessionEvents);
        final TableInfo _existingSessionEvents = TableInfo.read(database, "session_events");
        if (!_infoSessionEvents.equals(_existingSessionEvents)) {
          return new t.b(false, "session_events(com.fentetec.mobile.sdk.internal.database.data.SessionEvent).\n"
                  + " Expected:\n" + _infoSessionEvents + "\n"
                  + " Found:\n" + _existingSessionEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomEvents = new HashMap<String, TableInfo.Column>(5);
        _columnsCustomEvents.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
        _columnsCustomEvents.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsCustomEvents.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCustomEvents.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsCustomEvents.put("vars", new TableInfo.Column("vars", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomEvents = new TableInfo("custom_events", _columnsCustomEvents, _foreignKeysCustomEvents, _indicesCustomEvents);
        final TableInfo _existingCustomEvents = TableInfo.read(database, "custom_events");
        if (!_infoCustomEvents.equals(_existingCustomEvents)) {
          return new t.b(false, "custom_events(com.fentetec.mobile.sdk.internal.database.data.CustomEvent).\n"
                  + " Expected:\n" + _infoCustomEvents + "\n"
                  + " Found:\n" + _existingCustomEvents);
        }
        // Reached only when all three comparisons succeed.
        return new t.b(true, null);
      }
    }, "d10f0995a547248b84516ff1da45a73d", "49617891a84754570f745381782c74a7");
    // Passes config.b to the builder, config.c as the name and the callback above; config.a then
    // creates the helper that is returned.
    final SqlOpenHelper.Configuration _sqliteConfig = SqlOpenHelper.Configuration.builder(config.b).name(config.c).callback(_openCallback).build();
    final SqlOpenHelper _helper = config.a.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns an empty list whatever the map holds.
   */
  @Override
  public final List<Migration> j(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Returns a new, empty set on each call.
   */
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> o() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO type returned by F, G and H to an empty list.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationStatus.class, Collections.emptyList());
    _typeConvertersMap.put(CustomEventDao.class, Collections.emptyList());
    _typeConvertersMap.put(SessionEventDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
