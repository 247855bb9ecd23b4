/*
 * Turns a dashboard panel's stored graph data into a table. The table has column definitions and
 * one row map per sample, percentile or slab, and can be copied into a String array for download.
 * getShowGraphDataForPanel finds the client, builds a TestRunDataType from the zoom window or the
 * panel's time settings, and fetches the time-based data. It then sends the work to one builder,
 * chosen by compare mode and by chart kind: normal, percentile or slab. Zoomed normal compares go
 * on to a separate zoomed builder. Each builder writes its columns, rows and any error code onto
 * the ShowGraphDataDTO it is given and reads the graphNames field, which getShowGraphDataForPanel
 * sets first. getDataForDownLoad sizes the download array from the request and runs the same path
 * to fill it.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ShowGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.TableWidgetColumnDefDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.webdashboard.compare.dto.CompareGraphInfo;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.NFQueryParam;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.tree.dto.FilterByValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.Scenario;
import pac1.Bean.SlabInfo;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Keeps one piece of state between calls, the graphNames field. getShowGraphDataForPanel replaces
 * it on every call and the table builders below read it, so the builders can resolve graph names
 * only after that method has run on the same instance.
 */
public class GenerateShowGraphDataHandler
{
  /**
   * Class tag passed to every Log call in this file.
   */
  private static final String className = "GenerateShowGraphDataHandler";
  /**
   * Object of GraphNames.
   */
  private GraphNames graphNames = null;

  /**
   * Builds the table data of the selected panel.
   *
   * @param webDashboardPanelParams
   * @param arrayData filled with the table for download, may be null
   * @return graph data, with an error code set on failure
   */
  public ShowGraphDataDTO getShowGraphDataForPanel(WebDashboardPanelParams webDashboardPanelParams, String[][] arrayData)
  {
    // Created before the try so that every exit, the catch block included, returns this same
    // object. Callers detect failure from the error code set on it, not from an exception or a
    // null return. Codes set in this method: the client-not-available code, 102 for null data, 101
    // for empty data and 103 for any exception.
    ShowGraphDataDTO showGraphDataDTO = new ShowGraphDataDTO();

    try
    {
      // Debug traces depend on the global webDashboardLogs level: above 0 for the call traces
      // here, above 2 for the data key trace further down.
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getShowGraphDataForPanel", "", "", "Method Called. selectedPanel = " + webDashboardPanelParams.getSelectedPanelNum() + ", chartType = " + webDashboardPanelParams.getChartType());

      // The connection key in the request picks this user's dashboard client. The client carries
      // the favorite JSON (panels, their graphs and the compare setup) that the rest of this
      // method and the builders read.
      WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardPanelParams.getClient_connection_key());

      // Without a client there is no favorite to read, so the DTO goes back with only the
      // client-not-available code and no table.
      if (dashboardClient == null)
      {
        Log.errorLog(className, "getShowGraphDataForPanel", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + webDashboardPanelParams.getClient_connection_key());
        showGraphDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return showGraphDataDTO;
      }

      // Sets the shared graphNames field for the requested test run. Every builder below uses it
      // to turn graph keys into display names and to extract sample arrays. A test run string that
      // is not a number makes parseInt throw, and the catch turns that into code 103.
      this.graphNames = CommonUtils.getGraphNameObj(dashboardClient, Integer.parseInt(webDashboardPanelParams.getTestRun()));

      FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();

      // Time settings are read from the favorite for the selected panel. viewBy is a granularity
      // in seconds and timeKey names the stored data window; both drive the request when the panel
      // is not zoomed.
      TimeSettings timeSettingsObj = new CommonUtils().getTimeSettings(favoriteJsonDTO,webDashboardPanelParams.getSelectedPanelNum(), graphNames.getTestRun());

      // For zoomed normal charts this value is replaced below by the test run interval.
      int viewBy = timeSettingsObj.getViewByInSec();
      String timeKey = timeSettingsObj.getGraphTimeKey();

      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getShowGraphDataForPanel", "", "", "timeSettings = " + timeSettingsObj + ", Time & Viewby For testRunDataType: viewBy = " + viewBy + "graphTime = " + timeKey);

      Object miscObj = null;
      WebDashboardChartUtils webdashboardChartUtils = new WebDashboardChartUtils();

      TestRunDataType testRunDataType;

      // The selected panel number indexes the favorite's panel array directly, so a number outside
      // the array throws and is reported as code 103.
      PanelJsonInfo selectedPanelInfo  = favoriteJsonDTO.getPanelArr()[Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum())];
      // Percentile and slab charts take the else branch even when zoomed. For percentile charts
      // the builders later read the request's start and end as percentile indexes, not as epoch
      // times.
      if (webDashboardPanelParams.isZoomed() && !webdashboardChartUtils.isPercentileGraph(selectedPanelInfo.getChartType()) && !webdashboardChartUtils.isSlabCountGraph(selectedPanelInfo.getChartType()))
      {
        long startTime = -1;
        long endTime = -1;

        // In zoomed mode the request's start and end are absolute times in milliseconds, sent as
        // strings; a value that does not parse ends in code 103.
        startTime = Long.parseLong(webDashboardPanelParams.getStartTime());
        endTime = Long.parseLong(webDashboardPanelParams.getEndTime());

        // Zoomed data uses the test run's own sampling interval, converted from milliseconds to
        // seconds: an interval of 10000 gives viewBy 10.
        viewBy = (graphNames.getInterval()/1000);
        // one day or more, in milliseconds
        if ((endTime - startTime) >= 86400000L)
        {
          // Example: a 25 hour zoom spans 90000000 ms and passes the check, so rows come one hour
          // apart instead of one per sampling interval.
          viewBy = 3600;
        }
        // A specified-time request that covers exactly the zoom window; the two millisecond
        // setters below store the same bounds as numbers for code that reads them that way.
        testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, viewBy, -1, startTime + "", endTime + "", false, false);
        // The resolution string takes whole minutes, so integer division drops leftover seconds:
        // viewBy 3600 gives 60 minutes, while viewBy 10 gives 0.
        testRunDataType.setResolutionString(rptUtilsBean.getStringFromMinutes(viewBy / 60));
        testRunDataType.setStartTimeInMillis(startTime);
        testRunDataType.setEndTimeInMillis(endTime);
      }
      else
      {
        
        // Reached when not zoomed, or for percentile and slab charts: the data window comes from
        // the panel's time settings rather than from the request.
        WebFavoriteRequestHandler webFavoriteRequestHandler = new WebFavoriteRequestHandler();

        // A moving preset gets a data type built from the preset itself; any other setting
        // resolves the window from the stored time key through the client.
        if (webFavoriteRequestHandler.isMovingTestRunDataType(timeSettingsObj.getPreset()))
          testRunDataType = webFavoriteRequestHandler.getTestRunDataTypeForGranularityByPreset(timeKey, viewBy,timeSettingsObj.getPreset());
        else
          testRunDataType = webFavoriteRequestHandler.getTestRunDataTypeForGranularityByDataKey(dashboardClient, timeKey, viewBy);

        // Same whole-minute conversion as in the zoomed branch, here using the granularity from
        // the time settings.
        testRunDataType.setResolutionString(rptUtilsBean.getStringFromMinutes(viewBy / 60));
      }

      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getShowGraphDataForPanel", "", "", "data Key = " + testRunDataType.getHMapKey());

      // graph keys and derived graph keys of the selected panel
      WebGraphTimeReqHandler handler = new WebGraphTimeReqHandler();
      WebFavoriteUtils webFavoriteUtils = new WebFavoriteUtils();
      // Graph keys of the selected panel only, built with a freshly resolved GraphNames for the
      // same test run, so the fetch below loads no other panel's graphs.
      ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = webFavoriteUtils.getGraphUniqueKeyDTOForSelectedPanel((byte) ModuleDebugLevel.webDashboardLogs,  dashboardClient.getFavoriteJsonDTO(),CommonUtils.getGraphNameObj(dashboardClient,Integer.parseInt(webDashboardPanelParams.getTestRun())),Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum()));
      // Derived graphs of the same panel. They are computed alongside the normal graphs so the
      // builders can read them from the derived data processor.
      DerivedDataDTO derivedDataDTO = webFavoriteUtils.getDTOForDerivedGraphsForSelectedPanel((byte) ModuleDebugLevel.webDashboardLogs ,dashboardClient.getFavoriteJsonDTO(), Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum()));

      // One fetch serves all paths. In compare mode the null and empty checks below are skipped.
      // The percentile and slab compare builders use this object only for its data type key, and
      // the normal compare builder does not receive it.
      TimeBasedTestRunData timeBasedTestRunData = handler.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), testRunDataType, Integer.parseInt(webDashboardPanelParams.getTestRun()), arrGraphUniqueKeyDTO, derivedDataDTO);

      if (!webDashboardPanelParams.isCompared())
      {
        // A null result means nothing could be loaded for the request; code 102 tells the caller
        // apart from an empty window.
        if (timeBasedTestRunData == null)
        {
          Log.errorLog(className, "getShowGraphDataForPanel", "", "", "TBTRD is getting null for web dashboard data request.");
          showGraphDataDTO.setErrorCode(102);
          return showGraphDataDTO;
        }

        // Data that loaded but has no samples in the window is reported as code 101, the same code
        // the builders use when every graph is hidden.
        if (timeBasedTestRunData.getDataItemCount() <= 0)
        {
          Log.errorLog(className, "getShowGraphDataForPanel", "", "", "TBTRD is getting blank for web dashboard data request.");
          showGraphDataDTO.setErrorCode(101);
          return showGraphDataDTO;
        }

        // Only the part after the last slash is kept: "proj/sub/LoadTest" becomes "LoadTest". A
        // name without a slash gives lastIndexOf -1, so the substring starts at 0 and keeps the
        // whole name.
        String scenarioName = Scenario.getScenarioName(Integer.parseInt(webDashboardPanelParams.getTestRun()));
        showGraphDataDTO.setScenarioName(scenarioName.substring(scenarioName.lastIndexOf("/")+1,scenarioName.length()).trim());
        // Average count and sampling interval are passed on for display. The interval is the raw
        // value from graphNames, not the viewBy chosen for this request.
        showGraphDataDTO.setAvgCount(timeBasedTestRunData.getAvgCount());
        showGraphDataDTO.setSampleInterval(graphNames.getInterval());
        
        miscObj = null;
        // The label is built from the data type object held by the fetched data and is trimmed
        // before it is stored.
        showGraphDataDTO.setGraphTimeLabel(new CommonUtils().getGraphTimeLabel(Integer.parseInt(webDashboardPanelParams.getTestRun()), timeBasedTestRunData.getTestRunDataTypeObj()).trim());
        int dataCount = timeBasedTestRunData.getDataItemCount();
        // The count was checked above to be at least 1, so the array has at least one slot.
        long[] arrTimeStamp = new long[dataCount];
        long[] arrRTS = new long[2];

        for (int t = 0; t < dataCount; t++)
        {
          arrTimeStamp[t] = timeBasedTestRunData.arrTimeStamp[t];
        }

        // Only the first and last timestamps are sent, as a two-element time range. With a single
        // sample both entries hold the same time.
        arrRTS[0] = arrTimeStamp[0];
        arrRTS[1] = arrTimeStamp[arrTimeStamp.length - 1];
        showGraphDataDTO.setArrTimestamp(arrRTS);

      }


      //Note: calling percentile or slab code if graph type is percentile or slab count in compared mode
      if (webDashboardPanelParams.isCompared())
      {
        // Non-percentile, non-slab charts in compare mode go to the sample-time compare table,
        // which also handles zoomed compares on its own.
        if(!webdashboardChartUtils.isPercentileGraph(selectedPanelInfo.getChartType()) && !webdashboardChartUtils.isSlabCountGraph(selectedPanelInfo.getChartType()))
          getDataForTheCompareMode(showGraphDataDTO, webDashboardPanelParams, dashboardClient, favoriteJsonDTO, testRunDataType, arrayData);

        else if (webdashboardChartUtils.isPercentileGraph(selectedPanelInfo.getChartType()))
          getPercentileDataForShowGraphDataForCompMode(showGraphDataDTO,webDashboardPanelParams,timeBasedTestRunData,selectedPanelInfo, (byte)0, favoriteJsonDTO, dashboardClient, arrayData);
        else
          getSlabDataForShowGraphDataforCompMode(showGraphDataDTO,webDashboardPanelParams,timeBasedTestRunData,selectedPanelInfo, (byte)1, favoriteJsonDTO, dashboardClient, arrayData);

        // Returning here stops the single-run builders below from overwriting the compare table on
        // the same DTO.
        return showGraphDataDTO;
      }

      // Outside compare mode the chart kind picks the builder. The trailing byte, 0 for percentile
      // and 1 for slab, becomes part of the PercentileDataKey under which the stored results are
      // looked up.
      if(!webdashboardChartUtils.isPercentileGraph(selectedPanelInfo.getChartType()) && !webdashboardChartUtils.isSlabCountGraph(selectedPanelInfo.getChartType()))
        getDataForNormalGraphs(showGraphDataDTO, webDashboardPanelParams, dashboardClient, favoriteJsonDTO, timeBasedTestRunData, arrayData);

      //Note: calling percentile code if graph type is percentile
      else if(webdashboardChartUtils.isPercentileGraph(selectedPanelInfo.getChartType()))
        getPercentileDataForShowGraphData(showGraphDataDTO,webDashboardPanelParams,timeBasedTestRunData,selectedPanelInfo, (byte)0, favoriteJsonDTO,arrayData);
      else
        getSlabDataForShowGraphData(showGraphDataDTO,webDashboardPanelParams,timeBasedTestRunData,selectedPanelInfo, (byte)1, favoriteJsonDTO,arrayData);

      // The builders report their own failures through the DTO's error code, so reaching this line
      // does not mean a table was filled.
      return showGraphDataDTO;
    }
    catch (Exception ex)
    {
      // Any exception not caught by a builder, such as parse errors in request strings or a bad
      // panel index, is logged with its stack trace and reported as code 103.
      Log.errorLog(className, "getShowGraphDataForPanel", "", "", "Exception in Getting JSON object for selected panel.");
      Log.stackTraceLog(className, "getShowGraphDataForPanel", "", "", "Exception - ", ex);
      showGraphDataDTO.setErrorCode(103);
      return showGraphDataDTO;
    }
  }

  /**
   * Builds the single-run sample table. It has a serial column, a sample time column and one
   * column per visible graph, with one row map per sample. The visible graphs are the first N
   * entries of the panel's graph array: N is the graph count, cut by an active filter and forced
   * to two for chart types 3 and 4. Each kept entry must also be marked visible.
   */
  public void getDataForNormalGraphs(ShowGraphDataDTO showGraphDataDTO, WebDashboardPanelParams webDashboardPanelParams, WebDashboardClient dashboardClient, FavoriteJsonDTO favoriteJsonDTO, TimeBasedTestRunData timeBasedTestRunData,String[][] arrayData)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getDataForNormalGraphs", "", "", "Method Called. selectedPanel = " + webDashboardPanelParams.getSelectedPanelNum() + ", chartType = " + webDashboardPanelParams.getChartType());

      ArrayList<TableWidgetColumnDefDTO> arrTableWidgetColumnDefDTO = new ArrayList<TableWidgetColumnDefDTO>();
      // Both this line and the next index the same panel in the favorite; the panel number has
      // already passed the same parse in the caller.
      PanelJsonInfo selectedPanelJsonInfo = favoriteJsonDTO.getPanelArr()[Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum())];
      PanelGraphJsonInfo[] panelGraphJsonInfoArr = favoriteJsonDTO.getPanelArr()[Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum())].getPanelGraphArr();
      // Starting graph count. A filter or the chart type below may reduce it before the visibility
      // check.
      int noOfGraphForPanel = selectedPanelJsonInfo.getNumOfGraphs();

      FilterByValue filterObj = selectedPanelJsonInfo.getFilterByValue();

      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getDataForNormalGraphs", "", "", "filterObj =  " + filterObj);

      // The filter count is used only when it is enabled and lies from 0 up to the panel's graph
      // count. Example: 8 graphs with a valid count of 3 means only array entries 0 to 2 are
      // considered.
      if (filterObj != null && filterObj.getEnableFilter() && (selectedPanelJsonInfo.getValidGraphCountForFilters() > -1) && (selectedPanelJsonInfo.getValidGraphCountForFilters() <= selectedPanelJsonInfo.getNumOfGraphs()))
      {
        noOfGraphForPanel = selectedPanelJsonInfo.getValidGraphCountForFilters();
      }

      ArrayList panelGraphInfoArr = new ArrayList<PanelGraphJsonInfo>();
      // chart types 3 and 4 show at most two graphs
      if (selectedPanelJsonInfo.getChartType() == 4 || selectedPanelJsonInfo.getChartType() == 3)
      {
        // Set to 2 even if the panel or the filter asked for fewer, then capped by the array size
        // on the next lines.
        noOfGraphForPanel = 2;

        if (panelGraphJsonInfoArr.length < noOfGraphForPanel)
        {
          // Example: a type 3 panel with a single graph entry keeps a count of 1, so the loop
          // below does not step past the array.
          noOfGraphForPanel = panelGraphJsonInfoArr.length;
        }
      }
      // Hidden graphs are dropped here. From this point on, graph position i means the position
      // among visible graphs, which is also the download column 2+i. A count larger than the graph
      // array would throw and end in code 103.
      for (int i = 0; i < noOfGraphForPanel; i++)
      {
        if (panelGraphJsonInfoArr[i].isVisible())
        {
          panelGraphInfoArr.add(panelGraphJsonInfoArr[i]);
        }
      }

      // With every considered graph hidden there is nothing to show; code 101 is set and the DTO
      // gets no columns or rows.
      if (panelGraphInfoArr.isEmpty())
      {
        Log.debugLogAlways(className, "getDataForTheCompareMode", "", "", "All graphs are hidden from the lower panel so no graph data available.");
        showGraphDataDTO.setErrorCode(101);
        return;
      }

      PanelGraphJsonInfo[] panelGraphJsonInfoArray = new PanelGraphJsonInfo[panelGraphInfoArr.size()];
      panelGraphInfoArr.toArray(panelGraphJsonInfoArray);

      //add data column if needed
      TableWidgetColumnDefDTO tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
      // Serial column. Its row values are 1-based sample numbers written in the row loop below.
      tableWidgetColumnDefDTO.setField("#");
      tableWidgetColumnDefDTO.setDisplayName("#");
      tableWidgetColumnDefDTO.setDataAttrName("#");
      tableWidgetColumnDefDTO.setCellClass("grid-align");
      tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
      tableWidgetColumnDefDTO.setHeaderTooltip("S.No.");
      // Mobile view gets a narrower serial column, 30 instead of 40.
      if (webDashboardPanelParams.isMobileView())
      {
        tableWidgetColumnDefDTO.setWidth("30");
      } else
      {
        tableWidgetColumnDefDTO.setWidth("40");
      }
      tableWidgetColumnDefDTO.setMinWidth("10");
      // arrayData is the optional download grid. Row 0 holds headers and row t+1 holds sample t;
      // column 0 is the serial number, column 1 the time, and column 2+i the i-th visible graph.
      // Every write is guarded because on-screen requests pass null.
      if (arrayData != null) {
        arrayData[0][0] = "S.NO";
      }

      arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
      TableWidgetColumnDefDTO tableWidgetColumnDefDTO2 = new TableWidgetColumnDefDTO();
      // Sample time column. The server sends each time as a formatted string under the key
      // "SampleTime".
      tableWidgetColumnDefDTO2.setField("SampleTime");
      tableWidgetColumnDefDTO2.setDisplayName("Sample Time");
      tableWidgetColumnDefDTO2.setDataAttrName("Sample Time");
      tableWidgetColumnDefDTO2.setCellClass("grid-align");
      tableWidgetColumnDefDTO2.setType("date");
      // The date type and cell filter are passed as-is to the client grid, which applies them when
      // rendering.
      tableWidgetColumnDefDTO2.setCellFilter("date:'yyyy-MM-dd HH:mm:ss'");
      tableWidgetColumnDefDTO2.setHeaderTooltip("Sample Time");
      tableWidgetColumnDefDTO2.setHeaderCellClass("grid-align-center");
      if (webDashboardPanelParams.isMobileView())
      {
        // Mobile view narrows the time column from 130 to 125.
        tableWidgetColumnDefDTO2.setWidth("125");
      } else
      {
        tableWidgetColumnDefDTO2.setWidth("130");
      }
      tableWidgetColumnDefDTO2.setMinWidth("10");
      if (arrayData != null) {
        arrayData[0][1] = "Sample Time";
      }

      arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO2);

      Object miscObj = null;

      // The two lists run in parallel by graph position: arrGraphNames gives the row-map key and
      // arrSampleData the sample array for the same position g in the row loop.
      ArrayList<String> arrGraphNames = new ArrayList<String>();
      ArrayList<double[]> arrSampleData = new ArrayList<double[]>();

      
      // A panel with an NF query parameter gets its samples through a separate extraction instead
      // of the fetched time-based data.
      if (selectedPanelJsonInfo.getNfQueryParam() != null)
      {
    	  // Method to get graph data of Extracting Metadata
    	  WebDashboardChartUtils.getArrNFSamples(selectedPanelJsonInfo, timeBasedTestRunData, dashboardClient);
    	  // Both lists come from static getters on NFQueryParam after the call above fills them.
    	  // For non-derived graphs the column name is then read by position from that list, and no
    	  // sample array is added because the NF samples already fill those positions.
    	  arrSampleData = NFQueryParam.getGraphData();
    	  arrGraphNames = NFQueryParam.getGraphName();
      }
      
      
      // One pass per visible graph: works out the display name, adds its sample array in order,
      // and adds its column definition.
      for (int i = 0; i < panelGraphJsonInfoArray.length; i++)
      {
        String vectorName = panelGraphJsonInfoArray[i].getVecName();
        String graphName = null;
        tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();

        if (panelGraphJsonInfoArray[i].isDerived())
        {
          // Derived graphs are named "group-graph" from their derived group and graph names, with
          // no vector suffix.
          graphName = panelGraphJsonInfoArray[i].getDerGroupName() + "-" + panelGraphJsonInfoArray[i].getDerGraphName();
          if (arrayData != null) {
            arrayData[0][2+i] = "" + graphName;
          }

          // Derived samples come from the derived data processor of the fetched data, selected by
          // the graph's derived graph number.
          arrSampleData.add(timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(panelGraphJsonInfoArray[i].getDerGraphNumber()).getArrDerivedSampleData());
        } else
        {
          // For NF panels the name at the same position in the NF name list is used as the graph
          // name.
          if ( selectedPanelJsonInfo.getNfQueryParam() != null)
            graphName = arrGraphNames.get(i);
          else
          {
        	
        	//graph heading naming convention
            String tempGraphName = this.graphNames.getGraphNameByGraphUniqueKeyDTO(panelGraphJsonInfoArray[i].getGraphUniqueKeyDTO(), false);
            // The base name from graphNames gets a stat-type form from WebDashboardChartUtils
            // before any vector suffix is added.
            graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(panelGraphJsonInfoArray[i].getGraphUniqueKeyDTO().getGraphStatsType(), tempGraphName);
            
            // "NA" marks a graph without a vector. Otherwise the vector is appended, so a graph on
            // vector "Server1" gets the suffix "-Server1".
            if (!vectorName.equals("NA"))
            {
              graphName += ("-" + vectorName);
            }
            if (arrayData != null) {
              arrayData[0][2+i] = ""+graphName;  
            }

            // A graph with no stored data still adds a null entry, so positions in arrSampleData
            // stay aligned with arrGraphNames; the row loop shows "-" for it.
            TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(panelGraphJsonInfoArray[i].getGraphUniqueKeyDTO());
            if (timeBasedDTO != null)
              arrSampleData.add(WebDashboardChartUtils.getArrSamples(timeBasedDTO, panelGraphJsonInfoArray[i].getGraphUniqueKeyDTO(), timeBasedTestRunData.getDataItemCount(), this.graphNames));
            else
              arrSampleData.add(null);
          }
        }

        // min max graphs: second graph is the max and third the min
        if (selectedPanelJsonInfo.getIsMinMaxGraph())
        {
          // Positions count visible graphs only. The download header for this graph was already
          // written above without the Max or Min prefix.
          if (i == 1)
          {
            graphName = "Max " + graphName;
          }

          else if (i == 2)
          {
            graphName = "Min " + graphName;
          }
        }
        // Two forms of the name are built: the row-map key stored in arrGraphNames, and the field
        // label for the column definition.
        String columnLabel = graphName;
        // Each backslash in the name is doubled for the key: "a\b" becomes "a\\b".
        if(graphName.indexOf("\\") > -1){
        	columnLabel = graphName.replaceAll("\\\\", "\\\\\\\\");
        }
        // Parentheses and dots are removed: "Avg Time (ms)" becomes "Avg Time ms".
        columnLabel = columnLabel.replaceAll("[().]", "");
        if ( selectedPanelJsonInfo.getNfQueryParam() != null)
        {
        	// NF panels keep the raw name as the key so it matches the names the NF extraction
        	// produced.
        	columnLabel = graphName;
        }
        // Up to five graphs share the width through "*" columns. In mobile view a flexible width
        // is kept only for a single graph; two or more get 125 each. More than five graphs get a
        // fixed 130 each.
        if (panelGraphJsonInfoArray.length <= 5){
          String fieldLabel = graphName.replaceAll("[().]", "");
          if ( selectedPanelJsonInfo.getNfQueryParam() != null)
            fieldLabel = graphName;
          tableWidgetColumnDefDTO.setField(fieldLabel);
          tableWidgetColumnDefDTO.setDisplayName(graphName);
          tableWidgetColumnDefDTO.setDataAttrName(graphName);
          tableWidgetColumnDefDTO.setHeaderTooltip(graphName);
          tableWidgetColumnDefDTO.setCellClass("grid-align");
          tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
          if (webDashboardPanelParams.isMobileView()) {
            if( panelGraphJsonInfoArray.length < 2){
              tableWidgetColumnDefDTO.setWidth("*");
            }
            else {
              tableWidgetColumnDefDTO.setWidth("125");
            }
          } else {
            tableWidgetColumnDefDTO.setWidth("*");
          }
          tableWidgetColumnDefDTO.setMinWidth("10");
          // The row loop looks up this key by graph position, so keys must be added in the same
          // order as the sample arrays.
          arrGraphNames.add(columnLabel.replace(")", ""));
          arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
        } else
        {
          String fieldLabel = graphName.replaceAll("[().]", "");
          if ( selectedPanelJsonInfo.getNfQueryParam() != null)
            fieldLabel = graphName;
          tableWidgetColumnDefDTO.setField(fieldLabel);
          tableWidgetColumnDefDTO.setDisplayName(graphName);
          tableWidgetColumnDefDTO.setDataAttrName(graphName);
          tableWidgetColumnDefDTO.setHeaderTooltip(graphName);
          tableWidgetColumnDefDTO.setCellClass("grid-align");
          tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
          tableWidgetColumnDefDTO.setWidth("130");
          tableWidgetColumnDefDTO.setMinWidth("10");
          arrGraphNames.add(columnLabel.replace(")", ""));
          arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
        }
      }

      // The row count is the NF timestamp count for NF panels and the fetched sample count
      // otherwise; each iteration builds one row map.
      ArrayList collArraysData = new ArrayList();
      HashMap dataMap;
      for (int t = 0; t < ((selectedPanelJsonInfo.getNfQueryParam() != null)?(NFQueryParam.getArrTimeStamp()).length:timeBasedTestRunData.getDataItemCount()); t++)
      {
        dataMap = new HashMap();

        // Serial numbers start at 1: sample 0 is row "1".
        dataMap.put("#", (t + 1) + "");
        if (arrayData != null) {
          arrayData[1 + t][0] = "" + (t + 1);
        }

        if (selectedPanelJsonInfo.getNfQueryParam() != null)
        {
          // NF panels take their times from the NF timestamps so rows line up with the NF samples.
          dataMap.put("SampleTime", ExecutionDateTime.getDateInFormattedString(NFQueryParam.getArrTimeStamp()[t]));
          if (arrayData != null) {
            arrayData[1 + t][1] = "" + ExecutionDateTime.getDateInFormattedString(NFQueryParam.getArrTimeStamp()[t]);
          }
        } else
        {
          // The on-screen time is the stored timestamp, unshifted.
          dataMap.put("SampleTime", ExecutionDateTime.getDateInFormattedString(timeBasedTestRunData.arrTimeStamp[t]));
          if (arrayData != null) {
            // Only the download applies the panel's time delay, given in minutes; -1 means no
            // delay. Example: a delay of 5 moves each time back by 5*60*1000 = 300000 ms.
            int timeDelay = webDashboardPanelParams.getSelectedPanelTimeDelay();
            if( timeDelay !=-1){
              arrayData[1 + t][1] = ""+ExecutionDateTime.getDateInFormattedString(timeBasedTestRunData.arrTimeStamp[t]-timeDelay*60*1000);
            }
            else {
              arrayData[1 + t][1] = "" + ExecutionDateTime.getDateInFormattedString(timeBasedTestRunData.arrTimeStamp[t]);
            }
          }
        }
        for (int g = 0; g < panelGraphJsonInfoArray.length; g++)
        {
          // A graph with no array, or a NaN sample, shows "-". Any other value, zero included, is
          // formatted to three decimal places by rptUtilsBean.convertTodecimal.
          if (arrSampleData.get(g) != null && !Double.isNaN(arrSampleData.get(g)[t] ))
          {
            dataMap.put(arrGraphNames.get(g), rptUtilsBean.convertTodecimal(arrSampleData.get(g)[t], 3));
            if (arrayData != null) {
              arrayData[1 + t][2+g] = ""+rptUtilsBean.convertTodecimal(arrSampleData.get(g)[t], 3);
            }
          }
          else
          {
            dataMap.put(arrGraphNames.get(g), "-");
            if (arrayData != null) {
              arrayData[1 + t][2+g] = "-";
            }
          }
        }

        // Rows are added in sample order, so list index t holds sample t.
        collArraysData.add(dataMap);
      }

      // The table is stored on the DTO only after every row is built, so an exception above leaves
      // code 103 and no table.
      showGraphDataDTO.setArrGraphDataMapArray(collArraysData);
      showGraphDataDTO.setTableWidgetDefDTO(arrTableWidgetColumnDefDTO);

    } catch (Exception ex)
    {
      // Failures here set code 103 on the caller's DTO and return normally.
      Log.errorLog(className, "getDataForNormalGraphs", "", "", "Exception in Getting JSON object for selected panel.");
      Log.stackTraceLog(className, "getDataForNormalGraphs", "", "", "Exception - ", ex);
      showGraphDataDTO.setErrorCode(103);
    }
  }

  /**
   * Builds the single-run percentile table: a "Percentile Number" column and one column per
   * visible graph, with one row per percentile. The request's start and end are read as percentile
   * indexes. In arrayData, column 0 holds the percentile number and column 1+i the i-th visible
   * graph; there is no time column.
   */
  public void getPercentileDataForShowGraphData(ShowGraphDataDTO showGraphDataDTO, WebDashboardPanelParams webDashboardPanelParams, TimeBasedTestRunData timeBasedTestRunData, PanelJsonInfo selectedPanelJsonInfo, byte requestType, FavoriteJsonDTO favoriteJsonDTO,String[][] arrayData)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getPercentileAndSalbDataForShowGraphData", "", "", "Method Called. selectedPanel = " + webDashboardPanelParams.getSelectedPanelNum() + ", chartType = " + webDashboardPanelParams.getChartType());

      ArrayList<TableWidgetColumnDefDTO> arrTableWidgetColumnDefDTO = new ArrayList<TableWidgetColumnDefDTO>();
      // Percentile number column, wider than the serial columns (150, minimum 50).
      TableWidgetColumnDefDTO tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();

      tableWidgetColumnDefDTO.setField("PercentileNumber");
      tableWidgetColumnDefDTO.setDisplayName("Percentile Number");
      tableWidgetColumnDefDTO.setDataAttrName("Percentile Number");
      tableWidgetColumnDefDTO.setHeaderTooltip("Percentile Number");
      tableWidgetColumnDefDTO.setCellClass("grid-align");
      tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
      tableWidgetColumnDefDTO.setWidth("150");
      tableWidgetColumnDefDTO.setMinWidth("50");
      arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
      if (arrayData != null) {
        // Download header for the percentile number column; graph headers go to columns 1+i.
        arrayData[0][0] = "Percentile Number";
      }

      ArrayList collArraysData = new ArrayList();
      HashMap dataMap = null;
      double[] arrPercentileData;
      // Percentile results stored with the fetched data, keyed by PercentileDataKey; null or empty
      // means no graph finds a value.
      HashMap map = timeBasedTestRunData.getPercentileDataMap();
      GraphNames graphNames = this.graphNames;
      ArrayList<String> graphNamesList = new ArrayList<String>();
      ArrayList<double[]> arrPercentileDataList = new ArrayList<double[]>();
      PanelGraphJsonInfo[] panelGraphJsonInfoArray;

      // The request's start and end are percentile indexes here, such as 0 and 100 for the full
      // range; values that are not whole numbers throw and end in code 103.
      int startIndex = Integer.parseInt(webDashboardPanelParams.getStartTime());
      int endIndex = Integer.parseInt(webDashboardPanelParams.getEndTime());

      String graphName = null;

      int noOfGraphForPanel = selectedPanelJsonInfo.getNumOfGraphs();
      PanelGraphJsonInfo[] panelGraphJsonInfoArr = favoriteJsonDTO.getPanelArr()[Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum())].getPanelGraphArr();

      FilterByValue filterObj = selectedPanelJsonInfo.getFilterByValue();

      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getPercentileAndSalbDataForShowGraphData", "", "", "filterObj =  " + filterObj);

      // Same filter rule as for normal graphs, but percentile panels have no two-graph limit for
      // chart types 3 and 4.
      if (filterObj != null && filterObj.getEnableFilter() && (selectedPanelJsonInfo.getValidGraphCountForFilters() > -1) && (selectedPanelJsonInfo.getValidGraphCountForFilters() <= selectedPanelJsonInfo.getNumOfGraphs()))
      {
        noOfGraphForPanel = selectedPanelJsonInfo.getValidGraphCountForFilters();
      }

      ArrayList panelGraphJsonInfoList = new ArrayList<PanelGraphJsonInfo>();

      // Only visible graphs among the first N array entries are kept; their order sets the column
      // order.
      for (int i = 0; i < noOfGraphForPanel; i++)
      {
        if (panelGraphJsonInfoArr[i].isVisible())
        {
          panelGraphJsonInfoList.add(panelGraphJsonInfoArr[i]);
        }
      }

      // With every graph hidden, code 101 is set and no table is built.
      if (panelGraphJsonInfoList.isEmpty())
      {
        Log.debugLogAlways(className, "getDataForTheCompareMode", "", "", "All graphs are hidden from the lower panel so no graph data available.");
        showGraphDataDTO.setErrorCode(101);
        return;
      }

      panelGraphJsonInfoArray = new PanelGraphJsonInfo[panelGraphJsonInfoList.size()];
      panelGraphJsonInfoList.toArray(panelGraphJsonInfoArray);

      // Starts at the end index as a fallback. It is replaced by each graph's array length, so the
      // last graph that has data sets the row count.
      int maxLength = endIndex;
      for (int i = 0; i < panelGraphJsonInfoArray.length; i++)
      {
        // Rebuilds the graph key from the stored group, graph, vector and stat type so it can
        // serve as the percentile map key, with the data source type copied over.
        GraphUniqueKeyDTO gukDTO = new GraphUniqueKeyDTO(panelGraphJsonInfoArray[i].getGroupId(), (short) panelGraphJsonInfoArray[i].getGraphId(), panelGraphJsonInfoArray[i].getVecName(), panelGraphJsonInfoArray[i].getGraphStatsType(), graphNames);
        gukDTO.setDataSourceType(panelGraphJsonInfoArray[i].getDataSourceType());

        String vectorName = panelGraphJsonInfoArray[i].getVecName();
        String key = null;
        // Derived graphs are looked up by their formula string with a null graph key.
        if (panelGraphJsonInfoArray[i].isDerived())
        {
          gukDTO = null;
          key = panelGraphJsonInfoArray[i].getDerFormula();
        }

        if (map != null && map.size() != 0)
        {
          // The lookup key combines the request type, the hash key of the fetched data's type, the
          // graph key or formula, a false flag and "CONTROLLER"; all parts must match how the
          // results were stored.
          PercentileInfo percentileInfo1 = (PercentileInfo) map.get(new PercentileDataKey(requestType, timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), gukDTO, key, false, "CONTROLLER"));
          if (percentileInfo1 == null)
          {
            if (ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLog(className, "fillPercentileData", "", "", "data not available");
            // A graph without a stored result still adds a null entry, so list position i stays
            // the graph's column.
            arrPercentileDataList.add(null);
          }
          else
          {
            arrPercentileData = percentileInfo1.getArrPercentileData();

            if (arrPercentileData != null)
            {
              // The first element is dropped, and the rows label element t as percentile
              // startIndex+t+1. With a 101-element array and startIndex 0, the 100 remaining
              // values are labeled 1 to 100.
              arrPercentileData = Arrays.copyOfRange(arrPercentileData, 1, arrPercentileData.length);
              arrPercentileDataList.add(arrPercentileData);
            } else
            {
              arrPercentileDataList.add(null);
            }
          }
        }

        tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
        if (panelGraphJsonInfoArray[i].isDerived())
        {
          // Derived graphs are named "group-graph"; the download header goes to column 1+i because
          // there is no time column.
          graphName = panelGraphJsonInfoArray[i].getDerGroupName() + "-" + panelGraphJsonInfoArray[i].getDerGraphName();
          if (arrayData != null) {
            arrayData[0][1+i] = ""+graphName;
          }
        } else
        {
          // Non-derived names follow the same stat-type and vector naming as the normal table.
          String tempGraphName = this.graphNames.getGraphNameByGraphUniqueKeyDTO(panelGraphJsonInfoArray[i].getGraphUniqueKeyDTO(), false);
          //graph heading naming convention
          graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(panelGraphJsonInfoArray[i].getGraphUniqueKeyDTO().getGraphStatsType(), tempGraphName);
          
          if (!vectorName.equals("NA"))
          {
            graphName += ("-" + vectorName);
          }

          if (arrayData != null) {
            arrayData[0][1+i] = ""+graphName;
          }

        }
        // The key has parentheses and dots removed, and the remaining closing parenthesis strip on
        // the later line changes nothing after that.
        String columnLabel = graphName;
        // Width rules match the normal table: flexible for up to five graphs, except 125 in mobile
        // view with two or more graphs, and fixed 130 above five.
        if (panelGraphJsonInfoArray.length<=5){
          columnLabel = graphName.replaceAll("[().]", "");
          
          tableWidgetColumnDefDTO.setField(columnLabel);
          tableWidgetColumnDefDTO.setDisplayName(graphName);
          tableWidgetColumnDefDTO.setDataAttrName(graphName);
          tableWidgetColumnDefDTO.setHeaderTooltip(graphName);
          tableWidgetColumnDefDTO.setCellClass("grid-align");
          tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
          if(webDashboardPanelParams.isMobileView()){
            if( panelGraphJsonInfoArray.length < 2){
              tableWidgetColumnDefDTO.setWidth("*");
            }
            else {
              tableWidgetColumnDefDTO.setWidth("125");
            }
          }
          else {
            tableWidgetColumnDefDTO.setWidth("*");
          }
          tableWidgetColumnDefDTO.setMinWidth("10");
          graphNamesList.add(columnLabel.replace(")",""));
          arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);


        } else {
          columnLabel = graphName.replaceAll("[().]", "");
          
          tableWidgetColumnDefDTO.setField(columnLabel);
          tableWidgetColumnDefDTO.setDisplayName(graphName);
          tableWidgetColumnDefDTO.setDataAttrName(graphName);
          tableWidgetColumnDefDTO.setHeaderTooltip(graphName);
          tableWidgetColumnDefDTO.setCellClass("grid-align");
          tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
          tableWidgetColumnDefDTO.setWidth("130");
          tableWidgetColumnDefDTO.setMinWidth("10");
          graphNamesList.add(columnLabel.replace(")",""));
          arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
        }

        // keep only the requested percentile range
        if ((startIndex != 0 || endIndex != 100) && arrPercentileDataList.get(i) != null)
        {
          // Outside the default 0 to 100 range the array is cut to that window. Example: start 90
          // and end 100 keep 10 values, labeled 91 to 100.
          arrPercentileDataList.set(i, Arrays.copyOfRange(arrPercentileDataList.get(i), startIndex, endIndex));
          maxLength=arrPercentileDataList.get(i).length;
        }
        // The row count follows this graph's final length, so graphs of different lengths leave
        // the last one in control.
        if(arrPercentileDataList.get(i)!=null)
          maxLength=arrPercentileDataList.get(i).length;
      }

      // The first graph creates the row maps; later graphs add their values into the row created
      // for the same index.
      for (int ai = 0; ai < panelGraphJsonInfoArray.length; ai++)
      {
        for (int t = 0; t < maxLength; t++)
        {
          if (ai == 0)
          {
            dataMap = new HashMap();
            // The label adds the range start, so with startIndex 90 the first row reads "91".
            dataMap.put("PercentileNumber", startIndex+(t + 1) + "");
            if (arrayData != null) {
              arrayData[t+1][0] = ""+(startIndex+t+1);
            }

            // A null array or a NaN value shows "-"; otherwise the value has three decimals.
            if (arrPercentileDataList.get(ai) != null && !Double.isNaN(arrPercentileDataList.get(ai)[t]))
            {
              dataMap.put(graphNamesList.get(ai), rptUtilsBean.convertTodecimal(arrPercentileDataList.get(ai)[t], 3));
              if (arrayData != null) {
                arrayData[t+1][1+ai] = ""+rptUtilsBean.convertTodecimal(arrPercentileDataList.get(ai)[t], 3);
              }
            } else
            {
              dataMap.put(graphNamesList.get(ai), "-");
              if (arrayData != null) {
                arrayData[t+1][1+ai] = "-";
              }
            }
            collArraysData.add(dataMap);
          } else
          {
            // Later graphs share the row object the first graph added at index t, so all graph
            // values of one percentile end up in one map.
            dataMap = (HashMap) collArraysData.get(t);
            if (dataMap == null) {
              dataMap = new HashMap();
              collArraysData.add(dataMap);
            }
            if (arrPercentileDataList.get(ai) != null && !Double.isNaN(arrPercentileDataList.get(ai)[t]))
            {
              dataMap.put(graphNamesList.get(ai), rptUtilsBean.convertTodecimal(arrPercentileDataList.get(ai)[t], 3));
              if (arrayData != null) {
                arrayData[t+1][1+ai] = ""+rptUtilsBean.convertTodecimal(arrPercentileDataList.get(ai)[t], 3);
              }
            } else
            {
              dataMap.put(graphNamesList.get(ai), "-");
              if (arrayData != null) {
                arrayData[t+1][1+ai] = "-";
              }
            }
          }
        }
      }

      // The columns and rows are stored together at the end; an exception before this leaves code
      // 103 and no table.
      showGraphDataDTO.setArrGraphDataMapArray(collArraysData);
      showGraphDataDTO.setTableWidgetDefDTO(arrTableWidgetColumnDefDTO);

    } catch (Exception ex)
    {
      Log.errorLog(className, "getPercentileAndSalbDataForShowGraphData", "", "", "Exception in Getting JSON object for selected panel.");
      Log.stackTraceLog(className, "getPercentileAndSalbDataForShowGraphData", "", "", "Exception - ", ex);
      showGraphDataDTO.setErrorCode(103);
    }
  }

  /**
   * Builds the compare table for normal graphs. It has a serial column, a sample time column and a
   * column for every graph of every visible compared run, with one row per sample index up to the
   * longest run. Times are shown as elapsed offsets from the longest run's first sample. In
   * download, trend compare gets one column per graph per run; otherwise there is one column per
   * run.
   */
  public void getDataForTheCompareMode(ShowGraphDataDTO showGraphDataDTO, WebDashboardPanelParams webDashboardPanelParams, WebDashboardClient dashboardClient, FavoriteJsonDTO favoriteJsonDTO, TestRunDataType testRunDataType,String[][] arrayData)
  {

    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getDataForTheCompareMode", "", "", "Method Called. selectedPanel = " + webDashboardPanelParams.getSelectedPanelNum() + ", chartType = " + webDashboardPanelParams.getChartType());

      // Index into each compared run's per-panel graph lists, parsed once for the whole method.
      int selectedPanel = Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum());
      ArrayList<TableWidgetColumnDefDTO> arrTableWidgetColumnDefDTO = new ArrayList<TableWidgetColumnDefDTO>();
      TableWidgetColumnDefDTO tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();

      //add data column if needed
      tableWidgetColumnDefDTO.setField("#");
      tableWidgetColumnDefDTO.setDisplayName("#");
      tableWidgetColumnDefDTO.setDataAttrName("#");
      tableWidgetColumnDefDTO.setCellClass("grid-align");
      tableWidgetColumnDefDTO.setHeaderTooltip("S.No.");
      tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
      // Compare tables use fixed widths with no mobile variant.
      tableWidgetColumnDefDTO.setWidth("40");
      tableWidgetColumnDefDTO.setMinWidth("10");
      if (arrayData != null) {
        arrayData[0][0] = "S.No";
      }

      arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);

      tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
      tableWidgetColumnDefDTO.setField("SampleTime");
      tableWidgetColumnDefDTO.setDisplayName("Sample Time");
      tableWidgetColumnDefDTO.setDataAttrName("Sample Time");
      tableWidgetColumnDefDTO.setHeaderTooltip("Sample Time");
      tableWidgetColumnDefDTO.setCellClass("grid-align");
      tableWidgetColumnDefDTO.setType("date");
      tableWidgetColumnDefDTO.setCellFilter("date:'yyyy-MM-dd HH:mm:ss'");
      tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
      tableWidgetColumnDefDTO.setWidth("130");
      tableWidgetColumnDefDTO.setMinWidth("10");

      if (arrayData != null) {
        arrayData[0][1] = "Sample Time";
      }

      arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);

      // zoomed compare data is built separately
      if(webDashboardPanelParams.isZoomed()){
        // The two columns built above are not passed on; the zoomed builder makes its own columns
        // and rows and sets them on the DTO.
        getZoomedDataForTheCompareMode(showGraphDataDTO,testRunDataType,favoriteJsonDTO,webDashboardPanelParams, dashboardClient,arrayData);
        return;
      }

      // Compare setup comes from the client's favorite. It lists each compared run together with
      // its fetched data and per-panel graph lists.
      ComparedJSONDTO comparedJSONDTO =  dashboardClient.getFavoriteJsonDTO().getCompareJsonDTO();
      ArrayList arrTimeBasedCompareData=  comparedJSONDTO.getArrTimeBasedCompareData();
      // keep only the visible test runs
      ArrayList<TimeBasedCompareData> newVisibleTBCDList = new ArrayList<>();
      // Without compare data, code 106 is set and no table is built.
      if(arrTimeBasedCompareData == null){
        Log.errorLog(className, "getDataForTheCompareMode", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + webDashboardPanelParams.getClient_connection_key());
        showGraphDataDTO.setErrorCode(106);
        return;
      }
      // Hidden runs are left out, so position id below counts visible runs only and matches the
      // download column numbering.
      for(int i=0;i<arrTimeBasedCompareData.size();i++)
      {
        if( ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).isVisible() ){
          newVisibleTBCDList.add((TimeBasedCompareData)arrTimeBasedCompareData.get(i));
        }
      }
      arrTimeBasedCompareData = newVisibleTBCDList;
      // With no visible run there is nothing to compare; code 101 is set.
      if(newVisibleTBCDList.isEmpty()){
        Log.debugLogAlways(className, "getDataForTheCompareMode", "", "", "All graphs are hidden from the lower panel so no graph data available.");
        showGraphDataDTO.setErrorCode(101);
        return;
      }

      int maxDataIndex = 0;
      TimeBasedTestRunData maxDataTestRun = null;

      // Sample arrays are added run by run, graph by graph. The row loop reads them at
      // l*graphCount+i, which assumes every run has the same number of graphs on this panel.
      ArrayList graphSampleData = new ArrayList();
      ArrayList<String> colNameArr = new ArrayList<String>();
      ArrayList<String> newColNameArr = new ArrayList<String>();

      for(int id=0;id< arrTimeBasedCompareData.size();id++){
        //get all graphs
        CompareGraphInfo[] compareGraphInfo =  ((TimeBasedCompareData)arrTimeBasedCompareData.get(id)).getCompareCommpareInfo().get(selectedPanel);

        for(int graphIndex =0;graphIndex<compareGraphInfo.length;graphIndex++){
          tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
          //get vectorname
          String vectorName = compareGraphInfo[graphIndex].getVecName();
          // Each compared run supplies its own fetched data; the samples and counts below come
          // from it, not from the base run.
          TimeBasedTestRunData timeBasedTestRunData  = ((TimeBasedCompareData)arrTimeBasedCompareData.get(id)).getTbtrd();
          String graphName = null;
          String newTestRunName = null;
          int dataItemCount;

          if(compareGraphInfo[graphIndex].isDerived()){

            graphName =  compareGraphInfo[graphIndex].getDerGroupName() + "-" + compareGraphInfo[graphIndex].getDerGraphName();
            // Derived column names read "measurement-group-graph-testrun".
            newTestRunName = ((TimeBasedCompareData)arrTimeBasedCompareData.get(id)).getMeasurementName() +"-" + graphName + "-" + ((TimeBasedCompareData)arrTimeBasedCompareData.get(id)).getTestRun();

            if (arrayData != null) {
              // Derived graphs always write to the per-run download column 2+id, trend compare
              // included.
              arrayData[0][2+id] = ""+newTestRunName;
            }

            graphSampleData.add(timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(compareGraphInfo[graphIndex].getDerGraphNumber()).getArrDerivedSampleData());
            dataItemCount = timeBasedTestRunData.getDataItemCount();

          }else {

            GraphUniqueKeyDTO compareGraphUniqueKeyDTO =  compareGraphInfo[graphIndex].getGraphUniqueKeyDTO();
            String tmpName = graphNames.getGraphNameByGraphUniqueKeyDTO(compareGraphUniqueKeyDTO,false);
            
            graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(compareGraphUniqueKeyDTO.getGraphStatsType(), tmpName);
            
            //graph heading naming convention
            if( !vectorName.equals("NA") ){
              graphName += ("-" + vectorName);
            }

            // Plain compare names a column "measurement-testrun". Trend compare uses
            // "graphName-testrun" so that several graphs of one run stay apart.
            if (!comparedJSONDTO.isTrendCompare())
            {
              newTestRunName = ((TimeBasedCompareData) arrTimeBasedCompareData.get(id)).getMeasurementName() + "-" + ((TimeBasedCompareData) arrTimeBasedCompareData.get(id)).getTestRun();
            }else
              newTestRunName = graphName + "-" + ((TimeBasedCompareData) arrTimeBasedCompareData.get(id)).getTestRun();
            if (arrayData != null) {
              // Trend download columns follow run and graph: with 3 graphs per run, run 1 graph 2
              // goes to column 2+1*3+2 = 7.
              if (comparedJSONDTO.isTrendCompare())
                arrayData[0][2+id*compareGraphInfo.length+graphIndex] = "" + newTestRunName;
              else
                arrayData[0][2+id] = "" + newTestRunName;
            }

            // Samples are extracted with the base run's graphNames but from this run's data and
            // sample count.
            graphSampleData.add(WebDashboardChartUtils.getArrSamples(timeBasedTestRunData.getTimeBasedDTO(compareGraphUniqueKeyDTO), compareGraphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), this.graphNames));
            dataItemCount = timeBasedTestRunData.getDataItemCount();

          }

          // the test run with the most samples supplies the timestamps
          if (maxDataIndex < dataItemCount)
          {
            // The run with the most samples decides the row count and supplies the times; ties
            // keep the first such run.
            maxDataIndex = dataItemCount;
            maxDataTestRun = timeBasedTestRunData;
          }

          // colNameArr drops the parentheses. The field and row-map key also drop dots:
          // "Load(A).1-5" gives the key "LoadA1-5".
          String colName =newTestRunName.replace("(", "");

          colNameArr.add(colName.replace(")", ""));

          String field = colName.replaceAll("[().]", "");
          newColNameArr.add(field);

          tableWidgetColumnDefDTO.setField(field);
          tableWidgetColumnDefDTO.setDisplayName(newTestRunName);
          // The data attribute holds the bare graph name, while display and tooltip show the
          // run-qualified name.
          tableWidgetColumnDefDTO.setDataAttrName(graphName);
          tableWidgetColumnDefDTO.setHeaderTooltip(newTestRunName);
          tableWidgetColumnDefDTO.setCellClass("grid-align");
          tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
          // Wider than single-run columns (200, minimum 100) to fit the run-qualified names.
          tableWidgetColumnDefDTO.setWidth("200");
          tableWidgetColumnDefDTO.setMinWidth("100");

          arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);

        }
      }

      // Scenario name comes from the base test run of the request, trimmed after the last slash.
      String scenarioName = Scenario.getScenarioName(Integer.parseInt(webDashboardPanelParams.getTestRun()));
      showGraphDataDTO.setScenarioName(scenarioName.substring(scenarioName.lastIndexOf("/")+1,scenarioName.length()).trim());
      // If no run contributed a graph, maxDataTestRun is still null and this line throws, which
      // the catch reports as code 103.
      showGraphDataDTO.setAvgCount(maxDataTestRun.getAvgCount());
      showGraphDataDTO.setSampleInterval(graphNames.getInterval());

      ArrayList collArraysData = new ArrayList(maxDataIndex);

      ArrayList<String> sampleTime = new ArrayList<String>();
      long[] arrTimeStamp = new long[maxDataIndex];

      // Times are elapsed offsets from the longest run's first sample, formatted with ":" between
      // parts. Runs that started at different moments therefore line up by elapsed time.
      for (int k = 0; k < maxDataIndex; k++)
      {
        long timeDiff = maxDataTestRun.arrTimeStamp[k] - maxDataTestRun.arrTimeStamp[0];
        arrTimeStamp[k] = maxDataTestRun.arrTimeStamp[k];
        sampleTime.add(ExecutionDateTime.convertTimeToFormattedString(timeDiff,":"));
      }

      HashMap dataMap;
      // Row maps are created during the first visible run, one per sample index up to the longest
      // run's count, before any values go in.
      for (int l = 0; l < arrTimeBasedCompareData.size(); l++)
      {
        TimeBasedTestRunData timeBasedTestRunData = ((TimeBasedCompareData)arrTimeBasedCompareData.get(l)).getTbtrd();
        CompareGraphInfo[] compareGraphInfo = ((TimeBasedCompareData)arrTimeBasedCompareData.get(l)).getCompareCommpareInfo().get(selectedPanel);

        for (int k = 0; k < maxDataIndex; k++) {

          if (l == 0)
          {
            dataMap =  new HashMap();
            dataMap.put("#", k + 1 + "");
            if (arrayData != null) {
              // Serial numbers are 1-based in both the row map and the download.
              arrayData[k+1][0] = ""+(k+1);
            }

            collArraysData.add(dataMap);
          }
        }

        for (int i = 0; i < compareGraphInfo.length; i++)
        {
          // Position of this run's graph i among all sample arrays: run 1 graph 0 with 3 graphs
          // per run gives 3.
          int graphIndex = l * compareGraphInfo.length + i;

          if (compareGraphInfo[i].isDerived())
          {
            // Derived values are read straight from the derived graph info of this run's data.
            DerivedGraphInfo derivedGraphObj = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(compareGraphInfo[i].getDerGraphNumber());

            graphSampleData.add(derivedGraphObj.getArrDerivedSampleData());

            for (int k = 0; k < maxDataIndex; k++)
            {
              dataMap = (HashMap) collArraysData.get(k);
              if (dataMap == null)
              {
                dataMap = new HashMap();
                collArraysData.add(dataMap);
              }
              double derivedGraphValue = 0.00;
              // Sample indexes past this run's count get no on-screen value for derived graphs;
              // only the download cell is set to "-".
              if (k < timeBasedTestRunData.getDataItemCount())
              {
                derivedGraphValue = derivedGraphObj.getArrDerivedSampleData()[k];

                // The time is set each time a run has a sample at this index, so the value stored
                // comes from the longest run's timeline either way.
                dataMap.put("SampleTime", sampleTime.get(k));
                if (arrayData != null) {
                  arrayData[k+1][1] = ""+sampleTime.get(k);
                }

                // Zero and NaN both show "-" in compare mode; any other value has three decimals.
                if (derivedGraphValue != 0.00 && !Double.isNaN(derivedGraphValue))
                {
                  dataMap.put(newColNameArr.get(graphIndex), rptUtilsBean.convertTodecimal(derivedGraphValue, 3));

                  if (arrayData != null) {
                    if (comparedJSONDTO.isTrendCompare())
                      arrayData[k+1][2+graphIndex] = ""+rptUtilsBean.convertTodecimal(derivedGraphValue, 3);
                    else
                      arrayData[k+1][2+l] = ""+rptUtilsBean.convertTodecimal(derivedGraphValue, 3);
                  }

                } else
                {
                  dataMap.put(newColNameArr.get(graphIndex), "-");

                  if (arrayData != null) {
                    if (comparedJSONDTO.isTrendCompare())
                      arrayData[k+1][2+graphIndex] = "-";
                    else
                      arrayData[k+1][2+l] = "-";
                  }
                }

              } else
              {
                if (arrayData != null) {
                  if (comparedJSONDTO.isTrendCompare())
                    arrayData[k+1][2+graphIndex] = "-";
                  else
                    arrayData[k+1][2+l] = "-";
                }
              }

            }

          } else
          {
            timeBasedTestRunData.getTimeBasedDTO(compareGraphInfo[i].getGraphUniqueKeyDTO());

            // Only this run's own sample count is checked; indexes beyond it are filled with "-".
            int dataLen = timeBasedTestRunData.getDataItemCount();
            for (int k = 0; k < maxDataIndex; k++)
            {
              dataMap = (HashMap) collArraysData.get(k);
              if (dataMap == null)
              {
                dataMap = new HashMap();
                collArraysData.add(dataMap);
              }
              double collArraysDataValue = 0.00;
              if (k < dataLen)
              {
                // Reads the array added for this run and graph in the column pass, at the same
                // combined position.
                collArraysDataValue = ((double[]) graphSampleData.get(graphIndex))[k];

                dataMap.put("SampleTime", sampleTime.get(k));
                if (arrayData != null) {
                  arrayData[k+1][1] = ""+sampleTime.get(k);
                }

                // As with derived graphs, a zero value shows "-".
                if (collArraysDataValue != 0.00 && !Double.isNaN(collArraysDataValue))
                {
                  dataMap.put(newColNameArr.get(graphIndex), rptUtilsBean.convertTodecimal(collArraysDataValue, 3));
                  if (arrayData != null) {
                    if (comparedJSONDTO.isTrendCompare())
                      arrayData[k+1][2+graphIndex] = ""+rptUtilsBean.convertTodecimal(collArraysDataValue, 3);
                    else
                      arrayData[k+1][2+l] = ""+rptUtilsBean.convertTodecimal(collArraysDataValue, 3);
                  }
                } else
                {
                  dataMap.put(newColNameArr.get(graphIndex), "-");
                  if (arrayData != null) {
                    if (comparedJSONDTO.isTrendCompare())
                      arrayData[k+1][2+graphIndex] = "-";
                    else
                      arrayData[k+1][2+l] = "-";
                  }
                }

              } else
              {
                if (arrayData != null) {
                  if (comparedJSONDTO.isTrendCompare())
                    arrayData[k+1][2+graphIndex] = "-";
                  else
                    arrayData[k+1][2+l] = "-";
                }
                // Unlike derived graphs, indexes past this run's count get "-" on screen as well
                // as in the download.
                dataMap.put(newColNameArr.get(graphIndex), "-");
              }
            }
          }
        }

      }
      // Columns and rows are stored only after every run is processed; an exception before this
      // leaves code 103.
      showGraphDataDTO.setArrGraphDataMapArray(collArraysData);
      showGraphDataDTO.setTableWidgetDefDTO(arrTableWidgetColumnDefDTO);
    } catch (Exception ex)
    {
      // The exception is printed to standard error as well as to the dashboard logs.
      ex.printStackTrace();
      Log.errorLog(className, "getDataForTheCompareMode", "", "", "Exception in Getting JSON object for selected panel.");
      Log.stackTraceLog(className, "getDataForTheCompareMode", "", "", "Exception - ", ex);
      showGraphDataDTO.setErrorCode(103);
    }
  }

  
  /**
   * Builds the slab count table of the selected panel.
   */
  private void getSlabDataForShowGraphData(ShowGraphDataDTO showGraphDataDTO, WebDashboardPanelParams webDashboardPanelParams, TimeBasedTestRunData timeBasedTestRunData, PanelJsonInfo selectedPanelJsonInfo, byte requestType,FavoriteJsonDTO favoriteJsonDTO,String[][] arrayData)
  {
    // Builds the single-run slab table. It has a serial column, a "Slab" name column and one count
    // column per visible graph, with one row per slab. Slab names come from the stored result or,
    // if it has none, from the PDF slab table for the graph. The longest name list found labels
    // the rows.
    try
    {
      ArrayList collArraysData = new ArrayList();
      ArrayList<TableWidgetColumnDefDTO> arrTableWidgetColumnDefDTO = new ArrayList<TableWidgetColumnDefDTO>();
      TableWidgetColumnDefDTO tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
      double[] arrPercentileData;
      HashMap dataMap = null;
      // Slab counts are stored in the same percentile result map, under keys with request type 1.
      HashMap map = timeBasedTestRunData.getPercentileDataMap();
      int maxLength = 0;

      //add data column if needed
      tableWidgetColumnDefDTO.setField("#");
      tableWidgetColumnDefDTO.setDisplayName("#");
      tableWidgetColumnDefDTO.setDataAttrName("#");
      tableWidgetColumnDefDTO.setCellClass("grid-align");
      tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
      tableWidgetColumnDefDTO.setHeaderTooltip("S.No.");
      // Slab tables use fixed widths for the serial and name columns, with no mobile variant.
      tableWidgetColumnDefDTO.setWidth("40");
      tableWidgetColumnDefDTO.setMinWidth("10");
      arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
      if (arrayData != null) {
        arrayData[0][0] = "S.NO";
      }

      tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
      // Row label column filled with slab names taken from the longest name list found.
      tableWidgetColumnDefDTO.setField("Slab");
      tableWidgetColumnDefDTO.setDisplayName("Slab");
      tableWidgetColumnDefDTO.setDataAttrName("Slab");
      tableWidgetColumnDefDTO.setCellClass("grid-align");
      tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
      tableWidgetColumnDefDTO.setHeaderTooltip("Slab");
      tableWidgetColumnDefDTO.setWidth("130");
      tableWidgetColumnDefDTO.setMinWidth("10");
      arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
      if (arrayData != null) {
        arrayData[0][1] = "Slab";
      }

      // maxLen is the slab count of the graph in hand; maxLength is the largest across graphs.
      // slabArrLen keeps each graph's count in order and limits how many rows that graph fills.
      ArrayList<String> graphNamesList = new ArrayList<String>();
      ArrayList<double[]> arrPercentileDataList = new ArrayList<double[]>();
      GraphNames graphNames = this.graphNames;
      PanelGraphJsonInfo[] panelGraphJsonInfoArray;
      int maxLen =  0;

      String[] arrSlabInfo = null;
      String graphName = null;

      String[] maxNames = null;

      int noOfGraphForPanel = selectedPanelJsonInfo.getNumOfGraphs();
      ArrayList slabArrLen= new ArrayList();
      PanelGraphJsonInfo[] panelGraphJsonInfoArr = favoriteJsonDTO.getPanelArr()[Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum())].getPanelGraphArr();

      FilterByValue filterObj = selectedPanelJsonInfo.getFilterByValue();

      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, " getSlabDataForShowGraphData", "", "", "filterObj =  " + filterObj);

      // Same filter rule as the other single-run builders.
      if (filterObj != null && filterObj.getEnableFilter() && (selectedPanelJsonInfo.getValidGraphCountForFilters() > -1) && (selectedPanelJsonInfo.getValidGraphCountForFilters() <= selectedPanelJsonInfo.getNumOfGraphs()))
      {
        noOfGraphForPanel = selectedPanelJsonInfo.getValidGraphCountForFilters();
      }

      ArrayList panelGraphJsonInfoList = new ArrayList<PanelGraphJsonInfo>();

      // Only visible graphs among the first N entries are kept; their order sets column order and
      // download columns 2+i.
      for (int i = 0; i < noOfGraphForPanel; i++)
      {
        if (panelGraphJsonInfoArr[i].isVisible())
        {
          panelGraphJsonInfoList.add(panelGraphJsonInfoArr[i]);
        }
      }

      // With every graph hidden, code 101 is set and no table is built.
      if (panelGraphJsonInfoList.isEmpty())
      {
        Log.debugLogAlways(className, "getDataForTheCompareMode", "", "", "All graphs are hidden from the lower panel so no graph data available.");
        showGraphDataDTO.setErrorCode(101);
        return;
      }

      panelGraphJsonInfoArray = new PanelGraphJsonInfo[panelGraphJsonInfoList.size()];
      panelGraphJsonInfoList.toArray(panelGraphJsonInfoArray);

      for (int i = 0; i < panelGraphJsonInfoArray.length; i++)
      {
        // Graph key rebuilt from the stored parts for the result lookup; unlike the percentile
        // table, the data source type is not copied onto it.
        GraphUniqueKeyDTO gukDTO = new GraphUniqueKeyDTO(panelGraphJsonInfoArray[i].getGroupId(), (short) panelGraphJsonInfoArray[i].getGraphId(), panelGraphJsonInfoArray[i].getVecName(), panelGraphJsonInfoArray[i].getGraphStatsType(), graphNames);

        String vectorName = panelGraphJsonInfoArray[i].getVecName();
        String key = null;
        // Derived graphs are looked up by formula with a null key, and they cannot use the PDF
        // fallback below.
        if (panelGraphJsonInfoArray[i].isDerived()){
          gukDTO = null;
          key = panelGraphJsonInfoArray[i].getDerFormula();
        }

        if (map != null && map.size() != 0)
        {
          // The same composite key as the percentile table, here with request type 1.
          PercentileInfo percentileInfo1 = (PercentileInfo) map.get(new PercentileDataKey(requestType, timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), gukDTO, key, false, "CONTROLLER"));
          if (percentileInfo1 == null)
          {
            if (ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLog(className, "fillPercentileData", "", "", "data not available");
            arrPercentileDataList.add(null);
            if (slabArrLen.size() != 0)
            {
              // A graph with no stored result reuses the previous graph's slab count, so it still
              // gets that many "-" cells. The first graph keeps maxLen at its starting value, 0.
              maxLen = (Integer) slabArrLen.get(slabArrLen.size() - 1);
            }
          }

          if (percentileInfo1 != null)
          {
            // Results without slab names fall back to the graph's PDF slab table from graphNames.
            // For a derived graph the PDF id stays -1, so the names and count carry over from the
            // previous graph.
            if (percentileInfo1.getArrSlabInfo() == null)
            {
              short pdfId = -1;
              if (gukDTO != null)
              {
                pdfId = graphNames.getPDFIdByGraphUniqueKeyDTO(gukDTO);
                maxLen = graphNames.getPdfNames().getArrSlabsInfoByPDFId(pdfId).length;
              }
              if (pdfId != -1)
              {
                SlabInfo[] slaInfoArr = graphNames.getPdfNames().getArrSlabsInfoByPDFId(pdfId);

                arrSlabInfo = new String[slaInfoArr.length];

                for (int j = 0; j < slaInfoArr.length; j++)
                {
                  arrSlabInfo[j] = slaInfoArr[j].getSlabName();
                }
              }
            } else
            {
              // Names stored with the result take precedence, and their count sets this graph's
              // slab count.
              arrSlabInfo = percentileInfo1.getArrSlabInfo();
              maxLen = arrSlabInfo.length;
            }
            // The first name list found becomes the row labels. A later, longer list replaces it,
            // so rows are labeled from the longest list.
            if (maxNames == null)
            {
              maxNames = arrSlabInfo;
            }
            if (arrSlabInfo != null && arrSlabInfo.length > maxNames.length)
            {
              maxNames = arrSlabInfo;
            }
            // The overall row count is the largest slab count seen across graphs.
            if(maxLen>maxLength)
              maxLength = maxLen;
            // Slab counts are kept whole, with no first element dropped as in the percentile
            // table.
            arrPercentileData = percentileInfo1.getArrPercentileData();

            if (arrPercentileData != null)
            {
              arrPercentileDataList.add(arrPercentileData);
            } else
            {
              arrPercentileDataList.add(null);
            }
          }
        }

        tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
        if (panelGraphJsonInfoArray[i].isDerived())
        {
          graphName = panelGraphJsonInfoArray[i].getDerGroupName() + "-" + panelGraphJsonInfoArray[i].getDerGraphName();
          if (arrayData != null) {
            // Derived headers go to download column 2+i, after the serial and slab columns.
            arrayData[0][2+i] = ""+graphName;
          }

        } else
        {
          String tempGraphName = this.graphNames.getGraphNameByGraphUniqueKeyDTO(panelGraphJsonInfoArray[i].getGraphUniqueKeyDTO(), false);
          //graph heading naming convention
          graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(panelGraphJsonInfoArray[i].getGraphUniqueKeyDTO().getGraphStatsType(), tempGraphName);
          if (!vectorName.equals("NA"))
          {
            graphName += ("-" + vectorName);
          }

          if (arrayData != null) {
            arrayData[0][2+i] = ""+graphName;
          }

        }
        String columnLabel = graphName;
        // Width rules match the other single-run tables.
        if (panelGraphJsonInfoArray.length<=5){
          columnLabel = graphName.replaceAll("[().]", "");
          
          tableWidgetColumnDefDTO.setField(columnLabel);
          tableWidgetColumnDefDTO.setDisplayName(graphName);
          tableWidgetColumnDefDTO.setDataAttrName(graphName);
          tableWidgetColumnDefDTO.setHeaderTooltip(graphName);
          tableWidgetColumnDefDTO.setCellClass("grid-align");
          tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
          if(webDashboardPanelParams.isMobileView()){
            if( panelGraphJsonInfoArray.length < 2){
              tableWidgetColumnDefDTO.setWidth("*");
            }
            else {
              tableWidgetColumnDefDTO.setWidth("125");
            }
          }
          else {
            tableWidgetColumnDefDTO.setWidth("*");
          }
          tableWidgetColumnDefDTO.setMinWidth("10");
          graphNamesList.add(columnLabel.replace(")",""));
          arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);


        } else {
          columnLabel = graphName.replaceAll("[().]", "");
          
          tableWidgetColumnDefDTO.setField(columnLabel);
          tableWidgetColumnDefDTO.setDisplayName(graphName);
          tableWidgetColumnDefDTO.setDataAttrName(graphName);
          tableWidgetColumnDefDTO.setHeaderTooltip(graphName);
          tableWidgetColumnDefDTO.setCellClass("grid-align");
          tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
          tableWidgetColumnDefDTO.setWidth("130");
          tableWidgetColumnDefDTO.setMinWidth("10");
          graphNamesList.add(columnLabel.replace(")",""));
          arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
        }

        // Added once per graph, even when the map was empty, so slabArrLen position i stays the
        // i-th visible graph.
        slabArrLen.add(maxLen);
      }

      // Rows are created up front for the largest slab count, with names from the longest list.
      for (int i = 0; i < maxLength; i++)
      {
        dataMap = new HashMap();
        // Serial numbers here start at 0 in both the row map and the download, unlike the 1-based
        // sample tables.
        dataMap.put("#", i + "");
        dataMap.put("Slab", maxNames[i]);
        if (arrayData != null) {
          arrayData[1 + i][0] = ""+i;
          arrayData[1 + i][1] = ""+maxNames[i];
        }

        collArraysData.add(dataMap);
      }
      for (int al = 0; al < panelGraphJsonInfoArray.length; al++)
      {
        // A graph whose slab count is 0 adds nothing to any row.
        if (((Integer) slabArrLen.get(al)) != 0)
        {
          // Each graph fills only as many rows as its own slab count; shorter graphs leave the
          // remaining rows without their key.
          for (int k = 0; k < ((Integer) slabArrLen.get(al)); k++)
          {
            if (al == 0)
            {
              // Rows up to the largest slab count already exist from the loop above.
              dataMap = (HashMap) collArraysData.get(k);
              if (dataMap == null)
              {
                dataMap = new HashMap();
                collArraysData.add(dataMap);
              }

              if (arrPercentileDataList.get(al) != null && !Double.isNaN(arrPercentileDataList.get(al)[k]))
              {
                dataMap.put(graphNamesList.get(al), rptUtilsBean.convertTodecimal(arrPercentileDataList.get(al)[k], 3));
                if (arrayData != null) {
                  arrayData[1 + k][2+al] = ""+rptUtilsBean.convertTodecimal(arrPercentileDataList.get(al)[k], 3);
                }
              } else
              {
                dataMap.put(graphNamesList.get(al), "-");
                if (arrayData != null) {
                  arrayData[1 + k][2+al] = "-";
                }
              }
            } else
            {
              dataMap = (HashMap) collArraysData.get(k);
              if (dataMap == null)
              {
                dataMap = new HashMap();
              }

              if (arrPercentileDataList.get(al) != null && !Double.isNaN(arrPercentileDataList.get(al)[k]))
              {
                dataMap.put(graphNamesList.get(al), rptUtilsBean.convertTodecimal(arrPercentileDataList.get(al)[k], 3));
                if (arrayData != null) {
                  arrayData[1 + k][2+al] = ""+rptUtilsBean.convertTodecimal(arrPercentileDataList.get(al)[k], 3);
                }
              } else
              {
                dataMap.put(graphNamesList.get(al), "-");
                if (arrayData != null) {
                  arrayData[1 + k][2+al] = "-";
                }
              }
            }
          }
        }
      }

      // Columns and rows are stored only at the end; an exception before this leaves code 103.
      showGraphDataDTO.setArrGraphDataMapArray(collArraysData);
      showGraphDataDTO.setTableWidgetDefDTO(arrTableWidgetColumnDefDTO);

    } catch (Exception ex)
    {
      Log.errorLog(className, "getSlabDataForShowGraphData", "", "", "Exception in Getting JSON object for selected panel.");
      Log.stackTraceLog(className, "getSlabDataForShowGraphData", "", "", "Exception - ", ex);
      showGraphDataDTO.setErrorCode(103);
    }
  }
  /**
   * Builds the percentile compare table across visible compared runs, with one "Percentile Number"
   * column and a column per graph of each run. The rows hold one value per run, taken from that
   * run's first graph on the panel. In download, run tr goes to column 1+tr.
   */
  public void getPercentileDataForShowGraphDataForCompMode(ShowGraphDataDTO showGraphDataDTO, WebDashboardPanelParams webDashboardPanelParams, TimeBasedTestRunData timeBasedTestRunData, PanelJsonInfo selectedPanelJsonInfo, byte requestType, FavoriteJsonDTO favoriteJsonDTO, WebDashboardClient dashboardClient,String[][] arrayData)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getPercentileAndSalbDataForShowGraphData", "", "", "Method Called. selectedPanel = " + webDashboardPanelParams.getSelectedPanelNum() + ", chartType = " + webDashboardPanelParams.getChartType());

      // Index into each run's per-panel graph lists.
      int selectedPanel = Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum());
      ArrayList<TableWidgetColumnDefDTO> arrTableWidgetColumnDefDTO = new ArrayList<TableWidgetColumnDefDTO>();
      TableWidgetColumnDefDTO tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();

      tableWidgetColumnDefDTO.setField("PercentileNumber");
      tableWidgetColumnDefDTO.setDisplayName("Percentile Number");
      tableWidgetColumnDefDTO.setDataAttrName("Percentile Number");
      tableWidgetColumnDefDTO.setCellClass("grid-align");
      tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
      tableWidgetColumnDefDTO.setHeaderTooltip("Percentile Number");
      tableWidgetColumnDefDTO.setWidth("150");
      tableWidgetColumnDefDTO.setMinWidth("50");
      if (arrayData != null) {
        arrayData[0][0] = "Percentile Number";
      }
      arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);

      ArrayList collArraysData = new ArrayList();
      ArrayList<String> graphNamesList = new ArrayList<String>();
      ArrayList<double[]> arrPercentileDataList = new ArrayList<double[]>();
      HashMap dataMap = null;


      // Compare setup is read from the client's favorite; graph lists come per run from it.
      ComparedJSONDTO comparedJSONDTO =  dashboardClient.getFavoriteJsonDTO().getCompareJsonDTO();
      PanelGraphJsonInfo[] panelGraphJsonInfo = favoriteJsonDTO.getPanelArr()[Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum())].getPanelGraphArr();

      ArrayList arrTimeBasedCompareData=  comparedJSONDTO.getArrTimeBasedCompareData();
      // keep only the visible test runs
      ArrayList<TimeBasedCompareData> newVisibleTBCDList = new ArrayList<>();
      // Without compare data, code 106 is set and no table is built.
      if(arrTimeBasedCompareData == null){
        Log.errorLog(className, "getDataForTheCompareMode", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + webDashboardPanelParams.getClient_connection_key());
        showGraphDataDTO.setErrorCode(106);
        return;
      }
      // Hidden runs are left out, so tr below counts visible runs.
      for(int i=0;i<arrTimeBasedCompareData.size();i++)
      {
        if( ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).isVisible() ){
          newVisibleTBCDList.add((TimeBasedCompareData)arrTimeBasedCompareData.get(i));
        }
      }
      arrTimeBasedCompareData = newVisibleTBCDList;
      // With no visible run, code 101 is set and nothing is built.
      if(newVisibleTBCDList.isEmpty()){
        Log.debugLogAlways(className, "getDataForTheCompareMode", "", "", "All graphs are hidden from the lower panel so no graph data available.");
        showGraphDataDTO.setErrorCode(101);
        return;
      }

      double[] arrPercentileData;

      // Percentile range indexes from the request, as in the single-run percentile table.
      int startIndex = Integer.parseInt(webDashboardPanelParams.getStartTime());
      int endIndex = Integer.parseInt(webDashboardPanelParams.getEndTime());

      // Column pass: one column per graph of each visible run.
      for(int i=0;i<arrTimeBasedCompareData.size();i++ ){

        tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();

        CompareGraphInfo[] compareGraphInfoArr = ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getCompareCommpareInfo().get(selectedPanel);
    	  
    	  for(int j=0; j<compareGraphInfoArr.length;j++){
    		  
          String vectorName = compareGraphInfoArr[j].getVecName();  
          // Columns are named "measurement-testrun". Every graph of one run shares that name, and
          // the graph name goes only to the data attribute.
          String tempGraphName =((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName() +"-"+((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTestRun();
          tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
          // Average count is set once per graph, so the last visible run's value is the one left
          // on the DTO. The interval comes from the base run's graphNames.
          showGraphDataDTO.setAvgCount(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTbtrd().getAvgCount());
          showGraphDataDTO.setSampleInterval(this.graphNames.getInterval());
          String graphName= null;

          if (compareGraphInfoArr[j].isDerived())
          {
            graphName = compareGraphInfoArr[j].getDerGroupName() + "-" + compareGraphInfoArr[j].getDerGraphName();
            if (arrayData != null) {
              // Download headers are written per run at column 1+i, so several graphs of one run
              // write the same cell.
              arrayData[0][1+i] = ""+tempGraphName;
            }
          } else
          {
            // Graph names follow the same stat-type and vector naming as the single-run tables.
            String tmpName = this.graphNames.getGraphNameByGraphUniqueKeyDTO(compareGraphInfoArr[j].getGraphUniqueKeyDTO(), false);
            //graph heading naming convention
            graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(compareGraphInfoArr[j].getGraphUniqueKeyDTO().getGraphStatsType(), tmpName);
            if( !vectorName.equals("NA") ){
              graphName += ("-" + vectorName);
            }
            if (arrayData != null) {
              arrayData[0][1+i] = ""+tempGraphName;
            }
          }

          // The row key drops the parentheses but keeps dots: "Load (A).1-5" gives "Load A.1-5".
          String column = tempGraphName.replace("(", "");
          graphNamesList.add(column.replace(")",""));
          tableWidgetColumnDefDTO.setField(column.replaceAll("[().]", ""));
          tableWidgetColumnDefDTO.setDisplayName(tempGraphName);
          tableWidgetColumnDefDTO.setDataAttrName(graphName);
          tableWidgetColumnDefDTO.setHeaderTooltip(tempGraphName);
          tableWidgetColumnDefDTO.setCellClass("grid-align");
          tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
          tableWidgetColumnDefDTO.setWidth("*");
          tableWidgetColumnDefDTO.setMinWidth("10");
          arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
        }
      }

      GraphNames tmpGraphNames = this.graphNames;
      PercentileInfo percentileInfo1 = null;
      for (int tr = 0; tr < arrTimeBasedCompareData.size(); tr++){
        CompareGraphInfo[] compareGraphInfoArr = ((TimeBasedCompareData)arrTimeBasedCompareData.get(tr)).getCompareCommpareInfo().get(selectedPanel);
        for (int j =0;j<compareGraphInfoArr.length;j++){

          GraphUniqueKeyDTO gukDTO = new GraphUniqueKeyDTO(compareGraphInfoArr[j].getGroupId(), (short) compareGraphInfoArr[j].getGraphId(), compareGraphInfoArr[j].getVecName(), compareGraphInfoArr[j].getGraphStatsType(), tmpGraphNames);

          // Each run's results come from that run's own percentile map.
          HashMap percentileDataMap = ((TimeBasedCompareData)arrTimeBasedCompareData.get(tr)).getTbtrd().getPercentileDataMap();
          String key = null;
          // derived graphs are looked up by their formula instead of the graph key
          if (compareGraphInfoArr[j].isDerived())
          {
            gukDTO = null;
            key = compareGraphInfoArr[j].getDerFormula();
          }
          
          if (percentileDataMap != null && percentileDataMap.size() != 0)
          {
            // The key uses the data type hash key of the base request's fetched data together with
            // each run's graph key or formula.
            percentileInfo1 = (PercentileInfo) percentileDataMap.get(new PercentileDataKey(requestType, timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), gukDTO, key, false, "CONTROLLER"));
            if (percentileInfo1 == null)
            {
              if (ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLog(className, "fillPercentileData", "", "", "data not available");
              // Missing results add a null entry so the list keeps one slot per graph per run.
              arrPercentileDataList.add(null);
            } else
            {
              arrPercentileData = percentileInfo1.getArrPercentileData();
              if (arrPercentileData != null)
              {
                // The first element is dropped, as in the single-run percentile table.
                arrPercentileData = Arrays.copyOfRange(arrPercentileData, 1, arrPercentileData.length);
                arrPercentileDataList.add(arrPercentileData);
              } else
              {
                arrPercentileDataList.add(null);
              }
            }
          }
          else
            arrPercentileDataList.add(null);
        }

        // the list holds one entry per graph of each run: take this run's first graph
        int p = arrPercentileDataList.size() - compareGraphInfoArr.length;
        // Row count falls back to the end index and is replaced by the length of this run's first
        // graph array.
        int maxLength = endIndex;
        if ((startIndex != 0 || endIndex != 100) && arrPercentileDataList.get(p) != null)
        {
          // Example: start 95 and end 100 keep 5 values, shown as percentiles 96 to 100.
          arrPercentileDataList.set(p, Arrays.copyOfRange(arrPercentileDataList.get(p), startIndex, endIndex));
          maxLength = arrPercentileDataList.get(p).length;
        }
        if(arrPercentileDataList.get(p)!=null)
          maxLength = arrPercentileDataList.get(p).length;

        for (int i = 0; i < maxLength; i++)
        {
          dataMap = new HashMap();
          // The first run creates a row map per percentile; later runs add into the existing row
          // at the same index.
          if (tr == 0)
          {
            // Labels start after the range start: with startIndex 0 the first row is "1".
            dataMap.put("PercentileNumber", (startIndex + i + 1) + "");
            if (arrayData != null) {
              arrayData[1 + i][0] = ""+(startIndex + i + 1);
            }

            if (arrPercentileDataList.get(p) != null && !Double.isNaN(arrPercentileDataList.get(p)[i]))
            {
              dataMap.put(graphNamesList.get(p), rptUtilsBean.convertTodecimal(arrPercentileDataList.get(p)[i], 3));
              if (arrayData != null) {
                arrayData[1 + i][1+tr] = ""+rptUtilsBean.convertTodecimal(arrPercentileDataList.get(p)[i], 3);
              }
            } else
            {
              dataMap.put(graphNamesList.get(p), "-");
              if (arrayData != null) {
                arrayData[1 + i][1+tr] = "-";
              }
            }
            collArraysData.add(dataMap);
          } else
          {
            // Later runs add to the row object made by the first run, so one row holds every run's
            // value for that percentile.
            HashMap rowMap = (HashMap) collArraysData.get(i);
            if (rowMap == null)
            {
              rowMap = new HashMap();
              collArraysData.add(rowMap);
            }

            if (arrPercentileDataList.get(p) != null && !Double.isNaN(arrPercentileDataList.get(p)[i]))
            {
              rowMap.put(graphNamesList.get(p), rptUtilsBean.convertTodecimal(arrPercentileDataList.get(p)[i], 3));
              if (arrayData != null) {
                arrayData[1 + i][1+tr] = ""+rptUtilsBean.convertTodecimal(arrPercentileDataList.get(p)[i], 3);
              }
            } else
            {
              rowMap.put(graphNamesList.get(p), "-");
              if (arrayData != null) {
                arrayData[1 + i][1+tr] = "-";
              }
            }
          }
        }
      }

      // Columns and rows are stored only at the end; an exception before this leaves code 103.
      showGraphDataDTO.setArrGraphDataMapArray(collArraysData);
      showGraphDataDTO.setTableWidgetDefDTO(arrTableWidgetColumnDefDTO);

    } catch (Exception ex)
    {
      ex.printStackTrace();
      Log.errorLog(className, "getPercentileDataForShowGraphDataForCompMode", "", "", "Exception in Getting JSON object for selected panel.");
      Log.stackTraceLog(className, "getPercentileDataForShowGraphDataForCompMode", "", "", "Exception - ", ex);
      showGraphDataDTO.setErrorCode(103);
    }
  }
  /**
   * Builds the slab count table of the selected panel in compare mode.
   */
  private void getSlabDataForShowGraphDataforCompMode(ShowGraphDataDTO showGraphDataDTO,WebDashboardPanelParams webDashboardPanelParams, TimeBasedTestRunData timeBasedTestRunData, PanelJsonInfo selectedPanelJsonInfo, byte requestType, FavoriteJsonDTO favoriteJsonDTO, WebDashboardClient dashboardClient,String[][] arrayData)
  { try
    {
      // Builds the slab compare table for visible compared runs, with a serial column, a slab name
      // column and one column per run. Slab names come from the stored result or from the PDF slab
      // table. slabLength and maxNames carry over from one graph to the next when a graph supplies
      // none.
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getSlabDataForShowGraphDataforCompMode", "", "", "Method Called. selectedPanel = " + webDashboardPanelParams.getSelectedPanelNum() + ", chartType = " + webDashboardPanelParams.getChartType());

      int selectedPanel = Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum());
      ArrayList<TableWidgetColumnDefDTO> arrTableWidgetColumnDefDTO = new ArrayList<TableWidgetColumnDefDTO>();
      TableWidgetColumnDefDTO tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();

      tableWidgetColumnDefDTO.setField("#");
      tableWidgetColumnDefDTO.setDisplayName("#");
      tableWidgetColumnDefDTO.setDataAttrName("#");
      tableWidgetColumnDefDTO.setCellClass("grid-align");
      tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
      tableWidgetColumnDefDTO.setHeaderTooltip("S.No.");
      // Serial and slab columns here are 50/20 and 60/30 wide, narrower than in the single-run
      // slab table.
      tableWidgetColumnDefDTO.setWidth("50");
      tableWidgetColumnDefDTO.setMinWidth("20");
      arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
      if (arrayData != null) {
        arrayData[0][0] = "S.NO";
      }

      tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
      tableWidgetColumnDefDTO.setField("Slab");
      tableWidgetColumnDefDTO.setDisplayName("Slab");
      tableWidgetColumnDefDTO.setDataAttrName("Slab");
      tableWidgetColumnDefDTO.setCellClass("grid-align");
      tableWidgetColumnDefDTO.setHeaderTooltip("Slab");
      tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
      tableWidgetColumnDefDTO.setWidth("60");
      tableWidgetColumnDefDTO.setMinWidth("30");
      arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
      if (arrayData != null) {
        arrayData[0][1] = "Slab";
      }

      ArrayList collArraysData = new ArrayList();
      ArrayList<String> graphNamesList = new ArrayList<String>();
      ArrayList<double[]> arrPercentileDataList = new ArrayList<double[]>();
      HashMap dataMap = null;


      // Compare data comes straight from the client's favorite.
      ArrayList arrTimeBasedCompareData=  dashboardClient.getFavoriteJsonDTO().getCompareJsonDTO().getArrTimeBasedCompareData();
      // keep only the visible test runs
      ArrayList<TimeBasedCompareData> newVisibleTBCDList = new ArrayList<>();
      // Without compare data, code 106 is set and no table is built.
      if(arrTimeBasedCompareData == null){
        Log.errorLog(className, "getDataForTheCompareMode", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + webDashboardPanelParams.getClient_connection_key());
        showGraphDataDTO.setErrorCode(106);
        return;
      }
      for(int i=0;i<arrTimeBasedCompareData.size();i++)
      {
        if( ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).isVisible() ){
          newVisibleTBCDList.add((TimeBasedCompareData)arrTimeBasedCompareData.get(i));
        }
      }
      arrTimeBasedCompareData = newVisibleTBCDList;
      if(newVisibleTBCDList.isEmpty()){
        Log.debugLogAlways(className, "getDataForTheCompareMode", "", "", "All graphs are hidden from the lower panel so no graph data available.");
        // This branch does not return. With no visible run the loops below do nothing, so the DTO
        // ends with code 101, the two fixed columns and an empty row list.
        showGraphDataDTO.setErrorCode(101);
      }

      double[] arrSlabData;

      // Shared across all graphs and runs, so a graph that yields no slab information reuses the
      // last count found.
      int slabLength = 0;
      String graphName = null;

      for(int i=0;i<arrTimeBasedCompareData.size();i++ )
      {
        CompareGraphInfo[] compareGraphInfo = ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getCompareCommpareInfo().get(selectedPanel);
        
        tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
        for(int j=0; j<compareGraphInfo.length;j++){
          String vectorName = compareGraphInfo[j].getVecName();

          // Columns are named "measurement-testrun"; that name is also the row key built below.
          String tempGraphName =((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName() +"-"+((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTestRun();

          ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTbtrd();
          if (compareGraphInfo[j].isDerived())
          {
            graphName = compareGraphInfo[j].getDerGroupName() + "-" + compareGraphInfo[j].getDerGraphName();
            if (arrayData != null) {
              arrayData[0][2+i] = ""+tempGraphName;
            }
          }
          else
          {
            String tmpName = this.graphNames.getGraphNameByGraphUniqueKeyDTO(compareGraphInfo[j].getGraphUniqueKeyDTO(), false);
            //graph heading naming convention
            graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(compareGraphInfo[j].getGraphUniqueKeyDTO().getGraphStatsType(), tmpName);
            if( !vectorName.equals("NA") ){
              graphName += ("-" + vectorName);
            }

            if (arrayData != null) {
              // Download headers are per run at column 2+i, after the serial and slab columns.
              arrayData[0][2+i] = ""+tempGraphName;
            }

          }

          String column = tempGraphName.replace("(", "");
          graphNamesList.add(column.replace(")",""));
          tableWidgetColumnDefDTO.setField(column.replaceAll("[().]", ""));
          tableWidgetColumnDefDTO.setDisplayName(tempGraphName);
          tableWidgetColumnDefDTO.setDataAttrName(graphName);
          tableWidgetColumnDefDTO.setHeaderTooltip(tempGraphName);
          tableWidgetColumnDefDTO.setCellClass("grid-align");
          tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
          tableWidgetColumnDefDTO.setWidth("*");
          tableWidgetColumnDefDTO.setMinWidth("10");
          arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
        }
      }


      GraphNames tmpGraphNames = this.graphNames;
      PercentileInfo percentileInfo1 = null;
      String[] maxNames = null;
      for (int tr = 0; tr < arrTimeBasedCompareData.size(); tr++)
      {
        CompareGraphInfo[] compareGraphInfo = ((TimeBasedCompareData)arrTimeBasedCompareData.get(tr)).getCompareCommpareInfo().get(selectedPanel);
        
        // Each run's own fetched data supplies its result map.
        TimeBasedTestRunData timeBasedTestRunData1 = ((TimeBasedCompareData)arrTimeBasedCompareData.get(tr)).getTbtrd();

        for (int j = 0; j < compareGraphInfo.length; j++)
        {
          GraphUniqueKeyDTO gukDTO = new GraphUniqueKeyDTO(compareGraphInfo[j].getGroupId(), (short) compareGraphInfo[j].getGraphId(), compareGraphInfo[j].getVecName(), compareGraphInfo[j].getGraphStatsType(), tmpGraphNames);

          HashMap percentileDataMap = timeBasedTestRunData1.getPercentileDataMap();
          String key = null;
          // derived graphs are looked up by their formula instead of the graph key
          if (compareGraphInfo[j].isDerived())
          {
            gukDTO = null;
            key = compareGraphInfo[j].getDerFormula();
          }

          if (percentileDataMap != null && percentileDataMap.size() != 0)
          {
            // The key combines the base request's data type hash key with this run's graph key or
            // formula and request type 1.
            percentileInfo1 = (PercentileInfo) percentileDataMap.get(new PercentileDataKey(requestType, timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey(), gukDTO, key, false, "CONTROLLER"));
            if (percentileInfo1 == null && ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLog(className, "fillPercentileData", "", "", "data not available");

            // With no result or no stored names, names and count come from the PDF slab table.
            // Derived graphs have a null key and keep the previous names and count.
            if (percentileInfo1 == null || percentileInfo1.getArrSlabInfo() == null)
            {
              short pdfId = -1;
              if (gukDTO != null)
              {
                pdfId = tmpGraphNames.getPDFIdByGraphUniqueKeyDTO(gukDTO);
                slabLength = tmpGraphNames.getPdfNames().getArrSlabsInfoByPDFId(pdfId).length;
              }
              if (pdfId != -1)
              {
                SlabInfo[] slaInfoArr = tmpGraphNames.getPdfNames().getArrSlabsInfoByPDFId(pdfId);

                maxNames = new String[slaInfoArr.length];
                for (int m = 0; m < slaInfoArr.length; m++)
                {
                  maxNames[m] = slaInfoArr[m].getSlabName();
                }
              }
            } else
            {
              // Stored names take precedence, and their count becomes the number of rows written
              // for this graph.
              maxNames = percentileInfo1.getArrSlabInfo();
              slabLength = maxNames.length;
            }
            // The stored counts may be absent; a null entry makes every cell for this run "-".
            arrSlabData = (percentileInfo1 == null) ? null : percentileInfo1.getArrPercentileData();
            if (arrSlabData != null)
            {
              arrPercentileDataList.add(arrSlabData);
            } else
            {
              arrPercentileDataList.add(null);
            }
          }

          // Values are read from list position tr and written under column name tr. This matches
          // the run's entry when each run has one graph on the panel.
          for(int k=0;k<slabLength;k++ )
          {
            dataMap = new HashMap();
            if(tr==0){
              // The row map numbers slabs from 0, while the download numbers them from 1.
              dataMap.put("#",k+"");
              dataMap.put("Slab", maxNames[k]);

              if (arrayData != null) {
                arrayData[k+1][0] = ""+(k+1);
                arrayData[k+1][1] = ""+maxNames[k];
              }

              // A null array or NaN shows "-"; otherwise the count has three decimals.
              if(arrPercentileDataList.get(tr)!=null && !Double.isNaN(arrPercentileDataList.get(tr)[k]))
              {
                dataMap.put(graphNamesList.get(tr), rptUtilsBean.convertTodecimal(arrPercentileDataList.get(tr)[k],3));
                if (arrayData != null) {
                  arrayData[k+1][2+tr] = ""+rptUtilsBean.convertTodecimal(arrPercentileDataList.get(tr)[k],3);
                }
              }else
              {
                dataMap.put(graphNamesList.get(tr), "-");
                if (arrayData != null) {                 
                  arrayData[k+1][2+tr] = "-";
                }
              }
              collArraysData.add(dataMap);
            }else{
              // Later runs add into the row the first run created at the same slab index.
              HashMap rowMap = (HashMap) collArraysData.get(k);
              if (rowMap == null) {
                rowMap = new HashMap();
                collArraysData.add(rowMap);
              }

              if(arrPercentileDataList.get(tr)!=null && !Double.isNaN(arrPercentileDataList.get(tr)[k]))
              {
                rowMap.put(graphNamesList.get(tr), rptUtilsBean.convertTodecimal(arrPercentileDataList.get(tr)[k],3));
                if (arrayData != null) {
                  arrayData[k+1][2+tr] = ""+rptUtilsBean.convertTodecimal(arrPercentileDataList.get(tr)[k],3);                 
                }
              }else
              {
                rowMap.put(graphNamesList.get(tr), "-");
                if (arrayData != null) {
                  arrayData[k+1][2+tr] = "-";
                }

              }
            }
          }
        }
      }

      // Columns and rows are stored at the end; an exception before this leaves code 103.
      showGraphDataDTO.setArrGraphDataMapArray(collArraysData);
      showGraphDataDTO.setTableWidgetDefDTO(arrTableWidgetColumnDefDTO);
    }
    catch (Exception ex)
    {
      Log.errorLog(className, "getPercentileDataForShowGraphDataForCompMode", "", "", "Exception in Getting JSON object for selected panel.");
      Log.stackTraceLog(className, "getPercentileDataForShowGraphDataForCompMode", "", "", "Exception - ", ex);
      showGraphDataDTO.setErrorCode(103);
    }
  }
    /**
   * Builds the compare mode table for the zoomed time range.
   *
   * @param showGraphDataDTO
   * @param testRunDataType
   * @param favoriteJsonDTO
   * @param webDashboardPanelParams
   * @param dashboardClient
   * @param arrayData
   */
  private void getZoomedDataForTheCompareMode(ShowGraphDataDTO showGraphDataDTO, TestRunDataType testRunDataType,FavoriteJsonDTO favoriteJsonDTO, WebDashboardPanelParams webDashboardPanelParams,WebDashboardClient dashboardClient,String[][] arrayData)
  {
    // Builds the compare table for a zoomed window. The request's start and end are offsets from
    // each run's first sample. For each visible run they become absolute times, fixed to that
    // run's last sample, and its data is fetched again. Rows are then laid out like the plain
    // compare table, with one download column per run.
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getSlabDataForShowGraphDataforCompMode", "", "", "Method Called. selectedPanel = " + webDashboardPanelParams.getSelectedPanelNum() + ", chartType = " + webDashboardPanelParams.getChartType());

      int selectedPanel = Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum());
      // Reads the compare data from the favorite passed in, keeping visible runs in their stored
      // order.
      ArrayList arrTimeBasedCompareData = favoriteJsonDTO.getCompareJsonDTO().getArrTimeBasedCompareData();
      ArrayList<TimeBasedCompareData> arrComparedTestRuns = new ArrayList<>();
      ArrayList<TimeBasedTestRunData> arrZoomedTestRunData = new ArrayList<>();
      for(int i=0;i<arrTimeBasedCompareData.size();i++){
        if(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).isVisible())
          arrComparedTestRuns.add((TimeBasedCompareData)arrTimeBasedCompareData.get(i));
      }

      ArrayList<TableWidgetColumnDefDTO> arrTableWidgetColumnDefDTO = new ArrayList<TableWidgetColumnDefDTO>();
      WebDashboardDataDTO webDashboardAsyncData = new WebDashboardDataDTO();
      WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler();
      WebFavoriteUtils webFavoriteUtils = new WebFavoriteUtils();
      // Derived and normal graph keys are built once, with the base run's graph names, and reused
      // for every run's fetch.
      DerivedDataDTO derivedDataDTO  = webFavoriteUtils.getDTOForDerivedGraphsForSelectedPanel((byte) ModuleDebugLevel.webDashboardLogs ,dashboardClient.getFavoriteJsonDTO(), Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum()));
      ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = webFavoriteUtils.getGraphUniqueKeyDTOForSelectedPanel((byte) ModuleDebugLevel.webDashboardLogs, dashboardClient.getFavoriteJsonDTO(), webFavoriteUtils.getGraphNamesByTestRun(Integer.parseInt(webDashboardPanelParams.getTestRun())), Integer.parseInt(webDashboardPanelParams.getSelectedPanelNum()));
      ArrayList tableData = new ArrayList();

      TableWidgetColumnDefDTO tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();

      // Serial column; it and the time column are added to the list together once both are built.
      tableWidgetColumnDefDTO.setField("#");
      tableWidgetColumnDefDTO.setDisplayName("#");
      tableWidgetColumnDefDTO.setDataAttrName("#");
      tableWidgetColumnDefDTO.setCellClass("grid-align");
      tableWidgetColumnDefDTO.setHeaderTooltip("S.No.");
      tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
      tableWidgetColumnDefDTO.setWidth("40");
      tableWidgetColumnDefDTO.setMinWidth("10");
      if (arrayData != null) {
        arrayData[0][0] = "S.NO";
      }

      TableWidgetColumnDefDTO sampleTimeColumnDefDTO = new TableWidgetColumnDefDTO();
      sampleTimeColumnDefDTO.setField("SampleTime");
      sampleTimeColumnDefDTO.setDisplayName("Sample Time");
      sampleTimeColumnDefDTO.setDataAttrName("Sample Time");
      sampleTimeColumnDefDTO.setHeaderTooltip("Sample Time");
      sampleTimeColumnDefDTO.setCellClass("grid-align");
      sampleTimeColumnDefDTO.setType("date");
      sampleTimeColumnDefDTO.setCellFilter("date:'yyyy-MM-dd HH:mm:ss'");
      sampleTimeColumnDefDTO.setHeaderCellClass("grid-align-center");
      sampleTimeColumnDefDTO.setWidth("130");
      sampleTimeColumnDefDTO.setMinWidth("10");

      if (arrayData != null) {
        arrayData[0][1] = "Sample Time";
      }

      arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);
      arrTableWidgetColumnDefDTO.add(sampleTimeColumnDefDTO);

      TimeBasedTestRunData maxDataTestRun = null;
      ArrayList<double[]> graphSampleData = new ArrayList<double[]>();
      ArrayList<String> graphNamesList = new ArrayList<String>();

      // One fetch per visible run; the results are kept in the same order as arrComparedTestRuns.
      for(int z =0; z<arrComparedTestRuns.size();z++ ){

        String startTime =webDashboardPanelParams.getStartTime();
        String endTime =webDashboardPanelParams.getEndTime();

        // zoom offsets are relative to the start of each compared test run
        TimeBasedCompareData timeBasedCompareData = arrComparedTestRuns.get(z);
        TimeBasedTestRunData timeBasedTestRunDataComp = timeBasedCompareData.getTbtrd();

        // Granularity in seconds from the run's progress interval in milliseconds: 10000 gives 10.
        int graphGranularity = (int)(new CommonUtils().getTestRunProgressInterval(timeBasedCompareData.getTestRun(),null) /1000L);

        long tempStartTime = timeBasedTestRunDataComp.arrTimeStamp[0];
        // Example: a run whose first sample is at 1000000 with offsets 60000 and 120000 is fetched
        // from 1060000 to 1120000.
        long tempCompStartTime = Long.parseLong(startTime)+tempStartTime;
        long tempCompareEndTime = Long.parseLong(endTime)+tempStartTime;

        // Last stored timestamp of the run, used to cap the window.
        long tempTBTRDEndTime = timeBasedTestRunDataComp.arrTimeStamp[timeBasedTestRunDataComp.getDataItemCount()-1];

        // A run shorter than the zoom window is fetched only up to its own last sample.
        if (tempCompareEndTime > tempTBTRDEndTime)
        {
          Log.debugLogAlways(className, "getZoomDataForCompare", "", "", "end time is greater than TBTRD end time, hence changing end to TBTRD end time");
          tempCompareEndTime = tempTBTRDEndTime;
        }

        startTime = tempCompStartTime+"";
        endTime = tempCompareEndTime +"";

        // The check is strictly greater than one day, while the non-compare zoom switches to
        // hourly at exactly one day.
        if((tempCompareEndTime -tempCompStartTime) > 86400000L)
        {
          // more than one day, in milliseconds
          graphGranularity = 3600;
        }

        // The window is given as absolute time strings, with the same bounds set in milliseconds
        // on the next lines.
        TestRunDataType testRunDataType1 = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, graphGranularity, -1,startTime+"",endTime+"",false, false);

        testRunDataType1.setStartTimeInMillis(tempCompStartTime);
        testRunDataType1.setEndTimeInMillis(tempCompareEndTime);

        // All runs share one WebDashboardDataDTO for these calls; each run gets its own result.
        TimeBasedTestRunData timeBasedTestRunData = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(webDashboardAsyncData, testRunDataType1, timeBasedCompareData.getTestRun(), arrGraphUniqueKeyDTO, derivedDataDTO);
        arrZoomedTestRunData.add(timeBasedTestRunData);
      }

      int maxDataIndex = 0;

      // Column pass over the zoomed runs, in the order they were fetched.
      for (int l = 0; l < arrZoomedTestRunData.size(); l++)
      {
        CompareGraphInfo[] compareGraphInfoArr = arrComparedTestRuns.get(l).getCompareCommpareInfo().get(selectedPanel);
        tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
		
        for (int i = 0; i < compareGraphInfoArr.length; i++)
        {
          String vectorName = compareGraphInfoArr[i].getVecName();
          tableWidgetColumnDefDTO = new TableWidgetColumnDefDTO();
          // Columns and row keys are "measurement-testrun", one name per run.
          String tempGraphName =arrComparedTestRuns.get(l).getMeasurementName() +"-"+arrComparedTestRuns.get(l).getTestRun();
          TimeBasedTestRunData timeBasedTestRunData = arrZoomedTestRunData.get(l);
          timeBasedTestRunData.getTimeBasedDTO(compareGraphInfoArr[i].getGraphUniqueKeyDTO());
          String graphName = null;

          if (compareGraphInfoArr[i].isDerived())
          {
            graphName = compareGraphInfoArr[i].getDerGroupName() + "-" + compareGraphInfoArr[i].getDerGraphName();
            if (arrayData != null) {
              // Download headers are per run, at column l+2.
              arrayData[0][l+2] = ""+tempGraphName;
            }

            DerivedGraphInfo derivedGraphObj = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(compareGraphInfoArr[i].getDerGraphNumber());
            // Sample arrays are added in run and graph order. The row pass counts through the same
            // order with sampleIndexCounter to find them again.
            graphSampleData.add(derivedGraphObj.getArrDerivedSampleData() );
            int sampleLength = derivedGraphObj.getArrDerivedSampleData().length;
          } else {
            String tempName = graphNames.getGraphNameByGraphUniqueKeyDTO(compareGraphInfoArr[i].getGraphUniqueKeyDTO(), false);
            graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(compareGraphInfoArr[i].getGraphUniqueKeyDTO().getGraphStatsType(), tempName);
            
            if( !vectorName.equals("NA") ){
              graphName += ("-" + vectorName);
            }

            if (arrayData != null) {
              arrayData[0][l+2] = ""+tempGraphName;
            }

            TimeBasedDTO timeBasedDTOZoomed = timeBasedTestRunData.getTimeBasedDTO(compareGraphInfoArr[i].getGraphUniqueKeyDTO());
            // Non-derived samples come from the zoomed data's stored series, extracted with the
            // base run's graph names.
            graphSampleData.add(WebDashboardChartUtils.getArrSamples(timeBasedDTOZoomed, compareGraphInfoArr[i].getGraphUniqueKeyDTO(), timeBasedTestRunData.getDataItemCount(), graphNames));
            int sampleLength = timeBasedDTOZoomed.getArrGraphSamplesData().length;
          }
          String column = tempGraphName.replace("(", "");
          graphNamesList.add(column.replace(")",""));

          tableWidgetColumnDefDTO.setField(column.replaceAll("[().]", ""));
          tableWidgetColumnDefDTO.setDisplayName(tempGraphName);
          tableWidgetColumnDefDTO.setDataAttrName(graphName);
          tableWidgetColumnDefDTO.setHeaderTooltip(tempGraphName);
          tableWidgetColumnDefDTO.setCellClass("grid-align");
          tableWidgetColumnDefDTO.setHeaderCellClass("grid-align-center");
          tableWidgetColumnDefDTO.setWidth("*");
          tableWidgetColumnDefDTO.setMinWidth("10");
          arrTableWidgetColumnDefDTO.add(tableWidgetColumnDefDTO);

          timeBasedTestRunData.getGraphNamesObj();
          // The zoomed run with the most samples sets the row count and the times.
          int tempLen = timeBasedTestRunData.getDataItemCount();
          // the zoomed test run with the most samples supplies the timestamps
          if (maxDataIndex < tempLen)
          {
            maxDataIndex = tempLen;
            maxDataTestRun = timeBasedTestRunData;
          }
        }
      }

      ArrayList<String> sampleTime = new ArrayList<String>();
      long[] arrTimeStamp = new long[maxDataIndex];

      for (int k = 0; k < maxDataIndex; k++)
      {
        // Times are elapsed offsets from the longest zoomed run's first sample, formatted with ":"
        // between parts.
        long timeDiff = maxDataTestRun.arrTimeStamp[k] - maxDataTestRun.arrTimeStamp[0];
        arrTimeStamp[k] = maxDataTestRun.arrTimeStamp[k];
        sampleTime.add(ExecutionDateTime.convertTimeToFormattedString(timeDiff,":"));
      }

      HashMap dataMap;

      // Scenario name of the base test run, trimmed after the last slash.
      String scenarioName = Scenario.getScenarioName(Integer.parseInt(webDashboardPanelParams.getTestRun()));
      showGraphDataDTO.setScenarioName(scenarioName.substring(scenarioName.lastIndexOf("/")+1,scenarioName.length()).trim());
      // If no run contributed a graph, maxDataTestRun is still null and this line throws, which
      // the catch reports as code 103.
      showGraphDataDTO.setAvgCount(maxDataTestRun.getAvgCount());
      showGraphDataDTO.setSampleInterval(graphNames.getInterval());

      WebFavoriteUtils.getProductName();
      // The label is the requested offsets formatted the same way as the sample times, joined as
      // "start To end".
      String startTimeOfZoom = ExecutionDateTime.convertTimeToFormattedString(Long.parseLong(webDashboardPanelParams.getStartTime()), ":");
      String endTimeofZoom = ExecutionDateTime.convertTimeToFormattedString(Long.parseLong(webDashboardPanelParams.getEndTime()), ":");
      String timeDuration = startTimeOfZoom+" To "+endTimeofZoom;
      showGraphDataDTO.setGraphTimeLabel(timeDuration);

      // Advances once per graph in the same order used when the sample arrays were added.
      int sampleIndexCounter = 0;

      for (int l = 0; l < arrZoomedTestRunData.size(); l++)
      {
        CompareGraphInfo[] compareGraphInfoArr = arrComparedTestRuns.get(l).getCompareCommpareInfo().get(selectedPanel);
		
        // The first zoomed run creates a row map for every index up to the longest run.
        for (int k = 0; k < maxDataIndex; k++)
        {
          if (l == 0)
          {
            dataMap = new HashMap();
            dataMap.put("#", k + 1 + "");

            if (arrayData != null) {
              arrayData[k+1][0] = ""+(k+1);
            }
            tableData.add(dataMap);
          }
        }

        TimeBasedTestRunData timeBasedTestRunData = arrZoomedTestRunData.get(l);
        for (int r = 0; r < compareGraphInfoArr.length; r++)
        {
          // Gives this graph's position in graphSampleData before the counter moves on.
          int sampleIndex = sampleIndexCounter++;
          if (compareGraphInfoArr[r].isDerived())
          {
            DerivedGraphInfo derivedGraphObj = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(compareGraphInfoArr[r].getDerGraphNumber());
            graphSampleData.add(derivedGraphObj.getArrDerivedSampleData());

            for (int k = 0; k < maxDataIndex; k++)
            {
              dataMap = (HashMap) tableData.get(k);
              if (dataMap == null)
              {
                dataMap = new HashMap();
                tableData.add(dataMap);
              }
              double derivedGraphValue = 0.00;
              // Derived graphs are limited by their own array length; non-derived graphs are
              // limited by the run's sample count.
              if (k < derivedGraphObj.getArrDerivedSampleData().length)
              {
                derivedGraphValue = derivedGraphObj.getArrDerivedSampleData()[k];
                dataMap.put("SampleTime", sampleTime.get(k));
                if (arrayData != null) {
                  arrayData[k+1][1] = ""+sampleTime.get(k);
                }
                if (derivedGraphValue != 0.00 && !Double.isNaN(derivedGraphValue))
                {
                  // Zero and NaN show "-", as in the plain compare table. Row keys are per run, so
                  // a later graph of the same run writes over an earlier one's value.
                  dataMap.put(arrComparedTestRuns.get(l).getMeasurementName() +"-"+arrComparedTestRuns.get(l).getTestRun(), rptUtilsBean.convertTodecimal(derivedGraphValue, 3));
                  if (arrayData != null) {
                    arrayData[k+1][2+l] = ""+rptUtilsBean.convertTodecimal(derivedGraphValue, 3);
                  }
                } else
                {
                  dataMap.put(arrComparedTestRuns.get(l).getMeasurementName() +"-"+arrComparedTestRuns.get(l).getTestRun(), "-");
                  if (arrayData != null) {
                    arrayData[k+1][2+l] = "-";
                  }
                }
              } else
              {
                // Indexes past this graph's data get no on-screen value; only the download cell
                // becomes "-".
                if (arrayData != null) {
                  arrayData[k+1][2+l] = "-";
                }
              }
            }
          } else
          {
            int dataLen = timeBasedTestRunData.getDataItemCount();

            for (int k = 0; k < maxDataIndex; k++)
            {
              dataMap = (HashMap) tableData.get(k);
              if (dataMap == null)
              {
                dataMap = new HashMap();
                tableData.add(dataMap);
              }
              double collArraysDataValue = 0.00;
              if (k < dataLen)
              {
                // The array is taken from the position this graph received in the column pass.
                collArraysDataValue = graphSampleData.get(sampleIndex)[k];
                dataMap.put("SampleTime", sampleTime.get(k));
                if (arrayData != null){
                  arrayData[k+1][1] = ""+sampleTime.get(k);
                }

                if (collArraysDataValue != 0.00 && !Double.isNaN(collArraysDataValue))
                {
                  dataMap.put(arrComparedTestRuns.get(l).getMeasurementName() +"-"+arrComparedTestRuns.get(l).getTestRun(), rptUtilsBean.convertTodecimal(collArraysDataValue, 3));
                  if (arrayData != null) {
                    arrayData[k+1][2+l] = ""+rptUtilsBean.convertTodecimal(collArraysDataValue, 3);
                  }
                } else
                {
                  dataMap.put(arrComparedTestRuns.get(l).getMeasurementName() +"-"+arrComparedTestRuns.get(l).getTestRun(), "-");
                  if (arrayData != null) {
                    arrayData[k+1][2+l] = "-";
                  }
                }
              } else
              {
                if (arrayData != null) {
                  arrayData[k+1][2+l] = "-";
                }
              }
            }
          }
        }
      }

      // Columns and rows are stored at the end; an exception before this leaves code 103.
      showGraphDataDTO.setArrGraphDataMapArray(tableData);
      showGraphDataDTO.setTableWidgetDefDTO(arrTableWidgetColumnDefDTO);
    }
    catch (Exception ex)
    {
      Log.errorLog(className, "getZoomedDataForTheCompareMode", "", "", "Exception in Getting JSON object for selected panel.");
      Log.stackTraceLog(className, "getZoomedDataForTheCompareMode", "", "", "Exception - ", ex);
      showGraphDataDTO.setErrorCode(103);
    }

  }

  /**
   * arrLength is "rows,columns" for the data area. "50,4" gives a 51 by 4 array, the extra row
   * being the header. Parsing runs before the try, so a malformed value throws to the caller.
   */
  public String[][] getDataForDownLoad(WebDashboardPanelParams webDashboardPanelParams){
    String[] length = webDashboardPanelParams.getArrLength().split(",");
    String[][] arrayData = new String[Integer.parseInt(length[0])+1][Integer.parseInt(length[1])];
    try {
      // The returned DTO is not used here; only the cells written into arrayData matter, and any
      // cell the builder did not reach stays null.
      getShowGraphDataForPanel(webDashboardPanelParams,arrayData);
    } catch (Exception ex) {
      Log.errorLog(className, "getDataForDownLoad", "", "", "Exception in Getting JSON object for selected panel.");
      Log.stackTraceLog(className, "getDataForDownLoad", "", "", "Exception - ", ex);
    }
    // Returned even after a failure, so callers may get a partly filled grid.
    return arrayData;
  }
}
