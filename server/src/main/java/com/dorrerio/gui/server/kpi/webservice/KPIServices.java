/*
 * Serves a set of debug and diagnostic HTTP endpoints under /services through JAX-RS, mostly in
 * pairs. In each pair, one GET returns a hand-written HTML form, and a second GET, named in that
 * form's action, reads the submitted query string from the injected UriInfo. The reading handlers
 * take the first value of each parameter and pass it, unchanged apart from integer parsing, to the
 * KPIDataGenerator object obtained from TierInfoServiceHandler, then return its string result as
 * the response body. Other endpoints act directly on process-wide static state: the
 * ExtendedGraphicalInfo application cache, the KPI view list on the startup listener's generator,
 * ModuleDebugLevel.KPILogs and the Config file loader. An authentication form posts to
 * checkauthentication, whose GET and POST variants share one handler that forwards six fields to a
 * new CheckAuthentication.
 */
package com.dorrerio.gui.server.kpi.webservice;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.kpi.service.TierInfoServiceHandler;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.execDashboard.ExtendedGraphicalInfo;

//KPI Services 
@Path("/services")
public class KPIServices
{
  /**
   * Shared by the handlers that catch exceptions; they log the stack trace here and then answer
   * with a fixed message or null, so the request itself does not fail.
   */
  private static final Logger logger = LogManager.getLogger(KPIServices.class);

  /**
   * Injected by the JAX-RS runtime with the current request's URI, so each handler that reads
   * query parameters sees the parameters of its own request.
   */
  @Context
  private UriInfo uriInfo;

  @GET
  @Path("/debug")
  public String debug()
  {
    // Index page that links the other tools. Relative hrefs resolve against /services/debug, so
    // 'view' or 'delete' reach sibling endpoints in this class, while '../KPIWebService/reset'
    // goes to a different resource. The two script functions build reset URLs from the numeric
    // inputs. The moduledebuglevel form is pre-filled with the KPILogs value current when the page
    // is generated, not when it is submitted.
    return "  <form>\n"
        + "    <div style=\"background-color: silver;\"> KPI services for debugging</div>\n"
        + " <div style='padding-bottom: 1%;'></div>\n"
        + "    <div> <a href='../KPIWebService/reset?resetf'> View Offline & Online TBTRD</a> </div>\n"
        + "    <div> ED Config Debug <input type='number' id='debugId'><button type=\"button\" onclick=\"submitDebug()\">Submit</button></div>\n"
        + " <div> <a href='../KPIWebService/reset?EDConfigLoad'> ED Config Load</a> </div>\n"
        + " <div> <a href='../KPIWebService/reset?loadDCInfo'> Load Dc Info</a> </div>\n"
        + " <div> ExtInfo & Test Run Number<input type='number' id='trId'> <button onclick='submitTR()'>Submit</button></div>\n"
        + " <div style='padding-bottom: 1%;'></div>\n"
        + " <div> <a href='view'> View TBTRD</a> </div>\n"
        + " <div> <a href='delete'> Delete TBTRD</a> </div>\n"
        + " <div> <a href='getderiveddataview'> Get All Derived Graph Data</a> </div>\n"
        + " <div> <a href='getnormaldataview'> Get All Normal Graph Data</a> </div>\n"
        + " <div> <a href='getgraphdata'> Get Normal Graph Data</a> </div>\n"
        + " <div> <a href='getderivedgraphdataview'> Get Derived Graph Data</a> </div>\n"
        + " <br> <div> <a href='resettarget.csv'> Reset Target.csv </a> </div>\n"
        + " <div> <a href='resetKPIViewInfo'> Reset KPIViewInfo </a> </div>\n"
        + "  </form>\n"
        + "<form action=moduledebuglevel>\n"
        + "ModuleDebug Level = <input type=number name=moduledebuglevel value = "+ ModuleDebugLevel.KPILogs+" >\n"
        + "<input type=submit>\n"
        + "</form>\n"
        + "<form action=loadconfig>\n"
        + "Load sys/Config.ini\n"
        + "<input type=submit>\n"
        + "</form>\n"
        + "  <script>\n"
        + "    function submitDebug()\n"
        + " {\n"
        + "   window.location.href = 'reset?EDConfigDebug=' + document.getElementById(\"debugId\").value;\n"
        + " }\n"
        + " \n"
        + " function submitTR()\n"
        + " {\n"
        + "   window.location.href = '/DashboardServer/RestService/KPIWebService/reset?extinfo&trnum=' + document.getElementById(\"trId\").value;\n"
        + " }\n"
        + "  </script>";
  }

  @GET
  @Path("/getnormaldataview")
  public String getNormalDataView()
  {
    // Form submitted as a GET to getnormaldata. The handler looks parameters up by KPIConstants
    // keys, so any field name here that does not equal its matching constant reaches the handler
    // as null.
    return " <form action='getnormaldata'>\n"
        + " <div style=\"background-color: silver;\"> Configuration Info</div>\n"
        + " <div style='padding-bottom: 1%;'></div>\n"
        + "  <div> Test Run\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='reqTestRunNum' required></span>\n"
        + "  </div>\n"
        + "  <div> Graph Key\n"
        + "   <span style='margin-left: 9%;'><input type='text' name='GRAPH_KEY' required></span>\n"
        + "  </div>\n"
        + "  <div> IsOnline\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='isonline' value='true' required></span>\n"
        + "  </div>\n"
        + "  \n"
        + "  <div style='padding-bottom: 1%;'></div>\n"
        + "  <input type='submit' value='Submit'>\n"
        + " </form>";
  }

  @GET
  @Path("/getnormaldata")
  public String getNormalData()
  {
    // getFirst returns null for an absent parameter, and these nulls are passed on unchecked. When
    // a parameter is repeated, only its first value is used.
    MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
    String trNum = queryParameters.getFirst(KPIConstants.TR_NUM);
    String graphTimeKey = queryParameters.getFirst(KPIConstants.GRAPH_TIME_KEY);
    String isOnline = queryParameters.getFirst(KPIConstants.ISONLINE);
    // The generator is fetched on every call rather than held in a field, so each request uses
    // whatever TierInfoServiceHandler returns at that moment.
    return TierInfoServiceHandler.getKPIDataGenObj().getNormalData(trNum, graphTimeKey, isOnline);
  }

  @GET
  @Path("/getderiveddataview")
  public String getDerivedDataView()
  {
    // Has the same three fields as the normal-data form; only the action differs, and it points to
    // getderiveddata.
    return " <form action='getderiveddata'>\n"
        + " <div style=\"background-color: silver;\"> Configuration Info</div>\n"
        + " <div style='padding-bottom: 1%;'></div>\n"
        + "  <div> Test Run\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='reqTestRunNum' required></span>\n"
        + "  </div>\n"
        + "  <div> Graph Key\n"
        + "   <span style='margin-left: 9%;'><input type='text' name='GRAPH_KEY' required></span>\n"
        + "  </div>\n"
        + "  <div> IsOnline\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='isonline' value='true' required></span>\n"
        + "  </div>\n"
        + "  \n"
        + "  <div style='padding-bottom: 1%;'></div>\n"
        + "  <input type='submit' value='Submit'>\n"
        + " </form>";
  }

  @GET
  @Path("/getderiveddata")
  public String getDerivedData()
  {
    // Reads the same three parameters as getNormalData and differs from it only in the generator
    // method it calls.
    MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
    String trNum = queryParameters.getFirst(KPIConstants.TR_NUM);
    String graphTimeKey = queryParameters.getFirst(KPIConstants.GRAPH_TIME_KEY);
    String isOnline = queryParameters.getFirst(KPIConstants.ISONLINE);
    return TierInfoServiceHandler.getKPIDataGenObj().getDerivedData(trNum, graphTimeKey, isOnline);
  }

  @GET
  @Path("/getderivedgraphdataview")
  public String getDerivedGraphDataView()
  {
    // Adds a numeric derivednumber field to the usual three. The browser enforces 'required' and
    // the number type, but a request typed straight into getderivedgraphdata can leave the field
    // out or send text.
    return " <form action='getderivedgraphdata'>\n"
        + " <div style=\"background-color: silver;\"> Configuration Info</div>\n"
        + " <div style='padding-bottom: 1%;'></div>\n"
        + "  <div> Test Run\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='reqTestRunNum' required></span>\n"
        + "  </div>\n"
        + "  <div> Graph Key\n"
        + "   <span style='margin-left: 9%;'><input type='text' name='GRAPH_KEY' required></span>\n"
        + "  </div>\n"
        + "  <div> IsOnline\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='isonline' value='true' required></span>\n"
        + "  </div>\n"
        + "  <div> Derived Graph Number\n"
        + "   <span style='margin-left: 10%;'><input type='number' name='derivednumber' required></span>\n"
        + "  </div>\n"
        + "  \n"
        + "  <div style='padding-bottom: 1%;'></div>\n"
        + "  <input type='submit' value='Submit'>\n"
        + " </form>";
  }

  @GET
  @Path("/getderivedgraphdata")
  public String getDerivedGraphData()
  {
    MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
    String trNum = queryParameters.getFirst(KPIConstants.TR_NUM);
    String graphTimeKey = queryParameters.getFirst(KPIConstants.GRAPH_TIME_KEY);
    String isOnline = queryParameters.getFirst(KPIConstants.ISONLINE);
    // Integer.parseInt throws NumberFormatException when the parameter is missing (null) or not an
    // integer, for example 'abc'. Nothing here catches it, so it propagates to the JAX-RS runtime
    // instead of reaching the generator.
    int derivedNumber = Integer.parseInt(queryParameters.getFirst(KPIConstants.DERIVED_NUMBER));
    return TierInfoServiceHandler.getKPIDataGenObj().getDerivedGraphData(trNum, graphTimeKey, isOnline, derivedNumber);
  }

  @GET
  @Path("/getgraphdata")
  public String getData()
  {
    // Despite its method name, this serves /getgraphdata and returns the form. The form's action
    // is getdata, which is served by getGraphData below. The title attributes show example input
    // formats as tooltips.
    return " <form action='getdata'>\n"
        + " <div style=\"background-color: silver;\"> Configuration Info</div>\n"
        + " <div style='padding-bottom: 1%;'></div>\n"
        + "  <div> Test Run\n"
        + "   <span style='margin-left: 10%;'><input type='number' name='reqTestRunNum' title = '11127' required></span>\n"
        + "  </div>\n"
        + "  <div> Graph Key\n"
        + "   <span style='margin-left: 9%;'><input type='text' name='GRAPH_KEY' title = 'Ex.= Last_60_Minutes, WholeScenario, SPECIFIED_TIME_1469336400000_1469417767000' required></span>\n"
        + "  </div>\n"
        + "  <div> IsOnline\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='isonline' value='true' required></span>\n"
        + "  </div>\n"
        + "  <div> Group Id\n"
        + "   <span style='margin-left: 10%;'><input type='number' name='groupid' title = 'Ex.= 10245' required></span>\n"
        + "  </div>\n"
        + "  <div> Graph Id\n"
        + "   <span style='margin-left: 10%;'><input type='number' name='graphid' title = 'Ex.= 1' required></span>\n"
        + "  </div>\n"
        + "  <div> Vector Name\n"
        + "   <span style='margin-left: 8%;'><input type='text' name='reqVecName' title = 'Ex.= ATG-APP-NORMAL>apphost01.example>app-instance-01>AllTransactions' required></span>\n"
        + "  </div>\n"
        + "  <div style='padding-bottom: 1%;'></div>\n"
        + "  <input type='submit' value='Submit'>\n"
        + " </form>";
  }

  @GET
  @Path("/getdata")
  public String getGraphData()
  {
    // Collects seven values, which are the most of any handler here, and passes them in the order
    // the generator's getGraphData signature expects: resolution comes before the two ids and the
    // vector name.
    MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
    String trNum = queryParameters.getFirst(KPIConstants.TR_NUM);
    String graphTimeKey = queryParameters.getFirst(KPIConstants.GRAPH_TIME_KEY);
    String isOnline = queryParameters.getFirst(KPIConstants.ISONLINE);
    String reqVecName = queryParameters.getFirst(KPIConstants.REQ_VEC_NAME);
    // An absent groupid or graphid becomes -1. For example, a query with only graphid=1 gives
    // groupId -1 and graphId 1. A value that is present but non-numeric still throws from
    // parseInt.
    int groupId = queryParameters.getFirst(KPIConstants.GROUPID) == null ? -1 : Integer.parseInt(queryParameters.getFirst(KPIConstants.GROUPID));
    int graphId = queryParameters.getFirst(KPIConstants.GRAPHID) == null ? -1 : Integer.parseInt(queryParameters.getFirst(KPIConstants.GRAPHID));
    // The form above has no resolution field, so requests sent from it pass null here.
    String resolution = queryParameters.getFirst(KPIConstants.RESOLUTION);
    return TierInfoServiceHandler.getKPIDataGenObj().getGraphData(trNum, graphTimeKey, isOnline, resolution, groupId, graphId, reqVecName);
  }

  @GET
  @Path("/delete")
  public String delete()
  {
    // Unlike the data forms, Test Run is optional here and in the view form, so deletetbtrd and
    // viewtbtrd may receive it blank.
    return " <form action='deletetbtrd'>\n"
        + " <div style=\"background-color: silver;\"> Configuration Info</div>\n"
        + " <div style='padding-bottom: 1%;'></div>\n"
        + "  <div> Test Run\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='reqTestRunNum'></span>\n"
        + "  </div>\n"
        + "  <div> Graph Key\n"
        + "   <span style='margin-left: 9%;'><input type='text' name='GRAPH_KEY' required></span>\n"
        + "  </div>\n"
        + "  <div> IsOnline\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='isonline' value='true' required></span>\n"
        + "  </div>\n"
        + "  \n"
        + "  <div style='padding-bottom: 1%;'></div>\n"
        + "  <input type='submit' value='Submit'>\n"
        + " </form>";
  }

  @GET
  @Path("/deletetbtrd")
  public String deleteTBTRD()
  {
    // Needs no numeric parsing, so a missing parameter arrives as null at deleteTBTRD rather than
    // raising an exception in this method.
    MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
    String trNum = queryParameters.getFirst(KPIConstants.TR_NUM);
    String graphTimeKey = queryParameters.getFirst(KPIConstants.GRAPH_TIME_KEY);
    String isOnline = queryParameters.getFirst(KPIConstants.ISONLINE);
    return TierInfoServiceHandler.getKPIDataGenObj().deleteTBTRD(trNum, graphTimeKey, isOnline);
  }

  @GET
  @Path("/view")
  public String view()
  {
    return " <form action='viewtbtrd'>\n"
        + " <div style=\"background-color: silver;\"> Configuration Info</div>\n"
        + " <div style='padding-bottom: 1%;'></div>\n"
        + "  <div> Test Run\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='reqTestRunNum'></span>\n"
        + "  </div>\n"
        + "  <div> Graph Key\n"
        + "   <span style='margin-left: 9%;'><input type='text' name='GRAPH_KEY' required></span>\n"
        + "  </div>\n"
        + "  <div> IsOnline\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='isonline' value='true' required></span>\n"
        + "  </div>\n"
        + "  \n"
        + "  <div style='padding-bottom: 1%;'></div>\n"
        + "  <input type='submit' value='Submit'>\n"
        + " </form>";
  }

  @GET
  @Path("/viewtbtrd")
  public String viewTBTRD()
  {
    MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();
    String trNum = queryParameters.getFirst(KPIConstants.TR_NUM);
    String graphTimeKey = queryParameters.getFirst(KPIConstants.GRAPH_TIME_KEY);
    String isOnline = queryParameters.getFirst(KPIConstants.ISONLINE);
    // Returns the generator's text for the given run, key and online flag unchanged.
    return TierInfoServiceHandler.getKPIDataGenObj().viewTBTRD(trNum, graphTimeKey, isOnline);
  }

  @GET
  @Path("/resettarget.csv")
  public String resetTarget()
  {
    // Resets the shared appCache. The reply text is fixed and is returned whenever reset
    // completes, whatever it changed.
    ExtendedGraphicalInfo.appCache.reset();
    return "sys/profiles/Target.csv updated..!!!";
  }

  @GET
  @Path("/resetKPIViewInfo")
  public String resetKPIViewInfo()
  {
    try {
      // The generator lives on the startup listener and may not exist yet. Without this check the
      // next lines would throw, although the catch below would still produce the same reply.
      if (DashboardServerStartup.nsListener.getKpiDataGenerator() == null) {
        return "Some thing went wrong";
      }
      
      KPIDataGenerator kpiDataGenerator = DashboardServerStartup.nsListener.getKpiDataGenerator();
      // Rebuilds the view list from configuration and stores it on the generator.
      kpiDataGenerator.setKpiViewInfoList(kpiDataGenerator.getKPIViewFromConfiguration());
      // Calls getKPIViewFromConfiguration a second time for the response, so the text shows a
      // fresh build rather than the list object that was just stored.
      return kpiDataGenerator.getKPIViewFromConfiguration().toString();
    } catch (Exception ex) {
      logger.error("printStackTrace -> ", ex);
    }
    return "Some thing went wrong";
  }
  
  @GET
  @Path("/moduledebuglevel")
  public String moduleDebugLevel()
  {
    try 
    {
      // Parses the moduledebuglevel parameter into the static KPILogs level. For example,
      // moduledebuglevel=2 sets KPILogs to 2 and returns a confirmation that echoes the new value.
      ModuleDebugLevel.KPILogs = Integer.parseInt(uriInfo.getQueryParameters().getFirst(KPIConstants.MODULE_DEBUG_LEVEL));
      return "ModuleDebugLevel.KPILogs = "+ModuleDebugLevel.KPILogs +" successfully change.";
    } 
    catch (Exception ex) 
    {
      // A missing or non-numeric value resets the level to 0 rather than keeping the previous one,
      // and the method then returns null.
      ModuleDebugLevel.KPILogs = 0;
      logger.error("printStackTrace -> ", ex);
    }
    return null;
  }
  
  @GET
  @Path("/loadconfig")
  public String loadConfig()
  {
    try 
    {
      // Reloads configuration through Config's static loader. Any exception is logged and the
      // method returns null instead of a message.
      Config.loadConfigFile();
      return "Load sys/config.ini Successfully ";
    } 
    catch (Exception ex) 
    {
      logger.error("printStackTrace -> ", ex);
    }
    return null;
  }

  @GET
  @Path("/authentication")
  @Produces(MediaType.TEXT_HTML)
  public String authentication()
  {
    // A full HTML page, marked text/html, whose form POSTs six fields to checkauthentication. The
    // four proxy fields are optional; the public IP and port are required.
    return "<html>\n"
        + "<body>\n"
        + " <form action='checkauthentication' method='post'>\n"
        + " <div style=\"background-color: silver;\"> Configuration Info</div>\n"
        + " <div style='padding-bottom: 1%;'></div>\n"
        + "  <div>Public IP\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='publicIP' required></span>\n"
        + "  </div>\n"
        + "  <div> Public Port\n"
        + "   <span style='margin-left: 9%;'><input type='text' name='publicPort' required></span>\n"
        + "  </div>\n"
        + "  <div>Proxy IP\n"
        + "   <span style='margin-left: 10%;'><input type='text' name='proxyIP'></span>\n"
        + "  </div>\n"
        + "  <div>Proxy Port\n"
        + "   <span style='margin-left: 9%;'><input type='text' name='proxyPort'></span>\n"
        + "  </div>\n"
        + "  <div>Proxy Username\n"
        + "   <span style='margin-left: 6%;'><input type='text' name='proxyUser'></span>\n"
        + "  </div>\n"
        + "  <div>Proxy Password\n"
        + "   <span style='margin-left: 6%;'><input type='password' name='proxyPass'></span>\n"
        + "  </div>\n"
        + "  <div style='padding-bottom: 1%;'></div>\n"
        + "  <input type='submit' value='Submit'>\n"
        + " </form>\n"
        + "</body>\n"
        + "</html>";
  }

  @GET
  @Path("/checkauthentication")
  @Produces(MediaType.TEXT_HTML)
  public String checkAuthenticationGet()
  {
    // Lets the same check run from a query string: the GET parameters are handed to the POST
    // handler as if they were form fields, so both routes follow one code path.
    return checkAuthenticationPost(uriInfo.getQueryParameters());
  }

  @POST
  @Path("/checkauthentication")
  @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
  @Produces(MediaType.TEXT_HTML)
  public String checkAuthenticationPost(MultivaluedMap<String, String> formParameters)
  {
    // Fields that were not sent come through as null, which is the usual case for the optional
    // proxy fields.
    String publicIp = formParameters.getFirst("publicIP");
    String publicPort = formParameters.getFirst("publicPort");
    String proxyIp = formParameters.getFirst("proxyIP");
    String proxyPort = formParameters.getFirst("proxyPort");
    String proxyUser = formParameters.getFirst("proxyUser");
    String proxyPass = formParameters.getFirst("proxyPass");

    // A new CheckAuthentication is created for each request, and its string result becomes the
    // HTML response.
    return new CheckAuthentication().checkAuthenticate(publicIp, publicPort, proxyIp, proxyPort, proxyUser, proxyPass);
  }
}
