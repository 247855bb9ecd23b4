/*
 * Reads and writes test suites, test cases and scenarios as plain files under the user's
 * test-asset folders and the work path, for a GUI that edits them. The listing methods walk the
 * workspace folders picked by an argument string and return a header row plus one row per record.
 * The save and get methods map TestCaseCacheData fields to and from the files of one test-case
 * folder. The user name and project/sub project held by the instance choose the folder, so
 * setProjectSubproject comes before the per-suite and per-case calls. Running a suite only checks
 * that its file exists and returns a message.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import com.google.gson.Gson;

/**
 * Test suites and test cases of the users' test assets.
 * <ul>
 * <li>test suite: &lt;TA path&gt;testsuites/&lt;name&gt;.conf, one line "TEST_CASE proj/sub/case|action|count|mode"
 * a test case (action Continue or Abort, mode 0 = no parameterization, 1 = iteration file), plus
 * DURATION and UPDATED_BY lines;</li>
 * <li>test case: the folder &lt;TA path&gt;testcases/&lt;name&gt;/ with testcase.conf (SCENARIO, DESCRIPTION,
 * UPDATED_BY), pre_test_setup, post_test_setup, iterations.spec, mail.conf and check_status.conf;</li>
 * <li>scenario: &lt;work&gt;/scenarios/&lt;project&gt;/&lt;sub project&gt;/&lt;name&gt;.conf.</li>
 * </ul>
 * The TA path is TestAssetUtility.getTAPath(user, active profile, project, sub project). Lists come back
 * as a header row followed by one row a record (column 0 is the record number).
 * Line breaks inside the tab data are written "&amp;#010;", as the callers do.
 */
public class TestSuiteBean
{
  private static final String className = "TestSuiteBean";
  /**
   * Line-break marker for tab data; toFileText, toTabData and oneLine swap it with "\n" so that
   * multi-line text fits in one field or one conf line.
   */
  private static final String NL = "&#010;";

  public static final String TEST_CASE_CONF = "testcase.conf";
  public static final String PRE_TEST_FILE = "pre_test_setup";
  public static final String POST_TEST_FILE = "post_test_setup";
  public static final String ITERATION_FILE = "iterations.spec";
  public static final String MAIL_FILE = "mail.conf";
  public static final String CHECK_STATUS_FILE = "check_status.conf";

  /**
   * Default user, kept when the constructor gets null or an empty name; it is used for folder
   * lookups when a method gets no user.
   */
  private String userName = "dorrerio";
  /**
   * "project/subproject" for the per-suite and per-case methods; it stays "" until
   * setProjectSubproject is called, and taPath then passes "" as both project and sub project.
   */
  private String projectSubproject = "";
  /**
   * When true, SaveTestCaseData gives ownership of the saved test-case folder to the saving user.
   */
  private boolean guiMode = false;

  /** Data of one test case as the GUI edits it. */
  public static class TestCaseCacheData implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private String scenarioName = "";
    private String scenarioProSubProject = "";
    private String scenarioData = "";
    private String description = "";
    private boolean anotherProjSubProj = false;
    private String preTestTabData = "";
    private String postTestTabData = "";
    private String iterationTabData = "";
    private String checkStatusTabData = "";
    private String mailTo = "";
    private String mailCc = "";
    private String mailBcc = "";
    private String mailSubject = "";
    private String isMailEnabled = "false";
    private String mailConfiguration = "";
    private String mailBody = "";

    public String getScenarioName() { return scenarioName; }
    public void setScenarioName(String scenarioName) { this.scenarioName = scenarioName; }
    public String getScenarioProSubProject() { return scenarioProSubProject; }
    public void setScenarioProSubProject(String scenarioProSubProject) { this.scenarioProSubProject = scenarioProSubProject; }
    public String getScenarioData() { return scenarioData; }
    public void setScenarioData(String scenarioData) { this.scenarioData = scenarioData; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public boolean isAnotherProjSubProj() { return anotherProjSubProj; }
    public void setAnotherProjSubProj(boolean anotherProjSubProj) { this.anotherProjSubProj = anotherProjSubProj; }
    public String getPreTestTabData() { return preTestTabData; }
    public void setPreTestTabData(String preTestTabData) { this.preTestTabData = preTestTabData; }
    public String getPostTestTabData() { return postTestTabData; }
    public void setPostTestTabData(String postTestTabData) { this.postTestTabData = postTestTabData; }
    public String getIterationTabData() { return iterationTabData; }
    public void setIterationTabData(String iterationTabData) { this.iterationTabData = iterationTabData; }
    public String getCheckStatusTabData() { return checkStatusTabData; }
    public void setCheckStatusTabData(String checkStatusTabData) { this.checkStatusTabData = checkStatusTabData; }
    public String getMailTo() { return mailTo; }
    public void setMailTo(String mailTo) { this.mailTo = mailTo; }
    public String getMailCc() { return mailCc; }
    public void setMailCc(String mailCc) { this.mailCc = mailCc; }
    public String getMailBcc() { return mailBcc; }
    public void setMailBcc(String mailBcc) { this.mailBcc = mailBcc; }
    public String getMailSubject() { return mailSubject; }
    public void setMailSubject(String mailSubject) { this.mailSubject = mailSubject; }
    public String getIsMailEnabled() { return isMailEnabled; }
    public void setIsMailEnabled(String isMailEnabled) { this.isMailEnabled = isMailEnabled; }
    public String getMailConfiguration() { return mailConfiguration; }
    public void setMailConfiguration(String mailConfiguration) { this.mailConfiguration = mailConfiguration; }
    public String getMailBody() { return mailBody; }
    public void setMailBody(String mailBody) { this.mailBody = mailBody; }
  }

  public TestSuiteBean()
  {
  }

  public TestSuiteBean(String userName)
  {
    if (userName != null && !userName.equals(""))
      this.userName = userName;
  }

  public void setProjectSubproject(String projectSubproject)
  {
    // A null value becomes "" so that taPath's split always gets a string.
    this.projectSubproject = projectSubproject == null ? "" : projectSubproject;
  }

  public void setGuiMode(boolean guiMode)
  {
    this.guiMode = guiMode;
  }

  /* ---------------------------------- files ---------------------------------- */

  private static String readFile(String fileName)
  {
    try
    {
      File file = new File(fileName);
      // A missing file reads as "", which callers parse as having no lines, so an absent file
      // looks the same as an empty one.
      if (!file.exists())
        return "";
      return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "readFile", "", "", "Unable to read " + fileName + ". Exception - ", e);
      return "";
    }
  }

  private static boolean writeFile(String fileName, String data)
  {
    try
    {
      File file = new File(fileName);
      // Creates the parent folders first, so saving a new suite or case needs no folder set up
      // beforehand.
      file.getParentFile().mkdirs();
      // Creates or replaces the whole file; null data writes an empty file.
      Files.write(file.toPath(), (data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "writeFile", "", "", "Unable to write " + fileName + ". Exception - ", e);
      return false;
    }
  }

  /** Tab data ("&#010;" line breaks) to file text and back. */
  private static String toFileText(String tabData)
  {
    // For example, "a&#010;b" becomes "a\nb". A null value gives "", so an unset GUI field writes
    // an empty file.
    return tabData == null ? "" : tabData.replace(NL, "\n");
  }

  private static String toTabData(String fileText)
  {
    // The reverse of toFileText: file text "a\nb\n" becomes "a&#010;b&#010;". Any "\r" is kept.
    return fileText.replace("\n", NL);
  }

  /** KEY value lines of a conf file (first word is the key). */
  private static Map<String, String> readKeyValues(String fileName)
  {
    Map<String, String> map = new LinkedHashMap<String, String>();
    // The line "DESCRIPTION my case" gives key DESCRIPTION and value "my case", and a bare
    // "SCENARIO" gives "". If a key repeats, its last value wins but it keeps the position of its
    // first occurrence.
    for (String line : readFile(fileName).split("\n"))
    {
      line = line.trim();
      if (line.equals("") || line.startsWith("#"))
        continue;
      int idx = line.indexOf(' ');
      if (idx < 0)
        map.put(line, "");
      else
        map.put(line.substring(0, idx), line.substring(idx + 1).trim());
    }
    return map;
  }

  private static String value(Map<String, String> map, String key)
  {
    String val = map.get(key);
    // A missing key reads as "", so callers never need a null check.
    return val == null ? "" : val;
  }

  private static String oneLine(String val)
  {
    // Drops "\r" and encodes "\n" so the value stays on its KEY line. readKeyValues returns it
    // still encoded, which is the tab-data form the GUI uses.
    return val == null ? "" : val.replace("\r", "").replace("\n", NL);
  }

  private static String modDate(File file)
  {
    // Same pattern as the test-run start times, in the local time zone.
    return new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date(file.lastModified()));
  }

  private String taPath(String user, String projSubProj)
  {
    // "proj/sub" gives project proj and sub project sub, and "proj" gives sub project "". Callers
    // append "testsuites/" or "testcases/" straight onto the result.
    String[] arr = projSubProj.split("/");
    return TestAssetUtility.getTAPath(user, TestAssetUtility.getActiveWorkProfile(user), arr[0], arr.length > 1 ? arr[1] : "");
  }

  /** Creates the folder when it is missing; true when it exists afterwards. */
  public boolean ValidateProjectSubProject(String dirName)
  {
    File dir = new File(dirName);
    // Creates the folder only when it is missing. An existing regular file of that name makes the
    // method return false.
    if (!dir.exists() && !dir.mkdirs())
    {
      Log.errorLog(className, "ValidateProjectSubProject", "", "", "Unable to create " + dirName);
      return false;
    }
    return dir.isDirectory();
  }

  public boolean ChangeOwnerOfFile(String fileName, String owner)
  {
    return rptUtilsBean.ChangeOwnerOfFile(fileName, owner);
  }

  public StringBuffer getVectorDataInStringBuff(Vector vecData)
  {
    StringBuffer buff = new StringBuffer();
    // Each element goes on its own line, including a trailing "\n"; a null vector gives an empty
    // buffer.
    if (vecData == null)
      return buff;
    for (int i = 0; i < vecData.size(); i++)
      buff.append(vecData.get(i)).append("\n");
    return buff;
  }

  /* ---------------------------- listing (arguments) ---------------------------- */

  /**
   * Project/sub project folders selected by the arguments: "-w user/profile" (default: dorrerio's active
   * profile), "-p project" or "-p project/subproject" or a plain "project/subproject", "-A" all.
   * Each entry is {user workspace folder, project, sub project, TA path}.
   */
  private ArrayList<String[]> getProjSubProjDirs(String strArgs)
  {
    String wsUser = TestAssetUtility.getWorkspaceUser(userName);
    String profile = TestAssetUtility.getActiveWorkProfile(userName);
    String project = null, subProject = null;
    // Example: "-w u1/p2 -p proj/All" selects user u1, profile p2, project proj and every sub
    // project. "All" in either place means no filter, and a later selection replaces an earlier
    // one.
    String[] args = (strArgs == null ? "" : strArgs.trim()).split("\\s+");
    for (int i = 0; i < args.length; i++)
    {
      String arg = args[i];
      String sel = null;
      if (arg.equals("-w") && i + 1 < args.length)
      {
        // "u1/p2/x" with three parts sets only user and profile; the third part is ignored.
        String[] up = args[++i].split("/");
        wsUser = up[0];
        if (up.length > 1)
          profile = up[1];
        // "user/profileproj/sub" when the caller glues the project to the profile
        if (up.length > 3)
        {
          project = up[2];
          subProject = up[3];
        }
      }
      else if (arg.equals("-p") && i + 1 < args.length)
        sel = args[++i];
      else if (arg.equals("-A") || arg.equals(""))
        continue;
      else if (!arg.startsWith("-"))
        sel = arg;
      // A "-w" or "-p" with no following value, or any other dash option, leaves sel null and
      // changes nothing.
      if (sel != null)
      {
        String[] ps = sel.split("/");
        project = ps[0].equals("All") ? null : ps[0];
        subProject = ps.length > 1 && !ps[1].equals("All") ? ps[1] : null;
      }
    }
    ArrayList<String[]> list = new ArrayList<String[]>();
    // Project folders sit under this root and sub-project folders under them; only the two folder
    // levels are scanned.
    File root = new File(Config.getWorkPath() + "/workspace/" + wsUser + "/" + profile + "/dorrerio");
    File[] projects = root.listFiles();
    if (projects == null)
      return list;
    // Sorting by path name keeps the row order stable from one call to the next.
    java.util.Arrays.sort(projects);
    for (File proj : projects)
    {
      if (!proj.isDirectory() || (project != null && !proj.getName().equals(project)))
        continue;
      File[] subs = proj.listFiles();
      if (subs == null)
        continue;
      java.util.Arrays.sort(subs);
      for (File sub : subs)
        if (sub.isDirectory() && (subProject == null || sub.getName().equals(subProject)))
          list.add(new String[] { wsUser, proj.getName(), sub.getName(), sub.getAbsolutePath() + "/" });
    }
    return list;
  }

  /** Rows: #, Project, Sub Project, Test Suite, Modification Date, TestCase Count, Duration, -, -, Updated By. */
  public String[][] getAllTestSuiteFile(String strArgs)
  {
    Log.debugLog(className, "getAllTestSuiteFile", "", "", "strArgs = " + strArgs);
    ArrayList<String[]> rows = new ArrayList<String[]>();
    rows.add(new String[] { "#", "Project", "Sub Project", "Test Suite", "Modification Date", "TestCase Count", "Duration", "", "", "Updated By" });
    for (String[] dir : getProjSubProjDirs(strArgs))
    {
      File[] files = new File(dir[3] + "testsuites").listFiles();
      if (files == null)
        continue;
      java.util.Arrays.sort(files);
      for (File file : files)
      {
        if (!file.isFile() || !file.getName().endsWith(".conf"))
          continue;
        int count = 0;
        String duration = "", updatedBy = "";
        // Counts TEST_CASE lines; if DURATION or UPDATED_BY repeat, the last one wins. The
        // substring offsets are the lengths of "DURATION " and "UPDATED_BY ".
        for (String line : readFile(file.getAbsolutePath()).split("\n"))
        {
          if (line.startsWith("TEST_CASE "))
            count++;
          else if (line.startsWith("DURATION "))
            duration = line.substring(9).trim();
          else if (line.startsWith("UPDATED_BY "))
            updatedBy = line.substring(11).trim();
        }
        // Strips ".conf" (5 characters), so "daily.conf" becomes "daily".
        String name = file.getName().substring(0, file.getName().length() - 5);
        // The row number is the count of rows before the add, so the header is row 0 and the first
        // suite is 1. The empty strings fill the header's blank columns so that every row has 10
        // entries.
        rows.add(new String[] { "" + rows.size(), dir[1], dir[2], name, modDate(file), "" + count, duration, "", "", updatedBy });
      }
    }
    return rows.toArray(new String[rows.size()][]);
  }

  /** Rows: #, Project, Sub Project, Test Case, Scenario, Description, -, -, -, Last Updated, Updated By. */
  public String[][] getAllTestCaseFile(String strArgs)
  {
    Log.debugLog(className, "getAllTestCaseFile", "", "", "strArgs = " + strArgs);
    ArrayList<String[]> rows = new ArrayList<String[]>();
    rows.add(new String[] { "#", "Project", "Sub Project", "Test Case", "Scenario", "Description", "", "", "", "Last Updated", "Updated By" });
    for (String[] dir : getProjSubProjDirs(strArgs))
    {
      File[] cases = new File(dir[3] + "testcases").listFiles();
      if (cases == null)
        continue;
      java.util.Arrays.sort(cases);
      for (File tc : cases)
      {
        if (!tc.isDirectory())
          continue;
        // A case folder without testcase.conf still lists, with empty scenario, description and
        // updater.
        Map<String, String> conf = readKeyValues(tc.getAbsolutePath() + "/" + TEST_CASE_CONF);
        // Last Updated is the folder's own modification time, not that of testcase.conf.
        rows.add(new String[] { "" + rows.size(), dir[1], dir[2], tc.getName(), value(conf, "SCENARIO"), value(conf, "DESCRIPTION"), "", "", "",
            modDate(tc), value(conf, "UPDATED_BY") });
      }
    }
    return rows.toArray(new String[rows.size()][]);
  }

  /** Rows: #, Project, Sub Project, Scenario of <work>/scenarios/<project>/<subproject>/. */
  public String[][] getAllScenarioFile(String project, String subProject)
  {
    ArrayList<String[]> rows = new ArrayList<String[]>();
    rows.add(new String[] { "#", "Project", "Sub Project", "Scenario" });
    File[] files = new File(Config.getWorkPath() + "/scenarios/" + project + "/" + subProject).listFiles();
    if (files != null)
    {
      java.util.Arrays.sort(files);
      for (File file : files)
        if (file.isFile() && file.getName().endsWith(".conf"))
          rows.add(new String[] { "" + rows.size(), project, subProject, file.getName().substring(0, file.getName().length() - 5) });
    }
    return rows.toArray(new String[rows.size()][]);
  }

  /* -------------------------------- test suites -------------------------------- */

  private String testSuiteFile(String testSuite)
  {
    return testSuiteFile(userName, projectSubproject, testSuite);
  }

  /** The suite's file in the test assets of the user (this bean's user when none is given). */
  private String testSuiteFile(String user, String projSubProj, String testSuite)
  {
    // A null or empty user falls back to this bean's user.
    return taPath(user == null || user.equals("") ? userName : user, projSubProj) + "testsuites/" + testSuite + ".conf";
  }

  /** Rows: #, Test Case, Action (Continue/Abort), Count, Parameterize Mode (0/1). */
  public String[][] getAllTestCaseOfTestSuite(String testSuite)
  {
    ArrayList<String[]> rows = new ArrayList<String[]>();
    rows.add(new String[] { "#", "Test Case", "Action", "Count", "Mode" });
    for (String line : readFile(testSuiteFile(testSuite)).split("\n"))
    {
      if (!line.startsWith("TEST_CASE "))
        continue;
      // "P/S/login|Abort|3" gives case P/S/login, action Abort, count 3, and mode "0" by default.
      // With no fields after the case, action and count default to Continue and "1".
      String[] f = line.substring(10).trim().split("\\|");
      rows.add(new String[] { "" + rows.size(), f[0], f.length > 1 ? f[1] : "Continue", f.length > 2 ? f[2] : "1", f.length > 3 ? f[3] : "0" });
    }
    return rows.toArray(new String[rows.size()][]);
  }

  /** Each test case entry is "proj/sub/case[|action|count|mode]". */
  public boolean SaveTestSuiteFileData(String testSuite, ArrayList<String> testCases, String duration, String user)
  {
    StringBuilder data = new StringBuilder();
    // Entries are trimmed and blank ones skipped, so the suite file holds only real test cases.
    for (String tc : testCases)
      if (!tc.trim().equals(""))
        data.append("TEST_CASE ").append(tc.trim()).append("\n");
    // The literal text "null" counts as no duration, like null and "", and then no DURATION line
    // is written.
    if (duration != null && !duration.equals("") && !duration.equals("null"))
      data.append("DURATION ").append(duration).append("\n");
    data.append("UPDATED_BY ").append(user).append("\n");
    // The whole file is rewritten in the saving user's test assets, so any line not passed in is
    // lost.
    String fileName = testSuiteFile(user, projectSubproject, testSuite);
    Log.debugLog(className, "SaveTestSuiteFileData", "", "", "Saving test suite file " + fileName);
    return writeFile(fileName, data.toString());
  }

  /**
   * Running a test suite is the test controller's job, a program of its own that is not on this machine:
   * the suite is checked and the reason it cannot start is returned. The callers pass the suite's project
   * as duration and its sub project as scenario.
   */
  public Vector RunTestSuite(String testSuite, String duration, String scenario, String serverURL, boolean isNameValuePair, String user,
      String protocol, String jsonStr, String hostName)
  {
    Vector vec = new Vector();
    // The vector always gets one message and nothing is started: one reason when the file is
    // missing, another when it exists.
    if (!new File(testSuiteFile(user, duration + "/" + scenario, testSuite)).exists())
      vec.add("Test suite " + testSuite + " does not exist.");
    else
      vec.add("Unable to start test suite " + testSuite + ": no test controller is running on this machine.");
    return vec;
  }

  public Vector ReRunTestSuite(String testSuite, String duration, String testCase, String serverURL, boolean isNameValuePair, String user,
      String protocol, String jsonStr, String prevTestRun, String hostName, String userAgent)
  {
    // prevTestRun and userAgent are not used; testCase goes in the sub-project position.
    return RunTestSuite(testSuite, duration, testCase, serverURL, isNameValuePair, user, protocol, jsonStr, hostName);
  }

  /* -------------------------------- test cases -------------------------------- */

  public boolean DeleteTestCaseFile(String testCaseName, String testCaseDir)
  {
    File dir = new File(testCaseDir + testCaseName);
    return deleteAll(dir);
  }

  private static boolean deleteAll(File file)
  {
    // Children are deleted first, because File.delete removes only empty folders. A path that is
    // already gone counts as success, and the result reflects only the top folder.
    File[] list = file.listFiles();
    if (list != null)
      for (File f : list)
        deleteAll(f);
    return !file.exists() || file.delete();
  }

  /** Saves the test case (new name: newName when given); returns the message for the GUI. */
  public String SaveTestCaseData(String testCaseName, TestCaseCacheData data, String newName, String user)
  {
    if (data == null || testCaseName == null || testCaseName.equals(""))
      return "Test case data is not valid.";
    String dirName = taPath(user == null ? userName : user, projectSubproject) + "testcases/";
    // The literal text "null" for newName counts as no new name, so the case keeps testCaseName.
    String name = (newName != null && !newName.equals("") && !newName.equals("null")) ? newName : testCaseName;
    String caseDir = dirName + name;
    // Creates the target case folder if needed; a failure stops here before any file is written.
    if (!ValidateProjectSubProject(caseDir))
      return "Unable to save test case " + name + ".";
    String conf = "SCENARIO " + oneLine(data.getScenarioName()) + "\nDESCRIPTION " + oneLine(data.getDescription()) + "\nUPDATED_BY " + user + "\n";
    boolean ok = writeFile(caseDir + "/" + TEST_CASE_CONF, conf);
    // The non-short-circuit &= runs every write even after a failure, including the iteration and
    // check-status helpers, and ok stays true only if every write succeeded.
    ok &= writeFile(caseDir + "/" + PRE_TEST_FILE, toFileText(data.getPreTestTabData()));
    ok &= writeFile(caseDir + "/" + POST_TEST_FILE, toFileText(data.getPostTestTabData()));
    ok &= CreateIterationFile(caseDir, data);
    ok &= CreateCheckStatusFile(caseDir, data);
    // One KEY value line per setting, in the form GetMailConfigurationFileData reads back.
    ok &= writeFile(caseDir + "/" + MAIL_FILE, "MAIL_TO " + oneLine(data.getMailTo()) + "\nMAIL_CC " + oneLine(data.getMailCc()) + "\nMAIL_BCC "
        + oneLine(data.getMailBcc()) + "\nMAIL_SUBJECT " + oneLine(data.getMailSubject()) + "\nMAIL_ENABLED " + oneLine(data.getIsMailEnabled())
        + "\nMAIL_CONFIGURATION " + oneLine(data.getMailConfiguration()) + "\nMAIL_BODY " + oneLine(data.getMailBody()) + "\n");
    // The result of the ownership change is ignored and does not affect ok.
    if (guiMode)
      ChangeOwnerOfFile(caseDir, user);
    // A rename removes the old folder only after every write succeeds; saving "tc1" as "tc2"
    // writes tc2, then deletes tc1. A failed save leaves tc1 in place.
    if (ok && !name.equals(testCaseName))
      DeleteTestCaseFile(testCaseName, dirName);
    return ok ? "Test case " + name + " saved successfully." : "Unable to save test case " + name + ".";
  }

  public void GetPreTestFileData(String testCaseDir, TestCaseCacheData data)
  {
    // Each Get method reads one file of the case folder and stores it in tab-data form; a missing
    // file gives "".
    data.setPreTestTabData(toTabData(readFile(testCaseDir + "/" + PRE_TEST_FILE)));
  }

  public void GetPostTestFileData(String testCaseDir, TestCaseCacheData data)
  {
    data.setPostTestTabData(toTabData(readFile(testCaseDir + "/" + POST_TEST_FILE)));
  }

  public boolean CreateIterationFile(String testCaseDir, TestCaseCacheData data)
  {
    return writeFile(testCaseDir + "/" + ITERATION_FILE, toFileText(data.getIterationTabData()));
  }

  public void GetIterationFileData(String testCaseDir, TestCaseCacheData data)
  {
    data.setIterationTabData(toTabData(readFile(testCaseDir + "/" + ITERATION_FILE)));
  }

  public boolean CreateCheckStatusFile(String testCaseDir, TestCaseCacheData data)
  {
    return writeFile(testCaseDir + "/" + CHECK_STATUS_FILE, toFileText(data.getCheckStatusTabData()));
  }

  public void GetCheckStatusFileData(String testCaseDir, TestCaseCacheData data)
  {
    data.setCheckStatusTabData(toTabData(readFile(testCaseDir + "/" + CHECK_STATUS_FILE)));
  }

  public void GetMailConfigurationFileData(String testCaseDir, TestCaseCacheData data)
  {
    Map<String, String> conf = readKeyValues(testCaseDir + "/" + MAIL_FILE);
    data.setMailTo(value(conf, "MAIL_TO"));
    data.setMailCc(value(conf, "MAIL_CC"));
    data.setMailBcc(value(conf, "MAIL_BCC"));
    data.setMailSubject(value(conf, "MAIL_SUBJECT"));
    // An absent MAIL_ENABLED line reads as "false", while a present but empty one reads as "".
    data.setIsMailEnabled(conf.containsKey("MAIL_ENABLED") ? value(conf, "MAIL_ENABLED") : "false");
    data.setMailConfiguration(value(conf, "MAIL_CONFIGURATION"));
    data.setMailBody(value(conf, "MAIL_BODY"));
  }

  /** The mail server settings (<work>/webapps/sys/mailSmsConf.json) into dto. */
  public void readMailSMSConfFromJson(MailSmsConfigDTO dto)
  {
    File file = new File(Config.getWorkPath() + "/webapps/sys/mailSmsConf.json");
    // With no settings file, dto is left as it was.
    if (!file.exists())
      return;
    try (FileReader reader = new FileReader(file))
    {
      // Gson maps the JSON fields onto MailSmsConfigDTO; empty input gives null, which leaves dto
      // unchanged.
      MailSmsConfigDTO read = new Gson().fromJson(reader, MailSmsConfigDTO.class);
      if (read == null)
        return;
      // Only host, port and user are copied; the other fields of dto keep their values.
      dto.setHost(read.getHost());
      dto.setPort(read.getPort());
      dto.setUser(read.getUser());
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "readMailSMSConfFromJson", "", "", "Error in reading " + file, e);
    }
  }

  /** Writes the scenario of the test case to <work>/scenarios/<project>/<subproject>/<name>.conf. */
  public boolean CreateScenarioConfFile(TestCaseCacheData data)
  {
    if (data == null || data.getScenarioName() == null || data.getScenarioName().equals(""))
      return false;
    String name = data.getScenarioName();
    // "myScen" with sub project "P/S" becomes "P/S/myScen.conf", while a name that already
    // contains "/" is used as given.
    if (!name.contains("/") && data.getScenarioProSubProject() != null && !data.getScenarioProSubProject().equals(""))
      name = data.getScenarioProSubProject() + "/" + name;
    if (!name.endsWith(".conf"))
      name = name + ".conf";
    return writeFile(Config.getWorkPath() + "/scenarios/" + name, toFileText(data.getScenarioData()));
  }

  /* ------------------------------ pre/post actions ------------------------------ */

  /** Adds an action (a shell command line) before the script's "exit 0". */
  public String addActionToTestSuite(String data, String action, String fileType)
  {
    // An empty script starts as "#!/bin/bash" and "exit 0", so the first action lands between
    // them.
    if (data == null || data.equals(""))
      data = "#!/bin/bash" + NL + "exit 0" + NL;
    // Inserts before the last "exit 0": "#!/bin/bash&#010;exit 0&#010;" plus "echo hi" gives
    // "#!/bin/bash&#010;echo hi&#010;exit 0&#010;". With no "exit 0", the action goes at the end.
    int idx = data.lastIndexOf("exit 0");
    if (idx < 0)
      return data + action + NL;
    return data.substring(0, idx) + action + NL + data.substring(idx);
  }

  /** The action lines of a pre/post script (no "#!", comments, blank lines or "exit 0"). */
  public ArrayList<String> getAddedActionList(String data)
  {
    ArrayList<String> list = new ArrayList<String>();
    if (data == null)
      return list;
    // Accepts both encoded and real line breaks.
    for (String line : data.replace(NL, "\n").split("\n"))
    {
      line = line.trim();
      // Only a line that is exactly "exit 0" is skipped; "exit 1" counts as an action.
      if (line.equals("") || line.startsWith("#") || line.equals("exit 0"))
        continue;
      list.add(line);
    }
    return list;
  }

  /** Action lines with their words separated by single blanks. */
  public ArrayList<String> formatTheAddedActionList(ArrayList<String> actions)
  {
    ArrayList<String> list = new ArrayList<String>();
    for (String action : actions)
      list.add(action.trim().replaceAll("\\s+", " "));
    return list;
  }
}
