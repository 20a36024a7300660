package app.db;

import j1.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LazyStatement {

    public final StatementFactory factory;
    public volatile f_2 statement;
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public LazyStatement(StatementFactory factory) {
        this.factory = factory;
    }

    public f_2 acquire() {
        factory.checkOpen();

        // Only the caller that wins the flag gets the cached statement, which is compiled once.
        // Concurrent callers each get a freshly compiled one.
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

    public void release(f_2 handle) {
        // Only the cached handle clears the flag. Handles compiled for concurrent callers leave it
        // untouched.
        if (handle == statement) {
            inUse.set(false);
        }
    }

    public abstract String createSql();
}
