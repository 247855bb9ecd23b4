/*
 * Loads the standard monitor list into an ordered map of name to definition, built once on the
 * first getInstance call from a fixed file under the work path. A missing or unreadable file is
 * logged and leaves the map empty or partly filled.
 */
package pac1.Bean.monitors.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * The standard monitors known to the product, loaded once from the standard monitor file of the
 * work path (webapps/sys/standard_monitors.dat: one monitor a line, "name|definition", lines
 * starting with '#' skipped).
 */
public class MonitorInformation
{
  private static final String className = "MonitorInformation";
  private static MonitorInformation instance = null;

  /**
   * Keeps file order; a repeated name keeps its first position but takes the last definition.
   */
  private LinkedHashMap<String, String> standardMonitors = new LinkedHashMap<String, String>();

  private MonitorInformation()
  {
    File file = new File(Config.getWorkPath() + "/webapps/sys/standard_monitors.dat");
    if(!file.exists())
    {
      Log.errorLog(className, "MonitorInformation", "", "", "Standard monitor file not found: " + file);
      return;
    }
    try
    {
      for(String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
      {
        // Only a '#' in the first column marks a comment; an indented '#' line is parsed as data.
        if(line.trim().length() == 0 || line.startsWith("#"))
          continue;
        int index = line.indexOf('|');
        // Skips lines with no '|' or with '|' first, e.g. "cpu|vmstat 5" maps "cpu" to "vmstat 5".
        if(index > 0)
          standardMonitors.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "MonitorInformation", "", "", "Exception in reading " + file + " - ", e);
    }
  }

  /**
   * Synchronized so concurrent first calls build a single instance.
   */
  public static synchronized MonitorInformation getInstance()
  {
    if(instance == null)
      instance = new MonitorInformation();
    return instance;
  }
}
