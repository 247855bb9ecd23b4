package pac1.Bean.AuditLog.main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.AuditLog.dto.UserActivityLogs;

/**
 * Writes the audit log: one line per user activity,
 * time|level|user|session id|module|activity|response time|DC name|description
 * (time as MM-dd-yyyy HH:mm:ss SSS; '|' and line breaks inside a field become blanks).
 * File: system property auditLogFilePath, else <work path>/webapps/netstorm/logs/audit.log.
 * AuditLogProcessor reads it back.
 */
public class CavAuditLogger
{
  private static final Object lock = new Object();

  public static String getAuditLogFileName()
  {
    String path = System.getProperty("auditLogFilePath");
    if (path != null && !path.trim().equals(""))
      return path;
    return Config.getWorkPath() + ModuleDebugLevel.AUDIT_LOGGER_FILE_PATH + ModuleDebugLevel.AUDIT_LOGGER_FILE_NAME;
  }

  private static String clean(String field)
  {
    if (field == null)
      return "";
    return field.replace('|', ' ').replace('\n', ' ').replace('\r', ' ');
  }

  /** DC of this controller, from the setting dcName (blank when not set). */
  static String getDCName()
  {
    return Config.getValue("dcName");
  }

  private static void write(int level, String userName, String sessionId, String moduleName, String activityName, String description, long time)
  {
    String line = ExecutionDateTime.convertDateTimeStampToFormattedString(time, UserActivityLogs.TIME_FORMAT, null) + "|" + level + "|"
        + clean(userName) + "|" + clean(sessionId) + "|" + clean(moduleName) + "|" + clean(activityName) + "||" + clean(getDCName()) + "|"
        + clean(description);
    String fileName = getAuditLogFileName();
    synchronized (lock)
    {
      try
      {
        File file = new File(fileName);
        if (file.getParentFile() != null && !file.getParentFile().exists())
          file.getParentFile().mkdirs();
        try (PrintStream out = new PrintStream(new FileOutputStream(file, true), false, "UTF-8"))
        {
          out.println(line);
        }
      }
      catch (Exception e)
      {
        System.err.println("CavAuditLogger|write|Unable to write audit log " + fileName + ": " + e + ". Entry = " + line);
      }
    }
  }

  public static void log(int level, String userName, String sessionId, String moduleName, String activityName, String description)
  {
    write(level, userName, sessionId, moduleName, activityName, description, System.currentTimeMillis());
  }

  public static void log(int level, String userName, String sessionId, String moduleName, String activityName)
  {
    write(level, userName, sessionId, moduleName, activityName, "", System.currentTimeMillis());
  }

  /** An entry of the server itself (start, stop) at the given time. */
  public static void logServerMessages(int level, String userName, String sessionId, String moduleName, String activityName, String description, long time)
  {
    write(level, userName, sessionId, moduleName, activityName, description, time);
  }
}
