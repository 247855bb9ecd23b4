package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.TopologyEntity;
import pac1.Bean.multiConditionAlert.AlertExInfo;

/**
 * Tier information of a test run for the executive dashboard: the graphs of its tiers and
 * backends (the groups of edGroupArr) and of its business transactions, taken from the test run's
 * graph names, the alerts of each specified time window and the topology of the data center.
 */
public class ExtendedTierInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static String className = "ExtendedTierInfo";

  /** System stats of the servers of each tier (hierarchy Tier>Server). */
  public static final int TIER_SYSTEMSTATS_GROUPID = 3;
  /** Business transactions of each tier. */
  public static final int BUSINESS_TRANS_GROUPID = 10245;
  /** Calls of the tiers to their backends. */
  public static final int ND_BACKEND_CALL_GROUP_ID = 10246;
  /** Access log stats of the tiers. */
  public static final int ACCESSLOG_STATS_GROUP_ID = 10247;

  /** Groups whose graphs the executive dashboard shows. */
  public static final Integer[] edGroupArr = {TIER_SYSTEMSTATS_GROUPID, BUSINESS_TRANS_GROUPID, ND_BACKEND_CALL_GROUP_ID, ACCESSLOG_STATS_GROUP_ID};

  public GraphNames graphNames = null;
  private int testRunNum = -1;
  private GraphUniqueKeyDTO[] arrTierAndBackendGraphs = null;
  private ArrayList<GraphUniqueKeyDTO> arrBTVectors = null;
  private DerivedDataDTO derivedDataDTO = null;
  private HashMap hmSpecifiedTimeAlerts = new HashMap();
  private AlertExInfo allExAlerts = null;
  private LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();

  public ExtendedTierInfo(int testRunNum)
  {
    this(testRunNum, null);
  }

  /** With null graph names, those of the test run are read. */
  public ExtendedTierInfo(int testRunNum, GraphNames graphNames)
  {
    this.testRunNum = testRunNum;
    this.graphNames = (graphNames == null) ? createGraphNamesObj() : graphNames;
  }

  /** Graph names of the test run as they now stand (latest partition and GDF version). */
  public GraphNames createGraphNamesObj()
  {
    return new GraphNames(testRunNum);
  }

  /** Graphs of the tier and backend groups of the test run (created on first call). */
  public synchronized GraphUniqueKeyDTO[] chkGetAllGraphDTOFromTiersAndBackends()
  {
    if(arrTierAndBackendGraphs == null)
    {
      List<Integer> edGroupList = Arrays.asList(edGroupArr);
      ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
      ArrayList<GraphUniqueKeyDTO> btList = new ArrayList<GraphUniqueKeyDTO>();
      for(GraphUniqueKeyDTO dto : graphNames.getAllAvailableGroupAndGraphVectorDTO())
      {
        if(edGroupList.contains(dto.getGroupId()))
          list.add(dto);
        if(dto.getGroupId() == BUSINESS_TRANS_GROUPID)
          btList.add(dto);
      }
      arrTierAndBackendGraphs = list.toArray(new GraphUniqueKeyDTO[list.size()]);
      arrBTVectors = btList;
      Log.debugLog(className, "chkGetAllGraphDTOFromTiersAndBackends", "", "", "testRunNum = " + testRunNum + ", graphs = " + list.size() + ", business transaction graphs = " + btList.size());
    }
    return arrTierAndBackendGraphs;
  }

  /**
   * Derived graphs of the executive dashboard screen (created on first call). The screen defines
   * none of its own: its derived metrics come from the graphical KPI favourite.
   */
  public synchronized DerivedDataDTO checkAndGetDerivedDataDTO()
  {
    if(derivedDataDTO == null)
    {
      derivedDataDTO = new DerivedDataDTO();
      derivedDataDTO.setArrDerivedGraphNumber(new int[0]);
      derivedDataDTO.setArrDerivedGraphName(new String[0]);
      derivedDataDTO.setArrDerivedGraphFormula(new String[0]);
      derivedDataDTO.setArrDerivedGrouphName(new String[0]);
      derivedDataDTO.setArrDerivedGroupId(new int[0]);
      derivedDataDTO.setArrDerivedGraphId(new int[0]);
    }
    return derivedDataDTO;
  }

  /** Graphs of the business transaction group, for their percentiles. */
  public ArrayList<GraphUniqueKeyDTO> getArrBTVectors()
  {
    if(arrBTVectors == null)
      chkGetAllGraphDTOFromTiersAndBackends();
    return arrBTVectors;
  }

  public GraphNames getGraphNames()
  {
    return graphNames;
  }

  public int getTestRunNum()
  {
    return testRunNum;
  }

  /** Alerts of each specified time window, by graph time key. */
  public HashMap getHmSpecifiedTimeAlerts()
  {
    return hmSpecifiedTimeAlerts;
  }

  /** The active alerts of the running test, as last given by the topology processor. */
  public AlertExInfo getAllExAlerts()
  {
    return allExAlerts;
  }

  public void setAllExAlerts(AlertExInfo allExAlerts)
  {
    this.allExAlerts = allExAlerts;
  }

  public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityDataCenterMap()
  {
    return topologyEntityDataCenterMap;
  }

  public void setTopologyEntityDataCenterMap(LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap)
  {
    this.topologyEntityDataCenterMap = topologyEntityDataCenterMap;
  }

  @Override
  public String toString()
  {
    return "ExtendedTierInfo [testRunNum = " + testRunNum + "]";
  }
}
