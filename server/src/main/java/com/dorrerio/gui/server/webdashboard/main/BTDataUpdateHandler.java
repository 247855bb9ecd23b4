/*
 * A Runnable for one test run: it gets the run's start and end time from DBDataUtils, using a
 * last-N-minutes setting of 60, and puts them together with the test run into a CommonParamInput.
 * That input is passed to BTInfoUtils.getBTSplitMetadata with true. Any exception is logged, and
 * the thread then ends normally.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.utils.BTInfoUtils;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.dashboard.data.CommonParamInput;
import pac1.Bean.dashboard.data.db.DBDataUtils;

public class BTDataUpdateHandler implements Runnable{

	private static String className = "BTDataUpdateHandler";
	public int testRun = -1;
	
	public BTDataUpdateHandler(int testRun) {
		this.testRun = testRun;
	}	

	@Override
	public void run() {
		try {
			/* resolve the time range of the test run */
	    	TestRunDataType detailsTestRunDataType = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, -1, 60, "NA", "NA", false, false);
	    	// Index 0 is used as the start time and index 1 as the end time.
	    	long timeStamp[] = DBDataUtils.getStartAndEndTimeByGraphTimeKey(testRun, detailsTestRunDataType);
	    	
	    	CommonParamInput commonParamInput = new CommonParamInput();
	    	commonParamInput.setStartTime(timeStamp[0]);
	    	commonParamInput.setEndTime(timeStamp[1]);
	    	commonParamInput.setTestRun(testRun);
	    	if(ModuleDebugLevel.webDashboardLogs > 1) {
	    		Log.debugLogAlways(className, "run", "", "", "commonParamInput = " + commonParamInput);
	    	}
	    	BTInfoUtils.getBTSplitMetadata(commonParamInput, true);	    	  	
		}catch(Exception e) {
			Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
		}
	}
}
