/*
 * Generates the automatic NetCloud compare report for one finished test run when started from the
 * command line. The constructor reads the debug level and sets ownership and mode on the GUI log
 * files, then calls init. init reads the NETCLOUD_COMPARE_REPORT scenario keyword, maps its time
 * option to a preset and appends the date and time range, template and generator list. It passes
 * the "&"-joined "key!value" string to ReportWebService.generateReport. getCompareParam,
 * getPresetValue, getControllerAndGeneratorDetail and calculateAbsElapsedDatTime log exceptions
 * instead of throwing, and init stops with a log line when one of them returns null.
 */
package com.dorrerio.gui.server.webreports.services;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.NetCloudData;
import pac1.Bean.Reports.PresetOption;
import pac1.Bean.Scenario;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.rptUtilsBean;

/**
 * Builds one report request as "key!value" pairs joined by "&" and passes it to
 * ReportWebService.generateReport for the given test run.
 */
public class CompareReportGenerator {
	public static final String className = "CompareReportGenerator";

	/**
	 * Static so the static getCompareParam can read it; the constructor sets it from
	 * netstorm.dashboard.reportDebug, levels above 2 turn on the detailed debug lines and levels
	 * above 3 also dump each keyword field.
	 */
	private static byte reportDebugLvl = 0;
	/**
	 * Only assigned here, so the profiling line after a successful generateReport call is always
	 * written.
	 */
	private static byte reportProfilingLogLevel = 4;
	
	/**
	 * Expects five arguments in this order: test run number, user name, protocol, port and IP; a
	 * missing argument or a non-numeric first one throws before any work starts.
	 */
	public static void main(String[] args) {
		new CompareReportGenerator(Integer.parseInt(args[0].trim()), args[1].trim(), args[2].trim(), args[3].trim(), args[4].trim());
	}
	
	public CompareReportGenerator(int testRunNum, String userName, String protocol, String port, String IP) {
		String value = Config.getValue("netstorm.dashboard.reportDebug");
		// An empty value leaves the level at 0; a non-numeric value makes Byte.parseByte throw out
		// of the constructor, so no report is made.
		if(!value.equals("")) {
			reportDebugLvl = Byte.parseByte(value);
		}
		Log.debugLogAlways(className, "CompareReportGenerator" + ":Constructor", "", "", "Constructor called. Report Debug Level = " + reportDebugLvl); 
		// Changes the shared static flag from its initial -3 to IS_CALL_STAND_ALONE (-2); any code
		// in this JVM that reads CALL_FROM_STANDALONE sees the new value.
		CompareReportConstants.CALL_FROM_STANDALONE = CompareReportConstants.IS_CALL_STAND_ALONE;
		// Runs before init, and its failures are only logged, so report generation goes ahead
		// either way.
		changeLogFilePerm(testRunNum);
		init(testRunNum, userName, protocol, port, IP);
	}
	
	/**
	 * Byte codes and the owner name shared through static fields; CALL_FROM_STANDALONE is the only
	 * one that is not final.
	 */
	public static class CompareReportConstants {
		public static final byte NC_COMPARE_REPORT = 0;
		public static final byte IS_CONTROLLER = 1;
		public static final byte TEMPLATE_NAME = 2;
		public static final byte REPORT_NAME = 3;
		public static final byte TIME_OPTION = 4; 
		public static final byte SPECIFIED_START_TIME = 5;
		public static final byte SPCIFIED_END_TIME = 6;
		public static final byte PHASE_NAME = 5;
		
		public static final byte IS_CALL_STAND_ALONE = -2;
		public static byte CALL_FROM_STANDALONE = -3;
		
		public static final String OWNER_NETSTORM = "netstorm";
	}
	
	/**
	 * Builds the request string in a fixed key order and sends it once; each early return (keyword
	 * absent, unknown time option, no generator details) logs a line and sends nothing. Keyword
	 * fields are read by position: 0 decides whether the Controller entry stays, 1 is the
	 * template, 2 the report name, 3 the time option, 4 the phase name or start offset, 5 the end
	 * offset.
	 */
	private void init(int testRunNum, String userName, String protocol, String port, String IP) {
		String methodName = "init";
		long startTime = System.currentTimeMillis();
		ReportWebService reportRestService = new ReportWebService();
		
		String paramToGenerateCompareReportBy = "reportType!" + "4";
		
		String[] compareScenarioParamArr = getCompareParam(testRunNum);
		if(compareScenarioParamArr == null) {
			Log.debugLogAlways(className, methodName, "", "", "NETCLOUD : Compare Report Generation for Generators is disable from Scenario.");
			return;
		}
		
		paramToGenerateCompareReportBy += "&rptName!" + compareScenarioParamArr[2];
		
		String preset = null;
		// When the time option is the literal "Phase", the phase name in field 4 is the preset,
		// e.g. fields "Phase" and "RAMP_UP" give "Ramp Up"; otherwise field 3 is mapped directly,
		// e.g. "TotalRun" gives "Total Run".
		if (compareScenarioParamArr[3].equalsIgnoreCase("Phase")) {
			preset = getPresetValue(compareScenarioParamArr[4]);
		} else {
			preset = getPresetValue(compareScenarioParamArr[3]);
		}	
		// getPresetValue returns null for any word outside its list, which ends the run here.
		if(preset == null) {
			Log.debugLogAlways(className, methodName, "", "", "NETCLOUD : Unrecognised time option in Compare Report keyword. Report not generated.");
			return;
		}
		paramToGenerateCompareReportBy += "&preset!" + preset;
		paramToGenerateCompareReportBy += "&viewBy!Auto" + "&viewByValue!-1" +"&timeFmt!"+ "Elapsed";
		// Total Run takes absolute start and end from PresetOption, each a "date time" string
		// split on the space into sDate/sTime and eDate/eTime; the elapsed forms use the part
		// after the space.
		if(preset.equals("Total Run")) {
			PresetOption  presetoptionobj = new PresetOption();
			presetoptionobj.calculateStartEndDateTime(preset, "" + testRunNum, "false");
			String startEndTimeArr[] = presetoptionobj.getTestRunStartTime().split(" ");
			String startEndDateArr[] = presetoptionobj.getTestRunEndTime().split(" "); 
			paramToGenerateCompareReportBy += "&sDate!" + startEndTimeArr[0].trim() + "&sTime!" + startEndTimeArr[1].trim();
			paramToGenerateCompareReportBy += "&eDate!" + startEndDateArr[0].trim() + "&eTime!" + startEndDateArr[1].trim();
			presetoptionobj.setTestRunStartEndTimeInElapsedFormat(testRunNum, preset);
			String testRunStartTimeInElapsed = presetoptionobj.getTestRunStartTimeInElapsedFormat().split(" ")[1];
			String testRunEndTimeInElapsed = presetoptionobj.getTestRunEndTimeInElapsedFormat().split(" ")[1];
			paramToGenerateCompareReportBy += "&sTimeInElapsed!" + testRunStartTimeInElapsed;
			paramToGenerateCompareReportBy += "&eTimeInElapsed!" + testRunEndTimeInElapsed;
			if(reportDebugLvl > 2) Log.reportDebugLog(className, methodName, "", "", "testRunStartTimeInElapsed = " + testRunStartTimeInElapsed + ", testRunEndTimeInElapsed =" + testRunEndTimeInElapsed + ", startDate = " + startEndTimeArr[0] + ", Start Time = " + startEndTimeArr[1] + ", End Date = " + startEndDateArr[0] + ", End Time = " + startEndDateArr[1]);
		} else if(!preset.equals("Custom")) {
			String scenarioName = Scenario.getScenarioName(testRunNum);
			TestRunPhaseInfo sessionPhasePaths = new TestRunPhaseInfo(testRunNum, scenarioName, -1);
			ArrayList<TestRunPhaseInfo.Phases> phaseList = sessionPhasePaths.getPhaseList();
			// The display name has already been appended as preset!; it is turned back into the
			// upper-case phase name only so it can match getphaseName, e.g. "Ramp Up" becomes
			// "RAMP_UP".
			if(preset.equalsIgnoreCase("Start")) {
				preset = "START";
			} else if(preset.equalsIgnoreCase("Ramp Up")) {
				preset = "RAMP_UP";
			} else if(preset.equalsIgnoreCase("Ramp Down")) {
				preset = "RAMP_DOWN";
			} else if(preset.equalsIgnoreCase("Duration")) {
				preset = "DURATION";
			} else if(preset.equalsIgnoreCase("Stabilization")) {
				preset = "STABILIZATION";
			}
			
			// Only the first phase whose name matches adds the date range; if none matches, no
			// sDate, sTime, eDate or eTime fields are sent.
			for(int phaseListIndex = 0; phaseListIndex < phaseList.size(); phaseListIndex++) {
				String phaseName = phaseList.get(phaseListIndex).getphaseName();
				String phaseStartTime = phaseList.get(phaseListIndex).getstartTime();
				String endTime = phaseList.get(phaseListIndex).getendTime();
				if(reportDebugLvl > 2) Log.reportDebugLog(className, methodName, "", "", "Phase Name = " + phaseName + ", Elapsed Start Time = " + phaseStartTime + ", Elapsed End Time = " + endTime);
				if (preset.equals(phaseName)) {
					paramToGenerateCompareReportBy = calculateAbsElapsedDatTime(paramToGenerateCompareReportBy, testRunNum, phaseStartTime, endTime);
					break;
				}
			}
		} else {
			// Custom (keyword SpecifiedTime) treats fields 4 and 5 as elapsed start and end
			// offsets, e.g. "00:10:00" and "00:40:00", and converts them the same way as a phase
			// range.
			paramToGenerateCompareReportBy = calculateAbsElapsedDatTime(paramToGenerateCompareReportBy, testRunNum, compareScenarioParamArr[4], compareScenarioParamArr[5]);
		}		
		paramToGenerateCompareReportBy += "&reportOption!" + "2";
		
		paramToGenerateCompareReportBy += "&templateName!" + compareScenarioParamArr[1];
		
		paramToGenerateCompareReportBy += "&includeChart!true" + "&genControllerReportChk!true";
		
		ArrayList<String> controllerAndGeneratorDetail = getControllerAndGeneratorDetail(testRunNum);
		if(controllerAndGeneratorDetail == null) {
			Log.debugLogAlways(className, methodName, "", "", "NETCLOUD : Generator details not available. Compare Report not generated.");
			return;
		}
		// getControllerAndGeneratorDetail puts "Controller" last whenever it returns a list, so
		// removing the last entry drops only the controller when field 0 is "0".
		if (compareScenarioParamArr[0].equals("0")) {
			controllerAndGeneratorDetail.remove(controllerAndGeneratorDetail.size() - 1);
		}
		// Joins with commas and no trailing comma, e.g. [gA, gB, Controller] becomes
		// "gA,gB,Controller"; an empty list gives an empty msrInfo value.
		String controllerAndGeneratorDetailStr = "";
		for(int controllerAndGeneratorDetailIndex = 0; controllerAndGeneratorDetailIndex < controllerAndGeneratorDetail.size(); controllerAndGeneratorDetailIndex++)  {
			if(controllerAndGeneratorDetailIndex == (controllerAndGeneratorDetail.size() - 1)) {
				controllerAndGeneratorDetailStr += controllerAndGeneratorDetail.get(controllerAndGeneratorDetailIndex);
			} else {
				controllerAndGeneratorDetailStr += (controllerAndGeneratorDetail.get(controllerAndGeneratorDetailIndex) + ",");
			}
		}
		paramToGenerateCompareReportBy += "&msrInfo!" + controllerAndGeneratorDetailStr;
		
		String testMode = "false";
		String exeSummary = "";
		String conclusion = "";
		paramToGenerateCompareReportBy += "&port!" + port + "&protocol!" + protocol + "&ip!" + IP + "&isAutoNcCompareRpt!true";
		// Only failures inside generateReport and the logging around it are caught here; earlier
		// steps such as the PresetOption calls run outside this try.
		try {
			if(reportDebugLvl > 2) 
					Log.reportDebugLog(className, methodName, "", "", "Measurement = " + paramToGenerateCompareReportBy + "\n userName = " + userName + ", testRunNumber = " + testRunNum + ", testMode = " + testMode + ", exeSummary = " + exeSummary + ", conclusion = " + conclusion);
			reportRestService.generateReport(paramToGenerateCompareReportBy, userName, testRunNum + "", testMode, exeSummary, conclusion, "", "false");
			long totalTimeTaken = System.currentTimeMillis() - startTime;
			if(reportProfilingLogLevel > 2) Log.reportDebugLog(className, methodName , "", "", "Test has been stopped. Compare Report generated successfully.\n Total time  = " + totalTimeTaken + "(ms), User Name =" + userName + ", testRunNumber = " + testRunNum + ", testMode = " + testMode + ", exeSummary = " + exeSummary + ", conclusion = " + conclusion);
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Sets owner and group netstorm and mode 775 on guiError.log and guiDebug.log under the work
	 * path's webapps/netstorm/logs; if the first call throws, the second file is left unchanged.
	 */
	private void changeLogFilePerm(int testRunNum) {
        String methodName = "changeLogFilePerm";
        String guiErrorLogFile = null;
        String guiDebugLogFile = null;
        try {
            guiErrorLogFile = Config.getWorkPath() + "/webapps/" + "netstorm" +"/logs/" + "guiError.log";
            rptUtilsBean.changeFilePerm(new File(guiErrorLogFile).getAbsolutePath(), CompareReportConstants.OWNER_NETSTORM, CompareReportConstants.OWNER_NETSTORM, "775");
            guiDebugLogFile = Config.getWorkPath() + "/webapps/" + "netstorm" +"/logs/" + "guiDebug.log";
            rptUtilsBean.changeFilePerm(new File(guiDebugLogFile).getAbsolutePath(), CompareReportConstants.OWNER_NETSTORM, CompareReportConstants.OWNER_NETSTORM, "775");
        } catch (Exception e) {
            Log.errorLog(className, methodName, "", "", "Error in changing File Permission.");
        }
    }
	
	/**
	 * Turns elapsed "HH:MM:SS" offsets into an absolute date and time by adding them to the run
	 * start, parsed as "MM/dd/yy HH:mm:ss" in the default time zone. For example, a run starting
	 * at 10:00:00 with a phase start of 00:05:00 (300000 ms) gives sTime 10:05:00 on the run's
	 * date. It appends the absolute fields plus the unchanged elapsed values, and on any exception
	 * it returns the string with whatever was appended before the failure.
	 */
	private String calculateAbsElapsedDatTime(String paramToGenerateCompareReportBy, int testRunNum, String phaseStartTime, String phaseEndTime) {
		String methodName = "calculateAbsElapsedDatTime";
		try {
			String testRunStartTime = Scenario.getTestRunStartTime(testRunNum);
			if(reportDebugLvl > 2) Log.reportDebugLog(className, methodName, "", "", "TR Start Time = " + testRunStartTime);
			long testRunStartTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			long phaseStartTimeInMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(phaseStartTime, ":");
			if(reportDebugLvl > 2) Log.reportDebugLog(className, methodName, "", "", "startTimeMillis = " + testRunStartTimeInMillis + ", phaseStartTimeInMillis = " + phaseStartTimeInMillis + ", phaseEndTimeInMillis" + ExecutionDateTime.convertFormattedTimeToMillisecond(phaseEndTime, ":"));
			String phaseAbsoluteStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(testRunStartTimeInMillis + phaseStartTimeInMillis, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			if(reportDebugLvl > 2) Log.reportDebugLog(className, methodName, "", "", "Phase Start Time = " + phaseAbsoluteStartTime);
			// The formatted value is "date time", so index 0 is the date and index 1 the time.
			String []startAbsoluteTime = phaseAbsoluteStartTime.split(" ");
			
			String phaseAbsoluteEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(testRunStartTimeInMillis + ExecutionDateTime.convertFormattedTimeToMillisecond(phaseEndTime, ":"), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			if(reportDebugLvl > 2) Log.reportDebugLog(className, methodName, "", "", "Phase End Time = " + phaseAbsoluteEndTime);
			String []endAbsoluteTime = phaseAbsoluteEndTime.split(" ");
			
			if(reportDebugLvl > 2) Log.reportDebugLog(className, methodName, "", "", "startTimeSplit[0] = " + startAbsoluteTime[0] + ", startTimeSplit[1] = " + startAbsoluteTime[1] + ", endTimeSplit[0] = " + endAbsoluteTime[0] + ", endTimeSplit[1] = " + endAbsoluteTime[1]);
			
			paramToGenerateCompareReportBy += "&sDate!" + startAbsoluteTime[0].trim() + "&sTime!" + startAbsoluteTime[1].trim();
			paramToGenerateCompareReportBy += "&eDate!" +  endAbsoluteTime[0].trim() + "&eTime!" + endAbsoluteTime[1].trim();	

			//Setting start and end time in elapsed format
			paramToGenerateCompareReportBy += "&sTimeInElapsed!" + phaseStartTime;
			paramToGenerateCompareReportBy += "&eTimeInElapsed!" +  phaseEndTime;
			
			if(reportDebugLvl > 2) Log.reportDebugLog(className , methodName, "", "", "Absolute Start Date  = " + startAbsoluteTime[0] + ", Absolute Start Time =" + startAbsoluteTime[1] + ", Absolute End Date = " +  endAbsoluteTime[0] + ", Absolute End Time = " + endAbsoluteTime[1]);
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
		return paramToGenerateCompareReportBy;
	}

	/**
	 * Returns the run length in milliseconds. A run that is not partitioned (type 0 or less) uses
	 * the scenario's duration string; otherwise the sum over all partitions is formatted with
	 * colons and parsed back. Exceptions are not caught here.
	 */
	public long testRunDuration(int testRunNum) {	
		int partitionType = TestRunDataType.getTestRunPartitionType(testRunNum);
		if(partitionType <=0)
		{
			String testDuration=Scenario.getTestDuration(testRunNum);
			return ExecutionDateTime.convertFormattedTimeToMillisecond(testDuration,":");
		 }
		else
		{
			 SessionReportData sessionReportData = new SessionReportData(testRunNum);
			 long totalDuration =sessionReportData.getTotalDurationOfAllPartitions();
		     String totatDurationInString=ExecutionDateTime.convertTimeToFormattedString(totalDuration,":");
		     return ExecutionDateTime.convertFormattedTimeToMillisecond(totatDurationInString,":");
		}
	}
		
	/**
	 * Maps keyword words, ignoring case, to the display names used as preset values: TotalRun to
	 * "Total Run", SpecifiedTime to "Custom", and phase names such as RAMP_DOWN to "Ramp Down".
	 * Anything else yields null, and so does a null input, whose exception is logged.
	 */
	private String getPresetValue(String preset) {
		String methodName = "getPresetValue";
		String updatedPreset = null;
		try {
			if(reportDebugLvl > 2) Log.reportDebugLog(className, methodName, "", "", "method called. Preset = " +  preset);
			if(preset.equalsIgnoreCase("TotalRun")) {
				updatedPreset = "Total Run";
			} else if(preset.equalsIgnoreCase("SpecifiedTime")) {
				updatedPreset = "Custom";
			} else if(preset.equalsIgnoreCase("START")) {
				updatedPreset = "Start";
			} else if(preset.equalsIgnoreCase("RAMP_UP")) {
				updatedPreset = "Ramp Up";
			} else if(preset.equalsIgnoreCase("RAMP_DOWN")) {
				updatedPreset = "Ramp Down";
			} else if(preset.equalsIgnoreCase("DURATION")) {
				updatedPreset = "Duration";
			} else if(preset.equalsIgnoreCase("STABILIZATION")) {
				updatedPreset = "Stabilization";
			}
			if(reportDebugLvl > 2) Log.reportDebugLog(className, methodName, "", "", "Updated Preset = " +  updatedPreset);
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
		return updatedPreset;
	}
	
	/**
	 * Collects field 1 of each generator entry in map order, drops the last one collected, sorts
	 * the rest and appends "Controller", e.g. "gB","gA","gZ" give [gA, gB, Controller]. Returns
	 * null when there is no NetCloud data or on any exception; an empty map, for instance, makes
	 * the remove call throw.
	 */
	private ArrayList<String> getControllerAndGeneratorDetail(int testRun) {
		try {
			Vector<String>  netCloudData= NetCloudData.getNetCloudData(testRun);
			if(netCloudData == null) {				
				return null;
			}
			LinkedHashMap<String, ArrayList<String>>  generatorDetailsWithTR = NetCloudData.getGeneratorDetailsWithTR(netCloudData, testRun);
			ArrayList<String> genName = new ArrayList<String>();
			Set<Map.Entry<String, ArrayList<String>>> entrySet = generatorDetailsWithTR.entrySet();

			for (Map.Entry<String, ArrayList<String>> eachObj : entrySet) {
				ArrayList<String> value = eachObj.getValue();
				genName.add(value.get(1));
			}

			genName.remove(genName.size() - 1);
			Collections.sort(genName);
			genName.add("Controller");  
			return genName;
		} catch (Exception e) {
			Log.stackTraceLog("", "getControllerAndGeneratorDetail", "", "", "Exception", e);
			return null;
		}
	}

	/**
	 * Returns the NETCLOUD_COMPARE_REPORT keyword fields for the run, or null when the lookup
	 * throws; init treats null as the keyword being disabled.
	 */
	private static String[] getCompareParam(int testRunNum) {
		String methodName = "getCompareParam";
		String []compareScenarioParamArr = null;
		try {
			if(reportDebugLvl > 2) Log.reportDebugLog(className, methodName, "", "", "method called. testRunNumber = " +  testRunNum);
			compareScenarioParamArr = Scenario.getKeywordValues("NETCLOUD_COMPARE_REPORT", testRunNum);
			if(reportDebugLvl > 3) {
				for(int compareScenarioParamArrIndex = 0; compareScenarioParamArrIndex < compareScenarioParamArr.length; compareScenarioParamArrIndex++) {
					Log.reportDebugLog(className, methodName, "", "", "compareScenarioParamArr[" + compareScenarioParamArrIndex + "] = " +  compareScenarioParamArr[compareScenarioParamArrIndex]);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", e);
		}
		return compareScenarioParamArr;
	}
}
