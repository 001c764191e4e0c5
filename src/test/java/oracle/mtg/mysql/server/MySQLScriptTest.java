/*
 * Captures the two databases from the live MySQL server into a new repository, writes the data
 * move scripts into a temporary folder and checks the loader control files. It then runs the
 * generated unload.sql through the mariadb client and checks the data files that run writes.
 */
package oracle.mtg.mysql.server;

import static org.junit.Assert.*;
import static oracle.mtg.mysql.server.MySQLServiceCaptureTest.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationUI.Workbench;
import oracle.mtg.mysql.MySQL;
import oracle.mtg.plugin.server.IDataMoveScript;

/**
 * Data move scripts for tables captured from the source stand-in.
 */
public class MySQLScriptTest
{
  @Test
  public void scriptsUnloadEachTableAndLoadItIntoTheMappedTable() throws Exception
  {
    // sourceDatabases is a @BeforeClass of the capture test class, so it does not run here by
    // itself and is called directly.
    sourceDatabases();
    ServiceAccess access = access();
    new MySQLService(access).capture(HOST, PORT, PASSWORD, DATABASES);
    File folder = Files.createTempDirectory("datamove").toFile();
    IDataMoveScript script = (IDataMoveScript) Workbench.create(new MySQL().getDataMoveScriptClass());
    script.createScripts(access, folder);
    assertEquals("LOAD DATA\nINFILE '" + folder + "/capture_shop.orders.dat'\nINTO TABLE root.orders\n"
                 + "FIELDS TERMINATED BY ',' OPTIONALLY ENCLOSED BY '\"'\nTRAILING NULLCOLS\n"
                 + "(id, size, price, note, tags)\n",
                 Files.readString(new File(folder, "capture_shop.orders.ctl").toPath()));
    // DATE columns get the mask YYYY-MM-DD and DATETIME columns YYYY-MM-DD HH24:MI:SS, matching
    // the text written to the data file checked at the end.
    assertTrue(Files.readString(new File(folder, "capture_hr.staff.ctl").toPath())
               .endsWith("INTO TABLE root.staff\nFIELDS TERMINATED BY ',' OPTIONALLY ENCLOSED BY '\"'\n"
                         + "TRAILING NULLCOLS\n(name, hired DATE \"YYYY-MM-DD\","
                         + " seen DATE \"YYYY-MM-DD HH24:MI:SS\")\n"));
    // The password follows -p with no space, which the client needs in order to take it from the
    // argument instead of prompting; error output is merged so a failing run shows in the
    // assertion message.
    Process client = new ProcessBuilder("mariadb", "--protocol=tcp", "-h", HOST, "-P", "" + PORT,
                                        "-u", "root", "-p" + PASSWORD)
      .redirectInput(new File(folder, "unload.sql")).redirectErrorStream(true).start();
    assertEquals(new String(client.getInputStream().readAllBytes()), 0, client.waitFor());
    assertEquals("\"1\",\"M\",\"2.50\",\"x\",\"\"\n\"2\",\"S\",\"1.00\",\"\",\"\"\n",
                 Files.readString(new File(folder, "capture_shop.orders.dat").toPath()));
    assertEquals("\"Ann \"\"A\"\"\",\"1999-12-31\",\"2000-01-02 03:04:05\"\n",
                 Files.readString(new File(folder, "capture_hr.staff.dat").toPath()));
  }
}
