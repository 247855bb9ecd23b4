package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.main.StaxParserForSQLServerPlan;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.favorite.core.FavParameterizationHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.favorite.dao.FavoriteJsonData;
import com.dorrerio.webdashboard.tree.main.WebTreeStructure;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONArray;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.DeepCopy;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

@Path("/commons")
public class CommonServices
{
  @Context
  private UriInfo context;

  /**
   * API for loading parameterized favorite data.
   */
  @Compress
  @GET
  @Path("/favParameterizedData")
  @Produces(MediaType.APPLICATION_JSON)
  public WebDashboardDataDTO getFavParameterizationData(@BeanParam WebDashboardPanelParams webDashboardParamDTO, @QueryParam("groupId") String groupId)
  {
    WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "webDashboardParamDTO = " + webDashboardParamDTO);

      if (webDashboardParamDTO == null)
      {
        Log.errorLog("CommonServices", "getFavParameterizationData", "", "", "Error in gettng FavParam obj." + "So returning.");
        webDashboardDataDTO.setErrorCode(111);
        return webDashboardDataDTO;
      }
      
      webDashboardParamDTO.setTestRun(getTestRun(webDashboardParamDTO.getTestRun(), webDashboardParamDTO.getClient_connection_key()));
      
      int count = 0;
      boolean isMultiDc = Boolean.parseBoolean(webDashboardParamDTO.getMultiDc());
      String selectedMetaData = webDashboardParamDTO.getSelectedMetaData();
      int[] paramIndexArr = null;
      int vectorsCount = 0;
      boolean isSingleDcFavReq = Boolean.parseBoolean(webDashboardParamDTO.getSingleDcFavReq());
      String dataCenter = webDashboardParamDTO.getDataCenter();
      String[] dataCenterArr = null;
      String userName = webDashboardParamDTO.getUserName();
      String productKey = webDashboardParamDTO.getProductKey();
      if (isMultiDc)
      {
        boolean showTogether = Boolean.parseBoolean(webDashboardParamDTO.getShowTogether());

        if (webDashboardParamDTO.isFilterReq())
          dataCenterArr = dataCenter.split("@");
        else
          dataCenterArr = dataCenter.split("\\$!");

        // drop the first metadata level and rejoin the rest
        String finalSelectedMetaData = "";
        String seperator = "$!";
        String[] selectedVectorNames = selectedMetaData.split("\\$!");
        if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "selectedVectorArr=" + Arrays.toString(selectedVectorNames));

        for (int i = 0; i < selectedVectorNames.length; i++)
        {
          if (i == 0)
            continue;
          else
          {
            if (i == selectedVectorNames.length - 1)
              seperator = " ";
            else
              seperator = "$!";

            finalSelectedMetaData = finalSelectedMetaData + selectedVectorNames[i] + seperator;
          }
        }
        if (finalSelectedMetaData.isEmpty())
          selectedMetaData = "null";
        else
        selectedMetaData = finalSelectedMetaData.trim();
      }

      if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "isMultiDCEnv = " + isMultiDc + " , selectedMetaData = " + selectedMetaData + " ,dataCenter = " + dataCenter);

      FavoriteJsonDTO[] prevBackupArr = new FavoriteJsonDTO[2];

      WebDashboard webDBInstance = DashboardServerStartup.webDashboard;
      WebDashboardClient dashboardClient = webDBInstance.getWebDBClientUtilsObj().getDashboardClient(webDashboardParamDTO.getClient_connection_key());

      // This block of code is for matching group id from Meta Data.
      if (groupId != null && Integer.parseInt(Config.getIntValue("netstorm.execution.enableFavParamAnyMode", "0")) == 1)
      {
        String hirarchicalComponentKey = "";
        int groupIdInt = Integer.parseInt(groupId);
        WebTreeStructure webtreeObjNew = webDBInstance.getWebTreeDataStructure(Integer.parseInt(webDashboardParamDTO.getTestRun()), dashboardClient);
        hirarchicalComponentKey = webtreeObjNew.getGraphNamesObj().getHirarchicalComponentByGroupId(groupIdInt);
        String[] selectFavMetaDataSplit = hirarchicalComponentKey.split(">");

        String[] selectedMetaValue = selectedMetaData.split("\\$!");

        if (selectedMetaValue.length < hirarchicalComponentKey.length())
          for (int ii = 0; ii < selectFavMetaDataSplit.length; ii++)
          {
            String[] spliData = new String[hirarchicalComponentKey.length()];
            if (ii >= selectedMetaValue.length)
              selectedMetaData = selectedMetaData + "$!" + "Any";
          }
      }

      FavoriteJsonDTO favoriteJsonDTO = dashboardClient.getFavoriteJsonDTO();
      Stack clonedJsonFavDTO = dashboardClient.getClonedJsonFavDTO();

      if (clonedJsonFavDTO == null)
      {
        clonedJsonFavDTO = new Stack<FavoriteJsonDTO>();
        FavoriteJsonDTO prevFavBackUp = (FavoriteJsonDTO)DeepCopy.copy(favoriteJsonDTO, "favBkup");
        if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "initially  favoriteBackupStack is null  & prevFavBackUp  = " + prevFavBackUp);
        clonedJsonFavDTO.push(prevFavBackUp);
        dashboardClient.setClonedJsonFavDTO(clonedJsonFavDTO);
        prevBackupArr[0] = prevFavBackUp;
      } else
      {
        if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "now getting  favoriteBackupStack size  = " + clonedJsonFavDTO.size());

        prevBackupArr[0] = (FavoriteJsonDTO)clonedJsonFavDTO.lastElement();

        if (clonedJsonFavDTO.size() > 1)
          prevBackupArr[1] = (FavoriteJsonDTO)clonedJsonFavDTO.get(clonedJsonFavDTO.size() - 2);
      }

      boolean isSingleDC = isMultiDc && (dataCenterArr != null && dataCenterArr.length == 1 && !dataCenterArr[0].toLowerCase().equals("all") && !isSingleDcFavReq);
      if (isSingleDC)
      {
        if (ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "No need to filter in this case...");
        FavoriteJsonDTO prevFavBackUp = (FavoriteJsonDTO)DeepCopy.copy(favoriteJsonDTO, "favBkup");
        WebFavoriteRequestHandler webRH = new WebFavoriteRequestHandler();
        webRH.getDefaultFavParameterizedData(prevFavBackUp, webDashboardDataDTO, dashboardClient);
        clonedJsonFavDTO.push(prevFavBackUp);
        dashboardClient.setClonedJsonFavDTO(clonedJsonFavDTO);
        if (ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", " favoriteBackupStack  =" + clonedJsonFavDTO);
        return webDashboardDataDTO;
      }

      FavParameterizationHandler favParamHandler = dashboardClient.getFavParamHandler();

      /* create a new handler if none exists or no metadata is selected */
      if (favParamHandler == null || selectedMetaData == null || selectedMetaData.equals("null"))
      {
        if (ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "either favParamProc or selectedMetaData is null = " + favParamHandler + "  , selectedMetaData=" + selectedMetaData);
        int testRun = Integer.parseInt(webDashboardParamDTO.getTestRun());
        ConcurrentHashMap treeDataStructureMap = webDBInstance.getTreeDataStructureMap();
        HashMap webTreeObjMap = (HashMap)treeDataStructureMap.get(testRun);
        WebTreeStructure webTree = (WebTreeStructure)webTreeObjMap.get(0);

        favParamHandler = new FavParameterizationHandler(prevBackupArr, webTree.getGraphNamesObj(), webDashboardParamDTO.isFilterReq(), selectedMetaData, isMultiDc, paramIndexArr);
        favParamHandler.setFavParamPatternAndLevel(DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject().getParamPatternAndLevel());
        dashboardClient.setFavParamHandler(favParamHandler);
      }

      FavoriteJsonDTO lastFavJsonDTOFromStack = null;
      if (webDashboardParamDTO.getFavName().equals(""))
      {
        lastFavJsonDTOFromStack = (FavoriteJsonDTO)DeepCopy.copy(new CommonUtils().getLastFavoriteJsonDTOFromStack(isMultiDc, clonedJsonFavDTO), "favBkup");

        if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "if : no fav name is avail & getting last favoriteJson Data =" + lastFavJsonDTOFromStack);
      } else
      {
        if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "else :  fav name is avail & getting last favoriteJson Data =" + lastFavJsonDTOFromStack);

        lastFavJsonDTOFromStack = new FavoriteJsonData(Integer.parseInt(webDashboardParamDTO.getTestRun()), webDashboardParamDTO.getFavNameWithRelPath(), webDashboardParamDTO.getFavName(), (byte) 2, true).getFavoriteJsonDTOObj();

        DashboardLayoutDTO layoutData = JsonUtils.getDashobardLayout("NA", lastFavJsonDTOFromStack.getLayoutId() + "");
        WebFavoriteRequestHandler webFavoriteRequestHandler = new WebFavoriteRequestHandler(lastFavJsonDTOFromStack.getGraphTime(), lastFavJsonDTOFromStack.getViewBy(),lastFavJsonDTOFromStack.getStrResolution(), lastFavJsonDTOFromStack.getGraphTimeLabel(), lastFavJsonDTOFromStack.getPreset(), lastFavJsonDTOFromStack.getCompareJsonDTO(), lastFavJsonDTOFromStack.getTimeFormat(), webDashboardParamDTO.getUserName(), isMultiDc);

       webFavoriteRequestHandler.setGraphNamesObj(new CommonUtils().createGraphNameObj(Integer.parseInt(webDashboardParamDTO.getTestRun())));
        
        /**
         * update favoriteJsonDTO By Saved Rule
         */
        webFavoriteRequestHandler.modifyFavoriteJsonDTOBySavedRule(lastFavJsonDTOFromStack, Integer.parseInt(webDashboardParamDTO.getTestRun()), -1);

        if(webDashboardDataDTO != null)
          webDashboardDataDTO.setDashboardLayoutData(layoutData);

        lastFavJsonDTOFromStack = (FavoriteJsonDTO)DeepCopy.copy(lastFavJsonDTOFromStack, "favBkup");

      }
      if(webDashboardParamDTO.getSelectedPreset() != null && !webDashboardParamDTO.getSelectedPreset().equals("NA"))
      {
        CommonParams tempCommonParam = new CommonParams();
        tempCommonParam.setSelectedPreset(webDashboardParamDTO.getSelectedPreset());
        tempCommonParam.setStartDate(webDashboardParamDTO.getStartDate());
        tempCommonParam.setEndDate(webDashboardParamDTO.getEndDate());
        tempCommonParam.setStartTime(webDashboardParamDTO.getStartTime());
        tempCommonParam.setEndTime(webDashboardParamDTO.getEndTime());
        lastFavJsonDTOFromStack.setGraphTime(CommonUtility.getPresetValue(tempCommonParam));
        lastFavJsonDTOFromStack.setGraphTimeLabel(webDashboardParamDTO.getSelectedPreset());
        lastFavJsonDTOFromStack.setPreset(webDashboardParamDTO.getSelectedPreset());
      }
      else
      {
        WDConfigurationDTO configurationDTO = null;  
        if(dashboardClient.getwDConfigurationDTO() != null)
         configurationDTO  = dashboardClient.getwDConfigurationDTO();
        else  
         configurationDTO = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject();
        if(configurationDTO != null && configurationDTO.getFavoriteSetting() != null && configurationDTO.getFavoriteSetting().toLowerCase().equals("off"))
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways("CommonServices", "getFavParameterizationData","" , "" , "Load Graph Time Settings From Favorite is off");
          TimeSettings timeSettings = new CommonUtils().getTimeSettings(favoriteJsonDTO, webDashboardParamDTO.getSelectedPanelNum(), Integer.parseInt(webDashboardParamDTO.getTestRun()));
          lastFavJsonDTOFromStack.setGraphTime(timeSettings.getGraphTimeKey());
          lastFavJsonDTOFromStack.setGraphTimeLabel(timeSettings.getGraphTimeLabel());
          lastFavJsonDTOFromStack.setViewBy(""+timeSettings.getViewByInSec());
          lastFavJsonDTOFromStack.setPreset(timeSettings.getPreset());
          lastFavJsonDTOFromStack.setStrResolution(timeSettings.getViewByString());
        }
      }
      
      lastFavJsonDTOFromStack.setErrMsg("object is available for loading");
      lastFavJsonDTOFromStack.setParameteriazationMode(true);
      boolean needToProcessNow = true;

      if ((isMultiDc && (selectedMetaData == null || selectedMetaData.equals("null"))) || webDashboardParamDTO.isOverallExist() || webDashboardParamDTO.isDisableParametrization())
        needToProcessNow = false;

      if (needToProcessNow)
      {
        int len = (lastFavJsonDTOFromStack.getPanelArr().length >= favoriteJsonDTO.getPanelArr().length) ? favoriteJsonDTO.getPanelArr().length : lastFavJsonDTOFromStack.getPanelArr().length;

        for (int i = 0; i < len; i++)
        {
          if (lastFavJsonDTOFromStack.getPanelArr()[i] != null)
          {
            if (webDashboardParamDTO.getFavName().equals(""))
              lastFavJsonDTOFromStack.getPanelArr()[i].setChartType(favoriteJsonDTO.getPanelArr()[i].getChartType());
            if (lastFavJsonDTOFromStack.getPanelArr()[i].getPanelFavName().equals(""))
              lastFavJsonDTOFromStack.getPanelArr()[i].setPanelFavName(favoriteJsonDTO.getPanelArr()[i].getPanelFavName());
            if (lastFavJsonDTOFromStack.getPanelArr()[i].getPanelFavRelativePath().equals(""))
              lastFavJsonDTOFromStack.getPanelArr()[i].setPanelFavRelativePath(favoriteJsonDTO.getPanelArr()[i].getPanelFavRelativePath());
          }
        }

        ArrayList graphWidgetRawDataRequestDTOList =
                    favParamHandler.updateFavoriteByParamRule(selectedMetaData, lastFavJsonDTOFromStack);

        dashboardClient.setFavoriteJsonDTO(lastFavJsonDTOFromStack);
        clonedJsonFavDTO.push(lastFavJsonDTOFromStack);
        dashboardClient.setClonedJsonFavDTO(clonedJsonFavDTO);
        if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "Modifying lastFavJsonDTOFromStack =" + lastFavJsonDTOFromStack);
        WebDashboardDataRequestHandler webRH = new WebDashboardDataRequestHandler();
        webRH.fillFavoriteDataOnParameterizationReq(graphWidgetRawDataRequestDTOList, webDashboardDataDTO, webDashboardParamDTO.getTestRun(), dashboardClient, webDashboardParamDTO.isGeoMapRequest(), 0);
      }
      else
      {
        // just load the favorite
        Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "processing request for single dataCenter  =" +  dataCenter);
        WebFavoriteRequestHandler webRH = new WebFavoriteRequestHandler(favoriteJsonDTO.getGraphTime(), favoriteJsonDTO.getViewBy(),favoriteJsonDTO.getViewBy(), favoriteJsonDTO.getGraphTimeLabel(), favoriteJsonDTO.getPreset(), null, favoriteJsonDTO.getTimeFormat(), webDashboardParamDTO.getUserName(), false);
        webDashboardDataDTO = webRH.loadFavoriteWebDashBoardDataDTO(webDashboardParamDTO.getUserName(), webDashboardParamDTO.getClient_connection_key(), Integer.parseInt(webDashboardParamDTO.getTestRun()), lastFavJsonDTOFromStack,webDashboardParamDTO.getFavName(), webDashboardParamDTO.getFavNameWithRelPath(), webDashboardDataDTO , false, false);

        dashboardClient.setFavoriteJsonDTO(lastFavJsonDTOFromStack);
        clonedJsonFavDTO.push(lastFavJsonDTOFromStack);
        dashboardClient.setClonedJsonFavDTO(clonedJsonFavDTO);
      }
      if (ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways("CommonServices", "getFavParameterizationData", "", "", "Getting favoriteBackupStack not null.Size =" + clonedJsonFavDTO);

      if (webDashboardDataDTO == null || webDashboardDataDTO.getErrorCode() > 0)
      {
        webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(102);
        return webDashboardDataDTO;
      }

      webDashboardDataDTO.setBackToHealthWidget(lastFavJsonDTOFromStack.isBackToHealthWidget());
      webDashboardDataDTO.setParameteriazationMode(true);
      if(webDashboardParamDTO.isFilterReq())
                CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"), ActivityName.FAV_FILTER.getActivityName(), "Favorite filter with metadata '" +selectedMetaData+ "' is applied successfully");
              else
                CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"), ActivityName.FAV_PARAMETERIZATION.getActivityName(), "Favorite parameterization with metadata '" +selectedMetaData+ "' is applied successfully");
    } catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "getFavParameterizationData", "", "", "Exception:-", e);
      webDashboardDataDTO = new WebDashboardDataDTO();
      webDashboardDataDTO.setErrorCode(102);
      return webDashboardDataDTO;
    }
    return webDashboardDataDTO;
  }

  @GET
  @Path("/sqlPlan")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getSQLPlanForQuery()
  {

    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways("CommonServices", "getSQLPlanForQuery", "", "", "Method called.");

      StaxParserForSQLServerPlan staxParserForSQLServerPlan = new StaxParserForSQLServerPlan();

      return staxParserForSQLServerPlan.readSqlExecutionPlan("E:\\Test\\sqlplan_1.xml");
    } catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "getSQLPlanForQuery", "", "", "Exception - ", e);
    }
    return null;
  }

  @GET
  @Path("/pauseResumeLogFile")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public JSONArray pauseResumeLogFile()
  {
    JSONArray jsonArray = new JSONArray();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways("CommonServices", "pauseResumeLogFile", "", "", "REST Request for Getting pauseResumeLogFile");
      String testRun =  (String)context.getQueryParameters().getFirst("testRun");
      
      String logPath = Config.getWorkPath() + "/webapps/logs/TR"+testRun+"/pause_resume.log";
      FileInputStream fis = new FileInputStream(logPath);   
      InputStreamReader isr = new InputStreamReader(fis);    
      BufferedReader br = new BufferedReader(isr);
      String line;
      while ((line = br.readLine()) != null)
      {
        line = line.trim();
        jsonArray.add(line);
      }
      br.close();
      fis.close();
    } catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "pauseResumeLogFile", "", "", "Exception - ", e);
    }
    return jsonArray;
  }

  @GET
  @Path("/testRunOutputData")
  @Produces(MediaType.TEXT_PLAIN)
  public String getTestRunOutPutData(@QueryParam("testRun") String testRunNum, @QueryParam("filePath") String filePath)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways("CommonServices", "getTestRunOutPutData", "", "", "method called for testRunNum = " + testRunNum);

      String TestRunOutput_PATH = (filePath != null && !filePath.isEmpty()) ? filePath : Config.getWorkPath()+"/webapps/logs/TR" + testRunNum + "/TestRunOutput.log";
      FileInputStream fis = new FileInputStream(TestRunOutput_PATH);
      InputStreamReader isr = new InputStreamReader(fis);
      BufferedReader br = new BufferedReader(isr);
      String line = "";
      StringBuilder sb = new StringBuilder("");
      boolean first = false;
      while ((line = br.readLine()) != null)
      {
        if (!first)
        {
          first = true;
          sb.append(line.trim());
        } else
        {
          sb.append("\n").append(line.trim());
        }
      }
      br.close();
      fis.close();
      return sb.toString();
    } catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "getTestRunOutPutData", "", "", "Exception - ", e);
    }
    return "";
  }
}
