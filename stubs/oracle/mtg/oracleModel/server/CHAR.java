package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: the Oracle CHAR type.
 */
public class CHAR extends OracleDataType
{
  public CHAR()
  {
    super("CHAR", -1, -1);
  }
}
