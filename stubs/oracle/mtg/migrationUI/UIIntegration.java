package oracle.mtg.migrationUI;

import java.awt.Frame;

import oracle.mtg.migrationServer.ServiceAccess;

/**
 * Stand-in for the host workbench: what the host hands a plug-in's user interface classes.
 */
public class UIIntegration
{
  public UIIntegration(Frame frame, ServiceAccess serviceAccess)
  {
    _frame = frame;
    _serviceAccess = serviceAccess;
  }

  /**
   * The host's main window, the owner of a plug-in's dialogs; null when there is none.
   */
  public Frame getFrame()
  {
    return _frame;
  }

  public ServiceAccess getServiceAccess()
  {
    return _serviceAccess;
  }

  private Frame         _frame;
  private ServiceAccess _serviceAccess;
}
