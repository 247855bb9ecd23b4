package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.util.GenUtil;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.GeneratorExtLogger;

/*
 * Reads whitelist, test run, generator usage and IP status data from the database and
 * turns them into maps or JSON output.
 */
public class GenCurdOperations {

    /**
     * Groups whitelist groups as vendor -> region -> list of "id|name" entries. For example, id 7
     * named grpA under vendor V and region R gives {V={R=[7|grpA]}}. Returns null when no
     * connection is made or any step throws, so callers must null-check.
     */
    public static HashMap<String, HashMap<String, ArrayList<String>>> vendorToIdMap() throws SQLException {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        HashMap<String, HashMap<String, ArrayList<String>>> vendorLocationToIdMap = new HashMap<String, HashMap<String, ArrayList<String>>>();
        // The name lookup runs first on its own connection. If it failed and returned null, the
        // first row's get below throws, and the catch turns that into a null result.
        HashMap<String, String> idtoWhiteName = getIDTOWhiteName();

        try {

            GeneratorExtLogger.log(20000, "GenCurdOperations", "vendorToIdMap", "Data in the Map, for id to name " + idtoWhiteName);
            String query = "select id,vendor,region from whitelistgroup";
            conn = GenUtil.createConnectionTODB();
            if (conn == null) {
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Error in creating a connection to database = generatordb");
                return null;
            }
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);
            HashMap<String, ArrayList<String>> locations = new HashMap<String, ArrayList<String>>();
            while (rs.next()) {
                String region = rs.getString("region");
                int id = rs.getInt("id");
                String vendor = rs.getString("vendor");
                // This branch runs only for the first row of a vendor. It creates that vendor's
                // region map holding a one-element list.
                if (vendorLocationToIdMap == null || vendorLocationToIdMap.size() == 0 || vendorLocationToIdMap.get(vendor) == null) {
                    HashMap<String, ArrayList<String>> locationMap = new HashMap<String, ArrayList<String>>();
                    ArrayList<String> ids = new ArrayList<String>();
                    // An id that has no name in the lookup map is still listed, with "null" after
                    // the bar, because string concatenation renders a null reference that way.
                    ids.add(id + "|" + idtoWhiteName.get(id + ""));
                    GeneratorExtLogger.log(20000, "GenCurdOperations", "vendorToIdMap", "Data in the Map, for id to name31 " + idtoWhiteName.get(id + "") + ", id = " + id);
                    locationMap.put(region, ids);
                    vendorLocationToIdMap.put(vendor, locationMap);
                } else {
                    HashMap<String, ArrayList<String>> locationMap = vendorLocationToIdMap.get(vendor);
                    GeneratorExtLogger.log(20000, "GenCurdOperations", "vendorToIdMap", " Befoer  Data in Exist = " + locationMap);
                    // Here the vendor already exists, so locationMap comes from the map; only a
                    // new region needs a fresh list.
                    if (locationMap == null || locationMap.get(region) == null) {
                        ArrayList<String> ids = new ArrayList<String>();
                        ids.add(id + "|" + idtoWhiteName.get(id + ""));
                        GeneratorExtLogger.log(20000, "GenCurdOperations", "vendorToIdMap", "Data in the Map, for id to name21 " + idtoWhiteName.get(id + "") + ", id = " + id);
                        locationMap.put(region, ids);
                        vendorLocationToIdMap.put(vendor, locationMap);
                    } else {
                        // An existing region gets the entry appended in place. The two puts that
                        // follow store the same references again.
                        ArrayList<String> ids = locationMap.get(region);
                        ids.add(id + "|" + idtoWhiteName.get(id + ""));
                        GeneratorExtLogger.log(20000, "GenCurdOperations", "vendorToIdMap", "Data in the Map, for id to name11 " + idtoWhiteName.get(id + "") + ", id = " + id);
                        locationMap.put(region, ids);
                        vendorLocationToIdMap.put(vendor, locationMap);
                    }

                    GeneratorExtLogger.log(20000, "GenCurdOperations", "vendorToIdMap", "Insert Data in Exist = " + locationMap);
                }
            }

            GeneratorExtLogger.log(20000, "GenCurdOperations", "vendorToIdMap", "Data in the Map, Reason: " + vendorLocationToIdMap.toString());

            return vendorLocationToIdMap;
        } catch (Exception e) {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "vendorToIdMap", "Error in getting a details in json, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in getting a location details, please check the error logs and try again");
            return null;
        } finally {
            // The connection is closed before the result set and statement. Closing an already
            // closed JDBC object is a no-op, and any SQLException from close leaves the method, as
            // it declares.
            if (conn != null) {
                conn.close();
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
     * Maps whitelist group id, as a decimal string, to its name, so callers look it up with id +
     * "". A repeated id keeps the last row's name. Returns null on no connection or any error.
     */
    public static HashMap<String, String> getIDTOWhiteName() throws SQLException {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {

            String query = "select id,name from whitelistgroup";
            conn = GenUtil.createConnectionTODB();
            if (conn == null) {
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Error in creating a connection to database = generatordb");
                return null;
            }
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);

            HashMap<String, String> vendor = new HashMap<String, String>();

            while (rs.next()) {
                vendor.put(rs.getInt("id") + "", rs.getString("name"));
            }
            GeneratorExtLogger.log(20000, "GenCurdOperations", "getIDTOWhiteName", "get id to vendor map = " + vendor);
            return vendor;
        } catch (Exception e) {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "getLocationDetailInJson", "Error in getting a details in json, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in getting a location details, please check the error logs and try again");
            return null;
        } finally {
            if (conn != null) {
                conn.close();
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
     * Returns JSON for all test runs, newest start time first. Each run carries its generator type
     * counts and the list of its generator usage rows.
     */
    public static String viewTestRunDetails(Request request) throws SQLException {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            conn = GenUtil.createConnectionTODB();
            if (conn == null) {
                Response response = new Response();
                response.setStatus("ERRORINVIEW");
                response.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(response);

            }

            GeneratorExtLogger.log(20000, "GenCurdOperations", "viewTestRunDetails", "Method Called");

            stmt = conn.createStatement();
            String query = "select * from testrun ORDER BY starttimestamp DESC";
            GeneratorExtLogger.log(20000, "GenCurdOperations", "viewTestRunDetails", "Query = " + query);
            rs = stmt.executeQuery(query);
            JSONArray array = new JSONArray();
            boolean scheck = false;
            HashMap<Integer, JSONArray> hashMap = new HashMap<Integer, JSONArray>();
            // This must run before the loop. Besides returning the counts, it fills hashMap with
            // usage rows keyed by test run row id, which the loop reads under "genUsages".
            HashMap<Integer, String> typeCountMap = getMapForTRtoGenCount(hashMap);
            while (rs.next()) {
                JSONObject obj = new JSONObject();
                obj.put("testRun", rs.getInt("testrun"));
                obj.put("controllerip", rs.getString("controllerip"));
                obj.put("allocatedtoid", rs.getString("allocatedtoid"));
                obj.put("teststatus", rs.getString("teststatus"));
                obj.put("teststatusmessage", rs.getString("teststatusmessage"));
                obj.put("duration", rs.getInt("duration"));
                obj.put("clientname", rs.getString("clientname"));
                obj.put("appname", rs.getString("appname"));
                obj.put("testowner", rs.getString("testowner"));
                obj.put("teststoppedby", rs.getString("teststoppedby"));
                obj.put("maxvuser", rs.getInt("maxvuser"));
                obj.put("avgvuser", rs.getInt("avgvuser"));
                obj.put("maxpagepermin", rs.getInt("maxpagepermin"));
                obj.put("avgpagepermin", rs.getInt("avgpagepermin"));
                obj.put("targetcomplitionduration", rs.getInt("targetcomplitionduration"));
                obj.put("scenarioname", rs.getString("scenarioname"));
                obj.put("totalPageView", rs.getLong("totalPage"));

                // Long.MAX_VALUE marks an unlimited allowance and is shown as the word
                // "Unlimited"; any other value is sent as its decimal string.
                long avilableVUH = rs.getLong("avilabevuh");
                String availStr = "";
                // To check Max value of Long Match
                if (avilableVUH == Long.MAX_VALUE) {
                    availStr = "Unlimited";
                } else {
                    availStr = avilableVUH + "";
                }
                obj.put("avilabevuh", availStr);

                obj.put("consumedvuh", rs.getLong("consumedvuh"));
                obj.put("initvuh", rs.getLong("initvuh"));

                // user-friendly date format
                long startTime = rs.getLong("starttimestamp");
                // Timestamps are epoch seconds, so they are multiplied by 1000 for Date. For
                // example, 1600000000 becomes 1600000000000 ms. Formatting uses the JVM default
                // time zone. A stored 0 means not set and is sent as "0".
                if (startTime != 0) {
                    obj.put("startTime", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(startTime * 1000L)));
                } else {
                    obj.put("startTime", startTime + "");
                }

                long endTime = rs.getLong("endtimestamp");
                if (endTime != 0) {
                    obj.put("endTime", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(endTime * 1000L)));
                } else {
                    obj.put("endTime", endTime + "");
                }

                try {
                    // The counts string is "permanent,monthly,hourly", so "2,1,0" becomes
                    // "3(2,1,0)". A run with no usage rows has no entry, and split on null throws,
                    // so the catch shows "-".
                    String tarr[] = (typeCountMap.get(rs.getInt("rowid")).split(","));
                    int count_temp = Integer.parseInt(tarr[0]) + Integer.parseInt(tarr[1]) + Integer.parseInt(tarr[2]);
                    obj.put("typeCount", count_temp + "(" + typeCountMap.get(rs.getInt("rowid")) + ")");
                } catch (Exception id) {
                    obj.put("typeCount", "-");
                }
                // Runs without usage rows get a null "genUsages" value.
                if (hashMap != null) {
                    obj.put("genUsages", hashMap.get(rs.getInt("rowid")));
                }

                scheck = true;
                array.add(obj);
            }
            JSONObject jsonobject = new JSONObject();

            // An empty table still returns an empty "output" array, but with status ERRORINVIEW,
            // so callers tell "no data" apart by status.
            if (scheck) {
            jsonobject.put("output", array);
                jsonobject.put("status", "SUCCESS");
                jsonobject.put("message", "Test Run Data Exist.");
            } else {
                jsonobject.put("output", array);
                jsonobject.put("status", "ERRORINVIEW");
                jsonobject.put("message", "Test Run data not Exist in db.");
            }
            return GenUtil.getJson(jsonobject);
        } catch (Exception e) {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "viewTestRunDetails", "Error in getting a viewTestRunDetails details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in getting a Test Run Details, please check the error logs and try again");
            return GenUtil.getJson(response);
        } finally {
            if (conn != null) {
                conn.close();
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
     * Returns JSON for at most the 5000 generator usages with the latest allocation time. Each
     * usage is joined with its test run details where these exist.
     */
    public static String viewGeneratorUsage(Request request) throws SQLException {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        int limitSetup = 5000;
        try {

            conn = GenUtil.createConnectionTODB();
            if (conn == null) {
                Response response = new Response();
                response.setStatus("ERRORINVIEW");
                response.setMessage("Error in creating a connection to database");
                return GenUtil.getJson(response);
            }

            GeneratorExtLogger.log(20000, "GenCurdOperations", "viewGeneratorUsage", "Method Called");

            stmt = conn.createStatement();
            String query = "select * from generatorusages ORDER BY allocationtimestamp DESC limit " + limitSetup;
            GeneratorExtLogger.log(20000, "GenCurdOperations", "viewGeneratorUsage", "Query = " + query);
            rs = stmt.executeQuery(query);
            JSONArray array = new JSONArray();
            boolean scheck = false;
            // The test run details are keyed by the row id as a decimal string, matching the
            // lookup with TestRunRowId + "" below.
            HashMap<String, HashMap<String, String>> testRun = getTestRunDetails(request);
            while (rs.next()) {
                JSONObject obj = new JSONObject();
                obj.put("name", rs.getString("name"));
                obj.put("ipaddress", rs.getString("ipaddress"));
                obj.put("vendor", rs.getString("vendor"));
                obj.put("location", rs.getString("location"));
                obj.put("region", rs.getString("region"));
                obj.put("type", rs.getString("type"));
                obj.put("allocatedtoid", rs.getString("allocatedtoid"));
                obj.put("releasetype", rs.getString("releasetype"));
                obj.put("maxvuser", rs.getInt("maxvuser"));
                obj.put("avgvuser", rs.getInt("avgvuser"));

                obj.put("maxpagepermin", rs.getInt("maxpagepermin"));
                obj.put("avgpagepermin", rs.getInt("avgpagepermin"));

                // user-friendly date format
                long allocStartTime = rs.getLong("allocationtimestamp");
                if (allocStartTime != 0) {
                    obj.put("allocationtimestamp", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(allocStartTime * 1000L)));
                } else {
                    obj.put("allocationtimestamp", allocStartTime + "");
                }

                long releaseStartTime = rs.getLong("releasetimestamp");
                if (releaseStartTime != 0) {
                    obj.put("releasetimestamp", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(releaseStartTime * 1000L)));
                } else {
                    obj.put("releasetimestamp", releaseStartTime + "");
                }

                // Both values are in seconds, so allocation 1000 and release 4600 give 3600. A
                // release of 0 makes diff zero or negative, shown as "-". The tooltip is computed
                // from diff in every case.
                long diff = releaseStartTime - allocStartTime;
                if (diff > 0) {
                    obj.put("duration", GenUtil.getUserReadableDurationfromSec(diff + ""));
                } else {

                    obj.put("duration", "-");
                }

                obj.put("durationTooltip", GenUtil.getUserReadableDurationfromSecToolTip(diff + ""));

                //add details related to Test Run attached to that Generator 
                HashMap<String, String> detailOfTestRun = testRun.get(rs.getInt("TestRunRowId") + "");
                // Usages whose test run row id has no match are sent without controller and test
                // run fields.
                if (detailOfTestRun != null) {
                    obj.put("controllerip", detailOfTestRun.get("controllerip"));
                    obj.put("testrun", detailOfTestRun.get("testrun"));
                    obj.put("clientname", detailOfTestRun.get("clientname"));
                    obj.put("appname", detailOfTestRun.get("appname"));
                    obj.put("testowner", detailOfTestRun.get("testowner"));
                }

                scheck = true;
                array.add(obj);
            }
            JSONObject jsonobject = new JSONObject();

            if (scheck) {
            jsonobject.put("output", array);
                jsonobject.put("status", "SUCCESS");
                jsonobject.put("message", "generator usage Data Exist.");
            } else {
                jsonobject.put("output", array);
                jsonobject.put("status", "ERRORINVIEW");
                jsonobject.put("message", "generator usage data not exist in db.");
            }
            return GenUtil.getJson(jsonobject);
        } catch (Exception e) {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "viewGeneratorUsage", "Error in getting a viewGeneratorUsage details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in getting a generator Details, please check the error logs and try again");
            return GenUtil.getJson(response);
        } finally {
            if (conn != null) {
                conn.close();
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
     * Walks every generatorusages row, with no limit. It returns test run row id ->
     * "permanent,monthly,hourly" counts and, as a side effect, appends each row's JSON to data
     * under the same key. data must not be null, because the first row for a key is put into it
     * without a check.
     */
    public static HashMap<Integer, String> getMapForTRtoGenCount(HashMap<Integer, JSONArray> data) throws SQLException {
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        int limitSetup = 5000;
        HashMap<Integer, String> typeCount = new HashMap<Integer, String>();
        try {
            conn = GenUtil.createConnectionTODB();
            if (conn == null) {
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Error in creating a connection to database");
                return typeCount;
            }

            GeneratorExtLogger.log(20000, "GenCurdOperations", "getMapForTRtoGenCount", "Method Called");

            stmt = conn.createStatement();
            String query = "select * from generatorusages";
            GeneratorExtLogger.log(20000, "GenCurdOperations", "getMapForTRtoGenCount", "Query = " + query);
            rs = stmt.executeQuery(query);
            while (rs.next()) {
                JSONArray array = new JSONArray();
                int hashMapKey = rs.getInt("testrunrowid");
                String type = rs.getString("type");

                // counts per test run kept as "permanent,monthly,hourly"
                try {
                    // For a test run with rows Permanent, Hourly, Hourly this ends as "1,0,2".
                    // Type names match ignoring case. Any other type adds nothing but still
                    // creates a "0,0,0" entry.
                    if (typeCount != null && typeCount.get(hashMapKey) != null) {
                        String[] permCount = typeCount.get(hashMapKey).split(",");

                        if (permCount[0] != null && type.equalsIgnoreCase("Permanent")) {
                            permCount[0] = (Integer.parseInt(permCount[0]) + 1) + "";
                        }

                        if (permCount[1] != null && type.equalsIgnoreCase("Monthly")) {
                            permCount[1] = (Integer.parseInt(permCount[1]) + 1) + "";
                        }

                        if (permCount[2] != null && type.equalsIgnoreCase("Hourly")) {
                            permCount[2] = (Integer.parseInt(permCount[2]) + 1) + "";
                        }

                        typeCount.put(hashMapKey, permCount[0] + "," + permCount[1] + "," + permCount[2]);

                    } else {
                        int permanent = 0, monthly = 0, hourly = 0;

                        if (type.equalsIgnoreCase("Permanent")) {
                            permanent++;

                        } else if (type.equalsIgnoreCase("Monthly")) {
                            monthly++;
                        } else if (type.equalsIgnoreCase("Hourly")) {
                            hourly++;
                        }
                        String typeCounts = permanent + "," + monthly + "," + hourly;
                        typeCount.put(hashMapKey, typeCounts);
                    }
                } catch (Exception e) {

                }

                JSONObject obj = new JSONObject();
                obj.put("name", rs.getString("name"));
                obj.put("ipaddress", rs.getString("ipaddress"));
                obj.put("vendor", rs.getString("vendor"));
                obj.put("location", rs.getString("location"));
                obj.put("region", rs.getString("region"));
                obj.put("type", rs.getString("type"));
                obj.put("allocatedtoid", rs.getString("allocatedtoid"));
                obj.put("releasetype", rs.getString("releasetype"));
                obj.put("maxvuser", rs.getInt("maxvuser"));
                obj.put("avgvuser", rs.getInt("avgvuser"));

                obj.put("maxpagepermin", rs.getInt("maxpagepermin"));
                obj.put("avgpagepermin", rs.getInt("avgpagepermin"));

                // user-friendly date format
                long allocStartTime = rs.getLong("allocationtimestamp");
                if (allocStartTime != 0) {
                    obj.put("allocationtimestamp", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(allocStartTime * 1000L)));
                } else {
                    obj.put("allocationtimestamp", allocStartTime + "");
                }

                long releaseStartTime = rs.getLong("releasetimestamp");
                if (releaseStartTime != 0) {
                    obj.put("releasetimestamp", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(releaseStartTime * 1000L)));
                } else {
                    obj.put("releasetimestamp", releaseStartTime + "");
                }

                long diff = releaseStartTime - allocStartTime;
                if (diff > 0) {
                    obj.put("duration", GenUtil.getUserReadableDurationfromSec(diff + ""));
                } else {

                    obj.put("duration", "-");
                }

                obj.put("durationTooltip", GenUtil.getUserReadableDurationfromSecToolTip(diff + ""));

                // The first row for a key creates its list, and later rows append to it. With no
                // ORDER BY, the order inside a list is whatever the database returns.
                if (data != null && data.get(hashMapKey) != null) {
                    JSONArray arrr = data.get(hashMapKey);
                    arrr.add(obj);
                    data.put(hashMapKey, arrr);

                } else {
                    array.add(obj);
                    data.put(hashMapKey, array);
                }
            }
            GeneratorExtLogger.log(40000, "GenCurdOperations", "getMapForTRtoGenCount", "Data in the map = For Mapping== : " + typeCount);

            return typeCount;
        } catch (Exception e) {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "getMapForTRtoGenCount", "Error in getting a getMapForTRtoGenCount details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in getting a getMapForTRtoGenCount");
            return typeCount;
        } finally {
            if (conn != null) {
                conn.close();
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
     * Maps each whitelisted IP to "InUse" when status is 0 and to "Free" for any other status. A
     * repeated IP keeps the last row's value.
     */
    public static HashMap<String, String> getIpStatusMapping() throws SQLException {
        HashMap<String, String> ipstatusmap = new HashMap<String, String>();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {

            // Any failure, including a missing connection making createStatement throw, is caught,
            // and the map built so far is returned, which may be empty.
            conn = GenUtil.createConnectionTODB();

            String query = "select * from ipwhitelist";
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);
            while (rs.next()) {
                int status = rs.getInt("status");
                String ip = rs.getString("ipaddress");
                String mappingStatus = "Free";

                if (status == 0) {
                    mappingStatus = "InUse";
                }
                ipstatusmap.put(ip, mappingStatus);
            }
            GeneratorExtLogger.log(40000, "GenCurdOperations", "getIpStatusMapping", "IpAdress MaP == " + ipstatusmap);
            return ipstatusmap;
        } catch (Exception e) {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "getIpStatusMapping", "Error in getting a IP to Status Mapping, Reason: " + e.getMessage(), e);
            return ipstatusmap;
        } finally {
            if (conn != null) {
                conn.close();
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
