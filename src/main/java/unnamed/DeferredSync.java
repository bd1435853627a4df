/*
 * Packages one persist-and-schedule request as a plain Runnable, so whatever runs it later needs
 * no knowledge of the scheduler, the event or the callback it carries.
 */
package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Holds four arguments so a later run() passes them unchanged to
 * DefaultScheduler.persistAndSchedule. It is built only through create().
 */
final class DeferredSync implements Runnable {
  /**
   * The fields are final, so run() uses exactly the references given to create(), but any state
   * inside those objects is read only when run() executes.
   */
  private final DefaultScheduler scheduler;
  private final TransportContext transportContext;
  private final EventInternal event;
  private final TransportScheduleCallback callback;

  private DeferredSync(
      DefaultScheduler scheduler,
      TransportContext transportContext,
      EventInternal event,
      TransportScheduleCallback callback) {
    this.scheduler = scheduler;
    this.transportContext = transportContext;
    this.event = event;
    this.callback = callback;
  }

  /**
   * The return type is Runnable, so callers see nothing but run().
   */
  public static Runnable create(
      DefaultScheduler scheduler,
      TransportContext transportContext,
      EventInternal event,
      TransportScheduleCallback callback) {
    return new DeferredSync(scheduler, transportContext, event, callback);
  }

  @Override
  public void run() {
    // The scheduler is passed explicitly because persistAndSchedule is static.
    DefaultScheduler.persistAndSchedule(scheduler, transportContext, event, callback);
  }
}
