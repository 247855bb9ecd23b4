package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A client's request for the phases of a test run, and the answer: the phases (see
 * TestRunPhaseInfo), read by fillPhaseList on the server.
 */
public class PhaseInfoReqDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int testRun;
  private String scenarioName;
  private long interval;
  private ArrayList phaseList = null;

  public PhaseInfoReqDTO(int testRun, String scenarioName, long interval)
  {
    this.testRun = testRun;
    this.scenarioName = scenarioName;
    this.interval = interval;
  }

  /** Reads the phases of the test run into the answer. */
  public void fillPhaseList()
  {
    phaseList = new TestRunPhaseInfo(testRun, scenarioName, interval).getPhaseList();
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

  public ArrayList getPhaseList()
  {
    return phaseList;
  }

  public void setPhaseList(ArrayList phaseList)
  {
    this.phaseList = phaseList;
  }
}
