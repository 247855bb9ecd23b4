/*
 * Holds a TreeIconColorDTO next to the java.awt Color and Swing ImageIcon built from it. The class
 * does no conversion itself. All three fields start null and are set one by one, so a reader must
 * handle any of them being unset.
 */
package pac1.Bean;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * A TreeIconColorDTO with its color and icon made ready for the client's tree.
 */
public class TreeIconColorOnClient
{
  private TreeIconColorDTO treeIconColorDTOObj = null;
  private Color color = null;
  private ImageIcon imgIcon = null;

  public TreeIconColorDTO getTreeIconColorDTOObj() { return treeIconColorDTOObj; }
  public void setTreeIconColorDTOObj(TreeIconColorDTO treeIconColorDTOObj) { this.treeIconColorDTOObj = treeIconColorDTOObj; }
  public Color getColor() { return color; }
  public void setColor(Color color) { this.color = color; }
  public ImageIcon getImgIcon() { return imgIcon; }
  public void setImgIcon(ImageIcon imgIcon) { this.imgIcon = imgIcon; }

  public String toString()
  {
    // The icon is left out of this text. The DTO part prints through its own toString, or as
    // "null" when unset.
    return "color = " + color + ", dto = " + treeIconColorDTOObj;
  }
}
