package pac1.Bean;

import java.util.LinkedHashMap;

/**
 * A node of the metrics tree of the web dashboard (metrics, group, pattern data or entity) that
 * holds its child nodes keyed by name.
 */
public interface WebDashboardTreeInterface
{
  public LinkedHashMap<String, ?> getGenricMap();
}
