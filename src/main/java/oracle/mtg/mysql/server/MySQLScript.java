package oracle.mtg.mysql.server;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.plugin.server.IDataMoveScript;

/**
 * Writes the data move scripts of the captured tables into a folder: unload.sql, which the MySQL
 * client runs against the source server to write each table's rows to database.table.dat in that
 * folder (NULL as an empty field, a '"' in a value doubled), and for each table a loader control
 * file, database.table.ctl, that loads the file into the table of the Oracle Model, owned by
 * MySQLService.ROOT_USER, reading date and time columns with the mask of MySQL's text.
 */
public class MySQLScript implements IDataMoveScript
{
  /** The loader's mask of the text that MySQL writes for each date and time type. */
  private static final Properties DATE_MASKS = new Properties();
  static
  {
    DATE_MASKS.setProperty("date", "YYYY-MM-DD");
    DATE_MASKS.setProperty("datetime", "YYYY-MM-DD HH24:MI:SS");
    DATE_MASKS.setProperty("time", "HH24:MI:SS");
  }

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
      Vector columns = service.getSourceModelObjects(
        "SELECT COLNAME, COLTYPEDESC FROM MYSQL_COLUMN WHERE TBLID = ? ORDER BY COLORDER",
        Integer.valueOf(table[0]));
      String selectList = "";
      String columnList = "";
      for (int j = 0; j < columns.size(); j++)
      {
        String[] column = (String[]) columns.elementAt(j);
        String mask = DATE_MASKS.getProperty(column[1]);
        selectList += (j == 0 ? "" : ", ")
                      + "IFNULL(REPLACE(`" + column[0] + "`, '\"', '\"\"'), '')";
        columnList += (j == 0 ? "" : ", ")
                      + column[0] + (mask == null ? "" : " DATE \"" + mask + "\"");
      }
      unload.println("SELECT " + selectList + " INTO OUTFILE '" + data + "'"
                     + " FIELDS TERMINATED BY ',' OPTIONALLY ENCLOSED BY '\"' ESCAPED BY ''"
                     + " LINES TERMINATED BY '\\n' FROM `" + table[1] + "`.`" + table[2] + "`;");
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
