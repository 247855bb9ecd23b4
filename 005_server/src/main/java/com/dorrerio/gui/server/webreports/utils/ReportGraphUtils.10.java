package com.dorrerio.gui.server.webreports.utils;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import pac1.Bean.Config;
import pac1.Bean.FileBean;
import pac1.Bean.Log;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

public class ReportGraphUtils {
  public static String className = "ReportGraphUtils";

  public static String []groupInfoArr(String[] fieldName, String line[], Properties prop, String[] grpName)
  {
    try
    {
      int fix = 0; 
      String user = "";
      
      // Any value other than "NA" adds one column at index 1, so every later index shifts by fix;
      // fieldName needs at least 6 + fix slots.
      if(!line[2].equals("NA")) //its mean dynamic arrival rate is enabled
      {
        if(line[2].equals("FIX_CONCURRENT_USERS"))
        {
          user = " user";
          // The count is truncated before the plural check, so "1.9" still reads " user"; only 2
          // or more gives the plural.
          if((int)Double.parseDouble(line[6]) > 1)
            user = " users";
        }
        else if(line[2].equals("FIX_SESSION_RATE"))
        {
          user = " session";
          if((int)Double.parseDouble(line[6]) > 1)
            user = " sessions";
        }
        else
          user = "";
          
        fix = 1;
      }
      fieldName[0] = line[0]; //group name
      
      if(fix == 1)
        fieldName[fix] = line[2]; //Dynamic Arrival Rates
      
      fieldName[1+fix] = line[3]; //Number of Script
      fieldName[2+fix] = line[5]; //Groups Load Distribution by
      
      int targetUser = -1;
      float percent = (float) 0.0;
      
      if(prop.getProperty("PROF_PCT_MODE") != null)
      {
        // In NUM and NUM_AUTO mode line[6] is a count, and the percentage is derived from it.
        // Otherwise line[6] is a percentage, and the count is derived from it.
        if(prop.getProperty("PROF_PCT_MODE").equals("NUM") || prop.getProperty("PROF_PCT_MODE").equals("NUM_AUTO"))
        {
         percent = calPercentage(line[6], grpName);
         fieldName[3+fix] = line[6] + user; //User Percentage
         fieldName[4+fix] = ReportUtils.getTrimValueDouble(percent, 2) + "%"; //Current percentage
        }
        else
        {
          int phase = 0;
          
          // An ADVANCED schedule sums the RAMP_UP amounts (token 3) of every SCHEDULE entry,
          // across all groups. An entry with fewer than four tokens throws, and the method returns
          // null.
          if(prop.getProperty("SCHEDULE_TYPE").equals("ADVANCED"))
          {
            String schedule[] = prop.getProperty("SCHEDULE").split("\\|");
            for(int i =0; i < schedule.length; i++)
            {
              String schedulePhase[] = schedule[i].split(" ");
              if(schedulePhase[2].equals("RAMP_UP"))
                phase = phase + Integer.parseInt(schedulePhase[3]);
            }
          }
          else //Flat file
          {
            if(prop.getProperty("STYPE").equals("FIX_SESSION_RATE"))
            {
              phase = Integer.parseInt(prop.getProperty("TARGET_RATE"));
              // Only this branch sets targetUser, so column 5 + fix shows the target rate for a
              // flat FIX_SESSION_RATE schedule and "-" otherwise.
              targetUser = phase;
            }
            else
             phase = Integer.parseInt(prop.getProperty("NUM_USERS"));
          }
          
          int numUser = calNumUser(line[6], phase);
          fieldName[3+fix] = String.valueOf(numUser) + user; //User Number 
          fieldName[4+fix] = ReportUtils.getTrimValueDouble(Double.parseDouble(line[6]), 2) + "%"; //Current percentage
        }
      }
      else
      {
        percent = calPercentage(line[6], grpName);
        fieldName[3+fix] = line[6] +user; //User
        fieldName[4+fix] = ReportUtils.getTrimValueDouble(percent, 2) + "%"; //Current percentage
      }
      //if summary changes then User(user percentage),%age(current percentage percentage) change with this index  
      if(targetUser >= 0) //TargetUser
        fieldName[5+fix] = String.valueOf(targetUser);
      else
        fieldName[5+fix] = "-";

      // This is the same array the caller passed in, now filled. Any parse or index failure logs
      // the error and returns null instead.
      return fieldName;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"groupInfoArr","","","Exception-",e);
    }
    return null;
  }
  
  /**
   * Example: if token 6 of the group lines is 30 and 70 and user is "30", the result is 30.0. A
   * zero total divides by zero in float, which gives Infinity or NaN, not an exception.
   */
  public static float calPercentage(String user, String []grpName)
  {
    try
    {
      float count = 0;
      for(int i = 0; i < grpName.length; i++) 
      {
        String []spArr = grpName[i].split(" ");
        count = count + Float.parseFloat(spArr[6]);
      }
      
      float f = Float.parseFloat(user);
      float per = (f/count)*100;
    
      return per;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"calPercentage","","","Exception-",e);
    }
    // A parse failure or a line with fewer than seven tokens gives 0 here.
    return 0;
  }
  
  public static int calNumUser(String userPercentage, int numUser)
  {
    try
    {
      // Example: "25" of 200 gives 50. "33.3" of 10 gives 3.33, which the cast truncates to 3.
      float num = Float.parseFloat(userPercentage)/100 * numUser;
      return (int)num;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"calNumUser","","","Exception-",e);
    }
    return 0;
  }
  
  public static String []getPhaseData(String schedulePhase, Properties prop)
  {
    try
    {
      ArrayList al = new ArrayList(); 
      String schedule[] = prop.getProperty("SCHEDULE").split("\\|");
      ArrayList bigal = new ArrayList();
      int flag = 0;
      if(prop.getProperty("SCHEDULE_TYPE").equals("ADVANCED"))
        flag = 1;
      for(int i =0; i < schedule.length; i++)
      {
        // startsWith only pre-filters. The exact token-0 comparison below keeps "G1" from matching
        // "G10".
        if(schedule[i].startsWith(schedulePhase))
        {
          String schedulePhaseArr[] = schedule[i].split(" ");
          if(schedulePhaseArr[0].equals(schedulePhase))
          {
            // In ADVANCED mode each entry becomes one string in the form "<phase> <token1>
            // <text>". In flat mode every phase text goes into one list, prefixed with its phase
            // keyword.
            if(flag == 1)
            {
              al.add(schedulePhaseArr[2]);
              al.add(schedulePhaseArr[1]);
            }
              
            if(schedulePhaseArr[2].equals("START"))
            {
              String text = "";
              if(flag == 0)
                text = schedulePhaseArr[2] + " ";
              if(schedulePhaseArr[3] != null)
              {
                if(schedulePhaseArr[3].equals("IMMEDIATELY"))
                  text = text + "IMMEDIATELY";
                else if(schedulePhaseArr[3].equals("AFTER") && schedulePhaseArr[4].equals("TIME" ))
                  text = text + "After " +schedulePhaseArr[5] + " (HH:MM:SS)";
                else if(schedulePhaseArr[3].equals("AFTER") && schedulePhaseArr[4].equals("GROUP" ))
                {
                  // A seventh token is the delay after the named group. Without it, the start
                  // waits for that group to finish.
                  if(schedulePhaseArr.length > 6)
                    text = text + "After group " +schedulePhaseArr[5] + " in " + schedulePhaseArr[6] + "(HH:MM:SS)";
                  else
                    text = text + "After group " +schedulePhaseArr[5] + " finishes";
                }
              }
              al.add(text);
            }
            else if (schedulePhaseArr[2].equals("RAMP_UP"))
            {
              String text = "";
              if(flag == 0)
                text = schedulePhaseArr[2] + " ";
              if(schedulePhaseArr[4].equals("IMMEDIATELY"))
                text = text + schedulePhaseArr[4];
              else if(schedulePhaseArr[4].equals("STEP"))
                text = text + "Ramp up " + schedulePhaseArr[3] + " user " + schedulePhaseArr[5] + " user in every " + schedulePhaseArr[6] + " (HH:MM:SS)"; 
              else if(schedulePhaseArr[4].equals("TIME") && schedulePhaseArr[6].equals("LINEARLY"))
                text = text + schedulePhaseArr[3] + " user in " + schedulePhaseArr[5] + "(HH:MM:SS) (Linearly)";
              else if(schedulePhaseArr[4].equals("TIME") && schedulePhaseArr[6].equals("RANDOMLY"))
                text = text + schedulePhaseArr[3] + " user in " + schedulePhaseArr[5] + "(HH:MM:SS) (Randomly)";
              else if(schedulePhaseArr[4].equals("RATE") && schedulePhaseArr[7].equals("LINEARLY"))
              {
                String unit = "second";
                // The unit code M means minute and H means hour; anything else is shown as
                // seconds.
                if(schedulePhaseArr[6].equals("M"))
                  unit = "minute";
                else if(schedulePhaseArr[6].equals("H"))
                  unit = "hour";
                
                text = text + schedulePhaseArr[5] + " user per " + unit + "(Lineraly)";
              }
              else if(schedulePhaseArr[4].equals("RATE") && schedulePhaseArr[7].equals("RANDOMLY"))
              {
                String unit = "second";
                if(schedulePhaseArr[6].equals("M"))
                  unit = "minute";
                else if(schedulePhaseArr[6].equals("H"))
                  unit = "hour";
                
                text = text + schedulePhaseArr[5] + " user per " + unit + "(RANDOMLY)";
              }
              else if(schedulePhaseArr[4].equals("TIME_SESSIONS"))
              {
                String testRunSessionPerSec = "";

                if (schedulePhaseArr[6].equals("1"))
                  testRunSessionPerSec = " duration using steps of " + schedulePhaseArr[7] + " seconds";
                else if (schedulePhaseArr[6].equals("2"))
                  testRunSessionPerSec = " duration using " + schedulePhaseArr[7] + " steps";
                
                text = text + schedulePhaseArr[3] + " user in " + schedulePhaseArr[5] +" (HH:MM:SS)"+ testRunSessionPerSec;
              }
              al.add(text);
            }
            else if (schedulePhaseArr[2].equals("STABILIZATION"))
            {
              String text = "";
              if(flag == 0)
                text = schedulePhaseArr[2] + " ";
              if(schedulePhaseArr[3].equals("TIME"))
              {
                String time = schedulePhaseArr[4];
                // A bare "0" is widened so that it displays in the same HH:MM:SS form as other
                // times.
                if(time.equals("0"))
                  time = "00:00:00";
                  
                text = text + "Stabilize for " + time + " (HH:MM:SS)";
              }
              al.add(text);
            }
            else if (schedulePhaseArr[2].equals("DURATION"))
            {
              String text = "";
              if(flag == 0)
                text = schedulePhaseArr[2] + " ";
              if(schedulePhaseArr[3].equals("TIME"))
                text = text + schedulePhaseArr[4] + "(HH:MM:SS)";
              else if(schedulePhaseArr[3].equals("INDEFINITE"))
                text = text + "Indefinite";
              else if(schedulePhaseArr[3].equals("SESSIONS"))
              {
                // computed but not part of the displayed text
                String runPerUserSession = ".";
                
                if ((schedulePhaseArr.length) > 5)
                {
                  if (schedulePhaseArr[5].equals("1"))
                    runPerUserSession = " (Run Per User Session)";
                }
                text = text + schedulePhaseArr[4] + " sessions";
              }
              al.add(text);
            }
            else if (schedulePhaseArr[2].equals("RAMP_DOWN"))
            {
              String text = "";
              if(flag == 0)
                text = schedulePhaseArr[2] + " ";
              if(schedulePhaseArr[4].equals("IMMEDIATELY"))
                text = text + "Immediately";
              else if(schedulePhaseArr[4].equals("STEP"))
                text = text + "Ramp down " + schedulePhaseArr[3]+ " user " + schedulePhaseArr[5] + " user in every " + schedulePhaseArr[6] + " (HH:MM:SS)";
              else if(schedulePhaseArr[4].equals("TIME") && schedulePhaseArr[6].equals("LINEARLY"))
                text = text + schedulePhaseArr[3] + " user in " + schedulePhaseArr[5] + " (HH:MM:SS) duration (Linearly)";
              else if(schedulePhaseArr[4].equals("TIME") && schedulePhaseArr[6].equals("RANDOMLY"))
                text = text + schedulePhaseArr[3] + " user in " + schedulePhaseArr[5] + " (HH:MM:SS) duration (Randomly)";
              else if(schedulePhaseArr[4].equals("TIME_SESSIONS"))
              {
                String testRunSessionPerSec = "";

                if (schedulePhaseArr[6].equals("1"))
                  testRunSessionPerSec = " duration using steps of " + schedulePhaseArr[7] + " seconds";
                else if (schedulePhaseArr[6].equals("2"))
                  testRunSessionPerSec = " duration using " + schedulePhaseArr[7] + " steps";
                
                text = text + schedulePhaseArr[3] + " user in " + schedulePhaseArr[5] +" (HH:MM:SS)"+ testRunSessionPerSec;
              }
              al.add(text);
            }
          }
          if(flag == 1)
          {
            // The list prints as "[a, b, c]". Stripping the brackets and commas leaves
            // space-joined tokens, and it also drops any comma inside a text. Clearing the list
            // starts the next matching entry fresh.
            bigal.add(al.toString().replace("[", "").replace("]", "").replace(",", ""));
            al.clear();
          }
        }
      }
      Object obj[] = null;
      if(flag == 1)
        obj = bigal.toArray();
      else
        obj = al.toArray();
      
      // This copies into a String[] because the raw lists give Object[]. A malformed entry throws,
      // and the method returns null.
      return Arrays.copyOf(obj, obj.length, String[].class); 
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"getPhaseData","","","Exception-",e);
    }
    return null;
  }
  
  private static String openScenByMode(FileBean fb, String pctMode, String scenName, String testRun)
  {
    try
    {
      StringBuffer strBuffNsData = new StringBuffer("");
      
      if(pctMode.equals("3")) //open profile file (.ssp) as a scenario file
      {
        // Only the last path segment names the hidden copy, but the .ssp source path below uses
        // the full scenName.
        String scenProfName = scenName.substring(scenName.lastIndexOf("/")+1, scenName.length());
        String sDirPath = "/default" + "/default" + "/."+ scenProfName;

        String ScenarioProfilePath =Config.getValue("scenarioProfilePath");
        String work_path = Config.getWorkPath();
        ScenarioProfilePath = work_path + "/" + ScenarioProfilePath;

        String ScenarioProfilePathFile = ScenarioProfilePath + "/" + scenName + ".ssp";
        String scenarioPath = Config.getValueWithPath("scenarioPath");

        String ScenarioPath = scenarioPath+sDirPath + ".conf";

        File file = new File(ScenarioPath);
        // The target is deleted and recreated, so the copy always writes into an empty file.
        file.delete();
        file.createNewFile();
        rptUtilsBean.copyToFile(ScenarioProfilePathFile, ScenarioPath);
        fb.openScenFile(sDirPath,false,strBuffNsData,true,scenName,"acme");
        // The caller gets back the hidden copy's path instead of the profile name, because that is
        // the file that was opened.
        scenName = sDirPath;
      }
      else //open scenario file
      {
        // An empty test run or "-1" opens the scenario from the scenario store. Any other value
        // opens that test run's copy.
        if(testRun.equals("") || testRun.equals("-1"))
          fb.openScenFile(scenName, false, strBuffNsData);
        else
          fb.openTestRunScenFile(scenName, strBuffNsData);
      }
      
      return scenName;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"openScenByMode","","","Exception-",e);
    }
    // Any failure, including file creation or the copy, logs the error and yields null.
    return null;
  }
}
