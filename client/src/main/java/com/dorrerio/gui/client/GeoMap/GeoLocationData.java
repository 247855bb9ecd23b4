/*
 * Fetches geo map location data from the dashboard servlet when constructed and keeps it for
 * getGeoMapDataDTO. An empty GeoMapDataDTO is sent as the request and the response replaces it. If
 * the request throws, the error is logged and the empty request object remains.
 */
package com.dorrerio.gui.client.GeoMap;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.Start;

import pac1.Bean.GeoMap.GeoMapDataDTO;
import pac1.Bean.Log;

public class GeoLocationData
{
  private String className = "GeoLocationData";
  private int debugLevel = 0;
  private GeoMapDataDTO geoMapDataDTO = null;
  
  public GeoLocationData(int debugLevel)
  {
    this.debugLevel = debugLevel;
    init();    
  }
  
  public void init()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "init", "", "", "Method Called.");
      
      geoMapDataDTO = new GeoMapDataDTO();

      // Get geo map data from the dashboard servlet
      StringBuffer displayMsg = new StringBuffer();
      geoMapDataDTO = (GeoMapDataDTO) new DashBoardServletClient().getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", geoMapDataDTO, displayMsg);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "init", "", "", "Exception - ", e);
    }
  }

  public GeoMapDataDTO getGeoMapDataDTO()
  {
    return geoMapDataDTO;
  }

}
