package pac1.Bean.Reports;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.GraphName.GraphNames;

/** Graphs and times of the Excel reports. */
public class ExcelGraphUtils
{
  private static String className = "ExcelGraphUtils";

  /**
   * The graphs whose data an Excel report needs: its graphs and the source graphs of its derived
   * formulas, those of the test run that the user may see (ReportUtils.hasTierPermission), each once.
   */
  public static GraphUniqueKeyDTO[] getArrayOfActiveGraphUniqueKeyDTO(String[] derivedFormulas, GraphNames graphNames, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOs, HashMap<String, Integer> privilages)
  {
    ArrayList<GraphUniqueKeyDTO> keys = new ArrayList<GraphUniqueKeyDTO>();
    try
    {
      ArrayList<GraphUniqueKeyDTO> candidates = new ArrayList<GraphUniqueKeyDTO>();
      if(graphUniqueKeyDTOs != null)
        candidates.addAll(graphUniqueKeyDTOs);
      for(int i = 0; derivedFormulas != null && i < derivedFormulas.length; i++)
      {
        ArrayList<GraphUniqueKeyDTO> sources = ReportUtils.getExpressionGraphNumbers(derivedFormulas[i], graphNames);
        if(sources != null)
          candidates.addAll(sources);
      }
      // the test run's own key of a graph tells where its values stand in the data
      java.util.List<GraphUniqueKeyDTO> testRunKeys = java.util.Arrays.asList(graphNames.getGraphUniqueKeyDTO());
      for(GraphUniqueKeyDTO key : candidates)
        if(key != null && !keys.contains(key) && graphNames.isGroupIdExist(key.getGroupId()) && ReportUtils.hasTierPermission(key.getVectorName(), privilages))
          keys.add(testRunKeys.contains(key) ? testRunKeys.get(testRunKeys.indexOf(key)) : key);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getArrayOfActiveGraphUniqueKeyDTO", "", "", "Exception - ", e);
    }
    return keys.toArray(new GraphUniqueKeyDTO[keys.size()]);
  }

  /** Copies the Excel template into the report's folder as <reportName>/<reportName><extension>. */
  public static void copyXLS(String templateName, String reportName, String templateExtension, int numTestRun, String dcName) throws Exception
  {
    String reportDir = ((dcName != null && dcName.equalsIgnoreCase("ALL")) ? ExcelReportUtils.getAutomationReportPathInMD(numTestRun) : ExcelReportUtils.getAutomationReportPath(numTestRun)) + reportName;
    File src = new File(ExcelReportUtils.getCustomerTemplatePath() + "/" + templateName + templateExtension);
    new File(reportDir).mkdirs();
    Log.debugLog(className, "copyXLS", "", "", "Copying " + src + " to " + reportDir);
    Files.copy(src.toPath(), new File(reportDir + "/" + reportName + templateExtension).toPath(), StandardCopyOption.REPLACE_EXISTING);
  }

  /**
   * Time slots "start|end" (ms) from start to end time, each aggTimeValue units of the Calendar field
   * aggConstant long (the last one cut at the end time); one slot when aggregated over the whole period.
   */
  public static ArrayList<String> calculateTimeListBasedOnDuration(String startDateTime, String endDateTime, boolean isAggTimePeriod, int aggConstant, int aggTimeValue, TimeZone timeZone)
  {
    ArrayList<String> list = new ArrayList<String>();
    long st = Long.parseLong(startDateTime.trim());
    long et = Long.parseLong(endDateTime.trim());
    if(isAggTimePeriod || aggTimeValue <= 0)
    {
      list.add(st + "|" + et);
      return list;
    }
    Calendar cal = Calendar.getInstance(timeZone != null ? timeZone : ExecutionDateTime.getSystemTimeZone());
    cal.setTimeInMillis(st);
    long slotStart = st;
    while(slotStart < et)
    {
      cal.add(aggConstant, aggTimeValue);
      long slotEnd = Math.min(cal.getTimeInMillis(), et);
      list.add(slotStart + "|" + slotEnd);
      slotStart = slotEnd;
    }
    if(list.isEmpty())
      list.add(st + "|" + et);
    return list;
  }

  /** Time slot "start|end" (ms) of each sheet: its fixed time ("MM/dd/yy HH:mm:ss to MM/dd/yy HH:mm:ss"), else the report's. */
  public static ArrayList<String> calculateTimeAccFormulaSheet(LinkedHashMap<Integer, String> sheetWiseTime, String startDateTime, String endDateTime, byte debugLevel)
  {
    ArrayList<String> list = new ArrayList<String>();
    for(Map.Entry<Integer, String> entry : sheetWiseTime.entrySet())
    {
      String time = entry.getValue();
      if(time == null || time.indexOf("to") == -1)
      {
        list.add(startDateTime + "|" + endDateTime);
        continue;
      }
      long st = ExecutionDateTime.convertFormattedDateToMilliscond(time.split("to")[0].trim(), "MM/dd/yy HH:mm:ss", null);
      long et = ExecutionDateTime.convertFormattedDateToMilliscond(time.split("to")[1].trim(), "MM/dd/yy HH:mm:ss", null);
      list.add(st + "|" + et);
    }
    if(debugLevel > 1)
      Log.debugLogAlways(className, "calculateTimeAccFormulaSheet", "", "", "sheet times = " + list);
    return list;
  }

  public static String getCurrentTimePeriod()
  {
    return ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
  }

  /** Current time in the time zone given by id (the system's when null or empty). */
  public static String getCurrentTimePeriod(String zoneId)
  {
    TimeZone timeZone = (zoneId == null || zoneId.trim().length() == 0) ? ExecutionDateTime.getSystemTimeZone() : TimeZone.getTimeZone(zoneId);
    return ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", timeZone);
  }

  public static String getAggrigateString(boolean isAggTimePeriod, int aggTimeValue, String aggTimeUnit)
  {
    if(isAggTimePeriod || aggTimeValue <= 0 || aggTimeUnit == null)
      return "Entire Period";
    return aggTimeValue + " " + aggTimeUnit;
  }

  public static boolean isEmptyORNaNSample(double sample)
  {
    return Double.isNaN(sample) || Double.isInfinite(sample);
  }

  /** Data center of this server (setting dataCenterName), "NA" when none is set. */
  public static String getDataCenterName(byte debugLevel)
  {
    String dcName = Config.getValue("dataCenterName");
    if(dcName == null || dcName.trim().length() == 0)
      dcName = "NA";
    if(debugLevel > 1)
      Log.debugLogAlways(className, "getDataCenterName", "", "", "dcName = " + dcName);
    return dcName;
  }
}
