package oracle.mtg.migration;

/**
 * Stand-in for the host workbench: the cancel flag of the running operation. The host sets it;
 * the plug-in's long runs call isSet() between steps and stop there.
 */
public final class CancelOperation
{
  private static volatile boolean sCancelled = false;

  /**
   * Sets or clears the flag.
   */
  public static void set(boolean cancelled)
  {
    sCancelled = cancelled;
  }

  /**
   * Throws MigrationStopException when the operation has been cancelled.
   */
  public static void isSet() throws MigrationStopException
  {
    if (sCancelled)
      throw new MigrationStopException("Operation cancelled");
  }
}
