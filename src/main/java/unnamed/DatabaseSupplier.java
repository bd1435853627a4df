/*
 * Adapts an SQLiteOpenHelper to LocalEventStore.Producer, so each produce() call asks the helper
 * for its writable database and returns it as a plain Object.
 */
package unnamed;

import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseSupplier implements LocalEventStore.Producer {
  private final SQLiteOpenHelper openHelper;

  private DatabaseSupplier(SQLiteOpenHelper openHelper) {
    this.openHelper = openHelper;
  }

  public static LocalEventStore.Producer create(SQLiteOpenHelper openHelper) {
    return new DatabaseSupplier(openHelper);
  }

  @Override
  public Object produce() {
    return openHelper.getWritableDatabase();
  }
}
