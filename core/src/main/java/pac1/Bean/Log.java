package pac1.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The program's debug and error log.
 * On the server (a work path is known) lines are appended to
 * <work path>/webapps/netstorm/logs/<prefix>Debug.log and <prefix>Error.log, the prefix being
 * Config.logFilePrefix ("rtg" for the dashboard server), "gui" when it is empty. Without a work
 * path (the client) they go to standard output and standard error.
 * Line format: date|class|method|category|product|message.
 * debugLog writes only when the debug level (setting netstorm.execution.debugLevel) is above 0;
 * debugLogAlways and errorLog always write.
 */
public class Log
{
  private static final Object lock = new Object();

  private static final long DEFAULT_MAX_LOG_SIZE = 10 * 1024 * 1024;

  // Debug level: setting netstorm.execution.debugLevel (0 when not set or not a number).
  private static int getDebugLevel()
  {
    try
    {
      String value = Config.getValue("netstorm.execution.debugLevel").trim();
      return value.equals("") ? 0 : Integer.parseInt(value);
    }
    catch (Exception e)
    {
      return 0;
    }
  }

  public static boolean isDebugEnabled()
  {
    return getDebugLevel() > 0;
  }

  public static String getDateTime()
  {
    // Built per call because SimpleDateFormat is not thread-safe.
    return new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date());
  }

  private static String formatLine(String className, String methodName, String category, String product, String message)
  {
    return getDateTime() + "|" + className + "|" + methodName + "|" + category + "|" + product + "|" + message;
  }

  private static String getLogDir()
  {
    String workPath = Config.getWorkPath();
    if (workPath == null || workPath.trim().equals(""))
      return null;
    return workPath + "/webapps/netstorm/logs/";
  }

  private static String getLogFilePrefix()
  {
    String prefix = Config.logFilePrefix;
    return prefix == null || prefix.equals("") ? "gui" : prefix;
  }

  private static String getDebugLogFileName()
  {
    String dir = getLogDir();
    return dir == null ? null : dir + getLogFilePrefix() + "Debug.log";
  }

  private static String getErrorLogFileName()
  {
    String dir = getLogDir();
    return dir == null ? null : dir + getLogFilePrefix() + "Error.log";
  }

  // Appends one line to the file; falls back to the given console stream when there is no file.
  private static void write(String fileName, String line, PrintStream console)
  {
    if (fileName == null)
    {
      console.println(line);
      return;
    }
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
        if (file.length() > getMaxLogSize())
        {
          File prev = new File(fileName + ".prev");
          if (prev.exists())
            prev.delete();
          file.renameTo(prev);
        }
      }
      catch (Exception e)
      {
        console.println(line);
      }
    }
  }

  private static long getMaxLogSize()
  {
    try
    {
      String value = Config.getValue("maxLogSize");
      if (value != null && !value.trim().equals(""))
      {
        long size = Long.parseLong(value.trim());
        if (size > 0)
          return size;
      }
    }
    catch (Exception e)
    {
    }
    return DEFAULT_MAX_LOG_SIZE;
  }

  private static String stackTrace(Throwable e)
  {
    if (e == null)
      return "";
    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }

  public static void debugLog(String className, String methodName, String category, String product, String message)
  {
    if (isDebugEnabled())
      write(getDebugLogFileName(), formatLine(className, methodName, category, product, message), System.out);
  }

  public static void debugLogAlways(String className, String methodName, String category, String product, String message)
  {
    write(getDebugLogFileName(), formatLine(className, methodName, category, product, message), System.out);
  }

  public static void errorLog(String className, String methodName, String category, String product, String message)
  {
    String line = formatLine(className, methodName, category, product, message);
    write(getErrorLogFileName(), line, System.err);
    if (isDebugEnabled())
      write(getDebugLogFileName(), line, System.out);
  }

  public static void stackTraceLog(String className, String methodName, String category, String product, String message, Throwable e)
  {
    String line = formatLine(className, methodName, category, product, message + (e == null ? "" : e.toString()) + "\n" + stackTrace(e));
    write(getErrorLogFileName(), line, System.err);
  }

  /** Report generation log: written when the report module's debug level (ModuleDebugLevel.reportLogs) is above 0. */
  public static void reportDebugLog(String className, String methodName, String category, String product, String message)
  {
    if (ModuleDebugLevel.reportLogs > 0 || isDebugEnabled())
      write(getDebugLogFileName(), formatLine(className, methodName, category, product, message), System.out);
  }

  /** Timing log: written when ModuleDebugLevel.profileMode is above 0. */
  public static void debugLogProfile(String className, String methodName, String category, String product, String message)
  {
    if (ModuleDebugLevel.profileMode > 0 || isDebugEnabled())
      write(getDebugLogFileName(), formatLine(className, methodName, category, product, message), System.out);
  }

  // Client side variants: the client has no work path, so these go to the console.
  public static void debugLogClient(String className, String methodName, String category, String product, String message)
  {
    if (isDebugEnabled())
      System.out.println(formatLine(className, methodName, category, product, message));
  }

  public static void debugLogClientAlways(String className, String methodName, String category, String product, String message)
  {
    System.out.println(formatLine(className, methodName, category, product, message));
  }

  public static void errorLogClient(String className, String methodName, String category, String product, String message)
  {
    System.err.println(formatLine(className, methodName, category, product, message));
  }
}
