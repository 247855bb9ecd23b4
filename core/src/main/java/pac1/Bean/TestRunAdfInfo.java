package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The alert settings (ADF) of a test run's dial and meter graphs: parallel lists, one row a graph,
 * of group id, graph id, vector name, alert type ("+" above, "-" below), minimum, maximum and the
 * warning, major and critical thresholds.
 */
public class TestRunAdfInfo implements Serializable
{
  private static final long serialVersionUID = -2389476522418590317L;

  private ArrayList<String> groupIdInfo = new ArrayList<String>();
  private ArrayList<String> graphIdInfo = new ArrayList<String>();
  private ArrayList<String> vecNameInfo = new ArrayList<String>();
  private ArrayList<String> alertTypeInfo = new ArrayList<String>();
  private ArrayList<String> minimumInfo = new ArrayList<String>();
  private ArrayList<String> maximumInfo = new ArrayList<String>();
  private ArrayList<String> warningInfo = new ArrayList<String>();
  private ArrayList<String> majorInfo = new ArrayList<String>();
  private ArrayList<String> criticalInfo = new ArrayList<String>();

  /** Appends one row. */
  public void setADFArrayListInfo(String groupId, String graphId, String vecName, String alertType, String minimum, String maximum, String warning, String major, String critical)
  {
    groupIdInfo.add(groupId);
    graphIdInfo.add(graphId);
    vecNameInfo.add(vecName);
    alertTypeInfo.add(alertType);
    minimumInfo.add(minimum);
    maximumInfo.add(maximum);
    warningInfo.add(warning);
    majorInfo.add(major);
    criticalInfo.add(critical);
  }

  public ArrayList<String> getGroupIdInfo() { return groupIdInfo; }
  public ArrayList<String> getGraphIdInfo() { return graphIdInfo; }
  public ArrayList<String> getVecNameInfo() { return vecNameInfo; }
  public ArrayList<String> getAlertTypeInfo() { return alertTypeInfo; }
  public ArrayList<String> getMinimumInfo() { return minimumInfo; }
  public ArrayList<String> getMaximumInfo() { return maximumInfo; }
  public ArrayList<String> getWarningInfo() { return warningInfo; }
  public ArrayList<String> getMajorInfo() { return majorInfo; }
  public ArrayList<String> getCriticalInfo() { return criticalInfo; }
}
