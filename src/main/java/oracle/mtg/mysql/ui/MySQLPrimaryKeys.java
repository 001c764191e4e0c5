package oracle.mtg.mysql.ui;

import oracle.mtg.plugin.ui.TreeNode;

/**
 * Folder of the captured primary keys.
 */
public class MySQLPrimaryKeys extends MySQLSingleTreeNode
{
    public MySQLPrimaryKeys()
    {
        super("PRIMARYKEY", m_res.getString(ACCESSIBILITY_PRIMARY_KEYS_NAME), m_res.getString(PKS), 0, 0,
              "images/folder.gif");
    }

    /**
     * One node per captured primary key, labelled database.table.
     */
    public TreeNode[] getChildren()
    {
        return childNodes("SELECT INDID, DBNAME || '.' || TBLNAME FROM MYSQL_INDEX WHERE INDNAME = 'PRIMARY'"
                          + " ORDER BY INDID",
                          ACCESSIBILITY_PRIMARY_KEY_NAME, "images/key.gif");
    }
}
