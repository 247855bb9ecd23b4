package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data read from the sync point details file of a test run ('|' separated, one sync point a line
 * after the header): the test run, the column names and their count, the lines read and one
 * SyncPointLogRow for each of them.
 */
public class SyncPointFileData implements Serializable
{
  private static final long serialVersionUID = 1L;

  /*
   * Fields of a line of the first file format; the newer format adds the release settings.
   */
  private static final int FIELDS_V1 = 11;
  private static final int FIELDS_V2 = 17;

  private String testRun = "";
  private int numOfFields = 0;
  private String[] columnNames = null;
  private ArrayList<String> listOfLines = new ArrayList<String>();
  private ArrayList<SyncPointLogRow> listOfObject = new ArrayList<SyncPointLogRow>();

  public String getTestRun()
  {
    return testRun;
  }

  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }

  public int getNumOfFields()
  {
    return numOfFields;
  }

  public void setNumOfFields(int numOfFields)
  {
    this.numOfFields = numOfFields;
  }

  public String[] getColumnNames()
  {
    return columnNames;
  }

  public void setColumnNames(String[] columnNames)
  {
    this.columnNames = columnNames;
  }

  public ArrayList<String> getListOfLines()
  {
    return listOfLines;
  }

  public ArrayList<SyncPointLogRow> getListOfObject()
  {
    return listOfObject;
  }

  /**
   * Adds a line of the first file format (eleven fields); false when the line is empty.
   */
  public boolean setLineToList(String line)
  {
    return addLine(line, FIELDS_V1);
  }

  /**
   * Adds a line of the newer file format, which adds the release settings to the first eleven
   * fields; false when the line is empty.
   */
  public boolean setLineToListv2(String line)
  {
    return addLine(line, FIELDS_V2);
  }

  private boolean addLine(String line, int maxFields)
  {
    if(line == null || line.trim().length() == 0)
      return false;

    // A line without the separator (such as the "Sync_Point=" trailer of the report) holds no
    // sync point.
    if(line.indexOf('|') == -1)
      return true;

    String[] fields = rptUtilsBean.strToArrayData(line, "|");
    if(fields == null || fields.length == 0)
      return false;

    if(fields.length > maxFields)
    {
      String[] formatFields = new String[maxFields];
      System.arraycopy(fields, 0, formatFields, 0, maxFields);
      fields = formatFields;
    }

    listOfLines.add(line);
    listOfObject.add(new SyncPointLogRow(fields));
    return true;
  }

  /**
   * Adds the lines and rows of another read (for example a read from a later offset) after these.
   */
  public void appendList(SyncPointFileData syncPointFileData)
  {
    if(syncPointFileData == null)
      return;

    listOfLines.addAll(syncPointFileData.getListOfLines());
    listOfObject.addAll(syncPointFileData.getListOfObject());
    if(columnNames == null)
      columnNames = syncPointFileData.getColumnNames();
    if(numOfFields == 0)
      numOfFields = syncPointFileData.getNumOfFields();
  }
}
