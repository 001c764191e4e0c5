/*
 * Tree folder whose children are the databases recorded in MYSQL_DATABASE, one plain node each.
 */
package oracle.mtg.mysql.ui;

import oracle.mtg.plugin.ui.TreeNode;

/**
 * Folder of the captured databases.
 */
public class MySQLDatabases extends MySQLSingleTreeNode
{
    public MySQLDatabases()
    {
        super("DBS", m_res.getString(ACCESSIBILITY_DATABASES_NAME), m_res.getString(DATABASES), 0, 0,
              "images/folder.gif");
    }

    /**
     * One node per captured database.
     */
    public TreeNode[] getChildren()
    {
        // Ordering by DBID gives capture order because capture numbers objects from a rising
        // counter; the base childNode labels each node by DBNAME.
        return childNodes("SELECT DBID, DBNAME FROM MYSQL_DATABASE ORDER BY DBID",
                          ACCESSIBILITY_DATABASE_NAME, "images/database.gif");
    }
}
