package oracle.mtg.plugin.ui;

import oracle.mtg.migrationUI.UIIntegration;

/**
 * Stand-in for the host workbench: the plug-in class that the host's capture action creates by
 * name, hands the integration access and runs; runWizard returns when the wizard closes.
 */
public interface ICaptureWizard
{
  void setIntegrationAccess(UIIntegration access);
  void runWizard();
}
