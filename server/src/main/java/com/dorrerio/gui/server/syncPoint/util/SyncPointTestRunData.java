/*
 * Finds test runs by running the nsu_show_test_logs command and splitting each output row on '|',
 * skipping the first row, then returns one run as fields 2, 5 and 6 joined by '|'. getOnlineTR
 * keys rows by start time and returns the earliest, while getOfflineTR keys them by start plus
 * duration and returns the run that ends last. Both build the key with DurationInMilliSec and
 * return "-1" when no row is found or anything fails. getDashboardTestRunData returns one run's
 * fields as JSON, and two static helpers turn a seconds count into readable text and serialize
 * objects with Gson.
 */
package com.dorrerio.gui.server.syncPoint.util;

import com.dorrerio.gui.server.nethavoc.util.Utility;
import com.google.gson.Gson;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.simple.JSONObject;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.SyncPointExtLogger;
import pac1.Bean.rptUtilsBean;

public class SyncPointTestRunData{
  
  private String className= "SyncPointTestRunData";

  public String getOnlineTR(String hostName)
  {
    long startTime=System.currentTimeMillis();
    String readerLine = null;
    List<String> onlineTR =  null;
    
    SortedMap<Long, String> trMap= new TreeMap<>();
    try
    {
      String strTR = "-1";
      long startTime1 = System.currentTimeMillis();
      onlineTR =  Utility.runCommands("nsu_show_test_logs", "-lRr");
      long endTime1 = System.currentTimeMillis();
      SyncPointExtLogger.log(10000, className, "getOnlineTR","nsu_show_test_logs  shell call for running TR search by "+hostName+" and it took "+(endTime1-startTime1)+"ms.  resultsize= "+onlineTR.size());
      if(onlineTR != null)
      for(String str: onlineTR)
      {
      }
      
      // The loops below skip row 0, so fewer than two lines leave no run to pick.
      if (onlineTR == null || onlineTR.size()<2)
       {
        long endTime=System.currentTimeMillis();
        SyncPointExtLogger.log(10000, className, "getOnlineTR"," no test run found by "+hostName+" and it took "+(endTime-startTime)+"ms.");
        return strTR;
       }
     
    
      if (onlineTR.size() >= 2)
      {
      
        for (int i = 1; i < onlineTR.size(); i++)
        {
          String[] token = onlineTR.get(i).split("\\|");             
          // Field 5 is the start date and field 6 the duration; in online mode the key is the
          // start time alone. Rows with equal keys overwrite each other, and a row whose date
          // fails to convert gets key 0, which sorts first.
          trMap.put(DurationInMilliSec(token[5],token[6],"online"), token[2]+"|"+token[5]+"|"+token[6]);
          
        }
        // firstKey is the earliest start; the loop ran at least once, so the map cannot be empty
        // here.
        strTR = trMap.get(trMap.firstKey());
        
        long endTime=System.currentTimeMillis();
        SyncPointExtLogger.log(10000, className, "getOnlineTR"," online TR found by "+hostName+" and it took "+(endTime-startTime)+"ms. testrun: "+strTR);
       
        return strTR; 
      }
  
      String[] token = onlineTR.get(1).split("\\|");      
      strTR = token[2]+"|"+token[5]+"|"+token[6];
      
      long endTime=System.currentTimeMillis();
      SyncPointExtLogger.log(10000, className, "getOnlineTR"," online TR found by "+hostName+" and it took "+(endTime-startTime)+"ms. testrun: "+strTR);
      return strTR;      
    } 
    catch (Exception ex)
    {
      // Any failure, including a row with fewer than seven fields, falls through to the "-1"
      // return below.
      SyncPointExtLogger.log(40000, className, "getOnlineTR","Error while online TR search by "+hostName+" Reason:"+ex.getMessage(), ex);
    } finally
    {
      onlineTR = null;
      readerLine = null;
    }
    return "-1";
  }
  
  public  String getOfflineTR(String hostname) 
  {
    long startTime=System.currentTimeMillis();
    String readerLine = null;
    List<String> offlineTR = null;
    SortedMap<Long, String> trMap= new TreeMap<>();
    try
    {
      String strTR = "-1";
      long startTime1 = System.currentTimeMillis();
      // Lists runs with -lr instead of -lRr; rows are handled as in getOnlineTR except for the key
      // and which end of the map is picked.
      offlineTR =  Utility.runCommands("nsu_show_test_logs", "-lr");
      long endTime1 = System.currentTimeMillis();
      SyncPointExtLogger.log(10000, className, "getOfflineTR","nsu_show_test_logs  shell call for TR search by "+hostname+" and it took "+(endTime1-startTime1)+"ms.  resultsize= "+offlineTR.size());
      if(offlineTR != null)
      for(String str: offlineTR)
      {
      }
      
      if (offlineTR == null || offlineTR.size()<2)
      {
       strTR = "-1";
       long endTime=System.currentTimeMillis();
       SyncPointExtLogger.log(10000, className, "getOfflineTR"," no test run found by "+hostname+" and it took "+(endTime-startTime)+"ms");
        
       return strTR;
      }

     if (offlineTR.size() >= 2)
     {
      for (int i = 1; i < offlineTR.size(); i++)
      {
        String[] token = offlineTR.get(i).split("\\|");             
        // Offline mode adds the converted duration to the start, so the key is the run's end time,
        // and two runs that start together are told apart by their durations.
        trMap.put(DurationInMilliSec(token[5],token[6],"offline"), token[2]+"|"+token[5]+"|"+token[6]);
        
      }
     }
      
     // lastKey picks the run whose start plus duration is latest.
     strTR = trMap.get(trMap.lastKey());
     
     long endTime=System.currentTimeMillis();
     SyncPointExtLogger.log(10000, className, "getOfflineTR"," offline TR found by "+hostname+" and it took "+(endTime-startTime)+"ms. testrun: "+strTR);
      
     return strTR; 
    } 
    catch (Exception ex)
    {
      SyncPointExtLogger.log(40000, className, "getOfflineTR","Error while Offline TR search by "+hostname+" Reason:"+ex.getMessage(), ex);
    } 
    finally
    {
      offlineTR = null;
      readerLine = null;
    }
    return "-1"; 
  }
  
  /**
   * Converts date with the pattern MM/dd/yy HH:mm:ss in the default time zone and, only in
   * "offline" mode, adds the duration parsed with ':' separators; any other mode adds 0. A null
   * date or a failed conversion returns 0.
   */
  public long DurationInMilliSec(String date,String duration, String mode) 
  {   
    long timeInMilliSec = 0;
    try
    {
      if(date==null)
        return timeInMilliSec;
      
      long durationInMilliSec = ExecutionDateTime.convertFormattedDateToMilliscond(date, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      if("offline".equals(mode))
      timeInMilliSec = ExecutionDateTime.convertFormattedTimeToMillisecond(duration, ":");     
      else
        timeInMilliSec = 0;
      return durationInMilliSec + timeInMilliSec;
    }  catch (Exception ex)
    {
      SyncPointExtLogger.log(40000, className, "DurationInMilliSec","Error while converting DurationInMilliSec  Reason:"+ex.getMessage(), ex);
    }
    return timeInMilliSec;
  }
  
  public String getDashboardTestRunData(String startdate)
  {
    String readerLine = null;
    List<String> onlineTR = null;
    Map<String, String> trMap= new TreeMap<>();
    try
    {
      String strTR = "-1";
      // Each row is stored under its third field, so a later row with the same value replaces an
      // earlier one.
      onlineTR =  Utility.runCommands("nsu_show_test_logs", "-lr");
      if(onlineTR != null)
      for(String str: onlineTR)
        System.out.println(str);
      
      for (int i = 1; i < onlineTR.size(); i++)
      {
        String[] token = onlineTR.get(i).split("\\|");             
        trMap.put(token[2], token[2]+"|"+token[5]+"|"+token[6]+"|"+token[16]); 
        
      }
      // The argument is matched against the third field, the value emitted below as testRun; a
      // value with no matching row leaves strTR null.
      strTR = trMap.get(startdate);
      
      JSONObject obj = new JSONObject();
      String trRunMode = "offline";
      String[] strTRA = new String[4];
      int RunningTRid = -1; 
      strTRA = rptUtilsBean.strToArrayData(strTR,"|");
      String RunningTR = strTRA[0]; 
      
      // A non-numeric run id throws here, and the catch turns that into "-1".
      if(!RunningTR.equals("-1")) 
      RunningTRid = Integer.parseInt(RunningTR);
      if(strTRA.length > 0)
       obj.put("testRun", strTRA[0]);
      if(strTRA.length > 1) 
        obj.put("startTime", strTRA[1]);
      if(strTRA.length > 2) 
        obj.put("duration", strTRA[2]);
      if(strTRA.length > 3)
      { 
       String TR_RUN_MODE =  strTRA[3];
      // Only "RU" in the fourth part maps to online; every other code reports offline.
      if(TR_RUN_MODE.equals("RU"))
        obj.put("mode", "online");
      else 
        obj.put("mode", "offline");
      } 
      return obj.toString();
    } 
    catch (Exception ex)
    {
      return "-1";
    } finally
    {
      onlineTR = null;
      readerLine = null;
    }
    
  }
  
  /**
   * Lets Calendar's lenient normalization split a seconds count into days, hours, minutes and
   * seconds. Both calendars start at the UTC epoch, and the second gets all the seconds at once,
   * so 90061 rolls over to 1 day, 1 hour, 1 minute and 1 second and returns "1 Day,1 Hr,1 Min,1
   * Sec". Null or "0" returns an empty string, and non-numeric input prints a stack trace and
   * returns "-".
   */
  public static String getUserReadableDurationfromSec(String duration)
  {
    Calendar cal = null;
    Calendar cal2 = null;
    
    int hours = -1, minutes = -1, seconds = -1, day = -1;
    try {
      if(duration == null || duration.trim().equals("0"))
        return "";
     
      Date date = new Date(0);
      
      cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      cal.setTime(date);
    
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
  
      cal2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      cal2.setTime(date);
      cal2.set(Calendar.HOUR_OF_DAY, 0);
      cal2.set(Calendar.MINUTE, 0);
      cal2.set(Calendar.SECOND, Integer.parseInt(duration));
      cal2.set(Calendar.MILLISECOND, 0);

      

      hours = cal2.get(Calendar.HOUR_OF_DAY) - cal.get(Calendar.HOUR_OF_DAY);
      minutes = cal2.get(Calendar.MINUTE) - cal.get(Calendar.MINUTE);
      seconds = cal2.get(Calendar.SECOND) - cal.get(Calendar.SECOND);
      // Days come from a day-of-year difference within 1970, so this count covers durations below
      // 365 days.
      day = cal2.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR);

      StringBuilder timeDuration = new StringBuilder("");
      // Zero parts are left out: 3605 gives "1 Hr,5 Sec" and 86400 gives "1 Day".
      if (day > 0)
      {
        if (day == 1)
          timeDuration.append("1 Day");
        else if (day > 1) 
          timeDuration.append(day+" Days");
        if(hours == 1)
          timeDuration.append(",").append(hours).append(" Hr");
        else if(hours > 1)
          timeDuration.append(",").append(hours+" Hrs");
        if(minutes > 0)
          timeDuration.append(",").append(minutes).append(" Min");
        if(seconds > 0)
          timeDuration.append(",").append(seconds).append(" Sec");
      } else
      {
        if (hours == 1)
          timeDuration.append("1 Hr");
        else if (hours > 1)
          timeDuration.append(hours+" Hrs");
        if (minutes > 0)
          timeDuration.append(",").append(minutes).append(" Min");
        if (seconds > 0)
          timeDuration.append(",").append(seconds).append(" Sec");
      }
      
      // With no hours, the first part begins with a comma, so 60 produces ",1 Min", which is
      // trimmed to "1 Min".
      if(timeDuration.toString().startsWith(","))
      {
      	return timeDuration.substring(1);
      }
      
      return timeDuration.toString();
    } catch (Exception e)
    {
      e.printStackTrace();
    } finally
    {
      cal = null;
      cal2 = null;
    }
    return "-";
  }
  
  /**
   * Serializes any object with a new Gson instance that uses default settings.
   */
  public static String getJson(Object data)
  {
    Gson gSon = new Gson();
    return gSon.toJson(data);
  }
}
