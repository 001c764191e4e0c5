package oracle.ewt.scrolling.scrollBox;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Stand-in for the UI toolkit: scrolls a component. A bar policy of 0 shows the bar when the
 * content needs it, any other value always.
 */
public class ScrollBox extends JScrollPane
{
    public ScrollBox(Component view, int horizontalPolicy, int verticalPolicy)
    {
        super(view, verticalPolicy == 0 ? VERTICAL_SCROLLBAR_AS_NEEDED : VERTICAL_SCROLLBAR_ALWAYS,
              horizontalPolicy == 0 ? HORIZONTAL_SCROLLBAR_AS_NEEDED : HORIZONTAL_SCROLLBAR_ALWAYS);
    }
}
