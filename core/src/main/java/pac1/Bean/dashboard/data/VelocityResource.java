package pac1.Bean.dashboard.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.GraphName.GraphNameUtils;

/**
 * Reads a test run's monitoring database: the split metadata of its business transactions and the
 * tables of its database monitors. The database is kept with the test run as files in its "db"
 * folder (<work>/webapps/logs/TR<test run>/db), one row a line, fields separated by '|':
 * - splitParamMetadata.dat: the split parameters, the first line a header, then one line per
 *   field: its name and its values;
 * - monitorData_<request type>[_<id>].dat: the table of a monitor request (the id, for example a
 *   derived SQL id, is passed in the input's user name); the first line is the table's header, each
 *   other line starts with its time stamp in ms, and only the rows within the input's start and end
 *   time are read (without the time stamp).
 */
public class VelocityResource
{
  private static String className = "VelocityResource";

  private static final String DB_DIR_NAME = "db";
  private static final String SPLIT_PARAM_METADATA_FILE = "splitParamMetadata.dat";
  private static final String MONITOR_DATA_FILE_PREFIX = "monitorData_";
  private static final String FIELD_SEPARATOR = "\\|";
  // index of the split parameters in the metadata array
  private static final int SPLIT_PARAM_METADATA_INDEX = 2;

  /** Metadata of the test run; the split parameters at index 2 (null when the run has none). */
  public static MetaDataOutput[] getAllMetaData(String testRun, CommonParamInput commonParamInput)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getAllMetaData", "", "", "Method Called. testRun = " + testRun);

    MetaDataOutput[] arrMetaDataOutput = new MetaDataOutput[SPLIT_PARAM_METADATA_INDEX + 1];
    for(int i = 0; i < arrMetaDataOutput.length; i++)
      arrMetaDataOutput[i] = new MetaDataOutput();

    File file = new File(getDBDirPath(Integer.parseInt(testRun.trim())), SPLIT_PARAM_METADATA_FILE);
    if(file.exists())
      arrMetaDataOutput[SPLIT_PARAM_METADATA_INDEX].setAllSplitParamMetadata(readRows(file, false, 0, 0));
    else
      Log.errorLog(className, "getAllMetaData", "", "", "Split metadata not available. File = " + file);
    return arrMetaDataOutput;
  }

  /** Rows of the monitor table of the request type in the input's window, the header first. */
  public static DBMonitorOutput getMonitorData(CommonParamInput commonParamInput, byte requestType)
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways(className, "getMonitorData", "", "", "Method Called. testRun = " + commonParamInput.getTestRun() + ", requestType = " + requestType);

    DBMonitorOutput dbMonitorOutput = new DBMonitorOutput();
    String fileName = MONITOR_DATA_FILE_PREFIX + requestType;
    if(commonParamInput.getUserName() != null && !commonParamInput.getUserName().trim().equals(""))
      fileName = fileName + "_" + commonParamInput.getUserName().trim();
    File file = new File(getDBDirPath(commonParamInput.getTestRun()), fileName + ".dat");
    if(!file.exists())
    {
      Log.errorLog(className, "getMonitorData", "", "", "Monitor data not available. File = " + file);
      return dbMonitorOutput;
    }
    dbMonitorOutput.setArrDBMonitorTableData(readRows(file, true, commonParamInput.getStartTime(), commonParamInput.getEndTime()));
    return dbMonitorOutput;
  }

  private static String getDBDirPath(int testRun)
  {
    return GraphNameUtils.getTestRunPath(testRun) + "/" + DB_DIR_NAME;
  }

  /**
   * Rows of the file. With timeStamped, every line after the first starts with its time stamp:
   * only rows within [startTime, endTime] are kept, without it.
   */
  private static ArrayList<String[]> readRows(File file, boolean timeStamped, long startTime, long endTime)
  {
    ArrayList<String[]> rows = new ArrayList<String[]>();
    BufferedReader reader = null;
    try
    {
      reader = new BufferedReader(new FileReader(file));
      String line;
      boolean isHeader = true;
      while((line = reader.readLine()) != null)
      {
        if(line.trim().equals(""))
          continue;
        String[] fields = line.split(FIELD_SEPARATOR, -1);
        if(timeStamped && !isHeader)
        {
          long timeStamp = Long.parseLong(fields[0].trim());
          if(timeStamp < startTime || timeStamp > endTime)
            continue;
          String[] rowFields = new String[fields.length - 1];
          System.arraycopy(fields, 1, rowFields, 0, rowFields.length);
          fields = rowFields;
        }
        rows.add(fields);
        isHeader = false;
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "readRows", "", "", "Exception - ", e);
    }
    finally
    {
      try
      {
        if(reader != null)
          reader.close();
      }
      catch(Exception e)
      {
      }
    }
    return rows;
  }
}
