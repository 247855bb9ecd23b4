package pac1.Bean.Reports;

/** Position (row, column) of a cell of an Excel report sheet; a key of the parsed template cells. */
public class ExcelCellInfo
{
  private int rowNum = -1;
  private int columnNum = -1;

  public ExcelCellInfo(int rowNum, int columnNum)
  {
    this.rowNum = rowNum;
    this.columnNum = columnNum;
  }

  public int getRowNum()
  {
    return rowNum;
  }

  public int getColumnNum()
  {
    return columnNum;
  }

  public boolean equals(Object obj)
  {
    if(!(obj instanceof ExcelCellInfo))
      return false;
    ExcelCellInfo other = (ExcelCellInfo) obj;
    return rowNum == other.rowNum && columnNum == other.columnNum;
  }

  public int hashCode()
  {
    return rowNum * 31 + columnNum;
  }

  public String toString()
  {
    return "row = " + rowNum + ", column = " + columnNum;
  }
}
