/*
 * Holds one schedule's settings and progress as plain serializable fields, read and written only
 * through accessors. The class itself does not check values or tie fields together. A caller can
 * set a repeat flag with a zero interval, or set a condition without enabling it. Rules such as
 * the NOW keyword or a count of -1 meaning no limit are not enforced here.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One schedule of a thread dump schedule profile: when to start ("NOW" or a date), whether and how
 * often to repeat, an optional condition with its own start and repeat, and the instances to dump
 * per server. operation/fileOperation carry the user's request (START, STOP, ADD, UPDATE, DELETE,
 * NONE); scheduleStatus, threadDumpCount and lastThreadDumpTime report its progress.
 * Intervals are in milliseconds, a repeat count of -1 means no limit.
 */
public class ThreadDumpSchedule implements Serializable
{
  /**
   * Fixed so that serialized schedules stay readable between builds; changing it makes Java reject
   * older serialized instances with InvalidClassException.
   */
  private static final long serialVersionUID = 2874613570183392715L;

  private String scheduleName = "";
  private String tierName = "";
  /**
   * Held as text so it can carry either the NOW keyword or a date string; nothing in this class
   * parses or validates it.
   */
  private String startTime = "NOW";
  /**
   * A new schedule runs once by default: no repeat, with interval and count at zero.
   */
  private boolean isRepeat = false;
  private int repeatInterval = 0;
  private int repeatCount = 0;

  /**
   * The condition settings mirror the plain start and repeat settings but are stored separately;
   * they are off and empty until set.
   */
  private boolean isCondition = false;
  private String condition = "";
  private String conditionStartTime = "";
  private boolean isConditionRepeat = false;
  private int conditionRepeatInterval = 0;
  private int conditionRepeatCount = 0;
  private boolean isAnyRulePassInCheckProfile = false;

  /**
   * Instances to dump, keyed by server; the LinkedHashMap keeps servers in the order they were put
   * in.
   */
  private LinkedHashMap<String, ArrayList<TakeThreadDump>> schServerInstances = new LinkedHashMap<String, ArrayList<TakeThreadDump>>();

  /**
   * Both request fields start at NONE and the status at NOT STARTED, so a fresh schedule asks for
   * nothing and reports no progress.
   */
  private String operation = "NONE";
  private String fileOperation = "NONE";
  private String scheduleStatus = "NOT STARTED";
  private int threadDumpCount = 0;
  /**
   * The dash is a placeholder shown until a thread dump time is set.
   */
  private String lastThreadDumpTime = "-";

  /**
   * The name has no setter, so it stays fixed for the life of the object.
   */
  public ThreadDumpSchedule(String scheduleName)
  {
    this.scheduleName = scheduleName;
  }

  public String getScheduleName() { return scheduleName; }
  public String getTierName() { return tierName; }
  public void setTierName(String tierName) { this.tierName = tierName; }
  public String getStartTime() { return startTime; }
  public void setStartTime(String startTime) { this.startTime = startTime; }
  public boolean getIsRepeat() { return isRepeat; }
  public void setIsRepeat(boolean isRepeat) { this.isRepeat = isRepeat; }
  public int getRepeatInterval() { return repeatInterval; }
  public void setRepeatInterval(int repeatInterval) { this.repeatInterval = repeatInterval; }
  public int getRepeatCount() { return repeatCount; }
  public void setRepeatCount(int repeatCount) { this.repeatCount = repeatCount; }
  public boolean getIsCondition() { return isCondition; }
  public void setIsCondition(boolean isCondition) { this.isCondition = isCondition; }
  public String getCondition() { return condition; }
  public void setCondition(String condition) { this.condition = condition; }
  public String getConditionStartTime() { return conditionStartTime; }
  public void setConditionStartTime(String conditionStartTime) { this.conditionStartTime = conditionStartTime; }
  public boolean getIsConditionRepeat() { return isConditionRepeat; }
  public void setIsConditionRepeat(boolean isConditionRepeat) { this.isConditionRepeat = isConditionRepeat; }
  public int getConditionRepeatInterval() { return conditionRepeatInterval; }
  public void setConditionRepeatInterval(int conditionRepeatInterval) { this.conditionRepeatInterval = conditionRepeatInterval; }
  public int getConditionRepeatCount() { return conditionRepeatCount; }
  public void setConditionRepeatCount(int conditionRepeatCount) { this.conditionRepeatCount = conditionRepeatCount; }
  public boolean getIsAnyRulePassInCheckProfile() { return isAnyRulePassInCheckProfile; }
  public void setIsAnyRulePassInCheckProfile(boolean isAnyRulePassInCheckProfile) { this.isAnyRulePassInCheckProfile = isAnyRulePassInCheckProfile; }
  /**
   * Returns the live map, not a copy, so changes made by the caller change this schedule.
   */
  public LinkedHashMap<String, ArrayList<TakeThreadDump>> getSchServerInstances() { return schServerInstances; }
  public void setSchServerInstances(LinkedHashMap<String, ArrayList<TakeThreadDump>> schServerInstances) { this.schServerInstances = schServerInstances; }
  public String getOperation() { return operation; }
  public void setOperation(String operation) { this.operation = operation; }
  public String getFileOperation() { return fileOperation; }
  public void setFileOperation(String fileOperation) { this.fileOperation = fileOperation; }
  public String getScheduleStatus() { return scheduleStatus; }
  public void setScheduleStatus(String scheduleStatus) { this.scheduleStatus = scheduleStatus; }
  public int getThreadDumpCount() { return threadDumpCount; }
  public void setThreadDumpCount(int threadDumpCount) { this.threadDumpCount = threadDumpCount; }
  public String getLastThreadDumpTime() { return lastThreadDumpTime; }
  public void setLastThreadDumpTime(String lastThreadDumpTime) { this.lastThreadDumpTime = lastThreadDumpTime; }

  /**
   * Shows only name, start, repeat flag, status and count; tier, condition and instances are left
   * out.
   */
  public String toString()
  {
    return "scheduleName = " + scheduleName + ", startTime = " + startTime + ", repeat = " + isRepeat + ", status = " + scheduleStatus + ", count = " + threadDumpCount;
  }
}
