package oracle.mtg.plugin.ui;

import java.util.ListResourceBundle;

/**
 * Stand-in for the host workbench: the host's user interface texts, the parent of a plug-in's
 * bundle.
 */
public class PlugInUIRes extends ListResourceBundle implements ResConsts
{
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    {PRODUCT_NAME, "Migration Workbench"},
    {MIGRATING_FROM, "Migrating from: "},
    {DATABASE, "Database"},
    {QUERY_TEXT, "Text"},
    {APPLY_CHANGES, "Apply the changes you have made?"},
  };
}
