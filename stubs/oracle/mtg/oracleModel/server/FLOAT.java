package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: the Oracle FLOAT type.
 */
public class FLOAT extends OracleDataType
{
  public FLOAT()
  {
    super("FLOAT", -1, -1);
  }

  public FLOAT(int binaryPrecision)
  {
    super("FLOAT", binaryPrecision, -1);
  }
}
