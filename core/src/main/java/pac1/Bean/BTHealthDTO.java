package pac1.Bean;

import java.io.Serializable;

/**
 * Thresholds of business transaction health: the tier thresholds (critical and major) and the
 * health percentages (critical and major) set from the executive dashboard.
 */
public class BTHealthDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private double tierCriticalValue = 50;
  private double tierMajorValue = 0;
  private double hltCriticalPCT = 0;
  private double hltMajorPCT = 0;

  public BTHealthDTO()
  {
  }

  public double getTierCriticalValue()
  {
    return tierCriticalValue;
  }

  public void setTierCriticalValue(double tierCriticalValue)
  {
    this.tierCriticalValue = tierCriticalValue;
  }

  public double getTierMajorValue()
  {
    return tierMajorValue;
  }

  public void setTierMajorValue(double tierMajorValue)
  {
    this.tierMajorValue = tierMajorValue;
  }

  public double getHltCriticalPCT()
  {
    return hltCriticalPCT;
  }

  public void setHltCriticalPCT(double hltCriticalPCT)
  {
    this.hltCriticalPCT = hltCriticalPCT;
  }

  public double getHltMajorPCT()
  {
    return hltMajorPCT;
  }

  public void setHltMajorPCT(double hltMajorPCT)
  {
    this.hltMajorPCT = hltMajorPCT;
  }
}
