/*
 * Deletes stored reports for selected test runs and removes their entries from each run's report
 * index. Runs are picked by the date keys from ReportUtils.getTestRunStartEndDateTime. The
 * four-argument constructor keeps runs between two "MM-dd-yyyy HH:mm" bounds; the three-argument
 * one takes a date, keeping runs at or before it, or a single test run number. For each run it
 * deletes the summary report or the name/type matches found in reports/availableInfo.json, then
 * passes the collected keys to ReportUtils.deletReportFromJson. All work happens in the
 * constructors, and an exception ends the loop for the remaining runs.
 */
package com.dorrerio.gui.server.webreports.services;

import java.io.File;
import java.io.FileReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.Reports.ReportUtils;

public class DeleteReportAPI{
	private String className = "DeleteReportAPI";
	private int reportDebugLvl = 1;
 
	/**
	 * Three arguments select the run-or-date form and four the date-range form; any other count
	 * does nothing.
	 */
	public static void main(String[] args) {
		if(args.length == 3) {		 
		 new DeleteReportAPI(args[0].trim(), args[1].trim(), args[2].trim());
		 }else if(args.length == 4) {
		 new DeleteReportAPI(args[0].trim(), args[1].trim(), args[2].trim(), args[3].trim());	
		 }
	}
	
	public DeleteReportAPI(String startTime, String endTime, String reportType, String rn) {
		try {
			Log.reportDebugLog( className, "DeleteReportAPI" ,"", "", "constructor called for stats report for start : " + startTime + ", end :" + endTime + ", reportType :" + reportType + ", reportName :" + rn);
			String reportName = rn;
			String reportType1 = reportType;
			String path = "";
			HashMap<Date, String> testRunStartEndDateTime = ReportUtils.getTestRunStartEndDateTime();
			ArrayList<String> testRunListDateWise = new ArrayList<String>(); 
			Date start = new SimpleDateFormat("MM-dd-yyyy HH:mm").parse(startTime);
			Date end = new SimpleDateFormat("MM-dd-yyyy HH:mm").parse(endTime);
			Iterator<Entry<Date, String>> iterator = testRunStartEndDateTime.entrySet().iterator();
			while(iterator.hasNext()) {
				Map.Entry<Date, String> testRunMapEntry = iterator.next();
				Date date = testRunMapEntry.getKey();
				// Both bounds are inclusive, so a run dated exactly at the start or end bound is
				// kept.
				if((start.compareTo(date) <= 0) && (end.compareTo(date) >= 0)) {
					testRunListDateWise.add(testRunMapEntry.getValue());
				}
			}
			for (int i = 0; i < testRunListDateWise.size(); i++) {
				String testRunDateWise = testRunListDateWise.get(i);
				path = "";
				path += ("/TR" + testRunDateWise);
				// Each run's reports live under the work path's webapps/logs/TR<run>/reports/
				// directory.
				String reportDir = Config.getWorkPath() + "/webapps/logs"+ path +"/reports/";
				HashSet<String> hsReportName = new HashSet<String>();
				// Both null, both "NA", or Summary with _SummaryReport all mean the summary
				// report. The variables are overwritten with the summary values, so later runs in
				// the loop take this branch too.
				if( ((reportType1 == null) && (reportName == null)) || (reportType1.equalsIgnoreCase("NA") && reportName.equalsIgnoreCase("NA")) || (reportType1.equalsIgnoreCase("Summary") && reportName.equalsIgnoreCase("_SummaryReport")) ) {
					reportType1 = "Summary";
					reportName = "_SummaryReport";
					String key = reportName + reportType1;
					ReportUtils.deletReportDirByReportNameAndType(reportType1,reportName,reportDir);
					hsReportName.add(key);
				}else{ 
					String rnVal = ""; 
					String rtpTypeVal = ""; 
					JSONObject jsonObjFromJsArr = new JSONObject();
					JSONArray array = new JSONArray();
					File file = new File(reportDir + "availableInfo.json");
					// A missing or empty index leaves the array empty, so nothing is deleted and
					// an empty key set is passed on.
					if (file.exists() && file.length() > 0) {
						JSONParser parser = new JSONParser();
						FileReader fileReader = new FileReader(file);
						array = (JSONArray)parser.parse(fileReader);
						fileReader.close();
					}
					for (int j = 0; j < array.size(); j++) {
						JSONObject obj = (JSONObject) array.get(j);
						// Report details are stored as the value under the entry's key
						Set<String> keys = obj.keySet();
						for(String objKey:keys) {
							jsonObjFromJsArr = (JSONObject) obj.get(objKey);
						}
						rnVal = jsonObjFromJsArr.get("_RN").toString();
						rtpTypeVal = jsonObjFromJsArr.get("_RTP_TYPE").toString();
						// Name and type are matched ignoring case, and the key is the name
						// followed by the type, e.g. "Daily" and "Stats" give "DailyStats", the
						// form deletReportFromJson receives.
						if (reportName.equalsIgnoreCase(rnVal) && reportType1.equalsIgnoreCase(rtpTypeVal)) {
						 	String key = rnVal + rtpTypeVal;
						 	ReportUtils.deletReportDirByReportNameAndType(rtpTypeVal,rnVal,reportDir);
						 	hsReportName.add(key);
						}
					}
				}
				boolean status = ReportUtils.deletReportFromJson(hsReportName, reportDir);
				Log.reportDebugLog(className, "DeleteReportAPI" ,"","", " Deleting report from backend status  " + status + ", path to dir :" +reportDir );
			}
		}catch(Exception e) {
			Log.stackTraceLog(className,"DeleteReportAPI", "", "", "Exception - ", e);
		}
	}

	/**
	 * A value that parses as a date selects every run dated at or before it; anything else is used
	 * directly as the run number in the TR path.
	 */
	public DeleteReportAPI(String testRunOrDate, String reportType, String rn) {
		try {
			Log.reportDebugLog( className, "DeleteReportAPI" ,"", "", "constructor called for stats report for testRunNumber or date :" + testRunOrDate + ", reportType :" + reportType + ", reportName :" + rn);
			String reportName = rn;
			String reportType1 = reportType;
			String path = "";
			HashMap<Date, String> testRunStartEndDateTime = ReportUtils.getTestRunStartEndDateTime();
			ArrayList<String> testRunListDateWise = new ArrayList<String>();
			if(isDateValid(testRunOrDate)) {
				Date userGivenDate = new SimpleDateFormat("MM-dd-yyyy HH:mm").parse(testRunOrDate);
				Iterator<Entry<Date, String>> iterator = testRunStartEndDateTime.entrySet().iterator();
				while(iterator.hasNext()) {
					Map.Entry<Date, String> testRunMapEntry = iterator.next();
					Date date = testRunMapEntry.getKey();
					int compare = userGivenDate.compareTo(date);
					if(compare >= 0) {
						testRunListDateWise.add(testRunMapEntry.getValue());
					}
				}
			} else {
				testRunListDateWise.add(testRunOrDate);
			}
			System.out.println("testRunListDateWise -----:"+testRunListDateWise.toString());
			for (int i = 0; i < testRunListDateWise.size(); i++) {
				String testRunDateWise = testRunListDateWise.get(i);
				path = "";
				path += ("/TR" + testRunDateWise);
				String reportDir = Config.getWorkPath() + "/webapps/logs" + path + "/reports/";
				HashSet<String> hsReportName = new HashSet<String>();
				// Same summary rule as the range constructor, including carrying the overwritten
				// values into later runs.
				if (((reportType1 == null) && (reportName == null)) || (reportType1.equalsIgnoreCase("NA") && reportName.equalsIgnoreCase("NA")) || (reportType1.equalsIgnoreCase("Summary") && reportName.equalsIgnoreCase("_SummaryReport"))) {
					reportType1 = "Summary";
					reportName = "_SummaryReport";
					String key = reportName + reportType1;
					ReportUtils.deletReportDirByReportNameAndType(reportType1, reportName, reportDir);
					hsReportName.add(key);
				}else {
					String rnVal = "";
					String rtpTypeVal = "";
					JSONObject jsonObjFromJsArr = new JSONObject();
					JSONArray array = new JSONArray();

					File file = new File(reportDir + "availableInfo.json");
					if (file.exists() && file.length() > 0) {
						JSONParser parser = new JSONParser();
						FileReader fileReader = new FileReader(file);
						array = (JSONArray) parser.parse(fileReader);
						fileReader.close();
					}
					for (int j = 0; j < array.size(); j++) {
						JSONObject obj = (JSONObject) array.get(j);
						Set<String> keys = obj.keySet();
						for (String objKey : keys) {
							jsonObjFromJsArr = (JSONObject) obj.get(objKey);
						}
						rnVal = jsonObjFromJsArr.get("_RN").toString();
						rtpTypeVal = jsonObjFromJsArr.get("_RTP_TYPE").toString();
						if (reportName.equalsIgnoreCase(rnVal) && reportType1.equalsIgnoreCase(rtpTypeVal)) {
							String key = rnVal + rtpTypeVal;
							ReportUtils.deletReportDirByReportNameAndType(rtpTypeVal, rnVal, reportDir);
							hsReportName.add(key);
						}
					}
				}
				boolean status = ReportUtils.deletReportFromJson(hsReportName, reportDir);
				Log.reportDebugLog(className, "DeleteReportAPI", "", "", " Deleting report from backend status  " + status + ", path to dir :" + reportDir);
			}
		}catch(Exception e) {
			Log.stackTraceLog(className,"DeleteReportAPI", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * SimpleDateFormat is lenient by default and parse(String) ignores trailing text, so a value
	 * can pass without matching the pattern exactly. A plain run number such as "1234" fails, and
	 * its stack trace is logged before false is returned.
	 */
	public boolean isDateValid(String toValidate) {
		boolean status = false;
		try {
			Date date = new SimpleDateFormat("MM-dd-yyyy HH:mm").parse(toValidate);
			Log.reportDebugLog(className,"isDateValid", "", "", " Date report from backend date : "+date);
			status = true;
		}catch(ParseException exception) {
			Log.stackTraceLog(className,"isDateValid", "", "", "Exception - ", exception);
			status = false;
		}
		return status;
	}
}
