/*
 * Serves two read-only GET endpoints under /KPINgWebService: the server's current time as plain
 * text, and the KPI data-center collection as JSON. The data comes from the shared generator held
 * by TierInfoServiceHandler. The JAX-RS runtime injects the context fields before a handler runs.
 */
package com.dorrerio.gui.server.kpi.webservice;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.kpi.service.TierInfoServiceHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path ("/KPINgWebService")
public class KPINgWebService 
{
  private static final Logger logger = LogManager.getLogger(KPINgWebService.class);

  public KPINgWebService() 
  {
  }

  @Context 
  private UriInfo info; 

  @Context
  private Request request;

  @Context
  private HttpServletRequest httpServletRequest;

  @Context
  private ServletContext context; 
  
  @GET
  @Path ("/TierServerTime")
  @Produces("text/plain")
  public String getServerTime()
  {
    try
    {
      // A new formatter is built on each call because SimpleDateFormat is not thread-safe and
      // requests can run concurrently. The output is month/day/year with 24-hour time in the JVM's
      // default time zone.
      return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date());
    }
    catch(Exception e)
    {
      logger.error("printStackTrace -> ",e);
      // A formatting failure is logged and the caller receives null rather than an error status.
      return null;
    }
  }

  /*
   * Returns the KPI data centers, or null if no KPI data generator is available.
  */

  @GET
  @Path ("/DCInfo")
  @Produces("application/json")
  public Object getDCInfo()
  {
    // The query parameters are only logged; they do not change what is returned.
    MultivaluedMap<String, String> paramMap = info.getQueryParameters();
    
    logger.debug("param map>>> ----: {}", paramMap);

    KPIDataGenerator genObj = TierInfoServiceHandler.getKPIDataGenObj();
    return genObj == null ? null : genObj.getHmKPIDataCenters();
  }



}
