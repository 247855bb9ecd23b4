package com.dorrerio.gui.client.Alert;

import pac1.Bean.AlertEx.AlertExRuleManageDTO;

/**
 * Saves a rule added or edited in the rule dialog through AlertRuleSaveTask, which shows the
 * progress and the server's answer, and keeps the outcome: SUCCESS when the server took the rule,
 * UNKNOWN_ERROR otherwise.
 */
class AlertRuleEditOpsProgressBarGUI
{
  public int alertRuleAddEditResponse = AlertExRuleManageDTO.UNKNOWN_ERROR;
  private AlertRuleAddEdit ruleAddEdit;
  private AlertExRuleManageDTO alertExRuleManageDTO;

  AlertRuleEditOpsProgressBarGUI(AlertRuleAddEdit ruleAddEdit, AlertExRuleManageDTO alertExRuleManageDTO, String lblMsg)
  {
    this.ruleAddEdit = ruleAddEdit;
    this.alertExRuleManageDTO = alertExRuleManageDTO;
    ruleAddEdit.lblMsg = lblMsg;
  }

  /** Sends the rule and waits for the answer (AlertRuleSaveTask sets status 2 when it was saved). */
  void alertRuleOperation()
  {
    ruleAddEdit.status = 0;
    new AlertRuleSaveTask(ruleAddEdit, alertExRuleManageDTO).run();
    alertRuleAddEditResponse = (ruleAddEdit.status == 2) ? AlertExRuleManageDTO.SUCCESS : AlertExRuleManageDTO.UNKNOWN_ERROR;
  }
}
