package oracle.mtg.plugin.server;

/**
 * Stand-in for the host workbench: a plug-in's listener for the events the host dispatches.
 */
public interface IWorkbenchListener
{
  void eventDispatch(WorkbenchEvent e);
}
