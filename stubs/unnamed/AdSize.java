package unnamed;

/**
 * Stand-in for the ad network's banner sizes, in dp.
 */
public enum AdSize {
    BANNER(50);

    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
