package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Phases of a test run: the PHASE lines of its scenario (see Scenario), "PHASE name startTime
 * endTime" with elapsed times HH:MM:SS ("NA" as the end of a phase still running).
 */
public class TestRunPhaseInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int testRun;
  private String scenarioName;
  private long interval;
  private ArrayList<Phases> phaseList = new ArrayList<Phases>();

  public TestRunPhaseInfo(int testRun, String scenarioName, long interval)
  {
    this.testRun = testRun;
    this.scenarioName = scenarioName;
    this.interval = interval;
    for(String[] values : Scenario.getKeywordValuesMoreThanOneExist("PHASE", testRun))
      if(values.length >= 3)
        phaseList.add(new Phases(values[0], values[1], values[2]));
  }

  public ArrayList<Phases> getPhaseList()
  {
    return phaseList;
  }

  /** The phases (as getPhaseList). */
  public ArrayList getPhaseInfo()
  {
    return phaseList;
  }

  public int getTestRun()
  {
    return testRun;
  }

  public String getScenarioName()
  {
    return scenarioName;
  }

  public long getInterval()
  {
    return interval;
  }

  /** One phase: name, start and end (elapsed HH:MM:SS, end "NA" while it runs). */
  public static class Phases implements Serializable
  {
    private static final long serialVersionUID = 1L;
    private String phaseName;
    private String startTime;
    private String endTime;

    public Phases(String phaseName, String startTime, String endTime)
    {
      this.phaseName = phaseName;
      this.startTime = startTime;
      this.endTime = endTime;
    }

    public String getphaseName()
    {
      return phaseName;
    }

    public String getstartTime()
    {
      return startTime;
    }

    public String getendTime()
    {
      return endTime;
    }

    public String toString()
    {
      return phaseName + " (" + startTime + " - " + endTime + ")";
    }
  }
}
