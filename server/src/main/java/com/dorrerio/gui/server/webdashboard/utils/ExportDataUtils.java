package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.GeoMapCountryDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.GeoMapGraphInfoDTO;
import com.dorrerio.gui.server.webdashboard.dto.GeoMapStateDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.webdashboard.compare.dto.CompareGraphInfo;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.tree.dto.FilterByValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.Excel;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PDF;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Scenario;
import pac1.Bean.SlabInfo;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.WordDoc;
import pac1.Bean.rptUtilsBean;

public class ExportDataUtils
{
  /**
   * Text written into a decimal cell when the statistic is NaN; fillDataForOtherGraph also uses it
   * for a NaN sample count, so that cell then reads 0.000 rather than 0.
   */
  private static final String DECIMAL_DEFAULT_VALUE = "0.000";
  /**
   * Written only by fillDataForGeoMap, for a NaN sample count.
   */
  private static final String INTEGER_DEFAULT_VALUE = "0";
  private static final String className = "ExportDataUtils";
  /**
   * Baseline average for the %Change cell of compare rows, where -1 means unset. While it is -1,
   * the next compare row's average becomes the baseline. Nothing in this class resets it, so on
   * one object the first baseline also applies to later compare exports.
   */
  private double normalAvg = -1;
  /**
   * Exports one panel's statistics and returns a status whose comment holds the file path. Client,
   * panel and time settings come first, then a TestRunDataType, which is replaced by a
   * SPECIFIED_TIME one when zoomed. From there, the compare branch sizes a grid and fills it
   * through fillDataForCompared or makeDataForGeoMap. The normal branch gets a TBTRD and walks the
   * visible graphs. Error codes: client-not-available, 203 for an empty panel slot, 108 without a
   * TestRunDataType, 101 with no data, 102 for a null TBTRD and 103 for any exception.
   */
  public WebDashboardStatusDTO downloadLowerPanelData(WebDashboardPanelParams objWebDashboardPanelParams)
  {
    String methodName = "downloadLowerPanelData";
    WebDashboardStatusDTO objWDStatusDTO = new WebDashboardStatusDTO();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. selectedPanel = " + objWebDashboardPanelParams.getSelectedPanelNum() 
          + ", chartType = " + objWebDashboardPanelParams.getChartType() + " , downloadType = " + objWebDashboardPanelParams.getDownloadType() 
          + " , Product Type = " + objWebDashboardPanelParams.getProductType() 
          + " , skip column = " + objWebDashboardPanelParams.getSkipColumn() 
          + " , is Zoomed =" + objWebDashboardPanelParams.isZoomed() 
          + "Zoom Start Time = " + objWebDashboardPanelParams.getZoomStartTime() 
          + " , Zomm End Time = " + objWebDashboardPanelParams.getZoomEndTime() 
          + ", getLowerFieldName = " + objWebDashboardPanelParams.getLowerFieldName());

      /*Getting Client Object from Client Connection Key*/
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      // The client is looked up by its connection key. Null ends the request at once with the
      // client-not-available code, before any panel or time data is read.
      WebDashboardClient clientObj = webDashboard.getWebDBClientUtilsObj().getDashboardClient(objWebDashboardPanelParams.getClient_connection_key());  
      if(clientObj == null)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + objWebDashboardPanelParams.getClient_connection_key());
        objWDStatusDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE); //Error Code - 106 Invalid Client Key  
        return objWDStatusDTO;
      }
      //It contains all the bean objects like PanelGraphInfo, GraphJsonInfo etc for json creation
      FavoriteJsonDTO objFavoriteJsonDTO = clientObj.getFavoriteJsonDTO();
      
      //Getting panel json info from favorite object for the selected panel index
      PanelJsonInfo panelJsonInfo = objFavoriteJsonDTO.getPanelArr()[Integer.parseInt(objWebDashboardPanelParams.getSelectedPanelNum())];
      // The selected panel number indexes the favorite's panel array directly. Text that is not a
      // number, or an index out of range, throws and ends in the catch with code 103. An empty
      // slot arrives here as null and gives code 203.
      if(panelJsonInfo == null)
      {
        Log.errorLog(className, methodName, "", "", "panelJsonInfo is null for PanelIndex = " + objWebDashboardPanelParams.getSelectedPanelNum());
        objWDStatusDTO.setErrorCode(203); //Error Code - 203 For Problem in getting Panel Data.  
        return objWDStatusDTO;
      }
      
      // The chart type is taken from the stored panel. The request's own chart type value is only
      // written to the debug log above, so it has no effect on the export.
      Byte chartType = panelJsonInfo.getChartType();
      String downloadType = objWebDashboardPanelParams.getDownloadType();
      String productType = objWebDashboardPanelParams.getProductType();
      String skipColumn = objWebDashboardPanelParams.getSkipColumn();
      boolean isCompare = objWebDashboardPanelParams.isCompared();
      String lowerFieldName = objWebDashboardPanelParams.getLowerFieldName();
      String lowerFilterCondition = objWebDashboardPanelParams.getLowerFilterCondition();
      String lowerFieldValue = objWebDashboardPanelParams.getLowerFieldValue();
      // The client's count of rows in its filtered lower pane. When a lower-pane filter is active,
      // the grid is sized from this value instead of from the graph count, so it must be at least
      // the number of rows that pass the filter.
      int lowerPaneLength = objWebDashboardPanelParams.getLowerPaneLength();
      String subTitleSubString = "";
      PanelGraphJsonInfo[] arrPanelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
      int dataKeyMode = -1;
      String lastSelectedPreset = "";
      String dummyStr = "";
      TimeBasedTestRunData tbtrd = null;
      // testRun stays -1 when the request's run is not an integer, and the failure is only logged
      // here. Later Integer.parseInt calls on the same text still throw, so such a request ends in
      // code 103.
      int testRun = -1 ; 
      try {
        testRun = Integer.parseInt(objWebDashboardPanelParams.getTestRun());
      }catch (Exception e) {
        Log.stackTraceLog(className, methodName, "", "", "Exception = ", e);
      }
       
      CommonUtils commonutilobj = new CommonUtils(); 
    
      /*Getting Time Setting From Favorite Dto*/
      TimeSettings timeSettingObj = commonutilobj.getTimeSettings(objFavoriteJsonDTO, objWebDashboardPanelParams.getSelectedPanelNum(), testRun);
      //Getting Time key
      String dataKey = timeSettingObj.getGraphTimeKey();
      //Getting Label of applied Time
      String graphTimeLabel = timeSettingObj.getGraphTimeLabel();
      // Getting view by option
      int viewBy = timeSettingObj.getViewByInSec();
      
      // Getting view by string for exact user selected view by i.e. 3Minutes, etc.
      String viewByString = timeSettingObj.getViewByString(); // For PDF & Excel 

      // TestRunDataType obj is used to get TimeBasedTestRunData
      TestRunDataType tRunDataType = commonutilobj.getTestRunDataTypeForGranularityByDataKey(dataKey, viewBy);
      // Null means the time key and view-by could not be mapped to a granularity, and the request
      // stops with code 108 before any data is read.
      if(tRunDataType == null)
      {
        Log.errorLog(className, methodName, "", "", "TestRunDataType is null for web dashboard data request.");
        objWDStatusDTO.setErrorCode(108);
        return objWDStatusDTO;        
      }
      // The user's view-by text and the favorite's preset are attached to the TestRunDataType that
      // later lookups and the default time label use.
      tRunDataType.setResolutionString(viewByString);
      tRunDataType.setSelectedPreset(objFavoriteJsonDTO.getPreset());
      // If the time label is not known then create it
      if (graphTimeLabel == null || graphTimeLabel.equals("")) {
        graphTimeLabel = commonutilobj.getGraphTimeLabel(Integer.parseInt(objWebDashboardPanelParams.getTestRun()), tRunDataType);
      }
      
      /*Checking if test run is running */
      boolean isRunningTestRunReply = false;
      // The running state is asked for only when the listener exists. Otherwise the run counts as
      // finished, and that flag is passed to getGraphTimeLabelByAppliedArgs for its duration
      // lookup.
      if(DashboardServerStartup.webDashboard.getNetstormListenerObj() != null){
        if(DashboardServerStartup.webDashboard.getNetstormListenerObj() != null){
          isRunningTestRunReply = DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun);
        }
      }
      String ProductName = WebFavoriteUtils.getProductName();
      /*Label of the applied time period*/
      String graphTimeLabelByAppliedArgs = getGraphTimeLabelByAppliedArgs(timeSettingObj, objWebDashboardPanelParams.getClient_connection_key(), Integer.parseInt(objWebDashboardPanelParams.getTestRun()), isRunningTestRunReply, ProductName);

      //Creating TestRunDataType for Zoom case
      if(objWebDashboardPanelParams.isZoomed())
      {
        String zoomStartTime = objWebDashboardPanelParams.getZoomStartTime();
        String zoomEndTime = objWebDashboardPanelParams.getZoomEndTime();
        // Zoom bounds arrive as millisecond strings, and text that is not a number throws, ending
        // in code 103. The gap between them decides whether hourly points are used.
        long zoomStartTimeInMillis = Long.parseLong(zoomStartTime);
        long zoomEndTimeInMillis = Long.parseLong(zoomEndTime);
        long timeGap = zoomEndTimeInMillis - zoomStartTimeInMillis;
        // get view by
        int sampleType = commonutilobj.createGraphNameObj(Integer.parseInt(objWebDashboardPanelParams.getTestRun())).getInterval();
        // The graph interval is in milliseconds, so dividing by 1000 gives seconds; for example
        // 10000 gives a 10 s view-by. A zoom window of 90 000 000 ms is at least 86 400 000, so
        // the check below replaces the interval with 3600.
        sampleType = sampleType / 1000; //converting to second
        
        //if time range is one day or more than view by will be hourly
        if(timeGap >= 86400000L)
          sampleType = 3600;

        // From here on, only the zoom window decides which data is read.
        // graphTimeLabelByAppliedArgs, computed above, still describes the favorite's time
        // setting, while graphTimeLabel is rebuilt from the window below.
        tRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, sampleType, -1, zoomStartTime, zoomEndTime, false, false);
        tRunDataType.setStartTimeInMillis(zoomStartTimeInMillis);
        tRunDataType.setEndTimeInMillis(zoomEndTimeInMillis);

        // The rebuilt label is the one the lower-pane filter text is added to, so a zoomed
        // export's title shows the zoomed range.
        graphTimeLabel = commonutilobj.getGraphTimeLabel(Integer.parseInt(objWebDashboardPanelParams.getTestRun()), tRunDataType);
      }
      
      //Filter details of the lower pane
      String lowerPaneFilterConditionVal = getFilterDetails(objWebDashboardPanelParams.getLowerFieldName(), objWebDashboardPanelParams.getLowerFieldValue(), objWebDashboardPanelParams.getLowerFilterCondition());

      // Append lower pane filter data, it should be at end
      if(!lowerPaneFilterConditionVal.equals(""))
          graphTimeLabel = graphTimeLabel + "  |  Filter By - " + lowerPaneFilterConditionVal;
      
      if(ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, methodName, "", "", "data Key = " + tRunDataType.getHMapKey());
     
      WebGraphTimeReqHandler objGraphTimeReqHandler = new WebGraphTimeReqHandler();

      WebFavoriteUtils objWFU = new WebFavoriteUtils();
      
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOArrPanel = null;
      /*Getting graph id and group id from panel json object for every graph*/
      graphUniqueKeyDTOArrPanel = objWFU.getGraphUniqueKeyDTOForSelectedPanel((byte) ModuleDebugLevel.webDashboardLogs, objFavoriteJsonDTO, objWFU.getGraphNamesByTestRun(Integer.parseInt(objWebDashboardPanelParams.getTestRun())), Integer.parseInt(objWebDashboardPanelParams.getSelectedPanelNum()));
      // Derived graphs of the panel are gathered apart from the plain graph keys. Both are needed
      // only when no cached TBTRD exists and one has to be built.
      DerivedDataDTO derivedDataDTO = objWFU.getDTOForDerivedGraphsForSelectedPanel((byte) ModuleDebugLevel.webDashboardLogs, objFavoriteJsonDTO, Integer.parseInt(objWebDashboardPanelParams.getSelectedPanelNum()));
      TimeBasedTestRunData panelTBTRD = null;
      
        // Percentile labels come from the client's own configuration when it has one, and from the
        // server-wide configuration otherwise. They become the cumulative percentile columns. The
        // client is looked up again by the same key here.
        WDConfigurationDTO objWDConfigurationDTO =  DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientObj.getClient_connection_key()).getwDConfigurationDTO();
        ArrayList<Integer> percentileArr = new ArrayList<Integer>();
        if(objWDConfigurationDTO == null)
          percentileArr = DashboardServerStartup.webDashboard.getWebDashboardConfig().getConfigurationObject().getArrPercentileValues();
        else
          percentileArr = clientObj.getwDConfigurationDTO().getArrPercentileValues();
        
      // Compare branch: the rows come from the TimeBasedCompareData saved on the favorite's
      // compare JSON, in blocks per compared run. Grids here get a ninth column for %Change,
      // except the geo-map layout.
      if(isCompare)
      {
        // Null or empty compare data gives code 101. A null compare JSON itself throws and gives
        // code 103.
        ArrayList<TimeBasedCompareData> compareTBTRDArr = objFavoriteJsonDTO.getCompareJsonDTO().getArrTimeBasedCompareData();
        String[] columnHeader = null;
        ArrayList<String> timingArr = new ArrayList<String>();
        if(compareTBTRDArr != null && compareTBTRDArr.size() > 0) 
        {
          String data[][] = null;
          WebDashboardChartUtils objWebDashboardChartUtils = new WebDashboardChartUtils();
          if(objWebDashboardChartUtils.isPercentileGraph(chartType))
          {
            // For percentile charts only the row count is fixed here. Each row array is created by
            // fillDataForPercentile, with a length that follows the percentile list.
            data = new String[compareTBTRDArr.size() + 1][];
            if(!lowerFieldName.equals("-1"))
            {
              // In the compare branch the grid is sized from the client's row count whenever the
              // field name is not -1. The value is not checked here, unlike in the normal branch.
              data = new String[lowerPaneLength  + 1][];
            }
          }
          else if(objWebDashboardChartUtils.isSlabCountGraph(chartType))
          {
            // Slab rows are likewise created by fillDataForSlabGraph, with a length that follows
            // the number of slab labels.
            data = new String[compareTBTRDArr.size() + 1][];
            if(!lowerFieldName.equals("-1"))
            {
              data = new String[lowerPaneLength  + 1][];
            }
          }
          else if(chartType == 17 || chartType == 18 || chartType == 19 || chartType == 20)
          {
            // Pattern charts (types 17 to 20, as marked further down) export only one data row.
            // With the header that makes two rows of nine columns, whatever the filter.
            data = new String[2][9];
            if(!lowerFieldName.equals("-1"))
            {
              data = new String[2][9];
            }
          }
          else if(chartType == 3 || chartType == 4)
          {
            // Chart types 3 and 4 export two data rows plus the header, so the grid has three rows
            // whatever the filter.
            data = new String[3][9];
            if(!lowerFieldName.equals("-1"))
            {
              data = new String[3][9];
            }
          }
          else if(chartType == 16 || chartType == 15 || chartType == 67)//chart type for geomap
          {
            // Geo-map grids have eight columns and one row per geo-map graph counted on the
            // client, plus the header. Compare mode uses this same eight-column layout, with no
            // %Change.
            data = new String[clientObj.getGeoMapGraphDTO().getGeoMapGraphCount() + 1][8];
            if(!lowerFieldName.equals("-1"))
            {
              data = new String[lowerPaneLength  + 1][8];
            }
          }
          else
          {
            // For a derived first graph there is one row per compared run. Otherwise
            // getCompareRowCount adds up the compare graphs of this panel in each run. Example:
            // runs with 3 and 2 graphs give 5 rows plus the header, 6 in all.
            data = new String[(arrPanelGraphJsonInfo[0].isDerived() ? compareTBTRDArr.size() : getCompareRowCount(compareTBTRDArr, Integer.parseInt(objWebDashboardPanelParams.getSelectedPanelNum()))) + 1][9];//nine columns to hold %change
            if(!lowerFieldName.equals("-1"))
            {
              data = new String[lowerPaneLength  + 1][9];
            }
          }

          // Geo-map rows are read from the client's geo-map DTO, not from the saved compare runs.
          if(chartType == 16 || chartType == 15 || chartType == 67)
          {
              makeDataForGeoMap(data, clientObj);
          }
          else
          {
            // Returns the same grid it was given, or null on an exception or when no graph key is
            // found. A null grid makes fillHeaderAndDownloadData throw and set code 103. It also
            // fills timingArr with the first run's percentile or slab labels.
            data = fillDataForCompared(data, compareTBTRDArr, arrPanelGraphJsonInfo[0], chartType, timingArr, percentileArr, objWebDashboardPanelParams, objFavoriteJsonDTO, lowerFieldName, lowerFieldValue, lowerFilterCondition);
          }
          // timingArr becomes the header labels for percentile and slab charts. It stays empty for
          // plain statistic charts, so columnHeader remains null for them.
          if(timingArr.size() > 0) {
            columnHeader = new String[timingArr.size()];
            for(int i = 0; i< timingArr.size(); i++)
              columnHeader[i] = timingArr.get(i);
          }

          // isCompare true chooses the nine-column header, with %Change after Avg.
          fillHeaderAndDownloadData(data, chartType, columnHeader, skipColumn, downloadType, productType, objWebDashboardPanelParams, objWDStatusDTO, true, graphTimeLabel, graphTimeLabelByAppliedArgs);
          return objWDStatusDTO;
        }
        else
        {
          // A fresh status replaces the one in hand. Per the existing comment, 101 means the
          // favorite holds no compare data.
          objWDStatusDTO = new WebDashboardStatusDTO();
          objWDStatusDTO.setErrorCode(101);//No Data available for main graph Error Code
          return objWDStatusDTO;
        }
      }
      else
      {
        //Getting TBTRD For Web Dashboard By DataKey
        TimeBasedTestRunData tbtrd1 = webDashboard.getTBTRDForWebDashboardByKey(tRunDataType.getHMapKey(), Integer.parseInt(objWebDashboardPanelParams.getTestRun()));
        // A cached TBTRD for this data key and run is reused. Only when none is cached is one
        // built from the panel's graph keys and derived graphs.
        if(tbtrd1 == null)
        {
          //Getting time based test run data of web dashboard
          tbtrd1 = objGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), tRunDataType, Integer.parseInt(objWebDashboardPanelParams.getTestRun()), graphUniqueKeyDTOArrPanel, derivedDataDTO);
        }

        // Neither the cache nor the request handler produced data, so the request ends with code
        // 102.
        if(tbtrd1 == null)
        {
          Log.errorLog(className, methodName, "", "", "TBTRD is getting null for web dashboard data request.");
          objWDStatusDTO.setErrorCode(102);
          return objWDStatusDTO;
        }
        
        // With zero data items, for example an empty window, the request ends with code 101. Rows
        // are built only when at least one sample exists.
        if(tbtrd1.getDataItemCount() > 0) {
          //filling data structure of size = number of graphs + 1 for column header
          GraphNames gNames = tbtrd1.getGraphNamesObj();
          // Stays null for plain statistic charts. For percentile and slab charts it is taken from
          // the first graph that reaches those branches.
          String[] columnHeader = null;
          
          String data[][] = null;
          WebDashboardChartUtils objWebDashboardChartUtils = new WebDashboardChartUtils();
          if(objWebDashboardChartUtils.isPercentileGraph(chartType))
          {
            // Row arrays for percentile charts are created per graph, so only the row count is
            // fixed here.
            data = new String[arrPanelGraphJsonInfo.length + 1][];
            // The filter counts as active here only when the field name is not -1 and the value is
            // neither empty nor -1. Only then is the client's row count used.
            if(!lowerFieldName.equals("-1") && !lowerFieldValue.equals("") && !lowerFieldValue.equals("-1"))
            {
              data = new String[lowerPaneLength  + 1][];
            }
          }
          else if(objWebDashboardChartUtils.isSlabCountGraph(chartType))
          {
            data = new String[arrPanelGraphJsonInfo.length + 1][];
            if(!lowerFieldName.equals("-1") && !lowerFieldValue.equals("") && !lowerFieldValue.equals("-1"))
            {
              data = new String[lowerPaneLength  + 1][];
            }
          }
          else if(chartType == 17 || chartType == 18 || chartType == 19 || chartType == 20)
          {
            // The same shapes as in compare mode, but with eight columns, since there is no
            // %Change cell.
            data = new String[2][8];
            if(!lowerFieldName.equals("-1") && !lowerFieldValue.equals("") && !lowerFieldValue.equals("-1"))
            {
              data = new String[2][8];
            }
          }
          else if(chartType == 3 || chartType == 4)
          {
            data = new String[3][8];
            if(!lowerFieldName.equals("-1") && !lowerFieldValue.equals("") && !lowerFieldValue.equals("-1"))
            {
              data = new String[3][8];
            }
          }
          else if(chartType == 16 || chartType == 15 || chartType == 67)//chart type for geomap
          {
            // The geo-map row count comes from the client's geo-map DTO, not from the panel's
            // graph list.
            data = new String[clientObj.getGeoMapGraphDTO().getGeoMapGraphCount() + 1][8];
            if(!lowerFieldName.equals("-1") && !lowerFieldValue.equals("") && !lowerFieldValue.equals("-1"))
            {
              data = new String[lowerPaneLength  + 1][8];
            }
          }
          else
          {
            // One row per panel graph, plus the header. Because rowCounter only advances for kept
            // rows, rows for hidden or filtered-out graphs stay null at the end of the grid.
            data = new String[arrPanelGraphJsonInfo.length + 1][8];
            if(!lowerFieldName.equals("-1") && !lowerFieldValue.equals("") && !lowerFieldValue.equals("-1"))
            {
              data = new String[lowerPaneLength  + 1][8];
            }
          }
          GraphUniqueKeyDTO objGUK = null;
          
          // rowCounter is both the next grid index and the serial number printed in column 0. It
          // advances only when a row is kept, so serial numbers stay contiguous after filtering.
          int rowCounter = 1;//For counting number of values 
          // By default every entry of the panel's graph array is visited.
          int graphDataSize = arrPanelGraphJsonInfo.length;
          FilterByValue objFilterByValue = objFavoriteJsonDTO.getPanelArr()[Integer.parseInt(objWebDashboardPanelParams.getSelectedPanelNum())].getFilterByValue(); 
          // When the panel's tree filter is on and its valid graph count is from 0 up to the
          // panel's graph count, only that many entries from the start of the graph array are
          // visited.
          if(objFilterByValue != null && objFilterByValue.getEnableFilter() && objFavoriteJsonDTO.getPanelArr()[Integer.parseInt(objWebDashboardPanelParams.getSelectedPanelNum())].getValidGraphCountForFilters() > -1 && objFavoriteJsonDTO.getPanelArr()[Integer.parseInt(objWebDashboardPanelParams.getSelectedPanelNum())].getValidGraphCountForFilters() <= objFavoriteJsonDTO.getPanelArr()[Integer.parseInt(objWebDashboardPanelParams.getSelectedPanelNum())].getNumOfGraphs())
          {  
            graphDataSize = objFavoriteJsonDTO.getPanelArr()[Integer.parseInt(objWebDashboardPanelParams.getSelectedPanelNum())].getValidGraphCountForFilters();
          }  
          /*For Pattern Chart Graph*/
          if(chartType == 17 || chartType == 18 || chartType == 19 || chartType == 20)
          {
            // Pattern charts export only the first graph, matching their two-row grid.
            graphDataSize = 1;
          }
          if(chartType == 3 || chartType == 4)
          {
            // Chart types 3 and 4 export the first two graphs. A panel with fewer graphs throws
            // and ends in code 103.
            graphDataSize = 2;
          }
          if(chartType == 16 || chartType == 15 || chartType == 67)//chart type for geomap
          {
            // Geo-map rows are filled from index 1 out of the client's country, state and city
            // maps. The per-graph statistics are not used.
            makeDataForGeoMap(data, clientObj);
          }
          else {
            // When the panel carries an NF query parameter, getNFPdfData builds the whole grid
            // from the panel, the TBTRD and the client, and the per-graph loop is skipped.
            if(objFavoriteJsonDTO.getPanelArr()[Integer.parseInt(objWebDashboardPanelParams.getSelectedPanelNum())].getNfQueryParam() != null){
              data = objWebDashboardChartUtils.getNFPdfData(objFavoriteJsonDTO.getPanelArr()[Integer.parseInt(objWebDashboardPanelParams.getSelectedPanelNum())],tbtrd1,clientObj,data);
            } else {
            for(int i = 0; i < graphDataSize; i++)
            {
              // A hidden graph produces no row and does not use up a serial number.
              if(arrPanelGraphJsonInfo[i].isVisible())// if graph is visible
              {
                if(arrPanelGraphJsonInfo[i].isDerived())
                {
                  //Getting Graph Stats For Derived Graph by DerGraphNumber
                  GraphStats objGraphStats = tbtrd1.getGraphStatsForDerivedGraphNumber(arrPanelGraphJsonInfo[i].getDerGraphNumber());
                  // Derived graphs have no graph key, so their statistics are looked up by derived
                  // number and they are named by their derived name.
                  String graphName = arrPanelGraphJsonInfo[i].getDerGraphName();
                  if(!(objWebDashboardChartUtils.isPercentileGraph(chartType)) && !(objWebDashboardChartUtils.isSlabCountGraph(chartType)))
                  {
                    String[] dataValueForRow = null;
                    // Several lower-pane filters arrive joined with @ in three parallel strings,
                    // matched by position. Each filter builds the row again, and the row is kept
                    // only if none returned null, so filters combine as AND. Example: names
                    // min@avg, conditions >@<, values 1@5 keep a graph with min 2 and avg 4. Fewer
                    // values or conditions than names throw and give code 103.
                    if(lowerFieldName.contains("@")) {
                      String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
                      String[] tempLowerPaneFieldVals = lowerFieldValue.split("@");
                      String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
                      for(int k = 0; k < tempLowerPaneFieldNames.length; k++) {
                        dataValueForRow = fillDataForOtherGraph(rowCounter, graphName, objGraphStats, false, tempLowerPaneFieldNames[k], tempLowerPaneFieldVals[k], tempLowerPaneFilterCondition[k]);
                        if(dataValueForRow == null)
                          break;
                      }
                      // A rejected graph leaves rowCounter unchanged, so the next kept graph takes
                      // this grid slot and serial number.
                      if(dataValueForRow != null) {
                        data[rowCounter] = dataValueForRow;
                        rowCounter++;
                      }else
                        continue;
                    }else {
                      // With one filter, or none (field name -1), a single call builds the row,
                      // and a null result just drops the graph.
                      dataValueForRow = fillDataForOtherGraph(rowCounter, graphName, objGraphStats, false, lowerFieldName, lowerFieldValue, lowerFilterCondition);
                      if(dataValueForRow != null) {
                        data[rowCounter] = dataValueForRow;
                        rowCounter++;
                      }
                    }
                  }
                  else
                  {
                    //objGUK by default is null as there is no UniqueKey for Derived Graphs
                    objGUK = null;
                    // timingArr is fresh for each graph and receives that graph's column labels
                    // from getPercentileGraphData.
                    ArrayList<String> timingArr = new ArrayList<String>();
                    double[] percentileGraphData = null;
                    if(objWebDashboardChartUtils.isPercentileGraph(chartType))  
                    {
                      // percType 0 asks for cumulative percentile values. timingArr then receives
                      // the configured percentile list, and isDerived true adds the derived
                      // formula to the lookup key.
                      percentileGraphData = getPercentileGraphData((byte) 0, timingArr, tbtrd1, objGUK, gNames, true, arrPanelGraphJsonInfo[i], percentileArr);
                      if(percentileGraphData == null)
                      {
                        Log.errorLog(className, methodName, "", "", " percentile Graph data is null for " + arrPanelGraphJsonInfo[i].getDerGraphName());
                      }
                      else
                      {
                        // rowCounter still 1 means no row has been kept yet, so the column labels
                        // come from the first graph with data. Later graphs are written against
                        // the same header.
                        if(rowCounter == 1) {
                          columnHeader = new String[timingArr.size()];
                          for(int k = 0; k< timingArr.size(); k++)
                            columnHeader[k] = timingArr.get(k);
                        }
    
                        String[] dataValueForRow = null;
                        if(lowerFieldName.contains("@")) {
                          String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
                          String[] tempLowerPaneFieldVals = lowerFieldValue.split("@");
                          String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
                          for(int k = 0; k < tempLowerPaneFieldNames.length; k++) {
                            dataValueForRow = fillDataForPercentile(rowCounter, graphName, percentileGraphData, timingArr, tempLowerPaneFieldNames[k], tempLowerPaneFieldVals[k], tempLowerPaneFilterCondition[k]);
                            if(dataValueForRow == null)
                              break;
                          }
                          if(dataValueForRow != null) {
                            data[rowCounter] = dataValueForRow;
                            rowCounter++;
                          }else
                            continue;
                        }else {
                          dataValueForRow = fillDataForPercentile(rowCounter, graphName, percentileGraphData, timingArr, lowerFieldName, lowerFieldValue, lowerFilterCondition);
                          if(dataValueForRow != null) {
                            data[rowCounter] = dataValueForRow;
                            rowCounter++;
                          }
                        }
                      }
                    }
                    else
                    {
                      // percType 1 asks for slab counts. timingArr receives the slab names, from
                      // the stored slab info or from the graph's PDF slab definitions.
                      percentileGraphData = getPercentileGraphData((byte) 1, timingArr, tbtrd1, objGUK, gNames, true, arrPanelGraphJsonInfo[i], percentileArr);
                      // Unlike the percentile path, the header is taken before the null check, so
                      // a first graph without slab data still sets columnHeader, possibly to an
                      // empty array.
                      if(rowCounter == 1) {
                        columnHeader = new String[timingArr.size()];
                        for(int k = 0; k< timingArr.size(); k++)
                          columnHeader[k] = timingArr.get(k);
                      }
                      if(percentileGraphData == null)
                      {
                        Log.errorLog(className, methodName, "", "", " Slab Count Graph data is null for " + arrPanelGraphJsonInfo[i].getDerGraphName());
                      }
                      else
                      {
                        String[] dataValueForRow = null;
                        if(lowerFieldName.contains("@")) {
                          String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
                          String[] tempLowerPaneFieldVals = lowerFieldValue.split("@");
                          String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
                          for(int k = 0; k < tempLowerPaneFieldNames.length; k++) {
                            // columnHeader.length limits how many slab cells each row gets. It is
                            // always set by this point, because the first slab graph reached takes
                            // the header above.
                            dataValueForRow = fillDataForSlabGraph(rowCounter, graphName, percentileGraphData, columnHeader.length, tempLowerPaneFieldNames[k], tempLowerPaneFieldVals[k], tempLowerPaneFilterCondition[k], timingArr, columnHeader);
                            if(dataValueForRow == null)
                              break;
                          }
                          if(dataValueForRow != null) {
                            data[rowCounter] = dataValueForRow;
                            rowCounter++;
                          }else
                            continue;
                        }else {
                          dataValueForRow = fillDataForSlabGraph(rowCounter, graphName, percentileGraphData, columnHeader.length, lowerFieldName, lowerFieldValue, lowerFilterCondition, timingArr, columnHeader);
                          if(dataValueForRow != null) {
                            data[rowCounter] = dataValueForRow;
                            rowCounter++;
                          }
                        }
                      }
                    }
                  }
                }
                else// non derived graph
                {
                  /*Getting uniqueKeyDTO for non-derived graph*/
                  objGUK = new GraphUniqueKeyDTO(arrPanelGraphJsonInfo[i].getGroupId(), (short)arrPanelGraphJsonInfo[i].getGraphId(), arrPanelGraphJsonInfo[i].getVecName(), arrPanelGraphJsonInfo[i].getGraphStatsType(), gNames);
                  
                  // Plain graphs are named through GraphNames from their key, and the name is then
                  // adjusted for the key's stat type.
                  String graphName = gNames.getGraphNameByGraphUniqueKeyDTO(objGUK, true);
                  graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(objGUK.getGraphStatsType(), graphName);
                  
                  // The statistics come from the same TBTRD. A null result makes
                  // fillDataForOtherGraph throw inside its own try and return null, so the graph
                  // is dropped like a filtered one.
                  GraphStats objGraphStats = tbtrd1.getGraphStatByGraphUniqueKeyDTO(objGUK);
                  if(!(objWebDashboardChartUtils.isPercentileGraph(chartType)) && !(objWebDashboardChartUtils.isSlabCountGraph(chartType)))
                  {
                    String[] dataValueForRow = null;
                    if(lowerFieldName.contains("@")) {
                      String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
                      String[] tempLowerPaneFieldVals = lowerFieldValue.split("@");
                      String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
                      for(int k = 0; k < tempLowerPaneFieldNames.length; k++) {
                        dataValueForRow = fillDataForOtherGraph(rowCounter, graphName, objGraphStats, false, tempLowerPaneFieldNames[k], tempLowerPaneFieldVals[k], tempLowerPaneFilterCondition[k]);
                        if(dataValueForRow == null)
                          break;
                      }
                      if(dataValueForRow != null)
                      {
                        data[rowCounter] = dataValueForRow;
                        rowCounter++;
                      }else
                        continue;
                    }
                    else
                    {
                    dataValueForRow = fillDataForOtherGraph(rowCounter, graphName, objGraphStats, false, lowerFieldName, lowerFieldValue, lowerFilterCondition);
                    if(dataValueForRow != null)
                    {
                      data[rowCounter] = dataValueForRow;
                      rowCounter++;
                    }
                  }
                  }
                  else
                  {
                    ArrayList<String> timingArr = new ArrayList<String>();
                    double[] percentileGraphData = null;
                    if(objWebDashboardChartUtils.isPercentileGraph(chartType))  
                    {
                      // isDerived false, so the percentile lookup key carries the graph key and no
                      // derived formula.
                      percentileGraphData = getPercentileGraphData((byte) 0, timingArr, tbtrd1, objGUK, gNames, false, arrPanelGraphJsonInfo[i], percentileArr);
                      if(percentileGraphData == null)
                      {
                        Log.errorLog(className, methodName, "", "", " percentile Graph data is null for " + graphName);
                      }
                      else
                      {
                        if(rowCounter == 1) {
                          columnHeader = new String[timingArr.size()];
                          for(int k = 0; k < timingArr.size(); k++)
                            columnHeader[k] = timingArr.get(k);
                        }
    
                        String[] dataValueForRow = null;
                        if(lowerFieldName.contains("@")) {
                          String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
                          String[] tempLowerPaneFieldVals = lowerFieldValue.split("@");
                          String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
                          for(int k = 0; k < tempLowerPaneFieldNames.length; k++) {
                            dataValueForRow = fillDataForPercentile(rowCounter, graphName, percentileGraphData, timingArr, tempLowerPaneFieldNames[k], tempLowerPaneFieldVals[k], tempLowerPaneFilterCondition[k]);
                            if(dataValueForRow == null)
                              break;
                          }
                          if(dataValueForRow != null)
                          {
                            data[rowCounter] = dataValueForRow;
                            rowCounter++;
                          }else
                            continue;
                        }else {
                          dataValueForRow = fillDataForPercentile(rowCounter, graphName, percentileGraphData, timingArr, lowerFieldName, lowerFieldValue, lowerFilterCondition);
                          if(dataValueForRow != null)
                          {
                            data[rowCounter] = dataValueForRow;
                            rowCounter++;
                          }
                        }
                      }
                    }  
                    else
                    {
                      // As in the derived branch, the header is taken before the null check. Slab
                      // names come from the graph's PDF definitions when no slab info is stored.
                      percentileGraphData = getPercentileGraphData((byte) 1, timingArr, tbtrd1, objGUK, gNames, false, arrPanelGraphJsonInfo[i], percentileArr);
                      if(rowCounter == 1) {
                        columnHeader = new String[timingArr.size()];
                        for(int k = 0; k < timingArr.size(); k++)
                          columnHeader[k] = timingArr.get(k);
                      }
                      if(percentileGraphData == null)
                      {
                        Log.errorLog(className, methodName, "", "", " percentile Graph data is null for " + graphName);
                      }
                      else
                      {
                        String[] dataValueForRow = null;
                        if(lowerFieldName.contains("@")) {
                          String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
                          String[] tempLowerPaneFieldVals = lowerFieldValue.split("@");
                          String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
                          for(int k = 0; k < tempLowerPaneFieldNames.length; k++) {
                            dataValueForRow = fillDataForSlabGraph(rowCounter, graphName, percentileGraphData, columnHeader.length, tempLowerPaneFieldNames[k], tempLowerPaneFieldVals[k], tempLowerPaneFilterCondition[k], timingArr, columnHeader);
                            if(dataValueForRow == null)
                              break;
                          }
                          if(dataValueForRow != null) 
                          {
                            data[rowCounter] = dataValueForRow;
                            rowCounter++;
                          }else
                            continue;
                        }else {
                          dataValueForRow = fillDataForSlabGraph(rowCounter, graphName, percentileGraphData, columnHeader.length, lowerFieldName, lowerFieldValue, lowerFilterCondition, timingArr, columnHeader);
                          if(dataValueForRow != null) 
                          {
                            data[rowCounter] = dataValueForRow;
                            rowCounter++;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
          }
          
          // isCompare false chooses the eight-column header without %Change.
          fillHeaderAndDownloadData(data, chartType, columnHeader, skipColumn, downloadType, productType, objWebDashboardPanelParams, objWDStatusDTO, false, graphTimeLabel, graphTimeLabelByAppliedArgs);
          return objWDStatusDTO;
        }
        else
        {
          // Code 101 here means the resolved window holds no samples.
          Log.errorLog(className, methodName, "", "", "TBTRD is getting blank for web dashboard data request.");
          objWDStatusDTO.setErrorCode(101);
          return objWDStatusDTO;
        }
      }
    } 
    catch (Exception e) 
    {
      // Any unexpected exception, including bad numbers in the request and short arrays, becomes
      // code 103 on a fresh status.
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      objWDStatusDTO = new WebDashboardStatusDTO();
      objWDStatusDTO.setErrorCode(103);
      return objWDStatusDTO;
    }
  }
  
  /**
   * Builds the slab header: S.No, Metric Name, then the slab labels in the order given. Example:
   * labels [0-1, 1-2] give a four-cell row. A null argument throws inside the try and returns
   * null, and the caller stores that null as row 0.
   */
  private String[] fillSlabCountHeader(String[] slabColumns)
  {
    String methodName = "fillSlabCountHeader";
    String csvHeaderValue[] = null;
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "slabColumns = " + Arrays.toString(slabColumns));
      
      csvHeaderValue = new String[slabColumns.length + 2];
      int index = 0;
      csvHeaderValue[index++] = "S.No";
      csvHeaderValue[index++] = "Metric Name";
      
      for(int i=0; i<slabColumns.length; i++){
        csvHeaderValue[index++] = slabColumns[i];
      }
    }catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      return null;
    }
    return csvHeaderValue;
  }
  
  /**
   * Builds the percentile header: S.No, Metric Name, then the labels parsed as integers, sorted
   * ascending and given ordinal suffixes. Example: [95, 50, 99] becomes S.No, Metric Name, 50th,
   * 95th, 99th. Labels that are not integers throw and return null.
   */
  private String[] fillPercentileHeader(String[] percentileColumns)
  {
    String methodName = "fillSlabCountHeader";
    String csvHeaderValue[] = null;
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "slabColumns = " + Arrays.toString(percentileColumns));
      
      csvHeaderValue = new String[percentileColumns.length + 2];
      int index = 0;
      csvHeaderValue[index++] = "S.No";
      csvHeaderValue[index++] = "Metric Name";
      int[] intPercentileColumn = new int[percentileColumns.length];
      for(int i=0; i<percentileColumns.length; i++){
        intPercentileColumn[i] = Integer.parseInt(percentileColumns[i]);
      }
      
      // fillDataForPercentile sorts its percentiles the same way, so the header labels and the
      // cell values stay in the same order.
      Arrays.sort(intPercentileColumn);
      
      for(int i=0; i<intPercentileColumn.length; i++){
        csvHeaderValue[index++] = getPercentileSuffix(intPercentileColumn[i]);
      }
      
    }catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      return null;
    }
    return csvHeaderValue;
  }
  
  // this function returns the cumulative percentile data (percType 0)
  // or the slab wise data (percType 1) of a particular graph
  private double[] getPercentileGraphData(byte percType, ArrayList<String> timingArr, TimeBasedTestRunData tbtrd, GraphUniqueKeyDTO guDTO, GraphNames gNames, boolean isDerived,PanelGraphJsonInfo panelGraphJsonInfo, ArrayList<Integer> percentileArr) 
  {
    String methodName = "getPercentileGraphData";
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", " method called with percGrahType = " + percType + " , isDerived = " + isDerived);

      HashMap<PercentileDataKey, PercentileInfo> percentileGraphData1 = null;
      double[] percentileGraphData = null;
      // All percentile and slab data of the TBTRD sits in one map. A missing or empty map means
      // nothing was computed for this window, and null is returned.
      percentileGraphData1 = tbtrd.getPercentileDataMap();
      if(percentileGraphData1 == null || percentileGraphData1.size() == 0)
      {
        Log.errorLog(className, methodName, "", "", "percentileGraphData is null ");
        return percentileGraphData;
      }
      
      String derivedFormula = null;
      if(isDerived) 
      {
        derivedFormula =  panelGraphJsonInfo.getDerFormula();
      }
      // The key combines the type, the TBTRD's data key, the graph key (null for derived graphs),
      // the derived formula (null for plain graphs) and the fixed values false and CONTROLLER. Any
      // difference in these finds no entry and returns null.
      PercentileDataKey percentileDataKey = new PercentileDataKey(percType, tbtrd.getTestRunDataTypeObj().getHMapKey(), guDTO, derivedFormula, false, "CONTROLLER");
      PercentileInfo percentileInfo = percentileGraphData1.get(percentileDataKey);
      if(percentileInfo == null) 
      {
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLog(className, methodName, "", "", "data not available");
        return percentileGraphData;
      }
      // A stored entry without a data array is treated like a missing entry, and null is returned.
      percentileGraphData = percentileInfo.getArrPercentileData();
      if(percentileGraphData == null)
      {
        Log.errorLog(className, methodName, "", "", "percentileGraphData is null for " + percentileDataKey);
        return percentileGraphData;
      }
      
      if(percType == 1)
      {
        // Slab names come from the stored slab info when it exists. Otherwise they come from the
        // PDF slab definitions of the graph, which need a graph key, so a derived graph without
        // slab info gets no labels and an empty header.
        if(percentileInfo.getArrSlabInfo()==null){
          short pdfId = -1;
          if(guDTO != null)
            pdfId = gNames.getPDFIdByGraphUniqueKeyDTO(guDTO); 
          if(pdfId != -1)
          {
            //we have to use pdfId to get slabs name here
            SlabInfo[] arrSlabsInfoByPDFId = gNames.getPdfNames().getArrSlabsInfoByPDFId(pdfId);
            // A null slab array for the PDF id throws here, and the catch returns null.
            for(int i=0; i<arrSlabsInfoByPDFId.length; i++) 
              timingArr.add(arrSlabsInfoByPDFId[i].getSlabName());  
          }
          
          return percentileGraphData;
        }else{
          for(int i=0; i<percentileInfo.getArrSlabInfo().length; i++){
            timingArr.add(percentileInfo.getArrSlabInfo()[i]);   
          }
          return percentileGraphData;
        }
        
      }
      else
      {
        // For cumulative percentiles the first stored element is dropped, so result index i holds
        // stored index i + 1. fillDataForPercentile reads percentile p at result index p - 1,
        // which is stored index p.
        percentileGraphData = Arrays.copyOfRange(percentileGraphData, 1, percentileGraphData.length);
        // Labels follow the configured order; the header and row builders sort them.
        for(int i = 0; i < percentileArr.size(); i++)
          timingArr.add(percentileArr.get(i).toString());
        return percentileGraphData;
      }  
      
    }  
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception = ", e);
      return null;
    }
  }
  
  /**
   * Builds one percentile row of timingArr.size() + 2 cells: serial number, graph name, then each
   * percentile's value in ascending percentile order, at three decimals with separators. Returns
   * null to drop the graph when a lower-pane filter rejects it, or on any exception.
   */
  private String[] fillDataForPercentile(int rowCount, String graphName, double[] percentileGraphData, ArrayList<String> timingArr, String lowerPaneFieldName, String lowerPaneFieldVal, String lowerPaneFilterCondition)
  {
    String methodName = "fillDataForPercentile";
    
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, methodName, "", "", " Method called with value srNum = " + rowCount + " , graphName = " + graphName);

    try
    {
      String[] dataValueForRow = new String[timingArr.size() + 2];
      dataValueForRow[0] = rowCount + "";
      // The outer branch is taken unless the field is metricName in any case and the name contains
      // the value. Inside it, a field spelled exactly metricName means a failed match and drops
      // the row. Any other field keeps the name. Example: value cpu keeps Host CPU Usage and drops
      // Memory.
      if(!lowerPaneFieldName.equalsIgnoreCase("metricName") || (lowerPaneFieldName.equalsIgnoreCase("metricName") && !(graphName.toLowerCase().contains(lowerPaneFieldVal.toLowerCase()))))
      {
        if(!lowerPaneFieldName.equals("metricName") || lowerPaneFieldName.equals("-1"))
        {
          dataValueForRow[1] = graphName;
        }
        else
          return null;
      }
      else 
      {
        dataValueForRow[1] = graphName;
      }
      int index = 2;

      // Labels must be integer strings. A slab name here would throw and drop the row.
      int[] intTimingArr = new int[timingArr.size()];  //changing type of percentile array to int
      for(int i=0; i<timingArr.size(); i++){
        intTimingArr[i] = Integer.parseInt(timingArr.get(i));
      }
      
      Arrays.sort(intTimingArr);
      for(int i=0; i<intTimingArr.length; i++)
      {
        // Percentile p is read at index p - 1 of the trimmed array; for example 95 reads index 94.
        // A percentile of 0, or one beyond the array, throws and returns null.
        int percentileIndex = intTimingArr[i] - 1;
        boolean applyFilterCondition = true;
        // A column is tested only when the field name equals that percentile's number. Example:
        // field 95, condition > and value 200 keeps the row only when the 95th value, converted to
        // three decimals, is above 200.
        if(!(lowerPaneFieldName.equals("metricName")) && (lowerPaneFieldName.equals(intTimingArr[i]+"")) && !getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, percentileGraphData[percentileIndex]))
          applyFilterCondition = false;
        if(!applyFilterCondition)
          return null;
        // The cell shows the value converted to three decimals, the same conversion the filter
        // comparison uses.
        dataValueForRow[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(percentileGraphData[percentileIndex], 3)) +"";
      }
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Percentile Data : " + Arrays.toString(dataValueForRow));
      
      return dataValueForRow;
    }catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception = ", e);
      return null;
    }
  }
  
  /**
   * Builds one slab-count row of headerLength + 2 cells: serial, name, then one whole-number count
   * per slab. Counts fill at most as many cells as the smaller of the label count, the header
   * length and the data length. A filter whose field equals a slab label tests that slab's count.
   * Returns null when filtered out or on an exception.
   */
  private String[] fillDataForSlabGraph(int rowCount, String graphName, double[] percentileGraphData, int headerLength, String lowerPaneFieldName, String lowerPaneFieldVal, String lowerPaneFilterCondition, ArrayList<String> timingArr, String[] columnHeader)
  {
    String methodName = "fillDataForSlabGraph";
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, methodName, "", "", " Method called with value srNum = " + rowCount + " , graphName = " + graphName + " column header length = " + headerLength + " percentile graph data = " + percentileGraphData.length);

    try
    {
      // Example: 3 labels and 5 values give 5 cells, using only the first 3 counts. 5 labels and 3
      // values give 3 counts followed by 2 empty strings, in a 7-cell row.
      String[] rowValue = new String[headerLength + 2];
      rowValue[0] = rowCount + "";
      // Same name filter as in fillDataForPercentile. A failed metricName match returns null
      // before any count is read.
      if(!lowerPaneFieldName.equalsIgnoreCase("metricName") || (lowerPaneFieldName.equalsIgnoreCase("metricName") && !(graphName.toLowerCase().contains(lowerPaneFieldVal.toLowerCase()))))
      {
        if(!lowerPaneFieldName.equals("metricName") || lowerPaneFieldName.equals("-1"))
        {
          rowValue[1] = graphName;
        }
        else
          return null;
      }
      else 
      {
        rowValue[1] = graphName;
      }
      int index = 2;
      String[] timingHeader = new String[timingArr.size()];
      int lengthOfPercentileGraphData = 0;
      // The loop stops at the shorter of the header and the data, so a slab missing from the data
      // gets no count cell.
      if(headerLength > percentileGraphData.length)
         lengthOfPercentileGraphData = percentileGraphData.length;
      else
        lengthOfPercentileGraphData = headerLength;
      for(int i = 0; i < columnHeader.length && i < lengthOfPercentileGraphData; i++) 
      {
        boolean applyFilterCondition = true;
        // Here the filter field is matched against the slab label text itself, not against a
        // number.
        if(lowerPaneFieldName.equals(columnHeader[i]) && !getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, percentileGraphData[i]))
          applyFilterCondition = false;
        if(!applyFilterCondition)
          return null;
        // Both branches format counts with no decimals, so every count shows as a whole number
        // with separators.
        if(headerLength > percentileGraphData.length )
        {
          rowValue[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(percentileGraphData[i], 0)) +"";
        }
        else
        {
          rowValue[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(percentileGraphData[i],0)) +"";
        }
      }
      //If graph data has fewer slabs than the header columns, the remaining slot values are left empty
      if(headerLength > percentileGraphData.length)
      {
        for(int k = percentileGraphData.length; k < headerLength; k++)
        {
          rowValue[index++] = "";
        }
      }
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Slab Data : " + Arrays.toString(rowValue));
      
      return rowValue;
    }catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception = ", e);
    }

    return null;
  }
   
  /**
   * Builds an eight-cell geo-map row: serial, graph name, min, max, avg, std dev and last at three
   * decimals, then sample count with none. NaN statistics become 0.000, or 0 for the count. No
   * lower-pane filter applies here. Returns null on an exception, which leaves that grid slot
   * null.
   */
  private String[] fillDataForGeoMap(int srNum, GeoMapGraphInfoDTO geoMapGraphInfoDTO)
  {
    String methodName = "fillDataForGeoMap";
    
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, methodName, "", "", " Method called with value srNum = " + srNum + " , geoMapGraphInfoDTO = " + geoMapGraphInfoDTO);
    try
    {
      Excel objExcel = null;
      String[] row = new String[8];
      int index = 0;
      row[index++] = "" + srNum;
      row[index++] = geoMapGraphInfoDTO.getGraphName();
      if(!Double.isNaN(geoMapGraphInfoDTO.getMin())) 
        row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(geoMapGraphInfoDTO.getMin(), 3)) +"";
      else
        row[index++] = DECIMAL_DEFAULT_VALUE;
      if(!Double.isNaN(geoMapGraphInfoDTO.getMax())) 
        row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(geoMapGraphInfoDTO.getMax(), 3)) +"";
      else
        row[index++] = DECIMAL_DEFAULT_VALUE;
      if(!Double.isNaN(geoMapGraphInfoDTO.getAvg())) 
        row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(geoMapGraphInfoDTO.getAvg(), 3)) +"";        
      else
        row[index++] = DECIMAL_DEFAULT_VALUE;
      if(!Double.isNaN(geoMapGraphInfoDTO.getStdDev())) 
        row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(geoMapGraphInfoDTO.getStdDev(), 3)) +"";         
      else
        row[index++] = DECIMAL_DEFAULT_VALUE;
      if(!Double.isNaN(geoMapGraphInfoDTO.getLastSample())) 
        row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(geoMapGraphInfoDTO.getLastSample(), 3)) +"";
      else
        row[index++] = DECIMAL_DEFAULT_VALUE;
      // The count is shown with no decimals; its NaN placeholder is the integer default.
      if(!Double.isNaN(geoMapGraphInfoDTO.getSampleCount()) )
        row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(geoMapGraphInfoDTO.getSampleCount(), 0)) +"";
      else
        row[index++] = INTEGER_DEFAULT_VALUE;
      return row;
    }catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
    return null;
  }
  
  /**
   * Builds a plain statistics row: serial, name, min, max, avg, then %Change only when isCompare,
   * then std dev, last and samples. That is eight or nine cells, matching the two header layouts
   * in fillHeaderAndDownloadData. A statistic is tested when the field name equals min, max, avg,
   * %change, stddev, last or samples, ignoring case. Returns null when a test fails or on an
   * exception, for example a null GraphStats.
   */
  private String[] fillDataForOtherGraph(int srNum, String graphName, GraphStats objGraphStats, boolean isCompare, String lowerPaneFieldName, String lowerPaneFieldVal, String lowerPaneFilterCondition)
  {
    String methodName = "fillDataForSlabGraph";
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, methodName, "", "", " Method called with value srNum = " + srNum + " , graphName = " + graphName);

    try
    {
      Excel objExcel = null;
      String[] row = null;
      // Nine cells leave room for %Change in compare mode.
      if(isCompare)
        row = new String[9];
      else
        row = new String[8];
      int index = 0;
      
      row[index++] = "" + srNum;
      // Same name filter as the percentile and slab rows: metricName keeps only names that contain
      // the value, ignoring case.
      if(!lowerPaneFieldName.equalsIgnoreCase("metricName") || (lowerPaneFieldName.equalsIgnoreCase("metricName") && !(graphName.toLowerCase().contains(lowerPaneFieldVal.toLowerCase()))))
      {
        if(!lowerPaneFieldName.equals("metricName") || lowerPaneFieldName.equals("-1"))
        {
          row[index++] = graphName;
        }
        else
          return null;
      }
      else 
      {
        row[index++] = graphName;
      }
      
      if(isCompare)
      {
        // NaN is checked first, so a NaN minimum is written as 0.000 and never tested, even when
        // the filter field is min.
        if(!Double.isNaN(objGraphStats.getMinData())) {
          if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("min")) {
            if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, objGraphStats.getMinData()))
              row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getMinData(), 3))+ "";
            else
              return null;
          }
          else
            row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getMinData(), 3))+ ""; 
        }
        else
        {
          row[index++] = DECIMAL_DEFAULT_VALUE;
        }
        if(!Double.isNaN(objGraphStats.getMaxData())) {
          if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("max")) {
            if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, objGraphStats.getMaxData()))
              row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getMaxData(), 3))+ "";
            else
              return null;
          }
          else
            row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getMaxData(), 3))+ ""; 
        }
        else
        {
          row[index++] = DECIMAL_DEFAULT_VALUE;
        }
        if(!Double.isNaN(objGraphStats.getAvgData())) {
          if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("avg")) {
            if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, objGraphStats.getAvgData()))
              row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getAvgData(), 3))+ "";
            else
              return null;
          }
          else
            row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getAvgData(), 3))+ ""; 
        }
        else
        {
          row[index++] = DECIMAL_DEFAULT_VALUE;
        }
        
        //% change against the first graph's average: (b - a) * 100 / a
        double currentTestRunGraphAvg = objGraphStats.getAvgData();
        // While normalAvg is -1, this row's average becomes the baseline, so this row's change is
        // 0 and later rows are measured against it.
        if(normalAvg == -1)
          normalAvg = currentTestRunGraphAvg;
        // Example: baseline 200 and average 250 give (250 - 200) / 200 * 100 = 25, cut to an int
        // and shown as +25.0%. An average of 150 gives -25.0%.
        double diffpercentageValue = getPerChange(normalAvg, currentTestRunGraphAvg);
        String percentageresult = "";
        // A zero average prints an empty change cell, but the %change filter below still tests the
        // computed number.
        if(currentTestRunGraphAvg == 0)
        {
          percentageresult = "";
        }
        else if(diffpercentageValue < 0)
          percentageresult = diffpercentageValue + "%";
        
        else
          percentageresult = "+"+diffpercentageValue + "%";
        
        // The %change filter compares the numeric change, not the formatted text. Example:
        // condition > and value 10 keeps a row showing +25.0%.
        if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("%change")) {
          if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, diffpercentageValue)) 
            row[index++] = percentageresult + "";
          else
            return null;
        }
        else
          row[index++] = percentageresult + "";
        
        if(!Double.isNaN(objGraphStats.getStdDev())) {
          if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("stddev")) {
            if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, objGraphStats.getStdDev()))
              row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getStdDev(), 3))+ "";
            else
              return null;
          }
          else
            row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getStdDev(), 3))+ ""; 
        }
        else
        {
          row[index++] = DECIMAL_DEFAULT_VALUE;
        }
        if(!Double.isNaN(objGraphStats.getLastSample())) {
          if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("last")) {
            if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, objGraphStats.getLastSample()))
              row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getLastSample(), 3))+ "";
            else
              return null;
          }
          else
            row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getLastSample(), 3))+ ""; 
        }
        else
        {
          row[index++] = DECIMAL_DEFAULT_VALUE;
        }
        // The count is tested like the others but shown with no decimals. A NaN count gets the
        // decimal placeholder 0.000.
        if(!Double.isNaN(objGraphStats.getCount())) {
          if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("samples")) {
            if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, objGraphStats.getCount()))
              row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getCount(), 0))+ "";
            else
              return null;
          }
          else
            row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getCount(), 0))+ ""; 
        }
        else
        {
          row[index++] = DECIMAL_DEFAULT_VALUE;
        }
      }
      else
      {
        // The non-compare branch repeats the same order and tests without the %Change cell, giving
        // eight cells.
        if(!Double.isNaN(objGraphStats.getMinData())) {
          if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("min")) {
            if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, objGraphStats.getMinData()))
              row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getMinData(), 3))+ "";
            else
              return null;
          }
          else
            row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getMinData(), 3))+ ""; 
        }
        else
        {
          row[index++] = DECIMAL_DEFAULT_VALUE;
        }
        if(!Double.isNaN(objGraphStats.getMaxData())) {
          if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("max")) {
            if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, objGraphStats.getMaxData()))
              row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getMaxData(), 3))+ "";
            else
              return null;
          }
          else
            row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getMaxData(), 3))+ ""; 
        }
        else
        {
          row[index++] = DECIMAL_DEFAULT_VALUE;
        }
        if(!Double.isNaN(objGraphStats.getAvgData())) {
          if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("avg")) {
            if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, objGraphStats.getAvgData()))
              row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getAvgData(), 3))+ "";
            else
              return null;
          }
          else
            row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getAvgData(), 3))+ ""; 
        }
        else
        {
          row[index++] = DECIMAL_DEFAULT_VALUE;
        }
        if(!Double.isNaN(objGraphStats.getStdDev())) {
          if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("stddev")) {
            if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, objGraphStats.getStdDev()))
              row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getStdDev(), 3))+ "";
            else
              return null;
          }
          else
            row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getStdDev(), 3))+ ""; 
        }
        else
        {
          row[index++] = DECIMAL_DEFAULT_VALUE;
        }
        if(!Double.isNaN(objGraphStats.getLastSample())) {
          if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("last")) {
            if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, objGraphStats.getLastSample()))
              row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getLastSample(), 3))+ "";
            else
              return null;
          }
          else
            row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getLastSample(), 3))+ ""; 
        }
        else
        {
          row[index++] = DECIMAL_DEFAULT_VALUE;
        }
        if(!Double.isNaN(objGraphStats.getCount())) {
          if(!lowerPaneFieldName.equals("-1") && lowerPaneFieldName.equalsIgnoreCase("samples")) {
            if(getLowerPaneFilterConditionApplyORNot(lowerPaneFilterCondition, lowerPaneFieldVal, objGraphStats.getCount()))
              row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getCount(), 0))+ "";
            else
              return null;
          }
          else
            row[index++] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(objGraphStats.getCount(), 0))+ ""; 
        }
        else
        {
          row[index++] = DECIMAL_DEFAULT_VALUE;
        }
      }
      return row;
    }catch(Exception e)
    {
      Log.stackTraceLog(className, "fillDataForOtherGraph", "", "", "Exception = ", e);
      return null;
    }
  }
  
  /**
   * Tests one value against one lower-pane condition and returns true to keep the row. The value
   * is first converted to three decimals by convertTodecimal and parsed back, so comparisons use
   * the shown value. Conditions: - (range), >, <, >=, <=, == and = (integer parts). Any other
   * condition returns false, and so does a parse failure, which is caught.
   */
  private boolean getLowerPaneFilterConditionApplyORNot(String lowerPaneFilterCondition, String lowerPaneFieldVal, double data)
  {
    String methodName = "getLowerPaneFilterConditionApplyORNot";
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", " Method called with value lowerFilterCondition = " + lowerPaneFilterCondition + " , lowerFieldValue = " + lowerPaneFieldVal + " , data = " + data);

      boolean isFilterByCondition = false;
      
      // A range value is split on '-', and either order of bounds is accepted, ends included.
      // Example: 10-20 keeps 10, 15 and 20, and 20-10 keeps the same values.
      if(lowerPaneFilterCondition.equals("-"))
      {
        String[] lowerPaneFieldValollArr = lowerPaneFieldVal.split("-");

        if((Double.parseDouble(lowerPaneFieldValollArr[0]) <= Double.parseDouble(rptUtilsBean.convertTodecimal(data,3)) && Double.parseDouble(lowerPaneFieldValollArr[1]) >= Double.parseDouble(rptUtilsBean.convertTodecimal(data,3))) || ((Double.parseDouble(lowerPaneFieldValollArr[0]) >= Double.parseDouble(rptUtilsBean.convertTodecimal(data,3)) && Double.parseDouble(lowerPaneFieldValollArr[1]) <= Double.parseDouble(rptUtilsBean.convertTodecimal(data,3)))))
        {
          isFilterByCondition = true;
        }
      }
      else if (lowerPaneFilterCondition.equals(">"))
      {
        // The single-bound conditions parse the value as a double; text that is not a number is
        // caught and rejects the row.
        if(Double.parseDouble(rptUtilsBean.convertTodecimal(data,3)) > Double.parseDouble(lowerPaneFieldVal))
        {
          isFilterByCondition = true;
        }
      }
      else if (lowerPaneFilterCondition.equals("<"))
      {
        if(Double.parseDouble(rptUtilsBean.convertTodecimal(data,3)) < Double.parseDouble(lowerPaneFieldVal))
        {
          isFilterByCondition = true;          
        }
      }
      else if (lowerPaneFilterCondition.equals(">="))
      {
        if(Double.parseDouble(rptUtilsBean.convertTodecimal(data,3)) >= Double.parseDouble(lowerPaneFieldVal))
        {
          isFilterByCondition = true;
        }
      }
      else if (lowerPaneFilterCondition.equals("<="))
      {
        if(Double.parseDouble(rptUtilsBean.convertTodecimal(data,3)) <= Double.parseDouble(lowerPaneFieldVal))
        {
          isFilterByCondition = true;
        }
      }
      else if (lowerPaneFilterCondition.equals("=="))
      {          
        // == compares the full value after the three-decimal conversion, so small differences
        // beyond three places are ignored.
        if(Double.parseDouble(lowerPaneFieldVal) == Double.parseDouble(rptUtilsBean.convertTodecimal(data,3)))
        {
          isFilterByCondition = true;
        }
      }
      else if (lowerPaneFilterCondition.equals("="))
      {
        // compare only the integer parts
        String[] tempLowerPaneFieldVal = new String[1];
        String[] tempData = new String[1];
        // = keeps the row when the integer parts, cut at the first dot, are equal. Example: value
        // 12.9 and data 12.345 both give 12 and match, while data 13.0 does not.
        if(lowerPaneFieldVal.contains("."))
        {
          tempLowerPaneFieldVal[0] = lowerPaneFieldVal.split("\\.")[0];
        }
        else
          tempLowerPaneFieldVal[0] = lowerPaneFieldVal;
        if(rptUtilsBean.convertTodecimal(data,3).contains("."))
        {
          tempData[0] = rptUtilsBean.convertTodecimal(data,3).split("\\.")[0];
        }
        else
          tempData[0] = rptUtilsBean.convertTodecimal(data,3);
        
        if(Double.parseDouble(tempLowerPaneFieldVal[0]) == Double.parseDouble(tempData[0]))
        {
          isFilterByCondition = true;
        }
      }
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "isFilterByCondition : " + isFilterByCondition + " , lowerFieldValue = " + lowerPaneFieldVal + " , data = " + data);
      
      return isFilterByCondition;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getConditionApplyORNot", "", "", "Exception = ", e);
      return false;
    }
  }
  
  /**
   * Writes a prepared grid to an Excel, PDF or Word file and returns the generator's path. Returns
   * an empty string for any other download type, and null on an exception, for example a null
   * grid. The product code picks the title name. For lower-panel requests the label is split at
   * the first | into a time part and a filter part. Column widths depend on the format and on
   * whether the request is show-group data.
   */
  private String downloadFile(String downloadType, String[][] data, String testRun, String operationUser, String product, String skipColumnIndex, String clientConnectionKey, String graphTimeLabel, boolean requestFrmShowGrpData, String otherInfo, String graphTimeLabelByAppliedArgs)
  {
    String methodName = "downloadFile";
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, methodName, "", "", " Method called with the value downloadType = " + downloadType + " , testRun = " + testRun + " , userName = " + operationUser + " , productType = " + product + " , skipColumnIndex = " + skipColumnIndex + " , clientConnectioKey = " + clientConnectionKey + " , appliedTimePeriod = " + graphTimeLabel);

    try
    {
      String fileDownloadPath = "";
      String productName = "";
      
      // Unknown product codes fall back to the same display name as the first case.
      if(product.equalsIgnoreCase("netstorm"))
          productName = "NetStorm";
      else if(product.equalsIgnoreCase("netdiagnostics"))
          productName = "NetDiagnostics";
      else if(product.equalsIgnoreCase("nvsm"))
          productName = "NVSM";
      else if(product.equalsIgnoreCase("netvision"))
          productName = "NetVision";
      else if(product.equalsIgnoreCase("netcloud"))
          productName = "NetCloud";
      else  // make default as netstorm
          productName = "NetStorm";
      
      String reportTitle = "";
      if(productName.equalsIgnoreCase("netdiagnostics"))
        reportTitle = productName + " -  Metrics Details"; 
      else 
        reportTitle = productName + " -  Metrics Details ";
      
      String emptyLine = "";
      
      // The subject tells lower-panel exports apart from show-group exports.
      String reportSubject = "LowerPanelData";
      if(requestFrmShowGrpData)
          reportSubject = "ShowGraphData";
      // The connection key, not the user name, is passed as the report's operation user.
      String reposrtOperationUser = clientConnectionKey;

      ArrayList<String[][]> al = new ArrayList<String[][]>();
      al.add(data);
      // Reading data[0] needs a grid with at least one row. A null or empty grid throws, and the
      // method returns null.
      int colLength = data[0].length;
      int[] colWidth = new int[colLength];
      
      String actualGraphTimeLabel = graphTimeLabel;
      String filterCondition =  "";
      if(!requestFrmShowGrpData)
      {
        // Example: 'Last 1 Hour  |  Filter By -  avg > 5' splits into 'Last 1 Hour  ' and '
        // Filter By -  avg > 5'. A label without | keeps the whole text and an empty filter.
        int index = graphTimeLabel.indexOf("|");
        if(index!=-1)
        {
          actualGraphTimeLabel = graphTimeLabel.substring(0, index);
          filterCondition = graphTimeLabel.substring(index+1, graphTimeLabel.length());
        } 
      }
      
      ArrayList<String> otherInfoList = new ArrayList<String>();
      // A null or NA otherInfo skips the summary lines. Only the PDF generator receives them.
      if(otherInfo != null && !otherInfo.equals("NA")){    
        otherInfoList = getOtherInfoList(otherInfo, actualGraphTimeLabel, graphTimeLabelByAppliedArgs, testRun, productName);
      }
      
      // For show-group data the whole label becomes the filter text; for lower-panel data only the
      // part after the | does.
      String filterConditionString = "" + graphTimeLabel;
      
      if(!requestFrmShowGrpData)
      {
        filterConditionString = filterCondition;
      }
      
      String[] arrFilterConditionString = new String[1];
      arrFilterConditionString[0] = filterConditionString;
      ArrayList filter = new ArrayList();
      // An empty filter text leaves the filter list empty for PDF and Word. Excel always receives
      // the one-element array.
      if(!filterConditionString.equals(""))
        filter.add(arrFilterConditionString);    
      
      // In lower-panel Excel exports, the name column is 20000 wide against 4000 for values.
      // Show-group exports use narrower first columns.
      if(downloadType.equals("excel"))
      {
        //Setting Width Of Cell in Excel Sheet
        for(int i=0; i<colLength; i++)
        {
          if(requestFrmShowGrpData)
          {
            if(i==0)
              colWidth[i] = 1500;
            else if(i==1)
              colWidth[i] = 5000;
            else
              colWidth[i] = 7000;
          }
          else
          {
            if(i==0)
              colWidth[i] = 3000;
            else if(i==1)
              colWidth[i] = 20000;
            else
              colWidth[i] = 4000;
          }
        }
        Excel.setColWidth(colWidth, null);
      }
      else if(downloadType.equals("pdf"))
      {
        // PDF widths use their own, much smaller scale; the name column is 3000 against 600 for
        // values in lower-panel exports.
        for(int i=0; i<colLength; i++)
        {
          if(requestFrmShowGrpData)
          {
            if(i==0)
              colWidth[i] = 250;
            else if(i==1)
              colWidth[i] = 800;
            else
              colWidth[i] = 1000;
          }
          else
          {
            if(i==0)
              colWidth[i] = 250;
            else if(i==1)
              colWidth[i] = 3000;
            else
              colWidth[i] = 600;
          }
        }
        // PDF widths and the lower-panel flag are passed through static fields and set back to an
        // empty array and false right after generatePDF returns.
        PDF.cellWidth = colWidth;
        PDF.isFromWDLowerPanel  = true;
      }
      else if(downloadType.equals("worddoc"))
      {
        // Word widths follow the Excel pattern for lower-panel exports, and use 600, 2500 and 2000
        // for show-group data.
        for(int i=0; i<colLength; i++)
        {
          if(requestFrmShowGrpData)
          {
            if(i==0)
              colWidth[i] = 600;
            else if(i==1)
              colWidth[i] = 2500;
            else
              colWidth[i] = 2000;
          }
          else
          {
            if(i==0)
              colWidth[i] = 2500;
            else if(i==1)
              colWidth[i] = 20000;
            else
              colWidth[i] = 4000;
          }
        }
        WordDoc.setColWidth(colWidth, null);
      }

      // skipColumnIndex is the |-joined index list from getSkipIndex, or null. PDF and Word get it
      // wrapped in a one-element array, Excel gets the plain string, which is empty when null.
      String[][] title = {{"table"}};
      String[] skipIndex = null;
      if(skipColumnIndex != null){
        skipIndex = new String[1];
        skipIndex[0] = skipColumnIndex;
      }
      else
        skipColumnIndex = "";
      if(downloadType.equals("excel"))
      {
        String testRunLabel = " - Test Run : ";  
        if(productName.equalsIgnoreCase("netdiagnostics"))
          testRunLabel = " - Session Number : ";

        // Excel gets the title with the run label, and the filter array directly.
        fileDownloadPath = Excel.generateExcel(reportTitle + testRunLabel + testRun, reposrtOperationUser, reportSubject, arrFilterConditionString, data, data[0].length, skipColumnIndex, null, (String[][]) null, 0, "", "");
      }
      else if(downloadType.equals("pdf"))
      {
        // PDF gets the plain title plus the summary lines, which Word and Excel do not receive.
        fileDownloadPath = PDF.generatePDF(reportTitle, reposrtOperationUser, reportSubject, al, otherInfoList, filter, title, skipIndex, "");
        PDF.cellWidth = new int[0];
        PDF.isFromWDLowerPanel = false;
      }
      else if(downloadType.equals("worddoc"))
      {
        String testRunLabel = " - Test Run : ";  
        if(productName.equalsIgnoreCase("netdiagnostics"))
          testRunLabel = " - Session Number : ";
        // Word gets the run label in the title but no summary lines.
        fileDownloadPath = WordDoc.generateWordDoc(reportTitle + testRunLabel + testRun, reposrtOperationUser, reportSubject, al, new ArrayList(), filter, title, skipIndex, "");
      }
      
      return fileDownloadPath;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception = ", e);
      return null;
    }
  }
  
  
  /**
   * Writes an overlay grid using a different generator signature, and stores the path in the
   * status comment. Types are WordFile, ExcelFile and PDFFile, ignoring case; any other type
   * stores an empty path. A static Filter field is set only when the page sends a non-empty
   * filter, so an empty value leaves that field as it was.
   */
  public void downloadFileForOverlay(String downloadType, String[][] data, String testRun, String userName, String productType, WebDashboardStatusDTO objWebDashboardStatusDTO, String filterValueFrompage)
  {
    String methodName = "downloadFileForOverlay";
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, methodName, "", "", " Method called with downloadType = " + downloadType);

    try
    {
      String fileDownloadPath = "";
      if(downloadType.equalsIgnoreCase("WordFile"))
      {
        if(!filterValueFrompage.equals(""))
            WordDoc.Filter = filterValueFrompage;

        fileDownloadPath = WordDoc.generateWordDoc(userName, productType, "", null, "", data, data[0].length, "", null, "", (String[][]) null ,0, "", "");
      }
      else if(downloadType.equalsIgnoreCase("ExcelFile"))
      {
        if(!filterValueFrompage.equals(""))
          Excel.Filter = filterValueFrompage;

        fileDownloadPath = Excel.generateExcel(userName, productType, "", null, data, data[0].length, "", null, (String[][]) null,0, "", "");
      }  
      else if(downloadType.equalsIgnoreCase("PDFFile"))
      {
        if(!filterValueFrompage.equals(""))
          PDF.Filter = filterValueFrompage;
        
        // A fresh alignment array of nulls, one per column, is set before the PDF is generated.
        PDF.tableCellAlignmentArray = new String[data[0].length];  
        fileDownloadPath = PDF.generatePDF(userName, productType, "", null, "", data, data[0].length, "", null, "", (String[][]) null,0, "", "");
      }  
      objWebDashboardStatusDTO.setComment(fileDownloadPath);
    }
    catch(Exception e)
    {
      // An exception is only logged. The status keeps whatever it held, without a new comment.
      Log.stackTraceLog(className, methodName, "", "", "Exception = ", e);
    }
  }
  
  /**
   * Turns the page's comma-separated otherInfo, extended with time period, applied time, run
   * start-end, duration and run number, into entries for the PDF summary. The list starts with the
   * marker isFromLowerPanel. Parts are taken two at a time and joined with |. Example: 'Host,srv1'
   * plus five added parts makes 7, gets ',|' appended, and gives four entries, the first being
   * 'Host|srv1'. Returns null on an exception.
   */
  private ArrayList<String> getOtherInfoList(String otherInfo, String appliedTimePeriodFromPage, String appliedTimePeriod, String testRun, String productType)
  {
    String methodName = "getOtherInfoList";
    ArrayList<String> otherInfoList = new ArrayList<String>();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, methodName, "", "", "Method called with the otherInfo = " + otherInfo + " , timePeriod = " + appliedTimePeriodFromPage + " , graphTimeLabel =  "+appliedTimePeriod+
          " , testRun = " + testRun + " , productType = " +productType);
     
      // The marker entry comes first, ahead of every label and value entry.
      otherInfoList.add("isFromLowerPanel");
      otherInfo = otherInfo + ",Time Period :- |" + appliedTimePeriodFromPage;
      otherInfo = otherInfo + ",Applied Time :- |" + appliedTimePeriod;
      // Start, end and duration come from the scenario start time and the partition duration of
      // the run. A run number that is not numeric throws, and the method returns null.
      String stTime = getTestRunStartDateTime(Integer.parseInt(testRun));
      String endTime = getTestRunEndDateTime(Integer.parseInt(testRun), false);
      String TestRunTime = stTime + " to " + endTime;
      otherInfo = otherInfo + ",Test Run Time :- |" + TestRunTime;
      String duration = getTestRunEndDateTime(Integer.parseInt(testRun), true);
      otherInfo = otherInfo + ",Test Run Duration :- |" + duration;
    
      String testRunLabel = ",Test Run :- ";
      
      // One product code switches the run label to a session label.
      if(productType.equalsIgnoreCase("netdiagnostics"))
        testRunLabel = ",Session Number :- ";

      otherInfo = otherInfo + testRunLabel+"|" + testRun;
      
      //Will add blank value If other info length is not even
      if(otherInfo.split(",").length % 2 != 0)
        otherInfo = otherInfo + ",|";
      
      // Each added field is already 'label :- |value', so pairing puts two of those fields into
      // one entry, for example 'Time Period :- |X|Applied Time :- |Y'.
      String[] arrOtherInfo = otherInfo.split(",");
      
      for(int i=0; i< arrOtherInfo.length; i = i+2)
      {
        String fieldName = arrOtherInfo[i];
        if(i+1 < arrOtherInfo.length)
          fieldName = fieldName + "|" + arrOtherInfo[i+1];
        otherInfoList.add(fieldName);
      }
      return otherInfoList;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      return null;
    }
  }
  
  /**
   * Maps skip column names to header positions, matching row 0 ignoring case and taking the first
   * match for each name, joined with |. Example: [Min, Last] against the plain statistics header
   * gives '2|6'. Names with no match are left out. Returns null when nothing matches or on an
   * exception.
   */
  private String getSkipIndex(String[] skipColumn, String[][] tdDataArr)
  {
    String methodName = "getSkipIndex";
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, methodName, "", "", " Method called.  skip columns = " + Arrays.toString(skipColumn));

    try
    {
      String skipCol = null;
      
      for(int i = 0; i < skipColumn.length; i++)
      {
        for(int j = 0 ; j < tdDataArr[0].length ; j++)
        {
          if(skipColumn[i].equalsIgnoreCase(tdDataArr[0][j]))
          {
            if(skipCol == null)
              skipCol = j + "";
            else
              skipCol = skipCol + "|" + j;
            break;
          }
        }
      }
      return skipCol;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception = ", e);
      return null;
    }
  }
 
  /**
   * Puts the chart-specific header into row 0, works out the skip indexes, drops empty trailing
   * rows and stores the file path in the status comment. An exception is logged and sets error
   * 103, and the comment is then left unset.
   */
  private void fillHeaderAndDownloadData(String[][] data, Byte chartType, String[] columnHeader, String skipColumn, String downloadTypeFromPage, String productType, WebDashboardPanelParams objWebDashboardPanelParams, WebDashboardStatusDTO objWebDashboardStatusDTO, boolean isCompare, String graphTimeLabel, String graphTimeLabelByAppliedArgs)
  {
    try
    {
      WebDashboardChartUtils objWebDashboardChartUtils = new WebDashboardChartUtils();
      // Percentile and slab headers replace row 0 with a new array sized from columnHeader. The
      // other layouts write into the row created when the grid was sized.
      if(objWebDashboardChartUtils.isPercentileGraph(chartType))
        data[0] = fillPercentileHeader(columnHeader);
      else if(objWebDashboardChartUtils.isSlabCountGraph(chartType))
        data[0] = fillSlabCountHeader(columnHeader);
      else if(chartType == 16 || chartType == 15 || chartType == 67)//chart type for geomap
      {       
        // Geo-map header, matching the cell order of fillDataForGeoMap.
        data[0][0] = "S.No";
        data[0][1] = "Metric Name";
        data[0][2] = "Min";
        data[0][3] = "Max";
        data[0][4] = "Avg";
        data[0][5] = "Std Dev";
        data[0][6] = "Last";
        data[0][7] = "Samples"; 
      }
      else
      {
        // Nine columns, with %Change after Avg, matching the compare cell order of
        // fillDataForOtherGraph.
        if(isCompare)
        {
          data[0][0] = "S.No";
          data[0][1] = "Metric Name";
          data[0][2] = "Min";
          data[0][3] = "Max";
          data[0][4] = "Avg";
          data[0][5] = "%Change";
          data[0][6] = "Std Dev";
          data[0][7] = "Last";
          data[0][8] = "Samples";  
        }
        else
        {
          data[0][0] = "S.No";
          data[0][1] = "Metric Name";
          data[0][2] = "Min";
          data[0][3] = "Max";
          data[0][4] = "Avg";
          data[0][5] = "Std Dev";
          data[0][6] = "Last";
          data[0][7] = "Samples";  
        }
      }
     
      String skipIndex = null;
      // formating skip column 
      if(skipColumn != null)
      {
        // skipColumn is a comma-separated list of header names, for example 'Min,Max'.
        String[] arrSkipIndex = skipColumn.split(",");
        // The names are looked up after row 0 is written, since the lookup reads the header text.
        skipIndex = getSkipIndex(arrSkipIndex, data);
      }
      
      //removing null rows from data because some graph fails to load that contain null rows of data
      String[][] compactData = null;
      // Scanning from the bottom counts null rows until the first filled cell. At that point
      // compactData is sized to the rows above them, and each later step copies the next row from
      // the top, at the cell positions filled in the scanned row. Example: a 6-row grid whose rows
      // 4 and 5 are null gives a 4-row copy of rows 0 to 3.
      int oldDataRows = data.length;
      int newTableRows = 0;
      int count = 0;
      int start = 0;
      for(int i = data.length - 1; i >= 0 ; i--)
      {
        int nullCount = 0;
        int flag = 0;
        if(data[i] == null)
        {
          flag = 1;
          count++;
        }
        else
        {
          for(int j = 0; j < data[i].length; j++)
          {
            if(flag == 0 && nullCount == data[i].length-1)
              count++;
            if(data[i][j] == null)
            {
              nullCount++;
              continue;
            }
            if(start == 0)
            {
              compactData = new String[oldDataRows-count][data[i].length];             
              start = 1;
            }
            compactData[newTableRows][j] = data[newTableRows][j];
          }
        }
        if(compactData != null)
          newTableRows++;
      }
      
      // The path, or null from downloadFile, goes into the status comment. The time label still
      // carries its filter suffix, which downloadFile splits off.
      objWebDashboardStatusDTO.setComment(downloadFile(downloadTypeFromPage, compactData, objWebDashboardPanelParams.getTestRun(), objWebDashboardPanelParams.getUserName(), productType, skipIndex, objWebDashboardPanelParams.getClient_connection_key(), graphTimeLabel, false, objWebDashboardPanelParams.getOtherInfo(), graphTimeLabelByAppliedArgs));
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "fillHeaderAndDownloadData", "", "", "Exception - ", e);
      objWebDashboardStatusDTO.setErrorCode(103);
    }
  }
  /**
   * Returns the percent change of diffAvg against normalAvg, cut to a whole number by the int
   * cast. A baseline of zero or less gives 100, or 0 when both averages are equal. Examples:
   * baseline 80 and current 100 give 25; 0 and 5 give 100; -10 and -5 give 100; 30 and 40 give 33.
   */
  private double getPerChange(double normalAvg,double diffAvg)
  {
    String methodName = "getPerChange";
    double diffpercentageValue = 0;
    try
    {
    double diffValue = diffAvg-normalAvg;  

    if(normalAvg > 0)
    {  
      diffpercentageValue = (int)((diffValue/normalAvg)*100);
    }
    else
    {  
      diffpercentageValue = 100;
      if(diffValue == 0)
        diffpercentageValue =  0;
    }
    
    if(ModuleDebugLevel.webDashboardLogs > 0)
    {
      Log.debugLogAlways(className, methodName, "", "", "Diff data value in pecentage = " + diffpercentageValue + "baselineAvg = "+diffAvg+"mainAvg = "+normalAvg);
    }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      diffpercentageValue = 0;
    }
    return diffpercentageValue;
  }
  
  // number of compare rows for a non-derived panel, one per compare graph of every compared run
  private int getCompareRowCount(ArrayList<TimeBasedCompareData> compareTBTRDArr, int panelIndex)
  {
    int rows = 0;
    for(TimeBasedCompareData objTBCD : compareTBTRDArr)
    {
      CompareGraphInfo[] arrCompareGraphInfo = objTBCD.getCompareCommpareInfo().get(panelIndex);
      // A run with no compare info for the panel still reserves one row. Example: runs with 3
      // graphs, none and 2 graphs give 3 + 1 + 2 = 6.
      rows += (arrCompareGraphInfo == null) ? 1 : arrCompareGraphInfo.length;
    }
    return rows;
  }
  
  // fill data for compared chart type
  private String[][] fillDataForCompared(String[][] data, ArrayList<TimeBasedCompareData> arrTimeBasedCompareData, PanelGraphJsonInfo panelGraphJsonInfo, Byte chartType, ArrayList<String> timingArr, ArrayList<Integer> percentileArr, WebDashboardPanelParams objWebDashboardPanelParams, FavoriteJsonDTO objFavJson, String lowerFieldName, String lowerFieldValue, String lowerFilterCondition)
  {
    try
    {
      // Starts after the header and is shared by all runs, so serial numbers continue from one run
      // to the next.
      int rowCounter = 1;
      // In continuous mode the row labels leave out the test run number.
      boolean nde_Continuous_Mode = TestRunDataType.isNDE_Continuous_Mode();
      if(arrTimeBasedCompareData == null || arrTimeBasedCompareData.size() == 0)
      {
        // Callers reach this only with at least one run; an empty list returns null without
        // touching the grid.
        return null;
      }
      
      CommonUtils objCommonUtils = new CommonUtils();
      WebGraphTimeReqHandler objGraphTimeReqHandler = new WebGraphTimeReqHandler();
      ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOArrPanel = new ArrayList<GraphUniqueKeyDTO>();
      DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
      int panelIndex = Integer.parseInt(objWebDashboardPanelParams.getSelectedPanelNum());
      // Graph names, and the keys for re-fetching zoomed data, come from the request's test run,
      // not from each compared run.
      GraphNames gNames = objCommonUtils.createGraphNameObj(Integer.parseInt(objWebDashboardPanelParams.getTestRun()));
      (new WebFavoriteUtils()).fillFirstGraphInfoForSelectedPanel(objFavJson, panelIndex, graphUniqueKeyDTOArrPanel, derivedDataDTO, gNames);
      // The keys are needed only for the zoom re-fetch, yet an empty key list returns null before
      // any row is built.
      if(graphUniqueKeyDTOArrPanel == null || graphUniqueKeyDTOArrPanel.size() < 1)
      {
        Log.errorLog(className, "getZoomDataForCompare", "", "", "getting array of GraphUniqueKeyDTO null");
        return null;
      }
      
      // By default one block per compared run. Pattern charts read only the first run, and chart
      // types 3 and 4 the first two. Fewer saved runs than that throws, and the method returns
      // null.
      int averageNumber = arrTimeBasedCompareData.size(); // for compare chart its number of TBCD object from compare page
      // in case of pattern chart we are taking only one tbtrd
      if(chartType == 17 || chartType == 18 || chartType == 19 || chartType == 20)
        averageNumber = 1;
      
      if(chartType == 3 || chartType == 4)
        averageNumber = 2;
      
      String[] columnHeader = null;
      for(int i = 0; i < averageNumber; i++)
      {
        /*TBTRD saved at the time of comparison*/
        TimeBasedTestRunData savedTBTRD = arrTimeBasedCompareData.get(i).getTbtrd();
        
        /*For zoom, check that the selected range is valid and fetch a new TBTRD for it*/
        if(objWebDashboardPanelParams.isZoomed())
        {
          String startTimeString = objWebDashboardPanelParams.getZoomStartTime();
          String endTimeString = objWebDashboardPanelParams.getZoomEndTime();
          
          // A zoom start that is invalid for this run's saved data skips the run, which then adds
          // no rows.
          long errorCode= new WebDashboardCompareUtils().isValidZoomRequest(savedTBTRD, startTimeString);

          if(errorCode == -1)//means invalid request
          {
            Log.debugLogAlways(className, "fillDataForCompared", "", "", "Invalid Request For Time Based key = " + savedTBTRD.getTestRunDataTypeObj().getHMapKey());
            continue;
          }  
          //finding view by
          int viewByIntervalInSeconds = (int)(objCommonUtils.getTestRunProgressInterval(arrTimeBasedCompareData.get(i).getTestRun(), null) / 1000L);
          
          // Here the zoom bounds are offsets from each run's start, and the run's first timestamp
          // is added to both. Example: offsets 60000 and 120000 on a run starting at T select T +
          // 60000 to T + 120000.
          long startOfTestRun = savedTBTRD.arrTimeStamp[0];
          long startTimeInMiliSeconds = Long.parseLong(startTimeString) + startOfTestRun;
          long endTimeInMiliSeconds = Long.parseLong(endTimeString) + startOfTestRun;

          // The end is clamped to the run's last sample, so shorter runs export up to their own
          // end. The start is not clamped.
          if(endTimeInMiliSeconds > savedTBTRD.arrTimeStamp[savedTBTRD.getDataItemCount()-1])
          {
            Log.debugLogAlways(className, "getZoomDataForCompare", "", "", "end time is greater than TBTRD end time, hence changing end to TBTRD end time");
            endTimeInMiliSeconds = savedTBTRD.arrTimeStamp[savedTBTRD.getDataItemCount()-1];
          }
          startTimeString = startTimeInMiliSeconds + "";
          endTimeString = endTimeInMiliSeconds + "";
          if(ModuleDebugLevel.webDashboardLogs > 2)
            Log.debugLogAlways(className, "getZoomDataForCompare", "", "", "startTime = " + startTimeString + " , endTime = " + endTimeString);
          
          //if time range is greater than 1 Day than view by will be hourly
          if((endTimeInMiliSeconds - startTimeInMiliSeconds) > 86400000L)
          {
            // Hourly points start only above one full day here; the single-run zoom also switches
            // at exactly one day.
            viewByIntervalInSeconds = 3600;
          }

          // Each compared run gets its own SPECIFIED_TIME window and freshly fetched data, which
          // replaces the saved TBTRD for this export only.
          TestRunDataType trDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, viewByIntervalInSeconds, -1, startTimeString + "", endTimeString + "", false, false);
          trDataType.setStartTimeInMillis(startTimeInMiliSeconds);
          trDataType.setEndTimeInMillis(endTimeInMiliSeconds);
          //Getting New TBTRD For Web Dashboard By Args
          savedTBTRD = objGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), trDataType, arrTimeBasedCompareData.get(i).getTestRun(), graphUniqueKeyDTOArrPanel, derivedDataDTO);
        }
        // A run without data, whether zoomed or as saved, is skipped and adds no row.
        if(savedTBTRD == null)
        {
          Log.errorLog(className, "getShowGraphDataForPanel", "", "", "TBTRD is getting blank for web dashboard data request.");
          continue;
        }
        
        if(savedTBTRD.getDataItemCount() > 0) 
        { 
          GraphNames gNames1 = savedTBTRD.getGraphNamesObj();
          WebDashboardChartUtils objWebDashboardChartUtils = new WebDashboardChartUtils();
          // Rows follow the panel's first graph: a derived graph gives one row per run, otherwise
          // each compare graph the run holds for this panel gives a row.
          if(panelGraphJsonInfo.isDerived())
          {
            //Getting Graph Stats For Derived Graph by DerGraphNumber
            GraphStats objGraphStats = savedTBTRD.getGraphStatsForDerivedGraphNumber(panelGraphJsonInfo.getDerGraphNumber());
            // Example: measurement Peak, run 1234 and graph Avg Time give 'Peak(1234) - Avg Time';
            // continuous mode gives 'Peak - Avg Time'.
            String mergedTestRunProductLabel = "";
            String graphName = panelGraphJsonInfo.getDerGraphName();
            if(nde_Continuous_Mode) 
              mergedTestRunProductLabel = arrTimeBasedCompareData.get(i).getMeasurementName() + " - " + graphName;
            else
              mergedTestRunProductLabel = arrTimeBasedCompareData.get(i).getMeasurementName()+"(" + arrTimeBasedCompareData.get(i).getTestRun() + ") - " + graphName;
    
            
            // isCompare true adds the %Change cell, measured against the instance baseline.
            if(!(objWebDashboardChartUtils.isPercentileGraph(chartType)) && !(objWebDashboardChartUtils.isSlabCountGraph(chartType)))
            {
              String[] dataValueForRow = null;
              if(lowerFieldName.contains("@")) {
                String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
                String[] tempLowerPaneFieldVals = lowerFieldValue.split("@");
                String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
                for(int k = 0; k < tempLowerPaneFieldNames.length; k++) {
                  dataValueForRow = fillDataForOtherGraph(rowCounter, mergedTestRunProductLabel, objGraphStats, true, tempLowerPaneFieldNames[k], tempLowerPaneFieldVals[k], tempLowerPaneFilterCondition[k]);
                  if(dataValueForRow == null)
                    break;
                }
                if(dataValueForRow != null) 
                {
                  data[rowCounter] = dataValueForRow;
                  rowCounter++;
                }else
                  continue;
              }else {
                dataValueForRow = fillDataForOtherGraph(rowCounter, mergedTestRunProductLabel, objGraphStats, true, lowerFieldName, lowerFieldValue, lowerFilterCondition);
                if(dataValueForRow != null) 
                {
                  data[rowCounter] = dataValueForRow;
                  rowCounter++;
                }
              }
            }
            else
            {
              //objGUK by default is null as there is no UniqueKey for Derived Graphs
              GraphUniqueKeyDTO objGUK = null;
              ArrayList<String> timingArrLocal = new ArrayList<String>();
              double[] percentileGraphData = null;
              if(objWebDashboardChartUtils.isPercentileGraph(chartType))  
              {
                // Derived percentile data is keyed by the derived formula, with no graph key.
                percentileGraphData = getPercentileGraphData((byte) 0, timingArrLocal, savedTBTRD, objGUK, gNames1, true, panelGraphJsonInfo, percentileArr);
                if(percentileGraphData == null)
                {
                  Log.errorLog(className, "getPercentileGraphData", "", "", " percentile Graph data is null for " + panelGraphJsonInfo.getDerGraphName());
                }
                else
                {
                  // Only the first run's labels reach the caller's timingArr, which becomes the
                  // header. Each row is still built from its own labels.
                  if(i == 0)
                    timingArr.addAll(timingArrLocal);
                 
                  String[] dataValueForRow = null;
                  if(lowerFieldName.contains("@")) {
                    String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
                    String[] tempLowerPaneFieldVals = lowerFieldValue.split("@");
                    String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
                    for(int k = 0; k < tempLowerPaneFieldNames.length; k++) {
                      dataValueForRow = fillDataForPercentile(rowCounter, mergedTestRunProductLabel, percentileGraphData, timingArrLocal, tempLowerPaneFieldNames[k], tempLowerPaneFieldVals[k], tempLowerPaneFilterCondition[k]);
                      if(dataValueForRow == null)
                        break;
                    }
                    if(dataValueForRow != null)
                    {
                      data[rowCounter] = dataValueForRow;
                      rowCounter++;
                    }else
                      continue;
                  }else {
                    dataValueForRow = fillDataForPercentile(rowCounter, mergedTestRunProductLabel, percentileGraphData, timingArrLocal, lowerFieldName, lowerFieldValue, lowerFilterCondition);
                    if(dataValueForRow != null)
                    {
                      data[rowCounter] = dataValueForRow;
                      rowCounter++;
                    }
                  }
                }
              }
              else 
              {
                percentileGraphData = getPercentileGraphData((byte) 1, timingArrLocal, savedTBTRD, objGUK, gNames1, true, panelGraphJsonInfo, percentileArr);
                // For slabs the first run also sets columnHeader, which then limits the cells of
                // every later run's rows.
                if(i == 0)
                {
                  timingArr.addAll(timingArrLocal);
                  columnHeader = new String[timingArrLocal.size()];
                  for(int k = 0; k < timingArrLocal.size(); k++) 
                  {
                    columnHeader[k] = timingArrLocal.get(k);
                  }
                }
    
                if(percentileGraphData == null)
                {
                  Log.errorLog(className, "getPercentileGraphData", "", "", " Slab Count Graph data is null for " + panelGraphJsonInfo.getDerGraphName());
                }
                else
                {
                  /*fill header for each slab*/
                  String[] dataValueForRow = null;
                  if(lowerFieldName.contains("@")) {
                    String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
                    String[] tempLowerPaneFieldVals = lowerFieldValue.split("@");
                    String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
                    for(int k = 0; k < tempLowerPaneFieldNames.length; k++) {
                      dataValueForRow = fillDataForSlabGraph(rowCounter, mergedTestRunProductLabel, percentileGraphData, timingArrLocal.size(), tempLowerPaneFieldNames[k], tempLowerPaneFieldVals[k], tempLowerPaneFilterCondition[k], timingArrLocal, columnHeader);
                      if(dataValueForRow == null)
                        break;
                    }
                    if(dataValueForRow != null) 
                    {
                      data[rowCounter] = dataValueForRow;
                      rowCounter++;
                    }else
                      continue;
                      
                  }else {
                  dataValueForRow = fillDataForSlabGraph(rowCounter, mergedTestRunProductLabel, percentileGraphData, timingArrLocal.size(), lowerFieldName, lowerFieldValue, lowerFilterCondition, timingArrLocal, columnHeader);
                  if(dataValueForRow != null) 
                  {
                    data[rowCounter] = dataValueForRow;
                    rowCounter++;
                  }
                }
              }
             } 
            }
          }
          else // non derived graph
          {
            // Each compare graph of this run for the panel yields a row, keyed by its group, graph
            // and vector, together with the stat type of the panel's first graph.
            CompareGraphInfo[] arrCompareGraphInfo = arrTimeBasedCompareData.get(i).getCompareCommpareInfo().get(panelIndex);
            
            for(int j = 0; j < arrCompareGraphInfo.length; j++)
            {
              /*Getting uniqueKeyDTO for non-derived graph*/
              GraphUniqueKeyDTO objGUK = new GraphUniqueKeyDTO(arrCompareGraphInfo[j].getGroupId(), (short)arrCompareGraphInfo[j].getGraphId(), arrCompareGraphInfo[j].getVecName(), panelGraphJsonInfo.getGraphStatsType(), gNames1);
              String mergedTestRunProductLabel = "";
              // Names and statistics come from this run's own GraphNames and data.
              String graphName = gNames1.getGraphNameByGraphUniqueKeyDTO(objGUK, true);
              if(nde_Continuous_Mode) 
                mergedTestRunProductLabel = arrTimeBasedCompareData.get(i).getMeasurementName() + " - " + graphName;
              else
                mergedTestRunProductLabel = arrTimeBasedCompareData.get(i).getMeasurementName()+"(" + arrTimeBasedCompareData.get(i).getTestRun() + ") - " + graphName;
              GraphStats objGraphStats = savedTBTRD.getGraphStatByGraphUniqueKeyDTO(objGUK);

              if(!(objWebDashboardChartUtils.isPercentileGraph(chartType)) && !(objWebDashboardChartUtils.isSlabCountGraph(chartType)))
              {
                String[] dataValueForRow = null;
                if(lowerFieldName.contains("@")) {
                  String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
                  String[] tempLowerPaneFieldVals = lowerFieldValue.split("@");
                  String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
                  for(int k = 0; k < tempLowerPaneFieldNames.length; k++) {
                    dataValueForRow = fillDataForOtherGraph(rowCounter, mergedTestRunProductLabel, objGraphStats, true, tempLowerPaneFieldNames[k], tempLowerPaneFieldVals[k], tempLowerPaneFilterCondition[k]);
                    if(dataValueForRow == null)
                      break;
                  }
                  if(dataValueForRow != null) 
                  {
                    data[rowCounter] = dataValueForRow;
                    rowCounter++;
                  }else
                    continue;
                }else {
                  dataValueForRow = fillDataForOtherGraph(rowCounter, mergedTestRunProductLabel, objGraphStats, true, lowerFieldName, lowerFieldValue, lowerFilterCondition);
                  if(dataValueForRow != null) 
                  {
                    data[rowCounter] = dataValueForRow;
                    rowCounter++;
                  }
                }
              }
              else
              {
                ArrayList<String> timingArrLocal = new ArrayList<String>();
                if(objWebDashboardChartUtils.isPercentileGraph(chartType))  
                {
                  double[] percentileGraphData = getPercentileGraphData((byte) 0, timingArrLocal, savedTBTRD, objGUK, gNames1, false, panelGraphJsonInfo, percentileArr);
                  if(percentileGraphData == null)
                  {
                    Log.errorLog(className, "getPercentileGraphData", "", "", " percentile Graph data is null for " + mergedTestRunProductLabel);
                  }
                  else
                  {
                    // timingArr is filled once, from the first graph of the first run that has
                    // percentile data.
                    if(i == 0 && timingArr.isEmpty())
                      timingArr.addAll(timingArrLocal);
                   
                    String[] dataValueForRow = null;
                    if(lowerFieldName.contains("@")) {
                      String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
                      String[] tempLowerPaneFieldVals = lowerFieldValue.split("@");
                      String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
                      for(int k = 0; k < tempLowerPaneFieldNames.length; k++) {
                        dataValueForRow = fillDataForPercentile(rowCounter, mergedTestRunProductLabel, percentileGraphData, timingArrLocal, tempLowerPaneFieldNames[k], tempLowerPaneFieldVals[k], tempLowerPaneFilterCondition[k]); 
                        if(dataValueForRow == null)
                          break;
                      }
                      if(dataValueForRow != null) 
                      {
                        data[rowCounter] = dataValueForRow;
                        rowCounter++;
                      }else
                        continue;
                      
                    }else {
                      dataValueForRow = fillDataForPercentile(rowCounter, mergedTestRunProductLabel, percentileGraphData, timingArrLocal, lowerFieldName, lowerFieldValue, lowerFilterCondition);
                      if(dataValueForRow != null) 
                      {
                        data[rowCounter] = dataValueForRow;
                        rowCounter++;
                      }
                    }
                  }
                }
                else 
                {
                  double[] percentileGraphData = getPercentileGraphData((byte) 1, timingArrLocal, savedTBTRD, objGUK, gNames1, false, panelGraphJsonInfo, percentileArr);
                  // Slab labels are taken even when this graph has no data, as long as no earlier
                  // graph supplied them.
                  if(i == 0 && timingArr.isEmpty())
                    timingArr.addAll(timingArrLocal);
                  if(percentileGraphData == null)
                  {
                    Log.errorLog(className, "getPercentileGraphData", "", "", " percentile Graph data is null for " + mergedTestRunProductLabel);
                  }
                  else
                  {
                    // columnHeader is rebuilt for each graph of the first run that has data, so
                    // the last such graph's labels limit the cells of all later rows.
                    if(i == 0)
                    {
                      columnHeader = new String[timingArrLocal.size()];
                      for(int k = 0; k < timingArrLocal.size(); k++) 
                      {
                        columnHeader[k] = timingArrLocal.get(k);
                      }
                    }
                    
                    String[] dataValueForRow = null;
                    if(lowerFieldName.contains("@")) {
                      String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
                      String[] tempLowerPaneFieldVals = lowerFieldValue.split("@");
                      String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
                      for(int k = 0; k < tempLowerPaneFieldNames.length; k++) {
                        dataValueForRow = fillDataForSlabGraph(rowCounter, mergedTestRunProductLabel, percentileGraphData, timingArrLocal.size(), tempLowerPaneFieldNames[k], tempLowerPaneFieldVals[k], tempLowerPaneFilterCondition[k], timingArrLocal, columnHeader);
                        if(dataValueForRow == null)
                          break;
                      }
                      if(dataValueForRow != null) 
                      {
                        data[rowCounter] = dataValueForRow;
                        rowCounter++;
                      }else
                        continue;
                    }else {
                      dataValueForRow = fillDataForSlabGraph(rowCounter, mergedTestRunProductLabel, percentileGraphData, timingArrLocal.size(), lowerFieldName, lowerFieldValue, lowerFilterCondition, timingArrLocal, columnHeader);
                      if(dataValueForRow != null) 
                      {
                        data[rowCounter] = dataValueForRow;
                        rowCounter++;
                      }
                    }
                  }
                }
              }
            }
          }
        }
        else
        {
          // An empty run is logged and skipped.
          Log.errorLog(className, "getShowGraphDataForPanel", "", "", "TBTRD is getting blank for web dashboard data request.");
        }
      }
      // The same grid comes back, with rows for skipped or filtered graphs left null at the end.
      return data;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "fillDataForCompared", "", "", "Exception - ", e);
      return null;
    }
  }
  
  /*
   *Download tree show description panel data into pdf/excel/worddoc format 
   */
  public WebDashboardStatusDTO downloadTreeShowDescData(String clientConnectionKey,String testRun,String productType,String userName, String downloadType,String[][] data,String descTitle){
    // The status comment carries the path, and an exception gives a fresh status with code 103.
    WebDashboardStatusDTO objWDStatusDTO = new WebDashboardStatusDTO();
    try{
      // data[0] sets the column count, so an empty grid throws and gives code 103.
      int colLength = data[0].length;
      String fileDownloadPath = null;
      String productName = "";
      
      if(productType.equalsIgnoreCase("netstorm"))
        productName = "NetStorm";
      else if(productType.equalsIgnoreCase("netdiagnostics"))
        productName = "NetDiagnostics";
      else if(productType.equalsIgnoreCase("nvsm"))
        productName = "NVSM";
      else if(productType.equalsIgnoreCase("netvision"))
        productName = "NetVision";
      else if(productType.equalsIgnoreCase("netcloud"))
        productName = "NetCloud";
      else  // make default as netstorm
        productName = "NetStorm";

      // Both branches put the product display name in front of the given title.
      if(productName.equalsIgnoreCase("netdiagnostics"))
        descTitle = productName + " - "+ descTitle;
      else 
        descTitle = productName + " - "+ descTitle; 
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "downloadTreeShowDescData", "", "", " Going to download " + " in " + downloadType + " ,descTitle=" + descTitle);
      
      // The subject and the user name passed in identify the report; here the user name, not a
      // connection key, is the operation user.
      String reportSubject = "MetricsDescriptionReport";
      String reposrtOperationUser = userName;
      
      ArrayList<String[][]> al = new ArrayList<String[][]>();
      al.add(data);
      
      int[] colWidthArr = new int[colLength];
      
      // For Excel: serial 1500, name 10000, description columns 12000. The alignment array is left
      // all null.
      if(downloadType.toLowerCase().equals("excel"))
      {
        String tableCellAlignmentArray [] = new String[colLength];
        for(int i=0; i<colLength; i++)
        {
          if(i == 0){
            colWidthArr[i] = 1500;
          }
          else if(i == 1){
            colWidthArr[i] = 10000;
          }
          else{
            colWidthArr[i] = 12000;
          }
        }
        Excel.setColWidth(colWidthArr, null);  
        Excel.setTableCellAlignment(tableCellAlignmentArray, null); 
      }
      else if(downloadType.toLowerCase().equals("pdf"))
      {
        // For PDF: 250, 1500 and 3000 on its own smaller scale.
        for(int i=0; i<colLength; i++)
        {
          if(i == 0)
            colWidthArr[i] = 250;
          else if(i == 1)
            colWidthArr[i] = 1500;
          else
            colWidthArr[i] = 3000;
        }
       
        PDF.setColWidth(colWidthArr, null);
      }
      else if(downloadType.toLowerCase().equals("worddoc"))
      {
        // For Word: 2500, 6000 and 20000, with an empty alignment array.
        for(int i=0; i<colLength; i++)
        {
          if(i == 0)
            colWidthArr[i] = 2500;
          else if(i == 1)
            colWidthArr[i] = 6000;
          else
            colWidthArr[i] = 20000;
        }
        WordDoc.setColWidth(colWidthArr, null);
        WordDoc.setTableCellAlignment(new String[]{}, null);
      }

      String[][] title = {{"table"}};
      // One empty string, passed in the same argument position that downloadFile uses for skip
      // indexes.
      String[] extraInfoArr = new String[1];
      extraInfoArr[0] = "";
      
      if(downloadType.equals("excel"))
      {
        String testRunLabel = " - Test Run : ";  
        if(productName.equalsIgnoreCase("netdiagnostics"))
          testRunLabel = " - Session Number : ";
        
        // Each format adds the run or session label and the run number to the title before
        // generating.
        descTitle += testRunLabel + testRun;
        
        fileDownloadPath = Excel.generateExcel(descTitle, reposrtOperationUser, reportSubject, al, new ArrayList(), new ArrayList(), title, extraInfoArr, "");
      }
      else if(downloadType.equals("pdf"))
      {
        String testRunLabel = " - Test Run : ";
        if(productName.equalsIgnoreCase("netdiagnostics"))
          testRunLabel = " - Session Number : ";
        
        descTitle += testRunLabel + testRun;
        
        fileDownloadPath = PDF.generatePDF(descTitle, reposrtOperationUser, reportSubject, al, new ArrayList(), new ArrayList(), title, extraInfoArr, "");
      }
      else if(downloadType.equals("worddoc"))
      {
        String testRunLabel = " - Test Run : ";
        if(productName.equalsIgnoreCase("netdiagnostics"))
          testRunLabel = " - Session Number : ";
        
        descTitle +=  testRunLabel + testRun;
        
        fileDownloadPath = WordDoc.generateWordDoc(descTitle, reposrtOperationUser, reportSubject, al, new ArrayList(), new ArrayList(), title, extraInfoArr, "");
     }
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "downloadTreeShowDescData", "", "", " reportPath="+fileDownloadPath);
      
     // For an unrecognised type the path stays null, and that null becomes the comment.
     objWDStatusDTO.setComment(fileDownloadPath);
     return objWDStatusDTO;
    }catch(Exception e){
     Log.stackTraceLog(className, "downloadTreeShowDescData", "", "", "Exception - ", e);
     objWDStatusDTO = new WebDashboardStatusDTO();
     objWDStatusDTO.setErrorCode(103);//Internal Server Error
    return objWDStatusDTO;
    }
  }
 
  /*
   *Download transaction filter data into pdf/excel/worddoc format 
   */
  public WebDashboardStatusDTO downloadTransactionData(JSONObject downloadJsonDataParam){
    // The page's filtered transaction table arrives as JSON column definitions, visible rows and
    // an optional summary row. They are laid into a grid and written as a file, with the path in
    // the status comment and code 103 on an exception.
    WebDashboardStatusDTO objWDStatusDTO = new WebDashboardStatusDTO();
    String[][] tdDataArr = null;
    try {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "downloadTransactionData", "", "", "downloadJsonDataParam="+downloadJsonDataParam);
      
      // Missing or null keys keep these defaults: Excel output, status mode all, every flag false.
      String downloadType = "excel";
      String productName = "";
      String testRun = "";
      String tabName = "";
      boolean isGroupingEnable = false;
      String clientConnectionKey = null;
      String userName = null;
      String txFilterMode = "all";
      int columnLength = 0;
      boolean isContinuousMode = false;
      boolean isNCTest = false;
      JSONArray filteredColDefs = null;
      JSONArray filteredRowData = null;
      JSONObject filteredLastRowData = null;
      boolean isTxInCompareMode = false;
      
      if(!downloadJsonDataParam.isNull("downloadType"))
        downloadType = downloadJsonDataParam.get("downloadType").toString();
      
      if(!downloadJsonDataParam.isNull("productName"))
        productName = downloadJsonDataParam.get("productName").toString();
      
      if(!downloadJsonDataParam.isNull("testRun"))
        testRun = downloadJsonDataParam.get("testRun").toString();
      
      if(!downloadJsonDataParam.isNull("tabName"))
        tabName = downloadJsonDataParam.get("tabName").toString();
      
      if(!downloadJsonDataParam.isNull("isGroupingEnable"))
        isGroupingEnable = Boolean.parseBoolean(downloadJsonDataParam.get("isGroupingEnable").toString());
      
      if(!downloadJsonDataParam.isNull("clientconnectionkey"))
        clientConnectionKey = downloadJsonDataParam.get("clientconnectionkey").toString();
      
      if(!downloadJsonDataParam.isNull("userName"))
        userName = downloadJsonDataParam.get("userName").toString();

      if(!downloadJsonDataParam.isNull("isContinuousMode"))
        isContinuousMode = Boolean.parseBoolean(downloadJsonDataParam.get("isContinuousMode").toString());
      
      if(!downloadJsonDataParam.isNull("isNCTest"))
        isNCTest = Boolean.parseBoolean(downloadJsonDataParam.get("isNCTest").toString());
      
      if(!downloadJsonDataParam.isNull("isTxInCompareMode"))
        isTxInCompareMode = Boolean.parseBoolean(downloadJsonDataParam.get("isTxInCompareMode").toString());
      
      // Column definitions and rows are parsed again from their text into org.json arrays.
      if(!downloadJsonDataParam.isNull("filteredColDefs"))
        filteredColDefs = new JSONArray(downloadJsonDataParam.get("filteredColDefs").toString());
      
      if(!downloadJsonDataParam.isNull("filteredRowData"))
        filteredRowData = new JSONArray(downloadJsonDataParam.get("filteredRowData").toString());
        
      if(!downloadJsonDataParam.isNull("txFilterMode"))
        txFilterMode = downloadJsonDataParam.get("txFilterMode").toString();
      
      // The summary row is optional; without it the last grid row keeps null cells.
      if(!downloadJsonDataParam.isNull("filteredLastRowData"))
      {
        String filteredLastRowDataAsString = downloadJsonDataParam.get("filteredLastRowData").toString();
        filteredLastRowData = new JSONObject(filteredLastRowDataAsString);
      }
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "downloadTransactionData", "", "", "filteredColDefs="+filteredColDefs+", filteredRowData = " + filteredRowData + ", filteredLastRowData = " + filteredLastRowData);
      
      /*Getting Client Object from Client Connection Key*/
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      WebDashboardClient clientObj = webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);  
      if(clientObj == null)
      {
        Log.errorLog(className, "downloadTransactionData", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + clientConnectionKey);
        objWDStatusDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE); //Error Code - 106 Invalid Client Key  
        return objWDStatusDTO;
      }
      
      tdDataArr = null;
      // Grid rows: header, one per filtered row, then the summary. Missing rows or column
      // definitions throw here and give 103. The header first holds field keys, so the data and
      // summary fillers can look values up by key. Only then is it overwritten with display names;
      // in the other order every lookup would miss and write -.
      tdDataArr = new String[filteredRowData.length()+2][filteredColDefs.length()];
      
      /*To fill header columns for downloaded tdata*/
      fillFilteredColunmInDownloadedTdTable(filteredColDefs,tdDataArr,true, isTxInCompareMode);
      
      /*To fill view columns data for downloaded tdata*/
      fillFilteredDataInDownloadedTdTable(filteredRowData,filteredColDefs,tdDataArr,tabName);

      /*To fill summary row data for downloaded tdata*/
      fillFilteredLastTXDataInDownloadedTdTable(filteredLastRowData,tdDataArr,tabName,isGroupingEnable);

      /*To fill display names of the header columns for downloaded tdata*/
      fillFilteredColunmInDownloadedTdTable(filteredColDefs,tdDataArr,false, isTxInCompareMode);
      
      
      columnLength = tdDataArr[0].length;
      
      String fileDownloadPath = null;
      // getTransactionDetailTitle also sets widths and alignment on the chosen generator, and the
      // block below then overrides them for that type.
      String tdTitle = getTransactionDetailTitle(tdDataArr, isContinuousMode, isNCTest, downloadJsonDataParam,clientObj, txFilterMode);
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "downloadTransactionData", "", "", " Going to download Report in " + downloadType + " format for tdTitle=" + tdTitle);
      
      String reportSubject = "TransactionDetailReport";
      // The connection key serves as the report's operation user.
      String reposrtOperationUser = clientConnectionKey;
      
      ArrayList<String[][]> al = new ArrayList<String[][]>();
      al.add(tdDataArr);
      
      int[] colWidthArr = new int[columnLength];
      
      if(downloadType.toLowerCase().equals("excel"))
      {
        String tableCellAlignmentArray [] = new String[columnLength];
        for(int i=0; i<columnLength; i++)
        {
            // With grouping on, the first two columns are left-aligned and column 1 is the wide
            // one; otherwise only column 0 is.
            if(isGroupingEnable)
            {
                if(i == 0){
                  colWidthArr[i] = 4000;
                  tableCellAlignmentArray[i] = "left";
                }else if(i == 1){
                  colWidthArr[i] = 10000;
                  tableCellAlignmentArray[i] = "left";
                }else{
                  colWidthArr[i] = 4000;
                  tableCellAlignmentArray[i] = "right";
                }
            }
            else
            {
              if(i == 0){
                colWidthArr[i] = 10000;
                tableCellAlignmentArray[i] = "left";
              }else{
                colWidthArr[i] = 4000;
                tableCellAlignmentArray[i] = "right";
              }
            }
        }
        Excel.setColWidth(colWidthArr, null);  
        Excel.setTableCellAlignment(tableCellAlignmentArray, null);   
      }
      else if(downloadType.toLowerCase().equals("pdf"))
      {
        // PDF widths put the wide slot on the same column as Excel, with no alignment set here.
        for(int i=0; i<columnLength; i++)
        {
          if(isGroupingEnable)
          {
            if(i == 1)
              colWidthArr[i] = 2000;
            else
              colWidthArr[i] = 600;
          }
          else
          {
            if(i == 0)
              colWidthArr[i] = 2000;
            else
              colWidthArr[i] = 600;
          }
        }
        PDF.setColWidth(colWidthArr, null);
      }
      else if(downloadType.toLowerCase().equals("worddoc"))
      {
        for(int i=0; i<columnLength; i++)
        {
          if(isGroupingEnable)
          {
            if(i == 1)
              colWidthArr[i] = 20000;
            else
              colWidthArr[i] = 6000;
          }
          else
          {
            if(i == 0)
              colWidthArr[i] = 20000;
            else
              colWidthArr[i] = 6000;
          }
        }
        WordDoc.setColWidth(colWidthArr, null);
        WordDoc.setTableCellAlignment(new String[]{}, null);
      }

      // Generation below compares the type exactly in lowercase.
      String[][] title = {{"table"}};
      String[] extraInfoArr = new String[1];
      extraInfoArr[0] = "";
      
      if(downloadType.equals("excel"))
      {
        fileDownloadPath = Excel.generateExcel(tdTitle, reposrtOperationUser, reportSubject, al, new ArrayList(), new ArrayList(), title, extraInfoArr, "");
      }
      else if(downloadType.equals("pdf"))
      {
        fileDownloadPath = PDF.generatePDF(tdTitle, reposrtOperationUser, reportSubject, al, new ArrayList(), new ArrayList(), title, extraInfoArr, "");
      }
      else if(downloadType.equals("worddoc"))
      {
        fileDownloadPath = WordDoc.generateWordDoc(tdTitle, reposrtOperationUser, reportSubject, al, new ArrayList(), new ArrayList(), title, extraInfoArr, "");
    }
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "downloadTransactionData", "", "", " reportPath="+fileDownloadPath);
  
      objWDStatusDTO.setComment(fileDownloadPath);
      return objWDStatusDTO;
      
      }catch(Exception e){
       Log.stackTraceLog(className, "downloadTransactionData", "", "", "Exception - ", e);
       objWDStatusDTO = new WebDashboardStatusDTO();
       objWDStatusDTO.setErrorCode(103);//Internal Server Error
      return objWDStatusDTO;
      }
  }
    
/*
 * Below method is used to fill filtered column Header in downloaded file
 * @param filteredColDefs
 * @param tdDataArr
 * @param isFieldSpecified
 * @param isTxInCompareMode
 */
private void fillFilteredColunmInDownloadedTdTable(JSONArray filteredColDefs,String[][] tdDataArr, boolean isFieldSpecified, boolean isTxInCompareMode) {
  String methodName = "fillFilteredColunmInDownloadedTdTable";
  if(ModuleDebugLevel.webDashboardLogs > 0)
    Log.debugLogAlways(className, methodName, "", "", " Method Called. isFieldSpecified = "+isFieldSpecified + ", isTxInCompareMode = " + isTxInCompareMode);
  try {
    JSONObject objColumn = null;
    
    if(ModuleDebugLevel.webDashboardLogs > 2)
    Log.debugLogAlways(className, methodName, "", "", " , filteredColDefs="+filteredColDefs + ", isTxInCompareMode =  " + isTxInCompareMode);
    
    if(filteredColDefs != null){
           
      // Column i of the definitions fills header cell i. A definition without the requested key
      // leaves the cell null, which the row fillers then turn into -.
      for(int i=0;i<filteredColDefs.length();i++)
      {
           objColumn = null;
           if(filteredColDefs.getJSONObject(i) != null)
              objColumn = filteredColDefs.getJSONObject(i);

        else{
          Log.errorLog(className, methodName, "", "", "objColumn is null for index = "+i);
          continue;
        }
        
        // Compare mode builds display names from the field key. A key with '_' gets its display
        // name plus a label for the key's first part.
        if(isTxInCompareMode) 
        {
              if(isFieldSpecified){
                if(objColumn.isNull("field"))
                  continue;
                tdDataArr[0][i] = objColumn.get("field").toString();
              }
              else{
                if(objColumn.isNull("displayName"))
                  continue;
                  if(ModuleDebugLevel.webDashboardLogs > 2)
                  Log.debugLogAlways(className, methodName, "", "", "field ="+objColumn.getString("field"));
                  
                  // Example: field avg_Run2 with display name Run2 gives 'Run2 Avg'. For tps and
                  // tpspct the column's category is used as the label, and other prefixes are kept
                  // as written.
                  if(objColumn.getString("field").contains("_"))
                  {
                    String[] arr = rptUtilsBean.split(objColumn.getString("field"),"_");
                    String pName = arr[0];
                    String category = objColumn.getString("category");
                    
                    if(arr[0].equals("min")){
                        pName = "Min";
                    }else if(arr[0].equals("avg")){
                        pName = "Avg";
                    }else if(arr[0].equals("max")){
                        pName = "Max";
                    }else if(arr[0].equals("std dev")){
                        pName = "Std Dev";
                    }else if(arr[0].equals("completed")){
                        pName = "Completed";
                    }else if(arr[0].equals("success")){
                        pName = "Success";
                    }else if(arr[0].equals("failurepct")){
                        pName = "Failure(%)";
                    }else if(arr[0].equals("tps")){
                        pName = category;
                    }else if(arr[0].equals("tpspct")){
                        pName = category;
                    }else if(arr[0].equals("netcachehitspct")){
                        pName = "NetCache Hits(%)";
                    }else if(arr[0].equals("thinktime")){
                        pName = "Think Time";
                    }
                    tdDataArr[0][i] = objColumn.get("displayName").toString()+" "+pName;
                  }
                  else if(objColumn.getString("field").equals("transactionname")){
                    tdDataArr[0][i] = "Transaction Name";
                  }
                  else if(objColumn.getString("field").equals("txGroup")){
                    tdDataArr[0][i] = "Group";
                  }
                  else
              tdDataArr[0][i] = objColumn.get("displayName").toString();
              }
           }
           else {
              // Outside compare mode the header is simply the field key or the display name.
              if(isFieldSpecified){
                if(objColumn.isNull("field"))
                  continue;
                tdDataArr[0][i] = objColumn.get("field").toString();
              }
              else{
                if(objColumn.isNull("displayName"))
                  continue;
                tdDataArr[0][i] = objColumn.get("displayName").toString();
              }
           }
        if(ModuleDebugLevel.webDashboardLogs > 3)
          Log.debugLogAlways(className, methodName, "", "", "tdDataArr[0][i]="+tdDataArr[0][i]);
      }
      
    }
    else{
      Log.errorLog(className, methodName, "", "", "filteredColDefs is coming null");
    }
  }catch(Exception e)
      {
        Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      }
  }
/*
 * Below method is used to fill filtered data for downloaded file
 * @param filteredRowData
 * @param filteredColDefs
 * @param tdDataArr
 * @param selectedTabName
 */
private void fillFilteredDataInDownloadedTdTable(JSONArray filteredRowData,JSONArray filteredColDefs,String[][] tdDataArr,String selectedTabName) {
  String methodName = "fillFilteredDataInDownloadedTdTable";
  if(ModuleDebugLevel.webDashboardLogs > 0)
    Log.debugLogAlways(className, methodName, "", "", " , selectedTabName="+selectedTabName);

  JSONObject objRow = null;
  try {
    if(filteredRowData != null){
      for(int i=0;i<filteredRowData.length();i++)
      {
           objRow = null;
           
           if(filteredRowData.getJSONObject(i) != null)
              objRow = filteredRowData.getJSONObject(i);
        
           // Each header cell, still a field key at this point, selects the JSON property for its
           // column. Missing, null or NaN values become -. JSON row i goes to grid row i + 1.
           for(int j=0;j<tdDataArr[0].length;j++)
            {
             if(objRow != null && !objRow.isNull(tdDataArr[0][j]) && isNotNanVal(objRow.get(tdDataArr[0][j]).toString()))
              tdDataArr[i+1][j] = objRow.get(tdDataArr[0][j]).toString();
             else
             {
               if(ModuleDebugLevel.webDashboardLogs > 1)
                 Log.errorLog(className, methodName, "", "", "Row Data is not available for tdDataArr["+(i+1)+"]["+j+"] = " + tdDataArr[i+1][j]);
               tdDataArr[i+1][j] = "-";
             }
            }
      }
    }
    else{
      Log.errorLog(className, methodName, "", "", "filteredRowData  is coming null");
    }
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
  }
}
/*
 * Below method is used to fill filtered summary data for downloaded file
 * @param filteredLastRowData
 * @param tdDataArr
 * @param selectedTabName
 * @param isGroupingEnable
 */
private void fillFilteredLastTXDataInDownloadedTdTable(JSONObject filteredLastRowData,String[][] tdDataArr, String selectedTabName, boolean isGroupingEnable){
  String methodName = "fillFilteredLastTXDataInDownloadedTdTable";
  JSONObject objRow = null;
  
  if(ModuleDebugLevel.webDashboardLogs > 0)
    Log.debugLogAlways(className, methodName, "", "", " , selectedTabName="+selectedTabName);
  try {
    if(filteredLastRowData != null){
      
      // The summary object is copied through its text form before it is read.
      objRow = new JSONObject(filteredLastRowData.toString());
      
      for(int i=0;i<tdDataArr[0].length;i++){

        // Values go into the last grid row, with the same key lookup and - placeholder as the data
        // rows.
        if(objRow != null && !objRow.isNull(tdDataArr[0][i]) && isNotNanVal(objRow.get(tdDataArr[0][i]).toString())){
          if(isGroupingEnable){
              // With grouping on, a summary value equal to the text txGroup is written as an empty
              // cell.
              if(objRow.get(tdDataArr[0][i]).toString().equals("txGroup")){
                tdDataArr[tdDataArr.length-1][i] = "";
              }else{
                tdDataArr[tdDataArr.length-1][i] = objRow.get(tdDataArr[0][i]).toString();
              }
          }else{
             tdDataArr[tdDataArr.length-1][i] = objRow.get(tdDataArr[0][i]).toString();
          }
          }else{
            if(ModuleDebugLevel.webDashboardLogs > 1)
              Log.errorLog(className, methodName, "", "", "Row Data is not available for tdDataArr["+(tdDataArr.length-1)+"]["+i+"] = " + tdDataArr[tdDataArr.length-1][i]);
            tdDataArr[tdDataArr.length-1][i] = "-";
          }
      }
    }else{
      Log.errorLog(className, methodName, "", "", "filteredRowData  is coming null");
    }
  }catch(Exception e){
    Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
  }
}
/*
 * Below method is used to create title for transaction request
 * @param tdDataArr
 * @param isContinuousMode
 * @param isNCTest
 * @param downloadJsonDataParam
 * @param clientObj
 * @param txFilterMode
 * @return
 */
private String getTransactionDetailTitle(String[][] tdDataArr, boolean isContinuousMode, boolean isNCTest, JSONObject downloadJsonDataParam,WebDashboardClient clientObj, String txFilterMode) {
  String title = "Transaction Details";
  try {
    if(ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways(className, "getTransactionDetailTitle", "", "", "isContinuousMode = "+isContinuousMode+", isNCTest = " + isNCTest +  ", downloadJsonDataParam = " + downloadJsonDataParam);

    // Besides the title, this sets widths and alignment on the generator for the requested type.
    // Column 0 is 16000 wide and left-aligned; the rest are right-aligned, 4000 wide when there
    // are exactly ten columns and 4300 otherwise.
    int colWidth[] = new int[tdDataArr[0].length];
    String TableCellAlignmentArray[] = new String[colWidth.length];
    String filterCondition = "";
    
    colWidth[0] = 16000;  // fixed coloum width for td
    TableCellAlignmentArray[0] = "left";
    int widthValue = colWidth.length == 10 ? 4000 : 4300;
    for(int i=1;i<colWidth.length;i++)
    {
      colWidth[i] = widthValue;
      TableCellAlignmentArray[i] = "right";
    }
    
    
    String downloadType = "excel";
    String tabName = "";
    String productName = "netstorm";
    String tdGraphTimeLabel = "";
    boolean isTxInCompareMode = false;
    boolean isMsrTxCompareMode = false;//checking whether it is measurement transaction compare or not
    String compMSRComaSepVal = "";//comma separated measurement names being compared
    String timeUnit = "";
    if(!downloadJsonDataParam.isNull("timeUnit"))
      timeUnit = downloadJsonDataParam.get("timeUnit").toString();
    if(!downloadJsonDataParam.isNull("downloadType"))
      downloadType = downloadJsonDataParam.get("downloadType").toString();
    if(!downloadJsonDataParam.isNull("tabName"))
      tabName = downloadJsonDataParam.get("tabName").toString();
    if(!downloadJsonDataParam.isNull("productName"))
      productName = downloadJsonDataParam.get("productName").toString();
    if(!downloadJsonDataParam.isNull("tdGraphTimeLabel"))
      tdGraphTimeLabel = downloadJsonDataParam.get("tdGraphTimeLabel").toString();
    if(!downloadJsonDataParam.isNull("isTxInCompareMode"))
      isTxInCompareMode = Boolean.parseBoolean(downloadJsonDataParam.get("isTxInCompareMode").toString());
    if(!downloadJsonDataParam.isNull("isMsrTxCompareMode"))
      isMsrTxCompareMode = Boolean.parseBoolean(downloadJsonDataParam.get("isMsrTxCompareMode").toString());
    if(!downloadJsonDataParam.isNull("compMSRComaSepVal"))
      compMSRComaSepVal = downloadJsonDataParam.get("compMSRComaSepVal").toString();
    
    if(downloadType.toLowerCase().equals("worddoc"))
    {
      WordDoc.setColWidth(colWidth, null);
      WordDoc.setTableCellAlignment(TableCellAlignmentArray, null);   
      WordDoc.setOSName(System.getProperty("os.name"));
    }
    else if(downloadType.toLowerCase().equals("pdf"))
    {
      PDF.setColWidth(colWidth, null);
      PDF.setTableCellAlignment(TableCellAlignmentArray, null);
    }
    else if(downloadType.toLowerCase().equals("excel")){
      Excel.setColWidth(colWidth, null);
      Excel.setTableCellAlignment(TableCellAlignmentArray, null);  
    }
    
    // A status mode other than all is added to the title.
    if(!txFilterMode.toLowerCase().equals("all"))
    {
      title += " ( Status : " + txFilterMode + ") ";
    }
    if(isMsrTxCompareMode)
    {
      //if tab name is not Compare that means single measurement transaction compare, so we will get measurement name from tabname.
      if(!tabName.equals("Compare"))
      {
        // For a single measurement the tab name is the measurement. The first saved compare run
        // with that name, ignoring case, adds its run. Example: tab Peak and a saved run Peak of
        // 1234 give 'for measurement : Peak(1234)'.
        ComparedJSONDTO comparedJSONDTOObj = clientObj.getFavoriteJsonDTO().getCompareJsonDTO();
        
        if(comparedJSONDTOObj != null)
        {
          ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = comparedJSONDTOObj.getArrTimeBasedCompareData();
  
          if(arrTimeBasedCompareData != null && arrTimeBasedCompareData.size() != 0)
          {
            for(TimeBasedCompareData objTBCD : arrTimeBasedCompareData)
            {
              if(tabName.toLowerCase().equals(objTBCD.getMeasurementName().toLowerCase()))
              {
                tabName = tabName+ "(" + objTBCD.getTestRun() +")";
                break;
              }
            }
          } 
        }
        title +=  " for measurement : " + tabName;
      }
      else //measurement vs measurement transaction compare case
      {
        String compNames = null; //merged measurement names with their compared test runs
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "getTransactionDetailTitle", "", "", "compMSRComeSepVal = "+compMSRComaSepVal);
        // Every saved run whose name matches a listed measurement adds 'name(run)', joined with ',
        // ' in saved-run order. Example: list 'A,B' with saved runs B of 12 and then A of 11 gives
        // 'B(12), A(11)'.
        String[] measurementArr = rptUtilsBean.split(compMSRComaSepVal, ",");

        ComparedJSONDTO comparedJSONDTOObj = clientObj.getFavoriteJsonDTO().getCompareJsonDTO();
        if(comparedJSONDTOObj != null)
        {
          ArrayList<TimeBasedCompareData> arrTimeBasedCompareData = comparedJSONDTOObj.getArrTimeBasedCompareData();
  
          if(arrTimeBasedCompareData != null && arrTimeBasedCompareData.size() != 0)
          {
            //string for a single measurement and compared test run
            String singleCompName = null;

            for(TimeBasedCompareData objTBCD : arrTimeBasedCompareData)
            {
              for(int i = 0; i < measurementArr.length; i++)
              {
                if(measurementArr[i].trim().toLowerCase().equals(objTBCD.getMeasurementName().trim().toLowerCase()))
                {
                  if(compNames == null)
                  {
                    singleCompName = measurementArr[i] + "(" + objTBCD.getTestRun() + ")";
                    compNames = singleCompName;
                  }
                  else
                  {
                    singleCompName = measurementArr[i] + "(" + objTBCD.getTestRun() + ")";
                    //merging above created string with already merged measurement names
                    compNames += ", " + singleCompName;
                  }
                }
              }
            }
          } 
          title = "Compare Transaction Details : " + compNames;
        }
        else//compare data not available
        {
          // Without compare data, the raw comma-separated list is shown.
          title = "Compare Transaction Details : " + compMSRComaSepVal;
        }
      }
      // Continuous mode and the product code choose the title prefix; unknown codes use the
      // default prefix.
      if(isContinuousMode)
        title = "NetDiagnostics - " + title;
      else if(productName.toLowerCase().equals("netdiagnostics"))
        title = "NetDiagnostics - " + title;
      else if(productName.toLowerCase().equals("netcloud"))
        title = "NetCloud - " + title;
      else
        title = "NetStorm - " + title;
    }
    else
    {
      // Compare mode replaces the title, which drops the status suffix added above.
      if(isTxInCompareMode)
        title = "Compare Transaction Details";
      
      // On the compare tab the status suffix is added again. Otherwise NC tests name the
      // controller on the overall tab, and on any other tab the generator by tab name.
      if(!txFilterMode.toLowerCase().equals("all") && tabName.toLowerCase().equals("compare"))// All & Compare case
      {
        title += " ( Status : " + txFilterMode + ") ";
      }
      else if(isNCTest)
      {
        if(tabName.toLowerCase().equals("overall"))
          title += " for Controller";
        else
          title +=  " for Generator : "+tabName;
      }
      if(isContinuousMode)
      {
        title = "NetDiagnostics - " + title;
      }
      else
      {
        if(productName.toLowerCase().equals("netdiagnostics"))
          title = "NetDiagnostics - " + title + " - Session";
        else if(productName.toLowerCase().equals("netcloud"))
          title = "NetCloud - " + title + " - Test Run";
        else
          title = "NetStorm - " + title + " - Test Run";
          
        // Titles outside continuous mode end with the request's run number. A missing testRun key
        // throws, and the title built so far is returned.
        title += " : " + downloadJsonDataParam.get("testRun");
      }
    }
    
    // Filter texts are added with leading commas, and the first comma is then removed. Example:
    // only failurePct 5 gives ' Failure Value >= 5'.
    if(!downloadJsonDataParam.isNull("startAvgResTime") && !downloadJsonDataParam.get("startAvgResTime").toString().trim().equals(""))
      filterCondition = " Start Average Response Time >= " + downloadJsonDataParam.get("startAvgResTime").toString();
    if(!downloadJsonDataParam.isNull("endAvgResTime") && !downloadJsonDataParam.get("endAvgResTime").toString().trim().equals(""))
      filterCondition += ", End Average Response Time <= " + downloadJsonDataParam.get("endAvgResTime").toString();
    
    if(!downloadJsonDataParam.isNull("failurePct") && !downloadJsonDataParam.get("failurePct").toString().trim().equals(""))
      filterCondition += ", Failure Value >= " + downloadJsonDataParam.get("failurePct").toString();
    
    if(!downloadJsonDataParam.isNull("startTPSTime") && !downloadJsonDataParam.get("startTPSTime").toString().trim().equals(""))
      filterCondition += ", Start TPS Value  >= " + downloadJsonDataParam.get("startTPSTime").toString();
    
    if(!downloadJsonDataParam.isNull("endTPSTime") && !downloadJsonDataParam.get("endTPSTime").toString().trim().equals(""))
      filterCondition += ", End TPS Value <= " + downloadJsonDataParam.get("endTPSTime").toString();
    
    if(!downloadJsonDataParam.isNull("percentile") && !downloadJsonDataParam.get("percentile").toString().trim().equals(""))
      filterCondition += ", Percentile Value >= " + downloadJsonDataParam.get("percentile").toString();
   
    if(filterCondition.startsWith(","))
      filterCondition = filterCondition.replaceFirst(",", "");
    
    //In case of measurement transaction compare time will come as Select Time in tdGraphTimeLabel
    if(isMsrTxCompareMode && tdGraphTimeLabel.equals("Select Time") && tabName.equals("Compare"))
    {
      // Measurement-versus-measurement compare has no single time window, so fixed wording
      // replaces the time label.
      title += " - Time :  For Different Measurement Timings Specified at the time of comparison";
    }
    else
    {
      // The time label and its unit come next, then the filter text after a comma.
      title = title + " - Time : "+ tdGraphTimeLabel + " ( Time Unit is: " + timeUnit + ")" ;
    }
    if(!filterCondition.trim().equals(""))
      title = title + "," + filterCondition;
  } catch (Exception e) {
    // On an exception the title built so far is returned.
    Log.stackTraceLog(className, "getTransactionDetailTitle", "", "", "Exception = ", e);
  }
  if(ModuleDebugLevel.webDashboardLogs > 1)
    Log.debugLogAlways(className, "getTransactionDetailTitle", "", "", "title = " + title);
  return title;
}
/**
 * Adds the English ordinal suffix, with 11, 12 and 13 taking th. Examples: 1st, 22nd, 43rd, 12th,
 * 99th.
 */
private String getPercentileSuffix(int percentileNo)
{  
  String percentileSuffix = "";
  int val = percentileNo % 10;
  if(val == 1 && percentileNo != 11)
    percentileSuffix = percentileNo + "st";
  else if(val == 2 && percentileNo != 12)
    percentileSuffix = percentileNo + "nd";
  else if(val == 3 && percentileNo != 13)
    percentileSuffix = percentileNo + "rd";
  else
    percentileSuffix = percentileNo + "th";
 
  return percentileSuffix;
}
// this function avoid NaN values in excel columns
public boolean isNotNanVal(String name)
{
  // False for the text NaN in any case, and for null input, whose NullPointerException is caught;
  // true otherwise.
  try
  {
    if(!name.equalsIgnoreCase("NaN"))
      return true;
    else
      return false;
  }
  catch(Exception e)
  {
    return false;
  }
}

/**
 * Fills geo-map rows from index 1 by walking the client's country map down to states and cities.
 * The deepest level with entries supplies the rows, and a level without children adds its own
 * graph info. Example: a country with two states, one with three cities and one with none, gives
 * four rows. Rows follow HashMap order. A grid too small throws, and the rows already written
 * stay.
 */
private void makeDataForGeoMap(String[][] data, WebDashboardClient clientObj)
{
  String methodName = "makeDataForGeoMap";
  try
  {
    // A null map leaves the grid with only its header row.
    HashMap<String, GeoMapCountryDataDTO> geoMapDataMap = clientObj.getGeoMapGraphDTO().getGeoMapDataMap();
    if(geoMapDataMap != null)
    {
      int counter = 1;
      Set<Map.Entry<String, GeoMapCountryDataDTO>> set = geoMapDataMap.entrySet();
      Iterator<Map.Entry<String, GeoMapCountryDataDTO>> it = set.iterator();
      while(it.hasNext()) 
      {
        // For level_0
        Map.Entry<String, GeoMapCountryDataDTO> pair = it.next();
        GeoMapCountryDataDTO objGeoMapCountryDataDTO = pair.getValue();
        
        // For level_1 (states)
        HashMap<String, GeoMapStateDataDTO> objGeoMapStateDataMap = objGeoMapCountryDataDTO.getGeoMapStateDataMap();
        // A country with states contributes only through its states and cities, not through its
        // own graph info.
        if(objGeoMapStateDataMap != null && objGeoMapStateDataMap.size() > 0)
        {
          Set<Map.Entry<String, GeoMapStateDataDTO>> set1 = objGeoMapStateDataMap.entrySet();
          for(Map.Entry<String, GeoMapStateDataDTO> entry : set1)
          {
            // For level_2 (cities)
            GeoMapStateDataDTO objGeoMapStateDataDTO = entry.getValue();
            HashMap<String, GeoMapGraphInfoDTO> objGeoMapCityDataMap = objGeoMapStateDataDTO.getGeoMapCityDataMap();
            if(objGeoMapCityDataMap != null && objGeoMapCityDataMap.size() > 0)
            {
              Set<Map.Entry<String, GeoMapGraphInfoDTO>> set2 = objGeoMapCityDataMap.entrySet();
              for(Map.Entry<String, GeoMapGraphInfoDTO> geoMapCityData : set2)
              {
                GeoMapGraphInfoDTO objGeoMapGraphInfoDTO1 = geoMapCityData.getValue();
                if(objGeoMapGraphInfoDTO1 != null)
                {
                  data[counter] = fillDataForGeoMap(counter, objGeoMapGraphInfoDTO1);
                  counter++; 
                }
              }
            }
            else
            {
              // A state without cities contributes its own graph info as one row.
              GeoMapGraphInfoDTO objGeoMapGraphInfoDTO1 = objGeoMapStateDataDTO.getGeoMapGraphInfoDTO();
              if(objGeoMapGraphInfoDTO1 != null)
              {
                data[counter] = fillDataForGeoMap(counter, objGeoMapGraphInfoDTO1);  
                counter++;
              }
            }
          }
        }
        else
        {
          // A country without states contributes its own graph info as one row.
          GeoMapGraphInfoDTO objGeoMapGraphInfoDTO1 = objGeoMapCountryDataDTO.getGeoMapGraphInfoDTO();
          if(objGeoMapGraphInfoDTO1 != null)
          {
            data[counter] = fillDataForGeoMap(counter, objGeoMapGraphInfoDTO1);
            counter++;
          }
        }
      }
    }

  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
  }
}

/*
 * Below method is used to create file and download show group data.
 */
public WebDashboardStatusDTO downloadFileForShowGrpData(String[][] dataForDownloadLowerPaneFile, WebDashboardPanelParams objWebDashboardPanelParams){
  // Passes a ready-made show-group grid to downloadFile, with no skip columns and an empty
  // applied-time argument. The request's show-group flag selects the show-group widths and filter
  // text there. An exception is only printed, and the comment stays unset.
  WebDashboardStatusDTO objWDStatusDTO = new WebDashboardStatusDTO();
  try{
    String downloadTypeFromPage = objWebDashboardPanelParams.getDownloadType();
    String testRun = objWebDashboardPanelParams.getTestRun();
    String userName = objWebDashboardPanelParams.getUserName();
    String clientConnectionKey = objWebDashboardPanelParams.getClient_connection_key();
    boolean requestFrmShowGrpData = objWebDashboardPanelParams.isRequestFrmShowGrpData();
    objWDStatusDTO.setComment(downloadFile(downloadTypeFromPage, dataForDownloadLowerPaneFile, testRun, userName, objWebDashboardPanelParams.getProductType(), null, clientConnectionKey,objWebDashboardPanelParams.getApplyiedTimePeriod(), requestFrmShowGrpData, objWebDashboardPanelParams.getOtherInfo(), ""));
  }catch(Exception e){
    e.printStackTrace();
  }
  return objWDStatusDTO;
}

/*
 *This method will generate String viz. filter condition to display at lower panel of downloaded files.
 */
public String getFilterDetails(String lowerFieldName, String lowerFieldVal, String lowerFilterCondition)
{
  String methodName = "getGraphTimeLabelWithFilterDetails";
  try
  {
    String lowerPaneFilterConditionVal = "";

    // An empty name, value or condition returns empty, so no filter suffix is added to the time
    // label.
    if(lowerFieldName.equals("") || lowerFieldVal.equals("") || lowerFilterCondition.equals(""))
    {
      return "";
    }

    // Parts split on @ are matched by position. metricName is shown as ' Metric Name = value', and
    // other fields as ' field condition value', joined with ' , '. Example: metricName@avg, =@>,
    // cpu@5 give ' Metric Name = cpu ,  avg > 5'. Shorter condition or value lists throw and
    // return empty.
    String[] tempLowerPaneFieldNames = lowerFieldName.split("@");
    String[] tempLowerPaneFilterCondition = lowerFilterCondition.split("@");
    String[] tempLowerPaneFieldVals = lowerFieldVal.split("@");
    for(int i = 0; i < tempLowerPaneFieldNames.length; i++) {
      if(tempLowerPaneFieldNames.length == 1) {  
      if(tempLowerPaneFieldNames[i].equals("metricName"))
      {
          lowerPaneFilterConditionVal += " Metric Name = " + tempLowerPaneFieldVals[i];  
      }  
      else
      {   
            lowerPaneFilterConditionVal += " "+ tempLowerPaneFieldNames[i] + " " + tempLowerPaneFilterCondition[i] + " " + tempLowerPaneFieldVals[i];   
      }
    }  
      else
      {
        if(tempLowerPaneFieldNames[i].equals("metricName")){
          if(i == tempLowerPaneFieldNames.length-1){
        lowerPaneFilterConditionVal += " Metric Name = " + tempLowerPaneFieldVals[i];
      }
      else
      {
            lowerPaneFilterConditionVal += " Metric Name = " + tempLowerPaneFieldVals[i] + " , ";
          }
        }
        else{
          if(i == tempLowerPaneFieldNames.length-1){
            lowerPaneFilterConditionVal += " "+ tempLowerPaneFieldNames[i] + " " + tempLowerPaneFilterCondition[i] + " " + tempLowerPaneFieldVals[i];   
      }
      else
      {
            lowerPaneFilterConditionVal += " "+ tempLowerPaneFieldNames[i] + " " + tempLowerPaneFilterCondition[i] + " " + tempLowerPaneFieldVals[i] + " , ";       
          }          
        }      
    }  
    }
    return lowerPaneFilterConditionVal;
  }
  catch(Exception e)
  {
    Log.stackTraceLog(className, methodName, "", "", "Exception - ", e); 
    return "";
  }
}

/**
 * Builds a 'start To end' text for the favorite's time setting. A null setting or any exception
 * gives an empty string.
 */
private String getGraphTimeLabelByAppliedArgs(TimeSettings timeSettingObj, String clientKey, int testRun, boolean isRunningTestRunReply, String ProductName) {
  String labelOfTime = "";
  try{
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getGraphTimeLabelByAppliedArgs", "", "", " Method Called With timeSetting object = " + timeSettingObj + " , Client Connection key  = " + clientKey + " , test run = " + testRun + " , online mode = " + isRunningTestRunReply + " , Product Name = " + ProductName);
    
    if(timeSettingObj != null)
    {
      String datakey = timeSettingObj.getGraphTimeKey().trim();
      // These keys carry the start and end timestamps as their third and fourth '_' parts,
      // formatted as MM/dd/yyyy HH:mm:ss.
      if(datakey.startsWith("SPECIFIED_") || datakey.startsWith("MOVING_")) //start and end time are stored in the data key
      {
        String arr[] = rptUtilsBean.split(datakey, "_");
        String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(arr[2].trim()), "MM/dd/yyyy HH:mm:ss", null);
        String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(arr[3].trim()), "MM/dd/yyyy HH:mm:ss", null);
        labelOfTime = startTime + " To " + endTime;   
      }
      else
      {
        // Other keys are resolved through SelectedPresetWinData from the preset, the run's start,
        // partition type, duration, progress interval and running state.
        CommonUtils commonUtilObj = new CommonUtils();
        String testRunStartTime = commonUtilObj.getTestRunStartTime(testRun, clientKey);
        int testRunPartitionType = commonUtilObj.getTestRunPartitionType(testRun, clientKey);    
        long testDuration = commonUtilObj.getTestDurationInOnlineAndOfflineMode(testRun, clientKey, isRunningTestRunReply);
        long testRunProgressInterval = commonUtilObj.getTestRunProgressInterval(testRun, clientKey);
        
        SelectedPresetWinData selectedPresetWinData = new SelectedPresetWinData(timeSettingObj.getPreset(), false, false, null, null, isRunningTestRunReply, testDuration, testRunStartTime, testRunPartitionType, testRunProgressInterval, ProductName, testRun, true);
      
        String startDate =  selectedPresetWinData.getStartDate();
        String endDate = selectedPresetWinData.getEndDate();
        String startTime = selectedPresetWinData.getStartTime();
        String endTime = selectedPresetWinData.getEndTime();
        
        labelOfTime = startDate + " " + startTime + " To " + endDate + " "  + endTime;
      }    
    }
  } catch (Exception ex) {
    labelOfTime = "";
  }
  return labelOfTime;
}

/**
 * Returns the run's end, start plus partition duration, as MM/dd/yy HH:mm:ss. With isDuration it
 * returns the duration alone, formatted with ':' separators. The start is the scenario start time,
 * parsed with the same two-digit-year pattern.
 */
public String getTestRunEndDateTime(int testRun, boolean isDuration) {
  if(ModuleDebugLevel.webDashboardLogs > 0)
    Log.debugLogAlways(className, "getTestRunEndDateTime", "", "", " Method Called With test Run = " + testRun + " , is Duration = " + isDuration);
  long startTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null);
  long duration = new PartitionInfoUtils().getTestRunDurationByTestRun(testRun, TestRunDataType.getTestRunPartitionType(testRun));
  long endTime = startTime + duration;
  if(isDuration){
    return ExecutionDateTime.convertTimeToFormattedString(duration, ":");
  } else {
    return ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm:ss", null);
  }
}

/**
 * Returns the scenario start time after parsing and formatting it again with the MM/dd/yy HH:mm:ss
 * pattern.
 */
public String getTestRunStartDateTime(int testRun) {
  if(ModuleDebugLevel.webDashboardLogs > 0)
    Log.debugLogAlways(className, "getTestRunStartDateTime", "", "", " Method Called With test Run = " + testRun);
  String startDateTime = Scenario.getTestRunStartTime(testRun);
  long lonSt = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", null);
  return ExecutionDateTime.convertDateTimeStampToFormattedString(lonSt, "MM/dd/yy HH:mm:ss", null);
}

/**
 * Exports lower-panel rows sent by the page as JSON and returns the generated path. Returns
 * "false" when the client is unknown or anything throws. Header names and field keys arrive as
 * parallel comma lists: header i labels column i, and field i selects the JSON property for it.
 * Values are reformatted here, but no graph data is read on the server.
 */
public String downloadLowerPanelDataForMultiDC(String recieveJson){
  try {
    JSONParser parser = new JSONParser();
    org.json.simple.JSONObject beanObj = (org.json.simple.JSONObject) parser.parse(recieveJson);
    
    // The keys read without a null check are required: data, productName, header, fieldList,
    // downloadType, chartType, clientConnectionKey and selectedPanelNum. A missing one throws and
    // gives "false".
    String jsonData = beanObj.get("data").toString();
    String productName = beanObj.get("productName").toString();
    String csvHeaderNames = beanObj.get("header").toString();
    String csvFileNames = beanObj.get("fieldList").toString();
    String downloadType = beanObj.get("downloadType").toString();
    String chartType = beanObj.get("chartType").toString();
    String lowerFieldName = beanObj.get("lowerFieldName") == null ? "" : beanObj.get("lowerFieldName").toString();
    String lowerFieldValue = beanObj.get("lowerFieldValue") == null ?  "" : beanObj.get("lowerFieldValue").toString();
    String lowerFilterCondition = beanObj.get("lowerFilterCondition") == null ?  "" : beanObj.get("lowerFilterCondition").toString();
    // A missing run gives -1, which is still passed on to the running-state and time-settings
    // lookups.
    String testRun = beanObj.get("testRun") == null ? "-1" : beanObj.get("testRun").toString();
    String timePeriodFromPage = beanObj.get("appliedTimePeriod") == null ?  "" : beanObj.get("appliedTimePeriod").toString();
    String otherInfo = beanObj.get("otherInfo") == null ?  "" : beanObj.get("otherInfo").toString();
    String appliedTimePeriod = "";
    String clientConnectionKey = beanObj.get("clientConnectionKey").toString();
    String selectedPanelIndex = beanObj.get("selectedPanelNum").toString();
    
    // An unknown client returns "false" before any grid is built.
    WebDashboardClient clientObj = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);  
    if(clientObj == null)
    {
      Log.errorLog(className, "downloadLowerPanelData", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + clientConnectionKey);
      return "false";
    }
    FavoriteJsonDTO objFavoriteJsonDTO = clientObj.getFavoriteJsonDTO();
    
   
    // The filter text goes into the report's filter line, prefixed with 'Filter By -'.
    String lowerPaneFilterConditionVal = getFilterDetails(lowerFieldName, lowerFieldValue, lowerFilterCondition);
    String reportSubject = "LowerPanelData";
    String filterCondition = "";
    if(!lowerPaneFilterConditionVal.equals(""))
      filterCondition = "Filter By - " + lowerPaneFilterConditionVal;
    
    String productName1 = "";
    
    if(productName.equalsIgnoreCase("netstorm"))
      productName1 = "NetStorm";
    else if(productName.equalsIgnoreCase("netdiagnostics"))
      productName1 = "NetDiagnostics";
    else if(productName.equalsIgnoreCase("nvsm"))
      productName1 = "NVSM";
    else if(productName.equalsIgnoreCase("netvision"))
      productName1 = "NetVision";
    else if(productName.equalsIgnoreCase("netcloud"))
      productName1 = "NetCloud";
    else  // make default as netstorm
      productName1 = "NetStorm";

    String reportTempleteTitle = productName1 + " -  Metrics Details "; 

    // Checking if test run is running   
    boolean isRunningTestRunReplay = false;
    if(DashboardServerStartup.webDashboard.getNetstormListenerObj() != null){
      if(DashboardServerStartup.webDashboard.getNetstormListenerObj() != null){
        isRunningTestRunReplay = DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(Integer.parseInt(testRun));
      }
    }
    
    //Getting Time Setting From Favorite Dto
    TimeSettings timeSettingObj = new CommonUtils().getTimeSettings(objFavoriteJsonDTO, selectedPanelIndex, Integer.parseInt(testRun));
    String ProductName = WebFavoriteUtils.getProductName();
    
    // This label and the page's own time period both feed the summary lines, which only the PDF
    // output uses.
    String timePeriod = getGraphTimeLabelByAppliedArgs(timeSettingObj, clientConnectionKey, Integer.parseInt(testRun), isRunningTestRunReplay, ProductName);
    ArrayList<String> otherInfoList = new ArrayList<String>();
    if(otherInfo != null && !otherInfo.equals("NA")){    
      otherInfoList = getOtherInfoList(otherInfo, timePeriodFromPage, timePeriod,testRun, productName1);
    }
    
    org.json.simple.JSONArray arr = (org.json.simple.JSONArray) parser.parse(jsonData);
    String[][] data = null;

    String rowName[] = csvHeaderNames.split(",");
    String rowValue[] = csvFileNames.split(",");
    org.json.simple.JSONObject row;
    
    // A header row from the header list, then one row per JSON item. The width follows the header
    // list, so a longer field list throws and gives "false".
    data = new String[arr.size() + 1][rowName.length];
    for(int i=0; i<rowName.length; i++)
    {
      data[0][i] = rowName[i];
    }
    WebDashboardChartUtils objWebDashboardChartUtils = new WebDashboardChartUtils();
    // Percentile rows format every field except S.No and metricName to three decimals. A missing
    // field reads as the text null, which fails to parse and gives "false".
    if(objWebDashboardChartUtils.isPercentileGraph(Integer.parseInt(chartType)))
    {
      for(int i = 0; i < arr.size(); i++)
      {
        row = (org.json.simple.JSONObject) arr.get(i);
        for(int j = 0; j < rowValue.length; j++)
        {
          if(!rowValue[j].equals("S.No") && !rowValue[j].equals("metricName")){
            data[i+1][j] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(Double.parseDouble(row.get(rowValue[j])+""), 3)) +"";
          }
          else
            data[i+1][j] = row.get(rowValue[j]) + "";
        }
      }
    }
    else if(objWebDashboardChartUtils.isSlabCountGraph(Integer.parseInt(chartType)))
    {
      // Slab rows keep each value's text, including null for a missing field.
      for(int i = 0; i < arr.size(); i++)
      {
        row = (org.json.simple.JSONObject) arr.get(i);
        for(int j = 0; j < rowValue.length; j++)
        {
          data[i+1][j] = row.get(rowValue[j]) + "";
        }
      }
    }
    else
    {
      for(int i = 0; i < arr.size(); i++)
      {
        row = (org.json.simple.JSONObject) arr.get(i);
        for(int j = 0; j < rowValue.length; j++)
        {
          // Other charts format only min, max, avg, stddev and last; samples and the text fields
          // keep their text.
          if(!rowValue[j].equals("min") && !rowValue[j].equals("max")  && !rowValue[j].equals("avg")  && !rowValue[j].equals("stddev") && !rowValue[j].equals("last"))
            data[i+1][j] = row.get(rowValue[j]) + "";
          else
            data[i+1][j] = rptUtilsBean.convertNumberToCommaSeparate(rptUtilsBean.convertTodecimal(Double.parseDouble(row.get(rowValue[j])+ ""), 3)) +"";
        }
      }
    }
 
    int colLength = data[0].length;
    int[] colWidth = new int[colLength];
    
    String[] arrFilterConditionString = new String[1];
    arrFilterConditionString[0] = filterCondition;
    // An empty filter leaves the filter list empty.
    ArrayList filter = new ArrayList();
    if(!filterCondition.equals(""))
      filter.add(arrFilterConditionString); 
    
    ArrayList al = new ArrayList();
    al.add(data);
    
    String[][] title = {{"table"}};
    if(downloadType.equalsIgnoreCase("worddoc"))
    {
      for(int i=0; i<colLength; i++)
      {
        if(i==0)
          colWidth[i] = 2500;
        else if(i==1)
          colWidth[i] = 20000;
        else
          colWidth[i] = 4000;
      }
      WordDoc.setColWidth(colWidth, null);
      // Word and Excel also receive the filter through their static Filter field; PDF gets it only
      // through the filter list.
      WordDoc.Filter = filterCondition;
      
      String testRunLabel = " - Test Run : ";
      if(productName1.equalsIgnoreCase("netdiagnostics"))
        testRunLabel = " - Session Number : ";
      // The generated path replaces reportSubject, which is what the method returns.
      reportSubject = WordDoc.generateWordDoc(reportTempleteTitle + testRunLabel + testRun, clientConnectionKey, reportSubject, al, new ArrayList(), filter, title, null, "");
    }
    else if(downloadType.equalsIgnoreCase("excel"))
    {
      for(int i=0; i<colLength; i++)
      {
        if(i==0)
          colWidth[i] = 3000;
        else if(i==1)
          colWidth[i] = 20000;
        else
          colWidth[i] = 4000;
      }
      Excel.setColWidth(colWidth, null);
      Excel.Filter = filterCondition;
      // Excel gets the title without the run label.
      reportSubject = Excel.generateExcel(reportTempleteTitle, clientConnectionKey, reportSubject, arrFilterConditionString, data, data[0].length, "", null, (String[][]) null, 0, "", "");
    }
    else if(downloadType.equalsIgnoreCase("PDF"))
    {
      for(int i=0; i<colLength; i++)
      {
        if(i==0)
          colWidth[i] = 250;
        else if(i==1)
          colWidth[i] = 3000;
        else
          colWidth[i] = 600;
      }
      String testRunLabel = " - Test Run : ";
      if(productName1.equalsIgnoreCase("netdiagnostics"))
        testRunLabel = " - Session Number : ";
      
      // PDF widths, the lower-panel flag and a fresh alignment array of nulls are set through
      // static fields; the width and flag are reset after generation.
      PDF.cellWidth = colWidth;
      PDF.isFromWDLowerPanel = true;
      PDF.tableCellAlignmentArray = new String[data[0].length];
      reportSubject = PDF.generatePDF(reportTempleteTitle + testRunLabel + testRun, clientConnectionKey, reportSubject, al, otherInfoList, filter, title, null, "");
      PDF.cellWidth = new int[0];
      PDF.isFromWDLowerPanel = false;
    } 
   return reportSubject;
  } catch (Exception e) {
    // An exception is printed, and "false" is returned, the same value as for an unknown client.
    e.printStackTrace();
  }
  return "false";
}

// Exports the audit log table into word/excel/pdf format
public String downloadLogsForAudit(String recieveJson){
  // Exports an audit log table sent as JSON and returns the generated path, or "false" on any
  // exception. The title joins the product display name, the date-time and the filter values with
  // |. An S.No column numbered from 1 is added before the fields.
  try {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "downloadLogsForAudit", "", "", "Method Called. Data = " + recieveJson);

    String reportSubject = "AuditLogs";

    JSONParser parser = new JSONParser();
    org.json.simple.JSONObject beanObj = (org.json.simple.JSONObject) parser.parse(recieveJson);

    // Every key read here is required; a missing one throws and gives "false".
    String jsonData = beanObj.get("data").toString();
    String csvHeaderNames = beanObj.get("header").toString();
    String csvFileNames = beanObj.get("fieldArr").toString();
    String downloadType = beanObj.get("downloadType").toString();
    String productName = beanObj.get("productName").toString();

    String clientConnectionKey = beanObj.get("clientConnectionKey").toString();
    String dateTime = beanObj.get("dateTime").toString();
    String filterValues = beanObj.get("filterValues").toString();

    String productName1 = "";

    if(productName.equalsIgnoreCase("netstorm"))
      productName1 = "NetStorm";
    else if(productName.equalsIgnoreCase("netdiagnostics"))
      productName1 = "NetDiagnostics";
    else if(productName.equalsIgnoreCase("nvsm"))
      productName1 = "NVSM";
    else if(productName.equalsIgnoreCase("netvision"))
      productName1 = "NetVision";
    else if(productName.equalsIgnoreCase("netcloud"))
      productName1 = "NetCloud";
    else  // make default as netstorm
      productName1 = "NetStorm";

    // Example: date-time D and filters F give the product display name followed by ' -  Audit
    // Log|D|F'.
    String reportTempleteTitle = productName1 +" -  Audit Log|"+ dateTime + "|"+filterValues;
    String[][] data =  null;

    //For header name
    String rowName[] = csvHeaderNames.split(",");
    //For field name
    String rowValue[] = csvFileNames.split(",");
    org.json.simple.JSONObject row;
    String[] headerName = new String[rowName.length + 1];
    String[][] title = {{"table"}};

    // For organized Data
    org.json.simple.JSONArray arr = (org.json.simple.JSONArray) parser.parse(jsonData);
    // One header row plus one row per item, with S.No and the header list as columns. Field j
    // fills column j + 1, so the field list must not be longer than the header list.
    data = new String[arr.size() + 1][headerName.length];
    int indx = 0;
    headerName[indx++] = "S.No";
    for(int i=0; i<rowName.length; i++){
      headerName[indx++] = rowName[i];
    }

    for(int j =0; j<headerName.length; j++){
      data[0][j] = headerName[j];
    }

    for(int i = 0; i < arr.size(); i++){
      row = (org.json.simple.JSONObject) arr.get(i);
      data[i+1][0] = (i+1)+"";
      for(int j = 0; j < rowValue.length; j++){
        // A missing field is written as the text null.
        data[i+1][j+1] = row.get(rowValue[j]) + "";
      }
    }

    int colLength = data[0].length;
    int[] colWidth = new int[colLength];
    ArrayList al1 = new ArrayList();
    al1.add(data);
    // An empty filter list, so no filter line is passed to Word or PDF.
    ArrayList al = new ArrayList();
    // Widths are chosen by header text, and headers not listed get a default width.
    if(downloadType.equalsIgnoreCase("worddoc")){
      for(int i=0; i<colLength; i++)
      {
        if(headerName[i].equals("Session Id"))
          colWidth[i] = 98000;
        else if(headerName[i].equals("Module Name"))
          colWidth[i] = 80000;
        else if(headerName[i].equals("Activity Time"))
          colWidth[i] = 85000;
        else if(headerName[i].equals("Description"))
          colWidth[i] = 80000;
        else if(headerName[i].equals("User Name"))
          colWidth[i] = 45000;
        else if(headerName[i].equals("S.No"))
          colWidth[i] = 30000;
        else
          colWidth[i] = 60000;
      }
      WordDoc.setColWidth(colWidth, null);

      reportSubject = WordDoc.generateWordDoc(reportTempleteTitle, clientConnectionKey, reportSubject, al1, new ArrayList(), al, title, null, "");
    }
    else if(downloadType.equalsIgnoreCase("excel"))
    {
      for(int i=0; i<colLength; i++)
      {
        if(headerName[i].equals("Session Id"))
          colWidth[i] = 10000;
        else if(headerName[i].equals("Module Name"))
          colWidth[i] = 7500;
        else if(headerName[i].equals("Activity Time"))
          colWidth[i] = 7500;
        else if(headerName[i].equals("Description"))
          colWidth[i] = 9000;
        else if(headerName[i].equals("S.No"))
          colWidth[i] = 2500;
        else
          colWidth[i] = 4500;
      }
      Excel.setColWidth(colWidth, null);
      // Excel gets a null filter argument, along with the widths set just above.
      reportSubject = Excel.generateExcel(reportTempleteTitle, clientConnectionKey, reportSubject, null, data, data[0].length, "", null, (String[][]) null, 0, "", "");
    }

    else if(downloadType.equalsIgnoreCase("pdf"))
    {
      for(int i=0; i<colLength; i++)
      {
        if(headerName[i].equals("Session Id"))
          colWidth[i] = 2000;
        else if(headerName[i].equals("Module Name"))
          colWidth[i] = 1000;
        else if(headerName[i].equals("S.No"))
          colWidth[i] = 350;
        else
          colWidth[i] = 800;
      }

      // PDF settings go through static fields and are reset right after generation.
      PDF.cellWidth = colWidth;
      PDF.isFromWDLowerPanel = true;
      PDF.tableCellAlignmentArray = new String[data[0].length];
      reportSubject = PDF.generatePDF(reportTempleteTitle, clientConnectionKey, reportSubject, al1, new ArrayList(), al, title, null, "");
      PDF.cellWidth = new int[0];
      PDF.isFromWDLowerPanel = false;
    } 
    // reportSubject now holds the generated path; it stays 'AuditLogs' when the type is not
    // recognised.
    return reportSubject;
  } catch (Exception e) {
    Log.stackTraceLog(className, "downloadLogsForAudit", "", "", "Exception - ", e);
  }
  return "false";
}
}
