/*
 * Reads filter parameters from a request map, builds a SQL query over one test run's session
 * tables, runs it, and returns the rows as a JSON array string. The constructor fills defaults for
 * missing parameters. getSessionDetailsResponse calls getQuery, which also sets scriptNameCond,
 * then passes both to DBConnection; the query holds one ? placeholder, in the sessionname
 * comparison. Request times are shifted from absolute milliseconds to offsets from the run's epoch
 * for the query, and result times are shifted back. With count=true the same query yields a single
 * total instead of rows.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.sql.ResultSet;

import javax.ws.rs.core.MultivaluedMap;

import pac1.Bean.Har.DBConnection;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class SessionDetails
{

  private String className = "SessionDetails";
  private String startTime;
  private String endTime;
  private String status;
  private String location;
  private String monitor;
  private String testRun;
  private String offset;
  private String limit;
  private String count;
  private String scriptName;
  /**
   * Set only as a side effect of getQuery, so getQuery must run before this is read;
   * getSessionDetailsResponse keeps that order.
   */
  private String scriptNameCond;
  
  /**
   * starttime, endtime, monitor and scriptName stay null when absent, while the rest default to
   * ALL, -1 or false, which getQuery reads as no filter. A missing starttime or endtime makes
   * Long.parseLong throw inside getQuery, which then returns null.
   */
  public SessionDetails(MultivaluedMap<String, String> sessionRequest)
  {
    this.startTime = sessionRequest.getFirst("starttime");
    this.endTime = sessionRequest.getFirst("endtime");
    status = sessionRequest.getFirst("status")==null?"ALL":sessionRequest.getFirst("status");
    location = sessionRequest.getFirst("location")==null?"ALL":sessionRequest.getFirst("location");
    this.monitor = sessionRequest.getFirst("monitor");
    // The -1 default is still parsed and appended to every table name, giving names such as
    // sessionrecord_-1.
    this.testRun =  sessionRequest.getFirst("testRun") == null ? "-1":sessionRequest.getFirst("testRun");
    this.offset =  sessionRequest.getFirst("offset") == null ? "-1":sessionRequest.getFirst("offset");
    this.limit =  sessionRequest.getFirst("limit") == null ? "-1":sessionRequest.getFirst("limit");
    this.count =  sessionRequest.getFirst("count") == null ? "false":sessionRequest.getFirst("count");
    this.scriptName =  sessionRequest.getFirst("scriptName");
   
  }
  
  /**
   * Any exception is logged, and the method returns whatever rows were added before it, possibly
   * the empty array "[]".
   */
  public String getSessionDetailsResponse() {

   Log.debugLogAlways(className, "","", "", "Inside getSessionDetailsResponse");
    JsonArray json = new JsonArray();
    String query = getQuery();
    
    ResultSet rs ;

    try
    {
      rs = DBConnection.getInstance().getResultSet(query, scriptNameCond);
      long cavEpochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(testRun));
      // In count mode the select clause is count(*) as totalCount, read here by position and
      // emitted under the key TOTAL COUNT.
      if(count.equalsIgnoreCase("true")) {
        while (rs.next()) {
          JsonObject data = new JsonObject();
          data.addProperty("TOTAL COUNT",rs.getInt(1));
          json.add(data);
        }
      } else {
        while (rs.next()) {        
          JsonObject data = new JsonObject();
          data.addProperty("sessionindex",rs.getInt("sessionindex"));
          data.addProperty("sessioninstance",rs.getInt("sessioninstance"));
          data.addProperty("userindex ",rs.getInt("userindex")); // the key with the space stays for clients that read it
          data.addProperty("userindex",rs.getInt("userindex"));
          data.addProperty("childindex",rs.getInt("childindex"));
          data.addProperty("access",rs.getString("access"));
          data.addProperty("location",rs.getString("location"));
          data.addProperty("browser",rs.getString("browser"));
          // Stored milliseconds are cut to whole seconds before cavEpochTime is added: a stored
          // 65500 with cavEpochTime 1000 gives (65 + 1000) * 1000 = 1065000, so the 500 ms are
          // lost.
          data.addProperty("starttime",((rs.getLong("starttime")/1000 + cavEpochTime)*1000l));
          data.addProperty("endtime",((rs.getLong("endtime")/1000 + cavEpochTime)*1000l));
          data.addProperty("status",rs.getInt("status"));
          data.addProperty("generator_name",rs.getString("generator_name"));
          data.addProperty("steps",rs.getInt("steps"));
          data.addProperty("errorname",rs.getString("errorname"));
          json.add(data);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, " getSessionDetailsResponse","","","Exception", e);
    }
    return json.toString();
  }

  public String getQuery() {
    try {
      // Without a non-empty scriptName the condition is derived from testRun and monitor; an empty
      // scriptName counts as absent.
      scriptNameCond = "default/default/.UrlBasedScript_"+testRun+"_"+monitor;
      if(scriptName != null && !scriptName.equalsIgnoreCase("")) {
        scriptNameCond = "default/default/"+scriptName;
      }
      long eststartTimeNS = Long.parseLong(startTime);
      long estendTimeNS = Long.parseLong(endTime);
      Log.debugLogAlways(className, "getQuery", "", "", "Start Time "+startTime+" in ms " + eststartTimeNS+ " End Time "+endTime+" in ms "+ estendTimeNS);
      // Reverse of the response conversion: a request 1065999 with cavEpochTime 1000 gives (1065 -
      // 1000) * 1000 = 65000, again truncated to whole seconds. The epoch is looked up once for
      // each bound.
      long queryStartTime = (eststartTimeNS/1000 - rptUtilsBean.getCavEpochTime(Integer.parseInt(testRun)))*1000;
      long queryEndTime = (estendTimeNS/1000 - rptUtilsBean.getCavEpochTime(Integer.parseInt(testRun)))*1000;
      
      Log.debugLogAlways(className, "getQuery", "", "", "Start Time "+startTime+" in ms " + queryStartTime+ " End Time "+endTime+" in ms "+ queryEndTime);
      String statusCond = "";
      // Any status other than ALL, empty or pass, compared case-insensitively, selects failed
      // sessions; status=fail and status=xyz behave alike.
      if(!status.equalsIgnoreCase("ALL")&&!status.equalsIgnoreCase("")) {
        if(status.equalsIgnoreCase("pass")) {
          statusCond = " and s.status=0";
        } else {
          statusCond = " and s.status!=0";
        }
      }
      
      if(!location.equalsIgnoreCase("ALL")&&!location.equalsIgnoreCase("")) {
        // Appends to statusCond, so the status and location filters land together in the query;
        // quotes are doubled as for the monitor name.
        statusCond = statusCond + " and s.location='"+location.replace("'", "''")+"'";
      }
      
      String limitOffsetCond = "";
      
      // Integer.valueOf throws on non-numeric input, so getQuery returns null; an offset given
      // without a limit yields only the offset clause.
      if(!limit.equalsIgnoreCase("-1")&&!limit.equalsIgnoreCase("")){
        limitOffsetCond = " limit " + Integer.valueOf(limit);
      }
      if(!offset.equalsIgnoreCase("-1")&&!offset.equalsIgnoreCase("")) {
        limitOffsetCond = limitOffsetCond + "  offset " + Integer.valueOf(offset);
      }

      String selectClause = "sessions.*, pages.count as steps";
      String orderByClause = " order by starttime desc ";
      // Count mode also drops the ordering, while any limit and offset still apply to the
      // aggregate.
      if(count.equalsIgnoreCase("true")) {
        selectClause = "count(*) as totalCount";
        orderByClause = "";
      }

      // quotes in the monitor name are doubled so it stays inside the SQL literal
      String monitorCond = monitor == null ? null : monitor.replace("'", "''");

      // testRun is appended directly to table names such as sessionrecord_, runprofile_ and
      // pagerecord_. Sessions must belong to the monitor's run-profile group, match the script
      // name bound to ?, end strictly inside the window and join an errorcodes row whose errorcode
      // equals their status. The lateral subquery counts pages of the same session instance and
      // child that start within the session and end inside the window; that count becomes steps.
      String queryStr = "select "+selectClause+" from( Select s.sessionindex,s.sessioninstance,s.userindex,s.childindex,s.access,s.location,s.browser,s.starttime,"
          + "s.endtime,s.status,err.errorname,(select generatorname from generatortable_"+testRun+" where generatorid = s.generatorid ) as "
          + "generator_name from sessionrecord_"+testRun+" as s ,errorcodes_"+testRun+" as err where s.sessionindex in (select sessionprofileindex from runprofile_"
          + ""+testRun+" where groupname = '"+monitorCond+"') and s.runprofileindex in (select groupnum from runprofile_"+testRun+" where groupname = '"
          + ""+monitorCond+"') and s.sessionindex in (select sessionindex from sessiontable_"+testRun+" where sessionname = ?) and s.endtime >"+queryStartTime+" and s.endtime <"+queryEndTime+" "+ statusCond + " and err.errorcode = s.status and "
          + "err.objecttype =3 ) as sessions left join lateral ( select count(*) as count from pagerecord_"+testRun+" as pages where pages.sessioninstance = sessions.sessioninstance and pages.childindex=sessions.childindex "
          + "and pages.starttime>=sessions.starttime and pages.starttime<sessions.endtime and pages.endtime >="+queryStartTime+" and pages.endtime <"+queryEndTime+" ) as pages on true "+orderByClause+" "
                  + "" + limitOffsetCond+" ;";

      
      Log.debugLogAlways(className, "getQuery","", "", "QUERY:"+ queryStr);
      return queryStr;
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, " getQuery","", "", "Exception", e);
    }
    // Reached after any parse or build failure, so callers of getQuery must handle a null query.
    return null;
  }
 
}
