/*
 * Picks a test run number from the output of nsu_show_test_logs, returning -1 when none is found
 * or anything throws. Each row is split on |; field 2 is the test run number, and fields 5 and 6
 * go to DurationInMilliSec. When several rows qualify, they go into a TreeMap keyed by that time,
 * and the run with the largest key wins.
 */
package com.dorrerio.gui.server.nethavoc.util;

import java.util.List;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;

import pac1.Bean.ExecutionDateTime;

public class SyncPointTestRun {
  public static  String getOnlineTR()
  {
   
    List<String> response=null;
    SortedMap<Long, String> m=null;
    m=new TreeMap<Long, String>();
    String tr=null;

    try {   

      tr="-1";
      System.out.println("Fetching the Running TRs .................");
      response = Utility.runCommands("nsu_show_test_logs","-lRr");
      
      if(response!=null) {
        System.out.println("Below is the Shell Output for Offline test");   
        for(String res : response) {
          System.out.println(res);   
        }
      }

      // No Running Test Found
      if(response==null || response.size()<2) {
        System.out.println("no test run found");
        return tr;
      }

      //multiple Test Running 
      if(response.size()>2)
      { 
        System.out.println("file size is greater than 2"+response.get(1));

        for(int i=0;i<response.size();i++)
        {
          String str[]=response.get(i).split("\\|");
          // Rows that resolve to the same time overwrite each other, so only one of them can be
          // returned.
          m.put(DurationInMilliSec(str[5],str[6],"online"),str[2]);  
        }
        tr= m.get(m.lastKey());
        System.out.println("Multiple Running test found , Testrun number assigned ["+tr+"]");
        return tr;
      }
      else   //single Test Running
      {        
        // With exactly two lines, the second line is taken as the single running test.
        String str[]= response.get(1).split("\\|");
        tr= str[2];
      
        System.out.println("Single Running test found , Testrun number assigned ["+tr+"]");
        return tr;
      }   
    } catch (Exception ex) {
      System.out.println("Error while fetching the TR List , SO returning the Dummy Test run ");
  
      return "-1";
    }
    finally
    {
      response=null;
      m=null;
    }
  }
  
  
  
  public static String getOfflineTR() {
    List<String> response=null;
    SortedMap<Long, String> m=null;
    m=new TreeMap<Long, String>();
    String tr=null;
    try {

      tr="-1";
      System.out.println("offline mode");
      response = Utility.runCommands("nsu_show_test_logs","-lr");
      
      if(response!=null) {
        System.out.println("Below is the Shell Output for Offline test");   
        for(String res : response) {
          System.out.println(res);   
        }
      }

      if(response==null || response.size()<2)
      {
        tr="-1";
        System.out.println("Running and Offline test not found , Dummy Testrun number assigned ["+tr+"]");
        return tr;
      }
      else
      {
        // Rows are read from index 1, and each key adds the duration from field 6 to the start
        // time, so the run that ended last is chosen.
        for(int i=1;i<response.size();i++)
        {
          String str[]= response.get(i).split("\\|");
          m.put(DurationInMilliSec(str[5],str[6],"offline"),str[2]);           
        }
        tr= m.get(m.lastKey());
        
        System.out.println("Offline test  found , Testrun number assigned ["+tr+"]");
        return tr;
      }    
    } catch (Exception ex) {
      System.out.println("Error while fetching the TR List , SO returning the Dummy Test run ");
      return "-1";
    }
    
    
    
    finally
    {
      response=null;
      m=null;
    }
  }
  
  /**
   * Parses the start date as MM/dd/yy HH:mm:ss in the default time zone, and only for tp offline
   * adds startTime converted with a colon separator. A null date or any parse failure yields 0,
   * which sorts such rows first in the TreeMap.
   */
  public static long DurationInMilliSec(String startDate,String startTime,String tp){    
    long startDateinMilli=0;
    long duration =0;
    try{
      if(startDate==null)
        return 0;
      startDateinMilli=  ExecutionDateTime.convertFormattedDateToMilliscond(startDate, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      if(tp=="offline"){
        duration= ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":"); 
      }
      return startDateinMilli + duration;
    }catch(Exception e){
    }
    return 0;
  }
}
