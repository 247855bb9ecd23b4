package pac1.Bean.Reports;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYSeries;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.GraphName.GraphNames;

/**
 * Data sets of the report charts (JFreeChart) from the samples of a test run: time series of graphs
 * and derived graphs, percentile and frequency distribution series and slab categories. In compare
 * mode the times of a series count from the start of its own test run, so that runs overlay.
 */
public class ReportChartDataSetGenerator
{
  private static String className = "ReportChartDataSetGenerator";
  private byte debugLevel = 0;
  private boolean isCompare = false;

  public ReportChartDataSetGenerator(byte debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  public ReportChartDataSetGenerator(byte debugLevel, boolean isCompare)
  {
    this.debugLevel = debugLevel;
    this.isCompare = isCompare;
  }

  /**
   * Time series of the first count samples. With a start time the times are elapsed from it (shown
   * as times from 00:00:00 GMT), else absolute. Empty and NaN samples are left out.
   */
  public TimeSeriesCollection createDataSetForSeries(double[] data, long[] timeStamps, int count, String seriesName, long startTime)
  {
    TimeSeries series = new TimeSeries(seriesName == null ? "" : seriesName);
    int n = Math.min(count, Math.min(data == null ? 0 : data.length, timeStamps == null ? 0 : timeStamps.length));
    for (int i = 0; i < n; i++)
    {
      if (TimeBasedDataUtils.isEmptyORNaNSample(data[i]) || Double.isInfinite(data[i]))
        continue;
      long time = (startTime > 0) ? timeStamps[i] - startTime : timeStamps[i];
      series.addOrUpdate(new Millisecond(new Date(time), TimeZone.getTimeZone("GMT"), java.util.Locale.getDefault()), data[i]);
    }
    if (debugLevel > 2)
      Log.debugLogAlways(className, "createDataSetForSeries", "", "", "series = " + seriesName + ", items = " + series.getItemCount() + ", compare = " + isCompare);
    return new TimeSeriesCollection(series);
  }

  public TimeSeriesCollection createDataSetForSeries(double[] data, long[] timeStamps, int count, String seriesName, Long startTime)
  {
    return createDataSetForSeries(data, timeStamps, count, seriesName, startTime == null ? 0L : startTime.longValue());
  }

  public TimeSeriesCollection createDataSetForSeries(double[] data, long[] timeStamps, int count, String seriesName, int startTime)
  {
    return createDataSetForSeries(data, timeStamps, count, seriesName, (long) startTime);
  }

  /** One time series collection per graph of the report set (a tile per graph). */
  public TimeSeriesCollection[] createDataSetForTimeSeriesGraph(ReportTemplateGraphInfo reportTemplateGraphInfo, TimeBasedTestRunData timeBasedTestRunData, GraphNames graphNames, boolean isGraphsFromSameGroupAndGraph)
  {
    GraphUniqueKeyDTO[] keys = reportTemplateGraphInfo.getArrGraphUniqueKeyDTO();
    if (keys == null)
      return new TimeSeriesCollection[0];
    TimeSeriesCollection[] result = new TimeSeriesCollection[keys.length];
    for (int i = 0; i < keys.length; i++)
    {
      String name = isGraphsFromSameGroupAndGraph ? keys[i].getVectorName() : graphNames.getGraphNameByGroupIdGraphId(keys[i].getGroupId(), keys[i].getGraphId()) + (GraphUniqueKeyDTO.SCALAR_VECTOR_NAME.equals(keys[i].getVectorName()) ? "" : " - " + keys[i].getVectorName());
      long[] timeStamps = timeBasedTestRunData.getTimeStampArray();
      result[i] = createDataSetForSeries(getArrGraphSamplesData(timeBasedTestRunData, keys[i]), timeStamps, timeBasedTestRunData.getDataItemCount(), name, (isCompare && timeStamps != null && timeStamps.length > 0) ? timeStamps[0] : 0L);
    }
    return result;
  }

  /** Samples of a graph; an empty array when the graph has no data. */
  public double[] getArrGraphSamplesData(TimeBasedTestRunData timeBasedTestRunData, GraphUniqueKeyDTO graphUniqueKeyDTO)
  {
    TimeBasedDTO dto = (timeBasedTestRunData == null) ? null : timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
    return (dto == null || dto.getArrGraphSamplesData() == null) ? new double[0] : dto.getArrGraphSamplesData();
  }

  /** Samples of a derived graph by its number; an empty array when it has none. */
  public double[] getArrDerivedSampleData(TimeBasedTestRunData timeBasedTestRunData, int derivedGraphNumber)
  {
    if (timeBasedTestRunData == null || timeBasedTestRunData.getDerivedDataProcessor() == null)
      return new double[0];
    DerivedGraphInfo info = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);
    return (info == null || info.getArrDerivedSampleData() == null) ? new double[0] : info.getArrDerivedSampleData();
  }

  /** Percentile series: x is the percentile (1 to 100) or, with labels, the label's number. */
  public XYSeries createXYSeries(double[] data, String key, String[] labels)
  {
    XYSeries series = new XYSeries(key, true, false);
    for (int i = 0; data != null && i < data.length; i++)
    {
      double x = i + 1;
      if (labels != null && i < labels.length)
      {
        try
        {
          x = Double.parseDouble(labels[i].replaceAll("[^0-9.]", ""));
        }
        catch (Exception e)
        {
          x = i + 1;
        }
      }
      if (!Double.isNaN(data[i]))
        series.add(x, data[i]);
    }
    return series;
  }

  /** Frequency distribution series: x is the bucket, y its count. */
  public XYSeries createFDXYSeries(double[] data, String key)
  {
    XYSeries series = new XYSeries(key, true, false);
    for (int i = 0; data != null && i < data.length; i++)
      if (!Double.isNaN(data[i]))
        series.add(i, data[i]);
    return series;
  }

  /** Slab counts of a series as categories: one column per slab. */
  public void createCategoryDataSet(DefaultCategoryDataset dataset, double[] data, String seriesName, String[] slabNames)
  {
    for (int i = 0; data != null && i < data.length; i++)
    {
      String slab = (slabNames != null && i < slabNames.length) ? slabNames[i] : (i + "");
      dataset.addValue(Double.isNaN(data[i]) ? 0 : data[i], seriesName, slab);
    }
  }

  /**
   * Only the percentiles asked (their numbers, 1 to 100): index 0 holds their labels (String[]),
   * index 1 their values (double[]).
   */
  public ArrayList zoomedDataForPercentile(String[] percentiles, double[] data)
  {
    ArrayList result = new ArrayList();
    ArrayList<String> labels = new ArrayList<String>();
    ArrayList<Double> values = new ArrayList<Double>();
    for (int i = 0; percentiles != null && i < percentiles.length; i++)
    {
      try
      {
        int p = (int) Double.parseDouble(percentiles[i].trim());
        if (data != null && p >= 1 && p <= data.length)
        {
          labels.add(p + "");
          values.add(data[p - 1]);
        }
      }
      catch (NumberFormatException e)
      {
        Log.errorLog(className, "zoomedDataForPercentile", "", "", "Not a percentile: " + percentiles[i]);
      }
    }
    double[] arr = new double[values.size()];
    for (int i = 0; i < arr.length; i++)
      arr[i] = values.get(i);
    result.add(labels.toArray(new String[labels.size()]));
    result.add(arr);
    return result;
  }
}
