/*
 * Serves client, usage and billing data from a database reached through
 * GenUtil.createConnectionTODB, and the database methods return each answer as a JSON string that
 * GenUtil.getJson builds from a ClientConfigResult or AccountSummaryResult. Each of those methods
 * opens its own connection and a single Statement, runs SQL assembled as text with string values
 * passed through escapeSqlLiteral, maps rows into the result object, and closes everything in
 * finally. A null connection or an exception during the work becomes an ERROR result with status
 * code 500. getAccountSummaryQuery, getComparebillingQuery and getCompareSeriesBasedOnBillingCycle
 * feed the report and billing comparison methods, while other helpers read settings, pending test
 * runs and column headers from files under Config.getWorkPath(). Methods that take timeTakenList
 * append elapsed query milliseconds to it.
 */
package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.AccountSummaryRequest;
import com.dorrerio.gui.server.generator.model.AccountSummaryResult;
import com.dorrerio.gui.server.generator.model.ClientConfigResult;
import com.dorrerio.gui.server.generator.model.LicenseFilterJson;
import com.dorrerio.gui.server.generator.model.OverallSummaryDetails;
import com.dorrerio.gui.server.generator.model.UsageReportData;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.GeneratorExtLogger;

public class AccountSummary {
	
	/**
	 * Tag passed as the source class name to every GeneratorExtLogger call below.
	 */
	public static String className = "AccountSummary";

	public static void main(String[] args)
	{
	}
	
	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escapeSqlLiteral(String value) {
		// Null passes through unchanged; otherwise each single quote is doubled, so it's becomes
		// it''s and the value cannot close the surrounding literal early.
		return value == null ? null : value.replace("'", "''");
	}
	
	// Builds a comma separated list of quoted SQL literals from a comma separated value list
	private static String toSqlLiteralList(String values) {
		StringBuilder sb = new StringBuilder();
		for (String value : values.split(",")) {
			String item = value.trim();
			// The length check keeps a lone quote from counting as both the opening and the
			// closing quote.
			if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'"))
				item = item.substring(1, item.length() - 1);
			if (sb.length() > 0)
				sb.append(",");
			sb.append("'").append(escapeSqlLiteral(item)).append("'");
		}
		return sb.toString();
	}
	
	/**
	 * Builds a JSON summary for one client, or for every client when name is ALL in any case. The
	 * summary holds the app list, quota figures labelled by licence type, the number of test runs,
	 * and the billing cycles from licensehistory. All queries share one Statement, so each
	 * executeQuery replaces the ResultSet held in rs. throldPerForCvuh is copied into the summary
	 * as given, and on success one elapsed time in milliseconds is appended to timeTakenList.
	 */
	public static String getClientConfig(String name, String dbIp, String throldPerForCvuh, ArrayList<Long> timeTakenList) throws SQLException {
	    long startTime;
	    
	    Connection con = null;
	    Statement stmt = null;	
	    ResultSet rs = null;
	    JsonObject billingCycleObj = null;
	    
		String clientName = ""; 	
	    boolean dataExist = false;
	    
	    String quotaType, totalUnit, remainingUnit;

		// Timing starts before the connection is opened, so the recorded value covers connection
		// setup and every query up to the billing-cycle query.
		startTime = System.currentTimeMillis();

	    try{
		       con = GenUtil.createConnectionTODB();
				if(con == null) {
					ClientConfigResult clientConfigResult = new ClientConfigResult();
					clientConfigResult.setStatus("ERROR");
					clientConfigResult.setStatuscode("500");
					clientConfigResult.setMessage("Error in making conection with DB,Please check the configuration and try again");
					
			        return GenUtil.getJson(clientConfigResult);				
				}
				
				stmt = con.createStatement();
				
				clientName = "";
				// In the ALL case clientName stays empty; the ALL branches below never put it into
				// SQL.
				if(name.equalsIgnoreCase("ALL")) { 
					clientName = "";  
					
				    String query = "select DISTINCT appname from clientwhitelist";
					GeneratorExtLogger.log(20000, className, "getClientConfig", "Query = " + query);
					
			        rs = stmt.executeQuery(query);
				}
				else {
					clientName = name;  
					
				    String query = "select DISTINCT appname from clientwhitelist where clientname ='" + escapeSqlLiteral(clientName) + "'";
					GeneratorExtLogger.log(20000, className, "getClientConfig", "Query = " + query);
					
			        rs = stmt.executeQuery(query);
				}
		        
				LinkedList appList = new LinkedList();	
				// ALL is added first, so the app list always starts with it, ahead of the names
				// read from clientwhitelist.
				appList.add("ALL");
				
		        while (rs.next()) { 
		        	appList.add(rs.getString("appname"));
		        }		   

				// Defaults used when no account row is read: Unlimited with zero totals.
				quotaType = "Unlimited"; 
				long maxvuserHoursPerMonth = 0;
				long remainingvuh = 0;
	            totalUnit = ""; 
				remainingUnit = "";
				
				// For ALL no account query runs, so rs is still the exhausted app-name result. The
				// loop below then reads nothing, and the defaults stay with isClientAvailable
				// false.
				if(!name.equalsIgnoreCase("ALL")) { 
					
			        rs = stmt.executeQuery("select licencetype,maxvuserhourspermonth,remainingvuh from account where name = '"+escapeSqlLiteral(name)+"'");
				}
			            
		        // If several account rows share the name, the last one read wins.
		        while (rs.next()) { 
	            	
	            	quotaType = rs.getString("licencetype");
	            	maxvuserHoursPerMonth = rs.getLong("maxvuserhourspermonth");
	            	remainingvuh = rs.getLong("remainingvuh");
	            	
	            	dataExist = true;
	            }
				
		        // Long.MAX_VALUE marks an unlimited quota and turns both figures into the text
		        // Unlimited. Otherwise the numbers are shown as they are, so 500 and 120 become
		        // "500" and "120".
		        if(maxvuserHoursPerMonth == Long.MAX_VALUE) {
		        	totalUnit = "Unlimited";
		        	remainingUnit = "Unlimited";
		        }
		        else {
		        	totalUnit = maxvuserHoursPerMonth + "";
		        	remainingUnit = remainingvuh + "";
		        }
		        
		        // A LinkedHashMap keeps the summary keys in insertion order.
		        LinkedHashMap<String, String> summary = new LinkedHashMap<String, String>();    
		        summary.put("Client Name", name);
		        summary.put("throldPerForCvuh", throldPerForCvuh);

		        // The licence type only picks the labels for the same two figures. Matching is
		        // case sensitive, and an unrecognised type adds neither entry.
		        if(quotaType.equals("Unlimited") || quotaType.equals("Vuh")) {
		        	
		        	summary.put("Total VUH", totalUnit);
		        	summary.put("Remaining VUH", remainingUnit + "");		        	
		        }
		        else if(quotaType.equals("Pageview")) {
		        	
		        	summary.put("Total Page View", totalUnit);
		        	summary.put("Remaining Page View", remainingUnit + "");			        	
		        }
		        else if(quotaType.equals("Transaction")) {
		        	
		        	summary.put("Total Transaction Allocated", totalUnit);
		        	summary.put("Remaining Transaction", remainingUnit + "");			        			        	        	
		        }
			            		
				int usedQuota = 0;
				if(name.equalsIgnoreCase("ALL")) {
					
				    String query = "SELECT COUNT(testrun) from testrunusages";					
					rs = stmt.executeQuery(query);
				}
				else {
					
				    String query = "SELECT COUNT(testrun) from testrunusages where clientname= '" + escapeSqlLiteral(clientName) + "'";					
					rs = stmt.executeQuery(query);
				}
		        
				// The COUNT has no alias, so its value is read under the column label count; an
				// aggregate without GROUP BY returns exactly one row.
				while(rs.next()) {
		        	usedQuota = rs.getInt("count");
		        }		    
				
		        summary.put("Total Test Runs", usedQuota + "");   
		        summary.put("isClientAvailable", dataExist + "");
		        
		        String billingCycleQuery = "";
				
				// Billing cycles are read only for a named client, newest creationdate first. For
				// ALL, rs is the exhausted count result and no cycles are produced.
				if(!name.equalsIgnoreCase("ALL")) {
					
					billingCycleQuery = "SELECT creationdate,expirydate,licencetype from licensehistory WHERE client= '" + escapeSqlLiteral(name) + "' ORDER BY creationdate desc ";					
					rs = stmt.executeQuery(billingCycleQuery);				
				}
		        
				// The time is recorded before the billing rows are read, so the row mapping below
				// falls outside the measured span.
				timeTakenList.add((System.currentTimeMillis() - startTime));

				// Cycles are numbered from 1 in query order, so Billing Cycle 1 is the newest
				// licence period; its timestamps are read with getInt.
				int billingCycle = 1;
				LinkedHashMap<String, JsonObject> billingCycleDetails = new LinkedHashMap<String, JsonObject>();			
		        
		        while(rs.next()) {
		        	
		        	billingCycleObj = new JsonObject();
		        	billingCycleObj.addProperty("StartTimeStamp", rs.getInt("creationdate"));
		        	billingCycleObj.addProperty("endTimeStamp", rs.getInt("expirydate"));
		        	billingCycleObj.addProperty("licenceType", (rs.getString("licencetype")));
		        	
		        	
		        	billingCycleDetails.put("Billing Cycle "+billingCycle, billingCycleObj);
		        	billingCycle++;
	        	}
		        
		        // License Period comes from the newest cycle as start and end joined by a hyphen,
		        // so creationdate 100 and expirydate 200 give "100-200". It is omitted when the
		        // client has no licence history.
		        if(billingCycleDetails != null && billingCycleDetails.get("Billing Cycle 1") != null) {		        	
		        	
		        	JsonObject jObj = billingCycleDetails.get("Billing Cycle 1");
		        	summary.put("License Period", jObj.get("StartTimeStamp").getAsString()+ "-"+jObj.get("endTimeStamp").getAsString());
		        }
		        
				GeneratorExtLogger.log(20000, className, "getClientConfig", "App List = " + appList);

		        // send response back
				ClientConfigResult clientConfigResult = new ClientConfigResult();
				clientConfigResult.setStatus("SUCCESS");
				clientConfigResult.setStatuscode("200");
				clientConfigResult.setMessage("Data is successfully retrieve from " + dbIp);
				clientConfigResult.setAppname(appList);
				clientConfigResult.setClient(name);
				clientConfigResult.setSummary(summary);
				clientConfigResult.setBillingCycleDetails(billingCycleDetails);
				clientConfigResult.setDbiP(dbIp);
				
		        return GenUtil.getJson(clientConfigResult);
		
	       } catch (Exception e) {
			GeneratorExtLogger.log(40000, className, "getClientConfig", "Error in getting the Client  List, Error = " + e.getMessage(), e);
			ClientConfigResult clientConfigResult = new ClientConfigResult();
			clientConfigResult.setStatus("ERROR");
			clientConfigResult.setStatuscode("500");
			clientConfigResult.setClient(name);
			clientConfigResult.setMessage("Error in retrieving client configuration from central repository");
			
	        return GenUtil.getJson(clientConfigResult);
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
	 * Lists the distinct controllerip values in testrunusages for one client, or for all clients
	 * when clientName is ALL in any case.
	 */
	public static String getControllerIpList(String clientName) throws SQLException {
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		String query = "";
		LinkedList controllerIPList = null;
		boolean dataExist = false;
		try {
			con = GenUtil.createConnectionTODB();
			if(con == null) {
				
				ClientConfigResult clientConfigResult = new ClientConfigResult();
				clientConfigResult.setStatus("ERROR");
				clientConfigResult.setStatuscode("500");
				clientConfigResult.setMessage("Error in making connection with DB,Please check the configuration and try again.");
				
				return GenUtil.getJson(clientConfigResult);
			}
			
			stmt = con.createStatement();
			query = "";
			if(!clientName.equalsIgnoreCase("ALL")) {
				query = "Select DISTINCT controllerip from testrunusages where clientname = '"+escapeSqlLiteral(clientName)+"'";
			}else {
				query = "Select DISTINCT controllerip from testrunusages";
			}
			
			GeneratorExtLogger.log(20000, className, "getControllerIpList", "Query = " + query);
			rs = stmt.executeQuery(query);
			controllerIPList = new LinkedList();
			while(rs.next()) {
				controllerIPList.add(rs.getString("controllerip"));
				dataExist = true;
			}
			
			// A query that returns no rows is reported as ERROR 500, with the empty list still
			// attached.
			if(dataExist) {
				ClientConfigResult clientConfigResult = new ClientConfigResult();
				clientConfigResult.setStatus("SUCCESS");
				clientConfigResult.setStatuscode("200");
				clientConfigResult.setMessage("Controller IP List fetch successfully.");
				clientConfigResult.setControllerIPList(controllerIPList);
				
				return GenUtil.getJson(clientConfigResult);
			}else {
				 ClientConfigResult clientConfigResult = new ClientConfigResult();
				 clientConfigResult.setStatus("ERROR");
				 clientConfigResult.setStatuscode("500");
				 clientConfigResult.setMessage("Error in fetching Controller IP list from db.");
				 clientConfigResult.setControllerIPList(controllerIPList);
						
				 return GenUtil.getJson(clientConfigResult);
			}
		}catch (Exception e) {
				GeneratorExtLogger.log(40000, className, "getControllerIpList", "Error in getting the Controller IP List, Error = " + e.getMessage(), e);
				ClientConfigResult clientConfigResult = new ClientConfigResult();
				clientConfigResult.setStatus("ERROR");
				clientConfigResult.setStatuscode("500");
				clientConfigResult.setClient(clientName);
				clientConfigResult.setMessage("Error in fetching Controller IP list from db.");
				
		        return GenUtil.getJson(clientConfigResult);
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
	 * Runs the filtered usage query from getAccountSummaryQuery and turns each row into a
	 * UsageReportData with formatted times, durations and rounded rates. Along the way it sums
	 * page views, URL hits, transactions and consumed VUH into one OverallSummaryDetails. It then
	 * reads the client's licence type to choose column headers. One elapsed time, covering the
	 * main query only, is appended to timeTakenList.
	 */
	public static String getAccountSummaryReportData(AccountSummaryRequest accountSummaryRequest, ArrayList<Long> timeTakenList) throws SQLException {
		long startTime;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		boolean dataExist = false;
		long starttimestamp = 0;
		long endtimestamp = 0;
		
		try{
			con = GenUtil.createConnectionTODB();
			if(con == null) {				
				AccountSummaryResult accountSummaryResult = new AccountSummaryResult();
				accountSummaryResult.setStatus("ERROR");
				accountSummaryResult.setStatuscode("500");
				accountSummaryResult.setMessage("Error in making connection with db,Please check and try again.");
				
				return GenUtil.getJson(accountSummaryResult);			
			}
			
			stmt = con.createStatement();			
			// If building the query fails, the text comes back empty, executeQuery then throws,
			// and the catch below turns that into an ERROR result.
			String query = getAccountSummaryQuery(accountSummaryRequest);			
			GeneratorExtLogger.log(20000, className, "getClientConfig", "Test Run Usage Query = " + query);

			startTime = System.currentTimeMillis();
			rs = stmt.executeQuery(query);
			timeTakenList.add((System.currentTimeMillis() - startTime));			
			ArrayList<UsageReportData> listUsageReportData = new ArrayList<UsageReportData>();   
			
			OverallSummaryDetails overallSummaryDetails = new OverallSummaryDetails();
			
			long duration = 1;
			long avgVuserDuration = 1, pageInMin = 1, pageViewsPerSec = 1, urlHitsPerSec = 1;
			
			double d = 0.0;
					
			while(rs.next()) {
				dataExist = true;
				
				UsageReportData usageReportData = new UsageReportData();
				usageReportData.setControllerip(rs.getString("controllerip")+"");
				usageReportData.setTestrun(rs.getInt("testrun"));
				starttimestamp = rs.getLong("starttimestamp");
				// Stored times are in seconds and are multiplied by 1000 for Date. The text uses
				// the JVM default time zone and a 24-hour clock. A zero time is shown as the digit
				// 0 rather than as a date, and the end time below follows the same rule.
				if(starttimestamp != 0) {					
					String timeStr = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new java.util.Date(starttimestamp*1000));
					usageReportData.setStartTimeInFormat(timeStr);
				}else {
					usageReportData.setStartTimeInFormat(starttimestamp+"");
				}
				starttimestamp = rs.getLong("starttimestamp");
				usageReportData.setStarttimestamp(starttimestamp+"");
				
				endtimestamp = rs.getLong("endtimestamp");
				if(endtimestamp != 0) {
					String timeStr1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new java.util.Date(endtimestamp*1000));
					usageReportData.setEndTimeInFormat(timeStr1);
				}else {
					usageReportData.setEndTimeInFormat(endtimestamp+"");
				}
				endtimestamp = rs.getLong("endtimestamp");
				usageReportData.setEndtimestamp(endtimestamp+"");
				usageReportData.setTeststatus(rs.getString("teststatus")+"");
				usageReportData.setTeststatusmessage(rs.getString("teststatusmessage")+"");			
				
				// Duration is in seconds. A positive value is turned into readable text by
				// GenUtil.getUserReadableDurationfromSec, and zero or a negative value is shown as
				// a hyphen.
				int duration1 = rs.getInt("duration");
				duration += duration1;
				if(duration1 > 0) {
					String timeStr = GenUtil.getUserReadableDurationfromSec(duration1+"");
					usageReportData.setDuration(timeStr);					
				}else {
					usageReportData.setDuration("-");
				}
				
				usageReportData.setClientname(rs.getString("clientname")+"");
				usageReportData.setAppname(rs.getString("appname")+"");
				usageReportData.setTestowner(rs.getString("testowner")+"");
				usageReportData.setTeststoppedby(rs.getString("teststoppedby")+"");
				usageReportData.setScenarioname(rs.getString("scenarioname")+"");
				
				// Each rate is read as a float, rounded to at most three decimals through
				// convertFloatToStringUptoThreeDecimal, and parsed back, so 12.34567 is stored as
				// 12.346. If that helper returns an empty string, parseDouble throws and the whole
				// report becomes ERROR.
				d=rs.getFloat("maxvuser");
				String formatedDouble = convertFloatToStringUptoThreeDecimal(d);
				usageReportData.setMaxvuser(Double.parseDouble(formatedDouble));
				d=rs.getFloat("avgvuser");
				formatedDouble = convertFloatToStringUptoThreeDecimal(d);
				usageReportData.setAvgvuser(Double.parseDouble(formatedDouble));
				
				avgVuserDuration = avgVuserDuration + (long)(rs.getFloat("avgvuser") * duration1);
				
				d=rs.getFloat("maxpagepermin");
				formatedDouble = convertFloatToStringUptoThreeDecimal(d);
				usageReportData.setMaxpagepermin(Double.parseDouble(formatedDouble));
				d=rs.getFloat("avgpagepermin");
				formatedDouble = convertFloatToStringUptoThreeDecimal(d);
				usageReportData.setAvgpagepermin(Double.parseDouble(formatedDouble));
				
				pageInMin = pageInMin + (long)(rs.getFloat("avgpagepermin") * duration1);
				
				usageReportData.setTotalpageview(rs.getLong("totalpageview"));
				// The overall summary keeps running totals over all rows for page views, URL hits,
				// transactions and consumed VUH.
				overallSummaryDetails.setTotalpageview(overallSummaryDetails.getTotalpageview() + rs.getLong("totalpageview"));
				
				d=rs.getFloat("maxpageviewpersec");
				formatedDouble = convertFloatToStringUptoThreeDecimal(d);
				usageReportData.setMaxpageviewpersec(Double.parseDouble(formatedDouble));
				if(overallSummaryDetails.getMaxpageviewpersec() < rs.getFloat("maxpageviewpersec")) {					
				}
				d=rs.getFloat("avgpageviewpersec");
				formatedDouble = convertFloatToStringUptoThreeDecimal(d);
				usageReportData.setAvgpageviewpersec(Double.parseDouble(formatedDouble));
				
				pageViewsPerSec = pageViewsPerSec + (long)(rs.getFloat("avgpageviewpersec") * duration1);
				
				usageReportData.setTotalurlhits(rs.getLong("totalurlhits"));
				overallSummaryDetails.setTotalurlhits(overallSummaryDetails.getTotalurlhits() + rs.getLong("totalurlhits"));
				
				d=rs.getFloat("maxtps");
				formatedDouble = convertFloatToStringUptoThreeDecimal(d);
				usageReportData.setMaxtps(Double.parseDouble(formatedDouble));
				d=rs.getFloat("avgtps");
				formatedDouble = convertFloatToStringUptoThreeDecimal(d);
				usageReportData.setAvgtps(Double.parseDouble(formatedDouble));
				
				urlHitsPerSec = urlHitsPerSec + (long)(rs.getFloat("avgtps") * duration1);
				
				usageReportData.setTotaltx(rs.getLong("totaltx"));
				overallSummaryDetails.setTotaltx(overallSummaryDetails.getTotaltx() + rs.getLong("totaltx"));
				
				usageReportData.setConsumedvuh(rs.getFloat("consumedvuh"));
				overallSummaryDetails.setConsumedvuh(overallSummaryDetails.getConsumedvuh() + rs.getFloat("consumedvuh"));
				
				// Without grouping, rows carry no key and the overall row is labelled through its
				// test run field; with grouping, the label moves to its key. Every row writes the
				// same values, so only the request decides the outcome. A null grouping value
				// throws and yields ERROR.
				if(accountSummaryRequest.getGroupBy().equalsIgnoreCase("None")) {
					usageReportData.setKey(null);
					overallSummaryDetails.setTestrun("Overall Summary");
				}else{ 
					overallSummaryDetails.setTestrun(null);
					overallSummaryDetails.setKey("Overall Summary");
				}
				listUsageReportData.add(usageReportData);
			}    	
			// The licence type defaults to Unlimited when no account row matches the client, and
			// the last row wins if several do.
			String licenseType = "Unlimited";
			rs = stmt.executeQuery("select licencetype,maxvuserhourspermonth from account where name = '"+escapeSqlLiteral(accountSummaryRequest.getClient())+"'");
			while (rs.next()) {
				licenseType = rs.getString("licencetype");
			}  
						
			// A query that matched no test runs is reported as ERROR 500 even though it ran
			// without error.
			if(dataExist) {  
				AccountSummaryResult accountSummaryResult = new AccountSummaryResult();
				accountSummaryResult.setStatus("SUCCESS");
				accountSummaryResult.setStatuscode("200");
				accountSummaryResult.setMessage("Account usage report fetched successfully.");
				accountSummaryResult.setAccountSummaryData(listUsageReportData);
				accountSummaryResult.setLicenseTypeUnlimited(accountSummaryRequest.isLicenseTypeUnlimited());
				// The first header set comes from the file or fallback read by getColumnHeaderList
				// and is forced to Unlimited when the request says so. The second is the static
				// default for the account's actual licence type.
				accountSummaryResult.setColumnHeaderList(getColumnHeaderList(licenseType,false, accountSummaryRequest.isLicenseTypeUnlimited()));
				accountSummaryResult.setDefaultcolumnHeaderList(getColumnHeaderList(licenseType, true, false));
				accountSummaryResult.setOverallSummary(overallSummaryDetails);
				
				// For the central repository, attach the grouped data as a tree node structure
				if(accountSummaryRequest.isCommingFromCentralRepo()) {
					// The tree is built only when the request comes from the central repository
					// and a grouping other than None is chosen; otherwise no tree is set.
					if(!accountSummaryRequest.getGroupBy().equalsIgnoreCase("None")) {//means group by is on one of these items
						UsageReportUtility accountSummaryutility = new UsageReportUtility();
						JSONObject treeNodeJsonObj = accountSummaryutility.getAccountSummaryGroupByData(accountSummaryRequest,listUsageReportData);
						accountSummaryResult.setTreeNodeStructure(treeNodeJsonObj);
					}
				}			
				return GenUtil.getJson(accountSummaryResult);
			}else {				
				AccountSummaryResult accountSummaryResult = new AccountSummaryResult();
				accountSummaryResult.setStatus("ERROR");
				accountSummaryResult.setStatuscode("500");
				accountSummaryResult.setMessage("Error in getting data of account usage report.");				
				return GenUtil.getJson(accountSummaryResult);
			}    	
		} catch (Exception e) {
			AccountSummaryResult accountSummaryResult = new AccountSummaryResult();
			accountSummaryResult.setStatus("ERROR");
			GeneratorExtLogger.log(40000, className, "getAccountSummaryReportData", "Error in getting the Account Summary Report, Error = " + e.getMessage(), e);
			accountSummaryResult.setStatuscode("500");
			accountSummaryResult.setMessage("Error in getting account summary report.");
			
			return GenUtil.getJson(accountSummaryResult);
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
	 * Rounds with DecimalFormat's default half-even mode, then returns plain decimal text from
	 * BigDecimal. Locale.ROOT keeps the separator a dot, so parseDouble accepts the text under any
	 * default locale. For example, 12.34567 gives "12.346"; 0.25 formats as ".25" and returns
	 * "0.25"; 3.0 formats as "3" and returns "3.0"; and 1.0E7 returns "10000000" instead of
	 * exponent form. For NaN or infinity a step throws, and the method logs the error and returns
	 * an empty string.
	 */
	public static String convertFloatToStringUptoThreeDecimal(double value)
	{
		DecimalFormat df =null;
		try {
			 df = new DecimalFormat(".###", DecimalFormatSymbols.getInstance(Locale.ROOT));
			String value1 = df.format(value);
			BigDecimal bigDoubleValue = BigDecimal.valueOf(Double.parseDouble(value1));
			return bigDoubleValue.toPlainString();
		} catch(Exception e){
			GeneratorExtLogger.log(40000, className, "convertFloatToStringUptoThreeDecimal", "Error in converting Float to String, Error = " + e.getMessage(), e);	
			return "";
		}
		
	}
	
	
	/**
	 * Builds select * from testrunusages with optional filters for client, app, test run, duration
	 * band, controller IP and start-time range. Each active filter goes into one parenthesised
	 * WHERE group, joined by AND once an earlier filter exists, and rows are always ordered newest
	 * first. For client c1, duration >30m and every other filter ALL or empty, the result is
	 * select * from testrunusages where ( clientname='c1' AND duration >= 1800) ORDER BY
	 * starttimestamp DESC. Any exception, such as a null client or a non-numeric time bound,
	 * returns an empty string.
	 */
	public static String getAccountSummaryQuery(AccountSummaryRequest accountSummaryRequest) {
		String query = "";
		String whereClause = "";

		try {
			query = "select * from testrunusages ";
			whereClause = "";

			String extraWhereClause = "";  
			boolean isExtraWhere = false;

			// ALL in any case turns off the client, app, duration, controller IP and time-period
			// filters; test run and controller IP are also skipped when null or empty.
			if (!(accountSummaryRequest.getClient().equalsIgnoreCase("ALL"))) {
				if(whereClause.equals(""))
					whereClause = "where (";
				
				whereClause += " clientname='" + escapeSqlLiteral(accountSummaryRequest.getClient()) + "'";
				isExtraWhere = true;   
			}

			if (!accountSummaryRequest.getAppname().equalsIgnoreCase("ALL")) {
				if(whereClause.equals(""))
					whereClause = "where (";
				if(isExtraWhere)
					extraWhereClause = " AND ";
				
				whereClause += extraWhereClause + "appname='" + escapeSqlLiteral(accountSummaryRequest.getAppname()) + "'";
				isExtraWhere = true;   
			}
            
			if (accountSummaryRequest.getTestRun() != null && !accountSummaryRequest.getTestRun().equalsIgnoreCase("")) {
				
				if(whereClause.equals(""))
					whereClause = "where (";
				if(isExtraWhere)
					extraWhereClause = " AND ";
				
				whereClause += extraWhereClause + "testrun = '" + escapeSqlLiteral(accountSummaryRequest.getTestRun()) + "'";
				isExtraWhere = true;   
			}
			
			if (!accountSummaryRequest.getTestDuration().equalsIgnoreCase("ALL")) {
				
				if(whereClause.equals(""))
					whereClause = "where (";
				if(isExtraWhere)
					extraWhereClause = " AND ";
				
				// Durations are in seconds: 1800 is 30 minutes and 28800 is 8 hours. The >30m band
				// includes exactly 1800, while >8h excludes exactly 28800.
				if(accountSummaryRequest.getTestDuration().equals(">30m")) {
					
					whereClause += extraWhereClause + "duration >= 1800";
					isExtraWhere = true;   
				}
				else if(accountSummaryRequest.getTestDuration().equals("<30m")) {
					
					whereClause += extraWhereClause + "duration < 1800";
					isExtraWhere = true;   
				}
				else if(accountSummaryRequest.getTestDuration().equals(">8h")) {
					
					whereClause += extraWhereClause + "duration > 28800";
					isExtraWhere = true;   
				}
			}
			
			if (accountSummaryRequest.getControllerIP() != null && !accountSummaryRequest.getControllerIP().equalsIgnoreCase("") && !accountSummaryRequest.getControllerIP().equalsIgnoreCase("ALL")) {
				if(whereClause.equals(""))
					whereClause = "where (";
				if(isExtraWhere)
					extraWhereClause = " AND ";

				GeneratorExtLogger.log(20000, className, "getTestRunQuery", "Where Clause just before if  = " + accountSummaryRequest.getControllerIP());
				// A comma in the value switches to an IN list built by toSqlLiteralList, so "a, b"
				// yields controllerIP IN ('a','b'); a single value uses equality.
				if(accountSummaryRequest.getControllerIP().indexOf(",") != -1) { 
					GeneratorExtLogger.log(20000, className, "getTestRunQuery", "Where Clause in if  = " + whereClause);

					whereClause += extraWhereClause + "controllerIP IN ("+ toSqlLiteralList(accountSummaryRequest.getControllerIP()) +")";
				}
				else {
					whereClause += extraWhereClause + "controllerIP = '" + escapeSqlLiteral(accountSummaryRequest.getControllerIP()) + "'";
				}
				GeneratorExtLogger.log(20000, className, "getTestRunQuery", "Where Clause = " + whereClause);

				isExtraWhere = true;   
			}

			// Both bounds must be non-empty and the period must not be ALL. Each bound is parsed
			// as a whole number, so only digits reach the SQL, and BETWEEN includes both ends.
			if(!accountSummaryRequest.getTimePeriod().equalsIgnoreCase("") && !accountSummaryRequest.getCurrentTimePeriod().equalsIgnoreCase("") && !(accountSummaryRequest.getTimePeriod().equalsIgnoreCase("ALL"))) {
				if(whereClause.equals(""))
					whereClause = "where (";
				if(isExtraWhere)
					extraWhereClause = " AND ";
				
				whereClause += extraWhereClause + "starttimestamp BETWEEN " + Long.parseLong(accountSummaryRequest.getTimePeriod().trim()) + " AND " + Long.parseLong(accountSummaryRequest.getCurrentTimePeriod().trim());
				isExtraWhere = true;   
			}
			
			// The group opened with where ( is closed only if some filter opened it; without
			// filters the query is just the table followed by the ORDER BY.
			if (!whereClause.equals(""))
				whereClause += ")";
			
			whereClause = whereClause + " ORDER BY starttimestamp DESC";
			GeneratorExtLogger.log(20000, className, "getTestRunQuery", "Generator Query = " + query);
			GeneratorExtLogger.log(20000, className, "getTestRunQuery", "Where Clause = " + whereClause);

			query += whereClause;  
			return query;
		} catch (Exception e) {
			GeneratorExtLogger.log(40000, className, "getAccountSummaryQuery", "Error in getting Account summary query , Error = " + e.getMessage(), e);
			return "";
		}
	}
	
	/**
	 * Reads key=value lines from gen_server.conf under the work path and keeps three settings:
	 * generatorServer as dbip, clientName as client and thresholdPercentageForConsumedVuh as
	 * throldPerForCvuh. A missing file gives an empty map. A read error is logged and the entries
	 * gathered so far are returned. A later line with the same key overwrites an earlier one.
	 */
	public static HashMap<String, String> getDBConfig(){
		HashMap<String, String> dbConfigMap = new HashMap<>();
		String configurationFilePath = "";
		BufferedReader br = null;		
		try {
			configurationFilePath = Config.getWorkPath() + "/etc/.netcloud/gen_server.conf";
			File file = new File(configurationFilePath);
			if (!file.exists()) {
				return dbConfigMap;
			}		
			br = new BufferedReader( new FileReader(configurationFilePath));
			String line;
			String[] tokens = null;
			while ((line = br.readLine()) != null) {
				tokens = null;	
				if(line.contains("="))
					tokens = line.split("=");
				if(tokens != null && tokens.length>1) {
					if(tokens[0].trim().equals("generatorServer")) {
						dbConfigMap.put("dbip", tokens[1].trim());
					}
				} 
				if(tokens != null && tokens.length>1) {	
					if(tokens[0].trim().equals("clientName")) {
						dbConfigMap.put("client", tokens[1].trim());
					}
				} 
				
				if(tokens != null && tokens.length>1){
					if(tokens[0].trim().equals("thresholdPercentageForConsumedVuh")) {
						dbConfigMap.put("throldPerForCvuh", tokens[1].trim());
					}
				}
				
			}
		}catch(Exception e) {
			GeneratorExtLogger.log(40000, className, "getDBConfig", "Error in getting DB Config , Error = " + e.getMessage(), e);	
		} finally {
			try {
				if (br != null)
					br.close();
			} catch (Exception e) {
			}
		}
		return dbConfigMap;
	}
	
	public static String getPendingTr(){
		String pendingTrFilePath = "";
		BufferedReader br = null;
		String trList = "";
		try {
			pendingTrFilePath = Config.getWorkPath() + "/logs/data_retention/usage/test_runs/.pending_usages_tr_details";
			File file = new File(pendingTrFilePath);
			if (!file.exists()) {
				return trList;
			}			
			br = new BufferedReader(new FileReader(pendingTrFilePath));
			String line;
			String[] tokens = null;
			while ((line = br.readLine()) != null) {
				tokens = null;	
				// A line without a pipe leaves tokens null. The resulting NullPointerException is
				// caught below, and the entries read so far are returned.
				if(line.contains("|")) {
				  tokens = line.split("\\|");
				}
				if(trList == "")
					trList = tokens[0];
				else
					trList += ","+tokens[0];
			}
		} catch(Exception e) {
			GeneratorExtLogger.log(40000, className, "getPendingTr", "Error in getting getPendingTr , Error = " + e.getMessage(), e);	
		} finally {
			try {
				if (br != null)
					br.close();
			} catch (Exception e) {
			}
		}
		return trList;
	}
	
	/**
	 * Returns the column header object for a licence type. With isDefaultJSON, it comes from
	 * LicenseFilterJson.defaultFilterJson under licenseType and the unlimited flag is ignored.
	 * Otherwise it comes from accountSummaryLicenseFilter.json under the work path, or from
	 * LicenseFilterJson.licenseFilterJson when that file is absent, read under Unlimited if
	 * isLicenseTypeUnlimited is set and under licenseType if not. A missing member gives null. Any
	 * exception, such as unparsable file content, returns the whole LicenseFilterJson.defaultJson
	 * object instead.
	 */
	public static JsonObject getColumnHeaderList(String licenseType, boolean isDefaultJSON, boolean isLicenseTypeUnlimited) {
		JsonParser jsonParser = null;
		jsonParser = new JsonParser();
				
		String columnHeaderPath = "";		
		boolean isPresent = true;
		
		try {			
			if(isDefaultJSON) { // read the static file 
				JsonObject defaultJSONObject = null;  
				defaultJSONObject = new JsonObject(); 
				defaultJSONObject = (JsonObject)jsonParser.parse(LicenseFilterJson.defaultFilterJson);
		        return defaultJSONObject.getAsJsonObject(licenseType);  				
			}
			
			String quotaType;
			if(isLicenseTypeUnlimited) {
				quotaType = "Unlimited";
			}else {
				quotaType = licenseType;
			}
			//If Config Path does not work, read from the present path	        
			columnHeaderPath = Config.getWorkPath() + "/etc/.netcloud/accountSummaryLicenseFilter.json";
			GeneratorExtLogger.log(20000, className, "getColumnHeaderList", "Column Header Path = " + columnHeaderPath);
			
	        File file = new File(columnHeaderPath);
			if (!file.exists()) {
				isPresent = false;
				GeneratorExtLogger.log(20000, className, "getColumnHeaderList", "Column Header Path = " + columnHeaderPath + " | Not Exist ..");
			}
			
	        if(!isPresent) {	        	
				GeneratorExtLogger.log(20000, className, "getColumnHeaderList", "Getting Data for the Column Header List from static File");
				JsonObject defaultJSONObject = null;  
				defaultJSONObject = new JsonObject();
				defaultJSONObject = (JsonObject)jsonParser.parse(LicenseFilterJson.licenseFilterJson);
		        return defaultJSONObject.getAsJsonObject(quotaType);  
	        }  
	        
	        // The file is read whole, each line prefixed by a newline, and the result is trimmed
	        // before parsing; the reader is closed even if reading fails.
	        BufferedReader br = new BufferedReader(new FileReader(columnHeaderPath));
	        String data = "";
	        String line;
	        try {
	        	while ((line = br.readLine()) != null) {
	        		data += "\n" + line;
	        	}
	        } finally {
	        	br.close();
	        }
	        JsonObject jsonObject = null;  
			jsonObject = new JsonObject(); 
			jsonObject = (JsonObject)jsonParser.parse(data.trim());	      
		
	        return jsonObject.getAsJsonObject(quotaType);  
		} catch (Exception e) {
			GeneratorExtLogger.log(20000, className, "getColumnHeaderList", "Error in parsing the details, return the default JSON");
			GeneratorExtLogger.log(40000, className, "getColumnHeaderList", "Error in getting the column header list , Error = " + e.getMessage(), e);
			JsonObject jsonObject = null;  
			jsonObject = new JsonObject(); 
			jsonObject = (JsonObject)jsonParser.parse(LicenseFilterJson.defaultJson);	      
			return jsonObject;
		}
	}
	
	/** 
	 * getStartTimeStamp() will give you the start timestamp (in seconds) of the selected time period,
	 * or 0 if the period is not recognised.
	 */
	public static long getStartTimeStamp(AccountSummaryRequest accountSummaryRequest) {
		long startTimeStamp = 0;
		Calendar cal = null;
		try {
			GeneratorExtLogger.log(10000, className, "getStartTimeStamp", "ERROR in getting a start timestamp");
			// The Calendar starts at the current time in the JVM default time zone, and each known
			// label moves it back by that span. Matching is exact and case sensitive, so 1y is
			// unrecognised and returns 0. For example, 4h at 1,700,000,000 seconds gives
			// 1,700,000,000 − 14,400 = 1,699,985,600.
			cal = Calendar.getInstance();
			if(accountSummaryRequest.getTimePeriod().equals("4h")) {
				cal.add(Calendar.HOUR_OF_DAY, -4);				
			} else if(accountSummaryRequest.getTimePeriod().equals("8h")) {
				cal.add(Calendar.HOUR_OF_DAY, -8);				
			} else if(accountSummaryRequest.getTimePeriod().equals("12h")) {
				cal.add(Calendar.HOUR_OF_DAY, -12);				
			} else if(accountSummaryRequest.getTimePeriod().equals("24h")) {
				cal.add(Calendar.HOUR_OF_DAY, -24);				
			} else if(accountSummaryRequest.getTimePeriod().equals("1w")) {
				// Adding −1 to WEEK_OF_MONTH moves the time back seven days.
				cal.add(Calendar.WEEK_OF_MONTH, -1);				
			} else if(accountSummaryRequest.getTimePeriod().equals("1m")) {
				// Month and year steps keep the day of month where possible and clamp it
				// otherwise, so one month back from the 31st lands on the last day of a shorter
				// month.
				cal.add(Calendar.MONTH, -1);				
			} else if(accountSummaryRequest.getTimePeriod().equals("l3m")) {
				cal.add(Calendar.MONTH, -3);				
			} else if(accountSummaryRequest.getTimePeriod().equals("l6m")) {
				cal.add(Calendar.MONTH, -6);				
			} else if(accountSummaryRequest.getTimePeriod().equals("1Y")) {
				cal.add(Calendar.YEAR, -1);				
			} else {				    
				return startTimeStamp;
			}
			//convert in seconds
			startTimeStamp = (cal.getTimeInMillis()/1000);
	        return startTimeStamp;
		} catch(Exception e) {
			GeneratorExtLogger.log(40000, className, "getStartTimeStamp", "Error in getting the start time stamp , Error = " + e.getMessage(), e);
			return 0;
		}
	}
	
	/**
	 * Groups the distinct clientname and appname pairs in clientwhitelist into a map from client
	 * to a set of app names, so duplicates collapse. No rows returns ERROR 500. The map is a
	 * HashMap, so client order in the JSON is not defined.
	 */
	public static String getClientAppList() throws SQLException {
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		String query = "";
		HashMap<String,HashSet<String>> clientAppNameMap = null;
		boolean dataExist = false;

		try {
			con = GenUtil.createConnectionTODB();
			if(con == null) {				
				ClientConfigResult clientConfigResult = new ClientConfigResult();
				clientConfigResult.setStatus("ERROR");
				clientConfigResult.setStatuscode("500");
				clientConfigResult.setMessage("Error in getting client configuration from central repo,Please check the configuration and try again");				
				return GenUtil.getJson(clientConfigResult);
			}
			
			stmt = con.createStatement();			
			query = "select DISTINCT clientname,appname from clientwhitelist";			
			GeneratorExtLogger.log(20000, className, "getClientAppList", "Query = " + query);			
			rs = stmt.executeQuery(query);
			clientAppNameMap = new HashMap<String,HashSet<String>>();
			while(rs.next()) {
				dataExist = true;				
				HashSet appList = new HashSet();
				
				// An existing client gets this app added to its stored set; a new client gets the
				// fresh set holding just this app.
				if(clientAppNameMap.containsKey(rs.getString("clientname"))) {					
					appList = clientAppNameMap.get(rs.getString("clientname"));
					appList.add(rs.getString("appname"));
					clientAppNameMap.put(rs.getString("clientname"), appList);
				}
				else {				
					appList.add(rs.getString("appname"));					
					clientAppNameMap.put(rs.getString("clientname"), appList);					
				}				
			}			
			if(dataExist) {
				// send response back
				ClientConfigResult clientConfigResult = new ClientConfigResult();
				clientConfigResult.setStatus("SUCCESS");
				clientConfigResult.setStatuscode("200");
				clientConfigResult.setMessage("Data is successfully retrieve from central repository");				
				clientConfigResult.setClientAppNameMap(clientAppNameMap);
				return GenUtil.getJson(clientConfigResult);
		
			}else {
				ClientConfigResult clientConfigResult = new ClientConfigResult();
				clientConfigResult.setStatus("ERROR");
				clientConfigResult.setStatuscode("500");
				clientConfigResult.setMessage("Error in retrieving data from central repository");				
				return GenUtil.getJson(clientConfigResult);
			}						
		} catch (Exception e) {
				GeneratorExtLogger.log(40000, className, "getClientAppList", "Error in getting the Client App List, Error = " + e.getMessage(), e);				
				ClientConfigResult clientConfigResult = new ClientConfigResult();
				clientConfigResult.setStatus("ERROR");
				clientConfigResult.setStatuscode("500");
				clientConfigResult.setMessage("Error in retrieving data from central repository");				
				return GenUtil.getJson(clientConfigResult);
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
	 * Builds chart data comparing consumed VUH across up to five billing cycles, each given as
	 * start-end:type, such as 100-200:Vuh. Cycles whose type differs from the request's licence
	 * type, compared without case, run no query. In monthly view each cycle becomes a series of
	 * twelve monthly totals, with month names as categories. Otherwise each cycle contributes one
	 * SUM and becomes its own series, with cycle names as categories. One elapsed time per query
	 * run is appended to timeTakenList.
	 */
	public static String getCompareBillingCycleData(AccountSummaryRequest accountSummaryRequest, ArrayList<Long> timeTakenList) throws SQLException {

		Connection con = null;
		Statement stmt = null;
				
		ResultSet rs = null;

		boolean dataExist = false;

		JSONArray compareUsageReport_JSonArray = new JSONArray();
		
		JSONArray categories_JSonArray = new JSONArray();
		
		JSONArray compareUsage_JSonArray = new JSONArray();
		
		long planLiceneseStartStamp, planLicenseEndStamp;
		String planLicenseType;
		
		
		
		try{
			con = GenUtil.createConnectionTODB();
			if(con == null) {				
				AccountSummaryResult accountSummaryResult = new AccountSummaryResult();
				accountSummaryResult.setStatus("ERROR");
				accountSummaryResult.setStatuscode("500");
				accountSummaryResult.setMessage("Error in getting Compare Billing Data from Central Repo due to connection issue,Please check and try again.");				
				return GenUtil.getJson(accountSummaryResult);			
			}
			
			stmt = con.createStatement();			
			
			String query = "";
			String planName = "";
			
			HashMap<String, Long> monthlySeriesData = new LinkedHashMap<String, Long>();
			
			int maxBillingCycle = 5;
			
			// Only the first five entries are used. An empty array runs nothing, leaves dataExist
			// false and returns ERROR.
			if(accountSummaryRequest.getBillingCycleDetails().length > maxBillingCycle) {
				maxBillingCycle = 5;
			}else {
				maxBillingCycle = accountSummaryRequest.getBillingCycleDetails().length;
			}
			System.out.println("value of length===>"+  accountSummaryRequest.getBillingCycleDetails().length + " " + maxBillingCycle );
			System.out.println("value of Array===>"+ Arrays.toString(accountSummaryRequest.getBillingCycleDetails()));
			if(accountSummaryRequest.getViewBy().equalsIgnoreCase("monthly")) {
				
				for(int i=0; i<maxBillingCycle; i++) {
					
	 				planLiceneseStartStamp = 0;
					planLicenseEndStamp = 0;
					planLicenseType = "";

					planName = "";
					String planName1 = "";
					
					// Splitting on the hyphen, then the colon, gives start 100, end 200 and type
					// Vuh for 100-200:Vuh. A malformed entry throws, and the request ends as
					// ERROR.
					String[] toekn = accountSummaryRequest.getBillingCycleDetails()[i].split("-");
					planLiceneseStartStamp = Long.parseLong(toekn[0]);
					planLicenseEndStamp = Long.parseLong(toekn[1].split(":")[0]);
					planLicenseType = toekn[1].split(":")[1];
					
					UsageReportUtility u = new UsageReportUtility();
					// Label dates use the request's time zone; TimeZone.getTimeZone falls back to
					// GMT for an unknown ID.
					String startDate = UsageReportUtility.convertDateTimeStampToFormattedString(planLiceneseStartStamp, "MM/dd/yyyy", TimeZone.getTimeZone(accountSummaryRequest.getTimezone()));
					String endDate = UsageReportUtility.convertDateTimeStampToFormattedString(planLicenseEndStamp, "MM/dd/yyyy", TimeZone.getTimeZone(accountSummaryRequest.getTimezone()));
					
					// The first entry in the array is labelled (current). Index 1 gives Billing
					// Cycle2 followed by its two dates in parentheses.
					int count = i+1;
					if(i==0) {
						planName1 = "Billing Cycle"+count+"(current)"+"("+startDate+"-"+endDate+")";
					}else {
						planName1 = "Billing Cycle"+count+"("+startDate+"-"+endDate+")";
					}					
					ArrayList<UsageReportData> compareBillingCycleData = new ArrayList<UsageReportData>(); 
					
					// A licence type mismatch leaves the row list empty, so that cycle's series is
					// all zeros.
					if(accountSummaryRequest.getLicenseType().equalsIgnoreCase(planLicenseType)) { // check for same License Type
					
						query = getComparebillingQuery(accountSummaryRequest.getClient(), planLiceneseStartStamp, planLicenseEndStamp, accountSummaryRequest.getViewBy());						
						GeneratorExtLogger.log(20000, className, "AccountSummary", "Compare  Query = " + query);
						long startTime = System.currentTimeMillis();
						rs = stmt.executeQuery(query);						
						timeTakenList.add((System.currentTimeMillis() - startTime));
						
						while (rs.next()) {
							dataExist = true;
							UsageReportData compareUsageReportData = new UsageReportData();
							compareUsageReportData.setConsumedvuh(rs.getFloat("consumedvuh"));
							long starttimestamp = rs.getLong("starttimestamp");
							if (starttimestamp != 0) {								
								// The month bucket comes from this text, which is formatted in the
								// JVM default time zone, not the request's.
								String timeStr = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss")
										.format(new java.util.Date(starttimestamp * 1000));
								compareUsageReportData.setStartTimeInFormat(timeStr);
							} else {
								compareUsageReportData.setStartTimeInFormat(starttimestamp + "");
							}							
							compareBillingCycleData.add(compareUsageReportData);
						}
					}		
					
					// consumed VUH summed per calendar month
					double monthTotals[] = new double[12];
	    			JSONObject jobj = new JSONObject();
	    			jobj.put("name", planName1);
	    			
					if (compareBillingCycleData.size() > 0) {
						for (int j = 0; j < compareBillingCycleData.size(); j++) {
							
							// Only the date part before the first space is kept.
							String month = compareBillingCycleData.get(j).getStartTimeInFormat().split(" ",0)[0];
							
							// The month comes from the MM part of "MM/dd/yyyy hh:mm:ss", so index
							// 0 is January. A zero start time is formatted as "0". Its month 0
							// makes monthTotals[-1] throw, and the request ends as ERROR.
							int k = Integer.parseInt(month.split("/",0)[0]);
							double d = compareBillingCycleData.get(j).getConsumedvuh();					
							monthTotals[k-1] = monthTotals[k-1] + d;
						}						
					}
					
					// The twelve totals run in January-to-December order, matching the month
					// categories added below.
					jobj.put("data", monthTotals);
					
					compareUsage_JSonArray.add(jobj);					
				}
				
				compareUsageReport_JSonArray = compareUsage_JSonArray; 				
			}
			else {
				for(int j=0; j<maxBillingCycle; j++) {					
	 				planLiceneseStartStamp = 0;
					planLicenseEndStamp = 0;
					planLicenseType = "";
					planName = "";
					
					String[] toekn = accountSummaryRequest.getBillingCycleDetails()[j].split("-");
					planLiceneseStartStamp = Long.parseLong(toekn[0]);
					planLicenseEndStamp = Long.parseLong(toekn[1].split(":")[0]);
					planLicenseType = toekn[1].split(":")[1];
					
					UsageReportUtility u = new UsageReportUtility();
					
					String startDate = UsageReportUtility.convertDateTimeStampToFormattedString(planLiceneseStartStamp, "MM/dd/yyyy", TimeZone.getTimeZone(accountSummaryRequest.getTimezone()));
					String endDate = UsageReportUtility.convertDateTimeStampToFormattedString(planLicenseEndStamp, "MM/dd/yyyy", TimeZone.getTimeZone(accountSummaryRequest.getTimezone()));
					
					int count = j+1;
					if(j==0) {
						planName = "Billing Cycle"+count+"(current)"+"("+startDate+"-"+endDate+")";
					}else {
						planName = "Billing Cycle"+count+"("+startDate+"-"+endDate+")";
					}
					
					// In this view the categories are the cycle names, in array order.
					categories_JSonArray.add(planName);
					
					
					if(accountSummaryRequest.getLicenseType().equalsIgnoreCase(planLicenseType)) { // check for same License Type
					
						query = getComparebillingQuery(accountSummaryRequest.getClient(), planLiceneseStartStamp, planLicenseEndStamp, accountSummaryRequest.getViewBy());						
						GeneratorExtLogger.log(20000, className, "AccountSummary", "Compare  Query = " + query);
						long startTime = System.currentTimeMillis();
						rs = stmt.executeQuery(query);						
						timeTakenList.add((System.currentTimeMillis() - startTime));
						
						// SUM without GROUP BY returns one row even when no usage matches, so any
						// cycle with a matching type sets dataExist. A NULL sum reads as 0, and
						// the unaliased aggregate is read under the label sum.
						while (rs.next()) {
							dataExist = true;
							monthlySeriesData.put(planName, rs.getLong("sum"));  
						}
					}
					else {
						// A type mismatch still gets a 0 entry, so every cycle keeps its slot in
						// the series.
						monthlySeriesData.put(planName, 0L);  //BillingCycle name and consumedVUH value
					}
				}				
				compareUsageReport_JSonArray = getCompareSeriesBasedOnBillingCycle(monthlySeriesData);
			}
			
			// dataExist is set only by returned rows, so if no cycle matches the licence type the
			// result is ERROR.
			if(dataExist) {
				AccountSummaryResult accountSummaryResult = new AccountSummaryResult();
				accountSummaryResult.setStatus("SUCCESS");
				accountSummaryResult.setStatuscode("200");
				accountSummaryResult.setMessage("Compare Billing report fetched successfully.");				
				accountSummaryResult.setCompareBillingCycleArray(compareUsageReport_JSonArray);
				// In monthly view no cycle names were added, so the categories become exactly the
				// twelve month abbreviations.
				if(accountSummaryRequest.getViewBy().equalsIgnoreCase("monthly")) {
					categories_JSonArray.add("Jan");
					categories_JSonArray.add("Feb");
					categories_JSonArray.add("Mar");
					categories_JSonArray.add("Apr");
					categories_JSonArray.add("May");
					categories_JSonArray.add("Jun");
					categories_JSonArray.add("Jul");
					categories_JSonArray.add("Aug");
					categories_JSonArray.add("Sep");
					categories_JSonArray.add("Oct");
					categories_JSonArray.add("Nov");
					categories_JSonArray.add("Dec");
					
					accountSummaryResult.setCategories(categories_JSonArray);
				}else {
					accountSummaryResult.setCategories(categories_JSonArray);
				}
				return GenUtil.getJson(accountSummaryResult);
			}else {				
				AccountSummaryResult accountSummaryResult = new AccountSummaryResult();
				accountSummaryResult.setStatus("ERROR");
				accountSummaryResult.setStatuscode("500");
				accountSummaryResult.setMessage("Error in getting Compare Billing Report.");				
				return GenUtil.getJson(accountSummaryResult);
			}    	
		} catch (Exception e) {
			e.printStackTrace();
			AccountSummaryResult accountSummaryResult = new AccountSummaryResult();
			accountSummaryResult.setStatus("ERROR");			
			accountSummaryResult.setStatuscode("500");
			accountSummaryResult.setMessage("Error in getting account summary report.");			
			return GenUtil.getJson(accountSummaryResult);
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
	 * Turns a map from billing cycle name to usage rows into chart series. Each cycle becomes its
	 * name plus twelve totals of consumedvuh, bucketed by the month of each row's start time, and
	 * the series follow the map's iteration order. A start time without a numeric month prefix,
	 * such as 0, a null list or any other exception gives an empty array for the whole call.
	 */
	public static JSONArray getCompareSeriesBasedOnMonths(HashMap<String, ArrayList<UsageReportData>> usageReportDataMap) {

		JSONArray compareUsage_JSonArray = new JSONArray();
		
		JSONObject jobj = null;
		
		ArrayList<UsageReportData> cycleUsageList = null;
		
		int k;
		double d, monthTotals[]; 
		
		try {
			
			Set<String> SCKeySet = usageReportDataMap.keySet();

			Iterator<String> it = SCKeySet.iterator();			
			
			String billingCycle = "";
			
			while (it.hasNext()) {
				
				billingCycle = it.next();
				
				jobj = new JSONObject();
				jobj.put("name", billingCycle);
				cycleUsageList = new ArrayList<UsageReportData>();
				cycleUsageList = usageReportDataMap.get(billingCycle);

				monthTotals = new double[12];
		
				for (int i = 0; i < cycleUsageList.size(); i++) {
					
					String month = cycleUsageList.get(i).getStartTimeInFormat().split(" ",0)[0];
					
					k = Integer.parseInt(month.split("/",0)[0]);
					d = cycleUsageList.get(i).getConsumedvuh();					
					monthTotals[k-1] = monthTotals[k-1] + d;
				}
				jobj.put("data", monthTotals);
				
				compareUsage_JSonArray.add(jobj);			
			}

			return  compareUsage_JSonArray;
		} catch(Exception e) {
			e.printStackTrace();
			return new JSONArray();
		}
	}
	
	/**
	 * Turns cycle totals into one series per cycle. Each data array is as long as the number of
	 * cycles and holds the cycle's total only at its own position, so totals 40, 0 and 25 give
	 * [40,0,0], [0,0,0] and [0,0,25]. Positions follow the map's iteration order, which is
	 * insertion order for the LinkedHashMap the billing comparison passes. A null total fails
	 * unboxing, and the call returns an empty array.
	 */
	public static JSONArray getCompareSeriesBasedOnBillingCycle(HashMap<String, Long> monthlySeriesData) {

		JSONArray compareUsage_JSonArray = new JSONArray();
		
		JSONObject jobj = null;
		
		
		Long cycleTotal = null;
		
		try {
			
			Set<String> SCKeySet = monthlySeriesData.keySet();

			Iterator<String> it = SCKeySet.iterator();			
			
			String billingCycle = "";
			
			int index = 0;
			while (it.hasNext()) {
				billingCycle = it.next();
				
				jobj = new JSONObject();
				jobj.put("name", billingCycle);
				cycleTotal = monthlySeriesData.get(billingCycle);
				// each billing cycle gets its own slot in the series, the rest stay 0
				double d = cycleTotal;  
				double[] doubleArray = new double[SCKeySet.size()];
				doubleArray[index] = d;
				jobj.put("data", doubleArray);
				
				compareUsage_JSonArray.add(jobj);
				index++;
			}

			return  compareUsage_JSonArray;
		} catch(Exception e) {
			e.printStackTrace();
			return new JSONArray();
		}
	}

	/**
	 * Monthly view selects each matching run's start time and consumed VUH, while any other view
	 * sums consumed VUH over the range; BETWEEN includes both stamps. For client c1, stamps 100
	 * and 200 and a non-monthly view, the text is select SUM(consumedvuh) from testrunusages where
	 * clientname='c1'AND starttimestamp BETWEEN 100 AND 200. A null viewBy throws, and the method
	 * returns an empty string.
	 */
	public static String getComparebillingQuery(String clientName, long startStamp, long endStamp, String viewBy) {	
		String query = "";
		try {
			if(viewBy.equalsIgnoreCase("monthly")) {
				query = "select starttimestamp,consumedvuh from testrunusages where clientname='"+escapeSqlLiteral(clientName)+"'"+"AND starttimestamp BETWEEN "+startStamp+ " AND "+ endStamp;
			}
			else {
				query = "select SUM(consumedvuh) from testrunusages where clientname='"+escapeSqlLiteral(clientName)+"'"+"AND starttimestamp BETWEEN "+startStamp+ " AND "+ endStamp;
			}
			return query;	
		}
		catch (Exception e) { 
			e.printStackTrace();			
			return "";
		}
		
	}
	
}
