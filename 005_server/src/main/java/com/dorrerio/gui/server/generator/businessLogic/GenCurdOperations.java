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

/**
 * Handles create, read, update and delete requests for locations, generators, allocations,
 * white lists and regions.
 */
public class GenCurdOperations {
	public static final String className = "GenCurdOperations";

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
			GeneratorExtLogger.log(40000, className, "CurdOperationForLocation", "Error in Performing a CURD Operation, Reason: " + err.getMessage(), err);
			Response response = new Response();
			response.setStatus("ERROR");
			response
					.setMessage("Error in performing a CURD Operation on allocation Details, please check the error logs and try again");
			return GenUtil.getJson(response);
		}
	}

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
			GeneratorExtLogger.log(40000, className, "CurdOperationForAllocation", "Error in Performing a CURD Operation, Reason: " + err.getMessage(), err);
			Response response = new Response();
			response.setStatus("ERROR");
			response
					.setMessage("Error in performing a CURD Operation on allocation Details, please check the error logs and try again");
			return GenUtil.getJson(response);
		}
	}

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
			if(!file.exists()){
				Response response = new Response();
				response.setStatus("ERROR");
				response.setMessage("Error in syncing the import data in db, Please check the error logs and try again.");
				return GenUtil.getJson(response);
			}
			
			ArrayList<String> list = new ArrayList<String>();

			String sCurrentLine;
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

				String[] mutipleData = data.split(",");

				GeneratorExtLogger.log(20000, className, "addUsingImport", "Multiple entries Data inside loop= "
						+ Arrays.toString(mutipleData) + " , Length = " + mutipleData.length);

				int status = 1;

				if (mutipleData[2].equalsIgnoreCase("Available")) {
					status = 1;

				} else if (mutipleData[2].equalsIgnoreCase("Unavailable")) {
					status = 0;

				}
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

			HashMap mappingForNamToWhitListID = getWhiteListlInJson();
			
			GeneratorExtLogger.log(20000, className, "addUsingImportForGen",
					"Mapping for the name to ID = " + mappingForNamToWhitListID.toString());
			for (int loop = 0; loop < list.size(); loop++) {

				String data = list.get(loop);

				String[] mutipleData = data.split(",");

				GeneratorExtLogger.log(20000, className, "addUsingImportForGen", "Multiple entries Data inside loop= "
						+ Arrays.toString(mutipleData) + " , Length = " + mutipleData.length);

				int status = 1;
				if (mutipleData[8].equalsIgnoreCase("Unavailable")) {
					status = 2;
				}

				int idForWhiteList = -123;
				if(mappingForNamToWhitListID != null && mappingForNamToWhitListID.get(mutipleData[7]) != null){
					idForWhiteList =  Integer.parseInt((String) mappingForNamToWhitListID.get(mutipleData[7]));
				}

				GeneratorExtLogger.log(20000, className, "addUsingImportForGen", "Multiple entries Data inside loop= "
						+ Arrays.toString(mutipleData) + " , Length = " + mutipleData.length);
				GeneratorExtLogger.log(20000, className, "addUsingImportForGen", "generatorData sttaus in CSV" + mutipleData[8] + ", Status = " + status
						+ ", Global - " + mutipleData[7] + ", idForWhiteList = " + idForWhiteList);
				if(idForWhiteList == -123){
					Response response = new Response();
					response.setStatus("ERROR");
					response
							.setMessage("White list name not exist in db, please check the configuration in db and try again");
					return GenUtil.getJson(response);
				}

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

				updateSt.setString(1, mutipleData[1]);
				
				GeneratorExtLogger.log(20000, className, "addUsingImportForGen", "insert Query Using Import = " + query
						+ ", values = " + Arrays.toString(mutipleData));

				st.addBatch();
				updateSt.addBatch();
			}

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
			int status = 0;
			if (r.isActive() != true) {
				status = 1;
			}
			GeneratorExtLogger.log(20000, className, "updateLocation", "Method Called, isActive = " + r.isActive());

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

}
