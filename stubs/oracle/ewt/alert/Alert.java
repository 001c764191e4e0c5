package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Stand-in for the UI toolkit: a modal message with a row of buttons. runAlert() shows it and
 * returns the number of the button pressed, counted from 1 in the order shown, or 0 when the
 * window is closed without one.
 */
public class Alert extends JDialog
{
    /** One button: OK. */
    public static final int BUTTONS_OK            = 0;
    /** Yes (1), No (2), Cancel (3). */
    public static final int BUTTONS_YES_NO_CANCEL = 1;
    /** Yes (1), No (2). */
    public static final int BUTTONS_YES_NO        = 2;

    public static final int ICON_INFORMATION      = 1;
    public static final int ICON_ERROR            = 3;
    public static final int ICON_QUESTION         = 7;

    public Alert(Frame parent, String message, int buttons, int icon)
    {
        super(parent, true);
        JTextArea text = new JTextArea(message, 0, 40);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setOpaque(false);
        String iconKey = icon == ICON_QUESTION ? "OptionPane.questionIcon"
            : icon == ICON_ERROR ? "OptionPane.errorIcon" : "OptionPane.informationIcon";
        JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        String[] labels = buttons == BUTTONS_YES_NO_CANCEL ? new String[] {"Yes", "No", "Cancel"}
            : buttons == BUTTONS_YES_NO ? new String[] {"Yes", "No"} : new String[] {"OK"};
        for (int i = 0; i < labels.length; i++)
        {
            final int number = i + 1;
            JButton button = new JButton(labels[i]);
            button.addActionListener(e -> { m_result = number; setVisible(false); });
            row.add(button);
            if (i == 0)
                getRootPane().setDefaultButton(button);
        }
        getContentPane().add(new JLabel(javax.swing.UIManager.getIcon(iconKey)), BorderLayout.WEST);
        getContentPane().add(text, BorderLayout.CENTER);
        getContentPane().add(row, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Shows the alert and waits until it is answered.
     */
    public int runAlert()
    {
        m_result = 0;
        setVisible(true);
        return m_result;
    }

    private int m_result;
}
