/*
 * Supplies the user-interface text for a database-migration plug-in as a locale resource bundle
 * whose rows pair key constants with display strings. On construction it chains itself to a shared
 * plug-in bundle, so lookups that miss here fall through to that parent. The base class reads the
 * static table lazily through getContents on the first lookup. The parent can be set only once,
 * because the overridden setParent ignores any call after the first non-null one.
 */
package oracle.mtg.mysql.ui;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

//-----------------------------------------------------------------------------
public class MySQLUIRes extends ListResourceBundle
   implements ResConsts, oracle.mtg.plugin.ui.ResConsts
{
   /**
    * Public no-argument constructor, as ResourceBundle.getBundle needs when it instantiates this
    * class by name. The parent is set here, not lazily, so the fallback chain exists before any
    * lookup reaches this bundle.
    */
   public MySQLUIRes()
   {
      // getBundle resolves the shared plug-in bundle for the default locale. If no such bundle can
      // be found it throws MissingResourceException, and construction of this bundle fails with
      // it. The m_parent initializer has already run by this point, so the guard below sees null
      // and accepts this parent.
      setParent(ResourceBundle.getBundle("oracle.mtg.plugin.ui.PlugInUIRes"));
   }

   /**
    * Always return the same content.
    * 
    * @return resources content.
    */
   public Object[][] getContents()
   {
      // ListResourceBundle calls this once, on the first key lookup, and copies each row into its
      // own map. The same static array backs every instance. For example, getString(TABLES) finds
      // "Tables" here, while a key absent from this table is looked up in the parent. A key found
      // in neither causes MissingResourceException.
      return contents;
   }

   /**
    * Set the parent bundle after calling constructor. Only the first
    * non-null parent is accepted.
    * 
    * @param newParent The parent resource bundle.
    */
   protected void setParent(ResourceBundle newParent)
   {
      // A null argument is ignored without using up the single allowed assignment, so a later
      // non-null parent can still be accepted. Once m_parent holds a bundle, every later call
      // returns without changing the chain.
      if (newParent != null && m_parent == null)
      {
         // Records that a parent is now fixed. The base class keeps its own parent reference, so
         // this field serves only as the once-only guard.
         m_parent = newParent;
         // The base class's parent field is the one that getObject follows when a key is missing
         // here, so this call is what actually links the fallback.
         super.setParent(newParent);
      }
   }
   /**
    * Starts out null, and only setParent assigns it. The initializer runs before the constructor
    * body, so it cannot erase a parent set in the constructor.
    */
   private ResourceBundle m_parent = null;

   /**
    * Each row is a {key, text} pair, and the keys come from the two inherited constant interfaces.
    * Some keys are written with the interface name in front so that each one resolves to the
    * plug-in interface's constant, because a simple name declared in both interfaces would be
    * ambiguous and fail to compile. During loading a null key or value throws
    * NullPointerException. If two rows hold the same key, the later row replaces the earlier one.
    * Texts that end in a space, such as "Type " or "Selected table is ", are fragments that have a
    * name appended after them.
    */
   static final Object[][] contents = 
   {
      {PLUGIN_NAME_LABEL, "MySQL"},
      {SOURCEMODEL_DESCRIPTION, "MySQL Source Model Representation"},
      {ADD_DB_LABEL, "Select the MySQL databases that you want to migrate to Oracle."},
      {REMOVE_DB_LABEL, "You can remove a database from the list of selected Microsoft Access databases by highlighting the database name, then click Remove Database."},
      {ALERT_ALREADY_SELECTED, " is already selected for migration."},
      {ALERT_FILE_DOES_NOT_EXIST, "File does not exist."},
      {ALERT_FILE_IS_READONLY, "File is Read-Only. File must be writable in order to be migrated."},
      {INDEXES, "Indexes"},
      {TYPE, "Type "},       
      {oracle.mtg.plugin.ui.ResConsts.PKS, "Primary Keys"},
      {TABLES, "Tables"},     
      {FKS, "Relations"},       
      {CHECKS, "Check Constraints"},
      {VALIDATION_RULE, "Validation Rule"},     
      {DEFAULT_VALUE, "Default Value"},      
      {DATABASE_PATH, "Path"},      
      {VALIDATION_RULE_DETAILS, "Validation Rule Details"},
      {oracle.mtg.plugin.ui.ResConsts.FK_DATA, "Relation Details"},
      {oracle.mtg.plugin.ui.ResConsts.UC_DATA, "Primary Key Details"},
      {ODBC_DSN_BUTTON, "Oracle ODBC DSN..."},
      {ODBC_DSN_TITLE, "Enter Oracle ODBC DSN"},
      {ATTACHED_DATABASE_SELECTED, "You must select the master application database in order to remove its attached databases."},
      {ADD_DB_BUTTON, "Add Database..."},
      {REMOVE_DB_BUTTON, "Remove Database"},
      {REMOVE_ALL_DB_BUTTON, "Remove All"},
      {MODIFY_ACCESS_DATABASE_FOR_ORACLE8, "You can modify your Microsoft Access database so that your original Microsoft Access forms and reports continue to work after you have migrated the data to Oracle8/Oracle8i/Oracle9i. This involves renaming the original tables in the Microsoft Access database and creating linked tables to the tables in the Oracle8/Oracle8i/Oracle9i database. Note that you must migrate the data to Oracle8/Oracle8i/Oracle9i before modifying your Microsoft Access database."},
      {MODIFY_ACCESS_DATABASE_FOR_OLITE, "You can modify your Microsoft Access database so that your original Microsoft Access forms and reports continue to work after you have migrated the data to Oracle8i Lite. This involves renaming the original tables in the Microsoft Access database and creating linked tables to the tables in the Oracle8i Lite database. Note that you must migrate the data to Oracle8i Lite before modifying your Microsoft Access database."},
      {ENTER_ORACLE_ODBC_DETAILS_FOR_ORACLE8, "Enter Oracle8/Oracle8i/Oracle9i ODBC details. Note that the user name you specify must have DBA privileges on the Oracle8/Oracle8i/Oracle9i database."},
      {ENTER_ORACLE_ODBC_DETAILS_FOR_OLITE, "Enter Oracle8i Lite ODBC details. Note that the user name you specify must have DBA privileges on the Oracle8i Lite database."},
      {MODIFY_ACCESS_DB_TITLE, "Modify Microsoft Access Database"},
      {ORACLE_USERNAME, "User name"},
      {ORACLE_PASSWORD, "Password"},
      {ORACLE_DATA_SOURCE, "ODBC Data Source"},
      {ENTER_ORACLE_USERNAME, "Please enter a user name."},
      {ENTER_ORACLE_PASSWORD, "Please enter a password."},
      {ENTER_ORACLE_DATA_SOURCE, "Please enter an Oracle Data Source Name (DSN)."},
      {NOT_ORACLE_ODBC_DRIVER, "Non-Oracle ODBC Driver specified!"},
      {LOCAL_TABLE_DELETION, "Delete Local Microsoft Access Tables"},
      {DELETE_LOCAL_TABLES, "This removes the tables from your Microsoft Access database. Make sure you have a backup before you proceed!"},
      {CONFIRM_MODIFY_ACCESS_DB, "Are you sure you want to modify your Microsoft Access database?"},
      {MySQL_ODBC_DATA_SOURCE, "Microsoft Access ODBC Data Source:"},
      {ENTER_MySQL_ODBC_DATA_SOURCE, "Please specify an Microsoft Access ODBC Data Source."},
      {OLITE, "Oracle8i Lite"},
      {ORACLE8, "Oracle8/Oracle8i/Oracle9i"},
      {NOT_DBA_USER, "Specified user does not have DBA privileges on the Oracle database."},
      {FAILED_TO_LOAD_DLL, "Failed to load jnidao.dll"},
      {DESTINATION_DATABASE,"Destination Database"},
      {PERFORM_MySQL_MAP, "The Migration Workbench creates the Oracle Model from the information contained in the Source Model. Click Yes to create the Oracle Model now. Otherwise, you can create it at any time by selecting Action -> Create Oracle Model.\n\nWould you like to create the Oracle Model?"},
      {ACCESSIBILITY_CHECKS_NAME, "MySQL Table Validation Rules"},
      {ACCESSIBILITY_CHECKS_DESCRIPTION, "you currently have the table validation rules folder tree item selected"},
      {ACCESSIBILITY_CHECK_NAME, "MySQL Table Validation Rule"},
      {ACCESSIBILITY_CHECK_DESCRIPTION, "You are currently in the table validation rules folder. Selected validation rule is "},
      {ACCESSIBILITY_DATABASES_NAME, "MySQL Databases"},
      {ACCESSIBILITY_DATABASES_DESCRIPTION, "you currently have the databases folder tree item selected"},
      {ACCESSIBILITY_DATABASE_NAME, "MySQL Database"},
      {ACCESSIBILITY_DATABASE_DESCRIPTION, "You are currently in the databases folder. Selected database is "},
      {ACCESSIBILITY_FOREIGN_KEYS_NAME, "MySQL Foreign Keys"},
      {ACCESSIBILITY_FOREIGN_KEYS_DESCRIPTION, "you currently have the foreign keys folder tree item selected"},
      {ACCESSIBILITY_FOREIGN_KEY_NAME, "MySQL Foreign Keye"},
      {ACCESSIBILITY_FOREIGN_KEY_DESCRIPTION, "You are currently in the foreign keys folder. Selected foreign key is "},
      {ACCESSIBILITY_INDEXS_NAME, "MySQL Indexes"},
      {ACCESSIBILITY_INDEXS_DESCRIPTION, "you currently have the indexes folder tree item selected"},
      {ACCESSIBILITY_INDEX_NAME, "MySQL Index"},
      {ACCESSIBILITY_INDEX_DESCRIPTION, "You are currently in the indexes folder. Selected index is "},
      {ACCESSIBILITY_PRIMARY_KEYS_NAME, "MySQL Primary Keys"},
      {ACCESSIBILITY_PRIMARY_KEYS_DESCRIPTION, "you currently have the primary keys folder tree item selected"},
      {ACCESSIBILITY_PRIMARY_KEY_NAME, "MySQL Primary Key"},
      {ACCESSIBILITY_PRIMARY_KEY_DESCRIPTION, "You are currently in the primary keys folder. Selected primary key is "},
      {ACCESSIBILITY_TABLES_NAME, "MySQL Tables"},
      {ACCESSIBILITY_TABLES_DESCRIPTION, "you currently have the tables folder tree item selected"},
      {ACCESSIBILITY_TABLE_NAME, "MySQL Table"},
      {ACCESSIBILITY_TABLE_DESCRIPTION, "You are currently in the tables folder. Selected table is "},
      {ENTER_DSN, "This page enables the user to provide the relevant login information for the MySQL server. It is necessary to specify the password for the MySQL root user, the host name of the system on which the MySQL server resides and the MySQL server port number. This information will be used to create the database URL which is passed to the MySQL JDBC Driver."},
      {SOURCE_PORT, "P&ort Number"},
      {USERNAME_DESCRIPTION, "this control is used to display the MySQL root user name. All MySQL servers must have a root user."},
      {PASSWORD_DESCRIPTION, "this control enables you to enter the password for the MySQL root user"},
      {DATASOURCE_DESCRIPTION, "this control enables you to specify the name or IP address of the system on which the MySQL server resides"},
      {PORT_NUMBER_DESCRIPTION, "this control enables you to specify the port number on which the MySQL server is listening"},
      {MYSQL_CAPTUREWIZARD_GROUP_LABEL, "MySQL Login Information"},
      {SOURCE_USERNAME, "User Name"},
      {SOURCE_PASSWORD, "Password"},
      {SOURCE_HOST, "Host Name"},
      {CAPTURE_WIZARD_TITLE, "Capture MySQL Source Model"},
      {BACK_BUTTON, "< Back"},
      {NEXT_BUTTON, "Next >"},
      {FINISH_BUTTON, "Finish"},
      {CANCEL_BUTTON, "Cancel"},
      {DATABASES, "Databases"},
      {NO_DATABASE_SELECTED, "Select at least one database to capture."},
      {APPLY_BUTTON, "Apply"},
      {REVERT_BUTTON, "Revert"},
      {oracle.mtg.plugin.ui.ResConsts.ACCESSIBLE_SOURCE_LOGIN_PAGE, "This page allows you to specify MySQL server login details. The details you need to specify are the password to the MySQL root user, system host name on which the MySQL server resides, and the server port number."},
      {oracle.mtg.plugin.ui.ResConsts.ACCESSIBLE_SUMMARY_PAGE, "This page summarizes the capture details. It displays the user name, the host name, the port number, the databases you selected to capture, whehter you chose to create the Oracle Model, and the date of the last capture. Click Finish to begin capturing."}
   };
}
//-----------------------------------------------------------------------------
