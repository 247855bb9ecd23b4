package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;
import pac1.Bean.data;

/**
 * Derived data packets the KPI client keeps: the last packet and the cached ones.
 */
public class KPIClientDerivedData implements Serializable
{
  private static final long serialVersionUID = 1L;
  private ArrayList<data> arrDerivedDataPackets;
  private data msgData;

  public ArrayList<data> getArrDerivedDataPackets()
  {
    return arrDerivedDataPackets;
  }

  public void setArrDerivedDataPackets(ArrayList<data> arrDerivedDataPackets)
  {
    this.arrDerivedDataPackets = arrDerivedDataPackets;
  }

  public data getMsgData()
  {
    return msgData;
  }

  public void setMsgData(data msgData)
  {
    this.msgData = msgData;
  }

}
