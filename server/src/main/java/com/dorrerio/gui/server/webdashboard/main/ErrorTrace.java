/*
 * Runs a filtered query over one test run's error trace records and returns the matching rows as a
 * JSON array string. The constructor reads the filters from request parameters and stores -1 or
 * "NA" for any optional one that is missing or empty, which marks it as unfiltered.
 * getErrorTraceResponse calls getQuery, runs the SQL through DBConnection, turns each row into a
 * JSON object and converts stored relative timestamps back to absolute milliseconds with the run's
 * epoch. getQuery does the reverse conversion for the requested window, names every table by the
 * test run number, and adds a condition only for each filter not holding its marker.
 */
package com.dorrerio.gui.server.webdashboard.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.sql.ResultSet;

import javax.ws.rs.core.MultivaluedMap;

import pac1.Bean.Har.DBConnection;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class ErrorTrace {

    /**
     * Each of these holds -1 when its parameter is absent or empty, and getQuery then leaves out
     * the matching condition.
     */
    private Integer sessionIndex, sessionInstance, pageIndex, pageInstance, nvmid;
    private Long starttime, endtime;
    private Integer testRun;
    private Integer generatorId;
    private String sessionName;
    private String generatorName;
    private String pageName;
    private String groupName;

    private Long sessStartTime;
    private Long sessEndTime;

    private String className = "ErrorTrace";

    public ErrorTrace(MultivaluedMap<String, String> paramsMap) {
        this.sessionIndex = (paramsMap.getFirst("sessionindex") != null && !paramsMap.getFirst("sessionindex").equals("")) ? Integer.valueOf(paramsMap.getFirst("sessionindex")) : -1;
        this.sessionInstance = (paramsMap.getFirst("sessioninstance") != null && !paramsMap.getFirst("sessioninstance").equals("")) ? Integer.valueOf(paramsMap.getFirst("sessioninstance")) : -1;
        this.pageIndex = (paramsMap.getFirst("pageindex") != null && !paramsMap.getFirst("pageindex").equals("")) ? Integer.valueOf(paramsMap.getFirst("pageindex")) : -1;
        this.pageInstance = (paramsMap.getFirst("pageinstance") != null && !paramsMap.getFirst("pageinstance").equals("")) ? Integer.valueOf(paramsMap.getFirst("pageinstance")) : -1;
        this.nvmid = (paramsMap.getFirst("nvmid") != null && !paramsMap.getFirst("nvmid").equals("")) ? Integer.valueOf(paramsMap.getFirst("nvmid")) : -1;
        // starttime, endtime and testrun have no default, so each must be present and numeric or
        // Long.valueOf and Integer.valueOf throw NumberFormatException out of the constructor.
        this.starttime = Long.valueOf(paramsMap.getFirst("starttime"));
        this.endtime = Long.valueOf(paramsMap.getFirst("endtime"));
        this.testRun = Integer.valueOf(paramsMap.getFirst("testrun"));
        this.generatorId = (paramsMap.getFirst("generatorid") != null && !paramsMap.getFirst("generatorid").equals("")) ? Integer.valueOf(paramsMap.getFirst("generatorid")) : -1;
        this.sessionName = (paramsMap.getFirst("sessionname") != null && !paramsMap.getFirst("sessionname").equals("")) ? paramsMap.getFirst("sessionname") : "NA";
        this.generatorName = (paramsMap.getFirst("generatorname") != null && !paramsMap.getFirst("generatorname").equals("")) ? paramsMap.getFirst("generatorname") : "NA";
        this.pageName = (paramsMap.getFirst("pagename") != null && !paramsMap.getFirst("pagename").equals("")) ? paramsMap.getFirst("pagename") : "NA";
        // Parameter keys are case-sensitive, so this one must be sent as "groupName", unlike the
        // all-lowercase keys above.
        this.groupName = (paramsMap.getFirst("groupName") != null && !paramsMap.getFirst("groupName").equals("")) ?  paramsMap.getFirst("groupName") : "NA";
        // Only null is checked here, so an empty sessStartTime or sessEndTime still throws
        // NumberFormatException; -1 is later treated as no session time filter.
        this.sessStartTime = paramsMap.getFirst("sessStartTime") == null ? -1 : Long.valueOf(paramsMap.getFirst("sessStartTime"));
        this.sessEndTime = paramsMap.getFirst("sessEndTime") == null ? -1  : Long.valueOf(paramsMap.getFirst("sessEndTime"));
    }

    public String  getErrorTraceResponse() {
        String method = "getErrorTraceResponse";

        Log.debugLogAlways(className, method, "", "", "sessionIndex:" + sessionIndex + " sessionInstance:" + sessionInstance + " pageIndex:" + pageIndex + " pageInstance:" + pageInstance + " nvmid:" + nvmid + " starttime:" + starttime + " endtime:" + endtime + " testRun:" + testRun + " generatorId:" + generatorId + " sessionName:" + sessionName + " generatorName:" + generatorName);

        String query = getQuery();

        JsonArray jsonArrayFinal = new JsonArray();

        try {
            
            ResultSet rs = DBConnection.getInstance().getResultSet(query);
            
            // The epoch is read again in getQuery, so both conversions use the same testRun value.
            long timeDiffMSec = rptUtilsBean.getCavEpochTime(testRun);
            
            while (rs.next()) {
                JsonObject jsonResponse = new JsonObject();
                
                // Converts the stored relative timestamp back to absolute milliseconds: stored
                // 1000123 with epoch 1699999000 gives 1000123 + 1699999000 * 1000 = 1700000000123.
                jsonResponse.addProperty("timestamp", rs.getLong("timestamp") + timeDiffMSec * 1000);
                jsonResponse.addProperty("sessionindex", rs.getInt("sessionindex"));
                jsonResponse.addProperty("sessionname", rs.getString("sessionname"));
                jsonResponse.addProperty("pageindex", rs.getInt("pageindex"));
                jsonResponse.addProperty("pagename", rs.getString("pagename"));
                jsonResponse.addProperty("pageinstance", rs.getInt("pageinstance"));
                jsonResponse.addProperty("txinstance", rs.getInt("txinstance"));
                jsonResponse.addProperty("transactionindex", rs.getInt("transactionindex"));
                jsonResponse.addProperty("type", rs.getString("type"));
                jsonResponse.addProperty("subtype", rs.getString("subtype"));
                jsonResponse.addProperty("msg", rs.getString("msg"));
                jsonResponse.addProperty("msg", rs.getString("msg"));
                jsonResponse.addProperty("errorname", rs.getString("errorname"));
                
                // partition and respbodyorigname come from the left-joined page dump table and are
                // null when no dump matched the error.
                String partition = rs.getString("partition");
                String respbodyorigname = rs.getString("respbodyorigname");
                if (respbodyorigname != null) {
                    // For example testRun 12, partition P1 and name abc give
                    // "/logs/TR12/P1/page_dump/docs/abc.jpeg"; rows without a dump get none of
                    // these three properties.
                    String urlToThisImage = String.format("/logs/TR%s/%s/page_dump/docs/%s.jpeg", testRun, partition, respbodyorigname);
                    jsonResponse.addProperty("respbodyorigname", respbodyorigname);
                    jsonResponse.addProperty("respbodyorignameURL", urlToThisImage);
                    jsonResponse.addProperty("partition", partition);
                }

                jsonArrayFinal.add(jsonResponse);
            }

        } catch (Exception e) {
            // Any failure is logged and the rows gathered so far are still returned, so a failed
            // query yields "[]".
            e.printStackTrace();
            Log.stackTraceLog(className, method, "", "", "EXCEPTION", e);
        }
        return jsonArrayFinal.toString();
    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String escapeSqlLiteral(String value) {
        // value must not be null; callers only pass name fields, which the constructor defaults to
        // "NA".
        return value.replace("'", "''");
    }

    public String getQuery() {
        Long timeStampStart = starttime, ts = endtime, sessionStartT = sessStartTime, sessionEndT = sessEndTime;
        String sessionBean = null, sessionTable = null, pageTable = null, generatorTable = null, errorCodes = null, errorTraceQuery, query;
         Long timeDiffMSec = rptUtilsBean.getCavEpochTime(testRun);
         // Convert absolute times to times relative to the test run's epoch, keeping milliseconds
         timeStampStart = timeStampStart%1000 + ((timeStampStart / 1000 - rptUtilsBean.getCavEpochTime(testRun)) * 1000);
         // For example 1700000000123 with epoch 1699999000 gives 123 + (1700000000 - 1699999000) *
         // 1000 = 1000123, the inverse of the conversion in getErrorTraceResponse.
         ts = ts%1000 + ((ts / 1000 - rptUtilsBean.getCavEpochTime(testRun)) * 1000);
        
         // The -1 marker becomes -1 + (0 - epoch) * 1000, which stays negative for any
         // non-negative epoch, so the check before the session time condition still sees it as
         // unset.
         sessionStartT = sessionStartT%1000 + ((sessionStartT / 1000 - rptUtilsBean.getCavEpochTime(testRun)) * 1000);
         sessionEndT = sessionEndT%1000 + ((sessionEndT / 1000 - rptUtilsBean.getCavEpochTime(testRun)) * 1000);
        Log.debugLogAlways(className, "getQuery", "", "", "starttime" + timeStampStart + " endtime" + ts + "  epochtime" + timeDiffMSec);
        // Every table is per test run, so testRun 12 reads errortracerecord_12, sessiontable_12
        // and so on.
        errorCodes = "errorcodes_" + testRun;
        sessionTable = "sessiontable_" + testRun;
        pageTable = "pagetable_" + testRun;
        sessionBean = "sessionrecord_" + testRun;
        generatorTable = "generatortable_" + testRun;

        errorTraceQuery = "errortracerecord_" + testRun;
        // The page dump join is a left join so errors without a dump still appear; a dump matches
        // when the error's timestamp lies inside its start and end times and the low 8 bits of
        // childidx equal the error's childindex. The tables after the comma are plain cross joins
        // whose conditions are added further down.
        query = "select timestamp,err.sessionindex as sessionindex,sess.sessionname as sessionname,err.sessioninstance,err.pageindex,page.pagename,err.pageinstance as pageinstance,txinstance,transactionindex,type,subtype,msg,errcode.errorname, pgd.respbodyorigname, pgd.partition from "
                + errorTraceQuery + " as err left join pagedumprecord_" + testRun + " as pgd on err.generationid=pgd.generatorid and err.childindex=(pgd.childidx & 255) and err.sessionindex = pgd.sessionindex and err.pageindex=pgd.pageindex and pgd.starttime<=err.timestamp and pgd.endtime>=err.timestamp and err.sessioninstance=pgd.sessioninstance and err.pageinstance=pgd.pageinstance ,"
                + sessionTable + " as sess," + pageTable + " as page, " + generatorTable + " as gen, " + errorCodes + " as errcode ";
        boolean and = false;
        // The session record table is joined only when session index, session instance, nvmid,
        // generator id and group name are all given; its conditions then open the WHERE clause,
        // and the group name is matched through the runprofile table's group numbers.
        if (sessionInstance != -1 && sessionIndex != -1 && nvmid != -1 && generatorId != -1 && !groupName.equals("NA")) {

            query += ", " + sessionBean + " as sessrecord  where sessrecord.sessionindex=" + sessionIndex + " and sessrecord.sessioninstance=" + sessionInstance + " and (sessrecord.childindex & 255  =" + nvmid + ") and sessrecord.generatorid=" + generatorId + " and sessrecord.runprofileindex in (select groupnum from runprofile_" + testRun + " where groupname = '" + escapeSqlLiteral(groupName) + "')";
            and = true;
        }



        // The and flag records whether a WHERE clause already exists, so the next condition gets
        // the right connector.
        query += (and == true) ? " and " : " where ";
        // Both window ends are inclusive; these equalities tie the cross-joined session, page,
        // generator and error code tables to each error row.
        query += " err.timestamp>=" + timeStampStart + " and err.timestamp<=" + ts + " and err.sessionindex=sess.sessionindex and err.sessionindex=page.sessionindex and page.pageindex=err.pageindex and err.generationid=gen.generatorid and errcode.errorcode = err.type and errcode.objecttype = 1";

        if (sessionInstance != -1) {
            query += " and err.sessioninstance=" + sessionInstance;
        }
        if (nvmid != -1) {
            // Here childindex is compared to nvmid whole, while the session record condition above
            // masks it with 255.
            query += " and  err.childindex=" + nvmid;
        }
        if (generatorId != -1) {
            query += " and  err.generationid=" + generatorId;
        }

        if (!sessionName.equals("NA") && !sessionName.equals("")) {
           // The name is stored back into the field as a quoted literal, for example "Login" with
           // testRun 12 becomes 'default/default/.UrlBasedScript_12_Login'.
           sessionName = "'default/default/.UrlBasedScript_" + testRun + "_" + escapeSqlLiteral(sessionName) + "'";
            query += " and sess.sessionname =" + sessionName;
        }
        if (sessionIndex != -1) {
            query += " and sess.sessionindex=" + sessionIndex;
        }
        if (!generatorName.equals("NA") && !generatorName.equals("")) {
            query += " and gen.generatorname ='" + escapeSqlLiteral(generatorName) + "'";
        }
        if (!pageName.equals("NA") && !pageName.equals("")) {
            query += " and page.pagename ='" + escapeSqlLiteral(pageName) + "'";
        }

        // This uses the sessrecord alias, so it is added only when that table was joined and both
        // converted session times are non-negative.
        if (and && sessionStartT != null && sessionEndT != null && sessionEndT > -1 && sessionStartT > -1) {
            query += " and sessrecord.starttime >= " + sessionStartT + " and sessrecord.starttime <= " + sessionEndT;
        }



        Log.debugLogAlways(className, "getQuery", "", "", "QUERY " + query);

        return query;
    }
}
