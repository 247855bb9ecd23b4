/*
 * Wraps a page's SearchParameter list, which starts empty, so a fresh object reports no entries
 * rather than null. setSearchParameter stores the passed list itself, not a copy.
 */
package pac1.Bean.VUserTrace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Search parameters of a page.
 */
public class SearchParameters implements Serializable
{
  private static final long serialVersionUID = 1L;

  private List<SearchParameter> searchParameter = new ArrayList<SearchParameter>();

  public List<SearchParameter> getSearchParameter() { return searchParameter; }
  public void setSearchParameter(List<SearchParameter> searchParameter) { this.searchParameter = searchParameter; }
}
