/*
 * Writes one CSV of page load time percentiles for the given test runs, all work happening in the
 * constructor. A timestamped file is created under the work path and gets a header line. Each test
 * run is queried with PostgreSQL's percentile_cont, the five fractions bound as parameters, and
 * each page becomes one line. The path is recorded only after every run is written, so any failure
 * leaves getCsvFilePath returning null.
 */
package pac1.Bean.Har;

import java.io.File;
import java.io.PrintWriter;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Percentiles (50, 75, 90, 95, 99) of the page load time of each page of the test runs' HAR data
 * (har_page_data), written as a CSV file under <work>/webapps/logs.
 */
public class PercentileReport
{
  private static String className = "PercentileReport";
  /**
   * Order matters: the fractions bind to p50 through p99 in this sequence.
   */
  private static final double[] PERCENTILES = {0.5, 0.75, 0.9, 0.95, 0.99};
  private String csvFilePath = null;

  public PercentileReport(String[] testRuns)
  {
    File file = new File(Config.getWorkPath() + "/webapps/logs/harPercentileReport_" + System.currentTimeMillis() + ".csv");
    // Creates the logs folder if needed before the writer opens the file.
    file.getParentFile().mkdirs();
    try(PrintWriter writer = new PrintWriter(file))
    {
      writer.println("Test Run,Page,Count,50th,75th,90th,95th,99th");
      for(String testRun : testRuns)
      {
        // percentile_cont interpolates between values. A test run that is not a number throws here
        // and ends the whole report, leaving a partial file and a null path.
        JSONArray rows = HarFilesDataFromDB.query("SELECT pagename, count(*) AS count, percentile_cont(?) WITHIN GROUP (ORDER BY pageloadtime) AS p50, percentile_cont(?) WITHIN GROUP (ORDER BY pageloadtime) AS p75, percentile_cont(?) WITHIN GROUP (ORDER BY pageloadtime) AS p90, percentile_cont(?) WITHIN GROUP (ORDER BY pageloadtime) AS p95, percentile_cont(?) WITHIN GROUP (ORDER BY pageloadtime) AS p99 FROM har_page_data WHERE testrun = ? GROUP BY pagename ORDER BY pagename", PERCENTILES[0], PERCENTILES[1], PERCENTILES[2], PERCENTILES[3], PERCENTILES[4], Integer.parseInt(testRun.trim()));
        for(Object obj : rows)
        {
          JSONObject row = (JSONObject) obj;
          // Commas in page names become spaces so the columns stay aligned; a null percentile
          // prints "-".
          writer.println(testRun.trim() + "," + String.valueOf(row.get("pagename")).replace(",", " ") + "," + row.get("count") + "," + HarFilesDataFromDB.format(row.get("p50")) + "," + HarFilesDataFromDB.format(row.get("p75")) + "," + HarFilesDataFromDB.format(row.get("p90")) + "," + HarFilesDataFromDB.format(row.get("p95")) + "," + HarFilesDataFromDB.format(row.get("p99")));
        }
      }
      csvFilePath = file.getAbsolutePath();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "PercentileReport", "", "", "Exception - ", e);
    }
  }

  /** Path of the CSV file, null when it could not be written. */
  public String getCsvFilePath()
  {
    return csvFilePath;
  }
}
