package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Graphical KPI information of the executive dashboard. appCache keeps, for the day, the order and
 * revenue dial information by channel; it is reset when the day changes.
 */
public class ExtendedGraphicalInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  public static AppCache appCache = new AppCache();

  public ExtendedGraphicalInfo()
  {
  }

  /** Order and revenue information of the day, by channel id. */
  public static class AppCache implements Serializable
  {
    private static final long serialVersionUID = 1L;

    private HashMap<String, Object> orderInfoMap = new HashMap<String, Object>();
    private HashMap<String, Object> revenueInfoMap = new HashMap<String, Object>();

    public synchronized void reset()
    {
      orderInfoMap.clear();
      revenueInfoMap.clear();
    }

    public HashMap<String, Object> getOrderInfoMap()
    {
      return orderInfoMap;
    }

    public HashMap<String, Object> getRevenueInfoMap()
    {
      return revenueInfoMap;
    }
  }
}
