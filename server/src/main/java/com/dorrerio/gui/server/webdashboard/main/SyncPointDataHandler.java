/*
 * Serves the sync point screens of a web dashboard, answering each request with a JSON string.
 * getSyncPointData checks that the test run's sync_point_summary.report lies under webapps/logs
 * and reads it through readSyncPointFile. That reader waits until the file's last line is a
 * Sync_Point= trailer, then parses the pipe-delimited rows, and setDataForSyncPoints turns them
 * into objects keyed "0" to "10". appendedData (through editGroupInfo) and
 * eventDeleteReleaseActivateInactivate build one space-separated SYNC_POINT row and pass it to
 * FileBean.applyRunTimeChanges for the test run. getGroupData and getTestRunData report a run's
 * scenario groups and pick the online or offline test run. Most public methods catch their
 * exceptions and return an object with an "error" key instead of throwing.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.Config;
import pac1.Bean.FileBean;
import pac1.Bean.Scenario;
import pac1.Bean.SyncPointExtLogger;
import pac1.Bean.SyncPointFileData;
import pac1.Bean.SyncPointLogRow;
import pac1.Bean.TestRunData;
import pac1.Bean.rptUtilsBean;

public class SyncPointDataHandler{
  
   /**
    * Tag passed as the class name to every SyncPointExtLogger call in this class.
    */
   private static String className = "SyncPointDataHandler";
   public long offset     = 1;
   public int fields = 1;
   /**
    * Starting retry count that getSyncPointData hands to readSyncPointFile; at its default of 0
    * the reader gets at most four attempts at finding the trailer before it gives up.
    */
   public int iretryCount=0;
   public int type=1;
   /**
    * Only appears in log messages, and stays an empty string unless a caller sets it.
    */
   public String userName = "";
   public static final String keyword_seprator = " ";
   
   
   //This method is used for getting data from file for real time and offline animated sync points report.
   @SuppressWarnings("unchecked")
   public String getSyncPointData(String testRunWithMode) {
     
       // The testRun argument goes into the path verbatim, so "1234" reads <work
       // path>/webapps/logs/TR1234/ready_reports/sync_point_summary.report. Each call reads from
       // offset 0, so it always returns the whole current report rather than rows added since an
       // earlier read.
       String testRun= testRunWithMode;
       
       JSONObject errorJsonObj = new JSONObject();
       
       long startTime = System.currentTimeMillis();
       
       SyncPointExtLogger.log(20000, className, "getSyncPointData", "fetching  syncPointDetails by "+userName);
        try {
            //setting the default path of animated sync point report file 
            String pathForFile = "/webapps/logs/TR" +testRun +"/ready_reports/sync_point_summary.report";
            
            // Canonical paths resolve ".." segments, so a testRun value that climbs out of
            // webapps/logs is rejected here. It gets the same "file not present" message that a
            // missing file gets from the reader.
            File logsFolder = new File(Config.getWorkPath() + "/webapps/logs");
            if (!isInsideFolder(logsFolder, new File(Config.getWorkPath() + "/" + pathForFile)))
            {
              SyncPointExtLogger.log(10000, className, "getSyncPointData", "Report path is outside logs folder. Parameter: testRun= " + testRun);
              errorJsonObj.put("error", "Sync Point File not present, Please check configuration.");
              return errorJsonObj.toString();
            }
           
            Object result1 = null;
            long offset1 = 0;
            // Eleven matches the number of dashboard columns named below; it is only the starting
            // field count, since reading from offset 0 replaces it with the header's column count.
            int numFields1 =11;
           
            long offsetForReturntype = 0;
      
            String[] columnNames = new String[11];
            int rettype =0;
            int offset = (int)offset1;
            int numFields = numFields1;
            // On success the reader returns SyncPointFileData; on failure it returns a JSON error
            // string, plain text, or null. The instanceof test below therefore separates every
            // failure path from the success path.
            result1 = readSyncPointFile(pathForFile, offset, numFields, iretryCount, testRun);
            
            SyncPointFileData syncPointFileDataFromServlet = null;
            SyncPointFileData syncPointFileData = new SyncPointFileData();
           
            if (result1 instanceof SyncPointFileData) {
              syncPointFileDataFromServlet = (SyncPointFileData) result1;
               
            }
            
            // Every reader failure ends here, including null after the retries run out and an
            // error string, so the caller gets this one message rather than the reader's specific
            // error.
            if(syncPointFileDataFromServlet == null) 
            {
              SyncPointExtLogger.log(10000, className, "getSyncPointData", "syncPointDetails Data are null . Parameter: syncPointFileDataFromServlet= "+syncPointFileDataFromServlet+", result= "+result1);
              errorJsonObj.put("error", "syncPointDetails Data are null");
              return errorJsonObj.toString();
            }
            // syncPointFileData was just constructed, so initSize is 0 before appendList copies in
            // the rows that were read.
            int initSize = syncPointFileData.getListOfLines().size();
            //merging the data of syncPointFileData and syncPointFileDataFromServlet
            syncPointFileData.appendList(syncPointFileDataFromServlet);
            int afterSize = syncPointFileData.getListOfLines().size();
            
           // This order matches the keys "0" to "10" written by setDataForSyncPoints and read back
           // from "selectedBox" by eventDeleteReleaseActivateInactivate, so all three must change
           // together.
           columnNames[0] = "Group";
           columnNames[1] = "Type";
           columnNames[2] = "Name";
           columnNames[3] = "Active";
           columnNames[4] = "Participating Vusers Pct";
           columnNames[5] = "Release Target Vusers";
           columnNames[6] = "Current users";
           columnNames[7] = "Release Count";
           columnNames[8] = "Last release time";
           columnNames[9] = "Last release reason";
           columnNames[10] = "Scripts";
          
           //In case of getting single file
           if (offsetForReturntype == 0 && initSize == 0 && afterSize == 0) 
           {
             syncPointFileData.setColumnNames(columnNames);
             syncPointFileData.setNumOfFields(columnNames.length);
             
           }
               //setting the column names and number of columns when only one file is compeletly read for first time 
               
                //In case of getting single file
                if (offsetForReturntype == 0 && initSize == 0) 
                {
                  syncPointFileData.setNumOfFields(syncPointFileDataFromServlet.getNumOfFields());
                  syncPointFileData.setColumnNames(columnNames);
                  syncPointFileData.setNumOfFields(columnNames.length);
                  
                }
                
            // Serialises the whole data object with Gson on every call, just for this log line.
            SyncPointExtLogger.log(10000, className, "getSyncPointData", "syncPointDetails Data in JSON form. Parameter: syncPointFileData= "+ convertTOJSON(syncPointFileData));
        
          //setting the Data by calling setDataForSyncPoints() to show on Dashboard.
            int intIteration= 0;
            // Converts the merged rows into one JSONObject per sync point.
            ArrayList<Object> result = setDataForSyncPoints(syncPointFileData, intIteration);
            
            long endTime = System.currentTimeMillis(); 
            SyncPointExtLogger.log(20000, className, "getSyncPointData", "fetched  syncPointDetails  successfully by "+userName+" ,took= "+(endTime-startTime));
            
            // ArrayList.toString joins each JSONObject's JSON text with ", " inside brackets,
            // which yields a JSON array string such as [{"0":"G1",...}, {...}]; a report with no
            // rows gives [].
            return result.toString();
        } catch (Exception e) {
          SyncPointExtLogger.log(40000, className, "addSyncPointData", "Error while Fetching syncPointDetails Data. Reason:" + e.getMessage(), e);
          errorJsonObj.put("error", e.getMessage());
            return  errorJsonObj.toString();
            }
       
        
        
    }

    
    /**
     * Callers must check the result type, because failures come back as a String or null instead
     * of a SyncPointFileData. Paths starting with "/webapps" or "webapps" are put under
     * Config.getWorkPath(); any other path is used as given. That lets the retry pass the already
     * resolved path back into this method without prefixing it twice.
     */
    @SuppressWarnings("unchecked")
    public Object readSyncPointFile(String pathForFile, long offset, int numFields, int retryCount, String testRun) {
      JSONObject errorJsonObj = new JSONObject();
      
      long startTime = System.currentTimeMillis();  
      
      SyncPointExtLogger.log(20000, className, "setDataForSyncPoints", "reading  syncPointDetails file by "+userName);
      
        Object result = null;
        String path = pathForFile;
        long offset1 = offset;
        int numFields1 = numFields;
        int retry = retryCount;
      
        SyncPointExtLogger.log(10000, className, "readSyncPointFile", "Fetching syncPointDetails Data. reading SyncPointFile. Parameters: pathForFile=" + pathForFile + ", offset= " + offset + ", numFields= " + numFields + " ,retryCount= " + retryCount);
     
          String pathForFile_1 = path.toString();
          
          // A leading "webapps" part marks a path relative to the work folder, so it is joined to
          // the work path with a slash.
          if (pathForFile_1.startsWith("/webapps")) pathForFile_1 = Config.getWorkPath() + "/" + pathForFile_1;
          else if (pathForFile_1.startsWith("webapps")) pathForFile_1 = Config.getWorkPath() + "/" + pathForFile_1;
          
          File fileToRead = new File(pathForFile_1);
          
          // A missing file returns an error at once, so the trailer wait below only applies to a
          // file that exists.
          if (!fileToRead.exists()) 
          {
            String errorMsg ="";
            Date dt = new Date();
            SyncPointExtLogger.log(10000, className, "readSyncPointFile", "File not present, Path= " + pathForFile_1);
            
            errorMsg = "Sync Point File not present, Please check configuration.";
            errorJsonObj.put("error", errorMsg);
            return errorJsonObj.toString();
          }
      
        
        try {
          File file_Temp = new File(pathForFile_1);
          RandomAccessFile randomAccessFileObj = new RandomAccessFile(file_Temp, "r");
          // Index of the last byte. For an empty file this is -1, so the scan loop never runs, the
          // trailer stays empty and the retry branch is taken.
          long fileLength = file_Temp.length() - 1;
          
          // Read the file backwards from its last byte to get the last line
          
          StringBuilder sb = new StringBuilder();
 
          try {
          // Walks backwards one byte at a time from the end of the file, collecting the last line
          // in reverse order until it meets an earlier line break.
          for(long pointer = fileLength; pointer != -1; pointer--)
          {
            randomAccessFileObj.seek(pointer);
            int readByte = randomAccessFileObj.readByte();
 
            // A "\n" is skipped only as the very last byte and a "\r" only as the second to last,
            // so a trailing "\n" or "\r\n" is ignored. For a file ending "a|b\nSync_Point=3\r\n"
            // the loop collects "3=tnioP_cnyS" and stops at the "\n" after "a|b".
            if(readByte == 0xA)
            {
              if(pointer == fileLength)
              {
                continue;
              }
              else
              {
                break;
              }
            } else if(readByte == 0xD)
            {
              if(pointer == fileLength - 1)
              {
                continue;
              }
              else
              {
                break;
              }
            }
            
            // Each byte is cast straight to a char, so only single-byte characters are rebuilt
            // faithfully in the trailer.
            sb.append((char) readByte);
          }
          } finally {
          randomAccessFileObj.close();
          }
 
          
          // The reversed buffer restores the line's order. It counts as the trailer only if it
          // starts with "Sync_Point=" and holds no "|"; an unfinished file whose last line is a
          // pipe-delimited data row fails this test.
          String trailer = sb.reverse().toString(); //End Header
          //The report is complete only when its last line is the end header
          if(!((trailer.indexOf("|") == -1)  && (trailer.indexOf("Sync_Point=") == 0)))
          {
            SyncPointExtLogger.log(10000, className, "readSyncPointFile", "End Header Not Found, Reading file again. Parameter: Path= " + pathForFile_1);
            // Pauses one second before reading the whole file again, giving the writer time to
            // finish the trailer.
            Thread.sleep(1000); // Waiting for file complete i.e Trailer Found
            retry++;
            // Starting from retryCount 0, the nested calls run with counts 1, 2 and 3. A failure
            // in the last of them raises retry to 4 and returns null, so the wait is at most four
            // reads and about four seconds of sleep. The exit only matches when the count starts
            // below 4, as iretryCount's default does.
            if(retry == 4)
            {
              randomAccessFileObj.close();
              
              long endTime = System.currentTimeMillis(); 
              SyncPointExtLogger.log(20000, className, "setDataForSyncPoints", "read syncPointDetails successfully by "+userName+" ,took= "+(endTime-startTime));
              
              return result;
            }
            
            SyncPointExtLogger.log(10000, className, "readSyncPointFile", "Fetching syncPointDetails Data. End Header Not Found, Reading file again. Parameter:  Path= " + pathForFile_1 + ", retry count= " + retry);
      
            // The nested call repeats every step, including the existence check, and its result is
            // passed up by the check below.
            result = readSyncPointFile(pathForFile_1, offset1, numFields1, retry, testRun);
          }
        }
        catch (Exception ioe) {
          SyncPointExtLogger.log(40000, className, "readSyncPointFile", "Error while Fetching syncPointDetails data. Error in reading file. Reason:" + ioe.getMessage(), ioe);
          return "Error in reading file";
        }
          
         //After a retry the nested read's data is returned
         if(retry > retryCount)
          {
           
           // Whatever the nested read produced, data, error text or null, is returned unchanged
           // instead of reading the file a second time at this level.
           long endTime = System.currentTimeMillis(); 
           SyncPointExtLogger.log(20000, className, "setDataForSyncPoints", "read syncPointDetails successfully by "+userName+" ,took= "+(endTime-startTime));
           
           return result; 
          }
          

        try {
            //Checke if offeset is greatern the file length
            long fileLength1 = fileToRead.length(); 
            // An offset past the end of the file cannot be seeked to meaningfully, so it is
            // reported as a JSON error.
            if (offset1 > fileLength1) 
            {
              String errorMsg = "";
              SyncPointExtLogger.log(10000, className, "readSyncPointFile", "Offset is coming greater than file length. Parameter: offset= " + offset1 +
                             ", file length= " + fileLength1);
              errorMsg = "Offset is coming greater than file length";
              errorJsonObj.put("error", errorMsg);
              return errorJsonObj.toString();

            }
            SyncPointFileData fileData = new SyncPointFileData(); // storing the file data into object of this class
            fileData.setTestRun(testRun);
            // A field count of -1 keeps whatever default SyncPointFileData has.
            if (numFields1 != -1) fileData.setNumOfFields(numFields1);
            
            //No change in the file since the last read
            if (offset1 == fileLength1) 
            {
              // With nothing new past the offset, the result carries only the test run and field
              // count, with no rows.
              SyncPointExtLogger.log(10000, className, "readSyncPointFile", "File length and offset is coming equal, means no change till last. File reading ignored. Parameter: offset= " + offset + ", file length= " + fileLength1);
              
              long endTime = System.currentTimeMillis(); 
              SyncPointExtLogger.log(20000, className, "setDataForSyncPoints", "read syncPointDetails successfully by "+userName+" ,took= "+(endTime-startTime));
              
              
              return fileData;
            }

            RandomAccessFile raf = null;
            raf = new RandomAccessFile(pathForFile_1, "r");
            try {
            // Reading starts at the given offset; getSyncPointData always passes 0, so the first
            // kept line is the header.
            raf.seek(offset1); // give value of offset
             
            String tempString = null;

            String line = null;
            
            int lineNo = 0;
            lineNo = 0;
            if (offset1 == 0) lineNo = -1; //Check for the first time reading the file, because atleast one line is to be read for column names.
            
            boolean confirmNumFields = false;
            // RandomAccessFile.readLine turns each byte into one char and strips "\n", "\r" or
            // "\r\n" line endings.
            while ((line = raf.readLine()) != null) { //reading line 

            // Lines starting with "#" or "//" and blank lines are dropped before counting, so none
            // of them can be taken as the header.
            if (line.startsWith("#")) 
            {
                continue ;
            }
            if (line.startsWith("//")) 
            {
                continue ;
            }
            if (line.trim().equals("")) 
            {
                continue ;
            }
          

            // Position just after the line read. Comparing it with the length captured before
            // reading leaves rows appended during this read for a later call.
            long currentFilePointer = raf.getFilePointer();
            //In case if you have finished reading the file and new line has come, no need to read further then, because file has changed its length.
            if (currentFilePointer > fileLength1) {
              SyncPointExtLogger.log(10000, className, "readSyncPointFile"," File data increase after getting the file length, so igonored further reading. Parameter: currentFilePointer= "+currentFilePointer+", file length= "+fileLength1);
              break;
            }
            //Count the line
            lineNo++;
            // From offset 0 the first kept line is the header: its pipe-separated names become the
            // column names and their count replaces the field count passed in, so a header "A|B|C"
            // gives 3 fields.
            if (offset1 == 0 && confirmNumFields == false) 
            {
              String [] colFieldName = rptUtilsBean.strToArrayData(line, "|" ); // "|" is the delimiter
              fileData.setColumnNames(colFieldName);
              //setting the number of columns
              SyncPointExtLogger.log(10000, className, "readSyncPointFile", " Setting Number of Fields. Parameter: number= " + colFieldName.length);
              fileData.setNumOfFields(colFieldName.length);
              confirmNumFields = true;
              continue;
            }
            // A line with fewer fields than the header is only logged here; it is still handed to
            // setLineToList below.
            String colFields [] = rptUtilsBean.strToArrayData(line, "|" ); // "|" is the delimiter
            if (colFields.length < fileData.getNumOfFields()) 
            {
              SyncPointExtLogger.log(10000, className, "readSyncPointFile", "number of feilds in line and syncPointDetails are not match.so now ignore further reading of file. Parameter: Expected number of fields = " + fileData.getNumOfFields() + ", line= " + line);
            }
            
            // A refused line ends the read with the plain text "Error in reading file" rather than
            // JSON, which getSyncPointData then reports as null data.
            if (fileData.setLineToList(line) == false) //we have line here and setting this line to the list
            {
              SyncPointExtLogger.log(10000, className, "readSyncPointFile", " Not able to set line to list. Parameter: line = " + line);
              String errorMsg = "Error in reading file";
              raf.close();
              return errorMsg;
              
            }
          }
            } finally {
            raf.close(); // done
            }
            
            long endTime = System.currentTimeMillis(); 
            SyncPointExtLogger.log(20000, className, "setDataForSyncPoints", "read syncPointDetails successfully by "+userName+" ,took= "+(endTime-startTime));
            
            return fileData;
        } 
        
        catch (Exception ioe) {
          // Exceptions in this second stage return a JSON error with the exception message,
          // whereas the trailer stage above returns plain text.
          SyncPointExtLogger.log(40000, className, "addSyncPointData", "Error in reading syncPointDetails file. Reason:" + ioe.getMessage(), ioe);
          errorJsonObj.put("error", ioe.getMessage());
           return errorJsonObj.toString();
         }
    }
  
  /**
   * Applies delete, release or activate/deactivate to one sync point row chosen on the dashboard.
   * dataToProcess is JSON whose "selectedBox" holds the row's cells under keys "0" to "10", as
   * written by setDataForSyncPoints, plus "userName" and "testRunNumber". tempUpdation fills the
   * row's fifth field, where appendedData puts the Active value, and type only picks the success
   * message.
   */
  @SuppressWarnings("unchecked")
  public String eventDeleteReleaseActivateInactivate(String dataToProcess, String tempUpdation , String type) {
    JSONObject errorJsonObj = new JSONObject();
    
    long startTime = System.currentTimeMillis(); 
    
    SyncPointExtLogger.log(20000, className, "eventDeleteReleaseActivateInactivate", "eventDeleteReleaseActivateInactivate sync point data by "+userName);
    
    SyncPointExtLogger.log(10000, className, "eventDeleteReleaseActivateInactivate", "Modifying sync point data called by "+userName+" parameters: data="+dataToProcess);
    
    StringBuffer errMsg = new StringBuffer();
    ArrayList<String> finalArrayList = new ArrayList<String>();
    Vector<Object> newInstance = new Vector<Object>();
    
    try{
    
      JSONParser parser = new JSONParser();
     
      // A selectedBox key that is absent leaves selectedBoxArrayJSON null, and the first get below
      // then throws; the catch turns that into an error reply.
      JSONObject obj = (JSONObject) parser.parse(dataToProcess);
      JSONObject selectedBoxArrayJSON =(JSONObject) obj.get("selectedBox");
      
      SyncPointExtLogger.log(10000, className, "eventDeleteReleaseActivateInactivate", " data parsed as JSON. parameters: JSON="+selectedBoxArrayJSON);
     
      // Concatenating with "" turns a missing cell into the text "null" instead of throwing.
      String GrpVal = selectedBoxArrayJSON.get("0")+"";
      String type1 = selectedBoxArrayJSON.get("1")+"";
      String name = selectedBoxArrayJSON.get("2")+"";
      String participatingVusers = selectedBoxArrayJSON.get("4")+"";
      String relsTargetUsers = selectedBoxArrayJSON.get("5")+"";
      String scripts1= selectedBoxArrayJSON.get("10")+"";
      
      String user = obj.get("userName") +"";
      String testRun = obj.get("testRunNumber")+"";
      
      
      // Maps the displayed type text to codes 0 to 3, the same codes appendedData derives from
      // list names; any other text is passed through unchanged.
      if(type1.equals("Start Transaction")) type1 = "0";
      else if(type1.equals("Start Page")) type1 = "1";
      else if(type1.equals("Start Script")) type1 ="2";
      else if(type1.equals("Start SyncPoint")) type1 ="3";
      
      // Drops everything from the last "%" on, so "50%" becomes "50".
      if(participatingVusers.contains("%")) participatingVusers = participatingVusers.substring(0,participatingVusers.lastIndexOf("%"));
      
      // Fields are joined by single spaces, so with group G1, type 3, name sp1, tempUpdation X,
      // pct 50, target 10 and scripts s1 the row is "SYNC_POINT G1 3 sp1 X 50 10 s1".
      String appendedData = "SYNC_POINT"+" "+GrpVal+" "+type1+" "+name+" "+tempUpdation+" "+participatingVusers+" "+relsTargetUsers+" "+scripts1;
      
      SyncPointExtLogger.log(10000, className, "appendedData", " JSON data split into respective parameters. parameters: "+appendedData);

      String filePathForDeletion = "";
      String[] allRows = new String[1];
      allRows[0] = appendedData;
      
      // The test run number must parse as an integer, or NumberFormatException sends control to
      // the catch. The scenario is passed as "TestRun/<run>/<scenario name>".
      String scenarioName1 = Scenario.getScenarioName(Integer.parseInt(testRun));
      String updatedScenario = "TestRun"+"/"+testRun+"/"+scenarioName1;
      
      filePathForDeletion = Config.getWorkPath()+"/webapps/logs/TR"+testRun;
     
      SyncPointExtLogger.log(10000, className, "eventDeleteReleaseActivateInactivate", "FileBean constructor Intantiated for running shell. Parameters: userName= "+user+", syncGroupName= "+GrpVal);
      // Built with the same arguments editGroupInfo uses, apart from the user and group taken from
      // the request.
      FileBean fb = new FileBean("2", user, -1,GrpVal,"admin");
      
      SyncPointExtLogger.log(10000, className, "eventDeleteReleaseActivateInactivate", "Shell called via filebean for modifying sync point data. Parameters: filePath= " + filePathForDeletion+ ", TestRun= " + testRun +", scenarioName= "+updatedScenario+", errMsg= " + errMsg);
      //Time at the beginning of this shell
      long startTimeOfShell = System.currentTimeMillis(); 
      // Element 1 of the returned array holds the output text that decides the reply below; errMsg
      // is passed in as an empty buffer.
      Object[] newInstance1 = fb.applyRunTimeChanges(filePathForDeletion, allRows, Integer.parseInt(testRun),updatedScenario , true, "","", "",errMsg);
      long endTimeOfShell = System.currentTimeMillis(); 
      SyncPointExtLogger.log(10000, className, "eventDeleteReleaseActivateInactivate", "Time for shell executed by "+userName+" took= "+(endTimeOfShell-startTimeOfShell)+" ms");
      
      SyncPointExtLogger.log(10000, className, "eventDeleteReleaseActivateInactivate", "modifying Syncpoint data successfull. Parameter: result= "+newInstance1[1].toString());
      String successMsg = "";
      
      if(type.equals("delete")) successMsg  = "Sync Point deleted successfully.";
      else if(type.equals("activate")) successMsg = "Sync Point activated/deactivated successfully.";
      else if(type.equals("release")) successMsg = "Sync Point released successfully.";
      
      SyncPointExtLogger.log(10000, className, "eventDeleteReleaseActivateInactivate", " shell output: JSON="+newInstance1[1].toString());
               
      // Output beginning with "Error" becomes an error reply. Any other output counts as success,
      // and the message is empty when type is none of delete, activate or release.
      if(newInstance1[1].toString().startsWith("Error"))
        errorJsonObj.put("error", newInstance1[1].toString());
      else
        errorJsonObj.put("success", successMsg);
      
      long endTime = System.currentTimeMillis(); 
      SyncPointExtLogger.log(20000, className, "eventDeleteReleaseActivateInactivate", "modifying sync point data by "+userName+" successfull took "+(endTime-startTime)+"ms");
      
      return errorJsonObj.toString();
    
    } 
    catch(Exception ee){
      SyncPointExtLogger.log(20000, className, "editGroupInfo", "error while modifying sync point data by "+userName+" reason :"+ee.getMessage(), ee);
      
      errorJsonObj.put("error", ee.getMessage());
      return errorJsonObj.toString();
    }
  }

  /**
   * Compares canonical paths, which resolve "." and ".." segments and symbolic links. The target
   * must begin with the base path plus a separator, so a sibling such as logs2 does not pass as
   * inside logs, and the base folder itself is not inside. Throws IOException when a canonical
   * path cannot be built; getSyncPointData's catch turns that into an error reply.
   */
  private static boolean isInsideFolder(File base, File target) throws IOException {
    String basePath = base.getCanonicalPath();
    String targetPath = target.getCanonicalPath();
    return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
  }

  /**
   * Serialises any object with Gson, leaving characters such as "<" and ">" unescaped; its only
   * use is putting readable data into log messages.
   */
  private String convertTOJSON(Object ob) {
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    return gson.toJson(ob);
  }
  
  /**
   * Handles add and update requests from the dashboard form. It reads named JSON fields, builds a
   * SYNC_POINT row and returns the JSON reply from editGroupInfo. Unlike
   * eventDeleteReleaseActivateInactivate, the Active value here comes from the form, and
   * tempUpdation only selects the success message.
   */
  @SuppressWarnings("unchecked")
  public String appendedData(String dataToProcess, String tempUpdation) throws ParseException{
    
    long startTime = System.currentTimeMillis(); 
    SyncPointExtLogger.log(20000, className, "appendedData", "updating sync point data called by "+userName);
    
    SyncPointExtLogger.log(10000, className, "appendedData", "updating sync point data called by "+userName+" parameters: data="+dataToProcess);
    
    JSONObject obj2 = new JSONObject();
    JSONObject obj1 = new JSONObject();
    
    try{

      JSONParser parser = new JSONParser();
     
      JSONObject obj = (JSONObject) parser.parse(dataToProcess);
      // Stays "0" when GroupType matches none of the four names checked below.
      String typeData = "0";
      SyncPointExtLogger.log(10000, className, "appendedData", " data parsed as JSON. parameters: JSON="+obj);
      
      String testRun = obj.get("testRun") +"";
      String user = obj.get("user") +"";
      String scenario = obj.get("scenario") +"";
      
      String GrpVal = obj.get("GroupName") +"";
      String name = obj.get("Name") +"";
      String scripts = obj.get("Scripts") +"";
      String activeSP = obj.get("Active") +"";
      String relsTargetUsers = obj.get("RealeaseTargetUsrs") +"";
      String participatingVusers = obj.get("ParticipatingVUsers") +"";
      String type = obj.get("GroupType") +"";
     
      // Receives the scenario properties that editGroupInfo takes from applyRunTimeChanges; the
      // test run must parse as an integer or the catch replies with an error.
      TestRunData testRunData = new TestRunData(Integer.parseInt(testRun), null);
      
      if(type.equals("transList")) typeData = "0"; 
      else if(type.equals("pageList")) typeData ="1";
      else if(type.equals("Start Script")) typeData ="2";
      else if(type.equals("syncList")) typeData ="3";
      
      String scripts1= scripts;
      // Removes spaces around every entry after the first, so "10, 20 ,30" becomes "10,20,30". The
      // first entry is not trimmed, and an empty value stays empty. This matters because the row
      // below is space-separated.
      String[] splitRelsUsrs = relsTargetUsers.split(",");
      relsTargetUsers = splitRelsUsrs[0];
    
    
      for(int i =1 ;i<splitRelsUsrs.length;i++){
        relsTargetUsers = relsTargetUsers+','+splitRelsUsrs[i].trim().toString();
      }
      // Same field layout as the row in eventDeleteReleaseActivateInactivate, with activeSP in the
      // fifth position.
      String appendedData = "SYNC_POINT"+" "+GrpVal+" "+typeData+" "+name+" "+activeSP+" "+participatingVusers+" "+relsTargetUsers+" "+scripts1;
      
      SyncPointExtLogger.log(10000, className, "appendedData", " JSON data split into respective parameters. parameters: "+appendedData);
      //call this method for applying the sync point changes
      String stringObjFirst = editGroupInfo(appendedData, testRun, user, GrpVal,scenario,testRunData,tempUpdation);
        
      long endTime = System.currentTimeMillis(); 
      SyncPointExtLogger.log(20000, className, "appendedData", "updating sync point data called by "+userName+" took "+(endTime-startTime));
      return stringObjFirst;
        
    } catch(Exception ee){
      SyncPointExtLogger.log(40000, className, "appendedData", "Error while adding Syncpoint data. Reason:" + ee.getMessage(), ee);
        
      obj2.put("error", ee.getMessage());
       return obj2.toString();
    }
  }
  
  
  /**
   * Runs applyRunTimeChanges for one prepared SYNC_POINT row on <work
   * path>/webapps/logs/TR<testRun>, passing the scenario exactly as received, then stores the
   * returned scenario properties in testRunData.
   */
  @SuppressWarnings("unchecked")
  public String editGroupInfo(String appendedData, String testRun, String user, String GrpVal,String scenario,TestRunData testRunData,String tempUpdation){
    
    long startTime = System.currentTimeMillis(); 
    SyncPointExtLogger.log(20000, className, "editGroupInfo", "editting sync point data by " + userName);
    
    JSONObject obj6 = new JSONObject();
    JSONObject obj2 = new JSONObject();
    try {
      String allRows[] = new String[1];
      allRows[0] = appendedData;
            
      StringBuffer errMsg = new StringBuffer();
      
     String pathForShellScript = Config.getWorkPath() + "/webapps/logs/TR"+testRun;
      
      SyncPointExtLogger.log(10000, className, "editGroupInfo", "FileBean constructor Intantiated for running shell. Parameters: userName= "+user+", GrpValue= "+GrpVal);
      FileBean fb = new FileBean("2",user,-1,GrpVal,"admin");
      
      
      long startTimeOfShell = System.currentTimeMillis(); 
      SyncPointExtLogger.log(10000, className, "ApplyRuntimeChanges", "Shell called via filebean for modifying sync point data. Parameters: filePath= " + pathForShellScript+ ", TestRun= " + testRun +", scenarioName= "+scenario+", errMsg= " + errMsg);
      Object[] newInstance1 = fb.applyRunTimeChanges(pathForShellScript, allRows, Integer.parseInt(testRun),scenario, true, "", "","",errMsg);
      
      long endTimeOfShell = System.currentTimeMillis(); 
      SyncPointExtLogger.log(10000, className, "editGroupInfo", "Time for shell executed by "+userName+" took= "+(endTimeOfShell-startTimeOfShell)+" ms");
     
      // Element 2 must be a Properties object. If it is not, the ClassCastException is caught and
      // an error is returned even though applyRunTimeChanges has already returned.
      testRunData.globalScenarioProp = (Properties) newInstance1[2];
      SyncPointExtLogger.log(10000, className, "editGroupInfo", "Adding Syncpoint data successfull. Parameter: result= "+newInstance1[1].toString());
      String successMsg = "";
      
      // A tempUpdation other than "add" or "update" leaves an empty success message.
      if(tempUpdation.equals("add")) successMsg  = "Sync Point added successfully.";
      else if(tempUpdation.equals("update")) successMsg = "Sync Point updated successfully.";
      
      SyncPointExtLogger.log(10000, className, "eventDeleteReleaseActivateInactivate", " shell output: JSON="+newInstance1[1].toString());
               
      // Output beginning with "Error" becomes an error reply; anything else is success.
      if(newInstance1[1].toString().startsWith("Error"))
        obj2.put("error", newInstance1[1].toString());
      else
        obj2.put("success", successMsg);
      
      long endTime = System.currentTimeMillis(); 
      SyncPointExtLogger.log(20000, className, "editGroupInfo", "editting sync point data by " + userName + " successfull took " + (endTime - startTime) + "ms");
      return obj2.toString();
      }
      catch(Exception ee){
        SyncPointExtLogger.log(20000, className, "editGroupInfo", "error while editting sync point data by " + userName + " reason :" + ee.getMessage(), ee);
        obj6.put("error",ee.getMessage());
        return obj6.toString();
      }
  
  }
  
  
  
  /**
   * Turns each SyncPointLogRow into a JSONObject keyed by column position "0" to "10", the order
   * of columnNames in getSyncPointData. Every value is made a string, so a null getter result
   * becomes "null"; no rows give an empty list.
   */
  @SuppressWarnings("unchecked")
  public ArrayList<Object> setDataForSyncPoints(SyncPointFileData syncPointFileData, int intIteration ) 
  {
    long startTime = System.currentTimeMillis(); 
    SyncPointExtLogger.log(20000, className, "setDataForSyncPoints", " setting syncPointDetails Data into JSON object by "+userName);
  
    ArrayList<Object> jsonArray = new ArrayList<Object>();

      // The new ArrayList is a separate list, so it does not share its structure with the rows
      // held by syncPointFileData.
      ArrayList<SyncPointLogRow> listSyncPointtRow = new ArrayList(syncPointFileData.getListOfObject().subList(0,syncPointFileData.getListOfObject().size()));
      
      
      SyncPointExtLogger.log(10000, className, "setDataForSyncPoints", " syncPointDetails Data: listSyncPointtRow= "+convertTOJSON(listSyncPointtRow));
      
       
        for(int i = 0 ;i < listSyncPointtRow.size();i++)
          {
  
              JSONObject json = new JSONObject();
              SyncPointLogRow obj = listSyncPointtRow.get(i);
              
              String nameField = obj.getName() +"";
              // For a name containing "/", only the third segment is shown, so "a/b/c" shows "c".
              // A name with fewer than three segments throws here, and getSyncPointData reports
              // that as an error.
              if(nameField.indexOf("/")!=-1)    
              {
                String nameFieldArray[] = nameField.split("/");
                json.put("2",nameFieldArray[2]+"");
              }
              else
                json.put("2",nameField+"");
              
              json.put("0",obj.getGroupName() +"");
              json.put("1",obj.getType()+"");
              json.put("3",obj.getActive()+"");
              json.put("4",obj.getParcipatingVuserPct()+"");
              json.put("5",obj.getReleaseTargetVuser()+"");
              json.put("6",obj.getCurrentVuser()+"");
              json.put("7",obj.getReleaseCountValue()+"");
              json.put("8",obj.getReleaseTimeValue()+"");
              json.put("9",obj.getReleaseReason()+"");
              json.put("10",obj.getListScripts()+"");
              
              jsonArray.add(json);
            
          }
     
     SyncPointExtLogger.log(10000, className, "setDataForSyncPoints", "JSON array containg Sync Point Details Data:= "+convertTOJSON(jsonArray));
      
     long endTime = System.currentTimeMillis(); 
     SyncPointExtLogger.log(20000, className, "setDataForSyncPoints", " syncPointDetails Data successfully inserted by "+userName+" ,took= "+(endTime-startTime)+"ms");
     
        return jsonArray;
  }
  
  
  //this method is used for getting the groupNames from scenario file for different users
  //returns a JSON string with scenario, groups, scripts, users and total users for the test run
  
  @SuppressWarnings("unchecked")
  public String getGroupData(String testRunNumber) 
  {
    
    // Each SGRP entry is read as an array whose first element is the group name, second-to-last
    // the scripts, and last the user count.
    long startTime = System.currentTimeMillis();
    JSONObject errorJsonObj = new JSONObject();
    SyncPointExtLogger.log(20000, className, "getGroupData", " fetching GroupData for a specifiv Test run by " + userName);
    
    SyncPointExtLogger.log(10000, className, "getGroupData", "fetching GroupData  called by " + userName + " parameters: testRunNumber=" + testRunNumber);
     try{
    
    String key = "";
    int totalUser =0;
    ArrayList<String[]> scenGrpList = null;
    
    JSONObject grpObj = new JSONObject();
    JSONArray grpNameArray = new JSONArray();
    JSONArray userDefinedArray = new JSONArray();
    JSONArray scriptsDefinedArray = new JSONArray();
    
    ArrayList<String> groupName;
    
    SyncPointExtLogger.log(10000, className, "getGroupData",  "Fetching Group Data. Fetching Scenario data from  Scenario bean. Parameters: keyword = SGRP, Testrun = " + Integer.parseInt(testRunNumber));
    //getting group names from scenario file with testRun number as an argument.
    
    //Call only when SGRP present
    if(Scenario.getKeywordValuesMoreThanOneExist("SGRP", Integer.parseInt(testRunNumber)) != null)
    {
      groupName = new ArrayList<String>();
      
      // The same keyword query runs again to fetch the list. When it returned null, scenGrpList
      // stays null, the loop is skipped, and the reply has empty arrays and a sum of 0.
      scenGrpList = Scenario.getKeywordValuesMoreThanOneExist("SGRP", Integer.parseInt(testRunNumber));
     
      SyncPointExtLogger.log(10000, className, "getGroupData", "Fetching Group Data. Result from Scenario bean . Parameters: scenListsize = "+scenGrpList.toString());
    }
    
     for(int count =0 ;scenGrpList != null && count<scenGrpList.size();count++){
       
         // An "ALL" entry is left out of the group names but still counts toward Script, User and
         // sum. So entries ALL with ("s1","5") and G1 with ("s2","10") give Group ["G1"], User
         // ["5","10"] and sum 15.
         if(!scenGrpList.get(count)[0].equals("ALL")) grpNameArray.add(scenGrpList.get(count)[0]);
         userDefinedArray.add(scenGrpList.get(count)[scenGrpList.get(count).length -1]);
         scriptsDefinedArray.add(scenGrpList.get(count)[scenGrpList.get(count).length -2]);
         // A last element that is not an integer throws NumberFormatException, and the whole call
         // then returns an error.
         totalUser+=Integer.parseInt(scenGrpList.get(count)[scenGrpList.get(count).length -1]);
     }
    
     
     
      String scenName1 = Scenario.getScenarioName(Integer.parseInt(testRunNumber));
      String updatedScenario = "TestRun"+"/"+testRunNumber+"/"+scenName1;
    
      grpObj.put("Scenario",scenName1);
      grpObj.put("Group",grpNameArray);
      grpObj.put("Script",scriptsDefinedArray);
      grpObj.put("User",userDefinedArray);
      // sum is a number, while the User entries stay strings.
      grpObj.put("sum",totalUser);
      
      SyncPointExtLogger.log(10000, className, "getGroupData", "Result JSON containing scenario, group, Script, User, Sum. Parameters: grpObj = "+grpObj.toString());
      //return json result containing
      long endTime = System.currentTimeMillis(); 
      SyncPointExtLogger.log(20000, className, "getGroupData", " fetched GroupData for successfully by " + userName + " took: " + (endTime - startTime));
      
      return grpObj.toString();
     }
    catch(Exception ee){
      SyncPointExtLogger.log(40000, className, "getGroupData", "Error while Fetching Group Syncpoint data. Reason:" + ee.getMessage(), ee);
      errorJsonObj.put("error", ee.getMessage());
      return errorJsonObj.toString();
    }
  }
 //this method is used for getting the startMode(online or offline) and test runs of respective mode.
  //returns a JSON string with the test run, start time, duration and mode
  @SuppressWarnings("unchecked")
  public String getTestRunData()
  {
    JSONObject errorJsonObj = new JSONObject();
    JSONObject messJ = new JSONObject();
    
    long startTime = System.currentTimeMillis();
    SyncPointExtLogger.log(20000, className, "getGroupData", " fetching test run Data for successfully by " + userName);
    
    
    try{
       
    
    int TR = -1;
    String mode="";
    
    String testRunNum = "";
    String arrayParts[] = new String[3];
    // getOnlineTR is asked first; the offline run is only looked up when the online lookup answers
    // "-1".
    SyncPointTestRunData synData = new SyncPointTestRunData();
    
    testRunNum = synData.getOnlineTR();
    
    // When both lookups answer "-1", mode becomes "No Test runs found" and the reply carries
    // testRun "-1".
    if(testRunNum.equals("-1"))
    {
      testRunNum = synData.getOfflineTR(); // getting the offline Test Run if no online Test Run is running.
      if(testRunNum.equals("-1")) mode = "No Test runs found";
      else mode = "offline";
    }
    else
      mode = "online";
    
      
          
      // The lookup text is split on "|" as test run, start time and duration; the length checks
      // below keep missing parts out of the reply, so "1234|t" yields only testRun and startTime.
      String testRunData[] = rptUtilsBean.strToArrayData(testRunNum, "|" ); // get the test runs data from syncPointTestRunData
      int testRun = -1;
      
      String testRun1 = testRunData[0];
    
      if(!(testRun1.equals("-1")))
      {
        String testRun2 = testRun1;
        // A first part that is not an integer throws here, and the call returns an error reply
        // instead.
        testRun = Integer.parseInt(testRun2);
      }
      
      if(testRunData.length > 0) messJ.put("testRun",testRunData[0]);
      if(testRunData.length > 1) messJ.put("startTime",testRunData[1]);
      if(testRunData.length > 2) messJ.put("duration",testRunData[2]);
      
      // The mode is set in every successful reply, whatever the lookups returned.
      messJ.put("mode",mode);
      
    SyncPointExtLogger.log(10000, className, "getTestRunData", " Result JSON containg mode, test run, starttime, duration. Parameters; Result= "+messJ.toString());     
    long endTime = System.currentTimeMillis(); 
    SyncPointExtLogger.log(20000, className, "getTestRunData", " fetching test run Data for successfully by " + userName + " ,took "+(endTime-startTime));
      
    return messJ.toString();
       }
        catch(Exception ee){
          SyncPointExtLogger.log(40000, className, "getTestRunData", "Error while Fetching testrun Syncpoint data. Reason:" + ee.getMessage(), ee);
           errorJsonObj.put("error", ee.getMessage());
           return errorJsonObj.toString();
          }
  }


}
