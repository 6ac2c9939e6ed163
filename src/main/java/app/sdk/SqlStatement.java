package app.sdk;

import androidx.sqlite.db.SupportSQLiteProgram;

/** A statement's SQL, with the arguments it binds. */
public interface SqlStatement {
    String getSql();

    void bindTo(SupportSQLiteProgram binder);
}
