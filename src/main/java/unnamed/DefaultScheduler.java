package unnamed;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Schedules each event on the executor. It looks up the backend, decorates the event, then
 * persists it and schedules its upload. The callback runs once, with null on success or the error.
 */
public class DefaultScheduler implements EventScheduler {

    static final Logger logger = Logger.getLogger(DataTransportRuntime.class.getName());
    private final Executor executor;

    final BackendRegistry backendRegistry;
    final WorkScheduler jobScheduler;
    final Guard guard;
    final PersistedEventStore eventStore;

    public DefaultScheduler(
            Executor executor,
            BackendRegistry backendRegistry,
            WorkScheduler jobScheduler,
            PersistedEventStore eventStore,
            Guard guard) {

        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public void schedule(final TransportDestination transportContext, final TransportEvent event, final ScheduleCallback callback) {

        executor.execute(() -> {
            try {
                TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
                // If the backend is not registered, nothing is persisted and the callback gets an
                // IllegalArgumentException.
                if (backend == null) {
                    String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                    logger.warning(message);
                    callback.onSchedule(new IllegalArgumentException(message));
                    return;
                }
                TransportEvent decoratedEvent = backend.decorate(event);
                // Persist the event and schedule its upload inside the guard
                guard.runCriticalSection(() -> {
                    eventStore.persist(transportContext, decoratedEvent);
                    jobScheduler.schedule(transportContext, 1);
                    return null;
                });
                // Success is reported only after the guarded section returns without throwing.
                callback.onSchedule(null);
            } catch (Exception e) {
                logger.warning("Error scheduling event " + e.getMessage());
                callback.onSchedule(e);
            }
        });
    }
}
