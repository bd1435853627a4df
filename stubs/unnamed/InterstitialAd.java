package unnamed;

/**
 * Stand-in for the ad network's full-screen (interstitial) ad. It is loaded at once and shows
 * nothing.
 */
public class InterstitialAd {
    public final String adUnitId;
    boolean shown;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isShown() {
        return shown;
    }
}
