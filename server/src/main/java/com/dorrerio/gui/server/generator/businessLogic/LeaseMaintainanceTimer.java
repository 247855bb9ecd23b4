/*
 * Schedules a one-shot release of a generator allocation when its lease runs out. callLeaseTimer
 * computes the expiry from the request's release timestamp plus its duration plus a grace period,
 * all in seconds. It then creates a Timer, records it in
 * DashboardServerStartup.generatorLeaseTimerMap under the allocation ID, and schedules a task that
 * marks the request as timer-driven with status "Lease Expired" before handing it to
 * GeneratorOperations.releaseGenerator.
 */
package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import pac1.Bean.GeneratorExtLogger;

public class LeaseMaintainanceTimer {
  public static final String classname = "LeaseMaintainanceTimer";
  /**
   * The task reads this request when it fires, not when it is scheduled, so it sees any changes
   * made to the request in between.
   */
  Request reqObj;
  /**
   * Set on the first successful call to callLeaseTimer; while it is non-null, later calls on this
   * instance schedule nothing and only log the map.
   */
  private Timer t;
  
  public LeaseMaintainanceTimer(Request reqObj){
    this.reqObj = reqObj;
    GeneratorExtLogger.log(20000, classname, classname, "Constructer called with args = " + reqObj);
  }

  public void callLeaseTimer(){
    try{
      GeneratorExtLogger.log(20000, classname, "callLeaseTimer", "Method Called");
      TimerTask repeatedTask = new TimerTask() {
         @Override
       public void run() {
            try{
              GeneratorExtLogger.log(20000, classname, "callLeaseTimer", "Releasing the Generators"
                      + ", Client Name = " + reqObj.getClientName() 
                      + ", Application Name = " + reqObj.getAppName()
                      + ", Allocation ID = " + reqObj.getAllocatedID());
              // Both flags are set before the release call so that releaseGenerator receives a
              // request already marked as timer-driven and expired.
              reqObj.setReqFromTimer(true);
              reqObj.setTestStatus("Lease Expired");
              GeneratorOperations.releaseGenerator(reqObj);
              GeneratorExtLogger.log(20000, classname, "callLeaseTimer", "Run Method Called");
            }catch(Exception e){
              GeneratorExtLogger.log(20000, classname, "callLeaseTimer", "Error - in calling releaseGen" + e);
            }
         }
       };
      if(t == null){
        // The grace period is looked up by GenUtil under the key RELEASE_GEN_Period and is used as
        // seconds.
        int gracePeriod = GenUtil.getGracePeriod("RELEASE_GEN_Period");
        GeneratorExtLogger.log(20000, classname, "callLeaseTimer", "Grace Period in Sec - " + gracePeriod + ", "
                + "release Timestamp = " + reqObj.getReleaseTimeStampForTimer()
                + ", Duration = " + reqObj.getDurationForTimer());
        long releaseTimeInSec = reqObj.getReleaseTimeStampForTimer() + reqObj.getDurationForTimer();
        // Example: a release timestamp of 1000 s, a duration of 3600 s and a grace period of 60 s
        // give an expiry of 4600 s and a firing time of 4660000 ms.
        long releaseTimeInMillis = (releaseTimeInSec + gracePeriod) * 1000;
        GeneratorExtLogger.log(20000, classname, "callLeaseTimer", "Final Time Stamp - " + releaseTimeInMillis);
        // The Timestamp round trip keeps the same millisecond value, so date is the absolute
        // firing time.
        Timestamp ts = new Timestamp(releaseTimeInMillis);
        Date date = new Date(ts.getTime());
        GeneratorExtLogger.log(20000, classname, "callLeaseTimer", "Release Timer rask will execute at "
                + " - " + date);
        // Times are compared in whole seconds, so an expiry that falls in the current second
        // counts as passed and goes to the immediate branch.
        long currentTimeInSec = System.currentTimeMillis()/1000;
        GeneratorExtLogger.log(20000, classname, "callLeaseTimer", "Current time in second "
                + " - " + currentTimeInSec + " , Schduled Timer inSec == " + releaseTimeInSec);
        // The check includes the grace period. If end plus grace has not yet been reached, the task
        // waits for end plus grace. Otherwise it is scheduled for now.
        if(releaseTimeInSec + gracePeriod > currentTimeInSec){
          t = new Timer();
          DashboardServerStartup.generatorLeaseTimerMap.put(reqObj.getAllocatedID(), t);
          t.schedule(repeatedTask, date);
        }else{
          t = new Timer();
          GeneratorExtLogger.log(20000, classname, "callLeaseTimer", "Generator time has passed up so called release"
                  + " For allocation Id = " + reqObj.getAllocatedID());
          DashboardServerStartup.generatorLeaseTimerMap.put(reqObj.getAllocatedID(), t);
          GeneratorExtLogger.log(20000, classname, "callLeaseTimer", "Call lease timer now, as the timer has elapsed for pevious time = " + new Date(releaseTimeInSec * 1000));
          // Scheduling at the current time makes the Timer thread run the release almost at once,
          // rather than running it on the caller's thread.
          t.schedule(repeatedTask, new Date());
        }
      }
      GeneratorExtLogger.log(20000, classname, "callLeaseTimer", "DashboardServerStartup.generatorLeaseTimerMap " + DashboardServerStartup.generatorLeaseTimerMap);
    } catch (Exception e) {
      // Errors are logged at a higher level and not rethrown; if one occurs before t is assigned,
      // a later call can try again.
      GeneratorExtLogger.log(40000, classname, "callLeaseTimer", "Error =>" + e.getMessage(), e);
    }
  }
  public static void main(String args[]){
    
  }
}
