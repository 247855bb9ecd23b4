/*
 * Turns a panel caption and a two-dimensional string table into the graphs a panel shows. The
 * three-argument constructor parses the table through init, which takes one of two paths. The
 * derived path builds a DerivedGraphProperties for each formula into derivedPropertiesList. The
 * normal path keeps group, graph, vector-option and vector-name arrays and resolves them to unique
 * keys using the graph names from the profile's right pane. The two-argument constructor skips
 * parsing, and parsing never sets the chart-kind flags or isDerived, which callers set through the
 * setters.
 */
package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

class  PanelInfo
{
  private String className = "PanelInfo";
  private RTGProfile rtgProfile = null;
  private String panelCaption = "";
  private String[] grpID  = null;
  private String[] graphID = null;
  private String[] vectorOp = null;
  private String[] vectorName = null;
  
  /**
   * After init this may be shorter than grpID, since null keys are filtered out, or null when none
   * resolve.
   */
  private GraphUniqueKeyDTO[] currGraphUniqueKeyDTOs = null;  // Unique keys of the graphs of this panel
  /**
   * This field and derivedGraphProps are set only through the two overloaded
   * setDerivedGraphProperties setters; init fills derivedPropertiesList instead.
   */
  private DerivedGraphProperties derivedGraphProperties = null;
  private DerivedGraphProperties[] derivedGraphProps = null;
  public ArrayList<DerivedGraphProperties> derivedPropertiesList = new ArrayList<DerivedGraphProperties>();
  private boolean isPercentilePanel = false;
  private boolean isSlabCountPanel = false;
  private boolean isBarChart = false;
  private boolean isStackedAreaChart = false;
  private boolean isStackedBarChart = false;
  private boolean isAreaGraph = false;
  private boolean isPieChartLast = false;
  private boolean isPieChartAvg = false;
  private boolean isGeoMapLast = false;
  private boolean isGeoMapAvg = false;
  private boolean isDerived = false;
  
  public boolean isDerived()
  {
    return isDerived;
  }
  
  public void setDerived(boolean isDerived)
  {
    this.isDerived = isDerived;
  }
  
  public boolean isGeoMapLast()
  {
    return isGeoMapLast;
  }

  public void setGeoMapLast(boolean isGeoMapLast)
  {
    this.isGeoMapLast = isGeoMapLast;
  }

  public boolean isGeoMapAvg()
  {
    return isGeoMapAvg;
  }

  public void setGeoMapAvg(boolean isGeoMapAvg)
  {
    this.isGeoMapAvg = isGeoMapAvg;
  }

  public boolean isPieChartLast()
  {
    return isPieChartLast;
  }

  public void setPieChartLast(boolean isPieChartLast)
  {
    this.isPieChartLast = isPieChartLast;
  }

  public boolean isPieChartAvg()
  {
    return isPieChartAvg;
  }

  public void setPieChartAvg(boolean isPieChartAvg)
  {
    this.isPieChartAvg = isPieChartAvg;
  }

  public boolean isBarChart()
  {
    return isBarChart;
  }

  public void setBarChart(boolean isBarChart)
  {
    this.isBarChart = isBarChart;
  }

  public boolean isStackedAreaChart()
  {
    return isStackedAreaChart;
  }

  public void setStackedAreaChart(boolean isStackedAreaChart)
  {
    this.isStackedAreaChart = isStackedAreaChart;
  }

  public boolean isStackedBarChart()
  {
    return isStackedBarChart;
  }

  public void setStackedBarChart(boolean isStackedBarChart)
  {
    this.isStackedBarChart = isStackedBarChart;
  }

  public boolean isAreaGraph()
  {
    return isAreaGraph;
  }

  public void setAreaGraph(boolean isAreaGraph)
  {
    this.isAreaGraph = isAreaGraph;
  }

  public boolean isSlabCountPanel()
  {
    return isSlabCountPanel;
  }

  public void setSlabCountPanel(boolean isSlabCountPanel)
  {
    this.isSlabCountPanel = isSlabCountPanel;
  }

  public boolean isPercentilePanel()
  {
    return isPercentilePanel;
  }

  public void setPercentilePanel(boolean isPercentilePanel)
  {
    this.isPercentilePanel = isPercentilePanel;
  }

  public PanelInfo(RTGProfile rtgProfile, String panelCaption, String[][] info) 
  {
    this.rtgProfile = rtgProfile;
    init(panelCaption, info);
  }
  
  /**
   * Nothing is parsed, so every array stays null and derivedPropertiesList stays empty.
   */
  public PanelInfo(RTGProfile rtgProfile, String panelCaption) 
  {
    this.rtgProfile = rtgProfile;
    this.panelCaption = panelCaption;
  }
  
  /**
   * Failures are logged rather than thrown, so a half-parsed panel can result. panelInfo needs at
   * least three rows for the derived path and four for the normal path.
   */
  private void init(String panelCapt, String[][] panelInfo)
  {
    try
    {
      if(Start.debugLevel > 0) Log.debugLogAlways(className, "init", "", "", "Start method.");

      panelCaption = panelCapt;

      //If derived exist first String of array will have formula. So, first checking it contain any formula or "." then it is 
      //derived graph
      String firstGroup = panelInfo[0][0];

      // A null first cell throws here and is logged by the outer catch, leaving only the caption
      // set.
      if(firstGroup.contains(".") || firstGroup.trim().equals(""))
      {
        try
        {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "init", "", "", "Derived Graph found " + firstGroup);

          // Each of the three rows packs its items into its first cell, separated by semicolons,
          // and items are paired by position.
          String[] formulaArr = panelInfo[0][0].split(";");
          String[] graphName = panelInfo[1][0].split(";");
          String[] graphNumber = panelInfo[2][0].split(";");
          int count = 0;

          //Create a separate derivedGraphProp for each formula.
          for(int currRow = 0; currRow < formulaArr.length; currRow++)
          {
            DerivedGraphProperties derivedGraphProperties = new DerivedGraphProperties();
            derivedGraphProperties.setDerivedGraphFormula(formulaArr[currRow].trim());
            // There must be at least as many numbers as formulas, and each must parse as an
            // integer. Otherwise the inner catch logs and returns, keeping the entries already
            // added.
            derivedGraphProperties.setDerivedGraphNumber(Integer.parseInt(graphNumber[currRow].trim()));

            // With more formulas than names, names go to the first formulas in order and the rest
            // get none. For example, 3 formulas and 2 names give names to formulas 0 and 1 only.
            // In this branch count advances with currRow, so it equals the formula index.
            if(formulaArr.length > graphName.length)
            {
              if(count < graphName.length)
              {
                derivedGraphProperties.setDerivedGraphName(graphName[count].trim());
              }

              count++;
            }
            else
            {
              // Here there are at least as many names as formulas, so each formula takes the name
              // at its own index and any extra names are ignored.
              derivedGraphProperties.setDerivedGraphName(graphName[currRow].trim());
            }

            derivedPropertiesList.add(derivedGraphProperties);
          }
          
          // Returning here leaves grpID and the other normal-graph arrays null.
          return;
        }
        catch(Exception e)
        {
          Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
          return;
        }
      }

      //For normal graphs, group ID, graph ID, vector option and vector name are kept as string arrays.
      grpID = panelInfo[0];
      graphID = panelInfo[1];
      vectorOp = panelInfo[2];
      vectorName = panelInfo[3];

      if(Start.debugLevel > 0)
      {
        Log.debugLogAlways(className, "init", "", "", "Panel Caption = " + panelCaption +
        		"Group ID = " + ClientUtils.strArrayToStr(grpID, ",") + ", Graph ID = " + ClientUtils.strArrayToStr(graphID, ",") + 
              ", Vector Option = " + ClientUtils.strArrayToStr(vectorOp, ",") + ", Vector Name = " + ClientUtils.strArrayToStr(vectorName, ","));
      }
      
      // A null result ends parsing with no keys, while the arrays above stay set.
      currGraphUniqueKeyDTOs = GraphNameUtils.createGraphUniqueKeyDTO(grpID, graphID, vectorName, rtgProfile.rightPane.getGraphNames());
      if(currGraphUniqueKeyDTOs == null)
      {
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "init", "", "", "currGraphUniqueKeyDTOs = null");
        return;
      }
      
      
      boolean isCurrGraphUniqueKeyDTOs = false;
      ArrayList<GraphUniqueKeyDTO> tempCurrGraphUniqueKeyDTOsList =  new ArrayList<GraphUniqueKeyDTO>();
      
      //Checking if currGraphUniqueKeyDTOs contain any null element
      for(int currRow = 0; currRow < currGraphUniqueKeyDTOs.length; currRow++)
      {
        if(currGraphUniqueKeyDTOs[currRow] == null)
        {
          isCurrGraphUniqueKeyDTOs = true;
        }
        else
        {
          tempCurrGraphUniqueKeyDTOsList.add(currGraphUniqueKeyDTOs[currRow]);
        }
      }
      
      //If currGraphUniqueKeyDTOs contain null graphUniqueKeyDTO element then rebuilding currGraphUniqueKeyDTOs
      //with only the non-null elements
      if(isCurrGraphUniqueKeyDTOs)
      {
        // If every key is null the field becomes null rather than an empty array, so callers must
        // check for null.
        if(tempCurrGraphUniqueKeyDTOsList.size() == 0) 
          currGraphUniqueKeyDTOs = null;
        else
        {
          
          // Non-null keys keep their relative order, so [k0, null, k2] becomes [k0, k2] and
          // indexes no longer line up with grpID.
          currGraphUniqueKeyDTOs = new GraphUniqueKeyDTO[tempCurrGraphUniqueKeyDTOsList.size()];
          
          for(int currRow = 0; currRow < tempCurrGraphUniqueKeyDTOsList.size(); currRow++)
          {
            currGraphUniqueKeyDTOs[currRow] = tempCurrGraphUniqueKeyDTOsList.get(currRow);
          }
        }
      }
      
    }  
    catch(Exception e)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }  
  }

  public String getPanelCaption()
  {
    return panelCaption;
  }

  public void setPanelCaption(String panelCaption)
  {
    this.panelCaption = panelCaption;
  }

  public GraphUniqueKeyDTO[] getCurrGraphUniqueKeyDTOs()
  {
    return currGraphUniqueKeyDTOs;
  }

  public void setCurrGraphUniqueKeyDTOs(GraphUniqueKeyDTO[] currGraphUniqueKeyDTOs)
  {
    this.currGraphUniqueKeyDTOs = currGraphUniqueKeyDTOs;
  }

  /**
   * grpID is set only by the normal path of init, so this counts every column of the first row,
   * including graphs whose key failed to resolve. For a derived or unparsed panel grpID is null.
   */
  public int getNumPanelGraph()
  {
    return grpID.length;
  }
  
  public DerivedGraphProperties getDerivedGraphProperties()
  {
    return derivedGraphProperties;
  }
  
  public void setDerivedGraphProperties(DerivedGraphProperties derivedGraphProperties)
  {
    this.derivedGraphProperties = derivedGraphProperties;
  }
  
  public DerivedGraphProperties[] getArrDerivedGraphProperties()
  {
    return derivedGraphProps;
  }
  
  public void setDerivedGraphProperties(DerivedGraphProperties[] array)
  {
    this.derivedGraphProps = array;
  }
}
