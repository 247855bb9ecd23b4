/*
 * Builds time based test run data and percentile data for report generators, choosing between a
 * live request through DashboardClientRequestHandler and an offline read through ReportData. Both
 * createTBTRD overloads fill a DashboardDataRequestDTO, let either source store its result on that
 * DTO, then read it back from there, so getTBTRDOffline communicates only through the DTO it is
 * given. The offline route is taken when a standalone flag pair in CompareReportGenerator or
 * StatReportGenerator matches, and, in the second overload, whenever mixedMode is false. Every
 * public method logs its exceptions and returns null instead of throwing.
 */
package com.dorrerio.gui.server.webreports.utils;

import com.dorrerio.gui.server.DashboardClientRequestHandler;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webreports.services.CompareReportGenerator;
import com.dorrerio.gui.server.webreports.services.StatReportGenerator;

import java.util.ArrayList;
import java.util.List;

import pac1.Bean.DerivedDataDTO;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataProcessor;
import pac1.Bean.ReportData;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.DashboardDataRequestDTO;

/**
 * 
 * This class abstract all tbtrd creation and Percentile data generation 
 * functionality to be called from multiple report generation. This class also 
 * abstract implementation for stand-alone version of the same 
 */
public class ReportTBTRDGenerator {
	
	/**
	 * Class label for Log calls, static and shared by all instances.
	 */
	static String className = "ReportTBTRDGenerator";

    /**
     * Builds the time based test run data; in stand-alone mode the data is read offline.
     */
    public TimeBasedTestRunData createTBTRD(int testNum, String startTime, String endTime, DerivedDataDTO derivedDataObj,
            GraphUniqueKeyDTO[] arrActivateGraphs,TestRunDataType testRunDataTypeObj,int intervals) {
        // Any exception is logged and turns into a null return. This includes a null
        // testRunDataTypeObj reaching getGranularity and a null result reaching
        // checkAndUpdateLastAveragedSample.
        try {
            if (ModuleDebugLevel.reportLogs > 0)
                Log.debugLogAlways(className, "createTBTRD", "", "", "Method Called, testNum = " + testNum + ","
                        + "endTime=" + endTime + ",testRunDataTypeObj=" + testRunDataTypeObj + ",arrActivateGraphs="
                        + arrActivateGraphs);

            TimeBasedTestRunData timeBasedTRD = null;
            DashboardDataRequestDTO dataReqObj = new DashboardDataRequestDTO("Report", (byte) 1);
            DashboardClientRequestHandler dashboardClientRequestHandler = new DashboardClientRequestHandler();
            dataReqObj.setArrActivateGraphs(arrActivateGraphs);
            dataReqObj.setDerivedDataDTO(derivedDataObj);
            dataReqObj.setStartTime(startTime);
            dataReqObj.setEndTime(endTime);
            dataReqObj.setTestRun(testNum);
            dataReqObj.setTestRunDataTypeObj(testRunDataTypeObj);
            dataReqObj.setGranularity(testRunDataTypeObj.getGranularity());
            dataReqObj.setInterval(intervals);//set interval
            if (ModuleDebugLevel.reportLogs > 1) {
                Log.debugLogAlways(className, "createTBTRD", "", "", "IS_CALL_STAND_ALONE = -2, CALL_FROM_STANDALONE = "
                        + CompareReportGenerator.CompareReportConstants.CALL_FROM_STANDALONE);
            }
            // A match on either generator's standalone flags sends the request offline. First, the
            // static ReportUtils.NC_GENERATORS_TICKED is set to 1, a change seen by any other code
            // that reads it.
            if (CompareReportGenerator.CompareReportConstants.IS_CALL_STAND_ALONE == CompareReportGenerator.CompareReportConstants.CALL_FROM_STANDALONE) {
                ReportUtils.NC_GENERATORS_TICKED = 1;
                getTBTRDOffline(dataReqObj);
            } else if (StatReportGenerator.CompareReportConstants.CALL_FROM_STANDALONE == StatReportGenerator.CompareReportConstants.IS_CALL_STAND_ALONE) {
                ReportUtils.NC_GENERATORS_TICKED = 1;
                getTBTRDOffline(dataReqObj);
            } else {
                // Live path; the result is read from dataReqObj below, the same place
                // getTBTRDOffline stores it.
                dashboardClientRequestHandler.processTimeBasedDataRequestForReport(dataReqObj);
            }

            timeBasedTRD = dataReqObj.getTimeBasedTRD();

            // Applied to the result of whichever path ran, before it is returned.
            timeBasedTRD.checkAndUpdateLastAveragedSample();

            return timeBasedTRD;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "createTBTRD", "", "", "Exception in creation tbtrd", ex);
        }
        return null;
    }

    /**
     * Same as above; when mixedMode is false the data is always read offline.
     */
    public TimeBasedTestRunData createTBTRD(int testNum, String startTime, String endTime, DerivedDataDTO derivedDataObj,
            GraphUniqueKeyDTO[] arrActivateGraphs, TestRunDataType testRunDataTypeObj, boolean mixedMode,int intervals) {
        try {
            if (ModuleDebugLevel.reportLogs > 0)
                Log.debugLogAlways(className, "createTBTRD", "", "", "Method Called, testNum = " + testNum + ","
                        + "endTime=" + endTime + ", isOnline = " + mixedMode + "," + "testRunDataTypeObj="
                        + testRunDataTypeObj + ",arrActivateGraphs=" + arrActivateGraphs);

            TimeBasedTestRunData timeBasedTRD = null;
            DashboardDataRequestDTO dataReqObj = new DashboardDataRequestDTO("Report", (byte) 1);
            DashboardClientRequestHandler dashboardClientRequestHandler = new DashboardClientRequestHandler();
            dataReqObj.setArrActivateGraphs(arrActivateGraphs);
            dataReqObj.setDerivedDataDTO(derivedDataObj);
            dataReqObj.setStartTime(startTime);
            dataReqObj.setEndTime(endTime);
            dataReqObj.setTestRun(testNum);
            dataReqObj.setTestRunDataTypeObj(testRunDataTypeObj);
            dataReqObj.setGranularity(testRunDataTypeObj.getGranularity());
            // Carried into the offline read as the online flag, so getTBTRDOffline sees mixedMode
            // here, while the first overload leaves the DTO's own value.
            dataReqObj.setTestOnline(mixedMode);
            dataReqObj.setInterval(intervals);//set intervals
            if (ModuleDebugLevel.reportLogs > 1) {
                Log.debugLogAlways(className, "createTBTRD", "", "", "IS_CALL_STAND_ALONE = -2, CALL_FROM_STANDALONE = "
                        + CompareReportGenerator.CompareReportConstants.CALL_FROM_STANDALONE);
            }
            // When mixedMode is false, the request goes offline directly and, unlike the two
            // standalone branches, leaves NC_GENERATORS_TICKED untouched.
            if (!mixedMode) {
                getTBTRDOffline(dataReqObj);
            } else if (CompareReportGenerator.CompareReportConstants.IS_CALL_STAND_ALONE == CompareReportGenerator.CompareReportConstants.CALL_FROM_STANDALONE) {
                ReportUtils.NC_GENERATORS_TICKED = 1;
                getTBTRDOffline(dataReqObj);
            } else if (StatReportGenerator.CompareReportConstants.CALL_FROM_STANDALONE == StatReportGenerator.CompareReportConstants.IS_CALL_STAND_ALONE) {
                ReportUtils.NC_GENERATORS_TICKED = 1;
                getTBTRDOffline(dataReqObj);
            } else {
                dashboardClientRequestHandler.processTimeBasedDataRequestForReport(dataReqObj);
            }

            timeBasedTRD = dataReqObj.getTimeBasedTRD();

            timeBasedTRD.checkAndUpdateLastAveragedSample();

            return timeBasedTRD;
        } catch (Exception ex) {
            Log.stackTraceLog(className, "createTBTRD", "", "", "Exception in creation tbtrd", ex);
        }
        return null;
    }

	/**
	 * Wraps one panel into a one-element request and returns the processor's array, or null on a
	 * null panel or any exception.
	 */
	public PercentileDataDTO[] createPercentileData(PanelDataInfo panelDataInfoObj, int testRunNum) {
		try {
			if (ModuleDebugLevel.reportLogs > 0)
				Log.debugLogAlways(className, "createPercentileData", "", "",
						"method called of testRunNum = " + testRunNum);

			if (panelDataInfoObj == null) {
				Log.errorLog(className, "createPercentileData", "", "",
						"panelDataInfo is null, so percentile data can not be created.");
				return null;
			}
			List<PanelDataInfo> arrPanel = new ArrayList<PanelDataInfo>();
			arrPanel.add(panelDataInfoObj);

			PercentileDataDTO percentileDataDTOObj = new PercentileDataDTO(testRunNum, arrPanel,
					ModuleDebugLevel.reportLogs);
			percentileDataDTOObj.setGraphType((byte) 0);
			PercentileDataDTO percentileDataDTOObjArray[] = new PercentileDataDTO[1];
			percentileDataDTOObjArray[0] = percentileDataDTOObj;
			TestRunData testRunDataObj = null;
			// Without a running nsListener, testRunDataObj stays null and the processor receives
			// null test run data.
			if (DashboardServerStartup.nsListener != null) {
				Log.debugLogAlways(className, "createPercentileData", "", "",
						"testRunDataObj created from cache for test run " + testRunNum);
				testRunDataObj = DashboardServerStartup.nsListener.getTestRunData(testRunNum, "ExcelReport");
			}

			PercentileDataProcessor percentileDataObj = new PercentileDataProcessor(percentileDataDTOObjArray,
					testRunDataObj, false);
			// Returns the processor's result array, not the one-element input array built above.
			return percentileDataObj.getArrPercentileDataDTO();
		} catch (Exception ex) {
			Log.stackTraceLog(className, "createPercentileData", "", "", "Exception - ", ex);
		}
		return null;
	}
    
    /**
     * Offline read: builds ReportData for the request's test run and stores the result on the same
     * DTO. Auto-activate, phase name, panel count and user name come from the DTO, but createTBTRD
     * sets none of them, so they carry whatever values the DTO already holds.
     */
    private void getTBTRDOffline(DashboardDataRequestDTO dataReqObj) {
        ReportData reportDataObj = new ReportData(dataReqObj.getTestRun());
        reportDataObj.setDerivedDataDTO(dataReqObj.getDerivedDataDTO());

        TimeBasedTestRunData timeBasedTRD = reportDataObj.getReqTimeBasedTestRunData(dataReqObj.isAutoActivateEnabled(),
                dataReqObj.getStartTime(), dataReqObj.getEndTime(), dataReqObj.getPhaseName(),
                dataReqObj.getGranularity(), 0, dataReqObj.isTestOnline(),
                dataReqObj.getInterval(), dataReqObj.getNumPanels(), dataReqObj.getUserName(),dataReqObj.getArrActivateGraphs(),dataReqObj.getTestRunDataTypeObj());
        dataReqObj.setTimeBasedTRD(timeBasedTRD);
    }

}
