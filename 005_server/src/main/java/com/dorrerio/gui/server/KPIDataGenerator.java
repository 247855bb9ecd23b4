package com.dorrerio.gui.server;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dorrerio.main.tdigest.api.PercentileSerivce;
import org.dorrerio.main.tdigest.api.PercentileServiceImpl;
import org.dorrerio.main.tdigest.api.dto.GroupGraphId;
import pac1.Bean.BTHealthDTO;
import pac1.Bean.Config;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.EntityUtils;
import pac1.Bean.Entity.TopologyEntity;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.KPI.bean.DataCenterInfo;
import pac1.Bean.KPI.bean.GraphicalKPIViewInfo;
import pac1.Bean.KPI.bean.KpiViewConfig;
import pac1.Bean.KPI.dto.PercentileDataDTO;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportTimeBasedRequest;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;
import pac1.Bean.execDashboard.DCInfoFileWatcher;
import pac1.Bean.execDashboard.DcConfigIntf;
import pac1.Bean.execDashboard.EDStoreActiveAlert;
import pac1.Bean.execDashboard.EDStoreActiveMultiConditionAlert;
import pac1.Bean.execDashboard.EDTierNodeBTDTO;
import pac1.Bean.execDashboard.ExtendedGraphicalInfo;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.KPIClientDerivedData;
import pac1.Bean.rptUtilsBean;

public class KPIDataGenerator implements DcConfigIntf, Serializable{
  private static final Logger logger = LogManager.getLogger(KPIDataGenerator.class);
  private static final long serialVersionUID = 2990324664142318336L;
  private TimeBasedTestRunData kpiLast1HourTBTRD = null; // Holds graphs D Data
  private TimeBasedTestRunData kpiLastDayTBTRD = null; // Holds next one day data graphs D Data
  private int testRun;
  private String dataCenterName = ""; // Cluster Name , which is configured on DC on GUI.
  private TestRunData testRunDataObj = null;
  private data msgDataObj = null;
  private int debugLevel = 1; // normal,detail,none
  private long prevTimeStamp = 0;
  private Thread kpiDataGeneratorThread = null;
  private NetstormListener nsListener = null;
  private long lastGDFChangedTimeStamp = 0;
  private int kpiPostDataRetryCount = 5;
  private int kpiPostDataSleepInterval = 1000;
  private int kpiCachePacketLimit = 120;
  private int enableExtendedTierInfo = 0;
  private boolean useSecureConnection = true;
  private boolean isTBTRDUpdateInProgress = false;
  private long lastSampleTS = 0;
  private KPIClientDerivedData kpiClientDerivedDataObj = null;
  private ReportTimeBasedRequest timeBasedRequest = null;
  private String defaultKPITBTRDLimit = "Last_240_Minutes";
  public String defaultKPITBTRDKey = "Last_60_Minutes";
  private short TBTRDCacheLimit = 10;
  /**
   * 30 * 60 * 1000 = 1800000 ms (30 minutes). The offline limit below is 900000 ms (15 minutes).
   * Either can be overridden from config in the constructor.
   */
  private long onlineTBRTDRetainTimeLimit = 30 * 60 * 1000;
  private long offlineTBRTDRetainTimeLimit = 15 * 60 * 1000;
  // It holds the unique graph Data Key which are graph is visible.
  private HashSet<String> liveTBTRDGraphKeySet = new HashSet();

  StringBuffer errMsg = new StringBuffer();
  private ConcurrentHashMap<String, ExtendedTierInfo> hMapOfflineExtTierInfo = new ConcurrentHashMap();
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapTimeBasedTestRunData = new ConcurrentHashMap<String, TimeBasedTestRunData>();
  private ConcurrentHashMap<String, TimeBasedTestRunData> hMapOfflineTBTRD= new ConcurrentHashMap<String, TimeBasedTestRunData>();
  private ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> onlineEDNodeBTInfo = new ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>>();
  private ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>> offlineEDNodeBTInfo = new ConcurrentHashMap<String, ConcurrentHashMap<String, EDTierNodeBTDTO>>();
  LinkedHashMap<EntityDataKey, TopologyEntity> topologyEntityDataCenterMap = new LinkedHashMap<EntityDataKey, TopologyEntity>();
  private ExtendedTierInfo extendedTierInfo = null;
  public static BTHealthDTO bthealthdto = null;
  private ExtendedGraphicalInfo extendedGraphicalInfo = null;
  public long nextDayStartTimeStamp = 0;
  private HashMap<Integer, ExtendedTierInfo> hmExTierInfo = new HashMap<Integer, ExtendedTierInfo>();
  LinkedHashMap<String, DataCenterInfo> hmKPIDataCenters = null;
  private ConcurrentHashMap<String, PercentileDataDTO> percentileDataMap = new ConcurrentHashMap<String, PercentileDataDTO>();
  private int tdigestUpdateInterval = -1;
  KpiViewConfig kpiViewInfoList = null;
  GraphicalKPIViewInfo graphicalKPIViewInfo = null;
  private static String DATA_CENTER_CONFIG_FILE_NAME = "datacentersprop.ini";
  private static String KPI_VIEW_INFO = "kpiViewInfo.json";
  private boolean isLastDayTBTRD = true;
  private FavoriteJsonDTO graphicalFav = null;
  private static String GRAPHICAL_KPI_FAV = "ED_GraphicalKPI.json";
  WebFavoriteUtils webFavoriteUtils = new WebFavoriteUtils();
  private static String GRAPHICAL_KPI_INFO = "graphicalKPIInfo.json";
  PercentileSerivce percentileSerivce = null;
  Map<GroupGraphId, GroupGraphId> arrPercentileGroupMap = null;
  private static String DC_INFO_CONFIG_FILE_NAME = "dcinfo.json";
  private long addExtraMillsinKpiUpdate = 0;
  private boolean isOldConfig;

  public KPIDataGenerator(NetstormListener nsListener, int debugLevel) {
    logger.debug("Initializing KPI Client.");
    
    if (nsListener != null) {
      // testRun and testRunDataObj are set only when a listener is given. Otherwise testRunDataObj
      // stays null.
      this.testRun = nsListener.getPrimaryRunningTR();
      testRunDataObj = nsListener.getTestRunData(this.testRun, "KPI_Data_Thread");
    }
    
    this.dataCenterName = EntityUtils.getDataCenterName(debugLevel);
    this.debugLevel = debugLevel;
    this.nsListener = nsListener;
    try {
      // With the default "0", last-day data stays off. It is on only when the setting is present
      // and not "0". A read failure leaves it on.
      if (Config.getIntValue("netstorm.execution.enablePublicDataCenters", "0").equals("0")) {
        isLastDayTBTRD = false;
      }
    }catch(Exception e) {
      logger.error("Exception in reading enablePublicDataCenters form config{}",e);
    }
    // Must be decided before initConfig() runs, because that call picks the old ini reader or the
    // dcinfo.json reader from isOldConfig. The file watcher further down is also only started when
    // this file exists.
    String path = Config.getWorkPath() + "/webapps/sys/" + "dcinfo.json";
    if (!(new File(path)).exists()) {
      isOldConfig = true;      
    }
    initConfig();
	  percentileSerivce = new PercentileServiceImpl();
	  arrPercentileGroupMap = PartitionInfoUtils.getGroupGraphPctGroupMapping();  
    // The configured value must fit in a short (up to 32767) and be numeric. This parse is not
    // caught, so a bad value makes the constructor throw.
    TBTRDCacheLimit = Short.parseShort(Config.getIntValue("netstorm.dashboard.KPIClient.TBTRDCacheLimit", (TBTRDCacheLimit + "")));
    onlineTBRTDRetainTimeLimit = Long.parseLong(Config.getIntValue("dashboard.onlineTBTRDMaxRetainTimeLimit", (onlineTBRTDRetainTimeLimit + "")));
    offlineTBRTDRetainTimeLimit = Long.parseLong(Config.getIntValue("dashboard.offlineTBRTDMaxRetainTimeLimit", (offlineTBRTDRetainTimeLimit + "")));
    kpiPostDataRetryCount = Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.PostDataRetryCount", "5"));
    kpiPostDataSleepInterval = Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.PostDataSleepInterval", "1000"));
    kpiCachePacketLimit = Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.KPICachedPacketLimit", "120"));
    // Secure connection is used only when the value is exactly 1. Any other number turns it off.
    useSecureConnection = (Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.UseSecureConnection", "0")) == 1);
    defaultKPITBTRDLimit = Config.getIntValue("netstorm.dashboard.KPIClient.KPIDefaultTBTRDDataLimit", defaultKPITBTRDLimit);

    enableExtendedTierInfo = Integer
        .parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.enableFlowMap", "1"));
    // Interval in seconds.
    this.tdigestUpdateInterval = Integer.parseInt(Config.getIntValue("netstorm.dashboard.kpi.percentileInterval", "5")); // Default interval is 5sec
    kpiClientDerivedDataObj = new KPIClientDerivedData();
    int enableActiveMultiAlert = Integer.parseInt(Config.getIntValue("netstorm.alert.enableMultiConditionAlert", "0"));
    logger.debug("enableActiveMultiAlert = {}", enableActiveMultiAlert);

    // Setting default testRun number.
    if (testRun == -1) {
      // Falls back to the configured run number only when the listener reported -1. With a null
      // listener, testRun keeps its default 0, so this lookup is skipped.
      testRun = Integer.parseInt(Config.getIntValue("netstorm.dashboard.KPIClient.trNum", "-1"));
    }
    
    if (nsListener != null)
    nsListener.setKpiDataGenerator(this);
    
    // bthealthdto is static, so each new generator replaces the instance shared by every other
    // one.
    bthealthdto =  new BTHealthDTO(); // Business Transaction health info
    extendedGraphicalInfo = new ExtendedGraphicalInfo();
    // kpiPlannedUpdate is read in seconds. The default 60 gives 60000 ms, which is added when
    // computing the next day start timestamp.
    addExtraMillsinKpiUpdate = Integer.parseInt(Config.getIntValue("kpiPlannedUpdate", "60")) * 1000 ;
    nextDayStartTimeStamp = GraphTimeWindowUtils.getNextDaySartTimeStamp(addExtraMillsinKpiUpdate);
    graphicalFav = readGraphicalKPIFav();
    // Exactly one of the two alert singletons is created, chosen by the multi-condition alert
    // setting.
    if (enableActiveMultiAlert == 1)
  	{
      logger.debug("inside condition enableActiveMultiAlert = {}", enableActiveMultiAlert);
  	  EDStoreActiveMultiConditionAlert.getInstance(); 
  	}
  	else
  	  EDStoreActiveAlert.getInstance();
    
    // The watcher is handed this instance, so it starts only once every field above is set.
    if (!isOldConfig) {
      DCInfoFileWatcher watcher = new DCInfoFileWatcher();
      watcher.watchDCFile(this);
    }
  }
  
  public void initConfig()
  {
    if (isOldConfig)
      getDataCentersFromConfiguration();
    else
      getDataCentersFromDcInfo();
    kpiViewInfoList = getKPIViewFromConfiguration();
    this.graphicalKPIViewInfo = getGraphicalKPIInfo();

  }
  
  /**
   * Returns null when the favorite file is missing, cannot be parsed, or has no "FavoriteJsonDTO"
   * object. Those failures are logged, not thrown. The reader is always closed in the finally
   * block.
   */
  public FavoriteJsonDTO readGraphicalKPIFav()
  {
    FavoriteJsonDTO favoriteObj = null;
    JsonReader reader = null;
    try {
    String filePath = Config.getWorkPath() + "/webapps/sys/webdashboard/favorites/" + GRAPHICAL_KPI_FAV;
    logger.debug("File Path is : {}", filePath);
    Gson gson = new Gson();
    File file = new File(filePath);

    if (!file.exists()) {
        logger.error("{} does not exit", GRAPHICAL_KPI_FAV);
        return null;
      }
    reader = new JsonReader(new FileReader(file)) ;
    JsonObject myJson = (JsonObject) new JsonParser().parse(reader);
    JsonElement element = myJson.get("FavoriteJsonDTO");
    favoriteObj = gson.fromJson(element.getAsJsonObject(), FavoriteJsonDTO.class);
    } catch (Exception e) {
      logger.error("Exception -{}",e);
    }finally {
      try {
        if (reader != null) {
          reader.close();
        } 
      }catch (Exception e) {
       logger.error("Exception -{}",e);
      }
    }
    

    return favoriteObj;
  }
  
  /**
   * Does nothing unless enableExtendedTierInfo is non-zero (default 1). Checks the static startup
   * listener, not the one passed to this instance, and requires a running test run other than -1.
   * Any exception is logged and swallowed.
   */
  public void initNewTimeBasedRequest() {
    try {
      logger.debug("Method Called.");
      if (enableExtendedTierInfo != 0) {
        if (DashboardServerStartup.nsListener != null
            && DashboardServerStartup.nsListener.getPrimaryRunningTR() != -1) {
          // Tier info is built before the last-hour data is loaded from the test run cache.
          initExtendedTierInfo();
          getLast1HourTBTRDFromTestRunCache();
        } else
          logger.error("DashboardServerStartup.nsListener.trNum was -1 so not initializing.");
      }
    } catch (Exception e) {
      logger.error("Exception -{}", e);
    }
  }

  /**
   * Initialize the extendedTier info.
   */
  private void initExtendedTierInfo() {
    try {
      long start = System.currentTimeMillis();
      logger.debug("Method Called testRunNum = {}", testRun);
      // The field is replaced before the DTO calls below. If one of them throws, it keeps this
      // partly initialised object and the error is only logged.
      extendedTierInfo = new ExtendedTierInfo(testRun, null);
      logger.debug("Initilizing DerivedDataDTO...");
      extendedTierInfo.checkAndGetDerivedDataDTO();
      logger.trace("DerivedDataDTO created sucessfully derivedNumList = {}",
          rptUtilsBean.intArrayToStr(extendedTierInfo.checkAndGetDerivedDataDTO().getArrDerivedGraphNumber(), ","));

      extendedTierInfo.chkGetAllGraphDTOFromTiersAndBackends();

      logger.debug("GraphUniqueDTO array created sucessfully.");
      // Integer division logs whole seconds, e.g. 1999 ms is logged as 1.
      logger.debug("Total time taken to initExtendedTierInfo = {} sec.", (System.currentTimeMillis() - start) / 1000);
    } catch (Exception e) {
      logger.error("Exception :{}",e);
    }
  }
}
