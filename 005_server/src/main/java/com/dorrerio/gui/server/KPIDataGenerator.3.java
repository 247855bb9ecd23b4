package com.dorrerio.gui.server;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.DcConfigIntf;
import pac1.Bean.execDashboard.EDTierNodeBTDTO;
import pac1.Bean.execDashboard.EDTierNodeBTJSONData;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.rptUtilsBean;

public class KPIDataGenerator implements DcConfigIntf, Serializable
{
  private static final Logger logger = LogManager.getLogger(KPIDataGenerator.class);

  private int testRun;
  // Key (String) = graphTimeKey, Values (TimeBasedTestRunData), kept separately for Online and Offline
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData = new ConcurrentHashMap<String, TimeBasedTestRunData>();
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapOfflineTBTRD = new ConcurrentHashMap<String, TimeBasedTestRunData>();

  // For Execution Dashboard, used by checkAndGetTierBTTableData()
  // It will contain hashMap<Key=graphTime, Values=ConcurrentHashMap> - inner map contains <Key=TierName, Values=EDTierNodeBTDTO object>
  // For offline the key is testRun_graphTime
  private ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> onlineEDNodeBTInfo = new ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>>();
  private ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> offlineEDNodeBTInfo = new ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>>();


  public String getGraphData(String testRun, String graphTimeKey, String isOnlineFlag, String scaleFactor, int grpId, int graphId, String vName)
  {
    try
    {
      StringBuilder result = new StringBuilder();
      String mapKey = null;
      ConcurrentHashMap<String, TimeBasedTestRunData> tmpMap = null;

      if(isOnlineFlag.equals("true")) { tmpMap = hMapTimeBasedTestRunData; mapKey = graphTimeKey;     }
      else                            { tmpMap = hMapOfflineTBTRD;         mapKey = testRun + "_" + graphTimeKey; }

      result.append("Map Key = " + escapeHtml(mapKey) + ", ");
      result.append("isOnline = " + escapeHtml(isOnlineFlag) + ", ");
      result.append("resolution = " + escapeHtml(scaleFactor) + ", ");
      result.append("groupId = " + grpId + ", ");
      result.append("graphId = " + graphId + ", ");
      result.append("vectorName = " + escapeHtml(vName) + " \n <br>");

      if (tmpMap.containsKey(mapKey))
      {
        TimeBasedTestRunData tbtrd = tmpMap.get(mapKey);

        if (tbtrd != null)
        {
          GraphUniqueKeyDTO guKeyDTO = new GraphUniqueKeyDTO( grpId, graphId, vName, tbtrd.getGraphNamesObj());
          GraphStats graphStatsObj = tbtrd.getGraphStatByGraphUniqueKeyDTO(guKeyDTO);
          result.append("graphStatsObj " + graphStatsObj.toString() + " <br><br>");

          TimeBasedDTO timeBasedDTO = tbtrd.getTimeBasedDTO(guKeyDTO);

          double[] arrDataAvg = timeBasedDTO.getArrGraphSamplesData();
          double[] arrDataMax = timeBasedDTO.getArrMaxData();
          double[] arrDataMin = timeBasedDTO.getArrMinData();
          double[] arrDataSumSqr = timeBasedDTO.getArrSumSqrData();
          long[] arrDataCount = timeBasedDTO.getArrCountData();

          result.append("arrDataAvg = " + Arrays.toString(arrDataAvg) + " <br> ");
          result.append("arrDataMax = " + Arrays.toString(arrDataMax) + " <br>");
          result.append("arrDataMin = " + Arrays.toString(arrDataMin) + " <br>");
          result.append("arrDataSumSqr = " + Arrays.toString(arrDataSumSqr) + " <br>");
          result.append("arrDataCount = " + Arrays.toString(arrDataCount) + " <br>");

          result.append("<br>");
          result.append("getLastAvgSampleData = " + timeBasedDTO.getLastAvgSampleData());
          result.append("getLastCountData = " + timeBasedDTO.getLastCountData());
          result.append("getLastMaxData = " + timeBasedDTO.getLastMaxData());
          result.append("getLastMinData = " + timeBasedDTO.getLastMinData());
          result.append("getLastSampleData = " + timeBasedDTO.getLastSampleData());
          result.append("getLastSumSqrData = " + timeBasedDTO.getLastSumSqrData());
        }
      }
      else
      {
        result.append(escapeHtml(mapKey) + " key doesn't exist in isOnline = " + escapeHtml(isOnlineFlag) + " tbtrd.");
      }

      return result.toString();
    }
    catch (Exception e)
    {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      return escapeHtml(sw.toString());
    }

  }

  private static String escapeHtml(String value)
  {
    String text = String.valueOf(value);
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
   public String getDerivedGraphData(String testRun, String graphTimeKey, String isOnlineFlag, int derivedGraphNumber)
  {
    try
    {
      StringBuilder result = new StringBuilder();
      String mapKey = null;
      
      TimeBasedTestRunData tbtrd;
      if(isOnlineFlag.equals("true")) { tbtrd = hMapTimeBasedTestRunData.get(graphTimeKey);}
      else                            { mapKey = testRun + "_" + graphTimeKey; tbtrd = hMapOfflineTBTRD.get(mapKey); }
      GraphStats graphStats = new GraphStats();
      tbtrd.getDerivedDataProcessor().getDerivedGraphStats(derivedGraphNumber, graphStats);
      DerivedGraphInfo derivedGraphInfo = tbtrd.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);
      result.append(graphStats+"<br> <br>");
      result.append(derivedGraphInfo);
      return result.toString();
    }
    catch (Exception e)
    {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      return escapeHtml(sw.toString());
    }

  }

  public String getDerivedData(String testRun, String graphTimeKey, String isOnlineFlag)
  {
    if(isOnlineFlag.equals("true")) return printDerivedGraphInfo(hMapTimeBasedTestRunData.get(graphTimeKey));
    else { String mapKey = testRun + "_" + graphTimeKey; return printDerivedGraphInfo(hMapOfflineTBTRD.get(mapKey)); }
  }

  public String getNormalData(String testRun, String graphTimeKey, String isOnlineFlag)
  {
    if (isOnlineFlag.equals("true"))
      return printDataForIndividualGraphs(hMapTimeBasedTestRunData.get(graphTimeKey));
    else
    {
      String mapKey = testRun + "_" + graphTimeKey;
      return printDataForIndividualGraphs(hMapOfflineTBTRD.get(mapKey));
    }
  }

  public String viewTBTRD(String testRun, String graphTimeKey, String isOnlineFlag)
  {
    try
    {
      StringBuilder result = new StringBuilder();

      if(isOnlineFlag.equals("true")) setTBTRDInfo(result, hMapTimeBasedTestRunData, graphTimeKey);
      else { graphTimeKey = testRun + "_" + graphTimeKey; setTBTRDInfo(result, hMapOfflineTBTRD, graphTimeKey); }

      return result.toString();
    } catch (Exception ee) {
      logger.error("printStackTrace -> ", ee);
    }
    return null;
  }

  public String deleteTBTRD(String testRun, String graphTimeKey, String isOnlineFlag)
  {
    try
    {
      StringBuilder result = new StringBuilder();

      if(isOnlineFlag.equals("true"))
      {
        if (hMapTimeBasedTestRunData.containsKey(graphTimeKey)) 
        {
          hMapTimeBasedTestRunData.remove(graphTimeKey);
          result.append(graphTimeKey + " key data remove from online map. Remaining Online TBTRDs are = " + hMapTimeBasedTestRunData.keySet());
        }
        else
        {
          result.append(graphTimeKey + " key doesn't exist in online map.");
        }
      }
      else
      {
        graphTimeKey = testRun + "_" + graphTimeKey;
        if (hMapOfflineTBTRD.containsKey(graphTimeKey)) 
        {
          hMapOfflineTBTRD.remove(graphTimeKey);
          result.append(graphTimeKey + " key data remove from online map. Remaining Offline TBTRDs are = " + hMapOfflineTBTRD.keySet());
        }
        else
        {
          result.append(graphTimeKey + " key doesn't exist in offline map.");
        }
      }

      return result.toString();
    } catch (Exception ee) {
      logger.error("printStackTrace -> ", ee);
    }
    return null;
  }

  public TimeBasedTestRunData getTimeBasedTestRunDataByKey(String key)
  {
    return hMapTimeBasedTestRunData.get(key);
  }

  /**
   * Checks whether the requested TBTRD is present or not.
   * For the running test run (and a non specified / yesterday key) the online TBTRD is used,
   * otherwise it is rechecked and generated.
   *
   * @param graphTimeKey
   * @param testRunNum
   * @param scenarioGroupName
   * @param tr
   * @param isOnlineReq
   * @return
   */
  public TimeBasedTestRunData checkCreateAndGetTBTRD(String graphTimeKey, int testRunNum, String scenarioGroupName, ExtendedTierInfo tr, boolean isOnlineReq)
  {
    try
    {
      if(DashboardServerStartup.nsListener != null)
        logger.trace("if Called graphTimeKey = {}, avilableTBTRD = {}, kpiTestRun = {}, nsTRNum = {}, offlineTBTRD = {}", graphTimeKey, hMapTimeBasedTestRunData.keySet(), testRunNum, DashboardServerStartup.nsListener.getPrimaryRunningTR(), hMapOfflineTBTRD.keySet());
      else
        logger.trace("else Called graphTimeKey = {}, avilableTBTRD = {}, kpiTestRun = {}, nsTRNum = {}, offlineTBTRD = {}", graphTimeKey, hMapTimeBasedTestRunData.keySet(), testRunNum, null, hMapOfflineTBTRD.keySet());

      checkMaxCapacityOfHMap();

        //is online key
        if(DashboardServerStartup.nsListener != null && testRunNum == DashboardServerStartup.nsListener.getPrimaryRunningTR() && graphTimeKey != null && !graphTimeKey.startsWith("SPECIFIED_") && !graphTimeKey.toLowerCase().startsWith("yesterday"))
        {
          return getTBTRDForOnline(graphTimeKey, testRunNum, scenarioGroupName, isOnlineReq);
        }

      if(DashboardServerStartup.nsListener != null) { logger.debug("Going to get data for graphTimeKey = {}, trNum = {}, isOnline = {}", graphTimeKey, testRunNum, (testRunNum == DashboardServerStartup.nsListener.getPrimaryRunningTR())); }
      else { logger.debug("Going to get data for graphTimeKey = {}, trNum = {}, isOnline = {}", graphTimeKey, testRunNum, false); }

      return recheckAndGetTBTRD(false, testRunNum, graphTimeKey, scenarioGroupName, tr, isOnlineReq);
    }
    catch (Exception ee)
    {
      logger.error("Exception -{}", ee);
    }

    return null;
  }

  public String checkAndGetTierBTTableData(int testRunNum, String graphTimeKey, String tierNames, String groupInfo, String isTPSFlags, ExtendedTierInfo tr, TimeBasedTestRunData tbtrd, int topN)
  {
  	return checkAndGetTierBTTableData(testRunNum, graphTimeKey, tierNames, groupInfo, isTPSFlags, tr, tbtrd, topN, true);
  }
  public String checkAndGetTierBTTableData(int testRunNum, String graphTimeKey, String tierNames, String groupInfo, String isTPSFlags, ExtendedTierInfo tr, TimeBasedTestRunData tbtrd, int topN, boolean rounded)
  {
  	EDTierNodeBTJSONData edTierNodeBTJSONData = checkAndGetTierBTTableData(testRunNum, graphTimeKey, tierNames, groupInfo, isTPSFlags, tr, tbtrd, topN, rounded, true);
  	if(rounded) {
  		return edTierNodeBTJSONData.getJSONObject();
  	} else {
  		return "{}";
  	}
  }

  /**
   * @param testRunNum
   * @param graphTimeKey
   * @param tierNames :- Comma separated tier names, NOTE :- please send every individual tier, group tier service not supported, if you applied filter on any tier, send that only
   * @param groupInfo :- sends null or group filters if any, structure = group1:tier1,tier2;group2:tier3,tier4 parsing logic is put inside method, sends proper data as mentioned
   * @param isTPSFlags
   * @param tr
   * @param tbtrd
   * @param topN
   * @param rounded
   * @param echo
   * @return
   */
  public EDTierNodeBTJSONData checkAndGetTierBTTableData(int testRunNum, String graphTimeKey, String tierNames, String groupInfo, String isTPSFlags, ExtendedTierInfo tr, TimeBasedTestRunData tbtrd, int topN, boolean rounded, boolean echo)
  {
    try
    {
      logger.debug("CHECK Method Called graphTimeKey = {}, testRunNum = {}, currTestRunNum = {}, tierNames = {}, groupInfo = {}, isTPS = {}, isOnline = {}", graphTimeKey, testRunNum, testRun, tierNames, groupInfo, isTPSFlags, (testRunNum == testRun));
      logger.debug("CHECK OfflineMap = {}", offlineEDNodeBTInfo);
      logger.debug("CHECK OnlinelineMap = {}", onlineEDNodeBTInfo);

      String gTimeKey = graphTimeKey;
      ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> tmpMap = null;

      // we can check the request is for online or offline on the basic of testRunNum and stored testRun
      if (testRunNum == testRun) tmpMap = onlineEDNodeBTInfo;
      else
      {
        tmpMap = offlineEDNodeBTInfo;
        gTimeKey = testRunNum + "_" + graphTimeKey;
      }


      logger.debug("Check1 Map keySet {}, gTimeKey = {}", tmpMap.keySet(), gTimeKey);

      ConcurrentHashMap<String, EDTierNodeBTDTO> graphTimeBThMap = null;

      // Creating inner map and putting into tmpMap.
      if (tmpMap.containsKey(gTimeKey)) graphTimeBThMap = tmpMap.get(gTimeKey);
      else
      {
        graphTimeBThMap = new ConcurrentHashMap<String, EDTierNodeBTDTO>();
        tmpMap.put(gTimeKey, graphTimeBThMap);
      }


      String[] tiers = uniqueTierList(tierNames, groupInfo);

      String strArr = rptUtilsBean.strArrayToStr(tiers, ",");//Converting String array to String

      boolean isTierOfAll = true; //used to check wheather tier  filter is applied at ALL level for eg. /NVTIER_ALL_INST_ALL_AGG or at Instance level for eg. /NVTIER_ALL_INST_FIRST_AGG

      if (strArr.contains(">"))
      {
        isTierOfAll = false; //as if ">" exist means tier is of type tier > inst. So isTierOfAll is false
        tiers = strArr.split(">");
      }
      
      logger.debug("CHECK gTimeKey = {}, graphTimeBThMap = {}, totalTier = {}", gTimeKey, graphTimeBThMap.keySet(), tiers.length);

      EDTierNodeBTDTO edTierNodeObj = null;
      String instance;
      String tierName;

      //here we just create ConcurrentHashMap with Tiers, populate data in below for loop
      for (int i = 0; i < tiers.length; i++)
      {
        tierName = tiers[i];
        boolean tierDataPresent = graphTimeBThMap.containsKey(tierName);

        logger.debug("i = {}, tierName = {}, tierDataPresents = {}", i, tierName, tierDataPresent);

        if (!tierDataPresent)
        {
          edTierNodeObj = new EDTierNodeBTDTO();
          edTierNodeObj.initTierBTData(tierName, true, tr, tbtrd);
          graphTimeBThMap.put(tierName, edTierNodeObj);
        }

        if (isTierOfAll) continue; //we have to check this only when filter is on instance level
        
        instance = tiers[tiers.length - 1];

        edTierNodeObj = graphTimeBThMap.get(tierName);

        logger.debug("Check3 instance = {}, edTierNodeObj = {}", instance, edTierNodeObj);

        if (edTierNodeObj != null)
        {
          if (edTierNodeObj.getInstanceTPSTopList().containsKey(instance) && edTierNodeObj.getInstanceRESTopList().containsKey(instance))
          {
            logger.debug("tierNames = {}, instance = {}", tierName, instance);
          }
          else //create will be only when instance is not present
          {
            edTierNodeObj.initTierBTData(strArr, isTierOfAll, tr, tbtrd);
          }
        }
        break; //only the tier of the tier > instance entry is needed, so no need to run loop here
      }
      
      if(rounded) {
	      return genBTTierNodeBTData(strArr, groupInfo, graphTimeBThMap, isTPSFlags, topN, true);
      }
    }
    catch (Exception ee)
    {
      logger.error("Exception -{}", ee);
    }

    return null;
  }


  /**
   * Get the stored tier BT info map (tier name to EDTierNodeBTDTO) for the given key
   *
   * @param tier :- graph time key, for offline prefixed with testRunNum
   * @return
   */
  public ConcurrentHashMap<String, EDTierNodeBTDTO> getTPSPVSVecList(String tier, int testRunNum)
  {
    try
    {
      String mapKey = tier;
      ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> tmpMap = null;

      // we can check the request is for online or offline on the basic of testRunNum and stored testRun
      if (testRunNum == testRun) tmpMap = onlineEDNodeBTInfo;
      else
      {
        tmpMap = offlineEDNodeBTInfo;
        mapKey = testRunNum + "_" + tier;
      }

      if (!tmpMap.containsKey(mapKey)) return null;

      return tmpMap.get(mapKey);
    }
    catch (Exception ee)
    {
      logger.error("Exception -{}", ee);
    }

    return null;
  }

  //This method just for we want to collect all the tiers individually instead of some combination.
  //for eg, we want data for group1,group2,tier3 but not for tier-4
  private EDTierNodeBTJSONData genBTTierNodeBTData(String tierNames, String groupInfo, ConcurrentHashMap<String, EDTierNodeBTDTO> graphTimeBThMap, String isTPSFlags, int topN, boolean echo)
  {
    EDTierNodeBTJSONData edTierNodeBTData = new EDTierNodeBTJSONData();

    try
    {
      //first need to split the tier on ","
      String[] arrTierList = tierNames.split(",");
      String[] arrTpsFlagList = isTPSFlags.split(",");

      ArrayList<String> tiers = new ArrayList<String>(Arrays.asList(arrTierList));
      ArrayList<Integer> tpsFlags = new ArrayList<Integer>();
      
      for (int i = 0; i < arrTpsFlagList.length; i++)
        tpsFlags.add(Integer.parseInt(arrTpsFlagList[i]));

      //here along with the individual tier we check the group info and add into the list appropriately
      if (groupInfo != null && !groupInfo.equals(""))
      {
        logger.debug("Processing group info tierNames = {}, groupInfo = {}", tierNames, groupInfo);
        String[] arrGrp = rptUtilsBean.split(groupInfo, ";");

        for (int i = 0; i < arrGrp.length; i++) // if group info exist, it just added and removed the tier details
        {
          String[] groupNameToTierList = rptUtilsBean.split(arrGrp[i], ":");
          String groupName = groupNameToTierList[0];
          String[] arrTierNames = rptUtilsBean.split(groupNameToTierList[1], ",");

          EDTierNodeBTDTO edTierNodeObj = null;
          String tierName = null;
          boolean isTPS = true;
          
          //POPULATE TIER data to EDTierNodeBT Report class JSON object
          for (int j = 0; j < arrTierNames.length; j++)
          {
            tierName = arrTierNames[j];
            edTierNodeObj = graphTimeBThMap.get(tierName);

            isTPS = tpsFlags.get(tiers.indexOf(tierName)) == 0 ? true : false;
            ArrayList<EDTierNodeBTDTO.TierBTTableData> tierList = null;
            if (isTPS) tierList = edTierNodeObj.getTierTPSTopList();
            else tierList = edTierNodeObj.getTierRESTopList();

            EDTierNodeBTJSONData.EDTierNode edTierNode = new EDTierNodeBTJSONData.EDTierNode();

            edTierNode.setTierName(tierName);
            edTierNode.setGroupName(groupName);
            edTierNode.setIsTPS(isTPS ? 0 : 1);
            
            addEDTierNodeByTop (topN, tierList, edTierNode);
            edTierNode.deepCopyDataObj();
            edTierNodeBTData.addEDTierNode(edTierNode);

            tiers.remove(tierName); //removing from tiers as we have added group for them
          }  
        }
      }

      logger.debug("Final individual tiers = {}", tiers);

      EDTierNodeBTDTO edTierNodeObj = null;
      String tierName = null;
      boolean isTPS;
      ArrayList<EDTierNodeBTDTO.TierBTTableData> tierList = null;

      for(int i=0; i<tiers.size(); i++)
      {
        isTPS = tpsFlags.get(i) == 0 ? true : false;

        tierList = null; edTierNodeObj = null;tierName = null;
        //if the tier name contains ">", it means filter is applied on tier instance level, so we are going into this if block
        if (tiers.get(i).contains(">"))
        {
          String[] arrTierNames = tiers.get(i).split(">");
          edTierNodeObj = graphTimeBThMap.get(arrTierNames[0]);
          if(isTPS) tierList = edTierNodeObj.getInstanceTPSTopList().get(arrTierNames[arrTierNames.length - 1]);
          else tierList = edTierNodeObj.getInstanceRESTopList().get(arrTierNames[arrTierNames.length - 1]);

          tierName = tiers.get(i); //complete tier name as tier > instance (for eg. nvtier3 > nvinst1)
        }
        //this is the case when filter is applied on tier level or no filter at all
        else 
        {
          tierName = tiers.get(i);
          edTierNodeObj = graphTimeBThMap.get(tierName);  

          if(isTPS) tierList = edTierNodeObj.getTierTPSTopList();
          else tierList = edTierNodeObj.getTierRESTopList();
        }

        if(tierList != null) Collections.sort(tierList);

        EDTierNodeBTJSONData.EDTierNode edTierNode = new EDTierNodeBTJSONData.EDTierNode();
        edTierNode.setTierName(tierName);
        edTierNode.setGroupName(tierName);
        edTierNode.setIsTPS(isTPS ? 0 : 1);

        addEDTierNodeByTop (topN, tierList, edTierNode);
        edTierNodeBTData.addEDTierNode(edTierNode);
      }
    } catch (Exception ee) {
    }

    edTierNodeBTData.postProcess(topN);
    edTierNodeBTData.roundOffValues();
    return edTierNodeBTData;
  }


  //Here we added topN data to Report class EDTierNodeBT
  public void addEDTierNodeByTop (int topN, ArrayList<EDTierNodeBTDTO.TierBTTableData> tierBTDataList, EDTierNodeBTJSONData.EDTierNode edTierNode)
  {
    try {
      if (tierBTDataList.size() < topN ) topN = tierBTDataList.size();
      int i =0;
      
      Iterator<EDTierNodeBTDTO.TierBTTableData>  it = tierBTDataList.iterator();

      while (it.hasNext() && i < topN ) {
        EDTierNodeBTDTO.TierBTTableData tierBTDataObj = (EDTierNodeBTDTO.TierBTTableData)it.next();
        edTierNode.getData().add(tierBTDataObj);
        i++;
      }  		
    } catch (Exception ee) {}

  }

  /** checkAndGetRelatedGraphsTBTRD() method is checking tbtrd contain data within the requested time range or not and if not contain then generate it
   * @param stime :starting time 
   * @param etime :end time
   * @param groupInfo
   * @param graphName
   * @param interval
   * @param testRun
   * @param startSamples
   * @param endSamples
   * @param getGraphStats
   * @param isOnline
   * @param isGetFullRunTbtrd
   * @return
   */
  public TimeBasedTestRunData checkAndGetRelatedGraphsTBTRD(long stime, long etime, String groupInfo, String graphName, int interval, int testRun, int startSamples, int endSamples, GraphUniqueKeyDTO[] getGraphStats, boolean isOnline, boolean isGetFullRunTbtrd)
  {
    logger.debug("checkAndGetRelatedGraphsTBTRD method is called");
    long startTime = 0, endTime = 0;

    TimeBasedTestRunData reqTBTRD = null;
    try {
      
      startTime = stime - (startSamples * interval);
      endTime   = etime + (endSamples * interval);

      logger.debug("startTime= {} ,endTime= {},intervel = {}, startSamples= {}, endSamples= {}, tmpStartTime= {} ,tmpEndTime= {}, hMapTimeBasedTestRunData = {}, hMapOfflineTBTRD= {}, isOnline= {}",stime,etime,interval,startSamples,endSamples,startTime,endTime,hMapTimeBasedTestRunData.keySet(),hMapOfflineTBTRD.keySet(),isOnline);

      String tmpMapKey = "SPECIFIED_TIME_" + startTime +"_" + endTime;
      ConcurrentHashMap<String, TimeBasedTestRunData> tmpMap = null;

      //check whether data is online or not
      if (isOnline)
        tmpMap = hMapTimeBasedTestRunData;
      else
        tmpMap = hMapOfflineTBTRD;

      for (String tmpKey : tmpMap.keySet())
      {
        reqTBTRD = tmpMap.get(tmpKey);
        // check the requested period lies between the date time of tbtrd or not
        if (checkTbtrdInRange(reqTBTRD, startTime, endTime)) break;
        reqTBTRD = null;
      }

      //no tbtrd covers the requested range, so generate one for the given graphs
      if(reqTBTRD == null)
      {
        logger.debug("reqTBTRD is {}", reqTBTRD);
        return genTBTRDForGivenDTOS(testRun, tmpMapKey, groupInfo, getGraphStats, isGetFullRunTbtrd);
      }
      else
      {
        boolean isAllGraphsGenerated = true;
        for(int i=0;i<getGraphStats.length; i++)
        {
          if(!reqTBTRD.isGraphExistInMemory(getGraphStats[i])) { isAllGraphsGenerated = false; }
        }
        if(isAllGraphsGenerated)
        {
          return reqTBTRD;
        }

        TimeBasedTestRunData generateTBTRD = genTBTRDForGivenDTOS(testRun, tmpMapKey, groupInfo, getGraphStats, isGetFullRunTbtrd);
        //combine the generated graphs with the found tbtrd
        MergeTimeBasedTestRunData.getCombinedTBTRD(0, generateTBTRD, reqTBTRD);
        return reqTBTRD;
      }

    } catch (Exception ee) {
      logger.error("Exception-{}",ee);
    }

    return reqTBTRD;
  }

  public boolean checkTbtrdInRange(TimeBasedTestRunData tbtrd, long startTime, long endTime)
  {
    logger.debug("checkTbtrdInRange method is called");
    boolean isPresent = false;
    try {
      long firstTime = tbtrd.getTimeStampArray()[0];
      long endTimrt = tbtrd.getTimeStampArray()[tbtrd.getDataItemCount()-1];
      if((firstTime<=startTime)&&(endTimrt>=endTime))
      {
        isPresent = true;
      }
    } catch (Exception ee) {}
    return isPresent;
  }

}
