package oracle.mtg.migration;

/**
 * Stand-in for the host workbench: a failed creation of the target model.
 */
public class MigrationSourceModelMapException extends Exception
{
  public MigrationSourceModelMapException(String message)
  {
    super(message);
  }
}
