package oracle.mtg.plugin.server;

/**
 * Stand-in for the host workbench: a repository written by a plug-in version that this one cannot
 * upgrade.
 */
public class PluginNotBackwardCompatibleException extends Exception
{
  public PluginNotBackwardCompatibleException(String message)
  {
    super(message);
  }
}
