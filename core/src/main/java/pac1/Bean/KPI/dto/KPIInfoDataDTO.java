package pac1.Bean.KPI.dto;

import pac1.Bean.KPI.interfaces.KPIDataDTO;
import pac1.Bean.execDashboard.ExtendedKPIJSONGenerator;

/**
 * The answer of the KPI tab: the KPI data of the data center asked for.
 */
public class KPIInfoDataDTO implements KPIDataDTO
{
  private static final long serialVersionUID = 1L;
  private ExtendedKPIJSONGenerator.KPIData kpiDataDTO;

  public ExtendedKPIJSONGenerator.KPIData getKpiDataDTO()
  {
    return kpiDataDTO;
  }

  public void setKpiDataDTO(ExtendedKPIJSONGenerator.KPIData kpiDataDTO)
  {
    this.kpiDataDTO = kpiDataDTO;
  }
}
