package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import pac1.Bean.GraphName.GraphNameUtils;

/**
 * The scenario a test run was run with, and its summary. Both live in the test run's directory:
 * <pre>
 * scenario.conf  the scenario's settings, one "KEYWORD value ..." a line ('#' starts a comment);
 *                the first line of a keyword counts, except for getKeywordValuesMoreThanOneExist
 * summary.top    one '|' separated line: 0 test run, 1 scenario name (project/subproject/name),
 *                2 test name, 3 owner, 4 duration (HH:MM:SS), ... 17 start time (MM/dd/yy HH:mm:ss)
 * </pre>
 */
public class Scenario
{
  private static String className = "Scenario";

  public static final String SCENARIO_FILE_NAME = "scenario.conf";
  public static final String SUMMARY_FILE_NAME = "summary.top";

  public static final int SUMMARY_SCENARIO_NAME_IDX = 1;
  public static final int SUMMARY_TEST_NAME_IDX = 2;
  public static final int SUMMARY_OWNER_IDX = 3;
  public static final int SUMMARY_DURATION_IDX = 4;
  public static final int SUMMARY_START_TIME_IDX = 17;

  public Scenario()
  {
  }

  private static ArrayList<String> readLines(File file)
  {
    ArrayList<String> lines = new ArrayList<String>();
    if(!file.exists())
      return lines;
    try(BufferedReader reader = new BufferedReader(new FileReader(file)))
    {
      String line;
      while((line = reader.readLine()) != null)
        if(!line.trim().equals("") && !line.trim().startsWith("#"))
          lines.add(line.trim());
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readLines", "", "", "Exception in reading " + file, e);
    }
    return lines;
  }

  private static File getScenarioFile(int testRun)
  {
    return new File(GraphNameUtils.getTestRunPath(testRun) + "/" + SCENARIO_FILE_NAME);
  }

  /** Every line of the keyword in the test run's scenario, each as its values; empty if none. */
  public static ArrayList<String[]> getKeywordValuesMoreThanOneExist(String keyword, int testRun)
  {
    ArrayList<String[]> list = new ArrayList<String[]>();
    for(String line : readLines(getScenarioFile(testRun)))
    {
      String[] fields = line.split("\\s+");
      if(fields[0].equals(keyword))
      {
        String[] values = new String[fields.length - 1];
        System.arraycopy(fields, 1, values, 0, values.length);
        list.add(values);
      }
    }
    return list;
  }

  /** Values of the keyword's first line in the test run's scenario, null if it is not there. */
  public static String[] getKeywordValues(String keyword, int testRun)
  {
    ArrayList<String[]> list = getKeywordValuesMoreThanOneExist(keyword, testRun);
    return list.isEmpty() ? null : list.get(0);
  }

  /** As getKeywordValues: the test run's scenario holds its global settings. */
  public static String[] getKeywordValuesFromGlobalFile(String keyword, int testRun)
  {
    return getKeywordValues(keyword, testRun);
  }

  /** Progress interval of the test run in milliseconds (PROGRESS_MSECS, default 10000). */
  public static int getProgressInterval(int testRun)
  {
    String[] values = getKeywordValues("PROGRESS_MSECS", testRun);
    return values == null || values.length == 0 ? 10000 : Integer.parseInt(values[0]);
  }

  /** Port the test run's controller listens on (NETSTORM_PORT), -1 if not set. */
  public static int getNetstormPort(int testRun)
  {
    String[] values = getKeywordValues("NETSTORM_PORT", testRun);
    return values == null || values.length == 0 ? -1 : Integer.parseInt(values[0]);
  }

  /** Field idx of the test run's summary.top, "NA" if absent. */
  public static String getValueFromSummaryTopByIdx(int testRun, int idx)
  {
    ArrayList<String> lines = readLines(new File(GraphNameUtils.getTestRunPath(testRun) + "/" + SUMMARY_FILE_NAME));
    if(lines.isEmpty())
      return "NA";
    String[] fields = lines.get(0).split("\\|", -1);
    return idx < fields.length ? fields[idx].trim() : "NA";
  }

  public static String getTestRunStartTime(int testRun)
  {
    return getValueFromSummaryTopByIdx(testRun, SUMMARY_START_TIME_IDX);
  }

  public static String getScenarioName(int testRun)
  {
    return getValueFromSummaryTopByIdx(testRun, SUMMARY_SCENARIO_NAME_IDX);
  }

  public static String getTestName(int testRun)
  {
    return getValueFromSummaryTopByIdx(testRun, SUMMARY_TEST_NAME_IDX);
  }

  public static String getScenarioOwnerName(int testRun)
  {
    return getValueFromSummaryTopByIdx(testRun, SUMMARY_OWNER_IDX);
  }

  public static String getTestDuration(int testRun)
  {
    return getValueFromSummaryTopByIdx(testRun, SUMMARY_DURATION_IDX);
  }

  /**
   * Project/subproject pairs (keys "project", "subproject") of the user's active work profile
   * (TestAssetUtility.getTAPath) that the user may use: all of them for a user with "ALL" projects
   * privileges, else those whose project names a privilege of the user.
   */
  public ArrayList<HashMap<String, String>> getFilteredProjSubjList(java.util.Map privileges, String userName)
  {
    ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    File[] projects = new File(TestAssetUtility.getTAPath(userName, TestAssetUtility.getActiveWorkProfile(userName), "", "")).listFiles();
    if(projects == null)
      return list;
    for(File project : projects)
    {
      if(!project.isDirectory())
        continue;
      if(privileges != null && !privileges.containsKey("ALL") && !privileges.containsKey(project.getName()))
        continue;
      File[] subprojects = project.listFiles();
      if(subprojects == null)
        continue;
      for(File subproject : subprojects)
        if(subproject.isDirectory())
        {
          HashMap<String, String> map = new HashMap<String, String>();
          map.put("project", project.getName());
          map.put("subproject", subproject.getName());
          list.add(map);
        }
    }
    return list;
  }

  /** The lines of a command's output without empty lines and the controller's log prefixes ("Info:", "Error:"). */
  public Vector<String> getFormattedTestRunMsg(Vector<String> output, String caller)
  {
    Vector<String> list = new Vector<String>();
    if(output == null)
      return list;
    for(String line : output)
    {
      if(line == null || line.trim().equals(""))
        continue;
      list.add(line.replaceFirst("^(Info|Error|Warning):\\s*", "").trim());
    }
    return list;
  }
}
