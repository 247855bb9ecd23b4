package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.GraphScaleDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardAlertOverlayDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardCompareUtils;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.compare.dto.CompareBean;
import com.dorrerio.webdashboard.compare.dto.CompareDataDTO;
import com.dorrerio.webdashboard.compare.dto.CompareGraphInfo;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.favorite.core.DashboardWidget;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphAlertOverlayInfo;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

/**
 * Holds no per-request state in fields; every call builds its helper handlers anew and reads or
 * writes client state through the WebDashboardClient and its FavoriteJsonDTO.
 */
public class WebDashboardCompareDataRequestHandler
{
  /**
   * Passed as the source label to every Log call in this class.
   */
  private String className = "WebDashboardCompareDataRequestHandler";
  
  
  /**
   * Builds the full compare response for every panel of the client's favorite, sending each
   * graph's whole series from its first sample. The guards below return the same wdDataDTO with a
   * code (client missing, 106, 202) rather than null; only an exception inside the try yields
   * null. The tree lookup for testRun runs before the try, so a test run without an entry in the
   * tree map raises out of this method instead of becoming an error code.
   */
  public WebDashboardDataDTO fillDTOForCompare(WebDashboardDataDTO wdDataDTO, WebDashboardClient cDClient, ArrayList<TimeBasedCompareData> arrTimeBaseComppareData, int testRun)
  { 
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "fillDTOForCompare", "", "", "fillDTOForCompare method is called");
    // The tree map is keyed by test run and holds a nested map whose entry 0 is the
    // WebTreeStructure. Its GraphNames belong to the base test run, not to the compared
    // measurements.
    WebTreeStructure webTreeStructure = (WebTreeStructure)((HashMap)DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(testRun)).get(0);
    GraphNames graphNames = webTreeStructure.getGraphNamesObj();
   
    //Getting handler Objects
    WebDashboardDataRequestHandler webDashboardDataReqhandler = new WebDashboardDataRequestHandler();
    CommonUtils commonUtils = new CommonUtils();
    // Stays empty throughout; it only fills the connection-key slot of log calls.
    String clientConnectionKey = "";
    int errorCode = 0;
    try 
    {
      // The checks run in a fixed order (client, compare list, favorite), and each later step
      // needs the earlier objects, so the first missing one decides the code returned.
      if (cDClient == null)
      {
        Log.errorLog(className, "fillDTOForCompare", "", "", "webDashboardClient is not available");
        wdDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return wdDataDTO;
      }
      
      // A null list is rejected, but an empty list passes and yields panels with zero compare
      // graphs.
      if (arrTimeBaseComppareData == null)
      {
        Log.errorLog(className, "fillDTOForCompare", "", "", "arrTimeBaseComppareData is not available");
        wdDataDTO.setErrorCode(106);
        return wdDataDTO;
      }
      
      // The favorite supplies the panel count, panel settings and graph settings that every loop
      // below reads.
      FavoriteJsonDTO favJsonDTOFromClient = cDClient.getFavoriteJsonDTO();
      if (favJsonDTOFromClient == null) 
      {
        Log.errorLog(className, "fillDTOForCompare", "", "", "FavorateJSON is not available");
        wdDataDTO.setErrorCode(202);
        return wdDataDTO;
      }
      
      // One slot per favorite panel. In this method every slot receives a DTO, including panels
      // whose JSON is null, which carry code 203 instead of graphs.
      WebDashboardPanelIDataDTO wdPanelIDataDTO[] = new WebDashboardPanelIDataDTO[favJsonDTOFromClient.getNumOfPanels()];
      wdDataDTO.setPanelData(wdPanelIDataDTO);
      wdDataDTO.setFavoriteName(favJsonDTOFromClient.getFavName());
      wdDataDTO.setFavoriteDesc(favJsonDTOFromClient.getFavDesc());
      // The display path is the relative folder joined to the favorite name with a slash, e.g.
      // folder "perf/daily" and name "cpu" give "perf/daily/cpu".
      wdDataDTO.setFavRelPath(favJsonDTOFromClient.getFavRelPath() + "/" + favJsonDTOFromClient.getFavName());
      wdDataDTO.setGraphTime(favJsonDTOFromClient.getGraphTime());
      // Server time in milliseconds, sent as text.
      wdDataDTO.setCurrentDateTime(System.currentTimeMillis() + "");
      wdDataDTO.setNumPanels(favJsonDTOFromClient.getNumOfPanels());
      // The server's default zone id is sent so the client can render the millisecond timestamps
      // in server time.
      wdDataDTO.setTimeZoneId(TimeZone.getDefault().getID());      
      // Compare mode is always set here, and the trend flag follows the client's current setting
      // rather than the favorite's compare JSON.
      wdDataDTO.setCompareMode(true);
      wdDataDTO.setIsTrendCompareData(cDClient.isTrendCompareEnable());

      //best view by list
      CommonUtils commUtils = new CommonUtils();
      // The best view-by choices are computed from the favorite's preset, current-data flag,
      // running flag and time label, for the base test run and this client's connection key.
      wdDataDTO.setBestViewByList(commUtils.getBestViewByList(favJsonDTOFromClient.getPreset(), favJsonDTOFromClient.isIncludeCurrentData(), favJsonDTOFromClient.isRunning()
                , favJsonDTOFromClient.getGraphTimeLabel(), 1, testRun, cDClient.getClient_connection_key(), null));
      
      // Read once per request; it decides the graph label format for every graph below. When on,
      // labels read "Measurement - Graph". When off, the test run number is added, e.g.
      // "Load(1234) - Graph".
      boolean nde_Continuous_Mode = TestRunDataType.isNDE_Continuous_Mode();
      
      //Parse percentile and slab count data of each compared measurement.
      for(int i=0; i < arrTimeBaseComppareData.size(); i++)
      {
        // First pass, once per measurement and before any panel is built: parse percentile and
        // slab data for all panels (panel -1 with the true flag; getSelectedPanelComparedData
        // passes a single panel index with false instead). Measurements without a data set are
        // skipped.
        TimeBasedTestRunData comparedTBTRD = arrTimeBaseComppareData.get(i).getTbtrd();
        if (comparedTBTRD == null)
        {
          Log.debugLogAlways(className, "fillDTOForCompare", "", "", "comparedTBTRD is null in percentile data filling loop");
          continue;
        }
      
        int compareTRNum = arrTimeBaseComppareData.get(i).getTestRun();
        GraphNames compGraphNames = arrTimeBaseComppareData.get(i).getTbtrd().getGraphNamesObj();
        WebDashboardPercentileDataRequestHandler webDashboardPercentileDataReqhandler = new WebDashboardPercentileDataRequestHandler(cDClient);
        webDashboardPercentileDataReqhandler.setCompared(true);
        // A fresh handler is created for each measurement, marked as compared, and given that
        // measurement's own GraphNames and test run number.
        webDashboardPercentileDataReqhandler.getPercentileDataForCompare(favJsonDTOFromClient, comparedTBTRD, compGraphNames, compareTRNum, true, -1, arrTimeBaseComppareData.get(i).getCompareCommpareInfo());
      }  
    
      // One CompareDataDTO slot per measurement, shared by every panel of the response. Each graph
      // processed later replaces slot i with a new object, so the last graph of measurement i in
      // the last panel that has it decides what the client receives. Measurements that never reach
      // that step keep a null slot.
      CompareDataDTO compareDataDTO[] = new CompareDataDTO[arrTimeBaseComppareData.size()];
      wdDataDTO.setCompareDataDTO(compareDataDTO);
      //storing measurement for which data not available.
      ArrayList arrListOfMeasurement = new ArrayList();
      
      // Each panel keeps its own baseline average, scaling maximum and scaling map, so the percent
      // change and scaling of one panel never depend on another panel.
      for (int panelIndex = 0; panelIndex < favJsonDTOFromClient.getNumOfPanels(); panelIndex++)
      {
        // -1 marks "no baseline yet": the first graph in the panel whose average is computed
        // becomes the baseline. Every later graph's percent change is measured against it. A panel
        // therefore shows 0% change for its first graph.
        double mainAvg = -1;
        // Running maximum over the panel's graphs, returned and updated by
        // fillGraphMaxValueMapForScalingCompare. graphMaxVal maps each graph name and stat type
        // pair to its own maximum.
        double overAllMaxVal = 0;
        HashMap<GraphScaleDTO, Double> graphMaxVal = new HashMap<GraphScaleDTO, Double>();
        PanelJsonInfo panelJsonInfo = favJsonDTOFromClient.getPanelArr()[panelIndex];
        // The DTO is created before the null check so that a missing panel still has an object
        // that can carry code 203 to the client.
        wdPanelIDataDTO[panelIndex] = new WebDashboardPanelIDataDTO();
        if(panelJsonInfo == null)
        {
          Log.errorLog(className, "fillDTOForCompare", "", "", "panelJsonInfo is null for PanelIndex = " + panelIndex);
          wdPanelIDataDTO[panelIndex].setErrorCode(203);
          continue;
        }
        wdPanelIDataDTO[panelIndex].setChartType(panelJsonInfo.getChartType());
        wdPanelIDataDTO[panelIndex].setPanelCaption(panelJsonInfo.getPanelCaption());
        // Panel numbers are 1-based in this method and in getUpdatedDataToCompare.
        // getComparePanelData, getSelectedPanelComparedData and fillDTOForCompareForCommom send
        // the 0-based index.
        wdPanelIDataDTO[panelIndex].setPanelNumber(panelIndex + 1);
        wdPanelIDataDTO[panelIndex].setShowLegends(false);
        wdPanelIDataDTO[panelIndex].setShowLegendOnWidget(panelJsonInfo.isShowLegendOnWidget());
        wdPanelIDataDTO[panelIndex].setLegendAlignmentOnWidget(panelJsonInfo.getShowLegendPosition());
        wdPanelIDataDTO[panelIndex].setShowPieDataValues(panelJsonInfo.isShowPieData());
        // Time settings for the panel use the base test run, granularity derived from the
        // favorite's graph-time key with -1, and the constant 10000L as the last argument.
        webDashboardDataReqhandler.fillPanelGraphTimeSettings(wdDataDTO, wdPanelIDataDTO[panelIndex], favJsonDTOFromClient, panelJsonInfo
                , testRun, commonUtils.getTestRunDataTypeForGranularityByDataKey(favJsonDTOFromClient.getGraphTime(), -1), 10000L);

        // Provisional value; it is replaced below, once the per-panel graph total is known, unless
        // the panel is a geo map.
        wdPanelIDataDTO[panelIndex].setNumGraphs(arrTimeBaseComppareData.size());
        wdPanelIDataDTO[panelIndex].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
        wdPanelIDataDTO[panelIndex].setPanelFavName(panelJsonInfo.getPanelFavName());
       	wdPanelIDataDTO[panelIndex].setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());
       	wdPanelIDataDTO[panelIndex].setDisableParametrization(panelJsonInfo.isDisableParametrization());
       	wdPanelIDataDTO[panelIndex].setShowChartValue(panelJsonInfo.isShowChartValue());
       	wdPanelIDataDTO[panelIndex].setWidget(panelJsonInfo.getWidget());
        wdPanelIDataDTO[panelIndex].setEnableMultiDial(panelJsonInfo.isEnableMultiDial());
        wdPanelIDataDTO[panelIndex].setMultiDialCount(panelJsonInfo.getMultiDialCount());
        // Scaling fields are copied only when scaling is enabled in the client configuration
        // (value 1) and the panel's mode is 1 or 2. Otherwise they keep the DTO's defaults.
        // fillGraphMaxValueMapForScalingCompare acts only when both the configuration value and
        // the panel mode equal 1.
        if(cDClient.getwDConfigurationDTO().getEnableGraphScaling() == 1)
        {
          if ((panelJsonInfo.getScaleMode() == 1) || (panelJsonInfo.getScaleMode() == 2))
          {
            wdPanelIDataDTO[panelIndex].setScaleMode(panelJsonInfo.getScaleMode());
            wdPanelIDataDTO[panelIndex].setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
          }
        }
       	wdPanelIDataDTO[panelIndex].setPrimaryYAxisLabel(panelJsonInfo.getPrimaryYAxisLabel()); 
       	wdPanelIDataDTO[panelIndex].setSecondaryYAxisLabel(panelJsonInfo.getSecondaryYAxisLabel());
        
        // Chart types 15 and 16 are filled through geo map data
        if((wdPanelIDataDTO[panelIndex].getChartType() == 16) || (wdPanelIDataDTO[panelIndex].getChartType() == 15))
        {  
          // Chart types 15 and 16 take their data from the base test run's data set, looked up by
          // the favorite's graph-time key, not from the compared measurements. The continue skips
          // graph building and scaling for that panel.
          TimeBasedTestRunData testRunData = DashboardServerStartup.webDashboard.getTBTRDForWebDashboardByKey(favJsonDTOFromClient.getGraphTime(), testRun);
          new WebDashboardDataRequestHandler().createGeoMapData(wdPanelIDataDTO[panelIndex], panelJsonInfo, testRunData.getGraphNamesObj(), wdDataDTO, testRunData, testRun, cDClient);          
          continue;
        } 
        
        // The total graph count is the sum of the CompareGraphInfo array lengths that the
        // measurements hold for this panel. For example, 2 measurements with 3 graphs each give 6,
        // and a measurement with no array for the panel adds 0.
        int numOfGraphs = 0;
        for (int i = 0; i < arrTimeBaseComppareData.size(); i++) 
        {
          CompareGraphInfo[] comapareGraphInfo = arrTimeBaseComppareData.get(i).getCompareCommpareInfo().get(panelIndex); 
          if (comapareGraphInfo != null) 
            numOfGraphs = comapareGraphInfo.length + numOfGraphs;
        }
      
        //Compare graph info of the panel, used for scaling.
        ArrayList<CompareGraphInfo[]> graphInfoList = new ArrayList<CompareGraphInfo[]>();
        // In trend compare the client is told the real graph total; otherwise it is told the
        // measurement count, while the array below is still sized by the graph total.
        if (cDClient.isTrendCompareEnable())
          wdPanelIDataDTO[panelIndex].setNumGraphs(numOfGraphs);
        else
          wdPanelIDataDTO[panelIndex].setNumGraphs(arrTimeBaseComppareData.size());
        
        // Filled sequentially through index across all measurements, so measurement 0's graphs
        // come first. For example, with 2 measurements of 3 graphs, measurement 1's graph 2 lands
        // at slot 5.
        PanelGraphDataDTO panelGraphDataDTO[] = new PanelGraphDataDTO[numOfGraphs];
        int index = 0;
        
        // The client's ColorManager is shared with other panels and later requests, and its color
        // index advances each time a graph has an explicit color.
        ColorManager colorManager = cDClient.getColorManager();
        for (int i = 0; i < arrTimeBaseComppareData.size(); i++) 
        {
          CompareGraphInfo[] compareGraphInfo = arrTimeBaseComppareData.get(i).getCompareCommpareInfo().get(panelIndex);
          if (compareGraphInfo == null)
            continue;
          // The same panel graph settings serve every measurement. Graph j of each measurement
          // uses PanelGraphJsonInfo j, so the panel graph array must be at least as long as any
          // measurement's CompareGraphInfo array for this panel.
          PanelGraphJsonInfo[] panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
          if(panelGraphJsonInfo != null && panelGraphJsonInfo.length > 0) 
          {  
            for (int j = 0; j < compareGraphInfo.length; j++) 
            {
              // Pairs this measurement's graph j with panel graph j for stats type, color and
              // derived settings.
              PanelGraphJsonInfo graphJsonInfo = panelGraphJsonInfo[j];
              panelGraphDataDTO[index] = new PanelGraphDataDTO();
              
              // The DTO was already placed at index, and index does not advance on this path, so
              // the next graph writes over this slot.
              if(compareGraphInfo[j] == null) 
              {
                Log.errorLog(className, "fillDTOForCompare", "", "", "panelGraphJsonInfo is null");
                continue;
              }
              
              // Adds the measurement's whole CompareGraphInfo array once per graph, so a
              // measurement with 3 graphs appears 3 times in the list passed to
              // getScaledDataForCompare.
              graphInfoList.add(compareGraphInfo);
              // Full series from the first sample; the incremental methods pass a later start
              // instead.
              int startTimeIndex = 0;
              byte graphStatsType = graphJsonInfo.getGraphStatsType();                
              
              //for dial
              panelGraphDataDTO[index].setDialGraphExp(panelJsonInfo.getDial_Meter_Exp());
              
              // Each measurement has its own data set, which may be null or empty when nothing was
              // loaded for it.
              TimeBasedTestRunData timeBasedTestRunData = arrTimeBaseComppareData.get(i).getTbtrd();
              
              // No-data path: the graph still gets a label, color and visibility so the client can
              // show its legend entry, and the measurement name is added to a combined error
              // message. index advances so the slot keeps this placeholder.
              if (timeBasedTestRunData == null || timeBasedTestRunData.getDataItemCount() <= 0)
              {
                Log.errorLog(className, "fillDTOForCompare", "", "", "timeBasedTestRunData is not available for " + i + "baseline");
                if (compareGraphInfo[j].isDerived())
                {
                  if(nde_Continuous_Mode) 
                  { 
                    panelGraphDataDTO[index].setGraphName(arrTimeBaseComppareData.get(i).getMeasurementName() + " - " +  compareGraphInfo[j].getDerGraphName());
                  }
                  else
                  { 
                    panelGraphDataDTO[index].setGraphName(arrTimeBaseComppareData.get(i).getMeasurementName() + "("+arrTimeBaseComppareData.get(i).getTestRun() + ") - " + compareGraphInfo[j].getDerGraphName());
                  }
                }
                else
                {
                  GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(compareGraphInfo[j].getGroupId(), (short)compareGraphInfo[j].getGraphId(), compareGraphInfo[j].getVecName(), graphJsonInfo.getGraphStatsType(), graphNames); 
                  String graphName = compareGraphInfo[j].getGraphName(); 
                  if(nde_Continuous_Mode) 
                  { 
                    panelGraphDataDTO[index].setGraphName(arrTimeBaseComppareData.get(i).getMeasurementName() + " - " + graphName);
                  }
                  else
                  { 
                    panelGraphDataDTO[index].setGraphName(arrTimeBaseComppareData.get(i).getMeasurementName() + "("+arrTimeBaseComppareData.get(i).getTestRun() + ") - " + graphName);
                  }
                }

                // Set color other wise default color will be null
                ColorManager cm = null;
                String color = null;
                // Color choice order: an explicit color on the panel graph wins; otherwise data
                // source type 1 takes the line palette entry for j; otherwise the ColorManager
                // picks one.
                if (graphJsonInfo.getColor() != null)
                {
                   // An explicit color still advances the shared color index, so later
                   // automatically chosen colors shift by one for each explicitly colored graph.
                   int cindex = colorManager.getColorIndex();
                   cindex++;
                   colorManager.setColorIndex(cindex);
                   // The mask keeps only the low 24 bits of the packed value and %06x pads to six
                   // hex digits, e.g. 0xFFFF8000 prints as "#ff8000" and 0x000000FF as "#0000ff".
                   color = String.format("#%06x", graphJsonInfo.getColor().getRGB() & 0xffffff);  
                }
                else if(graphJsonInfo.getGraphUniqueKeyDTO().getDataSourceType() == 1)
                {
                  // The palette position is the graph's position j within its measurement, so
                  // graph 0 of every measurement gets the same palette entry.
                  color = String.format("#%06x", NSColor.lineColor(j).getRGB() & 0xffffff);
                }
                else
                {
                  color = colorManager.getColorForGraph(graphJsonInfo, cm, (byte)wdPanelIDataDTO[panelIndex].getChartType(), cDClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, cDClient.getFavoriteJsonDTO(), j);
                }
                
                // In trend compare each graph keeps its own color; otherwise every graph of a
                // measurement takes the measurement's color, so measurements are told apart by
                // color.
                if(cDClient.isTrendCompareEnable())
                  panelGraphDataDTO[index].setGraphColor(color);
                else
                  panelGraphDataDTO[index].setGraphColor(arrTimeBaseComppareData.get(i).getColor());
                
                // Visibility belongs to the measurement, so hiding a measurement hides all of its
                // graphs.
                panelGraphDataDTO[index].setVisible(arrTimeBaseComppareData.get(i).isVisible());
                // The list holds measurement positions, boxed to Integer, so a measurement with
                // several graphs is named only once in the message.
                if(!arrListOfMeasurement.contains(i))
                {
                  arrListOfMeasurement.add(i);
                  String oldMessage = wdDataDTO.getErrorMessage();
                  String errorMessage;
                  
                  // Code 299 marks a message already in progress. The first missing measurement
                  // starts the text and replaces any earlier code; each later one appends ",
                  // Name". For example, measurements A and B missing give "Time Base Data is not
                  // available for MesurementName(s) : A, B".
                  if(wdDataDTO.getErrorCode() != 299)
                  {
                    errorMessage = "Time Base Data is not available for MesurementName(s) : " + arrTimeBaseComppareData.get(i).getMeasurementName();
                  }
                  else
                  {
                    errorMessage = oldMessage + ", " + arrTimeBaseComppareData.get(i).getMeasurementName();
                  }
                  wdDataDTO.setErrorCode(299);
                  wdDataDTO.setErrorMessage(errorMessage);
                }
                // index must advance before continue so the placeholder is not overwritten by the
                // next graph.
                index++;
                continue;
              }  

                            
              if (ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLogAlways(className, "fillDTOForCompare", "", "", "Measurement Name = " + arrTimeBaseComppareData.get(i).getMeasurementName());

              // The measurement's own GraphNames are used from here on, so keys and names resolve
              // against the catalog of the run that produced this data set.
              GraphNames compGraphNames = timeBasedTestRunData.getGraphNamesObj();
              // At least 1 here, because empty data sets took the branch above.
              int numOfSamples = timeBasedTestRunData.getDataItemCount(); 
              WebDashboardChartUtils webDashboardChartUtilsObj = new WebDashboardChartUtils();
              
              //Getting Derived Data for compare
              if(compareGraphInfo[j].isDerived())
              {
                // Derived graph on a percentile or slab chart: values come from fillPercentileData
                // with no graph key and the true flag. The type is 0 for percentile and 1 for slab
                // count.
                if (webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTO[panelIndex].getChartType()) || webDashboardChartUtilsObj.isSlabCountGraph(wdPanelIDataDTO[panelIndex].getChartType()))
                {  
                  int pDataType = 0;
                  if (webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTO[panelIndex].getChartType()))
                    pDataType = 0;
                  else
                    pDataType = 1;
                  wdPanelIDataDTO[panelIndex].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
                  // fillPercentileData sets the plain graph name on the DTO; the measurement
                  // prefix is added afterwards.
                  webDashboardDataReqhandler.fillPercentileData(timeBasedTestRunData, null, compGraphNames, panelGraphDataDTO[index], graphJsonInfo, (byte)pDataType, true);
                  if(nde_Continuous_Mode)
                  { 
                    // The prefix is applied after the fill, because the fill writes the unprefixed
                    // name that this line reads back.
                    panelGraphDataDTO[index].setGraphName(arrTimeBaseComppareData.get(i).getMeasurementName()+  " - " + panelGraphDataDTO[index].getGraphName());
                  }
                  else
                  { 
                    panelGraphDataDTO[index].setGraphName(arrTimeBaseComppareData.get(i).getMeasurementName()+ "(" + arrTimeBaseComppareData.get(i).getTestRun() + ") - " + panelGraphDataDTO[index].getGraphName());
                  }
                }
                else
                {
                  // Derived graph on other charts: the handler returns the DTO to keep, filled
                  // from sample 0 over all numOfSamples samples, so the returned object replaces
                  // the slot.
                  panelGraphDataDTO[index] = webDashboardDataReqhandler.fillDerivedDataInPanelGraphDataDTO(panelGraphDataDTO[index], graphJsonInfo, timeBasedTestRunData, startTimeIndex, numOfSamples, panelJsonInfo.getChartType());
                  if(nde_Continuous_Mode)
                  { 
                    panelGraphDataDTO[index].setGraphName(arrTimeBaseComppareData.get(i).getMeasurementName()+  " - " + panelGraphDataDTO[index].getGraphName());
                  }
                  else
                  { 
                    panelGraphDataDTO[index].setGraphName(arrTimeBaseComppareData.get(i).getMeasurementName()+ "(" + arrTimeBaseComppareData.get(i).getTestRun() + ") - " + panelGraphDataDTO[index].getGraphName());
                  }
                  
                  // Average of the graph just filled; the first one in the panel becomes the
                  // baseline.
                  double currentAvg = panelGraphDataDTO[index].getAvg();
                  // A measured average of exactly -1 would not be stored as the baseline, since -1
                  // is the "unset" value.
                  if(mainAvg == -1)
                  {
                    mainAvg = currentAvg;
                  }

                  // Baseline first, current second. For example, baseline 200 and current 150 give
                  // -25.0, sent as "-25.0%"; current 300 gives 50.0, sent as "+50.0%".
                  double perData = getPerChange(mainAvg, currentAvg);
                  String percentValueSign = "";
                  String avgChangeStr;
                  // A zero current average always sends an empty change string, whatever the
                  // computed percentage.
                  if(currentAvg == 0)
                    avgChangeStr = "";
                  else if (perData<0)
                    avgChangeStr = perData + "%";
                  else
                  {
                    avgChangeStr = "+" + perData + "%";
                  }
                  panelGraphDataDTO[index].setPercentChange(avgChangeStr);
                }
                // Derived graphs are identified by derived group name, graph name and graph number
                // joined with "-", while normal graphs use groupId-graphId-vectorName, e.g.
                // "10-3-host1".
                String ggv = compareGraphInfo[j].getDerGroupName() + "-" + compareGraphInfo[j].getDerGraphName() + "-" + compareGraphInfo[j].getDerGraphNumber();
                panelGraphDataDTO[index].setGGV(ggv);
                panelGraphDataDTO[index].setDerived(true);
              }
              else
              {
                // The key takes group, graph and vector from the compare info but the stats type
                // from the paired panel graph, resolved against this measurement's GraphNames.
                GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(compareGraphInfo[j].getGroupId(), (short)compareGraphInfo[j].getGraphId(), compareGraphInfo[j].getVecName(), graphJsonInfo.getGraphStatsType(), compGraphNames); 
                
                // Name lookup through the measurement's own catalog, with the true flag as passed
                // elsewhere in this class.
                String graphName = compGraphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                
                if(nde_Continuous_Mode)
                { 
                  panelGraphDataDTO[index].setGraphName(arrTimeBaseComppareData.get(i).getMeasurementName() + " - " + graphName);
                }
                else
                { 
                  panelGraphDataDTO[index].setGraphName(arrTimeBaseComppareData.get(i).getMeasurementName() + "("+arrTimeBaseComppareData.get(i).getTestRun() + ") - " + graphName);
                }
                  
                TimeBasedDTO timeBasedDTO;
                timeBasedDTO =  timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
                // No series for this key in the measurement's data: the slot gets code 206 and
                // keeps only its name. index advances, and compare timing, color and scaling are
                // skipped for this graph.
                if (timeBasedDTO == null) 
                {
                  errorCode = 206;
                  panelGraphDataDTO[index].setErrorCode(errorCode);
                  Log.errorLog(className, "fillDTOForCompare", "", "", "Time Based Data not available for Graph = " + graphUniqueKeyDTO + " ,  mesurementName = " + arrTimeBaseComppareData.get(i).getMeasurementName());
                  index++;
                  continue;
                }  

                // Summary stats (average, min, max, standard deviation, last, count) for the same
                // key, read by fillNormalGraphData.
                GraphStats graphData = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
          
                 // Normal graph identity sent to the client as groupId-graphId-vectorName.
                 String ggv = compareGraphInfo[j].getGroupId() + "-" + compareGraphInfo[j].getGraphId() + "-" + compareGraphInfo[j].getVecName(); 
                 panelGraphDataDTO[index].setGGV(ggv);
                 // Ordinary charts copy stats and samples and get a percent change. Percentile and
                 // slab charts read the measurement's percentile map instead and get no percent
                 // change.
                 if (!webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTO[panelIndex].getChartType()) && !webDashboardChartUtilsObj.isSlabCountGraph(wdPanelIDataDTO[panelIndex].getChartType()))
                 {
                   fillNormalGraphData(graphData, panelGraphDataDTO[index], timeBasedDTO,  startTimeIndex, numOfSamples, graphUniqueKeyDTO, compGraphNames);
                   double currentAvg = panelGraphDataDTO[index].getAvg();
                   if(mainAvg == -1)
                   {
                     mainAvg = currentAvg;
                   }
                   double perData = getPerChange(mainAvg, currentAvg);
                   String avgChangeStr;
                   if(currentAvg == 0)
                     avgChangeStr = "";
                   else if (perData<0)
                     avgChangeStr = perData + "%";
                   else
                   {
                     avgChangeStr = "+" + perData + "%";
                   }
                   panelGraphDataDTO[index].setPercentChange(avgChangeStr);
                 }
                 else
                 {   
                   // An empty or null percentile map only logs, leaving the graph with its name
                   // and identity but no values.
                   HashMap pDataMap = timeBasedTestRunData.getPercentileDataMap();
                   if (pDataMap == null || pDataMap.size() == 0)
                   {
                     Log.debugLog(className, "fillFavoriteDataInWebDashboardDataDTO", clientConnectionKey, "", "percentileDataMap is empty");
                   }
                   else
                   {
                     int pDataType = 0;
                     if (webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTO[panelIndex].getChartType()))
                       pDataType = 0;
                     else
                       pDataType = 1;
                     wdPanelIDataDTO[panelIndex].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
                     webDashboardDataReqhandler.fillPercentileData(timeBasedTestRunData, graphUniqueKeyDTO, compGraphNames, panelGraphDataDTO[index], graphJsonInfo, (byte)pDataType, false);
                   }
                 }
              }
              
              // A new object for every graph of measurement i. All the values written are
              // measurement-level, so each replacement carries the same timing fields.
              compareDataDTO[i] = new CompareDataDTO();
              int sampleCount = numOfSamples;
              // Rebases the timestamps to the measurement's first sample so runs recorded at
              // different times share one axis starting at 0. For example, [1000, 16000, 31000]
              // becomes [0, 15000, 30000].
              long arrZoomedTimeStamp[] = new long[sampleCount];
              for(int k=0; k < sampleCount; k++)
              {
                arrZoomedTimeStamp[k] = getCompareTimeStamp(timeBasedTestRunData.getTimeStampArray()[k], timeBasedTestRunData.getTimeStampArray()[0], 0);      
              }

              compareDataDTO[i].setArrZoomedTimeStamp(arrZoomedTimeStamp);
              compareDataDTO[i].setMeasurementName(arrTimeBaseComppareData.get(i).getMeasurementName());
              // The last averaged sample time and the absolute last sample time are the values
              // getUpdatedDataToCompare and getComparePanelData compare, as received back in the
              // CompareBean, to decide which samples are new.
              if (numOfSamples > 0)
                compareDataDTO[i].setLastAvgSampleTime(timeBasedTestRunData.getTimeStampArray()[numOfSamples - 1]);
              // The absolute timestamp comes from the data set itself and may differ from the last
              // entry of the timestamp array.
              compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
              compareDataDTO[i].setTrStartTime(timeBasedTestRunData.getTimeStampArray()[0]);

              compareDataDTO[i].setAvgCount(timeBasedTestRunData.getAvgCount());
              compareDataDTO[i].setAvgCounter(timeBasedTestRunData.getAvgCounter());
              compareDataDTO[i].setMovingGraph(timeBasedTestRunData.isMovingGraph());
              
              // Same color rule as the no-data path; this path, too, advances the shared color
              // index once per explicitly colored graph.
              ColorManager commonColorManager = colorManager;
              String color = null;
              ColorManager cm = null;
              if (graphJsonInfo.getColor() != null)
              {
                 int cindex = commonColorManager.getColorIndex();
                 cindex++;
                 commonColorManager.setColorIndex(cindex);
                 color = String.format("#%06x", graphJsonInfo.getColor().getRGB() & 0xffffff);  
              }
              else if(graphJsonInfo.getGraphUniqueKeyDTO().getDataSourceType() == 1)
              {
                color = String.format("#%06x", NSColor.lineColor(j).getRGB() & 0xffffff);
              }
              else
              {
                color = commonColorManager.getColorForGraph(graphJsonInfo, cm, (byte)wdPanelIDataDTO[panelIndex].getChartType(), cDClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, cDClient.getFavoriteJsonDTO(), j);
              }

              // Trend compare keeps each graph's own color; otherwise the measurement's color is
              // used.
              if (cDClient.isTrendCompareEnable())
                panelGraphDataDTO[index].setGraphColor(color);
              else
                panelGraphDataDTO[index].setGraphColor(arrTimeBaseComppareData.get(i).getColor());
              
              panelGraphDataDTO[index].setVisible(arrTimeBaseComppareData.get(i).isVisible());
              
              // The response-level last sample time is set only for a live "Last…" preset: the
              // preset starts with "Last", both this measurement's run and the base run are
              // running according to the listener, and the measurement itself is flagged running.
              // When several measurements qualify, the last one processed wins.
              if(arrTimeBaseComppareData.get(i).getPreset().startsWith("Last") && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(arrTimeBaseComppareData.get(i).getTestRun()) && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun) && arrTimeBaseComppareData.get(i).isRunning())
              {
                if (ModuleDebugLevel.webDashboardLogs > 1)
                  Log.debugLog(className, "fillFavoriteDataInWebDashboardDataDTO", clientConnectionKey, "", " set Last Sample Time for online TR = " + testRun);
                wdDataDTO.setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
              }
              
              // The scaling maximum is taken from the graph data already placed on the DTO,
              // whichever fill path produced it.
              double maxValueForGraphScaling = new CommonUtils().getmaxValueForGraphScaling(panelGraphDataDTO[index].getGraphData());
              panelGraphDataDTO[index].setGraphMaxValueForScaling(maxValueForGraphScaling);
              // Adds this graph to the panel's scaling map and carries the updated overall maximum
              // to the next graph.
              overAllMaxVal = fillGraphMaxValueMapForScalingCompare(cDClient.getwDConfigurationDTO().getEnableGraphScaling(), wdPanelIDataDTO[panelIndex].getScaleMode(), wdPanelIDataDTO[panelIndex].getScaleBySelectedGraph(), panelGraphDataDTO[index], graphMaxVal, overAllMaxVal);
              index++;
            }  
            // Attaches the same array after each measurement; slots not yet filled remain null
            // until later measurements fill them.
            wdPanelIDataDTO[panelIndex].setPanelGraphs(panelGraphDataDTO);
          } 
          else 
          {
            Log.errorLog(className, "fillDTOForCompare", "", "", "arrpanelGraph is null");
          }
        }

        // Scaling runs after all graphs of the panel exist, using the per-graph maxima, the
        // overall maximum and the collected CompareGraphInfo arrays.
        commonUtils.getScaledDataForCompare(wdPanelIDataDTO[panelIndex], graphMaxVal, overAllMaxVal, graphInfoList);
      }  
      
      // Update Data related to resource and calculated resource level attributed on panel level.
      wdDataDTO = new WebDashboardDataRequestHandler().updateWidgetDataInPanelData(wdDataDTO, favJsonDTOFromClient);
    } 
    catch(Exception e) 
    {
      // Any exception discards the partly built response and returns null, so callers must handle
      // a null result as well as error codes.
      Log.stackTraceLog(className, "fillDTOForCompare", clientConnectionKey, "", "Exception in generating compare json", e);
      return null;
    }

    return wdDataDTO;
  }

  
  /**
   * Lighter counterpart of fillDTOForCompare that sends no graph values. For each panel it fills
   * time settings, the widget and the shared CompareDataDTO array, and for each measurement it
   * records only rebased timestamps and timing fields. Guards and error codes match
   * fillDTOForCompare, and an exception likewise returns null.
   */
  public WebDashboardDataDTO fillDTOForCompareForCommom(WebDashboardDataDTO wdDataDTO, WebDashboardClient cDClient, ArrayList<TimeBasedCompareData> arrTimeBaseComppareData, int testRun)
  { 
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "fillDTOForCompareForCommom", "", "", "fillDTOForCompare method is called");
    ((WebTreeStructure)((HashMap)DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(testRun)).get(0)).getGraphNamesObj();
   
    //Getting handler Objects
    WebDashboardDataRequestHandler webDashboardDataReqhandler = new WebDashboardDataRequestHandler();
    CommonUtils commonUtils = new CommonUtils();
    // Stays empty; it only fills the connection-key slot of log calls.
    String clientConnectionKey = "";
    int errorCode = 0;
    try 
    {
      // Same guard order and codes as fillDTOForCompare.
      if (cDClient == null)
      {
        Log.errorLog(className, "fillDTOForCompareForCommom", "", "", "webDashboardClient is not available");
        wdDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return wdDataDTO;
      }
      
      if (arrTimeBaseComppareData == null)
      {
        Log.errorLog(className, "fillDTOForCompareForCommom", "", "", "arrTimeBaseComppareData is not available");
        wdDataDTO.setErrorCode(106);
        return wdDataDTO;
      }
      
      FavoriteJsonDTO favJsonDTOFromClient = cDClient.getFavoriteJsonDTO();
      if (favJsonDTOFromClient == null) 
      {
        Log.errorLog(className, "fillDTOForCompareForCommom", "", "", "FavorateJSON is not available");
        wdDataDTO.setErrorCode(202);
        return wdDataDTO;
      }
      
      WebDashboardPanelIDataDTO wdPanelIDataDTO[] = new WebDashboardPanelIDataDTO[favJsonDTOFromClient.getNumOfPanels()];
      wdDataDTO.setPanelData(wdPanelIDataDTO);
      wdDataDTO.setFavoriteName(favJsonDTOFromClient.getFavName());
      wdDataDTO.setFavoriteDesc(favJsonDTOFromClient.getFavDesc());
      wdDataDTO.setFavRelPath(favJsonDTOFromClient.getFavRelPath() + "/" + favJsonDTOFromClient.getFavName());
      wdDataDTO.setGraphTime(favJsonDTOFromClient.getGraphTime());
      wdDataDTO.setCurrentDateTime(System.currentTimeMillis() + "");
      wdDataDTO.setNumPanels(favJsonDTOFromClient.getNumOfPanels());
      wdDataDTO.setTimeZoneId(TimeZone.getDefault().getID());      
      wdDataDTO.setCompareMode(true);
      wdDataDTO.setIsTrendCompareData(cDClient.isTrendCompareEnable());

      //best view by list
      CommonUtils commUtils = new CommonUtils();
      wdDataDTO.setBestViewByList(commUtils.getBestViewByList(favJsonDTOFromClient.getPreset(), favJsonDTOFromClient.isIncludeCurrentData(), favJsonDTOFromClient.isRunning()
                , favJsonDTOFromClient.getGraphTimeLabel(), 1, testRun, cDClient.getClient_connection_key(), null));
      
      // Not read by the loops of this method, which build no graph labels.
      boolean nde_Continuous_Mode = TestRunDataType.isNDE_Continuous_Mode();
      
      //Parse percentile and slab count data of each compared measurement.
      for(int i=0; i < arrTimeBaseComppareData.size(); i++)
      {
        TimeBasedTestRunData comparedTBTRD = arrTimeBaseComppareData.get(i).getTbtrd();
        if (comparedTBTRD == null)
        {
          Log.debugLogAlways(className, "fillDTOForCompareForCommom", "", "", "comparedTBTRD is null in percentile data filling loop");
          continue;
        }
      
        int compareTRNum = arrTimeBaseComppareData.get(i).getTestRun();
        GraphNames compGraphNames = arrTimeBaseComppareData.get(i).getTbtrd().getGraphNamesObj();
        WebDashboardPercentileDataRequestHandler webDashboardPercentileDataReqhandler = new WebDashboardPercentileDataRequestHandler(cDClient);
        webDashboardPercentileDataReqhandler.setCompared(true);
        webDashboardPercentileDataReqhandler.getPercentileDataForCompare(favJsonDTOFromClient, comparedTBTRD, compGraphNames, compareTRNum, true, -1, arrTimeBaseComppareData.get(i).getCompareCommpareInfo());
      }  
    
      // Shared by the response and by every panel DTO below, so all panels refer to the same
      // per-measurement timing objects.
      CompareDataDTO compareDataDTO[] = new CompareDataDTO[arrTimeBaseComppareData.size()];
      wdDataDTO.setCompareDataDTO(compareDataDTO);
      //storing measurement for which data not available.
      ArrayList arrListOfMeasurement = new ArrayList();
      
      // Unlike fillDTOForCompare, no averages, scaling or geo map handling happens here.
      for (int panelIndex = 0; panelIndex < favJsonDTOFromClient.getNumOfPanels(); panelIndex++)
      {
        
        PanelJsonInfo panelJsonInfo = favJsonDTOFromClient.getPanelArr()[panelIndex];
        // Created before the null check so a missing panel can still carry code 203.
        wdPanelIDataDTO[panelIndex] = new WebDashboardPanelIDataDTO();
        if(panelJsonInfo == null)
        {
          Log.errorLog(className, "fillDTOForCompareForCommom", "", "", "panelJsonInfo is null for PanelIndex = " + panelIndex);
          wdPanelIDataDTO[panelIndex].setErrorCode(203);
          continue;
        }
        
        // Each panel receives the same array instance that the response carries.
        wdPanelIDataDTO[panelIndex].setCompareDataDTO(compareDataDTO);
        // Sent 0-based here, while fillDTOForCompare sends 1-based panel numbers.
        wdPanelIDataDTO[panelIndex].setPanelNumber(panelIndex);
        // Same time settings call as the full method, against the base test run.
        webDashboardDataReqhandler.fillPanelGraphTimeSettings(wdDataDTO, wdPanelIDataDTO[panelIndex], favJsonDTOFromClient, panelJsonInfo
                , testRun, commonUtils.getTestRunDataTypeForGranularityByDataKey(favJsonDTOFromClient.getGraphTime(), -1), 10000L);

        wdPanelIDataDTO[panelIndex].setWidget(panelJsonInfo.getWidget());
        for (int i = 0; i < arrTimeBaseComppareData.size(); i++) 
        {
          // A measurement without graphs for this panel is skipped and leaves no timing entry from
          // this panel.
          CompareGraphInfo[] compareGraphInfo = arrTimeBaseComppareData.get(i).getCompareCommpareInfo().get(panelIndex);
          if(compareGraphInfo == null) 
          {
            Log.errorLog(className, "fillDTOForCompareForCommom", "", "", "panelGraphJsonInfo is null");
            continue;
          }
          for (int j = 0; j < compareGraphInfo.length; j++) 
          {
            // Graph entries are visited only so each non-null one refreshes the measurement's
            // timing; no graph data is produced.
            if(compareGraphInfo[j] == null) 
            {
              Log.errorLog(className, "fillDTOForCompareForCommom", "", "", "panelGraphJsonInfo is null");
              continue;
            }
            int startTimeIndex = 0;
            // The measurement's data set; null or empty means only the shared error message is
            // updated.
            TimeBasedTestRunData timeBasedTestRunData = arrTimeBaseComppareData.get(i).getTbtrd();
            
            
            // Missing data is reported once per measurement through code 299 and the combined name
            // list, the same way as in fillDTOForCompare.
            if (timeBasedTestRunData == null || timeBasedTestRunData.getDataItemCount() <= 0)
            {
              Log.errorLog(className, "fillDTOForCompareForCommom", "", "", "timeBasedTestRunData is not available for " + i + "baseline");
              if(!arrListOfMeasurement.contains(i))
              {
                arrListOfMeasurement.add(i);
                String oldMessage = wdDataDTO.getErrorMessage();
                String errorMessage;
                if(wdDataDTO.getErrorCode() != 299)
                {
                  errorMessage = "Time Base Data is not available for MesurementName(s) : " + arrTimeBaseComppareData.get(i).getMeasurementName();
                }
                else
                {
                  errorMessage = oldMessage + ", " + arrTimeBaseComppareData.get(i).getMeasurementName();
                }
                wdDataDTO.setErrorCode(299);
                wdDataDTO.setErrorMessage(errorMessage);
              }
            }  
            else
            {
              if (ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLogAlways(className, "fillDTOForCompareForCommom", "", "", "Measurement Name = " + arrTimeBaseComppareData.get(i).getMeasurementName());

              // At least 1 in this branch, so the first and last timestamps below always exist.
              int numOfSamples = timeBasedTestRunData.getDataItemCount(); 
             
              // Replaced for every graph of the measurement, each time with the same
              // measurement-level values.
              compareDataDTO[i] = new CompareDataDTO();
              int sampleCount = numOfSamples;
              // Timestamps rebased to the first sample; e.g. [5000, 20000] becomes [0, 15000].
              long arrZoomedTimeStamp[] = new long[sampleCount];
              for(int k=0; k < sampleCount; k++)
              {
                arrZoomedTimeStamp[k] = getCompareTimeStamp(timeBasedTestRunData.getTimeStampArray()[k], timeBasedTestRunData.getTimeStampArray()[0], 0);      
              }

              compareDataDTO[i].setArrZoomedTimeStamp(arrZoomedTimeStamp);
              compareDataDTO[i].setMeasurementName(arrTimeBaseComppareData.get(i).getMeasurementName());
              // Only the next statement is guarded by this check; the calls below it run for every
              // graph regardless of their indentation.
              if (numOfSamples > 0)
                compareDataDTO[i].setLastAvgSampleTime(timeBasedTestRunData.getTimeStampArray()[numOfSamples - 1]);
                compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
                compareDataDTO[i].setTrStartTime(timeBasedTestRunData.getTimeStampArray()[0]);

                compareDataDTO[i].setAvgCount(timeBasedTestRunData.getAvgCount());
                compareDataDTO[i].setAvgCounter(timeBasedTestRunData.getAvgCounter());
                compareDataDTO[i].setMovingGraph(timeBasedTestRunData.isMovingGraph());
              
                // Same live "Last…" preset rule as in fillDTOForCompare for the response's last
                // sample time.
                if(arrTimeBaseComppareData.get(i).getPreset().startsWith("Last") 
                    && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(arrTimeBaseComppareData.get(i).getTestRun()) 
                    && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun)
                    && arrTimeBaseComppareData.get(i).isRunning())
                {
                  if (ModuleDebugLevel.webDashboardLogs > 1)
                    Log.debugLog(className, "fillDTOForCompareForCommom", "", "", " set Last Sample Time for online TR = " + testRun);
                  wdDataDTO.setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
                }
              }
            }
        }
      }  
      
      // Update Data related to resource and calculated resource level attributed on panel level.
      wdDataDTO = new WebDashboardDataRequestHandler().updateWidgetDataInPanelData(wdDataDTO, favJsonDTOFromClient);
    } 
    catch(Exception e) 
    {
      // An exception returns null instead of a partial response.
      Log.stackTraceLog(className, "fillDTOForCompareForCommom", clientConnectionKey, "", "Exception in generating compare json", e);
      return null;
    }

    return wdDataDTO;
  }

  // Fills stats and the requested samples of a normal graph into the panel graph DTO.
  private void fillNormalGraphData(GraphStats stats, PanelGraphDataDTO wdDataDTO, TimeBasedDTO timeBasedDTO, int startTimeIndex, int numberOfPacketsToUpdate, GraphUniqueKeyDTO uniqueKeyDTO, GraphNames graphNames)
  {
    // Stats are copied whenever they are numbers. Samples are copied only for a positive count,
    // starting at startTimeIndex, so an incremental call can send just the new tail.
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "fillNormalGraphData", "", "", " startIndex = " + startTimeIndex + " ,dataItemCount = " + numberOfPacketsToUpdate);
    
    try 
    {
      // Each stat is copied only when it is a number. A NaN stat leaves the DTO's existing value,
      // so a reused DTO keeps its earlier value for that stat.
      if (!Double.isNaN(stats.getAvgData()))
        wdDataDTO.setAvg(stats.getAvgData());

      if (!Double.isNaN(stats.getMinData()))
        wdDataDTO.setMin(stats.getMinData());

      if (!Double.isNaN(stats.getMaxData()))
        wdDataDTO.setMax(stats.getMaxData());

      if (!Double.isNaN(stats.getStdDev()))
        wdDataDTO.setStdDev(stats.getStdDev());

      if (!Double.isNaN(stats.getLastSample()))
        wdDataDTO.setLastSample(stats.getLastSample());

      if (!Double.isNaN(stats.getCount()))
        wdDataDTO.setSampleCount(stats.getCount());
    
      // With no samples requested, the stats are still filled but graphData and the scaling
      // maximum stay unset.
      if (numberOfPacketsToUpdate <= 0)
        return;

      // Sized to the requested count, not to the full series.
      double graphSamples[] = new double[numberOfPacketsToUpdate];
      
      // The raw array must hold at least startTimeIndex + numberOfPacketsToUpdate values. A
      // shorter array makes the copy below throw, and the catch then leaves graphData unset.
      double rawDataSamples[] = WebDashboardChartUtils.getArrSamples(timeBasedDTO, uniqueKeyDTO, numberOfPacketsToUpdate, graphNames);
      
      // The scaling maximum is computed over the whole raw array returned, not only over the
      // window copied below.
      double maxValueForGraphScaling = new CommonUtils().getmaxValueForGraphScaling(rawDataSamples);
      wdDataDTO.setGraphMaxValueForScaling(maxValueForGraphScaling);

      // Pick up samples from rawDataSamples as per required start and number of elements to copy it to graphData of wdDataDTO
      int k = startTimeIndex;
      // Copies the window raw[startTimeIndex .. startTimeIndex + count - 1]. For example, start 8
      // and count 2 send raw[8] and raw[9] as graphSamples[0] and [1].
      for(int i = 0; i < numberOfPacketsToUpdate; i++)
      {
        // NaN samples are replaced by the marker value so the client receives only numbers.
        if (!Double.isNaN(rawDataSamples[k]))
        {
          graphSamples[i] = rawDataSamples[k]; 
        }
        else
        {
          graphSamples[i] = -1.23456789E08; //special value marking a missing sample
        }        
        k++;
      }
      // The copied window is set only after the whole loop succeeds.
      wdDataDTO.setGraphData(graphSamples);
    } 
    catch(Exception e) 
    {
      // Failures are logged and swallowed; the DTO keeps whatever stats were set before the
      // failure and no exception reaches the caller.
      Log.stackTraceLog(className, "fillNormalGraphData", "", "", "Exception", e);
    }
  }
  
  /**
   * Percent change of the second argument against the first, which callers pass as the panel's
   * baseline average. With a positive baseline the result is truncated toward zero by the int
   * cast: (200, 150) gives -25.0, (3, 4) gives 33.0 and (3, 2) gives -33.0. With a baseline of 0
   * or below, it is 0 when the two are equal and 100 otherwise, e.g. (0, 5) and (-4, -2) both give
   * 100. A caught exception also yields 0.
   */
  private double getPerChange(double  baselineAvg, double mainAvg)
  {
    double diffDataInPercentage = 0;
    try
    {
      // Positive when the second average is larger than the baseline.
      double diffDataValue = mainAvg - baselineAvg;

      // Only a positive baseline can be divided by; zero and negative baselines use the fixed 0 or
      // 100 rule.
      if(baselineAvg>0)
        diffDataInPercentage = (int)((diffDataValue / baselineAvg) * 100);
      else
        diffDataInPercentage = (diffDataValue == 0) ? 0 : 100;
      
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getPerChange", "", "",  "Diff data value in pecentage = " + diffDataInPercentage + "baselineAvg = " + mainAvg + "mainAvg = " + baselineAvg);
    }  
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getPerChange", "", "", "Exception", ex);
      // A failure reports no change instead of propagating.
      diffDataInPercentage = 0;
    }
    // Always a whole number held in a double, so string concatenation in the callers prints it
    // with ".0".
    return diffDataInPercentage;
  }
  
  /**
   * Shifts a timestamp so that firstTimeStamp maps to startTime. Full and incremental views pass
   * 0, so series start at 0; getZoomedData passes the zoom start, so a series starts at the zoomed
   * point.
   */
  private long getCompareTimeStamp(long timeStamp, long firstTimeStamp, long startTime) 
  {
    if (ModuleDebugLevel.webDashboardLogs > 3)
      Log.debugLogAlways(className, "getCompareTimeStamp", "", "", "firstTimeStamp = " + firstTimeStamp + " , timeStamp = " + timeStamp + " , startTime = " + startTime);

    // For example, timestamp 20000, first 5000 and start 60000 give 75000; with start 0 they give
    // 15000.
    return (timeStamp - firstTimeStamp) + startTime; 
  }
  
  /**
   * Incremental refresh of every panel in compare mode. The compared measurements come from the
   * favorite's compare JSON. The client's previous state comes from the CompareBean's
   * CompareDataDTO list, read at the same position i, so that list must align with the measurement
   * list for every measurement that has data. Running measurements send only samples after the
   * previous last averaged sample time unless a full refresh is triggered; others send stats
   * without samples.
   */
  public WebDashboardDataDTO getUpdatedDataToCompare(CompareBean compareBean) 
  {
    if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways(className, "getDataPacketsFromLastSampleTime", "", "", "Method Called. dataPacketDTO");

    // Runs before the try, so a missing tree entry for the bean's test run is not turned into an
    // error code. The GraphNames is used only for keys of graphs in measurements with no data.
    WebTreeStructure webTreeStructure = (WebTreeStructure)((HashMap)DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(compareBean.getTestRun())).get(0);
    GraphNames graphNames = webTreeStructure.getGraphNamesObj();
   
    //Getting handler Objects
    WebDashboardDataRequestHandler webDashboardDataReqhandler = new WebDashboardDataRequestHandler();
   
    // Stays empty; only used in log calls.
    String clientConnectionKey ="";
    int errorCode = 0;
    
    // A fresh response; every error code in this method is set on it and it is returned instead of
    // null for guard failures.
    WebDashboardDataDTO panelDTO = new WebDashboardDataDTO();
    
    try 
    {
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      // The client is resolved from the connection key in the bean rather than passed in.
      WebDashboardClient cDClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(compareBean.getClientConnectionKey());
      
      if(cDClient == null)
      {
        Log.errorLog(className, "getUpdatedDataToCompare", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + compareBean.getClientConnectionKey());
        panelDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return panelDTO;
      }
      
      // The client's previous per-measurement state; missing state gives code 312.
      ArrayList arrCompareDataDTO = compareBean.getArrCompareDataDTO();
      
      if (arrCompareDataDTO == null)
      {
        Log.errorLog(className, "getUpdatedDataToCompare", "", "", "Error in Getting graph information, needed to be updated");
        panelDTO.setErrorCode(312);
        return panelDTO;
      }
      // The favorite supplies panels and the compare JSON; null gives code 202.
      FavoriteJsonDTO favJsonDTOFromClient = cDClient.getFavoriteJsonDTO();
      
      if (favJsonDTOFromClient == null) 
      {
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.errorLog(className, "getUpdatedDataToCompare", clientConnectionKey, "", "favoriteJSONDTO is null");
        panelDTO.setErrorCode(202);
        return panelDTO;
      }
      
      // Assumes the favorite carries a compare JSON object; a null one ends in the catch and a
      // null result.
      ArrayList arrTimeBasedCompareData = favJsonDTOFromClient.getCompareJsonDTO().getArrTimeBasedCompareData();
      
      // Both a null and an empty measurement list give code 312, unlike fillDTOForCompare, which
      // accepts an empty list.
      if ((arrTimeBasedCompareData == null) || (arrTimeBasedCompareData.size() == 0))
      {
        Log.errorLog(className, "getUpdatedDataToCompare", "", "", "Error in Getting saved TBTRD information, needed to be updated");
        panelDTO.setErrorCode(312);
        return panelDTO;
      }
            
      // Slots for null panels stay null here; fillDTOForCompare puts an error DTO in those slots
      // instead.
      WebDashboardPanelIDataDTO wdPanelIDataDTO[] = new WebDashboardPanelIDataDTO[favJsonDTOFromClient.getNumOfPanels()];
      panelDTO.setPanelData(wdPanelIDataDTO);
      panelDTO.setFavoriteName(favJsonDTOFromClient.getFavName());
      panelDTO.setFavoriteDesc(favJsonDTOFromClient.getFavDesc());
      panelDTO.setCurrentDateTime(System.currentTimeMillis() + "");
      panelDTO.setNumPanels(favJsonDTOFromClient.getNumOfPanels());
      panelDTO.setTimeZoneId(TimeZone.getDefault().getID());
      // The trend flag comes from the bean, but the graph count and color choices below follow the
      // client's current trend setting.
      panelDTO.setIsTrendCompareData(compareBean.getIsTrendCompare());
      // The view-by label comes from the favorite's compare JSON.
      panelDTO.setViewByLabel(favJsonDTOFromClient.getCompareJsonDTO().getViewByValue());
      panelDTO.setCompareMode(true);
      
      boolean nde_Continuous_Mode = TestRunDataType.isNDE_Continuous_Mode();
       
      // One slot per measurement, shared by all panels; each panel's loop replaces slot i.
      CompareDataDTO compareDataDTO[] = new CompareDataDTO[arrTimeBasedCompareData.size()];
      panelDTO.setCompareDataDTO(compareDataDTO);
      
      // Each panel keeps its own baseline average for percent change.
      for (int panelIndex = 0; panelIndex < favJsonDTOFromClient.getNumOfPanels(); panelIndex++)
      {
        // -1 means no baseline yet; the first computed average in the panel becomes it.
        double mainAvg = -1;
        
        PanelJsonInfo panelJsonInfo = favJsonDTOFromClient.getPanelArr()[panelIndex];
        // A null panel sets 203 on the whole response and is skipped, so one bad panel marks the
        // entire refresh while the other panels are still filled.
        if (panelJsonInfo == null) 
        {
          Log.errorLog(className, "fillDTOForCompare", "", "", "panelJsonInfo is null for PanelIndex = " + panelIndex);
          panelDTO.setErrorCode(203);
          continue;
        }
        wdPanelIDataDTO[panelIndex] = new WebDashboardPanelIDataDTO();
        wdPanelIDataDTO[panelIndex].setChartType(panelJsonInfo.getChartType());
        wdPanelIDataDTO[panelIndex].setPanelCaption(panelJsonInfo.getPanelCaption());
        // 1-based here, as in fillDTOForCompare.
        wdPanelIDataDTO[panelIndex].setPanelNumber(panelIndex + 1);
        wdPanelIDataDTO[panelIndex].setShowLegends(false);
        wdPanelIDataDTO[panelIndex].setShowLegendOnWidget(panelJsonInfo.isShowLegendOnWidget());
        wdPanelIDataDTO[panelIndex].setShowChartValue(panelJsonInfo.isShowChartValue());
        wdPanelIDataDTO[panelIndex].setLegendAlignmentOnWidget(panelJsonInfo.getShowLegendPosition());
        wdPanelIDataDTO[panelIndex].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
        wdPanelIDataDTO[panelIndex].setShowPieDataValues(panelJsonInfo.isShowPieData());
        wdPanelIDataDTO[panelIndex].setEnableMultiDial(panelJsonInfo.isEnableMultiDial());
        wdPanelIDataDTO[panelIndex].setMultiDialCount(panelJsonInfo.getMultiDialCount());
        // Provisional; replaced once the per-panel graph total is known.
        wdPanelIDataDTO[panelIndex].setNumGraphs(arrTimeBasedCompareData.size());
        wdPanelIDataDTO[panelIndex].setPanelFavName(panelJsonInfo.getPanelFavName());
        wdPanelIDataDTO[panelIndex].setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());
        wdPanelIDataDTO[panelIndex].setDisableParametrization(panelJsonInfo.isDisableParametrization());
        wdPanelIDataDTO[panelIndex].setPrimaryYAxisLabel(panelJsonInfo.getPrimaryYAxisLabel());
       	wdPanelIDataDTO[panelIndex].setSecondaryYAxisLabel(panelJsonInfo.getSecondaryYAxisLabel());

        // Scaling fields are copied only with configuration value 1 and panel mode 1 or 2. No
        // scaling map is built in this method.
        if(cDClient.getwDConfigurationDTO().getEnableGraphScaling() == 1)
        {
          if ((panelJsonInfo.getScaleMode() == 1) || (panelJsonInfo.getScaleMode() == 2))
          {
            wdPanelIDataDTO[panelIndex].setScaleMode(panelJsonInfo.getScaleMode());
            wdPanelIDataDTO[panelIndex].setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
          }
        }
        
        // Chart types 15 and 16 are filled through geo map data
        if(wdPanelIDataDTO[panelIndex].getChartType() == 16 || wdPanelIDataDTO[panelIndex].getChartType() == 15)
        {
          // Geo map panels read the base test run's data through a newly constructed WebDashboard
          // built from the shared listener, and skip graph building.
          TimeBasedTestRunData testRunData = new WebDashboard(DashboardServerStartup.webDashboard.getNetstormListenerObj()).getTBTRDForWebDashboardByKey(favJsonDTOFromClient.getGraphTime(), compareBean.getTestRun());
          new WebDashboardDataRequestHandler().createGeoMapData(wdPanelIDataDTO[panelIndex], panelJsonInfo, testRunData.getGraphNamesObj(), panelDTO, testRunData, compareBean.getTestRun(), cDClient);          
          continue;
        } 
        
        // Graph total for the panel: the sum of the measurements' CompareGraphInfo lengths, e.g. 3
        // measurements with 2 graphs each give 6.
        int numOfGraphs = 0;
        for (int i = 0; i < arrTimeBasedCompareData.size(); i++) 
        {
          // A measurement without a CompareGraphInfo array for this panel adds nothing.
          CompareGraphInfo[] comapareGraphInfo = ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getCompareCommpareInfo().get(panelIndex);
          if (comapareGraphInfo != null)
            numOfGraphs = comapareGraphInfo.length + numOfGraphs;
        }
      
        // The client is told the measurement count unless trend compare is on, in which case it
        // gets the graph total.
        if (!cDClient.isTrendCompareEnable())
          wdPanelIDataDTO[panelIndex].setNumGraphs(arrTimeBasedCompareData.size());
        else
          wdPanelIDataDTO[panelIndex].setNumGraphs(numOfGraphs);
        
        // Sized by the graph total and filled sequentially through index across all measurements.
        PanelGraphDataDTO panelGraphDataDTO[] = new PanelGraphDataDTO[numOfGraphs];
        
        int index = 0;
        // The client's shared ColorManager; explicit colors advance its index.
        ColorManager colorManager = cDClient.getColorManager();

        // The array is attached before it is filled, so the panel references it even if filling
        // stops early.
        wdPanelIDataDTO[panelIndex].setPanelGraphs(panelGraphDataDTO);

        for (int i = 0; i < arrTimeBasedCompareData.size(); i++) 
        {
          // The measurement at position i; its data set, color, visibility and running flag drive
          // this iteration.
          TimeBasedCompareData tempTimeBasedCompare = (TimeBasedCompareData)arrTimeBasedCompareData.get(i);
          // Created even when the measurement has no graphs for this panel, so slot i always holds
          // an object for later writes in this iteration.
          compareDataDTO[i] = new CompareDataDTO();
          
          TimeBasedTestRunData timeBasedTestRunData = tempTimeBasedCompare.getTbtrd();
          // Graph list of measurement i for this panel; null skips the measurement for this panel.
          CompareGraphInfo[] compareGraphInfo = ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getCompareCommpareInfo().get(panelIndex);
          if (compareGraphInfo == null)
            continue;
          // Graph j of each measurement pairs with panel graph j, so this array must be at least
          // as long as the measurement's graph list.
          PanelGraphJsonInfo[] panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
          
          for (int j = 0; j < compareGraphInfo.length; j++) 
          {
            // Supplies the stats type, color and derived settings for graph j.
            PanelGraphJsonInfo panelGraphInfo = panelGraphJsonInfo[j];
            panelGraphDataDTO[index] = new PanelGraphDataDTO();
            
            // No data for the measurement: the graph gets code 101, a label, color, visibility and
            // scale factor, and no values. index advances.
            if(timeBasedTestRunData == null || timeBasedTestRunData.getDataItemCount() <= 0) 
            {
              Log.errorLog(className, "getUpdatedDataToCompare", "", "", "TBTRD is getting blank for web dashboard compare data request.");
              panelGraphDataDTO[index] = new PanelGraphDataDTO();
              // 101 marks a graph whose measurement has no data in the incremental refresh.
              panelGraphDataDTO[index].setErrorCode(101);
						
              if(compareGraphInfo[j].isDerived())
              {
                if(nde_Continuous_Mode)
                { 
                  panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName() + " - " + compareGraphInfo[j].getDerGraphName());
                }
                else
                { 
                  panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName() + "("+tempTimeBasedCompare.getTestRun() + ") - " + compareGraphInfo[j].getDerGraphName());
                }
                panelGraphDataDTO[index].setDerived(true);
              }
              else
              {
                GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(compareGraphInfo[j].getGroupId(), (short)compareGraphInfo[j].getGraphId(), compareGraphInfo[j].getVecName(), panelGraphInfo.getGraphStatsType(), graphNames); 
                String graphName = compareGraphInfo[j].getGraphName(); 
                if(nde_Continuous_Mode) 
                { 
                  panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName() + " - " + graphName);
                }
                else
                { 
                  panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName() + "("+tempTimeBasedCompare.getTestRun() + ") - " + graphName);
                }
              }
              // Set color other wise default color will be null
              ColorManager cm = null;
              String color = null;
              // Same color order as the full fill: explicit color, then the palette for data
              // source type 1, then the ColorManager.
              if(panelGraphInfo.getColor() != null)
              {
                 int cindex = colorManager.getColorIndex();
                 cindex++;
                 colorManager.setColorIndex(cindex);
                 color = String.format("#%06x", panelGraphInfo.getColor().getRGB() & 0xffffff);  
              }
              else if(panelGraphInfo.getGraphUniqueKeyDTO().getDataSourceType() == 1)
              {
                color = String.format("#%06x", NSColor.lineColor(j).getRGB() & 0xffffff);
              }
              else
              {
                color = colorManager.getColorForGraph(panelGraphInfo, cm, (byte)wdPanelIDataDTO[panelIndex].getChartType(), cDClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, cDClient.getFavoriteJsonDTO(), j);
              }
              
              // Trend compare keeps per-graph colors; otherwise the measurement color is used.
              if (cDClient.isTrendCompareEnable())
                panelGraphDataDTO[index].setGraphColor(color);
              else
                panelGraphDataDTO[index].setGraphColor(tempTimeBasedCompare.getColor());
              
              panelGraphDataDTO[index].setVisible(tempTimeBasedCompare.isVisible());
              // The scale factor from the compare info is sent with the placeholder too, so the
              // client can scale its legend entry consistently.
              panelGraphDataDTO[index].setScaleFactor(compareGraphInfo[j].getScaleFactor());
              index++;
              continue;
            }
            
            if (ModuleDebugLevel.webDashboardLogs > 1)
              Log.debugLogAlways(className, "getUpdatedDataToCompare", "", "",  "updating for, mesurement name = " + ((CompareDataDTO)arrCompareDataDTO.get(i)).getMeasurementName());
                   
            // The client's earlier state for measurement i, whose average count and sample times
            // decide which samples to send.
            CompareDataDTO tempCompareDTO = (CompareDataDTO)arrCompareDataDTO.get(i);
            
            // Both stay 0 for a measurement that is not running, so it ends up sending stats with
            // no samples and code 110, unless the no-new-sample check below applies first.
            int dataIndex = 0;
            int numberOfPacketsToUpdate = 0;
            // Only running measurements can grow, so only they compute a window of new samples.
            if (tempTimeBasedCompare.isRunning()) 
            {
              if (ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLogAlways(className, "getUpdatedDataToCompare", "", "",  "" + tempTimeBasedCompare.isRunning() + " for MeasurementName" + tempTimeBasedCompare.getMeasurementName());
              // Refresh the panel graphs when the averaging count has changed
              if(tempCompareDTO.getAvgCount() != timeBasedTestRunData.getAvgCount())
              {
                // A changed averaging count changes existing points, so the whole series must be
                // sent again instead of a tail.
                compareDataDTO[i].setRefreshPanelGraphs(true);
              }
              
              // Incremental case: send only samples after the previous last averaged sample time.
              if (!compareDataDTO[i].isRefreshPanelGraphs())
              {
                int errorCodeBeforeLookup = panelDTO.getErrorCode();
                // Locates the previous last averaged sample time in this measurement's timestamps;
                // only a positive result is used as the start of the window.
                dataIndex = webDashboardDataReqhandler.getDataIndexFromLastSampleTime(timeBasedTestRunData.arrTimeStamp, timeBasedTestRunData.getDataItemCount(), tempCompareDTO.getLastAvgSampleTime(), panelDTO);
                // The lookup receives panelDTO, so any error code it left there is replaced by the
                // code held before the lookup, before the response goes out.
                panelDTO.setErrorCode(errorCodeBeforeLookup);
                // The window runs from dataIndex to the end; e.g. 12 samples with dataIndex 9 send
                // 3 samples, those at 9, 10 and 11.
                if(dataIndex > 0)
                {
                  numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount() - dataIndex;
                } 
              }
              else
                numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount();
            }
            
            // When the previous last sample time is at or after the data set's absolute timestamp,
            // nothing is new. The client gets refreshed timing values, code 107 and the graph
            // identity, but no data; index advances.
            if(tempCompareDTO.getLastSampleTime() >= timeBasedTestRunData.getAbsTimeStamp())
            {
              Log.errorLog(className, "getUpdatedDataToCompare", "", "", "no new sampale to update previous last SampleTime = " + tempCompareDTO.getLastSampleTime() + " ,new last SampleTime = " + timeBasedTestRunData.getAbsTimeStamp()+ " for MeasurementName" + tempTimeBasedCompare.getMeasurementName());
              // The timing fields are refreshed even without new samples, so the next request
              // compares against current values.
              compareDataDTO[i].setMeasurementName(tempTimeBasedCompare.getMeasurementName());
              if(timeBasedTestRunData.getDataItemCount() > 0)
                compareDataDTO[i].setLastAvgSampleTime(timeBasedTestRunData.arrTimeStamp[timeBasedTestRunData.getDataItemCount() - 1]);
              compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
              compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
              compareDataDTO[i].setAvgCount(timeBasedTestRunData.getAvgCount());
              compareDataDTO[i].setAvgCounter(timeBasedTestRunData.getAvgCounter());
              compareDataDTO[i].setTrStartTime(timeBasedTestRunData.arrTimeStamp[0]);
              // 107 marks "no new sample" for this graph.
              panelGraphDataDTO[index].setErrorCode(107);
              // The identity string is still sent so the client can match the graph it already
              // shows.
              if(compareGraphInfo[j].isDerived())
              {
                String ggv = compareGraphInfo[j].getDerGroupName() + "-" + compareGraphInfo[j].getDerGraphName() + "-" + compareGraphInfo[j].getDerGraphNumber();
                panelGraphDataDTO[index].setGGV(ggv);
                panelGraphDataDTO[index].setDerived(true);
              }
              else
              {
                String ggv = compareGraphInfo[j].getGroupId() + "-" + compareGraphInfo[j].getGraphId() + "-" + compareGraphInfo[j].getVecName(); 
                panelGraphDataDTO[index].setGGV(ggv);
              }
              index++;
              continue;
            }

            // Code 110 marks an empty window, but processing continues: names and stats are still
            // filled, and fillNormalGraphData sends no samples for a zero count.
            if (numberOfPacketsToUpdate <= 0)
            {
              panelGraphDataDTO[index].setErrorCode(110);
            }

            if (ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLogAlways(className, "getUpdatedDataToCompare", "", "",  "numberOfPacketsToUpdate = " + numberOfPacketsToUpdate + ", dataIndex = " + dataIndex);
            
            // The measurement's own catalog is used for keys and names.
            GraphNames compGraphNames = timeBasedTestRunData.getGraphNamesObj();
            //Fill percentile data
            WebDashboardPercentileDataRequestHandler webDashboardPercentileDataReqhandler = new WebDashboardPercentileDataRequestHandler(cDClient);
            webDashboardPercentileDataReqhandler.setCompared(true);
            // Percentile and slab data for all of this measurement's panels are parsed again for
            // each graph processed, before the values are read below.
            webDashboardPercentileDataReqhandler.getPercentileDataForCompare(favJsonDTOFromClient, timeBasedTestRunData, compGraphNames, tempTimeBasedCompare.getTestRun(), true, -1, tempTimeBasedCompare.getCompareCommpareInfo());
            
            PanelGraphJsonInfo[] arrPanelGraph = panelJsonInfo.getPanelGraphArr();
            // A panel without graph settings sends only the measurement's timing and no graph
            // values for it.
            if(arrPanelGraph == null || arrPanelGraph.length <= 0) 
            {
              Log.errorLog(className, "getUpdatedDataToCompare", "", "",  "arrPanelGraph is null");
              compareDataDTO[i].setMeasurementName(tempTimeBasedCompare.getMeasurementName());
              if(timeBasedTestRunData.getDataItemCount() > 0)
                compareDataDTO[i].setLastAvgSampleTime(timeBasedTestRunData.getTimeStampArray()[timeBasedTestRunData.getDataItemCount() - 1]);
              compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
              compareDataDTO[i].setAvgCount(timeBasedTestRunData.getAvgCount());
              compareDataDTO[i].setAvgCounter(timeBasedTestRunData.getAvgCounter());
              compareDataDTO[i].setMovingGraph(timeBasedTestRunData.isMovingGraph());
              compareDataDTO[i].setTrStartTime(timeBasedTestRunData.getTimeStampArray()[0]);
              panelGraphDataDTO[i] = null;
              continue;
            } 

            if (compareGraphInfo == null)
            {
              Log.errorLog(className, "getUpdatedDataToCompare", "", "",  "panelGraphJsonInfo is null");
              continue;
            }
              
            // The compare info for graph j, checked non-null only at the measurement level.
            CompareGraphInfo tempCGInfo = compareGraphInfo[j];
            // Kept so the panel can report, after the loop, the stats type of the last graph
            // processed.
            byte graphStatsType = panelGraphInfo.getGraphStatsType();
            
            //for dial
            panelGraphDataDTO[index].setDialGraphExp(panelJsonInfo.getDial_Meter_Exp());
            
            // Total sample count; the timestamp array and the timing fields below use all samples
            // even when only a tail of values is sent.
            int numOfSamples = timeBasedTestRunData.getDataItemCount(); 
            WebDashboardChartUtils webDashboardChartUtilsObj = new WebDashboardChartUtils();
            //Getting Derived Data for compare
            if(tempCGInfo.isDerived())
            {
              // Derived graph on a percentile or slab chart: type 0 for percentile, 1 for slab
              // count, filled from the percentile data without a key, and its scaling maximum is
              // taken from the result.
              if (webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTO[panelIndex].getChartType()) || webDashboardChartUtilsObj.isSlabCountGraph(wdPanelIDataDTO[panelIndex].getChartType()))
              {  
                int pDataType = 0;
                if (webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTO[panelIndex].getChartType()))
                  pDataType = 0;
                else
                  pDataType = 1;
                wdPanelIDataDTO[panelIndex].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
                // The fill writes the plain graph name, which is then prefixed with the
                // measurement name.
                webDashboardDataReqhandler.fillPercentileData(timeBasedTestRunData, null, compGraphNames, panelGraphDataDTO[index], panelGraphInfo, (byte)pDataType, true);
                // The scaling maximum is recomputed from the data just filled, since no scaling
                // map is built in this method.
                double maxValueForGraphScaling = new CommonUtils().getmaxValueForGraphScaling(panelGraphDataDTO[index].getGraphData());
                panelGraphDataDTO[index].setGraphMaxValueForScaling(maxValueForGraphScaling);
                if(nde_Continuous_Mode)
                { 
                  panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName()+  " - " + panelGraphDataDTO[index].getGraphName());
                }
                else
                { 
                  panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName()+ "(" + tempTimeBasedCompare.getTestRun() + ") - " + panelGraphDataDTO[index].getGraphName());
                }
              }
              else
              {
                Log.debugLogAlways(className, "getUpdatedDataToCompare ", "", "", "dataIndex  = " + dataIndex + " , numberOfPacketsToUpdate = " + numberOfPacketsToUpdate);
                // Derived graph on other charts: fills only the window from dataIndex over
                // numberOfPacketsToUpdate samples, and the returned DTO replaces the slot.
                panelGraphDataDTO[index] = webDashboardDataReqhandler.fillDerivedDataInPanelGraphDataDTO(panelGraphDataDTO[index], panelGraphInfo, timeBasedTestRunData, dataIndex, numberOfPacketsToUpdate, panelJsonInfo.getChartType());
                if(nde_Continuous_Mode)
                { 
                  panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName()+  " - " + panelGraphDataDTO[index].getGraphName());
                }
                else
                { 
                  panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName()+ "(" + tempTimeBasedCompare.getTestRun() + ") - " + panelGraphDataDTO[index].getGraphName());
                }

                // The first computed average in the panel becomes the baseline for percent change.
                double currentAvg = panelGraphDataDTO[index].getAvg();
                if(mainAvg == -1)
                {
                  mainAvg = currentAvg;
                }
                
                double perData = getPerChange(mainAvg, currentAvg);
                
                String avgChangeStr;
                if(currentAvg == 0)
                  avgChangeStr = "";
                else if (perData<0)
                  avgChangeStr = perData + "%";
                else
                {
                  avgChangeStr = "+" + perData + "%";
                }
                panelGraphDataDTO[index].setPercentChange(avgChangeStr);
              }

              // Derived identity: derived group name, graph name and graph number joined with "-".
              String ggv = tempCGInfo.getDerGroupName() + "-" + tempCGInfo.getDerGraphName() + "-" + tempCGInfo.getDerGraphNumber();
              panelGraphDataDTO[index].setGGV(ggv);
              panelGraphDataDTO[index].setDerived(true);
            }
            else
            {
              // Normal graph key built from the compare info and the paired panel graph's stats
              // type, against the measurement's own catalog.
              GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(tempCGInfo.getGroupId(), (short)tempCGInfo.getGraphId(), tempCGInfo.getVecName(), panelGraphInfo.getGraphStatsType(), compGraphNames); 
              String graphName = compGraphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
              if(nde_Continuous_Mode)
              { 
                panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName()+  " - " + graphName);
              }
              else
              { 
                panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName()+ "(" + tempTimeBasedCompare.getTestRun() + ") - " + graphName);
              }
                
              TimeBasedDTO timeBasedDTO;
              timeBasedDTO =  timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
              // No series for this key: code 206, index advances, and the measurement timing,
              // color and scale factor are not set for this graph.
              if (timeBasedDTO == null) 
              {
                errorCode = 206;
                panelGraphDataDTO[index].setErrorCode(errorCode);
                Log.errorLog(className, "getUpdatedDataToCompare", "", "",  "Time Based Data not available for Graph = " + graphUniqueKeyDTO);
                index++;
                continue;
              }  
              
              // Stats for the same key, copied by fillNormalGraphData.
              GraphStats graphData = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
               String ggv = tempCGInfo.getGroupId() + "-" + tempCGInfo.getGraphId() + "-" + tempCGInfo.getVecName(); 
               panelGraphDataDTO[index].setGGV(ggv);
               // Ordinary charts copy stats plus the window and get a percent change; percentile
               // and slab charts read the percentile map and get a scaling maximum instead.
               if (!webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTO[panelIndex].getChartType()) && !webDashboardChartUtilsObj.isSlabCountGraph(wdPanelIDataDTO[panelIndex].getChartType()))
               {  
                 // Sends only the window from dataIndex over numberOfPacketsToUpdate samples;
                 // stats always describe the whole data set.
                 fillNormalGraphData(graphData, panelGraphDataDTO[index], timeBasedDTO, dataIndex, numberOfPacketsToUpdate, graphUniqueKeyDTO, compGraphNames);
                 double currentAvg = panelGraphDataDTO[index].getAvg();
                 if(mainAvg == -1)
                 {
                   mainAvg = currentAvg;
                 }
                 double perData = getPerChange(mainAvg, currentAvg);
                 String avgChangeStr;
                 if(currentAvg == 0)
                   avgChangeStr = "";
                 else if (perData<0)
                   avgChangeStr = perData + "%";
                 else
                 {
                   avgChangeStr = "+" + perData + "%";
                 }
                 panelGraphDataDTO[index].setPercentChange(avgChangeStr);
               }
               else
               {
                 HashMap pDataMap = timeBasedTestRunData.getPercentileDataMap();
                 // With an empty map the graph keeps only its name and identity.
                 if (pDataMap != null && pDataMap.size() != 0) 
                 {
                   int pDataType = 0;
                   if (webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTO[panelIndex].getChartType()))
                   {
                     pDataType = 0;
                   }
                   else
                   {
                     pDataType = 1;
                   }
                   wdPanelIDataDTO[panelIndex].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
                   webDashboardDataReqhandler.fillPercentileData(timeBasedTestRunData, graphUniqueKeyDTO, compGraphNames, panelGraphDataDTO[index], panelGraphInfo, (byte)pDataType, false);
                   double maxValueForGraphScaling = new CommonUtils().getmaxValueForGraphScaling(panelGraphDataDTO[index].getGraphData());
                   panelGraphDataDTO[index].setGraphMaxValueForScaling(maxValueForGraphScaling);
                 }
                 else
                 {
                   Log.debugLog(className, "getUpdatedDataToCompare", clientConnectionKey, "", "percentileDataMap is empty");
                 }
               }
            }
            
            // Rebased timestamps are rebuilt only when some samples are sent, and then for the
            // whole series, not just the new tail.
            if(numberOfPacketsToUpdate > 0)
            {
              // Example of the rebase: first timestamp 40000 and sample 55000 give 15000.
              int sampleCount = numOfSamples;
              long arrZoomedTimeStamp[] = new long[sampleCount];
              for(int k=0; k < sampleCount; k++)
              {
                  arrZoomedTimeStamp[k] = getCompareTimeStamp(timeBasedTestRunData.getTimeStampArray()[k], timeBasedTestRunData.getTimeStampArray()[0], 0);
              }
              compareDataDTO[i].setArrZoomedTimeStamp(arrZoomedTimeStamp);
            }
            
            // Timing fields are always refreshed for a graph that got this far, so the next
            // request compares against current values.
            compareDataDTO[i].setMeasurementName(tempTimeBasedCompare.getMeasurementName());
            if(numOfSamples > 0)
              compareDataDTO[i].setLastAvgSampleTime(timeBasedTestRunData.getTimeStampArray()[numOfSamples - 1]);
            compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
            compareDataDTO[i].setAvgCount(timeBasedTestRunData.getAvgCount());
            compareDataDTO[i].setAvgCounter(timeBasedTestRunData.getAvgCounter());
            compareDataDTO[i].setMovingGraph(timeBasedTestRunData.isMovingGraph());
            compareDataDTO[i].setTrStartTime(timeBasedTestRunData.getTimeStampArray()[0]);
                      
            // Same color order as elsewhere; an explicit color advances the shared color index.
            ColorManager commonColorManager = colorManager;
            ColorManager cm = null;
            String color = null;
            if(panelGraphInfo.getColor() != null)
            {
               int cindex = commonColorManager.getColorIndex();
               cindex++;
               commonColorManager.setColorIndex(cindex);
               color = String.format("#%06x", panelGraphInfo.getColor().getRGB() & 0xffffff);  
            }
            else if(panelGraphInfo.getGraphUniqueKeyDTO().getDataSourceType() == 1)
            {
              color = String.format("#%06x", NSColor.lineColor(j).getRGB() & 0xffffff);
            }
            else
            {
              color = commonColorManager.getColorForGraph(panelGraphInfo, cm, (byte)wdPanelIDataDTO[panelIndex].getChartType(), cDClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, cDClient.getFavoriteJsonDTO(), j);
            }
            // Trend compare keeps per-graph colors; otherwise the measurement color is used.
            if (cDClient.isTrendCompareEnable())
              panelGraphDataDTO[index].setGraphColor(color);
            else
              panelGraphDataDTO[index].setGraphColor(tempTimeBasedCompare.getColor());
            
            panelGraphDataDTO[index].setVisible(tempTimeBasedCompare.isVisible());
            
            // The compare info's scale factor is passed through to the client unchanged.
            panelGraphDataDTO[index].setScaleFactor(compareGraphInfo[j].getScaleFactor());
            
            // Panel-level stats type, sent as text; the last graph processed in the panel decides
            // it.
            wdPanelIDataDTO[panelIndex].setGraphStatsType(graphStatsType + "");
            index++;
          }
            
          // For a live "Last…" preset, with both runs running and the measurement flagged running,
          // the measurement's last sample time is set again to the absolute timestamp after its
          // graphs are processed.
          if(tempTimeBasedCompare.getPreset().startsWith("Last") && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(tempTimeBasedCompare.getTestRun()) && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(compareBean.getTestRun()) && tempTimeBasedCompare.isRunning())
          {
            if (ModuleDebugLevel.webDashboardLogs > 2)
              Log.debugLog(className, "getUpdatedDataToCompare", "", "",  " set Last Sample Time for online TR = " + compareBean.getTestRun());
            compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
          }
        }
      }
      // Returned even when some panels carry error codes.
      return panelDTO;
    } 
    catch(Exception e) 
    {
      // An exception logs and falls through to the null return.
      Log.stackTraceLog(className, "", clientConnectionKey, "", "Exception", e);
    }
    return null;
  }

  /**
   * Incremental refresh of one panel, identified by its 0-based index. It follows
   * getUpdatedDataToCompare but also sends all samples on the first request, when the client's
   * last sample time is 0. It can store new alert overlay settings on the client's favorite, and
   * it finishes by fetching overlay data. It returns the panel DTO; the surrounding
   * WebDashboardDataDTO is used only as a carrier for time settings, lookups and the overlay.
   */
  public WebDashboardPanelIDataDTO getComparePanelData(CompareBean compareBean, int panelIndex, PanelGraphAlertOverlayInfo panelGraphAlertOverlayInfo) 
  {
    if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways(className, "getComparePanelData", "", "",  "Method Called.");

    // Runs before the try, so a test run without a tree entry raises out of the method. The
    // GraphNames is used only for graphs of measurements with no data.
    WebTreeStructure webTreeStructure = (WebTreeStructure)((HashMap)DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(compareBean.getTestRun())).get(0);
    GraphNames graphNames = webTreeStructure.getGraphNamesObj();
   
    //Getting handler Objects
    WebDashboardDataRequestHandler webDashboardDataReqhandler = new WebDashboardDataRequestHandler();
   
    String clientConnectionKey ="";
    int errorCode = 0;
    
    // Scratch response: it receives time settings and lookup error codes, and finally wraps this
    // panel for the overlay handler. It is not returned.
    WebDashboardDataDTO wdDTO = new WebDashboardDataDTO();
    // The DTO returned for all guard failures except a negative index.
    WebDashboardPanelIDataDTO wdPanelIDataDTO = new WebDashboardPanelIDataDTO();
    
    try 
    {
      // A negative index returns null; the 115 code is set on a DTO that is never returned.
      if (panelIndex < 0)
      {
        Log.errorLog(className, "getComparePanelData", "", "",  "Panel Number is not valid ");
        wdPanelIDataDTO.setErrorCode(115);
        return null;
      } 
      // 0-based panel number, set again after the panel is found.
      wdPanelIDataDTO.setPanelNumber(panelIndex);
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      // The client comes from the bean's connection key.
      WebDashboardClient cDClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(compareBean.getClientConnectionKey());
      if (cDClient == null)
      {
        Log.errorLog(className, "getComparePanelData", "", "",  "Error in Getting Dashboard Client for Client. Connection Key = " + compareBean.getClientConnectionKey());
        wdPanelIDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return wdPanelIDataDTO;
      }
      
      ArrayList arrCompareDataDTO = compareBean.getArrCompareDataDTO();
      
      if (arrCompareDataDTO == null)
      {
        Log.errorLog(className,  "getComparePanelData", "", "",  "Error in Getting graph information, needed to be updated");
        wdPanelIDataDTO.setErrorCode(312);
        return wdPanelIDataDTO;
      }
      
      FavoriteJsonDTO favJsonDTOFromClient = cDClient.getFavoriteJsonDTO();
 
      if (favJsonDTOFromClient == null) 
      {
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.errorLog(className, "getComparePanelData", clientConnectionKey, "", "favoriteJSONDTO is null");
        wdPanelIDataDTO.setErrorCode(202);
        return wdPanelIDataDTO;
      } 
      //update the panel graph alert overlay json
      if(panelGraphAlertOverlayInfo != null)
      {
        // The overlay info is stored on the client's favorite and overlay is switched on for the
        // favorite, so later requests keep it. This happens before the panel-count check, so an
        // out-of-range index with overlay info ends in the catch and returns null.
        favJsonDTOFromClient.getPanelArr()[panelIndex].setPanelGraphAlertOverlayInfo(panelGraphAlertOverlayInfo);
        favJsonDTOFromClient.setEnableAlertOverlay(true);
      }
      // Requires the favorite to carry a compare JSON; a null one ends in the catch.
      ArrayList arrTimeBasedCompareData = favJsonDTOFromClient.getCompareJsonDTO().getArrTimeBasedCompareData();
      
      if ((arrTimeBasedCompareData == null) || (arrTimeBasedCompareData.size() == 0))
      {
        Log.errorLog(className, "getComparePanelData", "", "",  "Error in Getting saved TBTRD information, needed to be updated");
        wdPanelIDataDTO.setErrorCode(312);
        return wdPanelIDataDTO;
      }
      
      boolean nde_Continuous_Mode = TestRunDataType.isNDE_Continuous_Mode();
      
      // One slot per measurement; this panel DTO carries the array itself, and
      // getOverlayDataForDifferentResource later receives it.
      CompareDataDTO compareDataDTO[] = new CompareDataDTO[arrTimeBasedCompareData.size()];
      wdPanelIDataDTO.setCompareDataDTO(compareDataDTO);
      
      // An index past the panel array gives code 312, the same code as missing compare data.
      if(panelIndex >= favJsonDTOFromClient.getPanelArr().length)
      {
        Log.errorLog(className,  "getComparePanelData", "", "",  "Error in Getting saved TBTRD information, needed to be updated");
        wdPanelIDataDTO.setErrorCode(312);
        return wdPanelIDataDTO;
      }
      
      PanelJsonInfo panelJsonInfo = favJsonDTOFromClient.getPanelArr()[panelIndex];
      if (panelJsonInfo == null) 
      {
        Log.errorLog(className, "getComparePanelData", "", "", "panelJsonInfo is null for PanelIndex = " + panelIndex);
        wdPanelIDataDTO.setErrorCode(203);
        return wdPanelIDataDTO;
      }
      // -1 means no baseline yet for the panel's percent change.
      double mainAvg = -1;
      wdPanelIDataDTO.setChartType(panelJsonInfo.getChartType());
      wdPanelIDataDTO.setPanelCaption(panelJsonInfo.getPanelCaption());
      // 0-based here, while getUpdatedDataToCompare sends 1-based numbers for the same panel.
      wdPanelIDataDTO.setPanelNumber(panelIndex);
      wdPanelIDataDTO.setShowLegends(false);
      wdPanelIDataDTO.setShowLegendOnWidget(panelJsonInfo.isShowLegendOnWidget());
      wdPanelIDataDTO.setShowChartValue(panelJsonInfo.isShowChartValue());
      wdPanelIDataDTO.setLegendAlignmentOnWidget(panelJsonInfo.getShowLegendPosition());
      wdPanelIDataDTO.setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
      wdPanelIDataDTO.setShowPieDataValues(panelJsonInfo.isShowPieData());
      // Provisional; replaced once the graph total is known.
      wdPanelIDataDTO.setNumGraphs(arrTimeBasedCompareData.size());
      wdPanelIDataDTO.setPanelFavName(panelJsonInfo.getPanelFavName());
      wdPanelIDataDTO.setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());
      wdPanelIDataDTO.setDisableParametrization(panelJsonInfo.isDisableParametrization());
      // Multi-dial count is not copied in this method, unlike getUpdatedDataToCompare.
      wdPanelIDataDTO.setWidget(panelJsonInfo.getWidget());
      wdPanelIDataDTO.setShowChartValue(panelJsonInfo.isShowChartValue());
      wdPanelIDataDTO.setEnableMultiDial(panelJsonInfo.isEnableMultiDial());
     	wdPanelIDataDTO.setPrimaryYAxisLabel(panelJsonInfo.getPrimaryYAxisLabel()); 
     	wdPanelIDataDTO.setSecondaryYAxisLabel(panelJsonInfo.getSecondaryYAxisLabel());
      if(cDClient.getwDConfigurationDTO().getEnableGraphScaling() == 1)
      {
        if ((panelJsonInfo.getScaleMode() == 1) || (panelJsonInfo.getScaleMode() == 2))
        {
          wdPanelIDataDTO.setScaleMode(panelJsonInfo.getScaleMode());
          wdPanelIDataDTO.setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
        }
      }
      
      // Time settings are written to the scratch response and this panel for the bean's test run.
      webDashboardDataReqhandler.fillPanelGraphTimeSettings(wdDTO, wdPanelIDataDTO, favJsonDTOFromClient, panelJsonInfo
              , compareBean.getTestRun(), new CommonUtils().getTestRunDataTypeForGranularityByDataKey(favJsonDTOFromClient.getGraphTime(), -1), 10000L);
      
      // The view-by label comes from the favorite's compare JSON.
      wdPanelIDataDTO.setViewByLabel(favJsonDTOFromClient.getCompareJsonDTO().getViewByValue());
      // Chart types 15 and 16 are filled through geo map data
      if(wdPanelIDataDTO.getChartType() == 16 || wdPanelIDataDTO.getChartType() == 15)
      {
        // Geo map panels read the base test run's data through a new WebDashboard built from the
        // shared listener.
        TimeBasedTestRunData testRunData = new WebDashboard(DashboardServerStartup.webDashboard.getNetstormListenerObj()).getTBTRDForWebDashboardByKey(favJsonDTOFromClient.getGraphTime(), compareBean.getTestRun());
        new WebDashboardDataRequestHandler().createGeoMapData(wdPanelIDataDTO, panelJsonInfo, testRunData.getGraphNamesObj(), wdDTO, testRunData, compareBean.getTestRun(), cDClient);          
        // Geo map panels return without graph building or overlay data.
        return wdPanelIDataDTO;
      } 
      // Sum of the measurements' graph counts for this panel; e.g. 2 measurements with 4 graphs
      // each give 8 slots.
      int numOfGraphs = 0;
      for (int i = 0; i < arrTimeBasedCompareData.size(); i++) 
      {
        CompareGraphInfo[] comapareGraphInfo = ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getCompareCommpareInfo().get(panelIndex);
        if (comapareGraphInfo != null)
          numOfGraphs = comapareGraphInfo.length + numOfGraphs;
      }
    
      // The client is told the measurement count unless trend compare is on.
      if (!cDClient.isTrendCompareEnable())
      {
        wdPanelIDataDTO.setNumGraphs(arrTimeBasedCompareData.size());
      }
      else
      {
        wdPanelIDataDTO.setNumGraphs(numOfGraphs);
      }
      // Filled sequentially through index across all measurements.
      PanelGraphDataDTO panelGraphDataDTO[] = new PanelGraphDataDTO[numOfGraphs];
      
      int index = 0;
      ColorManager colorManager = cDClient.getColorManager();

      // Attached before filling, so the panel references the array even if filling stops early.
      wdPanelIDataDTO.setPanelGraphs(panelGraphDataDTO);

      for (int i = 0; i < arrTimeBasedCompareData.size(); i++) 
      {
        TimeBasedCompareData tempTimeBasedCompare = (TimeBasedCompareData)arrTimeBasedCompareData.get(i);
        // Created even when the measurement has no graphs here, so later writes for slot i always
        // find an object.
        compareDataDTO[i] = new CompareDataDTO();
        
        TimeBasedTestRunData timeBasedTestRunData = tempTimeBasedCompare.getTbtrd();
        CompareGraphInfo[] compareGraphInfo = ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getCompareCommpareInfo().get(panelIndex);
        if (compareGraphInfo == null)
          continue;
        PanelGraphJsonInfo[] panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
        
        for (int j = 0; j < compareGraphInfo.length; j++) 
        {
          // Graph j pairs with panel graph j, so the panel must have at least as many graph
          // settings as each measurement has graphs.
          PanelGraphJsonInfo panelGraphInfo = panelGraphJsonInfo[j];
          panelGraphDataDTO[index] = new PanelGraphDataDTO();
          
          // No data: code 101, a label, color, visibility and scale factor, no values; index
          // advances.
          if(timeBasedTestRunData == null || timeBasedTestRunData.getDataItemCount() <= 0) 
          {
            Log.errorLog(className, "getComparePanelData", "", "", "TBTRD is getting blank for web dashboard compare data request.");
            panelGraphDataDTO[index] = new PanelGraphDataDTO();
            panelGraphDataDTO[index].setErrorCode(101);
						
            if(compareGraphInfo[j].isDerived())
            {
              if(nde_Continuous_Mode)
              { 
                panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName() + " - " + compareGraphInfo[j].getDerGraphName());
              }
              else
              { 
                panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName() + "("+tempTimeBasedCompare.getTestRun() + ") - " + compareGraphInfo[j].getDerGraphName());
              }
              panelGraphDataDTO[index].setDerived(true);
            }
            else
            {
              GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(compareGraphInfo[j].getGroupId(), (short)compareGraphInfo[j].getGraphId(), compareGraphInfo[j].getVecName(), panelGraphInfo.getGraphStatsType(), graphNames); 
              String graphName = compareGraphInfo[j].getGraphName(); 
              if(nde_Continuous_Mode) 
              { 
                panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName() + " - " + graphName);
              }
              else
              { 
                panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName() + "("+tempTimeBasedCompare.getTestRun() + ") - " + graphName);
              }
            }
            // Set the Default color
            ColorManager cm = null;
            String color = null;
            if(panelGraphInfo.getColor() != null)
            {
               int cindex = colorManager.getColorIndex();
               cindex++;
               colorManager.setColorIndex(cindex);
               color = String.format("#%06x", panelGraphInfo.getColor().getRGB() & 0xffffff);  
            }
            else if(panelGraphInfo.getGraphUniqueKeyDTO().getDataSourceType() == 1)
            {
              color = String.format("#%06x", NSColor.lineColor(j).getRGB() & 0xffffff);
            }
            else
            {
              color = colorManager.getColorForGraph(panelGraphInfo, cm, (byte)wdPanelIDataDTO.getChartType(), cDClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, cDClient.getFavoriteJsonDTO(), j);
            }
            
            if (cDClient.isTrendCompareEnable())
              panelGraphDataDTO[index].setGraphColor(color);
            else
              panelGraphDataDTO[index].setGraphColor(tempTimeBasedCompare.getColor());
            
            panelGraphDataDTO[index].setVisible(tempTimeBasedCompare.isVisible());
            
            panelGraphDataDTO[index].setScaleFactor(compareGraphInfo[j].getScaleFactor());
            index++;
            continue;
          }
          
          if (ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "getComparePanelData", "", "", "updating for, mesurement name = " + ((CompareDataDTO)arrCompareDataDTO.get(i)).getMeasurementName());
                 
          // The client's earlier state for measurement i; the bean's list must align with the
          // measurement list.
          CompareDataDTO tempCompareDTO = (CompareDataDTO)arrCompareDataDTO.get(i);
          
          // Stay 0 for a measurement that is not running, unless the first-request rule below
          // applies.
          int numberOfPacketsToUpdate = 0;
          int dataIndex =0;
          // Only running measurements compute a window of new samples here.
          if (tempTimeBasedCompare.isRunning()) 
          {
            if (ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLogAlways(className, "getComparePanelData", "", "", "" + tempTimeBasedCompare.isRunning() + " for MeasurementName" + tempTimeBasedCompare.getMeasurementName() + " ,itemCount = " + timeBasedTestRunData.getDataItemCount());
            // Refresh the panel graphs when the averaging count has changed or no sample was sent yet
            if((tempCompareDTO.getAvgCount() != timeBasedTestRunData.getAvgCount())|| tempCompareDTO.getLastSampleTime() == 0) 
            {
              // A changed averaging count, or no sample ever sent (last sample time 0), forces the
              // whole series.
              compareDataDTO[i].setRefreshPanelGraphs(true);
            }
            
            if (!compareDataDTO[i].isRefreshPanelGraphs())
            {
              // Looks up the window start from the previous last averaged sample time, writing any
              // lookup error onto the scratch response.
              dataIndex = webDashboardDataReqhandler.getDataIndexFromLastSampleTime(timeBasedTestRunData.arrTimeStamp, timeBasedTestRunData.getDataItemCount(), tempCompareDTO.getLastAvgSampleTime(), wdDTO);
              // Clears whatever the lookup left on the scratch response, which goes to the overlay
              // handler later.
              wdDTO.setErrorCode(0);
              // For example, 20 samples with dataIndex 17 send samples 17 to 19; zero or below
              // sends none.
              if (dataIndex > 0)
                numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount() - dataIndex;
            }
            else
              numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount();
          }
          // For the online case, if last sample timestamp at first time is 0 then we need to update the full data.
          if (tempCompareDTO.getLastSampleTime() == 0)
          {
            // Applies to running and stopped measurements alike, so a stopped measurement shown
            // for the first time still sends every sample.
            numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount();
          }
          
          // Nothing newer than the client's last sample: timing fields are refreshed, code 107 and
          // the identity are set, no values, index advances.
          if (tempCompareDTO.getLastSampleTime() >= timeBasedTestRunData.getAbsTimeStamp())
          {
            Log.errorLog(className, "getComparePanelData", "", "", "no new sampale to update previous last SampleTime = " + tempCompareDTO.getLastSampleTime() 
                    + " ,new last SampleTime = " + timeBasedTestRunData.getAbsTimeStamp()+ " for MeasurementName" + tempTimeBasedCompare.getMeasurementName());
            compareDataDTO[i].setMeasurementName(tempTimeBasedCompare.getMeasurementName());
            if(timeBasedTestRunData.getDataItemCount() > 0)
              compareDataDTO[i].setLastAvgSampleTime(timeBasedTestRunData.arrTimeStamp[timeBasedTestRunData.getDataItemCount() - 1]);
            compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
            compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
            compareDataDTO[i].setAvgCount(timeBasedTestRunData.getAvgCount());
            compareDataDTO[i].setAvgCounter(timeBasedTestRunData.getAvgCounter());
            compareDataDTO[i].setTrStartTime(timeBasedTestRunData.arrTimeStamp[0]);
            // 107 marks "no new sample" for this graph.
            panelGraphDataDTO[index].setErrorCode(107);
            if(compareGraphInfo[j].isDerived())
            {
              String ggv = compareGraphInfo[j].getDerGroupName() + "-" + compareGraphInfo[j].getDerGraphName() + "-" + compareGraphInfo[j].getDerGraphNumber();
              panelGraphDataDTO[index].setGGV(ggv);
              panelGraphDataDTO[index].setDerived(true);
            }
            else
            {
              String ggv = compareGraphInfo[j].getGroupId() + "-" + compareGraphInfo[j].getGraphId() + "-" + compareGraphInfo[j].getVecName(); 
              panelGraphDataDTO[index].setGGV(ggv);
            }
            index++;
            continue;
          }
          
          // Code 110 for an empty window; names and stats are still filled below.
          if (numberOfPacketsToUpdate <= 0)
          {
            panelGraphDataDTO[index].setErrorCode(110);
          }

          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, "getComparePanelData", "", "",  "numberOfPacketsToUpdate = " + numberOfPacketsToUpdate + ", dataIndex = " + dataIndex);
          
          GraphNames compGraphNames = timeBasedTestRunData.getGraphNamesObj();
          //Fill percentile data
          WebDashboardPercentileDataRequestHandler webDashboardPercentileDataReqhandler = new WebDashboardPercentileDataRequestHandler(cDClient);
          webDashboardPercentileDataReqhandler.setCompared(true);
          // Percentile and slab data for all of the measurement's panels are parsed again before
          // this graph's values are read.
          webDashboardPercentileDataReqhandler.getPercentileDataForCompare(favJsonDTOFromClient, timeBasedTestRunData, compGraphNames, tempTimeBasedCompare.getTestRun(), true, -1, tempTimeBasedCompare.getCompareCommpareInfo());
          PanelGraphJsonInfo[] arrPanelGraph = panelJsonInfo.getPanelGraphArr();
          // A panel without graph settings sends only the measurement's timing.
          if (arrPanelGraph == null || arrPanelGraph.length <= 0) 
          {
            Log.errorLog(className, "getUpdatedDataToCompare", "", "", "arrPanelGraph is null");
            compareDataDTO[i].setMeasurementName(tempTimeBasedCompare.getMeasurementName());
            if(timeBasedTestRunData.getDataItemCount() > 0)
              compareDataDTO[i].setLastAvgSampleTime(timeBasedTestRunData.getTimeStampArray()[timeBasedTestRunData.getDataItemCount() - 1]);
            compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
            compareDataDTO[i].setAvgCount(timeBasedTestRunData.getAvgCount());
            compareDataDTO[i].setAvgCounter(timeBasedTestRunData.getAvgCounter());
            compareDataDTO[i].setMovingGraph(timeBasedTestRunData.isMovingGraph());
            compareDataDTO[i].setTrStartTime(timeBasedTestRunData.getTimeStampArray()[0]);
            panelGraphDataDTO[i] = null;
            continue;
          }
          
          if (compareGraphInfo == null)
          {
            Log.errorLog(className, "getComparePanelData", "", "", "compareGraphInfo is null");
            continue;
          }
          
          CompareGraphInfo tempCGInfo = compareGraphInfo[j];
          byte graphStatsType = panelGraphInfo.getGraphStatsType();

          //for dial
          panelGraphDataDTO[index].setDialGraphExp(panelJsonInfo.getDial_Meter_Exp());
          
          // Total sample count, used for the timestamp array and timing fields even when only a
          // tail is sent.
          int numOfSamples = timeBasedTestRunData.getDataItemCount(); 
          
          WebDashboardChartUtils webDashboardChartUtilsObj = new WebDashboardChartUtils();
          //Getting Derived Data for compare
          if(tempCGInfo.isDerived())
          {
            // Derived graph on a percentile or slab chart: type 0 for percentile and 1 for slab
            // count; the scaling maximum comes from the result.
            if (webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTO.getChartType()) || webDashboardChartUtilsObj.isSlabCountGraph(wdPanelIDataDTO.getChartType()))
            {  
              int pDataType = 0;
              if (webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTO.getChartType()))
                pDataType = 0;
              else
                pDataType = 1;
              wdPanelIDataDTO.setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
              webDashboardDataReqhandler.fillPercentileData(timeBasedTestRunData, null, compGraphNames, panelGraphDataDTO[index], panelGraphInfo, (byte)pDataType, true);
              double maxValueForGraphScaling = new CommonUtils().getmaxValueForGraphScaling(panelGraphDataDTO[index].getGraphData());
              panelGraphDataDTO[index].setGraphMaxValueForScaling(maxValueForGraphScaling);
              if(nde_Continuous_Mode)
              { 
                panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName()+  " - " + panelGraphDataDTO[index].getGraphName());
              }
              else
              { 
                panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName()+ "(" + tempTimeBasedCompare.getTestRun() + ") - " + panelGraphDataDTO[index].getGraphName());
              }
            }
            else
            {
              Log.debugLogAlways(className, "getUpdatedDataToCompare ", "", "", "dataIndex  = " + dataIndex + " , numberOfPacketsToUpdate = " + numberOfPacketsToUpdate);
              // Derived graph on other charts: only the window from dataIndex is filled, and the
              // returned DTO replaces the slot.
              panelGraphDataDTO[index] = webDashboardDataReqhandler.fillDerivedDataInPanelGraphDataDTO(panelGraphDataDTO[index], panelGraphInfo, timeBasedTestRunData, dataIndex, numberOfPacketsToUpdate, panelJsonInfo.getChartType());
              if(nde_Continuous_Mode)
              { 
                panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName()+  " - " + panelGraphDataDTO[index].getGraphName());
              }
              else
              { 
                panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName()+ "(" + tempTimeBasedCompare.getTestRun() + ") - " + panelGraphDataDTO[index].getGraphName());
              }
              // The first computed average in the panel becomes the baseline, e.g. 80 then 100
              // gives "+25.0%".
              double currentAvg = panelGraphDataDTO[index].getAvg();
              if(mainAvg == -1)
              {
                mainAvg = currentAvg;
              }
              double perData = getPerChange(mainAvg, currentAvg);
              String avgChangeStr;
              if(currentAvg == 0)
                avgChangeStr = "";
              else if (perData < 0)
                avgChangeStr = perData + "%";
              else
              {
                avgChangeStr = "+" + perData + "%";
              }
              panelGraphDataDTO[index].setPercentChange(avgChangeStr);
            }
            String ggv = tempCGInfo.getDerGroupName() + "-" + tempCGInfo.getDerGraphName() + "-" + tempCGInfo.getDerGraphNumber();
            panelGraphDataDTO[index].setGGV(ggv);
            panelGraphDataDTO[index].setDerived(true);
          }
          else
          {
            // Normal graph key from the compare info and the paired panel graph's stats type,
            // against the measurement's own catalog.
            GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(tempCGInfo.getGroupId(), (short)tempCGInfo.getGraphId(), tempCGInfo.getVecName(), panelGraphInfo.getGraphStatsType(), compGraphNames); 
            String graphName = compGraphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
            if(nde_Continuous_Mode)
            { 
              panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName()+  " - " + graphName);
            }
            else
            { 
              panelGraphDataDTO[index].setGraphName(tempTimeBasedCompare.getMeasurementName()+ "(" + tempTimeBasedCompare.getTestRun() + ") - " + graphName);
            }
            
            TimeBasedDTO timeBasedDTO;
            // A null result gives code 206; index is not advanced before continue on this path.
            timeBasedDTO =  timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
            if (timeBasedDTO == null) 
            {
              errorCode = 206;
              panelGraphDataDTO[index].setErrorCode(errorCode);
              Log.errorLog(className, "getUpdatedDataToCompare", "", "",  "Time Based Data not available for Graph = " + graphUniqueKeyDTO);
              continue;
            }  

            GraphStats graphData = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
             String ggv = tempCGInfo.getGroupId() + "-" + tempCGInfo.getGraphId() + "-" + tempCGInfo.getVecName(); 
             panelGraphDataDTO[index].setGGV(ggv);
             if (!webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTO.getChartType()) && !webDashboardChartUtilsObj.isSlabCountGraph(wdPanelIDataDTO.getChartType()))
             {  
               // Copies stats plus the window from dataIndex over numberOfPacketsToUpdate samples.
               fillNormalGraphData(graphData, panelGraphDataDTO[index], timeBasedDTO, dataIndex, numberOfPacketsToUpdate, graphUniqueKeyDTO, compGraphNames);
               double currentAvg = panelGraphDataDTO[index].getAvg();
               if(mainAvg == -1)
               {
                 mainAvg = currentAvg;
               }
               double perData = getPerChange(mainAvg, currentAvg);
               String avgChangeStr;
               if(currentAvg == 0)
                 avgChangeStr = "";
               else if (perData<0)
                 avgChangeStr = perData + "%";
               else
               {
                 avgChangeStr = "+" + perData + "%";
               }
               panelGraphDataDTO[index].setPercentChange(avgChangeStr);
            }
            else
            {
               // Percentile and slab charts read the measurement's percentile map; an empty map
               // leaves only name and identity.
               HashMap pDataMap = timeBasedTestRunData.getPercentileDataMap();
               if (pDataMap != null && pDataMap.size() != 0) 
               {
                 int pDataType = 0;
                 if (webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTO.getChartType()))
                 {
                   pDataType = 0;
                 }
                 else
                 {
                   pDataType = 1;
                 }
                 wdPanelIDataDTO.setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
                 webDashboardDataReqhandler.fillPercentileData(timeBasedTestRunData, graphUniqueKeyDTO, compGraphNames, panelGraphDataDTO[index], panelGraphInfo, (byte)pDataType, false);
                 double maxValueForGraphScaling = new CommonUtils().getmaxValueForGraphScaling(panelGraphDataDTO[index].getGraphData());
                 panelGraphDataDTO[index].setGraphMaxValueForScaling(maxValueForGraphScaling);
               }
               else
               {
                 Log.debugLog(className, "getUpdatedDataToCompare", "", "", "percentileDataMap is empty");
               }
             }
          }
          
          // The whole series is rebased again only when some samples are sent.
          if(numberOfPacketsToUpdate > 0)
          {
            int sampleCount = numOfSamples;
            long arrZoomedTimeStamp[] = new long[sampleCount];
            for(int k=0; k < sampleCount; k++)
            {
                arrZoomedTimeStamp[k] = getCompareTimeStamp(timeBasedTestRunData.getTimeStampArray()[k], timeBasedTestRunData.getTimeStampArray()[0], 0);      
            }
            compareDataDTO[i].setArrZoomedTimeStamp(arrZoomedTimeStamp);
          }

          // Timing fields are refreshed for every graph that reached this point.
          compareDataDTO[i].setMeasurementName(tempTimeBasedCompare.getMeasurementName());
          if(numOfSamples > 0)
            compareDataDTO[i].setLastAvgSampleTime(timeBasedTestRunData.getTimeStampArray()[numOfSamples - 1]);
          compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
          compareDataDTO[i].setAvgCount(timeBasedTestRunData.getAvgCount());
          compareDataDTO[i].setAvgCounter(timeBasedTestRunData.getAvgCounter());
          compareDataDTO[i].setMovingGraph(timeBasedTestRunData.isMovingGraph());
          compareDataDTO[i].setTrStartTime(timeBasedTestRunData.getTimeStampArray()[0]);
                      
          // Same color order; an explicit color advances the client's shared color index.
          ColorManager cm = null;
          String color = null;
          if(panelGraphInfo.getColor() != null)
          {
             int cindex = colorManager.getColorIndex();
             cindex++;
             colorManager.setColorIndex(cindex);
             color = String.format("#%06x", panelGraphInfo.getColor().getRGB() & 0xffffff);  
          }
          else if(panelGraphInfo.getGraphUniqueKeyDTO().getDataSourceType() == 1)
          {
            color = String.format("#%06x", NSColor.lineColor(j).getRGB() & 0xffffff);
          }
          else
          {
            color = colorManager.getColorForGraph(panelGraphInfo, cm, (byte)wdPanelIDataDTO.getChartType(), cDClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, cDClient.getFavoriteJsonDTO(), j);
          }
          
          if (cDClient.isTrendCompareEnable())
            panelGraphDataDTO[index].setGraphColor(color);
          else
            panelGraphDataDTO[index].setGraphColor(tempTimeBasedCompare.getColor());

          panelGraphDataDTO[index].setVisible(tempTimeBasedCompare.isVisible());
          
          panelGraphDataDTO[index].setScaleFactor(compareGraphInfo[j].getScaleFactor());
          
          // The last graph processed sets the panel's stats type.
          wdPanelIDataDTO.setGraphStatsType(graphStatsType + "");
          index++;
        }  
          
        // For a live "Last…" preset with both runs running and the measurement running, the last
        // sample time is set on both the measurement's timing and the panel DTO.
        if (tempTimeBasedCompare.getPreset().startsWith("Last") && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(tempTimeBasedCompare.getTestRun()) && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(compareBean.getTestRun()) && tempTimeBasedCompare.isRunning())
        {
          if (ModuleDebugLevel.webDashboardLogs > 2)
            Log.debugLog(className, "getUpdatedDataToCompare", "", "",  " set Last Sample Time for online TR = " + compareBean.getTestRun());
          compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
          // Only this method puts a last sample time on the panel DTO itself.
          wdPanelIDataDTO.setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
        }
      }
      
      // The overlay handler takes a whole response, so this panel is wrapped as the only panel of
      // the scratch response.
      WebDashboardPanelIDataDTO wdPanelIDataDTOs[] = new WebDashboardPanelIDataDTO[1];
      wdPanelIDataDTOs[0] = wdPanelIDataDTO;
      // Must happen before the overlay call, which receives the scratch response.
      wdDTO.setPanelData(wdPanelIDataDTOs);
      
      //getting alert overlay data
      int threadTimoutForAlertOverlay = webDashboard.getWebDashboardConfig().getThreadTimoutForAlertOverlay();
      // The test run is passed as text, together with the 0-based panel index and this panel's
      // per-measurement timing array.
      getOverlayDataForDifferentResource(favJsonDTOFromClient, panelJsonInfo, wdPanelIDataDTO, wdDTO, compareBean.getTestRun() + "", threadTimoutForAlertOverlay, panelIndex, wdPanelIDataDTO.getCompareDataDTO());

      // Returned even if the overlay call failed, since that helper swallows its exceptions.
      return wdPanelIDataDTO;
    } 
    catch(Exception e) 
    {
      Log.stackTraceLog(className, "", clientConnectionKey, "", "Exception", e);
    }
    // An exception logs and falls through to this null return.
    return null;
  }
  
  /**
   * Fetches alert data for a panel only when the favorite has overlay enabled and the panel has
   * overlay info. It copies severity, group and graph ids, metadata and panel number into a
   * request marked for all graphs, and copies the severity list onto the panel DTO. Exceptions are
   * logged as a message and swallowed, so a failed overlay never fails the panel response.
   */
  private void getOverlayDataForDifferentResource(FavoriteJsonDTO favoriteJSON, PanelJsonInfo panelJson, WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, WebDashboardDataDTO webDashboardDataDTO, String testRun, int threadTimoutForAlertOverlay, int panelNumber, CompareDataDTO compareDTOs[])
  {
    try
    {
      // Both conditions are needed: getComparePanelData switches the favorite flag on only when it
      // stores overlay info on the panel.
      if(favoriteJSON.isEnableAlertOverlay() && panelJson.getPanelGraphAlertOverlayInfo() != null)
      {
        // A fresh request each call; nothing is cached between panels.
        WebDashboardAlertOverlayDTO webDashboardAlertOverlayDTO = new WebDashboardAlertOverlayDTO();
        // Marked for all graphs, so alerts are requested for the whole panel rather than a single
        // graph.
        webDashboardAlertOverlayDTO.setAllGraphs(true);
        webDashboardAlertOverlayDTO.setArrSeverity(panelJson.getPanelGraphAlertOverlayInfo().getArrSeverity());
        webDashboardAlertOverlayDTO.setGraphId(panelJson.getPanelGraphAlertOverlayInfo().getGraphId());
        webDashboardAlertOverlayDTO.setGroupId(panelJson.getPanelGraphAlertOverlayInfo().getGroupId());
        webDashboardAlertOverlayDTO.setMetaData(panelJson.getPanelGraphAlertOverlayInfo().getMetaData());
        webDashboardAlertOverlayDTO.setPanelNumber(panelNumber);
        // The panel DTO carries the same severity list so the client knows which severities were
        // requested.
        webDashboardPanelIDataDTO.setArrOfSeverity(panelJson.getPanelGraphAlertOverlayInfo().getArrSeverity());
        
        //getting alert data, to show on graphs
        new WebDashboardAlertOverlayRequestHandler().setAlertHistoryDataForOverlay(webDashboardAlertOverlayDTO, null, testRun + "", favoriteJSON, panelNumber, webDashboardDataDTO, null
                                                                       , threadTimoutForAlertOverlay, false, null, null, compareDTOs);
      }
    }catch(Exception e){Log.errorLog(className, "getOverlayDataForDifferentResource", "", "", "exception in getting overlay data, e: " + e);}
  }

  /**
   * Rebuilds one panel after its chart type or display settings change and returns it as the only
   * panel of wdDataDTO. The new settings are written into the client's favorite panel, so they
   * persist for later requests. When a stats type is given, it is applied to the panel's graphs
   * and the compare data is refreshed before the values are read. The rest follows
   * fillDTOForCompare: full series from sample 0, percent change against the first average,
   * scaling over the panel's graphs, then alert overlay data.
   */
  private WebDashboardDataDTO getSelectedPanelComparedData(WebDashboardDataDTO wdDataDTO, WebDashboardClient cDClient, int selectedPanelNum, byte chartType, String dialExpression, int testRun, String widgetLegendPosition, boolean showLegend, int pctOrSlabValue, boolean showPieDataValues, String stringGraphStatType)
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getSelectedPaneledComparedData", "", "", "method called");
    
    // Shared for the derived and percentile fills below.
    WebDashboardDataRequestHandler webDashboardDataReqhandler = new WebDashboardDataRequestHandler();
    // Runs before the try, so a test run without a tree entry is not turned into an error code.
    // The GraphNames serves only graphs of measurements without data.
    WebTreeStructure webTreeStructure = (WebTreeStructure)((HashMap)DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(testRun)).get(0);
    GraphNames graphNames = webTreeStructure.getGraphNamesObj();
    int errorCode = 0;
    // The stats type arrives as a comma-separated list; only its first element is ever applied.
    String graphStatsTypeFromClient[] = null;
    // The literal text "null" is treated like a missing value, e.g. "2,0" splits into ["2", "0"]
    // while "null" leaves the array unset.
    if (stringGraphStatType != null && !stringGraphStatType.equals("null"))
    {
      // Split before the try, but the values are parsed only inside it, so a non-numeric element
      // ends in the catch.
      graphStatsTypeFromClient = stringGraphStatType.split(",");
    }
    
    try 
    {
        // The shared dashboard, used only for the overlay timeout at the end.
        WebDashboard webDashboard = DashboardServerStartup.webDashboard;
        if (cDClient == null)
        {
          Log.errorLog(className,  "getSelectedPanelComparedData", "", "", "Error in Getting Dashboard Client for Client.");
          wdDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
          return wdDataDTO;
        }
      
        FavoriteJsonDTO favJsonDTOFromClient = cDClient.getFavoriteJsonDTO();
      
        if (favJsonDTOFromClient == null) 
        {
          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.errorLog(className, "getSelectedPanelComparedData", "", "", "favoriteJSONDTO is null");
          wdDataDTO.setErrorCode(202);
          return wdDataDTO;
        } 

        // Requires a compare JSON on the favorite; a null list or an empty list gives code 312.
        ArrayList arrTimeBasedCompareData = favJsonDTOFromClient.getCompareJsonDTO().getArrTimeBasedCompareData();
        if ((arrTimeBasedCompareData == null) || (arrTimeBasedCompareData.size() == 0))
        {  
          Log.errorLog(className, "getSelectedPanelComparedData", "", "", "Error in Getting saved TBTRD information, needed to be updated");
          wdDataDTO.setErrorCode(312);
          return wdDataDTO;
        }    

        // Only the selected panel is returned, but numPanels still reports the favorite's full
        // panel count.
        WebDashboardPanelIDataDTO[] wdPanelIDataDTOs = new WebDashboardPanelIDataDTO[1];
        wdDataDTO.setPanelData(wdPanelIDataDTOs);
        wdDataDTO.setFavoriteName(favJsonDTOFromClient.getFavName());
        wdDataDTO.setFavoriteDesc(favJsonDTOFromClient.getFavDesc());
        wdDataDTO.setCurrentDateTime(System.currentTimeMillis() + "");
        wdDataDTO.setNumPanels(favJsonDTOFromClient.getNumOfPanels());
        wdDataDTO.setTimeZoneId(TimeZone.getDefault().getID());      
        wdDataDTO.setCompareMode(true);
        // The trend flag here comes from the favorite's compare JSON, while graph colors below
        // follow the client's current trend setting.
        if(favJsonDTOFromClient.getCompareJsonDTO() != null)
          wdDataDTO.setIsTrendCompareData(favJsonDTOFromClient.getCompareJsonDTO().isTrendCompare());
        
        // Chooses the "Name - Graph" or "Name(run) - Graph" label format.
        boolean nde_Continuous_Mode = TestRunDataType.isNDE_Continuous_Mode();
        
        // The index is not bounds-checked; an out-of-range index ends in the catch and returns
        // null.
        PanelJsonInfo panelJsonInfo = favJsonDTOFromClient.getPanelArr()[selectedPanelNum];
        if (panelJsonInfo == null) 
        {
          Log.errorLog(className, "getSelectedPanelComparedData", "", "", "panelJsonInfo is null for PanelIndex = " + selectedPanelNum);
          wdDataDTO.setErrorCode(203);
          return wdDataDTO;
        }

        // Writes the new display settings into the client's favorite, so later full fills and
        // refreshes use them.
        panelJsonInfo.setChartType(chartType);
        panelJsonInfo.setShowLegendOnWidget(showLegend);
        panelJsonInfo.setShowLegendPosition(widgetLegendPosition);
        panelJsonInfo.setShowPieData(showPieDataValues);
        // 0 means "keep the panel's current percentile or slab value".
        if(pctOrSlabValue != 0)
          panelJsonInfo.setPctOrSlabValue(pctOrSlabValue);
        //for dial or meter chart format
        if(chartType == 39 || chartType == 40 || chartType == 50 || chartType == 51 ||
            chartType == 17 || chartType == 18 || chartType == 19 || chartType == 20)
        {
          // Only dial and meter chart types take the new expression; other chart types keep the
          // stored one.
          panelJsonInfo.setDial_Meter_Exp(dialExpression);
        }
        // "NA" is treated as absent here in addition to null and "null", so no stats type is
        // applied for it.
        if(stringGraphStatType != null && !stringGraphStatType.equals("null") && !stringGraphStatType.equals("NA"))
        {
          // Only the first panel graph gets the new stats type here; the graph loop below applies
          // it to every paired panel graph.
          PanelGraphJsonInfo panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr()[0];
          panelGraphJsonInfo.setGraphStatsType(Byte.parseByte(graphStatsTypeFromClient[0]));
          // Derived graphs have no unique key to update, so only non-derived graphs also get the
          // type written into their key.
          if (!panelGraphJsonInfo.isDerived())
          {
            panelGraphJsonInfo.getGraphUniqueKeyDTO().setGraphStatsType(Byte.parseByte(graphStatsTypeFromClient[0]));
          }
          // Called with the panel's graph keys after the stats type change and before any graph
          // data is read below.
          new WebDashboardCompareData().UpdateCompareTBTRD(cDClient, panelJsonInfo.getArrOfGraphUniqueKeyDTOs(), null);
          // The full client string, not just its first element, is stored on the panel and sent
          // back as the panel's stats type.
          panelJsonInfo.setGraphStatsType(stringGraphStatType);
        }
      
        wdPanelIDataDTOs[0] = new WebDashboardPanelIDataDTO();

        wdPanelIDataDTOs[0].setChartType(panelJsonInfo.getChartType());
        wdPanelIDataDTOs[0].setPanelCaption(panelJsonInfo.getPanelCaption());
        // 0-based panel number, as sent by getComparePanelData.
        wdPanelIDataDTOs[0].setPanelNumber(selectedPanelNum);
        wdPanelIDataDTOs[0].setShowLegends(false);
        // Legend position and visibility come straight from the request rather than from the
        // stored panel.
        wdPanelIDataDTOs[0].setLegendAlignmentOnWidget(widgetLegendPosition);
        wdPanelIDataDTOs[0].setShowLegendOnWidget(showLegend);
        wdPanelIDataDTOs[0].setShowPieDataValues(panelJsonInfo.isShowPieData());
        wdPanelIDataDTOs[0].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
        // Sends the stats type text just stored, or the panel's previous value when none was
        // given.
        wdPanelIDataDTOs[0].setGraphStatsType(panelJsonInfo.getGraphStatsType());
        wdPanelIDataDTOs[0].setPanelFavName(panelJsonInfo.getPanelFavName());
        wdPanelIDataDTOs[0].setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());
        wdPanelIDataDTOs[0].setDisableParametrization(panelJsonInfo.isDisableParametrization());
        wdPanelIDataDTOs[0].setPrimaryYAxisLabel(panelJsonInfo.getPrimaryYAxisLabel()); 
       	wdPanelIDataDTOs[0].setSecondaryYAxisLabel(panelJsonInfo.getSecondaryYAxisLabel());
        wdPanelIDataDTOs[0].setWidget(panelJsonInfo.getWidget());
        // Layout and page info are sent so the client can place the rebuilt panel.
        wdDataDTO.setLayoutInfo(favJsonDTOFromClient.getLayoutInfo());
        wdDataDTO.setPageInfo(favJsonDTOFromClient.getPageInfo());
        // Sum of the measurements' graph counts for this panel. There is no null check, so every
        // measurement must have a graph array for the selected panel, or the catch returns null.
        int numOfGraphs = 0;
        for (int i = 0; i < arrTimeBasedCompareData.size(); i++) 
        {
          numOfGraphs = (((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getCompareCommpareInfo().get(selectedPanelNum)).length + numOfGraphs;
        }
      
        // Both branches send the graph total, so trend compare makes no difference to the count
        // here.
        if (cDClient.isTrendCompareEnable())
          wdPanelIDataDTOs[0].setNumGraphs(numOfGraphs);
        else
          wdPanelIDataDTOs[0].setNumGraphs(numOfGraphs); 
        // Filled through index across measurements and attached to the panel before filling.
        PanelGraphDataDTO panelGraphDataDTO[] = new PanelGraphDataDTO[numOfGraphs];
        wdPanelIDataDTOs[0].setPanelGraphs(panelGraphDataDTO);
        // Scaling fields are copied only with configuration value 1 and panel mode 1 or 2.
        if(cDClient.getwDConfigurationDTO().getEnableGraphScaling() == 1)
        {
          if ((panelJsonInfo.getScaleMode() == 1) || (panelJsonInfo.getScaleMode() == 2))
          {
            wdPanelIDataDTOs[0].setScaleMode(panelJsonInfo.getScaleMode());
            wdPanelIDataDTOs[0].setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
          }
        }
        
        //Parse percentile and slab count data of each compared measurement.
        for(int i=0; i < arrTimeBasedCompareData.size(); i++)
        {
          // Percentile pass, per measurement with a data set, before any graph is built.
          TimeBasedTestRunData comparedTBTRD = ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTbtrd();
          if (comparedTBTRD == null)
          {
            Log.debugLogAlways(className, "getSelectedPanelComparedData", "", "", "comparedTBTRD is null in percentile data filling loop");
            continue;
          }
        
          int compareTRNum = ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTestRun();
          CompareGraphInfo[] compareGraphInfo = ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getCompareCommpareInfo().get(selectedPanelNum);
          // Pushes the new chart type into each of the measurement's compare infos for this panel
          // before the percentile data is parsed. This loop has no null check, so such an array
          // must exist.
          for(int k= 0 ; k< compareGraphInfo.length ; k++)
          {
            compareGraphInfo[k].setChartType(chartType);
          }
          
          GraphNames compGraphNames = ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTbtrd().getGraphNamesObj();
          WebDashboardPercentileDataRequestHandler webDashboardPercentileDataReqhandler = new WebDashboardPercentileDataRequestHandler(cDClient);
          webDashboardPercentileDataReqhandler.setCompared(true);
          // Parses percentile and slab data for the selected panel only (panel index with the
          // false flag), unlike the all-panel pass in fillDTOForCompare.
          webDashboardPercentileDataReqhandler.getPercentileDataForCompare(favJsonDTOFromClient, comparedTBTRD, compGraphNames, compareTRNum, false, selectedPanelNum,  ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getCompareCommpareInfo());
        }  
      
        // One slot per measurement, carried by both the response and the panel.
        CompareDataDTO compareDataDTO[] = new CompareDataDTO[arrTimeBasedCompareData.size()];
        wdDataDTO.setCompareDataDTO(compareDataDTO);
        // The panel shares the response's array, so the overlay call at the end can read it from
        // either.
        wdPanelIDataDTOs[0].setCompareDataDTO(compareDataDTO);
        
        // Time settings for the base test run on the response and this panel.
        webDashboardDataReqhandler.fillPanelGraphTimeSettings(wdDataDTO, wdPanelIDataDTOs[0], favJsonDTOFromClient, panelJsonInfo
                , testRun, new CommonUtils().getTestRunDataTypeForGranularityByDataKey(favJsonDTOFromClient.getGraphTime(), -1), 10000L);
        
        // Baseline average (-1 = not set), overall scaling maximum, and the per-graph maxima map,
        // all scoped to this one panel.
        double mainAvg = -1, overAllMaxVal = 0;
        HashMap<GraphScaleDTO, Double> graphMaxVal = new HashMap<GraphScaleDTO, Double>();
        ArrayList<CompareGraphInfo[]> graphInfoList  = new ArrayList<CompareGraphInfo[]>();
        // Runs across all measurements, so measurement 1's graphs follow measurement 0's.
        int index = 0;
        for (int i = 0; i < arrTimeBasedCompareData.size(); i++) 
        {
          // Graph k of each measurement pairs with panel graph k, so the panel needs at least as
          // many graph settings as each measurement has graphs.
          PanelGraphJsonInfo pgInfo[] = panelJsonInfo.getPanelGraphArr();
          CompareGraphInfo[] compareGraphInfo = ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getCompareCommpareInfo().get(selectedPanelNum);
          for(int k = 0 ; k< compareGraphInfo.length ; k++ )
          {
            // Supplies the stats type, color and derived settings for graph k.
            PanelGraphJsonInfo pginfo = pgInfo[k];
            byte graphStatsType = (byte)0;
            // With a client stats type, every paired panel graph takes its first element before
            // its key is built below; otherwise the stored stats type is kept.
            if(stringGraphStatType != null && !stringGraphStatType.equals("null") && !stringGraphStatType.equals("NA"))
            {
              // This changes the panel graph inside the client's favorite, so the type persists
              // for later requests.
              pginfo.setGraphStatsType(Byte.parseByte(graphStatsTypeFromClient[0]));
            }
            else 
            {
              // This local value is not read again; keys below read the stats type from the panel
              // graph directly.
              graphStatsType = pginfo.getGraphStatsType();
            }
            
            panelGraphDataDTO[index] = new PanelGraphDataDTO();

            // Replaced for every graph of measurement i; each replacement receives the same
            // measurement-level values.
            compareDataDTO[i] = new CompareDataDTO();
  
            //for dial
            panelGraphDataDTO[index].setDialGraphExp(panelJsonInfo.getDial_Meter_Exp());
  
            // The measurement's data set; null or empty takes the placeholder path.
            TimeBasedTestRunData timeBasedTestRunData = ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTbtrd();
            // Added once per graph, before the data check, so measurements without data still
            // contribute their arrays to scaling.
            graphInfoList.add(compareGraphInfo);
            // No data: code 101, a label, color and visibility, then index advances with no
            // values.
            if (timeBasedTestRunData == null || timeBasedTestRunData.getDataItemCount() <= 0)
            {  
              Log.errorLog(className, "getSelectedPanelComparedData", "", "", "timeBasedTestRunData is not available for " + i + "baseline");
              // 101 marks a graph whose measurement has no data.
              errorCode = 101;
              panelGraphDataDTO[index] = new PanelGraphDataDTO();
              panelGraphDataDTO[index].setErrorCode(errorCode);
              if (compareGraphInfo[k].isDerived())
              {
                if(nde_Continuous_Mode) 
                { 
                   panelGraphDataDTO[index].setGraphName(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName() + " - " +  compareGraphInfo[k].getDerGraphName());
                }
                else
                { 
                  panelGraphDataDTO[index].setGraphName(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName() + "("+((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTestRun() + ") - " +  compareGraphInfo[k].getDerGraphName());
                }
              }
              else
              {
                GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(compareGraphInfo[k].getGroupId(), (short)compareGraphInfo[k].getGraphId(), compareGraphInfo[k].getVecName(), pginfo.getGraphStatsType(), graphNames); 
                String graphName = compareGraphInfo[k].getGraphName(); 
                if(nde_Continuous_Mode) 
                { 
                  panelGraphDataDTO[index].setGraphName(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName() + " - " +  graphName);
                }
                else
                { 
                  panelGraphDataDTO[index].setGraphName(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName() + "("+((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTestRun() + ") - " +  graphName);
                }
              }
              // Set the default color
              ColorManager cm = null;
              String color = null;
              // The client's shared ColorManager, fetched for each graph that needs it.
              ColorManager colorManager = cDClient.getColorManager();
              // Only two color sources here: an explicit color, which advances the color index, or
              // the ColorManager with the new chart type; the line-palette branch used elsewhere
              // does not apply.
              if(pginfo.getColor() != null)
              {
                 int cindex = colorManager.getColorIndex();
                 cindex++;
                 colorManager.setColorIndex(cindex);
                 color = String.format("#%06x", pginfo.getColor().getRGB() & 0xffffff);  
              }
              else
              {
                color = colorManager.getColorForGraph(pginfo, cm, chartType, cDClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, cDClient.getFavoriteJsonDTO(), k);
              }
              if (cDClient.isTrendCompareEnable())
                panelGraphDataDTO[index].setGraphColor(color);
              else
                panelGraphDataDTO[index].setGraphColor(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getColor());
              
              panelGraphDataDTO[index].setVisible(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).isVisible());
              index++;
              continue;
            }  
            else
            {
              if (ModuleDebugLevel.webDashboardLogs > 0)
                Log.debugLogAlways(className, "fillDTOForCompare", "", "", "Measurement Name = " + ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName());
            }  
              
            GraphNames compGraphNames = timeBasedTestRunData.getGraphNamesObj();
            int numOfSamples = timeBasedTestRunData.getDataItemCount();
            int startTimeIndex = 0;
            WebDashboardChartUtils webDashboardChartUtilsObj = new WebDashboardChartUtils();
            // Derived graphs take the percentile path on percentile and slab charts, and the
            // derived-series path otherwise, both over the full series.
            if(compareGraphInfo[k].isDerived())
            {
              if (webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTOs[0].getChartType()) || webDashboardChartUtilsObj.isSlabCountGraph(wdPanelIDataDTOs[0].getChartType()))
              {  
                int pDataType = 0;
                if (webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTOs[0].getChartType()))
                  pDataType = 0;
                else
                  pDataType = 1;
                wdPanelIDataDTOs[0].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
                webDashboardDataReqhandler.fillPercentileData(timeBasedTestRunData, null, compGraphNames, panelGraphDataDTO[index], pginfo, (byte)pDataType, true);
                if(nde_Continuous_Mode)
                { 
                  panelGraphDataDTO[index].setGraphName(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName()+  " - " + panelGraphDataDTO[index].getGraphName());
                }
                else
                { 
                  panelGraphDataDTO[index].setGraphName(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName()+ "(" + ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTestRun() + ") - " + panelGraphDataDTO[index].getGraphName());
                }
              }
              else
              {
                // Full derived series from sample 0, rendered for the new chart type; the returned
                // DTO replaces the slot.
                panelGraphDataDTO[index] = webDashboardDataReqhandler.fillDerivedDataInPanelGraphDataDTO(panelGraphDataDTO[index], pginfo, timeBasedTestRunData, startTimeIndex, numOfSamples,chartType);
                if(nde_Continuous_Mode)
                { 
                  panelGraphDataDTO[index].setGraphName(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName()+  " - " + panelGraphDataDTO[index].getGraphName());
                }
                else
                { 
                  panelGraphDataDTO[index].setGraphName(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName()+ "(" + ((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTestRun() + ") - " + panelGraphDataDTO[index].getGraphName());
                }
                double currentAvg = panelGraphDataDTO[index].getAvg();
                if(mainAvg == -1)
                {
                  mainAvg = currentAvg;
                }
                double perData = getPerChange(mainAvg, currentAvg);
                String avgChangeStr;
                if(currentAvg == 0)
                  avgChangeStr = "";
                else if (perData<0)
                  avgChangeStr = perData + "%";
                else
                {
                  avgChangeStr = "+" + perData + "%";
                }
                panelGraphDataDTO[index].setPercentChange(avgChangeStr);
              }  
              String ggv = compareGraphInfo[k].getDerGroupName() + "-" + compareGraphInfo[k].getDerGraphName() + "-" + compareGraphInfo[k].getDerGraphNumber();
              panelGraphDataDTO[index].setGGV(ggv);
              panelGraphDataDTO[index].setDerived(true);
          }
          else
          {  
            // Key built with the panel graph's stats type, which may have just been replaced by
            // the client's value.
            GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(compareGraphInfo[k].getGroupId(), (short)compareGraphInfo[k].getGraphId(), compareGraphInfo[k].getVecName(), pgInfo[k].getGraphStatsType(), compGraphNames); 
            
            String graphName = compGraphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
            if(nde_Continuous_Mode)
            { 
              panelGraphDataDTO[index].setGraphName(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName() + " - " + graphName);
            }
            else
            { 
              panelGraphDataDTO[index].setGraphName(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName() + "("+((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getTestRun() + ") - " +  graphName);
            }
            TimeBasedDTO timeBasedDTO;
            timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);

            // A missing series gives code 206; index is not advanced before continue on this path.
            if (timeBasedDTO == null) 
            {
              errorCode = 206;
              panelGraphDataDTO[index].setErrorCode(errorCode);
              Log.errorLog(className, "getSelectedPanelComparedData", "", "", "Time Based Data not available for Graph = " + graphUniqueKeyDTO);
              continue;
            }  

            GraphStats graphData = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
            String ggv = compareGraphInfo[k].getGroupId() + "-" + compareGraphInfo[k].getGraphId() + "-" + compareGraphInfo[k].getVecName(); 
            panelGraphDataDTO[index].setGGV(ggv);


            // Ordinary charts get stats, the full series and a percent change; percentile and slab
            // charts read the measurement's percentile map.
            if (!webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTOs[0].getChartType()) && !webDashboardChartUtilsObj.isSlabCountGraph(wdPanelIDataDTOs[0].getChartType()))
            {  
              // Full series from sample 0 across numOfSamples samples.
              fillNormalGraphData(graphData, panelGraphDataDTO[index], timeBasedDTO, startTimeIndex, numOfSamples, graphUniqueKeyDTO, compGraphNames);
              double currentAvg = panelGraphDataDTO[index].getAvg();
              if(mainAvg == -1)
              {
                mainAvg = currentAvg;
              }
              double perData = getPerChange(mainAvg, currentAvg);
              String avgChangeStr;
              if(currentAvg == 0)
                avgChangeStr = "";
              else if (perData<0)
                avgChangeStr = perData + "%";
              else
              {
                avgChangeStr = "+" + perData + "%";
              }
              panelGraphDataDTO[index].setPercentChange(avgChangeStr);
            }  
            else
            {  
              HashMap pDataMap = timeBasedTestRunData.getPercentileDataMap();
              if (pDataMap == null || pDataMap.size() == 0)
              {
                Log.debugLog(className, "getSelectedPanelComparedData", "", "", "percentileDataMap is empty");
              }
              else
              {
                //for percentile data and slab count data
                wdPanelIDataDTOs[0].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
                int pDataType = 0;
                if (webDashboardChartUtilsObj.isPercentileGraph(wdPanelIDataDTOs[0].getChartType()))
                  pDataType = 0;
                else
                  pDataType = 1;
                webDashboardDataReqhandler.fillPercentileData(timeBasedTestRunData, graphUniqueKeyDTO, compGraphNames, panelGraphDataDTO[index], pginfo, (byte)pDataType, false);
              }
            }
            }

            // Rebased timestamps for the full series, e.g. [7000, 22000] becomes [0, 15000].
            int sampleCount = numOfSamples;
            long arrZoomedTimeStamp[] = new long[sampleCount];
            for(int k1=0; k1 < sampleCount; k1++)
            {
              arrZoomedTimeStamp[k1] = getCompareTimeStamp(timeBasedTestRunData.getTimeStampArray()[k1], timeBasedTestRunData.getTimeStampArray()[0], 0);    
            }

            compareDataDTO[i].setArrZoomedTimeStamp(arrZoomedTimeStamp);
            compareDataDTO[i].setMeasurementName(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getMeasurementName());
            // Only the next statement is guarded; the timing, color and scaling calls below run
            // for every graph that reached this point.
            if (numOfSamples > 0)
              compareDataDTO[i].setLastAvgSampleTime(timeBasedTestRunData.getTimeStampArray()[numOfSamples - 1]);
              // The absolute last timestamp of the data set, which a later incremental refresh
              // compares against.
              compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
              compareDataDTO[i].setAvgCount(timeBasedTestRunData.getAvgCount());
              compareDataDTO[i].setAvgCounter(timeBasedTestRunData.getAvgCounter());
              compareDataDTO[i].setTrStartTime(timeBasedTestRunData.getTimeStampArray()[0]);

              ColorManager cm = null;
              String color = null;
              // The client's shared ColorManager; an explicit color advances its index.
              ColorManager colorManager = cDClient.getColorManager();
              if(pginfo.getColor() != null)
              {
                 int cindex = colorManager.getColorIndex();
                 cindex++;
                 colorManager.setColorIndex(cindex);
                 color = String.format("#%06x", pginfo.getColor().getRGB() & 0xffffff);  
              }
              else
              {
                color = colorManager.getColorForGraph(pginfo, cm, chartType, cDClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, cDClient.getFavoriteJsonDTO(), k);
              }
              if (cDClient.isTrendCompareEnable())
                panelGraphDataDTO[index].setGraphColor(color);
              else
                panelGraphDataDTO[index].setGraphColor(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).getColor());
              panelGraphDataDTO[index].setVisible(((TimeBasedCompareData)arrTimeBasedCompareData.get(i)).isVisible());
              
              // The stats type set here is part of the scaling map key in
              // fillGraphMaxValueMapForScalingCompare.
              panelGraphDataDTO[index].setGraphStatType(pginfo.getGraphStatsType());

              // Computed from the graph data now on the DTO.
              double maxValueForGraphScaling = new CommonUtils().getmaxValueForGraphScaling(panelGraphDataDTO[index].getGraphData());
              // A maximum of 0 or less is not stored, so the DTO keeps its previous scaling value.
              if (maxValueForGraphScaling > 0)
              {
                panelGraphDataDTO[index].setGraphMaxValueForScaling(maxValueForGraphScaling);
              }
              // Updates the panel's scaling map and carries the overall maximum to the next graph.
              overAllMaxVal = fillGraphMaxValueMapForScalingCompare(cDClient.getwDConfigurationDTO().getEnableGraphScaling(), wdPanelIDataDTOs[0].getScaleMode(), wdPanelIDataDTOs[0].getScaleBySelectedGraph(), panelGraphDataDTO[index], graphMaxVal, overAllMaxVal);
              index++;
          }
        }
          //Panel data.
          new CommonUtils().getScaledDataForCompare(wdPanelIDataDTOs[0], graphMaxVal, overAllMaxVal, graphInfoList);
          
        //getting alert overlay data
        int threadTimoutForAlertOverlay = webDashboard.getWebDashboardConfig().getThreadTimoutForAlertOverlay();
        // Overlay data is fetched for the selected panel with the response's per-measurement
        // timing array.
        getOverlayDataForDifferentResource(favJsonDTOFromClient, panelJsonInfo, wdPanelIDataDTOs[0], wdDataDTO, testRun + "", threadTimoutForAlertOverlay, selectedPanelNum, wdDataDTO.getCompareDataDTO());
    }
    catch(Exception e) 
    {
      Log.stackTraceLog(className, "getSelectedPanelComparedData", "", "", "Exception", e);
      // Any exception discards the whole response.
      wdDataDTO = null;
    }
    // Either the rebuilt response, a response with an error code from a guard, or null after an
    // exception.
    return wdDataDTO;
  }
  
  /**
   * Handles a chart type or settings change for one compare panel. It resolves the client, writes
   * the caption (only when non-empty, trimmed), both axis labels and an optional widget into the
   * favorite panel, then delegates the rebuild to getSelectedPanelComparedData. Parse failures of
   * the numeric parameters end in the catch and a null result.
   */
  public WebDashboardDataDTO updateChatTypeForCompare(WebDashboardPanelParams webDashboardParams, DashboardWidget dw)
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "updateChatTypeForCompare", "", "", "updateChatTypeForCompare method called."+webDashboardParams);
    
    // Returned with a code when the client or favorite is missing; replaced by the delegate's
    // result otherwise.
    WebDashboardDataDTO wdDataDTO= new WebDashboardDataDTO();
    try 
    {
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      // The client is resolved from the request's connection key.
      WebDashboardClient cDClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardParams.getClient_connection_key());
    
      if (cDClient == null)
      {
        Log.errorLog(className, "getUpdatedDataToCompare", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + webDashboardParams.getClient_connection_key());
        wdDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return wdDataDTO;
      }
      
      FavoriteJsonDTO favJsonDTOFromClient = cDClient.getFavoriteJsonDTO();
      if (favJsonDTOFromClient == null) 
      {
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.errorLog(className, "getUpdatedDataToCompare", "", "", "favoriteJSONDTO is null");
        wdDataDTO.setErrorCode(202);
        return wdDataDTO;
      }
      
    // The panel index is parsed from text; it is not range-checked before it indexes the
    // favorite's panel array.
    int selectedPanelNum = Integer.parseInt(webDashboardParams.getSelectedPanelNum());
    // Chart type must fit in a byte, so e.g. "200" fails to parse and the request returns null.
    byte chartType = Byte.parseByte(webDashboardParams.getChartType());
    String dialExpression = webDashboardParams.getDialExpression();
    String widgetLegendPosition = webDashboardParams.getWidgetLegendPosition();
    boolean showLegend = webDashboardParams.isShowLegend();
    // 0 tells the delegate to keep the panel's current percentile or slab value.
    int pctOrSlabValue = Integer.parseInt(webDashboardParams.getPctOrSlabValue());
      // An empty or missing caption keeps the stored one; a non-empty caption is stored trimmed.
      if(webDashboardParams.getPanelCaption() != null && !webDashboardParams.getPanelCaption().equals(""))
      {
          favJsonDTOFromClient.getPanelArr()[selectedPanelNum].setPanelCaption(webDashboardParams.getPanelCaption().trim());
      }
      // Both axis labels are always overwritten with the request values, even when those are null.
      favJsonDTOFromClient.getPanelArr()[selectedPanelNum].setPrimaryYAxisLabel(webDashboardParams.getPrimaryYAxisLabel());
      favJsonDTOFromClient.getPanelArr()[selectedPanelNum].setSecondaryYAxisLabel(webDashboardParams.getSecondaryYAxisLabel());
      // A widget is stored only when one is supplied.
      if (dw != null)
      {
        favJsonDTOFromClient.getPanelArr()[selectedPanelNum].setWidget(dw);
      }
    // The test run is parsed here from text; the stats type string is passed through unparsed for
    // the delegate to split.
    wdDataDTO= getSelectedPanelComparedData(wdDataDTO, cDClient, selectedPanelNum, chartType, dialExpression, Integer.parseInt(webDashboardParams.getTestRun()), widgetLegendPosition, showLegend, pctOrSlabValue, webDashboardParams.isShowPieDataValues(), webDashboardParams.getGraphStatstype());
    } 
    catch(Exception e) 
    {
      // Any failure, including a parse failure, returns null.
      wdDataDTO = null;
      Log.stackTraceLog(className, "getUpdatedDataToCompare", "", "", "Exception", e);
    }
    return wdDataDTO;
  }
  
  /**
   * Zoom for a compare panel. The client sends start and end in the rebased time of the compare
   * axis (milliseconds from each measurement's first sample). Each measurement maps that window
   * onto its own absolute time by adding its first timestamp, clamps the end to its last sample,
   * picks a resolution and fetches the window's data for the panel's first graph. The
   * per-measurement results, null for skipped ones, are handed to getZoomedData by position, and
   * the time label and view-by label are added afterwards.
   */
  public WebDashboardDataDTO getZoomDataForCompare(WebDashboardPanelParams webDashboardParams, DashboardWidget dw)
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getZoomDataForCompare", "", "", "getZoomDataForCompare is called");
    CommonUtils commUtilsObj;
    WebDashboardDataDTO wdDataDTO= new WebDashboardDataDTO();
    // -1 until parsed; only used inside the method.
    int testRun = -1;
    try 
    {
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      WebDashboardClient cDClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(webDashboardParams.getClient_connection_key());
    
      if (cDClient == null)
      {
        Log.errorLog(className, "getZoomDataForCompare", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + webDashboardParams.getClient_connection_key());
        wdDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
        return wdDataDTO;
      }
   
      FavoriteJsonDTO favJsonDTOFromClient = cDClient.getFavoriteJsonDTO();
      if (favJsonDTOFromClient == null) 
      {
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.errorLog(className, "getZoomDataForCompare", "", "", "favoriteJSONDTO is null");
        wdDataDTO.setErrorCode(202);
        return wdDataDTO;
      }
    
       // Requires a compare JSON on the favorite; an empty or null list gives code 312.
       ArrayList arrTimeBasedCompareData = favJsonDTOFromClient.getCompareJsonDTO().getArrTimeBasedCompareData();
      
      if ((arrTimeBasedCompareData == null) || (arrTimeBasedCompareData.size() == 0))
      {
        Log.errorLog(className, "getZoomDataForCompare", "", "", "Error in Getting saved TBTRD information, needed to be updated");
        wdDataDTO.setErrorCode(312);
        return wdDataDTO;
      }    
    
      commUtilsObj = new CommonUtils();
      // Fetches each measurement's zoomed data set.
      WebGraphTimeReqHandler gtObj = new WebGraphTimeReqHandler();
      // Receives the panel's first graph info, which limits each fetch to the graphs it describes.
      ArrayList graphInfoList = new ArrayList();
      // Receives derived graph details for that first graph, if any, for the fetch.
      DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
      int selectedPanelNum = Integer.parseInt(webDashboardParams.getSelectedPanelNum());
      testRun = Integer.parseInt(webDashboardParams.getTestRun());
      // Graph names are built for the base test run to resolve the first graph's info.
      GraphNames gNames = commUtilsObj.createGraphNameObj(testRun);
      // Fills the graph info list and the derived details with the selected panel's first graph.
      new WebFavoriteUtils().fillFirstGraphInfoForSelectedPanel(selectedPanelNum, favJsonDTOFromClient, graphInfoList, derivedDataDTO, gNames);
      
      // Nothing to zoom: the DTO goes back without an error code or panel data.
      if(graphInfoList == null || graphInfoList.size() < 1)
      {
        Log.errorLog(className, "getZoomDataForCompare", "", "", "getting array of GraphUniqueKeyDTO null");
        return wdDataDTO;
      }
      
      // Kept aligned with the measurement list by position; every skip adds null so getZoomedData
      // pairs entry i with measurement i.
      ArrayList arrCompTBTRDataZoomedForGraphs = new ArrayList();
    
      // Each measurement overwrites it, so after the loop it holds the last fetched measurement's
      // interval in seconds, which the view-by label uses.
      int interval = -1;
      TestRunDataType testRunDataType;

      for(int i=0; i < arrTimeBasedCompareData.size(); i++)
      {  
        // The same client window, relative to the first sample, applies to every measurement.
        String startTime = webDashboardParams.getStartTime();
        String endTime = webDashboardParams.getEndTime();
        TimeBasedCompareData compareData = (TimeBasedCompareData)arrTimeBasedCompareData.get(i);
        TimeBasedTestRunData compTBTRD = compareData.getTbtrd();
        
        // Measurements without a data set keep their position as null.
        if(compTBTRD == null)
        {
          Log.debugLogAlways(className, "getZoomDataForCompare", "", "", "compare TBTRD is null");
          arrCompTBTRDataZoomedForGraphs.add(null);
          continue;
        }
        
        // A zoom start that WebDashboardCompareUtils rejects (returns -1) also keeps the position
        // as null.
        if (new WebDashboardCompareUtils().isValidZoomRequest(compTBTRD, startTime) == -1L)
        {
          Log.debugLogAlways(className, "getZoomDataForCompare", "", "", "Invalid Request For Time Based key = " + compTBTRD.getTestRunDataTypeObj().getHMapKey());
          arrCompTBTRDataZoomedForGraphs.add(null);
          continue;
        }
        
        // The test run's progress interval is in milliseconds; dividing by 1000 gives seconds,
        // e.g. 15000 ms gives 15.
        interval = (int)(commUtilsObj.getTestRunProgressInterval(compareData.getTestRun(), null)/1000L);
        String sResolution = null;
        // Below 60 s the resolution is "Second", from 60 s to under 3600 s it is "Minute", and
        // from 3600 s it stays null unless the span rule below sets "Hour".
        if(interval < 60)
          sResolution = "Second";
        else if(interval >= 60 && interval < 3600)
          sResolution = "Minute";
 
        // The measurement's first sample time, which the client's rebased 0 stands for.
        long syncTime = compTBTRD.arrTimeStamp[0];
        // Client time plus the first sample time, e.g. first sample 500000 and window
        // 60000..120000 give 560000..620000.
        long compStartTime = (Long.parseLong(startTime) + syncTime);
        long compEndTime = (Long.parseLong(endTime) + syncTime);
        
        Log.debugLogAlways(className, "getZoomDataForCompare", "", "", "sync_Time = " + syncTime + ", compTBTRD.arrTimeStamp[compTBTRD.getDataItemCount() - 1] = " + compTBTRD.arrTimeStamp[compTBTRD.getDataItemCount() - 1] +  " , startTime = " + startTime + " , endTime = " + endTime);
        // A window starting after this measurement's last sample has nothing to show, so its
        // position stays null.
        if(compStartTime > compTBTRD.arrTimeStamp[compTBTRD.getDataItemCount() - 1] )
        {
          Log.debugLogAlways(className, "getZoomDataForCompare", "", "", "zoom start time is greater than previously applied end time, new zoomed start time =  " + compStartTime + ", last applied end time = " + compTBTRD.arrTimeStamp[compTBTRD.getDataItemCount() - 1]);
          arrCompTBTRDataZoomedForGraphs.add(null);
          continue;
        }
        // The end is clamped to the last sample, e.g. last sample 600000 turns 620000 into 600000.
        if (compEndTime > compTBTRD.arrTimeStamp[compTBTRD.getDataItemCount() - 1])
        {
          Log.debugLogAlways(className, "getZoomDataForCompare", "", "", "end time is greater than TBTRD end time, hence changing end to TBTRD end time");
          compEndTime = compTBTRD.arrTimeStamp[compTBTRD.getDataItemCount() - 1];
        }
        
        String stTime = compStartTime + "";
        String enTime = compEndTime + "";

        if(ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, "getZoomDataForCompare", "", "", "startTime = "+stTime+ " , endTime = "+enTime );
        // A span over 86400000 ms (one day) switches to an interval of 3600 seconds with "Hour"
        // resolution, whatever the progress interval was.
        if( (compEndTime - compStartTime) > 86400000L)
        {
          interval = 60*60;//Hour
          sResolution = "Hour";  
        }
        // A specified-time request over the computed window, with the chosen interval in seconds.
        testRunDataType = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, interval, -1, stTime + "", enTime + "", false, false);
        // The same window is also set as exact millisecond bounds.
        testRunDataType.setStartTimeInMillis(compStartTime);
        testRunDataType.setEndTimeInMillis(compEndTime);
        testRunDataType.setResolutionString(sResolution);
       
        // The fetch may also record errors on wdDataDTO, which getZoomedData then fills further.
        arrCompTBTRDataZoomedForGraphs.add( gtObj.getTimeBasedTestRunDataByAppliedArgs(wdDataDTO, testRunDataType, compareData.getTestRun(), graphInfoList, derivedDataDTO));  
      }  
      
      // The panel is checked only after all fetches, so a null panel still costs every
      // measurement's fetch.
      PanelJsonInfo panelJsonInfo = favJsonDTOFromClient.getPanelArr()[Integer.parseInt(webDashboardParams.getSelectedPanelNum())];
      if (panelJsonInfo == null) 
      {
        Log.errorLog(className, "getZoomDataForCompare", "", "", "panelJsonInfo is null for PanelIndex = " + Integer.parseInt(webDashboardParams.getSelectedPanelNum()));
        wdDataDTO.setErrorCode(203);
        return wdDataDTO;
      }

      // A caption is stored only when non-empty and marked as overridden, and it is then flagged
      // as overridden on the panel.
      if(webDashboardParams.getPanelCaption() != null && !webDashboardParams.getPanelCaption().equals("") && webDashboardParams.isPanelCaptionOveridden())
      {
        panelJsonInfo.setPanelCaption(webDashboardParams.getPanelCaption());
        panelJsonInfo.setIsCaptionOverridden(true);
      }
      // Both axis labels are always overwritten with the request values.
      panelJsonInfo.setPrimaryYAxisLabel(webDashboardParams.getPrimaryYAxisLabel());
      panelJsonInfo.setSecondaryYAxisLabel(webDashboardParams.getSecondaryYAxisLabel());
      if (dw != null)
        panelJsonInfo.setWidget(dw);
      // The zoom start is passed as the base for rebased timestamps, so zoomed series begin at the
      // zoom start instead of 0.
      wdDataDTO = getZoomedData(wdDataDTO, favJsonDTOFromClient, arrTimeBasedCompareData, arrCompTBTRDataZoomedForGraphs, Integer.parseInt(webDashboardParams.getSelectedPanelNum()), Long.parseLong(webDashboardParams.getStartTime()), testRun, Byte.parseByte(webDashboardParams.getChartType()), webDashboardParams.isShowLegend(), webDashboardParams.getWidgetLegendPosition(), webDashboardParams.getGraphStatstype(), cDClient, webDashboard);
      // A null from getZoomedData means it caught an exception.
      if (wdDataDTO == null)
        return null;
      
      // A readable label "start To end" built from the client's relative start and end times.
      String timeLabel = ExecutionDateTime.convertTimeToFormattedString(Long.parseLong(webDashboardParams.getStartTime()), ":");
      timeLabel += " To " + ExecutionDateTime.convertTimeToFormattedString(Long.parseLong(webDashboardParams.getEndTime()), ":");
      wdDataDTO.setGraphTimeLabel(timeLabel);
      // In NDE continuous mode the panel's view-by label follows the last measurement's interval,
      // and the widget is set on the returned panel too.
      if(TestRunDataType.isNDE_Continuous_Mode())
      {
        String viewByLabel = "";
        // interval is in seconds, possibly -1 if no measurement reached the fetch.
        viewByLabel = ViewByUtils.getTimeFormatForViewBy(interval);
        wdDataDTO.getPanelData()[0].setViewByLabel(viewByLabel);
        if (dw != null)
        {
          wdDataDTO.getPanelData()[0].setWidget(dw);
        }
      }
    } 
    catch(Exception e) 
    {
      wdDataDTO = null;
      Log.stackTraceLog(className, "getZoomDataForCompare", "", "", "Exception", e);
    }
    return wdDataDTO;
  }

  /**
   * Renders zoomed compare data for one panel. Unlike the other builders it has one
   * PanelGraphDataDTO per measurement, slot i, and each graph of the measurement writes into that
   * slot, so the last graph processed decides what is shown. arrTimeBasedTestRunData must align
   * with the measurement list by position, a null entry meaning no data. It also picks the largest
   * interval across measurements and runs scaling and the alert overlay for the panel.
   */
  private WebDashboardDataDTO getZoomedData(WebDashboardDataDTO wdDataDTO, FavoriteJsonDTO favoriteJSON, ArrayList<TimeBasedCompareData> arrTimeBasedCompareData, ArrayList<TimeBasedTestRunData> arrTimeBasedTestRunData, int selectedPanelNum, long startTime, int testRun, byte chartType, boolean showLegend, String widgetLegendPosition, String strGraphStatsType, WebDashboardClient cDClient, WebDashboard webDashboard)
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getZoomedData", "", "", "updateChatTypeForCompare method called.");
    
    //Getting handler Objects
    WebDashboardDataRequestHandler webDashboardDataReqhandler = new WebDashboardDataRequestHandler();
    CommonUtils commonUtils = new CommonUtils();
    // Runs before the try, so a missing tree entry for testRun raises out of the method. The
    // GraphNames serves only graphs of measurements without data.
    WebTreeStructure webTreeStructure = (WebTreeStructure)((HashMap)DashboardServerStartup.webDashboard.getTreeDataStructureMap().get(testRun)).get(0);
    GraphNames graphNames = webTreeStructure.getGraphNamesObj();
    int errorCode = 0;

     try 
     {
      // Code 44 here marks a missing or empty measurement list.
      if (arrTimeBasedCompareData == null || arrTimeBasedCompareData.size() == 0)
      {
        Log.errorLog(className, "getZoomedData", "", "", "Error in Getting saved TBTRD information, needed to be updated");
        wdDataDTO.setErrorCode(44);
        return wdDataDTO;
      }    

      // Only the zoomed panel is returned, while numPanels reports the favorite's full count.
      WebDashboardPanelIDataDTO[] wdPanelIDataDTOs = new WebDashboardPanelIDataDTO[1];
      wdDataDTO.setPanelData(wdPanelIDataDTOs);
      wdDataDTO.setFavoriteName(favoriteJSON.getFavName());
      wdDataDTO.setFavoriteDesc(favoriteJSON.getFavDesc());
      wdDataDTO.setCurrentDateTime(System.currentTimeMillis() + "");
      wdDataDTO.setNumPanels(favoriteJSON.getNumOfPanels());
      wdDataDTO.setTimeZoneId(TimeZone.getDefault().getID());      
      wdDataDTO.setCompareMode(true);

      boolean nde_Continuous_Mode = TestRunDataType.isNDE_Continuous_Mode();

      PanelJsonInfo panelJsonInfo = favoriteJSON.getPanelArr()[selectedPanelNum];
     
      if (panelJsonInfo == null) 
      {
        Log.errorLog(className, "getZoomedData", "", "", "panelJsonInfo is null for PanelIndex = " + selectedPanelNum);
        wdDataDTO.setErrorCode(203);
        return wdDataDTO;
      }
      // The requested chart type is stored in the client's favorite and persists.
      panelJsonInfo.setChartType(chartType);
      
      wdPanelIDataDTOs[0] = new WebDashboardPanelIDataDTO();
      wdPanelIDataDTOs[0].setChartType(panelJsonInfo.getChartType());
      wdPanelIDataDTOs[0].setPanelCaption(panelJsonInfo.getPanelCaption());
      wdPanelIDataDTOs[0].setPanelNumber(selectedPanelNum);
      wdPanelIDataDTOs[0].setShowLegends(false);
      wdPanelIDataDTOs[0].setShowLegendOnWidget(showLegend);
      wdPanelIDataDTOs[0].setLegendAlignmentOnWidget(widgetLegendPosition);
      // The graph count is the measurement count, matching the one-slot-per-measurement layout.
      wdPanelIDataDTOs[0].setNumGraphs(arrTimeBasedCompareData.size());
      wdPanelIDataDTOs[0].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
      wdPanelIDataDTOs[0].setShowPieDataValues(panelJsonInfo.isShowPieData());
      wdPanelIDataDTOs[0].setPanelFavName(panelJsonInfo.getPanelFavName());
      wdPanelIDataDTOs[0].setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());
      wdPanelIDataDTOs[0].setDisableParametrization(panelJsonInfo.isDisableParametrization());
      wdPanelIDataDTOs[0].setPrimaryYAxisLabel(panelJsonInfo.getPrimaryYAxisLabel());
     	wdPanelIDataDTOs[0].setWidget(panelJsonInfo.getWidget());
     	wdPanelIDataDTOs[0].setSecondaryYAxisLabel(panelJsonInfo.getSecondaryYAxisLabel());
      
      // One slot per measurement, not per graph.
      PanelGraphDataDTO panelGraphDataDTO[] = new PanelGraphDataDTO[arrTimeBasedCompareData.size()];
      wdPanelIDataDTOs[0].setPanelGraphs(panelGraphDataDTO);
      // The client's stats type text is sent back as given, without being applied to any graph.
      wdPanelIDataDTOs[0].setGraphStatsType(strGraphStatsType);
      if(cDClient.getwDConfigurationDTO().getEnableGraphScaling() == 1)
      {
        if ((panelJsonInfo.getScaleMode() == 1) || (panelJsonInfo.getScaleMode() == 2))
        {
          wdPanelIDataDTOs[0].setScaleMode(panelJsonInfo.getScaleMode());
          wdPanelIDataDTOs[0].setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
        }
      }
      
      // One timing slot per measurement, shared by the response and the panel.
      CompareDataDTO compareDataDTO[] = new CompareDataDTO[arrTimeBasedCompareData.size()];
      wdDataDTO.setCompareDataDTO(compareDataDTO);
      wdPanelIDataDTOs[0].setCompareDataDTO(compareDataDTO);
      
      webDashboardDataReqhandler.fillPanelGraphTimeSettings(wdDataDTO, wdPanelIDataDTOs[0], favoriteJSON, panelJsonInfo
              , testRun, new CommonUtils().getTestRunDataTypeForGranularityByDataKey(favoriteJSON.getGraphTime(), -1), 10000L);
      
      // -1 means no baseline yet; the first average in the panel becomes it.
      double mainAvg = -1, overAllMaxVal = 0;
      HashMap<GraphScaleDTO, Double> graphMaxVal = new HashMap<GraphScaleDTO, Double>();
      ArrayList<CompareGraphInfo[]> graphInfoList  = new ArrayList<CompareGraphInfo[]>();
      
      // Position i selects both the measurement and its zoomed data set.
      for(int i = 0; i < arrTimeBasedCompareData.size(); i++) 
      {
        // Starts as the panel's first graph settings for every measurement; only the no-data path
        // for non-derived graphs switches it to graph j.
        PanelGraphJsonInfo panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr()[0];
        CompareGraphInfo[] compareGraphInfo = arrTimeBasedCompareData.get(i).getCompareCommpareInfo().get(selectedPanelNum);
        // Added once per measurement here, unlike the once-per-graph pattern of the other
        // builders.
        graphInfoList.add(compareGraphInfo);
        byte graphStatsType = (byte)0;
        
        graphStatsType = panelGraphJsonInfo.getGraphStatsType();
        
        // One DTO per measurement, later replaced or overwritten by the derived fill or the
        // no-data path.
        panelGraphDataDTO[i] = new PanelGraphDataDTO();

        compareDataDTO[i] = new CompareDataDTO();

        //for dial
        panelGraphDataDTO[i].setDialGraphExp(panelJsonInfo.getDial_Meter_Exp());

        // Null when the fetch was skipped for this measurement.
        TimeBasedTestRunData timeBasedTestRunData = arrTimeBasedTestRunData.get(i);
      
        // A fresh ColorManager per measurement, so the color index restarts for each one instead
        // of continuing the client's shared index.
        ColorManager commonColorManager = new ColorManager();
        
        
        // Every graph of the measurement writes into slot i, so only the last one processed
        // survives.
        for(int j = 0; j < compareGraphInfo.length; j++)
        {
          // A skipped measurement gets code 101, a label, color and visibility in slot i, with no
          // values.
          if (timeBasedTestRunData == null)  // get assigned as null , if request is invalid
          {
            Log.errorLog(className, "getZoomedData", "", "", "timeBasedTestRunData is not available for " + i + "baseline");
            errorCode = 101;
            panelGraphDataDTO[i] = new PanelGraphDataDTO();
            panelGraphDataDTO[i].setErrorCode(errorCode);
            // The derived check reads panel graph j, while the derived name below comes from panel
            // graph 0.
            if (panelJsonInfo.getPanelGraphArr()[j].isDerived())
            {
              if(nde_Continuous_Mode) 
              { 
                 panelGraphDataDTO[i].setGraphName(arrTimeBasedCompareData.get(i).getMeasurementName() + " - " +  panelJsonInfo.getPanelGraphArr()[0].getDerGraphName());
              }
              else
              { 
                panelGraphDataDTO[i].setGraphName(arrTimeBasedCompareData.get(i).getMeasurementName() + "("+arrTimeBasedCompareData.get(i).getTestRun() + ") - " +  panelJsonInfo.getPanelGraphArr()[0].getDerGraphName());
              }
            }
            else
            {
              // From here on, graph j's settings drive this measurement's key and color, and later
              // measurements keep using them too, since the variable is reset only when the next
              // measurement starts.
              panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr()[j];
              GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(compareGraphInfo[j].getGroupId(), (short)compareGraphInfo[j].getGraphId(), compareGraphInfo[j].getVecName(), panelGraphJsonInfo.getGraphStatsType(), graphNames); 
              String graphName = compareGraphInfo[j].getGraphName(); 
              if(nde_Continuous_Mode) 
              { 
                panelGraphDataDTO[i].setGraphName(arrTimeBasedCompareData.get(i).getMeasurementName() + " - " +  graphName);
              }
              else
              { 
                panelGraphDataDTO[i].setGraphName(arrTimeBasedCompareData.get(i).getMeasurementName() + "("+arrTimeBasedCompareData.get(i).getTestRun() + ") - " +  graphName);
              }
            }
            
            // Set the default color
            ColorManager cm = null;
            String color = null;
            // Color order: explicit color (advancing this measurement's fresh color index), then
            // the palette for data source type 1, then the ColorManager.
            if(panelGraphJsonInfo.getColor() != null)
            {
               int cindex = commonColorManager.getColorIndex();
               cindex++;
               commonColorManager.setColorIndex(cindex);
               color = String.format("#%06x", panelGraphJsonInfo.getColor().getRGB() & 0xffffff);  
            }
            else if(panelGraphJsonInfo.getGraphUniqueKeyDTO().getDataSourceType() == 1)
            {
              color = String.format("#%06x", NSColor.lineColor(j).getRGB() & 0xffffff);
            }
            else
            {
              color = commonColorManager.getColorForGraph(panelGraphJsonInfo, cm, (byte)wdPanelIDataDTOs[0].getChartType(), cDClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, cDClient.getFavoriteJsonDTO(), j);
            }
            
            // Trend compare keeps per-graph colors; otherwise the measurement color is used.
            if (cDClient.isTrendCompareEnable())
              panelGraphDataDTO[i].setGraphColor(color);
            else
              panelGraphDataDTO[i].setGraphColor(arrTimeBasedCompareData.get(i).getColor());
            
            panelGraphDataDTO[i].setVisible(arrTimeBasedCompareData.get(i).isVisible());
            continue;
          }
          else
          {  
            if (ModuleDebugLevel.webDashboardLogs > 0)
              Log.debugLogAlways(className, "getZoomedData", "", "", "Measurement Name = " + arrTimeBasedCompareData.get(i).getMeasurementName());
          }  

          // The zoomed data set's own catalog is used for keys and names.
          GraphNames compGraphNames = timeBasedTestRunData.getGraphNamesObj();
          int numOfSamples = timeBasedTestRunData.getDataItemCount();

          // Derived graphs fill the whole zoomed series; normal graphs copy stats and the whole
          // series.
          if(compareGraphInfo[j].isDerived())
          {
            // The full zoomed derived series from sample 0; the returned DTO replaces slot i.
            panelGraphDataDTO[i] = webDashboardDataReqhandler.fillDerivedDataInPanelGraphDataDTO(panelGraphDataDTO[i], panelGraphJsonInfo, timeBasedTestRunData, 0, numOfSamples,chartType);
            if(nde_Continuous_Mode)
            { 
              panelGraphDataDTO[i].setGraphName(arrTimeBasedCompareData.get(i).getMeasurementName()+  " - " + panelGraphDataDTO[i].getGraphName());
            }
            else
            { 
              panelGraphDataDTO[i].setGraphName(arrTimeBasedCompareData.get(i).getMeasurementName()+ "(" + arrTimeBasedCompareData.get(i).getTestRun() + ") - " + panelGraphDataDTO[i].getGraphName());
            }
            double currentAvg = panelGraphDataDTO[i].getAvg();
            if(mainAvg == -1)
            {
              mainAvg = currentAvg;
            }
            double perData = getPerChange(mainAvg, currentAvg);
            String avgChangeStr;
            if(currentAvg == 0)
              avgChangeStr = "";
            else if (perData<0)
              avgChangeStr = perData + "%";
            else
            {
              avgChangeStr = "+" + perData + "%";
            }
            panelGraphDataDTO[i].setPercentChange(avgChangeStr);

            String ggv = compareGraphInfo[j].getDerGroupName() + "-" + compareGraphInfo[j].getDerGraphName() + "-" + compareGraphInfo[j].getDerGraphNumber();
            panelGraphDataDTO[i].setGGV(ggv);
            panelGraphDataDTO[i].setDerived(true);
          }
          else
          {  
            // Key built with the current panel graph settings' stats type against the zoomed data
            // set's catalog.
            GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(compareGraphInfo[j].getGroupId(), (short)compareGraphInfo[j].getGraphId(), compareGraphInfo[j].getVecName(), panelGraphJsonInfo.getGraphStatsType(), compGraphNames); 

            String graphName = compGraphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
            if(nde_Continuous_Mode)
            { 
               panelGraphDataDTO[i].setGraphName(arrTimeBasedCompareData.get(i).getMeasurementName() + " - " + graphName);
            }
            else
            { 
              panelGraphDataDTO[i].setGraphName(arrTimeBasedCompareData.get(i).getMeasurementName() + "("+arrTimeBasedCompareData.get(i).getTestRun() + ") - " +  graphName);
            }
            TimeBasedDTO timeBasedDTO;
            timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
            // A missing series gives code 206 on slot i and skips timing, color and scaling for
            // this graph.
            if (timeBasedDTO == null) 
            {
              errorCode = 206;
              panelGraphDataDTO[i].setErrorCode(errorCode);
              Log.errorLog(className, "getZoomedData", "", "", "Time Based Data not available for Graph = " + graphUniqueKeyDTO);
              continue;
            }  

            GraphStats graphData = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);

            // The whole zoomed series from sample 0.
            fillNormalGraphData(graphData, panelGraphDataDTO[i], timeBasedDTO, 0, numOfSamples, graphUniqueKeyDTO, compGraphNames);
            double currentAvg = panelGraphDataDTO[i].getAvg();
            if(mainAvg == -1)
            {
              mainAvg = currentAvg;
            }
            double perData = getPerChange(mainAvg, currentAvg);
            String avgChangeStr;
            if(currentAvg == 0)
              avgChangeStr = "";
            else if (perData<0)
              avgChangeStr = perData + "%";
            else
            {
              avgChangeStr = "+" + perData + "%";
            }
            panelGraphDataDTO[i].setPercentChange(avgChangeStr);
            String ggv = compareGraphInfo[j].getGroupId() + "-" + compareGraphInfo[j].getGraphId() + "-" + compareGraphInfo[j].getVecName(); 
            panelGraphDataDTO[i].setGGV(ggv);
          }


          // One rebased timestamp per zoomed sample.
          long arrZoomedTimeStamp[] = new long[numOfSamples];
          for(int k=0; k<numOfSamples;k++)
          {
            // Timestamps are rebased onto the zoom start, e.g. zoom start 60000, first sample
            // 560000 and sample 575000 give 75000.
            arrZoomedTimeStamp[k] = getCompareTimeStamp(timeBasedTestRunData.getTimeStampArray()[k], timeBasedTestRunData.getTimeStampArray()[0], startTime);      
          }
          compareDataDTO[i].setArrZoomedTimeStamp(arrZoomedTimeStamp);
          // The response interval is the largest interval among processed measurements, e.g. 10,
          // 60 and 30 give 60.
          if(i==0)
          {
            wdDataDTO.setInterval(compGraphNames.getInterval());
          }else if(wdDataDTO.getInterval() < compGraphNames.getInterval())
          {
            wdDataDTO.setInterval(compGraphNames.getInterval());
          }
          
          // Timing fields for measurement i, refreshed by each of its graphs.
          compareDataDTO[i].setMeasurementName(arrTimeBasedCompareData.get(i).getMeasurementName());
          if(numOfSamples > 0)
            compareDataDTO[i].setLastAvgSampleTime(timeBasedTestRunData.getTimeStampArray()[numOfSamples - 1]);
          compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
          compareDataDTO[i].setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());
          compareDataDTO[i].setAvgCount(timeBasedTestRunData.getAvgCount());
          compareDataDTO[i].setAvgCounter(timeBasedTestRunData.getAvgCounter());
          compareDataDTO[i].setTrStartTime(timeBasedTestRunData.getTimeStampArray()[0]);
                      
          ColorManager cm = null;
          String color = null;
          // Same color order as the no-data path, using this measurement's fresh ColorManager.
          if(panelGraphJsonInfo.getColor() != null)
          {
             int cindex = commonColorManager.getColorIndex();
             cindex++;
             commonColorManager.setColorIndex(cindex);
             color = String.format("#%06x", panelGraphJsonInfo.getColor().getRGB() & 0xffffff);  
          }
          else if(panelGraphJsonInfo.getGraphUniqueKeyDTO().getDataSourceType() == 1)
          {
            color = String.format("#%06x", NSColor.lineColor(j).getRGB() & 0xffffff);
          }
          else
          {
            color = commonColorManager.getColorForGraph(panelGraphJsonInfo, cm, (byte)wdPanelIDataDTOs[0].getChartType(), cDClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, cDClient.getFavoriteJsonDTO(), j);
          }
          if (cDClient.isTrendCompareEnable())
            panelGraphDataDTO[i].setGraphColor(color);
          else
            panelGraphDataDTO[i].setGraphColor(arrTimeBasedCompareData.get(i).getColor());
          panelGraphDataDTO[i].setVisible(arrTimeBasedCompareData.get(i).isVisible());
          // Only a positive maximum is stored on the graph.
          double maxValueForGraphScaling = new CommonUtils().getmaxValueForGraphScaling(panelGraphDataDTO[i].getGraphData());
          if (maxValueForGraphScaling > 0)
          {
            panelGraphDataDTO[i].setGraphMaxValueForScaling(maxValueForGraphScaling);
          }
          // Adds this graph to the panel's scaling map and carries the overall maximum forward.
          overAllMaxVal = fillGraphMaxValueMapForScalingCompare(cDClient.getwDConfigurationDTO().getEnableGraphScaling(), wdPanelIDataDTOs[0].getScaleMode(), wdPanelIDataDTOs[0].getScaleBySelectedGraph(), panelGraphDataDTO[i], graphMaxVal, overAllMaxVal);
        }
      }  
      // Scaling runs once, after every measurement and graph has been processed.
      commonUtils.getScaledDataForCompare(wdPanelIDataDTOs[0], graphMaxVal, overAllMaxVal, graphInfoList);
      //getting alert overlay data
      int threadTimoutForAlertOverlay = webDashboard.getWebDashboardConfig().getThreadTimoutForAlertOverlay();
      // Overlay data is fetched for the zoomed panel with its per-measurement timing array.
      getOverlayDataForDifferentResource(favoriteJSON, panelJsonInfo, wdPanelIDataDTOs[0], wdDataDTO, testRun + "", threadTimoutForAlertOverlay, selectedPanelNum, wdPanelIDataDTOs[0].getCompareDataDTO());
    } 
    catch(Exception e) 
    {
      // Any exception discards the response.
      wdDataDTO = null;
      Log.stackTraceLog(className, "getZoomedData", "", "", "Exception ", e);
    }
    return wdDataDTO;
  }
  
  /**
   * Rebuilds one compare panel after graphs are dropped onto it from the tree. The panel's current
   * chart type and dial expression are reused, with an empty legend position, legend off and no
   * stats type, so no stats-type override or compare data refresh happens.
   */
  public WebDashboardDataDTO getComparedTreeDropData(WebDashboardClient cDClient, FavoriteJsonDTO favoriteJSON, int selectedPanelNum, int testRun, int pctOrSlabValue, boolean showPieData)
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogClientAlways(className, "getComparedTreeDropData", "", "", "getComparedTreeDropData method called , selectedPanelNum = " + selectedPanelNum);
     
    // Replaced by the delegate's result.
    WebDashboardDataDTO wdDataDTO = new WebDashboardDataDTO();
    // The index is not range-checked; an out-of-range index throws here, outside any catch in this
    // method.
    byte chartType = favoriteJSON.getPanelArr()[selectedPanelNum].getChartType();
    String dialExpression = favoriteJSON.getPanelArr()[selectedPanelNum].getDial_Meter_Exp();  
    
    // Null stats type means only the stored per-graph stats types are used.
    wdDataDTO = getSelectedPanelComparedData(wdDataDTO, cDClient, selectedPanelNum, chartType, dialExpression, testRun, "", false, pctOrSlabValue, showPieData, null);
    return wdDataDTO;
  }  
  
  /**
   * Records graph maxima for scaling and returns the updated overall maximum. It acts only when
   * the configuration value and the panel's scale mode both equal 1, and only the first graph with
   * a given name and stats type is recorded; later duplicates leave both map and maximum
   * unchanged. Without a selected graph (null, empty or "NA"), the overall maximum is the largest
   * among visible graphs. With one, it is that graph's maximum. In every other case, or on an
   * exception, the incoming overall maximum is returned unchanged.
   */
  public double fillGraphMaxValueMapForScalingCompare(byte scaleModeFromConfig, byte scaleMode, String scaleBySelectedGraph, PanelGraphDataDTO panelGraphDataDTO, HashMap<GraphScaleDTO, Double> graphMaxValMap, double overAllMaxVal)
  {
    try
    { 
      // Per-graph maximum, computed only for graphs not yet in the map.
      double graphMaxVal = 0 ;

      if (ModuleDebugLevel.webDashboardLogs > 2) 
        Log.debugLog(className, "fillGraphMaxValueMapForScalingCompare", "", "", " method called with the graphScalingFromConfig = " + scaleModeFromConfig + " , scaleMode = " + scaleMode + ", scaleBySelectedGraph =  " + scaleBySelectedGraph + " overallMaxVal = " + overAllMaxVal + " , ggv = " + panelGraphDataDTO.getGraphName());
      WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
      // Mode 2 is copied onto panels by the callers but adds nothing to the map here.
      if ((scaleModeFromConfig == 1) && (scaleMode == 1))
      {
        GraphScaleDTO graphScaleDto = new GraphScaleDTO();
        // The map key is the graph's display name plus its stats type, so the same graph name
        // under two stats types counts as two entries.
        graphScaleDto.setAllArgs(panelGraphDataDTO.getGraphName(), panelGraphDataDTO.getGraphStatType());
        
        // Only the first occurrence of a key is measured; duplicates keep the first maximum.
        if (graphMaxValMap.get(graphScaleDto) == null)
        {
          graphMaxVal = 0;
          // Maximum of the graph data already placed on the DTO.
          graphMaxVal = webDashboardDataRequestHandler.getMaxValueFromGraphData(panelGraphDataDTO.getGraphData());
          if (ModuleDebugLevel.webDashboardLogs > 2) 
            Log.debugLog(className, "fillGraphMaxValueMapForScalingCompare", "", "", "graphScale = " + graphMaxVal);
          // No selected graph: the overall maximum tracks visible graphs only. For example,
          // visible maxima 40 and 95 and a hidden 300 give 95.
          if ((scaleBySelectedGraph == null) || (scaleBySelectedGraph.length() == 0) || (scaleBySelectedGraph.equals("NA")))
          {
            // The first visible graph sets the maximum; a hidden graph never does.
            if (overAllMaxVal == 0)
            {
              // A hidden first graph leaves the overall maximum at 0 for the next graph to set.
              if(panelGraphDataDTO.isVisible())
                overAllMaxVal = graphMaxVal;
            }
            else if ((overAllMaxVal < graphMaxVal) && (panelGraphDataDTO.isVisible())) 
            {
              overAllMaxVal = graphMaxVal;
            }
          }
          else if (scaleBySelectedGraph.equals(graphScaleDto.getGGV() + "-" + graphScaleDto.getGraphStatType()))
          {
            // The selected graph, matched on its identity and stats type joined with "-", sets the
            // overall maximum directly, replacing any earlier value.
            overAllMaxVal = graphMaxVal;
            // A selected graph with all-zero data stores 0.5 in the map, while the overall maximum
            // stays 0.
            if (graphMaxVal == 0)
            {
              graphMaxVal = 0.5;
            }
          }
          // Stored for every first occurrence, whether or not the graph changed the overall
          // maximum.
          graphMaxValMap.put(graphScaleDto, graphMaxVal);
        }
      }
      if (ModuleDebugLevel.webDashboardLogs > 2) 
        Log.debugLog(className, "fillGraphMaxValueMapForScalingCompare", "", "", "overAllMaxVal  = " + overAllMaxVal);
    } 
    catch (Exception ex)
    {
      // Failures are logged; the incoming overall maximum is still returned.
      Log.stackTraceLog(className, "fillGraphMaxValueMapForScalingCompare", "", "", "Exception - ", ex);
    }
    // Callers assign this back to their running maximum before the next graph.
    return overAllMaxVal;
  }
}
