package oracle.mtg.plugin.ui;

/**
 * Stand-in for the host workbench: the keys of the host's user interface texts in PlugInUIRes.
 */
public interface ResConsts
{
  String PRODUCT_NAME                 = "2001";
  String MIGRATING_FROM               = "2002";
  String DATABASE                     = "2003";
  String QUERY_TEXT                   = "2004";
  String APPLY_CHANGES                = "2005";
  String PKS                          = "2006";
  String FK_DATA                      = "2007";
  String UC_DATA                      = "2008";
  String ACCESSIBLE_SOURCE_LOGIN_PAGE = "2009";
  String ACCESSIBLE_SUMMARY_PAGE      = "2010";
}
