/*
 * Holds one dashboard favorite's descriptive fields, its raw lines and, derived from those lines,
 * the meter and dial settings of its panels. setVecProfileData is the only place that fills the
 * settings map, and it parses each PANEL line through the inner DialGraphPropertiesBean. Set the
 * profile name first, because each bean takes the name when it is created and uses it in its error
 * messages.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

/**
 * One profile (favorite) of the dashboard as the server sends it to the client: its name,
 * description, last user and date, its lines and the meter and dial settings of its panels, keyed
 * by panel number.
 */
public class ProfileData implements Serializable
{
  private static final long serialVersionUID = 6623401922510237717L;
  private static String className = "ProfileData";

  private String profileName = "";
  private String profileDescription = "";
  private String profileUpdatedUser = "";
  private String profileModifiedDate = "";
  private Properties propProfile = new Properties();
  private Vector vecProfileData = new Vector();
  /**
   * Keyed by the zero-based position of the panel among the PANEL lines, not among all lines.
   */
  private HashMap<Integer, DialGraphPropertiesBean> dialChartPropertMap = new HashMap<Integer, DialGraphPropertiesBean>();

  public String getProfileName() { return profileName; }
  public void setProfileName(String profileName) { this.profileName = profileName; }
  public String getProfileDescription() { return profileDescription; }
  public void setProfileDescription(String profileDescription) { this.profileDescription = profileDescription; }
  public String getProfileUpdatedUser() { return profileUpdatedUser; }
  public void setProfileUpdatedUser(String profileUpdatedUser) { this.profileUpdatedUser = profileUpdatedUser; }
  public String getProfileModifiedDate() { return profileModifiedDate; }
  public void setProfileModifiedDate(String profileModifiedDate) { this.profileModifiedDate = profileModifiedDate; }
  public Properties getPropProfile() { return propProfile; }
  public void setPropProfile(Properties propProfile) { this.propProfile = propProfile; }
  public Vector getVecProfileData() { return vecProfileData; }
  public HashMap getDialChartPropertMap() { return dialChartPropertMap; }

  /** Sets the lines and reads the meter and dial settings of the PANEL lines. */
  public void setVecProfileData(Vector vecProfileData)
  {
    this.vecProfileData = vecProfileData;
    // Cleared so that settings from a previous set of lines never linger for panels that are no
    // longer meter or dial panels.
    dialChartPropertMap.clear();
    // Starts at -1 and is raised before any field check. The first PANEL line is therefore panel
    // 0, and a malformed one still uses up its number.
    int panel = -1;
    for(int i = 0; vecProfileData != null && i < vecProfileData.size(); i++)
    {
      String line = vecProfileData.get(i).toString().trim();
      if(!line.startsWith("PANEL|"))
        continue;
      panel++;
      String[] fields = rptUtilsBean.strToArrayData(line, "|");
      if(fields.length < 2)
        continue;
      String panelInfo = fields[1].trim();
      // Only panels whose information begins with the meter or dial graph name of PanelTypeUtils
      // get settings.
      if(panelInfo.startsWith(PanelTypeUtils.meterGraphName) || panelInfo.startsWith(PanelTypeUtils.dialGraphName))
      {
        DialGraphPropertiesBean bean = new DialGraphPropertiesBean(profileName, line, panelInfo);
        // A panel whose settings fail to parse gets no entry, so callers must expect gaps in the
        // map.
        if(bean.parsedDialPanelInfo(panelInfo))
          dialChartPropertMap.put(panel, bean);
      }
    }
  }

  /**
   * Settings of a meter or dial panel, from its panel information
   * "MeterAvg|MeterLast|DialAvg|DialLast,min,max,warning,critical,condition" (condition 1: alert
   * below the thresholds, 2: above).
   */
  public class DialGraphPropertiesBean implements Serializable
  {
    private static final long serialVersionUID = -1418252039911436722L;
    private String profileName;
    private String panelLine;
    /**
     * These defaults apply only to an unparsed bean. Parsing overwrites them one at a time, and a
     * bean that fails midway is discarded.
     */
    private float minValue = 0;
    private float maxValue = 100;
    private float warningThreshold = 0;
    private float criticalThreshold = 0;
    private int condition = 2;

    public DialGraphPropertiesBean(String profileName, String panelLine, String panelInfo)
    {
      this.profileName = profileName;
      this.panelLine = panelLine;
    }

    public boolean parsedDialPanelInfo(String panelInfo)
    {
      try
      {
        // For "DialAvg,0,100,70,90,2" the fields give min 0, max 100, warning 70, critical 90 and
        // condition 2, and the first field is skipped. A missing or non-numeric field throws,
        // which is logged and turned into false.
        String[] arr = rptUtilsBean.strToArrayData(panelInfo, ",");
        minValue = Float.parseFloat(arr[1].trim());
        maxValue = Float.parseFloat(arr[2].trim());
        warningThreshold = Float.parseFloat(arr[3].trim());
        criticalThreshold = Float.parseFloat(arr[4].trim());
        condition = Integer.parseInt(arr[5].trim());
        return true;
      }
      catch(Exception e)
      {
        Log.errorLog(className, "parsedDialPanelInfo", "", "", "Invalid meter or dial information '" + panelInfo + "' in favorite " + profileName + " - " + e);
        return false;
      }
    }

    public float getMinValue() { return minValue; }
    public float getMaxValue() { return maxValue; }
    public float getWarningThreshold() { return warningThreshold; }
    public float getCriticalThreshold() { return criticalThreshold; }
    public int getCondition() { return condition; }
  }
}
