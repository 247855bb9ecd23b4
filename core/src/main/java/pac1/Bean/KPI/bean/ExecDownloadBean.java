/*
 * Serializable holder of the inputs of a download: a type, a header, rows of data, a source file
 * name and a filter criteria string, all stored as given with no checks.
 */
package pac1.Bean.KPI.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExecDownloadBean implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String downloadType;
  private String header;
  /**
   * Each row is a raw ArrayList, so cell types are not checked at compile time and readers must
   * cast each cell.
   */
  private ArrayList<ArrayList> jsonData;
  private String strSrcFileName;
  private String varFilterCriteria;

  public String getDownloadType()
  {
    return downloadType;
  }

  public void setDownloadType(String downloadType)
  {
    this.downloadType = downloadType;
  }

  public String getHeader()
  {
    return header;
  }

  public void setHeader(String header)
  {
    this.header = header;
  }

  /**
   * Returns the stored list itself, not a copy, so changes made by the caller show up in this
   * bean.
   */
  public ArrayList<ArrayList> getJsonData()
  {
    return jsonData;
  }

  public void setJsonData(ArrayList<ArrayList> jsonData)
  {
    this.jsonData = jsonData;
  }

  public String getStrSrcFileName()
  {
    return strSrcFileName;
  }

  public void setStrSrcFileName(String strSrcFileName)
  {
    this.strSrcFileName = strSrcFileName;
  }

  public String getVarFilterCriteria()
  {
    return varFilterCriteria;
  }

  public void setVarFilterCriteria(String varFilterCriteria)
  {
    this.varFilterCriteria = varFilterCriteria;
  }

}
