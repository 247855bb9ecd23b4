/*
 * Groups three answer parts into one KPIDataDTO so that one response can carry tier, KPI and
 * compare data together.
 */
package pac1.Bean.KPI.dto;

import pac1.Bean.KPI.interfaces.KPIDataDTO;

/**
 * The combined answer of the tier status, KPI and compare tabs.
 */
public class CommonInfoDataDTO implements KPIDataDTO
{
  private static final long serialVersionUID = 1L;
  /**
   * Each part is set independently. A caller that fills only one leaves the other two null, so
   * readers must check each one for null.
   */
  private TierInfoDataDTO tierInfoDataDTO;
  private KPIInfoDataDTO kpiInfoDataDTO;
  private CompareDataDTO compareDataDTO;

  public TierInfoDataDTO getTierInfoDataDTO()
  {
    return tierInfoDataDTO;
  }

  public void setTierInfoDataDTO(TierInfoDataDTO tierInfoDataDTO)
  {
    this.tierInfoDataDTO = tierInfoDataDTO;
  }

  public KPIInfoDataDTO getKpiInfoDataDTO()
  {
    return kpiInfoDataDTO;
  }

  public void setKpiInfoDataDTO(KPIInfoDataDTO kpiInfoDataDTO)
  {
    this.kpiInfoDataDTO = kpiInfoDataDTO;
  }

  public CompareDataDTO getCompareDataDTO()
  {
    return compareDataDTO;
  }

  public void setCompareDataDTO(CompareDataDTO compareDataDTO)
  {
    this.compareDataDTO = compareDataDTO;
  }
}
