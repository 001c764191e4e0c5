package oracle.mtg.mysql.server;

import oracle.mtg.migrationUI.UIIntegration;

/**
 * Hands the user interface the plug-in's server side.
 */
public final class MySQLServiceLocator
{
  /**
   * Returns the service working on the repository of the host that integration belongs to.
   */
  public static MySQLService getClientInstance(UIIntegration integration)
  {
    return new MySQLService(integration.getServiceAccess());
  }
}
