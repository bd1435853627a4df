package unnamed;

/**
 * Stand-in for the ad network's listener: the seven callbacks an ad reports.
 */
public interface AdEventListener {
    void onAdLoaded(AdEvent event);

    void onAdFailed(AdEvent event);

    void onAdOpened();

    void onAdClicked();

    void onAdImpression();

    void onAdClosed();

    void onAdLeftApplication();
}
