package oracle.mtg.mysql.server;

/**
 * Ids of one source model object: the object, its database and, where it belongs to one, its
 * table.
 */
public final class ObjectInfo
{
  public ObjectInfo(int sourceObjectId, int sourceDatabaseId)
  {
    this(sourceObjectId, sourceDatabaseId, 0);
  }

  public ObjectInfo(int sourceObjectId, int sourceDatabaseId, int sourceTableId)
  {
    _sourceObjectId = sourceObjectId;
    _sourceDatabaseId = sourceDatabaseId;
    _sourceTableId = sourceTableId;
  }

  public int getSourceObjectId()
  {
    return _sourceObjectId;
  }

  public int getSourceDatabaseId()
  {
    return _sourceDatabaseId;
  }

  public int getSourceTableId()
  {
    return _sourceTableId;
  }

  private int _sourceObjectId;
  private int _sourceDatabaseId;
  private int _sourceTableId;
}
