package pac1.Bean.Reporting;

import java.io.Serializable;

/**
 * Request for the data of a report template table: the test run, the graph group and the pattern of
 * vector names to match, with the operation to run and the debug level to log with.
 */
public class TemplateReportDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String trNumber = "";
  private String groupID = "";
  private String patternStr = "";
  private byte operationType = 0;
  private byte reportingDebugLvl = 0;

  public String getTrNumber()
  {
    return trNumber;
  }

  public void setTrNumber(String trNumber)
  {
    this.trNumber = trNumber;
  }

  public String getGroupID()
  {
    return groupID;
  }

  public void setGroupID(String groupID)
  {
    this.groupID = groupID;
  }

  public String getPatternStr()
  {
    return patternStr;
  }

  public void setPatternStr(String patternStr)
  {
    this.patternStr = patternStr;
  }

  public byte getOperationType()
  {
    return operationType;
  }

  public void setOperationType(byte operationType)
  {
    this.operationType = operationType;
  }

  public byte getReportingDebugLvl()
  {
    return reportingDebugLvl;
  }

  public void setReportingDebugLvl(byte reportingDebugLvl)
  {
    this.reportingDebugLvl = reportingDebugLvl;
  }
}
