/*
 * Carries the rule data of a rule-manage request: one rule with its id, the full rule list, the
 * selected rule ids and an active/inactive state byte. updateAlertRule records one edited rule
 * and, when the list exists, swaps it in at the first position whose rule has the same id.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The rules part of an AlertExRuleManageDTO.
 */
public class RuleDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private byte activeInactiveState;
  private AlertRule alertRule;
  private ArrayList<AlertRule> arrAlertRules;
  private int ruleIdI;
  private String[] selectedRuleIds;

  public byte getActiveInactiveState()
  {
    return activeInactiveState;
  }

  public void setActiveInactiveState(byte activeInactiveState)
  {
    this.activeInactiveState = activeInactiveState;
  }

  public AlertRule getAlertRule()
  {
    return alertRule;
  }

  public void setAlertRule(AlertRule alertRule)
  {
    this.alertRule = alertRule;
  }

  public ArrayList<AlertRule> getArrAlertRules()
  {
    return arrAlertRules;
  }

  public void setArrAlertRules(ArrayList<AlertRule> arrAlertRules)
  {
    this.arrAlertRules = arrAlertRules;
  }

  public int getRuleIdI()
  {
    return ruleIdI;
  }

  public void setRuleIdI(int ruleIdI)
  {
    this.ruleIdI = ruleIdI;
  }

  public String[] getSelectedRuleIds()
  {
    return selectedRuleIds;
  }

  public void setSelectedRuleIds(String[] selectedRuleIds)
  {
    this.selectedRuleIds = selectedRuleIds;
  }

  public void updateAlertRule(int ruleId, AlertRule alertRule)
  {
    this.ruleIdI = ruleId;
    this.alertRule = alertRule;
    // With no list, only ruleIdI and alertRule change.
    if (arrAlertRules == null)
      return;
    for (int i = 0; i < arrAlertRules.size(); i++)
    {
      // Null slots are skipped; if no rule has the id, the list stays as it was and the new rule
      // is not appended.
      if (arrAlertRules.get(i) != null && arrAlertRules.get(i).getRuleID() == ruleId)
      {
        arrAlertRules.set(i, alertRule);
        // Stops at the first match, so a later duplicate of the same id keeps its old rule.
        return;
      }
    }
  }
}
