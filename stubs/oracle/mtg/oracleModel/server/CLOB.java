package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: the Oracle CLOB type.
 */
public class CLOB extends OracleDataType
{
  public CLOB()
  {
    super("CLOB", -1, -1);
  }
}
