package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.util.GenUtil;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.Config;
import pac1.Bean.GeneratorExtLogger;
import pac1.Bean.rptUtilsBean;

public class GenCurdOperations {
  
  /**
   * Reads the log line limit from Config.ini. It defaults to "1000" when the file is absent or
   * empty, or has no logs_FIle_Line entry. With several matching lines the last one wins. The text
   * after "=" is returned unparsed.
   */
  public static String LogsFileLength() {
   
    try {
    	 String logFileLength = "1000";
      Vector iniFileData = rptUtilsBean.readFileInVector(Config.getWorkPath() + "/webapps/sys/Config.ini");
      if (iniFileData != null && iniFileData.size() > 0) {
        for (int i = 0; i < iniFileData.size(); i++)
          if (iniFileData.get(i) != "" && iniFileData.get(i).toString().startsWith("logs_FIle_Line"))
            logFileLength = rptUtilsBean.split(iniFileData.get(i).toString(), "=")[1];
        
      }
      return logFileLength;
    }
    catch (Exception ex) {
      // Any failure while reading returns "[]" instead of the default.
      return "[]";
    }
  }
  
  /**
   * Perform a CURD Operation on Report Details, based on operation
   * 
   * @param requestMsg
   */
  public static String curdOperationsForReport(Request requestMsg) {
    try {
        // Dispatch uses exact, case-sensitive operation names. A null operation throws here and
        // falls to the generic error below.
        if (requestMsg.getOperation().equals("VIEW"))
          return viewReport();
        else  if ( requestMsg.getOperation().equals("VIEWUSER"))
        	return viewReportForUser(requestMsg);
        else if (requestMsg.getOperation().equals("REPORT")) {
          return downloadTestRunExecutionDetails(requestMsg); // Download Report.
        }else if(requestMsg.getOperation().equals("DOWNLOADUSAGEREPORT")){
          	return downloadTestRunUsage(requestMsg); // Download Usage report
        }else{
          // Invalid Operation Type
          Response response1 = new Response();
          response1.setStatus("ERROR");
          response1.setMessage("Error in performing a CURD Operation on Report Details, please provide the valid operation = ADD/DELETE/UPDATE/VIEW");
          
          return GenUtil.getJson(response1);
        }
    }
    catch (Exception ex) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "curdOperationsForReport", "Error in Performing a CURD Operation, Reason: " + ex.getMessage(), ex);
      Response response2 = new Response();
      response2.setStatus("ERROR");
      response2.setMessage("Error in performing a CURD Operation on Report Details, please check the error logs and try again");
      
      return GenUtil.getJson(response2);
    }
  }
  
  /**
   * Same dispatch for top-ups. VIEW lists the top-up audit log, while VIEWUSER and REPORT reuse
   * the report handlers. There is no usage-report branch.
   */
  public static String curdOperationsForTopUp(Request requestMsg) {
	    try {
	        if (requestMsg.getOperation().equals("VIEW"))
	          return viewTopUP(requestMsg);
	        else  if ( requestMsg.getOperation().equals("VIEWUSER"))
	        	return viewReportForUser(requestMsg);
	        else if (requestMsg.getOperation().equals("REPORT")) {
	          return downloadTestRunExecutionDetails(requestMsg); // Download Report.
	    }else{
	      // Invalid Operation Type
	      Response response1 = new Response();
	      response1.setStatus("ERROR");
	      response1.setMessage("Error in performing a CURD Operation on Report Details, please provide the valid operation = ADD/DELETE/UPDATE/VIEW");
	      
	      return GenUtil.getJson(response1);
	    }
	}
	catch (Exception ex) {
	  GeneratorExtLogger.log(40000, "GenCurdOperations", "curdOperationsForReport", "Error in Performing a CURD Operation, Reason: " + ex.getMessage(), ex);
	  Response response2 = new Response();
	  response2.setStatus("ERROR");
	  response2.setMessage("Error in performing a CURD Operation on Report Details, please check the error logs and try again");
	  
	  return GenUtil.getJson(response2);
	}
}
  /**
   * Method view the data from testrun table.
   * @throws SQLException
   */
  public static String viewReport() throws SQLException {

    Connection connSc05 = null;
    Statement stmt = null;   
    ResultSet rs = null;
    String query = null;
    try {
      connSc05 = GenUtil.createConnectionTODB();
      if (connSc05 == null) {
        Response response1 = new Response();
        response1.setStatus("ERRORINVIEW");
        response1.setMessage("Error in creating a connection to database = generatordb");
        return GenUtil.getJson(response1);
      }
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewReport", "Method Called");
      stmt = connSc05.createStatement();
      
             query = "select * from testrun ORDER BY clientname";

      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewReport", "Query = " + query);
      
      rs = stmt.executeQuery(query);
      JSONObject jsonObj = null;
      JSONObject jsonObj1 = null;
      JSONArray jsonArrayFinalResult = new JSONArray();
      boolean isExists = false;
      
       getMapForTRtoGenCount(new HashMap<Integer, JSONArray>());
       HashMap<String, HashSet<String>> userName = new HashMap<String, HashSet<String>>();
      while (rs.next()) {
        isExists = true;
        jsonObj = new JSONObject();
        HashSet<String> appNameLst = new HashSet<String>();
         
        jsonObj.put("testRun", rs.getInt("testrun"));
        
        long duration = rs.getInt("duration");
       
        // Only a positive duration is formatted. Zero or negative shows "-".
        if(duration > 0)
          jsonObj.put("duration", GenUtil.getUserReadableDurationfromSec(duration+ ""));
        else
         	jsonObj.put("duration", "-");
        
        jsonObj.put("clientname", rs.getString("clientname"));
        // Builds clientname to distinct appnames. The HashSet drops repeats, so several runs of
        // one app list it once.
        if(userName.containsKey(rs.getString("clientname"))){
        	HashSet<String> appname = userName.get(rs.getString("clientname"));
        	appname.add(rs.getString("appname"));
        	userName.put(rs.getString("clientname"), appname);
        }
        else{
        	appNameLst.add(rs.getString("appname"));
        	userName.put(rs.getString("clientname"), appNameLst);
      		}
        jsonObj.put("appname", rs.getString("appname"));
        jsonObj.put("targetcomplitionduration", rs.getInt("targetcomplitionduration")); 
        jsonObj.put("scenarioname", rs.getString("scenarioname"));
        jsonObj.put("consumedvuh", rs.getLong("consumedvuh"));
        jsonObj.put("controllerip", rs.getString("controllerip"));
        jsonObj.put("testowner", rs.getString("testowner"));
        jsonObj.put("initvuh", rs.getLong("initvuh"));
        jsonObj.put("totalPageView", rs.getLong("totalPage"));
        long avilabevuh = rs.getLong("avilabevuh");
     
        String avBluser="";
        // Long.MAX_VALUE marks an unlimited allowance and is sent as "Unlimited". Any other value
        // is sent as its decimal string.
        if (avilabevuh == Long.MAX_VALUE) {
            avBluser = "Unlimited";
          } 
          else {
            avBluser = avilabevuh + "";
          }
        jsonObj.put("avilabevuh", avBluser+ "");
        
        long timestamp = rs.getLong("starttimestamp");
        // Timestamps are stored in seconds and multiplied by 1000 for Date, so 90 becomes 90000
        // ms. A zero is sent as the string "0" rather than as a formatted date.
        if(timestamp != 0)
          jsonObj.put("startTime", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(timestamp * 1000)));
        else
          jsonObj.put("startTime", timestamp + "");
        
        long endTimeTs = rs.getLong("endtimestamp");
        if(endTimeTs != 0)
        	jsonObj.put("endtimestamp", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(endTimeTs * 1000)));
          else
          jsonObj.put("endtimestamp", endTimeTs + "");
        
        jsonArrayFinalResult.add(jsonObj);
      }
      
      jsonObj1 = new JSONObject();
     
        
      // An empty table still returns an empty output array, but with status ERRORINVIEW and no
      // userName key. Callers should test status rather than the array length.
      if (isExists) {
        jsonObj1.put("output", jsonArrayFinalResult);
        jsonObj1.put("status", "SUCCESS");
        jsonObj1.put("userName", userName);
        jsonObj1.put("message", "Test Run Data Exist.");
      }
      else {
        jsonObj1.put("output", jsonArrayFinalResult);
        jsonObj1.put("status", "ERRORINVIEW");
        jsonObj1.put("message", "Test Run data not Exist in db.");
      }
      
      return GenUtil.getJson(jsonObj1);
    }
    catch (Exception ex) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "viewReport", "Error in getting a viewDetails details, Reason: " + ex.getMessage(), ex);
      Response response2 = new Response();
      response2.setStatus("ERRORINVIEW");
      response2.setMessage("Error in getting a Test Run Details, please check the error logs and try again");
      
      return GenUtil.getJson(response2);
    }
    finally {
      if (connSc05 != null) {
        connSc05.close();
      }
      if (rs != null) {
        rs.close();
      }
      if (stmt != null) {
        stmt.close();
      }
    }
  }
 
  public static String viewTopUP(Request requestMsg) throws SQLException {
	 
	    Connection connSc05 = null;
	    Statement stmt = null;   
	    ResultSet rs = null;
	    String query = null;
	    try {
	      connSc05 = GenUtil.createConnectionTODB();
	      if (connSc05 == null) {
	        Response response1 = new Response();
	        response1.setStatus("ERRORINVIEW");
	        response1.setMessage("Error in creating a connection to database = generatordb");
	        return GenUtil.getJson(response1);
	      }
	      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewTopUP", "Method Called");
	      stmt = connSc05.createStatement();
	      
	      // Lists every top-up audit row with no filter or ordering. topuptime and updatedvuh
	      // follow the same seconds and Unlimited rules as the test run view.
	      query = "select * from topupauditlog" ;
	      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewTopUP", "Query = " + query);
	      
	      rs = stmt.executeQuery(query);
	      JSONObject jsonObj = null;
	      JSONObject jsonObj1 = null;
	      JSONArray jsonArrayFinalResult = new JSONArray();
	      boolean isExists = false;
	      
	      while (rs.next()) {
	        isExists = true;
	        jsonObj = new JSONObject();
	         
	        jsonObj.put("accountname", rs.getString("accountname"));
	        
	    jsonObj.put("mailid", rs.getString("mailid"));
	    
	        jsonObj.put("operation", rs.getString("operation"));
	      
	     
	        jsonObj.put("username", rs.getString("username"));
	
	        
	         long timestamp = rs.getLong("topuptime");
	         if(timestamp != 0)
	           jsonObj.put("topuptime", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(timestamp * 1000)));
	         else
	           jsonObj.put("topuptime", timestamp + "");
	         
	        long avilabevuh = rs.getLong("updatedvuh");
	        
	        String avBluser="";
	        if (avilabevuh == Long.MAX_VALUE) {
	            avBluser = "Unlimited";
	          } 
	          else {
	            avBluser = avilabevuh + "";
	          }
	        jsonObj.put("updatedvuh", avBluser+ "");
	        // previousvuh and topupval are sent as plain strings, and MAX_VALUE is not mapped to
	        // Unlimited.
	        jsonObj.put("previousvuh", rs.getLong("previousvuh") + "");
	        jsonObj.put("topupval", rs.getLong("topupval") + ""); 
	      
	        jsonArrayFinalResult.add(jsonObj);
	      }
	      
	      jsonObj1 = new JSONObject();
	     
	        
	      if (isExists) {
	        jsonObj1.put("output", jsonArrayFinalResult);
	        jsonObj1.put("status", "SUCCESS");
	        jsonObj1.put("message", "TopUp Data Exist.");
	      }
	      else {
	        jsonObj1.put("output", jsonArrayFinalResult);
	        jsonObj1.put("status", "ERRORINVIEW");
	        jsonObj1.put("message", "TopUp data not Exist in db.");
	      }
	      
	      return GenUtil.getJson(jsonObj1);
	    }
	    catch (Exception ex) {
	      GeneratorExtLogger.log(40000, "GenCurdOperations", "viewTopUP", "Error in getting a viewTestRunDetails details, Reason: " + ex.getMessage(), ex);
	      Response response2 = new Response();
	      response2.setStatus("ERRORINVIEW");
	      response2.setMessage("Error in getting a TopUp  Details, please check the error logs and try again");
	      
	      return GenUtil.getJson(response2);
	    }
	    finally {
	      if (connSc05 != null) {
	        connSc05.close();
	      }
	      if (rs != null) {
	        rs.close();
	      }
	      if (stmt != null) {
	        stmt.close();
	      }
	    }
  }
  /**
   * Method to view Report of USER wise.
   * @throws SQLException
   */
  public static String viewReportForUser(Request requestMsg) throws SQLException {
    Connection connSc05 = null;
    PreparedStatement stmt = null;   
    PreparedStatement topUpStmt = null;
    ResultSet rs = null;
    String query = null;
    String queryForTopUp = null;
    ResultSet rsForTopUp = null;
    try {
      connSc05 = GenUtil.createConnectionTODB();
      if (connSc05 == null) {
        Response response1 = new Response();
        response1.setStatus("ERRORINVIEW");
        response1.setMessage("Error in creating a connection to database = generatordb");
        return GenUtil.getJson(response1);
      }
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewReport", "Method Called");
      query= "";
      // This one name is bound to both the test run query and the top-up query.
      String reportUserName = requestMsg.getReportUserName();
      List<String> queryParams = new ArrayList<String>();
      queryForTopUp = "select * from topupauditlog where accountname = ?;";
    // Filter matrix: user is ALL or a name, app is ALL or a name, preset is ALL or CUSTOM. With
    // user ALL the app name is never read. A preset other than ALL or CUSTOM matches no branch and
    // leaves the query as the empty string.
    if(requestMsg.getReportUserName().equals("ALL") && requestMsg.getPresetValue().equals("ALL")){
      	query = "select * from testrun ORDER BY clientname";
      	GeneratorExtLogger.log(20000, "GenCurdOperations", "all values are all ", "Query = " + query);	
    }else if( requestMsg.getReportUserName().equals("ALL") && requestMsg.getPresetValue().equals("CUSTOM")){	    // if client all and date as custom
    	// Custom bounds are parsed day first with a 24-hour clock, unlike the month-first format
    	// used for display below. SQL BETWEEN includes both ends.
    	long tStamp = getTimeStamp("dd/MM/yyyy HH:mm:ss",requestMsg.getAccountStartDate());
    	long endStamp = getTimeStamp("dd/MM/yyyy HH:mm:ss",requestMsg.getAccountEndDate());
    	query = "select * from testrun where (starttimestamp BETWEEN " +tStamp + " AND " + endStamp + " );";
    	GeneratorExtLogger.log(20000, "GenCurdOperations", "clien all appname all but time is custom", "Query = " + query);	
    }else if (!requestMsg.getReportUserName().equals("ALL") && requestMsg.getAppName().equals("ALL") && requestMsg.getPresetValue().equals("ALL")){
    	query = "select * from testrun where clientname = ?;";
    	queryParams.add(reportUserName);
    	GeneratorExtLogger.log(20000, "GenCurdOperations", "appname all time all", "Query = " + query);	
    }else if (!requestMsg.getReportUserName().equals("ALL") && !requestMsg.getAppName().equals("ALL") && requestMsg.getPresetValue().equals("ALL")){
    	 queryForTopUp = "select * from topupauditlog where accountname = ?;";
    	 query = "select * from testrun where (clientname = ? AND  appname = ? );";
    	 queryParams.add(reportUserName);
    	 queryParams.add(requestMsg.getAppName());
    	 GeneratorExtLogger.log(20000, "GenCurdOperations", "clien name is custom  app name is cutom but time is all", "Query = " + query);	
    }else if(!requestMsg.getReportUserName().equals("ALL") && requestMsg.getAppName().equals("ALL") && requestMsg.getPresetValue().equals("CUSTOM")){
    	long tStamp1 = getTimeStamp("dd/MM/yyyy HH:mm:ss",requestMsg.getAccountStartDate());
    	long endStamp1 = getTimeStamp("dd/MM/yyyy HH:mm:ss",requestMsg.getAccountEndDate());
    	query = "select * from testrun where (clientname = ? AND starttimestamp BETWEEN " +tStamp1 + " AND " + endStamp1 + " );";
    	queryParams.add(reportUserName);
    	GeneratorExtLogger.log(20000, "GenCurdOperations", "client name custom app name custom time all", "Query = " + query);	
    }else if(!requestMsg.getReportUserName().equals("ALL") && !requestMsg.getAppName().equals("ALL") && requestMsg.getPresetValue().equals("CUSTOM")){
    	long tStamp2 = getTimeStamp("dd/MM/yyyy HH:mm:ss",requestMsg.getAccountStartDate());
    	long endStamp2 = getTimeStamp("dd/MM/yyyy HH:mm:ss",requestMsg.getAccountEndDate());
    	query = "select * from testrun where (clientname = ? AND  appname = ? AND starttimestamp BETWEEN " +tStamp2 + " AND " + endStamp2 + " );";
    	queryParams.add(reportUserName);
    	queryParams.add(requestMsg.getAppName());
    	queryForTopUp = "select * from topupauditlog where accountname = ? AND topuptime BETWEEN "+tStamp2+" AND "+ endStamp2;
    	GeneratorExtLogger.log(20000, "GenCurdOperations", "all values are cutom --->>", "Query = " + query);	
    }
      
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewReport", "Query = " + query);
      stmt = connSc05.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      // Parameters bind in list order to the 1-based placeholders, so clientname must be added
      // before appname to match the query text. The time range is written into the SQL text and is
      // not bound.
      for (int i = 0; i < queryParams.size(); i++)
        stmt.setString(i + 1, queryParams.get(i));
      rs = stmt.executeQuery();
      JSONObject jsonObj = null;
      JSONObject jsonObj1 = null;
      JSONArray jsonArrayFinalResult = new JSONArray();
      boolean isExists = false;
      
       getMapForTRtoGenCount(new HashMap<Integer, JSONArray>());
       HashMap consumeVUH = new HashMap<String,Long>();
     
      while (rs.next()) {
        isExists = true;
        jsonObj = new JSONObject();
     
        jsonObj.put("testRun", rs.getInt("testrun"));
        
        long duration = rs.getInt("duration");
        if(duration > 0)
        	jsonObj.put("duration", GenUtil.getUserReadableDurationfromSec(duration+ "")+ "");
          else
            jsonObj.put("duration", "-");
         
    
        jsonObj.put("clientname", rs.getString("clientname"));
		jsonObj.put("appname", rs.getString("appname"));
        jsonObj.put("targetcomplitionduration", rs.getInt("targetcomplitionduration")); 
        jsonObj.put("scenarioname", rs.getString("scenarioname"));
        jsonObj.put("consumedvuh", rs.getLong("consumedvuh"));
        jsonObj.put("controllerip", rs.getString("controllerip"));
        jsonObj.put("testowner", rs.getString("testowner"));
        jsonObj.put("initvuh", rs.getLong("initvuh"));
        jsonObj.put("totalPageView", rs.getLong("totalPage"));
        long avilabevuh = rs.getLong("avilabevuh");
     
        String avBluser="";
        if (avilabevuh == Long.MAX_VALUE) {
            avBluser = "Unlimited";
          } 
          else {
            avBluser = avilabevuh + "";
          }
        jsonObj.put("avilabevuh", avBluser);
        jsonObj.put("initvuh", rs.getLong("initvuh"));
        
        // Consumed hours are totalled per client only for a single-user request. Because that
        // query already filters by clientname, the map ends with at most one key. Rows of 30 and
        // 45 give 75.
        if(!requestMsg.getReportUserName().equals("ALL")){
	        if(consumeVUH.containsKey(rs.getString("clientname"))){
	        		
	        	Long c = (Long)consumeVUH.get(rs.getString("clientname"))+rs.getLong("consumedvuh");
	        	consumeVUH.put(rs.getString("clientname"), c);
	        }else{
	        	consumeVUH.put(rs.getString("clientname"), rs.getLong("consumedvuh"));
	        }
        }
         
         long timestamp = rs.getLong("starttimestamp");
         if(timestamp != 0)
           jsonObj.put("startTime", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(timestamp * 1000)));
         else
           jsonObj.put("startTime", timestamp + "");
         
         long endTimeTs = rs.getLong("endtimestamp");
         if(endTimeTs != 0)
         	jsonObj.put("endtimestamp", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(endTimeTs * 1000)));
           else
           jsonObj.put("endtimestamp", endTimeTs + "");
         
        
        jsonArrayFinalResult.add(jsonObj);
      }
      String available = "";
      if(!requestMsg.getReportUserName().equals("ALL")){
      String accountQuery = "select name,email,status,creationtimestamp,expirytimestamp,maxconcurrentvuser,maxconcurrentgenerator,maxconcurrenttestrun,maxvuserhourspermonth,lasttopuptime from account where name = ?;";
      // Closing the first statement before the variable is reassigned releases it and its result
      // set. Otherwise finally would close only the last one.
      stmt.close();
      stmt = connSc05.prepareStatement(accountQuery);
      stmt.setString(1, reportUserName);
      GeneratorExtLogger.log(20000, "GenCurdOperations","account", "Query = " + accountQuery);	
      rs = stmt.executeQuery();
      // If several account rows match, the last one wins. With user ALL, or with no matching row,
      // available stays the empty string.
      while(rs.next()){
    	Long userAvilable = rs.getLong("maxvuserhourspermonth");
    	
       if(userAvilable == Long.MAX_VALUE)
    	   available = "Unlimited";
   		else
   		 available = userAvilable.toString();
      }
     }	
      // The top-up query always takes the account as its first parameter. When the user is ALL,
      // the literal text ALL is matched against accountname. The query is limited to the time
      // range only when user, app and preset are all custom. Every other branch keeps the form
      // without a range.
      topUpStmt = connSc05.prepareStatement(queryForTopUp);
      topUpStmt.setString(1, reportUserName);
      rsForTopUp = topUpStmt.executeQuery();
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewTestRunDetails", "top up query : " + queryForTopUp);	
      long newTopUP = 0L;
      String topUpVal="";
      // Top-up values are summed per account. A row of Long.MAX_VALUE means unlimited, so the
      // total takes that sentinel and the loop stops, which keeps it from being added to and
      // overflowing. Rows 100 and 250 give "350"; rows 100 then MAX give "Unlimited".
      while(rsForTopUp.next()){
    	    	   if(rsForTopUp.getLong("topupval") == Long.MAX_VALUE){
    	   			newTopUP = Long.MAX_VALUE;
    	   			break;
    	   	  }else{
    	   		 newTopUP = newTopUP + rsForTopUp.getLong("topupval");
    	   	  }
      }
   if(newTopUP == Long.MAX_VALUE)
 	   topUpVal = "Unlimited";
	else
		topUpVal = newTopUP + "";
      
     jsonObj1 = new JSONObject();
      
      // When there are no rows, only output, status, message and topupVal are sent. Callers must
      // not expect consumevuh or available in that case.
      if (isExists) {
        jsonObj1.put("output", jsonArrayFinalResult);
        jsonObj1.put("status", "SUCCESS");
        jsonObj1.put("consumevuh", consumeVUH);
        jsonObj1.put("available",available);
        jsonObj1.put("topupVal", topUpVal);
        jsonObj1.put("message", "Test Run Data Exist.");
      }
      else {
        jsonObj1.put("output", jsonArrayFinalResult);
        jsonObj1.put("status", "ERRORINVIEW");
        jsonObj1.put("message", "Test Run data not Exist in db.");
        jsonObj1.put("topupVal", topUpVal);
      }
      
      return GenUtil.getJson(jsonObj1);
    }
    catch (Exception ex) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "viewTestRunDetails", "Error in getting a viewTestRunDetails details, Reason: " + ex.getMessage(), ex);
      Response response2 = new Response();
      response2.setStatus("ERRORINVIEW");
      response2.setMessage("Error in getting a Test Run Details, please check the error logs and try again");
      
      return GenUtil.getJson(response2);
    }
    finally {
      if (connSc05 != null) {
        connSc05.close();
      }
      if (rsForTopUp != null) {
        rsForTopUp.close();
      }
      if (topUpStmt != null) {
        topUpStmt.close();
      }
      if (rs != null) {
        rs.close();
      }
      if (stmt != null) {
        stmt.close();
      }
    }
  }
      
 
}
