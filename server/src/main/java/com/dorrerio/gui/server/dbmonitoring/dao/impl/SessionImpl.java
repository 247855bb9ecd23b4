/*
 * Reads per-session monitoring rows for a test run through a Hibernate session opened for that
 * run, building each query from a stored template plus appended filters. getDataFromDB can drill
 * down by wait type: it first calls getMsSqlSessionWaitStats to collect the session ids that
 * waited on that type, then restricts the main query to those ids. getPlanAndQueryData looks up a
 * statement's text by its handle and then its plan, using an Oracle-specific template and entity
 * mapping when the database type is ORACLE. Every method opens its own session and closes it in
 * finally. Failures and empty results are logged and become null, or a partly filled JSON object
 * for the plan lookup.
 */
package com.dorrerio.gui.server.dbmonitoring.dao.impl;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MSSQLSessionStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model.MsSQLSessionWaitStats;
import com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util.OracleExecutionPlan;
import com.dorrerio.gui.server.dbmonitoring.dao.SessionInterface;
import com.dorrerio.gui.server.dbmonitoring.model.CommonParams;
import com.dorrerio.gui.server.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.json.simple.JSONObject;

import pac1.Bean.DBMonitoringExtLogger;

public class SessionImpl implements SessionInterface
{
  /**
   * Label passed to every log call in this class.
   */
  private static String className = "SessionImpl";
  /**
   * Returns session stats between fromDate and toDate for the run's global id, or null when no
   * session opens, nothing matches or anything throws. Filters are appended in a fixed order: the
   * wait-type session ids, then the system-session exclusion, then the template's final and
   * order-by clauses. This order keeps every AND ahead of the clauses that close the query.
   */
  @Override
  public List<MSSQLSessionStats> getDataFromDB(CommonParams commonParams, Long fromDate, Long toDate)
  {
    Session session = null;
    try
    {
      session = HibernateSessionFactory.createSession(commonParams.getTestRun());
      if(session == null)
      {
        DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromDB", "", "Session is null in getDataFromDB method of SessionImpl class.");
        return null;
      }
     
      long startMili = System.currentTimeMillis();
      HashSet<Long> sessionIds=null;
      // The aggregate flag picks which template key is read, SessionStatsAggregated or
      // SessionStats.
      JSONObject daoQueryJO = CommonUtility.getDAOQueryOnlyForStats(commonParams.isAggregrate()?"SessionStatsAggregated":"SessionStats");
      String query = CommonUtility.urlDecoder((String)daoQueryJO.get("Query"));
      StringBuilder sb = new StringBuilder(query);
      // A drilldown wait type other than "NA" or empty turns on the session-id filter. The same
      // test is repeated before binding, so the :sessionIds placeholder and its parameter are
      // added together.
      if((!commonParams.getDrilldownWaitType().equals("NA")) && !(commonParams.getDrilldownWaitType().equals("")))
      {      
        // A session id of -1 asks for no session filter, and since a wait type is set here, that
        // call filters by wait type instead.
        List<MsSQLSessionWaitStats> waitTypeSessionData = getMsSqlSessionWaitStats(commonParams, fromDate, toDate,-1l);
        sessionIds=new HashSet<Long>();
        if(waitTypeSessionData != null)
        {
          for(MsSQLSessionWaitStats msql:waitTypeSessionData)
          {
            sessionIds.add(msql.getSessionID());
          }
        }
        // When no session waited on the type, -1 is added so the IN list always has at least one
        // value to bind.
        if(sessionIds.size()==0)
        {
          sessionIds.add(-1l);
        }
        sb.append(" AND sessionid in (:sessionIds) ");
      }
      // System sessions are hidden unless requested. For MSSQL only ids above 50 are kept; for
      // ORACLE rows whose last wait type is BACKGROUND are dropped. Other database types get no
      // extra filter.
      if(!commonParams.isSystemSessions())
      {
       if(commonParams.getDbType().equals("MSSQL"))
        sb.append(" AND sessionid >50");
       else if(commonParams.getDbType().equals("ORACLE"))
        sb.append(" AND lastwaittype !='BACKGROUND'");
      }
      if((String)daoQueryJO.get("finalClause") != null)
      {
        sb.append(CommonUtility.urlDecoder((String)daoQueryJO.get("finalClause")));
      }
      if((String)daoQueryJO.get("orderByClause") != null)
      {
        sb.append(CommonUtility.urlDecoder((String)daoQueryJO.get("orderByClause")));
      }
      String tempQuery = sb.toString();
      // Every @@TR@@ marker in the assembled text, including appended clauses, becomes the test
      // run value.
      tempQuery = tempQuery.replaceAll("@@TR@@", commonParams.getTestRun());
      
      DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDB", "", tempQuery+" fromDate= " + fromDate + " toDate= " + toDate+" testrun= "+commonParams.getTestRun()+" servername= "+commonParams.getDataSourceName()+" waittype= "+commonParams.getDrilldownWaitType());
      
      SQLQuery sqlQuery = session.createSQLQuery(tempQuery);
      // Result columns are mapped onto MSSQLSessionStats by alias name, so the template's column
      // aliases must match that bean's properties.
      sqlQuery.setResultTransformer(new AliasToBeanResultTransformer(MSSQLSessionStats.class));
      // start, end and globalid must be named parameters in both templates. Hibernate throws on an
      // unknown name, which lands in the catch and yields null.
      sqlQuery.setParameter("start", fromDate);
      sqlQuery.setParameter("end", toDate);
      sqlQuery.setParameter("globalid",commonParams.getGlobalId());
      if((!commonParams.getDrilldownWaitType().equals("NA")) && !(commonParams.getDrilldownWaitType().equals("")) && sessionIds!=null)
      {
        // The set is expanded into the IN list, e.g. ids {53, 61} become two bound values.
        sqlQuery.setParameterList("sessionIds", sessionIds);
      }
      List<MSSQLSessionStats> data = sqlQuery.list();
      long endMili = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, "", "", className, "getDataFromDB", "", "<Query>select data from session table</Query> <Execution>" + (endMili - startMili) + " ms</Execution> <dbName>"+commonParams.getDataSourceName()+"</dbName>");
      // An empty result is reported as null, so callers get the same value for "no rows" and for a
      // failure.
      if(data == null || data.size() < 1)
      {
        DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromDB", "", "No data found");
        return null;
      }
      DBMonitoringExtLogger.log(20000, "", "", className, "getDataFromDB", "", "List size: " + data.size());
      return data;
    }
    catch(Exception e)
    {
       DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromDB", "", "error while fetching data. Reason:", e);
      return null;
    }
    finally
    {
      // Runs on every exit path, including the early returns, so the session is always handed back
      // here.
      HibernateSessionFactory.closeSession(session);
    }
   
  }
  
  /**
   * Fills "query" with the first statement text found for sqlhandle, then "plan" with its plan.
   * Keys are added only as far as the lookups succeed, so an empty or query-only object means a
   * missing row or a logged, swallowed exception.
   */
  @Override
  public JSONObject getPlanAndQueryData(CommonParams commonParams, String sqlhandle, String planHandle)
  {
    DBMonitoringExtLogger.log(10000, "", "", className, "getPlanAndQueryData", "", "Method Called. Sqlhandler - " + sqlhandle + " , planHandle - " + planHandle);
    Session session = null;
    JSONObject jo = new JSONObject();
    try
    {
      session = HibernateSessionFactory.createSession(commonParams.getTestRun());
      if(session == null)
      {
        throw new Exception("Session is null in getPlanAndQueryData method of SessionImpl class.");
      }
      
      long startQueryMili = System.currentTimeMillis();
      Query getQueryDetail = CommonUtility.getDAOQueryForStats("SessionStatsQuery", commonParams, session, true);
      getQueryDetail.setParameter("sqlhandle", sqlhandle);
      List<String> querydata = getQueryDetail.list();
      long endQueryMili = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, "", "", className, "getPlanAndQueryData", "", "<Query>Select sqlquery from MsSQLTable</Query> <Execution>" + (endQueryMili - startQueryMili) + " ms</Execution> <dbName>"+commonParams.getDataSourceName()+"</dbName>");
      if(querydata == null || querydata.size() < 1)
      {
        return jo;
      }
      jo.put("query", querydata.get(0));
      long startPlanMili = System.currentTimeMillis();
      String daoName = "SessionStatsPlan";
      Query getPlanDetail=null;
      List<OracleExecutionPlan> data=null;
      List<String> oracleplandata=null;
      // For ORACLE the plan template key becomes SessionStatsPlanORACLE; any other type uses
      // SessionStatsPlan.
      if(commonParams.getDbType().equals("ORACLE"))
      {
        daoName = daoName + commonParams.getDbType(); 
        
      }
      getPlanDetail = CommonUtility.getDAOQueryForStats(daoName, commonParams, session, true);
      // When the caller passes the literal "undefined" as the plan handle, the sql handle is
      // looked up in its place.
      if(planHandle.equals("undefined"))
      {
        planHandle = sqlhandle;
      }
      getPlanDetail.setParameter("globalid", commonParams.getGlobalId());
      getPlanDetail.setParameter("planHandle", planHandle);
      // Non-Oracle plans are also matched on the parsed start offset and capped at one row. The
      // Oracle query binds only globalid and planHandle, so it can return several rows.
      if(!commonParams.getDbType().equals("ORACLE"))
      {
        getPlanDetail.setParameter("startOffset", CommonUtility.parseLongVal(commonParams.getStartOffset()));
        getPlanDetail.setMaxResults(1);
      }
      // Oracle rows are mapped to OracleExecutionPlan entities. This requires the query from the
      // template to be a SQLQuery; otherwise the cast throws and is caught below.
      if(commonParams.getDbType().equals("ORACLE"))
      {
        ((SQLQuery) getPlanDetail).addEntity(OracleExecutionPlan.class);
        data = getPlanDetail.list();
      }
      else
      {
        oracleplandata = getPlanDetail.list();
      }
      long endPlanMili = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, "", "", className, "getPlanAndQueryData", "", "<Query>select queryplan from MSSQLEstimatedExecutionPlan table based on planHandle,serverName,startoffset</Query> <Execution>" + (endPlanMili - startPlanMili) + " ms</Execution> <dbName>"+commonParams.getDataSourceName()+"</dbName>");
      // Only one of the two lists is assigned above, and oracleplandata is the one filled on the
      // non-Oracle path. So this asks whether that branch's list is empty.
      if((oracleplandata == null || oracleplandata.size() < 1) && (data == null || data.size() < 1))
      {
        return jo;
      }
      // The non-Oracle branch stores just its first plan string, while the Oracle branch stores
      // the whole entity list under the same key.
      if(oracleplandata != null)
      {
        jo.put("plan", oracleplandata.get(0));
      }
      else
      {
        jo.put("plan", data);
      }
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "getPlanAndQueryData", "", "Exception:-", e);
    }
    finally
    {
      HibernateSessionFactory.closeSession(session);
    }
    return jo;
  }
  
  /**
   * Same result rules as getDataFromDB, but the rows are narrowed by an explicit id list instead
   * of a wait type. The query comes prebuilt from getDAOQueryForStats rather than assembled here.
   */
  @Override
  public List<MSSQLSessionStats> getDataFromDBForSpecificID(CommonParams commonParams, Long fromDate, Long toDate, ArrayList<Long> sessionIdList)
  {
    Session session = null;
    try
    {
      DBMonitoringExtLogger.log(10000, "", "", className, "getDataFromDBForSpecificID", "", "Method Called. testRun = " + commonParams.getTestRun() + ", GlobalId = " + commonParams.getGlobalId() + ", arrStartAndEndTimeForDB = " + fromDate + ", and " + toDate + " for sessionIdList "+sessionIdList);
      session = HibernateSessionFactory.createSession(commonParams.getTestRun());
      if(session == null)
      {
        DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromDBForSpecificID", "", "Session is null in getDataFromDB method of SessionImpl class.");
        return null;
      }
     
      long startMili = System.currentTimeMillis();
      String daoName = commonParams.isAggregrate()?"SessionStatsAggregated":"SessionStats"; 
      // A null or empty list turns the filter off, so every session in the range is returned
      // rather than none. The same flag tells the query builder whether to include the id clause.
      boolean sessionIdFlag = ((sessionIdList != null) && (sessionIdList.size() > 0));
      Query query = CommonUtility.getDAOQueryForStats(daoName, commonParams, session, sessionIdFlag);
      query.setResultTransformer(new AliasToBeanResultTransformer(MSSQLSessionStats.class));
      query.setParameter("start", fromDate);
      query.setParameter("end", toDate);
      query.setParameter("globalid",commonParams.getGlobalId());
      if(sessionIdFlag)
      {
        // The list is bound as "sessionId", which the template's id clause must use.
        query.setParameterList("sessionId", sessionIdList);
      }
      List<MSSQLSessionStats> data = query.list();
      long endMili = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, "", "", className, "getDataFromDBForSpecificID", "", "<Query>select data from session table</Query> <Execution>" + (endMili - startMili) + " ms</Execution> <dbName>"+commonParams.getDataSourceName()+"</dbName>");
      if(data == null || data.size() < 1)
      {
        DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromDBForSpecificID", "", "No data found");
        return null;
      }
      DBMonitoringExtLogger.log(20000, "", "", className, "getDataFromDBForSpecificID", "", "List size: " + data.size());
      return data;
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "getDataFromDBForSpecificID", "", "Exception:-", e);
      return null;
    }
    finally
    {
      HibernateSessionFactory.closeSession(session);
    }
  }

  /**
   * Returns wait-stats rows in the range for the global id, or null when none match or anything
   * fails. A set drilldown wait type narrows by type and takes precedence, so sessionId is then
   * ignored. Otherwise sessionId narrows the rows unless it is -1.
   */
  @Override
  public List<MsSQLSessionWaitStats> getMsSqlSessionWaitStats(CommonParams commonParams, Long fromDate, Long toDate, Long sessionId)
  {
    Session session = null;
    try
    {
      session = HibernateSessionFactory.createSession(commonParams.getTestRun());
      if(session == null)
      {
        DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlSessionWaitStats", "", "Session is null in getMsSqlSessionWaitStats method of QueryResultImpl class.");
        return null;
      }
      
      JSONObject daoQueryJO = CommonUtility.getDAOQueryOnlyForStats("SessionWaitStats");
      String query = CommonUtility.urlDecoder((String)daoQueryJO.get("Query"));
      StringBuilder sb = new StringBuilder(query);
     
      // The same branch is repeated at binding time, so each appended placeholder gets exactly one
      // matching parameter.
      if((!commonParams.getDrilldownWaitType().equals("NA")) && !(commonParams.getDrilldownWaitType().equals("")))
      {
        sb.append(" and waittype = :waittype ");
      }
      else if(sessionId != -1)
      {
        sb.append(" and sessionId = :sessionId ");
      }
      if((String)daoQueryJO.get("orderByClause") != null)
      {
        sb.append(CommonUtility.urlDecoder((String)daoQueryJO.get("orderByClause")));
      }

      String testRun = commonParams.getTestRun();
      String tempQuery = sb.toString();
      tempQuery = tempQuery.replaceAll("@@TR@@", testRun);
      DBMonitoringExtLogger.log(10000, "", "", className, "getMsSqlSessionWaitStats", "", tempQuery + " fromDate= " + fromDate + " toDate= " + toDate+" testrun= "+commonParams.getTestRun()+" sessionId= "+sessionId+" servername= "+commonParams.getDataSourceName()+" waittype= "+commonParams.getDrilldownWaitType());
      long queryStartTime = System.currentTimeMillis();
      // The text runs through createQuery as a Hibernate query rather than native SQL, unlike
      // getDataFromDB. The rows are returned without a result transformer.
      Query SQLQuery = session.createQuery(tempQuery);
      SQLQuery.setParameter("start", fromDate);
      SQLQuery.setParameter("end", toDate);
      SQLQuery.setParameter("globalid",commonParams.getGlobalId());
      if((!commonParams.getDrilldownWaitType().equals("NA")) && !(commonParams.getDrilldownWaitType().equals("")))
      {
        SQLQuery.setParameter("waittype",commonParams.getDrilldownWaitType());
      }
      else if(sessionId != -1)
      {
        SQLQuery.setParameter("sessionId",sessionId);
      }
      List<MsSQLSessionWaitStats> data = SQLQuery.list();
      long queryEndTime = System.currentTimeMillis();
      DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlSessionWaitStats", "", "<Query>select data from getMsSqlSessionWaitStats</Query> <Execution>" + (queryEndTime - queryStartTime) + " ms</Execution> <dbName>"+commonParams.getDataSourceName()+"</dbName>");
      if(data == null || data.size() < 1)
      {
        DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlSessionWaitStats", "", "No data found");
        return null;
      }
      DBMonitoringExtLogger.log(20000, "", "", className, "getMsSqlSessionWaitStats", "", "List size: " + data.size());

      return data;
    }
    catch (Exception e)
    {
      // After logging, control falls through the finally block to the closing return null.
      DBMonitoringExtLogger.log(40000, "", "", className, "getMsSqlSessionWaitStats", "", "Exception:-", e);
    }
    finally
    {
      HibernateSessionFactory.closeSession(session);
    }
    return null;
  }
 
}
