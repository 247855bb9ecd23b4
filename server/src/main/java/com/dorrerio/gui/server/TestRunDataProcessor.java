package com.dorrerio.gui.server;

import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.nio.ByteBuffer;

import pac1.Bean.CavLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.data;

/** It process all the data packet of particular test run
 */
public class TestRunDataProcessor
{
  private String className = "TestRunDataProcessor";
  
  /**
   * Test Run Data Object for which this Processor is initialized
   */
  public TestRunData testRunDataObj = null;
  /**
   * Test Run Number corresponding to Test Run Data
   */
  private int trNum = -1;
  /**
   * Test Run Message Processor for Test Run
   */
  private TestRunMsgProcessor testRunMsgProcessor = null;
  /**
   * Boolean Attribute which is used to indicate that the packet recieved is first packet for Test Run
   */
  private boolean isFirstPacket = true;
  /**
   * Boolean Attribute which is used to indicate that the Test Run Data Object is initialized or not
   */
  private boolean isTRDInitialized = false;
  /**
   * TimeStamp indicating when last packet is processed by TRDProcessor
   */
  private long lastTimeStamp = 0;  
  /**
   * Start TimeStamp of the processor
   */
  private long startTimeStamp = 0;
  /**
   * Attribute for storing Test Run Packet Cache Object
   */
  private TestRunPacketCache testRunPacketCacheObj = null;
  
  /**
   * Constructor for TestRunDataProcessor
   * @param trNum
   */
  public TestRunDataProcessor(int trNum)
  {
    if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
      Log.debugLogAlways(className, "TestRunDataProcessor", "", "", "Contructor initialized. TestRun = "+trNum);
    
    this.trNum = trNum;
    this.startTimeStamp = System.currentTimeMillis();
    // The processor is fully built on construction; no separate init call is needed before
    // processMsg.
    init();
  }
  
  /**
   * Called on Initialize processor to make objects for processing 
   */
  public void init() 
  {
    if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
      Log.debugLogAlways(className,"init","","","method called");    
    
    //Creating new Test Run Data Object 
    testRunDataObj = new TestRunData();
    // The packet cache is sized from the config of the TestRunData created just above, so it has
    // to come after that object.
    testRunPacketCacheObj = new TestRunPacketCache(testRunDataObj.dashboardConfig.isCacheAllGDF());    
    testRunDataObj.setTestRunPacketCacheObj(testRunPacketCacheObj);
    testRunDataObj.setTestNum(trNum);

    // The cache and test number are put on testRunDataObj before it is handed to the message
    // processor.
    testRunMsgProcessor = new TestRunMsgProcessor(testRunDataObj);
    
    testRunMsgProcessor.init(trNum);
  }  
  
  /** Processing the data packet of this test run
   * @param buffer
   * @param dataLen
   */
  public void processMsg(ByteBuffer buffer, int dataLen) 
  {
    try
    { 
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
        Log.debugLogAlways(className,"processMsg","","","method called. dataLen = "+dataLen);
      
      // Set before processing, so it records when a packet arrived, even if handling it fails
      // afterwards.
      lastTimeStamp = System.currentTimeMillis();
      
      // Per-packet flags are reset before processing, so afterwards they describe only this
      // packet.
      testRunMsgProcessor.getMsgData().setTestRunInfo(buffer);
      //Reset the flag indicating any change in GDF as compared to last packet for that testrun
      testRunMsgProcessor.getMsgData().getTestCtrlDataObj().setGDFChanged(false);
      
      testRunDataObj.setTestRunStateChange(false);

      if(isFirstPacket)
      {
        if(ModuleDebugLevel.dashbordDataUpdateLog > 1)
          Log.debugLogAlways(className, "processMsg", "", "", "First packet recieved, intializing TestRunData for TestRun(" + trNum + ")");

        // Only on the first packet does the time-based data get linked to this run's message data.
        testRunDataObj.getTimeBasedTestRunDataByKey(testRunDataObj.strTimeBasedTestRunDataKey).msgData = testRunMsgProcessor.getMsgData();

        //Initialize the TRD for the new packet
        if(!isTRDInitialized)
        {
          testRunDataObj.initForNewTestRun();
          Log.debugLogAlways(className, "processMsg", "", "", "Cache Initialized. Going to enable request.");         
        }
      }

      long startTime = System.currentTimeMillis();
      // A partition type above zero selects session-wise processing.
      if(testRunDataObj.getTestRun_Partition_Type() > 0)
      {
        testRunMsgProcessor.processMsgForSessions(buffer, dataLen);
      }
      else
      {
        testRunMsgProcessor.processMsg(buffer, dataLen);
      }
      
      CavLogger.log(20000, trNum+"", "", "-", "-", className, "processMsg", "","Total time taken to process packet = "+ExecutionDateTime.getTimeInFormattedString(System.currentTimeMillis() - startTime), "-", "-");
            
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
        Log.debugLogAlways(className, "processPacket", "", "", "Checking for new Test Run.");
      
      // Cleared only when the whole packet went through; after an exception the next packet is
      // treated as first again and repeats the setup above.
      isFirstPacket = false;
    }
    catch(Exception e)
    {
      // Errors are logged and swallowed; the caller never learns that a packet failed.
      Log.stackTraceLog(className, "processMsg", "", "", "Exception caught to get NetCloud Info or generating Test Run Message processors", e);
    }
  }  
  /**
   * Return the LastTimeStamp
   * @return
   */
  public long getLastTimpStamp()
  {
    return this.lastTimeStamp;
  }
  /**
   * Return the Start TimeStamp
   * @return
   */
  public long getStartTimpStamp()
  {
    return this.startTimeStamp;
  }  
  /**
   * Return the Test Run Number
   * @return
   */
  public int getTestRunNumber()
  {
    return this.trNum;
  }

  /**
   * Method to initailze Test Run Data On online test run strat
   */  
  public void initializeTestOnStart() 
  {
    try
    {
      if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
        Log.debugLogAlways(className,"initializeTestOnStart","","","Method Called.");
    
      testRunDataObj.initForNewTestRun();
      isTRDInitialized = true;
      Log.debugLogAlways(className, "processMsg", "", "", "Cache Initialized in NDE Mode. Going to enable/accept request from multiple module.");
      // Process-wide flag set by whichever processor finishes this first.
      DashboardServerStartup.isCacheDataAvailable = true;      
    }
    catch(Exception e)
    {
      Log.errorLog(className, "initializeTestOnStart", "", "", "Error in Initialize TestRunData on tomcat start.");
    }
  }
  
  /** getter for MessageData of this test run, null if message processor is not available
   * @return
   */
  public synchronized data getMsgDataForClient() 
  {
    if(testRunMsgProcessor == null)
    {
      if(ModuleDebugLevel.dashbordDataUpdateLog > 1)
        Log.debugLogAlways(className, "getMsgDataForClient", "", "", "Message Data Packet is null for Test Run = "+trNum);
      return null;
    }
    if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
      Log.debugLogAlways(className, "getMsgDataForClient", "", "", "Return data object = "+testRunMsgProcessor.getMsgData().toString());
    return testRunMsgProcessor.getMsgData();
  }

  /** Retrurn testRunData obj
   * @return
   */
  public TestRunData getTesRunData()
  {
    return testRunDataObj;
  }  
  /**
   * Closes the file descriptors of the message processor
   */
  public void closeTRDProcessor() 
  {
   if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
     Log.debugLogAlways(className, "closeProcessor","","","method called");
   testRunMsgProcessor.closeFileFD();
  }//end of closeTRDProcessor method
}
