package com.dorrerio.gui.server;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.Config;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.TopologyEntity;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.KPI.bean.DataCenterInfo;
import pac1.Bean.KPI.bean.GraphicalKPIViewInfo;
import pac1.Bean.KPI.bean.KpiViewConfig;
import pac1.Bean.KPI.dto.PercentileDataDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.DCInfo;
import pac1.Bean.execDashboard.DcConfigIntf;
import pac1.Bean.execDashboard.ExtendedGraphicalInfo;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.multiConditionAlert.ActiveAlerts;
import pac1.Bean.multiConditionAlert.AlertDBHistory;
import pac1.Bean.rptUtilsBean;

/**
 * Holds the KPI data-center settings, the cached time-based test run data (live and offline) and
 * the tier and graphical info for one test run. The maps returned by the getters are the live
 * fields, so callers share them.
 */
public class KPIDataGenerator implements DcConfigIntf, Serializable
{
  private static final Logger logger = LogManager.getLogger(KPIDataGenerator.class);

  private TimeBasedTestRunData kpiLast1HourTBTRD = null;
  private int testRun; 
  private Thread kpiDataGeneratorThread = null;
  private NetstormListener nsListener = null;
  private long lastSampleTS = 0L;
  private HashSet<String> liveTBTRDGraphKeySet = new HashSet<String>();
  private ConcurrentHashMap<String, ExtendedTierInfo> hMapOfflineExtTierInfo = new ConcurrentHashMap<String, ExtendedTierInfo>();
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData = new ConcurrentHashMap<String, TimeBasedTestRunData>();
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapOfflineTBTRD = new ConcurrentHashMap<String, TimeBasedTestRunData>();
  LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();
  private ExtendedTierInfo extendedTierInfo = null; 
  private ExtendedGraphicalInfo extendedGraphicalInfo = null; 
  private HashMap<Integer, ExtendedTierInfo> hmExTierInfo = new HashMap<Integer, ExtendedTierInfo>();
  LinkedHashMap<String, DataCenterInfo> hmKPIDataCenters = null;
  private ConcurrentHashMap<String, PercentileDataDTO> percentileDataMap = new ConcurrentHashMap<String, PercentileDataDTO>();
  KpiViewConfig kpiViewInfoList = null;
  GraphicalKPIViewInfo graphicalKPIViewInfo = null;
  private static String DATA_CENTER_CONFIG_FILE_NAME = "datacentersprop.ini";
  private static String KPI_VIEW_INFO = "kpiViewInfo.json";//kpi favorite
  private FavoriteJsonDTO graphicalFav = null;
  private static String GRAPHICAL_KPI_INFO = "graphicalKPIInfo.json";//graphical kpi favorite
  
  /*Method to fetch the alertList from DB between the specified _time*/
  public ArrayList<ActiveAlerts> getAlertListFromDB(String graphTimeKey, int testRunNo) {
    logger.debug("Method called graphTimeKey = {}", graphTimeKey);   
    if (graphTimeKey == null || graphTimeKey.length() == 0)
      return null;
    
    // Key formats: "Last_N_Minutes", "Last_N_Hour", "Yesterday" and
    // "SPECIFIED_TIME_<startMillis>_<endMillis>". The count or the times sit at fixed positions
    // after splitting on "_".
    String arr[] = graphTimeKey.split("_");
    String timeTo = "";
    String timeFrom = "";
    
    // Both bounds are written in the JVM's default time zone in this format.
    SimpleDateFormat df =  new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    
    if(graphTimeKey.startsWith("Last") && graphTimeKey.endsWith("Minutes"))
    {
      //Last_30_Minutes
      //0th _________ 1st _______ 2nd
      try
      {
        // Prefixing "-" makes the count negative, so the calendar steps back from now. With
        // "Last_30_Minutes", timeTo is the current time and timeFrom is 30 minutes earlier.
        int interval = Integer.parseInt("-" + arr[1]);
        Calendar cal = Calendar.getInstance();
        timeTo = df.format(new Date(cal.getTimeInMillis()));
        cal.add(Calendar.MINUTE, interval);
        timeFrom = df.format(new Date(cal.getTimeInMillis()));
      }catch(Exception e){
        logger.error(" Error in getting minutes{}", e);
      }
      }
    if(graphTimeKey.startsWith("Last") && graphTimeKey.endsWith("Hour"))
    {
      //Last_24_Hour
      //0th _________ 1st _______ 2nd
      try
      {
        int interval = Integer.parseInt("-" + arr[1]);
        Calendar cal = Calendar.getInstance();
        timeTo = df.format(new Date(cal.getTimeInMillis()));
        cal.add(Calendar.HOUR, interval);
        timeFrom = df.format(new Date(cal.getTimeInMillis()));
      }catch(Exception e){
        logger.error(" Error in getting hours{}", e);
      }
      }
    else  if(graphTimeKey.equals("Yesterday"))
    {
      // The yesterday window is read twice. Its start and end are epoch milliseconds in string
      // form.
      timeTo = df.format(Long.parseLong(GraphTimeWindowUtils.getTestRunDataTypeForYesterdayDay().getEndDateTime()));
      timeFrom = df.format(Long.parseLong(GraphTimeWindowUtils.getTestRunDataTypeForYesterdayDay().getStartDateTime()));
      }
    else  if(graphTimeKey.startsWith("SPECIFIED_TIME"))
      
      //SPECIFIED_TIME_1444739075000_1444740967000
      //0th ______________1st ________2nd_________3rd
    {
      try
      {
          // Splitting "SPECIFIED_TIME_1444739075000_1444740967000" gives "SPECIFIED", "TIME",
          // start and end. The times are therefore at indexes 2 and 3.
          long s_time = Long.parseLong(arr[2]);
          long e_time = Long.parseLong(arr[3]);
          timeFrom = df.format(new Date(s_time));
          timeTo = df.format(new Date(e_time));
      }catch(Exception e){
        logger.error(" Error in getting start and end time:{}", e);
      }
      }
    
    // A key matching none of the formats, or one that failed to parse, still reaches the history
    // query without its bounds filled in.
    AlertHistoryDTO alertHistoryDTO = new AlertHistoryDTO();
    alertHistoryDTO.setFromTimeStamp(timeFrom);
    alertHistoryDTO.setToTimeStamp(timeTo);
    alertHistoryDTO.setLastTimeStamp((byte) 2);
    alertHistoryDTO.setTestRun(testRunNo+"");
    alertHistoryDTO.setEpochTimeStamp(ExecutionDateTime.getEpochTimeStamp("2014", ExecutionDateTime.getSystemTimeZone()));
    
    AlertDBHistory alertDBHistory = new AlertDBHistory();
    ArrayList<ActiveAlerts> aaList = alertDBHistory.getActiveAlertsFromHistory(alertHistoryDTO);
    logger.debug("Received List:{}", aaList);
    return aaList;
  }

  /*Method to fetch the data Center information from the File*/
  public String getDataCentersFromConfiguration()
  {
    String dataCenterList = null;
    logger.debug("Method Called.");
    try
    {
      // The map is replaced before the file check. A missing or empty file therefore leaves an
      // empty map, not the earlier contents.
      hmKPIDataCenters = new LinkedHashMap<String, DataCenterInfo>();
      String configFilePath = Config.getWorkPath() + "/webapps/sys/" + DATA_CENTER_CONFIG_FILE_NAME;
    
      File propFile = new File(configFilePath);
    
      if(!propFile.exists())
      {
        logger.error("Data Center Configuartion file not exist.");
        return null;
      }
      
      // The value returned is the raw line list, comment and blank lines included, not the parsed
      // entries.
      ArrayList<String> aList = readFileInArrayList(propFile);
      
      dataCenterList = aList.toString();
      if(aList == null || aList.size() == 0)
      {
        logger.error("Data Center Configuartion is not available.");
        return null;
      }
    
      for(int i=0; i<aList.size(); i++)
      {
        String line = aList.get(i).trim();
        
        if(line.isEmpty())
        {
          continue;
        }
        
        if(line.startsWith("#"))
        {
          logger.trace("Skipping Comment line. line = {}", line);
          continue;
        }
        
        // Expected line layout: name,ip,port,testRun,protocol. Lines with fewer than five fields
        // are logged and skipped, and extra fields are ignored.
        String arr[] = rptUtilsBean.split(line, ",");
        if(arr != null && arr.length >= 5)
        {
          DataCenterInfo dataCenterInfo = new DataCenterInfo();
          dataCenterInfo.setDataCenterName(arr[0]);
          dataCenterInfo.setDataCenterIP(arr[1]);
          // A non-numeric port throws. The outer catch then ends the loop, so later lines are not
          // loaded.
          dataCenterInfo.setDataCenterPort(Integer.parseInt(arr[2]));
          dataCenterInfo.setTestRunNo(arr[3]);
          dataCenterInfo.setProtocol(arr[4]);
          
          // If a name appears twice, the later line replaces the earlier one's value.
          hmKPIDataCenters.put(arr[0], dataCenterInfo);
          logger.debug("Adding Object in HashMap = {}", dataCenterInfo);
        }
        else
        {
          logger.error("Invalid entry in configuration file. line = {}", line);
        }
      }
    }catch(Exception e)
    {
      logger.error("Exception = {}", e);
    }
    
    return dataCenterList;
}
  /*Method to get data Center list from the webapps/sys/dcinfo.json*/
  public String getDataCentersFromDcInfo()
  {
    DCInfo dcInfo = null;
    ArrayList<String> dclist = new ArrayList<String>();
    try
    {
      // As with the ini loader, the previous map is dropped even if the file turns out to be
      // missing.
      hmKPIDataCenters = new LinkedHashMap<String, DataCenterInfo>();
      ArrayList<DCInfo> dCList;
      String path = Config.getWorkPath() + "/webapps/sys/" + "dcinfo.json";
    
      File file = new File(path);
    
      if(!file.exists())
      {
        logger.debug("jsonFilePath = {}", path);
        logger.error("Json file doesn't exists.Not going for further processing.");
        return null;
        }
      JsonReader reader = new JsonReader(new FileReader(file));
      Gson gson = new Gson();
      Type type = new TypeToken<ArrayList<DCInfo>>(){}.getType(); 
      dCList = gson.fromJson(reader, type);
      if(dCList.size() == 0)
      {
        logger.error("DC Info file empty.");
        return null;
      }
    
      for (int i = 0; i < dCList.size(); i++) 
      { 
        dcInfo = dCList.get(i); 
        // remote data centers are skipped
        if(dcInfo.isRemote() == true)
        {
          continue;
        }
        DataCenterInfo dataCenterInfo = new DataCenterInfo();
        dataCenterInfo.setDataCenterName(dcInfo.getDc());
        dataCenterInfo.setDataCenterIP(dcInfo.getIp());
        // A non-numeric port ends the loop through the outer catch. The entries added before it
        // are kept and returned.
        dataCenterInfo.setDataCenterPort(Integer.parseInt(dcInfo.getPort()));
        dataCenterInfo.setTestRunNo(dcInfo.getTestRun());
        // The protocol is stored with a trailing ":" here. putDCDetails strips it again.
        dataCenterInfo.setProtocol(dcInfo.getProtocol() + ":");
        dataCenterInfo.setMaster(dcInfo.isMaster());
          
        hmKPIDataCenters.put(dcInfo.getDc(), dataCenterInfo);
        // Only local data centers reach both the map and the returned summary list.
        dclist.add(getDCInfo(dcInfo));
        logger.debug("Adding Object in HashMap = {}", dataCenterInfo);
      } 
    }catch(Exception e)
    {
      logger.error("Exception = {}", e);
    }
    return dclist.toString();
  }
  private String getDCInfo(DCInfo dcinfo)
  {
    return (dcinfo.getDc()+","+dcinfo.getIp()+","+dcinfo.getPort()+"."+dcinfo.getTestRun()+","+dcinfo.getProtocol()+":");
  }
  /*Method to read the KPI view configuration from the webapps/sys/kpiViewInfo.json*/
  public KpiViewConfig getKPIViewFromConfiguration()
  {
    try
    {
      KpiViewConfig kpiViewConfig = new KpiViewConfig();
      String jsonFilePath = Config.getWorkPath() + "/webapps/sys/" + KPI_VIEW_INFO;
      
      logger.debug("File Path is : {}" , jsonFilePath);
      Gson gson = new Gson();

      File jsonFile = new File(jsonFilePath);

      if(!jsonFile.exists())
      {
        logger.error("kpiViewInfo.json does not exit");
        return null;
      }

      JsonReader reader = new JsonReader(new FileReader(jsonFile));
      kpiViewConfig = gson.fromJson(reader, KpiViewConfig.class);
      // A view without data centers is returned as read, with no data-center map set.
      if(kpiViewConfig.getDataCenterList() == null || kpiViewConfig.getDataCenterList().size() == 0)
      {
        return kpiViewConfig;
      }
      // This depends on hmKPIDataCenters already being loaded. Otherwise putDCDetails fails and
      // the view carries a null map.
      LinkedHashMap<String, DataCenterInfo> dataCenterInfoList = putDCDetails(kpiViewConfig.getDataCenterList());
      kpiViewConfig.setDataCenterMap(dataCenterInfoList);
              
      return kpiViewConfig;
    }catch(Exception e)
    {
      // Any read or parse failure yields null, the same as a missing file.
      logger.error("printStackTrace -> ", e);
      logger.error("Exception = {}", e);
      return null;
    }
  }
  /**
   * Builds the data-center map for a saved view from the names it lists. Returns null when the
   * list is empty or on any exception.
   */
  private LinkedHashMap<String, DataCenterInfo> putDCDetails(ArrayList<String> dcList)
  {
    
    if(dcList == null || dcList.size() == 0)
    {
      logger.error("putDCDetails dcList recieved is null");
      return null;
    
    }
    
    LinkedHashMap<String, DataCenterInfo> dataCenterMap = new LinkedHashMap<String, DataCenterInfo>();
    String dataCenterName = "";// data center name without the dummy suffix
    try
    {
     
      for(String dc : dcList)
      {
        dataCenterName = dc;
        // The match is case-insensitive. With "DC1_dummy", index is 4 and the lookup name is
        // "DC1", because the character before the suffix is also dropped.
        int index = dc.toLowerCase().indexOf("dummy");
        if(index >= 0){
          // drop the separator and the dummy suffix
          dataCenterName = dc.substring(0, index -1 );
        }
       
        
        // Names not present in hmKPIDataCenters are left out of the result. One of the data-center
        // loaders must have filled that map first.
        if(hmKPIDataCenters.containsKey(dataCenterName))
        {
          DataCenterInfo dataCenterInfo = new DataCenterInfo();
          DataCenterInfo dataCenterInfoAvaliable = hmKPIDataCenters.get(dataCenterName);
          
          dataCenterInfo.setDataCenterName(dc);
          dataCenterInfo.setDataCenterIP(dataCenterInfoAvaliable.getDataCenterIP());
          dataCenterInfo.setDataCenterPort(dataCenterInfoAvaliable.getDataCenterPort());
          // Removes the ":" that getDataCentersFromDcInfo adds to the protocol.
          dataCenterInfo.setProtocol(dataCenterInfoAvaliable.getProtocol().replace(":",""));
          dataCenterInfo.setTestRunNo(dataCenterInfoAvaliable.getTestRunNo());
        
          // The result is keyed by the full name, suffix included. Several view entries can
          // therefore share one data center's address, port and test run.
          dataCenterMap.put(dc, dataCenterInfo);
          logger.debug("Adding Object in HashMap = {}", dataCenterInfo);
        }
      }
      
    }catch(Exception e)
    {
      logger.error("Exception = {}", e);
      return null;
    }
    return dataCenterMap;
  }
  public GraphicalKPIViewInfo getGraphicalKPIInfo()
  {
    try
    {
      GraphicalKPIViewInfo graphicalInfo = new GraphicalKPIViewInfo();
      String jsonFilePath = Config.getWorkPath() + "/webapps/sys/" + GRAPHICAL_KPI_INFO;
     
      logger.debug("File Path is : {}" , jsonFilePath);
      Gson gson = new Gson();

      File jsonFile = new File(jsonFilePath);

      if(!jsonFile.exists())
      {
        logger.error("graphicalKPIInfo.json does not exit");
        return null;
      }

      JsonReader reader = new JsonReader(new FileReader(jsonFile));
      graphicalInfo = gson.fromJson(reader, GraphicalKPIViewInfo.class);
      if(graphicalInfo.getDataCenterList() == null || graphicalInfo.getDataCenterList().size() == 0) 
      {
        return graphicalInfo;
      }
      // Same dependency on hmKPIDataCenters as the KPI view loader.
      LinkedHashMap<String, DataCenterInfo> dataCenterInfoList = putDCDetails(graphicalInfo.getDataCenterList());
      graphicalInfo.setDataCenterMap(dataCenterInfoList);
              
      return graphicalInfo;
    }catch(Exception e)
    {
      logger.error("Exception in reading graphical favorite json{}",e);
      return null;
    }
  }
  
  /**
   * Returns every line of the file in order. It returns null for a null file or when the file
   * cannot be read, so callers must tell null apart from an empty list.
   */
  public static ArrayList<String> readFileInArrayList(File file)
  {
    try
    {
      ArrayList<String> aList = new ArrayList<String>();
      if(file == null)
      {
        return null;
      }

        Scanner scanner = new Scanner(file);
        while(scanner.hasNextLine())
        {
          aList.add(scanner.nextLine());
        }
      scanner.close();
      
      return aList;
    }catch(Exception e)
    {
      logger.error("Exception -{}",e);
      return null;
    }
  }

  /**
   * Trims a cache map in two steps. First, every entry not read within expiredTime milliseconds is
   * removed. If none has expired, the single least recently read entry is removed instead. So each
   * call frees at least one entry, provided some entry is not a live graph key and was read before
   * the call began.
   */
  private void clearTBTRDByAccessTime(Map<String, TimeBasedTestRunData> tbtrdMap, long expiredTime, String mode, int testRun)
  {
    try
    {
      List<String> listKeyToRemove = new ArrayList<String>();
      long diff;
      long curTimeStamp = System.currentTimeMillis();
      String keyToRemove = null;

      Iterator<Map.Entry<String, TimeBasedTestRunData>> iter = tbtrdMap.entrySet().iterator();
      while(iter.hasNext())
      {
        Map.Entry<String, TimeBasedTestRunData> entry = iter.next();
        TimeBasedTestRunData tbtrd = entry.getValue();
        String key = entry.getKey();

        // Keys in liveTBTRDGraphKeySet are never evicted, by either the expiry step or the
        // oldest-entry step.
        if(liveTBTRDGraphKeySet != null && liveTBTRDGraphKeySet.contains(key))
        {
          logger.debug("Skipping default key = {}, testRun = {}", key, testRun);
          continue;
        }


        if (tbtrd == null)
        {
          listKeyToRemove.add(key);
          logger.debug("Removing TBTRD with key = {}, as it has null value. map mode = {}, testRun = {}", key, mode, testRun);
        }

        diff = System.currentTimeMillis() - tbtrd.getLastAccessTime();
        if(diff > expiredTime)
        {
          listKeyToRemove.add(key);
          logger.debug("Removing TBTRD with key = {},  as it is expired due to Cache Max Retain Limit  = {}, in {} mode. Last used time diff = {}, testRun =  {}", key, expiredTime, mode, diff, testRun);
        }
        // curTimeStamp starts at the current time and moves down to the oldest access time seen.
        // keyToRemove ends up holding the least recently read key.
        if(curTimeStamp > tbtrd.getLastAccessTime())
        {
          curTimeStamp = tbtrd.getLastAccessTime();
          keyToRemove = key;
        }
      }
      // Keys are gathered during the loop and removed afterwards, so the map is not changed while
      // it is being iterated.
      if(listKeyToRemove.size() > 0)
      {
        tbtrdMap.keySet().removeAll(listKeyToRemove);
      }
      else
      {
        if(keyToRemove != null)
        {
          tbtrdMap.remove(keyToRemove);
          logger.debug("Removing oldest key = {} from {} mode. testRun = {} ", keyToRemove, mode, testRun);
        }
      }

    }catch(Exception e)
    {
      logger.error("Exception -{}",e);
    }
  }
  
  public HashMap<Integer, ExtendedTierInfo> getExtendedTierInfoMap() {
    return hmExTierInfo;
  }
  
  public void setExtendedTierInfoMap(HashMap<Integer, ExtendedTierInfo> hmExTierInfo) {
    this.hmExTierInfo = hmExTierInfo;
  }

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }
  public ExtendedTierInfo getExtendedTierInfo() {
    return extendedTierInfo;
  }
  
  public void setExtendedTierInfo(ExtendedTierInfo extendedTierInfo) {
    this.extendedTierInfo = extendedTierInfo;
  }

  public TimeBasedTestRunData getKpiLast1HourTBTRD() {
    return kpiLast1HourTBTRD;
  }

  public void setKpiLast1HourTBTRD(TimeBasedTestRunData kpiLast1HourTBTRD) {
    this.kpiLast1HourTBTRD = kpiLast1HourTBTRD;
  }

  
  public ConcurrentHashMap<String, TimeBasedTestRunData> gethMapTimeBasedTestRunData() {
    return hMapTimeBasedTestRunData;
  }

  public void sethMapTimeBasedTestRunData(ConcurrentHashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData) {
    this.hMapTimeBasedTestRunData = hMapTimeBasedTestRunData;
  }

  public ConcurrentHashMap<String, TimeBasedTestRunData> gethMapOfflineTBTRD() {
    return hMapOfflineTBTRD;
  }

  public void sethMapOfflineTBTRD(ConcurrentHashMap<String, TimeBasedTestRunData> hMapOfflineTBTRD) {
    this.hMapOfflineTBTRD = hMapOfflineTBTRD;
  }

  public Thread getKpiDataGeneratorThread() {
    return kpiDataGeneratorThread;
  }

  public NetstormListener getNsListener() {
    return nsListener;
  }

  public LinkedHashMap<EntityDataKey, TopologyEntity> getTopologyEntityDataCenterMap() {
    return topologyEntityDataCenterMap;
  }

  public void setTopologyEntityDataCenterMap(LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap) {
    logger.debug("topologyEntityDataCenterMap = {}, extendedTierInfo = {}", topologyEntityDataCenterMap, extendedTierInfo);
    // The map is passed on only to the tier info set at the time of this call. A tier info set
    // later does not receive it.
    if(extendedTierInfo != null){
      extendedTierInfo.setTopologyEntityDataCenterMap(topologyEntityDataCenterMap);
    }
    this.topologyEntityDataCenterMap = topologyEntityDataCenterMap;
  }

  public long getLastSampleTS() {
    return lastSampleTS;
  }


  public void setLastSampleTS(long lastSampleTS) {
    this.lastSampleTS = lastSampleTS;
  }

  public void setKpiDataGeneratorThread(Thread kpiDataGeneratorThread) {
    this.kpiDataGeneratorThread = kpiDataGeneratorThread;
  }

  public ExtendedGraphicalInfo getExtendedGraphicalInfo() {
    return extendedGraphicalInfo;
  }

  public void setExtendedGraphicalInfo(ExtendedGraphicalInfo extendedGraphicalInfo) {
    this.extendedGraphicalInfo = extendedGraphicalInfo;
  }

  public LinkedHashMap<String, DataCenterInfo> getHmKPIDataCenters() {
    return hmKPIDataCenters;
  }

  public void setHmKPIDataCenters(LinkedHashMap<String, DataCenterInfo> hmKPIDataCenters) {
    this.hmKPIDataCenters = hmKPIDataCenters;
  }

  public ConcurrentHashMap<String, ExtendedTierInfo> gethMapOfflineExtTierInfo() {
    return hMapOfflineExtTierInfo;
  }

  public void sethMapOfflineExtTierInfo(ConcurrentHashMap<String, ExtendedTierInfo> hMapOfflineExtTierInfo) {
    this.hMapOfflineExtTierInfo = hMapOfflineExtTierInfo;
  }

  public KpiViewConfig getKpiViewInfoList() {
    return kpiViewInfoList;
  }

  public void setKpiViewInfoList(KpiViewConfig kpiViewInfoList) {
    this.kpiViewInfoList = kpiViewInfoList;
  }
  public GraphicalKPIViewInfo getGraphicalKPIViewInfo() {
    return graphicalKPIViewInfo;
  }

  public void setGraphicalKPIViewInfo(GraphicalKPIViewInfo graphicalKPIViewInfo) {
    this.graphicalKPIViewInfo = graphicalKPIViewInfo;
  }

  public ConcurrentHashMap<String, PercentileDataDTO> getPercentileDataMap() {
    return percentileDataMap;
  }

  public FavoriteJsonDTO getGraphicalFav() {
    return graphicalFav;
  }

  public static void main(String args[])
  {
  }

}
