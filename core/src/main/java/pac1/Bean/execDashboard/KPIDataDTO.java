package pac1.Bean.execDashboard;

import java.io.Serializable;

/**
 * Data the KPI data generator sends to the KPI clients: of what kind (a time based test run object
 * or a recovery), for which data center and time.
 */
public class KPIDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private long currTimeStamp;
  private String dataCenterName;
  private KPIClientDerivedData kpiClientDerivedDataObj;
  private long prevTimeStamp;

  public long getCurrTimeStamp()
  {
    return currTimeStamp;
  }

  public void setCurrTimeStamp(long currTimeStamp)
  {
    this.currTimeStamp = currTimeStamp;
  }

  public String getDataCenterName()
  {
    return dataCenterName;
  }

  public void setDataCenterName(String dataCenterName)
  {
    this.dataCenterName = dataCenterName;
  }

  public KPIClientDerivedData getKpiClientDerivedDataObj()
  {
    return kpiClientDerivedDataObj;
  }

  public void setKpiClientDerivedDataObj(KPIClientDerivedData kpiClientDerivedDataObj)
  {
    this.kpiClientDerivedDataObj = kpiClientDerivedDataObj;
  }

  public long getPrevTimeStamp()
  {
    return prevTimeStamp;
  }

  public void setPrevTimeStamp(long prevTimeStamp)
  {
    this.prevTimeStamp = prevTimeStamp;
  }

  public static final byte TBTRD_OBJ = 0;
  public static final byte RECOVERY_MODE = 1;
  private byte dataType;

  public KPIDataDTO()
  {
  }

  public KPIDataDTO(byte dataType)
  {
    this.dataType = dataType;
  }

  public byte getDataType()
  {
    return dataType;
  }
}
