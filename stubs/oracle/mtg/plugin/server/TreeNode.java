package oracle.mtg.plugin.server;

/**
 * Stand-in for the host workbench: links the node class named here, under the key given, to the
 * node with the parent key ("ROOT" for the tree's root).
 */
public class TreeNode
{
  public TreeNode(String parentKey, String key, String className)
  {
    _parentKey = parentKey;
    _key = key;
    _className = className;
  }

  public String getParentKey()
  {
    return _parentKey;
  }

  public String getKey()
  {
    return _key;
  }

  public String getClassName()
  {
    return _className;
  }

  private String _parentKey;
  private String _key;
  private String _className;
}
