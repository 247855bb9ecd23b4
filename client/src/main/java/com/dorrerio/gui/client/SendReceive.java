/*
 * Pulls a test run's data from the dashboard server through a servlet and feeds it into the GUI
 * when run as a thread. run first fetches the full test run data once, which sets testRun,
 * interval and lastSampleTime. It then polls in an endless loop for data packets newer than
 * lastSampleTime, pushes them into the data container and sleeps interval ms between polls. When
 * no packets have been applied for recoveryTBTRDInterval times interval, it refetches every
 * time-based test run data set of the right pane instead and rebuilds lastSampleTime. All server
 * calls share the errMsg buffer, and an idle timer, armed when an online run number does not
 * match, fires an ExecutionActionTimerTask after maxActionTime.
 */
package com.dorrerio.gui.client;

import com.dorrerio.dashboard.client.DashboardServerServletClient;

import java.util.Map;
import java.util.Set;
import java.util.Timer;

import pac1.Bean.Alert.AlertRuleManageDTO;
import pac1.Bean.AlertEx.AlertExRuleManageDTO;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.ThreadDumpReqDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;
import pac1.Bean.dashboard.data.DataPacketDTO;

public class SendReceive implements Runnable{
	private String className = "SendReceive";
	/**
	 * Fallback used by initActionTime when the config value is empty or cannot be read or parsed.
	 */
	private final long DEFAULT_MAX_ACTION_TIME = 86400000; // one day = 24*60*60*1000
	private datacontainer dataContainer;
	private RightPane rightPane;
	/**
	 * Set once a test run data object has been received, even when that object carries an error
	 * flag.
	 */
	public boolean testRunDataRecvd = false;
	public static int ConnectionRetryCount = 0;
	public static int MAX_TRY_FOR_CONNECTION = 10;
	/**
	 * Delay in milliseconds before the action timer fires; every constructor fills it through
	 * initActionTime.
	 */
	private long maxActionTime = 0;
	private Timer timerActionTime = null;
	/**
	 * False until the first startActionTimer call; after that it tells startActionTimer that an
	 * earlier Timer exists and must be cancelled.
	 */
	private boolean startActionTimerFlag = false;
	private boolean isAutoActivateEnable = true;
	private boolean isUpdateRuleSuccess = false;
	/**
	 * Only used in destroy's log text; the constructor switches it to " for visible graphs" when
	 * auto-activate is enabled.
	 */
	private String strPrefixForDataType = " for complete test run";

	private Thread sendReceiveThread = null;
	public Thread sendReceiveThreadForVisibleGraphs = null;
	public ThreadDumpReqDTO threadDumpReqDTO = null;
	private AlertRuleManageDTO alertRuleManageDTO = null;
        private AlertExRuleManageDTO alertExRuleManageDTO = null;
        public ScheduleThraedDumpProfiles scheduleThraedDumpProfiles = null;

	public boolean errorCase = false;
	/**
	 * Also the unit of the recovery check in getAndUpdateDataPackets; a testRunData.interval of -1
	 * leaves this value unchanged.
	 */
	private long interval = 10000L; // default, this value will get reset on the bases of Test Run Data received
	/**
	 * Absolute timestamp of the newest applied sample; each packet request carries it so the
	 * server returns only later data, and 0 means nothing has been received yet.
	 */
	private long lastSampleTime = 0L;
	/**
	 * Shared by every server call as an out-parameter for the servlet client's error text; it is
	 * cleared only when an "InvalidClassException:" prefix is found.
	 */
	private StringBuffer errMsg = new StringBuffer();
	
	public Object requestObject = null;
        /**
         * Stays -1 until getTestRunDataFromDashboardServer parses Start.testNum; every packet and
         * TBTRD request sends this value.
         */
        private int testRun = -1;

	/**
	 * Only this constructor sets dataContainer and rightPane, and run's polling loop dereferences
	 * both, so a SendReceive that will be run as a thread must be built this way.
	 */
	public SendReceive(datacontainer dataContainer, RightPane rightPane ,boolean isAutoActivateEnable)
	{
		if(Start.debugLevel > 0) Log.debugLogAlways(className, "SendReceive", "", "", "Method starts");
		this.dataContainer = dataContainer;
		this.rightPane = rightPane;
		this.isAutoActivateEnable = isAutoActivateEnable;

		if(isAutoActivateEnable)
			strPrefixForDataType = " for visible graphs";
		
		//init action time will read time value from config file at start
		initActionTime();
	}
	
	/**
	 * Stores the thread dump request and its scheduler and reads the action time; dataContainer
	 * and rightPane stay null with this constructor.
	 */
	public SendReceive(ThreadDumpReqDTO threadDumpReqDTO, ScheduleThraedDumpProfiles scheduleThraedDumpProfiles)
        {
          try{
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "SendReceive", "", "", "Method starts");
            this.threadDumpReqDTO = threadDumpReqDTO;
            this.scheduleThraedDumpProfiles = scheduleThraedDumpProfiles;
	    
	    initActionTime();
          }catch(Exception e) {
            Log.stackTraceLog(className, "SendReceive", "", "", "Exception - ", e);
          }
        }
        
	/**
	 * Keeps an arbitrary request object for callers and reads the action time; no polling state is
	 * set.
	 */
	public SendReceive(Object requestObject)
        {
          try{
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "SendReceive", "", "", "Method starts.");
            this.requestObject = requestObject;
            //init action time will read time value from config file at start
	    initActionTime();
          }catch(Exception e) {
            Log.stackTraceLog(className, "SendReceive", "", "", "Exception - ", e);
          }
        }

	/**
	 * Destroy already created thread.
	 */
	public void destroy() {
		try {
			if(Start.debugLevel > 0) Log.debugLogAlways(className, "destroy", "", "", "Method called");
			// If setSendReceiveThread was never called the field is null; the resulting exception
			// is caught and logged below.
			sendReceiveThread.stop();
			if(Start.debugLevel > 0) Log.debugLogAlways(className, "destroy", "", "", "Thread" + strPrefixForDataType + " destroy successfully.");
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "destroy", "", "", "Exception", e);
		}
	}

	/**
	 * Set already created thread.
	 */
	public void setSendReceiveThread(Thread sendReceiveThread) {
		// Must be called before destroy, which stops the thread stored here.
		this.sendReceiveThread = sendReceiveThread;
	}
	

	/**
	 * Set already created thread.
	 */
	public void setSendReceiveThreadForVisibleGraphs(Thread sendReceiveThreadForVisibleGraphs) {
		this.sendReceiveThreadForVisibleGraphs = sendReceiveThreadForVisibleGraphs;
	}

	/**
     * Init Action Time for Action Timer Class
     */
    private void initActionTime(){
        try{
	        if(Start.debugLevel > 0) Log.debugLogAlways(className, "initActionTime", "", "", "Method called");
	        // The value is in seconds; for example "60" gives 60 * 1000 = 60000 ms for
	        // maxActionTime.
	        String value = Config.getValue("netstorm.execution.maxIdleTime");
	
	        if (!(value.equals(""))) {
                if(Start.debugLevel > 0) Log.debugLogAlways(className, "initActionTime", "", "", "netstorm.execution.maxIdleTime keyword found in the config file, so going to use this time = " + value + " (in seconds)");
                maxActionTime = Integer.parseInt(value) * 1000;  //convert into milliseconds
            }
            else{
            	if(Start.debugLevel > 0) Log.debugLogAlways(className, "initActionTime", "", "", "netstorm.execution.maxIdleTime keyword not found in the config file, so going to use default time = " + DEFAULT_MAX_ACTION_TIME + " (in milliseconds)");
            	maxActionTime = DEFAULT_MAX_ACTION_TIME;
            }
        }
        catch(Exception e){
            Log.stackTraceLog(className, "initActionTime", "", "", "Exception", e);
            // Any failure, including a non-numeric value, falls back to the one-day default.
            maxActionTime = DEFAULT_MAX_ACTION_TIME;
        }
    }

    /**
	 * run method of Send Receive Thread.
	 */
	public void run() {
		try {
                    if(Start.debugLevel > 0) Log.debugLogAlways(className, "run", "", "", "Method Called, Enabling Persistant Connection. ");
                    // Order matters: this call sets testRun, interval and lastSampleTime, which
                    // the packet loop sends and sleeps on; if it fails, the loop still starts with
                    // testRun -1, lastSampleTime 0 and the 10000 ms interval.
                    getTestRunDataFromDashboardServer();
                    getAndUpdateDataPackets();
		} 
		catch (Exception e) 
		{
		  Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
		}
	}
	
        private void getAndUpdateDataPackets() {
          try{
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "getAndUpdateDataPackets","","", "Enable Data Packet Pulling from Dashboard Server and client id = " + Start.client_connection_Id);
            // A single DTO carries the client key and test run; it is reset each round and
            // replaced by the server's reply.
            DataPacketDTO dataPacketDTO = new DataPacketDTO();
            dataPacketDTO.setClient_connection_key(Start.client_connection_Id);
            dataPacketDTO.setTestRun(testRun);
            // Seeds the recovery clock so the first TBTRD recovery is counted from the start of
            // polling.
            rightPane.setLastReqToPktTS(System.currentTimeMillis());
            while(true) {
              if(Start.debugLevel > 2) Log.debugLogAlways(className, "getAndUpdateDataPackets","","", "Last Available Packet Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(lastSampleTime, "MM/dd/yy HH:mm:ss", null) + ", interval = " + interval);
              dataPacketDTO.resetDataPacketDTO();
              dataPacketDTO.setLastPacketTimeStamp(lastSampleTime);
              boolean isToGetTBTRD = false;
              // Defaults to 100 when no dashboard settings bean is loaded.
              int recoveryTBTRDInterval = Start.dashboardSettingBean == null ? 100 : Start.dashboardSettingBean.getRecoveryTBTRDInterval();
              // The int times long product is computed as long; with interval 10000 and a recovery
              // value of 100, a TBTRD refetch happens once 1,000,000 ms (about 16.7 minutes) pass
              // without packets being applied.
              isToGetTBTRD = System.currentTimeMillis() - rightPane.getLastReqToPktTS() >= (recoveryTBTRDInterval * interval) ? true : false;
              
              if(Start.debugLevel > 0) Log.debugLogAlways(className, "getAndUpdateDataPackets","","", "LastReqToPktTS = " + ExecutionDateTime.convertDateTimeStampToFormattedString(rightPane.getLastReqToPktTS(),"MM/dd/yy HH:mm:ss", null) + ", currSysTime = " +  ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(),"MM/dd/yy HH:mm:ss", null) + ", Last Available Packet Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(lastSampleTime, "MM/dd/yy HH:mm:ss", null) + ", interval = " + interval + ", isToGetTBTRD = " + isToGetTBTRD);
              // In a recovery round no packet request is sent; the reused DTO and errMsg from the
              // previous round are what the next checks see.
              if(!isToGetTBTRD)
                dataPacketDTO = (DataPacketDTO) sendRequestToDashboardServer(dataPacketDTO);
              
              // errMsg holds the text of the most recent failed call; a class mismatch ends the
              // thread for good after the alert, and the buffer is emptied so the message is not
              // matched again.
              if(errMsg != null && errMsg.length() > 0 && errMsg.toString().startsWith("InvalidClassException:")) {
                Start.showAlertIfTestRunDataNotAvail("Execution client version does not match with the Server version.\r\n"
                + "This may be due to upgrade done on NetStorm machine.\n\r"
                + " Clear java cache - Open Control panel->Java->General Tab.\r\n"
                + "Click Settings and then Delete files button and select all file types and click OK", false);
                if(Start.debugLevel > 0) Log.debugLogAlways(className, "run","","", "resultType = INVALID_CLASS. So thread is over.");
                errMsg.setLength(0);
                return;
              }
              
              // getTBTRDAndUpdatePanles resets lastSampleTime and the recovery clock itself on
              // success; its boolean result is not used, so a failed refetch is simply tried again
              // next round.
              if(isToGetTBTRD) {
                getTBTRDAndUpdatePanles();
                if(Start.debugLevel > 0) Log.debugLogAlways(className, "getAndUpdateDataPackets","","", "After getting TBTRD LastReqToPktTS = " + ExecutionDateTime.convertDateTimeStampToFormattedString(rightPane.getLastReqToPktTS(),"MM/dd/yy HH:mm:ss", null) + ", Last Available Packet Time = " +  ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(),"MM/dd/yy HH:mm:ss", null) + ", Last Available Packet Time = " +  
                ExecutionDateTime.convertDateTimeStampToFormattedString(lastSampleTime, "MM/dd/yy HH:mm:ss", null) + ", interval = " + interval);
              } else {
                // A null reply means the servlet call failed; the DTO is rebuilt with key and test
                // run so the next round can send again, and lastSampleTime is kept, so the same
                // samples are requested again.
                if(dataPacketDTO == null) {
                  Log.errorLog(className, "getAndUpdateDataPackets", "", "", 
                    "Error in Getting Data Packets From Dashboard Server.");
                  dataPacketDTO = new DataPacketDTO();
                  dataPacketDTO.setClient_connection_key(Start.client_connection_Id);
                  dataPacketDTO.setTestRun(testRun);
                  Log.debugLogAlways(className, "getAndUpdateDataPackets", "", "",
                      "dataPacketDTO was null from LastReqToPktTS = " + ExecutionDateTime.convertDateTimeStampToFormattedString(
                      rightPane.getLastReqToPktTS(), "MM/dd/yy HH:mm:ss", null) + ", currTS Available Packet Time = " +
                      ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss",
                      null) + ", Last Available Packet Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(
                      lastSampleTime, "MM/dd/yy HH:mm:ss", null) + ", interval = " + interval);
                }
                else if(dataPacketDTO.getTestCtrlDataObj() != null) {
                  // Test control data takes precedence over everything else in the reply; it is
                  // applied, the loop keeps polling and any packets in the same reply are not
                  // read.
                  Log.debugLogAlways(className, "getAndUpdateDataPackets", "", "",
                    "Test Run State is changed. Applying setting in client.");
                  rightPane.putTestControlData(dataPacketDTO.getTestCtrlDataObj());
                }
                else if(dataPacketDTO.isServerStateChange()) {
                  // A server state change shows the server's message and ends this thread.
                  Log.debugLogAlways(className, "getAndUpdateDataPackets", "", "",
                    "Test Run State is changed. Applying setting in client.");
                  Start.showAlertIfTestRunDataNotAvail(dataPacketDTO.getErrMsg().toString(), true);
                  return;
                }
                else if(!dataPacketDTO.isTestRunning()) {
                  // Once the server reports the run is not running, polling stops and the thread
                  // ends.
                  Log.debugLogAlways(className, "getAndUpdateDataPackets", "", "",
                    "Test Run is in Offline Mode. Stopping Client Thread for data Packets.");
                  return;
                }
                else if(!dataPacketDTO.isNewSampleAvailable()) {
                  // Nothing new on the server: LastReqToPktTS is not touched, so the recovery
                  // window keeps growing.
                  if(Start.debugLevel > 2) Log.debugLogAlways(className, "getAndUpdateDataPackets", "", "",
                    "New Packet Not availble On Server.");
                }
                else if(dataPacketDTO.getDataPackets() == null || dataPacketDTO.getDataPackets().length == 0) {
                  if(Start.debugLevel > 2) Log.debugLogAlways(className, "getAndUpdateDataPackets", "", "",
                    "Data Packets not available on Server.");
                }
                else {
                  if(Start.debugLevel > 0) Log.debugLogAlways(className, "getAndUpdateDataPackets", "", "",
                    "Received Total Packet(s) = " + dataPacketDTO.getDataPackets().length);
                  
                  // Packets are applied in array order and null entries are skipped, so
                  // lastSampleTime ends at the timestamp of the last non-null packet in the array.
                  for(int index = 0; index < dataPacketDTO.getDataPackets().length; index++) {
                    if(dataPacketDTO.getDataPackets()[index] == null) {
                      Log.debugLogAlways(className, "getAndUpdateDataPackets", "", "",
                         "data packet getting null from dashboard server. Last Packet Time = " + lastSampleTime);
                    }
                    else {
                      dataContainer.putPackets(dataPacketDTO.getDataPackets()[index]);
                      lastSampleTime = (long)dataPacketDTO.getDataPackets()[index].getAbsTimeStamp();
                    }
                  }
                  // The recovery clock restarts only when a batch of packets has been applied.
                  rightPane.setLastReqToPktTS(System.currentTimeMillis());
                  // Waiting threads are woken once per batch, after all packets are stored.
                  dataContainer.notifyWaitingThreads();
                }
              }
              // Every round that does not return sleeps for the current interval, including error
              // and recovery rounds.
              Thread.sleep(interval);
            }
          }
          catch(Exception e) {
           // Any exception ends the endless loop and with it the thread.
           Log.stackTraceLog(className, "getAndUpdateDataPackets", "", "", "Exception - ", e); 
           e.printStackTrace();
          }
        }
        
        private void getTestRunDataFromDashboardServer() {
          try{
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTestRunDataFromDashboardServer", "", "", "Method Called. client_connection_Id = " + Start.client_connection_Id);
            String client_connection_Id = Start.client_connection_Id;
            // Without a connection key nothing is requested and testRun, interval and
            // lastSampleTime keep their initial values.
            if(client_connection_Id == null) {
              if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTestRunDataFromDashboardServer", "", "", "Error in generating Client Connection Key = " + client_connection_Id + ".");
              return;
            }
            
            testRun = Integer.parseInt(Start.testNum);
            boolean isOnlineMode = false;

            if (Start.testViewMode.equals("online")) isOnlineMode = true;

            DashboardDataRequestDTO testRunDataRequestDTO = new DashboardDataRequestDTO(client_connection_Id, DashboardDataRequestDTO.TEST_RUN_DATA_REQUEST);
            testRunDataRequestDTO.setTestOnline(isOnlineMode);
            testRunDataRequestDTO.setTestRun(testRun);
            testRunDataRequestDTO.setAutoActivateEnabled(Start.isAutoActivateEnabled);
            // The request always asks for 9 panels.
            testRunDataRequestDTO.setNumPanels(9);
            testRunDataRequestDTO.setUserName(Start.userName);
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTestRunDataFromDashboardServer", "", "", "Sending Request to Dashboard Server for getting TestRunData with parameters = " + testRunDataRequestDTO);
            long startTime = System.currentTimeMillis();
            // A null reply makes the next calls on testRunDataRequestDTO throw; the catch logs it
            // and testRunDataRecvd stays false.
            testRunDataRequestDTO = (DashboardDataRequestDTO) sendRequestToDashboardServer(testRunDataRequestDTO);
            long totalTime = System.currentTimeMillis() - startTime;
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTestRunDataFromDashboardServer", "", "", "Total Time Taken to Get TestRunData from Dashboard Server = " + ExecutionDateTime.convertTimeToFormattedString(totalTime, ":"));
            TestRunData testRunData = null;
            // A compressed reply carries the test run data as bytes that rightPane decodes;
            // otherwise the object is read directly from the reply.
            if(testRunDataRequestDTO.isCompressedObject()) {
              testRunData = rightPane.getTRDObjectFromBytes(testRunDataRequestDTO.getArrObjectInBytes());
            }
            else {
              testRunData = testRunDataRequestDTO.getTestRunDataObj();
            }
            
            if(testRunData == null) {
              if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTestRunDataFromDashboardServer", "", "", "Getting TestRunData Instance null from server.");
              return;
            }
            // An error flag only picks which alert or frame to show by the trimmed message;
            // processing continues, so the data is still stored below.
            if(testRunData.bolError) {
              if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTestRunDataFromDashboardServer", "", "", "" + testRunData.errorMsg);
              errorCase = true;
              if(testRunData.errorMsg.trim().equals("TestRunOutput"))
                Start.showTestRunOutputFrame(false);
              else if(testRunData.errorMsg.trim().equals("TestRunOutputCLI"))
                Start.showAlertIfTestRunDataNotAvail(testRunData.errorMsg, true, "TestRunOutputCLI");
              else
                Start.showAlertIfTestRunDataNotAvail(testRunData.errorMsg, true);
            }
            testRunDataRecvd = true;
            // When the right pane's GUI is not yet initialized, the lower pane's table is cleared
            // and shown.
            if(!rightPane.initializeGUI)
             rightPane.lowerPane.clearAndShowTableData();
            
            //If online mode, check if received test run number is same as current that to start timer
            if (isOnlineMode && !Start.testNum.equals("last")){
              // Despite the log text, the thread is not stopped here; the mismatch only arms the
              // action timer, which fires after maxActionTime.
              if(testRun != testRunData.getTestRun()) {
                Log.debugLogAlways(className, "receiveFromServer", "", "", "Current Test Run number = " + testRun + ", is not same as received testRunData Test Run Number = "+ testRunData.getTestRun() + ". Stopping Send Recieve Thread.");
                startActionTimer();
              }
            }          

            // -1 from the server means keep the current interval.
            if(testRunData.interval != -1)
              interval = testRunData.interval;
            
            // Starting from the default time-based data's last timestamp means the first packet
            // request asks only for samples after the data just loaded.
            lastSampleTime = testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp();
            if(Start.debugLevel > 0) Log.debugLogAlways(className, "receiveFromServer", "", "", "Recieved Test Run Data Till Time = " + ExecutionDateTime.convertDateTimeStampToFormattedString(lastSampleTime, "MM/dd/yy HH:mm:ss", null) + ", interval = " + interval);
            
            // The whole test run data goes to the right pane before Start's run info is updated.
            rightPane.putTestRunData(testRunData);
            Start.updateTestRunInfo(testRunData);
          }
          catch(Exception e) {
            Log.stackTraceLog(className, "getTestRunDataFromDashboardServer", "", "", "Exception - ", e);
          }
        }
        
  private Object sendRequestToDashboardServer(Object dtoObject) {
    try{
      if(Start.debugLevel > 2) Log.debugLogAlways(className, "sendRequestToDashboardServer", "", "", "Method Called.");
      // A new servlet client is made per call; the servlet path is resolved against
      // Start.urlCodeBase.
      DashboardServerServletClient dashboardServerServletClient = new DashboardServerServletClient(Start.debugLevel);
      Object object = dashboardServerServletClient.getDataFromServlet(Start.debugLevel, Start.urlCodeBase, "../../../DashboardServer/DashBoardServerServlet", dtoObject, errMsg);
      // Failure is reported only by a null result and the text left in errMsg, so every caller
      // must check for null.
      if(object == null) {
        Log.errorLog(className, "sendRequestToDashboardServer", "", "", "Error in Getting DTO Response from server. Error = " + errMsg.toString());
        return null;
      }
      return object;
    }
    catch(Exception e) { 
        Log.stackTraceLog(className, "sendRequestToDashboardServer", "", "", "Exception - ", e); 
        return null;
    }
  }
  
  /**
   * Refetches each stored time-based data set with its own type object and graph keys, replaces it
   * in the map, then rebuilds lastSampleTime and repaints; it returns false on the first failed
   * fetch or any exception.
   */
  private boolean getTBTRDAndUpdatePanles() {
      try {
          if (Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDAndUpdatePanles", "", "", "Method Called.");
          
          // The raw double cast only lets the untyped map's entries be walked; put below replaces
          // values for keys already present.
          for (Map.Entry entry : (Set<Map.Entry>) (Set) rightPane.testRunData.hMapTimeBasedTestRunData.entrySet()) {
                  String key = (String) entry.getKey();
                  TimeBasedTestRunData timeBasedTestRunData = (TimeBasedTestRunData) entry.getValue();
  
                  if (timeBasedTestRunData == null) {
                          Log.errorLog(className, "getTBTRDAndUpdatePanles", "", "", "timeBasedTestRunData = null for key = " + key);
                          continue;
                  }
  
                  // data type 2 is skipped
                  if (2 == timeBasedTestRunData.getTestRunDataTypeObj().getType()) continue;
  
                  // Entries of other types are refetched with their own granularity, start and end
                  // times, so each panel keeps its chosen time range.
                  TestRunDataType testRunDataTypeObj = timeBasedTestRunData.getTestRunDataTypeObj();
                  boolean isOnlineMode = false;
                  // Compared ignoring case here, so "Online" also counts as online mode.
                  if (Start.testViewMode.equalsIgnoreCase("online")) isOnlineMode = true;
  
                  if (Start.debugLevel > 0) Log.debugLogAlways(className, "getTBTRDAndUpdatePanles", "", "", "Getting TBTRD for key = " + key +
                              ", testRun = " + testRun +
                              ", granularity = " +  testRunDataTypeObj.getGranularity() +
                              ", autoActiveEnabled = " + Start.isAutoActivateEnabled +
                              ", startTime = " +  testRunDataTypeObj.getStartDateTime() +
                              ", endTime = " +  testRunDataTypeObj.getEndDateTime()+
                              ", selectedPhase = " +  Start.selectedPhaseName +
                              ", interval = " + rightPane.testRunData.graphNames.getInterval() +
                              ", testViewMode = " + isOnlineMode +
                              ", testDataTypeObj = " + testRunDataTypeObj);
  
                  TimeBasedTestRunData tbtrd = rightPane.getTBTRDFromDashboardServer(testRun, testRunDataTypeObj.getGranularity(), Start.isAutoActivateEnabled, rightPane.numDisplayGraphPanels, Start.userName, testRunDataTypeObj.getStartDateTime(), testRunDataTypeObj.getEndDateTime(), Start.selectedPhaseName, 
                                                                                            rightPane.testRunData.graphNames.getInterval(), isOnlineMode, timeBasedTestRunData.getArrGraphUniqueKeyDTO(), testRunDataTypeObj, errMsg);
                  if (Start.debugLevel > 0)
                           Log.debugLogAlways(className, "getTBTRDAndUpdatePanles", "", "", "Received TBTRD for key = " + key + ", obj = " + tbtrd);
                  // Entries replaced before this one keep their new data and later ones keep their
                  // old data; lastSampleTime and the recovery clock are left as they were, so the
                  // caller retries next round.
                  if (tbtrd == null) return false;
                  rightPane.testRunData.hMapTimeBasedTestRunData.put(key, tbtrd);
          }
          
          // After the loop lastSampleTime is rebuilt from the refreshed default data: for a
          // partitioned run it is its last absolute timestamp, otherwise trStartTimeStamp +
          // interval * seqNumber, for example 1000000 + 10000 * 30 = 1300000.
          if (Start.debugLevel > 0) 
              Log.debugLogAlways(className, "getTBTRDAndUpdatePanles", "", "", "DefaultTBTRD last TS= " + 
                                                                              rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp() + 
                                                                              ", TRStartTS = " + rightPane.testRunData.trStartTimeStamp +
                                                                              ", seqNum = " + rightPane.testRunData.getDefaultTimeBasedTestRunData().getSeqNumber());
          
          //Right Panel interval starting time is from trStartTimeStamp + default tbtr last ts
          if(rightPane.testRunData.getTestRun_Partition_Type() > 0) 
            lastSampleTime = rightPane.testRunData.getDefaultTimeBasedTestRunData().getAbsTimeStamp(); 
          else 
            lastSampleTime = rightPane.testRunData.trStartTimeStamp + 
                                    (rightPane.testRunData.graphNames.getInterval() *
                                     rightPane.testRunData.getDefaultTimeBasedTestRunData().getSeqNumber());
          
          // Restarting the recovery clock means the next refetch needs another full recovery
          // window without packets.
          rightPane.setLastReqToPktTS(System.currentTimeMillis());
          // Derived graphs are recomputed from the replaced data before the panels are repainted.
          rightPane.processDerivedGraphs(rightPane.numDisplayGraphPanels);
          rightPane.repaintLowerAndRightPanels();
          return true;

      }
      catch (Exception e) {
          // Exceptions are printed rather than logged and reported as false.
          e.printStackTrace();
          return false;
      }
  }

  /**
   * Starting action timer readed at the init is elapsed method will call and error will be shown
   */
  public void startActionTimer(){
        try{
            if (Start.debugLevel > 3) Log.debugLogAlways(className, "startActionTimer", "", "", "Starting timer");
                
            // The first call only sets the flag; later calls cancel the earlier Timer so that only
            // one idle task is ever pending.
            if(!startActionTimerFlag){
                startActionTimerFlag = true;
            }
            else{
                timerActionTime.cancel();
                timerActionTime = null;
            }

            // Each new java.util.Timer runs its own background thread; cancel above discards the
            // earlier Timer's scheduled task.
            timerActionTime = new Timer();
            ExecutionActionTimerTask timerTask = new ExecutionActionTimerTask(rightPane);
            // A one-shot task that fires maxActionTime ms from now, for example 86400000 ms with
            // the default.
            timerActionTime.schedule(timerTask, maxActionTime);
        }
        catch (Exception e) {
            Log.stackTraceLog(className, "startActionTimer", "", "", "Exception - ", e);
        }
  }

  /**
   * Restart action timer readed at the init is elapsed method will call and error will be shown
   */
  public void restartActionTimer(){
        if(Start.debugLevel > 0) Log.debugLogAlways(className, "restartActionTimer", "", "", "Method Called");
        // Restarting is the same as starting because startActionTimer cancels any pending timer
        // first.
        startActionTimer();
  }

  /**
   * The alert rule DTOs and the update flag below are held for other callers; the polling code
   * here never reads them.
   */
  public AlertRuleManageDTO getAlertRuleManageDTO() {
    return alertRuleManageDTO;
  }

  public AlertExRuleManageDTO getAlertRuleManageDTOEx() {
    return alertExRuleManageDTO;
  }

  public void setAlertRuleManageDTO(AlertRuleManageDTO alertRuleManageDTO) {
    this.alertRuleManageDTO = alertRuleManageDTO;
  }

  public void setAlertExRuleManageDTO(AlertExRuleManageDTO alertExRuleManageDTO) {
    this.alertExRuleManageDTO = alertExRuleManageDTO;
  }

  /**
   * Reports only what setUpdateRuleSuccess last stored; it is false until then.
   */
  public boolean isUpdateRuleSuccess() {
    return isUpdateRuleSuccess;
  }

  public void setUpdateRuleSuccess(boolean isUpdateRuleSuccess) {
    this.isUpdateRuleSuccess = isUpdateRuleSuccess;
  }
}
