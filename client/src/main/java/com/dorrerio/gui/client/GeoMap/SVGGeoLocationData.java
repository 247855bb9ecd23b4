/*
 * Fetches the geo map data from the dashboard servlet once, during construction, and holds it for
 * callers.
 */
package com.dorrerio.gui.client.GeoMap;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.Start;

import pac1.Bean.GeoMap.GeoMapDataDTO;
import pac1.Bean.Log;

public class SVGGeoLocationData {

    private String className = "GeoLocationData";
    private int debugLevel = 0;
    private GeoMapDataDTO geoMapDataDTO = null;

    public SVGGeoLocationData(int debugLevel) {
        this.debugLevel = debugLevel;
        init();
    }

    public void init() {
        try {
            if (debugLevel > 0) {
                Log.debugLogAlways(className, "init", "", "", "Method Called.");
            }
            // A fresh DTO is sent as the request. If the servlet call throws, this empty instance
            // stays in place instead of null.
            geoMapDataDTO = new GeoMapDataDTO();
            StringBuffer errorBuff = new StringBuffer();
            geoMapDataDTO = (GeoMapDataDTO) (new DashBoardServletClient()).getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", geoMapDataDTO, errorBuff);

        } catch (Exception ex) {
            Log.stackTraceLog(className, "init", "", "", "Exception - ", ex);
        }
    }

    /**
     * Returns whatever init last stored; calling init again fetches the data anew.
     */
    public GeoMapDataDTO getGeoMapDataDTO() {
        return geoMapDataDTO;
    }
}
