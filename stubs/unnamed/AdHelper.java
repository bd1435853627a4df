package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad network's banner calls.
 */
public final class AdHelper {
    private AdHelper() {
    }

    public static BannerAdView createBanner(Context context, AdSize size) {
        return new BannerAdView(context, size);
    }

    public static void loadBanner(BannerAdView banner, String adUnitId) {
        banner.adUnitId = adUnitId;
    }
}
