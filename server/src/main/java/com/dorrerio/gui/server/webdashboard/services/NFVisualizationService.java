/*
 * Provides two JSON POST endpoints that register and deregister an NF with the running dashboard.
 * Registration parses the body and passes protocol, ip, port, key and environments to the
 * dashboard's DAO. It then saves the JSON, and only if the save succeeds does it process the NF
 * configuration and flag a new registration. Deregistration removes the DAO entry by ip and port,
 * then deletes the saved configuration. Both return a status object, and any exception yields
 * false.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.utils.CavNFUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

@Path("/nfService")
public class NFVisualizationService {
  
  public static String className = "NFVisualizationService";

  /**
   * Registers an NF and returns the registration status.
   */
  @POST
  @Path("/register")
  @Produces({MediaType.APPLICATION_JSON})
  public String registerNF(String data)
  {
    try
    {
      Log.debugLogAlways(className, "registerNF", "", "", "service called.");
      // A body that is not a JSON object throws here, either as a parse error or a
      // ClassCastException, and the catch returns false.
      JsonObject jsonObj = (JsonObject) new JsonParser().parse(data);
      Log.debugLogAlways(className, "registerNF", "", "", "jsonObject "+ jsonObj.toString());
      
      // A missing key makes get return null, so getAsString throws and the request fails before
      // any configuration is touched.
      String name =  jsonObj.get("protocol").getAsString();
      String eventListenerIP =  jsonObj.get("ip").getAsString();
      String eventListenerPort =  jsonObj.get("port").getAsString();
      String callbackService = jsonObj.get("key").getAsString();
      JsonArray environments = jsonObj.get("environments").getAsJsonArray();
      // Copies the JSON array into a String array, so ["dev","qa"] becomes {"dev","qa"}.
      String[] envArray = new String[environments.size()];
      
      for(int i = 0; i<envArray.length; i++)
      {
        envArray[i] = environments.get(i).getAsString();
      }
        
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      
      //initialize configuration.
      webDashboard.getNfVisualizationDAO().initializeConfiguration(name, eventListenerIP, eventListenerPort, callbackService, envArray);
      
      // The DAO was already initialized above, so it stays changed even when this save returns
      // false.
      boolean status = CavNFUtils.saveConfiguration(jsonObj);
      if(status)
      {
        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, "registerNF", "", "", "Registration is successful.");
        // process the NF configuration.
        webDashboard.getAndProcessNFConfiguration();
        webDashboard.setNewNFRegistrationDone(true);
      }
      
      // The status is a quoted string ("true" or "false"), not a JSON boolean.
      return "{\"status\":\""+status+"\"}";
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "registerNF", "", "", "Exception - ", e);
      return "{\"status\":\"false\"}";
    }
  }
  
  
  /**
   * Deregisters an NF and returns the status.
   */
  @POST
  @Path("/deRegister")
  @Produces({MediaType.APPLICATION_JSON})
  public String deRegisterNF(String data)
  {
    try
    {
      Log.debugLogAlways(className, "deRegisterNF", "", "", "service called.");
      JsonObject jsonObj = (JsonObject) new JsonParser().parse(data);
      
      String eventListenerIP =  jsonObj.get("ip").getAsString();
      String eventListenerPort =  jsonObj.get("port").getAsString();
      
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;
      
      //remove configuration.
      webDashboard.getNfVisualizationDAO().removeConfiguration(eventListenerIP, eventListenerPort);
      
      // The returned status reflects only this deletion, not the DAO removal before it.
      boolean status = CavNFUtils.deleteConfiguration(jsonObj);
      
      return "{\"status\":\""+status+"\"}";
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "deRegisterNF", "", "", "Exception - ", e);
      return "{\"status\":\"false\"}";
    }
  }
 
}
