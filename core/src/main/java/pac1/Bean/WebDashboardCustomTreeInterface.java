package pac1.Bean;

import java.util.HashMap;

/**
 * A node of the custom metrics tree of the web dashboard (derived or merged metrics, report
 * group, report) that holds its child nodes keyed by name.
 */
public interface WebDashboardCustomTreeInterface
{
  public HashMap getGenricMap();
}
