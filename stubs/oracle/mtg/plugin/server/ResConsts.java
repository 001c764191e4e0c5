package oracle.mtg.plugin.server;

/**
 * Stand-in for the host workbench: the keys of the host's server texts in PlugInServerRes.
 */
public interface ResConsts
{
  String MAPPING_SOURCE_MODEL                = "1001";
  String SOURCE_MODEL_MAPPED                 = "1002";
  String MAPPING_TABLESPACES                 = "1003";
  String TABLESPACES_MAPPED                  = "1004";
  String NO_TABLESPACES_MAPPED               = "1005";
  String NO_TABLESPACES_NOT_MAPPED           = "1006";
  String TABLESPACES                         = "1007";
  String MAPPING_USERS                       = "1008";
  String USERS_MAPPED                        = "1009";
  String NO_USERS_MAPPED                     = "1010";
  String NO_USERS_NOT_MAPPED                 = "1011";
  String USERS                               = "1012";
  String MAPPING_TABLES                      = "1013";
  String TABLES_MAPPED                       = "1014";
  String NO_TABLES_MAPPED                    = "1015";
  String NO_TABLES_NOT_MAPPED                = "1016";
  String TABLES                              = "1017";
  String MAPPING_CHECK_CONSTRAINTS           = "1018";
  String CHECK_CONSTRAINTS_MAPPED            = "1019";
  String NO_CHECK_CONSTRAINTS_MAPPED         = "1020";
  String NO_CHECK_CONSTRAINTS_NOT_MAPPED     = "1021";
  String CHECKS                              = "1022";
  String MAPPING_PRIMARY_KEYS                = "1023";
  String PRIMARY_KEYS_MAPPED                 = "1024";
  String NO_PRIMARY_KEYS_MAPPED              = "1025";
  String NO_PRIMARY_KEYS_NOT_MAPPED          = "1026";
  String PRIMARY_KEYS_AND_UNIQUE_CONSTRAINTS = "1027";
  String MAPPING_INDICES                     = "1028";
  String INDICES_MAPPED                      = "1029";
  String NO_INDICES_MAPPED                   = "1030";
  String NO_INDICES_NOT_MAPPED               = "1031";
  String INDICES                             = "1032";
  String MAPPING_TABLE_PRIVILEGES            = "1033";
  String TABLE_PRIVILEGES_MAPPED             = "1034";
  String NO_TABLE_PRIVILEGES_MAPPED          = "1035";
  String NO_TABLE_PRIVILEGES_NOT_MAPPED      = "1036";
  String PRIVILEGES                          = "1037";
}
