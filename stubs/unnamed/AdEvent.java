package unnamed;

/**
 * Stand-in for the ad network's load result, handed to AdEventListener.onAdLoaded/onAdFailed.
 */
public class AdEvent {
}
