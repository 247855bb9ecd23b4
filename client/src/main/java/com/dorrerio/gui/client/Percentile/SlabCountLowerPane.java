/*
 * Holds what one slab-count graph row shows and offers two static lookups for slab-count graphs.
 * An instance keeps a colour, a graph name, a scale string and a mutable array of slab-count value
 * strings, set through the constructor or the setters. isSlabCount asks the graph panel at a given
 * index in the shared right pane whether it is in slab-count mode, and getSlabCountData turns the
 * percentile data stored for a key into whole numbers. All members share the static debugLevel,
 * and each constructor and static method overwrites it with the level it is given.
 */
package com.dorrerio.gui.client.Percentile;

import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.util.HashMap;

import pac1.Bean.Log;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.TimeBasedTestRunData;

public class SlabCountLowerPane
{
  private static String className = "SlabCountLowerPane";
  private Color m_GraphColor = null;
  private String m_Scale = null;
  private String m_GraphName = null;
  private String [] m_SlabCountValues = null;
  /**
   * Static, so the level last passed by any instance or static call applies to every later log
   * check in this class.
   */
  private static int debugLevel = 0;

  /*******************************************************
   * Default Constructor
  *******************************************************/
  public SlabCountLowerPane(int debugLevel)
  {
    SlabCountLowerPane.debugLevel = debugLevel;
    if(debugLevel > 0)
      Log.debugLogAlways(className, "SlapCountLowerPane", "", "", "Constructor Called.");
  }

  public SlabCountLowerPane(int debugLevel, Color color, String scale, String graphName, String [] SlabCountValues)
  {
    try
    {
      SlabCountLowerPane.debugLevel = debugLevel;
      if(debugLevel > 0)
        Log.debugLogAlways(className, "SlabCountLowerPane", "", "", "Method Called for graphName = " + graphName);

      setM_GraphColor(color);
      setM_GraphName(graphName);
      // A numeric scale is stored with three decimals, e.g. "2.5" becomes "2.500"; anything else
      // is kept as given. If parsing throws, the exception is logged and the slab values are left
      // unset.
      if(PercentileGraphUtils.isNumber(scale))
        setM_Scale(String.format("%.3f", Double.parseDouble(scale)));
      else
        setM_Scale(scale);
      setM_SlabCountValues(SlabCountValues);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "SlabCountLowerPane", "", "", "Exception - ", e);
    }
  }

  public void setM_SlabCountValues(String[] m_SlabCountValues)
  {
    this.m_SlabCountValues = m_SlabCountValues;
  }

  public String[] getM_SlabCountValues()
  {
    return m_SlabCountValues;
  }

  public void setM_GraphColor(Color m_GraphColor)
  {
    this.m_GraphColor = m_GraphColor;
  }

  public Color getM_GraphColor()
  {
    return m_GraphColor;
  }

  public void setM_Scale(String m_Scale)
  {
    this.m_Scale = m_Scale;
  }

  public String getM_Scale()
  {
    return m_Scale;
  }

  public void setM_GraphName(String m_GraphName)
  {
    this.m_GraphName = m_GraphName;
  }

  public String getM_GraphName()
  {
    return m_GraphName;
  }

  /**
   * The value must be a String, or the cast throws ClassCastException; the index must fall inside
   * the array already set, since the array is never grown here.
   */
  public void setM_SlabCountValueAtIndex(int index, Object o)
  {
    m_SlabCountValues[index] = (String) o; 
  }

  public String getM_SlabCountValuesAtIndex(int index)
  {
    return m_SlabCountValues[index];
  }

  public static boolean isSlabCount(int panel, int debugLevel)
  {
    try
    {
      SlabCountLowerPane.debugLevel = debugLevel;
      // A panel number of -1 is answered with false before the right pane's graph panel array is
      // touched.
      if(panel == -1)
      {
        if(SlabCountLowerPane.debugLevel > 0)
          Log.debugLogAlways(className, "isSlabCount", "", "", "Method Called. panelNumber = " + panel);
        return false;
      }

      if(SlabCountLowerPane.debugLevel > 2)
        Log.debugLogAlways(className, "isSlabCount", "", "", "Method Called. panelNumber = " + panel);
      // This is done if panel is null. It can be null when dashboard is being lunched and at same time fetching of panel properties is happening
      if(Start.rightPane.graphPanel[panel] == null || Start.rightPane.graphPanel[panel].getPanelProperties() == null)
      {
        if(SlabCountLowerPane.debugLevel > 0)
          Log.debugLogAlways(className, "isSlabCount", "", "", "Method Called. panelNumber = " + panel + " is null. May be dashboard launching now and graph panel not created yet.");
        return false;
      }
    
      boolean slabCount = Start.rightPane.graphPanel[panel].getPanelProperties().isSlabCount();
      if(SlabCountLowerPane.debugLevel > 1)
        Log.debugLogAlways(className, "isSlabCount", "", "", "isSlabCount = " + slabCount + " for panel number = " + panel);
      return slabCount;
    }
    catch(Exception e)
    {
      // Any other exception, such as a panel number outside the graph panel array, is logged and
      // treated as not slab count.
      Log.errorLog(className, "isSlabCount", "", "", "Exception - " + e);
      return false;
    }
  } 

   /***************************************************************************************************************************************
   * This method will return slab count data from testRunData
   ****************************************************************************************************************************************/
  public static int[] getSlabCountData(TimeBasedTestRunData testRunData, PercentileDataKey percentileDataKey, int debugLevel)
  {
    try
    {
      SlabCountLowerPane.debugLevel = debugLevel;
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getSlabCountData", "", "", "Method Called. percentileDataKey = " + percentileDataKey);
      int slabCountData[] = null;
      // Setting percentileDataMap 
      HashMap <PercentileDataKey,PercentileInfo>percentileDataMap = testRunData.getPercentileDataMap();
      // Every missing piece of data (map, entry or data array) gives an empty array rather than
      // null, so callers can loop over the result without a null check.
      if(percentileDataMap == null)
      {
        Log.errorLog(className, "getSlabCountData", "", "", "percentileDataMap is null for " + percentileDataKey);
        return new int[0];
      }
      PercentileInfo percentileInfo = percentileDataMap.get(percentileDataKey);
      if(percentileInfo == null)
      {
        Log.errorLog(className, "getSlabCountData", "", "", "percentileInfo is null for percentileDataKey = " +percentileDataKey );
        return new int[0];
      }
      if((percentileInfo.getArrPercentileData() == null))
      {
        return new int[0];
      }
      slabCountData = new int[percentileInfo.getArrPercentileData().length];
      //converting double values in int this graph dont have fraction
      for(int i = 0; i<slabCountData.length ; i++)
      {
        // The cast drops the fraction toward zero, e.g. 3.9 becomes 3 and -1.5 becomes -1; values
        // beyond the int range are clamped to the int limits.
        slabCountData[i] = (int)  percentileInfo.getArrPercentileData()[i];
      }

      return slabCountData;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getSlabCountData", "", "", "Exception - ", e);
      return new int[0];
    }
  }
}
