package pac1.Bean;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * All profiles (favorites) of the dashboard, by name, as the server reads them for the client, with
 * the seconds it took.
 */
public class RTGProfileData implements Serializable
{
  private static final long serialVersionUID = -7716239418874405022L;

  private TreeMap<String, ProfileData> treeMapProfileData = new TreeMap<String, ProfileData>();
  private double totalProcessingTime = 0;

  public TreeMap<String, ProfileData> getTreeMapProfileData() { return treeMapProfileData; }
  public void setTreeMapProfileData(TreeMap<String, ProfileData> treeMapProfileData) { this.treeMapProfileData = treeMapProfileData; }
  public double getTotalProcessingTime() { return totalProcessingTime; }
  public void setTotalProcessingTime(double totalProcessingTime) { this.totalProcessingTime = totalProcessingTime; }
}
