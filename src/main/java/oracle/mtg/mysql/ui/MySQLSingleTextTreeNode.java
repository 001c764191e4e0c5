package oracle.mtg.mysql.ui;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.sql.Connection;
import java.util.Hashtable;

import oracle.bali.kodiak.CodeEditor;
import oracle.ewt.EwtComponent;
import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.WindowUtils;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.oracleModel.server.TextObject;

/**
 *  Tree node used for forcing the typical look and feel across capture and
 *  convert single node types that contain text.
 */
public abstract class MySQLSingleTextTreeNode extends MySQLSingleTreeNode implements ResConsts
{
    public MySQLSingleTextTreeNode(String  strNodeName,
                                   String  strNodeType,
                                   String  strNodeLabel,
                                   String  databaseName,
                                   int     parentNodeId,
                                   int     selfNodeId,
                                   String  strIconFile)
    {
        super(strNodeName,strNodeType,strNodeLabel,parentNodeId,selfNodeId,strIconFile);
        _databaseName = databaseName;
    }

    /**
     * Unlike the other constructor, this one sets the integration access needed by
     * userInterfaceBeingHidden().
     */
    public MySQLSingleTextTreeNode(String         strNodeName,
                                   String         strNodeType,
                                   String         strNodeLabel,
                                   String         databaseName,
                                   int             parentNodeId,
                                   int             selfNodeId,
                                   String          strIconFile,
                                   UIIntegration  integration)
    {
        super(strNodeName,strNodeType,strNodeLabel,parentNodeId,selfNodeId,strIconFile);
        setIntegrationAccess(integration);
        _databaseName = databaseName;
    }

    /**
     * Returns the general user interface object that will appear as a tabbed
     * panel for the selected tree node.
     */
    public EwtContainer generalUI()
    {
        EwtContainer          mainContainer = new EwtContainer();
        GridBagLayout         gBagMain = new GridBagLayout();
        GridBagConstraints    gcMain = new GridBagConstraints();
        mainContainer.setLayout(gBagMain);
        int                 headerPanelWeight = 100;
        // gcMain is reused for both panels. This works because GridBagLayout.setConstraints stores
        // a copy of the constraints.
        buildConstraints(gcMain,0,1,1,1,100,100,
                                        GridBagConstraints.BOTH,
                                        GridBagConstraints.SOUTH);
        EwtComponent        bottomPanel = bottomPanel();
        if(bottomPanel != null)
        {
            // With a bottom panel present, the header gets no vertical weight, so the extra height
            // goes to the bottom panel.
            headerPanelWeight = 0;
            bottomPanel.setBorderPainter(UIManager.createGroupBoxPainter(bottomPanelLabel()));
            gBagMain.setConstraints(bottomPanel,gcMain);
        }
        buildConstraints(gcMain,0,0,1,1,100,headerPanelWeight,
                                        GridBagConstraints.HORIZONTAL,
                                        GridBagConstraints.NORTH);
        EwtContainer headerPanel = headerPanel();
        gBagMain.setConstraints(headerPanel,gcMain);
        mainContainer.add(headerPanel);
        if(bottomPanel !=null)
            mainContainer.add(bottomPanel);
        return mainContainer;
    }

    /**
     * Returns the bottom panel holding the database name field and the
     * text area.
     */
    protected final EwtComponent bottomPanel()
    {
        EwtContainer          mainContainer = new EwtContainer();
        GridBagLayout         gBagMain = new GridBagLayout();
        GridBagConstraints    gcMain = new GridBagConstraints();
        mainContainer.setLayout(gBagMain);
        Hashtable hash = new Hashtable();
        // Hashtable rejects null values, so a null database name throws a NullPointerException
        // here.
        hash.put(m_res.getString(oracle.mtg.plugin.ui.ResConsts.DATABASE)+":",_databaseName);
        EwtComponent textFieldPanel = textFieldPanel(hash);
        buildConstraints(gcMain,0,0,1,1,0,0,
                                        GridBagConstraints.HORIZONTAL,
                                        GridBagConstraints.NORTH);
        gBagMain.setConstraints(textFieldPanel,gcMain);
        EwtComponent textAreaPanel = editableTextArea();
        // Row 1 spans two columns and takes all extra space. The field panel above has zero
        // weight.
        buildConstraints(gcMain,0,1,2,1,100,100,
                                        GridBagConstraints.BOTH,
                                        GridBagConstraints.NORTH);
        gBagMain.setConstraints(textAreaPanel,gcMain);
        mainContainer.add(textFieldPanel);
        mainContainer.add(textAreaPanel);
        return mainContainer;
    }

    /**
     * Returns the label that will appear on the bottom panel.  The default
     * implementation returns the query text label.
     */
    protected String bottomPanelLabel()
    {
        return m_res.getString(oracle.mtg.plugin.ui.ResConsts.QUERY_TEXT);
    }

    /**
     * Highlight's one or more characters in the text area.  Row and
     * column values are one based upon entry.
     */
    public void highlightText(int col,int row,int eCol,int eRow)
    {
        // A zero in any argument is treated as 1 before conversion to zero-based indexes. For
        // example, col 3, row 2 becomes getPosition(1,2). Negative values are passed through
        // unchanged. editableTextArea() must have run first.
        int         r1,r2,c1,c2;

        if(row == 0)
            row = 1;
        if(col == 0)
            col = 1;
        if(eRow == 0)
            eRow = 1;
        if(eCol == 0)
            eCol = 1;

        r1 = row - 1;
        c1 = col - 1;
        r2 = eRow - 1;
        c2 = eCol - 1;

        int pos1 = m_textArea.getPosition(r1,c1);
        int pos2 = m_textArea.getPosition(r2,c2);
        m_textArea.select(pos1,pos2);
        m_textArea.requestFocus();
    }

    /**
     * Text area used for editing of text objects.
     */
    public EwtComponent editableTextArea()
    {
        EwtContainer           mainContainer = new EwtContainer();
        GridBagLayout          gBagMain = new GridBagLayout();
        GridBagConstraints     gcMain = new GridBagConstraints();
        mainContainer.setLayout(gBagMain);
        buildConstraints(gcMain,0,0,1,1,100,100,
                                        GridBagConstraints.BOTH,
                                        GridBagConstraints.NORTH);
        // Each call replaces the editor that apply, revert and highlightText work on.
        m_textArea = codeEditor();
        ScrollBox         sBox = new ScrollBox(m_textArea,0,0);
        gBagMain.setConstraints(sBox,gcMain);
        m_textArea.setEditable(false);
        mainContainer.add(sBox);
        // The apply and revert buttons exist only once the text area has been built.
        addApplyAndRevertButtons();
        return mainContainer;
    }

    /**
     * Apply the text in the user interface to this node.
     */
    public void apply()
    {
        // Buttons are disabled before storing, so a failure later still leaves them off.
        enableApplyButton(false);
        enableRevertButton(false);
        String text = m_textArea.getText();
        setText(text);
        // In this class this only shows an alert. The new text remains stored in the node.
        updateSQLServer(text);
        applyParseOptions();
    }

    /**
     * Revert the displayed text to the text stored in this node.
     */
    public void revert()
    {
        enableApplyButton(false);
        enableRevertButton(false);
        // Restores the last applied text and discards the edits.
        m_textArea.setText(getText());
        revertParseOptions();
    }

    /**
     * Set the current repository connection handle.
     */
    protected void setRepositoryConnection(Connection conn)
    {
        // Stored only. This class never opens or closes the connection.
        m_repConn = conn;
    }

    /**
     * Returns a JDBC connection handle to the repository database.
     */
     protected Connection getRepositoryConnection()
     {
        return m_repConn;
     }

     /**
      * Updating the source database server is not supported; an alert is
      * shown instead.
      */
     protected void updateSQLServer(String strValue)
     {
        try{
            // Thrown and caught at once, so the message only reaches the alert and never the
            // caller.
            throw new MigrationSQLException("See Line 225 in MySQLSingleTextTreeNode");
        }catch(MigrationSQLException m)
        {
            issueAlert(m.getMessage());
        }
     }

    /**
     * Returns the text value assigned to this node.
     */
    protected String getText()
    {
        return m_text;
    }

    /**
     * Returns the text area used to display the text.
     */
     public CodeEditor getTextArea()
     {
        return m_textArea;
     }

     /**
      * Text string value.
      */
     protected void setText(String str)
     {
        m_text = str;
     }

    /**
     * Returns the text object set on this node; shows an alert if none
     * is set.
     */
    protected TextObject getTextObject()
    {
        // Shows an alert but still returns null, so callers must handle a null result.
        if(m_textObject ==null)
        {
            try
            {
                throw new MigrationSQLException("See Line 225 in MySQLSingleTextTreeNode");
            }catch(MigrationSQLException m)
            {
                issueAlert(m.getMessage());
            }
        }
        return m_textObject;
     }

     /**
      * Set the text object used to read/write text to and from the Oracle
      * repository database.
      */
     protected void setTextObject(TextObject object)
     {
        m_textObject = object;
     }

    /**
     * User interface being shown.
     */
    public Container userInterfaceBeingShown()
    {
        // Parse options are refreshed only after the user interface has been built.
        if(m_ui!=null)
            refreshParseOptions();
        return super.userInterfaceBeingShown();
    }

    /**
     * User interface being hidden.
     */
    public boolean userInterfaceBeingHidden()
    {
        // A veto from the superclass is respected before asking about unsaved changes.
        if(!super.userInterfaceBeingHidden())
            return false;
        if(isApplyEnabled())
        {
            Alert confirmAlert = new Alert(getIntegrationAccess().getFrame(),m_res.getString(oracle.mtg.plugin.ui.ResConsts.APPLY_CHANGES),Alert.BUTTONS_YES_NO_CANCEL,Alert.ICON_QUESTION);
            confirmAlert.setTitle(m_res.getString(oracle.mtg.plugin.ui.ResConsts.PRODUCT_NAME));
            WindowUtils.centerWindow(confirmAlert,getIntegrationAccess().getFrame());
            int returnValue = confirmAlert.runAlert();
            confirmAlert.dispose();
            // A result of 2 discards the edits as revert() does. A result of 1 stores them as
            // apply() does. Any other result returns false, so the node stays shown.
            if(returnValue == 2)
            {
                enableApplyButton(false);
                enableRevertButton(false);
                m_textArea.setText(getText());
                revertParseOptions();
                return true;
            }else if(returnValue == 1)
            {
                // Same steps as apply(), but here the buttons are disabled only after the text is
                // stored.
                String text = m_textArea.getText();
                setText(text);
                updateSQLServer(text);
                applyParseOptions();
                enableApplyButton(false);
                enableRevertButton(false);
                return true;
            }else
            {
                return false;
            }
        }else
            return true;
    }

    public void refreshUserInterface()
    {
        /**
         * Force us to go ask the database for the text by
         * throwing out the saved reference.
         */
        m_textObject = null;
        // getText() reads only m_text, so this keeps the current text unchanged.
        setText(getText());
        super.refreshUserInterface();
    }

    /**
     * Sets whether the database tree is refreshed on changing an object name
     * or text of a node.
     */
    protected void setRefreshTreeOnChange(boolean flag)
    {
        m_bRefreshTree = flag;
    }

    /**
     * Can be overriden by subclasses if they are using encoded string fields for
     * storing user properties.  They can parse the value and enable checkboxes or
     * other components.
     */
    protected void refreshParseOptions()
    {

    }

    /**
     * Can be overriden by subclasses to return encoded values into the information
     * repository.
     */
    protected void applyParseOptions()
    {

    }

    /**
     * Revert to the old set of parsed values.
     */
    protected void revertParseOptions()
    {

    }

    private boolean          m_bRefreshTree = false;
    private String           m_text;
    private CodeEditor       m_textArea;
    private TextObject       m_textObject;
    private Connection       m_repConn;
    private String           _databaseName;
}
