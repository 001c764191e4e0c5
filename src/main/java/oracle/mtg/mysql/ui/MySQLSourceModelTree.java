package oracle.mtg.mysql.ui;

/**
 * Root of the source model tree; the host hangs the folders below it.
 */
public class MySQLSourceModelTree extends MySQLSingleTreeNode
{
    public MySQLSourceModelTree()
    {
        super("ROOT", m_res.getString(SOURCEMODEL_DESCRIPTION), m_res.getString(PLUGIN_NAME_LABEL), 0, 0,
              "images/mysql.gif");
    }
}
