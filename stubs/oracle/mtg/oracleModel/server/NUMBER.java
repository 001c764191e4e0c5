package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: the Oracle NUMBER type.
 */
public class NUMBER extends OracleDataType
{
  public NUMBER()
  {
    super("NUMBER", -1, -1);
  }

  public NUMBER(int precision, int scale)
  {
    super("NUMBER", precision, scale);
  }
}
