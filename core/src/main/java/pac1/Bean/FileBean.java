package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Scenario files. A scenario "project/sub project/name" is the file
 * <scenario path>/project/sub project/name.conf (setting scenarioPath, default <work>/scenarios);
 * a test run's copy "TestRun/<test run>/<name>" is its scenario.conf (see Scenario).
 * A scenario file has one keyword a line, "KEYWORD field field ..."; '#' starts a comment.
 * getKeyValues gives keyword -> value, the values of a keyword that stands on several lines
 * (one per group, ...) joined by '|'.
 * applyRunTimeChanges hands keyword lines to the controller's runtime update command
 * (nsu_runtime_update) for a running test.
 */
public class FileBean
{
  private static final String className = "FileBean";

  public static final String RUNTIME_UPDATE_CMD = "nsu_runtime_update";
  public static final String RUNTIME_SUCCESS_MSG = "All Runtime Updation Successful";

  private String mode = "0";
  private String userName = "";
  private int id = -1;
  private String groupName = "";
  private String userRole = "";
  private String distributionMode = "NUM";

  public FileBean()
  {
  }

  public FileBean(String mode, String userName)
  {
    this.mode = mode;
    this.userName = userName;
  }

  public FileBean(String mode, String userName, int id)
  {
    this(mode, userName);
    this.id = id;
  }

  public FileBean(String mode, String userName, int id, String groupName, String userRole)
  {
    this(mode, userName, id);
    this.groupName = groupName;
    this.userRole = userRole;
  }

  public void setUserRole(String userRole)
  {
    this.userRole = userRole;
  }

  /** The file of a scenario name ("proj/subproj/name" or "TestRun/<tr>/name"). */
  public static File getScenarioFile(String scenName)
  {
    String name = scenName.endsWith(".conf") ? scenName : scenName + ".conf";
    if (name.startsWith("TestRun/"))
    {
      String[] parts = name.split("/", 3);
      return new File(Config.getWorkPath() + "/webapps/logs/TR" + parts[1] + "/" + Scenario.SCENARIO_FILE_NAME);
    }
    String scenarioPath = Config.getValueWithPath("scenarioPath", "scenarios");
    return new File(scenarioPath + (name.startsWith("/") ? "" : "/") + name);
  }

  private boolean readInto(File file, StringBuffer data)
  {
    if (!file.exists())
    {
      Log.errorLog(className, "readInto", "", "", "Scenario file not found = " + file);
      return false;
    }
    try
    {
      data.setLength(0);
      for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
        data.append(line).append('\n');
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "readInto", "", "", "Unable to read " + file + ". Exception - ", e);
      return false;
    }
  }

  /** Reads the scenario "project/sub project/name" into the buffer; false when it cannot be read. */
  public boolean openScenFile(String scenName, boolean repeat, StringBuffer data)
  {
    return readInto(getScenarioFile(scenName), data);
  }

  /** As above for a scenario under the scenario path given as a path ("/proj/subproj/name"); the other arguments are only logged. */
  public boolean openScenFile(String scenName, boolean repeat, StringBuffer data, boolean hidden, String sourceName, String owner)
  {
    Log.debugLog(className, "openScenFile", "", "", "Opening " + scenName + " (copy of " + sourceName + ")");
    return readInto(getScenarioFile(scenName), data);
  }

  /** Reads a test run's scenario ("TestRun/<test run>/<name>") into the buffer. */
  public boolean openTestRunScenFile(String scenName, StringBuffer data)
  {
    return readInto(getScenarioFile(scenName), data);
  }

  /** Keyword -> value of the scenario text in the buffer (read from the scenario when the buffer is empty). */
  public Properties getKeyValues(String scenName, StringBuffer data)
  {
    Properties prop = new Properties();
    String text = data == null ? "" : data.toString();
    if (text.equals("") && scenName != null)
    {
      StringBuffer sb = new StringBuffer();
      if (readInto(getScenarioFile(scenName), sb))
        text = sb.toString();
    }
    for (String line : text.split("\n"))
    {
      line = line.trim();
      if (line.equals("") || line.startsWith("#"))
        continue;
      String[] kv = line.split("\\s+", 2);
      String value = kv.length > 1 ? kv[1].trim() : "";
      String old = prop.getProperty(kv[0]);
      prop.setProperty(kv[0], old == null ? value : old + "|" + value);
    }
    return prop;
  }

  /**
   * The records of a keyword, each split into its blank-separated fields. When a filter is given
   * only records whose first field equals it are kept; empty fields get the fill value when one is
   * given. No record gives an empty array.
   */
  public String[][] getKeywordRecordFields(Properties prop, String keyword, String filter, String fill)
  {
    String value = prop == null ? null : prop.getProperty(keyword);
    if (value == null)
      return new String[0][0];
    List<String[]> rows = new ArrayList<String[]>();
    for (String record : value.split("\\|"))
    {
      String[] fields = record.trim().split("\\s+");
      if (filter != null && !filter.equals("") && !fields[0].equals(filter))
        continue;
      for (int i = 0; i < fields.length; i++)
        if (fields[i].equals("") && fill != null && !fill.equals(""))
          fields[i] = fill;
      rows.add(fields);
    }
    return rows.toArray(new String[rows.size()][]);
  }

  /**
   * Fills the buffers (null ones are skipped) with the fields after the group name of the
   * keyword's record for the group, else of its "ALL" record. False when there is neither.
   */
  public boolean getGroupBasedKeywordFields(Properties prop, String keyword, String groupName, StringBuffer... fields)
  {
    String[][] records = getKeywordRecordFields(prop, keyword, "", "");
    String[] found = null;
    for (String[] record : records)
    {
      if (record[0].equals(groupName))
        found = record;
      else if (found == null && record[0].equalsIgnoreCase("ALL"))
        found = record;
    }
    if (found == null)
      return false;
    for (int i = 0; i < fields.length && i + 1 < found.length; i++)
    {
      if (fields[i] == null)
        continue;
      fields[i].setLength(0);
      fields[i].append(found[i + 1]);
    }
    return true;
  }

  /** Distribution of users over the scenario's groups: "PCT" (percentages) or "NUM" (numbers). */
  public void setDistributionMode(String scenarioType, String profPctMode)
  {
    if (profPctMode == null || profPctMode.trim().equals(""))
      distributionMode = "FIX_SESSION_RATE".equals(scenarioType) ? "PCT" : "NUM";
    else if (profPctMode.trim().equals("1") || profPctMode.trim().equalsIgnoreCase("PCT"))
      distributionMode = "PCT";
    else
      distributionMode = "NUM";
  }

  public String getDistributionMode()
  {
    return distributionMode;
  }

  /**
   * Applies keyword lines to the running test run: writes them to <dir>/runtime_changes.conf and
   * runs nsu_runtime_update for the test run. Returns {Boolean success, String message ("All
   * Runtime Updation Successful" or "Error: ..."), Properties of the test run's scenario}.
   */
  public Object[] applyRunTimeChanges(String dir, String[] keywordLines, int testRun, String scenName, boolean isRunning, String netOptions,
      String flag, String extra, StringBuffer errMsg)
  {
    Object[] result = new Object[] {Boolean.FALSE, "", new Properties()};
    try
    {
      File file = new File(dir, "runtime_changes.conf");
      file.getParentFile().mkdirs();
      List<String> lines = new ArrayList<String>();
      for (String line : keywordLines)
        lines.add(line);
      Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
      CmdExec cmdExec = new CmdExec();
      Vector<String> out = cmdExec.getResultByCommand(RUNTIME_UPDATE_CMD, "-t " + testRun + " -f " + file.getAbsolutePath() + " -u " + userName
          + (groupName == null || groupName.equals("") ? "" : " -g " + groupName), CmdExec.CMD_TYPE_PRODUCT, userName, null);
      if (cmdExec.getExitValue() == 0)
      {
        result[0] = Boolean.TRUE;
        result[1] = RUNTIME_SUCCESS_MSG;
      }
      else
      {
        String msg = "Error: " + cmdExec.getErrMsg(out);
        result[1] = msg;
        if (errMsg != null)
          errMsg.append(msg);
      }
      if (scenName != null && !scenName.equals(""))
        result[2] = getKeyValues(scenName, null);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "applyRunTimeChanges", "", "", "Exception - ", e);
      result[1] = "Error: " + e.getMessage();
      if (errMsg != null)
        errMsg.append(result[1]);
    }
    return result;
  }
}
