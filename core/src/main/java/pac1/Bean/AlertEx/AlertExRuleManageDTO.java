/*
 * Carries one alert-management exchange between client and engine as a plain bag of properties.
 * Every instance field has a getter and a setter that return or store the reference itself, with
 * no checks. setArrbaselineConfig is the only setter that does more: it also converts the
 * multi-condition baselines for the client. Fields are null, zero or false until set, except
 * ruleDTO, alertHistoryDTO and messageBuffer, which start as new objects.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import pac1.Bean.multiConditionAlert.AlertActionReqDTO;
import pac1.Bean.multiConditionAlert.AlertPolicyReqDTO;
import pac1.Bean.multiConditionAlert.BaselineConfig;
import pac1.Bean.multiConditionAlert.RuleDataDTO;

/**
 * A request of the client (or a web handler) to the alert engine and its answer: the operation,
 * the rules, policies, actions, settings or baselines it carries, and the status and message back.
 */
public class AlertExRuleManageDTO implements Serializable
{
  /**
   * A fixed stream version: a serialized instance reads back in another build only while this
   * value matches, so changing it breaks reading older serialized objects.
   */
  private static final long serialVersionUID = 1L;
  private ArrayList<AlertAction> alertActionList;
  private AlertAction alertActionObj;
  private AlertActionReqDTO alertActionReqDTO;
  private String alertFileNameWithPath;
  private AlertExInfo alertInfo;
  private ArrayList<AlertPolicy> alertPolicyList;
  private AlertPolicy alertPolicyObj;
  private AlertPolicyReqDTO alertPolicyReqDTO;
  /**
   * Unqualified, this resolves to the AlertEx package's own class. The multi-condition class with
   * the same simple name is held separately in multiconditionBaselineDataDTO, under its full name.
   */
  private AlertRuleBaselineDataDTO alertRuleBaselineDataDTO;
  private AlertSetting alertSetting;
  private byte alertType;
  private ArrayList<RuleDataDTO> arrAlertRules;
  /**
   * Raw list, so element types are not checked at compile time and readers must cast what they
   * take out.
   */
  private ArrayList arrForceClear;
  /**
   * BaselineConfig here is the imported multi-condition class, because a single-type import
   * shadows a same-package class. The AlertEx BaselineConfig has to be written with its full name,
   * as setArrbaselineConfig does.
   */
  private ArrayList<BaselineConfig> arrbaselineConfig;
  private BaselineConfig baselineConfig;
  private int[] baselineConfigIds;
  private String[] baselineConfigNames;
  private BaselineDTO baselineDTO;
  private HashMap<Integer,ArrayList<Integer>> conditionPerSevInfo;
  private Object[] dataArray;
  private byte dataViewMode;
  private ArrayList<ExtensionProperty> extPropertyList;
  /**
   * Primitive fields such as this one, status, offLine, row, ruleId and the byte codes hold false
   * or 0 until set, so an unset field reads the same as an explicit false or 0.
   */
  private boolean forceClear;
  private String[] loadBaselineTiers;
  private pac1.Bean.multiConditionAlert.AlertRuleBaselineDataDTO multiconditionBaselineDataDTO;
  private boolean offLine;
  private byte operationType;
  private int row;
  private RuleDataDTO ruleDataDTO;
  private int ruleId;
  private ArrayList<String> ruleTiers;
  private int[] selectedRuleIds;
  private byte severityType;
  private boolean status;
  private String testRunNum;
  private String tierName;
  private String[] uniqueVectorListInGDF;
  /**
   * Raw map, unchecked for both key and value types.
   */
  private HashMap userprivilages;

  public ArrayList<AlertAction> getAlertActionList()
  {
    return alertActionList;
  }

  public void setAlertActionList(ArrayList<AlertAction> alertActionList)
  {
    this.alertActionList = alertActionList;
  }

  public AlertAction getAlertActionObj()
  {
    return alertActionObj;
  }

  public void setAlertActionObj(AlertAction alertActionObj)
  {
    this.alertActionObj = alertActionObj;
  }

  public AlertActionReqDTO getAlertActionReqDTO()
  {
    return alertActionReqDTO;
  }

  public void setAlertActionReqDTO(AlertActionReqDTO alertActionReqDTO)
  {
    this.alertActionReqDTO = alertActionReqDTO;
  }

  public String getAlertFileNameWithPath()
  {
    return alertFileNameWithPath;
  }

  public void setAlertFileNameWithPath(String alertFileNameWithPath)
  {
    this.alertFileNameWithPath = alertFileNameWithPath;
  }

  /**
   * Not null on a new instance. The stored object itself is handed out, so callers fill it in
   * place.
   */
  public AlertHistoryDTO getAlertHistoryDTO()
  {
    return alertHistoryDTO;
  }

  public void setAlertHistoryDTO(AlertHistoryDTO alertHistoryDTO)
  {
    this.alertHistoryDTO = alertHistoryDTO;
  }

  public AlertExInfo getAlertInfo()
  {
    return alertInfo;
  }

  public void setAlertInfo(AlertExInfo alertInfo)
  {
    this.alertInfo = alertInfo;
  }

  public ArrayList<AlertPolicy> getAlertPolicyList()
  {
    return alertPolicyList;
  }

  public void setAlertPolicyList(ArrayList<AlertPolicy> alertPolicyList)
  {
    this.alertPolicyList = alertPolicyList;
  }

  public AlertPolicy getAlertPolicyObj()
  {
    return alertPolicyObj;
  }

  public void setAlertPolicyObj(AlertPolicy alertPolicyObj)
  {
    this.alertPolicyObj = alertPolicyObj;
  }

  public AlertPolicyReqDTO getAlertPolicyReqDTO()
  {
    return alertPolicyReqDTO;
  }

  public void setAlertPolicyReqDTO(AlertPolicyReqDTO alertPolicyReqDTO)
  {
    this.alertPolicyReqDTO = alertPolicyReqDTO;
  }

  public AlertRuleBaselineDataDTO getAlertRuleBaselineDataDTO()
  {
    return alertRuleBaselineDataDTO;
  }

  public void setAlertRuleBaselineDataDTO(AlertRuleBaselineDataDTO alertRuleBaselineDataDTO)
  {
    this.alertRuleBaselineDataDTO = alertRuleBaselineDataDTO;
  }

  public AlertSetting getAlertSetting()
  {
    return alertSetting;
  }

  public void setAlertSetting(AlertSetting alertSetting)
  {
    this.alertSetting = alertSetting;
  }

  public byte getAlertType()
  {
    return alertType;
  }

  public void setAlertType(byte alertType)
  {
    this.alertType = alertType;
  }

  public ArrayList<RuleDataDTO> getArrAlertRules()
  {
    return arrAlertRules;
  }

  public void setArrAlertRules(ArrayList<RuleDataDTO> arrAlertRules)
  {
    this.arrAlertRules = arrAlertRules;
  }

  public ArrayList getArrForceClear()
  {
    return arrForceClear;
  }

  public void setArrForceClear(ArrayList arrForceClear)
  {
    this.arrForceClear = arrForceClear;
  }

  public ArrayList<BaselineConfig> getArrbaselineConfig()
  {
    return arrbaselineConfig;
  }

  /** The multi-condition engine's baselines; the client's baseline window reads them, in their AlertEx form, from the BaselineDTO. */
  public void setArrbaselineConfig(ArrayList<BaselineConfig> arrbaselineConfig)
  {
    this.arrbaselineConfig = arrbaselineConfig;
    // The baseline DTO is created only when missing, so one already stored with setBaselineDTO
    // keeps its other contents.
    if (baselineDTO == null)
      baselineDTO = new BaselineDTO();
    // The client list is replaced rather than appended to, so a repeated call leaves exactly one
    // converted entry per given config, in the same order. A null argument throws
    // NullPointerException at the loop.
    baselineDTO.setArrBaselineConfig(new ArrayList<pac1.Bean.AlertEx.BaselineConfig>());
    for (BaselineConfig config : arrbaselineConfig)
      baselineDTO.getArrBaselineConfig().add(config.toClientBaselineConfig());
  }

  public BaselineConfig getBaselineConfig()
  {
    return baselineConfig;
  }

  public void setBaselineConfig(BaselineConfig baselineConfig)
  {
    this.baselineConfig = baselineConfig;
  }

  public int[] getBaselineConfigIds()
  {
    // Arrays are returned as stored, so writing into the returned array changes this DTO too.
    return baselineConfigIds;
  }

  public void setBaselineConfigIds(int[] baselineConfigIds)
  {
    this.baselineConfigIds = baselineConfigIds;
  }

  public String[] getBaselineConfigNames()
  {
    return baselineConfigNames;
  }

  public void setBaselineConfigNames(String[] baselineConfigNames)
  {
    this.baselineConfigNames = baselineConfigNames;
  }

  public BaselineDTO getBaselineDTO()
  {
    return baselineDTO;
  }

  public void setBaselineDTO(BaselineDTO baselineDTO)
  {
    this.baselineDTO = baselineDTO;
  }

  public HashMap<Integer,ArrayList<Integer>> getConditionPerSevInfo()
  {
    return conditionPerSevInfo;
  }

  public void setConditionPerSevInfo(HashMap<Integer,ArrayList<Integer>> conditionPerSevInfo)
  {
    this.conditionPerSevInfo = conditionPerSevInfo;
  }

  public Object[] getDataArray()
  {
    return dataArray;
  }

  public void setDataArray(Object[] dataArray)
  {
    this.dataArray = dataArray;
  }

  public byte getDataViewMode()
  {
    return dataViewMode;
  }

  public void setDataViewMode(byte dataViewMode)
  {
    this.dataViewMode = dataViewMode;
  }

  public ArrayList<ExtensionProperty> getExtPropertyList()
  {
    return extPropertyList;
  }

  public void setExtPropertyList(ArrayList<ExtensionProperty> extPropertyList)
  {
    this.extPropertyList = extPropertyList;
  }

  public boolean isForceClear()
  {
    return forceClear;
  }

  public void setForceClear(boolean forceClear)
  {
    this.forceClear = forceClear;
  }

  public String[] getLoadBaselineTiers()
  {
    return loadBaselineTiers;
  }

  public void setLoadBaselineTiers(String[] loadBaselineTiers)
  {
    this.loadBaselineTiers = loadBaselineTiers;
  }

  /**
   * The buffer belongs to this instance and is returned itself, so text appended by any holder
   * accumulates in this DTO's message.
   */
  public StringBuffer getMessageBuffer()
  {
    return messageBuffer;
  }

  public void setMessageBuffer(StringBuffer messageBuffer)
  {
    this.messageBuffer = messageBuffer;
  }

  public pac1.Bean.multiConditionAlert.AlertRuleBaselineDataDTO getMulticonditionBaselineDataDTO()
  {
    return multiconditionBaselineDataDTO;
  }

  public void setMulticonditionBaselineDataDTO(pac1.Bean.multiConditionAlert.AlertRuleBaselineDataDTO multiconditionBaselineDataDTO)
  {
    this.multiconditionBaselineDataDTO = multiconditionBaselineDataDTO;
  }

  public boolean isOffLine()
  {
    return offLine;
  }

  public void setOffLine(boolean offLine)
  {
    this.offLine = offLine;
  }

  public byte getOperationType()
  {
    return operationType;
  }

  public void setOperationType(byte operationType)
  {
    this.operationType = operationType;
  }

  public int getRow()
  {
    return row;
  }

  public void setRow(int row)
  {
    this.row = row;
  }

  /**
   * Returns the stored object itself, so callers fill in the rule in place.
   */
  public RuleDTO getRuleDTO()
  {
    return ruleDTO;
  }

  public void setRuleDTO(RuleDTO ruleDTO)
  {
    this.ruleDTO = ruleDTO;
  }

  public RuleDataDTO getRuleDataDTO()
  {
    return ruleDataDTO;
  }

  public void setRuleDataDTO(RuleDataDTO ruleDataDTO)
  {
    this.ruleDataDTO = ruleDataDTO;
  }

  public int getRuleId()
  {
    return ruleId;
  }

  public void setRuleId(int ruleId)
  {
    this.ruleId = ruleId;
  }

  public ArrayList<String> getRuleTiers()
  {
    return ruleTiers;
  }

  public void setRuleTiers(ArrayList<String> ruleTiers)
  {
    this.ruleTiers = ruleTiers;
  }

  public int[] getSelectedRuleIds()
  {
    return selectedRuleIds;
  }

  public void setSelectedRuleIds(int[] selectedRuleIds)
  {
    this.selectedRuleIds = selectedRuleIds;
  }

  public byte getSeverityType()
  {
    return severityType;
  }

  public void setSeverityType(byte severityType)
  {
    this.severityType = severityType;
  }

  public boolean isStatus()
  {
    return status;
  }

  public void setStatus(boolean status)
  {
    this.status = status;
  }

  public String getTestRunNum()
  {
    return testRunNum;
  }

  public void setTestRunNum(String testRunNum)
  {
    this.testRunNum = testRunNum;
  }

  public String getTierName()
  {
    return tierName;
  }

  public void setTierName(String tierName)
  {
    this.tierName = tierName;
  }

  public String[] getUniqueVectorListInGDF()
  {
    return uniqueVectorListInGDF;
  }

  public void setUniqueVectorListInGDF(String[] uniqueVectorListInGDF)
  {
    this.uniqueVectorListInGDF = uniqueVectorListInGDF;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public HashMap getUserprivilages()
  {
    return userprivilages;
  }

  public void setUserprivilages(HashMap userprivilages)
  {
    this.userprivilages = userprivilages;
  }

  public static final int SUCCESS = 0;
  public static final int UNKNOWN_ERROR = -1;

  /**
   * Declared after the accessors, but field position does not affect access. Field initializers
   * still run in textual order before any constructor body.
   */
  private String userName;

  /**
   * Leaves userName null. ruleDTO, alertHistoryDTO and messageBuffer still come from their field
   * initializers.
   */
  public AlertExRuleManageDTO()
  {
  }

  public AlertExRuleManageDTO(String userName)
  {
    this.userName = userName;
    // Field initializers have already run, so this replaces the RuleDTO created at declaration
    // with another new, empty one. The result differs from the no-argument constructor only in
    // userName.
    this.ruleDTO = new RuleDTO();
  }

  /**
   * Set at declaration so every instance starts with these three objects, whichever constructor
   * builds it.
   */
  private RuleDTO ruleDTO = new RuleDTO();
  private AlertHistoryDTO alertHistoryDTO = new AlertHistoryDTO();
  private StringBuffer messageBuffer = new StringBuffer();
}
