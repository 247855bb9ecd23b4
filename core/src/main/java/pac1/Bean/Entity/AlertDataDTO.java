/*
 * Serializable answer of EntityRequestHandler.getAlerts, holding a refresh flag and the tooltip
 * rows.
 */
package pac1.Bean.Entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AlertDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Set by getAlerts when the client's time stamp of the data center differs from its topology's;
   * the tooltip list is then empty.
   */
  private boolean needToRefreshGUI;
  /**
   * Raw list; getAlerts fills it with JSON object strings, one per child entity.
   */
  private ArrayList toolTipInfoList;

  public boolean isNeedToRefreshGUI()
  {
    return needToRefreshGUI;
  }

  public void setNeedToRefreshGUI(boolean needToRefreshGUI)
  {
    this.needToRefreshGUI = needToRefreshGUI;
  }

  public ArrayList getToolTipInfoList()
  {
    return toolTipInfoList;
  }

  public void setToolTipInfoList(ArrayList toolTipInfoList)
  {
    this.toolTipInfoList = toolTipInfoList;
  }

}
