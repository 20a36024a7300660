/*
 * Wraps one database handle so that callers can refuse a closed database and then compile SQL on
 * it. compile does no open check of its own, so a caller that wants the refusal calls checkOpen
 * first.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Compiles LazyStatement's SQL on the database that its caller hands in.
 */
public class StatementFactory {

    public final SupportSQLiteDatabase database;

    public StatementFactory(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public void checkOpen() {
        // A closed database is refused before anything is compiled on it.
        if (!database.isOpen()) {
            throw new IllegalStateException("Cannot perform this operation because the database is closed");
        }
    }

    public SupportSQLiteStatement compile(String sql) {
        // Every call compiles a new statement, and nothing here caches it.
        return database.compileStatement(sql);
    }
}
