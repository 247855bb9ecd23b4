package pac1.Bean.Reporting;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request to delete reports: the report names, each with its path, as listed by ReportDTO.
 */
public class ReportDeleteDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private ArrayList<String> wordWithPath = new ArrayList<String>();

  public ArrayList<String> getWordWithPath()
  {
    return wordWithPath;
  }

  public void setWordWithPath(ArrayList<String> wordWithPath)
  {
    this.wordWithPath = wordWithPath;
  }
}
