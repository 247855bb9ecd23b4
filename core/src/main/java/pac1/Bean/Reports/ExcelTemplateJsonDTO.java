package pac1.Bean.Reports;

import java.util.LinkedHashMap;

/**
 * One cell of an Excel template JSON (<template>.json: sheet number to a list of cells): where the
 * cell is, what it shows (dataType: a value or one of the ExcelReportDataDTO text kinds), the graph
 * or derived expression of a value and, once the report is made, the value itself.
 */
public class ExcelTemplateJsonDTO
{
  private int rowNum = -1;
  private int columnNum = -1;
  private int dataType = ExcelReportDataDTO.DATA;
  private String dc = null;
  private byte graphType = 0;// 0 graph, 1 percentile of graph, 3 derived, 4 percentile of derived
  private int groupId = -1;
  private int graphId = -1;
  private String vecName = null;
  private String derivedExp = null;
  private int derivedGraphNum = -1;
  private byte typeOfData = 3;// 1 min, 2 max, 3/5 avg, 6 last, else count
  private byte percentileNumber = 0;
  private int decimalPlace = 3;
  private int valueIndex = 0;
  private String presetTimeInSheet = null;
  private double outPutValue = 0.0;
  private String outPutValStr = null;
  private LinkedHashMap<String, Double> tabWiseData = null;

  public int getRowNum()
  {
    return rowNum;
  }

  public int getColumnNum()
  {
    return columnNum;
  }

  public int getDataType()
  {
    return dataType;
  }

  public String getDc()
  {
    return dc;
  }

  public byte getGraphType()
  {
    return graphType;
  }

  public int getGroupId()
  {
    return groupId;
  }

  public int getGraphId()
  {
    return graphId;
  }

  public String getVecName()
  {
    return vecName;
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

  public void setDerivedGraphNum(int derivedGraphNum)
  {
    this.derivedGraphNum = derivedGraphNum;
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

  public String getPresetTimeInSheet()
  {
    return presetTimeInSheet;
  }

  public double getOutPutValue()
  {
    return outPutValue;
  }

  public void setOutPutValue(double outPutValue)
  {
    this.outPutValue = outPutValue;
  }

  public String getOutPutValStr()
  {
    return outPutValStr;
  }

  public void setOutPutValStr(String outPutValStr)
  {
    this.outPutValStr = outPutValStr;
  }

  public LinkedHashMap<String, Double> getTabWiseData()
  {
    return tabWiseData;
  }

  public void setTabWiseData(LinkedHashMap<String, Double> tabWiseData)
  {
    this.tabWiseData = tabWiseData;
  }
}
