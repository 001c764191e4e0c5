package oracle.mtg.plugin.server;

import oracle.mtg.oracleModel.server.OracleDataType;

/**
 * Stand-in for the host workbench: the Oracle types a native type maps to, the first preferred.
 */
public class DataTypeMapping
{
  public DataTypeMapping(String nativeType, OracleDataType[] oracleTypes)
  {
    _nativeType = nativeType;
    _oracleTypes = oracleTypes;
  }

  public String getNativeType()
  {
    return _nativeType;
  }

  public OracleDataType[] getOracleTypes()
  {
    return _oracleTypes;
  }

  private String           _nativeType;
  private OracleDataType[] _oracleTypes;
}
