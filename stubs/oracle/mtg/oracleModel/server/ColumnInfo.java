package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: a source column handed to insertTable. Status 1 marks a
 * nullable column, 128 an identity column.
 */
public class ColumnInfo
{
  public void setNativeColumnName(String name)     { _name = name; }
  public void setNativeColumnType(String type)     { _type = type; }
  public void setColumnOrder(int order)            { _order = order; }
  public void setNativeColumnLength(int length)    { _length = length; }
  public void setNativeColumnPrecision(int value)  { _precision = value; }
  public void setNativeColumnScale(int scale)      { _scale = scale; }
  public void setStatus(int status)                { _status = status; }
  public void setColumnDefaultText(String text)    { _defaultText = text; }

  public String getNativeColumnName()  { return _name; }
  public String getNativeColumnType()  { return _type; }
  public int getStatus()               { return _status; }
  public String getColumnDefaultText() { return _defaultText; }

  private String _name;
  private String _type;
  private int    _order;
  private int    _length;
  private int    _precision;
  private int    _scale;
  private int    _status;
  private String _defaultText;
}
