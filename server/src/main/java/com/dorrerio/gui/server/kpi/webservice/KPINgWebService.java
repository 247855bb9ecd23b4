/*
 * Exposes a set of GET endpoints under the KPINgWebService path that let a client manage flow
 * maps, tiers and tier groups, plus two read-only endpoints for the server clock and data-center
 * info. Each flow-map endpoint builds a fresh TierMerge from the flowMapDir query parameter and
 * passes the remaining parameters straight to one of its methods, so no state is kept between
 * requests apart from the static logger. Failures are handled in one of three ways: methods that
 * return a value give back false or null, some void methods log and swallow the error, and the
 * others rethrow it as a WebApplicationException.
 */
package com.dorrerio.gui.server.kpi.webservice;

import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.kpi.service.TierInfoServiceHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.execDashboard.TierMerge;

@Path("/KPINgWebService")
public class KPINgWebService
{
  private static final Logger logger = LogManager.getLogger(KPINgWebService.class);

  public KPINgWebService()
  {
  }
  
  /**
   * Injected per request by JAX-RS; getDCInfo reads the query string through it.
   */
  @Context
  private UriInfo info;

  @Context
  private Request request;

  @Context
  private HttpServletRequest httpServletRequest;

  @Context
  private ServletContext context;

  @GET
  @Path("/RenameTier")
  @Produces(MediaType.TEXT_PLAIN)
  public boolean isTierRenamed(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String flowMapName, @QueryParam("actualTierName") String actualTierName, @QueryParam("newTierName") String newTierName, @QueryParam("globalRenaming") String globalRenaming)
  {
    try
    {
      // A missing parameter means true, while any present value other than a case-insensitive
      // "true" (for example "yes") parses to false.
      boolean globalRen = globalRenaming == null ? true : Boolean.parseBoolean(globalRenaming);
      return new TierMerge(flowMapDir).renameBackend(actualTierName, newTierName, flowMapName, globalRen);
    }
    catch (Exception ex)
    {
      // Any failure, including one from the TierMerge constructor, turns into a plain false
      // response after logging.
      logger.error("printStackTrace -> ", ex);
      return false;
    }
  }

  @GET
  @Path("/TierServerTime")
  @Produces(MediaType.TEXT_PLAIN)
  public String getServerTime()
  {
    try
    {
      // A new formatter is built on each call because SimpleDateFormat is not thread-safe and
      // requests may run concurrently; the pattern gives month/day/four-digit year followed by
      // 24-hour time in the server's default time zone.
      SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      Date d = new Date();
      return format.format(d);
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
      return null;
    }
  }

  @GET
  @Path("/DefaultFlowMap")
  public void setDefalutFMap(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("sessLoginName") String sessLoginName, @QueryParam("defaultFM") String defaultFM, @QueryParam("dcName") String dcName, @QueryParam("systemDefaultFM") String systemDefaultFM)
  {
    try
    {
      // The exception thrown on a false result is itself caught by the handler below, logged, and
      // rethrown wrapped, so both a false result and a real error reach the client as a server
      // error.
      if (!new TierMerge(flowMapDir).setDefaultFlowmap(sessLoginName, defaultFM, dcName, systemDefaultFM))
        throw new WebApplicationException();
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
      // WebApplicationException built from a cause defaults to status 500.
      throw new WebApplicationException(ex);
    }
  }

  @GET
  @Path("/GlobalRenaming")
  public void getModifiedGlobalRenaming(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String flowMapName, @QueryParam("globalRenaming") String globalRenaming)
  {
    try
    {
      // The raw parameter is stored under the "globalRenaming" key without the null-to-true
      // defaulting used by the rename endpoints; errors are only logged, and the void return
      // becomes an empty success response.
      new TierMerge(flowMapDir).flowmapUpdateValues(flowMapName, "globalRenaming", globalRenaming);
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
    }
  }

  @GET
  @Path("/nonZeroIP")
  public void getNonZeroIP(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String flowMapName, @QueryParam("nonZeroIP") String nonZeroIP)
  {
    try
    {
      // Unlike the globalRenaming endpoint, a missing value is stored as the string "true".
      new TierMerge(flowMapDir).flowmapUpdateValues(flowMapName, "nonZeroIP", nonZeroIP == null ? "true" : nonZeroIP);
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
    }
  }

  @GET
  @Path("/OnlineCopyFlowInfo")
  @Produces(MediaType.TEXT_PLAIN)
  public String getCopyFlowMapInfo(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String flowMapName,
          @QueryParam("sessLoginName") String sessLoginName)
  {

    try
    {
      // The fourth placeholder logs flowMapName again.
      logger.debug("flowMapDir  {} flowMapName --{} sessLoginName {}  fileName  {}", flowMapDir, flowMapName, sessLoginName, flowMapName);
      // Only flowMapName is forwarded; the first two arguments are empty strings and sessLoginName
      // is used only in the debug log above.
      return new TierMerge(flowMapDir).getOnlineCopyFlowInfo("", "", flowMapName);
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
      return null;
    }
  }

  @GET
  @Path("/OnlineFlowMapList")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getOnlineFlowMapList(@QueryParam("flowMapName") String flowMapName, @QueryParam("sessLoginName") String sessLoginName, @QueryParam("flowMapDir") String flowMapDir, @QueryParam("DCs") String dcs)
  {

    logger.debug("flowMapName  {} sessLoginName --{} flowMapDir {}  DCs  {}", flowMapName, sessLoginName, flowMapDir, dcs);

    String listOfAllFlowMap = null;
    try
    {
      // flowMapDir goes both into the constructor and into the call itself.
      listOfAllFlowMap = new TierMerge(flowMapDir).getOnlineCopyFlowmapList(flowMapName, sessLoginName, dcs, flowMapDir);
      JSONParser parser = new JSONParser();
      // The returned text must be a JSON object; a parse error or a top-level array makes the cast
      // or parse throw, and the client gets null.
      JSONObject obj = (JSONObject) parser.parse(listOfAllFlowMap);
      return obj;
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
    }
    return null;
  }

  @GET
  @Path("/SharedFlowMap")
  public void sharedFlowMap(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("sessLoginName") String sessLoginName,
          @QueryParam("sharedFlowData") String sharedFlowData, @QueryParam("dcName") String dcName)
  {

    try
    {
      // Follows the same false-or-error-to-500 pattern as setDefalutFMap.
      if (!new TierMerge(flowMapDir).sharedFlowmapList(sessLoginName, sharedFlowData, dcName))
        throw new WebApplicationException();
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
      throw new WebApplicationException(ex);
    }
  }

  @GET
  @Path("/DeleteFlowMap")
  @Produces(MediaType.TEXT_PLAIN)
  public String deleteFMap(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("sessLoginName") String sessLoginName,
          @QueryParam("deleteFlowData") String deleteFlowData, @QueryParam("dcName") String dcName)
  {

    try
    {
      // Returns whatever string TierMerge produces; an exception yields null instead of an error
      // status.
      return new TierMerge(flowMapDir).deleteFlowmapList(sessLoginName, deleteFlowData, dcName);
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
      return null;
    }
  }

  @GET
  @Path("/renameFlowMap")
  @Produces(MediaType.TEXT_PLAIN)
  public boolean getRenamedFlowMapName(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("oldFileName") String oldFileName, @QueryParam("newFileName") String newFileName,
          @QueryParam("userName") String userName, @QueryParam("dcNames") String dcNames)
  {
    try
    {
      return new TierMerge(flowMapDir).renameFlowMap(oldFileName, newFileName, userName, dcNames);
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
      return false;
    }
  }

  @GET
  @Path("/CreateNewGroup")
  @Produces(MediaType.TEXT_PLAIN)
  public boolean createNewGroup(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("selectedGroupName") String selectedGroupName,
          @QueryParam("tiersName") String tiersName, @QueryParam("flowMapName") String flowMapName)
  {

    try
    {
      return new TierMerge(flowMapDir).addGroupName(selectedGroupName, tiersName, flowMapName);
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
      return false;
    }
  }

  @GET
  @Path("/TierGroupList")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getTierGroupList(@QueryParam("flowMapName") String flowMapName, @QueryParam("flowMapDir") String flowMapDir)
  {
    try
    {
      String GroupName = "";
      // A null result here throws on the split below and is reported as a null response.
      String GroupNameList = new TierMerge(flowMapDir).getGroupList(flowMapName);

      ArrayList<Object> list = new ArrayList<Object>();
      // The group list arrives as one comma-separated string, so "A,B,C" becomes three entries;
      // trailing empty pieces are dropped by split ("A,B," gives two), but an empty string still
      // gives a single empty entry.
      String[] groupNameListArr = GroupNameList.split(",");

      for (String name : groupNameListArr)
      {
        list.add(name);
      }
      return list;
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
    }
    return null;
  }

  @GET
  @Path("/deleteGroup")
  @Produces(MediaType.APPLICATION_JSON)
  public boolean deleteGroup(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String flowMapName, @QueryParam("deleteGroupName") String deleteGroupName) {

    try {
      // Note the argument order: group name first, then flow map name, the reverse of the query
      // parameter order.
      return new TierMerge(flowMapDir).deleteGroup(deleteGroupName, flowMapName);
    }
    catch (Exception ex) {
      logger.error("printStackTrace -> ", ex);
    }
    return false;
  }
  
  @GET
  @Path("/renameGroupName")
  @Produces(MediaType.APPLICATION_JSON)
  public boolean renameGroupName(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String flowMapName, @QueryParam("oldGroupName") String oldGroupName, @QueryParam("newGroupName") String newGroupName) {

    try {
      // Arguments are passed as old name, new name, then flow map name.
      return new TierMerge(flowMapDir).renameGroupName(oldGroupName, newGroupName, flowMapName);
    }
    catch (Exception ex) {
      logger.error("printStackTrace -> ", ex);
    }
    return false;
  }

  @GET
  @Path("/GroupTierList")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getGroupTierList(@QueryParam("flowMapName") String flowMapName, @QueryParam("flowMapDir") String flowMapDir, @QueryParam("node") String node, @QueryParam("isMappingShared") boolean isMappingShared, @QueryParam("groupName") String groupName)
  {
    try
    {
      // The TierMerge result is returned as is and serialized as JSON by the framework.
      return new TierMerge(flowMapDir).getGroupTierList(groupName, flowMapName, node, isMappingShared);
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
    }
    return null;
  }

  @GET
  @Path("/DeleteGroupTier")
  public void deleteGroupTier(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("flowMapName") String flowMapName,
          @QueryParam("deleteGroupTierList") String deleteGroupTierList, @QueryParam("node") String node, @QueryParam("globalRenaming") String globalRenaming)
  {

    try
    {
      // Same defaulting as in isTierRenamed: absent means true, anything but "true" means false.
      boolean globalRen = globalRenaming == null ? true : Boolean.parseBoolean(globalRenaming);
      // Errors are only logged, so the caller always sees success.
      new TierMerge(flowMapDir).deleteGroupTierList(deleteGroupTierList, flowMapName, node, globalRen);
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
    }
  }

  @GET
  @Path("/saveFlowMap")
  public void saveFlowMap(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("tierCoordinateFileName") String tierCoordinateFileName, @QueryParam("sessLoginName") String sessLoginName,
          @QueryParam("sessGroupName") String sessGroupName, @QueryParam("tierCordinatesData") String tierCordinatesData,
          @QueryParam("flowmapType") String flowmapType, @QueryParam("selectedTierName") String selectedTierName, @QueryParam("flowMapName") String flowMapName)
  {

    try
    {
      // A false result or any exception leads to a 500 response, as in setDefalutFMap.
      if (!new TierMerge(flowMapDir).setTierCordinates(tierCoordinateFileName, sessLoginName, sessGroupName, tierCordinatesData, flowmapType, selectedTierName, flowMapName))
        throw new WebApplicationException();
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
      throw new WebApplicationException(ex);
    }
  }

  @GET
  @Path("copyFlowMap")
  public void copyFlowMapName(@QueryParam("flowMapDir") String flowMapDir, @QueryParam("tierCordinateFileName") String tierCordinateFileName, @QueryParam("sessLoginName") String sessLoginName,
          @QueryParam("sessGroupName") String sessGroupName, @QueryParam("tierCordinatesData") String tierCordinatesData, @QueryParam("copyJsonData") String copyJsonData)
  {

    try
    {
      // Same failure handling as saveFlowMap; the coordinate data and copy JSON are passed through
      // unchanged.
      if (!new TierMerge(flowMapDir).saveCopyMap(tierCordinateFileName, sessLoginName, sessGroupName, tierCordinatesData, copyJsonData))
        throw new WebApplicationException();
    }
    catch (Exception ex)
    {
      logger.error("printStackTrace -> ", ex);
      throw new WebApplicationException(ex);
    }
  }

  @GET
  @Path("/DCInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public Object getDCInfo()
  {
    // The query parameters are read only so they can be logged; they do not affect the result.
    MultivaluedMap<String, String> queryParams = info.getQueryParameters();
    logger.debug("param map>>> ----: {}", queryParams);

    // The generator comes from a static accessor on TierInfoServiceHandler, so this endpoint
    // depends on that handler having been set up first.
    KPIDataGenerator obj = TierInfoServiceHandler.getKPIDataGenObj();
    // When no generator is available, null is returned instead of an error status.
    if (obj == null)
      return null;
    else
      return obj.getHmKPIDataCenters();

  }
}
