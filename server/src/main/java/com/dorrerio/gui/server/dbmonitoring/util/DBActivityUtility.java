/*
 * Helpers for database-activity panels that turn time-based graph data into sample arrays, look up
 * the time-based test-run data for a new data packet, and find where new samples begin. Failures
 * are reported by setting an error code on the passed PanelData and returning null or -1, not by
 * throwing. getTBTRDByDataKeyForNewDataPacket supplies the data object, and
 * getDataIndexFromLastSampleTime gives the first index newer than the client's last sample. There
 * are also two formatting helpers, one for packed batch durations and one for lock-mode codes.
 */
package com.dorrerio.gui.server.dbmonitoring.util;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.ConnectionLoginStat;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.DBActivityTableWithGraphData;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlTempDBTableWithGraphData;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.PanelData;
import com.dorrerio.gui.server.dbmonitoring.model.PanelGraphData;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

public class DBActivityUtility {
	/**
	 * Tag passed as the class name to every log call in this class.
	 */
	private static final String className ="DBAcivityUtility";

  /**
   * Get data array from Time Based object and graph name 
   * @param tbo
   * @param uniqueKey
   * @param recordCount
   * @param mssqlGraphNames
   * @param graphData
   * @return
   */
  public static double[] getArrSamples(TimeBasedDTO tbo, GraphUniqueKeyDTO uniqueKey, int recordCount, GraphNames mssqlGraphNames, PanelGraphData graphData){
    try {
      double[] arrSamples = null;
      // Picks the array by the graph's stats type, where types 4, 1, 2 and 3 select sum-count,
      // filtered-min, max and count data, and any other type falls through to the plain graph
      // samples.
      if (uniqueKey.getGraphStatsType() == 4) {
        arrSamples= tbo.getArrSumCountData(recordCount);
      } else if(uniqueKey.getGraphStatsType() == 1) {
        arrSamples= tbo.getFilteredMinDataArray();
      } else if(uniqueKey.getGraphStatsType() == 2) {
        arrSamples= tbo.getArrMaxData();
      } else if(uniqueKey.getGraphStatsType() == 3) {
        // For formulas other than 5 and 6 the long counts are only widened to double, one element
        // for one element.
        if(uniqueKey.getGraphFormula() != 5 && uniqueKey.getGraphFormula() != 6) {
          long[] intArrSamples = tbo.getArrCountData();
          arrSamples = new double[intArrSamples.length];
          for (int i = 0; i < intArrSamples.length; i++) {
            arrSamples[i] = intArrSamples[i];
          }
        } else {
          // Cumulative count converted from per minute/second samples
          long[] countData = tbo.getArrCountData();
          double[] sampleData = tbo.getArrGraphSamplesData();
          arrSamples = new double[sampleData.length];
          
          try {
            // Interval is in milliseconds, so dividing by 60000 gives minutes, and formula 6
            // scales that to seconds; for example, a 60000 ms interval gives 1.0, or 60.0 under
            // formula 6.
            double minutes =  ( mssqlGraphNames.getInterval() / (60 * 1000.0));
            if (uniqueKey.getGraphFormula() == 6) {
              minutes = (minutes * 60);
            }
            // Running sum of rate × count × period; with sampleData [2,3], countData [1,1] and a
            // factor of 1 the result is [2,5].
            for(int i = 0; i < sampleData.length; i++) {
              if(i == 0) {
                arrSamples[i] = sampleData[i] * countData[i] * minutes;
              } else if(TimeBasedDataUtils.isEmptyORNaNSample(arrSamples[i - 1])){
                arrSamples[i] = sampleData[i] * countData[i] * minutes;
              } else {
                arrSamples[i] = arrSamples[i - 1] + sampleData[i] * countData[i] * minutes;
              }
            }
            if(graphData != null) {
              graphData.setMin(TimeBasedDataUtils.getMinValueFromArray(arrSamples, recordCount));
              graphData.setMax(TimeBasedDataUtils.getMaxValueFromArray(arrSamples, recordCount));
              // The average uses only the first recordCount elements; a recordCount of zero makes
              // this double division yield NaN or infinity rather than throw.
              graphData.setAvg(TimeBasedDataUtils.getSumOfDoubleArrayElements(arrSamples, recordCount)/recordCount);
              // The last sample is set to the max, not to the final element.
              graphData.setLastSample(graphData.getMax());
            }
          }catch (Exception e) {
            DBMonitoringExtLogger.log(40000, "", "", className, "getArrSamples", "", "Exception in calculating count data for Cumulative to Per Minute/Second graphs.", e);
          }
        }    	    
      } else {
        arrSamples= tbo.getArrGraphSamplesData();
      }
      return arrSamples;
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, "getArrSamples", "", "Exception : -"+e.getMessage(), e);
    }
    return null;
  }
	
  /**
   * Get TimeBased Object from the commonDashboard
   * @param iDashBoard
   * @param objPanelData
   * @param objCommonParams
   * @param objMsSqlActivityPanel
   * @param objMsSqlTempDBPanel
   * @param objConnectionStatPanel
   * @return
   */
  public static TimeBasedTestRunData getTBTRDByDataKeyForNewDataPacket(WebDashboard iDashBoard, PanelData objPanelData, CommonParams objCommonParams, DBActivityTableWithGraphData objMsSqlActivityPanel, MsSqlTempDBTableWithGraphData objMsSqlTempDBPanel, ConnectionLoginStat objConnectionStatPanel) {
    try {
      DBMonitoringExtLogger.log(10000, "", "", className, "getTBTRDByDataKeyForNewDataPacket", "", "Method Called. tesRun = "+objCommonParams.getTestRun()+", preset = "+objCommonParams.getGraphTime()+", commonParams = "+objCommonParams);
      // Throws NumberFormatException if the test run is not numeric; the catch below turns that
      // into error 101 and null.
      TimeBasedTestRunData tbtrd = iDashBoard.getTBTRDForWebDashboardByKey(objCommonParams.getGraphTime(), Integer.parseInt(objCommonParams.getTestRun()));
      // Null data is the only case that returns null without an exception; empty data sets 101 but
      // still returns the object.
      if (tbtrd == null) {
        DBMonitoringExtLogger.log(40000, "", "", className, "getTBTRDByDataKeyForNewDataPacket", "" , "TBTRD is getting null for web dashboard data request. DTO = " + objCommonParams+", preset = "+objCommonParams.getGraphTime());
        objPanelData.setErrorCode(102);
        return null;
      } else if (tbtrd.getDataItemCount() <= 0) {
        DBMonitoringExtLogger.log(40000, "", "", className, "getTBTRDByDataKeyForNewDataPacket", "" , "TBTRD is getting blank for web dashboard data request. DTO = " + objCommonParams);
        objPanelData.setErrorCode(101);
      }
      tbtrd.logInfo();
      // An average count that differs from the client's asks the panel to redraw its graphs.
      if (Integer.parseInt(objCommonParams.getAvgCount()) != tbtrd.getAvgCount()) {
        objPanelData.setRefreshPanelGraphs(true);
      }
      // The last timestamp goes to each non-null panel only when there is at least one item, which
      // keeps the index from going negative.
      if (tbtrd.getDataItemCount() > 0) {
        if(objMsSqlActivityPanel != null){
        	objMsSqlActivityPanel.setLastAvgSampleTime(tbtrd.arrTimeStamp[tbtrd.getDataItemCount() - 1]);
        }
        if(objMsSqlTempDBPanel != null){
        	objMsSqlTempDBPanel.setLastAvgSampleTime(tbtrd.arrTimeStamp[tbtrd.getDataItemCount() - 1]);
        }
        if(objConnectionStatPanel != null){
        	objConnectionStatPanel.setLastAvgSampleTime(tbtrd.arrTimeStamp[tbtrd.getDataItemCount() - 1]);
        }
      }
      // A client whose last sample time is at or past the data's absolute timestamp gets 107, but
      // still receives the data object.
      if (Long.parseLong(objCommonParams.getLastSampleTime()) >= tbtrd.getAbsTimeStamp()) {
        objPanelData.setErrorCode(107);
      }
      return tbtrd;
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, "getTBTRDByDataKeyForNewDataPacket", "" , "Exception = "+e.getMessage(), e);
      objPanelData.setErrorCode(101);
    }
    return null;
  }

  /**
   * Calculate index of data array from last sample time 
   * @param lastSamesTimeArr
   * @param dataRecordCount
   * @param lastSampleTime
   * @param objPanelData
   * @return
   */
  public static int getDataIndexFromLastSampleTime(long[] lastSamesTimeArr, int dataRecordCount, long lastSampleTime, PanelData objPanelData){
    try {
      // With no records, the result is 101 and -1 before any array access.
      if (dataRecordCount <= 0) {
        DBMonitoringExtLogger.log(40000, "", "", className, "getDataIndexFromLastSampleTime", "", "Samples not available in Time Based Object." );
        objPanelData.setErrorCode(101);
        return -1;
      }
      // Returns the first index whose timestamp is strictly greater; for times [100,200,300] and
      // last 200 the result is 2, and an equal timestamp does not count as new.
      for (int i = 0; i < dataRecordCount; i++) {
        if(lastSamesTimeArr[i] > lastSampleTime){
          return i;
        }
      }

      DBMonitoringExtLogger.log(10000, "", "", className, "getDataIndexFromLastSampleTime", "", "New Sample not available. Last Sample Time = "+lastSampleTime+", In Format = "+ExecutionDateTime.getDateInFormattedString(lastSampleTime));
      objPanelData.setErrorCode(107);
      return -1;
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, "getDataIndexFromLastSampleTime", "", "Exception - "+e.getMessage(), e);
      objPanelData.setErrorCode(103);
      return -1;
    }
  }

  /**
   * Method to format numeric value of Duration to hh:mm:ss format
   */
  public static String FormatDurationForBatch(Long duration) {
    try {
      // Null gives an empty string, not "null".
      if(duration == null){
        return "";
      }
      long timeInSeconds = duration;
      long hours, minutes, seconds;
      // The value is packed as HHMMSS digits, so 12345 splits into 1 hour, 23 minutes and 45
      // seconds, shown as "1:23:45"; hours are not capped, so larger values give more hour digits.
      hours = timeInSeconds / 10000L;
      timeInSeconds = timeInSeconds - (hours * 10000L);
      minutes = timeInSeconds / 100L;
      timeInSeconds = timeInSeconds - (minutes * 100L);
      seconds = timeInSeconds;
      return String.format("%d:%02d:%02d", hours, minutes, seconds);
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, "FormatDurationForBatch", "", "Exception - "+e.getMessage(), e);
    }
    // Reached only after an exception, and then returns the raw number as text.
    return duration+"";
  }

  /**
   * Maps lock-mode codes to readable names; the match is exact and case-sensitive, and a null code
   * throws NullPointerException because a String switch calls hashCode.
   */
  public static String getRequestModeDescForLock(String strMode) {
    String strModeTemp = "";
    switch (strMode) {
    case "S":
      strModeTemp = "Shared";
      break;
    case "X":
      strModeTemp = "Exclusive";
      break;
    case "U":
      strModeTemp = "Update";
      break;
    case "I":
      strModeTemp = "Intent";
      break;
    case "Sch":
      strModeTemp = "Schema";
      break;
    case "BU":
      strModeTemp = "Bulk update";
      break;
    case "IX":
      strModeTemp = "Intent exclusive";
      break;
    case "IU":
      strModeTemp = "Intent update";
      break;
    case "IS":
      strModeTemp = "Intent shared";
      break;
    case "SIX":
      strModeTemp = "Shared with intent exclusive";
      break;
    case "SIU":
      strModeTemp = "Shared with intent update";
      break;
    case "UIX":
      strModeTemp = "Update with intent exclusive";
      break;
    case "Sch-M":
      strModeTemp = "Schema modification lock";
      break;
    case "Sch-S":
      strModeTemp = "Schema stability lock";
      break;
    // Unknown codes are returned unchanged.
    default:
      strModeTemp = strMode;
      break;
    }
    return strModeTemp;
  }

}
