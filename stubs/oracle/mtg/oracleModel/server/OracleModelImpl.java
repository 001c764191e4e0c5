package oracle.mtg.oracleModel.server;

import java.util.Hashtable;
import java.util.Vector;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.plugin.server.DataTypeMapping;

/**
 * Stand-in for the host workbench: the target (Oracle) model. It keeps one printed line per
 * object a plug-in inserts, so the host can show the model, and writes summaries to the log.
 * Columns take the first Oracle type that the plug-in's type mappings give their native type.
 */
public class OracleModelImpl
{
  public OracleModelImpl(DataTypeMapping[] mappings, LoggingImpl logging)
  {
    _mappings = mappings;
    _logging = logging;
  }

  public void insertTablespace(int sourceDatabaseId, String name, int status, String owner,
                               int projectId) throws MigrationSQLException
  {
    _databases.put(Integer.valueOf(sourceDatabaseId), String.valueOf(name));
    _add("TABLESPACE " + name);
  }

  public void insertUser(String name, int sourceObjectId, int sourceDatabaseId, int projectId)
    throws MigrationSQLException
  {
    _add("USER " + name + " IN " + getSrcDatabaseName(sourceDatabaseId));
  }

  public void createEmulationUserAndPackage(int projectId, int sourceDatabaseId)
    throws MigrationSQLException
  {
    _add("EMULATION USER AND PACKAGE");
  }

  public void insertTable(Vector columns, int sourceTableId, int sourceDatabaseId, String name,
                          String sourceName, String schemaName, String owner,
                          String tablespaceName, int projectId) throws MigrationSQLException
  {
    _tables.put(Integer.valueOf(sourceTableId), owner + "." + name);
    _add("TABLE " + owner + "." + name + " FROM " + sourceName + " IN " + tablespaceName);
    for (int i = 0; i < columns.size(); i++)
    {
      ColumnInfo column = (ColumnInfo) columns.elementAt(i);
      String status = column.getStatus() == 128 ? " IDENTITY"
        : column.getStatus() == 1 ? " NULL" : " NOT NULL";
      String text = column.getColumnDefaultText();
      _add("  COLUMN " + column.getNativeColumnName() + " " + _oracleType(column.getNativeColumnType())
           + status + (text == null || text.length() == 0 ? "" : " DEFAULT " + text));
    }
  }

  public void insertPrimaryKey(Vector columns, int sourceObjectId, int sourceDatabaseId,
                               int sourceTableId, int status, String name, String owner,
                               String schemaName, int projectId) throws MigrationSQLException
  {
    String list = "";
    for (int i = 0; i < columns.size(); i++)
      list += (i == 0 ? "" : ", ") + ((PrimaryKeyInfo) columns.elementAt(i)).getColumnName();
    _add("PRIMARY KEY " + owner + "." + name + " ON " + _tables.get(Integer.valueOf(sourceTableId))
         + " (" + list + ")");
  }

  public void insertIndex(IndexInfo index, Vector columns, String owner, String type,
                          String tablespaceName, int projectId) throws MigrationSQLException
  {
    String list = "";
    for (int i = 0; i < columns.size(); i++)
      list += (i == 0 ? "" : ", ") + ((KeyColumn) columns.elementAt(i)).getName();
    _add((type.length() == 0 ? "" : type + " ") + "INDEX " + owner + "."
         + index.getSourceIndexName() + " ON " + owner + "." + index.getTableName() + " (" + list
         + ") IN " + tablespaceName);
  }

  public void insertCheckConstraints(int projectId, String name, String text, int columnId,
                                     String owner, int sourceTableId, int sourceObjectId,
                                     int sourceDatabaseId) throws MigrationSQLException
  {
    _add("CHECK " + owner + "." + name + " ON " + _tables.get(Integer.valueOf(sourceTableId))
         + text);
  }

  public void insertUserPrivileges(Vector privileges, String grantee, TypeMappings mappings,
                                   int sourceDatabaseId) throws MigrationSQLException
  {
    for (int i = 0; i < privileges.size(); i++)
    {
      PrivInfo privilege = (PrivInfo) privileges.elementAt(i);
      _add("GRANT " + privilege.getPrivilege() + " ON "
           + _tables.get(Integer.valueOf(privilege.getSourceObjectId())) + " TO " + grantee);
    }
  }

  /**
   * The name of the tablespace inserted for a source database.
   */
  public String getSrcDatabaseName(int sourceDatabaseId)
  {
    return (String) _databases.get(Integer.valueOf(sourceDatabaseId));
  }

  /**
   * The target here is an Oracle database, never Oracle Lite.
   */
  public boolean isDestinationOLite()
  {
    return false;
  }

  public void logSummary(String mappedText, int mapped, String notMappedText, int notMapped,
                         String objectText)
  {
    _logging.writeInfoLog(objectText + ": " + mappedText + " " + mapped + ", " + notMappedText
                          + " " + notMapped, 0, 1, 0, LoggingImpl.SCHEMA_OBJ_NONE, 0);
  }

  /**
   * The printed model, one line per object or column, in the order inserted.
   */
  public Vector getModel()
  {
    return _model;
  }

  private String _oracleType(String nativeType)
  {
    for (int i = 0; i < _mappings.length; i++)
      if (_mappings[i].getNativeType().equalsIgnoreCase(nativeType))
        return _mappings[i].getOracleTypes()[0].toString();
    return "UNMAPPED(" + nativeType + ")";
  }

  private void _add(String line)
  {
    System.out.println(line);
    _model.addElement(line);
  }

  private DataTypeMapping[] _mappings;
  private LoggingImpl       _logging;
  private Hashtable         _databases = new Hashtable();
  private Hashtable         _tables = new Hashtable();
  private Vector            _model = new Vector();
}
