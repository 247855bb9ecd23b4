package pac1.Bean;

/**
 * Prefixes of the panel information of a favorite that make a panel a meter or a dial graph, by
 * last value or by average.
 */
public class PanelTypeUtils
{
  public static final String meterGraphName = "Meter";
  public static final String dialGraphName = "Dial";
  public static final String AVG_METER_GRAPH = meterGraphName + "Avg";
  public static final String AVG_DIAL_GRAPH = dialGraphName + "Avg";
}
