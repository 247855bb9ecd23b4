package pac1.Bean.dashboard.data.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import pac1.Bean.GraphFieldInfo;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.data;
import pac1.Bean.dashboard.data.BTSplitInfoInput;
import pac1.Bean.dashboard.data.MetaDataOutput;
import pac1.Bean.dashboard.data.TestRunPacketCache;

/**
 * Data of the graphs whose data source is a database (data source type 1) in the window of a
 * test run: for each graph key its statistics (DBDataContainer) and the time stamps of the window's
 * samples. The values are read from the test run's data packets in the window. A split request
 * (BTSplitInfoInput) expands a graph into the graphs of the next split field, one per value the
 * split metadata lists for that field; the packets hold no value of a split, so these keep empty
 * statistics.
 */
public class DBGraphsDataProcessor implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static String className = "DBGraphsDataProcessor";

  public static final byte DB_DATA_SOURCE_TYPE = 1;
  // index of the split parameters in the metadata array
  private static final int SPLIT_PARAM_METADATA_INDEX = 2;

  private int testRun = -1;
  private TestRunDataType testRunDataType = null;
  private ArrayList<GraphUniqueKeyDTO> arrDBGraphUKeys = new ArrayList<GraphUniqueKeyDTO>();
  private LinkedHashMap<GraphUniqueKeyDTO, DBDataContainer> hmDBGraphsData = new LinkedHashMap<GraphUniqueKeyDTO, DBDataContainer>();
  private ArrayList<Long> arrTimeStamp = new ArrayList<Long>();
  private long lastSampleTime = -1;

  public DBGraphsDataProcessor()
  {
  }

  /** The keys of the list whose data source is a database, empty if none. */
  public ArrayList<GraphUniqueKeyDTO> checkDBRelatedGraphs(ArrayList<GraphUniqueKeyDTO> allGraphUKeysList)
  {
    ArrayList<GraphUniqueKeyDTO> arrDBKeys = new ArrayList<GraphUniqueKeyDTO>();
    if(allGraphUKeysList == null)
      return arrDBKeys;
    for(GraphUniqueKeyDTO graphUniqueKeyDTO : allGraphUKeysList)
    {
      if(graphUniqueKeyDTO != null && graphUniqueKeyDTO.getDataSourceType() == DB_DATA_SOURCE_TYPE)
        arrDBKeys.add(graphUniqueKeyDTO);
    }
    return arrDBKeys;
  }

  /**
   * Reads the data of the keys in the window of the test run. With a split input the keys are
   * first expanded into the next level of the comma separated split fields (btSplitInfo).
   */
  public void init(int testRun, int viewBy, TestRunDataType testRunDataType, ArrayList<GraphUniqueKeyDTO> arrGraphUKeys, MetaDataOutput[] arrMetaDataOutputs, BTSplitInfoInput btSplitInfoInput, String btSplitInfo)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "init", "", "", "Method Called. testRun = " + testRun + ", viewBy = " + viewBy + ", btSplitInfo = " + btSplitInfo);

    this.testRun = testRun;
    this.testRunDataType = testRunDataType;
    arrDBGraphUKeys = new ArrayList<GraphUniqueKeyDTO>();
    if(arrGraphUKeys != null)
    {
      if(btSplitInfoInput != null)
        arrDBGraphUKeys.addAll(getNextLevelKeys(arrGraphUKeys, arrMetaDataOutputs, btSplitInfo));
      else
        arrDBGraphUKeys.addAll(arrGraphUKeys);
    }
    readDBGraphsData();
  }

  /** Keys of the next split field not yet set on each key, one per value of its metadata. */
  private ArrayList<GraphUniqueKeyDTO> getNextLevelKeys(ArrayList<GraphUniqueKeyDTO> arrGraphUKeys, MetaDataOutput[] arrMetaDataOutputs, String btSplitInfo)
  {
    ArrayList<GraphUniqueKeyDTO> arrNextLevel = new ArrayList<GraphUniqueKeyDTO>();
    ArrayList<String[]> splitParamMetadata = null;
    if(arrMetaDataOutputs != null && arrMetaDataOutputs.length > SPLIT_PARAM_METADATA_INDEX && arrMetaDataOutputs[SPLIT_PARAM_METADATA_INDEX] != null)
      splitParamMetadata = arrMetaDataOutputs[SPLIT_PARAM_METADATA_INDEX].getAllSplitParamMetadata();

    for(GraphUniqueKeyDTO graphUniqueKeyDTO : arrGraphUKeys)
    {
      String nextField = getNextSplitField(graphUniqueKeyDTO, btSplitInfo);
      String[] fieldMetadata = getFieldMetadata(splitParamMetadata, nextField);
      if(fieldMetadata == null)
      {
        Log.errorLog(className, "getNextLevelKeys", "", "", "No split metadata for field = " + nextField + " of graph = " + graphUniqueKeyDTO);
        continue;
      }
      // index 0 is the field name, its values follow
      for(int i = 1; i < fieldMetadata.length; i++)
      {
        GraphUniqueKeyDTO nextKey = (GraphUniqueKeyDTO)graphUniqueKeyDTO.clone();
        ArrayList<GraphFieldInfo> arrFieldInfo = new ArrayList<GraphFieldInfo>();
        if(graphUniqueKeyDTO.getGraphFieldInfo() != null)
          arrFieldInfo.addAll(graphUniqueKeyDTO.getGraphFieldInfo());
        arrFieldInfo.add(new GraphFieldInfo(nextField, fieldMetadata[i]));
        nextKey.setGraphFieldInfo(arrFieldInfo);
        arrNextLevel.add(nextKey);
      }
    }
    return arrNextLevel;
  }

  /** The first field of the split info that the key is not yet split by, null if none. */
  private String getNextSplitField(GraphUniqueKeyDTO graphUniqueKeyDTO, String btSplitInfo)
  {
    if(btSplitInfo == null)
      return null;
    for(String field : btSplitInfo.split(","))
    {
      field = field.trim();
      if(field.equals(""))
        continue;
      boolean isSplitBy = false;
      if(graphUniqueKeyDTO.getGraphFieldInfo() != null)
      {
        for(GraphFieldInfo fieldInfo : graphUniqueKeyDTO.getGraphFieldInfo())
        {
          if(field.equalsIgnoreCase(fieldInfo.getName()))
            isSplitBy = true;
        }
      }
      if(!isSplitBy)
        return field;
    }
    return null;
  }

  private String[] getFieldMetadata(ArrayList<String[]> splitParamMetadata, String field)
  {
    if(splitParamMetadata == null || field == null)
      return null;
    for(String[] row : splitParamMetadata)
    {
      if(row != null && row.length > 0 && field.equalsIgnoreCase(row[0]))
        return row;
    }
    return null;
  }

  /** Reads the statistics of the keys and the sample time stamps of the window from the packets. */
  private void readDBGraphsData()
  {
    hmDBGraphsData = new LinkedHashMap<GraphUniqueKeyDTO, DBDataContainer>();
    arrTimeStamp = new ArrayList<Long>();
    for(GraphUniqueKeyDTO graphUniqueKeyDTO : arrDBGraphUKeys)
      hmDBGraphsData.put(graphUniqueKeyDTO, new DBDataContainer());

    if(testRunDataType == null)
    {
      Log.errorLog(className, "readDBGraphsData", "", "", "TestRunDataType is null for testRun = " + testRun);
      return;
    }

    try
    {
      long[] startAndEndTime = DBDataUtils.getStartAndEndTimeByGraphTimeKey(testRun, testRunDataType);
      TestRunPacketCache cache = new TestRunPacketCache(false);
      new SessionReportData(testRun).getDataPacketsOfSpecifiedTimeRange(new SessionDataInfo(startAndEndTime[0], startAndEndTime[1], null, null), cache);
      data[] arrPackets = cache.getArrDataPackets();
      GraphStats graphStats = new GraphStats();
      for(data packet : arrPackets)
      {
        long timeStamp = (long)packet.getAbsTimeStamp();
        if(timeStamp < startAndEndTime[0] || timeStamp > startAndEndTime[1])
          continue;
        arrTimeStamp.add(timeStamp);
        lastSampleTime = timeStamp;
        for(GraphUniqueKeyDTO graphUniqueKeyDTO : arrDBGraphUKeys)
        {
          // the packets hold no value of a split of the graph
          if(graphUniqueKeyDTO.getGraphFieldInfo() != null && graphUniqueKeyDTO.getGraphFieldInfo().size() > 0)
            continue;
          packet.getGraphStats(graphUniqueKeyDTO, graphStats);
          addSample(hmDBGraphsData.get(graphUniqueKeyDTO), graphStats);
        }
      }
      if(ModuleDebugLevel.webDashboardLogs > 1)
        Log.debugLogAlways(className, "readDBGraphsData", "", "", "testRun = " + testRun + ", graphs = " + hmDBGraphsData.size() + ", samples = " + arrTimeStamp.size());
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readDBGraphsData", "", "", "Exception - ", e);
    }
  }

  /** Adds a sample to the container: average weighted by counts, min, max, count and last value. */
  private void addSample(DBDataContainer container, GraphStats graphStats)
  {
    if(container == null || graphStats.getCount() <= 0 || Double.isNaN(graphStats.getAvgData()))
      return;
    long count = container.getCount();
    long newCount = count + graphStats.getCount();
    if(count == 0)
    {
      container.setAvg(graphStats.getAvgData());
      container.setMin(graphStats.getMinData());
      container.setMax(graphStats.getMaxData());
    }
    else
    {
      container.setAvg((container.getAvg() * count + graphStats.getAvgData() * graphStats.getCount()) / newCount);
      container.setMin(Math.min(container.getMin(), graphStats.getMinData()));
      container.setMax(Math.max(container.getMax(), graphStats.getMaxData()));
    }
    container.setCount(newCount);
    container.setLast(graphStats.getLastSample());
  }

  /** Keeps the graphs of the earlier processor that this one does not hold. */
  public void mergeDBGraphsData(DBGraphsDataProcessor prevDBGraphsDataProcessor)
  {
    if(prevDBGraphsDataProcessor == null || prevDBGraphsDataProcessor == this)
      return;
    for(GraphUniqueKeyDTO graphUniqueKeyDTO : prevDBGraphsDataProcessor.getHmDBGraphsData().keySet())
    {
      if(!hmDBGraphsData.containsKey(graphUniqueKeyDTO))
      {
        hmDBGraphsData.put(graphUniqueKeyDTO, prevDBGraphsDataProcessor.getHmDBGraphsData().get(graphUniqueKeyDTO));
        arrDBGraphUKeys.add(graphUniqueKeyDTO);
      }
    }
  }

  /**
   * True if the window still moves (not a specified time range) and the test run has a packet
   * newer than the last one read.
   */
  public boolean checkToUpdateDBGraphs()
  {
    if(testRunDataType == null || testRunDataType.getType() == TestRunDataType.SPECIFIED_TIME)
      return false;
    try
    {
      long[] startAndEndTime = DBDataUtils.getStartAndEndTimeByGraphTimeKey(testRun, testRunDataType);
      return startAndEndTime[1] > lastSampleTime;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "checkToUpdateDBGraphs", "", "", "Exception - ", e);
      return false;
    }
  }

  /** Reads the data of the same graphs again in the window of the time based data. */
  public void updateDBGraphsData(TimeBasedTestRunData timeBasedTestRunData, String testRun, MetaDataOutput[] arrMetaDataOutputs)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "updateDBGraphsData", "", "", "Method Called. testRun = " + testRun);
    this.testRun = Integer.parseInt(testRun);
    if(timeBasedTestRunData != null && timeBasedTestRunData.getTestRunDataTypeObj() != null)
      this.testRunDataType = timeBasedTestRunData.getTestRunDataTypeObj();
    readDBGraphsData();
  }

  public LinkedHashMap<GraphUniqueKeyDTO, DBDataContainer> getHmDBGraphsData()
  {
    return hmDBGraphsData;
  }

  public ArrayList<Long> getArrTimeStamp()
  {
    return arrTimeStamp;
  }
}
