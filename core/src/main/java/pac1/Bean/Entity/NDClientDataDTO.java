package pac1.Bean.Entity;

import java.io.Serializable;

import pac1.Bean.multiConditionAlert.AlertExInfo;

/**
 * What is sent to the ND client for a data center: either its whole topology with all alerts, or
 * the entities whose colors changed with the alerts that changed them (both null for no change),
 * and the time stamp (seconds) of the previous data sent.
 */
public class NDClientDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private EntityDataCenter topology;
  private EntityDataCenter changeTopology;
  private AlertExInfo allAlerts;
  private AlertExInfo changeAlerts;
  private String dataCenterName;
  private long prevTS;

  public NDClientDataDTO(EntityDataCenter topology, EntityDataCenter changeTopology, AlertExInfo allAlerts, AlertExInfo changeAlerts, String dataCenterName, long prevTS)
  {
    this.topology = topology;
    this.changeTopology = changeTopology;
    this.allAlerts = allAlerts;
    this.changeAlerts = changeAlerts;
    this.dataCenterName = dataCenterName;
    this.prevTS = prevTS;
  }

  public EntityDataCenter getTopology()
  {
    return topology;
  }

  public EntityDataCenter getChangeTopology()
  {
    return changeTopology;
  }

  public AlertExInfo getAllAlerts()
  {
    return allAlerts;
  }

  public AlertExInfo getChangeAlerts()
  {
    return changeAlerts;
  }

  public String getDataCenterName()
  {
    return dataCenterName;
  }

  public long getPrevTS()
  {
    return prevTS;
  }

  public void setPrevTS(long prevTS)
  {
    this.prevTS = prevTS;
  }

  @Override
  public String toString()
  {
    return "NDClientDataDTO [dataCenterName = " + dataCenterName + ", prevTS = " + prevTS + ", topology = " + (topology != null) + ", changeTopology = " + (changeTopology != null) + "]";
  }
}
