/*
 * Runs a video job on a worker thread while the calling thread waits for it, up to a configured
 * time limit. There are two jobs: one builds a video from snapshots, the other builds a compare
 * video from a base path and a compare path. The task records an in-progress entry in the static
 * HarWebServices.videoCreationMap under the user id, holding status "102", the worker's thread id
 * and the user name. The calling thread removes that entry on every path it reaches: success,
 * failed task, timeout or other exception. Both public methods follow the same flow and differ
 * only in which SnapShotToVideoConvertor call the task makes.
 */
package com.dorrerio.gui.server.Har;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.SnapShotToVideoConvertor;

public class VideoCreationExecutor
{

  public static String className = "VideoCreationExecutor";

  /**
   * Blocks the calling thread in future.get until the snapshot video finishes or the time limit
   * passes. It therefore returns only after the map entry for userId has been removed.
   */
  public void executePageSessionVideoCreation(String snapshotPath, String userId, String videoFileName, String videoCreationDayTime, String userName, String compareOption)
  {

    try
    {

      // A new single-thread executor is made on each call, so every job gets its own worker
      // thread, and the thread id recorded in the metadata is that worker's id.
      ExecutorService executor = Executors.newSingleThreadExecutor();
      Callable<String> callable = () ->
      {
        VideoCreationMetaData videoCreationMetaData = new VideoCreationMetaData();

        Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "Execute Video Intiated for the User Id - " + userId);
        // setting status as initiated or In progress
        videoCreationMetaData.setStatusCode("102");
        long threadID = Thread.currentThread().getId();
        Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "Thread is invoked with thread Id - " + threadID);
        videoCreationMetaData.setThreadID(threadID + "");
        videoCreationMetaData.setUser(userName);

        // The entry is written by the worker when the task starts, not at submit time. Because the
        // key is userId, a second job for the same user overwrites the first job's entry.
        HarWebServices.videoCreationMap.put(userId, videoCreationMetaData.toString());

        Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "Map Size = " + HarWebServices.videoCreationMap.size());

        HarWebServices.videoCreationMap.forEach((x, y) -> Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "polling Key = " + x + ",polling value = " + y));

        boolean compareVideo;
        SnapShotToVideoConvertor snapShotToVideoConvertor = new SnapShotToVideoConvertor();

        // A false result does not throw. It only selects the failure message that the caller logs
        // before it removes the entry.
        compareVideo = snapShotToVideoConvertor.generateVideoFromSnapshots(snapshotPath, userId, videoFileName, compareOption);

        if (compareVideo)
          return "Compare Video Created successfully for User ID = " + userId;
        else
          return "Error in creating the compare video for User id = " + userId;
      };
      try
      {
        Future<String> future = executor.submit(callable);

        // The limit is read in seconds with a default of "1800", which converts to 1800 * 1000 =
        // 1,800,000 ms. A non-numeric value makes parseLong throw, and the enclosing catch below
        // handles it.
        String videoTimeOut = Config.getIntValue("rbu.videoTimeOut.sec", "1800");
        Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "videoTimeOut from keyword rbu.videoTimeOut.sec -> " + videoTimeOut);
        long timeOutTime = Long.parseLong(videoTimeOut) * 1000;// time out time = seconds * 1000 = milliSec

        try
        {
          // Throws TimeoutException when the limit passes, ExecutionException when the task threw,
          // and InterruptedException when the caller is interrupted. The catch below handles all
          // three the same way.
          String result = future.get(timeOutTime, TimeUnit.MILLISECONDS);
          Log.debugLogAlways(className, "executePageSessionVideoCreation", "", "", "Result of execute video creation -> " + result);
          HarWebServices.videoCreationMap.remove(userId);
        }
        catch (Exception e)
        {
          Log.stackTraceLog(className, "executePageSessionVideoCreation", "", "", "Task timed out, due to time limit has reached, So removing the user id from the Map =", e);
          HarWebServices.videoCreationMap.remove(userId);
          // cancel(true) interrupts the worker thread if the task is still running. The map entry
          // has already been removed by this point.
          future.cancel(true);
        }
      }
      catch (Exception e)
      {
        Log.stackTraceLog(className, "executePageSessionVideoCreation", "", "", "Error in creating the video for user id... =", e);
        HarWebServices.videoCreationMap.remove(userId);
      }

      // shutdown lets the worker thread end once no task is left. Without it, each call would
      // leave an idle thread behind.
      executor.shutdown();

    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "executePageSessionVideoCreation", "", "", "Error in creating the video for user id =", e);
      HarWebServices.videoCreationMap.remove(userId);

    }

  }

  /**
   * Same submit, wait, time-out and remove flow as executePageSessionVideoCreation, but the task
   * calls generateCompareVideo with basePath and comparePath.
   */
  public void executeCompareVideoCreation(String userId, String basePath, String userName, String comparePath)
  {

    try
    {

      ExecutorService executor = Executors.newSingleThreadExecutor();
      Callable<String> callable = () ->
      {
       VideoCreationMetaData videoCreationMetaData = new VideoCreationMetaData();

        Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "Execute Video Intiated for the User Id - " + userId);
        // setting status as initiated or In progress
        videoCreationMetaData.setStatusCode("102");
        long threadID = Thread.currentThread().getId();
        Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "Thread is invoked with thread Id - " + threadID);
        videoCreationMetaData.setThreadID(threadID + "");
        videoCreationMetaData.setUser(userName);

        HarWebServices.videoCreationMap.put(userId, videoCreationMetaData.toString());

        Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "Map Size = " + HarWebServices.videoCreationMap.size());

        HarWebServices.videoCreationMap.forEach((x, y) -> Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "polling Key = " + x + ",polling value = " + y));

        boolean compareVideo;
        SnapShotToVideoConvertor snapShotToVideoConvertor = new SnapShotToVideoConvertor();

        compareVideo = snapShotToVideoConvertor.generateCompareVideo(userId, basePath, comparePath);

        if (compareVideo)
          return "Video Created successfully for User id = " + userId;
        else
          return "Error in create the video for User id = " + userId;
      };
      try
      {
        Future<String> future = executor.submit(callable);

        String videoTimeOut = Config.getIntValue("rbu.videoTimeOut.sec", "1800");
        Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "videoTimeOut from keyword rbu.videoTimeOut.sec -> " + videoTimeOut);
        long timeOutTime = Long.parseLong(videoTimeOut) * 1000;// time out time = seconds * 1000 = milliSec

        try
        {
          String result = future.get(timeOutTime, TimeUnit.MILLISECONDS);
          Log.debugLogAlways(className, "executeCompareVideoCreation", "", "", "Result of execute video creation -> " + result);
          HarWebServices.videoCreationMap.remove(userId);
        }
        catch (Exception e)
        {
          Log.stackTraceLog(className, "executeCompareVideoCreation", "", "", "Task timed out, due to time limit has reached, So removing the user id from the Map =", e);
          HarWebServices.videoCreationMap.remove(userId);
          future.cancel(true);
        }
      }
      catch (Exception e)
      {
        Log.stackTraceLog(className, "executeCompareVideoCreation", "", "", "Error in creating the video for user id... =", e);
        HarWebServices.videoCreationMap.remove(userId);
      }

      executor.shutdown();
      
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "executeCompareVideoCreation", "", "", "Error in creating the video for user id =", e);
      HarWebServices.videoCreationMap.remove(userId);

    }

  }

  public static void main(String[] args)
  {

  }

}
