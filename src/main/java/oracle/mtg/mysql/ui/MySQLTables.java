/*
 * Supplies the tree folder that lists the captured tables, building its child nodes from a
 * repository join of MYSQL_TABLE and MYSQL_DATABASE.
 */
package oracle.mtg.mysql.ui;

import oracle.mtg.plugin.ui.TreeNode;

/**
 * Folder of the captured tables.
 */
public class MySQLTables extends MySQLSingleTreeNode
{
    public MySQLTables()
    {
        super("TABLE", m_res.getString(ACCESSIBILITY_TABLES_NAME), m_res.getString(TABLES), 0, 0,
              "images/folder.gif");
    }

    /**
     * One node per captured table, labelled database.table.
     */
    public TreeNode[] getChildren()
    {
        // The inner join on DBID means a table row whose database row is missing gets no node.
        return childNodes("SELECT t.TBLID, d.DBNAME || '.' || t.TBLNAME"
                          + " FROM MYSQL_TABLE t, MYSQL_DATABASE d WHERE t.DBID = d.DBID ORDER BY t.TBLID",
                          ACCESSIBILITY_TABLE_NAME, "images/table.gif");
    }
}
