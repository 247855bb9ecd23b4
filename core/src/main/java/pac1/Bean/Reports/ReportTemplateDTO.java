/*
 * Holds one report template's settings as serializable fields. Setters store the reference they
 * are given, and getters return the same object, so a caller that adds to a returned list changes
 * the template itself. The lists start empty and non-null, while the derived data, the percentile
 * array and every filter string start null.
 */
package pac1.Bean.Reports;

import java.io.Serializable;
import java.util.ArrayList;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Percentile.PercentileDataDTO;

/**
 * A report template as a report uses it: name, description and dates, its report sets, the keys of all
 * its graphs (and of the graphs its derived graphs use), the derived graphs, the percentiles asked
 * of each report set, the filter of the whole report and, for a layout, its id and columns.
 */
public class ReportTemplateDTO implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String templateName = "";
  private String templateDesc = "";
  private String templateCreationDate = "";
  private String templateModifiedDate = "";
  /**
   * One entry per report set, typed, unlike the raw lists below.
   */
  private ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList = new ArrayList<ReportTemplateGraphInfo>();
  /**
   * A raw list; this class does not fix its element type.
   */
  private ArrayList reportSetGraphInfoList = new ArrayList();
  /**
   * Keys of every graph the template draws.
   */
  private ArrayList<GraphUniqueKeyDTO> allGraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
  /**
   * A raw list of the keys that the derived graphs read.
   */
  private ArrayList graphUniqueKeyDTOListDerived = new ArrayList();
  private DerivedDataDTO derivedDataDTO = null;
  /**
   * Null until set, unlike the lists, so readers must check for null before indexing.
   */
  private PercentileDataDTO[] arrPercentileDataDTO = null;
  /**
   * A raw list, empty by default.
   */
  private ArrayList arrPercentiles = new ArrayList();
  /**
   * The six filter strings stay null until set; this class never checks that an operator has
   * matching from, to or criteria values.
   */
  private String filterValue = null;
  private String filterValueOperator = null;
  private String filterValueFrom = null;
  private String filterValueTo = null;
  private String filterValueBy = null;
  private String filterValueCriteria = null;
  /**
   * Stays -1 unless a layout sets it.
   */
  private int layoutID = -1;
  /**
   * One column unless a layout sets more.
   */
  private int totalCol = 1;
  private boolean fromAlert = false;

  public String getTemplateName()
  {
    return templateName;
  }

  public void setTemplateName(String templateName)
  {
    this.templateName = templateName;
  }

  public String getTemplateDesc()
  {
    return templateDesc;
  }

  public void setTemplateDesc(String templateDesc)
  {
    this.templateDesc = templateDesc;
  }

  public String getTemplateCreationDate()
  {
    return templateCreationDate;
  }

  public void setTemplateCreationDate(String templateCreationDate)
  {
    this.templateCreationDate = templateCreationDate;
  }

  public String getTemplateModifiedDate()
  {
    return templateModifiedDate;
  }

  public void setTemplateModifiedDate(String templateModifiedDate)
  {
    this.templateModifiedDate = templateModifiedDate;
  }

  public ArrayList<ReportTemplateGraphInfo> getReportTemplateGraphInfoList()
  {
    return reportTemplateGraphInfoList;
  }

  /**
   * Stores the list as given, and a null list is accepted, so the getter can then return null.
   */
  public void setReportTemplateGraphInfoList(ArrayList<ReportTemplateGraphInfo> reportTemplateGraphInfoList)
  {
    this.reportTemplateGraphInfoList = reportTemplateGraphInfoList;
  }

  public ArrayList getReportSetGraphInfoList()
  {
    return reportSetGraphInfoList;
  }

  public void setReportSetGraphInfoList(ArrayList reportSetGraphInfoList)
  {
    this.reportSetGraphInfoList = reportSetGraphInfoList;
  }

  public ArrayList<GraphUniqueKeyDTO> getAllGraphUniqueKeyDTOList()
  {
    return allGraphUniqueKeyDTOList;
  }

  public void setAllGraphUniqueKeyDTOList(ArrayList<GraphUniqueKeyDTO> allGraphUniqueKeyDTOList)
  {
    this.allGraphUniqueKeyDTOList = allGraphUniqueKeyDTOList;
  }

  public ArrayList getGraphUniqueKeyDTOListDerived()
  {
    return graphUniqueKeyDTOListDerived;
  }

  public void setGraphUniqueKeyDTOListDerived(ArrayList graphUniqueKeyDTOListDerived)
  {
    this.graphUniqueKeyDTOListDerived = graphUniqueKeyDTOListDerived;
  }

  public DerivedDataDTO getDerivedDataDTO()
  {
    return derivedDataDTO;
  }

  public void setDerivedDataDTO(DerivedDataDTO derivedDataDTO)
  {
    this.derivedDataDTO = derivedDataDTO;
  }

  public PercentileDataDTO[] getArrPercentileDataDTO()
  {
    return arrPercentileDataDTO;
  }

  public void setArrPercentileDataDTO(PercentileDataDTO[] arrPercentileDataDTO)
  {
    this.arrPercentileDataDTO = arrPercentileDataDTO;
  }

  public ArrayList getArrPercentiles()
  {
    return arrPercentiles;
  }

  /**
   * Replaces the list reference; the list held earlier is not cleared.
   */
  public void setArrPercentiles(ArrayList arrPercentiles)
  {
    this.arrPercentiles = arrPercentiles;
  }

  public String getFilterValue()
  {
    return filterValue;
  }

  public void setFilterValue(String filterValue)
  {
    this.filterValue = filterValue;
  }

  public String getFilterValueOperator()
  {
    return filterValueOperator;
  }

  public void setFilterValueOperator(String filterValueOperator)
  {
    this.filterValueOperator = filterValueOperator;
  }

  public String getFilterValueFrom()
  {
    return filterValueFrom;
  }

  public void setFilterValueFrom(String filterValueFrom)
  {
    this.filterValueFrom = filterValueFrom;
  }

  public String getFilterValueTo()
  {
    return filterValueTo;
  }

  public void setFilterValueTo(String filterValueTo)
  {
    this.filterValueTo = filterValueTo;
  }

  public String getFilterValueBy()
  {
    return filterValueBy;
  }

  public void setFilterValueBy(String filterValueBy)
  {
    this.filterValueBy = filterValueBy;
  }

  public String getFilterValueCriteria()
  {
    return filterValueCriteria;
  }

  public void setFilterValueCriteria(String filterValueCriteria)
  {
    this.filterValueCriteria = filterValueCriteria;
  }

  public int getLayoutID()
  {
    return layoutID;
  }

  public void setLayoutID(int layoutID)
  {
    this.layoutID = layoutID;
  }

  public int getTotalCol()
  {
    return totalCol;
  }

  public void setTotalCol(int totalCol)
  {
    this.totalCol = totalCol;
  }

  public boolean isFromAlert()
  {
    return fromAlert;
  }

  /**
   * Defaults to false.
   */
  public void setFromAlert(boolean fromAlert)
  {
    this.fromAlert = fromAlert;
  }
}
