package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner view: an empty view of the banner's height.
 */
public class BannerAdView extends View {
    String adUnitId;

    public BannerAdView(Context context, AdSize size) {
        super(context);
        setMinimumHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
