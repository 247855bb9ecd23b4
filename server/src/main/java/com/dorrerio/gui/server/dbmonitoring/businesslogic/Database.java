/*
 * Backs the database monitoring screens: it builds the data source map, reads the configured list
 * of custom queries, and runs one read-only custom query through a server admin command. That
 * command's comma-separated output becomes JSON rows. It also writes cached plan text to a file
 * and forwards Postgres statistics calls. The db type string in CommonParams (MSSQL, POSTGRES,
 * MYSQL or ORACLE) chooses which property keys are read. Failures come back as null or as an error
 * code and message in CustomQueryModel, not as exceptions.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.impl.MsSqlQueryResult;
import com.dorrerio.gui.server.dbmonitoring.caching.MsSqlCacheDAO;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.MsSqlPostgressImpl;
import com.dorrerio.gui.server.dbmonitoring.dao.impl.QueryResultImpl;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.model.CustomQueryModel;
import com.dorrerio.gui.server.dbmonitoring.model.PostgresStats;
import com.dorrerio.gui.server.dbmonitoring.stats.CustomQuery;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.dorrerio.gui.server.dbmonitoring.util.DateTime;
import com.dorrerio.gui.server.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.gui.server.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.startup.DashboardServerStartup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.DBMonitoringExtLogger;

public abstract class Database implements CustomQuery {
  /**
   * The Java literal holds a backslash before the asterisk. Read as a regular expression, it
   * therefore matches the plain text @@*@@ rather than treating the asterisk as repetition.
   */
  public static final String QUERY_LIST_DELIMITER = "@@\\*@@";

  /**
   * The refresh call runs only when isRefreshForDB is set, and its return value is dropped. In
   * both cases the map handed back is the one QueryResultImpl.sourcemap builds from the same
   * params.
   */
  public static HashMap<String, HashMap<String,String>> getAvailableSqlDbSource(CommonParams commonParams) {
      if(commonParams.isRefreshForDB())
          MsSqlQueryResult.getAvailableSqlDbSource(commonParams.getTestRun(), commonParams.isRefreshForDB(), commonParams.getDataSourceName());
      
      return new QueryResultImpl().sourcemap(commonParams);
  }
  
  /**
   * Returns the configured query names as a single string, or null when nothing is configured. Any
   * exception is also caught and turned into null, so callers must check for null rather than
   * catch anything.
   */
  @Override 
    public String getCustomQueryList(CommonParams commonParams) 
     {
    try
    {
      DBMonitoringExtLogger.log(5000, "", "", "CustomQuery", "getCustomQueryList", "", "Method Called.");
      long start_timeStamp = DateTime.getTimeStamp(); 
      String queryList = "NA";
      // Only MSSQL reads a named key. The other three types pass NA as the key, and a type outside
      // the four leaves queryList at NA. A null db type throws here and lands in the catch.
      if (commonParams.getDbType().equals("MSSQL"))
        queryList = PropertyReader.getMsSqlConfigData(QUERY_LIST_DELIMITER, "netstorm.mssql.queryName", "NA");
      else if (commonParams.getDbType().equals("POSTGRES"))
        queryList = PropertyReader.getMsSqlConfigData(QUERY_LIST_DELIMITER, "NA","NA");
      else if (commonParams.getDbType().equals("MYSQL"))
        queryList = PropertyReader.getMsSqlConfigData(QUERY_LIST_DELIMITER, "NA","NA");
      else if (commonParams.getDbType().equals("ORACLE"))
        queryList = PropertyReader.getMsSqlConfigData(QUERY_LIST_DELIMITER, "NA","NA");

      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), "CustomQuery", "getCustomQueryList", "", "queryList = " + queryList);
      // Null, an empty string and the NA default are all treated the same way: the method logs and
      // returns null.
      if(queryList == null || queryList.equals("") || queryList.equals("NA"))
      {
        DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), "CustomQuery", "getCustomQueryList", "", "List of queries are not available");
        return null;
      }

      long end_timeStamp = DateTime.getTimeStamp(); 
      DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), "CustomQuery", "getCustomQueryList", "", "<Execution Time>" + (end_timeStamp - start_timeStamp) + " ms</Execution> ");

      return queryList;
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), "CustomQuery", "getCustomQueryList", "", "Error in returning queryList. Reason:", e);
      return null;
    }

     }

    /**
     * Checks the user's query for forbidden keywords, runs it with timeouts taken from properties,
     * and converts the returned lines to JSON. Error codes used: 111 for missing params, 1210 for
     * a forbidden keyword or an Error: line from the command, and 1209 for any exception.
     */
    @Override
    public CustomQueryModel getDataForCustomQueries(CommonParams commonParams)
    {
        CustomQueryModel queryModel = new CustomQueryModel();
        // The null check must come first, because every later log call dereferences commonParams.
        if(commonParams == null)
        {
          queryModel.setErrorCode(111);
          queryModel.setErrorMessage("Error in getting Query Parameter");
          DBMonitoringExtLogger.log(40000, "", "", "CustomQuery", "getDataForCustomQueries", "", "Error in getting Query Parameter");
          return queryModel;
        }

        DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), "CustomQuery", "getDataForCustomQueries", "", "Method Called. commonParams = " + commonParams);

        try
        {
          String queryMode = null;
          String timeOutSetting = null;
          String queryTimeOut = null;
          long timeOutSettingMillis = 0;
          long queryTimeOutMillis = 0;

          // If no branch matches, all three settings stay null. The method then ends in the catch
          // with code 1209.
          if (commonParams.getDbType().equals("MSSQL"))
          {
            queryMode = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.queryMode","ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP");
            timeOutSetting = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.timeOut", "10");
            queryTimeOut = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.queryTimeOut", "30");
          }
          else if (commonParams.getDbType().equals("POSTGRES"))
          {
            queryMode = PropertyReader.getMsSqlConfigData(null, "netstorm.postgres.queryMode","ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP");
            timeOutSetting = PropertyReader.getMsSqlConfigData(null, "netstorm.postgres.timeOut", "10");
            queryTimeOut = PropertyReader.getMsSqlConfigData(null, "netstorm.postgres.query.queryTimeOut", "30");
          }
          else if (commonParams.getDbType().equals("MYSQL"))
          {
            queryMode = PropertyReader.getMsSqlConfigData(null, "netstorm.mysql.queryMode","ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP");
            timeOutSetting = PropertyReader.getMsSqlConfigData(null, "netstorm.mysql.timeOut", "10");
            queryTimeOut = PropertyReader.getMsSqlConfigData(null, "netstorm.mysql.query.queryTimeOut", "30");
          }
          else if (commonParams.getDbType().equals("ORACLE"))
          {
            queryMode = PropertyReader.getMsSqlConfigData(null, "netstorm.oracle.queryMode","ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP");
            timeOutSetting = PropertyReader.getMsSqlConfigData(null, "netstorm.oracle.timeOut", "10");
            queryTimeOut = PropertyReader.getMsSqlConfigData(null, "netstorm.oracle.query.queryTimeOut", "30");
          }

          // Property values are in seconds. The defaults of 10 and 30 become 10000 and 30000 ms.
          // Parsing runs before the blank checks below, so those checks only guard the keyword
          // split and the command.
          timeOutSettingMillis = CommonUtility.parseLongVal(timeOutSetting) * 1000;
          queryTimeOutMillis = CommonUtility.parseLongVal(queryTimeOut ) *  1000;

          //query should be of read permission only, so pick queryMode from property file if any exists in user's query, then return
          if(queryMode == null || queryMode.trim().equals(""))
          {
            throw new Exception("queryMode is null or blank .... for Custom Query. ");
          }

          if(timeOutSetting == null || timeOutSetting.trim().equals(""))
          {
            throw new Exception ("timeOutSetting is null or blank .... for Custom Query. ");
          }

          if(queryTimeOut == null || queryTimeOut.trim().equals(""))
          {
            throw new Exception ("queryTimeOut  is null or blank .... for Custom Query. ");
          }
          // Each comma-separated word is wrapped in \b word boundaries and matched
          // case-insensitively. With the default list, "select * from t; DROP table t" matches
          // drop and returns 1210. A column named dropped_rows does not match, because no word
          // boundary follows drop inside it. Words are not trimmed, so spaces after commas become
          // part of the pattern.
          String[] arrQueryTypes = queryMode.split(",");
          for (int iQryType = 0; iQryType < arrQueryTypes.length; iQryType++)
          {
            String qryType = arrQueryTypes[iQryType];
            //check if the word exactly matches as queryType(match word for ex:drop)
            String strPattern = "\\b" + qryType.toLowerCase() + "\\b";
            // A null query skips the keyword check entirely and still goes on to run the command.
            if(commonParams.getQuery() != null)
            {
              Pattern pattern = Pattern.compile(strPattern, Pattern.CASE_INSENSITIVE);
              Matcher match = pattern.matcher(commonParams.getQuery());
              if (match.find()) 
              {
                queryModel.setErrorCode(1210);
                queryModel.setErrorMessage("You have only read permission");
                DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), "CustomQuery", "getDataForCustomQueries", "", "Error: have only read permission");
                return queryModel;
              }
            }
          }

          List arrQueryList = null;
          // Both timeouts are passed in milliseconds. The result is a raw list whose elements are
          // cast to String below.
          arrQueryList = NsuServerUtility.runNsuServerAdminCmd(commonParams, "query", timeOutSettingMillis, queryTimeOutMillis);

          JSONArray jsonArrayCustomQry = new JSONArray();
          JSONObject jsonObjCustomQry = new JSONObject();
          
          if (arrQueryList != null && arrQueryList.size() > 0) 
          {
            // Only the first line is checked for the Error: prefix. The model then carries that
            // line as its message, plus an array holding one empty object.
            if(((String)arrQueryList.get(0)).startsWith("Error:"))
            {
              queryModel.setErrorCode(1210);
              jsonArrayCustomQry.add(jsonObjCustomQry);
              queryModel.setErrorMessage((String)arrQueryList.get(0));
              queryModel.setJsonArray(jsonArrayCustomQry);

              return queryModel;
            }
              
            DBMonitoringExtLogger.log(10000, commonParams.getUserName(), commonParams.getTestRun(), "CustomQuery", "getDataForCustomQueries", "", "Size ofarrQueryList = " + arrQueryList.size());
            // first line holds the column headers, the following lines hold the rows
            String[] arrHeader = ((String)arrQueryList.get(0)).split(",");
            // Starts at index 1 because index 0 was taken as the header. A list that holds only a
            // header gives an empty array.
            for (int iQrylst = 1; iQrylst < arrQueryList.size(); iQrylst++) 
            {
              JSONObject jsonObjCstmQry = new JSONObject();
              // Cells are paired with header names by position and URL-decoded. For example,
              // header "name,size" and row "db1,20" give {"name":"db1","size":"20"}. Cells beyond
              // the header count all get the key "", so each overwrites the previous one.
              String[] arrValues = ((String)arrQueryList.get(iQrylst)).split(",");
              DBMonitoringExtLogger.log(5000, commonParams.getUserName(), commonParams.getTestRun(), "CustomQuery", "getDataForCustomQueries", "", "size of arrValues = " + arrValues.length);
              for (int iVal = 0; iVal < arrValues.length; iVal++) 
              {
                try 
                {
                  String sValue = CommonUtility.urlDecoder(arrValues[iVal].trim());
                  String sHeading = "";
                  if (iVal < arrHeader.length) 
                  {
                    sHeading = CommonUtility.urlDecoder(arrHeader[iVal].trim());
                  }
                  jsonObjCstmQry.put(sHeading, sValue);
                }
                catch (Exception ex) 
                {
                  // A failure on one cell is logged and only that cell is skipped. The rest of the
                  // row and the later rows are still built.
                  DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), "CustomQuery", "getDataForCustomQueries", "", "error while fetching data. Reason:", ex);
                }
              }
              jsonArrayCustomQry.add(jsonObjCstmQry);
            }
          }
          else 
          {
            // A null or empty result gives a model with an empty array and no error code set.
            DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), "CustomQuery", "getDataForCustomQueries", "", "List is null, so cannot process.");
          }

          queryModel.setJsonArray(jsonArrayCustomQry);
          return queryModel;
        }
      catch(Exception e)
      {
        // Every exception in the steps above, including the blank-setting checks, is reported to
        // the caller as this one code and message.
        queryModel.setErrorCode(1209);
        queryModel.setErrorMessage("Error in executing Custom Query");
        DBMonitoringExtLogger.log(40000, commonParams.getUserName(), commonParams.getTestRun(), "CustomQuery", "getDataForCustomQueries", "", "error while fetching data. Reason:", e);
        return queryModel;
      }
                
    } 
    
    
    /**
     * Writes one entry of the cached plan data to a file under the commonFilePath directory and
     * returns that file. It returns null on any exception. The plan data must already be in the
     * shared dashboard cache before this is called.
     */
    public File saveQueryDataInFile(String fileName, boolean primary)
    {
        try
        {
            MsSqlCacheDAO msSqlObject = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO();              
            // Index 1 holds the primary plan and index 0 the other one. If the cached list has
            // fewer entries than the index asks for, the exception is caught and null is returned.
            String queryData = primary ? msSqlObject.getDbPlanData().get(1) : msSqlObject.getDbPlanData().get(0);

            // commonFilePath falls back to webapps/common. The file name is appended after a slash
            // exactly as given.
            File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + fileName);

            if (!file.exists())
            {
              file.createNewFile();
              if (file.exists())
                DBMonitoringExtLogger.log(10000, "", "", "CustomQuery", "saveQueryDataInFile", "", "File, "+ fileName + " created successfully.");
            }

            // Opening with append set to false truncates the file, so each call replaces the
            // previous contents with a single println of the data.
            FileOutputStream fw = new FileOutputStream(file,false); //make it false when you want to overwrite the data, true for append it in exiting data 
            PrintStream pw = new PrintStream(fw);

            pw.println(queryData);

            pw.flush();
            pw.close();
            fw.close();
            return file;
          }
          catch(Exception e)
          {
            DBMonitoringExtLogger.log(40000, "", "", "CustomQuery", "saveQueryDataInFile", "", "error while saving data. Reason:", e);
              return null;
          }
          
    }
    
    
    /**
     * Each call builds a new MsSqlPostgressImpl and returns its result unchanged.
     * getPostgressStats below works the same way.
     */
    public static PostgresStats getPostgressforALL(String testRun)
  {
    return new MsSqlPostgressImpl().getPostgressforALL(testRun);
  }
    
    
    public static PostgresStats getPostgressStats(String testRun)
  {
    return new MsSqlPostgressImpl().getPostgressStats(testRun);
  }

}
