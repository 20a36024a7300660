/*
 * Robolectric tests for the statement helpers against an in-memory SQLite database opened through
 * the framework open helper. PooledStatement is checked for argument replay and for its static
 * pool keyed by size. LazyStatement is checked for sharing one compiled statement. The pool is
 * static, so setUp clears it to keep the tests independent.
 */
package app.db;

import static org.junit.Assert.*;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatementTest {

    private SupportSQLiteDatabase db;

    @Before
    public void setUp() {
        PooledStatement.pool.clear();
        // name(null) gives an in-memory database that is discarded with the test; the callbacks
        // create no tables, since the queries need none.
        db = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication()).name(null)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    public void onCreate(SupportSQLiteDatabase d) {}
                    public void onUpgrade(SupportSQLiteDatabase d, int o, int n) {}
                }).build()).getWritableDatabase();
    }

    // Bound long, string, null, double and blob are replayed onto a real query.
    @Test
    public void pooledArgumentsReachQuery() {
        // The second argument is the capacity; five placeholders need five slots.
        PooledStatement st = PooledStatement.obtain("SELECT ?, ?, ?, ?, ?", 5);
        st.bindLong(1, 42);
        st.bindString(2, "x");
        st.bindNull(3);
        st.bindDouble(4, 1.5);
        st.bindBlob(5, new byte[] {7, 8});
        // db.query takes the statement as a query and binds its stored arguments in order before
        // running it.
        try (Cursor c = db.query(st)) {
            assertTrue(c.moveToFirst());
            assertEquals(42, c.getLong(0));
            assertEquals("x", c.getString(1));
            assertTrue(c.isNull(2));
            assertEquals(1.5, c.getDouble(3), 0);
            assertArrayEquals(new byte[] {7, 8}, c.getBlob(4));
        }
    }

    // Ceiling reuse of the smallest fitting statement; trim to 10, largest dropped.
    @Test
    public void poolReusesCeilingAndTrims() {
        // Pool ceiling example: sizes 2, 5 and 8 are released, and a request for 3 gets the
        // smallest entry of at least 3, which is 5.
        PooledStatement five = new PooledStatement(5);
        new PooledStatement(2).release();
        five.release();
        new PooledStatement(8).release();
        assertSame(five, PooledStatement.obtain("SELECT ?", 3));
        PooledStatement.pool.clear();
        // Releasing sizes 1 to 16 leaves 10 entries with largest key 10, so once the pool is over
        // its limit the largest sizes are dropped.
        for (int i = 1; i <= 16; i++) new PooledStatement(i).release();
        assertEquals(10, PooledStatement.pool.size());
        assertEquals(10, (int) PooledStatement.pool.lastKey());
    }

    // One shared compiled statement, fresh ones for concurrent callers, closed db refused.
    @Test
    public void lazyStatementSharedOnce() throws Exception {
        // The anonymous subclass supplies the SQL, and compiling happens on the factory's
        // database.
        LazyStatement lazy = new LazyStatement(new StatementFactory(db)) {
            public String createSql() { return "SELECT 1 + 1"; }
        };
        SupportSQLiteStatement shared = lazy.acquire();
        assertEquals(2, shared.simpleQueryForLong());
        // While the shared statement is out, acquire compiles a separate one rather than handing
        // out the same one twice.
        SupportSQLiteStatement fresh = lazy.acquire();
        assertNotSame(shared, fresh);
        lazy.release(fresh);
        // The shared statement is still held here, so the next acquire again returns a different
        // one.
        assertNotSame(shared, lazy.acquire());
        lazy.release(shared);
        // After the shared statement comes back, acquire returns that same instance.
        assertSame(shared, lazy.acquire());
        lazy.release(shared);
        // Closing the database makes acquire throw through the factory's open check.
        db.close();
        assertThrows(IllegalStateException.class, lazy::acquire);
    }
}
