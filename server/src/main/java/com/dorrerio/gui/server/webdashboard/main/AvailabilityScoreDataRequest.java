/*
 * Builds a two-window TSDB query for the session failure percentage of one generator and group
 * selection, and turns the result into per-controller, per-location availability timelines as a
 * JSON array string. The constructor reads the test run from Config. getResponseAvailabilityScore
 * then calls setFilterDTO, which builds the subject and measure lists, and
 * getAvailabilityScoreGraphData, which queries the requested window plus a window of
 * maxScheduleTime minutes just before it. getFillGraphAvailabilityScore takes each vector's
 * starting status from the earlier window, classifies samples with getStatus and collapses each
 * status list into runs and a score with getAvailabilityTrend.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.external.utility.RestCallConstant;
import com.dorrerio.gui.server.webdashboard.dto.TSDBGraphDataDTO;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class AvailabilityScoreDataRequest {
	private String className = "AvailabilityScoreDataRequest";
	private String startTime;
	private String endTime;
	private String monitorName;
	private String location; // selected location
	/**
	 * Sent as the request's test run; setTestRunNumber overwrites it with nde.testRunNum from
	 * Config, and it keeps 10000 only when that read fails.
	 */
	private int testRun = 10000;
	/**
	 * Sent as the duration's view-by; it stays 0 unless the filter's view-by is something other
	 * than -1, in which case it takes that value.
	 */
	int viewBy = 0;
	/**
	 * preset, presetSeprator and the start and end times are joined into the duration preset, e.g.
	 * SPECIFIED_1000_2000.
	 */
	private String preset = "SPECIFIED";
	private String presetSeprator = "_";
	private String dateFormat = "MM/dd/yyyy HH:mm:ss";
	/**
	 * Length in minutes of the earlier window queried before the start time; it is parsed with
	 * Integer.parseInt, so a non-numeric value makes getAvailabilityScoreGraphData return "{}".
	 */
	private String maxScheduleTime = "10";
	/**
	 * Read once per instance; above 2 the TSDB requests and responses are logged as JSON, and
	 * above 1 the raw responses are logged in getFillGraphAvailabilityScore.
	 */
	private  int debugLevel = ModuleDebugLevel.harReportLogs;
	TSDBAdapter tsdbAdapter = new TSDBAdapter();

	/** location = generator
	 * monitorName = group 
	 * **/
	public AvailabilityScoreDataRequest(String startTime, String endTime, String monitorName, String location) {
		// Delegates with a 10-minute earlier window.
		this(startTime, endTime, monitorName, location, "10");
	}

	public AvailabilityScoreDataRequest(String startTime, String endTime, String monitorName, String location, String scheduledTime) {
		// If Config has no valid nde.testRunNum, the error is logged and the constructor returns
		// before storing any argument, so the times, names and location stay null.
		if (!setTestRunNumber()) {
			Log.errorLog(className, "AvailabilityScoreDataRequest:constructor", "", "", "Error in getting the test run number from Config file"); 
			return;
		}
		this.startTime = startTime;
		this.endTime = endTime;
		this.monitorName = monitorName;
		this.location = location;
		// A null scheduledTime falls back to 10 minutes; any other value is kept as given and only
		// parsed when the data is fetched.
		this.maxScheduleTime = scheduledTime == null ? "10" : scheduledTime;
	}

	/**
	 * Returns the JSON array from getAvailabilityScoreGraphData, null when TSDB returns no group
	 * data, or "{}" on an exception; if setFilterDTO returned null, getAvailabilityScoreGraphData
	 * fails on it and also returns "{}".
	 */
	public String getResponseAvailabilityScore() {
		Log.debugLogAlways(className, "getResponseAvailabilityScore", "", "", "Method Called.");
		try {
			TSDBGraphDataDTO tsdbGraphDTO = setFilterDTO();
			System.out.println("REQUEST:"+new Gson().toJson(tsdbGraphDTO));
			Log.debugLogAlways(className, "getResponseAvailabilityScore", "", "", "Request:"+new Gson().toJson(tsdbGraphDTO));
			return getAvailabilityScoreGraphData(tsdbGraphDTO);
		}catch(Exception ex) {
			Log.stackTraceLog(className, "getResponseAvailabilityScore", "", "", "Exception - ", ex);
		}
		return "{}";
	}

	/**
	 * Collects everything the TSDB request needs: the test run, the raw start and end strings, one
	 * measure, one subject, the view-by from Config key tsdb.nv.freq (missing or empty means 0),
	 * an empty Cctx and the AVG formula. A non-numeric tsdb.nv.freq throws inside the try, so the
	 * method logs it and returns null.
	 */
	public TSDBGraphDataDTO setFilterDTO() {
		Log.debugLogAlways(className, "setFilterDTO", "", "", "Method Called.");
		try {
			TSDBGraphDataDTO filterDTO = new TSDBGraphDataDTO();
			filterDTO.setTestRun(testRun);
			filterDTO.setStartTime(this.startTime);
			filterDTO.setEndTime(this.endTime);
			filterDTO.setMeasureList(setMeasureDTO());
			filterDTO.setSubjectList(setSubjectDTO());
			String freq = Config.getValue("tsdb.nv.freq");
			if(freq == null || freq.equals("")) {
				freq = "0"; // default value is 0
			}
			Log.debugLogAlways(className, "setFilterDTO", "", "", "view by" + freq);
			filterDTO.setViewBy(Integer.parseInt(freq));
			filterDTO.setCctx(new Cctx());
			filterDTO.setDerivedFormula("AVG");
			return filterDTO;
		}catch(Exception e) {
			Log.stackTraceLog(className, "setFilterDTO", "", "", "Exception - ", e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds one SubjectContext with four tags: fixed TestMetrics=PerfTest and
	 * Controller=Controller with mode 1, then Generator and Group. For Generator and Group, "all"
	 * in any case is sent as the literal "all" with mode 2, and any other value is sent as given
	 * with mode 1. A null location or monitorName throws before the context is added, so an empty
	 * list is returned.
	 */
	private ArrayList<SubjectContext> setSubjectDTO() {
		Log.debugLogAlways(className, "setSubjectDTO", "", "", "method called");
		ArrayList<SubjectContext>  subjectContextList = new ArrayList<SubjectContext>();
		try{
			SubjectContext subjectContext = new SubjectContext();
			List<SubjectTags> subjectTagsList = new ArrayList<SubjectTags>();
			SubjectTags subjectTags = new SubjectTags();
			subjectTags.setKey("TestMetrics");
			subjectTags.setValue("PerfTest");
			subjectTags.setMode((short)1);
			subjectTagsList.add(subjectTags);
			subjectTags = new SubjectTags();
			subjectTags.setKey("Controller");
			subjectTags.setValue("Controller");
			subjectTags.setMode((short)1);
			subjectTagsList.add(subjectTags);
			if(location.equalsIgnoreCase("all")){
				subjectTags = new SubjectTags();
				subjectTags.setKey("Generator");
				subjectTags.setValue("all");
				subjectTags.setMode((short)2);
				subjectTagsList.add(subjectTags);
			}else{
				subjectTags = new SubjectTags();
				subjectTags.setKey("Generator");
				subjectTags.setValue(this.location);
				subjectTags.setMode((short)1);
				subjectTagsList.add(subjectTags);
			}
			if(monitorName.equalsIgnoreCase("all")) {
				subjectTags = new SubjectTags();
				subjectTags.setKey("Group");
				subjectTags.setValue("all");
				subjectTags.setMode((short)2);
				subjectTagsList.add(subjectTags);
			} else {
				subjectTags = new SubjectTags();
				subjectTags.setKey("Group");
				subjectTags.setValue(this.monitorName);
				subjectTags.setMode((short)1);
				subjectTagsList.add(subjectTags);
			}
			subjectContext.setTags(subjectTagsList);
			subjectContextList.add(subjectContext);
		}catch(Exception e){
			Log.stackTraceLog(className, "setSubjectDTO", "", "", "Exception", e);
			e.printStackTrace();
		}
		return subjectContextList;
	}

	/**
	 * Builds the single measure that is queried: group Session (id 5) and metric Sessions Failure
	 * (%) (id 1), with type NA and id -1. getStatus depends on this metric, treating a positive
	 * average as a fail and a zero average as a pass.
	 */
	private ArrayList<MeasureCtx> setMeasureDTO() {
		Log.debugLogAlways(className, "setMeasureDTO", "", "", "method called");
		ArrayList<MeasureCtx> measureList = new ArrayList<MeasureCtx>();
		String mgType = "NA";
		int mgTypeId = -1;
		int showTogether = 0;
		try{
			MeasureCtx measureDTO = new MeasureCtx();
			measureDTO.setMgType(mgType);
			measureDTO.setMgTypeId(mgTypeId);
			measureDTO.setMg("Session");
			measureDTO.setMgId(5);
			measureDTO.setMetric("Sessions Failure (%)");
			measureDTO.setMetricId(1);
			measureDTO.setShowTogether((short)showTogether);
			measureList.add(measureDTO);
		}catch(Exception e){
			e.printStackTrace();
			Log.stackTraceLog(className, "setMeasureDTO", "", "", "Exception", e);
		}
		return measureList;
	}

	/**
	 * Returns false when nde.testRunNum is missing or not an integer; testRun then keeps its
	 * default.
	 */
	private boolean setTestRunNumber()  {
		try {
			Log.debugLogAlways(className, "setTestRunNumber", "", "", "Method called");
			testRun = Integer.parseInt(Config.getValue("nde.testRunNum"));
			Log.debugLogAlways(className, "setTestRunNumber", "", "", "Method called , testRun = " + testRun);
			return true;
		} catch(Exception ex) {
			Log.stackTraceLog(className, "setTestRunNumber", "", "", "Exception -", ex);
		}
		return false;
	}

	/**
	 * Sends the same request object to TSDB twice: first for the requested window, then, after
	 * changing the shared Duration, for the maxScheduleTime minutes that end at the original
	 * start. Start and end must be numeric strings in milliseconds, because the offset is added in
	 * milliseconds. Returns null when the first response has no group data, and "{}" on any
	 * exception such as a non-numeric time.
	 */
	public String getAvailabilityScoreGraphData(TSDBGraphDataDTO tsdbGraphData) {
		Log.debugLogAlways(className, "getAvailabilityScoreGraphData", "", "",
					"method called ");
		try {
			DataContextRequestDTO tsdbCtx = new DataContextRequestDTO();
			Duration duration = new Duration();
			DataContext dataCtx = new DataContext();
			// One graph context per subject, and each one takes the measure at the same index, so
			// the measure list must be at least as long as the subject list (both hold one entry
			// here).
			GraphContext graphCtx[] = new GraphContext[tsdbGraphData.getSubjectList().size()];
			DataResponseDTO responseDTO = new DataResponseDTO();
			DataResponseDTO responseDTOForScheduleTime = new DataResponseDTO();
			int[] dataFilter = getDataFilter();

			// attach the data context to the request
			tsdbCtx.setDataCtx(dataCtx);
			
			for (int index = 0; index < graphCtx.length; index++) {
				// one graph context per subject
				graphCtx[index] = new GraphContext();
				graphCtx[index].setSubject(tsdbGraphData.getSubjectList().get(index));
				graphCtx[index].setMeasure(tsdbGraphData.getMeasureList().get(index));
				graphCtx[index].setGlbMetricId("-1"); 
			}

			dataCtx.setgCtx(graphCtx);
			
			tsdbCtx.setCctx(tsdbGraphData.getCctx());
			
			long stTime = Long.parseLong(tsdbGraphData.getStartTime());
			long edTime = Long.parseLong(tsdbGraphData.getEndTime());
			duration.setEt(edTime);
			duration.setSt(stTime);
			
			if (tsdbGraphData.getViewBy() != -1) { //viewby = -1, means viewby will compute at TSDB 
				this.viewBy = tsdbGraphData.getViewBy();
			}
			// The preset keeps the first window's times even after the duration is moved for the
			// second call.
			String presetStr = preset + presetSeprator + stTime + presetSeprator + edTime;
			duration.setPreset(presetStr);
			duration.setViewBy(this.viewBy);
			// creating Duration object
			tsdbCtx.setDuration(duration);

			tsdbCtx.setTr(tsdbGraphData.getTestRun());
			tsdbCtx.setOpType(RestCallConstant.dataOpType);
			tsdbCtx.setDataFilter(getDataFilter());

			// setting data filter
			tsdbCtx.setDataFilter(dataFilter);

			tsdbCtx.setClientId(RestCallConstant.defaultID);
			tsdbCtx.setAppId(RestCallConstant.defaultID);
			
			// Sent before the duration is changed, so this response covers the requested window.
			responseDTO = tsdbAdapter.getDataDTO(tsdbCtx);
			
			if(debugLevel > 2) {
				Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
				Log.debugLogAlways(className, "getAvailabilityScoreGraphData", "", "", "tsdbCtx for applied time period-" + gson.toJson(tsdbCtx));
			}
			
			//set startTime = startTimeIni - scheduleTime and endtime = startTIme
			stTime = stTime - (Integer.parseInt(maxScheduleTime)*60*1000);
			// Example: a start of 3,600,000 with maxScheduleTime 10 gives an offset of 600,000, so
			// the second window runs from 3,000,000 to 3,600,000 and the original end time is no
			// longer used.
			edTime = stTime + (Integer.parseInt(maxScheduleTime)*60*1000);
			duration.setSt(stTime);
			duration.setEt(edTime);
			// creating Duration object(second request for schedule time)
			tsdbCtx.setDuration(duration);
			if(debugLevel > 2) {
				Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
				Log.debugLogAlways(className, "getAvailabilityScoreGraphData", "", "", "tsdbCtx for time prior to applied time period-" + gson.toJson(tsdbCtx));
			}
			// Reuses tsdbCtx with the shifted Duration; this result only supplies starting
			// statuses and may come back without group data.
			responseDTOForScheduleTime = tsdbAdapter.getDataDTO(tsdbCtx);
			
			if(debugLevel>2) {
				Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
				Log.debugLogAlways(className, "getAvailabilityScoreGraphData", "", "", "responseDTO-" + gson.toJson(responseDTO));
				Log.debugLogAlways(className, "getAvailabilityScoreGraphData", "", "", "responseDTOForScheduleTime-" + gson.toJson(responseDTOForScheduleTime));
			}
			// Only the first response must have group data; getFillGraphAvailabilityScore handles
			// missing group data in the second one.
			if(responseDTO.getGrpData() == null)
				return null;
			// call method to get Graph
			return getFillGraphAvailabilityScore(responseDTO, responseDTOForScheduleTime);												
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.stackTraceLog(className, "getAvailabilityScoreGraphData", "", "", "Exception -", ex);
			return "{}";
		}
	}

	/**
	 * Builds a new two-element array {0, 3} on each call, so changing one request's filter does
	 * not affect another.
	 */
	public int[] getDataFilter() {
		int[] dataFilter = new int[2];
		dataFilter[0] = 0;
		// total use to calculate total pass, total fail
		dataFilter[1] = 3;
		return dataFilter;
	}
	
	/**
	 * Reads only the first frequency entry of each response. For each vector in the first
	 * response, the controller and location come from the fourth and third '>'-separated parts of
	 * its name; a name with fewer than four parts throws, and the method then returns null. The
	 * result is a JSON array string with one trend object per key, each carrying monitor and
	 * location properties.
	 */
	public String getFillGraphAvailabilityScore(DataResponseDTO responseDTO, DataResponseDTO responseDTOForScheduleTime) {
	    Log.debugLogAlways(className, "getFillGraphAvailabilityScore", "", "", "method called ");

	    Map<String, List<String>> controllerServerStatusMap = new HashMap<>();
	    String keySplitter = "DORRERIO";

	    try {
	        JsonArray graphData = new JsonArray();
	        //Read NANHandilingSamplecount from properties files
	        DashboardConfigProperties dashboardConfigProperties = new DashboardConfigProperties();
	        // Number of consecutive negative-count samples that may repeat the last known status
	        // before it turns inactive; the default is 3, and a non-numeric value or one outside
	        // the byte range makes the method return null.
	        byte nanHandilingSamplecount = Byte.parseByte(dashboardConfigProperties.getKeyWordValue("NANHandlingSampleCount", "3"));

	        if(debugLevel > 1) {
	        	Log.debugLogAlways(className, "getStatus", "", "", "responseDTO=" + responseDTO);
	        	Log.debugLogAlways(className, "getStatus", "", "", "responseDTOForScheduleTime=" + responseDTOForScheduleTime);
	        }
	        
	        Log.debugLogAlways(className, "getStatus", "", "", "nanHandlingSampleCount=" + nanHandilingSamplecount);
	        List<ResponseMetricData> responseMetricDataList = responseDTO.getGrpData().getMFrequency().get(0).getData();
	        
	        List<ResponseMetricData> prevResponseMetricDataList = null;
	        if (responseDTOForScheduleTime.getGrpData() != null) {
	        	prevResponseMetricDataList = responseDTOForScheduleTime.getGrpData().getMFrequency().get(0).getData();
	        }
	        // The response frequency and start time anchor every trend's timestamps;
	        // getAvailabilityTrend multiplies freq by 1000 to step millisecond times, so it is in
	        // seconds.
	        int freq = responseDTO.getGrpData().getMFrequency().get(0).getTsDetail().getFrequency();
	        long startTime = responseDTO.getGrpData().getMFrequency().get(0).getTsDetail().getSt();
	        for (int index = 0; index < responseMetricDataList.size(); index++) {
	            ResponseMetricData responseMetricData = responseMetricDataList.get(index);
	            int frequency = responseMetricData.getNativeFreq();
	            Log.debugLogAlways(className, "getStatus", "", "", "nativeFreq=" + frequency + ", frequency=" + freq);
	            // When a vector's native frequency differs from the response frequency, its
	            // negative-count samples never carry the last status forward.
	            boolean isSameFreq = (frequency == freq) ? true : false; 
	            String vectName = responseMetricData.getSubject().getTags().get(0).getsName();
	            String[] splittedVectName = vectName.split(">");
	            String controller = splittedVectName[3];
	            String serverLocation = splittedVectName[2];
	            // Joined with "DORRERIO" and split on it again below, so names containing that
	            // text come apart wrongly.
	            String key = controller + keySplitter + serverLocation;
	            // Starting status used when the earlier window has no vector with the same name;
	            // otherwise it is replaced below.
	            String initialStatus = "inactive";
	            
	            Log.debugLogAlways(className, "getFillGraphAvailabilityScore", "", "", "VECTOR NAME" + vectName
	            		+ " Controller" + controller + " Location" + serverLocation + " key:" + key);
	            
	            int sizeOfPrevResList = (prevResponseMetricDataList != null) ? prevResponseMetricDataList.size() : 0;
            	// Looks for the vector with the identical name in the earlier window and uses its
            	// last computed status as this vector's starting status; e.g. an earlier window
            	// ending in fail lets leading zero-count samples here show fail instead of
            	// inactive.
            	for (int i = 0; i < sizeOfPrevResList; i++) {
            		String prevVecName = prevResponseMetricDataList.get(i).getSubject().getTags().get(0).getsName();
            		if(!prevVecName.equals(vectName)) { // match on the full vector name
            			continue;
            		}
            		Log.debugLogAlways(className, "getFillGraphAvailabilityScore", "", "", "VEC_NAME=" + prevVecName);
	            	double[] avgPrev = prevResponseMetricDataList.get(i).getAvg();
	            	double[] countPrev = prevResponseMetricDataList.get(i).getCount();
	            	boolean isSameFreqPrev = (prevResponseMetricDataList.get(i).getNativeFreq() == freq) ? true : false;
	            	List<String> status = new ArrayList<String>();
	            	status = getStatus(status, countPrev, avgPrev, isSameFreqPrev, nanHandilingSamplecount, initialStatus);
	            	if(status.size() > 0)  {
	            		initialStatus = status.get(status.size() - 1);
	            	}
	            	break;
            	}
            	
            	Log.debugLogAlways(className, "getFillGraphAvailabilityScore", "", "", "initialStatus=" + initialStatus);
	            // Vectors with the same key append their statuses to one list in response order,
	            // so their samples follow one another rather than being combined per time slot.
	            if (controllerServerStatusMap.containsKey(key)) {
	                List<String> status = controllerServerStatusMap.get(key);
	                double[] avg = responseMetricData.getAvg();
	                double[] count = responseMetricData.getCount();
	                status = getStatus(status, count, avg, isSameFreq, nanHandilingSamplecount, initialStatus);
	                controllerServerStatusMap.put(key, status);
	            } else {
	                List<String> status = new ArrayList<String>();
	                double[] avg = responseMetricData.getAvg();
	                double[] count = responseMetricData.getCount();
	                status = getStatus(status, count, avg, isSameFreq, nanHandilingSamplecount, initialStatus);
	                controllerServerStatusMap.put(key, status);
	            }
	        }
	        // HashMap iteration leaves the order of the objects in the output unspecified.
	        for (Map.Entry<String, List<String>> entry : controllerServerStatusMap.entrySet()) {
	            String key = entry.getKey();
	            String controllerName = key.split(keySplitter)[0];
	            String serverLocation = key.split(keySplitter)[1];
	            List<String> status = entry.getValue();
	            // checking is all status is in active, do not include this server in graph
	            boolean isAllInactive = status.stream().allMatch(Predicate.isEqual("inactive"));
	            if (!isAllInactive) {
	                JsonObject availabilityTrendObj = getAvailabilityTrend(status.toArray(new String[status.size()]), freq, startTime);
	                availabilityTrendObj.addProperty("monitor", controllerName);
	                availabilityTrendObj.addProperty("location", serverLocation);
	                graphData.add(availabilityTrendObj);
	            }
	        }
	        System.out.println("FINAL RESPONSE:" + graphData.toString());
	        Log.debugLogAlways(className, "getFillGraphAvailabilityScore", "", "", "FINAL RESPONSE:" + graphData.toString());
	        return graphData.toString();
	    } catch (Exception ex) {
	        ex.printStackTrace();
	        Log.stackTraceLog(className, "getFillGraphAvailabilityScore", "", "", "Exception -", ex);
	    }
	    return null;
	}

	/**
	 * Appends one status per sample to status and returns that same list. A negative count repeats
	 * the last pass or fail status, up to nanHandilingSamplecount times in a row, and only when
	 * the frequencies match; otherwise it adds inactive. A positive count with a positive average
	 * is fail, and with a zero average is pass; a zero count repeats the last status, and these
	 * three cases reset the repeat counter. A sample that matches no branch, such as a NaN count
	 * or a negative average with a positive count, adds nothing.
	 */
	public List<String> getStatus(List<String> status, double[] countArray, double[] averageArray, boolean isFreqSame, byte nanHandilingSamplecount, String initialStatus) {
		String lastNonInactiveSample = initialStatus;
		byte nanHandilingSample = 0;
		// NAN:- 43.0 to 46.0 then active(1), then NAN for 46-51, then active(2) then NAN(inactive) for 51 to 54, then active(3)
		for (int index = 0; index < countArray.length; index++) {
			if (countArray[index] < 0.0) {
				if(!isFreqSame || lastNonInactiveSample.equals("inactive") || nanHandilingSample >= nanHandilingSamplecount) { // handle time zone when freq is not same
					status.add("inactive");
				} else {
					status.add(lastNonInactiveSample);
					nanHandilingSample++;
				}
			} else if(countArray[index] > 0.0 && averageArray[index] > 0.0) {
				String failStatus = "fail";
				lastNonInactiveSample = failStatus;
				status.add(lastNonInactiveSample);
				nanHandilingSample = 0;
			} else if(countArray[index] > 0.0 && averageArray[index] == 0.0) {
				String passStatus = "pass";
				lastNonInactiveSample = passStatus;
				status.add(lastNonInactiveSample);
				nanHandilingSample = 0;
			} else if (countArray[index] == 0.0) {
				status.add(lastNonInactiveSample);
				nanHandilingSample = 0;
			}
		}
		Log.debugLogAlways(className, "getStatus", "", "", "STATUS " + status);
		return status;
	}

	/** 
	 * @param status A contains all pass, fail sample like pass, pass, fail, fail, pass, pass,.....
	 * @return the availability score and the trend of consecutive equal samples
	 */
	public JsonObject getAvailabilityTrend(String[] status, int freq, long startTime) {
		String lastPingStatus = "";
		String ping = "";
		int pingCount = 0;
		double avinFreq = 0; // availability score in percent
		long st = startTime; // time
		long et = 0;
		int totalFail = 0;
		int totalPass = 0;
		boolean isStartTimeModified = true;
		JsonArray pingList = new JsonArray();
		for (int trendIndex = 0; trendIndex < status.length; trendIndex++) {
			if (trendIndex == 0) {
				lastPingStatus = status[trendIndex];
				ping = status[trendIndex];
				pingCount++;
			} else {
				ping = status[trendIndex];
				if (ping.equals(lastPingStatus)) {
					pingCount++;
				} else {
					Log.debugLogAlways(className, "getAvailabilityTrend", "", "", lastPingStatus + " " + pingCount);
					JsonObject pingObj = new JsonObject();
					// The first closed run ends at st + (count - 1) * freq seconds, later runs end
					// at st + count * freq, and each run starts where the previous one ended.
					// Example: freq 60, start T and statuses pass, pass, fail give pass 2 from T
					// to T+60000, then fail 1 from T+60000 to T+120000.
					if(isStartTimeModified) { // first change on graph
						et = st + (pingCount - 1) * freq * 1000L;
						isStartTimeModified = false;
					} else {
						et = st + (pingCount) * freq * 1000L;
					}
					pingObj.addProperty("type", lastPingStatus);
					pingObj.addProperty("count", pingCount);
					pingObj.addProperty("st", st);
					pingObj.addProperty("et", et);

					pingList.add(pingObj);
					lastPingStatus = ping;
					st = et;
					pingCount = 1;
				}
			}
				// The open run is added at the last sample and ends at st + count * freq; with a
				// single sample this is the only run.
				if (trendIndex == status.length - 1) {
	        		JsonObject pingObj1 = new JsonObject();
					pingObj1.addProperty("type", lastPingStatus);
					pingObj1.addProperty("count", pingCount);
	        		pingList.add(pingObj1);
	        		et = st + (pingCount) * freq * 1000L;
	        		pingObj1.addProperty("st", st);
	        		pingObj1.addProperty("et", et);
	        		
	        		Log.debugLogAlways(className, "getAvailabilityTrend", "", "", lastPingStatus + " " + pingCount);
	        	}
				if (status[trendIndex].equalsIgnoreCase("fail")) {
	                totalFail++;
	            } else if (status[trendIndex].equalsIgnoreCase("pass")) {
	                totalPass++;
	            }
		}
		if (totalFail + totalPass > 0) {
			// 100 * totalPass is cut to an int before dividing; e.g. 2 passes and 1 fail give 200
			// / 3 = 66.666..., which is stored as 66.67.
			avinFreq = ((int) (100.0 * totalPass)) / ((double) (totalFail + totalPass));
		}

		JsonObject result = new JsonObject();
		result.addProperty("score", Double.parseDouble(String.format("%.2f", avinFreq)));

		result.add("availabilityTrend", pingList);

		Log.debugLogAlways(className, "getAvailabilityTrend", "", "", "AVAIABILITY SCORE TOTAL PASS TOTAL FAIL" + avinFreq + " " + totalPass + " " + totalFail);

		return result;
	}
}
