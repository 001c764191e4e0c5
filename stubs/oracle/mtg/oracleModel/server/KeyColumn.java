package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: an index column handed to insertIndex.
 */
public class KeyColumn
{
  public KeyColumn(int position, String name)
  {
    _position = position;
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  private int    _position;
  private String _name;
}
