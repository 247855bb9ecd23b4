/*
 * Serializable holder tying a catalogue name and a group name to a load metric, a load type code
 * and a vector name that carries its tier. It stores values as set and neither derives nor checks
 * anything.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class SpecialDayConfiguration implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String catalogueName;
  private String groupName;
  private String loadMetric;
  /**
   * A raw byte code that is zero until set; this class gives it no meaning.
   */
  private byte loadType;
  private String vecNameWithTier;

  public String getCatalogueName()
  {
    return catalogueName;
  }

  public void setCatalogueName(String catalogueName)
  {
    this.catalogueName = catalogueName;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public String getLoadMetric()
  {
    return loadMetric;
  }

  public void setLoadMetric(String loadMetric)
  {
    this.loadMetric = loadMetric;
  }

  public byte getLoadType()
  {
    return loadType;
  }

  public void setLoadType(byte loadType)
  {
    this.loadType = loadType;
  }

  public String getVecNameWithTier()
  {
    return vecNameWithTier;
  }

  public void setVecNameWithTier(String vecNameWithTier)
  {
    this.vecNameWithTier = vecNameWithTier;
  }

}
