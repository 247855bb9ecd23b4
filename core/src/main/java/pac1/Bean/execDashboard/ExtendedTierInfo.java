package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pac1.Bean.Config;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Utils.FavoriteUtils;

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
  public static final int TIER_SYSTEMSTATS_GROUPID = 10001;
  /** Business transactions of each tier. */
  public static final int BUSINESS_TRANS_GROUPID = 10245;
  /** Calls of the tiers to their backends. */
  public static final int ND_BACKEND_CALL_GROUP_ID = 10246;
  /** Access log stats of the tiers. */
  public static final int ACCESSLOG_STATS_GROUP_ID = 10247;

  /** Groups whose graphs the executive dashboard shows. */
  public static final Integer[] edGroupArr = {TIER_SYSTEMSTATS_GROUPID, BUSINESS_TRANS_GROUPID, ND_BACKEND_CALL_GROUP_ID, ACCESSLOG_STATS_GROUP_ID};
  /** Transactions of the stores' databases (hierarchy Store>...>Transaction). */
  public static final int DB_TRANS_GROUPID = 10248;
  /** Graphs of each business transaction: response time, calls/sec (TPS), errors/sec and calls. */
  public static final int[] btGraphNames = {1, 2, 3, 4};
  /** Graphs of each database transaction: response time and calls/sec. */
  public static final int[] dbGraphNames = {1, 2};

  public GraphNames graphNames = null;
  private int testRunNum = -1;
  private GraphUniqueKeyDTO[] arrTierAndBackendGraphs = null;
  private ArrayList<GraphUniqueKeyDTO> arrBTVectors = null;
  private DerivedDataDTO derivedDataDTO = null;
  private HashMap hmSpecifiedTimeAlerts = new HashMap();
  private AlertExInfo allExAlerts = null;
  private LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();
  private LinkedHashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = null;
  private HashMap<String, BusinessTransactionEntity> businessTransactionMap = null;
  private HashMap<String, HashMap<String, ArrayList<String>>> dbTransactionMap = null;
  private GroupGraphParser jsonParser = null;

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

  /**
   * Builds, from the vectors of the dashboard's groups, the tiers (the first level of a vector;
   * a tier belongs to the first group it is found in), their graphs, their vectors by server and
   * instance, and the database transactions of each store.
   */
  private synchronized void chkBuildTierMaps()
  {
    if(extendedTierMap != null)
      return;
    LinkedHashMap<String, ExtendedOneToOneTierInfo> tierMap = new LinkedHashMap<String, ExtendedOneToOneTierInfo>();
    HashMap<String, BusinessTransactionEntity> btMap = new HashMap<String, BusinessTransactionEntity>();
    HashMap<String, HashMap<String, ArrayList<String>>> dbMap = new HashMap<String, HashMap<String, ArrayList<String>>>();
    ArrayList<Integer> groups = new ArrayList<Integer>(Arrays.asList(edGroupArr));
    groups.add(DB_TRANS_GROUPID);
    for(int groupId : groups)
    {
      if(graphNames == null || !graphNames.isGroupIdExist(groupId))
        continue;
      String[] vectors = graphNames.getVectorNamesArrByGroupId(groupId);
      if(vectors == null)
        continue;
      short[] graphIds = graphNames.getGraphIdArrayByGroupId(groupId);
      for(String vector : vectors)
      {
        String[] parts = vector.split(">");
        String tier = parts[0];
        if(groupId == DB_TRANS_GROUPID)
        {
          if(!dbMap.containsKey(tier))
            dbMap.put(tier, new HashMap<String, ArrayList<String>>());
          String transaction = parts[parts.length - 1];
          if(!dbMap.get(tier).containsKey(transaction))
            dbMap.get(tier).put(transaction, new ArrayList<String>());
          dbMap.get(tier).get(transaction).add(vector);
          continue;
        }
        ExtendedOneToOneTierInfo tierInfo = tierMap.get(tier);
        if(tierInfo == null)
        {
          tierInfo = new ExtendedOneToOneTierInfo(tier, groupId);
          tierMap.put(tier, tierInfo);
          BusinessTransactionEntity btEntity = new BusinessTransactionEntity();
          btEntity.setTierVectorList(new ArrayList<String>());
          btEntity.setServerInstanceList(new HashMap<String, HashMap<String, ArrayList<String>>>());
          btMap.put(tier, btEntity);
        }
        if(tierInfo.getGroupID() != groupId)
          continue;
        for(short graphId : graphIds)
        {
          String graphName = graphNames.getGraphNameByGroupIdGraphId(groupId, graphId);
          if(graphName == null)
            continue;
          TierGraphInfo tierGraphInfo = tierInfo.getTierGraphDTOMap().get(graphName.toLowerCase());
          if(tierGraphInfo == null)
          {
            tierGraphInfo = new TierGraphInfo();
            tierInfo.getTierGraphDTOMap().put(graphName.toLowerCase(), tierGraphInfo);
          }
          tierGraphInfo.getGraphUniqueKeyDTOList().add(new GraphUniqueKeyDTO(groupId, graphId, vector, graphNames));
        }
        BusinessTransactionEntity btEntity = btMap.get(tier);
        btEntity.getTierVectorList().add(vector);
        if(parts.length > 1)
        {
          HashMap<String, ArrayList<String>> instances = btEntity.getServerInstanceList().get(parts[1]);
          if(instances == null)
          {
            instances = new HashMap<String, ArrayList<String>>();
            btEntity.getServerInstanceList().put(parts[1], instances);
          }
          String instance = parts.length > 2 ? parts[2] : parts[1];
          if(!instances.containsKey(instance))
            instances.put(instance, new ArrayList<String>());
          instances.get(instance).add(vector);
        }
      }
    }
    businessTransactionMap = btMap;
    dbTransactionMap = dbMap;
    extendedTierMap = tierMap;
    Log.debugLog(className, "chkBuildTierMaps", "", "", "testRunNum = " + testRunNum + ", tiers = " + tierMap.keySet() + ", stores = " + dbMap.keySet());
  }

  /** The tiers of the test run, by name. */
  public LinkedHashMap<String, ExtendedOneToOneTierInfo> getExtendedTierMap()
  {
    chkBuildTierMaps();
    return extendedTierMap;
  }

  /** Vectors of each tier, all and by server and instance. */
  public HashMap<String, BusinessTransactionEntity> getBusinessTransactionMap()
  {
    chkBuildTierMaps();
    return businessTransactionMap;
  }

  /** Vectors of the database transactions of each store, by transaction. */
  public HashMap<String, HashMap<String, ArrayList<String>>> getDbTransactionMap()
  {
    chkBuildTierMaps();
    return dbTransactionMap;
  }

  /** The graphs of the dashboard's groups other than business transactions. */
  public synchronized GroupGraphParser getJsonParser()
  {
    if(jsonParser == null)
      jsonParser = new GroupGraphParser();
    return jsonParser;
  }

  /**
   * The favorite whose panels the KPI compare view shows: the file the setting
   * netstorm.executivedashboard.compareFavorite names (relative to the work path), by default
   * webapps/sys/webdashboard/favorites/KPICompare.fav; null when there is none.
   */
  public FavoriteDTO getCompareFavDTO()
  {
    String favPath = EDConfig.getValue("netstorm.executivedashboard.compareFavorite", "webapps/sys/webdashboard/favorites/KPICompare.fav");
    return FavoriteUtils.readFavorite(Config.getWorkPath() + "/" + favPath);
  }

  /**
   * The graphs of the groups other than business transactions, by group id: each entry
   * "graph name:group id,graph id".
   */
  public class GroupGraphParser implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private HashMap<String, List<String>> nonNdGrpGrph = new HashMap<String, List<String>>();

    private GroupGraphParser()
    {
      for(int groupId : edGroupArr)
      {
        if(groupId == BUSINESS_TRANS_GROUPID || graphNames == null || !graphNames.isGroupIdExist(groupId))
          continue;
        ArrayList<String> list = new ArrayList<String>();
        for(short graphId : graphNames.getGraphIdArrayByGroupId(groupId))
          list.add(graphNames.getGraphNameByGroupIdGraphId(groupId, graphId) + ":" + groupId + "," + graphId);
        nonNdGrpGrph.put(Integer.toString(groupId), list);
      }
    }

    public Map<String, List<String>> getNonNdGrpGrph()
    {
      return nonNdGrpGrph;
    }
  }

  @Override
  public String toString()
  {
    return "ExtendedTierInfo [testRunNum = " + testRunNum + "]";
  }
}
