/*
 * Reads fixed-size data packets from a test run's rtgMessage.dat file, keeping pace with
 * notification packets that arrive as ByteBuffers, and hands each decoded packet to TestRunData.
 * processMsgForSessions works with one data file per partition directory. When the partition or
 * GDF version carried in the notification changes, it reopens the file, refreshes the partition
 * cache with updatePartitionProps and rebuilds the graph layout through handleGDFChanges and
 * updateDataPacketOnGDFChange. processMsg reads a single data file under the test run directory
 * and walks sequence numbers up to the one in the notification. The open file, the reused msgData
 * object, graphNames and the previous partition and version are all held in instance fields, so
 * init must run before the first packet.
 */
package com.dorrerio.gui.server;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.utils.CavNFUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import pac1.Bean.BinaryFileReader;
import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GDFInfoDTO;
import pac1.Bean.GraphName.GraphNameRequestHandler;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.KryoCompression;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionDataProperties;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.dashboard.data.TestRunGDFUtils;
import pac1.Bean.data;

/**
 * Every piece of reading state lives in instance fields: the open file, the current packet object,
 * the last partition and version seen, and the file positions. Each test run therefore needs its
 * own instance, and calls on one instance build on the state left by the call before.
 */
public class TestRunMsgProcessor {
    /**
     * Tag passed to every log call in this class.
     */
    private String className = "TestRunMsgProcessor";
    static final int SEQ_NUM_INDEX = 3;

    /**
     * Test run number; it stays -1 until init stores the real one.
     */
    private int trNum = -1;
    private TestRunData testRunData = null;
    /**
     * One data object is reused for every packet read. Its contents are overwritten on each pass,
     * and getMsgData hands out this same object.
     */
    private data msgData;
    /**
     * Passed to genRawData as the companion sample in the non-mapped read paths.
     */
    private data prevMsgData;
    /**
     * Opcode of the latest notification, read as a double from byte offset 0 and truncated to int.
     */
    private int opcode = -1;
    /**
     * Null means no data file is open. closeFileFD resets this to null, and the next read path
     * then opens the file again.
     */
    private RandomAccessFile objRandomAccessFile = null;
    private FileChannel objFileChannel = null;
    private ByteBuffer bufferForFileReading = null;

    /**
     * Sequence number from the latest notification (byte offset 24). processMsg keeps reading
     * until nextSeqNum reaches it.
     */
    private long curSeqNum = -1;
    private long nextSeqNum = 0;//because file will start with zero seq num
    private long prevSeqNum = -1;
    /**
     * Sample interval from the notification. readPktThroughFileUsingFileChn treats it as
     * milliseconds: the default 10000 gives (10000 * 2) / 1000 = 20 one-second retries.
     */
    private long interval = 10000;
    /**
     * Timestamp from the notification at byte offset 40. processMsgForSessions keeps reading file
     * packets until prevAbsTimeStamp reaches it.
     */
    private double absTimeStamp = 0;
    /**
     * Timestamp of the last packet actually read from the file. It is compared with absTimeStamp
     * in the processMsgForSessions loop condition.
     */
    private double prevAbsTimeStamp = 0;

    /**
     * GDF version of the file being read. Zero means the base file with no ".N" suffix.
     * handleGDFChanges reads this before it is overwritten with partitionFileVersion.
     */
    private int prevPartitionFileVersion = 0;
    private int partitionFileVersion = 0;

    /**
     * Channel positions before and after a read. Their difference is logged as the byte count of
     * each packet, and prevFilePosition is reset to 0 whenever a new file is opened.
     */
    private int prevFilePosition = 0;
    private int currentFilePosition = 0;

    /**
     * Partition names are carried as doubles in the notification and turned into directory names
     * by convertDoubleAsString. A value of zero or less in prevPartitioneName means no previous
     * partition is known yet.
     */
    private double partitionName = 0;
    private double prevPartitioneName = 0;

    /**
     * Used only to check that the partition data file exists before it is opened.
     */
    BinaryFileReader binaryFileReader = null;

    /**
     * Selects between mapping the file (true) and copying each packet into a heap buffer (false).
     * It is set in init from configuration.
     */
    private boolean isReadAsMemoryMapped = false;
    /**
     * Layout of the current GDF. getSizeOfMsgData gives the byte length of one packet, which sets
     * how far each read advances in the file.
     */
    private GraphNames graphNames = null;

    /**
     * Created lazily on the first packet that reaches the web dashboard branch.
     */
    private CavNFUtils cavNFUtils = null;
    private PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();

    /**
     * Only stores the TestRunData. Readers, packet objects and the memory-mapped flag are created
     * in init, which must be called before any processing method.
     */
    public TestRunMsgProcessor(TestRunData testRunData) {
        if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
            Log.debugLogAlways(className, "TestRunMsgProcessor", "", "", "Contructor initialized.");
        this.testRunData = testRunData;
    }

    /**
     * This method will create some object at start, this kind of object
     * can be reuse from new data packet
     */
    public void init(int trNum) {
        // Resets the reading state for a new test run. It does not close an open file, so callers
        // that switch runs should call closeFileFD first.
        if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
            Log.debugLogAlways(className, "init", "", "", "method called, trNum = " + trNum);
        this.trNum = trNum;
        // Non-mapped reads allocate a new buffer once the file is opened.
        bufferForFileReading = null;

        this.curSeqNum = -1;
        // The data file starts at sequence number 0, so the first packet expected is 0.
        this.nextSeqNum = 0;//because file will start with zero seq num
        this.prevSeqNum = -1;

        // Fresh packet objects, so no sample from a previous run is carried into the new one.
        msgData = new data();
        prevMsgData = new data();

        this.binaryFileReader = new BinaryFileReader();

        // Any value other than 1 leaves the flag unchanged. The flag is only ever set to true
        // here, never cleared, so an instance that was once memory-mapped stays that way across
        // later init calls.
        if (Integer.parseInt(Config.getIntValue("READ_AS_MEMORY_MAPPED", "1")) == 1)
            isReadAsMemoryMapped = true;

        if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
            Log.debugLogAlways(className, "init", "", "", "isReadAsMemoryMapped = " + isReadAsMemoryMapped);
    }

    /**
     * This method handle the GDF changes and put data in msgData.
     *
     * @param partitionFileSequence Partiton Version file seq number
     */
    private void handleGDFChanges(String prevPartitionName, String currentPartitionName, boolean isPartitionChanged, String partitionFileSequence) {
        // The whole body is wrapped in one try block. On any exception the change is logged and
        // the method returns without updating graphNames or testRunData, so the caller carries on
        // with the old layout.
        try {
            long startTime = System.currentTimeMillis();
            if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                Log.debugLogAlways(className, "handleGDFChanges", "", "", "Method Called. prevPartitionName = " + prevPartitionName +
                                  ", currentPartitionName = " + currentPartitionName + ", isPartitionChanged = " + isPartitionChanged +
                                  ", partitionFileSequence = " + partitionFileSequence);
             CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "handleGDFChanges", "", "Method Called. prevPartitionName = " + prevPartitionName +
                                  ", currentPartitionName = " + currentPartitionName + ", isPartitionChanged = " + isPartitionChanged +
                                  ", partitionFileSequence = " + partitionFileSequence, "-","-");

            // Stays null when no usable layout could be built. The check below then returns early,
            // before anything is published.
            GraphNames newGN = null;
            // The partition changed: a diff cannot span partitions, so the full GDF of the new
            // partition is always loaded.
            if(isPartitionChanged) {
              if (ModuleDebugLevel.dashbordDataUpdateLog > 1)
                Log.debugLogAlways(className, "handleGDFChanges", "", "", "Partition is changed, checking for GDF changes.");
              CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "handleGDFChanges", "", "Partition is changed, checking for GDF changes.", "-", "-");

              // The GDF paths built here are used only in the log lines that follow.
              // partitionFileSequence is either "" or ".N", so version 3 gives
              // ".../testrun.gdf.3", plus "." and the file timestamp when that timestamp is
              // positive.
              String newGDFPathPrefix = partitionInfoUtils.getPartitionDirPath(currentPartitionName, trNum) + "/testrun.gdf";
              String oldGDFPath = partitionInfoUtils.getPartitionDirPath(prevPartitionName, trNum) + "/testrun.gdf";
              String newGDFPath = newGDFPathPrefix + partitionFileSequence;
              //add filetimestamp
              long fileTimeStamp = GraphNameUtils.getGDFFileTimestamp(trNum, currentPartitionName, partitionFileSequence);
              if (fileTimeStamp > 0){
                newGDFPath  = newGDFPath + "." + fileTimeStamp;
              }
              // The old partition's version is a bare int, so it is given its own "." separator.
              // Version 0 refers to the base file and gets no suffix.
              if(prevPartitionFileVersion > 0){
                oldGDFPath  = oldGDFPath  + "." + prevPartitionFileVersion;
                long oldPartitionfileTimeStamp = GraphNameUtils.getGDFFileTimestamp(trNum, prevPartitionName, prevPartitionFileVersion + "");
                if (oldPartitionfileTimeStamp > 0){
                  oldGDFPath  = oldGDFPath  + "." + oldPartitionfileTimeStamp;
                }
              }
              if(ModuleDebugLevel.dashbordDataUpdateLog > 0) {
                Log.debugLogAlways(className, "handleGDFChanges", "", "", "newGDFPath = " + newGDFPath +
                                ", oldGDFPath = " + oldGDFPath + ", partitionFileSequence = " + partitionFileSequence +
                                ", prevPartitionFileVersion = " + prevPartitionFileVersion);
              }
               CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "handleGDFChanges", "", "newGDFPath = " + newGDFPath +
                                ", oldGDFPath = " + oldGDFPath + ", partitionFileSequence = " + partitionFileSequence +
                                ", prevPartitionFileVersion = " + prevPartitionFileVersion + ", prevPartitionName = " + prevPartitionName, "-", "-");
              if (ModuleDebugLevel.dashbordDataUpdateLog > 1)
                Log.debugLogAlways(className, "handleGDFChanges", "", "", "TestRun GDF is changed in current partition "
                                  + currentPartitionName + ", prevPartitionName = " + prevPartitionName);
              CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "handleGDFChanges", "", "TestRun GDF is changed in current partition "
                                  + currentPartitionName + ", prevPartitionName = " + prevPartitionName + ", partitionFileVersion = " + partitionFileVersion, "-","-");
              // Builds the full layout for the new partition at its current version. The same
              // object is also recorded as the diff, because the whole GDF is new to consumers.
              newGN = partitionInfoUtils.createGraphNamesObj(trNum, currentPartitionName, partitionFileVersion+"");
              testRunData.setDiffGraphNamesObj(newGN);
              // false marks the packet's GDF bytes as a complete GDF rather than a diff.
              updateDataPacketOnGDFChange(newGN, false);
            }else {
              if (ModuleDebugLevel.dashbordDataUpdateLog > 1)
                Log.debugLogAlways(className, "handleGDFChanges", "", "", "Checking GDF change on same paritition. partitionFileVersion = " +
                                  partitionFileVersion + ", prevPartitionFileVersion = " + prevPartitionFileVersion);
              CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "handleGDFChanges", "", "Checking GDF change on same paritition. partitionFileVersion = " +
                                  partitionFileVersion + ", prevPartitionFileVersion = " + prevPartitionFileVersion, "-", "-");

              String newGDFPathPrefix = partitionInfoUtils.getPartitionDirPath(currentPartitionName, trNum) + "/testrun.gdf";
              String newGDFPath = newGDFPathPrefix + partitionFileSequence;

              //add filetimestamp
              long fileTimeStamp = GraphNameUtils.getGDFFileTimestamp(trNum, currentPartitionName, partitionFileSequence);
              if (fileTimeStamp > 0){
                newGDFPath  = newGDFPath + "." + fileTimeStamp;
              }
              // The diff file name carries the same ".N" suffix as the versioned GDF, for example
              // testrun.gdf.diff.3.
              String diffFilePathPrefix = partitionInfoUtils.getPartitionDirPath(currentPartitionName, trNum) + "/testrun.gdf.diff";
              String diffFilePath = diffFilePathPrefix + partitionFileSequence;
              if (ModuleDebugLevel.dashbordDataUpdateLog > 2) {
                Log.debugLogAlways(className, "handleGDFChanges", "", "", "newGDFPath = " + newGDFPath);
                Log.debugLogAlways(className, "handleGDFChanges", "", "", "TestRun GDF is changed in current Partiton "
                                  + currentPartitionName + " with GDF Version = " + partitionFileSequence);
              }
              CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "handleGDFChanges", "", "TestRun GDF is changed in current Partiton "
                                  + currentPartitionName + " with GDF Version = " + partitionFileSequence + ", newGDFPath = " + newGDFPath, "-", "-");

              // A diff is used only when the file exists and is non-empty and there is a current
              // layout to merge it into. Otherwise the full GDF is loaded.
              if(isDiffFileAvailable(diffFilePath) && graphNames != null) {
                GraphNames diffObj = GraphNameRequestHandler.createDiffGraphNames(0, trNum, currentPartitionName, partitionFileVersion + "", false);
                // An empty group map is treated like a failed diff and falls back to the full GDF.
                if(diffObj != null && !diffObj.getGroupGraphMap().isEmpty()) {
                 testRunData.setDiffGraphNamesObj(diffObj);
                 GraphNames mergeGN = null;
                 // The packet carries only the diff (flag true), while applyDiff below produces
                 // the merged layout kept on this side.
                 updateDataPacketOnGDFChange(diffObj, true);
                 mergeGN = GraphNameRequestHandler.applyDiff(0, graphNames, diffObj,testRunData.dashboardConfig.isCacheAllGDF());
                 // When applyDiff returns null, newGN stays null and the method returns at the
                 // null check without publishing anything.
                 if(mergeGN != null)
                   newGN = mergeGN;
                } else {
                  CavLogger.log(40000, trNum+"", (long)partitionName+"","-","-",  className, "handleGDFChanges", "", "Error in creating diff GraphNames object for partition = " +
                                currentPartitionName + ", gdfVersion = " + partitionFileVersion + ", testRun = " + trNum + ". Now using complete GDF file.", "-", "-");
                   Log.errorLog(className, "handleGDFChanges", "", "", "Error in creating diff GraphNames object for partition = " +
                                currentPartitionName + ", gdfVersion = " + partitionFileVersion + ", testRun = " + trNum + ". Now using complete GDF file.");
                  // Fallback path: the diff object in testRunData is cleared, so consumers rely on
                  // the full GDF sent with the packet.
                  newGN = partitionInfoUtils.createGraphNamesObj(trNum, currentPartitionName, partitionFileVersion+"");
                  testRunData.setDiffGraphNamesObj(null);
                  updateDataPacketOnGDFChange(newGN, false);
                }
              }else {
                // No diff file, or no current layout: the full GDF is loaded and recorded as the
                // diff as well, just as on a partition change.
                newGN = partitionInfoUtils.createGraphNamesObj(trNum, currentPartitionName, partitionFileVersion+"");
                testRunData.setDiffGraphNamesObj(newGN);
                updateDataPacketOnGDFChange(newGN, false);
              }
            }

          // No layout could be built. The method returns without touching testRunData or
          // graphNames, so the caller keeps reading with the old packet size.
          if(newGN == null) {
             CavLogger.log(40000, trNum+"", currentPartitionName,"-","-",  className, "handleGDFChanges", "Error in creating Graph Names object and applying GDF change for Test Run = "
                                    + trNum + ", active Paritition Name = " + currentPartitionName + ", GDF Version = " + partitionFileSequence, "", "", "");
              Log.errorLog(className, "handleGDFChanges", "", "",
                                           "Error in creating Graph Names object and applying GDF change for Test Run = "
                                           + trNum + ", active Paritition Name = " + currentPartitionName);
              return;
          }
          CavLogger.log(20000, trNum+"", currentPartitionName,"-","-",  className, "handleGDFChanges", "GDF changes for ", "previous Partition Name = " + prevPartitionName + " previous GDF file Version = " + prevPartitionFileVersion+" " +
                                "current Partition Name = " + currentPartitionName  + " current GDF File version = "+ partitionFileVersion, "-", "-");

          //this version is needed by default graph as it will call other group to get selected group information
          this.testRunData.setCurrentGDFVersion(partitionFileVersion);
          // The new layout is published to TestRunData and stored here. graphNames must be set
          // before initForNewTimeBasedData and the dashboard call below, since both read it.
          testRunData.setTestRunGDF(newGN.getGdfData());
          testRunData.setTestRunPDF(newGN.getPdfData());
          testRunData.graphNames = newGN;
          graphNames = newGN;

          // Re-initialises the reused packet object for the new layout, so its size matches the
          // packets now in the file.
          msgData.initForNewTimeBasedData(newGN);

          testRunData.testCtrlData.setActiveParitionName(currentPartitionName);
          // Flags the control data so the packet put next tells consumers that the GDF changed,
          // along with the active partition and version.
          msgData.getTestCtrlDataObj().setGDFChanged(true);

          msgData.getTestCtrlDataObj().setActiveParitionName(currentPartitionName);
          msgData.getTestCtrlDataObj().setVersionNumber(partitionFileVersion);
          // The web dashboard is a static handle that may still be null; when it is, the dashboard
          // update is skipped.
          WebDashboard webDashboadHandle = DashboardServerStartup.webDashboard;
          if (webDashboadHandle != null) {
            long webDashboadTime = System.currentTimeMillis();
            if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                Log.debugLogAlways(className, "handleGDFChanges", "", "", "Updating WebDashboard with new GDF information.");
            webDashboadHandle.handleGdfChanges(graphNames, trNum);
            long webDashboadEndTime = System.currentTimeMillis();
            long totalTimeTak = webDashboadEndTime - webDashboadTime;
            CavLogger.log(10000, className, "handleGDFChanges", "Time taken for updating GDF changes in WebDashboard =" + totalTimeTak + " mili secs.");
          }
          long endTime = System.currentTimeMillis();
          long timeTaken = endTime - startTime;
          CavLogger.log(20000, trNum+"", "", "-","-",  className, "handleGDFChanges", "", "Total time taken to handle gdf changes = " +
                                ExecutionDateTime.getTimeInFormattedString(timeTaken), "-", "-");
        } catch (Exception ex) {
            CavLogger.log(40000, trNum+"", (long)partitionName+"","-","-",  className, "handleGDFChanges", "", "-", "-", "Exception in handling GDF Changes.", ex);
          Log.stackTraceLog(className, "handleGDFChanges", "", "", "Exception in handling GDF Changes.", ex);
        }
    }

    
    /**
     * Packs the layout's GDF and PDF data, test run, partition name, version and diff flag into a
     * GDFInfoDTO and serialises it with Kryo onto msgData. processMsgForSessions clears these
     * bytes after putNewDataPacket, so they ride only on the packet put next.
     */
    private void updateDataPacketOnGDFChange(GraphNames newGN, boolean isDiffFileAvailable) {
      try {
        if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
          Log.debugLogAlways(className, "updateDataPacketOnGDFChange", "", "", "Updating Data Packet on GDF Change. Partition Name = " + newGN.getPartitionDirName() + ", GDF Version = " + newGN.getGdfVersion());
        GDFInfoDTO obj = new GDFInfoDTO();
        obj.setTestRunGDFDataList(newGN.getGdfData());
        obj.setTestRunPDFDataList(newGN.getPdfData());
        obj.setTestRun(newGN.getTestRun());
        obj.setActivePartitionDirName(newGN.getPartitionDirName());
        obj.setDiffFileAvailable(isDiffFileAvailable);
        // A null or empty version becomes 0, and "3" becomes 3. A non-numeric version throws, and
        // the exception is logged by the catch below, leaving the packet's compressed GDF
        // unchanged.
        int gdfVersionNumber = 0;
        String sgdfVersion = newGN.getGdfVersion();
        if(sgdfVersion != null && !sgdfVersion.isEmpty())
           gdfVersionNumber = Integer.parseInt(newGN.getGdfVersion());
        obj.setCurrentGDFVersion(gdfVersionNumber);
        byte[] arrBytes = new KryoCompression().serializeDTOObjectWithKryo(obj);
        Log.debugLogAlways(className, "updateDataPacketOnGDFChange", "", "", "arrBytes = " + arrBytes);
        msgData.setArrCompressedGDF(arrBytes);

      } catch(Exception ex) {
        Log.stackTraceLog(className, "updateDataPacketOnGDFChange", "", "", "Exception caught to get NetCloud Info or generating Test Run Message processors", ex);
      }
    }
    /*
      Updates the partition data kept in cache for the given partition.
    */
    public void updatePartitionProps(String currentPartition, int gdfVersion, int testRun, long abTime) {
      // Keeps the packet cache's partition map and ordered partition list in step with the
      // partition now being read. Any exception is logged and leaves the cache as far as it got.
      try{
         if (ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "updatePartitionProps", "", "", "Method Called. partitionName = " +
                                   currentPartition + ", gdfVersion = " + gdfVersion + ", testRun = " + testRun + ", currentPacketTS = " + abTime);

                 // The map is keyed by the partition name as a string, and the list holds the same
                 // names as Long values in the order they were added.
                 LinkedHashMap hmPartitionPropsList = testRunData.getTestRunPacketCacheObj().getHmPartitionPropsList();
                 PartitionDataProperties partitionProp = (PartitionDataProperties)hmPartitionPropsList.get(currentPartition);
                 // Known partition: its stored properties are updated in place with the new GDF
                 // version and timestamp. prevPartitionFileVersion is still the old version at
                 // this point, because callers update it only after handleGDFChanges.
                 if(partitionProp != null) {
                    Log.errorLog(className, "updatePartitionProps", "", "", "Partition already available in List. Total Partition = " +
                                         hmPartitionPropsList.size() + ", current partition = " + currentPartition);
                TestRunGDFUtils.updatePartitionGDFInfo(testRun, currentPartition, gdfVersion, abTime, partitionProp, prevPartitionFileVersion);
                    if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                           CavLogger.log(20000, trNum+"", currentPartition,"-","-",  className, "updatePartitionProps", "", "Current Partition Props updated on GDF change. Props = " + partitionProp, "-", "-");

                 }else {
                    // New partition: the last list entry is captured before appending, so it names
                    // the partition read before this one.
                    ArrayList arrPartitionFileList = testRunData.getTestRunPacketCacheObj().getArrPartitionFileList();
                    String lastPartitionFile = null;
                    if(!arrPartitionFileList.isEmpty()){
                      lastPartitionFile = arrPartitionFileList.get(arrPartitionFileList.size() - 1) + "";
                    }
                    // A partition name that does not parse as a long throws here, before anything
                    // is added to the list or the map.
                    arrPartitionFileList.add(Long.parseLong(currentPartition));
                    hmPartitionPropsList.put(currentPartition, partitionInfoUtils.getPartitionDataPropertiesFromPartitionDir(partitionInfoUtils.getPartitionDirPath(currentPartition, testRun)));

                    // The previous partition's properties are read again from its directory and
                    // replace its cache entry, but only when the read returns a non-null object.
                    if(lastPartitionFile != null){
                      PartitionDataProperties pProp = partitionInfoUtils.getPartitionDataPropertiesFromPartitionDir(partitionInfoUtils.getPartitionDirPath(lastPartitionFile, testRun));
                      //add partition in hmPartitionPropsList
                      if(pProp!= null){
                        hmPartitionPropsList.put(lastPartitionFile, pProp);
                        CavLogger.log(20000, trNum+"", currentPartition,"-","-",  className, "updatePartitionProps", "", "Updating last partition information in cache. last partition = "
                          + lastPartitionFile + ", Total GDF = " + pProp.getArrPartitionSequenceFileList().size(), "-", "-");

                      }
                    }
                 }
      }catch(Exception ex) {
        CavLogger.log(40000, trNum+"", currentPartition+"","-","-",  className, "updatePartitionProps", "", "-", "-", "Exception in updating partition list.",ex);

      }
    }

    /**
     * Handles one notification for partitioned runs. Fields are read as doubles at byte offsets 0
     * (opcode), 16 (interval), 24 (sequence), 32 (partition), 40 (timestamp) and 48 (GDF version),
     * in the buffer's own byte order. It then reads packets from the partition's data file until
     * the file catches up with the notification's timestamp.
     */
    public void processMsgForSessions(ByteBuffer byteBuffer, int total_bytes) {
        try {
            if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                Log.debugLogAlways(className, "processMsgForSessions", "", "", "Method Called.");
            // Casting truncates any fraction, so 7.0 becomes 7.
            curSeqNum = (int) byteBuffer.getDouble(24); //converted double to int
            opcode = (int) byteBuffer.getDouble(0); //converted double to int
            interval = (int) byteBuffer.getDouble(16); //converted double to int
            // Kept as a double and compared exactly with prevPartitioneName to detect a partition
            // change.
            partitionName = byteBuffer.getDouble(32);
            partitionFileVersion = (int) byteBuffer.getDouble(48);
            double curTimeStamp = byteBuffer.getDouble(40);
            absTimeStamp = curTimeStamp;
            if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                Log.debugLogAlways(className, "processMsgForSessions", "", "", "Test Run = " + trNum + ", curSeqNum = " + curSeqNum
                                  + ", opcode = " + opcode + ", interval = " + interval + ", partitionName = " + convertDoubleAsString(partitionName)
                                  + ", NS TimeStamp = " + curTimeStamp + ", absTimeStamp = " + convertDoubleAsString(absTimeStamp) + ", prevPartitioneName = "+ convertDoubleAsString(prevPartitioneName) + ", prevTimeStamp = "+convertDoubleAsString(prevAbsTimeStamp) + ", Epoch TimeStamp = " + testRunData.getEpochTimeStamp() + ", partitionFileVersion = " + partitionFileVersion+ ", prevPartitionFileVersion = " + prevPartitionFileVersion);

           CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Recieved New UDP Packet From Netstorm. Test Run = " + trNum + ", curSeqNum = " + curSeqNum
                                  + ", opcode = " + opcode + ", interval = " + interval + ", partitionName = " + convertDoubleAsString(partitionName)
                                  + ", NS TimeStamp = " + curTimeStamp + ", absTimeStamp = " + convertDoubleAsString(absTimeStamp) + ", prevPartitioneName = "+ convertDoubleAsString(prevPartitioneName) + ", prevTimeStamp = "+convertDoubleAsString(prevAbsTimeStamp) + ", Epoch TimeStamp = " + testRunData.getEpochTimeStamp() + ", partitionFileVersion = " + partitionFileVersion+ ", prevPartitionFileVersion = " + prevPartitionFileVersion, "", "-", "-");

            // Without TestRunData there is nowhere to put packets, so the notification is skipped.
            if (testRunData == null) {
                Log.errorLog(className, "processMsgForSessions", "", "", "TestRunData object must not be null. Test Run = " + trNum);
                 CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "TestRunData object must not be null. Test Run = " + trNum +". Skipping New Sample update until available.", "", "-", "-");

                return;
            }
            // First notification for this instance: a layout object is built for the previous
            // partition, or for this packet's partition when none is known yet, before any file is
            // opened.
            if (graphNames == null) {
                 CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "GraphNames object not available. It may be first packet of TestRun. TR = " + trNum, "", "-","-");
                if(testRunData.getTestRunPacketCacheObj() != null){
                  CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Cache is available. Checking Last Packet availability in Cache.", "", "-","-");
                  data pkt = testRunData.getTestRunPacketCacheObj().getLastDataPacket();
                  if(pkt != null){
                     CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Last Packet Partition Name in Cache = "+ pkt.getPartitionFileName() +", GDF version = "+pkt.getPartitionFileVersion(), "", "-","-");
                  }
                }
                // When no previous partition is known, this packet's partition and version are
                // taken as the previous ones, so the first pass opens the file without treating it
                // as a partition or GDF change.
                if(prevPartitioneName <= 0){
                  CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Cache not available/Last Packet Information not correct. Getting Previous Partiton Information from .curPartition file.", "", "-","-");
                  prevPartitioneName = partitionName;
                  prevPartitionFileVersion = partitionFileVersion;
                  CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Last Available Partition Name in .curPartition = "+ prevPartitioneName +", GDF version = "+prevPartitionFileVersion, "", "-","-");

                }
                graphNames = new GraphNames(trNum, (String[][]) null, null, convertDoubleAsString(prevPartitioneName), prevPartitionFileVersion+"", false);
            }
            if (graphNames == null) {
                CavLogger.log(40000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Getting GraphNames object null for current Test Run." ,"prevPartitioneName = " + prevPartitioneName +", prevPartitionFileVersion = " + prevPartitionFileVersion + ", current Partiton Name = " + partitionName + ", currernt Partition version = "+ partitionFileVersion, "-", "-");

                Log.errorLog(className, "processMsgForSessions", "", "", "Getting GraphNames object null. Skipping update until available. TestRun = " + trNum );
                return;
            }

            // The layout exists but no previous partition is known: the layout's partition
            // directory name and GDF version are used instead. If either fails to parse, the error
            // is logged and the old values are kept.
            if(prevPartitioneName <= 0){
               if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
               Log.debugLogAlways(className, "processMsgForSessions", "", "", "prevPartitioneName = " + prevPartitioneName + ", prevPartitionFileVersion = " + prevPartitionFileVersion + ", current Partiton Name = " + partitionName + ", currernt Partition version = "+ partitionFileVersion);
                CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Previous Partition not available. Checking for Previous Partiton." ,"prevPartitioneName = " + prevPartitioneName +", prevPartitionFileVersion = " + prevPartitionFileVersion + ", current Partiton Name = " + partitionName + ", currernt Partition version = "+ partitionFileVersion, "-", "-");
              try{
                prevPartitioneName = Long.parseLong(graphNames.getPartitionDirName());
                if(graphNames.getGDFVersion()!= null && !graphNames.getGDFVersion().equals(""))
                  prevPartitionFileVersion = Integer.parseInt(graphNames.getGDFVersion());
                else
                  prevPartitionFileVersion = 0;
              }catch(Exception ex){
                Log.stackTraceLog(className, "processMsgForSessions", "", "", "Exception while checking for previous partition = " , ex);
              }
              if(ModuleDebugLevel.dashbordDataUpdateLog > 1)
                Log.debugLogAlways(className, "processMsgForSessions", "", "", "After updating from graphNames object. prevPartitioneName = " + prevPartitioneName + ", prevPartitionFileVersion = " + prevPartitionFileVersion + ", current Partiton Name = " + partitionName + ", currernt Partition version = "+ partitionFileVersion);
              CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Previous Partiton after updating from graphNames object.", "prevPartitioneName = " + prevPartitioneName +", prevPartitionFileVersion = " + prevPartitionFileVersion + ", current Partiton Name = " + partitionName + ", currernt Partition version = "+ partitionFileVersion, "-", "-");
            }


          if(msgData != null){
           CavLogger.log(20000, trNum+"", msgData.getPartitionFileName()+"","-","-",  className, "processMsgForSessions", "Previously Updated Packet In Cache/TestRunData. Pkt TS "+(long)msgData.getAbsTimeStamp()+", Opcode "+msgData.getOpcode() + ", seq num " + msgData.getSeqNum() + ", gdf version " + msgData.getPartitionFileVersion() + ", interval " + msgData.getInterval()+", Partition = "+msgData.getPartitionFileName(), "", "-","-");

          }
           CavLogger.log(20000, trNum+"", msgData.getPartitionFileName()+"","-","-",  className, "processMsgForSessions", "Current working GraphName Partition "+ graphNames.getPartitionDirName() +", gdf version "+graphNames.getGDFVersion() +", packet size "+graphNames.getSizeOfMsgData() + ", data element size = " + graphNames.getDataElementSize(), "", "-", "-");
          // Each pass reads one packet from the file. For example, with a notification timestamp
          // of 30000 and file packets stamped 10000, 20000 and 30000, three passes run, and the
          // loop ends once prevAbsTimeStamp equals 30000.
          do {
             long startTime = System.currentTimeMillis();
             // The file is reopened when none is open, or when the notification's partition or GDF
             // version differs from the one being read.
             if (objRandomAccessFile == null ||  partitionName != prevPartitioneName || prevPartitionFileVersion != partitionFileVersion) { //close the active file and active partition file will read accordinly
                    //Get partition Name
                    String prevPartitionFileName = convertDoubleAsString(partitionName);
                    if (ModuleDebugLevel.dashbordDataUpdateLog > 1)
                        Log.debugLogAlways(className, "processMsgForSessions", "", "", "Method Called. Test Run = " + trNum + ", partitionName = " + partitionName
                                          + ", prevPartitioneName = " + prevPartitioneName + ", partitionDirName = " + prevPartitionFileName
                                          + ", prevPartitionFileVersion = " + prevPartitionFileVersion + ", partitionFileVersion = " + partitionFileVersion
                                          + ", isReadAsMemoryMapped = " + isReadAsMemoryMapped);
                             CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Partition/GDF Changed. Test Run = " + trNum + ", partitionName = " + partitionName
                                          + ", prevPartitioneName = " + prevPartitioneName + ", partitionDirName = " + prevPartitionFileName
                                          + ", prevPartitionFileVersion = " + prevPartitionFileVersion + ", partitionFileVersion = " + partitionFileVersion
                                          + ", isReadAsMemoryMapped = " + isReadAsMemoryMapped, "", "-","-");
                String GDFVersion = "";
                String GDFVersionNo = "";
                // Version 0 maps to the base file name and version 3 to the ".3" suffix. The same
                // suffix is used for the data file and for the GDF names.
                if (partitionFileVersion > 0){
                    GDFVersionNo = "." + partitionFileVersion;
                    GDFVersion = GDFVersionNo;
                }else
                    GDFVersion = "";

                // The cache is updated before the file is opened, so partition properties exist
                // even if the open fails.
                updatePartitionProps(prevPartitionFileName, partitionFileVersion, trNum, (long)absTimeStamp);
                // Resolves to workPath/webapps/logs/TR<n>/<partition>/rtgMessage.dat plus the
                // version suffix.
                String partitionFilePath = getPartitionDataFilePath(prevPartitionFileName, "rtgMessage.dat", testRunData.getTestRun(), GDFVersion);

                if (ModuleDebugLevel.dashbordDataUpdateLog > 1)
                    Log.debugLogAlways(className, "processMsgForSessions", "", "", "Opening new partition stream for partition file = "
                                       + prevPartitionFileName + ", activePartitionFilePath = " + partitionFilePath +" graphNames.getSizeOfMsgData() = "+graphNames.getSizeOfMsgData()+"Test Run = " + trNum);
                 CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Changing RTG File To Read On RunTime change(Partition/GDF changed). partition file = "
                                       + prevPartitionFileName + ", activePartitionFilePath = " + partitionFilePath +" graphNames.getSizeOfMsgData() = "+graphNames.getSizeOfMsgData()+"Test Run = " + trNum, "", "-","-");
                // A missing file only records an error message for the UI. The RandomAccessFile
                // constructor below then throws FileNotFoundException, which is caught by the
                // outer handler, ending this call.
                if (!binaryFileReader.isFileAvailable(binaryFileReader.getFileObj(partitionFilePath))) {
                    CavLogger.log(40000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Partition File not available. activePartitionFilePath = " + partitionFilePath, "", "-", "-");

                      Log.errorLog(className, "processMsgForSessions", "", "", "Partition File " +
                                                   prevPartitionFileName + " not avaiable. File Path = "
                                                   + partitionFilePath + ", Test Run = " + trNum);
                      String syntaxErrorMessage = "Unable to find current test run data file and hence will not be able to open the Execution UI for this test run.\nPlease try after restarting the server as some configuration has been changed.";
                      testRunData.setErrorMsg(syntaxErrorMessage);
                  }

                // The previous partition's file is closed first, and the position counter restarts
                // at 0 because the new file is read from its start.
                closeFileFD(); //close the active partition
                objRandomAccessFile = new RandomAccessFile(partitionFilePath, "r");
                prevFilePosition = 0;
                objFileChannel = objRandomAccessFile.getChannel();
                // The partition changed and a previous one is known: the full GDF is reloaded.
                // prevPartitionFileVersion is updated only after the call, because
                // handleGDFChanges uses the old value.
                if(prevPartitioneName != 0 && prevPartitioneName != partitionName){
                   handleGDFChanges(convertDoubleAsString(prevPartitioneName), prevPartitionFileName, true, GDFVersion);
                   prevPartitionFileVersion = partitionFileVersion;
                }else if(partitionFileVersion != prevPartitionFileVersion){
                  handleGDFChanges(convertDoubleAsString(prevPartitioneName), prevPartitionFileName, false, GDFVersion);
                  prevPartitionFileVersion = partitionFileVersion;

                }
                  if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
                    Log.debugLogAlways(className, "processMsgForSessions", "", "", "Initializing data packet. Data packet length = " + graphNames.getSizeOfMsgData());
                // The packet object is sized for the current layout on every reopen, including the
                // first, when no GDF change was handled.
                msgData.initForNewTimeBasedData(graphNames);
                // Recorded after the change handling so the next pass, with the same partition,
                // does not reopen the file.
                prevPartitioneName = partitionName;

                if(graphNames != null)
                        CavLogger.log(20000, msgData.getTestRun()+"", msgData.getPartitionFileName()+"","-","-",  className, "processMsgForSessions", "GraphNames object Information after RunTime Changes. Partition Name "+ graphNames.getPartitionDirName() +", gdf version "+graphNames.getGDFVersion() +", packet size "+graphNames.getSizeOfMsgData() + ", activePartitionFilePath = "+partitionFilePath, "", "-", "-");

             }
              CavLogger.log(20000, msgData.getTestRun()+"", msgData.getPartitionFileName()+"","-","-",  className, "processMsgForSessions", "Going To Read Packet From RTG File. Current Packet Time = " +
                                      ExecutionDateTime.getDateInFormattedString((long)absTimeStamp) + ", Partition Name = " + (long)partitionName
                                      + ", GDF Version = " + partitionFileVersion + ", GraphName PartitionName = "+ graphNames.getPartitionDirName()
                                      +", GraphName GDF Version = "+graphNames.getGdfVersion() +", GraphName Packet Size = "+graphNames.getSizeOfMsgData()
                                      + ", Previous Sample Packet Size = " + msgData.getMsgDataLength()
                                      + ", Previous Packet Time = " + ExecutionDateTime.getDateInFormattedString((long)msgData.getAbsTimeStamp()) , "", "-","-");
             // Non-mapped mode allocates a new buffer of exactly one packet on each pass, then
             // reads until it is full.
             if (!this.isReadAsMemoryMapped) {
                bufferForFileReading = ByteBuffer.allocate(graphNames.getSizeOfMsgData());
                bufferForFileReading.clear();
                // Up to ten short reads, one second apart. After the tenth, the file is closed;
                // the next iteration then finds no file and returns, so a stalled writer ends the
                // call after about ten seconds.
                int loopCount = 10;
                int numBytes = 0;
                while(true) {
                 if (objRandomAccessFile != null) {
                  numBytes = objFileChannel.read(bufferForFileReading);
                  if (ModuleDebugLevel.dashbordDataUpdateLog > 2)
                    Log.debugLogAlways(className, "processMsgForSessions", "", "", "Number of read bytes = " + numBytes + " , bufferForFileReading.hasRemaining() = "
                                       + bufferForFileReading.hasRemaining() + ", Test Run = " + trNum + ", curSeqNum = " + curSeqNum);
                 } else {
                  Log.errorLog(className, "processMsgForSessions", "", "", "File Object must not be null. TR Number = " + trNum);
                  return;
                 }

                 // A full buffer means one complete packet was read. A partial read keeps its
                 // bytes and the next read continues filling the same buffer.
                 if (!bufferForFileReading.hasRemaining()) {
                   break;
                 } else {
                   loopCount--;
                   try {Thread.sleep(1000);} catch (Exception excp) { Log.stackTraceLog(className, "processMsgForSessions", "", "", "Exception caught to get NetCloud Info or generating Test Run Message processors", excp); }
                 }

                 if (loopCount == 0) {
                  currentFilePosition = (int)objFileChannel.position();
                  closeFileFD();
                 }
                }

                if(bufferForFileReading == null) {
                  return;
                }
                // Decodes the copied bytes into msgData, passing prevMsgData alongside.
                msgData.genRawData(bufferForFileReading.array(), prevMsgData);
             } else {
               // Mapped mode records where the packet starts and then moves the channel position
               // forward by one packet size. For example, a position of 0 with a 4000-byte packet
               // gives a start of 0, and the next pass starts at 4000.
               long readingPos = objFileChannel.position();
               msgData.setStartPos((int)readingPos);
                readingPos = msgData.getStartPos() + graphNames.getSizeOfMsgData();
              // Update position
               objFileChannel.position(readingPos);
               // The whole file is mapped read-only on every pass, so bytes appended since the
               // last pass are visible; genRawData reads from the recorded start position.
               MappedByteBuffer mappedMsgData =
                  objFileChannel.map(FileChannel.MapMode.READ_ONLY, 0,
                         objFileChannel.size());
               CavLogger.log(20000, msgData.getTestRun()+"", msgData.getPartitionFileName()+"","-","-",  className, "processMsgForSessions", "Memory Mapped Packet. Reading Packet From Position = " + msgData.getStartPos() + ", Packet Size = " + graphNames.getSizeOfMsgData() , "", "","");
               msgData.setMappedByteBuffer(mappedMsgData);
               msgData.setReadAsMemoryMapped(isReadAsMemoryMapped);
               msgData.genRawData();
             }
            // The channel position after the read, minus the previous one, gives the bytes
            // consumed for this packet, and it is logged.
            currentFilePosition = (int)objFileChannel.position();
            if(currentFilePosition >= 0 && prevFilePosition >= 0){
                    int len = currentFilePosition - prevFilePosition;
                    CavLogger.log(20000, msgData.getTestRun()+"", msgData.getPartitionFileName()+"","-","-",  className, "processMsgForSessions", "Total number of bytes read of packet " + len + " prevFilePosition " + prevFilePosition + ", currentFilePosition "+ currentFilePosition, "", "-", "-");

            }
            prevFilePosition = currentFilePosition;
            long fileSeqNum;
            // The packet is discarded only when all three checks fail together: its test run
            // differs, its interval is not positive, and its partition name is not a valid date in
            // the partition format. The call then returns and waits for the next notification.
            if(msgData.getTestRun() != trNum && msgData.getInterval() <= 0 && !ExecutionDateTime.isValidDate(msgData.getPartitionFileName()+"" , DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT)) {
                  CavLogger.log(40000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Error in getting Packet Data from file. Checking in next sample.", "Packet Test Run = " + msgData.getTestRun() + ", Interval = " + msgData.getInterval()
                                  + ", Partition Name = "+msgData.getPartitionFileName() + ", GDF Version = "+msgData.getPartitionFileVersion() +", timestamp = "+(long)msgData.getAbsTimeStamp(), "-", "-");

                  return;
            }

            long fileOpcode = msgData.getOpcode();

            fileSeqNum = msgData.getSeqNum();

           // The file packet's timestamp drives the loop condition, not the notification's.
           prevAbsTimeStamp = msgData.getAbsTimeStamp();

           // Opcode 2 in the file marks the end of the test run, so the file is closed and nothing
           // more is read.
           if (fileOpcode == 2) { //if Test run finished and end msg received then close file and return
                if (ModuleDebugLevel.dashbordDataUpdateLog > 1)
                    Log.debugLogAlways(className, "processMsgForSessions", "", "", "End packet is received. Opcode = " + opcode
                                       + ", going to close the raw data file. Test Run = " + trNum + ", curSeqNum = ");
                closeFileFD();
               return;
            } else {
                 if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                    Log.debugLogAlways(className, "processMsgForSessions", "", "", "updating packet num = " + msgData.getSeqNum() + " current = "
                                       + convertDoubleAsString(absTimeStamp) + ", old = "+convertDoubleAsString(prevAbsTimeStamp) + ", Test Run = " + trNum);

                 if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                    Log.debugLogAlways(className, "processMsgForSessions", "", "", "Details = Current Opcode = " + opcode
                                       + ", Current SeqNum = " + curSeqNum + ", fileSeqNum = " + fileSeqNum + ", fileOpcode = " + fileOpcode + " Processing data packet (Total Bytes/Ints = "
                                       + total_bytes + "/" + total_bytes / 4 + ") interval = " + interval + ", absTimeStamp = "
                                       + absTimeStamp + ", prevTimeStamp = "+convertDoubleAsString(prevAbsTimeStamp) + ", currentPartitionName = " + partitionName
                                       +  ", prevPartitioneName = " + prevPartitioneName + ", Test Run = " + trNum);

                CavLogger.log(20000, trNum+"", (long)partitionName+"","-","-",  className, "processMsgForSessions", "Updating new packet in cache after reading RTG.",
                                   "packetIimeStamp = " + (long)msgData.getAbsTimeStamp() + " opcode = " + msgData.getOpcode() + " GDF changes time stamp = " + msgData.getGdfChangeTimeStamp()
                                   + " partition name = " + (long)partitionName + " partitionFileVersion = " + partitionFileVersion + "  interval = "
                                   + msgData.getInterval() + " msg Data Length = " + msgData.getMsgDataLength() + " test Run Number = "
                                   + msgData.getTestRun() + " sequnce Number = " + msgData.getSeqNum(), "-", "-");
                 // When the dashboard is running, the new-registration flag is reset,
                 // visualisations are refreshed when NF data exists, and NF data is attached to
                 // the packet before it is stored.
                 WebDashboard dashboardHandle = DashboardServerStartup.webDashboard;
                 if(dashboardHandle != null) {
                   if(dashboardHandle.isNewNFRegistrationDone()) dashboardHandle.setNewNFRegistrationDone(false);
                   if (cavNFUtils == null)  cavNFUtils = new CavNFUtils();
                   if (dashboardHandle.getNfVisualizationDAO().isNFDataAvailable()) {
                    cavNFUtils.checkAndUpdateVisualizations((long)absTimeStamp, graphNames.getInterval(), dashboardHandle);
                   }
                   dashboardHandle.updatePacketWithNFData(msgData);
                 }
                 long startTime1 = System.currentTimeMillis();
                 // Hands the packet and its layout to TestRunData; msgData is reused on the next
                 // pass.
                 testRunData.putNewDataPacket(msgData, graphNames);
                 long arrClearTime = System.currentTimeMillis();
                 CavLogger.log(20000, trNum+"", "","-","-",  className, "processMsgForSessions", "", "Total time taken to put packet in testRunData = "+ExecutionDateTime.getTimeInFormattedString(arrClearTime - startTime1), "-","-");
                 // Clears the serialised GDF so it is sent only with the first packet after the
                 // change.
                 msgData.setArrCompressedGDF(null);

                 long endTime = System.currentTimeMillis();
                 long readingTime = endTime - startTime;
                 if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                    Log.debugLogAlways(className, "processMsgForSessions", "", "", "Total Time in reading message = "
                                       + readingTime + ", test run  = " + trNum);
            }
         }while(prevAbsTimeStamp < absTimeStamp); //keep reading packets until the file catches up with the time of the new packet.

        } catch (Exception ex) {
           Log.stackTraceLog(className, "processMsgForSessions", "", "", "Ex", ex);
        }
    }
    /**
     * Reads packets from the raw data file up to the sequence number received from netstorm.
     *
     * @param byteBuffer netstorm packet
     */
    public void processMsg(ByteBuffer byteBuffer, int total_bytes) {


        try {
            // Reads opcode, interval and sequence number at the same byte offsets as
            // processMsgForSessions. The partition fields are not used here, because this path
            // reads a single file under the test run directory.
            curSeqNum = (int) byteBuffer.getDouble(24); //converted double to int
            opcode = (int) byteBuffer.getDouble(0); //converted double to int
            interval = (int) byteBuffer.getDouble(16); //converted double to int
            long fileSeqNum;

            if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                Log.debugLogAlways(className, "processMsg", "", "", "Details = Current Opcode = " + opcode
                                  + ", Current SeqNum = " + curSeqNum + ", nextSeqNum = " + nextSeqNum + " TestRun Number = " + trNum
                                  + " interval = " + interval + ", isReadAsMemoryMapped = " + isReadAsMemoryMapped);

            ByteBuffer firstPacket = null;
            long fileOpcode = 0;
            // The do-while reads at least one packet, even when nextSeqNum is already at or past
            // curSeqNum.
            do {

                StringBuffer errorMessage = new StringBuffer();

                if (ModuleDebugLevel.dashbordDataUpdateLog > 1)
                    Log.debugLogAlways(className, "processPacket", "", "", "Reading data packet for Controller");
                // Mapped mode opens TR<n>/rtgMessage.dat once, then reads each packet at the
                // channel position and moves that position forward by one packet size, with the
                // size taken from testRunData.graphNames.
                if (this.isReadAsMemoryMapped) {
                  String fileName =  getRawDataFilePath(testRunData.getTestRun(), "");

                  File file = new File(fileName);

                  // Without the data file nothing can be read, so the call returns without
                  // touching msgData.
                  if(!file.exists()) {
                   Log.errorLog(className, "readPktThroughFileUsingFileChn", "", "", "Unable to find current test run data file and hence will not be able to open the Execution UI for this test run.\nPlease try after restarting the server as some configuration has been changed.");
                   return ;
                  }
                  if (objRandomAccessFile == null) {
                    objRandomAccessFile = new RandomAccessFile(fileName, "r");
                    objFileChannel = objRandomAccessFile.getChannel();
                  }
                  this.msgData.setStartPos((int)objFileChannel.position());
                  long readingPos = this.msgData.getStartPos();
                  readingPos = readingPos + testRunData.graphNames.getSizeOfMsgData();
                 // Update position
                  objFileChannel.position(readingPos);
                  MappedByteBuffer mappedMsgData =
                     objFileChannel.map(FileChannel.MapMode.READ_ONLY, 0,
                            objFileChannel.size());
                  this.msgData.setMappedByteBuffer(mappedMsgData);
                  this.msgData.setReadAsMemoryMapped(isReadAsMemoryMapped);
                  this.msgData.genRawData();
                  fileOpcode = this.msgData.getOpcode();

                  fileSeqNum = this.msgData.getSeqNum();
                } else {
                  // Non-mapped mode copies one packet into a reused buffer. Any error text
                  // produced is passed on to TestRunData for display.
                  firstPacket = readPktThroughFileUsingFileChn(testRunData.getTestRun(), testRunData.graphNames.getSizeOfMsgData(), errorMessage);
                 // Check whether exception Message occurs
                  if (!errorMessage.toString().equals("")) testRunData.setErrorMsg(errorMessage.toString());
                  if (firstPacket == null) {
                         Log.errorLog(className, "processPacket", "", "", "byteBuffer is null so breaking the loop.");
                         return;
                  }
                  fileOpcode = data.getOpcodeFromBB(firstPacket);

                  fileSeqNum = data.getSeqNumFromBB(firstPacket);
                }
                // An end packet in the file while the notification is not an end packet is logged,
                // and the end packet is still processed.
                if (fileOpcode == 2 && opcode != 2) {
                    Log.errorLog(className, "processPacket", "", "", "End packet found in file while paket from netstorm is not end pkt. netstorm opcode = "
                                    + opcode + ", curSeqNum = " + curSeqNum + ", nextSeqNum = " + nextSeqNum);
                }
                // After the end packet, the file is closed and the loop condition stops further
                // reads.
                if (fileOpcode == 2) { //if Test run finished and end msg received then close file
                    if (ModuleDebugLevel.dashbordDataUpdateLog > 1)
                        Log.debugLogAlways(className, "processPacket", "", "", "End packet is received. Opcode = " + opcode
                                          + ", going to close the raw data file.");
                    closeFileFD();
                } else if (this.nextSeqNum != fileSeqNum) {
                    Log.errorLog(className, "processPacket", "", "", "Sequence number in file " + fileSeqNum + "  is not same as next sequence number " + this.nextSeqNum);
                }

                // The sequence number comes from the file, while the interval comes from the
                // notification.
                msgData.setSeqNum(fileSeqNum);

                msgData.setInterval(interval);

                // Mapped packets were already decoded by genRawData above, so only the copied
                // buffer is decoded here.
                if (!this.isReadAsMemoryMapped) {
                   msgData.genRawData(firstPacket.array(), prevMsgData);

                }

                if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                    Log.debugLogAlways(className, "processPacket", "", "", "Details = Current Opcode = " + opcode
                                       + ", Current SeqNum = " + curSeqNum + ", nextSeqNum = " + nextSeqNum + ", fileSeqNum = " + fileSeqNum + ", fileOpcode = " + fileOpcode + " Processing data packet (Total Bytes/Ints = "
                                       + total_bytes + "/" + total_bytes / 4 + ") interval = " + interval);

                testRunData.putTestRunData(msgData);
                // Each stored packet advances the expected number. For example, with nextSeqNum 5
                // and curSeqNum 8, packets 5, 6 and 7 are read, and the loop stops when nextSeqNum
                // reaches 8.
                nextSeqNum++;
            } while (nextSeqNum < curSeqNum  && fileOpcode != 2);  //Need this loop in case, there is no packet to process from current seq number
        } catch (Exception ex) {
            Log.stackTraceLog(className, "processMsg", "", "", "Exception - ", ex);
        }
    }

    /**
     * Method closeFileFD. Closes the open data file and its channel.
     */

    public void closeFileFD() {
        // The channel is closed before the file, and both fields are set to null so the next read
        // opens the file again. Calling this when nothing is open does nothing.
        if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
            Log.debugLogAlways(className, "closeFileFD", "", "", "Method called.");

        try {
            if (objFileChannel != null) {
                objFileChannel.close();
                objFileChannel = null;
            }
            if (objRandomAccessFile != null) {
                objRandomAccessFile.close();
                objRandomAccessFile = null;
            }

            if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                Log.debugLogAlways(className, "closeFileFD", "", "", "Raw data file closed successfully");
        } catch (Exception ex) {
            Log.stackTraceLog(className, "closeFileFD", "", "", "Exception occur while closing file fd.", ex);
        }
    }

    /**
     * Returns the reused packet object itself, whose contents change on the next processing call.
     */
    public data getMsgData() {
        return msgData;
    }

    /**
     * Method readPktThroughFileUsingFileChn. This method reads the next packet from
     * the raw data file, retrying while the packet is not yet complete.
     *
     * @return byteBuffer
     */
    public ByteBuffer readPktThroughFileUsingFileChn(int tRNUm, int msgDataLength, StringBuffer errorMessage) {
        // Returns the same buffer object on every call, refilled with the next packet. It returns
        // null when the file is missing, the end of the file is hit on a retry, all retries run
        // out, or an exception occurs.
        if (ModuleDebugLevel.dashbordDataUpdateLog > 0) {
            Log.debugLogAlways(className, "readPktThroughFileUsingFileChn", "", "", "Method called. Test Run = " + tRNUm + ", netstorm packet size = " + msgDataLength + ", sequence number to read = " + nextSeqNum);
        }

        try {
            long startTime = System.currentTimeMillis();
            // The first call opens the file and sizes the buffer. The buffer keeps the size from
            // this call until the file is reopened.
            if (objRandomAccessFile == null) {
                if (ModuleDebugLevel.dashbordDataUpdateLog > 1)
                    Log.debugLogAlways(className, "readPktThroughFileUsingFileChn", "", "", "current test run = " + msgData.getTestRun());
                String fileName = getRawDataFilePath(tRNUm, "");
                if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                    Log.debugLogAlways(className, "readPktThroughFileUsingFileChn", "", "", "rawDataFilePath = " + fileName);
                File file = new File(fileName);

                if(!file.exists()) {
                   String syntaxErrorMessage = "Unable to find current test run data file and hence will not be able to open the Execution UI for this test run.\nPlease try after restarting the server as some configuration has been changed.";
                   errorMessage.append(syntaxErrorMessage);
                   return null;
                }
                objRandomAccessFile = new RandomAccessFile(fileName, "r");
                objFileChannel = objRandomAccessFile.getChannel();
                bufferForFileReading = ByteBuffer.allocate(msgDataLength);
                // Reopening always starts at the file's first packet, which has sequence number 0.
                nextSeqNum = 0;//Because file always start with zero seq number
            }

            //a loop will be used to continuously read packet
            //after some loop or sleep(optional), if not able to read/find packet then it will show error

            long numBytes = 0;
            boolean firstTimeReadFile = true;
            // The number of one-second retries covers twice the interval. An interval of 10000 ms
            // gives 20 tries, about 20 seconds of waiting.
            int loopCount = ((int)this.interval * 2) / 1000; //Checking Packet Read 2 times of interval duration

            // Cleared once per call, so bytes from a partial read stay in the buffer across the
            // retries below.
            bufferForFileReading.clear();

            while (true) {
                    numBytes = objFileChannel.read(bufferForFileReading);

                    if (ModuleDebugLevel.dashbordDataUpdateLog > 2)
                        Log.debugLogAlways(className, "readPktThroughFileUsingFileChn", "", "", "Number of read bytes = " + numBytes + ", current file position = " +
                                        objFileChannel.position() + ", length of file = " + objRandomAccessFile.length() + " , bufferForFileReading.hasRemaining() = " + bufferForFileReading.hasRemaining());
                    // Packet read completely
                    if (!bufferForFileReading.hasRemaining()) {
                       if (ModuleDebugLevel.dashbordDataUpdateLog > 1)
                        Log.debugLogAlways(className, "readPktThroughFileUsingFileChn", "", "", "pkt read completely. current seqNum = " + curSeqNum
                                           + " , Test run number = " + tRNUm);
                        break;
                    } else {
                        Log.errorLog(className, "readPktThroughFileUsingFileChn", "", "", "Warning: Packet not read completely for test run " + tRNUm +
                                    ". Reading file again after sleep of 1 second. LoopCounter = " + loopCount + ". Packet size = " + msgDataLength + ", so far bytes read = " + numBytes +
                                    ". Current seqNum = " + curSeqNum + ". previous seqNum = " + prevSeqNum);

                        loopCount--;

                        // End of file is tolerated on the first read, but -1 on a later retry
                        // means no more data is coming, so null is returned at once.
                        if (!firstTimeReadFile) {
                        // Found end of data packet message
                          if (numBytes == -1) {
                            Log.errorLog(className, "readPktThroughFileUsingFileChn", "", "", "firstTimeReadFile = " + firstTimeReadFile + ", numBytes = " + numBytes
                                          + ". Data packet not present in generator test so returning null. ");
                            return null;
                          }
                        }

                        firstTimeReadFile = false;
                        // Sleep for 1 second
                        try {
                            Thread.sleep(1000);
                           }catch(Exception  e) {
                             Log.stackTraceLog(className,"readPktThroughFileUsingFileChn", "", "", "Exception - ", e);
                           }

                          // Once retries run out, the file is closed so the next call starts over
                          // from the first packet, and the message is passed back through
                          // errorMessage.
                          if (loopCount == 0) {
                              // return error
                              closeFileFD();
                              String syntaxErrorMessage = "Unable to read complete packet successfully from rtgMessage.dat file. Either diskspace is full or NS is not appending to this file.";
                              errorMessage.append(syntaxErrorMessage);
                              Log.errorLog(className, "readPktThroughFileUsingFileChn", "", "", "Error: Packet not read completely after all tries for test run " + tRNUm +
                                        ". Packet size = " + msgDataLength + ". Bytes read = " + numBytes + ". Current seqNum = " + curSeqNum + ". previous seqNum = " + prevSeqNum);
                              return null;
                          }
                   }
            }
          long endTime = System.currentTimeMillis();

          long timeTaken = (endTime - startTime) / 1000;
          if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
                Log.debugLogAlways(className, "readPktThroughFileUsingFileChn", "", "", "Total Time taken to readPktThroughFileUsingFileChn = " + timeTaken +", TestRunNumber = "+tRNUm+ ", PktSize = "+msgDataLength);
          // Sets little-endian order, so callers reading multi-byte values from the returned
          // buffer read them in that order.
          bufferForFileReading.order(ByteOrder.LITTLE_ENDIAN);

          return bufferForFileReading;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "readPktThroughFileUsingFileChn", "", "", "Exception occur while reading data packet through raw data file (rtgMessage.dat).", ex);
        }
       return null;
    }

    /**
     * True only when the file exists and has at least one byte.
     */
    public boolean isDiffFileAvailable(String filePath) {
        try {

          File file = new File(filePath);
          if (!file.exists() || file.length() == 0)
              return false;

         return true;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "isDiffFileAvailable", "", "", "Exception - ", ex);
        }
        return false;
    }

    /**
     * The "#" pattern prints no fraction digits and no exponent, so 12345.0 becomes "12345" and
     * large values print all their digits. A new formatter is created on each call.
     */
    private String convertDoubleAsString(double p_value) {
        DecimalFormat dFormat = new DecimalFormat("#");
        return dFormat.format(p_value);
    }

    /**
     * Builds workPath/webapps/logs/TR<n>/rtgMessage.dat followed by the given suffix; every call
     * in this class passes "".
     */
    private String getRawDataFilePath(int tRNum, String GDFVersion) {

        String rawDataFilePath = Config.getWorkPath() + "/webapps/logs/TR" + tRNum + "/rtgMessage.dat" + GDFVersion;
        if (ModuleDebugLevel.dashbordDataUpdateLog > 0)
            Log.debugLogAlways(className, "getRawDataFilePath", "", "", "Raw data file path = " + rawDataFilePath + ", GDFVersion = " + GDFVersion);
        return rawDataFilePath;
    }

    private String getPartitionDataFilePath(String sessionDirName, String FileName, int tRNUm, String GDFVersion) {
        if(ModuleDebugLevel.dashbordDataUpdateLog > 0)
           Log.debugLogAlways(className, "getPartitionDataFilePath", "", "", "Method Called. sessionDirName = " + sessionDirName + " rtgFileName = " + FileName +", numTestRun = "+tRNUm+", partitionFileVersion = "+GDFVersion);
        String partitionDataFilePath =null;
        partitionDataFilePath = Config.getWorkPath() + "/webapps/logs/TR" + tRNUm + "/" + sessionDirName + "/" + FileName + GDFVersion;
        if (ModuleDebugLevel.dashbordDataUpdateLog > 0)Log.debugLogAlways(className, "getPartitionDataFilePath", "", "", "RTG File path = " + partitionDataFilePath);
        return partitionDataFilePath;
    }


}
