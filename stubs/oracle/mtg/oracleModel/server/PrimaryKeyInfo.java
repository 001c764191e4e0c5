package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: a primary key column handed to insertPrimaryKey.
 */
public class PrimaryKeyInfo
{
  public void setColumnOrder(int order)    { _order = order; }
  public void setColumnName(String name)   { _name = name; }

  public String getColumnName()            { return _name; }

  private int    _order;
  private String _name;
}
