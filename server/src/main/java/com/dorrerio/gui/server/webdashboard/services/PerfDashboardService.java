/*
 * Registers a REST resource at /PerfDashboardService with an injected UriInfo and no endpoints.
 */
package com.dorrerio.gui.server.webdashboard.services;

import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

@Path("/PerfDashboardService")
public class PerfDashboardService {
    @Context
    private UriInfo info;
}
