/*
 * Turns the dashboard's current on-screen view into a FavoriteDTO and sends it to the
 * DashBoardServlet, either as a new favorite or as an update of the one already loaded.
 * saveCurrentViewAsFavorite drives the work. It reads every displayed graph panel from
 * Start.rightPane and every group under the custom metrics tree node level2. The helper methods
 * turn panel graph properties, derived graph properties and tree nodes into PanelInfo,
 * PanelGraphInfo, NormalGraphInfo, DerivedInfo and MergeInfo records. refreshFavorite reaches the
 * same save through saveCurrentView, which raises the static isCallFromUpdate flag so the next
 * save is sent with update code 4; the save then clears the flag. Nearly every method catches its
 * own exceptions, logs them and returns null, false or 0 instead of throwing.
 */
package com.dorrerio.gui.client.Favorite;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.DerivedGraphProperties;
import com.dorrerio.gui.client.GraphPanel;
import com.dorrerio.gui.client.PanelGraphProperties;
import com.dorrerio.gui.client.PanelProperties;
import com.dorrerio.gui.client.RTGTreeNode;
import com.dorrerio.gui.client.RightPane;
import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;

import pac1.Bean.Favorite.Core.CommonInfo;
import pac1.Bean.Favorite.Core.DerivedInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.MergeGraphInfo;
import pac1.Bean.Favorite.Core.MergeInfo;
import pac1.Bean.Favorite.Core.MergeNodeInfo;
import pac1.Bean.Favorite.Core.NormalGraphInfo;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.Favorite.DAO.SaveFavoriteDTO;
import pac1.Bean.Favorite.Utils.FavoriteFileHistory;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

/**
 * Static helpers only; every method reads the live GUI through the Start singletons, so the graph
 * panels and the left tree must already be built before any call.
 */
public class SaveFavoriteUtils
{
  
  /**
   * Tag passed as the class name to every Log call.
   */
  private static String className = "SaveFavoriteUtils";

  /**
   * Base for merge group ids: the n-th non-derived custom group saved in one call gets 100000 + n,
   * counting from 1.
   */
  public static final int DEFAULT_MERGE_GROUP_COUNTER = 100000;
  public static final int DEFAULT_DERIVED_GRAPH_COUNTER = 200000;                    
  /**
   * Panel count copied from numDisplayGraphPanels at the start of each save and shared across
   * calls; because of the byte cast the count must stay within 0 to 127, since a negative size
   * makes the panel array allocation throw.
   */
  private static byte num_Of_Panels = 0;
  /**
   * Raised by saveCurrentView and consumed by saveCurrentViewAsFavorite, which turns it into
   * update code 4 in the SaveFavoriteDTO and lowers it again.
   */
  private static boolean isCallFromUpdate = false; 

  
  
  /**
   * Returns the panel's data type key, or a product default when the panel has none: NS gets
   * WholeScenario and any other product gets Last_4_Hours. An out-of-range panelNum or a missing
   * panel ends in the catch and yields null, so callers must accept null.
   */
  public static String getGraphTimeDataKey(int panelNum)
  {
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "getGraphTimeDataKey", "", "", "Method Called. panelNum = " + panelNum);

      String dataKey = Start.rightPane.graphPanel[panelNum].getPanelProperties().getPanelDataType();
      
      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "getGraphTimeDataKey", "", "", " dataKey = " + dataKey);

      // Both null and empty count as unset; for example, an empty key on product NS becomes
      // WholeScenario.
      if(dataKey == null || dataKey.equals(""))
      {
        if(Start.product.equals("NS"))
          dataKey = "WholeScenario";
        else
          dataKey = "Last_4_Hours";
      }

      return dataKey; 
    } catch(Exception e) {
        Log.stackTraceLog(className, "getGraphTimeDataKey", "", "", "Exception - ", e);
        return null;
    }
  } 
  
  
  /**
   * Builds one PanelGraphInfo per graph in the panel, in the same order as
   * getPanelGraphProperties, choosing the derived or the normal builder by isDerived. Returns null
   * when the panel has no graph properties or anything throws.
   */
  public static PanelGraphInfo[] setAndGetPanelGraphInfo(byte panelNum)
  {
    try{
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setAndGetPanelGraphInfo", "", "", "Method Called. panelNum = " + panelNum);

    PanelGraphInfo[] arrPanelGraphInfo = null;
    
    PanelGraphProperties[] arrPanelGraphProperties = Start.rightPane.graphPanel[panelNum].getPanelGraphProperties();
    
    if(arrPanelGraphProperties == null)
    {
      Log.errorLog(className, "setAndGetPanelGraphInfo", "", "", "arrPanelGraphProperties is null");
      return null;
    }
    
    arrPanelGraphInfo = new PanelGraphInfo[arrPanelGraphProperties.length];
    
    for(int i = 0; i < arrPanelGraphProperties.length; i++)
    {
      PanelGraphProperties panelGraphProperties = arrPanelGraphProperties[i];
      
      // The slot is filled even when the builder below returns null, so the array length always
      // matches the graph count and a failed graph is saved as an empty PanelGraphInfo.
      arrPanelGraphInfo[i] = new PanelGraphInfo(); // created new instance for all iteration
      
      if(panelGraphProperties.isDerived())
      {
        DerivedInfo derivedInfo = setAndGetDerivedInfo(panelGraphProperties, panelNum);
        
        if(derivedInfo == null)
        {
          if(Start.debugLevel > 0)
           Log.debugLogAlways(className, "setAndGetPanelGraphInfo", "", "", "derivedInfo is null");
        }
        else
        {
          // Derived graphs carry only DerivedInfo; the normal part is passed as null.
          arrPanelGraphInfo[i].setAllArgs(true, derivedInfo, null);
        }  
      }
      else 
      {
        NormalGraphInfo normalGraphInfo = setAndGetNormalGraphInfo(panelGraphProperties, panelNum);
        
        if(normalGraphInfo == null)
        {
          if(Start.debugLevel > 0)
            Log.debugLogAlways(className, "setAndGetPanelGraphInfo", "", "", "normalGraphInfo is null");
       }
       else 
        {
          // Normal graphs carry only NormalGraphInfo; the derived part is passed as null.
          arrPanelGraphInfo[i].setAllArgs(false, null, normalGraphInfo);
        }
      }
    }
      
      return arrPanelGraphInfo; 
    } catch(Exception e) {
      Log.stackTraceLog(className, "setAndGetPanelGraphInfo", "", "", "Exception - ", e);
      return null;
    }

  }
  
  /**
   * Wraps the DerivedInfo for a custom tree node into a derived PanelGraphInfo and copies the
   * node's original formula and report name onto it. If no DerivedInfo can be built, the null
   * dereference below is caught and the method returns null.
   */
  private static PanelGraphInfo setAndGetPanelGraphInfoByDerivedGraphProperties(DerivedGraphProperties derivedGraphProperties, RTGTreeNode parentNode)
  {
    try{
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setAndGetPanelGraphInfoByDerivedGraphProperties", "", "", "Method Called.");

    if(derivedGraphProperties == null)
    {
      Log.errorLog(className, "setAndGetPanelGraphInfoByDerivedGraphProperties", "", "", "derivedGraphProperties is null.");
      return null;
    }
    PanelGraphInfo panelGraphInfo = new PanelGraphInfo();
    DerivedInfo derivedInfo = getDerivedInfoByDerivedGraphProperty(derivedGraphProperties);
    
    if(Start.debugLevel > 1)
         Log.debugLogAlways(className, "setAndGetPanelGraphInfoByDerivedGraphProperties", "", "", "derivedInfo is ="+derivedInfo.toString());
    
    panelGraphInfo.setAllArgs(true, derivedInfo, null);
    
    // Set after setAllArgs, so the original formula and report name are written onto the same
    // DerivedInfo object that the PanelGraphInfo now holds.
    derivedInfo.setOriginalformula(parentNode.getOriginalFormula());
    derivedInfo.setOriginalReportName(parentNode.getOriginalreportname());
    
    return panelGraphInfo;  
    } catch(Exception e) {
      Log.stackTraceLog(className, "setAndGetPanelGraphInfo", "", "", "Exception - ", e);
      return null;
    }

  }
  
  
  /**
   * Builds DerivedInfo from the graph's derived properties and then replaces its colour with the
   * panel graph's colour. Returns null for a null argument, a graph without derived properties, or
   * any exception.
   */
  public static DerivedInfo setAndGetDerivedInfo(PanelGraphProperties panelGraphProperties, byte panelNum)
  {
    try{
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setAndGetDerivedInfo", "", "", "Method Called. panelNum = " + panelNum);

    if(panelGraphProperties == null)
    {
      Log.errorLog(className, "setAndGetDerivedInfo", "", "", "panelGraphProperties is null ");
      return null;
    }

    DerivedGraphProperties derivedGraphProp = panelGraphProperties.getDerivedGraphProperties();

    if(derivedGraphProp == null)
    {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "setAndGetDerivedInfo", "", "", "derivedGraphProp is null for panel num = " + panelNum);

      return null;
    }

    DerivedInfo derivedInfo = getDerivedInfoByDerivedGraphProperty(derivedGraphProp);
    
    // Overwrites the colour that getDerivedInfoByDerivedGraphProperty copied from the derived
    // properties. If that call returned null, this line throws and the catch returns null.
    derivedInfo.setColor(panelGraphProperties.getColor());
    
    return derivedInfo;  
    } catch(Exception e) {
      Log.stackTraceLog(className, "setAndGetDerivedInfo", "", "", "Exception - ", e);
      return null;
    }
  }


  /**
   * Describes a normal graph by its unique key, the panel's type code and caption, the series
   * colour index from the right pane, and the Color held in the panel graph properties. Returns
   * null when the properties or their GraphUniqueKeyDTO are missing.
   */
  public static NormalGraphInfo setAndGetNormalGraphInfo(PanelGraphProperties panelGraphProperties, byte panelNum)
  {
    try {
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "setAndGetNormalGraphInfo", "", "", "Method Called. panelGraphProperties: = " + panelGraphProperties);

      NormalGraphInfo normalGraphInfo = null; 
      GraphUniqueKeyDTO objGraphUniqueKeyDTO = null;

      if(panelGraphProperties == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "setAndGetNormalGraphInfo", "", "", "panelGraphProperties is null");
        return null;
      }

      // Allocated before the key check, but dropped when the key is missing, because the method
      // then returns null.
      normalGraphInfo = new NormalGraphInfo();

      objGraphUniqueKeyDTO = panelGraphProperties.getGraphUniqueKeyDTO();

      if(objGraphUniqueKeyDTO == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "setAndGetNormalGraphInfo", "", "", "graphUniqueKeyDTO is null...");
        return null;
      }

      // The index comes from the right pane's series lookup by graph key, while the Color comes
      // from the panel graph properties; both are stored on the result.
      int colorIndex = Start.rightPane.getSeriesColorIndexByGraphDTO(objGraphUniqueKeyDTO);
      Color color = panelGraphProperties.getColor();

      if(Start.debugLevel > 1)
        Log.debugLogAlways(className, "setAndGetNormalGraphInfo", "", "", "PanelType for paneIndex = " + panelNum + " is = " + SaveFavoriteUtils.getFavoritePanelType(panelNum) + "color = " + color + ", colorindex = " + colorIndex);

      normalGraphInfo.setAllArgs(getFavoritePanelType(panelNum), getPanelCaption(panelNum),  objGraphUniqueKeyDTO, colorIndex);
      normalGraphInfo.setColor(color);

     
      return normalGraphInfo;
    } catch(Exception e) {
        Log.stackTraceLog(className, "setAndGetNormalGraphInfo", "", "", "Exception - ", e);
        return null;
    }
  }


  /**
   * Returns the panel's chartTitle as its caption, which may itself be null; a bad index is caught
   * and also yields null.
   */
  public static String getPanelCaption(byte panelNum)
  {
    try{
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getPanelCaption", "", "", "Method Called For PanelNum = " + panelNum);

    String panelCaption = Start.rightPane.graphPanel[panelNum].chartTitle;
    
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getPanelCaption", "", "", "panelCaption : " + panelCaption + " ,for panelNum = " + panelNum);
    
    return panelCaption;
    } catch(Exception e) {
      Log.stackTraceLog(className, "getPanelCaption", "", "", "Exception - ", e);
      return null;
    }
  }
  
  /**
   * Returns an empty string while resolution mode is off in the dashboard config, otherwise the
   * panel's resolution string. Returns null when the lookup throws, for example when testRunData
   * is missing.
   */
  private static String getResolutionString(int panelNum)
  {
    try{
    String resolutionString = "";
     
    if(Start.rightPane.testRunData.dashboardConfig.isResolutionModeEnabled())
    {
      resolutionString = Start.rightPane.graphPanel[panelNum].getPanelProperties().getTestRunDataTypeObj().getResolutionString();
    }
      
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getResolutionString", "", "", "resolutionString = "+resolutionString + "  , for panelNumber = " + panelNum);
   
    return resolutionString;
    } catch(Exception e) {
      Log.stackTraceLog(className, "getResolutionString", "", "", "Exception - ", e);
      return null;
    }
  }

  
  /**
   * Maps the panel's granularity to the text saved in the favorite: -1 and 0 both become Auto, and
   * any other value becomes its decimal text, so 60 gives "60". Returns null if the panel lookup
   * throws.
   */
  private static String getAplliedResolution(int panelNum)
  {
    try{
    String aplliedResolution = "Auto";
    String defaultResolution = "Auto";
    int granularity = 0;
    
    granularity = Start.rightPane.graphPanel[panelNum].getPanelProperties().getTestRunDataTypeObj().getGranularity();
    
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getAplliedResolution", "", "", "Granularity = " + granularity + "  , for panelNumber = " + panelNum);
   
    if(granularity == -1)
      aplliedResolution = defaultResolution;
    else if(granularity == 0)
      aplliedResolution = defaultResolution;
    else
      aplliedResolution = String.valueOf(granularity);
    
    return aplliedResolution;
    } catch(Exception e) {
      Log.stackTraceLog(className, "getResolution", "", "", "Exception - ", e);
      return null;
    }
  }

  
  /**
   * Maps the panel's state to the panel type code saved in a favorite. An explicit panel type
   * listed below is returned unchanged and is tested first, so panel type 1 stays 1 even when the
   * dual graph type is 3. Codes 3, 4 and 5 can also come from the dual graph type, and 17 to 20
   * from the dial and meter flags. Anything unmatched, or an exception, gives 0.
   */
  public static byte getFavoritePanelType(byte panelIdx)
  {
    try{
    if(Start.debugLevel > 1)
      Log.debugLogAlways(className, "getFavoritePanelType", "", "", "Method Called, panelIdx = " + panelIdx);

    PanelProperties panelProperties = Start.rightPane.graphPanel[panelIdx].getPanelProperties();
    byte panelType = panelProperties.getPanelType();

    // Order matters. Because && binds tighter than ||, each dial and meter test further down reads
    // as panelType == n || (flag && byLast test), and it is reached only after every explicit code
    // above has failed. For example, panel type 0 with isDial true and isDialMeterByLast false
    // gives 17, while isMeter true with byLast true gives 20.
    if(panelType == 1)
        return 1;
    
    else if(panelType == 2)
        return 2;
    
    else if(panelType == 3 || panelProperties.getDualGraphType() == 3)
        return 3;
    
    else if(panelType == 4 || panelProperties.getDualGraphType() == 4)
      return 4;

    else if(panelType == 5 || panelProperties.getDualGraphType() == 5)
      return 5;   
    
    else if(panelType == 6)
      return 6;
    
    else if(panelType == 7)
      return 7;
  
    else if(panelType == 8)
      return 8;
  
    else if(panelType == 9)
      return 9;

    else if(panelType == 10)
      return 10;

    else if(panelType == 28)
      return 28;

    else if(panelType == 29)
      return 29;
    
    else if(panelType == 30)
      return 30;

    else if(panelType == 31)
      return 31;
    
    else if(panelType == 11)
      return 11;

    else if(panelType == 12)
      return 12;
    
    else if(panelType == 13)
        return 13;
  
    else if(panelType == 14)
      return 14;
  
    else if(panelType == 22)
      return 22;

    else if(panelType == 26)
      return 26;
    
    else if(panelType == 23)
      return 23;

    else if(panelType == 27)
      return 27;

    else if(panelType == 24)
        return 24;

    else if(panelType == 25)
        return 25;

    else if(panelType == 16)
        return 16;

    else if(panelType == 15)
        return 15;
     
    else if(panelType == 17 || panelProperties.isDial() && (!(panelProperties.isDialMeterByLast())))
      return 17;
    
    else if(panelType == 18 || panelProperties.isDial() && (panelProperties.isDialMeterByLast()))
      return 18;
    
    else if(panelType == 19 || panelProperties.isMeter() && (!(panelProperties.isDialMeterByLast())))  
      return 19;

    else if(panelType == 20 || panelProperties.isMeter() && (panelProperties.isDialMeterByLast())) 
      return 20;

    else if(panelType == 21)
       return 21;
    
    else if(panelType == 32)
      return 32;
    
    // Reached for an unlisted panel type, such as 33, when no dual graph type or dial/meter flag
    // matched either.
    return 0;
    } catch(Exception e) {
      Log.stackTraceLog(className, "getFavoritePanelType", "", "", "Exception - ", e);
      return 0; 
    }
  } 


  /**
   * Collects the whole current view and sends it to the servlet as one SaveFavoriteDTO.
   * favNamewithPath is relative to webapps/.favorites and has no extension; .fav is appended for
   * the stored object. The steps run in a fixed order: common info, one PanelInfo per panel, one
   * MergeInfo per custom tree group, then the servlet call and the local favorite maps. Returns
   * true only when the servlet client returned a non-null result; an uncaught failure appends its
   * message to errorBuffer and returns false.
   */
  public static boolean saveCurrentViewAsFavorite(String favNamewithPath, String favoriteDescription, StringBuffer errorBuffer)
  {
      try{ 
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "Method Start. Favorite Description = " + favoriteDescription + " , favNamewithPath = " + favNamewithPath);

        long startTime = System.currentTimeMillis(); 
        
        // Example: favNamewithPath dir/myFav gives favoriteNameWithPath
        // webapps/.favorites/dir/myFav and favoriteNameWithPathObj
        // webapps/.favorites/dir/myFav.fav. favoriteName is /myFav; the slash is kept because
        // substring starts at lastIndexOf.
        String favoriteNameWithPath = "webapps/.favorites/" + favNamewithPath;
        int fileNameStartFrom = favoriteNameWithPath.lastIndexOf("/");
        String favoriteName = favoriteNameWithPath.substring(fileNameStartFrom, favoriteNameWithPath.length());
        String favoriteNameWithPathObj = "webapps/.favorites/" + favNamewithPath + ".fav";
        
        // The panel array is sized from the displayed panel count, and the slots of skipped panels
        // stay null in the saved array.
        num_Of_Panels = (byte)Start.rightPane.numDisplayGraphPanels;
        PanelInfo[] arrPanelInfo = new PanelInfo[num_Of_Panels];
          
        byte panelIdx;
        byte numRows = (byte)Start.rightPane.getNumRows();
        byte numCols = (byte)Start.rightPane.getNumCols();
        
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "num_Of_Panels = " + num_Of_Panels + ", numRows = " + numRows + ", numColumn = " + numCols);

        int customMetricsChild = 0;
        int numMergedGrp = 0;
        int numDerivedChilds = 0;
     
        // level2 is the custom metrics tree node; each of its direct children is one custom group,
        // either merged or derived.
        customMetricsChild = Start.rightPane.leftPane.level2.getChildCount();
        
        // A tree holding only a Default Parent with a Default Child is treated as having no custom
        // groups, so nothing from it is saved. Otherwise every child starts out counted as a merge
        // group.
        if(Start.rightPane.leftPane.level2.getChildAt(0) != null)
        {
          if(Start.rightPane.leftPane.level2.getChildAt(0).getChildAt(0) != null)
          {
            if(customMetricsChild == 1 && (Start.rightPane.leftPane.level2.getChildAt(0).toString().equals("Default Parent")) && (Start.rightPane.leftPane.level2.getChildAt(0).getChildAt(0).toString().equals("Default Child")))
            {
              // only the default placeholder nodes are present
              numMergedGrp = 0;
              customMetricsChild = 0;
            }
            else
              numMergedGrp = customMetricsChild;
          }
        }
      
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "numMergedGrp = " + numMergedGrp + ", customMetricsChild = " + customMetricsChild);
  
        if(customMetricsChild != 0)
        {
          // Derived groups are taken back out of the merge count, and their children are added to
          // the derived count. Example: three groups, one of them derived with four children, give
          // numMergedGrp 2 and numDerivedChilds 4.
          for(int child = 0; child < customMetricsChild; child++)
          {
            RTGTreeNode child1 = (RTGTreeNode)Start.rightPane.leftPane.level2.getChildAt(child);
            if(child1.isDerived())
            {
              numDerivedChilds += child1.getChildCount();
              numMergedGrp = numMergedGrp - 1;  // derived groups are not counted as merge groups
            }
          }
        }
          
        // Common info captures the debug and profile levels, the user, the description, the
        // layout, the group counts, the breadcrumb level, whether the detail page is showing, and
        // the test run phase.
        boolean isDetailPageOn = false;
        byte testRunPhase = getTestRunPhase();
        // The breadcrumb level defaults to 5 unless a dashboard config is loaded.
        int breadCrumbesLevel = 5;
        CommonInfo commonInfo = new CommonInfo();
        
        // The detail page counts as open only when detailPanelFlag is displayGraphs.
        if(RightPane.detailPanelFlag.equals("displayGraphs")) isDetailPageOn  = true;
          
        if(Start.rightPane.testRunData != null && Start.rightPane.testRunData.dashboardConfig != null)
          breadCrumbesLevel = Start.rightPane.testRunData.dashboardConfig.getBreadCrumbsLevel();
        // The counts are narrowed: derived children and merge groups to short, debug and profile
        // levels to byte.
        commonInfo.setAllArgs((byte)Start.debugLevel, (byte)Start.profileMode, Start.userName, favoriteDescription, num_Of_Panels, numRows, numCols, (short)numDerivedChilds, (short)numMergedGrp, breadCrumbesLevel, isDetailPageOn, testRunPhase);
        
        // Each panel is handled in its own try, so a failing panel is logged and the loop moves on
        // to the next one.
        for(panelIdx = 0; panelIdx < num_Of_Panels; panelIdx++)
        {
          try{
            PanelProperties panelProperties = null;
            String isSameScale = "0"; //"No";
            String dataKey = "Last_4_Hours";
            PanelGraphProperties panelGraphProperties[] = null;
            
            GraphPanel graphPanel = Start.rightPane.graphPanel[panelIdx];
      
            // Missing panels, blank panels and panels without graphs are skipped, which leaves a
            // null slot in arrPanelInfo rather than an empty PanelInfo.
            if(graphPanel == null || graphPanel.getPanelProperties() == null)
            {
              Log.errorLog(className, "saveCurrentViewAsFavorite", "", "", "graphPanelObj may be null at panel " + (panelIdx+1));
              continue;
            }

            panelProperties = graphPanel.getPanelProperties();
          
            if(panelProperties == null)
            {
              Log.errorLog(className, "saveCurrentViewAsFavorite", "", "", "panelProperties is null at panel " + (panelIdx+1));
              continue;
            }

            if(panelProperties.isBlankPanel())
            {
               Log.errorLog(className, "saveCurrentViewAsFavorite", "", "", "Panel " + (panelIdx+1) +" is blank.");
                continue;
            }
           
            panelGraphProperties = graphPanel.getPanelGraphProperties();
            
            if(panelGraphProperties == null || panelGraphProperties.length == 0)
            {
              Log.errorLog(className, "saveCurrentViewAsFavorite", "", "", "Panel "+ (panelIdx+1) + " has arrPanelGraphProperties as null. So can't be saved in favorite. So ignoring this panel.");
              continue;
            }  
              
            // From here on the slot exists, so a later exception in this iteration leaves a partly
            // filled PanelInfo in the saved array.
            arrPanelInfo[panelIdx] = new PanelInfo();
   
            if(panelProperties.isZoomed())
              arrPanelInfo[panelIdx].setZoomEnable(true);
            else
              arrPanelInfo[panelIdx].setZoomEnable(false);
            
              // The X axis mode and the two scaling switches are kept as strings (Elapsed or
              // Absolute, 0 or 1); the switches are parsed to bytes when handed to setAllArgs.
              String showXAxisTitle = "Elapsed";
              if(!graphPanel.getPanelProperties().isElapsedTime()) 
                showXAxisTitle = "Absolute";

                if(graphPanel.isSameScale )
                 isSameScale = "1";
               
                String isByMatchScaling = "0"; //"No";
                if(graphPanel.isArrangeSelectedGraphEnable)
                 isByMatchScaling = "1";
                
                // The resolution text and the data key come from the helpers above; either may be
                // null if its lookup throws.
                String resolution = getAplliedResolution(panelIdx);
                
                dataKey = getGraphTimeDataKey(panelIdx);

                if(Start.debugLevel > 1)
                  Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", " DataKey = " + dataKey + ",  Scaling = " + isSameScale + ",  ScalingBySelecedGraph = " + isByMatchScaling + ",  resolution = " + resolution + ",  XAxisTitle = " + showXAxisTitle + " at panel number " + (panelIdx+1));

                // Dial and meter panels keep their range and thresholds in the dial info string
                if(((Start.rightPane.graphPanel[panelIdx].getPanelProperties().getDialGraphType() == 0) && (Start.rightPane.graphPanel[panelIdx].getPanelProperties().isMeter())) || (Start.rightPane.graphPanel[panelIdx].getPanelProperties().getDialGraphType() == 1) || Start.rightPane.graphPanel[panelIdx].getPanelProperties().isDial() || Start.rightPane.graphPanel[panelIdx].getPanelProperties().isDialFromDerived())
                {
                 // Dial and meter panels save just their first graph. Both builders run because
                 // either may return null: the normal one needs a unique key and the derived one
                 // needs derived properties. isDerived decides which one is meant. The graph count
                 // is written as 1 however many graphs the panel holds.
                 try
                  {
                    // Range and thresholds are joined with underscores in a fixed order: minimum,
                    // maximum, the trimmed positive/negative setting, warning threshold, critical
                    // threshold. Anything reading the string must split it in that order.
                    String dialString = graphPanel.minimumDialRange + "_" + graphPanel.maximumDialRange + "_" + graphPanel.drawDialPositiveOrNegative.trim() + "_" + graphPanel.thresholdWarning + "_" + graphPanel.thresholdCritical;
                  
                    if(Start.debugLevel > 0)
                     Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "dialInfo = " + dialString + " at panel number " + (panelIdx+1));

                    NormalGraphInfo normalGraphInfo = SaveFavoriteUtils.setAndGetNormalGraphInfo(panelGraphProperties[0], panelIdx);
                    DerivedInfo derivedInfo = SaveFavoriteUtils.setAndGetDerivedInfo(panelGraphProperties[0], panelIdx); // setting both as we do not know which one is derived or normal
                  
                    PanelGraphInfo[] arrPanelGraphInfo = new PanelGraphInfo[1];
                    arrPanelGraphInfo[0] = new PanelGraphInfo();
                    arrPanelGraphInfo[0].setAllArgs(panelGraphProperties[0].isDerived(), derivedInfo, normalGraphInfo);
                    
                    arrPanelInfo[panelIdx].setAllArgs(SaveFavoriteUtils.getPanelCaption(panelIdx), showXAxisTitle, (byte)Integer.parseInt(isSameScale), (byte)Integer.parseInt(isByMatchScaling), resolution, dataKey, 1, getFavoritePanelType(panelIdx), arrPanelGraphInfo, null);
                    arrPanelInfo[panelIdx].setDialMeterExp(dialString);
                  }      
                  catch (Exception e)
                  {
                    Log.stackTraceLog(className, "saveCurrentViewAsFavorite", "", "", "Exception - ", e);
                  }
                }      
                else
                {
                  // Every other panel saves all its graphs through setAndGetPanelGraphInfo, with
                  // the graph count taken from panelGraphProperties.length.
                  try
                  {
                    if(Start.debugLevel > 0)
                      Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "Getting PanelGraphInfo from panel " + (panelIdx+1));
                    
                    PanelGraphInfo[] arrPanelGraphInfo = SaveFavoriteUtils.setAndGetPanelGraphInfo(panelIdx);
                   
                    arrPanelInfo[panelIdx].setAllArgs(SaveFavoriteUtils.getPanelCaption(panelIdx), showXAxisTitle, (byte)Integer.parseInt(isSameScale), (byte)Integer.parseInt(isByMatchScaling), resolution, dataKey, panelGraphProperties.length ,getFavoritePanelType(panelIdx), arrPanelGraphInfo, null);
                    
                   // The USA geo map flag is only ever set to true here; other panels keep
                   // whatever default PanelInfo has.
                   if(graphPanel.getPanelProperties().isGeoByUSA())
                      arrPanelInfo[panelIdx].setGeoMapByUSA(true);
                   arrPanelInfo[panelIdx].setColorBandRedToGreen(graphPanel.getPanelProperties().isColorBandRedToGreen());
                      
                   arrPanelInfo[panelIdx].setPanelMinMax(graphPanel.getPanelProperties().isMinMaxShow());

                    
                   // The Last/Avg and Top/Bottom settings are saved only on this non-dial path.
                   setLastAvgTopOrBottomPanelTypeIfAny(arrPanelInfo[panelIdx], panelIdx);
                  }      
                  catch (Exception e)
                  {
                    Log.stackTraceLog(className, "saveCurrentViewAsFavorite", "", "", "Exception - ", e);
                  }
                }

                // The running state, resolution string and preset are set after either branch,
                // even when that branch threw.
                boolean isRunning = graphPanel.getPanelProperties().getTestRunDataTypeObj().isRunning();
                if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "Going to save isRunning = " + isRunning);
                arrPanelInfo[panelIdx].setRunning(isRunning);
                // save resolutions into panelInfo Obj 
               arrPanelInfo[panelIdx].setResolutionString(getResolutionString(panelIdx));

               //saving Selected preset
               arrPanelInfo[panelIdx].setSelectedPreset(getPresetString(panelIdx));

          } catch(Exception e) {
              Log.stackTraceLog(className, "saveCurrentViewAsFavorite", "", "", "Exception - ", e);
          }
        }
  
        RTGTreeNode childParent;   
        // One MergeInfo slot per custom group, derived or merged; with only the placeholder tree,
        // customMetricsChild is 0 and the array is empty.
        MergeInfo[] arrMergeInfo = new MergeInfo[customMetricsChild];
        // mergedgrp counts only the non-derived groups that finished without an exception, so
        // their ids stay consecutive: the first such group gets 100001 and the second 100002.
        int mergeGrpId = DEFAULT_MERGE_GROUP_COUNTER;
        int mergedgrp = 0;
        String parentNodeName = null;
        String desc = "";

        for(int parentindex = 0; parentindex < customMetricsChild; parentindex++)
        { 
          try{
           childParent = (RTGTreeNode) Start.rightPane.leftPane.level2.getChildAt(parentindex);
           // The trimmed name is used as the first group name and as the key for the merge group
           // description.
           parentNodeName = childParent.getActualNodeName().trim();
          
           arrMergeInfo[parentindex] = new MergeInfo();

           // The node type starts as the group's dual graph type; derived groups overwrite it with
           // 2 below.
           arrMergeInfo[parentindex].setNodeType((byte)childParent.getDualGraphType());
           arrMergeInfo[parentindex].setMergeGroupName(parentNodeName);
           
           arrMergeInfo[parentindex].setMergeGroupName(parentNodeName);
       
           if(Start.debugLevel > 0)
             Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "childNodeName = " + parentNodeName + ", isDerived = " + childParent.isDerived() + ", dualGraphType = " + childParent.getDualGraphType() + ", Total Childs = " + childParent.getChildCount());

           // One MergeNodeInfo per child of the group; entries whose build throws stay null.
           MergeNodeInfo[] arrMergeNodeInfo = new MergeNodeInfo[childParent.getChildCount()];

           // In a derived group, each child is either a single graph with no children, or a node
           // whose graphs are its own children.
           if(childParent.isDerived())
            {
              try {
               
             if(Start.debugLevel > 0)
               Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "Going to save Node for childNodeName = " + parentNodeName + ", isDerived = " + childParent.isDerived() + ", dualGraphType = " + childParent.getDualGraphType());

             arrMergeInfo[parentindex].setNodeType((byte)2);

              // For every child, parentNodes records the path as the group name followed by the
              // child name.
              for(int derivedparent = 0; derivedparent < arrMergeNodeInfo.length; derivedparent++)
              {
                RTGTreeNode derivedParentNode = (RTGTreeNode)childParent.getChildAt(derivedparent);

                MergeGraphInfo mergeGraphInfo = new MergeGraphInfo();

                arrMergeNodeInfo[derivedparent] = new MergeNodeInfo();
                arrMergeNodeInfo[derivedparent].setNodeType((byte)2);
                if(Start.debugLevel > 0)
                Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "Node Name = " + derivedParentNode.getActualNodeName() + ", totalChilds = " + derivedParentNode.getChildCount() + ", index = " + derivedparent);
                  // A leaf child becomes one PanelGraphInfo. Derived leaves go through their
                  // derived properties, with the group description set to NA first; normal leaves
                  // go through their unique key with panel type 0.
                  if(derivedParentNode.getChildCount() == 0)
                  {
                    try {
                  
                    PanelGraphInfo[] arrPanelGraphInfo = new PanelGraphInfo[1];
                    
                    arrPanelGraphInfo[0] = new PanelGraphInfo();
                    if(derivedParentNode.isDerived())
                    {
                     DerivedGraphProperties derivedGraphProperties = derivedParentNode.getDerivedGraphProperties();
                     // Writing NA into the node's own DerivedGraphProperties changes the live tree
                     // object, not only the saved copy.
                     derivedGraphProperties.setDerivedGroupDesc("NA");
                     if(Start.debugLevel > 1)
                     Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "derivedGraphProperties = " + derivedGraphProperties.toString() + ", Node Name = " + derivedParentNode.getActualNodeName());
                     
                    arrPanelGraphInfo[0] = setAndGetPanelGraphInfoByDerivedGraphProperties(derivedGraphProperties, derivedParentNode);
                    } 
                    else
                    {
                       if(Start.debugLevel > 1)
                       Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "GraphUniqueKeyDTO = " + derivedParentNode.getGraphUniqueKeyDTO() + ", Node Name = " + derivedParentNode.getActualNodeName());

                     NormalGraphInfo normalGraphInfo = new NormalGraphInfo();

                     int colorIndex = Start.rightPane.getSeriesColorIndexByGraphDTO(derivedParentNode.getGraphUniqueKeyDTO());

                     // The node name is saved in the caption position and the panel type is 0.
                     normalGraphInfo.setAllArgs((byte)0, derivedParentNode.getActualNodeName(), derivedParentNode.getGraphUniqueKeyDTO(), colorIndex);

                     arrPanelGraphInfo[0].setAllArgs(false, null, normalGraphInfo);

                  } 
                    
                    String[] parentNodes = new String[2];

                    parentNodes[0] = childParent.getActualNodeName();
                    parentNodes[1] = derivedParentNode.getActualNodeName();
                    
                    mergeGraphInfo.setArrParentNodes(parentNodes);
                    mergeGraphInfo.setPanelGraphInfo(arrPanelGraphInfo);
                  } catch(Exception e) {
                      Log.stackTraceLog(className, "saveCurrentViewAsFavorite", "", "", "Exception - ", e);
                  }
                }
                else
                {
                 try
                 {
                   DerivedGraphProperties derivedGraphProperties = derivedParentNode.getDerivedGraphProperties();
                   if(Start.debugLevel > 1)
                     Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "derivedGraphPropertiesParent = " + derivedGraphProperties + ", Node Name = " + derivedParentNode.getActualNodeName() + ", ChildCount = " + derivedParentNode.getChildCount());
                  
                   PanelGraphInfo[] arrPanelGraphInfo = null;
                   
                 // As two cases, parentDerived with/without childs(but child can also be Derived in it)
                   if(derivedParentNode.isDerived() && !derivedParentNode.isMinMaxNode()) // means parent graph
                   {
                     // A derived node that is not a min/max node is saved as one vector
                     // DerivedInfo carrying its original formula and report name; its children are
                     // not saved separately.
                     DerivedInfo derivedInfo = getDerivedInfoByDerivedGraphProperty(derivedGraphProperties);
                     derivedInfo.setVector(true);
                     derivedInfo.setDerivedFormula(derivedParentNode.getOriginalFormula());
                     derivedInfo.setDerivedGraphName(derivedParentNode.getOriginalreportname());
                     
                     arrPanelGraphInfo = new PanelGraphInfo[1];  // For derived parent we need only 1 for parent derived so 1 length
                     arrPanelGraphInfo[0] = new PanelGraphInfo();
                     arrPanelGraphInfo[0].setDerivedGraph(true);
                     arrPanelGraphInfo[0].setDerivedInfo(derivedInfo);
                   }
                   else
                   {
                    // Otherwise each child of the node becomes its own PanelGraphInfo, and derived
                    // children are tagged with this node's name as their derived group name.
                    arrPanelGraphInfo = new PanelGraphInfo[derivedParentNode.getChildCount()];

                    for(int graphIndex = 0; graphIndex < arrPanelGraphInfo.length; graphIndex++)
                    {
                      arrPanelGraphInfo[graphIndex] = new PanelGraphInfo();

                      RTGTreeNode childNode = (RTGTreeNode)derivedParentNode.getChildAt(graphIndex);

                     try
                     {
                      if(childNode.isDerived())
                      {
                        DerivedGraphProperties derivedGraphProperties1 = childNode.getDerivedGraphProperties();
                        // This sets the group name on the child's live DerivedGraphProperties
                        // before it is converted.
                        derivedGraphProperties1.setDerivedGroupName(derivedParentNode.getActualNodeName());
                        
                        arrPanelGraphInfo[graphIndex].setDerivedGraph(true);
                        DerivedInfo derivedInfo = getDerivedInfoByDerivedGraphProperty(derivedGraphProperties1);
                        arrPanelGraphInfo[graphIndex].setDerivedInfo(derivedInfo);
                      }
                      else
                      {
                        arrPanelGraphInfo[graphIndex].setDerivedGraph(false); // setting it as child node is normal
                        NormalGraphInfo normalGraphInfo = new NormalGraphInfo();

                        int colorIndex = Start.rightPane.getSeriesColorIndexByGraphDTO(childNode.getGraphUniqueKeyDTO());

                        normalGraphInfo.setAllArgs((byte)0,childNode.getActualNodeName(), childNode.getGraphUniqueKeyDTO(), colorIndex);

                         arrPanelGraphInfo[graphIndex].setNormalGraphInfo(normalGraphInfo);
                      }
                     }catch(Exception e) {
                      Log.stackTraceLog(className, "saveCurrentViewAsFavorite", "", "", "Exception - ", e);
                     }
                    }
                   }
                    
                   String[] parentNodes = new String[2];
                    parentNodes[0] = childParent.getActualNodeName();
                    parentNodes[1] = derivedParentNode.getActualNodeName();
                     
                    mergeGraphInfo.setArrParentNodes(parentNodes);
                    mergeGraphInfo.setPanelGraphInfo(arrPanelGraphInfo);
                    // Marks this entry as a group node, unlike the leaf case above, which leaves
                    // the flag unset.
                    mergeGraphInfo.setGroupNode(true);
                   
                  } catch(Exception e) {
                    Log.stackTraceLog(className, "saveCurrentViewAsFavorite:Derived:WithMultipleChild", "", "", "Exception - ", e);
                  }
                }
                // Also runs when the child's build above threw, saving the MergeGraphInfo only as
                // far as it was filled.
                arrMergeNodeInfo[derivedparent].setAllArgs(mergeGraphInfo, (byte)childParent.getDualGraphType());
              }
            } catch(Exception e) {
                Log.stackTraceLog(className, "saveCurrentViewAsFavorite:Derived", "", "", "Exception - ", e);
           }
         }
          else
          {
           // In a merged group, each child graph becomes one MergeNodeInfo whose parent path is
           // only the group name.
           try {
            String[] parentNodes = null;  
            // desc is reset for each group and filled from hmMergeGrpDesc when the group name has
            // an entry, so a group without one saves an empty description.
            desc = "";
           if(Start.leftPane.hmMergeGrpDesc.containsKey(parentNodeName))
           {
            desc = Start.leftPane.hmMergeGrpDesc.get(parentNodeName);
           }

           if(Start.debugLevel > 0)
             Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "Node Type = " + childParent.getDualGraphType());
                  
           // Both branches build the same id and parent path. This one gives every node the
           // group's dual graph type and sets the derived group description of derived children to
           // NA.
           if(childParent.isDerivedWithMergeAddedInCustom()) 
           {
             // Example: with two non-derived groups already saved, mergedgrp is 2 and this group
             // gets id 100003.
             mergeGrpId = DEFAULT_MERGE_GROUP_COUNTER + mergedgrp + 1; 
             parentNodes = new String[] {childParent.getActualNodeName()};  
             for(int mergeChildAppended = 0; mergeChildAppended < childParent.getChildCount(); mergeChildAppended++)
             {
               try {
               PanelGraphInfo panelGraphInfo = new PanelGraphInfo();
               RTGTreeNode gphChildNode = (RTGTreeNode)childParent.getChildAt(mergeChildAppended);
               
               DerivedInfo derivedInfo = null;
               NormalGraphInfo normalGraphInfo = null;
               
               // A failure while reading the child is logged without a stack trace, and the
               // PanelGraphInfo is still saved, empty.
               try {
                 DerivedGraphProperties derivedGraphProperties = gphChildNode.getDerivedGraphProperties();
                 
                 if(gphChildNode.isDerived() && derivedGraphProperties != null)
                 {
                   panelGraphInfo.setDerivedGraph(true);
                   derivedInfo = getDerivedInfoByDerivedGraphProperty(derivedGraphProperties);
                   derivedInfo.setDerivedGroupDesc("NA");
                   panelGraphInfo.setAllArgs(gphChildNode.isDerived(),derivedInfo, null);
                 }
                 else
                 {
                   GraphUniqueKeyDTO graphUniqueKeyDTO = gphChildNode.getGraphUniqueKeyDTO();
                    
                   normalGraphInfo = new NormalGraphInfo();
                   int colorIndex = Start.rightPane.getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO);
                
                   normalGraphInfo.setAllArgs((byte)0,gphChildNode.getActualNodeName(), graphUniqueKeyDTO, colorIndex);
                   
                   panelGraphInfo.setAllArgs(false, null, normalGraphInfo);
                 }
               }catch(Exception e) 
               {
                 Log.errorLog(className, "saveCurrentViewAsFavorite", "", "", "Exception - " + e);    
               }

               MergeGraphInfo mergeGraphInfo = new MergeGraphInfo();
               mergeGraphInfo.setArrParentNodes(parentNodes);
               mergeGraphInfo.setPanelGraphInfo(new PanelGraphInfo[] {panelGraphInfo});

               arrMergeNodeInfo[mergeChildAppended] = new MergeNodeInfo();
               arrMergeNodeInfo[mergeChildAppended].setAllArgs(mergeGraphInfo, (byte)childParent.getDualGraphType());
              } catch(Exception e) { 
               Log.stackTraceLog(className, "saveCurrentViewAsFavorite", "", "", "Exception - ", e);
                     
              }
             }
           }
           else
           {
             // In this branch each node takes the child's own dual graph type instead of the
             // group's.
             mergeGrpId = DEFAULT_MERGE_GROUP_COUNTER + mergedgrp + 1;
             parentNodes = new String[] {childParent.getActualNodeName()};
              
             for(int mergePartnerIndex1 = 0; mergePartnerIndex1 < childParent.getChildCount(); mergePartnerIndex1++)   
             {
               try {
                 PanelGraphInfo panelGraphInfo = new PanelGraphInfo();
                 RTGTreeNode gphChildNode = (RTGTreeNode)childParent.getChildAt(mergePartnerIndex1);
              
                 DerivedInfo dInfo = null;
                 NormalGraphInfo nGraphInfo = null;
              
                 try {
                   DerivedGraphProperties derivedGraphProperties = gphChildNode.getDerivedGraphProperties();
               
                   // A derived child without derived properties falls to the normal branch and is
                   // saved by its unique key.
                   if(gphChildNode.isDerived() && derivedGraphProperties != null)
                   {
                       dInfo = getDerivedInfoByDerivedGraphProperty(derivedGraphProperties);
                   }
                   else
                   {
                     GraphUniqueKeyDTO graphUniqueKeyDTO = gphChildNode.getGraphUniqueKeyDTO();
                     nGraphInfo = new NormalGraphInfo();
                 
                     int colorIndex = Start.rightPane.getSeriesColorIndexByGraphDTO(graphUniqueKeyDTO);
                 
                     nGraphInfo.setAllArgs((byte)0, gphChildNode.getActualNodeName(), graphUniqueKeyDTO, colorIndex);
                   }
                 }catch(Exception e) {
             Log.errorLog(className, "saveCurrentViewAsFavorite", "", "", "Exception - " + e);
                 }
              
                 // If the reads above threw, setAllArgs still runs with whichever of the two infos
                 // was built, possibly neither.
                 panelGraphInfo.setAllArgs(gphChildNode.isDerived(),dInfo, nGraphInfo);
                 MergeGraphInfo mergeGraphInfo = new MergeGraphInfo();
                 mergeGraphInfo.setArrParentNodes(parentNodes);
                 mergeGraphInfo.setPanelGraphInfo(new PanelGraphInfo[] {panelGraphInfo});

                 arrMergeNodeInfo[mergePartnerIndex1] = new MergeNodeInfo();
                 arrMergeNodeInfo[mergePartnerIndex1].setAllArgs(mergeGraphInfo, (byte)gphChildNode.getDualGraphType());
               } catch(Exception e) { 
                 Log.stackTraceLog(className, "saveCurrentViewAsFavorite", "", "", "Exception - ", e);
               }
             }
           }
               // The node array, id, name and description are set here only when the group
               // finished without throwing, and only then does mergedgrp advance.
               arrMergeInfo[parentindex].setArrMergeNodeInfo(arrMergeNodeInfo);
               arrMergeInfo[parentindex].setMergeGroupId(mergeGrpId);
               // This replaces the trimmed name set earlier with the untrimmed node name.
               arrMergeInfo[parentindex].setMergeGroupName(parentNodes[0]);
               arrMergeInfo[parentindex].setMergeGroupDesc(desc);
               mergedgrp += 1;
              }catch(Exception e) { 
                Log.stackTraceLog(className, "saveCurrentViewAsFavorite", "", "", "Exception - ", e);
              }
            }
           // Runs for derived and merged groups alike, so derived groups also get their node
           // array; a derived group's id and description are never set in this loop.
           arrMergeInfo[parentindex].setArrMergeNodeInfo(arrMergeNodeInfo);
          }  catch (Exception e) {
            Log.stackTraceLog(className, "saveCurrentViewAsFavorite", "", "", "Exception - ", e);
          } 
        }
        // Update code 4 is sent only for a save started by saveCurrentView; a plain save sends 0.
        int isUpdate = 0;
        if(isCallFromUpdate)
        {
          isUpdate = 4;
          isCallFromUpdate = false;
        }
        
        FavoriteDTO objFavoriteDTO = new FavoriteDTO();
        objFavoriteDTO.setArrPanelInfo(arrPanelInfo);
        objFavoriteDTO.setArrMergeInfo(arrMergeInfo);
        objFavoriteDTO.setCommonInfo(commonInfo);
        objFavoriteDTO.setFavoriteName(favoriteName);
        
        Object output = null;
        boolean retFlag =  false;
  
        // Success here means only that the servlet client returned a non-null object; errorBuffer
        // is handed to that call as well.
        if((output = new DashBoardServletClient().getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", new SaveFavoriteDTO(objFavoriteDTO, favoriteNameWithPathObj, (byte)Start.debugLevel, (byte)Start.profileMode, (byte)isUpdate), errorBuffer)) != null) {
          retFlag = true; 
        }
        
        if(favNamewithPath.contains(favoriteName)){//for save as when user selects favorite or directory from directory view then it sends relative path also
          //+(i.e. /defaultFav/ChartOptions)
          favNamewithPath.replace(favoriteName,"");
       }
        
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "saveCurrentViewAsFavorite", "", "", "Going to put favRelPath = " + favNamewithPath + ",  favoriteName = " + favoriteName + " into treemap");
        
        // The local history map and the submenu map are updated under favNamewithPath whatever the
        // servlet returned.
        FavoriteFileHistory objFavoriteFileHistory = new FavoriteFileHistory();
        objFavoriteFileHistory.setFavoriteName(favoriteName);
        objFavoriteFileHistory.setFavoriteDesc(favoriteDescription);
        FavoriteRequestHandler.favoriteFileHistoryMap.put(favNamewithPath, objFavoriteFileHistory);

        FavoriteSubMenu.favoriteTMap.put(favNamewithPath, favoriteName);

        
        long endTime = System.currentTimeMillis();

        // Timing is logged only when profileMode is above 1.
        if(Start.profileMode > 1)
        Log.debugLogAlways(className, "", "saveCurrentViewAsFavorite", "", "Total Time to save Favorite:  " + (endTime - startTime) + " ms");

        return retFlag;
    } catch(Exception e) {
        Log.stackTraceLog(className, "saveCurrentViewAsFavorite", "", "", "Exception in saveCurrentViewAsFavorite -", e);
        errorBuffer.append("Exception in Save current view as Favorite -" + e);
        return false;
    }
  }
  

  
  // Saves the Last/Avg and Top/Bottom settings of the panel
  private static void setLastAvgTopOrBottomPanelTypeIfAny(PanelInfo panelInfo, byte panel)
  {
    
    try{
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "setLastAvgTopOrBottomPanelTypeIfAny", "", "", "setting Last/Avg and top/Bootom for panelNum = " + panel );

      // Reads the panel again by index rather than taking anything from the PanelInfo passed in.
      PanelProperties panelProp = Start.rightPane.graphPanel[panel].getPanelProperties();
    
      if(panelProp == null)
      {
        if(Start.debugLevel > 0)
          Log.debugLogAlways(className, "setLastAvgTopOrBottomPanelTypeIfAny", "", "", "PanelProperties is null");
        return;
      }
    
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "setLastAvgTopOrBottomPanelTypeIfAny", "", "", "isLast = " + panelProp.isByLast() + ", TopValue = " + panelProp.getTopNValue() + ", Bottom Value = " + panelProp.getBottomNValue());
    
      if(panelProp.isByLast())
        panelInfo.setPanelByLast(true);
      else
        panelInfo.setPanelByLast(false);
    
      // A bottom-N value of -1 means bottom is not in use, so the panel is saved as top-N.
      // Example: bottom 5 saves byTop false with value 5; bottom -1 with top 10 saves byTop true
      // with value 10.
      if(panelProp.getBottomNValue() != -1)
      {
        panelInfo.setPanelByTop(false);
        panelInfo.setTopOrBottomValue(panelProp.getBottomNValue());
      }
      else
      {
        panelInfo.setPanelByTop(true);
        panelInfo.setTopOrBottomValue(panelProp.getTopNValue());
      }
    }catch(Exception e) {
      Log.stackTraceLog(className, "setLastAvgTopOrBottomPanelTypeIfAny", "", "", "Exception = ", e);
    }
  }

  
  /**
   * Copies a DerivedGraphProperties into a new DerivedInfo: group, report, number, description,
   * formula, colour index, colour, group and graph ids, and the pattern fields without their
   * PATTERN# prefix. A null argument ends in the catch and returns null, and the callers above
   * then dereference that null inside their own try blocks.
   */
  private static DerivedInfo getDerivedInfoByDerivedGraphProperty(DerivedGraphProperties derivedGraphProperties)
  {
    try{
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getDerivedInfoByDerivedGraphProperty", "", "", "Method Called, derivedGraphProperties = " + derivedGraphProperties);

    int derivedColorIndex = 0;
    DerivedInfo derivedInfo = new DerivedInfo();
    String formula = derivedGraphProperties.getDerivedGraphFormula();
    String reportName = derivedGraphProperties.getDerivedGraphName();
    int derivedGraphNumber = derivedGraphProperties.getDerivedGraphNumber();
    int derivedGroupId =  derivedGraphProperties.getDerivedGroupId();
    String graphDesc = derivedGraphProperties.getDerivedGraphDesc();

    derivedColorIndex = derivedGraphProperties.getDerivedGraphColorIndex();
    java.awt.Color colorIndex = derivedGraphProperties.getColor();
      
    String patternFormula = derivedGraphProperties.getPatternFormula();
    int groupId = derivedGraphProperties.getGroupId();
    int graphId = derivedGraphProperties.getGraphId();
    String pattern = "NA";
    
    pattern = derivedGraphProperties.getPattern();
    
    // A pattern is kept only when it carries the PATTERN# marker, which is removed; anything else,
    // including null, is saved as NA. Example: PATTERN#cpu* becomes cpu*.
    if(pattern != null && pattern.contains("PATTERN#"))
      pattern = pattern.replaceAll("PATTERN#", "");
    else
      pattern = "NA";
    
    // The pattern formula loses the marker too, but unlike the pattern it is kept unchanged, or
    // null, when no marker is present.
    if(patternFormula != null && patternFormula.contains("PATTERN#"))
     patternFormula = patternFormula.replaceAll("PATTERN#", "");
    
    if(Start.debugLevel > 2)
      Log.debugLogAlways(className, "getDerivedInfoByDerivedGraphProperty", "", "", "Going to save color = " + colorIndex + ", groupId = " + groupId + ", graphId = " + graphId + ", pattern = " + pattern + ",  patternFormula = " + patternFormula + ", formula = " + formula);
       
    // isperiod is always passed as -1.
    int isperiod = -1;
     
    derivedInfo.setAllArgs(derivedGraphProperties.getDerivedGroupName(), derivedGroupId, derivedGraphProperties.getDerivedGroupDesc() , reportName, isperiod, derivedGraphNumber, graphDesc, formula, derivedColorIndex);
      
    derivedInfo.setColor(colorIndex);
    derivedInfo.setPatternFormula(patternFormula);
    derivedInfo.setGroupId(groupId);
    derivedInfo.setGraphId(graphId);
    derivedInfo.setPattern(pattern);
    return derivedInfo;
    } catch(Exception e) {
      Log.stackTraceLog(className, "getDerivedInfoByDerivedGraphProperty", "", "", "Exception - ", e);
      return null;
    }
  }
  
  /**
   * Encodes the selected phase name: Run Phase gives 1, a name starting with SPECIFIED_TIME gives
   * 2, and anything else gives 0. A null phase name throws inside the try and also gives 0.
   */
  public static byte getTestRunPhase()
  {
    try{
    if (Start.debugLevel > 0)
    {
      Log.debugLogAlways(className, "getTestRunPhase", "", "", "");
    }
    int phaseId = 0 ;
    if(Start.selectedPhaseName.equals("Run Phase"))
      phaseId = 1;
    else if(Start.selectedPhaseName.startsWith("SPECIFIED_TIME"))
      phaseId = 2;
    
    return (byte)phaseId;
    } catch(Exception e) {
      Log.stackTraceLog(className, "getTestRunPhase", "", "", "Exception -", e);
    }
    return 0;
  }
  
  /**
   * Rewrites the currently loaded favorite with the current view. Names starting with _default or
   * NCDefault are refused with a message, and nothing is saved for them.
   */
  public static void refreshFavorite()
  {
    try {
      if(Start.debugLevel > 0)
      {
        Log.debugLogAlways(className, "refreshFavorite", "", "", "Updating data of favorite = " + FavoriteRequestHandler.selectedFavoriteName);
      }
      long startTime = System.currentTimeMillis();
      if(FavoriteRequestHandler.selectedFavoriteName.startsWith("_default") || FavoriteRequestHandler.selectedFavoriteName.startsWith("NCDefault"))
      {
        JOptionPane.showMessageDialog(null,"" + FavoriteRequestHandler.selectedFavoriteName + " is a system favorite. System favorite can not be update.", "Favorite Update", JOptionPane.INFORMATION_MESSAGE);
        return;
      }
      String fileName = FavoriteRequestHandler.relativePath + FavoriteRequestHandler.selectedFavoriteName;

      // The cached data under relativePath plus the favorite name is removed before saving, so the
      // cache no longer holds the earlier contents even if the save then fails.
      FavoriteDataCache.favDataCacheTMap.remove(fileName);

      Boolean isFavoriteSaved = saveCurrentView();

      if(isFavoriteSaved)
      {
        JOptionPane.showMessageDialog(null,"Favorite '" + FavoriteRequestHandler.selectedFavoriteName + "' updated successfully" , "Favorite Update", JOptionPane.INFORMATION_MESSAGE);
                // The update button is disabled only after a successful save.
                Start.disableProfileUpdateBtn();
        long endTime = System.currentTimeMillis(); 
        // Integer division reports whole seconds, so 1800 ms is logged as 1 sec.
        if(Start.debugLevel > 0)    
          Log.debugLogAlways(className, "refreshFavorite", "", "", "Total Time Taken To Update Favorite = " + (endTime - startTime)/1000 + " sec");
      }
      else
       JOptionPane.showMessageDialog(null,"Favorite '" + FavoriteRequestHandler.selectedFavoriteName + "'is not updated successfully." , "Favorite Update", JOptionPane.ERROR_MESSAGE);
      
    } catch(Exception e){
        Log.stackTraceLog(className, "refreshFavorite", "", "", "Exception = ", e);
    }
  }
  
  /**
   * Saves the current view back to the loaded favorite's path with the stored description. It
   * raises isCallFromUpdate first so that saveCurrentViewAsFavorite sends update code 4. Example:
   * loadedFavPath reports and favorite daily give reports/daily, stored as
   * webapps/.favorites/reports/daily.fav. A null path or a single space means the favorite is at
   * the top level.
   */
  private static Boolean saveCurrentView()
  {
    try{
      if(Start.debugLevel > 0)
        Log.debugLogAlways(className, "saveCurrentView", "", "", "going to update Favorite Obj file");
      
      int resultType = 0;
      String favName = "";
      isCallFromUpdate = true;
      
      // The buffer starts with a generic message and is not read again after the call here.
      StringBuffer errorBuffer = new StringBuffer("Error in saving updated data in favorite");
   
      String favoriteNameWithPath = null;
      
      if((FavoriteRequestHandler.loadedFavPath != null) && !(FavoriteRequestHandler.loadedFavPath.equals(" ")))
        favoriteNameWithPath = FavoriteRequestHandler.loadedFavPath + "/" + FavoriteRequestHandler.selectedFavoriteName;
      else 
        favoriteNameWithPath = FavoriteRequestHandler.selectedFavoriteName;
      
      if(Start.debugLevel > 1)  
        Log.debugLogAlways(className, "saveCurrentView", "", "", "going to update Favorite ObjfileNamewithPath " + favoriteNameWithPath);
      
      boolean result =  saveCurrentViewAsFavorite(favoriteNameWithPath, GraphPanelGenerator.favoriteDescription, errorBuffer);
      
      if(result)
      {
        // Only a successful save triggers updateActiveGraphsInTBTRD for the favorite.
        FavoriteManagement.updateActiveGraphsInTBTRD(FavoriteRequestHandler.selectedFavoriteName, FavoriteRequestHandler.loadedFavPath);
      }
      else
      {
        Log.debugLogAlways(className, "saveCurrentView", "", "", " favorite is not saved properly for favorite name =  " + FavoriteRequestHandler.selectedFavoriteName);
      }  
      
    return result;
    }catch(Exception e){
      Log.stackTraceLog(className, "saveCurrentView", "", "", "Exception = ", e);
    }  
    return false;

  }

  
  /**
   * Returns the first series colour of the panel's chart, read from the category renderer, the pie
   * section paint or, for any other plot type, the XY renderer. Any failure, such as a non-Color
   * paint in the cast or a missing chart, is logged and yields null.
   */
  public static Color getChartColor(int panelIdx)
  {
   Color color = null; 
    try{ 
     if(Start.debugLevel > 0)
       Log.debugLogAlways(className, "getChartColor Method Called..", "", "", "PanelNum = "+ panelIdx );

      JFreeChart jFreeChart = Start.rightPane.graphPanel[panelIdx].getChart();
      
      // The plot type is compared by its text, so only plots reporting exactly Category Plot or
      // Pie Plot take the first two branches.
      if(jFreeChart.getPlot().getPlotType().toString().equals("Category Plot")) {
        color = (Color)jFreeChart.getCategoryPlot().getRenderer().getSeriesPaint(0);
      } else if(jFreeChart.getPlot().getPlotType().toString().equals("Pie Plot")) {
        PiePlot piePlot = (PiePlot)jFreeChart.getPlot();
        color = (Color)piePlot.getSectionPaint();
      } else {
        color = (Color)jFreeChart.getXYPlot().getRenderer().getSeriesPaint(0);
      }
     if(Start.debugLevel > 2) 
      Log.debugLogAlways(className, "getChartColor Method Called..", "", "", "Color = "+ color  + ",  PanelNum = "+ panelIdx );
    } catch(Exception e)
    {
      Log.stackTraceLog(className, "getChartColor", "", "", "Exception = ", e);
    
    }
    
    return color;
    
  }

  /**
   * Copies the list into an array in the same order; a null or empty list gives null rather than
   * an empty array.
   */
  public static GraphUniqueKeyDTO[] convertToArray(ArrayList<GraphUniqueKeyDTO> AL) {
    try
    {
      GraphUniqueKeyDTO[] arrayOfGraphs = null;
      if(AL != null && AL.size() != 0)
      {
        arrayOfGraphs = new GraphUniqueKeyDTO[AL.size()];
        for(int i = 0; i < AL.size(); i ++) {
         arrayOfGraphs[i] = AL.get(i);
        }
      }
     return arrayOfGraphs;
    } catch(Exception e){
       Log.stackTraceLog(className, "convertToArray", "", "", "Exception = ", e);
    }
    return null;
  }
  
  
  /**
   * Returns the panel's selected preset while resolution mode is on, and null when it is off or
   * the lookup throws; unlike getResolutionString, the off case gives null, not an empty string.
   */
  private static String getPresetString(int panelNum)
  {
    try{
    String presetString = null;
     
    if(Start.rightPane.testRunData.dashboardConfig.isResolutionModeEnabled())
    {
      presetString = Start.rightPane.graphPanel[panelNum].getPanelProperties().getTestRunDataTypeObj().getSelectedPreset();
    }
      
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "getResolutionString", "", "", "presetString = "+presetString + "  , for panelNumber = " + panelNum);
   
    return presetString;
    } catch(Exception e) {
      Log.stackTraceLog(className, "getResolutionString", "", "", "Exception - ", e);
      return null;
    }
  }
}
