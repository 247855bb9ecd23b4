package pac1.Bean;

import java.io.Serializable;
import java.util.Vector;

/**
 * Data of the graphs selected for a report, as the controller's servlet sends it: per graph its
 * samples, its message (lower pane) data and the postfix of its name, and the time it took.
 */
public class ReportDataSelected implements Serializable
{
  private static final long serialVersionUID = 1L;

  private Vector selectedDataVector = new Vector();
  private Vector selectedMsgDataVector = new Vector();
  private Vector vectorGraphNamePostfixStr = new Vector();
  private long totalProcessingTime;

  public ReportDataSelected()
  {
  }

  public Vector getSelectedDataVector()
  {
    return selectedDataVector;
  }

  public void setSelectedDataVector(Vector selectedDataVector)
  {
    this.selectedDataVector = selectedDataVector;
  }

  public Vector getSelectedMsgDataVector()
  {
    return selectedMsgDataVector;
  }

  public void setSelectedMsgDataVector(Vector selectedMsgDataVector)
  {
    this.selectedMsgDataVector = selectedMsgDataVector;
  }

  public Vector getVectorGraphNamePostfixStr()
  {
    return vectorGraphNamePostfixStr;
  }

  public void setVectorGraphNamePostfixStr(Vector vectorGraphNamePostfixStr)
  {
    this.vectorGraphNamePostfixStr = vectorGraphNamePostfixStr;
  }

  public long getTotalProcessingTime()
  {
    return totalProcessingTime;
  }

  public void setTotalProcessingTime(long totalProcessingTime)
  {
    this.totalProcessingTime = totalProcessingTime;
  }
}
