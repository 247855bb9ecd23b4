package pac1.Bean.AlertEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphName.GroupGraphInfo;
import pac1.Bean.Log;

/**
 * Rule helpers: the rules file, the product name, and matching rule vectors against the graph
 * definitions (vector names are hierarchical, levels joined by vectorSeperator).
 */
public class RuleUtility
{

  private static String className = "RuleUtility";
  public static final String RULE_FILE = "alertRules.obj";

  /** Separator of the levels (tier, server, instance) in a vector name. */
  public static String vectorSeperator = ">";

  public static String getVectorSeparator(int testRun)
  {
    String sep = Config.getValue("vectorSeparator");
    return (sep == null || sep.trim().equals("")) ? ">" : sep.trim();
  }

  /** Product the server runs as ("NS", "NDE", "NV", ...); setting ProductName, default "NS". */
  public static String getProductName()
  {
    String name = Config.getValue("ProductName");
    return (name == null || name.trim().equals("")) ? "NS" : name.trim();
  }

  public static boolean isNDE_Continuous_Mode()
  {
    return "1".equals(Config.getValue("NDE_CONTINUOUS_MODE")) || "true".equalsIgnoreCase(Config.getValue("NDE_CONTINUOUS_MODE"));
  }

  public static boolean isRuleDirExist()
  {
    return new File(AlertConstants.ALERT_WORK_PATH).isDirectory();
  }

  /** Writes every rule of the array (holes skipped) in one object stream to the rules file. */
  public synchronized boolean writeRuleInFile(AlertRule[] arrAlertRules)
  {
    File file = new File(AlertConstants.ALERT_WORK_PATH + RULE_FILE);
    file.getParentFile().mkdirs();
    try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file)))
    {
      if (arrAlertRules != null)
        for (AlertRule rule : arrAlertRules)
          if (rule != null)
            oos.writeObject(rule);
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "writeRuleInFile", "", "", "Error in writing rules to " + file, e);
      return false;
    }
  }

  /** The rules of the array without its holes. */
  public ArrayList<AlertRule> getRules(AlertRule[] arrAlertRules)
  {
    ArrayList<AlertRule> rules = new ArrayList<AlertRule>();
    if (arrAlertRules != null)
      for (AlertRule rule : arrAlertRules)
        if (rule != null)
          rules.add(rule);
    return rules;
  }

  /** The names whose status is false (the vectors present in the graph definitions; true is deleted). */
  public static String[] getVectorsPresentInGDF(String[] vectorNames, boolean[] arrVectorStatus)
  {
    ArrayList<String> present = new ArrayList<String>();
    for (int i = 0; vectorNames != null && i < vectorNames.length; i++)
      if (arrVectorStatus == null || (i < arrVectorStatus.length && !arrVectorStatus[i]))
        present.add(vectorNames[i]);
    return present.toArray(new String[present.size()]);
  }

  public static boolean isGroupPresentInGDF(boolean[] arrVectorStatus)
  {
    if (arrVectorStatus == null)
      return false;
    for (boolean status : arrVectorStatus)
      if (!status)
        return true;
    return false;
  }

  private static String[] getGroupVectors(GraphNames graphNames, int groupId)
  {
    if (graphNames == null || !graphNames.isGroupIdExist(groupId) || !graphNames.isGroupTypeVector(groupId))
      return new String[0];
    GroupGraphInfo info = graphNames.getGroupGraphMap().get(groupId);
    return getVectorsPresentInGDF(graphNames.getNameOfGroupIndicesByGroupId(groupId), info.getGraphNameCommonInfo().getArrVectorStatus());
  }

  /** Level of "Tier" in the group's hierarchy (e.g. Tier>Server>Instance), or -1. */
  public static int getTierIndexInMetaData(int groupId, GraphNames graphNames, String separator)
  {
    String hierarchy = graphNames.getHirarchicalComponentByGroupId(groupId);
    if (hierarchy == null)
      return -1;
    String[] levels = hierarchy.split(java.util.regex.Pattern.quote(separator));
    for (int i = 0; i < levels.length; i++)
      if (levels[i].trim().equalsIgnoreCase("Tier"))
        return i;
    return -1;
  }

  private static boolean matchLevels(String vector, ArrayList<String> filters)
  {
    String[] levels = vector.split(java.util.regex.Pattern.quote(vectorSeperator));
    for (int i = 0; i < filters.size(); i++)
    {
      String filter = filters.get(i);
      if (filter == null || filter.equals("ALL") || filter.equals("NA"))
        continue;
      if (i >= levels.length || !levels[i].matches(filter.replace("*", ".*")))
        return false;
    }
    return true;
  }

  /** The group's vectors whose levels match the filters (one a level; "ALL" or * match anything). */
  public static Vector<String> getVectorLists(ArrayList<String> filters, int groupId, GraphNames graphNames)
  {
    Vector<String> vectors = new Vector<String>();
    for (String vector : getGroupVectors(graphNames, groupId))
      if (filters == null || matchLevels(vector, filters))
        vectors.add(vector);
    return vectors;
  }

  /** Distinct names at the level after the given one, of the group's vectors that start with the prefix. */
  public static String[] getArrNextLevelEntity(String prefix, byte level, GraphNames graphNames, int groupId)
  {
    LinkedHashSet<String> names = new LinkedHashSet<String>();
    for (String vector : getGroupVectors(graphNames, groupId))
    {
      String[] levels = vector.split(java.util.regex.Pattern.quote(vectorSeperator));
      if ((prefix == null || prefix.equals("") || vector.startsWith(prefix)) && levels.length > level + 1)
        names.add(levels[level + 1]);
    }
    return names.toArray(new String[names.size()]);
  }

  /** Fills vecList with the vectors of every vector group under the tier; gives the most levels found. */
  @SuppressWarnings("unchecked")
  public static int getAllIndicesForMaintenenceTest(String tierName, GraphNames graphNames, Vector vecList)
  {
    int maxLevel = 0;
    for (int groupId : graphNames.getGroupIdArray())
    {
      for (String vector : getGroupVectors(graphNames, groupId))
      {
        String[] levels = vector.split(java.util.regex.Pattern.quote(vectorSeperator));
        if (tierName == null || tierName.equals("ALL") || levels[0].equals(tierName))
        {
          if (!vecList.contains(vector))
            vecList.add(vector);
          maxLevel = Math.max(maxLevel, levels.length);
        }
      }
    }
    return maxLevel;
  }

  /** True when every tier of the rule's vectors is one of the load baseline tiers. */
  public static boolean isRuleTierMatched(String[] loadBaselineTiers, int groupId, short graphId, ArrayList<String> vectorList, byte indicesType, GraphNames graphNames)
  {
    if (loadBaselineTiers == null || loadBaselineTiers.length == 0)
      return false;
    List<String> tiers = Arrays.asList(loadBaselineTiers);
    if (vectorList == null || vectorList.isEmpty())
      return false;
    for (String vector : vectorList)
    {
      String tier = vector.split(java.util.regex.Pattern.quote(vectorSeperator))[0];
      if (!tiers.contains(tier))
        return false;
    }
    return true;
  }

  public static boolean isAnyChangeInVector(ArrayList<AlertRule.VectorWithMode> oldList, ArrayList<AlertRule.VectorWithMode> newList, byte oldMode, byte newMode)
  {
    if (oldMode != newMode)
      return true;
    if (oldList == null || newList == null)
      return oldList != newList;
    if (oldList.size() != newList.size())
      return true;
    for (int i = 0; i < oldList.size(); i++)
      if (!String.valueOf(oldList.get(i).getVectorName()).equals(newList.get(i).getVectorName()) || oldList.get(i).getVectorMode() != newList.get(i).getVectorMode())
        return true;
    return false;
  }

  /** For a derived graph (graph type 2), whether the expression changed. */
  public static boolean isAnyChangeDerivedExpression(int graphType, byte threshType, String oldExpression, String newExpression)
  {
    if (graphType != 2)
      return false;
    return oldExpression == null ? newExpression != null : !oldExpression.equals(newExpression);
  }
}
