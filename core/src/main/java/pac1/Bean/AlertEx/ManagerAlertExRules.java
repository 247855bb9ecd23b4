package pac1.Bean.AlertEx;



/**
 * Saves the rules after the alert engine changed them for a client request.
 */
public class ManagerAlertExRules
{

  private RuleUtility ruleUtilityObj = new RuleUtility();

  public RuleUtility getRuleUtilityObj()
  {
    return ruleUtilityObj;
  }

  /**
   * Writes the engine's rules to the rules file; the request's status tells whether that worked,
   * and its rule list is the engine's rules, for the client's table.
   */
  public synchronized void manage(AlertExRuleManageDTO alertExRuleManageDTO, AlertRule[] arrAlertRules)
  {
    boolean saved = ruleUtilityObj.writeRuleInFile(arrAlertRules);
    alertExRuleManageDTO.setStatus(saved);
    if (alertExRuleManageDTO.getRuleDTO() != null)
      alertExRuleManageDTO.getRuleDTO().setArrAlertRules(ruleUtilityObj.getRules(arrAlertRules));
    if (!saved)
    {
      alertExRuleManageDTO.getMessageBuffer().append("Rules could not be saved.");
    }
  }
}
