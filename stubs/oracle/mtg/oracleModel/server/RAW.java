package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: the Oracle RAW type.
 */
public class RAW extends OracleDataType
{
  public RAW()
  {
    super("RAW", -1, -1);
  }
}
