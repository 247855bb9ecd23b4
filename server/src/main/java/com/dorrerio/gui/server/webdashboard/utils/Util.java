/*
 * Builds and serves a per-test-run in-memory cache of sync point lines taken from partitioned
 * event.log files, and filters those lines into a JSON summary. getSyncPointEventData drives a
 * request: callInitatied first purges stale or excess cache entries through getCacheCleared, then
 * creates or refreshes the run's SyncCache by reading partitions with readEventLog, and
 * postProcessing filters the cached lines by group, type and name and serializes the result with
 * Gson. The static cachObj map and the static eventLogPath, which getPartitionList rewrites before
 * each read, are shared by all callers. Reads are incremental: the cache remembers the last
 * partition read and how many of its lines were consumed, so later calls resume there.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.syncPoint.model.EventLogs;
import com.dorrerio.gui.server.syncPoint.model.Summary;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.SyncPointExtLogger;

/**
 * Every member except getSyncPointEventData is static, so all instances and callers share one
 * cache map and one log path.
 */
public class Util {

    /**
     * Keyed by the test run number as a string. The map is created when the class is loaded.
     */
    public static Map<String,SyncCache> cachObj = new ConcurrentHashMap<String,SyncCache>();
    /**
     * Base directory for partition folders. getPartitionList replaces this default with the work
     * path plus "/webapps/logs/TR", the run number and a trailing slash, and readEventLog appends
     * the partition and "/event.log"; for run 11 and partition 3 the file read is <work
     * path>/webapps/logs/TR11/3/event.log. Because the value is static, getPartitionList must set
     * it for the same run right before readEventLog uses it.
     */
    public static String  eventLogPath = "webapps/logs/TR";
    private  static String className = "Util";
    /**
     * Used only for timestamps in getCacheCleared's log messages; that method is synchronized, so
     * this shared formatter is used there by one thread at a time.
     */
    static SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss:SSS");

    /**
     * Points eventLogPath at this run's log folder as a side effect, then returns the run's
     * partition list from PartitionInfoUtils; callInitatied relies on that side effect before
     * every readEventLog call.
     */
    public static ArrayList<Long> getPartitionList(int testRun)
    {
        eventLogPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/";
        return new PartitionInfoUtils().getAllPartitionList(0, testRun);
    }

    /**
     * This methid use to read file via BufferedReader
     * @param filppath
     */
    private static List<String> viaBuffereReader(String filppath)
    {
        // Collects every line of the file that contains "Sync Point", without the comment and
        // blank-line filtering that readEventLog applies.
        System.out.println(className+" , viaBuffereReader , method start , path = "+filppath);
        Log.debugLog(className, " viaBuffereReader ", "" , "", "method start , path = "+ filppath);
        BufferedReader br      = null;
        String         newLine = null;
        File           file    = null;
        List<String> data1  = new ArrayList<String>();
        try
        {
            long startTime  = System.currentTimeMillis();
            file = new File(filppath);
            // If the file can't be opened or read, the error is logged and whatever lines were
            // gathered so far, possibly none, are returned.
            br = new BufferedReader(new FileReader(file));

            // read my file line by line using following code
            while ((newLine = br.readLine()) != null)
            {
                if(newLine.contains("Sync Point") == false)
                    continue;
                data1.add(newLine);
        }
            long endTime = System.currentTimeMillis();
        }
        catch (Exception e)
        {
            Log.stackTraceLog(className, " viaBuffereReader ", "", "", "error occured in reading file ", e);
            e.printStackTrace();
        }
        finally
        {
            try
            {
            br.close();
            }
            catch(Exception e)
            {
                Log.stackTraceLog(className, " viaBuffereReader ", "", "", "error occured in closing file ", e);
          }
            br = null;
            file = null;
        }
        System.out.println(className+" , viaBuffereReader , method End ");
        Log.debugLog(className, " viaBuffereReader ", "" , "", "method End  ");
        return data1;
    }

    /**
     * Appends sync point lines from each listed partition's event.log to the cache and records in
     * the cache the last partition read and how many of its lines were consumed. Returns false if
     * the list is null or empty or if any partition fails to read; a failing partition is logged
     * and the loop moves on to the next one.
     */
    public static boolean readEventLog(List<Long> paartitionList, SyncCache cache)
    {
        String triggerdBy="";
        long startTime = System.currentTimeMillis();
        SyncPointExtLogger.log(20000, className, "readEventLog", "reaading eventlog data from filepath by "
                             + triggerdBy);
        boolean flag = true;
        // A missing or empty list means there is nothing to read, so the cache is left untouched
        // and false is returned.
        if(paartitionList==null || paartitionList.size()<1)
        {
            flag=false;
            long endTime = System.currentTimeMillis();
            SyncPointExtLogger.log(20000, className, "readEventLog", "eventlog from filepath not found by "
                                                                    + triggerdBy + " took " + (endTime - startTime) + " ms");
            return flag;
        }

        String         finalPath  = null;
        BufferedReader br         = null;
        File           file       = null;
        String         line       = null;
        long skipRecords=0;
        long currentOffset=0;
        // The try/catch/finally below is the loop body, so each partition opens, reads and closes
        // its own reader, and an error in one partition does not stop the others.
        for(long partition :paartitionList)
            try
        {

            finalPath  = eventLogPath + partition + "/event.log";
            file    = new File(finalPath);
            br = new BufferedReader(new FileReader(file));
                // Resuming applies only to the partition the cache last read: its stored offset
                // becomes the number of lines to skip, while any other partition starts from the
                // first line with the offset reset. Example: cache holds partition 4 with offset
                // 120 and the list is [4, 5]; partition 4 skips 120 lines, partition 5 skips none.
                if(cache!=null&&cache.getPartitionName()==partition) {
                    skipRecords=cache.getOffset();

            } else {
                cache.setOffset(0);
                skipRecords=0;

            }
                // currentOffset starts at the stored offset and counts every newly consumed line,
                // comments and blanks included, so it ends equal to the line position reached in
                // the file. Example: offset 120 and the file now has 150 lines, so 120 are skipped
                // and currentOffset ends at 150.
                currentOffset=cache.getOffset();
                int flag1=0;
                while ((line = br.readLine()) != null)
            {
                    // flag1 makes the start message appear once per partition, on the first line
                    // read.
                    if(flag1==0) {
                        SyncPointExtLogger.log(10000, className, "callInitatied", "reading partitioins from sync eventlogs. Parameters: partition= " + partition + ", currentOffset= "+currentOffset);
                        flag1++;

                    }
                    // Already consumed lines are skipped without being counted, since
                    // currentOffset already began at the stored offset.
                    if(skipRecords>0){
                        skipRecords--;
                    }else {
                        currentOffset++;
				// Comment-style and blank lines still count toward the offset but never reach the
				// cache.
				if (line.startsWith("/*") || line.startsWith("#") || line.startsWith("//") || line.trim().equals("")) {
					continue;
				}
				// Only lines containing "Sync Point" are kept; postProcessing later splits these
				// on '|'.
				if(line.indexOf("Sync Point")>=0){
                      cache.getData().add(line);
                  }
				
                    }
            }
                // Saving both values after each partition leaves the cache pointing at the last
                // partition in the list and its line count, which is where the next call resumes.
                // Example: list [4, 5] with partition 5 holding 40 lines leaves partition 5,
                // offset 40.
                cache.setOffset(currentOffset);
                cache.setPartitionName(partition);
        }
        catch (Exception e)
        {
                SyncPointExtLogger.log(40000, className, "readEventLog", "Error In reading eventlog file by "
                                                          + triggerdBy + ". Reason:" + e.getMessage(), e);
                  flag=false;
        }
        finally
        {
            try
            {
                // Runs once per partition, closing the reader opened in that iteration.
                br.close();
            }
            catch(Exception e)
            {
                    SyncPointExtLogger.log(40000, className, "readEventLog", "Error In closing eventlog file by "
                                                                + triggerdBy + ". Reason:" + e.getMessage(), e);
                    }
            br = null;
            file = null;
        }
        long endTime = System.currentTimeMillis();
        SyncPointExtLogger.log(20000, className, "readEventLog", "eventlog data from filepath  by "
                                                + triggerdBy + " took " + (endTime - startTime) + " ms");
        return flag;
    }

    /**
     * Filters the run's cached lines from index sindex onward and returns a JSON Summary whose
     * event log list holds the matching entries. A missing cache, missing data or an index past
     * the end all yield a summary with an empty list rather than an error. Any exception during
     * the scan is logged and ends the scan, but the entries gathered up to then are still
     * returned.
     */
    public static String postProcessing(String testRun, int sindex, String Sgroup, String Stype, String Sname, String date )
    {
        String triggerdBy="";
        long startTime = System.currentTimeMillis();
        SyncPointExtLogger.log(20000, className, "postProcessing", "proceesing data for eventlogs from cache  by "
                                                                    + triggerdBy);
        SyncPointExtLogger.log(10000, className, "postProcessing", "proceesing data for eventlogs from cache. Parameters: testRun= "+ testRun+" ,index = "+ sindex+" ,groupName = "+ Sgroup+" ,groupType = "+ Stype+" ,groupPointName = "+ Sname+
        		                                                                               " ,testStartDate = "+ date);
        Summary      summary       = null;
        EventLogs    eachEventLogs = null;
        List<EventLogs>eventLogs       = null;
        SyncCache    syncCacheObj  = null;
        List<String> data          = null;
        String [] detailsArr       = null;
        String description         = null;
        String [] logs             = null;
        String Etime               = null;
        String abTime              = null;
        try
        {
            // getSyncPointEventData calls this right after callInitatied has filled or refreshed
            // the cache for the same run.
            syncCacheObj=cachObj.get(testRun);
            summary       = new Summary();
            eachEventLogs = new EventLogs();
            eventLogs     = new ArrayList<EventLogs>();
            if(syncCacheObj==null)
            {
                    SyncPointExtLogger.log(10000, className, "postProcessing", " syncCacheObj is null while doing post processing. Parameters: testRun= "
                                                            + testRun);
            }
            else
            {
                data = syncCacheObj.getData();
                if(data==null)
                        SyncPointExtLogger.log(10000, className, "postProcessing", " data is null in cache object. Parameters: testRun= "
                                                                 + testRun);
                else
                {
                    int sz = data.size();
                    // An index equal to the data size is allowed and simply yields no entries;
                    // only a larger index is logged.
                    if(sindex > sz)
                            SyncPointExtLogger.log(10000, className, "postProcessing", " Index sent by UI is greater than the existing data index. Parameters: testRun= "
                                                                 + testRun);
                    else
                    {
                            SyncPointExtLogger.log(10000, className, "postProcessing", " Index sent by UI is smaller than the existing data index. Parameters: testRun= "
                                                                 + testRun + ", index= "    + sindex);
                        // The summary's index is overwritten on every iteration, so when the loop
                        // runs at least once it ends as the last position scanned, data.size()
                        // minus one.
                        for(int i=sindex;i<data.size();i++)
                        {
                            summary.setIndex(i);
                            // A substring check on the raw line drops lines that can't match the
                            // group before they are split and parsed.
                            if(data.get(i).indexOf(Sgroup)>=0)
                            {
                                // Fields are separated by '|': field 0 holds the elapsed time,
                                // field 7 the comma-separated group, type and name details, and
                                // field 8 the description.
                                logs = data.get(i).split("\\|");
                                if(logs==null)
                                        SyncPointExtLogger.log(10000, className, "postProcessing", " data is null in sync cache object. Parameters: testRun= "
                                                                 + testRun );
                                else
                                {
                                        SyncPointExtLogger.log(10000, className, "postProcessing", " data is present in sync cache object. Parameters: testRun= "
                                                                 + testRun + ", length= " + logs.length);
                                    int size=logs.length;
                                    description = null;
                                    Etime = null;
                                    // Description and elapsed time are read only when the line has
                                    // more than eight fields; otherwise both stay null and the
                                    // entry shows "-" for both times and has no description.
                                    if(size>8){
                                        try
                                        {
                                            // "%2C" is turned back into a comma, so a description
                                            // stored as "wait%2Cretry" is shown as "wait,retry".
                                            description = logs[8].replaceAll("%2C", ",");
                                              SyncPointExtLogger.log(10000, className, "postProcessing", " description in event logs. Parameters: testRun= "
                                                          + testRun + ", description= " + description );
                                        }
                                        catch(Exception e)
                                        {
                                            description = logs[8];
                                            SyncPointExtLogger.log(40000, className, "postProcessing", "Error while Fetching Sync Point Event log data. Reason:"
                                                                  + e.getMessage(), e);
                                        }
                                        try
                                        {
                                            Etime =  logs[0];
                                        }
                                        catch(Exception e)
                                        {
                                            Etime =  null;
                                            SyncPointExtLogger.log(40000, className, "postProcessing", "Error while Fetching Sync Point Event log data." +" error occured in fetching elapsed time."+ " Reason:"
                                                                  + e.getMessage(), e);

                                        }
                                    }
                                    String inp = logs[7];
                                    SyncPointExtLogger.log(10000, className, "postProcessing", "Fetching Sync Point Event log data. Parameters: testRun= "
                                                                  + testRun + ", completeData= " + inp);
                                    if(inp != null)
                                    {
                                        // The details must split into exactly four comma-separated
                                        // parts; only the first three, group, type and name, are
                                        // compared.
                                        detailsArr = inp.split(",");
                                        if(detailsArr == null || detailsArr.length != 4)
                                                SyncPointExtLogger.log(10000, className, "postProcessing", " Sync Point Event log data. detailsArr is null or not having 4 attributes. Parameters: testRun= "
                                                                 + testRun );
                                        else
                                        {
                                            String group = detailsArr[0];
                                            String type  = detailsArr[1];
                                            String name  = detailsArr[2];
                                            boolean gtCondition = (1 > 0);
                                            boolean tpCondition = (1 > 0);
                                            boolean nmCondition = (1 > 0);
                                            // Group and type must equal the requested values
                                            // ignoring case and surrounding spaces, while the name
                                            // only has to contain Sname, case-sensitively.
                                            // Example: group "g1", type "T" and name "sp" match
                                            // details " G1,t,sp_login,x"; an empty Sname matches
                                            // any name.
                                            if(group == null || group.trim().equalsIgnoreCase(Sgroup) == false)
                                            {
                                                gtCondition = false;
                                            }
                                            if(type==null || type.trim().equalsIgnoreCase(Stype) == false)
                                            {
                                                tpCondition = false;
                                            }
                                            if(name==null || (name.trim().indexOf(Sname) > -1)== false)
                                            {
                                                nmCondition = false;
                                            }
                                            if(gtCondition && tpCondition && nmCondition)
                                            {
                                                eachEventLogs  = new EventLogs();
                                                eachEventLogs.setDescription(description);
                                                // Without an elapsed time no absolute time can be
                                                // derived, so both are shown as "-".
                                                if(Etime==null){
                                                    eachEventLogs.setElapsedTime("-");
                                                    eachEventLogs.setAbsulteTime("-");
                                                }
                                                else{
                                                    eachEventLogs.setElapsedTime(Etime);
                                                    // The absolute time is the test start date plus the
                                                    // elapsed time, computed by getAbsoluteTime, which
                                                    // itself returns "-" on bad input.
                                                    abTime=Util.getAbsoluteTime(date,Etime);
                                                    eachEventLogs.setAbsulteTime(abTime);
                                                }
                                                eventLogs.add(eachEventLogs);
                                            }
                                            else
                                            {
                                                    SyncPointExtLogger.log(10000, className, "postProcessing", " Sync Point Event log data.Group name & type are not matched. Parameters: testRun= "
                                                                + testRun );
                                            }
                                        }
                                    }
                                    else
                                            SyncPointExtLogger.log(10000, className, "postProcessing", " Sync Point Event log data. not a proper logs in event.log. Parameters: testRun= "
                                                                + testRun);
                                }
                            }
                            logs = null;
                        } // for loop ends here

                    } // else for index not greater than data size
                } // else condition for data is null
            }  // else condition for syncCacheObj is null
        }
        catch(Exception e)
        {
            SyncPointExtLogger.log(40000, className, "postProcessing", "Error while Fetching Sync Point Event log data. Reason:"
                              + e.getMessage(), e);
        }
        finally
        {
            syncCacheObj = null;
            data         = null;
            eachEventLogs  = null;
        }
        // These fields echo the request filters and are set even when nothing matched, so the JSON
        // always carries them.
        summary.setGroupName(Sgroup);
        summary.setName(Sname);
        summary.setSynType(Stype);
        summary.setEventLog(eventLogs);
        long endTime = System.currentTimeMillis();
        SyncPointExtLogger.log(20000, className, "getSyncPointEventData", "data processed in cache for the sync eventlogs by "
                                                       + triggerdBy + " took " + (endTime - startTime));
        SyncPointExtLogger.log(10000, className, "postProcessing", "data processed in cache for the sync eventlogs by "
                                                                     + triggerdBy + ". Parameters: testRun= " + testRun + ", result= "+getJson(summary));
        // getJson is called twice, once for the log message and once for the return value, so the
        // summary is serialized twice.
        return getJson(summary);

    }

    /**
     * Serializes any object to a JSON string with a fresh default Gson instance.
     */
    public static String getJson(Object summary2)
    {
        Gson gson   = new Gson();
        String json = gson.toJson(summary2);
        gson        = null;
        return json;
    }

    /**
     * Makes sure the run's cache exists and is current, returning readEventLog's result, or true
     * when an offline run is already cached. Because it is synchronized, one thread at a time
     * purges the map, sets eventLogPath and reads files through here.
     */
    public synchronized static boolean callInitatied(String testRun,boolean isOnline)
    {
        String trigger="";
        long startTime = System.currentTimeMillis();
        SyncPointExtLogger.log(20000, className, "getSyncPointEventData",
                               "intializing data in cache for the sync eventlogs by " + trigger);
        try {
            Gson gs = null;
            List<Long> dataIfo = new ArrayList<Long>();
            SyncCache syncCacheObj=null;
            List<Long> tmplist=null;
            int trsize=5;
            int flushtime=1440;
            // Cache limits come from configuration, with defaults of 5 runs and 1440 minutes (one
            // day) of idle time; a value that isn't an integer throws and makes the method return
            // false.
            trsize=Integer.parseInt(Config.getIntValue("syncpoint.cache.trsize", "5"));
            flushtime=Integer.parseInt(Config.getIntValue("syncpoint.cache.flushtime", "1440"));
            SyncPointExtLogger.log(10000, className, "callInitatied", "intializing testrun size and flushtime for cache purge for the sync eventlogs. Parameters: trSize= "
                    + trsize + ", flushTime= " + flushtime);
            //do the cleanup first
            getCacheCleared(cachObj,trsize,flushtime,testRun);
            // Purging has already run and always spares testRun, so a run that is cached is still
            // present for this lookup.
            syncCacheObj=cachObj.get(testRun);
            // A new run gets an empty cache that is registered in the map before reading, and then
            // every partition is read from its first line.
            if(syncCacheObj==null) {
                dataIfo = getPartitionList(Integer.parseInt(testRun));
                syncCacheObj=new SyncCache();
                syncCacheObj.setData(new ArrayList<String>());
                syncCacheObj.setOffset(0);
                syncCacheObj.setLastAccessDate(System.currentTimeMillis());
                syncCacheObj.setOnlineTR(isOnline);
                cachObj.put(testRun, syncCacheObj);
                    SyncPointExtLogger.log(10000, className, "callInitatied", "data initializing in cache for the sync eventlogs. Triggered by "
                    + trigger + " Parameter: syncCacheObj= " + syncCacheObj + ", testRun= "+testRun+", isOnline= "+isOnline);
                    boolean status=readEventLog(dataIfo, cachObj.get(testRun));
                    long endTime = System.currentTimeMillis();
                    SyncPointExtLogger.log(20000, className, "getSyncPointEventData", "data initialized in cache for the sync eventlogs by "
                    + trigger+" took: "+(endTime - startTime)+" ms");
                return status;
            } else {
                SyncPointExtLogger.log(10000, className, "callInitatied", "data already in cache for the sync eventlogs,appending new logs in cache. Triggered by "
                    + trigger + " Parameter: syncCacheObj= " + syncCacheObj + ", testRun= "+testRun+", isOnline= "+isOnline);
                syncCacheObj.setLastAccessDate(System.currentTimeMillis());
                // An offline request for a run whose cache was built offline reuses the cache
                // without touching the files. A cache last used online is reread once by an
                // offline request and then marked offline, so later offline requests reuse it.
                if(isOnline==false&&!syncCacheObj.isOnlineTR()){
                    return true;
                }
                // Fetching the partition list again also resets eventLogPath for this run, which
                // readEventLog needs.
                dataIfo = getPartitionList(Integer.parseInt(testRun));
                syncCacheObj.setOnlineTR(isOnline);
                Iterator<Long> iterator=dataIfo.iterator();
                tmplist=new ArrayList<Long>();
                while(iterator.hasNext()){
                    long a=iterator.next();
                    // Partitions older than the one last read are dropped, and the last read one
                    // is kept so readEventLog can resume it from its stored offset. Example:
                    // partitions [1, 2, 3, 4] with the cache at 3 gives [3, 4].
                    if(a>=syncCacheObj.getPartitionName()){
                        tmplist.add(a);
                    }
                }
                boolean status=readEventLog(tmplist, cachObj.get(testRun));
                long endTime = System.currentTimeMillis();
                SyncPointExtLogger.log(20000, className, "getSyncPointEventData", "data initialized in cache for the syncevents by "
                        + trigger+" took: "+(endTime - startTime)+" ms");
                return status;
            }
        }catch (Exception e){
            // Any failure, including a non-numeric testRun, is logged and reported as false, which
            // getSyncPointEventData turns into "Event Data not found".
            SyncPointExtLogger.log(40000, className, "callInitatied", "Error in intializing data in cache for the syncevents by "
                    + trigger+". Reason:"+e.getMessage(),e);

            return false;
        }finally {
        	trigger=null;
        }

    }




    /**
     * Runs one cache initialization for test run "11" in online mode and ignores the result.
     */
    public static void main(String[] args) {
        if(callInitatied("11",true)){
        }
    }
    /**
     * Adds an elapsed time of the form HH:mm:ss to a start date of the form MM/dd/yy HH:mm:ss and
     * returns the sum in the date's form, or "-" if either input is null or can't be parsed.
     */
    public static String getAbsoluteTime(String date,String eTime){
        System.out.println(className+" , getAbsoluteTime , method start , test start date ="+ date +"elapsed time ="+eTime+" date format required = \"MM/dd/yy HH:mm:ss\"");
        Log.debugLog(className, " getAbsoluteTime ", "" , "", "method start , test start date ="+ date +"elapsed time ="+eTime+" date format required= \"MM/dd/yy HH:mm:ss\"");
        String finalDateStr= null;
        String absolute=null;
        Date d=null;
        int hour=0;
        int min=0;
        int sec=0;
        if(eTime!=null &&  date!=null) {
            try {
                // Hours, minutes and seconds are read from fixed positions 0-1, 3-4 and 6-7, so
                // eTime needs at least eight characters and at most two hour digits; a shorter
                // value throws and gives "-".
                hour = Integer.parseInt(eTime.substring(0, 2));
                min = Integer.parseInt(eTime.substring(3, 5));
                sec = Integer.parseInt(eTime.substring(6, 8));
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
                d = sdf.parse(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(d);
                // The Calendar from getInstance is lenient by default, so a field pushed past its
                // range carries into the next one. Example: start 10:50:30 plus "01:20:45" gives
                // 10:51:15 after seconds, 11:11:15 after minutes and 12:11:15 after hours;
                // crossing midnight moves the date.
                cal.set(Calendar.SECOND, cal.get(Calendar.SECOND) + sec);
                cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + min);
                cal.set(Calendar.HOUR, cal.get(Calendar.HOUR) + hour);
                absolute = sdf.format(cal.getTime());


            } catch (Exception e) {
                Log.stackTraceLog(className, " getAbsoluteTime ", "", "", "error occured in adding and formattiing date", e);
                e.printStackTrace();
                return "-";
            }
        }
        else {
            return "-";
        }
        return absolute;
    }

    /**
     * Removes entries idle longer than cacheFlushInMinutes, then, if the run being processed is
     * not cached and the map is still at or above cacheSize, evicts the single entry with the
     * oldest last access time. The run under process is never removed here.
     */
    public static synchronized void getCacheCleared(Map<String, SyncCache> obj,int cacheSize,int cacheFlushInMinutes,String testRunUnderProcess){
        Date d = new Date();
        SyncPointExtLogger.log(20000, className, "getCacheCleared", "Fetching Sync Point Event log data. start time |" + formatter.format(d)+", testRun= "+testRunUnderProcess+", cacheSize= "+cacheSize+", cacheFlushInMinutes= "+cacheFlushInMinutes);
        // With nothing cached there is nothing to expire or evict.
        if(obj==null ||obj.size()<1) {
            SyncPointExtLogger.log(10000, className, "getCacheCleared", "Fetching Sync Point Event log data."+"Cache Object is empty , So no need for purging");
            d = new Date();
            SyncPointExtLogger.log(20000, className, "getCacheCleared", "Fetching Sync Point Event log data. wnd time |" + formatter.format(d)+", testRun= "+testRunUnderProcess+", cacheSize= "+cacheSize+", cacheFlushInMinutes= "+cacheFlushInMinutes);
            return;
        }
        Iterator<Entry<String,SyncCache>> itr = obj.entrySet().iterator();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // An entry whose last access is before now minus the flush minutes counts as expired; with
        // 1440 minutes, a run not accessed for more than a day is dropped.
        cal.add(Calendar.MINUTE, -cacheFlushInMinutes);
        while(itr.hasNext()){
            Entry<String,SyncCache> a = itr.next();
            if(testRunUnderProcess.equalsIgnoreCase(a.getKey()))
            {
                continue;
            }
            if(a.getValue().getLastAccessDate() < cal.getTimeInMillis()){
                System.out.println("Removing test run - "+a.getKey());
                // Removal goes through the iterator, which ConcurrentHashMap supports during
                // iteration.
                itr.remove();
            }
        }
        // Only one entry is removed per call, making room for the run callInitatied is about to
        // add. Example: cacheSize 5 with five other runs cached and none expired, the least
        // recently accessed one is removed, leaving four, and the new run becomes the fifth.
        if(obj.get(testRunUnderProcess) == null && obj.size() >= cacheSize) {
            SyncPointExtLogger.log(10000, className, "getCacheCleared", "Fetching Sync Point Event log data."+"limit reached");
            // Keying by last access time puts the least recently used run first, so firstEntry
            // names the one to evict.
            TreeMap<Long,String> timeMap = new TreeMap<Long,String>();
            Set<Entry<String,SyncCache>> set  = obj.entrySet();
            for(Entry s : set)
            {
                SyncCache tmpObj = (SyncCache)s.getValue();
                timeMap.put(tmpObj.getLastAccessDate(), (String)s.getKey());
            }
            Entry<Long,String>  e;
            if(timeMap.size() > 0)
            {
                e = timeMap.firstEntry();
                SyncPointExtLogger.log(10000, className, "getCacheCleared", "Fetching Sync Point Event log data."+"Cache object Size is more than " + cacheSize + " , Actual Size is " + obj.size() +" now purging the last entry for TR" + e.getValue());
                obj.remove(e.getValue());
            }
        }
        d = new Date();
        SyncPointExtLogger.log(20000, className, "getCacheCleared", "Fetching Sync Point Event log data. wnd time |" + formatter.format(d)+", testRun= "+testRunUnderProcess+", cacheSize= "+cacheSize+", cacheFlushInMinutes= "+cacheFlushInMinutes);
    }


    /**
     * Entry point for a request: mode "online", in any case, marks the run online, the cache is
     * brought up to date, then filtered. Returns the summary JSON, "Event Data not found" when
     * callInitatied reports false, or "false" if anything throws, such as a non-numeric index.
     */
    public String getSyncPointEventData(String testRun, String index, String group, String type, String name, String date, String mode )
    {

        boolean isOnline=false;
        if(mode.equalsIgnoreCase("online"))
        {
            isOnline=true;
        }

        String triggerdBy="";
        long startTime = System.currentTimeMillis();
        SyncPointExtLogger.log(20000, className, "getSyncPointEventData",
                               "fetching eventlog data from Util by " + triggerdBy);
        try
        {

            SyncPointExtLogger.log(10000, className, "getSyncPointEventData", "callinitiated method called for initialization Parameters = "
                                                                    +testRun+", isOnline= "+isOnline);
            if(callInitatied(testRun,isOnline))
            {
                    SyncPointExtLogger.log(10000, className, "getSyncPointEventData", "Fetching Syncpoint EventData. PARAMETETRS: testRun = "+testRun+", index = "+index+", group = "+group+", type = "+type+", name = "+name+", date = "+date);
                String result = Util.postProcessing(testRun, Integer.parseInt(index), group, type, name, date);
                long endTime = System.currentTimeMillis();
                SyncPointExtLogger.log(20000, className, "getSyncPointEventData",
                                       "fetched eventlog data from Util by " + triggerdBy + " took: " + (endTime - startTime) + " ms");
                return result;
            } else{
                long endTime = System.currentTimeMillis();
                SyncPointExtLogger.log(20000, className, "getSyncPointEventData",
                                       "In fetching eventlog data from Util by " + triggerdBy + " took: " + (endTime - startTime) + " ms as Event Data not found");
                return "Event Data not found";
            }
        }catch (Exception e){
            SyncPointExtLogger.log(40000, className, "getSyncPointEventData", "Error In fetching eventlog data from Util by "
                                                        + triggerdBy + ". Reason:" + e.getMessage(), e);
            return "false";
        }


    }

}
