package oracle.mtg.mysql.server;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationSourceModelMapException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.ServiceAccess;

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
   * Runs query on the repository and returns its rows, each a String[] of the column values. A
   * failed query is printed and gives no rows.
   */
  public Vector getSourceModelObjects(String query)
  {
    Vector          rows = new Vector();
    DatabaseAccess  db = _serviceAccess.getDatabaseAccess();
    Connection      conn = null;
    Statement       s = null;
    try
    {
      conn = db.getRepositoryConnection();
      s = conn.createStatement();
      ResultSet rs = s.executeQuery(query);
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

  private ServiceAccess _serviceAccess;
}
