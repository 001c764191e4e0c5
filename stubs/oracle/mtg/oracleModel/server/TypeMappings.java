package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: the object type codes a privilege mapping uses.
 */
public class TypeMappings
{
  public TypeMappings(String viewType, String tableType, String procedureType)
  {
  }
}
