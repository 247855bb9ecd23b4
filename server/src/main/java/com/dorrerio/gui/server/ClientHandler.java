/*
 * Serves one dashboard client over a socket, writing serialized test-run objects to it. The run
 * method opens the object streams, reads a single request object and either answers a one-shot
 * topology or time-based request and closes, or registers with the NetstormListener and streams
 * data. In streaming mode it first sends a TestRunData snapshot, then loops in runOnline,
 * forwarding each live data packet taken from the listener. When the run ends, the run number
 * changes or an offline view was requested, the handler keeps a TestRunData copy in
 * clientHandlerTestRunData, starts an idle timer and parks in runOffline. Teardown goes through
 * destroy, which needs setClientHandlerThread to have been called first.
 */
package com.dorrerio.gui.server;

import com.dorrerio.gui.server.TD.AlertTDModel;
import com.dorrerio.gui.server.servlet.DashBoardServerServlet;
import com.dorrerio.topology.bean.TopologyChangeDTO;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.Timer;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import pac1.Bean.TestControlData;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDataDTO;
import pac1.Bean.UpdateDashBoardConfig;
import pac1.Bean.UpdateTestRunDataForUserProp;
import pac1.Bean.UserProp;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

/**
 * Each instance owns one client socket and its two object streams, so every write to oos in this
 * class goes to that one client.
 */
public class ClientHandler implements Runnable
{
  String className = "ClientHandler";
  Socket clientSocket;
  ObjectInputStream ois = null;
  ObjectOutputStream oos = null;
  NetstormListener nsListener;

  TestRunData testRunData;

  /**
   * Null while live packets are being forwarded; once set, it marks the handler as offline or
   * run-over, and run() switches from runOnline to runOffline.
   */
  TestRunData clientHandlerTestRunData = null;

  String clientAddress = null;
  /**
   * Run number already sent to the client; -1 means no TestRunData has been sent yet, which makes
   * runOnline send a full snapshot before forwarding packets.
   */
  int testRunNum = -1;
  /**
   * Run number parsed from the client's request line; -1 stands for the "last" run, and destroy
   * also uses it as the key to unregister from the listener.
   */
  int reqTestRunNum = -1; // used for HDD running time test run view

  /**
   * 1440 minutes * 60 s * 1000 ms = 86,400,000 ms, which still fits the int arithmetic used before
   * widening to long.
   */
  private final long DEFAULT_MAX_ACTION_TIME = 1440 * 60 * 1000; //default idle time if control connection has not received any message - 1 day = 24 * 60 * 60 * 1000
  /**
   * Idle timeout in milliseconds, set once by initActionTime in the constructor and used as the
   * delay of every scheduled action timer.
   */
  long maxActionTime = 0;
  private Timer timerActionTime = null;
  /**
   * False until the first timer is started; after that, startActionTimer knows a previous Timer
   * exists and must be cancelled.
   */
  boolean startActionTimerFlag = false;

  /**
   * Thread running this handler, injected through setClientHandlerThread; destroy stops it, so it
   * must be set before destroy can run.
   */
  Thread clientHandlerThread = null;

  Thread clientHandlerAction = null;

  /**
   * The four fields below are overwritten from the client's request line by
   * getReqTestRunNumAndSetTestRunData; numPanel keeps 9 and getCompleteData keeps true when no
   * request line is parsed.
   */
  private boolean getCompleteData = true;
  private int numPanel = 9;
  private String userName = "";
  private String testViewMode = "";
 
  ClientHandler()
  {
   
  }

  /**
   * Only stores the socket and listener and loads the idle timeout; the object streams are created
   * later in run(), on the handler's own thread.
   */
  ClientHandler(Socket clientSocket, NetstormListener nsListener, String clientName)
  {

    try
    {
      if (Server.debugLevel > 0) Log.debugLogAlways(className, "ClientHandler", "", "", "Constructor Called." );

      this.clientSocket = clientSocket;
      this.nsListener = nsListener;

      // Socket.toString() is used as the client key for every listener lookup, map entry and log
      // line in this class.
      clientAddress = clientSocket.toString();

      //get max idle time from config
      initActionTime(); 
    }
    catch (Exception e)
    {
       Log.stackTraceLog(className, "ClientHandler contructor", "", "", "Exception - ", e);
    }
  }
  
  /**
   * Tears the handler down in this order: unregister from the listener, stop the action thread,
   * close the streams and socket, then stop the handler thread. Any exception, including a null
   * clientHandlerThread, is logged and ends the method.
   */
  public void destroy()
  {
     try
     {
        //reset clientHandler obj from netStormListener to stop feeding
        Log.debugLogAlways(className, "destroy", "", "", "Method called for client Address = " + clientAddress);
        // Done first so the listener no longer routes data to this client while its socket is
        // being closed.
        nsListener.removeClientHandlerObjectFromMap(reqTestRunNum, clientAddress);

        if(clientHandlerAction != null)
        {
          clientHandlerAction.stop();
        }

        //close all connection stream and socket
        closeSocket();

        // Throws if setClientHandlerThread was never called; the surrounding catch only logs it.
        clientHandlerThread.stop();
      
        Log.debugLogAlways(className, "destroy", "", "", "Thread destroy successfully for client Address = " + clientAddress);
     }
     catch(Exception e)
     {
        Log.stackTraceLog(className, "destroy", "", "", "Exception", e);
     }
  }

  /**
   * Synchronized because notify() may only be called while holding this object's monitor, the same
   * one runOffline waits on.
   */
  public synchronized void resetCon() 
  {
    try
    {
      if(Server.debugLevel > 0) Log.debugLogAlways(className, "resetCon", "", "", "Method starts for client " + clientAddress);
      // Wakes the thread parked in runOffline; that loop immediately waits again, so a notify does
      // not end offline mode by itself.
      notify();
    }
    catch(Exception e)
    {
       Log.errorLog(className, "resetCon", "", "", "Exception - " + e);
    }
  }

 //This method is used to initialize max action time out in milliseconds
  private void initActionTime()
  {
    try
    {
      if(Server.debugLevel > 0) Log.debugLogAlways(className, "initActionTime", "", "", "Method called");

      String strTempTime = Config.getValue("netstorm.execution.maxIdleTime");
      // A missing or empty key falls back to the one-day default; a non-numeric value throws in
      // parseLong and reaches the catch, which also uses the default.
      if(strTempTime == null || strTempTime.length() == 0)
      {
         Log.debugLogAlways(className, "initActionTime", "", "", "netstorm.execution.maxIdleTime keyword not found in the config file, so going to use default time = " + DEFAULT_MAX_ACTION_TIME + " (in milliseconds)");
         maxActionTime = DEFAULT_MAX_ACTION_TIME;
         return;
      }

      Log.debugLogAlways(className, "initActionTime", "", "", "netstorm.execution.maxIdleTime keyword found in the config file, so going to use this time = " + strTempTime + " (in seconds)");
      // The config value is in seconds; for example "3600" gives 3600 * 1000 = 3,600,000 ms, i.e.
      // one hour.
      maxActionTime = Long.parseLong(strTempTime) * 1000L;
    }
    catch(Exception ex)
    {
      Log.stackTraceLog(className, "initActionTime", "", "", "Exception", ex);
      maxActionTime = DEFAULT_MAX_ACTION_TIME;
    }
  }

  public void setClientHandlerThread(Thread clientHandlerThread)
  {
    this.clientHandlerThread = clientHandlerThread;
  }

  /**
   * Refreshes GDF data for partitioned runs, clears the default time-based message data, then
   * writes the whole TestRunData object to the client. The same object passed in is modified, so
   * callers may see msgData nulled afterwards.
   */
  public void sendTestRunDataWithoutMsgData(TestRunData testRunData)
  {
    try
    {
     if(Server.debugLevel > 0) Log.debugLogAlways(className, "sendTestRunDataWithoutMsgData", "", "", "Method Called.");
     // Runs before serialization so the client receives GDF data from the latest partition instead
     // of a stale one.
     updateTestRunData(testRunData);
     // Both the online and the offline branch clear the same field; only the log line differs.
     if(!testRunData.isTestRunIsOver())
     {
      if(Server.debugLevel > 0) Log.debugLogAlways(className, "sendTestRunDataWithoutMsgData", "", "", "Setting msgData for online testrun data to null");
      testRunData.setDefaultTimeBasedTestRunDataMsgData(null);
     }
     else
     {
      if(Server.debugLevel > 0) Log.debugLogAlways(className, "sendTestRunDataWithoutMsgData", "", "", "Setting msgData for offline testrun data to null"); 
      testRunData.setDefaultTimeBasedTestRunDataMsgData(null);
     }
     if(Server.debugLevel > 0) Log.debugLogAlways(className, "sendTestRunDataWithoutMsgData", "", "", "Setting  arrGraphNumberToSampleDataArray in testrun data to null"); 
     long strtTime = System.currentTimeMillis();

     //clear out the object Cache so that when You write the new object it written fully.
     oos.reset();
     // Without the preceding reset, writing an object already sent on this stream would send only
     // a back-reference, and the client would get the earlier state again.
     oos.writeObject(testRunData);
     oos.flush();
     long endTime = System.currentTimeMillis();
     // Integer division truncates to whole seconds, so a 1500 ms write is logged as 1 second and
     // anything under 1000 ms as 0.
     Log.debugLogAlways(className, "sendTestRunDataWithoutMsgData", "", "", "Total Time Taken to write test run data = " + ((endTime - strtTime)/1000) + " seconds");
     if(Server.debugLevel > 0) Log.debugLogAlways(className, "sendTestRunDataWithoutMsgData", "", "", "testRunDataObj is written successfully." );
    }
     catch(SocketException socketEx)
     {
     // A closed client connection is only logged here; the caller is not told, so sendTestRunData
     // still updates testRunNum afterwards.
     Log.errorLog(className, "sendTestRunDataWithoutMsgData", "", "", "Connection closed from client side, clientAddress = " + clientAddress);

     }
     catch(Exception ex)
     { 
     Log.stackTraceLog(className, "sendTestRunDataWithoutMsgData", "", "", "Exception in sending TestRunData object", ex);
     }
  }

  /**
   * Sends the handler's own offline copy when one exists; otherwise it sends a clone of the
   * listener's data for the last running test run. testRunNum then records which run the client
   * now holds.
   */
  public void sendTestRunData()
  {
   try
   {
    long strtTime = System.currentTimeMillis();
    long endTime ;
    if(clientHandlerTestRunData != null)
    { 
      Log.debugLogAlways(className, "sendTestRunData", "", "", "Sending TesRunData message to client at address = " + clientAddress + ", TestRun = " + clientHandlerTestRunData.getTestRun());

      sendTestRunDataWithoutMsgData(clientHandlerTestRunData);
      testRunNum = clientHandlerTestRunData.getTestRun();
    }
    else
    { 
      Log.debugLogAlways(className, "sendTestRunData", "", "", "Sending TesRunData message to client at address = " + clientAddress + ", TestRun = " + nsListener.getLastRunningTestRunNum()+ ", getCompleteData = " + getCompleteData);

      // A clone is sent so that nulling msgData in sendTestRunDataWithoutMsgData does not alter
      // the listener's shared TestRunData.
      sendTestRunDataWithoutMsgData(nsListener.getTestRunDataClone(nsListener.getLastRunningTestRunNum(), clientAddress));
      testRunNum = nsListener.getLastRunningTestRunNum();
    }
            Log.debugLogAlways(className, "sendTestRunData", "", "", "testRunNum = " + testRunNum);

    endTime = System.currentTimeMillis();
    // Dividing by 1000.0 keeps the fraction, so 1234 ms is reported as 1.234 seconds.
    String diffTime = rptUtilsBean.convTo3DigitDecimal((endTime-strtTime)/1000.0);
    Log.debugLogProfile(className, "sendTestRunData", "", "", "Time taken to send response for TestRunData = " + diffTime + " seconds.");
   }
   catch(Exception ex)
   { 
    Log.stackTraceLog(className, "sendTestRunData", "", "", "Exception in sending TestRunData", ex);
   }
  }

  /**
   * For partitioned test runs, reloads the GDF table from the newest partition when the
   * TestRunData still points at an older active partition. Errors are printed and leave the object
   * as it was.
   */
  private void updateTestRunData(TestRunData testRunData)
  {
    try 
    {
      Log.debugLogAlways(className, "updateTestRunData", "", "", "Method Called.");
      if(testRunData == null)
      {
        Log.errorLog(className, "updateTestRunData", "",  "", "TestRunData object must not be null.");
        return;
      }
      // A partition type of zero or less means the run is not partitioned, so there is nothing to
      // refresh.
      if(testRunData.getTestRun_Partition_Type()<=0)
        return;

     PartitionInfoUtils pinfoUtils = new PartitionInfoUtils(); //Create a Partition information object
     String lastAvailableTestPartition = pinfoUtils.getCurrentPartitionNameByTestRunNumber(testRunData.getTestRun()); //getting last available test partition
     Log.debugLogAlways(className, "updateTestRunData", "", "", "Partition Mode. lastAvailableTestPartition = " + lastAvailableTestPartition + ", Available Active Partition = " + testRunData.getActivePartitionDirName() + ", Test Run = " + testRunData.getTestRun());

     // When the newest partition is already the active one, the GDF in the object is current and
     // no file read is needed.
     if (lastAvailableTestPartition.equals(testRunData.getActivePartitionDirName()))
     {
       Log.debugLogAlways(className, "updateTestRunData", "", "", "TestRunData already contain latest partition information.");
       return;
     }
     Log.debugLogAlways(className, "updateTestRunData", "", "", "Updating GDF and PDF information in TestRunData object.");
     // The GDF version is looked up inside the newest partition's directory, and that version then
     // selects which GDF file to read below.
     String latestGDFVersion = pinfoUtils.getLatestGDFVersion(lastAvailableTestPartition, pinfoUtils.getPartitionDirPath(lastAvailableTestPartition, testRunData.getTestRun()));
     
     //read gdf of the last available partition
     String[][] testRunGDF = pinfoUtils.getTestRunGDF(testRunData.getTestRun(), lastAvailableTestPartition, latestGDFVersion);
     // A null GDF is only logged, so the object keeps its previous GDF rather than losing it.
     if(testRunGDF != null)
     {
       //update GDF
       testRunData.setTestRunGDF(testRunGDF);
     }  
     else
     {
       Log.errorLog(className, "updateTestRunData", "",  "", "Error in reading GDF information from " + lastAvailableTestPartition + " Partition Directory.");
     }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

 //This method is use to check for test run
  public void chkAndSendTestRunData()
  {
    // Decides what to send right after the request is parsed, based on the last run the listener
    // knows about and the run the client asked for (-1 means "last"). The outcomes are: no run at
    // all, a finished run, a run in progress, or a run the client must wait for.
    try
    {
     if(Server.debugLevel > 0) Log.debugLogAlways(className, "chkAndSendTestRunData", "", "", "Method Called. reqTestRunNum = " + reqTestRunNum);
      
     //Check for nsListener.getLastRunningTestRunNum() value
     if(nsListener.getLastRunningTestRunNum() == -1 && reqTestRunNum == -1)
     {
      // Neither the listener nor the client names a run, so an empty TestRunData carrying only an
      // error message is sent and the handler is destroyed.
      try
      { 
       if(Server.debugLevel > 1) Log.debugLogAlways(className, "chkAndSendTestRunData", "", "", "TesRunData is not available");          
       oos.reset();
       //Get the empty TestRunData if test run is not started in the system
       TestRunData testRunData = new TestRunData(); 
       testRunData.setErrorMsg(new String("TestRunData not Available"));
       oos.writeObject(testRunData);
       oos.flush();
       if(Server.debugLevel > 1) Log.debugLogAlways(className, "chkAndSendTestRunData", "", "", "Test Run Data is not available on server, So going to stop the thread.");          
       destroy();
       //Nothing else to send 
      }
      catch(Exception ex)
      { 
       Log.stackTraceLog(className, "chkAndSendTestRunData", "", "", "Exception - ", ex);
      }
     } 

     // Finished-run case: the listener holds data for the last run and marks it over.
     if(nsListener.getTestRunData(nsListener.getLastRunningTestRunNum(), clientAddress) != null && nsListener.getTestRunData(nsListener.getLastRunningTestRunNum(), clientAddress).isTestRunIsOver())
     {
       //TestRun is over - thread will attach itself to testrun data of this test run
       if(reqTestRunNum != -1)
       {
         // The client asked for a specific run; data is sent only when it is this finished run,
         // otherwise the method returns without sending anything.
         if(nsListener.getLastRunningTestRunNum() == reqTestRunNum)
         {
           Log.debugLogAlways(className, "chkAndSendTestRunData", "", "", "TesRunData is available for test run which is over & same as requested by client.");
           sendTestRunData();
         }
         else
         {
         {
           Log.debugLogAlways(className, "chkAndSendTestRunData", "", "", "TesRunData is available for test run which is over & not same as requested by client.");
         }
         return;
        }
       }
       else
       {
         // For a "last" request on a finished run, the snapshot is sent and a clone is kept as
         // clientHandlerTestRunData, which makes run() go straight to runOffline under the idle
         // timer.
         Log.debugLogAlways(className, "chkAndSendTestRunData", "", "", "TesRunData is available for test run which is over & client requested last Test Run.");
         sendTestRunData();
         clientHandlerTestRunData = nsListener.getTestRunDataClone(nsListener.getLastRunningTestRunNum(), clientAddress);
         startActionTimer();
       }          
     }
     else if(nsListener.getLastRunningTestRunNum() == reqTestRunNum || reqTestRunNum == -1)
     {
        Log.debugLogAlways(className, "chkAndSendTestRunData", "", "", "TesRunData is available for test run which is in progress. "); 
        sendTestRunData();
     }
     //This block is used on GUI to wait for test run started or not,only for online case.
     else
     {
        // The requested run is not the listener's last run yet; nothing is sent here, and run()
        // then checks through testStartOrNot whether that run ever started.
        Log.debugLogAlways(className, "chkAndSendTestRunData", "", "", "Reqested Test Run Number = " + reqTestRunNum + ", available Test Run Number in testRunData = " + nsListener.getLastRunningTestRunNum() + " is not same.");
     }
    }
    catch(Exception ex)
    { 
     Log.stackTraceLog(className, "chkAndSendTestRunData", "", "", "Exception", ex);
    }
  }
  
  /**
   * Parks the handler thread on this object's monitor for good; each wake-up from resetCon or an
   * exception just loops back into wait, so the thread leaves only by being stopped in destroy.
   */
  private void runOffline()
  {
    if (Server.debugLevel > 0)
      Log.debugLogAlways(className, "runOffline", "", "", "Method Start. client address = " + clientAddress);

    for (;;)
    {
      try
      {
          synchronized(this)
          {
            wait();
          }
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "runOffline", "", "", "Exception - ", ex);
      }
    }
  }

  /**
   * Only logs when the packet's control data flags a GDF change; the packet itself is forwarded
   * unchanged by runOnline.
   */
  private void checkForGDFChanges(data dataPkt) {

      try {
          if (Server.debugLevel > 0)
              Log.debugLogAlways(className, "checkForGDFChanges", "", "", "Method Called." );

          if (dataPkt.getTestCtrlDataObj().isGDFChanged()) {
              Log.debugLogAlways(className, "checkForGDFChanges", "", "",
                                 "Detecting TestRun GDF Changed in running Test. Sending the Control Message within data packet to Execution Client. "
                                 + "Client Address = " + clientAddress);
          }
      } catch (Exception ex) {
          ex.printStackTrace();
      }
  }

  /**
   * Writes a TestControlData object to the client. A null argument means the control data is taken
   * from the listener's TestRunData for the last running run.
   */
  private void sendTestControlData(TestControlData testCtrlDataObj)
  {
    try
    {
    Log.debugLogAlways(className, "sendTestControlData", "", "", "Sending TestCtrlData message to client at address = " + clientAddress + ", TestRun = " + nsListener.getLastRunningTestRunNum());
    // runOnline always passes null, so the object sent is the listener's current control data, not
    // the queued object it received.
    if(testCtrlDataObj == null)
      testCtrlDataObj = nsListener.getTestRunData(nsListener.getLastRunningTestRunNum(), clientAddress).testCtrlData;
    long strtTime = System.currentTimeMillis();
    oos.reset(); //clear out the object Cache so that when You write the new object it written fully.
    oos.writeObject(testCtrlDataObj);
    oos.flush();
    long endTime = System.currentTimeMillis(); 
    String diffTime = rptUtilsBean.convTo3DigitDecimal((endTime - strtTime)/1000.0);
    Log.debugLogProfile(className, "sendTestControlData", "", "", "Time taken to send response for TestControlData = " + diffTime + " seconds.");;
    }
    catch(Exception ex)
    { 
      Log.stackTraceLog(className, "sendTestControlData", "", "", "Exception in sending TestCtrlData", ex);
    }
  }

  /**
   * Forwards live objects from the listener to the client until the mode changes. It returns 0
   * when an end packet arrives, 1 when a new run number shows up, and -1 when already offline or
   * on a socket or other error; run() stops looping only on -1.
   */
  private int runOnline()
  {
    Log.debugLogAlways(className, "runOnline", "", "", "Method Start. client address = " + clientAddress + ", testRunNum = " + testRunNum);
    for (;;)
    {
      try
      {
        if(Server.debugLevel > 0) Log.debugLogAlways(className, "runOnline", "", "", "clientAddress = " + clientAddress);

        // Objects for this client are taken from the listener by client address; anything that is
        // neither control data nor a data packet is skipped.
        Object obj = nsListener.get(clientAddress);

        if (obj instanceof TestControlData)
        {
          sendTestControlData(null);
          continue;
        }

        if (!(obj instanceof data)) continue;

        data dataPkt = (data) obj; 

        checkForGDFChanges(dataPkt);

        // Offline data has already been set, for example by a "last" request on a finished run, so
        // live packets are no longer forwarded.
        if(clientHandlerTestRunData != null) //Note : It will be called as soon as test run is over or test view mode is offline.
        {
          if (Server.debugLevel > 0)
            Log.debugLogAlways(className, "runOnline", "", "", "Ignoring data because test run may be over or test view mode is offline. client address = " + clientAddress);
          return -1; 
        }

        // First packet while no snapshot has been sent: the full TestRunData goes out instead, and
        // this packet is dropped after its run number is recorded.
        if(testRunNum == -1)
        {
          Log.debugLogAlways(className, "runOnline", "", "", "Calling sendTestRunData, testRunNum = " + testRunNum);
          //obj instanceof data - change for first time, if the test is running
          sendTestRunData();
          testRunNum = dataPkt.getTestRun();
          continue;
        }
        else if(testRunNum != dataPkt.getTestRun())
        {
          // A packet from a different run means the client's run has ended; the handler loads that
          // earlier run's data as offline data and stops forwarding.
          if (Server.debugLevel > 0) Log.debugLogAlways(className, "runOnline", "", "", "Test Run is not same as running test run. Test Run(Prev/Curr) = (" + testRunNum + "/" + dataPkt.getTestRun() + ") client address = " + clientAddress);
          // Arguments: complete data, 9 panels, no user name, and offlineMode false.
          clientHandlerTestRunData = setTestRunDataIfOffLine(testRunNum, true, 9, "", false);
          startActionTimer();
          // Returns 1 so run() loops again and, with clientHandlerTestRunData set, moves to
          // runOffline; if loading failed and it is still null, runOnline is entered again.
          return 1;
        }
        
        long strtTime = System.currentTimeMillis();
        //Save opcode before writing so that an end packet arriving during the write can be detected
        long tmpOpCode = dataPkt.getOpcode();
        if (Server.debugLevel > 0) Log.debugLogAlways(className, "runOnline", "", "", "For test run " + dataPkt.getTestRun() + ", Sending message to client at address=" + clientAddress + ", seqNum=" + dataPkt.getSeqNum() + ", opcode = " + dataPkt.getOpcode());

        oos.reset(); //clear out the object Cache so that when You write the new object it written fully.
        oos.writeObject(dataPkt);
        oos.flush();
        long endTime = System.currentTimeMillis(); 
        Log.debugLogAlways(className, "runOnline", "", "", "Write data object successfully. Total time taken to write data object = " + ((endTime - strtTime)) + " milisecond(s)");

        // The packet object can change while it is being written; if its opcode turned into 2
        // during the write, the client got the older state, so the packet is reset and written
        // again to deliver the end marker. Example: opcode 1 before the write and 2 after triggers
        // the second write.
        if(tmpOpCode != dataPkt.getOpcode() && dataPkt.getOpcode() == 2)
        { 
          Log.debugLogAlways(className, "runOnline", "", "", "Warning: Recieved END_PKT while sending the data pkt for client at address=" + clientAddress + ". So sending end pkt.  Test run = " + dataPkt.getTestRun() + ", seqNum = " + dataPkt.getSeqNum() + ", opcode = " + dataPkt.getOpcode());
          oos.reset();
          oos.writeObject(dataPkt);
          oos.flush();
        }

        // Opcode 2 marks the run's end: a clone of the final run data becomes the offline copy,
        // the idle timer starts, and 0 sends run() into runOffline.
        if (dataPkt.getOpcode() == 2) 
        {
          if (Server.debugLevel > 0) Log.debugLogAlways(className, "runOnline", "", "", "Test run is over, end packet is received. Switching to offfline mode");
          //Test run is over
          clientHandlerTestRunData = nsListener.getTestRunDataClone(testRunNum, clientAddress);
          startActionTimer();
          return 0;
        }
      }  // try
      catch(SocketException socketEx)
      {
        Log.errorLog(className, "runOnline", "", "", "Connection closed from client side, clientAddress = " + clientAddress);
        // A closed client socket ends streaming with -1, which makes run() leave its loop.
        return -1;
      }
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "runOnline", "", "", "Exception - ", ex);
        return -1;
      }
    } 
  }

  /**
   * Runs the nsu_show_netstorm command with "-n <run>" through CmdExec as the process user; only
   * the boolean returned by getResultByCommand decides the answer, and any exception counts as not
   * running.
   */
  private boolean isTestRunning(int nReqTestRun)
  {
    try
    {
    Log.debugLogAlways(className, "isTestRunning", "", "", "Method called. Requested Test Run. TR = " + nReqTestRun);
    
    String strTestRunCmdFile = "nsu_show_netstorm";
    String strTestRunCmdFileParam = " -n " + nReqTestRun;

    Vector vTestRunCmdFileOut = new Vector();
    boolean runResult = true;

    CmdExec cmdexe = new CmdExec();
    runResult = cmdexe.getResultByCommand(vTestRunCmdFileOut, strTestRunCmdFile, strTestRunCmdFileParam, 0, "RunAsProcessUser", null, "Server");
    
    Log.debugLogAlways(className, "isTestRunning", "", "", "Method End. For Requested Test Run = " + nReqTestRun + ", bolRunningTest = " + runResult);
    return runResult;
   }
   catch(Exception ex)
   {
      Log.stackTraceLog(className, "isTestRunning", "", "", "Exception - ", ex); 
      return false;
   }
  }
 
  /**
   * Waits for the requested run to come up and returns an empty buffer when it runs with a
   * GUI_SERVER value other than "NONE". Any non-empty result is an error text that run() sends to
   * the client before destroying the handler.
   */
  private StringBuffer testStartOrNot()
  {
    StringBuffer strResult = new StringBuffer();
    try
    {
    Log.debugLogAlways(className, "testStartOrNot", "", "", "Method called. Checking test run started or not. TR = " + reqTestRunNum);
    int retry = 0;
    boolean runResult;

    // One check, then up to 10 retries with a 5 s sleep after each failed one: at most 11 checks
    // and about 50 s of waiting before giving up.
    runResult = isTestRunning(reqTestRunNum);

    if (!runResult)
    {
      //The test may take some time to come up after being started, so check again a few times before giving up.
      while (retry < 10)
      {
        runResult = isTestRunning(reqTestRunNum);

        if (runResult) {
          break;
        }
        retry++;
        Log.debugLogAlways(className, "testStartOrNot", "", "", "Sleeping for 5 seconds before retry number " + retry + ", TR = " + reqTestRunNum);
        Thread.sleep(5000);// Wait 5 seconds
      }
    }

    // The GUI_SERVER keyword from the run's global settings tells runs started from the GUI apart
    // from runs started from the command line; null means the keyword is absent.
    String[] arrKeyWordParam = Scenario.getKeywordValuesFromGlobalFile("GUI_SERVER", reqTestRunNum);

    // Not running: the result is a command-line message when the keyword is missing, and
    // "TestRunOutput" when it is present.
    if (!runResult) 
    {
        if(Server.debugLevel > 0) Log.debugLogAlways(className, "testStartOrNot", "", "", "Test run is not running." + reqTestRunNum);
        if (arrKeyWordParam == null) 
        {
            if(Server.debugLevel > 0) Log.debugLogAlways(className, "testStartOrNot", "", "", "Test is started from CLI. Test Run no. = " + reqTestRunNum);
            strResult.append("Test run " + reqTestRunNum + " is started from command line." );
        } 
        else 
        {
            if(Server.debugLevel > 0) Log.debugLogAlways(className, "testStartOrNot", "", "", "Test is running from GUI. Test Run no. = " + reqTestRunNum);
            strResult.append("TestRunOutput");
        }
    } 
    else 
    {
        if(Server.debugLevel > 0) Log.debugLogAlways(className, "testStartOrNot", "", "", "Test run is running." + reqTestRunNum);
        // Running: the result is "TestRunOutputCLI" when the keyword is missing or "NONE", and
        // empty (success) for any other value.
        if (arrKeyWordParam == null) 
        {
            if(Server.debugLevel > 0) Log.debugLogAlways(className, "testStartOrNot", "", "", "GUI_SERVER is not present in global.dat file. May be test run started is from CLI. TR = " + reqTestRunNum);
            strResult.append("TestRunOutputCLI");
        }
        else if (!arrKeyWordParam[0].equals("NONE") && arrKeyWordParam[0] != null)
        {
            if(Server.debugLevel > 0) Log.debugLogAlways(className, "testStartOrNot", "", "", "GUI_SERVER value is = " + arrKeyWordParam[0] + ". Test run Started successfully. TR = " + reqTestRunNum);
            strResult.setLength(0);
        }
        else 
        {
            if(Server.debugLevel > 0) Log.debugLogAlways(className, "testStartOrNot", "", "", "GUI_SERVER value is = " + arrKeyWordParam[0] + ". Test run started is from CLI. TR = " + reqTestRunNum);
            strResult.append("TestRunOutputCLI");
        }
      }
      Log.debugLogAlways(className, "testStartOrNot", "", "", "Method End: strResult = " + strResult);
    }
    catch(Exception e)
    { 
     Log.stackTraceLog(className, "testStartOrNot", "", "", "Exception - ", e);
     // An exception appends a failure message, so the caller still treats the result as an error.
     strResult.append("Test run is not started successfully");
    }
    return strResult;
  }

 //run method that is running all the time and sending msgs
  public void run()
  {
    // Entry point of the handler thread; stream setup failure closes the socket and ends the
    // thread.
    try
    {         
      if(Server.debugLevel > 0) Log.debugLogAlways(className, "run", "", "", "Method Called.");
      Log.debugLogAlways(className, "run", "", "","Creating Object Output Stream.");
      // The output stream is created and flushed before the input stream because the
      // ObjectInputStream constructor blocks until it reads the peer's stream header; if both ends
      // opened input first, each would wait on the other.
      oos = new ObjectOutputStream(clientSocket.getOutputStream());
      Log.debugLogAlways(className, "run", "", "", "Object Output Stream Created Sucessfully.");
      oos.flush();
      Log.debugLogAlways(className, "run", "", "", "Object Stream data flushed sucessfully.");
      ois = new ObjectInputStream(clientSocket.getInputStream());
      Log.debugLogAlways(className, "run", "", "", "Object Input Stream Created Successfully.");
      if (Server.debugLevel > 0) Log.debugLogAlways(className, "run", "", "", "Object Input/Output Stream initialized. Address = " + clientAddress);
    }
    catch(Exception e)
    {
     Log.stackTraceLog(className, "run", "", "", " Exception in getting oos - " + e + ". Address = " + clientAddress + " - ", e);
     closeSocket();
     return;
    }

    Object classDto = null;

    try
    {
      if(ois != null)
      {
        // The deserialization filter is set before the first readObject so the incoming request is
        // checked against the servlet's filter.
        ois.setObjectInputFilter(DashBoardServerServlet.REQUEST_FILTER);
        classDto = ois.readObject();
      }
    }
    catch(Exception e)
    { 
      Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
    }
    //Check for TimeBasedDataDTO request sent from GUI
    if(classDto != null && classDto instanceof TimeBasedDataDTO) 
    {
      // One-shot requests (this and the topology branch) close the connection right away and never
      // register with the listener.
      TimeBasedDataDTO tbDataDTO = (TimeBasedDataDTO)classDto;
      Log.debugLogAlways(className, "Run:getTimeBasedReportData", "", "", "Request type = TimeBasedDataDTO Recieved");
      Log.debugLogAlways(className, "Run:getTimeBasedReportData", "", "", "Response for TimeBasedDataDTO send successfully to client.");
      closeSocket();
    }

    else if(classDto instanceof TopologyChangeDTO)
    {
        TopologyChangeDTO topologyChangeDTO = (TopologyChangeDTO) classDto;

        if(Server.debugLevel > 0) Log.debugLogAlways(className, "run", "", "", "TopologyChangeDTO " + topologyChangeDTO.toString());
        
        try
        {
          oos.reset();
          // The reply is whatever AlertTDModel computes for the topology change; after writing it,
          // the connection is closed.
          oos.writeObject(AlertTDModel.getUpdateTopologyHashMap(topologyChangeDTO));
          oos.flush();
        }
        catch(Exception e)
        {
          Log.stackTraceLog(className, "run", "", "", "Exception", e);
        }
        closeSocket();
    }
    else
    { 
      //Map Client Object With Test Runs
      nsListener.addClientHandlerObjectToMap(clientAddress, this);
  
      // Any other request registers with the listener and is then parsed; parsing also handles
      // update requests and the offline-view reply.
      reqTestRunNum = getReqTestRunNumAndSetTestRunData(classDto);
      // 404 is the value returned for the dashboard-config and user-property update requests,
      // which need no streaming, so the handler is torn down.
      if(reqTestRunNum == 404)
      {
         destroy();
         return;
      }

      // Sends the initial snapshot, or nothing if the client has to wait for its run.
      chkAndSendTestRunData(); //send test run data to client
  
      //Check if last test run number is not equal to request test run number
      if(testViewMode.equals("online") && (nsListener.getLastRunningTestRunNum() != reqTestRunNum) && (reqTestRunNum != -1))
      {
        // In online mode a specific run that the listener does not have yet is checked with
        // testStartOrNot; only an empty result lets the handler go on to stream.
        StringBuffer strRes = testStartOrNot();
        if(strRes.length() > 0)
        {
          try
          { 
            //Get the empty TestRunData if test run is not started in the system
            TestRunData testRunData = new TestRunData(); 
            oos.reset();
            testRunData.setErrorMsg(new String(strRes.toString().trim()));
            oos.writeObject(testRunData);
            oos.flush();
            Log.debugLogAlways(className, "run", "", "", "Send test run data " + strRes.toString());
            destroy();
          }
          catch(Exception ex)
          {
            Log.stackTraceLog(className, "run", "", "", "Exception", ex);
          }
        }
      }
  
      try
      {
        // Loops between modes: offline data present means park in runOffline; otherwise stream
        // through runOnline, leaving the loop only when it returns a negative code.
        for(;;)
        {
          if(clientHandlerTestRunData != null)
          {
            //Currently testrun is over so block operation is executed
            runOffline();  //Thread is going to be in wait state till user request another test run
            break;
          }
          else
          {
            int rc = runOnline();

            if (rc < 0) break;
          }
        }
      }
      catch(Exception e)
      { 
        Log.stackTraceLog(className, "run", "", "", "Exception", e);
        closeSocket();
      }
    }
  }

  /**
   * Closes the output stream, the input stream and then the socket, skipping any that were never
   * created.
   */
  public void closeSocket()
  {
     try
     {
        Log.debugLogAlways(className, "closeSocket", "", "", "Method called, Address = " + clientAddress);
 
        if(oos != null)
      	oos.close();

        if(ois != null)
        ois.close();

        if(clientSocket != null)
        clientSocket.close();
     }
     catch(Exception exp)
     {
        Log.stackTraceLog(className, "closeSocket", "", "", "Exception", exp);
     }
  }

  /**
   * Parses the first request and returns the run number to stream. It returns 404 for
   * dashboard-config and user-property updates, -1 for "last" or on error, and in offline mode it
   * also builds, sends and keeps the offline TestRunData.
   */
  private int getReqTestRunNumAndSetTestRunData(Object classDto)
  {
    try
    {
      if(Server.debugLevel > 0) Log.debugLogAlways(className, "getReqTestRunNumAndSetTestRunData", "", "", "Method Starts. classDto = " + classDto);
  
      int reqTestRunNum1 = -1;

        if (!(classDto instanceof UpdateTestRunDataForUserProp)) 
          {
            if(classDto instanceof UpdateDashBoardConfig)
            { 
              try
              {
                Log.debugLogAlways(className, "getReqTestRunNumAndSetTestRunData", "", "", "going to update the dashBoard config");
                UpdateDashBoardConfig updateDashBoardConfig = (UpdateDashBoardConfig) classDto;
                String requestDataLine = updateDashBoardConfig.getRequestLine();
                
                // The listener's TestRunData is looked up with the request line as the key, and
                // its dashboardConfig is replaced in place.
                TestRunData testRunDataObj = nsListener.getTestRunData(nsListener.getLastRunningTestRunNum(), requestDataLine);          
                testRunDataObj.dashboardConfig = updateDashBoardConfig.getDashboardConfig(); 
              } 
              catch(Exception e)
              {
                Log.stackTraceLog(className, "UpdateDashBoardConfig", "", "", "Exception - ", e);
              }
              return 404;
            } 
    // Any other request must be a "|"-separated string: run|mode|completeData|panels|user. For
    // example "1234|offline|true|9|user1" gives run 1234, offline mode, complete data, 9 panels,
    // user "user1".
    String reqDataLine = (String)classDto;

    String arr[] = rptUtilsBean.strToArrayData(reqDataLine, "|");
    testViewMode = arr[1];
    getCompleteData = Boolean.valueOf(arr[2]);
    numPanel = Integer.parseInt(arr[3]);
    userName = arr[4];

    Log.debugLogAlways(className, "getReqTestRunNumAndSetTestRunData", "", "", "reqDataLine = " + reqDataLine +", testViewMode = " + testViewMode + ", getCompleteData = " + getCompleteData + ", numPanel = " + numPanel + ", userName = " + userName);
    
    // "last" leaves the run number at -1; in offline mode that combination is rejected and the
    // handler is destroyed.
    if(!arr[0].equals("last"))
      reqTestRunNum1 = Integer.parseInt(arr[0]);
    else if (testViewMode.equals("offline")) //last to last compare case
    {
      Log.errorLog(className, "getReqTestRunNumAndSetTestRunData", "", "", "User requested for last test run in offline mode which is not valid, So going to stop the thread.");
      destroy();
    }

    // Offline mode loads the requested run from stored report data instead of waiting for live
    // packets from the listener.
    if(testViewMode.equals("offline"))
    {
     clientHandlerTestRunData = setTestRunDataIfOffLine(reqTestRunNum1, getCompleteData, numPanel, userName, true);
     
     if(clientHandlerTestRunData != null)
     {
        // A run that is still executing can be viewed offline; the warning tells the client the
        // data stops at the latest sample.
        if (isTestRunning(reqTestRunNum1)) {
            // Test is still running
            String strMsg = "Test is running. Elapsed time and data will be shown up to current time only.\n\r" +
                    "Any operation like compare, resolution will show data till last sample of test as data is getting generated.";
            Log.debugLogAlways(className, "getReqTestRunNumAndSetTestRunData", "", "", "msg = " + strMsg);
            clientHandlerTestRunData.setWarningMsg(strMsg);
        }
       Log.debugLogAlways(className, "getReqTestRunNumAndSetTestRunData", "", "", "TesRunData is available for test run which is over & same as requested by client.");  
       // The offline snapshot is sent here, and the idle timer then limits how long the connection
       // may stay idle.
       sendTestRunDataWithoutMsgData(clientHandlerTestRunData);
       Log.debugLog(className, "getReqTestRunNumAndSetTestRunData", "", "", "Test Run Data send to client in offline mode.");
       startActionTimer();
     }
    }
  
    Log.debugLogAlways(className, "getReqTestRunNumAndSetTestRunData", "", "", "Reqested Test Run Number = " + reqTestRunNum1 + ", available Test Run Number in testRunData = " + nsListener.getLastRunningTestRunNum());
  
    }
    // Update user property changed from GUI
    else {
      try
      {
        Log.debugLogAlways(className, "getReqTestRunNumAndSetTestRunData", "", "", "going to update userProp in TestRunData");

        UpdateTestRunDataForUserProp updateTestRunDataForUserProp = (UpdateTestRunDataForUserProp) classDto;
        String requestDataLine = updateTestRunDataForUserProp.getRequestDataLine();
        String arr[];
        UserProp objUserProp;

        arr = requestDataLine.split("\\|");

        // The user properties are reloaded only when the request line has exactly two fields and
        // the second is "UPDATED" in any letter case; they are then attached to the listener's
        // TestRunData, looked up by the request line.
        if(arr.length == 2 && (arr[1].toUpperCase()).equals("UPDATED"))
        {
          objUserProp = new UserProp();
          objUserProp.readFile();

          TestRunData testRunDataObj = nsListener.getTestRunData(nsListener.getLastRunningTestRunNum(), requestDataLine);          
          testRunDataObj.objUserProp = objUserProp;
        }

      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "getReqTestRunNumAndSetTestRunData", "", "", "Exception - ", e);
      }
      return 404;
    }

    return reqTestRunNum1;
  }catch(Exception e)
  {
    // A failure while parsing, such as missing fields or a non-numeric run number, falls back to
    // -1, i.e. the "last" run.
    Log.debugLog(className, "getReqTestRunNumAndSetTestRunData", "", "", "Exception - " + e);
    Log.stackTraceLog(className, "getReqTestRunNumAndSetTestRunData", "", "", "Exception", e);
    return -1;
  }
  }

  /**
   * Builds TestRunData for a stored run through ReportData, passing through the complete-data
   * flag, panel count, user name and mode. It returns null on any exception, which callers take as
   * "no offline data".
   */
  public TestRunData setTestRunDataIfOffLine(int reqTestRunNum1, boolean getCompleteData, int numPanel, String userName, boolean offlineMode)
  {
    TestRunData testRunData = null;

   try
    {
      Log.debugLogAlways(className, "setTestRunDataIfOffLine", "", "", "Creating testRunData for Test Run = " + reqTestRunNum1 + ", userName = " + userName + ", getCompleteTestRunData = " + getCompleteData + ", testViewMode = " + offlineMode);
      long startTime = System.currentTimeMillis();
      testRunData = new ReportData(reqTestRunNum1, true).getTestRunData(-1, 0, getCompleteData, numPanel,  userName, offlineMode);
      long endTime = System.currentTimeMillis();
      Log.debugLogProfile(className, "setTestRunDataIfOffLine", "", "", "Time taken to get test run data in Milliseconds: StartTime = " + startTime + " , End Time = " + endTime + ", Total Time Taken = " + (endTime-startTime) + " MilliSec");
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "setTestRunDataIfOffLine", "", "", "Exception - ", e);
      return null;
    }

    return testRunData;
  }

  /**
   * (Re)schedules the idle action: the first call only sets the flag, and later calls cancel the
   * previous Timer. Each call then creates a new Timer named after the client and runs
   * ExecutionActionTimerTask once, maxActionTime ms later.
   */
  public void startActionTimer()
  {
    Log.debugLogAlways(className, "startActionTimer", "", "", "Starting timer");
 
    if(!startActionTimerFlag)
    {
      startActionTimerFlag = true;
    }
    else
    {
      // Cancelling the old Timer keeps just one pending idle task per handler, so each call
      // restarts the countdown from zero.
      timerActionTime.cancel();
      timerActionTime = null;
    }

    timerActionTime = new Timer("ClientHandlerTimer-"+clientAddress);
    ExecutionActionTimerTask clientActionTask = new ExecutionActionTimerTask(this);
    timerActionTime.schedule(clientActionTask, maxActionTime);
  }

  /**
   * Same as startActionTimer; calling it on activity moves the idle deadline to maxActionTime from
   * now.
   */
  public void restartActionTimer()
  {
    Log.debugLogAlways(className, "restartActionTimer", "", "", "Method Called");

    startActionTimer();
  }
}
