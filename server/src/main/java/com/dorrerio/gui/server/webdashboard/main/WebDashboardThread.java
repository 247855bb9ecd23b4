/*
 * Runs as a background polling task that feeds live test-run data packets into a shared map of
 * time-based data objects. The run loop asks the dashboard's listener for the primary running test
 * run and its TestRunData, and adds a default time-based entry when the map is empty. It then
 * keeps pulling packets newer than lastSampleTimestamp from that run's packet cache and hands each
 * one to every entry in the map. Before a packet is handed out, the graph names are refreshed and
 * pushed to each entry whenever the packet's partition, GDF version or size stops matching them.
 * init must be called before run, because checkForNewTestRun reads the map that init stores.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;

public class WebDashboardThread implements Runnable{

  private static final String className = "WebDashboardThread";
  /**
   * Shared with the caller through init and keyed by running type; every value in it receives each
   * packet passed to updateTBTRD.
   */
  private LinkedHashMap<String, TimeBasedTestRunData> hmRunningTypeTBTRD = null;//key is runningType
  /**
   * Pause between passes of the outer run loop, which is ten seconds.
   */
  private final static int DEFAULT_THREAD_SLEEP_INTERVAL = 10000;//in milli seconds
  /**
   * Zero or negative means no test run is tracked yet, so checkForNewTestRun asks the listener
   * again.
   */
  private int testRun = -1;
  private TestRunData testRunDataObj = null;
  /**
   * Absolute timestamp of the last packet handed out; the packet cache is asked for packets from
   * this time onward.
   */
  private long lastSampleTimestamp = 0;
  private GraphUniqueKeyDTO[] arrGraphUniqueKeyDTO = null;
  private WebDashboard webDashboard = null;
  private WebDashboardConfig webDashboardConfig = null;
  private String defaultTBTRDKey = null;
  /**
   * Milliseconds to sleep between packet-cache polls; it stays 0 until set from the graph names
   * interval, and with 0 the polls run back to back.
   */
  private int PACKET_CHECK_INTERVAL = 0;
  /**
   * Describes the layout of the packets now arriving; isGDFChanged compares each packet against
   * it, and it is pushed into every map value when it changes.
   */
  private GraphNames graphNamesObj = null;

  /**
   * The dashboard supplies both the listener used to find the running test and the config used for
   * the default entry.
   */
  public WebDashboardThread(WebDashboard webDashboard){
    this.webDashboard = webDashboard;
  }

  /**
   * Method to call to set initial object and information.
   * @param hmRunningTypeTBTRD
   */
  public void init(LinkedHashMap<String, TimeBasedTestRunData> hmRunningTypeTBTRD) {

    final String METHOD_NAME = "init";

    try {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Initializing Thread of web dashboard.");

      // Keeps a reference to the caller's map, so entries added by getDefaultTBTRD are visible to
      // the caller too.
      this.hmRunningTypeTBTRD = hmRunningTypeTBTRD;
    } catch (Exception exp) {
      Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception in initializing Thread - " , exp);
    }
  }

  /**
   * Starting point of WebDashboardThread Class.
   */
  public void run() {

    final String METHOD_NAME = "run";

    try {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Starting Web Dashboard Thread.");

      // Never exits; each pass either waits for a test run or enters updateDataPackets, which
      // returns here only when an exception escapes its own loop.
      while (true) {

        if (!checkForNewTestRun()) {
          Log.debugLogAlways(className, METHOD_NAME, "", "", "TestRun is not initialized yet. Checking after specified interval.");
        } else {
          Log.debugLogAlways(className, METHOD_NAME, "", "", "TestRun is initialized sucessfully for web dashboard. Checking for available packets.");
          updateDataPackets();
        }

        try {
          // An interrupt is only logged, and the loop goes on, so interrupting the thread does not
          // stop it.
          Thread.sleep(DEFAULT_THREAD_SLEEP_INTERVAL);
        } catch (InterruptedException ex) {
          Log.errorLog(className, "Run", "", "", "Exception in Web Dashboard Thread = " + ex.getMessage());
        } catch (Exception exp) {
          Log.stackTraceLog(className, "Run", "", "", "Exception in Web Dashboard Thread = ", exp);
        }
      }
    } catch (Exception exp) {
      Log.errorLog(className, METHOD_NAME, "", "", "Exception in Starting Thread.");
      Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception - ", exp);
    }
  }

  /**
   * Checking availability of new test run in which we are interested. If we are not monitoring any test run, then ask
   * the Netstorm listener which test run is in running.
   * @return true if test run and default TBTRD are initialized
   */
  public boolean checkForNewTestRun(){

    final String METHOD_NAME = "checkForNewTestRun";

    try {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Method Called.");

      // The listener is queried only while no run is tracked; once testRun is positive, later
      // calls reuse it.
      if (testRun <= 0) {

        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, METHOD_NAME, "", "", "Checking for Running Test Availability. Time  = " + ExecutionDateTime.getDateInFormattedString(System.currentTimeMillis()));

        testRun = webDashboard.getNetstormListenerObj().getPrimaryRunningTR();

        if (testRun <= 0) {
          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, METHOD_NAME, "", "", "Running test not available on server. Checking again after some time. Current Time  = " + ExecutionDateTime.getDateInFormattedString(System.currentTimeMillis()));

          return false;
        }

        testRunDataObj = webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboardThread");
      }

      // Covers a run id that is known but whose TestRunData was not ready on an earlier pass; the
      // lookup is retried on each call until it succeeds.
      if (testRunDataObj == null) {

        testRunDataObj = webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboardThread");

        if (testRunDataObj == null) {

          if(ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, METHOD_NAME, "", "", "TestRunData not available yet. Checking again after some time. testrun = " + testRun + ", Current Time  = " + ExecutionDateTime.getDateInFormattedString(System.currentTimeMillis()));

          return false;
        }
      }

      // A default entry is added only when the map is empty; if the caller already filled the map,
      // defaultTBTRDKey, graphNamesObj and PACKET_CHECK_INTERVAL are not set here.
      if (hmRunningTypeTBTRD.isEmpty()) {

        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, METHOD_NAME, "", "", "No TBTRD is available. Adding Default TBTRD.");

        if(!getDefaultTBTRD()) {
          Log.errorLog(className, METHOD_NAME, "", "", "Error in creating default TBTRD for web dashboard. Checking again after specified interval.");
          return false;
        }
      }

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Test Run " + testRun + " initialized successfully for web dashboard.");

      return true;

    } catch (Exception exp) {
      Log.errorLog(className, METHOD_NAME, "", "", "Exception in Checking for New TestRun.");
      Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception - ", exp);
      return false;
    }
  }

  /**
   * Reinitializing for the test run which is currently running, by asking the Netstorm listener
   * and creating the default TBTRD again.
   * @return true if the new test run is initialized
   */
  public boolean checkForTestChange(){

    final String METHOD_NAME = "checkForTestChange";

    try {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Method Called. Prevous Test Run = " + testRun);

      // Unlike checkForNewTestRun, this replaces the run id and data object with whatever the
      // listener reports now. It then calls getDefaultTBTRD even when the map already has entries.
      testRun = webDashboard.getNetstormListenerObj().getPrimaryRunningTR();
      testRunDataObj = webDashboard.getNetstormListenerObj().getTestRunData(testRun, "WebDashboardThread");

      if (testRunDataObj == null) {

        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, METHOD_NAME, "", "", "Test is changed but TestRunData not available yet. Checking again after some time. testrun = " + testRun + ", Current Time  = " + ExecutionDateTime.getDateInFormattedString(System.currentTimeMillis()));

        return false;
      }

      if(!getDefaultTBTRD()) {
        Log.errorLog(className, METHOD_NAME, "", "", "Error in creating default TBTRD for new Running TestRun. Checking again after specified interval.");
        return false;
      }

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Test Run " + testRun + " initialized successfully for web dashboard.");

      return true;

    } catch (Exception exp) {

      Log.errorLog(className, METHOD_NAME, "", "", "Exception in Checking for New TestRun.");
      Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception - ", exp);
      return false;
    }
  }

  /**
   * Checking for availability of new packets in the packet cache. If no packet is available then sleep current thread upto specified sample interval
   */
  private void updateDataPackets(){

    final String METHOD_NAME = "updateDataPackets";

    try {

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Method Called.");

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Default Key = " + defaultTBTRDKey + ", Last Sample Time = " + lastSampleTimestamp + ", In Format = " + ExecutionDateTime.getDateInFormattedString(lastSampleTimestamp) + ", PACKET_CHECK_INTERVAL = " + PACKET_CHECK_INTERVAL);

      while (true) {

        // The cache decides whether a packet stamped exactly at lastSampleTimestamp is returned
        // again.
        Stack<data> pckData = testRunDataObj.getTestRunPacketCacheObj().getDataPacketsFromTime(lastSampleTimestamp);

        while (true) {

          // Drains the stack one packet at a time; null entries are skipped and leave the
          // timestamp unchanged.
          if (!pckData.empty()) {

            data d = pckData.pop();

            if(d == null)
              continue;

            if(ModuleDebugLevel.webDashboardLogs > 1)
              Log.debugLogAlways(className, METHOD_NAME, "", "", "Updating Data Packet. Timestamp = " + (long) d.getAbsTimeStamp() + ", In Format = " + ExecutionDateTime.getDateInFormattedString((long) d.getAbsTimeStamp()));

            // A packet from a different run, or any packet while no run is tracked, triggers
            // reinitialization. On failure, break abandons the rest of this batch, and since
            // lastSampleTimestamp was not advanced, the next fetch starts again from the same
            // time.
            if (testRun == -1 || testRun != d.getTestRun()) {

              Log.debugLogAlways(className, METHOD_NAME, "", "", "TestRun Changed. Previous TestRun = " + testRun + ", New Test Run = " + d.getTestRun());

              if(!checkForTestChange()) {

                Log.errorLog(className, METHOD_NAME, "", "", "Error in initialization for New Test Run " + d.getTestRun() + ", Retrying Again after some time.");
                break;
              }
            }

            // The timestamp moves only after the packet has reached every map value, so a failed
            // update is not marked as done.
            updateTBTRD(d);
            lastSampleTimestamp = (long) d.getAbsTimeStamp();

          } else {

            break;
          }
        }

        try {
          // Sleeps after each drained batch; this loop has no exit of its own.
          Thread.sleep(PACKET_CHECK_INTERVAL);
        } catch (InterruptedException ex) {

          Log.errorLog(className, METHOD_NAME, "", "", "Exception in Web Dashboard Thread while checking for new Packet = " + ex.getMessage());

        } catch (Exception exp) {

          Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception in Web Dashboard Thread = ", exp);
        }
      }
    } catch (Exception exp) {

      Log.errorLog(className, METHOD_NAME, "", "", "Exception in Getting New Packets for updating web dashboard TBTRD.");
      Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception - ", exp);
    }
  }

  /**
   * To update Time Based objects with packet available in TestRunPacketCache.
   * When a packet comes with new partition or GDF, the graphNames of each Time Based object is updated
   * considering the new Partition before the packet is put.
   * @param d
   */
  private synchronized void updateTBTRD(data d){

    final String METHOD_NAME = "updateTBTRD";

    try {

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Method Called.");

      // Checked once per packet, before the loop, so every map value switches to the same new
      // graph names before it receives this packet. Because the method is synchronized, calls on
      // this instance run one at a time.
      boolean isPartitionFileChanged = isGDFChanged(d);

      for (Map.Entry<String, TimeBasedTestRunData> me : hmRunningTypeTBTRD.entrySet()) {

        String key = me.getKey();
        TimeBasedTestRunData value = me.getValue();

        if (isPartitionFileChanged) {

          if (ModuleDebugLevel.webDashboardLogs > 0)
            Log.debugLogAlways(className, METHOD_NAME, "", "", "GDF is changed in running TestRun " + testRun + ". Updating Time Based data dependencies.");

          // The graph data index is invalidated right after the names are swapped, so the object
          // does not keep an index tied to the previous graph names.
          value.setGraphNamesObj(graphNamesObj);
          value.invalidateGraphDataIndex();
        }
        
        if (ModuleDebugLevel.webDashboardLogs > 2)
          Log.debugLogAlways(className, METHOD_NAME, "", "", "Updating Time Based Object of Key = " + key + ", Packet Time = " + (long) d.getAbsTimeStamp());

        // Each value receives the same packet object.
        value.putTimeBasedTestRunData(d);
      }

    } catch (Exception exp) {

      Log.errorLog(className, METHOD_NAME, "", "", "Exception in updating New Packets in web dashboard TBTRD.");
      Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception - ", exp);
    }
  }

  /**
   * To check if Partition File Name or GDF version is changed then we need to update the current graph names.
   *
   * @param d
   * @return true if GDF is changed
   */
  private boolean isGDFChanged(data d){

    final String METHOD_NAME = "isGDFChanged";

    try {

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Method Called.");

      // The partition name arrives as a double and is turned into a string here so it can be
      // compared with the graph names' partition name.
      String msgPartitonName = CommonUtils.convertDoubleAsString(d.getPartitionFileName());
      String msgGDFVersion = d.getPartitionFileVersion() + "";

      // Three checks run in order: the control-object flag, the message length, then partition
      // name and version. The first one that matches refreshes graphNamesObj and returns true.
      if(d.getTestCtrlDataObj() != null && d.getTestCtrlDataObj().isGDFChanged()) {

        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, METHOD_NAME, "", "", "GDF changed flag is true in test control object.");

        updateCurrentGraphNames(msgPartitonName, msgGDFVersion);
        return true;
      }

      // A packet whose message data length differs from the current layout's size cannot be read
      // with the current graph names.
      int currMsgDataLength = graphNamesObj.getSizeOfMsgData();

      if (d.getMsgDataLength() != currMsgDataLength) {

        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, METHOD_NAME, "", "", "GDF changed due to Packet size mismatched. Data Packet Size = " +d.getMsgDataLength() + ", Existing Packet Size in Default TBTRD = " + currMsgDataLength);

        updateCurrentGraphNames(msgPartitonName, msgGDFVersion);
        return true;
      }

      String currPartionName = graphNamesObj.getPartitionName();

      String GDFVersion = graphNamesObj.getGDFVersion();
      // A missing version is treated as "0"; for example, a cached null version and a packet
      // version of 0 give "0" equals "0", so no change is reported.
      if(GDFVersion == null || GDFVersion.isEmpty())
        GDFVersion = "0";

      // For example, a cached partition of "A" with version "2" against a packet with "A" and "3"
      // fails the version test and forces a refresh.
      if(!msgPartitonName.equals(currPartionName) || !msgGDFVersion.equals(GDFVersion)) {

        if(ModuleDebugLevel.webDashboardLogs > 0)
          Log.debugLogAlways(className, METHOD_NAME, "", "", "GDF changed due to Partition Name OR GDF version mismatched with packet. Data Packet Size = " +d.getMsgDataLength() + ", Existing Packet Size in Default TBTRD = " + currMsgDataLength + ", currPartionName = " + currPartionName + ", currVersion = " + GDFVersion + ", msgPartitonName = " + msgPartitonName + ", msgGDFVersion = " + msgGDFVersion);

        updateCurrentGraphNames(msgPartitonName, msgGDFVersion);
        return true;

      } else {

        return false;
      }

    } catch (Exception exp) {

      Log.errorLog(className, METHOD_NAME, "", "", "Exception in updating New Packets in web dashboard TBTRD.");
      Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception - ", exp);
    }

    // Any exception is logged and reported as no change, so the current graph names stay in place.
    return false;
  }

  /**
   * Updating Current Graph Names.
   * @param msgPartitonName
   * @param msgGDFVersion
   */
  private void updateCurrentGraphNames(String msgPartitonName, String msgGDFVersion){

    final String METHOD_NAME = "updateCurrentGraphNames";

    try {

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Method Called. Partition Name = " + msgPartitonName + ", GDF Version = " + msgGDFVersion);

      // The run's packet cache is tried first. Only when it has no entry for this partition and
      // version is a new object built from the test run, partition and version.
      graphNamesObj = testRunDataObj.getTestRunPacketCacheObj().getGraphNamesObjectByPartitionAndVersion(msgPartitonName, msgGDFVersion);

      if (graphNamesObj == null) {
        Log.errorLog(className, METHOD_NAME, "", "", "GraphNames object not available in cache for Partition = " + msgPartitonName + ", GDF Version = " + msgGDFVersion);
        PartitionInfoUtils partitionInfoObj = new PartitionInfoUtils();
        graphNamesObj = partitionInfoObj.createGraphNamesObj(testRun, msgPartitonName, msgGDFVersion);
      }

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "GraphNames object successfully created for Partition = " + msgPartitonName + ", GDF Version = " + msgGDFVersion);

    } catch (Exception exp) {

      Log.errorLog(className, METHOD_NAME, "", "", "Exception in updating New Packets in web dashboard TBTRD.");
      Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception - ", exp);
    }
  }

  private boolean getDefaultTBTRD(){

    final String METHOD_NAME = "getDefaultTBTRD";

    try {

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Method Called.");

      // The config is re-read on each call; its graph time view selects the data type whose map
      // key becomes the default key.
      webDashboardConfig = webDashboard.getWebDashboardConfig();

      int sampleInterval = (int) (testRunDataObj.interval / 1000);

      TestRunDataType testRunDataTypeObj = CommonUtils.getTestRunDataTypeByTimeBasedKey(webDashboardConfig.getGraphTimeView());

      TimeBasedTestRunData timeBasedTestRunDataDefault = null;
      if(timeBasedTestRunDataDefault == null) {

        Log.errorLog(className, METHOD_NAME, "", "", "Web dashboard default TBTRD getting null.");
        return false;
      }

      // The key comes from the data type chosen by the configured graph time view.
      defaultTBTRDKey = testRunDataTypeObj.getHMapKey();

      // The graph names, start timestamp and poll interval are all taken from the default object.
      // Packet polling therefore resumes from that object's timestamp and waits the graph names
      // interval between polls.
      graphNamesObj = timeBasedTestRunDataDefault.getGraphNamesObj();
      lastSampleTimestamp = timeBasedTestRunDataDefault.getAbsTimeStamp();
      PACKET_CHECK_INTERVAL = graphNamesObj.getInterval();


      // put replaces any existing entry under the same key rather than adding a second one.
      hmRunningTypeTBTRD.put(defaultTBTRDKey, timeBasedTestRunDataDefault);

      if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, METHOD_NAME, "", "", "Web Dashboard Default TBTRD sucessfully created.");

      return true;

    } catch (Exception exp) {

      Log.errorLog(className, METHOD_NAME, "", "", "Exception in creating web dashboard default TBTRD.");
      Log.stackTraceLog(className, METHOD_NAME, "", "", "Exception - ", exp);
    }

    return false;
  }
}
