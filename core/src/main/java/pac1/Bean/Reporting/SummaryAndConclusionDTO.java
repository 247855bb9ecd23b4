package pac1.Bean.Reporting;

import java.io.Serializable;

/**
 * Executive summary and conclusion of a test run, sent by the client to be saved for the reports made
 * from templates.
 */
public class SummaryAndConclusionDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int testRunNumber = -1;
  private String executionSummaryText = "";
  private String conclusionText = "";

  public int getTestRunNumber()
  {
    return testRunNumber;
  }

  public void setTestRunNumber(int testRunNumber)
  {
    this.testRunNumber = testRunNumber;
  }

  public String getExecutionSummaryText()
  {
    return executionSummaryText;
  }

  public void setExecutionSummaryText(String executionSummaryText)
  {
    this.executionSummaryText = executionSummaryText;
  }

  public String getConclusionText()
  {
    return conclusionText;
  }

  public void setConclusionText(String conclusionText)
  {
    this.conclusionText = conclusionText;
  }
}
