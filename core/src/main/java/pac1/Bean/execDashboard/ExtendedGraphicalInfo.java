package pac1.Bean.execDashboard;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Graphical KPI information of the executive dashboard. appCache keeps, for the day, the order and
 * revenue dial information by channel; it is reset when the day changes.
 */
public class ExtendedGraphicalInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  public static AppCache appCache = new AppCache();
  private KPIProjectedGraphProcessor kpiProjectedGraphProcessor = new KPIProjectedGraphProcessor();

  public ExtendedGraphicalInfo()
  {
  }

  /** The processor of the projected (actual vs planned) graphs. */
  public KPIProjectedGraphProcessor getKpiProjectedGraphProcessor()
  {
    return kpiProjectedGraphProcessor;
  }

  /** The planned values that the projected graphs are drawn against: those of the day cache. */
  public AppCache getKpiProjectedGraphDTO()
  {
    return appCache;
  }

  /**
   * Order and revenue information of the day, by channel id, and the planned (target) revenue and
   * orders of each day and channel, read from <work path>/webapps/sys/profiles/Target.csv: lines
   * "MM/dd/yyyy,channel id,HH:mm,revenue,orders", the values summed up to that time of the day.
   */
  public static class AppCache implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private static final String TARGET_FILE = "/webapps/sys/profiles/Target.csv";

    private HashMap<Object, Object> orderInfoMap = new HashMap<Object, Object>();
    private HashMap<Object, Object> revenueInfoMap = new HashMap<Object, Object>();
    /** "date|channel" to the planned values by time; null until the target file is read. */
    private HashMap<String, LinkedHashMap<Long, Double>> targetRevenueMap = null;
    private HashMap<String, LinkedHashMap<Long, Double>> targetOrdersMap = null;

    /** Clears the day's information; the target file is read again on next use. */
    public synchronized void reset()
    {
      orderInfoMap.clear();
      revenueInfoMap.clear();
      targetRevenueMap = null;
      targetOrdersMap = null;
    }

    private synchronized void chkReadTargets()
    {
      if(targetRevenueMap != null)
        return;
      HashMap<String, LinkedHashMap<Long, Double>> revenue = new HashMap<String, LinkedHashMap<Long, Double>>();
      HashMap<String, LinkedHashMap<Long, Double>> orders = new HashMap<String, LinkedHashMap<Long, Double>>();
      File file = new File(Config.getWorkPath() + TARGET_FILE);
      if(file.exists())
      {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        try(BufferedReader reader = new BufferedReader(new FileReader(file)))
        {
          String line;
          while((line = reader.readLine()) != null)
          {
            String[] fields = line.trim().split(",");
            if(line.trim().startsWith("#") || fields.length < 5)
              continue;
            try
            {
              String key = fields[0].trim() + "|" + Integer.parseInt(fields[1].trim());
              long time = format.parse(fields[0].trim() + " " + fields[2].trim()).getTime();
              if(!revenue.containsKey(key))
              {
                revenue.put(key, new LinkedHashMap<Long, Double>());
                orders.put(key, new LinkedHashMap<Long, Double>());
              }
              revenue.get(key).put(time, Double.parseDouble(fields[3].trim()));
              orders.get(key).put(time, Double.parseDouble(fields[4].trim()));
            }
            catch(Exception e)
            {
              Log.errorLog("AppCache", "chkReadTargets", "", "", "Invalid line of " + file + ": " + line);
            }
          }
        }
        catch(Exception e)
        {
          Log.stackTraceLog("AppCache", "chkReadTargets", "", "", "Exception in reading " + file, e);
        }
      }
      targetOrdersMap = orders;
      targetRevenueMap = revenue;
    }

    /** Planned revenue of the day (MM/dd/yyyy) and channel by time; null when none is planned. */
    public synchronized LinkedHashMap<Long, Double> getArrTargetValue(String date, int channelID)
    {
      chkReadTargets();
      return targetRevenueMap.get(date + "|" + channelID);
    }

    /** Planned orders of the day (MM/dd/yyyy) and channel by time; null when none is planned. */
    public synchronized LinkedHashMap<Long, Double> getArrTargetOrdersValue(String date, int channelID)
    {
      chkReadTargets();
      return targetOrdersMap.get(date + "|" + channelID);
    }

    public synchronized void setOrderInfo(OrderRevenueDialGraphInfo orderInfo, int channelID)
    {
      orderInfoMap.put(channelID, orderInfo);
    }

    public synchronized void setRevenueInfo(OrderRevenueDialGraphInfo revenueInfo, int channelID)
    {
      revenueInfoMap.put(channelID, revenueInfo);
    }

    public HashMap<Object, Object> getOrderInfoMap()
    {
      return orderInfoMap;
    }

    public HashMap<Object, Object> getRevenueInfoMap()
    {
      return revenueInfoMap;
    }
  }
}
