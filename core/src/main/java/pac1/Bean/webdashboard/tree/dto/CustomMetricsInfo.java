package pac1.Bean.webdashboard.tree.dto;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Custom metrics (derived and merged) of a favorite or test run, keyed by the file that defines
 * them.
 */
public class CustomMetricsInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  private HashMap<String, DerivedMergeInfo> hmDerMergeInfo = new HashMap<String, DerivedMergeInfo>();

  /**
   * Callers read the entries as DerivedMergeInfo or as custom tree nodes.
   */
  @SuppressWarnings("rawtypes")
  public HashMap getHmDerMergeInfo()
  {
    return hmDerMergeInfo;
  }

  @SuppressWarnings("unchecked")
  public void setHmDerMergeInfo(@SuppressWarnings("rawtypes") HashMap hmDerMergeInfo)
  {
    this.hmDerMergeInfo = hmDerMergeInfo;
  }

  @Override
  public String toString()
  {
    return "CustomMetricsInfo [hmDerMergeInfo=" + hmDerMergeInfo + "]";
  }
}
