package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: an Oracle data type with an optional size and scale.
 */
public class OracleDataType
{
  protected OracleDataType(String name, int size, int scale)
  {
    _name = name;
    _size = size;
    _scale = scale;
  }

  /**
   * The type as it is written in Oracle DDL, e.g. NUMBER(10,0), VARCHAR2(100) or DATE.
   */
  public String toString()
  {
    if (_size < 0)
      return _name;
    return _name + "(" + _size + (_scale < 0 ? "" : "," + _scale) + ")";
  }

  private String _name;
  private int    _size;
  private int    _scale;
}
