package pac1.Bean.execDashboard;

import java.io.Serializable;

import pac1.Bean.TimeBasedTestRunData;

/**
 * The data of the projected (actual vs planned) graphs of the graphical KPI: the planned values
 * and the data of the current day.
 */
public class KPIProjectedGraphProcessor implements Serializable
{
  private static final long serialVersionUID = 1L;
  private ExtendedGraphicalInfo.AppCache kpiProjectedGraphDTO = null;
  private transient TimeBasedTestRunData currYearTbtrd = null;

  public ExtendedGraphicalInfo.AppCache getKpiProjectedGraphDTO()
  {
    return kpiProjectedGraphDTO;
  }

  public void setKpiProjectedGraphDTO(ExtendedGraphicalInfo.AppCache kpiProjectedGraphDTO)
  {
    this.kpiProjectedGraphDTO = kpiProjectedGraphDTO;
  }

  public TimeBasedTestRunData getCurrYearTbtrd()
  {
    return currYearTbtrd;
  }

  public void setCurrYearTbtrd(TimeBasedTestRunData currYearTbtrd)
  {
    this.currYearTbtrd = currYearTbtrd;
  }
}
