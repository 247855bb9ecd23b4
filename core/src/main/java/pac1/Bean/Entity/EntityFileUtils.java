package pac1.Bean.Entity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Saved topologies of the system status for replay: one file <time stamp in ms>.topology each in
 * <work path>/webapps/logs/entity (a serialized map of data center name to EntityDataCenter).
 */
public class EntityFileUtils
{
  private static String className = "EntityFileUtils";
  private static int debugLevel = 0;

  public EntityFileUtils(int debugLevel)
  {
    EntityFileUtils.debugLevel = debugLevel;
  }

  public static File getEntityDir()
  {
    return new File(Config.getWorkPath() + "/webapps/logs/entity");
  }

  /**
   * Time stamps of the topologies saved from start to end (dates MM/dd/yyyy, times HH:mm:ss), in
   * order; null when the window is invalid.
   */
  public static ArrayList getReplayEntityTimeStamps(String startDate, String startTime, String endDate, String endTime)
  {
    try
    {
      SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      long start = format.parse(startDate + " " + startTime).getTime();
      long end = format.parse(endDate + " " + endTime).getTime();
      ArrayList<Long> times = new ArrayList<Long>();
      File[] files = getEntityDir().listFiles();
      for(File file : files == null ? new File[0] : files)
      {
        String name = file.getName();
        if(!name.matches("\\d+\\.topology"))
          continue;
        long time = Long.parseLong(name.substring(0, name.indexOf('.')));
        if(time >= start && time <= end)
          times.add(time);
      }
      Collections.sort(times);
      ArrayList<String> result = new ArrayList<String>();
      for(Long time : times)
        result.add(time.toString());
      if(debugLevel > 0)
        Log.debugLog(className, "getReplayEntityTimeStamps", "", "", "Time stamps = " + result);
      return result;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getReplayEntityTimeStamps", "", "", "Invalid window " + startDate + " " + startTime + " to " + endDate + " " + endTime);
      return null;
    }
  }
}
