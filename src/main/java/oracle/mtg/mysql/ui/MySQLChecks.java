package oracle.mtg.mysql.ui;

import oracle.mtg.plugin.ui.TreeNode;

/**
 * Folder of the captured datatype (enum and set) constraints.
 */
public class MySQLChecks extends MySQLSingleTreeNode
{
    public MySQLChecks()
    {
        super("CONSTRAINT", m_res.getString(ACCESSIBILITY_CHECKS_NAME), m_res.getString(CHECKS), 0, 0,
              "images/folder.gif");
    }

    /**
     * One node per captured datatype constraint, labelled table.column.
     */
    public TreeNode[] getChildren()
    {
        return childNodes("SELECT c.CONSTRID, t.TBLNAME || '.' || col.COLNAME, d.DBNAME, c.CONSTRTEXT"
                          + " FROM MYSQL_DATATYPE_CONSTRAINT c, MYSQL_DATABASE d,"
                          + " MYSQL_TABLE t, MYSQL_COLUMN col"
                          + " WHERE c.DBID = d.DBID AND c.TBLID = t.TBLID AND c.COLID = col.COLID"
                          + " ORDER BY c.CONSTRID",
                          ACCESSIBILITY_CHECK_NAME, "images/check.gif");
    }

    /**
     * A check constraint node showing the constraint's text and its database name.
     */
    protected TreeNode childNode(String[] row, String nodeType, String iconFile)
    {
        return new MySQLCheck(row[1], nodeType, row[2], row[3], getId(), Integer.parseInt(row[0]),
                              iconFile);
    }
}
