package oracle.mtg.plugin.server;

/**
 * Stand-in for the host workbench: an event the host dispatches to plug-in listeners.
 */
public class WorkbenchEvent
{
  public static final int WORKBENCH_STARTED = 1;
  public static final int SOURCE_MODEL_CAPTURED = 2;

  public WorkbenchEvent(int eventId)
  {
    _eventId = eventId;
  }

  public int getEventId()
  {
    return _eventId;
  }

  private int _eventId;
}
