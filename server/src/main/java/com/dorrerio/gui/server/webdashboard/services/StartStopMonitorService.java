/*
 * Answers a REST request for monitor status, filling in a missing test run number before asking
 * StartStopMonitorHandler for the status message. The reply is always a JSON object with one
 * testOutPut property, holding either the handler's message or a numeric code when the parameters
 * or the message are missing. Exceptions are logged and turned into a fixed error text, so the
 * endpoint still returns a JSON string.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.params.StartStopMonitorParam;
import com.dorrerio.gui.server.webdashboard.main.StartStopMonitorHandler;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.google.gson.JsonObject;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

@Path("StartStopMonitorService")
public class StartStopMonitorService {

  private static final String className = "StartStopMonitorService";

  @Context
  private UriInfo context;

  /**
   * Replaces an absent, empty or non-positive test run with the primary test run of the dashboard
   * client found by the connection key, and leaves it as it is if no client is found. A
   * non-numeric test run throws, is logged, and the parameter comes back unchanged.
   */
  private StartStopMonitorParam updateTestRun(StartStopMonitorParam startStopMonitorParam) {
    try {
      if (startStopMonitorParam == null) {
        return startStopMonitorParam;
      }

      // -1 makes an absent value fall into the lookup below.
      int testRun = -1;
      if (startStopMonitorParam.getTestRun() != null && !startStopMonitorParam.getTestRun().isEmpty()) {
        testRun = Integer.parseInt(startStopMonitorParam.getTestRun());
      }

      if (testRun <= 0) {
        WebDashboardClient webDashboard = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(startStopMonitorParam.getClient_connection_key());
        if (webDashboard != null) {
          startStopMonitorParam.setTestRun(webDashboard.getPrimaryTestRun() + "");
        }
      }

    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", ex);
    }
    return startStopMonitorParam;
  }

  /**
   * Returns the monitor status as a JSON string.
   * 
   * @return an instance of java.lang.String
   */

  @GET
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/getMonitorStatus")
  public String getMonitorStatus(@BeanParam StartStopMonitorParam startStopMonitorParam) {
    String message;
    JsonObject outputJsonObject = new JsonObject();
    StartStopMonitorHandler startStopMonitorHandler = new StartStopMonitorHandler();
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getMonitorStatus", "", "", "Method Called. startStopMonitorParam = " + startStopMonitorParam);

      if (startStopMonitorParam == null) {
        Log.errorLog(className, "getWebDashboardData", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
        // Sends the number 111 instead of text; the path for a null handler message below sends
        // 102.
        outputJsonObject.addProperty("testOutPut", 111);
        return outputJsonObject.toString();
      }
      // Must run before the handler call so that it sees a resolved test run.
      startStopMonitorParam = updateTestRun(startStopMonitorParam);
      
      message = startStopMonitorHandler.getMonitorStatus(startStopMonitorParam);
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getMonitorStatus", "", "", "message = " + message);
      if (message == null) {
        Log.errorLog(className, "getWebDashboardData", "", "", "Error in Creating Message.");
        outputJsonObject.addProperty("testOutPut", 102);
        return outputJsonObject.toString();
      }

      // Any message containing this exact text, with SUCCESS appended straight after the sentence,
      // is replaced entirely by the plain sentence.
      if (message.contains("Runtime changes applied SuccessfullySUCCESS")) {
        message = "Runtime changes applied Successfully";
      }
      outputJsonObject.addProperty("testOutPut", message);

      return outputJsonObject.toString();
    }
    catch (Exception ex) {
      Log.stackTraceLog(className, "getMonitorStatus", "", "", "Exception - ", ex);
    }
    // Reached only after an exception was caught above.
    outputJsonObject.addProperty("testOutPut", "Error in Starting the Monitor");
    return outputJsonObject.toString();
  }
}
