package pac1.Bean;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;

/**
 * Partitions of a test run (see GraphNameUtils for the layout): their directories, graph
 * definition versions, first packets and the test run's duration.
 */
public class PartitionInfoUtils
{
  private static String className = "PartitionInfoUtils";

  public PartitionInfoUtils()
  {
  }

  public static boolean isNumeric(String value)
  {
    if(value == null || value.trim().equals(""))
      return false;
    return value.trim().matches("-?\\d+(\\.\\d+)?");
  }

  /** The number as plain digits (a partition name such as 20261217000000). */
  public static String convertDoubleAsString(double value)
  {
    return new DecimalFormat("#").format(value);
  }

  public String getPartitionDirPath(String partitionName, int testRun)
  {
    return GraphNameUtils.getPartitionDirPath(testRun, partitionName);
  }

  /** Partitions of the test run, ascending, from the index given on. */
  public ArrayList<Long> getAllPartitionList(long fromIndex, int testRun)
  {
    ArrayList<Long> list = new ArrayList<Long>();
    ArrayList<String> names = GraphNameUtils.getPartitionNames(testRun);
    for(int i = (int)Math.max(0, fromIndex); i < names.size(); i++)
      list.add(Long.parseLong(names.get(i)));
    return list;
  }

  public String getCurrentPartitionNameByTestRunNumber(int testRun)
  {
    return GraphNameUtils.getLatestPartitionName(testRun);
  }

  public String getFirstPartitionNameByTestRunNumber(int testRun)
  {
    ArrayList<String> names = GraphNameUtils.getPartitionNames(testRun);
    return names.isEmpty() ? null : names.get(0);
  }

  /** The GDF versions found in the partition directory. */
  public PartitionDataProperties getPartitionDataPropertiesFromPartitionDir(String partitionDirPath)
  {
    PartitionDataProperties props = new PartitionDataProperties();
    File dir = new File(partitionDirPath);
    props.setPartitionName(dir.getName());
    props.setPartitionDirPath(partitionDirPath);
    getPartitionAvailableGDFVersion(props, partitionDirPath);
    return props;
  }

  /** Versions of the GDF in the directory ("0", "1", ...), also set on the properties. */
  public ArrayList<String> getPartitionAvailableGDFVersion(PartitionDataProperties props, String partitionDirPath)
  {
    ArrayList<Integer> versions = new ArrayList<Integer>();
    File[] files = new File(partitionDirPath).listFiles();
    if(files != null)
      for(File file : files)
      {
        String name = file.getName();
        if(name.equals(GraphNameUtils.GDF_FILE_NAME))
          versions.add(0);
        else if(name.matches("testrun\\.gdf\\.\\d+(\\.\\d+)?"))
          versions.add(Integer.parseInt(name.split("\\.")[2]));
      }
    java.util.Collections.sort(versions);
    props.setArrPartitionSequenceFileList(versions);
    ArrayList<String> list = new ArrayList<String>();
    for(Integer version : versions)
      list.add(version + "");
    return list;
  }

  public String getLatestGDFVersion(String partitionName, String partitionDirPath)
  {
    ArrayList<String> list = getPartitionAvailableGDFVersion(new PartitionDataProperties(), partitionDirPath);
    return list.isEmpty() ? "0" : list.get(list.size() - 1);
  }

  public GraphNames createGraphNamesObj(int testRun, String partitionName, String gdfVersion)
  {
    GraphNames graphNames = new GraphNames(testRun, null, null, partitionName, gdfVersion, false);
    return graphNames.getGroupGraphMap().isEmpty() ? null : graphNames;
  }

  public String[][] getTestRunGDF(int testRun, String partitionName, String gdfVersion)
  {
    return GraphNameUtils.readGDFFile(GraphNameUtils.getGDFFilePath(testRun, partitionName, gdfVersion, false));
  }

  public Vector<Vector> getTestRunPDF(int testRun, String partitionName, String gdfVersion)
  {
    return GraphNameUtils.readPDFFile(GraphNameUtils.getPDFFilePath(testRun, partitionName));
  }

  /** Time (ms, as a string) of the first data packet of the partition, null if it has none. */
  public String getFirstDataPacketTimeStampFomRTGFile(PartitionDataProperties props, String partitionName, int testRun)
  {
    ArrayList<data> packets = SessionReportData.readPartitionPackets(testRun, partitionName, 1);
    return packets.isEmpty() ? null : (long)packets.get(0).getAbsTimeStamp() + "";
  }

  /** Time (ms, as a string) of the test run's first data packet, null if none. */
  public String getTestRunFirstPacketTimeStamp(int testRun)
  {
    return getFirstDataPacketTimeStampFomRTGFile(null, getFirstPartitionNameByTestRunNumber(testRun), testRun);
  }

  /** Duration of the test run in milliseconds: from its first packet to the end of its last. */
  public long getTestRunDurationByTestRun(int testRun, int partitionType)
  {
    return new SessionReportData(testRun).getTotalDurationOfAllPartitions();
  }

  public long getTestRunDurationOfPartitionTestRun(int testRun)
  {
    return getTestRunDurationByTestRun(testRun, 1);
  }

  /**
   * Finds the graphs that correlate with the request's baseline graph in its range (start and end
   * as absolute ms or "NA"): Pearson correlation of their samples, as a percentage, at least the
   * request's threshold; without the server's cached data of the run (null) the run is read from
   * its files. Sets on the request the correlated graphs, the time based data read and
   * whether it succeeded (else an error message).
   */
  public void getCorrelatedData(CorrelationRequestDTO reqDTO, TestRunData testRunData)
  {
    try
    {
      // a run the server holds no cache of (not running) is read from its files
      if(testRunData == null)
        testRunData = new TestRunData(reqDTO.getTestRun(), null);
      GraphUniqueKeyDTO baseline = reqDTO.getBaselineGraphUniqueKeyDTO();
      GraphUniqueKeyDTO[] graphs = reqDTO.getArrGraphUniqueKeyDTO();
      if(graphs == null)
        graphs = testRunData.graphNames.getGraphUniqueKeyDTO();
      GraphUniqueKeyDTO[] all = TimeBasedDataUtils.appendGraphUniqueKeyDTOArray(new GraphUniqueKeyDTO[]{baseline}, graphs);
      TestRunDataType type = new TestRunDataType(TestRunDataType.SPECIFIED_TIME, -1, -1, reqDTO.getStartTime(), reqDTO.getEndTime(), true, false);
      TimeBasedTestRunData tbtrd = new TimeBasedTestRunData(testRunData, type.getHMapKey(), type);
      testRunData.getTBTRDFromCache(tbtrd, type, -1, type.getStartTimeInMillis(), type.getEndTimeInMillis(), all, null);
      reqDTO.setTimeBasedTestRunDataObj(tbtrd);
      TimeBasedDTO base = tbtrd.getTimeBasedDTO(baseline);
      if(base == null || tbtrd.getDataItemCount() < 2)
      {
        reqDTO.setErrorMsg("Not enough samples of the baseline graph in the range.");
        reqDTO.setSuccessful(false);
        return;
      }
      java.util.ArrayList<GraphUniqueKeyDTO> correlated = new java.util.ArrayList<GraphUniqueKeyDTO>();
      for(GraphUniqueKeyDTO dto : graphs)
      {
        TimeBasedDTO other = tbtrd.getTimeBasedDTO(dto);
        if(dto.equals(baseline) || other == null)
          continue;
        if(reqDTO.isSkipTimesAndTimesStd() && (dto.getGraphDataType() == pac1.Bean.GraphName.GraphNames.DATA_TYPE_TIMES || dto.getGraphDataType() == pac1.Bean.GraphName.GraphNames.DATA_TYPE_TIMES_STD))
          continue;
        if(reqDTO.isSkipCumGraph() && dto.getGraphDataType() == pac1.Bean.GraphName.GraphNames.DATA_TYPE_CUMULATIVE)
          continue;
        double r = PearsonCorrelation.getPearsonCoefficient(base.getArrGraphSamplesData(), other.getArrGraphSamplesData()) * 100;
        if(Double.isNaN(r) || (r < reqDTO.getCorrThreshold() && !(reqDTO.isIncludeAntiFlag() && -r >= reqDTO.getCorrThreshold())))
          continue;
        correlated.add(dto);
      }
      reqDTO.setArrProcessedGraphDTOList(correlated);
      reqDTO.setSuccessful(true);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getCorrelatedData", "", "", "Exception - ", e);
      reqDTO.setErrorMsg("Error in correlating graphs: " + e);
      reqDTO.setSuccessful(false);
    }
  }

  /**
   * Graphs of an analysis alert row: its baseline graph (column 7) and the graphs correlated with
   * it (column 8), each "groupId;graphId;vector", the latter separated by ",".
   */
  public ArrayList<GraphUniqueKeyDTO> getActiveCorrelationRequestDTOList(String[] alertRow)
  {
    ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
    String graphs = alertRow[7] + (alertRow.length > 8 && alertRow[8] != null ? "," + alertRow[8] : "");
    for(String graph : graphs.split(","))
    {
      String[] fields = graph.trim().split(";");
      if(fields.length < 3 || !isNumeric(fields[0]) || !isNumeric(fields[1]))
        continue;
      GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO();
      graphUniqueKeyDTO.setGroupId(Integer.parseInt(fields[0].trim()));
      graphUniqueKeyDTO.setGraphId(Integer.parseInt(fields[1].trim()));
      graphUniqueKeyDTO.setVectorName(fields[2].trim());
      if(!list.contains(graphUniqueKeyDTO))
        list.add(graphUniqueKeyDTO);
    }
    return list;
  }

  /**
   * Graph of each graph whose percentiles are taken from another graph's samples, from the
   * setting netstorm.execution.pctGroupGraphMapping: "group:graph=pctGroup:pctGraph" entries
   * separated by ','. Empty when the setting is absent.
   */
  public static java.util.Map<org.dorrerio.main.tdigest.api.dto.GroupGraphId, org.dorrerio.main.tdigest.api.dto.GroupGraphId> getGroupGraphPctGroupMapping()
  {
    java.util.Map<org.dorrerio.main.tdigest.api.dto.GroupGraphId, org.dorrerio.main.tdigest.api.dto.GroupGraphId> mapping = new java.util.HashMap<org.dorrerio.main.tdigest.api.dto.GroupGraphId, org.dorrerio.main.tdigest.api.dto.GroupGraphId>();
    String value = Config.getValue("netstorm.execution.pctGroupGraphMapping");
    for(String entry : value.split(","))
    {
      String[] pair = entry.trim().split("=");
      if(pair.length != 2)
        continue;
      String[] from = pair[0].trim().split(":");
      String[] to = pair[1].trim().split(":");
      if(from.length != 2 || to.length != 2 || !from[0].trim().matches("\\d+") || !from[1].trim().matches("\\d+") || !to[0].trim().matches("\\d+") || !to[1].trim().matches("\\d+"))
      {
        Log.errorLog(className, "getGroupGraphPctGroupMapping", "", "", "Invalid entry = " + entry);
        continue;
      }
      mapping.put(new org.dorrerio.main.tdigest.api.dto.GroupGraphId(Integer.parseInt(from[0].trim()), Integer.parseInt(from[1].trim())), new org.dorrerio.main.tdigest.api.dto.GroupGraphId(Integer.parseInt(to[0].trim()), Integer.parseInt(to[1].trim())));
    }
    return mapping;
  }
}
