package unnamed;

/**
 * An activity that picks its toolbar's mode and colour.
 */
public interface ToolbarCustomizer {
    int getToolbarMode();

    int getToolbarColor();
}
