package oracle.mtg.migrationUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.plugin.server.IDataMoveScript;
import oracle.mtg.plugin.server.IWorkbenchListener;
import oracle.mtg.plugin.server.PluginIntegration;
import oracle.mtg.plugin.server.TreeModel;
import oracle.mtg.plugin.server.WorkbenchEvent;
import oracle.mtg.plugin.ui.ICaptureWizard;
import oracle.mtg.plugin.ui.TreeNode;

/**
 * Stand-in for the host workbench: its start. It opens the repository at the JDBC URL of the
 * setting REPOSITORY_URL, loads the plug-in class by name, creates or upgrades the plug-in's
 * repository tables, and shows the plug-in's source model tree beside the selected node's user
 * interface, with actions for capture, data move scripts and removing the plug-in.
 */
public final class Workbench
{
  public static final String PLUGIN_CLASS = "oracle.mtg.mysql.MySQL";

  public static void main(String[] args) throws Exception
  {
    String url = System.getenv("REPOSITORY_URL");
    DatabaseAccess db = new DatabaseAccess(url != null ? url : "jdbc:h2:./repository/mtg;MODE=Oracle");
    PluginIntegration plugin = (PluginIntegration) create(PLUGIN_CLASS);
    install(db, plugin);
    Workbench workbench = new Workbench(plugin, new ServiceAccess(db, plugin.getDataTypeMappings()));
    SwingUtilities.invokeLater(() -> workbench._show());
  }

  /**
   * The host's part of the plug-in's repository schema: on first use runs the create statements and
   * records the plug-in version; later passes the recorded version to getUpgradeStatements and runs
   * what it returns.
   */
  public static void install(DatabaseAccess db, PluginIntegration plugin) throws Exception
  {
    Connection conn = db.getRepositoryConnection();
    try
    {
      Statement s = conn.createStatement();
      s.execute("CREATE TABLE IF NOT EXISTS MTG_PLUGIN (NAME VARCHAR2(255), VERSION NUMBER(11))");
      s.close();
      PreparedStatement ps = conn.prepareStatement("SELECT VERSION FROM MTG_PLUGIN WHERE NAME = ?");
      ps.setString(1, PLUGIN_CLASS);
      ResultSet rs = ps.executeQuery();
      if (!rs.next())
      {
        System.out.println("Installing " + plugin.getLabel() + ": creating its repository tables");
        _run(conn, plugin.getCreateStatements());
        ps = conn.prepareStatement("INSERT INTO MTG_PLUGIN (NAME, VERSION) VALUES (?, ?)");
      }
      else
      {
        System.out.println("Upgrading " + plugin.getLabel() + " from version " + rs.getInt(1));
        _run(conn, plugin.getUpgradeStatements(rs.getInt(1)));
        ps = conn.prepareStatement("UPDATE MTG_PLUGIN SET NAME = ?, VERSION = ? WHERE NAME = ?");
        ps.setString(3, PLUGIN_CLASS);
      }
      ps.setString(1, PLUGIN_CLASS);
      ps.setInt(2, plugin.getVersion());
      ps.executeUpdate();
      ps.close();
    }
    finally
    {
      db.releaseRepositoryConnection(conn);
    }
  }

  /**
   * The host's removal of the plug-in: runs its drop statements and forgets its version.
   */
  public static void remove(DatabaseAccess db, PluginIntegration plugin) throws Exception
  {
    Connection conn = db.getRepositoryConnection();
    try
    {
      _run(conn, plugin.getDropStatements());
      PreparedStatement ps = conn.prepareStatement("DELETE FROM MTG_PLUGIN WHERE NAME = ?");
      ps.setString(1, PLUGIN_CLASS);
      ps.executeUpdate();
      ps.close();
    }
    finally
    {
      db.releaseRepositoryConnection(conn);
    }
  }

  /**
   * Creates a class by name, as the host does with every class a plug-in names.
   */
  public static Object create(String className) throws ReflectiveOperationException
  {
    return Class.forName(className).getDeclaredConstructor().newInstance();
  }

  private Workbench(PluginIntegration plugin, ServiceAccess access)
  {
    _plugin = plugin;
    _access = access;
    _integration = new UIIntegration(_frame, access);
    try
    {
      _listener = (IWorkbenchListener) create(plugin.getWorkbenchEventListenerClass());
      _listener.eventDispatch(new WorkbenchEvent(WorkbenchEvent.WORKBENCH_STARTED));
    }
    catch (ReflectiveOperationException e)
    {
      System.out.println("Cannot create the event listener: " + e);
    }
  }

  private void _show()
  {
    _frame.setTitle("Migration Workbench - " + _plugin.getLabel() + " ("
                    + _plugin.getDisplayableVersion() + ")");
    JToolBar tools = new JToolBar();
    tools.add(_button("Capture Source Database...", () -> _capture()));
    tools.add(_button("Create Data Move Scripts...", () -> _dataMoveScripts()));
    tools.add(_button("Remove Plug-in", () -> _removePlugin()));
    _tree.getSelectionModel().addTreeSelectionListener(e -> _select(e.getOldLeadSelectionPath()));
    JSplitPane top = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_tree), _detail);
    top.setDividerLocation(300);
    JTabbedPane bottom = new JTabbedPane();
    bottom.addTab("Log", new JScrollPane(_log));
    bottom.addTab("Oracle Model", new JScrollPane(_model));
    JSplitPane main = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, bottom);
    main.setDividerLocation(450);
    _frame.getContentPane().add(tools, BorderLayout.NORTH);
    _frame.getContentPane().add(main, BorderLayout.CENTER);
    _frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    _frame.setSize(1000, 700);
    _buildTree();
    _frame.setVisible(true);
  }

  /**
   * Builds the tree from the plug-in's tree models: the named classes under the keys they link,
   * then each node's own children.
   */
  private void _buildTree()
  {
    _shown = null;
    _detail.removeAll();
    TreeModel model = _plugin.getTreeModels()[0];
    DefaultMutableTreeNode root = _node(model, model.getRootClass(), "ROOT", null);
    _tree.setModel(new javax.swing.tree.DefaultTreeModel(root));
    for (int i = 0; i < _tree.getRowCount(); i++)
      _tree.expandRow(i);
    _log.setText(String.join("\n", _access.getLoggingService().getLines()));
    _model.setText(String.join("\n", _access.getOracleModelService().getModel()));
  }

  private DefaultMutableTreeNode _node(TreeModel model, String className, String key, TreeNode parent)
  {
    TreeNode node;
    try
    {
      node = (TreeNode) create(className);
    }
    catch (ReflectiveOperationException | LinkageError e)
    {
      System.out.println("Cannot create tree node " + className + ": " + e);
      return new DefaultMutableTreeNode("(missing " + className + ")");
    }
    node.setIntegrationAccess(_integration);
    if (parent != null)
      node.setParentId(parent.getId());
    DefaultMutableTreeNode result = _wrap(node);
    for (int i = 0; i < model.getNodes().length; i++)
      if (model.getNodes()[i].getParentKey().equals(key))
        result.add(_node(model, model.getNodes()[i].getClassName(), model.getNodes()[i].getKey(), node));
    return result;
  }

  private DefaultMutableTreeNode _wrap(TreeNode node)
  {
    final String label = node.getLabel();
    DefaultMutableTreeNode result = new DefaultMutableTreeNode(node)
    {
      public String toString()
      {
        return label;
      }
    };
    TreeNode[] children = node.getChildren();
    for (int i = 0; children != null && i < children.length; i++)
      result.add(_wrap(children[i]));
    return result;
  }

  /**
   * Shows the selected node's user interface, unless the node shown before refuses to be hidden.
   */
  private void _select(TreePath previous)
  {
    TreePath path = _tree.getSelectionPath();
    Object selected = path == null ? null
      : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    if (_reselecting || selected == _shown)
      return;
    if (_shown != null && !_shown.userInterfaceBeingHidden())
    {
      _reselecting = true;
      _tree.setSelectionPath(previous);
      _reselecting = false;
      return;
    }
    _shown = selected instanceof TreeNode ? (TreeNode) selected : null;
    _detail.removeAll();
    Container ui = _shown == null ? null : _shown.userInterfaceBeingShown();
    if (ui != null)
      _detail.add(ui, BorderLayout.CENTER);
    _detail.revalidate();
    _detail.repaint();
  }

  private void _capture()
  {
    try
    {
      ICaptureWizard wizard = (ICaptureWizard) create(_plugin.getCaptureClass());
      wizard.setIntegrationAccess(_integration);
      wizard.runWizard();
      if (_listener != null)
        _listener.eventDispatch(new WorkbenchEvent(WorkbenchEvent.SOURCE_MODEL_CAPTURED));
      _buildTree();
    }
    catch (ReflectiveOperationException | LinkageError e)
    {
      _error("Cannot create the capture class: " + e);
    }
  }

  private void _dataMoveScripts()
  {
    JFileChooser chooser = new JFileChooser(new File("."));
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    chooser.setDialogTitle("Folder for the data move scripts");
    if (chooser.showSaveDialog(_frame) != JFileChooser.APPROVE_OPTION)
      return;
    try
    {
      IDataMoveScript script = (IDataMoveScript) create(_plugin.getDataMoveScriptClass());
      File folder = chooser.getSelectedFile();
      script.createScripts(_access, folder);
      JOptionPane.showMessageDialog(_frame, "Data move scripts written to " + folder);
    }
    catch (Exception | LinkageError e)
    {
      _error("Cannot write the data move scripts: " + e);
    }
  }

  private void _removePlugin()
  {
    if (JOptionPane.showConfirmDialog(_frame, "Remove " + _plugin.getLabel()
                                      + " and its repository tables?") != JOptionPane.YES_OPTION)
      return;
    try
    {
      remove(_access.getDatabaseAccess(), _plugin);
      JOptionPane.showMessageDialog(_frame, _plugin.getLabel() + " removed.");
      System.exit(0);
    }
    catch (Exception e)
    {
      _error("Cannot remove the plug-in: " + e);
    }
  }

  private void _error(String message)
  {
    System.out.println(message);
    JOptionPane.showMessageDialog(_frame, message, "Error", JOptionPane.ERROR_MESSAGE);
  }

  private static JButton _button(String text, Runnable action)
  {
    JButton button = new JButton(text);
    button.addActionListener(e -> action.run());
    return button;
  }

  private static void _run(Connection conn, String[] statements) throws Exception
  {
    Statement s = conn.createStatement();
    for (int i = 0; statements != null && i < statements.length; i++)
      s.execute(statements[i]);
    s.close();
  }

  private PluginIntegration   _plugin;
  private ServiceAccess       _access;
  private IWorkbenchListener  _listener;
  private JFrame              _frame = new JFrame();
  private UIIntegration       _integration;
  private JTree               _tree = new JTree();
  private JPanel              _detail = new JPanel(new BorderLayout());
  private JTextArea           _log = new JTextArea();
  private JTextArea           _model = new JTextArea();
  private TreeNode            _shown;
  private boolean             _reselecting;
}
