package unnamed;

/**
 * Holds four arguments so a later run() passes them unchanged to fs.access$3000. It is built only
 * through create().
 */
final class DeferredSync implements Runnable {
  private final fs scheduler;
  private final rr transportContext;
  private final yq jobInfo;
  private final nr callback;

  private DeferredSync(
      fs scheduler,
      rr transportContext,
      yq jobInfo,
      nr callback) {
    this.scheduler = scheduler;
    this.transportContext = transportContext;
    this.jobInfo = jobInfo;
    this.callback = callback;
  }

  public static Runnable create(
      fs scheduler,
      rr transportContext,
      yq jobInfo,
      nr callback) {
    return new DeferredSync(scheduler, transportContext, jobInfo, callback);
  }

  @Override
  public void run() {
    fs.access$3000(scheduler, transportContext, jobInfo, callback);
  }
}
