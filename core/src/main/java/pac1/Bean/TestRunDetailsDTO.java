package pac1.Bean;

import java.io.Serializable;

/**
 * A test run of the list of test runs: its number and type ("str" for a test run started for
 * stress, else "normal").
 */
public class TestRunDetailsDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int testRun;
  private String testRunType = "normal";

  public TestRunDetailsDTO()
  {
  }

  public int getTestRun()
  {
    return testRun;
  }

  public void setTestRun(int testRun)
  {
    this.testRun = testRun;
  }

  public String getTestRunType()
  {
    return testRunType;
  }

  public void setTestRunType(String testRunType)
  {
    this.testRunType = testRunType;
  }
}
