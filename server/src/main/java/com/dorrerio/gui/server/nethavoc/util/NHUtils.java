/*
 * Serves the NetHavoc screens from the server's work path: it builds the ACL user-to-groups map
 * (and its inverse) and uses it to stamp the owner's groups into a scenario's description file.
 * Scenarios are deleted, read back, copied by name and reported on through the scenario folder and
 * the results folder "netHavoc/results/default/default/<scenario>". Queries about servers, clouds,
 * containers and test runs all go through askManager, which runs nh_manager.sh and joins its
 * output. Settings in config.ini are rewritten by updateUrl, which then reloads Config so that
 * getURL sees the new value.
 */
package com.dorrerio.gui.server.nethavoc.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import com.dorrerio.gui.server.nethavoc.model.Request;
import com.dorrerio.gui.server.nethavoc.model.Response;
import com.dorrerio.gui.server.nethavoc.model.Results;
import com.dorrerio.gui.server.nethavoc.model.ScenarioDescription;
import com.google.gson.Gson;

import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.queries.ACLQueries;

import pac1.Bean.Config;
import pac1.Bean.NetHavocExtLogger;

/**
 * Helpers of the NetHavoc scenarios.
 */
public class NHUtils
{
  /**
   * Source name passed to every NetHavocExtLogger call in this class.
   */
  public static String className = "NHUtils";

  /** Each ACL user with the names of its groups (comma separated; empty when it has none). */
  public static HashMap<String, String> getAclUserGroupMapping()
  {
    HashMap<String, String> userGroup = new HashMap<String, String>();
    for(ACLUser user : ACLQueries.getAllUsers())
    {
      StringBuilder groups = new StringBuilder();
      // A user with no group list is mapped to "" rather than left out.
      if(user.getGroupsList() != null)
        for(ACLGroup group : user.getGroupsList())
          groups.append(groups.length() > 0 ? "," : "").append(group.getGroupName());
      userGroup.put(user.getUserName(), groups.toString());
    }
    NetHavocExtLogger.log(20000, className, "getAclUserGroupMapping", "User group mapping = " + userGroup, null);
    return userGroup;
  }

  /** Each ACL group with its users (comma separated), as the response's message (JSON). */
  public static Response getAclGroupUserMapping()
  {
    Map<String, String> groupUsers = new LinkedHashMap<String, String>();
    // Inverts the user map. A user mapped to "" splits into [""], and that entry is skipped.
    // Example: u1->"A,B" and u2->"A" give A->"u1,u2" (or "u2,u1", in HashMap order) and B->"u1".
    for(Map.Entry<String, String> userGroups : getAclUserGroupMapping().entrySet())
      for(String group : userGroups.getValue().split(","))
        if(!group.equals(""))
          groupUsers.put(group, groupUsers.containsKey(group) ? groupUsers.get(group) + "," + userGroups.getKey() : userGroups.getKey());
    Response response = new Response();
    response.setResultStatus("SUCCESS");
    response.setMessage(Utility.getJson(groupUsers));
    return response;
  }

  /** Havocs by date time, the latest first. */
  public class CompareDataValuesInfo implements Comparator<Results>
  {
    /**
     * Compares b to a, so the order is descending: date times 5 and 9 put 9 first.
     */
    public int compare(Results a, Results b)
    {
      // The class is an inner, non-static class, so an instance needs an enclosing NHUtils object.
      return Long.compare(toLong(b.getDateTime()), toLong(a.getDateTime()));
    }

    private long toLong(String value)
    {
      try
      {
        // Null or non-numeric values (the NullPointerException from trim included) become 0, so
        // they sort after any positive date time.
        return Long.parseLong(value.trim());
      }
      catch(Exception e)
      {
        return 0;
      }
    }
  }

  /** The seconds from now to the date ("HH:mm:ss MM/dd/yyyy"), "0" when it is past or not a date. */
  public static String calculateSecBetweenDate(String dateTime)
  {
    try
    {
      // A new SimpleDateFormat is made on each call. The millisecond difference is truncated by
      // integer division, e.g. 90.5 s ahead gives 90.
      long seconds = (new SimpleDateFormat("HH:mm:ss MM/dd/yyyy").parse(dateTime.trim()).getTime() - System.currentTimeMillis()) / 1000;
      // Past dates give a negative difference, which is clamped to 0.
      return String.valueOf(Math.max(0, seconds));
    }
    catch(Exception e)
    {
      return "0";
    }
  }

  /** Writes the request's scenario description (name, description, hypothesis, owner, ...) to the file as JSON. */
  public static boolean updateScenarioDescription(String path, Request request)
  {
    ScenarioDescription description = new ScenarioDescription();
    description.setScenarioName(request.getScenarioName());
    description.setScenarioDescription(request.getScenarioDescription());
    description.setScenarioHypothesis(request.getScenarioHypothesis());
    description.setIsPrivate(request.getIsPrivate());
    // The owner falls back to the request's user when no scenario user is given.
    description.setScenarioUser(request.getScenarioUser() != null ? request.getScenarioUser() : request.getUser());
    // The group string is null when the owner is not in the ACL map.
    description.setScenarioGroup(getAclUserGroupMappingSafe().get(description.getScenarioUser()));
    description.setScenarioType(request.getScenarioType());
    description.setScenarioTopology(request.getTopology());
    description.setDelayType(request.getHavocDelayType());
    // Returns whatever writeDataInFilev2 reports for writing the serialized description.
    return Utility.writeDataInFilev2(path, Utility.getJson(description));
  }

  /**
   * Turns any failure of the ACL lookup into a logged error and an empty map, so the description
   * is still written, with a null group.
   */
  private static HashMap<String, String> getAclUserGroupMappingSafe()
  {
    try
    {
      return getAclUserGroupMapping();
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getAclUserGroupMappingSafe", "No ACL groups: " + e.getMessage(), e);
      return new HashMap<String, String>();
    }
  }

  /** The havoc ids of the scenario conf (comma separated), "" when it has none. */
  public static String getHavocId(String confPath)
  {
    StringBuilder ids = new StringBuilder();
    try
    {
      // The whole file is read first, so a read failure returns "" after logging. Only lines that
      // start with "NHM" and contain "|" count, and each adds its text before the first "|", e.g.
      // "NHM12|..." adds "NHM12".
      for(String line : Files.readAllLines(new File(confPath).toPath(), StandardCharsets.UTF_8))
        if(line.startsWith("NHM") && line.contains("|"))
          ids.append(ids.length() > 0 ? "," : "").append(line.split("\\|")[0]);
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getHavocId", "Error in reading " + confPath + ": " + e.getMessage(), e);
    }
    return ids.toString();
  }

  private static Response answer(Request request, String status, String message)
  {
    Response response = new Response();
    // Request may be null, as getTopologyList passes it; the scenario is then null.
    response.setScenario(request == null ? null : request.getScenarioName());
    response.setResultStatus(status);
    response.setMessage(message);
    return response;
  }

  private static void deleteTree(File file)
  {
    // Depth-first, so children are removed before their parent. listFiles returns null for a plain
    // file, which ends the recursion. Results of delete are ignored.
    File[] children = file.listFiles();
    if(children != null)
      for(File child : children)
        deleteTree(child);
    file.delete();
  }

  /** Deletes the request's scenario with its results. */
  public static Response deleteNetHavocScenario(Request request)
  {
    try
    {
      // Canonical files resolve ".." and links, so the checks below compare real locations.
      File base = new File(Utility.scenarioPath()).getCanonicalFile();
      File dir = new File(base, request.getScenarioName()).getCanonicalFile();
      // Rejects blank names, names that resolve outside the scenario root or to the root itself,
      // and non-directories, all with the same "does not exist" answer.
      if(request.getScenarioName() == null || request.getScenarioName().trim().equals("") || !dir.toPath().startsWith(base.toPath()) || dir.equals(base) || !dir.isDirectory())
        return answer(request, "ERROR", "Scenario " + request.getScenarioName() + " does not exist.");
      deleteTree(dir);
      // The results folder uses the canonical directory's last name component, not the raw request
      // name.
      File results = new File(Config.getWorkPath() + "/netHavoc/results/default/default/" + dir.getName());
      if(results.exists())
        deleteTree(results);
      return answer(request, "SUCCESS", "Scenario " + request.getScenarioName() + " deleted successfully.");
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "deleteNetHavocScenario", "Error in deleting scenario: " + e.getMessage(), e);
      return answer(request, "ERROR", "Error in deleting scenario " + request.getScenarioName() + ".");
    }
  }

  /** The havocs of the request's scenario as the response's scenario configuration. */
  public static Response getScenarioConfDetails(Request request)
  {
    try
    {
      // org.json is used so that the havoc list and the description, both produced as JSON text,
      // are parsed back and nested as objects rather than embedded as strings. Invalid JSON throws
      // and yields the ERROR answer.
      org.json.JSONObject config = new org.json.JSONObject();
      config.put("scenarioName", request.getScenarioName());
      config.put("havocs", new org.json.JSONArray(Utility.getJson(Utility.getScenarioHavocs(request.getScenarioName()))));
      config.put("description", new org.json.JSONObject(Utility.getScenarioDescription(request)));
      Response response = answer(request, "SUCCESS", "");
      response.setScenarioConfig(config);
      return response;
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "getScenarioConfDetails", "Error in reading scenario: " + e.getMessage(), e);
      return answer(request, "ERROR", "Error in reading scenario " + request.getScenarioName() + ".");
    }
  }

  /** The first free name "<scenario>_copy<n>" for a copy of the request's scenario. */
  public static Response getScenarioCopyName(Request request)
  {
    int n = 1;
    // Probes "<name>_copy1", "_copy2", … until one is missing, e.g. when _copy1 and _copy2 exist
    // the answer is "_copy3". Nothing is created.
    while(new File(Utility.scenarioPath() + "/" + request.getScenarioName() + "_copy" + n).exists())
      n++;
    Response response = answer(request, "SUCCESS", "");
    response.setCopyScenarioName(request.getScenarioName() + "_copy" + n);
    return response;
  }

  /** The results of the request's scenario runs: one row per result file, as JSON. */
  public static String getNetHavocScenarioReport(Request request)
  {
    JSONArray reports = new JSONArray();
    // getName keeps only the last path component of the scenario name, and a null name becomes
    // "null". A missing folder makes listFiles null, so the result is "[]".
    File[] files = new File(Config.getWorkPath() + "/netHavoc/results/default/default/" + new File(String.valueOf(request.getScenarioName())).getName()).listFiles();
    if(files != null)
      for(File file : files)
      {
        JSONObject report = new JSONObject();
        report.put("name", file.getName());
        report.put("lastModified", file.lastModified());
        // Each row carries the whole content of its result file.
        report.put("data", Utility.getDataFromFile(file.getPath()));
        reports.add(report);
      }
    return reports.toJSONString();
  }

  private static File integrationFile()
  {
    // Shared by saveNetHavocIntegrationConfig and getNethavocIntegrationConfig.
    return new File(Config.getWorkPath() + "/netHavoc/conf/scenario_integration.json");
  }

  /** Saves how scenarios run together with a test of the controller (domain, owner, scenario, phases, protocol, port). */
  public static String saveNetHavocIntegrationConfig(Request request)
  {
    // LinkedHashMap keeps the fields in this order in the saved JSON.
    Map<String, String> config = new LinkedHashMap<String, String>();
    config.put("nsDomainIP", request.getNsDomainIP());
    config.put("testRunOwner", request.getTestRunOwner());
    config.put("netstormScenario", request.getNetstormScenario());
    config.put("netstormPhases", request.getNetstormPhases());
    config.put("controllerProtocol", request.getControllerProtocol());
    config.put("controllerPort", request.getControllerPort());
    boolean saved = Utility.writeDataInFilev2(integrationFile().getPath(), Utility.getJson(config));
    // The whole Response is serialized to JSON; the status follows the file write's result.
    return Utility.getJson(answer(request, saved ? "SUCCESS" : "ERROR", saved ? "Integration configuration saved successfully." : "Error in saving integration configuration."));
  }

  /** The saved integration settings as JSON, "{}" when there are none. */
  public static String getNethavocIntegrationConfig()
  {
    // Returns the file's raw text unchanged.
    return integrationFile().exists() ? Utility.getDataFromFile(integrationFile().getPath()) : "{}";
  }

  /** The names of the scenarios with havocs that the request's user may run, as a JSON array. */
  public static String getNethavocScenarioList(Request request) throws Exception
  {
    JSONArray names = new JSONArray();
    // Expects an object whose "Available" member is an array of objects with "scenarioName"; parse
    // and cast errors propagate to the caller.
    JSONObject list = (JSONObject) new JSONParser().parse(Utility.getScenarioList(request));
    for(Object each : (List<?>) list.get("Available"))
      names.add(((Map<?, ?>) each).get("scenarioName"));
    return names.toJSONString();
  }

  /** The topologies of the work path (folder topology), with the default one. */
  public static String getTopologyList()
  {
    // A set drops duplicates, and its order is unspecified. Only subfolders of the topology folder
    // count.
    HashSet<String> topologies = new HashSet<String>();
    String[] names = new File(Config.getWorkPath() + "/topology").list();
    if(names != null)
      for(String name : names)
        if(new File(Config.getWorkPath() + "/topology/" + name).isDirectory())
          topologies.add(name);
    Response response = answer(null, "SUCCESS", "");
    response.setTopologyList(topologies);
    // "default" is reported as the default whether or not such a folder exists.
    response.setDefaultTopology("default");
    return Utility.getJson(response);
  }

  /** Asks the NetHavoc manager (operation 15) about the information named; its output lines as one text. */
  private static String askManager(String testRun, String what, String server)
  {
    // A null or empty test run is sent as "-1".
    String args = Utility.FaultArguments("2", testRun == null || testRun.equals("") ? "-1" : testRun, "15", "", "", "-10", what, "", null);
    if(server != null && !server.equals(""))
      args += " -S '" + server.replace("'", "'\\''") + "'";
    Vector<String> output = Utility.runCommands("nh_manager.sh", args);
    StringBuilder text = new StringBuilder();
    // Output lines are joined with newlines; null output gives "".
    if(output != null)
      for(String line : output)
        text.append(text.length() > 0 ? "\n" : "").append(line);
    return text.toString();
  }

  /**
   * Each wrapper differs only in the information name and which request field is passed as the
   * server; the Azure instance list passes the resource group name.
   */
  public static String getNHScenarioFromServer(Request request) { return askManager(request.getTestRun(), "NH_SCENARIOS", request.getNsDomainIP()); }
  public static String testServerConnection(Request request) { return askManager(request.getTestRun(), "SERVER_CONNECTION", request.getServer()); }
  public static String getGCPAuthenticateList() { return askManager(null, "GCP_ACCOUNTS", null); }
  public static String authenticateGCPAccount(Request request) { return askManager(request.getTestRun(), "GCP_AUTHENTICATE", request.getServer()); }
  public static String getGCPInstance(Request request) { return askManager(request.getTestRun(), "GCP_INSTANCES", request.getServer()); }
  public static String getGCPProjectList(Request request) { return askManager(request.getTestRun(), "GCP_PROJECTS", request.getServer()); }
  public static String setGCPProjectList(Request request) { return askManager(request.getTestRun(), "GCP_SET_PROJECT", request.getServer()); }
  public static String authenticateAzureAccount(Request request) { return askManager(request.getTestRun(), "AZURE_AUTHENTICATE", request.getServer()); }
  public static String azureGroupList(Request request) { return askManager(request.getTestRun(), "AZURE_GROUPS", request.getServer()); }
  public static String getAzureInstanceList(Request request) { return askManager(request.getTestRun(), "AZURE_INSTANCES", request.getsTResourceGrpName()); }
  public static String getNodesCount() { return askManager(null, "KUBERNETES_NODES", null); }
  public static String getDockerContainerList() { return askManager(null, "DOCKER_CONTAINERS", null); }
  /**
   * These five are instance methods, so callers need an NHUtils object.
   */
  public String getKubernetesList(String testRun) { return askManager(testRun, "KUBERNETES", null); }
  public String getContainerList(String testRun) { return askManager(testRun, "CONTAINERS", null); }
  public String getPCFandContainerLsit(String testRun) { return askManager(testRun, "PCF_CONTAINERS", null); }
  public String getPCFandContainerListDummy(String testRun) { return askManager(testRun, "PCF_CONTAINERS_DUMMY", null); }
  public String getIBMCloudList(String testRun) { return askManager(testRun, "IBM_CLOUD", null); }

  /** Sets the setting (config.ini) to the value; random asks for a random suffix "?r=<time>". */
  public static boolean updateUrl(String key, String value, boolean random)
  {
    try
    {
      File file = new File(Config.getWorkPath() + "/webapps/sys/config.ini");
      // A missing file starts as an empty list and is created by the write below.
      List<String> lines = file.exists() ? new ArrayList<String>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) : new ArrayList<String>();
      // Example: key "a", value "x", random true gives "a = x?r=<millis>".
      String line = key + " = " + value + (random ? "?r=" + System.currentTimeMillis() : "");
      boolean found = false;
      for(int i = 0; i < lines.size(); i++)
        if(lines.get(i).trim().startsWith(key + " ") || lines.get(i).trim().startsWith(key + "="))
        {
          lines.set(i, line);
          found = true;
        }
      // When no line matched, the setting is appended at the end.
      if(!found)
        lines.add(line);
      Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
      // Reloads the settings so getURL returns the new value right away.
      Config.loadConfigFile();
      return true;
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "updateUrl", "Error in setting " + key + ": " + e.getMessage(), e);
      return false;
    }
  }

  /** The setting's value (config.ini), "" when it is not set. */
  public static String getURL(String key)
  {
    String value = Config.getValue(key);
    // An unset key returns "" instead of null.
    return value == null ? "" : value;
  }
}
