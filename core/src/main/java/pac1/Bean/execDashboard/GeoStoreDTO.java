/*
 * Serializable carrier of three values with plain getters and setters that do no checks; every
 * field stays null until its setter runs.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class GeoStoreDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private Map<String,Set<String>> appTierListMap;
  private String dcName;
  private String graphTimeLabel;

  public Map<String,Set<String>> getAppTierListMap()
  {
    return appTierListMap;
  }

  public void setAppTierListMap(Map<String,Set<String>> appTierListMap)
  {
    // Keeps the caller's map and its sets by reference, so later changes to them show through this
    // object.
    this.appTierListMap = appTierListMap;
  }

  public String getDcName()
  {
    return dcName;
  }

  public void setDcName(String dcName)
  {
    this.dcName = dcName;
  }

  public String getGraphTimeLabel()
  {
    return graphTimeLabel;
  }

  public void setGraphTimeLabel(String graphTimeLabel)
  {
    this.graphTimeLabel = graphTimeLabel;
  }

}
