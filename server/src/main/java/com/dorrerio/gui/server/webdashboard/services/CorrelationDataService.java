/*
 * Serves the correlation and pattern-matching endpoints of the web dashboard over JAX-RS and
 * returns JSON that the Compress interceptor compresses. Each endpoint follows the same steps:
 * reject a null bean param, fill in a missing test run through updateTestRun, hand the request to
 * a new CorrelationRequestHandler (or to WebDashboardDrillDown for menus), and log the result.
 * Most endpoints turn a null result or an exception into a DTO that carries a numeric error code,
 * so the client gets a body rather than a server error. The only instance state is the injected
 * UriInfo, which is read only for audit logging. Debug output is controlled by thresholds on
 * ModuleDebugLevel.webDashboardLogs.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.correlation.dto.CorrelationDataDTO;
import com.dorrerio.gui.server.webdashboard.correlation.dto.GroupGraphListDTO;
import com.dorrerio.gui.server.webdashboard.correlation.main.CorrelationRequestHandler;
import com.dorrerio.gui.server.webdashboard.dto.DrillDownMenuDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.CorrelationBeanParam;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardDrillDown;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

/**
 * Resource class at the path CorrelationDataService; every method below is a sub-path of it, and
 * each handler call gets its own CorrelationRequestHandler, so nothing carries over from one
 * request to the next.
 */
@Path("CorrelationDataService")
public class CorrelationDataService
{
  /**
   * JAX-RS injects this request context; getCorrelationDataForNewDashboard is the only method that
   * reads it, taking the userName and productKey query parameters for the audit entry.
   */
  @Context
  private UriInfo context;
  
  /**
   * Class tag passed as the first argument of every Log call in this class.
   */
  private static final String className = "CorrelationDataService";
  
  /**
   * Fills in the test run on a correlation param in place and returns the same object. A test run
   * string that is null, empty, zero or negative is replaced by the primary test run of the
   * dashboard client found by client_connection_key. For example, "" leaves testRun at -1, so the
   * lookup runs; "4521" is kept. A null param comes back as null. A non-numeric string throws
   * NumberFormatException, which is caught and logged, and the param is returned unchanged.
   */
  public CorrelationBeanParam updateTestRun(CorrelationBeanParam param)
  {
    String methodName = "updateTestRun";
    try
    {
      if(param == null)
        return param;
      
      // The -1 starting value makes the lookup below run whenever the client sent no usable test
      // run.
      int testRun = -1;
      if(param.getTestRun() != null && !param.getTestRun().isEmpty())
        testRun= Integer.parseInt(param.getTestRun());
      
      //If test run is not available, get primary test run of the dashboard client on the basis of client_connection_key
      if(testRun <= 0)
      {
        // Looks up the client held by the startup singleton; if no client matches the key, the
        // param keeps its original test run.
        WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(param.getClient_connection_key());
        // The param stores the test run as text, so the int is turned into a string by
        // concatenation.
        if(dashboardClient != null)
          param.setTestRun(dashboardClient.getPrimaryTestRun() + "");
      }
    }
    catch(Exception e)
    {
      // Failures are only logged; the caller still gets the param, changed as far as the code got
      // before the exception.
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
    return param;
  }
  
  /**
   * Overload with the same logic for panel params; in this class only the drill-down menu endpoint
   * calls it.
   */
  public WebDashboardPanelParams updateTestRun(WebDashboardPanelParams param)
  {
    String methodName = "updateTestRun";
    try
    {
      if(param == null)
        return param;
      
      int testRun = -1;
      
      // Same rule as the other overload: null or empty text leaves the -1 sentinel in place, which
      // forces the client lookup.
      if(param.getTestRun() != null && !param.getTestRun().isEmpty())
        testRun= Integer.parseInt(param.getTestRun());
      
      //If test run is not available, get primary test run of the dashboard client on the basis of client_connection_key
      if(testRun <= 0)
      {
        WebDashboardClient dashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(param.getClient_connection_key());
        if(dashboardClient != null)
          param.setTestRun(dashboardClient.getPrimaryTestRun() + "");
      }
    }
    catch(Exception e)
    {
      // Swallowed like the other overload, so the drill-down endpoint goes on with whatever test
      // run the params hold.
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
    }
    return param;
  }
  
  /* This method is used to get the correlation data for the selected graph. */
  @POST
  @Path("/correlatedData")
  @Produces({MediaType.APPLICATION_JSON})
  @Compress
  public CorrelationDataDTO getCorrelationData(@BeanParam CorrelationBeanParam param, String dto) 
  {
    // The raw request body string is passed to the handler as is. The error codes are 111 for a
    // null param, 102 when the handler returns null and 103 on any exception; this method never
    // returns null.
    String methodName = "getCorrelationData";
    
    CorrelationDataDTO correlationDataDTO = null;
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called"); 
      
      if(param == null)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Query Paramaters for Correlation.");
        correlationDataDTO = new CorrelationDataDTO();
        correlationDataDTO.setErrorCode(111);
        return correlationDataDTO;
      }
      
      // Resolves the test run before the handler runs, so a request without one is served against
      // the client's primary test run.
      param = updateTestRun(param); 
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Query Parameters = " + param);
      
      CorrelationRequestHandler correlationService = new CorrelationRequestHandler();
      correlationDataDTO = correlationService.getCorrelatedDataForWebDashboard(param, dto);
      if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, methodName, "", "", "Resultant CorrelationDataDTO = " + correlationDataDTO);  
      
      // A null handler result becomes a DTO with code 102, so the client always gets an object.
      if(correlationDataDTO != null)
        return correlationDataDTO;
      else
      {
        correlationDataDTO = new CorrelationDataDTO();
        correlationDataDTO.setErrorCode(102);
        return correlationDataDTO;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      correlationDataDTO = new CorrelationDataDTO();
      correlationDataDTO.setErrorCode(103);
      return correlationDataDTO;
    }
  }
  
  /* This method is used to get the list of correlated graphs. */
  @GET
  @Path("/correlatedList")
  @Produces({MediaType.APPLICATION_JSON})
  @Compress
  public CorrelationDataDTO getListOfCorrelatedGraphs(@BeanParam CorrelationBeanParam param) 
  {
    // GET variant with no body. Unlike the POST data endpoint, it does not swap in code 102: the
    // handler's result is returned as is, and an exception sets code 701.
    String methodName = "getListOfCorrelatedGraphs";
    
    // Built up front so that the null-param branch and the exception branch have a DTO to mark.
    CorrelationDataDTO correlationDataDTO = new CorrelationDataDTO();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, methodName, "", "", "Method Called. ");  
      
      if(param == null)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Query Paramaters for Correlation.");
        correlationDataDTO.setErrorCode(111);
        return correlationDataDTO;
      }
      
      param = updateTestRun(param);
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, methodName, "", "", "Query Parameters = " + param);
      
      CorrelationRequestHandler correlationService = new CorrelationRequestHandler();
      correlationDataDTO = correlationService.getListOfCorrelatedGraphs(param);
      if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, methodName, "", "", "listOfCorrelatedGraphs = " + correlationDataDTO);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      // Sets 701 on whatever the variable holds at the moment of the exception, which is the
      // pre-built DTO unless the handler call already returned.
      correlationDataDTO.setErrorCode(701);
    }
   return correlationDataDTO;
  }
  
  /* This method is used to get the correlation data for the new dashboard and logs the applied operation in the audit log. */
  @POST
  @Path("/correlatedDataForNewDashboard")
  @Produces({MediaType.APPLICATION_JSON})
  @Compress
  public WebDashboardDataDTO getCorrelationDataForNewDashboard(@BeanParam CorrelationBeanParam param, String dto, @QueryParam("isMultiDC") boolean isMultiDC, @QueryParam("updateWidgetPerPanel") int updateWidgetPerPanel) 
  {
    // Takes the correlation result shaped as dashboard widget data. isMultiDC and
    // updateWidgetPerPanel are passed to the handler unchanged; if they are missing from the query
    // string, JAX-RS binds the primitive defaults false and 0.
    String methodName = "getCorrelationDataForNewDashboard";
 
    WebDashboardDataDTO webDashboardDataDTO = null;
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called"); 
      
      if(param == null)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Query Paramaters for Correlation.");
        webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(111);
        return webDashboardDataDTO;
      }
      
      param = updateTestRun(param);
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Query Parameters = " + param);
      
      CorrelationRequestHandler correlationService = new CorrelationRequestHandler();
      // The request body dto stays an unparsed string here; the handler receives it together with
      // the two query flags.
      webDashboardDataDTO = correlationService.getCorrelatedDataForWD(param, dto, isMultiDC, updateWidgetPerPanel);
      if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, methodName, "", "", "Resultant webDashboardDataDTO = " + webDashboardDataDTO);  
      
      if(webDashboardDataDTO != null)
      { 
        // An audit entry is written only when data came back. Both values come straight from the
        // raw query string, and MultivaluedMap.getFirst yields null for an absent key. If this
        // call throws, the catch block returns code 103 even though the data was built.
        CavAuditLogger.log(3,context.getQueryParameters().getFirst("userName"), context.getQueryParameters().getFirst("productKey"), rptUtilsBean.getModuleNameForAuditLog(null,"Dashboard","Pattern Matching"), ActivityName.PATTERN_MATCHING_APPLY.getActivityName(), "Pattern Matching operation is applied successfully ");
        return webDashboardDataDTO;
      }
      else
      {
        // A null handler result skips the audit entry and returns code 102.
        webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(102);
        return webDashboardDataDTO;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      webDashboardDataDTO = new WebDashboardDataDTO();
      webDashboardDataDTO.setErrorCode(103);
      return webDashboardDataDTO;
    }
  }
  
  /* This method is used to get the tabular data for the correlation */
  @GET
  @Path("/correlatedTableData")
  @Produces({MediaType.APPLICATION_JSON})
  @Compress
  public CorrelationDataDTO getTabularDataForPatternMatching(@BeanParam CorrelationBeanParam param) 
  {
    // GET endpoint with no request body; it uses the same 111, 102 and 103 error codes as the POST
    // correlation endpoint.
    String methodName = "getTabularDataForPatternMatching";
    
    CorrelationDataDTO correlationDataDTO = null;
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called"); 
      
      if(param == null)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Query Paramaters for Correlation.");
        correlationDataDTO = new CorrelationDataDTO();
        correlationDataDTO.setErrorCode(111);
        return correlationDataDTO;
      }
      
      param = updateTestRun(param);
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Query Parameters = " + param);
      
      CorrelationRequestHandler correlationService = new CorrelationRequestHandler();
      // Only the resolved param reaches the tabular handler call.
      correlationDataDTO = correlationService.getTabularDataForCorrelation(param);
      if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, methodName, "", "", "Resultant correlationDataDTO = " + correlationDataDTO);  
      
      if(correlationDataDTO != null)
        return correlationDataDTO;
      else
      {
        correlationDataDTO = new CorrelationDataDTO();
        correlationDataDTO.setErrorCode(102);
        return correlationDataDTO;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      correlationDataDTO = new CorrelationDataDTO();
      correlationDataDTO.setErrorCode(103);
      return correlationDataDTO;
    }
  }
  
  /**
   * Returns widget-style data for the graphs of one selected row, using the handler's
   * getGraphsForSpecificRow. It has the same guard and error-code scheme: 111 for a null param,
   * 102 for a null result, 103 for an exception.
   */
  @GET
  @Path("/getGraphsForSelectedRow")
  @Produces({MediaType.APPLICATION_JSON})
  @Compress
  public WebDashboardDataDTO getGraphsForSelectedRow(@BeanParam CorrelationBeanParam param) 
  {
    String methodName = "getGraphsForSelectedRow";
    
    WebDashboardDataDTO widgetDTO = null;
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. "); 
      
      if(param == null)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Query Paramaters for Correlation.");
        widgetDTO = new WebDashboardDataDTO();
        widgetDTO.setErrorCode(111);
        return widgetDTO;
      }
      
      // The test run is resolved first, so a row picked from the primary test run's table is
      // served from that same test run.
      param = updateTestRun(param);
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, methodName, "", "", "Query Parameters = " + param);
      
      CorrelationRequestHandler correlationService = new CorrelationRequestHandler();
      widgetDTO = correlationService.getGraphsForSpecificRow(param);
      if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, methodName, "", "", "Resultant WebDashboardDataDTO = " + widgetDTO);  
      
      if(widgetDTO != null)
        return widgetDTO;
      else
      {
        widgetDTO = new WebDashboardDataDTO();
        widgetDTO.setErrorCode(102);
        return widgetDTO;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      widgetDTO = new WebDashboardDataDTO();
      widgetDTO.setErrorCode(103);
      return widgetDTO;
    }
  }
  
  /* This method is used to get the correlation data with graphs for the selected row. */
  @GET
  @Path("/correlatedGraphsForSelectedRow")
  @Produces({MediaType.APPLICATION_JSON})
  @Compress
  public CorrelationDataDTO getCorrelatedDetailsWithGraphs(@BeanParam CorrelationBeanParam param) 
  {
    // Same guard, test-run resolution and 111/102/103 codes as the other GET endpoints; only the
    // handler method differs.
    String methodName = "getCorrelatedDetailsWithGraphs";
    
    CorrelationDataDTO correlationDataDTO = null;
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. "); 
      
      if(param == null)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Query Paramaters for Correlation.");
        correlationDataDTO = new CorrelationDataDTO();
        correlationDataDTO.setErrorCode(111);
        return correlationDataDTO;
      }
      
      param = updateTestRun(param);
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Query Parameters = " + param);
      
      CorrelationRequestHandler correlationService = new CorrelationRequestHandler();
      correlationDataDTO = correlationService.getCorrelatedDetailsWithGraphs(param);
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Resultant CorrelationDataDTO = " + correlationDataDTO);  
      
      if(correlationDataDTO != null)
        return correlationDataDTO;
      else
      {
        correlationDataDTO = new CorrelationDataDTO();
        correlationDataDTO.setErrorCode(102);
        return correlationDataDTO;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      correlationDataDTO = new CorrelationDataDTO();
      correlationDataDTO.setErrorCode(103);
      return correlationDataDTO;
    }
  }
  
  /* This method is used to get the list of related group/graph ids. */
  @POST
  @Path("/GroupGraphIdList")
  @Produces({MediaType.APPLICATION_JSON})
  @Compress
  public ArrayList<GroupGraphListDTO> getGroupGraphIdList(@BeanParam CorrelationBeanParam param, String dto) 
  {
    // Has no error codes. A null param, a null handler result and an exception each return a new
    // empty list, so the response is always a JSON array.
    String methodName = "getGroupGraphIdList";
    
    ArrayList<GroupGraphListDTO> listOfRelatedGroupGraphs = new ArrayList<GroupGraphListDTO>();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Method Called. data = " + dto);
      
      if(param == null)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Query Paramaters for Correlation.");
        return new ArrayList<GroupGraphListDTO>();
      }
      
      param = updateTestRun(param);
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Query Parameters = " + param);
      
      CorrelationRequestHandler correlationService = new CorrelationRequestHandler();
      // The handler receives both the resolved param and the raw body string.
      listOfRelatedGroupGraphs = correlationService.getGroupGraphIdList(param, dto);
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Resultant GroupGraphListDTO = " + listOfRelatedGroupGraphs);  
      
      if(listOfRelatedGroupGraphs != null)
        return listOfRelatedGroupGraphs;
      else
        return new ArrayList<GroupGraphListDTO>();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      return new ArrayList<GroupGraphListDTO>();
    }
  }
  
  /* This method is used to get the analysis/alert data. */
  @GET
  @Path("/analysisAlert")
  @Produces({MediaType.APPLICATION_JSON})
  @Compress
  public CorrelationDataDTO getAnalysisAlertDetail(@BeanParam CorrelationBeanParam param) 
  {
    // Returns the handler's alert result as is, with no 102 substitution; code 111 is used for a
    // null param and 103 for an exception.
    String methodName = "getAnalysisAlertDetail";
          
    CorrelationDataDTO correlationDataDTO = new CorrelationDataDTO();
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, methodName, "", "", "Method Called.");  
      
      if(param == null)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Query Paramaters for Correlation.");
        correlationDataDTO = new CorrelationDataDTO();
        correlationDataDTO.setErrorCode(111);
        return correlationDataDTO;
      }
      
      param = updateTestRun(param);
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Query Parameters = " + param);
      
      CorrelationRequestHandler correlationService = new CorrelationRequestHandler();
      correlationDataDTO = correlationService.getAnalysisAlert(param);
      // The final DTO is logged only above level 1, while the other log lines in this method need
      // only level 1 or more.
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, methodName, "", "", "Final correlationDataDTO = " + correlationDataDTO);  
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);  
      correlationDataDTO = new CorrelationDataDTO();
      correlationDataDTO.setErrorCode(103);
    }
    return correlationDataDTO;
  }
  
  @POST
  @Path("/getDrillDownCorrMenu")
  @Produces({MediaType.APPLICATION_JSON})
  @Compress
  public DrillDownMenuDTO getDrillDownCorrMenu(@BeanParam WebDashboardPanelParams params, String dto) 
  {
    // Builds a drill-down menu for a set of graphs. The body is a JSON array of objects, each with
    // groupId, graphId and vectorName. For example, [{"groupId":10,"graphId":2,"vectorName":"X"}]
    // yields one key (10, 2, "X"). The error codes are 111 for null params, 404 when the menu
    // comes back null and 403 for any exception, including bad JSON.
    String methodName = "getDrillDownCorrMenu";
    
    DrillDownMenuDTO drillDownMenuDTO = new DrillDownMenuDTO();
    String inputs = "";
    try
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, methodName, "", "", "Method Called. Getting Request For Drill Down Menu.");  
      if(params == null)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Query Paramaters for Web Dashboard.");
        drillDownMenuDTO.setErrorCode(111);
        return drillDownMenuDTO;
      }
      
      // Uses the panel-param overload, with the same fallback to the client's primary test run.
      params = updateTestRun(params);
      
      if(ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, methodName, "", "", "Query Parameters = " + params);
      
      // A body that is malformed or that is not a JSON array makes parse or getAsJsonArray throw,
      // which ends in code 403.
      JsonParser parser = new JsonParser();
      JsonArray jArray = new JsonArray();
      jArray = parser.parse(dto).getAsJsonArray();
          
      if(jArray == null)
      {
        Log.errorLog(className, methodName, "", "", "Inputs not available. Please provide proper inputs");
      }
      
      if(ModuleDebugLevel.webDashboardLogs > 2)
         Log.debugLogAlways(className, methodName, "", "", "Inputs = " + jArray.toString());
      
      // One key slot per input element, so slot j matches array position j; an empty array yields
      // an empty key array, and that is still passed on.
      GraphUniqueKeyDTO[] panelUniqueKeyArr = new GraphUniqueKeyDTO[jArray.getAsJsonArray().size()];

      for (int j = 0; j < jArray.getAsJsonArray().size(); j++) 
      {
        // A missing field makes get return null, and the chained getAs call then throws, which
        // also ends in 403; graphId is read as a short to match the key constructor.
        int groupId = jArray.get(j).getAsJsonObject().get("groupId").getAsInt();
        short graphId = jArray.get(j).getAsJsonObject().get("graphId").getAsShort();
        String vectorName = jArray.get(j).getAsJsonObject().get("vectorName").getAsString();
        
        // The fourth constructor argument is null; the vector name is set from the input here and
        // again through setVectorName below.
        panelUniqueKeyArr[j] = new GraphUniqueKeyDTO(groupId, graphId, vectorName, null);
        
        if (ModuleDebugLevel.webDashboardLogs > 2) 
          Log.debugLogAlways(className, methodName, "", "", "groupId = " + groupId + ", graphId = " + graphId + "vectorName:" + vectorName);
        panelUniqueKeyArr[j].setGroupId(groupId);
        panelUniqueKeyArr[j].setGraphId(graphId);
        panelUniqueKeyArr[j].setVectorName(null, vectorName);
      }
      
      //Getting requested Drill Down menu
      drillDownMenuDTO = new WebDashboardDrillDown().getDrillDownMenu(params, panelUniqueKeyArr);
     // The menu is logged only at level 4 and above, the most verbose level used in this class.
     if (ModuleDebugLevel.webDashboardLogs > 3) 
       Log.debugLogAlways(className, "getCorrMenuForDrillDown", "", "", "webDashboardDataDTO = " + drillDownMenuDTO);
     
     // A null menu from WebDashboardDrillDown becomes an empty DTO with code 404.
     if(drillDownMenuDTO == null)
     {
       drillDownMenuDTO = new DrillDownMenuDTO();
       drillDownMenuDTO.setErrorCode(404);
     }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getDataForDrillDown", "", "", "Exception - ", e);
      drillDownMenuDTO = new DrillDownMenuDTO();
      // Any failure in parsing, key building or menu lookup is reported as code 403 on a new DTO.
      drillDownMenuDTO.setErrorCode(403);
    }
    return drillDownMenuDTO;
  }
  
  /* This method is used to delete the correlated data received from client. */
  
  @POST
  @Path("/updateCorrData")
  @Produces({MediaType.APPLICATION_JSON})
  @Compress
  public CorrelationDataDTO getUpdatedCorrData(@QueryParam("testRun") String testRun, String clientJSON) 
  {
    // Does not use a bean param. testRun is bound directly from the query string and does not go
    // through updateTestRun, so an absent value reaches the handler as null. Both log lines here
    // are written on every call, whatever the debug level.
    String methodName = "getUpdatedCorrData";
    
    CorrelationDataDTO correlationDataDTO = new CorrelationDataDTO();
    try
    {
      Log.debugLogAlways(className, methodName, "", "", "Method Called. "
              + "testRun = " + testRun + ", clientJSON = " + clientJSON);  

      // Only a null body is rejected with 111; an empty string is passed to the handler.
      if(clientJSON == null)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting json from client to be deleted from the existing JSON");
        correlationDataDTO.setErrorCode(111);
        return correlationDataDTO;
      }
      
      CorrelationRequestHandler correlationService = new CorrelationRequestHandler();
      // The argument order is body first, then test run; the handler's DTO is returned as is,
      // without a null check.
      correlationDataDTO = correlationService.getUpdatedCorrDTO(clientJSON, testRun);
      Log.debugLogAlways(className, methodName, "", "", "Resultant flag after updating correlation data = " + correlationDataDTO);  
      return correlationDataDTO;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      // An exception sets 103 on the variable's current DTO: the pre-built one if the handler had
      // not yet returned.
      correlationDataDTO.setErrorCode(103);  
      return correlationDataDTO;
    }
  }
  
  /* This method is used to get the pearson values for the requested graphs. */
  
  @POST
  @Path("/getPearsonValues")
  @Produces({MediaType.APPLICATION_JSON})
  @Compress
  public WebDashboardDataDTO getPearsonValues(@BeanParam CorrelationBeanParam param, WebDashboardDataDTO dTORequested) 
  {
    // The JSON body is bound by the media provider to a WebDashboardDataDTO and passed to the
    // handler with the resolved param. The error codes are 111 for a null param, 102 for a null
    // result and 103 for an exception.
    String methodName = "getCorrelationData";
    
    WebDashboardDataDTO webDashboardDataDTO = null;
    try
    {
      if(param == null)
      {
        Log.errorLog(className, methodName, "", "", "Error in Getting Query Paramaters for Correlation.");
        webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(111);
        return webDashboardDataDTO;
      }
      
      param = updateTestRun(param);
      
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, methodName, "", "", "Query Parameters = " + param);
      
      CorrelationRequestHandler correlationService = new CorrelationRequestHandler();
      // The requested DTO from the body goes to the handler unchanged; the result replaces it
      // rather than updating it.
      webDashboardDataDTO = correlationService.getPearsonValuesForGraphs(param, dTORequested);
      if(ModuleDebugLevel.webDashboardLogs > 0)
       Log.debugLogAlways(className, methodName, "", "", "Resultant WebDashboardDataDTO = " + webDashboardDataDTO);  
      
      // Any non-null result is returned directly; a null result becomes a new DTO with code 102.
      if(webDashboardDataDTO != null)
        return webDashboardDataDTO;
      else
      {
        webDashboardDataDTO = new WebDashboardDataDTO();
        webDashboardDataDTO.setErrorCode(102);
        return webDashboardDataDTO;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
      webDashboardDataDTO = new WebDashboardDataDTO();
      webDashboardDataDTO.setErrorCode(103);
      return webDashboardDataDTO;
    }
  }
}
