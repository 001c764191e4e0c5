package oracle.mtg.plugin.server;

import java.io.File;
import java.io.IOException;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.ServiceAccess;

/**
 * Stand-in for the host workbench: the plug-in class that writes data move scripts into a folder.
 */
public interface IDataMoveScript
{
  void createScripts(ServiceAccess serviceAccess, File folder)
    throws MigrationSQLException, IOException;
}
