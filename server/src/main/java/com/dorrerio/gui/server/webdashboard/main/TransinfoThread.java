/*
 * Waits until the listener reports data for the primary running test run, then builds one
 * time-based data set of transaction metrics over the last configured hours of that run and
 * attaches it to the run through a DAO. The steps in processTbtrdForTransThread run in a fixed
 * order: compute the time window, build the tier mapping from the configured overall group ids,
 * copy derived-graph lists into derivedDataDTO, publish the DAO with status false, collect unique
 * graph keys, build the time-based data, then set status true. The public helpers share state
 * through instance fields, so each relies on earlier steps having filled them.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.NetstormListener;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DashboardConfig;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.DataPacketInfo;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;
import pac1.Bean.MappedGroupGraphInfo;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TierMap;
import pac1.Bean.TierTransactionInfo;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.TransInfoTbtrdDAO;
import pac1.Bean.dashboard.data.TestRunPacketCache;
import pac1.Bean.execDashboard.TierMappingInfo;
import pac1.Bean.rptUtilsBean;

public class TransinfoThread implements Runnable{
	private static final Logger logger = LogManager.getLogger(TransinfoThread.class);
	/**
	 * Number of hours to look back, as text; the constructor overrides it from configuration and
	 * getStartAndEndDateTime parses it as an integer.
	 */
	String duration = "4";
	TestRunData testRunData = null;
	/**
	 * Default group id lists; processTbtrdForTransThread replaces both from configuration before
	 * they are read.
	 */
	String str_tx_stats_group_id = "10245,10242,10747";
	String  str_tx_overall_metrics = "10245,10242";
	TierMappingInfo  tierMappingInfo;
	MappedGroupGraphInfo mappedGroupGraphInfo ;
	TransInfoJSONDataDTO transInfoJsondto = null;
	TimeBasedTestRunData timeBasedTestRunData = null;
	TransInfoTbtrdDAO transInfoDAO = new TransInfoTbtrdDAO();
	DerivedDataDTO derivedDataDTO = new DerivedDataDTO();
	GraphNames graphNames;
	NetstormListener netstormListenerObj = null; 
	
	/**
	 * Replaced by the last data packet's timestamp once getStartAndEndDateTime succeeds.
	 */
	long endTimeStamp = System.currentTimeMillis();
	long startTimeStamp = 0;
	/**
	 * Resolution in seconds, later set from the graph interval in milliseconds divided by 1000.
	 */
	int viewBy = 60;
	String startDateTime = "";
	String endDateTime ="";
	/**
	 * Holds hours after getStartAndEndDateTime and minutes after processTbtrdForTransThread
	 * multiplies it by 60.
	 */
	int lastNHour = 4;
	int testNum = -1;
	/**
	 * Milliseconds to wait between polls for test run data.
	 */
	int sleepTime = 10000;
	private DashboardConfig dashboardConfig = null;
	
	public TransinfoThread(NetstormListener netstormListener){
		netstormListenerObj = netstormListener;
		dashboardConfig = new DashboardConfig();
		dashboardConfig.setDashboardConfigProp(DashboardConfigProperties.getConfigProp());
		duration = dashboardConfig.getKeyWordValue("dashboard.execution.transInfoTbtrdDuration", duration);
	}
	@Override
	public void run() {
		try
		{
			logger.debug("run method called.");
			// Polls every sleepTime until test run data exists, processes it once and exits the
			// loop; an interrupt or any other exception ends the thread after logging.
			while(true){
			testRunData = netstormListenerObj.getTestRunData(netstormListenerObj.getPrimaryRunningTR(), "WebDashboard");
			if(testRunData != null){
				testNum = testRunData.testNum;
			    processTbtrdForTransThread();
				break;
			}else {
				Thread.sleep(sleepTime);
			  }
			}
		  }catch(Exception e)
			{
			  logger.error("Exception :", e);
			}
	}
	private synchronized void processTbtrdForTransThread(){
		try{
			logger.debug("method called.");
			long actualStartTime = System.currentTimeMillis();
			transInfoJsondto = new TransInfoJSONDataDTO();
			str_tx_stats_group_id = dashboardConfig.getKeyWordValue("REST_API_TX_STATS","10245");
			str_tx_overall_metrics = dashboardConfig.getKeyWordValue("REST_API_OVERALL_STATS","10245,10242");
			
			// Must run first because it sets startTimeStamp and endTimeStamp, which the graph-name
			// lookup below uses; if the packet cache is missing it returns early and the
			// timestamps keep their earlier values.
			getStartAndEndDateTime(duration);
			transInfoJsondto.setDc(null);  
			transInfoJsondto.setStartDate(startDateTime);
			transInfoJsondto.setEndDate(endDateTime);
			transInfoJsondto.setViewBy(viewBy);
			
			graphNames = new CommonUtils().getGraphNamesForDisconinuedGraph(testNum, startTimeStamp, endTimeStamp);
			tierMappingInfo = new TierMappingInfo(transInfoJsondto, null, null, null);
			mappedGroupGraphInfo = new MappedGroupGraphInfo(transInfoJsondto , str_tx_stats_group_id, testNum + "", graphNames);
			
			// Runs before settingDerivedDataDTO, which reads derived-graph lists from the same
			// tierMappingInfo.
			getConfiguredData(testNum,mappedGroupGraphInfo,tierMappingInfo,graphNames);
			settingDerivedDataDTO();
			// For example, a 60000 ms interval gives viewBy 60, and the resolution string below is
			// then built from 60 / 60 = 1 minute.
			viewBy = (graphNames.getInterval() / 1000);
			setDataInDAO();
			// Hours to minutes, e.g. 4 becomes 240; getStartAndEndDateTime resets lastNHour from
			// the duration text on each run, so the multiplication does not build up.
			lastNHour = lastNHour * 60;
			logger.warn("lastNHour -- {}.", lastNHour);
		    
			TestRunDataType testRun = new TestRunDataType(TestRunDataType.LAST_N_MINUTES, 60, lastNHour, "NA", "NA", false, false);	
			testRun.setResolutionString(rptUtilsBean.getStringFromMinutes(viewBy / 60));
			timeBasedTestRunData = new TimeBasedTestRunData(testRunData, testRun.getHMapKey(), testRun);
			GraphUniqueKeyDTO[] uniqueKeyDTOArrs = createUniqueGrahDTO();
			logger.warn("arrUniqueKeyDTO len -- {}.", uniqueKeyDTOArrs.length);
			timeBasedTestRunData = new CommonUtils().createAndUpdateTBTRDForTransInfo(testRunData, uniqueKeyDTOArrs, timeBasedTestRunData, derivedDataDTO, graphNames, startTimeStamp, endTimeStamp, viewBy, testRun);
			// On this return the DAO keeps the false status set by setDataInDAO.
			if(timeBasedTestRunData == null){
				logger.error("Time BasedTest Run Data is null ");
				return;
			}
			testRunData.getTransinfoTbtrdDAO().setStatus(true);
			testRunData.getTransinfoTbtrdDAO().setTransInfoTbTrd(timeBasedTestRunData);
			ArrayList<DerivedGraphInfo> arrDerivedMetricsInfo = timeBasedTestRunData.getDerivedDataProcessor().getArrDerivedGraphInfo();

			// Pairs derived graph info with derivedDataDTO by index and copies the unique key only
			// where the graph numbers at that index match; an index beyond the DTO arrays throws
			// and is caught below.
			for (int i = 0; i < arrDerivedMetricsInfo.size(); i++) {
			      if (derivedDataDTO.getArrDerivedGraphNumber()[i] == arrDerivedMetricsInfo.get(i).getDerivedGraphNumber()) {
			        arrDerivedMetricsInfo.get(i).setUniqueVal(derivedDataDTO.getArrUniqueDerivedKey()[i]);
			      }
			    }
			logger.debug("TimeBasedObject is created with - total data item count - {} , first sample timestamp - {} , last sample timestamp - {} ", timeBasedTestRunData.getDataItemCount(), timeBasedTestRunData.arrTimeStamp[0] , timeBasedTestRunData.arrTimeStamp[timeBasedTestRunData.getDataItemCount() - 1] );
				
			long actualendTime = System.currentTimeMillis();
			logger.debug("Time taken -- {} " + (actualendTime-actualStartTime));
		}catch(Exception e){
			logger.error("Exception - ",e);
		}
		
	}
	
    /**
     * Copies the current fields into the shared DAO with status false and attaches it to the test
     * run; it runs before the time-based data is built, so the data reference it stores is
     * whatever the field holds at that moment.
     */
    public void setDataInDAO(){
    	logger.info("method called . ");
    	transInfoDAO.setTransInfoTbTrd(timeBasedTestRunData);
    	transInfoDAO.setDerivedDataDTO(derivedDataDTO);
    	transInfoDAO.setMappedGroupGraphInfo(mappedGroupGraphInfo);
    	transInfoDAO.setTierMappingInfo(tierMappingInfo);
    	transInfoDAO.setStatus(false);
    	testRunData.setTransinfoTbtrdDAO(transInfoDAO);
    }
    
	/**
	 * Builds the window as last packet time minus the configured hours, clamped to the test start.
	 * Example: duration "4" gives start = end - 14,400,000 ms. A non-numeric duration or any other
	 * failure is rethrown as a RuntimeException.
	 */
	public void getStartAndEndDateTime(String durationValue){
		try {
			logger.info("method called.");
			String cptMonPartitionFileList = null;
			long  testDuration = 0;
			
			TestRunPacketCache testRunPacketCacheObj = this.testRunData.getTestRunPacketCacheObj();
			if (testRunPacketCacheObj == null) {
				logger.error("TestRun packet cache object is null.");
				return;
			}
			// The first partition file name is parsed with the partition date format to get the
			// test start in milliseconds.
			long testStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(testRunPacketCacheObj.getArrPartitionFileList().get(0) + "", DataPacketInfo.PARTITION_FILE_START_DATE_FORMAT, null);
			/*   will run on last to few hour*/
			lastNHour = Integer.parseInt(durationValue);
			endTimeStamp = (long) testRunPacketCacheObj.getLastDataPacket().getAbsTimeStamp();
			startTimeStamp = endTimeStamp - (lastNHour * 60L * 60 * 1000);
			int parType = TestRunDataType.getTestRunPartitionType(testNum);
			// testDuration is only logged; the clamp uses testStartTime.
			testDuration = new PartitionInfoUtils().getTestRunDurationByTestRun(testNum, parType);
			logger.warn("test run duration - {}", testDuration);
			if (startTimeStamp < testStartTime){ 
				logger.warn("configured duration is less then the test run duration.");
				startTimeStamp = testStartTime; 
			}			
			
			logger.debug("lastNHour == " + lastNHour);
			// These strings feed the start and end dates of the JSON DTO.
			endDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp,"MM/dd/yy HH:mm:ss", null);
			startDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeStamp,"MM/dd/yy HH:mm:ss", null);
			logger.info("endDateTime == {} , start time - {}", endDateTime, startDateTime);
		}catch(Exception e){
			logger.error("Exception - ",e);
			throw new RuntimeException(e);
		}
	}
	/**
	 * Converts four tier-mapping lists into arrays; the loop in processTbtrdForTransThread reads
	 * the number and key arrays at the same index. A failure is logged and leaves the arrays from
	 * any earlier call.
	 */
	public void settingDerivedDataDTO(){
		try{
			logger.info("method called .");
			derivedDataDTO.setArrDerivedGraphFormula(tierMappingInfo.getDerivedGraphFormulaList().toArray(new String[tierMappingInfo.getDerivedGraphFormulaList().size()]));
			derivedDataDTO.setArrDerivedGraphName(tierMappingInfo.getDerivedGraphNameList().toArray(new String[tierMappingInfo.getDerivedGraphNameList().size()]));
			derivedDataDTO.setArrDerivedGraphNumber(rptUtilsBean.convertArrayListToIntArray(tierMappingInfo.getDerivedGraphNumberList()));
			derivedDataDTO.setArrUniqueDerivedKey(rptUtilsBean.convertArrayListToStrArray(tierMappingInfo.getDerivedGraphUniqueKey()));
		}catch(Exception e){
			logger.error("Exception - ",e);
		}
	}
	
	/**
	 * Collects the graph keys used by each derived formula plus the normal graph keys into a
	 * HashSet, so duplicates under GraphUniqueKeyDTO equality appear once and the order follows
	 * set iteration. Returns an empty array on failure.
	 */
	public GraphUniqueKeyDTO[] createUniqueGrahDTO(){
		try {
			logger.info("method called .");
			HashSet<GraphUniqueKeyDTO> hashSet = new HashSet<GraphUniqueKeyDTO>();
			for (int i = 0; i < derivedDataDTO.getArrDerivedGraphFormula().length; i++) {
				hashSet.addAll(CommonUtils.getExpressionGraphNumbers(derivedDataDTO.getArrDerivedGraphFormula()[i], graphNames));
		    }
			hashSet.addAll(tierMappingInfo.getNormalGraphUniqueDTOs());
		    ArrayList<GraphUniqueKeyDTO> uniqueGraphkeyLst = new ArrayList<GraphUniqueKeyDTO>(hashSet);
		    GraphUniqueKeyDTO[] arrUniqueKeyDTO = new GraphUniqueKeyDTO[uniqueGraphkeyLst.size()];
			arrUniqueKeyDTO = uniqueGraphkeyLst.toArray(arrUniqueKeyDTO);
			logger.warn("Graphuniq key dto length - {}" + arrUniqueKeyDTO.length);
			return arrUniqueKeyDTO;
		} catch (Exception e) {
			logger.error("Exception --",e);
			return new GraphUniqueKeyDTO[0];
		}
	}
	    
	    
	    	 /**
	    	  * Builds the tier mapping for all tiers and creates transaction info for every tier
	    	  * of each mapped overall group; groups with a null or empty tier list are skipped.
	    	  * Each new TierTransactionInfo is handed to createTierTransInfo and not kept here.
	    	  * Failures are logged, not thrown.
	    	  */
	    	 public void getConfiguredData(int testNumber, MappedGroupGraphInfo mappedGroupGraphInfo, TierMappingInfo tierMappingInfo, GraphNames graphNames){
	    	    long actualStartTime = 0; 
	    	    try
	 	    	{
	    		  actualStartTime = System.currentTimeMillis();
				  logger.info("Method called  ");
		    	  // Uses the comma-separated list read from REST_API_OVERALL_STATS.
		    	  String[] arrOfStr = str_tx_overall_metrics.split(",");
		    	  ArrayList<Integer> overallGroupList = new ArrayList<Integer>();
				  for (String a : arrOfStr){
				   try{
				      // Tokens that are not integers after trimming spaces are
				      // skipped without logging. For example, "10245,abc" yields [10245].
				      overallGroupList.add(Integer.parseInt(a.trim()));
				   }catch(Exception e){
				      
				   }
		         
				  }
				  logger.debug("overallGroupList ={}", overallGroupList);
				  tierMappingInfo.setOverallTxGroupsList(overallGroupList);
				  // The level is cleared before createTierMappingMap builds the map from the
				  // overall groups set above.
				  tierMappingInfo.setLevel(null);
				  tierMappingInfo.createTierMappingMap("all", mappedGroupGraphInfo);
				  Map<String, TierMap> tierMappingMap = tierMappingInfo.getTierMappingMap();
				  ArrayList<String> tierList ;
				 
				  for (Map.Entry<String,TierMap> entry : tierMappingMap.entrySet()){
				    TierMap tierMap = entry.getValue();
				    tierList = tierMap.getTierList();
				    if (tierList == null || tierList.size() == 0)
				    {
				       /////there is no tier for this overall group
				    }else{
				       for (int i = 0; i < tierList.size(); i++){
				           String tierName = tierList.get(i);
				           TierTransactionInfo tierTransInfo = new TierTransactionInfo();
				           tierMappingInfo.createTierTransInfo(graphNames, tierMap, tierName, tierTransInfo);
				               
				       }
				       
				    }    
				  }

				 long actualEndTime = System.currentTimeMillis();
				 logger.debug("Time taken in method -- {}", actualEndTime-actualStartTime);
			}catch(Exception e){
				logger.error("Exception - ",e);
			}
	    }
	    
}
