package pac1.Bean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;

/**
 * Merge of imported data into a test run: a new vector group is added after the groups of each
 * graph definition (testrun.gdf[.N]) of the test run, and its values after the values of each data
 * packet (rtgMessage.dat[.N]). A packet, whose time stamp ends its sample interval, takes the row
 * of that interval counted from the test run's start; where there is none its values are NaN. The test run is backed up first and put
 * back when the merge fails (ImportExternalCSVDataUtils).
 */
public class ImportExternalCSVFileData
{
  private static String className = "ImportExternalCSVFileData";

  /** Groups of imported access log data (standard and extended). */
  public static final int ACCESS_LOG_STANDARD_GROUP_ID = 10031;
  public static final int ACCESS_LOG_EXTENDED_GROUP_ID = 10134;
  private static final String[] ACCESS_LOG_GRAPHS = {"Requests/Sec", "Average Response Time (Secs)", "Errors/Sec", "Throughput (Bytes/Sec)"};

  private int testRun;

  public ImportExternalCSVFileData(int testRun)
  {
    this.testRun = testRun;
  }

  /**
   * Merges access log data (rows of sample intervals, for each vector the graphs of
   * ACCESS_LOG_GRAPHS) as the standard or the extended access log group. False, with the reason
   * in errMsg, when the group is in the test run already or the merge fails.
   */
  public boolean importApacheAccessLogData(double[][] vectorData, ArrayList vectorNameList, boolean isStandard, StringBuffer errMsg)
  {
    int groupId = isStandard ? ACCESS_LOG_STANDARD_GROUP_ID : ACCESS_LOG_EXTENDED_GROUP_ID;
    String groupName = isStandard ? "Access Log Stats" : "Access Log Extended Stats";
    ArrayList<String[]> records = new ArrayList<String[]>();
    // as many levels of Tier>Server>Instance as the vectors have ("AppTier>Server1>inst1", or a tier alone)
    int levels = vectorNameList.isEmpty() ? 3 : Math.min(3, vectorNameList.get(0).toString().split(">").length);
    String hierarchy = String.join(">", java.util.Arrays.asList("Tier", "Server", "Instance").subList(0, levels));
    records.add(new String[] {"Group", groupName, groupId + "", "vector", ACCESS_LOG_GRAPHS.length + "", vectorNameList.size() + "", hierarchy, "Access Log", "Imported access log data"});
    for(Object vector : vectorNameList)
      records.add(new String[] {"Vector", vector.toString()});
    for(int i = 0; i < ACCESS_LOG_GRAPHS.length; i++)
      records.add(new String[] {"Graph", ACCESS_LOG_GRAPHS[i], (i + 1) + "", "vector", "sample", "-1", "-1", "0", "0", ACCESS_LOG_GRAPHS[i]});

    ArrayList<String> partitions = GraphNameUtils.getPartitionNames(testRun);
    if(partitions.isEmpty())
      partitions.add(null);
    for(String partition : partitions)
    {
      for(Integer version : GraphNameUtils.getGDFVersions(testRun, partition))
      {
        GraphNames graphNames = new GraphNames(testRun, null, null, partition, version + "", false);
        if(graphNames.getGroupGraphMap().containsKey(groupId))
        {
          errMsg.append("Access log data is imported in test run " + testRun + " already.");
          return false;
        }
      }
    }

    ImportExternalCSVDataUtils backup = new ImportExternalCSVDataUtils();
    if(!backup.makeImportBackUpOrRevertImport(null, false, testRun))
    {
      errMsg.append("Backup of test run " + testRun + " failed.");
      return false;
    }
    try
    {
      for(String partition : partitions)
        for(Integer version : GraphNameUtils.getGDFVersions(testRun, partition))
          mergeInto(partition, version + "", records, vectorData, vectorNameList.size() * ACCESS_LOG_GRAPHS.length);
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "importApacheAccessLogData", "", "", "Exception in merging into test run " + testRun + " - ", e);
      errMsg.append("Merging the data into test run " + testRun + " failed: " + e.getMessage());
      backup.makeImportBackUpOrRevertImport(null, true, testRun);
      return false;
    }
  }

  private void mergeInto(String partition, String version, ArrayList<String[]> records, double[][] rows, int numValues) throws Exception
  {
    GraphNames graphNames = new GraphNames(testRun, null, null, partition, version, false);
    int oldSize = graphNames.getSizeOfMsgData();
    long start = ExecutionDateTime.convertFormattedDateToMilliscond(graphNames.getTestRunStartDateTime(), "MM/dd/yy HH:mm:ss", null);
    long interval = graphNames.getInterval() <= 0 ? 10000 : graphNames.getInterval();

    File gdfFile = new File(GraphNameUtils.getGDFFilePath(testRun, partition, version, false));
    boolean endsWithNewLine = gdfFile.length() == 0 || java.nio.file.Files.readAllBytes(gdfFile.toPath())[(int)gdfFile.length() - 1] == '\n';
    try(FileWriter gdf = new FileWriter(gdfFile, true))
    {
      if(!endsWithNewLine)
        gdf.write("\n");
      for(String[] record : records)
        gdf.write(String.join("|", record) + "\n");
    }

    File dataFile = new File(GraphNameUtils.getDataFilePath(testRun, partition, version));
    if(!dataFile.exists())
      return;
    File merged = new File(dataFile.getPath() + ".merge");
    byte[] packet = new byte[oldSize];
    ByteBuffer values = ByteBuffer.allocate(numValues * 8).order(ByteOrder.LITTLE_ENDIAN);
    try(InputStream in = new BufferedInputStream(new FileInputStream(dataFile)); OutputStream out = new BufferedOutputStream(new FileOutputStream(merged)))
    {
      while(readFully(in, packet))
      {
        long time = (long)ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN).getDouble(DataPacketInfo.ABS_TIME_STAMP_INDEX * 8);
        long row = time <= start ? -1 : (time - start - 1) / interval;
        values.clear();
        for(int i = 0; i < numValues; i++)
          values.putDouble(row >= 0 && row < rows.length && i < rows[(int)row].length ? rows[(int)row][i] : Double.NaN);
        out.write(packet);
        out.write(values.array());
      }
    }
    if(!dataFile.delete() || !merged.renameTo(dataFile))
      throw new Exception("Can't replace " + dataFile);
  }

  private static boolean readFully(InputStream in, byte[] bytes) throws java.io.IOException
  {
    int off = 0;
    while(off < bytes.length)
    {
      int n = in.read(bytes, off, bytes.length - off);
      if(n < 0)
        return false;
      off += n;
    }
    return true;
  }
}
