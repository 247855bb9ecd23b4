package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.TestListExecutionDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;

public class TestListExecutionUtils {

	private String className = "TestListExecutionUtils";
	private int totalSessionCount;
	private int totalPassed;
	private int totalFailed;
	
	/**
	 * This map is never cleared. A second call on the same instance also returns the entries from
	 * earlier calls.
	 */
	private LinkedHashMap<Integer,TestListExecutionDTO> testListDataMap = new LinkedHashMap<Integer,TestListExecutionDTO>();
	
	/**
	 * This method collects the execution statistics for each given testrun
	 * @param testRunList
	 * @return list holding the map of testrun to its execution details
	 */
	public ArrayList<Object> getTRListExeuctionStat(ArrayList<Integer> testRunList) {
		// Any exception escaping the loop makes the returned list empty.
		Log.debugLog(className, "getTRListExeuctionStat", "", "", "Method Called.");
		ArrayList<Object> returnVect = new ArrayList<>();
		try {
			ArrayList<Integer> runningTRList = getRunningTrList();
			for (int i = 0; i < testRunList.size(); i++) {
				int tr = testRunList.get(i);
				// The counters are fields that each partition's log adds into, so they must
				// restart for every TR.
				totalPassed = 0;
				totalFailed = 0;
				totalSessionCount = 0;
				TestListExecutionDTO testListExecutionDTO = new TestListExecutionDTO();
				// The DTO is stored before the existence check so a missing TR still appears with
				// its message. A repeated TR replaces its earlier entry.
				testListDataMap.put(tr, testListExecutionDTO);
				String filesPath = Config.getWorkPath() + "/logs/TR" + tr;
				File trFile = new File(filesPath);

				if (!trFile.exists()) {
					testListExecutionDTO.setMessage("TR" + tr + " doesn't exists.");
					continue;
				}
				
				ArrayList<Long> partitionList = getPartitionList(tr);
				if (partitionList == null) {
					testListExecutionDTO.setMessage("Partitions of TR" + tr + " can't be read.");
					continue;
				}

				for (int j = 0; j < partitionList.size(); j++) {
					String partitionIdx = partitionList.get(j).toString();
					String scriptExecutionPath = Config.getWorkPath() + "/logs/TR" + tr + "/" + partitionIdx + "/execution_log/script_execution.log";
					createTrListExecutionMap(tr, scriptExecutionPath);
				}

				if (runningTRList.contains(tr))
					testListExecutionDTO.setTestOnline(true);
				else
					testListExecutionDTO.setTestOnline(false);

				testListExecutionDTO.setTotalFailCount(totalFailed);
				testListExecutionDTO.setTotalPassedCount(totalPassed);
				// This holds the last "Total Test Case" value read, not a sum over partitions.
				testListExecutionDTO.setSuccessCount(totalSessionCount);
			}

			returnVect.add(testListDataMap);
		} catch (Exception e) {
			Log.stackTraceLog(className, "getTRListExeuctionStat", "", "", "Exception occurs due to -  ", e);
		}
		return returnVect;
	}

	/**
	 * This method fetch partitionList for given testrun 
	 * @param tr
	 * @return list of partitions, or null on error
	 */

	private ArrayList getPartitionList(int tr) {
		Log.debugLog(className, "getPartitionList", "", "", "Method Called.");
		ArrayList arrTimes = null;
		try {
			String testResultPath = null;
			SessionReportData trd = null;
			// Cached partition info is used when the listener has it for this TR.
			TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(tr, "ScriptExecutionLog");
			if (testRunData != null) {
				trd = new SessionReportData(tr, testRunData.getTestRunPacketCacheObj().getArrPartitionFileList(),
						testRunData.getTestRunPacketCacheObj().getHmPartitionPropsList());

			} else {
				trd = new SessionReportData(tr);

			}
			arrTimes = trd.getAvailableSessionList();
		}

		catch (Exception e) {
			Log.stackTraceLog(className, "getPartitionList", "", "", "Exception occurs due to -  ", e);
		}
		return arrTimes;
	}

	/**
	 * This method counts the total, passed and failed test cases from the given script execution log.
	 * @param tr
	 * @param filePath
	 */

	private void createTrListExecutionMap(int tr, String filePath) {

		Log.debugLog(className, "createTrListExecutionMap", "", "", "Method Called.");
		try {
			File inFile = new File(filePath);
			if (!inFile.exists()) {
				Log.debugLog(className, "createTrListExecutionMap", "", "", "File deosn,t exist - " + filePath);
				return;
			} else {
				try (BufferedReader inBr = new BufferedReader(new FileReader(inFile))) {
					String lineParts = null;

					while ((lineParts = inBr.readLine()) != null) {

						String statusPart = "";
						// Blank lines, the "#TimeStamp…Message" header and lines starting with "*"
						// are not counted.
						if (lineParts.trim().equals("") || !(isNotFirstLine(lineParts)) || (lineParts.startsWith("*")))
							continue;

						if (lineParts.trim().startsWith("Total Test Case")) {
							// For "Total Test Case=12;…" or "Total Test Case = 12;…" this gives 12. Any
							// parse failure ends reading of this file, and the counts made so far are kept.
							totalSessionCount = Integer.parseInt(lineParts.split("=")[1].split(";")[0].trim());
							continue;
						} else {
							// Lines whose last "|" field holds two ";"-separated key=value pairs are
							// counted by their Status column: "…|Success|…|Status=Success; Page=3;"
							// counts one pass. Other statuses are ignored.
							String[] splitArray = lineParts.split("\\|");
							statusPart = splitArray[splitArray.length - 1];
							String[] splitStatusPart = statusPart.split(";");
							if (splitStatusPart.length < 2)
								continue;
							String[] secPart = splitStatusPart[1].trim().split("=");
							if (secPart.length < 2)
								continue;
							if (splitArray.length > 11)
								secPart[1] = splitArray[11];
							if (secPart[1].trim().equals("Success"))
								totalPassed++;
							else if (secPart[1].trim().equals("Failure"))
								totalFailed++;

						}
					}
				}
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "createTrListExecutionMap", "", "", "Exception occurs due to -  ", e);

		}

	}

	/**
	 * This method get Running TRList
	 * @return ArrayList
	 */
	private ArrayList<Integer> getRunningTrList() {
		Log.debugLog(className, "getRunningTrList", "", "", "Method Called.");
		ArrayList<Integer> runningTRList = new ArrayList<>();
		try {

			CmdExec cmdExec = new CmdExec();
			Vector vConnList = cmdExec.getResultByCommand("nsu_show_netstorm", "", 1, "svcuser", "svcuser");
			// The first output line is skipped. Each later line must begin with a TR number,
			// followed by a space. A non-numeric line stops parsing, and the TRs already read are
			// kept.
			if (vConnList.size() > 1) {
				for (int i = 1; i < vConnList.size(); i++) {
					String rTrData = vConnList.get(i).toString();
					String[] splitarray = rTrData.split(" ");
					int tr = Integer.parseInt(splitarray[0]);
					runningTRList.add(tr);
				}
			}

		} catch (Exception e) {
			Log.stackTraceLog(className, "getRunningTrList", "", "", "Exception occurs due to -  ", e);
		}
		return runningTRList;
	}

	/** 
	 * This method checks for first line in script_execution.log file.
	 * @param dataLine
	 * @return boolean
	*/

	private boolean isNotFirstLine(String dataLine) {
		Log.debugLog(className, "isNotFirstLine ", "", "", "Method Called. dataLine = " + dataLine);
		try {
			String line = dataLine.trim(); // remove blank space at begin and end of string if any exist
			if (line.startsWith("#TimeStamp") && line.endsWith("Message")) {
				return false;
			} else {
				return true; // need to process this line
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "isNotFirstLine ", "", "", "Exception occurs due to -  ", e);
			return true; // process this line
		}

	}

}
