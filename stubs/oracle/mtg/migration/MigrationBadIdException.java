package oracle.mtg.migration;

/**
 * Stand-in for the host workbench: an object id that the repository does not hold.
 */
public class MigrationBadIdException extends Exception
{
  public MigrationBadIdException(String message)
  {
    super(message);
  }
}
