package oracle.mtg.migrationServer;

/**
 * Stand-in for the host workbench: the dependency service; the plug-in only fetches it.
 */
public class DependencyManagerImpl
{
}
