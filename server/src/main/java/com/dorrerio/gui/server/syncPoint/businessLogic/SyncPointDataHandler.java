/*
 * Serves the sync point screens of a load test run: it reads the run's sync point summary report
 * from disk, turns its rows into sorted summary records, and validates and applies edits to sync
 * points. Reading goes getSyncPointData → readSyncPointFile, which waits up to four one-second
 * retries for the report's end header, then → setDataForSyncPoints, which builds the display
 * records. Edits go syncPointOperation → SyncPointDatavalidation, which maps display labels to
 * numeric codes, → editGroupInfo, which pushes one keyword as a runtime change; an audit entry
 * follows. getOverallSyncPointData combines the read side with test run, group and event data into
 * one response. Most methods log and return a partly filled or error result rather than throwing.
 */
package com.dorrerio.gui.server.syncPoint.businessLogic;

import com.dorrerio.gui.server.syncPoint.model.GetGroupData;
import com.dorrerio.gui.server.syncPoint.model.GroupOverallInfo;
import com.dorrerio.gui.server.syncPoint.model.Result;
import com.dorrerio.gui.server.syncPoint.model.SummaryDetail;
import com.dorrerio.gui.server.syncPoint.model.SyncPointData;
import com.dorrerio.gui.server.syncPoint.model.TestRunDetails;
import com.dorrerio.gui.server.syncPoint.model.Util;
import com.dorrerio.gui.server.syncPoint.util.SyncPointComparator;
import com.dorrerio.gui.server.syncPoint.util.SyncPointTestRunData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.FileBean;
import pac1.Bean.Scenario;
import pac1.Bean.SyncPointExtLogger;
import pac1.Bean.SyncPointFileData;
import pac1.Bean.SyncPointLogRow;
import pac1.Bean.TestRunData;
import pac1.Bean.rptUtilsBean;

public class SyncPointDataHandler {
	
  /**
   * Source tag passed, alongside the method name, to every SyncPointExtLogger call in this class.
   */
  private static String className = "SyncPointDataHandler";
  /**
   * getSyncPointData and readSyncPointFile each use a local or parameter named offset that hides
   * this field.
   */
  public  long offset          = 1;
  public  int  fields          = 1;
  /**
   * Starting retry count that getSyncPointData passes to readSyncPointFile; readSyncPointFile
   * counts retries in a local copy, so calls here never change it.
   */
  public  int  iretryCount     = 0;
  public  int  type            = 1;
  public static final String keyword_seprator = " ";
 
  //fetching group Sync data from the files

  public GroupOverallInfo getSyncPointData(String testRun, String user) {
	
	  // Reads the whole summary report from offset 0 and turns it into GroupOverallInfo records.
	  // When the reader yields no data, the returned object carries only an error message, and any
	  // exception is reported the same way with its message.
	  JSONObject errorJson = new JSONObject();
	  long time1 = System.currentTimeMillis();
	  GroupOverallInfo tr=new GroupOverallInfo();
    try {
      String path;
      // The path is relative and starts with "/webapps", which readSyncPointFile places under
      // Config.getWorkPath(); e.g. test run 1234 reads
      // webapps/logs/TR1234/ready_reports/sync_point_summary.report below the work path.
      path=  "/webapps/logs/TR" + testRun + "/ready_reports/sync_point_summary.report";
      SyncPointFileData collector = new SyncPointFileData();
      SyncPointFileData collectorFromServlet ;
      int finalReturn = 0;
      // This local offset of 0 hides the field of the same name; it makes the reader start at the
      // first byte and selects the fixed header below.
      int offset = 0;
      int numOfFields = 11;
      int retryCount = 0;

      int timeStamp = 0;

      String tempDuration[] = new String[15];
      // Passes numOfFields 11 and the iretryCount field, so the reader starts with no retries
      // used; the result may be a SyncPointFileData, an error string, or null after four failed
      // waits for the end header.
      Object result = readSyncPointFile(path, offset,  numOfFields, iretryCount, testRun, user);
      
      collectorFromServlet = null;
      
      // An error string or null from the reader is not a SyncPointFileData. It leaves the
      // collector null, so the caller gets an error message rather than an empty record list.
      if (result instanceof SyncPointFileData)
    	  collectorFromServlet = (SyncPointFileData) result;
      
      if (collectorFromServlet == null) 
      {
        SyncPointExtLogger.log(10000, className, "getSyncPointData", "syncPointDetails Data are null . Parameter: syncPointFileDataFromServlet= " + collectorFromServlet + ", result= " + result);
        tr.setErrorMsg("syncPointDetails Data are null");
        return tr;
      }
      
      // The sizes taken before and after appending show whether the reader added lines; both ifs
      // below depend on preSize being 0 for this first read.
      int preSize = collector.getListOfLines().size();

      collector.appendList(collectorFromServlet);

      int postSize = collector.getListOfLines().size();

      // The fixed eleven column names replace whatever header the reader took from the file's
      // first data line; numOfFields ends at 11 in either block, because the last setNumOfFields
      // call uses the array length.
      if (offset == 0 && preSize == 0 && postSize == 0) {
        // Nothing read yet, use the default column names as header.
        String [] lineArray = {"Group",  "Type",  "Name",  "Active",  "Participating Vusers Pct",  "Release Target Vusers",  "Current users",  "Release Count",  "Last release time",  "Last release reason", "Scripts" };
        collector.setColumnNames(lineArray);
        collector.setNumOfFields(lineArray.length);
      }

      if (offset == 0 && preSize == 0) {
        collector.setNumOfFields(collectorFromServlet.getNumOfFields());
        String [] lineArray = {"Group",  "Type",  "Name",  "Active",  "Participating Vusers Pct",  "Release Target Vusers",  "Current users",  "Release Count",  "Last release time",  "Last release reason", "Scripts" };
        collector.setColumnNames(lineArray);
        collector.setNumOfFields(lineArray.length);
        finalReturn = 1;
      }

      finalReturn = 1;
      
      // Only the collector's parsed row objects feed the summary records.
      GroupOverallInfo groupOverallInfo=setDataForSyncPoints(collector, 0, user);
      long time2 = System.currentTimeMillis();
      // convertTOJSON puts the whole result into the log line, so the log text grows with the
      // number of sync points.
      SyncPointExtLogger.log(10000, className, "getSyncPointData", "fetched  syncPointDetails  successfully by "+ user+ "  and it took " + (time2 - time1) +"ms. Result: "+ convertTOJSON(groupOverallInfo));	     
      return groupOverallInfo;
    } 
    catch (Exception e) 
    {
      // The exception message goes back to the caller as the error message of an otherwise empty
      // GroupOverallInfo.
      SyncPointExtLogger.log(40000, className, "addSyncPointData", "Error while Fetching syncPointDetails Data by "+user+" Reason:" + e.getMessage(), e);
      
      errorJson.put("error", e.getMessage());
      tr.setErrorMsg(e.getMessage());
      return tr;
    }
  }

  
  /**
   * Returns an Object whose runtime type carries the outcome. On success it is a SyncPointFileData
   * with the column names and rows. On failure it is a String: either JSON text with an "error"
   * key or the plain text "Error in reading file". It is null once the end header has been missing
   * for four tries. Callers must test it with instanceof, as getSyncPointData does.
   */
  public Object readSyncPointFile(String path, long offset, int numOfFields, int retryCount, String testRun, String user) 
  {
    JSONObject errorJson = new JSONObject();
    long time1 = System.currentTimeMillis();
    
    long fileOffSet = offset;
    int fields1 = numOfFields;
    int iretryCount1 = retryCount;
    Object returnObj=null;

    // Both "/webapps..." and "webapps..." are placed under the work path; any other path is used
    // as given.
    if(path.startsWith("/webapps"))
    	path = Config.getWorkPath() + "/" + path;
    else if(path.startsWith("webapps"))
    	path = Config.getWorkPath() + "/" + path;
    
    File fd = new File(path);
    // A missing file is not retried; the method returns a JSON error string at once.
    if (!fd.exists()) 
    {
      long time2 = System.currentTimeMillis();
      SyncPointExtLogger.log(10000, className, "readSyncPointFile", "File not present. Please check configuration. by" + user +" and it took " + (time2 - time1) + "ms, Path= "+ path);
      errorJson.put("error", "Sync Point File not present, Please check configuration.");
      return errorJson.toString();
    }

    // If the last line of the file is not the end header, wait and retry
    
    try 
    {
      File file = new File(path);

      RandomAccessFile randomAccessFileobj = new RandomAccessFile(file, "r");
      // Index of the last byte. For an empty file this is -1, so the loop below does not run,
      // lastLine stays empty and the header check treats the file as not ready.
      long fileLength = file.length() - 1;
      StringBuilder sb = new StringBuilder();

      try {
      // Scans backward one byte at a time to collect the last line. A newline on the final byte,
      // or a carriage return on the byte before it, is skipped, so a trailing "\n" or "\r\n" does
      // not end the scan. The next newline or carriage return marks the start of the last line.
      // E.g. a file ending "...|x\nSync_Point=X\r\n" yields the bytes of "Sync_Point=X" in
      // reverse.
      for (long pointer = fileLength; pointer != -1; pointer--) {
        randomAccessFileobj.seek(pointer);
        int c = randomAccessFileobj.readByte();
        if (c == '\n') {
          if (pointer == fileLength) {
            continue;
          }
          else {
            break;
          }
        }
        else if (c == '\r') {
          if (pointer == fileLength - 1) {
            continue;
          }
          else {
            break;
          }
        }
        else {
          // Each byte is cast straight to a char, so the tail is read without charset decoding.
          sb.append((char) c);
        }
      }
      } finally {
      // Closing in finally releases the handle even when seek or readByte throws.
      randomAccessFileobj.close();
      }

      // StringBuilder.reverse changes the builder in place, so the next line gets the last line in
      // forward order; only the reversal matters here, not the returned string.
      sb.reverse().toString();

      String lastLine = sb.toString();

      // the end header has no | and starts with Sync_Point=
      if (lastLine.indexOf("|") != -1 || lastLine.indexOf("Sync_Point=") != 0) {

          // Each failed check sleeps one second and recurses with a higher count. Frames started
          // with counts 0, 1, 2 and 3 each sleep, and the frame started with 3 reaches 4 and
          // returns null. A file that never gets its header therefore costs about four seconds
          // before the caller sees null.
          Thread.sleep(1000);
          iretryCount1++;
          if (iretryCount1 == 4) {
            randomAccessFileobj.close();
            long time2 = System.currentTimeMillis();
            SyncPointExtLogger.log(10000, className, "readSyncPointFile", "End Header Not Found, maximum Retrycount 4 reached by" + user + " and it took= " + (time2 - time1) + "ms.");
            return returnObj;
          }

          // Need to call this function until the end header is written
          returnObj = readSyncPointFile(path, fileOffSet,  fields1, iretryCount1, testRun, user);

      }
    }
    catch (Exception e)
    {
      // An I/O failure or an interrupted sleep while checking the header returns plain error text
      // rather than JSON.
      SyncPointExtLogger.log(40000, className, "readSyncPointFile", " Error in reading file by "+user+" Reason:" + e.getMessage(), e);
      return "Error in reading file";
    }      
    
    // A frame that retried returns the nested call's returnObj here without reading the rows
    // itself.
    if (iretryCount1 > retryCount) {
      long time2 = System.currentTimeMillis();
      SyncPointExtLogger.log(10000, className, "readSyncPointFile", "read syncPoint Details file successfully by "+user+" and it took "+ (time2 - time1)+"ms. SyncFileData: "+convertTOJSON(returnObj));
	  return returnObj;
    }

    SyncPointFileData collector = new SyncPointFileData();

    // The length is sampled once here; the loop below stops before any line that ends past this
    // size.
    long fileSizeToRead = fd.length();

    // E.g. offset 500 on a 400-byte file is an error. An equal offset means nothing new, and an
    // empty collector with only the test run and field count set is returned.
    if (offset > fileSizeToRead) {
      String errorCode = "Error in reading file";
      long time2 = System.currentTimeMillis();
      SyncPointExtLogger.log(10000, className, "readSyncPointFile", "Offset is coming greater than file length by "+user+" and it took " + (time2 - time1) +"ms. offset= "+ offset+", file length= "+fileSizeToRead);
      errorJson.put("error", "Offset is coming greater than file length");
      return errorJson.toString();
    }

    collector.setTestRun(testRun);

    // -1 means the collector keeps its own field count.
    if (numOfFields != -1) {
      // Setting number of fields as client has sent.
      collector.setNumOfFields(numOfFields);
    }

    if (offset == fileSizeToRead) {
      long time2 = System.currentTimeMillis();
      SyncPointExtLogger.log(10000, className, "readSyncPointFile", "File length and offset is coming equal, means no change till last. File reading ignored by "+ user+" and it took "+ (time2 - time1) +"ms offset= " + offset + ", file length= " + fileSizeToRead+", SyncFileData= "+convertTOJSON(collector));
      return collector;
    }
    
    RandomAccessFile file = null;
    try 
    {
    	file = new RandomAccessFile(path, "r");
    	// With a non-zero offset the caller must point at the start of a line, since readLine
    	// reads from wherever the pointer sits.
    	file.seek(offset);
    	String line = null;
    	String lastLine = null;
    	boolean isHeaderRead = false;
    	int headerLineCount = 0;

    	if (offset == 0) {
    		headerLineCount = -1;
    	}

    	// RandomAccessFile.readLine widens each byte to a char, drops the line terminator and
    	// returns null at the end of the file.
    	while ((line = file.readLine()) != null) {
    		// Skipping lines which are starts with #,// or blank-line and will read
    		// further lines
    		if (line.startsWith("#") || line.startsWith("//") || line.trim().equals("")) {
    			continue;
    		}

    		// Position of the reader after the line just read
    		long posionAfterreadingLastLine = file.getFilePointer();

    		// A line ending past the sampled length was added during the read; stopping here keeps
    		// the result to one snapshot size.
    		if (posionAfterreadingLastLine > fileSizeToRead) {
    			break;
    		}

    		headerLineCount++;
    		// From offset 0 the first kept line is split on "|" into column names and sets
    		// numOfFields; e.g. "Group|Type|Name" gives three fields. From a non-zero offset no
    		// header is read, and every kept line is treated as a row.
    		if (offset == 0 && isHeaderRead == false) {
    			// Splitting by | will get array of columns from line and header
    			// columns should be matching with each line columns

    			String[] listArr = rptUtilsBean.strToArrayData(line, "|");
    			collector.setColumnNames(listArr);
    			collector.setNumOfFields(listArr.length);
    			isHeaderRead = true;
    		} 
    		else 
    		{
    			int colCount = rptUtilsBean.strToArrayData(line, "|").length;
    			if (colCount < collector.getNumOfFields()) {}

    			// A false return aborts the whole read with plain error text, and rows already
    			// parsed are discarded.
    			if (!collector.setLineToListv2(line)) {
    				long time2 = System.currentTimeMillis();
    				SyncPointExtLogger.log(10000, className, "readSyncPointFile", " Not able to parse line to list by"+user+" and it took= "+(time2 - time1)+"ms, line = "+line);
    				return "Error in reading file";
    			}
    		}
    	}

    	file.close();
    	
    	long time2 = System.currentTimeMillis();
    	SyncPointExtLogger.log(10000, className, "readSyncPointFile", "read syncPointDetails successfully by "+ user+" and it took= "+ (time2 - time1) +"ms. SyncFileData= "+convertTOJSON(collector));
    	return collector;
    } 
    catch (Exception e) 
    { 
      // The exception message goes back inside JSON.
      SyncPointExtLogger.log(40000, className, "readSyncPointFile", "Error in reading syncPointDetails file by "+user+" Reason:" + e.getMessage(), e);
      errorJson.put("error", e.getMessage());
      return errorJson.toString();
    }
    finally
    {
      // Closing in finally covers early returns such as a failed row parse; errors from close are
      // ignored.
      if (file != null)
      {
        try { file.close(); } catch (Exception ignored) {}
      }
    }
  }



  /**
   * Parses one sync point from JSON into a SyncPointData, replacing display labels with numeric
   * codes. Any missing or invalid field logs a message and throws an Exception with a short
   * reason, which syncPointOperation reports as the error. The mode decides whether the active
   * status comes from the JSON or from st, and whether an absolute release time must lie in the
   * future.
   */
  private SyncPointData SyncPointDatavalidation(String jsonString, String mode, String user,String st ) throws Exception
  {

    SyncPointData beanObj=new SyncPointData();
    String returningString="";
    try
    {
         JSONParser parser = new JSONParser();
         JSONObject jbj= (JSONObject) parser.parse(jsonString);

         String testrun="";
         String scenario="";
         String groupName="";
         String name="";
         String scripts="";
         String activeStatus ="";
         String releaseTargetUsers ="";
         String participatingUsers="";
         String type="";
         String releaseMode="";
         String releaseType="";
         String relaeseTypeVal="";
         String  ReleasePlan="";
         String  ReleasePlanVal="";
         String checkBox="";

        
         // Two request shapes are accepted: flat top-level keys, or a nested "selectedBox" object
         // holding the fields, with the test run number kept at the top level under
         // "testRunNumber".
         if(!jbj.containsKey("selectedBox"))
         {
           // Appending "" turns a missing key into the text "null", which is not empty, so the
           // emptiness checks below pass it.
           testrun = jbj.get("testRun")+"";
           scenario = jbj.get("scenario")+"";
           groupName = jbj.get("GroupName")+"";
           name = jbj.get("Name")+"";
           scripts = jbj.get("Scripts")+"";
           activeStatus = jbj.get("Active")+"";
           releaseTargetUsers = jbj.get("RealeaseTargetUsrs")+"";
           participatingUsers = jbj.get("ParticipatingVUsers")+"";
           type = jbj.get("GroupType")+"";
           releaseMode = jbj.get("releaseMode")+"";
           releaseType = jbj.get("releaseType")+"";
           relaeseTypeVal = jbj.get("releaseTypeValue")+"";
           ReleasePlan = jbj.get("releasePlan")+"";
           ReleasePlanVal = jbj.get("releasePlanValue")+"";
           checkBox= jbj.get("checkBox")+"";

         }
         else
         {
           JSONObject jbC= (JSONObject) jbj.get("selectedBox");
           groupName = jbC.get("groupName")+"";
           type = jbC.get("syncPointType")+"";
           name = jbC.get("syncPointName")+"";
           participatingUsers = jbC.get("participatingUser")+"";
           releaseTargetUsers = jbC.get("releaseUser")+"";
           scripts = jbC.get("scripts")+"";
           testrun = jbj.get("testRunNumber")+"";
           scenario = jbC.get("scenario")+"";
           activeStatus = jbC.get("status")+"";
    
           releaseMode = jbC.get("releaseMode")+"";
           releaseType = jbC.get("releaseType")+"";
           relaeseTypeVal = jbC.get("releaseTypeValue")+"";
           ReleasePlan = jbC.get("releaseSchedule")+"";
           ReleasePlanVal = jbC.get("releaseScheduleValue")+"";
           checkBox= jbC.get("checkBox")+"";
         }

         // Integer.parseInt throws NumberFormatException for a non-numeric test run; the catch
         // below rethrows it. A run the server does not know reports getTestRun() as -1.
         TestRunData testRunData1 = new TestRunData(Integer.parseInt(testrun), null);
         if (testRunData1 == null||testRunData1.getTestRun()==-1)// test run not found on server
         {
                
                SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  testRunData is NULL.");
                throw new Exception("testRunData is Null.");
         }
         if (name == null || name.trim().isEmpty())
         {
              SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Name is Null.");
              throw new Exception("Name is Null.");
         }
         if (groupName == null || groupName.trim().isEmpty())
         {
              SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Group Name is Null.");
              throw new Exception(" Group Name is Null.");
         }
         
         if (scripts == null || scripts.trim().isEmpty())
         {
              SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  script is Null.");
              throw new Exception("script is Null.");
         }          
      // For release and delete, in any letter case, the status is taken from the st argument
      // without checks; other modes require the status from the JSON.
      if(mode.equalsIgnoreCase("Release")||mode.equalsIgnoreCase("delete"))
      {
         
         activeStatus =st;
         
      }
      else
      {
         if (activeStatus == null || activeStatus.trim().isEmpty()) 
         {
         	SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Active/inactive Status is Null.");
         	throw new Exception("Active/inactive status is Null.");
         }
         else{
         	// The status becomes a code: "Yes" or "0" gives "0", and "No" or "1" gives "1". Any
         	// other text fails, including "yes" in lower case.
         	if(activeStatus.equals("Yes") || activeStatus.equals("0"))
         		activeStatus = "0";
         	else if(activeStatus.equals("No") || activeStatus.equals("1"))
         		activeStatus = "1";
         	else
         	{
         		SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Active/inactive Status Accepted Values are  Yes or No");
         		throw new Exception("Invalid Active/inactive Status");
         	}
         }
      }
      // When no scenario is sent it is built from the run's scenario name; e.g. run 1234 with
      // scenario S1 gives "TestRun/1234/S1".
      if (scenario == null || scenario.trim().isEmpty()) 
      {
       
        String scenarioName = Scenario.getScenarioName(Integer.parseInt(testrun));
        scenario ="TestRun/"+testrun+"/"+scenarioName ; 

        if (scenario == null || scenario.trim().isEmpty()) 
        {
          SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Scenario is NULL.");
          throw new Exception("Scenario is Null.");
        }  
       
         
      }

    if (participatingUsers == null || participatingUsers.trim().isEmpty()) 
      {
        SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Participating Vuser is Null.");
        throw new Exception("Participating Vuser is Null.");
      }
  
    // The text before the last "%" is kept, so "50%" becomes "50", while "%" alone becomes empty
    // and fails.
    if (participatingUsers.contains("%"))
    {
      participatingUsers = participatingUsers.substring(0,participatingUsers.lastIndexOf("%"));
      if (participatingUsers == null || participatingUsers.trim().isEmpty()) 
      {
        SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Participating Vuser is Null.");
        throw new Exception("Participating Vuser is Null.");
      }
    }

  // The accepted range is above 0 up to and including 100: "0" and "100.1" fail, while "0.5" and
  // "100" pass. Non-numeric text throws NumberFormatException from parseFloat.
  if (participatingUsers != null && (Float.parseFloat(participatingUsers) <= 0 || Float.parseFloat(participatingUsers) > 100)) 
    {
      
      SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Participating Vuser should be in between 0 to 100(100included).");
      
      throw new Exception("Participating Vuser should be in between 0 to 100.");
    } 

  if(checkBox== null || checkBox.trim().isEmpty())
  {
    SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  CheckBox is Null.");
    throw new Exception("CheckBox is Null.");
  } 


      
  if (type == null || type.trim().isEmpty()) 
  {
      SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  GroupType is Null.");
      throw new Exception("GroupType is Null."); 
  } 
 
    // Group types map to codes: transList or Transaction to "0", pageList or Page to "1", Start
    // Script or Script to "2", and syncList or API to "3".
    if (type.equals("transList") || type.equals("Transaction"))
    {
       type = "0";
    }
    else{
      if (type.equals("pageList") || type.equals("Page"))
      {
         type = "1"; 
      }
         else if (type.equals("Start Script") || type.equals("Script"))
           {
              type = "2";
           }
         else if (type.equals("syncList") ||type.equals("API"))
               type = "3";
         else
         {
          SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  GroupType Accepted Values are  transList,pageList,Start Script,syncList");
          throw new Exception("Invalid GroupType");
         }  
    }
     
  
      if (releaseTargetUsers == null || releaseTargetUsers.trim().isEmpty())
      {  
        SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  releaseValue is null");
        throw new Exception("releaseValue is null.");
      }

      // The release target list is rejoined with commas, trimming every entry except the first:
      // "10, 20 , 30" becomes "10,20,30", while " 10,20" keeps its leading space. A value of only
      // commas, such as ",,", splits into an empty array and fails here.
      String[] SplitReleaseVal=releaseTargetUsers.split(",");

      if(SplitReleaseVal == null || SplitReleaseVal.length < 1)
      { 
         SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  SplitReleaseVal is null or empty.");
         throw new Exception("releaseValue is null or empty.");
      } 

      String releaseVal =   SplitReleaseVal [0] ;

      for(int i=1;i<SplitReleaseVal.length;i++)
       releaseVal =   releaseVal + ',' + SplitReleaseVal[i].trim().toString();

        if (releaseType == null || releaseType.trim().isEmpty()) {
                SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  ReleaseType is Null.");
                throw new Exception("ReleaseType is Null.");
              } 
      
        if (relaeseTypeVal == null || relaeseTypeVal.trim().isEmpty()) {
                SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Release Type Value is Null.");
                throw new Exception("Release Type Value is Null.");
              }
                // A Period value must be "H:M:S" with at least three parts, or indexing throws.
                // Hours may be at most 23, minutes and seconds at most 60, and not all may be
                // zero; at 23 hours, minutes and seconds must be at most 59. So "00:00:00",
                // "24:00:00" and "23:60:00" fail, and "23:59:59" passes. Non-numeric parts throw
                // NumberFormatException.
                if(releaseType.equals("Period"))
                {
                                  String splt[]=relaeseTypeVal.split(":");
                int hr=0,min=0,sec=0;
                hr=Integer.parseInt(splt[0]);
                min=Integer.parseInt(splt[1]);
                sec=Integer.parseInt(splt[2]);
                if(hr>23 || min>60 || sec>60 || (hr==0 && min ==0 && sec==0))
                {
                  SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Period is not in Proper Format.");
                  throw new Exception("Period is not in Proper Format.");
                }
                else if(hr==23){
                  if(min>59||sec>59)
                {
                  SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Period can not be greater than 23:59:59.");
                  throw new Exception("Period can not be greater than 23:59:59.");
                }
                }

                }
                       // Only add and update check an absolute release time, written as
                       // month/day/two-digit year, a hyphen, then hours:minutes:seconds. A time
                       // before the current moment throws and fails validation.
                       if(releaseType.equals("Absolute Time") && (mode.equals("add") || mode.equals("update"))){
                         
                       SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy'-'HH:mm:ss");
                       Date date=null;
                   try {
                      date = sdf.parse(relaeseTypeVal);
                        if(date.compareTo(new Date())<0){
                        SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Absolute date/time must be greater than current date/time.");
                        throw new Exception("Absolute date/time must be greater than current date/time.");
                        }
                    } catch (ParseException e) {
                      e.printStackTrace();
                    }
                   }

               
        // The checks above compare display labels, so this mapping must come after them; unknown
        // labels become "NA" rather than failing.
        if(releaseType.equals("Target Vusers"))
          releaseType="0";
        else if(releaseType.equals("Absolute Time"))
          releaseType="1";
        else if(releaseType.equals("Period"))
          releaseType="2";
        else if(releaseType.equals("Periodic"))
          releaseType="3";
        else
          releaseType="NA";


        if (ReleasePlan == null || ReleasePlan.trim().isEmpty()) {
                SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Release Schedule is Null.");
                throw new Exception("Release Schedule is Null.");
          }
        
       
        if(ReleasePlanVal== null || ReleasePlanVal.trim().isEmpty()) {
                SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Release Schedule Value is Null.");
                throw new Exception("Release Schedule Value is Null.");
        }

           // Duration follows the same H:M:S rules as Period above.
           if(ReleasePlan.equals("Duration"))
                {
                  String splt[]=ReleasePlanVal.split(":");
                int hr=0,min=0,sec=0;
                hr=Integer.parseInt(splt[0]);
                min=Integer.parseInt(splt[1]);
                sec=Integer.parseInt(splt[2]);
                if(hr>23 || min>60 || sec>60 || (hr==0 && min ==0 && sec==0))
                {
                  SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Duration is not in Proper Format.");
                  throw new Exception("Duration is not in Proper Format.");
                }
                else if(hr==23)
                {
                  if(min>59||sec>59)
                {
                  SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Duration can not be greater than 23:59:59.");
                  throw new Exception("Duration can not be greater than 23:59:59.");
                }
              }}

              // Schedules map to "0" for Immediate, "1" for Duration, "2" for Rate and "3" for
              // Multistep Duration, and to "NA" otherwise; Rate and Multistep values are not
              // checked here.
              if(ReleasePlan.equals("Immediate"))
                ReleasePlan="0";
              else if(ReleasePlan.equals("Duration"))
                ReleasePlan="1";
              else if(ReleasePlan.equals("Rate"))
                ReleasePlan="2";
              else if(ReleasePlan.equals("Multistep Duration"))
                ReleasePlan="3";
              else
                ReleasePlan="NA";

        SyncPointExtLogger.log(20000, className, "SyncPointDatavalidation", "releasePlan");    

        if(releaseMode== null || releaseMode.trim().isEmpty()) {
                SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Mode ["+mode+"] User ["+user+"]  Release Mode is Null.");
                throw new Exception("Release Mode is Null.");
        }
        else 
        {
          // Manual becomes "1" and Auto becomes "0"; any other non-empty mode passes through
          // unchanged.
          if(releaseMode.equals("Manual"))
          {
           
            releaseMode="1";
          }
          else if(releaseMode.equals("Auto"))
          {
            releaseMode="0";
          }
        }
    
        // A "-" placeholder is stored as "NA".
        if(relaeseTypeVal.equals("-"))
          relaeseTypeVal="NA";

        if(ReleasePlanVal.equals("-"))
          ReleasePlanVal="NA";


        // The rejoined release list releaseVal is stored, not the raw input text.
        beanObj.setTestRunNumber(testrun);
        beanObj.setGroupName(groupName);
        beanObj.setGroupType(type);
        beanObj.setNameValue(name);
        beanObj.setParticipatingVuserValue(participatingUsers);
        beanObj.setReleaseVuserValue(releaseVal);
        beanObj.setScenario(scenario);
        beanObj.setScriptValue(scripts);
        beanObj.setStatusValue(activeStatus);
        beanObj.setReleaseMode(releaseMode);
        beanObj.setReleaseType(releaseType);
        beanObj.setReleaseTypeValue(relaeseTypeVal);
        beanObj.setReleasePlan(ReleasePlan);
        beanObj.setReleasePlanValue(ReleasePlanVal);
        beanObj.setCheckBox(checkBox);
        
      
        return beanObj;

    }
    catch(Exception ex)
    {

         // Validation failures are logged again here with the stack trace and rethrown unchanged.
         SyncPointExtLogger.log(40000, className, "SyncPointDatavalidation", " Error occured while validating SyncPoint data. Reason: "+ex.getMessage(),ex);
         throw ex;

    }
  }
  /*
   * Validates the sync point JSON and applies the given event
   * (add, update, delete, activate/inactivate or release) to the test run.
   */

  public String syncPointOperation(String jsonString,String st, String event, String user,String key)
  {
    // Validates the JSON for the given event and applies it with editGroupInfo. When a key is
    // given, it writes one audit entry for each of add, update, delete, activate/inactivate and
    // release. The returned text is editGroupInfo's JSON, or a JSON error with the exception
    // message when validation or setup fails.
    JSONObject errorJson = new JSONObject();
    long time1 = System.currentTimeMillis();
    StringBuffer scriptBuffer = new StringBuffer();

    try 
    { 
    	SyncPointExtLogger.log(10000, className, "syncPointOperation", " Mode ["+event+"] User ["+user+"]  Json ["+jsonString+"]");
      SyncPointData syncDataBeanValidation = null;
      // The event is the validation mode; "release" matches the case-insensitive "Release" check
      // there, so its status comes from st.
      syncDataBeanValidation=SyncPointDatavalidation(jsonString, event, user,st);
      if(syncDataBeanValidation==null)
      {
        errorJson.put("error","Error while validating SyncPointData");
        return errorJson.toString();
      }

      // A second TestRunData for the same run is built here and handed to editGroupInfo, which
      // stores the updated scenario properties on it.
      TestRunData testRunData = new TestRunData(Integer.parseInt(syncDataBeanValidation.getTestRunNumber()), null);
      // The user name is passed both as inFile and as user.
      String responseMessage = editGroupInfo(syncDataBeanValidation, user, testRunData, event, user);

        try{
          // Audit entries are written only with a non-null key, after editGroupInfo returns,
          // whether or not its JSON reports an error.
          if(key != null)
          {
             if(event.equals("add")){
                CavAuditLogger.log(3, user, key, rptUtilsBean.getModuleNameForAuditLog("SyncPoint",null,"Summary"), ActivityName.SYNCPOINT_CREATION.getActivityName(), "SyncPoint "+syncDataBeanValidation.auditKey()+ " Created");
              }
              else if(event.equals("update")){
                 CavAuditLogger.log(3, user, key, rptUtilsBean.getModuleNameForAuditLog("SyncPoint",null,"Summary"), ActivityName.SYNCPOINT_MODIFICATION.getActivityName(), "SyncPoint "+syncDataBeanValidation.auditKey()+ " Updated");
              }
              else if(event.equals("delete"))
              {
                 CavAuditLogger.log(3, user, key, rptUtilsBean.getModuleNameForAuditLog("SyncPoint",null,"Summary"), ActivityName.SYNCPOINT_DELETION.getActivityName(), "SyncPoint "+syncDataBeanValidation.auditKey()+ " deleted");
              }
              else if(event.equals("activate/inactivate"))
            {
                // Status "1" is audited as activated and "0" as deactivated, the same mapping
                // editGroupInfo uses for its message.
                if(syncDataBeanValidation.getStatusValue().equalsIgnoreCase("1"))
                    CavAuditLogger.log(3, user, key, rptUtilsBean.getModuleNameForAuditLog("SyncPoint",null,"Summary"), ActivityName.SYNCPOINT_ACTIVATE.getActivityName(), "SyncPoint "+syncDataBeanValidation.auditKey()+ " activated");

                else if(syncDataBeanValidation.getStatusValue().equalsIgnoreCase("0"))
                    CavAuditLogger.log(3, user, key, rptUtilsBean.getModuleNameForAuditLog("SyncPoint",null,"Summary"), ActivityName.SYNCPOINT_DEACTIVATE.getActivityName(), "SyncPoint "+syncDataBeanValidation.auditKey()+ " deactivated");
              }
              else if(event.equals("release")){         
                  CavAuditLogger.log(3, user, key, rptUtilsBean.getModuleNameForAuditLog("SyncPoint",null,"Summary"), ActivityName.SYNCPOINT_RELEASE.getActivityName(), "SyncPoint "+syncDataBeanValidation.auditKey()+ " released");
              }
          }
        }
        catch(Exception e){
            // Audit failures are logged and swallowed, so the change already applied is still
            // reported to the caller.
            SyncPointExtLogger.log(40000, className, "syncPointOperation", "Error while updating Audit Log, ProductKey: "+key+" Reason: "+e.getMessage(), e);
        }

        long time2 = System.currentTimeMillis();
        SyncPointExtLogger.log(10000, className, "syncPointOperation", event + "ing sync point data successfully by" + user + " successfull took " + (time2 - time1) + "ms. result: " + errorJson);  
        return responseMessage;
    } 
    catch (Exception e)
    {
        SyncPointExtLogger.log(40000, className, "syncPointOperation", "error while " + event + "ing sync point data by " + user + " reason :" + e.getMessage(), e);
        errorJson.put("error", e.getMessage());
        return errorJson.toString();
    }
  }

  private String convertTOJSON(Object obj)
  {
    Gson gson = new GsonBuilder()  
        .disableHtmlEscaping()  
        .create();  

    return gson.toJson(obj);
  }




  //edit ,delete, update and launch
  public  String  editGroupInfo(SyncPointData syncDataBean,String inFile,TestRunData testRunData,String event, String user){
    // Sends the single keyword from syncDataBean.keyword() to FileBean.applyRunTimeChanges for the
    // run's log directory and reports the outcome as JSON with a "success" or an "error" key.
    // Exceptions, such as a non-numeric run number, become an "error" with their message.
    long time1 = System.currentTimeMillis();
    JSONObject errorJSON = new JSONObject();
    JSONObject result = new JSONObject();
    try
    {
      String keywords[] = new String[1];
      StringBuffer scriptBuffer = new StringBuffer();
      keywords[0] = syncDataBean.keyword();
      String filePath = Config.getWorkPath() + "/webapps/logs/TR"+syncDataBean.getTestRunNumber();
      FileBean fb = new FileBean("2",user,-1,syncDataBean.getGroupName(),"admin");
      long time2 = System.currentTimeMillis();

      // The returned array is read by position: element 2 must be the updated scenario Properties,
      // stored on testRunData, and element 1 is the result text checked below. A shorter array
      // throws and is reported as an error.
      Object[] object =fb.applyRunTimeChanges(filePath, keywords,Integer.parseInt(syncDataBean.getTestRunNumber()),syncDataBean.getScenario(),true,"","","",scriptBuffer);
      long time5 = System.currentTimeMillis();
      testRunData.globalScenarioProp =(Properties)object[2];
      SyncPointExtLogger.log(10000, className, "editGroupInfo", "Shell called via file bean for modifying sync point data by "+user +" and it took "+(time5 - time2)+" ms. with parameters: filePath="+filePath+", keyword= "+syncDataBean.keyword()+", TestRun= "+syncDataBean.getTestRunNumber()+", scenarioName= "+syncDataBean.getScenario()+". The result: "+convertTOJSON(object));

      String msg="";
      // An event not listed here, or activate/inactivate with a status other than "0" or "1",
      // leaves msg empty, so success is reported with empty text.
      if(event.equals("add"))
        msg="SyncPoint added successfully.";
      else if(event.equals("update"))
        msg="SyncPoint updated successfully.";
      else if(event.equals("delete"))
        msg="SyncPoint deleted successfully.";
      else if(event.equals("activate/inactivate"))
      {
        if(syncDataBean.getStatusValue().equalsIgnoreCase("1"))
          msg="SyncPoint activated successfully.";
        else if(syncDataBean.getStatusValue().equalsIgnoreCase("0"))
          msg="SyncPoint deactivated successfully.";
      }
      else if(event.equals("release"))
        msg="SyncPoint release initiated.";

      // The result counts as failed when its text contains "error" in any case or the exact phrase
      // "Runtime changes failed"; the second test is needed because that phrase holds no "error".
      // E.g. "Runtime changes applied" succeeds and "Error: ..." fails.
      if(!object[1].toString().toUpperCase().contains("ERROR")&&!object[1].toString().contains("Runtime changes failed"))
        result.put("success",msg);
      else
        result.put("error",object[1].toString());
    
      long time7 = System.currentTimeMillis();
      SyncPointExtLogger.log(10000, className, "editGroupInfo", event + " sync point data successfully by " + user + " and it took " + (time7 - time1) + " ms. result: " + result);
      return result.toString();
    }
    catch (Exception e)
    {
      SyncPointExtLogger.log(40000, className, "editGroupInfo", "error while " + event + " sync point data by " + user + " reason :" + e.getMessage(), e);

      result.put("error", e.getMessage());
      return result.toString();
    }
  }



  /**
   * Turns each parsed row of the collector into a SummaryDetail, adds combined display texts for
   * release type and schedule, expands multistep schedules into step lists, and returns the
   * records sorted. If any row throws, the error is logged and the records are never set on the
   * returned object.
   */
  public GroupOverallInfo setDataForSyncPoints(SyncPointFileData collector, int type, String user){
    GroupOverallInfo tr=new GroupOverallInfo();
    try{
      long time1 = System.currentTimeMillis();
      SummaryDetail obj;
      // Declared outside the loop, but read only for Duration rows, which set it in the same pass.
      String timeInReadableFormat = "";
      ArrayList lineFromFile = new ArrayList();
      ArrayList<SyncPointLogRow> listData = collector.getListOfObject();
      // Copies the rows into a new ArrayList, so this loop works on its own list rather than the
      // collector's.
      listData = new ArrayList<SyncPointLogRow> (listData.subList(0, listData.size()));
      ArrayList res1= new ArrayList();

      for (int n = 0; n < listData.size(); n++) {
        JSONObject jb = new JSONObject();
        SyncPointLogRow logRow = listData.get(n);

        SyncPointExtLogger.log(20000, className, "setDataForSyncPoints", "File List => "+ listData.get(n));
        SyncPointExtLogger.log(20000, className, "setDataForSyncPoints", "log row data => "+ logRow.toString());

        // Appending "" turns a null name into the text "null".
        String syncPointName = logRow.getName() + "";

          obj=new SummaryDetail();
          obj.setSyncPointName(syncPointName);
          obj.setGroupName(logRow.getGroupName());
          obj.setSyncPointType(logRow.getType());
          obj.setStatus(logRow.getActive());
          obj.setParticipatingUser(logRow.getParcipatingVuserPct()+"");
          obj.setReleaseUser(logRow.getReleaseTargetVuser()+"");
          obj.setCurrentuser(logRow.getCurrentVuser()+"");
          obj.setReleaseCount(logRow.getReleaseCountValue() +"");
          obj.setReleaseTime(logRow.getReleaseTimeValue());
          obj.setReleaseReason(logRow.getReleaseReason());
          obj.setScripts(logRow.getListScripts());
          obj.setReleaseMode(logRow.getReleaseMode());
          obj.setReleaseType(logRow.getReleaseType());
          // For Absolute Time, a value like "A,B" is split at commas: the first part is the
          // release time and the second the frequency. Without a comma the whole value is the time
          // and the frequency is empty; an empty or null value sets neither.
          if(logRow.getReleaseType().equals("Absolute Time")){
            if(logRow.getReleaseTypeValue()!=null && !logRow.getReleaseTypeValue().equals("") && logRow.getReleaseTypeValue().contains(",")){
              String splt[]=logRow.getReleaseTypeValue().split(",");
              obj.setReleaseTypeValue(splt[0]);
              obj.setAbsFrequencyVal(splt[1]);
            }else if(logRow.getReleaseTypeValue()!=null && !logRow.getReleaseTypeValue().equals("")){
            obj.setReleaseTypeValue(logRow.getReleaseTypeValue());
            obj.setAbsFrequencyVal("");
            }
          }
          else{
            obj.setReleaseTypeValue(logRow.getReleaseTypeValue());
            obj.setAbsFrequencyVal("");
          }
          obj.setReleaseSchedule(logRow.getReleaseSchedule());
          obj.setCheckBox(logRow.getCheckBox());
          // A Duration "H:M:S" value is turned into seconds for the readable text; e.g. "01:30:00"
          // gives 3600 + 1800 = 5400 seconds. The stored value stays in H:M:S form.
          if(logRow.getReleaseSchedule().equals("Duration")){
            String splt[]=logRow.getReleaseScheduleValue().split(":");
            int hr=0,min=0,sec=0;
            hr=Integer.parseInt(splt[0]);
            min=Integer.parseInt(splt[1]);
            sec=Integer.parseInt(splt[2]);
            timeInReadableFormat = SyncPointTestRunData.getUserReadableDurationfromSec(Integer.toString(hr*60*60 + min*60 + sec));
            obj.setReleaseScheduleValue(logRow.getReleaseScheduleValue());
          }
          else
          obj.setReleaseScheduleValue(logRow.getReleaseScheduleValue());
   
          // The combined type shows "-" and "Target Vusers" alone, and any other type with its
          // value in brackets, e.g. "Period(00:05:00)".
          if(logRow.getReleaseType().equals("-"))
            obj.setCombineReleaseTypeValue("-");
          else if(logRow.getReleaseType().equals("Target Vusers"))
            obj.setCombineReleaseTypeValue("Target Vusers");
          else
          obj.setCombineReleaseTypeValue(logRow.getReleaseType()+"("+logRow.getReleaseTypeValue()+")");

          // E.g. Rate 10 shows "At Rate-10/min", and Duration shows "Within " plus the readable
          // text; any other schedule leaves the combined schedule unset.
          if(logRow.getReleaseSchedule().equals("Immediate"))
            obj.setCombineReleaseScheduleValue("Immediate");
          else if(logRow.getReleaseSchedule().equals("Rate"))
            obj.setCombineReleaseScheduleValue("At Rate-"+logRow.getReleaseScheduleValue()+'/'+"min");
          else if(logRow.getReleaseSchedule().equals("Duration"))
            obj.setCombineReleaseScheduleValue("Within "+timeInReadableFormat);
          else if(logRow.getReleaseSchedule().equals("Multistep Duration"))
            obj.setCombineReleaseScheduleValue("Multistep Duration ("+logRow.getReleaseScheduleValue()+")");

          // The object is added before its multistep list is attached; the list still shows up
          // because the list holds the same reference.
          res1.add(obj);

          // A multistep value is a ";"-separated list of "duration,percentage" steps:
          // "00:01:00,40;00:02:00,60" gives two entries, one with duration 00:01:00 and percentage
          // 40 and one with 00:02:00 and 60. A step without a comma throws and ends the method
          // through its catch.
          if(logRow.getReleaseSchedule().equals("Multistep Duration")){
            SyncPointExtLogger.log(20000, className, "setDataForSyncPoints", "Schdule Type ="+logRow.getReleaseSchedule());
            ArrayList res2 = new ArrayList();

            String multiStepDurationValue = logRow.getReleaseScheduleValue();
            String multiStepDurationSteps[] = multiStepDurationValue.split(";");

            SyncPointExtLogger.log(20000, className, "setDataForSyncPoints", "Release type val ="+logRow.getReleaseScheduleValue()+"Array ="+Arrays.toString(multiStepDurationSteps));

            for(int i=0;i<multiStepDurationSteps.length;i++)
            {
              String[] durationStepParts = multiStepDurationSteps[i].split(",");
              JSONObject j1 = new JSONObject();
              j1.put("duration", durationStepParts[0]);
              j1.put("percentage",durationStepParts[1]);
              res2.add(j1);
            }

            SyncPointExtLogger.log(20000, className, "setDataForSyncPoints", "Release data ==> "+res2);
            obj.setMultiStepDurationList(res2);
          }            
      }//end for

      // getOverallSyncPointData takes the first record after this sort as its default selection.
      Collections.sort(res1,new SyncPointComparator().summaryDetailComparator);
      tr.setRecords(res1);

      long time2 = System.currentTimeMillis();
      SyncPointExtLogger.log(10000, className, "setDataForSyncPoints", "Sync Point Details Data parsed successfully "+" by " + user +" ,took= "+ (time2 - time1) +"ms. result: "+convertTOJSON(lineFromFile));
      return tr;
    }catch(Exception e){
      SyncPointExtLogger.log(40000, className, "setDataForSyncPoints", "error while parsing sync point data by "+user+" reason :"+e.getMessage(),e);
    }
    return tr;
  }

  //get the data of the sp group;

  public GetGroupData getGroupData(String testRun, String user){
    // Reads the run's SGRP scenario entries and collects group names, scripts and user values,
    // plus the sum of the user values, into GetGroupData. On an exception the bean is returned
    // with none of the lists set.
    long time1 = System.currentTimeMillis();
    JSONObject errJson = new JSONObject();
    GetGroupData groupBean=new GetGroupData();

    try
    {
      String  sumStr = "";
      float sumValue = 0.0f;

      ArrayList scenarioCSV= null;
      ArrayList GroupList=null;
      ArrayList  scriptData =null;
      ArrayList  userData =null;
  
      // The lists are created only when SGRP entries exist; with none, group, script and user stay
      // null and the sum stays 0.
      if(Scenario.getKeywordValuesMoreThanOneExist("SGRP", Integer.parseInt(testRun)) != null)
      {
        ArrayList<String[]> scanrioData = new ArrayList<String[]>();
        GroupList=new ArrayList();
        scriptData=new ArrayList();
        userData =new ArrayList();
        scenarioCSV = Scenario.getKeywordValuesMoreThanOneExist("SGRP", Integer.parseInt(testRun));
      }
       
      if(scenarioCSV != null)
      {
        // Each entry is a String[]: element 0 is the group name, element 5 the script when the
        // entry has at least six parts, and the last element the user value. "ALL" is left out of
        // the group list, but its script and user value are still collected and summed. E.g. user
        // values 40 and 60 give a sum of 100.
        for(int i =0; i < scenarioCSV.size(); i++)
        { 
          if(!((String []) scenarioCSV .get(i))[0].equals("ALL"))
          {
            GroupList.add(((String []) scenarioCSV .get(i))[0]);
          }  
          userData.add(((String []) scenarioCSV .get(i))[((String []) scenarioCSV .get(i)).length - 1]);
          if( ((String []) scenarioCSV .get(i)).length >= 6)
            scriptData.add(((String []) scenarioCSV .get(i)) [5]);
          // A non-numeric last element throws NumberFormatException.
          sumValue=sumValue+Float.parseFloat(((String []) scenarioCSV .get(i))[((String []) scenarioCSV .get(i)).length - 1]);
        }  
      }
     
      groupBean.setScenario(Scenario.getScenarioName(Integer.parseInt(testRun)));
      groupBean.setGroup(GroupList);
      groupBean.setScript(scriptData);
      groupBean.setUser(userData);
      groupBean.setSum(sumValue);
      long time2 = System.currentTimeMillis();
      SyncPointExtLogger.log(10000, className, "getGroupData", " fetched GroupData for successfully by "+ user +" and it took: "+ (time2 - time1) +" ms. Result: "+convertTOJSON(groupBean));
      return groupBean;

    }catch(Exception e){
      SyncPointExtLogger.log(40000, className, "getGroupData", "Error while Fetching Group Syncpoint data by "+user+" Reason:" + e.getMessage(), e);

      errJson.put("error", e.getMessage());
      return groupBean;
    }

  }
  /*
   * get Test run data of current run or last run
   */
  public TestRunDetails getTestRunData(String testRun, String user){

    // Finds the start time, duration and online/offline mode for a given run. When no run is
    // given, it uses the current online run, or else the last offline one. On an exception the
    // bean is returned as filled so far.
    TestRunDetails testRunBean=new TestRunDetails();
    JSONObject errJson = new JSONObject();
    long time1 = System.currentTimeMillis();
    try
    {
      String mode="offline";
      String [] tempDuration;

      int tempTRun = -1;
      String tempStartTime = "";
      String tempDurationStr = "";
      tempDuration = new String[3];/* expected array lenght is 3 */

      SyncPointTestRunData handler = new SyncPointTestRunData();

      // A given run is looked up in the output of "nsu_show_test_logs -lr". Rows are split on "|"
      // and used only when they have more than 19 columns and column 2 equals the run. Column 5 is
      // the start time, column 6 the duration, and "RU" in column 16 means online. If several rows
      // match, the last one wins; if none match, the bean keeps its defaults.
      if(testRun != null && !testRun.trim().equals("") && !testRun.isEmpty()) 
      {
        CmdExec cmdExec1 = new CmdExec();
        long time2 = System.currentTimeMillis();
        Vector v1=cmdExec1.getResultByCommand("nsu_show_test_logs", "-lr", 1, "svcuser", "svcuser");
        long time3 = System.currentTimeMillis();
        SyncPointExtLogger.log(10000, className, "getTestRunData", "nsu_show_test_logs command called for testrun by "+user+" and it took "+(time3-time2)+"ms.");
        
        if(v1!=null && v1.size()>0){
          for(int i = 0; i < v1.size(); i++){
            if(v1.get(i) != null){     
              String row= ((String)v1.get(i));
              String columns[]=rptUtilsBean.split(row, "|");
              if(columns.length>19 && columns[2].equals(testRun)){
                testRunBean.setTestRun(Integer.parseInt(testRun));
                testRunBean.setStartTime(columns[5]);
                testRunBean.setDuration(columns[6]);
                if(columns[16].equals("RU"))
                  testRunBean.setMode("online");
                else
                  testRunBean.setMode("offline");
              }
            }
          }
        }
      }
      else{
        // "-1" from getOnlineTR means no online run, so the offline lookup is tried; "-1" from
        // both sets the mode to "No Test runs found".
        String trDetails=handler.getOnlineTR(user);
        if(trDetails.equals("-1"))
        {
          trDetails=handler.getOfflineTR(user);
          if(trDetails.equals("-1"))
          {
            mode="No Test runs found";
          }else
            mode="offline";
        }
        else
          mode="online";
        // The details text is "run|start time|duration"; its first part is parsed as the run
        // number, so a "-1" result gives run -1, which getOverallSyncPointData treats as no run.
        String trDetailsArr[]=rptUtilsBean.strToArrayData(trDetails, "|");

        if(trDetailsArr.length>0 &&trDetailsArr!=null)
          testRunBean.setTestRun(Integer.parseInt(trDetailsArr[0]));
        if(trDetailsArr.length>1)
          testRunBean.setStartTime(trDetailsArr[1]);
        if(trDetailsArr.length>2)
          testRunBean.setDuration(trDetailsArr[2]);
        testRunBean.setMode(mode);
      }
            long time4 = System.currentTimeMillis();
      SyncPointExtLogger.log(10000, className, "getTestRunData", " fetching test run Data for successfully by "+ user+" and it took "+(time4 - time1) +" ms. Result: "+convertTOJSON(testRunBean));
      return testRunBean;
    }
    catch (Exception e)
    {
      SyncPointExtLogger.log(40000, className, "getTestRunData", "Error while Fetching testrun Syncpoint data by "+user+" Reason:" + e.getMessage(), e);
      return testRunBean;
    }
  
  }

  /**
   * Assembles one Result for the screen: test run details, whether sync points are enabled and the
   * refresh interval, group data, and the summary records and event data for one selected sync
   * point. If the run number is -1, only the details are set.
   */
  public Result getOverallSyncPointData(String testRun, String summaryTime, String groupName, String type, String name, String mode, String user)
  {
    long time1 = System.currentTimeMillis();
    Result result1=null;
    JSONObject jb=null;
    try
    {
     TestRunDetails testRunBean=getTestRunData(testRun, user);
     result1 = new Result();
     result1.setDetails(testRunBean);
     if(testRunBean.getTestRun()!=-1){
      Util util =new Util();
       // No ENABLE_SYNC_POINT values means disabled; otherwise only a first value of "1" enables
       // it. The progress interval is set only in this branch, and a value of 0 or less becomes
       // 10000.
       if(Scenario.getKeywordValues("ENABLE_SYNC_POINT", testRunBean.getTestRun()) == null)
        result1.setEnabledSyncPoint(false);
       else{
        String str[]=Scenario.getKeywordValues("ENABLE_SYNC_POINT", testRunBean.getTestRun());
        
        int refreshTime = Scenario.getProgressInterval(testRunBean.getTestRun());
        if(refreshTime <= 0){
            refreshTime = 10000;
        } 
        result1.setProgressInterval(refreshTime);
        if(str[0].equals("1"))
         result1.setEnabledSyncPoint(true);
        else
         result1.setEnabledSyncPoint(false);
       } 
      GetGroupData getGroupData=getGroupData(testRunBean.getTestRun()+"",user);  
      result1.setGetGroupData(getGroupData);

      // Summary records and event data are fetched only when sync points are enabled.
      if (result1.isEnabledSyncPoint()) {

        GroupOverallInfo groupOverallInfo = getSyncPointData(testRunBean.getTestRun() + "", user);
        result1.setGroupOverallInfo(groupOverallInfo);
        // When the caller names no group and records exist, the first sorted record supplies the
        // group, type and name, the mode comes from the run, and summaryTime resets to "0". A
        // group named by the caller keeps all of the caller's values.
        if ((groupName == null || groupName.equals("")) && (groupOverallInfo.getRecords().size() != 0)) {

          SummaryDetail sd = (SummaryDetail) groupOverallInfo.getRecords().get(0);
          groupName = sd.getGroupName();
          type = sd.getSyncPointType();
          name = sd.getSyncPointName();
          mode=testRunBean.getMode();
          summaryTime="0";

        }
        result1.setSummary(util.getSyncPointEventData(testRunBean.getTestRun() + "", summaryTime, groupName, type, name, testRunBean.getStartTime(), mode, user));
      }
    }

    long time4 = System.currentTimeMillis();  
    SyncPointExtLogger.log(10000, className, "getOverallSyncPointData", " fetching overall syncpoint Data successfully by " + user + " and it took " + (time4 - time1) + "ms.");
    return result1;
  }
  catch(Exception ex)
  {
    // result1 is returned as filled so far when something throws.
    SyncPointExtLogger.log(40000, className, "getOverallSyncPointData", "Error while getting overall sync point data by"+user+" Reason:" + ex.getMessage(), ex);

    return result1;
  }
  finally{
   result1=null;   
  }
}


}
