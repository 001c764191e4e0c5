package oracle.mtg.mysql.ui;

import oracle.mtg.plugin.ui.TreeNode;

/**
 * Folder of the captured indexes other than primary keys.
 */
public class MySQLIndexes extends MySQLSingleTreeNode
{
    public MySQLIndexes()
    {
        super("INDEX", m_res.getString(ACCESSIBILITY_INDEXS_NAME), m_res.getString(INDEXES), 0, 0,
              "images/folder.gif");
    }

    /**
     * One node per captured index other than PRIMARY, labelled database.table.index.
     */
    public TreeNode[] getChildren()
    {
        return childNodes("SELECT INDID, DBNAME || '.' || TBLNAME || '.' || INDNAME FROM MYSQL_INDEX"
                          + " WHERE INDNAME <> 'PRIMARY' ORDER BY INDID",
                          ACCESSIBILITY_INDEX_NAME, "images/index.gif");
    }
}
