package pac1.Bean.Percentile;

import java.util.ArrayList;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.GraphName.GraphNames;

/**
 * Computes the percentile data that percentile data requests ask for, into their percentile data
 * maps: for each graph of each panel, the percentiles of the graph's samples in the panel's time
 * window and the number of samples in each slab of its percentile definition. The samples come
 * from the time based data given, else from the packets held in memory of the test run given
 * (when it is the request's test run: a compared run has its own), else from the test run's files.
 */
public class PercentileDataProcessor
{
  private static String className = "PercentileDataProcessor";

  private PercentileDataDTO[] arrPercentileDataDTO;
  private TestRunData testRunData;
  private TimeBasedTestRunData timeBasedTestRunData;

  public PercentileDataProcessor(PercentileDataDTO[] arrPercentileDataDTO)
  {
    this(arrPercentileDataDTO, null, null, false);
  }

  public PercentileDataProcessor(PercentileDataDTO[] arrPercentileDataDTO, TestRunData testRunData, boolean isOnline)
  {
    this(arrPercentileDataDTO, testRunData, null, isOnline);
  }

  public PercentileDataProcessor(PercentileDataDTO[] arrPercentileDataDTO, TestRunData testRunData, TimeBasedTestRunData timeBasedTestRunData)
  {
    this(arrPercentileDataDTO, testRunData, timeBasedTestRunData, false);
  }

  public PercentileDataProcessor(PercentileDataDTO[] arrPercentileDataDTO, TestRunData testRunData, TimeBasedTestRunData timeBasedTestRunData, boolean isOffline)
  {
    this.arrPercentileDataDTO = arrPercentileDataDTO;
    this.testRunData = testRunData;
    this.timeBasedTestRunData = timeBasedTestRunData;
    process();
  }

  public PercentileDataDTO[] getArrPercentileDataDTO()
  {
    return arrPercentileDataDTO;
  }

  /**
   * A bound of a panel's window as the samples' time stamps (ms since the epoch): absolute ms as
   * sent; an elapsed "HH:mm:ss[.mmm]" from the test run's start, alone (web dashboard) or after the
   * run's date "MM/dd/yy " (the client's compare of runs without partitions); -1 (the whole run)
   * for "NA" or empty. The run's start is the panel's, else that of the run's graph names (run's
   * time zone, this machine's).
   */
  private static long toMillis(String time, PanelDataInfo panel, int testRun)
  {
    if(time == null)
      return -1;
    if(PartitionInfoUtils.isNumeric(time))
      return (long)Double.parseDouble(time.trim());
    String elapsed = time.trim().substring(time.trim().lastIndexOf(' ') + 1);
    if(!elapsed.matches("\\d+(:\\d+)*(\\.\\d+)?"))
      return -1;
    long trStart = panel.getTestStartTimeStamp() > 0 ? panel.getTestStartTimeStamp() : ExecutionDateTime.convertFormattedDateToMilliscond(new GraphNames(testRun).getTestRunStartDateTime(), "MM/dd/yy HH:mm:ss", null);
    return trStart < 0 ? -1 : trStart + ExecutionDateTime.convertFormattedTimeToMillisecond(elapsed, ":");
  }

  private void process()
  {
    if(arrPercentileDataDTO == null)
      return;
    for(PercentileDataDTO dto : arrPercentileDataDTO)
    {
      if(dto == null)
        continue;
      try
      {
        for(PanelDataInfo panel : dto.getPanelDataInfoList())
          processPanel(dto, panel);
        dto.setLastUpdatedTime(System.currentTimeMillis());
      }
      catch(Exception e)
      {
        Log.stackTraceLog(className, "process", "", "", "Exception - ", e);
        dto.setErrMsg("Error in getting percentile data: " + e);
      }
    }
  }

  private TimeBasedTestRunData getSamples(PercentileDataDTO dto, PanelDataInfo panel, GraphUniqueKeyDTO[] graphs, long start, long end)
  {
    if(timeBasedTestRunData != null)
      return timeBasedTestRunData;
    TestRunDataType type = panel.getTestRunDataType() != null ? panel.getTestRunDataType() : new TestRunDataType();
    if(testRunData != null && testRunData.graphNames != null && testRunData.testNum == dto.getTestRunNumber())
    {
      TimeBasedTestRunData tbtrd = new TimeBasedTestRunData(testRunData, type.getHMapKey(), type);
      testRunData.getTBTRDFromCache(tbtrd, type, type.getGranularity(), start, end, graphs, null);
      return tbtrd;
    }
    return new ReportData(dto.getTestRunNumber()).getReqTimeBasedTestRunData(true, start < 0 ? "NA" : start + "", end < 0 ? "NA" : end + "", panel.getPhaseName(), type.getGranularity(), type.getType(), false, 0, 1, "", graphs, type);
  }

  private void processPanel(PercentileDataDTO dto, PanelDataInfo panel)
  {
    ArrayList<GraphUniqueKeyDTO> list = panel.getGraphUniqueKeyList();
    if(list == null || list.isEmpty())
      return;
    GraphUniqueKeyDTO[] graphs = list.toArray(new GraphUniqueKeyDTO[list.size()]);
    long start = toMillis(panel.getStartTime(), panel, dto.getTestRunNumber());
    long end = toMillis(panel.getEndTime(), panel, dto.getTestRunNumber());
    TimeBasedTestRunData tbtrd = getSamples(dto, panel, graphs, start, end);
    if(tbtrd == null)
    {
      dto.setErrMsg("Data of test run " + dto.getTestRunNumber() + " is not available.");
      return;
    }
    GraphNames graphNames = tbtrd.getGraphNamesObj() != null ? tbtrd.getGraphNamesObj() : (testRunData != null ? testRunData.graphNames : null);
    long[] timeStamps = tbtrd.getTimeStampArray();
    for(GraphUniqueKeyDTO graph : graphs)
    {
      TimeBasedDTO timeBasedDTO = tbtrd.getTimeBasedDTO(graph);
      if(timeBasedDTO == null)
        continue;
      double[] samples = timeBasedDTO.getArrGraphSamplesData();
      ArrayList<Double> values = new ArrayList<Double>();
      for(int i = 0; i < Math.min(tbtrd.getDataItemCount(), samples.length); i++)
        if((start < 0 || timeStamps[i] >= start) && (end < 0 || timeStamps[i] <= end))
          values.add(samples[i]);
      double[] arrValues = new double[values.size()];
      for(int i = 0; i < arrValues.length; i++)
        arrValues[i] = values.get(i);
      pac1.Bean.SlabInfo[] slabs = null;
      if(graphNames != null && graphNames.getPdfNames() != null)
        slabs = graphNames.getPdfNames().getArrSlabsInfoByPDFId(graphNames.getPDFIdByGraphUniqueKeyDTO(graph));
      long[] slabCounts = PercentileDataUtils.getSlabCounts(arrValues, slabs);
      double[] data = PercentileDataUtils.getPercentileData(0, arrValues);
      if(dto.getGraphType() == 1)
      {
        data = slabCounts == null ? null : new double[slabCounts.length];
        for(int i = 0; data != null && i < data.length; i++)
          data[i] = slabCounts[i];
      }
      PercentileInfo info = new PercentileInfo(data, slabCounts, slabs, System.currentTimeMillis());
      for(String genName : panel.getUniqueKeyList() == null || panel.getUniqueKeyList().isEmpty() ? java.util.Arrays.asList("CONTROLLER") : panel.getUniqueKeyList())
        dto.getPercentileDataMap().put(new PercentileDataKey(dto.getGraphType(), panel.getDataKey(), graph, null, false, genName), info);
    }
  }
}
