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

  /** Writes the engine's rules to the rules file; the request's status tells whether that worked. */
  public synchronized void manage(AlertExRuleManageDTO alertExRuleManageDTO, AlertRule[] arrAlertRules)
  {
    boolean saved = ruleUtilityObj.writeRuleInFile(arrAlertRules);
    if (!saved)
    {
      alertExRuleManageDTO.setStatus(false);
      alertExRuleManageDTO.getMessageBuffer().append("Rules could not be saved.");
    }
  }
}
