package oracle.mtg.migrationServer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.mtg.migration.MigrationSQLException;

/**
 * Stand-in for the host workbench: hands out connections to the repository database at a JDBC URL
 * (H2 in Oracle mode here, where the host has an Oracle database).
 */
public class DatabaseAccess
{
  public DatabaseAccess(String url)
  {
    _url = url;
  }

  /**
   * Opens a connection; the caller hands it back with releaseRepositoryConnection.
   */
  public Connection getRepositoryConnection() throws MigrationSQLException
  {
    try
    {
      return DriverManager.getConnection(_url);
    }
    catch (SQLException e)
    {
      throw new MigrationSQLException(e.getMessage());
    }
  }

  /**
   * Closes a connection that getRepositoryConnection opened; null is ignored.
   */
  public void releaseRepositoryConnection(Connection conn)
  {
    try
    {
      if (conn != null)
        conn.close();
    }
    catch (SQLException e)
    {
      System.out.println("EXCEPTION : DatabaseAccess.releaseRepositoryConnection(): " + e.getMessage());
    }
  }

  private String _url;
}
