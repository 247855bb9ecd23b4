/*
 * Serializable record of one tier mapping, with plain getters and setters and a toString that
 * lists every field. It does no checks, so any tier name, ID or formula text is kept as given.
 */
package pac1.Bean.KPI.dto;

import java.io.Serializable;

/**
 * One tier pattern of a mapped graph in TierGroupGraphMapping.JSON: the tier, the group and graph
 * it reads, and the formulas that fold its vectors (derivedFormula) and convert its values.
 */
public class MappedTierInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String tierName;
  /**
   * groupId is a primitive int that defaults to 0, while graphId is an Integer that stays null
   * when unset. Callers can therefore tell a missing graph ID from 0, but not a missing group ID.
   */
  private int groupId;
  private Integer graphId;
  private String groupName;
  private String graphName;
  /**
   * Both formula fields are free text, and nothing here checks them against a known set of names.
   */
  private String derivedFormula;
  private String typeConversionFormula;

  public String getTierName()
  {
    return tierName;
  }

  public void setTierName(String tierName)
  {
    this.tierName = tierName;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public void setGroupId(int groupId)
  {
    this.groupId = groupId;
  }

  public Integer getGraphId()
  {
    return graphId;
  }

  public void setGraphId(Integer graphId)
  {
    this.graphId = graphId;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public String getDerivedFormula()
  {
    return derivedFormula;
  }

  public void setDerivedFormula(String derivedFormula)
  {
    this.derivedFormula = derivedFormula;
  }

  public String getTypeConversionFormula()
  {
    return typeConversionFormula;
  }

  public void setTypeConversionFormula(String typeConversionFormula)
  {
    this.typeConversionFormula = typeConversionFormula;
  }

  @Override
  public String toString()
  {
    // Fields that were never set appear as the text "null" for objects and as 0 for groupId.
    return "MappedTierInfo [tierName=" + tierName + ", groupId=" + groupId + ", graphId=" + graphId + ", groupName=" + groupName + ", graphName=" + graphName + ", derivedFormula=" + derivedFormula + ", typeConversionFormula=" + typeConversionFormula + "]";
  }
}
