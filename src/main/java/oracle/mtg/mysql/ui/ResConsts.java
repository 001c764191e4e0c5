/*
 * Declares the string keys that the plug-in's user interface looks up in MySQLUIRes; each constant
 * is only a key, and the tree nodes pass these keys to m_res.getString to get their texts.
 * Extending the host's ResConsts lets code that sees this interface also use the host's keys, such
 * as PKS and MIGRATING_FROM, under the same unqualified names. Fields of an interface are
 * implicitly public, static and final, so every key here is a public constant.
 */
package oracle.mtg.mysql.ui;

/**
 * Keys of the user interface texts in MySQLUIRes. Keys not found there are looked up in the host's
 * PlugInUIRes, whose keys this interface inherits.
 */
public interface ResConsts extends oracle.mtg.plugin.ui.ResConsts
{
    /**
     * The values run from 3601 to 3688 in declaration order, one per constant with none repeated;
     * a new key that reused a value would read the same bundle entry as the older constant, so the
     * next unused value in this run is 3689.
     */
    static final String PLUGIN_NAME_LABEL                      = "3601";
    /**
     * The source model root passes SOURCEMODEL_DESCRIPTION and PLUGIN_NAME_LABEL as its second and
     * third constructor arguments.
     */
    static final String SOURCEMODEL_DESCRIPTION                = "3602";
    static final String ADD_DB_LABEL                           = "3603";
    static final String REMOVE_DB_LABEL                        = "3604";
    static final String ALERT_ALREADY_SELECTED                 = "3605";
    static final String ALERT_FILE_DOES_NOT_EXIST              = "3606";
    static final String ALERT_FILE_IS_READONLY                 = "3607";
    static final String INDEXES                                = "3608";
    static final String TYPE                                   = "3609";
    /**
     * MySQLTables passes this key as the label of its folder node.
     */
    static final String TABLES                                 = "3610";
    static final String FKS                                    = "3611";
    static final String CHECKS                                 = "3612";
    static final String VALIDATION_RULE                        = "3613";
    static final String DEFAULT_VALUE                          = "3614";
    static final String DATABASE_PATH                          = "3615";
    static final String VALIDATION_RULE_DETAILS                = "3616";
    /**
     * The registration test reads this key through MySQLUIRes and expects "Enter Oracle ODBC DSN",
     * so changing that bundle text breaks the test.
     */
    static final String ODBC_DSN_TITLE                         = "3617";
    static final String ATTACHED_DATABASE_SELECTED             = "3618";
    static final String ADD_DB_BUTTON                          = "3619";
    static final String REMOVE_DB_BUTTON                       = "3620";
    static final String REMOVE_ALL_DB_BUTTON                   = "3621";
    static final String MODIFY_ACCESS_DATABASE_FOR_ORACLE8     = "3622";
    static final String MODIFY_ACCESS_DATABASE_FOR_OLITE       = "3623";
    static final String ENTER_ORACLE_ODBC_DETAILS_FOR_ORACLE8  = "3624";
    static final String ENTER_ORACLE_ODBC_DETAILS_FOR_OLITE    = "3625";
    static final String MODIFY_ACCESS_DB_TITLE                 = "3626";
    static final String ORACLE_USERNAME                        = "3627";
    static final String ORACLE_PASSWORD                        = "3628";
    static final String ORACLE_DATA_SOURCE                     = "3629";
    static final String ENTER_ORACLE_USERNAME                  = "3630";
    static final String ENTER_ORACLE_PASSWORD                  = "3631";
    static final String ENTER_ORACLE_DATA_SOURCE               = "3632";
    static final String NOT_ORACLE_ODBC_DRIVER                 = "3633";
    static final String LOCAL_TABLE_DELETION                   = "3634";
    static final String DELETE_LOCAL_TABLES                    = "3635";
    static final String CONFIRM_MODIFY_ACCESS_DB               = "3636";
    static final String MySQL_ODBC_DATA_SOURCE                 = "3637";
    static final String ENTER_MySQL_ODBC_DATA_SOURCE           = "3638";
    static final String OLITE                                  = "3639";
    static final String ORACLE8                                = "3640";
    static final String NOT_DBA_USER                           = "3641";
    static final String FAILED_TO_LOAD_DLL                     = "3642";
    static final String DESTINATION_DATABASE                   = "3643";
    static final String PERFORM_MySQL_MAP                      = "3644";
    /**
     * The ACCESSIBILITY keys come in NAME and DESCRIPTION pairs, a plural pair for a folder and a
     * singular pair for the items in it; MySQLTables passes ACCESSIBILITY_TABLES_NAME for its
     * folder and ACCESSIBILITY_TABLE_NAME for each table node.
     */
    static final String ACCESSIBILITY_CHECKS_NAME              = "3645";
    static final String ACCESSIBILITY_CHECKS_DESCRIPTION       = "3646";
    static final String ACCESSIBILITY_CHECK_NAME               = "3647";
    static final String ACCESSIBILITY_CHECK_DESCRIPTION        = "3648";
    static final String ACCESSIBILITY_DATABASES_NAME           = "3649";
    static final String ACCESSIBILITY_DATABASES_DESCRIPTION    = "3650";
    static final String ACCESSIBILITY_DATABASE_NAME            = "3651";
    static final String ACCESSIBILITY_DATABASE_DESCRIPTION     = "3652";
    static final String ACCESSIBILITY_FOREIGN_KEYS_NAME        = "3653";
    static final String ACCESSIBILITY_FOREIGN_KEYS_DESCRIPTION = "3654";
    static final String ACCESSIBILITY_FOREIGN_KEY_NAME         = "3655";
    static final String ACCESSIBILITY_FOREIGN_KEY_DESCRIPTION  = "3656";
    static final String ACCESSIBILITY_INDEXS_NAME              = "3657";
    static final String ACCESSIBILITY_INDEXS_DESCRIPTION       = "3658";
    static final String ACCESSIBILITY_INDEX_NAME               = "3659";
    static final String ACCESSIBILITY_INDEX_DESCRIPTION        = "3660";
    static final String ACCESSIBILITY_PRIMARY_KEYS_NAME        = "3661";
    static final String ACCESSIBILITY_PRIMARY_KEYS_DESCRIPTION = "3662";
    static final String ACCESSIBILITY_PRIMARY_KEY_NAME         = "3663";
    static final String ACCESSIBILITY_PRIMARY_KEY_DESCRIPTION  = "3664";
    static final String ACCESSIBILITY_TABLES_NAME              = "3665";
    static final String ACCESSIBILITY_TABLES_DESCRIPTION       = "3666";
    static final String ACCESSIBILITY_TABLE_NAME               = "3667";
    static final String ACCESSIBILITY_TABLE_DESCRIPTION        = "3668";
    static final String ENTER_DSN                              = "3669";
    static final String SOURCE_PORT                            = "3670";
    static final String USERNAME_DESCRIPTION                   = "3671";
    static final String PASSWORD_DESCRIPTION                   = "3672";
    static final String DATASOURCE_DESCRIPTION                 = "3673";
    static final String PORT_NUMBER_DESCRIPTION                = "3674";
    static final String MYSQL_CAPTUREWIZARD_GROUP_LABEL        = "3675";

    // Capture wizard and tree node texts
    static final String SOURCE_USERNAME                        = "3676";
    /**
     * The keys under the group comment continue the same numbering from 3676, so the group is only
     * a grouping in the source and not a separate range.
     */
    static final String SOURCE_PASSWORD                        = "3677";
    static final String SOURCE_HOST                            = "3678";
    static final String CAPTURE_WIZARD_TITLE                   = "3679";
    static final String BACK_BUTTON                            = "3680";
    static final String NEXT_BUTTON                            = "3681";
    static final String FINISH_BUTTON                          = "3682";
    static final String CANCEL_BUTTON                          = "3683";
    static final String DATABASES                              = "3684";
    static final String NO_DATABASE_SELECTED                   = "3685";
    static final String APPLY_BUTTON                           = "3686";
    static final String REVERT_BUTTON                          = "3687";
    static final String ODBC_DSN_BUTTON                        = "3688";
}
