package pac1.Bean;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the tree of saved favorites or profiles: type 1 for a folder, 0 for a favorite.
 */
public class ProfileNode extends DefaultMutableTreeNode
{
  private static final long serialVersionUID = 2547091612703446853L;

  private int type = 0;

  public ProfileNode(Object userObject)
  {
    super(userObject);
  }

  public int getType()
  {
    return type;
  }

  public void setType(int type)
  {
    this.type = type;
  }
}
