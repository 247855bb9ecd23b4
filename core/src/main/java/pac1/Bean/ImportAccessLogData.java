package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * Import of access logs read on this machine into a test run: each request line (fields numbered
 * from 1, split by the separator: "Space", "Tab" or the text given) is put in the sample interval
 * of its time, counted from the test run's start; requests before it are left out.
 */
public class ImportAccessLogData
{
  private static String className = "ImportAccessLogData";

  /** Columns of a row of the result, one row a sample interval. */
  public static final int REQUESTS_PER_SEC = 0;
  public static final int AVG_RESPONSE_TIME_SECS = 1;
  public static final int ERRORS_PER_SEC = 2;
  public static final int THROUGHPUT_BYTES_PER_SEC = 3;

  private ImportApacheLogSettingDTO settings;
  private ProgressBar progressBar;
  private String testRun;

  public ImportAccessLogData(ImportApacheLogSettingDTO settings, ProgressBar progressBar, String testRun)
  {
    this.settings = settings;
    this.progressBar = progressBar;
    this.testRun = testRun;
  }

  /**
   * Parses the selected files. The list holds a {file, message} for each file ("ERROR..." when it
   * could not be read), then whether the graphs are the standard ones, then the start times (ms) of
   * the intervals, then their rows (requests/s, average response time in s, errors/s, bytes/s).
   */
  public ArrayList processFilesToParse(StringBuffer errMsg)
  {
    ArrayList result = new ArrayList();
    long start;
    try
    {
      start = new SimpleDateFormat(settings.getDateTimeFormatForTestRun()).parse(settings.getStartTestRunTime()).getTime();
    }
    catch(Exception e)
    {
      errMsg.append("Start time of test run " + testRun + " '" + settings.getStartTestRunTime() + "' can't be read.");
      return null;
    }
    long interval = settings.getInterval() <= 0 ? 10000 : settings.getInterval();
    String separator = settings.getSepratorField().equals("Space") ? "\\s+" : settings.getSepratorField().equals("Tab") ? "\t" : java.util.regex.Pattern.quote(settings.getSepratorField());
    SimpleDateFormat format = new SimpleDateFormat(settings.getDateTimeFormat(), java.util.Locale.ENGLISH);
    double unit = settings.getResponseTimeUnit().startsWith("Micro") ? 1000000 : settings.getResponseTimeUnit().startsWith("Milli") ? 1000 : 1;
    // interval number -> {requests, sum of response times, errors, bytes}
    TreeMap<Long, double[]> buckets = new TreeMap<Long, double[]>();

    List<String> files = settings.getSelectedFileList();
    for(int f = 0; files != null && f < files.size(); f++)
    {
      String fileName = files.get(f);
      if(progressBar != null)
        progressBar.setLabelMsg("Parsing " + fileName + " ...");
      int parsed = 0, skipped = 0;
      try
      {
        for(String line : Files.readAllLines(new File(fileName).toPath(), StandardCharsets.ISO_8859_1))
        {
          try
          {
            String[] fields = line.trim().split(separator);
            Date time = format.parse(field(fields, settings.getDateTimeField()));
            long index = (time.getTime() - start) / interval;
            if(time.getTime() < start)
            {
              skipped++;
              continue;
            }
            double[] bucket = buckets.get(index);
            if(bucket == null)
              buckets.put(index, bucket = new double[4]);
            bucket[0]++;
            bucket[1] += Double.parseDouble(field(fields, settings.getResponseTimeField())) / unit;
            if(Integer.parseInt(field(fields, settings.getStatusField())) >= 400)
              bucket[2]++;
            String size = field(fields, settings.getDataSizeField());
            bucket[3] += size.equals("-") ? 0 : Double.parseDouble(size);
            parsed++;
          }
          catch(Exception e)
          {
            skipped++;
          }
        }
        result.add(new String[] {fileName, parsed + " requests imported, " + skipped + " lines left out."});
      }
      catch(Exception e)
      {
        Log.errorLog(className, "processFilesToParse", "", "", "Can't read " + fileName + " - " + e);
        result.add(new String[] {fileName, "ERROR Can't read the file: " + e.getMessage()});
      }
    }

    ArrayList<Long> intervals = new ArrayList<Long>();
    double[][] rows = new double[buckets.size()][4];
    int i = 0;
    double secs = interval / 1000.0;
    for(long index : buckets.keySet())
    {
      double[] bucket = buckets.get(index);
      intervals.add(start + index * interval);
      rows[i][REQUESTS_PER_SEC] = bucket[0] / secs;
      rows[i][AVG_RESPONSE_TIME_SECS] = bucket[1] / bucket[0];
      rows[i][ERRORS_PER_SEC] = bucket[2] / secs;
      rows[i][THROUGHPUT_BYTES_PER_SEC] = bucket[3] / secs;
      i++;
    }
    result.add(settings.getStanderd());
    result.add(intervals);
    result.add(rows);
    return result;
  }

  /** Field number n (from 1) without the brackets and quotes of the log format. */
  private static String field(String[] fields, int n)
  {
    return fields[n - 1].replace("[", "").replace("]", "").replace("\"", "");
  }
}
