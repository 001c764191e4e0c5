package oracle.ewt.util;

import java.awt.Window;

/**
 * Stand-in for the UI toolkit: window placement.
 */
public final class WindowUtils
{
    /**
     * Centres window over parent, or on the screen when parent is null.
     */
    public static void centerWindow(Window window, Window parent)
    {
        window.pack();
        window.setLocationRelativeTo(parent);
    }
}
