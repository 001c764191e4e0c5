package oracle.ewt;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Stand-in for the UI toolkit: makes the border painters of the look and feel.
 */
public final class UIManager
{
    /**
     * A group box: a line around the component with the label set into its top edge.
     */
    public static Border createGroupBoxPainter(String label)
    {
        return BorderFactory.createTitledBorder(label);
    }
}
