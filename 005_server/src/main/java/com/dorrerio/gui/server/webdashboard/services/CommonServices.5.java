package com.dorrerio.gui.server.webdashboard.services;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DrillDownReportDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.main.DerivedGraphOperations;
import com.dorrerio.gui.server.webdashboard.main.WebCommonReqHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.GraphTimeBean;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.dorrerio.webdashboard.monitorupdownstatus.MonitorsUpDownStatusDataDTO;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;
import pac1.Bean.Config;
import pac1.Bean.DeepCopy;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

// Common REST endpoints of the web dashboard.
@Path("/commons")
public class CommonServices
{
  
  @GET
  @Path("/downloadTestRunOutput")
  @Produces("text/plain")
  public Response downloadTestRunOutputData(@QueryParam("testRun") String testRun, @QueryParam("client_connection_key") String clientConnectionKey)
  {
    /* This method is used to download Test Run Output Data */
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways("CommonServices", "downloadTestRunOutputData", "", "", "testRun = " + testRun + " ,clientConnectionKey = " + clientConnectionKey);
     
      Object obj = null;
      testRun = getTestRun(testRun, clientConnectionKey);
      // testRun is spliced into a file path below, so any value holding a separator is rejected
      // with 400. The check runs after getTestRun so it applies to the value that is actually
      // used.
      if(testRun != null && (testRun.indexOf('/') >= 0 || testRun.indexOf('\\') >= 0 || testRun.indexOf(File.separatorChar) >= 0))
      {
        Log.errorLog("CommonServices", "downloadTestRunOutputData", "", "", "Invalid testRun = " + testRun);
        return Response.status(Response.Status.BAD_REQUEST).build();
      }
      /**valueStr *is the path of testrun output file which will be downloaded to the user*/
      String valueStr=Config.getWorkPath() + "/webapps/logs/TR" +  testRun + "/"+ "TestRunOutput.log";
      // The download name is the connection key followed by the fixed log name, so each client
      // gets a distinct file name.
      String name=clientConnectionKey+"TestRunOutput.log";
      Response.ResponseBuilder response = Response.ok(new File(valueStr));
      response.header("Content-Disposition", "attachment;filename= \"" +name + "\"");
      
      return response.build();
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonServices", "downloadTestRunOutputData", "", "", "Exception - ", e);
      // Any exception gives a response with no entity rather than an error status.
      return null;
    }
  }
  
  /* This service is used to check if enable Monitor status keyword is enabled or not */  
  @GET
  @Path("/checkIsEnableMonitorsStatus")
  @Produces("application/json")
  public String checkMonitorsUpDownStatusEnableOrNot(@BeanParam GraphTimeBean bean)
  {
    /*
     * This method is used for Monitors UP DOWN Status. 
     */
    JsonObject jsonData = new JsonObject();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "checkMonitorsUpDownStatusEnableOrNot", "", "", "Method called client_Con_Key = " + bean.getClient_connection_key());

      // A missing client is reported as errorCode 106 before any configuration is read.
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(bean.getClient_connection_key());
      if (webDashboardClient == null)
      {
        jsonData.addProperty("errorCode", 106);
        jsonData.addProperty("errorMsg", "Client is not available for key " + bean.getClient_connection_key());
        return jsonData.toString();
      }
      
      bean.setTestRun(getTestRun(bean.getTestRun(), bean.getClient_connection_key()));
      /*if AUTO_SCALE_LOG_MODE is 0 then don't show monitor status enable option*/
      boolean monitorStatErrorFlag = false;
      // Only the first AUTO_SCALE_LOG_MODE line counts. A value starting with "0" hides the
      // monitor status option even when the configuration enables it.
      String ndcConfPath = Config.getWorkPath() + "/ndc/conf/ndc.conf";
      try
      {
        File autoScaleLogFile = new File(ndcConfPath);
        try (BufferedReader br_monitorStatFlag = new BufferedReader(new FileReader(autoScaleLogFile)))
        {
          String temp = "";
          while ((temp = br_monitorStatFlag.readLine()) != null)
          {
            if (temp.startsWith("AUTO_SCALE_LOG_MODE"))
            {
              String[] arrTemp = rptUtilsBean.split(temp, " ");
              if (arrTemp != null && arrTemp.length > 1 && arrTemp[1].startsWith("0"))
                monitorStatErrorFlag = true;
              break;
            }
          }
        }
      }
      catch (Exception e)
      {
        // An unreadable ndc.conf leaves the flag false, so the configuration keyword alone
        // decides.
        Log.errorLog("CommonServices", "checkMonitorsUpDownStatusEnableOrNot", "", "", "Error in reading file ndc.conf = " + ndcConfPath);
      }
      WDConfigurationDTO wDConfigurationDTO = webDashboardClient.getwDConfigurationDTO();
      // A client without its own configuration falls back to the server-wide one.
      if(webDashboardClient.getwDConfigurationDTO() == null)
    	  wDConfigurationDTO = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject();
      	  
      // When disabled, the reply is an empty JSON object with no errorCode. The caller must treat
      // a missing errorCode as "not enabled".
      if (wDConfigurationDTO.isEnableMonitorsUpDownStatus() && !monitorStatErrorFlag)
      {
        jsonData.addProperty("errorCode", 0);
        jsonData.addProperty("errorMsg", "success");
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog("CommonServices", "checkMonitorsUpDownStatusEnableOrNot", "", "", "Exception - ", e);
      // errorCode 100 is used only for exceptions. Disabled and enabled states are told apart by
      // the presence of errorCode 0.
      jsonData.addProperty("errorCode", 100);
      jsonData.addProperty("errorMsg", "Error in checking netstorm.execution.enablemonitorstatus  keyword value");
    }
    return jsonData.toString();
  }
  
  @GET
  @Compress
  @Path("/getMonitorsStatus")
  @Produces("application/json")
  public MonitorsUpDownStatusDataDTO getMonitorsUpDownStatus(@BeanParam GraphTimeBean bean)
  {
    /*
     * This method is used for Monitors UP DOWN Status. 
    */
    MonitorsUpDownStatusDataDTO monitorStatObj = null;
    try
    {
      bean.setTestRun(getTestRun(bean.getTestRun(), bean.getClient_connection_key()));
      // A non-numeric test run throws here and the method returns null from the catch.
      int testRun = Integer.parseInt(bean.getTestRun());
     
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways("CommonServices", "getMonitorsUpDownStatus", "", "", "graphTimeBeanObj = " + bean);
      
        long startTime = 0; 
        long endTime = 0;
       
        //check whether graph time is for "Last Preset" or not
        if(bean.getSelectedPreset().equals("Today") || bean.getSelectedPreset().startsWith("Last "))
        {
          ViewByUtils viewByUtil = new ViewByUtils();
          String startAndEndDateArray[] = viewByUtil.getStartAndEndDateByPreset("Today");
          startTime = ExecutionDateTime.convertFormattedDateToMilliscond(startAndEndDateArray[0], "MM/dd/yyyy HH:mm:ss", null);
          endTime = ExecutionDateTime.convertFormattedDateToMilliscond(startAndEndDateArray[1], "MM/dd/yyyy HH:mm:ss", null);
        }
        else
        {
          //not a preset, so just calculate start and end time
          startTime = ExecutionDateTime.convertFormattedDateToMilliscond(bean.getStartDate() + " " + bean.getStartTime() , "MM/dd/yyyy HH:mm:ss", null);
          endTime = ExecutionDateTime.convertFormattedDateToMilliscond(bean.getEndDate() + " " + bean.getEndTime() , "MM/dd/yyyy HH:mm:ss", null);
        }
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways("CommonServices", "getMonitorsUpDownStatus", "", "", "startTime  = " + startTime + "  ,endTime=" + endTime);
      
       monitorStatObj = new WebCommonReqHandler().getMonitorsUpDownStatusData(startTime, endTime, "" + testRun, bean.getClient_connection_key());
      if (monitorStatObj != null)
        return monitorStatObj;
      else
      {
        // A null from the handler becomes a DTO with errorCode 100. An exception still returns
        // null.
        Log.errorLog("CommonServices", "getMonitorsUpDownStatusData", "", "", "monitorStatus is null. So returning..");
        monitorStatObj = new MonitorsUpDownStatusDataDTO();
        monitorStatObj.setErrorCode(100);
        return monitorStatObj;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonServices", "", "", "", "Exception = ", e);
      return monitorStatObj;
    }
  }
  
  /**
   * Rejects null, the literal "null" (matched untrimmed), and "undefined", "NA" or blank after
   * trimming.
   */
  private boolean validateField(String data)
  {
    if (data == null)
    {
      return false;
    }
    
    if (data.equals("null"))
    {
      return false;
    }
    
    if (data.trim().equals("undefined"))
    {
      return false;
    }
    
    if (data.trim().equals("NA"))
    {
      return false;
    }
    
    if (data.trim().equals(""))
    {
      return false;
    }
    
    return true;
  }
  
  @GET
  @Path("/getTimeStampForDDR")
  @Produces("application/json")
  public DrillDownReportDTO getTimeStampForDDR(@QueryParam("graphTimeKey") String graphTimeKey, @QueryParam("testRun") String testRun)
  {
    Log.debugLog("CommonServices", "getTimeStampForDDR", "", "", " Service called .... graphTimeKey = " + graphTimeKey + " testRun = " + testRun); 
    DrillDownReportDTO drillDownReportDto = new DrillDownReportDTO();
    
    // Invalid input returns an empty DTO, while a failure during computation returns null.
    if (!(validateField(graphTimeKey) && validateField(testRun)))
    {
        return drillDownReportDto;
    }
    
    try
    {
      ReportData reportData = new ReportData(Integer.parseInt(testRun));
      String testRunStartTime = Scenario.getTestRunStartTime(Integer.parseInt(testRun));
      long startTime = 0;
      long endTime = 0;
      // The test run start time uses two-digit years in the system time zone, unlike the
      // four-digit format used elsewhere in this class.
      startTime = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      long testRunDuration = reportData.getTestRunDuration();
      endTime = startTime + testRunDuration;
      long startTimeDDR;
      long endTimeDDR;
      
      // Any key starting with "Whole" selects the entire run. Every other key must be a whole
      // number of minutes.
      if (graphTimeKey.startsWith("Whole"))
      {
        Log.debugLog("CommonServices", "getTimeStampForDDR", "", "", " Whole Scenario ...  graphTimeKey = " + graphTimeKey );
        startTimeDDR = startTime;
        endTimeDDR = endTime;
      }
      else
      {
        Log.debugLog("CommonServices", "getTimeStampForDDR", "", "", " LastNMinutes .... graphTimeKey = " + graphTimeKey);
        // Minutes to milliseconds, e.g. "15" -> 15 * 60 * 1000 = 900000. The product is computed
        // in int before widening, so keys above 35791 wrap.
        long lastNminutes = Integer.parseInt(graphTimeKey) * 60 * 1000;
        // A run shorter than the requested window is reported whole. For example, a 10-minute run
        // with key "15" gives the full run range.
        if (testRunDuration >= lastNminutes)
        {
          // Window ends at run end, e.g. end 1000000 ms with a 900000 ms window gives a start of
          // 100000 ms.
          startTimeDDR = endTime - lastNminutes;
          endTimeDDR = endTime;
        }
        else
        {
          startTimeDDR = startTime;
          endTimeDDR = endTime;
        }
      }
      String ddrSTInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeDDR, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      String ddrETInDateFromat = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeDDR, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
      drillDownReportDto.setDdrStartTime(startTimeDDR);
      drillDownReportDto.setDdrEndTime(endTimeDDR);
      drillDownReportDto.setGraphTimeKey(graphTimeKey);
      drillDownReportDto.setTrStartTime(startTime);
      drillDownReportDto.setTrDuration(testRunDuration);  
      drillDownReportDto.setDdrSTInDateFormat(ddrSTInDateFormat);
      drillDownReportDto.setDdrETInDateFromat(ddrETInDateFromat);
      
      return drillDownReportDto;
    }
    catch(Exception e)
    {
      Log.stackTraceLog("CommonServices", "getTimeStampForDDR", "", "", "Execption - ", e);
      return null;
    }
  }
  
  
  @GET
  @Compress
  @Produces("application/json")
  @Path("/loadPreviousValues")
  public WebDashboardDataDTO loadPreviousValues(@BeanParam WebDashboardPanelParams panelParams)
  {
    WebDashboardDataDTO webDashboardData = new WebDashboardDataDTO();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "loadPreviousValues", "", "", "method called : webDashboardParamDTO = " + panelParams);
      
      if (panelParams == null)
      {
        Log.errorLog("CommonServices", "loadPreviousValues", "", "", "Error in gettng FavParam obj.So returning.");
        webDashboardData.setErrorCode(2001);
        return webDashboardData;
      }
      
      FavoriteJsonDTO favoriteJsonDTO;

      panelParams.setTestRun(getTestRun(panelParams.getTestRun(), panelParams.getClient_connection_key()));
      int testRunNum = 0;
     
      // Anything other than "true" (case-insensitive), including null, means single-DC mode.
      boolean multiDcMode = Boolean.parseBoolean(panelParams.getMultiDc());
      WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(panelParams.getClient_connection_key());
     
      /*Get stack of Favorite JSON DTO*/
      Stack favStack = webDashboardClient.getClonedJsonFavDTO();
     
      if(ModuleDebugLevel.webDashboardLogs > 3)
        Log.debugLogAlways("CommonServices", "loadPreviousValues", "", "", "favstack = " + favStack);
      
      FavoriteJsonDTO loadPrevJsonFav = null;
      if (favStack != null)
      {
        /*Condition : If favstack has more than 1 size, pop out element*/
        if(favStack.size() > 1)
          favStack.pop();
        
        loadPrevJsonFav = (FavoriteJsonDTO)favStack.lastElement();
      }
      

      // In multi-DC mode a favorite marked "This is a multiDC Favorite" is refused with errorCode
      // 2001. A null or empty stack gives the same code.
      if((!multiDcMode && loadPrevJsonFav != null) || (multiDcMode && loadPrevJsonFav != null &&  !loadPrevJsonFav.getErrMsg().equals("This is a multiDC Favorite")))
      {
        /*Clone Last Favorite JSON DTO so that we can't change in it*/
        favoriteJsonDTO = (FavoriteJsonDTO) DeepCopy.copy(loadPrevJsonFav, "favoriteJsonDTO");
      
        /*Condition : If favstack size is Equals to 1, Do parametrization Off*/
        if(favStack.size() == 1)
        {
          // Only the copy handed to the client is changed here; the stack entry keeps its own
          // mode.
          favoriteJsonDTO.setParameteriazationMode(false);
        }
        //set our favoriteJsonDTO (which has been modify)
        webDashboardClient.setFavoriteJsonDTO(favoriteJsonDTO);
        
        //get test run
        testRunNum = 0;
        // Parsed after getTestRun resolution. A non-numeric value lands in the catch, and the DTO
        // is returned without an error code.
        testRunNum = Integer.parseInt(panelParams.getTestRun());

        WebFavoriteUtils webFavoriteUtils = null;
        
        if(multiDcMode)
        {
          webFavoriteUtils = new WebFavoriteUtils(true);
        }
        else
        {
          webFavoriteUtils = new WebFavoriteUtils();
        }
        
        /*Get Graph Name object of the test run*/
        GraphNames graphNameObjRef = CommonUtils.getGraphNameObj(webDashboardClient, testRunNum);

        // Derived graph data is updated on the client's copy before the graph list is built.
        if(multiDcMode)
          DerivedGraphOperations.updateDerivedFavData(webDashboardClient.getFavoriteJsonDTO(), graphNameObjRef, panelParams.getDcArray());


        //get all graph list from favorite DTO
        ArrayList graphUniqueKeyDTOArray = webFavoriteUtils.getListOfAllGraphUniqueKeyDTO( (byte) ModuleDebugLevel.webDashboardLogs, loadPrevJsonFav, graphNameObjRef);        
        
        if(multiDcMode)
        {
          new WebDashboardDataRequestHandler(true).fillFavoriteDataOnParameterizationReq(graphUniqueKeyDTOArray , webDashboardData, panelParams.getTestRun(), webDashboardClient, false, 0);
        }else
        {
          new WebDashboardDataRequestHandler().fillFavoriteDataOnParameterizationReq(graphUniqueKeyDTOArray , webDashboardData, panelParams.getTestRun(), webDashboardClient, false, 0);
        }
        
        //getting layout Data
        webDashboardData.setDashboardLayoutData(JsonUtils.getDashobardLayout("NA", loadPrevJsonFav.getLayoutId() + ""));
        webDashboardData.setBackToHealthWidget(loadPrevJsonFav.isBackToHealthWidget());
        // The reported mode comes from the stack entry, not from the copy stored on the client.
        webDashboardData.setParameteriazationMode(loadPrevJsonFav.isParameteriazationMode());
      }
      else
      {
        webDashboardData.setErrorCode(2001);
      }
      
    
      if(favStack != null && favStack.size() == 0)
      {
        Log.debugLogAlways("CommonServices", "loadPreviousValues", "", "", "Getting stack of empty size.So set null value.");
        favStack = null;
      }
    }
    catch(Exception ex)
    {
      // On exception the DTO is returned as filled so far, with no error code set.
      Log.stackTraceLog("CommonServices", "loadPreviousValues", "", "", "Exception -" , ex);
    }
    return webDashboardData;
  }
  
  @GET
  @Compress
  @Produces("application/json")
  @Path("/getScaleData")
  public WebDashboardDataDTO getScaleData(@BeanParam WebDashboardPanelParams webDashboardParamObj)
  {
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways("CommonServices", "getScaleData", "", "", "Method Called. Getting Request For Web Dashboard Test Run Data.");

      WebDashboardClient webDashboardClient = null;
      
      // Missing parameters and missing data both report errorCode 111.
      if (webDashboardParamObj == null)
      {
        Log.errorLog("CommonServices", "getScaleData", "", "", "Error in Getting Query Paramaters for Web Dashboard." );
        WebDashboardDataDTO webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(111);
        return webDashboardDataDTO;
      }
      
      webDashboardParamObj.setTestRun(getTestRun(webDashboardParamObj.getTestRun() , webDashboardParamObj.getClient_connection_key()));
      
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getScaleData", "", "", "Query Parameters = " + webDashboardParamObj);
      
      WebDashboardDataDTO webDashboardDataDTO = null;
      String errorMsg = "";
      
      WebCommonReqHandler wDReqHandlerObj = new WebCommonReqHandler();
      // Scale mode is updated first so that the zoom, compare and plain paths all see it.
      wDReqHandlerObj.updateScaleModeOnPanelJsonInfo(webDashboardParamObj);
      
      // Zoom takes precedence over compare. The client passed to the zoom handler is always null
      // here.
      if(webDashboardParamObj.isZoomed())
      {   
        webDashboardDataDTO = new DashboardDataServiceResource().getDataForZoomPanel(webDashboardParamObj, webDashboardClient);
      }
      else
      {   
        if(webDashboardParamObj.isCompared())
          webDashboardDataDTO = new WebDashboardCompareDataRequestHandler().updateChatTypeForCompare(webDashboardParamObj, null);
        else
          webDashboardDataDTO = wDReqHandlerObj.getScaledData(webDashboardParamObj);
      }
      
      if(webDashboardDataDTO == null)
      {                                    
        Log.errorLog("CommonServices", "getScaleData", "", "", "webDashboardDataDTO not available for panelIndex = " + webDashboardParamObj.getSelectedPanelNum() + errorMsg );
        //if data is not available then showing error in widget
        webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(111);
        return  webDashboardDataDTO;
      }
           
      return webDashboardDataDTO;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog("CommonServices", "getScaleData", "", "", "Exception - ", ex);
      // Exceptions give a null body, unlike the 111 error DTO above.
      return null;
    } 
  }  
  
  @GET
  @Compress
  @Produces("application/json")
  @Path("/applyMonoColor")
  public HashMap<Integer,HashMap<String,String>> getMonoColors(@QueryParam("colorId") String colorId, @QueryParam("client_connection_key") String clientConnectionKey,
      @QueryParam("selectedPanel") String selectedPanel, @QueryParam("isReqForWidget") Boolean isReqForWidget, 
      @QueryParam("isReqForTheme") Boolean isReqForTheme, @QueryParam("isReqForColorPalate") Boolean isReqForColorPalate)
  {
    HashMap<Integer,HashMap<String,String>> applyColor = new HashMap<Integer,HashMap<String,String>>();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways("CommonServices", "getMonoColors", "", "", "Method Called. Going to apply MonoChromatic colors" );
      
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      WebDashboardClient webDashboardClient = webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);
      FavoriteJsonDTO favoriteJsonDTO = null;
      
      // An unknown connection key gives a null body.
      if(webDashboardClient == null)
      {
        Log.errorLog("CommonServices", "getMonoColors", "", "", "getting webDashboardClient object null");
        return null;
      }
      
      ColorManager colorManager = webDashboardClient.getColorManager();
      // A colour manager is created lazily and kept on the client for later requests.
      if(colorManager == null)
      {
        colorManager = new ColorManager();
        webDashboardClient.setColorManager(colorManager);
      }
      String theme = null;
      favoriteJsonDTO = webDashboardClient.getFavoriteJsonDTO();
      
      // The Boolean flags are unboxed here, so a missing isReqForWidget or isReqForTheme throws
      // and the method returns null.
      if(isReqForWidget)
      {
        // Widget requests map the colour but leave the favorite's colour rules untouched.
        colorId = colorManager.getMappedColor(colorId,webDashboard.getWebDashboardConfig().getWdColor());
        theme = "auto";
      }
      else
      {
        // Non-widget requests clear the colour rules on the client's current favorite before
        // recomputing. The theme stays null unless a theme was requested.
        favoriteJsonDTO.setColorRules(null);
        if(isReqForTheme)
        {
          //store reqested theme and get best theme color of requested theme
          String requestedThemeId = colorId;
          // The mapped colour drives the result, while the raw requested id is what gets stored as
          // the current theme.
          colorId = colorManager.getMappedColor(colorId, webDashboard.getWebDashboardConfig().getWdColor());
          //set current theme
          colorManager.setCurrentTheme(requestedThemeId);
          //set theme as auto
          theme = "auto";
        }
      }
      
      applyColor = colorManager.getPanelWiseMonoColor(webDashboard.getWebDashboardConfig().getWdColor(), favoriteJsonDTO, colorId, selectedPanel, false, theme);
      
      HashMap<String,String> colorMap = new HashMap<String,String>();
      
      colorMap.put("bestThemeColor", colorId);
      // The extra entry is keyed by the map's size so it follows the panel entries. For example,
      // panels keyed 0..2 put bestThemeColor at key 3. This only avoids overwriting a panel when
      // the panel keys are 0..n-1.
      applyColor.put(applyColor.size(), colorMap);
      return applyColor;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog("CommonServices", "getMonoColors", "", "", "Exception - ", ex);
      return null;
    }
  }
}
