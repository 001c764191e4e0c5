/*
 * Checks how the host sees the plug-in: the texts and class names it registers, the repository
 * tables it creates and drops, its upgrade check and its workbench listener. Each repository is a
 * new in-memory H2 database, and the static repository() helper is also used by the server tests
 * to get one.
 */
package oracle.mtg.mysql;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

import org.junit.Test;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationUI.Workbench;
import oracle.mtg.plugin.server.IWorkbenchListener;
import oracle.mtg.plugin.server.PluginIntegration;
import oracle.mtg.plugin.server.PluginNotBackwardCompatibleException;
import oracle.mtg.plugin.server.WorkbenchEvent;

/**
 * Registration, repository schema and workbench events, as the host uses them.
 */
public class MySQLTest
{
  /**
   * Shared by every caller in the JVM; each call to repository() takes the current value and
   * increments it, so the first repository is named repository0 and the next repository1.
   */
  static int sRepositories = 0;

  /** A new in-memory H2 repository in Oracle mode. */
  public static DatabaseAccess repository()
  {
    // DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive after its last connection closes, so
    // tables created through one repository connection are still there on the next one.
    return new DatabaseAccess("jdbc:h2:mem:repository" + sRepositories++
                              + ";MODE=Oracle;DB_CLOSE_DELAY=-1");
  }

  @Test
  public void registrationTextsComeThroughTheBundlesAndTheirParents() throws Exception
  {
    // The plug-in is created by class name from Workbench.PLUGIN_CLASS rather than with new
    // MySQL(), so the registered class name is checked as well.
    PluginIntegration plugin = (PluginIntegration) Workbench.create(Workbench.PLUGIN_CLASS);
    assertEquals("MySQL 3.22/3.23", plugin.getLabel());
    assertEquals("MySQL Release 9.2.0.1.0 Production", plugin.getDisplayableVersion());
    assertTrue(plugin.getDescription().startsWith("MySQL to Oracle 8i Plugin"));
    assertEquals(92010, plugin.getVersion());
    assertEquals("oracle.mtg.mysql.ui.MySQLCaptureWizard", plugin.getCaptureClass());
    assertEquals("oracle.mtg.mysql.server.MySQLScript", plugin.getDataMoveScriptClass());
    assertNull(plugin.getPrefHandlerClasses());
    assertNull(plugin.getMenuInformation());
    assertNull(plugin.getInsertStatements());
    assertNull(plugin.getDataDictionaryMappingDetails());
    // These keys come from the host's ResConsts interfaces, yet the plug-in's bundles must answer
    // them, alongside the plug-in's own ODBC_DSN_TITLE.
    ResourceBundle server = ResourceBundle.getBundle("oracle.mtg.mysql.server.MySQLServerRes");
    assertEquals("Mapping tables", server.getString(oracle.mtg.plugin.server.ResConsts.MAPPING_TABLES));
    ResourceBundle ui = ResourceBundle.getBundle("oracle.mtg.mysql.ui.MySQLUIRes");
    assertEquals("Primary Keys", ui.getString(oracle.mtg.plugin.ui.ResConsts.PKS));
    assertEquals("Migrating from: ", ui.getString(oracle.mtg.plugin.ui.ResConsts.MIGRATING_FROM));
    assertEquals("Enter Oracle ODBC DSN", ui.getString(oracle.mtg.mysql.ui.ResConsts.ODBC_DSN_TITLE));
  }

  @Test
  public void repositoryTablesAreCreatedOnceUpgradedAndDropped() throws Exception
  {
    DatabaseAccess db = repository();
    PluginIntegration plugin = new MySQL();
    Workbench.install(db, plugin);
    // The second install on the same repository must not throw.
    Workbench.install(db, plugin);
    Connection conn = db.getRepositoryConnection();
    String[] tables = plugin.getSourceModelTableList();
    // Exactly one create statement per listed source model table.
    assertEquals(plugin.getCreateStatements().length, tables.length);
    for (int i = 0; i < tables.length; i++)
      conn.createStatement().executeQuery("SELECT COUNT(*) FROM " + tables[i]).close();
    Workbench.remove(db, plugin);
    try
    {
      // Only MYSQL_COLUMN is probed after remove; the query must throw because the table is gone.
      conn.createStatement().executeQuery("SELECT COUNT(*) FROM MYSQL_COLUMN");
      fail("MYSQL_COLUMN still there");
    }
    catch (SQLException e)
    {
      // dropped
    }
    db.releaseRepositoryConnection(conn);
  }

  @Test
  public void upgradeTakesOnlyTheCurrentVersion() throws Exception
  {
    // 92010 is the same number getVersion returned above; for it no upgrade statements are needed,
    // so null comes back.
    assertNull(new MySQL().getUpgradeStatements(92010));
    try
    {
      new MySQL().getUpgradeStatements(20200);
      fail("an older repository was accepted");
    }
    catch (PluginNotBackwardCompatibleException e)
    {
      assertEquals("Not Backward Compatible", e.getMessage());
    }
  }

  @Test
  public void listenerTakesEvents() throws Exception
  {
    IWorkbenchListener listener =
      (IWorkbenchListener) Workbench.create(new MySQL().getWorkbenchEventListenerClass());
    listener.eventDispatch(new WorkbenchEvent(WorkbenchEvent.WORKBENCH_STARTED));
    listener.eventDispatch(new WorkbenchEvent(WorkbenchEvent.SOURCE_MODEL_CAPTURED));
  }
}
