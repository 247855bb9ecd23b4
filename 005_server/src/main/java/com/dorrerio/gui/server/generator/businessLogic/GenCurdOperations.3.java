package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.Config;
import pac1.Bean.GeneratorExtLogger;

public class GenCurdOperations {

  //location name to region
  public static HashMap<String,String> getLocationDetailInJson() throws SQLException { 
    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    JSONObject json;
    Response response;
    HashMap<String,String> allValues = new HashMap();
    try {
      String query = "select * from location";
      
      connection =  GenUtil.createConnectionTODB();
      if(connection == null){
        response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in creating a connection to database = generatordb");
        return null;
      }
      statement = connection.createStatement();
      
      resultSet = statement.executeQuery(query);
      json = new JSONObject();
      
      String locationName;
      while(resultSet.next()) {
        locationName = resultSet.getString("name");
        // Location names are map keys, so a repeated name keeps the region of the last row read.
        allValues.put(locationName, resultSet.getString("region"));
      }
      
      return allValues;
      
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "getLocationDetailInJson", "Error in getting a details in json, Reason: " + e.getMessage(), e);
      response = new Response();
      response.setStatus("ERROR");
      response.setMessage("Error in getting a location details, please check the error logs and try again");
      return null;
    } finally {
      if(connection != null)
        connection.close();
      if(resultSet != null)
        resultSet.close();
      if(statement != null)
        statement.close();
    }
      
  }
  
  
  //group name to id
  public static HashMap<String,String> getWhiteListlInJson() throws SQLException { 
    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    Response response;
    try {
      String query = "select id,name from whitelistgroup";

      connection =  GenUtil.createConnectionTODB();
      if (connection == null) {
        response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in creating a connection to database = generatordb");
        return null;
      }
      statement = connection.createStatement();

      resultSet = statement.executeQuery(query);

      String locationName;
      HashMap<String,String> whiteListDetails = new HashMap<>();
      while(resultSet.next()) {
        locationName = resultSet.getString("name");
        // The id is stored as text, so callers compare against its decimal string. A repeated
        // group name keeps the last id read.
        whiteListDetails.put(locationName, resultSet.getInt("id") +"");
      }

      return whiteListDetails;

    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "getLocationDetailInJson", "Error in getting a details in json, Reason: " + e.getMessage(), e);
      response = new Response();
      response.setStatus("ERROR");
      response.setMessage("Error in getting a location details, please check the error logs and try again");
      return null;
    } finally {
      if(connection != null)
        connection.close();
      if(resultSet != null)
        resultSet.close();
      if(statement != null)
        statement.close();
    }
      
  }

  
   /**
    * Returns every AllocatedGenerator row joined in memory with its testrun details. When the
    * table is empty, the status is ERRORINVIEW with null output rather than SUCCESS with an empty
    * list.
    */
   public static String viewAllocationDetails(Request req) throws SQLException { 
    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    JSONObject json;
    Response response;
    try {
      connection =  GenUtil.createConnectionTODB();
      if(connection == null){
        response = new Response();
        response.setStatus("ERRORINVIEW");
        response.setMessage("Error in creating a connection to database = generatordb");
        return  GenUtil.getJson(response);
      }
      
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewAllocationDetails", "Method Called");
      
      
      String query = "select * from AllocatedGenerator";
      statement = connection.createStatement();
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewAllocationDetails", "Query = " + query);
      
      resultSet = statement.executeQuery(query);
      
      HashMap<String, HashMap<String, String>> testRunDetails = GenCurdOperations.getTestRunDetails(req);
      
      JSONObject data;
      JSONArray output = new JSONArray();
      
      boolean isExist = false;
      while(resultSet.next()) {
        data = new JSONObject();
        data.put("name", resultSet.getString("name"));
        data.put("IpAddress", resultSet.getString("IpAddress"));
        data.put("Vendor", resultSet.getString("Vendor"));
        data.put("Location", resultSet.getString("Location"));
        data.put("Region", resultSet.getString("Region"));
        
        data.put("Type", resultSet.getString("Type"));
        data.put("AllocatedToID", resultSet.getString("AllocatedToID"));
        
        // AllocationTimestamp is taken as epoch seconds and scaled to milliseconds for Date, so
        // 1700000000 becomes 1700000000000. A zero stays as the plain string "0" rather than being
        // formatted as the 1970 epoch.
        long timeStamp = resultSet.getLong("AllocationTimestamp");
        if(timeStamp != 0)
          data.put("allocatedTimeStamp", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(timeStamp * 1000)));
        else
          data.put("allocatedTimeStamp", timeStamp + "");
        
        /******* lease duration and renew timestamp **********/
        long leaseRenewTimestamp = resultSet.getLong("LeaseRenewTimestamp");
        if(leaseRenewTimestamp != 0)
          data.put("LeaseRenewTimestamp", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(leaseRenewTimestamp * 1000)));
        else
          data.put("LeaseRenewTimestamp", leaseRenewTimestamp + "");
        
        //renew time + lease duration
        long endtime = leaseRenewTimestamp + resultSet.getInt("LeaseDuration");
        if(endtime != 0)
          data.put("EndTime", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(endtime * 1000)));
        else
          data.put("EndTime", endtime + "");
        
        data.put("LeaseRenewCount", resultSet.getInt("LeaseRenewCount"));
        data.put("LeaseDuration", resultSet.getInt("LeaseDuration"));
        /***************************************************************************/
        
        data.put("TestRunRowId", resultSet.getInt("TestRunRowId"));
        // The testrun map is keyed by the rowid string, so the integer TestRunRowId is turned into
        // its decimal text to match. Rows with no matching run keep only the allocation fields. If
        // getTestRunDetails returned null, this lookup throws, and the request ends in the catch
        // below with ERRORINVIEW.
        HashMap<String, String> tempMap = testRunDetails.get(resultSet.getInt("TestRunRowId") +"");
        if(tempMap != null) {
          data.put("controllerip", tempMap.get("controllerip"));
          data.put("testrun", tempMap.get("testrun"));
          data.put("clientname", tempMap.get("clientname"));
          data.put("appname", tempMap.get("appname"));
          data.put("testowner", tempMap.get("testowner"));
        }
        
        isExist = true;
        output.add(data);  
      }
      json = new JSONObject();
      if(isExist) {
        json.put("output", output);
        json.put("status", "SUCCESS");
        json.put("message", "Used Generator detais get successfully.");
        return json.toString();
        
      }
      
      response = new Response();
      response.setStatus("ERRORINVIEW");
      response.setMessage("Allocation data not exist in db");
      response.setOutput(null);
      return  GenUtil.getJson(response);
    
      
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "viewAllocationDetails", "Error in getting a location details, Reason: " + e.getMessage(), e);
      response = new Response();
      response.setStatus("ERRORINVIEW");
      response.setMessage("Error in getting a allocation details, please check the error logs and try again");
      return  GenUtil.getJson(response);
    } finally {
      if(connection != null)
        connection.close();
      if(resultSet != null)
        resultSet.close();
      if(statement != null)
        statement.close();
    }
      
  }
  
   
  /**
   * Returns the IP whitelist and the client whitelist together. SUCCESS depends only on whether
   * any IP rows exist; an empty client list alone does not change the status.
   */
  public static String viewWhiteList(Request req) throws SQLException { 
    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    JSONObject responseJSON;
    Response response;
    try {
      connection =  GenUtil.createConnectionTODB();
      if(connection == null){
        response = new Response();
        response.setStatus("ERRORINVIEW");
        response.setMessage("Error in creating a connection to database = generatordb");
        return  GenUtil.getJson(response);
      }
      HashMap<String, String> whiteIps;
      whiteIps = getIpStatusMapping();
      
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Method Called");
      
      // The join keeps only IPs whose group id matches an existing whitelistgroup row.
      String query = "select name,ipaddress,vendor,region from whitelistgroup,ipwhitelist where id = whitelistgroupid;";
      statement = connection.createStatement();
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Query = " + query);
      
      resultSet = statement.executeQuery(query);
      
      JSONArray whiteIpData = new JSONArray();
      JSONObject data;
      boolean isExist = false;
      String ip;
      
      while(resultSet.next()) {
        data = new JSONObject();
        ip = resultSet.getString("ipaddress");
        data.put("ipaddress", ip);
        data.put("group", resultSet.getString("name"));
        
        data.put("vendor", resultSet.getString("vendor"));
        data.put("region", resultSet.getString("region"));
        
        // A status is attached only for IPs present in the status mapping. Other entries have no
        // "status" key at all.
        if(whiteIps != null && whiteIps.get(ip) != null)
          data.put("status", whiteIps.get(ip));
        
        data.put("region", resultSet.getString("region"));
        isExist = true;
        whiteIpData.add(data);  
      }
      
      // This second query and its result replace the earlier statement and result set in the same
      // variables, and only the last ones reach the finally block.
      query = "select clientwhitelist.id,clientname,appname,name,appowner,appownermailid from clientwhitelist,whitelistgroup  where whitelistgroup.id = whitelistgroupid;";
      statement = connection.createStatement();
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Query = " + query);
      
      resultSet = statement.executeQuery(query);
      
      JSONArray clientWhiteList = new JSONArray();
      
      while(resultSet.next()) {
        data = new JSONObject();
        data.put("id", resultSet.getInt("id"));
        data.put("client", resultSet.getString("clientname"));
        data.put("application", resultSet.getString("appname"));
        data.put("group", resultSet.getString("name"));
        data.put("appowner", resultSet.getString("appowner"));
        data.put("appownermailid", resultSet.getString("appownermailid"));        
        clientWhiteList.add(data); 
      }
      responseJSON = new JSONObject();
      // If this lookup fails it returns null, and "whiteListInfo" is then put as null instead of
      // aborting the response.
      HashMap<String, String> allWhiteList = GenCurdOperations.getWhiteListlInJson();
      if(isExist ) {
        responseJSON.put("clientWhiteList", clientWhiteList);
        responseJSON.put("whiteList", whiteIpData);

        
        responseJSON.put("status", "SUCCESS");
        responseJSON.put("message", "White List data get successfully.");
        responseJSON.put("whiteListInfo", allWhiteList);
        responseJSON.put("vendorRegionList", DashboardServerStartup.vendorRegionSubRegionMap);
        responseJSON.put("vendorMappingList", DashboardServerStartup.vendorToSubRegionMap);
        responseJSON.put("vendorToIPMap", vendorToIdMap());
        return  GenUtil.getJson(responseJSON);
        
      }else {
        responseJSON.put("status", "ERRORINVIEW");
        responseJSON.put("message", "White List data not exist in db");
        responseJSON.put("vendorRegionList", DashboardServerStartup.vendorRegionSubRegionMap);
        responseJSON.put("vendorMappingList", DashboardServerStartup.vendorToSubRegionMap);
        responseJSON.put("vendorToIPMap", vendorToIdMap());
        return  GenUtil.getJson(responseJSON);
        
      }
      
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "viewWhiteList", "Error in getting a white list details, Reason: " + e.getMessage(), e);
      response = new Response();
      response.setStatus("ERRORINVIEW");
      response.setMessage("Error in getting a white list details, please check the error logs and try again");
      return  GenUtil.getJson(response);
    } finally {
      if(connection != null)
        connection.close();
      if(resultSet != null)
        resultSet.close();
      if(statement != null)
        statement.close();
    }
      
  }
  
   /**
    * Returns the generator settings file as key/value pairs inside "output". Both the success and
    * the failure result carry at least the server time zone.
    */
   public static String getGenConfig() {
     JSONObject json = new JSONObject();
     JSONObject ouetput = new JSONObject();
    try {
      // Creating a File object that represents the disk file.
      String path = Config.getWorkPath() + "/etc/.netcloud/gen_server.conf";
      GeneratorExtLogger.log(20000, "GenCurdOperations", "getGenConfig", "File pth = " + path);
      
      File file = new File(path);
      
      GeneratorExtLogger.log(20000, "GenCurdOperations", "getGenConfig", "is path exist = " + file.exists());
      
      
      
      // The time zone entries go in before the file is read, so a file key with the same name
      // replaces them. They are also returned when the file is missing, even though the status is
      // then ERROR.
      json.put("timeZone", GenUtil.getTimeZone());
      json.put("timeZoneId", Calendar.getInstance().getTimeZone().getID());
      
      if(!file.exists()){
        ouetput.put("status", "ERROR");
        ouetput.put("message","Error in getting configuration, file not exists.");
        ouetput.put("output", json);
        
        return  GenUtil.getJson(ouetput);

      }
      
      
      BufferedReader inStream = new BufferedReader(new FileReader(file));
      
      String line;
      String[] words;
      while ((line = inStream.readLine()) != null) {
        if(line.startsWith("#") || line.equals("")) {
          continue;
        }
        // Only the text before the second '=' is kept as the value, so "a=b=c" yields a -> b. A
        // line with no '=' or nothing after it is dropped. Only lines that are fully empty are
        // skipped, so lines holding just spaces reach the split.
        words = line.split("=");
        GeneratorExtLogger.log(20000, "GenCurdOperations", "getGenConfig", "Get data = " + Arrays.toString(words));
        if(words != null && words.length > 1) {
          try {
            json.put(words[0], words[1]);
          } catch(Exception ex) {
            continue;
          }
        }
      }  
      try { if(inStream != null) inStream.close(); } catch(Exception e){}

      ouetput.put("status", "SUCCESS");
      ouetput.put("output", json);
      return  GenUtil.getJson(ouetput);
      
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "viewWhiteList", "Error in getting a Gen Config, Reason: " + e.getMessage(), e);
      ouetput.put("status", "ERROR");
      ouetput.put("message","Error in getting configuration, Please check logs and try again.");
      ouetput.put("output", json);
      return  GenUtil.getJson(ouetput);
    } 
    
  }
  
  
  /**
   * Rewrites the whole settings file from the request, using the same keys getGenConfig reads
   * back. Any other keys or '#' lines already in the file are lost. A file is created when none
   * exists.
   */
  public static String saveGenConfig(Request request) { 
    
    try {
      // Creating a File object that represents the disk file.
      String path = Config.getWorkPath() + "/etc/.netcloud/gen_server.conf";
      GeneratorExtLogger.log(20000, "GenCurdOperations", "saveGenConfig", "File pth = " + path);
      
      File file = new File(path);
      if(!file.exists()){
        file.createNewFile();
      }
      
      StringBuffer data = new StringBuffer();
      
      // Each entry is one key=value line. A String getter that returns null is written as the text
      // "null", which getGenConfig will then return as that text.
      data.append("generatorServer");
      data.append("=");
      data.append(request.getGeneratorIP());
      data.append("\n");
      
      data.append("clientName");
      data.append("=");
      data.append(request.getClientName());
      data.append("\n");
      
      
      data.append("appName");
      data.append("=");
      data.append(request.getAppName());
      data.append("\n");
      
      data.append("genCapacity");
      data.append("=");
      data.append(request.getGenCapacity());
      data.append("\n");
      
      data.append("genVendor");
      data.append("=");
      data.append(request.getGenVendor());
      data.append("\n");
      
      data.append("maxVuserCapacity");
      data.append("=");
      data.append(request.getMaxVuser());
      data.append("\n");
      
      data.append("maxSessionRateCapacity");
      data.append("=");
      data.append(request.getSessionRateCapacity());
      data.append("\n");
      
      data.append("leaseDuration");
      data.append("=");
      data.append(request.getLeaseDuration());
      data.append("\n");
      
       // This key is filled from getNumGen, and the two must be kept in step if either side is
       // renamed.
       data.append("bandWidth");
      data.append("=");
      data.append(request.getNumGen());
      data.append("\n");
      
      data.append("VUSER_HIGH_MIN_MAX");
      data.append("=");
      data.append(request.getvUserHighMinMax());
      data.append("\n");
      
      data.append("VUSER_AVG_MIN_MAX");
      data.append("=");
      data.append(request.getvUserAvgMinMax());
      data.append("\n");
      
      data.append("VUSER_LOW_MIN_MAX");
      data.append("=");
      data.append(request.getvUserLowMinMax());
      data.append("\n");
      
      
      data.append("SESSION_HIGH_MIN_MAX");
      data.append("=");
      data.append(request.getSessionHighMinMax());
      data.append("\n");
      
      data.append("SESSION_AVG_MIN_MAX");
      data.append("=");
      data.append(request.getSessionAvgMinMax());
      data.append("\n");
      
      data.append("SESSION_LOW_MIN_MAX");
      data.append("=");
      data.append(request.getSessionLowMinMax());
      data.append("\n");
      
      data.append("thresholdPercentageForConsumedVuh");
      data.append("=");
      data.append(request.getThroldPerForCvuh());
      data.append("\n");
      
      GeneratorExtLogger.log(20000, "GenCurdOperations", "saveGenConfig", "Data in the File = " + data.toString());
      
      // FileWriter without the append flag truncates the file, so this write replaces all previous
      // content.
      BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
      
      
      bufferedWriter.write(data.toString());
      bufferedWriter.close();
      
      Response response = new Response();
      response.setStatus("SUCCESS");
      response.setMessage("Data saved successfully.");
     
      return  GenUtil.getJson(response);
      
    } catch (Exception e) {
      Response response = new Response();
      response.setStatus("ERROR");
      response.setMessage("Error in getting configuration, file not exists.");
      return  GenUtil.getJson(response);
    } 
    
  }
  
  
  // read the vendor list from file, creating it with a default vendor if missing
  public static ArrayList<String> getVendorList() throws SQLException { 
    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    JSONObject vendorJson;
    try {
      
      // Creating a File object that represents the disk file.
      String path = Config.getWorkPath() + "/etc/.netcloud/vendor.dat";
      GeneratorExtLogger.log(20000, "GenCurdOperations", "getVendor", "File pth = " + path);
      
      File file = new File(path);
      if(!file.exists()){
        file.createNewFile();
        
        BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
        bufferedWriter.write("GCP");
        bufferedWriter.close();
      }
      vendorJson = new JSONObject();
      String line;
      ArrayList<String> data = new ArrayList<>();
      
      BufferedReader inStream = new BufferedReader(new FileReader(file));
      while ((line = inStream.readLine()) != null) {
        if(line.startsWith("#") || line.equals(""))
          continue;
        data.add(line.toString());
      }
      GeneratorExtLogger.log(20000, "GenCurdOperations", "getVendor", "data  = " + data);
  
      try { if(inStream != null) inStream.close(); } catch(Exception e){}
      return data;
      
      
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "getVendor", "Error in getting a getVendor in json, Reason: " + e.getMessage(), e);
      return null;
    } finally {
      if(connection != null)
        connection.close();
      if(resultSet != null)
        resultSet.close();
      if(statement != null)
        statement.close();
    }
      
  }
   
   
  /**
   * Builds a map from testrun rowid to that run's fields, with the start and end times already
   * formatted. It returns null when no connection can be made or any read fails, and an empty map
   * when the table has no rows.
   */
  public static HashMap<String, HashMap<String, String>> getTestRunDetails(Request request) throws SQLException { 
    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    Response response;
    HashMap<String,HashMap<String, String>> runDetails = new HashMap<>();
    try {
      connection =  GenUtil.createConnectionTODB();
      if(connection == null){
        response = new Response();
        response.setStatus("ERROR");
        response.setMessage("Error in creating a connection to database = generatordb");
        return null;
      }

      GeneratorExtLogger.log(20000, "GenCurdOperations", "getTestRunDetails", "Method Called");
      
      String query = "select * from testrun";
      statement = connection.createStatement();
      GeneratorExtLogger.log(20000, "GenCurdOperations", "getTestRunDetails", "Query = " + query);
      
      resultSet = statement.executeQuery(query);

      JSONArray output1 = new JSONArray();
      boolean isExist = false;
      
      while(resultSet.next()) {
        HashMap<String,String> temp = new HashMap<>();

        temp.put("controllerip", resultSet.getString("controllerip"));
        temp.put("testrun", resultSet.getInt("testrun") + "");
        temp.put("allocatedtoid", resultSet.getString("allocatedtoid"));
        
        

        // Unlike the AllocatedGenerator timestamps, these values are passed to Date as they are,
        // so they are read as epoch milliseconds. A zero is returned as "0".
        long timeStamp = resultSet.getLong("starttimestamp");
        if(timeStamp != 0)
          temp.put("starttimestamp", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(timeStamp)));
        else
          temp.put("starttimestamp", resultSet.getLong("starttimestamp") + "");

        timeStamp = resultSet.getLong("endtimestamp");
        if(timeStamp != 0)
          temp.put("endtimestamp", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(timeStamp)));
        else
          temp.put("endtimestamp", resultSet.getLong("endtimestamp") + "");

        

        temp.put("clientname", resultSet.getString("clientname"));
        temp.put("appname", resultSet.getString("appname"));
        temp.put("testowner", resultSet.getString("testowner"));
        
        // Entries are keyed by the rowid column as text, and a repeated rowid keeps only the last
        // row read.
        runDetails.put(resultSet.getString("rowid"), temp);
        
        isExist = true; 
        
      }
      
      
      return runDetails;
      
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "getTestRunDetails", "Error in getting a location details, Reason: " + e.getMessage(), e);
      response = new Response();
      response.setStatus("ERROR");
      response.setMessage("Error in getting a Test Run details, please check the error logs and try again");
      return null;
    } finally {
      if(connection != null)
        connection.close();
      if(resultSet != null)
        resultSet.close();
      if(statement != null)
        statement.close();
    }
      
  }
  
}
