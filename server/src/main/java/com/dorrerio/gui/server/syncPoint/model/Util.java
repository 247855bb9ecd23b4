package com.dorrerio.gui.server.syncPoint.model;

import com.dorrerio.gui.server.syncPoint.util.SyncPointComparator;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.Config;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.SyncPointExtLogger;

/**
 * Keeps a cache of sync point event log entries per test run. Each entry is read incrementally
 * from the partitioned event.log files and served to the UI in slices by index.
 */
public class Util {

	/**
	 * Created when the class is loaded. Keys are test run ids as strings.
	 */
	public static Map<String, SyncCache> cachObj = new ConcurrentHashMap<String, SyncCache>(); // key is TestRunID , value is SyncCache object
	
public static String eventLogPath= "webapps/logs/TR";
	
	private static String className = "Util";
	
	 static SimpleDateFormat  formatter = new SimpleDateFormat ("dd/MM/yyyy HH:mm:ss:SSS");
	
	
	/**
	 * it will return the partition list for the test run
	 * 
	 */

	public static ArrayList<Long> getPartitionList(int tr) {

		long partitionFrom = 0;
		// Side effect: this resets the shared eventLogPath to the folder of this test run.
		// readEventLog builds file paths from it, so this must run before every read.
		eventLogPath= Config.getWorkPath() + "/webapps/logs/TR"+tr+"/";
		return new PartitionInfoUtils().getAllPartitionList(partitionFrom, tr);
	}
	
	/**
	 * it will read eventlog
	 * 
	 */

	public static boolean readEventLog(List<Long> partitionList, SyncCache syncCacheObj, String calledBY,String testRunStartDate) {
		long start = System.currentTimeMillis();
		String filePath =null;
		boolean result = true;
		FileReader filereader = null;
		File file = null;
		BufferedReader br = null;
		// A null or empty partition list returns false and reads nothing.
		if (partitionList != null && partitionList.size() >= 1) {
			for (long name : partitionList) {
				// a failure on one partition is logged and reading goes on with the next one
				try {
					filePath = eventLogPath + name + "/event.log";
					file = new File(filePath);
					filereader = new FileReader(file);
					br = new BufferedReader(filereader);
					// The offset counts lines of the last partition read. A different partition
					// starts from line 0, so new partitions after the stored one are read from the
					// start.
					if((syncCacheObj==null) || ((syncCacheObj.getPartitionName() != name))){  //if Partition is changed
						syncCacheObj.setOffset(0);
					}
					long readTill = syncCacheObj.getOffset();
					// currentLine starts at the old offset, so after the loop it holds the total
					// line count of the file. Skipped, comment and blank lines are all counted.
					long currentLine = syncCacheObj.getOffset();
					String line = "";
					int i = 0;
					while ((line = br.readLine()) != null) {
						if(i==0)
						  i++;
						 //this line is equivalent to calling line.skip(readtill)
						if (readTill > 0) {
							readTill--;
							continue;
						}
						currentLine++;

						// if line is comment
						if (line.startsWith("/*") || line.startsWith("#") || line.startsWith("//") || line.trim().equals("")) {
							continue;
						}
						// only sync point are inserted in cache
						if (line.indexOf("SyncPoint") >= 0){
							writeIntoCache(syncCacheObj, line, testRunStartDate,calledBY);
						}
					}
					// Offset and partition are stored only after the whole file was read. The next
					// call skips exactly the lines counted here.
					syncCacheObj.setOffset(currentLine);
					syncCacheObj.setPartitionName(name);
				} catch (Exception e) {
					// A failed partition sets result to false, but the remaining partitions are
					// still read.
					SyncPointExtLogger.log(40000, className, "readEventLog", "Error In reading eventlog file by "+calledBY+". Reason:" + e.getMessage(),e);
					result = false;
				} finally {
					try {
						br.close();
					} catch (Exception e) {
						SyncPointExtLogger.log(40000, className, "readEventLog", "Error In closing eventlog file by "+calledBY+". Reason:" + e.getMessage(),e);
					} finally {
						br = null;
						filereader = null;
						file = null;
					}
				}
			}
			
			long end = System.currentTimeMillis();
			SyncPointExtLogger.log(10000, className, "readEventLog", " data from eventlog read successfully by "+calledBY+" and it took "+(end-start)+" ms. filePath"+filePath+"");
		} else {
			result = false;
			long end = System.currentTimeMillis();
			SyncPointExtLogger.log(10000, className, "readEventLog", "eventlog not found on partition by "+calledBY+" and it took "+(end-start)+" ms. PartitionList= "+Util.getJson(partitionList));
		}
		return result;
	}

	/**
	 * this method writeIntoCache data read from eventlog.log
	 * 
	 */

	public static void writeIntoCache(SyncCache syncCacheObj, String line,String testRunStartDate,String calledBy) {
		EventLogs eventLogObj = null;
		Summary summarObj = null;
		String [] dataArr = null;
		String descriptionfromfile = null;
		String elapsedTime= null;
		String completeData= null;
		String [] detailArr= null;
		String groupName=null;
		String syntype=null;
		String name=null;
		try {
			if (syncCacheObj == null) {
				SyncPointExtLogger.log(40000, className, "writeIntoCache", " syncCacheObj is null in cache object. by "+calledBy);
			} else {
				eventLogObj = new EventLogs();
				// Field 0 is the elapsed time, field 7 holds the comma-separated details and field
				// 8 the description. Lines with fewer than 9 fields are logged and dropped.
				dataArr = line.split("\\|");    //split the data on the basis of |
				if(dataArr == null){
					return;
				}
				if(dataArr.length > 8 ){   //description and elapsedTime should be present
					try {
						// Encoded commas in the description are turned back into real commas.
						descriptionfromfile = dataArr[8].replaceAll("%2C", ",");   //always description will be at dataArr[8]
					} catch (Exception e) {
						descriptionfromfile = dataArr[8];
						SyncPointExtLogger.log(40000, className, "writeIntoCache", " description is not parsed properly while processing by "+calledBy+". Parameters: descriptionfromfile= "+dataArr[8], e);
					}
					
					try {
						elapsedTime = dataArr[0];  //always elapsedTime will be at dataArr[0]
					} catch (Exception e) {
						elapsedTime = null;
						SyncPointExtLogger.log(40000, className, "writeIntoCache", " elapsedTime is not parsed properly while processing by "+calledBy+". Parameters: descriptionfromfile= "+dataArr[0], e);
					}
					completeData = dataArr[7];
					if (completeData != null) {
						detailArr = completeData.split(",");
						// Exactly 4 comma parts are required. Only the first three are used.
						if(detailArr!=null && detailArr.length == 4){
							groupName=detailArr[0].trim();   //always detailArr[0] will be groupName
							syntype=detailArr[1].trim();    //always detailArr[1] will be  synType type
							name=detailArr[2].trim();   //always detailArr[2] will be Name
							
							// The key is the plain concatenation of group, type and name with no
							// separator, e.g. "G1"+"Start Page"+"P1" gives "G1Start PageP1".
							// postProcessing must build it the same way.
							summarObj = syncCacheObj.getData().get(groupName + syntype + name);
							if (summarObj == null) {  //summarObj is null
								summarObj = new Summary();
								List<EventLogs> list = new ArrayList<EventLogs>();
								eventLogObj = new EventLogs();
								eventLogObj.setDescription(descriptionfromfile);

								if (elapsedTime == null) {
									eventLogObj.setElapsedTime("-");
									eventLogObj.setAbsulteTime("-");
								} else {
									eventLogObj.setElapsedTime(elapsedTime);
									eventLogObj.setAbsulteTime(getAbsoluteTime(testRunStartDate, elapsedTime));
								}
								list.add(eventLogObj);
								summarObj.setGroupName(groupName);
								summarObj.setName(name);
								summarObj.setSynType(syntype);
								summarObj.setEventLog(list);
								syncCacheObj.getData().put(groupName + syntype + name, summarObj);
							} else {  //summarObj is not null
								eventLogObj = new EventLogs();
								eventLogObj.setDescription(descriptionfromfile);

								if (elapsedTime == null) {
									eventLogObj.setElapsedTime("-");
									eventLogObj.setAbsulteTime("-");
								} else {
									eventLogObj.setElapsedTime(elapsedTime);
									eventLogObj.setAbsulteTime(getAbsoluteTime(testRunStartDate, elapsedTime));
								}
								summarObj.getEventLog().add(eventLogObj);
							}
						} else{
							SyncPointExtLogger.log(40000, className, "writeIntoCache", " Either details in line is null or length of details line is not 4 via , seperated. by "+calledBy +" Parameters: line= "+line );
						}
					} else {
						SyncPointExtLogger.log(40000, className, "writeIntoCache", " completeData is null. by "+calledBy+" Parameters: data= "+dataArr[7] );
					}
				} else {
					SyncPointExtLogger.log(40000, className, "writeIntoCache", "dataArr.length is less than 9. by "+calledBy+" Parameters: length= "+dataArr.length );
				}
			}
		} catch (Exception e) {
			SyncPointExtLogger.log(40000, className, "writeIntoCache", " Error occured while writing into Cache by "+calledBy+". Reason: " + e.getMessage(),e);
		}
	}

	/**
	 * this method does post processing in data and send response to frontEnd
	 * 
	 */

	public static Summary postProcessing(String testRunId, int index, String groupName, String syntype, String name, String testRunStartDate,String calledBy) {
		long start = System.currentTimeMillis();
		List<EventLogs> listData = null;
		Summary jsonresponseList = null;
		try {
			Summary response = null;
			List<EventLogs> eventLogs = null;
			List<EventLogs> resultedDataList = null;
			SyncCache syncCacheObj = cachObj.get(testRunId);
			jsonresponseList = new Summary();
			listData = new ArrayList<EventLogs>();

			if (syncCacheObj == null) {
				SyncPointExtLogger.log(40000, className, "postProcessing", " syncCacheObj is null while doing post processing.testRun= "+testRunId);
			} else {
				// This must match the key built in writeIntoCache, including the mapped sync type.
				response = syncCacheObj.getData().get(groupName + syntype + name);     //getindiviudual event log for ui
				if (response == null) { // in case of response null, key difference
					// With no cached summary, the result carries index - 1 and no event logs.
					jsonresponseList.setIndex(index - 1);
					jsonresponseList.setGroupName(groupName);
					jsonresponseList.setName(name);
					jsonresponseList.setSynType(syntype);
					SyncPointExtLogger.log(40000, className, "postProcessing", " summarObj is null in cache object. Parameters:" + groupName + syntype + name+" testRun= "+testRunId );
					
					return jsonresponseList;
				} else {// postprocess summary
					eventLogs = response.getEventLog();
					
					if(eventLogs == null){
						jsonresponseList.setIndex(index - 1);
						jsonresponseList.setGroupName(groupName);
						jsonresponseList.setName(name);
						jsonresponseList.setSynType(syntype);
						SyncPointExtLogger.log(40000, className, "postProcessing", " data is null in cache object.  testRun= "+testRunId);
						return jsonresponseList;
					}
					
					//check index should not be equal to current length
					if(index >= eventLogs.size()){
						SyncPointExtLogger.log(40000, className, "postProcessing", " Index sent by UI is greater than or equals to the existing data index. Parameters: testRun= "+testRunId+", index= "+index+", length="+eventLogs.size());
						jsonresponseList.setIndex(index - 1);
						jsonresponseList.setGroupName(response.getGroupName());
						jsonresponseList.setName(response.getName());
						jsonresponseList.setSynType(response.getSynType());
						jsonresponseList.setEventLog(listData);
					}else{
					//if data preset do not fill rows with empty object. just pick raw data from index to last
						resultedDataList = eventLogs;
						
						jsonresponseList.setIndex(index);
						// Returns entries from index to the end, and setIndex leaves the last
						// position returned. With 5 entries and index 2, entries 2, 3 and 4 are
						// returned with index 4.
						for (int i=index ;i< resultedDataList.size(); i++) {   //for all the data just pick corresponding data from particular index till last index of the list
							jsonresponseList.setIndex(i);
							jsonresponseList.setGroupName(response.getGroupName());
							jsonresponseList.setName(response.getName());
							jsonresponseList.setSynType(response.getSynType());
							jsonresponseList.getEventLog().add(resultedDataList.get(i));
						}
					}
				}
			}
		} catch (Exception e) {
			SyncPointExtLogger.log(40000, className, "postProcessing", "Error while Fetching Sync Point Event log data. Reason:" + e.getMessage(), e);
		}
		
		try {
			//printing the full cache
			SyncCache syncCacheObj = cachObj.get(testRunId);
			if(syncCacheObj != null){
				for(Map.Entry<String, Summary> entry : syncCacheObj.getData().entrySet()){
					SyncPointExtLogger.log(20000, className, "postProcessing", " Data for TR "+testRunId+" Key= "+entry.getKey()+",Value Size= "+entry.getValue().getEventLog().size());
				}
			}
		} catch (Exception e) {
			SyncPointExtLogger.log(40000, className, "postProcessing", "Error while Fetching Sync Point Event log data. Reason:" + e.getMessage(), e);
		}
		
		if(jsonresponseList.getEventLog()!= null && jsonresponseList.getEventLog().size()>0 && !jsonresponseList.getEventLog().isEmpty()){
			
			SyncPointComparator comparator= new SyncPointComparator();
			
			// The returned slice is sorted, not the cached list, so cached positions used by index
			// stay in read order.
			Collections.sort(jsonresponseList.getEventLog(), comparator.eventLogComparator);
			
			long end = System.currentTimeMillis();
			SyncPointExtLogger.log(20000, className, "postProcessing", "for GroupName= "+groupName+", SyncPointType= "+syntype+" and SyncPointName="+name+", the number of eventlogs are "+jsonresponseList.getEventLog().size()+" by "+calledBy+" took "+(end-start)+"ms");
		}
		
		long end = System.currentTimeMillis();
		SyncPointExtLogger.log(10000, className, "postProcessing", "data processed for the syncpoint eventlogs by "+calledBy+" and it took "+(end-start)+"ms. testRun= "+testRunId+"");
		return jsonresponseList;
	}
	
	public static String getJson(Object obj){
	    String json = new Gson().toJson(obj);
	    obj = null;
	    return json;
	}
	
	/**
	 * this method will be responsible for calling other methods
	 * 
	 */

	public synchronized static boolean callInitatied(String tr, boolean isOnline,String calledBy, String testRunStartDate) {
		long start = System.currentTimeMillis();
		boolean result = false;
		try {
			SyncCache syncCacheObj = null;
			List<Long> newPartitionList = null;
			newPartitionList = new ArrayList<Long>();
			// The settings come back as strings. A non-numeric value throws, which is caught below
			// and returns false.
			int cachSize=Integer.parseInt(Config.getIntValue("syncpoint.cache.trsize", "5"));    //by default the cache size will be 5
		    int cacheFlushInMinutes=Integer.parseInt(Config.getIntValue("syncpoint.cache.flushtime", "1440"));    //by default the cache flush time will be 1440minutes (24 hours)
		   
			// Clearing runs before the lookup, so an entry evicted for age or size is rebuilt from
			// its partitions.
			getCacheCleared(cachObj, cachSize, cacheFlushInMinutes, tr, calledBy);   //cleared cache according to its size and set time
			
			syncCacheObj = cachObj.get(tr);   
			
			if (syncCacheObj == null) {    //if Object for that test run is not present then get that from the partition List
				
				// Must be called before readEventLog because it sets eventLogPath for this test
				// run.
				List<Long> partitionList = getPartitionList(Integer.parseInt(tr));     //get partition list for the TR
				syncCacheObj = new SyncCache();
				syncCacheObj.setOffset(0);
				syncCacheObj.setLastAccessDate(System.currentTimeMillis());
				syncCacheObj.setOnlineTR(isOnline);
				// The entry is put in the cache before reading, so a failed read still leaves a
				// partly filled entry with access time and online flag.
				cachObj.put(tr, syncCacheObj);      
				
				result = readEventLog(partitionList, cachObj.get(tr), calledBy, testRunStartDate);
				long end = System.currentTimeMillis();
				SyncPointExtLogger.log(10000, className, "getSyncPointEventData", "data initialized in cache by reading syncpoint eventlogs by "+calledBy+" and it took: "+(end-start)+" ms. Result:"+result+", testRun= "+tr+", isOnline= "+isOnline );
				return result;
			} else {     //if sync cache is not null
				syncCacheObj.setLastAccessDate(System.currentTimeMillis());
				// Two offline requests in a row mean the log is finished, so the cached data is
				// returned without reading.
				if(!isOnline && !syncCacheObj.isOnlineTR()){  //if last request for the same testRun is  offLine then just return from here... because nothing new will be available
					return true;
				}
				List<Long> partitionList = getPartitionList(Integer.parseInt(tr));
				syncCacheObj.setOnlineTR(isOnline);
				for (long partitionName : partitionList) {
					// The last read partition is included (>=) so reading resumes at its stored
					// offset. Older partitions are not read again.
					if (partitionName >= syncCacheObj.getPartitionName()) {    //only the last read partition and newer ones are read again
						// if name is same then offset factor will take care to
						// read data from till where it was written
						newPartitionList.add(partitionName);
					}
				}
				result = readEventLog(newPartitionList, cachObj.get(tr), calledBy, testRunStartDate);   //here data should be read from existing partition with offset
				long end = System.currentTimeMillis();
				SyncPointExtLogger.log(10000, className, "getSyncPointEventData", "data initialized in cache by reading syncpoint eventlogs by "+calledBy+" and it took: "+(end-start)+" ms. Result:"+result+", testRun= "+tr+", isOnline= "+isOnline );
				return result;
			}
		} catch (Exception e) {
			SyncPointExtLogger.log(40000, className, "callInitatied", "Error in intializing data in cache for the syncpoint eventlogs by "+calledBy+". Reason:" + e.getMessage(), e);
			result = false;
		} 
		return result;
	}

	/**
	 * this method will return absolute time
	 * 
	 */

	public static String getAbsoluteTime(String startDate,String elapsedTime) {
		SimpleDateFormat format = null;
		String  newTime = null;
		Date newDat= null; 
		int hr=0;
		int min = 0;
		int sec =0;
		try {
			if(elapsedTime == null || startDate == null){
				return "-";
			}
			    // Fixed positions assume "HH:MM:SS". A shorter string or non-digits throw, are
			    // logged, and "-" is returned.
			    hr=Integer.parseInt(elapsedTime.substring(0, 2));   //elapsed time should be in HH:MM:SS format
				min =Integer.parseInt(elapsedTime.substring(3, 5));
				sec =Integer.parseInt(elapsedTime.substring(6, 8));
				 format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");  //like 09/17/18 14:57:20
			    newDat = format.parse(startDate);
			    Calendar calobj = Calendar.getInstance() ;
			    calobj.setTime(newDat);
			    // Each set is followed by a get, which normalizes overflow before the next field
			    // is added. For example, 09/17/18 14:57:20 plus 01:05:50 gives 09/17/18 16:03:10.
			    calobj.set(Calendar.SECOND, calobj.get(Calendar.SECOND) + sec);
			    calobj.set(Calendar.MINUTE, calobj.get(Calendar.MINUTE) + min);
			    // HOUR is the 12-hour field. Lenient normalization carries past 12 into AM/PM and
			    // the day.
			    calobj.set(Calendar.HOUR, calobj.get(Calendar.HOUR) + hr);
			    
			    newTime =format.format(calobj.getTime());
			    return newTime;
		} catch (Exception e) {
			SyncPointExtLogger.log(40000, className, "getAbsoluteTime", "Error In getAbsoluteTime eventlog data . Reason:" + e.getMessage(), e);
		}
		return "-";
	}
	
	/**
	 * this method will return clear cache
	 * 
	 */
	
	public synchronized static void getCacheCleared(Map<String, SyncCache> CacheObj,int cachSize, int cacheFlushInMinutes,String testRunId,String calledBy) {
	
		long start = System.currentTimeMillis();
		if(CacheObj != null && CacheObj.size()>=1){
		
			//first change value for set time
			Iterator<Map.Entry<String, SyncCache>> listIterator = CacheObj.entrySet().iterator();
			Calendar calendarTimeInstance   = Calendar.getInstance();
			calendarTimeInstance.setTime(new Date());
			calendarTimeInstance.add(Calendar.MINUTE, -cacheFlushInMinutes); // Keep cache for only minutes when it is not use.
			
			while (listIterator.hasNext()) {   //first empty all the cache object which are not accessed since long time as it will not be ussed anymore this time
				Map.Entry<String, SyncCache> mapEntry = listIterator.next();
				// The requested test run is never flushed by age, even if its last access is old.
				if(!testRunId.equalsIgnoreCase(mapEntry.getKey())){
					if(mapEntry.getValue().getLastAccessDate() < calendarTimeInstance.getTimeInMillis()) { //last access is older than the flush limit, then it should be removed from cache
						listIterator.remove();   
					}
				}
			}
			
			// Eviction happens only when the requested test run is not cached yet and the cache is
			// full. Exactly one entry is removed, the least recently accessed, to make room for
			// the new one.
			if((CacheObj.get(testRunId)==null) && CacheObj.size()>=cachSize) { //if cache size is greater than the defined cache size then remove the oldest cache object
			    TreeMap<Long, String> pointerMap = new TreeMap<Long, String>();
			    for (Map.Entry<String, SyncCache> entry : CacheObj.entrySet()) {
			        // Entries with the same access time share one key. Only the last one put can
			        // be chosen for eviction.
			        pointerMap.put(entry.getValue().getLastAccessDate(), entry.getKey());
			    }
			    
			    if(pointerMap.size()>0){
			    	CacheObj.remove(pointerMap.firstEntry().getValue());   //the map will give the entry with the oldest access time as it is sorted by time
			    }
			}
		}
			
		long end = System.currentTimeMillis();
		SyncPointExtLogger.log(10000, className, "getCacheCleared", "cache data cleared by "+calledBy+" took "+(end-start)+"ms, testRun= "+testRunId+", cacheSize= "+cachSize+", cacheFlushInMinutes= "+cacheFlushInMinutes);
	};

	/**
	 * Main called by user
	 * 
	 */
	
	public Summary getSyncPointEventData(String testRunId, String index, String groupName, String syntype, String name,String testRunStartDate,String isOnline, String calledBy) {
		
		boolean online = false;  //means test run is offline by default
		boolean result = false;
		Summary summaryObj = null;
		
		// UI type names are mapped to the type text used in the event log, so the cache key
		// matches. Other values pass through unchanged.
		if(syntype.equals("Transaction")){
			syntype="Start Transaction";
		}
		else if(syntype.equals("Page")){
			syntype="Start Page";
		}
		else if(syntype.equals("Script")){
			syntype="Start Script";
		}
		else if(syntype.equals("API")){
			syntype="Start SyncPoint";
		}
       
		// Any value other than "online", ignoring case, is treated as offline.
		if(isOnline.equalsIgnoreCase("online")){   //string comes to define whether test run is online/offline
			online = true;
		}
		
		long start = System.currentTimeMillis();
		try {
			
			// read data from event.log of corresponding TestRunID
			result = callInitatied(testRunId,online,calledBy,testRunStartDate);
			
			// When the read fails, null is returned instead of a Summary.
			if (result) {  // if data is read succesfully
				summaryObj = new Summary();
				// A non-numeric index throws here and is logged, and null is returned.
				summaryObj = postProcessing(testRunId, Integer.parseInt(index), groupName, syntype, name,testRunStartDate,calledBy);  // process data corresponding to the GroupName|SynType|Name and send to UI
			}

			long end = System.currentTimeMillis();
			SyncPointExtLogger.log(10000, className, "getSyncPointEventData", "fetching SyncPoint eventlog data by "+calledBy +" and it took "+(end-start)+" ms.");
		} catch (Exception e) {
			SyncPointExtLogger.log(40000, className, "getSyncPointEventData", "Error while fetching SyncPoint eventlog data by "+calledBy+". Reason:" + e.getMessage(), e);
		} 
		return summaryObj;
	}
}
