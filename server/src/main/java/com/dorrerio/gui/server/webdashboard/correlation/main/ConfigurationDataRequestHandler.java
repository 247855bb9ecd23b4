/*
 * Builds the correlation panel's configuration by reading one config key and turning it into the
 * "All" option flag, then attaching the catalogue list for the panel's feature. The second
 * argument of the config read depends on the product type. Any exception is logged and yields null
 * instead of a partly filled object.
 */
package com.dorrerio.gui.server.webdashboard.correlation.main;

import com.dorrerio.gui.server.webdashboard.catalogue.main.CatalogueDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.dto.CorrelationConfigurationDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class ConfigurationDataRequestHandler
{
  private static final String className = "CorrelationRequestHandler";

  /** Builds the configuration data for the Correlation panel: the "All" option visibility and the catalogue list.
   * @param params panel parameters (product type and feature name)
   * @param isDiffrentCatalogue passed on to the catalogue list lookup
   * @return the configuration data, or null on error
   */
  public CorrelationConfigurationDataDTO getConfigurationInformation(WebDashboardPanelParams params, boolean isDiffrentCatalogue)
  {
    try
    {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getConfigurationInformation", "", "", "Method Called.");
      
      CorrelationConfigurationDataDTO correlationConfigurationDataDTO = new CorrelationConfigurationDataDTO();
      
      String config = "";
      // The second argument is "off" for "netdiagnostics" (matched ignoring case) and "on" for
      // every other product type.
      if(params.getProductType().equalsIgnoreCase("netdiagnostics"))
        config = CommonUtils.getConfigStringVal("netstorm.execution.correlation.enableallgraph", "off");
      else
        config = CommonUtils.getConfigStringVal("netstorm.execution.correlation.enableallgraph", "on");
      
      boolean isAllOptionVisible = false;
      // The match is case-sensitive: only exactly "on" shows the option, and values such as "ON"
      // or "true" leave it hidden.
      if(config.equals("on"))
        isAllOptionVisible = true;
      
      correlationConfigurationDataDTO.setAllOptionVisible(isAllOptionVisible);
      // If the catalogue lookup throws, the flag already set is discarded, because the catch
      // returns null.
      correlationConfigurationDataDTO.setArrCatalogueLayout(new CatalogueDataRequestHandler().getCatalogueList(params.getFeatureName(), isDiffrentCatalogue));
      
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getConfigurationInformation", "", "", "configurationDataDTO = " + correlationConfigurationDataDTO);
      return correlationConfigurationDataDTO;
    }
    catch(Exception e)
    {
      // Every exception ends here, so callers must treat null as failure.
      Log.stackTraceLog(className, "getConfigurationInformation", "", "", "Exception - ", e);
    }
    return null;
  }
}
