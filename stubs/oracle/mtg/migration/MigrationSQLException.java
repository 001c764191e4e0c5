package oracle.mtg.migration;

/**
 * Stand-in for the host workbench: a failed repository or source database operation.
 */
public class MigrationSQLException extends Exception
{
  public MigrationSQLException(String message)
  {
    super(message);
  }
}
