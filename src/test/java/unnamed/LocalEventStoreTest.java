/*
 * Robolectric tests that DatabaseSupplier yields the given SQLiteOpenHelper's open, writable
 * database, and that RethrowFunction.apply throws a SynchronizationException whose cause is its
 * argument.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalEventStoreTest {

    @Test
    public void supplierHandsOutTheHelpersWritableDatabase() {
        // Empty onCreate and onUpgrade suffice because the test checks only the database's state
        // and identity, not any tables.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "events.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        LocalEventStore.Producer supplier = DatabaseSupplier.create(helper);

        SQLiteDatabase db = (SQLiteDatabase) supplier.produce();

        assertTrue(db.isOpen() && !db.isReadOnly());
        assertSame(helper.getWritableDatabase(), db);
        helper.close();
        // Passing after close needs produce to go back to the helper on each call, since a
        // database kept from the first call would now be closed.
        assertTrue(((SQLiteDatabase) supplier.produce()).isOpen());
    }

    @Test
    public void rethrowFunctionWrapsItsArgument() {
        Throwable cause = new IllegalStateException("locked");
        try {
            RethrowFunction.getInstance().apply(cause);
            // Reached only if apply returns normally.
            fail();
        } catch (SynchronizationException e) {
            assertSame(cause, e.getCause());
        }
    }
}
