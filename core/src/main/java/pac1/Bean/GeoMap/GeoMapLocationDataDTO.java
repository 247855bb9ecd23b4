package pac1.Bean.GeoMap;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One location of the geo map: its name and the data of each graph shown at it (graph key to
 * GeoMapColorAndDataDTO).
 */
public class GeoMapLocationDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String locationName = null;
  private HashMap graphDataDTO = null;

  public GeoMapLocationDataDTO()
  {
  }

  public GeoMapLocationDataDTO(String locationName)
  {
    this.locationName = locationName;
  }

  public String getLocationName()
  {
    return locationName;
  }

  public HashMap getGraphDataDTO()
  {
    return graphDataDTO;
  }

  public void setGraphDataDTO(HashMap graphDataDTO)
  {
    this.graphDataDTO = graphDataDTO;
  }
}
