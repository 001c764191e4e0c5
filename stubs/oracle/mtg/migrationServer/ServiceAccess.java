package oracle.mtg.migrationServer;

import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.server.DataTypeMapping;

/**
 * Stand-in for the host workbench: the host services a plug-in reaches on the server side.
 */
public class ServiceAccess
{
  /**
   * The target model shows columns with the first Oracle type the plug-in maps their type to.
   */
  public ServiceAccess(DatabaseAccess databaseAccess, DataTypeMapping[] mappings)
  {
    _databaseAccess = databaseAccess;
    _oracleModel = new OracleModelImpl(mappings, _loggingService);
  }

  public DatabaseAccess getDatabaseAccess()
  {
    return _databaseAccess;
  }

  public DependencyManagerImpl getDependencyService()
  {
    return _dependencyService;
  }

  public LoggingImpl getLoggingService()
  {
    return _loggingService;
  }

  public OracleModelImpl getOracleModelService()
  {
    return _oracleModel;
  }

  public ProjectImpl getProjectService()
  {
    return _project;
  }

  private DatabaseAccess        _databaseAccess;
  private LoggingImpl           _loggingService = new LoggingImpl();
  private OracleModelImpl       _oracleModel;
  private DependencyManagerImpl _dependencyService = new DependencyManagerImpl();
  private ProjectImpl           _project = new ProjectImpl(1);
}
