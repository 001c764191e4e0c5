package oracle.mtg.mysql.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.kodiak.CodeEditor;
import oracle.ewt.EwtComponent;
import oracle.ewt.EwtContainer;
import oracle.ewt.alert.Alert;
import oracle.ewt.util.WindowUtils;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.mysql.server.MySQLServiceLocator;
import oracle.mtg.plugin.ui.TreeNode;

/**
 *  Tree node for one object of the source model, or for a folder of them. Its user interface is
 *  a header with the node's label and type; subclasses add panels below it.
 */
public class MySQLSingleTreeNode implements TreeNode, ResConsts
{
    public MySQLSingleTreeNode(String  strNodeName,
                               String  strNodeType,
                               String  strNodeLabel,
                               int     parentNodeId,
                               int     selfNodeId,
                               String  strIconFile)
    {
        m_type = strNodeType;
        m_label = strNodeLabel;
        m_parentId = parentNodeId;
        m_id = selfNodeId;
        m_iconFile = strIconFile;
    }

    public String getLabel()
    {
        return m_label;
    }

    public void setLabel(String label)
    {
        m_label = label;
    }

    public String getIconFile()
    {
        return m_iconFile;
    }

    public int getId()
    {
        return m_id;
    }

    public int getParentId()
    {
        return m_parentId;
    }

    public void setParentId(int parentId)
    {
        m_parentId = parentId;
    }

    /**
     * A single object has no children; folders override this.
     */
    public TreeNode[] getChildren()
    {
        return null;
    }

    /**
     * Builds the user interface on first use and keeps it until refreshUserInterface().
     */
    public Container userInterfaceBeingShown()
    {
        if (m_ui == null)
            m_ui = generalUI();
        return m_ui;
    }

    /**
     * Drops the built user interface, so the next showing builds it anew.
     */
    public void refreshUserInterface()
    {
        m_ui = null;
    }

    /**
     * Always allows the node to be hidden.
     */
    public boolean userInterfaceBeingHidden()
    {
        return true;
    }

    public void setIntegrationAccess(UIIntegration access)
    {
        m_integration = access;
    }

    public UIIntegration getIntegrationAccess()
    {
        return m_integration;
    }

    public String getPath()
    {
        return m_path;
    }

    public void setPath(String path)
    {
        m_path = path;
    }

    public boolean isDynamicNode()
    {
        return m_dynamic;
    }

    public void setDynamicNode(boolean flag)
    {
        m_dynamic = flag;
    }

    /**
     * Returns the user interface shown for the selected node: the header panel.
     */
    public EwtContainer generalUI()
    {
        EwtContainer mainContainer = new EwtContainer();
        mainContainer.setLayout(new BorderLayout());
        mainContainer.add(headerPanel(), BorderLayout.NORTH);
        return mainContainer;
    }

    /**
     * Stores the edits made in the user interface; nodes with editable content override it.
     */
    public void apply()
    {
    }

    /**
     * Discards the edits made in the user interface; nodes with editable content override it.
     */
    public void revert()
    {
    }

    /**
     * Sets the grid position, span, weights, fill and anchor of gc.
     */
    protected void buildConstraints(GridBagConstraints gc, int gridx, int gridy, int gridwidth,
                                    int gridheight, int weightx, int weighty, int fill,
                                    int anchor)
    {
        gc.gridx = gridx;
        gc.gridy = gridy;
        gc.gridwidth = gridwidth;
        gc.gridheight = gridheight;
        gc.weightx = weightx;
        gc.weighty = weighty;
        gc.fill = fill;
        gc.anchor = anchor;
        gc.insets = new Insets(4, 4, 4, 4);
    }

    /**
     * The node's label and type, with the apply and revert buttons once they exist.
     */
    protected EwtContainer headerPanel()
    {
        EwtContainer header = new EwtContainer();
        header.setLayout(new BorderLayout());
        JLabel name = new JLabel(m_label);
        name.setFont(name.getFont().deriveFont(Font.BOLD, 14f));
        header.add(name, BorderLayout.NORTH);
        header.add(new JLabel(m_type), BorderLayout.CENTER);
        if (m_applyButton != null)
        {
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            buttons.add(m_applyButton);
            buttons.add(m_revertButton);
            header.add(buttons, BorderLayout.EAST);
        }
        return header;
    }

    /**
     * One row per entry: the key as a label and its value in a read-only field.
     */
    protected EwtComponent textFieldPanel(Hashtable fields)
    {
        EwtContainer panel = new EwtContainer();
        GridBagLayout gBag = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        panel.setLayout(gBag);
        int row = 0;
        for (Enumeration keys = fields.keys(); keys.hasMoreElements(); row++)
        {
            String key = (String) keys.nextElement();
            JLabel label = new JLabel(key);
            buildConstraints(gc, 0, row, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
            gBag.setConstraints(label, gc);
            panel.add(label);
            JTextField field = new JTextField(String.valueOf(fields.get(key)), 30);
            field.setEditable(false);
            buildConstraints(gc, 1, row, 1, 1, 100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
            gBag.setConstraints(field, gc);
            panel.add(field);
        }
        return panel;
    }

    /**
     * A new editor for the node's text.
     */
    protected CodeEditor codeEditor()
    {
        return new CodeEditor();
    }

    /**
     * Creates the apply and revert buttons, both disabled, which headerPanel() then shows.
     */
    protected void addApplyAndRevertButtons()
    {
        m_applyButton = new JButton(m_res.getString(APPLY_BUTTON));
        m_applyButton.addActionListener(e -> apply());
        m_revertButton = new JButton(m_res.getString(REVERT_BUTTON));
        m_revertButton.addActionListener(e -> revert());
        enableApplyButton(false);
        enableRevertButton(false);
    }

    protected void enableApplyButton(boolean flag)
    {
        if (m_applyButton != null)
            m_applyButton.setEnabled(flag);
    }

    protected void enableRevertButton(boolean flag)
    {
        if (m_revertButton != null)
            m_revertButton.setEnabled(flag);
    }

    /**
     * True while there are edits that apply() would store.
     */
    protected boolean isApplyEnabled()
    {
        return m_applyButton != null && m_applyButton.isEnabled();
    }

    /**
     * Shows message in an alert over the host's window and waits until it is closed.
     */
    protected void issueAlert(String message)
    {
        showAlert(m_integration, message, Alert.BUTTONS_OK, Alert.ICON_ERROR);
    }

    /**
     * Shows message in an alert with the buttons given over the host's window, waits for the
     * answer and returns the number of the button pressed.
     */
    static int showAlert(UIIntegration integration, String message, int buttons, int icon)
    {
        Frame frame = integration == null ? null : integration.getFrame();
        Alert alert = new Alert(frame, message, buttons, icon);
        alert.setTitle(m_res.getString(PRODUCT_NAME));
        WindowUtils.centerWindow(alert, frame);
        int answer = alert.runAlert();
        alert.dispose();
        return answer;
    }

    /**
     * One child node per row that query gives, made by childNode() with the text of the nodeType
     * key.
     */
    protected TreeNode[] childNodes(String query, String nodeType, String iconFile)
    {
        Vector rows = MySQLServiceLocator.getClientInstance(m_integration).getSourceModelObjects(query);
        TreeNode[] nodes = new TreeNode[rows.size()];
        for (int i = 0; i < nodes.length; i++)
        {
            nodes[i] = childNode((String[]) rows.elementAt(i), m_res.getString(nodeType), iconFile);
            nodes[i].setIntegrationAccess(m_integration);
        }
        return nodes;
    }

    /**
     * The node for a row of childNodes' query, which holds the object's id and label.
     */
    protected TreeNode childNode(String[] row, String nodeType, String iconFile)
    {
        return new MySQLSingleTreeNode(row[1], nodeType, row[1], m_id, Integer.parseInt(row[0]),
                                       iconFile);
    }

    /**
     * The user interface texts, with the host's as their parent.
     */
    protected static ResourceBundle m_res = ResourceBundle.getBundle("oracle.mtg.mysql.ui.MySQLUIRes");

    /**
     * The user interface built by generalUI(), null until the node is first shown.
     */
    protected Container      m_ui;

    private String           m_type;
    private String           m_label;
    private String           m_iconFile;
    private String           m_path;
    private int              m_id;
    private int              m_parentId;
    private boolean          m_dynamic;
    private UIIntegration    m_integration;
    private JButton          m_applyButton;
    private JButton          m_revertButton;
}
