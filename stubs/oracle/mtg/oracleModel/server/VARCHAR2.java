package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: the Oracle VARCHAR2 type.
 */
public class VARCHAR2 extends OracleDataType
{
  public VARCHAR2()
  {
    super("VARCHAR2", -1, -1);
  }

  public VARCHAR2(int size)
  {
    super("VARCHAR2", size, -1);
  }
}
