package com.dorrerio.gui.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import pac1.Bean.Config;
import pac1.Bean.ExecuteScheduleThreadDump;
import pac1.Bean.Log;
import pac1.Bean.TakeThreadDump;
import pac1.Bean.TestRunData;
import pac1.Bean.ThreadDumpReqDTO;
import pac1.Bean.ThreadDumpSchedule;

// This class make storage for the Thread Dump Schedule profiles. It keep on checking the old and new req objects and behave accordingly.

public class ThreadDumpManager
{
    private final static String className = "ThreadDumpManager";
    /**
     * One profile per test run; put on an existing test run replaces its DTO and keeps its
     * original position in the order.
     */
    LinkedHashMap<String,ThreadDumpReqDTO> hMapThreadDumpSchProfile = new LinkedHashMap<String, ThreadDumpReqDTO>(); // this map contain test run and scheduler object of that particular test run
    /**
     * Request being processed. Helper methods read it from here instead of taking it as a
     * parameter, and it is reassigned as processing goes on.
     */
    ThreadDumpReqDTO threadDumpReqDTO = null;
    private NetstormListener nsListener;
    /**
     * Kept between requests and only logged; the status file takes counts from the schedules
     * themselves.
     */
    private int threadDumpCount = 0;
    private String lastThreadDumpTime = "-";
    
    public ThreadDumpManager(NetstormListener nsListener) {
        this.nsListener = nsListener;
    }

    /**
     * Add the Thread Dump schedule object into a map of the test run
     * @param testRun
     * @param threadDumpReqDTO_obj
     */
    public synchronized void addThreadDumpSchProfileToMap(String testRun, ThreadDumpReqDTO threadDumpReqDTO_obj)
    {
        // The DTO is dereferenced here, before the try, so a null DTO throws to the caller.
        Log.debugLog(className, "addThreadDumpSchProfileToMap", "", "","Method starts, Add schedule profile '"+threadDumpReqDTO_obj.getSchProfile()+"' to hash map for Test Run " +testRun);
        try{        
            hMapThreadDumpSchProfile.put(testRun,threadDumpReqDTO_obj);
            // The logged figure is the number of test runs in the map.
            Log.debugLogAlways(className, "addThreadDumpSchProfileToMap", "", "", "Max connection on server for thread dump = " + hMapThreadDumpSchProfile.size());
        }
        catch(Exception ex)
        {
          Log.stackTraceLog(className, "addThreadDumpSchProfileToMap", "", "", "Exception - ", ex);
        }
    }// end addThreadDumpSchProfileToMap
  
    public synchronized void removeThreadDumpSchProfileFromMap(String testRun)
    {
        Log.debugLog(className, "removeThreadDumpSchProfileFromMap", "", "","Method starts, Remove test run from hash map " +testRun);
        try{
          hMapThreadDumpSchProfile.remove(testRun);
          Log.debugLogAlways(className, "removeThreadDumpSchProfileFromMap", "", "", "Max test run on server = " + hMapThreadDumpSchProfile.size());
         }
        catch(Exception ex)
         {
           Log.stackTraceLog(className, "removeThreadDumpSchProfileFromMap", "", "", "Exception - ", ex);
         }
    }// end removeThreadDumpSchProfileFromMap
    
    /**
     * Returns the live map itself, not a copy; changes made through it skip the synchronized add
     * and remove methods.
     */
    public LinkedHashMap<String,ThreadDumpReqDTO> getThreadDumpSchProfileToMap()
    {
      LinkedHashMap<String,ThreadDumpReqDTO> hMapThreadDumpSchProfile_local=null;
      Log.debugLog(className, "addThreadDumpSchProfileToMap", "", "", "Method starts");
      try{
          hMapThreadDumpSchProfile_local=hMapThreadDumpSchProfile;
          
        }
      catch(Exception ex)
        {
          Log.stackTraceLog(className, "addThreadDumpSchProfileToMap", "", "", "Exception - ", ex);
        }
      return hMapThreadDumpSchProfile_local;
    }// end getThreadDumpSchProfileToMap
    
    /**
     * Function for the profile schedule management on the server.
     * The main logic behind all the profile schedule actions and non-action is cross checking the status and operation in the old and new DTOs and decides the status and flow of the system.
     * @param client
     */
    public void getThreadDumpScheduleObject(DashboardClient client) {
      String returnMsg= "";
      
      try{
        Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Method Starts.");
        threadDumpReqDTO = client.getThreadDumpReqDTO();
        // A null request fails here and ends in the catch block with nothing stored.
        Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "threadDumpReqDTO = "+threadDumpReqDTO.getSchProfileOperation());        
        LinkedHashMap<String,ThreadDumpSchedule> schedule;
        
    // New schedule profile into the the map   
        if(!getThreadDumpSchProfileToMap().containsKey(threadDumpReqDTO.getTestRun())) { // not in the map
          Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Test run not in the Thread dump schedule map");
          
         newSchReqTDOperation(client);/// Function for processing new req 
          
        }// end if(!getThreadDumpSchProfileToMap().containsKey(threadDumpReqDTO.getTestRun()))
      
    // Compare the Old and the New dto object 
        else
        {
          Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Current test run = "+threadDumpReqDTO.getTestRun() +" schedule is already in the map");
          ThreadDumpReqDTO threadDumpReqDTO_old = getThreadDumpSchProfileToMap().get(threadDumpReqDTO.getTestRun());//old req dto
          String oldProfileStatus = threadDumpReqDTO_old.getSchProfileStatus();
          
          schedule = threadDumpReqDTO_old.getThreadDumpScheduleInfo();
          Set set1 = schedule.entrySet();
          Iterator i = set1.iterator();
          while(i.hasNext())
          {
            Map.Entry me = (Map.Entry)i.next();
            ThreadDumpSchedule threadDumpSchedule_old = (ThreadDumpSchedule)me.getValue();  
            
            Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "threadDumpSchedule_old.getScheduleStatus() "+threadDumpSchedule_old.getScheduleStatus());
            // The profile counts as RUNNING if any one of its schedules is RUNNING, whatever
            // status the stored profile itself holds. With no schedules, the stored status is used
            // as it is.
            if(threadDumpSchedule_old.getScheduleStatus().equals("RUNNING"))// any one schedule running then the profile should be RUNNING
            {
              oldProfileStatus = "RUNNING";
              break;
            }// end if(threadDumpSchedule_old.getScheduleStatus().equals("RUNNING"))
          }// end while(i.hasNext())

          Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Previous profile schedule status = "+oldProfileStatus + ", threadDumpReqDTO_old hash code = "+threadDumpReqDTO_old.hashCode());
          Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Current profile schedule status = "+threadDumpReqDTO.getSchProfileStatus()+ ", threadDumpReqDTO hash code = " +threadDumpReqDTO.hashCode());

          // A status other than RUNNING, OVER or NONE falls through both branches; nothing is
          // stored and no message is set.
          if(oldProfileStatus.equals("RUNNING")) //Old schedule running 
          {
            // Only profile names are compared; schedules inside the profiles are not.
            if(!threadDumpReqDTO.getSchProfile().equals(threadDumpReqDTO_old.getSchProfile())) // running schedule is different from new req. dto
            {
              Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Different schedule");
              returnMsg = threadDumpReqDTO_old.getSchProfile()+" is already running";
              threadDumpReqDTO.setMessageInfo(returnMsg);
              // The new profile is refused while a different profile runs; its status goes back to
              // NONE and the message names the running profile.
              threadDumpReqDTO.setSchProfileStatus("NONE");// set to prev state.
              LinkedHashMap<String,ThreadDumpSchedule> threadDumpScheduleInfo = threadDumpReqDTO.getThreadDumpScheduleInfo();
              Set se = threadDumpScheduleInfo.entrySet();
              Iterator it = se.iterator();
              
              while(it.hasNext())
              {
                Map.Entry mea = (Map.Entry)it.next();
                ThreadDumpSchedule threadDumpSchedule= (ThreadDumpSchedule)mea.getValue();
                
                Log.debugLog(className, "getThreadDumpScheduleObject", "", "", "threadDumpSchedule.getOperation()--"+threadDumpSchedule.getOperation());
                // Save runs once for each schedule in the new request whose operation is neither
                // START nor STOP, and it rewrites the whole file each time. START and STOP
                // schedules are only reset to NOT STARTED.
                if(!(threadDumpSchedule.getOperation().equals("START") || threadDumpSchedule.getOperation().equals("STOP")))
                {
                  if(threadDumpReqDTO.getSchProfileOperation().equals("SAVE")) // Save 
                  {
                    Log.debugLog(className, "newSchReqTDOperation", "", "", "Inside Save operation");
                    String fileName=null;
                    String configDirPath = Config.getWorkPath() + "/webapps/thread_dump_schedule/";                
                    fileName = configDirPath + threadDumpReqDTO.getSchProfile()+ ".tds";

                    File fileDir = new File(configDirPath);
                    // Resolved and checked before any old file is deleted; an outside path throws
                    // into the catch block below.
                    File schTDFile = resolveScheduleFile(configDirPath, fileName);
                    if (fileDir.isDirectory() == false) //if not exist create it
                      fileDir.mkdirs();  
                    if(schTDFile.exists())
                      schTDFile.delete();
                    schTDFile.createNewFile();  
                    // Append mode, but the file was just recreated, so it starts empty.
                    FileOutputStream fos = new FileOutputStream(schTDFile, true);
                    PrintStream ps = new PrintStream(fos);;

                    Set set = threadDumpReqDTO.getThreadDumpScheduleInfo().entrySet();
                    Iterator iterator = set.iterator();
                    while(iterator.hasNext())
                    {
                      Map.Entry me2 = (Map.Entry)iterator.next();

                      ThreadDumpSchedule threadDumpSchedule_new = (ThreadDumpSchedule)me2.getValue();  
                      String scheduleInfo,instanceInfo,conditionInfo,tierName;
                      String repeat = "NO";

                      if(threadDumpSchedule_new.getIsRepeat())
                        repeat = "YES"; 
                      
                      String conditionRepeat = "NO";
                      if(threadDumpSchedule_new.getIsConditionRepeat())
                        conditionRepeat = "YES"; 

                      scheduleInfo = threadDumpSchedule_new.getScheduleName() +"|"+ threadDumpSchedule_new.getStartTime() +"|"+ repeat +"|"+ threadDumpSchedule_new.getRepeatInterval() +"|"+ threadDumpSchedule_new.getRepeatCount() +"|"+ threadDumpSchedule_new.getCondition() +"|" ;           

                      instanceInfo="";String separater;
                      Set serverInstanceMapKeys = threadDumpSchedule_new.getSchServerInstances().entrySet();
                      Iterator serverInstanceMapKeysIterator = serverInstanceMapKeys.iterator();
                      while(serverInstanceMapKeysIterator.hasNext())
                      {
                        Map.Entry<String, ArrayList<TakeThreadDump>> instanceMapForServer = (Map.Entry<String,ArrayList<TakeThreadDump>>)serverInstanceMapKeysIterator.next();
                        ArrayList<TakeThreadDump> instanceDataForServer = instanceMapForServer.getValue();

                        for(int j=0; j < instanceDataForServer.size(); j++)
                        {
                          TakeThreadDump TDInstanceObj = instanceDataForServer.get(j);
                          String instanceInfoLine = "";
                          separater=";";

                            instanceInfoLine = instanceMapForServer.getKey() + "," +TDInstanceObj.getPID() + "," + TDInstanceObj.getOwner() + "," + TDInstanceObj.getStartTime()+ "," + TDInstanceObj.getCPUTime()  + "," + TDInstanceObj.getTDUUsingPID()  + "," + TDInstanceObj.getTDUUsingJMX() +"," + TDInstanceObj.getTDUUsingCMD() + "," + TDInstanceObj.getInstance() + "," + TDInstanceObj.getProcessArgs()+ "," + TDInstanceObj.getLogFileName() + "," + TDInstanceObj.getSearchPattern();
                            Log.debugLogAlways(className, "newSchReqTDOperation", "", "", "instanceInfoLineNew "+instanceInfoLine);
                          if(instanceInfo.equals(""))
                            instanceInfo=instanceInfoLine;
                          else
                            instanceInfo=instanceInfo+separater+instanceInfoLine;                
                        }//end for(int j=0; j < instanceDataForServer.size(); j++)
                      }//end while(serverInstanceMapKeysIterator.hasNext())

                      tierName = threadDumpSchedule_new.getTierName();
                      conditionInfo = "|" + threadDumpSchedule_new.getConditionStartTime() +"|"+ conditionRepeat +"|"+ threadDumpSchedule_new.getConditionRepeatCount() +"|"+ threadDumpSchedule_new.getConditionRepeatInterval() +"|"+ threadDumpSchedule_new.getIsAnyRulePassInCheckProfile();
                      String line= scheduleInfo+instanceInfo+conditionInfo+"|"+tierName;

                      Log.debugLogAlways(className, "newSchReqTDOperation", "", "", "conditionInfoLine = "+conditionInfo);
                      if(!threadDumpSchedule_new.getFileOperation().equals("DELETE")){// do not add deleted schedules into the file
                        ps.println(line);
                      }
                      threadDumpSchedule_new.setOperation("NONE");
                      threadDumpSchedule_new.setFileOperation("NONE");
                      
                      threadDumpSchedule_new.setScheduleStatus("NOT STARTED");
                      threadDumpSchedule_new.setLastThreadDumpTime("-");               
                      threadDumpSchedule_new.setThreadDumpCount(0);
                      // put with an existing key replaces the value without a structural change,
                      // so iterating the same map does not fail, as long as the map is keyed by
                      // schedule name.
                      threadDumpScheduleInfo.put(threadDumpSchedule_new.getScheduleName(), threadDumpSchedule_new);
                    }//end while(iterator.hasNext())
                    threadDumpReqDTO.setThreadDumpScheduleInfo(threadDumpScheduleInfo);
                    ps.close();
                    fos.close() ;
                  }//end if -- save
                }//end if(!threadDumpSchedule.getOperation().equals("START") && !threadDumpSchedule.getOperation().equals("STOP"))
                else
                {
                  threadDumpSchedule.setOperation("NONE");
                  threadDumpSchedule.setScheduleStatus("NOT STARTED");
                  threadDumpScheduleInfo.put(threadDumpSchedule.getScheduleName(), threadDumpSchedule);
                }
              //Keeping the running profile in the map
                addThreadDumpSchProfileToMap(threadDumpReqDTO.getTestRun(),threadDumpReqDTO_old);
              }// end while(it.hasNext())
            }
            else { // same schedule profile as the running one
              // The client gets the stored DTO back and the map keeps it, so the running state is
              // reported unchanged.
              if(threadDumpReqDTO.getSchProfileOperation().equals("REFRESH")) // refresh old schedule 
              {
                Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Getting refresh data");
              // Fecthing refresh data
                ExecuteScheduleThreadDump executeScheduleThreadDump = threadDumpReqDTO_old.getExecuteScheduleThreadDump(); // copy the executed schedule td to current threadDumpReqDTO. 
                threadDumpReqDTO = executeScheduleThreadDump.getThreadDumpReqDTO(); // For updates to new running schedule  
                threadDumpReqDTO = threadDumpReqDTO_old; // For updates to new running schedule 
                
              //Overridding new req with the old profile
                addThreadDumpSchProfileToMap(threadDumpReqDTO.getTestRun(),threadDumpReqDTO);
                returnMsg = "Get refresh data from the server ";
                threadDumpReqDTO.setMessageInfo(returnMsg);
              }// end if -- refresh old schedule 
              
              else if(threadDumpReqDTO.getSchProfileOperation().equals("STOP")) /// if user stop the particular schedule explicitely
              {
                Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Stopping thread");
                // stopScheduleTD reads the new request from the field threadDumpReqDTO, so the
                // field must still hold the new request until this call returns. Only then is it
                // replaced by the returned old DTO.
                threadDumpReqDTO = stopScheduleTD(threadDumpReqDTO_old);
                
                // The whole profile becomes OVER even when only some of its schedules were asked
                // to stop.
                threadDumpReqDTO.setSchProfileStatus("OVER");
                addThreadDumpSchProfileToMap(threadDumpReqDTO.getTestRun(),threadDumpReqDTO);
                
                returnMsg = "Selected schedule stop successfully";
                threadDumpReqDTO.setMessageInfo(returnMsg);
              }// end if -- Stop old schedule only 

            //Start request while the profile is already running, only logged
                else if(threadDumpReqDTO.getSchProfileOperation().equals("START"))
                {
                  Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Start schedule");
                 
                }// end if -- start
                else
                {
                  // Any other operation on the running profile is refused and the request is not
                  // stored.
                  Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Other operation on schedule profile will not allow"); 
                  returnMsg = threadDumpReqDTO_old.getSchProfile()+" is already running. Apply after schedule is over.";
                  threadDumpReqDTO.setMessageInfo(returnMsg);
                }//end else if
            }// end else -- same schedule profile
          } // endif -- old schedule running.
          else if(oldProfileStatus.equals("OVER") || oldProfileStatus.equals("NONE")) // over or none
            {
              // REFRESH is answered from the stored DTO only for the same profile. A REFRESH for
              // another profile falls to the last branch and gets "No schedule is running".
              if(threadDumpReqDTO_old.getSchProfile().equals(threadDumpReqDTO.getSchProfile()) && threadDumpReqDTO.getSchProfileOperation().equals("REFRESH")) // Refresh data for same User
              {
                Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Schedule are over of that profile.");
              // refreshing data
                ExecuteScheduleThreadDump executeScheduleThreadDump = threadDumpReqDTO_old.getExecuteScheduleThreadDump(); // copy the executed schedule td to current threadDumpReqDTO. 
                if(executeScheduleThreadDump != null)
                  threadDumpReqDTO = executeScheduleThreadDump.getThreadDumpReqDTO(); // For updates to new running schedule  
                threadDumpReqDTO = threadDumpReqDTO_old; // For updates to new running schedule 

                //Overridding new req with the old profile
                addThreadDumpSchProfileToMap(threadDumpReqDTO.getTestRun(),threadDumpReqDTO);
                returnMsg = "Get refresh data from the server ";
                threadDumpReqDTO.setMessageInfo(returnMsg);
              }//end if(threadDumpReqDTO_old.getSchProfile().equals(threadDumpReqDTO.getSchProfile()) && threadDumpReqDTO.getSchProfileOperation().equals("REFRESH")) // Refresh data for same User
            else if(threadDumpReqDTO.getSchProfileOperation().equals("STOP")) // when user try to over the schedule which is already in the over state a new req dto come to server
            {
              Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Schedule profile is over and new req dto for stop action is coming");
              Set s = threadDumpReqDTO_old.getThreadDumpScheduleInfo().entrySet();
              
              Iterator iterator = s.iterator();
              while(iterator.hasNext())
              {
                Map.Entry me2 = (Map.Entry)iterator.next();
                ThreadDumpSchedule threadDumpSchedule_old = (ThreadDumpSchedule)me2.getValue();  
                // The old schedule's count and last dump time are copied to the STOPPING schedule
                // of the same name in the request; newSchReqTDOperation then writes them into
                // SchTDStatus.txt once, after all schedules are copied.
                ThreadDumpSchedule threadDumpSchedule_req = threadDumpReqDTO.getThreadDumpScheduleInfo().get(threadDumpSchedule_old.getScheduleName());
                if(threadDumpSchedule_req != null && "STOPPING".equals(threadDumpSchedule_req.getScheduleStatus()))
                {
                  threadDumpSchedule_req.setThreadDumpCount(threadDumpSchedule_old.getThreadDumpCount());
                  threadDumpSchedule_req.setLastThreadDumpTime(threadDumpSchedule_old.getLastThreadDumpTime());
                }
              }//end while(iterator.hasNext())
              if(!s.isEmpty())
                newSchReqTDOperation(client);//Method which process the new dto  
            }
            else
              {
                
                Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Schedule profile is over and new req dto is coming"); 
                // The stored OVER or NONE profile is replaced by this request as a new one.
                newSchReqTDOperation(client);//Method which process the new dto  
              }
            }//else if(oldProfileStatus.equals("OVER"))
        }// end else
        Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Method End");
      }// end try
      catch(Exception ex)
        {
          Log.stackTraceLog(className, "getThreadDumpScheduleObject", "", "", "Exception", ex);

        }// end catch
    
    }// end getThreadDumpScheduleObject 
  
    /**
     * For each schedule found both in the old DTO and in the current request with operation STOP,
     * stops its threads, marks it STOPPED and rewrites SchTDStatus.txt. Returns the old DTO,
     * changed in place, also when an exception cuts the work short.
     */
    private ThreadDumpReqDTO stopScheduleTD(ThreadDumpReqDTO threadDumpReqDTO_old) {

        try{
          Log.debugLogAlways(className, "stopScheduleTD", "", "", "Method Starts. Running thread in the system = "+Thread.getAllStackTraces());
          
          LinkedHashMap<String,ThreadDumpSchedule> schedule_new_obj = threadDumpReqDTO.getThreadDumpScheduleInfo();
          boolean statusFileCreated = false; // status file is recreated once per stop request

          Set set = threadDumpReqDTO_old.getThreadDumpScheduleInfo().entrySet();
          Iterator iterator = set.iterator();
          while(iterator.hasNext())
          {
            Map.Entry me2 = (Map.Entry)iterator.next();
  // //checking for old objects info
            ThreadDumpSchedule threadDumpSchedule_old = (ThreadDumpSchedule)me2.getValue();  
            // Schedules missing from the new request are left as they are.
            if(schedule_new_obj.containsKey(threadDumpSchedule_old.getScheduleName()))
            {
              ThreadDumpSchedule threadDumpSchedule_new = schedule_new_obj.get(threadDumpSchedule_old.getScheduleName());
              ArrayList TGName = new ArrayList();    

              Log.debugLogAlways(className, "stopScheduleTD", "", "", "threadDumpSchedule_new.getOperation() = "+threadDumpSchedule_new.getOperation());  
              if(threadDumpSchedule_new.getOperation().equals("STOP")) // stop requested for this schedule
              {
                Set s = threadDumpSchedule_old.getSchServerInstances().entrySet();
                Iterator i1 = s.iterator();
                while(i1.hasNext())
                {

                  Map.Entry mi1 = (Map.Entry)i1.next();
                  // Server-instance keys are the names later matched against thread names.
                  TGName.add(mi1.getKey());// Collecting thread name
                }

                Log.debugLogAlways(className, "stopScheduleTD", "", "", "Running threads = "+TGName.toString() +" of thread group "+threadDumpSchedule_old.getScheduleName());
                int f=1;
                Set threads = Thread.getAllStackTraces().entrySet();
                Iterator iterator1 = threads.iterator();
                Thread tt = null; // each running thread on the GUI server is checked; the ones of this schedule are stopped
                while(iterator1.hasNext())
                {
                  Map.Entry<Thread,StackTraceElement[]> rThread = (Map.Entry<Thread,StackTraceElement[]>)iterator1.next();
                  Log.debugLogAlways(className, "stopScheduleTD", "", "", "Thread Info = "+rThread.getKey());
                  tt=rThread.getKey();
                  ThreadGroup group = tt.getThreadGroup();
                  if(group == null) // the thread has ended since the list was taken
                    continue;
                  Log.debugLogAlways(className, "stopScheduleTD", "", "", "Thread Group Name = "+group.getName()+", Thread Name = "+tt.getName());
                  Log.debugLogAlways(className, "stopScheduleTD", "", "", "Schedule Name = "+threadDumpSchedule_old.getScheduleName());

                  // A thread is stopped only if its thread group is named after the schedule and
                  // its own name is one of the schedule's server-instance keys. For example, a
                  // schedule "S1" with server keys "a" and "b" stops threads "a" and "b" in group
                  // "S1" only.
                  if(group.getName().equals(threadDumpSchedule_old.getScheduleName()))
                  {
                    if(TGName.contains(tt.getName())) //Thread belongs to this schedule, stop it
                    {
                      f=0;
                //Stopping schedule set stop state to thread dump schedule object   
                      threadDumpSchedule_old.setScheduleStatus("STOPPED");
                      threadDumpSchedule_old.setOperation("NONE");
                      threadDumpSchedule_old.setThreadDumpCount(threadDumpSchedule_old.getThreadDumpCount());
                      threadDumpSchedule_old.setLastThreadDumpTime(threadDumpSchedule_old.getLastThreadDumpTime());
                      //Stopping the multiple running thread with that particular thread group name                
                      Log.debugLogAlways(className, "stopScheduleTD", "", "", "Stopping thread "+tt.getName()+" of thread group = "+threadDumpSchedule_old.getScheduleName());
                      // Thread.interrupt asks the target thread to end at its next wait or
                      // interrupt check.
                      tt.interrupt();//interrupt the thread --- Stopping
                    }
                  }//end if(group.getName().equals(threadDumpSchedule_old.getScheduleName()))
                }// end while(iterator1.hasNext())
                // f stays 1 when no matching thread was found. The schedule is still marked
                // STOPPED, so a schedule whose threads have already ended is not left RUNNING.
                if(f!=0) // Thread already stop
                {
                  Log.debugLogAlways(className, "stopScheduleTD", "", "", "Thread already stop setting stop state of the schedule");  
                  threadDumpSchedule_old.setScheduleStatus("STOPPED");
                  threadDumpSchedule_old.setOperation("NONE");
                }
                
                String schTDStatusDirPath = Config.getWorkPath() + "/webapps/thread_dump_schedule/";
                String scheduleTDStatusFilePath = schTDStatusDirPath + "SchTDStatus.txt";
                Log.debugLog(className, "stopSchedule","", " ","scheduleTDStatusFilePath--" + scheduleTDStatusFilePath);

                File schTDStatusDir = new File(schTDStatusDirPath);
                File scheduleTDStatusFile = new File(scheduleTDStatusFilePath);
                if (schTDStatusDir.isDirectory() == false) //if not exist create it
                  schTDStatusDir.mkdirs();  
                // The status file is deleted and recreated once per stop request, so it holds the
                // header and the lines of every schedule stopped by this request.
                if(!statusFileCreated && scheduleTDStatusFile.exists())
                  scheduleTDStatusFile.delete();
                scheduleTDStatusFile.createNewFile();
                String statusInfo = "";
                FileOutputStream fos = new FileOutputStream(scheduleTDStatusFile, true ) ;
                PrintStream ps = new PrintStream(fos);
                String line = "#ScheduleProfileName|ScheduleName|Status|ThreadDumpCount|LastThreadDumpTime";
                if(!statusFileCreated)
                  ps.println(line);
                statusFileCreated = true;

                Set set1 = threadDumpReqDTO.getThreadDumpScheduleInfo().entrySet();
                Iterator iterator1111 = set1.iterator();
                while(iterator1111.hasNext())
                {
                  Map.Entry me2111 = (Map.Entry)iterator1111.next();
                  //checking for new objects info
                  ThreadDumpSchedule threadDumpSchedule_new1 = (ThreadDumpSchedule)me2111.getValue();  
                  // Line layout matches the header above: profile|schedule|STOPPED|count|last dump
                  // time, taken from the old schedule.
                  statusInfo = threadDumpReqDTO_old.getSchProfile() + "|" + threadDumpSchedule_old.getScheduleName() + "|" + "STOPPED"  + "|" + threadDumpSchedule_old.getThreadDumpCount()+ "|" + threadDumpSchedule_old.getLastThreadDumpTime();             
                  Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "statusInfo---" + statusInfo);
                  ps.println(statusInfo);
                  ps.close();
                  fos.close();                               
                }
              }//end if(threadDumpSchedule_new.getOperation().equals("STOP"))
            }// end if(schedule_new_obj.containsKey(threadDumpSchedule_old.getScheduleName()))
          }//end while(iterator.hasNext())

          Log.debugLogAlways(className, "stopScheduleTD", "", "", "After stopped "+Thread.getAllStackTraces());
          return threadDumpReqDTO_old;
        }// end try
        catch(Exception ex)
        {
          ex.printStackTrace();
          Log.stackTraceLog(className, "stopScheduleTD", "", "", "Exception", ex);  
        return threadDumpReqDTO_old;
        }// end catch
    }// end stopScheduleTD()

    /**
     * Canonical form of filePath if it lies strictly inside dirPath; otherwise throws IOException.
     */
    private static File resolveScheduleFile(String dirPath, String filePath) throws IOException
    {
      File dir = new File(dirPath).getCanonicalFile();
      File file = new File(filePath).getCanonicalFile();
      // Both paths are made canonical before the prefix test, so "..", "." and symbolic links are
      // resolved first. A profile named "../x" ends outside the directory and is refused, as is a
      // name that resolves to the directory itself. The IOException is thrown before anything is
      // deleted or created.
      if (!file.toPath().startsWith(dir.toPath()) || file.equals(dir))
        throw new IOException("Schedule profile file is outside of directory " + dirPath + ": " + filePath);
      return file;
    }

    /**
     * Handles a request as the profile for its test run: STOP resets STOPPING schedules, REFRESH
     * only answers, START runs the schedules and SAVE writes the .tds file. Any other operation is
     * only stored. Exceptions are logged, reset the status to NONE and are reported in the message.
     */
    private void newSchReqTDOperation(DashboardClient client)
    {
      try{
          Log.debugLogAlways(className, "newSchReqTDOperation", "", "", "Method Starts.");
          LinkedHashMap<String,ThreadDumpSchedule> schedule;
          // The request is stored before any processing, so the next request for this test run
          // finds an entry even if the code below throws. The DTO stored here is the same object
          // changed below, so status changes show in the map at once.
          addThreadDumpSchProfileToMap(threadDumpReqDTO.getTestRun(),threadDumpReqDTO); // Add new req. object in map


          String returnMsg;

          if(threadDumpReqDTO.getSchProfileOperation().equals("STOP"))
          {
            Log.debugLogAlways(className, "newSchReqTDOperation", "", "", "stopping and updating SchProfStatus.txt file in case of over Sch TD");
            // STOP on a profile that is not running puts it back to NONE.
            threadDumpReqDTO.setSchProfileStatus("NONE");// set to prev state
            schedule = threadDumpReqDTO.getThreadDumpScheduleInfo();
            Set se1 = schedule.entrySet();
            Iterator it1 = se1.iterator();
            boolean statusFileCreated = false; // status file is recreated once per stop request

            while(it1.hasNext())
            {
              Map.Entry mea1 = (Map.Entry)it1.next();
              ThreadDumpSchedule threadDumpSchedule1= (ThreadDumpSchedule)mea1.getValue();
              
              // Only schedules in STOPPING are reset and written. The status file is recreated
              // once, so it holds the lines of every such schedule.
              if(threadDumpSchedule1.getScheduleStatus().equals("STOPPING"))
              {
                threadDumpSchedule1.setScheduleStatus("NOT STARTED");// set to prev state
                schedule.put(threadDumpSchedule1.getScheduleName(), threadDumpSchedule1);
                
                String schTDStatusDirPath1 = Config.getWorkPath() + "/webapps/thread_dump_schedule/";
                String scheduleTDStatusFilePath1 = schTDStatusDirPath1 + "SchTDStatus.txt";
                Log.debugLogAlways(className, "getThreadDumpScheduleObject","", "","scheduleTDStatusFilePath--" + scheduleTDStatusFilePath1);

                File schTDStatusDir1 = new File(schTDStatusDirPath1);
                File scheduleTDStatusFile1 = new File(scheduleTDStatusFilePath1);
                if (schTDStatusDir1.isDirectory() == false) //if not exist create it
                    schTDStatusDir1.mkdirs();  
                  if(!statusFileCreated && scheduleTDStatusFile1.exists())
                    scheduleTDStatusFile1.delete();
                      scheduleTDStatusFile1.createNewFile();
                      String statusInfo1 = "";
                      FileOutputStream fos1 = new FileOutputStream(scheduleTDStatusFile1, true ) ;
                      PrintStream ps1 = new PrintStream(fos1) ;
                      String line1 = "#ScheduleProfileName|ScheduleName|Status|ThreadDumpCount|LastThreadDumpTime";
                      if(!statusFileCreated)
                        ps1.println(line1);
                      statusFileCreated = true;
                      
                      Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "while stopping- in case of  over--" + threadDumpCount);                        
                      // The count and last dump time are the schedule's own; for an OVER or NONE
                      // profile they were copied from the stored schedule of the same name.
                      statusInfo1 = threadDumpReqDTO.getSchProfile() + "|" + threadDumpSchedule1.getScheduleName() + "|" + "STOPPED" + "|" + threadDumpSchedule1.getThreadDumpCount() + "|" + threadDumpSchedule1.getLastThreadDumpTime();
                      Log.debugLog(className, "getThreadDumpScheduleObject", "", "", "statusInfo---" + statusInfo1);
                      ps1.println(statusInfo1);
                      ps1.close();
                      fos1.close();                  
                  
              
              }// end if(threadDumpSchedule1.getScheduleStatus().equals("STOPPING")
            }// end while(it1.hasNext())
              // This message is set even when STOPPING schedules were reset above.
              returnMsg = "No schedule started yet";
              threadDumpReqDTO.setMessageInfo(returnMsg);

            addThreadDumpSchProfileToMap(threadDumpReqDTO.getTestRun(),threadDumpReqDTO); // Add new req. object in map

          }// end if(threadDumpReqDTO.getSchProfileOperation().equals("STOP"))
          else {
            // REFRESH here means nothing is running for this request, so there is only a message
            // to return.
            if(threadDumpReqDTO.getSchProfileOperation().equals("REFRESH")) // Refresh while no schedule is running
            {
              Log.debugLogAlways(className, "newSchReqTDOperation","", "","Inside Refresh operation");
              returnMsg="No schedule is running on the server";
              threadDumpReqDTO.setMessageInfo(returnMsg);
            } // end if(threadDumpReqDTO.getSchProfileOperation().equals("REFRESH")) 


            else if(threadDumpReqDTO.getSchProfileOperation().equals("START")) //For Start New Schedule
            {
              Log.debugLogAlways(className, "newSchReqTDOperation","", "","Inside Start operation");
              // Set before execution starts. The object in the map is this same one, so the stored
              // profile reads RUNNING from here on, until a failure resets it to NONE.
              threadDumpReqDTO.setSchProfileStatus("RUNNING");

              ExecuteScheduleThreadDump executeScheduleThreadDump = new ExecuteScheduleThreadDump();
              //passing test run data object
              TestRunData testRunData = nsListener.getTestRunData(nsListener.getLastRunningTestRunNum(),client.getClient_connection_key());
              Log.debugLogAlways(className, "getThreadDumpScheduleObject", "", "", "Getting test run data object");

              executeScheduleThreadDump.setTestRunData(testRunData);

              executeScheduleThreadDump.executeSchTD(threadDumpReqDTO);
              threadDumpReqDTO = executeScheduleThreadDump.getThreadDumpReqDTO(); // For updates to new running schedule  
              // Kept on the DTO so a later REFRESH can reach the executor through the stored
              // profile.
              threadDumpReqDTO.setExecuteScheduleThreadDump(executeScheduleThreadDump); // store the exeuted object into the thread reqDto

              returnMsg="All schedule started successfully";
              threadDumpReqDTO.setMessageInfo(returnMsg);

              Log.debugLogAlways(className, "newSchReqTDOperation","", "","Complete condition Inside Start operation");                            

            }// end else if(threadDumpReqDTO.getSchProfileOperation().equals("START"))

            else if(threadDumpReqDTO.getSchProfileOperation().equals("SAVE"))// Save the schedule profile
            {
              Log.debugLogAlways(className, "newSchReqTDOperation", "", "", "Inside Save operation");

              String fileName=null;
              String configDirPath = Config.getWorkPath() + "/webapps/thread_dump_schedule/";                
              fileName = configDirPath + threadDumpReqDTO.getSchProfile()+ ".tds";//Schedule file name

              File fileDir = new File(configDirPath);
              // Resolved before the directory is created. getCanonicalFile works on paths that do
              // not exist yet.
              File schTDFile = resolveScheduleFile(configDirPath, fileName);
              if (fileDir.isDirectory() == false) //if not exist create it
                fileDir.mkdirs();  
              if(schTDFile.exists())
                schTDFile.delete();
              schTDFile.createNewFile();  
              // Append mode, but the file was just recreated, so it starts empty.
              FileOutputStream fos = new FileOutputStream(schTDFile, true);
              PrintStream ps = new PrintStream(fos);;
              LinkedHashMap<String,ThreadDumpSchedule> threadDumpScheduleInfo = threadDumpReqDTO.getThreadDumpScheduleInfo();

              Set set = threadDumpScheduleInfo.entrySet();
              Iterator iterator = set.iterator();
              while(iterator.hasNext())
              {
                Map.Entry me2 = (Map.Entry)iterator.next();

                ThreadDumpSchedule threadDumpSchedule_new = (ThreadDumpSchedule)me2.getValue();  
                String scheduleInfo,instanceInfo,conditionInfo,tierName;
                String repeat = "NO";

                if(threadDumpSchedule_new.getIsRepeat())
                  repeat = "YES"; 

                String conditionRepeat = "NO";
                if(threadDumpSchedule_new.getIsConditionRepeat())
                  conditionRepeat = "YES"; 

                // Schedule part: name|start|YES or NO|repeat interval|repeat count|condition|,
                // followed directly by the instance list.
                scheduleInfo = threadDumpSchedule_new.getScheduleName() +"|"+ threadDumpSchedule_new.getStartTime() +"|"+ repeat +"|"+ threadDumpSchedule_new.getRepeatInterval() +"|"+ threadDumpSchedule_new.getRepeatCount() +"|"+ threadDumpSchedule_new.getCondition() +"|" ;           

                instanceInfo="";String separater;
                Set serverInstanceMapKeys = threadDumpSchedule_new.getSchServerInstances().entrySet();
                Iterator serverInstanceMapKeysIterator = serverInstanceMapKeys.iterator();
                while(serverInstanceMapKeysIterator.hasNext())
                {
                  Map.Entry<String, ArrayList<TakeThreadDump>> instanceMapForServer = (Map.Entry<String,ArrayList<TakeThreadDump>>)serverInstanceMapKeysIterator.next();
                  ArrayList<TakeThreadDump> instanceDataForServer = instanceMapForServer.getValue();

                  for(int j=0; j < instanceDataForServer.size(); j++)
                  {
                    TakeThreadDump TDInstanceObj = instanceDataForServer.get(j);
                    String instanceInfoLine = "";
                    separater=";";

                      // One instance is server,pid,owner,start,cpu,three TDU
                      // flags,instance,args,log file,pattern. Instances from every server are
                      // joined with ";".
                      instanceInfoLine = instanceMapForServer.getKey() + "," +TDInstanceObj.getPID() + "," + TDInstanceObj.getOwner() + "," + TDInstanceObj.getStartTime()+ "," + TDInstanceObj.getCPUTime()  + "," + TDInstanceObj.getTDUUsingPID()  + "," + TDInstanceObj.getTDUUsingJMX() +"," + TDInstanceObj.getTDUUsingCMD() + "," + TDInstanceObj.getInstance() + "," + TDInstanceObj.getProcessArgs()+ "," + TDInstanceObj.getLogFileName() + "," + TDInstanceObj.getSearchPattern();
                    Log.debugLogAlways(className, "newSchReqTDOperation", "", "", "instanceInfoLineNew "+instanceInfoLine);
                    if(instanceInfo.equals(""))
                      instanceInfo=instanceInfoLine;
                    else
                      instanceInfo=instanceInfo+separater+instanceInfoLine;                
                  }//end for(int j=0; j < instanceDataForServer.size(); j++)
                }//end while(serverInstanceMapKeysIterator.hasNext())

                tierName = threadDumpSchedule_new.getTierName();
                // Condition part order is start|repeat|repeat count|repeat interval|any-rule flag,
                // so count comes before interval here, the reverse of the schedule part. A full
                // line is: name|start|YES|60|5|cond|inst1;inst2|cstart|NO|3|30|true|tier.
                conditionInfo = "|" + threadDumpSchedule_new.getConditionStartTime() +"|"+ conditionRepeat +"|"+ threadDumpSchedule_new.getConditionRepeatCount() +"|"+ threadDumpSchedule_new.getConditionRepeatInterval() +"|"+ threadDumpSchedule_new.getIsAnyRulePassInCheckProfile();
                String line= scheduleInfo+instanceInfo+conditionInfo+"|"+tierName;

                Log.debugLogAlways(className, "newSchReqTDOperation", "", "", "conditionInfoLine = "+conditionInfo);
                // Schedules marked DELETE are left out of the file but stay in the map.
                if(!threadDumpSchedule_new.getFileOperation().equals("DELETE")){// do not add deleted schedules into the file
                  ps.println(line);
                }
                // After a save every schedule is back to a never-run state: NOT STARTED, count 0,
                // last dump time "-".
                threadDumpSchedule_new.setOperation("NONE");
                threadDumpSchedule_new.setFileOperation("NONE");

                threadDumpSchedule_new.setScheduleStatus("NOT STARTED");
                threadDumpSchedule_new.setLastThreadDumpTime("-");               
                threadDumpSchedule_new.setThreadDumpCount(0);
                threadDumpScheduleInfo.put(threadDumpSchedule_new.getScheduleName(), threadDumpSchedule_new);
              }//end while(iterator.hasNext())
              threadDumpReqDTO.setThreadDumpScheduleInfo(threadDumpScheduleInfo);
              ps.close();
              fos.close() ;
            }    // end else if(threadDumpReqDTO.getSchProfileOperation().equals("SAVE")

          }//end else

        // Stored again because START replaces the field with the executor's DTO. Without this put,
        // the map would still hold the pre-start object.
        addThreadDumpSchProfileToMap(threadDumpReqDTO.getTestRun(),threadDumpReqDTO); // Add new req. object in map

      }// end try
      catch(Exception ex)
      {
        Log.stackTraceLog(className, "newSchReqTDOperation", "", "", "Exception", ex);
        if(threadDumpReqDTO != null)
        {
          threadDumpReqDTO.setSchProfileStatus("NONE");
          threadDumpReqDTO.setMessageInfo("Schedule profile operation failed: " + ex.getMessage());
        }
      }// end catch
    }// newSchReqTDOperation
  
}// end class ThreadDumpManager
