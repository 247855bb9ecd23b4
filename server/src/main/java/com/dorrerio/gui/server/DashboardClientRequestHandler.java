/*
 * Handles requests from dashboard clients and writes each answer back into the request object:
 * test run data, time based graph data, new data packets, correlation results, thread dump
 * listings, reports, and favorite-driven graph updates. Client sessions live in the shared map
 * DashboardServerStartup.hmConnectedDashboardClients, keyed by a colon separated connection key. A
 * request first finds or registers its client there, and idle clients are purged each time a new
 * one is added. Test run data comes from the online test run cache if it is there, then from the
 * offline cache, and otherwise it is rebuilt from files. Test run and time based results are then
 * swapped in the request for their Kryo bytes. Each client's active graph list grows as data is
 * served, and it later decides which graphs the live data packets carry.
 */
package com.dorrerio.gui.server;

import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TimeZone;
import java.util.Vector;

import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.CorrelationRequestDTO;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DeepCopy;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import pac1.Bean.Favorite.DAO.UserFavoriteDTO;
import pac1.Bean.Favorite.Utils.FavoriteUniqueTRDType;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KryoCompression;
import pac1.Bean.Log;
import pac1.Bean.MergeTimeBasedTestRunData;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Reporting.SaveHTMLReport;
import pac1.Bean.Reporting.SaveWordReport;
import pac1.Bean.Reporting.WordReportDTO;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataExt;
import pac1.Bean.TestRunDataType;
import pac1.Bean.ThreadDumpSummary;
import pac1.Bean.ThreadDumpSummaryInfo;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.UserProp;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;
import pac1.Bean.dashboard.data.DataPacketDTO;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

/**
 * Keeps no state of its own apart from the log tag below. Client and cache state is read from and
 * written to static members of DashboardServerStartup, so separate instances of this class work on
 * the same clients and caches.
 */
public class DashboardClientRequestHandler {
    /**
     * Log tag passed as the first argument to the log calls in this class, including those in its
     * static methods.
     */
    private static String className = "DashboardClientRequestHandler";

    /**
     * Check Requested Client is available or not.
     * @param client_connection_key
     * @return true if Requested Client is available on Server else return false.
     */
    public boolean isClientAvailable(String client_connection_key) {
        // Answers only from the shared client map and never registers a client; registering is
        // left to checkAndAddDashboardClient. Any exception is logged and reported as false, so a
        // caller cannot tell a failure from an absent client.
        try {
            if (ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "isClientAvailable", "", "", "Method Called. client_connection_key = " + client_connection_key);

            // Empty-map shortcut: returns false, with its own log message, before any key lookup.
            if(DashboardServerStartup.hmConnectedDashboardClients.isEmpty()) {
                if (ModuleDebugLevel.dashbordClientRequestLog > 0)
                    Log.debugLogAlways(className, "isClientAvailable", "", "", "No Client Available on server.");
                return false;
            }
            // Only this branch returns true. A key that is absent falls through to the final
            // false.
            if((DashboardServerStartup.hmConnectedDashboardClients.containsKey(client_connection_key))) {
                    if (Server.debugLevel > 0) {
                        Log.debugLogAlways(className, "isClientAvailable", "", "", "Client is already available on server. client_connection_key = " + client_connection_key);
                    }
                return true;
                }
        } catch (Exception e) {
            // The exception is logged with its stack trace and the method falls through to false.
            Log.stackTraceLog(className, "isClientAvailable", "", "", "Exception - ", e);
        }
        return false;
    }

    /**
     * Get Dashboard Client for Requested Client Connection Key.
     * @param client_connection_key
     * @return
     */
    public DashboardClient getDashboardClient(String client_connection_key) {
        // Looks up the client and stamps its last access time with the current clock. That stamp
        // is the value checkAndRemoveDashboardClient measures idle time from, so every lookup
        // through here counts as activity. For an unknown key the map gives null, the stamp call
        // throws, the exception is logged and null is returned. processDashboardClientRequest and
        // processDataPacketRequest register the key before they reach this lookup.
        DashboardClient dashboardClient;
        try {
            if (ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "getDashboardClient", "", "", "Method Called. client_connection_key = " + client_connection_key);

            dashboardClient = DashboardServerStartup.hmConnectedDashboardClients.get(client_connection_key);
            // Without this update, a busy client would still look idle to the purge and could be
            // dropped while it is in use.
            dashboardClient.setLast_Access_Time(System.currentTimeMillis());
            return dashboardClient;
        } catch (Exception e) {
            Log.stackTraceLog(className, "getDashboardClient", "", "", "Exception - ", e);
        }
        return null;
    }

    /**
     * Handles WordReportDTO requests only. The test run data for the DTO's run and connection id
     * is fetched, and then either SaveHTMLReport or SaveWordReport is constructed with it, chosen
     * by isFromHTMLReport; the work happens inside those constructors. Any other request type is
     * ignored without a log entry, and exceptions are logged and swallowed.
     */
    public void processReportClientRequest(Object request){
      try{
          if(ModuleDebugLevel.dashbordClientRequestLog > 0)
            Log.debugLogAlways(className, "processReportClientRequest", "", "", "Method Called.");

          if(request instanceof WordReportDTO){
              WordReportDTO wDTO = (WordReportDTO)request;

              // The test run data is fetched before the format is chosen, so both report kinds
              // receive the same object, looked up by test run number and the DTO's connection id.
              TestRunData currentTRD = DashboardServerStartup.nsListener.getTestRunData(wDTO.getTestRunNumber(), wDTO.getClient_connection_Id());
                if(wDTO.isFromHTMLReport()) {
                   new SaveHTMLReport(wDTO, currentTRD);
                } else {
                   new SaveWordReport(wDTO, currentTRD);
                }
          }
      } catch (Exception e) {
          Log.stackTraceLog(className, "processReportClientRequest", "", "", "Exception - ", e);
      }
    }
    /**
     * Process Client request for Dashboard
     * @param request
     */
    public void processDashboardClientRequest(Object request) {
        // Dispatches by request type. A DataPacketDTO goes to processDataPacketRequest. A
        // DashboardDataRequestDTO is split by its request type into test run data or time based
        // data. Anything else is dropped without a log entry. The method returns nothing, so every
        // result travels back inside the same DTO, which this method and its helpers change in
        // place.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "processDashboardClientRequest", "", "", "Method called.");

            // A null request is logged as an error and dropped before any type test.
            if(request == null) {
                Log.errorLog(className, "processDashboardClientRequest", "", "", "Client Request DTO is null.");
                return;
            }
            // Data packet requests are handled before the DashboardDataRequestDTO cast, and they
            // run their own client check inside processDataPacketRequest.
            if(request instanceof DataPacketDTO) {
                processDataPacketRequest((DataPacketDTO)request);
                return;
            }
            if(!(request instanceof DashboardDataRequestDTO)) {
                return;
            }

            if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "processDashboardClientRequest", "", "", "Request For TestRunData/Time Based Data.");
            DashboardDataRequestDTO dataRequestDTO = (DashboardDataRequestDTO)request;
            boolean isClientInstanceAvailable;

            // Registers the client if it is not known yet. A null or empty key, or a failed
            // registration, sends the request to the error log in the else branch, and no data is
            // produced.
            isClientInstanceAvailable = checkAndAddDashboardClient(dataRequestDTO.getClient_connection_key());
            if(isClientInstanceAvailable) {
                // A request type equal to neither constant passes the client check but produces no
                // data and leaves the DTO as received.
                if(dataRequestDTO.getRequestType() == DashboardDataRequestDTO.TEST_RUN_DATA_REQUEST) {
                    processTestRunDataRequest(dataRequestDTO);
                } else if(dataRequestDTO.getRequestType() == DashboardDataRequestDTO.TIME_BASED_DATA_REQUEST) {
                    if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                        Log.debugLogAlways(className, "processDashboardClientRequest", "", "", "Getting Request For Time Based Data. DTO = "+dataRequestDTO);
                    processTimeBasedDataRequest(dataRequestDTO);

                    /** Free the DTO array in dataRequestDTO after Time Based Data formation, before serialization. */
                    dataRequestDTO.setArrActivateGraphs(null);
                    
                    // The time based result becomes Kryo bytes. When serialization returns null or
                    // zero bytes, the method returns early: the uncompressed object stays in the
                    // DTO and the compressed flag stays unset.
                    TimeBasedTestRunData compressObject = dataRequestDTO.getTimeBasedTRD();
                    long serializationTimer = System.currentTimeMillis();
                    KryoCompression kryoCompression = new KryoCompression();
                    byte[] compressedObjectInBytes = kryoCompression.serializeTBTRD(compressObject);
                    if (compressedObjectInBytes == null || compressedObjectInBytes.length == 0) {
                        Log.errorLog(className, "processDashboardClientRequest", "", "", "Error in Compressing TBTRD with Kryo.");
                        return;
                    }
                    if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                        Log.debugLogAlways(className, "processDashboardClientRequest", "", "", "Total Time Taken in Serialization of Time Based Object with Kryo = " + (System.currentTimeMillis() - serializationTimer) +
                                " ms. Total Bytes After Serialization = "+compressedObjectInBytes.length);

                    // Order matters here. The object is cleared only after its bytes exist, and
                    // then the flag and the byte array are set. A receiver that checks the flag
                    // therefore finds bytes and no object.
                    dataRequestDTO.setTimeBasedTRD(null);
                    dataRequestDTO.setCompressedObject(true);
                    dataRequestDTO.setArrObjectInBytes(compressedObjectInBytes);
                }
            } else {
                Log.errorLog(className, "processDashboardClientRequest", "", "", "Error in Getting Client Instance. Problem in getting/adding Dashboard Client for request. Data DTO = "+dataRequestDTO);
            }

        } catch(Exception e) {
            Log.stackTraceLog(className, "processDashboardClientRequest", "", "", "Exception - ", e);
        }
    }

    /**
     * Remove null and duplicate graph DTOs from the request.
     * @param dbDataReqObj
     */
    private void filterDTOList(DashboardDataRequestDTO dbDataReqObj) {
        // Rebuilds the active graph array without nulls and without repeats, keeping the first
        // occurrence of each graph in its original order. Repeats are found through
        // ArrayList.contains, which relies on GraphUniqueKeyDTO.equals. Example: [A, null, B, A]
        // becomes [A, B]. If every entry is null the list is empty, convertToArray returns null,
        // and processTimeBasedDataRequest then treats the request as naming no graphs. A null
        // request or a null array leaves the DTO untouched.
        try {
            if(dbDataReqObj == null || dbDataReqObj.getArrActivateGraphs() == null)
                return;

            ArrayList<GraphUniqueKeyDTO> listDTO = new ArrayList<>();
            // The array is read through the getter on every pass, so the loop works on the array
            // as it stands before the setter at the end replaces it.
            for(int i = 0; i < dbDataReqObj.getArrActivateGraphs().length; i++) {
                GraphUniqueKeyDTO graphDTO = dbDataReqObj.getArrActivateGraphs()[i];

                if(graphDTO == null) {
                    if (ModuleDebugLevel.dashbordClientRequestLog > 1)
                        Log.debugLogAlways(className, "filterDTOList", "", "", "Graph DTO Found Null in Time Based request.");
                    continue;
                }
                // One linear contains check per element, so the cost grows with the square of the
                // array length.
                if(!listDTO.contains(graphDTO)) {
                    listDTO.add(graphDTO);
                }
            }

            if (ModuleDebugLevel.dashbordClientRequestLog > 1)
                Log.debugLogAlways(className, "filterDTOList", "", "", "DTO List After Filtering = "+listDTO.size()+", Before = "+dbDataReqObj.getArrActivateGraphs().length);

            dbDataReqObj.setArrActivateGraphs(convertToArray(listDTO));
        } catch (Exception e) {
            Log.stackTraceLog(className, "filterDTOList", "", "", "Exception = ", e);
        }
    }

    public void processTimeBasedDataRequestForReport(DashboardDataRequestDTO dbDataReqObj) {
        // Fills the DTO's time based data for report generation. It uses the same three sources as
        // processTimeBasedDataRequest: the online test run cache, the offline cache, and files
        // through ReportData. Unlike that method it does not filter the graph array, look up a
        // dashboard client, fall back to the client's active graphs, try the aggregate cache,
        // record active graphs, or call checkAndUpdateLastAveragedSample. Exceptions, for example
        // from start or end strings that are not numbers, are logged and leave the DTO's time
        // based data as it was.
        try {
            if (ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "processTimeBasedDataRequestForReport", "", "", "Request For Time Based Data Object. Request DTO = " + dbDataReqObj);
            // The online cache path needs a partitioned run (partition type above zero) that is
            // present in the online map. The null checks on the cache and its map come before
            // containsKey, so a listener with no cache falls through to the later branches instead
            // of throwing.
            if (TestRunDataType.getTestRunPartitionType(dbDataReqObj.getTestRun()) > 0 && DashboardServerStartup.nsListener.getObjTestRundataCache() != null &&
                    DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap() != null && DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().containsKey(dbDataReqObj.getTestRun())) {
                // In this branch start and end are always parsed as numbers, whatever the data
                // type. A value that is not numeric throws and ends in the catch, so no time based
                // data is set.
                long sessionStartTime = Long.parseLong(dbDataReqObj.getStartTime());
                long sessionEndTime = Long.parseLong(dbDataReqObj.getEndTime());
                TestRunData currentTRD = DashboardServerStartup.nsListener.getTestRunData(dbDataReqObj.getTestRun(), dbDataReqObj.getClient_connection_key());

                // The new object is tied to the data type's HMapKey. It holds no samples yet; the
                // cache call below fills it.
                TimeBasedTestRunData timeBaseObj = new TimeBasedTestRunData(currentTRD, dbDataReqObj.getTestRunDataTypeObj().getHMapKey(), dbDataReqObj.getTestRunDataTypeObj());
                // The dependency flag is cleared before the time based data is built. Every cache
                // path in this class does the same before it fills a new object.
                currentTRD.setDependencyUpdateFlag(false);

                /** Data type 6 is created from session data of the partitions. */
                if(dbDataReqObj.getTestRunDataTypeObj().getType() == TestRunDataType.NS_TOTAL_RUN) {
                    /** Creating Session Report Data Object for provided start and end time. */
                    SessionReportData sessionReportObj = new SessionReportData(dbDataReqObj.getTestRun(), currentTRD.getTestRunPacketCacheObj().getArrPartitionFileList(), currentTRD.getTestRunPacketCacheObj().getHmPartitionPropsList());
                    // The session report is built over the partition file list and partition
                    // property map held by the run's packet cache, and processAndGetTBTRDFromCache
                    // reads through it. Every other data type reads straight from the cache
                    // through getTBTRDFromCache.
                    currentTRD.processAndGetTBTRDFromCache(timeBaseObj, dbDataReqObj.getTestRunDataTypeObj(), sessionReportObj, dbDataReqObj.getGranularity(), sessionStartTime, sessionEndTime, dbDataReqObj.getArrActivateGraphs(), dbDataReqObj.getDerivedDataDTO());
                } else {
                    currentTRD.getTBTRDFromCache(timeBaseObj, dbDataReqObj.getTestRunDataTypeObj(), dbDataReqObj.getGranularity(), sessionStartTime, sessionEndTime, dbDataReqObj.getArrActivateGraphs(), dbDataReqObj.getDerivedDataDTO());
                }
                //Update Time Based Data Object in Request DTO.
                dbDataReqObj.setTimeBasedTRD(timeBaseObj);
            } else if (TestRunDataType.getTestRunPartitionType(dbDataReqObj.getTestRun()) > 0 && DashboardServerStartup.nsListener.getObjTestRundataCache() != null &&
                    DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap() != null && DashboardServerStartup.nsListener.getObjTestRundataCache().getOfflineTestRunMap().containsKey(dbDataReqObj.getTestRun())) {
                // Offline branch. The run object comes from the offline map through
                // getTestRunDataFromOfflineMap, not from getTestRunData, and the same cache call
                // fills the new object.
                if (ModuleDebugLevel.dashbordClientRequestLog > 1)
                    Log.debugLogAlways(className, "processTimeBasedDataRequest", "", "", "Test Run is available on Server (Offline Map), Creating TBTRD from Cache. Test Run Number = " + dbDataReqObj.getTestRun());
                // Start and end stay zero for every data type except SPECIFIED_TIME, which parses
                // both from the request strings.
                long sessionStartTime = 0;
                long sessionEndTime = 0;
                if(dbDataReqObj.getTestRunDataTypeObj().getType() == TestRunDataType.SPECIFIED_TIME) {
                    sessionStartTime    = Long.parseLong(dbDataReqObj.getStartTime());
                    sessionEndTime      = Long.parseLong(dbDataReqObj.getEndTime());
                }
                TestRunData offlineTestRun = DashboardServerStartup.nsListener.getTestRunDataFromOfflineMap(dbDataReqObj.getTestRun(), dbDataReqObj.getClient_connection_key());
                TimeBasedTestRunData timeBasedObj = new TimeBasedTestRunData(offlineTestRun, dbDataReqObj.getTestRunDataTypeObj().getHMapKey(), dbDataReqObj.getTestRunDataTypeObj());
                offlineTestRun.setDependencyUpdateFlag(false);
                offlineTestRun.getTBTRDFromCache(timeBasedObj, dbDataReqObj.getTestRunDataTypeObj(), dbDataReqObj.getGranularity(), sessionStartTime, sessionEndTime, dbDataReqObj.getArrActivateGraphs(), dbDataReqObj.getDerivedDataDTO());
                dbDataReqObj.setTimeBasedTRD(timeBasedObj);
            } else {
                // Fallback when the run is not partitioned or is in neither map: ReportData
                // rebuilds the time based data from the run's files. The graph array is passed
                // exactly as the request holds it, which may be null.
                if (ModuleDebugLevel.dashbordClientRequestLog > 0)
                    Log.debugLogAlways(className, "processTimeBasedDataRequest", "", "", "Test Run Data not available on Server, Creating TBTRD Data from files. Test Run Number = " + dbDataReqObj.getTestRun());

                //Test Run is no more available on server, create data from files.
                ReportData reportObj = new ReportData(dbDataReqObj.getTestRun());
                reportObj.setDerivedDataDTO(dbDataReqObj.getDerivedDataDTO());
                // The derived data DTO is handed to ReportData before the call, so the rebuild can
                // use it; the literal 0 after granularity is passed as given.
                dbDataReqObj.setTimeBasedTRD(reportObj.getReqTimeBasedTestRunData(dbDataReqObj.isAutoActivateEnabled(), dbDataReqObj.getStartTime(), dbDataReqObj.getEndTime(), dbDataReqObj.getPhaseName(), dbDataReqObj.getGranularity(), 0, dbDataReqObj.isTestOnline(), dbDataReqObj.getInterval(), dbDataReqObj.getNumPanels(), dbDataReqObj.getUserName(), dbDataReqObj.getArrActivateGraphs(), dbDataReqObj.getTestRunDataTypeObj()));
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "processTimeBasedDataRequestForReport", "", "", "Exception = ", e);
        }
    }

    public void processTimeBasedDataRequest(DashboardDataRequestDTO dbDataReqObj) {
        // Fills dbDataReqObj's time based data for a connected dashboard client. It first cleans
        // the requested graph array and then chooses a source: online map cache, offline map
        // cache, or files. For the two cache sources, a missing graph array is replaced by the
        // client's active list. When an aggregate cache exists and granularity is at least 3600,
        // the aggregate partitions are tried first. The graphs that end up in the result are then
        // added to the client's active list. The caller, processDashboardClientRequest, serializes
        // the result afterwards.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "processTimeBasedDataRequest", "", "", "Request For Time Based Data Object. Request DTO = "+dbDataReqObj);

            /** Check and filter if duplicate GraphUniqueKeyDTO is present in GraphUniqueKeyDTO array. */
            long overallStartTime = System.currentTimeMillis();
            // Must run before the null check on the graph array further down. An array holding
            // only nulls becomes null here and is then replaced by the client's active graphs.
            filterDTOList(dbDataReqObj);

            Log.debugLogAlways(className, "processTimeBasedDataRequest", "", "", "TestRUnNum = " + dbDataReqObj.getTestRun() + ", partionType = " + TestRunDataType.getTestRunPartitionType(dbDataReqObj.getTestRun()) + ", TRalreadyAvailable = " + DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().containsKey(dbDataReqObj.getTestRun()) + ", trMap = " + DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap());
            // Online cache path: the run is partitioned and the listener's online map holds it.
            if(TestRunDataType.getTestRunPartitionType(dbDataReqObj.getTestRun()) > 0 && DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().containsKey(dbDataReqObj.getTestRun())) {
                if (ModuleDebugLevel.dashbordClientRequestLog > 1)
                    Log.debugLogAlways(className, "processTimeBasedDataRequest", "", "", "Test Run is available on Server, Creating TBTRD from Cache. Test Run Number = " + dbDataReqObj.getTestRun());
                /** Get Dashboard Client Object with which gui is connected. */
                DashboardClient dashboardClientInst = getDashboardClient(dbDataReqObj.getClient_connection_key());

                // When the request names no graphs, the client's accumulated active list is used,
                // so asking again returns every graph the client has opened so far. If the active
                // list is empty, convertToArray returns null and the array stays null.
                if(dbDataReqObj.getArrActivateGraphs() == null) {
                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                        Log.debugLogAlways(className, "processTimeBasedDataRequest", "", "", "Online mode taking active graph list for current requested TBTRD.");
                    dbDataReqObj.setArrActivateGraphs(convertToArray(dashboardClientInst.getArrActiveDTOList()));
                }
                /** Caching available in RAM. Create Time Based Object From Cache and send to client.*/
                long sessionStartTime = 0;
                long sessionEndTime = 0;
                // Online start and end are taken from the request only for SPECIFIED_TIME and
                // PRESET. Every other data type passes zero for both.
                if(dbDataReqObj.getTestRunDataTypeObj().getType() == TestRunDataType.SPECIFIED_TIME  || dbDataReqObj.getTestRunDataTypeObj().getType() == TestRunDataType.PRESET) {
                    sessionStartTime    = Long.parseLong(dbDataReqObj.getStartTime());
                    sessionEndTime      = Long.parseLong(dbDataReqObj.getEndTime());
                }
                TestRunData currentTRD = DashboardServerStartup.nsListener.getTestRunData(dbDataReqObj.getTestRun(), dbDataReqObj.getClient_connection_key());

                TimeBasedTestRunData timeBaseObj = new TimeBasedTestRunData(currentTRD, dbDataReqObj.getTestRunDataTypeObj().getHMapKey(), dbDataReqObj.getTestRunDataTypeObj());
                currentTRD.setDependencyUpdateFlag(false);

                // The aggregate path needs an aggregate packet cache and a granularity of at least
                // 3600. Example: granularity 3600 with an aggregate cache tries
                // generateTBTRDFromAggregatePartition first, while granularity 60 goes straight to
                // processAndGetTBTRDFromCache over the partitions.
                if(currentTRD.getAggrTestRunPacketCacheObj()!=null && dbDataReqObj.getGranularity()>=3600L)
                    {
                        currentTRD.generateTBTRDFromAggregatePartition(timeBaseObj, dbDataReqObj.getTestRunDataTypeObj(), dbDataReqObj.getGranularity(), sessionStartTime, sessionEndTime, dbDataReqObj.getArrActivateGraphs(), dbDataReqObj.getDerivedDataDTO());
                        // A result with zero or fewer data items counts as an aggregate miss. The
                        // same object is then refilled from the run's partitions through a session
                        // report, so the client still gets data.
                        if(timeBaseObj==null||timeBaseObj.getDataItemCount()<=0)
                        {
                            //Data is not generated from aggregate cache, generate from test run cache.
                            Log.errorLog(className, "processTimeBasedDataRequest", "", "", "Data not availble in aggreagate cache for key = " + dbDataReqObj.getTestRunDataTypeObj() + ". Going to create data from test run partitions.");
                            //Creating Session Report Data Object for provided start and end time.
                            SessionReportData sessionReportObj = new SessionReportData(dbDataReqObj.getTestRun(), currentTRD.getTestRunPacketCacheObj().getArrPartitionFileList(), currentTRD.getTestRunPacketCacheObj().getHmPartitionPropsList());
                            currentTRD.processAndGetTBTRDFromCache(timeBaseObj, dbDataReqObj.getTestRunDataTypeObj(), sessionReportObj, dbDataReqObj.getGranularity(), sessionStartTime, sessionEndTime, dbDataReqObj.getArrActivateGraphs(), dbDataReqObj.getDerivedDataDTO());
                        }
                    }
                else
                    {
                        //Granularity is less than one hour or aggregate cache not present, generate from test run cache.
                        //Creating Session Report Data Object for provided start and end time.
                        SessionReportData sessionReportObj = new SessionReportData(dbDataReqObj.getTestRun(), currentTRD.getTestRunPacketCacheObj().getArrPartitionFileList(), currentTRD.getTestRunPacketCacheObj().getHmPartitionPropsList());
                        currentTRD.processAndGetTBTRDFromCache(timeBaseObj, dbDataReqObj.getTestRunDataTypeObj(), sessionReportObj, dbDataReqObj.getGranularity(), sessionStartTime, sessionEndTime, dbDataReqObj.getArrActivateGraphs(), dbDataReqObj.getDerivedDataDTO());
                    }
                //Update Time Based Data Object in Request DTO.
                dbDataReqObj.setTimeBasedTRD(timeBaseObj);

                //Update Client Active Graphs List.
                updateClientActiveGraphList(dashboardClientInst, timeBaseObj.getArrGraphUniqueKeyDTO());

            } else if(TestRunDataType.getTestRunPartitionType(dbDataReqObj.getTestRun()) > 0 && DashboardServerStartup.nsListener.getObjTestRundataCache().getOfflineTestRunMap().containsKey(dbDataReqObj.getTestRun())) {
                // The offline cache path mirrors the online one with two differences: only
                // SPECIFIED_TIME parses start and end, and the run object comes from the offline
                // map. Active-list fallback, the aggregate-first rule and the update of the
                // client's graph list all work the same way.
                if (ModuleDebugLevel.dashbordClientRequestLog > 1)
                    Log.debugLogAlways(className, "processTimeBasedDataRequest", "", "", "Test Run is available on Server (Offline Map), Creating TBTRD from Cache. Test Run Number = " + dbDataReqObj.getTestRun());
                /** Get Dashboard Client Object with which gui is connected. */
                DashboardClient dashboardClientInst = getDashboardClient(dbDataReqObj.getClient_connection_key());

                if(dbDataReqObj.getArrActivateGraphs() == null) {
                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                        Log.debugLogAlways(className, "processTimeBasedDataRequest", "", "", "Online mode taking active graph list for current requested TBTRD.");
                    dbDataReqObj.setArrActivateGraphs(convertToArray(dashboardClientInst.getArrActiveDTOList()));
                }
                /** Caching available in RAM. Create Time Based Object From Cache and send to client.*/
                long sessionStartTime = 0;
                long sessionEndTime = 0;
                if(dbDataReqObj.getTestRunDataTypeObj().getType() == TestRunDataType.SPECIFIED_TIME) {
                    sessionStartTime    = Long.parseLong(dbDataReqObj.getStartTime());
                    sessionEndTime      = Long.parseLong(dbDataReqObj.getEndTime());
                }
                TestRunData currentTRD = DashboardServerStartup.nsListener.getTestRunDataFromOfflineMap(dbDataReqObj.getTestRun(), dbDataReqObj.getClient_connection_key());

                TimeBasedTestRunData timeBaseObj = new TimeBasedTestRunData(currentTRD, dbDataReqObj.getTestRunDataTypeObj().getHMapKey(), dbDataReqObj.getTestRunDataTypeObj());
                currentTRD.setDependencyUpdateFlag(false);

                if(currentTRD.getAggrTestRunPacketCacheObj()!=null && dbDataReqObj.getGranularity()>=3600L)
                    {
                        currentTRD.generateTBTRDFromAggregatePartition(timeBaseObj, dbDataReqObj.getTestRunDataTypeObj(), dbDataReqObj.getGranularity(), sessionStartTime, sessionEndTime, dbDataReqObj.getArrActivateGraphs(), dbDataReqObj.getDerivedDataDTO());
                        if(timeBaseObj==null||timeBaseObj.getDataItemCount()<=0)
                        {
                            //Data is not generated from aggregate cache, generate from test run cache.
                            Log.errorLog(className, "processTimeBasedDataRequest", "", "", "Data not availble in aggreagate cache for key = " + dbDataReqObj.getTestRunDataTypeObj() + ". Going to create data from test run partitions.");
                            //Creating Session Report Data Object for provided start and end time.
                            SessionReportData sessionReportObj = new SessionReportData(dbDataReqObj.getTestRun(), currentTRD.getTestRunPacketCacheObj().getArrPartitionFileList(), currentTRD.getTestRunPacketCacheObj().getHmPartitionPropsList());
                            currentTRD.processAndGetTBTRDFromCache(timeBaseObj, dbDataReqObj.getTestRunDataTypeObj(), sessionReportObj, dbDataReqObj.getGranularity(), sessionStartTime, sessionEndTime, dbDataReqObj.getArrActivateGraphs(), dbDataReqObj.getDerivedDataDTO());
                        }
                    }
                else
                    {
                        //Granularity is less than one hour or aggregate cache not present, generate from test run cache.
                        //Creating Session Report Data Object for provided start and end time.
                        SessionReportData sessionReportObj = new SessionReportData(dbDataReqObj.getTestRun(), currentTRD.getTestRunPacketCacheObj().getArrPartitionFileList(), currentTRD.getTestRunPacketCacheObj().getHmPartitionPropsList());
                        currentTRD.processAndGetTBTRDFromCache(timeBaseObj, dbDataReqObj.getTestRunDataTypeObj(), sessionReportObj, dbDataReqObj.getGranularity(), sessionStartTime, sessionEndTime, dbDataReqObj.getArrActivateGraphs(), dbDataReqObj.getDerivedDataDTO());
                    }
                //Update Time Based Data Object in Request DTO.
                dbDataReqObj.setTimeBasedTRD(timeBaseObj);

                //Update Client Active Graphs List.
                updateClientActiveGraphList(dashboardClientInst, timeBaseObj.getArrGraphUniqueKeyDTO());
            } else {
                // File path. No client lookup or active list update happens here, so the graph
                // array is passed as filterDTOList left it, which may be null.
                if (ModuleDebugLevel.dashbordClientRequestLog > 0)
                    Log.debugLogAlways(className, "processTimeBasedDataRequest", "", "", "Test Run Data not available on Server, Creating TBTRD Data from files. Test Run Number = " + dbDataReqObj.getTestRun());

                //Test Run is no more available on server, create data from files.
                ReportData reportObj = new ReportData(dbDataReqObj.getTestRun());
                reportObj.setDerivedDataDTO(dbDataReqObj.getDerivedDataDTO());
                dbDataReqObj.setTimeBasedTRD(reportObj.getReqTimeBasedTestRunData(dbDataReqObj.isAutoActivateEnabled(), dbDataReqObj.getStartTime(), dbDataReqObj.getEndTime(), dbDataReqObj.getPhaseName(), dbDataReqObj.getGranularity(), 0, dbDataReqObj.isTestOnline(), dbDataReqObj.getInterval(), dbDataReqObj.getNumPanels(), dbDataReqObj.getUserName(), dbDataReqObj.getArrActivateGraphs(), dbDataReqObj.getTestRunDataTypeObj()));
            }

            // Runs on the result from whichever of the three sources filled the DTO, before timing
            // is logged.
            dbDataReqObj.getTimeBasedTRD().checkAndUpdateLastAveragedSample();

            // From here on overallStartTime holds elapsed milliseconds, not a start time.
            overallStartTime = System.currentTimeMillis() - overallStartTime;
            if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                Log.debugLogAlways(className, "processTimeBasedDataRequest", "", "", "Total Time Taken to process time based data request = " + ExecutionDateTime.getTimeInFormattedString(overallStartTime));
            // The IP field of this log entry comes from the connection key through getIpAddress.
            CavLogger.log(20000, "" + dbDataReqObj.getTestRun(), dbDataReqObj.getTimeBasedTRD().getActiveParitionName(), "" + getIpAddress(dbDataReqObj.getClient_connection_key()), dbDataReqObj.getUserName(), className, "processTimeBasedDataRequest", "-", "Total Time Taken to process time based data request (ms)", "" + overallStartTime, "-");
        } catch (Exception e) {
            Log.stackTraceLog(className, "processTimeBasedDataRequest", "", "", "Exception - ", e);
        }
    }

    /**
     * Process Test Run Data Request from client.
     */
    private void processTestRunDataRequest(DashboardDataRequestDTO dbDataReqObj) {
        // Produces the test run data for a client and sends it back as Kryo bytes. getTestRunData
        // picks or builds the object and stores it in the DTO. updateTestRunData then swaps in a
        // trimmed object with fresh partition, GDF and PDF details. The dashboard config
        // properties are attached, and finally the object is replaced in the DTO by its serialized
        // bytes. If serialization yields nothing, the method returns with the uncompressed object
        // still in the DTO and no compressed flag set.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "processTestRunDataRequest", "", "", "Getting Request For Test Run Data. DTO = "+dbDataReqObj);

            // This lookup also refreshes the client's last access time, so it will not be purged
            // as idle.
            DashboardClient dashboardClientInst = getDashboardClient(dbDataReqObj.getClient_connection_key());
            long startTimer = System.currentTimeMillis();
            getTestRunData(dashboardClientInst, dbDataReqObj);

            // updateTestRunData returns null for a null input. Otherwise it returns a trimmed copy
            // or the original object, so the DTO may now hold either.
            dbDataReqObj.setTestRunDataObj(updateTestRunData(dbDataReqObj.getTestRunDataObj()));
            long totalTime = System.currentTimeMillis() - startTimer;
            if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                Log.debugLogAlways(className, "processTestRunDataRequest", "", "", "Total Time Taken to get Test Run Data = " + ExecutionDateTime.getTimeInFormattedString(totalTime));
            CavLogger.log(20000, "" + dbDataReqObj.getTestRun(), dbDataReqObj.getTestRunDataObj().getActivePartitionDirName(), "" + getIpAddress(dbDataReqObj.getClient_connection_key()), dbDataReqObj.getUserName(), className, "processTestRunDataRequest", "-", "Total Time Taken to get Test Run Data (ms) ", "" + totalTime, "-");
            /** Free the DTO array in dbDataReqObj after Test Run Data Object formation, before serialization. */
            dbDataReqObj.setArrActivateGraphs(null);
            TestRunData compressedObj = dbDataReqObj.getTestRunDataObj();

            //update config property in dashboard config before serialization
            compressedObj.dashboardConfig.setDashboardConfigProp(DashboardConfigProperties.getConfigProp());

            long serTimer = System.currentTimeMillis();
            KryoCompression kryoCompression = new KryoCompression();
            byte[] compressedObjectInBytes = kryoCompression.serializeTestRunData(compressedObj);
            if (compressedObjectInBytes == null || compressedObjectInBytes.length == 0) {
                Log.errorLog(className, "processTestRunDataRequest", "", "", "Error in Compressing Test Run Data Object with Kryo.");
                return;
            }
            if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                Log.debugLogAlways(className, "processTestRunDataRequest", "", "", "Total Time Taken in Serialization of Test Run Data Object with Kryo = " + (System.currentTimeMillis() - serTimer) +
                        " ms. Total Bytes After Serialization = "+compressedObjectInBytes.length);
           CavLogger.log(20000, "" + dbDataReqObj.getTestRun(), dbDataReqObj.getTestRunDataObj().getActivePartitionDirName(), "" + getIpAddress(dbDataReqObj.getClient_connection_key()), dbDataReqObj.getUserName(), className, "processTestRunDataRequest", "-", "Total Time Taken in Serialization of Test Run Data Object with Kryo (ms) and Total Bytes After Serialization is ", "" + totalTime, compressedObjectInBytes.length + "");
            // Same order as the time based path: the object is cleared, the flag is set, and then
            // the bytes are attached.
            dbDataReqObj.setTestRunDataObj(null);
            dbDataReqObj.setCompressedObject(true);
            dbDataReqObj.setArrObjectInBytes(compressedObjectInBytes);
        } catch(Exception e) {
            Log.stackTraceLog(className, "processTestRunDataRequest", "", "", "Exception - ", e);
        }
    }

    /**
     * Check Client Instance is already exist or not, if not then add new.
     * @param client_connection_key
     * @return true, if Client Instance is found, or Add successfully. If Client Instance is not found and not be added into server then return false.
     */
    private boolean checkAndAddDashboardClient(String client_connection_key) {
        // Returns true when the key already has a client or one was just registered. Returns false
        // for a null or empty key, a failed registration, or any exception; the catch logs only a
        // message, without a stack trace. addNewClient uses putIfAbsent and reports true even when
        // an entry already existed, so true means a client exists under the key, not that this
        // call created it.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                Log.debugLogAlways(className, "checkAndAddDashboardClient", "", "", "Method Called. clientConnectionKey = "+client_connection_key);

            // Null and empty keys are rejected before the map is touched, so this path never
            // stores a client under an empty key.
            if(client_connection_key == null || client_connection_key.isEmpty()) {
                Log.errorLog(className, "checkAndAddDashboardClient", "", "", "Error in Getting Client Instance. Client Connection Key must not be null or empty. clientConnectionKey = "+client_connection_key);
                return false;
            }
            if(isClientAvailable(client_connection_key)) {
                return true;
            } else {
                if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                    Log.debugLogAlways(className, "checkAndAddDashboardClient", "", "", "Client is not available on Dashboard Server. clientConnectionKey = "+client_connection_key);
                if(addNewClient(client_connection_key)) {
                    return true;
                } else {
                    Log.errorLog(className, "checkAndAddDashboardClient", "", "", "Error in Adding/Registering client on Dashboard Server. clientConnectionKey = "+client_connection_key);
                    return false;
                }
            }
        } catch (Exception e) {
            // The exception itself is not logged here, only a fixed message.
            Log.errorLog(className, "checkAndAddDashboardClient", "", "", "Error in registering new client.");
            return false;
        }
    }

    /**
     * Process Request for Data Packets sent from client.
     * @param dbDataReqObj
     */
    private void processDataPacketRequest(DataPacketDTO dbDataReqObj) {
        // Serves live data packets. It makes sure the client is registered, fetches the client
        // (which refreshes its access time), and lets getDataPackets fill the DTO. The timing is
        // measured only when Server.debugLevel is above 1 and logged only when the module log
        // level is also above 1.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                Log.debugLogAlways(className, "processDataPacketRequest", "", "", "Request For Data Packets.");

            boolean isClientInstanceAvailable = checkAndAddDashboardClient(dbDataReqObj.getClient_connection_key());
            if(!isClientInstanceAvailable) {
                Log.errorLog(className, "processDataPacketRequest", "", "", "Error in Getting Client Instance. Problem in getting/adding Dashboard Client for request. Data DTO = "+dbDataReqObj);
                return;
            }
            DashboardClient dashboardClientInst = getDashboardClient(dbDataReqObj.getClient_connection_key());
            long startTimer = System.currentTimeMillis();
            getDataPackets(dashboardClientInst, dbDataReqObj);

            if(Server.debugLevel > 1) {
                long totalTime = System.currentTimeMillis() - startTimer;
                if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                    Log.debugLogAlways(className, "processDataPacketRequest", "", "", "Total Time Taken to get Data Packet = " + ExecutionDateTime.getTimeInFormattedString(totalTime));
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "processDataPacketRequest", "", "", "Exception - ", e);
        }
    }

    /**
     * Add a new Client to server list.
     * @param client_connection_key
     */
    private boolean addNewClient(String client_connection_key) {
        // Registers a new DashboardClient for the key, after first purging idle clients. The map
        // is therefore trimmed whenever a new client arrives, with no separate timer in this
        // class. putIfAbsent keeps any entry already stored under the key, and the method still
        // returns true. It returns false only when an exception is thrown.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "addNewClient", "", "", "Adding New Client with Client Connection Key = "+client_connection_key);

            /** Check and Remove Dashboard Client from Server which is exceed TimeOut Limit. */
            checkAndRemoveDashboardClient();

            DashboardClient dashboardClient = new DashboardClient(client_connection_key);
            DashboardServerStartup.hmConnectedDashboardClients.putIfAbsent(client_connection_key, dashboardClient);
            if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "addNewClient", "", "", "Client with Client Connection Key ( "+client_connection_key+" ) is successfully added. Total Available Clients = "+DashboardServerStartup.hmConnectedDashboardClients.size());
            return true;
        } catch (Exception e) {
            Log.stackTraceLog(className, "addNewClient", "", "", "Exception - ", e);
        }
        return false;
    }

    /**
     * Remove Dashboard Client which is Idle and time out.
     */
    private void checkAndRemoveDashboardClient() {
        // Walks the shared client map and drops every client idle for at least
        // DashboardServerStartup.idleTimeout, compared in milliseconds against the stamped access
        // time. Example: with a timeout of 600000 and a client last touched 700000 ms ago, 700000
        // is at least 600000, so the client is removed; at 500000 it stays.
        try {
            @SuppressWarnings("rawtypes")
            Iterator iterator = DashboardServerStartup.hmConnectedDashboardClients.entrySet().iterator();
            long maxIdleTimeout = DashboardServerStartup.idleTimeout;

            while(iterator.hasNext()) {
                // Raw entries are cast back to a String key and a DashboardClient value, the types
                // this map is used with throughout the class.
                Map.Entry mEntry = (Map.Entry) iterator.next();
                String clientConnectionKey = (String)mEntry.getKey();
                DashboardClient tempDashboardClient = (DashboardClient)mEntry.getValue();

                // The access time is the one getDashboardClient stamps on every lookup.
                long idleTime = System.currentTimeMillis() - tempDashboardClient.getLast_Access_Time();
                if(Server.debugLevel > 2)
                    Log.debugLogAlways(className, "checkAndRemoveDashboardClient", "", "", "Idle Client Lookup. Idle Time = "+idleTime+", maxIdleTimeout = "+maxIdleTimeout+", clientConnectionKey = "+clientConnectionKey);

                if(idleTime >= maxIdleTimeout) {
                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                      Log.debugLogAlways(className, "checkAndRemoveDashboardClient", "", "", "Removing Dashboard Client due to Timeout. Idle Time = "+idleTime+", maxIdleTimeout = "+maxIdleTimeout+", clientConnectionKey = "+clientConnectionKey);
                    // Removal goes by key through computeIfPresent, never through the iterator.
                    // The remapping function checks the idle time again against the entry as it is
                    // now, and returns null to delete it or current to keep it. A client whose
                    // access time was refreshed after the first check therefore survives.
                    DashboardServerStartup.hmConnectedDashboardClients.computeIfPresent(clientConnectionKey, (key, current) -> (System.currentTimeMillis() - current.getLast_Access_Time() >= maxIdleTimeout) ? null : current);
                }
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "checkAndRemoveDashboardClient", "", "", "Exception - ", e);
        }
    }

    /**
     * Generate Test Run Data and send to Client.
     * @param clientInst
     * @param dbDataReqObj
     */
    private void getTestRunData(DashboardClient clientInst, DashboardDataRequestDTO dbDataReqObj) {
        // Puts a TestRunData for the requested run into the DTO. An online request for the run the
        // listener reports as last running gets the live object; any other online request is
        // retried as offline by clearing the online flag and calling this method again. An offline
        // request tries the online map, then the offline map, and finally rebuilds the data from
        // files, storing the rebuilt object in the offline map when memory allows. After every
        // online request the client's active list grows from the default time based data; for an
        // offline request it grows only when the run came from the online map.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "getTestRunData", "", "", "Method Called. DTO = "+dbDataReqObj);
            int trNum = dbDataReqObj.getTestRun();
            long startTime = System.currentTimeMillis();
            /** Get Test Run Data of Provided TestRun Number. */
            if(dbDataReqObj.isTestOnline()) {
                // A last running number of -1 never counts as a match, so the request always takes
                // the retry path in that case.
                if(DashboardServerStartup.nsListener.getLastRunningTestRunNum() != -1 && DashboardServerStartup.nsListener.getLastRunningTestRunNum() == dbDataReqObj.getTestRun()) {
                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                        Log.debugLogAlways(className, "getTestRunData", "", "", "Send Test Run Data to client. Client DTO = "+dbDataReqObj);
                    TestRunData currentTestRun = DashboardServerStartup.nsListener.getTestRunData(dbDataReqObj.getTestRun(), dbDataReqObj.getClient_connection_key());
                    dbDataReqObj.setTestRunDataObj(currentTestRun);
                } else {
                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                        Log.debugLogAlways(className, "getTestRunData", "", "", "LastRunningTestRunNum = "+DashboardServerStartup.nsListener.getLastRunningTestRunNum()+", Requested TestRun = " + dbDataReqObj.getTestRun() + " and test is online mode");

                    //Requested TR is not Running, False isRunning Flag and call this method.
                    if(ModuleDebugLevel.dashbordClientRequestLog > 1) {
                        Log.debugLogAlways(className, "getTestRunData", "", "", "Requested Test Run not available on server. Test is not running or server is restarted.");
                        Log.debugLogAlways(className, "getTestRunData", "", "", "TestRun May be started without -s gui");
                    }
                    // Clearing the flag sends the recursive call into the offline branch, so the
                    // recursion is only one level deep. The DTO stays marked offline afterwards.
                    dbDataReqObj.setTestOnline(false);
                    getTestRunData(clientInst, dbDataReqObj);
                }
                // Reached after both online paths, so the active list also grows when the retry
                // found the run in the offline map or built it from files.
                updateClientActiveGraphList(clientInst, dbDataReqObj.getTestRunDataObj().getDefaultTimeBasedTestRunData().getArrGraphUniqueKeyDTO());
            } else {
                Log.debugLogAlways(className, "getTestRunData", "", "", "Offline TestRun Data Request.");
                //Use the data if it is available on server, otherwise create it by reading files.
                    if(DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().containsKey(trNum)) {
                        Log.debugLogAlways(className, "getTestRunData", "", "", "Test Run is already available on Server(In OnlineMap), Sending to client. Test Run Number = "+dbDataReqObj.getTestRun());
                        TestRunData currentTestRun = DashboardServerStartup.nsListener.getTestRunData(dbDataReqObj.getTestRun(), dbDataReqObj.getClient_connection_key());
                        dbDataReqObj.setTestRunDataObj(currentTestRun);
                        updateClientActiveGraphList(clientInst, dbDataReqObj.getTestRunDataObj().getDefaultTimeBasedTestRunData().getArrGraphUniqueKeyDTO());
                    } else if(DashboardServerStartup.nsListener.getObjTestRundataCache().getOfflineTestRunMap().containsKey(trNum)) {
                        Log.debugLogAlways(className, "getTestRunData", "", "", "Test Run is already available on Server(In Offline Map), Sending to client. Test Run Number = "+trNum);
                        // The entry's access time is refreshed and the entry is put back under the
                        // same key with the same object instances, so only its timestamp changes.
                        // The object inside is what the client receives.
                        LinkedHashMap<Integer,TestRunDataExt> lhm = DashboardServerStartup.nsListener.getObjTestRundataCache().getOfflineTestRunMap();
                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                            Log.debugLogAlways(className, "getTestRunData", "", "", "Last Access Time Previously set for "+ trNum+" is ="+lhm.get(trNum).getLast_Access_Time() );
                        TestRunDataExt testRunDataExtData = lhm.get(trNum);
                        // The stored TestRunData is sent as it is, without being rebuilt from
                        // files.
                        TestRunData data = testRunDataExtData.getObjTestRundata();
                        //update Last access time
                        testRunDataExtData.setLast_Access_Time(System.currentTimeMillis());

                        //put obj in tdata
                        testRunDataExtData.setObjTestRundata(data);

                        //update in map
                        DashboardServerStartup.nsListener.getObjTestRundataCache().getOfflineTestRunMap().put(trNum, testRunDataExtData);
                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                            Log.debugLogAlways(className, "getTestRunData", "", "", "Last Access Time After set for "+ trNum+" is ="+testRunDataExtData.getLast_Access_Time() );
                        dbDataReqObj.setTestRunDataObj(data);
                    } else {

                        TestRunData objTestRundata;
                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                            Log.debugLogAlways(className, "getTestRunData", "", "", "Creating TestRunData By Reading File.");
                        ReportData createReportObj = new ReportData(trNum,true);
                        objTestRundata = createReportObj.getTestRunData(dbDataReqObj.getGranularity(),0, dbDataReqObj.isAutoActivateEnabled(), dbDataReqObj.getNumPanels(), dbDataReqObj.getUserName(),true);
                        //set in DTO object
                        dbDataReqObj.setTestRunDataObj(objTestRundata);
                        // The rebuilt object is already in the DTO, so the client gets it whether
                        // or not it is cached. Caching in the offline map is considered only when
                        // the object has a packet cache.
                        if(objTestRundata.getTestRunPacketCacheObj() != null) {
                            Log.debugLogAlways(className, "getTestRunData", "", "", "Cache generated for Offline TestRun ="+trNum+" ,Now going to put in map...");
                            long freeMemory = Runtime.getRuntime().freeMemory();
                            long totalMemory = Runtime.getRuntime().totalMemory();
                            // The reserve comes from the OfflineCacheFreeMemoryInPercentage
                            // setting, default 20, taken as a percentage of the current heap
                            // total. The multiplication is done before the division, in long
                            // arithmetic. Example: a total of 2,000,000,000 bytes at 20 keeps
                            // 400,000,000 bytes free. A setting that is not a number throws and
                            // ends in the catch, and the object is then not cached.
                            long memoryToKeepFree =totalMemory*Integer.parseInt(DashboardConfigProperties.getKeyWordValue("OfflineCacheFreeMemoryInPercentage", "20"))/100L;
                            if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                Log.debugLogAlways(className, "getTestRunData", "", "", "Tomcat Total heap Memory ="+totalMemory+" , Tomcat Available heap Memory ="+freeMemory+" , Memory to be kept free by default ="+memoryToKeepFree);
                            // Nothing is cached unless the free heap already exceeds the reserve.
                            // Otherwise the object goes to the client only.
                            if(freeMemory>memoryToKeepFree)
                            {
                                if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                    Log.debugLogAlways(className, "getTestRunData", "", "", "Tomcat Available memory is greater than memory to be kept free.");

                                // Usable memory is the free heap measured again after the rebuild,
                                // minus the reserve, and can be negative.
                                long memAvailForAllowForReadAndDrawing = calculateUsefulMemory (memoryToKeepFree);

                                //after populating data estimate size
                                long estimatedMemorySize = objTestRundata.graphNames.getSizeOfMsgData()*objTestRundata.getDefaultTimeBasedTestRunData().getDataItemCount();
                                if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                    Log.debugLogAlways(className, "getTestRunData", "", "", "Estimated Size of TestRunDataObject ="+estimatedMemorySize+" , Memory to be used ="+memAvailForAllowForReadAndDrawing);
                                // The size estimate is the bytes per data message times the number
                                // of samples in the default time based data; for example 4,000
                                // bytes times 3,600 samples gives 14,400,000. When usable memory
                                // is at most the estimate, older offline entries are evicted to
                                // make room. Otherwise the object is stored at once, with the
                                // current time as its last access time.
                                if(memAvailForAllowForReadAndDrawing<=estimatedMemorySize)
                                {
                                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                        Log.debugLogAlways(className, "getTestRunData", "", "", "Useful memory is less than estimated memory size of testrun data.");
                                    checkAvailableMemoryAndStorecache(memAvailForAllowForReadAndDrawing, estimatedMemorySize, memoryToKeepFree, objTestRundata);

                                }
                                else
                                {
                                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                        Log.debugLogAlways(className, "getTestRunData", "", "", "Putting TestRundata obj in Map.");
                                    TestRunDataExt testRunDataExt = new TestRunDataExt();
                                    testRunDataExt.setLast_Access_Time(System.currentTimeMillis());
                                    testRunDataExt.setObjTestRundata(objTestRundata);
                                    // The entry is keyed by the object's own testNum, not by the
                                    // number in the request.
                                    DashboardServerStartup.nsListener.getObjTestRundataCache().getOfflineTestRunMap().put(objTestRundata.testNum, testRunDataExt);
                                }
                            }
                            else
                            {
                                if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                    Log.debugLogAlways(className, "getTestRunData", "", "", "Not enough memory to Store Cache.");
                            }


                        }
                        else
                        {
                            if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                Log.debugLogAlways(className, "getTestRunData", "", "", "Cache is not stored.Only TestRundata is Generated.");

                        }
                    }
                }

                // The elapsed time covers whichever path ran. After an online retry the recursive
                // call has already logged its own time as well.
                long endTime = System.currentTimeMillis();

                if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                    Log.debugLogAlways(className, "getTestRunData", "", "", "Total time taken to generate TestRunData for "+dbDataReqObj.getTestRun()+" TestRun is ="+(endTime-startTime)+" , mili secsons.");


        } catch (Exception e) {
            Log.stackTraceLog(className, "getTestRunData", "", "", "Exception - ", e);
        }

    }


    /*
     * Remove least used offline TestRunData from memory until enough memory is available, then store the given TestRunData in the offline map.
     * @param memAvailForAllowForReadAndDrawing memory available that can be used
     * @param estimatedMemorySize estimated memory size of the TestRunData
     * @param memoryToKeepFree memory which is set to be kept free as property
     * @param objTestRundata TestRunData to store
     */

    private void checkAvailableMemoryAndStorecache(long memAvailForAllowForReadAndDrawing, long estimatedMemorySize, long memoryToKeepFree,TestRunData objTestRundata) {
         // Frees room in the offline map one entry at a time and then stores objTestRundata. Each
         // call removes the first key of the map returned by rptUtilsBean.sortHashMapByValues,
         // measures usable memory again, and calls itself while the estimate still meets or
         // exceeds it. Each level then puts the new object under its testNum, so the map ends up
         // holding it once. If the offline map is empty on the first call, nothing is removed and
         // nothing is stored; if it empties at a deeper level, the outer levels still store the
         // object.
         try
         {

             // The size test comes first, so the key list built below always holds at least one
             // key.
             if(DashboardServerStartup.nsListener.getObjTestRundataCache().getOfflineTestRunMap().size()==0)
             {
                 if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                     Log.debugLogAlways(className, "getTestRunData", "", "", "No previous Offline TestRundata is stored in memory.There is actual deficit of memory.");

             }
             else
             {

                 //Remove one Key from offline Map and check.
                 if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                     Log.debugLogAlways(className, "getTestRunData", "", "", "Trying to remove Least used previously stored TestRunData in memory");
                 LinkedHashMap<Integer,TestRunDataExt> lhm = ( rptUtilsBean.sortHashMapByValues(DashboardServerStartup.nsListener.getObjTestRundataCache().getOfflineTestRunMap()));

                 List<Integer> testruns = new ArrayList<Integer>(lhm.keySet());
                 int lastTR = testruns.get(0); // get the oldest one
                 DashboardServerStartup.nsListener.getObjTestRundataCache().getOfflineTestRunMap().remove(lastTR);
                 // Only one entry is removed per call. Further removals happen through the
                 // recursion below.
                 Log.debugLogAlways(className, "getTestRunData", "", "", "Removed TestRun from Offline Map ="+lastTR);

                 // get Memory Available now
                 memAvailForAllowForReadAndDrawing =calculateUsefulMemory (memoryToKeepFree);

                 // The parameter now holds a fresh reading taken after the removal, and that
                 // reading decides whether to evict again.
                 if(memAvailForAllowForReadAndDrawing<=estimatedMemorySize)
                 {
                     checkAvailableMemoryAndStorecache(memAvailForAllowForReadAndDrawing, estimatedMemorySize, memoryToKeepFree, objTestRundata);
                 }
                 TestRunDataExt testRunDataExt = new TestRunDataExt();
                 testRunDataExt.setLast_Access_Time(System.currentTimeMillis());
                 testRunDataExt.setObjTestRundata(objTestRundata);
                 DashboardServerStartup.nsListener.getObjTestRundataCache().getOfflineTestRunMap().put(objTestRundata.testNum, testRunDataExt);
             }
        }
         catch(Exception e)
         {
          Log.stackTraceLog(className, "checkAvailableMemoryAndStorecache", "", "", "", e);
         }
}

/*
 * Calculate Useful Memory
 *
 */
    private static long calculateUsefulMemory(long memoryToKeepFree) {
        // Usable memory is the JVM's current free heap minus the reserve. It can be negative when
        // free memory is below the reserve. Example: 300,000,000 free with a 400,000,000 reserve
        // gives -100,000,000, which is at most any non-negative estimate and so triggers eviction.
        // The initial 0 is returned if the runtime call throws.
        long usefulMemory = 0;
        try
        {
          usefulMemory =Runtime.getRuntime().freeMemory() - memoryToKeepFree;
        }
        catch(Exception e)
        {
           Log.stackTraceLog(className, "calculateUsefulMemory", "", "", "Exception - ", e);
        }
        return usefulMemory;
    }
    /**
     * Add Graphs to client active graph list if not found.
     * @param dashboardClientObj
     * @param dtoArray
     */
    private void updateClientActiveGraphList(DashboardClient dashboardClientObj, GraphUniqueKeyDTO[] dtoArray) {
        // Adds to the client's active graph list every non-null DTO from the given array that the
        // list does not already hold, comparing with equals. The array passes through
        // DeepCopy.copy first, and only the copy's result is used. Example: list [A, B] and array
        // [B, null, C] gives [A, B, C]. The client list is changed in place, so the change shows
        // in every later lookup of that client.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                Log.debugLogAlways(className, "updateClientActiveGraphList", "", "", "Method Called. dashboardClient = "+dashboardClientObj);
            GraphUniqueKeyDTO[] arrObjGraphUniqueKeyDTO = (GraphUniqueKeyDTO[]) DeepCopy.copy(dtoArray, "DTO Array");

            // A null result from DeepCopy.copy ends the method here with an error log, and the
            // client list is left unchanged.
            if(arrObjGraphUniqueKeyDTO == null) {
                Log.errorLog(className, "updateClientActiveGraphList", "", "", "Graph DTO List must not be null. Client = "+dashboardClientObj);
                return;
            }

            /** Client's Active Graphs List. */
            ArrayList<GraphUniqueKeyDTO> arrGraphKeyDto = dashboardClientObj.getArrActiveDTOList();

            if(Server.debugLevel > 0) {
                Log.debugLogAlways(className, "updateClientActiveGraphList", "", "",
                        "Active Graphs = " + arrGraphKeyDto.size() + ", New Added Graphs = " + arrObjGraphUniqueKeyDTO.length);
            }

            /** Add only new Graph DTO */
            for(int i = 0; i < arrObjGraphUniqueKeyDTO.length; i++) {
                // Null slots are skipped rather than added, so the active list never gains a null
                // from this method.
                if(arrObjGraphUniqueKeyDTO[i] == null) {
                    if (ModuleDebugLevel.dashbordClientRequestLog > 1)
                        Log.debugLogAlways(className, "updateClientActiveGraphList", "", "", "Graph DTO Found Null.");
                    continue;
                }
                // contains is linear, so adding n graphs to a list of m entries costs about n
                // times m comparisons.
                if(!arrGraphKeyDto.contains(arrObjGraphUniqueKeyDTO[i]))
                    arrGraphKeyDto.add(arrObjGraphUniqueKeyDTO[i]);
            }
            if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                Log.debugLogAlways(className, "updateClientActiveGraphList", "", "", "Active Graphs After Added = "+arrGraphKeyDto.size()+", Client = "+dashboardClientObj);
        } catch (Exception e) {
            Log.stackTraceLog(className, "updateClientActiveGraphList", "", "", "Exception - ", e);
        }
    }

    /**
     * Generate Data for active Graphs from new available Data Packets.
     * @param dashboardClient
     * @param dbDataReqObj
     */
    private void getDataPackets(DashboardClient dashboardClient, DataPacketDTO dbDataReqObj) {

        // Fills the packet DTO with data for the client's active graphs, built from packets newer
        // than the client's last packet time stamp. A run that is not running is flagged in the
        // DTO, and nothing else is set. With caching off, the listener's last available packet is
        // sent as it is in a one-element array, or nothing is sent if there is none, and no
        // filtering by active graphs takes place. Otherwise packets come from the packet cache,
        // and each one is rebuilt for the active graphs using the GraphNames that match that
        // packet's own partition and version.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                Log.debugLogAlways(className, "getDataPackets", "", "", "Method called. Getting Data For Client = " + dashboardClient);

            /** Check Requested Test Run is Running or not. If not then mark it as not running in the DTO. */
            if(!DashboardServerStartup.nsListener.isRunningTestRun(dbDataReqObj.getTestRun())) {
                Log.errorLog(className, "getDataPackets", "", "", "Requested Test Run is not Running. Test Run = "+dbDataReqObj.getTestRun()+". Available Test Run on Server = "+DashboardServerStartup.nsListener.getPrimaryRunningTR());
                dbDataReqObj.setTestRunning(false);
                return;
            }

            TestRunData objTestRundata = DashboardServerStartup.nsListener.getTestRunData(dbDataReqObj.getTestRun(), dbDataReqObj.getClient_connection_key());

            // The cache-off path returns whether or not a packet was found, so newSampleAvailable
            // is not touched on this path.
            if(!objTestRundata.isCacheEnabled()) {
                data dataPacketObj = DashboardServerStartup.nsListener.getLastAvailablePacket();
                if(dataPacketObj != null) {
                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                        Log.debugLogAlways(className, "getDataPackets", "", "", "Setting msgData to client in dataPacketDTO. isCacheEnabled = false");
                    dbDataReqObj.setDataPackets(new data[] {dataPacketObj});
                }
                    return;
                }

            /** Get Packets available in Cache after the last packet timestamp of client. */
            Stack<data> dataPacketStack = objTestRundata.getTestRunPacketCacheObj().getDataPacketsFromTime(dbDataReqObj.getLastPacketTimeStamp());
            GraphNames graphNamesObj = objTestRundata.graphNames;
            // An empty stack ends the request with newSampleAvailable set to false and no packets
            // attached.
            if(dataPacketStack.size() == 0) {
                Log.errorLog(className, "getDataPackets", "", "", "New Packet not available on Dashboard Server. Last Available Client Packet TimeStamp = " + ExecutionDateTime.getDateInFormattedString(dbDataReqObj.getLastPacketTimeStamp()) + ", DTO = " + dbDataReqObj);
                dbDataReqObj.setNewSampleAvailable(false);
                return;
            }

            // A null or empty active list is rebuilt from the graph keys of the run's default time
            // based data. The DTO is flagged with a server state change and an error message, and
            // packets are still produced for those graphs.
            if(dashboardClient.getArrActiveDTOList() == null || dashboardClient.getArrActiveDTOList().size() == 0) {
                Log.errorLog(className, "getDataPackets", "", "", "Client graphs not available on server. This is happened when server restarted. Taking Graphs from TRD object.");
                final ArrayList<GraphUniqueKeyDTO> listGraphUniqueKeys = new ArrayList<>();
                // The key array goes through DeepCopy.copy before being wrapped in a new list, and
                // that list becomes the client's active list.
                GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = (GraphUniqueKeyDTO[]) DeepCopy.copy(objTestRundata.getDefaultTimeBasedTestRunData().getArrGraphUniqueKeyDTO(), "DTO Array");
                for(int i = 0; i < arrGraphUniqueKeyDTO.length; i++)
                    listGraphUniqueKeys.add(arrGraphUniqueKeyDTO[i]);
                dashboardClient.setArrActiveDTOList(listGraphUniqueKeys);
                dbDataReqObj.setServerStateChange(true);
                StringBuffer errMsg = new StringBuffer("Client active graph list not available on Dashboard Server. This is happening on Server Restart. Please Open dashboard again for syncing with server.");
                dbDataReqObj.setErrMsg(errMsg);
            }

            if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "getDataPackets", "", "", "Total Packets To Send = "+dataPacketStack.size()+", DTO = "+dashboardClient);

            CavLogger.log(20000, "" + dbDataReqObj.getTestRun(), objTestRundata.getActivePartitionDirName(), "" + getIpAddress(dbDataReqObj.getClient_connection_key()), getUserName(dbDataReqObj.getClient_connection_key()), className, "getDataPackets", "-", "Total Packets To Send", "-", "" + dataPacketStack.size());
            // The array is sized to the stack before any popping. Packets skipped below, as null
            // or lacking GraphNames, leave null slots at the end, because i advances only on
            // success. Example: 5 packets with one skipped fill indices 0 to 3 and leave index 4
            // null.
            data[] dataPackets = new data[dataPacketStack.size()];
            int i = 0;
            // One alert summary is fetched once and shared by every packet built in this call.
            AlertSummary alertSummary = DashboardServerStartup.nsListener.getAlertSummary();
            // Popping empties the stack returned by the cache, so the array order is pop order,
            // starting from the top of the stack.
            while(!dataPacketStack.empty()) {
                if(ModuleDebugLevel.dashbordClientRequestLog > 2)
                    Log.debugLogAlways(className, "getDataPackets", "", "", "Putting data packet at index = "+i);
                data dataObj = dataPacketStack.pop();

                if(dataObj == null) {
                    Log.errorLog(className, "getDataPackets", "", "", "Data Packet is null.");
                    continue;
                }

                // Each packet may belong to a different partition or GDF version, so its
                // GraphNames is looked up per packet rather than taken from the run's graphNames.
                GraphNames tempGraphNames = getGraphNamesObjectFromCache(objTestRundata, dataObj);

                if(tempGraphNames == null) {
                    Log.errorLog(className, "getDataPackets", "", "", "Getting GraphNames object null for data packet.");
                    continue;
                }
                // Each output packet is a new data object, set up for the packet's GraphNames and
                // then filled for the client's active graphs from the cached packet and the alert
                // summary.
                dataPackets[i] = new data(DashboardServerStartup.debugLevel);
                dataPackets[i].initForActiveGraphsData(tempGraphNames);
                dataPackets[i].generateDataForActiveGraphs(tempGraphNames, dashboardClient.getArrActiveDTOList(), dataObj, alertSummary);
                i++;
            }
            dbDataReqObj.setDataPackets(dataPackets);
        } catch (Exception e) {
            Log.stackTraceLog(className, "getDataPackets", "", "", "Exception - ", e);
        }
    }

    /**
     * Get GraphNames Object of respective GDF version and Partition info present in Packet.
     * @param objTestRundata
     * @param dataObj
     * @return
     */
    public GraphNames getGraphNamesObjectFromCache(TestRunData objTestRundata, data dataObj) {
        // Finds the GraphNames that matches a packet's partition and GDF version. The partition
        // file name is a double, turned into a string by PartitionInfoUtils.convertDoubleAsString.
        // The packet cache is asked first, and on a miss the object is built from the run's files.
        // Null is returned when both fail or on any exception, which is printed to standard error
        // and not logged.
        try {
            GraphNames graphNamesObj = null;
            String partitionName = PartitionInfoUtils.convertDoubleAsString(dataObj.getPartitionFileName());
            String versionInFile = "";

            // A version of 0 or less keeps the empty string. Example: version 3 is looked up as
            // "3", version 0 as "".
            if(dataObj.getPartitionFileVersion() > 0)
                versionInFile = dataObj.getPartitionFileVersion() + "";
            // The cache is looked up by the pair of partition name and version string.
            graphNamesObj = objTestRundata.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(partitionName, versionInFile);

            if(graphNamesObj == null) {
                Log.errorLog(className, "getGraphNamesObjectFromCache", "", "", "Error in Getting GraphNames object from cache. Getting object from files.");

                // The file fallback uses the run's testNum with the same partition and version
                // strings.
                graphNamesObj = createGraphNamesObjectFromFiles(partitionName, versionInFile, objTestRundata.testNum);
                if(graphNamesObj == null) {
                    Log.errorLog(className, "getGraphNamesObjectFromCache", "", "", "Error in Creating GraphNames object. partitionName = "+partitionName+", gdfVersion = "+versionInFile);
                }
            }
            return graphNamesObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Create GraphNames Object Of Respective Partition and GDF Version from Files.
     * @param partitionName
     * @param gdfVersion
     * @param testRunNumber
     * @return
     */
    public GraphNames createGraphNamesObjectFromFiles(final String partitionName, final String gdfVersion, final int testRunNumber) {
        // Delegates to a new PartitionInfoUtils, passing the run number, partition name and
        // version string. Exceptions are printed and give null.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "createGraphNamesObjectFromFiles", "", "", "Method Called. Partition Name = "+partitionName+", Version = "+gdfVersion+", Test Run = "+testRunNumber);
            PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
            return partitionInfoUtils.createGraphNamesObj(testRunNumber, partitionName, gdfVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Update Current TestRun Data (GDF, PDF and Partition information).
     * Send updated TestRunData Object to Client.
     */
    private TestRunData updateTestRunData(TestRunData testRunDataObj) {
        // Prepares a TestRunData for sending. When the object holds several time based entries,
        // the method works on the result of DeepCopy.copy and strips every entry except the one
        // under strTimeBasedTestRunDataKey, compared ignoring case. With exactly one entry, the
        // original object is used. For partitioned runs it then reloads the current partition, the
        // latest GDF version, and the GDF and PDF tables into that object. Any exception returns
        // the original object without stripping.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLogAlways(className, "updateTestRunData", "", "", "Method Called.");

            if(testRunDataObj == null) {
                Log.errorLog(className, "updateTestRunData", "", "", "TestRunData object must not be null.");
                return null;
            }
            PartitionInfoUtils partitionInfoUtils;
            TestRunData cloneObj = null;
            // Example: entries keyed K1, K2 and K3 with a default key of k1 leave only K1 in the
            // copy.
            if(testRunDataObj.hMapTimeBasedTestRunData.size() == 1) {
                cloneObj = testRunDataObj;
            } else {
            /** Copy Object */
                cloneObj = (TestRunData) DeepCopy.copy(testRunDataObj, "TestRunData");
            /** If copy object is null, Send Actual Object */
                if(cloneObj == null) {
                    // A failed copy falls back to the original. The stripping lives only in the
                    // other branch, so the original then keeps all of its entries.
                    Log.errorLog(className, "updateTestRunData", "", "", "Error in Copying TestRunData. Sending original to gui.");
                    cloneObj = testRunDataObj;
                } else {
                    /** Remove Time Based Entries except Default Time Based Object */
                    Iterator<Map.Entry<String, TimeBasedTestRunData>> iterator = cloneObj.hMapTimeBasedTestRunData.entrySet().iterator();
                    // Keys are collected first and removed after the loop, so the map is never
                    // changed while its entry iterator is open.
                    ArrayList<String> listUnwantedEntries = new ArrayList<>();
                    while(iterator.hasNext()) {
                        Map.Entry<String, TimeBasedTestRunData> mEntry = iterator.next();
                        if(!mEntry.getKey().equalsIgnoreCase(cloneObj.strTimeBasedTestRunDataKey)) {
                            listUnwantedEntries.add(mEntry.getKey());
                        }
                    }
                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                        Log.debugLogAlways(className, "updateTestRunData", "", "", "Removing Unwanted Key before sending to gui = " + listUnwantedEntries);
                    for(String key : listUnwantedEntries) {
                        cloneObj.hMapTimeBasedTestRunData.remove(key);
                    }
                }
            }

           // The partition refresh applies only when the partition type is above zero. Other runs
           // go straight to checkStatusOfTransFile.
           if(cloneObj.getTestRun_Partition_Type() > 0) {
               partitionInfoUtils = new PartitionInfoUtils();
               String updatedPartition = partitionInfoUtils.getCurrentPartitionNameByTestRunNumber(cloneObj.getTestRun());
               // With no current partition name the object is returned as it is and
               // checkStatusOfTransFile is skipped. The same happens below when the partition has
               // no GDF versions.
               if (updatedPartition == null) {
                   Log.errorLog(className, "updateTestRunData", "", "", ".curPartition File not available in Test Run = " + cloneObj.getTestRun());
                   return cloneObj;
               }
               if (ModuleDebugLevel.dashbordClientRequestLog > 0) {
                   Log.debugLogAlways(className, "updateTestRunData", "", "", "Partition Mode. lastAvailableTestPartition = " + updatedPartition + ", Available Active Partition = " + cloneObj.getActivePartitionDirName() + ", Test Run = " + cloneObj.getTestRun());
               }
               /** Update Partition data to TestRunData Object. */
               ArrayList<String> list = partitionInfoUtils.getPartitionAvailableGDFVersion(new PartitionDataProperties(), partitionInfoUtils.getPartitionDirPath(updatedPartition, cloneObj.getTestRun()));
               if (list == null || list.size() == 0) {
                   Log.errorLog(className, "updateTestRunData", "", "", "GDF files not available in Partition of Test Run = " + cloneObj.getTestRun() + ", Partition Name = " + updatedPartition);
                   return cloneObj;
               }
               // The latest GDF version is read from the directory of the updated partition and
               // drives both the GDF and the PDF reads below.
               String updatedGDFVersion = partitionInfoUtils.getLatestGDFVersion(updatedPartition, partitionInfoUtils.getPartitionDirPath(updatedPartition, cloneObj.getTestRun()));
               if (ModuleDebugLevel.dashbordClientRequestLog > 0)
                   Log.debugLogAlways(className, "updateTestRunData", "", "", "Updating GDF and PDF information in TestRunData object.");
               //Get Test Run PDF and GDF File Information using Partition Information.
               String[][] gdfData = partitionInfoUtils.getTestRunGDF(cloneObj.getTestRun(), updatedPartition, updatedGDFVersion);
               // The GDF and PDF tables are set even when they are null. A null result is only
               // logged.
               if (gdfData == null)
                   Log.errorLog(className, "updateTestRunData", "", "", "Error in reading GDF information from " + updatedPartition + " Partition Directory.");
               cloneObj.setTestRunGDF(gdfData);

               Vector<Vector> pdfData = partitionInfoUtils.getTestRunPDF(cloneObj.getTestRun(), updatedPartition, updatedGDFVersion);
               if (pdfData == null)
                   Log.errorLog(className, "updateTestRunData", "", "", "Error in reading PDF information from " + updatedPartition + " Partition Directory.");
               cloneObj.setTestRunPDF(pdfData);

               cloneObj.setActivePartitionDirName(updatedPartition);

               // A null or blank GDF version becomes 0, and any other value must parse as an int;
               // for example "2" sets 2. A value that does not parse throws and sends the original
               // object back through the catch.
               if (updatedGDFVersion == null || updatedGDFVersion.trim().isEmpty())
                   cloneObj.setCurrentGDFVersion(0);
               else
                   cloneObj.setCurrentGDFVersion(Integer.parseInt(updatedGDFVersion));
           }
            // Reached only when every partition step succeeded or the run is not partitioned.
            cloneObj.checkStatusOfTransFile();
            return cloneObj;
        } catch (Exception e) {
            Log.stackTraceLog(className, "updateTestRunData", "", "", "Exception - ", e);
        }
        return testRunDataObj;
    }

    /**
     * Process Correlation Request and send result to client.
     */
    public void processCorrelationRequest(CorrelationRequestDTO reqDTO) {
        // Computes correlated data through PartitionInfoUtils.getCorrelatedData. It passes the
        // cached TestRunData when the run is partitioned and present in the online map, and null
        // otherwise. Here the literal "CorrelationRequest" is passed as the connection key to the
        // listener lookup, where other methods pass a client's key.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                Log.debugLog(className, "processCorrelationRequest", "", "", "Method Called..");
            TestRunData objTestRunData=null;
            if (TestRunDataType.getTestRunPartitionType(reqDTO.getTestRun()) > 0 && DashboardServerStartup.nsListener.getObjTestRundataCache().getOnlineTestRunMap().containsKey(reqDTO.getTestRun())) {
                objTestRunData = DashboardServerStartup.nsListener.getTestRunData(reqDTO.getTestRun(), "CorrelationRequest");
                   // A null object is only logged, and getCorrelatedData still runs, receiving
                   // null.
                   if(objTestRunData==null)
                   Log.errorLog(className, "processCorrelationRequest", "", "", "Getting TestRunData object null. Unable to create data from cache.");
            }
            else
             if(ModuleDebugLevel.dashbordClientRequestLog > 1)
               Log.debugLogAlways(className, "processCorrelationRequest", "", "", "Caching is not available Either Test Run is not available on Server OR Test is Non Partition Type.");
            // Runs on every path through the method, so the correlation result depends on whether
            // a cached object was found.
            PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
            partitionInfoUtils.getCorrelatedData(reqDTO,objTestRunData);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "processCorrelationRequest", "", "", "Exception - ", e);
    }
  }

    public void processPartitionInfo(ThreadDumpSummary reqDTO) {


        // For partitioned runs, fills the request's partition list with the session entries that
        // cover the named range, then hands the request to getThreadDumpSummaryObj in every case.
        // The session data comes from the run's packet cache when the listener returns the run;
        // otherwise SessionReportData is built from the run number alone. For runs that are not
        // partitioned, the list is left as it was.
        if(ModuleDebugLevel.dashbordClientRequestLog > 0)
            Log.debugLog(className,"processPartitionInfo", "","","Method called");
        try {

            // Partition mode is any value above zero. The thread dump listing below uses the same
            // field, treating any non-zero value as partition mode.
            if (reqDTO.getPartitionMode() > 0) {
                TestRunData objTestRunData = DashboardServerStartup.nsListener.getTestRunData(reqDTO.getTRNum(), reqDTO.getClient_connection_Id());
                ArrayList<Long> list = new ArrayList<Long>();
                SessionReportData sessionReportObj=null;
                if (objTestRunData == null) {

                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                            Log.debugLogAlways(className, "processPartitionInfo", "", "", "testRunData  null");

                    sessionReportObj = new SessionReportData(reqDTO.getTRNum());
                } else {
                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                        Log.debugLogAlways(className, "processPartitionInfo", "", "", "test run data not null");
                    sessionReportObj = new SessionReportData(reqDTO.getTRNum(), objTestRunData.getTestRunPacketCacheObj().getArrPartitionFileList(), objTestRunData.getTestRunPacketCacheObj().getHmPartitionPropsList());

                }

                // Named ranges: "WholeScenario" takes every available session. The "Last" names
                // ask for the last 10, 60, 120, 240, 360, 720 or 1440 minutes. "Last Specified
                // Minutes" and "Specified Time" each pass their own pair of request times. A name
                // matching none of these leaves the list empty.
                if (reqDTO.getPartitionReq().equals("WholeScenario")) {
                    list = sessionReportObj.getAvailableSessionList();
                } else if (reqDTO.getPartitionReq().equals("Last 10 Minutes")) {
                    SessionDataInfo sessionDataInfo = sessionReportObj.getSessionInfoForLastNMinute(10);
                    // The first and last session file names are parsed as longs and located in the
                    // available list, and the inclusive index range between them is copied.
                    // Example: available [101, 102, 103, 104] with first 102 and last 104 gives
                    // indices 1 to 3 and the list [102, 103, 104].
                    int si = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getFirstSessionDataFile()));
                    int ei = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getLastSessionDataFile()));
                    for (int i = si; i <= ei; i++) {
                        list.add(sessionReportObj.getAvailableSessionList().get(i));
                    }
                } else if (reqDTO.getPartitionReq().equals("Last 1 Hour")) {
                    SessionDataInfo sessionDataInfo = sessionReportObj.getSessionInfoForLastNMinute(60);
                    int si = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getFirstSessionDataFile()));
                    int ei = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getLastSessionDataFile()));
                    for (int i = si; i <= ei; i++) {
                        list.add(sessionReportObj.getAvailableSessionList().get(i));
                    }
                } else if (reqDTO.getPartitionReq().equals("Last 2 Hours")) {
                    SessionDataInfo sessionDataInfo = sessionReportObj.getSessionInfoForLastNMinute(120);
                    int si = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getFirstSessionDataFile()));
                    int ei = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getLastSessionDataFile()));
                    for (int i = si; i <= ei; i++) {
                        list.add(sessionReportObj.getAvailableSessionList().get(i));
                    }
                } else if (reqDTO.getPartitionReq().equals("Last 4 Hours")) {
                    SessionDataInfo sessionDataInfo = sessionReportObj.getSessionInfoForLastNMinute(240);
                    int si = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getFirstSessionDataFile()));
                    int ei = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getLastSessionDataFile()));
                    for (int i = si; i <= ei; i++) {
                        list.add(sessionReportObj.getAvailableSessionList().get(i));
                    }
                } else if (reqDTO.getPartitionReq().equals("Last 6 Hours")) {
                    SessionDataInfo sessionDataInfo = sessionReportObj.getSessionInfoForLastNMinute(360);
                    int si = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getFirstSessionDataFile()));
                    int ei = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getLastSessionDataFile()));
                    for (int i = si; i <= ei; i++) {
                        list.add(sessionReportObj.getAvailableSessionList().get(i));
                    }
                } else if (reqDTO.getPartitionReq().equals("Last 12 Hours")) {
                    SessionDataInfo sessionDataInfo = sessionReportObj.getSessionInfoForLastNMinute(720);
                    int si = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getFirstSessionDataFile()));
                    int ei = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getLastSessionDataFile()));
                    for (int i = si; i <= ei; i++) {
                        list.add(sessionReportObj.getAvailableSessionList().get(i));
                    }
                } else if (reqDTO.getPartitionReq().equals("Last 24 Hours")) {
                    SessionDataInfo sessionDataInfo = sessionReportObj.getSessionInfoForLastNMinute(1440);
                    int si = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getFirstSessionDataFile()));
                    int ei = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getLastSessionDataFile()));
                    for (int i = si; i <= ei; i++) {
                        list.add(sessionReportObj.getAvailableSessionList().get(i));
                    }
                } else if (reqDTO.getPartitionReq().equals("Last Specified Minutes")) {
                    SessionDataInfo sessionDataInfo = sessionReportObj.getSessionInfoForSpecifiedDates(reqDTO.getStartTimeLastSpecified(), reqDTO.getEndTimeLastSpecified());
                    int si = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getFirstSessionDataFile()));
                    int ei = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getLastSessionDataFile()));
                    for (int i = si; i <= ei; i++) {
                        list.add(sessionReportObj.getAvailableSessionList().get(i));
                    }

                } else if (reqDTO.getPartitionReq().equals("Specified Time")) {
                    SessionDataInfo sessionDataInfo = sessionReportObj.getSessionInfoForSpecifiedDates(reqDTO.getStartTimeSpecified(), reqDTO.getEndTimeSpecified());
                    int si = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getFirstSessionDataFile()));
                    int ei = sessionReportObj.getAvailableSessionList().indexOf(Long.parseLong(sessionDataInfo.getLastSessionDataFile()));
                    for (int i = si; i <= ei; i++) {
                        list.add(sessionReportObj.getAvailableSessionList().get(i));
                    }

                }
                // Set even for an unmatched name, which replaces any earlier list with an empty
                // one.
                reqDTO.setArrPartitionList(list);
            }

            // Called for partitioned and non-partitioned runs alike. The non-partition walk never
            // reads the partition list.
            getThreadDumpSummaryObj(reqDTO);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void getThreadDumpSummaryObj(ThreadDumpSummary reqDTO){
    // Builds the thread dump listing for a run by walking the directory levels tier, server,
    // instance and file under the run's thread_dumps folder. In partition mode the walk runs once
    // per listed partition; otherwise it runs once at the run root. At each level
    // rptUtilsBean.getListOfFilesAndDirOfSelectedDir returns rows whose column 1 holds the entry
    // name. Which tiers, servers and instances are entered depends on isInitializeGui and the
    // selected names. Files ending in _td.txt or _td.txt.gz become ThreadDumpSummaryInfo entries,
    // newest first, each with its notes file read in, and the result, error text and status are
    // written into reqDTO.
    if(ModuleDebugLevel.dashbordClientRequestLog > 0)
     Log.debugLogAlways(className,"getThreadDumpSummaryObj", "","","method called");
    ThreadDumpSummary threadDumpSummaryObj = new ThreadDumpSummary();
    ArrayList<ThreadDumpSummaryInfo> summaryInfoList = new ArrayList<ThreadDumpSummaryInfo>();
    try {
      int testRunNumber = reqDTO.getTRNum();
      long partitionMode = reqDTO.getPartitionMode();
      long startTime = -1;
      long endTime = -1;
      // Time filtering is set up only when both request times differ from -1. The filter further
      // down also requires both to be above zero.
      if(-1!= reqDTO.getStartTime() &&  -1 != reqDTO.getEndTime()){
        startTime = reqDTO.getStartTime();
        endTime = reqDTO.getEndTime();
      }
      String basepath ;
      Object[][] serverNameList;
      Object[][] instanceList;
      Object[][] logFileNameList;

      // The two name patterns differ only in their fixed suffix, so each file name is parsed with
      // the pattern matching its ending. df then formats the parsed time for display.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd'_'HH_mm_ss'_td.txt'");
      SimpleDateFormat sdfgz = new SimpleDateFormat("yyyy_MM_dd'_'HH_mm_ss'_td.txt.gz'");
      SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");
      String elapsedTime = "";
      // Partition mode walks every partition in the request's partition list, which
      // processPartitionInfo fills before calling this method.
      if(partitionMode != 0){  //partition mode

                // Each partition gets its own sorted batch, so the final list is newest first
                // within each partition and follows the partition list order across partitions.
                for(int index = 0; index < reqDTO.getArrPartitionList().size(); index++) {
                    basepath = Config.getWorkPath() + "/webapps/logs/TR" + testRunNumber + "/"+reqDTO.getArrPartitionList().get(index)+ "/server_logs/thread_dumps";
                    Object[][] tierNameList=rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath);
                    // A null tier listing for a partition is only logged. The other partitions are
                    // still walked.
                    if(tierNameList != null){
                        // A listing counts as non-empty only with more than one row. The server,
                        // instance and file loops start at row 1 and skip row 0, as does the
                        // tier loop.
                        if(tierNameList.length > 1){
                            List<String[]> dataList = new ArrayList<String[]>();
                              for(int iLoop = 1; iLoop < tierNameList.length; iLoop++) {
                                serverNameList = null;
                                // Tier selection. On initialization every row is entered.
                                // Otherwise the selected tier is entered, or every tier except
                                // ".." when the selection is the "--Select Tier--" placeholder,
                                // and all other tiers are skipped.
                                if(reqDTO.isInitializeGui()){//condition for initialization of partition
                                    serverNameList=rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString());
                                }
                                else{//onchange partitionName
                                    if(reqDTO.getSelectedTier().equals(tierNameList[iLoop][1].toString()) ){//if already selected partition combo box is selected
                                        serverNameList=rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString());
                                    } else if(!reqDTO.getSelectedTier().equals(tierNameList[iLoop][1].toString()) && reqDTO.getSelectedTier().equals("--Select Tier--")){//onchange of tier
                                        if(!tierNameList[iLoop][1].toString().equals("..")){
                                            serverNameList=rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString());
                                        }else{
                                            continue;
                                        }
                                    }else{
                                        continue;
                                    }
                                }

                                // A null server listing is only logged, and the walk moves to the
                                // next tier.
                                if(serverNameList != null){

                                    if(serverNameList.length > 1){

                                        for(int jLoop = 1; jLoop < serverNameList.length; jLoop++) {
                                            instanceList = null;
                                            if(reqDTO.isInitializeGui()){//condition for initialization of partition

                                                instanceList = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString()+"/"+serverNameList[jLoop][1].toString());
                                            }
                                            else{//onchange partitionName
                                                // Server selection. The selected server is always
                                                // entered. When a real server is selected, every
                                                // other row is skipped. With the "--Select Server--"
                                                // placeholder, every row except ".." is entered.
                                                if(reqDTO.getSelectedServer().equals(serverNameList[jLoop][1].toString()) ){//if already selected partition combo box is selected
                                                    instanceList = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString()+"/"+serverNameList[jLoop][1].toString());

                                                } else if(!reqDTO.getSelectedServer().equals("--Select Server--") || (reqDTO.getSelectedServer().equals("--Select Server--") && serverNameList[jLoop][1].toString().equals("..") )) {
                                                    continue;
                                                } else{
                                                    instanceList = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString()+"/"+serverNameList[jLoop][1].toString());
                                                }
                                            }

                                            if(instanceList != null){
                                                if(instanceList.length > 1){

                                                    for(int kLoop = 1; kLoop < instanceList.length; kLoop++) {
                                                        logFileNameList = null;
                                                        if(reqDTO.isInitializeGui()){//condition for initialization of partition

                                                            logFileNameList = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString()+"/"+serverNameList[jLoop][1].toString()+"/"+instanceList[kLoop][1].toString());
                                                        }
                                                        else{//onchange partitionName
                                                            // Instance selection. The selected instance is
                                                            // entered, or every instance except ".." when the
                                                            // selection is the "--Select Instance--"
                                                            // placeholder; anything else is skipped.
                                                            if(reqDTO.getSelectedInstance().equals(instanceList[kLoop][1].toString()) ){//if already selected partition combo box is selected
                                                                logFileNameList = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString()+"/"+serverNameList[jLoop][1].toString()+"/"+instanceList[kLoop][1].toString());
                                                            }else if(reqDTO.getSelectedInstance().equals("--Select Instance--") && !instanceList[kLoop][1].toString().equals("..")){

                                                                logFileNameList = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString()+"/"+serverNameList[jLoop][1].toString()+"/"+instanceList[kLoop][1].toString());
                                                            } else{
                                                                continue;
                                                            }
                                                        }
                                                        if(logFileNameList != null){
                                                            if(logFileNameList.length > 1){

                                                                for(int lLoop = 1; lLoop < logFileNameList.length; lLoop++) {
                                                                    // With a time range, the elapsed time is worked out
                                                                    // and files saved outside startTime to endTime are
                                                                    // skipped; both ends count as inside.
                                                                    if(startTime>0 && endTime >0){
                                                                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                                                         Log.debugLogAlways(className,"getThreadDumpSummaryObj", "","","startTime - "+ startTime +"endTime - " + endTime);
                                                                        String logFileName = logFileNameList[lLoop][1].toString();
                                                                        // The saved time is the part of the name before its
                                                                        // last underscore: both STAMP_td.txt and
                                                                        // STAMP_td.txt.gz give STAMP. That part is parsed
                                                                        // with the yyyy_MM_dd_HH_mm_ss pattern in the
                                                                        // default time zone.
                                                                        String savedDateTimeinFileNameStr = logFileName.substring(0, logFileName.lastIndexOf("_"));
                                                                        long fileSavedTime = ExecutionDateTime.convertFormattedDateToMilliscond(savedDateTimeinFileNameStr+"", "yyyy_MM_dd_HH_mm_ss",TimeZone.getDefault());
                                                                        long currTime = System.currentTimeMillis();
                                                                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                                                            Log.debugLog(className, "getThreadDumpSummaryObj","","","currTime"+currTime);
                                                                        long diff = currTime - fileSavedTime;
                                                                        long diffMilli = diff*1;
                                                                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                                                            Log.debugLog(className, "getThreadDumpSummaryObj","","","difference "+diffMilli);
                                                                        // The elapsed time runs from the file's saved time
                                                                        // to the current clock, not to the end of the range.
                                                                        elapsedTime = convMilliSecToHHMMSS(diffMilli);
                                                                        // The range test compares milliseconds, so a file
                                                                        // saved exactly at startTime or endTime is kept.
                                                                        if(fileSavedTime < startTime || fileSavedTime > endTime) {
                                                                            Log.debugLogAlways(className,"getThreadDumpSummaryObj", "","","Ignoring this file : "+logFileNameList[lLoop][1].toString()+", fileSavedTime : "+fileSavedTime+", startTime : "+startTime+", endTime = "+endTime);
                                                                            continue;
                                                                        }

                                                                    } else{
                                                                        String logFileName = logFileNameList[lLoop][1].toString();
                                                                        String savedDateTimeinFileNameStr = logFileName.substring(0, logFileName.lastIndexOf("_"));
                                                                        long fileSavedTime = ExecutionDateTime.convertFormattedDateToMilliscond(savedDateTimeinFileNameStr+"", "yyyy_MM_dd_HH_mm_ss",TimeZone.getDefault());
                                                                        long diff = System.currentTimeMillis() - fileSavedTime;
                                                                        long diffMilli = diff*1;
                                                                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                                                            Log.debugLog(className, "getThreadDumpSummaryObj","","","difference "+diffMilli);
                                                                        elapsedTime = convMilliSecToHHMMSS(diffMilli);
                                                                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                                                            Log.debugLog(className, "getThreadDumpSummaryObj","","","elapsedTime "+elapsedTime);
                                                                    }
                                                                    // Record layout in partition mode: tier, server,
                                                                    // instance, file name, notes file name, partition,
                                                                    // elapsed time.
                                                                    if(logFileNameList[lLoop][1].toString().endsWith("_td.txt")){
                                                                        String[] records = new String[7];
                                                                        records[0] = tierNameList[iLoop][1].toString();  //tier name
                                                                        records[1] = serverNameList[jLoop][1].toString();    //Server Name
                                                                        records[2] = instanceList[kLoop][1].toString();      //Instance Name
                                                                        records[3] = logFileNameList[lLoop][1].toString(); //Log File Name

                                                                        // The notes file name is everything before the last
                                                                        // "txt" followed by "notes", so STAMP_td.txt gives
                                                                        // STAMP_td.notes.
                                                                        String wrdfileTemplate = records[3].substring(0,records[3].lastIndexOf("txt"));
                                                                        records[4] = wrdfileTemplate+"notes";     //User note Report File Name
                                                                        records[5] = reqDTO.getArrPartitionList().get(index)+"";      //Partition Name
                                                                        records[6] = elapsedTime; //elapsedTime
                                                                        dataList.add(records);
                                                                    }else if(logFileNameList[lLoop][1].toString().trim().endsWith("_td.txt.gz")){
                                                                        String[] records = new String[7];
                                                                        records[0] = tierNameList[iLoop][1].toString();  //tier name
                                                                        records[1] = serverNameList[jLoop][1].toString();    //Server Name
                                                                        records[2] = instanceList[kLoop][1].toString();      //Instance Name
                                                                        records[3] = logFileNameList[lLoop][1].toString(); //Log File Name

                                                                        // For the compressed form, everything before the
                                                                        // last "gz" is kept, so STAMP_td.txt.gz gives
                                                                        // STAMP_td.txt.notes.
                                                                        String wrdfileTemplate = records[3].substring(0,records[3].lastIndexOf("gz"));
                                                                        records[4] = wrdfileTemplate+"notes";     //User note Report File Name
                                                                        records[5] = reqDTO.getArrPartitionList().get(index)+"";      //Partition Name
                                                                        records[6] = elapsedTime; //elapsedTime
                                                                        dataList.add(records);
                                                                    } else{
                                                                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                                                        Log.debugLog(className, "getThreadDumpSummaryObj", "","","Log File: "+logFileNameList[lLoop][1]+" is not in compatible format.");
                                                                    }
                                                                }
                                                            } else{
                                                                if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                                                    Log.debugLog(className, "getThreadDumpSummaryObj", "","","no Log File availbale for server name:"+serverNameList[jLoop][1].toString()+" and instance: "+instanceList[kLoop][1]);
                                                            }
                                                        }
                                                    }
                                                }else{
                                                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                                        Log.debugLog(className, "getThreadDumpSummaryObj", "","","no instance availbale for server name:"+serverNameList[jLoop][1].toString());
                                                }
                                            }
                                        }
                                    } else{
                                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                            Log.debugLog(className, "getThreadDumpSummaryObj", "","","No server name found.");
                                        // A tier with no server rows sets the error text and
                                        // status on the request, yet the walk goes on and entries
                                        // found elsewhere are still returned.
                                        reqDTO.setErrorMsg("No data available.");
                                        reqDTO.setStatus(false);
                                    }
                                }else{
                                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                        Log.debugLog(className, "getThreadDumpSummaryObj", "","","no server found in this partition");
                                }
                            }
                            // The collected records are copied into an array so Arrays.sort can
                            // order them.
                            String[][] records = new String[dataList.size()][7];
                            for(int i = 0; i < dataList.size(); i++) {
                                records[i] = dataList.get(i);
                            }
                            // The comparator parses rhs before lhs and returns rhs compared with
                            // lhs, so later save times sort first. A name that fails to parse
                            // compares as equal and is logged.
                            Arrays.sort(records, new Comparator<String[]>() {

                                @Override
                                public int compare(String[] lhs, String[] rhs) {
                                    try {
                                        Date d1;
                                        Date d2;
                                        if(rhs[3].endsWith("_td.txt")){
                                            d1 = sdf.parse(rhs[3]);
                                        }else{
                                            d1 = sdfgz.parse(rhs[3]);
                                        }
                                        if(lhs[3].endsWith("_td.txt")){
                                            d2 = sdf.parse(lhs[3]);
                                        }else{
                                            d2 = sdfgz.parse(lhs[3]);
                                        }

                                        return d1.compareTo(d2);
                                    } catch (ParseException e) {
                                        Log.errorLog(className,"getThreadDumpSummaryObj", "","","Date exception "+e);
                                        return 0;
                                    }
                                }
                            });
                            // Each sorted record becomes one ThreadDumpSummaryInfo, appended to
                            // the shared result list in sorted order.
                            ThreadDumpSummaryInfo[] threadDumpSummObj = new ThreadDumpSummaryInfo[records.length];
                            for(int i = 0; i < records.length; i++) {
                                threadDumpSummObj[i] = new ThreadDumpSummaryInfo();
                                threadDumpSummObj[i].setTierName(records[i][0]);
                                threadDumpSummObj[i].setServerName(records[i][1]);
                                threadDumpSummObj[i].setInstance(records[i][2]);
                                threadDumpSummObj[i].setLogFileName(records[i][3]);
                                String date = "";
                                // Here the display date parser is chosen by a ".txt" ending, while
                                // the comparator checks "_td.txt". Both agree for names that
                                // passed the suffix filter above.
                                if(records[i][3].trim().endsWith(".txt")){
                                    date = df.format(sdf.parse(records[i][3]));
                                }else{
                                    date = df.format(sdfgz.parse(records[i][3]));
                                }
                                threadDumpSummObj[i].setDate(date);

                                // The notes path is the partition's base path joined with tier,
                                // server, instance and notes file name.
                                threadDumpSummObj[i].setUserNoteFileName(basepath+"/"+threadDumpSummObj[i].getTierName()+"/"+threadDumpSummObj[i].getServerName() + "/"+ threadDumpSummObj[i].getInstance()+ "/"+records[i][4]);
                                threadDumpSummObj[i].setPartitionName(records[i][5]);
                                threadDumpSummObj[i].setElapsedTime(records[i][6]);
                                // A fresh buffer is made for each entry, so one entry's notes
                                // never carry over to the next.
                                StringBuffer bff=new StringBuffer();
                                bff.setLength(0);
                                // readFile returns a StringBuffer on success and a String message
                                // for a missing or unreadable file, so the instanceof test
                                // separates content from failure. A notes file counts as present
                                // only when its content is not blank.
                                Object fileComtentOrError=readFile(threadDumpSummObj[i].getUserNoteFileName());
                                if(fileComtentOrError instanceof StringBuffer) {
                                    bff   = ((StringBuffer)fileComtentOrError);
                                    if(bff.toString().trim().length()>0){
                                        threadDumpSummObj[i].setIsUserNoteFilePresent(true);
                                    }else{
                                        threadDumpSummObj[i].setIsUserNoteFilePresent(false);
                                    }
                                    threadDumpSummObj[i].setUserNoteFileContents(bff);

                                }else {
                                    threadDumpSummObj[i].setIsUserNoteFilePresent(false);
                                }
                                summaryInfoList.add(threadDumpSummObj[i]);
                            }
                        }

                        if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                            Log.debugLogAlways(className,"getThreadDumpSummaryObj", "","","summaryInfoList partition- "+summaryInfoList.size());
                        // Set after each partition with the same cumulative list, so the last
                        // assignment holds the entries of every partition.
                        reqDTO.setThreadDumpSummaryInfo(summaryInfoList);
                    } else{
                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                            Log.debugLog(className, "getThreadDumpSummaryObj", "","","no tier found in this partition");
                    }
                }
    }
      else{ //when no partition found
                // Non-partition mode: the same walk, rooted at the run's own
                // server_logs/thread_dumps folder, with records that have no partition field.
                basepath = Config.getWorkPath() + "/webapps/logs/TR" + testRunNumber + "/server_logs/thread_dumps";
                Object[][] tierNameList=rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath);
                if(tierNameList != null){
                    if(tierNameList.length > 1){
                        List<String[]> dataList = new ArrayList<String[]>();
                        // The tier, server and instance selection rules match those of partition
                        // mode.
                        for(int iLoop = 1; iLoop < tierNameList.length; iLoop++) {
                            serverNameList = null;
                            if(reqDTO.isInitializeGui()){//condition for initialization of partition
                                serverNameList=rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString());
                            }
                            else{//onchange partitionName
                                if(reqDTO.getSelectedTier().equals(tierNameList[iLoop][1].toString()) ){//if already selected partition combo box is selected
                                    serverNameList=rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString());
                                } else if(!reqDTO.getSelectedTier().equals(tierNameList[iLoop][1].toString()) && reqDTO.getSelectedTier().equals("--Select Tier--")){//onchange of tier
                                    if(!tierNameList[iLoop][1].toString().equals("..")){
                                        serverNameList=rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString());
                                    }else{
                                        continue;
                                    }
                                }else{
                                    continue;
                                }
                            }

                            if(serverNameList != null){

                                if(serverNameList.length > 1){

                                    for(int jLoop = 1; jLoop < serverNameList.length; jLoop++) {
                                        instanceList = null;
                                        if(reqDTO.isInitializeGui()){//condition for initialization of partition

                                            instanceList = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString()+"/"+serverNameList[jLoop][1].toString());
                                        }
                                        else{//onchange partitionName
                                            if(reqDTO.getSelectedServer().equals(serverNameList[jLoop][1].toString()) ){//if already selected partition combo box is selected
                                                instanceList = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString()+"/"+serverNameList[jLoop][1].toString());

                                            } else if(!reqDTO.getSelectedServer().equals("--Select Server--") || (reqDTO.getSelectedServer().equals("--Select Server--") && serverNameList[jLoop][1].toString().equals("..") )) {
                                                continue;
                                            } else{
                                                instanceList = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString()+"/"+serverNameList[jLoop][1].toString());
                                            }
                                        }

                                        if(instanceList != null){
                                            if(instanceList.length > 1){

                                                for(int kLoop = 1; kLoop < instanceList.length; kLoop++) {
                                                    logFileNameList = null;
                                                    if(reqDTO.isInitializeGui()){//condition for initialization of partition

                                                        logFileNameList = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString()+"/"+serverNameList[jLoop][1].toString()+"/"+instanceList[kLoop][1].toString());
                                                    }
                                                    else{//onchange partitionName
                                                        if(reqDTO.getSelectedInstance().equals(instanceList[kLoop][1].toString()) ){//if already selected partition combo box is selected
                                                            logFileNameList = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString()+"/"+serverNameList[jLoop][1].toString()+"/"+instanceList[kLoop][1].toString());
                                                        }else if(reqDTO.getSelectedInstance().equals("--Select Instance--") && !instanceList[kLoop][1].toString().equals("..")){

                                                            logFileNameList = rptUtilsBean.getListOfFilesAndDirOfSelectedDir(basepath+"/"+tierNameList[iLoop][1].toString()+"/"+serverNameList[jLoop][1].toString()+"/"+instanceList[kLoop][1].toString());
                                                        } else{
                                                            continue;
                                                        }
                                                    }
                                                    if(logFileNameList != null){
                                                        if(logFileNameList.length > 1){

                                                            for(int lLoop = 1; lLoop < logFileNameList.length; lLoop++) {
                                                                if(startTime>0 && endTime >0){
                                                                    String logFileName = logFileNameList[lLoop][1].toString();
                                                                    String savedDateTimeinFileNameStr = logFileName.substring(0, logFileName.lastIndexOf("_"));
                                                                    long fileSavedTime = ExecutionDateTime.convertFormattedDateToMilliscond(savedDateTimeinFileNameStr+"", "yyyy_MM_dd_HH_mm_ss",TimeZone.getDefault());
                                                                    long diff = System.currentTimeMillis() - fileSavedTime;
                                                                    long diffMilli = diff*1;
                                                                    elapsedTime = convMilliSecToHHMMSS(diffMilli);


                                                                    if(fileSavedTime < startTime || fileSavedTime > endTime) {
                                                                        if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                                                        Log.debugLogAlways(className,"getThreadDumpSummaryObj", "","","Ignoring this file : "+logFileNameList[lLoop][1].toString()+", fileSavedTime : "+fileSavedTime+", startTime : "+startTime+", endTime = "+endTime);
                                                                        continue;
                                                                    }

                                                                }
                                                                if(logFileNameList[lLoop][1].toString().endsWith("_td.txt")){
                                                                    // Record layout here: tier, server, instance, file
                                                                    // name, notes file name, elapsed time. Elapsed time
                                                                    // sits at index 5 because there is no partition
                                                                    // field.
                                                                    String[] records = new String[6];
                                                                    records[0] = tierNameList[iLoop][1].toString();  //tier name
                                                                    records[1] = serverNameList[jLoop][1].toString();    //Server Name
                                                                    records[2] = instanceList[kLoop][1].toString();      //Instance Name
                                                                    records[3] = logFileNameList[lLoop][1].toString(); //Log File Name

                                                                    String wrdfileTemplate = records[3].substring(0,records[3].lastIndexOf("txt"));
                                                                    records[4] = wrdfileTemplate+"notes";     //User note Report File Name
                                                                    records[5] = elapsedTime; //elapsedTime
                                                                    dataList.add(records);
                                                                }else if(logFileNameList[lLoop][1].toString().trim().endsWith("_td.txt.gz")){
                                                                    String[] records = new String[6];
                                                                    records[0] = tierNameList[iLoop][1].toString();  //tier name
                                                                    records[1] = serverNameList[jLoop][1].toString();    //Server Name
                                                                    records[2] = instanceList[kLoop][1].toString();      //Instance Name
                                                                    records[3] = logFileNameList[lLoop][1].toString(); //Log File Name

                                                                    String wrdfileTemplate = records[3].substring(0,records[3].lastIndexOf("gz"));
                                                                    records[4] = wrdfileTemplate+"notes";     //User note Report File Name
                                                                    records[5] = elapsedTime; //elapsedTime
                                                                    dataList.add(records);
                                                                } else{
                                                                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                                                    Log.debugLog(className, "getThreadDumpSummaryObj", "","","Log File: "+logFileNameList[lLoop][1]+" is not in compatible format.");
                                                                }
                                                            }
                                                        } else{
                                                            if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                                                Log.debugLog(className,"getThreadDumpSummaryObj", "","","no Log File availbale for server name:"+serverNameList[jLoop][1].toString()+" and instance: "+instanceList[kLoop][1]);
                                                        }
                                                    }
                                                }
                                            }else{
                                                if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                                    Log.debugLog(className, "getThreadDumpSummaryObj", "","","no instance availbale for server name:"+serverNameList[jLoop][1].toString());
                                            }
                                        }
                                    }
                                    if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                                        Log.debugLogAlways(className, "getThreadDumpSummaryObj", "","","dataList.size():---- "+dataList.size());

                                } else{
                                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                        Log.debugLog(className, "getThreadDumpSummaryObj", "","","No server name found.");
                                    reqDTO.setErrorMsg("No data available.");
                                    reqDTO.setStatus(false);
                                }
                            }else{
                                if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                                    Log.debugLog(className, "getThreadDumpSummaryObj", "","","no server found in this partition");
                            }
                        }


                        String[][] records = new String[dataList.size()][6];
                        for(int i = 0; i < dataList.size(); i++) {
                            records[i] = dataList.get(i);
                        }
                        // Newest first, as in partition mode. The pattern is chosen from each
                        // name's own suffix.
                        Arrays.sort(records, new Comparator<String[]>() {

                            @Override
                            public int compare(String[] lhs, String[] rhs) {
                                try {
                                    Date d1;
                                    Date d2;
                                    if(rhs[3].endsWith("_td.txt")){
                                        d1 = sdf.parse(rhs[3]);
                                    }else{
                                        d1 = sdfgz.parse(rhs[3]);
                                    }
                                    if(lhs[3].endsWith("_td.txt")){
                                        d2 = sdf.parse(lhs[3]);
                                    }else{
                                        d2 = sdfgz.parse(lhs[3]);
                                    }
                                    return d1.compareTo(d2);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                return 0;
                            }
                        });
                        ThreadDumpSummaryInfo[] threadDumpSummObj = new ThreadDumpSummaryInfo[records.length];
                        for(int i = 0; i < records.length; i++) {
                            threadDumpSummObj[i] = new ThreadDumpSummaryInfo();
                            threadDumpSummObj[i].setTierName(records[i][0]);
                            threadDumpSummObj[i].setServerName(records[i][1]);
                            threadDumpSummObj[i].setInstance(records[i][2]);
                            threadDumpSummObj[i].setLogFileName(records[i][3]);
                            String date = "";
                            if(records[i][3].trim().endsWith(".txt")){
                                date = df.format(sdf.parse(records[i][3]));
                            }else{
                                date = df.format(sdfgz.parse(records[i][3]));
                            }
                            threadDumpSummObj[i].setDate(date);

                            // Same notes path rule as in partition mode, rooted at the
                            // non-partition base path.
                            threadDumpSummObj[i].setUserNoteFileName(basepath+"/"+threadDumpSummObj[i].getTierName()+"/"+threadDumpSummObj[i].getServerName() + "/"+ threadDumpSummObj[i].getInstance()+ "/"+records[i][4]);
                            threadDumpSummObj[i].setElapsedTime(records[i][5]);
                            StringBuffer bff=new StringBuffer();
                            bff.setLength(0);
                            Object fileComtentOrError=readFile(threadDumpSummObj[i].getUserNoteFileName());
                            if(fileComtentOrError instanceof StringBuffer) {
                                bff   = ((StringBuffer)fileComtentOrError);
                                if(bff.toString().trim().length()>0){
                                    threadDumpSummObj[i].setIsUserNoteFilePresent(true);
                                }else{
                                    threadDumpSummObj[i].setIsUserNoteFilePresent(false);
                                }
                                threadDumpSummObj[i].setUserNoteFileContents(bff);

                            }else {
                                threadDumpSummObj[i].setIsUserNoteFilePresent(false);
                            }
                            summaryInfoList.add(threadDumpSummObj[i]);
                        }
                    }
                }   else{
                    if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                        Log.debugLog(className, "getThreadDumpSummaryObj", "","","Error in getting tier name list.");
                    // A null tier listing marks the request as failed. A listing that exists but
                    // holds no rows past the first sets no error and returns an empty list.
                    reqDTO.setErrorMsg("No data available.");
                    reqDTO.setStatus(false);
                }
                if(ModuleDebugLevel.dashbordClientRequestLog > 0)
                    Log.debugLogAlways(className,"getThreadDumpSummaryObj", "","","summaryInfoList non - partition- "+summaryInfoList.size());
                // Set whether or not the walk found entries, so the request receives an empty list
                // rather than none.
                reqDTO.setThreadDumpSummaryInfo(summaryInfoList);

    }



    }
    catch(Exception e){
      // Any exception marks the request as failed with a generic message, even if some partitions
      // had already been listed.
      reqDTO.setErrorMsg("Error in getting data. Please check error log.");
      reqDTO.setStatus(false);
      e.printStackTrace();
      if(ModuleDebugLevel.dashbordClientRequestLog > 0)
          Log.stackTraceLog(className,"getThreadDumpSummaryObj", "","","",e);
    }

  }

    /**
     * Reads a text file, dropping blank and whitespace-only lines and ending each kept line with a
     * newline. A name starting with "/webapps" is resolved under Config.getWorkPath(); any other
     * name is used as given. Returns a StringBuffer with the content, or a String: the file name
     * followed by " file not present." when the file does not exist, or an error text when reading
     * fails. Callers tell the cases apart by the type of the result.
     */
    public static Object readFile(String fName) {

        if(ModuleDebugLevel.dashbordClientRequestLog > 0)
          Log.debugLogAlways(className, "readFile", "", "", "Method Started.");
        String threadDumpFile;
        // Example: "/webapps/logs/n" becomes the work path, then a slash, then "/webapps/logs/n"
        // as given.
        if (fName.startsWith("/webapps")) {
            threadDumpFile = Config.getWorkPath() + "/" + fName;
        } else {
            threadDumpFile = fName;
        }
        StringBuffer info = new StringBuffer();
        String line ;
        File f = new File(threadDumpFile);
        try {
            if (f.exists()) {
                // try-with-resources closes the reader even when a read throws; the outer catch
                // then returns the error text.
                try (BufferedReader br = new BufferedReader(new FileReader(threadDumpFile))) {
                    while ((line = br.readLine()) != null) {
                        if (line.trim().equals("")) {
                            continue;
                        }
                        info.append(line + "\n");
                    }
                }
            } else {
                // The existence check uses the resolved path, but only the bare file name appears
                // in the returned message.
                return f.getName() + " file not present.";
            }
        } catch (Exception e) {
            Log.stackTraceLog(className, "readFile", "", "", "Exception in reading file = " + threadDumpFile, e);
            return "Error in reading file";
        }
        return info;
    }

    public void updateUserPropInTestRunData(UserFavoriteDTO udto) {
        // Reloads user properties into the client's TestRunData. Then, for the user's favorite, it
        // rebuilds time based data for each data key the favorite lists. The favorite file is
        // favBase/name.fav or favBase/relPath/name.fav and must resolve inside the favorite base
        // directory. For each key with a non-empty graph list, new data is generated from the
        // packet cache over the data type's own start and end time at the favorite's granularity.
        // The result is merged into the existing entry under that entry's lock, or inserted as a
        // new entry.
        try {
            if(ModuleDebugLevel.dashbordClientRequestLog > 0)
              Log.debugLog(className, "updateUserPropInTestRunData", "", "", "Method Called..");
            String favName = udto.getFavoriteName();
            String udtoRelPath = udto.getFavRelativePath();
            TestRunData objTestRunData = DashboardServerStartup.nsListener.getTestRunData(udto.getTestRun(), udto.getClient_connection_key());
            if(objTestRunData == null){
                Log.debugLogAlways(className, "updateUserPropInTestRunData", "", "", "testRunData is null");
                return;
            }
            UserProp objUserProp = new UserProp();

            // User properties are replaced before any favorite check, so they change even when the
            // method returns early below.
            objUserProp.readFile();

            objTestRunData.objUserProp = objUserProp;

            // Without both a favorite name and a relative path, only the user properties are
            // refreshed.
            if(favName == null || udtoRelPath == null) {
              if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                Log.debugLogAlways(className, "updateUserPropInTestRunData", "", "", "userDeafultFav is null for favRelPath = "+udtoRelPath);
              return;
            }

            String favBasePath = FavoriteUtils.getNewFavoritePath();
            String favFullPath = null;
            // An empty relative path means the favorite sits directly in the base directory.
            // Example: base B, relative path team and name daily give B/team/daily.fav.
            if(udtoRelPath.equals("")) {
                favFullPath = (favBasePath + "/" + favName+".fav");
            }
            else{
                favFullPath = (favBasePath + "/" + udtoRelPath + "/" + favName+".fav");

            }

            // A path whose canonical form lies outside the base, for example B/../x.fav, is
            // rejected before the favorite file is read.
            if(!isWithinDirectory(favBasePath, favFullPath)) {
              Log.errorLog(className, "updateUserPropInTestRunData", "", "", "Favorite path is outside the favorite directory. favFullPath = "+favFullPath);
              return;
            }

            // A null map ends the method after the properties reload. The map's keys name a data
            // key and granularity, and its values list the graphs.
            HashMap<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>> hmapForUserDefaultFav = FavoriteUtils.getMapOfGraphUniqueKeyDTOByFavorite(favFullPath, objTestRunData.graphNames);

            if(hmapForUserDefaultFav == null) {
              if(ModuleDebugLevel.dashbordClientRequestLog > 1)
                Log.debugLogAlways(className, "updateUserPropInTestRunData", "", "hmapForUserDefaultFav is null", "favFullPath = "+favFullPath);
              return;
            }
            Set<Map.Entry<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>>> entrySet = hmapForUserDefaultFav.entrySet();

            Iterator<Map.Entry<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<FavoriteUniqueTRDType, ArrayList<GraphUniqueKeyDTO>> mEntry = iterator.next();
                FavoriteUniqueTRDType favUniqueValue = mEntry.getKey();
                ArrayList<GraphUniqueKeyDTO> list = mEntry.getValue();
                if (list == null || list.size() == 0) {
                    continue;
                }
                // The existing entry, if any, is looked up before the new data is built, and it
                // decides between merge and insert.
                TimeBasedTestRunData timeBasedTRDCurrent = objTestRunData.hMapTimeBasedTestRunData.get(favUniqueValue.getDataKey());//get activeTimeBased testRn Data based on favorite data key

                // The data type and granularity both come from the favorite entry. The granularity
                // string must parse as an int, here and in the cache call below.
                TestRunDataType testRunDataType = AutoActiveHandler.getTestRunDataTypeForGranularityByExistingKey(favUniqueValue.getDataKey(), Integer.parseInt(favUniqueValue.getGranularity()), 0);
                TimeBasedTestRunData timeBasedTestRunDataNew = new TimeBasedTestRunData(objTestRunData, favUniqueValue.getDataKey(), testRunDataType);
                SessionReportData     sessionReportData      = new SessionReportData(objTestRunData.getTestRun(), objTestRunData.getTestRunPacketCacheObj().getArrPartitionFileList(), objTestRunData.getTestRunPacketCacheObj().getHmPartitionPropsList());

                objTestRunData.setDependencyUpdateFlag(false);
                GraphUniqueKeyDTO[] graphUniqueKeyDTOarr = convertToArray(list);
                // Start and end come from the data type object, and null is passed as the derived
                // data argument.
                objTestRunData.processAndGetTBTRDFromCache(timeBasedTestRunDataNew, testRunDataType, sessionReportData, Integer.parseInt(favUniqueValue.getGranularity()), testRunDataType.getStartTimeInMillis(), testRunDataType.getEndTimeInMillis(), graphUniqueKeyDTOarr, null);

                if (timeBasedTRDCurrent != null) {//update the existing timebasedtesrnData
                    // The merge runs while holding the existing object's monitor, so it does not
                    // overlap other code that synchronizes on that object. getCombinedTBTRD
                    // receives the new data first and the current object second, and the current
                    // object is put back under the same key.
                    synchronized (timeBasedTRDCurrent) {
                        // An empty result returns from the whole method, so favorite keys later in
                        // the iteration are not processed.
                        if (timeBasedTestRunDataNew == null || timeBasedTestRunDataNew.getDataItemCount() == 0) {
                            Log.errorLog(className, "updateUserPropInTestRunData", "", "", "Error in generating TBTRD based on changed favorite. Key = " + testRunDataType.getHMapKey());
                            return;
                        }
                        MergeTimeBasedTestRunData.getCombinedTBTRD(Server.debugLevel, timeBasedTestRunDataNew, timeBasedTRDCurrent);
                        objTestRunData.hMapTimeBasedTestRunData.put(favUniqueValue.getDataKey(), timeBasedTRDCurrent);
                    }
                } else {
                    if(timeBasedTestRunDataNew == null || timeBasedTestRunDataNew.getDataItemCount() == 0){
                        Log.errorLog(className, "updateUserPropInTestRunData", "", "", "Error in generating TBTRD based on changed favorite. Key = "+testRunDataType.getHMapKey());
                        return;
                    }
                    // With no existing entry, the new object is stored through insertDataInHashMap
                    // under the favorite's data key.
                    objTestRunData.insertDataInHashMap(favUniqueValue.getDataKey(), timeBasedTestRunDataNew);//add new tbtrn data with favorite
                }
            }

        } catch (Exception e) {
            Log.stackTraceLog(className, "updateUserPropInTestRunData", "", "", "Exception - ", e);
        }
    }

    /**
     * Compares canonical paths, so "." and ".." segments and symbolic links are resolved before
     * the prefix test. The base gets a trailing separator, so a sibling such as /fav2/x does not
     * match base /fav, and the base directory itself does not match either. Example: base /fav and
     * target /fav/a/../b.fav resolve to /fav and /fav/b.fav, which starts with /fav/ and passes.
     * An IOException from the resolution goes up to the caller.
     */
    private static boolean isWithinDirectory(String baseDir, String filePath) throws IOException {
      String base = new File(baseDir + "/").getCanonicalPath();
      String target = new File(filePath).getCanonicalPath();
      // The separator is added only when the canonical base lacks one, as with a root directory.
      String prefix = base.endsWith(File.separator) ? base : base + File.separator;
      return target.startsWith(prefix);
    }

    /**
     * Copies the list into an array in the same order. A null or empty list gives null, not an
     * empty array, and the callers in this class read null as naming no graphs.
     */
    private GraphUniqueKeyDTO[] convertToArray(ArrayList<GraphUniqueKeyDTO> arrayList) {
      try {
        GraphUniqueKeyDTO[] graphUniqueKeyDTO = null;
        if(arrayList == null || arrayList.size() == 0)
          return graphUniqueKeyDTO;
        graphUniqueKeyDTO = new GraphUniqueKeyDTO[arrayList.size()];
        for(int i = 0; i < arrayList.size(); i++)
          graphUniqueKeyDTO[i] = arrayList.get(i);
        return graphUniqueKeyDTO;
      } catch (Exception e) {
        Log.stackTraceLog(className, "convertToArray", "", "", "Exception = ", e);
        return null;
      }
    }


    //Below two methods take fields of the ':' separated client_connection_key: user name is the first field, IP address the third.
      /** Fetched IP address from client_connection_key where client_connection_key is getting from DashboardClient object.
     * @param userInfo
     * @return
     */
    public String getIpAddress(String userInfo) {
      // Returns the third field of the colon separated key, an empty string when the key has fewer
      // than three fields, and null for a null key. Example: "u1:s1:h1:p1" gives "h1", and "u1:s1"
      // gives "".
      try{
          if(userInfo == null)
            return null;
          // split drops trailing empty fields, so a key ending in colons counts fewer fields than
          // it shows.
          String[] strArr = userInfo.split(":");
          String ipAddress = "";
          if(strArr.length > 2)
            ipAddress = strArr[2];

          return ipAddress;
      }catch(Exception e){
           Log.stackTraceLog(className, "getIpAddress", "", "", "Exception - ", e);
        }
        return null;      
    }

    /** Fetched user name from client_connection_key where client_connection_key is getting from DashboardClient object.
    * @param userInfo
    * @return
    */
   public String getUserName(String userInfo) {
      // Returns the first field, but only when the key has at least three fields; otherwise it
      // returns null, as it does for a null key. Example: "u1:s1:h1" gives "u1", while "u1:s1"
      // gives null.
      try{
       if(userInfo == null)
           return null;
       String[] strArr = userInfo.split(":");
       String userName = null;
       if(strArr.length > 2)
           userName = strArr[0];
      return userName;
      }catch(Exception e){
         Log.stackTraceLog(className, "getUserName", "", "", "Exception - ", e);
         }

      return null;
    }

   /**
    * Formats a span in milliseconds as hours:minutes:seconds, dropping leftover milliseconds and
    * padding each part below 10 with a leading zero. Hours do not wrap at 24 and may run past two
    * digits. Example: 3,725,999 ms gives 3725 s, which is 62 min and 5 s, then 1 h and 2 min, so
    * "01:02:05".
    */
   public static String convMilliSecToHHMMSS(long milliSec){
       String ss="",mm="",hr="";
       long sec=0,min=0,hrs=0;
       try{
       // Integer division by 1000 truncates, so 999 ms formats as "00:00:00".
       sec= (milliSec/1000);
       min=(sec/60);
       sec=sec%60;
       hrs=(min/60);
       min=min%60;
       if(sec<10){
         ss="0"+sec+"";
       }else{
         ss=sec+"";
       }
       if(min<10){
         mm="0"+min+"";
       }else{
         mm=min+"";
       }
       if(hrs<10){
         hr="0"+hrs+"";
       }else{
         hr=hrs+"";
       }
       return hr+":"+mm+":"+ss;
    }catch(Exception e){
      return "";
     }
   }
}
