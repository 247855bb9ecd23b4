package pac1.Bean;

import java.io.Serializable;

/**
 * One row of the sync point details file of a test run: the group and sync point (type, name,
 * active state), its users (participating percentage, release target, current), its releases
 * (count, last time, last reason), its scripts and, in the newer file format, how it is released
 * (mode, type and value, schedule and value, check box).
 */
public class SyncPointLogRow implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String groupName = "";
  private String type = "";
  private String name = "";
  private String active = "";
  private String parcipatingVuserPct = "";
  private String releaseTargetVuser = "";
  private String currentVuser = "";
  private String releaseCountValue = "";
  private String releaseTimeValue = "";
  private String releaseReason = "";
  private String listScripts = "";
  private String releaseMode = "";
  private String releaseType = "";
  private String releaseTypeValue = "";
  private String releaseSchedule = "";
  private String releaseScheduleValue = "";
  private String checkBox = "";

  /**
   * Fills the row from the fields of a line, in the order of the file's columns; fields the line
   * does not have stay empty.
   */
  public SyncPointLogRow(String[] fields)
  {
    groupName = field(fields, 0);
    type = field(fields, 1);
    name = field(fields, 2);
    active = field(fields, 3);
    parcipatingVuserPct = field(fields, 4);
    releaseTargetVuser = field(fields, 5);
    currentVuser = field(fields, 6);
    releaseCountValue = field(fields, 7);
    releaseTimeValue = field(fields, 8);
    releaseReason = field(fields, 9);
    listScripts = field(fields, 10);
    releaseMode = field(fields, 11);
    releaseType = field(fields, 12);
    releaseTypeValue = field(fields, 13);
    releaseSchedule = field(fields, 14);
    releaseScheduleValue = field(fields, 15);
    checkBox = field(fields, 16);
  }

  private static String field(String[] fields, int index)
  {
    return (fields != null && index < fields.length && fields[index] != null) ? fields[index].trim() : "";
  }

  public String getGroupName()
  {
    return groupName;
  }

  public String getType()
  {
    return type;
  }

  public String getName()
  {
    return name;
  }

  public String getActive()
  {
    return active;
  }

  public String getParcipatingVuserPct()
  {
    return parcipatingVuserPct;
  }

  public String getReleaseTargetVuser()
  {
    return releaseTargetVuser;
  }

  public String getCurrentVuser()
  {
    return currentVuser;
  }

  public String getReleaseCountValue()
  {
    return releaseCountValue;
  }

  public String getReleaseTimeValue()
  {
    return releaseTimeValue;
  }

  public String getReleaseReason()
  {
    return releaseReason;
  }

  public String getListScripts()
  {
    return listScripts;
  }

  public String getReleaseMode()
  {
    return releaseMode;
  }

  public String getReleaseType()
  {
    return releaseType;
  }

  public String getReleaseTypeValue()
  {
    return releaseTypeValue;
  }

  public String getReleaseSchedule()
  {
    return releaseSchedule;
  }

  public String getReleaseScheduleValue()
  {
    return releaseScheduleValue;
  }

  public String getCheckBox()
  {
    return checkBox;
  }

  @Override
  public String toString()
  {
    return "SyncPointLogRow [groupName=" + groupName + ", type=" + type + ", name=" + name + ", active=" + active + ", parcipatingVuserPct=" + parcipatingVuserPct + ", releaseTargetVuser=" + releaseTargetVuser + ", currentVuser=" + currentVuser + ", releaseCountValue=" + releaseCountValue + ", releaseTimeValue=" + releaseTimeValue + ", releaseReason=" + releaseReason + ", listScripts=" + listScripts + ", releaseMode=" + releaseMode + ", releaseType=" + releaseType + ", releaseTypeValue=" + releaseTypeValue + ", releaseSchedule=" + releaseSchedule + ", releaseScheduleValue=" + releaseScheduleValue + ", checkBox=" + checkBox + "]";
  }
}
