package com.dorrerio.gui.client;

import java.io.Serializable;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Holds the time window for drill-down as strings. After getTimeBasedFilters the values are
 * millisecond numbers: epoch time when absolute time is used, or time since test start when
 * elapsed time is used.
 */
public class GraphPanelDrillDown implements Serializable
{
  private String className = "GraphPanelDrillDown";
  /**
   * Both ends stay "NA" if no time-based data is found or the type is neither 1 nor 2. They also
   * keep that value if an exception is thrown before they are set.
   */
  private String drillDownStartTime = "NA" ;
  private String drillDownEndTime = "NA";

  private static final long serialVersionUID = 1L;
    
  public String getDrillDownStartTime() 
  {
    return drillDownStartTime;
  } //end getDrillDownStartTime
    
  public String getDrillDownEndTime() 
  {
    return drillDownEndTime;
  } //end getDrillDownEndTime

   /*
   Decides the time (Elapsed/Absolute) which will be used in DrillDown mode
   useAbsoluteTime : It is a boolean value that will be used for Elapsed or Absolute Time
    if Elapsed time then it is false
    Else
    it is true
    */
   public void getTimeBasedFilters(GraphPanel graphPanel, boolean useAbsoluteTime, PanelProperties panelProperties, PanelGraphProperties panelGraphProperties)
   {
     if(Start.debugLevel > 0)
       Log.debugLogAlways( className, "getTimeBasedFilters" ,"", "",
                           "Method Called." + "Getting Start Time and End Time for TimeBasedKey = "+ panelProperties.getPanelDataType() + " flagBaselineTracking = " + panelProperties.isFlagBaselineTracking() );
                          
     try
     {
       TimeBasedTestRunData timeBasedData = getTimeBasedTestRunDataObj(graphPanel, panelProperties, panelGraphProperties);
    
       if(timeBasedData == null)
       {
         Log.errorLog( className , "getTimeBasedFilters", "", "", " timeBasedData is null" );
         return;
       }

       // Get object of TestRunDatatype and get type , value from Test Run Type. It is required to decide for elapsed time and absolute time
       TestRunDataType timeBasedTRDT = timeBasedData.getTestRunDataTypeObj(); // Get absolute type value (Range/Last N Minute)
       if(timeBasedTRDT==null)
       {
         Log.errorLog( className , "getTimeBasedFilters", "", "", "testRunDataType is null" );
         return;
       }

       int type = timeBasedTRDT.getType();

       int lastNMinutes = timeBasedTRDT.getLastNMinutesValue();
      //getting absolute time of start time of the test (this is required in case of online mode)
       long trStartAbsoluteTime = ExecutionDateTime.convertFormattedDateToMilliscond(Start.rightPane.testRunData.trStartTime,  "MM/dd/yy HH:mm:ss" ,Start.rightPane.testRunData.trTimeZone);

       if(useAbsoluteTime) // If Absolute Time is On
       {
         if(type == 2) // If Range is Selected
         {
           //Get value of start & end time in absolute time from Range (main search panel)
           drillDownStartTime = timeBasedTRDT.getStartDateTime(); // In Hour:Minute:Seconds Formate
           drillDownEndTime = timeBasedTRDT.getEndDateTime(); // In Hour:Minute:Seconds Formate
         }
         else if(type == 1) // If LastNMinute is Selected
         {
           if( Start.testViewMode.equals("offline") )
           {
             // The end time must be set first, because the start time is derived from the end
             // field.
             setEndTimeInOffLineCase();   
             setStartTimeInOffLineCase(Long.parseLong(drillDownEndTime), lastNMinutes); 
                
             //Convert both from elapsed to absolute time
             drillDownStartTime = getAbsoluteTimeStampByElapsedTime(Long.parseLong(drillDownStartTime));
             drillDownEndTime = getAbsoluteTimeStampByElapsedTime(Long.parseLong(drillDownEndTime));      
           }
           else
           {  
             // The cast drops any fractional milliseconds, so the end field parses as a long on
             // the next line.
             drillDownEndTime = timeBasedData.getAbsTimeStamp() + "";  //(long) as getAbsTimeStamp() returns double value
             // The start time is never earlier than the absolute start of the test.
             setStartTimeInOnlineCase(trStartAbsoluteTime, Long.parseLong(drillDownEndTime), lastNMinutes);
           }
         }
       }
       else // If Elapsed Time is On
       {
         if(type == 2) // If Range is Selected
         {
           // if absolute time selected in GUI than it will covert into elapsed
           drillDownStartTime=ExecutionDateTime.convertFormattedTimeToMillisecond(timeBasedTRDT.getStartDateTime(),":")+""; //convert in millisecond
           drillDownEndTime=ExecutionDateTime.convertFormattedTimeToMillisecond(timeBasedTRDT.getEndDateTime(),":")+""; // convert in millisecond
         }
         else if(type == 1) // If LastNminutes is selected
         {
           if( Start.testViewMode.equals("offline") )
           {
             setEndTimeInOffLineCase();
             setStartTimeInOffLineCase(Long.parseLong(drillDownEndTime), lastNMinutes);      
           }
           else
           {  
             // The sequence number times the interval is treated as elapsed milliseconds. For
             // example, sequence 30 with interval 10000 gives 300000.
             drillDownEndTime = (timeBasedData.getSeqNumber()) * (Start.rightPane.testRunData.interval) + ""; //get the sequence id and multiply it with interval
             // A floor of 0 keeps the start time at or after the test start, in elapsed terms.
             setStartTimeInOnlineCase(0L, Long.parseLong(drillDownEndTime), lastNMinutes);
           }
         }
       }
     }
     catch(Exception e)
     {
       // If parsing fails partway, the fields are left with whatever values were set before the
       // exception.
       Log.errorLog( className , "getTimeBasedFilters", "", "", "Exception - "+e );
     }
   }

  private void setStartTimeInOnlineCase(long trStartAbsoluteTime, long drillDownEndTime, int lastNMinutes)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways( className, "setStartTimeInOnlineCase", "", "", "drillDownEndTime - "+drillDownEndTime + " , lastNMinutes = "+lastNMinutes + 
                                                                        " , referenceTime = " + trStartAbsoluteTime);
    
    // The product is computed in int before it is widened, so lastNMinutes must stay at or below
    // 35791. For example, an end of 600000 with 5 minutes gives a start of 300000.
    long startTime = drillDownEndTime - ( lastNMinutes * 60 * 1000) ;
    
    // A window that reaches back before the reference time is clamped to the reference time.
    if( (startTime - trStartAbsoluteTime) < 0) 
      drillDownStartTime = trStartAbsoluteTime + "";
    else
      drillDownStartTime = (startTime ) +"";  
      
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setStartTimeInOnlineCase", "", "", "drillDownStartTime - "+drillDownStartTime); 
    }

  /**
   * The boxed end time is unboxed here. The only callers pass Long.parseLong results, which are
   * never null.
   */
  private void setStartTimeInOffLineCase(Long drillDownEndTime, int lastNMinutes)
  {
    if(Start.debugLevel > 0)
      Log.debugLogAlways( className, "setStartTimeInOffLineCase", "", "", "drillDownEndTime - "+drillDownEndTime + " , lastNMinutes = "+lastNMinutes);
    
    long startTime = drillDownEndTime - ( lastNMinutes * 60 * 1000) ;
          
    // A negative start is clamped to 0, which is the test start in elapsed terms.
    if(startTime < 0)
     drillDownStartTime = "0"; 
    else
      drillDownStartTime = startTime +""; // In MilliSecond
          
    if(Start.debugLevel > 0)
      Log.debugLogAlways(className, "setStartTimeInOffLineCase", "", "", "drillDownStartTime - "+drillDownStartTime);
  }
      
  private void setEndTimeInOffLineCase()
    {
    String tesRunTime = Start.rightPane.testRunData.testDuration; // It is in HH:MM:SS Format

    if(Start.debugLevel > 0)
      Log.debugLogAlways( className, "setEndTimeInOffLineCase", "", "", "testDuration - "+tesRunTime );
        
    // Convert in MilliSecond
    long durations = ExecutionDateTime.convertFormattedTimeToMillisecond(tesRunTime,":");
    // In offline mode the window always ends at the full test duration.
    drillDownEndTime = durations + "";

    if(Start.debugLevel > 0)
      Log.debugLogAlways( className, "setEndTimeInOffLineCase", "", "", "tesRunTime - "+durations+ ", drillDownEndTime - "+drillDownEndTime );
    
    }  
    
    /**
     * Returns null on a failed lookup or an exception, so callers must check for null. In baseline
     * tracking the key is only logged, not used.
     */
    private TimeBasedTestRunData getTimeBasedTestRunDataObj(GraphPanel graphPanel, PanelProperties panelProperties, PanelGraphProperties panelGraphProperties)
    {
      TimeBasedTestRunData timeBasedTestRunDataObj = null;
        
      try
      {
        String key = panelGraphProperties.getTbtrdKey(panelProperties);
          
      if(Start.debugLevel > 0)
        Log.debugLogAlways( className, "getTimeBasedTestRunDataObj", "", "", "Getting Timebased for key = "+key );  
        
        if(panelProperties.isFlagBaselineTracking()) 
          timeBasedTestRunDataObj = Start.rightPane.baselineTracking.getTBTRDWithLargeDuration(graphPanel);
        else
          timeBasedTestRunDataObj = panelProperties.getRightPane().testRunData.getTimeBasedTestRunDataByKey(key);
      }
      catch(Exception e)
      {
      Log.errorLog( className , "getTimeBasedFilters", "", "", "Exception - "+e );
      }
            
      return timeBasedTestRunDataObj;
    }
   
    /**
     * Adds the elapsed milliseconds to the test's absolute start time.
     */
    public String getAbsoluteTimeStampByElapsedTime(long elapsedTime)
    {
      try
      {
        //converting the start Time of test in Absolute Time so that for elapsed time, relative time in convertedTime "elapsedTime"
        long convertedTime = ExecutionDateTime.convertFormattedDateToMilliscond(Start.rightPane.testRunData.trStartTime,  "MM/dd/yy HH:mm:ss" ,Start.rightPane.testRunData.trTimeZone);
        //coverted the start time + Elapsed time to Absolute Time
        convertedTime = convertedTime + elapsedTime;

        //returning this Time
        return convertedTime + "";
      }
      catch(Exception e)
      {
      Log.errorLog( className , "getAbsoluteTimeByElapsedTime", "", "", "Exception - "+e );
      }
      // The fallback is the formatted start-time text, not a millisecond number. A caller that
      // parses it as a long will fail.
      return Start.rightPane.testRunData.trStartTime+"";               
    }
}
