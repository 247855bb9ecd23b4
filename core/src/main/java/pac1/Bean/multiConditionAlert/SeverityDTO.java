/*
 * Pairs a severity's configured parts (conditions, joining expression, rule operator, special
 * case) with two evaluation maps, expMap and severityAlertMap, which start empty. resetSeverity
 * empties both maps in place and then asks each condition to reset its own state. One call
 * therefore returns the whole severity to a fresh evaluation.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * One severity of a multi-condition rule: its conditions, the expression joining them, and the
 * alerts of the severity per vector.
 */
public class SeverityDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String conditionExp;
  private ArrayList<ConditionDTO> conditionList;
  private String firstTierKey;
  /**
   * Only its setter changes this value; nothing here recomputes it from conditionList.
   */
  private int maxConditionId;
  private int ruleOperator;
  private byte specialCase;

  public String getConditionExp()
  {
    return conditionExp;
  }

  public void setConditionExp(String conditionExp)
  {
    this.conditionExp = conditionExp;
  }

  public ArrayList<ConditionDTO> getConditionList()
  {
    return conditionList;
  }

  public void setConditionList(ArrayList<ConditionDTO> conditionList)
  {
    this.conditionList = conditionList;
  }

  public HashMap<String,Boolean> getExpMap()
  {
    return expMap;
  }

  public void setExpMap(HashMap<String,Boolean> expMap)
  {
    this.expMap = expMap;
  }

  public String getFirstTierKey()
  {
    return firstTierKey;
  }

  public void setFirstTierKey(String firstTierKey)
  {
    this.firstTierKey = firstTierKey;
  }

  public int getMaxConditionId()
  {
    return maxConditionId;
  }

  public void setMaxConditionId(int maxConditionId)
  {
    this.maxConditionId = maxConditionId;
  }

  public int getRuleOperator()
  {
    return ruleOperator;
  }

  public void setRuleOperator(int ruleOperator)
  {
    this.ruleOperator = ruleOperator;
  }

  public TreeMap<String,TreeMap<String,ArrayList<ConditionData>>> getSeverityAlertMap()
  {
    return severityAlertMap;
  }

  public void setSeverityAlertMap(TreeMap<String,TreeMap<String,ArrayList<ConditionData>>> severityAlertMap)
  {
    this.severityAlertMap = severityAlertMap;
  }

  public byte getSpecialCase()
  {
    return specialCase;
  }

  public void setSpecialCase(byte specialCase)
  {
    this.specialCase = specialCase;
  }

  /**
   * Both levels are TreeMaps, so outer and inner keys iterate in sorted string order.
   */
  private TreeMap<String, TreeMap<String, ArrayList<ConditionData>>> severityAlertMap = new TreeMap<String, TreeMap<String, ArrayList<ConditionData>>>();
  private HashMap<String, Boolean> expMap = new HashMap<String, Boolean>();

  /** Clears the evaluation state of the severity and of its conditions. */
  public void resetSeverity()
  {
    // Clearing keeps the same map objects, so references taken earlier through the getters also
    // see the emptied maps.
    expMap.clear();
    severityAlertMap.clear();
    // A null condition list is skipped, so a severity without conditions still resets.
    if (conditionList != null)
      for (ConditionDTO condition : conditionList)
        condition.resetCondition();
  }
}
