package pac1.Bean;

import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.execDashboard.TierMappingInfo;

/**
 * The transaction info data that the web dashboard's thread prepares for a running test: the time
 * based data of the mapped graphs, the derived graphs over them and the mapping they came from.
 * status is false while the time based data is being made.
 */
public class TransInfoTbtrdDAO
{
  private TimeBasedTestRunData transInfoTbTrd = null;
  private DerivedDataDTO derivedDataDTO = null;
  private MappedGroupGraphInfo mappedGroupGraphInfo = null;
  private TierMappingInfo tierMappingInfo = null;
  private TransInfoJSONDataDTO transInfoDataDTO = new TransInfoJSONDataDTO();
  private volatile boolean status = false;

  public TimeBasedTestRunData getTransInfoTbTrd()
  {
    return transInfoTbTrd;
  }

  public void setTransInfoTbTrd(TimeBasedTestRunData transInfoTbTrd)
  {
    this.transInfoTbTrd = transInfoTbTrd;
  }

  public DerivedDataDTO getDerivedDataDTO()
  {
    return derivedDataDTO;
  }

  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO)
  {
    this.derivedDataDTO = derivedDataDTO;
  }

  public MappedGroupGraphInfo getMappedGroupGraphInfo()
  {
    return mappedGroupGraphInfo;
  }

  public void setMappedGroupGraphInfo(MappedGroupGraphInfo mappedGroupGraphInfo)
  {
    this.mappedGroupGraphInfo = mappedGroupGraphInfo;
  }

  public TierMappingInfo getTierMappingInfo()
  {
    return tierMappingInfo;
  }

  public void setTierMappingInfo(TierMappingInfo tierMappingInfo)
  {
    this.tierMappingInfo = tierMappingInfo;
  }

  public TransInfoJSONDataDTO getTransInfoDataDTO()
  {
    return transInfoDataDTO;
  }

  public void setTransInfoDataDTO(TransInfoJSONDataDTO transInfoDataDTO)
  {
    this.transInfoDataDTO = transInfoDataDTO;
  }

  public boolean isStatus()
  {
    return status;
  }

  public void setStatus(boolean status)
  {
    this.status = status;
  }
}
