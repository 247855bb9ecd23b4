/*
 * Builds and caches SQL Server mirroring data for each monitored server, keyed by the global id
 * from CommonParams, in a LinkedHashMap held by MsSqlCacheDAO. The DB path returns the cached
 * resultant while its query data is younger than the configured progress interval and the request
 * is not a rewind, forward, current-time, drill-down or preset change. Otherwise it refetches
 * through SqlHighAvailabilityProcessor and writes the result back. The CSV path runs an admin
 * command, parses each comma-separated line into a MsSqlMirroringStats row and stores the list as
 * the resultant's current real-time data. Both paths set error code 1207 on failure.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSqlMirroringStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlHighAvailabilityResultant;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.SqlHighAvailabilityTableData;
import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import pac1.Bean.DBMonitoringExtLogger;
import pac1.Bean.ExecutionDateTime;

public class MsSqlMirroringHandler {
  private static final String className = "MsSqlMirroingHandler";
  
  /**
   * Returns the mirroring query data for param's global id, either from cache or freshly fetched,
   * and on any exception falls back to the cached entry or to an error-coded result.
   */
  public SqlHighAvailabilityResultant getDBMirroringDataFromDB(CommonParams param, MsSqlCacheDAO msSqlCacheDAO)
  {
    // Created before the try so both catch blocks always have an object on which to set the error
    // code.
    SqlHighAvailabilityTableData objMirroringDetail = new SqlHighAvailabilityTableData();
    try {
      DBMonitoringExtLogger.log(5000, "", "", className, "getDBMirroringDataFromDB", "", "Method Called. msSqlCacheDAO = " + msSqlCacheDAO);
      LinkedHashMap hmSqlHighAvailabilityResultant = msSqlCacheDAO.getHmSqlHighAvailabilityResultant();
      SqlHighAvailabilityResultant objSqlHighAvailabilityResultant = new SqlHighAvailabilityResultant();
      if (hmSqlHighAvailabilityResultant == null || hmSqlHighAvailabilityResultant.size() == 0)
      {
        hmSqlHighAvailabilityResultant = new LinkedHashMap();
      } else if(hmSqlHighAvailabilityResultant.containsKey(param.getGlobalId())) {
        objSqlHighAvailabilityResultant = (SqlHighAvailabilityResultant) hmSqlHighAvailabilityResultant.get(param.getGlobalId());
        // When a cached resultant exists, its own query data object is reused, so every later
        // change here, including the error code, also changes the cached entry.
        if(objSqlHighAvailabilityResultant.getQueryData() != null)
          objMirroringDetail = objSqlHighAvailabilityResultant.getQueryData();
        else
          objMirroringDetail = new SqlHighAvailabilityTableData();
      }
      
      long currentTimeMillis = System.currentTimeMillis();
      String progressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      // The property is in seconds, so the default "60" becomes 60000 ms. A non-numeric value
      // throws here, which is caught by the outer catch and yields error 1207.
      long DEFAULT_CACHE_TIME_IN_MILLISECONDS =Long.parseLong(progressInterval)*1000; 
      DBMonitoringExtLogger.log(10000, "", "", className, "getDBMirroringDataFromDB", "", "currentTime = "+currentTimeMillis+", progressInterval = "+DEFAULT_CACHE_TIME_IN_MILLISECONDS);
      
      // True only when the drill-down time is blank, so any drill-down request bypasses the cache.
      boolean isDrillDown = param.getDrillDownTime().trim().equals("") ? true : false;
      
      // Example: a stat stamped at 100000 ms, checked at 150000 ms with a 60000 ms interval, is
      // 50000 ms old, so the cached entry is returned.
      if((objMirroringDetail != null) && !param.isRewind() && !param.isForward() 
      && !param.isCurrentTime() && ((currentTimeMillis - objMirroringDetail.getTimeStampForMirroringStat()) <= DEFAULT_CACHE_TIME_IN_MILLISECONDS) && isDrillDown && !param.isPresetChanged())
      {
        return msSqlCacheDAO.getHmSqlHighAvailabilityResultant().get(param.getGlobalId());
      }
      else
      {
        try {
          SqlHighAvailabilityProcessor highAvailProcBean = new SqlHighAvailabilityProcessor();
          // Resets the error code and the navigation flags before the processor fills this same
          // object, so a stale 1207 from an earlier failure does not survive a successful fetch.
          objMirroringDetail.setErrorcode(0);
          objMirroringDetail.setEnableRewind(true);
          objMirroringDetail.setEnableForward(false);
          
          highAvailProcBean.getDBDataForSqlHighAvailabilityScreens(param, objMirroringDetail, 11, progressInterval, null);
          
          // Stamped after the fetch completes, so the next call's age check is measured from when
          // the data arrived.
          objMirroringDetail.setTimeStampForMirroringStat(System.currentTimeMillis());
          objMirroringDetail.setTimeZoneId(TimeZone.getDefault().getID());

          // Writing the map back to the DAO also registers a map that was newly created above.
          objSqlHighAvailabilityResultant.setQueryData(objMirroringDetail);
          hmSqlHighAvailabilityResultant.put(param.getGlobalId(), objSqlHighAvailabilityResultant);
          msSqlCacheDAO.setHmSqlHighAvailabilityResultant(hmSqlHighAvailabilityResultant);
          return objSqlHighAvailabilityResultant;
        } catch (Exception e) {
          DBMonitoringExtLogger.log(40000, "", "", className, "getDBMirroringDataFromDB", "", "error while fetching data. Resaon:", e);
          // Because objMirroringDetail may be the cached query data, the cached resultant returned
          // next can carry this 1207 code.
          objMirroringDetail.setErrorcode(1207);
          return getCachedOrErrorResultant(param, msSqlCacheDAO, objMirroringDetail);
        }
      }
    } catch (Exception e) {
      DBMonitoringExtLogger.log(40000, "", "", className, "getDBMirroringDataFromDB", "", "error while fetching data. Reason:", e);        
      objMirroringDetail.setErrorcode(1207);
      return getCachedOrErrorResultant(param, msSqlCacheDAO, objMirroringDetail);
    }
  }

  /**
   * Prefers whatever resultant is cached for the global id and ignores the passed table data in
   * that case. The error-coded table data is wrapped in a new resultant only when nothing is
   * cached.
   */
  private SqlHighAvailabilityResultant getCachedOrErrorResultant(CommonParams param, MsSqlCacheDAO msSqlCacheDAO, SqlHighAvailabilityTableData objMirroringDetail)
  {
    LinkedHashMap hmCache = msSqlCacheDAO.getHmSqlHighAvailabilityResultant();
    SqlHighAvailabilityResultant objResultant = (hmCache == null) ? null : (SqlHighAvailabilityResultant) hmCache.get(param.getGlobalId());
    if (objResultant == null)
    {
      objResultant = new SqlHighAvailabilityResultant();
      objResultant.setQueryData(objMirroringDetail);
    }
    return objResultant;
  }
  
  /**
   * Fetches the real-time mirroring stats and stores them in the cache
   * @param commonParams
   * @param msSqlCacheDAO
   * @param startTime
   */
  public void getDBMirroringDataFromCSV(CommonParams commonParams, MsSqlCacheDAO msSqlCacheDAO, long startTime)
  {
    DBMonitoringExtLogger.log(10000, "", "", className, "getDBMirroringDataFromCSV", "", "Method Called, Getting Real Time Data");
    List arrMirroringDataFromCSV = null;
    SqlHighAvailabilityTableData objMirroringData = new SqlHighAvailabilityTableData();
    
    // Existing real-time data for this global id is reused rather than replaced, so fields not set
    // below keep their previous values.
    LinkedHashMap hmRealTimeHighAvailabilityResultant = msSqlCacheDAO.getHmSqlHighAvailabilityResultant();
    SqlHighAvailabilityResultant objSqlHighAvailabilityResultant = new SqlHighAvailabilityResultant();  
    if(hmRealTimeHighAvailabilityResultant == null || hmRealTimeHighAvailabilityResultant.size() == 0)
      hmRealTimeHighAvailabilityResultant = new LinkedHashMap();
    else if(hmRealTimeHighAvailabilityResultant.containsKey(commonParams.getGlobalId())) {
        objSqlHighAvailabilityResultant = (SqlHighAvailabilityResultant) hmRealTimeHighAvailabilityResultant.get(commonParams.getGlobalId());
        if(objSqlHighAvailabilityResultant.getCurrentRealTimeData() != null)
          objMirroringData = objSqlHighAvailabilityResultant.getCurrentRealTimeData();
    }
    
    // Returns one string per database row, covering startTime over the real-time progress
    // interval; a null result is treated as failure below.
    arrMirroringDataFromCSV = NsuServerUtility.runNsuServerAdminCmd(commonParams, "mirroring_stats", startTime, commonParams.getRealTimeProgressInterval());

    try 
    {
      String[] startAndEndTimeForgraph = null;
      
      // Rewind and forward are both disabled because this path serves live data only.
      objMirroringData.setErrorcode(0);
      objMirroringData.setEnableForward(false);
      objMirroringData.setEnableRewind(false);
      if(arrMirroringDataFromCSV != null)
      {
        DBMonitoringExtLogger.log(10000, "", "", className, "getDBMirroringDataFromCSV", "", "size of arrMirroringStatDataFromCSV = "+arrMirroringDataFromCSV.size());
        String[] statValues = null;
        List statsData = new ArrayList();
        // One timestamp is shared by every row parsed in this pass and by the table's end time.
        long timeInMillis = System.currentTimeMillis(); //this time is used to get graph related info like current time stamp

        for(int i = 0; i < arrMirroringDataFromCSV.size(); i++)
        {
          // Each line has its own try, so a bad line is logged and skipped while the remaining
          // lines are still added.
          try{
            MsSqlMirroringStats mirroringStat = new MsSqlMirroringStats();
            DBMonitoringExtLogger.log(5000,"","",className,"getBatchJobDataFromCSV","","i = "+i+", Value = "+(String)arrMirroringDataFromCSV.get(i));
            // Expected field order: database name, role, mirroring state, witness status,
            // unrestored log, sent rate, recovery rate, time behind, server name. Example:
            // "db1,1,4,1,0,10,5,0,srv" gives Principal, Synchronized, Connected. String.split
            // drops trailing empty fields, so a line with an empty server name yields eight
            // elements; it throws on index 8 and is skipped.
            statValues = ((String)arrMirroringDataFromCSV.get(i)).split(",");
            
            mirroringStat.setDatabaseName(statValues[0]);

            //Setting the Role field
            int arrEntryIndex = 1;
            // Role values other than 1 or 2 leave the role description unset.
            mirroringStat.setRole(CommonUtility.parseIntVal(statValues[arrEntryIndex]));
            //We have checked here role = 1 for primary and role = 2 for secondary 
            if(mirroringStat.getRole() == 1) mirroringStat.setRoleDesc("Principal");        
            else if(mirroringStat.getRole() == 2) mirroringStat.setRoleDesc("Mirror");
                      
            //Setting the Mirroring State field         
            arrEntryIndex = arrEntryIndex + 1;            
            // States outside 0 to 4 leave the state description unset.
            mirroringStat.setMirroringState(CommonUtility.parseIntVal(statValues[arrEntryIndex]));            
            if(mirroringStat.getMirroringState() == 0) mirroringStat.setMirroringStateDesc("Suspended");        
            else if(mirroringStat.getMirroringState() == 1) mirroringStat.setMirroringStateDesc("Disconnected");
            else if(mirroringStat.getMirroringState() == 2) mirroringStat.setMirroringStateDesc("Synchronizing");
            else if(mirroringStat.getMirroringState() == 3) mirroringStat.setMirroringStateDesc("Pending Failover");
            else if(mirroringStat.getMirroringState() == 4) mirroringStat.setMirroringStateDesc("Synchronized");
              
            //Setting the Witness Status field
            arrEntryIndex = arrEntryIndex + 1;
            // Witness values outside 0 to 2 leave the witness description unset.
            mirroringStat.setWitnessStatus(CommonUtility.parseIntVal(statValues[arrEntryIndex]));            
            if(mirroringStat.getWitnessStatus() == 0) mirroringStat.setWitnessStatusDesc("Unknown");        
            else if(mirroringStat.getWitnessStatus() == 1) mirroringStat.setWitnessStatusDesc("Connected");
            else if(mirroringStat.getWitnessStatus() == 2) mirroringStat.setWitnessStatusDesc("Disconnected");            
                        
            //Setting the UnrestoredLog field
            arrEntryIndex = arrEntryIndex + 1;
            mirroringStat.setUnrestoredLogMB(CommonUtility.parseLongVal(statValues[arrEntryIndex]));
            
            //Setting the Sent Rate field
            arrEntryIndex = arrEntryIndex + 1;
            mirroringStat.setSentRate(CommonUtility.parseLongVal(statValues[arrEntryIndex]));
            
            //Setting the Recovery Rate field
            arrEntryIndex = arrEntryIndex + 1;
            mirroringStat.setRecoveryRate(CommonUtility.parseLongVal(statValues[arrEntryIndex]));            
            
            //Setting the Time Behind field
            arrEntryIndex = arrEntryIndex + 1;
            mirroringStat.setTimeBehind(CommonUtility.parseLongVal(statValues[arrEntryIndex]));
            
            //Setting the Server Name field
            arrEntryIndex = arrEntryIndex + 1;
            mirroringStat.setServerName(statValues[arrEntryIndex]);
            
            mirroringStat.setTimestamp(timeInMillis);      
            statsData.add(mirroringStat);            
          }catch(Exception e)
          {            
            DBMonitoringExtLogger.log(40000, "", "", className, "getDBMirroringDataFromCSV", "", "error while fetching data for "+(String)arrMirroringDataFromCSV.get(i)+". Resaon:", e);            
          }
        }
        DBMonitoringExtLogger.log(10000,"","",className,"getDBMirroringDataFromCSV","","Size of statsData = "+statsData.size());

        // The new list fully replaces earlier stats. If every line failed, the list is empty while
        // the error code stays 0.
        objMirroringData.setMsSqlMirroringStats(statsData);
        objMirroringData.setTimeStampForMirroringStat(timeInMillis);
        
        // The start slot is "0" and the end slot is the server's current time, formatted for
        // display.
        startAndEndTimeForgraph = new String[2]; //This is done to get the current time from server 
        startAndEndTimeForgraph[0] = "0";
        startAndEndTimeForgraph[1] = ExecutionDateTime.getDateInFormattedString(timeInMillis);
        objMirroringData.setArrStartAndEndTimeForTable(startAndEndTimeForgraph);
      }
      else 
      {
        // When the command returns nothing, only the error code is set, so a reused object keeps
        // its previous stats and timestamp.
        objMirroringData.setErrorcode(1207);
      }
    }catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000,"","",className,"getDBMirroringDataFromCSV","","error while fetching data. Resaon:", e);
      objMirroringData.setErrorcode(1207);
    }

    // Runs on success and on error alike, so the cache always holds the latest attempt, including
    // its error code.
    objSqlHighAvailabilityResultant.setCurrentRealTimeData(objMirroringData);
    hmRealTimeHighAvailabilityResultant.put(commonParams.getGlobalId(), objSqlHighAvailabilityResultant);
    msSqlCacheDAO.setHmSqlHighAvailabilityResultant(hmRealTimeHighAvailabilityResultant);
  }
}
