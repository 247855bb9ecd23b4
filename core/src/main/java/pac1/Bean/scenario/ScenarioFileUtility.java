package pac1.Bean.scenario;

import java.io.File;

import pac1.Bean.Log;

/**
 * Files of the scenarios: a scenario is the file <scenario dir>/<name>.conf.
 */
public class ScenarioFileUtility
{
  private static final String className = "ScenarioFileUtility";

  /** The path of the scenario's conf file in this scenario directory (the name with or without ".conf"). */
  public String getScenarioConfPath(String scenarioDir, String scenarioName)
  {
    String dir = scenarioDir.endsWith("/") ? scenarioDir : scenarioDir + "/";
    String name = scenarioName.endsWith(".conf") ? scenarioName : scenarioName + ".conf";
    String path = dir + name;
    Log.debugLog(className, "getScenarioConfPath", "", "", "Scenario conf path = " + path + ", exists = " + new File(path).exists());
    return path;
  }
}
