/*
 * Carries one check profile as plain serializable properties: text fields such as name,
 * description, scenario and test run, the counts of check and compare rules, and a map of check
 * rule objects keyed by string; every accessor just stores or returns its field.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.HashMap;

public class CheckProfileDTO implements Serializable
{
  /**
   * Fixed so that serialized profiles keep loading across builds of this class; changing it makes
   * previously serialized objects fail to deserialize.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Held apart from chkRuleDTO; nothing here keeps it equal to the map's size.
   */
  private int checkRuleCount;
  /**
   * Null until setChkRuleDTO is called; getChkRuleDTO returns this map itself, so changes made
   * through it reach the profile.
   */
  private HashMap<String,CheckRuleDTO> chkRuleDTO;
  /**
   * Also a stored count only, with no collection of compare rules in this class.
   */
  private int compareRuleCount;
  /**
   * Kept as text; no date format is checked here.
   */
  private String lastUpdatedDate;
  private String prodAdded;
  private String profileDesc;
  private String profileName;
  private String scenario;
  private String stressAdded;
  private String testRun;
  private String updatedBy;

  public int getCheckRuleCount()
  {
    return checkRuleCount;
  }

  public void setCheckRuleCount(int checkRuleCount)
  {
    this.checkRuleCount = checkRuleCount;
  }

  public HashMap<String,CheckRuleDTO> getChkRuleDTO()
  {
    return chkRuleDTO;
  }

  public void setChkRuleDTO(HashMap<String,CheckRuleDTO> chkRuleDTO)
  {
    this.chkRuleDTO = chkRuleDTO;
  }

  public int getCompareRuleCount()
  {
    return compareRuleCount;
  }

  public void setCompareRuleCount(int compareRuleCount)
  {
    this.compareRuleCount = compareRuleCount;
  }

  public String getLastUpdatedDate()
  {
    return lastUpdatedDate;
  }

  public void setLastUpdatedDate(String lastUpdatedDate)
  {
    this.lastUpdatedDate = lastUpdatedDate;
  }

  public String getProdAdded()
  {
    return prodAdded;
  }

  public void setProdAdded(String prodAdded)
  {
    this.prodAdded = prodAdded;
  }

  public String getProfileDesc()
  {
    return profileDesc;
  }

  public void setProfileDesc(String profileDesc)
  {
    this.profileDesc = profileDesc;
  }

  public String getProfileName()
  {
    return profileName;
  }

  public void setProfileName(String profileName)
  {
    this.profileName = profileName;
  }

  public String getScenario()
  {
    return scenario;
  }

  public void setScenario(String scenario)
  {
    this.scenario = scenario;
  }

  public String getStressAdded()
  {
    return stressAdded;
  }

  public void setStressAdded(String stressAdded)
  {
    this.stressAdded = stressAdded;
  }

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }

  public String getUpdatedBy()
  {
    return updatedBy;
  }

  public void setUpdatedBy(String updatedBy)
  {
    this.updatedBy = updatedBy;
  }

}
