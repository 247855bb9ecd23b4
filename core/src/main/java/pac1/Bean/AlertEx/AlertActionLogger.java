package pac1.Bean.AlertEx;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import pac1.Bean.Config;
import pac1.Bean.Log;

/**
 * Logs each fired alert action to logs/TR<num>/alertAction.log of the running test run.
 */
public class AlertActionLogger
{

  private static String className = "AlertActionLogger";

  /** Test run, partition and epoch time difference of the running test, set by the alert engine. */
  public static int trNumber = -1;
  public static long partitionName = -1;
  public static long epochTimeStamp = 0;

  public static synchronized void logAlertAction(ActionLoggerDTO actionLoggerDTO, String message)
  {
    if (actionLoggerDTO == null)
      return;
    File file = new File(AlertConstants.ALERT_LOG_FILE_PATH + "TR" + trNumber + "/alertAction.log");
    file.getParentFile().mkdirs();
    try (FileWriter writer = new FileWriter(file, true))
    {
      writer.write(new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date()) + "|" + message + "|" + actionLoggerDTO + "\n");
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "logAlertAction", "", "", "Error in logging alert action", e);
    }
  }
}
