/*
 * Pairs an SQL string with positional arguments and binds them onto a SupportSQLiteProgram.
 * Binding goes from bindTo to bindAll, which calls bindArgument once per argument with 1-based
 * indexes.
 */
package app.sdk;

import androidx.sqlite.db.SupportSQLiteProgram;

public final class SqlArguments implements SqlStatement {

    private final String sql;
    private final Object[] args;

    /**
     * Picks the binder method by runtime type. Float widens to double, and Integer, Short and Byte
     * widen to long. Boolean becomes 1 or 0. Any other type, such as Character, throws
     * IllegalArgumentException naming the value and index.
     */
    private static void bindArgument(SupportSQLiteProgram binder, int index, Object arg) {
        if (arg == null) {
            binder.bindNull(index);
        }
        else if (arg instanceof byte[]) {
            binder.bindBlob(index, (byte[])arg);
        }
        else if (arg instanceof Float) {
            binder.bindDouble(index, ((Float)arg).doubleValue());
        }
        else if (arg instanceof Double) {
            binder.bindDouble(index, ((Double)arg).doubleValue());
        }
        else if (arg instanceof Long) {
            binder.bindLong(index, ((Long)arg).longValue());
        }
        else if (arg instanceof Integer) {
            binder.bindLong(index, ((Integer)arg).intValue());
        }
        else if (arg instanceof Short) {
            binder.bindLong(index, ((Short)arg).shortValue());
        }
        else if (arg instanceof Byte) {
            binder.bindLong(index, ((Byte)arg).byteValue());
        }
        else if (arg instanceof String) {
            binder.bindString(index, (String)arg);
        }
        else {
            if (!(arg instanceof Boolean)) {
                throw new IllegalArgumentException(
                    "Cannot bind " + arg
                    + " at index " + index
                    + " Supported types: null, byte[], float, double, long, int, short, byte, string");
            }

            binder.bindLong(index, ((Boolean)arg) ? 1 : 0);
        }
    }

    public static void bindAll(SupportSQLiteProgram binder, Object[] args) {
        // A null array binds nothing, which is what the single-argument constructor relies on.
        if (args == null) {
            return;
        }

        // Bind indexes are 1-based
        int index = 0;

        for (Object arg : args) {
            // Pre-increment makes the first argument bind at index 1. Example: {"a", null} binds
            // "a" at 1 and null at 2.
            bindArgument(binder, ++index, arg);
        }
    }

    public SqlArguments(String sql) {
        this(sql, null);
    }

    public SqlArguments(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    @Override
    public void bindTo(SupportSQLiteProgram binder) {
        bindAll(binder, args);
    }

    @Override
    public String getSql() {
        return sql;
    }
}
