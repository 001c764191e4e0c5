package oracle.mtg.plugin.server;

/**
 * Stand-in for the host workbench: a tree the host shows, given as the class name of its root
 * node and the links below it.
 */
public class TreeModel
{
  public TreeModel(String rootClass, TreeNode[] nodes)
  {
    _rootClass = rootClass;
    _nodes = nodes;
  }

  public String getRootClass()
  {
    return _rootClass;
  }

  public TreeNode[] getNodes()
  {
    return _nodes;
  }

  private String     _rootClass;
  private TreeNode[] _nodes;
}
