package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import pac1.Bean.BTHealthDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.multiConditionAlert.ActiveAlerts;

/**
 * Builds the tier status (end-to-end view) answers from the tiers of the test run
 * (ExtendedTierInfo) and the data of the window asked for: the tiers with their servers and the
 * average and last value of each graph, the charts of a tier, its alerts, its business
 * transactions and its related graphs.
 */
public class ExtendedTierInfoJSONGenerator
{
  private static String className = "ExtendedTierInfoJSONGenerator";
  protected ExtendedTierInfo extTierInfo = null;
  protected String userName = null;
  protected String flowMapName = null;
  protected boolean saveFlowMap = false;
  protected boolean isComparing = true;
  protected String requestType = null;
  protected String dcName = null;
  protected boolean nonNDInfo = false;
  protected boolean nonZeroIP = true;
  protected String appName = null;
  protected String storeName = null;
  protected boolean running = false;
  private String tierName = null;
  private String additionalFilter = null;
  private boolean isFilter = false;
  protected Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();

  public ExtendedTierInfoJSONGenerator(ExtendedTierInfo extTierInfo, String userName, String flowMapName, boolean saveFlowMap, boolean isComparing)
  {
    this.extTierInfo = extTierInfo;
    this.userName = userName;
    this.flowMapName = flowMapName;
    this.saveFlowMap = saveFlowMap;
    this.isComparing = isComparing;
  }

  /** For the related graphs of a tier: the graphs are kept only when their vector holds the filter. */
  public ExtendedTierInfoJSONGenerator(ExtendedTierInfo extTierInfo, String tierName, String additionalFilter, boolean isFilter)
  {
    this.extTierInfo = extTierInfo;
    this.tierName = tierName;
    this.additionalFilter = additionalFilter;
    this.isFilter = isFilter;
  }

  public void setUserName(String userName) { this.userName = userName; }
  public void setRequestType(String requestType) { this.requestType = requestType; }
  public void setFlowMapName(String flowMapName) { this.flowMapName = flowMapName; }
  public void setSaveFlowMap(boolean saveFlowMap) { this.saveFlowMap = saveFlowMap; }
  public void setDcName(String dcName) { this.dcName = dcName; }
  public void setNonNDInfo(boolean nonNDInfo) { this.nonNDInfo = nonNDInfo; }
  public void setNonZeroIP(boolean nonZeroIP) { this.nonZeroIP = nonZeroIP; }
  public void setAppName(String appName) { this.appName = appName; }
  public void setStoreName(String storeName) { this.storeName = storeName; }
  public void setRunning(boolean running) { this.running = running; }

  /** Names of all tiers of the test run. */
  public ArrayList<String> getAllTierName()
  {
    return new ArrayList<String>(extTierInfo.getExtendedTierMap().keySet());
  }

  /** Average of the samples of the window that hold a value; NaN when none does. */
  protected static double getAvg(double[] samples, int count)
  {
    double sum = 0;
    int n = 0;
    for(int i = 0; samples != null && i < Math.min(count, samples.length); i++)
    {
      if(TimeBasedDataUtils.isEmptyORNaNSample(samples[i]) || Double.isInfinite(samples[i]))
        continue;
      sum += samples[i];
      n++;
    }
    return n == 0 ? Double.NaN : sum / n;
  }

  /** Last sample of the window that holds a value; NaN when none does. */
  protected static double getLast(double[] samples, int count)
  {
    for(int i = (samples == null ? 0 : Math.min(count, samples.length)) - 1; i >= 0; i--)
      if(!TimeBasedDataUtils.isEmptyORNaNSample(samples[i]))
        return samples[i];
    return Double.NaN;
  }

  /** Average and last value of each graph of the tier (its vectors folded by average). */
  protected JsonObject getTierGraphValues(ExtendedOneToOneTierInfo tierInfo, String vectorPrefix, TimeBasedTestRunData tbtrd)
  {
    JsonObject graphs = new JsonObject();
    for(Map.Entry<String, TierGraphInfo> entry : tierInfo.getTierGraphDTOMap().entrySet())
    {
      double avgSum = 0, lastSum = 0;
      int n = 0;
      for(GraphUniqueKeyDTO dto : entry.getValue().getGraphUniqueKeyDTOList())
      {
        if(vectorPrefix != null && !dto.getVectorName().equals(vectorPrefix) && !dto.getVectorName().startsWith(vectorPrefix + ">"))
          continue;
        TimeBasedDTO timeBasedDTO = tbtrd == null ? null : tbtrd.getTimeBasedDTO(dto);
        if(timeBasedDTO == null)
          continue;
        double avg = getAvg(timeBasedDTO.getArrGraphSamplesData(), tbtrd.getDataItemCount());
        double last = getLast(timeBasedDTO.getArrGraphSamplesData(), tbtrd.getDataItemCount());
        if(Double.isNaN(avg))
          continue;
        avgSum += avg;
        lastSum += Double.isNaN(last) ? 0 : last;
        n++;
      }
      JsonObject values = new JsonObject();
      values.addProperty("avg", n == 0 ? Double.NaN : avgSum / n);
      values.addProperty("last", n == 0 ? Double.NaN : lastSum / n);
      graphs.add(entry.getKey(), values);
    }
    return graphs;
  }

  /** Alerts of the tier (all when tier is null) of the active alerts of the test run. */
  protected ArrayList<ActiveAlerts> getTierAlerts(String tier)
  {
    ArrayList<ActiveAlerts> alerts = new ArrayList<ActiveAlerts>();
    if(extTierInfo.getAllExAlerts() == null)
      return alerts;
    ArrayList<ActiveAlerts> all = new ArrayList<ActiveAlerts>();
    if(extTierInfo.getAllExAlerts().getActiveCapacityAlerts() != null)
      all.addAll(extTierInfo.getAllExAlerts().getActiveCapacityAlerts());
    if(extTierInfo.getAllExAlerts().getActiveBehaviouralAlerts() != null)
      all.addAll(extTierInfo.getAllExAlerts().getActiveBehaviouralAlerts());
    for(ActiveAlerts alert : all)
    {
      String alertTier = alert.getTier() != null ? alert.getTier() : (alert.getVectorName() == null ? "" : alert.getVectorName().split(">")[0]);
      if(tier == null || tier.equals(alertTier))
        alerts.add(alert);
    }
    return alerts;
  }

  /** Worst severity of the alerts (3 critical, 2 major, 1 minor, 0 none). */
  protected static byte getMaxSeverity(ArrayList<ActiveAlerts> alerts)
  {
    byte max = 0;
    for(ActiveAlerts alert : alerts)
      if(alert.getSeverity() > max)
        max = alert.getSeverity();
    return max;
  }

  /** The tiers with their servers, alert severity and graph values over the window. */
  public String generateJSON(TimeBasedTestRunData tbtrd, boolean isJSON)
  {
    JsonObject json = new JsonObject();
    json.addProperty("dcName", dcName);
    json.addProperty("testRun", extTierInfo.getTestRunNum());
    json.addProperty("flowMapName", flowMapName);
    json.addProperty("running", running);
    json.addProperty("sampleCount", tbtrd == null ? 0 : tbtrd.getDataItemCount());
    JsonArray tiers = new JsonArray();
    for(Map.Entry<String, ExtendedOneToOneTierInfo> entry : extTierInfo.getExtendedTierMap().entrySet())
    {
      JsonObject tier = new JsonObject();
      tier.addProperty("name", entry.getKey());
      tier.addProperty("groupId", entry.getValue().getGroupID());
      JsonArray servers = new JsonArray();
      BusinessTransactionEntity btEntity = extTierInfo.getBusinessTransactionMap().get(entry.getKey());
      if(btEntity != null)
        for(String server : btEntity.getServerInstanceList().keySet())
          servers.add(server);
      tier.add("servers", servers);
      tier.addProperty("severity", getMaxSeverity(getTierAlerts(entry.getKey())));
      tier.add("graphs", getTierGraphValues(entry.getValue(), null, tbtrd));
      tiers.add(tier);
    }
    json.add("tiers", tiers);
    Log.debugLog(className, "generateJSON", "", "", "tiers = " + tiers.size());
    return gson.toJson(json);
  }

  /** Samples after lastTime of each graph of the tier (its vectors averaged). */
  public String generateChartData(String tierName, TimeBasedTestRunData tbtrd, long lastTime, boolean isJSON)
  {
    ExtendedOneToOneTierInfo tierInfo = extTierInfo.getExtendedTierMap().get(tierName);
    return gson.toJson(getChartJSON(tierInfo, null, tbtrd, lastTime));
  }

  protected JsonObject getChartJSON(ExtendedOneToOneTierInfo tierInfo, String vectorPrefix, TimeBasedTestRunData tbtrd, long lastTime)
  {
    JsonObject json = new JsonObject();
    if(tierInfo == null || tbtrd == null)
      return json;
    json.addProperty("tierName", tierInfo.getTierName());
    JsonArray times = new JsonArray();
    int count = tbtrd.getDataItemCount();
    for(int i = 0; i < count; i++)
      if(tbtrd.getTimeStampByIndex(i) > lastTime)
        times.add(tbtrd.getTimeStampByIndex(i));
    json.add("time", times);
    JsonObject series = new JsonObject();
    for(Map.Entry<String, TierGraphInfo> entry : tierInfo.getTierGraphDTOMap().entrySet())
    {
      double[] sum = new double[count];
      int[] n = new int[count];
      for(GraphUniqueKeyDTO dto : entry.getValue().getGraphUniqueKeyDTOList())
      {
        if(vectorPrefix != null && !dto.getVectorName().equals(vectorPrefix) && !dto.getVectorName().startsWith(vectorPrefix + ">"))
          continue;
        TimeBasedDTO timeBasedDTO = tbtrd.getTimeBasedDTO(dto);
        if(timeBasedDTO == null)
          continue;
        double[] samples = timeBasedDTO.getArrGraphSamplesData();
        for(int i = 0; i < count && i < samples.length; i++)
        {
          if(TimeBasedDataUtils.isEmptyORNaNSample(samples[i]) || Double.isInfinite(samples[i]))
            continue;
          sum[i] += samples[i];
          n[i]++;
        }
      }
      JsonArray values = new JsonArray();
      for(int i = 0; i < count; i++)
        if(tbtrd.getTimeStampByIndex(i) > lastTime)
          values.add(n[i] == 0 ? Double.NaN : sum[i] / n[i]);
      series.add(entry.getKey(), values);
    }
    json.add("series", series);
    return json;
  }

  /** Alert counts of the tier by severity, with its graph values. */
  public String generateDonutWithChartData(String tierName, TimeBasedTestRunData tbtrd, boolean isJSON)
  {
    JsonObject json = new JsonObject();
    json.addProperty("tierName", tierName);
    int[] counts = new int[4];
    for(ActiveAlerts alert : getTierAlerts(tierName))
      if(alert.getSeverity() >= 0 && alert.getSeverity() < 4)
        counts[alert.getSeverity()]++;
    json.addProperty("minor", counts[1]);
    json.addProperty("major", counts[2]);
    json.addProperty("critical", counts[3]);
    ExtendedOneToOneTierInfo tierInfo = extTierInfo.getExtendedTierMap().get(tierName);
    if(tierInfo != null)
      json.add("graphs", getTierGraphValues(tierInfo, null, tbtrd));
    return gson.toJson(json);
  }

  private String getAlertDetail(String tierName, byte severity, String type)
  {
    JsonArray array = new JsonArray();
    for(ActiveAlerts alert : getTierAlerts(tierName))
    {
      if(severity > 0 && alert.getSeverity() != severity)
        continue;
      if(type != null && !type.equals("") && !type.equalsIgnoreCase("All") && !type.equals(String.valueOf(alert.getAlertType())))
        continue;
      JsonObject row = new JsonObject();
      row.addProperty("ruleName", alert.getRuleName());
      row.addProperty("vectorName", alert.getVectorName());
      row.addProperty("severity", alert.getSeverity());
      row.addProperty("alertType", alert.getAlertType());
      row.addProperty("alertTime", alert.getAlertTime());
      row.addProperty("alertMsg", alert.getAlertMsg());
      array.add(row);
    }
    return gson.toJson(array);
  }

  /** The alerts of the tier of the alert type ("All" or none for every type). */
  public String getAllAlertDetail(String tierName, String type, boolean isJSON)
  {
    return getAlertDetail(tierName, (byte) 0, type);
  }

  /** The alerts of the tier of the severity (3 critical, 2 major, 1 minor) and alert type. */
  public String getFilteredAlertDetail(String tierName, byte severity, String type, boolean isJSON)
  {
    return getAlertDetail(tierName, severity, type);
  }

  /** Average and last value of the calls of the tier to its backends (to the backend named, if any). */
  public String getIntegrationData(String tierName, TimeBasedTestRunData tbtrd, boolean isJSON, String backendName)
  {
    JsonObject json = new JsonObject();
    json.addProperty("tierName", tierName);
    JsonObject backends = new JsonObject();
    int groupId = ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID;
    String[] vectors = (extTierInfo.graphNames == null || !extTierInfo.graphNames.isGroupIdExist(groupId)) ? new String[0] : extTierInfo.graphNames.getVectorNamesArrByGroupId(groupId);
    for(String vector : vectors == null ? new String[0] : vectors)
    {
      String[] parts = vector.split(">");
      if(!parts[0].equals(tierName) || (backendName != null && !backendName.equals("") && !parts[parts.length - 1].equals(backendName)))
        continue;
      JsonObject graphs = new JsonObject();
      for(short graphId : extTierInfo.graphNames.getGraphIdArrayByGroupId(groupId))
      {
        TimeBasedDTO timeBasedDTO = tbtrd == null ? null : tbtrd.getTimeBasedDTO(new GraphUniqueKeyDTO(groupId, graphId, vector, extTierInfo.graphNames));
        if(timeBasedDTO != null)
          graphs.addProperty(extTierInfo.graphNames.getGraphNameByGroupIdGraphId(groupId, graphId), getAvg(timeBasedDTO.getArrGraphSamplesData(), tbtrd.getDataItemCount()));
      }
      backends.add(vector, graphs);
    }
    json.add("backends", backends);
    return gson.toJson(json);
  }

  /**
   * A page (offset, limit) of the business transactions of the tier that pass the filters: name
   * (contained), health, response time, calls/sec (a type of 0 keeps values at or above the
   * value, 1 at or below; -1 no filter). The health compares the response time with that of the
   * compare window: its rise in percent at the critical or major percentage of btHealth makes it
   * Critical or Major, else Normal. Errors/sec are not among the figures of the transactions, so
   * their filter is not applied.
   */
  public TierBusinessTransactionDTO genBTJSONForAll(TimeBasedTestRunData tbtrd, TimeBasedTestRunData tbtrdCompare, String tierName, String btCategory, int offset, int limit, String lastIndex, String sortBy, BTHealthDTO btHealth, String name, String health, double resTime, byte resTimeType, double tps, byte tpsType, double errorsPerSec, byte errorsPerSecType, boolean isJSON)
  {
    TierBusinessTransactionDTO dto = new TierBusinessTransactionDTO(tierName, btCategory, offset, limit, lastIndex);
    ArrayList<EDTierNodeBTDTO.TierBTTableData> current = getBTData(tierName, tbtrd);
    HashMap<String, EDTierNodeBTDTO.TierBTTableData> compare = new HashMap<String, EDTierNodeBTDTO.TierBTTableData>();
    if(tbtrdCompare != null)
      for(EDTierNodeBTDTO.TierBTTableData data : getBTData(tierName, tbtrdCompare))
        compare.put(data.getBtName(), data);
    ArrayList<TierBusinessTransactionDTO.BTRow> rows = new ArrayList<TierBusinessTransactionDTO.BTRow>();
    for(EDTierNodeBTDTO.TierBTTableData data : current)
    {
      EDTierNodeBTDTO.TierBTTableData old = compare.get(data.getBtName());
      String btHealthState = "Normal";
      if(old != null && old.getRes() > 0 && btHealth != null)
      {
        double risePct = (data.getRes() - old.getRes()) * 100 / old.getRes();
        if(btHealth.getHltCriticalPCT() > 0 && risePct >= btHealth.getHltCriticalPCT())
          btHealthState = "Critical";
        else if(btHealth.getHltMajorPCT() > 0 && risePct >= btHealth.getHltMajorPCT())
          btHealthState = "Major";
      }
      if(name != null && !name.equals("") && !data.getBtName().contains(name))
        continue;
      if(health != null && !health.equals("") && !health.equalsIgnoreCase(btHealthState))
        continue;
      if(!passes(data.getRes(), resTime, resTimeType) || !passes(data.getTps(), tps, tpsType))
        continue;
      TierBusinessTransactionDTO.BTRow row = new TierBusinessTransactionDTO.BTRow(data.getBtName(), data.getRes(), data.getTps(), btHealthState);
      if(old != null)
        row.setCompare(old.getRes(), old.getTps());
      rows.add(row);
    }
    dto.setTotal(rows.size());
    for(int i = Math.max(offset, 0); i < rows.size() && (limit <= 0 || i < offset + limit); i++)
      dto.getRows().add(rows.get(i));
    return dto;
  }

  private static boolean passes(double value, double filter, byte type)
  {
    if(type == -1 || filter == -1)
      return true;
    return type == 0 ? value >= filter : value <= filter;
  }

  private ArrayList<EDTierNodeBTDTO.TierBTTableData> getBTData(String tierName, TimeBasedTestRunData tbtrd)
  {
    EDTierNodeBTDTO btDTO = new EDTierNodeBTDTO();
    btDTO.initTierBTData(tierName, false, extTierInfo, tbtrd);
    btDTO.updateTierBTData(extTierInfo, tbtrd);
    return btDTO.getTierTPSTopList();
  }

  /**
   * The graphs of the list (of this tier, holding the filter when one is given) with their
   * figures between startTime and endTime.
   */
  public EDRelatedGraphsData getEDRelatedTableData(int testRunNum, ArrayList graphDTOList, TimeBasedTestRunData tbtrd, long startTime, long endTime, int topN, int interval, boolean isJSON)
  {
    pac1.Bean.CorrelationRequestDTO request = new pac1.Bean.CorrelationRequestDTO();
    ArrayList<GraphUniqueKeyDTO> graphs = new ArrayList<GraphUniqueKeyDTO>();
    for(Object obj : graphDTOList)
    {
      GraphUniqueKeyDTO dto = (GraphUniqueKeyDTO) obj;
      if(tierName != null && !tierName.equals("") && !dto.getVectorName().equals(tierName) && !dto.getVectorName().startsWith(tierName + ">"))
        continue;
      if(isFilter && !dto.getVectorName().contains(additionalFilter))
        continue;
      graphs.add(dto);
    }
    request.setArrProcessedGraphDTOList(graphs);
    request.setTimeBasedTestRunDataObj(tbtrd);
    request.setSuccessful(tbtrd != null);
    request.setCorrRequestedGraphDetail(tierName);
    return new EDRelatedGraphsData().genCorrelatedJSON(request, true);
  }
}
