package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: the Oracle TIMESTAMP type.
 */
public class TIMESTAMP extends OracleDataType
{
  public TIMESTAMP()
  {
    super("TIMESTAMP", -1, -1);
  }
}
