package pac1.Bean;

import java.io.Serializable;

/**
 * The analysis (pattern matching) alerts of a test run as the controller answers them: one row of
 * fields per alert of its alert file.
 */
public class AnalysisAlert implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String[][] strArrAlertFileData = null;

  public String[][] getStrArrAlertFileData() { return strArrAlertFileData; }
  public void setStrArrAlertFileData(String[][] strArrAlertFileData) { this.strArrAlertFileData = strArrAlertFileData; }
}
