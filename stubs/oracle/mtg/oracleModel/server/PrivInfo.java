package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: one privilege on a source object, handed to
 * insertUserPrivileges.
 */
public class PrivInfo
{
  public PrivInfo(String type, String privilege, int sourceObjectId, String sourceColumnId,
                  int sourceDatabaseId, String owner)
  {
    _privilege = privilege;
    _sourceObjectId = sourceObjectId;
  }

  public String getPrivilege()    { return _privilege; }
  public int getSourceObjectId()  { return _sourceObjectId; }

  private String _privilege;
  private int    _sourceObjectId;
}
