/*
 * Reusable bind-argument holder that serves as a SupportSQLiteQuery. It records typed bindings by
 * 1-based index in parallel arrays and replays them onto a real program in bindTo. Instances are
 * recycled through a static pool keyed by capacity. obtain takes the smallest pooled instance at
 * least as large as the needed argument count, and release puts one back and trims the pool once
 * it grows past the limit.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PooledStatement implements SupportSQLiteQuery, SupportSQLiteProgram {

    private static final int MAX_POOL_SIZE = 15;
    // Bind type markers stored in types[]
    private static final int TYPE_NULL = 1;
    private static final int TYPE_LONG = 2;
    private static final int TYPE_DOUBLE = 3;
    private static final int TYPE_STRING = 4;
    private static final int TYPE_BLOB = 5;

    public final int capacity;
    public final int[] types;
    public final long[] longValues;
    public final double[] doubleValues;
    public final byte[][] blobValues;
    public final String[] stringValues;
    public volatile String sql;
    public int bindCount;
    public static final TreeMap<Integer, PooledStatement> pool = new TreeMap<>();

    public PooledStatement(int capacity) {
        this.capacity = capacity;
        // SQL bind indexes start at 1, so slot 0 is unused. For example, capacity 3 gives arrays
        // of 4, and the usable indexes are 1 to 3.
        int size = capacity + 1;
        this.types = new int[size];
        this.longValues = new long[size];
        this.doubleValues = new double[size];
        this.stringValues = new String[size];
        this.blobValues = new byte[size][];
    }

    public static PooledStatement obtain(String sql, int paramCount) {
        synchronized (pool) {
            // Example: with pooled capacities 2 and 5 and paramCount 3, the capacity-5 instance is
            // taken and its bindCount is set to 3. Its capacity stays 5. obtain leaves earlier
            // bindings in place.
            Map.Entry<Integer, PooledStatement> entry = pool.ceilingEntry(paramCount);
            if (entry != null) {
                pool.remove(entry.getKey());
                PooledStatement stmt = entry.getValue();
                stmt.sql = sql;
                stmt.bindCount = paramCount;
                return stmt;
            }
        }
        // When no pooled instance fits, a new one is built outside the lock, sized exactly to
        // paramCount.
        PooledStatement newStmt = new PooledStatement(paramCount);
        newStmt.sql = sql;
        newStmt.bindCount = paramCount;
        return newStmt;
    }

    public void release() {
        synchronized (pool) {
            // The key is the capacity, so a pooled instance of the same capacity is replaced, and
            // the pool holds at most one instance per size.
            pool.put(capacity, this);
            if (pool.size() > MAX_POOL_SIZE) {
                // Trim the pool down, dropping the largest statements first
                int trimTo = MAX_POOL_SIZE - 5;
                int toRemove = pool.size() - trimTo;

                Iterator<Integer> it = pool.descendingKeySet().iterator();
                while (toRemove-- > 0) {
                    it.next();
                    it.remove();
                }
            }
        }
    }

    public void bindLong(int index, long value) {
        types[index] = TYPE_LONG;
        longValues[index] = value;
    }

    @Override
    public void bindTo(SupportSQLiteProgram target) {
        // Replay stops at bindCount, not capacity. A type of 0, from a fresh array or after
        // clearBindings, matches no case, so that index is skipped.
        for (int i = 1; i <= bindCount; i++) {
            switch (types[i]) {
                case TYPE_NULL:
                    target.bindNull(i);
                    break;
                case TYPE_LONG:
                    target.bindLong(i, longValues[i]);
                    break;
                case TYPE_DOUBLE:
                    target.bindDouble(i, doubleValues[i]);
                    break;
                case TYPE_STRING:
                    target.bindString(i, stringValues[i]);
                    break;
                case TYPE_BLOB:
                    target.bindBlob(i, blobValues[i]);
                    break;
            }
        }
    }

    public void bindNull(int index) {
        types[index] = TYPE_NULL;
    }

    public void bindString(int index, String value) {
        types[index] = TYPE_STRING;
        stringValues[index] = value;
    }

    public void bindDouble(int index, double value) {
        types[index] = TYPE_DOUBLE;
        doubleValues[index] = value;
    }

    public void bindBlob(int index, byte[] value) {
        types[index] = TYPE_BLOB;
        blobValues[index] = value;
    }

    @Override
    public void clearBindings() {
        // bindTo consults only types, so zeroing them is enough to unbind everything. Strings and
        // blobs are also dropped to release their references. Old long and double values stay in
        // place but cannot be reached until they are rebound.
        Arrays.fill(types, 0);
        Arrays.fill(stringValues, null);
        Arrays.fill(blobValues, null);
    }

    @Override
    public int getArgCount() {
        return bindCount;
    }

    @Override
    public String getSql() {
        return sql;
    }

    /**
     * Closing does nothing; instances go back to the pool through release instead.
     */
    @Override
    public void close() {
    }
}
