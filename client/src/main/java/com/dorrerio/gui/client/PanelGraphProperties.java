/*
 * Holds the display state of one graph series: its unique key, a derived flag, derived-graph
 * properties, color and visibility, plus byte codes for the chart kinds. Lookup keys are built
 * from a PanelProperties passed in on each call rather than stored. sortGraphPanelProperties takes
 * a parallel array of graphs and list of values, and keeps and orders only the graphs whose value
 * can be ranked.
 */
package com.dorrerio.gui.client;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pac1.Bean.GraphUniqueKeyDTO;

public class PanelGraphProperties
{
  DerivedGraphProperties derivedGraphProperties;
  private GraphUniqueKeyDTO graphUniqueKeyDTO;
  private boolean isDerived = false;
  
  /**
   * Each code is one more than the previous, running from 0 here to 32 for TABULAR_GRAPH, so
   * inserting a code in the middle renumbers every code after it. As compile-time constants in
   * range, they fit a byte without a cast.
   */
  public static final byte NORMAL_GRAPH = 0;
  public static final byte SINGLE_AXIS = NORMAL_GRAPH + 1;
  public static final byte DERIVED_GRAPH = SINGLE_AXIS + 1;
  public static final byte DUAL_AXIS_LINE = DERIVED_GRAPH + 1;
  public static final byte DUAL_LINE_BAR = DUAL_AXIS_LINE + 1;
  public static final byte STACK_GRAPH = DUAL_LINE_BAR + 1;
  
  public static final byte AREA_GRAPH = STACK_GRAPH + 1;
  public static final byte PERCENTILE_GRAPH = AREA_GRAPH + 1;
  public static final byte SLAB_COUNT_GRAPH = PERCENTILE_GRAPH + 1;
  public static final byte FREQUENCY_DIS_GRAPH = SLAB_COUNT_GRAPH + 1;
  public static final byte BAR_CHART = FREQUENCY_DIS_GRAPH + 1;
  public static final byte STACKED_BAR_CHART = BAR_CHART + 1;
  public static final byte STACKED_AREA_CHART = STACKED_BAR_CHART + 1;
  
  public static final byte PIE_CHART_LAST = STACKED_AREA_CHART + 1;
  public static final byte PIE_CHART_AVG = PIE_CHART_LAST + 1;
  public static final byte GEO_MAP_LAST = PIE_CHART_AVG + 1;
  public static final byte GEO_MAP_AVG = GEO_MAP_LAST + 1;
  public static final byte DIAL_AVG = GEO_MAP_AVG + 1;
  public static final byte DIAL_LAST = DIAL_AVG + 1;
  public static final byte METER_AVG = DIAL_LAST + 1;
  public static final byte METER_LAST = METER_AVG + 1;
  public static final byte MIN_MAX_GRAPH = METER_LAST + 1;
  public static final byte PIE_CHART_LAST_TOP10 = MIN_MAX_GRAPH + 1;
  public static final byte PIE_CHART_AVG_TOP10 = PIE_CHART_LAST_TOP10 + 1;
  public static final byte PIE_CHART_LAST_ALL = PIE_CHART_AVG_TOP10 + 1;
  public static final byte PIE_CHART_AVG_ALL = PIE_CHART_LAST_ALL + 1;
  public static final byte PIE_CHART_LAST_BOTTOM10 = PIE_CHART_AVG_ALL + 1;
  public static final byte PIE_CHART_AVG_BOTTOM10 = PIE_CHART_LAST_BOTTOM10 + 1;
  public static final byte BAR_CHART_AVG_ALL = PIE_CHART_AVG_BOTTOM10 + 1;
  public static final byte BAR_CHART_AVG_TOP5 = BAR_CHART_AVG_ALL + 1;
  public static final byte BAR_CHART_AVG_TOP10 = BAR_CHART_AVG_TOP5 + 1;
  public static final byte BAR_CHART_AVG_BOTTOM10 = BAR_CHART_AVG_TOP10 + 1;
  public static final byte TABULAR_GRAPH= BAR_CHART_AVG_BOTTOM10 + 1;
  
  private String tbtrdKey = null;
  private String prefix = null;
  private Color color = null;
  public boolean isSeriesVisible = false;
  
  
  public boolean isSeriesVisible()
  {
    return isSeriesVisible;
  }

  public void setSeriesVisible(boolean isSeriesVisible)
  {
    this.isSeriesVisible = isSeriesVisible;
  }

  /**
   * The key is a prefix plus the panel's data type: "E_" when the panel shows elapsed time,
   * otherwise "A_". For example, an elapsed-time panel with data type "X" yields "E_X". It depends
   * only on the panel, not on this graph.
   */
  public String getGraphTimeSeriesKey(PanelProperties panelProperties)
  {
    String st;
    if(panelProperties.isElapsedTime())
      st = "E_";
    else
      st = "A_";
    
    st = st + panelProperties.getPanelDataType();
    
    return st;
  }
  
  public boolean isDerived()
  {
    return isDerived;
  }
  
  public void setDerived(boolean isDerived)
  {
    this.isDerived = isDerived;
  }
  
  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    return graphUniqueKeyDTO;
  }
  
  public void setGraphUniqueKeyDTO(GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
    // Only a DERIVED_GRAPH key turns the flag on. A null or non-derived key leaves the flag as it
    // was, so only setDerived can turn it off again.
    if(graphUniqueKeyDTO != null && graphUniqueKeyDTO.getGraphType() == GraphUniqueKeyDTO.DERIVED_GRAPH)
      isDerived = true;
  }
  
  public DerivedGraphProperties getDerivedGraphProperties()
  {
    return derivedGraphProperties;
  }
  
  public void setDerivedGraphProprties(DerivedGraphProperties derivedGraphProperties)
  {
    this.derivedGraphProperties = derivedGraphProperties;
  }
  
  @Override
  public String toString()
  {
    return "Graph Number = " + graphUniqueKeyDTO + ", isDerived = " + isDerived;
  }
  
  /**
   * Unlike getGraphTimeSeriesKey, this key is the bare data type with no prefix. It also
   * overwrites tbtrdKey on every call.
   */
  public String getTbtrdKey(PanelProperties panelProperties)
  {
    tbtrdKey = panelProperties.getPanelDataType();
    return tbtrdKey;
  }
  
  /**
   * Infinities exceed Double.MAX_VALUE in absolute value and NaN fails every comparison, so both
   * give false. A null argument throws when unboxed.
   */
  private boolean isFinite(Double value) 
  {
    return Math.abs(value) <= Double.MAX_VALUE;
  }
  
  /**
   * values must hold a Double at each index of the array, and value i belongs to graph i. The
   * result can be shorter than the input. A graph object that appears twice is one map key, so it
   * keeps only its later value.
   */
  public PanelGraphProperties[] sortGraphPanelProperties(PanelGraphProperties[] panelGraphProperties, ArrayList values, final boolean sortOrderDescend)
  {
    //Only series with a positive, finite value are kept; they are sorted by that value.
    
    PanelGraphProperties[] sortedPanelGraphProperties = null;
        
    try
    {
      HashMap<PanelGraphProperties, Double> map = new HashMap<PanelGraphProperties, Double>();
      // This holds the current element's value.
      Double seriesValue = 0d;
      
      for (int i = 0; i < panelGraphProperties.length; i++)
      {
        seriesValue = (Double)values.get(i);
        
        // Zero and negative values are dropped too. For example, values [3.0, 0.0, NaN, 5.0] keep
        // graphs 0 and 3, and a descending sort returns [graph 3, graph 0].
        if((seriesValue > 0d) && isFinite(seriesValue) && !seriesValue.isNaN())
          map.put(panelGraphProperties[i], (Double)values.get(i));
      }
      
      int i = 0;
      // The array is sized after filtering, so its length is the count of kept graphs, possibly
      // zero.
      sortedPanelGraphProperties = new PanelGraphProperties[map.size()];
       
      Set<Map.Entry<PanelGraphProperties, Double>> set = map.entrySet();
      List<Map.Entry<PanelGraphProperties, Double>> list = new ArrayList<Map.Entry<PanelGraphProperties, Double>>(set);
      
      // Graphs with equal values keep the order the HashMap iterated them in, which need not be
      // the input order.
      Collections.sort(list, new Comparator<Map.Entry<PanelGraphProperties, Double>>()
      {
        public int compare(Map.Entry<PanelGraphProperties, Double> o1, Map.Entry<PanelGraphProperties, Double> o2)
        {
          if(sortOrderDescend)
            return (o2.getValue()).compareTo(o1.getValue());
          else
            return (o1.getValue()).compareTo(o2.getValue());
        }
      });
      
      Iterator<Map.Entry<PanelGraphProperties, Double>> iterator = list.iterator();
      while(iterator.hasNext())
      {
        sortedPanelGraphProperties[i] = iterator.next().getKey();
        
        i++;
      }
    }
    catch (Exception ex)
    {
      // Failures, such as values being shorter than the array or holding a non-Double, are only
      // printed. If one happens before the result array is allocated, null is returned.
      ex.printStackTrace();
    }
    
    return sortedPanelGraphProperties;
  }

  public Color getColor()
  {
    return color;
  }

  public void setColor(Color color)
  {
    this.color = color;
  }
}
