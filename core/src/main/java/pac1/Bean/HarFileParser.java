/*
 * Averages HAR files of one page into a new HAR file and returns its path. The readable files are
 * parsed, and the first one's log is copied as a template. The onContentLoad and onLoad of each
 * file's first page are averaged. Entries are grouped by request URL, summing time and the seven
 * timings per URL. The averages are written back into the copied page and the first-seen entry of
 * each URL. The "####" list variant and the per-page variant resolve paths under the work path and
 * call the same method.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Aggregates HAR files (HTTP Archive JSON: log.pages with pageTimings, log.entries with time and
 * timings) of the same page: the aggregate HAR holds the first file's page with the average
 * onContentLoad and onLoad, and one entry per URL (in the order of first appearance) with the
 * average time and timings over the files that requested it. It is written beside the first file
 * as "Aggregate+<page>.har" (or the custom file name given).
 */
public class HarFileParser
{
  private static String className = "HarFileParser";
  /**
   * Index t of a timing here is slot t + 1 of each URL's sum array; slot 0 holds the total time.
   */
  private static final String[] TIMINGS = {"blocked", "dns", "connect", "ssl", "send", "wait", "receive"};

  private String testRun;
  private String userName;
  /**
   * Used as the output name only when no outputFileName is passed.
   */
  private String customFileName = null;

  public HarFileParser(String testRun, String userName)
  {
    this.testRun = testRun;
    this.userName = userName;
  }

  public void setCustomFileName(String customFileName)
  {
    this.customFileName = customFileName;
  }

  static JsonObject read(File file)
  {
    try(FileReader reader = new FileReader(file))
    {
      return JsonParser.parseReader(reader).getAsJsonObject();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "read", "", "", "Exception in reading " + file, e);
      // A parse or IO failure yields null, which callers treat as skipping the file.
      return null;
    }
  }

  /** The first page of the HAR file, null if it has none. */
  static JsonObject firstPage(File file)
  {
    JsonObject har = read(file);
    // Missing log, missing pages or an empty pages array all give null.
    if(har == null || !har.has("log") || !har.getAsJsonObject("log").has("pages") || har.getAsJsonObject("log").getAsJsonArray("pages").size() == 0)
      return null;
    return har.getAsJsonObject("log").getAsJsonArray("pages").get(0).getAsJsonObject();
  }

  /** The page timing (ms), -1 when not given. */
  static double pageTiming(JsonObject page, String name)
  {
    // A missing or JSON-null timing gives -1, which the averaging treats as absent.
    if(page == null || !page.has("pageTimings") || !page.getAsJsonObject("pageTimings").has(name) || page.getAsJsonObject("pageTimings").get(name).isJsonNull())
      return -1;
    return page.getAsJsonObject("pageTimings").get(name).getAsDouble();
  }

  /** Aggregates the HAR files (full paths); the path of the aggregate file, null on error. */
  public String getAvegDataOfHarFiles(String[] harFiles, String outputFileName, int startIdx)
  {
    ArrayList<JsonObject> hars = new ArrayList<JsonObject>();
    // A negative startIdx is treated as 0. firstIdx becomes the index of the first readable file,
    // whose folder receives the output.
    int firstIdx = Math.max(startIdx, 0);
    for(int i = Math.max(startIdx, 0); i < harFiles.length; i++)
    {
      // Blank paths are skipped without reading.
      JsonObject har = harFiles[i].trim().equals("") ? null : read(new File(harFiles[i].trim()));
      if(har != null && har.has("log"))
      {
        if(hars.isEmpty())
          firstIdx = i;
        hars.add(har);
      }
    }
    if(hars.isEmpty())
    {
      Log.errorLog(className, "getAvegDataOfHarFiles", "", "", "No HAR file to aggregate, testRun = " + testRun + ", user = " + userName);
      return null;
    }
    // Deep copy, so the averages written into the template do not change the parsed first file.
    JsonObject log = hars.get(0).getAsJsonObject("log").deepCopy();
    JsonObject page = log.has("pages") && log.getAsJsonArray("pages").size() > 0 ? log.getAsJsonArray("pages").get(0).getAsJsonObject() : null;
    String pageName = page != null && page.has("title") ? page.get("title").getAsString() : "page";

    // Slot 0 is onContentLoad, slot 1 onLoad. Each has its own count because files lacking a
    // timing are left out.
    double[] sums = new double[2];
    int[] counts = new int[2];
    LinkedHashMap<String, JsonObject> entries = new LinkedHashMap<String, JsonObject>();
    LinkedHashMap<String, double[]> entrySums = new LinkedHashMap<String, double[]>();
    LinkedHashMap<String, Integer> entryCounts = new LinkedHashMap<String, Integer>();
    for(JsonObject har : hars)
    {
      JsonObject harLog = har.getAsJsonObject("log");
      JsonObject harPage = harLog.has("pages") && harLog.getAsJsonArray("pages").size() > 0 ? harLog.getAsJsonArray("pages").get(0).getAsJsonObject() : null;
      String[] names = {"onContentLoad", "onLoad"};
      for(int t = 0; t < names.length; t++)
        if(pageTiming(harPage, names[t]) >= 0)
        {
          sums[t] += pageTiming(harPage, names[t]);
          counts[t]++;
        }
      if(!harLog.has("entries"))
        continue;
      for(JsonElement element : harLog.getAsJsonArray("entries"))
      {
        JsonObject entry = element.getAsJsonObject();
        String url = entry.getAsJsonObject("request").get("url").getAsString();
        // The first occurrence of a URL is the template for its averaged entry; later ones only
        // add to the sums.
        entries.putIfAbsent(url, entry.deepCopy());
        double[] sum = entrySums.computeIfAbsent(url, k -> new double[TIMINGS.length + 1]);
        // An entry without "time" adds 0 but still counts toward that URL's average.
        sum[0] += entry.has("time") ? entry.get("time").getAsDouble() : 0;
        for(int t = 0; t < TIMINGS.length; t++)
          if(entry.has("timings") && entry.getAsJsonObject("timings").has(TIMINGS[t]))
            sum[t + 1] += Math.max(0, entry.getAsJsonObject("timings").get(TIMINGS[t]).getAsDouble());
        entryCounts.merge(url, 1, Integer::sum);
      }
    }
    // The averages are written only when the first file's page has pageTimings.
    if(page != null && page.has("pageTimings"))
    {
      if(counts[0] > 0)
        page.getAsJsonObject("pageTimings").addProperty("onContentLoad", sums[0] / counts[0]);
      if(counts[1] > 0)
        page.getAsJsonObject("pageTimings").addProperty("onLoad", sums[1] / counts[1]);
    }
    JsonArray avgEntries = new JsonArray();
    for(String url : entries.keySet())
    {
      JsonObject entry = entries.get(url);
      double[] sum = entrySums.get(url);
      int count = entryCounts.get(url);
      entry.addProperty("time", sum[0] / count);
      // A timings object is created when missing, so every averaged entry carries all seven
      // timings.
      JsonObject timings = entry.has("timings") ? entry.getAsJsonObject("timings") : new JsonObject();
      for(int t = 0; t < TIMINGS.length; t++)
        timings.addProperty(TIMINGS[t], sum[t + 1] / count);
      entry.add("timings", timings);
      avgEntries.add(entry);
    }
    log.add("entries", avgEntries);
    JsonObject aggregate = new JsonObject();
    aggregate.add("log", log);

    // The explicit name wins, then the custom name, then "Aggregate+" with the page title.
    String name = outputFileName != null ? outputFileName : (customFileName != null ? customFileName : "Aggregate+" + pageName);
    // Slashes and backslashes become '_' so the name cannot leave the first file's folder.
    File out = new File(new File(harFiles[firstIdx].trim()).getParentFile(), name.replaceAll("[/\\\\]", "_") + ".har");
    try(FileWriter writer = new FileWriter(out))
    {
      new GsonBuilder().setPrettyPrinting().create().toJson(aggregate, writer);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getAvegDataOfHarFiles", "", "", "Exception - ", e);
      // A write failure returns null, the same result as having nothing to aggregate.
      return null;
    }
    return out.getAbsolutePath();
  }

  /** As getAvegDataOfHarFiles, for HAR files given "####" separated, each from <work>/webapps. */
  public String getAvgDataOfHarFiles(String harfilesList, int testRun)
  {
    // Each item is a path relative to <work>/webapps; blank items stay blank and are skipped by
    // the aggregation.
    String[] files = harfilesList.split("####");
    for(int i = 0; i < files.length; i++)
      if(!files[i].trim().equals(""))
        files[i] = Config.getWorkPath() + "/webapps" + files[i].trim();
    return getAvegDataOfHarFiles(files, null, 0);
  }

  /** Aggregates the HAR files (from <work>/webapps) of each page into its own aggregate file. */
  public ArrayList<String> generateAggregateHarFileForPages(String[] harFiles)
  {
    // Files are grouped by their first page title. Unreadable or untitled files fall under "page".
    LinkedHashMap<String, ArrayList<String>> filesByPage = new LinkedHashMap<String, ArrayList<String>>();
    for(String harFile : harFiles)
    {
      if(harFile.trim().equals(""))
        continue;
      String path = Config.getWorkPath() + "/webapps" + harFile.trim();
      JsonObject page = firstPage(new File(path));
      filesByPage.computeIfAbsent(page != null && page.has("title") ? page.get("title").getAsString() : "page", k -> new ArrayList<String>()).add(path);
    }
    ArrayList<String> aggregates = new ArrayList<String>();
    for(ArrayList<String> files : filesByPage.values())
      aggregates.add(getAvegDataOfHarFiles(files.toArray(new String[0]), null, 0));
    return aggregates;
  }
}
