package oracle.mtg.migrationServer;

import java.util.Vector;

/**
 * Stand-in for the host workbench: the log. It prints each line and keeps it for the host to show.
 */
public class LoggingImpl implements Logging
{
  public void writeInfoLog(String message, int severity, int phase, int objectId, int objectType,
                           int projectId)
  {
    _write("INFO: " + message);
  }

  public void writeErrorLog(String message, int severity, int objectId, int objectType,
                            int projectId)
  {
    _write("ERROR: " + message);
  }

  /**
   * The lines written so far, oldest first.
   */
  public Vector getLines()
  {
    return _lines;
  }

  private void _write(String line)
  {
    System.out.println(line);
    _lines.addElement(line);
  }

  private Vector _lines = new Vector();
}
