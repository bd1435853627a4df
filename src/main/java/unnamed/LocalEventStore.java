package unnamed;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

/**
 * The local event store's callback types, which its helpers implement, and the way it fails.
 */
final class LocalEventStore {
    interface Producer {
        Object produce();
    }

    interface Function {
        Object apply(Object value);
    }

    private LocalEventStore() {
    }

    static void rethrowAsSynchronizationException(Throwable throwable) {
        throw new SynchronizationException("Local event store failed", throwable);
    }
}
