/*
 * Keeps a rolling time-based data object for the dashboard up to date from the data packets of the
 * primary running test run, and serves upcoming and released project details, read from CSV files,
 * as JSON. The run method first runs the ongoing-test and running-data grabbers. It then builds
 * graph key lists from all favorites and creates the last-N-hours time-based object from them.
 * After that it blocks on the listener for packets for as long as no exception occurs. For
 * partitioned test runs a packet only triggers a replay of the cached packets newer than the last
 * applied sample; otherwise the packet itself is stored. A detected GDF change makes the object
 * take the new graph names and drop its graph indexes before the packet is stored.
 */
package com.dorrerio.gui.server;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.perfdashboard.gui.PDFavParser;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Favorite.Core.DerivedInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Core.PanelGraphInfo;
import pac1.Bean.Favorite.Core.PanelInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphTimeRequestHandler;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ReportData;
import pac1.Bean.ReportTimeBasedRequest;
import pac1.Bean.Scenario;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

/**
 * Runs as the body of the thread kept in pdDataGeneratorThread, and that field must be set before
 * run reaches the packet loop, because the loop locks on it.
 */
public class PDDataGenerator implements Runnable, Serializable
{
  private static final long serialVersionUID = 1080432823057629282L;
  
  public static String className = "PDDataGenerator";
  
  /**
   * Test run data of testRun; replaced when a packet belongs to another test run, and supplies the
   * graph names used to build graph keys and to refresh the time-based object after a GDF change.
   */
  public TestRunData testRunDataObj = null;
  /**
   * Primary running test run number, -1 when none is running; the packet handlers reread it from
   * the listener on every packet.
   */
  private int testRun;
  
  private int debugLevel = 1;

  private NetstormListener nsListener = null;
  private Thread pdDataGeneratorThread = null;
  /**
   * Copied from the GDF-change result of the latest packet; in this class it is only written and
   * logged.
   */
  private boolean isTBTRDUpdateInProgress = false;
  
  /**
   * Set to true at the start of initNewTimeBasedRequest, before favorites are loaded, so the
   * packet handlers do not call that method again even if loading failed.
   */
  boolean isInitialisationComplete = false;
  /**
   * GDF change time stamp of the last packet that forced a reset; any packet carrying a different
   * value is treated as a GDF change.
   */
  private long lastGDFChangedTimeStamp = 0;
  /**
   * Absolute time stamp of the last packet applied; zero means not yet known, and the partitioned
   * path asks the packet cache for every packet from this time on.
   */
  private long lastSampleTS = 0;
  
  /**
   * Rolling time-based object covering the last limitInMinutes minutes; rebuilt by generateTBTRD,
   * fed by updateTimeBasedObject, and used as a lock by both packet paths.
   */
  public TimeBasedTestRunData PDLast4HourTBTRD = null;
  
  PDFavParser objPDFavParser = null;
  /**
   * Derived graph formulas, names and numbers from the last generateDTO, kept so a rebuild for a
   * new test run covers the same derived graphs.
   */
  DerivedDataDTO objDerDTO = new DerivedDataDTO();
  /**
   * Full graph key list from the last generateDTO: keys taken from derived formulas, then the keys
   * of normal graphs, with disk usage keys merged in.
   */
  GraphUniqueKeyDTO[] arrFinalDto = null;
  /**
   * Favorites by key; replaced from the parser by initNewTimeBasedRequest, and generateDTO walks
   * every entry.
   */
  public ConcurrentHashMap<String, FavoriteDTO> hmapFavData = new ConcurrentHashMap<String, FavoriteDTO>();
  
  //Number assigned to the next derived graph
  int derivedGraphNum = 3000000; 
   
  private long currTimeStamp = System.currentTimeMillis();
  private long currTimeStamp1 = System.currentTimeMillis();
  private long endTimeStamp;
  // This Map is use to hold data of test which is ongoing.
  ConcurrentHashMap<String, String[]> hmOngoingDetails = new ConcurrentHashMap<String, String[]>();
  
  //This Map is use to hold summary info of test which is ongoing. 
  LinkedHashMap<String,LinkedHashMap<String,JSONObject>> ongoingProject = new LinkedHashMap<String,LinkedHashMap<String,JSONObject>>();
  
  //This Map is use to hold data of all upcoming tests
  LinkedHashMap<String,LinkedHashMap<String,JSONObject>> upComingProject = new LinkedHashMap<String,LinkedHashMap<String,JSONObject>>();

  //This Map is use to hold data of all released tests
  LinkedHashMap<String,LinkedHashMap<String,JSONObject>> releasedProject = new LinkedHashMap<String,LinkedHashMap<String,JSONObject>>();
  
  private FileWriter fw;
  private PrintWriter pw;
  String updatedData;
  
  //This will contain list of upcoming Data CSV
  Vector<String> upcomingData=null;
  //This will contain list of released Data CSV
  Vector<String> releasedData=null;
  
  //Last updated time of csv file for upcoming test details
  long lastUpdateTimeOfUpcomingCSV = 0;
  //Last updated time of csv file for released test details
  long lastUpdateTimeOfReleasedCSV = 0;
  
  String upcomingFileName="";
  /**
   * Stays empty until getReleasedCSVDataString sets it, so readCSVAndFillReleasedProjectData must
   * only run after that method has set the path.
   */
  String releasedFileName="";
  
  //Minute based limit of the last N minutes request.
  private int limitInMinutes = 240; //In Minutes
  
  /**
   * Fallback number of hours when the configuration has no value; 4 hours times 60 gives the 240
   * minutes kept in limitInMinutes.
   */
  private int DEFAULT_TBTRD = 4; //In Hours
  
  /*
   * This ArrayList stores the disk usage values generated from the graph names of the test run.
   */
  private ArrayList<DiskUsageDTO> diskUsageData = new ArrayList<DiskUsageDTO>();
  
  /**
   * Returns the list itself, which generateDTO replaces on each run.
   */
  public ArrayList<DiskUsageDTO> getDiskUsageData()
  {
    return diskUsageData;
  }

  public void setDiskUsageData(ArrayList<DiskUsageDTO> diskUsageData)
  {
    this.diskUsageData = diskUsageData;
  }
  
  /**
   * Reads the primary running test run and its data from the listener at construction time; a
   * value of -1 is only logged here, and run later skips initialization in that case.
   */
  public PDDataGenerator(NetstormListener nsListener, int debugLevel)
  {
    if(debugLevel > 0)  Log.debugLogAlways(className, "PDDataGenerator:Constructor", "", "", "Initializing PD Client.");
    this.testRun = nsListener.getPrimaryRunningTR();
    this.testRunDataObj = nsListener.getTestRunData(testRun, "PD_Data_Thread");
    this.debugLevel = debugLevel;
    this.nsListener = nsListener;
    objPDFavParser = new PDFavParser();
    if(debugLevel > 1)  Log.debugLogAlways(className, "PDDataGenerator:Constructor", "", "", "Test run no = " + testRun);
    if(testRun == -1) 
      Log.errorLog(className, "PDDataGenerator:Constructor", "", "", "Test run number not available for PD in startup.");
  }
  
  /**
   * Fills the channel objects of releasedProject from released.csv, one row per project key, and
   * records the file's modification time; any exception is printed and leaves the map partly
   * updated.
   */
  private void readCSVAndFillReleasedProjectData()
  {
    try
    {
      if(debugLevel > 0)  Log.debugLogAlways(className, "readCSVAndFillReleasedProjectData", "", "", "Method Called.");
      releasedData = pdUtils.readFileInVector(releasedFileName);
      
      for(int i=0;i<releasedData.size();i++)
      {
        // Each row is split on commas; the first field is the project key and the rest are four
        // fields per channel.
        String str[]=rptUtilsBean.split(releasedData.get(i), ",");
        
        if(str.length < 1)
        { 
          if(debugLevel > 2)  Log.debugLogAlways(className, "readCSVAndFillUpcomingProjectData", "", "", "Method Called. update file in predefined format "+i);
        }
        else
        {  
          // Only rows whose key already exists in releasedProject are applied; rows for unknown
          // keys are ignored, so the keys and channel order come from whoever filled the map.
          if(releasedProject.get(str[0]) != null)
          {  
            int index = 1;
            LinkedHashMap<String,JSONObject> temp = releasedProject.get(str[0]);
            Set set = temp.entrySet();
            Iterator<Map.Entry<String,JSONObject>>it = set.iterator();
            // Channels consume fields in the map's insertion order: for the row K,a,b,c,d,e,f,g,h
            // the first channel takes a to d (index 1 to 4) and the second takes e to h (index 5
            // to 8).
            while(it.hasNext())
            {
              Map.Entry<String,JSONObject> me = it.next();
              // A row with fewer fields than its channels need is logged here, and the remaining
              // channels of that row are left as they were.
              if((index+4) > str.length) 
              {
                Log.debugLogAlways(className, "readCSVAndFillUpcomingProjectData", "", "", "no detail found for data channel"+me.getKey());
                break;
              }
              
              // Values are written into the existing JSON objects in place, so readers holding the
              // map see them at once.
              me.getValue().put("Release Number", str[index]);
              me.getValue().put("Build Number", str[index+1]);
              me.getValue().put("Project Name", str[index+2]);
              me.getValue().put("Sign-Off Date", str[index+3]);
              
              index +=4;
            }
           
            // Puts the same map back under its key; the changes were already made in place.
            releasedProject.put(str[0], temp);
          }
        }
      }
      
      // File.lastModified gives 0 when the file does not exist.
      lastUpdateTimeOfReleasedCSV = new File(releasedFileName).lastModified();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Same scheme as the released reader, but with three fields per channel (release number, project
   * name, sign) and its own fixed path; exceptions are swallowed without logging.
   */
  private void readCSVAndFillUpcomingProjectData()
  {
    try
    {
      if(debugLevel > 0)  Log.debugLogAlways(className, "readCSVAndFillUpcomingProjectData", "", "", "Method Called.");
      // The path is set here as well as in getUpcomingCSVDataString, so this method can be called
      // on its own.
      upcomingFileName = Config.getWorkPath()+"/webapps/sys/.pdfiles/upcomingProjects.csv";
      upcomingData = pdUtils.readFileInVector(upcomingFileName);
      
      for(int i=0;i<upcomingData.size();i++)
      {
        // A row K,r1,p1,s1,r2,p2,s2 gives the first channel r1, p1, s1 and the second r2, p2, s2.
        String str[]=rptUtilsBean.split(upcomingData.get(i), ",");
        
        if(str.length < 1)
        { 
          if(debugLevel > 2)  Log.debugLogAlways(className, "readCSVAndFillUpcomingProjectData", "", "", "Method Called. update file in predefined format "+i);
        }
        else
        {  
          if(upComingProject.get(str[0]) != null)
          {  
            int index = 1;
            LinkedHashMap<String,JSONObject> temp = upComingProject.get(str[0]);
            Set set = temp.entrySet();
            Iterator<Map.Entry<String,JSONObject>>it = set.iterator();
            while(it.hasNext())
            {
              Map.Entry<String,JSONObject> me = it.next();
              // A short row is logged, and the remaining channels of that row are left as they
              // were.
              if((index+3) > str.length) 
              {
                Log.debugLogAlways(className, "readCSVAndFillUpcomingProjectData", "", "", "no detail found for data channel"+me.getKey());
                break;
              }
              
              me.getValue().put("Release Number", str[index]);
              me.getValue().put("Project Name", str[index+1]);
              me.getValue().put("Sign", str[index+2]);
              
              // Moves to the next channel's three fields; index 1 becomes 4, then 7.
              index +=3;
            }
           
            upComingProject.put(str[0], temp);
          }
        }
      }
      
      lastUpdateTimeOfUpcomingCSV = new File(upcomingFileName).lastModified();
    }
    catch(Exception e)
    {
    }
  }
  
  @Override
  public void run()
  {
    try
    {
      if(debugLevel > 0)  Log.debugLogAlways(className, "PDDataGenerator:Run", "", "", "Method Called.");
       
      // Both grabbers run on this thread, one after the other, and must return before
      // initialization and packet handling begin.
      pdOngoingTestDataGrabber = new PDOngoingTestDataGrabber();
      pdOngoingTestDataGrabber.run();
      
      pdRunningDataGrabber = new PDRunningDataGrabber();
      pdRunningDataGrabber.run();
      
      // Uses the test run read in the constructor; when it is -1, initialization is left to the
      // first packet handler that finds isInitialisationComplete false.
      if(testRun == -1)
        Log.errorLog(className, "PDDataGenerator:Run", "", "", "Test Run is not running. Initialization Incomplete.");
      else
       initNewTimeBasedRequest();
      
      try
      {
        //Checking and Updating TBTRD on data packet receipt
        while( checkAndUpdatePackets() >= 0 )
        {
          //Do Nothing
        }
        
        // Reached only when checkAndUpdatePackets returns -1, which happens only after an
        // exception.
        Log.errorLog(className, "PDDataGenerator:Run", "", "", "Stopping PD Thread due to Error Code.");
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "PDDataGenerator:Run", "", "", "Exception = " + e.getMessage(), e);
      }
    }catch(Exception e)
    {
      e.printStackTrace();
    }
      
  }
  
  /*
   * This method waits for data packets from the listener and updates PD data for each packet.
   */
  private int checkAndUpdatePackets()
  {
    // The loop below has no normal exit; the method only returns, with -1, when an exception
    // escapes a packet update.
    try
    {
      if(debugLevel > 0)  Log.debugLogAlways(className, "checkAndUpdatePackets", "", "", "Method Called.");
      
      data msgData;
      
      while(true)
      {
        //Blocks here till a data packet is available
       msgData = (data) nsListener.get("PD Thread");
        
        // Packet handling is serialized on the thread object. A null pdDataGeneratorThread makes
        // this statement throw, which ends the loop with -1.
        synchronized(pdDataGeneratorThread)
        {
          //Checking TestRunData Partition type
          if(TestRunDataType.getTestRunPartitionType(testRun) > 0)
            getAndUpdateDataPackets();
          else
            getAndUpdateDataPacketsForNonPartitionType(msgData);
        }//synchronized
      } //while
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return -1;
    }
  }
  
  /*
   * This method updates PD data from the given data packet for non partition test runs.
   */
  private void getAndUpdateDataPacketsForNonPartitionType(data msgData)
  {
    // Applies a single packet from the listener for test runs that are not partitioned,
    // initializing data and lastSampleTS first when they are missing.
    try
    {
      // Rereads the primary test run on each packet, so a switch to another run is picked up here
      // before the packet is applied.
      testRun = nsListener.getPrimaryRunningTR();
      if(testRun == -1)
      {
        Log.errorLog(className, "getAndUpdateDataPacketsForNonPartitionType", "", "", "testRun at server was " + testRun);
        return;
      }
      
      // Test run data is fetched lazily the first time it is missing; without it the packet is
      // dropped.
      if(testRunDataObj == null)
      {
        //First time creation of TestRunData object
        testRunDataObj = nsListener.getTestRunData(testRun, null);
        
        if(testRunDataObj == null)
        {
          Log.errorLog(className, "getAndUpdateDataPacketsForNonPartitionType", "", "", "For testRun = " + testRun + ", TBTRD obj was null.");
          return;
        }
      }
      //Checking and updating active graph request
      if(!isInitialisationComplete)
        initNewTimeBasedRequest();
      
      //Calculating last sample time stamp
          //Taken from last time stamp of PDLast4HourTBTRD if it has samples, else from packet cache.
          if( lastSampleTS == 0 ) 
          {
            // The last stored sample is preferred; the packet cache's last packet is used only
            // when the object is missing or empty.
            if(PDLast4HourTBTRD != null && PDLast4HourTBTRD.getDataItemCount() > 0)  
            {
              lastSampleTS = PDLast4HourTBTRD.getTimeStampArray()[PDLast4HourTBTRD.getDataItemCount() - 1];
              Log.debugLogAlways(className, "getAndUpdateDataPacketsForNonPartitionType", "", "", "lastSampleTS = " + lastSampleTS + ", was taken from PDLast4HourTBTRD");
            }
            else
            {
              lastSampleTS = (long) testRunDataObj.getTestRunPacketCacheObj().getLastDataPacket().getAbsTimeStamp();
              Log.debugLogAlways(className, "getAndUpdateDataPacketsForNonPartitionType", "", "", "lastSampleTS = " + lastSampleTS + ", was taken from TestRunPacketCacheObj");
            }
          }
          
          // Locks the object that PDLast4HourTBTRD refers to on entry. It must already exist,
          // because a null lock throws here and the catch below drops the packet. The update may
          // replace the field when the test run changes.
          synchronized (PDLast4HourTBTRD)
          {
            updateAvailableTimeBasedObjects(msgData);
            // Advanced only after the packet has been applied.
            lastSampleTS = (long) msgData.getAbsTimeStamp();
          }
          
          if(debugLevel > 0)  Log.debugLogAlways(className, "getAndUpdateDataPacketsForNonPartitionType", "", "", "Updating PD data. Sequence Number = " + msgData.getSeqNum() + ", msgDataLen = " + msgData.getMsgDataLength() + ", timeStamp = " + ExecutionDateTime.convertDateTimeStampToFormattedString((long) msgData.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", null)); 
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Used for partitioned test runs: the packet from the listener only wakes this method, and the
   * data comes from the packet cache from lastSampleTS onward.
   */
  private void getAndUpdateDataPackets()
  {
    try 
    {
      // Same test run check, lazy data fetch and initialization as the non-partitioned path.
      testRun = nsListener.getPrimaryRunningTR();
      if(testRun == -1)
      {
        Log.errorLog(className, "getAndUpdateDataPackets", "", "", "testRun at server was " + testRun);
        return;
      }
      
      if(testRunDataObj == null)
      {
        //First time creation of TestRunData object
        testRunDataObj = nsListener.getTestRunData(testRun, null);
        
        if(testRunDataObj == null)
        {
          Log.errorLog(className, "getAndUpdateDataPackets", "", "", "For testRun = " + testRun + ", TBTRD obj was null.");
          return;
        }
      }
      
      //Checking and updating active graph request
      if(!isInitialisationComplete)
        initNewTimeBasedRequest();
      
      //Calculating last sample time stamp
      //Taken from last time stamp of PDLast4HourTBTRD if it has samples, else from packet cache.
      if(lastSampleTS == 0)
      {
        // The seed for lastSampleTS is chosen as in the non-partitioned path, so the first replay
        // starts at the newest stored sample.
        if(PDLast4HourTBTRD != null && PDLast4HourTBTRD.getDataItemCount() > 0)
        {
          lastSampleTS = PDLast4HourTBTRD.getTimeStampArray()[PDLast4HourTBTRD.getDataItemCount() - 1];
          if(debugLevel > 2)  Log.debugLogAlways(className, "getAndUpdateDataPackets", "", "", "lastSampleTS = " + lastSampleTS + ", was taken from PDLast4HourTBTRD");
        }
        else
        {
          lastSampleTS = (long) testRunDataObj.getTestRunPacketCacheObj().getLastDataPacket().getAbsTimeStamp();
          if(debugLevel > 2)  Log.debugLogAlways(className, "getAndUpdateDataPackets", "", "", "lastSampleTS = " + lastSampleTS + ", was taken from TestRunPacketCacheObj");
        }
      }
      
      //Taking all data packets from last sample time stamp
      Stack<data> dataPacketsFromTime = testRunDataObj.getTestRunPacketCacheObj().getDataPacketsFromTime(lastSampleTS);
      
      // Logs the packet count fetched for this round along with the start time.
      if(debugLevel > 2) Log.debugLogAlways(className, "getAndUpdateDataPackets", "", "", "Method called lastSampleTS = " + lastSampleTS + ", dateTimeFormat = " +  ExecutionDateTime.convertDateTimeStampToFormattedString(lastSampleTS, "MM/dd/yy HH:mm:ss", null) + ", totalPacketsSize = " + dataPacketsFromTime.size() + ", isTBTRDUpdateInProgress = " + isTBTRDUpdateInProgress); 
      
      // Nothing newer than lastSampleTS is cached, so nothing is applied.
      if(dataPacketsFromTime.size() == 0)
      {
        return;
      }
      
      //If stack not empty, then we will be updating TBTRD using data packets from stack
      while(!dataPacketsFromTime.empty())
      {
        // Packets are applied in pop order, and lastSampleTS ends at the time stamp of the last
        // one popped.
        data msgData = dataPacketsFromTime.pop();//Fetching packet from stack
        if(msgData == null)
        {
          Log.errorLog(className, "getAndUpdateDataPackets", "", "", "data Packets not available on PD.");
          continue;
        }
        else
        {
          if(debugLevel > 0)  Log.debugLogAlways(className, "getAndUpdateDataPackets", "", "", "Updating PD data. Sequence Number = " + msgData.getSeqNum() + ", msgDataLen = " + msgData.getMsgDataLength() + ", timeStamp = " + ExecutionDateTime.convertDateTimeStampToFormattedString((long) msgData.getAbsTimeStamp(), "MM/dd/yy HH:mm:ss", null)); 
          // Each packet is applied under the object's lock, so getters and other users see whole
          // packets.
          synchronized (PDLast4HourTBTRD)
          {
            updateAvailableTimeBasedObjects(msgData);
            lastSampleTS = (long) msgData.getAbsTimeStamp();
          }
        }
      }
    }catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  
  /**
   * Reads the CSV files line by line for the project readers.
   */
  PDUtils pdUtils = new PDUtils();
  private PDOngoingTestDataGrabber pdOngoingTestDataGrabber = null;
  private PDRunningDataGrabber pdRunningDataGrabber = null;
  
  /**
   * Rereads the upcoming CSV on every call and returns the whole upComingProject map as JSON
   * (JSONObject is a map, so Gson writes each channel as an object); returns null if anything
   * throws.
   */
  public String getUpcomingCSVDataString()
  {
    try
    {
      if(debugLevel > 0)  Log.debugLogAlways(className, "getUpcomingCSVDataString", "", "", "Method Called.");
      upcomingFileName = Config.getWorkPath()+"/webapps/sys/.pdfiles/upcomingProjects.csv";
      
      if(debugLevel > 2)  Log.debugLogAlways(className, "getUpcomingCSVDataString", "", "", "Upcoming data is null. So reading data from csv file.");
      readCSVAndFillUpcomingProjectData();
      return new Gson().toJson(upComingProject);
    }catch(Exception e)
    {
      e.printStackTrace();
    }  
    return null;
  }
  
  /**
   * Sets the released CSV path, rereads the file on every call and returns releasedProject as
   * JSON; returns an empty JSON object if anything throws.
   */
  public String getReleasedCSVDataString()
  {
    try
    {
      Log.debugLogAlways(className, "getReleasedCSVDataString", "", "", "Method Called.");
      releasedFileName = Config.getWorkPath()+"/webapps/sys/.pdfiles/released.csv";
     
      if(debugLevel > 2)  Log.debugLogAlways(className, "getReleasedCSVDataString", "", "", "CSV file of released data has been modified. So reading data from updated csv file.");
      readCSVAndFillReleasedProjectData();
      return new Gson().toJson(releasedProject);
    }catch(Exception e)
    {
      e.printStackTrace();
    }
    return "{}";
  }
  
  /*
   * This method is called to update last4Hour data object when Data Packet is received.
   */
  public synchronized void updateAvailableTimeBasedObjects(data msgData)
  {
    // Decides whether the packet brings a GDF change, or a new test run, before storing it, and
    // then passes the result to updateTimeBasedObject.
    try
    {
      boolean isGdfChanged = false;
      
      if(debugLevel > 0)  Log.debugLogAlways(className, "updateAvailableTimeBasedObjects", "", "", "Method Called. Sequence Number = " + msgData.getSeqNum() + ", Absolute Time Stamp = " + msgData.getAbsTimeStamp());
      // The change checks apply only when the packet is from the current test run and the object
      // exists; otherwise the packet's test run becomes current and the object is rebuilt.
      if(testRun == msgData.getTestRun() && PDLast4HourTBTRD != null)
      {
        // The checks run in order: an explicit change flag in the packet's control data, then a
        // differing GDF change time stamp, then a differing partition name or GDF version.
        if(msgData.getTestCtrlDataObj().isGDFChanged())
        {
          isGdfChanged = true;
          if(debugLevel > 2)  Log.debugLogAlways(className, "updateAvailableTimeBasedObjects", "", "", "GDF is changed. Applying to Time Based Object of PD.");
        }
        else
        {
          if(lastGDFChangedTimeStamp != msgData.getGdfChangeTimeStamp())
          {  
            isGdfChanged = true;
            if(debugLevel > 2)  Log.debugLogAlways(className, "updateAvailableTimeBasedObjects", "", "", "GDF change was occured due to timestamp mismatch lastGDFChangedTimeStamp = " + lastGDFChangedTimeStamp + ", msgData.getGdfChangeTimeStamp() = " + msgData.getGdfChangeTimeStamp() + ", currTestRUn = " + testRun + ", msgTesRun = " + msgData.getTestRun());
          }
          else
          {
            GraphNames graphNamesObj = PDLast4HourTBTRD.getGraphNamesObj();
            // The partition name arrives as a double and is formatted without decimals before
            // being compared with the graph names' partition name.
            String msgPartitionName = convertDoubleAsString(msgData.getPartitionFileName());
            String msgGdfVersion = msgData.getPartitionFileVersion() + "";
            
            String graphNamesPartionName = graphNamesObj.getPartitionName();
            String graphNamesVersion = graphNamesObj.getGDFVersion();
            
            // An empty or missing version counts as "0", so a packet with version 0 matches a
            // names object that has no version.
            if(graphNamesVersion == null || graphNamesVersion.isEmpty())
              graphNamesVersion = "0";
            
            if(!msgPartitionName.equals(graphNamesPartionName) || !msgGdfVersion.equals(graphNamesVersion))
              isGdfChanged = true;
            
            if(debugLevel > 1)  Log.debugLogAlways(className, "updateAvailableTimeBasedObjects", "", "", "checking GDF change msgPartitonName = " + msgPartitionName + ", msgGDFVersion = " + msgGdfVersion + ", graphNamesPartionName = " + graphNamesPartionName + ", graphNamesVersion = " + graphNamesVersion + ", isGDFChange = " + isGdfChanged);
          }
        }
      }
      else
      {
        //Activating PD for Test Run
        testRun = msgData.getTestRun();
        // A new test run is activated here: its data is fetched and the time-based object is
        // rebuilt from the existing key lists. isGdfChanged stays false for this packet.
        testRunDataObj = nsListener.getTestRunData(testRun, "PD_Data_Thread");
        if(debugLevel > 1)  Log.debugLogAlways(className, "updateAvailableTimeBasedObjects", "", "", "PD data activated for test run = " + testRun); 
        try
        { 
          //Initiallising last 4 hour TBTRD Object
          generateTBTRD(objDerDTO,arrFinalDto,true);
        }catch(Exception e)
        {
          e.printStackTrace();
        }
      }
      
      // Kept for logging; the reset decision is passed on as an argument.
      isTBTRDUpdateInProgress = isGdfChanged; //Making flag true if gdf is changed
      if(debugLevel > 1) Log.debugLogAlways(className, "updateAvailableTimeBasedObjects", "", "", "HMAPKEY Check = " + PDLast4HourTBTRD.getTestRunDataTypeObj().getHMapKey() + ", isTBTRDUpdateInProgress = " + isTBTRDUpdateInProgress);
      
      // The request key comes from the current object, which may have just been rebuilt above.
      updateTimeBasedObject(PDLast4HourTBTRD.getTestRunDataTypeObj().getHMapKey(), msgData , isGdfChanged);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  /**
   * DecimalFormat "#" prints no fraction and no grouping, and rounds half to even: 123.0 gives
   * "123", 2.5 gives "2", 3.5 gives "4".
   */
  private String convertDoubleAsString(double value)
  {
    DecimalFormat formatter = new DecimalFormat("#");
    return formatter.format(value);
  }
  /**
   * This method is used for updating Time Based Object.
   * 
   * @param requestKey - For updating correct object
   * @param msgData - For getting all the information.
   * @param activateResetPDTimeBasedData - true if GDF is changed and graph data index must be reset.
   */
  public synchronized void updateTimeBasedObject(String requestKey, data msgData, boolean activateResetPDTimeBasedData)
  {
    // On reset, the object first takes the test run's current graph names and drops its graph
    // indexes, and the packet's GDF time stamp becomes the new reference; the packet is then
    // stored. When the object is missing, the packet is only logged as an error.
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "updateTimeBasedObject", "", "", "Method Called. Request Key = " + requestKey + ", resetTimeBasedData = " + activateResetPDTimeBasedData);
      
      if(PDLast4HourTBTRD != null)
      {
        if(debugLevel > 0)  Log.debugLogAlways(className, "updateTimeBasedObject", "", "", "Updating Time Based Data for key = " + requestKey);
        if(activateResetPDTimeBasedData)
        {
          if(debugLevel > 1)  Log.debugLogAlways(className, "updateTimeBasedObject", "", "", "GDF was changed so revalidating all the graph index and setting new graphNames Object in test run data.");
          
          // The names are replaced before the index invalidation, so both happen against the same
          // names object.
          if(testRunDataObj != null)
            PDLast4HourTBTRD.setGraphNamesObj(testRunDataObj.graphNames);
          
          PDLast4HourTBTRD.invalidateGraphDataIndex();
          int i = 0;
          
          // Later packets with this same time stamp no longer count as a GDF change.
          lastGDFChangedTimeStamp = msgData.getGdfChangeTimeStamp();
          if(debugLevel > 2)  Log.debugLogAlways(className, "updateTimeBasedObject", "", "", "Updating new samples in last4Hour TBTRD pdLast4HourTBTRD = " + PDLast4HourTBTRD.getDataItemCount() + ", pdTimeBasedTestRunData = " + PDLast4HourTBTRD.getDataItemCount());
        }
        
        // Reached for every packet while the object exists, with or without a reset.
        PDLast4HourTBTRD.putTimeBasedTestRunData(msgData);
      }
      else
      {
        Log.errorLog(className, "updateTimeBasedObject", "", "", "PD TBTRD must not be null.");
      }
    }catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  
  /*
   * This method loads all favorites and generates the graph DTOs for the time based request.
   */
  public void initNewTimeBasedRequest()
  {
    // Marks initialization done, reloads all favorites from the parser and rebuilds the graph key
    // lists and the time-based object through generateDTO.
    try
    {
      if(debugLevel > 0) Log.debugLogAlways(className, "initNewTimeBasedRequest", "", "", "Method Called.");
      
      isInitialisationComplete = true;
      
      hmapFavData = objPDFavParser.getHMofAllFavs();
      generateDTO();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * This method generates the derived and normal graph dtos from all favorites in hmapFavData.
   */
  public void generateDTO() 
  {
    // Walks every favorite panel graph. Normal graphs become keys resolved against the current
    // graph names. Derived graphs contribute a formula, a name and a newly assigned number. Keys
    // are then taken from the formulas, the lists are joined, and the object is rebuilt when a
    // test run is running.
    try
    {
      ArrayList<String> derivedFormula = new ArrayList<String>(); 
      ArrayList<String> derivedGraphName = new ArrayList<String>();
      ArrayList<Integer> derivedGraphNumber = new ArrayList<Integer>();
      ArrayList<GraphUniqueKeyDTO> normalGraphDtoArr = new ArrayList<GraphUniqueKeyDTO>();             
      Iterator<Map.Entry<String,FavoriteDTO>>it = null;
      FavoriteDTO favObj = null;
      PanelInfo[] arrPanelInfoObj = null;
      PanelGraphInfo[] arrPanelGraphInfo = null;
      DerivedInfo derivedObj = null;
      
      it = hmapFavData.entrySet().iterator();//fav key Iterator
      
      while(it.hasNext())
      {
        String key = it.next().getKey();
        favObj = hmapFavData.get(key);       
        arrPanelInfoObj = favObj.getArrPanelInfo();       
        
        for(int i = 0;i < arrPanelInfoObj.length; i++)    
        {           
          // Panels that are null are skipped; graph arrays inside a panel are used as they are.
          if(arrPanelInfoObj[i] == null)    continue;
         
          arrPanelGraphInfo = arrPanelInfoObj[i].getArrPanelGraphInfo();
          
          for(int j = 0; j < arrPanelGraphInfo.length; j++) 
          {
            derivedObj = arrPanelGraphInfo[j].getDerivedInfo();
            
            //check if derivedinfo obj is null
            if(derivedObj == null)
            {             
              //create its dto and add it into arraylist
              normalGraphDtoArr.add(arrPanelGraphInfo[j].getNormalGraphInfo().getGraphUniqueKeyDTO(testRunDataObj.graphNames));
            }   
            else
            {
              //if not null then add its formula, graphname and graph number into respective arraylist
              derivedFormula.add(derivedObj.getDerivedFormula());
              derivedGraphName.add(derivedObj.getDerivedGraphName());
              // The number is also stored on the derived info object. derivedGraphNum keeps
              // counting across calls: two derived graphs get 3000000 and 3000001 on the first
              // call, then 3000002 and 3000003 on the next.
              derivedObj.setDerivedNumber(derivedGraphNum);
              derivedGraphNumber.add(derivedGraphNum);
              derivedGraphNum++;
            }
          }
          
        }
      }
      
      if(debugLevel > 0)  Log.debugLogAlways(className, "generateDTO", "", "", "No.of derived Formula = " + derivedFormula.size() + " ,No.of derived graphs = " + derivedGraphName.size() + ",Derived Graph no. arraylist size =" +derivedGraphNumber.size());
      if(debugLevel > 1)  Log.debugLogAlways(className, "generateDTO", "", "", "Derived Formula = " + derivedFormula  + " ,Derived graphs = " + derivedGraphName +  "Derived Graph no. =" +derivedGraphNumber );
      
      //set derived information in DerivedDataDTO Object
      int[] derivedGraphNoArr = new int[derivedGraphNumber.size()];
      // Converts the boxed list to the int array that DerivedDataDTO expects, keeping order.
      for( int i = 0; i < derivedGraphNumber.size(); i++)
        derivedGraphNoArr[i] = derivedGraphNumber.get(i);
      
      objDerDTO.setArrDerivedGraphFormula(derivedFormula.toArray(new String[derivedFormula.size()])); 
      objDerDTO.setArrDerivedGraphName(derivedGraphName.toArray(new String[derivedGraphName.size()]));
      objDerDTO.setArrDerivedGraphNumber(derivedGraphNoArr);
      
      //Processing unique graph keys arr from derived formula
      arrFinalDto = objPDFavParser.getUniqueGraphNumbersFromExpressionList(derivedFormula.toArray(new String[derivedFormula.size()])); 
      
      // A null result from the parser is treated as no keys, so the join below always has an
      // array.
      if(arrFinalDto == null)
        arrFinalDto = new GraphUniqueKeyDTO[0];
      
      //Concat this arraylist to arrFinalDto
      if(normalGraphDtoArr.size() != 0)
      {
        // Normal keys go after the formula keys: 3 formula keys and 2 normal ones give length 5,
        // with the normal keys at positions 3 and 4.
        int end = arrFinalDto.length;
        int newLength = arrFinalDto.length + normalGraphDtoArr.size();
        arrFinalDto = Arrays.copyOf(arrFinalDto, newLength);
        
        for (int i = 0; i < normalGraphDtoArr.size(); i++,end++) 
        {
          arrFinalDto[end] = normalGraphDtoArr.get(i);
        }
      }
      
      
      /** Disk Usage graph */
      
      DiskUsageInfo diskInfoObj = new DiskUsageInfo();
      // Disk usage entries are derived from the current graph names and stored for
      // getDiskUsageData.
      diskUsageData = diskInfoObj.generateDTOForDiskUsage(testRunDataObj.graphNames);
      setDiskUsageData(diskUsageData);
      
      GraphUniqueKeyDTO[] diskGraphUniqueKeyDTO = diskInfoObj.getDiskUsageGraphDTO(diskUsageData);
      // Disk usage keys are merged only when there is at least one.
      if(diskGraphUniqueKeyDTO != null  && diskGraphUniqueKeyDTO.length != 0 )
        arrFinalDto = TimeBasedDataUtils.appendGraphUniqueKeyDTOArray(diskGraphUniqueKeyDTO, arrFinalDto);
      
      /** END code of Disk Usage graph */
      
      Log.debugLogAlways(className, "generateDTO", "", "", " arrFinalDto length =" + arrFinalDto.length);
      // Checks the listener held by DashboardServerStartup rather than this instance's listener.
      if(DashboardServerStartup.nsListener.getPrimaryRunningTR() != -1)
        generateTBTRD(objDerDTO,arrFinalDto,true);
      else
        Log.errorLog(className, "generateDTO", "", "", "DashboardServerStartup.nsListener.trNum was -1 so not initializing.");
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Builds a new time-based object for the last limitInMinutes minutes of testRun from the given
   * key lists and stores it in PDLast4HourTBTRD. The return value is null on every path, and
   * fromCache is only logged.
   */
  private synchronized TimeBasedTestRunData generateTBTRD(DerivedDataDTO objDerDTO2, GraphUniqueKeyDTO[] arrFinalDto2, boolean fromCache)
  {
     try
     {
       if(debugLevel > 0)  Log.debugLogAlways(className, "generateTBTRD", "", "", "Method Called.");
       
       long startTime = System.currentTimeMillis();
       
       // Configured hours times 60: the default "4" gives 240 minutes.
       limitInMinutes = Integer.parseInt(Config.getIntValue("netstorm.PD.defaultTBTRDViewinHours", (DEFAULT_TBTRD + "")))*60;
       // Two minutes in milliseconds (120000); used only when it is not replaced below.
       int interval = 2*60*1000;
       GraphUniqueKeyDTO[] arrGraphUniqueKey=null;
       DerivedDataDTO objDerDto2=null;
       TestRunData testRunDataObj1=null;
       
       // The sample interval comes from the graph names when present. Without test run data, the
       // scenario's progress interval is used. With test run data but no graph names, the default
       // stays.
       if(testRunDataObj != null) 
       {
         if(testRunDataObj.graphNames != null)
           interval = testRunDataObj.graphNames.getInterval();
       }
       else
       {
         interval = Scenario.getProgressInterval(testRun);
       }
       ReportTimeBasedRequest request = new ReportTimeBasedRequest(testRun);
       // The request covers the last limitInMinutes minutes at the chosen interval and carries
       // both key lists.
       request.initLastNMinutesRequest(limitInMinutes,interval);
       request.setArrGraphUniqueKeyDTO(arrFinalDto2);
       request.setDerivedDataDTO(objDerDTO2);
       objDerDto2=objDerDTO2;
       arrGraphUniqueKey=arrFinalDto2;
       testRunDataObj1=testRunDataObj;
       
       if(testRunDataObj1 != null)
         testRunDataObj1.setDependencyUpdateFlag(false);
       
       // The handler is looked up by the request's key and supplies the granularity, time range,
       // active keys and derived data used below.
       GraphTimeRequestHandler graphTimeRequestHandler = GraphTimeWindowUtils.getGraphTimeRequestHandlerByGraphTimeKey(request.getTestRunDataTypeObj().getHMapKey(), testRun, "auto", interval, arrGraphUniqueKey, objDerDto2);
       
       if(debugLevel > 1)  Log.debugLogAlways(className, "generateTBTRD", "", "", "graphTimeRequestHandler = " + graphTimeRequestHandler + ", isGetDataFromCache = " + fromCache);
       
       // Partitioned runs build the object from the packet cache's partition files. Other runs use
       // ReportData over the handler's start and end time.
       if(TestRunDataType.getTestRunPartitionType(testRun) > 0)
       {
         Log.debugLogAlways(className, "generateTBTRD", "", "", "Creating data for "+request.getTestRunDataTypeObj().getHMapKey()+", from cache.");
         // A fresh object replaces the field before it is filled, so the field holds it while it
         // is being filled.
         PDLast4HourTBTRD = new TimeBasedTestRunData(testRunDataObj, graphTimeRequestHandler.getTestRunDataTypeObj().getHMapKey(), graphTimeRequestHandler.getTestRunDataTypeObj());
         
         SessionReportData sessionReportDataObj = new SessionReportData(testRun, testRunDataObj.getTestRunPacketCacheObj().getArrPartitionFileList(), testRunDataObj.getTestRunPacketCacheObj().getHmPartitionPropsList());
         
         testRunDataObj.processAndGetTBTRDFromCache(PDLast4HourTBTRD, graphTimeRequestHandler.getTestRunDataTypeObj(), sessionReportDataObj, graphTimeRequestHandler.getGranularity(), -1, -1, graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(), graphTimeRequestHandler.getDerivedDataDTO());
       }
       else
       {
         ReportData rptDataObj = new ReportData(testRun);
         rptDataObj.reporting = true;
         rptDataObj.createGraphNamesObj();

         rptDataObj.setDerivedDataDTO(graphTimeRequestHandler.getDerivedDataDTO());

         // The returned object replaces the field only after ReportData has built it.
         PDLast4HourTBTRD = rptDataObj.getReqTimeBasedTestRunData(true, graphTimeRequestHandler.getStartTime(), graphTimeRequestHandler.getEndTime(),graphTimeRequestHandler.getPhaseName(),
             graphTimeRequestHandler.getGranularity(), 1, true, graphTimeRequestHandler.getInterval(), 9, "netstorm",graphTimeRequestHandler.getArrActiveGraphUniqueKeyDTO(),graphTimeRequestHandler.getTestRunDataTypeObj());
       }
       
       
       // Logs the build time in milliseconds and in whole seconds; 2500 ms shows as 2500 ms, 2
       // sec.
       Log.debugLogAlways(className, "generateTBTRD", "", "", "Total Time taken to generateTBTRD = " + (System.currentTimeMillis() - startTime) + " ms, " + (System.currentTimeMillis() - startTime)/1000 + " sec.");
     }
     catch(Exception e)
     {
       e.printStackTrace();
     }
         
    return null;
  }

  public TestRunData getTestRunDataObj() {
    return testRunDataObj;
  }

 
  /**
   * Returns the current object; a reference kept by a caller stays on the old object after
   * generateTBTRD replaces it.
   */
  public TimeBasedTestRunData getPDLast4HourTBTRD() {
    return PDLast4HourTBTRD;
  }

  public ConcurrentHashMap<String, FavoriteDTO> getHmapFavData() {
    return hmapFavData;
  }

  public void setHmapFavData(ConcurrentHashMap<String, FavoriteDTO> hmapFavData) {
    this.hmapFavData = hmapFavData;
  }

  public Thread getPDDataGeneratorThread() {
    return pdDataGeneratorThread;
  }

  /**
   * Must be called before the generator runs, since checkAndUpdatePackets locks on this thread
   * object.
   */
  public void setPDDataGeneratorThread(Thread pdDataGeneratorThread) {
    this.pdDataGeneratorThread = pdDataGeneratorThread;
  }
  
  public ConcurrentHashMap<String, String[]> getHmOngoingDetails() {
    return hmOngoingDetails;
  }
    
  /**
   * Null until run has created the grabber.
   */
  public PDOngoingTestDataGrabber getPdOngoingTestDataGrabber() {
    return pdOngoingTestDataGrabber;
  }

  public PDRunningDataGrabber getPdRunningDataGrabber() {
    return pdRunningDataGrabber;
  }

  public LinkedHashMap<String,LinkedHashMap<String,JSONObject>> getOngoingProject() {
    return ongoingProject;
  }

  public void setOngoingProject(LinkedHashMap<String,LinkedHashMap<String,JSONObject>> ongoingProject) {
    this.ongoingProject = ongoingProject;
  }

  public LinkedHashMap<String,LinkedHashMap<String,JSONObject>> getUpComingProject() {
    return upComingProject;
  }

  public void setUpComingProject(LinkedHashMap<String,LinkedHashMap<String,JSONObject>> upComingProject) {
    this.upComingProject = upComingProject;
  }

  public LinkedHashMap<String,LinkedHashMap<String,JSONObject>> getReleasedProject() {
    return releasedProject;
  }

  public void setReleasedProject(LinkedHashMap<String,LinkedHashMap<String,JSONObject>> releasedProject) {
    this.releasedProject = releasedProject;
  }

  
}//PD Data Generator Class
