package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: the Oracle BLOB type.
 */
public class BLOB extends OracleDataType
{
  public BLOB()
  {
    super("BLOB", -1, -1);
  }
}
