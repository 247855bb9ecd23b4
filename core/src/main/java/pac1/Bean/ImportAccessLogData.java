package pac1.Bean;

import java.util.ArrayList;

import pac1.Bean.IALParser.ParseAccessLogFile;

/**
 * Import of access logs read on this machine into a test run: the files are parsed here, into the
 * sample intervals of the test run and the graphs below, and the data is sent to the controller.
 */
public class ImportAccessLogData
{
  private static String className = "ImportAccessLogData";

  /** Graphs of a vector, in the order of its columns in a row of the result (one row a sample interval). */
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
   * Parses the selected files on this machine as the server does (ParseAccessLogFile): the status of
   * each file, then the vector names, then whether the graphs are the standard ones, then the rows.
   */
  public ArrayList processFilesToParse(StringBuffer errMsg)
  {
    if(progressBar != null)
      progressBar.setLabelMsg("Parsing access log file(s) ...");
    return new ParseAccessLogFile(settings, testRun).processFilesToGetData(errMsg);
  }
}
