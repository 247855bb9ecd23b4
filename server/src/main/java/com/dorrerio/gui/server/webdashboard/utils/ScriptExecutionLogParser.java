package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.ScriptExecutionErMassageDTO;
import com.dorrerio.gui.server.webdashboard.dto.ScriptExecutionStatusDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.SessionDataInfo;
import pac1.Bean.SessionReportData;
import pac1.Bean.TestRunData;

/**
 * Parses per-partition script_execution.log files into per-script status and run totals. All state
 * accumulates on the instance across calls.
 */
public class ScriptExecutionLogParser {
	
	private final String className = "ScriptExecutionLogParser";
	private RandomAccessFile randomAccessFile;
	private int totalTestCases;
	private int totalTestCasesExecuted;
	private int totalPassed;
	private int totalFailed;
	private boolean isEndOfFile;
	private long fileOffset;
	
	//Script Name is Map Key
	private LinkedHashMap<String, ScriptExecutionStatusDTO> scriptMap = new LinkedHashMap<String, ScriptExecutionStatusDTO>();
		
	private long fileOfset;
	private String currentPartition;
	private int totalPageToBeExecute = 0;
	private int totalPageExecuted = 0;
	private long stopParsingTimeLimit = Long.MAX_VALUE;
	
	public ScriptExecutionLogParser(){
		currentPartition = "";
	}
	
		
	private void generateExecutionLogData(String fileName, long fileOffset, boolean usePartition, long startParsingTime, TimeZone timeZone){
		Log.debugLog(className, "generateExecutionLogData ", "", "", "Method Called. fileName = " + fileName + ", fileOffset = " + fileOffset);
		BufferedReader br = null;
		try{
			//First Read first line of the Execution Log File
			readFirstLineAndCreateMap(fileName);
			Log.debugLog(className, "generateExecutionLogData", "", "", " Created succesfully the ScriptMap");
			//Now Read Whole file and generate detail metrics
			br = new BufferedReader(new FileReader(new File(fileName)));
						
			String dataLine;
			ArrayList<String> progressStr = new ArrayList<String>();
			while ((dataLine = br.readLine()) != null) {
						
				if(dataLine.trim().equals("")){
					Log.debugLog(className, "generateExecutionLogData ", "", "", "Found and Empty line Hence continue.");
					continue;
				}
				// The column header and the summary line are counted once by
				// readFirstLineAndCreateMap, so they are skipped here.
				if(isNotFirstLine(dataLine) && !dataLine.startsWith("*")){
					Log.debugLog(className, "generateExecutionLogData ", "", "", "Valid line to parse - " + dataLine);
					
					if(usePartition){
						// Lines stamped before startParsingTime, or after the stop time set by
						// getUsedPartitionForTR, are skipped.
						if(!checkTimeLimit(dataLine, startParsingTime, timeZone)){
							Log.debugLog(className, "generateExecutionLogData ", "", "", "continue for line - " + dataLine);
							continue;
						}
					}
					processLineToGetScriptStatus(dataLine, progressStr);
				}else if(dataLine.startsWith("*")){
					Log.debugLog(className, "generateExecutionLogData ", "", "", "End of the file found. Hence stop reading.");
					// A line starting with '*' only sets the end flag; reading goes on to the last
					// line.
					setEndOfFile(true);
				}
			}
			br.close();
			
			// processLineToGetScriptStatus clears the list before each add, so it holds only the
			// last overall-page value; a file without such a line leaves the earlier total
			// untouched. Non-numeric text throws here, and setFileOfset is then skipped.
			if(progressStr.size()  == 1) {
				totalPageExecuted = Integer.parseInt(progressStr.get(0));
			}
			
			setFileOfset(fileOffset);
		}catch (Exception e){
			Log.stackTraceLog(className, "generateExecutionLogData ", "", "", "Exception occurs due to - ", e);
		}finally{
			try{
				if(randomAccessFile != null){
					randomAccessFile.close();
				}
				if(br != null){
					br.close();
				}
			}catch (Exception e){
				Log.stackTraceLog(className, "generateExecutionLogData ", "", "", "Exception occurs while closing RandomAccessFile - ", e);
			}
		}
	}

	private int getProgressBarStatus(ArrayList<String> progressStr) {
		Log.debugLog(className, "getProgressBarStatus ", "", "", "Method called. Progress str - " + progressStr.size());
		
		int totalPage;
		int executedPage;
		int executionStatus = 0;
		try{
			if((progressStr.size() > 0) && (!progressStr.get(0).trim().equals(""))){
				String pageInfo = progressStr.get(0);
				//${TOTAL_PAGE} Total Page=${Total_Page}; Executed Page=${EXECUTED_PAGE}; Progress Info;
				totalPage = Integer.parseInt(pageInfo.split("Total Page=")[1].split(";")[0]);
				executedPage = Integer.parseInt(pageInfo.split("Executed Page=")[1].split(";")[0]);
				
				if(executedPage != 0){
					// Integer percentage: 2 of 4 pages gives 50. No division happens when
					// executedPage is 0. A totalPage of 0 with pages executed throws, the handler
					// catches it, and the result is 0.
					executionStatus = (executedPage * 100) /totalPage;
				}
			}
			
			Log.debugLog(className, "getProgressBarStatus ", "", "", "Test run Execution status = " + executionStatus);
		}catch (Exception e){
			Log.stackTraceLog(className, "getProgressBarStatus", "", "", "Exception occurs while getting progressbar status - ", e);
		}
		return executionStatus;
	}

	
	private void setFileOfset(long fileOffset){
		this.fileOfset = fileOffset;
	}

	/**
	 * This method will generate the map which will be used for creating the datatable
	 *  
	 * 
	 * #TimeStamp | Type | Script_name | TestCase_name | NVSessionId:NVUserID | NVIteration | Algorithm | GroupId | Partition ID | TestRunPhase | TestRunInstance | Status | UserID| WavePartitionID | Message
	 *  
	 * Ex
	 *script Data
	 *		<group name="acs_test.imp_2">
	 *			<user>acs_test.imp_2150103189655</user>
	 *		</group>

	 *	#TimeStamp|Type|Script Name|Test Case Name|NVSessionId:NVUserId|NVIteration|Algorithm|GroupId|PartitionId|TestRunPhase|TestRunInstance|Status|UserId|WavePartitionId|Message
     *	03/13/15 16:48:18|NC 000 progress|acs_test/imp_4|init|0:2150103240801|0|SEQUENTIAL|0|20150103121103|WAVE_TIMELINE_BCES|1|Execution Started|2150103240801|20150103121103|Page=0; Status=Execution Started;
    *	03/13/15 16:48:24|NC 000 Success|acs_test/imp_4|Login|0:2150103240801|0|SEQUENTIAL|0|20150103121103|WAVE_TIMELINE_BCES|1|Success|2150103240801|20150103121103|Duration=1147ms; Status=Success; Page=1;
    *	03/13/15 16:48:24|NC 000 progress|acs_test/imp_4|Login|0:2150103240801|0|SEQUENTIAL|0|20150103121103|WAVE_TIMELINE_BCES|1|Progress|2150103240801|20150103121103|Total Page=1; Executed Page=1;
    *	03/13/15 16:48:25|NC 001 progress|acs_test/imp_4|init|0:2150103240802|0|SEQUENTIAL|0|20150103121103|WAVE_TIMELINE_BCES|2|Execution Started|2150103240802|20150103121103|Page=0; Status=Execution Started;
	 *	03/13/15 16:48:30|NC 001 progress|acs_test/imp_4|Go to pay|306:2150103240802|0|SEQUENTIAL|0|20150103121103|WAVE_TIMELINE_BCES|2|Progress|2150103240802|20150103121103|Total Page=4; Executed Page=2;
	 *	03/13/15 16:48:31|NC 001 Success|acs_test/imp_4|[TheFreeDictionary] Word and Definition :: OCEANS section, Successful Operation|1:2150103240802|0|SEQUENTIAL|0|20150103121103|WAVE_TIMELINE_BCES|2|Success|2150103240802|20150103121103|Status=Success; Page=3;
     *	03/13/15 16:48:31|NC 001 progress|acs_test/imp_4|[Word and Definition OCEANS section] Read next|1:2150103240802|0|SEQUENTIAL|0|20150103121103|WAVE_TIMELINE_BCES|2|Progress|2150103240802|20150103121103|Total Page=4; Executed Page=4;
     *	03/13/15 16:48:41|NC 001 Failure|acs_test/imp_4|Go to pay|1:2150103240802|0|SEQUENTIAL|0|20150103121103|WAVE_TIMELINE_BCES|2|Failure|2150103240802|20150103121103|Duration=2053ms; Status=Failure; Page=2; MSG=Failed due to Assertion Error. For more details please refer detail report.; ErrorType=7;
     *	03/13/15 16:51:01|NC 000 Success|acs_test/imp_4|Add to cart|0:2150103240801|0|SEQUENTIAL|0|20150103121103|WAVE_TIMELINE_BCES|1|Success|2150103240801|20150103121103|Duration=1660ms; Status=Success; Page=6;
     *	03/13/15 17:00:01|NC 000 Failure|acs_test/imp_4|[Form Search] IS_TIMEOUT|1:2150103240802|0|SEQUENTIAL|0|20150103121103|WAVE_TIMELINE_BCES|2|Failure|2150103240802|20150103121103|Duration=3557ms; Status=Failure; Page=0; MSG=Failed due to Assertion Error. For more details please refer detail report.; ErrorType=7;
     *
	 * @param fileName
	 */
	

	
	private void readFirstLineAndCreateMap(String fileName){
		// Only the first line is read. If it is missing or blank, the map stays as it is. A
		// malformed token stops the loop, but scripts added before it remain.
		Log.debugLog(className, "readFirstLineAndCreateMap ", "", "", "Method Called. fileName = " + fileName);
		BufferedReader br = null;
		String firstLine = "";
		try{
				br = new BufferedReader(new FileReader(new File(fileName)));
				
				if(((firstLine = br.readLine()) != null) && (!firstLine.trim().equals(""))){
					/*This file contains the total number of scripts and total number of sessions used to be created while scripts are being executed.
					 * Total Test Case = 8; Test1 = 1; Test2 = 2; Test3 = 5; Total Pages = 15;*/
					Log.debugLog(className, "readFirstLineAndCreateMap ", "", "", " First line of file - " + firstLine);
					String[] firstLineArray = firstLine.split(";");
					
					//This section is used to get the total test cases from first line.
					//Total Test Case = 3;
					if(firstLineArray[0].trim().startsWith("Total Test Case")){
						// "Total Test Case = 8" splits on '=' to give 8.
						totalTestCases = Integer.parseInt(firstLineArray[0].split("=")[1].trim());
					}
									
					
					
					//Total Pages = 15;
					//if firstLine starts with Total Pages then that is the total page to be executed. We can get it's total by split the first line.
					if(firstLine.trim().contains("Total Pages")){
						// The value after '=' up to the next ';' is read, trimmed, so "Total
						// Pages = 15;" and "Total Pages=15" both give 15.
						totalPageToBeExecute = Integer.parseInt(firstLine.split("Total Pages")[1].split("=")[1].split(";")[0].trim());
					}
					
					//Test1 = 1; Test2 = 2; Test3 = 5
					if(firstLineArray.length > 1){
						for(int index = 1; index < firstLineArray.length; index++){
							//Test1 = 1
							// At 0 -> Script Name & At 1 => total session count for this script
							if(firstLineArray[index].trim().startsWith("Total Pages")) continue;
							
							String[] scriptNameArray = firstLineArray[index].trim().split("=");
							String scriptName = scriptNameArray[0].trim();
							int totalSessionCount = Integer.parseInt(scriptNameArray[1].trim());
							
							ScriptExecutionStatusDTO dto = new ScriptExecutionStatusDTO();
							// scriptMap lives for the whole instance, so a script listed in
							// several partitions sums its counts: "Test1 = 1" in two partitions
							// gives a total of 2.
							if(scriptMap.containsKey(scriptName)){
								Log.debugLog(className, "readFirstLineAndCreateMap ", "", "", "Script Name is already exists in Map. No need to create new dto");
								dto = scriptMap.get(scriptName);
							}
							
							scriptMap.put(scriptName, dto);
							dto.setTotalSessionCount((dto.getTotalSessionCount() + totalSessionCount));
							dto.setScriptName(scriptName);
						}
					}
				}
		}catch (Exception e){
			Log.stackTraceLog(className, "readFirstLineAndCreateMap ", "", "", "Exception occurs due to -  ", e);
		}finally{
			try{
				if(br != null){
					br.close();
				}
			}catch (IOException e){
				Log.stackTraceLog(className, "readFirstLineAndCreateMap ", "", "", "Exception occurs while closing BufferedReader - ", e);
			}
		}
	}

	private void processLineToGetScriptStatus(String dataLine, ArrayList<String> progressStr){
		Log.debugLog(className, "processLineToGetScriptStatus", "", "", "Method Called. dataLine = " + dataLine);
		try{
			//#TimeStamp | Type | Script_name | TestCase_name | NVSessionId:NVUserID | NVIteration | Algorithm | GroupId | Partition ID | TestRunPhase | TestRunInstance | Status | UserID| WavePartitionID | Message
			String[] dataArray = dataLine.split("\\|");
			String scriptName = dataArray[2].trim();
			// A script absent from the first line gives null here; the first counter update then
			// throws, and the handler below drops the line.
			ScriptExecutionStatusDTO dto = scriptMap.get(scriptName);
			
			//This is the message string which containe all the info
			String infoStr = dataArray[dataArray.length -1];
			
			String[] infoArray = infoStr.split(";");
			// The branch is picked by the Status column, except for the overall-page line, which is
			// recognised by the value of the second ';'-separated field of the message; a message
			// with fewer than two fields throws, and the handler below drops the line.
			String[] keyVal = infoArray[1].trim().split("=");
			if(!keyVal[1].trim().equals("OverallExecutedPage")){
				keyVal[1] = dataArray[11];
			}
			
			//Read the message to process the script flow.
			if(keyVal[1].trim().equals("Success")){
				Log.debugLog(className, "processLineToGetScriptStatus ", "", "", "Script is Executed successfully. So incement the success counter.");
				dto.setSuccessCount(dto.getSuccessCount() + 1);
				dto.setScriptExecutionStatus("Passed");
				createSuccessMsg(dataLine, dto);
				totalPassed++;
				totalTestCasesExecuted++;
				dto.setTotalExecuted(dto.getTotalExecuted() + 1);
			}else if(keyVal[1].trim().equals("Progress")){
				Log.debugLog(className, "processLineToGetScriptStatus ", "", "", "Parsing script Log for Progressbar." + infoStr);
				//${TOTAL_PAGE} Total Page=${Total_Page}; Executed Page=${EXECUTED_PAGE}; Progress Info;
				int totalPage = Integer.parseInt(infoStr.split("Total Page=")[1].split(";")[0]);
				int executedPage = Integer.parseInt(infoStr.split("Executed Page=")[1].split(";")[0]);
				
				dto.setTotalPageToBeExecuted(totalPage);
				dto.setTotalPageExecuted(executedPage);
			}else if(keyVal[1].trim().equals("Execution Started")){
				dto.setScriptExecutionStatus("Executing");
			}else if(keyVal[1].trim().equals("OverallExecutedPage")){
				// Any earlier value is cleared so the list keeps one entry, the latest.
				progressStr.clear();
				progressStr.add(infoStr.split("Total Executed Page=")[1]);
			}
			
			else if(keyVal[1].trim().equals("Failure")){
				Log.debugLog(className, "processLineToGetScriptStatus ", "", "", "Script is failed. so increment the failed counter.");
				dto.setFailCount(dto.getFailCount() + 1);
				dto.setScriptExecutionStatus("Failed");
				createErrorMsg(dataLine, dto);
				totalFailed++;
				totalTestCasesExecuted++;
				dto.setTotalExecuted(dto.getTotalExecuted() + 1);
			}
			
			
		}catch (Exception e){
			Log.stackTraceLog(className, "processLineToGetScriptStatus ", "", "", "Exception occurs due to -  ", e);
		}
	}
	
	private void createErrorMsg(String dataLine, ScriptExecutionStatusDTO dto){
		ScriptExecutionErMassageDTO msgDto = new ScriptExecutionErMassageDTO();
		try{
			//#TimeStamp | Type | Script_name | TestCase_name | NVSessionId:NVUserID | NVIteration | Algorithm | GroupId | Partition ID | TestRunPhase | TestRunInstance | Status | UserID| WavePartitionID | Message
			String[] dataArray = dataLine.split("\\|");
			
			// These fixed indices need at least 15 columns; a shorter line throws, and no message
			// entry is added.
			msgDto.setTimeStamp(dataArray[0]);
			msgDto.setUserId(dataArray[7] + ":" + dataArray[9]);
			msgDto.setIteration(dataArray[12]);
			msgDto.setErrorMsg(dataArray[14]);
			msgDto.setErrorType(getErrorType(dataArray[14]));
			msgDto.setCurrentPartition(currentPartition);
			msgDto.setFormattedMessgeStr(getFormattedStatusMessage(dataArray[14]));
			// getTimeInHHMMSS drops an "ms" suffix, so "1147ms" gives "00:00:01"; a missing field
			// gives "00:00:00".
			msgDto.setSessionDuration(getTimeInHHMMSS(getFiledVale(dataArray[14], "Duration")));
			dto.getErrorMsgList().add(msgDto);
		}catch (Exception e){
			Log.stackTraceLog(className, "createErrorMsg ", "", "", "Exception occurs due to -  ", e);
			e.printStackTrace();
		}
	}
	
	private void createSuccessMsg(String dataLine, ScriptExecutionStatusDTO dto){
		ScriptExecutionErMassageDTO msgDto = new ScriptExecutionErMassageDTO();
		try{
			//#TimeStamp | Type | Script_name | TestCase_name | NVSessionId:NVUserID | NVIteration | Algorithm | GroupId | Partition ID | TestRunPhase | TestRunInstance | Status | UserID| WavePartitionID | Message
			String[] dataArray = dataLine.split("\\|");
			msgDto.setTimeStamp(dataArray[0]);
			msgDto.setUserId(dataArray[7] + ":" + dataArray[9]);
			msgDto.setIteration(dataArray[12]);
			msgDto.setErrorMsg(dataArray[14]);
			String statusMsg = getFormattedStatusMessage(dataArray[14]);
			// A success entry carries the same Page field with a fixed success MSG appended.
			msgDto.setFormattedMessgeStr(statusMsg + " MSG=This script execution was successful.");
			msgDto.setSessionDuration(getTimeInHHMMSS(getFiledVale(dataArray[14], "Duration")));
			dto.getSuccessMsgList().add(msgDto);
		}catch (Exception e){
			Log.stackTraceLog(className, "createSuccessMsg ", "", "", "Exception occurs due to -  ", e);
			e.printStackTrace();
		}
	}
	
	/**
	 * This method is used to convert the duration in milliseconds to HH:MM:SS format.
	 * @param duration
	 * @return
	 */
	private String getTimeInHHMMSS(String duration) {
		String dateStr = "";
		
		try{
			// Milliseconds are formatted as a UTC time of day, so 3723000 gives "01:02:03".
			// Durations of a day or more wrap round, and values outside int range give "00:00:00".
			long dateMilliSecond = Integer.parseInt(duration.replace("ms", "").trim());
			TimeZone tz = TimeZone.getTimeZone("UTC");
			SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
			df.setTimeZone(tz);
			return df.format(new Date(dateMilliSecond));
		}catch (Exception e){
			dateStr = "00:00:00";
		}
		return dateStr;
	}
	
	private String getFiledVale(String statusMessage, String sessionStatus){
		String responseStr = "";
		try{
			// The key is used as a regex. For "Duration=1147ms; Status=Success", the key
			// "Duration" gives "1147ms". If the key is absent, an empty string is returned.
			String[] messageArray =  statusMessage.split(sessionStatus + "=");
			if(messageArray[1].indexOf(";") != -1){
				responseStr = messageArray[1].substring(0, messageArray[1].indexOf(";")).trim();	
			}else{
				responseStr = messageArray[1].trim();	
			}
			}catch(Exception e) {
				e.printStackTrace();
			}
		return responseStr;
	}
	
	private String getFormattedStatusMessage(String statusMessage){
		String responseStr = "";
		try{
		String[] messageArray =  statusMessage.split(";");
		
		
		for(int counter = 0; counter < messageArray.length; counter++){
			String message = messageArray[counter].trim();
			// Only the Page and MSG fields are kept. "Duration=5ms; Status=Failure; Page=2; MSG=x;
			// ErrorType=7;" gives "Page=2; MSG=x; ".
			if(message.startsWith("Page=") || message.startsWith("MSG=")){
				responseStr += message + "; ";
			}
		}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return responseStr;
	}
	
	
	private String getErrorType(String statusMsg){
		String errorType = "NA";
		try{
			if(statusMsg.contains("ErrorType")){
				// "...; ErrorType=7;" gives "7". Without the key, the result stays "NA".
				errorType = statusMsg.split("ErrorType=")[1].split(";")[0];
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return errorType;
	}


	private boolean isNotFirstLine(String dataLine){
		Log.debugLog(className, "isNotFirstLine ", "", "", "Method Called. dataLine = " + dataLine);
		boolean status = true;
		try{
			dataLine = dataLine.trim();
			
			// Both the header row and the summary line are treated as non-data lines.
			if((dataLine.startsWith("#TimeStamp")) && (dataLine.endsWith("Message"))){
				status = false;
			}else if(dataLine.startsWith("Total Test Case")){
				status = false;
			}
		}catch (Exception e){
			Log.stackTraceLog(className, "isNotFirstLine ", "", "", "Exception occurs due to -  ", e);
			status = true;
		}
		return status;
	}
	
	private void setEndOfFile(boolean status){
		this.isEndOfFile = status;
	}
	
	/**
	 * This method will create the script_execution_log based on the partition
	 * @param fileName is the name of the file
	 * @param fileOffset is the offset
	 */
	public void createScriptExecutionLogMap(String fileName, long fileOffset, boolean usePartition, long startParsingTime, TimeZone timeZone){
		Log.debugLog(className, "createScriptExecutionLogMap ", "", "", "Method Called. fileName = " + fileName + ", fileOffset = " + fileOffset);
		try{
			generateExecutionLogData(fileName, fileOffset, usePartition, startParsingTime, timeZone);
			Log.debugLog(className, "createScriptExecutionLogMap ", "", "", "Execution log generated successfully.");
		}catch (Exception e){
			e.printStackTrace();
			Log.stackTraceLog(className, "createScriptExecutionLogMap ", "", "", "Exception occurs due to -  ", e);
		}
	}

	
	private ArrayList<ScriptExecutionStatusDTO> getExecutionStatusList(){
		Log.debugLog(className, "getExecutionStatusList ", "", "", "Method Called.");
		// scriptMap keeps insertion order, so the list follows the order of scripts on the first
		// lines.
		ArrayList<ScriptExecutionStatusDTO> listDto = new ArrayList<ScriptExecutionStatusDTO>();
		try{
			//Iterate Map and collect the dto of each script.
			for(String scriptName: scriptMap.keySet()){
				ScriptExecutionStatusDTO dto = scriptMap.get(scriptName);
				listDto.add(dto);
			}
		}catch (Exception e){
			Log.stackTraceLog(className, "getExecutionStatusList ", "", "", "Exception occurs due to -  ", e);
		}
		
		Log.debugLog(className, "getExecutionStatusList ", "", "", "The size of the listDto = " + listDto.size());
		return listDto;
	}
	
	
	/**
	 * 
	 * @param testRunNumber is the testRun Number
	 * @param startDate is the start Date from where script Execution data need to be read
	 * @param useCurrentTime will be set true if user says to get data from from current time
	 * @param lastFileOfset from which data needs to show
	 * @param endDate its end date according to start date.
	 * @return a map of data required
	 */
	public HashMap<String, Object> getUsedPartitionForTR(int testRunNumber, String startDate, String useCurrentTime, long lastFileOfset, String endDate){
		Log.debugLog(className, "getUsedPartitionForTR", "", "", "Method Called.");
		//get the partition logs
		HashMap<String, Object> dataList = new HashMap<String, Object>();
		try {
			long startParsingTime, stopParsingTime;
			SessionReportData sessionReportData = null;
			TestRunData testRunObj = DashboardServerStartup.nsListener.getTestRunData(testRunNumber, "ScriptExecutionLog");
			
			if(testRunObj != null ) {
				sessionReportData = new SessionReportData(testRunNumber, testRunObj.getTestRunPacketCacheObj().getArrPartitionFileList(),
						testRunObj.getTestRunPacketCacheObj().getHmPartitionPropsList());
			}else {
				sessionReportData = new SessionReportData(testRunNumber);
			}
			ArrayList<Long> sessionList = sessionReportData.getAvailableSessionList();
			for(int i=0; i<sessionList.size(); i++) {
				Log.debugLog(className, "getUsedPartitionForTR", "", "", "Partition Name at " + i + " is - "+ sessionList.get(i)); 
			}
		
			if(sessionList == null || sessionList.size() == 0) {
				Log.debugLog(className, "getUsedPartitionForTR", "", "", "Partition is not available for TR" + testRunNumber); 
				dataList.put("status", "Error");
				dataList.put("msg", "Partition is not available for TR" + testRunNumber);
				return dataList;
			}
			
			long startMilliSecond = 0, stopMilliSecond = 0;
			
			TimeZone timeZone = getTimeZone();
			
			//Get last valid Partition Name from the Arraylist
			if(endDate == null) {
				String _lastPartitionName = sessionList.get(sessionList.size()-1) + "";
				//getting partition test duration
				long PartitionDuration = sessionReportData.getPartitionDuration(_lastPartitionName);
				Log.debugLog(className, "getUsedPartitionForTR", "", "","last PartitionDuration - " +PartitionDuration);
				
				
				long PartitionTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(_lastPartitionName, "yyyyMMddHHmmss", timeZone);
				Log.debugLog(className, "getUsedPartitionForTR", "", "","last PartitionTimeStamp -  " + PartitionTimeStamp);
				
				//We are adding last partition timestamp with Partition Duration for last partition, so that we could found exact stoping milliSecond  		
				startMilliSecond = PartitionTimeStamp + PartitionDuration;
				stopMilliSecond = startMilliSecond;
				
				// startDate holds a count of hours here. "2" moves the start 7,200,000 ms before
				// the end of the last partition. The product is computed in long arithmetic.
				long timestampForTheHoursBack = startMilliSecond - (Integer.parseInt(startDate) * 60L * 60 * 1000);
				startMilliSecond = timestampForTheHoursBack;
				
				if(useCurrentTime.equals("true")) {
					// Only the start is moved to the system clock. The stop time stays at the end
					// of the last partition.
					startMilliSecond = System.currentTimeMillis() - (Integer.parseInt(startDate) * 60L * 60 * 1000);
				}
				
			}else {
				startMilliSecond = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, "MM/dd/yyyy HH:mm:ss", timeZone);
				stopMilliSecond = ExecutionDateTime.convertFormattedDateToMilliscond(endDate, "MM/dd/yyyy HH:mm:ss", timeZone);
			}
			
			startParsingTime = startMilliSecond;
			stopParsingTime = stopMilliSecond;
			stopParsingTimeLimit = (endDate == null) ? Long.MAX_VALUE : stopMilliSecond;
			Log.debugLog(className, "getUsedPartitionForTR", "", "","startParsingTime - " +startParsingTime +",    stopParsingTime - " + stopParsingTime);
			SessionDataInfo sessionDataInfo = sessionReportData.getSessionInfoForSpecifiedDates(startParsingTime, stopParsingTime);
			
			if(sessionDataInfo == null) {
				Log.debugLog(className, "getUsedPartitionForTR", "", "","sessionDataInfo is - " + sessionDataInfo);
				dataList.put("status", "Error");
				dataList.put("msg", "Error in getting partition b/w start/end time");
				return dataList;
			}
			
			// sessionList holds Long values, so the names are parsed to Long before lookup; -1
			// means the partition is not in the list.
			int startFileIndex = sessionList.indexOf(Long.parseLong(sessionDataInfo.getFirstSessionDataFile()));
			int endFileIndex = sessionList.indexOf(Long.parseLong(sessionDataInfo.getLastSessionDataFile()));
			
			if(startFileIndex == -1 || endFileIndex == -1) {
				dataList.put("status", "Error");
				dataList.put("msg", "Partition not found between specified Start/End Date. Please provide valid Start/End Date. startIdx = " + startFileIndex + " endFileIndex = " + endFileIndex);
				return dataList;
			}
			
			String scriptExeLogFileName = Config.getWorkPath() + "/logs/TR" + testRunNumber +  "/";
			String partitionName = "";
			String script_execution_log = "";
			
			for(int i = startFileIndex; i <= endFileIndex; i++) {
				partitionName = sessionList.get(i) + "";
				currentPartition = partitionName;
				script_execution_log = partitionName + "/execution_log/script_execution.log";
				boolean checkTime = false;
				// Only the first and last partitions can hold lines outside the window, so only
				// they are filtered by time. Partitions between them are read whole.
				if(i == startFileIndex || i == endFileIndex) {
					checkTime = true;
				}
				// lastFileOfset is only stored and returned as "fileOfset"; every file is still
				// read from its first line.
				createScriptExecutionLogMap((scriptExeLogFileName + script_execution_log), lastFileOfset, checkTime, startParsingTime, timeZone);
			}
			
			// The counters are instance fields that are never reset, so they total every file
			// parsed by this instance.
			dataList.put("totalTestCases", totalTestCases);
			dataList.put("totalTestCasesExecuted", totalTestCasesExecuted);
			dataList.put("totalPassed", totalPassed);
			dataList.put("totalFailed", totalFailed);
			dataList.put("isEndOfFile", isEndOfFile);
			dataList.put("fileOfset", fileOfset);
			dataList.put("executionData", getExecutionStatusList());
			dataList.put("countInfo", scriptMap);
			dataList.put("totalPageToBeExecute", totalPageToBeExecute);
			dataList.put("totalPageExecuted", totalPageExecuted);
			// script_execution_log still holds the last partition of the loop, so this is the size
			// of that file only.
			dataList.put("fileSize", new File(scriptExeLogFileName + script_execution_log).length());
			
			String nvSessionuserName = Config.getValue("nvConfig.userName");
			String nvSessionUrl = Config.getValue("nvConfig.url");
			// The NV entries are added only when both settings are present.
			if(nvSessionuserName != null && nvSessionUrl != null) {
				dataList.put("nvSessionuserName", nvSessionuserName);
				dataList.put("nvSessionUrl", nvSessionUrl);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}
	
	private TimeZone getTimeZone(){
		// The zone ID is built from the initials of the display name: "India Standard Time" gives
		// "IST". An ID TimeZone does not know falls back to GMT.
		String tmpStr = TimeZone.getDefault().getDisplayName();
		
		String[] tmpArray = tmpStr.split(" ");
		
		StringBuilder tmpBuffer = new StringBuilder();
		for(int index = 0; index < tmpArray.length; index++){
			tmpBuffer.append(tmpArray[index].charAt(0));
		}
		
		//This will return the ID in Short
		return TimeZone.getTimeZone(tmpBuffer.toString());
	}
	
	private boolean checkTimeLimit(String dataLine, long startParsingTime, TimeZone timeZone){
		Log.debugLog(className, "checkTimeLimit", "", "", "Method called.");
		boolean status = false;
		
		try{
			String[] dataArray = dataLine.split("\\|");
			// The time column must match MM/dd/yy HH:mm:ss, for example "03/13/15 16:48:18". A
			// parse failure returns false, so the line is skipped. A line exactly at
			// startParsingTime is kept.
			long testTime = ExecutionDateTime.convertFormattedDateToMilliscond(dataArray[0], "MM/dd/yy HH:mm:ss", timeZone);
			
			if(startParsingTime > testTime || testTime > stopParsingTimeLimit){
				return false;
			}
			
			status = true;
		}catch (Exception e){
			e.printStackTrace();
		}
		
		return status;
	}

	public static void main(String[] args) {
	}
	

}
