package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import pac1.Bean.AlertEx.AlertSummary;
import pac1.Bean.Log;

public class Start extends JApplet  implements ActionListener,MouseListener{
    static String className = "Start";
    
    /**
     * Codes are not contiguous (3 and 22 are unused). A new code must fit in a byte (at most 127)
     * and must not repeat an existing value.
     */
    interface WebDashboardConstants {
        byte OPEN_ALERT_RULE_WINDOW = 0;
        byte OPEN_ALERT_SETTING_WINDOW = 1;
        byte OPEN_BASELINE_CONFIG_WINDOW = 2; 
    	byte OPEN_ALERT_POLICY_WINDOW = 4;
    	byte OPEN_ALERT_ACTION_WINDOW = 5;
    	byte CAPACITY_ALERT = 6;
    	byte BEHAVIOR_ALERT = 7;
    	byte OPEN_ALERT_HISTORY_WINDOW = 8;
    	
    	byte TAKE_THREAD_DUMP = 9;
    	byte ANALYZE_THREAD_DUMP = 10;
    	byte SCHEDULE_THREAD_DUMP = 11;
    	byte TAKE_HEAP_DUMP = 12;
    	byte MISSION_CONTROL = 13;
    	byte AUTOSENSOR_NO_GROUPING = 14;
    	byte AUTOSENSOR_ALL_FRAMES = 15;
    	byte AUTOSENSOR_CUSTOM_TOP_FRAMES = 16;
    	byte VIEW_EVENTS = 17;
    	byte VIEW_IN_PANEL = 18;
    	byte VIRTUAL_USER_TRACE = 19;
    	byte DEBUG_TRACE_LOG = 20;
    	byte PAUSE_RESUME_LOG = 21;	
    	byte RUN_TIME_PROGRESS = 23;
        byte STATS = 28;
        byte SYNC_POINTS = 24;
        byte RUN_COMMAND_WINDOW = 25; 
        byte ORGANIZE_FAVORITE = 26;
        byte UPDATE_USER_SESSION_RATE = 27;
        byte CHECK_PROFILE = 111;
        byte UPDATE_RUNNING_SCENARIO = 112;
	byte WEBLOGIC_THREAD_DETAILS = 113;
    }


    public static int debugLevel = 0;

   public static Image cavLogoTitleImage = null;
    public static ImageIcon pdfIcon=null;
    public static ImageIcon displayIcon=null;
    public static ImageIcon exlIcon=null;
    public static ImageIcon wordIcon=null;
    private static AlertSummary alertSummary;
    public static String graphKey ="NA";
    public static String vectorNameWithTimeStamp = "NA";
    public static String isZoomOrCustomTime = "false";
    public static String isZoom ="false";
    public static String isCustom = "false";
  
    public static void logTimeTaken(String className, String methodName, String toDoWhat, long startTime, long endTime)
    {
      // The difference is in milliseconds, so 1500 ms becomes 1.5 seconds before formatting.
      String timeTakenInSeconds = convTo3DigitDecimal((double)(endTime - startTime) / (double)1000);
      Log.debugLogProfile(className, methodName, "", "", "Time taken to " + toDoWhat + " = " + timeTakenInSeconds + " seconds.");
    }

    public static void setAlertSummary(AlertSummary alertSummary) {
        if (debugLevel > 0) {
            Log.debugLogAlways(className, "setAlertMetaInfo", "", "", "Method called" + alertSummary);
        }
        Start.alertSummary = alertSummary;
        updateAlertCounter();
    }

    // Reads graph key, zoom/custom flag and vector name from the tail of the parameters and loads the icons.
    public static  void initializeParamForAutoSensorUI(String[] params){
      try{
      Log.debugLogAlways(className, "initializeParamForAutoSensorUI", "", "", "Method called");
      // Fields are read from the end of the array, so it needs at least four elements; the last
      // element is never read.
      graphKey = params[params.length-4];
      vectorNameWithTimeStamp = params[params.length-2];
      isZoomOrCustomTime = params[params.length-3];
      isZoom = isZoomOrCustomTime.split("_")[0];
      // The zoom/custom value must contain "_", e.g. "true_false" gives isZoom "true" and isCustom
      // "false". Without it this line throws and the catch logs it, but graphKey, the vector name
      // and isZoom keep their new values.
      isCustom = isZoomOrCustomTime.split("_")[1];
      if (debugLevel > 0) {
            Log.debugLogAlways(className, "initializeParamForAutoSensorUI", "", "", "params are ="+vectorNameWithTimeStamp+isZoomOrCustomTime);
        }
    // Any exception above skips icon loading, so the images stay null or keep their earlier
    // values.
    cavLogoTitleImage = ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage();
    pdfIcon =  ClientUtils.getImgIconFromJar("iconPDF.gif");
    displayIcon = ClientUtils.getImgIconFromJar("display.gif");
    exlIcon =  ClientUtils.getImgIconFromJar("iconExcel.gif");
    wordIcon =  ClientUtils.getImgIconFromJar("iconWord.gif");  
    } catch(Exception e){
     Log.stackTraceLog(className,"initializeParamForAutoSensorUI","","","Exception occured while intialize param for AS UI.", e);
    }

}
}
