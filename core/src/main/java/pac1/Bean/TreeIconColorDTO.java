package pac1.Bean;

import java.io.Serializable;

/**
 * Color (as text, e.g. "#ff0000" or "255,0,0") and icon name configured for the tree nodes of a
 * kind of metadata.
 */
public class TreeIconColorDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String colorValue = null;
  private String icon = null;

  public String getColorValue() { return colorValue; }
  public void setColorValue(String colorValue) { this.colorValue = colorValue; }
  public String getIcon() { return icon; }
  public void setIcon(String icon) { this.icon = icon; }

  public String toString()
  {
    return "color = " + colorValue + ", icon = " + icon;
  }
}
