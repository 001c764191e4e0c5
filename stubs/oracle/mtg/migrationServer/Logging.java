package oracle.mtg.migrationServer;

/**
 * Stand-in for the host workbench: the kinds of schema object a log line can be about.
 */
public interface Logging
{
  int SCHEMA_OBJ_NONE  = 0;
  int SCHEMA_OBJ_INDEX = 1;
}
