package pac1.Bean.Reporting;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One report made from a template (name, path, type: 0 Word, 1 Html). Sent by the client with a test
 * number and a type, it comes back from the DashBoardServlet with the list of the test run's reports.
 * Reports sort by name.
 */
public class ReportDTO implements Serializable, Comparable<ReportDTO>
{
  private static final long serialVersionUID = 1L;

  private int testNumber = -1;
  private byte reportType = 0;
  private String reportName = "";
  private String reportPath = "";
  private ArrayList<ReportDTO> reportDTOList = new ArrayList<ReportDTO>();

  public int getTestNumber()
  {
    return testNumber;
  }

  public void setTestNumber(int testNumber)
  {
    this.testNumber = testNumber;
  }

  public byte getReportType()
  {
    return reportType;
  }

  public void setReportType(byte reportType)
  {
    this.reportType = reportType;
  }

  public String getReportName()
  {
    return reportName;
  }

  public void setReportName(String reportName)
  {
    this.reportName = reportName;
  }

  public String getReportPath()
  {
    return reportPath;
  }

  public void setReportPath(String reportPath)
  {
    this.reportPath = reportPath;
  }

  public ArrayList<ReportDTO> getReportDTOList()
  {
    return reportDTOList;
  }

  public void setReportDTOList(ArrayList<ReportDTO> reportDTOList)
  {
    this.reportDTOList = reportDTOList;
  }

  public int compareTo(ReportDTO other)
  {
    return reportName.compareToIgnoreCase(other.reportName);
  }
}
