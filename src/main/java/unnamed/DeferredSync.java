package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Holds four arguments so a later run() passes them unchanged to DefaultScheduler.access$3000. It
 * is built only through create().
 */
final class DeferredSync implements Runnable {
  private final DefaultScheduler scheduler;
  private final TransportContext transportContext;
  private final EventInternal jobInfo;
  private final TransportScheduleCallback callback;

  private DeferredSync(
      DefaultScheduler scheduler,
      TransportContext transportContext,
      EventInternal jobInfo,
      TransportScheduleCallback callback) {
    this.scheduler = scheduler;
    this.transportContext = transportContext;
    this.jobInfo = jobInfo;
    this.callback = callback;
  }

  public static Runnable create(
      DefaultScheduler scheduler,
      TransportContext transportContext,
      EventInternal jobInfo,
      TransportScheduleCallback callback) {
    return new DeferredSync(scheduler, transportContext, jobInfo, callback);
  }

  @Override
  public void run() {
    DefaultScheduler.access$3000(scheduler, transportContext, jobInfo, callback);
  }
}
