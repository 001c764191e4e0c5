package oracle.mtg.plugin.server;

/**
 * Stand-in for the host workbench: what a plug-in hands the host that loads it.
 */
public interface PluginIntegration
{
  int getVersion();
  String getDisplayableVersion();
  String getLabel();
  String getDescription();
  String[] getPrefHandlerClasses();
  String getCaptureClass();
  String getDataMoveScriptClass();
  String getWorkbenchEventListenerClass();
  TreeModel[] getTreeModels();
  String[] getCreateStatements();
  String[] getDropStatements();
  String[] getUpgradeStatements(int version) throws PluginNotBackwardCompatibleException;
  String[] getInsertStatements();
  TableMapping[] getDataDictionaryMappingDetails();
  DataTypeMapping[] getDataTypeMappings();
  String[] getSourceModelTableList();
  MenuItemInfo[] getMenuInformation();
}
