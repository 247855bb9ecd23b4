package pac1.Bean.Favorite.Utils;

import java.io.Serializable;

/**
 * The time data a favorite's panel shows: the graph time (data key such as "WholeScenario" or
 * "Last_240_Minutes"), the granularity (view by), and the resolution, preset and running state.
 * Two panels that show the same data key and granularity share their time based data, so equality
 * and hash code use these two only.
 */
public class FavoriteUniqueTRDType implements Serializable
{
  private static final long serialVersionUID = 1187402983155076127L;

  private String dataKey = "";
  private String granularity = "";
  private String resolutionString = "";
  private String selectedPreset = "";
  private boolean running = false;

  public FavoriteUniqueTRDType(String dataKey, String granularity)
  {
    this.dataKey = dataKey;
    this.granularity = granularity;
  }

  public FavoriteUniqueTRDType(String dataKey, String granularity, String resolutionString, String selectedPreset, boolean running)
  {
    this(dataKey, granularity);
    this.resolutionString = resolutionString;
    this.selectedPreset = selectedPreset;
    this.running = running;
  }

  public String getDataKey() { return dataKey; }
  public String getGranularity() { return granularity; }
  public String getResolutionString() { return resolutionString; }
  public void setResolutionString(String resolutionString) { this.resolutionString = resolutionString; }
  public String getSelectedPreset() { return selectedPreset; }
  public void setSelectedPreset(String selectedPreset) { this.selectedPreset = selectedPreset; }
  public boolean isRunning() { return running; }
  public void setRunning(boolean running) { this.running = running; }

  @Override
  public boolean equals(Object obj)
  {
    if(!(obj instanceof FavoriteUniqueTRDType))
      return false;
    FavoriteUniqueTRDType other = (FavoriteUniqueTRDType) obj;
    return String.valueOf(dataKey).equals(String.valueOf(other.dataKey)) && String.valueOf(granularity).equals(String.valueOf(other.granularity));
  }

  @Override
  public int hashCode()
  {
    return (String.valueOf(dataKey) + "|" + String.valueOf(granularity)).hashCode();
  }

  public String toString()
  {
    return "dataKey = " + dataKey + ", granularity = " + granularity + ", resolution = " + resolutionString + ", preset = " + selectedPreset + ", running = " + running;
  }
}
