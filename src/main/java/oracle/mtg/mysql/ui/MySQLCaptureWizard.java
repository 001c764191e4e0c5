/*
 * Runs a modal three-page dialog that takes the MySQL root login, lists the server's databases and
 * captures the chosen ones through MySQLService, then offers to map them into the Oracle Model.
 * The pages are cards named "0", "1" and "2" in m_pages, and m_page holds the number of the card
 * on show. showPage keeps the Back, Next and Finish buttons in step with that number.
 * setIntegrationAccess must run before runWizard, which takes the frame and the service from the
 * integration. The login fields are read again at each server call, so edits made after going back
 * count on the next Next or Finish.
 */
package oracle.mtg.mysql.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.mysql.server.MySQLService;
import oracle.mtg.mysql.server.MySQLServiceLocator;
import oracle.mtg.plugin.ui.ICaptureWizard;

/**
 *  Capture wizard: the MySQL root login, the databases to capture and a summary. Finish captures
 *  them and offers to create the Oracle Model. An error is shown in an alert and the wizard stays
 *  open.
 */
public class MySQLCaptureWizard implements ICaptureWizard, ResConsts
{
    public void setIntegrationAccess(UIIntegration access)
    {
        m_integration = access;
    }

    /**
     * Shows the wizard and returns when it is closed.
     */
    public void runWizard()
    {
        // The service is made here rather than with the other fields because m_integration stays
        // null until setIntegrationAccess has run.
        m_service = MySQLServiceLocator.getClientInstance(m_integration);
        // The dialog is modal, so setVisible below blocks until it is disposed; that is why
        // runWizard returns only once the wizard closes.
        m_dialog = new JDialog(m_integration.getFrame(), m_res.getString(CAPTURE_WIZARD_TITLE), true);
        // Card names are the page numbers as strings, the same keys showPage hands to
        // CardLayout.show.
        m_pages.add(loginPage(), "0");
        m_pages.add(page(m_res.getString(ADD_DB_LABEL), new JScrollPane(m_databaseList), null), "1");
        m_summary.setEditable(false);
        m_pages.add(page(m_res.getString(ACCESSIBLE_SUMMARY_PAGE), new JScrollPane(m_summary),
                         m_res.getString(ACCESSIBLE_SUMMARY_PAGE)), "2");
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_back);
        buttons.add(m_next);
        buttons.add(m_finish);
        buttons.add(m_cancel);
        // showPage disables Back on page 0, so m_page never drops below 0.
        m_back.addActionListener(e -> showPage(m_page - 1));
        m_next.addActionListener(e -> next());
        m_finish.addActionListener(e -> finish());
        // Cancel disposes the dialog without a capture, so the repository is left as it was.
        m_cancel.addActionListener(e -> m_dialog.dispose());
        m_dialog.getContentPane().add(m_pages, BorderLayout.CENTER);
        m_dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        m_dialog.setSize(620, 460);
        m_dialog.setLocationRelativeTo(m_integration.getFrame());
        // Enables the buttons for the first card before the blocking setVisible call.
        showPage(0);
        m_dialog.setVisible(true);
    }

    /**
     * The login page: root user name shown, password, host name and port number.
     */
    private JComponent loginPage()
    {
        EwtContainer group = new EwtContainer();
        group.setBorderPainter(UIManager.createGroupBoxPainter(m_res.getString(MYSQL_CAPTUREWIZARD_GROUP_LABEL)));
        group.setLayout(new GridBagLayout());
        // The user stays fixed at root because the service always connects as ROOT_USER.
        m_user.setEditable(false);
        JComponent[] fields = {m_user, m_password, m_host, m_port};
        String[] labels = {SOURCE_USERNAME, SOURCE_PASSWORD, SOURCE_HOST, SOURCE_PORT};
        String[] descriptions = {USERNAME_DESCRIPTION, PASSWORD_DESCRIPTION, DATASOURCE_DESCRIPTION,
                                 PORT_NUMBER_DESCRIPTION};
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(4, 4, 4, 4);
        gc.anchor = GridBagConstraints.WEST;
        for (int i = 0; i < fields.length; i++)
        {
            // A label text marks its mnemonic with '&', e.g. "P&ort Number".
            String text = m_res.getString(labels[i]);
            // Strips every '&' from the shown text but takes the mnemonic after the first one:
            // "P&ort Number" shows as "Port Number" with mnemonic 'o'.
            JLabel label = new JLabel(text.replace("&", ""));
            if (text.indexOf('&') >= 0)
                label.setDisplayedMnemonic(text.charAt(text.indexOf('&') + 1));
            label.setLabelFor(fields[i]);
            fields[i].getAccessibleContext().setAccessibleDescription(m_res.getString(descriptions[i]));
            // Label and field share row i; the label gets no weight, so extra width goes to the
            // field.
            gc.gridy = i;
            gc.weightx = 0;
            gc.fill = GridBagConstraints.NONE;
            group.add(label, gc);
            gc.weightx = 1;
            gc.fill = GridBagConstraints.HORIZONTAL;
            group.add(fields[i], gc);
        }
        return page(m_res.getString(ENTER_DSN), group, m_res.getString(ACCESSIBLE_SOURCE_LOGIN_PAGE));
    }

    /**
     * A page: its text above, its content below.
     */
    private JComponent page(String text, JComponent content, String accessibleDescription)
    {
        JPanel page = new JPanel(new BorderLayout(8, 8));
        JTextArea intro = new JTextArea(text);
        intro.setEditable(false);
        intro.setLineWrap(true);
        intro.setWrapStyleWord(true);
        intro.setOpaque(false);
        page.add(intro, BorderLayout.NORTH);
        page.add(content, BorderLayout.CENTER);
        page.getAccessibleContext().setAccessibleDescription(accessibleDescription);
        return page;
    }

    private void showPage(int page)
    {
        m_page = page;
        ((CardLayout) m_pages.getLayout()).show(m_pages, String.valueOf(page));
        // Back is enabled on pages 1 and 2, Next on pages 0 and 1, and Finish only on the summary
        // page.
        m_back.setEnabled(page > 0);
        m_next.setEnabled(page < 2);
        m_finish.setEnabled(page == 2);
    }

    /**
     * From the login page, reads the server's databases; from the database page, shows the
     * summary once a database is chosen.
     */
    private void next()
    {
        try
        {
            // A failed connection or a server that is not 3.22 or 3.23 throws here, so the wizard
            // stays on the login page and shows the alert.
            if (m_page == 0)
            {
                m_databaseList.setListData(m_service.getDatabases(m_host.getText(), port(),
                                                                  password()));
            }
            else
            {
                List chosen = m_databaseList.getSelectedValuesList();
                // With nothing selected the wizard stays on the database page.
                if (chosen.isEmpty())
                {
                    alert(m_res.getString(NO_DATABASE_SELECTED));
                    return;
                }
                // Only the port label has its '&' stripped; the user and host labels are used
                // exactly as the bundle gives them.
                m_summary.setText(m_res.getString(SOURCE_USERNAME) + ": " + m_user.getText() + "\n"
                                  + m_res.getString(SOURCE_HOST) + ": " + m_host.getText() + "\n"
                                  + m_res.getString(SOURCE_PORT).replace("&", "") + ": "
                                  + m_port.getText() + "\n" + m_res.getString(DATABASES) + ": "
                                  + String.join(", ", chosen));
            }
            // Reached only when the page's step neither threw nor returned early.
            showPage(m_page + 1);
        }
        catch (MigrationSQLException | NumberFormatException e)
        {
            alert(e.getMessage());
        }
    }

    /**
     * Captures the chosen databases, then asks whether to create the Oracle Model now.
     */
    private void finish()
    {
        try
        {
            // Passes a new Vector holding the current selection; the capture empties the source
            // model tables before it loads them.
            m_service.capture(m_host.getText(), port(), password(),
                              new Vector(m_databaseList.getSelectedValuesList()));
        }
        catch (MigrationSQLException | NumberFormatException e)
        {
            alert(e.getMessage());
            return;
        }
        // Disposes only after a successful capture, so a failure leaves the wizard open with its
        // fields intact.
        m_dialog.dispose();
        // showAlert returns the number of the pressed button; any answer other than 1 ends here
        // without mapping.
        if (MySQLSingleTreeNode.showAlert(m_integration, m_res.getString(PERFORM_MySQL_MAP),
                                          Alert.BUTTONS_YES_NO, Alert.ICON_QUESTION) != 1)
            return;
        try
        {
            // Maps for the project id from the host's project service; any exception, including a
            // cancel's MigrationStopException, appears in an alert after the dialog has closed.
            m_service.mapSourceModel(m_integration.getServiceAccess().getProjectService().getProjectId());
        }
        catch (Exception e)
        {
            alert(e.getMessage());
        }
    }

    private int port()
    {
        // Surrounding spaces are trimmed, so " 3306 " gives 3306; empty or non-digit text throws
        // NumberFormatException, which next() and finish() turn into an alert.
        return Integer.parseInt(m_port.getText().trim());
    }

    private String password()
    {
        return new String(m_password.getPassword());
    }

    private void alert(String message)
    {
        MySQLSingleTreeNode.showAlert(m_integration, message, Alert.BUTTONS_OK, Alert.ICON_ERROR);
    }

    /**
     * Shares the bundle MySQLSingleTreeNode loaded, so the labels and button texts come from
     * MySQLUIRes.
     */
    private static ResourceBundle m_res = MySQLSingleTreeNode.m_res;

    private UIIntegration    m_integration;
    private MySQLService     m_service;
    private JDialog          m_dialog;
    /**
     * Number of the card on show, 0 to 2, set only by showPage.
     */
    private int              m_page;
    private JPanel           m_pages = new JPanel(new CardLayout());
    private JTextField       m_user = new JTextField(MySQLService.ROOT_USER, 20);
    private JPasswordField   m_password = new JPasswordField(20);
    /**
     * Host and port start at localhost and 3306 and stay editable.
     */
    private JTextField       m_host = new JTextField("localhost", 20);
    private JTextField       m_port = new JTextField("3306", 6);
    private JList            m_databaseList = new JList();
    private JTextArea        m_summary = new JTextArea();
    private JButton          m_back = new JButton(m_res.getString(BACK_BUTTON));
    private JButton          m_next = new JButton(m_res.getString(NEXT_BUTTON));
    private JButton          m_finish = new JButton(m_res.getString(FINISH_BUTTON));
    private JButton          m_cancel = new JButton(m_res.getString(CANCEL_BUTTON));
}
