package oracle.mtg.mysql.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationSourceModelMapException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.mysql.MySQL;

/**
 * Server side of the plug-in. It works on the MYSQL_* source model tables of the repository that
 * the host's ServiceAccess reaches.
 */
public class MySQLService implements ResConsts
{
  /**
   * The MySQL user the plug-in captures as; every MySQL server has it. Mapped objects are owned by
   * it.
   */
  public static final String ROOT_USER = "root";

  public MySQLService(ServiceAccess serviceAccess)
  {
    _serviceAccess = serviceAccess;
  }

  /**
   * Returns the data source (jdbc:mysql://host:port/) the last capture read, or an empty string
   * when nothing has been captured.
   */
  public String getSourceJDBCDataSource()
  {
    Vector rows = getSourceModelObjects("SELECT DBPATHNAME FROM MYSQL_DB_INFO");
    return rows.isEmpty() ? "" : ((String[]) rows.elementAt(0))[0];
  }

  /**
   * Runs query with the values given for its parameters on the repository and returns its rows,
   * each a String[] of the column values. A failed query is printed and gives no rows.
   */
  public Vector getSourceModelObjects(String query, Object... values)
  {
    Vector          rows = new Vector();
    DatabaseAccess  db = _serviceAccess.getDatabaseAccess();
    Connection      conn = null;
    PreparedStatement s = null;
    try
    {
      conn = db.getRepositoryConnection();
      s = conn.prepareStatement(query);
      for (int i = 0; i < values.length; i++)
        s.setObject(i + 1, values[i]);
      ResultSet rs = s.executeQuery();
      int columns = rs.getMetaData().getColumnCount();
      while (rs.next())
      {
        String[] row = new String[columns];
        for (int i = 0; i < columns; i++)
          row[i] = rs.getString(i + 1);
        rows.addElement(row);
      }
      rs.close();
      s.close();
    }
    catch (SQLException e)
    {
      System.out.println("EXCEPTION : MySQLService.getSourceModelObjects(): " + e.getMessage());
    }
    catch (MigrationSQLException e)
    {
      System.out.println("EXCEPTION : MySQLService.getSourceModelObjects(): " + e.getMessage());
    }
    db.releaseRepositoryConnection(conn);
    return rows;
  }

  /**
   * Connects as root to the MySQL server at host:port and returns the names of its databases. A
   * server that is not MySQL 3.22 or 3.23 is refused.
   */
  public Vector getDatabases(String host, int port, String password) throws MigrationSQLException
  {
    Connection source = _connect(host, port, password);
    try
    {
      return _list(source, "SHOW DATABASES");
    }
    catch (SQLException e)
    {
      throw new MigrationSQLException(e.getMessage());
    }
    finally
    {
      _close(source);
    }
  }

  /**
   * Captures the named databases of the MySQL server at host:port into the source model tables,
   * after emptying them, and records the server's data source. A server that is not MySQL 3.22 or
   * 3.23 is refused before anything changes. Each object gets an id of its own in the capture.
   */
  public void capture(String host, int port, String password, Vector databases)
    throws MigrationSQLException
  {
    _writeInfoLog(sResBundle.getString(BEGIN_CAPTURE) + _url(host, port));
    Connection      source = _connect(host, port, password);
    DatabaseAccess  db = _serviceAccess.getDatabaseAccess();
    Connection      conn = null;
    try
    {
      conn = db.getRepositoryConnection();
      Statement s = conn.createStatement();
      String[] tables = new MySQL().getSourceModelTableList();
      for (int i = 0; i < tables.length; i++)
        s.executeUpdate("DELETE FROM " + tables[i]);
      s.close();
      _id = 0;
      _insert(conn, "MYSQL_DB_INFO", new Object[] {0, null, _url(host, port)});
      _writeInfoLog(sResBundle.getString(LOADING_SOURCE_MODEL_TABLES));
      for (int i = 0; i < databases.size(); i++)
      {
        String database = (String) databases.elementAt(i);
        int dbId = ++_id;
        _insert(conn, "MYSQL_DATABASE", new Object[] {dbId, database, null});
        Vector names = _list(source, "SHOW TABLES FROM `" + database + "`");
        for (int j = 0; j < names.size(); j++)
        {
          String table = (String) names.elementAt(j);
          _writeInfoLog(sResBundle.getString(LOADING_TABLE) + table);
          int tblId = ++_id;
          _insert(conn, "MYSQL_TABLE", new Object[] {tblId, dbId, table});
          _captureColumns(source, conn, database, table, dbId, tblId);
          _captureIndexes(source, conn, database, table, dbId, tblId);
        }
      }
      _writeInfoLog(sResBundle.getString(LOADING_PRIVILEGES));
      _capturePrivileges(source, conn, databases);
      _writeInfoLog(sResBundle.getString(FINISHED_LOADING_PRIVILEGES));
      _writeInfoLog(sResBundle.getString(FINISHED_LOADING_SOURCE_MODEL_TABLES));
    }
    catch (SQLException e)
    {
      throw new MigrationSQLException(e.getMessage());
    }
    finally
    {
      _close(source);
      db.releaseRepositoryConnection(conn);
    }
  }

  /**
   * Creates the target model of project projectId from the captured source model. A cancel
   * through CancelOperation stops it with MigrationStopException.
   */
  public void mapSourceModel(int projectId)
    throws MigrationBadIdException,
           MigrationStopException,
           MigrationSourceModelMapException
  {
    new MySQLSourceModelMap(_serviceAccess).mapSourceModel(projectId);
  }

  /**
   * One MYSQL_COLUMN row per column of the table: the type name alone, its length and decimals,
   * 1/0 flags for nullable and auto-increment; and one MYSQL_DATATYPE_CONSTRAINT row per enum or
   * set column with its members, e.g. 'S','M'.
   */
  private void _captureColumns(Connection source, Connection conn, String database, String table,
                               int dbId, int tblId) throws SQLException
  {
    Statement s = source.createStatement();
    ResultSet rs = s.executeQuery("SHOW COLUMNS FROM `" + table + "` FROM `" + database + "`");
    for (int order = 1; rs.next(); order++)
    {
      int colId = ++_id;
      // e.g. int(11) unsigned, decimal(8,2), enum('S','M'), text
      String type = rs.getString(2);
      int open = type.indexOf('(');
      String typeName = (open < 0 ? type.split(" ")[0] : type.substring(0, open)).toLowerCase();
      String args = open < 0 ? null : type.substring(open + 1, type.lastIndexOf(')'));
      Integer precision = null;
      Integer scale = null;
      if (typeName.equals("enum") || typeName.equals("set"))
        _insert(conn, "MYSQL_DATATYPE_CONSTRAINT",
                new Object[] {++_id, typeName, args, colId, tblId, dbId, type});
      else if (args != null)
      {
        int comma = args.indexOf(',');
        precision = Integer.valueOf(comma < 0 ? args : args.substring(0, comma));
        if (comma >= 0)
          scale = Integer.valueOf(args.substring(comma + 1));
      }
      _insert(conn, "MYSQL_COLUMN",
              new Object[] {colId, tblId, dbId, rs.getString(1), null, typeName,
                            "YES".equals(rs.getString(3)) ? 1 : 0, rs.getString(4), rs.getString(5),
                            rs.getString(6).indexOf("auto_increment") >= 0 ? 1 : 0, order,
                            precision, scale});
    }
    rs.close();
    s.close();
  }

  /**
   * One MYSQL_INDEX row per index of the table (PRIMARY for the primary key) and one
   * MYSQL_INDEX_COLUMN row per column in it, with 1 for a unique index.
   */
  private void _captureIndexes(Connection source, Connection conn, String database, String table,
                               int dbId, int tblId) throws SQLException
  {
    Statement s = source.createStatement();
    ResultSet rs = s.executeQuery("SHOW INDEX FROM `" + table + "` FROM `" + database + "`");
    String index = null;
    int indId = 0;
    while (rs.next())
    {
      int unique = rs.getInt(2) == 0 ? 1 : 0;
      // The rows of one index follow each other, in column order.
      if (!rs.getString(3).equals(index))
      {
        index = rs.getString(3);
        indId = ++_id;
        _insert(conn, "MYSQL_INDEX",
                new Object[] {indId, index, tblId, dbId, table, database, unique});
      }
      _insert(conn, "MYSQL_INDEX_COLUMN",
              new Object[] {indId, tblId, dbId, rs.getInt(4), index, rs.getString(5), unique});
    }
    rs.close();
    s.close();
  }

  /**
   * One MYSQL_TABLE_PRIVILEGES row per grant in mysql.tables_priv on a table of the databases,
   * with 1 for each privilege the grant holds and 0 for the others.
   */
  private void _capturePrivileges(Connection source, Connection conn, Vector databases)
    throws SQLException
  {
    final String[] privileges = {"alter", "delete", "execute", "index", "insert", "references",
                                 "select", "update", "grant"};
    PreparedStatement ps = source.prepareStatement(
      "SELECT User, Host, Db, Table_name, Grantor, Table_priv FROM mysql.tables_priv WHERE Db = ?");
    for (int i = 0; i < databases.size(); i++)
    {
      ps.setString(1, (String) databases.elementAt(i));
      ResultSet rs = ps.executeQuery();
      while (rs.next())
      {
        // e.g. ",select,insert,"
        String held = "," + rs.getString(6).toLowerCase() + ",";
        Object[] row = new Object[5 + privileges.length];
        for (int j = 0; j < 5; j++)
          row[j] = rs.getString(j + 1);
        for (int j = 0; j < privileges.length; j++)
          row[5 + j] = held.indexOf("," + privileges[j] + ",") >= 0 ? 1 : 0;
        _insert(conn, "MYSQL_TABLE_PRIVILEGES", row);
      }
      rs.close();
    }
    ps.close();
  }

  /**
   * Connects as root and refuses a server whose version is not 3.22.x or 3.23.x.
   */
  private Connection _connect(String host, int port, String password) throws MigrationSQLException
  {
    try
    {
      Connection source = DriverManager.getConnection(_url(host, port), ROOT_USER, password);
      Vector version = _list(source, "SELECT VERSION()");
      String text = (String) version.elementAt(0);
      if (text.startsWith("3.22.") || text.startsWith("3.23."))
        return source;
      _close(source);
      throw new MigrationSQLException(sResBundle.getString(NOT_MYSQL_VERSION_3_22));
    }
    catch (SQLException e)
    {
      throw new MigrationSQLException(e.getMessage());
    }
  }

  /**
   * The first column of every row that query gives.
   */
  private Vector _list(Connection source, String query) throws SQLException
  {
    Vector values = new Vector();
    Statement s = source.createStatement();
    ResultSet rs = s.executeQuery(query);
    while (rs.next())
      values.addElement(rs.getString(1));
    rs.close();
    s.close();
    return values;
  }

  /**
   * Inserts a row with a value, or null, for every column of table.
   */
  static void _insert(Connection conn, String table, Object... values) throws SQLException
  {
    String marks = "?";
    for (int i = 1; i < values.length; i++)
      marks += ", ?";
    PreparedStatement ps = conn.prepareStatement("INSERT INTO " + table + " VALUES (" + marks + ")");
    for (int i = 0; i < values.length; i++)
      ps.setObject(i + 1, values[i]);
    ps.executeUpdate();
    ps.close();
  }

  private void _close(Connection source)
  {
    try
    {
      source.close();
    }
    catch (SQLException e)
    {
      // Do nothing
    }
  }

  private static String _url(String host, int port)
  {
    return "jdbc:mysql://" + host + ":" + port + "/";
  }

  private void _writeInfoLog(String message)
  {
    _serviceAccess.getLoggingService().writeInfoLog(message, 0, 1, 0, Logging.SCHEMA_OBJ_NONE, 0);
  }

  private static ResourceBundle sResBundle =
    ResourceBundle.getBundle("oracle.mtg.mysql.server.MySQLServerRes");

  private ServiceAccess _serviceAccess;
  /**
   * The last id given in the current capture.
   */
  private int           _id;
}
