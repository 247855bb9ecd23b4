package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.LinkedHashMap;

import pac1.Bean.Log;

/**
 * Ranges of the order (type 1) or revenue (type 2) dial of a channel for a day: red up to a third
 * of the scale, yellow up to two thirds, green up to the scale. The scale starts at the day's
 * planned total (the last planned value of the day) and grows by a step whenever the actual value
 * passes it.
 */
public class OrderRevenueDialGraphInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static String className = "OrderRevenueDialGraphInfo";
  private byte orderORRevenue;
  private int debugLevel;
  private String date;
  private int channelID;
  private double redValue = 0;
  private double yellowValue = 0;
  private double greenValue = 0;

  public OrderRevenueDialGraphInfo(byte orderORRevenue, int debugLevel, ExtendedGraphicalInfo.AppCache appCache, String date, int channelID)
  {
    this.orderORRevenue = orderORRevenue;
    this.debugLevel = debugLevel;
    this.date = date;
    this.channelID = channelID;
    LinkedHashMap<Long, Double> planned = (orderORRevenue == 1) ? appCache.getArrTargetOrdersValue(date, channelID) : appCache.getArrTargetValue(date, channelID);
    double total = 0;
    if(planned != null)
      for(Double value : planned.values())
        total = value;
    setScale(total);
  }

  private void setScale(double scale)
  {
    greenValue = scale;
    yellowValue = scale * 2 / 3;
    redValue = scale / 3;
  }

  /** Grows the scale by the step when the last value is past it. */
  public void chkAndUpdateDialRange(double divident, double lastSample)
  {
    if(greenValue >= lastSample)
      return;
    setScale(greenValue + divident);
    if(debugLevel > 0)
      Log.debugLog(className, "chkAndUpdateDialRange", "", "", "type = " + orderORRevenue + ", channel = " + channelID + ", date = " + date + ", lastSample = " + lastSample + ", scale = " + greenValue);
  }

  public double getRedValue()
  {
    return redValue;
  }

  public double getYellowValue()
  {
    return yellowValue;
  }

  public double getGreenValue()
  {
    return greenValue;
  }

  @Override
  public String toString()
  {
    return "OrderRevenueDialGraphInfo [type = " + orderORRevenue + ", channel = " + channelID + ", date = " + date + ", red = " + redValue + ", yellow = " + yellowValue + ", green = " + greenValue + "]";
  }
}
