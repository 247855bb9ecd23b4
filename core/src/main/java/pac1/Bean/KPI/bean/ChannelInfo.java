/*
 * Serializable holder of a channel name and two graph IDs, ordGraphID and revGraphID. It only
 * stores what its setters get: the name is null and both IDs are 0 until set.
 */
package pac1.Bean.KPI.bean;

import java.io.Serializable;

public class ChannelInfo implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String channelName;
  /**
   * Nothing here checks that a graph with either ID exists.
   */
  private int ordGraphID;
  private int revGraphID;

  public String getChannelName()
  {
    return channelName;
  }

  public void setChannelName(String channelName)
  {
    this.channelName = channelName;
  }

  public int getOrdGraphID()
  {
    return ordGraphID;
  }

  public void setOrdGraphID(int ordGraphID)
  {
    this.ordGraphID = ordGraphID;
  }

  public int getRevGraphID()
  {
    return revGraphID;
  }

  public void setRevGraphID(int revGraphID)
  {
    this.revGraphID = revGraphID;
  }

}
