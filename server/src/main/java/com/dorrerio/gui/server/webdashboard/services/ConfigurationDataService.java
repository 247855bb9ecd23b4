/*
 * Serves correlation configuration data as JSON and one custom data setting as plain text under
 * the ConfigurationDataService path. getConfigurationData hands its bean parameters and multi data
 * centre flag to a fresh ConfigurationDataRequestHandler and returns null when that call throws.
 * getCustomDataFields reads one value from a new Config object.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.correlation.main.ConfigurationDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.dto.CorrelationConfigurationDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

@Path ("ConfigurationDataService")
public class ConfigurationDataService
{
  private static final String className = "ConfigurationDataService";

  @Context
  private UriInfo context;

  public ConfigurationDataService() { }

  @GET
 @Compress
  @Produces ({"application/json"})
  @Path ("/getConfig")
  public CorrelationConfigurationDataDTO getConfigurationData(@BeanParam WebDashboardPanelParams paramOGGVRequest, @QueryParam("isMultiDC") boolean isMultiDC)
  {
    CorrelationConfigurationDataDTO correlationConfigurationDataDTO = new CorrelationConfigurationDataDTO();
    try
    {
      Log.debugLogAlways(className, "getConfigurationData", "", "", "Method Called.");

      // A null parameter bean is only logged; the handler is still called with it.
      if (paramOGGVRequest == null)
      {
        Log.errorLog(className, "getConfigurationData", "", "", "Error in Getting Query Paramaters for Web Dashboard.");
      }

      if (ModuleDebugLevel.webDashboardLogs > 2)
        Log.debugLogAlways(className, "getConfigurationData", "", "", "Query Parameters = " + paramOGGVRequest);

      correlationConfigurationDataDTO = new ConfigurationDataRequestHandler().getConfigurationInformation(paramOGGVRequest, isMultiDC);
    }
    catch (Exception ex)
    {
      Log.stackTraceLog(className, "getConfigurationData", "", "", "Exception - ", ex);
      // On an exception the client gets null rather than the empty DTO built above.
      return null;
    }

    return correlationConfigurationDataDTO;
  }

  @GET
 @Produces ({"text/plain"})
  @Path ("/getCustomFields")
  public String getCustomDataFields()
  {
    // Reads the customDataOptions setting from a new Config instance on each call and returns it
    // unchanged as text.
    Config cfg = new Config();
    return cfg.getIntValue("customDataOptions", "");
  }
}
