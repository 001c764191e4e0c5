/*
 * Creates two databases on a live MySQL server, captures them through MySQLService into a new
 * repository and checks the captured rows, the log lines and the target model mapped from them.
 * HOST, PORT, PASSWORD, DATABASES, sourceDatabases() and access() are public so that
 * MySQLScriptTest can import them statically and capture the same data.
 */
package oracle.mtg.mysql.server;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationUI.Workbench;
import oracle.mtg.mysql.MySQL;
import oracle.mtg.mysql.MySQLTest;

/**
 * Capture from the MySQL 3.23 source stand-in (stubs/services.sh starts it and sets the settings).
 */
public class MySQLServiceCaptureTest
{
  /**
   * Each setting comes from the environment with a default; a MYSQL_PORT that is not a number
   * makes class initialization fail with NumberFormatException.
   */
  public static final String HOST = System.getenv().getOrDefault("MYSQL_HOST", "127.0.0.1");
  public static final int PORT = Integer.parseInt(System.getenv().getOrDefault("MYSQL_PORT", "3307"));
  public static final String PASSWORD = System.getenv().getOrDefault("MYSQL_PASSWORD", "secret");
  /**
   * The tests expect the tables to be captured in this order, so orders gets a lower TBLID than
   * staff.
   */
  public static final Vector DATABASES = new Vector(Arrays.asList("capture_shop", "capture_hr"));

  /** Two databases on the source stand-in: capture_shop with orders, capture_hr with staff. */
  @BeforeClass
  public static void sourceDatabases() throws Exception
  {
    Connection source = DriverManager.getConnection("jdbc:mysql://" + HOST + ":" + PORT + "/",
                                                    "root", PASSWORD);
    Statement s = source.createStatement();
    // Dropping first lets each run start from the same rows; the single GRANT gives exactly one
    // table privilege row, the one expected in columnsIndexesAndGrantsAreReadAsTheMapperReadsThem.
    for (String sql : new String[] {
      "DROP DATABASE IF EXISTS capture_shop", "DROP DATABASE IF EXISTS capture_hr",
      "CREATE DATABASE capture_shop", "CREATE DATABASE capture_hr",
      "CREATE TABLE capture_shop.orders (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,"
      + " size ENUM('S','M') DEFAULT 'S', price DECIMAL(8,2) NOT NULL, note VARCHAR(20),"
      + " tags SET('a','b'), UNIQUE KEY u_note (note), KEY i_price_note (price, note))",
      "CREATE TABLE capture_hr.staff (name VARCHAR(30), hired DATE, seen DATETIME)",
      "INSERT INTO capture_shop.orders (size, price, note) VALUES ('M', 2.5, 'x'), ('S', 1, NULL)",
      "INSERT INTO capture_hr.staff VALUES ('Ann \"A\"', '1999-12-31', '2000-01-02 03:04:05')",
      "CREATE USER IF NOT EXISTS 'bob'@'%'",
      "GRANT SELECT, INSERT ON capture_shop.orders TO 'bob'@'%'"})
      s.execute(sql);
    source.close();
  }

  /** Host services on a new repository, with the plug-in's tables created. */
  public static ServiceAccess access() throws Exception
  {
    // A new repository per call keeps the captures of different tests apart.
    DatabaseAccess db = MySQLTest.repository();
    Workbench.install(db, new MySQL());
    return new ServiceAccess(db, new MySQL().getDataTypeMappings());
  }

  /**
   * Joins each row's columns with | and ends the row with a newline; a null column shows as null,
   * so a row {"id", null} becomes "id|null". Every row must be a String[] or the cast fails.
   */
  static String rows(MySQLService service, String query)
  {
    String text = "";
    Vector rows = service.getSourceModelObjects(query);
    for (int i = 0; i < rows.size(); i++)
      text += String.join("|", (String[]) rows.elementAt(i)) + "\n";
    return text;
  }

  @Test
  public void captureFillsTheSourceModel() throws Exception
  {
    ServiceAccess access = access();
    MySQLService service = new MySQLService(access);
    // containsAll is used because the server also lists its other databases.
    assertTrue(service.getDatabases(HOST, PORT, PASSWORD).containsAll(DATABASES));
    service.capture(HOST, PORT, PASSWORD, DATABASES);
    assertEquals("jdbc:mysql://" + HOST + ":" + PORT + "/", service.getSourceJDBCDataSource());
    assertEquals("capture_shop|orders\ncapture_hr|staff\n", rows(service,
      "SELECT d.DBNAME, t.TBLNAME FROM MYSQL_DATABASE d, MYSQL_TABLE t WHERE d.DBID = t.DBID ORDER BY t.TBLID"));
    assertTrue(access.getLoggingService().getLines().containsAll(Arrays.asList(
      "INFO: Capturing Source Model jdbc:mysql://" + HOST + ":" + PORT + "/",
      "INFO: Loading Table: orders", "INFO: Finished Loading Privileges")));
    service.mapSourceModel(1);
    // ENUM becomes VARCHAR2(100) and keeps its default, SET becomes a check constraint listing its
    // members, and the key on id becomes PK_orders.
    assertTrue(access.getOracleModelService().getModel().containsAll(Arrays.asList(
      "  COLUMN size VARCHAR2(100) NULL DEFAULT 'S'", "PRIMARY KEY root.PK_orders ON root.orders (id)",
      "INDEX root.i_price_note ON root.orders (price, note) IN capture_shop",
      "CHECK root.CK_tags ON root.orders ( tags in  ( 'a','b' )  )",
      "GRANT Insert ON root.orders TO bob")));
  }

  @Test
  public void columnsIndexesAndGrantsAreReadAsTheMapperReadsThem() throws Exception
  {
    MySQLService service = new MySQLService(access());
    service.capture(HOST, PORT, PASSWORD, DATABASES);
    // id carries PRI and AUTOINCR 1, price gets MUL as the first column of the non-unique index
    // and note gets UNI; int has PRECISION 11 while DECIMAL(8,2) gives 8 and 2, and NOT NULL
    // columns, including the primary key, have ALLOWNULLVALUES 0.
    assertEquals("id|int|0|PRI|null|1|1|11|null\n"
                 + "size|enum|1|null|S|0|2|null|null\n"
                 + "price|decimal|0|MUL|null|0|3|8|2\n"
                 + "note|varchar|1|UNI|null|0|4|20|null\n"
                 + "tags|set|1|null|null|0|5|null|null\n", rows(service,
      "SELECT COLNAME, COLTYPEDESC, ALLOWNULLVALUES, COLKEYTYPE, DEFAULTVALUE, AUTOINCR, COLORDER,"
      + " PRECISION, SCALE FROM MYSQL_COLUMN c, MYSQL_TABLE t WHERE c.TBLID = t.TBLID"
      + " AND t.TBLNAME = 'orders' ORDER BY COLORDER"));
    assertEquals("enum|'S','M'|enum('S','M')|size\nset|'a','b'|set('a','b')|tags\n", rows(service,
      "SELECT CONSTRTYPE, CONSTRMEMBERS, CONSTRTEXT, COLNAME FROM MYSQL_DATATYPE_CONSTRAINT d,"
      + " MYSQL_COLUMN c WHERE d.COLID = c.COLID ORDER BY CONSTRID"));
    // Index column rows keep their position, so i_price_note gives price at 1 and note at 2.
    assertEquals("PRIMARY|1|id|1\nu_note|1|note|1\ni_price_note|0|price|1\ni_price_note|0|note|2\n",
      rows(service, "SELECT i.INDNAME, i.ISUNIQUE, c.COLNAME, c.COLORDER FROM MYSQL_INDEX i,"
                    + " MYSQL_INDEX_COLUMN c WHERE i.INDID = c.INDID ORDER BY i.INDID, c.COLORDER"));
    // Only the INSERT and SELECT flags are 1, matching the GRANT made in sourceDatabases().
    assertEquals("bob|%|capture_shop|orders|0|0|0|0|1|0|1|0|0\n", rows(service,
      "SELECT USERNAME, HOSTNAME, DBNAME, TABLENAME, ALTER_PRIV, DELETE_PRIV, EXECUTE_PRIV,"
      + " INDEX_PRIV, INSERT_PRIV, REFERENCES_PRIV, SELECT_PRIV, UPDATE_PRIV, GRANTOPT_PRIV"
      + " FROM MYSQL_TABLE_PRIVILEGES"));
  }

  @Test
  public void serverOfAnotherVersionIsRefused() throws Exception
  {
    int port = Integer.parseInt(System.getenv().getOrDefault("MYSQL_REAL_PORT", "3308"));
    MySQLService service = new MySQLService(access());
    // A first capture from the expected server fills the repository, so the last assertion can
    // show that the refused capture left those rows in place.
    service.capture(HOST, PORT, PASSWORD, DATABASES);
    try
    {
      service.capture(HOST, port, PASSWORD, DATABASES);
      fail("a MariaDB of its own version was captured");
    }
    catch (MigrationSQLException e)
    {
      assertEquals("Only MySQL 3.22.X/3.23.X databases can be captured.", e.getMessage());
    }
    assertFalse(rows(service, "SELECT TBLNAME FROM MYSQL_TABLE").isEmpty());
  }
}
