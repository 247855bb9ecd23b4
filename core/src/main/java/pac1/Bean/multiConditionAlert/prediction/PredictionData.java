package pac1.Bean.multiConditionAlert.prediction;

import java.util.Arrays;

import pac1.Bean.multiConditionAlert.ActiveAlerts;

/**
 * The samples of one vector for one prediction rule: a ring of the last numSample values and
 * their packet times, and the outcome of the last prediction on them (satisfied, severity, eta,
 * value) with the alert it raised. Two entries are equal when they belong to the same rule.
 */
public class PredictionData
{
  private int configId;
  private int dataType;
  private short numSample;
  private double[] arrDataValues;
  private long[] arrDataPktTS;
  // slot the next sample goes to; once the ring is full it is also the oldest sample
  private short currentIdx;
  // 0 until numSample samples are kept, then 1
  private byte dataReadyState;
  private boolean satisfied;
  private byte severity;
  private long predictiveEta;
  private double predictiveValue;
  private ActiveAlerts activeAlert;

  /** Makes the ring for numSample samples (at least one), all NaN. */
  public void init()
  {
    if (numSample < 1)
      numSample = 1;
    arrDataValues = new double[numSample];
    arrDataPktTS = new long[numSample];
    Arrays.fill(arrDataValues, Double.NaN);
    currentIdx = 0;
    dataReadyState = 0;
  }

  public void addSample(double value, long pktTS)
  {
    if (arrDataValues == null)
      init();
    arrDataValues[currentIdx] = value;
    arrDataPktTS[currentIdx] = pktTS;
    currentIdx++;
    if (currentIdx >= numSample)
    {
      currentIdx = 0;
      dataReadyState = 1;
    }
  }

  /** Time of the oldest sample kept. */
  public long getStartTSLong()
  {
    if (arrDataPktTS == null)
      return 0;
    return dataReadyState == 1 ? arrDataPktTS[currentIdx] : arrDataPktTS[0];
  }

  /** Time of the latest sample. */
  public long getEndTSLong()
  {
    if (arrDataPktTS == null)
      return 0;
    return arrDataPktTS[(currentIdx + numSample - 1) % numSample];
  }

  public int getConfigId()
  {
    return configId;
  }

  public void setConfigId(int configId)
  {
    this.configId = configId;
  }

  public int getDataType()
  {
    return dataType;
  }

  public void setDataType(int dataType)
  {
    this.dataType = dataType;
  }

  public short getNumSample()
  {
    return numSample;
  }

  public void setNumSample(short numSample)
  {
    this.numSample = numSample;
  }

  public double[] getArrDataValues()
  {
    return arrDataValues;
  }

  public long[] getArrDataPktTS()
  {
    return arrDataPktTS;
  }

  public short getCurrentIdx()
  {
    return currentIdx;
  }

  public byte getDataReadyState()
  {
    return dataReadyState;
  }

  public boolean isSatisfied()
  {
    return satisfied;
  }

  public void setSatisfied(boolean satisfied)
  {
    this.satisfied = satisfied;
  }

  public byte getSeverity()
  {
    return severity;
  }

  public void setSeverity(byte severity)
  {
    this.severity = severity;
  }

  public long getPredictiveEta()
  {
    return predictiveEta;
  }

  public void setPredictiveEta(long predictiveEta)
  {
    this.predictiveEta = predictiveEta;
  }

  public double getPredictiveValue()
  {
    return predictiveValue;
  }

  public void setPredictiveValue(double predictiveValue)
  {
    this.predictiveValue = predictiveValue;
  }

  public ActiveAlerts getActiveAlert()
  {
    return activeAlert;
  }

  public void setActiveAlert(ActiveAlerts activeAlert)
  {
    this.activeAlert = activeAlert;
  }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof PredictionData && ((PredictionData) obj).configId == configId;
  }

  @Override
  public int hashCode()
  {
    return configId;
  }
}
