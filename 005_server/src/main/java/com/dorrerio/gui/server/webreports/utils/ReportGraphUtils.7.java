package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dao.ReportGraphNameObjectCache;
import com.dorrerio.gui.server.webdashboard.dao.WebdashboardDataDAO;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.gui.server.webreports.dto.CompareRequestInfo;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.ReportDerivedExpParser;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Reports.TemplateJsonDTO;
import pac1.Bean.Reports.TemplateUtils;
import pac1.Bean.TestRunDataType;

public class ReportGraphUtils
{
  public static String className = "ReportGraphUtils";
  private static int debugLevel = ModuleDebugLevel.reportLogs;
  private ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();
  
  private ArrayList<String> derivedGraphNames = new ArrayList<String>(1000);
  private ArrayList<String> derivedGraphFormulas = new ArrayList<String>(1000);
  private ArrayList<Integer> derivedGraphNumbers = new ArrayList<Integer>(1000);
  private String globalChartType = null;
  
  /**
   * Returns "system/<name>" or "custom/<name>", or null when the id is null, empty, "NA" or not
   * numeric, or when the lookup throws. For example, id "5" found among the system layouts as
   * "Default" gives "system/Default". The system layouts are checked before the custom ones.
   */
  public static String getLayoutNameById(String layoutId)
  {
    String layoutFileName = null;
    String layoutName = null;

    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getLayoutNameById", "", "","Method start.");

      // Set to 1 only when neither the system nor the custom lookup finds a name. The custom name
      // built just below is then replaced by system layout 1.
      int ifCustomLayoutNameNullThenSetFlagTrueToSetLayoutToolOne = 0;

      if (layoutId != null && !layoutId.isEmpty() && !layoutId.equals("NA") && PartitionInfoUtils.isNumeric(layoutId))
      {
        layoutName = JsonUtils.getLayoutNameByLayoutId(Integer.parseInt(layoutId), "system");

        if (layoutName == null)
        {
          String customLayoutName = JsonUtils.getLayoutNameByLayoutId(Integer.parseInt(layoutId), "custom");

          if (customLayoutName == null || customLayoutName.isEmpty())
            ifCustomLayoutNameNullThenSetFlagTrueToSetLayoutToolOne = 1;
          layoutName = "custom" + "/" + customLayoutName;
        }
        else
          layoutName = "system" + "/" + layoutName;

        // fall back to the system layout with id 1 when no custom layout is found
        if(ifCustomLayoutNameNullThenSetFlagTrueToSetLayoutToolOne == 1)
        {
        	int layoutIdNum = 1;
        	layoutName = JsonUtils.getLayoutNameByLayoutId(layoutIdNum, "system");
          	layoutName = "system"+"/"+layoutName;
        }
        
        if(layoutName != null)
          layoutFileName = layoutName;
        if (debugLevel > 0)
          Log.debugLogAlways(className, "getLayoutNameById", "", "", "layoutFileName = " + layoutFileName);
      }
      return layoutFileName;
    }
    catch (Exception e)
    {
    	Log.stackTraceLog(className, "getLayoutNameById", "", "", "Exception - ", e);
    	return null;
    }
  }
  
  /**
   * Collects the unique keys of every template graph, in template order. Graphs without a key
   * array add nothing. Returns null on exception.
   */
  public ArrayList<GraphUniqueKeyDTO> processGraphUniqueKeyDTOs(int graphNumber)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "processGraphUniqueKeyDTOs", "", "", "method called.");

      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();

      ArrayList<ReportTemplateGraphInfo> graphInfoList = reportTemplateDTO.getReportTemplateGraphInfoList();
      for(int i = 0; i<graphInfoList.size(); i++)
      {
        ReportTemplateGraphInfo graphInfo = graphInfoList.get(i);

        GraphUniqueKeyDTO[] uniqueKeyDtoArray = graphInfo.getArrGraphUniqueKeyDTO();
        if(uniqueKeyDtoArray != null)
        {  
          for(int j = 0; j<uniqueKeyDtoArray.length; j++)
          {
            graphUniqueKeyDTOList.add(uniqueKeyDtoArray[j]);
          }
        }  
      }

      return graphUniqueKeyDTOList;
    }  
    catch(Exception exp)
    {
      Log.stackTraceLog(className, "processGraphUniqueKeyDTOs", "", "", "Exception - ", exp);
      return null;
    }  
  }
  
  /**
   * Returns 1 when no widget matches or on any exception.
   */
  public static int getWidgetTypeFromWidgetID(FavoriteJsonDTO favoriteDTOObj,int widgetId)
  {
    int widgetType = 1;
    try
    {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "getWidgetTypeFromWidgetID", "", "","Method start.");

      if(favoriteDTOObj.getLayoutInfo() != null)
      {
        // A null panel or a panel without a widget ends the scan and returns 1, even if later
        // panels would match.
        for(int j = 0; j<favoriteDTOObj.getNumOfPanels();j++)
        {
          if(favoriteDTOObj.getPanelArr()[j] == null || favoriteDTOObj.getPanelArr()[j].getWidget() == null)
            return widgetType;
          if(widgetId == favoriteDTOObj.getPanelArr()[j].getCurPanelIndex())
            return favoriteDTOObj.getPanelArr()[j].getWidget().getWidgetType();
        }
        return widgetType;
      }
      else
      {
        int layoutId = favoriteDTOObj.getLayoutId();
        
        String layoutFileName = getLayoutNameById(layoutId + "");

        JSONParser parser1 = new JSONParser();
        String layoutJSON = JsonUtils.getLayoutJSON(layoutFileName);
        JSONObject jsnobject = (JSONObject) parser1.parse(layoutJSON);

        // Layout files may store the panel layout under either key. "panelLayoutDTO" is tried
        // first.
        JSONObject jsonObject = (JSONObject) jsnobject.get("panelLayoutDTO");
        if (jsonObject == null)
            jsonObject = (JSONObject) jsnobject.get("panelLayout");

        JSONArray widgets = (JSONArray) jsonObject.get("widgets");// Array
        for (int i = 0; i < widgets.size(); i++)
        {
          JSONObject w = (JSONObject) widgets.get(i);
          // Ids are compared as parsed text, so a widgetId stored as a JSON number or as a string
          // both match.
          if(Integer.parseInt(w.get("widgetId") + "") == widgetId)
          {
            if(w.get("widgetType") == null)
              return widgetType;
            
            widgetType = Integer.parseInt(w.get("widgetType") + ""); 
            return widgetType;
          }
        }
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getWidgetTypeFromWidgetID", "", "", "Exception - ", e);
    }
    return widgetType;
  }
  
/**
 * Types not listed in any group map to LINE_CHART. The groups are tested in order, and the first
 * match wins.
 */
public int favChartType(int graphType) {
      
        int chartType =  ReportUtils.LINE_CHART;;
         
        
        if(graphType == 13 || graphType == 14 ||graphType == 22 || graphType == 23 || graphType == 24 || graphType == 25 || graphType == 26 || graphType == 27 || graphType == 35 || graphType == 46 || graphType == 60 || graphType == 46 )
        {
            //pie chart
               chartType = ReportUtils.PIE_CHART;
        }
        else if(graphType == 8 ||graphType == 28 || graphType == 29 || graphType == 30 || graphType == 31 || graphType == 34 || graphType == 59 )
        {
            //bar chart
            chartType = ReportUtils.BAR_CHART;
        }
        else if(graphType == 6 ||graphType == 44 || graphType == 55)
        {
            // area chart
            chartType = ReportUtils.AREA_CHART;
        }
        else if(graphType == 12 ||graphType == 37 || graphType == 48)
        {
            // stacked area chart
            chartType = ReportUtils.STACKED_AREA_CHART;
        }
        else if(graphType == 11 ||graphType == 38 || graphType == 49)
        {
            //stacked bar
            chartType = ReportUtils.STACKED_BAR_CHART;
        }
        else if(graphType == 43 ||graphType == 54 || graphType == 5)
        {
            // stacked line and bar
            chartType = ReportUtils.STACKED_LINE_BAR_CHART;
        }
        else if(graphType == 33 ||graphType == 42 || graphType == 53)
        {
            // donut chart
            chartType = ReportUtils.DONUT_CHART;
        }
        
        
        return chartType;
    }

/**
 * This is independent of favChartType. For example, type 34 gives BAR_CHART there and
 * PERCENTILE_GRAPH here. Unlisted types give NORAMAL_GRAPH.
 */
public int favGraphType(int graphType) {
    int ng = ReportUtils.NORAMAL_GRAPH;

     if(graphType == 7 || graphType == 34 || graphType == 35 || graphType == 36 || graphType == 37 || graphType == 38 || graphType == 39 || graphType == 40 || graphType == 41 || graphType == 42 || graphType == 43 || graphType == 44 || graphType == 60 || graphType == 59 || graphType == 37 )
    {
        ng = ReportUtils.PERCENTILE_GRAPH;
        
    }
    else if(graphType == 8 || graphType == 45 || graphType == 46 || graphType == 47 || graphType == 48 || graphType == 49 || graphType == 50 || graphType == 51 || graphType == 52 || graphType == 53 || graphType == 54 || graphType == 55 )
    {
        ng = ReportUtils.SLABCOUNT_GRAPH;
        
    }
    
    
    return ng;
    }

  /**
   * The three derived lists are parallel, and index i in each describes the same derived graph.
   * All three values are read before any append, so a failing getter leaves the lists the same
   * length.
   */
  public void addDerivedEntry(PanelGraphJsonInfo panelGraphJsonInfoObj)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "addDerivedEntry", "", "", "method called.");

      int derGraphNumber = panelGraphJsonInfoObj.getDerGraphNumber();
      String derArrDerivedGraphName = panelGraphJsonInfoObj.getDerGraphName();
      String derArrDerivedGraphFormula = panelGraphJsonInfoObj.getDerFormula();
      
      derivedGraphNumbers.add(derGraphNumber);
      derivedGraphNames.add(derArrDerivedGraphName);
      derivedGraphFormulas.add(derArrDerivedGraphFormula);
    }  
    catch(Exception exp)
    {
      Log.stackTraceLog(className, "addDerivedEntry", "", "", "Exception - ", exp);
    }  
  }

  /**
   * Copies the parallel lists into arrays; empty lists give empty arrays. The loop is bounded by
   * the formula count, so all three lists must stay the same size.
   */
  public DerivedDataDTO createDerivedDataDTO()
  {
    try
    {
      if(debugLevel > 0)  
        Log.debugLogAlways(className, "createDerivedDataDTO", "", "", "Creating DerivedDataDTO ...");

      int[] arrDerivedGraphNumber = new int[derivedGraphNumbers.size()];
      String[] arrDerivedGraphName = new String[derivedGraphNames.size()];
      String[] arrDerivedGraphFormula = new String[derivedGraphFormulas.size()];

      for (int i = 0; i < arrDerivedGraphFormula.length; i++) 
      {
        arrDerivedGraphNumber[i] = derivedGraphNumbers.get(i);
        arrDerivedGraphName[i] = derivedGraphNames.get(i);
        arrDerivedGraphFormula[i] = derivedGraphFormulas.get(i);
      }

      DerivedDataDTO derivedDataDTOObj = new DerivedDataDTO();
      derivedDataDTOObj.setArrDerivedGraphFormula(arrDerivedGraphFormula);	
      derivedDataDTOObj.setArrDerivedGraphName(arrDerivedGraphName);
      derivedDataDTOObj.setArrDerivedGraphNumber(arrDerivedGraphNumber);

      return derivedDataDTOObj;
    }  
    catch(Exception exp)
    {
      Log.stackTraceLog(className, "createDerivedDataDTO", "", "", "Exception - ", exp);
      return null;
    }  
  }
  
  //Purpose this method = return graph name of particular key.
  //Returns the first valid graph name found in the compare requests; flag selects the NC lookup.
  
  public static String graphUniqueKeyDTOInAllCase(CompareRequestInfo[] compareRequestInfoArrTemp, boolean flag, GraphUniqueKeyDTO graphUniqueKeyDTOObjTemp)
  {
    String graphName = null;
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "graphUniqueKeyDTOInAllCase", "", "", "method called.");
      for(int i = 0; i<compareRequestInfoArrTemp.length; i++)
      {  
        if(flag)
          graphName = compareRequestInfoArrTemp[i].getGraphNames().getGraphNameByGraphUniqueKeyDTOInNC(graphUniqueKeyDTOObjTemp, true);
        else
          graphName = compareRequestInfoArrTemp[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOObjTemp, true);

        if(graphName == null || graphName.equals("") || graphName.trim().startsWith("-"))
          continue;
        else
          return graphName;
      }
      return graphName;
    }  
    catch(Exception exp)
    {
      Log.stackTraceLog(className, "graphUniqueKeyDTOInAllCase", "", "", "Exception - ", exp);
      return graphName;
    }  
  }

  /**
   * The break leaves only the inner loop, so each key that resolves overwrites the graph name. The
   * name left at the end comes from the last key that resolves in any request. The graph info is
   * left unchanged when no key resolves.
   */
  public static void graphUniqueKeyDTOInAllCaseForCmpHTML(CompareRequestInfo compareRequestInfoArrTemp[], GraphUniqueKeyDTO graphUniqueKeyDTOObjTemp[], ReportTemplateGraphInfo reportTemplateGraphInfoTemp) 
  {
    String graphName = null;
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "graphUniqueKeyDTOInAllCaseForCmpHTML", "", "", "method called.");


      for (int j = 0; j < graphUniqueKeyDTOObjTemp.length; j++) {

        for (int i = 0; i < compareRequestInfoArrTemp.length; i++) {
          graphName = compareRequestInfoArrTemp[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOObjTemp[j], true);

          if (graphName == null || graphName.equals("") || graphName.trim().startsWith("-")) 
          {}
          else
          {
            reportTemplateGraphInfoTemp.setGraphName(graphName);
            break;
          }  
        }
      }
    } catch (Exception exp) {
      Log.stackTraceLog(className, "graphUniqueKeyDTOInAllCaseForCmpHTML", "", "", "Exception - ", exp);
    }
  }
  
  /**
   * Same acceptance rule as graphUniqueKeyDTOInAllCase. The value from the last request is
   * returned when none is accepted.
   */
  public static String graphUniqueKeyDTOInAllCaseForCmpHTML(CompareRequestInfo compareRequestInfoArrTemp[], GraphUniqueKeyDTO graphUniqueKeyDTOObj) 
  {
    String graphName = null;
    try {
      if (debugLevel > 0)
        Log.debugLogAlways(className, "graphUniqueKeyDTOInAllCaseForCmpHTML", "", "", "method called.");
        for (int i = 0; i < compareRequestInfoArrTemp.length; i++) {
          graphName = compareRequestInfoArrTemp[i].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTOObj, true);

          if (graphName == null || graphName.equals("") || graphName.trim().startsWith("-")) 
          {}
          else
            return graphName;
      }
      return graphName;
    } catch (Exception exp) {
      Log.stackTraceLog(className, "graphUniqueKeyDTOInAllCaseForCmpHTML", "", "", "Exception - ", exp);
      return graphName;
    }  
  }
  
  /**
   * Looks at only the one request at compareInfoIndex. An index out of range is logged, and the
   * graph name is left as it was.
   */
  public static void graphUniqueKeyDTOInAllCaseForCmpWord(CompareRequestInfo compareRequestInfoArrTemp[], int compareInfoIndex, GraphUniqueKeyDTO graphUniqueKeyDTO, ReportTemplateGraphInfo rptTempGraphInfo)
  {
    String graphName = null;
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "graphUniqueKeyDTOInAllCaseForCmpHTML", "", "", "method called.");

      graphName = compareRequestInfoArrTemp[compareInfoIndex].getGraphNames().getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);

      if(!(graphName == null || graphName.equals("") || graphName.trim().startsWith("-")))
          rptTempGraphInfo.setGraphName(graphName);

    }
    catch(Exception exp)
    {
      Log.stackTraceLog(className, "graphUniqueKeyDTOInAllCaseForCmpHTML", "", "", "Exception - ", exp);
    }
  }

  /**
   * The time pattern is chosen from the start value only: "HH:mm" when the start is not HH:mm:ss.
   * The end value is parsed with the same pattern. For example, "03/15/24 10:30" uses "MM/dd/yy
   * HH:mm".
   */
  public static GraphNames getGraphNameObjFromCache(int testRunNum, String startDate, String startTime, String endDate, String endTime, String nodeIdentifier, boolean applyFilterForIPAndServerName)
  {
    try
    {
      // Logged whatever the debug level.
      Log.debugLogAlways(className, "getGraphNameObjFromCache", "", "", "method called." + " testRun = " + testRunNum  + ", startDate = "+ startDate + ", endTime = " + endTime + ", phaseName = " + nodeIdentifier);

      String startDateTime = startDate + " " +startTime;
      String time = "HH:mm:ss";
      if(!ExecutionDateTime.isValidTimeFormatInHHMMSS(startDateTime))
        time = "HH:mm";
      long startDateTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy " + time, null);

      long endDateTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yy " + time, null);
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGraphNameObjFromCache", "", "", "startDateTimeMillisec : " + startDateTimeInMillis + ", endDateTimeMillisec = " + endDateTimeInMillis);

      GraphNames graphNames = getGraphNamesObj(testRunNum, startDateTimeInMillis, endDateTimeInMillis, nodeIdentifier, applyFilterForIPAndServerName);

      return graphNames;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getGraphNameObjFromCache", "", "", "Exception : " + e);
      return null;
    }
  }

  //getting graphNames obj based on given start end time in milliseconds
  public static GraphNames getGraphNameObjFromCacheToReportProcessing(int testRunNum, long startDateTimeInMillis, long endDateTimeInMillis, String nodeIdentifier, boolean applyFilterForIPAndServerName)
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "getGraphNameObjFromCacheToReportProcessing", "", "", "startDateTimeMillisec : " + startDateTimeInMillis + ", endDateTimeMillisec = " + endDateTimeInMillis);

      GraphNames graphNames = getGraphNamesObj(testRunNum, startDateTimeInMillis, endDateTimeInMillis, nodeIdentifier, applyFilterForIPAndServerName);
      return graphNames;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getGraphNameObjFromCacheToReportProcessing", "", "", "Exception : " + e);
      return null;
    }
  }

  //Method to get the graph names object from cache.
  public static GraphNames getGraphNamesObj(int testRunNum, long startDateTimeInMillis, long endDateTimeInMillis, String nodeIdentifier, boolean applyFilterForIPAndServerName)
  {
    try
    {
      WebdashboardDataDAO webDashboardDataDAOObj = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj();
      ReportGraphNameObjectCache graphNameObjectCache = new ReportGraphNameObjectCache();
      webDashboardDataDAOObj.setReportGraphNameObjCache(graphNameObjectCache);
      GraphNames graphNames = graphNameObjectCache.getGraphNameObjFromCache(testRunNum, startDateTimeInMillis, endDateTimeInMillis, nodeIdentifier, webDashboardDataDAOObj, applyFilterForIPAndServerName);
      return graphNames;
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getGraphNameObjFromCacheToReportProcessing", "", "", "Exception : " + e);
      return null;
    }
  }


  /**
   * Stops at the first graph that fails validation and returns false. Report sets that are null
   * are logged and skipped. hmGraphUniqueKeyDTOList is passed to each validation call. Any
   * exception returns false, including a TestRun that is not numeric.
   */
  public static boolean processTemplateForWritePer(String TestRun, String templateName, boolean online, String userName, GraphNames graphnamesObject, HashMap<String, Integer> hmGraphUniqueKeyDTOList, boolean isAfterStart)
  {
      try
      {
        if(debugLevel > 0)
          Log.debugLogAlways(className, "processTemplateForWritePer", "", "", "testRunNum : " + TestRun + ", isOnline = " + online + "   ,userName =  " + userName);
        Log.debugLogAlways(className, "processTemplateForWritePer", "", "", "template is going to parse : " + templateName);
        TemplateJsonDTO templateJsonDTOObj = TemplateUtils.getTemplateReports(templateName, "-1", isAfterStart);

        TemplateJsonDTO.TemplateReportSet[] templateReportSetDTOArr = templateJsonDTOObj.getReportSetArray();


        ReportDerivedExpParser derivedParser = new ReportDerivedExpParser((byte)debugLevel);
        boolean isValidTemp = true;
        for (int i = 0; i < templateReportSetDTOArr.length; i++)
        {
          TemplateJsonDTO.TemplateReportSet TemplateReportSetDTO = templateReportSetDTOArr[i];
          if(TemplateReportSetDTO == null)
          {
             Log.errorLog(className, "processAllTemplates", "", "", "report set = " + TemplateReportSetDTO + " not valid in template = " + templateName);
             continue;
          }
          TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo[] reportSetGraphInfoObj = TemplateReportSetDTO.getReportSetGraphInfo();
          
          for (int j = 0; j < reportSetGraphInfoObj.length; j++)
          {

            TemplateJsonDTO.TemplateReportSet.ReportSetGraphInfo reportSetGraphInfo = reportSetGraphInfoObj[j];

            // Derived graphs are checked through the graph numbers in their parsed formula. Normal
            // graphs are checked through their group id, graph id and vector.
            if(reportSetGraphInfo.isDerived())
            {
             String derivedExpString =  reportSetGraphInfo.getParsedFormula();
             isValidTemp = ReportUtils.getExpressionGraphNumbersForCreatingTemplateList(derivedParser.parseDerivedExp(derivedExpString, graphnamesObject, false), graphnamesObject, hmGraphUniqueKeyDTOList);
             if(!isValidTemp)
               return isValidTemp;
            }  
            else
            {
              String normalVectorName = reportSetGraphInfo.getVecName();
              String[] rptTemInfo = {reportSetGraphInfo.getGroupId()+"", reportSetGraphInfo.getGraphId()+"", normalVectorName};
              // A vector name given as a pattern is resolved against graphnamesObject first. The
              // resolved name replaces slot 2 before the key lookup.
              normalVectorName = TemplateUtils.parseVectorInCaseOfPattern(rptTemInfo, graphnamesObject, (byte) debugLevel);
              rptTemInfo[2] = normalVectorName;
              isValidTemp = TemplateUtils.getGraphUniqueKeyDTOByRptInfoForCreatingTemplateList(debugLevel, rptTemInfo, graphnamesObject, Integer.parseInt(TestRun), hmGraphUniqueKeyDTOList);
              if(!isValidTemp)
                return isValidTemp;
            }
          }
        }
      }
      catch (Exception e)
      {
        Log.stackTraceLog(className, "processTemplateForWritePer templateName " + templateName, "", "", "Exception ", e);
        return false;
      }  
    return true;
  }

  // this purpose of this method  is creating the testRundatatype object having view by , by using paramter like, vartual, nsTesrun
  
  public static TestRunDataType createTestRunDataTypeObjReports(String fromMillis, String toMillis, String selectedTimePreset, String viewByString, int checkBoxVal, boolean isInOnlineMonitoring, boolean isCompareReport)
  {
   // Passing -1 as the run number always resolves the range through ViewByUtils.
   return createTestRunDataTypeObjReports(fromMillis, toMillis, selectedTimePreset, viewByString, checkBoxVal, isInOnlineMonitoring, isCompareReport, -1);
      
    
  }

  /**
   * Any exception, such as a millis string that is not a valid long, is logged and returns null.
   */
  public static TestRunDataType createTestRunDataTypeObjReports(String fromMillis, String toMillis, String selectedTimePreset, String viewByString, int checkBoxVal, boolean isInOnlineMonitoring, boolean isCompareReport, int nsTestrun)
  {
    try { 
	  TestRunDataType viewByvalue = null;
      String rawViewByString = viewByString;
      // This trimmed value is kept only when the label has no "(". The cut below works on the
      // untrimmed string, so "1 min (60 sec)" becomes "1 min " with its trailing space.
      viewByString = viewByString.trim();
      // strip the trailing "(...)" part of the view by label
	  int index = -1;
	  if( rawViewByString .contains("("))
		 index = rawViewByString.lastIndexOf("(");
	  if(index != -1)
	    viewByString = rawViewByString.substring(0, index);
      int viewByTmp = getViewByValueInSecs((byte) debugLevel, viewByString, checkBoxVal);
      // Normalized to the exact "Custom" spelling before it is handed to ViewByUtils.
      if(selectedTimePreset.equalsIgnoreCase("custom"))
        selectedTimePreset = "Custom";
      
      // The real-time preset is used only for a compare report run during online monitoring.
      boolean isRealTimePreset = isInOnlineMonitoring && isCompareReport;
      
      String timeMode = "absolute"; 

      // Dates are formatted here with a four-digit year. getGraphNameObjFromCache parses its dates
      // with a two-digit "yy" pattern.
      String startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(fromMillis), "MM/dd/yyyy", null);
      String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(fromMillis), "HH:mm:ss", null);

      String endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(toMillis), "MM/dd/yyyy", null);
      String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(toMillis), "HH:mm:ss", null);
      
      // Both spellings of the total-run preset are mapped to the "WholeScenario" preset.
      if("TotalRun".equals( selectedTimePreset) || "Total Run".equals( selectedTimePreset))
     	 selectedTimePreset = "WholeScenario";
    
      // When a test run number is given, the preset is not resolved. The object is built straight
      // from the given millis and carries that run number.
      if(nsTestrun > -1)
      {
    	  Log.debugLogAlways(className, "getTestRunDataTypeBySelectedGraphTimeAndTimeFormat", "", "", "ViewByString is "+ viewByString + " for preset " + selectedTimePreset + " hence creating TestRunDataType with NS_TOTAL_RUN key");
    	  viewByvalue = new TestRunDataType(6, viewByTmp, -1, fromMillis, toMillis, false, false);
    	  viewByvalue.setNsTestRun(nsTestrun);
    	  viewByvalue.setStartDateTime(fromMillis);
          viewByvalue.setStartTimeInMillis(Long.parseLong(fromMillis));
          viewByvalue.setEndDateTime(toMillis);
          viewByvalue.setEndTimeInMillis(Long.parseLong(toMillis));
      }
      else
      {
    	  viewByvalue = ViewByUtils.getTestRunDataTypeBySelectedGraphTimeAndTimeFormat(selectedTimePreset, startDate, startTime, endDate, endTime, viewByTmp, viewByString, isRealTimePreset, isCompareReport, timeMode);
      }
      
      return viewByvalue;
    } 
    catch(Exception exp)
    {
      Log.stackTraceLog( className, "createTestRunDataTypeObj", "", "", "Exception - ", exp );
      return null;
    }  
  }

  
  
  /**
   * Online monitoring and compare are both false here, so the real-time preset is never used.
   */
  public static TestRunDataType createTestRunDataTypeObj(String fromMillis, String toMillis, String selectedTimePreset, String viewByString, int checkBoxVal)
  {
   return createTestRunDataTypeObjReports(fromMillis, toMillis, selectedTimePreset, viewByString, checkBoxVal, false, false);
  }

  public ReportTemplateDTO getReportTemplateDTO() {
    return reportTemplateDTO;
  }

  
   public String getGlobalChartType() {
        return globalChartType;
    }

    public void setGlobalChartType(String globalChartType) {
        this.globalChartType = globalChartType;
    }


  public void setReportTemplateDTO(ReportTemplateDTO reportTemplateDTO) {
    this.reportTemplateDTO = reportTemplateDTO;
  }

}
