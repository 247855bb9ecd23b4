package com.dorrerio.gui.client.Percentile;

import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.HashMap;

import pac1.Bean.Log;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

//Containes the details of Percentile related to a Graph
//Like Color of the Graph, Actual Percentile values of the graphs
public class PercentileLowerPane
{
  private static String className = "PercentileLowerPane";
  /** Members **/
  private Color m_GraphColor = null; //Graph color
  private String m_Scale = null; //Scale of a graph
  private String m_GraphName = null; //Name of the graph
  private String[] m_PercentageValues = null; //Pecetile datas
  /**
   * This is static, so every constructor and static method overwrites it, and the last caller's
   * level controls logging in getPercentileNumbers.
   */
  private static int debugLevel = 0; //Debug level set as 0. Only for Error levels;
  
  /** Methods **/
  public PercentileLowerPane(int debugLevel)
  {
    this.debugLevel = debugLevel;
    if(debugLevel > 0)
    {
      Log.debugLogAlways(className, "PercentileLowerPane", "", "", "Constructor Called.");
    }
  }
  
  //Constructor with args
  public PercentileLowerPane(int debugLevel, Color colorCode, String scaleValue, String graphName, String[] percentileDataValues)
  {
    try
    {
      this.debugLevel = debugLevel;
      if(debugLevel > 0)
        Log.debugLogAlways(className, "PercentileLowerPane", "", "", "Method Called for graphName = "+graphName);
      setM_GraphColor(colorCode);
      setM_GraphName(graphName);
      if(PercentileGraphUtils.isNumber(scaleValue))
      { 
        // A numeric scale is rounded by String.format and then trimmed or padded to three
        // decimals, e.g. "2.5" becomes "2.500". Any other text is stored as it is.
        setM_Scale(getNumberInStr(String.format("%.3f", Double.parseDouble(scaleValue))));
      }
      else
      {
        setM_Scale(scaleValue);
      }
      setM_PercentageValues(percentileDataValues);      
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "PercentileLowerPane", "", "", "Exception - ", ex);
    }
  }
  
  //Setter method for percentageValues
  public void setM_PercentageValues(String[] percentageValues)
  {    
    m_PercentageValues = percentageValues;
  }
  
  //Getter method for percentageValues
  public String[] getM_PercentageValues()
  {
    return m_PercentageValues;
  }
  
  //Setter method for graphColor
  public void setM_GraphColor(Color colorValue)
  {
    m_GraphColor = colorValue;
  }
  
  //Getter method for graph Color
  public Color getM_GraphColor()
  {
    return m_GraphColor;
  }
  
  //Setter method for scale
  public void setM_Scale(String scaleValue)
  {
    m_Scale = scaleValue;
  }
  
  //Getter method for scale
  public String getM_Scale()
  {
    return m_Scale;
  }
  
  //Setter method for Graph name
  public void setM_GraphName(String graphName)
  {
    m_GraphName = graphName;
  }
  
  //Getter method for Graph Name
  public String getM_GraphName()
  {
    return m_GraphName;
  }
  
  //Setter method to set percentile value at specified Index
  public void setM_PercentageValueAtIndex(int index, String percentileValue)
  {
    //setting percentile value at index
    m_PercentageValues[index] = percentileValue;
  }
  
  //Getter method to get percentile value at specified Index
  public String getM_PercentageValuesAtIndex(int index)
  {
    return m_PercentageValues[index];
  }
  
  /** Implementing Public functioanlity **/
  //Method to check if given panel is Percentile
  public static boolean isPanelPercentile(int panelNumber, int debugLevel)
  {
    try
    {
      //Panel number -1, missing panel or missing panel properties
      if(panelNumber == -1 || (Start.rightPane.graphPanel[panelNumber] == null) || (Start.rightPane.graphPanel[panelNumber].getPanelProperties() == null))  
      {
        return false;
      }
      PercentileLowerPane.debugLevel = debugLevel;
      if(debugLevel > 3)
        Log.debugLogAlways(className, "isPanelPercentile", "", "", "Method Called. panelNumber = "+panelNumber);
      boolean isPercentile = Start.rightPane.graphPanel[panelNumber].getPanelProperties().isPercentile();
      if(debugLevel > 3)
        Log.debugLogAlways(className, "isPanelPercentile", "", "", "isPercentile = "+isPercentile+" for panel number = "+panelNumber);
      return isPercentile;
    }
    catch(Exception ex)
    {
      Log.errorLog(className, "isPanelPercentile", "", "", "Exception - "+ex);
    }
    return false;
  }  
  
  //Method to get the Percentile Numbers that need to be shown
  public static int[] getPercentileNumbers()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getPercentileNumbers", "", "", "Method Called.");
      // The dashboard setting bean takes precedence over the test run's dashboard config. Its
      // value is a comma-separated list, e.g. "50,90,95" becomes {50, 90, 95}.
      if(Start.dashboardSettingBean != null)
      {
        return rptUtilsBean.strToArrayOfInt(Start.dashboardSettingBean.getPercentileNumberForDashboard(), ",");
      }
      else if(Start.rightPane == null || Start.rightPane.testRunData == null || Start.rightPane.testRunData.dashboardConfig == null)
      {
        
      }
      else
      {
        return Start.rightPane.testRunData.dashboardConfig.getDashboardPercentileNumbers();
      }
    }
    catch(Exception ex)
    {
      Log.errorLog(className, "getPercentileNumbers", "", "", "Exception - "+ex);
    }
    // An empty array means createDataset adds no percentile columns at all.
    return new int[0];
  }
  
  //Method to get Percentile Data for matching PercentileInfo Key
  public static double[] getPercentileData(TimeBasedTestRunData testRunData, PercentileDataKey percentileDataKey, int debugLevel)
  {
    try
    {
      PercentileLowerPane.debugLevel = debugLevel;
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getPercentileData", "", "", "Method Called. percentileDataKey = "+percentileDataKey);
      HashMap <PercentileDataKey, PercentileInfo> percentileDataMap = testRunData.getPercentileDataMap();
      if(percentileDataMap == null)
      {
        Log.errorLog(className, "getPercentileData", "", "", "percentileDataMap is null for "+percentileDataKey);
        return new double[0];
      }
      PercentileInfo percentileInfo = percentileDataMap.get(percentileDataKey);
      if(percentileInfo == null)
      {
        if(debugLevel > 1)
        {
          Log.errorLog(className, "getPercentileData", "", "", "percentileInfo is null for percentileDataKey = "+percentileDataKey);
        }
        return new double[0];
      }
      else
      {
        int [] arrPercentileNumbers = PercentileLowerPane.getPercentileNumbers();
        double[] arrTotalData = percentileInfo.getArrPercentileData();
        if(arrTotalData == null)
        {
          return new double[0];
        }
        //Creating new double type array
        double[] arrUserPercentileData = new double[arrPercentileNumbers.length];
        for(int a = 0; a < arrUserPercentileData.length; a++)
        {
          // arrTotalData is indexed by the percentile number itself, so the 99th percentile reads
          // arrTotalData[99]. The array needs more entries than the largest configured number, or
          // the exception is logged and an empty array is returned. The result keeps the order of
          // getPercentileNumbers.
          arrUserPercentileData[a] = arrTotalData[arrPercentileNumbers[a]];
        }
        return arrUserPercentileData; 
      }
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getPercentileData", "", "", "Exception - ", ex);
    }
    return new double[0];
  }
  
  /**
   * Truncates rather than rounds to three decimals and pads shorter fractions with zeros, e.g.
   * "3.14159" gives "3.141", "1.5" gives "1.500" and "2.0" gives "2.000". A string that does not
   * parse is logged and returned unchanged.
   */
  public static String getNumberInStr(String value)
  {
    try
    { 
      // Passing through Double normalises the text, so "007.5" becomes "7.5" before the fraction
      // digits are counted.
      value = BigDecimal.valueOf(Double.parseDouble(value)).toPlainString();
      double decimalValue = Double.parseDouble(value);
      long wholeValue = (long) decimalValue;
      // The fraction is read from the digits after the point in the normalised text, e.g. "1.5"
      // gives the digits "5".
      String decimalPart = value;
      int index = decimalPart.indexOf(".");
      if(index != -1)
      {
        decimalPart = decimalPart.substring(index + 1);
        int lengthOfDecimalPart = decimalPart.length();
        if(lengthOfDecimalPart == 3)
        {
          return value;
        }
        else if(lengthOfDecimalPart > 3)
        {
          String tempDecimalPart = "";
          for(int i = 0; i < 3; i++)
          {
            tempDecimalPart += decimalPart.charAt(i);
          }
          String tempValue = ""+wholeValue;
          tempValue += "."+tempDecimalPart;
          return tempValue;
        }
        else
        {
          int remainLength = 3 - lengthOfDecimalPart;
          if(remainLength == 1)
          {
            return value+"0";
          }
          else if(remainLength == 2)
          {
            return value+"00";
          }
          return value;
        }
      }
      else
      {
        return (value+".000");
      }    
    } 
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "getNumberInStr", "", "", "Exception - ", ex);
    }
    return value;
  }
  
  public static void main(String[] args) 
  {
    // Prints "2.000".
    String str = String.format("%.3f", Double.parseDouble("2.0"));
    System.out.println(getNumberInStr(str));
  }
}
