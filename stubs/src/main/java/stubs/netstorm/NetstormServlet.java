/*
 * STAND-IN for the controller's NetstormServlet (/netstorm/NetstormServlet), which belongs to the
 * larger program that runs the tests and commands the monitored machines; it is not part of this
 * project. This stand-in takes the same requests (a Java-serialized Vector: the command name, then
 * its arguments, as pacServletClient.ServletReport sends them) and does the work that can be done on
 * this machine, on the work path (the shipped test run): files and folders, properties files (the
 * tree's tier renaming, sys/TierMapping.properties), report templates, the
 * topology's servers, a test run's status (nsu_show_netstorm, from its summary.top), the thread
 * dump schedule's status, the test runs for the compare windows (TestRunInfoUtils), product
 * commands found in <work>/bin (also the memory leak view's heap histogram), the run command UI
 * (its command list is sys/run_command.dat and sys/site_run_command.dat; each command runs on its
 * server through nsu_server_admin, which runs it on this machine), a test run's scenario and its
 * runtime changes (FileBean), every line of a keyword of a test run's scenario (Scenario), the import of access logs into a test run
 * (ImportExternalCSVFileData), the dashboard's favorites (webapps/profiles/*.egp, and their
 * tree) and the check profiles of the client user's work profile (TestAssetUtility.getTAPath).
 * Commands that need a controller (starting tests, commanding remote servers) are answered with
 * null and logged.
 */
package stubs.netstorm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.dorrerio.gui.server.servlet.DashBoardServlet;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.FileBean;
import pac1.Bean.IALParser.ParseAccessLogFile;
import pac1.Bean.ImportApacheLogSettingDTO;
import pac1.Bean.ImportExternalCSVFileData;
import pac1.Bean.Log;
import pac1.Bean.ProfileData;
import pac1.Bean.ProfileNode;
import pac1.Bean.RTGProfileData;
import pac1.Bean.Scenario;
import pac1.Bean.SchProfStatus;
import pac1.Bean.TakeThreadDump;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.TestRunInfo;
import pac1.Bean.TestRunInfoUtils;
import pac1.Bean.runcommand.RunCommand;
import pac1.Bean.runcommand.RunCommandDTO;
import pac1.Bean.runcommand.RunCommandFileOperation;

public class NetstormServlet extends HttpServlet
{
  private static final long serialVersionUID = 5190402245183701186L;
  private static String className = "NetstormServlet";

  @Override
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    response.setContentType("application/x-java-serialized-object");
    process(request.getInputStream(), response.getOutputStream());
  }

  /**
   * Reads one command Vector from in and writes its answer to out.
   */
  public void process(InputStream in, OutputStream out) throws IOException
  {
    Object answer = null;
    try
    {
      Vector request = (Vector) new ObjectInputStream(new BufferedInputStream(in)).readObject();
      answer = runCommand(request);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "process", "", "", "Exception - ", e);
    }
    ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(out));
    oos.writeObject(answer);
    oos.flush();
  }

  /**
   * A path of the work path: "/webapps/logs/..." and "webapps/logs/..." name the same file; null when
   * the path would lie outside the work path.
   */
  static File getWorkFile(String path) throws IOException
  {
    File workDir = new File(Config.getWorkPath());
    File file = new File(path);
    if(!path.startsWith(workDir.getPath()))
      file = new File(workDir, path);
    String workPath = workDir.getCanonicalPath();
    String filePath = file.getCanonicalPath();
    if(!filePath.equals(workPath) && !filePath.startsWith(workPath + File.separator))
    {
      Log.errorLog(className, "getWorkFile", "", "", "Path is outside the work path: " + path);
      return null;
    }
    return file;
  }

  private static StringBuffer readFile(File file, boolean tryGz) throws IOException
  {
    if(file == null)
      return null;
    if(file.exists())
      return new StringBuffer(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    File gzFile = new File(file.getPath() + ".gz");
    if(!tryGz || !gzFile.exists())
      return null;
    try(InputStream in = new GZIPInputStream(new FileInputStream(gzFile)))
    {
      return new StringBuffer(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
  }

  Object runCommand(Vector request) throws Exception
  {
    String command = (String) request.get(0);
    Log.debugLog(className, "runCommand", "", "", "Command = " + command + ", arguments = " + request.subList(1, request.size()));

    if(command.equals("READ_FILE"))
      return readFile(getWorkFile((String) request.get(1)), false);
    if(command.equals("READ_FILE_AND_GZ_FILE"))
      return readFile(getWorkFile((String) request.get(1)), true);
    if(command.equals("IS_FILE_AVAIL"))
    {
      File file = getWorkFile((String) request.get(1));
      return file != null && file.exists();
    }
    if(command.equals("DELETE_FILE"))
    {
      File file = getWorkFile((String) request.get(1));
      return file != null && file.isFile() && file.delete();
    }
    if(command.equals("CREATE_DIRS"))
    {
      File dir = getWorkFile((String) request.get(1));
      return dir != null && (dir.isDirectory() || dir.mkdirs());
    }
    if(command.equals("CREATE_FILE_AND_UPDATE_CONTENTS"))
    {
      File file = getWorkFile((String) request.get(3) + "/" + (String) request.get(2));
      if(file == null)
        return false;
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), ((String) request.get(1)).getBytes(StandardCharsets.UTF_8));
      return true;
    }
    if(command.equals("READ_PROPERTIES_FILE"))
    {
      // a file that is not there has no properties
      File file = getWorkFile((String) request.get(1));
      java.util.Properties properties = new java.util.Properties();
      if(file != null && file.isFile())
        try(InputStream in = new FileInputStream(file))
        {
          properties.load(in);
        }
      return properties;
    }
    if(command.equals("GET_LIST_OF_DIRS"))
    {
      File dir = getWorkFile((String) request.get(1));
      ArrayList<String> dirs = new ArrayList<String>();
      File[] files = dir == null ? null : dir.listFiles();
      if(files == null)
        return dirs;
      Arrays.sort(files);
      for(File file : files)
        if(file.isDirectory())
          dirs.add(file.getName());
      return dirs;
    }
    if(command.equals("GET_LIST_OF_FILE_AND_DIR"))
      return getListOfFileAndDir(getWorkFile((String) request.get(1)), (Boolean) request.get(2));
    if(command.equals("GET_SPECIFIC_FILE_LIST"))
    {
      File dir = getWorkFile((String) request.get(1));
      String extension = (String) request.get(2);
      ArrayList<String> names = new ArrayList<String>();
      File[] files = dir == null ? null : dir.listFiles();
      for(int i = 0; files != null && i < files.length; i++)
        if(files[i].isFile() && files[i].getName().endsWith(extension))
          names.add(files[i].getName());
      java.util.Collections.sort(names);
      return names.toArray(new String[names.size()]);
    }
    if(command.equals("GET_TEMPLATE_LINES"))
    {
      File template = getWorkFile("templates/" + (String) request.get(1));
      if(template == null || !template.exists())
        return null;
      return new Vector<String>(Files.readAllLines(template.toPath(), StandardCharsets.UTF_8));
    }
    if(command.equals("GET_SERVER_NAMES"))
      return getServerNames();
    if(command.equals("RUN_CMD") || command.equals("GET_AUTO_SENSOR_DATA"))
      return runProductCommand((String) request.get(1), (String) request.get(2), (String) request.get(5));
    if(command.equals("GET_MEM_LEAKAGE_DATA"))
      return runProductCommand((String) request.get(1), "", null);
    if(command.equals("IMPORT_APACHE_ACCESS_LOG_DATA"))
      return new ImportExternalCSVFileData((Integer) request.get(3)).importApacheAccessLogData((double[][]) request.get(1), (ArrayList) request.get(2), (Boolean) request.get(4), new StringBuffer());
    if(command.equals("APACHE_ACCESS_PROCESS_ON_SERVER"))
      return processAccessLogs((ImportApacheLogSettingDTO) request.get(1), (String) request.get(2));
    if(command.equals("GET_KEYWORD_VALUES_MORE_THAN_ONE"))
      return Scenario.getKeywordValuesMoreThanOneExist((String) request.get(1), Integer.parseInt(((String) request.get(2)).trim()));
    if(command.equals("READ_SCENARIO"))
      return FileBean.getScenarioFile((String) request.get(1)).exists() ? new FileBean("0", (String) request.get(4)).getKeyValues((String) request.get(1), null) : null;
    if(command.equals("APPLY_RUNTIME_CHANGES"))
      return new FileBean("0", (String) request.get(2), -1, (String) request.get(7), "").applyRunTimeChanges(Config.getWorkPath() + "/webapps/logs/TR" + request.get(3),
          (String[]) request.get(1), Integer.parseInt((String) request.get(3)), "TestRun/" + request.get(3) + "/" + request.get(8), true, "", "", "", null);
    if(command.equals("GET_SCHEDULE_PROFILE_STATUS"))
      return getScheduleProfileStatus();
    if(command.equals("TAKE_MULTIPLE_THREAD_DUMP"))
      return takeMultipleThreadDump((LinkedHashMap<String, ArrayList<TakeThreadDump>>) request.get(1));

    if(command.equals("GET_RTG_PROFILE_DATA"))
      return getRTGProfileData();
    if(command.equals("GET_PROFILE_TREE"))
    {
      // the favorites' tree: folders and NAME.egp favorites under webapps/profiles
      ProfileNode root = new ProfileNode("profiles");
      root.setType(1);
      DashBoardServlet.addTreeNodes(getWorkFile("webapps/profiles"), root, ".egp");
      return root;
    }
    if(command.equals("RUN_COMMAND_ON_SERVER"))
      return runCommandOnServer((ArrayList<RunCommandDTO>) request.get(1));
    if(command.equals("GET_ALL_FILTER_TEST_RUNS"))
      return new TestRunInfoUtils().getTestRunInfo();
    if(command.equals("GET_SCENARIO_AND_TEST_RUN_INFOS"))
      return getScenarioAndTestRunInfos();
    if(command.equals("GET_RUN_COMMAND_INFO"))
      return new RunCommand().getRunCommandInfo();
    if(command.equals("GET_COMMANDS_LIST"))
      return new RunCommandFileOperation().getAllFilesCommandsList();
    if(command.equals("SAVE_COMMANDS_LIST"))
      return new RunCommandFileOperation().saveDataInFiles((ArrayList<String>) request.get(1), new StringBuffer());
    if(command.equals("GET_CHECK_PROFILES"))
      return getCheckProfiles((String) request.get(1));

    Log.errorLog(className, "runCommand", "", "", "Command " + command + " needs the controller; this stand-in does not run it.");
    return null;
  }

  /**
   * The check profiles of the user's active work profile (TestAssetUtility.getTAPath of each project
   * and subproject, then checkprofile/<profile>.cprof): a header row, then "project|subproject|profile".
   */
  private static ArrayList<String> getCheckProfiles(String userName)
  {
    ArrayList<String> rows = new ArrayList<String>();
    rows.add("Project|Subproject|Profile");
    for(File project : sorted(new File(TestAssetUtility.getTAPath(userName, TestAssetUtility.getActiveWorkProfile(userName), "", "")).listFiles()))
      for(File subProject : sorted(project.listFiles()))
        for(File profile : sorted(new File(subProject, "checkprofile").listFiles()))
          if(profile.getName().endsWith(".cprof"))
            rows.add(project.getName() + "|" + subProject.getName() + "|" + profile.getName().substring(0, profile.getName().length() - 6));
    return rows;
  }

  private static File[] sorted(File[] files)
  {
    if(files == null)
      return new File[0];
    Arrays.sort(files);
    return files;
  }

  /**
   * Parses the access logs selected on this machine and imports them into the test run, as the
   * client does with the files it reads; the status of each file, null when the parse or the import fails.
   */
  private static ArrayList<Object> processAccessLogs(ImportApacheLogSettingDTO settings, String testRun)
  {
    StringBuffer errMsg = new StringBuffer();
    ArrayList<Object> data = new ParseAccessLogFile(settings, testRun).processFilesToGetData(errMsg);
    int size = data == null ? 0 : data.size();
    if(data == null || !new ImportExternalCSVFileData(Integer.parseInt(testRun)).importApacheAccessLogData((double[][]) data.get(size - 1), (ArrayList) data.get(size - 3), (Boolean) data.get(size - 2), errMsg))
    {
      Log.errorLog(className, "processAccessLogs", "", "", "Access logs are not imported into test run " + testRun + ": " + errMsg);
      return null;
    }
    return new ArrayList<Object>(data.subList(0, size - 3));
  }

  /**
   * The compare windows' test runs: all those of the work path by their scenario,
   * "project/subproject/scenario" (the client keeps those of its kind, NetCloud or not).
   */
  private static HashMap<String, ArrayList<TestRunInfo>> getScenarioAndTestRunInfos()
  {
    HashMap<String, ArrayList<TestRunInfo>> map = new HashMap<String, ArrayList<TestRunInfo>>();
    for(TestRunInfo info : new TestRunInfoUtils().getTestRunInfo().values())
      map.computeIfAbsent(info.getTrProjName() + "/" + info.getTrSubProjName() + "/" + info.getTRScenarioName(), key -> new ArrayList<TestRunInfo>()).add(info);
    return map;
  }

  private static Object[][] getListOfFileAndDir(File dir, boolean withDirs)
  {
    File[] files = dir == null ? null : dir.listFiles();
    if(files == null)
      return null;
    Arrays.sort(files);
    ArrayList<Object[]> rows = new ArrayList<Object[]>();
    rows.add(new Object[] {"D", "..", "0", ""});
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    for(File file : files)
    {
      if(file.isDirectory() && !withDirs)
        continue;
      rows.add(new Object[] {file.isDirectory() ? "D" : "F", file.getName(), file.length() + "", format.format(new Date(file.lastModified()))});
    }
    return rows.toArray(new Object[rows.size()][]);
  }

  /**
   * The servers of the topologies in the work path (topology/<name>/Server.conf), after a header
   * line, as the client reads them: "ServerName|MachineType".
   */
  private static Vector<String> getServerNames() throws IOException
  {
    Vector<String> servers = new Vector<String>();
    servers.add("ServerName|MachineType");
    File[] topologies = new File(Config.getWorkPath(), "topology").listFiles();
    for(int i = 0; topologies != null && i < topologies.length; i++)
    {
      File serverConf = new File(topologies[i], "Server.conf");
      if(!serverConf.exists())
        continue;
      for(String line : Files.readAllLines(serverConf.toPath(), StandardCharsets.UTF_8))
      {
        line = line.trim();
        if(line.length() == 0 || line.startsWith("#"))
          continue;
        String[] fields = line.split("\\|");
        String server = fields[0].trim() + "|" + (fields.length > 3 ? fields[3].trim() : "");
        if(!servers.contains(server))
          servers.add(server);
      }
    }
    return servers.size() > 1 ? servers : new Vector<String>();
  }

  /**
   * Runs a product command of <work>/bin, as the controller does; one without a program there
   * answers a single "ERROR: ..." line.
   */
  private static Vector<String> runProductCommand(String cmdName, String cmdArgs, String userName)
  {
    String name = cmdName.trim().split("\\s+")[0];
    if(name.equals("nsu_show_netstorm"))
      return showTestRunStatus(cmdArgs);
    if(name.contains("/") || !new File(Config.getWorkPath() + "/bin/" + name).canExecute())
    {
      Vector<String> output = new Vector<String>();
      output.add("ERROR: command " + name + " is not available on this controller.");
      return output;
    }
    return new CmdExec().getResultByCommand(cmdName, cmdArgs == null ? "" : cmdArgs, CmdExec.CMD_TYPE_PRODUCT, userName, "root");
  }

  /**
   * nsu_show_netstorm <test run>: "active" while the test run runs (status Running in its
   * summary.top: TestRun|Scenario|Name|User|Duration|Status|...), else an ERROR line.
   */
  private static Vector<String> showTestRunStatus(String testRun)
  {
    Vector<String> output = new Vector<String>();
    String status = null;
    try
    {
      File summary = getWorkFile("webapps/logs/TR" + (testRun == null ? "" : testRun.trim()) + "/summary.top");
      if(summary != null && summary.exists())
      {
        String[] fields = Files.readAllLines(summary.toPath(), StandardCharsets.UTF_8).get(0).split("\\|");
        status = fields.length > 5 ? fields[5].trim() : null;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "showTestRunStatus", "", "", "Exception - ", e);
    }
    if("Running".equalsIgnoreCase(status))
      output.add("active");
    else
      output.add("ERROR: Test run " + testRun + " is not running" + (status == null ? "." : " (" + status + ")."));
    return output;
  }

  /**
   * Status of the thread dump schedule, from the status file the dashboard server's
   * ThreadDumpManager writes (webapps/thread_dump_schedule/SchTDStatus.txt, last line:
   * ScheduleProfileName|ScheduleName|Status|ThreadDumpCount|LastThreadDumpTime); NONE without one.
   */
  private static SchProfStatus getScheduleProfileStatus() throws IOException
  {
    SchProfStatus status = new SchProfStatus();
    status.setSchProfileStatus("NONE");
    File statusFile = getWorkFile("webapps/thread_dump_schedule/SchTDStatus.txt");
    if(statusFile == null || !statusFile.exists())
      return status;
    for(String line : Files.readAllLines(statusFile.toPath(), StandardCharsets.UTF_8))
    {
      String[] fields = line.trim().split("\\|");
      if(line.trim().startsWith("#") || fields.length < 5)
        continue;
      status.setScheduleProfile(fields[0]);
      status.setSubScheduleProfile(fields[1]);
      status.setSchProfileStatus(fields[2]);
      status.setThreadDumpCount(fields[3].matches("[0-9]+") ? Integer.parseInt(fields[3]) : 0);
      status.setLastThreadDumpTime(fields[4]);
    }
    return status;
  }

  private static LinkedHashMap<String, ArrayList<TakeThreadDump>> takeMultipleThreadDump(LinkedHashMap<String, ArrayList<TakeThreadDump>> serverMap)
  {
    for(Map.Entry<String, ArrayList<TakeThreadDump>> entry : serverMap.entrySet())
    {
      for(TakeThreadDump instance : entry.getValue())
      {
        String command = instance.getDumpType().equals("Heap") ? "nsi_take_java_heap_dump" : "nsi_take_java_thread_dump";
        String args = "-s " + entry.getKey() + " -i " + instance.getInstance() + " -t " + instance.getTestRunNum() + " -T " + instance.getStrTierName() + " -p " + instance.getPID();
        if(instance.getDumpType().equals("Heap") && instance.getLogFileName() != null && !instance.getLogFileName().trim().equals(""))
          args += " -l '" + instance.getLogFileName().trim().replace("'", "'\\''") + "'";
        instance.setVecCmdResult(runProductCommand(command, args, instance.getUserName()));
      }
    }
    return serverMap;
  }

  /** The favorites (profiles) under webapps/profiles: each NAME.egp by its name, with its lines. */
  RTGProfileData getRTGProfileData() throws IOException
  {
    long start = System.currentTimeMillis();
    RTGProfileData rtgProfileData = new RTGProfileData();
    File dir = getWorkFile("webapps/profiles");
    ArrayList<File> files = new ArrayList<File>();
    collectProfiles(dir, files);
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    for(File file : files)
    {
      String name = dir.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
      name = name.substring(0, name.length() - ".egp".length());
      Vector<String> lines = new Vector<String>();
      for(String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
        if(!line.trim().equals(""))
          lines.add(line.trim());
      ProfileData profileData = new ProfileData();
      profileData.setProfileName(name);
      profileData.setProfileModifiedDate(format.format(new Date(file.lastModified())));
      profileData.setProfileDescription(lines.size() > 0 && lines.get(0).startsWith("DESC|") ? lines.get(0).substring(5) : "");
      profileData.setVecProfileData(lines);
      rtgProfileData.getTreeMapProfileData().put(name, profileData);
    }
    rtgProfileData.setTotalProcessingTime((System.currentTimeMillis() - start) / 1000.0);
    return rtgProfileData;
  }

  private void collectProfiles(File dir, ArrayList<File> files)
  {
    File[] list = dir == null ? null : dir.listFiles();
    for(int i = 0; list != null && i < list.length; i++)
    {
      if(list[i].isDirectory())
        collectProfiles(list[i], files);
      else if(list[i].getName().endsWith(".egp"))
        files.add(list[i]);
    }
  }

  /**
   * Run command UI: each command with its arguments runs on its server, as the controller runs it,
   * through nsu_server_admin -s <server> -c '<command> <args>' (each quoted for CmdExec's sh -c);
   * an output that ends in an "ERROR" line (nsu_server_admin's, or CmdExec's for a failed exit)
   * makes it fail. The output keeps the lines holding the window's search keyword (none holding it:
   * failed with no error, which the window reports as not found), then its first or last lines
   * (head or tail). The save-on-server flag is not applied.
   */
  ArrayList<RunCommandDTO> runCommandOnServer(ArrayList<RunCommandDTO> list)
  {
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    for(RunCommandDTO dto : list)
    {
      dto.setServerTime(format.format(new Date()));
      String command = dto.getRunCmdInfoDto().getActualCommand() + " " + dto.getRunCmdInfoDto().getActualCmdArgs();
      Vector<String> output = runProductCommand("nsu_server_admin", "-s '" + dto.getServerName().replace("'", "'\\''") + "' -c '" + command.replace("'", "'\\''") + "'", dto.getUserName());
      boolean failed = output == null || (output.size() > 0 && output.get(output.size() - 1).startsWith("ERROR"));
      String keyword = dto.getFilerKeyword();
      if(!failed && keyword != null && !keyword.trim().equals("") && !keyword.equals("NA"))
      {
        output.removeIf(line -> !line.contains(keyword));
        if(output.isEmpty())
        {
          dto.setStatus(false);
          dto.setErrMsg(output);
          continue;
        }
      }
      int lines = dto.getSubOutputValue();
      if(!failed && lines < output.size() && (dto.getSubOutputOption().equals("head") || dto.getSubOutputOption().equals("tail")))
        output = new Vector<String>(dto.getSubOutputOption().equals("head") ? output.subList(0, lines) : output.subList(output.size() - lines, output.size()));
      dto.setStatus(!failed);
      if(failed)
        dto.setErrMsg(output == null ? new Vector<String>() : output);
      else
        dto.setOutput(output);
    }
    return list;
  }
}
