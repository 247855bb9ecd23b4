/*
 * Builds the web dashboard payload for the graphical KPI view from time-based test-run data, one
 * panel entry per panel in the favorite definition. createJSONFORGraphicalKPI is the entry point:
 * it works out how many new samples the client lacks, then fills each panel in one of three ways.
 * Panels of the order/revenue group become either a two-graph dial panel (fillOrderRevPanelData)
 * or an hourly actual-versus-planned panel (fillActPlannedPanelData). Every other panel, derived
 * graphs included, gets a plain copy of the new samples. The panel-role indices and the
 * order/revenue channel list are instance fields reset from the view info on each call, and the
 * layout is held in a static field shared by all instances.
 */
package com.dorrerio.gui.server.kpi.service;

import com.dorrerio.gui.server.kpi.dto.TierServerInfo;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPI.bean.ChannelInfo;
import pac1.Bean.KPI.bean.GraphicalKPIViewInfo;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.EDConfig;
import pac1.Bean.execDashboard.ExtendedGraphicalInfo;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.KPIProjectedGraphProcessor;
import pac1.Bean.execDashboard.OrderRevenueDialGraphInfo;

public class GraphicalKPIJSONGen
{
  private static final Logger logger = LogManager.getLogger(GraphicalKPIJSONGen.class);
  /**
   * These panel-role indices and order/revenue settings start with these defaults and are
   * overwritten at the start of each createJSONFORGraphicalKPI call when view info is given. They
   * stay on the instance, so a call with null view info keeps whatever the previous call set.
   * fillActPlannedPanelData compares its panelID against ACTPLANPANELINDEX and ORDERSPANELINDEX to
   * choose captions, graph names and which target series to read.
   */
  private int ACTPLANPANELINDEX = 0;
  private int ORDERSPANELINDEX = 2;
  private int ORDREVPANELINDEX = 1;
  private int ORDREVMAXROW =  6;
  /**
   * Sentinel written into outgoing data arrays wherever a sample is NaN. It also pre-fills the
   * hourly actual-data slots that receive no value.
   */
  private int NANVAL = -123456789;
  private int ordRevGroupID = 10759;//default
  /**
   * Channel entries that pair an order graph ID and a revenue graph ID with a channel name.
   * isOrderGraph, isRevGraph and getChannel(int,int) scan this list in order and stop at the first
   * match.
   */
  private ArrayList<ChannelInfo> ordRevGraphIDs = new ArrayList<ChannelInfo>();;
  
  /**
   * Static, so the layout is loaded on the first call using that call's favorite layout ID. Every
   * later call on any instance reuses it, whatever layout ID that call's favorite carries.
   */
  private static DashboardLayoutDTO dashboardLayoutData = null;

  /**
   * Returns a payload whose error code is set and whose panels are empty when kpiTBTRD is null or
   * holds no items. Otherwise it computes startIndex, the first sample newer than
   * requestLastSampleTime, and fills every panel from that index onward. It then attaches the
   * matching timestamps, the last sample time, the averaging settings and the cached layout. Only
   * kpiTBTRD's data feeds standard and dial panels, while todayTBTRD feeds the
   * actual-versus-planned panels and derived lookups.
   */
  public WebDashboardDataDTO createJSONFORGraphicalKPI(FavoriteJsonDTO favoriteJsonDTO, ExtendedTierInfo extendedTierInfo, TimeBasedTestRunData kpiTBTRD, TimeBasedTestRunData todayTBTRD, long requestLastSampleTime, int avgCount, String graphName, int count, KPIProjectedGraphProcessor kpiPGProcessor, long tbtrdMaxDataFlushTime, GraphicalKPIViewInfo graphicalKPIViewInfo )
  {
    logger.debug("Method called.");
    WebDashboardDataDTO webDashboardDatDTO = new WebDashboardDataDTO();

    // Copying the view settings must come before the panel loop, because isOrderGraph, isRevGraph,
    // getChannel and fillActPlannedPanelData all read these fields.
    if(graphicalKPIViewInfo != null)
    {
      ORDERSPANELINDEX = graphicalKPIViewInfo.getOrdersPanel();
      ACTPLANPANELINDEX = graphicalKPIViewInfo.getPlannedPanel();
      ORDREVPANELINDEX = graphicalKPIViewInfo.getOrderRevPanel();
      ORDREVMAXROW = graphicalKPIViewInfo.getOrdRevMaxRows();
      ordRevGroupID = graphicalKPIViewInfo.getOrdRevGroupID(); 
      ordRevGraphIDs = graphicalKPIViewInfo.getOrdRevGraphIDs();
      logger.debug(" ORDERSPANELINDEX={}, ACTPLANPANELINDEX={}, ORDREVPANELINDEX={}, ORDREVMAXROW={}, ordRevGroupID={}",ORDERSPANELINDEX, ACTPLANPANELINDEX, ORDREVPANELINDEX, ORDREVMAXROW, ordRevGroupID);
    }
    else
      logger.error("graphicalKPIViewInfo is null");
    
    if(dashboardLayoutData == null)
      dashboardLayoutData= JsonUtils.getDashboardLayoutForGKPI("NA", favoriteJsonDTO.getLayoutId()+"", "ED_GraphicalKPI.json");

   if (kpiTBTRD == null)
    {
      logger.error("applied Time period TBTRD is null");
      webDashboardDatDTO.setErrorCode(102);
      return webDashboardDatDTO;
    }

    int itemCount = kpiTBTRD.getDataItemCount();

    if (itemCount <= 0)
    {
      logger.error("dataItemCount is 0 or less than 0 = {}", itemCount);
      webDashboardDatDTO.setErrorCode(101);
      return webDashboardDatDTO;
    }

    //if sample time array is more than the item count
    if(kpiTBTRD.arrTimeStamp.length > 0 && itemCount < kpiTBTRD.arrTimeStamp.length)
    {
      logger.debug("dataItemCount ={} is less than kpiTBTRD.arrTimeStamp.length {}", itemCount, kpiTBTRD.arrTimeStamp.length);
      itemCount = kpiTBTRD.arrTimeStamp.length;
    }
    
    int startIndex = 0;
    int numberOfPacketsToUpdate = itemCount;

    // A change in averaging count makes the client's held series stale. The refresh flag therefore
    // keeps startIndex at 0, and the whole series is resent.
    if (avgCount != kpiTBTRD.getAvgCount())
      webDashboardDatDTO.setRefreshPanelGraphs(true);

    // In the incremental case, startIndex is the first index whose timestamp is later than the
    // client's last sample. The value is -1 when nothing is newer.
    if (!webDashboardDatDTO.isRefreshPanelGraphs())
      startIndex = getDataIndexFromLastSampleTime(kpiTBTRD.arrTimeStamp, itemCount, requestLastSampleTime);

    // For example, itemCount 10 with startIndex 7 gives 3 packets. When startIndex is -1 the count
    // stays at itemCount, but no standard panel is filled and the timestamp array below gets
    // length 0.
    if (startIndex > -1)
      numberOfPacketsToUpdate = itemCount - startIndex;

    logger.debug("Start Index = {}, dataItemCount = {}, numberOfPacketsToUpdate = {}", startIndex, itemCount, numberOfPacketsToUpdate);

    int numberOfPanels = favoriteJsonDTO.getNumOfPanels();
    webDashboardDatDTO.setNumPanels(numberOfPanels);

    WebDashboardPanelIDataDTO[] webDashboardPanelIDataDTOs = new WebDashboardPanelIDataDTO[numberOfPanels];
    webDashboardDatDTO.setPanelData(webDashboardPanelIDataDTOs);
    webDashboardDatDTO.setTimeZoneId(TimeZone.getDefault().getID());

    for (int i = 0; i < numberOfPanels; i++)
    {
      //get panel from favorite json ( get group,graph id from it.)
      PanelJsonInfo panelJsonInfo = favoriteJsonDTO.getPanelArr()[i];   
      // A panel DTO is created for every slot before any check. The client therefore always
      // receives numberOfPanels entries, and the skipped ones carry only an error code or
      // captions.
      webDashboardPanelIDataDTOs[i] = new WebDashboardPanelIDataDTO();

      if (panelJsonInfo == null)
      {
        logger.error("panelJsonInfo is null for PanelIndex = {}", i);
        webDashboardPanelIDataDTOs[i].setErrorCode(203);
        continue;
      }

      webDashboardPanelIDataDTOs[i].setChartType(panelJsonInfo.getChartType());
      webDashboardPanelIDataDTOs[i].setPanelCaption(panelJsonInfo.getPanelCaption());
      webDashboardPanelIDataDTOs[i].setPanelNumber(i+1);
      webDashboardPanelIDataDTOs[i].setShowLegends(true);
      webDashboardPanelIDataDTOs[i].setNumGraphs(panelJsonInfo.getNumOfGraphs());

      if (panelJsonInfo.getPanelGraphArr() == null)
      {
        logger.error("Panel Graph Array is null for PanelIndex = {}", i);
        continue;
      }

      PanelGraphJsonInfo[] panelGraphJsonInfos = panelJsonInfo.getPanelGraphArr();

      if (panelGraphJsonInfos == null || panelGraphJsonInfos.length == 0)
      {
        logger.error("panelGraphJsonInfo Array is null or empty");
        continue;
      }

      // Only the first graph of the panel decides the channel and whether the panel is treated as
      // an order/revenue panel. The later graphs in the panel are not checked.
      int groupId = panelGraphJsonInfos[0].getGroupId();
      int graphId = panelGraphJsonInfos[0].getGraphId();
      int CHANNEL = getChannel(groupId, graphId);
      logger.debug("groupId = {}, graphId = {}, CHANNEL = {}", groupId, graphId, CHANNEL );
      boolean filltandardGraphData = true;
      // When the first graph belongs to the order/revenue group and matches a channel's order or
      // revenue ID, filltandardGraphData turns false. The standard copy below is then skipped for
      // this panel.
      if(groupId == ordRevGroupID)
      {
        boolean isOrderGraph = isOrderGraph(graphId);
        boolean isRevInfo = isRevGraph(graphId);
        logger.debug("orderGraph = {}, revGraph = {}", isOrderGraph, isRevInfo); 
        if(isOrderGraph || isRevInfo)
        {
          filltandardGraphData = false;
          // Exactly two graphs gives the dial pair: by position, the first is taken as the order
          // graph and the second as the revenue graph, both read from kpiTBTRD. Any other count
          // becomes an actual-versus-planned panel built from todayTBTRD, using the orders or
          // revenue role index.
          int length = panelGraphJsonInfos.length;
          logger.debug("length = {}", length);
          //PANELINFO
          if (length == 2)
            fillOrderRevPanelData(kpiTBTRD, webDashboardPanelIDataDTOs[i], panelGraphJsonInfos[0], panelGraphJsonInfos[1], extendedTierInfo.graphNames, CHANNEL);
          else if (isOrderGraph)
          {
            GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(panelGraphJsonInfos[0].getGroupId(), (short)panelGraphJsonInfos[0].getGraphId(), panelGraphJsonInfos[0].getVecName(), panelGraphJsonInfos[0].getGraphStatsType(), extendedTierInfo.graphNames);
            fillActPlannedPanelData(webDashboardPanelIDataDTOs[i], key, todayTBTRD, ORDERSPANELINDEX, CHANNEL);
          }
          else if (isRevInfo)//GRAPHINFO
          {
            logger.debug("JDOE panelGraphJsonInfos[0].getGroupId() = {}, panelGraphJsonInfos[0].getGraphId() = {}, panelGraphJsonInfos[0].getVecName()={}, panelGraphJsonInfos[0].getGraphStatsType()={}",panelGraphJsonInfos[0].getGroupId(), panelGraphJsonInfos[0].getGraphId(), panelGraphJsonInfos[0].getVecName(), panelGraphJsonInfos[0].getGraphStatsType() );
            GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(panelGraphJsonInfos[0].getGroupId(), (short)panelGraphJsonInfos[0].getGraphId(), panelGraphJsonInfos[0].getVecName(), panelGraphJsonInfos[0].getGraphStatsType(), extendedTierInfo.graphNames);
            fillActPlannedPanelData(webDashboardPanelIDataDTOs[i], key, todayTBTRD, ACTPLANPANELINDEX, CHANNEL);
          }
        }
      }
      
      if(filltandardGraphData)
      {
        // Returning here ends the whole call, so panels after this one stay unfilled. The client's
        // own last sample time is echoed back so its next request asks from the same point.
        if (startIndex == -1)
        { //if there are no updates
          webDashboardDatDTO.setErrorCode(107);
          webDashboardDatDTO.setLastSampleTime(requestLastSampleTime);
          return webDashboardDatDTO;
        }

        // The array is sized by the panel's declared graph count but indexed by position in
        // panelGraphJsonInfos. Entries for null graphs or graphs without time-based data stay
        // null.
        int numberOfGraphs = panelJsonInfo.getNumOfGraphs();
        PanelGraphDataDTO[] panelGraphs = new PanelGraphDataDTO[numberOfGraphs];
        webDashboardPanelIDataDTOs[i].setPanelGraphs(panelGraphs);
        try
        {
          ArrayList<String> arrGraphNames = null;
          arrGraphNames = new ArrayList<String>();
          ArrayList<Integer> arrGraphIndexes = new ArrayList<Integer>();
          for (int j = 0; j < panelGraphJsonInfos.length; j++)
          {
            PanelGraphJsonInfo panelGraphJsonInfo = panelGraphJsonInfos[j];
            if (panelGraphJsonInfo == null)
            {
              logger.error("panelGraphJsonInfo Array is null for PanelIndex = {}", j);
              continue;
            }

            panelGraphs[j] = new PanelGraphDataDTO();

            // Derived graphs are not in the time-based DTO map. They are looked up by a hashed
            // name through updateDerivedPanelGraphDataDTO, which copies the same startIndex range.
            if (panelGraphJsonInfo.isDerived())
            {
              updateDerivedPanelGraphDataDTO(panelGraphs[j], panelGraphJsonInfo, kpiTBTRD, todayTBTRD, startIndex, numberOfPacketsToUpdate, i);

              panelGraphs[j].setDerived(panelGraphJsonInfo.isDerived());
            }
            else
            {
              GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(panelGraphJsonInfo.getGroupId(), (short)panelGraphJsonInfo.getGraphId(), panelGraphJsonInfo.getVecName(), panelGraphJsonInfo.getGraphStatsType(), extendedTierInfo.graphNames);
              TimeBasedDTO tbdDTO = kpiTBTRD.getTimeBasedDTO(key);
              if (tbdDTO == null)
              {
                logger.error("Time Based Data not available for Graph = {}", key);
                continue;
              }

              // arrGraphData holds only the new samples: index k of the source maps to k -
              // startIndex. For example, startIndex 7 and itemCount 10 fill slots 0 to 2 from
              // samples 7 to 9, with NaN replaced by NANVAL.
              double[] arrGraphData = new double[numberOfPacketsToUpdate];

              double [] graphSamples = tbdDTO.getArrGraphSamplesData();

              for (int k = startIndex; k < itemCount; k++)
              {
                if(!Double.isNaN(graphSamples[k]))
                {
                  arrGraphData[k - startIndex] = graphSamples[k];
                }
                else
                {
                  arrGraphData[k - startIndex] = NANVAL;
                } 
              }

              // In multi-graph panels, each graph's full name is collected and shortened together
              // afterwards, and arrGraphIndexes records j so skipped graphs do not shift the
              // names. A single-graph panel takes the graphName argument as is.
              if (panelGraphJsonInfos.length > 1)
              {
                String graphNameForUniqueKey = extendedTierInfo.graphNames.getGraphNameByGraphUniqueKeyDTO(key, true);
                arrGraphNames.add(graphNameForUniqueKey);
                arrGraphIndexes.add(j);

              }
              else 
              {
                panelGraphs[j].setGraphName(graphName);
              }
              panelGraphs[j].setGraphData(arrGraphData);
            }
          }

          if(arrGraphNames.size()>0)
          {
            logger.debug("arrGraphName size = {}",arrGraphNames.size());
            // The names arrive in "group-vector" form and come back in the same order, trimmed to
            // the vector part where the vector is unique in this panel. If shortening fails the
            // returned list is empty, the get(0) in the log line throws, and the catch below
            // leaves the graphs unnamed.
            List<String> shortenedName=createTierServerInfo(arrGraphNames, "-");
            logger.debug("filtered list size = {}",shortenedName.get(0));
            // Shortened names are assigned by list position, so the j-th name goes to the
            // panel graph whose name was collected j-th.
            for(int j=0; j<shortenedName.size(); j++)
              panelGraphs[arrGraphIndexes.get(j)].setGraphName(shortenedName.get(j));
          }
        }
        catch(Exception e)
        {
          logger.error("Exception:{}", e);
        }
      }
    }

    try
    {
      // When startIndex is -1 the array has length 0, and the i > -1 guard skips the loop.
      // Otherwise it holds the same range of timestamps as the data arrays, so point n of each
      // graph pairs with arrTimestamp[n].
      long[] arrTimestamp = new long[startIndex > -1 ? numberOfPacketsToUpdate : 0];
      for (int i = startIndex; i > -1 && i < itemCount; i++)
      {
        arrTimestamp[i - startIndex] = kpiTBTRD.arrTimeStamp[i];
      }

      long tbtrtLastSampleTime = 0 ;
      if(kpiTBTRD != null && kpiTBTRD.getDataItemCount() > 0)
      {
        // The absolute timestamp is preferred as the last sample time. When it is 0, the timestamp
        // of the last data item is used instead.
        tbtrtLastSampleTime = kpiTBTRD.getAbsTimeStamp();
        if (tbtrtLastSampleTime == 0)
        {
          tbtrtLastSampleTime = kpiTBTRD.getTimeStampArray()[kpiTBTRD.getDataItemCount() - 1];
        }
      }
      else if(kpiTBTRD != null)
        tbtrtLastSampleTime = kpiTBTRD.getAbsTimeStamp();

      webDashboardDatDTO.setLastSampleTime(tbtrtLastSampleTime);

      webDashboardDatDTO.setArrTimestamp(arrTimestamp);
      webDashboardDatDTO.setTimeZoneId(TimeZone.getDefault().getID());

      webDashboardDatDTO.setLastAvgSampleTime(kpiTBTRD.getAbsTimeStamp());

      webDashboardDatDTO.setAvgCount(kpiTBTRD.getAvgCount());
      webDashboardDatDTO.setAvgCounter(kpiTBTRD.getAvgCounter());
      webDashboardDatDTO.setIsMovingGraph(kpiTBTRD.isMovingGraph());
      webDashboardDatDTO.setDashboardLayoutData(dashboardLayoutData);
    }
    catch (Exception e)
    {
      logger.error("Exception:{}", e);
    }
    return webDashboardDatDTO;
  }
  
  /**
   * A linear scan that returns true if graphId equals the revenue graph ID of any channel entry.
   * An empty list always gives false.
   */
  private boolean isRevGraph(int graphId)
  {
    boolean isRevInfo = false;
    for(ChannelInfo channelInfo: ordRevGraphIDs)
    {
      if(graphId == channelInfo.getRevGraphID())
      {
        isRevInfo = true;
        break;
      }
    }
    return isRevInfo;
  }
  
  /**
   * The same linear scan as isRevGraph, matched against each channel's order graph ID.
   */
  private boolean isOrderGraph(int graphId)
  {
    boolean isOrderGraph = false;
    for(ChannelInfo channelInfo: ordRevGraphIDs)
    {
      if(graphId == channelInfo.getOrdGraphID())
      {
        isOrderGraph = true;
        break;
      }
    }
    return isOrderGraph;
  }

  /**
   * Matches channel names case-insensitively to numeric IDs. Null, "all" and any unrecognised name
   * all give 0, which getChannelName shows as "All Channels".
   */
  private int getChannel(String channelName)
  {
    logger.debug("channelName = {}", channelName);
    int channelID=0;// given all
    if(channelName == null)
    {
      logger.error("channelName is null");
      return channelID;
    }
    
    if(channelName.equalsIgnoreCase("all"))  
      channelID = 0;
    else if(channelName.equalsIgnoreCase("webstore"))  
      channelID = 1;
    else if(channelName.equalsIgnoreCase("mobile"))  
      channelID = 2;
    else if(channelName.equalsIgnoreCase("iphone"))  
      channelID = 4;
    else if(channelName.equalsIgnoreCase("android"))  
      channelID = 5;
    else if(channelName.equalsIgnoreCase("tablet"))  
      channelID = 3;
    else if(channelName.equalsIgnoreCase("kiosk"))  
      channelID = 6;
    else if(channelName.equalsIgnoreCase("csc"))  
      channelID = 7;
    return channelID;
  }
  
  /**
   * Returns the channel ID of the first entry whose order or revenue graph ID equals graphID.
   * Graphs outside the order/revenue group, or with no match, get 0.
   */
  private int getChannel(int groupID, int graphID)
  {
    logger.debug("groupId = {}, graphId = {}", groupID, graphID );
    int channelID=0;// given all
    if(groupID == ordRevGroupID)
    {
      for(ChannelInfo channelInfo: ordRevGraphIDs)
      {
        if(graphID == channelInfo.getOrdGraphID() || graphID == channelInfo.getRevGraphID())
        {
          channelID = getChannel(channelInfo.getChannelName());
          break;
        }
      }
    }
    return channelID;
  }
  
  /**
   * Turns a channel ID into the label used in captions and graph names. IDs outside 0 to 7 fall
   * back to "All Channels", the same label as 0.
   */
  private String getChannelName(int channelID)
  {
    String channel_name = "All Channels";
    switch(channelID)
    {
      case 0:
        channel_name = "All Channels";
      break;
      case 1:
        channel_name = "WebStore";
      break;
      case 2:
        channel_name = "m.com";
      break;
      
      case 3:
        channel_name = "Tablet";
      break;
      
      case 4:
        channel_name = "IPhone";
      break;
      
      case 5:
        channel_name = "Android";
      break;
      
      case 6:
        channel_name = "Kiosk";
      break;
      case 7:
        channel_name = "CSC";
      break;
      default:
        channel_name = "All Channels";
      break;
    }
    return channel_name;
  }

  /**
   * Timestamps must be ascending for this to pick the first newer sample. For example, with [1000,
   * 2000, 3000] and lastSampleTime 2000 it returns 2, while with lastSampleTime 3000 or later it
   * returns -1. The comparison is strict, so a sample stamped exactly at lastSampleTime is not
   * resent.
   */
  private int getDataIndexFromLastSampleTime(long[] arrTimeStamp, int dataItemCount, long lastSampleTime)
  {
    //get nearest Data Item Index From last received sample time in ms
    int dataItemIndex = -1;
    for (int i = 0; i < dataItemCount; i++)
    {
      if (lastSampleTime < arrTimeStamp[i])
      {
        dataItemIndex = i;
        break;
      }
    }
    return dataItemIndex;
  }

  /**
   * For each of the two graphs, this gets a single value (lastSample) and a dial threshold string,
   * and names the graph. It also builds the panel caption step by step across both graphs. Either
   * graph is skipped if kpiTBTRD has no data for it, in which case its panelGraphs entry stays
   * null.
   */
  private void fillOrderRevPanelData(TimeBasedTestRunData kpiTBTRD, WebDashboardPanelIDataDTO webDashboardPanelIDataDTOs, PanelGraphJsonInfo panelGraphJsonInfoOrd, PanelGraphJsonInfo panelGraphJsonInfoRev, GraphNames graphNames, int CHANNEL)
  {
    PanelGraphJsonInfo[] panelGraphJsonInfos = new PanelGraphJsonInfo[2];
    panelGraphJsonInfos[0] = panelGraphJsonInfoOrd;
    panelGraphJsonInfos[1] = panelGraphJsonInfoRev;
    PanelGraphDataDTO[] panelGraphs = new PanelGraphDataDTO[panelGraphJsonInfos.length];
    webDashboardPanelIDataDTOs.setPanelGraphs(panelGraphs);
    // The date comes from the data's time key. getOrdersRevenueObj uses it to build a dial object
    // when none is cached.
    String date = GraphTimeWindowUtils.getStartDateFromGraphTimeKey(kpiTBTRD.getTestRunDataTypeObj().getHMapKey(), false);
    String channel_name = getChannelName(CHANNEL);
    String title_prefix = channel_name+" - ";
    
    try
    {
      for (int j = 0; j < panelGraphJsonInfos.length ; j++)
      {
        PanelGraphJsonInfo panelGraphJsonInfo = panelGraphJsonInfos[j];
        if (panelGraphJsonInfo == null)
        {
          logger.error("panelGraphJsonInfo Array is null for PanelIndex = {}", j);
          continue;
        }

        panelGraphs[j] = new PanelGraphDataDTO();
        GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(panelGraphJsonInfo.getGroupId(), (short)panelGraphJsonInfo.getGraphId(), panelGraphJsonInfo.getVecName(), panelGraphJsonInfo.getGraphStatsType(), graphNames);
        
        String graphLabel = graphNames.getGraphNameByGraphUniqueKeyDTO(key, true);
        
        int graphId = panelGraphJsonInfo.getGraphId();
        boolean isOrderGraph = isOrderGraph(graphId);
        boolean isRevInfo = isRevGraph(graphId);
        
        TimeBasedDTO tbdDTO = kpiTBTRD.getTimeBasedDTO(key);
        if (tbdDTO == null)
        {
          logger.error("Time Based Data not available for Graph = {}", key);
          continue;
        }
        
    
        GraphStats graphStat = kpiTBTRD.getGraphStatByGraphUniqueKeyDTO(key);
        
        // Tracing channel 1 with LAST_N_MINUTES data, order graph first: the caption goes
        // "WebStore - " then "WebStore - Today's Orders " and ends as "WebStore - Today's Orders
        // And Revenue ".
        if(j==1)
          title_prefix= title_prefix+"And ";
        
        double lastSample = 0;
         // For rolling last-N-minutes data, the graph's last sample is taken as the running total.
         // The labels also gain the "Today's" prefix.
         if(kpiTBTRD.getTestRunDataTypeObj().getType() == TestRunDataType.LAST_N_MINUTES)
         {
           lastSample = graphStat.getLastSample();
           
           if(j==0)
             title_prefix= title_prefix+"Today's ";
           
           if(isRevInfo)
           {
             graphLabel = "Today's Revenue - "+channel_name;
             title_prefix = title_prefix+"Revenue ";
           }
           else if(isOrderGraph)
           {          
             graphLabel = "Today's Orders - "+channel_name;
             title_prefix = title_prefix+"Orders ";
           }
         }
        
        else
        {
          String startDateTimeStamp = kpiTBTRD.getTestRunDataTypeObj().getStartDateTime();
          String endDateTimeStamp = kpiTBTRD.getTestRunDataTypeObj().getEndDateTime();
          // Start and end are reduced to time of day and parsed back in the same way as the
          // midnight and 23:59:59 references, so they can be compared with them. A range that
          // starts within two minutes of midnight and ends within two minutes of 23:59:59 counts
          // as a whole day and uses the last sample directly. Any other range sums the samples
          // with calculateTotalOrderRevenue.
          long startTime = Long.parseLong(startDateTimeStamp);
          long endTime = Long.parseLong(endDateTimeStamp);
          String startTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "HH:mm:ss", null);
          String endTimeStr = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "HH:mm:ss", null);
          long start = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeStr, "HH:mm:ss", null);
          long end = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeStr, "HH:mm:ss", null);
          long index0 = ExecutionDateTime.convertFormattedDateToMilliscond("00:00:00", "HH:mm:ss", null);
          long index_2 = ExecutionDateTime.convertFormattedDateToMilliscond("23:59:59", "HH:mm:ss", null);
          long max = 120000;//2 minutes
          
          //whole day selected, so the last sample is the total value till then
          if(end > index_2-max && end < index_2+max && start > index0-max && start < index0+max)
            lastSample = lastSample + graphStat.getLastSample();
          else 
            lastSample = lastSample + calculateTotalOrderRevenue(tbdDTO.getArrGraphSamplesData(), kpiTBTRD.getDataItemCount());
         
          if(isRevInfo)
          {
            graphLabel = "Revenue - "+channel_name;
            title_prefix = title_prefix+"Revenue ";
          }
          else if(isOrderGraph)
          {          
            graphLabel = "Orders - "+channel_name;
            title_prefix = title_prefix+"Orders ";
          }
         }

        // The dial expression joins zero and the red, yellow and green bounds with underscores.
        // For example, red 100, yellow 200 and green 300 give "0_100_200_300". When no dial object
        // is available, the expression stays empty.
        String dialExprValue = "";
        OrderRevenueDialGraphInfo orderInfo = getOrdersRevenueObj(date, kpiTBTRD.getTestRunDataTypeObj().getHMapKey(), lastSample, graphLabel,  CHANNEL);
        
        if(orderInfo != null)
        {
          dialExprValue = 0+"_"+orderInfo.getRedValue()+"_"+orderInfo.getYellowValue()+"_"+orderInfo.getGreenValue();
          logger.debug("threshold = {}", dialExprValue);
        }
        else
          logger.error("OrderRevenueDialGraphInfo is null");
        
        panelGraphs[j].setLastSample(lastSample);
        panelGraphs[j].setDialGraphExp(dialExprValue);
        
        panelGraphs[j].setGraphName(graphLabel);
      }
      
      // The caption is set only after both graphs are processed, since each iteration appends to
      // title_prefix.
      webDashboardPanelIDataDTOs.setPanelCaption(title_prefix);
      
    }
    catch (Exception e)
    {
      logger.error("Exception:{}", e);
    }
  }

  /**
   * Totals a cumulative counter that may drop back to a lower value partway through. For example,
   * samples [10, 20, 30, 5, 15] show a reset between 30 and 5, so the total is (30 - 10) + (15 -
   * 0) = 35. Samples [10, 20, 30] with no drop give 30 - 10 = 20. An empty array throws on the
   * first read, which the catch does not cover, so callers must pass at least one sample.
   */
  private double calculateTotalOrderRevenue(double[] arrGraphSamplesData, int dataItemCount)
  {
    logger.debug("Method called.");
    
    double todayData = 0;
    boolean isSampleExist = false;
    double firstSample = arrGraphSamplesData[0];
    
    try
    {
      double lastSample = 0;
      // A first sample that is empty, NaN or infinite is replaced by the second, so the baseline
      // that gets subtracted is a real reading.
      if(TimeBasedDataUtils.isEmptyORNaNSample(firstSample) && dataItemCount  > 1) // if NaN sample
        firstSample= arrGraphSamplesData[1];
      else if( Double.isInfinite(firstSample))
        firstSample = arrGraphSamplesData[1];
      
      double preSample = 0;
      double sampleDiff;

      for (int j = 1; j < dataItemCount; j++)
      {
        lastSample = arrGraphSamplesData[j];
        preSample = arrGraphSamplesData[j-1];
        

        // Unusable samples are treated as 0 on both sides of the comparison, so a NaN followed by
        // a real value never counts as a reset.
        if(TimeBasedDataUtils.isEmptyORNaNSample(lastSample) || Double.isInfinite(lastSample))
        {
         lastSample = 0 ; 
        }
       
        if(TimeBasedDataUtils.isEmptyORNaNSample(preSample) || Double.isInfinite(preSample) )
          preSample = 0;
        
        logger.debug("lastSample = {}, prevData {}", lastSample, firstSample);

        // A drop marks a reset. The run since the baseline is banked, and the baseline becomes 0
        // because the counter restarted.
        if(preSample > lastSample)//value is resetted
        {        
          sampleDiff = preSample - firstSample;
          todayData = todayData + sampleDiff;
          firstSample = 0;
          isSampleExist = true;
        }
      }
      
      // Without a reset, the result is last minus baseline. When the two are equal, the raw last
      // value is returned instead. After a reset, the final run from 0 up to the cleaned last
      // sample is added to the banked total.
      if(!isSampleExist)
      {
        if(arrGraphSamplesData[dataItemCount-1] != firstSample)
          todayData = arrGraphSamplesData[dataItemCount-1] - firstSample;
        else
          todayData = arrGraphSamplesData[dataItemCount-1];
      }
      else
        todayData = todayData + (lastSample - firstSample);
      
      if(TimeBasedDataUtils.isEmptyORNaNSample(todayData))
         todayData = 0 ;
      logger.debug("dataItemCount = {}, isSampleExist {}, todayData = {}, firstSample = {}, lastSample = {}", dataItemCount,isSampleExist, todayData, arrGraphSamplesData[0], arrGraphSamplesData[dataItemCount-1]);
    }
    catch(Exception e)
    {
      logger.error ("Exception:{}", e);
    }
    
    return todayData;
    
  }

  /**
   * Builds a two-graph hourly panel: graph 0 holds actual per-hour increments taken from
   * todayTBTRD's cumulative samples, and graph 1 holds the planned per-hour increments from the
   * application cache. panelID selects the orders or revenue wording and targets, and the caption
   * states either today or the data's date.
   */
  private void fillActPlannedPanelData(WebDashboardPanelIDataDTO webDashboardPanelIDataDTOs, GraphUniqueKeyDTO graphUniqueKeyDTO, TimeBasedTestRunData todayTBTRD, int panelID, int channelID)
  {
    try
    {
      logger.debug("");
      // Returning here leaves the panel's graph array unset, so the client gets the caption and
      // panel number but no graphs.
      if(todayTBTRD == null || todayTBTRD.getDataItemCount() == 0)
      {
        logger.debug("todayTBTRD is null ");
        return;
      }
      
      PanelGraphDataDTO[] panelGraphs = new PanelGraphDataDTO[2];
      webDashboardPanelIDataDTOs.setPanelGraphs(panelGraphs);
      
      TimeBasedDTO tbdDTO = todayTBTRD.getTimeBasedDTO(graphUniqueKeyDTO);
      if (tbdDTO == null)
      {
        logger.error("Time Based Data not available for Graph = {}", graphUniqueKeyDTO);
        return;
      }

      double[] arrGraphSamplesDatas = tbdDTO.getArrGraphSamplesData();
      long[] arrTimeStamp = todayTBTRD.getTimeStampArray();
      
      // Hourly slots start one hour after the first timestamp. A sample becomes a slot only when
      // its timestamp equals the current slot time exactly. There are at most 24 slots, and
      // unfilled slots keep NANVAL.
      long firstSlotTime = arrTimeStamp[0]+3600000;//ONE_HOUR
      int firstFlush = todayTBTRD.getDataItemCount();
      double prevdata = 0;
      double prevActualData = 0;
      int arrSizeTobSent = 24; 
      double actualData[] = new double[arrSizeTobSent];
      Arrays.fill(actualData, NANVAL);
      long newArrTimeStamp[] = new long[arrSizeTobSent];
      int place_holderI =0 ;
      
      String channel_name = getChannelName(channelID);
      
      panelGraphs[0] = new PanelGraphDataDTO();
      
      // Each slot stores the cumulative value minus the cumulative value of the previous slot. For
      // example, with timestamps t0, t0+1h and t0+2h holding 0, 50 and 80, the slots get 50 then
      // 30. An empty or NaN sample on a slot is replaced by the last usable sample seen.
      for(int j= 0; j < firstFlush; ++j)
      {        
        if(arrTimeStamp[j] == firstSlotTime)
        {
          double tbtrdSamples = arrGraphSamplesDatas[j];
          logger.debug("arrTimestamp[j]={}, arrGraphSamplesData[j]={}",arrTimeStamp[j], arrGraphSamplesDatas[j]);
          
          if(TimeBasedDataUtils.isEmptyORNaNSample(tbtrdSamples))
          {
             logger.debug("Sample value is NaN when getting revenue data for Hour, Time Period = {}, then set previous valid data = {}",ExecutionDateTime.convertDateTimeStampToFormattedString(arrTimeStamp[j], "MM/dd/yyyy HH:mm:ss", null), prevdata);
             tbtrdSamples = prevdata;
          }
          double curActualData = tbtrdSamples-prevActualData;
          logger.debug("actualData={}",curActualData);
          prevActualData = tbtrdSamples;
          
          actualData[place_holderI] = curActualData;
          newArrTimeStamp[place_holderI] = firstSlotTime;
          firstSlotTime  = firstSlotTime + 3600000;
          ++place_holderI;
        }
        
        else if(j == firstFlush - 1)// last single data
        {
          // When the last item is not on an hour boundary, the graph's last sample (the current
          // partial hour) fills the next slot, measured from the last completed slot. A last item
          // that does match a slot takes the branch above instead, so this one never runs for it.
          double lastValue = todayTBTRD.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO).getLastSample();
          logger.debug("last value={}",lastValue);
          
          if(TimeBasedDataUtils.isEmptyORNaNSample(lastValue))
          {
            logger.debug("Sample value is NaN when getting data for Mintue, Time Period = {}, then set previous valid data = {}",ExecutionDateTime.convertDateTimeStampToFormattedString(arrTimeStamp[j], "MM/dd/yyyy HH:mm:ss", null), prevdata);
            lastValue = prevdata;
          }
          double curActualData = lastValue-prevActualData;
          logger.debug("last actualData={}",curActualData);
          
          actualData[place_holderI] = curActualData;
          newArrTimeStamp[place_holderI] = firstSlotTime;
        }
        
        // prevdata follows every usable sample, including those between slots. A NaN slot
        // therefore falls back to the closest earlier reading, not only to the previous slot's
        // value.
        if(!TimeBasedDataUtils.isEmptyORNaNSample(arrGraphSamplesDatas[j])) 
          prevdata  = arrGraphSamplesDatas[j];
      }
       
      panelGraphs[0]. setGraphData(actualData);
      if(panelID == ACTPLANPANELINDEX)
        panelGraphs[0].setGraphName("Actual Revenue");
      else if(panelID == ORDERSPANELINDEX)
        panelGraphs[0].setGraphName("Actual Orders");
      
      webDashboardPanelIDataDTOs.setArrTimeStamp(newArrTimeStamp);
      
      panelGraphs[1] = new PanelGraphDataDTO();
      
      double planData[] = new double[arrSizeTobSent];
      long planForTime[] = new long[arrSizeTobSent];
      
      int dataItemCount = todayTBTRD.getDataItemCount();
      String endTimeStampStr = todayTBTRD.getTestRunDataTypeObj().getEndDateTime();
      long endTimeStamp = 0;
      
      // The date used for captions and targets comes from the data's end time, or from the last
      // timestamp when the end time is missing or not positive.
      if(PartitionInfoUtils.isNumeric(endTimeStampStr) && Long.parseLong(endTimeStampStr) > 0)
        endTimeStamp = Long.parseLong(endTimeStampStr) - 10;//-10 to consider 0 min in case of stamp is 11:00
      else
        endTimeStamp = todayTBTRD.arrTimeStamp[dataItemCount-1]-10;
      
      String date = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yyyy", null);
      // to check weather its today data or dated data.
      String todayDate = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yyyy", null);
      
      if(panelID == ACTPLANPANELINDEX)
      {
        if(date.equals(todayDate))
        webDashboardPanelIDataDTOs.setPanelCaption("Actual Vs Planned Revenue - " + channel_name + " (Today's)");
        else
          webDashboardPanelIDataDTOs.setPanelCaption("Actual Vs Planned Revenue - " + channel_name + " (" + date + ")");
      }
      else
      if(panelID == ORDERSPANELINDEX)
        if(date.equals(todayDate))
        webDashboardPanelIDataDTOs.setPanelCaption("Actual Vs Planned Orders - " + channel_name + " (Today's)");
      else
        webDashboardPanelIDataDTOs.setPanelCaption("Actual Vs Planned Orders - " + channel_name + " (" + date + ")");
      
      
      LinkedHashMap<Long, Double> arrTargetRevenue = new LinkedHashMap <Long, Double> ();
      LinkedHashMap<Long, Double> arrTargetOrders = new LinkedHashMap <Long, Double> ();
      int arrTargetsize=0;
      
      // Targets are read per date and channel. A null map is logged and leaves the target size at
      // 0, which leads to the zero-plan fallback below.
      if(panelID == ACTPLANPANELINDEX)
      {
        arrTargetRevenue = ExtendedGraphicalInfo.appCache.getArrTargetValue(date, channelID);
        if(arrTargetRevenue == null)
          logger.error("arrTargetRevenue is null");
        else
          arrTargetsize=arrTargetRevenue.size();
      }
      else if(panelID == ORDERSPANELINDEX)
      {
        arrTargetOrders = ExtendedGraphicalInfo.appCache.getArrTargetOrdersValue(date, channelID);
        if(arrTargetOrders == null)
          logger.error("arrTargetOrders is null");
        else
          arrTargetsize=arrTargetOrders.size();
      }
      
      logger.debug("arrTargetsize = {}",arrTargetsize);
      place_holderI = 0;
         
      if(panelID == ACTPLANPANELINDEX)
      {
        Set set = new HashSet();
        if(arrTargetRevenue != null)
          set = arrTargetRevenue.keySet(); 
            
        Iterator i = set.iterator();
        // iterate over map element
        
        double prevVal = 0;
        double val;

        // The map is walked in its insertion order, and cumulative targets become per-hour
        // amounts. For example, 100, 250 and 400 become 100, 150 and 150.
        while (i.hasNext())
        {
          long keyForTarget = (long) i.next();
          val = (double) arrTargetRevenue.get(keyForTarget);
          planForTime[place_holderI] = keyForTarget;
          if(prevVal==0)
            planData[place_holderI] = val;
          else
            planData[place_holderI] = val - prevVal;
            
          prevVal = val;
          place_holderI++;
        }
      }
      else if(panelID == ORDERSPANELINDEX)
      {
        Set set = new HashSet();
        if(arrTargetOrders != null)
          set = arrTargetOrders.keySet(); 
            
        Iterator i = set.iterator();
        // iterate over map element
        
        double prevVal = 0;
        double val;
         
        while (i.hasNext())
        {
          long keyForTarget = (long) i.next();
          val = (double) arrTargetOrders.get(keyForTarget);
          planForTime[place_holderI] = keyForTarget;
          if(prevVal==0)
            planData[place_holderI] = val;
          else
            planData[place_holderI] = val - prevVal;
            
          prevVal = val;
          place_holderI++;
        }   
      }
      
      // With no targets, the plan is 24 zero points at hourly steps from 01:00 on the data's date,
      // so the planned line still spans the day.
      if(arrTargetsize == 0)//that is no target is being set
      {
        logger.debug("Targeted Planned data is not available. Then set zero values");
        String tempdate = date + " 01:00:00";//add this to consider 0 min in case of stamp is 11:00
        long plannTime = ExecutionDateTime.convertFormattedDateToMilliscond(tempdate, "MM/dd/yyyy HH:mm:ss", null);
        place_holderI = 0;
        for(int kx = 1; kx <= 24; kx++)
        {
          planForTime[place_holderI] = plannTime; 
          planData[place_holderI] = 0;
          plannTime = plannTime + 3600000;//ONE_HOUR
          place_holderI++;
        }
      }
      
      panelGraphs[1]. setGraphData(planData);
      if(panelID == ACTPLANPANELINDEX)
        panelGraphs[1].setGraphName("Planned Revenue");
      else if(panelID == ORDERSPANELINDEX)
        panelGraphs[1].setGraphName("Planned Orders");
    }
    catch (Exception e)
    {
      logger.error("Exception:{}", e);
    }
  }
  
  /**
   * Fills one panel graph with the derived series for the same startIndex range as the standard
   * graphs. On missing stats or missing derived info it sets an error code on the graph and leaves
   * its data unset.
   */
  private void updateDerivedPanelGraphDataDTO(PanelGraphDataDTO panelGraphDataDTO, PanelGraphJsonInfo panelGraphJsonInfo, TimeBasedTestRunData kpiTBTRD, TimeBasedTestRunData todayTBTRD, int startIndex , int numberOfPacketsToUpdate,  int uniqueIndexNum)
  {
    try
    {
      if (kpiTBTRD == null)
      {
        logger.error("kpiTBTRD is null So can't go ahead.");
        return;
      }

      if (panelGraphDataDTO == null)
      {
        logger.error("panelGraphDataDTO is null So can't go ahead.");
        return;
      }

      String deriGroupName = panelGraphJsonInfo.getDerGroupName();
      String deriGroupDesc = panelGraphJsonInfo.getDerGroupDesc();
      // The derived graph number is the hash of the derived name with the panel index appended,
      // for example the hash of "X_2" for panel 2. Stats and derived data are both looked up by
      // this hash, so the same name in two panels maps to different numbers.
      String deriGraphName = panelGraphJsonInfo.getDerGraphName()+"_"+uniqueIndexNum; 
      
      int derivedGraphNum = deriGraphName.hashCode();
      String derGraphDesc = panelGraphJsonInfo.getDerGraphDesc();
      String derivedFormula = panelGraphJsonInfo.getDerFormula();
      String pattern = panelGraphJsonInfo.getPattern();
      String patternFormula = panelGraphJsonInfo.getPatternFormula();
      String derInfoLine = "deriGroupName = " + deriGroupName + ", deriGroupDesc = " + deriGroupDesc + ", deriGraphName = " + deriGraphName + ", derGraphDesc = " + derGraphDesc + ", derivedGraphNum = " + derivedGraphNum + ", derivedFormula = " + derivedFormula+ ", Pattern  ="+ pattern +", PatternFormula = "+ patternFormula;

      if (ModuleDebugLevel.webDashboardLogs > 2)
        logger.debug("getting graphstats for derived Graph  = {}", derInfoLine);

      GraphStats graphStats = kpiTBTRD.getGraphStatsForDerivedGraphNumber(derivedGraphNum);

      if (graphStats == null)
      {
        logger.error("graphStats not available for derInfoLine = {}", derInfoLine);
        panelGraphDataDTO.setErrorCode(206);
        return;
      }

      DerivedGraphInfo derInfo = kpiTBTRD.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNum);
      if (derInfo == null)
      {
        //derivedGraphData is not available for graph
        panelGraphDataDTO.setErrorCode(210);
        return;
      }

      double[] arrGraphData = new double[numberOfPacketsToUpdate];

      // Unlike the standard copy, this loop is bounded by kpiTBTRD's item count, not by the
      // itemCount that may have been raised to the timestamp length. The slots beyond the item
      // count are left at 0.
      for (int k = startIndex; k < kpiTBTRD.getDataItemCount(); k++)
      {
        if(!Double.isNaN(derInfo.getArrDerivedSampleData()[k]))
        {
          arrGraphData[k - startIndex] = derInfo.getArrDerivedSampleData()[k];
        }
        else
        {
          arrGraphData[k - startIndex] = NANVAL;
        } 
      }

      panelGraphDataDTO.setGraphData(arrGraphData);
      // The display name is the derived name without the panel-index suffix used for the lookup.
      panelGraphDataDTO.setGraphName(panelGraphJsonInfo.getDerGraphName());
    }
    catch (Exception e)
    {
      logger.error("Exception:{}", e);
    }
  }
  
  /**
   * Returns the dial range object for an orders or revenue value, widened until its green bound
   * reaches lastSample. It returns null when the label names neither type or when an exception
   * occurs.
   */
  private OrderRevenueDialGraphInfo getOrdersRevenueObj(String startTimeStr, String key, double lastSample, String graphLabel, int channelID)
  {
    logger.debug("method called date = {}, tbtrdKey = {}, lastValue = {}, revOrOrd = {}",startTimeStr, key, lastSample, graphLabel);
    OrderRevenueDialGraphInfo orderRevObj = null;
    byte orderORRevenue =0;
    
    // "Orders" is checked first, so a label containing both words counts as orders. The labels
    // built in fillOrderRevPanelData contain only one of the two.
    if(graphLabel.contains("Orders"))
      orderORRevenue = 1;
    else if(graphLabel.contains("Revenue"))
      orderORRevenue = 2;
    else
    {
      logger.error("Neither Order nor revenue type found.");
      return null;
    }
    
    try
    {
      // Keys starting with "last_" (checked case-insensitively) reuse the per-channel object
      // cached in the application cache, creating it when absent, and store it back. Repeated
      // requests therefore keep widening the same range. Any other key gets a fresh object on
      // every call.
      if (key.toLowerCase().startsWith("last_") ) // for Dashboard
      { //in case of Dashboard or last, increment in same instance
        if(orderORRevenue == 1)// Order
        {
          orderRevObj = (OrderRevenueDialGraphInfo) ExtendedGraphicalInfo.appCache.getOrderInfoMap().get(channelID);
          if (orderRevObj == null)//should not happen
            orderRevObj = new OrderRevenueDialGraphInfo(orderORRevenue, EDConfig.debugLevel, ExtendedGraphicalInfo.appCache, startTimeStr, channelID);

          ExtendedGraphicalInfo.appCache.setOrderInfo(orderRevObj,channelID);
        }
        else if(orderORRevenue == 2)// Revenue
        {
          orderRevObj = (OrderRevenueDialGraphInfo) ExtendedGraphicalInfo.appCache.getRevenueInfoMap().get(channelID);
          if (orderRevObj == null)
            orderRevObj = new OrderRevenueDialGraphInfo(orderORRevenue, EDConfig.debugLevel, ExtendedGraphicalInfo.appCache, startTimeStr, channelID);

          ExtendedGraphicalInfo.appCache.setRevenueInfo(orderRevObj,channelID);// for Revenue
        }
      }
      else //for History Page, so always a new object with 1 request
      {
        if(orderORRevenue == 1)// Order
          orderRevObj =  new OrderRevenueDialGraphInfo(orderORRevenue, EDConfig.debugLevel, ExtendedGraphicalInfo.appCache, startTimeStr, channelID);
        else if(orderORRevenue == 2)// Revenue
          orderRevObj = new OrderRevenueDialGraphInfo(orderORRevenue, EDConfig.debugLevel, ExtendedGraphicalInfo.appCache, startTimeStr, channelID);// for Revenue
      }

      logger.debug("CHECK: orderInfo = {}", orderRevObj);
      // The loop runs until the green bound is at least lastSample. It relies on
      // chkAndUpdateDialRange raising the green bound each time, and both branches pass the orders
      // divisor.
      while (true)
      {
        if (orderORRevenue == 1 && orderRevObj.getGreenValue() < lastSample)
          orderRevObj.chkAndUpdateDialRange(EDConfig.ordersDivident, lastSample);
        else if(orderRevObj.getGreenValue() < lastSample)
          orderRevObj.chkAndUpdateDialRange(EDConfig.ordersDivident, lastSample);
        else
          break;
      }
    }
    catch (Exception e)
    {
      orderRevObj = null;
      logger.error("Exception {}", e);
    }

    return orderRevObj;
  }
  
  /**
   * Shortens "group<separator>vector" names for display and returns them in input order, one per
   * input. A vector that appears once is shown alone, and a vector shared by several inputs keeps
   * its group. For example, ["T1 - a", "T2 - a", "T1 - b"] with "-" give ["T1-a", "T2-a", "b"].
   */
  public List<String> createTierServerInfo(List<String> groupVecName, String separator)
  {
    ArrayList<String> filteredList = new ArrayList<>();
    try
    {
      ArrayList<TierServerInfo> arr = new ArrayList<>();
      HashMap<String, ArrayList<TierServerInfo>> hm = new HashMap<>();
      for(int i=0; i<groupVecName.size(); i++)
      {
        String inputName  = groupVecName.get(i);
        
        // The split takes a regular expression and is limited to two parts, so only the first
        // separator divides group from vector. A name with no separator yields one part, and
        // reading index 1 throws; the catch then returns an empty list, because results are added
        // only at the end.
        String[] nameParts = inputName.split(separator, 2);
       
        String vector = nameParts[1].trim();
        String group = nameParts[0].trim();
        
        TierServerInfo tierServerInfo =  new TierServerInfo();
        tierServerInfo.setVectorName(vector);
        tierServerInfo.setGroupName(group);
        tierServerInfo.setGroupVecName(inputName);

        arr.add(tierServerInfo); 

        if(hm.containsKey(vector))
        {
          hm.get(vector).add(tierServerInfo);    
        }
        else
        {
          ArrayList<TierServerInfo> arrL= new ArrayList<>();
          arrL.add(tierServerInfo);
          hm.put(vector,arrL);
        }
      }

      if(hm.size()==0)
        return filteredList;
      
      Set vectorNameSet=hm.keySet();   //get all hashmap keys as set    
      Iterator iterator = vectorNameSet.iterator();
      
      while(iterator.hasNext())
      {
        String key=(String) iterator.next();
        ArrayList<TierServerInfo> list = hm.get(key);
        // The group is kept only when it is needed to tell inputs with the same vector apart.
        // Because both parts were trimmed, spaces around the separator are dropped in the rejoined
        // name.
        if(list.size() == 1)
        {
          list.get(0).setShortenedName(key);
        }
        else
        {
          for(int i=0; i<list.size(); i++)
          {
            list.get(i).setShortenedName(list.get(i).getGroupName() + separator + list.get(i).getVectorName());
          }
        }
      }

      // Reading back through arr, not through the map, restores the input order, so the caller can
      // assign names by position.
      for(int i=0; i<arr.size(); i++)
        filteredList.add(arr.get(i).getShortenedName());
    }
    catch(Exception e)
    {
      logger.error("printStackTrace -> ", e);
    }
    return filteredList;
  }
}
