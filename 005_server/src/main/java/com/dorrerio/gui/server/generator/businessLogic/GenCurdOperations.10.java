package com.dorrerio.gui.server.generator.businessLogic;

import com.dorrerio.gui.server.generator.model.Request;
import com.dorrerio.gui.server.generator.model.Response;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.gui.server.nethavoc.util.Utility;
import com.dorrerio.token.dto.CavTokenRequest;
import com.dorrerio.token.interfaces.DorrerioTokenInterface;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.Config;
import pac1.Bean.Excel;
import pac1.Bean.GeneratorExtLogger;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;

/**
 * Builds test run usage queries, produces usage reports for download,
 * and offers date and preset helpers.
 */
public class GenCurdOperations
{
  /**
   * Runs the usage query and returns JSON holding "output" (one object per row), "status",
   * "message" and "userName", a map from client name to the set of its app names. A null
   * connection or any exception returns a Response with status ERRORINVIEW instead.
   */
  public static String viewTestRunUsageDetails(Request req) throws SQLException {
    String query = null;
    Connection con = null;
    Statement stmt = null;
    ResultSet rs = null;
    
    try
    {
      con = GenUtil.createConnectionTODB();
      
      if (con == null)
      {
        Response res = new Response();
        
        res.setStatus("ERRORINVIEW");
        res.setMessage("Error in creating a connection to database = generatordb");
        
        return GenUtil.getJson(res);
      }
      
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewTestRunUsageDetails", "Method Called");
      
      stmt = con.createStatement();
      query = GenCurdOperations.getTestRunUsageQuery(req);
      
      GeneratorExtLogger.log(20000, "GenCurdOperations", "viewTestRunUsageDetails", "Query = " + query);
      
      rs = stmt.executeQuery(query);
      HashMap userName = new HashMap();
      
      JSONArray ja = new JSONArray();
      JSONObject jo = null;
      boolean found = false; // Flag to check for data availability
      
      JSONArray array = new JSONArray();
      
      while (rs.next()) 
      {
        found = true; // Data found, set the flag
        HashSet tempAppName = new HashSet();
        
        // Groups app names under their client name. The HashSet keeps each app name once per
        // client, however many test runs it has.
        if(userName.containsKey(rs.getString("clientname")))
        {
          tempAppName = (HashSet)userName.get(rs.getString("clientname"));           
          tempAppName.add(rs.getString("appname"));
          userName.put(rs.getString("clientname"),tempAppName);
        }
        else
        {
          tempAppName.add(rs.getString("appname"));
          userName.put(rs.getString("clientname"),tempAppName);              
        }
        
        jo = new JSONObject();

        jo.put("controllerip", rs.getString("controllerip") + "");
        jo.put("testrun", rs.getInt("testrun") + "");
        long startTimestamp = rs.getLong("starttimestamp");
        
        // The stored timestamp is in seconds, so it is multiplied by 1000 for Date. For example,
        // 90 becomes 90000 ms. A zero value is passed through as the string "0" and is not
        // formatted as a date.
        if (startTimestamp != 0) {
          // The "hh" pattern is the 12-hour clock field. The custom query window is parsed with
          // "HH" instead.
          String strStartTimestamp = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(startTimestamp * 1000));
          jo.put("starttimestamp", strStartTimestamp);
        } else {
          jo.put("starttimestamp", startTimestamp + "");
        }

        long endTimestamp = rs.getLong("endtimestamp");
        
        if (endTimestamp != 0) {
          String strEndTimestamp = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(new Date(endTimestamp * 1000));
          jo.put("endtimestamp", strEndTimestamp);
        } else {
          jo.put("endtimestamp", endTimestamp + "");
        }
        
        jo.put("teststatus", rs.getString("teststatus") + "");
        jo.put("teststatusmessage", rs.getString("teststatusmessage") + "");
        int duration = rs.getInt("duration");

        // The duration is in seconds, and zero or a negative value is shown as "-".
        if (duration > 0) {
          
          String strDuration = GenUtil.getUserReadableDurationfromSec(duration + "");
          jo.put("duration", strDuration);
        } else {
          
          jo.put("duration", "-");
        }
        
        jo.put("clientname", rs.getString("clientname") + "");
        jo.put("appname", rs.getString("appname") + "");
        jo.put("testowner", rs.getString("testowner") + "");
        jo.put("teststoppedby", rs.getString("teststoppedby") + "");
        jo.put("scenarioname", rs.getString("scenarioname") + "");
        jo.put("maxvuser", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("maxvuser")));
        jo.put("avgvuser", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("avgvuser")));
        jo.put("maxpagepermin", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("maxpagepermin")));
        jo.put("avgpagepermin", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("avgpagepermin")));
        jo.put("totalPageView", rs.getLong("totalpageview") + "");
        jo.put("maxpageviewpersec", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("maxpageviewpersec")));
        jo.put("avgpageviewpersec", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("avgpageviewpersec")));
        jo.put("totalurlhits", rs.getLong("totalurlhits") + "");
        jo.put("maxtps", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("maxtps")));
        jo.put("avgtps", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("avgtps")));
        jo.put("totaltx", rs.getLong("totaltx") + "");
        jo.put("maxvuserperhr", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("maxvuserperhr")));
        jo.put("avgvuserperhr", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("avgvuserperhr")));
        jo.put("consumedvuh", GenUtil.convertFloatToStringUptoThreeDecimal(rs.getFloat("consumedvuh")));
        
        ja.add(jo);
      }
      
      JSONObject jsonObj = new JSONObject();
      
      // Both branches put the same keys, so the client always finds "output" and "userName". An
      // empty result differs only in its status and message.
      if (found)
      {
        jsonObj.put("output", ja); // Array of data
        jsonObj.put("status", "SUCCESS"); // Status SUCCESS
        jsonObj.put("message", "Test Run usage Data Exist."); // Message
        jsonObj.put("userName", userName);
      }
      else
      {
        jsonObj.put("output", ja); // Empty array
        jsonObj.put("status", "ERRORINVIEW"); // Status ERRORINVIEW
        jsonObj.put("message", "Test Run Usage data not Exist in db."); // Message
        jsonObj.put("userName", userName);
      }
      
      return GenUtil.getJson(jsonObj); // Returning the JSON object as a response
    }
    catch (Exception ex)
    {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "viewTestRunDetails", "Error in getting a viewTestRunDetails details, Reason: " + ex.getMessage(), ex);
      Response res = new Response();
      
      res.setStatus("ERRORINVIEW");
      res.setMessage("Error in getting a Test Run Details, please check the error logs and try again");
      
      return GenUtil.getJson(res);
    }
    finally
    {
      // Closing resources in finally block to free resources
      if (con != null)
      {
        con.close();
      }
      
      if (rs != null)
      {
        rs.close();
      }
      
      if (stmt != null)
      {
        stmt.close();
      }
    }
  }
  
  public static String downloadTestRunUsage(Request req) throws SQLException {
    String query = null;
    Statement stmt = null;
    Connection con = null;
    ResultSet rs = null;
    ArrayList dataList = null;
    ArrayList rowList = null;
    String dataFilePath = "";

    try
    {
      con = GenUtil.createConnectionTODB();
      
      if (con == null)
      {
        Response res = new Response();
        
        res.setStatus("ERROR");
        res.setMessage("Error in creating a connection to database = generatordb");
        
        return GenUtil.getJson(res);
      }

      // A scroll-insensitive result set is needed so rs.last() can count the rows and rs.first()
      // can return to the start.
      stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      rs = stmt.executeQuery(GenCurdOperations.getTestRunUsageQuery(req));
      
      if (rs != null) 
      {
        System.out.println("row length rs == " + rs.getRow());
        // After last(), getRow() is the row count, which sizes the data table below. With no rows,
        // getRow() returns 0.
        rs.last();
        String dataLink = "/webapps/common/";
        String[][] data = null;
        String reportTitle = "Test Run Usage";
        String startTime = "";
        String endTime = System.currentTimeMillis() + "";
        String fileName = "";
        dataList = new ArrayList();
        rowList = new ArrayList();
        String dur = "";
        NumberFormat formatter = NumberFormat.getInstance();
        String clientName = "Client Name : " + req.getClientName();
        String appName = "App Name : " + req.getAppName();
        String strDuration = "";
        String duration = "";
        
        // "ALL" means no time filter. The header shows "Overall", and getDuration is never
        // consulted for it.
        if(req.getPresetValue().equals("ALL"))
        {
          duration = "Duration : Overall";
          strDuration = "Overall";
        }
        else
        {
          duration = "Duration : " + getDuration(req.getPresetValue());
          
          if(req.getPresetValue().equals("CUSTOM"))
          {
            strDuration = req.getAccountStartDate() + "  to  " + req.getAccountEndDate();
          }
          else
          {
            strDuration = getHeaderString(req.getPresetValue());
          }
        }
        // The first entry of dataList is the header block: the client, the app and the duration
        // lines.
        rowList.add(clientName);
        rowList.add(appName)        ;
        if (!duration.equals("")) 
        {
          rowList.add(duration);
        }

        dataList.add(rowList);
        // This is the default name. Report types "0", "1" and "2" replace it with the name the
        // generator returns. Any other type returns a link with this name and generates no file.
        fileName = "TestRunUsage_" + (new Date()).getTime();
        System.out.println("row length --> " + rs.getRow());

        // Row 0 holds the 25 column titles, so rows 1..n hold the n result rows. For example, 5
        // rows gives a 6 x 25 table. Column indexes must stay in step with the titles below.
        data = new String[rs.getRow() + 1][25];

        data[0][0] = "Client";
        data[0][1] = "Application";
        data[0][2] = "Controller IP";
        data[0][3] = "Test Run";
        data[0][4] = "Start Date/Time";
        data[0][5] = "Duration";
        data[0][6] = "End Date/Time";
        data[0][7] = "Scenario";
        data[0][8] = "Status";
        data[0][9] = "Message";
        data[0][10] = "Owner";
        data[0][11] = "Max VUser";
        data[0][12] = "Avg VUser";
        data[0][13] = "Max Page View/Min";
        data[0][14] = "Avg Page View/Min";
        data[0][15] = "Max Page View/Sec";
        data[0][16] = "Avg Page View/Sec";
        data[0][17] = "Total page View";
        data[0][18] = "Total URL Hits";
        data[0][19] = "Max TPS";
        data[0][20] = "Avg TPS";
        data[0][21] = "Total Transaction";
        data[0][22] = "Max VUser/Hour";
        data[0][23] = "Avg Vuser/Hour";
        data[0][24] = "Consumed VUH";
        
        int i = 0;
        
        // The do-while runs its body before testing rs.next(), so it relies on first() having
        // landed on a row.
        rs.first();
        do
        {
          data[i + 1][0] = rs.getString("clientname") + "";
          data[i + 1][1] = rs.getString("appname") + "";
          data[i + 1][2] = rs.getString("controllerip") + "";
          data[i + 1][3] = rs.getInt("testrun") + "";
          
          long timestamp = rs.getLong("starttimestamp");

          if (timestamp != 0) 
          {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
            Date date = new Date(timestamp * 1000);

            data[i + 1][4] = sdf.format(date) + "";
          } 
          else 
          {
            data[i + 1][4] = timestamp + "";
          }
          
          // The duration is read as an int and widened to long. The "-" rule for zero or negative
          // matches the view.
          long duration1 = rs.getInt("duration");
         
          if (duration1 > 0) 
          {
            data[i + 1][5] = GenUtil.getUserReadableDurationfromSec(duration1 + "") + "";
          } 
          else 
          {
            data[i + 1][5] = "-";
          }
          
          timestamp = rs.getLong("endtimestamp");

          if (timestamp != 0) 
          {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
            Date date = new Date(timestamp * 1000);

            data[i + 1][6] = sdf.format(date) + "";
          } 
          else 
          {
            data[i + 1][6] = timestamp + "";
          }
          
          data[i + 1][7] = rs.getString("scenarioname") + "";
          data[i + 1][8] = rs.getString("teststatus") + "";
          data[i + 1][9] = rs.getString("teststatusmessage") + "";
          data[i + 1][10] = rs.getString("testowner") + "";
          // Floats here go through Float.toString, not the three-decimal helper used by the view,
          // so the same value can print differently in the two places.
          data[i + 1][11] = rs.getFloat("maxvuser") + "";
          data[i + 1][12] = rs.getFloat("avgvuser") + "";
          data[i + 1][13] = rs.getFloat("maxpagepermin") + "";
          data[i + 1][14] = rs.getFloat("avgpagepermin") + "";
          data[i + 1][15] = rs.getFloat("maxpageviewpersec") + "";
          data[i + 1][16] = rs.getFloat("avgpageviewpersec") + "";
          data[i + 1][17] = rs.getLong("totalpageview") + "";
          data[i + 1][18] = rs.getLong("totalurlhits") + "";
          data[i + 1][19] = rs.getFloat("maxtps") + "";
          data[i + 1][20] = rs.getFloat("avgtps") + "";
          data[i + 1][21] = rs.getLong("totaltx") + "";
          data[i + 1][22] = rs.getFloat("maxvuserperhr") + "";
          data[i + 1][23] = rs.getFloat("avgvuserperhr") + "";
          data[i + 1][24] = rs.getFloat("consumedvuh") + "";
          
          i++;
        } while (rs.next());
        
        // Report type "0" produces a Word document, "1" an Excel sheet and "2" a PDF.
        if (req.getReportType().equals("0"))
        {                            
          //Set table column width
          int width = 7000;
          String filters = "";
          WordDoc.setColWidth(null, new int[] {width, width, width, width, width, width, width, width + 100, width + 100, width, width});
          fileName = WordDoc.generateWordDocForStats(strDuration, endTime, "", null, filters, dataList, null, "", null, "", data, data[0].length, "", "", "", reportTitle, null);
        }
        else if (req.getReportType().equals("1"))
        {                            
          String title = "Test Run Usage Report";
          
          // Excel.Filter is a static field, so this assignment is shared by every caller of Excel.
          Excel.Filter = "";
          
          NetHavocExtLogger.log(20000, "GenCurdOperations", "downloadFile", "Ready to download Excel file ", null);
          fileName = Excel.generateExcelForDevPortal(title, fileName, "", null, data, data[0].length, "", null, (String[][]) null, 0, "", "");
        }
        else if (req.getReportType().equals("2"))
        {                            
          String stringFilter[] = {};
          
          //Set table column width
          int width = 1000;
          
          String[] rowCell = new String[data[0].length];
          
          for (int k = 0; k < data[0].length; k++)
          {
            // These column indexes are right-aligned: IP, test run, duration, message, owner, max
            // and avg VUser. Every other column is left-aligned.
            if(k == 2 || k == 3 || k == 5 || k == 9 || k == 10 || k == 11 || k == 12)
            {
              rowCell[k] = "right";
            }
            else
            {
              rowCell[k] = "left";
            }
          }
          
          int col[] = {width, width, width, width, width, width, width, width + 200, width + 200, width, width};
          
          // These static settings are applied before the generatePDFForStats call that follows.
          PDF.setTableCellAlignment(null, rowCell);
          PDF.setColWidth(null, col);
          fileName = PDF.generatePDFForStats(strDuration, endTime, "", null, "", dataList, null, "", stringFilter, "", data, data[0].length, "", "", null, null, "", reportTitle, "-1", null);
        }
        
        // The returned link is the common webapps path joined to the generated file name.
        return Utility.getJson(dataLink + fileName);
      }
    }
    catch (Exception ex)
    {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "downloadTestRunDetailsUsageReport", "Error in downloadTestRunExecutionDetails details, Reason: " + ex.getMessage(), ex);
      return "{}";
    }
    finally
    {
      if (con != null)
      {
        con.close();
      }
      
      if (rs != null)
      {
        rs.close();
      }
      
      if (stmt != null)
      {
        stmt.close();
      }
    }
    
    // This is reached only when executeQuery yields a null result set.
    return "{}";
  }
  
  //This function will return start timestamp with respect to preset
  public static long getStartTimeStamp(String preset)
  {
    // Returns epoch milliseconds for the start of the preset window ending now. "ALL", "CUSTOM",
    // an unknown preset or a failure all give the current time.
    long startTimestamp;
    
    try
    {
      GeneratorExtLogger.log(20000, "GenCurdOperations", "getStartTimeStamp", "Request Came for the Preset Value = " + preset);
      
      Calendar cal = Calendar.getInstance();

      if(preset.equals("4HOUR"))
      {
        cal.add(Calendar.HOUR_OF_DAY, -4);
      }
      else if(preset.equals("8HOUR"))
      {
        cal.add(Calendar.HOUR_OF_DAY, -8);
      }
      else if(preset.equals("24HOUR"))
      {
        cal.add(Calendar.HOUR_OF_DAY, -24);
      }
      else if(preset.equals("LASTWEEK"))
      {
        // Going back 7 on DAY_OF_WEEK moves seven days back and crosses week boundaries.
        cal.add(Calendar.DAY_OF_WEEK, -7);
      }
      else if(preset.equals("LASTMONTH"))
      {
        // Calendar clamps the day. For example, the 31st minus one month lands on the last day of
        // a 30-day month.
        cal.add(Calendar.MONTH, -1);
      }
      else if(preset.equals("LASTYEAR"))
      {
        cal.add(Calendar.YEAR, -1);
      }
      
      startTimestamp = cal.getTimeInMillis();
    }
    catch (Exception e)
    {
      GeneratorExtLogger.log(40000, "GenCurdOperations", "getStartTimeStamp", "Error in getStartTimeStamp, Reason: " + e.getMessage(), e);
      startTimestamp = System.currentTimeMillis();
    }
    
    return startTimestamp;
  }
  
  /**
   * Builds the usage query with this shape: select * from testrunusages where ( clientname='c' AND
   * appname='a' AND (starttimestamp BETWEEN s AND e)) ORDER BY starttimestamp DESC. A value of
   * "ALL" drops that condition. If there are no conditions, only the ORDER BY is appended. Any
   * exception returns "".
   */
  public static String getTestRunUsageQuery(Request req)
  {
    try
    {                     
      String query = "select * from testrunusages ";
      String whereClause = "";
      String closingClause = ")";
      
      // This is true once a condition has been written, so the next one is prefixed with AND.
      boolean StartWithAnd = false;
      
      if(!req.getClientName().equals("ALL"))
      {
        if(whereClause.equals(""))
        {
          whereClause = "where (";
        }
        
        // Quotes are doubled so the value cannot end the SQL string literal
        whereClause += " clientname=" + "'" + req.getClientName().replace("'", "''") + "'";
        StartWithAnd = true;
      }
      
      if(!req.getAppName().equals("ALL"))
      {
        if(whereClause.equals(""))
        {
          whereClause = "where (";
        }
        
        // The app name is quoted the same way as the client name.
        whereClause += (StartWithAnd ? " AND" : "") + " appname=" + "'" + req.getAppName().replace("'", "''") + "'";
        StartWithAnd = true;
      }
      
      if(req.getPresetValue().equals("CUSTOM"))
      {
        boolean AddAND = false;
        if(whereClause.equals(""))
        {
          whereClause = "where ( ";
        }
        
        if(StartWithAnd)
          AddAND = true;
        
        String tempString = "";
        
        if(AddAND)
          tempString = "AND";
        
        // The custom start and end dates are parsed with the day-first 24-hour pattern.
        long startTimestamp = getTimeStamp("dd/MM/yyyy HH:mm:ss", req.getAccountStartDate());
        long endTimestamp = getTimeStamp("dd/MM/yyyy HH:mm:ss", req.getAccountEndDate());

        whereClause += tempString + " " + "(starttimestamp BETWEEN " + startTimestamp + " AND " + endTimestamp + ")";
      }       
      
      if(!req.getPresetValue().equals("CUSTOM") && !req.getPresetValue().equals("ALL"))
      {
        boolean AddAND = false;
        if(whereClause.equals(""))
        {
          whereClause = "where ( ";
        }
        
        if(StartWithAnd)
          AddAND = true;
        
        String tempString = "";
        
        if(AddAND)
          tempString = "AND";
        
        // The preset window ends now, given in milliseconds like the start from getStartTimeStamp.
        long endTimestamp = System.currentTimeMillis();
        long startTimestamp = getStartTimeStamp(req.getPresetValue());

        whereClause += tempString + " " + "(starttimestamp BETWEEN " + startTimestamp + " AND " + endTimestamp + ")";
      }
      
      // The bracket opened by "where (" is closed only when at least one condition opened it.
      if(!whereClause.equals(""))
      {
        whereClause += closingClause + " ";
      }
      
      String orderByClause = "ORDER BY starttimestamp DESC";
      // From here on whereClause also carries the ORDER BY, and the logged "Where Clause" includes
      // it.
      whereClause += orderByClause;
      
      GeneratorExtLogger.log(20000, "GenCurdOperations", "getTestRunQuery", "Generator Query = " + query);
      GeneratorExtLogger.log(20000, "GenCurdOperations", "getTestRunQuery", "Where Clause = " + whereClause);
      
      return query + whereClause;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    
    return "";
  }
  
  /**
   * Gives the human label for a preset in the report header. "ALL" and unknown presets give "".
   */
  public static String getDuration(String preset)
  {
    String strDuration = "";
    
    try
    {
      if(preset.equals("4HOUR"))
      {
        strDuration = "Last 4 Hour";
      }
      else if(preset.equals("8HOUR"))
      {
        strDuration = "Last 8 Hour";
      }
      else if(preset.equals("24HOUR"))
      {
        strDuration = "Last 24 Hour";
      }
      else if(preset.equals("LASTWEEK"))
      {
        strDuration = "Last Week";
      }
      else if(preset.equals("LASTMONTH"))
      {
        strDuration = "Last Month";
      }
      else if(preset.equals("LASTYEAR"))
      {
        strDuration = "Last Year";
      }
      else if(preset.equals("CUSTOM"))
      {
        strDuration = "Custom";
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return strDuration;
  }
  
  /**
   * Gives "start to now" for a preset window in 24-hour form. An unknown preset gives the same
   * time on both sides, and two Calendar instances may differ by a few milliseconds.
   */
  public static String getHeaderString(String preset)
  {
    String temp = "";
    
    try
    { 
      Calendar cal = Calendar.getInstance();
      
      if(preset.equals("4HOUR"))
      {
        cal.add(Calendar.HOUR_OF_DAY, -4);
      }
      else if(preset.equals("8HOUR"))
      {
        cal.add(Calendar.HOUR_OF_DAY, -8);
      }
      else if(preset.equals("24HOUR"))
      {
        cal.add(Calendar.HOUR_OF_DAY, -24);
      }
      else if(preset.equals("LASTWEEK"))
      {
        cal.add(Calendar.DAY_OF_WEEK, -7);
      }
      else if(preset.equals("LASTMONTH"))
      {
        cal.add(Calendar.MONTH, -1);
      }
      else if(preset.equals("LASTYEAR"))
      {
        cal.add(Calendar.YEAR, -1);
      }
      
      DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      Date d = cal.getTime();
      System.out.println(dateFormat.format(d));

      Calendar endCal = Calendar.getInstance();

      Date endTime = endCal.getTime();

      temp = dateFormat.format(d) + " to " + dateFormat.format(endTime);

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    return temp;
  }
  
  /**
   * Posts the payload through the token library and returns its reply as a string. Any failure
   * returns an error Response JSON instead of throwing.
   */
  public static String postRequest(String url, String payload, StringBuffer error) throws IOException 
  {
    JSONObject responseJson = new JSONObject();
    DorrerioTokenInterface processRequests = null;
    String workHome = Config.getWorkPath() + "/etc/.netcloud/";

    try 
    {
      CavTokenRequest cavToken = new CavTokenRequest();
      cavToken.setUrl(url);
      cavToken.setPayload(payload);

      // The implementation is loaded by class name at run time. If that class is not on the
      // classpath, the error lands in the catch below.
      processRequests = (DorrerioTokenInterface) Class.forName("com.dorrerio.token.implementation.ProcessRequest").newInstance();

      return String.valueOf(processRequests.processPostRequest(cavToken, workHome));
    }
    catch (Exception e)
    {
      Response res = new Response();
      res.setStatus("ERROR");
      res.setMessage("Error in Fetching data from Central Repo, Please check the Configuration and try again");
      e.printStackTrace();
      System.out.println("exception in postRequest --->>" + e);
      return GenUtil.getJson(res);
    }
  }
  
  public static void main(String[] args) 
  {
  }
}
