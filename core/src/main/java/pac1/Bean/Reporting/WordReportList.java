package pac1.Bean.Reporting;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request and answer object for the list of the Word and HTML reports made from templates for one test
 * run: the client sends it to the DashBoardServlet, which fills both lists.
 */
public class WordReportList implements Serializable
{
  private static final long serialVersionUID = 1L;

  private boolean isContinuousMode = false;
  private int testRunNumber = -1;
  private int debugLevel = 0;
  private ArrayList<String> arrWordReportList = new ArrayList<String>();
  private ArrayList<String> arrHtmlReportList = new ArrayList<String>();

  public WordReportList(boolean isContinuousMode, int testRunNumber)
  {
    this.isContinuousMode = isContinuousMode;
    this.testRunNumber = testRunNumber;
  }

  public boolean isContinuousMode()
  {
    return isContinuousMode;
  }

  public int getTestRunNumber()
  {
    return testRunNumber;
  }

  public int getDebugLevel()
  {
    return debugLevel;
  }

  public void setDebugLevel(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  public ArrayList<String> getArrWordReportList()
  {
    return arrWordReportList;
  }

  public void setArrWordReportList(ArrayList<String> arrWordReportList)
  {
    this.arrWordReportList = arrWordReportList;
  }

  public ArrayList<String> getArrHtmlReportList()
  {
    return arrHtmlReportList;
  }

  public void setArrHtmlReportList(ArrayList<String> arrHtmlReportList)
  {
    this.arrHtmlReportList = arrHtmlReportList;
  }
}
