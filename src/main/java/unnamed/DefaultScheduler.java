/*
 * Schedules events for sending: schedule hands each event to the executor, wrapped by
 * DeferredSync, and persistAndSchedule does the work. That work looks up the backend named by the
 * transport context, lets it decorate the event, then stores the event and asks the work scheduler
 * to plan an upload inside the synchronization guard. The callback is told the result exactly once
 * on each path: null on success, otherwise the exception.
 */
package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class DefaultScheduler implements Scheduler {

    /**
     * The logger takes the name of TransportRuntime, so these warnings appear under that runtime's
     * name.
     */
    static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    private final Executor executor;

    final BackendRegistry backendRegistry;
    final WorkScheduler jobScheduler;
    final SynchronizationGuard guard;
    final EventStore eventStore;

    public DefaultScheduler(
            Executor executor,
            BackendRegistry backendRegistry,
            WorkScheduler jobScheduler,
            EventStore eventStore,
            SynchronizationGuard guard) {

        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public void schedule(final TransportContext transportContext, final EventInternal event, final TransportScheduleCallback callback) {

        // Returns at once; the persisting and scheduling happen on the executor's thread.
        executor.execute(DeferredSync.create(this, transportContext, event, callback));
    }

    static void persistAndSchedule(DefaultScheduler scheduler, TransportContext transportContext, EventInternal event, TransportScheduleCallback callback) {
        try {
            TransportBackend backend = scheduler.backendRegistry.get(transportContext.getBackendName());
            // An unregistered backend name is reported to the callback as an
            // IllegalArgumentException, and nothing is stored.
            if (backend == null) {
                String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                logger.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
                return;
            }
            // The backend decorates the event first, and the decorated event is what gets stored.
            EventInternal decoratedEvent = backend.decorate(event);
            // Persist the event and schedule its upload inside the guard
            scheduler.guard.runCriticalSection(() -> {
                scheduler.eventStore.persist(transportContext, decoratedEvent);
                scheduler.jobScheduler.schedule(transportContext, 1);
                return null;
            });
            // Reached only after the critical section has returned without an exception.
            callback.onSchedule(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            // Any failure, including one from the backend lookup, decoration or storage, goes to
            // the callback instead of being thrown to the executor.
            callback.onSchedule(e);
        }
    }
}
