/*
 * Each instance is built from one parsed template cell, copying its settings. Afterwards only
 * derivedExp and outPutValue change through setters, and outPutValue holds the number computed for
 * the cell. DATA_TYPE takes one of the six codes below and decides whether the cell shows a value
 * or a text.
 */
package pac1.Bean.Reports;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * What one cell of an Excel report shows, as its template's Formula sheet gives it (see
 * ExcelTemplateParser): a text (user, current time, report time period, aggregation, view by) or a
 * value of a graph, a percentile or a derived expression of a data center.
 */
public class ExcelReportDataDTO
{
  public static final int DATA = 0;
  public static final int USER_NAME = 1;
  public static final int CURRENT_DATE_TIME = 2;
  public static final int REPROT_TIME_PERIOD = 3;
  public static final int AGGRIGATE_OVER = 4;
  public static final int VIEW_BY = 5;

  private int DATA_TYPE = DATA;
  private String dc = null;
  private byte graphType = 0;
  private GraphUniqueKeyDTO graphUniqueKeyDTO = null;
  private String derivedExp = null;
  private int derivedGraphNum = -1;
  private byte typeOfData = 3;
  private byte percentileNumber = 0;
  private int decimalPlace = 3;
  private int valueIndex = 0;
  /**
   * Stays 0.0 until setOutPutValue is called, so a cell that is never filled reads as 0.
   */
  private double outPutValue = 0.0;

  public ExcelReportDataDTO(ExcelTemplateJsonDTO cell)
  {
    this.DATA_TYPE = cell.getDataType();
    this.dc = cell.getDc();
    this.graphType = cell.getGraphType();
    // A group id of -1 means the cell names no graph, and graphUniqueKeyDTO stays null; callers
    // must check it before use.
    if(cell.getGroupId() != -1)
      this.graphUniqueKeyDTO = new GraphUniqueKeyDTO(cell.getGroupId(), cell.getGraphId(), cell.getVecName(), null);
    this.derivedExp = cell.getDerivedExp();
    this.derivedGraphNum = cell.getDerivedGraphNum();
    this.typeOfData = cell.getTypeOfData();
    this.percentileNumber = cell.getPercentileNumber();
    this.decimalPlace = cell.getDecimalPlace();
    this.valueIndex = cell.getValueIndex();
  }

  public int getDATA_TYPE()
  {
    return DATA_TYPE;
  }

  public String getDc()
  {
    return dc;
  }

  public byte getGraphType()
  {
    return graphType;
  }

  public GraphUniqueKeyDTO getGraphUniqueKeyDTO()
  {
    return graphUniqueKeyDTO;
  }

  public String getDerivedExp()
  {
    return derivedExp;
  }

  public void setDerivedExp(String derivedExp)
  {
    this.derivedExp = derivedExp;
  }

  public int getDerivedGraphNum()
  {
    return derivedGraphNum;
  }

  public byte getTypeOfData()
  {
    return typeOfData;
  }

  public byte getPercentileNumber()
  {
    return percentileNumber;
  }

  public int getDecimalPlace()
  {
    return decimalPlace;
  }

  public int getValueIndex()
  {
    return valueIndex;
  }

  public double getOutPutValue()
  {
    return outPutValue;
  }

  public void setOutPutValue(double outPutValue)
  {
    this.outPutValue = outPutValue;
  }
}
