package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: the Oracle DATE type.
 */
public class DATE extends OracleDataType
{
  public DATE()
  {
    super("DATE", -1, -1);
  }
}
