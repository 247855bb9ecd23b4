/*
 * Rebuilds a comparison from a saved favorite: each saved time window is checked against the test
 * runs on this machine and the allowed presets, its start and end date and time strings are
 * resolved, and the windows that pass are gathered into a CompareBean. validateCompareInfo stores
 * the favorite, connection key, normalized product name, work path and preset list in fields, then
 * calls isValidTimeBasedCompareData once per window in saved order. That helper reads those
 * fields, rewrites the window's preset, dates and running flag in place, and feeds each resolved
 * range to calculateMinDuration, which keeps the shortest duration and its progress interval in
 * fields. After the loop, that shortest duration decides which view-by units are allowed, and a
 * saved unit outside them is replaced.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.webdashboard.compare.dto.CompareBean;
import com.dorrerio.webdashboard.compare.dto.CompareWindowTableDTO;
import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.compare.dto.WebComparePresetDTO;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;

/**
 * Holds per-call state in fields; no code here resets minDuration or isToUpdate, so a new instance
 * starts each validation at 0 and false.
 */
public class SavedCompareInfoValidationUtils {

	private String className = "SavedCompareInfoValidatioUtils";
	
	private String workPath = null;
	
	private FavoriteJsonDTO favJsonDTOObj= null;
	
	/**
	 * Preset names offered for the product and the caller's progress interval, plus "1 Hour Back";
	 * filled by validateCompareInfo before isValidTimeBasedCompareData checks membership against
	 * it.
	 */
	private ArrayList<String> presetList = null;
	
	private String productName = null;

	private String clientConnectionKey = null;

	/**
	 * Shortest duration in milliseconds among the resolved windows; 0 means no window has been
	 * measured yet.
	 */
	private long minDuration = 0;
	/**
	 * Progress interval of the test run whose window set minDuration; passed along with it to
	 * choose the view-by units.
	 */
	private long forMinProgressInterval ;
	private int OnlineTR = -1;

	/**
	 * Set to true once any window's test run is running and the window is marked running; it is
	 * returned in slot 1 of the result and never set back to false.
	 */
	private boolean isToUpdate;
	
	
	/**
	 * This method is used to validate the saved compare data and build the compare bean
	 * @param favJsonDTOObj the favorite json DTO holding the saved compare data
	 * @param testRun
	 * @param clientConnectionKey
	 * @return the compare bean, the update flag and the collected error messages, or null if compare can not be applied
	 */
	public Object[] validateCompareInfo(FavoriteJsonDTO favJsonDTOObj, int testRun, String clientConnectionKey) {
		
		try {
			if (ModuleDebugLevel.webDashboardLogs> 1) Log.debugLogAlways(className, "validateCompareInfo", "", "", "validateCompareInfo is called");
			
			this.favJsonDTOObj= favJsonDTOObj;
			this.clientConnectionKey = clientConnectionKey;
			this.productName= WebFavoriteUtils.getProductName();
			// Short codes "NS" and "NC" become "netstorm" and "netcloud" because later checks
			// compare against those long names to choose seconds precision; other product names
			// are kept as they are.
			if(productName != null && productName.equalsIgnoreCase("NS")) {
				productName = "netstorm";
			}
			else if(productName != null && productName.equalsIgnoreCase("NC")){
				productName = "netcloud";
			}
			
			ComparedJSONDTO compareJsonDTO= favJsonDTOObj.getCompareJsonDTO();
			ArrayList<TimeBasedCompareData> arrTimeBasedCompareData= compareJsonDTO.getArrTimeBasedCompareData();
			int size= arrTimeBasedCompareData.size();
			
			// A comparison needs at least two windows; with zero or one, the saved list is cleared
			// on the DTO and null is returned, which is the same result as the exception path.
			if(size<=1)
			{
				Log.errorLog(className, "validateCompareInfo", "", "", "compare can not be applied on single data");
				compareJsonDTO.setArrTimeBasedCompareData(null);
				return null;
			}
			
			workPath= pac1.Bean.Config.getWorkPath();
			
			// The progress interval of the caller's test run decides which presets go into
			// presetList.
			long testRunProgressInterval = new CommonUtils().getTestRunProgressInterval(testRun, clientConnectionKey);
			
			presetList=ViewByUtils.getPresetOptionList(productName,testRunProgressInterval);
			presetList.add("1 Hour Back");
			
			// In NDE continuous mode every window is bound to the caller's test run at 135, not
			// only the current one.
			boolean isNDEMode = TestRunDataType.isNDE_Continuous_Mode();
			
			// ArrayList.contains delegates to indexOf, so this override sets what counts as a
			// duplicate at 170: same preset ignoring case and same test run, plus equal event day
			// and year for "Event Days" or equal phase for "Specified Phase". "Custom" windows
			// never match, so they are never dropped. Example: two "Last 4 Hours" windows on test
			// run 1234 give one table row.
			ArrayList<CompareWindowTableDTO> tableDTOList= new ArrayList<CompareWindowTableDTO>(){
				@Override
				public int indexOf(Object obj) {
					CompareWindowTableDTO compareWindowTableDTO= (CompareWindowTableDTO)obj;
					int listSize=size();
					String preset=compareWindowTableDTO.getPreset();
					String trNum=compareWindowTableDTO.getTestRun();

					for(int index=0; index<listSize; index++)
					{
						CompareWindowTableDTO tableDTO=get(index);
						String getpreset=tableDTO.getPreset();
						String getTrnum=tableDTO.getTestRun();
					
						if(getpreset.equalsIgnoreCase(preset) && trNum.equals(getTrnum))
						{
							if(getpreset.equals("Event Days") && (!tableDTO.getEventDay().equals(compareWindowTableDTO.getEventDay()) || !tableDTO.getEventYear().equals(compareWindowTableDTO.getEventYear())))
								continue;
	
							if(getpreset.equals("Specified Phase") && (!tableDTO.getTestPhase().equals(compareWindowTableDTO.getTestPhase())))
								continue;
	
							if(getpreset.equals("Custom"))
								continue;
	
							return index;
						}
					}
					return -1;
				}
			};
			
			TimeBasedCompareData timeBasedCompareData;
			
			StringBuilder errormsg= new StringBuilder("");			
			Object[] array = new Object[3];
			
			for(int i=0; i<size; i++)
			{
				timeBasedCompareData= arrTimeBasedCompareData.get(i);
				
				// The last accepted window is the reference range for back presets; it stays null
				// for the first window and while nothing has been accepted.
				CompareWindowTableDTO previousTableDTO = null;
				if(i > 0 && !tableDTOList.isEmpty())
					previousTableDTO = tableDTOList.get(tableDTOList.size() - 1);
	
				if(isNDEMode || timeBasedCompareData.isCurrent()) {
					timeBasedCompareData.setTestRun(testRun);
				}
				
				// The helper may rewrite the preset, dates and running flag on
				// timeBasedCompareData, so the table DTO below copies the resolved values, not the
				// saved ones.
				WebDashboardStatusDTO WebDashboardStatusDTO = isValidTimeBasedCompareData(timeBasedCompareData, previousTableDTO);
	
				if(WebDashboardStatusDTO.isStatus())
				{
					CompareWindowTableDTO windowTableDTO=new CompareWindowTableDTO();
					windowTableDTO.setMesurementName(timeBasedCompareData.getMeasurementName());
					windowTableDTO.setTestRun(timeBasedCompareData.getTestRun()+"");
					String preset=timeBasedCompareData.getPreset();
					windowTableDTO.setPreset(preset);
					
					// Event day and year are copied only for "Event Days" and the phase only for
					// "Specified Phase", matching what indexOf compares for those presets.
					if(preset.equals("Event Days"))
					{
						windowTableDTO.setEventDay(timeBasedCompareData.getEventDay());
						windowTableDTO.setEventYear(timeBasedCompareData.getEventYear());
					}
					
					if(preset.equals("Specified Phase"))
						windowTableDTO.setTestPhase(timeBasedCompareData.getPhaseName());
	
					windowTableDTO.setIsRunning(timeBasedCompareData.isRunning());
					windowTableDTO.setIsIncludeCurrentData(timeBasedCompareData.isIncludeCurrentData());
					windowTableDTO.setCurrent(timeBasedCompareData.isCurrent());
					windowTableDTO.setStartDate(timeBasedCompareData.getStrStartDate());
					windowTableDTO.setStartTime(timeBasedCompareData.getStrStartTime());
					windowTableDTO.setEndDate(timeBasedCompareData.getStrEndDate());
					windowTableDTO.setEndTime(timeBasedCompareData.getStrEndTime());
					windowTableDTO.setColor(timeBasedCompareData.getColor());
					windowTableDTO.setTimeFormat(timeBasedCompareData.getTimeFormat());
					windowTableDTO.setChild(timeBasedCompareData.isChildren());
					windowTableDTO.setParent(timeBasedCompareData.isParent());
	
					if(!tableDTOList.contains(windowTableDTO))
						tableDTOList.add(windowTableDTO);
				}
				else
					errormsg.append(System.lineSeparator() + WebDashboardStatusDTO.getErrormsg());
			}
			
			WebDashboardCompareUtils dashboardCompareUtils= new WebDashboardCompareUtils();
	
			// By now minDuration holds the shortest accepted window, or 0 if none was measured; it
			// and its progress interval bound the view-by units that can be offered.
			LinkedHashMap viweByList=dashboardCompareUtils.getViweByList(minDuration, forMinProgressInterval, productName,7);
			LinkedHashMap bestViewByMap=dashboardCompareUtils.getBestViewByMap();
			
			if (ModuleDebugLevel.webDashboardLogs > 1)
				Log.debugLogAlways(className, "validateCompareInfo", "", "", "viewByUnit = " + compareJsonDTO.getViewByUnit() + " ,viewByValue = " + compareJsonDTO.getViewByValue());
			
			// A saved view-by unit that is not a key in the allowed list is replaced, with its
			// value, by the first entry of the best view-by lists.
			if(viweByList.get(compareJsonDTO.getViewByUnit())==null)
			{
				compareJsonDTO.setViewByUnit(((ArrayList<String>)bestViewByMap.get("viewBy")).get(0));
				compareJsonDTO.setViewByValue(((ArrayList<String>)bestViewByMap.get("viewByValue")).get(0));
			}
	
			CompareBean compareBean = new CompareBean();
			compareBean.setCompareWinTableDTO(tableDTOList);
			compareBean.setViewByUnit(compareJsonDTO.getViewByUnit());
			compareBean.setViewByValue(compareJsonDTO.getViewByValue());
			compareBean.setTestRun(testRun);
			compareBean.setClientConnectionKey(clientConnectionKey);
			compareBean.setIsTrendCompare(compareJsonDTO.isTrendCompare());
			// Result layout: [0] the CompareBean, [1] the update flag as a Boolean, [2] the
			// StringBuilder of errors, which starts with a line separator when it is not empty.
			array[0] = compareBean; 
			array[1] = isToUpdate;
			array[2] = errormsg;
			
			return array;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * This method is used to check that the timeBasedCompareData is validate or not  
	 * @param timeBasedCompareData
	 * @param previousTableDTO
	 * @return
	 */
	private WebDashboardStatusDTO isValidTimeBasedCompareData(TimeBasedCompareData timeBasedCompareData, CompareWindowTableDTO previousTableDTO)
	{
		// Starts with a fresh status; every return path sets its status, and the
		// validateDateAndTime calls replace this object with their own.
		WebDashboardStatusDTO WebDashboardStatusDTO = new WebDashboardStatusDTO();
		
		try
		{
			if(ModuleDebugLevel.webDashboardLogs> 0) Log.debugLogAlways(className, "isValidTimeBasedCompareData", "", "", "MeasurementName = " + timeBasedCompareData.getMeasurementName() + " ,TR = " + timeBasedCompareData.getTestRun() + ", Preset = " + timeBasedCompareData.getPreset());
			
			int testRun= timeBasedCompareData.getTestRun();
			// Test run folder under the work path, e.g. test run 1234 gives
			// <workPath>/webapps/logs/TR1234; the window is rejected if that folder does not
			// exist.
			String trPath= workPath+"/webapps/logs/TR"+testRun;
			
			//check whether the test run is present or not in the current machine
			//if not then save the error message and do not apply compare on this data
			//if present then add the data in DTO
			File file= new File(trPath);
			if(!file.exists())
			{
				Log.errorLog(className, "isValidCompareInfo", "", "", "TR" + testRun + "does not exits.");
				WebDashboardStatusDTO.setStatus(false);
				WebDashboardStatusDTO.setErrormsg(timeBasedCompareData.getMeasurementName() + "havingTR" + testRun +  " does not exit in current machine");
				return WebDashboardStatusDTO;
			}
			
			
			CommonUtils utils= new CommonUtils();
			long testRunProgressInterval = utils.getTestRunProgressInterval(testRun, clientConnectionKey);
			
			//check whether the test run is currently running
			boolean isRunning = false;
			
			// A test run counts as running only when the dashboard and its listener both exist and
			// the listener reports it; otherwise isRunning stays false.
			if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun)) {
				isRunning = true;
				
				if(ModuleDebugLevel.webDashboardLogs > 1)
					Log.debugLogAlways(className, "isValidTimeBasedCompareData", "", "", "checking trNum is online or offiline = " + isRunning);
			}
			
			if(isRunning && timeBasedCompareData.isRunning())  
				isToUpdate = true;
			
			// The current window takes its range from the favorite itself: its preset, else its
			// graph time label, else a label derived from its graph time, and the saved dates are
			// not used.
			if(timeBasedCompareData.isCurrent())
			{
				String preset = this.favJsonDTOObj.getPreset();
				if(preset == null)
					preset= this.favJsonDTOObj.getGraphTimeLabel();
				
				if(preset == null) {
					preset = utils.getGraphTimeLabel(testRun, utils.getTestRunDataTypeForGranularityByDataKey(favJsonDTOObj.getGraphTime(), -1));
				}
				
				// Any preset other than "Whole Scenario", one starting with "Last", or one
				// starting with "today" in any case is turned into "Custom"; e.g. "Specified
				// Phase" becomes "Custom".
				if(!preset.equals("Whole Scenario") && !preset.startsWith("Last") && !preset.toLowerCase().startsWith("today"))
				{
					preset= "Custom";
				}
				timeBasedCompareData.setPreset(preset);
	
				// The running flag is taken from the favorite before the update check is repeated,
				// so a running favorite on a running test run sets isToUpdate here too.
				timeBasedCompareData.setRunning(this.favJsonDTOObj.isRunning());
				if(isRunning && timeBasedCompareData.isRunning())  
					isToUpdate = true;
				
				timeBasedCompareData.setIncludeCurrentData(this.favJsonDTOObj.isIncludeCurrentData());
				
				String startDateTime, endDateTime;
				
				if(preset.equals("Custom"))
				{
					//startDate_startTime_minTimeStamp_maxTimeStamp_
					String tempArr[]= this.favJsonDTOObj.getGraphTime().split("_");
					// Netstorm and netcloud use seconds precision and other products minutes;
					// calculateMinDuration parses with the same rule, so the format must match
					// here.
					if(this.productName != null && (this.productName.equals("netstorm") || this.productName.equals("netcloud"))){
						startDateTime= ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(tempArr[2]), "MM/dd/yyyy HH:mm:ss", null);
						endDateTime= ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(tempArr[3]), "MM/dd/yyyy HH:mm:ss", null);
					} else {
						startDateTime= ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(tempArr[2]), "MM/dd/yyyy HH:mm", null);
						endDateTime= ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(tempArr[3]), "MM/dd/yyyy HH:mm", null);
					}
					
					// The formatted value is split at its single space into the date part and the
					// time part, e.g. "05/10/2023 10:15:00" gives "05/10/2023" and "10:15:00".
					String arStart[] = startDateTime.split(" "); 
					String arEnd[] = endDateTime.split(" ");
					
					timeBasedCompareData.setStrStartDate(arStart[0]);
					timeBasedCompareData.setStrStartTime(arStart[1]);
					timeBasedCompareData.setStrEndDate(arEnd[0]);
					timeBasedCompareData.setStrEndTime(arEnd[1]);
				}
				else
				{
					int partitionType = utils.getTestRunPartitionType(testRun, clientConnectionKey);
					long durationInMS = utils.getTestRunDuration(testRun, partitionType, clientConnectionKey);
					String startDateTimeMS= utils.getTestRunStartTime(testRun, clientConnectionKey);
					
					String phaseName= null;
	
					if(timeBasedCompareData.getPreset().equals("Specified Phase"))
					{
						phaseName = this.favJsonDTOObj.getGraphTimeLabel();
						timeBasedCompareData.setPhaseName(phaseName);
					}
					else if(timeBasedCompareData.getPreset().equals("Event Days"))
					{
						phaseName = this.favJsonDTOObj.getGraphTimeLabel();
						timeBasedCompareData.setEventDay(phaseName);
					}
					
					// SelectedPresetWinData works out the window's dates from the preset, running
					// state, run duration, start time, partition type and progress interval.
					SelectedPresetWinData presetWinData= new SelectedPresetWinData(timeBasedCompareData.getPreset(), timeBasedCompareData.isIncludeCurrentData(), timeBasedCompareData.isRunning(), phaseName, timeBasedCompareData.getEventYear(), isRunning,durationInMS,startDateTimeMS,partitionType, testRunProgressInterval, this.productName, testRun);
					
					timeBasedCompareData.setStrStartDate(presetWinData.getStartDate());
					timeBasedCompareData.setStrStartTime(presetWinData.getStartTime());
					timeBasedCompareData.setStrEndDate(presetWinData.getEndDate());	
					timeBasedCompareData.setStrEndTime(presetWinData.getEndTime());	
				}
				
				//calculate minimum duration			
				calculateMinDuration(timeBasedCompareData.getStrStartDate(), timeBasedCompareData.getStrStartTime(), timeBasedCompareData.getStrEndDate(), timeBasedCompareData.getStrEndTime(), testRunProgressInterval);
				
				WebDashboardStatusDTO.setStatus(true);
				return WebDashboardStatusDTO;
			}
			
			String preset= timeBasedCompareData.getPreset();
			// A null, empty or single-space preset is rejected before any preset lookup.
			if(preset == null || preset.isEmpty() || preset.equals(" "))
			{
				WebDashboardStatusDTO.setStatus(false);
				WebDashboardStatusDTO.setErrormsg(timeBasedCompareData.getMeasurementName() + " is saved without preset");
				return WebDashboardStatusDTO;
			}
			
			//check whether the saved preset is avialable or not 	
			boolean isBackPreset = false;
			// The two same-day presets and any preset containing "back" in any case count as back
			// presets and pass the check at 349 even when missing from presetList.
			if(timeBasedCompareData.getPreset().equals("Last Week Same Day") ||timeBasedCompareData.getPreset().equals("Last Month Same Date") || timeBasedCompareData.getPreset().toLowerCase().contains("back"))  {	
				if(ModuleDebugLevel.webDashboardLogs > 0) 	 Log.debugLogAlways(className, "isValidTimeBasedCompareData", "", "", "isBackPreset = " + timeBasedCompareData.getPreset());
				isBackPreset = true;
			}
			
			if(presetList.contains(preset) || isBackPreset)
			{
				boolean isSameDayPreset = false;
				if(timeBasedCompareData.getPreset().equals("Last Week Same Day") ||timeBasedCompareData.getPreset().equals("Last Month Same Date"))  {	
					 isSameDayPreset = true;
				}
				if(timeBasedCompareData.getPreset().equals("Custom"))
				{
					String startTime= timeBasedCompareData.getStrStartTime();
					String endTime= timeBasedCompareData.getStrEndTime();
					
					if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "isValidTimeBasedCompareData", "", "", "Start Time = " + startTime + ", endTime = " + endTime );
					
					//in case of fields without seconds
					int length= startTime.trim().length(); 
					
					if(productName != null && (!productName.equals("netstorm") && !productName.equals("netcloud"))) {
						if(length != 5)
						{
							int sIndex= startTime.lastIndexOf(":");
							startTime= startTime.substring(0, sIndex);
							endTime= endTime.substring(0, sIndex);
						} 
					} else if(productName != null) { 
						if(length != 8)
						{
							startTime = startTime + ":00";
							endTime = endTime + ":00";
						}
					}

					timeBasedCompareData.setStrStartTime(startTime);
					timeBasedCompareData.setStrEndTime(endTime);
					
					//verify date and time of Custom preset
					GraphTimeBeanParam beanParam= new GraphTimeBeanParam();
					beanParam.setStartDate(timeBasedCompareData.getStrStartDate());
					beanParam.setStartTime(startTime);
					beanParam.setEndDate(timeBasedCompareData.getStrEndDate());
					beanParam.setEndTime(endTime);
					beanParam.setTestRun(testRun+"");
					beanParam.setTimeFormat("Absolute");
					beanParam.setProductName(this.productName);
					
					WebDashboardCompareUtils dashboardCompareUtils= new WebDashboardCompareUtils();
					
					// validateDateAndTime checks the custom range against the test run's start and
					// end; its status object replaces the local one, and on failure the
					// measurement name is appended to its message.
					WebDashboardStatusDTO = dashboardCompareUtils.validateDateAndTime(beanParam);
					
					//to check than date and time is according to the testRun start and end date time
					if(!WebDashboardStatusDTO.isStatus())
					{
						Log.errorLog(className, "getPresetData", "", "", WebDashboardStatusDTO.getErrormsg() + " for "+ timeBasedCompareData.getMeasurementName());
						String errormsg= WebDashboardStatusDTO.getErrormsg();
						WebDashboardStatusDTO.setErrormsg(errormsg+" for "+ timeBasedCompareData.getMeasurementName());
						return WebDashboardStatusDTO;
					}
				} else {
					
					//resolve the back preset relative to the previous compare window
					if(timeBasedCompareData.getPreset().toLowerCase().contains("back") || isSameDayPreset)
					{
						WebDashboardStatusDTO = new WebDashboardStatusDTO();
						// Back presets are accepted only in NDE continuous mode; otherwise the
						// window fails with error code 456.
						if(TestRunDataType.isNDE_Continuous_Mode() == false) {
							WebDashboardStatusDTO.setErrorCode(456);
							WebDashboardStatusDTO.setErrormsg("Error as back preset is used in non-continous mode ");
							WebDashboardStatusDTO.setStatus(false);
							return WebDashboardStatusDTO;
						} else {
							if(ModuleDebugLevel.webDashboardLogs > 0) 	 Log.debugLogAlways(className, "isValidTimeBasedCompareData", "", "", "back preset  = " + timeBasedCompareData.getPreset());
							
							// The back preset is resolved relative to the previous accepted
							// window's range; if there is none yet, the null reference throws and
							// the general catch reports a failed compare.
							GraphTimeBeanParam beanParam  = new GraphTimeBeanParam();
							beanParam.setStartDate(previousTableDTO.getStartDate());
							beanParam.setStartTime(previousTableDTO.getStartTime());
							beanParam.setEndDate(previousTableDTO.getEndDate());
							beanParam.setEndTime(previousTableDTO.getEndTime());
							beanParam.setTestRun(Integer.toString(timeBasedCompareData.getTestRun()));
							beanParam.setSelectedPreset(timeBasedCompareData.getPreset());
							
							WebDashboardCompareUtils dashboardCompareUtils= new WebDashboardCompareUtils();
							
							WebComparePresetDTO comparePresetDTO =  dashboardCompareUtils.getComparePresetData(beanParam);
							
							// A positive error code from getComparePresetData rejects the window
							// with code 456 and a fixed message.
							if(comparePresetDTO.getErrorCode() > 0) {
								WebDashboardStatusDTO.setErrorCode(456);
								WebDashboardStatusDTO.setErrormsg("Error in getting data for back preset data ");
								WebDashboardStatusDTO.setStatus(false);
								return WebDashboardStatusDTO;
							}
							
							timeBasedCompareData.setStrStartDate(comparePresetDTO.getStartDate());
							timeBasedCompareData.setStrStartTime(comparePresetDTO.getStartTime());
							timeBasedCompareData.setStrEndDate(comparePresetDTO.getEndDate());
							timeBasedCompareData.setStrEndTime(comparePresetDTO.getEndTime());
							
							// When the listener reports the test run as not running, the window's
							// running flag is cleared; when no listener exists the flag is left as
							// saved.
							if(DashboardServerStartup.webDashboard != null && DashboardServerStartup.webDashboard.getNetstormListenerObj() != null && (DashboardServerStartup.webDashboard.getNetstormListenerObj().isRunningTestRun(testRun) == false)) {
								timeBasedCompareData.setRunning(false);
								if(ModuleDebugLevel.webDashboardLogs > 1)
									Log.debugLogAlways(className, "isValidTimeBasedCompareData", "", "", "back preset  = " + timeBasedCompareData.getPreset() + " ,trNum is not running ");
							}
							
							// This path returns before calculateMinDuration, so back-preset
							// windows never change minDuration.
							WebDashboardStatusDTO.setErrorCode(0);
							WebDashboardStatusDTO.setErrormsg("success ");
							WebDashboardStatusDTO.setStatus(true);
							return WebDashboardStatusDTO;
						}
					}
					else {
						// calculate start and end time of preset
					
						String eventDay = timeBasedCompareData.getEventDay();
						// For "Specified Phase" the phase name takes the eventDay slot passed to
						// SelectedPresetWinData, and it must be one of the phases the test run
						// has.
						if(preset.equals("Specified Phase"))
						{
							eventDay = timeBasedCompareData.getPhaseName();
							
							ArrayList<String> availablePhaseList= new ArrayList<String>(ViewByUtils.getPhaseNameListByTestRun(testRun, testRunProgressInterval));
							
							//check wheather the given phase is exit in testRun or not
							if(!availablePhaseList.contains(eventDay))
							{
								Log.errorLog(className, "isValidCompareInfo", "", "", eventDay + "is not preset in " + testRun);
								WebDashboardStatusDTO.setStatus(false);
								WebDashboardStatusDTO.setErrormsg(timeBasedCompareData.getMeasurementName() + " is saved with phase which is not preset in TR" + testRun);
								return WebDashboardStatusDTO;
							}
						}
						
						int partitionType = utils.getTestRunPartitionType(testRun, clientConnectionKey);
						
						long durationInMS = utils.getTestRunDuration(testRun, partitionType, clientConnectionKey);
						
						String startDateTimeMS = utils.getTestRunStartTime(testRun, clientConnectionKey);
						
						//create time object for the preset
						SelectedPresetWinData presetWinData= new SelectedPresetWinData(timeBasedCompareData.getPreset(), timeBasedCompareData.isIncludeCurrentData(), timeBasedCompareData.isRunning() , eventDay , timeBasedCompareData.getEventYear(), isRunning,durationInMS,startDateTimeMS,partitionType, testRunProgressInterval, this.productName, testRun);
						
						timeBasedCompareData.setStrStartDate(presetWinData.getStartDate());
						timeBasedCompareData.setStrStartTime(presetWinData.getStartTime());
						timeBasedCompareData.setStrEndDate(presetWinData.getEndDate());	
						timeBasedCompareData.setStrEndTime(presetWinData.getEndTime());
						
						// Only "Event Days" ranges are checked against the test run's start and
						// end; other named presets are trusted as SelectedPresetWinData resolves
						// them.
						if(preset.equals("Event Days"))
						{
							//verify date and time of Event Days preset
							GraphTimeBeanParam beanParam= new GraphTimeBeanParam();
							beanParam.setStartDate(timeBasedCompareData.getStrStartDate());
							beanParam.setStartTime(timeBasedCompareData.getStrStartTime());
							beanParam.setEndDate(timeBasedCompareData.getStrEndDate());
							beanParam.setEndTime(timeBasedCompareData.getStrEndTime());
							beanParam.setTestRun(testRun+"");
							beanParam.setTimeFormat("Absolute");
							beanParam.setProductName(this.productName);
							
							WebDashboardCompareUtils dashboardCompareUtils= new WebDashboardCompareUtils();
							
							WebDashboardStatusDTO = dashboardCompareUtils.validateDateAndTime(beanParam);
							
							//to check than date and time is according to the testRun start and end date time
							if(!WebDashboardStatusDTO.isStatus())
							{
								Log.errorLog(className, "isValidTimeBasedCompareData", "", "", WebDashboardStatusDTO.getErrormsg());
								String errormsg= WebDashboardStatusDTO.getErrormsg();
								WebDashboardStatusDTO.setErrormsg(errormsg+" for "+ timeBasedCompareData.getMeasurementName());
								return WebDashboardStatusDTO;
							}
						}
					}
				}
				
				//calculate minimum duration			
				calculateMinDuration(timeBasedCompareData.getStrStartDate(), timeBasedCompareData.getStrStartTime(), timeBasedCompareData.getStrEndDate(), timeBasedCompareData.getStrEndTime(), testRunProgressInterval);
				
				WebDashboardStatusDTO.setStatus(true);
				return WebDashboardStatusDTO;
			}
			else {
				
				//replace the whole scenario preset with last 4 hours
				if(this.productName != null && (!this.productName.equals("netstorm") || !this.productName.equals("netcloud")) && preset.equals("Whole Scenario"))
				{
					timeBasedCompareData.setPreset("Last 4 Hours");
					
					int partitionType = utils.getTestRunPartitionType(testRun, clientConnectionKey);
					
					long durationInMS = utils.getTestRunDuration(testRun, partitionType, clientConnectionKey);
					
					String startDateTimeMS = utils.getTestRunStartTime(testRun, clientConnectionKey);
					
					//create time object for the preset
					SelectedPresetWinData presetWinData= new SelectedPresetWinData(timeBasedCompareData.getPreset(), timeBasedCompareData.isIncludeCurrentData(), timeBasedCompareData.isRunning() ,timeBasedCompareData.getEventDay() , timeBasedCompareData.getEventYear(), isRunning,durationInMS,startDateTimeMS,partitionType, testRunProgressInterval, this.productName, testRun);
					
					timeBasedCompareData.setStrStartDate(presetWinData.getStartDate());
					timeBasedCompareData.setStrStartTime(presetWinData.getStartTime());
					timeBasedCompareData.setStrEndDate(presetWinData.getEndDate());	
					timeBasedCompareData.setStrEndTime(presetWinData.getEndTime());	
					
					calculateMinDuration(timeBasedCompareData.getStrStartDate(), timeBasedCompareData.getStrStartTime(), timeBasedCompareData.getStrEndDate(), timeBasedCompareData.getStrEndTime(), testRunProgressInterval);
					
					WebDashboardStatusDTO.setStatus(true);
					return WebDashboardStatusDTO;
				} else {
					// Any other preset not in presetList and not a back preset rejects the window.
					WebDashboardStatusDTO.setStatus(false);
					WebDashboardStatusDTO.setErrormsg(timeBasedCompareData.getMeasurementName() + " is save with invalid preset to compare.");
					return WebDashboardStatusDTO;
				}
			}
		} 
		catch (NumberFormatException em) 
		{
			WebDashboardStatusDTO.setStatus(false);
			WebDashboardStatusDTO.setErrormsg("Some Exception occur in appling compare");
			em.printStackTrace();
			return WebDashboardStatusDTO;
		}
		catch (Exception e) 
		{
			WebDashboardStatusDTO.setStatus(false);
			WebDashboardStatusDTO.setErrormsg("Some Exception occur in appling compare");
			e.printStackTrace();
			return WebDashboardStatusDTO;
		}
	}
	
	/**
	 * Both ends are parsed with the same product-specific format used when the strings were built,
	 * and the difference in milliseconds is compared with the smallest seen so far. Example: a
	 * 4-hour window then a 1-hour window leave minDuration at 3,600,000 with the second window's
	 * progress interval.
	 */
	private void calculateMinDuration(String startDate, String startTime, String endDate, String endTime, long progressInterval)
	{
		if (ModuleDebugLevel.webDashboardLogs > 1)
			Log.debugLogAlways(className, "calculateMinDuration", "", "", "startDate = " + startDate + ", startTime = " + startTime + ", endDate = " + endDate + ", endTime = " + endTime + ", progressInterval = " + progressInterval);
		
		long startTimeMS= 0;
		long endTimeMS= 0;
		if(this.productName != null && (this.productName.equals("netstorm") || this.productName.equals("netcloud"))){
			startTimeMS= ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime, "MM/dd/yyyy HH:mm:ss", null);
			endTimeMS= ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm:ss", null);
		} else {
			startTimeMS= ExecutionDateTime.convertFormattedDateToMilliscond(startDate + " " + startTime, "MM/dd/yyyy HH:mm", null);
			endTimeMS= ExecutionDateTime.convertFormattedDateToMilliscond(endDate + " " + endTime, "MM/dd/yyyy HH:mm", null);
		}

		long durationInMs= endTimeMS - startTimeMS;
		
		// A stored 0 counts as unset, so after a zero-length window the next window always
		// replaces it.
		if(minDuration > durationInMs || minDuration == 0)
		{
			minDuration= durationInMs;
			forMinProgressInterval= progressInterval;
		}
	}
}
