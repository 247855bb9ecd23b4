/*
 * Runs an alert query against the alert-history database and turns each row into an AlertDetailDTO
 * for a dashboard overlay. getResultSetForAlertOverlay takes its connection from getConnection,
 * which delegates to AlertDBHistory. It hands the connection back through closeConnection in its
 * finally block, after closing the result set and statement. Row timestamps are shifted by the
 * caller's cavStartTime before formatting. A failing row is dropped while the rest continue, but a
 * failure outside the row loop makes the method return null instead of a list.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.dto.AlertDetailDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.TimeZone;

import pac1.Bean.AlertEx.AlertDBHistory;
import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.multiConditionAlert.AlertUtility;

public class OverlayDBOperations 
{
   private static final String className="OverlayDBOperations";
   
  
  /**
   * Logs only when AlertSetting.alertDebugLevel exceeds 1; the connection comes from
   * AlertDBHistory and the caller owns closing it.
   */
  public static Connection getConnection() throws SQLException
   {
     if(AlertSetting.alertDebugLevel > 1)  Log.debugLogAlways(className, "getConnection", "", "", "Method starts. creating connection");
        return AlertDBHistory.getConnection();
   }
  
  /**
   * Ignores null and swallows any close failure, so it can sit in a finally block without
   * replacing the exception that got there.
   */
  public static void closeConnection(Connection con)
  {
    try 
      {
         if (con != null) { con.close(); con = null; }
      }catch(Exception e) {con=null;}
  }
  
  
  /**
   * alertQuery is executed exactly as given with no bound parameters, so it must be a complete
   * statement selecting every column read below. Returns an empty list when no rows match, and
   * null when the connection, statement or iteration fails.
   */
  public static ArrayList<AlertDetailDTO> getResultSetForAlertOverlay(String alertQuery, long cavStartTime)
     {
       if(ModuleDebugLevel.webDashboardLogs > 1)
           Log.debugLogAlways(className, "getResultSetForAlertOverlay", "","","Method called. epochTime = " + cavStartTime);
        Connection con=null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
       try
       {
         con = getConnection();
         pstmt = con.prepareStatement(alertQuery);
         rs = pstmt.executeQuery();
         AlertDetailDTO alertDetailDTO = null;
         ArrayList<AlertDetailDTO> resultSetList = new ArrayList<AlertDetailDTO>();
         while(rs.next())
         {
           // Each row has its own try, so a row whose columns can't be read is printed to stderr
           // and dropped rather than aborting the list; nulling alertDetailDTO is what keeps it
           // out of the list below.
           try
           {
           if(ModuleDebugLevel.webDashboardLogs > 3)
               Log.debugLogAlways(className, "getResultSetForAlertOverlay", "","","Filling alert detail DTO");
             alertDetailDTO = new AlertDetailDTO();
             byte status   = rs.getByte("status");
             byte prevseverity = rs.getByte("prevseverity");
             byte severity = rs.getByte("severity");
             byte alerttype = rs.getByte("alerttype");
             long time = rs.getLong("key");
             alertDetailDTO.setAlertValue(rs.getString("mcAlertValue"));
             alertDetailDTO.setRuleName(AlertUtility.getReplacesASCIIByChars(rs.getString("rulename")));
           
             alertDetailDTO.setAlertType(AlertUtility.getAlertTypeNew(alerttype));
         
             alertDetailDTO.setSeverity(AlertUtility.getAlertSeverity(severity));
         
             long timestamp = rs.getLong("timestamp"); 
         
             // The stored value is an offset added to cavStartTime, for example 5000 + 1000000 =
             // 1005000, and the sum is formatted as MM/dd/yyyy HH:mm:ss in the JVM's default time
             // zone, so the same row renders differently on servers set to other zones.
             String convertedTime = ExecutionDateTime.convertDateTimeStampToFormattedString(timestamp+cavStartTime,"MM/dd/yyyy HH:mm:ss",TimeZone.getDefault());
         
             // The raw sum is kept alongside the formatted string, so callers can compare times
             // numerically.
             alertDetailDTO.setTmpTimeStamp(timestamp+cavStartTime);
         
             alertDetailDTO.setAlertTime(convertedTime);
             alertDetailDTO.setAlertMsg(AlertUtility.getReplacesASCIIByChars(rs.getString("alertmessage")));
             alertDetailDTO.setTier(rs.getString("tier"));
             alertDetailDTO.setServer(rs.getString("server"));
             alertDetailDTO.setMcsatisfiedggv(rs.getString("mcsatisfiedggv"));
             if(ModuleDebugLevel.webDashboardLogs > 3)
               Log.debugLogAlways(className, "getResultSetForAlertOverlay", "","","Adding alertDetailDTO = " + alertDetailDTO);
           }
           catch(Exception e){e.printStackTrace(); alertDetailDTO = null;}
           if(alertDetailDTO != null)
              resultSetList.add(alertDetailDTO);
         }
         return resultSetList;
       }catch(Exception e)
       {
          Log.stackTraceLog(className, "getResultSetForAlertOverlay", "","","Error in getting alert data", e);
          return null;
       }
       finally
       {
         
         // The result set and statement are closed before the connection; if either close throws,
         // the remaining close is skipped, but closeConnection still runs.
         try
         {
           
           if(rs != null){rs.close(); rs = null;}
           if(pstmt != null){pstmt.close(); pstmt = null;}
         }
         catch(Exception ee){rs = null; pstmt = null;}
         OverlayDBOperations.closeConnection(con);
      }
       
     }//getResultSetForAlertOverlay()
}//OverlayDBOperations
