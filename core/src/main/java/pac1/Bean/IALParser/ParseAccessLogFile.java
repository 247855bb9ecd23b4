package pac1.Bean.IALParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.ImportAccessLogData;
import pac1.Bean.ImportApacheLogSettingDTO;
import pac1.Bean.Log;

/**
 * Parser of access log files for the import into a test run (web dashboard). Each request line
 * (fields numbered from 1, split by the separator: "space", "tab" or the text given; with space
 * and tab a [...] or quoted part is one field) goes to the sample interval of its time, counted
 * from the test run's start, and to its vectors: the vector of its file (vectorNameToFilesMap),
 * else the vector of each URL name its URL holds (forSpecificUrl) and the vector name (forAllUrl).
 * The graphs of a vector are those of ImportAccessLogData: requests/s, average response time (s),
 * errors/s (status 400 and above), throughput (bytes/s).
 */
public class ParseAccessLogFile
{
  private static String className = "ParseAccessLogFile";
  public static final String FILE_PROCESSED_MSG = "File processed successfully.";
  public static final int NUM_GRAPHS = 4;
  private static final int MAX_BAD_LINES = 10;
  private static final Pattern FIELD_PATTERN = Pattern.compile("\\[[^\\]]*\\]|\"[^\"]*\"|'[^']*'|\\S+");

  private ImportApacheLogSettingDTO settings;
  private String testRun;

  public ParseAccessLogFile(ImportApacheLogSettingDTO settings, String testRun)
  {
    this.settings = settings;
    this.testRun = testRun;
  }

  /** A time zone given as an id or as "(GMT+5:30) Asia/Kolkata"; null when none. */
  private static TimeZone toTimeZone(String zone)
  {
    if(zone == null || zone.trim().equals(""))
      return null;
    zone = zone.trim();
    if(zone.startsWith("(") && zone.indexOf(") ") > 0)
      zone = zone.substring(zone.indexOf(") ") + 2).trim();
    return TimeZone.getTimeZone(zone);
  }

  private String[] splitLine(String line)
  {
    String sep = settings.getSepratorField() == null ? "space" : settings.getSepratorField();
    if(!sep.equalsIgnoreCase("space") && !sep.equalsIgnoreCase("tab"))
      return line.split(Pattern.quote(sep), -1);
    ArrayList<String> fields = new ArrayList<String>();
    Matcher m = FIELD_PATTERN.matcher(line);
    while(m.find())
      fields.add(m.group());
    return fields.toArray(new String[fields.size()]);
  }

  /** Field number n (from 1) without the brackets and quotes of the log format. */
  private static String field(String[] fields, int n)
  {
    String f = fields[n - 1].trim();
    if(f.length() > 1 && ((f.startsWith("[") && f.endsWith("]")) || (f.startsWith("\"") && f.endsWith("\"")) || (f.startsWith("'") && f.endsWith("'"))))
      f = f.substring(1, f.length() - 1);
    return f;
  }

  /** Vectors that the line of the file goes to. */
  private List<String> getVectors(String fileName, String url)
  {
    ArrayList<String> vectors = new ArrayList<String>();
    Map<String, List<String>> filesMap = settings.getVectorNameToFilesMap();
    if(filesMap != null && !filesMap.isEmpty())
    {
      for(Map.Entry<String, List<String>> entry : filesMap.entrySet())
        if(entry.getValue() != null && entry.getValue().contains(fileName))
          vectors.add(entry.getKey());
      return vectors;
    }
    if(settings.getForSpecificUrl() && settings.getUrlName() != null && url != null)
    {
      for(int i = 0; i < settings.getUrlName().size() && i < settings.getUrlVectorName().size(); i++)
        if(url.contains(settings.getUrlName().get(i)))
          vectors.add(settings.getUrlVectorName().get(i));
    }
    if(settings.getForAllUrl() || (!settings.getForSpecificUrl() && vectors.isEmpty()))
      vectors.add(settings.getVectorName() == null || settings.getVectorName().trim().equals("") ? "Overall" : settings.getVectorName().trim());
    return vectors;
  }

  /**
   * Parses the selected files. The list holds for each file {path, status message, request count,
   * size in bytes, first and last request time, bad line count, first line, file name, server,
   * instance, bad lines}, then the vector names, then whether the graphs are the standard ones,
   * then the data: a row per sample interval from the test run's start, NUM_GRAPHS columns per
   * vector (NaN where a vector had no request). Null with errMsg set when nothing can be parsed.
   */
  public ArrayList<Object> processFilesToGetData(StringBuffer errMsg)
  {
    TimeZone logZone = toTimeZone(settings.getDateTimeSelectionZone());
    TimeZone trZone = toTimeZone(settings.getTimeZoneForTestRun());
    String trFormat = settings.getDateTimeFormatForTestRun() == null ? "MM/dd/yy HH:mm:ss" : settings.getDateTimeFormatForTestRun();
    long start, end = Long.MAX_VALUE;
    try
    {
      SimpleDateFormat trSdf = new SimpleDateFormat(trFormat);
      if(trZone != null)
        trSdf.setTimeZone(trZone);
      start = trSdf.parse(settings.getStartTestRunTime()).getTime();
      if(settings.getEndTestRunTime() != null && !settings.getEndTestRunTime().trim().equals(""))
        end = trSdf.parse(settings.getEndTestRunTime()).getTime();
    }
    catch(Exception e)
    {
      errMsg.append("Start or end time of test run " + testRun + " can't be read.");
      return null;
    }
    long interval = settings.getInterval() <= 0 ? 10000 : settings.getInterval();
    SimpleDateFormat format = new SimpleDateFormat(settings.getDateTimeFormat(), Locale.ENGLISH);
    if(logZone != null)
      format.setTimeZone(logZone);
    String unitName = settings.getResponseTimeUnit() == null ? "" : settings.getResponseTimeUnit().toLowerCase();
    double unit = unitName.startsWith("micro") ? 1000000 : unitName.startsWith("milli") ? 1000 : 1;

    ArrayList<Object> result = new ArrayList<Object>();
    // vector -> interval -> {requests, sum of response times, errors, bytes}
    LinkedHashMap<String, LinkedHashMap<Long, double[]>> buckets = new LinkedHashMap<String, LinkedHashMap<Long, double[]>>();
    long maxIndex = -1;
    List<String> files = settings.getSelectedFileList();
    for(int f = 0; files != null && f < files.size(); f++)
    {
      String fileName = files.get(f);
      File file = new File(fileName);
      long first = -1, last = -1;
      int parsed = 0, bad = 0;
      String firstLine = "";
      StringBuilder badLines = new StringBuilder();
      String status = FILE_PROCESSED_MSG;
      try(BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.ISO_8859_1)))
      {
        String line;
        while((line = in.readLine()) != null)
        {
          if(line.trim().equals("") || line.trim().startsWith("#"))
            continue;
          if(firstLine.equals(""))
            firstLine = line;
          try
          {
            String[] fields = splitLine(line.trim());
            long time = format.parse(field(fields, settings.getDateTimeField())).getTime();
            if(time < start || time > end)
              continue;
            String url = settings.getUrlField() > 0 && settings.getUrlField() <= fields.length ? field(fields, settings.getUrlField()) : null;
            if(url != null && settings.isRequestLineUsed() && url.split(" ").length > 1)
              url = url.split(" ")[1];
            double respTime = Double.parseDouble(field(fields, settings.getResponseTimeField())) / unit;
            boolean isError = Integer.parseInt(field(fields, settings.getStatusField())) >= 400;
            String size = field(fields, settings.getDataSizeField());
            double bytes = size.equals("-") ? 0 : Double.parseDouble(size);
            long index = (time - start) / interval;
            for(String vector : getVectors(fileName, url))
            {
              LinkedHashMap<Long, double[]> byIndex = buckets.get(vector);
              if(byIndex == null)
                buckets.put(vector, byIndex = new LinkedHashMap<Long, double[]>());
              double[] bucket = byIndex.get(index);
              if(bucket == null)
                byIndex.put(index, bucket = new double[NUM_GRAPHS]);
              bucket[0]++;
              bucket[1] += respTime;
              bucket[2] += isError ? 1 : 0;
              bucket[3] += bytes;
            }
            maxIndex = Math.max(maxIndex, index);
            first = first < 0 ? time : Math.min(first, time);
            last = Math.max(last, time);
            parsed++;
          }
          catch(Exception e)
          {
            if(bad++ < MAX_BAD_LINES)
              badLines.append(line).append("\n");
          }
        }
        if(parsed == 0)
          status = "No request of the file falls in the test run's time.";
      }
      catch(Exception e)
      {
        Log.errorLog(className, "processFilesToGetData", "", "", "Can't read " + fileName + " - " + e);
        status = "ERROR: Can't read the file: " + e.getMessage();
      }
      Map<String, List<String>> filesMap = settings.getVectorNameToFilesMap();
      String[] hierarchy = {"NA", "NA", "NA"};
      if(filesMap != null)
        for(Map.Entry<String, List<String>> entry : filesMap.entrySet())
          if(entry.getValue() != null && entry.getValue().contains(fileName))
          {
            String[] names = entry.getKey().split(">");
            for(int i = 0; i < names.length && i < 3; i++)
              hierarchy[i] = names[i];
          }
      result.add(new String[] {fileName, status, parsed + "", file.length() + "", first < 0 ? "NA" : formatTime(first, trFormat, trZone),
          last < 0 ? "NA" : formatTime(last, trFormat, trZone), bad + "", firstLine, file.getName(), hierarchy[1], hierarchy[2], badLines.toString()});
    }

    if(maxIndex < 0)
    {
      errMsg.append("No request of the selected files falls in the time of test run " + testRun + ".");
      return null;
    }

    ArrayList<String> vectorNames = new ArrayList<String>(buckets.keySet());
    double[][] rows = new double[(int)maxIndex + 1][vectorNames.size() * NUM_GRAPHS];
    double secs = interval / 1000.0;
    for(double[] row : rows)
      java.util.Arrays.fill(row, Double.NaN);
    for(int v = 0; v < vectorNames.size(); v++)
    {
      for(Map.Entry<Long, double[]> entry : buckets.get(vectorNames.get(v)).entrySet())
      {
        double[] bucket = entry.getValue();
        double[] row = rows[entry.getKey().intValue()];
        row[v * NUM_GRAPHS + ImportAccessLogData.REQUESTS_PER_SEC] = bucket[0] / secs;
        row[v * NUM_GRAPHS + ImportAccessLogData.AVG_RESPONSE_TIME_SECS] = bucket[1] / bucket[0];
        row[v * NUM_GRAPHS + ImportAccessLogData.ERRORS_PER_SEC] = bucket[2] / secs;
        row[v * NUM_GRAPHS + ImportAccessLogData.THROUGHPUT_BYTES_PER_SEC] = bucket[3] / secs;
      }
    }
    result.add(vectorNames);
    result.add(settings.getStanderd());
    result.add(rows);
    return result;
  }

  private static String formatTime(long time, String format, TimeZone zone)
  {
    SimpleDateFormat sdf = new SimpleDateFormat(format);
    if(zone != null)
      sdf.setTimeZone(zone);
    return sdf.format(new java.util.Date(time));
  }
}
