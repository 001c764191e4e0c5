/*
 * Provides a tree node with no children and no panel of its own, whose label names the source JDBC
 * data source being migrated from. setIntegrationAccess must be called before getLabel, because
 * the label is rebuilt on each call from a localized prefix and the service found through that
 * handle.
 */
package oracle.mtg.mysql.ui;

import java.awt.Container;
import java.util.ResourceBundle;

import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.mysql.server.MySQLService;
import oracle.mtg.mysql.server.MySQLServiceLocator;
import oracle.mtg.plugin.ui.TreeNode;

/**
 * Tree node that shows the source data source being migrated from.
 */
public class MySQLDatabaseComponents implements TreeNode,ResConsts
{
    public String getLabel() {
        // The prefix comes from a shared UI key looked up in this package's bundle; the data
        // source text is then appended with no separator added here.
        String strMigratingFrom = _sRes.getString(oracle.mtg.plugin.ui.ResConsts.MIGRATING_FROM);
        MySQLService service = MySQLServiceLocator.getClientInstance(_integration);
        return strMigratingFrom + service.getSourceJDBCDataSource();
    }

    public void setLabel(String label) {
        _label = label;
    }

    public String getIconFile() {
        return "images/group.gif";
    }

    public int getId() {
        return 0;
    }

    public int getParentId() {
        return _parentId;
    }

    public void setParentId(int aParent) {
        _parentId = aParent;
    }

    public TreeNode[] getChildren() {
        return null;
    }

    public Container userInterfaceBeingShown() {
        return null;
    }

    public void refreshUserInterface() {

    }

    /**
     * Hiding always succeeds because this node holds no edits that would need confirming.
     */
    public boolean userInterfaceBeingHidden() {
        return true;
    }

    public void setIntegrationAccess(UIIntegration access) {
        _integration = access;
    }

    public String getPath() {
        return null;
    }

    public void setPath(String path) {
    }

    public boolean isDynamicNode() {
        return false;
    }

    public void setDynamicNode(boolean flag) {
    }

    private UIIntegration  _integration;
    private int            _parentId;
    private String         _label;

    /**
     * Loaded once at class initialization; a missing bundle makes class loading fail.
     */
    private static ResourceBundle _sRes = ResourceBundle.getBundle("oracle.mtg.mysql.ui.MySQLUIRes");
}
