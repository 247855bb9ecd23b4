package pac1.Bean;

import java.io.Serializable;

/**
 * Status of the thread dump schedule running for a test run, as the controller answers it: the
 * schedule profile and the schedule in it, RUNNING/STOPPED/OVER, and the dumps taken so far.
 */
public class SchProfStatus implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String scheduleProfile = "";
  private String subScheduleProfile = "";
  private String schProfileStatus = "";
  private String lastThreadDumpTime = "";
  private int threadDumpCount = 0;

  public String getScheduleProfile() { return scheduleProfile; }
  public void setScheduleProfile(String scheduleProfile) { this.scheduleProfile = scheduleProfile; }
  public String getSubScheduleProfile() { return subScheduleProfile; }
  public void setSubScheduleProfile(String subScheduleProfile) { this.subScheduleProfile = subScheduleProfile; }
  public String getSchProfileStatus() { return schProfileStatus; }
  public void setSchProfileStatus(String schProfileStatus) { this.schProfileStatus = schProfileStatus; }
  public String getLastThreadDumpTime() { return lastThreadDumpTime; }
  public void setLastThreadDumpTime(String lastThreadDumpTime) { this.lastThreadDumpTime = lastThreadDumpTime; }
  public int getThreadDumpCount() { return threadDumpCount; }
  public void setThreadDumpCount(int threadDumpCount) { this.threadDumpCount = threadDumpCount; }
}
