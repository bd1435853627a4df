package unnamed;

/**
 * An activity that picks its status bar's mode and colour.
 */
public interface StatusBarCustomizer {
    int getStatusBarMode();

    int getStatusBarColor();
}
