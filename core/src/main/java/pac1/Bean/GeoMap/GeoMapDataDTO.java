package pac1.Bean.GeoMap;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The locations of the geo map, keyed by location name (US locations as "name,USA"), as the
 * controller's DashBoardServlet answers them; each holds the graph data shown at it.
 */
public class GeoMapDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private HashMap geoMapLocationDataDTOMap = null;

  public HashMap getGeoMapLocationDataDTOMap()
  {
    return geoMapLocationDataDTOMap;
  }

  public void setGeoMapLocationDataDTOMap(HashMap geoMapLocationDataDTOMap)
  {
    this.geoMapLocationDataDTOMap = geoMapLocationDataDTOMap;
  }

  public String toString()
  {
    return "GeoMapDataDTO [locations = " + (geoMapLocationDataDTOMap == null ? 0 : geoMapLocationDataDTOMap.size()) + "]";
  }
}
