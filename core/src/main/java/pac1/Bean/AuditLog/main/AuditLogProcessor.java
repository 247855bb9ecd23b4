package pac1.Bean.AuditLog.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.AuditLog.dto.AuditLogDTO;
import pac1.Bean.AuditLog.dto.UserActivityLogs;

/**
 * Reads the audit log (written by CavAuditLogger) for a time period. The start and end dates are
 * "MM-dd-yyyy HH:mm:ss SSS" or "MM-dd-yyyy HH:mm" (a null one leaves that side open).
 */
public class AuditLogProcessor
{
  private static final String className = "AuditLogProcessor";

  private final long startTime;
  private final long endTime;
  private final TreeSet<String> moduleSet = new TreeSet<String>();

  public AuditLogProcessor(String startDate, String endDate)
  {
    this.startTime = parseDate(startDate, Long.MIN_VALUE);
    this.endTime = parseDate(endDate, Long.MAX_VALUE);
  }

  private static long parseDate(String date, long defaultValue)
  {
    if (date == null || date.trim().equals(""))
      return defaultValue;
    for (String format : new String[] {UserActivityLogs.TIME_FORMAT, "MM-dd-yyyy HH:mm:ss", "MM-dd-yyyy HH:mm", "MM/dd/yy HH:mm:ss", "MM/dd/yyyy HH:mm:ss"})
      if (ExecutionDateTime.isValidDate(date, format))
        return ExecutionDateTime.convertFormattedDateToMilliscond(date, format, TimeZone.getDefault());
    return defaultValue;
  }

  private static UserActivityLogs parseLine(String line)
  {
    String[] fields = line.split("\\|", 9);
    if (fields.length < 9)
      return null;
    UserActivityLogs log = new UserActivityLogs();
    log.setActivityTime(fields[0]);
    log.setUserName(fields[2]);
    log.setSessionId(fields[3]);
    log.setModuleName(fields[4]);
    log.setActivityName(fields[5]);
    log.setResponseTime(fields[6].equals("") ? null : fields[6]);
    log.setdCName(fields[7].equals("") ? null : fields[7]);
    log.setDescription(fields[8]);
    return log;
  }

  /**
   * The entries of the period, by user (each user's entries in an AuditLogDTO), keeping only the
   * module and the user when they are given. Null when the audit log cannot be read.
   */
  public HashMap<String, AuditLogDTO> fillAllUsersActivityLogs(AuditLogDTO auditLogDTO, String moduleName, String userName)
  {
    File file = new File(CavAuditLogger.getAuditLogFileName());
    if (!file.exists())
    {
      Log.errorLog(className, "fillAllUsersActivityLogs", "", "", "Audit log file not found = " + file);
      return null;
    }
    HashMap<String, AuditLogDTO> userLogs = new HashMap<String, AuditLogDTO>();
    try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8")))
    {
      String line;
      while ((line = br.readLine()) != null)
      {
        UserActivityLogs log = parseLine(line);
        if (log == null)
          continue;
        long time = log.getActivityTimeInMillis();
        if (time < startTime || time > endTime)
          continue;
        moduleSet.add(log.getModuleName());
        if (moduleName != null && !moduleName.equals("") && !moduleName.equalsIgnoreCase("All") && !moduleName.equals(log.getModuleName()))
          continue;
        if (userName != null && !userName.equals(log.getUserName()))
          continue;
        AuditLogDTO dto = userLogs.get(log.getUserName());
        if (dto == null)
        {
          dto = new AuditLogDTO();
          userLogs.put(log.getUserName(), dto);
        }
        dto.getLogs().add(log);
      }
      return userLogs;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "fillAllUsersActivityLogs", "", "", "Exception - ", e);
      return null;
    }
  }

  /** The entries of the given users (all users when the list is empty or null) in one list. */
  public ArrayList<UserActivityLogs> getUserActivitiesForUsers(HashMap<String, AuditLogDTO> userLogs, List<String> userNames)
  {
    ArrayList<UserActivityLogs> list = new ArrayList<UserActivityLogs>();
    if (userLogs == null)
      return list;
    for (String user : userLogs.keySet())
      if (userNames == null || userNames.isEmpty() || userNames.contains(user))
        list.addAll(userLogs.get(user).getLogs());
    return list;
  }

  /** Modules seen in the period read by fillAllUsersActivityLogs. */
  public ArrayList<String> getModuleList()
  {
    return new ArrayList<String>(moduleSet);
  }

  /** LOB, environment and application URL of this controller (settings lobName, envName, appUrl), also by DC. */
  public void getLOBAndEnvName(AuditLogDTO auditLogDTO)
  {
    auditLogDTO.setLobName(Config.getValue("lobName"));
    auditLogDTO.setEnvName(Config.getValue("envName"));
    auditLogDTO.setAppUrl(Config.getValue("appUrl"));
    String dcName = CavAuditLogger.getDCName();
    if (!dcName.equals(""))
    {
      HashMap<String, String> info = new HashMap<String, String>();
      info.put("lobName", auditLogDTO.getLobName());
      info.put("envName", auditLogDTO.getEnvName());
      info.put("appUrl", auditLogDTO.getAppUrl());
      HashMap<String, HashMap<String, String>> dcWise = new HashMap<String, HashMap<String, String>>();
      dcWise.put(dcName, info);
      auditLogDTO.setDcWiseEnvInfo(dcWise);
    }
  }
}
