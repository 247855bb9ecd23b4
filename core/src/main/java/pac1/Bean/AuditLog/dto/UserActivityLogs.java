/*
 * Serializable audit entry whose fields are all strings, including its time and response time.
 * Sorting parses each entry's activityTime with TIME_FORMAT through ExecutionDateTime every time
 * compare runs, so the text must follow that pattern.
 */
package pac1.Bean.AuditLog.dto;

import java.io.Serializable;
import java.util.Comparator;

import pac1.Bean.ExecutionDateTime;

/**
 * One entry of the audit log. As a Comparator it orders entries by activity time, oldest first.
 */
public class UserActivityLogs implements Serializable, Comparator<UserActivityLogs>
{
  private static final long serialVersionUID = 1L;

  /** Format of activityTime. */
  public static final String TIME_FORMAT = "MM-dd-yyyy HH:mm:ss SSS";

  /**
   * Text of month-day-year, then hours:minutes:seconds and milliseconds after a space, as
   * TIME_FORMAT gives.
   */
  private String activityTime;
  private String userName;
  private String sessionId;
  private String moduleName;
  private String activityName;
  private String description;
  private String responseTime;
  private String dCName;

  public String getActivityTime() { return activityTime; }
  public void setActivityTime(String activityTime) { this.activityTime = activityTime; }
  public String getUserName() { return userName; }
  public void setUserName(String userName) { this.userName = userName; }
  public String getSessionId() { return sessionId; }
  public void setSessionId(String sessionId) { this.sessionId = sessionId; }
  public String getModuleName() { return moduleName; }
  public void setModuleName(String moduleName) { this.moduleName = moduleName; }
  public String getActivityName() { return activityName; }
  public void setActivityName(String activityName) { this.activityName = activityName; }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  public String getResponseTime() { return responseTime; }
  public void setResponseTime(String responseTime) { this.responseTime = responseTime; }
  public String getdCName() { return dCName; }
  public void setdCName(String dCName) { this.dCName = dCName; }

  /**
   * Parses activityTime afresh on each call with nothing cached, so sorting n entries parses about
   * n log n times.
   */
  public long getActivityTimeInMillis()
  {
    return ExecutionDateTime.convertFormattedDateToMilliscond(activityTime, TIME_FORMAT, null);
  }

  /**
   * Uses only its two arguments and never this, so any instance, even a new empty one, can serve
   * as the comparator, e.g. list.sort(new UserActivityLogs()); Long.compare avoids the overflow of
   * subtracting two millisecond values.
   */
  @Override
  public int compare(UserActivityLogs a, UserActivityLogs b)
  {
    return Long.compare(a.getActivityTimeInMillis(), b.getActivityTimeInMillis());
  }

  @Override
  public String toString()
  {
    // Lists every field for log output; a null field prints as null.
    return "UserActivityLogs [activityTime=" + activityTime + ", userName=" + userName + ", sessionId=" + sessionId + ", moduleName=" + moduleName
        + ", activityName=" + activityName + ", description=" + description + ", responseTime=" + responseTime + ", dCName=" + dCName + "]";
  }
}
