package oracle.mtg.oracleModel.server;

/**
 * Stand-in for the host workbench: a source index handed to insertIndex.
 */
public class IndexInfo
{
  public IndexInfo(int sourceTableId, int sourceIndexId, String sourceIndexName,
                   int sourceDatabaseId, int status, String tableName, String schemaName,
                   String tablespaceName)
  {
    _sourceTableId = sourceTableId;
    _sourceIndexId = sourceIndexId;
    _sourceIndexName = sourceIndexName;
    _sourceDatabaseId = sourceDatabaseId;
    _status = status;
    _tableName = tableName;
    _tablespaceName = tablespaceName;
  }

  public int getSourceTableId()         { return _sourceTableId; }
  public int getSourceIndexId()         { return _sourceIndexId; }
  public String getSourceIndexName()    { return _sourceIndexName; }
  public int getSourceDatabaseId()      { return _sourceDatabaseId; }
  public int getStatus()                { return _status; }
  public String getTableName()          { return _tableName; }
  public String getTablespaceName()     { return _tablespaceName; }

  private int    _sourceTableId;
  private int    _sourceIndexId;
  private String _sourceIndexName;
  private int    _sourceDatabaseId;
  private int    _status;
  private String _tableName;
  private String _tablespaceName;
}
