/*
 * Answers web dashboard requests for BT split data of one test run, working against the favorite
 * configuration held by the dashboard client that the request's connection key selects.
 * getBTSplitMetadata returns split metadata for the favorite's time window. getBTAndSplitLevelData
 * parses the client's BTInfo JSON and picks a path by view type: aggregate rows fetched from the
 * database for one graph's next split level, or a time-series panel built from graph keys derived
 * from the split inputs. convertGraphToTabular renders a client-chosen list of graphs as one panel
 * of stats, samples, colours and timestamps. Failures become error codes in the returned DTO
 * rather than exceptions, and several paths change the selected panel of the client's favorite in
 * place, so later requests on the same client see those changes.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.BTGraphDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.DBDataRequestParam;
import com.dorrerio.gui.server.webdashboard.utils.BTInfoUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import pac1.Bean.GraphFieldInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.BTSplitInfoInput;
import pac1.Bean.dashboard.data.CommonParamInput;
import pac1.Bean.dashboard.data.MetaDataOutput;
import pac1.Bean.dashboard.data.db.DBDataContainer;
import pac1.Bean.dashboard.data.db.DBDataUtils;
import pac1.Bean.dashboard.data.db.DBGraphsDataProcessor;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardErrorCode;

public class WebDashboardDBDataRequestHandler
{
  /**
   * Tag passed as the class argument of every Log call in this class.
   */
  private static String className = "WebDashboardDBDataRequestHandler";
  
  /**
   * Builds the same CommonParamInput as the tabular path, with start and end times taken from the
   * favorite's graph time key, and passes it to BTInfoUtils.getBTSplitMetadata with false. Returns
   * null when the favorite or the TestRunDataType is missing, or when any step throws, for example
   * when the test run number is not numeric.
   */
  public ArrayList<String[]> getBTSplitMetadata(boolean updateFlag,DBDataRequestParam dto) 
  {
    String methodName = "getBTSplitMetadata";
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. testRun = " + dto.getTestRun()+ ", updateFlag = " + updateFlag);
    	
      // The dashboard client is looked up by the connection key in the request, so every value
      // below comes from that client's currently loaded favorite.
      WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(dto.getClient_connection_key());
      
      FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();
      if(favoriteJsonDTO == null)
      {
        Log.errorLog(className, "getBTAndSplitLevelData", "", "", "FavoriteJsonDTO is not available for client_conncetion_key  = " + dto.getClient_connection_key());
        return null;
      }
      
      // numTiers stays -1 unless the favorite's viewBy is numeric. For example, "3" gives 3, while
      // null or "abc" leaves -1, and that value goes both into the granularity lookup and into the
      // view-by field of the query input.
      int numTiers = -1;
      if(favoriteJsonDTO.getViewBy()!= null && PartitionInfoUtils.isNumeric(favoriteJsonDTO.getViewBy()))
        numTiers = Integer.parseInt(favoriteJsonDTO.getViewBy());
      
      TestRunDataType testRunTypeObj = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(favoriteJsonDTO.getGraphTime(), numTiers); 
      
      if (testRunTypeObj == null)
      {
        Log.errorLog(className, "getDBDataForTabularView", "", "", "TestRunDataType is null for web dashboard data request.");
        
        return null;
      }
      // Index 0 of the returned pair is used as the start time and index 1 as the end time of the
      // query window.
      long[] arrStartEndTime = DBDataUtils.getStartAndEndTimeByGraphTimeKey(Integer.parseInt(dto.getTestRun()), testRunTypeObj);

      CommonParamInput commonParamInput = new CommonParamInput();
      commonParamInput.setStartTime                 (arrStartEndTime[0]);
      commonParamInput.setEndTime                   (arrStartEndTime[1]);
      commonParamInput.setTestRun                   (Integer.parseInt(dto.getTestRun()));
      commonParamInput.setViewBy                    (numTiers);
      
      
      return BTInfoUtils.getBTSplitMetadata(commonParamInput, false); 
    }
    catch (Exception e) 
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      return null;
    }
  }
  
  /**
   * Entry point for split-level data. It checks the request and client, then parses
   * btSplitInfoJson and hands off to one of the view builders, which fill webDBDataDTO in place.
   * Every early return and any exception leaves an error code on the DTO. The DTO is always
   * returned, never null.
   */
  public WebDashboardDataDTO getBTAndSplitLevelData(DBDataRequestParam dto, String btSplitInfoJson) 
  {
    String methodName = "getBTAndSplitLevelData";
    WebDashboardDataDTO webDBDataDTO = new WebDashboardDataDTO();
    
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. DTO = " + dto);
      
      if(dto == null)
      {
        Log.errorLog(className, "getBTAndSplitLevelData", "", "", "Error in Getting user inputs from Client.");
        webDBDataDTO.setErrorCode(113); 
        return webDBDataDTO;
      }
      
      WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(dto.getClient_connection_key());
      
      if(dashboardClient == null)
      {
        Log.errorLog(className, "getBTAndSplitLevelData", "", "", "Error in Getting Dashboard Client for Client. Connection Key = "+dto.getClient_connection_key());
        webDBDataDTO.setErrorCode(WebDashboardErrorCode.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE); 
        return webDBDataDTO;
      }
      
        
        
      // The JSON must be an object with a "BTInfo" array. A missing key or non-object text throws,
      // and the catch below turns that into error code 103.
      JsonObject jsonObj = (JsonObject) new JsonParser().parse(btSplitInfoJson);
        
        
      JsonArray jsonArray = jsonObj.get("BTInfo").getAsJsonArray();
      Gson gson = new Gson();
      // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
      // BTSplitInfoInput objects instead of generic maps.
      ArrayList<BTSplitInfoInput> btSplitInfoInputList = gson.fromJson(jsonArray, new TypeToken<ArrayList<BTSplitInfoInput>>() {}.getType());
      
      
      FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();
      if(favoriteJsonDTO == null)
      {
        Log.errorLog(className, "getBTAndSplitLevelData", "", "", "FavoriteJsonDTO is not available for client_conncetion_key  = " + dto.getClient_connection_key());
        webDBDataDTO.setErrorCode(209); 
        return webDBDataDTO;
      }
      
      // viewType is parsed again for each comparison. A value matching none of the three request
      // kinds leaves the DTO with no panel data and no error code.
      if(Byte.parseByte(dto.getViewType()) == BTInfoUtils.AGGREGATE_DATA_ONLY_REQUEST)
      {
        getDBDataForTabularView(webDBDataDTO, favoriteJsonDTO, dto, btSplitInfoInputList); 
      }
      else if(Byte.parseByte(dto.getViewType()) == BTInfoUtils.AGGREGATE_AND_GRAPH_SAMPLES_REQUEST)
      {
        getDBDataForGraphView(webDBDataDTO, favoriteJsonDTO, dto, btSplitInfoInputList, dashboardClient);
      }
      else if(Byte.parseByte(dto.getViewType()) == BTInfoUtils.PERCENTILE_TIMES_SAMPLES_REQUEST)
      {
        getDBDataForPercentileGraphView(webDBDataDTO, favoriteJsonDTO, dto, btSplitInfoInputList); 
      }
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getBTAndSplitLevelData", "", "", "Exception in getting data from data base.");
      Log.stackTraceLog(className, "getBTAndSplitLevelData", "", "", "Exception - ", e);
      webDBDataDTO.setErrorCode(103);
    } 
    
    return webDBDataDTO;
  }
  
  /**
   * Fetches aggregate values (avg, min, max, count, failure percentage) from the database for the
   * graph named by the first split input. It appends one panel graph per returned key to the
   * panel's existing graphs and fills a single-panel DTO with one row per key. Only element 0 of
   * arrBTSplitInfoInput is used. Any other entries are ignored.
   */
  private void getDBDataForTabularView(WebDashboardDataDTO webDBDataDTO, FavoriteJsonDTO favoriteJsonDTO,DBDataRequestParam dto, ArrayList<BTSplitInfoInput> arrBTSplitInfoInput)
  {
    String methodName = "getDBDataForTabularView";

    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. DTO = " + dto + ", Size of arrBTSplitInfoInput = " + arrBTSplitInfoInput.size());
      
      if(arrBTSplitInfoInput == null || arrBTSplitInfoInput.size() == 0)
      {
        Log.errorLog(className, "getDBDataForTabularView", "", "", "Input BTSplitInfoInput must not be null for getting tablular data from DB.");
        webDBDataDTO.setErrorCode(113);
        return;
      }
      
      // The panel index comes straight from the request. A non-numeric or out-of-range value
      // throws, which the catch reports as error code 103.
      PanelJsonInfo panelJsonInfo = favoriteJsonDTO.getPanelArr()[Integer.parseInt(dto.getPanelNumber())];
      
      if(panelJsonInfo ==  null)
      {
        Log.errorLog(className, "getDBDataForTabularView", "", "", "panelJsonInfo is null for PanelIndex = " + dto.getPanelNumber());
        webDBDataDTO.setErrorCode(206);
        return;
      }

      BTSplitInfoInput btSplitInfoInput = arrBTSplitInfoInput.get(0);
      String bTName = btSplitInfoInput.getBtName();
      LinkedHashMap<String, String[]> metaData = btSplitInfoInput.getHmMetaData();
      byte level = Byte.parseByte(btSplitInfoInput.getLevel());

      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, methodName, "", "", "bTName = " + bTName + ", level = " + level + ", metaData = " +metaData);

      // Level 0 needs only a BT name. Any deeper level also needs non-empty metadata, which
      // describes the split path already chosen.
      if(level == 0 && bTName == null)
      {
        Log.errorLog(className, "getDBDataForTabularView", "", "", "For level 0 BT Name should be available.");
        webDBDataDTO.setErrorCode(113);
        return;
      }
      
      if(level > 0 && (bTName == null || metaData == null || metaData.size() == 0))
      {
        Log.errorLog(className, "getDBDataForTabularView", "", "", "For level greater than 0, meta data should be available.");
        webDBDataDTO.setErrorCode(113);
        return;
      }
      int numTiers = -1;
      if(favoriteJsonDTO.getViewBy()!= null && PartitionInfoUtils.isNumeric(favoriteJsonDTO.getViewBy()))
        numTiers = Integer.parseInt(favoriteJsonDTO.getViewBy());

      ArrayList<PanelGraphJsonInfo> arrNewPanelGraphs = new ArrayList<PanelGraphJsonInfo>();

      TestRunDataType testRunTypeObj = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(favoriteJsonDTO.getGraphTime(), numTiers);

      if (testRunTypeObj == null)
      {
        Log.errorLog(className, methodName, "", "", "TestRunDataType is null for web dashboard data request.");
        webDBDataDTO.setErrorCode(108); 
        return;
      }

      // Same granularity key and test run as the TestRunDataType above. The object returned here
      // receives the new data processor further down.
      TimeBasedTestRunData tbtrd = DashboardServerStartup.webDashboard.getTBTRDForWebDashboardByKey(favoriteJsonDTO.getGraphTime(), Integer.parseInt(dto.getTestRun())); 

      if(tbtrd == null)
      {
        Log.errorLog(className, methodName, "", "", "TimeBasedTestRunData is null for web dashboard data request.");
        webDBDataDTO.setErrorCode(112);
        return;
      }
      
      long[] arrStartEndTime = DBDataUtils.getStartAndEndTimeByGraphTimeKey(Integer.parseInt(dto.getTestRun()), testRunTypeObj);

      CommonParamInput commonParamInput = new CommonParamInput();
      commonParamInput.setStartTime                 (arrStartEndTime[0]);
      commonParamInput.setEndTime                   (arrStartEndTime[1]);
      commonParamInput.setTestRun                   (Integer.parseInt(dto.getTestRun()));
      commonParamInput.setViewBy                    (numTiers);


      // Metadata for the whole window is fetched before the graph is parsed. If it is null the
      // method returns without setting an error code, so the caller gets a DTO with no panel data.
      MetaDataOutput arrMetaData[] = BTInfoUtils.getBTMetaData(commonParamInput);
      
      if(arrMetaData == null)
      {
        Log.errorLog(className, methodName, "", "", "Error while getting meta data information for testRun = " + dto.getTestRun());
        return;
      }
      
      // gGV is "groupId-graphId-vectorName". Only the first two dashes split it, so "10-3-Store-A"
      // gives group 10, graph 3 and vector "Store-A". With fewer than two dashes, substring
      // receives -1 and throws, and the catch reports that as error code 103.
      String gGV = btSplitInfoInput.getgGV();
      String[] ggvArr = {"","",""}; //0: graph group id, 1: graphId, 2: vector name

      int dashIndex = gGV.indexOf("-");
      ggvArr[0] = gGV.substring(0, dashIndex);

      String tempStr = gGV.substring(dashIndex+1, gGV.length());
      dashIndex = tempStr.indexOf("-");

      ggvArr[1] = tempStr.substring(0, dashIndex);
      ggvArr[2] = tempStr.substring(dashIndex+1, tempStr.length());

      int groupId = Integer.parseInt(ggvArr[0]);
      int graphId = Integer.parseInt(ggvArr[1]);
      String vectorName = ggvArr[2];

      GraphNames graphNames = tbtrd.getGraphNamesObj();

      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, methodName, "", "", "groupId => " + groupId+ ", graphId = " + graphId + ", vectorName = " + vectorName);

      DBGraphsDataProcessor dbGraphsDataProcessor = new DBGraphsDataProcessor();

      ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = new ArrayList<>();
      // A single key for the requested graph. The processor expands it into the keys of the next
      // split level.
      arrGraphUniqueKeyDTO.add(new GraphUniqueKeyDTO(groupId, graphId, vectorName, graphNames));

      // The processor is built from the test run, tiers, granularity, metadata, the first split
      // input and the request's comma-separated split field names. It is then stored on tbtrd, and
      // the result map is read back through tbtrd. This replaces any processor tbtrd held from an
      // earlier request.
      dbGraphsDataProcessor.init(Integer.parseInt(dto.getTestRun()),numTiers, testRunTypeObj, arrGraphUniqueKeyDTO, arrMetaData, btSplitInfoInput, dto.getBtSplitInfo());
      tbtrd.setDbGraphsDataProcessor(dbGraphsDataProcessor);

      if(tbtrd.getDbGraphsDataProcessor() == null)
      {
        Log.errorLog(className, methodName, "", "", "DB Graphs Data is null.");
        webDBDataDTO.setErrorCode(101);
        return;
      }

      // Keys of this map are the next-level graphs and values hold their aggregates. Its iteration
      // order fixes the order of both lists built in the loop below.
      LinkedHashMap<GraphUniqueKeyDTO, DBDataContainer> hmNextLevel = tbtrd.getDbGraphsDataProcessor().getHmDBGraphsData();

      if(hmNextLevel == null || hmNextLevel.size() == 0)
      {
        Log.errorLog(className, methodName, "", "", "DB Data of next level is null.");
        webDBDataDTO.setErrorCode(905);
        return;
      }

      ArrayList<GraphUniqueKeyDTO> arrUniqueGraphKeyDTO = new ArrayList<GraphUniqueKeyDTO>();

      // arrNewPanelGraphs and arrUniqueGraphKeyDTO are filled together, so index i refers to the
      // same graph in both. The row loop further down depends on that.
      for(GraphUniqueKeyDTO graphUniqueKeyDTO : hmNextLevel.keySet())
      {
        PanelGraphJsonInfo newPanelGraph = new PanelGraphJsonInfo();
        newPanelGraph.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
        arrNewPanelGraphs.add(newPanelGraph);
        arrUniqueGraphKeyDTO.add(graphUniqueKeyDTO);
      }

      ArrayList<PanelGraphJsonInfo> arrPanelGraphs = new ArrayList<PanelGraphJsonInfo>();

      // The map is non-empty by this point, so this always runs. Existing panel graphs keep their
      // positions and the new ones follow them, which makes the panel grow with each drill-down.
      if(arrNewPanelGraphs.size() != 0)
      {
        PanelGraphJsonInfo[] arrCurrentPanelGraphs = panelJsonInfo.getPanelGraphArr();

        for(int i =0; i < arrCurrentPanelGraphs.length; i++)
          arrPanelGraphs.add(arrCurrentPanelGraphs[i]);

        for(int i =0; i < arrNewPanelGraphs.size(); i++)
          arrPanelGraphs.add(arrNewPanelGraphs.get(i));
      }

      // These changes go into the panel object inside the client's favorite, so they remain after
      // the request ends.
      panelJsonInfo.setPanelGraphArr(arrPanelGraphs.toArray(new PanelGraphJsonInfo[arrPanelGraphs.size()]));
      panelJsonInfo.setNumOfGraphs(arrPanelGraphs.size());
      panelJsonInfo.setBtSplitInfo(dto.getBtSplitInfo());

      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, methodName, "", "", "Size of arrNewPanelGraphs = " + arrNewPanelGraphs.size());

      // setting the DTO
      WebDashboardPanelIDataDTO webDBPanelDataDTO[] = new WebDashboardPanelIDataDTO[1];
      webDBDataDTO.setPanelData(webDBPanelDataDTO);

      webDBPanelDataDTO[0] = new WebDashboardPanelIDataDTO();
      // The row count covers only the new graphs, not the panel's earlier ones, so the response
      // describes just this level.
      webDBPanelDataDTO[0].setNumGraphs(arrNewPanelGraphs.size());
      webDBPanelDataDTO[0].setChartType(panelJsonInfo.getChartType());
      webDBPanelDataDTO[0].setPanelCaption(panelJsonInfo.getPanelCaption());
      webDBPanelDataDTO[0].setPanelNumber(Integer.parseInt(dto.getPanelNumber()));
      webDBPanelDataDTO[0].setShowLegendOnWidget(panelJsonInfo.isShowLegen()); 
      webDBPanelDataDTO[0].setLegendAlignmentOnWidget(panelJsonInfo.getShowLegendPosition());
      webDBPanelDataDTO[0].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
      webDBPanelDataDTO[0].setBtSplitInfo(panelJsonInfo.getBtSplitInfo());
      webDBPanelDataDTO[0].setPanelFavName(panelJsonInfo.getPanelFavName());
      webDBPanelDataDTO[0].setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());
      webDBPanelDataDTO[0].setDisableParametrization(panelJsonInfo.isDisableParametrization());

      // One row per next-level key, filled in the same order as arrUniqueGraphKeyDTO.
      PanelGraphDataDTO panelGraphDataDTO[] = new PanelGraphDataDTO[arrNewPanelGraphs.size()];
      webDBPanelDataDTO[0].setPanelGraphs(panelGraphDataDTO);

      GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO();

      for(int i = 0; i < arrUniqueGraphKeyDTO.size(); i++)
      {  
        graphUniqueKeyDTO = arrUniqueGraphKeyDTO.get(i);
        panelGraphDataDTO[i] = new PanelGraphDataDTO();
        DBDataContainer dbDataCont = hmNextLevel.get(graphUniqueKeyDTO);
        // Values are copied from the container stored under this key in the processor's map.
        panelGraphDataDTO[i].setAvg(dbDataCont.getAvg()); 
        panelGraphDataDTO[i].setMax(dbDataCont.getMax()); 
        panelGraphDataDTO[i].setMin(dbDataCont.getMin());  
        panelGraphDataDTO[i].setSampleCount(dbDataCont.getCount());  
        panelGraphDataDTO[i].setPctFailure(dbDataCont.getPctFailure());
        // Every row gets the requested gGV, not one derived from its own key, so the client can
        // tie all rows back to the graph it drilled into.
        panelGraphDataDTO[i].setGGV(gGV);
        panelGraphDataDTO[i].setGraphFieldInfo(BTInfoUtils.getGraphFieldInfoInDataDTO(graphUniqueKeyDTO.getGraphFieldInfo()));
        // The base name comes from the key with its split field info. getGraphNameByDataSourceType
        // then adjusts it using the panel graph at the same index.
        String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
        String fullGraphName = BTInfoUtils.getGraphNameByDataSourceType(graphName, arrNewPanelGraphs.get(i));
        if (ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, methodName, "", "", "graphName = " + fullGraphName);
        panelGraphDataDTO[i].setGraphName(fullGraphName);
      }
    }
    catch (Exception e)
    {
      Log.errorLog(className, methodName, "", "", "Exception in getting data from data base.");
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      webDBDataDTO.setErrorCode(103);
    }
  }
  
  /**
   * Builds a time-series panel for the selected split entries. Time settings are read for this
   * panel, and graph keys come from the split inputs, or from the panel when there are no inputs.
   * Time-based data is loaded for those keys, the request's chart settings are written onto the
   * panel, and WebDashboardDataRequestHandler.fillDTOForSelectedPanel fills the panel output.
   */
  private void getDBDataForGraphView(WebDashboardDataDTO webDBDataDTO, FavoriteJsonDTO favoriteJsonDTO,DBDataRequestParam dto, ArrayList<BTSplitInfoInput> arrBTSplitInfoInput, WebDashboardClient dashboardClient) 
  {
    String methodName = "getDBDataForGraphView";
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. DTO = " + dto + ", Size of arrBTSplitInfoInput = " + arrBTSplitInfoInput.size());

      PanelJsonInfo panelJsonInfo = favoriteJsonDTO.getPanelArr()[Integer.parseInt(dto.getPanelNumber())];
      
      if(panelJsonInfo ==  null)
      {
        Log.errorLog(className, methodName, "", "", "panelJsonInfo is null for PanelIndex = " + dto.getPanelNumber());
        webDBDataDTO.setErrorCode(206);
        return;
      }


      String graphTimeKey = favoriteJsonDTO.getGraphTime();
      int numTiers = -1;
      
      //Getting BT view settings details
      TimeSettings viewTimeSettings = new CommonUtils().getTimeSettings(favoriteJsonDTO,dto.getPanelNumber(), Integer.parseInt(dto.getTestRun()));
      //Getting graph time key 
      graphTimeKey = viewTimeSettings.getGraphTimeKey();
      
      //Getting view by interval in seconds
      int viewByInSec = viewTimeSettings.getViewByInSec();
      
      TestRunDataType testRunTypeObj = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(graphTimeKey, viewByInSec);

      if (testRunTypeObj == null)
      {
        Log.errorLog(className, methodName, "", "", "TestRunDataType is null for web dashboard data request.");
        webDBDataDTO.setErrorCode(108);
        return;
      }
      
      // A view-by string, when present, overrides the resolution label on the TestRunDataType
      // before data is loaded.
      if(viewTimeSettings.getViewByString() != null) 
        testRunTypeObj.setResolutionString(viewTimeSettings.getViewByString());

      ArrayList<GraphUniqueKeyDTO> arrGraphs = new ArrayList<GraphUniqueKeyDTO>();
      
      //Getting all BT graphs 
      arrGraphs = getGraphsForSelectedEntry(arrBTSplitInfoInput, panelJsonInfo, dto.getBtSplitInfo(), Integer.parseInt(dto.getTestRun())); 
      
      // Loads time-based data for exactly the graph keys chosen above at the granularity set
      // earlier. The error DTO is passed along as well.
      TimeBasedTestRunData tbtrd = new WebGraphTimeReqHandler().getTimeBasedTestRunDataByAppliedArgs(webDBDataDTO, testRunTypeObj, Integer.parseInt(dto.getTestRun()), arrGraphs, null);
      
      if(tbtrd == null)
      {
        Log.errorLog(className, methodName, "", "", "TimeBasedTestRunData is null for web dashboard data request.");
        webDBDataDTO.setErrorCode(112);
        return;
      }
      
      // Chart type, split info, percentile or slab value, and panel index from the request
      // overwrite the panel's stored settings, so the fill step below draws with what the client
      // asked for. A non-numeric value throws and becomes error code 103.
      panelJsonInfo.setChartType(Byte.parseByte(dto.getChartType()));
      panelJsonInfo.setBtSplitInfo(dto.getBtSplitInfo());
      panelJsonInfo.setPctOrSlabValue(Integer.parseInt(dto.getPctOrSlabValue()));
      panelJsonInfo.setCurPanelIndex(Integer.parseInt(dto.getPanelNumber()));
      
      webDBDataDTO = new WebDashboardDataRequestHandler().fillDTOForSelectedPanel(webDBDataDTO, dashboardClient, tbtrd, Integer.parseInt(dto.getPanelNumber()), null, -1, false);
    }
    catch (Exception e)
    {
      Log.errorLog(className, methodName, "", "", "Exception in getting data from data base.");
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e); 
      webDBDataDTO.setErrorCode(103);
    }
  }

  /**
   * This method is used to get the graph details by selected btSplitInfoList and ggVValue.
   * @param arrBTSplitInfoInput
   * @param panelJsonInfo
   * @param btSplitInfo
   * @param testRun
   */ 
  private ArrayList<GraphUniqueKeyDTO> getGraphsForSelectedEntry(ArrayList<BTSplitInfoInput> arrBTSplitInfoInput, PanelJsonInfo panelJsonInfo, String btSplitInfo,int testRun)
  {
    // Returns the graph keys to load, or null if any step throws.
    String methodName = "getGraphsForSelectedEntry";
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, methodName, "", "", "Method Called.");
        
      
      ArrayList<GraphUniqueKeyDTO> arrGraphs = new ArrayList<GraphUniqueKeyDTO>();
      // Without split inputs, the graphs already saved in the panel are used as they are, and the
      // panel is not changed.
      if(arrBTSplitInfoInput == null || arrBTSplitInfoInput.size() == 0)
      {
        if (ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, methodName, "", "", "User BT metrices not available. Taking BT Graphs from panel.");
        
        PanelGraphJsonInfo arrPanelGraphs[] = panelJsonInfo.getPanelGraphArr();
        if (ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, methodName, "", "", "Length of arrPanelGraphs = " + arrPanelGraphs.length);
        
        for(int i =0; i< arrPanelGraphs.length; i++)
        {
          PanelGraphJsonInfo panelGraphJsonInfo = arrPanelGraphs[i];
          if(panelGraphJsonInfo.getDataSourceType() == 1)
            arrGraphs.add(panelGraphJsonInfo.getGraphUniqueKeyDTO());
          else
            arrGraphs.add(panelGraphJsonInfo.getGraphUniqueKeyDTO());
        }
      }
      else
      {
        // btSplitInfo is a comma-separated list of split field names. Position 0 names the store
        // field, 1 the terminal field and 2 the associate field. When it is null the list stays
        // empty, and any split id that is present makes get(0) throw, so the method returns null.
        List<String> listBtSplitInfo = new ArrayList<>();
        if(btSplitInfo != null)
          listBtSplitInfo = Arrays.asList(btSplitInfo.split(","));
  
        ArrayList<PanelGraphJsonInfo> arrPanelGraphs = new ArrayList<PanelGraphJsonInfo>();
        // Iterating the List
        for(int j=0; j<arrBTSplitInfoInput.size(); j++) 
        {
          BTSplitInfoInput btSplitInfoInput = arrBTSplitInfoInput.get(j);
          ArrayList<GraphFieldInfo> graphFieldInfoList = new ArrayList<>();
          
          // Getting the ggV object
          String gGV = btSplitInfoInput.getgGV();
          // The gGV is parsed the same way as in the tabular path: the first two dashes split it,
          // and everything after the second dash is the vector name.
          String[] ggvArr = {"","",""}; //0: graph group id, 1: graphId, 2: vector name

          int dashIndex = gGV.indexOf("-");
          ggvArr[0] = gGV.substring(0, dashIndex);

          String tempStr = gGV.substring(dashIndex+1, gGV.length());
          dashIndex = tempStr.indexOf("-");

          ggvArr[1] = tempStr.substring(0, dashIndex);
          ggvArr[2] = tempStr.substring(dashIndex+1, tempStr.length());

          // Getting the graph object
          GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(ggvArr[0]), Integer.parseInt(ggvArr[1]), ggvArr[2],new GraphNames(testRun));
          
          // Which ids are present decides the split depth. No ids gives the plain graph. Store,
          // terminal and associate ids give a three-field split, store and terminal give two, and
          // store alone gives one. Each id is trimmed before use, so " 12 " becomes "12" paired
          // with the first field name. Any other combination, such as a terminal id without a
          // store id, adds nothing to the returned list.
          if(btSplitInfoInput.getStoreId() == null && btSplitInfoInput.getTerminalId() == null && btSplitInfoInput.getAssociateId() == null)
          {
            arrGraphs.add(graphUniqueKeyDTO);
          }
          else if(btSplitInfoInput.getStoreId() != null && btSplitInfoInput.getTerminalId() != null && btSplitInfoInput.getAssociateId() != null)
          {
            graphUniqueKeyDTO.setDataSourceType((byte)1);
            graphFieldInfoList.add(new GraphFieldInfo(listBtSplitInfo.get(0), btSplitInfoInput.getStoreId().trim()));
            graphFieldInfoList.add(new GraphFieldInfo(listBtSplitInfo.get(1), btSplitInfoInput.getTerminalId().trim()));
            graphFieldInfoList.add(new GraphFieldInfo(listBtSplitInfo.get(2), btSplitInfoInput.getAssociateId().trim()));
            graphUniqueKeyDTO.setGraphFieldInfo(graphFieldInfoList);
            arrGraphs.add(graphUniqueKeyDTO);
          }
          else if(btSplitInfoInput.getStoreId() != null && btSplitInfoInput.getTerminalId() != null)
          {
            graphUniqueKeyDTO.setDataSourceType((byte)1);
            graphFieldInfoList.add(new GraphFieldInfo(listBtSplitInfo.get(0), btSplitInfoInput.getStoreId().trim()));
            graphFieldInfoList.add(new GraphFieldInfo(listBtSplitInfo.get(1), btSplitInfoInput.getTerminalId().trim()));
            graphUniqueKeyDTO.setGraphFieldInfo(graphFieldInfoList);
            arrGraphs.add(graphUniqueKeyDTO);
          }
          else if(btSplitInfoInput.getStoreId() != null)
          {
            graphUniqueKeyDTO.setDataSourceType((byte)1);
            graphFieldInfoList.add(new GraphFieldInfo(listBtSplitInfo.get(0), btSplitInfoInput.getStoreId().trim()));
            graphUniqueKeyDTO.setGraphFieldInfo(graphFieldInfoList);
            arrGraphs.add(graphUniqueKeyDTO);
          }
          
          // Every input, including one whose combination added no key above, gets a panel graph.
          // So the panel can list more graphs than the method returns.
          PanelGraphJsonInfo panelGraphJsonInfo = new PanelGraphJsonInfo();
          panelGraphJsonInfo.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
          arrPanelGraphs.add(panelGraphJsonInfo);
        }
       //Setting BT level panel graphs in user panel
        panelJsonInfo.setPanelGraphArr(arrPanelGraphs.toArray(new PanelGraphJsonInfo[arrPanelGraphs.size()]));
        panelJsonInfo.setNumOfGraphs(arrPanelGraphs.size());
      }
      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, methodName, "", "", "Size of arrGraphs = " + arrGraphs.size());
      return arrGraphs;
      
    }
    catch (Exception e)
    {
      Log.errorLog(className, methodName, "", "", "Exception in getting graphs.");
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      return null;
    }
  }

  /**
   * Renders the graphs listed in btGraphsJson as one panel, using the client's favorite and the
   * time-based data stored for its graph time key and test run. The checks stop early with an
   * error code when the favorite or data is missing or holds no samples. Exceptions are logged
   * and set error code 103, and the DTO is returned in every case.
   */
  public WebDashboardDataDTO convertGraphToTabular(DBDataRequestParam dto,String btGraphsJson) 
  {
    String methodName = "convertGraphToTabular";
    WebDashboardDataDTO webDBDataDTO = new WebDashboardDataDTO();
    try
    {
      Log.debugLogAlways(className, methodName, "", "", "Method Called.");
      
      WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(dto.getClient_connection_key());
      if((dashboardClient.getFavoriteJsonDTO() == null))
      {
        Log.errorLog(className, methodName, "", "", "FavoriteJsonDTO is not available");
        webDBDataDTO.setErrorCode(202);
        return webDBDataDTO;
      }
      
      FavoriteJsonDTO favJsonDTO = dashboardClient.getFavoriteJsonDTO();

      int numTiers = -1;
      if(favJsonDTO.getViewBy() != null && PartitionInfoUtils.isNumeric(favJsonDTO.getViewBy()))
        numTiers = Integer.parseInt(favJsonDTO.getViewBy());
      
      // numTiers follows the same viewBy rule as the other paths: the number when viewBy is
      // numeric, otherwise -1.
      TestRunDataType testRunTypeObj = new CommonUtils().getTestRunDataTypeForGranularityByDataKey(favJsonDTO.getGraphTime(), numTiers);

      if (testRunTypeObj == null)
      {
        Log.errorLog(className, methodName, "", "", "TestRunDataType is null for web dashboard data request.");
        webDBDataDTO.setErrorCode(108);
        return webDBDataDTO;
      }
      
      TimeBasedTestRunData tbtrd = DashboardServerStartup.webDashboard.getTBTRDForWebDashboardByKey(favJsonDTO.getGraphTime(), Integer.parseInt(dto.getTestRun()));
        
      if(tbtrd == null)
      {
        Log.errorLog(className, methodName, "", "", "TBTRD is getting null for web dashboard data request.");
        webDBDataDTO.setErrorCode(102);
        return webDBDataDTO;
      }
      
      // A positive sample count is required, because convertGraphs sizes the sample and timestamp
      // arrays by it.
      if (tbtrd.getDataItemCount() <= 0)
      {
        Log.errorLog(className, methodName, "", "", "TBTRD is getting blank for web dashboard data request.");
        webDBDataDTO.setErrorCode(101);
        return webDBDataDTO;
      }

      Log.debugLogAlways(className, methodName, "", "", "Getting data of the graphs on the basis of client input Json.");
      convertGraphs(favJsonDTO, webDBDataDTO, tbtrd,btGraphsJson, testRunTypeObj, dto,dashboardClient);
      
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      webDBDataDTO.setErrorCode(103);
    }
    return webDBDataDTO;
  }
  
  /**
   * Fills webDBDataDTO with one panel whose graphs are the keys in btGraphsJson, taken in their
   * JSON order. For each graph it writes the name, statistics or percentile data, a sample series,
   * a colour and a ggv string. It then copies the shared timestamps and time metadata. Every graph
   * uses the same sampleCount, so all series line up with arrTimestamp.
   */
  private void convertGraphs(FavoriteJsonDTO favJsonDTO, WebDashboardDataDTO webDBDataDTO, TimeBasedTestRunData tbtrd, String btGraphsJson, TestRunDataType testRunTypeObj, DBDataRequestParam dto,WebDashboardClient dashboardClient) 
  {
    String methodName = "convertGraphs";
    
    try
    {
      Log.debugLogAlways(className, methodName, "", "", "Method Called.");
      
      GraphNames graphNames = tbtrd.getGraphNamesObj();

      // A resolution string from the favorite overrides the label on the TestRunDataType passed
      // in.
      if (favJsonDTO.getStrResolution() != null)
        testRunTypeObj.setResolutionString(favJsonDTO.getStrResolution());

      Gson gson = new GsonBuilder().serializeNulls().create();
      
      // The JSON must deserialize to a BTGraphDTO whose data list holds the graph keys. A null or
      // malformed string throws, and the catch below logs it and sets error code 103.
      BTGraphDTO btGraphDTO  = gson.fromJson(btGraphsJson, BTGraphDTO.class);
      ArrayList<GraphUniqueKeyDTO> arrGraphs = btGraphDTO.getData();
      
      webDBDataDTO.setFavoriteName(favJsonDTO.getFavName());
      webDBDataDTO.setCurrentDateTime(System.currentTimeMillis() + "");
      // Data-level fields come from tbtrd: its graph time key, sample counts and a time label
      // built for the test run.
      webDBDataDTO.setGraphTime(tbtrd.getTestRunDataTypeObj().getHMapKey());
      webDBDataDTO.setMaxSample(tbtrd.getMaxSampleInGraph());
      webDBDataDTO.setTotalSamples(tbtrd.getDataItemCount());
      webDBDataDTO.setNumPanels(1);
      webDBDataDTO.setSelectedPanelNum(Integer.parseInt(dto.getPanelNumber()));
      webDBDataDTO.setGraphTimeLabel(new CommonUtils().getGraphTimeLabel(Integer.parseInt(dto.getTestRun()), tbtrd.getTestRunDataTypeObj()).trim());

      WebDashboardPanelIDataDTO webDBPanelDataDTO[] = new WebDashboardPanelIDataDTO[1];
      webDBDataDTO.setPanelData(webDBPanelDataDTO);

      WebDashboardDataRequestHandler wddrHandlerObj = new WebDashboardDataRequestHandler();
      int sampleCount = tbtrd.getDataItemCount();
      int currentPanelIndex = Integer.parseInt(dto.getPanelNumber());
      // The panel index in the request selects a panel of the client's favorite. Its chart type
      // and flags drive the rendering below.
      PanelJsonInfo panelJsonInfo = favJsonDTO.getPanelArr()[currentPanelIndex];
      if(panelJsonInfo ==  null)
      {
        Log.errorLog(className, methodName, "", "", "Panel JSON info is null for web dashboard data request.");
        webDBDataDTO.setErrorCode(203);
      }
      ArrayList colorRulesArr = favJsonDTO.getColorRules();
      ColorManager colorManager = dashboardClient.getColorManager();
      
      webDBPanelDataDTO[0] = new WebDashboardPanelIDataDTO();
      webDBPanelDataDTO[0].setChartType(panelJsonInfo.getChartType());
      webDBPanelDataDTO[0].setPanelCaption(panelJsonInfo.getPanelCaption());
      webDBPanelDataDTO[0].setPanelNumber(currentPanelIndex);
      webDBPanelDataDTO[0].setShowLegends(false);
      webDBPanelDataDTO[0].setIsMinMaxGraph(panelJsonInfo.getIsMinMaxGraph());
      webDBPanelDataDTO[0].setGraphStatsType(panelJsonInfo.getGraphStatsType());
      webDBPanelDataDTO[0].setBtSplitInfo(panelJsonInfo.getBtSplitInfo());
      if(btGraphsJson == null)
      {
        Log.errorLog(className, methodName, "", "", "Panel Graph JSON info is null for web dashboard data request.");
        webDBPanelDataDTO[0].setErrorCode(206);
      }
      
      webDBPanelDataDTO[0].setNumGraphs(arrGraphs.size());
      WebDashboardChartUtils webChartUtils = new WebDashboardChartUtils();
      
      PanelGraphDataDTO webDBGraphDataDTO[] = new PanelGraphDataDTO[arrGraphs.size()];
      webDBPanelDataDTO[0].setPanelGraphs(webDBGraphDataDTO);
      byte pctOrSlabValue = 0;
      if (webChartUtils.isPercentileGraph(pctOrSlabValue) || webChartUtils.isSlabCountGraph(pctOrSlabValue))
      {
        new WebDashboardPercentileDataRequestHandler(dashboardClient).getPercentileDataForWebDashboard(favJsonDTO, tbtrd, graphNames, Integer.parseInt(dto.getTestRun()), false, currentPanelIndex);
      }
      //Setting color index to 0 before iterating graph loop
      if(dashboardClient.getwDConfigurationDTO().isMonochromaticColorEnable())
        colorManager.setColorIndex(0);
      for (int i = 0; i < arrGraphs.size(); i++)
      {
        PanelGraphJsonInfo panelGraphJsonInfo = new PanelGraphJsonInfo();  
        webDBGraphDataDTO[i] = new PanelGraphDataDTO();

        GraphUniqueKeyDTO graphUniqueKeyDTO = arrGraphs.get(i);
        // ggv string in the same "group-graph-vector" form that the split paths parse. For
        // example, group 10, graph 3 and vector "Store-A" give "10-3-Store-A".
        String ggvStr = graphUniqueKeyDTO.getGroupId()+"-"+graphUniqueKeyDTO.getGraphId()+"-"+graphUniqueKeyDTO.getVectorName();
        String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO , true); 
        String graphNameWithStat = WebDashboardChartUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
        webDBGraphDataDTO[i].setGraphName(graphNameWithStat);
        // In a min/max panel, the graph at position 1 is labelled as the maximum and the one at
        // position 2 as the minimum. Position 0 keeps the plain name, so the client must send the
        // graphs in that order.
        if (panelJsonInfo.getIsMinMaxGraph())
        {
          if (i == 1) 
            webDBGraphDataDTO[i].setGraphName("Max " + graphNameWithStat);
          else if (i == 2) 
            webDBGraphDataDTO[i].setGraphName("Min " + graphNameWithStat);
        }
        
        // A graph with no time-based data gets an error code on its own row and is skipped. The
        // other graphs still render.
        TimeBasedDTO timeBasedDTO = tbtrd.getTimeBasedDTO(graphUniqueKeyDTO);
        if(timeBasedDTO == null)
        {
          webDBGraphDataDTO[i].setErrorCode(206);
          Log.errorLog(className, methodName, "", "", "Time Based Data not available for Graph = " + graphUniqueKeyDTO);
          continue;
        }
        GraphStats graphStats = tbtrd.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
        
        // Percentile and slab-count panels take their data from the percentile map instead of from
        // stats and samples. The type flag passed on is 0 for a percentile chart and 1 for a slab
        // count.
        if (webChartUtils.isPercentileGraph(webDBPanelDataDTO[0].getChartType()) || webChartUtils.isSlabCountGraph(webDBPanelDataDTO[0].getChartType()))
        {
          // Code to get the percentile data with responseTimes and samples
          HashMap<?, ?> percentileDataMap = tbtrd.getPercentileDataMap();

          if(percentileDataMap != null && percentileDataMap.size() != 0)
          {
            byte percentileDataType = 0;
            if(webChartUtils.isPercentileGraph(webDBPanelDataDTO[0].getChartType()))
              percentileDataType = 0;
            else
              percentileDataType = 1;

            wddrHandlerObj.fillPercentileData(tbtrd, graphUniqueKeyDTO, graphNames, webDBGraphDataDTO[i], panelGraphJsonInfo, percentileDataType,false);
          }
          else if (ModuleDebugLevel.webDashboardLogs > 0)
          {
            Log.debugLogAlways(className, methodName, "", "", "percentileDataMap is empty");
          }
        }
        else // Default case - Normal Graph
        {
          // A NaN statistic is not copied, so that DTO field keeps its default.
          if(!Double.isNaN(graphStats.getAvgData()))
          {
            webDBGraphDataDTO[i].setAvg(graphStats.getAvgData());
          }
          if(!Double.isNaN(graphStats.getMinData()))
          {
            webDBGraphDataDTO[i].setMin(graphStats.getMinData());
          }
          if(!Double.isNaN(graphStats.getMaxData()))
          {
            webDBGraphDataDTO[i].setMax(graphStats.getMaxData());
          }
          if(!Double.isNaN(graphStats.getStdDev()))
          {
            webDBGraphDataDTO[i].setStdDev(graphStats.getStdDev());
          }
          if(!Double.isNaN(graphStats.getLastSample()))
          {
            webDBGraphDataDTO[i].setLastSample(graphStats.getLastSample());
          }
          if(!Double.isNaN(graphStats.getCount()))
          {
            webDBGraphDataDTO[i].setSampleCount(graphStats.getCount());
          }

          double graphData[] = new double[sampleCount];

          //Getting the sample and checking if grpah must not get connected with line. 
          // If encountered then the check only inserted in data.
          double arrSamples[] = WebDashboardChartUtils.getArrSamples(timeBasedDTO, graphUniqueKeyDTO, sampleCount, graphNames, webDBGraphDataDTO[i]);

          
          // NaN samples are replaced with a fixed marker value, so the client gets a plain number
          // at every timestamp index.
          for (int j = 0; j < sampleCount; j++)
          {
            if(!Double.isNaN(arrSamples[j]))
              graphData[j] = arrSamples[j];
            else
              graphData[j] = -1.23456789E08;
          }
          webDBGraphDataDTO[i].setGraphData(graphData);
        }
        String graphColor = null;  
        // An explicit colour is written as six-digit hex. For example, RGB 0xFF336699 masked with
        // 0xffffff gives "#336699". The palette index still advances, so later graphs keep the
        // palette positions they would otherwise have.
        if(panelGraphJsonInfo.getColor() != null)
        {
          // If color available in json then index will increase but no need to put it in colormap
          int arrColorsIndex = colorManager.getColorIndex();
          arrColorsIndex++;
          colorManager.setColorIndex(arrColorsIndex);
          graphColor = String.format("#%06x", (panelGraphJsonInfo.getColor().getRGB() & 0xffffff));  
        }
        else
          graphColor = colorManager.getColorForGraph(panelGraphJsonInfo, colorRulesArr, pctOrSlabValue, dashboardClient.getwDConfigurationDTO().isMonochromaticColorEnable(), DashboardServerStartup.webDashboard.getWebDashboardConfig().getWdColor(), panelJsonInfo, dashboardClient.getFavoriteJsonDTO(), i);
        webDBGraphDataDTO[i].setGraphColor(graphColor);
        webDBGraphDataDTO[i].setGGV(ggvStr);
        webDBGraphDataDTO[i].setGraphStatType(graphUniqueKeyDTO.getGraphStatsType());
      }

      // Only the first sampleCount timestamps are copied, matching the length of every graph's
      // data array.
      long[] arrTimeStmp = new long[sampleCount];
      for (int i = 0; i < sampleCount; i++)
        arrTimeStmp[i] = tbtrd.arrTimeStamp[i];
      webDBDataDTO.setArrTimestamp(arrTimeStmp);
      // The server's default time zone id is sent so the client can interpret the timestamps.
      webDBDataDTO.setTimeZoneId(TimeZone.getDefault().getID());
      webDBDataDTO.setLastSampleTime(tbtrd.getAbsTimeStamp());
      webDBDataDTO.setInterval(graphNames.getInterval());
      webDBDataDTO.setAvgCount(tbtrd.getAvgCount());
      webDBDataDTO.setAvgCounter(tbtrd.getAvgCounter());
      webDBDataDTO.setIsMovingGraph(tbtrd.isMovingGraph());
      webDBDataDTO.setRefreshPanelGraphs(false);
      
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      webDBDataDTO.setErrorCode(103);
    }
  }
  
  private void getDBDataForPercentileGraphView(WebDashboardDataDTO webDBDataDTO, FavoriteJsonDTO favoriteJsonDTO,DBDataRequestParam dto, ArrayList<BTSplitInfoInput> arrBTSplitInfoInput) 
  {
    
  }
}
