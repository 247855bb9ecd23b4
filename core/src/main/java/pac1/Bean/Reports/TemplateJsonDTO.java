/*
 * Plain data holder for one saved report template, nested three deep: the template holds an array
 * of report sets, and each report set holds an array of graph entries. TemplateUtils writes the
 * whole tree to JSON with Gson and reads it back, and no method here checks or changes a value.
 * Strings start empty and ids start at -1, but both arrays start null.
 */
package pac1.Bean.Reports;

import java.io.Serializable;

/**
 * A report template as kept in its JSON file (read and written with Gson): name, owner, description
 * and its report sets; each report set has a name, a chart type and its graphs (group, graph and
 * vector, or a derived graph with its formula).
 */
public class TemplateJsonDTO implements Serializable
{
  /**
   * Fixed at 1 so that Java serialization accepts older instances; changing it makes those fail to
   * deserialize.
   */
  private static final long serialVersionUID = 1L;

  private String templateName = "";
  private String owner = "";
  private String description = "";
  /**
   * Both dates are free-form strings and no format is enforced here.
   */
  private String creationDate = "";
  private String modifiedDate = "";
  /**
   * Null until set, so callers must check before looping; the TemplateUtils methods that read
   * templates do.
   */
  private TemplateReportSet[] reportSetArray = null;

  public String getTemplateName()
  {
    return templateName;
  }

  public void setTemplateName(String templateName)
  {
    // The stored name is separate from the file name: TemplateUtils.saveTemplateJson names the
    // file from its own argument, so the two can differ.
    this.templateName = templateName;
  }

  public String getOwner()
  {
    return owner;
  }

  public void setOwner(String owner)
  {
    this.owner = owner;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public String getCreationDate()
  {
    return creationDate;
  }

  public void setCreationDate(String creationDate)
  {
    this.creationDate = creationDate;
  }

  public String getModifiedDate()
  {
    return modifiedDate;
  }

  public void setModifiedDate(String modifiedDate)
  {
    this.modifiedDate = modifiedDate;
  }

  public TemplateReportSet[] getReportSetArray()
  {
    // Returns the field itself, so changing the array's elements changes this template.
    return reportSetArray;
  }

  public void setReportSetArray(TemplateReportSet[] reportSetArray)
  {
    this.reportSetArray = reportSetArray;
  }

  /** One report set of the template. */
  public class TemplateReportSet implements Serializable
  {
    /**
     * Inner, non-static class: each instance belongs to an enclosing TemplateJsonDTO, and Java
     * serialization of it carries that enclosing object too.
     */
    private static final long serialVersionUID = 1L;

    private String reportSetName = "";
    /**
     * Defaults come from ReportUtils constants, so a report set built without setters is a normal
     * graph shown as a line chart.
     */
    private int chartType = ReportUtils.LINE_CHART;
    private int graphType = ReportUtils.NORAMAL_GRAPH;
    private int[] arrPercentile = null;
    /**
     * Null until set, like the template's array of report sets.
     */
    private ReportSetGraphInfo[] reportSetGraphInfo = null;

    public String getReportSetName()
    {
      return reportSetName;
    }

    public void setReportSetName(String reportSetName)
    {
      this.reportSetName = reportSetName;
    }

    public int getChartType()
    {
      return chartType;
    }

    public void setChartType(int chartType)
    {
      this.chartType = chartType;
    }

    /** Normal, percentile or slab count graph (ReportUtils.NORAMAL_GRAPH, ...). */
    public int getGraphType()
    {
      return graphType;
    }

    public void setGraphType(int graphType)
    {
      this.graphType = graphType;
    }

    /** Percentiles (1 to 100) shown of a percentile report set; all when not given. */
    public int[] getArrPercentile()
    {
      return arrPercentile;
    }

    public void setArrPercentile(int[] arrPercentile)
    {
      this.arrPercentile = arrPercentile;
    }

    public ReportSetGraphInfo[] getReportSetGraphInfo()
    {
      return reportSetGraphInfo;
    }

    public void setReportSetGraphInfo(ReportSetGraphInfo[] reportSetGraphInfo)
    {
      this.reportSetGraphInfo = reportSetGraphInfo;
    }

    /** One graph of a report set: group, graph and vector, or a derived graph. */
    public class ReportSetGraphInfo implements Serializable
    {
      private static final long serialVersionUID = 1L;

      /**
       * Both ids stay -1 until set. TemplateUtils checks ids against a test run's GraphNames
       * before it uses a graph.
       */
      private int groupId = -1;
      private int graphId = -1;
      private String graphName = "";
      /**
       * Empty for a scalar graph. TemplateUtils treats an empty vector as the scalar vector name
       * and reads a vector with '*' as a pattern.
       */
      private String vecName = "";
      private boolean graphTypeVector = false;
      /**
       * When true, derivedName and derivedFormula name the graph, in place of the group, graph and
       * vector ids.
       */
      private boolean derived = false;
      private String derivedName = "";
      private String derivedFormula = "";
      private String parsedFormula = "";

      public int getGroupId()
      {
        return groupId;
      }

      public void setGroupId(int groupId)
      {
        this.groupId = groupId;
      }

      public int getGraphId()
      {
        return graphId;
      }

      public void setGraphId(int graphId)
      {
        this.graphId = graphId;
      }

      public String getGraphName()
      {
        return graphName;
      }

      public void setGraphName(String graphName)
      {
        this.graphName = graphName;
      }

      public String getVecName()
      {
        return vecName;
      }

      public void setVecName(String vecName)
      {
        this.vecName = vecName;
      }

      public boolean isGraphTypeVector()
      {
        return graphTypeVector;
      }

      public void setGraphTypeVector(boolean graphTypeVector)
      {
        this.graphTypeVector = graphTypeVector;
      }

      public boolean isDerived()
      {
        return derived;
      }

      public void setDerived(boolean derived)
      {
        this.derived = derived;
      }

      public String getDerivedName()
      {
        return derivedName;
      }

      public void setDerivedName(String derivedName)
      {
        this.derivedName = derivedName;
      }

      public String getDerivedFormula()
      {
        return derivedFormula;
      }

      public void setDerivedFormula(String derivedFormula)
      {
        this.derivedFormula = derivedFormula;
      }

      public String getParsedFormula()
      {
        return parsedFormula;
      }

      public void setParsedFormula(String parsedFormula)
      {
        this.parsedFormula = parsedFormula;
      }
    }
  }
}
