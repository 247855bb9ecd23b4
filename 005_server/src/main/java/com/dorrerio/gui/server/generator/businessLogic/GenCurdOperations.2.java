package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.GeneratorExtLogger;

public class GenCurdOperations {

  /**
   * delete Generator
   * 
   * @param Request request
   * @throws SQLException
   * @return response json
   */
  public static String deleteGenerator(Request request) throws SQLException {
    Connection con = null;
    PreparedStatement checkSt = null;
    PreparedStatement deleteSt = null;
    PreparedStatement updateSt = null;
    ResultSet result = null;
    try {
      con = GenUtil.createConnectionTODB();
      con.setAutoCommit(false);

      if (con == null) {
        Response r = new Response();
        r.setStatus("ERROR");
        r.setMessage("Error in creating a connection to database = generatordb");
        return GenUtil.getJson(r);
      }
      GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteGenerator", "Method Called");
      String[] genIP = request.getMultipleGenDetails().split("@@");
      GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteGenerator", "Multiple Deleted Data = " + Arrays.toString(genIP));
      HashMap<String, String> genNameIPMap = new HashMap<String, String>();
      String checkStatus = "SELECT status,ipaddress FROM generator WHERE name = ?";
      checkSt = con.prepareStatement(checkStatus);
      for (int i = 0; i < genIP.length; i++) {
        GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteGenerator", "Deleted Query = " + checkStatus + ", name = " + genIP[i]);
        checkSt.setString(1, genIP[i]);
        result = checkSt.executeQuery();
        while (result.next()) {
          if (result.getInt("status") != 0) {
            genNameIPMap.put(genIP[i], result.getString("ipaddress"));
          } else {
            Response r = new Response();
            r.setStatus("ERROR");
            r.setMessage("Generator " + genIP[i] + " is already in use, please try again");
            return GenUtil.getJson(r);
          }
        }
      }
      GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteGenerator", "Gen Name IP Map = " + genNameIPMap);
      String query = "DELETE FROM generator WHERE name = ?";
      String updateQuery = "UPDATE ipwhitelist set status = 1 where IpAddress = ?";
      deleteSt = con.prepareStatement(query);
      updateSt = con.prepareStatement(updateQuery);
      for (int i = 0; i < genIP.length; i++) {
        GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteGenerator", "deleted queries= " + query + ", name = " + genIP[i]);
        deleteSt.setString(1, genIP[i]);
        deleteSt.addBatch();
        updateSt.setString(1, genNameIPMap.get(genIP[i]));
        updateSt.addBatch();
      }
      int[] count = deleteSt.executeBatch();
      int[] updateCount = updateSt.executeBatch();
      boolean flag = false;

      for (int entry : count) {
        flag = true;
        GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteGenerator", "inserting ebtries= " + entry);
      }
      for (int entry : updateCount) {
        flag = true;
        GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteGenerator", "inserting ebtries= " + entry);
      }
      con.commit();
      if (flag) {
        Response r = new Response();
        r.setStatus("SUCCESS");
        r.setMessage("Generator deleted successfully");
        return GenUtil.getJson(r);
      } else {
        Response r = new Response();
        r.setStatus("ERROR");
        r.setMessage("Error in delete generators, please check error logs and try again");
        return GenUtil.getJson(r);
      }
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "deleteGenerator", "Error in deleting a location details, Reason: " + e.getMessage(), e);
      Response r = new Response();
      r.setStatus("ERROR");
      r.setMessage("Error in deleting a generator details, please check the error logs and try again");
      return GenUtil.getJson(r);
    } finally {
      if (con != null) {
        con.close();
      }
      if (result != null) {
        result.close();
      }
      if (checkSt != null) {
        checkSt.close();
      }
      if (deleteSt != null) {
        deleteSt.close();
      }
      if (updateSt != null) {
        updateSt.close();
      }
    }
  }

  /*
   * Get Locations details
   */
  public static String viewLocation(Request request) throws SQLException {
    Connection con = null;
    Statement st = null;
    ResultSet result = null;
    String logsPath = Config.getWorkPath() + "/webapps/netstorm/logs/";
    JSONObject record = new JSONObject();
    try {
      con = GenUtil.createConnectionTODB();
      if (con == null) {
        Response r = new Response();
        r.setStatus("ERRORINVIEW");
        r.setMessage("Error in creating a connection to database = generatordb");
        return GenUtil.getJson(r);
      }
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewLocation", "Method Called");
      String query = "select * from location";
      st = con.createStatement();
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewLocation", "Query = " + query);
      result = st.executeQuery(query);
      JSONArray records = new JSONArray();
      boolean succ = false;
      while (result.next()) {
        JSONObject Json = new JSONObject();
        Json.put("name", result.getString("name"));
        String status = "Available";
        if (result.getInt("status") == 0) {
          status = "UnAvailable";
        }
        Json.put("status", status);
        Json.put("region", result.getString("region"));
        Json.put("message", result.getString("message"));
        Json.put("vendor", result.getString("vendor"));
        succ = true;
        records.add(Json);
      }
      if (succ) {
        record.put("output", records);
        record.put("status", "SUCCESS");
        record.put("message", "Location data get successfully.");
        record.put("region", getRegionList());
        record.put("logspath", logsPath);
        return GenUtil.getJson(record);
      } else {
        record.put("output", records);
        record.put("status", "ERRORINVIEW");
        record.put("message", "Location data not exist in db.");
        record.put("region", getRegionList());
        record.put("logspath", logsPath);
        return GenUtil.getJson(record);
      }
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "viewLocation", "Error in getting a location details, Reason: " + e.getMessage(), e);
      Response r = new Response();
      r.setStatus("ERRORINVIEW");
      r.setMessage("Error in getting a location details, please check the error logs and try again");
      record.put("logspath", logsPath);
      return GenUtil.getJson(r);
    } finally {
      if (con != null) {
        con.close();
      }
      if (result != null) {
        result.close();
      }
      if (st != null) {
        st.close();
      }
    }
  }

  /*
   * Get Generator details
   * 
   * @param Request request
   * @throws SQLException
   * @return response json
   */
  public static String viewGeneratorDetails(Request request) throws SQLException {
    Connection con = null;
    Statement st = null;
    ResultSet result = null;

    try {
      con = GenUtil.createConnectionTODB();
      if (con == null) {
        Response r = new Response();
        r.setStatus("ERROR");
        r.setMessage("Error in creating a connection to database = generatordb");
        return GenUtil.getJson(r);
      }
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewGeneratorDetails", "Method Called");

      String query = "select t1.name, t1.ipaddress, t1.vendor, t1.location, t1.region, t1.type, t1.capacity,t1.status,t1.version,t1.message,t2.name as group from generator t1,whitelistgroup t2 where whitelistgroupid=id";
      st = con.createStatement();
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewGeneratorDetails", "Query = " + query);
      result = st.executeQuery(query);
      JSONArray records = new JSONArray();
      boolean succ = false;

      while (result.next()) {
        JSONObject Json = new JSONObject();
        Json.put("name", result.getString("name"));
        Json.put("IpAddress", result.getString("ipaddress"));
        Json.put("Vendor", result.getString("vendor"));
        Json.put("Location", result.getString("location"));
        Json.put("Region", result.getString("region"));
        Json.put("Type", result.getString("type"));
        Json.put("Capacity", result.getString("capacity"));
        Json.put("group", result.getString("group"));
        Json.put("version", result.getString("version"));
        String status = "Free";
        if (result.getInt("status") == 0) {
          status = "InUse";
        } else if (result.getInt("status") == 2) {
          status = "UnAvailable";
        } else if (result.getInt("status") == 3) {
          status = "Down";
        }
        Json.put("status", status);
        Json.put("Message", result.getString("message"));
        succ = true;
        records.add(Json);
      }
      JSONObject record = new JSONObject();
      if (succ) {
        record.put("output", records);
        record.put("locationData", getLocationDetailInJson());
        record.put("whiteList", getWhiteListlInJson());
        record.put("status", "SUCCESS");
        record.put("message", "Generator data get successfully.");
        record.put("vendor", getVendorList());
        record.put("vendorRegionList", DashboardServerStartup.vendorRegionSubRegionMap);
        record.put("vendorMappingList", DashboardServerStartup.vendorToSubRegionMap);
        record.put("whitelistIdToIPMAp", GenUtil.whitelIstIDtoIP());
        record.put("vendorToIPMap", vendorToIdMap());
        return GenUtil.getJson(record);
      } else {
        record.put("output", records);
        record.put("locationData", getLocationDetailInJson());
        record.put("whiteList", getWhiteListlInJson());
        record.put("status", "ERRORINVIEW");
        record.put("message", "Generator data not Exist.");
        record.put("vendor", getVendorList());
        record.put("vendorRegionList", DashboardServerStartup.vendorRegionSubRegionMap);
        record.put("vendorMappingList", DashboardServerStartup.vendorToSubRegionMap);
        record.put("whitelistIdToIPMAp", GenUtil.whitelIstIDtoIP());
        record.put("vendorToIPMap", vendorToIdMap());
        return GenUtil.getJson(record);
      }
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "viewGeneratorDetails", "Error in getting a viewGeneratorDetails details, Reason: " + e.getMessage(), e);
      Response r = new Response();
      r.setStatus("ERRORINVIEW");
      r.setMessage("Error in getting a generator details, please check the error logs and try again");
      return GenUtil.getJson(r);
    } finally {
      if (con != null) {
        con.close();
      }
      if (result != null) {
        result.close();
      }
      if (st != null) {
        st.close();
      }
    }
  }

  /**
   * add Generators
   * 
   * @param Request request
   * @throws SQLException
   * @return response json
   */
  public static String addGenerators(Request request) throws SQLException {
    Connection con = null;
    PreparedStatement st = null;
    PreparedStatement insertSt = null;
    PreparedStatement updateSt = null;
    ResultSet result = null;
    boolean succ = false;
    ArrayList<String> allocIP = new ArrayList<String>();
    boolean output = false;
    String currentTime = "cav-gen-t-" + System.currentTimeMillis();
    GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Allocatio Id......" + currentTime);
    try {
      con = GenUtil.createConnectionTODB();
      
      if (con == null) {
        Response r = new Response();
        r.setStatus("ERROR");
        r.setMessage("Error in creating a connection to database = generatordb");
        return GenUtil.getJson(r);
      }
      GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Method Called" + request.isAddInExisting());
      String whiteGrpId = request.getWhiteList();
      if (request.isAddInExisting()) {
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Inside Adding in existing ......" + request.isAddInExisting());
        String query = "INSERT INTO generator (name,IpAddress,Vendor,Location,Region,Type,Capacity,WhiteListGroupId,Status,Message) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Adding a Generators = " + query + ", name = " + request.getGeneratorName() + ", ip = " + request.getGeneratorIP());
        insertSt = con.prepareStatement(query);
        setGeneratorValues(insertSt, String.valueOf(request.getGeneratorName()), String.valueOf(request.getGeneratorIP()), request, whiteGrpId);
        if (insertSt.executeUpdate() >= 1) {
          updateSt = con.prepareStatement("UPDATE ipwhitelist set status = 0 where IpAddress = ?");
          updateSt.setString(1, String.valueOf(request.getGeneratorIP()));
          updateSt.executeUpdate();
          Response r = new Response();
          r.setStatus("SUCCESS");
          r.setMessage("Generator details added successfully.");
          return GenUtil.getJson(r);
        } else {
          Response r = new Response();
          r.setStatus("ERROR");
          r.setMessage("Error in adding the generator details, please check the error logs and try again");
          return GenUtil.getJson(r);
        }
      } else {
        con.setAutoCommit(false);
        ArrayList<String> finalOutput = new ArrayList<String>();
        String WhiteListGroupID = "";

        String Query4 = "select ipaddress from ipwhitelist where whitelistgroupid = ? limit ?";
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Query For White list = " + Query4 + ", whitelistgroupid = " + request.getWhiteList() + ", limit = " + request.getNumGen());
        st = con.prepareStatement(Query4);
        st.setLong(1, Long.parseLong(String.valueOf(request.getWhiteList()).trim()));
        st.setLong(2, request.getNumGen());
        result = st.executeQuery();
        updateSt = con.prepareStatement("UPDATE ipwhitelist set status = 0 where IpAddress = ?");
        int count = 0;
        while (result.next()) {
          String ip = result.getString("ipaddress");
          if (WhiteListGroupID.equals("")) {
            WhiteListGroupID = ip;
          } else {
            WhiteListGroupID = WhiteListGroupID + "," + ip;
          }
          allocIP.add(ip);
          updateSt.setString(1, ip);
          updateSt.addBatch();
          count++;
        }
        updateSt.executeBatch();

        GeneratorExtLogger.log(20000, "GenCurdOperations", "allocateGenerators", "result value ----- " + WhiteListGroupID + ", count - " + count);
        if (count != request.getNumGen()) {
          Response response = new Response();
          response.setMessage("Required generators are not available in whitelist group = " + request.getWhiteListGrpName() + ", please try again with other configuration(s)");
          response.setStatus("ERROR");
          output = true;
          return GenUtil.getJson(response);
        }

        String Command = "nsi_allocate_gen_instances";
        String args2 = currentTime + " " + request.getLocRegion() + " " + request.getGenCount() + " " + request.getGenCapacity() + " " + "GCP NA " + WhiteListGroupID;
      
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Command -- " + Command + ", args =" + args2);
        int gracePeriod = GenUtil.getGracePeriod("ALLOCATE_WAIT_PERIOD");
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Waiting Period in Sec " + gracePeriod);
        Vector vector_Of_Result = new CmdExec().getResultByCommandForGen(Command, args2, 1, "genuser", "genuser", gracePeriod);
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Vector data Recieved from Command -- " + vector_Of_Result);

        if (vector_Of_Result == null || vector_Of_Result.size() == 0) {
          output = true;
        } else {
          for (int i = 0; i < vector_Of_Result.size(); i++) {
            if (vector_Of_Result.get(i) != null && !((String)vector_Of_Result.get(i)).equals("")) {
              finalOutput.add((String) vector_Of_Result.get(i));
            }
          }
          if (request.getNumGen() != finalOutput.size()) {
            Response response = new Response();
            response.setMessage("Required generators are not available in whitelist group = " + request.getWhiteListGrpName() + ", please try again with other configuration(s)");
            response.setStatus("ERROR");
            output = true;
            return GenUtil.getJson(response);
          }
        }

        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Data in array List -- " + finalOutput + " , output recieve = " + output);
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Final List ===" + finalOutput);
        if (finalOutput != null && finalOutput.size() > 0) {
          String query = "INSERT INTO generator (name,IpAddress,Vendor,Location,Region,Type,Capacity,WhiteListGroupId,Status,Message) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
          insertSt = con.prepareStatement(query);
          for (int i = 0; i < finalOutput.size(); i++) {
            // each line of the command output is "name|ip"
            String p[] = finalOutput.get(i).split("\\|");
            GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Name IP-- ===" + Arrays.toString(p));
            setGeneratorValues(insertSt, p[0], p[1], request, whiteGrpId);
            GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Insert into allocated table ===" + query + ", name = " + p[0] + ", ip = " + p[1]);
            insertSt.addBatch();
          }
          if (finalOutput.size() > 0) {
            succ = true;
            int[] result1 = insertSt.executeBatch();
            for (int count1 : result1) {
              GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Count Info ===" + count1);
            }
            con.commit();
          }
        }
        if (succ) {
          Response r = new Response();
          r.setStatus("SUCCESS");
          r.setMessage("generator added successfully");
          return GenUtil.getJson(r);
        } else {
          Response r = new Response();
          r.setStatus("ERROR");
          r.setMessage("Error in adding a location details, please check the error logs and try again");
          output = true;
          return GenUtil.getJson(r);
        }
      }
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "addGenerators", "Error in adding a generator details, Reason: " + e.getMessage(), e);
      Response r = new Response();
      r.setStatus("ERROR");
      r.setMessage("Error in adding a location details, please check the error logs and try again");
      return GenUtil.getJson(r);
    } finally {
      if (output) {
        // release the allocated generators and free their whitelist IPs on failure
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Releasing Generator in case of failure, Command = nsi_release_gen_instances, Args = " + request.getAllocatedID() + " GCP");
        Vector vector_Of_Result = new CmdExec().getResultByCommand("nsi_release_gen_instances", request.getAllocatedID() + " GCP", 1, "genuser", "genuser");
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Released Shell O/P = " + vector_Of_Result);
        PreparedStatement releaseSt = con.prepareStatement("UPDATE ipwhitelist set status = 1 where IpAddress = ?");
        for (int i = 0; i < allocIP.size(); i++) {
          releaseSt.setString(1, allocIP.get(i));
          releaseSt.addBatch();
        }
        releaseSt.executeBatch();
        releaseSt.close();
        con.commit();
      }
      if (con != null) {
        con.close();
      }
      if (result != null) {
        result.close();
      }
      if (st != null) {
        st.close();
      }
      if (insertSt != null) {
        insertSt.close();
      }
      if (updateSt != null) {
        updateSt.close();
      }
    }
  }

  private static void setGeneratorValues(PreparedStatement ps, String name, String ip, Request request, String whiteGrpId) throws SQLException {
    ps.setString(1, name);
    ps.setString(2, ip);
    ps.setString(3, String.valueOf(request.getLocVendor()));
    ps.setString(4, String.valueOf(request.getLocName()));
    ps.setString(5, String.valueOf(request.getLocRegion()));
    ps.setString(6, String.valueOf(request.getGenType()));
    ps.setString(7, String.valueOf(request.getGenCapacity()));
    ps.setLong(8, Long.parseLong(String.valueOf(whiteGrpId).trim()));
    ps.setLong(9, Long.parseLong(String.valueOf(request.getGeneratorStatus()).trim()));
    ps.setString(10, String.valueOf(request.getTestStatusMessage()));
  }

  /**
   * removing the location entries from location table
   * 
   * @param Request request
   * @throws SQLException
   * @return response json
   */

  public static String deleteLocation(Request request) throws SQLException {
    Connection con = null;
    PreparedStatement checkSt = null;
    PreparedStatement deleteSt = null;
    ResultSet result = null;
    try {
      con = GenUtil.createConnectionTODB();
      con.setAutoCommit(false);
      if (con == null) {
        Response r = new Response();
        r.setStatus("ERROR");
        r.setMessage("Error in creating a connection to database = generatordb");
        return GenUtil.getJson(r);
      }
      GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteLocation", "Method Called");

      String[] locId = request.getMultipleLocationId().split("@@");
      GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteLocation", "Multiple Location ID == " + Arrays.toString(locId));
      String rslt = "";
      boolean check = false;
      String checkStatus = "SELECT Name FROM generator WHERE Location = ?";
      checkSt = con.prepareStatement(checkStatus);
      for (int i = 0; i < locId.length; i++) {
        GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteLocation", "Deleted Query = " + checkStatus + ", location = " + locId[i]);
        checkSt.setString(1, locId[i]);
        result = checkSt.executeQuery();
        while (result.next()) {
          check = true;
          if (rslt.equals("")) {
            rslt = result.getString("Name");
          } else {
            rslt = rslt + "," + result.getString("Name");
          }
        }
      }
      if (check) {
        Response r = new Response();
        r.setStatus("SUCCESS");
        r.setMessage("Generator " + rslt + " exist on given location name, Please check the location name and try again");
        return GenUtil.getJson(r);
      }
      String query = "DELETE FROM location WHERE Name = ?";
      deleteSt = con.prepareStatement(query);
      for (int i = 0; i < locId.length; i++) {
        GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteLocation", "deleted queries= " + query + ", name = " + locId[i]);
        deleteSt.setString(1, locId[i]);
        deleteSt.addBatch();
      }
      int[] count = deleteSt.executeBatch();
      boolean succ = false;

      for (int entry : count) {
        GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteLocation", "inserting ebtries= " + entry);
        succ = true;
      }
      con.commit();
      if (succ) {
        Response r = new Response();
        r.setStatus("SUCCESS");
        r.setMessage("Location details deleted successfully.");
        return GenUtil.getJson(r);
      } else {
        Response r = new Response();
        r.setStatus("ERROR");
        r.setMessage("Error in deleting the location(s)");
        return GenUtil.getJson(r);
      }
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "deleteLocation", "Error in deleting a location details, Reason: " + e.getMessage(), e);
      Response r = new Response();
      r.setStatus("ERROR");
      r.setMessage("Error in deleting a location details, please check the error logs and try again");
      return GenUtil.getJson(r);
    } finally {
      if (con != null) {
        con.close();
      }
      if (result != null) {
        result.close();
      }
      if (checkSt != null) {
        checkSt.close();
      }
      if (deleteSt != null) {
        deleteSt.close();
      }
    }
  }
}
