/*
 * Holds the four lists that move together when alert policies are exported or imported: actions,
 * policies, rules and prediction rules. It implements Serializable and tolerates extra JSON
 * properties, so it can be both Java-serialized and read by Jackson.
 */
package com.dorrerio.gui.server.webdashboard.dto.alert;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import pac1.Bean.multiConditionAlert.AlertAction;
import pac1.Bean.multiConditionAlert.PolicyDTO;
import pac1.Bean.multiConditionAlert.RuleDataDTO;
import pac1.Bean.multiConditionAlert.prediction.PredictionConfig;

/**
 * Jackson 1.x (codehaus) skips JSON properties that have no matching field instead of failing, so
 * newer payloads with extra keys still load.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExportImportPolicyActionDTO implements Serializable
{
  /**
   * Changing this value makes previously serialized instances fail to deserialize with an
   * InvalidClassException.
   */
  private static final long serialVersionUID = 684854777412708L;
  /**
   * Every list starts as null. An import missing a section leaves that getter returning null, not
   * an empty list.
   */
  private ArrayList<AlertAction> actionList = null;
  private ArrayList<PolicyDTO> policyList = null;
  private ArrayList<RuleDataDTO> ruleList = null;
  private ArrayList<PredictionConfig> predRuleList = null;
	
	
  public ArrayList<RuleDataDTO> getRuleList()
  {
    return ruleList;
  }

  public void setRuleList(ArrayList<RuleDataDTO> ruleList)
  {
    this.ruleList = ruleList;
  }

  public ArrayList<PredictionConfig> getPredRuleList()
  {
    return predRuleList;
  }

  public void setPredRuleList(ArrayList<PredictionConfig> predRuleList)
  {
    this.predRuleList = predRuleList;
  }

  public ArrayList<AlertAction> getActionList()
  {
    return actionList;
  }

  public void setActionList(ArrayList<AlertAction> actionList)
  {
    this.actionList = actionList;
  }

  public ArrayList<PolicyDTO> getPolicyList()
  {
    return policyList;
  }

  public void setPolicyList(ArrayList<PolicyDTO> policyList)
  {
    this.policyList = policyList;
  }

}
