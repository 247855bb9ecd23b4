package pac1.Bean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import pac1.Bean.GraphName.GraphNames;

/**
 * Helpers on the samples of time based data.
 */
public class TimeBasedDataUtils
{
  private static String className = "TimeBasedDataUtils";

  /** Value of a sample that holds no data. */
  public static final double EMPTY_SAMPLE = Double.NaN;

  public static boolean isEmptyORNaNSample(double value)
  {
    return Double.isNaN(value) || Double.isInfinite(value);
  }

  public static GraphUniqueKeyDTO[] convertArrayListToGraphUniqueKetDTOArray(List list)
  {
    if(list == null)
      return null;
    GraphUniqueKeyDTO[] arr = new GraphUniqueKeyDTO[list.size()];
    for(int i = 0; i < arr.length; i++)
      arr[i] = (GraphUniqueKeyDTO)list.get(i);
    return arr;
  }

  /** Keys of both arrays, the first array's first (either may be null). */
  public static GraphUniqueKeyDTO[] appendGraphUniqueKeyDTOArray(GraphUniqueKeyDTO[] arr1, GraphUniqueKeyDTO[] arr2)
  {
    ArrayList<GraphUniqueKeyDTO> list = new ArrayList<GraphUniqueKeyDTO>();
    if(arr1 != null)
      for(GraphUniqueKeyDTO dto : arr1)
        list.add(dto);
    if(arr2 != null)
      for(GraphUniqueKeyDTO dto : arr2)
        list.add(dto);
    return list.toArray(new GraphUniqueKeyDTO[list.size()]);
  }

  /** Sets on the key the graph data index given, with formula and data type from the graph names. */
  public static void setGraphDataFormulaAndDataTypeIndex(GraphNames graphNames, GraphUniqueKeyDTO graphUniqueKeyDTO, int graphDataIndex)
  {
    graphUniqueKeyDTO.setGraphDataIndex(graphDataIndex, graphNames.getGraphFormula(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()), graphNames.getDataTypeNum(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId()));
  }

  /** The value rounded half up to the digits; empty or NaN values as they are. */
  public static double addDecimalDigits(double value, int digits)
  {
    if(isEmptyORNaNSample(value))
      return value;
    return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).doubleValue();
  }

  /** Least non empty value of the first n elements, NaN if none. */
  public static double getMinValueFromArray(double[] arr, int n)
  {
    double min = Double.NaN;
    for(int i = 0; i < Math.min(n, arr.length); i++)
      if(!isEmptyORNaNSample(arr[i]) && (Double.isNaN(min) || arr[i] < min))
        min = arr[i];
    return min;
  }

  /** Greatest non empty value of the first n elements, NaN if none. */
  public static double getMaxValueFromArray(double[] arr, int n)
  {
    double max = Double.NaN;
    for(int i = 0; i < Math.min(n, arr.length); i++)
      if(!isEmptyORNaNSample(arr[i]) && (Double.isNaN(max) || arr[i] > max))
        max = arr[i];
    return max;
  }

  /** Sum of the non empty values of the first n elements. */
  public static double getSumOfDoubleArrayElements(double[] arr, int n)
  {
    double sum = 0;
    for(int i = 0; i < Math.min(n, arr.length); i++)
      if(!isEmptyORNaNSample(arr[i]))
        sum += arr[i];
    return sum;
  }

  public static long getSumOfArrayElements(long[] arr, int n)
  {
    long sum = 0;
    for(int i = 0; i < Math.min(n, arr.length); i++)
      sum += arr[i];
    return sum;
  }

  /** Sum of average times count over the first n samples (the total of all values). */
  public static double getAvgSum(double[] arrAvg, long[] arrCount, int n)
  {
    double sum = 0;
    for(int i = 0; i < Math.min(n, arrAvg.length); i++)
      if(!isEmptyORNaNSample(arrAvg[i]))
        sum += arrAvg[i] * arrCount[i];
    return sum;
  }

  /**
   * Statistics of the first n samples of a graph: average weighted by count, min, max, total
   * count, standard deviation (from the sums of squares) and the last non empty sample.
   */
  public static GraphStats getGraphStats(TimeBasedDTO timeBasedDTO, int n)
  {
    GraphStats stats = new GraphStats();
    stats.setGraphDataType(timeBasedDTO.getGraphDataType());
    double[] avg = timeBasedDTO.getArrGraphSamplesData();
    double[] min = timeBasedDTO.getArrMinData();
    double[] max = timeBasedDTO.getArrMaxData();
    long[] count = timeBasedDTO.getArrCountData();
    double[] sumSqr = timeBasedDTO.getArrSumSqrData();
    double sum = 0, sumSquare = 0;
    long total = 0;
    for(int i = 0; i < Math.min(n, avg.length); i++)
    {
      if(isEmptyORNaNSample(avg[i]) || count[i] <= 0)
        continue;
      sum += avg[i] * count[i];
      total += count[i];
      sumSquare += sumSqr[i];
      if(Double.isNaN(stats.getMinData()) || min[i] < stats.getMinData())
        stats.setMinData(min[i]);
      if(Double.isNaN(stats.getMaxData()) || max[i] > stats.getMaxData())
        stats.setMaxData(max[i]);
      stats.setLastSample(avg[i]);
    }
    stats.setCount(total);
    stats.setSumSquare(sumSquare);
    if(total > 0)
    {
      double mean = sum / total;
      stats.setAvgData(mean);
      stats.setGraphValue(mean);
      stats.setStdDev(Math.sqrt(Math.max(0, sumSquare / total - mean * mean)));
    }
    return stats;
  }

  /**
   * A copy of the time based data for another window: the samples of the copy are those of tbtrd
   * that fall in the window.
   */
  public TimeBasedTestRunData copyAndUpdateTBTRD(TimeBasedTestRunData tbtrd, TestRunDataType testRunDataType)
  {
    return tbtrd.copyForWindow(testRunDataType);
  }
}
