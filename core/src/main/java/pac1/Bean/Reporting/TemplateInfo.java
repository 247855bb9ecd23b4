package pac1.Bean.Reporting;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request and answer object for report templates: the client sends it with a test run number to the
 * DashBoardServlet, which fills the list of template names and the executive summary and conclusion
 * saved for that test run.
 */
public class TemplateInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private int testRunNumber = -1;
  private ArrayList<String> templateList = new ArrayList<String>();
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

  public ArrayList<String> getTemplateList()
  {
    return templateList;
  }

  public void setTemplateList(ArrayList<String> templateList)
  {
    this.templateList = templateList;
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
