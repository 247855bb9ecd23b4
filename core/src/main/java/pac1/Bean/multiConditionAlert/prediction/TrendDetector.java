package pac1.Bean.multiConditionAlert.prediction;

/**
 * Fits a straight line (least squares) through the samples of a ring, oldest first, NaN skipped,
 * and tells when the line reaches maxValue: eta in minutes from the last sample. The slope is
 * scaled by the tuning factor when one is given. A trend is found when the line rises and the
 * value is or will be reached.
 */
public class TrendDetector
{
  public Trend getTrend(double[] arrDataValues, short currIdx, double maxValue, double tuningFactor, int progressInterval, long endTsLong)
  {
    Trend trend = new Trend();
    trend.setETA(Long.MAX_VALUE);
    if (arrDataValues == null || arrDataValues.length == 0)
      return trend;

    int len = arrDataValues.length;
    int n = 0;
    double sumX = 0, sumY = 0, sumXY = 0, sumXX = 0;
    for (int i = 0; i < len; i++)
    {
      double y = arrDataValues[(currIdx + i) % len];
      if (Double.isNaN(y))
        continue;
      n++;
      sumX += i;
      sumY += y;
      sumXY += i * y;
      sumXX += (double) i * i;
    }
    if (n < 2)
      return trend;
    double denom = n * sumXX - sumX * sumX;
    if (denom == 0)
      return trend;
    double slope = (n * sumXY - sumX * sumY) / denom;
    if (tuningFactor > 0)
      slope = slope * tuningFactor;
    double intercept = (sumY - slope * sumX) / n;
    trend.setSlope(slope);

    double lastValue = intercept + slope * (len - 1);
    if (lastValue >= maxValue)
    {
      trend.setETA(0);
      trend.setTrend(true);
      return trend;
    }
    if (slope <= 0)
      return trend;

    double samplesToReach = (maxValue - lastValue) / slope;
    double secs = samplesToReach * (progressInterval > 0 ? progressInterval : 1);
    trend.setETA((long) Math.ceil(secs / 60));
    trend.setTrend(true);
    return trend;
  }
}
