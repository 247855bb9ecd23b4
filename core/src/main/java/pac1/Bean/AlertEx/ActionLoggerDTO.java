/*
 * Collects what is logged for one fired alert action. One of three fill methods copies rule,
 * message, severity and time from an alert, plus policy, action and target; toString then gives
 * the pipe-separated form.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import pac1.Bean.multiConditionAlert.PolicyDTO;

/**
 * What AlertActionLogger writes for one fired action: the alert, policy and action and the target.
 */
public class ActionLoggerDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private byte actionType;

  public byte getActionType()
  {
    return actionType;
  }

  public void setActionType(byte actionType)
  {
    this.actionType = actionType;
  }

  private String ruleName;
  private String alertMsg;
  private String policyName;
  private String actionName;
  private byte severity;
  private String target;
  private long alertTimeStamp;

  /**
   * The alert must be non-null; a null policy or action gives an empty name and action type 0.
   */
  public void fillActionLoggerDTO(ActiveAlerts alert, AlertPolicy policy, AlertAction action, String target)
  {
    this.ruleName = alert.getRuleName();
    this.alertMsg = alert.getAlertMsg();
    this.severity = alert.getSeverity();
    this.alertTimeStamp = alert.getAlertTimeLong();
    this.policyName = policy == null ? "" : policy.getPolicyName();
    this.actionName = action == null ? "" : action.getActionName();
    this.actionType = action == null ? 0 : action.getActionType();
    this.target = target;
  }

  public String getRuleName()
  {
    return ruleName;
  }

  public String getPolicyName()
  {
    return policyName;
  }

  public String getActionName()
  {
    return actionName;
  }

  public String getTarget()
  {
    return target;
  }

  public String toString()
  {
    // The message comes last, after rule, severity, policy, action and target; the time stamp is
    // not included.
    return ruleName + "|" + severity + "|" + policyName + "|" + actionName + "|" + target + "|" + alertMsg;
  }

  /** The same for a multi-condition alert, its policy and the action type. */
  public void fillActionLoggerDTOMultiCondition(pac1.Bean.multiConditionAlert.ActiveAlerts alert, PolicyDTO policy, Byte actionType, String target)
  {
    this.ruleName = alert.getRuleName();
    this.alertMsg = alert.getAlertMsg();
    this.severity = alert.getSeverity();
    this.alertTimeStamp = alert.getAlertTimeLong();
    this.policyName = policy == null ? "" : policy.getName();
    this.actionName = "";
    // A null Byte becomes 0 instead of throwing on unboxing.
    this.actionType = actionType == null ? 0 : actionType;
    this.target = target;
  }

  /** The same, for an action taken once for the whole rule rather than per vector. */
  public void fillActionLoggerDTOMultiConditionForRule(pac1.Bean.multiConditionAlert.ActiveAlerts alert, PolicyDTO policy, Byte actionType, String target)
  {
    fillActionLoggerDTOMultiCondition(alert, policy, actionType, target);
    // The target passed in is overwritten: rule CPU gives target "Rule CPU".
    this.target = "Rule " + alert.getRuleName();
  }
}
