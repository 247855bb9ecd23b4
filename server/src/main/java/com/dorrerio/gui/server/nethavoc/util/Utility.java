package com.dorrerio.gui.server.nethavoc.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.simple.JSONObject;

import com.google.gson.Gson;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.Scenario;
import pac1.Bean.acl.main.RestAPITokenValidation;

import com.dorrerio.gui.server.nethavoc.model.Output;
import com.dorrerio.gui.server.nethavoc.model.OverallResponse;
import com.dorrerio.gui.server.nethavoc.model.Request;
import com.dorrerio.gui.server.nethavoc.model.Response;
import com.dorrerio.gui.server.nethavoc.model.Results;
import com.dorrerio.gui.server.nethavoc.model.ScenarioDescription;
import com.dorrerio.gui.server.nethavoc.model.ScenarioListDescription;
import com.dorrerio.gui.server.nethavoc.model.ScenarioListInfo;
import com.dorrerio.gui.server.nethavoc.service.ShellCallable;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyUtils;

/**
 * Helpers of the NetHavoc services.
 *
 * The havocs themselves are run by the NetHavoc manager, nh_manager.sh (it commands the servers),
 * with the options FaultArguments builds: -m mode, -t test run, -o operation (1 add, 2 update,
 * 3 apply, 4 delete, 5 stop, 6 read, 7/8 global state, 9 CMON check, 10 machine information,
 * 11/12 run/stop a scenario, 13/14 run/stop a scenario with a test, 15 cloud and container
 * information), -s scenario, -c keyword to configure, -n, -k keyword or data, -f havoc id(s),
 * -u user. A havoc is one keyword line: the Results fields of the havoc as JSON. The manager
 * answers an operation with one line per havoc "status|havoc id|fault type|reason" (status 0 is
 * success) and a read with the keyword lines of the havocs, completed with their id, status and
 * times.
 */
public class Utility
{
  private static String className = "Utility";

  /** The pod names of each Kubernetes deployment, as the getPodsThread tasks fill it. */
  public static ConcurrentHashMap<String, HashSet<String>> podsInfo = new ConcurrentHashMap<String, HashSet<String>>();

  /** The object as JSON (the answers of the services). */
  public static String getJson(Object obj)
  {
    return new Gson().toJson(obj);
  }

  /** The number of the running test run (the latest started when several run), "-1" when none runs. */
  public static String getTR()
  {
    return SyncPointTestRun.getOnlineTR();
  }

  /**
   * The seconds of the durations given ("HH:MM:SS", "MM:SS" or seconds) added up, as text; a
   * null duration counts 0.
   */
  public static String gettotalDurationInSeconds(String duration, String rampUp, String rampDown)
  {
    long total = 0;
    for(String value : new String[]{duration, rampUp, rampDown})
    {
      if(value == null || value.trim().equals("") || value.equals("null"))
        continue;
      long seconds = 0;
      for(String part : value.trim().split(":"))
        seconds = seconds * 60 + Long.parseLong(part.trim());
      total += seconds;
    }
    return String.valueOf(total);
  }

  /** Runs a command of the program with these arguments and returns its output lines. */
  public static Vector<String> runCommands(String cmdName, String args)
  {
    NetHavocExtLogger.log(20000, className, "runCommands", "Running " + cmdName + " " + args, null);
    return new CmdExec().getResultByCommand(cmdName, args, CmdExec.CMD_TYPE_PRODUCT, null, "root");
  }

  /**
   * The servers of the test run's topology (the topology the scenario's HIERARCHICAL_VIEW keyword
   * names, "default" when it names none): display name of each server to its address (server name).
   * Null when the topology has no server.
   */
  public static Map<String, String> getDisplayIPMap(int testRun)
  {
    String[] hierarchicalView = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testRun);
    String topologyName = "default";
    if(hierarchicalView != null && hierarchicalView.length > 1)
      topologyName = hierarchicalView[1];

    StringBuffer errMsg = new StringBuffer();
    ArrayList<Server> serverList = new TopologyUtils(topologyName, 1).createServerDataArrayList(errMsg);
    if(serverList == null || serverList.size() == 0)
    {
      NetHavocExtLogger.log(40000, className, "getDisplayIPMap", "No server in topology " + topologyName + " of test run " + testRun + ". " + errMsg, null);
      return null;
    }

    Map<String, String> displayIPMap = new LinkedHashMap<String, String>();
    for(Server server : serverList)
      displayIPMap.put(server.getServerDisplayName(), server.getServerName());
    return displayIPMap;
  }

  /** The category of each fault type; a fault type not in it is not valid. */
  public static HashMap<String, String> faultsSet = new HashMap<String, String>();

  /** The name shown for each fault type. */
  private static HashMap<String, String> faultNames = new HashMap<String, String>();

  /** The icon of each fault type, as getNetHavocGlobalConfig hands it to the UI. */
  private static HashMap<String, String> havocIcons = new HashMap<String, String>();

  static
  {
    String[][] faults = {
      {"NH_LINUX_BURN_CPU", "Resource", "Burn CPU"}, {"NH_LINUX_FILL_DISK", "Resource", "Fill Up Disk"},
      {"NH_LINUX_BURN_IO", "Resource", "Burn IO"}, {"NH_LINUX_FILL_MEM", "Resource", "Fill Up Memory"},
      {"NH_LINUX_APP_TERM", "State", "Application Termination"}, {"NH_AWS_TERM", "State", "AWS Instance Termination"},
      {"NH_AZ_TERM", "State", "Azure Instance Termination"}, {"NH_GCP_TERM", "State", "GCP Instance Termination"},
      {"NH_LINUX_SERVER_TERM", "State", "Server Shutdown"}, {"NH_LINUX_TIME_TRAVEL", "State", "Time Travel"},
      {"NH_IBMMQ_HAVOC", "Message Queue", "IBM MQ Havoc"}, {"NH_KAFKA_HAVOC", "Message Queue", "Kafka Havoc"},
      {"NH_TIBCO_HAVOC", "Message Queue", "Tibco Havoc"}, {"NH_LINUX_NW_CORRUPT", "Network", "Packet Corruption"},
      {"NH_LINUX_NW_LOSS", "Network", "Packet Loss"}, {"NH_LINUX_NW_LATENCY", "Network", "Network Latency"},
      {"NH_LINUX_DNS_FAIL", "Network", "DNS Failure"}, {"NH_LINUX_BLACK_HOLE", "Network", "Black Hole"},
      {"NH_APP_INB_SER", "Application", "Inbound Service"}, {"NH_APP_OUT_SER", "Application", "Outbound Service"},
      {"NH_APP_MET_CAL", "Application", "Method Invocation"}, {"NH_APP_MET_EXC", "Application", "Method Exception"},
      {"NH_APP_MEM_LEK", "Application", "Memory Leak"}, {"NH_APP_BURN_CPU", "Application", "Application Burn CPU"},
      {"NH_APP_THR_LEK", "Application", "Thread Leak"}, {"NH_APP_KILL", "Application", "Application Kill"}};
    for(String[] fault : faults)
    {
      faultsSet.put(fault[0], fault[1]);
      faultNames.put(fault[0], fault[2]);
    }
  }

  /** The name of the fault type, the type itself when it has none. */
  public static String faultName(String faultType)
  {
    String name = faultNames.get(faultType);
    return name == null ? faultType : name;
  }

  /**
   * Checks the token of an API call; a valid token makes its user the request's user. The
   * response says whether it is valid (isValidateToken) and, if not, why.
   */
  public static Response validateToken(String token, Request request)
  {
    Response response = new Response();
    String error = RestAPITokenValidation.validateInputs(token, false);
    if(error != null)
    {
      response.setValidateToken(false);
      response.setResultStatus("ERROR");
      response.setMessage(error);
      response.setFault(request.getFaultType());
      response.setFaultId(request.getFaultId());
      NetHavocExtLogger.log(40000, className, "validateToken", "Token is not valid: " + error, null);
      return response;
    }
    request.setUser(RestAPITokenValidation.getCavTokenUser(token, false));
    response.setValidateToken(true);
    return response;
  }

  /** A server "ALL ..." or "ANY ..." stands for servers picked when the havoc runs (dynamic). */
  public static void setDynamicServers(Request request)
  {
    String server = request.getServer() == null ? "" : request.getServer().trim();
    request.setDynamicServer(server.startsWith("ALL") || server.startsWith("ANY"));
  }

  /** True when the value is a date in the format given (not lenient). */
  public static boolean validateDateFormat(String value, String format)
  {
    if(value == null || value.trim().equals(""))
      return false;
    try
    {
      SimpleDateFormat sdf = new SimpleDateFormat(format);
      sdf.setLenient(false);
      sdf.parse(value.trim());
      return true;
    }
    catch(Exception e)
    {
      return false;
    }
  }

  /** The topology of the request's test run (see getDisplayIPMap), "ERROR:reason" when there is none. */
  public static String getTopologyName(Request request)
  {
    try
    {
      if(request.getTopology() != null && !request.getTopology().trim().equals(""))
        return request.getTopology();
      int testRun = Integer.parseInt(request.getTestRun().trim());
      String[] hierarchicalView = Scenario.getKeywordValues("HIERARCHICAL_VIEW", testRun);
      if(hierarchicalView != null && hierarchicalView.length > 1)
        return hierarchicalView[1];
      return "default";
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getTopologyName", "No topology for test run " + request.getTestRun(), e);
      return "ERROR:Topology of test run " + request.getTestRun() + " is not available.";
    }
  }

  private static ArrayList<Server> topologyServers(Request request)
  {
    String topologyName = getTopologyName(request);
    if(topologyName.startsWith("ERROR"))
      topologyName = "default";
    StringBuffer errMsg = new StringBuffer();
    ArrayList<Server> servers = new TopologyUtils(topologyName, 1).createServerDataArrayList(errMsg);
    return servers == null ? new ArrayList<Server>() : servers;
  }

  /**
   * The servers of the request's topology, display name to address; only the server given when
   * onlyServer is set.
   */
  public static Map<String, String> displayIPMappingFromServerConf(Request request, String server, boolean onlyServer)
  {
    Map<String, String> mapping = new LinkedHashMap<String, String>();
    for(Server each : topologyServers(request))
      if(!onlyServer || each.getServerDisplayName().equals(server) || each.getServerName().equals(server))
        mapping.put(each.getServerDisplayName(), each.getServerName());
    return mapping;
  }

  private static HashMap<String, List<String>> tierServers(Request request, Boolean windows)
  {
    String topologyName = getTopologyName(request);
    if(topologyName.startsWith("ERROR"))
      topologyName = "default";
    ArrayList<Tier> tiers = new TopologyUtils(topologyName, 1).createTierDataArrayList(new StringBuffer());
    if(tiers == null)
      return null;
    HashMap<String, List<String>> mapping = new LinkedHashMap<String, List<String>>();
    for(Tier tier : tiers)
    {
      List<String> servers = new ArrayList<String>();
      for(Server server : tier.getServerMap().values())
      {
        boolean isWindows = server.getMachineType() != null && server.getMachineType().toLowerCase().contains("windows");
        if(windows == null || windows.booleanValue() == isWindows)
          servers.add(server.getServerDisplayName());
      }
      if(servers.size() > 0)
        mapping.put(tier.getTierName(), servers);
    }
    return mapping;
  }

  /** Each tier of the topology with its (non Windows) servers. */
  public static HashMap<String, List<String>> tierServerMapping(Request request)
  {
    return tierServers(request, Boolean.FALSE);
  }

  /** Each tier of the topology with its Windows servers. */
  public static HashMap<String, List<String>> tierServerMappingForWindows(Request request)
  {
    return tierServers(request, Boolean.TRUE);
  }

  /**
   * The keyword of a havoc of the request on one server (container, pod, Kubernetes filter or
   * application instance where given, else "NA"): its fields as one JSON line. An update keeps the
   * havoc's id.
   */
  public static String getKeyWord(String server, Request request, boolean isUpdate, Map ipMapping, String containerId, String containerName, String pod, String kubeFilter, String instanceName)
  {
    try
    {
      JSONObject keyword = new JSONObject();
      Map<String, Object> fields = new Gson().fromJson(new Gson().toJson(request), Map.class);
      for(Map.Entry<String, Object> field : fields.entrySet())
        if(field.getValue() instanceof String)
          keyword.put(field.getKey(), field.getValue());
      keyword.remove("sshPass");
      keyword.remove("sTPass");
      keyword.remove("awsSecretAccessKey");
      keyword.remove("proxyPass");
      keyword.put("server", server);
      keyword.put("ip", ipMapping != null && ipMapping.get(server) != null ? ipMapping.get(server) : server);
      keyword.put("containerId", containerId);
      keyword.put("containerDisplayName", containerName);
      keyword.put("pod", pod);
      keyword.put("kubeFilter", kubeFilter);
      keyword.put("instanceName", instanceName);
      keyword.put("faultId", isUpdate && request.getFaultId() != null ? request.getFaultId() : "");
      keyword.put("trNum", request.getTestRun());
      keyword.put("platform", request.isApi() ? "API" : "UI");
      return keyword.toJSONString();
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getKeyWord", "Error in keyword of server " + server + ": " + e.getMessage(), e);
      return null;
    }
  }

  private static String quote(String value)
  {
    return "'" + value.replace("'", "'\\''") + "'";
  }

  private static String option(String name, String value)
  {
    return value == null || value.equals("") ? "" : " " + name + " " + quote(value);
  }

  /** The options of nh_manager.sh (see the class comment); null without mode, test run or operation. */
  public static String FaultArguments(String mode, String testRun, String operation, String scenarioName, String configureKeyword, String option, String keyword, String havocIds, String user)
  {
    if(mode == null || mode.equals("") || testRun == null || testRun.trim().equals("") || operation == null || operation.equals(""))
      return null;
    return "-m " + mode + " -t " + quote(testRun.trim()) + " -o " + operation + option("-s", scenarioName) + option("-c", configureKeyword) + option("-n", option) + option("-k", keyword) + option("-f", havocIds) + option("-u", user);
  }

  /** The options to run (13) or stop (14) a scenario together with a test of the controller. */
  public static String getShellArgumentForNHTestExecution(String mode, String testRun, String operation, String scenarioName, String option, String duration, String havocIds, String nsDomainIP, String testRunOwner, String nsScenario, String nsPhases, String user)
  {
    String args = FaultArguments(mode, testRun, operation, scenarioName, "", option, duration, havocIds, user);
    if(args == null)
      return null;
    return args + option("-D", nsDomainIP) + option("-O", testRunOwner) + option("-N", nsScenario) + option("-H", nsPhases);
  }

  /** Runs a command like runCommands, given up after 10 minutes (null then). */
  public static List<String> runCommandThread(String cmdName, String args)
  {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    try
    {
      Future<Vector<String>> future = executor.submit(new ShellCallable(new Vector<String>(), cmdName, args, CmdExec.CMD_TYPE_PRODUCT, null, "root", null, null));
      return future.get(600, TimeUnit.SECONDS);
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "runCommandThread", "Error in running " + cmdName + " " + args + ": " + e.getMessage(), e);
      return null;
    }
    finally
    {
      executor.shutdownNow();
    }
  }

  /**
   * The answer to an operation from the manager's lines "status|havoc id|fault type|reason": each
   * line an Output, the result an error when one havoc failed; multipleMsg when the havocs are
   * reported one by one.
   */
  public static String MessageGenration(List<String> shellOutput, Request request, boolean multipleMsg, String operation)
  {
    Response response = new Response();
    response.setFault(request.getFaultType());
    response.setFaultId(request.getFaultId());
    response.setMultipleMsg(multipleMsg);
    List<Output> outputs = new ArrayList<Output>();
    StringBuilder errors = new StringBuilder();
    if(shellOutput != null)
      for(String line : shellOutput)
      {
        String[] fields = line.split("\\|", 4);
        if(fields.length < 4 || !fields[0].trim().matches("\\d+"))
          continue;
        Output output = new Output();
        output.setFaultStatus(fields[0].trim().equals("0") ? "SUCCESS" : "ERROR");
        output.setFaultId(fields[1].trim());
        output.setFaultType(fields[2].trim());
        output.setOperation(operation);
        output.setReason(fields[3].trim());
        outputs.add(output);
        if(!fields[0].trim().equals("0"))
          errors.append(errors.length() > 0 ? " " : "").append(fields[3].trim());
      }
    response.setOutput(outputs);
    if(outputs.size() == 0)
    {
      response.setResultStatus("ERROR");
      response.setMessage("Error in operation " + operation + ". Please try after some time.");
    }
    else if(errors.length() > 0)
    {
      response.setResultStatus("ERROR");
      response.setMessage(errors.toString());
    }
    else
    {
      response.setResultStatus("SUCCESS");
      response.setFaultId(outputs.get(0).getFaultId());
      response.setMessage(outputs.size() == 1 ? outputs.get(0).getReason() : "Operation " + operation + " done for " + outputs.size() + " havocs.");
    }
    return getJson(response);
  }

  /** A havoc of the manager's read, null for other lines and for havocs of users of no common group. */
  public static Results getObjfromKeyword(String line, Request request, HashMap<String, String> userMappedToGroup)
  {
    if(line == null || !line.trim().startsWith("{"))
      return null;
    try
    {
      Results results = new Gson().fromJson(line.trim(), Results.class);
      if(userMappedToGroup == null || request.getUser() == null || request.isApi() || request.getUser().equals(results.getUser()))
        return results;
      HashSet<String> groups = new HashSet<String>(Arrays.asList(String.valueOf(userMappedToGroup.get(request.getUser())).split(",")));
      for(String group : String.valueOf(userMappedToGroup.get(results.getUser())).split(","))
        if(!group.equals("") && !group.equals("null") && groups.contains(group))
          return results;
      return null;
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getObjfromKeyword", "Not a havoc: " + line, e);
      return null;
    }
  }

  /** The time of a havoc set to run at once (now). */
  public static long getCurrent(String faultId)
  {
    return System.currentTimeMillis();
  }

  /** A date of the manager (ms, s or "HH:mm:ss MM/dd/yyyy") as ms; the text itself when unknown. */
  public static String getUserReadableDate(String date)
  {
    if(date == null)
      return "";
    String value = date.trim();
    if(value.matches("\\d{1,10}"))
      return String.valueOf(Long.parseLong(value) * 1000);
    if(value.matches("\\d+"))
      return value;
    try
    {
      return String.valueOf(new SimpleDateFormat("HH:mm:ss MM/dd/yyyy").parse(value).getTime());
    }
    catch(Exception e)
    {
      return value;
    }
  }

  /** Sets the start and end dates ("HH:mm:ss MM/dd/yyyy") of a preset "Last n Minutes/Hours/Days". */
  public static void setLastDates(Request request, String preset)
  {
    String[] parts = preset.trim().split("[ _]+");
    long amount = parts.length > 1 ? Long.parseLong(parts[1]) : 1;
    String unit = parts.length > 2 ? parts[2].toLowerCase() : "hours";
    long ms = unit.startsWith("min") ? TimeUnit.MINUTES.toMillis(amount) : unit.startsWith("day") ? TimeUnit.DAYS.toMillis(amount) : TimeUnit.HOURS.toMillis(amount);
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss MM/dd/yyyy");
    long now = System.currentTimeMillis();
    request.setStartDate(sdf.format(new Date(now - ms)));
    request.setEndDate(sdf.format(new Date(now)));
  }

  /** Asks the manager (operation 10 or 15) about a machine or cloud; its output as one text. */
  private static String askManager(Request request, String operation, String what)
  {
    String args = FaultArguments("2", request.getTestRun() == null ? "-1" : request.getTestRun(), operation, "", "", "-10", what, "", request.getUser());
    args += option("-S", request.getServer()) + option("-M", request.getMachineInfo()) + option("-C", request.getContainerId());
    Vector<String> output = runCommands("nh_manager.sh", args);
    StringBuilder text = new StringBuilder();
    if(output != null)
      for(String line : output)
        text.append(text.length() > 0 ? "\n" : "").append(line);
    return text.toString();
  }

  /** The servers of the request on which CMON does not run (comma separated), "" when it runs on all. */
  public static String validateCmon(Request request, String operation)
  {
    if(request.isDynamicServer() || request.getServer() == null || request.getServer().equals(""))
      return "";
    StringBuilder notRunning = new StringBuilder();
    for(String line : askManager(request, "9", operation).split("\n"))
      if(line.trim().endsWith("NOT_RUNNING"))
        notRunning.append(notRunning.length() > 0 ? "," : "").append(line.trim().split("\\s+")[0]);
    return notRunning.toString();
  }

  public static String getCpuCores(Request request) { return askManager(request, "10", "CPU_CORE"); }
  public static String getCpuCoreForDocker(Request request) { return askManager(request, "10", "DOCKER_CPU_CORE"); }
  public static String getCpuCoreForWindows(Request request) { return askManager(request, "10", "WINDOWS_CPU_CORE"); }
  public static String getDiskPartition(Request request) { return askManager(request, "10", "DISK_PARTITION"); }
  public static String getDiskPartitionForDocker(Request request) { return askManager(request, "10", "DOCKER_DISK_PARTITION"); }
  public static String getDiskPartitionForWindows(Request request) { return askManager(request, "10", "WINDOWS_DISK_PARTITION"); }
  public static String getInterface(Request request) { return askManager(request, "10", "INTERFACE"); }
  public static String getInterfaceForDocker(Request request) { return askManager(request, "10", "DOCKER_INTERFACE"); }
  public static String getTotalMemory(Request request) { return askManager(request, "10", "TOTAL_MEMORY"); }
  public static String getContainerName(Request request) { return askManager(request, "15", "CONTAINER_NAME"); }
  public static String getPodsData(Request request) { return askManager(request, "15", "PODS"); }
  public static String kubeFilterData(Request request) { return askManager(request, "15", "KUBE_FILTER"); }
  public static String testDockerFilePath(Request request) { return askManager(request, "15", "DOCKER_FILE_PATH"); }
  public static String testConnectionDistortQueue(Request request) { return askManager(request, "15", "DISTORT_QUEUE"); }
  public static String testNethavocSSHConfiguration(Request request) { return askManager(request, "15", "SSH_CONFIGURATION"); }
  public static String getLastUpdatedTime(Request request) { return askManager(request, "15", "LAST_UPDATED_TIME"); }

  /** Makes the server reachable by ssh without password for the user (through the manager). */
  public static String passwordLessUser(String ip, String sshUser, String sshPass)
  {
    Request request = new Request();
    request.setServer(ip);
    request.setUser(sshUser);
    return askManager(request, "15", "PASSWORD_LESS " + sshUser + " " + sshPass);
  }

  private static File globalConfigFile()
  {
    return new File(Config.getWorkPath() + "/netHavoc/conf/global_config.json");
  }

  /** Saves the connection settings of the request (ssh or agent, proxy) as NetHavoc's global settings. */
  public static String setNetHavocGlobalConfig(Request request)
  {
    Response response = new Response();
    try
    {
      Map<String, Object> config = new LinkedHashMap<String, Object>();
      config.put("connectionType", request.getConnectionType());
      config.put("sshUser", request.getSshUser());
      config.put("sshPort", request.getSshPort());
      config.put("serverIP", request.getServer());
      config.put("passphrase", request.getPassphrase());
      config.put("privateKeyFilePath", request.getPrivateKeyFilePath());
      config.put("publicKeyFilePath", request.getPublicKeyFilePath());
      config.put("proxyIP", request.getProxyIP());
      config.put("proxyPort", request.getProxyPort());
      config.put("proxyUser", request.getProxyUser());
      config.put("proxyPass", request.getProxyPass());
      globalConfigFile().getParentFile().mkdirs();
      Files.write(globalConfigFile().toPath(), getJson(config).getBytes(StandardCharsets.UTF_8));
      response.setResultStatus("SUCCESS");
      response.setMessage("Global configuration saved successfully.");
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "setNetHavocGlobalConfig", "Error in saving global configuration: " + e.getMessage(), e);
      response.setResultStatus("ERROR");
      response.setMessage("Error in saving global configuration.");
    }
    return getJson(response);
  }

  /** Sets the icons of the fault types, those of the LRM product when lrm is set. */
  public static void havocIconHashMap(boolean lrm)
  {
    for(String faultType : faultsSet.keySet())
      havocIcons.put(faultType, "images/nethavoc/" + (lrm ? "lrm/" : "") + faultType.toLowerCase() + ".svg");
  }

  /** The global settings (setNetHavocGlobalConfig) with the icons of the fault types, as JSON. */
  public static String getNetHavocGlobalConfig()
  {
    Map<String, Object> config = new LinkedHashMap<String, Object>();
    try
    {
      if(globalConfigFile().exists())
        config.putAll(new Gson().fromJson(new String(Files.readAllBytes(globalConfigFile().toPath()), StandardCharsets.UTF_8), Map.class));
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getNetHavocGlobalConfig", "Error in reading global configuration: " + e.getMessage(), e);
    }
    config.put("icons", havocIcons);
    return getJson(config);
  }

  /** Writes the text into the file (its folder made when missing); false on error. */
  public static boolean writeDataInFilev2(String path, String data)
  {
    try
    {
      File file = new File(path);
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
      return true;
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "writeDataInFilev2", "Error in writing " + path + ": " + e.getMessage(), e);
      return false;
    }
  }

  /** The text of the file, "" when it cannot be read. */
  public static String getDataFromFile(String path)
  {
    try
    {
      return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getDataFromFile", "Error in reading " + path + ": " + e.getMessage(), e);
      return "";
    }
  }

  /** The value of the keyword in the dashboard settings (config.ini), null when it is not set. */
  public static String getKeywordValueFromFile(String keyword)
  {
    return Config.getValue(keyword);
  }

  /** Writes the rows (first the header) as a report of the type (pdf, else csv) under the common files; its name. */
  private static String writeReport(String name, String type, List<String[]> rows)
  {
    try
    {
      String[][] data = rows.toArray(new String[0][]);
      if("pdf".equalsIgnoreCase(type))
        return NetHavocFileDownloader.generatePDF("NetHavoc", "NH_", name, new String[]{name}, "", data, 0, "", null, null, null, 0, null, "");
      String fileName = "NH_" + name + "_" + System.currentTimeMillis() + ".csv";
      StringBuilder csv = new StringBuilder();
      for(String[] row : rows)
      {
        for(int i = 0; i < row.length; i++)
          csv.append(i > 0 ? "," : "").append("\"").append(row[i] == null ? "" : row[i].replace("\"", "\"\"")).append("\"");
        csv.append("\n");
      }
      File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), csv.toString().getBytes(StandardCharsets.UTF_8));
      return fileName;
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "writeReport", "Error in writing report " + name + ": " + e.getMessage(), e);
      return null;
    }
  }

  /** The havocs read as a report in the request's download format; the report's file name. */
  public static String downloadFile(OverallResponse overallResp, Request request)
  {
    List<String[]> rows = new ArrayList<String[]>();
    rows.add(new String[]{"Fault Id", "Fault", "Category", "Tier", "Server", "User", "Status", "Date Time", "End Time", "Duration"});
    for(Object each : overallResp.getTableInfo().getOverall())
    {
      Results r = (Results) each;
      rows.add(new String[]{r.getFaultId(), faultName(r.getFaultType()), r.getCategory(), r.getTier(), r.getServer(), r.getUser(), r.getFaultStatus(), r.getDateTime(), r.getFaultEndTime(), r.getDuration()});
    }
    return writeReport("Havoc_Report", request.getDownloadFormat(), rows);
  }

  /** The rows of the JSON sent ("data": objects with the same keys, header first) as a report. */
  private static String downloadJson(String name, JSONObject jo, String type)
  {
    List<String[]> rows = new ArrayList<String[]>();
    List<?> data = jo.get("data") instanceof List ? (List<?>) jo.get("data") : new ArrayList<Object>();
    List<String> keys = new ArrayList<String>();
    for(Object each : data)
    {
      Map<?, ?> row = (Map<?, ?>) each;
      if(keys.isEmpty())
      {
        for(Object key : row.keySet())
          keys.add(String.valueOf(key));
        rows.add(keys.toArray(new String[0]));
      }
      String[] values = new String[keys.size()];
      for(int i = 0; i < keys.size(); i++)
        values[i] = row.get(keys.get(i)) == null ? "" : String.valueOf(row.get(keys.get(i)));
      rows.add(values);
    }
    Response response = new Response();
    String fileName = writeReport(name, type, rows);
    response.setResultStatus(fileName == null ? "ERROR" : "SUCCESS");
    response.setMessage(fileName == null ? "Error in downloading report." : fileName);
    return getJson(response);
  }

  public static String downloadTestRunExecutionDetails(JSONObject jo, String type) { return downloadJson("TestRun_Execution_Details", jo, type); }
  public static String downloadScenarioReport(JSONObject jo, String type) { return downloadJson("Scenario_Report", jo, type); }
  public static String downloadTransactionReport(JSONObject jo, String type, String testRun) { return downloadJson("Transaction_Report_TR" + testRun, jo, type); }

  /** The folder of the NetHavoc scenarios; each scenario has its folder with name.conf and name.description. */
  static String scenarioPath()
  {
    return Config.getWorkPath() + "/netHavoc/scenarios/default/default";
  }

  private static File scenarioFile(String scenarioName, String extension) throws Exception
  {
    File base = new File(scenarioPath()).getCanonicalFile();
    File file = new File(base, scenarioName + "/" + scenarioName + extension).getCanonicalFile();
    if(scenarioName == null || scenarioName.trim().equals("") || !file.toPath().startsWith(base.toPath()))
      throw new Exception("Invalid scenario name [" + scenarioName + "]");
    return file;
  }

  /** The last havoc id given by writeKeywordInScenarioConf. */
  private static long lastHavocId = 0;

  /** Adds the keyword lines to the scenario's conf, each as "NHM<id>|keyword". */
  public static synchronized boolean writeKeywordInScenarioConf(String keyword, String scenarioName)
  {
    try
    {
      File conf = scenarioFile(scenarioName, ".conf");
      if(!conf.getParentFile().exists())
        return false;
      List<String> lines = conf.exists() ? new ArrayList<String>(Files.readAllLines(conf.toPath(), StandardCharsets.UTF_8)) : new ArrayList<String>();
      long id = Math.max(System.currentTimeMillis(), lastHavocId + 1);
      for(String each : keyword.split("\n"))
        lines.add("NHM" + (id++) + "|" + each);
      lastHavocId = id - 1;
      Files.write(conf.toPath(), lines, StandardCharsets.UTF_8);
      return true;
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "writeKeywordInScenarioConf", "Error in writing scenario " + scenarioName + ": " + e.getMessage(), e);
      return false;
    }
  }

  /** Replaces (UPDATE) or removes (DELETE) the havoc of the request's fault id in its scenario's conf. */
  public static synchronized boolean modifyScenarioConf(String keyword, Request request, String operation)
  {
    try
    {
      File conf = scenarioFile(request.getScenarioName(), ".conf");
      if(!conf.exists())
        return false;
      List<String> lines = new ArrayList<String>();
      boolean found = false;
      for(String line : Files.readAllLines(conf.toPath(), StandardCharsets.UTF_8))
      {
        if(line.split("\\|")[0].equals(request.getFaultId()))
        {
          found = true;
          if(operation.equals("UPDATE"))
            lines.add(request.getFaultId() + "|" + keyword.split("\n")[0]);
          continue;
        }
        lines.add(line);
      }
      if(!found)
        return false;
      Files.write(conf.toPath(), lines, StandardCharsets.UTF_8);
      return true;
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "modifyScenarioConf", "Error in " + operation + " of havoc " + request.getFaultId() + ": " + e.getMessage(), e);
      return false;
    }
  }

  /** The description of the request's scenario (as NHUtils.updateScenarioDescription wrote it), as JSON. */
  public static String getScenarioDescription(Request request)
  {
    try
    {
      File desc = scenarioFile(request.getScenarioName(), ".description");
      String text = desc.exists() ? new String(Files.readAllBytes(desc.toPath()), StandardCharsets.UTF_8).trim() : "";
      if(text.equals(""))
      {
        ScenarioDescription description = new ScenarioDescription();
        description.setScenarioName(request.getScenarioName());
        return getJson(description);
      }
      return text;
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getScenarioDescription", "Error in reading scenario " + request.getScenarioName() + ": " + e.getMessage(), e);
      return "";
    }
  }

  /** The havoc lines (keywords) of a scenario's conf. */
  static List<Results> getScenarioHavocs(String scenarioName) throws Exception
  {
    List<Results> havocs = new ArrayList<Results>();
    File conf = scenarioFile(scenarioName, ".conf");
    if(conf.exists())
      for(String line : Files.readAllLines(conf.toPath(), StandardCharsets.UTF_8))
        if(line.startsWith("NHM") && line.contains("|"))
        {
          Results havoc = new Gson().fromJson(line.split("\\|", 2)[1], Results.class);
          havoc.setFaultId(line.split("\\|")[0]);
          havocs.add(havoc);
        }
    return havocs;
  }

  /**
   * The scenarios the request's user may see (own or not private): archived ones (an .archive
   * file in the scenario's folder), drafts (no havoc) and available ones, as JSON.
   */
  public static String getScenarioList(Request request)
  {
    ScenarioListInfo info = new ScenarioListInfo();
    List<ScenarioListDescription> drafts = new ArrayList<ScenarioListDescription>(), available = new ArrayList<ScenarioListDescription>(), archive = new ArrayList<ScenarioListDescription>(), overall = new ArrayList<ScenarioListDescription>();
    File[] dirs = new File(scenarioPath()).listFiles();
    if(dirs != null)
      for(File dir : dirs)
      {
        if(!dir.isDirectory())
          continue;
        try
        {
          Request scenario = new Request();
          scenario.setScenarioName(dir.getName());
          ScenarioDescription desc = new Gson().fromJson(getScenarioDescription(scenario), ScenarioDescription.class);
          if("true".equalsIgnoreCase(desc.getIsPrivate()) && request.getUser() != null && !request.getUser().equals(desc.getScenarioUser()))
            continue;
          List<Results> havocs = getScenarioHavocs(dir.getName());
          ScenarioListDescription each = new ScenarioListDescription();
          each.setScenarioName(dir.getName());
          each.setFaultCount(String.valueOf(havocs.size()));
          each.setFaultInfo(havocs);
          each.setScenarioType(desc.getScenarioType());
          each.setDelayType(desc.getDelayType());
          each.setTopology(desc.getScenarioTopology());
          each.setIsResultAvailable(new File(Config.getWorkPath() + "/netHavoc/results/default/default/" + dir.getName()).list() != null && new File(Config.getWorkPath() + "/netHavoc/results/default/default/" + dir.getName()).list().length > 0);
          if(new File(dir, dir.getName() + ".archive").exists())
          {
            each.setStatus("ARCHIVE");
            archive.add(each);
          }
          else if(havocs.size() == 0)
          {
            each.setStatus("DRAFT");
            drafts.add(each);
          }
          else
          {
            each.setStatus("AVAILABLE");
            available.add(each);
          }
          overall.add(each);
        }
        catch(Exception e)
        {
          NetHavocExtLogger.log(40000, className, "getScenarioList", "Error in reading scenario " + dir.getName() + ": " + e.getMessage(), e);
        }
      }
    info.setDrafts(drafts);
    info.setAvailable(available);
    info.setArchive(archive);
    info.setOverall(overall);
    String integration = getKeywordValueFromFile(NetHavocConstant.NH_SCENARIO_INTEGRATION);
    info.setScenarioKeywordConfigured(integration != null && !integration.equals(""));
    return getJson(info);
  }

  /** Archives (ARCHIVE) or restores (RESTORE) the request's scenario. */
  public static Response updateScenarioStatus(Request request, String status)
  {
    Response response = new Response();
    response.setScenario(request.getScenarioName());
    try
    {
      File conf = scenarioFile(request.getScenarioName(), ".conf");
      if(!conf.getParentFile().exists())
        throw new Exception("Scenario " + request.getScenarioName() + " does not exist.");
      File marker = new File(conf.getParentFile(), request.getScenarioName() + ".archive");
      if(status.equals("ARCHIVE"))
        marker.createNewFile();
      else
        marker.delete();
      response.setResultStatus("SUCCESS");
      response.setMessage("Scenario " + request.getScenarioName() + (status.equals("ARCHIVE") ? " archived" : " restored") + " successfully.");
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "updateScenarioStatus", "Error in " + status + " of scenario " + request.getScenarioName() + ": " + e.getMessage(), e);
      response.setResultStatus("ERROR");
      response.setMessage("Error in " + status.toLowerCase() + " of scenario " + request.getScenarioName() + ".");
    }
    return response;
  }

  /** Copies the request's scenario (conf and description) to copyScenarioName, of the request's user. */
  public static Response copyNetHavocScenario(Request request)
  {
    Response response = new Response();
    response.setScenario(request.getScenarioName());
    response.setCopyScenarioName(request.getCopyScenarioName());
    try
    {
      File conf = scenarioFile(request.getScenarioName(), ".conf");
      File copyConf = scenarioFile(request.getCopyScenarioName(), ".conf");
      if(!conf.exists() || copyConf.getParentFile().exists())
        throw new Exception("Scenario " + request.getScenarioName() + " does not exist or " + request.getCopyScenarioName() + " exists.");
      copyConf.getParentFile().mkdirs();
      Files.copy(conf.toPath(), copyConf.toPath());
      ScenarioDescription desc = new Gson().fromJson(getScenarioDescription(request), ScenarioDescription.class);
      desc.setScenarioName(request.getCopyScenarioName());
      desc.setScenarioUser(request.getUser());
      Files.write(scenarioFile(request.getCopyScenarioName(), ".description").toPath(), getJson(desc).getBytes(StandardCharsets.UTF_8));
      new File(Config.getWorkPath() + "/netHavoc/results/default/default/" + request.getCopyScenarioName()).mkdirs();
      response.setResultStatus("SUCCESS");
      response.setMessage("Scenario " + request.getScenarioName() + " copied to " + request.getCopyScenarioName() + " successfully.");
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "copyNetHavocScenario", "Error in copy of scenario " + request.getScenarioName() + ": " + e.getMessage(), e);
      response.setResultStatus("ERROR");
      response.setMessage("Error in copy of scenario " + request.getScenarioName() + ".");
    }
    return response;
  }
}
