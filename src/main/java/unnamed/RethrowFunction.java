/*
 * Single shared function that rethrows a given throwable through
 * LocalEventStore.rethrowAsSynchronizationException.
 */
package unnamed;

final class RethrowFunction implements LocalEventStore.Function {
    private static final RethrowFunction INSTANCE = new RethrowFunction();

    private RethrowFunction() {
    }

    public static LocalEventStore.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object throwable) {
        // The argument must be a Throwable, or the cast fails with a ClassCastException.
        LocalEventStore.rethrowAsSynchronizationException((Throwable) throwable);
        // Makes sure apply never returns normally: if the call above returns, throw null raises a
        // NullPointerException.
        throw null;
    }
}
