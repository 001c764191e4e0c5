/*
 * Describes a pluggable source-database capture module to its host through the PluginIntegration
 * contract. Identity text comes from a static resource bundle, and collaborating classes are named
 * as strings. The repository schema is supplied as CREATE and DROP text. The same eight repository
 * table names recur in getCreateStatements, getDropStatements and getSourceModelTableList, so
 * adding or renaming a table means changing all three. getDataTypeMappings pairs each source type
 * name with one or more target types, and getUpgradeStatements accepts only the current version;
 * the class keeps no instance state, and each array-returning method that does not return null
 * builds a new array on every call.
 */
package oracle.mtg.mysql;

import java.util.ResourceBundle;

import oracle.mtg.mysql.server.ResConsts;
import oracle.mtg.oracleModel.server.BLOB;
import oracle.mtg.oracleModel.server.CHAR;
import oracle.mtg.oracleModel.server.CLOB;
import oracle.mtg.oracleModel.server.DATE;
import oracle.mtg.oracleModel.server.FLOAT;
import oracle.mtg.oracleModel.server.NUMBER;
import oracle.mtg.oracleModel.server.OracleDataType;
import oracle.mtg.oracleModel.server.RAW;
import oracle.mtg.oracleModel.server.TIMESTAMP;
import oracle.mtg.oracleModel.server.VARCHAR2;
import oracle.mtg.plugin.server.DataTypeMapping;
import oracle.mtg.plugin.server.MenuItemInfo;
import oracle.mtg.plugin.server.PluginIntegration;
import oracle.mtg.plugin.server.PluginNotBackwardCompatibleException;
import oracle.mtg.plugin.server.TableMapping;
import oracle.mtg.plugin.server.TreeModel;
import oracle.mtg.plugin.server.TreeNode;

/**
 * Keys such as PLUGIN_VERSION and PLUGIN_LABEL are used unqualified, so they come from the
 * ResConsts interface this class implements.
 */
public final class MySQL implements PluginIntegration, ResConsts 
{
  /**
   * Returned by getVersion, and the only value getUpgradeStatements accepts without throwing.
   */
  private static final int VERSION           = 92010;
  private static final int VERSION_20200     = 20200;
  private static final int VERSION_20100     = 20100;
  private static final int VERSION_14100     = 14100;
  private static final int VERSION_14000     = 14000;
  private static final int VERSION_13100     = 13100;

  /**
   * Explicit public no-argument constructor; the class has no instance fields, so every instance
   * behaves the same.
   */
  public MySQL () {}

  public int getVersion() { return VERSION; }
  /**
   * These three lookups hit the shared bundle on each call; a key absent from the bundle makes
   * ResourceBundle.getString throw MissingResourceException.
   */
  public String getDisplayableVersion() { return sResBundle.getString( PLUGIN_VERSION ) ; }
  public String getLabel()              { return sResBundle.getString( PLUGIN_LABEL ) ; }
  public String getDescription()        { return sResBundle.getString( PLUGIN_DESCRIPTION ) ; }

  /**
   * Returns null rather than an empty array, so callers must handle null here, as they must for
   * insert statements, dictionary mappings and menu information.
   */
  public String[] getPrefHandlerClasses() { return null; }

  /**
   * Collaborating classes are given as plain strings, so the compiler does not catch a rename or
   * move of the named class; the mismatch only surfaces when the string is used.
   */
  public String getCaptureClass()            
  { return "oracle.mtg.mysql.ui.MySQLCaptureWizard" ; }
  
  public String getDataMoveScriptClass()
  { return "oracle.mtg.mysql.server.MySQLScript"; }

  public String getWorkbenchEventListenerClass()
  { return "oracle.mtg.mysql.server.WorkbenchEventListener"; }

  /**
   * Builds a single tree model from six nodes; the nodes and the array are created fresh on each
   * call.
   */
  public TreeModel[] getTreeModels() 
  {
    // The second node's first string repeats the first node's second string ("DBCOMPONENTS"), and
    // the last four entries all take "DBS" as their first string. Together these links chain the
    // six nodes down from "ROOT".
    final TreeNode[] ccTreeNodes = 
    {
      new TreeNode( "ROOT", "DBCOMPONENTS", "oracle.mtg.mysql.ui.MySQLDatabaseComponents" 
      ),
      new TreeNode( "DBCOMPONENTS", "DBS",  "oracle.mtg.mysql.ui.MySQLDatabases"
      ), 
      new TreeNode( "DBS", "TABLE",         "oracle.mtg.mysql.ui.MySQLTables" ),
      new TreeNode( "DBS", "INDEX",         "oracle.mtg.mysql.ui.MySQLIndexes" ),
      new TreeNode( "DBS", "PRIMARYKEY",    "oracle.mtg.mysql.ui.MySQLPrimaryKeys" ),
      new TreeNode( "DBS", "CONSTRAINT",    "oracle.mtg.mysql.ui.MySQLChecks" ),
    };

    final TreeModel[] capModel = new TreeModel[1] ;
    // The one model wraps all six nodes together with the tree class named in its first argument.
    capModel[0] = new TreeModel( "oracle.mtg.mysql.ui.MySQLSourceModelTree", ccTreeNodes );
    return capModel ;
  }
 
  /**
   * Produces eight tables in which every column is declared NULL, with no keys, constraints or
   * defaults; identifier columns are NUMBER(11,0) and flag columns such as ISUNIQUE or the
   * privilege columns are NUMBER(1,0).
   */
  public String[] getCreateStatements() 
  {
    // MYSQL_DB_INFO and MYSQL_DATABASE are created with identical column lists: DBID, DBNAME and
    // DBPATHNAME.
    return new String[] 
    {
      " CREATE TABLE MYSQL_DB_INFO " 
      +  " ("
      + "  DBID                           NUMBER   ( 11, 0)     NULL,"
      + "  DBNAME                         VARCHAR2 (   255)     NULL,"
      + "  DBPATHNAME                     VARCHAR2 (   255)     NULL"
      +  ") ",

      " CREATE TABLE MYSQL_DATABASE " 
      +  " ("
      + "  DBID                           NUMBER   ( 11, 0)     NULL,"
      + "  DBNAME                         VARCHAR2 (   255)     NULL,"
      + "  DBPATHNAME                     VARCHAR2 (   255)     NULL"
      +  ") ",

      " CREATE TABLE MYSQL_TABLE " 
      +  " ("
      + "  TBLID                          NUMBER   ( 11, 0)     NULL,"
      + "  DBID                           NUMBER   ( 11, 0)     NULL,"
      + "  TBLNAME                        VARCHAR2 (    64)     NULL"
      +  ") ",

      " CREATE TABLE MYSQL_COLUMN " 
      +  " ("
      + "  COLID                          NUMBER   ( 11, 0)     NULL,"
      + "  TBLID                          NUMBER   ( 11, 0)     NULL,"
      + "  DBID                           NUMBER   ( 11, 0)     NULL,"
      + "  COLNAME                        VARCHAR2 (    64)     NULL,"
      + "  COLTYPE                        NUMBER   (  3, 0)     NULL,"
      + "  COLTYPEDESC                    VARCHAR2 (   255)     NULL,"
      + "  ALLOWNULLVALUES                NUMBER   (  3, 0)     NULL,"
      + "  COLKEYTYPE                     VARCHAR2 (   255)     NULL,"
      + "  DEFAULTVALUE                   VARCHAR2 (   255)     NULL,"
      + "  AUTOINCR                       NUMBER   (  1, 0)     NULL,"
      + "  COLORDER                       NUMBER   ( 11, 0)     NULL,"      
      + "  PRECISION                      NUMBER   (  3, 0)     NULL,"
      + "  SCALE                          NUMBER   (  3, 0)     NULL"
      +  ") ",

      " CREATE TABLE MYSQL_INDEX_COLUMN " 
      +  " ("
      + "  INDID                          NUMBER   ( 11, 0)     NULL,"
      + "  TBLID                          NUMBER   ( 11, 0)     NULL,"
      + "  DBID                           NUMBER   ( 11, 0)     NULL,"
      + "  COLORDER                       NUMBER   (  3, 0)     NULL,"
      + "  INDNAME                        VARCHAR2 (    64)     NULL,"
      + "  COLNAME                        VARCHAR2 (    64)     NULL,"
      + "  ISUNIQUE                       NUMBER   (  1, 0)     NULL"
      +  ") ",

      " CREATE TABLE MYSQL_INDEX " 
      +  "("
      + "  INDID                          NUMBER   ( 11, 0)     NULL,"
      + "  INDNAME                        VARCHAR2 (    64)     NULL,"
      + "  TBLID                          NUMBER   ( 11, 0)     NULL,"
      + "  DBID                           NUMBER   ( 11, 0)     NULL,"
      + "  TBLNAME                        VARCHAR2 (    64)     NULL,"
      + "  DBNAME                         VARCHAR2 (    64)     NULL,"
      + "  ISUNIQUE                       NUMBER   (  1, 0)     NULL"
      +  ") ",

      " CREATE TABLE MYSQL_TABLE_PRIVILEGES " 
      +  "("
      + "  USERNAME                        VARCHAR2 (   255)     NULL,"
      + "  HOSTNAME                        VARCHAR2 (   255)     NULL,"
      + "  DBNAME                          VARCHAR2 (   255)     NULL,"
      + "  TABLENAME                       VARCHAR2 (   255)     NULL,"
      + "  GRANTOR                         VARCHAR2 (   255)     NULL,"
      + "  ALTER_PRIV                      NUMBER ( 1, 0)     NULL,"
      + "  DELETE_PRIV                     NUMBER ( 1, 0)     NULL,"
      + "  EXECUTE_PRIV                    NUMBER ( 1, 0)     NULL,"
      + "  INDEX_PRIV                      NUMBER ( 1, 0)     NULL,"
      + "  INSERT_PRIV                     NUMBER ( 1, 0)     NULL,"
      + "  REFERENCES_PRIV                 NUMBER ( 1, 0)     NULL,"
      + "  SELECT_PRIV                     NUMBER ( 1, 0)     NULL,"
      + "  UPDATE_PRIV                     NUMBER ( 1, 0)     NULL,"
      + "  GRANTOPT_PRIV                   NUMBER ( 1, 0)     NULL"
      +  ") ",
      
      " CREATE TABLE MYSQL_DATATYPE_CONSTRAINT " 
      + " ("
      + "  CONSTRID                       NUMBER   ( 11, 0)     NULL,"
      + "  CONSTRTYPE                     VARCHAR2 (    64)     NULL,"
      + "  CONSTRMEMBERS                  VARCHAR2 (255)           NULL,"
      + "  COLID                          NUMBER   ( 11, 0)     NULL,"
      + "  TBLID                          NUMBER   ( 11, 0)     NULL,"
      + "  DBID                           NUMBER   ( 11, 0)     NULL,"
      + "  CONSTRTEXT                     VARCHAR2 (255)           NULL"       
      + ") ",
      
    } ;
  }

  /**
   * Drops the same eight tables created above, though in a different order; CASCADE CONSTRAINTS
   * also removes any foreign key elsewhere that refers to the dropped table, so one drop does not
   * fail because of another table's reference.
   */
  public String[] getDropStatements() 
  {
    return new String[] 
    {
      "DROP TABLE MYSQL_DATABASE CASCADE CONSTRAINTS",
      "DROP TABLE MYSQL_TABLE CASCADE CONSTRAINTS",
      "DROP TABLE MYSQL_COLUMN CASCADE CONSTRAINTS",
      "DROP TABLE MYSQL_DB_INFO CASCADE CONSTRAINTS",
      "DROP TABLE MYSQL_INDEX_COLUMN CASCADE CONSTRAINTS",
      "DROP TABLE MYSQL_INDEX CASCADE CONSTRAINTS",
      "DROP TABLE MYSQL_TABLE_PRIVILEGES CASCADE CONSTRAINTS",
      "DROP TABLE MYSQL_DATATYPE_CONSTRAINT CASCADE CONSTRAINTS",
    } ;
  }

  /**
   * A stored version equal to VERSION yields null, meaning there are no statements to run.
   */
  public String[] getUpgradeStatements(int version) 
    throws PluginNotBackwardCompatibleException
  {
    // Only the current version is supported; nothing to upgrade
    switch ( version )
    {
      case VERSION:
        return null;
      // Every version other than VERSION, for example 20100, only breaks out of the switch and so
      // reaches the throw below.
      default:
        break;
      }
      throw new PluginNotBackwardCompatibleException( "Not Backward Compatible" ); 
  }

  /**
   * Returns null, so no seed rows accompany the tables from getCreateStatements.
   */
  public String[] getInsertStatements() 
  {
    return null;
  }

  public TableMapping[] getDataDictionaryMappingDetails()
  {
    return null ;
  }

  /**
   * Each entry pairs a source type name with an array of target types. DATE, DATETIME and TIME
   * each offer DATE and TIMESTAMP. The large binary and text types list BLOB, CLOB or RAW
   * alternatives, in an order that varies from entry to entry.
   */
  public DataTypeMapping[] getDataTypeMappings()
  {

    // Integer precisions match the decimal digits of each signed range, all with scale 0. TINYINT
    // tops out at 127 (3 digits), SMALLINT at 32767 (5), MEDIUMINT at 8388607 (7), INT and INTEGER
    // at 2147483647 (10), and BIGINT at 9223372036854775807 (19).
    return new DataTypeMapping[] { 
      new DataTypeMapping( "TINYINT", new OracleDataType[] { new NUMBER( 3, 0 ) } ),
      new DataTypeMapping( "SMALLINT", new OracleDataType[] { new NUMBER( 5, 0 ) } ),
      new DataTypeMapping( "MEDIUMINT", new OracleDataType[] { new NUMBER( 7, 0 ) } ),
      new DataTypeMapping( "INT", new OracleDataType[] { new NUMBER( 10, 0 ) } ),
      new DataTypeMapping( "INTEGER", new OracleDataType[] { new NUMBER( 10, 0 ) } ),
      new DataTypeMapping( "BIGINT", new OracleDataType[] { new NUMBER( 19, 0 ) } ),
      new DataTypeMapping( "FLOAT", new OracleDataType[] { new FLOAT() } ), 
      new DataTypeMapping( "DOUBLE", new OracleDataType[] { new FLOAT() } ), 
      new DataTypeMapping( "DOUBLE PRECISION", new OracleDataType[] { new FLOAT( 24 ) } ),
      new DataTypeMapping( "REAL", new OracleDataType[] { new FLOAT( 24 ) } ), 
      new DataTypeMapping( "DECIMAL", new OracleDataType[] { new NUMBER() } ), 
      new DataTypeMapping( "NUMERIC", new OracleDataType[] { new NUMBER() } ),  
      new DataTypeMapping( "DATE", new OracleDataType[] { new DATE(), new  TIMESTAMP() } ),
      new DataTypeMapping( "DATETIME", new OracleDataType[] { new DATE(), new  TIMESTAMP() } ),
      new DataTypeMapping( "TIMESTAMP", new OracleDataType[] { new NUMBER()} ),
      new DataTypeMapping( "TIME", new OracleDataType[] { new DATE(), new  TIMESTAMP() } ),
      new DataTypeMapping( "YEAR", new OracleDataType[] { new NUMBER() } ),
      new DataTypeMapping( "CHAR", new OracleDataType[] { new CHAR() } ),
      new DataTypeMapping( "VARCHAR", new OracleDataType[] { new VARCHAR2() } ),
      new DataTypeMapping( "TINYBLOB", new OracleDataType[] { new RAW(), new BLOB() }),
      new DataTypeMapping( "TINYTEXT", new OracleDataType[] { new VARCHAR2() } ),
      new DataTypeMapping( "BLOB", new OracleDataType[] { new BLOB() , new RAW()} ),
      new DataTypeMapping( "TEXT", new OracleDataType[] { new VARCHAR2() ,new CLOB()} ),
      new DataTypeMapping( "MEDIUMBLOB", new OracleDataType[] {  new BLOB(), new RAW() } ),
      new DataTypeMapping( "MEDIUMTEXT", new OracleDataType[] { new CLOB(), new RAW() } ),
      new DataTypeMapping( "LONGBLOB", new OracleDataType[] { new BLOB(), new RAW() } ),
      new DataTypeMapping( "LONGTEXT", new OracleDataType[] { new CLOB(), new RAW() } ),
      new DataTypeMapping( "ENUM", new OracleDataType[] { new VARCHAR2(100) } ),
      new DataTypeMapping( "SET", new OracleDataType[] { new VARCHAR2(100) } ),
    } ;
  }
     
  /**
   * Lists the eight repository tables in the same order as getDropStatements.
   */
  public String[] getSourceModelTableList()
  {
    final String[] modelTableList = 
    {
      "MYSQL_DATABASE",
      "MYSQL_TABLE",
      "MYSQL_COLUMN",
      "MYSQL_DB_INFO",
      "MYSQL_INDEX_COLUMN",
      "MYSQL_INDEX",
      "MYSQL_TABLE_PRIVILEGES",
      "MYSQL_DATATYPE_CONSTRAINT",
    } ;
    // The array is rebuilt on each call, so a caller that changes the returned array does not
    // affect later calls.
    return modelTableList;
  }

  public MenuItemInfo[] getMenuInformation() 
  {
    return null;
  }

  /**
   * Loaded once during class initialization, before any method above can run. If the bundle is
   * absent, getBundle throws MissingResourceException and the class fails to initialize, so no
   * method can be called.
   */
  private static ResourceBundle sResBundle = 
    ResourceBundle.getBundle( "oracle.mtg.mysql.server.MySQLServerRes" ) ;

}
