package oracle.mtg.plugin.server;

/**
 * Stand-in for the host workbench: a menu item a plug-in adds; the plug-in adds none.
 */
public class MenuItemInfo
{
}
