/*
 * Exposes REST endpoints for importing access logs: browsing folders of log files, previewing one
 * file, parsing the selected files, and merging the parsed data into a test run. It also handles
 * uploads, downloads, folder creation and saving settings. Parsing, merging, uploads and file I/O
 * are delegated to ImportAccessLogUtils and CommonFileUpload, while each method here mostly shapes
 * the reply. Replies are either JSON strings, with failures written as text prefixed "ERROR:", or
 * maps built by success() and error(). parseAccessLofFiles and importAccessLofFiles both rely on
 * the list layout returned by parseAccessLogFiles. Only importAccessLofFiles uses the static
 * per-test-run lock map.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.webdashboard.dto.FileListDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.ImportAccessBeanParam;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonFileUpload;
import com.dorrerio.gui.server.webdashboard.utils.ImportAccessLogUtils;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.Config;
import pac1.Bean.ImportApacheLogSettingDTO;
import pac1.Bean.ImportExternalCSVDataUtils;
import pac1.Bean.JSONUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.rptUtilsBean;

/**
 * Every endpoint below is resolved relative to this root path. Beyond the injected request context
 * and the static lock map, the class keeps no state between calls.
 */
@Path("/ImportAccessLogService")
public class ImportAccessLogService {
   
   /**
    * Injected per request. getDirectoryFiles, uploadFile, uploadFileForNDConfigUI and addFolder
    * read the "for" query parameter from it, because that parameter is not declared on those
    * methods.
    */
   @Context
   private UriInfo context;
   
   /**
    * Passed as the first argument to every Log call, so log lines can be traced back to this
    * class.
    */
   private final String className = "ImportAccessLogService";
   
   /**
    * Maps a test run number to the lock that guards an import into that run, and a present entry
    * means an import is running. importAccessLofFiles adds an entry before it calls tryLock. It
    * removes the entry in its finally block, but only when the lock was acquired.
    */
   public static HashMap<Integer, Lock> lockObjBasedOnTRMap = new HashMap<Integer, Lock>();

   
   /**
    * Lists only the regular files directly inside the folder, with no recursion. Each file is
    * keyed by its absolute path and mapped to a one-entry map holding "File Name". For example, a
    * folder holding a.log and a subfolder gives one entry.
    */
   @GET
   @Produces({"application/json"})
   @Path("/importFilesInsideFolder")
   public String getFilesInsideFolder(@QueryParam("folderPath") String dirPath)
    {
        if(ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways(className, "getFilesInsideFolder", "", "", "Method Called. Folder path - "+dirPath);

        try
        {
            LinkedHashMap<String, HashMap<String, String>> mainMap = new LinkedHashMap<String, HashMap<String, String>>();
            // File.list() returns null when the path is not a readable directory. files.length
            // then throws, and the catch below sends the same "No file exists" error as an empty
            // folder.
            String[] files = new File(dirPath).list();
            for(int i=0; i<files.length; i++)
            {
                // The path is joined with "/", but the key comes from getAbsolutePath(). A
                // relative dirPath is therefore resolved against the server's working directory.
                String filePath = dirPath +"/" + files[i];
                File file = new File(filePath);
                if(file.isFile())
                {
                    HashMap<String, String> fileDetails = new HashMap<String, String>();
                    fileDetails.put("File Name", files[i]);
                    mainMap.put(file.getAbsolutePath(), fileDetails);
                }
            }

            if(ModuleDebugLevel.webDashboardLogs > 1)
                Log.debugLogAlways(className, "getFilesInsideFolder", "", "", "Finale Map for coloums = "+mainMap);

            // An empty result is sent as an ERROR string rather than an empty object, so the
            // client can show the reason.
            if(mainMap.size() == 0)
                return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:"+ "No file exists in selected folder"));

            return JSONUtils.convertTOJSONString(mainMap);
        }
        catch(Exception ex)
        {
            Log.errorLog(className, "getFilesInsideFolder", "", "", "Exception occured in getting files from folder..");
            Log.stackTraceLog(className, "getFilesInsideFolder", "", "", "Exception - ", ex);
            return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:"+ "No file exists in selected folder"));
        }
    }
   
   
   /**
    * Walks exactly three levels: root, then server folders, then instance folders, then files. It
    * records each regular file found at the third level with its server name, instance name and
    * file name. For example, root/S1/I1/access.log becomes the key "root/S1/I1/access.log" with
    * Server Name S1 and Instance Name I1.
    */
   @GET
   @Produces({"application/json"})
   @Path("/importAutoHeirarchyFileService")
   public String getAutoHeirarchyFile(@QueryParam("folderPath") String dirPath) 
   {
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "getAutoHeirarchyFile ", "", "", "Method Called. Folder path - "+dirPath);
    
    try 
    {
      // Holds the message that is sent only if no file is found. It switches to the
      // hierarchy-mismatch text when the root or a server folder lists no entries.
      String str = "No file exists in selected folder";
      LinkedHashMap<String, HashMap<String, String>> mainMap = new LinkedHashMap<String, HashMap<String, String>>();
      List<String> serversList = new ArrayList<String>();
      List<String> instancesList = new ArrayList<String>();
      List<String> fileList = new ArrayList<String>();
      File main = new File(dirPath);
      
      // Arrays.asList on a null listing throws when dirPath is not a readable directory. The catch
      // then reports a hierarchy mismatch.
      serversList = new ArrayList<String>(Arrays.asList(main.list()));
      if(serversList.size() == 0)
          str = "Selected folder does not match auto hierarchy structure";
      
      for(int i=0; i<serversList.size(); i++)
      {
        String serverName = serversList.get(i);
        String serverPath = dirPath+"/"+serverName;
        File serverFile = new File(serverPath);
        if(serverFile.isDirectory())
          instancesList = new ArrayList<String>(Arrays.asList(serverFile.list()));
        
        // An empty server folder only changes the message. Other servers can still add files, and
        // the message is used only when mainMap ends up empty.
        if(instancesList.size() == 0)
            str = "Selected folder does not match auto hierarchy structure";
        
        for(int j=0; j<instancesList.size(); j++)
        {
          String instanceName = instancesList.get(j);
          String instancePath = serverPath+"/"+instanceName;
          File file = new File(instancePath);
          if(file.isDirectory()) 
            fileList = new ArrayList<String>(Arrays.asList(file.list()));
          
          // Entries at the third level that are directories are skipped by the isFile check below,
          // so nothing deeper is read.
          for(int k=0; k<fileList.size(); k++)
          {
            String filePath = instancePath+"/"+fileList.get(k);
            File file1 = new File(filePath);
            if(file1.isFile())
            {
              HashMap<String, String> fileDetails =  new HashMap<String, String>();
              fileDetails.put("Server Name", serverName);
              fileDetails.put("Instance Name", instanceName);
              fileDetails.put("File Name", fileList.get(k));
              // Unlike getFilesInsideFolder, the key is the joined path as built here, not the
              // absolute path.
              mainMap.put(filePath, fileDetails);
            } 
          } 
        }
          
      } 
      
      if(mainMap.size() == 0)
          return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:" + str));
      
      return JSONUtils.convertTOJSONString(mainMap);
    } 
    catch (Exception ex) 
    {
      Log.errorLog(this.className, "getAutoHeirarchyFile ", "", "", "Exception occured in getting data for autohierarchy mode..");
      Log.stackTraceLog(this.className, "getAutoHeirarchyFile ", "", "", "Exception - ", ex);
      // Any exception, including an unreadable root, is reported as a hierarchy mismatch.
      return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Selected folder does not match auto hierarchy structure"));
    }
   }
   
   /**
    * Previews a log file. It returns the raw text read, the rows parsed from it, and a flag
    * telling whether the row limit cut the preview short. The separator, the first element of
    * fields, and the file-order flag decide how ImportAccessLogUtils splits each line.
    */
   @GET
   @Produces({"application/json"})
   @Path("/viewAccessLog")
   @Compress
   public String viewAccessLogFile(@QueryParam("fileName") String filePath, @QueryParam("seperator") String spausedQueryData, @QueryParam("fields") List<String> pausedQueryData, @QueryParam("numberOfLines") String noLines)
    {
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "viewAccessLogFile ", "", "", "Method Called. fileName - " + filePath + ", seperator - " + spausedQueryData + ", numberOfLines - " + noLines);

        try 
        {
          long init = System.currentTimeMillis();
          // numberOfLines defaults to 10000 when absent. A non-numeric value makes parseInt throw,
          // and the catch returns an empty string.
          int lineCount1 = 10000;
          if(noLines != null)
            noLines = noLines.trim();
          else
            noLines = "10000";
          
          lineCount1 = Integer.parseInt(noLines);
          HashMap<String, String> resultObj = new HashMap<String, String>();
          File accessLogFile = new File(filePath);
          FileInputStream fstream = new FileInputStream(accessLogFile);
          BufferedReader br = new BufferedReader(new InputStreamReader(fstream));

          StringBuilder txtLine = new StringBuilder();
          ArrayList<String> txtTableList = new ArrayList<String>();

          ImportAccessLogUtils ipacu = new ImportAccessLogUtils();
          String strLine = null;
          boolean fileOrder = false;
          // Only the first element of fields is used to get the column count and the date-time
          // field. An empty list throws, and the method returns an empty string.
          int maxColumnCount = ImportAccessLogUtils.getMaxColumnCount(pausedQueryData.get(0).toString());
          int dateTimeField = ImportAccessLogUtils.getDateTimeField(pausedQueryData.get(0).toString());
          boolean isExceed = false;
          // lineCount is one more than the number of accepted rows. With a limit of 2, it reaches
          // 3 after two rows, so the next line read sets isExceed and stops. That line is not
          // added to the raw text. If the file ends right after the second row, isExceed stays
          // false.
          int lineCount = 1;
          while ((strLine = br.readLine()) != null) 
          {
             if(lineCount == lineCount1+1)
             {
                isExceed = true;
                break;
             }

                // The raw text is appended before filtering, so it also holds comment lines, blank
                // lines and rejected lines. viewText can therefore have more lines than viewTable.
                txtLine.append(strLine).append("\n");
                if((strLine.trim().startsWith("#")) || (strLine.trim().equals(""))) 
                    continue;
                 
                // lineCount stays 1 until a row is accepted. fileFormateOrderServer therefore runs
                // on every data line up to and including the first one that parses, not only on
                // the file's first line.
                if(lineCount == 1) 
                    fileOrder = ipacu.fileFormateOrderServer(strLine, spausedQueryData); 
                
                String data = ipacu.getSpecificRowInColumns(strLine, spausedQueryData, pausedQueryData, maxColumnCount, dateTimeField, fileOrder);
                // A null result means the line was not accepted. It is not counted toward the
                // limit.
                if(data != null) 
                {
                    txtTableList.add(data);
                    lineCount++;
                }
          } 
          resultObj.put("viewText", txtLine.toString());
          // The value is ArrayList.toString(), which looks like "[row1, row2]". It is a plain
          // string, not a JSON array, and the client must parse that form.
          resultObj.put("viewTable", txtTableList.toString());
          // The key keeps the spelling "ExeedFile", and the value is the text "true" or "false".
          resultObj.put("ExeedFile", isExceed+"");
          
          if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "viewAccessLogFile ", "", "", "total time to view  = " + (System.currentTimeMillis() - init) + " ms");
          return JSONUtils.convertTOJSONString(resultObj);
        } 
        catch(Exception ex) 
        {
          Log.errorLog(className, "viewAccessLogFile ", "", "", "Exception occured in viewAccessLog ..");
          Log.stackTraceLog(className, "viewAccessLogFile ", "", "", "Exception - ", ex);
          // On failure this returns an empty string rather than an ERROR-prefixed message.
          return "";
        } 
    }
  
    /**
     * Parses the files described by the request and returns one summary per file, keyed by full
     * path, without changing any test run. This gives the client a dry run before
     * importAccessLofFiles does the actual merge.
     */
    @POST
  @Produces({"application/json"})
  @Path("/parseAccessLog")
  @Consumes({"application/json"})
  @Compress
  public String parseAccessLofFiles(ImportAccessBeanParam importAccessBeanParam) 
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "parseAccessLofFiles ", "", "", "Method Called. importAccessBeanParam data = " + importAccessBeanParam);

    try 
    {
      long init = System.currentTimeMillis();
      LinkedHashMap<String, HashMap<String, String>> linkedHashMap = new LinkedHashMap<String, HashMap<String, String>>();
      ImportApacheLogSettingDTO importApacheLogSettingDTO = ImportAccessLogUtils.fillJSONDataInDTO(importAccessBeanParam);
      StringBuffer errorBuffer = new StringBuffer();
      
        // Per-file String arrays come first in the returned list. The last three entries hold the
        // vector names, the latency flag and the data matrix, which only importAccessLofFiles
        // reads. errorBuffer gathers parse errors.
        ArrayList<Object> overAllDataOfLog = ImportAccessLogUtils.parseAccessLogFiles(importApacheLogSettingDTO, importAccessBeanParam.getTestRun(), errorBuffer);
        
        // Any non-blank parse error is returned at once, and no partial summary is sent.
        if(!errorBuffer.toString().trim().equals(""))
            return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:"+errorBuffer.toString()));
    
        // Stopping at size() - 3 leaves out the three trailing import entries.
        for (int i = 0; i < overAllDataOfLog.size() - 3; i++) 
        {
            // Array positions: 0 full path (also the key), 1 status, 2 request count, 3 size, 4
            // start time, 5 end time, 6 bad line count, 7 first line, 8 file name, 9 server, 10
            // instance, 11 bad lines. Each array must have at least 12 elements.
            String fileData[] = (String[])overAllDataOfLog.get(i);
            String key = fileData[0];
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("Server", fileData[9]);
            data.put("Instance", fileData[10]);
            data.put("File Name", fileData[8]);
            data.put("Start Time", fileData[4]);
            data.put("Size", fileData[3]);
            data.put("Request Count", fileData[2]);
            data.put("End Time", fileData[5]);
            data.put("Bad Line Count", fileData[6]);
            data.put("First Line", fileData[7]);
            data.put("Status", fileData[1]);
            data.put("File Full Path", fileData[0]);
            data.put("Bad Lines", fileData[11]);
            linkedHashMap.put(key, data);
        } 

        String finalMapToSend = JSONUtils.convertTOJSONString(linkedHashMap);
        if(ModuleDebugLevel.webDashboardLogs > 1)Log.debugLogAlways(className, "parseAccessLofFiles ", "", "", "finalMapToSend = " + finalMapToSend + ", Err = " + errorBuffer.toString());
        
        // The timing is logged at every debug level, unlike the guarded calls around it.
        Log.debugLogAlways(className, "parseAccessLofFiles ", "", "", "Total time to parse = " + (System.currentTimeMillis() - init) + " ms");
        
        // An empty "{}" means no file produced a summary. It is sent as an ERROR reply so the
        // client never gets a bare empty object.
        if(finalMapToSend == null || finalMapToSend.equals("{}"))
            return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:"+errorBuffer.toString()));
    
      return finalMapToSend;
    }
    catch(Exception ex) 
    {
      Log.errorLog(className, "parseAccessLofFiles ", "", "", "Exception occured in parsing files to import ..");
      Log.stackTraceLog(className, "parseAccessLofFiles ", "", "", "Exception - ", ex);
      return "";
    } catch (OutOfMemoryError err) 
    {
        err.printStackTrace();
        Log.errorLog(className, "parseAccessLofFiles ", "", "", "Out of heap occured..");
        return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:" + "Out of memory error occured....."));
    } 
  }
  
    /**
     * Parses the selected files and merges them into the test run. Only one import per test run is
     * allowed, tracked through lockObjBasedOnTRMap. The steps run in this order: check the map,
     * parse, register and try the lock, pre-process, merge, post-process, then reply with each
     * file's status plus "Merge Status".
     */
    @POST
  @Produces({"application/json"})
  @Path("/importAccessLog")
  @Consumes({"application/json"})
  public String importAccessLofFiles(ImportAccessBeanParam importAccessBeanParam) 
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "importAccessLofFiles ", "", "", "Method Called. importAccessBeanParam data - " + importAccessBeanParam);
    Lock lock  =null;
    boolean lockAcquired = false;
    // Declared outside the try so the OutOfMemoryError handler and the finally block can use the
    // run number.
    int testRun = 0;    //Also used by the OutOfMemoryError catch block to roll back the test run.
    int Importflag = 0; //Set to 1 once the import has started, so the test run is rolled back on OutOfMemoryError.
    try 
    {
        long init = System.currentTimeMillis();
        testRun = importAccessBeanParam.getTestRun();
        
        // If an entry already exists, another request is importing into this run. The request is
        // refused before any parsing starts.
        lock = lockObjBasedOnTRMap.get(Integer.valueOf(testRun)); 
        if(lock != null)
        { 
            if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "importAccessLofFiles ", "", "", "ERROR:Import for TR" + testRun + "is in progress by another user.");
            return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Import for TR" + testRun + "is in progress by another user."));
        }
        if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "importAccessLofFiles ", "", "", "Requested user got the lock and going to lock the parse and merge method for another user...........");
        
        ImportApacheLogSettingDTO importApacheLogSettingDTO = ImportAccessLogUtils.fillJSONDataInDTO(importAccessBeanParam);
        StringBuffer errorBuffer = new StringBuffer();
        if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "importAccessLofFiles ", "", "", "importAccessBeanParam = " + importAccessBeanParam.toString());
        
        // Parse errors return before any lock is created, so the finally block has nothing to
        // release.
        ArrayList<Object> overAllDataOfLog = ImportAccessLogUtils.parseAccessLogFiles(importApacheLogSettingDTO, importAccessBeanParam.getTestRun(), errorBuffer);
        
        if(!errorBuffer.toString().equals(""))
            return JSONUtils.convertTOJSONString("ERROR:" + errorBuffer.toString());
        
        // Reads the three trailing entries of the parse result. If the layout differs, the casts
        // throw and the generic catch replies "false".
        ArrayList<String> uniqueVectorNames = (ArrayList<String>)overAllDataOfLog.get(overAllDataOfLog.size() - 3);
        boolean isLatencyColExist = ((Boolean)overAllDataOfLog.get(overAllDataOfLog.size() - 2)).booleanValue();
        double[][] csvDataToImport = (double[][])overAllDataOfLog.get(overAllDataOfLog.size() - 1);
        StringBuffer sb = new StringBuffer();
        
        if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "importAccessLofFiles ", "", "", "Parsing completed. Going to import the data ...........");
        
        
        //If lock is not acquired then acquire lock.
        if(lock == null) 
        {
            if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "importAccessLofFiles ", "", "", "Currently no user is importing access log file to this TR. so trying to get the lock for Requested user ...........");
            lock = new ReentrantLock();
            lockObjBasedOnTRMap.put(Integer.valueOf(testRun), lock);
        } 
        
        // tryLock does not wait. On failure, lockAcquired stays false, so the finally block leaves
        // the map entry and the lock alone.
        lockAcquired = lock.tryLock();
        if(!lockAcquired)
        {
            if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "importAccessLofFiles ", "", "", "ERROR:Import for TR" + testRun + "is in progress by another user.");
            return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Import for TR" + testRun + "is in progress by another user."));
        }
        
        // Runs before Importflag is set, so an OutOfMemoryError during pre-processing does not
        // start a rollback.
        ImportAccessLogUtils.preProcessingOfImportLogFile(testRun);
        
        //From here on an OutOfMemoryError triggers a rollback of the test run.
        Importflag = 1;
        
        boolean isTestRunWaiting = false;
        // The merge's return value is sent to the client as "Merge Status". Merge errors are
        // appended to sb.
        isTestRunWaiting = ImportAccessLogUtils.mergeAccessLogDataWithRTG(csvDataToImport, uniqueVectorNames, isLatencyColExist, importAccessBeanParam.getTestRun(), sb);
        // Post-processing runs right after the merge and before sb is checked, so it also runs
        // when the merge reported errors.
        ImportAccessLogUtils.postProcessingOfImportLogFile(testRun, importAccessBeanParam);
        if(!sb.toString().equals(""))
            return JSONUtils.convertTOJSONString("ERROR:" + sb.toString());

        // Each file's full path is mapped to its status (array position 1), and "Merge Status" is
        // added last.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        for (int i = 0; i < overAllDataOfLog.size() - 3; i++) 
        {
            String fileData[] = (String[])overAllDataOfLog.get(i);
            linkedHashMap.put(fileData[0], fileData[1]);
        } 
        linkedHashMap.put("Merge Status", isTestRunWaiting+"");
        
        Log.debugLogAlways(className, "importAccessLofFiles ", "", "", "Merging status - " +isTestRunWaiting +", Total time to parse and merge = " + (System.currentTimeMillis() - init) + " ms");
        return JSONUtils.convertTOJSONString(linkedHashMap);
    } 
    catch(Exception ex) 
    {
      Log.errorLog(className, "importAccessLofFiles ", "", "", "Exception occured in parsing and merging files to import ..");
      Log.stackTraceLog(className, "importAccessLofFiles", "", "", "Exception - ", ex);
      // A generic failure replies with the JSON of "false", not an ERROR message.
      return JSONUtils.convertTOJSONString(new StringBuffer().append("false"));
    } catch (OutOfMemoryError err) 
    {
      err.printStackTrace();
      Log.errorLog(className, "importAccessLofFiles ", "", "", "Out of heap occured..");
      // A rollback is attempted only when Importflag shows that merging had started. It runs
      // System.gc(), then makeImportBackUpOrRevertImport with the revert flag, then
      // post-processing with a null bean.
      try
      {
          // now rolback the test run
          if(Importflag != 0)
          {
              System.gc();
              new ImportExternalCSVDataUtils(). makeImportBackUpOrRevertImport(null, true, testRun);
              ImportAccessLogUtils.postProcessingOfImportLogFile(testRun, null);
          }
      }
      catch(OutOfMemoryError err1)
      {
        Log.errorLog(className, "importAccessLofFiles ", "", "", "Out of heap occured while roll back the test run..");
        // If the rollback itself runs out of memory, a separate message tells the client the test
        // run could not be restored.
        return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:" + "Out of memory occured. Testrun can not be rollbacked...."));
      }
      return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:" + "Out of memory error occured....."));
    }finally
    {
        //lockAcquired can be false when we unable to acquire the lock.so we should release lock when we able to acquire lock 
        if(lockAcquired)
        {
            if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "importAccessLofFiles ", "", "", "Inside finally block and going releaseing the lock and removed the lock from hashmap.");
            // The finally block also runs for the early returns that follow a successful tryLock,
            // such as merge errors. The lock is freed and the entry removed in every case.
            // remove(testRun) autoboxes the int, so it matches the Integer.valueOf key used in
            // put.
            lock.unlock();
            lockObjBasedOnTRMap.remove(testRun);
        } 
    }
    
  }
  
  
  /**
   * Delegates to ImportAccessLogUtils.saveDefaultServer. It replies with the success map, or with
   * the error map holding the exception message.
   */
  @GET
  @Path("/defaultServer")
  @Produces({"application/json"})
  public HashMap<String, Object> saveDefaultServer(@QueryParam("serverName") String serverName) {
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "saveDefaultServer ", "", "", "Method called .....");
     
    try 
    {
      ImportAccessLogUtils.saveDefaultServer(serverName);
     return success();
    } 
    catch(Exception ex) 
    {
      Log.errorLog(className, "saveDefaultServer ", "", "", "Exception occured in saving default server configuration ..");
      Log.stackTraceLog(className, "saveDefaultServer ", "", "", "Exception - ", ex);
      return error(ex.getMessage());
    } 
  }
     
   /**
    * Returns the string built by integrateLogData for the run. There is no try/catch here, so
    * exceptions reach the JAX-RS runtime. Under JAX-RS, a missing testRun parameter becomes 0 for
    * this primitive int.
    */
   @GET
    @Produces({"application/json"})
    @Path("/vectorList")
    @Compress
    public String getTierServerInstanceMap(@QueryParam("testRun") int testRun)
    {
        if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "getTierServerInstanceMap ", "", "", "Method called .....");
        
        ImportAccessLogUtils ref =  new ImportAccessLogUtils();
        return ref.integrateLogData(testRun);
    }
    
    /**
     * Returns a fixed map of six string pairs that depends on no state or input. The raw HashMap
     * is serialised by the JSON provider.
     */
    @GET
  @Path("/test")
  @Compress
  @Produces("application/json")
  public HashMap testM()
  {
    HashMap obbj = new HashMap();
    obbj.put("Alex", "doe");
    obbj.put("Blake", "reed");
    obbj.put("Casey", "Moss");
    obbj.put("drew", "park");
    obbj.put("Ellis", "ward");
    obbj.put("Finley", "hart");
    
    return obbj;
  }
  
  /**
   * The raw request body and the "for" query parameter are passed to
   * ImportAccessLogUtils.getDirectoryList. On any exception, fileListDTO stays null and null is
   * returned.
   */
  @POST
  @Path("/getDirectoryFiles")
  @Consumes({"application/json"})
  @Produces({"application/json"})
  public FileListDTO getDirectoryFiles(String paths) 
  {
    String oprName;
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "getDirectoryFiles ", "", "", "Method called . data = " + paths);

    FileListDTO fileListDTO = null;
    try 
    {
      oprName = this.context.getQueryParameters().getFirst("for");
      if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "getDirectoryFiles ", "", "", "The oprName = " + oprName);

      fileListDTO = ImportAccessLogUtils.getDirectoryList(oprName, paths);
    } 
    catch(Exception ex) 
    {
      Log.errorLog(this.className, "getDirectoryFiles ", "", "", "Exception occured while getting the directory list ..");
      Log.stackTraceLog(this.className, "getDirectoryFiles ", "", "", "Exception - ", ex);
    }

    return fileListDTO;
  }
  
  /**
   * Picks a target directory from "for" and destination, then hands the multipart request to
   * CommonFileUpload. With a destination: webFavorites uses the favorites path plus "/" plus
   * destination. fileExplorer uses destination unchanged. JMeterScen appends destination directly
   * to the work path, so destination should start with "/". Lr2CavScript and yamlFile create
   * destination with mkdirs. Any other value is prefixed with a fixed home directory. Without a
   * destination: scenSsl uses the work path's cert/custom folder, created if missing, and anything
   * else uses the work path.
   */
  @POST
  @Path("/upload")
  @Consumes({"multipart/form-data"})
  @Produces({"application/json"})
  public Response uploadFile(@Context HttpServletRequest request, @Context HttpServletResponse response, @QueryParam("destination") String destiPath, @QueryParam("isOverwrite") String isOverwrite) 
  {
    HashMap<String, Object> map = new HashMap<String, Object>();
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "uploadFile ", "", "", "Method called . The destiPath - " + destiPath);
    
    String oprName = this.context.getQueryParameters().getFirst("for");
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "uploadFile ", "", "", "The oprName = " + oprName);
    
    String targetPath = "";
    if(destiPath != null && !destiPath.trim().equals("")) 
    {
      if(oprName != null && oprName.equals("webFavorites")) 
      {
        targetPath = WebFavoriteUtils.getJSONFavoritePath() + "/" + destiPath;
      } else if(oprName != null && oprName.equals("fileExplorer")) {
        targetPath = destiPath;
      } else if(oprName != null && oprName.equals("JMeterScen")) {
        targetPath = Config.getWorkPath() + destiPath;
      } else if(oprName != null && (oprName.equals("Lr2CavScript") || oprName.equals("yamlFile"))) {
        File file = new File(destiPath);
        if(!file.exists()) 
          file.mkdirs();
          targetPath = destiPath;
      } else {
        targetPath = "/home/netstorm" + destiPath;
      } 
    } else if(oprName != null && oprName.equals("scenSsl")) {
      File file = new File(Config.getWorkPath() + "/cert/custom");
      if(!file.exists()) 
      {
        file.mkdirs();
      }
      targetPath = Config.getWorkPath() + "/cert/custom";
    } else {
      targetPath = Config.getWorkPath();
    } 
    
    try 
    {
      if(oprName != null && oprName.equals("JMeterScen")) 
      {
        String path = targetPath;
        // Only the trimmed text "true" turns on overwrite, which is passed as the last flag. The
        // entity is read as the saved path.
        if(isOverwrite != null && isOverwrite.trim().equals("true"))
          path = (String)(new CommonFileUpload()).getFileDataFromFile(request, response, targetPath, true, true).getEntity();
        else
          path = (String)(new CommonFileUpload()).getFileDataFromFile(request, response, targetPath, true, false).getEntity();
        
        // An entity starting with "Error:" becomes the error map. Otherwise successJmeter returns
        // the path to the client.
        if(path.startsWith("Error:"))
          return Response.ok(error(path), "application/json").build();

        return Response.ok(successJmeter(path), "application/json").build();
      } 
      if(oprName != null && oprName.equals("Lr2CavScript")) 
      {
        // Lr2CavScript uses the six-argument overload and returns its path with no "Error:" check.
        // A yamlFile upload falls through to the general branch below.
        String path = (String)(new CommonFileUpload()).getFileDataFromFile(request, response, targetPath, false, true, true).getEntity();
        return Response.ok(successJmeter(path), "application/json").build();
      } 
      map = success();

      // A null entity sends CommonFileUpload's own Response unchanged. Any other String entity
      // sends the success map. A non-String entity makes the cast throw, and the catch sends the
      // error map.
      Response output = new CommonFileUpload(). getFileDataFromFile(request, response, targetPath);
      String result = (String)output.getEntity();
      if(result == null)
        return output;

      return Response.ok(map, "application/json").build();

    } 
    catch (Exception ex) 
    {
      Log.errorLog(this.className, "uploadFile ", "", "", "Exception occured while uploading file .." + ex);
      Log.stackTraceLog(this.className, "uploadFile ", "", "", "Exception - ", ex);
      return Response.ok(error(ex.getMessage()), "application/json").build();
    } 
  }

  
  /**
   * Works like uploadFile, with two branches. fileExplorer uses destination as given, and any
   * other value is prefixed with the fixed home directory. When destination is empty, targetPath
   * stays "" when it is passed to getUnzipFileDataForConfigUI.
   */
  @POST
  @Path("/uploadfileforconfigUI")
  @Consumes({"multipart/form-data"})
  @Produces({"application/json"})
  public Response uploadFileForNDConfigUI(@Context HttpServletRequest request, @Context HttpServletResponse response, @QueryParam("destination") String destiPath, @QueryParam("isOverwrite") String isOverwrite) 
  {
    HashMap<String, Object> map = new HashMap<String, Object>();
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "uploadFileForNDConfigUI ", "", "", "Method called . The destiPath - " + destiPath);
    String oprName;
    oprName = this.context.getQueryParameters().getFirst("for");
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "uploadFileForNDConfigUI ", "", "", "The oprName = " + oprName);
    
    String targetPath = "";
    if(destiPath != null && !destiPath.trim().equals("")) 
    {
      if(oprName != null && oprName.equals("fileExplorer"))
      {
        targetPath = destiPath;
      } else {
        targetPath = "/home/netstorm" + destiPath;
      } 
    }
    
    try 
    {
      map = success();
      
      // A null entity sends CommonFileUpload's Response directly. Otherwise the prepared success
      // map is sent.
      Response output = new CommonFileUpload(). getUnzipFileDataForConfigUI(request, response, targetPath);
      String result = (String)output.getEntity();
      if(result == null)
        return output;
      
      return Response.ok(map, "application/json").build();
    } 
    catch (Exception ex) 
    {
      Log.errorLog(this.className, "uploadFileForNDConfigUI ", "", "", "Exception occured while uploading file ..");
      Log.stackTraceLog(this.className, "uploadFileForNDConfigUI ", "", "", "Exception - ", ex);
      return Response.ok(map, "application/json").build();
    } 
  }

  
  /**
   * Expects a JSON body with configName, an object configData, and an optional updateOrCreate,
   * which defaults to "create".
   */
  @POST
  @Path("/createOrUpdateConfiguration")
  @Consumes({"application/json"})
  @Produces({"application/json"})
  public HashMap<String, Object> createOrUpdateConfiguration(String data) 
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "createOrUpdateConfiguration ", "", "", "Method called . The data - " + data);
    
    try 
    {
      JsonObject json = (new JsonParser()).parse(data).getAsJsonObject();
      String updateOrCreate = "create";
      // If configName is absent, json.get returns null and getAsString throws. The same happens
      // when configData is not an object, where the cast throws. Both cases end in the catch,
      // which sends "Config data is not available".
      String configName = json.get("configName").getAsString();
      JsonObject configData = (JsonObject)json.get("configData");
      
      if(configName == null)
        return error("Config name is not available");
      
      if(configData == null)
        return error("Config data is not available");
      
      if(json.get("updateOrCreate") != null)
        updateOrCreate = json.get("updateOrCreate").getAsString();
      
      // Only the exact return value "success" counts. Any other result gets the same message as
      // missing data.
      if(ImportAccessLogUtils.saveUserConfiguration(updateOrCreate, configData, configName).equals("success"))
        return success();
      
      return error("Config data is not available");
    } 
    catch(Exception ex) 
    {
      Log.errorLog(this.className, "createOrUpdateConfiguration ", "", "", "Exception occured while saving user configuration ..");
      Log.stackTraceLog(this.className, "createOrUpdateConfiguration ", "", "", "Exception - ", ex);
      return error("Config data is not available");
    } 
  }
  
  
  
  /**
   * When the configured securityEnableMode is "1", the reply is 404 with a JSON status message.
   * Otherwise the file at fullFilePath is sent as an attachment named after its last path segment.
   */
  @GET
  @Path("/service-record")
  @Produces("text/plain")
  public Response getFile(@QueryParam("fullFilePath") String fileName) 
  {
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(className, "getFile ", "", "", "Method called . The fullFilePath - " + fileName);
   
    Response.ResponseBuilder responseBuilder =null;
    try 
    {
      String securityEnableMode = "0";
      
      if(Config.getIntValue("securityEnableMode", "0").equals("1"))
        return Response.status(Response.Status.NOT_FOUND).entity("{\"statusMsg\":\"ERROR:Service record cannot be accessed\",\"display\":\"true\"}").build();

      File downloadFile = new File(fileName);
      String fileName1 = downloadFile.getName();
      
      // The File entity is streamed by the JAX-RS runtime when the response is written. Whether
      // the file exists is not checked here.
      responseBuilder = Response.ok(downloadFile);
      responseBuilder.header("Content-Disposition", "attachment; filename=\"" + fileName1 + "\"");
        
    } catch (Exception ex) {
      Log.errorLog(this.className, "getFile ", "", "", "Exception occured while downloading file ..");
      Log.stackTraceLog(this.className, "getFile ", "", "", "Exception - ", ex);
    } 
    
    return responseBuilder.build();
  }
  
  
   @POST
  @Path("/newFolder")
  @Consumes({"application/json"})
  @Produces({"application/json"})
  public HashMap<String, Object> addFolder(String data) 
  {
    // isMultiDc becomes true only for the text "true" in any letter case, which is how Boolean's
    // String constructor parses its input.
    String oprName = this.context.getQueryParameters().getFirst("for");
    String isMultiDc = this.context.getQueryParameters().getFirst("isMultiDc");
    boolean isActualMultiDcServer = false;
    if(isMultiDc != null)
        isActualMultiDcServer = new Boolean( this.context.getQueryParameters().getFirst("isMultiDc"));
    
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(this.className, "addFolder ", "", "", "Method called . The data - " + data + ", oprName = " + oprName);
    
    // The body is parsed outside the try, so a malformed body throws to the JAX-RS runtime instead
    // of returning an error map.
    JsonObject json = (new JsonParser()).parse(data).getAsJsonObject();
    String path = null;
    
    // The folder path depends on "for". webFavorites checks the name and places it under the
    // favorites path, or under the multi-DC favorites path when isMultiDc is true. dirWithPath
    // uses newPath as given. Anything else is prefixed with the fixed home directory.
    if(json.get("newPath") != null) {
      if(oprName != null && oprName.equals("webFavorites"))
      {
        String favoritesName = json.get("newPath").getAsString();
        // find() succeeds if any listed character, including space, hyphen or dot, appears
        // anywhere in the name. "my fav" is rejected because of the space, while "my_fav" passes
        // because underscore is not in the set.
        Pattern p = Pattern.compile("[-!$%^&*()+|~=`{}<>?,.@# ]");
        Matcher m = p.matcher(favoritesName.trim());
        boolean b = m.find();
      
        if (b)
          return error("Special characters are not allowed. Only AlphaNumeric and Underscore(_) are allowed.");

        path = WebFavoriteUtils.getJSONFavoritePath() + "/" + favoritesName;
        if(isActualMultiDcServer)  
            path = WebFavoriteUtils.getJSONFavoritePathForMultiDC()+"/"+favoritesName;
      } else if(oprName != null && oprName.equals("dirWithPath")) {
        path = json.get("newPath").getAsString();
      } else {
        path = "/home/netstorm" + json.get("newPath").getAsString();
      } 
    }
    
    if(ModuleDebugLevel.webDashboardLogs > 0)Log.debugLogAlways(this.className, "addFolder ", "", "", " The path - " + path);
    
    try 
    {
      // Owner and permissions are changed only when mkdir actually created the folder. A folder
      // that already exists still gets the success map. Without newPath, path stays null, new File
      // throws, and the error map is returned.
      if((new File(path)).mkdir()) 
      {
        rptUtilsBean.ChangeOwnerOfFile(path, "netstorm");
        rptUtilsBean.ChangePermissionOfFile(path, "777");
      } 
      return success();
    } 
    catch(Exception ex) 
    {
      Log.errorLog(this.className, "addFolder ", "", "", "Exception occured while creating new folder ..");
      Log.stackTraceLog(this.className, "addFolder ", "", "", "Exception - ", ex);
      return error(ex.getMessage());
    } 
  }

  
  /**
   * Builds the failure form shared by the map-returning endpoints, with success set to false and
   * error holding the message.
   */
  private HashMap<String, Object> error(String msg)
  {
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("success", false);
    map.put("error", msg);
    return map;
  }

  
  /**
   * Builds the success form with the same two keys, leaving error null, so clients can check
   * "success" in either case.
   */
  private HashMap<String, Object> success()
  {
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("success", true);
    map.put("error", null);
    return map;
  }
  
  /**
   * Builds the success form plus "filePath", so the JMeter and Lr2CavScript uploads can send the
   * saved location back.
   */
  private HashMap<String, Object> successJmeter(String path) 
  {
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("success", true);
    map.put("error", null);
    map.put("filePath", path);
    return map;
  }
}
