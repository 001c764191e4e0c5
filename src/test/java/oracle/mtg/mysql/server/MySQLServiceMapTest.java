/*
 * Fills a new repository with source model rows by hand, runs MySQLService.mapSourceModel and
 * checks the target model lines and log lines it produces. Repository access goes through a
 * counting wrapper: each connection handed out is counted until it is released, and each statement
 * created on it through createStatement is kept until it is closed, so map() can prove that a run
 * left nothing open. Tests may add rows with insert() before calling map(), and one test swaps in
 * a model service whose first grant fails.
 */
package oracle.mtg.mysql.server;

import static org.junit.Assert.*;
import static oracle.mtg.mysql.server.MySQLService._insert;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationUI.Workbench;
import oracle.mtg.mysql.MySQL;
import oracle.mtg.mysql.MySQLTest;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.oracleModel.server.TypeMappings;
import oracle.mtg.plugin.server.DataTypeMapping;

/**
 * Creating the target model from source model rows put into the repository by hand.
 */
public class MySQLServiceMapTest
{
  ServiceAccess _access;
  /**
   * Connections handed out minus connections released; map() expects it back at 0, and install
   * also runs through the same wrapper, so its connections must balance too.
   */
  int           _open;
  /**
   * When true, each connection request sets the global cancel flag before the connection is
   * returned, so the flag is already set once the service holds its first connection.
   */
  boolean       _cancelOnConnect;
  /**
   * Holds the unwrapped statement objects, not their proxies, because the proxy adds the raw
   * result before wrapping it and removes its own target on close.
   */
  Set           _statements = new HashSet();

  @Before
  public void sourceModel() throws Exception
  {
    final DatabaseAccess db = MySQLTest.repository();
    // counts the connections handed out and not yet released, and keeps their statements until
    // they are closed
    DatabaseAccess counting = new DatabaseAccess(null)
    {
      public Connection getRepositoryConnection() throws MigrationSQLException
      {
        _open++;
        // CancelOperation holds the flag outside this object;
        // cancelStopsTheRunAndReleasesTheRepository clears it in finally so that later tests are
        // not stopped.
        if (_cancelOnConnect)
          CancelOperation.set(true);
        return (Connection) keepStatements(db.getRepositoryConnection(), Connection.class);
      }

      public void releaseRepositoryConnection(Connection conn)
      {
        // A null release does not lower the count, so handing back a connection that was never
        // obtained cannot make up for an unreleased one.
        if (conn != null)
          _open--;
        db.releaseRepositoryConnection(conn);
      }
    };
    Workbench.install(counting, new MySQL());
    _access = new ServiceAccess(counting, new MySQL().getDataTypeMappings());
    // These rows are written through the unwrapped db, so their connection and statements are
    // neither counted nor kept.
    Connection c = db.getRepositoryConnection();
    insertSourceModel(c);
    db.releaseRepositoryConnection(c);
  }

  /** target behind a proxy that keeps each statement created through it until it is closed */
  Object keepStatements(final Object target, Class type)
  {
    // Every call on the proxy is forwarded to target; a createStatement result is recorded and
    // then wrapped in turn as a Statement so that its close is seen, while a close call removes
    // target from the set.
    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {type}, (p, m, args) ->
    {
      if (m.getName().equals("close"))
        _statements.remove(target);
      try
      {
        Object result = m.invoke(target, args);
        if (!m.getName().equals("createStatement"))
          return result;
        _statements.add(result);
        return keepStatements(result, Statement.class);
      }
      catch (InvocationTargetException e)
      {
        // Rethrowing the cause lets callers see the original exception, such as an SQLException,
        // instead of InvocationTargetException.
        throw e.getCause();
      }
    });
  }

  /** Two databases: shop with the table orders, and hr with staff. */
  public static void insertSourceModel(Connection c) throws Exception
  {
    _insert(c, "MYSQL_DB_INFO", 0, null, "jdbc:mysql://source:3306/");
    _insert(c, "MYSQL_DATABASE", 1, "shop", null);
    _insert(c, "MYSQL_DATABASE", 2, "hr", null);
    _insert(c, "MYSQL_TABLE", 10, 1, "orders");
    _insert(c, "MYSQL_TABLE", 20, 2, "staff");
    // COLID, TBLID, DBID, COLNAME, COLTYPE, COLTYPEDESC, ALLOWNULLVALUES, COLKEYTYPE,
    // DEFAULTVALUE, AUTOINCR, COLORDER, PRECISION, SCALE
    _insert(c, "MYSQL_COLUMN", 100, 10, 1, "id", null, "int", 1, "PRI", null, 1, 1, 11, null);
    // The defaults cover the quoting cases checked in columnStatusAndDefaultText: "S" and "x"
    // become 'S' and 'x', "'abc" with only a leading quote becomes 'abc', "'n'" stays 'n', and the
    // decimal default "5" stays unquoted.
    _insert(c, "MYSQL_COLUMN", 101, 10, 1, "status", null, "enum", 1, "", "S", 0, 2, null, null);
    _insert(c, "MYSQL_COLUMN", 102, 10, 1, "note", null, "varchar", 1, "UNI", "'abc", 0, 3, 20, null);
    _insert(c, "MYSQL_COLUMN", 103, 10, 1, "qty", null, "decimal", 0, "MUL", "5", 0, 4, 8, 2);
    _insert(c, "MYSQL_COLUMN", 104, 10, 1, "title", null, "tinytext", 0, "", "x", 0, 5, null, null);
    _insert(c, "MYSQL_COLUMN", 105, 10, 1, "code", null, "char", 0, "", null, 0, 6, 3, null);
    _insert(c, "MYSQL_COLUMN", 110, 20, 2, "name", null, "varchar", 1, "", "'n'", 0, 1, 30, null);
    // INDID, INDNAME, TBLID, DBID, TBLNAME, DBNAME, ISUNIQUE and INDID, TBLID, DBID, COLORDER,
    // INDNAME, COLNAME, ISUNIQUE
    _insert(c, "MYSQL_INDEX", 200, "PRIMARY", 10, 1, "orders", "shop", 1);
    _insert(c, "MYSQL_INDEX_COLUMN", 200, 10, 1, 1, "PRIMARY", "id", 1);
    _insert(c, "MYSQL_INDEX", 201, "id_again", 10, 1, "orders", "shop", 0);
    // The column name ID differs only in case from the primary key column id, and mapping still
    // refuses this index as a repeat of an existing column list.
    _insert(c, "MYSQL_INDEX_COLUMN", 201, 10, 1, 1, "id_again", "ID", 0);
    _insert(c, "MYSQL_INDEX", 202, "u_note", 10, 1, "orders", "shop", 1);
    _insert(c, "MYSQL_INDEX_COLUMN", 202, 10, 1, 1, "u_note", "note", 1);
    _insert(c, "MYSQL_INDEX", 203, "i_qty", 10, 1, "orders", "shop", 0);
    _insert(c, "MYSQL_INDEX_COLUMN", 203, 10, 1, 1, "i_qty", "qty", 0);
    _insert(c, "MYSQL_INDEX_COLUMN", 203, 10, 1, 2, "i_qty", "id", 0);
    _insert(c, "MYSQL_DATATYPE_CONSTRAINT", 300, "enum", "'S','M'", 101, 10, 1, "enum('S','M')");
    // USERNAME, HOSTNAME, DBNAME, TABLENAME, GRANTOR, then the flags ALTER, DELETE, EXECUTE, INDEX,
    // INSERT, REFERENCES, SELECT, UPDATE, GRANTOPT
    _insert(c, "MYSQL_TABLE_PRIVILEGES", "bob", "%", "shop", "orders", "root",
           1, 0, 1, 0, 1, null, 1, 0, 1);
    _insert(c, "MYSQL_TABLE_PRIVILEGES", "eve", "%", "hr", "staff", "root",
           0, 1, 0, 1, 0, 1, 0, 1, 0);
  }

  Vector map() throws Exception
  {
    new MySQLService(_access).mapSourceModel(1);
    // These checks run only after a normal run; the cancel test checks _open itself, because map()
    // never reaches these lines when the run throws.
    assertEquals(0, _open);
    assertEquals(java.util.Collections.EMPTY_SET, _statements);
    return _access.getOracleModelService().getModel();
  }

  @Test
  public void sourceModelBecomesTheTargetModel() throws Exception
  {
    Vector model = map();
    assertTrue(model.containsAll(java.util.Arrays.asList(
      "TABLESPACE shop", "TABLESPACE hr", "USER bob IN shop", "USER root IN shop", "USER eve IN hr",
      "USER root IN hr", "EMULATION USER AND PACKAGE",
      "TABLE root.orders FROM shop.orders IN shop", "  COLUMN id NUMBER(10,0) IDENTITY",
      "TABLE root.staff FROM hr.staff IN hr", "  COLUMN name VARCHAR2 NULL DEFAULT 'n'",
      "CHECK root.CK_status ON root.orders ( status in  ( 'S','M' )  )",
      "PRIMARY KEY root.PK_orders ON root.orders (id)",
      "GRANT Select ON root.orders TO bob", "GRANT Update ON root.staff TO eve")));
    // This is the exact line count of the target model for these rows, so any added source row or
    // mapping rule changes it.
    assertEquals(28, model.size());
  }

  @Test
  public void columnStatusAndDefaultText() throws Exception
  {
    Vector model = map();
    assertTrue(model.containsAll(java.util.Arrays.asList(
      "  COLUMN status VARCHAR2(100) NULL DEFAULT 'S'",
      "  COLUMN note VARCHAR2 NULL DEFAULT 'abc'",
      "  COLUMN qty NUMBER NOT NULL DEFAULT 5",
      "  COLUMN title VARCHAR2 NOT NULL DEFAULT 'x'",
      "  COLUMN code CHAR NOT NULL")));
  }

  void insert(String table, Object... values) throws Exception
  {
    Connection c = _access.getDatabaseAccess().getRepositoryConnection();
    _insert(c, table, values);
    _access.getDatabaseAccess().releaseRepositoryConnection(c);
  }

  @Test
  public void indexOnPrimaryKeyColumnsIsNotMapped() throws Exception
  {
    // the columns of i_qty again, their rows stored out of position order
    insert("MYSQL_INDEX", 204, "i_qty_again", 10, 1, "orders", "shop", 0);
    insert("MYSQL_INDEX_COLUMN", 204, 10, 1, 2, "i_qty_again", "id", 0);
    insert("MYSQL_INDEX_COLUMN", 204, 10, 1, 1, "i_qty_again", "qty", 0);
    Vector model = map();
    assertTrue(model.contains("UNIQUE INDEX root.u_note ON root.orders (note) IN shop"));
    // i_qty keeps its column order qty, id from COLORDER.
    assertTrue(model.contains("INDEX root.i_qty ON root.orders (qty, id) IN shop"));
    assertFalse(model.toString().contains("id_again ON"));
    // i_qty_again lists qty then id by COLORDER even though its rows were inserted id first, so it
    // repeats i_qty and is refused.
    assertFalse(model.toString().contains("i_qty_again ON"));
    Vector log = _access.getLoggingService().getLines();
    assertTrue(log.contains("ERROR: Failed to map index : shop.root.id_again; Column list specified"
                            + " is already used in an existing index. This index will not be created."));
    // Counted here: u_note and i_qty as mapped, id_again and i_qty_again as not mapped; the
    // PRIMARY row is not counted.
    assertTrue(log.contains("INFO: Indexes: Indexes mapped: 2, Indexes not mapped: 2"));
  }

  @Test
  public void privilegeFlagsBecomeGrants() throws Exception
  {
    String model = map().toString();
    for (String p : new String[] {"Alter", "Execute", "Insert", "Select"})
      assertTrue(p, model.contains("GRANT " + p + " ON root.orders TO bob"));
    for (String p : new String[] {"Delete", "Index", "References", "Update"})
      assertFalse(p, model.contains("GRANT " + p + " ON root.orders TO bob"));
    assertTrue(model.contains("GRANT References ON root.staff TO eve"));
  }

  @Test
  public void grantsOnTwoTablesMapTheUserOnceAndAFailedGrantSkipsNoOtherRow() throws Exception
  {
    insert("MYSQL_TABLE", 11, 1, "lines");
    // A grant row on a second table for the same user, so that user has rows on two tables in
    // shop.
    insert("MYSQL_TABLE_PRIVILEGES", "bob", "%", "shop", "lines", "root", 0, 0, 0, 0, 1, 0, 0, 0, 0);
    final DataTypeMapping[] mappings = new MySQL().getDataTypeMappings();
    _access = new ServiceAccess(_access.getDatabaseAccess(), mappings)
    {
      // the first grant row is refused
      OracleModelImpl _model = new OracleModelImpl(mappings, getLoggingService())
      {
        int _calls;

        public void insertUserPrivileges(Vector privileges, String grantee, TypeMappings mappings,
                                         int sourceDatabaseId) throws MigrationSQLException
        {
          // Only the first call throws; later calls go on to the real model.
          if (_calls++ == 0)
            throw new MigrationSQLException("refused");
          super.insertUserPrivileges(privileges, grantee, mappings, sourceDatabaseId);
        }
      };

      public OracleModelImpl getOracleModelService()
      {
        return _model;
      }
    };
    Vector model = map();
    assertEquals(1, java.util.Collections.frequency(model, "USER bob IN shop"));
    Vector log = _access.getLoggingService().getLines();
    assertTrue(log.contains("INFO: Users: Users mapped: 3, Users not mapped: 0"));
    // Of the three privilege rows, the refused one is counted as not mapped and the other two
    // still become grants.
    assertTrue(log.contains("INFO: Privileges: Table privileges mapped: 2, Table privileges not mapped: 1"));
  }

  @Test
  public void cancelStopsTheRunAndReleasesTheRepository() throws Exception
  {
    _cancelOnConnect = true;
    try
    {
      new MySQLService(_access).mapSourceModel(1);
      fail("not stopped");
    }
    catch (MigrationStopException e)
    {
      assertEquals(0, _open);
      assertTrue(_access.getOracleModelService().getModel().isEmpty());
    }
    finally
    {
      CancelOperation.set(false);
    }
  }
}
