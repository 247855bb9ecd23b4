package pac1.Bean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One module log file with a level threshold, used by CavLogger and the ExtLoggers.
 * Levels are numbers: 5000 trace, 10000 debug, 20000 info, 30000 warn, 40000 error; a line is
 * written when its level is at or above the threshold. The file is taken from a system property
 * (set by the server start, see DashboardServerStartup.configureLogger), else from the work path;
 * without a work path lines go to the console.
 */
class LevelLogger
{
  static final int TRACE = 5000;
  static final int DEBUG = 10000;
  static final int INFO = 20000;
  static final int WARN = 30000;
  static final int ERROR = 40000;

  private final String filePathProperty;
  private final String defaultFilePath;
  private volatile int threshold;
  private final Object lock = new Object();

  LevelLogger(String filePathProperty, String defaultFilePath, int threshold)
  {
    this.filePathProperty = filePathProperty;
    this.defaultFilePath = defaultFilePath;
    this.threshold = threshold;
  }

  int getThreshold()
  {
    return threshold;
  }

  void setThreshold(int threshold)
  {
    this.threshold = threshold;
  }

  boolean isEnabled(int level)
  {
    return level >= threshold;
  }

  static String levelName(int level)
  {
    if (level >= ERROR)
      return "ERROR";
    if (level >= WARN)
      return "WARN";
    if (level >= INFO)
      return "INFO";
    if (level >= DEBUG)
      return "DEBUG";
    return "TRACE";
  }

  /** Level from a name (trace, debug, info, warn, error) or a number; -1 when not known. */
  static int parseLevel(String level)
  {
    if (level == null)
      return -1;
    String value = level.trim().toUpperCase();
    if (value.equals("TRACE"))
      return TRACE;
    if (value.equals("DEBUG"))
      return DEBUG;
    if (value.equals("INFO"))
      return INFO;
    if (value.equals("WARN"))
      return WARN;
    if (value.equals("ERROR"))
      return ERROR;
    try
    {
      return Integer.parseInt(value);
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  String getFileName()
  {
    String path = System.getProperty(filePathProperty);
    if (path != null && !path.trim().equals(""))
      return path;
    String workPath = Config.getWorkPath();
    if (workPath.equals(""))
      return null;
    return workPath + defaultFilePath;
  }

  void log(int level, String fields, Throwable e)
  {
    if (!isEnabled(level))
      return;
    StringBuilder line = new StringBuilder();
    line.append(new SimpleDateFormat("MM/dd/yy HH:mm:ss.SSS").format(new Date())).append('|').append(levelName(level)).append('|')
        .append(Thread.currentThread().getName()).append('|').append(fields);
    if (e != null)
    {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      line.append('\n').append(sw);
    }
    write(line.toString(), level >= ERROR ? System.err : System.out);
  }

  private void write(String line, PrintStream console)
  {
    String fileName = getFileName();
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
      }
      catch (Exception ex)
      {
        console.println(line);
      }
    }
  }

  static String join(Object... fields)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < fields.length; i++)
    {
      if (i > 0)
        sb.append('|');
      sb.append(fields[i]);
    }
    return sb.toString();
  }
}
