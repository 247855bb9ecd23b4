/*
 * Serializable holder describing an extension by its internal name, its display name and a class
 * path string; nothing is validated or defaulted, so every field starts null.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class ExtensionProperty implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String classPath;
  private String displayName;
  private String extName;

  public String getClassPath()
  {
    return classPath;
  }

  public void setClassPath(String classPath)
  {
    this.classPath = classPath;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  public String getExtName()
  {
    return extName;
  }

  public void setExtName(String extName)
  {
    this.extName = extName;
  }

}
