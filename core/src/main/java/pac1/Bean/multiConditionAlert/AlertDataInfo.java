package pac1.Bean.multiConditionAlert;

import java.util.LinkedHashMap;
import java.util.TimeZone;

import pac1.Bean.AlertEx.AlertHistoryDTO;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;

/**
 * Counts of the alerts of a test run in a period, from its alert history (AlertDBHistory), by
 * severity, for the command line of the user session report.
 */
public class AlertDataInfo
{
  private static String className = "AlertDataInfo";
  private static final String[] DATE_FORMATS = {"MM-dd-yyyy HH:mm:ss SSS", "MM-dd-yyyy HH:mm:ss", "MM-dd-yyyy HH:mm"};

  /** Number of alert events of the test run between the start and end dates ("MM-dd-yyyy HH:mm"), by severity name. */
  public static LinkedHashMap<String, Integer> getAlertDataCount(String startDate, String endDate, int testRun)
  {
    AlertHistoryDTO historyDTO = new AlertHistoryDTO();
    historyDTO.setFromTimeStamp(toHistoryTime(startDate));
    historyDTO.setToTimeStamp(toHistoryTime(endDate));
    AlertDBHistory history = new AlertDBHistory();
    history.initCavEpochDiffTime(Config.getWorkPath() + "/webapps/logs/TR" + testRun, "", 0);
    LinkedHashMap<String, Integer> countBySeverity = new LinkedHashMap<String, Integer>();
    for (ActiveAlerts alert : history.getActiveAlertsFromHistory(historyDTO))
      countBySeverity.merge(AlertUtility.getAlertSeverity(alert.getSeverity()), 1, Integer::sum);
    return countBySeverity;
  }

  /** Prints the counts of getAlertDataCount, one "severity=count" a line, and their total. */
  public static void getAlertDataCoutArg(String startDate, String endDate, int testRun)
  {
    LinkedHashMap<String, Integer> countBySeverity = getAlertDataCount(startDate, endDate, testRun);
    int total = 0;
    for (java.util.Map.Entry<String, Integer> entry : countBySeverity.entrySet())
    {
      System.out.println(entry.getKey() + "=" + entry.getValue());
      total += entry.getValue();
    }
    System.out.println("Total=" + total);
    Log.debugLogAlways(className, "getAlertDataCoutArg", "", "", "testRun = " + testRun + ", counts = " + countBySeverity);
  }

  private static String toHistoryTime(String date)
  {
    for (String format : DATE_FORMATS)
      if (date != null && ExecutionDateTime.isValidDate(date, format))
        return ExecutionDateTime.convertDateTimeStampToFormattedString(ExecutionDateTime.convertFormattedDateToMilliscond(date, format, TimeZone.getDefault()), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault());
    return null;
  }
}
