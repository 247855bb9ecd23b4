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
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import pac1.Bean.GeneratorExtLogger;

/**
 * Account, license history, region import and top-up operations that build SQL
 * statements and JSON responses.
 */
public class GenCurdOperations {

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
			long accountName = request.getMaxconcurrentvuser();
			int accountStatus = request.getMaxconcurrentgenerator();
			int defStatus = request.getMaxconcurrenttestrun();
			Long maxvuh = request.getMaxvuserhourspermonth();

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
			long creationDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountStartDate());
			long expiryDate;
			if (request.getAccountEndDate().equals("UNLIMITED")) {
				expiryDate = 0L;
			} else {

				expiryDate = getTimeStamp("dd/MM/yyyy HH:mm:ss", request.getAccountEndDate());
			}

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

			String query = "INSERT into account(name,email,status,creationtimestamp,expirytimestamp,maxconcurrentvuser,maxconcurrentgenerator,maxconcurrenttestrun,maxvuserhourspermonth,lasttopuptime,appownermailid,licencetype,remainingvuh) values (?,?,?,'" + creationDate + "','" + expiryDate + "','" + accountName + "','" + accountStatus + "','" + defStatus + "','" + maxvuh + "','" + System.currentTimeMillis() / 1000 + "',?,?,'" + maxvuh + "');";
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

			String query = "update account set email=?, status=?,creationtimestamp=" + creationDate + ",expirytimestamp=" + expiryDate + ",maxconcurrentvuser=" + concurrentVUP + ",maxvuserhourspermonth=" + maxVusrP + ",maxconcurrenttestrun=" + maxConTestRun + ",maxconcurrentgenerator=" + concurrentGen + ", lasttopuptime=" + request.getLastTopUpTime() + ", appownermailid=? WHERE name = ?;";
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

				if (data.length == 4) {
					GeneratorExtLogger.log(20000, "GenCurdOperations", "addRegionUsingImport", "Multiple entries Data inside loop= " + key + " , Length = " + hmData);
					int status = 0;
					if (!data[0].equals(data[1])) {
						status = 1;
					}
					String s1=data[1].replaceAll("\\|",",");
					// zone values use | in place of ,
					String s2=data[3].replaceAll("\\|",",");
					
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
			double getTopupVal = Double.parseDouble(request.getMaxVUH());
			long topupval = (long)getTopupVal;

			if (request.getMaxvuserhourspermonth() == 0) {
				maxvuh = Long.MAX_VALUE;
			}
		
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


}
