package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.multiConditionAlert.ActiveAlerts;

/**
 * Health of the stores (tiers) of the geo map: the tiers of each application (saved by
 * GeoMapStoreUtility; with no application saved, every tier of the test run is one application's),
 * grouped by data center (the null key holds them all), and their state from the active alerts
 * of the alert type asked for (0 for every type).
 */
public class StoreHealthStatus
{
  private ExtendedTierInfo extTierInfo;
  private TimeBasedTestRunData tbtrd;
  private boolean isTestRunning;
  private byte storeAlertType;
  private String dcName;
  private boolean isAll;

  public StoreHealthStatus(ExtendedTierInfo extTierInfo, TimeBasedTestRunData tbtrd, boolean isTestRunning, byte storeAlertType, String dcName, boolean isAll)
  {
    this.extTierInfo = extTierInfo;
    this.tbtrd = tbtrd;
    this.isTestRunning = isTestRunning;
    this.storeAlertType = storeAlertType;
    this.dcName = dcName;
    this.isAll = isAll;
  }

  private LinkedHashMap<String, AppTierDetails> getApps()
  {
    LinkedHashMap<String, AppTierDetails> apps = GeoMapStoreUtility.readAppTierInfoJson(isAll);
    if(apps.size() == 0 && extTierInfo != null)
    {
      AppTierDetails all = new AppTierDetails();
      all.setDcName(dcName);
      all.setTierList(new ArrayList<String>(extTierInfo.getExtendedTierMap().keySet()));
      apps.put("All", all);
    }
    return apps;
  }

  /** Tiers of the application ("All" or null for every application), by data center. */
  public Map<String, Set<String>> genStoreTierList(String appName)
  {
    Map<String, Set<String>> map = new HashMap<String, Set<String>>();
    map.put(null, new LinkedHashSet<String>());
    for(Map.Entry<String, AppTierDetails> app : getApps().entrySet())
    {
      if(appName != null && !appName.equals("All") && !appName.equals(app.getKey()))
        continue;
      String dc = app.getValue().getDcName();
      map.get(null).addAll(app.getValue().getTierList());
      if(dc != null && !dc.equals(""))
      {
        if(!map.containsKey(dc))
          map.put(dc, new LinkedHashSet<String>());
        map.get(dc).addAll(app.getValue().getTierList());
      }
    }
    return map;
  }

  /** Worst severity of the active alerts of each tier (of the alert type asked for). */
  private HashMap<String, Byte> getTierSeverities()
  {
    HashMap<String, Byte> severities = new HashMap<String, Byte>();
    if(extTierInfo == null || extTierInfo.getAllExAlerts() == null)
      return severities;
    ArrayList<ActiveAlerts> alerts = new ArrayList<ActiveAlerts>();
    if(extTierInfo.getAllExAlerts().getActiveCapacityAlerts() != null)
      alerts.addAll(extTierInfo.getAllExAlerts().getActiveCapacityAlerts());
    if(extTierInfo.getAllExAlerts().getActiveBehaviouralAlerts() != null)
      alerts.addAll(extTierInfo.getAllExAlerts().getActiveBehaviouralAlerts());
    for(ActiveAlerts alert : alerts)
    {
      if(storeAlertType != 0 && alert.getAlertType() != storeAlertType)
        continue;
      String tier = alert.getTier() != null ? alert.getTier() : (alert.getVectorName() == null ? "" : alert.getVectorName().split(">")[0]);
      Byte old = severities.get(tier);
      if(old == null || alert.getSeverity() > old)
        severities.put(tier, alert.getSeverity());
    }
    return severities;
  }

  private Map<String, Set<String>> filter(Map<String, Set<String>> map, int severity, boolean anyAlert)
  {
    HashMap<String, Byte> severities = getTierSeverities();
    for(Set<String> tiers : map.values())
    {
      ArrayList<String> remove = new ArrayList<String>();
      for(String tier : tiers)
      {
        Byte tierSeverity = severities.get(tier);
        if(anyAlert ? tierSeverity == null : (tierSeverity == null ? 0 : tierSeverity) != severity)
          remove.add(tier);
      }
      tiers.removeAll(remove);
    }
    return map;
  }

  /** Tiers of the application whose worst alert has the severity (0 for tiers without alert). */
  public Map<String, Set<String>> genStoreTierList(String appName, String alertSevType)
  {
    return filter(genStoreTierList(appName), Integer.parseInt(alertSevType.trim()), false);
  }

  /** Tiers of the application that have an active alert. */
  public Map<String, Set<String>> genStoreTierListFromAlertMap(String appName)
  {
    return filter(genStoreTierList(appName), 0, true);
  }

  /** The applications (the one asked for, or all) with their tiers. */
  public GeoStoreDTO generateStoreGeoData(String appName)
  {
    GeoStoreDTO dto = new GeoStoreDTO();
    Map<String, Set<String>> map = new LinkedHashMap<String, Set<String>>();
    for(Map.Entry<String, AppTierDetails> app : getApps().entrySet())
      if(appName == null || appName.equals("All") || appName.equals(app.getKey()))
        map.put(app.getKey(), new LinkedHashSet<String>(app.getValue().getTierList()));
    dto.setAppTierListMap(map);
    dto.setDcName(dcName);
    return dto;
  }

  /** The applications that the store belongs to (or the application asked for) with the store. */
  public GeoStoreDTO generateAppData(String storeName, String appName)
  {
    GeoStoreDTO dto = new GeoStoreDTO();
    Map<String, Set<String>> map = new LinkedHashMap<String, Set<String>>();
    for(Map.Entry<String, AppTierDetails> app : getApps().entrySet())
    {
      if(appName != null && !appName.equals("All") && !appName.equals(app.getKey()))
        continue;
      if(storeName == null || app.getValue().getTierList().contains(storeName))
        map.put(app.getKey(), new LinkedHashSet<String>(storeName == null ? app.getValue().getTierList() : java.util.Collections.singletonList(storeName)));
    }
    dto.setAppTierListMap(map);
    dto.setDcName(dcName);
    return dto;
  }

  /** The database transactions of the stores asked for (separated by ','), with their vectors. */
  public GeoStoreDTO generateDBData(String storeName)
  {
    GeoStoreDTO dto = new GeoStoreDTO();
    Map<String, Set<String>> map = new LinkedHashMap<String, Set<String>>();
    if(storeName != null && extTierInfo != null)
    {
      for(String store : storeName.split(","))
      {
        HashMap<String, ArrayList<String>> transactions = extTierInfo.getDbTransactionMap().get(store);
        if(transactions == null)
          continue;
        for(Map.Entry<String, ArrayList<String>> transaction : transactions.entrySet())
        {
          if(!map.containsKey(transaction.getKey()))
            map.put(transaction.getKey(), new LinkedHashSet<String>());
          map.get(transaction.getKey()).addAll(transaction.getValue());
        }
      }
    }
    dto.setAppTierListMap(map);
    dto.setDcName(dcName);
    return dto;
  }

  /** The stores of the application without alert (good) or with one (bad), under "good" or "bad". */
  public GeoStoreDTO generateGoodBadStoreData(String appName, boolean isBadStore)
  {
    Map<String, Set<String>> map = genStoreTierList(appName);
    Set<String> stores = new LinkedHashSet<String>(map.get(null));
    Set<String> withAlert = genStoreTierListFromAlertMap(appName).get(null);
    if(isBadStore)
      stores.retainAll(withAlert);
    else
      stores.removeAll(withAlert);
    GeoStoreDTO dto = new GeoStoreDTO();
    Map<String, Set<String>> result = new LinkedHashMap<String, Set<String>>();
    result.put(isBadStore ? "bad" : "good", stores);
    dto.setAppTierListMap(result);
    dto.setDcName(dcName);
    return dto;
  }

  public String join(Set<String> set, String separator)
  {
    StringBuilder sb = new StringBuilder();
    for(String item : set)
    {
      if(sb.length() > 0)
        sb.append(separator);
      sb.append(item);
    }
    return sb.toString();
  }

}
