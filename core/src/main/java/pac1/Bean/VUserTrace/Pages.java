package pac1.Bean.VUserTrace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a traced session, in the order of the XML file.
 */
public class Pages implements Serializable
{
  private static final long serialVersionUID = 1L;

  private List<Page> page = new ArrayList<Page>();

  public List<Page> getPage() { return page; }
  public void setPage(List<Page> page) { this.page = page; }
}
