/*
 * Serves the dashboard widget endpoints under "WidgetDataService": a multipart file upload and a
 * JSON-driven file import. Each endpoint builds a new WebDashboardWidgetUtils and returns whatever
 * it produces. Exceptions are logged under a fixed class tag. A failed upload answers with a
 * plain-text server error, while a failed import returns null.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardWidgetUtils;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import pac1.Bean.Log;

@Path("WidgetDataService")
public class WebDashboardWidgetDataService {

    private static final String className = "WebDashboardWidgetDataService";

    @POST
    @Path("/uploadFile")
    @Produces("application/json")
    @Consumes("multipart/form-data")
    @Compress
    public Response uploadFile(@Context HttpServletRequest req, @Context HttpServletResponse res, @QueryParam("userName") String userName) {
        try {
            WebDashboardWidgetUtils widgetUtil = new WebDashboardWidgetUtils();
            return widgetUtil.uploadFile(req, res, userName);
        } catch (Exception e) {
            Log.stackTraceLog(className, "uploadFile", "", "", "Exception", e);
            return Response.serverError().entity("Error in Uploading File").type("text/plain").build();
        }
    }

    @POST
    @Path("/fileImport")
    @Consumes("application/json")
    @Produces("application/json")
    public HashMap<String, ArrayList<String>> readFile(String jsonData, @QueryParam("userName") String userName) {
        try {
            WebDashboardWidgetUtils widgetUtil = new WebDashboardWidgetUtils();
            return widgetUtil.readCSVFile(jsonData, userName);
        } catch (Exception e) {
            Log.stackTraceLog(className, "readFile", "", "", "Exception", e);
        }
        return null;
    }
}
