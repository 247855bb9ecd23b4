package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.BenchmarkingData;
import com.dorrerio.gui.server.generator.model.GeneratorRequestDTO;
import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.model.TestRunInfo;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.GeneratorExtLogger;

/**
 * Extends GenUtil, from which the unqualified createConnectionTODB, getJson and getGracePeriod
 * calls come. Allocation, failure undo, success insertion and capacity sizing are instance
 * methods, while the lease, release, listing and startup methods are static.
 */
public class GeneratorOperations  extends GenUtil
{
  /**
   * Tag passed as the class argument of every GeneratorExtLogger.log call in this class.
   */
  public static final String className = "GeneratorOperations";
  /**
   * Lease length used by allocateGenerators when neither the request nor gen_server.conf gives
   * one. It must stay a plain integer string, because taskExecutionONSuccess parses the lease with
   * Integer.parseInt and also writes it unquoted into SQL.
   */
  private static final String CR_DEFAULT_LEASE_DURATION = "1800";

  /**
   * Has no body, so starting the class directly does nothing; all work runs through the methods
   * below.
   */
  public static void main(String args[])
  {
  }

  // doubles single quotes so a value can be placed inside an SQL string literal
  private static String escapeSql(Object value)
  {
    // Example: a'b becomes a''b, which SQL reads back as a'b inside quotes. String.valueOf turns a
    // null argument into the four letters null, so a null is stored as that text, not as SQL NULL.
    return String.valueOf(value).replace("'", "''");
  }

  // closes the given JDBC resources, ignoring nulls and close errors
  private static void closeQuietly(ResultSet rs, Statement stmt, Connection conn)
  {
    // Each close sits in its own try, so a failing result set close still lets the statement and
    // the connection close; the order is result set, statement, connection.
    try { if(rs != null) rs.close(); } catch(SQLException e) {}
    try { if(stmt != null) stmt.close(); } catch(SQLException e) {}
    try { if(conn != null) conn.close(); } catch(SQLException e) {}
  }
 
  /**
   * Builds the location list for a client and app. When clientwhitelist has groups for them, each
   * active location that has matches is returned with the number of active generators and active
   * white-listed IPs in those groups whose region begins with the location's region; otherwise
   * every active location is returned without a count. Each output entry is
   * "name|region|count|subregionflag|vendor", and any exception becomes an ERROR response carrying
   * the exception message.
   */
  public static String getLocattionDetails(Request reqObj) throws SQLException
  {
     Connection conn = null;
     Statement stmt = null;
     ResultSet rs = null;
     HashMap<String, String> regionMap;
     String query = "";
     boolean isWhiteListRequired = false;
     String commonLogMsg = "| Controller IP ="+ reqObj.getControllerIP() + "|";
     try
     {
       conn = createConnectionTODB();
       stmt = conn.createStatement();
       if(conn == null)
       {
         Response res = new Response();
         res.setStatus("ERROR");
         res.setMessage("Error in creating a connection to database = generatordb");
         return getJson(res);
       }
       // regionTOSubRgionMap is filled by getVendorRegionSubRegionMapToDB with "1" for a region
       // whose subregion column differs from its name and "0" otherwise; it is only read here.
       regionMap = DashboardServerStartup.regionTOSubRgionMap;
 
       GeneratorExtLogger.log(20000, className, "getLocattionDetails", commonLogMsg + "Region To Sub Region Map -- " + regionMap);
       isWhiteListRequired = false;
       String whiteIpQuery = "";
       // Finds the white-list groups of this client and app; escapeSql doubles any quote, so a
       // name like a'b still matches.
       String query_1 = "select whitelistgroupid from clientwhitelist where clientname = '"+ escapeSql(reqObj.getClientName()) +"' and appname = '" + escapeSql(reqObj.getAppName())+"'";
       GeneratorExtLogger.log(20000, className, "getLocattionDetails", commonLogMsg +  "White List Query -- " + query_1);

       rs = stmt.executeQuery(query_1);
 
       // Builds an OR chain from every group found: groups 3 and 7 give " whitelistgroupid = 3 OR
       // whitelistgroupid = 7". A single row is enough to switch to the white-list query.
       while(rs.next())
       {
         isWhiteListRequired = true;
         String groupId = rs.getInt("whitelistgroupid") + "";
         if(whiteIpQuery.equals(""))
         {
           whiteIpQuery = " whitelistgroupid = " + groupId;
         }
         else
         {
           whiteIpQuery = whiteIpQuery + " OR whitelistgroupid = " + groupId;
         }
       }

       GeneratorExtLogger.log(20000, className, "getLocattionDetails", commonLogMsg +  "WhiteListing ===  " + whiteIpQuery);

       query="";

       // Counts, per region, active generators plus active white-listed IPs of the client's
       // groups, and the UNION of both sources feeds the outer query. It is built even with an
       // empty group chain but only executed when isWhiteListRequired is true, so an empty "()"
       // never reaches the database.
       String sql="select generator.region,COUNT(ipaddress) as count from generator,whitelistgroup where ("+ whiteIpQuery + ") AND generator.status=1 AND id=whitelistgroupid group by generator.region UNION select region,COUNT(ipaddress) as count from ipwhitelist,whitelistgroup where ("+ whiteIpQuery + ") AND ipwhitelist.status=1 AND id=whitelistgroupid group by region";
       if(isWhiteListRequired)
       {
         // Joins each active location to the counted regions by prefix, so a location with region
         // eu takes the counts of eu and of eu-west alike, and SUM adds them. The unaliased SUM
         // column is read back under the name sum below.
         query = "select location.name,location.region,SUM(whitelist.count), location.vendor from location,("+ sql +") as whitelist where whitelist.region like location.region||'%' AND location.status=1 group by location.name,location.region"; 
       }
       else
       {
           // Without white-list groups the whole active location table is listed and no count is
           // computed.
           query = "select name,region,vendor from location where status=1";
       }
       GeneratorExtLogger.log(20000, className, "getLocattionDetails", commonLogMsg + "Query for getting a location and region= " + query); 

       rs = stmt.executeQuery(query);
       ArrayList<String> arr = new ArrayList<String>();
 
       while(rs.next())
       { 
         String name, region, vendor;
 
         name = rs.getString("name");
         region = rs.getString("region");
         vendor = rs.getString("vendor");
         // Defaults the subregion flag to "0" when the global map is not loaded or does not know
         // the region.
         String subRegionValue = "0";
         if(regionMap != null && regionMap.get(region) != null)
         {
           subRegionValue = regionMap.get(region);
         }

         if(isWhiteListRequired)
         {
           // The sum column only exists in the white-list query, which is why the two entry shapes
           // are split by isWhiteListRequired.
           int count = rs.getInt("sum");
           arr.add(name + "|" + region + "|" + count + "|" + subRegionValue + "|" + vendor);
         }
         else
         {
           // The dash keeps the count position, so every entry has five pipe-separated fields
           // either way.
           arr.add(name + "|" + region + "|-|" + subRegionValue + "|" + vendor);
         }
       }

       GeneratorExtLogger.log(20000, className, "getLocattionDetails", commonLogMsg + "Data in the array = " + arr);

       // arr is never null here; an empty list means no active location, or none with white-listed
       // capacity, and is reported as an ERROR with no output.
       if(arr == null || arr.size() == 0)
       {
         Response res = new Response();
         res.setStatus("ERROR");
         res.setMessage("Location data not found, please check the data in table Location");
         res.setOutput(null);
         return getJson(res);
       }

       Response res = new Response();
       res.setStatus("SUCCESS");
       res.setMessage("Generator location(s) data get successfully");
       res.setOutput(arr);
       return getJson(res);
     }
     catch(Exception e)
     {
       GeneratorExtLogger.log(40000, className, "getLocattionDetails", commonLogMsg +  "Error in getting a lease renew details, Reason: " + e.getMessage(), e);
       Response res = new Response();
	   res.setStatus("ERROR");
	   res.setMessage(e.getMessage());
	   return getJson(res);
     }
     finally
     {
       // Closes in the order connection, result set, statement; a close failure leaves the method
       // as the declared SQLException.
       if(conn != null)
         conn.close();
       if(rs != null)
	     rs.close();
       if(stmt != null)
	     stmt.close();
     }
  }
 
  /**
   * Renews an allocation's lease. It reads the current duration and renew count from one
   * AllocatedGenerator row, copies the client and app of the test run onto the request, then
   * updates every row of the allocation with a new renew timestamp, a count one higher and, when
   * the request carries a nonzero duration, that duration. After a successful update it cancels
   * the allocation's current timer in generatorLeaseTimerMap and starts a new
   * LeaseMaintainanceTimer from the renewal time.
   */
  public static String renewGeneratorLease(Request req) throws SQLException
  {
    Connection conn = null;
    Statement stmt = null;
    ResultSet rs = null;
    int count = 0, leaseDuration = 0;String query = "";
    boolean isAllocatedIdExist =false;
    String commonLogMsg = "| allocation id = " + req.getAllocatedID() + "| Test Run = " + req.getTestRun() + " | Controller IP = " + req.getControllerIP() + "|";
    try
    {
      conn = createConnectionTODB();
      if(conn == null)
      {
        Response res = new Response();
        res.setStatus("ERROR");
        res.setMessage("Error in creating a connection to database = generatordb");
        res.setOutput(null);
        return getJson(res);
      }
      GeneratorExtLogger.log(20000, className, "renewGeneratorLease", commonLogMsg + "Method Called");   
      // A missing or empty allocation id is refused before any query; the already opened
      // connection is still closed by finally.
      if( req.getAllocatedID() == null || req.getAllocatedID().equals(""))
      {
        Response res = new Response();
        res.setStatus("ERROR");
        res.setMessage("Please provide valid input allocatedID.");
        res.setOutput(null);
        return getJson(res);
      }

      stmt = conn.createStatement();
      // limit 1 is enough because taskExecutionONSuccess inserts every row of an allocation with
      // the same duration and a count of 0, and the update below changes all rows of the
      // allocation together.
      query = "SELECT leaseduration,leaserenewcount FROM AllocatedGenerator where allocatedtoid = '" + escapeSql(req.getAllocatedID()) + "' limit 1";
      GeneratorExtLogger.log(20000, className, "renewGeneratorLease", commonLogMsg +  "Query for getting leaseduration,leaserenewcount from AllocatedGenerator == " + query); 
 
      rs = stmt.executeQuery(query);
 
      while(rs.next())
      { 
        isAllocatedIdExist = true;
        count = rs.getInt("leaserenewcount");
        leaseDuration = rs.getInt("leaseduration");
      }

      GeneratorExtLogger.log(20000, className, "renewGeneratorLease", commonLogMsg +  "Count = " + count + " ,duration = " + leaseDuration);
      // An unknown allocation id returns ERROR without touching any table or timer.
      if(isAllocatedIdExist == false)
      { 
        GeneratorExtLogger.log(20000, className, "renewGeneratorLease", commonLogMsg + "allocation id not found in table AllocatedGenerator= " + req.getAllocatedID());
        Response res = new Response();
        res.setStatus("ERROR");
        res.setMessage("No generator(s) are available for allocation id = " + req.getAllocatedID()) ;
        return getJson(res);
      }

      // Copies client and app from the test run onto req, the last row winning, so the
      // LeaseMaintainanceTimer built from req below carries them.
      query = "SELECT clientname,appname FROM testrun where allocatedtoid = '" + escapeSql(req.getAllocatedID()) + "'";
      GeneratorExtLogger.log(20000, className, "renewGeneratorLease", commonLogMsg +  "Query for getting client and app name == " + query);
      rs = stmt.executeQuery(query);

      while(rs.next())
      {
        req.setClientName(rs.getString("clientname"));
        req.setAppName(rs.getString("appname"));
      }

      long timestamp = System.currentTimeMillis();
      // Converts to whole seconds by truncation, e.g. 5,999 ms gives 5 s; leaserenewtimestamp is
      // kept in this unit.
      long realTimestamp = TimeUnit.MILLISECONDS.toSeconds(timestamp);
      // Counts this renewal: a stored count of 2 is written back as 3.
      count++;

      GeneratorExtLogger.log(20000, className, "renewGeneratorLease", commonLogMsg +  "increased Duration = " + req.getDuration() + ", Count = " + count);
 
      query = "";
      // A duration of 0 means keep the stored leaseduration; only the timestamp and count change
      // then.
      if(req.getDuration() != 0)
      { 
        query = "UPDATE AllocatedGenerator SET leaserenewtimestamp = " + realTimestamp + ", leaserenewcount = " + count + ", leaseduration = " + req.getDuration() + " WHERE allocatedtoid = '" + escapeSql(req.getAllocatedID()) + "'";
      }
      else //means no need to update lease duration
      {
        query = "UPDATE AllocatedGenerator SET leaserenewtimestamp = " + realTimestamp + ", leaserenewcount = " + count + " WHERE allocatedtoid = '" + escapeSql(req.getAllocatedID()) + "'";
      }

      GeneratorExtLogger.log(20000, className, "renewGeneratorLease", commonLogMsg +  "Query for update = " + query);

      // Success needs at least one updated row, so the timer is replaced only after the database
      // holds the new lease.
      if(stmt.executeUpdate(query) > 0) //means the lease rows were updated
      {
        Response res = new Response();
        res.setStatus("SUCCESS");
        res.setMessage("Generated lease renewed successfully");  
 
        GeneratorExtLogger.log(20000, className, "renewGeneratorLease", "DashboardServerStartup.generatorLeaseTimerMap " + DashboardServerStartup.generatorLeaseTimerMap);
        DashboardServerStartup.generatorLeaseTimerMap.entrySet().iterator();
       
        // A timer already scheduled for this allocation is cancelled and purged so it cannot fire
        // with the old deadline; the map entry itself is not removed here.
        if(DashboardServerStartup.generatorLeaseTimerMap.get(req.getAllocatedID()) != null) 
        {
          GeneratorExtLogger.log(20000, className, "renewGeneratorLease", "taskDetail" + DashboardServerStartup.generatorLeaseTimerMap.get(req.getAllocatedID()).toString());
          DashboardServerStartup.generatorLeaseTimerMap.get(req.getAllocatedID()).cancel();
          DashboardServerStartup.generatorLeaseTimerMap.get(req.getAllocatedID()).purge();
        }
        // The new timer starts from the renewal time and runs for the requested duration, or for
        // the stored one when the request gave 0: a request of 0 with a stored 1800 gives 1800.
        req.setReleaseTimeStampForTimer(realTimestamp);
        if(req.getDuration() != 0)
        {
          req.setDurationForTimer(req.getDuration());
        }
        else
        {
          req.setDurationForTimer(leaseDuration);
        }
        //call lease timer
        LeaseMaintainanceTimer leaseObj = new LeaseMaintainanceTimer(req);
        leaseObj.callLeaseTimer();  
        return getJson(res);
      }
      else
      {
        Response res = new Response();
        res.setStatus("ERROR");
        res.setMessage("Error in renewing the generator lease, allocated generator table is not updated with the data");
        return getJson(res);
      }
    }
    catch(Exception e)
    {
      // Any exception, SQL errors included, becomes an ERROR response with the exception message.
      GeneratorExtLogger.log(40000, className, "renewGeneratorLease", commonLogMsg + "Error in renewing a generator lease details, Reason: " + e.getMessage(), e);
      Response res = new Response();
      res.setStatus("ERROR");
      res.setMessage(e.getMessage());
      return getJson(res); 
    }
    finally
    {
      if(conn != null)
        conn.close();
      if(rs != null)
        rs.close();
      if(stmt != null)
        stmt.close();
    }
  }

 /**
  * Reads the generators of an allocation the way releaseGenerator does, queuing status = 1 updates
  * for hourly IPs on stmt1 and for other generators on stmt and counting both, then only logs the
  * counts. Neither batch is executed and autocommit is off, so the tables are left as they were.
  * After the read it returns null; a JSON ERROR comes back only for a missing connection or
  * allocation id. Its log lines use the name releaseGenerator.
  */
 public static String getallocatedGeneratorData(Request req)
 {
   Connection conn = null;
   Statement stmt = null, stmt1 = null;
   ResultSet rs = null;
   String query = "", query_1 = "";
   String commonLogMsg = "| allocation id = " + req.getAllocatedID() + "| Test Run = " + req.getTestRun() + " | Controller IP = " + req.getControllerIP() + "|";
   try
   {
     conn = GenUtil.createConnectionTODB();
    
     if(conn == null)
     {
       Response res = new Response();
       res.setStatus("ERROR");
       res.setMessage("Error in creating a connection to database = generatordb");
       res.setOutput(null);
       return GenUtil.getJson(res);
     }

     GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Method Called");
     if( req.getAllocatedID() == null || req.getAllocatedID().equals(""))
     {
       Response res = new Response();
       res.setStatus("ERROR");
       res.setMessage("Please provide valid input allocatedID.");
       res.setOutput(null);
       return GenUtil.getJson(res);
     }

     stmt = conn.createStatement();
     stmt1 = conn.createStatement();
     conn.setAutoCommit(false);
     query = "SELECT name,vendor,ipaddress,type FROM AllocatedGenerator where allocatedtoid = '" + escapeSql(req.getAllocatedID()) + "' ORDER BY type DESC";
     GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg +  "Query for pmt or Monthly = " + query);
     rs = stmt.executeQuery(query);
     ArrayList<String> arr = new ArrayList<String>();
     HashSet<String> vendor = new HashSet<String>();
     int pmtCount = 0;
     int hourlyCount = 0;
     String generatorName = "";
       while(rs.next())
       {
          String name = rs.getString("name");
          String ipaddress = rs.getString("ipaddress");
          String galaxyVendor = rs.getString("vendor");
          String type = rs.getString("type");
          vendor.add(galaxyVendor);
          // A type of exactly "Hourly" marks an IP taken from ipwhitelist; any other type is a
          // pooled generator identified by name.
          if(type.equals("Hourly"))
          {
             query_1 = "UPDATE ipwhitelist set status = 1 where ipaddress = '" + escapeSql(ipaddress) + "'";
             GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg +  "Releasing the IP Set to Free = " + query_1);
             stmt1.addBatch(query_1);//update the status to 1 in ipwhielist table for hourly baisis
             hourlyCount = hourlyCount + 1;
          }
          else  //means preemptive or monthly
          { 
            pmtCount = pmtCount + 1;
            query = "UPDATE Generator SET Status = 1 WHERE name = '" + escapeSql(name) + "'";
            GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Query to run in batch = " + query);
            stmt.addBatch(query);
          }
     }
     GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Hourly count  = " + hourlyCount + ", monthly/pmt Count = " + pmtCount + ", vendor = " + vendor + ", Allocation ID = " + req.getAllocatedID());
  }
  catch(Exception e)
  {
    // Errors are only printed to standard error, after which the method still returns null.
    e.printStackTrace();
  }
  finally
  {
    // stmt1 is closed on its own because closeQuietly takes a single statement.
    closeQuietly(null, stmt1, null);
    closeQuietly(rs, stmt, conn);
  }
  return null;
}
  
  /**
   * Releases every generator of an allocation and records the end of its test run. With autocommit
   * off it reads the allocated rows and queues the status = 1 updates, maps the test status to a
   * release type, stops if the test run already shows Lease Expired, derives VUH figures from the
   * request and the account, updates testrun, deletes the AllocatedGenerator rows, runs the queued
   * updates and the release script for hourly instances, cancels the lease timer when the call did
   * not come from it, and stamps generatorUsages. It commits after each of these writes, so a
   * later failure leaves the earlier stages in place.
   */
  public static String releaseGenerator(Request req) throws SQLException
  {
    Connection conn = null;
    Statement stmt = null, stmt1 = null;
    ResultSet rs = null;
    String query = "", query_1 = "";
    ArrayList<String> releasedGenerator = new ArrayList<String>();
    String commonLogMsg = "| allocation id = " + req.getAllocatedID() + "| Test Run = " + req.getTestRun() + " | Controller IP = " + req.getControllerIP() + "| Vendor = " + req.getVendor();
    try
    {
      conn = createConnectionTODB();
      if(conn == null)
      {
        Response res = new Response();
        res.setStatus("ERROR");
        res.setMessage("Error in creating a connection to database. = generatordb");
        res.setOutput(null);
        return getJson(res);
      }

      GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Method Called");
      if(req.getAllocatedID() == null || req.getAllocatedID().equals(""))
      {
        Response res = new Response();
        res.setStatus("ERROR");
        res.setMessage("Please provide valid input allocatedID.");
        res.setOutput(null);
        return getJson(res);
      }

      stmt = conn.createStatement();
      stmt1 = conn.createStatement();
      conn.setAutoCommit(false);
      // Sorting by type descending fixes the order of names in generatorName and of entries in
      // releasedGenerator.
      query = "SELECT name,vendor,ipaddress,type FROM AllocatedGenerator where allocatedtoid = '" + escapeSql(req.getAllocatedID()) + "' ORDER BY type DESC";
      GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Query for pmt or Monthly = " + query);
      rs = stmt.executeQuery(query);
      ArrayList<String> arr = new ArrayList<String>();
      HashSet<String> vendor = new HashSet<String>();
      int pmtCount = 0;
      int hourlyCount = 0;
      String generatorName = "";
      while(rs.next())
      {
        String name = rs.getString("name");
        // generatorName collects the names of all rows, hourly or not, comma-separated like g1,g2,
        // and is handed to the release script below.
        if(generatorName.equals(""))
        {
          generatorName = name;
        }
        else
        {
          generatorName = generatorName + "," + name;
        }
        String ipaddress = rs.getString("ipaddress");
        String galaxyVendor = rs.getString("vendor");
        String type = rs.getString("type");
        vendor.add(galaxyVendor);
        // Hourly rows return their IP to ipwhitelist through stmt1's batch, other rows return the
        // generator by name through stmt's batch; both batches only run after the
        // AllocatedGenerator rows are deleted.
        if(type.equals("Hourly"))
        {
          query_1 = "UPDATE ipwhitelist set status = 1 where ipaddress = '" + escapeSql(ipaddress) + "'";
          GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Releasing the IP Set to Free = " + query_1);
          stmt1.addBatch(query_1);//update the status to 1 in ipwhielist table for hourly baisis
          hourlyCount = hourlyCount + 1;
        }
        else  //means preemptive or monthly
        {
          pmtCount = pmtCount + 1;
          query = "UPDATE Generator SET Status = 1 WHERE name = '" + escapeSql(name) + "'";
          GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Query to run in batch = " + query);
          stmt.addBatch(query);
        }
        // Each released row becomes "name|ip|vendor|type" in the success output.
        releasedGenerator.add(name + "|" + ipaddress + "|" + galaxyVendor + "|" + type);
      }

      GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Hourly count  = " + hourlyCount + ", monthly/pmt Count = " + pmtCount + ", vendor = " + vendor + ", Allocation ID = " + req.getAllocatedID());

      // The end time comes from the request unless the lease expired, in which case it is replaced
      // by the current time in seconds.
      long timestamp = req.getEndTimestamp();
      long realTimestamp = System.currentTimeMillis();
      long releaseTimeStamp = TimeUnit.MILLISECONDS.toSeconds(realTimestamp);
      String message = req.getTestStatusMessage();
      // Status mapping, compared without case: Completed gives Graceful, Stopped gives Forceful,
      // Lease Expired keeps that name, and anything else is TestFail.
      String releaseType = "TestFail";
      if(req.getTestStatus().equalsIgnoreCase("Completed"))
      {
         releaseType = "Graceful";
      }
      else if(req.getTestStatus().equalsIgnoreCase("Stopped"))
      {
         releaseType = "Forceful";
      }
      else if(req.getTestStatus().equalsIgnoreCase("Lease Expired"))
      {
         releaseType = "Lease Expired";
         timestamp = TimeUnit.MILLISECONDS.toSeconds(realTimestamp); 
         // The default expiry text is used only when the caller sent an empty message.
         if(message.equals(""))
           message = "All generators of this test run are stopped due to expiration of lease";
      }
 
      // A failed test that had no generators gets this message in place of the caller's.
      if(releaseType.equals("TestFail") && pmtCount == 0 && hourlyCount == 0)
      {
         message = "Test is failed due to no generator(s) allocated in this test run";
      }
 
      GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg +  "Release Type -- " + releaseType + ", Test Status = " + req.getTestStatus() + ", Release Time = " + timestamp  + ", testMessage = " + message);
 
      String clientname = "";
      try
      {
         // The stored test status decides whether release may go on: a run already marked Lease
         // Expired returns ERROR before any write. If this lookup throws, it is only logged and
         // release continues with an empty client name.
         String testrunQuery = "select teststatus,clientname from testrun WHERE allocatedtoid = '" + escapeSql(req.getAllocatedID()) + "'";
         rs = stmt.executeQuery(testrunQuery);
         String testStatus ="";
         while(rs.next())
         {
           testStatus = rs.getString("teststatus");
           clientname = rs.getString("clientname");
         }
  
         if(testStatus.equals("Lease Expired"))
         {
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Lease is already expired for allocation id = " + req.getAllocatedID() + ", so release process would not proceed further");
            return getJson(res);
         }
      }
      catch(Exception e)
      {
        GeneratorExtLogger.log(40000, className, "releaseGenerator", commonLogMsg + "Error in getting a test status = " + e.getMessage(), e);
      }

      GeneratorExtLogger.log(20000, className, "releaseGenerator", "Request data | Avg VUH - "+ req.getAvgVUH() + ", Max VUH - " + req.getMaxVUH() + ", Client Name = " + clientname + ", Duration = " + req.getDuration());
      boolean isClientExist = false;
      long AvailableVuh = 0, remainingVuh = 0, consumedVuh = 0, realMaxVUH = 0;long updatedAvilable = 0;
      Savepoint savepoint1 = null;
      int isUnlimited = 0;
      // v1 parses to Long.MAX_VALUE; an account whose maxvuserhourspermonth equals it is treated
      // as unlimited.
      String v1 = "9223372036854775807";
      long unlimitedVal = 0;
      try
      {
          unlimitedVal = Long.parseLong(v1);
      }
      catch(Exception e)
      {
         GeneratorExtLogger.log(40000, className, "releaseGenerator", "Error in parsing the data for unlimited range for long value");
      }
      try {
        // Consumed VUH is the average users times the duration in seconds over 3600, rounded: an
        // average of 50 for 5400 s gives 75. The savepoint lets a failure in the account lookup
        // roll back to here, while the figures computed before that failure still go into testrun.
        savepoint1 = conn.setSavepoint();

         //calculation for consumed VUH
         consumedVuh = Math.round(req.getAvgVUH() * req.getDuration() / 3600.0);  
         // The cast applies to the parsed maximum before multiplying, and the division is on
         // longs: "120.7" becomes 120, then 120 * 5400 / 3600 gives 180. A non-numeric maximum
         // throws and takes the rollback path with realMaxVUH still 0.
         realMaxVUH = (long)Double.parseDouble(req.getMaxVUH()) * req.getDuration() / 3600;
         query = "select maxvuserhourspermonth from account where name = '" + escapeSql(clientname) + "'";
         GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Query For getting a VUH For Client - " + query + ", Consumed VUH = " + consumedVuh + ", Check for unlimited Range = " + unlimitedVal);
         rs = stmt.executeQuery(query);

         while(rs.next()) {
            // The last matching account row wins; its monthly maximum is copied unchanged into
            // updatedAvilable and remainingVuh, with nothing subtracted here. With no matching
            // account all three stay 0.
            AvailableVuh = rs.getLong("maxvuserhourspermonth"); 
            isClientExist = true;
            //calculation for remaining vuh
            updatedAvilable = remainingVuh = AvailableVuh;
         }
         if(AvailableVuh == unlimitedVal) 
         {
            GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + ", VUH is in unlimited state, so account will not be update for client = " + query);
            isUnlimited = 1;
         }
         // Unlimited accounts keep Long.MAX_VALUE in both values written to testrun.
         if(isUnlimited == 1) 
         {
            updatedAvilable = remainingVuh = unlimitedVal;
         }
         GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "is Client Exist = " + isClientExist + " Availale VUH = " + AvailableVuh + "Remainning VUH = " + remainingVuh + ", Consumed VUH = " + consumedVuh + ", Client name = " + query);
      } 
      catch(Exception e) 
      {
          // Rolls back only to the savepoint, so the connection stays usable for the testrun
          // update below.
          GeneratorExtLogger.log(40000, className, "releaseGenerator", commonLogMsg + "Error in getting a VUH for Client = " + req.getClientName());
          if(conn != null && savepoint1 != null)
             conn.rollback(savepoint1);
      } 
      GeneratorExtLogger.log(20000, className, "releaseGenerator", "Consumed VUH = " + consumedVuh + ", maxVUH = " + realMaxVUH  + ", Total page View For Test Run = " + req.getTotalPage());
      long pageview = 0;
      try
      {
         // Removes thousands separators before parsing: "12,345" gives 12345, while a null or
         // unparsable total leaves 0.
         pageview = Long.parseLong(req.getTotalPage().toString().replaceAll(",", ""));
         GeneratorExtLogger.log(20000, className, "releaseGenerator", "Total View Page === " +  pageview);
      }catch(Exception e) {}

      //test update
      String f = "UPDATE testrun SET endtimestamp=" + timestamp + ", teststatus = '" + releaseType  + "', teststatusmessage = '" + escapeSql(message) + "', duration =" + req.getDuration() + ", teststoppedby = '" + escapeSql(req.getTestStoppedBy()) + "', maxvuser =" + realMaxVUH + ", avgvuser = " + consumedVuh + ", maxpagepermin = " + req.getMaxPagePerMin() + ", avgpagepermin = " + req.getAvgPagePerMin() + ", consumedvuh = " + consumedVuh  + ", totalPage = " + pageview + ", initvuh = " + updatedAvilable + ", avilabevuh = " + remainingVuh + " WHERE allocatedtoid = '" + escapeSql(req.getAllocatedID()) + "';"; 
      // The update above writes consumedVuh as both avgvuser and consumedvuh, realMaxVUH as
      // maxvuser, and the account's monthly figure as both initvuh and avilabevuh. A failure is
      // only logged, so release still frees the generators afterwards.
      GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg +   "Query For updating test run table.... " + f);
      try
      {
        stmt.executeUpdate(f);
        // Committing here makes the test result durable even when the allocation turns out to have
        // no generators just below.
        conn.commit();
      }
      catch (Exception e)
      {
        GeneratorExtLogger.log(40000, className, "releaseGenerator", commonLogMsg + "Error in update the test run details " + e.getMessage(), e);
      } 

      // No generator rows means nothing to free; the test run has already been updated and the
      // response is ERROR.
      if(pmtCount == 0 && hourlyCount == 0)
      {
          Response res = new Response();
          res.setStatus("ERROR");
          res.setMessage("No generator(s) are available for allocation id = " + req.getAllocatedID());
          return getJson(res);
      }

      //delete data from table
      query = "DELETE FROM AllocatedGenerator WHERE allocatedtoid = '" + escapeSql(req.getAllocatedID()) + "'";
      GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Deleting Query -- " + query);
      // Deleting the allocation rows is committed before the generators return to the pool.
      int count = stmt.executeUpdate(query);
      GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "affected row -- " + count);
      conn.commit();

      if(pmtCount > 0)
      {
        // The batch queued during the read loop is still on stmt, because under JDBC the
        // executeQuery and executeUpdate calls made on stmt since then do not clear it.
        int[] executeCout = stmt.executeBatch();
        conn.commit();
      }

      if(hourlyCount > 0)
      {
        // For hourly instances the release script gets the allocation id, the vendor and the name
        // list; its output is only logged, and the IPs are set free whatever it returned.
        String scriptName = "nsi_release_gen_instances";
        String args =req.getAllocatedID() + " " + req.getGenVendor();
        GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Command = " + scriptName + ", Args = " + args); 

        Vector output = new CmdExec().getResultByCommand(scriptName, args + " " + generatorName, 1, "northwind", "northwind"); 
        GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Released Shell O/P = " + output);

        int[] executeCout = stmt1.executeBatch();
        conn.commit();
      }
      
      Response res = new Response();
      res.setStatus("SUCCESS");
      res.setMessage("Generator released successfully");
      res.setOutput(releasedGenerator);

      GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Timer Map Before release-- " + DashboardServerStartup.generatorLeaseTimerMap);
  
      GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Request Coming From Timer -- " + req.isReqFromTimer());
      try
      {
        // A release started by the lease timer leaves the timer map alone; any other release
        // cancels and removes this allocation's timer. The loop stops right after remove, so the
        // iterator is not advanced after the map changed.
        if(!req.isReqFromTimer())
        {
          Iterator it = DashboardServerStartup.generatorLeaseTimerMap.entrySet().iterator();

          while(it.hasNext())
          {
            Map.Entry ele = (Map.Entry) it.next();
            String  key = (String) ele.getKey();
            if(key.equals(req.getAllocatedID()))
            {
              ((Timer) ele.getValue()).cancel();
              DashboardServerStartup.generatorLeaseTimerMap.remove(ele.getKey());
              break;
            }
          }
        }
      }
      catch(Exception e)
      {
        GeneratorExtLogger.log(40000, className, "releaseGenerator", commonLogMsg + "Error in cancel the timer, Reason: " + e.getMessage(), e);
      }

      GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Timer Map Afert release-- From test " + DashboardServerStartup.generatorLeaseTimerMap);
      // releasetimestamp is the current time in seconds, not the test end time written to testrun.
      query = "UPDATE generatorUsages SET releasetype='" + releaseType  + "', releasetimestamp = " + releaseTimeStamp + " WHERE allocatedtoid = '" + escapeSql(req.getAllocatedID()) + "';";
      GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "Query for updating the data in generatorUsage table = " + query);
      int  c = stmt.executeUpdate(query);
      conn.commit();

      GeneratorExtLogger.log(20000, className, "releaseGenerator", commonLogMsg + "relaesing process end for allocation id =  " + req.getAllocatedID());
      return getJson(res);
    }
    catch(Exception e)
    {
      // Commits made before the failure stay; the response carries only the exception message.
      GeneratorExtLogger.log(40000, className, "releaseGenerator", commonLogMsg + "Error in releasing a generator, Reason: " + e.getMessage(), e);
      Response res = new Response();
	  res.setStatus("ERROR");
	  res.setMessage(e.getMessage());
      res.setOutput(null);
	  return getJson(res);
    }
    finally
    {
      if(conn != null)
        conn.close();
	  if(rs != null)
	    rs.close();
      if(stmt != null)
 		stmt.close();
    }
  }
 
   /**
    * Reads gen_server.conf into a map of trimmed keys and values. Only the first '=' splits, so
    * "a=b=c" gives key a and value b=c; lines without '=' are dropped and a repeated key keeps its
    * last value. A missing or unreadable file is logged and an empty map is returned, never null.
    */
   private Map<String, String> getGeneratorServerConfig()
     {
       Map<String, String> config = new HashMap<>();
       String filePath = Config.getWorkPath() + "/etc/.netcloud/gen_server.conf";

       try (BufferedReader reader =
              new BufferedReader(new FileReader(filePath)))
       {
         String line;
         while ((line = reader.readLine()) != null)
         {
           line = line.trim();
           // skip empty lines and comments
           if (line.isEmpty() || line.startsWith("#")) continue;

           // split on the first '=' only
           String[] parts = line.split("=", 2);
           if (parts.length == 2)
           {
             String key = parts[0].trim();
             String value = parts[1].trim();
             config.put(key, value);
           }
         }
         GeneratorExtLogger.log(20000, className, "getGeneratorServerConfig", "config " + config.toString());
       }
       catch (IOException e)
       {
         GeneratorExtLogger.log(40000, className, "getGeneratorServerConfig", "Error reading generator server config: " + e.getMessage(), e);
       }

       return config;
     }

	/**
	 * Allocates req.getNumGen() generators to an allocation id and returns the JSON response. It
	 * first fills defaults, then takes free pooled generators under
	 * DashboardServerStartup.getLock, and when the pool falls short it asks the allocation script
	 * for the rest, either from the client's white-listed IPs or spread over the location's
	 * subregions. taskExecutionONSuccess stores the result; whenever behavior.isFailed is set, the
	 * finally block calls taskExecutionOnFail to release instances and free what was taken.
	 */
	public String allocateGenerators(Request req) throws SQLException
	{
	  String errorFooter = ". Please contact to Northwind representative for more help";
	  // An empty lease or "-1" falls back to leaseDuration from gen_server.conf and then to
	  // CR_DEFAULT_LEASE_DURATION. A null lease or app name throws here, before the try, so no
	  // failure handling runs.
	  if(req.getLeaseDuration().isEmpty() || req.getLeaseDuration().equals("-1"))
      {
        Map <String,String> config = getGeneratorServerConfig();
        if(config != null && config.get("leaseDuration") != null && !config.get("leaseDuration").isEmpty())
            req.setLeaseDuration(config.get("leaseDuration"));
        else 
          req.setLeaseDuration(CR_DEFAULT_LEASE_DURATION);
      }
      if(req.getAppName().isEmpty())
          req.setAppName("default");
      allocationDetails behavior = new allocationDetails();
      behavior.genVendor = req.getGenVendor();
      behavior.res = new Response();
      behavior.req = req;

      String headerMessage = "Failed to allocate " + req.getNumGen() + " generator(s), for location " + req.getLocName()
          + ", Test Run " + req.getTestRun() + " Message:- ";
      behavior.res.setErrorFooter(errorFooter);
      behavior.res.setErrorHeader(headerMessage);
      behavior.commonLogMsg = "| allocation id = " + req.getAllocatedID() + "| Test Run = " + req.getTestRun()
          + " | Controller IP = " + req.getControllerIP() + "|";

      try {
        GeneratorExtLogger.log(20000, className, "allocateGenerators", "Generator allocation method called  " + behavior.commonLogMsg);
        getLocation(behavior);//get region on the basis of location and vendor
        GeneratorExtLogger.log(20000, className, "allocateGenerators", "res -- " + behavior.res + " |  req -- "
            + behavior.req + " | regionLocaion -- " + behavior.regionLocaion);
        // getLocation leaves an empty region or an ERROR status when the location, vendor or
        // connection is missing; the outer finally still runs.
        if (behavior.regionLocaion.equals("") || behavior.res.getStatus().equals("ERROR")) {
          return getJson(behavior.res);
        }
	  
        //lock is required here
        GeneratorExtLogger.log(20000, className, "allocateGenerators",
            " taking a lock for allocation id in case of test run calculation " + behavior.commonLogMsg);
        // The lock covers the test run lookup or insert and the taking of free generators, and the
        // finally commits before unlocking, which also ends the FOR UPDATE row locks, so the next
        // request sees the new testrun row and the generators already marked in use. An early
        // return inside passes through this commit and unlock too.
        DashboardServerStartup.getLock.lock();
        try {
          GeneratorExtLogger.log(20000, className, "allocateGenerators",
              " -- Inside  the locking -- " + behavior.commonLogMsg);
          checkTRDetails(behavior); //check test run details
          if (behavior.res.getStatus().equals("ERROR")) {
            return getJson(behavior.res);
          }
          getWLGroupIDAndUpdateGenerator(behavior);//updating the generator
          if (behavior.res.getStatus().equals("ERROR")) {
            return getJson(behavior.res);
          }
          GeneratorExtLogger.log(20000, className, "allocateGenerators",
              behavior.commonLogMsg + "regionLocaion -- " + behavior.regionLocaion + " |Limit -- " + req.getNumGen()
                  + ", gen list Size -- " + behavior.getGenListing.size() + ", Generator data = "
                  + behavior.getGenListing);
        } catch (Exception e) {
          // An exception here only marks the failure; the method then continues to the online part
          // with whatever the pool gave.
          behavior.isFailed = true;
          GeneratorExtLogger.log(40000, className, "allocateGenerators",
              behavior.commonLogMsg + "Error in locking a generator, Reason: " + e.getMessage(), e);
        } finally {
          behavior.conn.commit();
          DashboardServerStartup.getLock.unlock();
          GeneratorExtLogger.log(20000, className, "allocateGenerators", behavior.commonLogMsg
              + "relaseing the lock for allocation id in case of test run calculation");
        }

        //online allocation starts from here
        behavior.remainingCount = req.getNumGen() - behavior.getGenListing.size();
        GeneratorExtLogger.log(20000, className, "allocateGenerators",
            behavior.commonLogMsg + "Remaining Count -- " + behavior.remainingCount + ", Requesting allocating gen == "
                + req.getNumGen() + " ,allocation ID = " + req.getAllocatedID());
        // remainingCount is the request minus what the pool gave: 5 requested and 2 taken leaves 3
        // for the script, and 0 skips the online part.
        if (behavior.remainingCount != 0 && behavior.remainingCount <= req.getNumGen()) {
          GeneratorExtLogger.log(20000, className, "allocateGenerators",
              behavior.commonLogMsg + "Inside the else Part ... for generate remaining count -- "
                  + behavior.remainingCount);
          //based on the vendor and region->subregion getting sub region
          ArrayList<String> allGeneratorName = new ArrayList<String>();
          // vendorRegionSubRegionMap maps vendor to region to subregion list; an unknown vendor or
          // a region without subregions fails with isFailed set, so the generators already taken
          // are freed.
          behavior.getRegionList = DashboardServerStartup.vendorRegionSubRegionMap.get(behavior.genVendor);
          GeneratorExtLogger.log(20000, className, "allocateGenerators", behavior.commonLogMsg + "regionLocaion -- "
              + behavior.regionLocaion + " |List Of Region -- " + behavior.getRegionList);
          if (behavior.getRegionList == null) {
            behavior.res.setStatus("ERROR");
            behavior.res.setMessage("location is not confgured properly for vendor  " + behavior.genVendor + ", region "
                + behavior.regionLocaion);
            behavior.isFailed = true;
            return getJson(behavior.res);
          }
          behavior.getSubRegionList = behavior.getRegionList.get(behavior.regionLocaion);
          GeneratorExtLogger.log(20000, className, "allocateGenerators",
              behavior.commonLogMsg + behavior.genVendor + " |List Of SubRegion -- " + behavior.getSubRegionList
                  + " ,allocation ID = " + req.getAllocatedID());
          if (behavior.getSubRegionList == null || behavior.getSubRegionList.size() == 0) {
            behavior.res.setStatus("ERROR");
            behavior.res.setMessage("Sub Region list is not available for vendor " + behavior.genVendor + ", region "
                + behavior.regionLocaion);
            behavior.isFailed = true;
            return getJson(behavior.res);
          }

          // The joined subregion list is only logged.
          String region = "";
          for (int i = 0; i < behavior.getSubRegionList.size(); i++) {
            if (region.equals("")) {
              region = behavior.getSubRegionList.get(i);
            } else {
              region = region + "," + behavior.getSubRegionList.get(i);
            }
          }
          GeneratorExtLogger.log(20000, className, "allocateGenerators",
              behavior.commonLogMsg + "List Of SubRegion comma seprated -- " + region);

          StringBuffer countCommaSprated = new StringBuffer(), regionNameCommaSprated = new StringBuffer();

          // Clients with white-list groups take free white-listed IPs under the lock; others get
          // the remaining count spread over the subregions.
          if (behavior.isWhiteListRequired) {

            GeneratorExtLogger.log(20000, className, "allocateGenerators",
                behavior.commonLogMsg + "taking a lock incase of whitelisting ");

            RequiredWhiteList(behavior, countCommaSprated, regionNameCommaSprated);

            GeneratorExtLogger.log(20000, className, "allocateGenerators", behavior.commonLogMsg
                + " | countCommaSprated -- " + countCommaSprated + " | regionNameCommaSprated -- "
                + regionNameCommaSprated);
            if (behavior.res.getStatus().equals("ERROR")) {
              return getJson(behavior.res);
            }
          } else {
            //there is no need for lock here
            RequiredNonWhiteList(behavior, countCommaSprated, regionNameCommaSprated);
            GeneratorExtLogger.log(20000, className, "allocateGenerators",
                behavior.commonLogMsg + "List Of SubRegion comma seprated -- " + region);

            if (behavior.res.getStatus().equals("ERROR")) {
              return getJson(behavior.res);
            }
          }

          String scriptName = "nsi_allocate_gen_instances";
          // Arguments in order: allocation id, per-region counts, region names, capacity, vendor,
          // version, then the taken IPs or NA; for example A1 2,1 r-a,r-b cap v ver NA.
          String args = req.getAllocatedID() + " " + countCommaSprated + " " + regionNameCommaSprated + " "
              + req.getGenCapacity() + " " + behavior.genVendor + " " + req.getVersion() + " " + behavior.result;
          String[] envs = req.getEnvs();
          if (envs != null && envs.length > 0) {
            GeneratorExtLogger.log(20000, className, "allocateGenerators",
                behavior.commonLogMsg + "envs = " + String.join(";", envs));
            // Environment entries are joined with ';' into one quoted --envs argument: X=1 and Y=2
            // give --envs "X=1;Y=2".
            args += " --envs \"" + String.join(";", envs) + "\"";
          } else {
            GeneratorExtLogger.log(20000, className, "allocateGenerators",
                behavior.commonLogMsg + "envs = " + (envs != null ? "empty" : "null"));
          }
          GeneratorExtLogger.log(20000, className, "allocateGenerators",
              behavior.commonLogMsg + "allocate Command -- " + scriptName + ", args =" + args);

          // Wait limit from the ALLOCATE_WAIT_PERIOD grace period, passed to the script runner as
          // its timeout.
          int allocateTimeout = getGracePeriod("ALLOCATE_WAIT_PERIOD");
          GeneratorExtLogger.log(20000, className, "allocateGenerators",
              behavior.commonLogMsg + "Waiting Period in Sec " + allocateTimeout);
          long timeout = allocateTimeout;
          Vector data = new CmdExec().getResultByCommandForGen(scriptName, args, 1, "northwind", "northwind",
              allocateTimeout);

          GeneratorExtLogger.log(20000, className, "allocateGenerator",
              behavior.commonLogMsg + "Vector data Recieved from Command -- " + data);

          // Adds the script's instances to getGenListing and sets ERROR when fewer came back than
          // remainingCount.
          Process_NSI_Allocation_Result(behavior, data);
          if (behavior.res.getStatus().equals("ERROR")) {
            return getJson(behavior.res);
          }
          GeneratorExtLogger.log(20000, className, "allocateGenerator",
              behavior.commonLogMsg + "output recieve = " + behavior.isFailed);
        }

        // Only a run without failure writes the rows; taskExecutionONSuccess returns null on error
        // and closes behavior.conn and behavior.stmt itself.
        if (!behavior.isFailed) {
          behavior.finalOutput = taskExecutionONSuccess(req, behavior.getGenListing, behavior.conn, behavior.stmt,
              behavior.regionLocaion, behavior.tesrowid + "");//insert the allocated generator data
        }

        // An empty listing or an empty result from the insert step counts as failure, which makes
        // the finally release everything.
        if (behavior.getGenListing == null || behavior.getGenListing.size() <= 0 || behavior.finalOutput == null
            || behavior.finalOutput.size() <= 0) {
          behavior.res.setStatus("ERROR");
          behavior.res.setMessage("Required generator(s) are not available");
          behavior.isFailed = true;
          return getJson(behavior.res);
        } else {
          processSuccessResult(behavior);
          return getJson(behavior.res);
        }
      } catch (Exception e) {
        GeneratorExtLogger.log(40000, className, "allocateGenerators",
            behavior.commonLogMsg + "Error in allocating a generator, Reason: " + e.getMessage(), e);
        behavior.res.setStatus("ERROR");
        behavior.res.setMessage(e.getMessage());
        behavior.isFailed = true;
        return getJson(behavior.res);
      } finally {
        // The undo runs on every path that set isFailed, including the early returns and the catch
        // above.
        if (behavior.isFailed) {
          //this will call if there is failure
          taskExecutionOnFail(req, behavior.getGenListing, behavior.getWhiteIPList, behavior.conn, behavior.stmt,
              behavior.genVendor);
        }
        // These may already be closed by taskExecutionONSuccess; closing an already closed JDBC
        // statement or connection has no effect.
        if (behavior.stmt != null) {
          behavior.stmt.close();
        }
        if (behavior.conn != null) {
          behavior.conn.close();
        }
      }
    }
    
    //gettign updated list from db when tomcat restart
    public static int getUpdatedListoFLeasewithAllocationID() throws SQLException
    {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        String query = "";
        HashMap <String, HashMap<String, String>> testRunMap = null;
        try
        {
            conn = createConnectionTODB();
            if(conn == null)
            {
               GeneratorExtLogger.log(20000, className, "getUpdatedListoFLeasewithAllocationID", "Error in getting a data from db");
               return 0;    
            }
            long realTimestamp = System.currentTimeMillis()/1000;
            GeneratorExtLogger.log(20000, className, "getUpdatedListoFLeasewithAllocationID", "tomcat start up time = " + realTimestamp);
            query = "select DISTINCT testrunrowid,allocatedtoid,leaserenewtimestamp,leaseduration from allocatedgenerator";
            GeneratorExtLogger.log(20000, className, "getUpdatedListoFLeasewithAllocationID", "Query for Getting a UNique data = " + query);
 
            Request req = new Request();
            // Test run details, keyed by row id as a string, are loaded once before the loop.
            testRunMap = GenCurdOperations.getTestRunDetails(req);
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);
 
            while(rs.next())
            {
              Request reqObj = new Request();
              String allocationID = rs.getString("allocatedtoid");
              GeneratorExtLogger.log(20000, className, "getUpdatedListoFLeasewithAllocationID", "allocation ID will use for insert in Map= " + allocationID);
              // Allocation ids already present in the timer map keep their existing timer and get
              // no new one.
              if(DashboardServerStartup.generatorLeaseTimerMap.containsKey(allocationID))
              {
                GeneratorExtLogger.log(20000, className, "getUpdatedListoFLeasewithAllocationID", "allocation ID = " + allocationID + " already present in map, so not considering for timer.");
                continue;
              }

              int timestamp = rs.getInt("leaserenewtimestamp");
              // A renew time in the past is moved to now: a stored 1000 with now at 5000 uses
              // 5000, while a later stored time is kept.
              if(realTimestamp > timestamp)
              {
                GeneratorExtLogger.log(20000, className, "getUpdatedListoFLeasewithAllocationID", "Current time stamp = " + realTimestamp + ", TimeStamp of Generator release = " + timestamp);
                timestamp = (int)realTimestamp;
              }
              //calculate duration
              int duration = rs.getInt("leaseduration"); 
              int trId = rs.getInt("testrunrowid"); 
              reqObj.setAllocatedID(allocationID);
              reqObj.setDurationForTimer(duration);
              reqObj.setReleaseTimeStampForTimer(timestamp);
              HashMap<String, String> uniqueTRData = new HashMap<String, String>();
             
              if(testRunMap != null)
              {
                 // A test run missing from the map gives null here, and the timer is then started
                 // without client and app.
                 uniqueTRData = testRunMap.get(trId + "");
              }
  
              if(uniqueTRData != null && uniqueTRData.get("clientname") != null && uniqueTRData.get("appname") != null)
              {
                 reqObj.setClientName(uniqueTRData.get("clientname"));
                 reqObj.setAppName(uniqueTRData.get("appname"));
              }
 
              LeaseMaintainanceTimer leaseObj = new LeaseMaintainanceTimer(reqObj);
              leaseObj.callLeaseTimer();   
 
              GeneratorExtLogger.log(20000, className, "getUpdatedListoFLeasewithAllocationID", "allocated ID = " + allocationID  + ", timestamp = " + timestamp + ", Duration = " + duration);
            } 
            GeneratorExtLogger.log(20000, className, "getUpdatedListoFLeasewithAllocationID", "Update List of timer after tomcat start up = " + DashboardServerStartup.generatorLeaseTimerMap);
            return 1;
        }
        catch(Exception e)
        {
            GeneratorExtLogger.log(40000, className, "getUpdatedListoFLeasewithAllocationID", "Error in getting a data from db, Reason: " + e.getMessage(), e);
            return 1;
        }
        finally
        {
            if(rs != null)
                rs.close();
            if(stmt != null)
                stmt.close();
           if(conn != null)
                conn.close();
        }
    }

    /**
     * Rebuilds the vendor region maps from one <vendor>.dat file per vendor in
     * GenUtil.getVendorList. Only vendors whose file exists and parses get entries, and the two
     * global maps are replaced by assignment after all vendors are read; regionTOSubRgionMap and
     * regionGLobalList are not touched. Errors are only logged, and an exception before the
     * assignments leaves the globals as they were.
     */
    public static void getVendorRegionSubRegionMap()
    {
        HashMap <String , ArrayList<String>> regionSubRegionMap = null;
        HashMap<String, HashMap<String, ArrayList<String>>> vendorRegionSubRegionMap = new HashMap<String, HashMap<String, ArrayList<String>>>();     
        HashMap<String, HashSet<String>> vendorToSubRegionListMap = new HashMap<String, HashSet<String>>();
        HashSet<String> subRegionList = null;
        try
        { 
            GeneratorExtLogger.log(20000, className, "getVendorRegionSubRegionMap", "Mapping of the region to sub region on tomcat startup");
            ArrayList<String> vendorList = GenUtil.getVendorList();  
            GeneratorExtLogger.log(20000, className, "getVendorRegionSubRegionMap", "Get a Vendor List == " + vendorList );
            String vendor = "";
            for(int i = 0;i<vendorList.size();i++)
            {
               regionSubRegionMap = new HashMap<String , ArrayList<String>>();
               subRegionList = new HashSet<String>();
               // Fresh containers per vendor mean a file that fails halfway is dropped rather than
               // mixed into another vendor's map.
               if(mapRegionToSubRegion(vendorList.get(i), regionSubRegionMap, subRegionList))
               {
                 vendorRegionSubRegionMap.put(vendorList.get(i), regionSubRegionMap);
                 vendorToSubRegionListMap.put(vendorList.get(i), subRegionList);
               }
            }
            GeneratorExtLogger.log(20000, className, "getVendorRegionSubRegionMap", "Map <vendor,region,subregion> == " + vendorRegionSubRegionMap.toString());
            GeneratorExtLogger.log(20000, className, "getVendorRegionSubRegionMap", "Map <vendor,subregion> == " + vendorToSubRegionListMap.toString());
            DashboardServerStartup.vendorRegionSubRegionMap = vendorRegionSubRegionMap;
            DashboardServerStartup.vendorToSubRegionMap = vendorToSubRegionListMap;
            GeneratorExtLogger.log(20000, className, "getVendorRegionSubRegionMap", "Map <vendor,region,subregion> in Global == " + DashboardServerStartup.vendorRegionSubRegionMap.toString());
            GeneratorExtLogger.log(20000, className, "getVendorRegionSubRegionMap", "Map <vendor,subregion> in Global == " + DashboardServerStartup.vendorToSubRegionMap.toString());
        }
        catch(Exception e)
        {
            GeneratorExtLogger.log(40000, className, "getUpdatedListoFLeasewithAllocationID", "Error in getting a data from the map, Reason: " + e.getMessage(), e); 
        }  
    }

    /**
     * Rebuilds the same global maps from the region table, plus the region flag map and the region
     * set. Each row has a vendor, a region name and a comma-separated subregion list: vendor v
     * with region eu and subregion "eu-a,eu-b" gives v to eu to [eu-a, eu-b], adds both to v's set
     * and flags eu "1"; region us with subregion us gives [us] and flag "0". The four globals are
     * assigned only after every row is read, so an exception returns false and leaves them
     * unchanged.
     */
    public static boolean getVendorRegionSubRegionMapToDB()
    {
      HashMap <String , ArrayList<String>> regionSubRegionMap = null;
      HashMap<String, HashMap<String, ArrayList<String>>> vendorRegionSubRegionMap = new HashMap<String, HashMap<String, ArrayList<String>>>();
      HashSet<String> subRegionList = null;
      ResultSet rs = null;
      Connection conn = null;
      Statement stmt = null;
      HashMap<String, String> regionToSubRegionMap = new HashMap<String, String>();
      HashSet<String> regionList = new HashSet<String>();
      HashMap<String, HashSet<String>> vendorToSubRegionListMap = new HashMap<String, HashSet<String>>();
  
      try
      {  
         GeneratorExtLogger.log(20000, className, "getVendorRegionSubRegionMap", "Mapping of the region to sub region on tomcat startup from DB");
         conn = createConnectionTODB();

         if(conn == null)
         {
           GeneratorExtLogger.log(20000, className, "getVendorRegionSubRegionMap", "Failed to update the global list for vendor,region.subregion, Reason: Error in creating a connection to DB");
           return false;
         } 

         stmt = conn.createStatement();
         
         String query = "select * from region"; 
         rs = stmt.executeQuery(query);
         while(rs.next())
         {
            String vendor = rs.getString("vendor");
            String region = rs.getString("name");
            String sub = rs.getString("subregion");
            regionList.add(region);
            // The flag is keyed by region name alone, so when several rows share a name the last
            // one read decides it.
            if(!region.equals(sub))
           {
             regionToSubRegionMap.put(region, "1");  
           }
           else
           {
             regionToSubRegionMap.put(region, "0");  
           }
           // The first row of a vendor creates its containers and later rows reuse them; the two
           // branches otherwise split the subregions the same way.
           if(vendorRegionSubRegionMap.get(vendor) == null)
           {       
              subRegionList = new HashSet<String>();
              ArrayList<String> arr = new ArrayList<String>();
           
              regionSubRegionMap = new HashMap<String , ArrayList<String>>();
              if(sub.contains(","))
              {
                  String[] arr1  = sub.split(",");
                 
                  for(String s : arr1)
                  {
                     arr.add(s);
                     // Empty pieces from "a,,b" stay in the list but are kept out of the set.
                     if(!s.equals(""))
                       subRegionList.add(s);  
                  }
              }
              else
              {
                  arr.add(sub);
                  if(!sub.equals(""))
                    subRegionList.add(sub);  
              }            

              regionSubRegionMap.put(region, arr);
              vendorRegionSubRegionMap.put(vendor, regionSubRegionMap);
              vendorToSubRegionListMap.put(vendor, subRegionList);
           }
           else
           {
              regionSubRegionMap = vendorRegionSubRegionMap.get(vendor);
              subRegionList = vendorToSubRegionListMap.get(vendor);  
              ArrayList<String> arr = new ArrayList<String>();
              if(sub.contains(","))
              {
                  String[] arr1  = sub.split(",");
                  for(String s : arr1)
                  {
                    arr.add(s);  
                    if(!s.equals(""))
                      subRegionList.add(s);  
                  }
              }
              else
              {
                 arr.add(sub);
                 if(!sub.equals(""))
                   subRegionList.add(sub);  
              }   
              regionSubRegionMap.put(region, arr);
              vendorRegionSubRegionMap.put(vendor, regionSubRegionMap);
              vendorToSubRegionListMap.put(vendor, subRegionList); 
           } 
         }

         GeneratorExtLogger.log(20000, className, "getVendorRegionSubRegionMap", "Map <vendor,region,subregion> == " + vendorRegionSubRegionMap.toString() + ", get Region To Sub Region Map =" + regionToSubRegionMap + ", Get Region List = " + regionList);
         DashboardServerStartup.vendorRegionSubRegionMap = vendorRegionSubRegionMap;
         DashboardServerStartup.regionTOSubRgionMap = regionToSubRegionMap;
         DashboardServerStartup.regionGLobalList = regionList;
         DashboardServerStartup.vendorToSubRegionMap = vendorToSubRegionListMap;
         GeneratorExtLogger.log(20000, className, "getVendorRegionSubRegionMap", "DashboardServerStartup.vendorRegionSubRegionMap == " + DashboardServerStartup.vendorRegionSubRegionMap.toString() + ", DashboardServerStartup.regionTOSubRgionMap = " + DashboardServerStartup.regionTOSubRgionMap.toString() + ", DashboardServerStartup.regionGLobalList " + DashboardServerStartup.regionGLobalList.toString() + ", DashboardServerStartup.vendorToSubRegionMap = " + DashboardServerStartup.vendorToSubRegionMap);
         return true;
      }
      catch(Exception e)
      {
         GeneratorExtLogger.log(40000, className, "getUpdatedListoFLeasewithAllocationID", "Error in getting a data from the map, Reason: " + e.getMessage(), e);
         return false;
      }
      finally
      {
         closeQuietly(rs, stmt, conn);
      }
    }

    /**
     * Fills regionSubRegionMap and list from <vendor>.dat, where each line is "region|sub1,sub2".
     * Lines starting with # and empty lines are skipped; "eu|-" maps the region to itself and
     * "eu|a,b" maps it to [a, b]. Returns false for a missing file or any exception, and the
     * caller then stores nothing for that vendor even though the maps may be partly filled.
     */
    public static boolean mapRegionToSubRegion(String vendor , HashMap<String , ArrayList<String>> regionSubRegionMap, HashSet<String> list)
    {
      String line = "";
      BufferedReader br = null;
      try
      {
            GeneratorExtLogger.log(20000, className, "mapRegionToSubRegion", "Mapping of the region to sub region on tomcat startup");
            String filePath = Config.getWorkPath() + "/etc/.netcloud/" + vendor + ".dat"; 

            GeneratorExtLogger.log(20000, className, "mapRegionToSubRegion", "File Path for the rgion Mapping = " + filePath);
            File file = new File(filePath);
            if(!file.exists())
            {
               GeneratorExtLogger.log(20000, className, "mapRegionToSubRegion", "File Path not exist = " + filePath);
               return false; 
            }
            br = new BufferedReader(new FileReader(file));
            while ((line = br.readLine()) != null) {

               if(line.startsWith("#") || line.equals(""))
                   continue;  

               String[] arr = line.split("\\|");
               ArrayList<String> arr1 = null;
               // "eu|" yields one element because String.split drops trailing empty strings, so
               // such a line is ignored rather than mapped to itself.
               if(arr != null && arr.length > 1)
               {
                  arr1 = new ArrayList<String>();
                  String region = arr[0];
                  String[] str = arr[1].split(",");
                  if(str != null)
                  {
                    if(str.length == 1)
                    {
                      if(str[0].equals("") || str[0].equals("-"))
                      {
                        arr1.add(region);  
                        list.add(region);
                      }
                      else
                      {
                      arr1.add(str[0]);  
                      list.add(str[0]);
                      }  
                    }
                    else
                    {
                       // With several entries every one is kept, empty ones from "a,,b" included,
                       // unlike the single-entry case.
                       for(int i = 0;i<str.length;i++)
                       {
                        arr1.add(str[i]);
                        list.add(str[i]);
                       }
                    }  
                  }
                  regionSubRegionMap.put(region, arr1); 
               }
            } 
            try
            {
               if(br != null)
                 br.close();
            }
            catch(Exception e){}
            br = null;
            GeneratorExtLogger.log(20000, className, "mapRegionToSubRegion", "Mapping for Region to Sub Region = " + regionSubRegionMap);
            GeneratorExtLogger.log(20000, className, "mapRegionToSubRegion", "Sub Region List = " + list);
            return true;
        }
        catch(Exception e)
        {
            GeneratorExtLogger.log(40000, className, "getUpdatedListoFLeasewithAllocationID", "Error in getting a data from the map, Reason: " + e.getMessage(), e); 
            return false;
        }  

    }

    // Steps of allocateGenerators; each one reports a failure through behavior.res ("ERROR").

    private void setError(allocationDetails behavior, String message)
    {
      // Setting isFailed makes the finally of allocateGenerators call taskExecutionOnFail; the
      // ERROR status is what the caller checks after each step.
      behavior.res.setStatus("ERROR");
      behavior.res.setMessage(message);
      behavior.isFailed = true;
      GeneratorExtLogger.log(40000, className, "allocateGenerators", behavior.commonLogMsg + message);
    }

    //the region of the requested location and vendor; whether the client's generators come from white lists
    private void getLocation(allocationDetails behavior) throws SQLException
    {
      // Starts as SUCCESS so later steps signal failure only by switching to ERROR.
      behavior.res.setStatus("SUCCESS");
      behavior.conn = createConnectionTODB();
      if(behavior.conn == null)
      {
        setError(behavior, "Error in creating a connection to database = generatordb");
        return;
      }
      // behavior.conn stays open in manual-commit mode for the whole allocation; every step uses
      // it and allocateGenerators decides when to commit.
      behavior.conn.setAutoCommit(false);
      behavior.stmt = behavior.conn.createStatement();

      PreparedStatement ps = behavior.conn.prepareStatement("select region from location where name = ? and vendor = ? and status = 1");
      ps.setString(1, behavior.req.getLocName());
      ps.setString(2, behavior.genVendor);
      ResultSet rs = ps.executeQuery();
      // Only the first returned active row for the location and vendor is used.
      if(rs.next())
        behavior.regionLocaion = rs.getString("region");
      rs.close();
      ps.close();
      if(behavior.regionLocaion == null || behavior.regionLocaion.equals(""))
      {
        behavior.regionLocaion = "";
        setError(behavior, "Location " + behavior.req.getLocName() + " is not configured for vendor " + behavior.genVendor);
        return;
      }

      ps = behavior.conn.prepareStatement("select whitelistgroupid from clientwhitelist where clientname = ? and appname = ?");
      ps.setString(1, behavior.req.getClientName());
      ps.setString(2, behavior.req.getAppName());
      rs = ps.executeQuery();
      // Builds the same OR chain as getLocattionDetails; this text is later pasted into the SQL of
      // getWLGroupIDAndUpdateGenerator and RequiredWhiteList.
      while(rs.next())
      {
        behavior.isWhiteListRequired = true;
        String groupId = rs.getInt("whitelistgroupid") + "";
        if(behavior.whiteListGrpQuery.equals(""))
          behavior.whiteListGrpQuery = " whitelistgroupid = " + groupId;
        else
          behavior.whiteListGrpQuery = behavior.whiteListGrpQuery + " OR whitelistgroupid = " + groupId;
      }
      rs.close();
      ps.close();
      GeneratorExtLogger.log(20000, className, "getLocation", behavior.commonLogMsg + "region = " + behavior.regionLocaion + ", white list groups = " + behavior.whiteListGrpQuery);
    }

    //the test run row of this allocation (created on the first allocation); its row id goes with the allocated generators
    private void checkTRDetails(allocationDetails behavior) throws SQLException
    {
      Request req = behavior.req;
      // Finds the test run row of this allocation id, so a later allocation under the same id
      // reuses the existing row.
      PreparedStatement ps = behavior.conn.prepareStatement("select rowid from testrun where allocatedtoid = ?");
      ps.setString(1, req.getAllocatedID());
      ResultSet rs = ps.executeQuery();
      if(rs.next())
        behavior.tesrowid = rs.getInt("rowid");
      rs.close();
      ps.close();
      // tesrowid still holding the initial value set in allocationDetails means no row matched, so
      // one is inserted.
      if(behavior.tesrowid != -1235678)
        return;

      ps = behavior.conn.prepareStatement("INSERT INTO testrun (controllerip, testrun, allocatedtoid, starttimestamp, endtimestamp, clientname, appname, testowner) VALUES (?, ?, ?, ?, 0, ?, ?, ?) RETURNING rowid");
      ps.setString(1, req.getControllerIP());
      // The test run number must parse as an int; otherwise the NumberFormatException reaches the
      // catch in allocateGenerators and marks the allocation failed.
      ps.setInt(2, Integer.parseInt(req.getTestRun().trim()));
      ps.setString(3, req.getAllocatedID());
      // starttimestamp is in seconds; endtimestamp starts at 0 until releaseGenerator sets it.
      ps.setLong(4, System.currentTimeMillis() / 1000);
      ps.setString(5, req.getClientName());
      ps.setString(6, req.getAppName());
      ps.setString(7, req.getUser());
      // RETURNING rowid hands back the new row id as a result set, hence executeQuery for an
      // INSERT.
      rs = ps.executeQuery();
      if(rs.next())
        behavior.tesrowid = rs.getInt("rowid");
      rs.close();
      ps.close();
      GeneratorExtLogger.log(20000, className, "checkTRDetails", behavior.commonLogMsg + "test run row id = " + behavior.tesrowid);
    }

    //takes the free generators of the region (of the client's white lists when it has some) and marks them in use
    private void getWLGroupIDAndUpdateGenerator(allocationDetails behavior) throws SQLException
    {
      // Takes free generators (status 1) of the vendor whose region starts with the location's
      // region; the white-list chain narrows them to the client's groups.
      String query = "select name, ipaddress, type, vendor from generator where status = 1 and vendor = ? and region like ? || '%'";
      if(behavior.isWhiteListRequired)
        query = query + " and (" + behavior.whiteListGrpQuery + ")";
      // Limits to the requested number and locks the chosen rows with FOR UPDATE until the commit
      // in allocateGenerators.
      query = query + " order by name limit ? for update";
      PreparedStatement ps = behavior.conn.prepareStatement(query);
      ps.setString(1, behavior.genVendor);
      ps.setString(2, behavior.regionLocaion);
      ps.setInt(3, behavior.req.getNumGen());
      ResultSet rs = ps.executeQuery();
      PreparedStatement update = behavior.conn.prepareStatement("UPDATE generator SET status = 0 WHERE name = ?");
      while(rs.next())
      {
        // Each value is [ip, type, vendor], the layout taskExecutionONSuccess and
        // Process_NSI_Allocation_Result also use. Fewer rows than requested is not an error here;
        // the shortfall becomes remainingCount.
        ArrayList<String> details = new ArrayList<String>();
        details.add(rs.getString("ipaddress"));
        details.add(rs.getString("type"));
        details.add(rs.getString("vendor"));
        behavior.getGenListing.put(rs.getString("name"), details);
        update.setString(1, rs.getString("name"));
        update.addBatch();
      }
      rs.close();
      ps.close();
      update.executeBatch();
      update.close();
      GeneratorExtLogger.log(20000, className, "getWLGroupIDAndUpdateGenerator", behavior.commonLogMsg + "generators taken = " + behavior.getGenListing);
    }

    //free white listed IPs of the client for the generators still missing, counted per sub region
    private void RequiredWhiteList(allocationDetails behavior, StringBuffer countCommaSprated, StringBuffer regionNameCommaSprated) throws SQLException
    {
      // Holding the lock keeps two requests in this server from picking the same free IPs between
      // the select and the update below.
      DashboardServerStartup.getLock.lock();
      try
      {
        // Picks at most remainingCount free white-listed IPs of the client's groups whose group
        // region starts with the location's region, ordered by region.
        PreparedStatement ps = behavior.conn.prepareStatement("select ipaddress, whitelistgroup.region from ipwhitelist, whitelistgroup where (" + behavior.whiteListGrpQuery
            + ") AND ipwhitelist.status = 1 AND id = whitelistgroupid AND whitelistgroup.region like ? || '%' order by whitelistgroup.region limit ?");
        ps.setString(1, behavior.regionLocaion);
        ps.setInt(2, behavior.remainingCount);
        ResultSet rs = ps.executeQuery();
        LinkedHashMap<String, Integer> countPerRegion = new LinkedHashMap<String, Integer>();
        StringBuffer ips = new StringBuffer();
        PreparedStatement update = behavior.conn.prepareStatement("UPDATE ipwhitelist SET status = 0 WHERE ipaddress = ?");
        while(rs.next())
        {
          String ip = rs.getString("ipaddress");
          String region = rs.getString("region");
          // Counts per region in order of first appearance: IPs in r-a, r-a, r-b give counts 2,1
          // for regions r-a,r-b, and result becomes ip1,ip2,ip3.
          countPerRegion.put(region, countPerRegion.containsKey(region) ? countPerRegion.get(region) + 1 : 1);
          ips.append(ips.length() > 0 ? "," : "").append(ip);
          behavior.getWhiteIPList.add(ip);
          update.setString(1, ip);
          update.addBatch();
        }
        rs.close();
        ps.close();
        // Too few IPs fails before the update runs; the IPs already listed in getWhiteIPList are
        // later set to status 1 by taskExecutionOnFail, which they already have.
        if(behavior.getWhiteIPList.size() < behavior.remainingCount)
        {
          update.close();
          setError(behavior, "Required generator(s) are not available in the white list, available = " + behavior.getWhiteIPList.size() + ", required = " + behavior.remainingCount);
          return;
        }
        update.executeBatch();
        update.close();
        // Commits on behavior.conn, so the IP updates are durable before the script runs.
        behavior.conn.commit();
        for(Map.Entry<String, Integer> entry : countPerRegion.entrySet())
        {
          countCommaSprated.append(countCommaSprated.length() > 0 ? "," : "").append(entry.getValue());
          regionNameCommaSprated.append(regionNameCommaSprated.length() > 0 ? "," : "").append(entry.getKey());
        }
        behavior.result = ips.toString();
      }
      finally
      {
        DashboardServerStartup.getLock.unlock();
      }
    }

    //the generators still missing spread over the sub regions of the location
    private void RequiredNonWhiteList(allocationDetails behavior, StringBuffer countCommaSprated, StringBuffer regionNameCommaSprated)
    {
      // Splits remainingCount evenly, giving the first subregions one extra each: 5 over 3 gives
      // 2,2,1, and 2 over 3 gives 1,1 with the third region left out because its count is 0.
      int subRegions = behavior.getSubRegionList.size();
      for(int i = 0; i < subRegions; i++)
      {
        int count = behavior.remainingCount / subRegions + (i < behavior.remainingCount % subRegions ? 1 : 0);
        if(count == 0)
          continue;
        countCommaSprated.append(countCommaSprated.length() > 0 ? "," : "").append(count);
        regionNameCommaSprated.append(regionNameCommaSprated.length() > 0 ? "," : "").append(behavior.getSubRegionList.get(i));
      }
      // The last script argument is NA on this path.
      behavior.result = "NA";
    }

    //the instances nsi_allocate_gen_instances made, one "name|ip" line each; its error output fails the allocation
    private void Process_NSI_Allocation_Result(allocationDetails behavior, Vector data)
    {
      CmdExec cmdExec = new CmdExec();
      // A missing or empty output, or a nonzero exit value, fails the allocation with the text
      // CmdExec.getErrMsg gives.
      if(data == null || data.size() == 0 || cmdExec.getExitValue(data) != 0)
      {
        setError(behavior, "Failed to allocate generator instance(s)" + (data == null ? "" : ": " + cmdExec.getErrMsg(data)));
        return;
      }
      int allocated = 0;
      for(Object line : data)
      {
        // Each line "name|ip" becomes an Hourly generator of the requested vendor; lines with
        // fewer than two fields are skipped.
        String[] fields = line.toString().trim().split("\\|");
        if(fields.length < 2)
          continue;
        ArrayList<String> details = new ArrayList<String>();
        details.add(fields[1].trim());
        details.add("Hourly");
        details.add(behavior.genVendor);
        behavior.getGenListing.put(fields[0].trim(), details);
        allocated++;
      }
      // Fewer usable lines than remainingCount fails; the instances already added stay in
      // getGenListing for the failure path.
      if(allocated < behavior.remainingCount)
        setError(behavior, "Required generator(s) are not available, allocated = " + allocated + ", required = " + behavior.remainingCount);
    }

    //the allocated generators ("name|ip") as the answer
    private void processSuccessResult(allocationDetails behavior)
    {
      behavior.res.setStatus("SUCCESS");
      // The message carries the count, e.g. "3 generator(s) allocated successfully".
      behavior.res.setMessage(behavior.finalOutput.size() + " generator(s) allocated successfully");
      behavior.res.setOutput(behavior.finalOutput);
      GeneratorExtLogger.log(20000, className, "processSuccessResult", behavior.commonLogMsg + "allocated = " + behavior.finalOutput);
    }

/**
 * Holds the state of one allocateGenerators call: the request and response, the open connection
 * and statement, the region and white-list query, the generators and IPs taken, and the failure
 * flag. It is an inner, non-static class, so it is created from the instance method.
 */
public class allocationDetails {
  public Response res = null;
  public Request req = null;
  public String commonLogMsg = "";
  public String genVendor = "";
  public String regionLocaion = "";
  /**
   * OR chain of white-list group conditions from getLocation, empty when the client has none.
   */
  public String whiteListGrpQuery = "";
  /**
   * Last script argument: comma list of taken white-listed IPs, or NA.
   */
  public String result = "";
  public Statement stmt = null;
  /**
   * Opened in getLocation and closed in the finally of allocateGenerators.
   */
  public Connection conn = null;
  /**
   * Boxed Boolean used in if conditions; it starts false and is only set to true, so unboxing
   * never meets null.
   */
  public Boolean isWhiteListRequired = false;
  public boolean isFailed = false;
  public ArrayList<String> generatorListing = new ArrayList<String>();
  public ArrayList<String> getFinalList = new ArrayList<String>();
  public ArrayList<String> getListForInsertion = new ArrayList<String>();
  /**
   * Generator name to [ip, type, vendor], filled by the pool step and by the script result.
   */
  public HashMap<String, ArrayList<String>> getGenListing = new HashMap<String, ArrayList<String>>();
  /**
   * IPs set to status 0 in ipwhitelist, set back to 1 on failure.
   */
  public ArrayList<String> getWhiteIPList = new ArrayList<String>();
  public HashMap<String, HashMap<String, ArrayList<String>>> getSubVendorList = new HashMap<>();
  public ArrayList<String> getSubRegionList = new ArrayList<String>();
  /**
   * "name|ip" entries returned by taskExecutionONSuccess.
   */
  public ArrayList<String> finalOutput = new ArrayList<String>();
  public HashMap<String, ArrayList<String>> getRegionList = new HashMap<String, ArrayList<String>>();
  /**
   * Generators still needed after the pool step.
   */
  public int remainingCount = 0;
  /**
   * Initial value that checkTRDetails tests to tell whether a testrun row was found or inserted.
   */
  public int tesrowid = -1235678;
  }

   //releases the instances and frees the generators and IPs after a failed allocation
    public void taskExecutionOnFail(Request req,HashMap<String, ArrayList<String>> finalGeneratorList,  ArrayList<String> ipList, Connection conn, Statement stmt, String genVendor) throws SQLException
    {
       Statement stmt1 = null;
       Connection conn1 = null;

       String commonLogMsg = "| allocation id = " + req.getAllocatedID() + "| Test Run = " + req.getTestRun() + " | Controller IP = " + req.getControllerIP() + "|";
       try
       {
         CmdExec obj = new CmdExec();
         // A separate connection is used, so this undo commits independently of behavior.conn.
         conn1 = GenUtil.createConnectionTODB();
         stmt1 = conn1.createStatement();
         conn1.setAutoCommit(false);

         String args = req.getAllocatedID() + " " + genVendor;
         GeneratorExtLogger.log(20000, className, "taskExecutionOnFail", commonLogMsg +   "args data -- " + args);

         // Unlike releaseGenerator, no name list is passed to the release script here.
         Vector data= obj.getResultByCommand("nsi_release_gen_instances", args, 1, "northwind", "northwind");
         GeneratorExtLogger.log(20000, className, "taskExecutionOnFail", commonLogMsg + "Vector data -- " + data);
          
         Iterator iterator = finalGeneratorList.entrySet().iterator();
 
         String query = "";
  
         while(iterator.hasNext())
         {
            Map.Entry mentry = (Map.Entry)iterator.next();
            // Names of instances created by the script are included too; an update that matches no
            // generator row changes nothing.
            query = "UPDATE GENERATOR SET status = 1 WHERE name = '" + escapeSql(mentry.getKey()) + "'"; 
            GeneratorExtLogger.log(20000, className, "taskExecutionOnFail", commonLogMsg + "Updating the allocating table in case of failure-- " + query);
            stmt1.addBatch(query);
         }

         String query_1 = "";

         for(int i = 0;i<ipList.size();i++)
         {
           GeneratorExtLogger.log(20000, className, "taskExecutionOnFail", commonLogMsg + "Updating the IP In case of Failure-- " + ipList.get(i)); 
            query_1 = "UPDATE ipwhitelist SET status = 1 WHERE ipaddress = '" + escapeSql(ipList.get(i)) + "'"; 
           stmt1.addBatch(query_1);
         }

         GeneratorExtLogger.log(20000, className, "taskExecutionOnFail", "getGenListing" + finalGeneratorList);

         int executeCout[] = null;

         executeCout = stmt1.executeBatch();

         conn1.commit();
       }
       catch(Exception e)
       {
          GeneratorExtLogger.log(40000, className, "taskExecutionOnFail", commonLogMsg + "Error in Task Execution, Reason: " + e.getMessage(), e); 
          return;
       }
       finally
       {
         if(conn1 != null)
           conn1.close();
         if(stmt1 != null)
           stmt1.close(); 
       }
    }

  /**
   * Charges an account for a new test run. It reads remainingvuh and licencetype for the client,
   * the last row winning, and subtracts the run's total transactions, its VUH or its total pages
   * depending on the licence type; an unknown or missing type is only logged. Returns false only
   * for a run that is not new, and true otherwise, including after an error.
   */
  public static boolean updateRemainingVuhInAccount(TestRunInfo obj)
  {
    Connection conn = null;
    Statement stmt = null; 
    String query = "";
    ResultSet rs = null;
    try
    {
        //only a new test run updates the account
        if(!obj.isNewTR())
        {
           GeneratorExtLogger.log(20000, className, "updateRemainingVuhInAccount", "Request Came for the Old TR Sync Up, Hence not updating the account");
           return false; 
        }
        
        conn = GenUtil.createConnectionTODB();
        stmt = conn.createStatement();
        String clientName = obj.getClientname();
        query = "SELECT remainingvuh,licencetype from account WHERE name='" + escapeSql(clientName) + "';";
        rs = stmt.executeQuery(query);
        long avilableVuh = 0, calculatedRemainingVUH = 0;
        String licenceType = "";
        while(rs.next()) {
          avilableVuh = rs.getLong("remainingvuh");
          licenceType = rs.getString("licencetype");
        }

        long consumedVuh = 0;
       
        if(licenceType.equals("Transaction")) {
          consumedVuh = (long)Math.round(Long.parseLong(obj.getTotaltx()));
          GeneratorExtLogger.log(20000, className, "updateRemainingVuhInAccount", "original Consumed Tx = " + obj.getTotaltx() + ", consumed TX = " + consumedVuh); 
          calculatedRemainingVUH = avilableVuh - consumedVuh;
          GeneratorExtLogger.log(20000, className, "updateRemainingVuhInAccount", "Remaining TX= " + calculatedRemainingVUH); 
          query = "UPDATE account SET remainingvuh=" + calculatedRemainingVUH + " where name='" + escapeSql(clientName) + "';";
          GeneratorExtLogger.log(20000, className, "updateRemainingVuhInAccount", "TX Update Query= " + query); 
          int affectedRow = stmt.executeUpdate(query);
        }
        else if(licenceType.equals("Vuh")) {
          // VUH is max users times duration in seconds over 3600, rounded: 100 users for 5400 s
          // gives 150, so a remaining 1000 becomes 850.
          double f = Double.parseDouble(obj.getMaxvuser()) * Long.parseLong(obj.getDuration()) / 3600.0;
          consumedVuh = Math.round(f); 
          GeneratorExtLogger.log(20000, className, "updateRemainingVuhInAccount", "original Consumed VUH = " + f + ", consumed VUH = " + consumedVuh); 
          calculatedRemainingVUH = avilableVuh - consumedVuh;
          query = "UPDATE account SET remainingvuh=" + calculatedRemainingVUH + " where name='" + escapeSql(clientName) + "';";
          GeneratorExtLogger.log(20000, className, "updateRemainingVuhInAccount", "Update VUH Query= " + query); 
          int affectedRow = stmt.executeUpdate(query);
        }
        else if(licenceType.equals("Pageview")) {
          // Pageview licences subtract total pages directly: 1000 remaining minus 250 pages leaves
          // 750.
          calculatedRemainingVUH = avilableVuh - Long.parseLong(obj.getTotalpage());
          query = "UPDATE account SET remainingvuh=" + calculatedRemainingVUH + " where name='" + escapeSql(clientName) + "';";
          int affectedRow = stmt.executeUpdate(query);
        }
        else {
          GeneratorExtLogger.log(40000, className, "updateRemainingVuhInAccount", "Error in updating remaing Vuh in account, Reason:License type does not match ");
        }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      GeneratorExtLogger.log(40000, className, "updateRemainingVuhInAccount", "Error in updating remaing Vuh in account, Reason: " + e.getMessage(), e); 
    }
    finally
    {
      closeQuietly(rs, stmt, conn);
    }
    return true;
  }

  /**
   * Stores test run details sent as a JSON array. Each element becomes a TestRunInfo keyed by
   * controller IP and test run number; a key already known to GenUtil.getTestRunDetails is written
   * again only when isOverride is "true", while a new key is written and also charged through
   * updateRemainingVuhInAccount. All accepted rows go out together through GenUtil.writeDataInCSV,
   * whose result sets SUCCESS with 200 or ERROR with 500.
   */
  public static String updateTestRunDetails(String data , String isOverride)
  {
     Connection conn = null;
     Statement stmt = null;
     String query = "";
     ResultSet rs = null;
     try
     { 
         conn = GenUtil.createConnectionTODB();
         stmt  = conn.createStatement();
        
         if(conn == null)
         {
           GeneratorExtLogger.log(40000, className, "updateTestRunDetails", "Error in updating test run details, Reason: connection is null");
           Response res = new Response();
           res.setStatus("ERROR");
           res.setMessage("Error in creating a connection to database = generatordb");
           return GenUtil.getJson(res);
         }

         JSONParser parser = new JSONParser();   
         JSONArray array = (JSONArray)parser.parse(data);
         GeneratorExtLogger.log(40000, className, "updateTestRunDetails", "JSONArray data = " + array.toString());
         // Existing runs, used only to choose between override and new.
         HashMap<String, TestRunInfo> testRunMap = GenUtil.getTestRunDetails(array, isOverride);
         StringBuffer dataForCSV = new StringBuffer("");
         for(int i = 0;i<array.size();i++) {
            ObjectMapper om = new ObjectMapper();
            // Unknown JSON fields are ignored instead of failing the element.
            om.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            TestRunInfo trObj = om.readValue(array.get(i).toString(), TestRunInfo.class);
            // Key example: controller ctl and test run 42 give ctl_42.
            String key = trObj.getControllerip() + "_" + trObj.getTestrun();
            GeneratorExtLogger.log(20000, className, "updateTestRunDetails", "Request came for the adding the details = " + trObj.toString()); 
            
            //if data not exist or data exist in some to added without override or data exist it does't matter it want to override
           
            if(testRunMap != null && testRunMap.containsKey(key)) {
              if(isOverride.equals("true")) {
                GeneratorExtLogger.log(20000, className, "updateTestRunDetails", "Request came for the override the details Overorde true "); 
                dataForCSV.append(GenUtil.getTestRunDetailsinCSVFormat(trObj, testRunMap.get(key), "ADD"));
                dataForCSV.append("\n");
              }
              else {
                GeneratorExtLogger.log(20000, className, "updateTestRunDetails", "Data already exist for the TR = " + key + ", so not updating the details in DB");
              }
            }
            else {
                //add the data for the csv
                GeneratorExtLogger.log(20000, className, "updateTestRunDetails", "Inside Adding the Object Part");
                // The account is charged here, before the CSV write, so a failed write does not
                // undo the charge.
                dataForCSV.append(GenUtil.getTestRunDetailsinCSVFormat(trObj, null, "ADD"));
                dataForCSV.append("\n");
                //update remaing vuh in account
                updateRemainingVuhInAccount(trObj);
            }
         } 
        
         GeneratorExtLogger.log(20000, className, "updateTestRunDetails", "Overall Test Run Details = " + dataForCSV);
         // Every accepted row goes in one write; an empty buffer is still passed when every
         // element was skipped.
         boolean isDataWritten = GenUtil.writeDataInCSV(dataForCSV);
         GeneratorExtLogger.log(20000, className, "updateTestRunDetails", "Is data write in csv = " + isDataWritten);
         Response res = new Response();
         if(isDataWritten)
         {
            res.setStatus("SUCCESS");
            res.setStatusCode("200");
         }
         else
         {
            res.setStatus("ERROR");
            res.setStatusCode("500");
         }

         if(isDataWritten)
           res.setMessage("Test Run Details updated successfully.");
         else
           res.setMessage("Error in update test run details.");
         return GenUtil.getJson(res);
      }
      catch(Exception e)
      {
         GeneratorExtLogger.log(40000, className, "updateTestRunDetails", "Error in updating test run details = " + e.getMessage(), e);
         Response res = new Response();
         res.setStatusCode("500");
         res.setStatus("ERROR");
         res.setMessage("Error in updating test run details."); 
         return GenUtil.getJson(res);
      }
      finally
      {
         closeQuietly(rs, stmt, conn);
      }
  }

   /**
    * Records an allocation's generators. For each entry it builds "name|ip" for the response, an
    * AllocatedGenerator row with allocation and renew time now in seconds, renew count 0, the
    * lease duration and test run row id, and a generatorusages row with release time 0 and zeroed
    * statistics; both inserts are batched on the given statement and committed once. It returns
    * null on error and closes the given connection and statement in either case.
    */
   public ArrayList<String> taskExecutionONSuccess(Request req,HashMap<String, ArrayList<String>> finalGeneratorList, Connection conn, Statement stmt, String region, String tableRowId) throws SQLException
   {
      ArrayList<String> arr = new ArrayList<String>();

      String commonLogMsg = "| allocation id = " + req.getAllocatedID() + "| Test Run = " + req.getTestRun() + " | Controller IP = " + req.getControllerIP() + "|";
      try
      {
        GeneratorExtLogger.log(20000, className, "taskExecutionONSuccess", commonLogMsg + "method called for taskExecutionONSuccess");

        Iterator iterator = finalGeneratorList.entrySet().iterator();
        String query = "";
        while(iterator.hasNext())
        {
          Map.Entry mentry = (Map.Entry)iterator.next();
          //value holds ipaddress, type and vendor
          ArrayList<String> currArr = (ArrayList<String>) mentry.getValue();
          // Output order follows HashMap iteration, so it need not match the order in which
          // generators were taken.
          arr.add(((String)mentry.getKey()) + "|" + currArr.get(0));
          //insertion into AllocatedGenerator Table 
          long timestamp = System.currentTimeMillis();
          long realTimestamp = TimeUnit.MILLISECONDS.toSeconds(timestamp);
          //set the duration and timestamp in the req object for cancelling
          req.setReleaseTimeStampForTimer(realTimestamp);
          // Each pass sets the same timer fields on req; a non-numeric lease throws and the method
          // returns null.
          req.setDurationForTimer(Integer.parseInt(req.getLeaseDuration()));
          // leaseDuration and tableRowId are written unquoted, so both must be numeric text;
          // tableRowId comes from tesrowid.
          query = "INSERT INTO AllocatedGenerator (name, ipaddress, vendor, location, region, type, allocatedtoid, allocationtimestamp, leaserenewtimestamp, leaserenewcount,leaseduration,testrunrowid) VALUES('" + escapeSql(mentry.getKey())+ "','" + escapeSql(currArr.get(0)) + "','" + escapeSql(currArr.get(2)) + "','" + escapeSql(req.getLocName()) + "','" + escapeSql(region) + "','" + escapeSql(currArr.get(1)) + "','" + escapeSql(req.getAllocatedID()) + "'," + realTimestamp + "," + realTimestamp +  ", 0 ,"+ req.getLeaseDuration()+"," + tableRowId + ");";
           GeneratorExtLogger.log(20000, className, "taskExecutionONSuccess", commonLogMsg + "Inserting data in allocation table" + query);
           String query_1 = "INSERT INTO generatorusages (name, ipaddress, vendor, location, region, type, allocatedtoid, allocationtimestamp, releasetimestamp, releasetype, maxvuser, avgvuser, maxpagepermin,avgpagepermin,testrunrowid) VALUES('" + escapeSql(mentry.getKey())+ "','" + escapeSql(currArr.get(0)) + "','" + escapeSql(currArr.get(2)) + "','" + escapeSql(req.getLocName()) + "','" + escapeSql(region) + "','" + escapeSql(currArr.get(1)) + "','" + escapeSql(req.getAllocatedID()) + "'," + realTimestamp + ",0,'', 0,0,0,0," + tableRowId + ");"; 
           GeneratorExtLogger.log(20000, className, "taskExecutionONSuccess", commonLogMsg + "Insert data into Generaotor usage table ===" + query_1);
           stmt.addBatch(query);
           stmt.addBatch(query_1);
         }
         // An empty list skips the batch and returns an empty list, which allocateGenerators
         // treats as failure.
         if(finalGeneratorList.size() > 0)
         {
           int[] insertionCount = stmt.executeBatch();
           conn.commit();
         }
         return arr;
       }
       catch(Exception e)
       {
          GeneratorExtLogger.log(20000, className, "taskExecutionONSuccess", commonLogMsg + "Error in execute the task" + e.getMessage(), e);
          return null;
       }
       finally
       {
         if(conn != null)
           conn.close();
         if(stmt != null)
           stmt.close();
        } 
     }

    /**
     * Loads generator benchmark rows from gen_benchmarking_data.csv, one pipe-separated line of
     * ten fields per row, with quotes stripped from capacity and vendor. Lines starting with # are
     * skipped; any other line that does not parse, a blank one included, makes the whole load
     * return null. When the file is absent or has no data rows, one row is built from genCapacity,
     * maxVuserCapacity and maxSessionRateCapacity in gen_server.conf with zero cost and the same
     * default vendor as determineGeneratorCapacity.
     */
    private List<BenchmarkingData> loadBenchmarkingData() {
      try{
        String filePath = Config.getWorkPath() + "/etc/.netcloud/gen_benchmarking_data.csv";

        GeneratorExtLogger.log(20000, className, "loadBenchmarkingData", "file path is = " + filePath);

        List<BenchmarkingData> data = new ArrayList<>();
        File file = new File(filePath);
        if(file.exists()){
          try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
          String line = "";
          while ((line = br.readLine()) != null) {
            if(line.startsWith("#")){
              //skip the comment line
              continue;
            }
            String[] values = line.split("\\|");
            int minVuser = Integer.parseInt(values[0].trim());
            int maxVuser = Integer.parseInt(values[1].trim());
            String genCapacity = values[2].trim().replace("\"", "");
            int cpuCores = Integer.parseInt(values[3].trim());
            int system = Integer.parseInt(values[4].trim());
            int minSessionRate = Integer.parseInt(values[5].trim());
            int maxSessionRate = Integer.parseInt(values[6].trim());
            double costPerHour = Double.parseDouble(values[7].trim());
            double additionalConst = Double.parseDouble(values[8].trim());
            String vendor = values[9].trim().replace("\"", "");
                
            data.add(new BenchmarkingData(minVuser, maxVuser, genCapacity, cpuCores, system, minSessionRate, maxSessionRate, costPerHour, additionalConst, vendor));
          }
          }
        } // end of file exist
        if(data.isEmpty()){
          Map<String, String> config = getGeneratorServerConfig();
          String genCapacity = config.get("genCapacity");
          // A missing key gives parseInt(null), which throws, so the load returns null.
          int maxVuser = Integer.parseInt(config.get("maxVuserCapacity"));
          int maxSessionRate = Integer.parseInt(config.get("maxSessionRateCapacity"));
          data.add(new BenchmarkingData(0, 0, genCapacity, 0, maxVuser, 0, maxSessionRate, 0.0, 0.0, "gcp"));
        }
        GeneratorExtLogger.log(20000, className, "loadBenchmarkingData", " data  = " + data.toString());
        return data;
      
      } catch (Exception e){
       GeneratorExtLogger.log(40000, className, "determineGeneratorCapacity", "Error in getting generator capacity, Reason: " + e.getMessage(), e);
        return null;
      }
    }

    /**
     * Uses the same default vendor string as the fallback benchmark row.
     */
    public JSONArray determineGeneratorCapacity(List<GeneratorRequestDTO> requests, StringBuilder reason) {
        return determineGeneratorCapacity(requests, "gcp", reason);
    }

    /**
     * Chooses, for each requested group, the cheapest benchmark capacity of the given vendor and
     * returns one JSON object per request with group, location, capacity and that capacity's
     * limits. With no benchmark data it appends a reason and returns null; any exception also
     * returns null, without a reason.
     */
    public JSONArray determineGeneratorCapacity(List<GeneratorRequestDTO> requests, String vendor, StringBuilder reason) {
     try{
        JSONArray result = new JSONArray();
        
        List<BenchmarkingData> data = loadBenchmarkingData();
        if(data == null || data.isEmpty()){
          reason.append("No benchmarking data was found");
          return null;
        }

        for (GeneratorRequestDTO request : requests) {
            String bestGenCapacity = null;
            double minCost = Double.MAX_VALUE;
            JSONObject j = new JSONObject();


            for (BenchmarkingData capacityInfo : data) {
                // Vendor match ignores case.
                if (!vendor.equalsIgnoreCase(capacityInfo.getVendor())) {
                  continue; // skip if vendor does not match
                }
                int numGenerators = 0;

                // Generators needed for users and for session rate are added, not maxed, so a
                // request within both limits counts 2. 2500 users on a capacity of 1000 gives
                // ceil(2.5) = 3, and a 0 in either field adds nothing.
                if(request.getMaxVuser() != 0){
                  // Calculate number of generators required for max vuser
                  if (request.getMaxVuser() <= capacityInfo.getMaxVuser()) {
                    numGenerators += 1;
                  } else {
                    numGenerators += (int) Math.ceil((double) request.getMaxVuser() / capacityInfo.getMaxVuser());
                  }
                }

                if(request.getMaxSessionRate() != 0){
                  // Calculate number of generators required for max session rate
                  if (request.getMaxSessionRate() <= capacityInfo.getMaxSessionRate()) {
                    numGenerators += 1;
                  } else {
                    numGenerators += (int) Math.ceil((double) request.getMaxSessionRate() / capacityInfo.getMaxSessionRate());
                  }  
                }

                // Calculate cost
                double cost = numGenerators * capacityInfo.getCost();

                // Beyond one generator each also adds additionalConst: 3 generators at a cost of
                // 2.0 with additionalConst 0.5 give 6.0 + 1.5 = 7.5.
                if(numGenerators > 1){
                  cost = cost + (numGenerators * capacityInfo.getAdditionalConst());
                }

                // Strict less-than keeps the first of equally cheap rows; j holds the limits of
                // the current best.
                if (cost < minCost) {
                    minCost = cost;
                    bestGenCapacity = capacityInfo.getGenCapacity();
                    j.put("maxVuser", capacityInfo.getMaxVuser());
                    j.put("maxSessionRate", capacityInfo.getMaxSessionRate());
                }
            
            }
            GeneratorExtLogger.log(20000, className, "determineGeneratorCapacity", "genCapacity for " + request.getGroup() + " is = " + bestGenCapacity);

            j.put("group", request.getGroup());
            j.put("location", request.getLocation());
            
            // When no row of the vendor exists, the request's own limits are returned with a
            // not-found message in place of a capacity.
            if(bestGenCapacity != null){
                j.put("genCapacity", bestGenCapacity);
            } else {
                    j.put("genCapacity", "No suitable generator capacity found");
                    j.put("maxVuser", request.getMaxVuser());
                    j.put("maxSessionRate", request.getMaxSessionRate());
            }
            result.add(j);
        }

      return result;
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, className, "getGenCapacity", "Error in getting generator capacity, Reason: " + e.getMessage(), e);
      return null;
    }
  }
}
