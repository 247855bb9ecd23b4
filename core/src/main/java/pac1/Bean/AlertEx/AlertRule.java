/*
 * Serializable bean holding one alert rule's settings: the graph and vectors it applies to, a
 * capacity condition and a behavior condition each with an operator, three severity values, a
 * message and its own group of TD settings, plus data-point, sample and maintenance settings.
 * Apart from a counter of vectors under maintenance it has no logic; setters store their arguments
 * as given, so lists are shared with the caller. The inner VectorWithMode pairs each vector with
 * its selection mode.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One alert rule: the graph and vectors it watches, its capacity (threshold) and behavior (baseline)
 * conditions with their severity levels, and its state.
 */
public class AlertRule implements Serializable
{
  /**
   * Fixed serialized version so saved rules keep reading back after compatible field changes.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Holds inner-class objects: each VectorWithMode keeps a hidden reference to its enclosing
   * AlertRule, so serializing this list also serializes that rule, and entries are made with
   * rule.new VectorWithMode(name, mode).
   */
  private ArrayList<AlertRule.VectorWithMode> alVectorList;
  /**
   * No initial value, so both vector lists are null until set and callers must handle null.
   */
  private ArrayList<AlertRulePerVector> alertRulePerVectorList;
  private int baselineConfigIdx;
  private String behaviorAlertMsg;
  /**
   * The only field with a non-default start value; a rule made with the implicit no-argument
   * constructor names this baseline until set otherwise.
   */
  private String behaviorBaselineName = "Default Baseline";
  private boolean behaviorCondition;
  /**
   * Three severity levels for the behavior condition; nothing here checks their order, so how
   * critical, major and minor relate is up to the code that sets and compares them.
   */
  private double behaviorCritical;
  private double behaviorMajor;
  private double behaviorMinor;
  private byte behaviorOperator;
  private boolean behaviorTDEnable;
  /**
   * TD interval and count are plain ints with no lower bound; 0 or negative values are stored
   * unchanged.
   */
  private int behaviorTDInterval;
  private int behaviorTDNum;
  private byte behaviorTDSeverity;
  private boolean businessHealthGeoMap;
  private byte capBaselineType;
  private double capBaselineValue;
  private String capacityAlertMsg;
  private boolean capacityCondition;
  /**
   * The capacity condition's three levels, stored like the behavior ones with no range or order
   * check.
   */
  private double capacityCritical;
  private double capacityMajor;
  private double capacityMinor;
  private byte capacityOperator;
  private boolean capacityTDEnable;
  private int capacityTDInterval;
  private int capacityTDNum;
  private byte capacityTDSeverity;
  private byte checkDataPtType;
  private String derivedExpression;
  private double goodSamplePct;
  /**
   * A short, so graph IDs outside -32768 to 32767 cannot be stored; an int cast down to fit wraps.
   */
  private short graphID;
  private String graphName;
  private int graphType;
  private int groupID;
  private String groupName;
  private boolean inActive;
  /**
   * isMinDiff is a byte, not a boolean like the other switches; minDiffValue is stored next to it
   * without any link enforced here.
   */
  private byte isMinDiff;
  private double minDiffValue;
  private byte noDataAvailSeverity;
  /**
   * pctCheckDataPoint and reqGoodSample are ints while goodSamplePct is a double; none are
   * range-checked, so a percentage above 100 or below 0 is stored as given.
   */
  private int pctCheckDataPoint;
  private int reqGoodSample;
  private String ruleDescription;
  private int ruleID;
  private byte ruleMaintenanceState;
  private String ruleName;
  private boolean syncEnable;
  /**
   * syncTime is a long and syncEnable a separate flag; this class never reads one to decide the
   * other.
   */
  private long syncTime;
  private byte threshType;
  private int timeWindow;

  public ArrayList<AlertRule.VectorWithMode> getAlVectorList()
  {
    return alVectorList;
  }

  public void setAlVectorList(ArrayList<AlertRule.VectorWithMode> alVectorList)
  {
    this.alVectorList = alVectorList;
  }

  public ArrayList<AlertRulePerVector> getAlertRulePerVectorList()
  {
    return alertRulePerVectorList;
  }

  public void setAlertRulePerVectorList(ArrayList<AlertRulePerVector> alertRulePerVectorList)
  {
    this.alertRulePerVectorList = alertRulePerVectorList;
  }

  public int getBaselineConfigIdx()
  {
    return baselineConfigIdx;
  }

  public void setBaselineConfigIdx(int baselineConfigIdx)
  {
    this.baselineConfigIdx = baselineConfigIdx;
  }

  public String getBehaviorAlertMsg()
  {
    return behaviorAlertMsg;
  }

  public void setBehaviorAlertMsg(String behaviorAlertMsg)
  {
    this.behaviorAlertMsg = behaviorAlertMsg;
  }

  public String getBehaviorBaselineName()
  {
    return behaviorBaselineName;
  }

  public void setBehaviorBaselineName(String behaviorBaselineName)
  {
    this.behaviorBaselineName = behaviorBaselineName;
  }

  public boolean isBehaviorCondition()
  {
    return behaviorCondition;
  }

  public void setBehaviorCondition(boolean behaviorCondition)
  {
    this.behaviorCondition = behaviorCondition;
  }

  public double getBehaviorCritical()
  {
    return behaviorCritical;
  }

  public void setBehaviorCritical(double behaviorCritical)
  {
    this.behaviorCritical = behaviorCritical;
  }

  public double getBehaviorMajor()
  {
    return behaviorMajor;
  }

  public void setBehaviorMajor(double behaviorMajor)
  {
    this.behaviorMajor = behaviorMajor;
  }

  public double getBehaviorMinor()
  {
    return behaviorMinor;
  }

  public void setBehaviorMinor(double behaviorMinor)
  {
    this.behaviorMinor = behaviorMinor;
  }

  public byte getBehaviorOperator()
  {
    return behaviorOperator;
  }

  public void setBehaviorOperator(byte behaviorOperator)
  {
    this.behaviorOperator = behaviorOperator;
  }

  public boolean isBehaviorTDEnable()
  {
    return behaviorTDEnable;
  }

  public void setBehaviorTDEnable(boolean behaviorTDEnable)
  {
    this.behaviorTDEnable = behaviorTDEnable;
  }

  public int getBehaviorTDInterval()
  {
    return behaviorTDInterval;
  }

  public void setBehaviorTDInterval(int behaviorTDInterval)
  {
    this.behaviorTDInterval = behaviorTDInterval;
  }

  public int getBehaviorTDNum()
  {
    return behaviorTDNum;
  }

  public void setBehaviorTDNum(int behaviorTDNum)
  {
    this.behaviorTDNum = behaviorTDNum;
  }

  public byte getBehaviorTDSeverity()
  {
    return behaviorTDSeverity;
  }

  public void setBehaviorTDSeverity(byte behaviorTDSeverity)
  {
    this.behaviorTDSeverity = behaviorTDSeverity;
  }

  public boolean isBusinessHealthGeoMap()
  {
    return businessHealthGeoMap;
  }

  public void setBusinessHealthGeoMap(boolean businessHealthGeoMap)
  {
    this.businessHealthGeoMap = businessHealthGeoMap;
  }

  public byte getCapBaselineType()
  {
    return capBaselineType;
  }

  public void setCapBaselineType(byte capBaselineType)
  {
    this.capBaselineType = capBaselineType;
  }

  public double getCapBaselineValue()
  {
    return capBaselineValue;
  }

  public void setCapBaselineValue(double capBaselineValue)
  {
    this.capBaselineValue = capBaselineValue;
  }

  public String getCapacityAlertMsg()
  {
    return capacityAlertMsg;
  }

  public void setCapacityAlertMsg(String capacityAlertMsg)
  {
    this.capacityAlertMsg = capacityAlertMsg;
  }

  public boolean isCapacityCondition()
  {
    return capacityCondition;
  }

  public void setCapacityCondition(boolean capacityCondition)
  {
    this.capacityCondition = capacityCondition;
  }

  public double getCapacityCritical()
  {
    return capacityCritical;
  }

  public void setCapacityCritical(double capacityCritical)
  {
    this.capacityCritical = capacityCritical;
  }

  public double getCapacityMajor()
  {
    return capacityMajor;
  }

  public void setCapacityMajor(double capacityMajor)
  {
    this.capacityMajor = capacityMajor;
  }

  public double getCapacityMinor()
  {
    return capacityMinor;
  }

  public void setCapacityMinor(double capacityMinor)
  {
    this.capacityMinor = capacityMinor;
  }

  public byte getCapacityOperator()
  {
    return capacityOperator;
  }

  public void setCapacityOperator(byte capacityOperator)
  {
    this.capacityOperator = capacityOperator;
  }

  public boolean isCapacityTDEnable()
  {
    return capacityTDEnable;
  }

  public void setCapacityTDEnable(boolean capacityTDEnable)
  {
    this.capacityTDEnable = capacityTDEnable;
  }

  public int getCapacityTDInterval()
  {
    return capacityTDInterval;
  }

  public void setCapacityTDInterval(int capacityTDInterval)
  {
    this.capacityTDInterval = capacityTDInterval;
  }

  public int getCapacityTDNum()
  {
    return capacityTDNum;
  }

  public void setCapacityTDNum(int capacityTDNum)
  {
    this.capacityTDNum = capacityTDNum;
  }

  public byte getCapacityTDSeverity()
  {
    return capacityTDSeverity;
  }

  public void setCapacityTDSeverity(byte capacityTDSeverity)
  {
    this.capacityTDSeverity = capacityTDSeverity;
  }

  public byte getCheckDataPtType()
  {
    return checkDataPtType;
  }

  public void setCheckDataPtType(byte checkDataPtType)
  {
    this.checkDataPtType = checkDataPtType;
  }

  public String getDerivedExpression()
  {
    return derivedExpression;
  }

  public void setDerivedExpression(String derivedExpression)
  {
    this.derivedExpression = derivedExpression;
  }

  public double getGoodSamplePct()
  {
    return goodSamplePct;
  }

  public void setGoodSamplePct(double goodSamplePct)
  {
    this.goodSamplePct = goodSamplePct;
  }

  public short getGraphID()
  {
    return graphID;
  }

  public void setGraphID(short graphID)
  {
    this.graphID = graphID;
  }

  public String getGraphName()
  {
    return graphName;
  }

  public void setGraphName(String graphName)
  {
    this.graphName = graphName;
  }

  public int getGraphType()
  {
    return graphType;
  }

  public void setGraphType(int graphType)
  {
    this.graphType = graphType;
  }

  public int getGroupID()
  {
    return groupID;
  }

  public void setGroupID(int groupID)
  {
    this.groupID = groupID;
  }

  public String getGroupName()
  {
    return groupName;
  }

  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }

  public boolean isInActive()
  {
    return inActive;
  }

  public void setInActive(boolean inActive)
  {
    this.inActive = inActive;
  }

  /**
   * Second getter for the same isMinCapacityValue field as isMinCapacityValue(); both always
   * return the same value. The field is declared further down, which Java allows.
   */
  public boolean isIsMinCapacityValue()
  {
    return isMinCapacityValue;
  }

  public byte getIsMinDiff()
  {
    return isMinDiff;
  }

  public void setIsMinDiff(byte isMinDiff)
  {
    this.isMinDiff = isMinDiff;
  }

  public double getMinDiffValue()
  {
    return minDiffValue;
  }

  public void setMinDiffValue(double minDiffValue)
  {
    this.minDiffValue = minDiffValue;
  }

  public byte getNoDataAvailSeverity()
  {
    return noDataAvailSeverity;
  }

  public void setNoDataAvailSeverity(byte noDataAvailSeverity)
  {
    this.noDataAvailSeverity = noDataAvailSeverity;
  }

  public int getPctCheckDataPoint()
  {
    return pctCheckDataPoint;
  }

  public void setPctCheckDataPoint(int pctCheckDataPoint)
  {
    this.pctCheckDataPoint = pctCheckDataPoint;
  }

  public int getReqGoodSample()
  {
    return reqGoodSample;
  }

  public void setReqGoodSample(int reqGoodSample)
  {
    this.reqGoodSample = reqGoodSample;
  }

  public String getRuleDescription()
  {
    return ruleDescription;
  }

  public void setRuleDescription(String ruleDescription)
  {
    this.ruleDescription = ruleDescription;
  }

  public int getRuleID()
  {
    return ruleID;
  }

  public void setRuleID(int ruleID)
  {
    this.ruleID = ruleID;
  }

  public byte getRuleMaintenanceState()
  {
    return ruleMaintenanceState;
  }

  public void setRuleMaintenanceState(byte ruleMaintenanceState)
  {
    this.ruleMaintenanceState = ruleMaintenanceState;
  }

  public String getRuleName()
  {
    return ruleName;
  }

  public void setRuleName(String ruleName)
  {
    this.ruleName = ruleName;
  }

  public boolean isSyncEnable()
  {
    return syncEnable;
  }

  public void setSyncEnable(boolean syncEnable)
  {
    this.syncEnable = syncEnable;
  }

  public long getSyncTime()
  {
    return syncTime;
  }

  public void setSyncTime(long syncTime)
  {
    this.syncTime = syncTime;
  }

  public byte getThreshType()
  {
    return threshType;
  }

  public void setThreshType(byte threshType)
  {
    this.threshType = threshType;
  }

  public int getTimeWindow()
  {
    return timeWindow;
  }

  public void setTimeWindow(int timeWindow)
  {
    this.timeWindow = timeWindow;
  }

  /** The rule's vector (a name or pattern of the graph's vectors). */
  private String vectorName;

  public String getVectorName()
  {
    return vectorName;
  }

  public void setVectorName(String vectorName)
  {
    this.vectorName = vectorName;
  }

  /** How the rule's vectors are chosen (0 by name, 1 by pattern). */
  private byte vectorMode;

  public byte getVectorMode()
  {
    return vectorMode;
  }

  public void setVectorMode(byte vectorMode)
  {
    this.vectorMode = vectorMode;
  }

  /**
   * Counts vectors of this rule found under maintenance; it starts at 0, grows by one per
   * incNumVectorUnderMaintenance call and drops back to 0 only through
   * resetNumVectorUnderMaintenance. It is serialized with the rule and not synchronized.
   */
  private int numVectorUnderMaintenance = 0;

  public int getNumVectorUnderMaintenance()
  {
    return numVectorUnderMaintenance;
  }

  /**
   * Plain ++ on an int: concurrent calls from several threads can lose counts.
   */
  public void incNumVectorUnderMaintenance()
  {
    numVectorUnderMaintenance++;
  }

  /**
   * Sets the count back to 0 whatever its value, so a new count of vectors under maintenance
   * starts from nothing.
   */
  public void resetNumVectorUnderMaintenance()
  {
    numVectorUnderMaintenance = 0;
  }

  /** A vector of the rule with its mode: 0 for a name chosen from the list, 1 for a pattern. */
  public class VectorWithMode implements Serializable
  {
    /**
     * The inner class needs its own version number, since its objects are serialized as elements
     * of alVectorList.
     */
    private static final long serialVersionUID = 1L;
    private String vecName;
    private byte mode;

    /**
     * Fields are set once here and have no setters, so a pair never changes after construction.
     */
    public VectorWithMode(String vectorName, byte mode)
    {
      this.vecName = vectorName;
      // mode uses the same codes as the rule's vectorMode, 0 for a name and 1 for a pattern per
      // the comments on both; any other byte is accepted too.
      this.mode = mode;
    }

    public String getVectorName()
    {
      return vecName;
    }

    public byte getVectorMode()
    {
      return mode;
    }

    /**
     * Returns only the name, so a list of these prints or displays as names without their modes.
     */
    public String toString()
    {
      return vecName;
    }
  }

  /**
   * minCapacityValue is the bound and isMinCapacityValue the switch for using it; they default to
   * 0 and false.
   */
  private double minCapacityValue;
  private boolean isMinCapacityValue;

  public double getMinCapacityValue()
  {
    return minCapacityValue;
  }

  public void setMinCapacityValue(double minCapacityValue)
  {
    this.minCapacityValue = minCapacityValue;
  }

  /** Whether a capacity alert needs the value to be above minCapacityValue. */
  public boolean isMinCapacityValue()
  {
    return isMinCapacityValue;
  }

  /**
   * The only setter of the flag; its name uses the prefix setIs, unlike the setters of the other
   * flags.
   */
  public void setIsMinCapacityValue(boolean isMinCapacityValue)
  {
    this.isMinCapacityValue = isMinCapacityValue;
  }

  /** Interval (ms) after which a still active alert is reported again. */
  private long checkStatus;

  /**
   * The check-status interval and its on/off flag share the name setCheckStatus:
   * setCheckStatus(60000L) stores 60000 as the interval, setCheckStatus(true) turns the flag on.
   * An int argument such as 60000 also picks the long version by widening.
   */
  public long getCheckStatus()
  {
    return checkStatus;
  }

  public void setCheckStatus(long checkStatus)
  {
    this.checkStatus = checkStatus;
  }

  /** Whether a still active alert is reported again every checkStatus ms. */
  private boolean checkStatusOn;

  public void setCheckStatus(boolean checkStatusOn)
  {
    this.checkStatusOn = checkStatusOn;
  }

  /**
   * Reads the flag, not the interval; getCheckStatus reads the interval.
   */
  public boolean isCheckStatus()
  {
    return checkStatusOn;
  }
}
