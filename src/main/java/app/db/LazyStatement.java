/*
 * Caches one compiled statement for the subclass's SQL and hands it to one user at a time. The
 * first acquirer claims it through inUse and compiles it on first use. Concurrent acquirers get a
 * fresh compile each time. release frees the flag only when given the cached handle.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LazyStatement {

    public final StatementFactory factory;
    public volatile SupportSQLiteStatement statement;
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public LazyStatement(StatementFactory factory) {
        this.factory = factory;
    }

    public SupportSQLiteStatement acquire() {
        factory.checkOpen();

        if (inUse.compareAndSet(false, true)) {
            if (statement == null) {
                String sql = createSql();
                statement = factory.compile(sql);
            }
            return statement;
        } else {
            String sql = createSql();
            return factory.compile(sql);
        }
    }

    public void release(SupportSQLiteStatement handle) {
        if (handle == statement) {
            inUse.set(false);
        }
    }

    public abstract String createSql();
}
