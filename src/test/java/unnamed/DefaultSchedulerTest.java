/*
 * Tests DefaultScheduler.schedule through dynamic proxies: the backend proxy decorates every
 * event, the store and work proxies record each call in calls, and a guard sets inGuard while its
 * critical section runs. Because the executor runs tasks inline, every recorded call and the
 * callback result are in place when schedule returns. Each test picks whether the "cct" backend is
 * found and whether the store throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class DefaultSchedulerTest {
    private final List<String> calls = new ArrayList<>();
    private final List<Exception> results = new ArrayList<>();
    /**
     * True only while the guard's critical section runs; the store and work proxies assert it, so
     * persisting or scheduling outside the guard fails the test.
     */
    private boolean inGuard;
    /**
     * When set, the store proxy throws it before any check, to follow a persistence failure to the
     * callback.
     */
    private RuntimeException storeFailure;

    private final TransportContext context = TransportContext.builder().setBackendName("cct").build();
    private final EventInternal event = EventInternal.builder().setTransportName("t")
            .setEventMillis(1).setUptimeMillis(2).setEncodedPayload(new EncodedPayload(Encoding.of("proto"), new byte[] {1})).build();
    private final EventInternal decorated = event.toBuilder().addMetadata("decorated", 1).build();

    private final TransportBackend backend = (TransportBackend) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {TransportBackend.class}, (p, m, a) -> decorated);
    private final EventStore store = (EventStore) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {EventStore.class}, (p, m, a) -> {
                if (storeFailure != null) throw storeFailure;
                assertTrue(inGuard);
                // Argument 1 must be the exact event the backend returned, so the scheduler has to
                // store the decorated copy, not the event it was given.
                assertSame(decorated, a[1]);
                // Recorded as e.g. "persist cct": method name, then the context's backend name.
                calls.add(m.getName() + " " + ((TransportContext) a[0]).getBackendName());
                return null;
            });
    private final WorkScheduler work = (WorkScheduler) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {WorkScheduler.class}, (p, m, a) -> {
                assertTrue(inGuard);
                // Records the attempt number passed as argument 1.
                calls.add(m.getName() + " attempt " + a[1]);
                return null;
            });

    private void schedule(boolean registered) {
        DefaultScheduler scheduler = new DefaultScheduler(Runnable::run,
                name -> registered && name.equals("cct") ? backend : null, work, store,
                new SynchronizationGuard() {
                    @Override
                    public <T> T runCriticalSection(CriticalSection<T> section) {
                        inGuard = true;
                        try {
                            return section.execute();
                        } finally {
                            inGuard = false;
                        }
                    }
                });
        // results::add receives the callback value: null on success, or the exception.
        scheduler.schedule(context, event, results::add);
    }

    @Test
    public void registeredBackendPersistsAndSchedulesInsideTheGuard() {
        schedule(true);

        // Order matters: persist first, then a schedule call with attempt 1, both inside the
        // guard.
        assertEquals("[persist cct, schedule attempt 1]", calls.toString());
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void unknownBackendIsReportedAndNothingIsPersisted() {
        schedule(false);

        assertTrue(calls.isEmpty());
        // An unregistered backend yields IllegalArgumentException in the callback, and neither the
        // store nor the work scheduler is called.
        assertTrue(results.get(0) instanceof IllegalArgumentException);
    }

    @Test
    public void storeFailureReachesTheCallback() {
        storeFailure = new IllegalStateException("disk full");

        schedule(true);

        // The callback gets the same exception instance the store threw.
        assertSame(storeFailure, results.get(0));
    }
}
