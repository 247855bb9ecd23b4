/*
 * Backs the generator-pool admin screens. Dispatchers such as CurdOperationForGenerator and
 * curdOperationsForWhiteList match the request's operation string exactly, call one static handler
 * and turn any exception into an ERROR Response JSON. Handlers open their own connection through
 * GenUtil.createConnectionTODB, read or change tables such as generator, ipwhitelist,
 * whitelistgroup, testrun, region and account, and close resources in finally. Batched writes
 * usually run with auto-commit off and commit near the end, so an early return skips the commit.
 * Other handlers run CmdExec shell commands to allocate, list or release instances, read and write
 * settings files, and render Word, Excel or PDF reports.
 */
package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.util.GenUtil;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import pac1.Bean.GeneratorExtLogger;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import java.sql.Statement;
import java.util.Vector;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.nethavoc.util.Utility;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.NumberFormat;
import java.util.zip.GZIPInputStream;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import pac1.Bean.Excel;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;
import com.dorrerio.token.dto.CavTokenRequest;
import com.dorrerio.token.interfaces.DorrerioTokenInterface;
import java.io.IOException;
import java.text.DateFormat;



/**
 * Handles create, read, update and delete requests for locations, generators, allocations,
 * white lists and regions.
 */
public class GenCurdOperations {

	public static final String className = "GenCurdOperations";

	/**
	 * Picks the location handler by an exact, case-sensitive match on the operation string, so
	 * "add" falls to the error branch. A null operation throws at the first equals and ends in the
	 * catch, which logs it and returns the generic ERROR JSON. Each handler builds its own JSON
	 * string, and this method passes it back unchanged.
	 */
	public static String CurdOperationForLocation(Request r) {

		try {
			if (r.getOperation().equals("ADD")) {
				return addLocation(r);
			} else if (r.getOperation().equals("UPDATE")) {
				return updateLocation(r);
			} else if (r.getOperation().equals("DELETE")) {
				return deleteLocation(r);
			} else if (r.getOperation().equals("VIEW")) {
				return viewLocation(r);
			} else if (r.getOperation().equals("IMPORTADD")) {
				return addUsingImport(r);
			} else {

				Response response = new Response();
				response.setStatus("ERROR");
				response
						.setMessage("Error in performing a CURD Operation on Location Details, please provide the valid operation = ADD/DELETE/UPDATE/VIEW");
				return GenUtil.getJson(response);
			}

		} catch (Exception err) {
			GeneratorExtLogger.log(40000, className, "CurdOperationForLocation", "Error in Performing a CURD Operation, Reason: " + err.getMessage(), err);
			Response response = new Response();
			response.setStatus("ERROR");
			response
					.setMessage("Error in performing a CURD Operation on Location Details, please check the error logs and try again");
			return GenUtil.getJson(response);
		}
	}

	/**
	 * Uses the same exact-match dispatch for generators. Besides plain add, update, delete and
	 * view, it routes CSV imports, test run and usage views, instance listing and release, and a
	 * build-info refresh. Every branch returns the handler's JSON string as it is, and an unknown
	 * name gets the invalid-operation error.
	 */
	public static String CurdOperationForGenerator(Request r) {

		try {
			if (r.getOperation().equals("ADD")) {
				return addGenerators(r);
			} else if (r.getOperation().equals("UPDATE")) {
				return updateGenerator(r);
			} else if (r.getOperation().equals("DELETE")) {
				return deleteGenerator(r);
			} else if (r.getOperation().equals("VIEW")) {
				return viewGeneratorDetails(r);
			} else if (r.getOperation().equals("IMPORTADD")) {
				return addUsingImportForGen(r);
			} else if (r.getOperation().equals("VIEWTESTRUN")) {
				return viewTestRunDetails(r);
			} else if (r.getOperation().equals("VIEWGENUSAGES")) {
				return viewGeneratorUsage(r);
			}else if (r.getOperation().equals("VIEWGCPINSTANCES")) {
				return viewGCPInstancesList(r);
			} else if (r.getOperation().equals("VIEWINSTANCES")) {
				return viewInstancesList(r);
			}else if (r.getOperation().equals("GCPINSTANCERELEASE")) {
				return StopGCPInstances(r);
			} else if(r.getOperation().equals("UPDATEBUILDINFO")) {
      // UPDATEBUILDINFO ignores the request. It serializes whatever
      // GenAuditLog.checkGeneratorHealth(false) returns through GenUtil.getJson.
      return GenUtil.getJson(GenAuditLog.checkGeneratorHealth(false));
			} else if(r.getOperation().equals("VIEWTESTRUNUSAGES")) {
				return viewTestRunUsageDetails(r);
			}else {

				Response response = new Response();
				response.setStatus("ERROR");
				response
						.setMessage("Error in performing a CURD Operation on Generator Details, please provide the valid operation = ADD/DELETE/UPDATE/VIEW");
				return GenUtil.getJson(response);
			}

		} catch (Exception err) {
			GeneratorExtLogger.log(40000, className, "CurdOperationForGenerator", "Error in Performing a CURD Operation, Reason: " + err.getMessage(), err);
			Response response = new Response();
			response.setStatus("ERROR");
			response
					.setMessage("Error in performing a CURD Operation on Generator Details, please check the error logs and try again");
			return GenUtil.getJson(response);
		}
	}

	/**
	 * Allocation dispatch has two operations. VIEW lists allocations, and STOP releases them
	 * through DeleteAllocationAndSTOP. Any other value gets the invalid-operation error.
	 */
	public static String CurdOperationForAllocation(Request r) {

		try {
			if (r.getOperation().equals("VIEW")) {
				return viewAllocationDetails(r);
			} else if (r.getOperation().equals("STOP")) {
				return DeleteAllocationAndSTOP(r);
			} else {

				Response response = new Response();
				response.setStatus("ERROR");
				response
						.setMessage("Error in performing a CURD Operation on Allocation Details, please provide the valid operation = VIEW");
				return GenUtil.getJson(response);
			}

		} catch (Exception err) {
			// Failures in this dispatcher are logged under the name CurdOperationForLocation, so
			// search the logs for that name when you trace allocation errors.
			GeneratorExtLogger.log(40000, className, "CurdOperationForLocation", "Error in Performing a CURD Operation, Reason: " + err.getMessage(), err);
			Response response = new Response();
			response.setStatus("ERROR");
			response
					.setMessage("Error in performing a CURD Operation on allocation Details, please check the error logs and try again");
			return GenUtil.getJson(response);
		}
	}

	/**
	 * White list dispatch also routes client white lists, test run deletion and the region
	 * operations. Names must match exactly, including the spelling VIWREGION for the region view,
	 * or the request gets the invalid-operation error.
	 */
	public static String curdOperationsForWhiteList(Request r) {

		try {
			if (r.getOperation().equals("VIEW")) {
				return viewWhiteList(r);
			} else if (r.getOperation().equals("ADD")) {
				return addWhiteList(r);
			} else if (r.getOperation().equals("DELETE")) {
				return deleteWhiteList(r);
			} else if (r.getOperation().equals("ADDCLIENT")) {
				return addClientWhiteList(r);
			} else if (r.getOperation().equals("DELETECLIENT")) {
				return deleteClientList(r);
			} else if (r.getOperation().equals("IMPORTWHITELIST")) {
				return addUsingImportForWhiteList(r);
			}else if (r.getOperation().equals("DELETETESTRUN")) {
				return deleteTestRunDetails(r);
			}else if (r.getOperation().equals("VIWREGION")) {
				return viewRegion(r);
			}else if (r.getOperation().equals("ADDREGION")) {
				return addRegion(r);
			} else if (r.getOperation().equals("DELETEREGION")) {
				return deleteRegion(r);
			} else if (r.getOperation().equals("IMPORTREGION")) {
				return addRegionUsingImport(r);
			}else {

				Response response = new Response();
				response.setStatus("ERROR");
				response
						.setMessage("Error in performing a CURD Operation on white list Details, please provide the valid operation = ADD/DELETE/UPDATE/VIEW");
				return GenUtil.getJson(response);
			}

		} catch (Exception err) {
			// Failures from this dispatcher are logged under the name CurdOperationForAllocation
			// and are answered with the allocation error text.
			GeneratorExtLogger.log(40000, className, "CurdOperationForAllocation", "Error in Performing a CURD Operation, Reason: " + err.getMessage(), err);
			Response response = new Response();
			response.setStatus("ERROR");
			response
					.setMessage("Error in performing a CURD Operation on allocation Details, please check the error logs and try again");
			return GenUtil.getJson(response);
		}
	}

	/**
	 * Inserts one location row from the request and reports SUCCESS when the insert affected at
	 * least one row. String.valueOf turns a null name, region or vendor into the text "null"
	 * rather than SQL NULL. The status goes through setObject, so its SQL type follows the Java
	 * value the request holds.
	 */
	public static String addLocation(Request r) throws SQLException {
		Connection conn = null;

		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			conn = GenUtil.createConnectionTODB();
			if (conn == null) {
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in creating a connection to database = generatordb");
				return GenUtil.getJson(response);
			}
			GeneratorExtLogger.log(20000, className, "addLocation", "Method Called");

			String query = "INSERT INTO location (name,status,region,vendor) VALUES (?,?,?,?)";

			GeneratorExtLogger.log(20000, className, "addLocation", "insert Query = "
					+ query + ", name = " + r.getLocName() + ", status = " + r.getGeloLocationActiveStatus()
					+ ", region = " + r.getLocRegion() + ", vendor = " + r.getGenVendor());

			st = conn.prepareStatement(query);
			st.setString(1, String.valueOf(r.getLocName()));
			st.setObject(2, r.getGeloLocationActiveStatus());
			st.setString(3, String.valueOf(r.getLocRegion()));
			st.setString(4, String.valueOf(r.getGenVendor()));
			// executeUpdate returns the affected row count. A plain INSERT of one row gives 1, and
			// anything below 1 is treated as a failure.
			int count = st.executeUpdate();

			if (count >= 1) {
				Response response = new Response();
				response.setStatus("SUCCESS");
				response.setMessage("Location details updated successfully.");
				return GenUtil.getJson(response);
			} else {
				Response response = new Response();
				response.setStatus("ERROR");
				response
						.setMessage("Error in updating the location details, please check the error logs and try again");
				return GenUtil.getJson(response);
			}
		} catch (Exception err) {
			GeneratorExtLogger.log(40000, className, "addLocation", "Error in deleting a location details, Reason: " + err.getMessage(), err);
			Response response = new Response();
			response.setStatus("ERROR");
			response
					.setMessage("Error in adding a location details, please check the error logs and try again");
			return GenUtil.getJson(response);
		} finally {
			if (conn != null) {
				conn.close();
			}
			if (rs != null) {
				rs.close();
			}
			if (st != null) {
				st.close();
			}
		}
	}

	/**
	 * Bulk-loads locations from an uploaded CSV. Lines starting with '#' and empty lines are
	 * dropped. Each remaining line is split on commas into name, region, status and vendor, and
	 * every accepted row is added to one batch. Auto-commit is off, so nothing is stored until the
	 * single commit after executeBatch. The file is deleted after that commit for both the success
	 * and the error response, but it stays in place when an exception is thrown.
	 */
	public static String addUsingImport(Request r) throws SQLException {
		Connection conn = null;

		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			conn = GenUtil.createConnectionTODB();
			if (conn == null) {
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in creating a connection to database = generatordb");
				return GenUtil.getJson(response);
			}
			conn.setAutoCommit(false);
			String query = "INSERT INTO location (name,region,status,vendor) VALUES (?,?,?,?)";
			st = conn.prepareStatement(query);
			GeneratorExtLogger.log(20000, className, "addUsingImport",
					"Method Called,  file Path = " + r.getImportFilePath());

			File file = new File(r.getImportFilePath());
			// A missing upload returns an error at once, before any row is read or batched.
			if(!file.exists()){
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in syncing the import data in db, Please check the error logs and try again.");
				return GenUtil.getJson(response);
			}
			
			ArrayList<String> list = new ArrayList<String>();

			String sCurrentLine;
			// The reader is closed only after the loop finishes. An IOException during reading
			// skips the close and ends in the outer catch.
			BufferedReader br = new BufferedReader(new FileReader(file));
			while ((sCurrentLine = br.readLine()) != null) {
				if (!sCurrentLine.startsWith("#") && !sCurrentLine.equals("")) {
					list.add(sCurrentLine);
				}
			}
			GeneratorExtLogger.log(20000, className, "addUsingImport", "Data in the import = " + list);
			try {
				if (br != null) {
					br.close();
				}
			} catch (Exception e) {
			}

			for (int loop = 0; loop < list.size(); loop++) {

				String data = list.get(loop);

				// split(",") also splits inside quoted values and drops trailing empty strings. A
				// line therefore needs at least four columns that are not trailing empties. Fewer
				// columns throw ArrayIndexOutOfBoundsException below, which aborts the whole
				// import with nothing committed.
				String[] mutipleData = data.split(",");

				GeneratorExtLogger.log(20000, className, "addUsingImport", "Multiple entries Data inside loop= "
						+ Arrays.toString(mutipleData) + " , Length = " + mutipleData.length);

				// Status defaults to 1. Only the exact words Available (1) or Unavailable (0), in
				// any case, change it. The column is compared before quote stripping, so a quoted
				// "Unavailable" keeps 1.
				int status = 1;

				if (mutipleData[2].equalsIgnoreCase("Available")) {
					status = 1;

				} else if (mutipleData[2].equalsIgnoreCase("Unavailable")) {
					status = 0;

				}
				// A row whose region column reads Region after cleanup is taken as the header and
				// skipped. For example, name,Region,status,vendor is skipped, while
				// Loc1,East,Unavailable,V is inserted as Loc1, East, 0, V.
				if (!getProperStringVal(mutipleData[1]).equalsIgnoreCase("Region")) {
					GeneratorExtLogger.log(20000, className, "addUsingImport", "insert Query = "
							+ query + ", name = " + getProperStringVal(mutipleData[0]) + ", region = "
							+ getProperStringVal(mutipleData[1]) + ", status = " + status + ", vendor = "
							+ getProperStringVal(mutipleData[3]));

					st.setString(1, getProperStringVal(mutipleData[0]));
					st.setString(2, getProperStringVal(mutipleData[1]));
					st.setInt(3, status);
					st.setString(4, getProperStringVal(mutipleData[3]));
					st.addBatch();
				}

			}

			// executeBatch returns one count per batched row, so the loop below sets isExcuted as
			// soon as the batch held at least one row, whatever the counts are. A file that holds
			// only the header gives an empty array and the error response.
			int[] count = st.executeBatch();
			boolean isExcuted = false;
			for (int loop = 0; loop < count.length; loop++) {
				isExcuted = true;
				GeneratorExtLogger.log(20000, className, "addUsingImport", "inserting ebtries= " + count[loop]);
			}
			conn.commit();

			if (isExcuted) {
				Response response = new Response();
				response.setStatus("SUCCESS");
				response.setMessage("Import details has been added in location details.");
				file.delete();
				return GenUtil.getJson(response);
			} else {
				Response response = new Response();
				response.setStatus("ERROR");
				response
						.setMessage("Error in importing the location details, please check the error logs and try again");
				file.delete();
				return GenUtil.getJson(response);
			}
		} catch (Exception err) {
			GeneratorExtLogger.log(40000, className, "addUsingImport", "Error in importing  a generator details, Reason: " + err.getMessage(), err);
			Response response = new Response();
			response.setStatus("ERROR");
			response
					.setMessage("Error in adding a details using a import, please check the error logs and try again");
			return GenUtil.getJson(response);
		} finally {
			if (conn != null) {
				conn.close();
			}
			if (rs != null) {
				rs.close();
			}
			if (st != null) {
				st.close();
			}
		}
	}

	/**
	 * Cleans one CSV cell. Every double quote becomes a space and the result is trimmed, so "Loc
	 * 1" with surrounding quotes ends as Loc 1, and a quote inside the text becomes an inner
	 * space. A null input throws NullPointerException at indexOf, and trim in the catch throws it
	 * again, so the exception leaves the method.
	 */
	public static String getProperStringVal(String vendor) {
		String vendorName = vendor;
		try {
			if (vendor.indexOf('"') != -1) {
				vendorName = vendor.replace('"', ' ');
			}
			return vendorName.trim();
		} catch (Exception e) {
			GeneratorExtLogger.log(40000, className, "getProperStringVal", "Error in replacing double quote, Reason: " + e.getMessage(), e);
			return vendorName.trim();
		}
	}

	/**
	 * Bulk-loads generators from a CSV with ten columns in this order: name, IP, vendor, location,
	 * region, type, capacity, white list group name, status and version. Each row is inserted into
	 * generator, and its IP is marked in use (status 0) in ipwhitelist. Both go through two
	 * batches on one connection with auto-commit off and are committed together. No header row is
	 * skipped, so a header line fails the white list name lookup and aborts the import.
	 */
	public static String addUsingImportForGen(Request r) throws SQLException {
		Connection conn = null;

		PreparedStatement st = null;
		PreparedStatement updateSt = null;
		ResultSet rs = null;
		try {
			conn = GenUtil.createConnectionTODB();
			if (conn == null) {
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in creating a connection to database = generatordb");
				return GenUtil.getJson(response);
			}
			conn.setAutoCommit(false);
			String query = "INSERT INTO generator (name,IpAddress,Vendor,Location,Region,Type,Capacity,WhiteListGroupId,Status,version) VALUES (?,?,?,?,?,?,?,?,?,?)";
			String updateQuery = "UPDATE ipwhitelist set status = 0 where IpAddress = ?";
			st = conn.prepareStatement(query);
			updateSt = conn.prepareStatement(updateQuery);
			GeneratorExtLogger.log(20000, className, "addUsingImportForGen",
					"Method Called, File Path = " + r.getImportFilePath());

			// There is no existence check here. A missing file makes the FileReader throw
			// FileNotFoundException, which the outer catch turns into the generic import error.
			File file = new File(r.getImportFilePath());
			
			GeneratorExtLogger.log(20000, className, "addUsingImportForGen",
					"File Path = " + r.getImportFilePath());

			ArrayList<String> list = new ArrayList<String>();

			String sCurrentLine;
			BufferedReader br = new BufferedReader(new FileReader(file));
			
			while ((sCurrentLine = br.readLine()) != null) {
				if (!sCurrentLine.startsWith("#") && !sCurrentLine.equals("")) {
					list.add(sCurrentLine);
				}
			}
			
			GeneratorExtLogger.log(20000, className, "addUsingImportForGen", "Data in the import = " + list);
			try {
				if (br != null) {
					br.close();
				}
			} catch (Exception e) {
			}

			// The map comes from getWhiteListlInJson on its own connection and maps a group name
			// to its id as a decimal string. It is null when that lookup failed. In that case
			// every row keeps the -123 sentinel, and the import stops at the first row.
			HashMap mappingForNamToWhitListID = getWhiteListlInJson();
			
			GeneratorExtLogger.log(20000, className, "addUsingImportForGen",
					"Mapping for the name to ID = " + mappingForNamToWhitListID.toString());
			for (int loop = 0; loop < list.size(); loop++) {

				String data = list.get(loop);

				String[] mutipleData = data.split(",");

				GeneratorExtLogger.log(20000, className, "addUsingImportForGen", "Multiple entries Data inside loop= "
						+ Arrays.toString(mutipleData) + " , Length = " + mutipleData.length);

				// Status is 2 only for the word Unavailable in any case. Every other value,
				// including Available or a misspelling, stores 1.
				int status = 1;
				if (mutipleData[8].equalsIgnoreCase("Unavailable")) {
					status = 2;
				}

				// -123 marks a group name that the map lacks. For example, column 7 reading Global
				// with the map {Global=4} gives 4, while an unknown name returns an error for the
				// whole file.
				int idForWhiteList = -123;
				if(mappingForNamToWhitListID != null && mappingForNamToWhitListID.get(mutipleData[7]) != null){
					idForWhiteList =  Integer.parseInt((String) mappingForNamToWhitListID.get(mutipleData[7]));
				}

				GeneratorExtLogger.log(20000, className, "addUsingImportForGen", "Multiple entries Data inside loop= "
						+ Arrays.toString(mutipleData) + " , Length = " + mutipleData.length);
				GeneratorExtLogger.log(20000, className, "addUsingImportForGen", "generatorData sttaus in CSV" + mutipleData[8] + ", Status = " + status
						+ ", Global - " + mutipleData[7] + ", idForWhiteList = " + idForWhiteList);
				// This return leaves earlier rows batched but never executed or committed, so one
				// bad row anywhere in the file means nothing is stored.
				if(idForWhiteList == -123){
					Response response = new Response();
					response.setStatus("ERROR");
					response
							.setMessage("White list name not exist in db, please check the configuration in db and try again");
					return GenUtil.getJson(response);
				}

				// Columns are bound as text in file order. Only the group id and the status are
				// bound as integers. Fewer than ten columns throw ArrayIndexOutOfBoundsException
				// and abort the import.
				st.setString(1, mutipleData[0]);
				st.setString(2, mutipleData[1]);
				st.setString(3, mutipleData[2]);
				st.setString(4, mutipleData[3]);
				st.setString(5, mutipleData[4]);
				st.setString(6, mutipleData[5]);
				st.setString(7, mutipleData[6]);
				st.setInt(8, idForWhiteList);
				st.setInt(9, status);
				st.setString(10, mutipleData[9]);

				// The same IP is queued for the status-0 update, so the white list shows it as in
				// use once the batch commits.
				updateSt.setString(1, mutipleData[1]);
				
				GeneratorExtLogger.log(20000, className, "addUsingImportForGen", "insert Query Using Import = " + query
						+ ", values = " + Arrays.toString(mutipleData));

				st.addBatch();
				updateSt.addBatch();
			}

			// The inserts run before the status updates. An exception from either batch skips the
			// commit below, so both tables move together or neither is committed.
			int[] count = st.executeBatch();
			int[] updateCount = updateSt.executeBatch();
			boolean isExcuted = false;
			for (int loop = 0; loop < count.length; loop++) {
				isExcuted = true;
				GeneratorExtLogger.log(20000, className, "addUsingImportForGen", "inserting ebtries= " + count[loop]);
			}
			for (int loop = 0; loop < updateCount.length; loop++) {
				isExcuted = true;
				GeneratorExtLogger.log(20000, className, "addUsingImportForGen", "inserting ebtries= " + updateCount[loop]);
			}
			conn.commit();

			if (isExcuted) {
				Response response = new Response();
				response.setStatus("SUCCESS");
				response.setMessage("Generator details imported successfully.");
				file.delete();
				return GenUtil.getJson(response);
			} else {
				Response response = new Response();
				response.setStatus("ERROR");
				response
						.setMessage("Error in updating the generator details using import, please check the error logs and try again");
				file.delete();
				return GenUtil.getJson(response);
			}
		} catch (Exception err) {
			GeneratorExtLogger.log(40000, className, "addUsingImportForGen", "Error in importing a generator details, Reason: " + err.getMessage(), err);
			Response response = new Response();
			response.setStatus("ERROR");
			response
					.setMessage("Error in adding a generator details using import, please check the error logs and try again");
			return GenUtil.getJson(response);
		} finally {
			if (conn != null) {
				conn.close();
			}
			if (rs != null) {
				rs.close();
			}
			if (st != null) {
				st.close();
			}
			if (updateSt != null) {
				updateSt.close();
			}
		}
	}

	public static String updateLocation(Request r) throws SQLException {
		Connection conn = null;

		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			conn = GenUtil.createConnectionTODB();
			if (conn == null) {
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in creating a connection to database = generatordb");
				return GenUtil.getJson(response);
			}
			// isActive true stores 0, and false stores 1. viewLocation shows 0 as UnAvailable and
			// any other value as Available, so the two places must be changed together.
			int status = 0;
			if (r.isActive() != true) {
				status = 1;
			}
			GeneratorExtLogger.log(20000, className, "updateLocation", "Method Called, isActive = " + r.isActive());

			// An empty multipleLocationId still splits into one empty name. The query then runs
			// with Name = '', matches nothing and returns the error response.
			String[] mutilpleLoc = r.getMultipleLocationId().split("@@");

			String query = "UPDATE location SET status = ?, message = ? WHERE Name = ?";

			for (int loop = 1; loop < mutilpleLoc.length; loop++) {
				query += " OR Name = ?";
			}

			GeneratorExtLogger.log(20000, className, "updateLocation", "Update Query = " + query
					+ ", status = " + status + ", names = " + Arrays.toString(mutilpleLoc));

			st = conn.prepareStatement(query);
			st.setInt(1, status);
			st.setString(2, String.valueOf(r.getTestStatusMessage()));
			for (int loop = 0; loop < mutilpleLoc.length; loop++) {
				st.setString(3 + loop, mutilpleLoc[loop]);
			}
			// The count is the total number of location rows changed, so at least one match across
			// all the names counts as success.
			int count = st.executeUpdate();

			if (count >= 1) {
				Response response = new Response();
				response.setStatus("SUCCESS");
				response.setMessage("Location details updated successfully.");
				return GenUtil.getJson(response);
			} else {
				Response response = new Response();
				response.setStatus("ERROR");
				response
						.setMessage("Error in updating the location details, please check the error logs and try again");
				return GenUtil.getJson(response);
			}
		} catch (Exception err) {
			GeneratorExtLogger.log(40000, className, "updateLocation", "Error in deleting a location details, Reason: " + err.getMessage(), err);
			Response response = new Response();
			response.setStatus("ERROR");
			response
					.setMessage("Error in updation a location details, please check the error logs and try again");
			return GenUtil.getJson(response);
		} finally {
			if (conn != null) {
				conn.close();
			}
			if (rs != null) {
				rs.close();
			}
			if (st != null) {
				st.close();
			}
		}
	}

	/**
	 * Sets the same status and message on every generator named in the "@@"-joined list. Each name
	 * becomes one batched UPDATE, and the batch is committed in one step. Names that match no row
	 * still add a batch entry, so the request reports SUCCESS as long as at least one name was
	 * sent.
	 */
	public static String updateGenerator(Request r) throws SQLException {
		Connection conn = null;

		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			conn = GenUtil.createConnectionTODB();
			if (conn == null) {
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in creating a connection to database = generatordb");
				return GenUtil.getJson(response);
			}
			conn.setAutoCommit(false);
			String updateQuery = "UPDATE generator SET status = ?, message = ? WHERE name = ?";
			st = conn.prepareStatement(updateQuery);
			GeneratorExtLogger.log(20000, className, "updateGenerator", "Method Called, isActive = " + r.isActive());

			String[] multipleEntries = r.getMultipleGenDetails().split("@@");

			GeneratorExtLogger.log(20000, className, "updateGenerator", "Method Called, Location Name = "
					+ Arrays.toString(multipleEntries));

			for (int loop = 0; loop < multipleEntries.length; loop++) {
				String data = multipleEntries[loop];

				String query = "";

				// setObject binds the status with a SQL type chosen from its Java value. A null
				// message becomes the text "null" through String.valueOf.
				st.setObject(1, r.getGeneratorStatus());
				st.setString(2, String.valueOf(r.getTestStatusMessage()));
				st.setString(3, data);

				GeneratorExtLogger.log(20000, className, "updateGenerator", "updateQuery queries= " + updateQuery
						+ ", status = " + r.getGeneratorStatus() + ", name = " + data);
				st.addBatch();
			}

			int[] count = st.executeBatch();
			boolean isExcuted = false;
			for (int loop = 0; loop < count.length; loop++) {
				isExcuted = true;
				GeneratorExtLogger.log(20000, className, "updateGenerator", "inserting ebtries= " + count[loop]);
			}
			conn.commit();

			if (isExcuted) {
				Response response = new Response();
				response.setStatus("SUCCESS");
				response.setMessage("Generator details updated successfully.");
				return GenUtil.getJson(response);
			} else {
				Response response = new Response();
				response.setStatus("ERROR");
				response
						.setMessage("Error in updating the generator details, please check the error logs and try again");
				return GenUtil.getJson(response);
			}
		} catch (Exception err) {
			GeneratorExtLogger.log(40000, className, "updateGenerator", "Error in updating a updateGenerator details, Reason: "
					+ err.getMessage(), err);
			Response response = new Response();
			response.setStatus("ERROR");
			response
					.setMessage("Error in updation a generator details, please check the error logs and try again");
			return GenUtil.getJson(response);
		} finally {
			if (conn != null) {
				conn.close();
			}
			if (rs != null) {
				rs.close();
			}
			if (st != null) {
				st.close();
			}
		}
	}


  /**
   * delete Generator
   * 
   * @param Request request
   * @throws SQLException
   * @return response json
   */
  public static String deleteGenerator(Request request) throws SQLException {
    // Deletes the generators named in a "@@"-joined list and returns their IPs to the free pool.
    // It first reads each generator's status and IP. If any listed generator has status 0, meaning
    // in use, the whole request stops with an error before anything is deleted. Otherwise the
    // deletes and the status-1 updates for the recorded IPs are batched and committed together.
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
      // Maps each generator name to its IP for the release step. A name with no row is never
      // added, so its later lookup gives null and the UPDATE matches no white list row.
      HashMap<String, String> genNameIPMap = new HashMap<String, String>();
      String checkStatus = "SELECT status,ipaddress FROM generator WHERE name = ?";
      checkSt = con.prepareStatement(checkStatus);
      for (int i = 0; i < genIP.length; i++) {
        GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteGenerator", "Deleted Query = " + checkStatus + ", name = " + genIP[i]);
        checkSt.setString(1, genIP[i]);
        // The same prepared statement is rerun for each name, and result is reassigned each time.
        result = checkSt.executeQuery();
        while (result.next()) {
          // Status 0 means in use. Every other value, including 2 and 3, allows deletion. With
          // names g1 and g2 where g2 is in use, the response names g2, and g1 is not deleted
          // either.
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
        // Each name adds one entry to each batch at the same position, so the delete batch and the
        // update batch have the same length.
        updateSt.setString(1, genNameIPMap.get(genIP[i]));
        updateSt.addBatch();
      }
      int[] count = deleteSt.executeBatch();
      int[] updateCount = updateSt.executeBatch();
      boolean flag = false;

      // flag turns true when the delete batch returned any count, even zero rows, so names that
      // did not exist still give SUCCESS.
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
    // Returns every location row as JSON with a readable status, plus the global region list and
    // the logs folder path. An empty table is not treated as a failure of the call: output is an
    // empty array with status ERRORINVIEW and the same extra keys.
    Connection con = null;
    Statement st = null;
    ResultSet result = null;
    // The logs path is built from the work path and returned so the page can point at the server's
    // log folder.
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
        // Status 0 is shown as UnAvailable, and any other value is shown as Available.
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
        // getRegionList returns the shared set held by DashboardServerStartup, so both branches
        // send the same region data.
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
    // Lists generators joined with their white list group and adds the lookup data the generator
    // page needs. That data is location to region, group name to id, vendors, the vendor-region
    // maps kept by DashboardServerStartup, the white list id to IP map and vendorToIdMap. Several
    // of these helpers open their own connection, so one call makes several database round trips.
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

      // The inner join on whitelistgroupid = id leaves out generators whose group id has no
      // whitelistgroup row. The group name is returned under the alias group.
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
        // Generator status codes map as 0 InUse, 2 UnAvailable and 3 Down. Any other value,
        // including 1, is Free.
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
      // Both branches send the same lookup keys, so the add form still works when no generator
      // exists yet. Only output, status and message differ between them.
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
    // Adds generators in one of two modes. With isAddInExisting, the single named generator and IP
    // from the request are inserted and that IP is marked in use. Otherwise the method reserves
    // NumGen IPs from the chosen white list group, runs nsi_allocate_gen_instances to start that
    // many instances, and inserts one generator row per name|ip line the command prints. On the
    // handled failure paths, the finally block runs nsi_release_gen_instances and frees the
    // reserved IPs again.
    Connection con = null;
    PreparedStatement st = null;
    PreparedStatement insertSt = null;
    PreparedStatement updateSt = null;
    ResultSet result = null;
    boolean succ = false;
    ArrayList<String> allocIP = new ArrayList<String>();
    boolean output = false;
    // The allocation id is a fixed prefix plus the current epoch milliseconds, so a clock of
    // 1700000000000 ms gives that number as the suffix. The same id is passed to both the allocate
    // and the release commands, so they refer to one allocation.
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
      // In this mode auto-commit stays on, so the insert and the IP update each commit on their
      // own. A failure in the update leaves the generator row stored.
      if (request.isAddInExisting()) {
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Inside Adding in existing ......" + request.isAddInExisting());
        String query = "INSERT INTO generator (name,IpAddress,Vendor,Location,Region,Type,Capacity,WhiteListGroupId,Status,Message) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Adding a Generators = " + query + ", name = " + request.getGeneratorName() + ", ip = " + request.getGeneratorIP());
        insertSt = con.prepareStatement(query);
        // The white list group id comes from getWhiteList and must be numeric text, or the parse
        // in setGeneratorValues throws.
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
        // From here on auto-commit is off. The IP reservations and generator inserts stay pending
        // until a commit, either the one after the inserts or the one in the release block.
        con.setAutoCommit(false);
        ArrayList<String> finalOutput = new ArrayList<String>();
        String WhiteListGroupID = "";

        // The limit caps the rows at NumGen. The select does not filter on the status column, so
        // it takes the first NumGen addresses of the group in the order the database returns them.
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
        // Fewer IPs than requested returns an error, for example 2 found for NumGen 3. Setting
        // output first makes the finally block run the release command and set those 2 IPs back to
        // status 1.
        if (count != request.getNumGen()) {
          Response response = new Response();
          response.setMessage("Required generators are not available in whitelist group = " + request.getWhiteListGrpName() + ", please try again with other configuration(s)");
          response.setStatus("ERROR");
          output = true;
          return GenUtil.getJson(response);
        }

        String Command = "nsi_allocate_gen_instances";
        // The arguments are the allocation id, region, GenCount, capacity, two fixed words and the
        // comma-joined IPs, separated by single spaces. A space inside the region would shift
        // every later argument.
        String args2 = currentTime + " " + request.getLocRegion() + " " + request.getGenCount() + " " + request.getGenCapacity() + " " + "GCP NA " + WhiteListGroupID;
      
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Command -- " + Command + ", args =" + args2);
        // The wait period comes from the ALLOCATE_WAIT_PERIOD setting read by
        // GenUtil.getGracePeriod and is passed to CmdExec as its last argument.
        int gracePeriod = GenUtil.getGracePeriod("ALLOCATE_WAIT_PERIOD");
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Waiting Period in Sec " + gracePeriod);
        Vector vector_Of_Result = new CmdExec().getResultByCommandForGen(Command, args2, 1, "genuser", "genuser", gracePeriod);
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Vector data Recieved from Command -- " + vector_Of_Result);

        // A null or empty command output only sets output. The method then reaches the insert step
        // with an empty list, answers with the error response, and the finally block releases the
        // allocation.
        if (vector_Of_Result == null || vector_Of_Result.size() == 0) {
          output = true;
        } else {
          for (int i = 0; i < vector_Of_Result.size(); i++) {
            // Null and empty output lines are dropped before counting.
            if (vector_Of_Result.get(i) != null && !((String)vector_Of_Result.get(i)).equals("")) {
              finalOutput.add((String) vector_Of_Result.get(i));
            }
          }
          // The number of printed lines must equal NumGen exactly. For NumGen 3 with 2 lines, the
          // method returns an error and releases.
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
            // p[0] is the generator name and p[1] its IP. A line with no bar gives a one-element
            // array, so p[1] throws. That exception is caught below without setting output, so no
            // release command runs for it.
            setGeneratorValues(insertSt, p[0], p[1], request, whiteGrpId);
            GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Insert into allocated table ===" + query + ", name = " + p[0] + ", ip = " + p[1]);
            insertSt.addBatch();
          }
          if (finalOutput.size() > 0) {
            succ = true;
            // All inserts run as one batch and are committed together with the earlier IP
            // reservations.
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
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Releasing Generator in case of failure, Command = nsi_release_gen_instances, Args = " + currentTime + " GCP");
        // The release command takes the allocation id and the same fixed vendor word. It runs even
        // when allocation never reached the command, for example when too few IPs were found.
        Vector vector_Of_Result = new CmdExec().getResultByCommand("nsi_release_gen_instances", currentTime + " GCP", 1, "genuser", "genuser");
        GeneratorExtLogger.log(20000, "GenCurdOperations", "addGenerators", "Released Shell O/P = " + vector_Of_Result);
        PreparedStatement releaseSt = con.prepareStatement("UPDATE ipwhitelist set status = 1 where IpAddress = ?");
        for (int i = 0; i < allocIP.size(); i++) {
          releaseSt.setString(1, allocIP.get(i));
          releaseSt.addBatch();
        }
        releaseSt.executeBatch();
        releaseSt.close();
        // This commit also commits the status-0 updates made earlier, which the status-1 batch has
        // just reversed, so the reserved IPs end up free.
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

  /**
   * Binds the ten generator insert parameters in the column order of the INSERT statements above:
   * name, IP, vendor, location name, region, type, capacity, group id, status and message. The
   * group id and status are trimmed and parsed as long, so " 4 " binds 4, while null becomes the
   * text "null" and throws NumberFormatException. The other text fields pass through
   * String.valueOf, so null is stored as "null".
   */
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
    // Deletes the locations named in a "@@"-joined list, but only when no generator still refers
    // to any of them. It collects the names of such generators across all the listed locations
    // and, if there are any, returns them in one error without deleting anything. Otherwise one
    // DELETE per name is batched and committed.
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
          // Names are comma-joined, so two generators g1 and g2 produce "Generator g1,g2 exist on
          // given location name".
          if (rslt.equals("")) {
            rslt = result.getString("Name");
          } else {
            rslt = rslt + "," + result.getString("Name");
          }
        }
      }
      if (check) {
        Response r = new Response();
        r.setStatus("ERROR");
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

      // succ turns true when the batch held any entries, even if a name matched no row.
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


  //location name to region
  public static HashMap<String,String> getLocationDetailInJson() throws SQLException { 
    // Builds a map from location name to region over every location row. It returns null when no
    // connection is made or any read fails, and an empty map for an empty table.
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
    // Maps each white list group name to its id for the import and view code. It returns null when
    // no connection is made or the query fails, and an empty map when no group exists.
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
      
      
      // Allocations are read in database order, since no ORDER BY is used.
      String query = "select * from AllocatedGenerator";
      statement = connection.createStatement();
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewAllocationDetails", "Query = " + query);
      
      resultSet = statement.executeQuery(query);
      
      // getTestRunDetails runs on a separate connection before the row loop, so test run details
      // are read once per request, not once per allocation.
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
        // Both parts are in seconds, so a renewal at 1700000000 with a 3600 s lease ends at
        // 1700003600. With no renewal (0) but a lease of 3600, endtime is 3600. It is then
        // formatted as a time just after the epoch rather than shown as 0.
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
      // Success is returned as json.toString(), while the empty and error cases go through
      // GenUtil.getJson.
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
      // getIpStatusMapping opens its own connection and maps each IP to InUse or Free. On failure
      // it returns an empty map, not null.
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
      
      // One row is produced per IP and group pair, so an IP listed under two groups appears twice.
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
        // Client rows carry their own id, which deleteClientList expects back in its "@@"-joined
        // id list.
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
      // The error branch lacks clientWhiteList, whiteList and whiteListInfo, so the page must not
      // read them when status is ERRORINVIEW.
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
     JSONObject output = new JSONObject();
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
        output.put("status", "ERROR");
        output.put("message","Error in getting configuration, file not exists.");
        output.put("output", json);
        
        return  GenUtil.getJson(output);

      }
      
      
      // The reader is closed after the loop. An exception while reading skips that close and goes
      // to the catch, which returns whatever was parsed so far under output.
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
            // A put that throws is skipped, and the remaining lines are still read.
            json.put(words[0], words[1]);
          } catch(Exception ex) {
            continue;
          }
        }
      }  
      try { if(inStream != null) inStream.close(); } catch(Exception e){}

      // The result nests the pairs: status at the top, and under output the time zone entries plus
      // every key and value from the file.
      output.put("status", "SUCCESS");
      output.put("output", json);
      return  GenUtil.getJson(output);
      
    } catch (Exception e) {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "viewWhiteList", "Error in getting a Gen Config, Reason: " + e.getMessage(), e);
      output.put("status", "ERROR");
      output.put("message","Error in getting configuration, Please check logs and try again.");
      output.put("output", json);
      return  GenUtil.getJson(output);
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
      // createNewFile needs the parent folder to exist. If it does not, the IOException goes to
      // the catch and the ERROR response is returned.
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
      
      
      // The writer is closed only on success. An exception during the write goes straight to the
      // catch.
      bufferedWriter.write(data.toString());
      bufferedWriter.close();
      
      Response response = new Response();
      response.setStatus("SUCCESS");
      response.setMessage("Data saved successfully.");
     
      return  GenUtil.getJson(response);
      
    } catch (Exception e) {
      // Every failure, including a failed write, gets the same file-not-exists message.
      Response response = new Response();
      response.setStatus("ERROR");
      response.setMessage("Error in getting configuration, file not exists.");
      return  GenUtil.getJson(response);
    } 
    
  }
  
  
  // read the vendor list from file, creating it with a default vendor if missing
  public static ArrayList<String> getVendorList() throws SQLException { 
    // Reads vendor names, one per line, from vendor.dat under the work path. Lines starting with
    // '#' and empty lines are skipped. A missing file is first created holding one default vendor
    // name, so the first call returns a one-element list. Any failure returns null.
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
        // Lines are kept as read, with no trimming, so trailing spaces stay part of the vendor
        // name.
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
        // The test run number is stored as decimal text, so run 42 is later read back as "42".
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
  


     /**
      * Creates a white list group and its IP rows. It rejects a name that already exists, inserts
      * the group with vendor and region, reads back the new group's id, then batches one
      * ipwhitelist row with status 1, free, for each comma-separated IP. All of it runs in one
      * transaction committed at the end, so any early return or exception skips the commit.
      */
     public static String addWhiteList(Request req) throws SQLException {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet SelectRs = null;        
        int addCount = 0;
        try {
            con = GenUtil.createConnectionTODB();
            con.setAutoCommit(false);
            if (con == null) {
                Response res = new Response();
                res.setStatus("ERROR");
                res.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(res);
            } else {
                 GeneratorExtLogger.log(20000,  "GenCurdOperations", "addWhiteList", "Method Called");                
                    //checking in database to check if the whiteList name is present in the database or not. 
                  //Error message will pe popuped if white list name already exists in the database.
                    stmt = con.prepareStatement("select id from whitelistgroup where name = ?");
                    // The existence check is by name only, not by vendor or region.
                    stmt.setString(1, req.getWhiteListGrpName());
                    SelectRs = stmt.executeQuery();
                    boolean nameExist = false;
                    while(SelectRs.next()){
                        nameExist = true;
                        
                    }
                    if(nameExist){
                        Response res = new Response();
                        res.setMessage("" + "white list name already exists, please check with other name"
                                + "");
                        res.setStatus("ERROR");
                        return GenUtil.getJson(res);
                    }
                   
                    // insert in group table first used for grouping the Ip Address and to define the location
                    PreparedStatement insertGroupStmt = con.prepareStatement("INSERT INTO whitelistgroup (name,vendor,region) values (?,?,?)");
                    insertGroupStmt.setString(1, req.getWhiteListGrpName());
                    insertGroupStmt.setString(2, req.getLocVendor());
                    insertGroupStmt.setString(3, req.getLocRegion());
                    addCount = insertGroupStmt.executeUpdate();
                    insertGroupStmt.close();
                    
                    // stop here if inserting to group table fails
                    if (addCount == 0) {
                        Response res = new Response();
                        res.setMessage("" + "Error in adding white group name = " + req.getWhiteListGrpName()
                                + "");
                        res.setStatus("ERROR");
                        return GenUtil.getJson(res);
                    }     
                    
                    //getting ID for that whitelist group
                    SelectRs = stmt.executeQuery();
                    int id = -123;
                    while (SelectRs.next()) {
                        id = SelectRs.getInt("id");
                    }
                    
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "addWhiteList", "ID  = " + id);
                    
                    String WhiteListNames = req.getWhiteList();
                    String[] multipleWhiteList = WhiteListNames.split(",");
                    
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "addWhiteList", "ID  = " + id);
                    
                    PreparedStatement insertIpStmt = con.prepareStatement("INSERT INTO ipwhitelist (ipaddress,whitelistgroupid,status) values (?,?,1)");
                    for (int i = 0; i < multipleWhiteList.length; i++) {       
                        insertIpStmt.setString(1, multipleWhiteList[i]);
                        insertIpStmt.setInt(2, id);
                        GeneratorExtLogger.log(20000, "GenCurdOperations", "addWhiteList", "Insert Query  = ipaddress " + multipleWhiteList[i] + ", whitelistgroupid " + id);
                        insertIpStmt.addBatch();
                    }                    
                    /*Execute all batch*/
                    int[] insertedCount = insertIpStmt.executeBatch();
                    insertIpStmt.close();
                    boolean addwhitelist = false;
                    for (int count : insertedCount) {
                        addwhitelist = true;
                        GeneratorExtLogger.log(20000,  "GenCurdOperations", "addWhiteList", "Inserted Count = " + count);
                    }
                    con.commit();//commit after adding this to database
                    /*After adding to the batch all are committed to database*/
                    if (addwhitelist) { 
                        Response res = new Response();
                        res.setStatus("SUCCESS");
                        res.setMessage("white list details added successfully.");
                        
                        return GenUtil.getJson(res);
                    } else {
                        Response res = new Response();
                        res.setStatus("ERROR");
                        res.setMessage("Error in adding the whitelist details, please check the error logs and try again");
                        
                        return GenUtil.getJson(res);
                    }
            }
        } catch (Exception ex) {
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "addWhiteList", "Error in adding white list, Reason: "+ex.getMessage(),ex);
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Error in adding a white list details, please check the error logs and try again");
            return GenUtil.getJson(res);
        } finally {
            if (con != null) {
                con.close();
            }
            if (SelectRs != null) {
                SelectRs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }

   
    /**
     * Deletes the IPs in a "@@"-joined list from ipwhitelist and commits. It then drops every
     * white list group left with no IP. Groups are found by comparing all group ids from
     * GenUtil.WhiteListID with the keys of GenUtil.whitelIstIDtoIP. Ids missing from that map are
     * deleted in a second batch and committed. The response reflects only the IP delete batch.
     */
    public static String deleteWhiteList(Request req) throws SQLException{
     Connection con = null;
        Statement stmt = null;
        ResultSet SelectRs = null;        
        try {
            con = GenUtil.createConnectionTODB();
            con.setAutoCommit(false);
            stmt = con.createStatement();
            if (con == null) {
                Response res = new Response();
                res.setStatus("ERROR");
                res.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(res);
            } else {
                  
                    String ipListStr = req.getMultipleID();                    
                    String[] ipLst = ipListStr.split("@@");
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "deleteWhiteList", "IP Lst = " + Arrays.toString(ipLst));
                    
                    PreparedStatement deleteIpStmt = con.prepareStatement("DELETE from ipwhitelist where ipaddress = ?");
                    for(int i = 0; i < ipLst.length; i++){
                        
                        deleteIpStmt.setString(1, ipLst[i]);
                        GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteWhiteList", "Deleted Queris = ipaddress " + ipLst[i]);
                        deleteIpStmt.addBatch();
                    }
                    
                    /*Execute all ip delete batch*/
                    int[] insertedCount = deleteIpStmt.executeBatch();
                    deleteIpStmt.close();
                    boolean deletedBatch = false;
                    for (int count : insertedCount) {
                        deletedBatch = true;
                        GeneratorExtLogger.log(20000,  "GenCurdOperations", "deleteWhiteList", "Inserted Count = " + count);
                    }                    
                    // The IP deletes are committed before the GenUtil lookups run, so those
                    // lookups read the table after the deletes.
                    con.commit();//commit after deleting from database            
                    
                     /*Check whether any ip is available in each group after deleting the select ip's*/

                    HashMap<?, ?> usedIDs = GenUtil.whitelIstIDtoIP();
                    HashSet<?> whiteLstID = GenUtil.WhiteListID(); 

                    boolean delete = false;
                    for (Iterator<?> iterator = whiteLstID.iterator(); iterator.hasNext();) {
                        // Each id is turned into text before containsKey, so the map is checked
                        // with string keys such as "4".
                        String wlID = iterator.next() + "";
                        if (!usedIDs.containsKey(wlID)) {
                            // The id comes from the database, not from the request, and is written
                            // into the SQL text of a plain Statement batch.
                            String pQuery = "DELETE from whitelistgroup where id = " + wlID;
                            GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteWhiteList", "Delete Query = " + pQuery);
                            stmt.addBatch(pQuery);
                            delete = true;
                        }
                    }
            /*Execute all delete collection batch*/
            if (delete) {
                int[] deleteCount = stmt.executeBatch();
                for (int count : deleteCount) {
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "deleteWhiteList", "Delete Count = " + count);
                }                    
            }
         con.commit();
            // deletedBatch is true whenever the IP list had any entry, even if no row matched.
            if (deletedBatch) { 
                Response res = new Response();                
                res.setMessage("White list deleted successfully");
                res.setStatus("SUCCESS");
                
                return GenUtil.getJson(res);                
            } else {
                Response res = new Response();
                res.setMessage("Error in deleting the white IP, Please check the error logs and try again.");
                res.setStatus("ERROR");
                
                return GenUtil.getJson(res);
            }
        
        }
            
          
        } catch (Exception ex) {
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "deleteWhiteList", "Error in deleting white list IP, Reason: "+ex.getMessage(),ex);
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Error in adding a white list details, please check the error logs and try again");
            return GenUtil.getJson(res);
        } finally {
            if (con != null) {
                con.close();
            }
            if (SelectRs != null) {
                SelectRs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }     
    }
    
         /**
          * Registers one client and application against several white list groups. getWhiteList
          * holds "@@"-joined group ids, and one clientwhitelist row per id is batched with the
          * same client, app, owner and owner mail. A non-numeric id throws NumberFormatException
          * before the batch runs, so nothing is stored.
          */
         public static String addClientWhiteList(Request req) throws SQLException {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet SelectRs = null;            
        
        try {
            con = GenUtil.createConnectionTODB();
            con.setAutoCommit(false);
            if (con == null) {
                Response res = new Response();
                res.setStatus("ERROR");
                res.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(res);
            } else {
                 
                   String whiteLstStr = req.getWhiteList();                    
                    String[] whiteList = whiteLstStr.split("@@");
                    
                    stmt = con.prepareStatement("INSERT INTO clientwhitelist (clientname,appname,appowner,appownermailid,whitelistgroupid) values (?,?,?,?,?)");
                    for(int j = 0; j < whiteList.length; j++){
                        stmt.setString(1, req.getClientName());
                        stmt.setString(2, req.getAppName());
                        stmt.setString(3, req.getAppowner());
                        stmt.setString(4, req.getAppownermailid());
                        // Ids are trimmed first, so " 4 " binds 4. For example, "4@@7" adds two
                        // rows, one for group 4 and one for group 7.
                        stmt.setInt(5, Integer.parseInt(whiteList[j].trim()));
                        System.out.println("@@@Query Executed is insert into clientwhitelist for whitelistgroupid "+whiteList[j]);
                        stmt.addBatch();
                    }
                    
                    int[] insertedCount = stmt.executeBatch();
                    boolean addwhitelist = false;
                    for (int count : insertedCount) {
                        addwhitelist = true;
                        GeneratorExtLogger.log(20000,  "GenCurdOperations", "addClientWhiteList", "Inserted Count = " + count);
                    }
                    
                    // The commit happens only inside the success branch, after the batch has
                    // returned counts.
                    if (addwhitelist) { 
                         con.commit();//commit after adding this to database 
                        Response res = new Response();
                        res.setStatus("SUCCESS");
                        res.setMessage("Data added successfully in client white list.");
                        
                        return GenUtil.getJson(res);
                    } else {
                        Response res = new Response();
                        res.setMessage("Error in adding details in client white list");
                        res.setStatus("ERROR");
                        
                        return GenUtil.getJson(res);
                    }
                }
         
        } catch (Exception ex) {
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "addClientWhiteList", "Error in adding white list, Reason: "+ex.getMessage(),ex);
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Error in adding a white list details, please check the error logs and try again");
            return GenUtil.getJson(res);
        } finally {
            if (con != null) {
                con.close();
            }
            if (SelectRs != null) {
                SelectRs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
    }
         
         /**
          * Deletes client white list rows by id. Ids arrive "@@"-joined and are trimmed and parsed
          * as int, and one DELETE per id is batched and committed. A non-numeric id throws before
          * the batch runs and ends in the catch.
          */
         public static String deleteClientList(Request req) throws SQLException {
            Connection con = null;
            PreparedStatement stmt = null;
            ResultSet SelectRs = null;        
            try {
                con = GenUtil.createConnectionTODB();
                con.setAutoCommit(false);
                if (con == null) {
                    Response res = new Response();
                    res.setStatus("ERROR");
                    res.setMessage("Error in creating a connection to database = generatordb");
                    return GenUtil.getJson(res);
                } else {

                    String ipListStr = req.getMultipleID();                    
                    String[] ipLst = ipListStr.split("@@");
                    GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteClientList", "IP Lst = " + Arrays.toString(ipLst));
                    
                    stmt = con.prepareStatement("DELETE from clientwhitelist where id = ?");
                    for(int i = 0; i < ipLst.length; i++){
                        
                        stmt.setInt(1, Integer.parseInt(ipLst[i].trim()));
                        GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteClientList", "Deleted Queris = id " + ipLst[i]);
                        stmt.addBatch();
                    }
                    
                   
                    int[] insertedCount = stmt.executeBatch();
                    boolean deletedBatch = false;
                    for (int count : insertedCount) {
                        deletedBatch = true;
                        GeneratorExtLogger.log(20000,  "GenCurdOperations", "deleteClientList", "Inserted Count = " + count);
                    }                    
                    con.commit();//commit after deleting from database            
                    
                           
                if (deletedBatch) { 
                    Response res = new Response();                
                    res.setMessage("Client White list deleted successfully");
                    res.setStatus("SUCCESS");
                    
                    return GenUtil.getJson(res);                
                } else {
                    Response res = new Response();
                    res.setMessage("Error in deleting the Client White IP, Please check the error logs and try again.");
                    res.setStatus("ERROR");
                    
                    return GenUtil.getJson(res);
                 }
        
            }
            
          
        } catch (Exception ex) {
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "deleteClientList", "Error in deleting white list IP, Reason: "+ex.getMessage(),ex);
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Error in adding a white list details, please check the error logs and try again");
            return GenUtil.getJson(res);
        } finally {
            if (con != null) {
                con.close();
            }
            if (SelectRs != null) {
                SelectRs.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }     
    }
  
    /**
     * Copies the "@@"-joined ids in multipleID into allocatedID as the allocations to release. It
     * then hands the request to GeneratorOperations.releaseGenerator and returns that JSON as it
     * is.
     */
    public static String DeleteAllocationAndSTOP (Request req) throws SQLException{
        req.setAllocatedID(req.getMultipleID());
        GeneratorExtLogger.log(20000, "GenCurdOperations", "DeleteAllocationAndSTOP", "Allocation Id from Req = " + req.getMultipleID() + ", Set in the Allocatin = " + req.getAllocatedID());
        return GeneratorOperations.releaseGenerator(req);
    }
    
    /**
     * Returns the region set held in DashboardServerStartup.regionGLobalList. Null is returned
     * only if reading it throws.
     */
    public static HashSet<String> getRegionList() throws SQLException{
     
       try{
         return DashboardServerStartup.regionGLobalList; 
       }
         catch(Exception ex){
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "getRegionList", "Error in getting a getVendor in json, Reason: "+ex.getMessage(),ex);
            return null;
        }
    }
    
    /**
     * Returns the IP white list and the client white list without the status, vendor-region and
     * vendor id maps that viewWhiteList adds. Unlike viewWhiteList, an empty IP list gives status
     * SUCCESS with the message White List data not Exist. A non-empty result is returned through
     * JSONObject.toString.
     */
    public static String getIPListForGen(Request req) throws SQLException{
        Connection con = null;
        Statement stmt = null;
        ResultSet SelectRs = null;
        
       try{
            con =GenUtil.createConnectionTODB();
            if(con ==null){
                Response res = new Response();
                res.setStatus("ERROR");
                res.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(res);
            }else{
            GeneratorExtLogger.log(20000,  "GenCurdOperations", "getIPListForGen", "Method Called");
             String sql = "select name,ipaddress,vendor,region from whitelistgroup,ipwhitelist where id = whitelistgroupid;";
            JSONArray jsArray = new JSONArray();
            JSONObject jsObj = null;
            boolean add = false;
            
            stmt = con.createStatement();
            GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Query = " + sql);
                SelectRs = stmt.executeQuery (sql);
                while(SelectRs.next()){
                    jsObj = new JSONObject();
                    jsObj.put("ipaddress", SelectRs.getString("ipaddress"));
                    jsObj.put("group", SelectRs.getString("name"));
                    jsObj.put("vendor", SelectRs.getString("vendor"));
                    jsObj.put("region", SelectRs.getString("region"));
                    add = true;
                    jsArray.add(jsObj);                   
                }
                
                String sqlForClientWL = "select clientwhitelist.id,clientname,appname,name from clientwhitelist,whitelistgroup " +
                                        " where whitelistgroup.id = whitelistgroupid;";
                
                stmt = con.createStatement();
                GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Query = " + sqlForClientWL);
                SelectRs = stmt.executeQuery (sqlForClientWL);
                JSONArray jsArrForClient = new JSONArray();
                while(SelectRs.next()){
                    jsObj = new JSONObject();
                    jsObj.put("id", SelectRs.getInt("id"));
                    jsObj.put("client", SelectRs.getString("clientname"));
                    jsObj.put("application", SelectRs.getString("appname"));
                    jsObj.put("group", SelectRs.getString("name"));
                    jsArrForClient.add(jsObj);                   
                }
                JSONObject jsObject = new JSONObject();
                // getWhiteListlInJson runs on its own connection and may put null under
                // whiteListInfo.
                HashMap<String, String> allIPList = getWhiteListlInJson();
                if(add){
                    jsObject.put("clientWhiteList", jsArrForClient);
                    jsObject.put("whiteList", jsArray);  
                    jsObject.put("status", "SUCCESS");
                    jsObject.put("message", "White List data get successfully.");
                    jsObject.put("whiteListInfo", allIPList);
                    return jsObject.toString();
                }else{                    
                    Response res = new Response();
                    res.setStatus("SUCCESS");
                    res.setMessage("White List data not Exist");
                    return GenUtil.getJson(res);
                }
            }
            
        }catch(Exception ex){
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "viewWhiteList", "Error in getting a white list details, Reason: "+ex.getMessage(),ex);
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Error in getting a white list details, please check the error logs and try again");
            return GenUtil.getJson(res);
        }finally{
        
            if(con !=null){
                con.close();
            }
            if(SelectRs != null){
            
                SelectRs.close();
            }
            if(stmt!=null){
                stmt.close();
            }
    }
}
    
    /**
     * Imports white list IPs from a CSV with five columns: group name, IP, a third column that is
     * ignored, region and vendor. The first kept line is dropped as the header. For each row, the
     * group is looked up by name, vendor and region, and it is inserted and committed at once if
     * missing. The IP is then batched under the group id, and the IP batch is committed at the
     * end.
     */
    public static String addUsingImportForWhiteList(Request req) throws SQLException{
    Connection con = null;
    PreparedStatement stmt = null;
    ResultSet SelectRs = null;
    try{
         con =GenUtil.createConnectionTODB();
         con.setAutoCommit(false);
         if(con ==null){
                Response res = new Response();
                res.setStatus("ERROR");
                res.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(res);
            }else{
             GeneratorExtLogger.log(20000,  "GenCurdOperations", "addUsingImportForWhiteList", "Method Called, File Path = " + req.getImportFilePath());
                
                File csvFile = new File(req.getImportFilePath());                    
                String line;
                String data[] = null;       

                GeneratorExtLogger.log(20000,  "GenCurdOperations", "addUsingImportForWhiteList", "File Path = " + req.getImportFilePath());
                
                // Lines starting with '#' and empty lines are dropped before the header is
                // removed, so a comment line above the header does not shift it. A file with no
                // kept lines throws IndexOutOfBoundsException at the removal and ends in the
                // catch, with the file left in place.
                ArrayList<String> lst = new ArrayList<String>();
                BufferedReader br = new BufferedReader(new FileReader(csvFile));
                while ((line = br.readLine()) != null) {
                    if (!line.startsWith("#") && !line.equals("")) {
                        lst.add(line);
                    }
                }
                
                //removing the first line of CSV as it contains name of columns which is not needed
                lst.remove(0);
                
                try {
                    if(br!=null)
                        br.close();
                } catch (Exception ignored) {}

                PreparedStatement groupCheckStmt = con.prepareStatement("select id from whitelistgroup where name = ? AND vendor = ? AND region = ?");
                PreparedStatement groupInsertStmt = con.prepareStatement("INSERT INTO whitelistgroup (name,vendor,region) values (?,?,?)");
                PreparedStatement groupIdStmt = con.prepareStatement("select id,name from whitelistgroup where name = ? AND vendor = ?");
                stmt = con.prepareStatement("INSERT INTO ipwhitelist (ipaddress, whitelistgroupid,status) VALUES (?, ?, 1)");

                for (int i = 0; i < lst.size(); i++) {
                    data = lst.get(i).split(",");
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "addUsingImportForWhiteList", "Multiple entries Data inside loop= " + Arrays.toString(data) + " , Length = " + data.length);
                    if (data.length != 5) {//length is equal to 5 as we are passing 5 values in CSV file to import data
                        Response res = new Response();
                        res.setStatus("ERROR");
                        res.setMessage("White list csv file is not in proper format, please check the error logs and try again");
                        csvFile.delete();
                        return GenUtil.getJson(res);
                    }

                    // the third column (client name) is not stored
                    String whiteListGrpNameForImport = data[0].replace("\"", "");//extracting values from CSV file 
                    // Only double quotes are removed. Spaces around the values are kept and become
                    // part of the stored name, IP, region and vendor.
                    String ipListForImport = data[1].replace("\"", "");//extracting values from CSV file
                    String regionForImport = data[3].replace("\"", "");//extracting values from CSV file
                    String vendorForImport = data[4].replace("\"", "");//extracting values from CSV file

                    /*First we will insert white list group name, location Vendor and location region in white list group table*/
                    
                    groupCheckStmt.setString(1, whiteListGrpNameForImport);
                    groupCheckStmt.setString(2, vendorForImport);
                    groupCheckStmt.setString(3, regionForImport);
                    GeneratorExtLogger.log(20000, "GenCurdOperations", "getListOfIpFromIpTable", "Query = select id from whitelistgroup where name = " + whiteListGrpNameForImport + " AND vendor = " + vendorForImport + " AND region = " + regionForImport);
                    SelectRs = groupCheckStmt.executeQuery();

                    boolean found1 = false;
                    while (SelectRs.next()) {
                        found1 = true;
                    }

                    if (found1 == false) {//inserting in group table
                        groupInsertStmt.setString(1, whiteListGrpNameForImport);
                        groupInsertStmt.setString(2, vendorForImport);
                        groupInsertStmt.setString(3, regionForImport);
                        groupInsertStmt.executeUpdate();
                        // A new group is committed right away, so groups created for earlier rows
                        // remain even if a later row is rejected or the final batch fails.
                        con.commit();

                    }

                    /*For inserting in ipwhitelist table*/
                    groupIdStmt.setString(1, whiteListGrpNameForImport);
                    groupIdStmt.setString(2, vendorForImport);
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "addUsingImportForWhiteList", "Query = select id,name from whitelistgroup where name = " + whiteListGrpNameForImport + " AND vendor = " + vendorForImport);
                    // The id lookup uses name and vendor only, not region. When one name and
                    // vendor exist under two regions, the last id read wins, and it may belong to
                    // the other region.
                    SelectRs = groupIdStmt.executeQuery();

                    int id = -123;
                    while (SelectRs.next()) {
                        id = SelectRs.getInt("id");
                    }

                    // A row whose group cannot be found keeps -123 and is skipped without any
                    // error.
                    if (id != -123) {
                        stmt.setString(1, ipListForImport);
                        stmt.setInt(2, id);
                        stmt.addBatch();
                        GeneratorExtLogger.log(20000,  "GenCurdOperations", "addUsingImportForWhiteList", "insert Query Using Import = ipaddress " + ipListForImport + ", whitelistgroupid " + id);
                    }
                }
                int[] insertedCount = stmt.executeBatch();
                boolean add = false;
                for (int count : insertedCount) {
                    add = true;
                    GeneratorExtLogger.log(20000,  "GenCurdOperations", "addUsingImportForWhiteList", "inserting entries= " + count);
                }            
                con.commit();
            Response res;
                // The CSV is deleted on both outcomes once the batch has been committed.
                if(add){
                    res = new Response();                    
                    res.setStatus("SUCCESS");
                    res.setMessage("White List table details imported successfully.");
                    csvFile.delete();
                }else{
                    res = new Response();
                    res.setStatus("ERROR");
                    res.setMessage("Error in inserting white List table using import, please check the error logs and try again");    
                    csvFile.delete();                    
                }                
                return GenUtil.getJson(res);
            }            
        }catch(Exception ex){
            GeneratorExtLogger.log(40000,  "GenCurdOperations", "addUsingImportForWhiteList", "Error in importing a generator details, Reason: "+ex.getMessage(),ex);
            Response res = new Response();
            res.setStatus("ERROR");
            res.setMessage("Error in adding ipaddress and id using import, please check the error logs and try again");
            return GenUtil.getJson(res);
        }finally{
         if(con != null){
                con.close();
            }
            if(SelectRs !=null){
                SelectRs.close();
            }
            if(stmt != null){
                stmt.close();
            }
        }
    
    }
    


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
            // Each whitelistgroup row adds one id|name entry under its vendor and region. Entries
            // are appended in the order the database returns rows.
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
                // The key is the int id turned into text, so id 7 is stored as "7", and
                // vendorToIdMap looks entries up the same way.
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
            // Rows come newest first by starttimestamp. Rows with the same start have no set
            // order.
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
                // totalPageView is read from the totalPage column.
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
            // The cap is written into the SQL text, so with limitSetup 5000 the query ends in
            // limit 5000. Older rows beyond that are not returned.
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
                // With no connection, the empty count map is returned and data is left unchanged.
                return typeCount;
            }

            GeneratorExtLogger.log(20000, "GenCurdOperations", "getMapForTRtoGenCount", "Method Called");

            stmt = conn.createStatement();
            String query = "select * from generatorusages";
            GeneratorExtLogger.log(20000, "GenCurdOperations", "getMapForTRtoGenCount", "Query = " + query);
            rs = stmt.executeQuery(query);
            while (rs.next()) {
                // A fresh array is made for each row but is stored only when the row is the first
                // for its test run.
                JSONArray array = new JSONArray();
                int hashMapKey = rs.getInt("testrunrowid");
                String type = rs.getString("type");

                // counts per test run kept as "permanent,monthly,hourly"
                try {
                    // For a test run with rows Permanent, Hourly, Hourly this ends as "1,0,2".
                    // Type names match ignoring case. Any other type adds nothing but still
                    // creates a "0,0,0" entry.
                    if (typeCount != null && typeCount.get(hashMapKey) != null) {
                        // A null type throws at equalsIgnoreCase inside this try. The exception is
                        // ignored, so that row adds no count, but its JSON is still appended
                        // below.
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


    /**
     * Lists running instances by running nsi_get_gen_instances view and parsing its output lines.
     * A nonzero exit code or a null output returns ERRORINVIEW. Otherwise each line with at least
     * four bar-separated fields becomes an object with name, Ip, date and status.
     */
    public static String viewGCPInstancesList(Request request) throws SQLException {
    
        boolean flag = false;

        try
        {
            CmdExec cmdExec = new CmdExec();
            Vector result = cmdExec.getResultByCommand("nsi_get_gen_instances", "view", 1, "dorrerio", "dorrerio");
            GeneratorExtLogger.log(20000, "GenCurdOperations", "viewGCPInstancesList", "  [nsi_get_gen_instances view] command executed");


            if (cmdExec.getExitValue() != 0)
            {
                GeneratorExtLogger.log(20000, "GenCurdOperations", "nsi_get_gen_instances", "output of viewGCPInstancesList.");
                Response response = new Response();
                response.setStatus("ERRORINVIEW");
                response.setMessage("Error in getting a gcp instances list.");
                return GenUtil.getJson(response);
            }

            //If there is no any active GCP instances then we are giving output as blank, then we need to manage that condition

            if (result == null)
            {
                GeneratorExtLogger.log(20000, "GenCurdOperations", "viewGCPInstancesList", "output of nsi_get_gen_instances view is null.");
                Response response = new Response();
                response.setStatus("ERRORINVIEW");
                response.setMessage("No GCP instances are running.");
                return GenUtil.getJson(response);
            }

            //Collect the instance details returned by the nsi_get_gen_instances view command
            JSONArray jArray = new JSONArray();

            for (int i = 0; i < result.size(); i++)
            {
                // Empty lines and lines without '|' are skipped.
                if (result.get(i) == null || result.get(i).equals("") || !((String) result.get(i)).contains("|")){
                    continue;
                }
                String [] values =((String) result.get(i)).split("\\|");
                // At least four fields are required, so name|ip|time|RUNNING is accepted while
                // name|ip|time is skipped. Fields after the fourth are ignored.
                if(!(values.length > 3))
                    continue;

                JSONObject jObj = new JSONObject();

                // Every T in the time field is replaced by a space, so an ISO-style date and time
                // becomes a space-separated one.
                String trimDate = values[2].replace("T", " ");

                jObj.put("name", values[0]);
                jObj.put("Ip", values[1]);
                jObj.put("date", trimDate);
                jObj.put("status", values[3]);
                jArray.add(jObj);
                flag = true;
            }

            JSONObject jResult = new JSONObject();

            // When no line qualifies, output holds a text message rather than an array, so the
            // page must check status before reading it.
            if (flag)
            {
                jResult.put("status", "SUCCESS");
                jResult.put("output", jArray);
            }
            else
            {
                jResult.put("status", "ERRORINVIEW");
                jResult.put("output", "No GCP instances are running");

            }

            return GenUtil.getJson(jResult);
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "viewGCPInstancesList", "Error in getting a viewGCPInstancesList details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in getting a view gcp running Details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }

    }
    
   /**
    * Runs the same command as viewGCPInstancesList but parses five fields: vendor, name, IP, time
    * and status. The first output line is skipped. The time loses its T separator and a trailing
    * .000Z, and the status is lower-cased, so RUNNING is sent as running.
    */
   public static String viewInstancesList(Request request) throws SQLException {
    
        boolean flag = false;

        try
        {
            CmdExec cmdExec = new CmdExec();
            Vector result = cmdExec.getResultByCommand("nsi_get_gen_instances", "view", 1, "dorrerio", "dorrerio");
            GeneratorExtLogger.log(20000, "GenCurdOperations", "viewGCPInstancesList", "  [nsi_get_gen_instances view] command executed");


            if (cmdExec.getExitValue() != 0)
            {
                GeneratorExtLogger.log(20000, "GenCurdOperations", "nsi_get_gen_instances", "output of viewInstancesList.");
                Response response = new Response();
                response.setStatus("ERRORINVIEW");
                response.setMessage("Error in getting a instances list.");
                return GenUtil.getJson(response);
            }

            //If there is no any active instances then we are giving output as blank, then we need to manage that condition

            if (result == null)
            {
                GeneratorExtLogger.log(20000, "GenCurdOperations", "viewInstancesList", "output of nsi_get_gen_instances view is null.");
                Response response = new Response();
                response.setStatus("ERRORINVIEW");
                response.setMessage("No instances are running.");
                return GenUtil.getJson(response);
            }

            //Collect the instance details returned by the nsi_get_gen_instances view command, skipping the first line
            JSONArray jArray = new JSONArray();

            // Starting at index 1 skips the first output line, which is taken as a header even
            // when it holds data.
            for (int i = 1; i < result.size(); i++)
            {
                if (result.get(i) == null || result.get(i).equals("") || !((String) result.get(i)).contains("|")){
                    continue;
                }
                String [] values =((String) result.get(i)).split("\\|");
                // At least five fields are required. Shorter lines are skipped.
                if(!(values.length > 4))
                    continue;

                JSONObject jObj = new JSONObject();

                String trimDate = values[3].replace("T", " ");
                if(trimDate.contains(".000Z")){
                    trimDate = trimDate.replace(".000Z", "");
                }
                jObj.put("vendor", values[0]);
                jObj.put("name", values[1]);
                jObj.put("Ip", values[2]);
                jObj.put("date", trimDate);
                jObj.put("status", values[4].toLowerCase());
                jArray.add(jObj);
                flag = true;
            }

            JSONObject jResult = new JSONObject();

            if (flag)
            {
                jResult.put("status", "SUCCESS");
                jResult.put("output", jArray);
            }
            else
            {
                jResult.put("status", "ERRORINVIEW");
                jResult.put("output", "No instances are running");

            }

            return GenUtil.getJson(jResult);
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "viewInstancesList", "Error in getting a viewInstancesList details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in getting a view gcp running Details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }
    } 

    /**
     * Releases cloud instances by running one release command for each provider whose instance
     * list in the request is not empty. Each command gets "NA " followed by that list, and its
     * exit code is read right after it runs. The reply is INFO when every command that ran exited
     * with 0, and ERROR otherwise. A null list throws at equals and returns the catch's ERROR.
     */
    public static String StopGCPInstances(Request request) throws SQLException
    {
        boolean gcpInstance = false;
        boolean awsInstance = false;

        try
        {
            GeneratorExtLogger.log(10000, "GenCurdOperations", "StopGCPInstances", "Stopping Cloud Instances... GCP Instance Name=" + request.getGcpValue() + "AWS Instance Name=" + request.getAwsValue());
            // One CmdExec is reused, so each exit value check must follow its own command before
            // the next command runs.
            CmdExec cmdExec = new CmdExec();
            //Release the GCP instances only if any are given
            if(!request.getGcpValue().equals(""))
            {
               cmdExec.getResultByCommand("nsi_release_gcp_instances", "NA " + request.getGcpValue(), 1, "dorrerio", "dorrerio");
               GeneratorExtLogger.log(10000 , "GenCurdOperations", "StopGCPInstances", "  [nsi_release_gcp_instances] command executed" + "Exit value=" + cmdExec.getExitValue());
               if (cmdExec.getExitValue() != 0)
                    gcpInstance = true;
               else
                    gcpInstance = false;
            }

            if(!request.getAwsValue().equals(""))
            {
               cmdExec.getResultByCommand("nsi_release_aws_instances", "NA " + request.getAwsValue(), 1, "dorrerio", "dorrerio");
               GeneratorExtLogger.log(10000 , "GenCurdOperations", "StopAwsInstances", "  [nsi_release_aws_instances] command executed" + "Exit value=" + cmdExec.getExitValue());
               if (cmdExec.getExitValue() != 0)
                    awsInstance = true;
               else
                    awsInstance = false;
            }

            Response response = new Response();
            // With both lists empty, no command runs and the reply is still INFO.
            if (!(gcpInstance || awsInstance)) //Success only if no release command failed
            {
                response.setStatus("INFO");
                response.setMessage("Generator instances releasing in progress, it will release soon.");
            }
            else
            {
                response.setStatus("ERROR");
                response.setMessage("Error in releasing Cloud Instance.");
            }
            return GenUtil.getJson(response);
        }

        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "viewGCPInstancesList", "Error in getting a viewGCPInstancesList details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in Stopping cloud Instances, please check the error logs and try again");
            return GenUtil.getJson(response);
        }
    }

    /**
     * Deletes test runs by their testrun number. Numbers arrive "@@"-joined, are trimmed and
     * parsed as long, and one DELETE per number is batched and committed. A non-numeric entry
     * throws NumberFormatException before the batch runs, so no run is deleted.
     */
    public static String deleteTestRunDetails(Request request) throws SQLException{
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try{
            con = GenUtil.createConnectionTODB();
            con.setAutoCommit(false);
            stmt = con.prepareStatement("DELETE from testrun where testrun = ?");
            if(con == null){
                    Response response = new Response();
                    response.setStatus("ERROR");
                    response.setMessage("Error in creating a connection to database = generatordb");
                    return GenUtil.getJson(response);
            }

            String[] testRunLst = (request.getMultipleID()).split("@@");
            GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteTestRunDetails", "IP Lst = "+ Arrays.toString(testRunLst));

            for (int count = 0; count < testRunLst.length; count++) {
                // This string is built only for the log line. The batch uses the bound parameter.
                String sql = "DELETE from testrun where testrun = "+testRunLst[count];
                GeneratorExtLogger.log(20000 , "GenCurdOperations", "deleteTestRunDetails", "Deleted Queris = "+ sql);

                stmt.setLong(1, Long.parseLong(testRunLst[count].trim()));
                stmt.addBatch();
            }
            int[] inserted = stmt.executeBatch();
            boolean inserFlag = false;
            for(int i : inserted){
                inserFlag = true;
                GeneratorExtLogger.log(20000 , "GenCurdOperations", "deleteTestRunDetails", "Inserted Count = "+ i);
            }
            con.commit();
            if(inserFlag){
                Response response = new Response();
                response.setMessage("Test run details deleted successfully");
                response.setStatus("SUCCESS");
                return GenUtil.getJson(response);
            }else{
                Response response = new Response();
                response.setMessage("Error in deleting the test run details, Please check the error logs and try again.");
                response.setStatus("ERROR");
                return GenUtil.getJson(response);
            }
        }catch(Exception e){
            GeneratorExtLogger.log(40000, "GenCurdOperations", "deleteTestRunDetails", "Error in deleting test run details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in deleting test run details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }
        finally
        {
            if (con != null) con.close();
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
        }
    }

     /**
      * Lists every region row as name, vendor, subregion and zone. The result set is read with
      * lowercase labels although the select names the columns in mixed case. JDBC column labels
      * match regardless of case. When rows exist,
      * GeneratorOperations.getVendorRegionSubRegionMapToDB is called before the reply.
      */
     public static String viewRegion(Request request) throws SQLException{
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        try{
        con = GenUtil.createConnectionTODB();
        if(con == null){
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in creating a connection to database = generatordb");
            return GenUtil.getJson(response);
        }

        getIpStatusMapping();
        GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Method Called");

        String query = "select Name,Vendor,SubRegion,Zone from Region;";
        stmt = con.createStatement();
        GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Query = "+query);

        rs = stmt.executeQuery(query);

        JSONArray jArray = new JSONArray();
        boolean flag = false;
        while(rs.next()){
             JSONObject jObj = new JSONObject();

            flag = true;

            jObj.put("name",rs.getString("name"));
            jObj.put("vendor",rs.getString("vendor"));
            jObj.put("subregion",rs.getString("subregion"));
            jObj.put("zone",rs.getString("zone"));
            jArray.add(jObj);
        }
        JSONObject jResult = new JSONObject();

        getWhiteListlInJson();
        if(flag == true){
            GeneratorOperations.getVendorRegionSubRegionMapToDB();
            jResult.put("regionResult", jArray);
            jResult.put("status","SUCCESS");
            jResult.put("message","Region data get successfully.");
            return GenUtil.getJson(jResult);
        }else{
            jResult.put("status","ERRORINVIEW");
            jResult.put("message","Region data not exist in db");
            return GenUtil.getJson(jResult);
        }
        }catch(Exception e){
                GeneratorExtLogger.log(40000, "GenCurdOperations", "viewWhiteList", "Error in getting a white list details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in getting a white list details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }
        finally
        {
            if (con != null) con.close();
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
        }
    }

    /**
     * Inserts one region row from the request. The status is bound with java.sql.Types.INTEGER, so
     * a null getSubregionStatus is stored as SQL NULL. The insert is committed only when it
     * affected a row, and getVendorRegionSubRegionMapToDB is called after that commit.
     */
    public static String addRegion(Request request) throws SQLException{
        Connection con = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;
        try{
            con = GenUtil.createConnectionTODB();
            con.setAutoCommit(false);
            String sql = "INSERT into region (name,vendor,subregion,zone,status) values (?,?,?,?,? );";
            stmt = con.prepareStatement(sql);
            if(con == null){
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(response);
            }
            GeneratorExtLogger.log(20000, "GenCurdOperations", "addWhiteList", "Method Called");

            stmt.setString(1, request.getName());
            stmt.setString(2, request.getVendor());
            stmt.setString(3, request.getSubRegion());
            stmt.setString(4, request.getZone());
            stmt.setObject(5, request.getSubregionStatus(), java.sql.Types.INTEGER);

            int executeValue = stmt.executeUpdate();

            if(executeValue != 0){
                con.commit();

                GeneratorOperations.getVendorRegionSubRegionMapToDB();
                Response response = new Response();
                response.setStatus("SUCCESS");
                response.setMessage("Region details added successfully.");
                return GenUtil.getJson(response);
            }else{
                Response response = new Response();
                response.setMessage("Error in adding Region = ");
                response.setStatus("ERROR");
                return GenUtil.getJson(response);
            }
          } catch (Exception e) {
                GeneratorExtLogger.log(40000, "GenCurdOperations", "addWhiteList", "Error in adding white list, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in adding a white list details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }finally
        {
            if (con != null) con.close();
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
        }
    }

      public static String deleteRegion(Request request) throws SQLException{
        Connection con = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;
        try{
            con = GenUtil.createConnectionTODB();
            con.setAutoCommit(false);
            stmt = con.prepareStatement("DELETE from region where name = ? and vendor = ?");
            if(con == null){
                    Response response = new Response();
                    response.setStatus("ERROR");
                    response.setMessage("Error in creating a connection to database = generatordb");
                    return GenUtil.getJson(response);
            }

         String[] nameLst = (request.getMultipleID()).split("@@");
         String[] vendorLst = (request.getVendor()).split("@@");
         GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteClientList", "IP Lst = "+ Arrays.toString(nameLst));
         GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteClientList", "vendor = "+ Arrays.toString(vendorLst));

        for (int count = 0; count < nameLst.length; count++) {
                // This text is used only for the log line. The batch binds the two values as
                // parameters.
                String sql = "DELETE from region where name = '"+nameLst[count]+"' and vendor = '"+vendorLst[count]+"';";
                GeneratorExtLogger.log(20000 , "GenCurdOperations", "deleteClientList", "Deleted Queris = "+ sql);

                stmt.setString(1, nameLst[count]);
                stmt.setString(2, vendorLst[count]);
                stmt.addBatch();
            }
            int[] inserted = stmt.executeBatch();
            boolean inserFlag = false;
            for(int i : inserted){
                inserFlag = true;
                GeneratorExtLogger.log(20000 , "GenCurdOperations", "deleteClientList", "Inserted Count = "+ i);
            }
            con.commit();
            // getVendorRegionSubRegionMapToDB runs only after a committed batch that had entries.
            if(inserFlag){
                GeneratorOperations.getVendorRegionSubRegionMapToDB();
                Response response = new Response();
                response.setMessage("Region deleted successfully");
                response.setStatus("SUCCESS");

                return GenUtil.getJson(response);
            }else{
                Response response = new Response();
                response.setMessage("Error in deleting the Region, Please check the error logs and try again.");
                response.setStatus("ERROR");
                return GenUtil.getJson(response);
            }
          } catch (Exception e) {

            GeneratorExtLogger.log(40000, "GenCurdOperations", "deleteClientList", "Error in deleting white list IP, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in adding a white list details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }finally
        {
            if (con != null) con.close();
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
        }
    }

     /**
      * Account dispatch by exact operation string covers VIEW, ADD, DELETE, UPDATE, UPDATETOPUP
      * and VIEWLICENSEHISTORY. UPDATETOPUP is handled by updatePopUp. Failures are logged under
      * CurdOperationForAccount and answered with the generic account error.
      */
     public static String curdOperationsForAccount(Request request){
        try
        {
            if (request.getOperation().equals("VIEW")){
                return  viewAccount(request);
            }
            else if (request.getOperation().equals("ADD"))
            {
                return addAccount(request);

            }
            else if (request.getOperation().equals("DELETE"))
            {
                 return deleteAccount(request);
            }
            else if (request.getOperation().equals("UPDATE"))
            {
                return updateAccount(request);
            }
            else if (request.getOperation().equals("UPDATETOPUP"))
            {
                return updatePopUp(request);
            }
            else if (request.getOperation().equals("VIEWLICENSEHISTORY"))
            {
                return viewLicenseHistory(request);
            }
            else
            {
                Response response = new Response();
                response.setStatus("ERROR");
                response.setMessage("Error in performing a CURD Operation on Account Details, please provide the valid operation = ADD/DELETE/UPDATE/VIEW");
                return GenUtil.getJson(response);
            }
        }
        catch (Exception e)
        {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "CurdOperationForAccount", "Error in Performing a CURD Operation, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in performing a CURD Operation on account Details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }
    }

    /**
     * Lists accounts with a readable status, dates and limits. Timestamps are epoch seconds,
     * multiplied by 1000 and shown as MM/dd/yyyy. A limit stored as the maximum value of its type
     * is shown as Unlimited, which matches the way addAccount stores a requested 0.
     */
    public static String viewAccount(Request request) throws SQLException{
        Connection con = null;
        ResultSet rs = null;
        Statement stmt = null;
        try{
        con = GenUtil.createConnectionTODB();
        if(con == null){
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in creating a connection to database = account");
            return GenUtil.getJson(response);
        }
        GeneratorExtLogger.log(20000, "GenCurdOperations", "viewAccount", "Method Called");

        String query = "select * from account;";
        stmt = con.createStatement();
        GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Query = "+query);

        rs = stmt.executeQuery(query);

        JSONArray jArray = new JSONArray();
        boolean flag = false;
        while(rs.next()){
            JSONObject jObj = new JSONObject();

            flag = true;

            jObj.put("name", rs.getString("name"));
            jObj.put("email", rs.getString("email"));
            // Status 0 is Active and any other value is Inactive, unless the expiry check below
            // overrides it.
            if (rs.getInt("status") == 0)
                jObj.put("status", "Active");
            else
                jObj.put("status", "Inactive");

            long timestamp = rs.getLong("creationtimestamp");

            // A creation time of 0 is sent as "0", and an expiry of 0 is sent as Unlimited.
            if(timestamp != 0){
                java.text.SimpleDateFormat sdf =  new java.text.SimpleDateFormat("MM/dd/yyyy");
                jObj.put("creationtimestamp", sdf.format(new java.util.Date (timestamp*1000)));
            }else
                jObj.put("creationtimestamp", timestamp+"");

            long endtimestamp = rs.getLong("expirytimestamp");

            if(endtimestamp != 0){
                java.text.SimpleDateFormat sdf =  new java.text.SimpleDateFormat("MM/dd/yyyy");

                jObj.put("expirytimestamp", sdf.format(new java.util.Date (endtimestamp*1000)));
            }else
                jObj.put("expirytimestamp", "Unlimited");

            // The raw lasttopuptime seconds are sent unformatted under the key lastpopuptime.
            jObj.put("lastpopuptime", rs.getLong("lasttopuptime"));

            // Expiry is compared in seconds. With expiry 1000 and now 2000, the status becomes
            // Expired. An expiry of 0 never expires.
            long currtimestamp = System.currentTimeMillis()/1000;

            //Checking if current time is more than expiry timestamp time the account got expired.
            if(endtimestamp != 0){
                if(endtimestamp <= currtimestamp){
                    System.out.println("current timestamp = "+currtimestamp+", ENd time stamp = "+ endtimestamp);
                    jObj.put("status", "Expired");
                }
            }

            String  maxConcurrentVuser = null,maxconcurrentgenerator= null ,maxconcurrenttestrun= null ,maxvuserhourspermonth= null;
            // Concurrent VUser and monthly hours are longs compared with Long.MAX_VALUE.
            // Generators and test runs are ints compared with Integer.MAX_VALUE. These match the
            // types addAccount stores.
            if(rs.getLong("maxconcurrentvuser") == Long.MAX_VALUE){
                maxConcurrentVuser ="Unlimited";
            }else{
                maxConcurrentVuser =rs.getLong("maxconcurrentvuser") + "";
            }

            if(rs.getInt("maxconcurrentgenerator") == Integer.MAX_VALUE){
                maxconcurrentgenerator = "Unlimited";
            }else{
                maxconcurrentgenerator = rs.getInt("maxconcurrentgenerator")+"";
            }

            if(rs.getInt("maxconcurrenttestrun") == Integer.MAX_VALUE){
                maxconcurrenttestrun = "Unlimited";
            }else{
                maxconcurrenttestrun = rs.getInt("maxconcurrenttestrun")+"";
            }

            // When the monthly allowance is unlimited, remainingvuh is also shown as Unlimited
            // instead of its stored number.
            if(rs.getLong("maxvuserhourspermonth") == Long.MAX_VALUE){
                maxvuserhourspermonth = "Unlimited";
                jObj.put("remainingvuh", "Unlimited");
            }else{
                maxvuserhourspermonth = rs.getLong("maxvuserhourspermonth")+"";
                jObj.put("remainingvuh", rs.getLong("remainingvuh"));
            }

            jObj.put("maxconcurrentvuser",maxConcurrentVuser);
            jObj.put("maxconcurrentgenerator",maxconcurrentgenerator);
            jObj.put("maxconcurrenttestrun",maxconcurrenttestrun);
            jObj.put("maxvuserhourspermonth",maxvuserhourspermonth);
            jObj.put("licencetype", rs.getString("licencetype"));
            jObj.put("appownermailid", rs.getString("appownermailid"));

            jArray.add(jObj);
        }
        JSONObject jResult = new JSONObject();
        if(flag == true){
            jResult.put("accountResult", jArray);
            jResult.put("status","SUCCESS");
            jResult.put("message","Account data get successfully.");
            return GenUtil.getJson(jResult);
        }else{
            jResult.put("status","ERRORINVIEW");
            jResult.put("message","Account data not exist in db");
            return GenUtil.getJson(jResult);
        }
        }catch(Exception e){
        GeneratorExtLogger.log(40000, "GenCurdOperations", "viewWhiteList", "Error in getting a Account details, Reason: " + e.getMessage(), e);
            Response response = new Response();
            response.setStatus("ERRORINVIEW");
            response.setMessage("Error in getting a Account details, please check the error logs and try again");
            return GenUtil.getJson(response);
        }
        finally
        {
            if (con != null) con.close();
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
        }
    }


	/**
	 * Lists license history rows in sno order. The creation date is always formatted, so 0 shows
	 * as the epoch day. An expiry of 0 is shown as Unlimited.
	 */
	public static String viewLicenseHistory(Request request) throws SQLException {

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {

			con = GenUtil.createConnectionTODB();
			if (con == null) {
				Response response = new Response();
				response.setStatus("ERRORINVIEW");
				response.setMessage("Error in creating a connection to database = account");
				return (GenUtil.getJson(response));
			}

			GeneratorExtLogger.log(20000, "GenCurdOperations", "viewLicenseHistory", "Method Called");
			String query = "select sno,client,creationdate,expirydate,licencetype from licensehistory ORDER BY sno ASC;";
			stmt = con.createStatement();
			GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Query = " + query);
			rs = stmt.executeQuery(query);
			boolean conFlag = false;
			org.json.simple.JSONArray ipList = new org.json.simple.JSONArray();
			while (rs.next()) {
				conFlag = true;
				org.json.simple.JSONObject myObj = new org.json.simple.JSONObject();
				myObj.put("sno", rs.getInt("sno"));
				myObj.put("client", rs.getString("client"));
				long cr = rs.getLong("creationdate");
				String crcDate = new SimpleDateFormat("MM/dd/yyyy").format(new Date(cr * 1000L));
				myObj.put("creationdate", crcDate);
				long date = (rs.getLong("expirydate"));
				if(date!=0) {
		        	String expDate = new SimpleDateFormat("MM/dd/yyyy").format(new Date(date * 1000L));
		        	myObj.put("expirydate",expDate );

		        }else {
		        	String expDate = "Unlimited";
		        	myObj.put("expirydate", expDate);
		        }
				
				myObj.put("licencetype", rs.getString("licencetype"));
				ipList.add(myObj);

			}

			org.json.simple.JSONObject obj = new org.json.simple.JSONObject();
			if (conFlag) {
				obj.put("licenseResult", ipList);
				obj.put("status", "SUCCESS");
				obj.put("message", "License History get successfully.");
				return (GenUtil.getJson(obj));

			} else {
				obj.put("status", "ERRORINVIEW");
				obj.put("message", "License History not exist in db");
				return (GenUtil.getJson(obj));

			}
		} catch (Exception e) {
			GeneratorExtLogger.log(40000, "GenCurdOperations", "viewWhiteList", "Error in getting a Account details, Reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setStatus("ERRORINVIEW");
			response.setMessage("Error in getting a Account details, please check the error logs and try again");
			return (GenUtil.getJson(response));

		} finally {
			if (con != null)
				con.close();
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		}

	}

	/**
	 * Creates an account, or replaces one when isAddInExisting is set, and writes a top-up audit
	 * row and a license history row. Limits of 0 are stored as the maximum of their type, meaning
	 * unlimited. The start and end dates are parsed as dd/MM/yyyy HH:mm:ss into epoch seconds. All
	 * writes share one transaction committed at the end, so an early error return skips the
	 * commit.
	 */
	public static String addAccount(Request request) throws SQLException {
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {

			con = GenUtil.createConnectionTODB();
			con.setAutoCommit(false);
			stmt = con.createStatement();
			if (con == null) {
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in creating a connection to database = account");
				return (GenUtil.getJson(response));
			}

			GeneratorExtLogger.log(20000, "GenCurdOperations", "addAccount", "Method Called");
			// Despite their names, accountName, accountStatus and defStatus hold the concurrent
			// VUser, generator and test run limits read from the request. The INSERT below writes
			// them to those limit columns.
			long accountName = request.getMaxconcurrentvuser();
			int accountStatus = request.getMaxconcurrentgenerator();
			int defStatus = request.getMaxconcurrenttestrun();
			Long maxvuh = request.getMaxvuserhourspermonth();

			// 0 means unlimited, so a request of 0 generators stores Integer.MAX_VALUE, while 5
			// stores 5.
			if (request.getMaxconcurrentvuser() == 0) {
				accountName = Long.MAX_VALUE;
			}
			if (request.getMaxconcurrentgenerator() == 0) {
				accountStatus = Integer.MAX_VALUE;
			}
			if (request.getMaxconcurrenttestrun() == 0) {
				defStatus = Integer.MAX_VALUE;
			}
			if (request.getMaxvuserhourspermonth() == 0) {
				maxvuh = Long.MAX_VALUE;
			}
			// A start date that does not parse gives 0 through getTimeStamp, with no error.
			long creationDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountStartDate());
			long expiryDate;
			// The exact upper-case text UNLIMITED stores expiry 0, which viewAccount shows as
			// Unlimited and never expires.
			if (request.getAccountEndDate().equals("UNLIMITED")) {
				expiryDate = 0L;
			} else {

				expiryDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountEndDate());
			}

			// Renewal first deletes the existing account by name. If no row was deleted, the
			// renewal is refused, so renewing needs an existing account.
			if (request.isAddInExisting()) {

				String reset = "delete from account where name=?";
				int i;
				try (PreparedStatement resetStmt = con.prepareStatement(reset)) {
					resetStmt.setString(1, request.getAccountName());
					i = resetStmt.executeUpdate();
				}

				if (i == 0) {
					Response response = new Response();
					response.setMessage("Error in renewing account details");
					response.setStatus("ERROR");
					return (GenUtil.getJson(response));
				}

			}

			// The numeric values are written into the SQL text, while name, email, status, owner
			// mail and licence type are bound. lasttopuptime is the current time in epoch seconds,
			// and remainingvuh starts equal to the monthly allowance.
			String query = "INSERT into account(name,email,status,creationtimestamp,expirytimestamp,maxconcurrentvuser,maxconcurrentgenerator,maxconcurrenttestrun,maxvuserhourspermonth,lasttopuptime,appownermailid,licencetype,remainingvuh) values (?,?,?,'" + creationDate + "','" + expiryDate + "','" + accountName + "','" + accountStatus + "','" + defStatus + "','" + maxvuh + "','" + System.currentTimeMillis() / 1000 + "',?,?,'" + maxvuh + "');";
			// The audit row records an ADD with previous hours 0 and the full allowance as both
			// the updated value and the top-up value.
			String topQuery = "INSERT into topupauditlog(accountname,mailid,topuptime,updatedvuh,previousvuh,operation,username,topupval) values (?,?," + System.currentTimeMillis() / 1000 + "," + maxvuh + "," + 0 + ",'ADD'" + ",'cavisson',"+maxvuh+");";
			//Add licensehistory in  DB
			String licenseHistQuery = "INSERT into licensehistory(client,creationdate,expirydate,licencetype) values (?," + creationDate + "," + expiryDate + ",?);";
			System.out.println("value of query====>" +query);
			int addAcc;
			try (PreparedStatement accStmt = con.prepareStatement(query)) {
				accStmt.setString(1, request.getAccountName());
				accStmt.setString(2, request.getAccountEmail());
				accStmt.setObject(3, request.getAccountStatus());
				accStmt.setString(4, request.getAppownermailid());
				accStmt.setString(5, request.getLicencetype());
				addAcc = accStmt.executeUpdate();
			}
			if (addAcc == 0) {
				Response response = new Response();
				response.setMessage("Error in adding Account = ");
				response.setStatus("ERROR");
				return (GenUtil.getJson(response));
			}

			int addTopaudit;
			try (PreparedStatement topStmt = con.prepareStatement(topQuery)) {
				topStmt.setString(1, request.getAccountName());
				topStmt.setString(2, request.getAccountEmail());
				addTopaudit = topStmt.executeUpdate();
			}
			// If the audit insert changed no row, the account row is deleted again on the same
			// connection before the error return.
			if (addTopaudit == 0) {
				try (PreparedStatement delStmt = con.prepareStatement("DELETE from account where name = ?;")) {
					delStmt.setString(1, request.getAccountName());
					delStmt.executeUpdate();
				}

				Response response = new Response();
				response.setMessage("Error in adding topupauditlog = ");
				response.setStatus("ERROR");
				return (GenUtil.getJson(response));

			}

			int addLicensehist;
			try (PreparedStatement histStmt = con.prepareStatement(licenseHistQuery)) {
				histStmt.setString(1, request.getAccountName());
				histStmt.setString(2, request.getLicencetype());
				addLicensehist = histStmt.executeUpdate();
			}
			if (addLicensehist == 0) {
				Response response = new Response();
				response.setMessage("Error in adding Account = ");
				response.setStatus("ERROR");
				return (GenUtil.getJson(response));
			}
			con.commit();
			Response response = new Response();
			response.setStatus("SUCCESS");
			response.setMessage("Account details added successfully.");
			return (GenUtil.getJson(response));

		} catch (Exception e) {
			e.printStackTrace();
			GeneratorExtLogger.log(40000, "GenCurdOperations", "addWhiteList", "Error in adding white list, Reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setStatus("ERROR");
			response.setMessage("Error in adding a account details, please check the error logs and try again");
			return (GenUtil.getJson(response));

		} finally {
			if (con != null)
				con.close();
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * Parses date with the given SimpleDateFormat pattern in the JVM default time zone and returns
	 * epoch seconds. Integer division drops the milliseconds, so 1500 ms gives 1. A null date, a
	 * bad pattern or text that does not match returns 0, with nothing logged.
	 */
	public static long getTimeStamp(String dateFormat, String date) {
		SimpleDateFormat dateFormat1;
		long expDate2 = 0L;
		try {
			dateFormat1 = new SimpleDateFormat(dateFormat);
			expDate2 = (dateFormat1.parse(date).getTime()) / 1000;

		} catch (Exception e) {

		}
		return expDate2;

	}

	/**
	 * Updates an account's email, status, dates, limits, last top-up time and owner mail by name,
	 * and writes an UPDATE row to the top-up audit log. Limits of 0 become the type's maximum, as
	 * in addAccount. A missing account returns an error before the audit insert. The audit
	 * insert's count is not checked, and the two writes are committed together.
	 */
	public static String updateAccount(Request request) throws SQLException {
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {

			con = GenUtil.createConnectionTODB();
			con.setAutoCommit(false);
			stmt = con.createStatement();
			if (con == null) {
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in creating a connection to database = account");
				return (GenUtil.getJson(response));
			}

			GeneratorExtLogger.log(20000, "GenCurdOperations", "addAccount", "Method Called");
			long concurrentVUP = request.getMaxconcurrentvuser();
			int concurrentGen = request.getMaxconcurrentgenerator();
			int maxConTestRun = request.getMaxconcurrenttestrun();
			Long maxVusrP = request.getMaxvuserhourspermonth();

			if (request.getMaxconcurrentvuser() == 0) {
				concurrentVUP = Long.MAX_VALUE;
			}
			if (request.getMaxconcurrentgenerator() == 0) {
				concurrentGen = Integer.MAX_VALUE;
			}
			if (request.getMaxconcurrenttestrun() == 0) {
				maxConTestRun = Integer.MAX_VALUE;
			}
			if (request.getMaxvuserhourspermonth() == 0) {
				maxVusrP = Long.MAX_VALUE;
			}

			long creationDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountStartDate());

			long expiryDate;
			if (request.getAccountEndDate().equals("UNLIMITED")) {
				expiryDate = 0L;
			} else {

				expiryDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountEndDate());
			}

			// Only email, status, owner mail and name are bound. The dates, limits and
			// lasttopuptime from the request are written into the SQL text.
			String query = "update account set email=?, status=?,creationtimestamp=" + creationDate + ",expirytimestamp=" + expiryDate + ",maxconcurrentvuser=" + concurrentVUP + ",maxvuserhourspermonth=" + maxVusrP + ",maxconcurrenttestrun=" + maxConTestRun + ",maxconcurrentgenerator=" + concurrentGen + ", lasttopuptime=" + request.getLastTopUpTime() + ", appownermailid=? WHERE name = ?;";
			// previousvuh comes from the request, and the username is bound from getUser.
			String topQuery = "INSERT into topupauditlog(accountname,mailid,topuptime,updatedvuh,previousvuh,operation,username) values (?,?," + System.currentTimeMillis() / 1000 + "," + maxVusrP + "," + request.getPreviousvuh() + ",'UPDATE'" + ",?);";

			int addAcc;
			try (PreparedStatement updStmt = con.prepareStatement(query)) {
				updStmt.setString(1, request.getAccountEmail());
				updStmt.setObject(2, request.getAccountStatus());
				updStmt.setString(3, request.getAppownermailid());
				updStmt.setString(4, request.getAccountName());
				addAcc = updStmt.executeUpdate();
			}
			if (addAcc == 0) {
				Response response = new Response();
				response.setMessage("Error in updating Account = ");
				response.setStatus("ERROR");
				return (GenUtil.getJson(response));
			}
			try (PreparedStatement topStmt = con.prepareStatement(topQuery)) {
				topStmt.setString(1, request.getAccountName());
				topStmt.setString(2, request.getAccountEmail());
				topStmt.setString(3, request.getUser());
				topStmt.executeUpdate();
			}
			con.commit();
			Response response = new Response();
			response.setStatus("SUCCESS");
			response.setMessage("Account details update successfully.");
			return (GenUtil.getJson(response));

		} catch (Exception e) {
			GeneratorExtLogger.log(40000, "GenCurdOperations", "addWhiteList", "Error in adding white list, Reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setStatus("ERROR");
			response.setMessage("Error in updating Account, please check the error logs and try again");
			return (GenUtil.getJson(response));

		} finally {
			if (con != null)
				con.close();
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		}

	}

	/**
	 * Deletes accounts by name from a "@@"-joined list, with one batched DELETE per name committed
	 * together. SUCCESS only needs the batch to hold entries, so names with no row still count.
	 */
	public static String deleteAccount(Request request) throws SQLException {

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {

			con = GenUtil.createConnectionTODB();
			con.setAutoCommit(false);
			stmt = con.createStatement();
			if (con == null) {
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in creating a connection to database = account");
				return (GenUtil.getJson(response));
			}

			String idList[] = request.getMultipleID().split("@@");
			GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteAccount", "IP Lst = " + Arrays.toString(idList));
			String query = "DELETE from account where name = ?;";
			int[] updateCount;
			try (PreparedStatement delStmt = con.prepareStatement(query)) {
				for (int i = 0; i < idList.length; i++) {
					GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteAccount", "Deleted Queris = " + query + " , name = " + idList[i]);
					delStmt.setString(1, idList[i]);
					delStmt.addBatch();
				}

				updateCount = delStmt.executeBatch();
			}
			boolean conFlag = false;
			for (int i : updateCount) {
				conFlag = true;
				GeneratorExtLogger.log(20000, "GenCurdOperations", "deleteAccount", "Inserted Count = " + i);
			}

			con.commit();

			if (conFlag) {
				Response response = new Response();
				response.setMessage("Account deleted successfully");
				response.setStatus("SUCCESS");
				return (GenUtil.getJson(response));

			} else {
				Response response = new Response();
				response.setMessage("Error in deleting the Account, Please check the error logs and try again.");
				response.setStatus("ERROR");
				return (GenUtil.getJson(response));

			}

		} catch (Exception e) {

			GeneratorExtLogger.log(40000, "GenCurdOperations", "deleteClientList", "Error in deleting white list IP, Reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setStatus("ERROR");
			response.setMessage("Error in deleting the Account, Please check the error logs and try again.");
			return (GenUtil.getJson(response));

		} finally {
			if (con != null)
				con.close();
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		}

	}

	/**
	 * Imports regions from a CSV whose lines read name, subregion, vendor, zone. Kept lines go
	 * into a HashMap as keys, so duplicate lines collapse and the insert order does not follow the
	 * file. The import is refused if any line's name and vendor already exist in the region table.
	 * Otherwise each four-column line is batched, and all are committed together.
	 */
	public static String addRegionUsingImport(Request request) throws SQLException {

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {

			con = GenUtil.createConnectionTODB();
			con.setAutoCommit(false);
			stmt = con.createStatement();
			if (con == null) {
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in creating a connection to database = region");
				return (GenUtil.getJson(response));
			}

			GeneratorExtLogger.log(20000, "GenCurdOperations", "addRegionUsingImport", "Method Called" + ",  file Path = " + request.getImportFilePath());
			BufferedReader br = null;
			File file = new File(request.getImportFilePath());

			// A missing file returns an error before anything is read.
			if (!file.exists()) {
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in syncing the import data in db, Please check the error logs and try again.");
				return (GenUtil.getJson(response));

			}

			ArrayList<String> importData = new ArrayList<String>();
			HashMap<String, String> hmData = new HashMap<String, String>();

			br = new BufferedReader(new FileReader(file));
			String line = null;

			while ((line = br.readLine()) != null) {
				if (line.startsWith("#")) {
					continue;
				}
				if (line.equals("")) {
					continue;
				}
				// Using the line as both key and value keeps one copy of each distinct line.
				hmData.put(line, line);
			}

			GeneratorExtLogger.log(20000, "GenCurdOperations", "addRegionUsingImport", "Data in the import = " + importData);
			String query = null;
			try {
				if (br != null)
					br.close();
			} catch (Exception e) {

			}

			//check duplicate entries	
			String dupquery = "select Name,Vendor,SubRegion,Zone from Region;";
						stmt = con.createStatement();
			GeneratorExtLogger.log(20000, "GenCurdOperations", "viewWhiteList", "Query = " + dupquery);
			rs = stmt.executeQuery(dupquery);

			while (rs.next()) {

				String name = rs.getString("name");
				String vendor = rs.getString("vendor");
				
			
				for(String key:hmData.keySet()) {
					String data[] = key.split(",");
					// The check uses the raw columns, before quote stripping and '|' replacement,
					// and only lines with at least four columns. One existing pair rejects the
					// whole file.
					if( ( data.length >= 4 ) && (data[0].equals(name)) && ( data[2].equals(vendor))) {
						Response response = new Response();
						response.setStatus("ERROR");
						response.setMessage("Error in importing the region ,As Data is already present in table");
						return (GenUtil.getJson(response));
						
					}
				}
				
			}
			
			query = "INSERT into region (name,subregion,vendor,zone,status) values (?,?,?,?,?);";
			int[] updateCount;
			try (PreparedStatement insStmt = con.prepareStatement(query)) {
			for (String key : hmData.keySet()) {
				String data[] = key.split(",");

				// Lines with any column count other than four are skipped without an error.
				if (data.length == 4) {
					GeneratorExtLogger.log(20000, "GenCurdOperations", "addRegionUsingImport", "Multiple entries Data inside loop= " + key + " , Length = " + hmData);
					int status = 0;
					// Status is 1 when the raw name and subregion differ, and 0 when they are
					// equal. So R1,R1,V,z gives 0 and R1,R1a,V,z gives 1.
					if (!data[0].equals(data[1])) {
						status = 1;
					}
					// Subregion and zone use '|' where the stored value has a comma, since commas
					// already split the line. R1a|R1b becomes R1a,R1b.
					String s1=data[1].replaceAll("\\|",",");
					// zone values use | in place of ,
					String s2=data[3].replaceAll("\\|",",");
					
					// A subregion reading Sub-Region marks the header line, which is skipped.
					if (getProperStringVal(s1)
							.equalsIgnoreCase("Sub-Region")) {
						continue;
					}
					GeneratorExtLogger.log(20000, "GenCurdOperations", "addRegionUsingImport", "insert Query = " + query + " , values = " + getProperStringVal(data[0]) + "," + getProperStringVal(s1) + "," + getProperStringVal(data[2]) + "," + getProperStringVal(s2) + "," + status);
					insStmt.setString(1, getProperStringVal(data[0]));
					insStmt.setString(2, getProperStringVal(s1));
					insStmt.setString(3, getProperStringVal(data[2]));
					insStmt.setString(4, getProperStringVal(s2));
					insStmt.setInt(5, status);
					insStmt.addBatch();
				}
			}
			updateCount = insStmt.executeBatch();
			}
			boolean conFlag = false;
			for (int i : updateCount) {
				conFlag = true;
				GeneratorExtLogger.log(20000, "GenCurdOperations", "addRegionUsingImport", "inserting ebtries= " + i);
			}

			con.commit();

			Response response;
			if (conFlag) {
				response = new Response();
				response.setStatus("SUCCESS");
				response.setMessage("Import details has been added in Region");
				// The file is deleted on both outcomes after the commit. It is not deleted when
				// the duplicate check returns or when an exception is thrown.
				file.delete();
			} else {
				response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in importing the region , please check the error logs and try again");
				file.delete();
			}
			return (GenUtil.getJson(response));

		} catch (Exception e) {
			GeneratorExtLogger.log(40000, "GenCurdOperations", "addRegionUsingImport", "Error in importing  a region, Reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setStatus("ERROR");
			response.setMessage("Error in adding a details using a import, please check the error logs and try again");
			return (GenUtil.getJson(response));

		} finally {
			if (con != null)
				con.close();
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		}

	}

	/**
	 * Applies a top-up. It sets the account's monthly allowance, remaining hours and last top-up
	 * time by name, and writes an UPDATETOPUP audit row with the top-up amount. Both statements
	 * run before their counts are checked, and either count of 0 returns an error without a
	 * commit. A monthly allowance of 0 is stored as Long.MAX_VALUE.
	 */
	public static String updatePopUp(Request request) throws SQLException {
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {

			con = GenUtil.createConnectionTODB();
			con.setAutoCommit(false);
			stmt = con.createStatement();
			if (con == null) {
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in creating a connection to database = account");
				return (GenUtil.getJson(response));
			}

			GeneratorExtLogger.log(20000, "GenCurdOperations", "addAccount", "Method Called");
			long accountName = request.getMaxconcurrentvuser();
			int accountStatus = request.getMaxconcurrentgenerator();
			int defStatus = request.getMaxconcurrenttestrun();
			Long maxvuh = request.getMaxvuserhourspermonth();
			Long remainingVuh = request.getRemainingvuh();
			// getMaxVUH is parsed as a double and truncated toward zero, so "12.9" records 12. A
			// non-numeric value throws and ends in the catch.
			double getTopupVal = Double.parseDouble(request.getMaxVUH());
			long topupval = (long)getTopupVal;

			if (request.getMaxvuserhourspermonth() == 0) {
				maxvuh = Long.MAX_VALUE;
			}
		
			// remainingvuh is stored as the request gives it. Nothing here adds the top-up to the
			// old value.
			String query = "update account set maxvuserhourspermonth =" + maxvuh + ",remainingvuh="+remainingVuh+",lasttopuptime=" + System.currentTimeMillis() / 1000 + " WHERE name = ?;";
			String topQuery = "INSERT into topupauditlog(accountname,mailid,topuptime,updatedvuh,previousvuh,operation,username,topupval) values (?,?," + System.currentTimeMillis() / 1000 + "," + maxvuh + "," + request.getPreviousvuh() + ",'UPDATETOPUP'" + ",?,"+topupval+");";

			int addAcc;
			try (PreparedStatement updStmt = con.prepareStatement(query)) {
				updStmt.setString(1, request.getAccountName());
				addAcc = updStmt.executeUpdate();
			}
			int addTopaudit;
			try (PreparedStatement topStmt = con.prepareStatement(topQuery)) {
				topStmt.setString(1, request.getAccountName());
				topStmt.setString(2, request.getAccountEmail());
				topStmt.setString(3, request.getUser());
				addTopaudit = topStmt.executeUpdate();
			}
			if (addAcc == 0) {
				Response response = new Response();
				response.setMessage("Error in updating TopUP = ");
				response.setStatus("ERROR");
				return (GenUtil.getJson(response));
			}
			if (addTopaudit == 0) {
				Response response = new Response();
				response.setMessage("Error in updating TopUP = ");
				response.setStatus("ERROR");
				return (GenUtil.getJson(response));
			}
			con.commit();
			Response response = new Response();
			response.setStatus("SUCCESS");
			response.setMessage("Top-UP details updated successfully.");
			return (GenUtil.getJson(response));

		} catch (Exception e) {
			GeneratorExtLogger.log(40000, "GenCurdOperations", "addWhiteList", "Error in adding white list, Reason: " + e.getMessage(), e);
			Response response = new Response();
			response.setStatus("ERROR");
			response.setMessage("Error in adding a white list details, please check the error logs and try again");
			return (GenUtil.getJson(response));

		} finally {
			if (con != null)
				con.close();
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		}
	}


  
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
	  // Failures here are logged under the name curdOperationsForReport, the same as the report
	  // dispatcher.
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
      
             // Rows are sorted by client name, so the runs of one client are grouped. Within a
             // client the order is not set.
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
        // totalPageView comes from the totalPage column, as in viewTestRunDetails.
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
 
  /**
   * Returns every top-up audit row with a formatted time and allowances. An empty table gives an
   * empty output array with status ERRORINVIEW.
   */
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
      // Unless the all-custom branch below replaces it, the top-up query filters by account name
      // only, with no time range.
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
      
 


    /**
     * Builds an account summary file from test runs filtered the same way as in viewReportForUser.
     * The user is ALL or a name, the app is ALL or a name, and the preset is ALL or CUSTOM. Names
     * are bound as parameters, and the custom range is written into the SQL text. Report type 0
     * makes a Word file, 1 an Excel sheet and 2 a PDF. The reply wraps /webapps/common/ plus the
     * returned file name. Any exception is logged and answered with {}.
     */
    public static String downloadTestRunExecutionDetails(Request request) throws SQLException {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;
        String query = "";
        // values bound to the query's placeholders, in order
        ArrayList<String> params = new ArrayList<String>();
        Response response = new Response();

        try {
            conn = GenUtil.createConnectionTODB();

            if (conn == null) {
                response.setStatus("ERROR");
                response.setMessage("Error in creating a connection to database = generatordb");
                return GenUtil.getJson(response);
            }

            if (request.getReportUserName().equals("ALL") && request.getPresetValue().equals("ALL")) {
                query += "select * from testrun ORDER BY clientname";
                GeneratorExtLogger.log(20000, "GenCurdOperations", "all values are all ", "Query = " + query);
            } else if (request.getReportUserName().equals("ALL") && request.getPresetValue().equals("CUSTOM")) {
                long startDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountStartDate());
                long endDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountEndDate());
                query += "select * from testrun where (starttimestamp BETWEEN " + startDate + " AND " + endDate + " );";
                GeneratorExtLogger.log(20000, "GenCurdOperations", "clien all appname all but time is custom", "Query = " + query);
            } else if (!(request.getReportUserName().equals("ALL")) && request.getAppName().equals("ALL") && request.getPresetValue().equals("ALL")) {
                query += "select * from testrun where clientname = ?;";
                params.add(request.getReportUserName());
                GeneratorExtLogger.log(20000, "GenCurdOperations", "appname all time all", "Query = " + query);
            } else if (!(request.getReportUserName().equals("ALL")) && !(request.getAppName().equals("ALL")) && request.getPresetValue().equals("ALL")) {
                query += "select * from testrun where (clientname = ? AND  appname = ? );";
                params.add(request.getReportUserName());
                params.add(request.getAppName());
                GeneratorExtLogger.log(20000, "GenCurdOperations", "clien name is custom  app name is cutom but time is all", "Query = " + query);
            } else if (!(request.getReportUserName().equals("ALL")) && request.getAppName().equals("ALL") && request.getPresetValue().equals("CUSTOM")) {
                long startDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountStartDate());
                long endDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountEndDate());
                query += "select * from testrun where (clientname = ? AND starttimestamp BETWEEN " + startDate + " AND " + endDate + " );";
                params.add(request.getReportUserName());
                GeneratorExtLogger.log(20000, "GenCurdOperations", "client name custom app name custom time all", "Query = " + query);
            } else if (!(request.getReportUserName().equals("ALL")) && !(request.getAppName().equals("ALL")) && request.getPresetValue().equals("CUSTOM")) {
                long startDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountStartDate());
                long endDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountEndDate());
                query += "select * from testrun where (clientname = ? AND  appname = ? AND starttimestamp BETWEEN " + startDate + " AND " + endDate + " );";
                params.add(request.getReportUserName());
                params.add(request.getAppName());
                GeneratorExtLogger.log(20000, "GenCurdOperations", "all values are cutom --->>", "Query = " + query);
            }

            // A scroll-insensitive result set is needed so last() can give the row count and
            // first() can rewind.
            stmt = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            for (int p = 0; p < params.size(); p++) {
                stmt.setString(p + 1, params.get(p));
            }
            rset = stmt.executeQuery();
            if (rset != null) {
                // After last(), getRow() is the number of rows, which sizes the table. With no
                // rows it is 0, and the table holds only the titles.
                rset.last();
                String partialPath = "/webapps/common/";
                String title = "Account Summary";
                String fileName = "";

                // time is the current epoch milliseconds as text and is passed to the Word and PDF
                // generators.
                String time = System.currentTimeMillis() + "";
                ArrayList<ArrayList<String>> figureTitles = new ArrayList<ArrayList<String>>();
                ArrayList<String> figureTitle = new ArrayList<String>();

                NumberFormat.getInstance();

                String title1 = "Client Name : " + request.getReportUserName();
                String title2 = "App Name : " + request.getAppName();
                String to_date;
                String from_date;
                if (request.getPresetValue().equals("ALL")) {
                    to_date = "Duration :  " + request.getPresetLabel();
                    from_date = "Overall";
                } else {
                    to_date = "Duration :  " + request.getPresetLabel();
                    from_date = request.getAccountStartDate() + "  to  " + request.getAccountEndDate();
                }
                String title4 = "Total Available kVUH : " + request.getAvilablevuh();
                String title5 = "Total Consumed kVUH : " + request.getConsumevuh();

                // For a single user, the available and consumed kVUH lines come first. They are
                // taken from the request as sent, not from the query result.
                if (!request.getReportUserName().equals("ALL")) {
                    figureTitle.add(title4);
                    figureTitle.add(title5);
                }
                figureTitle.add(title1);
                figureTitle.add(title2);
                if (!to_date.equals("")) {
                    figureTitle.add(to_date);
                }

                figureTitles.add(figureTitle);
                fileName = "AccountSummary" + new Date().getTime();

                // Row 0 holds the 13 column titles, assigned out of index order. Rows 1 to n hold
                // the runs, so three runs give a 4 x 13 table.
                String messageLog[][] = new String[rset.getRow() + 1][13];
                messageLog[0][0] = "Client";
                messageLog[0][1] = "Application";
                messageLog[0][2] = "Test Run";
                messageLog[0][5] = "End Date/Time";
                messageLog[0][4] = "Duration";
                messageLog[0][7] = "Controller IP";
                messageLog[0][6] = "Scenario";
                messageLog[0][8] = "Test-Run Owner";
                messageLog[0][10] = "Consumed VUH";
                messageLog[0][3] = "Start Date/Time";
                messageLog[0][11] = "Available VUH";
                messageLog[0][12] = "Total Page Views";

                messageLog[0][9] = "Initial VUH";

                int k = 0;
                // The body runs only after first() lands on a row, and then once for each further
                // row.
                if (rset.first())
                do {

                    messageLog[k + 1][0] = rset.getString("clientname") + "";
                    messageLog[k + 1][1] = rset.getString("appname") + "";
                    messageLog[k + 1][2] = rset.getInt("testrun") + "";
                    long stm = rset.getLong("starttimestamp");

                    // Start and end are epoch seconds, multiplied by 1000 for Date. A value of 0
                    // is written as "0".
                    if (stm != 0) {
                        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
                        final Date resultdate = new Date(stm * 1000);

                        messageLog[k + 1][3] = sdf.format(resultdate) + "";

                    } else {
                        messageLog[k + 1][3] = stm + "";
                    }
                    long duration = rset.getInt("duration");
                    if (duration > 0) {
                        messageLog[k + 1][4] = GenUtil.getUserReadableDurationfromSec(duration + "") + "";
                    } else {
                        messageLog[k + 1][4] = "-";
                    }
                    long etm = rset.getLong("endtimestamp");

                    if (etm != 0) {
                        final SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
                        final Date restdate = new Date(etm * 1000);

                        messageLog[k + 1][5] = sdf2.format(restdate) + "";

                    } else {
                        messageLog[k + 1][5] = etm + "";
                    }

                    messageLog[k + 1][6] = rset.getString("scenarioname") + "";
                    messageLog[k + 1][7] = rset.getString("controllerip") + "";
                    messageLog[k + 1][8] = rset.getString("testowner") + "";
                    messageLog[k + 1][10] = rset.getLong("consumedvuh") + "";
                    long past = rset.getLong("avilabevuh");
                    String status = "";

                    // Available and initial VUH use Long.MAX_VALUE to mean unlimited and are shown
                    // as Unlimited.
                    if (past == Long.MAX_VALUE) {
                        status = "Unlimited";
                    } else {
                        status = past + "";
                    }

                    messageLog[k + 1][11] = status;
                    String initVUH = "";
                    long uvuh = rset.getLong("initvuh");
                    if (uvuh == Long.MAX_VALUE) {
                        initVUH = "Unlimited";
                    } else {
                        initVUH = uvuh + "";
                    }

                    messageLog[k + 1][9] = initVUH;
                    messageLog[k + 1][12] = rset.getLong("totalPage") + "";
                    k++;

                } while (rset.next());
                String value = "";
                int n = 7000;
                // Report types other than 0, 1 and 2 create no file. They return the default
                // AccountSummary name with the current milliseconds.
                if (request.getReportType().equals("0")) {
                    WordDoc.setColWidth(null, new int[]{n, n, n, n, n, n, n, n + 100, n + 100, n, n});
                    fileName = WordDoc.generateWordDocForStats(from_date, time, value, null, "", figureTitles, null, "", null, "", messageLog, 13, "", "", "", title, null);

                } else if (request.getReportType().equals("1")) {

                    String excelTitle = "Account Summary Report";
                    Excel.Filter = value;
                    NetHavocExtLogger.log(20000, "GenCurdOperations", "downloadFile", "Ready to download Excel file ", null);
                    fileName = Excel.generateExcelForDevPortal(excelTitle, fileName, "", null, messageLog, messageLog[0].length, "", null, null, 0, "", "");

                } else if (request.getReportType().equals("2")) {
                    String graphFileNames[] = {};
                    int normal = 1000;

                    String alignArr[] = new String[messageLog[0].length];
                    for (int count = 0; count < messageLog[0].length; count++) {
                        // Columns 2, 3, 5, 9, 10, 11 and 12 are right-aligned in the PDF, and the
                        // rest are left-aligned.
                        if (count == 2 || count == 3 || count == 5 || count == 9 || count == 10 || count == 11 || count == 12) {
                            alignArr[count] = "right";
                        } else {
                            alignArr[count] = "left";
                        }
                    }

                    int width[] = new int[]{normal, normal, normal, normal, normal, normal, normal, normal + 200, normal + 200, normal, normal};
                    PDF.setTableCellAlignment(null, alignArr);
                    PDF.setColWidth(null, width);
                    fileName = PDF.generatePDFForStats(from_date, time, value, null, "", figureTitles, null, "", graphFileNames, "", messageLog, 13, "", "", null, null, "", title, "-1", null);
                }
                return Utility.getJson(partialPath + fileName);
            }

        } catch (Exception e) {
            GeneratorExtLogger.log(40000, "GenCurdOperations", "downloadTestRunExecutionDetails", "Error in downloadTestRunExecutionDetails details, Reason: " + e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.close();
            }
            if (rset != null) {
                rset.close();
            }
            if (stmt != null) {
                stmt.close();
            }
        }
        // Reached after an exception or a null result set. Callers get an empty JSON object with
        // no status.
        return "{}";
    }

    /**
     * Builds the same 13-column account summary file as downloadTestRunExecutionDetails, but from
     * rows already turned into JSON. Each object must carry the keys the report views write, such
     * as clientname, testRun, startTime and endtimestamp. Values are turned to text, so a missing
     * key shows as null.
     */
    public static String downloadDetails(JSONArray jsnArr, Request request) {
        String timeStr = System.currentTimeMillis() + "";
        try {
            ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
            ArrayList<String> temp = new ArrayList<String>();
            String title = "Account Summary";
            String fileName = "";
            // This link prefix is /common/, shorter than the /webapps/common/ used by the other
            // report methods.
            String path_1 = "/common/";

            fileName = "AccountSummary" + new Date().getTime();

            String s1 = "Client Name : " + request.getReportUserName();
            String s2 = "App Name : " + request.getAppName();
            String to_date;
            String from_date;
            if (request.getPresetValue().equals("ALL")) {
                to_date = "Duration :  " + request.getPresetLabel();
                from_date = "Overall";
            } else {
                to_date = "Duration :  " + request.getPresetLabel();
                from_date = request.getAccountStartDate() + "  to  " + request.getAccountEndDate();
            }
            String s4 = "Total Available kVUH : " + request.getAvilablevuh();
            String s5 = "Total Consumed kVUH : " + request.getConsumevuh();
            if (!request.getReportUserName().equals("ALL")) {
                temp.add(s4);
                temp.add(s5);
            }
            temp.add(s1);
            temp.add(s2);
            if (!to_date.equals("")) {
                temp.add(to_date);
            }
            list.add(temp);
            String msgNames[][] = new String[jsnArr.size() + 1][13];
            msgNames[0][0] = "Client";
            msgNames[0][1] = "Application";
            msgNames[0][2] = "Test Run";
            msgNames[0][5] = "End Date/Time";
            msgNames[0][4] = "Duration";
            msgNames[0][7] = "Controller IP";
            msgNames[0][6] = "Scenario";
            msgNames[0][8] = "Test-Run Owner";
            msgNames[0][10] = "Consumed VUH";
            msgNames[0][3] = "Start Date/Time";
            msgNames[0][11] = "Available VUH";
            msgNames[0][12] = "Total Page Views";
            msgNames[0][9] = "Initial VUH";

            for (int i = 0; i < jsnArr.size(); i++) {
                JSONObject jsnObj = (JSONObject) jsnArr.get(i);
                msgNames[i + 1][0] = jsnObj.get("clientname") + "";
                msgNames[i + 1][1] = jsnObj.get("appname") + "";
                msgNames[i + 1][2] = jsnObj.get("testRun") + "";
                msgNames[i + 1][3] = jsnObj.get("startTime") + "";
                msgNames[i + 1][4] = jsnObj.get("duration") + "";
                msgNames[i + 1][5] = jsnObj.get("endtimestamp") + "";
                msgNames[i + 1][6] = jsnObj.get("scenarioname") + "";
                msgNames[i + 1][7] = jsnObj.get("controllerip") + "";
                msgNames[i + 1][8] = jsnObj.get("testowner") + "";

                // initvuh and consumedvuh are cast to long, so they must be Long values in the
                // JSON. A missing key gives null, the unboxing throws, and the error response is
                // returned.
                long uvuh = (long) jsnObj.get("initvuh");
                msgNames[i + 1][9] = uvuh + "";
                msgNames[i + 1][10] = ((long) jsnObj.get("consumedvuh")) + "";
                msgNames[i + 1][11] = jsnObj.get("avilabevuh") + "";

                msgNames[i + 1][12] = jsnObj.get("totalPageView") + "";

            }

            String value = "";
            int n = 7000;
            if (request.getReportType().equals("0")) {
                WordDoc.setColWidth(null, new int[]{n, n, n, n, n, n, n, n + 100, n + 100, n, n});
                fileName = WordDoc.generateWordDocForStats(from_date, timeStr, value, null, "", list, null, "", null, "", msgNames, 13, "", "", "", title, null);

            } else if (request.getReportType().equals("1")) {
                Excel.Filter = value;
                NetHavocExtLogger.log(20000, "GenCurdOperations", "downloadFile", "Ready to download Excel file ", null);
                // Here the Excel title argument receives from_date, the Overall or start-to-end
                // text.
                fileName = Excel.generateExcelForDevPortal(from_date, fileName, "", null, msgNames, msgNames[0].length, "", null, null, 0, "", "");

            } else if (request.getReportType().equals("2")) {
                String graphFileNames[] = {};
                int normal = 900;
                String alignArr[] = new String[msgNames[0].length];
                for (int i1 = 0; i1 < msgNames[0].length; i1++) {
                    if (i1 == 2 || i1 == 3 || i1 == 5 || i1 == 9 || i1 == 10 || i1 == 11 || i1 == 12) {
                        alignArr[i1] = "right";
                    } else {
                        alignArr[i1] = "left";
                    }
                }
                // The PDF's fifth column is 700 wider than the base width of 900.
                int width[] = new int[]{normal, normal, normal, normal, normal + 700, normal, normal, normal + 200, normal + 200, normal, normal};
                PDF.setTableCellAlignment(null, alignArr);
                PDF.setColWidth(null, width);
                fileName = PDF.generatePDFForStats(from_date, timeStr, value, null, "", list, null, "", graphFileNames, "", msgNames, 13, "", "", null, null, "", title, "-1", null);
            }
            return Utility.getJson(path_1 + fileName);
        } catch (Exception e) {
            e.printStackTrace();
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in performing a curd operations on account, Please check the logs and try again.");
            GeneratorExtLogger.log(20000, "GenCurdOperations", "reportCURDOperation", "Output ---" + response.toString());
            return GenUtil.getJson(response);
        }
    }

    /**
     * Fetches the body of a GET to url and returns it as text. Only spaces are escaped, as %20,
     * and other characters are sent as given. Any failure returns an ERROR Response JSON with the
     * message Error in getting a Data rather than throwing.
     */
    public static String getNetOceanTPSData(String url) throws Exception {
        HttpURLConnection con = null;
        Reader streamReader = null;
        try {
            url = url.replaceAll(" ", "%20");
            URL obj = new URL(url);

            con = (HttpURLConnection) obj.openConnection();
            if (con instanceof HttpsURLConnection) {
                disableSslVerification((HttpsURLConnection) con);
            }
            // gzip is requested, and the stream is wrapped in GZIPInputStream only when the
            // reply's Content-Encoding is exactly gzip.
            con.setRequestProperty("Accept-Encoding", "gzip");

            if ("gzip".equals(con.getContentEncoding())) {
                streamReader = new InputStreamReader(new GZIPInputStream(con.getInputStream()));
            } else {
                // InputStreamReader without a charset decodes with the platform default charset.
                streamReader = new InputStreamReader(con.getInputStream());
            }
            StringBuffer line = new StringBuffer();
            int read;
            // The body is read one char at a time until -1 marks the end of the stream.
            while ((read = streamReader.read()) != -1) {
                line.append((char) read);
            }
            return line.toString();
        } catch (Exception e) {
            Response response = new Response();
            response.setStatus("ERROR");
            response.setMessage("Error in getting a Data");
            return GenUtil.getJson(response);
        } finally {
            if (streamReader != null) {
                try {
                    streamReader.close();
                } catch (IOException ignored) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }

    public static void disableSslVerification(HttpsURLConnection con) {
        try {
            // Create a trust manager that does not validate certificate chains
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

                public void checkClientTrusted(javax.security.cert.X509Certificate[] arg0, String arg1) {
                }

                public void checkServerTrusted(javax.security.cert.X509Certificate[] arg0, String arg1) {
                }

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                }
            }};
            // Install the all-trusting trust manager on this connection only
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
            con.setSSLSocketFactory(sslContext.getSocketFactory());
            // Create all-trusting host name verifier
            HostnameVerifier allHostsValid = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession sessionn) {
                    return true;
                }
            };
            // Install the all-trusting host verifier on this connection only
            con.setHostnameVerifier(allHostsValid);
        } catch (NoSuchAlgorithmException e) {
        } catch (KeyManagementException e) {
        }

    }


  /**
   * Runs the usage query and returns JSON holding "output" (one object per row), "status",
   * "message" and "userName", a map from client name to the set of its app names. A null
   * connection or any exception returns a Response with status ERRORINVIEW instead.
   */
  public static String viewTestRunUsageDetails(Request req) throws SQLException {
    String query = null;
    Connection con = null;
    Statement stmt = null;
    ResultSet rs = null;
    
    try
    {
      con = GenUtil.createConnectionTODB();
      
      if (con == null)
      {
        Response res = new Response();
        
        res.setStatus("ERRORINVIEW");
        res.setMessage("Error in creating a connection to database = generatordb");
        
        return GenUtil.getJson(res);
      }
      
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewTestRunUsageDetails", "Method Called");
      
      stmt = con.createStatement();
      // The query text comes from getTestRunUsageQuery, which builds the filters from the client
      // name, app name and preset on the request.
      query = GenCurdOperations.getTestRunUsageQuery(req);
      
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewTestRunUsageDetails", "Query = " + query);
      
      rs = stmt.executeQuery(query);
      HashMap userName = new HashMap();
      
      JSONArray ja = new JSONArray();
      JSONObject jo = null;
      boolean found = false; // Flag to check for data availability
      
      JSONArray array = new JSONArray();
      
      while (rs.next()) 
      {
        found = true; // Data found, set the flag
        HashSet tempAppName = new HashSet();
        
        // Groups app names under their client name. The HashSet keeps each app name once per
        // client, however many test runs it has.
        if(userName.containsKey(rs.getString("clientname")))
        {
          tempAppName = (HashSet)userName.get(rs.getString("clientname"));           
          tempAppName.add(rs.getString("appname"));
          userName.put(rs.getString("clientname"),tempAppName);
        }
        else
        {
          tempAppName.add(rs.getString("appname"));
          userName.put(rs.getString("clientname"),tempAppName);              
        }
        
        jo = new JSONObject();

        // String values are concatenated with "", so a NULL column is sent as the text "null".
        jo.put("controllerip", rs.getString("controllerip") + "");
        jo.put("testrun", rs.getInt("testrun") + "");
        long startTimestamp = rs.getLong("starttimestamp");
        
        // The stored timestamp is in seconds, so it is multiplied by 1000 for Date. For example,
        // 90 becomes 90000 ms. A zero value is passed through as the string "0" and is not
        // formatted as a date.
        if (startTimestamp != 0) {
          // The "hh" pattern is the 12-hour clock field. The custom query window is parsed with
          // "HH" instead.
          String strStartTimestamp = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(startTimestamp * 1000));
          jo.put("starttimestamp", strStartTimestamp);
        } else {
          jo.put("starttimestamp", startTimestamp + "");
        }

        long endTimestamp = rs.getLong("endtimestamp");
        
        if (endTimestamp != 0) {
          String strEndTimestamp = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(endTimestamp * 1000));
          jo.put("endtimestamp", strEndTimestamp);
        } else {
          jo.put("endtimestamp", endTimestamp + "");
        }
        
        jo.put("teststatus", rs.getString("teststatus") + "");
        jo.put("teststatusmessage", rs.getString("teststatusmessage") + "");
        int duration = rs.getInt("duration");

        // The duration is in seconds, and zero or a negative value is shown as "-".
        if (duration > 0) {
          
          String strDuration = GenUtil.getUserReadableDurationfromSec(duration + "");
          jo.put("duration", strDuration);
        } else {
          
          jo.put("duration", "-");
        }
        
        jo.put("clientname", rs.getString("clientname") + "");
        jo.put("appname", rs.getString("appname") + "");
        jo.put("testowner", rs.getString("testowner") + "");
        jo.put("teststoppedby", rs.getString("teststoppedby") + "");
        jo.put("scenarioname", rs.getString("scenarioname") + "");
        // Float columns are formatted through GenUtil.convertFloatToStringUptoThreeDecimal.
        // Counters such as totalpageview, totalurlhits and totaltx are sent as whole numbers.
        jo.put("maxvuser", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("maxvuser")));
        jo.put("avgvuser", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("avgvuser")));
        jo.put("maxpagepermin", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("maxpagepermin")));
        jo.put("avgpagepermin", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("avgpagepermin")));
        jo.put("totalPageView", rs.getLong("totalpageview") + "");
        jo.put("maxpageviewpersec", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("maxpageviewpersec")));
        jo.put("avgpageviewpersec", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("avgpageviewpersec")));
        jo.put("totalurlhits", rs.getLong("totalurlhits") + "");
        jo.put("maxtps", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("maxtps")));
        jo.put("avgtps", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("avgtps")));
        jo.put("totaltx", rs.getLong("totaltx") + "");
        jo.put("maxvuserperhr", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("maxvuserperhr")));
        jo.put("avgvuserperhr", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("avgvuserperhr")));
        jo.put("consumedvuh", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("consumedvuh")));
        
        ja.add(jo);
      }
      
      JSONObject jsonObj = new JSONObject();
      
      // Both branches put the same keys, so the client always finds "output" and "userName". An
      // empty result differs only in its status and message.
      if (found)
      {
        jsonObj.put("output", ja); // Array of data
        jsonObj.put("status", "SUCCESS"); // Status SUCCESS
        jsonObj.put("message", "Test Run usage Data Exist."); // Message
        jsonObj.put("userName", userName);
      }
      else
      {
        jsonObj.put("output", ja); // Empty array
        jsonObj.put("status", "ERRORINVIEW"); // Status ERRORINVIEW
        jsonObj.put("message", "Test Run Usage data not Exist in db."); // Message
        jsonObj.put("userName", userName);
      }
      
      return GenUtil.getJson(jsonObj); // Returning the JSON object as a response
    }
    catch (Exception ex)
    {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "viewTestRunDetails", "Error in getting a viewTestRunDetails details, Reason: " + ex.getMessage(), ex);
      Response res = new Response();
      
      res.setStatus("ERRORINVIEW");
      res.setMessage("Error in getting a Test Run Details, please check the error logs and try again");
      
      return GenUtil.getJson(res);
    }
    finally
    {
      // Closing resources in finally block to free resources
      if (con != null)
      {
        con.close();
      }
      
      if (rs != null)
      {
        rs.close();
      }
      
      if (stmt != null)
      {
        stmt.close();
      }
    }
  }
  
  /**
   * Writes the usage rows chosen by getTestRunUsageQuery into a Word, Excel or PDF file and
   * returns a link to it. The header block names the client and app from the request and the
   * period. The period is Overall for ALL, the sent dates for CUSTOM, or a computed start-to-now
   * range for the other presets. An exception is logged and answered with {}.
   */
  public static String downloadTestRunUsage(Request req) throws SQLException {
    String query = null;
    Statement stmt = null;
    Connection con = null;
    ResultSet rs = null;
    ArrayList dataList = null;
    ArrayList rowList = null;
    String dataFilePath = "";

    try
    {
      con = GenUtil.createConnectionTODB();
      
      if (con == null)
      {
        Response res = new Response();
        
        res.setStatus("ERROR");
        res.setMessage("Error in creating a connection to database = generatordb");
        
        return GenUtil.getJson(res);
      }

      // A scroll-insensitive result set is needed so rs.last() can count the rows and rs.first()
      // can return to the start.
      stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      rs = stmt.executeQuery(GenCurdOperations.getTestRunUsageQuery(req));
      
      if (rs != null) 
      {
        // getRow() here runs before any cursor move, so it logs 0.
        System.out.println("row length rs == " + rs.getRow());
        // After last(), getRow() is the row count, which sizes the data table below. With no rows,
        // getRow() returns 0.
        rs.last();
        String dataLink = "/webapps/common/";
        String[][] data = null;
        String reportTitle = "Test Run Usage";
        String startTime = "";
        String endTime = System.currentTimeMillis() + "";
        String fileName = "";
        dataList = new ArrayList();
        rowList = new ArrayList();
        String dur = "";
        NumberFormat formatter = NumberFormat.getInstance();
        String clientName = "Client Name : " + req.getClientName();
        String appName = "App Name : " + req.getAppName();
        String strDuration = "";
        String duration = "";
        
        // "ALL" means no time filter. The header shows "Overall", and getDuration is never
        // consulted for it.
        if(req.getPresetValue().equals("ALL"))
        {
          duration = "Duration : Overall";
          strDuration = "Overall";
        }
        else
        {
          // getDuration gives the label, such as Last 4 Hour for 4HOUR, and getHeaderString gives
          // the matching start and end times.
          duration = "Duration : " + getDuration(req.getPresetValue());
          
          if(req.getPresetValue().equals("CUSTOM"))
          {
            strDuration = req.getAccountStartDate() + "  to  " + req.getAccountEndDate();
          }
          else
          {
            strDuration = getHeaderString(req.getPresetValue());
          }
        }
        // The first entry of dataList is the header block: the client, the app and the duration
        // lines.
        rowList.add(clientName);
        rowList.add(appName)        ;
        if (!duration.equals("")) 
        {
          rowList.add(duration);
        }

        dataList.add(rowList);
        // This is the default name. Report types "0", "1" and "2" replace it with the name the
        // generator returns. Any other type returns a link with this name and generates no file.
        fileName = "TestRunUsage_" + (new Date()).getTime();
        System.out.println("row length --> " + rs.getRow());

        // Row 0 holds the 25 column titles, so rows 1..n hold the n result rows. For example, 5
        // rows gives a 6 x 25 table. Column indexes must stay in step with the titles below.
        data = new String[rs.getRow() + 1][25];

        data[0][0] = "Client";
        data[0][1] = "Application";
        data[0][2] = "Controller IP";
        data[0][3] = "Test Run";
        data[0][4] = "Start Date/Time";
        data[0][5] = "Duration";
        data[0][6] = "End Date/Time";
        data[0][7] = "Scenario";
        data[0][8] = "Status";
        data[0][9] = "Message";
        data[0][10] = "Owner";
        data[0][11] = "Max VUser";
        data[0][12] = "Avg VUser";
        data[0][13] = "Max Page View/Min";
        data[0][14] = "Avg Page View/Min";
        data[0][15] = "Max Page View/Sec";
        data[0][16] = "Avg Page View/Sec";
        data[0][17] = "Total page View";
        data[0][18] = "Total URL Hits";
        data[0][19] = "Max TPS";
        data[0][20] = "Avg TPS";
        data[0][21] = "Total Transaction";
        data[0][22] = "Max VUser/Hour";
        data[0][23] = "Avg Vuser/Hour";
        data[0][24] = "Consumed VUH";
        
        int i = 0;
        
        // The do-while runs its body before testing rs.next(), so it runs only when first() has
        // landed on a row.
        if (rs.first())
        do
        {
          data[i + 1][0] = rs.getString("clientname") + "";
          data[i + 1][1] = rs.getString("appname") + "";
          data[i + 1][2] = rs.getString("controllerip") + "";
          data[i + 1][3] = rs.getInt("testrun") + "";
          
          long timestamp = rs.getLong("starttimestamp");

          if (timestamp != 0) 
          {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
            Date date = new Date(timestamp * 1000);

            data[i + 1][4] = sdf.format(date) + "";
          } 
          else 
          {
            data[i + 1][4] = timestamp + "";
          }
          
          // The duration is read as an int and widened to long. The "-" rule for zero or negative
          // matches the view.
          long duration1 = rs.getInt("duration");
         
          if (duration1 > 0) 
          {
            data[i + 1][5] = GenUtil.getUserReadableDurationfromSec(duration1 + "") + "";
          } 
          else 
          {
            data[i + 1][5] = "-";
          }
          
          timestamp = rs.getLong("endtimestamp");

          if (timestamp != 0) 
          {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
            Date date = new Date(timestamp * 1000);

            data[i + 1][6] = sdf.format(date) + "";
          } 
          else 
          {
            data[i + 1][6] = timestamp + "";
          }
          
          data[i + 1][7] = rs.getString("scenarioname") + "";
          data[i + 1][8] = rs.getString("teststatus") + "";
          data[i + 1][9] = rs.getString("teststatusmessage") + "";
          data[i + 1][10] = rs.getString("testowner") + "";
          // Floats here go through Float.toString, not the three-decimal helper used by the view,
          // so the same value can print differently in the two places.
          data[i + 1][11] = rs.getFloat("maxvuser") + "";
          data[i + 1][12] = rs.getFloat("avgvuser") + "";
          data[i + 1][13] = rs.getFloat("maxpagepermin") + "";
          data[i + 1][14] = rs.getFloat("avgpagepermin") + "";
          data[i + 1][15] = rs.getFloat("maxpageviewpersec") + "";
          data[i + 1][16] = rs.getFloat("avgpageviewpersec") + "";
          data[i + 1][17] = rs.getLong("totalpageview") + "";
          data[i + 1][18] = rs.getLong("totalurlhits") + "";
          data[i + 1][19] = rs.getFloat("maxtps") + "";
          data[i + 1][20] = rs.getFloat("avgtps") + "";
          data[i + 1][21] = rs.getLong("totaltx") + "";
          data[i + 1][22] = rs.getFloat("maxvuserperhr") + "";
          data[i + 1][23] = rs.getFloat("avgvuserperhr") + "";
          data[i + 1][24] = rs.getFloat("consumedvuh") + "";
          
          i++;
        } while (rs.next());
        
        // Report type "0" produces a Word document, "1" an Excel sheet and "2" a PDF.
        if (req.getReportType().equals("0"))
        {                            
          //Set table column width
          int width = 7000;
          String filters = "";
          WordDoc.setColWidth(null, new int[] {width, width, width, width, width, width, width, width + 100, width + 100, width, width});
          fileName = WordDoc.generateWordDocForStats(strDuration, endTime, "", null, filters, dataList, null, "", null, "", data, data[0].length, "", "", "", reportTitle, null);
        }
        else if (req.getReportType().equals("1"))
        {                            
          String title = "Test Run Usage Report";
          
          // Excel.Filter is a static field, so this assignment is shared by every caller of Excel.
          Excel.Filter = "";
          
          NetHavocExtLogger.log(20000, "GenCurdOperations", "downloadFile", "Ready to download Excel file ", null);
          fileName = Excel.generateExcelForDevPortal(title, fileName, "", null, data, data[0].length, "", null, (String[][]) null, 0, "", "");
        }
        else if (req.getReportType().equals("2"))
        {                            
          String stringFilter[] = {};
          
          //Set table column width
          int width = 1000;
          
          String[] rowCell = new String[data[0].length];
          
          for (int k = 0; k < data[0].length; k++)
          {
            // These column indexes are right-aligned: IP, test run, duration, message, owner, max
            // and avg VUser. Every other column is left-aligned.
            if(k == 2 || k == 3 || k == 5 || k == 9 || k == 10 || k == 11 || k == 12)
            {
              rowCell[k] = "right";
            }
            else
            {
              rowCell[k] = "left";
            }
          }
          
          int col[] = {width, width, width, width, width, width, width, width + 200, width + 200, width, width};
          
          // These static settings are applied before the generatePDFForStats call that follows.
          PDF.setTableCellAlignment(null, rowCell);
          PDF.setColWidth(null, col);
          fileName = PDF.generatePDFForStats(strDuration, endTime, "", null, "", dataList, null, "", stringFilter, "", data, data[0].length, "", "", null, null, "", reportTitle, "-1", null);
        }
        
        // The returned link is the common webapps path joined to the generated file name.
        return Utility.getJson(dataLink + fileName);
      }
    }
    catch (Exception ex)
    {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "downloadTestRunDetailsUsageReport", "Error in downloadTestRunExecutionDetails details, Reason: " + ex.getMessage(), ex);
      return "{}";
    }
    finally
    {
      if (con != null)
      {
        con.close();
      }
      
      if (rs != null)
      {
        rs.close();
      }
      
      if (stmt != null)
      {
        stmt.close();
      }
    }
    
    // This is reached only when executeQuery yields a null result set.
    return "{}";
  }
  
  //This function will return start timestamp with respect to preset
  public static long getStartTimeStamp(String preset)
  {
    // Returns epoch milliseconds for the start of the preset window ending now. "ALL", "CUSTOM",
    // an unknown preset or a failure all give the current time.
    long startTimestamp;
    
    try
    {
      GeneratorExtLogger.log(20000, "GenCurdOperations", "getStartTimeStamp", "Request Came for the Preset Value = " + preset);
      
      Calendar cal = Calendar.getInstance();

      // The hour presets go back 4, 8 or 24 hours, so with a clock at 10:00 the 4HOUR start is
      // 06:00.
      if(preset.equals("4HOUR"))
      {
        cal.add(Calendar.HOUR_OF_DAY, -4);
      }
      else if(preset.equals("8HOUR"))
      {
        cal.add(Calendar.HOUR_OF_DAY, -8);
      }
      else if(preset.equals("24HOUR"))
      {
        cal.add(Calendar.HOUR_OF_DAY, -24);
      }
      else if(preset.equals("LASTWEEK"))
      {
        // Going back 7 on DAY_OF_WEEK moves seven days back and crosses week boundaries.
        cal.add(Calendar.DAY_OF_WEEK, -7);
      }
      else if(preset.equals("LASTMONTH"))
      {
        // Calendar clamps the day. For example, the 31st minus one month lands on the last day of
        // a 30-day month.
        cal.add(Calendar.MONTH, -1);
      }
      else if(preset.equals("LASTYEAR"))
      {
        cal.add(Calendar.YEAR, -1);
      }
      
      startTimestamp = cal.getTimeInMillis();
    }
    catch (Exception e)
    {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "getStartTimeStamp", "Error in getStartTimeStamp, Reason: " + e.getMessage(), e);
      startTimestamp = System.currentTimeMillis();
    }
    
    return startTimestamp;
  }
  
  /**
   * Builds the usage query with this shape: select * from testrunusages where ( clientname='c' AND
   * appname='a' AND (starttimestamp BETWEEN s AND e)) ORDER BY starttimestamp DESC. A value of
   * "ALL" drops that condition. If there are no conditions, only the ORDER BY is appended. Any
   * exception returns "".
   */
  public static String getTestRunUsageQuery(Request req)
  {
    try
    {                     
      String query = "select * from testrunusages ";
      String whereClause = "";
      String closingClause = ")";
      
      // This is true once a condition has been written, so the next one is prefixed with AND.
      boolean StartWithAnd = false;
      
      // A null client name throws here, and the method returns "".
      if(!req.getClientName().equals("ALL"))
      {
        if(whereClause.equals(""))
        {
          whereClause = "where (";
        }
        
        // Quotes are doubled so the value cannot end the SQL string literal
        whereClause += " clientname=" + "'" + req.getClientName().replace("'", "''") + "'";
        StartWithAnd = true;
      }
      
      if(!req.getAppName().equals("ALL"))
      {
        if(whereClause.equals(""))
        {
          whereClause = "where (";
        }
        
        // The app name is quoted the same way as the client name.
        whereClause += (StartWithAnd ? " AND" : "") + " appname=" + "'" + req.getAppName().replace("'", "''") + "'";
        StartWithAnd = true;
      }
      
      // When the client and app are both ALL, this block opens with "where ( " and no AND. With
      // app x only, the result is where ( appname='x'AND (starttimestamp BETWEEN s AND e)) ORDER
      // BY starttimestamp DESC.
      if(req.getPresetValue().equals("CUSTOM"))
      {
        boolean AddAND = false;
        if(whereClause.equals(""))
        {
          whereClause = "where ( ";
        }
        
        if(StartWithAnd)
          AddAND = true;
        
        String tempString = "";
        
        if(AddAND)
          tempString = "AND";
        
        // The custom start and end dates are parsed with the day-first 24-hour pattern.
        long startTimestamp = getTimeStamp("dd/MM/yyyy HH:mm:ss", req.getAccountStartDate());
        long endTimestamp = getTimeStamp("dd/MM/yyyy HH:mm:ss", req.getAccountEndDate());

        whereClause += tempString + " " + "(starttimestamp BETWEEN " + startTimestamp + " AND " + endTimestamp + ")";
      }       
      
      // Any other preset, including an unknown one, takes this branch. For an unknown preset,
      // getStartTimeStamp returns now, so the window is BETWEEN now AND now.
      if(!req.getPresetValue().equals("CUSTOM") && !req.getPresetValue().equals("ALL"))
      {
        boolean AddAND = false;
        if(whereClause.equals(""))
        {
          whereClause = "where ( ";
        }
        
        if(StartWithAnd)
          AddAND = true;
        
        String tempString = "";
        
        if(AddAND)
          tempString = "AND";
        
        // The preset window ends now. Both bounds are turned from milliseconds into seconds, the
        // unit of the stored column.
        long endTimestamp = System.currentTimeMillis() / 1000;
        // With a clock at 1000000 s, 4HOUR gives a start of 985600 and an end of 1000000.
        long startTimestamp = getStartTimeStamp(req.getPresetValue()) / 1000;

        whereClause += tempString + " " + "(starttimestamp BETWEEN " + startTimestamp + " AND " + endTimestamp + ")";
      }
      
      // The bracket opened by "where (" is closed only when at least one condition opened it.
      if(!whereClause.equals(""))
      {
        whereClause += closingClause + " ";
      }
      
      String orderByClause = "ORDER BY starttimestamp DESC";
      // From here on whereClause also carries the ORDER BY, and the logged "Where Clause" includes
      // it.
      whereClause += orderByClause;
      
      GeneratorExtLogger.log(20000, "GenCurdOperations", "getTestRunQuery", "Generator Query = " + query);
      GeneratorExtLogger.log(20000, "GenCurdOperations", "getTestRunQuery", "Where Clause = " + whereClause);
      
      // With every filter set to ALL, the result is select * from testrunusages ORDER BY
      // starttimestamp DESC.
      return query + whereClause;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    
    return "";
  }
  
  /**
   * Gives the human label for a preset in the report header. "ALL" and unknown presets give "".
   */
  public static String getDuration(String preset)
  {
    String strDuration = "";
    
    try
    {
      // Labels are fixed per preset: 4HOUR is Last 4 Hour and CUSTOM is Custom. A null preset
      // throws, the trace is printed and "" is returned.
      if(preset.equals("4HOUR"))
      {
        strDuration = "Last 4 Hour";
      }
      else if(preset.equals("8HOUR"))
      {
        strDuration = "Last 8 Hour";
      }
      else if(preset.equals("24HOUR"))
      {
        strDuration = "Last 24 Hour";
      }
      else if(preset.equals("LASTWEEK"))
      {
        strDuration = "Last Week";
      }
      else if(preset.equals("LASTMONTH"))
      {
        strDuration = "Last Month";
      }
      else if(preset.equals("LASTYEAR"))
      {
        strDuration = "Last Year";
      }
      else if(preset.equals("CUSTOM"))
      {
        strDuration = "Custom";
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return strDuration;
  }
  
  /**
   * Gives "start to now" for a preset window in 24-hour form. An unknown preset gives the same
   * time on both sides, and two Calendar instances may differ by a few milliseconds.
   */
  public static String getHeaderString(String preset)
  {
    String temp = "";
    
    try
    { 
      Calendar cal = Calendar.getInstance();
      
      if(preset.equals("4HOUR"))
      {
        cal.add(Calendar.HOUR_OF_DAY, -4);
      }
      else if(preset.equals("8HOUR"))
      {
        cal.add(Calendar.HOUR_OF_DAY, -8);
      }
      else if(preset.equals("24HOUR"))
      {
        cal.add(Calendar.HOUR_OF_DAY, -24);
      }
      else if(preset.equals("LASTWEEK"))
      {
        cal.add(Calendar.DAY_OF_WEEK, -7);
      }
      else if(preset.equals("LASTMONTH"))
      {
        cal.add(Calendar.MONTH, -1);
      }
      else if(preset.equals("LASTYEAR"))
      {
        cal.add(Calendar.YEAR, -1);
      }
      
      // HH gives the 24-hour clock, so a start 4 hours before 14:30 prints 10:30:00.
      DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      Date d = cal.getTime();
      // The start is also printed to standard output.
      System.out.println(dateFormat.format(d));

      // The end comes from a new Calendar read after the start, so the shown end is the time of
      // formatting.
      Calendar endCal = Calendar.getInstance();

      Date endTime = endCal.getTime();

      temp = dateFormat.format(d) + " to " + dateFormat.format(endTime);

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return temp;
  }
  
  /**
   * Posts the payload through the token library and returns its reply as a string. Any failure
   * returns an error Response JSON instead of throwing.
   */
  public static String postRequest(String url, String payload, StringBuffer error) throws IOException 
  {
    JSONObject responseJson = new JSONObject();
    DorrerioTokenInterface processRequests = null;
    // workHome is the .netcloud folder under the work path and is handed to the token library with
    // the request.
    String workHome = Config.getWorkPath() + "/etc/.netcloud/";

    try 
    {
      // The URL and payload are wrapped in a CavTokenRequest for the library.
      CavTokenRequest cavToken = new CavTokenRequest();
      cavToken.setUrl(url);
      cavToken.setPayload(payload);

      // The implementation is loaded by class name at run time. If that class is not on the
      // classpath, the error lands in the catch below.
      processRequests = (DorrerioTokenInterface) Class.forName("com.dorrerio.token.implementation.ProcessRequest").newInstance();

      // String.valueOf turns a null reply into the text "null".
      return String.valueOf(processRequests.processPostRequest(cavToken, workHome));
    }
    catch (Exception e)
    {
      Response res = new Response();
      res.setStatus("ERROR");
      res.setMessage("Error in Fetching data from Central Repo, Please check the Configuration and try again");
      e.printStackTrace();
      System.out.println("exception in postRequest --->>" + e);
      return GenUtil.getJson(res);
    }
  }
  
  public static void main(String[] args) 
  {
  }

}
