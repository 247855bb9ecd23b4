/*
 * Serializable value holder for one derived graph: each field is set and read only through its own
 * setter and getter, with no checks, defaults or links between fields. toString prints all fifteen
 * fields in declaration order for logging. Reference fields stay null, and int and boolean fields
 * stay 0 or false, until set. Callers must not assume a formula, name or colour is present.
 */
package pac1.Bean.webdashboard.tree.dto;

/**
 * A derived graph of a custom metric: its name, number, id, group and report, its formula (as entered, as a pattern and as stored), description, grouping, metadata and colour.
 */
public class DerivedNodeInfo implements java.io.Serializable
{
  /**
   * Java serialization checks this fixed id. Streams written by other builds stay readable while
   * the fields stay compatible. Adding a field is tolerated, but removing or retyping one can
   * break reading older streams.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Boxed, so an unset colour is null rather than 0. Unboxing it into an int without a check
   * throws NullPointerException.
   */
  private Integer color;
  private String derivedFormula;
  private String derivedGraphDesc;
  /**
   * A plain int, so an unset id reads as 0 and cannot be told apart from a real id 0. The same
   * holds for derivedNumber.
   */
  private int derivedGraphId;
  private String derivedGraphName;
  private String derivedGroupName;
  private int derivedNumber;
  private String derivedReportName;
  /**
   * Starts false. It is independent of groupByMetaData: setting one does not set or clear the
   * other.
   */
  private boolean groupBy;
  private String groupByMetaData;
  /**
   * With the accessors named getIsDerived and setIsDerived, bean introspection sees a property
   * called isDerived, not derived.
   */
  private boolean isDerived;
  private String metaDataInfo;
  private String originalFormula;
  private String pattern;
  private String patternFormula;

  public Integer getColor()
  {
    return color;
  }

  public void setColor(Integer color)
  {
    this.color = color;
  }

  public String getDerivedFormula()
  {
    return derivedFormula;
  }

  public void setDerivedFormula(String derivedFormula)
  {
    this.derivedFormula = derivedFormula;
  }

  public String getDerivedGraphDesc()
  {
    return derivedGraphDesc;
  }

  public void setDerivedGraphDesc(String derivedGraphDesc)
  {
    this.derivedGraphDesc = derivedGraphDesc;
  }

  public int getDerivedGraphId()
  {
    return derivedGraphId;
  }

  public void setDerivedGraphId(int derivedGraphId)
  {
    this.derivedGraphId = derivedGraphId;
  }

  public String getDerivedGraphName()
  {
    return derivedGraphName;
  }

  public void setDerivedGraphName(String derivedGraphName)
  {
    this.derivedGraphName = derivedGraphName;
  }

  public String getDerivedGroupName()
  {
    return derivedGroupName;
  }

  public void setDerivedGroupName(String derivedGroupName)
  {
    this.derivedGroupName = derivedGroupName;
  }

  public int getDerivedNumber()
  {
    return derivedNumber;
  }

  public void setDerivedNumber(int derivedNumber)
  {
    this.derivedNumber = derivedNumber;
  }

  public String getDerivedReportName()
  {
    return derivedReportName;
  }

  public void setDerivedReportName(String derivedReportName)
  {
    this.derivedReportName = derivedReportName;
  }

  public boolean isGroupBy()
  {
    return groupBy;
  }

  public void setGroupBy(boolean groupBy)
  {
    this.groupBy = groupBy;
  }

  public String getGroupByMetaData()
  {
    return groupByMetaData;
  }

  public void setGroupByMetaData(String groupByMetaData)
  {
    this.groupByMetaData = groupByMetaData;
  }

  /**
   * A boolean getter with the get prefix, so tools that expect is-prefixed boolean getters still
   * find it under isDerived.
   */
  public boolean getIsDerived()
  {
    return isDerived;
  }

  public void setIsDerived(boolean isDerived)
  {
    this.isDerived = isDerived;
  }

  public String getMetaDataInfo()
  {
    return metaDataInfo;
  }

  public void setMetaDataInfo(String metaDataInfo)
  {
    this.metaDataInfo = metaDataInfo;
  }

  public String getOriginalFormula()
  {
    return originalFormula;
  }

  public void setOriginalFormula(String originalFormula)
  {
    this.originalFormula = originalFormula;
  }

  public String getPattern()
  {
    return pattern;
  }

  public void setPattern(String pattern)
  {
    this.pattern = pattern;
  }

  public String getPatternFormula()
  {
    return patternFormula;
  }

  public void setPatternFormula(String patternFormula)
  {
    this.patternFormula = patternFormula;
  }

  @Override
  public String toString()
  {
    // String concatenation writes null fields as the text null, so this does not throw on a partly
    // filled object.
    return "DerivedNodeInfo [color=" + color + ", derivedFormula=" + derivedFormula + ", derivedGraphDesc=" + derivedGraphDesc + ", derivedGraphId=" + derivedGraphId + ", derivedGraphName=" + derivedGraphName + ", derivedGroupName=" + derivedGroupName + ", derivedNumber=" + derivedNumber + ", derivedReportName=" + derivedReportName + ", groupBy=" + groupBy + ", groupByMetaData=" + groupByMetaData + ", isDerived=" + isDerived + ", metaDataInfo=" + metaDataInfo + ", originalFormula=" + originalFormula + ", pattern=" + pattern + ", patternFormula=" + patternFormula + "]";
  }
}
