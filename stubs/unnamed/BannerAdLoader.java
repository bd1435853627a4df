package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.valtetro.tiktikplayer.activities.SplashActivity;

/**
 * Stand-in for the ad network's banner loader: puts a loaded banner into the given container.
 */
public final class BannerAdLoader {
    private BannerAdLoader() {
    }

    public static void loadBanner(Activity activity, int containerId) {
        BannerAdView banner = AdHelper.createBanner(activity, AdSize.BANNER);
        AdHelper.loadBanner(banner, SplashActivity.adUnitId);
        ((ViewGroup) activity.findViewById(containerId)).addView(banner);
    }
}
