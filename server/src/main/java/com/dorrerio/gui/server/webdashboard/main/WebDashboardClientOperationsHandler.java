package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ServiceStatusDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;

import java.util.ArrayList;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

/**
 * Applies panel edits to the favorite loaded for a client. Results and failures are reported
 * through the status code in the passed DTO, never by return value or thrown exception.
 */
public class WebDashboardClientOperationsHandler {
    
    private final String className = "WebFavoriteRequestHandler";
    byte debugLevel = (byte) ModuleDebugLevel.webDashboardLogs;
    
    /**
     * This function will perform operations related to panel deletion.
     */
    
    public void deleteAndUpdateFavoritePanels (WebDashboardPanelParams params, ServiceStatusDTO serviceStatusDTO) {
        
        try {
            
            if (debugLevel > 1)
                Log.debugLogAlways(className, "deleteAndUpdateFavoritePanels", "", "", "Method Called.");
        
            // Getting current client dashboard Info
            WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(params.getClient_connection_key());
            if (webDashboardClient == null) {
                
                Log.errorLog(className, "deleteAndUpdateFavoritePanels", "", "", "Error in Getting Dashboard Client for Client. Connection Key = " + params.getClient_connection_key());
                serviceStatusDTO.setStatusCode(106);
                return;
            }

            // Favorite must be loaded for this client
            if (webDashboardClient.getFavoriteJsonDTO() == null) {
                Log.errorLog(className, "deleteAndUpdateFavoritePanels", "", "", "FavoriteJsonDTO is not available for client_conncetion_key  = " + params.getClient_connection_key());
                serviceStatusDTO.setStatusCode (209);
                return;
            }

            // A non-numeric panel number also ends in the exception path with status 103.
            int panelNumber = Integer.parseInt(params.getSelectedPanelNum());
            PanelJsonInfo panelJsonInfoArr[] = webDashboardClient.getFavoriteJsonDTO().getPanelArr();
            
            /* Handling the case: When user will perform delete operation on panel which does not exists. */
            if (panelNumber < 0 || panelJsonInfoArr.length <= panelNumber || panelJsonInfoArr.length == 0) {

                serviceStatusDTO.setStatusCode(115);
                return;
            }

            // pageInfo holds one Integer panel count per page. currentPage must be a valid index
            // into it; otherwise the exception path reports 103.
            int currentPage = params.getCurrentPage();
            ArrayList indexInfo = webDashboardClient.getFavoriteJsonDTO().getPageInfo();
            int pageSizeInfo = (Integer) indexInfo.get(currentPage);
            indexInfo.set(currentPage, pageSizeInfo - 1);
            webDashboardClient.getFavoriteJsonDTO().setPageInfo(indexInfo);

            /* Deleting a panel from an SLA rule dashboard resets its rule type to zero. */
            if (webDashboardClient.getFavoriteJsonDTO().getRuleType() == 1) {
                webDashboardClient.getFavoriteJsonDTO().setRuleType((byte) 0);
            }

            /* Building a new array with all panels except the deleted one. */

            PanelJsonInfo newPanelArr[] = new PanelJsonInfo[panelJsonInfoArr.length - 1];
            PanelJsonInfo panelJsonInfo1 = null;

            for (int i = 0, j = 0; i < panelJsonInfoArr.length; i++) { // i walks the old array, j the new one.
                
                panelJsonInfo1 = null;

                if (panelJsonInfoArr[i] == null) {
                    panelJsonInfo1 = new PanelJsonInfo(); // for setting currentPanelIndex and setwidget details.
                } else {
                    panelJsonInfo1 = panelJsonInfoArr[i];
                }

                if (panelNumber == i) { // The panel to delete is not copied to the new array.

                    if (debugLevel > 0)
                        Log.debugLogAlways(className, "deleteAndUpdateFavoritePanels", "", "", "Deleting Panel " + panelNumber + " from favorite " +
                            webDashboardClient.getFavoriteJsonDTO().getFavName() + ". The Deleted Panel Caption is = " + panelJsonInfo1.getPanelCaption());
                } else {
                    
                    // Remaining panels and their widgets are re-indexed.
                    panelJsonInfo1.setCurPanelIndex(j);
                    // The widget id is kept equal to the panel index.
                    panelJsonInfo1.getWidget().setWidgetId(j);
                    newPanelArr[j++] = panelJsonInfo1;
                }
            }   

            if (debugLevel > 0)
                Log.debugLogAlways(className, "deleteAndUpdateFavoritePanels", "", "", "Favorite panels are successfully updated. Now Panel Length = " + newPanelArr.length);

            // Setting panel array and panel count in favorite.
            webDashboardClient.getFavoriteJsonDTO().setPanelArr(newPanelArr);
            // The panel count must match the array length.
            webDashboardClient.getFavoriteJsonDTO().setNumOfPanels(newPanelArr.length);
        
        } catch (Exception ex) {
            
            Log.stackTraceLog(className, "deleteAndUpdateFavoritePanels", "", "", "Exception - ", ex);
            // Changes made before the failure, such as the page count and rule type, are not
            // rolled back.
            serviceStatusDTO.setStatusCode(103);
        }
    }
}
