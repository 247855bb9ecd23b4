package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.GraphSampleFilterDTO;
import com.dorrerio.webdashboard.favorite.core.NFQueryParam;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.GraphInformation;
import pac1.Bean.Reports.NFQueryParamReport;
import pac1.Bean.Reports.ReportGraphSampleFilterDTO;
import pac1.Bean.Reports.ReportHighchartOptionsDTO;
import pac1.Bean.Reports.ReportTemplateDTO;
import pac1.Bean.Reports.ReportTemplateGraphInfo;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Builds report graph data from favorites, layouts and dashboard settings.
 */
public class ReportGraphUtils
{
  public static String className = "ReportGraphUtils";
  
  /**
   * Read once when the class loads.
   */
  private static int debugLevel = ModuleDebugLevel.reportLogs;
  /**
   * Filled by parseListOfFavoriteReportGraphInfo. If an exception is thrown partway, the fields
   * set after that point keep their earlier values.
   */
  private ReportTemplateDTO reportTemplateDTO = new ReportTemplateDTO();
  /**
   * When non-null and non-empty, this overrides every panel's chart type. Otherwise each panel
   * keeps the chart type from the favorite.
   */
  private String globalChartType = null;
  
  public static long[] getTimeToDisplayInHighcharts(TimeBasedTestRunData timeBasedTestRunData, int testRun, String timezone) {
    try {
      // The array is sized from the timestamp array but filled up to getDataItemCount(). If the
      // item count is larger, the index error is caught below and null is returned.
      long[] timeToDisplay = new long[timeBasedTestRunData.getTimeStampArray().length];
      String[] strArr = rptUtilsBean.split(Scenario.getTestRunStartTime(testRun), "\t \t\b");
      // The start time is parsed in the system time zone and then subtracted from each sample, so
      // "Elapsed" gives milliseconds since the run started. For example, with a run start of
      // 10:00:00 and a sample at 10:05:00 the value is 300000. Any other timezone value passes the
      // timestamps through unchanged.
      long timeInMilliScec = ExecutionDateTime.convertFormattedDateToMilliscond(strArr[0] + " " +strArr[1], "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      for (int i = 0; i < timeBasedTestRunData.getDataItemCount(); i++) {
        if (timezone.equalsIgnoreCase("Elapsed"))
          timeToDisplay[i] = timeBasedTestRunData.getTimeStampArray()[i] - timeInMilliScec;
        else
          timeToDisplay[i] = timeBasedTestRunData.getTimeStampArray()[i];
      }
      return timeToDisplay;
    } catch (Exception e) {
      Log.stackTraceLog(className, "getTimeToDisplayInHighcharts", "", "", "Exception - ", e);
    }
    return null;
  }
  
  
  public void parseListOfFavoriteReportGraphInfo(GraphNames graphNames, String favoriteName, boolean isProcessAllGroup, Vector<String> vGroupIds,
      int reportType, boolean isCreateTestRunNameMapFile, int testRun, boolean isDeltaReport, String language, String clientConnectionKey)
  {
    try 
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "parseListOfFavoriteReportGraphInfo", "", "", "method called. isNetCloudTest = "+isProcessAllGroup);

      ArrayList arrReportTemplateGraphInfo = new ArrayList();

      FavoriteJsonDTO favoriteJsonDTOObj = null;

      // Without a client connection the favorite is read from its JSON file. With one, the
      // client's favorite held in memory is used.
      if(clientConnectionKey == null)
      {
        String favoriteJsonPath = WebFavoriteUtils.getJSONFavoritePath();
        // The "*Fav" marker is removed so the name matches the file name on disk.
        favoriteName = favoriteName.replace("*Fav", "").trim();
        String jsonFilePath = favoriteJsonPath + '/' + favoriteName + ".json";
        favoriteJsonDTOObj = WebFavoriteUtils.readFavoriteJson(jsonFilePath, favoriteName, (byte)debugLevel);
      }
      else
      {
        favoriteJsonDTOObj = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey).getFavoriteJsonDTO();
      }

      CommonUtils commonUtils = new CommonUtils();
      // Panels are sorted by row and col before the sequence is built, and the sorted array
      // replaces the favorite's own.
      PanelJsonInfo[] newpanelArr = commonUtils.sortPanelArrayBasedOnRowAndCol(favoriteJsonDTOObj.getPanelArr(), favoriteJsonDTOObj.getPageInfo());
      favoriteJsonDTOObj.setPanelArr(newpanelArr);

      WebFavoriteRequestHandler webFavoriteRequestHandlerObj = new WebFavoriteRequestHandler(graphNames);

      webFavoriteRequestHandlerObj.setUserName(language);

      // Update favoriteJsonDTOObj with the panels of the saved alert rules
      webFavoriteRequestHandlerObj.modifyFavoriteJsonDTOBySavedRule(favoriteJsonDTOObj, testRun, -1);  

      int[] panelNumArr = getFavoriteDataSequenceWithWebDashboard(favoriteJsonDTOObj); //array of panel number

      ArrayList<Integer> defaultPercentileInfo = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject().getArrDefaultPercentileValues();
      
      // Sorts the list returned by the configuration in place, so the percentile row is in
      // ascending order.
      Collections.sort(defaultPercentileInfo);
      String strTempPer;      
      PanelJsonInfo[] panelArr = favoriteJsonDTOObj.getPanelArr();
      PanelGraphJsonInfo[] panelGraphInfoArr = null;    
      int[][] percentile = null;

      int count = 0;
      // Single row holding every default percentile. For example, defaults {95, 50, 99} become
      // {{50, 95, 99}}.
      percentile = new int[1][defaultPercentileInfo.size()];
      for(int i = 0; i< defaultPercentileInfo.size(); i++) {
        percentile[count][i] = (int)defaultPercentileInfo.get(i);
      }

      // here change the panel number array
      int[] newPanelNumArr = panelNumArr;
      // Only custom PDF reports keep the layout sequence as it is. Other types stretch it to the
      // panel count so that every panel index is reached.
      if((reportType != ReportUtils.CUSTOM_PDF_REPORT))
        newPanelNumArr = getNewPanelNumArr(panelNumArr, panelArr.length);

      for(int panelNumIndex = 0; panelNumIndex<newPanelNumArr.length; panelNumIndex++)
      {
        // Panels are visited by plain index into the row/col-sorted panelArr. The sequence array
        // only decides how many indices are tried, and indices at or past panelArr.length are
        // skipped below.
        int panelNum = panelNumIndex;
        boolean tempEnableFilter = false;
        String tempFilterOperator = null;
        double tempFilterValue = -1;
        double  tempFilterSecondValue = -1;
        String tempFilterCaption = null;

        //create an ReportTemplateGraphInfo object
        ReportTemplateGraphInfo reportTemplateGraphInfoObj = new ReportTemplateGraphInfo();

        if(panelNum >= panelArr.length)
        {
          Log.errorLog(className, "parseListOfFavoriteReportGraphInfo", "", "", "panelNum "+panelNum+"  is present in favoriteJsonDTOObj.getPanelArr()."+panelArr.length);
          continue;
        }

        if(panelArr[panelNum] == null)
        {
          Log.errorLog(className, "parseListOfFavoriteReportGraphInfo", "", "", "panelArr["+panelNum+"] is null");
          continue;
        }

        panelGraphInfoArr = panelArr[panelNum].getPanelGraphArr();

        if(panelGraphInfoArr == null)
        {
          Log.errorLog(className, "parseListOfFavoriteReportGraphInfo", "", "", "panelGraphInfoArr is null.");
          continue;
        }

        int widgetType = (int)panelArr[panelNum].getWidget().getWidgetType();

        if (reportType == ReportUtils.CUSTOM_PDF_REPORT) {
          // Custom pdf report keeps the widgets that hold no graphs, with an empty graph array
          if(widgetType == ReportUtils.TEXT_TYPE_WIDGET_SECTION || widgetType == ReportUtils.STATIC_IMAGE_TYPE_WIDGET_SECTION
                                         || widgetType == ReportUtils.PAGE_BREAK_LINE_SPERATOR || widgetType == ReportUtils.TABULAR_DATA_FROM_FILE_WIDGET_SECTION) {
            
            Log.debugLogAlways(className, "parseListOfFavoriteReportGraphInfo", "", "", " widgetType for custom pdf report is "+widgetType);
            panelGraphInfoArr = new PanelGraphJsonInfo[0];
          }
        } else {
          // Other report types skip these widgets
          if(widgetType == ReportUtils.TEXT_TYPE_WIDGET_SECTION || widgetType == ReportUtils.STATIC_IMAGE_TYPE_WIDGET_SECTION 
                                                                       || widgetType == ReportUtils.PAGE_BREAK_LINE_SPERATOR || widgetType == ReportUtils.TABULAR_DATA_FROM_FILE_WIDGET_SECTION) {
            
            Log.debugLogAlways(className, "parseListOfFavoriteReportGraphInfo", "", "", " widgetType for report type other than custom pdf is "+widgetType);
            continue;
          }
        }

        byte chartType = panelArr[panelNum].getChartType();

        reportTemplateGraphInfoObj.setWidgetType(widgetType);

        //Set chart type. If globalChartType has value then set chart type by global chart type otherwise get it from favorite
        if(globalChartType != null && !globalChartType.equals(""))
          reportTemplateGraphInfoObj.setChartType(ReportUtils.getChartType(globalChartType));
        else
          reportTemplateGraphInfoObj.setChartType(favChartType(chartType));

        //setting legend options from the favorite panel
        ReportHighchartOptionsDTO reportHighchartOptionsDTO = reportTemplateGraphInfoObj.getReportHighChartOptions();
        reportHighchartOptionsDTO.setEnabledLegend(panelArr[panelNum].isShowLegendOnWidget());
        reportHighchartOptionsDTO.setLegendPosition(panelArr[panelNum].getShowLegendPosition());
        reportTemplateGraphInfoObj.setReportHighChartOptions(reportHighchartOptionsDTO);

        NFQueryParam  nFQueryParam = panelArr[panelNum].getNfQueryParam();
        if(nFQueryParam != null)
        {
          NFQueryParamReport nfQueryParamReport = new NFQueryParamReport();
          String env = nFQueryParam.getEnvironment();
          nfQueryParamReport.setEnvironment(env);
          String[] groupAggr = nFQueryParam.getGroupAggregationFields();
          nfQueryParamReport.setGroupAggregationFields(groupAggr);
          String indexPattern = nFQueryParam.getIndexPattern();
          nfQueryParamReport.setIndexPattern(indexPattern);
          String metricAggr = nFQueryParam.getMetricAggregationField();
          nfQueryParamReport.setMetricAggregationField(metricAggr);
          boolean isNetForest = nFQueryParam.isNetforestWidget();
          nfQueryParamReport.setNetforestWidget(isNetForest);
          String query = nFQueryParam.getQuery();
          nfQueryParamReport.setQuery(query);
          String hostPortValue = nFQueryParam.getHostPortValue();
          nfQueryParamReport.setHostPortValue(hostPortValue);
          nfQueryParamReport.setViewBy(favoriteJsonDTOObj.getViewBy());
          nfQueryParamReport.setGraphStatsType(panelArr[panelNum].getGraphStatsType());
          nfQueryParamReport.setClientconnectionkey(clientConnectionKey);
          nfQueryParamReport.setNumOfGraph(panelArr[panelNum].getNumOfGraphs());
          reportTemplateGraphInfoObj.setNfQueryParamReport(nfQueryParamReport);
        }

      
        // Copy the sample filters of the panel into report sample filter DTOs
        if(panelArr[panelNum].getArrGraphSampleFilterDTO() != null) {
          ArrayList arrGraphSampleFilterDTO = new ArrayList();
          for(int i=0; i<panelArr[panelNum].getArrGraphSampleFilterDTO().size(); i++) {
            GraphSampleFilterDTO graphSampleFilterDTO = (GraphSampleFilterDTO)panelArr[panelNum].getArrGraphSampleFilterDTO().get(i);
            if(graphSampleFilterDTO != null) {
              ReportGraphSampleFilterDTO reportGraphSampleFilterDTO = new ReportGraphSampleFilterDTO();
              reportGraphSampleFilterDTO.setFilterBasedOn(graphSampleFilterDTO.getFilterBasedOn());
              reportGraphSampleFilterDTO.setFilterType(graphSampleFilterDTO.getFilterType());
              reportGraphSampleFilterDTO.setFilterValue1(graphSampleFilterDTO.getFilterValue1());
              reportGraphSampleFilterDTO.setFilterValue2(graphSampleFilterDTO.getFilterValue2());
              reportGraphSampleFilterDTO.setGroupId(graphSampleFilterDTO.getGroupId());
              reportGraphSampleFilterDTO.setGraphid(graphSampleFilterDTO.getGraphid());
              reportGraphSampleFilterDTO.setGraphName(graphSampleFilterDTO.getGraphName());
              arrGraphSampleFilterDTO.add(reportGraphSampleFilterDTO);
            }
          }
          reportTemplateGraphInfoObj.setArrGraphSampleFilterDTO(arrGraphSampleFilterDTO);
        }

        // Value filter applies only to normal graphs
        if((panelArr[panelNum].getFilterByValue()!=null) && (favGraphType(chartType) == ReportUtils.NORAMAL_GRAPH) )
        {
          reportTemplateGraphInfoObj.setEnableFilter(panelArr[panelNum].getFilterByValue().getEnableFilter());
          reportTemplateGraphInfoObj.setFilterValue(panelArr[panelNum].getFilterByValue().getFilterValue());
          reportTemplateGraphInfoObj.setFilterSecondValue(panelArr[panelNum].getFilterByValue().getFilterSecondValue());
          reportTemplateGraphInfoObj.setFilterByCriteria(panelArr[panelNum].getFilterByValue().getFilterByCriteria());
          reportTemplateGraphInfoObj.setFilterOperator(panelArr[panelNum].getFilterByValue().getFilterOperator());
          reportTemplateGraphInfoObj.setIsInclude(panelArr[panelNum].getFilterByValue().getIsInclude());
        }

        reportTemplateGraphInfoObj. setWidgetID(panelArr[panelNum].getWidget().getWidgetId());
        reportTemplateGraphInfoObj.setGraphType(favGraphType(chartType));
        // Percentile graphs get the whole default percentile row. Only pie or donut charts also
        // take the panel's pctOrSlabValue.
        if(reportTemplateGraphInfoObj.getGraphType() == ReportUtils.PERCENTILE_GRAPH)
        {
          reportTemplateGraphInfoObj.setArrPercentile(percentile);
          if((reportTemplateGraphInfoObj.getChartType()== ReportUtils.PIE_CHART) || (reportTemplateGraphInfoObj.getChartType()==ReportUtils.DONUT_CHART))
          {
            reportTemplateGraphInfoObj.setPctOrSlabValue(panelArr[panelNum].getPctOrSlabValue());
          }
        }

        if((reportTemplateGraphInfoObj.getGraphType()== ReportUtils.SLABCOUNT_GRAPH)
            && (reportTemplateGraphInfoObj.getChartType() == ReportUtils.PIE_CHART || reportTemplateGraphInfoObj.getChartType() == ReportUtils.DONUT_CHART))
        {
          reportTemplateGraphInfoObj.setPctOrSlabValue(panelArr[panelNum].getPctOrSlabValue());
        }

        strTempPer = panelArr[panelNum].getPanelCaption();

        //Storing FilterOpr. and FilterValue for making the filter caption
        if(panelArr[panelNum].getFilterByValue() != null && panelArr[panelNum].getFilterByValue().getEnableFilter() != null)
        {
          tempEnableFilter = panelArr[panelNum].getFilterByValue().getEnableFilter();
          tempFilterOperator = panelArr[panelNum].getFilterByValue().getFilterOperator();
          tempFilterValue = panelArr[panelNum].getFilterByValue().getFilterValue();
          tempFilterSecondValue = panelArr[panelNum].getFilterByValue().getFilterSecondValue();
        }

        // With no caption the graph name is set to null.
        if(strTempPer == null)
        {
          Log.errorLog(className, "parseListOfFavoriteReportGraphInfo", "", "", "panel caption is null for widget type "+widgetType);
        }
        else
        {
          // Captions longer than 64 characters are cut to their first 63. A caption of exactly 64
          // characters is kept whole, and the filter caption appended below can push it past 64.
          if(strTempPer.length() > 64)
          {
            strTempPer = strTempPer.substring(0, 63);
          }
          //Setting filter Caption in Graph Name
          if ((tempEnableFilter && tempFilterOperator != null)) {
            // The values are cast to int before the check, so -0.5 counts as 0 and is shown. Both
            // values present give " (op a,b)", the first alone gives " (op a)", and otherwise no
            // caption is added.
            if((int)tempFilterValue > -1 && (int)tempFilterSecondValue > -1)
              tempFilterCaption = " ("+tempFilterOperator +" "+ ReportUtils.getValidCaptionFilter(tempFilterValue)+","+ReportUtils.getValidCaptionFilter(tempFilterSecondValue)+")";
            else if((int)tempFilterValue > -1)
              tempFilterCaption = " ("+tempFilterOperator +" "+ ReportUtils.getValidCaptionFilter(tempFilterValue)+")";
            // The suffix is appended only when the caption does not already contain it, so a
            // caption saved with it is not doubled.
            if(tempFilterCaption!= null && strTempPer.indexOf(tempFilterCaption) == -1) {
              strTempPer = strTempPer + tempFilterCaption;
            }
          }
        }
        
        reportTemplateGraphInfoObj.setGraphName(strTempPer);

        ArrayList arrGraphInformationList = new ArrayList();
        ArrayList arrGraphUniqueKeyDTO = new ArrayList();

        GraphInformation graphInformationObj = null;
        int length = panelGraphInfoArr.length;

        for(int graphIndex=0; graphIndex<length; graphIndex++) {

          graphInformationObj = new GraphInformation();

          boolean isDerivedGraph = panelGraphInfoArr[graphIndex].isDerived();
          graphInformationObj.setDerived(isDerivedGraph);

          /* if derived graph then make derived entry and continue from here  */
          if(isDerivedGraph)
          {
            String derFormula = panelGraphInfoArr[graphIndex].getDerFormula();
            String derGraphName = panelGraphInfoArr[graphIndex].getDerGraphName();
            int derGraphNum    = panelGraphInfoArr[graphIndex].getDerGraphNumber();

            graphInformationObj.setDerGraphFormula(derFormula);
            graphInformationObj.setDerGraphName(derGraphName);
            graphInformationObj.setDerGraphNum(derGraphNum);

            arrGraphInformationList.add(graphInformationObj);

            addDerivedEntry(panelGraphInfoArr[graphIndex]);

            // add the graphs used in the derived formula of this graph to arrGraphUniqueKeyDTO
            arrGraphUniqueKeyDTO.addAll(AutoActiveHandler.getExpressionGraphNumbers(derFormula, graphNames));

            // Derived graphs skip the group check. Their own entry is already added, and the
            // graphs named in the formula were added to the key list.
            continue;
          }

          GraphUniqueKeyDTO graphUniqueKeyDTO = (panelGraphInfoArr[graphIndex]).getGraphUniqueKeyDTO();
          // reset the vector name of the unique key against the current graph names
          graphUniqueKeyDTO.setVectorName(graphNames, graphUniqueKeyDTO.getVectorName());
          graphInformationObj.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
          arrGraphInformationList.add(graphInformationObj);
          arrGraphUniqueKeyDTO.add(graphUniqueKeyDTO);

          int index = panelGraphInfoArr[graphIndex].getGroupId();
          // Group id 1001 bypasses the group existence check.
          if(index == 1001) {
            if (debugLevel > 0)
              Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo", "", "", "Group ID = " + index);
          } else {  
            if(!graphNames.isGroupIdExist(index)) {
              if (debugLevel > 0)
                Log.debugLogAlways(className, "getGraphUniqueKeyDTOByRptInfo", "", "", "Group ID = " + index + " does not exist in this testrun so not going to process.");
              continue;  
            }
          }
        }

        //set here list of arrGraphUniqueKeyDTO to reportTemplateGraphInfo obj
        GraphUniqueKeyDTO[] tempArrGraphUniqueKeyDTO = (GraphUniqueKeyDTO[]) arrGraphUniqueKeyDTO.toArray(new GraphUniqueKeyDTO [arrGraphUniqueKeyDTO.size()]);
        if(tempArrGraphUniqueKeyDTO !=null)
          reportTemplateGraphInfoObj.setArrGraphUniqueKeyDTO(tempArrGraphUniqueKeyDTO);

        // Panels that end up with no graphs are dropped, except in compare, hierarchical and
        // custom PDF reports, which keep them.
        if( (arrGraphInformationList.size() ==0) &&
            !((reportType == ReportUtils.COMPARE_REPORT) || (reportType == ReportUtils.Cmp_HTML_Report) || (reportType == ReportUtils.Cmp_WORD_Report)
            || (reportType == ReportUtils.HIERARCHICAL_REPORT) || (reportType == ReportUtils.CUSTOM_PDF_REPORT)))
          continue;

        reportTemplateGraphInfoObj.setGraphInformationList(arrGraphInformationList);
        arrReportTemplateGraphInfo.add(reportTemplateGraphInfoObj);
      }

      //set layout Id
      reportTemplateDTO.setLayoutID(favoriteJsonDTOObj.getLayoutId());

      // set list of reportTemplateGraphInfo objects to reportTemplateDTO object
      reportTemplateDTO.setReportTemplateGraphInfoList(arrReportTemplateGraphInfo);

      // Built only after the loop, once addDerivedEntry has been called for every derived graph of
      // every panel.
      DerivedDataDTO derivedDataDTO = createDerivedDataDTO();
      reportTemplateDTO.setDerivedDataDTO(derivedDataDTO);
      //Build the list of all graph unique keys for this report type
      ArrayList<GraphUniqueKeyDTO> allList = processGraphUniqueKeyDTOs(reportType);
      reportTemplateDTO.setAllGraphUniqueKeyDTOList(allList);
    } catch (Exception e) {
      // Any failure ends processing of all remaining panels. Only the fields set before the
      // exception are kept on reportTemplateDTO.
      Log.stackTraceLog(className, "parseListOfReportFavoriteGraphInfo", "", "", "Exception - ", e);
    }
  }

  //method will return new panel number arr
  public static int[] getNewPanelNumArr(int[] panelNumArr, int newLength)
  {
    // Repeats panelNumArr in blocks, each offset by its length, until newLength entries exist. For
    // example, {2,0,1} with newLength 7 gives remainder 1 and loopCount 3, so the result is
    // {2,0,1,5,3,4,8}.
    try
    {
      int[] newPanelNumArr = new int[newLength];

      int diffLength = panelNumArr.length;
      // An empty panelNumArr divides by zero here and a null one fails on length. Either exception
      // is logged and null is returned.
      int remainder = newLength%diffLength;
      int loopCount = 0;
      if(remainder > 0)
        loopCount = ((newLength - remainder)/diffLength) + 1;
      else
        loopCount = newLength/diffLength;

      int newPanelNumArrCount = 0;
      for(int i=0; i<loopCount; i++)
      {
        int x = diffLength * i;
        for(int j=0; j<diffLength; j++)
        {
          if(newPanelNumArrCount<newLength)
          {
            newPanelNumArr[newPanelNumArrCount] = panelNumArr[j] + x;
            newPanelNumArrCount++;
          }
        }
      }

      return newPanelNumArr;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getNewWidgetIdForReports", "", "", "Exception - ", e);
    }
    return null;
  }
  
  public static int[] getFavoriteDataSequenceWithWebDashboard(FavoriteJsonDTO favoriteJsonDTOObj) {

    String layoutJson = "";
    int _id;
    try {

      if (debugLevel > 0)
        Log.debugLogAlways(className, "getFavoriteDataSequenceWithWebDashboard", "", "", "Method start.");

      _id = favoriteJsonDTOObj.getLayoutId();

      int[] widgetIdArr = null;
      // Layout info carried by the favorite wins. Otherwise the layout is loaded by the name
      // mapped from its layout id.
      if (favoriteJsonDTOObj.getLayoutInfo() != null)
        widgetIdArr = parseLayoutJsonAndGetWidgetIDArr(null, favoriteJsonDTOObj, false);
      else {
        layoutJson = JsonUtils.getLayoutJSON(getLayoutNameById(_id + ""));

        widgetIdArr = parseLayoutJsonAndGetWidgetIDArr(layoutJson, null, false);
      }

      if (debugLevel > 0)
        Log.debugLogAlways(className, "getFavoriteDataSequenceWithWebDashboard", "", "", "Sequence Map : "
            + Arrays.toString(widgetIdArr));

      return widgetIdArr;
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "getFavoriteDataSequenceWithWebDashboard", "", "", "Exception - ", e);
    }
    // Returns null on any error, and the caller then fails on the array length inside its own
    // catch.
    return null;
  }
  /**
   * Returns the widget ids sorted by row and then by column.
   * If no layout json is given, the widgets of the favorite's panels are used,
   * otherwise the widgets are read from "panelLayoutDTO" or, if that is missing, from "panelLayout".
   *
   * @param layoutJson layout json, or null to use the favorite's panels
   * @return widget id array, or null if the layout has no panel layout or on error
   */
  public static int[] parseLayoutJsonAndGetWidgetIDArr(String layoutJson, FavoriteJsonDTO favJsonDTO, boolean viewCustom) {
    try {
      int widgetId;

      JsonArray jsonArr = new JsonArray();
      JsonParser parser = new JsonParser();

      // If both layoutJson and favJsonDTO are null, parsing null fails and null is returned.
      if(layoutJson == null && favJsonDTO != null)
      {
        for(int i = 0; i < favJsonDTO.getNumOfPanels(); i++)
        {
          // Each panel widget is serialized through Gson so both sources are read by the same
          // row/col/widgetId parsing below. This relies on panelArr holding at least
          // getNumOfPanels() entries.
          String strWidget = new GsonBuilder().create().toJson(favJsonDTO.getPanelArr()[i].getWidget());
          
          jsonArr.add(parser.parse(strWidget));
        }
      }
      else
      {
        JsonObject jsonObj = parser.parse(layoutJson).getAsJsonObject();
        JsonElement jsonElement;
        // widgets are under "panelLayoutDTO", or under "panelLayout" if that is missing
        jsonElement = jsonObj.get("panelLayoutDTO");
        if(jsonElement == null){
          jsonElement = jsonObj.get("panelLayout");
          if(jsonElement == null)
            return null;
        }
  
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // If "widgets" is missing, an exception is thrown and the method returns null.
        jsonArr = jsonObject.get("widgets").getAsJsonArray();
      }

      // The array has one slot per widget. Two widgets with the same row and col keep only the
      // later id in the TreeMap but are still counted, so the unfilled slot at the end of arr
      // stays 0.
      int[] arr = new int[jsonArr.size()];
      int key_row = -1;
      int widgetCount = 0;
      ArrayList<TreeMap<Integer, Integer>> arrMap = new ArrayList();
      ArrayList<Integer> arrForSorting_row = new ArrayList();
      int i=0;
      
      // putting all row in array. In this we can get duplicate row
      for (i = 0; i < jsonArr.size(); i++) {
        JsonObject jsonObject = jsonArr.get(i).getAsJsonObject();
        // The JsonElement text is parsed as an int. A quoted or decimal "row", "col" or "widgetId"
        // throws NumberFormatException, and the method then returns null.
        arrForSorting_row.add(Integer.parseInt(jsonObject.get("row") + ""));
      }
      
      // sortig the row
      Collections.sort(arrForSorting_row);

      // putting column and widget id in ArrayList corrobrating row
      for (i = 0; i < jsonArr.size(); i++) {

        // Rows are sorted, so equal rows are adjacent. key_row lets each distinct row be collected
        // once.
        int row_value = arrForSorting_row.get(i);

        // a row already processed is skipped
        if(key_row != row_value)
        {
          // Every widget has been placed, so any remaining sorted rows add nothing.
          if(widgetCount == jsonArr.size())
            break;

          // A TreeMap orders a row's widgets by ascending col. For example, (row 0, col 1, id 7),
          // (row 0, col 0, id 3) and (row 1, col 0, id 9) give {3, 7, 9}.
          TreeMap<Integer, Integer> map = new TreeMap();
          int key_col;
          // reading Json and making map by sorted order.
          for (int j = 0; j < jsonArr.size(); j++) {
            JsonObject jsonObject = jsonArr.get(j).getAsJsonObject();
            key_col = Integer.parseInt(jsonObject.get("col") + "");
            int row = Integer.parseInt(jsonObject.get("row") + "");
            widgetId = Integer.parseInt(jsonObject.get("widgetId") + "");

            if(row_value == row)
            {
              map.put(key_col, widgetId);
              widgetCount++;
            }
            key_row = row_value;
          }
          
          arrMap.add(map);
        }
      }
      
      int x=0;
      for(TreeMap<Integer, Integer> map : arrMap) {

        Iterator mapIterator = map.entrySet().iterator();

        while (mapIterator.hasNext()){
          Map.Entry tempMap = (Map.Entry)mapIterator.next();
          int widgetIdKey =(Integer) tempMap.getValue();
          arr[x] = widgetIdKey;
          x++;
        }
      }
      
      if(debugLevel > 0)
        Log.debugLogAlways(className, "parseLayoutJsonAndGetWidgetIDArr", "", "", " widgetIdArr : " + Arrays.toString(arr));

      return arr;
    }
    catch (Exception e) {
      Log.stackTraceLog(className, "parseLayoutJsonAndGetWidgetIDArr", "", "", "Exception -", e);
    }
    return null;
  }
}
