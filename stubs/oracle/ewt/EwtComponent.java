package oracle.ewt;

import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Stand-in for the UI toolkit: a component that paints a border given by a painter.
 */
public class EwtComponent extends JPanel
{
    public void setBorderPainter(Border painter)
    {
        setBorder(painter);
    }
}
