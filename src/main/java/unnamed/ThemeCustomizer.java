package unnamed;

/**
 * An activity that picks its own theme.
 */
public interface ThemeCustomizer {
    int getActivityTheme();
}
