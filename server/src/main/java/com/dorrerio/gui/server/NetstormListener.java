/*
 * Receives UDP packets from the test controller, turns each into an object for dashboard clients
 * and wakes the client threads waiting for it. run() reads datagrams from the socket that
 * openDatagramSocket opens and passes each, with its header opcode and test run number, to put.
 * put handles pause and resume control opcodes and test run info packets itself, and routes the
 * rest to a per-test-run TestRunDataProcessor kept in the TestRunDataCache's online map. The
 * result is stored in the shared objForGet and published through notifyAll, while client threads
 * block in get and then read that field. testRunList orders the known test runs with the primary
 * one first; initNDETestRun can put a configured run at its front, and processors for finished or
 * idle runs are dropped when an opcode 0 packet arrives.
 */
package com.dorrerio.gui.server;

import com.dorrerio.gui.server.TD.AlertTDModel;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.DeepCopy;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestControlData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

public class NetstormListener implements Runnable {
  /**
   * Tag passed as the class name to every Log and CavLogger call in this class.
   */
  String className = "NetstormListner";
  /**
   * openDatagramSocket sleeps and retries while its failure count is below this, so 5 allows six
   * bind attempts before the process exits.
   */
  int MAX_TRY_FOR_SERVER_LISTEN = 5;
  /**
   * Null until openDatagramSocket succeeds; run() loops only while it is non-null and open, and
   * closeDatagramSocket closes it to end that loop.
   */
  private DatagramSocket dgSocket = null;
  /**
   * Latest object published to clients: a data packet, a TestControlData after pause or resume, or
   * whatever the processor returned. put writes it and get returns it to every thread woken by
   * notifyAll, so all waiting clients receive the same instance.
   */
  public Object objForGet = null;
  /**
   * Test run read from nde.testRunNum by initNDETestRun; checkForStoppedTestRuns never removes
   * this run from testRunList. Stays -1 when initNDETestRun never reaches that point.
   */
  private int ndeTestRun = -1;
  private boolean isNDEContinuousMode = false;
  /**
   * Client handlers keyed by user name; a second add for the same user replaces the earlier
   * handler. Only its size is read in this class, in log lines.
   */
  HashMap<String, ClientHandler> hMapObjectClientHandler = new HashMap<String, ClientHandler>();
   
  /**
   * Shared summary attached to every outgoing data packet; it is also the lock for those
   * attachments and for updateAlertSummary.
   */
  AlertSummary alertSummary = new AlertSummary();

  private long prevPacketTimeStamp = 0;
  
  KPIDataGenerator kpiDataGenerator = null;
  /**
   * Holds the online map (test run number to TestRunDataProcessor), which put and initNDETestRun
   * fill, and the offline map read by getTestRunDataFromOfflineMap.
   */
  TestRunDataCache objTestRundataCache;
  /**
   * Known test runs in order: put appends newly seen runs at the end, initNDETestRun inserts the
   * configured run at index 0, and getPrimaryRunningTR returns index 0.
   */
  private ArrayList<Integer> testRunList = new ArrayList<Integer>();
  /**
   * Per-run process id and check counter read by checkForStoppedTestRuns; an entry is dropped
   * there together with its run's testRunList entry.
   */
  private HashMap<Integer,TestRunProcessInfo> pidCounterMap = new HashMap();
  
  public NetstormListener(){
    objTestRundataCache = new TestRunDataCache();
  } 
  
  //Add testRun ID and clientHandler object to HashMap
  public synchronized void addClientHandlerObjectToMap(String user, ClientHandler object)
  {
    try{
      
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "addClientHandlerObjectToMap", "", "", "Method starts, Add clientHandler object to hash map for client " + user);
      hMapObjectClientHandler.put(user, object);
     
      // The logged size is the number of user names currently registered.
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "addClientHandlerObjectToMap", "", "", "Max connection on server = " + hMapObjectClientHandler.size());
    
    }catch(Exception e){
      Log.stackTraceLog(className, "addClientHandlerObjectToMap", "", "", "Exception - ", e);    
    }
   
  }
  
//Remove clientHandler object to HashMap
  public synchronized void removeClientHandlerObjectFromMap(int testRun, String user)
  {
    try{
      
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "removeClientHandlerObjectFromMap", "", "", "Method starts, Remove clientHandler object from hash map for client " + user + ", TestRun = " + testRun );
      // Removal is by user name alone; testRun only appears in the log line, and removing an
      // absent user leaves the map unchanged.
      hMapObjectClientHandler.remove(user);
      
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "removeClientHandlerObjectFromMap", "", "", "Max connection on server = " + hMapObjectClientHandler.size());
    
    }catch(Exception e){
      Log.stackTraceLog(className, "removeClientHandlerObjectFromMap", "", "", "Exception - ", e);    
    }
   
  }
  
  /**
   * Same result as getPrimaryRunningTR (first entry of testRunList, or -1 when empty), but read
   * while holding this listener's monitor.
   */
  public  synchronized int getLastRunningTestRunNum(){
    int lastRunningTestRun = getPrimaryRunningTR();
    if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "getLastRunningTestRunNum", "", "", "Available Test Run Number on Server = " + lastRunningTestRun);
    return lastRunningTestRun;
  }
  
  //This method will return testRunDataObj based  on testRunNumber
  public synchronized TestRunData getTestRunData(int testRunNumber, String clientName){
    if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "NL:getTestRunData","","","HashMap Size = "+getObjTestRundataCache().getOnlineTestRunMap().size()+", testRunNumber = "+testRunNumber);
    if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "getTestRunData", "", "", "Requesting Test Run(" + testRunNumber + "), Returning testRunData to client " + clientName);
    // Looks only in the online map; a run present only in the offline map gives null here.
    TestRunDataProcessor trdProcessor = getObjTestRundataCache().getOnlineTestRunMap().get(testRunNumber);
    
    //This check is to let client aware that testRun which is requested is not available
    if(trdProcessor == null){ //invalid test run number request - provide error message 
      Log.errorLog(className, "getTestRunData", "", "", "Request TestRun(" + testRunNumber +") is not available for client " + clientName); 
      return null;
    }
    // Returns the processor's own testRunDataObj; getTestRunDataClone is the variant that passes
    // it through DeepCopy.copy first.
    return trdProcessor.testRunDataObj;
  }
  
  
  //This method will return testRunDataObj clone based  on testRunNumber
  public synchronized TestRunData getTestRunDataClone(int testRunNumber, String clientName){
    if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "getTestRunDataClone", "", "", "Requesting Test Run(" + testRunNumber + "), Returning testRunData copy to client " + clientName);
    
    //This check is to let client aware that testRun which is requested is not available
    if(getObjTestRundataCache().getOnlineTestRunMap().get(testRunNumber) == null){ //invalid test run number request - provide error message 
      Log.errorLog(className, "getTestRunDataClone", "", "", "Request TestRun(" + testRunNumber +") is not available for client " + clientName); 
      return null;
    }
    // The map is read a second time here; both reads happen under this method's monitor, which put
    // also takes when it registers a new processor and when it removes finished ones.
    return (TestRunData)DeepCopy.copy(getObjTestRundataCache().getOnlineTestRunMap().get(testRunNumber).testRunDataObj, "TestRunData"); // Make copy of testRunData
  }

//This method will return testRunDataObj based  on testRunNumber
  public synchronized TestRunData getTestRunDataFromOfflineMap(int testRunNumber, String clientName){
    
    if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "NL:getTestRunDataFromOfflineMap","","","HashMap Size = "+getObjTestRundataCache().getOfflineTestRunMap().size()+", testRunNumber = "+testRunNumber);
    if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "getTestRunDataFromOfflineMap", "", "", "Requesting Test Run(" + testRunNumber + "), Returning testRunData to client " + clientName);
    // The offline map must hold an entry for testRunNumber, since this line and the next calls
    // make method calls on that entry directly.
    Log.debugLogAlways(className, "getTestRunDataFromOfflineMap", "", "", "Requesting Test Run(" + testRunNumber + "), Last Access time before set ="+getObjTestRundataCache().getOfflineTestRunMap().get(testRunNumber).getLast_Access_Time());    
    
    // The access time is refreshed to now on every request, even when the entry's TestRunData
    // turns out to be null.
    TestRunData trdProcessorObj = getObjTestRundataCache().getOfflineTestRunMap().get(testRunNumber).getObjTestRundata();
    //updateTestRunTime
    getObjTestRundataCache().getOfflineTestRunMap().get(testRunNumber).setLast_Access_Time(System.currentTimeMillis());
    Log.debugLogAlways(className, "getTestRunDataFromOfflineMap", "", "", "Requesting Test Run(" + testRunNumber + "), Last Access time After set ="+getObjTestRundataCache().getOfflineTestRunMap().get(testRunNumber).getLast_Access_Time());
    
    //This check is to let client aware that testRun which is requested is not available
    if(trdProcessorObj == null){ //invalid test run number request - provide error message 
      Log.errorLog(className, "getTestRunDataFromOfflineMap", "", "", "Request TestRun(" + testRunNumber +") is not available for client " + clientName); 
      return null;
    }
    return trdProcessorObj;
  }
  
  //This method waits for the next processed data packet or controll data packet and returns it for given user (client)
  public synchronized Object get(String user) {
    
    if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "get", "", "", "Method starts for client = " + user + ", Available TestRuns in Cache = " + getObjTestRundataCache().getOnlineTestRunMap().keySet().toString());
    
    // Read before waiting and used only in the debug lines below, so it can differ from the run
    // that produced the returned packet.
    int lastRunningTestRun = getPrimaryRunningTR();
    
    try{
      // Waits for the next notifyAll from put, initNDETestRun or updateTestRunData, with no loop
      // or condition, so whatever objForGet holds on waking is returned, including the same object
      // again after updateTestRunData.
      this.wait();
    } catch(Exception e) {
      // An interrupt is only logged; the method still returns the current objForGet.
      Log.errorLog(className, "get", "", "", "Exception - " + e);
    }
    if(objForGet instanceof data){
      if(ModuleDebugLevel.dashbordDataUpdateLog > 1)Log.debugLogAlways(className, "get", "", "", "Returning data packet for client " + user + ".Test Run = " + lastRunningTestRun + ", Opcode = " +((data)objForGet).getOpcode()+", SeqNum = "+((data)objForGet).getSeqNum());
  	}else if(objForGet instanceof TestControlData){
  	  if(ModuleDebugLevel.dashbordDataUpdateLog > 1)Log.debugLogAlways(className, "get", "", "", "Returning TestControlData packet for client " + user + ", TestRun = " + lastRunningTestRun);
  	}
  	return objForGet;
  }
  
  /**
   * Opcode 11 pauses and 12 resumes the run's TestControlData, stamping the current time and
   * flagging a state change, then publishes that TestControlData through objForGet. A duplicate
   * pause or resume, or any other opcode, leaves objForGet as it was when put reaches its notify
   * step.
   */
  private void checkAndSendControlMsg(TestRunData testRunData, int opcode, int testRun){
    if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "checkAndSendControlMsg", "", "", "method called. opcode = "+opcode+", trNum = "+testRun);
    if(opcode == 11){ //pause
  	  if(testRunData.testCtrlData.isPaused()){ //This check is to check if we have already received pause msg
          Log.errorLog(className, "checkAndSendControlMsg", "", "", "Already paused Test Run("+testRun +"), so ignoring it");
          return; 
      }
  	  testRunData.testCtrlData.setIsPaused(true);
      testRunData.testCtrlData.setCurTime(System.currentTimeMillis());
      
      testRunData.setTestRunStateChange(true);
      objForGet = testRunData.testCtrlData;
    }else if(opcode == 12){ //resume
  	  if(!testRunData.testCtrlData.isPaused()){ //This check is to check if we have already received resume msg
          Log.errorLog(className, "checkAndSendControlMsg", "", "", "Already resumed Test Run("+testRun +"), so ignoring it");
          return; 
      }
  	  testRunData.testCtrlData.setIsPaused(false);
  	  testRunData.testCtrlData.setCurTime(System.currentTimeMillis());
      
      testRunData.setTestRunStateChange(true);
  	  objForGet = testRunData.testCtrlData;
    }else{
      Log.errorLog(className, "checkAndSendControlMsg","","","Received invalid opcode = "+opcode);
    }
  }
  
  //Merge alert summary in this class and put updated alertSummary in packet data to all the clients
  public void updateAlertSummary(AlertSummary obj)
  {
    // Holds the shared summary's lock so setAlertCounts never runs while put is attaching the
    // summary to a packet.
    synchronized (alertSummary) {
       obj.setAlertCounts(alertSummary);
    }
  }
  
  /**
   * Synchronized on this listener, not on alertSummary, and returns the shared instance rather
   * than a copy.
   */
  public synchronized AlertSummary getAlertSummary()
  {
    return alertSummary;
  }
  
  /* This method will be used to put packet in queue after processing them
   * @Param : ByteBuffer =  Received Data Packet
   * @Param : opcode from listener 
   * 
   */
  
  public void put(ByteBuffer inBuffer, int byteReceived, int opcode_frm_rcv,int testRunNum) {
    
	  try {
      // Start time for the total-time line logged through CavLogger at the end.
      long miliSec = System.currentTimeMillis();
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "put", "", "", "Method Called.Received opcode = " + opcode_frm_rcv + ", Test Run = "+testRunNum);
      // Opcodes above 10 are control messages for a run that already has a processor; for a run
      // without one they are only logged.
      if(opcode_frm_rcv > 10){
        TestRunDataProcessor trdProcessor = getObjTestRundataCache().getOnlineTestRunMap().get(testRunNum);
        if(trdProcessor != null)
          checkAndSendControlMsg(trdProcessor.getTesRunData(), opcode_frm_rcv, testRunNum);
        else if(ModuleDebugLevel.dashbordDataUpdateLog > 1)Log.debugLogAlways(className, "put", "", "", "Ignoring given opcode(" + opcode_frm_rcv + ") for Test Run(" + testRunNum +")");
      }else if(opcode_frm_rcv == 3 || opcode_frm_rcv == 4) {
        // Opcodes 3 and 4 bypass the processors: a fresh data object is filled from the buffer and
        // published, and testRunList is not updated.
        data obj = new data();
        obj.setTestRunInfo(inBuffer);
        objForGet = obj;
      }else { 
  
        // Every other opcode (0 to 10 except 3 and 4, and any negative value) goes to the run's
        // processor, which is created on the first packet for that run.
        TestRunDataProcessor trdProcessor = getObjTestRundataCache().getOnlineTestRunMap().get(testRunNum);
        if ( trdProcessor == null){  
          if(ModuleDebugLevel.dashbordDataUpdateLog > 1) Log.debugLogAlways(className, "put", "", "", "TRDProcessor is null so gooing to create new  TRDProcessor for testRun = " + testRunNum);
        
          // This lock covers only the creation and registration of the processor. The earlier null check is outside
          // it, so the map is checked again here and an existing entry is kept.
          synchronized(this){
            trdProcessor = getObjTestRundataCache().getOnlineTestRunMap().get(testRunNum);
            if(trdProcessor == null){
              trdProcessor = new TestRunDataProcessor(testRunNum);
              getObjTestRundataCache().getOnlineTestRunMap().put(testRunNum, trdProcessor); // It will put next packet for testrun in hash map
            }
            // Appending means a run first seen here becomes primary only if the list was empty.
            if(!testRunList.contains(testRunNum))
              testRunList.add(testRunNum);
          }
        }
        // Processing runs outside the monitor, so get and the other synchronized readers are not
        // blocked while the packet is parsed.
        trdProcessor.processMsg(inBuffer, byteReceived);
        
        // Opcode 0 triggers the sweep of finished or idle processors, done under the monitor
        // because it removes entries from the online map and testRunList.
        if(opcode_frm_rcv == 0){
          synchronized(this){
        	checkAndCleanTestRunProcessors();
          }
        }
        // Whatever the processor returns is published. A data result goes to mcAlertEngine when
        // that engine exists, and to alertEngine only when mcAlertEngine is null.
        objForGet = trdProcessor.getMsgDataForClient();
        // the running alert engine evaluates its rules on each data packet
        if (objForGet instanceof data && DashboardServerStartup.mcAlertEngine != null)
          DashboardServerStartup.mcAlertEngine.generateAlert((data) objForGet);
        else if (objForGet instanceof data && DashboardServerStartup.alertEngine != null)
          DashboardServerStartup.alertEngine.generateAlert((data) objForGet);
      }
      
      //Putting alert summary in packet for clients
      if((objForGet != null) && (objForGet instanceof data)){ // This should be optimized through checking from data method name
        try{
  	    	// Attaches the shared summary under its own lock, the lock updateAlertSummary also
  	    	// holds, so the two never run at once.
  	    	data obj = (data)objForGet;
  	    	synchronized (alertSummary) {
  		    	obj.setAlertSummary(alertSummary);
  	    	}
        }catch(Exception e){
      	    Log.stackTraceLog(className, "put", "", "", "Exception - ", e); 	
        }
      }
      // CavLogger entry tagged with the test run number and the time elapsed since miliSec was
      // taken.
      CavLogger.log(20000, testRunNum+"", "", "-", "-", className, "put", "", "Total time taken to put packet = "+ExecutionDateTime.getTimeInFormattedString(System.currentTimeMillis() - miliSec), "-", "-");
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "put", "", "", "Sending Packet to Available Client = " + hMapObjectClientHandler.size() + ", Available Test Run on Server = "+getObjTestRundataCache().getOnlineTestRunMap().size());
      // notifyAll must be called while owning this monitor. Data packets with opcode 0 wake no
      // one, so get callers never receive one from this call, though getLastAvailablePacket can
      // still return it.
      synchronized (this) {
        //Notify waiting clients unless the object is a data packet with opcode 0
        if(!(objForGet instanceof data) || (((data)objForGet).getOpcode()!=0))
          notifyAll();
      }
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "put", "", "", "Notify all....");
    
    }catch (Exception e) {
      // Any exception in processing is logged and swallowed, so run() keeps receiving; no waiter
      // is woken on this path unless notifyAll had already run.
      Log.stackTraceLog(className, "put", "", "", "Exception in processing data packet", e);
    }
  }
  
  public void openDatagramSocket() {
    int trycount = 0;
    // Port comes from the portNetstorm config value; a missing or non-numeric value throws here,
    // before any bind attempt or retry.
    int port_Netstorm = Integer.parseInt(Config.getValue("portNetstorm"));
    while (true) {
      // Reset so a failed constructor never leaves an earlier socket in the field.
      dgSocket = null;
      try {
        if(ModuleDebugLevel.dashbordDataUpdateLog > 2)Log.debugLogAlways(className, "openDatagramSocket", "", "", "Server is listening for Netstorm at port " + port_Netstorm);
        dgSocket = new DatagramSocket(port_Netstorm);
        if(ModuleDebugLevel.dashbordDataUpdateLog > 2)Log.debugLogAlways(className, "openDatagramSocket", "", "", "Netstorm socket opened successfully");
        break;
      } catch (Exception e) {
        Log.stackTraceLog(className, "openDatagramSocket", "", "", "Exception in opening Netstorm Socket", e);
    	// trycount counts earlier failures: failures one to five (trycount 0 to 4) each sleep 5000
    	// ms and retry, and the sixth failure ends the JVM with status -1, after about 25 seconds
    	// of sleeping.
    	if (trycount < MAX_TRY_FOR_SERVER_LISTEN) {
          Log.errorLog(className, "openDatagramSocket", "", "", "Sleeping for 5 seconds before retry number " + trycount);
          try {
              Thread.sleep(5000);
          } catch (Exception ex) {
            Log.errorLog(className, "openDatagramSocket", "", "", "Error in sleeping. Exception - " + ex);
          }
          trycount++;
        } else {
          Log.errorLog(className, "openDatagramSocket", "", "", "Not able to open Netstorm socket. Exiting ...");
          System.exit(-1);
        }
      }
    }
  }
  
  /**
   * Closes the socket opened by openDatagramSocket, which ends run().
   */
  public void closeDatagramSocket() {
    if (dgSocket != null)
      dgSocket.close();
  }
  
  /**
   * Receives the controller's packets on the socket opened by openDatagramSocket and hands each to
   * put, with the opcode and test run of its header (little-endian doubles, see DataPacketInfo).
   */
  public void run() {
    // One buffer serves every receive; 65536 bytes is at least the size of any UDP payload, so
    // datagrams are not truncated.
    byte[] receiveBuffer = new byte[65536];
    // openDatagramSocket must run first; with a null socket this method returns at once. After
    // closeDatagramSocket, receive throws, the exception is logged and the loop condition ends the
    // thread.
    while (dgSocket != null && !dgSocket.isClosed()) {
      try {
        DatagramPacket packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        dgSocket.receive(packet);
        // The received bytes are copied so the ByteBuffer handed to put never shares storage with
        // receiveBuffer, which the next receive overwrites; header doubles are read little-endian.
        ByteBuffer inBuffer = ByteBuffer.wrap(Arrays.copyOf(packet.getData(), packet.getLength())).order(ByteOrder.LITTLE_ENDIAN);
        int opcode = (int) data.getOpcodeFromBB(inBuffer);
        // The test run number is the header double at TEST_RUN_INDEX, each field taking 8 bytes;
        // with an index of 2, for example, a packet needs at least 24 bytes and the value is read
        // at offset 16, otherwise -1 is passed.
        int testRunNum = packet.getLength() >= (DataPacketInfo.TEST_RUN_INDEX + 1) * 8 ? (int) inBuffer.getDouble(DataPacketInfo.TEST_RUN_INDEX * 8) : -1;
        put(inBuffer, packet.getLength(), opcode, testRunNum);
      } catch (Exception e) {
        Log.stackTraceLog(className, "run", "", "", "Exception in receiving packet from Netstorm", e);
      }
    }
  }

  public synchronized data getActiveTestDataPackets(){
	    try{
	    	// Uses the primary run's processor; when there is none, including an empty testRunList
	    	// giving -1, the resulting NullPointerException is caught and null is returned.
	    	TestRunDataProcessor trdProcessor = getObjTestRundataCache().getOnlineTestRunMap().get(getPrimaryRunningTR());
	    	return trdProcessor.getMsgDataForClient();
	    }catch(Exception ex){
	    	Log.stackTraceLog(className, "getActiveTestDataPackets", "", "", "Exception caught to get NetCloud Info or generating Test Run Message processors", ex);
	    	return null;	
	    }
  }
  
  public synchronized int initNDETestRun(int testRunNum){
    try{
      // Marks cached data as unavailable for the duration; each early return and the exception
      // path set it back to true, while the successful path leaves it false.
      DashboardServerStartup.isCacheDataAvailable = false;
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "initNDETestRun", "", "", "Method Called.");
      isNDEContinuousMode = TestRunDataType.isNDE_Continuous_Mode();
      if(!isNDEContinuousMode){ //if it is not NDE mode then we will simply return
        Log.errorLog(className, "initNDETestRun", "", "", "Initialization of TestRunData on startup failed. Either controller mode is not NDE/NV OR (nde.testRunNum) keyword is not configured in config.ini file.");
        DashboardServerStartup.isCacheDataAvailable = true;
        
        // Outside NDE continuous mode the argument is returned unchanged.
        return testRunNum;
      }
      // The configured number replaces the argument and is what the method returns from here on; a
      // parse failure jumps to the catch and the argument is returned.
      testRunNum = Integer.parseInt(Config.getValue("nde.testRunNum"));
      
      ndeTestRun = testRunNum;
      // Inserted at index 0 so it becomes the primary run, and before the directory check, so it
      // stays listed even when the directory is missing.
      if(testRunList.indexOf(testRunNum) == -1)
        testRunList.add(0,testRunNum);
      // Expected directory is the work path plus /webapps/logs/TR and the number, e.g.
      // .../webapps/logs/TR1234 for run 1234.
      String testRunDirPath = Config.getWorkPath()+"/webapps/logs/TR"+testRunNum;
      File dirPath = new File(testRunDirPath);
      if(!dirPath.exists()){
        Log.errorLog(className, "initNDETestRun", "", "", "TestRun "+testRunNum+" is not available on path  = "+testRunDirPath);
        DashboardServerStartup.isCacheDataAvailable = true;
        
        return testRunNum;
      }
      //create new obj for given testRun and put that obj in hashMap
      TestRunDataProcessor trdProcessor = getObjTestRundataCache().getOnlineTestRunMap().get(testRunNum);
      // An existing processor for this run is kept as is; only a newly created one gets
      // initializeTestOnStart.
      if ( trdProcessor == null){  
        if(ModuleDebugLevel.dashbordDataUpdateLog > 1) Log.debugLogAlways(className, "initNDETestRun", "", "", "TestRunDataProcessor is null.");
        trdProcessor = new TestRunDataProcessor(testRunNum);
        trdProcessor.initializeTestOnStart();
        getObjTestRundataCache().getOnlineTestRunMap().put(testRunNum, trdProcessor); // It will put next packet for testrun in hash map
        if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "initNDETestRun", "", "", "Putted in Hashmap for testRun = "+testRunNum);
      }
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "initNDETestRun", "", "", "Going to notify all.");
      // Wakes get and waitForAlert callers; get returns whatever objForGet already holds, since
      // this method does not set it.
      notifyAll();
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "initNDETestRun", "", "", "Notify process has done.");
    }catch(Exception ex){
      DashboardServerStartup.isCacheDataAvailable = true;
      Log.stackTraceLog(className, "initNDETestRun", "", "", "Exception caught in generating Test Run Message processors", ex);  
    }
    return testRunNum;
  }
  
  /**
   * Membership test on testRunList without taking the monitor; a null or empty list gives false,
   * as does any exception.
   */
  public boolean isRunningTestRun(int testRunNum){
    try{
      if(ModuleDebugLevel.dashbordDataUpdateLog > 1)Log.debugLogAlways(className, "isRunningTestRun", "", "", "method called . testRunList = "+testRunList);
      if(testRunList == null || testRunList.size() == 0)
        return false;
      else if(!testRunList.contains(testRunNum)){
        return false;
      }
      return true;
    }catch(Exception ex){
      Log.stackTraceLog(className, "isRunningTestRun", "", "", "Exception caught in checking testrun is running or not", ex);
      return false;
    }
  }
  
  /**
   * Returns the live list, so callers see, and can alter, the order that getPrimaryRunningTR
   * reads.
   */
  public ArrayList<Integer> getTestRunList(){
    return testRunList;
  }
  
  /**
   * -1 means no run is known; waitForAlert waits on that value.
   */
  public int getPrimaryRunningTR(){
    try{
      if(testRunList.size() > 0){
        if(ModuleDebugLevel.dashbordDataUpdateLog > 2)Log.debugLogAlways(className, "getPrimaryRunningTR", "", "", "primary running testRun = "+testRunList.get(0)+" ,  testRunList ="+testRunList);
        return testRunList.get(0);
      }else{
        return -1;
      }
    }catch(Exception ex){
      Log.stackTraceLog(className, "getPrimaryRunningTR", "", "", "Exception caught in getting Running TestRun", ex);
      return -1;
    }
  }
  
  /**
   * This method will check the last packet time and will remove test Run from running test run list if 
   * no packet came within five packet intervals and its process is no longer running.
   * this synchonized block is required because in case two testRun started and ends at same time 
   * then it may be case that entry will not get remove from setRunningTest array so we have to put 
   * some mechanishm so that entery will be cleared .
   */
  
  private synchronized void checkForStoppedTestRuns(int opcode_frm_rcv, int currentRunningTestRun){
    try{
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "checkForStoppedTestRuns", "", "", "currentTestRun = "+currentRunningTestRun+" ,testRunList size="+testRunList.size()+"  , isNDEContinuousMode = "+isNDEContinuousMode);
      // Nothing to do with one or no runs listed, or when the packet's run is already the primary
      // one.
      if(testRunList.size() <= 1)
        return;
      else if(getPrimaryRunningTR() == currentRunningTestRun)
        return;
      ArrayList staleTestruns = new ArrayList();
      for(int testRunNum : testRunList){
        // The run that sent this packet is skipped when the opcode is 3 or 0.
        if((opcode_frm_rcv == 3 || opcode_frm_rcv == 0) && testRunNum == currentRunningTestRun )
          continue;
        else{
          if(getObjTestRundataCache().getOnlineTestRunMap().get(testRunNum) != null){
            TestRunData trData = getObjTestRundataCache().getOnlineTestRunMap().get(testRunNum).testRunDataObj;
            if(trData == null){
              if(ModuleDebugLevel.dashbordDataUpdateLog > 1)Log.debugLogAlways(className, "checkForStoppedTestRuns", "", "", "testRunData is null for  testRun="+testRunNum);
              continue;
            }
            data lastPkt = null;
            if(trData.getTestRunPacketCacheObj() == null){
              if(ModuleDebugLevel.dashbordDataUpdateLog > 1)Log.debugLogAlways(className, "checkForStoppedTestRuns", "", "", "TestRunPacketCacheObj is null ,so skipping");
              continue;
            }
            lastPkt = trData.getTestRunPacketCacheObj().getLastDataPacket();
            if(lastPkt == null){
              if(ModuleDebugLevel.dashbordDataUpdateLog > 1)Log.debugLogAlways(className, "checkForStoppedTestRuns", "", "", "lastPkt is null ,so skipping");
              continue;
            }
            long lastPktAbsTS = (long) lastPkt.getAbsTimeStamp();
            long interval_sec = lastPkt.getInterval();  
            // Deadline is the last packet's absolute timestamp plus five intervals, compared below
            // with System.currentTimeMillis(); e.g. timestamp 1,000,000 with interval 10,000 gives
            // 1,050,000.
            long waitTime = lastPktAbsTS + (interval_sec * 5);
            if(ModuleDebugLevel.dashbordDataUpdateLog > 2)Log.debugLogAlways(className, "checkForStoppedTestRuns", "", "", "lastPktTS = "+lastPktAbsTS+" , packet interval ="+ interval_sec +" ,current server time ="+System.currentTimeMillis() + " ,  waitTime ="+waitTime);
            if((System.currentTimeMillis() )  > waitTime){
              int processId = -1, count = 0;
              TestRunProcessInfo proInfoObj = pidCounterMap.get(testRunNum);
              // A run without a pidCounterMap entry is never marked stale. The process is checked
              // only when count is a multiple of 5: a live process hits continue before the
              // increment, so it is checked again next call; a dead one is marked stale and its
              // count rises by one, like every call where count is not a multiple of 5.
              if(proInfoObj != null){
                processId = proInfoObj.getProcessId();
                count = proInfoObj.getCount();
                if(count % 5 == 0) {
                  if(rptUtilsBean.getStatusOfPid(processId)){
                    continue;
                  }else{
                    staleTestruns.add(testRunNum);
                  }
                }
                count++;
                proInfoObj.setCount(count);
              }
            }
          }
        }
      }
      if(staleTestruns == null || staleTestruns.size() == 0)
        return;
      for(int i = 0; i < staleTestruns.size(); i++){
        if(((Integer)staleTestruns.get(i)).intValue() != ndeTestRun && testRunList.contains(staleTestruns.get(i))){
          // The NDE run is never removed here. Wrapping as Integer makes remove(Object) drop the
          // value rather than the element at that index, and the pidCounterMap entry goes with it.
          testRunList.remove(new Integer((Integer)staleTestruns.get(i)));
          pidCounterMap.remove(staleTestruns.get(i));
        }
      }
      if(ModuleDebugLevel.dashbordDataUpdateLog > 1)Log.debugLogAlways(className, "checkForStoppedTestRuns", "", "", "available testRunList  ="+testRunList+"  and  no. of stopped TRs  = "+staleTestruns.size()+" are available on server.");  
    }catch(Exception ex){
      Log.stackTraceLog(className, "checkForStoppedTestRuns", "", "", "Exception = ", ex); 
    }
  }
  
  public synchronized void updateTestRunData(String clientName){
    try{
      // Wakes every get caller without changing objForGet, so each returns the object currently
      // held there.
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "updateTestRunData", "", "", "Test Run Data object updated successfully for client " + clientName);
      //Not mandatory but did to update object
      this.notifyAll();
    }catch (Exception e) {
      Log.stackTraceLog(className, "updateTestRunData", "", "", "Exception - ", e); 
    }
  }
  public KPIDataGenerator getKpiDataGenerator() {
    return kpiDataGenerator;
  }

  public void setKpiDataGenerator(KPIDataGenerator kpiDataGenerator) {
    this.kpiDataGenerator = kpiDataGenerator;
  }
  
  public  synchronized data getLastAvailablePacket(){
    try{
      // Read once into a local so the type test and the cast see the same object; non-data objects
      // such as TestControlData give null.
      Object tmpObjForGet = objForGet;
      if(!(tmpObjForGet instanceof data)){
        return null;
      }else{
        return (data)tmpObjForGet;
      }
    }catch(Exception ex){
      Log.stackTraceLog(className, "getLastAvailablePacket","","","Exception caught to get NetCloud Info or generating Test Run Message processors",ex);
      return null;  
    }
  }
  
  public synchronized void waitForAlert() {
    
    try{
      int primaryRunningTR = getPrimaryRunningTR();
      // Waits only when there is no primary run or no processor for it, and only once: any
      // notifyAll from put, initNDETestRun or updateTestRunData ends the wait without rechecking
      // that a processor now exists.
      if(primaryRunningTR == -1 || (getObjTestRundataCache().getOnlineTestRunMap().get(primaryRunningTR) == null)){
      //Here we did not applied check to see that orginal previous test run for which it was started has completed or not
        this.wait();
      }
    }catch(InterruptedException e){
      Log.stackTraceLog(className, "waitForAlert","","","Exception caught to get NetCloud Info or generating Test Run Message processors",e);
    }
  }
  
  /**
   * Called only from put, under the listener's monitor, when an opcode 0 packet arrives.
   */
  private void checkAndCleanTestRunProcessors(){
    if(ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "checkAndCleanTestRunProcessors", "", "", "method called");
    ArrayList<Integer> removableTestRun = new ArrayList<Integer>();
    for(Map.Entry<Integer, TestRunDataProcessor> mapObjEntrySet : getObjTestRundataCache().getOnlineTestRunMap().entrySet()){
      TestRunDataProcessor trdProcessor = mapObjEntrySet.getValue();
      // A run not yet over counts as idle when its last packet time is more than 3,600,000 ms (one
      // hour) old; it is then marked over, unpaused and queued for removal.
      if(!trdProcessor.testRunDataObj.isTestRunIsOver()){ // test run is not over but if last packet occurs before 1 hour then marking it as test run over
        long currentTimeStamp = System.currentTimeMillis();
        if((currentTimeStamp - trdProcessor.getLastTimpStamp()) > (1 * 60 * 60 * 1000 )){ //marked as test run is over
          if(ModuleDebugLevel.dashbordDataUpdateLog > 1)Log.debugLogAlways(className, "checkAndCleanTestRunProcessors", "", "", "Last packet come berfore 1 hour, so marking as end test run("+trdProcessor.getTestRunNumber()+")");
          trdProcessor.testRunDataObj.testRunIsOver();
          trdProcessor.testRunDataObj.testCtrlData.setIsPaused(false);
          removableTestRun.add(trdProcessor.getTestRunNumber());
        }
        // continue skips the topology clearing below, which runs only for runs that were already
        // over when the sweep reached them.
        continue;
      }
      if(ModuleDebugLevel.dashbordDataUpdateLog > 1)Log.debugLogAlways(className, "checkAndCleanTestRunProcessors", "", "", "Test Run("+trdProcessor.getTestRunNumber()+") is over.");
      removableTestRun.add(trdProcessor.getTestRunNumber());
      //Clearing topology update data of alerts
      LinkedHashMap<String, Object[]> updateTopologyHashMap = (LinkedHashMap<String, Object[]>)AlertTDModel.getUpdateTopologyHashMap(null);
      // Clears the whole alert topology map, not just the entries of this run.
      updateTopologyHashMap.clear();
    }
    
    // Every queued run except the last in the map's iteration order is removed: with runs A, B and
    // C queued, A and B are dropped and C is kept, and a single queued run is never removed.
    if(removableTestRun.size() > 1){
      for(int i=1;i<removableTestRun.size();i++){
        int testRun = removableTestRun.get(i-1);
        TestRunDataProcessor trdProcessor = getObjTestRundataCache().getOnlineTestRunMap().remove(testRun);
        // Integer.valueOf makes this remove the value rather than the element at that index.
        testRunList.remove(Integer.valueOf(testRun));
        if(ModuleDebugLevel.dashbordDataUpdateLog > 2)Log.debugLogAlways(className, "checkAndCleanTestRunProcessors", "", "", "Removed Test Run("+trdProcessor.getTestRunNumber()+") from NSListenor");
        // The processor is closed only after it is out of both the online map and testRunList.
        trdProcessor.closeTRDProcessor();
      }
    }
  }

public TestRunDataCache getObjTestRundataCache() {
	return objTestRundataCache;
}

/**
 * Every lookup in this class goes through getObjTestRundataCache, so a replaced cache takes effect
 * on the next call.
 */
public void setObjTestRundataCache(TestRunDataCache objTestRundata) {
	this.objTestRundataCache = objTestRundata;
}

}
