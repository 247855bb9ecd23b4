package pac1.Bean;

import java.util.ArrayList;

/**
 * Hands the threshold color provider the names of the objects (sessions, transactions, ...) that a
 * report shows, so that rules written for "All" objects apply to each of them.
 */
public interface CavFetchObjectNamesIfc
{
  public ArrayList<String> getObjectNames();
}
