package oracle.mtg.migrationServer;

/**
 * Stand-in for the host workbench: the open project.
 */
public class ProjectImpl
{
  public ProjectImpl(int projectId)
  {
    _projectId = projectId;
  }

  public int getProjectId()
  {
    return _projectId;
  }

  private int _projectId;
}
