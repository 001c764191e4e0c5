/*
 * Copies a MySQL source model held in repository tables into the Oracle model service for one
 * project. mapSourceModel opens one repository connection and queries the ids for each object kind
 * into a single reused vector. It hands that vector to a private mapper and clears it before the
 * next kind: databases (as tablespaces and users), tables, check constraints, primary keys,
 * indexes, then table privileges. Each mapper counts successes and failures per item, logs a
 * summary, and lets only MigrationStopException escape. Primary keys record their database, table
 * and column key in _existingIndex, which _mapIndices checks to skip duplicates, so the primary
 * key phase must run before the index phase.
 */
package oracle.mtg.mysql.server;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationSourceModelMapException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.DependencyManagerImpl;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.oracleModel.server.ColumnInfo;
import oracle.mtg.oracleModel.server.IndexInfo;
import oracle.mtg.oracleModel.server.KeyColumn;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.oracleModel.server.PrimaryKeyInfo;
import oracle.mtg.oracleModel.server.PrivInfo;
import oracle.mtg.oracleModel.server.TypeMappings;

/**
 * Holds per-run state in _projectId and _existingIndex, which mapSourceModel sets, so two calls
 * running at once on one instance would share and overwrite that state.
 */
public final class MySQLSourceModelMap implements ResConsts
{
  //---------//
  //  Other  //
  //---------//
  private static ResourceBundle sResBundle = null;
  /**
   * Supplies the repository DatabaseAccess that mapSourceModel fetches at the start of each run.
   */
  private ServiceAccess         _serviceAccess;
  private DependencyManagerImpl _depService = null;
  /**
   * Receives the phase start and end messages through _writeInfoLog and the duplicate-index errors
   * from _mapIndices.
   */
  private LoggingImpl           _logService = null;
  /**
   * Receives every insert call and every per-phase logSummary call made by the mappers.
   */
  private OracleModelImpl       _oracleModel = null;

  /**
   * Stays -1 until mapSourceModel stores the caller's id; every insert into the Oracle model
   * passes it.
   */
  private int                   _projectId = -1;
  /**
   * Keys are strings of the form "dbId, tblId, col1, col2, ..." compared ignoring case;
   * mapSourceModel creates the vector before the primary key phase, so it must exist before
   * _mapPrimaryKeys or _indexDoesNotAlreadyExist run.
   */
  private Vector                _existingIndex;
  /**
  * Constructs a new <code>MySQLSourceModelMap</code> instance
  */
  public MySQLSourceModelMap(ServiceAccess serviceAccess)
  {
    // The bundle is static but reloaded by every constructor, so all instances read messages from
    // the most recently loaded bundle.
    sResBundle = ResourceBundle.getBundle("oracle.mtg.mysql.server" + 
                                          ".MySQLServerRes");
    _serviceAccess  = serviceAccess;
    _depService     = serviceAccess.getDependencyService();
    _logService     = serviceAccess.getLoggingService();
    _oracleModel    = serviceAccess.getOracleModelService();
  }
  
  /**
   * Runs every phase on one repository connection and one general statement, in a fixed order. An
   * SQLException or MigrationSQLException that escapes a phase becomes a
   * MigrationSourceModelMapException carrying only the message, while MigrationStopException is
   * rethrown unchanged. For these three exceptions and on normal completion, the statement is
   * closed and the connection released before the method returns.
   */
  public final void mapSourceModel(int projectId)
    throws MigrationBadIdException,
           MigrationStopException,
           MigrationSourceModelMapException
  {
    Connection      conn = null;
    Statement       s = null;

    // Stored in a field because each mapper passes _projectId to its insert calls rather than
    // taking it as a parameter.
    _projectId = projectId;

    // Reused by every phase: it holds ObjectInfo entries for most phases and IndexInfo entries for
    // the index phase, and is emptied between phases.
    Vector          objectVec = new Vector();

    DatabaseAccess  db = _serviceAccess.getDatabaseAccess();
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server
                                                          .ResConsts
                                                          .MAPPING_SOURCE_MODEL));
    try
    {
      // Check the operation has not been cancelled
      CancelOperation.isSet();

      _serviceAccess.getProjectService();

      // Get the repository connection
      conn = db.getRepositoryConnection();

      // Make it a general purpose statement
      s = conn.createStatement();

      // Each database row becomes an ObjectInfo with 0 as its first argument; the tablespace and
      // user mappers read only getSourceDatabaseId from it.
      ResultSet rs = s.executeQuery("SELECT dbid from MYSQL_DATABASE");
      while(rs.next())
        objectVec.addElement(new ObjectInfo(0, rs.getInt(1)));
      rs.close();

      // Tablespaces and users consume the same database list, so it is cleared only after both
      // mappers have run.
      _mapTablespaces(conn,objectVec);
      _mapUsers(conn,objectVec);
      // Each mapper reads the vector size once at its start, so the list is cleared only between
      // phases and never while a mapper is iterating.
      objectVec.removeAllElements();


      // Get the tables
      rs = s.executeQuery(" select tblId, dbid from MYSQL_TABLE ");
      // The table id goes first and the database id second, matching how _mapTables reads
      // getSourceObjectId and getSourceDatabaseId.
      while(rs.next())
        objectVec.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2)));
        
      rs.close();
      _mapTables(conn,objectVec);
      objectVec.removeAllElements();

      //Retrieve the check constraints
      rs = s.executeQuery("SELECT  a.constrid, a.dbid, a.tblid  FROM    " +
                          "MYSQL_DATATYPE_CONSTRAINT a, MYSQL_DATABASE b WHERE a.dbid = b.dbid ");
      // The three-argument form adds the table id, which _mapCheckConstraints reads with
      // getSourceTableId; the join with MYSQL_DATABASE keeps only constraints whose database is
      // listed there.
      while(rs.next())
        objectVec.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2),rs.getInt(3)));
        
      rs.close();
      _mapCheckConstraints(conn, objectVec);
      objectVec.removeAllElements();

      /* Get all primary key indexes defined on the tables in
      * the current data source
      */

      // Make a vector to hold the existing indexes
      _existingIndex = new Vector();

      // Because _existingIndex was recreated just above, duplicate detection covers only keys from
      // this run; distinct collapses repeated (indId, dbid, tblid) rows into one primary key each.
      rs = s.executeQuery(" select distinct indId, dbid, tblid from MYSQL_INDEX where indname = 'PRIMARY' ");
      while(rs.next())
        objectVec.addElement(new ObjectInfo(rs.getInt(1), rs.getInt(2), rs.getInt(3)));
      rs.close();

      // Must come before _mapIndices, because it fills _existingIndex with the keys the index
      // phase compares against.
      _mapPrimaryKeys(conn,objectVec);
      objectVec.removeAllElements();

      // Get the indexes
      rs = s.executeQuery(" select distinct a.indid, a.indname, a.tblid, a.dbid, a.tblname, a.dbname, a.isunique " +
                           "from MYSQL_INDEX a, MYSQL_TABLE b, MYSQL_DATABASE c " +
                           "where b.tblid = a.tblid and c.dbid = a.dbid " +
                           "and a.indname not in ('PRIMARY')");

      // Process the result set
      while(rs.next())
      {
        int        sourceIndexId   = rs.getInt(1);
        String     sourceIndexName = rs.getString(2);
        // Column 7 (isunique) becomes the IndexInfo status; _mapIndices treats 1 as UNIQUE and any
        // other value as a plain index.
        int        status          = rs.getInt(7);

        int             sourceTableId    = rs.getInt(3);
        int             sourceDatabaseId = rs.getInt(4);
        String          tablename        = rs.getString(5);
        // Column 6 is the database name, and it is passed in both of the last two IndexInfo
        // argument positions.
        String          tableowner       = rs.getString(6);
        // Unique constraints and plain indexes are not distinguished here;
        // all of them are mapped as indexes.

         // Add a new instance to the vector
        objectVec.addElement(new IndexInfo(sourceTableId, sourceIndexId, sourceIndexName, 
                                            sourceDatabaseId, status, tablename, 
                                            tableowner, tableowner));
      }
      rs.close();
      // Unlike the earlier phases, this vector holds IndexInfo objects, which _mapIndices casts
      // each element to.
      _mapIndices(conn,objectVec);

      objectVec.removeAllElements();

      // The privilege phase runs its own query and needs no id list, so the cleared vector is not
      // passed.
      _mapTablePrivileges(conn);
      s.close();
           
      // The connection is released only after the statement is closed, on both this normal path
      // and the exception paths below.
      db.releaseRepositoryConnection(conn);
    }
    catch (SQLException e)
    {
      // Errors while closing are swallowed so that the original failure is the one reported.
      try
      {
        if (null != s)
          s.close();
      }
      catch (SQLException e1)
      {
        // Do nothing
      }
      db.releaseRepositoryConnection(conn);
      // Only the message of the SQLException is carried into the new exception; its stack trace is
      // not kept.
      throw new MigrationSourceModelMapException(e.getMessage());
    }
    catch (MigrationSQLException e)
    {
      try
      {
        if (null != s)
          s.close();
      }
      catch (SQLException e1)
      {
        // Do nothing
      }
      db.releaseRepositoryConnection(conn);
      throw new MigrationSourceModelMapException(e.getMessage());
    }
    catch (MigrationStopException e)
    {
      try
      {
        if (null != s)
          s.close();
      }
      catch (SQLException e1)
      {
        // Do nothing
      }
      db.releaseRepositoryConnection(conn);
      // Rethrown unwrapped so that the caller can tell cancellation apart from a mapping failure.
      throw e;
    }

    // The completion message is logged only when no exception has left the try block.
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server
                                                          .ResConsts
                                                          .SOURCE_MODEL_MAPPED));
  } 

  /**
   * For each database id, looks up its name and inserts one tablespace owned by
   * MySQLService.ROOT_USER, passing the literal 2 through unchanged. Each item uses a fresh
   * statement. SQL failures are counted and the loop moves on. MigrationStopException closes the
   * statement and propagates, which skips the summary log.
   */
  private void      _mapTablespaces(Connection conn,
                                          Vector     objectVec)
     throws MigrationStopException
  {
    Statement         s = null;
    ResultSet         rs;

    int               sourceDatabaseId;

    String            name = null;

    int               tranSuccCount = 0;
    int               tranFailCount = 0;

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server
                                                          .ResConsts
                                                          .MAPPING_TABLESPACES));
    int listSize = objectVec.size();
    for (int i = 0; i < listSize; i++)
    {
      sourceDatabaseId = ((ObjectInfo) objectVec.elementAt(i)).getSourceDatabaseId();
      // Reset for each item so that a missing database row yields null instead of the previous
      // database's name.
      name = null;

      try
      {
        // Check the operation has not been cancelled
        CancelOperation.isSet();

        s = conn.createStatement();
        rs = s.executeQuery("select dbname from MYSQL_DATABASE where dbid = " + sourceDatabaseId);

        // If several rows match, the last name wins; if none match, the name stays null and the
        // tablespace insert still runs with it.
        while (rs.next())
          name = rs.getString(1);

        _oracleModel.insertTablespace(sourceDatabaseId, name, 
                                      2,
                                      MySQLService.ROOT_USER, _projectId);
        
        tranSuccCount++;
        rs.close();
       
        s.close();
      }
      catch (SQLException e)
      {
        tranFailCount++;
        try
        {
          if (null != s)
            s.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
        // SQLException is also printed to standard output, while MigrationSQLException below is
        // only counted.
        System.out.println("EXCEPTION : MySQLSourceModelMap.mapTablespaces(): " + e.getMessage());
      }
      catch (MigrationSQLException e)
      {
        tranFailCount++;
        try
        {
          if (null != s)
            s.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
      }
      catch (MigrationStopException e)
      {
        try
        {
          if (null != s)
            s.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
        throw e;
      }
    }

    _writeInfoLog(sResBundle.getString(
                                           oracle.mtg.plugin.server.ResConsts.TABLESPACES_MAPPED));

    // The summary receives the success and failure labels with their counts, and the object kind
    // label last.
    _oracleModel.logSummary(sResBundle.getString(
                                              oracle.mtg.plugin.server.ResConsts.NO_TABLESPACES_MAPPED),
                            tranSuccCount,
                            sResBundle.getString(
                                          oracle.mtg.plugin.server.ResConsts.NO_TABLESPACES_NOT_MAPPED),
                            tranFailCount,
                            sResBundle.getString(oracle.mtg.plugin.server.ResConsts.TABLESPACES));

  }

  /**
   * For each database, inserts one user per distinct grantee listed in MYSQL_TABLE_PRIVILEGES for
   * that database name, then MySQLService.ROOT_USER. After the loop it creates the emulation user
   * and package once. Only the grantee inserts and the emulation step add to the success count.
   */
  private void      _mapUsers(Connection conn,
                                      Vector     objectVec)
     throws MigrationStopException
  {
    Statement         s = null;
    Statement         s1 = null;
    ResultSet         rs;
    ResultSet         rs1;

    String            name = null;

    int               tranSuccCount = 0;
    int               tranFailCount = 0;
    // After the loop this holds the last database id processed, and that id is the one used for
    // the emulation user; with databases 3 then 7 that is 7, and with an empty list it stays 0.
    int               sourceDatabaseId = 0;

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server
                                                          .ResConsts
                                                          .MAPPING_USERS));

    int listSize = objectVec.size();

    for (int i = 0; i < listSize; i++)
    {
      sourceDatabaseId = 
        ((ObjectInfo)objectVec.elementAt(i)).getSourceDatabaseId();

      try
      {
        // Check the operation has not been cancelled
        CancelOperation.isSet();
        
        s = conn.createStatement();
        s1 = conn.createStatement();

        rs = s.executeQuery("select dbname from MYSQL_DATABASE where dbid = " + 
                            sourceDatabaseId);
        // A database id with no MYSQL_DATABASE row inserts no users, not even root, and is counted
        // as neither success nor failure.
        if (rs.next())
        {
          name = rs.getString(1);

          CancelOperation.isSet();
          // Single quotes in the name are doubled, so a'b becomes 'a''b'; a null name concatenates
          // as the text null, giving 'null'.
          rs1 = s1.executeQuery(" select distinct a.username " +
                                " from MYSQL_TABLE_PRIVILEGES a  " + 
                                " where a.dbname = '" +
                                (name == null ? null : name.replace("'", "''")) + "'");
          while(rs1.next())
          {
            // The same database id is passed in two argument positions, and each grantee adds one
            // to the success count.
            _oracleModel.insertUser(rs1.getString(1), sourceDatabaseId, 
                                    sourceDatabaseId, _projectId);
            tranSuccCount++;
          }
        // Root is inserted for every database found, even one with no grantees, and this insert is
        // not added to tranSuccCount.
        _oracleModel.insertUser(MySQLService.ROOT_USER, sourceDatabaseId, 
                                sourceDatabaseId, _projectId);
        }

        // rs1 is not closed directly; closing s1 closes it, because JDBC closes a statement's
        // current result set when the statement is closed.
        rs.close();
        s.close();
        s1.close();
      }
      catch (SQLException e)
      {
        tranFailCount++;
        try
        {
          if (null != s)
            s.close();
          if (null != s1)
            s1.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
        System.out.println("EXCEPTION : MySQLSourceModelMap.mapUsers(): " + e.getMessage());
      }
      catch (MigrationSQLException e)
      {
        tranFailCount++;
        try
        {
          if (null != s)
            s.close();
          if (null != s1)
            s1.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
      }
      catch (MigrationStopException e)
      {
        try
        {
          if (null != s)
            s.close();
          if (null != s1)
            s1.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
      throw e;
      }
    }

    // Create the emulation user and package
    try
    {
      // Runs once, whatever the number of databases, and adds one to the success count when it
      // does not throw MigrationSQLException.
      _oracleModel.createEmulationUserAndPackage(_projectId, sourceDatabaseId);
      tranSuccCount++;
    }
    catch (MigrationSQLException e)
    {
      tranFailCount++;
      try
      {
        if (null != s)
          s.close();
      }
      catch (SQLException e1)
      {
        // Do nothing
      }
    }

    _writeInfoLog(sResBundle.getString(
                                           oracle.mtg.plugin.server.ResConsts.USERS_MAPPED));
    _oracleModel.logSummary(sResBundle.getString(
                                              oracle.mtg.plugin.server.ResConsts.NO_USERS_MAPPED),
                            tranSuccCount,
                            sResBundle.getString(
                                              oracle.mtg.plugin.server.ResConsts.NO_USERS_NOT_MAPPED),
                            tranFailCount,
                            sResBundle.getString(oracle.mtg.plugin.server.ResConsts.USERS));

  }

  /**
   * For each table id, reads every column joined with its database and table rows, ordered by
   * colid, and builds ColumnInfo entries. It then inserts one table owned by
   * MySQLService.ROOT_USER. A table with no column rows is skipped and counted as neither success
   * nor failure.
   */
  private void _mapTables(Connection conn,
                                  Vector     objectVec)
     throws MigrationStopException
  {
    Statement         s = null;
    ResultSet         rs;

    int               sourceObjectId;
    int               sourceDatabaseId;

    int               tranSuccCount = 0;
    int               tranFailCount = 0;

    ColumnInfo        nColumn;
    Vector            columnVec;

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server
                                                          .ResConsts
                                                          .MAPPING_TABLES));

    int listSize = objectVec.size();

    for (int i = 0; i < listSize; i++)
    {
      ObjectInfo      object = (ObjectInfo) objectVec.elementAt(i);
      sourceObjectId         = object.getSourceObjectId();
      sourceDatabaseId       = object.getSourceDatabaseId();
      // A new column vector per table keeps the columns of one table from being carried into the
      // next.
      columnVec              = new Vector();
      String            tableName = null;
      String            columnName = null;
      String            tableOwner = null;
      String            dbOwner = null;
      String            dbName  = null;
      
      try
      {
        // Check the operation has not been cancelled
        CancelOperation.isSet();

        s = conn.createStatement();

        rs = s.executeQuery(
                   " select a.dbname, b.tblname, c.colname,  " +
                   " c.coltype,    c.autoincr, c.defaultvalue,  " + 
                   " a.DBID, b.DBID, b.TBLID, c.TBLID, c.coltypedesc, c.precision, " +
                   "c.scale, c.colid, c.allownullvalues " +
                   " from MYSQL_DATABASE a, MYSQL_TABLE b, " +
                   "MYSQL_COLUMN c  " + 
                   " where a.DBID = " + sourceDatabaseId + 
                   " and b.DBID = a.DBID and a.DBID = c.DBID" +
                   " and b.TBLID = " + sourceObjectId  + 
                   "  and c.TBLID = b.TBLID" + 
                   "  order by c.colid");
        boolean gotRows = false;

        // Process the result set
        while(rs.next())
        {
          gotRows = true;
          nColumn = new ColumnInfo();

          // Database and table names repeat on every row; the values from the last row are the
          // ones passed to insertTable.
          dbName = rs.getString(1);
          tableName = rs.getString(2);
          dbOwner = MySQLService.ROOT_USER;
          tableOwner = dbOwner;

          columnName = rs.getString(3);
          nColumn.setNativeColumnName(columnName);
          // Always map the datatype descriptor
          
          String colTypeDesc = rs.getString(11);
          
          nColumn.setNativeColumnType(colTypeDesc);
          nColumn.setColumnOrder(rs.getInt(14));

          // The precision column feeds both length and precision, and scale comes from column 13;
          // a row with precision 10 and scale 2 gives length 10, precision 10 and scale 2.
          int len = rs.getInt(12);
          nColumn.setNativeColumnLength(len);

          nColumn.setNativeColumnPrecision(len);
          nColumn.setNativeColumnScale(rs.getInt(13));
          
          // Both flags count as true only when the stored value is 1. The auto-increment check
          // comes first, so an auto-increment column that also allows nulls gets status 128 only.
          // A column with neither flag gets no setStatus call.
          boolean columnAutoIncrement = rs.getInt(5) == 1;
          boolean allowNullValues = rs.getInt(15) == 1;
          if (columnAutoIncrement)
          {
            // identity column
            nColumn.setStatus(128);
          }else if (allowNullValues)
          {
            // nullable column
            nColumn.setStatus(1);
          }

          // Map in the column default value text
          String defaultValue = rs.getString(6);

          // For the listed character, enum and set types the default gets a single quote at
          // whichever end lacks one. So abc becomes 'abc', 'abc becomes 'abc', and 'abc' is kept.
          // Any other type is left unquoted.
          if (colTypeDesc.equalsIgnoreCase("char") ||
              colTypeDesc.equalsIgnoreCase("varchar") ||
              colTypeDesc.equalsIgnoreCase("tinytext") ||
              colTypeDesc.equalsIgnoreCase("text") || 
              colTypeDesc.equalsIgnoreCase("mediumtext") ||
              colTypeDesc.equalsIgnoreCase("longtext") ||
              colTypeDesc.equalsIgnoreCase("enum") ||
              colTypeDesc.equalsIgnoreCase("set"))
          {
            // A null default skips the quoting. An empty default becomes a single quote character,
            // because the added opening quote already satisfies the endsWith test.
            if (null != defaultValue)
            {
              if (!defaultValue.startsWith("'"))
                defaultValue = "'" + defaultValue;
              if (!defaultValue.endsWith("'"))
                defaultValue = defaultValue + "'";
            }
          }

          // A null default becomes empty text. A non-null default is set only when the destination
          // is not OLite; otherwise the column's default text is left unset.
          if (defaultValue == null)
          {
            nColumn.setColumnDefaultText("");
          }
          else if (!_oracleModel.isDestinationOLite())
          {
            nColumn.setColumnDefaultText(defaultValue);
          }

          // Add the column to the vector
          columnVec.addElement(nColumn);
        }
        rs.close();
        s.close();
        // Only a table that returned at least one column row is inserted and counted.
        if (gotRows == true)
        {
          // Builds the dotted form from the database and table names, so database shop and table
          // orders give shop.orders; dbName is also passed in two other argument positions.
          String qualifiedTableName = dbName + "." + tableName;

          _oracleModel.insertTable(columnVec, sourceObjectId, 
                                   sourceDatabaseId, tableName, 
                                   qualifiedTableName, dbName, 
                                   tableOwner, dbName, _projectId);
          tranSuccCount++;
        }
      }
      catch (SQLException e)
      {
        tranFailCount++;
        try
        {
          if (null != s)
            s.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
        System.out.println("EXCEPTION : MySQLSourceModelMap.mapTables(): " + e.getMessage());
      }
      catch (MigrationSQLException e)
      {
        tranFailCount++;
        try
        {
          if (null != s)
            s.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
      }
      catch (MigrationStopException e)
      {
        try
        {
          if (null != s)
            s.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
        throw e;
      }
    }

    _writeInfoLog(sResBundle.getString(
                                           oracle.mtg.plugin.server.ResConsts.TABLES_MAPPED));
    _oracleModel.logSummary(sResBundle.getString(
                                              oracle.mtg.plugin.server.ResConsts.NO_TABLES_MAPPED),
                            tranSuccCount,
                            sResBundle.getString(
                                              oracle.mtg.plugin.server.ResConsts.NO_TABLES_NOT_MAPPED),
                            tranFailCount,
                            sResBundle.getString(oracle.mtg.plugin.server.ResConsts.TABLES));

  }

  /**
   * For each PRIMARY index, reads its columns in colorder and builds PrimaryKeyInfo entries. It
   * inserts the key with status 1 under the name PK_ followed by the table name, then records the
   * key's column string in _existingIndex so the index phase can detect the same column set.
   */
  private void   _mapPrimaryKeys(Connection conn,
                                         Vector     objectVec)
     throws MigrationStopException
  {
    Statement         s = null;
    ResultSet         rs;

    PrimaryKeyInfo    nColumn;

    int               sourceObjectId;
    int               sourceDatabaseId;
    int               sourceTableId;

    int               tranSuccCount = 0;
    int               tranFailCount = 0;

    String            columnList;
    String            owner;
    String            tableName;
    String            schemaName;
    String            primaryKeyName;

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server
                                                          .ResConsts
                                                          .MAPPING_PRIMARY_KEYS));

    int listSize = objectVec.size();

    for (int i = 0; i < listSize; i++)
    {
      primaryKeyName = null;
      // Reset for each key, so the name and column string never carry over from the previous
      // index.
      columnList = "";
      ObjectInfo      object = (ObjectInfo) objectVec.elementAt(i);
      sourceObjectId         = object.getSourceObjectId();
      sourceDatabaseId       = object.getSourceDatabaseId();
      sourceTableId       = object.getSourceTableId();

      // The key starts with the database and table ids and gains each column in order; database 3,
      // table 12 and columns id then code give "3, 12, id, code". _mapIndices builds the same
      // format, which is what makes the comparison work.
      columnList += sourceDatabaseId + ", " + sourceTableId;

      try
      {
        // Check the operation has not been cancelled
        CancelOperation.isSet();

        s = conn.createStatement();

        // Retrieve the primary keys
        rs = s.executeQuery(" select a.colorder, a.colname, a.tblid, b.tblname, c.dbname from mysql_index_column a, mysql_table b, mysql_database c, mysql_index d " + 
                            " where a.indname = 'PRIMARY' " +
                            " and a.dbid = " + sourceDatabaseId + 
                            " and d.indid = " + sourceObjectId +
                            " and a.tblid = " + sourceTableId + 
                            " and a.tblid = b.tblid " +
                            " and a.dbid = b.dbid " +
                            " and a.dbid = c.dbid " +
                            " and a.dbid = d.dbid " +
                            " and a.tblid = d.tblid " +
                            " and a.indname = d.indname" +
                            " order by a.colorder");

        // Process the result set
        Vector          indexColumns = new Vector();

        tableName = null;
        schemaName = null;
        owner = null;
        int tableId = 0;

        boolean gotRows = false;

        while(rs.next())
        {
          gotRows = true;

          int index = rs.getInt(1);

          nColumn = new PrimaryKeyInfo();
          nColumn.setColumnOrder(index);
          String colName = rs.getString(2);
          nColumn.setColumnName(colName);

          columnList += ", " + colName;

          tableId    = rs.getInt(3);
          tableName    = rs.getString(4);
          owner    = MySQLService.ROOT_USER;
          schemaName = rs.getString(5);

          // Rebuilt on every row with the same value; a table named orders yields PK_orders.
          primaryKeyName = "PK_" + tableName;

          // Add the primary key column to the vector
          indexColumns.addElement(nColumn);
        }

        rs.close();
        s.close();
        // With no column rows nothing is inserted, no key is recorded and the item is not counted.
        if (gotRows == true)
        {         
          _oracleModel.insertPrimaryKey(indexColumns,
                                        sourceObjectId, 
                                        sourceDatabaseId, 
                                        tableId,
                                        1, /* Status */ 
                                        primaryKeyName,
                                        owner, 
                                        schemaName,
                                        _projectId);

          // Put the index list into the vector, to prevent us from adding a
          // duplicate index below
          _existingIndex.addElement(columnList);
          // Counted only after both the insert and the key recording have succeeded.
          tranSuccCount++;
        }
      }
      catch (SQLException e)
      {
        tranFailCount++;
        try
        {
          if (null != s)
            s.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
        System.out.println("EXCEPTION : MySQLSourceModelMap.mapPrimaryKeys(): " + e.getMessage());
      }
      catch (MigrationSQLException e)
      {
        tranFailCount++;
        try
        {
          if (null != s)
            s.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
      }
      catch (MigrationStopException e)
      {
        try
        {
          if (null != s)
            s.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
        throw e;
      }
    }

    _writeInfoLog(sResBundle.getString(
                                oracle.mtg.plugin.server.ResConsts.PRIMARY_KEYS_MAPPED));
    _oracleModel.logSummary(sResBundle.getString(
                                 oracle.mtg.plugin.server.ResConsts.NO_PRIMARY_KEYS_MAPPED),
                            tranSuccCount,
                            sResBundle.getString(
                                 oracle.mtg.plugin.server.ResConsts.NO_PRIMARY_KEYS_NOT_MAPPED),
                            tranFailCount,
                            sResBundle.getString(
                                oracle.mtg.plugin.server.ResConsts.PRIMARY_KEYS_AND_UNIQUE_CONSTRAINTS));
  }

  /**
   * For each IndexInfo, fetches its columns and builds the same key string that primary keys use.
   * It inserts the index only if no equal key exists, then records the key. A duplicate is logged
   * as an error and counted as a failure. SQL errors reach this method only as
   * MigrationSQLException from the helper or the insert, and each one counts one failure.
   */
  private void      _mapIndices(Connection conn,
                                        Vector     objectVec)
     throws MigrationStopException
  {
    IndexInfo         indexInfo;
    Vector            indexColumnNames;

    int               tranSuccCount = 0;
    int               tranFailCount = 0;

    String            sourceIndexName = null;
    String            indexColumns;
    String            indexOwner;
    String            indexType;
    String            columnName;
    KeyColumn         nColumn;
    int               status      = 0;

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server
                                                          .ResConsts
                                                          .MAPPING_INDICES));

    int listSize = objectVec.size();

    for (int i = 0; i < listSize; i++)
    {
      indexColumns = "";
      indexInfo = (IndexInfo) objectVec.elementAt(i);
      // Map in the required attributes
      status          = indexInfo.getStatus();
      sourceIndexName = indexInfo.getSourceIndexName();

      // Gives the same "dbId, tblId, col, ..." prefix as _mapPrimaryKeys, so an index on id and
      // code of table 12 in database 3 matches a primary key on the same columns and is skipped.
      indexColumns += indexInfo.getSourceDatabaseId();
      indexColumns += ", " + indexInfo.getSourceTableId();

      indexOwner = MySQLService.ROOT_USER;

          // Status 1 maps to the UNIQUE index type; any other status gives an empty type string.
          if (status == 1)
         indexType = "UNIQUE";
       else
         indexType = "";

      try
      {
        // Check the operation has not been cancelled
        CancelOperation.isSet();

        // Retrieve the columns of the index
        indexColumnNames = _getIndexColumnDetails(conn, indexInfo);
 
        Enumeration enumeration = indexColumnNames.elements();

        while (enumeration.hasMoreElements())
        {
          nColumn = (KeyColumn) enumeration.nextElement();
          columnName = nColumn.getName();

          indexColumns += ", " + columnName;
        }

        String tablespaceName = indexInfo.getTablespaceName();

        // The comparison ignores case, so a key listing ID matches a recorded key listing id.
        if (_indexDoesNotAlreadyExist(indexColumns))
        {
           _oracleModel.insertIndex(indexInfo, 
                                    indexColumnNames, 
                                    indexOwner, 
                                    indexType, 
                                    tablespaceName, 
                                    _projectId);

          // Recorded so that a later index with the same column list on the same table in this run
          // is also rejected: of two such indexes, the second fails.
          _existingIndex.addElement(indexColumns);
          tranSuccCount++;
        }
        else
        {
          tranFailCount++;
          // The message joins the source database name, the owner and the index name with dots,
          // followed by the already-exists text.
          _logService.writeErrorLog(sResBundle.getString(
                                            ResConsts.FAILED_TO_MAP_INDEX) + 
                                    _oracleModel.getSrcDatabaseName(
                                           indexInfo.getSourceDatabaseId()) +
                                    "." + indexOwner + "." +
                                    sourceIndexName + "; " +
                                    sResBundle.getString(
                                            ResConsts.INDEX_ALREADY_EXISTS),
                                              1,
                                              0,
                                              Logging.SCHEMA_OBJ_INDEX,
                                              0);
        }
      }
      catch (MigrationSQLException e)
      {
        // A failure while fetching columns or inserting counts one failure, and the loop continues
        // with the next index.
        tranFailCount++;
      }
      catch (MigrationStopException e)
      {
        // Cancellation propagates immediately, so the summary for this phase is not logged.
        throw e;
      }
    }

    _writeInfoLog(sResBundle.getString(
                                            oracle.mtg.plugin.server.ResConsts.INDICES_MAPPED));
    _oracleModel.logSummary(sResBundle.getString(
                                                oracle.mtg.plugin.server.ResConsts.NO_INDICES_MAPPED),
                            tranSuccCount,
                            sResBundle.getString(
                                            oracle.mtg.plugin.server.ResConsts.NO_INDICES_NOT_MAPPED),
                            tranFailCount,
                            sResBundle.getString(oracle.mtg.plugin.server.ResConsts.INDICES));
  }

  /**
   * Reads every privilege row joined to its database and table ids in one query. For each row it
   * turns every privilege flag set to 1 into a PrivInfo and inserts them together for the grantee.
   * This method makes no CancelOperation check of its own.
   */
  private void	_mapTablePrivileges(Connection conn)
     throws MigrationStopException
  {
    Statement         s = null;
    ResultSet         rs;

    int               tranSuccCount = 0;
    int               tranFailCount = 0;

    String            info = null;
    // Every PrivInfo built below receives this same value as its fourth argument.
    String	    sourceColumnId = "U";

    // Passed unchanged to each insertUserPrivileges call; one instance serves all rows.
    TypeMappings      grantMapping = new TypeMappings("V", "U", "P");

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server
                                                     .ResConsts
                                                     .MAPPING_TABLE_PRIVILEGES));



    // One try block covers the whole result set. An SQLException in reading it therefore skips the
    // remaining rows and counts a single failure.
    try
    {
      s = conn.createStatement();

      // Run query to get table attributes 
      rs = s.executeQuery(" SELECT a.username, a.dbname, a.tablename, a.grantor, " + 
                          " a.alter_priv, a.delete_priv, a.execute_priv, a.index_priv, " + 
                          " a.insert_priv, a.references_priv, a.select_priv, a.update_priv, " +
                          "b.dbid, c.tblid " + 
                          " FROM MYSQL_TABLE_PRIVILEGES a, MYSQL_DATABASE b, MYSQL_TABLE c " +
                          " WHERE a.dbname = b.dbname AND a.tablename = c.tblname AND b.dbid = c.dbid");
      // Process the result set
      while(rs.next())
      {
        String grantee = rs.getString(1);
	int dbId = rs.getInt(13);
	int tblId = rs.getInt(14);
        String privType = "Grant";
        Vector privObjects = new Vector();
	// The owner is the literal root for every privilege, not MySQLService.ROOT_USER.
	String owner = "root";

	// Flags are checked in column order from alter to update, so a row with only insert and select
	// set to 1 yields Insert and then Select.
	if (1 == rs.getInt(5))
	{
          info = "Alter";
          privObjects.addElement(new PrivInfo(privType, info, tblId,
					   sourceColumnId, dbId, owner));
	}
	if (1 == rs.getInt(6))
	{
          info = "Delete";
          privObjects.addElement(new PrivInfo(privType, info, tblId,
					   sourceColumnId, dbId, owner));                                  
        }
	if (1 == rs.getInt(7))
	{
          info = "Execute";
          privObjects.addElement(new PrivInfo(privType, info, tblId,
					   sourceColumnId, dbId, owner));                                  
        }
	if (1 == rs.getInt(8))
	{
          info = "Index";
          privObjects.addElement(new PrivInfo(privType, info, tblId,
					   sourceColumnId, dbId, owner));                                  
        }
	if (1 == rs.getInt(9))
	{
          info = "Insert";
          privObjects.addElement(new PrivInfo(privType, info, tblId,
					   sourceColumnId, dbId, owner));                                  
        }
	if (1 == rs.getInt(10))
	{
          info = "References";
          privObjects.addElement(new PrivInfo(privType, info, tblId,
					   sourceColumnId, dbId, owner));                                  
        }
	if (1 == rs.getInt(11))
	{
          info = "Select";
          privObjects.addElement(new PrivInfo(privType, info, tblId,
					   sourceColumnId, dbId, owner));                                  
        }
	if (1 == rs.getInt(12))
	{
          info = "Update";
          privObjects.addElement(new PrivInfo(privType, info, tblId,
					   sourceColumnId, dbId, owner));                                  
        }

        // This is called for every row, with an empty vector when no flag is set. The count is per
        // grantee and table row, not per privilege. A failed insert counts one failure, and the
        // next row is mapped.
        try
        {
          _oracleModel.insertUserPrivileges(privObjects,
                                            grantee,
                                            grantMapping, dbId);
          tranSuccCount++;
        }
        catch (MigrationSQLException e)
        {
          tranFailCount++;
        }
      }

    rs.close();
    s.close();
    }
    catch (SQLException e)
    {
        tranFailCount++;
        try
        {
          if (null != s)
            s.close();
        }
        catch (SQLException e1)
        {
          // Do nothing
        }
        System.out.println("EXCEPTION : MySQLSourceModelMap.mapTables(): " + e.getMessage());
    }


    _writeInfoLog(sResBundle.getString(
                                            oracle.mtg.plugin.server.ResConsts.TABLE_PRIVILEGES_MAPPED));
    _oracleModel.logSummary(sResBundle.getString(
                                    oracle.mtg.plugin.server.ResConsts.NO_TABLE_PRIVILEGES_MAPPED),
                            tranSuccCount,
                            sResBundle.getString(
                                    oracle.mtg.plugin.server.ResConsts.NO_TABLE_PRIVILEGES_NOT_MAPPED),
                            tranFailCount,
                            sResBundle.getString(oracle.mtg.plugin.server.ResConsts.PRIVILEGES));
  }

  /**
   * For each constraint id, reads one row per constrained column and builds a predicate of the
   * form ( [col] in ( members ) ). It removes the brackets around every name that is a column of
   * the constraint's table. It then inserts one check constraint per row, named CK_ followed by
   * the column name. For column color with members 'a','b', the inserted text is ( color in (
   * 'a','b' ) ).
   */
  private void      _mapCheckConstraints(Connection conn,
                                                 Vector     objectVec)
     throws MigrationStopException
  {
    Statement         s = null;
    ResultSet         rs;

    int               sourceObjectId;
    int               sourceDatabaseId;
    int               tableId;

    int               tranSuccCount = 0;
    int               tranFailCount = 0;

    String            checkPredicate;
    String            constraintName;
    String            columnName;

    // Declared outside the loop and overwritten on every row, so no member list carries over once
    // a row has been read.
    String            constraintNativeList = "";

    ObjectInfo        object;

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server
                                                          .ResConsts
                                                          .MAPPING_CHECK_CONSTRAINTS));
    int listSize = objectVec.size();

    for (int i = 0; i < listSize; i++)
    {
      object = (ObjectInfo) objectVec.elementAt(i);
      sourceObjectId         = object.getSourceObjectId();
      sourceDatabaseId       = object.getSourceDatabaseId();
      tableId				= object.getSourceTableId();

      try
      {
        // Check the operation has not been cancelled
        CancelOperation.isSet();

        s = conn.createStatement();
        rs = s.executeQuery(
                " SELECT a.colname, a.colid, b.constrmembers, b.tblid " +
		" FROM MYSQL_COLUMN a, MYSQL_DATATYPE_CONSTRAINT b " +
		" WHERE a.colid = b.colid " +
		" AND b.constrid = " + sourceObjectId +
		" AND a.dbid = " + sourceDatabaseId +
                " AND a.dbid = b.dbid " +
                " AND b.tblid = " + tableId +
                " AND a.tblid = b.tblid ");
       
        // process the result set
        constraintName = null;

        while(rs.next())
        {
          String columnStart = " ( [";
      	  String columnEnd = "] in  ( ";
          // Cancellation is checked for every column row as well as for every constraint.
          CancelOperation.isSet();

          columnName = rs.getString(1);
          // The name depends only on the column, so constraints on same-named columns of different
          // tables get the same name.
          constraintName  = "CK_" + columnName;
          int columnId      = rs.getInt(2);
          constraintNativeList = rs.getString(3);
          String constraintEnd = " )  )";
	  String owner = "root";
	  int constraintTableId = rs.getInt(4);
  
          checkPredicate =  columnStart + columnName + columnEnd + constraintNativeList + constraintEnd;
          String translatedCheck = checkPredicate;
          // separate statement so the outer result set stays open
          Statement colStatement = conn.createStatement();
          // The column list comes from the table named in the constraint row, not from the loop's
          // tableId, although the query above makes them equal.
          ResultSet psColList = colStatement.executeQuery("SELECT COLNAME " +
                                                 " FROM MYSQL_COLUMN " +
                                                 " WHERE DBID = " + sourceDatabaseId + " " +
                                                 " AND TBLID = " + constraintTableId);
          String  refColName;
          // Each name replaces all of its bracketed occurrences; bracketed text that is not a
          // column of this table stays bracketed.
          while (psColList.next())
          {
                refColName = psColList.getString(1);
                // strip the brackets around the known column names
                translatedCheck = _stringReplace(translatedCheck, "[" +refColName + "]", refColName);
          }
          psColList.close();
          colStatement.close();
          
          _oracleModel.insertCheckConstraints(_projectId, 
                                                constraintName, 
                                                translatedCheck, 
                                                columnId, 
                                                owner, constraintTableId, sourceObjectId, sourceDatabaseId);
          // Counted per column row, so a constraint whose query returns several rows adds several
          // successes.
          tranSuccCount++;
        }
    
        rs.close();
        s.close();
        }
        catch (SQLException e)
        {
          tranFailCount++;
          try
          {
            if (null != s)
                s.close();
          }
          catch (SQLException e1)
          {
                // Do nothing
          }
          System.out.println("EXCEPTION : SQLServer7SourceModelMap.mapCheckConstraints(): " + e.getMessage());
        }
        catch (MigrationSQLException e)
        {
          tranFailCount++;
          try
          {
            if (null != s)
                s.close();
          }
          catch (SQLException e1)
          {
                // Do nothing
          }
        }
        catch (MigrationStopException e)
        {
          try
          {
            if (null != s)
                s.close();
          }
          catch (SQLException e1)
          {
              // Do nothing
          }
          throw e;
        }
      }

    _writeInfoLog(sResBundle.getString(
                                           oracle.mtg.plugin.server.ResConsts.CHECK_CONSTRAINTS_MAPPED));
    _oracleModel.logSummary(sResBundle.getString(
                               oracle.mtg.plugin.server.ResConsts.NO_CHECK_CONSTRAINTS_MAPPED),
                            tranSuccCount,
                            sResBundle.getString(
                               oracle.mtg.plugin.server.ResConsts.NO_CHECK_CONSTRAINTS_NOT_MAPPED),
                            tranFailCount,
                            sResBundle.getString(oracle.mtg.plugin.server.ResConsts.CHECKS));
  }
  
/**
 * Replaces the string to be searched in the mainString into another string.
 * @param mainString where we have to find the string
 * @param searchString to be found in the mainString
 * @param replaceString to be replaced in mainString
 * @return String the translated string which replaces all instances of the searchString with the replaceString.
 */
 private String _stringReplace(String mainString, String searchString,String replaceString)
 {
        StringBuffer sBuffer = new StringBuffer();
        int index1 = 0;
        int stringStart = 0;

        // Scans left to right for non-overlapping matches; callers always pass a bracketed name,
        // so the search string is at least two characters long.
        index1 = mainString.indexOf(searchString, stringStart);

        int mainStringLength = mainString.length();
        int searchStringLength = searchString.length();

        while(index1 != -1)
        {
            sBuffer.append(mainString.substring(stringStart, index1)).append(replaceString);

            // The next search starts after the match, so replacement text is never rescanned:
            // replacing [a] with a in [[a]] finds one match at index 1 and returns [a].
            stringStart = index1 + searchStringLength;
            index1 = mainString.indexOf(searchString, stringStart);
        }
        // Appends the tail after the last match; when nothing matched, this copies the whole input
        // unchanged.
        sBuffer.append(mainString.substring(stringStart, mainStringLength));
        return sBuffer.toString();
 }


  /**
   * Returns the columns of one non-primary index as KeyColumns, in colorder.
   * An SQLException closes the statement and is rethrown as MigrationSQLException, which
   * _mapIndices counts as one failed index.
   */
  private Vector        _getIndexColumnDetails(Connection conn, 
                                                       IndexInfo indexInfo)
    throws MigrationSQLException
  {
    Vector          nVector = new Vector();
    String          columnName;
    int             keyPosition;

    int         tableId = indexInfo.getSourceTableId();
    int         indexId = indexInfo.getSourceIndexId();
    int         dbId = indexInfo.getSourceDatabaseId();

    Statement       psColumnName = null;
    ResultSet       rsColumnName;

    try
    {
      psColumnName = conn.createStatement();

      // Filters by database, table and index id together, and excludes PRIMARY, so only the
      // columns of this one secondary index are returned in colorder.
      rsColumnName = psColumnName.executeQuery(
                            "select colorder, colname from mysql_index_column " + 
                            "where dbid = " +
                            dbId + " and tblid = " + tableId + " and indid = " + indexId +  
                            " and indname not in ('PRIMARY')" +
                            " order by colorder" );

      while (rsColumnName.next())
      {
        keyPosition = rsColumnName.getInt(1);
        columnName      = rsColumnName.getString(2);

        // Create a new instance of the KeyColumn class
        KeyColumn nKeyColumn = new KeyColumn(keyPosition, columnName);
        nVector.addElement(nKeyColumn);
      }
      rsColumnName.close();
      psColumnName.close();

      return nVector;
    }
    catch (SQLException e)
    {
      try
      {
        if (null != psColumnName)
          psColumnName.close();
      }
      catch (SQLException e1)
      {
        // do nothing
      }

      System.out.println("EXCEPTION : MySQLSourceModelMap._getIndexcolumnDetails(): " + e.getMessage());

      // Only the message is kept; the caller counts this as one failed index and continues.
      throw new MigrationSQLException(e.getMessage());
    }
  }
  
/**
 * Method to make sure that the index does not already exist  
 * @param indexName the index key (database id, table id and column names)
 * @return true if no index with this key has been mapped yet
 */
  private boolean                   _indexDoesNotAlreadyExist(String indexName)
  {
    boolean   nBool = true;

    // A linear scan over all recorded keys, so the cost of each check grows with the number of
    // keys mapped so far in this run.
    Enumeration enumeration = _existingIndex.elements();

    while (enumeration.hasMoreElements())
    {
      String nIndex = (String) enumeration.nextElement();
      if (indexName.equalsIgnoreCase(nIndex))
      {
        nBool = false;
        break;
      }
    }
    return nBool;
  }

  private void    _writeInfoLog(String message)
  {
    // Every info message goes out with the same fixed numeric arguments and
    // Logging.SCHEMA_OBJ_NONE, so none is tied to a schema object.
    _logService.writeInfoLog(message, 0, 1, 0,
                                      Logging.SCHEMA_OBJ_NONE, 0);
  }
}
