package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One user's property file (see UserProp): the default favorite of each project/sub project,
 * as three lists of the same length.
 */
public class PropFileData implements Serializable
{
  private static final long serialVersionUID = 1L;

  private ArrayList<String> projectNamesList = new ArrayList<String>();
  private ArrayList<String> subProjectNamesList = new ArrayList<String>();
  private ArrayList<String> favoriteNamesList = new ArrayList<String>();

  public void addRow(String projectName, String subProjectName, String favoriteName)
  {
    projectNamesList.add(projectName);
    subProjectNamesList.add(subProjectName);
    favoriteNamesList.add(favoriteName);
  }

  public ArrayList<String> getProjectNamesList() { return projectNamesList; }
  public ArrayList<String> getSubProjectNamesList() { return subProjectNamesList; }
  public ArrayList<String> getFavoriteNamesList() { return favoriteNamesList; }
}
