package oracle.mtg.migration;

/**
 * Stand-in for the host workbench: a run stopped through CancelOperation.
 */
public class MigrationStopException extends Exception
{
  public MigrationStopException(String message)
  {
    super(message);
  }
}
