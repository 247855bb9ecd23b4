package pac1.Bean.multiConditionAlert;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import pac1.Bean.Config;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Log;

/**
 * Helpers of the multi-condition rules. Condition operators: 0 to 6 compare the value (less than,
 * greater than, less or equal, greater or equal, equal, no data, not equal), 7 to 12 compare its change
 * (absolute then percent increase, decrease, change), 13 to 15 its change from the baseline
 * (increase, decrease, change).
 */
public class RuleUtility
{

  private static String className = "RuleUtility";
  public static final String RULE_FILE = "alertRules.json";
  private static final String[] RULE_LEVELS = {"Rule", "Tier", "Server", "Instance"};

  /** Separator of the levels (tier, server, instance) in a vector name. */
  public static String vectorSeperator = ">";

  public static String getVectorSeparator(int testRun)
  {
    return pac1.Bean.AlertEx.RuleUtility.getVectorSeparator(testRun);
  }

  public static String getProductName()
  {
    return pac1.Bean.AlertEx.RuleUtility.getProductName();
  }

  public static boolean isNDE_Continuous_Mode()
  {
    return pac1.Bean.AlertEx.RuleUtility.isNDE_Continuous_Mode();
  }

  public static boolean isAlertConfDirExist()
  {
    return new File(AlertConstants.ALERT_WORK_PATH).isDirectory();
  }

  public static boolean isBehaviorType(int operator)
  {
    return operator >= 13 && operator <= 15;
  }

  public static boolean isOperatorChangesOtherThanBehavior(int operator)
  {
    return operator >= 7 && operator <= 12;
  }

  /** Percent change operators of a condition that is not a change condition (type 2) act on the value as capacity. */
  public static boolean isPercentageOfAppliedForCapacity(int operator, int conditionType)
  {
    return operator >= 10 && operator <= 12 && conditionType != 2;
  }

  public static String getRuleLevel(int level)
  {
    return (level >= 0 && level < RULE_LEVELS.length) ? RULE_LEVELS[level] : "NA";
  }

  /** Collector mode of the test run's application monitoring (setting NDCollectorMode; 0 is off). */
  public static int getNDCollectorMode(int testRun)
  {
    try
    {
      return Integer.parseInt(Config.getValue("NDCollectorMode").trim());
    }
    catch (Exception e)
    {
      return 0;
    }
  }

  public static synchronized boolean writeRuleInFile(ArrayList<RuleDataDTO> rules)
  {
    // the engine reads its rules back from this JSON file (loadAlertRules)
    ArrayList<RuleDataDTO> saved = new ArrayList<RuleDataDTO>();
    for (RuleDataDTO rule : rules)
      if (rule != null)
        saved.add(rule);
    return AlertUtility.writeObjectToJsonFile(saved.toArray(new RuleDataDTO[saved.size()]), AlertConstants.ALERT_WORK_PATH + RULE_FILE);
  }

  public static boolean writeRuleInFile(RuleDataDTO[] rules)
  {
    return writeRuleInFile(rules == null ? new ArrayList<RuleDataDTO>() : new ArrayList<RuleDataDTO>(Arrays.asList(rules)));
  }

  /**
   * The group's vectors under the given names (a tier, or tier>server..., one filter a level;
   * vectorMode 1: the levels are patterns).
   */
  public static String[] getVectorsForIndividual(int groupId, String[] tiers, byte vectorMode, GraphNames graphNames)
  {
    ArrayList<String> filters = new ArrayList<String>();
    ArrayList<String> vectors = new ArrayList<String>();
    for (String tier : tiers)
    {
      filters.clear();
      for (String level : tier.split(java.util.regex.Pattern.quote(vectorSeperator)))
        filters.add(vectorMode == 1 ? level : java.util.regex.Pattern.quote(level));
      for (String vector : pac1.Bean.AlertEx.RuleUtility.getVectorLists(filters, groupId, graphNames))
        if (!vectors.contains(vector))
          vectors.add(vector);
    }
    return vectors.toArray(new String[vectors.size()]);
  }

  public static String[] getVectorsForGroupTiers(ArrayList<String> tiers, int groupId, GraphNames graphNames)
  {
    if (tiers == null || tiers.isEmpty() || tiers.contains("ALL"))
    {
      Vector<String> all = pac1.Bean.AlertEx.RuleUtility.getVectorLists(null, groupId, graphNames);
      return all.toArray(new String[all.size()]);
    }
    return getVectorsForIndividual(groupId, tiers.toArray(new String[tiers.size()]), (byte) 0, graphNames);
  }

  /** Fills vecList with the vectors under the tier; patternList is left as given. Gives the most levels found. */
  public static int getAllIndicesForMaintenenceTest(String tierName, GraphNames graphNames, Vector vecList, ArrayList<Byte> patternList)
  {
    return pac1.Bean.AlertEx.RuleUtility.getAllIndicesForMaintenenceTest(tierName, graphNames, vecList);
  }

  /**
   * Whether every tier of the rule is a tier of the load index based baseline; the missing tier is
   * added to the error buffer when one is not.
   */
  public static boolean isTierAvailableInLoadBaselineTiers(RuleDataDTO rule, ConditionDTO condition, StringBuffer errorBuffer, GraphNames graphNames, BaselineContainer baselineContainer)
  {
    ArrayList<String> loadTiers = new ArrayList<String>();
    for (String vecNameWithTier : baselineContainer.getLoadBaselineTierArr(false))
      loadTiers.add(vecNameWithTier.split(vectorSeperator)[0].trim());
    if (rule.getTiers() == null)
      return true;
    for (String tier : rule.getTiers())
    {
      if (tier != null && !loadTiers.contains(tier.trim()))
      {
        if (errorBuffer != null)
          errorBuffer.append("Tier '" + tier + "' of condition '" + condition.getName() + "' is not configured in baseline '" + condition.getBaselineName() + "'.");
        Log.debugLog(className, "isTierAvailableInLoadBaselineTiers", "", "", "Tier = " + tier + " is not in load baseline tiers = " + loadTiers);
        return false;
      }
    }
    return true;
  }
}
