/*
 * Decides whether a dashboard request's time window can be served from a test run's in-memory
 * packet cache. When it cannot, it builds time-based test run data for every graph in the client's
 * current favorite. The public method picks the aggregate or normal cache by granularity, gets the
 * requested window from getStartAndEndTime, and compares it with the cache's first and last packet
 * timestamps. If the window is not covered it calls WebGraphTimeReqHandler. Problems are reported
 * by setting an error code on the passed WebDashboardDataDTO, and exceptions are logged and
 * swallowed.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;

import java.util.ArrayList;
import java.util.Arrays;

import pac1.Bean.CavLogger;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.TestRunPacketCache;

public class FavoriteGraphDataUtils {

	/**
	 * Tag used in every log call of this class.
	 */
	private static final String className = "FavoriteGraphDataUtils";

	//Creates time based test run data for all favorite panels when the requested time is not covered by the packet cache.
	public void checkAndCreateTBTRDIfOutsideCache(WebDashboardDataDTO wdDTO, FavoriteJsonDTO favoriteJson, WebDashboardClient webDClient, TestRunDataType tdrDT, int testRun, boolean isMultiDC) {
		try
		{
			if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "checkAndCreateTBTRDIfOutsideCache", "", "", "Method Called. testRun = " + testRun);
			
			// Starts true, so any missing piece (no test run data, no usable cache, no computed
			// window) leads to building the time-based data.
			boolean isTimeOutsideOfCache = true;
			boolean isDataAvailableInAggrCache = false;
			
			TestRunData trData = DashboardServerStartup.webDashboard.getNetstormListenerObj().getTestRunData(testRun, webDClient.getClient_connection_key());
			long presetValues[] = null;
			
			if(trData != null)
			{
				TestRunPacketCache trPktCacheForData = null;
				
				// A granularity of 3600 or more reads the aggregate cache first; if that cache is
				// absent or holds no packets, the normal cache is used and the looser aggregate
				// rule below does not apply.
				if(tdrDT.getGranularity() >= 3600)//AGGR Level Data. 1-Hour
				{
					if(ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "checkAndCreateTBTRDIfOutsideCache", "", "", "Checking data in aggregate cache for time key = " + tdrDT.getHMapKey());
					trPktCacheForData = trData.getAggrTestRunPacketCacheObj();
					
					if(trPktCacheForData == null || trPktCacheForData.getArrDataPackets() == null || trPktCacheForData.getArrDataPackets().length == 0)//Agg cache not available. Again check in normal cache.
						trPktCacheForData = trData.getTestRunPacketCacheObj();
					else
					{
						isDataAvailableInAggrCache = true;
					}
				}
				else
				{
					trPktCacheForData = trData.getTestRunPacketCacheObj();
				}

				if(trPktCacheForData != null && trPktCacheForData.getArrDataPackets() != null)
				{
					long cacheStartTS = 0;
					long cacheEndTS = 0;
					
					// A missing first or last packet leaves that bound at 0, and a 0 bound never
					// counts as covering the window.
					if(trPktCacheForData.getFirstDataPacket() != null) {
						cacheStartTS = (long) trPktCacheForData.getFirstDataPacket().getAbsTimeStamp();
					}
					
					if(trPktCacheForData.getLastDataPacket() != null) {
						cacheEndTS = (long) trPktCacheForData.getLastDataPacket().getAbsTimeStamp();
					}
					
					// The window's end is the last cached packet, so "last N minutes" and
					// whole-run windows are measured up to what the cache holds.
					presetValues = getStartAndEndTime(tdrDT, testRun, trData.trStartTimeStamp, cacheEndTS);
					
					if(presetValues != null) 
					{
						// Aggregate data only has to start at or before the window start. For
						// example, a cache starting at 1000 covers the window 1500..9000 even if
						// its last packet is earlier than 9000.
						if(isDataAvailableInAggrCache && (cacheStartTS > 0) && (cacheStartTS <= presetValues[0]))//data available in aggregate cache
						{
							isTimeOutsideOfCache = false;
							if(ModuleDebugLevel.webDashboardLogs > 0) 
								Log.debugLogAlways(className, "checkAndCreateTBTRDIfOutsideCache", "", "", "Data available in aggregate cache for testRun = " + testRun + ", graphKey = " + tdrDT.getHMapKey() + ", firstPktTS = " + cacheStartTS + ", lastPktTS = " + cacheEndTS + ", startTime = " + presetValues[0] + ", endTime = " + presetValues[1]);
						}
						else if((cacheStartTS > 0 && cacheEndTS > 0) && (cacheStartTS <= presetValues[0]) && (cacheEndTS >= presetValues[1]))
						{
							// The normal cache must contain both ends: a cache of 1000..8000
							// covers the window 1500..7000 but not 1500..9000.
							isTimeOutsideOfCache = false;
							if(ModuleDebugLevel.webDashboardLogs > 0) 
								Log.debugLogAlways(className, "checkAndCreateTBTRDIfOutsideCache", "", "", "Data available in cache for testRun = " + testRun + ", graphKey = " + tdrDT.getHMapKey() + ", firstPktTS = " + cacheStartTS + ", lastPktTS = " + cacheEndTS + ", startTime = " + presetValues[0] + ", endTime = " + presetValues[1]);
						}
					}
				}
			}
			CavLogger.debugLog(className, "checkAndCreateTBTRDIfOutsideCache", "Checking cache status based on inputs. testRun = " + testRun 
						+ ", graphKey = " + tdrDT.getHMapKey() + ", granuarity = " + tdrDT.getGranularity() + ", isTimeOutsideCache = " + isTimeOutsideOfCache
						+ ", isAggrData = " + isDataAvailableInAggrCache + ", Preset timings = " + Arrays.toString(presetValues) + ", isMultiDC = " + isMultiDC);
		
			if(isTimeOutsideOfCache)
			{
				if(ModuleDebugLevel.webDashboardLogs > 0) Log.debugLogAlways(className, "checkAndCreateTBTRDIfOutsideCache", "", "", "Data is not available in cache for testRun = " + testRun + ", graphKey = " + tdrDT.getHMapKey() + ". Creating data for all favorite panels.");
				WebFavoriteUtils favoriteUtils = new WebFavoriteUtils(isMultiDC);
				
				// Graph keys and derived graphs come from the favorite stored on the client, so
				// every panel of that favorite gets data, not only the requested graph.
				ArrayList graphUkeyList = favoriteUtils.getListOfAllGraphUniqueKeyDTO((byte)ModuleDebugLevel.webDashboardLogs, webDClient.getFavoriteJsonDTO(), CommonUtils.getGraphNameObj(webDClient, testRun));
				DerivedDataDTO derivedGraphDTOList = favoriteUtils.getDerivedDataDTOForAllAvailDerivedGraphs((byte)ModuleDebugLevel.webDashboardLogs, webDClient.getFavoriteJsonDTO());
				
				WebGraphTimeReqHandler timeReqHandler = new WebGraphTimeReqHandler();
				
				TimeBasedTestRunData timeBasedTestRunDataByAppliedArgs = timeReqHandler.getTimeBasedTestRunDataByAppliedArgs(wdDTO, tdrDT, testRun, graphUkeyList, derivedGraphDTOList);
				
				// A null result sets error code 102 and an empty one sets 101; otherwise this
				// method leaves wdDTO's error code as it was.
				if(timeBasedTestRunDataByAppliedArgs == null)
				{
					Log.errorLog(className, "checkAndCreateTBTRDIfOutsideCache", "", "", "TBTRD is getting null for web dashboard data request.");
					wdDTO.setErrorCode(102);
				}
				else if(timeBasedTestRunDataByAppliedArgs.getDataItemCount() <= 0)
				{
					Log.errorLog(className, "checkAndCreateTBTRDIfOutsideCache", "", "", "TBTRD is getting blank for web dashboard data request.");
					wdDTO.setErrorCode(101);
				}
			}
		}catch (Exception e) {
			Log.stackTraceLog(className, "checkAndCreateTBTRDIfOutsideCache", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Returns {start, end} for the request's time type, or null when tdrDT is null or parsing
	 * throws. Types 2, 4 and 6 parse explicit start and end strings. Type 1 is the last N minutes
	 * ending at trEndTimeStamp, and type 0 is the whole span. Any other type returns {0, 0}.
	 */
	private long[] getStartAndEndTime(TestRunDataType tdrDT, int testRun, long trStartTimeStamp, long trEndTimeStamp) {

		try
		{
			if (tdrDT == null){
				return null;
			}

			long[] retValues = new long[2];

			if (tdrDT.getType() == 2 || tdrDT.getType() == 4 || tdrDT.getType() == 6)
			{
				retValues[0] = Long.parseLong(tdrDT.getStartDateTime());
				retValues[1] = Long.parseLong(tdrDT.getEndDateTime());
			} 
			else if (tdrDT.getType() == 1)
			{
				// Minutes are converted to milliseconds, so N = 15 gives 900000. If the run span
				// is shorter, say 600000, the window starts at trStartTimeStamp; otherwise it
				// starts 900000 before the end.
				long lVal =  tdrDT.getLastNMinutesValue() * 60L * 1000L;

				long endTime = 0;
				long startTime = 0;
				
				if (!(trEndTimeStamp - trStartTimeStamp >= lVal)) {//if test duration is less than duration
					startTime = trStartTimeStamp;
				} else {
					startTime= trEndTimeStamp - lVal;
				}
				endTime =  trEndTimeStamp;

				retValues[0] = startTime;
				retValues[1] = endTime;
			}else if(tdrDT.getType() == 0) {
				retValues[0] = trStartTimeStamp;
				retValues[1] = trEndTimeStamp;
			}
			return retValues;
		}catch (Exception e) {
			Log.stackTraceLog(className, "getStartAndEndTime", "", "", "Exception - ", e);
		}
		return null;
	}

	public static void main(String[] args) {
	}

}
