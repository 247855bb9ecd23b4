/*
 * A serializable holder of two lists, test run numbers and scenario lines, each starting empty, so
 * a getter returns null only after a setter was given null.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Test runs of a scenario and the lines of the scenario's settings.
 */
public class ScenarioDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private ArrayList<Integer> testRunNumberList = new ArrayList<Integer>();
  private ArrayList<String> scenarioData = new ArrayList<String>();

  public ScenarioDataDTO()
  {
  }

  public ArrayList<Integer> getTestRunNumberList()
  {
    return testRunNumberList;
  }

  public void setTestRunNumberList(ArrayList<Integer> testRunNumberList)
  {
    this.testRunNumberList = testRunNumberList;
  }

  /**
   * Both getters return the stored list itself, so a caller adding to it changes this object.
   */
  public ArrayList<String> getScenarioData()
  {
    return scenarioData;
  }

  public void setScenarioData(ArrayList<String> scenarioData)
  {
    this.scenarioData = scenarioData;
  }
}
