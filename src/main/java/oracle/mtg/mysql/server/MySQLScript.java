package oracle.mtg.mysql.server;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.plugin.server.IDataMoveScript;

/**
 * Writes the data move scripts of the captured tables into a folder: unload.sql, which the MySQL
 * client runs against the source server to write each table's rows to database.table.dat in that
 * folder, and for each table a loader control file, database.table.ctl, that loads the file into
 * the table of the Oracle Model, owned by MySQLService.ROOT_USER.
 */
public class MySQLScript implements IDataMoveScript
{
  public void createScripts(ServiceAccess serviceAccess, File folder)
    throws MigrationSQLException, IOException
  {
    MySQLService service = new MySQLService(serviceAccess);
    Vector tables = service.getSourceModelObjects(
      "SELECT t.TBLID, d.DBNAME, t.TBLNAME FROM MYSQL_TABLE t, MYSQL_DATABASE d"
      + " WHERE t.DBID = d.DBID ORDER BY t.TBLID");
    folder.mkdirs();
    PrintWriter unload = new PrintWriter(new FileWriter(new File(folder, "unload.sql")));
    for (int i = 0; i < tables.size(); i++)
    {
      String[] table = (String[]) tables.elementAt(i);
      String name = table[1] + "." + table[2];
      String data = new File(folder, name + ".dat").getAbsolutePath();
      unload.println("SELECT * INTO OUTFILE '" + data + "' FIELDS TERMINATED BY ','"
                     + " OPTIONALLY ENCLOSED BY '\"' LINES TERMINATED BY '\\n'"
                     + " FROM `" + table[1] + "`.`" + table[2] + "`;");
      Vector columns = service.getSourceModelObjects(
        "SELECT COLNAME FROM MYSQL_COLUMN WHERE TBLID = ? ORDER BY COLORDER",
        Integer.valueOf(table[0]));
      String columnList = "";
      for (int j = 0; j < columns.size(); j++)
        columnList += (j == 0 ? "" : ", ") + ((String[]) columns.elementAt(j))[0];
      PrintWriter control = new PrintWriter(new FileWriter(new File(folder, name + ".ctl")));
      control.println("LOAD DATA");
      control.println("INFILE '" + data + "'");
      control.println("INTO TABLE " + MySQLService.ROOT_USER + "." + table[2]);
      control.println("FIELDS TERMINATED BY ',' OPTIONALLY ENCLOSED BY '\"'");
      control.println("TRAILING NULLCOLS");
      control.println("(" + columnList + ")");
      control.close();
    }
    unload.close();
  }
}
