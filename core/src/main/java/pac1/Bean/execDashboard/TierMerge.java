package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Map;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * The flow maps of the end-to-end view, one file <name>.json each in the flow map directory
 * (relative to the work path unless absolute; webapps/sys/flowmaps when not given): its owner, the
 * users it is shared with, its groups of tiers, the new names of its tiers (renaming, or in
 * globalRenaming.json of the directory for all flow maps), its view values and the coordinates of
 * its nodes. defaultFlowmap.json of the directory holds the default flow map of each user and
 * data center ("system" for all).
 */
public class TierMerge
{
  private static String className = "TierMerge";
  private static final String GLOBAL_RENAMING_FILE = "globalRenaming.json";
  private static final String DEFAULT_FLOWMAP_FILE = "defaultFlowmap.json";
  private File flowMapDir;

  public TierMerge(String flowMapDir)
  {
    if(flowMapDir == null || flowMapDir.trim().equals(""))
      this.flowMapDir = new File(Config.getWorkPath() + "/webapps/sys/flowmaps");
    else if(new File(flowMapDir).isAbsolute())
      this.flowMapDir = new File(flowMapDir);
    else
      this.flowMapDir = new File(Config.getWorkPath(), flowMapDir);
  }

  private File getFile(String name)
  {
    name = new File(name).getName();
    return new File(flowMapDir, name.endsWith(".json") ? name : name + ".json");
  }

  private JsonObject readJson(File file)
  {
    if(!file.exists())
      return new JsonObject();
    try(FileReader reader = new FileReader(file))
    {
      JsonElement element = JsonParser.parseReader(reader);
      return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readJson", "", "", "Exception in reading " + file, e);
      return new JsonObject();
    }
  }

  private boolean writeJson(File file, JsonObject json)
  {
    flowMapDir.mkdirs();
    try(FileWriter writer = new FileWriter(file))
    {
      new GsonBuilder().setPrettyPrinting().create().toJson(json, writer);
      return true;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "writeJson", "", "", "Exception in writing " + file, e);
      return false;
    }
  }

  private JsonObject getMember(JsonObject json, String name)
  {
    if(!json.has(name) || !json.get(name).isJsonObject())
      json.add(name, new JsonObject());
    return json.getAsJsonObject(name);
  }

  private static ArrayList<String> toList(JsonArray array)
  {
    ArrayList<String> list = new ArrayList<String>();
    for(JsonElement element : array)
      list.add(element.getAsString());
    return list;
  }

  private static JsonArray toArray(Iterable<String> list)
  {
    JsonArray array = new JsonArray();
    for(String item : list)
      array.add(item);
    return array;
  }

  private static String join(Iterable<String> list)
  {
    return String.join(",", list);
  }

  /** Names of the groups of the flow map, separated by ','. */
  public String getGroupList(String flowMapName)
  {
    return join(getMember(readJson(getFile(flowMapName)), "groups").keySet());
  }

  /** Adds the group of the tiers (separated by ','); false when the group exists. */
  public synchronized boolean addGroupName(String groupName, String tiersName, String flowMapName)
  {
    JsonObject json = readJson(getFile(flowMapName));
    JsonObject groups = getMember(json, "groups");
    if(groupName == null || groupName.trim().equals("") || groups.has(groupName))
      return false;
    ArrayList<String> tiers = new ArrayList<String>();
    for(String tier : (tiersName == null ? "" : tiersName).split(","))
      if(!tier.trim().equals(""))
        tiers.add(tier.trim());
    groups.add(groupName, toArray(tiers));
    return writeJson(getFile(flowMapName), json);
  }

  public synchronized boolean deleteGroup(String groupName, String flowMapName)
  {
    JsonObject json = readJson(getFile(flowMapName));
    if(getMember(json, "groups").remove(groupName) == null)
      return false;
    return writeJson(getFile(flowMapName), json);
  }

  public synchronized boolean renameGroupName(String oldGroupName, String newGroupName, String flowMapName)
  {
    JsonObject json = readJson(getFile(flowMapName));
    JsonObject groups = getMember(json, "groups");
    if(!groups.has(oldGroupName) || newGroupName == null || newGroupName.trim().equals("") || groups.has(newGroupName))
      return false;
    groups.add(newGroupName, groups.remove(oldGroupName));
    return writeJson(getFile(flowMapName), json);
  }

  /**
   * Tiers of the group (of the group that holds the node when no group is given), separated by
   * ',', each by its new name (of all flow maps with global renaming, else of this one).
   */
  public String getGroupTierList(String groupName, String flowMapName, String node, boolean isGlobalRenaming)
  {
    JsonObject json = readJson(getFile(flowMapName));
    JsonObject groups = getMember(json, "groups");
    ArrayList<String> tiers = new ArrayList<String>();
    for(Map.Entry<String, JsonElement> group : groups.entrySet())
    {
      ArrayList<String> groupTiers = toList(group.getValue().getAsJsonArray());
      if(group.getKey().equals(groupName) || ((groupName == null || groupName.equals("")) && groupTiers.contains(node)))
        tiers.addAll(groupTiers);
    }
    JsonObject renaming = getRenaming(json, isGlobalRenaming);
    for(int i = 0; i < tiers.size(); i++)
      if(renaming.has(tiers.get(i)))
        tiers.set(i, renaming.get(tiers.get(i)).getAsString());
    return join(tiers);
  }

  /** Takes the tiers (separated by ',') out of their groups; a group left empty is removed. */
  public synchronized void deleteGroupTierList(String tierList, String flowMapName, String node, boolean isGlobalRenaming)
  {
    JsonObject json = readJson(getFile(flowMapName));
    JsonObject groups = getMember(json, "groups");
    ArrayList<String> remove = new ArrayList<String>();
    for(String tier : (tierList == null ? "" : tierList).split(","))
      remove.add(tier.trim());
    for(String group : new ArrayList<String>(groups.keySet()))
    {
      ArrayList<String> tiers = toList(groups.getAsJsonArray(group));
      tiers.removeAll(remove);
      if(tiers.size() == 0)
        groups.remove(group);
      else
        groups.add(group, toArray(tiers));
    }
    writeJson(getFile(flowMapName), json);
  }

  private JsonObject getRenaming(JsonObject json, boolean global)
  {
    return global ? readJson(new File(flowMapDir, GLOBAL_RENAMING_FILE)) : getMember(json, "renaming");
  }

  /** Gives the tier (backend) its new name, in the flow map or, with global renaming, in all. */
  public synchronized boolean renameBackend(String actualTierName, String newTierName, String flowMapName, boolean isGlobalRenaming)
  {
    if(actualTierName == null || newTierName == null)
      return false;
    if(isGlobalRenaming)
    {
      JsonObject renaming = readJson(new File(flowMapDir, GLOBAL_RENAMING_FILE));
      renaming.addProperty(actualTierName, newTierName);
      return writeJson(new File(flowMapDir, GLOBAL_RENAMING_FILE), renaming);
    }
    JsonObject json = readJson(getFile(flowMapName));
    getMember(json, "renaming").addProperty(actualTierName, newTierName);
    return writeJson(getFile(flowMapName), json);
  }

  /** The new names of the tiers (actual name to new name) as JSON. */
  public String readTierMappingFile(String flowMapName, boolean isGlobalRenaming)
  {
    return getRenaming(readJson(getFile(flowMapName)), isGlobalRenaming).toString();
  }

  /** Gives the tiers back their actual names. */
  public synchronized void saveUndoRenaming(String flowMapName, ArrayList<String> actualNames, boolean isGlobalRenaming)
  {
    JsonObject json = readJson(getFile(flowMapName));
    JsonObject renaming = getRenaming(json, isGlobalRenaming);
    for(String name : actualNames)
      renaming.remove(name);
    if(isGlobalRenaming)
      writeJson(new File(flowMapDir, GLOBAL_RENAMING_FILE), renaming);
    else
      writeJson(getFile(flowMapName), json);
  }

  /** Sets a view value (such as globalRenaming or nonZeroIP) of the flow map. */
  public synchronized void flowmapUpdateValues(String flowMapName, String key, String value)
  {
    JsonObject json = readJson(getFile(flowMapName));
    getMember(json, "values").addProperty(key, value);
    writeJson(getFile(flowMapName), json);
  }

  /** The flow map as JSON (an empty object when there is none). */
  public String getOnlineCopyFlowInfo(String testRunNum, String userName, String fileName)
  {
    return readJson(getFile(fileName)).toString();
  }

  private ArrayList<String> getFlowMapNames()
  {
    ArrayList<String> names = new ArrayList<String>();
    File[] files = flowMapDir.listFiles();
    if(files == null)
      return names;
    for(File file : files)
      if(file.getName().endsWith(".json") && !file.getName().equals(GLOBAL_RENAMING_FILE) && !file.getName().equals(DEFAULT_FLOWMAP_FILE))
        names.add(file.getName().substring(0, file.getName().length() - 5));
    java.util.Collections.sort(names);
    return names;
  }

  private boolean isVisible(JsonObject json, String userName)
  {
    if(!json.has("owner") || json.get("owner").getAsString().equals(userName))
      return true;
    return json.has("shared") && toList(json.getAsJsonArray("shared")).contains(userName);
  }

  /**
   * The flow maps the user may see (own, shared with him or without owner), with the default of
   * the user in the data center (else the system default) and the one asked for, as JSON.
   */
  public String getOnlineCopyFlowmapList(String flowMapName, String userName, String dcName, String dir)
  {
    JsonArray list = new JsonArray();
    for(String name : getFlowMapNames())
    {
      JsonObject json = readJson(getFile(name));
      if(!isVisible(json, userName))
        continue;
      JsonObject item = new JsonObject();
      item.addProperty("name", name);
      item.addProperty("owner", json.has("owner") ? json.get("owner").getAsString() : "");
      item.addProperty("shared", json.has("shared") && json.getAsJsonArray("shared").size() > 0);
      list.add(item);
    }
    JsonObject defaults = readJson(new File(flowMapDir, DEFAULT_FLOWMAP_FILE));
    String key = userName + "|" + dcName;
    JsonObject result = new JsonObject();
    result.add("flowMapList", list);
    result.addProperty("defaultFlowMap", defaults.has(key) ? defaults.get(key).getAsString() : (defaults.has("system") ? defaults.get("system").getAsString() : ""));
    result.addProperty("flowMapName", flowMapName);
    return result.toString();
  }

  /**
   * Shares the user's flow maps: sharedFlowData holds "flow map:user;user" items separated by ','
   * (no users ends the sharing).
   */
  public synchronized boolean sharedFlowmapList(String userName, String sharedFlowData, String dcName)
  {
    boolean done = true;
    for(String item : (sharedFlowData == null ? "" : sharedFlowData).split(","))
    {
      if(item.trim().equals(""))
        continue;
      String[] parts = item.split(":", 2);
      if(!getFile(parts[0].trim()).exists())
        continue;
      JsonObject json = readJson(getFile(parts[0].trim()));
      if(json.has("owner") && !json.get("owner").getAsString().equals(userName))
        continue;
      ArrayList<String> users = new ArrayList<String>();
      for(String user : (parts.length > 1 ? parts[1] : "").split(";"))
        if(!user.trim().equals(""))
          users.add(user.trim());
      json.add("shared", toArray(users));
      done &= writeJson(getFile(parts[0].trim()), json);
    }
    return done;
  }

  /** Deletes the user's flow maps (separated by ','); tells which were deleted and which not. */
  public synchronized String deleteFlowmapList(String userName, String deleteFlowData, String dcName)
  {
    ArrayList<String> deleted = new ArrayList<String>();
    ArrayList<String> notDeleted = new ArrayList<String>();
    for(String name : (deleteFlowData == null ? "" : deleteFlowData).split(","))
    {
      if(name.trim().equals(""))
        continue;
      JsonObject json = readJson(getFile(name.trim()));
      boolean own = !json.has("owner") || json.get("owner").getAsString().equals(userName);
      if(own && getFile(name.trim()).delete())
        deleted.add(name.trim());
      else
        notDeleted.add(name.trim());
    }
    return "Deleted: " + join(deleted) + (notDeleted.size() > 0 ? ". Not deleted: " + join(notDeleted) : "");
  }

  /** Renames the flow map; false when it does not exist, is not the user's or the new name is taken. */
  public synchronized boolean renameFlowMap(String oldFileName, String newFileName, String userName, String dcNames)
  {
    File oldFile = getFile(oldFileName);
    File newFile = getFile(newFileName);
    JsonObject json = readJson(oldFile);
    if(!oldFile.exists() || newFile.exists() || (json.has("owner") && !json.get("owner").getAsString().equals(userName)))
      return false;
    return oldFile.renameTo(newFile);
  }

  /** Sets the user's default flow map in the data center and, when given, the system default. */
  public synchronized boolean setDefaultFlowmap(String userName, String defaultFM, String dcName, String systemDefaultFM)
  {
    File file = new File(flowMapDir, DEFAULT_FLOWMAP_FILE);
    JsonObject defaults = readJson(file);
    if(defaultFM != null && !defaultFM.equals(""))
      defaults.addProperty(userName + "|" + dcName, defaultFM);
    if(systemDefaultFM != null && !systemDefaultFM.equals("") && !systemDefaultFM.equals("null"))
      defaults.addProperty("system", systemDefaultFM);
    return writeJson(file, defaults);
  }

  /** Saves the coordinates of the nodes of the flow map (of the type and selected tier). */
  public synchronized boolean setTierCordinates(String fileName, String userName, String groupName, String data, String flowmapType, String selectedTierName, String flowMapName)
  {
    String name = (flowMapName == null || flowMapName.equals("")) ? fileName : flowMapName;
    JsonObject json = readJson(getFile(name));
    if(!json.has("owner"))
      json.addProperty("owner", userName);
    String key = (flowmapType == null ? "" : flowmapType) + (selectedTierName == null || selectedTierName.equals("") ? "" : ">" + selectedTierName);
    getMember(json, "coordinates").addProperty(key, data);
    return writeJson(getFile(name), json);
  }

  /** Saves a copy of a flow map (its JSON) under the file name, owned by the user, with the coordinates. */
  public synchronized boolean saveCopyMap(String fileName, String userName, String groupName, String data, String copyJsonData)
  {
    JsonObject json = new JsonObject();
    if(copyJsonData != null && !copyJsonData.trim().equals(""))
    {
      JsonElement element = JsonParser.parseString(copyJsonData);
      if(element.isJsonObject())
        json = element.getAsJsonObject();
    }
    json.addProperty("owner", userName);
    json.remove("shared");
    getMember(json, "coordinates").addProperty("", data);
    return writeJson(getFile(fileName), json);
  }

  /**
   * Saves the flow map of the online view: the graph time, test run, value type, data center and
   * the view values of paramString ("key=value" items separated by '@'); an existing flow map is
   * overwritten only when override is set.
   */
  public synchronized boolean saveOnlineCopyMap(String graphKey, String testRun, String userName, String groupName, String valueType, String coordinateFileName, String paramString, String flowMapName, boolean override, String dcName)
  {
    File file = getFile(flowMapName);
    if(file.exists() && !override)
      return false;
    JsonObject json = readJson(file);
    json.addProperty("owner", userName);
    json.addProperty("graphKey", graphKey);
    json.addProperty("testRun", testRun);
    json.addProperty("valueType", valueType);
    json.addProperty("dcName", dcName);
    JsonObject values = getMember(json, "values");
    for(String item : (paramString == null ? "" : paramString).split("@"))
    {
      String[] parts = item.split("=", 2);
      if(parts.length == 2)
        values.addProperty(parts[0], parts[1]);
    }
    return writeJson(file, json);
  }
}
