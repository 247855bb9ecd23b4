package pac1.Bean.GraphName;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;

/**
 * Files of a test run's graph definitions and helpers on graph values.
 *
 * A test run lives in &lt;work&gt;/webapps/logs/TR&lt;testRun&gt;. A partitioned test run has one
 * directory per partition, named by its start date time (yyyyMMddHHmmss); a test run without
 * partitions keeps its files in the test run directory. Each holds testrun.gdf (graph definitions),
 * testrun.pdf (percentile definitions) and rtgMessage.dat (data packets). A changed graph definition
 * in the same partition is version N: testrun.gdf.N (optionally testrun.gdf.N.&lt;timestamp&gt;), with
 * its data in rtgMessage.dat.N and the change alone in testrun.gdf.diff.N.
 */
public class GraphNameUtils
{
  private static String className = "GraphNameUtils";

  public static final String GDF_FILE_NAME = "testrun.gdf";
  public static final String PDF_FILE_NAME = "testrun.pdf";
  public static final String DATA_FILE_NAME = "rtgMessage.dat";

  public static String getTestRunPath(int testRun)
  {
    return Config.getWorkPath() + "/webapps/logs/TR" + testRun;
  }

  /** Directory of the partition, or of the test run when partitionName is null or empty. */
  public static String getPartitionDirPath(int testRun, String partitionName)
  {
    if(partitionName == null || partitionName.trim().equals(""))
      return getTestRunPath(testRun);
    return getTestRunPath(testRun) + "/" + partitionName;
  }

  /** Names of the partition directories of the test run in ascending order (empty if none). */
  public static ArrayList<String> getPartitionNames(int testRun)
  {
    ArrayList<String> list = new ArrayList<String>();
    File[] files = new File(getTestRunPath(testRun)).listFiles();
    if(files == null)
      return list;
    for(File file : files)
      if(file.isDirectory() && file.getName().matches("\\d{14}"))
        list.add(file.getName());
    java.util.Collections.sort(list);
    return list;
  }

  /** Latest partition of the test run, null if the test run has no partitions. */
  public static String getLatestPartitionName(int testRun)
  {
    ArrayList<String> list = getPartitionNames(testRun);
    return list.isEmpty() ? null : list.get(list.size() - 1);
  }

  private static String stripVersion(String version)
  {
    if(version == null)
      return "0";
    version = version.trim();
    if(version.startsWith("."))
      version = version.substring(1);
    return version.equals("") ? "0" : version;
  }

  /** Versions of the graph definition in the partition, ascending ("0" is testrun.gdf). */
  public static ArrayList<Integer> getGDFVersions(int testRun, String partitionName)
  {
    ArrayList<Integer> list = new ArrayList<Integer>();
    File[] files = new File(getPartitionDirPath(testRun, partitionName)).listFiles();
    if(files == null)
      return list;
    for(File file : files)
    {
      String name = file.getName();
      if(name.equals(GDF_FILE_NAME))
        list.add(0);
      else if(name.matches("testrun\\.gdf\\.\\d+(\\.\\d+)?"))
        list.add(Integer.parseInt(name.split("\\.")[2]));
    }
    java.util.Collections.sort(list);
    return list;
  }

  public static String getLatestGDFVersion(int testRun, String partitionName)
  {
    ArrayList<Integer> list = getGDFVersions(testRun, partitionName);
    return list.isEmpty() ? "0" : list.get(list.size() - 1) + "";
  }

  /**
   * Timestamp of the GDF file of the version (testrun.gdf.N.&lt;timestamp&gt;), 0 if its name has
   * none. partitionFileSequence is the version, with or without a leading '.'.
   */
  public static long getGDFFileTimestamp(int testRun, String partitionName, String partitionFileSequence)
  {
    try
    {
      String version = stripVersion(partitionFileSequence);
      if(version.equals("0"))
        return 0;
      File[] files = new File(getPartitionDirPath(testRun, partitionName)).listFiles();
      if(files == null)
        return 0;
      String prefix = GDF_FILE_NAME + "." + version + ".";
      for(File file : files)
        if(file.getName().startsWith(prefix) && file.getName().substring(prefix.length()).matches("\\d+"))
          return Long.parseLong(file.getName().substring(prefix.length()));
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getGDFFileTimestamp", "", "", "Exception - ", e);
    }
    return 0;
  }

  /** Path of the GDF (or, with isDiff, of the GDF diff) of the partition and version. */
  public static String getGDFFilePath(int testRun, String partitionName, String gdfVersion, boolean isDiff)
  {
    String version = stripVersion(gdfVersion);
    String path = getPartitionDirPath(testRun, partitionName) + "/" + GDF_FILE_NAME + (isDiff ? ".diff" : "");
    if(version.equals("0"))
      return path;
    path = path + "." + version;
    long timeStamp = isDiff ? 0 : getGDFFileTimestamp(testRun, partitionName, version);
    if(timeStamp > 0)
      path = path + "." + timeStamp;
    return path;
  }

  public static String getPDFFilePath(int testRun, String partitionName)
  {
    return getPartitionDirPath(testRun, partitionName) + "/" + PDF_FILE_NAME;
  }

  /** Path of the data file of the partition and version. */
  public static String getDataFilePath(int testRun, String partitionName, String gdfVersion)
  {
    String version = stripVersion(gdfVersion);
    return getPartitionDirPath(testRun, partitionName) + "/" + DATA_FILE_NAME + (version.equals("0") ? "" : "." + version);
  }

  /** Records of a '|' separated file; empty lines and lines starting with '#' are skipped. */
  private static ArrayList<String[]> readRecords(String fileName)
  {
    ArrayList<String[]> list = new ArrayList<String[]>();
    BufferedReader reader = null;
    try
    {
      File file = new File(fileName);
      if(!file.exists())
      {
        Log.errorLog(className, "readRecords", "", "", "File not found: " + fileName);
        return null;
      }
      reader = new BufferedReader(new FileReader(file));
      String line;
      while((line = reader.readLine()) != null)
      {
        if(line.trim().equals("") || line.trim().startsWith("#"))
          continue;
        list.add(line.split("\\|", -1));
      }
      return list;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readRecords", "", "", "Exception in reading " + fileName, e);
      return null;
    }
    finally
    {
      try
      {
        if(reader != null)
          reader.close();
      }
      catch(Exception e)
      {
      }
    }
  }

  /** The records of a graph definition file, null if it cannot be read. */
  public static String[][] readGDFFile(String fileName)
  {
    ArrayList<String[]> list = readRecords(fileName);
    return list == null ? null : list.toArray(new String[list.size()][]);
  }

  /** The records of a percentile definition file (a Vector of Vectors of fields), null if absent. */
  public static Vector<Vector> readPDFFile(String fileName)
  {
    if(!new File(fileName).exists())
      return null;
    ArrayList<String[]> list = readRecords(fileName);
    if(list == null)
      return null;
    Vector<Vector> pdfData = new Vector<Vector>();
    for(String[] record : list)
    {
      Vector<String> row = new Vector<String>();
      for(String field : record)
        row.add(field);
      pdfData.add(row);
    }
    return pdfData;
  }

  /** Size in bytes of a data packet of the test run's latest graph definition. */
  public static int getMsgDataSizeByTestNum(int testRun)
  {
    return new GraphNames(testRun).getSizeOfMsgData();
  }

  /**
   * Keys of the graphs given by parallel arrays of group ids, graph ids and vector names; null if
   * one of them is not in the graph names (the panel does not fit the test run).
   */
  public static GraphUniqueKeyDTO[] createGraphUniqueKeyDTO(String[] arrGroupId, String[] arrGraphId, String[] arrVectorName, GraphNames graphNames)
  {
    try
    {
      GraphUniqueKeyDTO[] arr = new GraphUniqueKeyDTO[arrGroupId.length];
      for(int i = 0; i < arrGroupId.length; i++)
      {
        int groupId = Integer.parseInt(arrGroupId[i].trim());
        int graphId = Integer.parseInt(arrGraphId[i].trim());
        if(graphNames.getGraphNameByGroupIdGraphId(groupId, graphId) == null)
          return null;
        arr[i] = new GraphUniqueKeyDTO(groupId, graphId, arrVectorName[i].trim(), graphNames);
      }
      return arr;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "createGraphUniqueKeyDTO", "", "", "Exception - ", e);
      return null;
    }
  }

  /** Id of an NF visualization's group: its name's hash, not negative (as the NF data is keyed). */
  public static int getNFGroupId(String visualizationName)
  {
    int groupId = visualizationName.hashCode();
    return groupId < 0 ? -groupId : groupId;
  }

  /** Id of an NF metric's graph: the top 12 bits of its name's hash, not negative. */
  public static int getNFGraphId(String metricName)
  {
    int graphId = metricName.trim().hashCode() >> 20;
    return graphId < 0 ? -graphId : graphId;
  }

  /**
   * Adds to the graph names a vector group for each visualization of the NF data source: a graph
   * per metric (sample data, data source 2) and a vector per vector name of its data.
   */
  public static void updateGraphNamesObjForNF(int debugLevel, GraphNames graphNames, pac1.Bean.dashboard.data.nf.dto.WebDashboardNFDataDTO nfDataDTO)
  {
    if(graphNames == null || nfDataDTO == null || nfDataDTO.getVisualizationData() == null)
      return;
    ArrayList<String[]> records = new ArrayList<String[]>();
    for(pac1.Bean.dashboard.data.nf.dto.NFVisualizationDataDTO visualization : nfDataDTO.getVisualizationData())
    {
      if(visualization == null || visualization.getArrNFVisualiztaionData() == null)
        continue;
      java.util.LinkedHashSet<String> vectors = new java.util.LinkedHashSet<String>();
      java.util.LinkedHashMap<Integer, String> graphs = new java.util.LinkedHashMap<Integer, String>();
      for(pac1.Bean.dashboard.data.nf.dto.NFVisualizationData metric : visualization.getArrNFVisualiztaionData())
      {
        vectors.add(metric.getVectorName());
        graphs.put(getNFGraphId(metric.getMetricName()), metric.getMetricName());
      }
      String name = visualization.getVisualizationName();
      records.add(new String[]{"Group", name, getNFGroupId(name) + "", "vector", graphs.size() + "", vectors.size() + "", "NA", "NF Metrics", name});
      for(String vector : vectors)
        records.add(new String[]{"Vector", vector});
      for(Integer graphId : graphs.keySet())
        records.add(new String[]{"Graph", graphs.get(graphId), graphId + "", "vector", "sample", "-1", "-1", "0", "2", graphs.get(graphId)});
    }
    graphNames.addGroupRecords(records);
    if(debugLevel > 0)
      Log.debugLogAlways(className, "updateGraphNamesObjForNF", "", "", "Graph names with NF groups = " + graphNames);
  }

  /**
   * A value of the graph in the given time unit: values of times graphs are in seconds and become
   * milliseconds with unit "Milliseconds"; other graphs' values are returned as they are.
   */
  public static double getCovertedGraphValue(GraphUniqueKeyDTO graphUniqueKeyDTO, GraphNames graphNames, double value, String unit)
  {
    byte dataType = graphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId());
    if(dataType == GraphNames.DATA_TYPE_TIMES || dataType == GraphNames.DATA_TYPE_TIMES_STD)
      return getSecval(value, unit);
    return value;
  }

  /** A time in seconds in the given unit ("Milliseconds" or seconds). */
  public static double getSecval(double value, String unit)
  {
    if(unit != null && unit.equalsIgnoreCase("Milliseconds"))
      return value * 1000;
    return value;
  }

  /** The value rounded half up to the number of decimal digits. */
  public static double getFormattedDoubleValue(double value, int decimalDigits)
  {
    if(Double.isNaN(value) || Double.isInfinite(value))
      return value;
    return BigDecimal.valueOf(value).setScale(decimalDigits, RoundingMode.HALF_UP).doubleValue();
  }
}
