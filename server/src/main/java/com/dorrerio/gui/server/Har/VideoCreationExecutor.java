/*
 * Runs the external nsu_convert_snapshots_into_video command to build a video for one user, either
 * from a session HAR file or in compare mode, and shows progress through the shared
 * HarWebServices.videoCreationMap. Each public method builds a Callable and runs it on a new
 * single-thread executor. It then blocks the calling thread on the Future for at most the
 * configured timeout, so the call is synchronous. The worker puts a status entry keyed by userId
 * before it runs the command. The caller removes that entry once the result arrives, the wait
 * times out or a step throws. quoteArg single-quotes each caller-supplied value that goes into the
 * command text.
 */
package com.dorrerio.gui.server.Har;

import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.Log;

public class VideoCreationExecutor {
  /**
   * Simple class name, passed as the first argument of every Log call here.
   */
  public static  String className=VideoCreationExecutor.class.getSimpleName();
  
  
  /**
   * Builds a video from the given session HAR file with -c false. It blocks until the worker
   * finishes or rbu.videoTimeOut.sec passes, and the outcome goes only to the log. The userId
   * entry is removed on success and in each catch block.
   */
  public void executePageSessionVideoCreation( String strSessionHarFileName, String userId, String outputPath, String retCode, String userName, String durationLimit)
  {  
    try {
      // Create the executor with a single thread.
      ExecutorService executorVideo = Executors.newSingleThreadExecutor();
      // Create the Callable logic.
      Callable<String> callable = () ->
      {
          StringBuilder retString = new StringBuilder();
          VideoCreationMetaData videoCreationMetaData = new VideoCreationMetaData();
          Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "Execute Video Intiated for the User Id - " + userId);
          // The entry gets status code 102, the worker thread's id and the user name. Only its
          // toString form goes into the map, so later changes to this object would not show there.
          videoCreationMetaData.setStatusCode("102");
          /* get the id of the thread which has been invoked */
          long id = Thread.currentThread().getId();
          Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "Thread is invoked with thread Id - " + id);
          videoCreationMetaData.setThreadID(id + "");
          videoCreationMetaData.setUser(userName);
          // Published from the worker thread, so pollers see the entry only once the task has
          // started running.
          HarWebServices.videoCreationMap.put(userId, videoCreationMetaData.toString());
          Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "Map Size = " + HarWebServices.videoCreationMap.size());
          // Logs every entry in the shared map, not only this user's.
          HarWebServices.videoCreationMap.forEach((k, v) ->  Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "polling Key = " + k + ",polling value = " + v));
          
          // Stays null unless a line of command output contains "video status:", and null parses
          // as false below.
          String isVideoCreated = null;
          
          boolean createVideoForCompare = false;
          CmdExec cmdExec = new CmdExec();

          // With file a.har, user u1, output /out and durationLimit 30 this yields " -s 'a.har' -f
          // 'u1' -d '/out' -v '30' -c false". A null or empty durationLimit gives an unquoted "-v
          // -1".
          String command = " -s " + quoteArg(strSessionHarFileName) + " -f " + quoteArg(userId) + " -d " + quoteArg(outputPath) + " -v " + ((durationLimit != null && !durationLimit.equals("")) ? quoteArg(durationLimit) : "-1") + " -c " + createVideoForCompare;
          try 
          {
            // Any exception from running the command is caught below. That leaves isVideoCreated
            // as it was, so the task still returns an error message instead of failing.
            Vector outputVector = cmdExec.getResultByCommand("nsu_convert_snapshots_into_video", command, 0, "dorrerio", "dorrerio");  
            Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "output vec of nsu_convert_snapshots_into_video:" + outputVector); 
            if((outputVector != null) && (outputVector.size() > 0))
            {
              for(int index=0; index< outputVector.size(); index++ )
              {	
                // There is no break, so the last matching line wins. split takes the text between
                // the first and second colon, so "video status:true" gives "true". A line that
                // ends in the colon gives a one-element array, so [1] throws and the catch below
                // logs it.
                if(((String) outputVector.get(index)).contains("video status:"))
                  isVideoCreated = ((String) outputVector.get(index)).split(":")[1];
              }
            }  
          }
          catch(Exception e) 
          {
            Log.stackTraceLog(className, "executePageSessionVideoCreation", "", "", "Error while executing nsu_convert_snapshots_into_video: ", e);
          }
          
          // parseBoolean accepts only "true" in any letter case, with no spaces around it, so "
          // true" or null counts as failure.
          if(Boolean.parseBoolean(isVideoCreated))
            retString.append("Compare Video Created successfully for User ID = "+ userId);
          else
            retString.append("Error in creating the compare video for User id = " + userId );
          return retString.toString();
      };
      /* Submit the Callable task to the thread pool. */
      try {
          // The returned string only feeds the log below, and callers of this method never see it.
          Future<String> future = executorVideo.submit(callable);
          /* Video timeout value is read from keyword */
          String videoTimeOut = Config.getIntValue("rbu.videoTimeOut.sec", "1800");
          Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "videoTimeOut from keyword rbu.videoTimeOut.sec -> " + videoTimeOut);
          // 1800 seconds becomes 1,800,000 ms. A non-numeric value makes parseLong throw, and the
          // outer catch then logs it and removes the entry, while the submitted task is left to
          // run.
          long timeOutInMillis = Long.parseLong(videoTimeOut) * 1000L;
          // get blocks this thread until the worker returns or the timeout passes. Any exception
          // from get, not only a timeout, lands in the catch below.
          try {
          /* Get the result of video creation */
          String result = future.get(timeOutInMillis, TimeUnit.MILLISECONDS);
          Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "Result of execute video creation -> " + result);
          /* remove the user from HarWebServices.videoCreationMap */
          HarWebServices.videoCreationMap.remove(userId);
          } catch(Exception e) {
          // After removing the entry, cancel(true) interrupts the worker thread. Whether the
          // running command stops then depends on CmdExec.
          Log.stackTraceLog(className, "executePageSessionVideoCreation", "", "", "Task timed out, due to time limit has reached, So removing the user id from the Map =", e);
          /* Remove user from map because time limit is reached for the video to generate */
          HarWebServices.videoCreationMap.remove(userId);
          /* Cancel the Future */
          future.cancel(true);
          }
          
      } catch(Exception e) {
          Log.stackTraceLog(className, "executePageSessionVideoCreation", "", "", "Error in creating the video for user id... =", e);
          HarWebServices.videoCreationMap.remove(userId);
      }
      // Reached after both the success path and the timeout path, because the inner catches
      // swallow their exceptions. shutdown lets a running task finish and then frees the pool
      // thread.
      executorVideo.shutdown();
    } catch(Exception e) {
      Log.stackTraceLog(className, "executePageSessionVideoCreation", "", "", "Error in creating the video for user id =", e);
      HarWebServices.videoCreationMap.remove(userId);
    }
  }
  
  /**
   * Same flow as the page session method, but it runs with -c true and no session file and uses
   * its own result messages. userName only goes into the map entry.
   */
  public void executeCompareVideoCreation(String userId, String outputPath, String userName, String durationLimit)
  {  
    try {
      // Create the executor with a single thread.
      ExecutorService executorVideo = Executors.newSingleThreadExecutor();
      // Create the Callable logic.
      Callable<String> callable = () ->
      {
          StringBuilder retString = new StringBuilder();
          VideoCreationMetaData videoCreationMetaData = new VideoCreationMetaData();
          Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "Execute Video Intiated for the User Id - " + userId);
          videoCreationMetaData.setStatusCode("102");
          /* get the id of the thread which has been invoked */
          long id = Thread.currentThread().getId();
          Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "Thread is invoked with thread Id - " + id);
          videoCreationMetaData.setThreadID(id + "");
          videoCreationMetaData.setUser(userName);
          HarWebServices.videoCreationMap.put(userId, videoCreationMetaData.toString());
          Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "Map Size = " + HarWebServices.videoCreationMap.size());
          HarWebServices.videoCreationMap.forEach((k, v) ->  Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "polling Key = " + k + ",polling value = " + v));
          
          String isVideoCreated = null;
          
          boolean createVideoForCompare = true;
          CmdExec cmdExec = new CmdExec();

          // Here -s gets an empty quoted argument. With user u1, output /out and no durationLimit,
          // the rest reads "-f 'u1' -d '/out' -v -1 -c true".
          String command = " -s '" + "" + "' -f " + quoteArg(userId) + " -d " + quoteArg(outputPath) + " -v " + ((durationLimit != null && !durationLimit.equals("")) ? quoteArg(durationLimit) : "-1") + " -c " + createVideoForCompare;
          try 
          {
            Vector outputVector = cmdExec.getResultByCommand("nsu_convert_snapshots_into_video", command, 0, "dorrerio", "dorrerio");  
            Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "output vec of nsu_convert_snapshots_into_video:" + outputVector); 
            if((outputVector != null) && (outputVector.size() > 0))
            {
              for(int index=0; index< outputVector.size(); index++ )
              {	
                if(((String) outputVector.get(index)).contains("video status:"))
                  isVideoCreated = ((String) outputVector.get(index)).split(":")[1];
              }
            }  
          }
          catch(Exception e) 
          {
            Log.stackTraceLog(className, "executeCompareVideoCreation", "", "", "Error while executing nsu_convert_snapshots_into_video: ", e);
          }
          
          // Same parsing rules as the page session method: only a "true" status counts as success.
          if(Boolean.parseBoolean(isVideoCreated))
            retString.append("Video Created successfully for User id = " + userId );
          else
            retString.append("Error in create the video for User id = " + userId);
          return retString.toString();
      };
      /* Submit the Callable task to the thread pool. */
      try {
          Future<String> future = executorVideo.submit(callable);
          /* Video timeout value is read from keyword */
          String videoTimeOut = Config.getIntValue("rbu.videoTimeOut.sec", "1800");
          Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "videoTimeOut from keyword rbu.videoTimeOut.sec -> " + videoTimeOut);
          long timeOutInMillis = Long.parseLong(videoTimeOut) * 1000L;
          try {
          /* Get the result of video creation */
          String result = future.get(timeOutInMillis, TimeUnit.MILLISECONDS);
          Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "Result of execute video creation -> " + result);
          /* remove the user from HarWebServices.videoCreationMap */
          HarWebServices.videoCreationMap.remove(userId);
          } catch(Exception e) {
          Log.stackTraceLog(className, "executeCompareVideoCreation", "", "", "Task timed out, due to time limit has reached, So removing the user id from the Map =", e);
          /* Remove user from map because time limit is reached for the video to generate */
          HarWebServices.videoCreationMap.remove(userId);
          /* Cancel the Future */
          future.cancel(true);
          }
          
      } catch(Exception e) {
          Log.stackTraceLog(className, "executeCompareVideoCreation", "", "", "Error in creating the video for user id... =", e);
          HarWebServices.videoCreationMap.remove(userId);
      }
      executorVideo.shutdown();
    } catch(Exception e) {
      Log.stackTraceLog(className, "executeCompareVideoCreation", "", "", "Error in creating the video for user id =", e);
      HarWebServices.videoCreationMap.remove(userId);
    }
  }

  /**
   * Wraps the value in single quotes in POSIX shell style and rewrites each embedded quote as '\''
   * (close, escaped quote, reopen), so O'Neil becomes 'O'\''Neil'. A null value becomes the quoted
   * text null.
   */
  private static String quoteArg(String value)
  {
    return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
  }

  public static void main(String[] args) {
  }

}
