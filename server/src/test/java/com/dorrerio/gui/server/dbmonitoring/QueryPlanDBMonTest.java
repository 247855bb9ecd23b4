/*
 * Feeds fixed plan text to the plan parsers and checks the JSON they return. PostgreSQL explain
 * XML goes to both StaxParserForPostgresServerPlan classes, SQL Server showplan XML goes to
 * StaxParserForSQLServerPlan, and MongoDB explain JSON goes to JsonParserForMongoDBPlan. Each
 * result is reparsed with Gson and walked through its "statements" and "children" arrays. The
 * tests share no state and can run in any order.
 */
package com.dorrerio.gui.server.dbmonitoring;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util.JsonParserForMongoDBPlan;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The query plans of the DB monitoring query screens, as MsSqlQueryResult.parseExecutionPlan turns them into JSON trees. */
public class QueryPlanDBMonTest
{
  /**
   * Both the query text and the filter contain the entity references &gt; and &lt;&gt;, so the
   * parsers must return the decoded characters.
   */
  private static final String POSTGRES_PLAN = "<explain xmlns=\"http://www.postgresql.org/2009/explain\"><Query-Text>select * from t where a &gt; 1</Query-Text>"
      + "<Plan><Node-Type>Seq Scan</Node-Type><Relation-Name>t</Relation-Name><Alias>t</Alias><Startup-Cost>0.00</Startup-Cost><Total-Cost>35.50</Total-Cost>"
      + "<Plan-Rows>850</Plan-Rows><Plan-Width>4</Plan-Width><Filter>((a &gt; 1) AND ((b)::text &lt;&gt; 'x'::text))</Filter></Plan></explain>";

  /**
   * Follows statements[0] and then its first child, which is the single Seq Scan node, and returns
   * that node's "filter" string.
   */
  private static String postgresFilter(String json)
  {
    JsonObject plan = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("statements").get(0).getAsJsonObject()
        .getAsJsonArray("children").get(0).getAsJsonObject();
    return plan.get("filter").getAsString();
  }

  /** A PostgreSQL plan's filter with escaped characters is kept whole, in the parser the screens use and in its copy. */
  @Test
  public void postgresPlanKeepsWholeFilter() throws Exception
  {
    // The filter from the XML above with its entities decoded; it has to match exactly, with
    // nothing cut at the entity boundaries.
    String filter = "((a > 1) AND ((b)::text <> 'x'::text))";
    // The same input goes to both parser classes, and each must produce the identical filter.
    assertEquals(filter, postgresFilter(new com.dorrerio.gui.server.webdashboard.main.StaxParserForPostgresServerPlan().processPostgresExecutionPlanData(POSTGRES_PLAN)));
    assertEquals(filter, postgresFilter(new com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util.StaxParserForPostgresServerPlan().processPostgresExecutionPlanData(POSTGRES_PLAN)));
  }

  /** A SQL Server plan with two batches keeps the statements of both. */
  @Test
  public void sqlServerPlanKeepsEveryBatch() throws Exception
  {
    // The template uses %1$d for the ids and for the statement text, so String.format(batch, 2)
    // gives ids 2 and the text "select 2".
    String batch = "<Batch><Statements><StmtSimple StatementCompId=\"%1$d\" StatementId=\"%1$d\" StatementText=\"select %1$d\" StatementType=\"SELECT\""
        + " QueryHash=\"0x1\" QueryPlanHash=\"0x2\" StatementSubTreeCost=\"1.0\"><QueryPlan><RelOp NodeId=\"0\" PhysicalOp=\"Constant Scan\" LogicalOp=\"Constant Scan\""
        + " EstimateCPU=\"0.1\" EstimateIO=\"0\" EstimateRows=\"1\" EstimatedTotalSubtreeCost=\"1.0\"/></QueryPlan></StmtSimple></Statements></Batch>";
    // Two Batch elements sit in one BatchSequence. The statements array must list both, in
    // document order.
    String plan = "<ShowPlanXML xmlns=\"http://schemas.microsoft.com/sqlserver/2004/07/showplan\"><BatchSequence>"
        + String.format(batch, 1) + String.format(batch, 2) + "</BatchSequence></ShowPlanXML>";
    JsonArray statements = JsonParser.parseString(new com.dorrerio.gui.server.webdashboard.main.StaxParserForSQLServerPlan().processSqlExecutionPlanData(plan))
        .getAsJsonObject().getAsJsonArray("statements");
    assertEquals(2, statements.size());
    assertEquals("select 1", statements.get(0).getAsJsonObject().get("statementText").getAsString());
    assertEquals("select 2", statements.get(1).getAsJsonObject().get("statementText").getAsString());
  }

  /** A MongoDB plan whose OR stage has two input stages keeps both, numbered in order. */
  @Test
  public void mongoPlanKeepsEveryInputStage()
  {
    // FETCH wraps OR through "inputStage", and OR holds its two IXSCAN stages in the "inputStages"
    // array.
    String explain = "{\"stage\":\"FETCH\",\"works\":5,\"nReturned\":2,\"inputStage\":{\"stage\":\"OR\",\"works\":4,\"nReturned\":2,\"inputStages\":["
        + "{\"stage\":\"IXSCAN\",\"works\":2,\"nReturned\":1},{\"stage\":\"IXSCAN\",\"works\":2,\"nReturned\":1}]}}";
    JsonObject fetch = JsonParser.parseString(new JsonParserForMongoDBPlan().parseMongoDBPlan(explain)).getAsJsonObject().getAsJsonArray("statements").get(0).getAsJsonObject();
    JsonObject or = fetch.getAsJsonArray("children").get(0).getAsJsonObject();
    JsonArray scans = or.getAsJsonArray("children");
    assertEquals(2, scans.size());
    assertEquals("IXSCAN", scans.get(0).getAsJsonObject().get("label").getAsString());
    // The two scans get consecutive ids, 3 and 4, in array order.
    assertEquals(3, scans.get(0).getAsJsonObject().get("nodeId").getAsInt());
    assertEquals(4, scans.get(1).getAsJsonObject().get("nodeId").getAsInt());
  }
}
