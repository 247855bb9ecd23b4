/*
 * Fetches error trace records for one test run as a JSON array string, using request parameters as
 * optional filters. The constructor reads the parameters into fields, with -1 standing for an
 * absent numeric filter and "NA" for an absent name. getQuery turns the fields into a SQL
 * statement over tables whose names end in the test run number, adding a clause only for filters
 * that differ from their default. getErrorTraceResponse runs that query and maps each row to a
 * JSON object. Times arrive as absolute milliseconds, are shifted by the run's cav epoch (in
 * seconds) before querying, and are shifted back in the output.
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
   * The numeric filters below hold -1 when the parameter is missing or empty, and each clause in
   * getQuery checks for -1 before adding a condition.
   */
  private Integer sessionIndex;
  private Integer sessionInstance;
  private Integer pageIndex;
  private Integer pageInstance;
  private Integer nvmid;
  /**
   * These are required absolute millisecond bounds, with no default applied to them.
   */
  private Long starttime;
  private Long endtime;
  private Integer testRun;
  private Integer generatorId;
  private String sessionName;
  private String generatorName;
  private String pageName;
   private String groupName;
   /**
    * These hold -1 when absent. They only narrow the result when the sessionrecord join is in the
    * query.
    */
   private Long sessStartTime;
   private Long sessEndTime;
   private String className = "ErrorTrace";
  
  public ErrorTrace(MultivaluedMap<String, String> INP_PARMS){
    this.sessionIndex = INP_PARMS.getFirst("sessionindex") != null && !INP_PARMS.getFirst("sessionindex").equals("") ? Integer.valueOf(INP_PARMS.getFirst("sessionindex")) : -1;
    this.sessionInstance = INP_PARMS.getFirst("sessioninstance") != null && !INP_PARMS.getFirst("sessioninstance").equals("") ? Integer.valueOf(INP_PARMS.getFirst("sessioninstance")) : -1;
    this.pageIndex = INP_PARMS.getFirst("pageindex") != null && !INP_PARMS.getFirst("pageindex").equals("") ? Integer.valueOf(INP_PARMS.getFirst("pageindex")) : -1;
    this.pageInstance = INP_PARMS.getFirst("pageinstance") != null && !INP_PARMS.getFirst("pageinstance").equals("") ? Integer.valueOf(INP_PARMS.getFirst("pageinstance")) : -1;
    this.nvmid = INP_PARMS.getFirst("nvmid") != null && !INP_PARMS.getFirst("nvmid").equals("") ? Integer.valueOf(INP_PARMS.getFirst("nvmid")) : -1;
    // starttime, endtime and testrun have no fallback, so a missing or non-numeric value makes the
    // valueOf call throw and no object is built.
    this.starttime = Long.valueOf(INP_PARMS.getFirst("starttime"));
    this.endtime = Long.valueOf(INP_PARMS.getFirst("endtime"));
    this.testRun = Integer.valueOf(INP_PARMS.getFirst("testrun"));
    this.generatorId = INP_PARMS.getFirst("generatorid") != null && !INP_PARMS.getFirst("generatorid").equals("") ? Integer.valueOf(INP_PARMS.getFirst("generatorid")) : -1;
    this.sessionName = INP_PARMS.getFirst("sessionname") != null && !INP_PARMS.getFirst("sessionname").equals("") ? INP_PARMS.getFirst("sessionname") : "NA";
    this.generatorName = INP_PARMS.getFirst("generatorname") != null && !INP_PARMS.getFirst("generatorname").equals("") ? INP_PARMS.getFirst("generatorname") : "NA";
    this.pageName = INP_PARMS.getFirst("pagename") != null && !INP_PARMS.getFirst("pagename").equals("") ? INP_PARMS.getFirst("pagename") : "NA";
    // This key is read as "groupName", unlike the all-lowercase keys above.
    this.groupName = INP_PARMS.getFirst("groupName") != null && !INP_PARMS.getFirst("groupName").equals("") ? INP_PARMS.getFirst("groupName") : "NA";
     
    // Only null is checked here, so an empty string reaches Long.valueOf and throws
    // NumberFormatException.
    this.sessStartTime = INP_PARMS.getFirst("sessStartTime") == null ? -1L : Long.valueOf(INP_PARMS.getFirst("sessStartTime"));
    this.sessEndTime = INP_PARMS.getFirst("sessEndTime") == null ? -1L : Long.valueOf(INP_PARMS.getFirst("sessEndTime"));
  }
  
  /**
   * Any exception is logged and the array built so far is returned, so a failure yields partial
   * rows or "[]" rather than an error to the caller.
   */
  public String getErrorTraceResponse(){
    Log.debugLogAlways(className, "getErrorTraceResponse","", "", "sessionIndex:"+sessionIndex+" sessionInstance:"+sessionInstance+" pageIndex:"+pageIndex+" pageInstance:"+pageInstance+" nvmid:"+nvmid+" starttime:"+starttime+" endtime:"+endtime+" testRun:"+testRun+" generatorId:"+generatorId+" sessionName:"+sessionName+" generatorName:"+generatorName);
    
    String query = getQuery();
    JsonArray jArr = new JsonArray();
    try{
      ResultSet rSet = DBConnection.getInstance().getResultSet(query);
      // getCavEpochTime is in seconds, hence the *1000 below. For example, a stored timestamp of
      // 5000 with an epoch of 100 is returned as 5000 + 100000 = 105000.
      long cavEpochTime = rptUtilsBean.getCavEpochTime(testRun);
      while (rSet.next()) {
        JsonObject jObj = new JsonObject();
        // Stored timestamps are relative to the cav epoch; convert back to absolute milliseconds
        jObj.addProperty("timestamp", rSet.getLong("timestamp") + cavEpochTime*1000);
        jObj.addProperty("sessionindex", rSet.getInt("sessionindex"));
        jObj.addProperty("sessionname", rSet.getString("sessionname"));
        jObj.addProperty("pageindex", rSet.getInt("pageindex"));
        jObj.addProperty("pagename", rSet.getString("pagename"));
        jObj.addProperty("pageinstance", rSet.getInt("pageinstance"));
        jObj.addProperty("txinstance", rSet.getInt("txinstance"));
        jObj.addProperty("transactionindex", rSet.getInt("transactionindex"));
        jObj.addProperty("type", rSet.getString("type"));
        jObj.addProperty("subtype", rSet.getString("subtype"));
        jObj.addProperty("msg", rSet.getString("msg"));
        jObj.addProperty("msg", rSet.getString("msg"));
        jObj.addProperty("errorname",rSet.getString("errorname"));
        String partition = rSet.getString("partition");
        String respBodyOrigName = rSet.getString("respbodyorigname");
        String respBodyOrigNameURL ; 
        // respbodyorigname is null when the left join found no matching page dump, and then the
        // URL, name and partition keys are all left out.
        if(respBodyOrigName!=null) {
         // With testRun 12, partition "p1" and name "abc", this gives
         // /logs/TR12/p1/page_dump/docs/abc.jpeg.
         respBodyOrigNameURL = String.format("/logs/TR%s/%s/page_dump/docs/%s.jpeg", testRun, partition, respBodyOrigName);
         jObj.addProperty("respbodyorigname", respBodyOrigName);
         jObj.addProperty("respbodyorignameURL", respBodyOrigNameURL);
        jObj.addProperty("partition", partition);
      }
        jArr.add(jObj);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.stackTraceLog(className, "getErrorTraceResponse", "","", "EXCEPTION",e);
    }
    return jArr.toString();
  }
  
  public String getQuery(){
       Long starttime = this.starttime;
    Long endtime = this.endtime;
    Long sessStartTime = this.sessStartTime;
    Long sessEndTime = this.sessEndTime;

        Long cavepochtime = rptUtilsBean.getCavEpochTime(testRun);

       //Make the times relative by removing the cav epoch
       starttime = (starttime/1000 - rptUtilsBean.getCavEpochTime(testRun)) * 1000;
       endtime = (endtime /1000 - rptUtilsBean.getCavEpochTime(testRun)) * 1000;
        
       // A defaulted -1 becomes (0 - epoch) * 1000, which is negative for a positive epoch, so the
       // session window check further down skips it.
       sessStartTime = (sessStartTime/1000 - rptUtilsBean.getCavEpochTime(testRun)) * 1000;
       sessEndTime = (sessEndTime /1000 - rptUtilsBean.getCavEpochTime(testRun)) * 1000;
        
    Log.debugLogAlways(className, "getQuery", "", "", "starttime" +starttime + " endtime" + endtime+ "  epochtime"+cavepochtime);
    // Page dumps are left-joined, so an error row is kept even with no dump whose window contains
    // the error timestamp. The other tables are comma joins tied together by the WHERE conditions
    // added below.
    String query = "select timestamp,err.sessionindex as sessionindex,sess.sessionname as sessionname,err.sessioninstance,"
            + "err.pageindex,page.pagename,err.pageinstance as pageinstance,txinstance,transactionindex,type,subtype,msg,errcode.errorname, pgd.respbodyorigname, pgd.partition from errortracerecord_"+testRun+" as err "
            + "left join pagedumprecord_"+testRun+" as pgd on err.generationid=pgd.generatorid and err.childindex=pgd.childidx and err.sessionindex = pgd.sessionindex and err.pageindex=pgd.pageindex "
            + "and pgd.starttime<=err.timestamp and pgd.endtime>=err.timestamp and err.sessioninstance=pgd.sessioninstance and err.pageinstance=pgd.pageinstance ,sessiontable_"+testRun+" as sess,pagetable_"+testRun+" as page, generatortable_"+testRun+" as gen, errorcodes_"+testRun+" as errcode ";
    boolean sessFlag = false;
    // The sessionrecord join is added only when all four ids are set and a group is named. It
    // restricts rows to session records whose run profile belongs to that group, and single quotes
    // in the name are doubled.
    if(sessionInstance!=-1 && sessionIndex!=-1 && nvmid!=-1 && generatorId!=-1 && !this.groupName.equals("NA")){
      query = query+", sessionrecord_"+testRun+" as sessrecord  where sessrecord.sessionindex="+sessionIndex+" and "
              + "sessrecord.sessioninstance="+sessionInstance+" and sessrecord.childindex="+nvmid+" and sessrecord.generatorid="+generatorId+ " and sessrecord.runprofileindex in (select groupnum from runprofile_"+testRun+" where groupname = '"+this.groupName.replace("'", "''")+"')";
      sessFlag = true;
    }
    // When the sessionrecord branch ran, WHERE is already open, so the shared conditions must
    // start with "and" rather than "where".
    if(sessFlag){
            query = query+" and "
            + " err.timestamp>="+starttime+" and err.timestamp<="+endtime+" and err.sessionindex=sess.sessionindex and "
            + "err.sessionindex=page.sessionindex and page.pageindex=err.pageindex and err.generationid=gen.generatorid and errcode.errorcode = err.type and errcode.objecttype = 1";
    } else{
            query = query+" where "
            + " err.timestamp>="+starttime+" and err.timestamp<="+endtime+" and err.sessionindex=sess.sessionindex and "
            + "err.sessionindex=page.sessionindex and page.pageindex=err.pageindex and err.generationid=gen.generatorid and errcode.errorcode = err.type and errcode.objecttype = 1";
    }
    
    if(sessionInstance!=-1){
      query = query+" and err.sessioninstance="+sessionInstance;
    }
    if(nvmid!=-1){
      query = query+" and  err.childindex="+nvmid;
    }
    if(generatorId!=-1){
      query = query+" and  err.generationid="+generatorId;
    }
    // Session names are matched in a prefixed form. testRun 12 with name "login" becomes
    // 'default/default/.UrlBasedScript_12_login', and the field itself is reassigned to that
    // quoted form.
    if(!sessionName.equals("NA") && !sessionName.equals("")){
      sessionName = "'default/default/.UrlBasedScript_"+testRun+"_"+sessionName.replace("'", "''")+"'";
        
      query = query+" and sess.sessionname ="+sessionName;
    }
    if(sessionIndex!=-1){
      query = query+" and sess.sessionindex="+sessionIndex;
    }
    // Generator and page names use the same quote doubling as the group name.
    if(!generatorName.equals("NA") && !generatorName.equals("")){
      query = query+" and gen.generatorname ='"+generatorName.replace("'", "''")+"'";
    }
    if(!pageName.equals("NA") && !pageName.equals("")){
      query = query + " and page.pagename ='"+pageName.replace("'", "''")+"'";
    }
    
    
    // The session window applies only with the sessionrecord join and when both converted bounds
    // are above -1. It uses strict comparisons on sessrecord.starttime.
    if(sessFlag && sessStartTime != null && sessEndTime != null && sessStartTime > -1 && sessEndTime > -1){
        query = query +" and sessrecord.starttime > " +sessStartTime  + " and sessrecord.starttime < " +sessEndTime;
    }

    Log.debugLogAlways(className, "getQuery", "", "", "QUERY "+query);
   
    return query; 
  }
}
