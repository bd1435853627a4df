package unnamed;

/**
 * Stand-in for the ad network's interstitial manager. Showing an ad that was not shown before
 * reports it opened and, since the stand-in draws nothing, closed right away.
 */
public final class AdManager {
    private static AdEventListener listener;

    private AdManager() {
    }

    public static void setAdListener(AdEventListener adListener) {
        listener = adListener;
    }

    public static void showInterstitial(InterstitialAd ad) {
        if (ad == null || ad.shown) {
            return;
        }
        ad.shown = true;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
