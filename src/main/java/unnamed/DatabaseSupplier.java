package unnamed;

final class DatabaseSupplier implements lt.d {
  private final pt openHelper;

  private DatabaseSupplier(pt openHelper) {
    this.openHelper = openHelper;
  }

  public static lt.d create(pt openHelper) {
    return new DatabaseSupplier(openHelper);
  }

  @Override
  public Object a() {
    // Asks for the writable database on every call, not at creation.
    return openHelper.getWritableDatabase();
  }
}
