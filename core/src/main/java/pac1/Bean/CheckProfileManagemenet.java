package pac1.Bean;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saves check profiles as .cprof files: "Profile_..." properties, then one "|"-separated line per
 * rule (Rule|id|name|type|condition|% change|expected result|state|updated by|updated on|5 unused
 * fields|description|production value|stress value|binary condition|rule key), the layout the
 * check profile requests read.
 */
public class CheckProfileManagemenet
{

  private static String className = "CheckProfileManagemenet";

  /**
   * Writes the profile to fileName in the folder headerFilePath (its folder when it is a file); mode
   * "add" refuses to replace an existing profile.
   */
  public boolean saveCheckProfile(String fileName, CheckProfileDTO profile, String userName, String headerFilePath, String mode)
  {
    File dir = new File(headerFilePath);
    if (dir.isFile())
      dir = dir.getParentFile();
    dir.mkdirs();
    File file = new File(dir, fileName);
    if ("add".equalsIgnoreCase(mode) && file.exists())
    {
      Log.errorLog(className, "saveCheckProfile", "", "", "Check profile " + file + " already exists.");
      return false;
    }
    String now = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date());
    try (FileWriter writer = new FileWriter(file))
    {
      writer.write("Profile_Description = " + nvl(profile.getProfileDesc()) + "\n");
      writer.write("Profile_Last_Updated_By = " + userName + "\n");
      writer.write("Profile_Last_Updated_On = " + now + "\n");
      writer.write("Profile_Test_Run = " + nvl(profile.getTestRun()) + "\n");
      writer.write("Profile_Scenario = " + nvl(profile.getScenario()) + "\n");
      writer.write("#Rule|Id|Name|Type|Condition|PctChange|ExpectedResult|State|UpdatedBy|UpdatedOn|NA|NA|NA|NA|NA|Description|ProductionValue|StressValue|BinaryCondition|RuleKey\n");
      if (profile.getChkRuleDTO() != null)
      {
        for (CheckRuleDTO rule : profile.getChkRuleDTO().values())
        {
          writer.write("Rule|" + rule.getRuleId() + "|" + nvl(rule.getRuleName()) + "|" + nvl(rule.getRuleType()) + "|" + nvl(rule.getGraphDefinition()) + "|" + rule.getPerecentChange() + "|" + nvl(rule.getExpectedResult()) + "|" + nvl(rule.getState()) + "|" + userName + "|" + now
              + "|NA|NA|NA|NA|NA|" + nvl(rule.getRuleDescription()) + "|" + rule.getProductionValue() + "|" + rule.getStressValue() + "|" + nvl(rule.getBinaryGraphDef()) + "|" + nvl(rule.getRuleKey()) + "\n");
        }
      }
      return true;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "saveCheckProfile", "", "", "Error in saving check profile " + file, e);
      return false;
    }
  }

  private static String nvl(String value)
  {
    return value == null ? "" : value.replace("|", " ").replace("\n", " ");
  }
}
