/*
 * Holds what a list of test runs shows for one run, with "NA", "00:00:00", 0, -1 and null as the
 * values for anything never set. TestRunInfoUtils fills it from the run's summary and directory.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * What a list of test runs shows of one test run: number, test and scenario names, start, duration,
 * time zone, partition type and phases (see TestRunInfoUtils).
 */
public class TestRunInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int testRun;
  private String testName = "NA";
  private String trProjName = "NA";
  private String trSubProjName = "NA";
  private String trScenarioName = "NA";
  private String trStartTime = "NA";
  private long trStartTimeStamp = 0;
  private String trDuration = "00:00:00";
  private TimeZone trTimeZone = null;
  /**
   * Stays -1 until set; TestRunDetailsUtils treats any value of 0 or below as a run without
   * partitions.
   */
  private int partitionType = -1;
  private boolean ncTest = false;
  /**
   * Raw list with no element type; the setter swaps in the caller's list rather than filling this
   * one.
   */
  private ArrayList phaseNameTimingInfo = new ArrayList();

  public TestRunInfo()
  {
  }

  public TestRunInfo(int testRun)
  {
    this.testRun = testRun;
  }

  /**
   * Returned as text, for example "42", the same form TestRunInfoUtils uses for its map keys.
   */
  public String getTestRun()
  {
    return String.valueOf(testRun);
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public String getTestName()
  {
    return testName;
  }

  public String getTRTestName()
  {
    return testName;
  }

  public void setTestName(String testName)
  {
    this.testName = testName;
  }

  public String getTrProjName()
  {
    return trProjName;
  }

  public String getTrSubProjName()
  {
    return trSubProjName;
  }

  public String getTRScenarioName()
  {
    return trScenarioName;
  }

  /** Sets project, subproject and scenario name from "project/subproject/scenario". */
  public void setScenarioPath(String path)
  {
    // Only a three-part path fills all three names: "proj/sub/scen" sets proj, sub and scen. A
    // path such as "scen" or "a/b" goes whole into the scenario name, and project and subproject
    // stay "NA".
    String[] arr = path.split("/");
    if(arr.length == 3)
    {
      trProjName = arr[0];
      trSubProjName = arr[1];
      trScenarioName = arr[2];
    }
    else
      trScenarioName = path;
  }

  public String getTRStartTime()
  {
    return trStartTime;
  }

  public void setTRStartTime(String trStartTime)
  {
    this.trStartTime = trStartTime;
  }

  public long getTRStartTimeStamp()
  {
    return trStartTimeStamp;
  }

  public void setTRStartTimeStamp(long trStartTimeStamp)
  {
    this.trStartTimeStamp = trStartTimeStamp;
  }

  public String getTRDuration()
  {
    return trDuration;
  }

  public void setTRDuration(String trDuration)
  {
    this.trDuration = trDuration;
  }

  public TimeZone getTRTimeZone()
  {
    return trTimeZone;
  }

  public void setTRTimeZone(TimeZone trTimeZone)
  {
    this.trTimeZone = trTimeZone;
  }

  public int getPartitionType()
  {
    return partitionType;
  }

  public void setPartitionType(int partitionType)
  {
    this.partitionType = partitionType;
  }

  public boolean isNCTest()
  {
    return ncTest;
  }

  public void setNCTest(boolean ncTest)
  {
    this.ncTest = ncTest;
  }

  public ArrayList getPhaseNameTimingInfo()
  {
    return phaseNameTimingInfo;
  }

  public void setPhaseNameTimingInfo(ArrayList phaseNameTimingInfo)
  {
    this.phaseNameTimingInfo = phaseNameTimingInfo;
  }

  public String toString()
  {
    // Shows the number and test name, for example "42 - login".
    return testRun + " - " + testName;
  }
}
