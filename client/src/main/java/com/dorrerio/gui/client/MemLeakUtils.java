/*
 * Collects memory-leak samples for one process and turns each server report of per-type heap usage
 * into a sample that feeds a pie chart and a bar chart. setMemoryLeakSampleAndObject drives the
 * flow. getDataFromServer runs the remote command and reports failure through bolStatus and
 * errMsg. Each report row is then parsed into an object record, and the first record seen for each
 * type is kept in lHmapFirstOcurrenceObject as the baseline for growth rate and deltas. Finished
 * samples go into arrSampleList, a sliding window sized by sampleCount: generatePieChart reads its
 * newest entry and generateCompareBarChart reads the whole window.
 */
package com.dorrerio.gui.client;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.jfree.chart.ChartPanel;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.TakeThreadDump;
import pac1.Bean.rptUtilsBean;

import pacServletClient.ServletReport;

public class MemLeakUtils
{
  /**
   * Tag passed as the source to every Log call in this class.
   */
  static String className = "MemoryLeakSampleUtils";
  /**
   * Maximum number of samples kept in arrSampleList; updateSampleForCompare changes it.
   */
  private int sampleCount = 2;

  /**
   * Sampling interval in seconds; getSampleIntervalInMilliSecs multiplies it by 1000.
   */
  private long interval = 60;
  private static final double HEAP_THREAHOLD = 0.1;
  /**
   * Table filter settings, only stored here and handed back through their getters.
   */
  private int objectType = 0;
  private String objectOperation = ">";
  private String objectValue = "";
  /**
   * True when the latest server call failed; getDataFromServer sets it on every call.
   */
  private boolean bolStatus = false;
  private Vector<MemLeakSampleInfo> arrSampleList = new Vector();
  /**
   * Baseline record for each object type name, in first-seen order; later samples measure growth
   * rate and deltas against it until resetDeltaSizeCount replaces it.
   */
  private LinkedHashMap<String, MemLeakObjectInfo> lHmapFirstOcurrenceObject = new LinkedHashMap();
  public static final int TOP_N_OBJECT = 10;
  StringBuffer errMsg = new StringBuffer();

  TakeThreadDump takeTdump;
  /**
   * Estimated server clock: it starts at Start.ServerTimeInMillis and is advanced by the local
   * time that passes between server calls.
   */
  long serverDateTimeInMilliSecs = 0;
  /**
   * Local time at which the server clock estimate was last advanced.
   */
  long timeStampInMilliSec = 0;
  /**
   * Local time right after the latest server call returned.
   */
  long currTimeStampInMilliSec = 0;

  public MemLeakUtils(TakeThreadDump takeTdump)
  {
    this.takeTdump = takeTdump;
    serverDateTimeInMilliSecs = Start.ServerTimeInMillis;
    timeStampInMilliSec = System.currentTimeMillis();
  }

  public void setSampleInterval (long interval)
  {
    this.interval = interval;
  }

  public long getSampleIntervalInSecs()
  {
    return interval;
  }

  public long getSampleIntervalInMilliSecs()
  {
    return interval * 1000;
  }

  public int getSampleCount ()
  {
    return sampleCount;
  }

  public void setFilterForTable(int objectType,String objectOperation, String objectValue)
  {
    this.objectType = objectType;
    this.objectOperation = objectOperation;
    this.objectValue = objectValue;
  }
  public int getObjectType()
  {
    return objectType;
  }
  public String getObjectOperation()
  {
    return objectOperation;
  }
  public String getObjectValue()
  {
    return objectValue;
  }
  public Vector<MemLeakSampleInfo> getDataSampleList()
  {
    return arrSampleList;
  }
  public boolean isBolStatus()
  {
    return bolStatus;
  }
  public void setBolStatus(boolean bolStatus)
  {
    this.bolStatus = bolStatus;
  }

  public StringBuffer getErrMsg()
  {
    return errMsg;
  }

  public void setErrMsg(StringBuffer errMsg)
  {
    this.errMsg = errMsg;
  }
  /**
   * Runs the leak command through the servlet and returns its output lines, or an empty Vector on
   * failure, setting bolStatus and errMsg to match.
   */
  private Vector getDataFromServer() 
  {
    Vector memLeakageData = new Vector();
    errMsg.setLength(0);
    String cmdName;
    String cmdArgs;
    ServletReport report = new ServletReport();
    cmdName= "nsi_memory_leakage_int";
    // Wait time comes from this config key, with "300" when it is unset, and is passed to the
    // command as -w.
    String waitTime  = Config.getIntValue("netstorm.execution.waitTime", "300");
    cmdArgs = " -t " + takeTdump.getTestRunNum() + " -p " + takeTdump.getPID() + " -u " + takeTdump.getUserName() + " -w " + waitTime;
      
   // if debug is on
   if(Start.debugLevel > 0)
   {
     Log.debugLogAlways(className, "Take Thread Dump", "","", "***** Cavmon Home : " + takeTdump.getCavMonHome() );
   }
    if(takeTdump.getTDUUsingCMD().trim().equalsIgnoreCase("yesUsingSudo")){
    }

     String strCmdName = cmdName + cmdArgs;
    if(Start.profileMode > 1) Log.debugLogAlways(className, "getDataFromServer", "","" ,"Getting memory usage data from \n strCmdName = " + strCmdName + ", strCmdArgs = " + cmdArgs);
    if(Start.debugLevel > 0) Log.debugLogAlways(className, "getDataFromServer", "","" ,"Getting memory usage data from \n strCmdName = " + strCmdName + ", strCmdArgs = " + cmdArgs);
    // The timestamp is taken right after the call, so the server clock estimate advances by the
    // real elapsed time.
    memLeakageData = report.getMemLeakageData(Start.urlCodeBase, "../../NetstormServlet" , strCmdName, takeTdump.getServerName());
    currTimeStampInMilliSec = System.currentTimeMillis();
    errMsg.setLength(0);
    // Failure means a null result or a last line starting with ERROR; every line before that last
    // one becomes the message, so three lines ending in ERROR give a two-line message.
    if (memLeakageData == null || (memLeakageData.size() > 0 && ((String)memLeakageData.lastElement()).startsWith("ERROR")))
    {
      setBolStatus(true);
      for(int counter=0; memLeakageData != null && counter < memLeakageData.size()-1;counter++)
      {
        errMsg.append(memLeakageData.get(counter).toString() + "\n");
      }
      // Fallback text for when the output held only the ERROR line or was null.
      if(errMsg.length() == 0)
        errMsg.append("Error in execution of command for PID " + takeTdump.getPID());
      Log.errorLog(className, "getDataFromServer", "","" ,"Command output : " + errMsg.toString());
      setErrMsg(errMsg);
      // On failure callers get an empty Vector, so setMemoryLeakSampleAndObject returns without
      // adding a sample.
      memLeakageData = new Vector();
    }
    else
      setBolStatus(false);

    if(memLeakageData.size() > 1)
    {
    }

    return memLeakageData;
  }

  /**
   * Fetches a fresh report and turns it into a MemLeakSampleInfo appended to the sample window;
   * any exception is logged and no sample is added.
   */
  public void setMemoryLeakSampleAndObject(Vector rows)
  {
    try
    {
      if(Start.debugLevel > 2) Log.debugLogAlways(className, "setMemoryLeakSampleAndObject", "","" ,"Method Called");

      Vector data = getDataFromServer();
      if(Start.debugLevel > 3)  Log.debugLogAlways(className, "setMemoryLeakSampleAndObject", "","" ,"Data " + data.toString());
      if(data.size() == 0)
        return;
      MemLeakSampleInfo objSampleInfo = new MemLeakSampleInfo();
      // The pie chart holds at most TOP_N_OBJECT rows, sized from the line count before any
      // filtering.
      int iPieChartSize = data.size();
      if(iPieChartSize > TOP_N_OBJECT)
        iPieChartSize = TOP_N_OBJECT;
      String arrPieChartData[][] = new String[iPieChartSize][2];

      String arrLastRow[] = null;

      //getting total Heap memory
      arrLastRow = rptUtilsBean.strToArrayData(data.get(data.size()-1).toString(), " ");
      data.remove(data.size()-1); //used to remove total heap memory record which is last record
      System.out.println("  = =   " +"arrLastRow[2] = " +  "  "+arrLastRow[2]);
      double heapTotalSizeInMB = Double.parseDouble(arrLastRow[2]);
      int indexPieChart = 0;

      for(int counter=0; counter < data.size(); counter++)
      {
        // Blank lines and dashed separator lines are skipped, as are rows with more than four
        // tokens; kept rows are read as token 1 count, token 2 size and token 3 type name.
        String tempLine = data.get(counter).toString();
        if(tempLine.trim().equals("") || tempLine.trim().startsWith("---"))
          continue;
        String arrTempSpaces[] = rptUtilsBean.strToArrayData(tempLine, " ");
        if(arrTempSpaces.length > 4)
          continue;

        MemLeakObjectInfo objInfo = new MemLeakObjectInfo();
        // Advances the server clock estimate by the local time since the previous advance; after
        // the first row both timestamps are equal, so every row of one sample gets the same time.
        serverDateTimeInMilliSecs = (currTimeStampInMilliSec - timeStampInMilliSec) + serverDateTimeInMilliSecs;
        timeStampInMilliSec = currTimeStampInMilliSec;
        objInfo.setExecuteTimeOnServer(serverDateTimeInMilliSecs);
        // Heap share in percent: a size of 50 with a 200 MB heap gives 50 * 100 / 200 = 25; token
        // 2 must be a plain number here, while convertUnitInBytes below also accepts unit letters.
        double size = Double.parseDouble(arrTempSpaces[2]) * 100;
        size = size / heapTotalSizeInMB;
        System.out.println("arrTempSpaces = " + size + "   =      "+heapTotalSizeInMB);
        objInfo.setHeapPCT(rptUtilsBean.convNumberTo3DigitDecimal(size) + "");
        objInfo.setSize(convertUnitInBytes(arrTempSpaces[2]));
        objInfo.setSizeInUnit(convertInUnit(objInfo.getSize(), "MB"));
        objInfo.setCount(arrTempSpaces[1]);
        objInfo.setTotalSizeOfObject("0");
        objInfo.setTotalSizeOfObjectInBytes(Double.parseDouble("0"));
        objInfo.setObjectName(arrTempSpaces[3]);
        objInfo.setObjectNameChanged(convertObjectTypeInJavaFormat(arrTempSpaces[3]));

        //setting value of count, and growth rate
        if(lHmapFirstOcurrenceObject.containsKey(objInfo.getObjectName()))
        {
          MemLeakObjectInfo objFirstObject = lHmapFirstOcurrenceObject.get(objInfo.getObjectName());
          objInfo.setGrowthRate(calculateGrowthRate(objInfo, objFirstObject));
          objInfo.setDeltaCount(calculateDeltaCount(objInfo, objFirstObject));
          objInfo.setDeltaSize(calculateDeltaSize(objInfo, objFirstObject));
          objInfo.setDeltaSizeInUnit(convertInUnit(objInfo.getDeltaSize(), "KB")); 

        }
        else
          lHmapFirstOcurrenceObject.put(objInfo.getObjectName(), objInfo);

        //setting information in hash map of sample object
        objSampleInfo.setObjectInLHashMap(objInfo.getObjectName(), objInfo);

        if(Start.debugLevel > 0) Log.debugLogAlways(className, "setMemoryLeakSampleAndObject", "","" ,"Object Information = " + objInfo.toString());

        // Only the first iPieChartSize accepted rows go into the pie array; the sample holds the
        // same array, so it also sees every row filled in later.
        if(iPieChartSize > indexPieChart)
        {
          arrPieChartData[indexPieChart][0] = objInfo.getObjectNameChanged();
          arrPieChartData[indexPieChart][1] = objInfo.getHeapPCT();
          objSampleInfo.setPieChartArrayData(arrPieChartData);
          indexPieChart++;
        }

      }

      if(errMsg.length() > 0)
      {
        Log.debugLogAlways(className, "setMemoryLeakSampleAndObject", "","" ,errMsg.toString());
      
      }

      // The sample gets the same server time as its rows.
      objSampleInfo.setExecuteTimeOnServer(serverDateTimeInMilliSecs);
      
      //updating sample timeline
      updateArrSampleList(objSampleInfo);

    }catch (Exception e)
    {
      e.printStackTrace();
      Log.stackTraceLog(className, "setMemoryLeakSampleAndObject", "","" ,"Exception - ", e);
    }
  }
  /**
   * Divides bytes by 1024 for KB or by 1024*1024 for MB, then rounds to three decimals; any other
   * unit is only rounded, and if rounding throws, the divided value is returned unrounded.
   */
  private double convertInUnit(double size, String convertUnit)
  {
    try
    {
      if(convertUnit.equals("KB"))
        size = size / 1024;
      else if(convertUnit.equals("MB"))
        size = size / (1024 * 1024);
      size = rptUtilsBean.convNumberTo3DigitDecimal(size);
    }catch (Exception e){}
    return size;
  }
  /**
   * Parses a size with an optional unit into bytes, so 271k gives 271 * 1024 = 277504; units are
   * matched case-insensitively in the order k, m, g, t, and anything else is read as plain bytes.
   */
  private double convertUnitInBytes(String sizeWithUnt)
  {
    double size = 0;
    if(sizeWithUnt.toLowerCase().contains("k") || sizeWithUnt.toLowerCase().contains("kb"))// For Kilo
    {
      size = (1024 * Double.parseDouble(rptUtilsBean.replace(rptUtilsBean.replace(sizeWithUnt, "kb", ""),"k", "")));
    }
    else if(sizeWithUnt.toLowerCase().contains("m") || sizeWithUnt.toLowerCase().contains("mb"))// For Mega
    {
      size = (1024 * 1024 * Double.parseDouble(rptUtilsBean.replace(rptUtilsBean.replace(sizeWithUnt, "mb", ""),"m","")));
    }
    else if(sizeWithUnt.toLowerCase().contains("g") || sizeWithUnt.toLowerCase().contains("gb"))// For Giga
    {
      size = (1024 * 1024 * 1024 * Double.parseDouble(rptUtilsBean.replace(rptUtilsBean.replace(sizeWithUnt, "gb", ""),"g","")));
    }
    else if(sizeWithUnt.toLowerCase().contains("t") || sizeWithUnt.toLowerCase().contains("tb"))// For Tera
    {
      // The 1024.0 makes the product a double; four int factors of 1024 would overflow int.
      size = (1024.0 * 1024 * 1024 * 1024 * Double.parseDouble(rptUtilsBean.replace(rptUtilsBean.replace(sizeWithUnt, "tb", ""),"t","")));
    }
    else // for Bytes
    {
      size = Double.parseDouble(rptUtilsBean.replace(sizeWithUnt,"b",""));
    }

    return  size;
  }
  /**
   * Keeps at most sampleCount samples by dropping the oldest before appending: with sampleCount 2
   * and two samples stored, the first is removed and the new one becomes the second.
   */
  private void updateArrSampleList(MemLeakSampleInfo objSampleInfo)
  {
    int currSampleSize = arrSampleList.size();
    if(sampleCount <= currSampleSize)
      arrSampleList.remove(0);
    arrSampleList.add(objSampleInfo);
  }
  /**
   * Size change since the baseline divided by the whole seconds between the two server times, then
   * converted to KB: 2048 bytes over 4000 ms gives 512 bytes per second, or 0.5. The milliseconds
   * are divided by 1000 as a long, so the time is truncated to whole seconds, and any exception
   * returns "0".
   */
  private String calculateGrowthRate(MemLeakObjectInfo currObject, MemLeakObjectInfo objFirstObject)
  {
    if(Start.debugLevel > 0) Log.debugLogAlways(className, "calculateGrowthRate", "","" ,"Method Called");
    double data = 0;
    try
    {
      if(Start.debugLevel > 1) Log.debugLogAlways(className, "calculateGrowthRate", "","" ,"First sample time = " + objFirstObject.getExecuteTimeOnServer() + ", curr Object = " + currObject.getExecuteTimeOnServer());
      data = (currObject.getSize() - objFirstObject.getSize()) / ((currObject.getExecuteTimeOnServer() - objFirstObject.getExecuteTimeOnServer())/1000);
      data = convertInUnit(data, "KB");
    }catch (Exception e)
    {
      Log.errorLog(className, "calculateGrowthRate", "","" ,"Exception - " + e);
      return "0";
    }
    return data + "";
  }
  /**
   * Current count minus baseline count; negative when instances were freed, and 0 if the
   * subtraction throws.
   */
  private int calculateDeltaCount(MemLeakObjectInfo currObject, MemLeakObjectInfo objFirstObject)
  {
    if(Start.debugLevel > 3) Log.debugLogAlways(className, "calculateDeltaCount", "","" ,"Method Called. Object Type = " + currObject.getObjectNameChanged() + ", current count = " + currObject.getCount() + ", First sample count = " + objFirstObject.getCount());
    int data = 0;
    try
    {
      data = currObject.getCount() - objFirstObject.getCount();
    }catch (Exception e)
    {
      Log.errorLog(className, "calculateDeltaCount", "","" ,"Exception - " + e);
    }
    return data;
  }
  /**
   * Current byte size minus baseline byte size; 0 if the subtraction throws.
   */
  private double calculateDeltaSize(MemLeakObjectInfo currObject, MemLeakObjectInfo objFirstObject)
  {
    if(Start.debugLevel > 3) Log.debugLogAlways(className, "calculateDeltaSize", "","" ,"Method Called. Object Type = " + currObject.getObjectNameChanged() + ", Current Size = " + currObject.getSize() + ", First sample Size = " + objFirstObject.getSize() + " in bytes");
     double data = 0;
    try
    {
      data = currObject.getSize() - objFirstObject.getSize();
    }catch (Exception e)
    {
      Log.errorLog(className, "calculateDeltaSize", "","" ,"Exception - " + e);
    }
    return data;
  }

  /**
   * Newest sample, or a new empty MemLeakSampleInfo when none exists, so callers get a non-null
   * value.
   */
  public MemLeakSampleInfo getLastSampleObject()
  {
    if(arrSampleList.size() > 0)
      return arrSampleList.get(arrSampleList.size()-1);
    else
      return new MemLeakSampleInfo();
  }

  /**
   * Builds the pie chart from the newest sample's pie array; returns null if building fails.
   */
  public ChartPanel generatePieChart()
  {
    try
    {
      MemLeakPieChart objPieChart = new MemLeakPieChart();
      objPieChart.setTakeThreadDumpObj(takeTdump);
      return objPieChart.createPieChart(getLastSampleObject().getPieChartArrayData());
    }catch(Exception e)
    {
      Log.errorLog(className, "generatePieChart", "","" ,"Exception - " + e);
    }
    return null;
      
  }
  /**
   * Stores the new window size and trims stored samples by removing indices from currSampleCount -
   * sampleCount down to 1: with four stored and a new count of 2 it removes index 2, then index 1,
   * keeping the first and the last sample.
   */
  public void updateSampleForCompare(int sampleCount)
  {
    this.sampleCount = sampleCount;
    int currSampleCount = arrSampleList.size();
    if(sampleCount < currSampleCount)
    {
      for(int index=currSampleCount - sampleCount; index > 0; index--)
      arrSampleList.remove(index);

    }

  }

  /**
   * Builds a clustered bar chart over every sample in the window; returns null if building fails.
   */
  public ChartPanel generateCompareBarChart()
  {
    try
    {
      MemLeakCompareBarChart objBarChart = new MemLeakCompareBarChart();
      objBarChart.setTakeThreadDumpObj(takeTdump);
      return objBarChart.generateClusterBarChart(arrSampleList);
    }catch(Exception e)
    {
      Log.errorLog(className, "generateCompareBarChart", "","" ,"Error in generating Bar chart");
    }
    return null;
  }

  /**
   * Makes the newest sample the new baseline: each of its types that already has a baseline gets a
   * clone of its current record, so later deltas start from now, and the sample's own delta fields
   * are zeroed.
   */
  public void resetDeltaSizeCount()
  {
    MemLeakSampleInfo objSample = getLastSampleObject();
    for(Map.Entry entry : objSample.getObjectInLHashMap().entrySet())
    {
      MemLeakObjectInfo objTemp = (MemLeakObjectInfo) entry.getValue();
      if(lHmapFirstOcurrenceObject.containsKey(objTemp.getObjectName()))
      {
        lHmapFirstOcurrenceObject.put(objTemp.getObjectName(), objTemp.clone());
      }
      objTemp.setDeltaCount(0);
      objTemp.setDeltaSize(0);
      objTemp.setDeltaSizeInUnit(0);
      objSample.setObjectInLHashMap(objTemp.getObjectName(), objTemp);
    }
    // Puts the same sample back as the last element; with no samples the loop above saw an empty
    // map and nothing changes.
    if(arrSampleList.size() > 0)
    {
      arrSampleList.remove(arrSampleList.size() - 1);
      arrSampleList.add(objSample);
    }
  }

  private String convertObjectTypeInJavaFormat(String objectType)
  {
    try
    {
      objectType = rptUtilsBean.replace(objectType,"/",".");
      objectType = rptUtilsBean.replace(objectType,";","");
      String tempObj = objectType;
      if(tempObj.startsWith("[I")) // for int
      {
        objectType = rptUtilsBean.replace(objectType, "[I", "");
        if(tempObj.equals("[I"))
          objectType = "int[]";
        else
          objectType += "[]";

      }
      else if(tempObj.startsWith("[L")) // for long
      {
        objectType = rptUtilsBean.replace(objectType, "[L", "");
        if(tempObj.equals("[L"))
          objectType = "long[]";
        else
          objectType += "[]";

      }
      else if(tempObj.startsWith("[B")) // for byte
      {
        objectType = rptUtilsBean.replace(objectType, "[B", "");
        if(tempObj.equals("[B"))
          objectType = "byte[]";
        else
          objectType += "[]";

      }
      else if(tempObj.startsWith("[C")) // for char
      {
        objectType = rptUtilsBean.replace(objectType, "[C", "");
        if(tempObj.equals("[C"))
          objectType = "char[]";
        else
          objectType += "[]";

      }
      else if(tempObj.startsWith("[Z")) // for bolean
      {
        objectType = rptUtilsBean.replace(objectType, "[Z", "");
        if(tempObj.equals("[Z"))
          objectType = "boolean[]";
        else
          objectType += "[]";

      }
      else if(tempObj.equals("[J")) // for long
        objectType = "long[]";
      else if(tempObj.equals("[D")) // for double
        objectType = "double[]";
      else if(tempObj.equals("[F")) // for float
        objectType = "float[]";
      else if(tempObj.equals("[S")) // for short
        objectType = "short[]";
      else if(tempObj.startsWith("["))
      {
        objectType = rptUtilsBean.replace(objectType, "[", "");
        objectType += "[]";
      }
    }catch (Exception e)
    {}
    return objectType;
  }

  /**
   * Sets the window to four samples, runs five sample cycles, each passing a prepared vector, then
   * builds the compare bar chart without keeping it.
   */
  public void genBarChartMultiSample()
  {
    updateSampleForCompare(4);
    Vector vec = new Vector();
    vec.add("5.2%|271k|265|+0k|[I");
    vec.add("4.9%|256k|1|+0k|[Ljrockit/vm/ObjectMonitor;");
    vec.add("3.5%|183k|7835|+10k|java/util/Hashtable$Entry");
    setMemoryLeakSampleAndObject(vec);
    System.out.println("----------------11---------");
    vec = new Vector();
    vec.add("5.2%|271k|265|+0k|[I");
    vec.add("44.9%|256k|1|+0k|[Ljrockit/vm/ObjectMonitor;");
    vec.add("3.5%|183k|7835|+10k|java/util/Hashtable$Entry666");
        System.out.println("----------------22---------");

    setMemoryLeakSampleAndObject(vec);
    vec = new Vector();
    vec.add("5.2%|271k|265|+0k|[I");
    vec.add("44.9%|256k|1|+0k|[Ljrockit/vm/ObjectMonitor;");
    vec.add("31.5%|183k|7835|+10k|java/util/Hashtable$Entry666");
        System.out.println("---------------33----------");

    setMemoryLeakSampleAndObject(vec);
    vec = new Vector();
    vec.add("44.2%|271k|265|+0k|[I");
    vec.add("44.9%|256k|1|+0k|[Ljrockit/vm/ObjectMonitor;");
    vec.add("3.5%|183k|7835|+10k|java/util/Hashtable$Entry666");
    setMemoryLeakSampleAndObject(vec);
    vec = new Vector();
    vec.add("44.2%|271k|265|+0k|[I");
    vec.add("44.9%|256k|1|+0k|[Ljrockit/vm/ObjectMonitor;");
    vec.add("3.5%|183k|7835|+10k|java/util/Hashtable$Entry644444");
    setMemoryLeakSampleAndObject(vec);
    generateCompareBarChart();
  }

  public static void main(String argv[])
  {
  }
}
