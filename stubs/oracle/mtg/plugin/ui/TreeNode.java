package oracle.mtg.plugin.ui;

import java.awt.Container;

import oracle.mtg.migrationUI.UIIntegration;

/**
 * Stand-in for the host workbench: a node of a plug-in tree that the host shows. The host calls
 * userInterfaceBeingShown() when the node is selected and userInterfaceBeingHidden() before it
 * leaves it; false keeps the node selected.
 */
public interface TreeNode
{
  String getLabel();
  void setLabel(String label);
  String getIconFile();
  int getId();
  int getParentId();
  void setParentId(int parentId);
  TreeNode[] getChildren();
  Container userInterfaceBeingShown();
  void refreshUserInterface();
  boolean userInterfaceBeingHidden();
  void setIntegrationAccess(UIIntegration access);
  String getPath();
  void setPath(String path);
  boolean isDynamicNode();
  void setDynamicNode(boolean flag);
}
