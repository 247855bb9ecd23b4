/*
 * Pairs a condition index with a severity index, both kept as bytes, to name one condition of one
 * severity; a plain serializable holder with getters and setters.
 */
package pac1.Bean.multiConditionAlert;

import java.io.Serializable;

public class ConditionUnderMaintenanceInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private byte conditionIdx;
  private byte severityIdx;

  public byte getConditionIdx()
  {
    return conditionIdx;
  }

  public void setConditionIdx(byte conditionIdx)
  {
    this.conditionIdx = conditionIdx;
  }

  public byte getSeverityIdx()
  {
    return severityIdx;
  }

  public void setSeverityIdx(byte severityIdx)
  {
    this.severityIdx = severityIdx;
  }

}
