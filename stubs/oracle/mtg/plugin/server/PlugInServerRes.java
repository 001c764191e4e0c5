package oracle.mtg.plugin.server;

import java.util.ListResourceBundle;

/**
 * Stand-in for the host workbench: the host's server texts, the parent of a plug-in's bundle.
 */
public class PlugInServerRes extends ListResourceBundle implements ResConsts
{
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    {MAPPING_SOURCE_MODEL, "Creating the Oracle Model"},
    {SOURCE_MODEL_MAPPED, "Oracle Model created"},
    {MAPPING_TABLESPACES, "Mapping tablespaces"},
    {TABLESPACES_MAPPED, "Tablespaces mapped"},
    {NO_TABLESPACES_MAPPED, "Tablespaces mapped:"},
    {NO_TABLESPACES_NOT_MAPPED, "Tablespaces not mapped:"},
    {TABLESPACES, "Tablespaces"},
    {MAPPING_USERS, "Mapping users"},
    {USERS_MAPPED, "Users mapped"},
    {NO_USERS_MAPPED, "Users mapped:"},
    {NO_USERS_NOT_MAPPED, "Users not mapped:"},
    {USERS, "Users"},
    {MAPPING_TABLES, "Mapping tables"},
    {TABLES_MAPPED, "Tables mapped"},
    {NO_TABLES_MAPPED, "Tables mapped:"},
    {NO_TABLES_NOT_MAPPED, "Tables not mapped:"},
    {TABLES, "Tables"},
    {MAPPING_CHECK_CONSTRAINTS, "Mapping check constraints"},
    {CHECK_CONSTRAINTS_MAPPED, "Check constraints mapped"},
    {NO_CHECK_CONSTRAINTS_MAPPED, "Check constraints mapped:"},
    {NO_CHECK_CONSTRAINTS_NOT_MAPPED, "Check constraints not mapped:"},
    {CHECKS, "Check Constraints"},
    {MAPPING_PRIMARY_KEYS, "Mapping primary keys"},
    {PRIMARY_KEYS_MAPPED, "Primary keys mapped"},
    {NO_PRIMARY_KEYS_MAPPED, "Primary keys mapped:"},
    {NO_PRIMARY_KEYS_NOT_MAPPED, "Primary keys not mapped:"},
    {PRIMARY_KEYS_AND_UNIQUE_CONSTRAINTS, "Primary Keys and Unique Constraints"},
    {MAPPING_INDICES, "Mapping indexes"},
    {INDICES_MAPPED, "Indexes mapped"},
    {NO_INDICES_MAPPED, "Indexes mapped:"},
    {NO_INDICES_NOT_MAPPED, "Indexes not mapped:"},
    {INDICES, "Indexes"},
    {MAPPING_TABLE_PRIVILEGES, "Mapping table privileges"},
    {TABLE_PRIVILEGES_MAPPED, "Table privileges mapped"},
    {NO_TABLE_PRIVILEGES_MAPPED, "Table privileges mapped:"},
    {NO_TABLE_PRIVILEGES_NOT_MAPPED, "Table privileges not mapped:"},
    {PRIVILEGES, "Privileges"}
  };
}
