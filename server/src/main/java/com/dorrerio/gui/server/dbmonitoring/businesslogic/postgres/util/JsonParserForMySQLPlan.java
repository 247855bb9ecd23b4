/*
 * Turns a MySQL JSON EXPLAIN document into a tree of Plan nodes and returns it as pretty-printed
 * JSON wrapped in a MySQLPlan. parseMySQLPlan parses the text with json-simple and hands the top
 * query_block to parseQueryBlock. That method recurses through parseTableBlock,
 * parseNestedLoopBlock, parseAttachedSubQueries and parseUnionResult depending on the keys it
 * meets, while parseAccessType and parseCostInfo supply display text and cost figures. Numbered
 * nodes take their ids from the static nodeId counter, which parseMySQLPlan resets and holds under
 * a class-level lock for the whole walk. Unrecognised keys are logged and skipped rather than
 * failing the parse.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

import com.dorrerio.gui.server.dbmonitoring.util.CommonUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.DBMonitoringExtLogger;

public class JsonParserForMySQLPlan
{
  private static final String className = "JsonParserForMySQLPlan";
  /**
   * Running node id shared by all parse methods; each numbered node takes ++nodeId after its
   * children are parsed, so a parent always gets a higher id than its subtree. Only parseMySQLPlan
   * resets it, and only inside the class lock; calling the static parse methods directly continues
   * from whatever value it currently holds.
   */
  static int nodeId = 0;

  /**
   * Manual test entry point: it reads a file into a string, but the text actually converted and
   * printed is the URL-decoded inline literal assigned afterwards.
   */
  public static void main(String[] args)
  {    
    String path = "E:/mysqlPlan.json";
    try
    {
      String mysqlPlan = "";
      FileInputStream fis = new FileInputStream(path);
      BufferedReader buf = new BufferedReader(new InputStreamReader(fis));
      String line = null;
      // Lines are joined without separators, which JSON tolerates between tokens.
      while((line = buf.readLine())!= null)
      {
        mysqlPlan += line;
      } 
      mysqlPlan = CommonUtility.urlDecoder("%7B%0A%20%20%22query_block%22%3A%20%7B%0A%20%20%20%20%22union_result%22%3A%20%7B%0A%20%20%20%20%20%20%22using_temporary_table%22%3A%20true%2C%0A%20%20%20%20%20%20%22table_name%22%3A%20%22%3Cunion1%2C2%3E%22%2C%0A%20%20%20%20%20%20%22access_type%22%3A%20%22ALL%22%2C%0A%20%20%20%20%20%20%22query_specifications%22%3A%20%5B%0A%20%20%20%20%20%20%20%20%7B%0A%20%20%20%20%20%20%20%20%20%20%22dependent%22%3A%20false%2C%0A%20%20%20%20%20%20%20%20%20%20%22cacheable%22%3A%20true%2C%0A%20%20%20%20%20%20%20%20%20%20%22query_block%22%3A%20%7B%0A%20%20%20%20%20%20%20%20%20%20%20%20%22select_id%22%3A%201%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%22table%22%3A%20%7B%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22table_name%22%3A%20%22events_statements_summary_by_digest%22%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22access_type%22%3A%20%22ALL%22%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22rows%22%3A%201000%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22filtered%22%3A%20100%0A%20%20%20%20%20%20%20%20%20%20%20%20%7D%0A%20%20%20%20%20%20%20%20%20%20%7D%0A%20%20%20%20%20%20%20%20%7D%2C%0A%20%20%20%20%20%20%20%20%7B%0A%20%20%20%20%20%20%20%20%20%20%22dependent%22%3A%20false%2C%0A%20%20%20%20%20%20%20%20%20%20%22cacheable%22%3A%20true%2C%0A%20%20%20%20%20%20%20%20%20%20%22query_block%22%3A%20%7B%0A%20%20%20%20%20%20%20%20%20%20%20%20%22select_id%22%3A%202%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%22table%22%3A%20%7B%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22table_name%22%3A%20%22events_statements_summary_by_digest%22%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22access_type%22%3A%20%22ALL%22%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22rows%22%3A%201000%2C%0A%20%20%20%20%20%20%20%20%20%20%20%20%20%20%22filtered%22%3A%20100%0A%20%20%20%20%20%20%20%20%20%20%20%20%7D%0A%20%20%20%20%20%20%20%20%20%20%7D%0A%20%20%20%20%20%20%20%20%7D%0A%20%20%20%20%20%20%5D%0A%20%20%20%20%7D%0A%20%20%7D%0A%7D");
      String queryPlan = new JsonParserForMySQLPlan().parseMySQLPlan(mysqlPlan);
      System.out.println(queryPlan);
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Returns the pretty-printed JSON of a MySQLPlan holding one root Plan, or null when exPlan is
   * not valid JSON (the ParseException is logged). A top level that is not a JSON object throws
   * ClassCastException out of this method, since only ParseException is caught.
   */
  public String parseMySQLPlan(String exPlan)
  {
    String queryPlan = null;
    try
    {      
      Plan plan;
      // The lock covers the nodeId reset and the whole recursive walk, so concurrent calls cannot
      // interleave increments; Gson serialization runs after the lock because it touches no shared
      // state.
      synchronized (JsonParserForMySQLPlan.class)
      {
        nodeId = 0;
        JSONParser parser = new JSONParser();
        JSONObject json = (JSONObject) parser.parse(exPlan);
        // If query_block is absent, input is null, and parseQueryBlock's keySet call then throws
        // inside that method's own catch, so a default unlabeled Plan comes back instead.
        JSONObject input = (JSONObject) json.get("query_block");      
        plan = parseQueryBlock("query_block", input, false, false);
      }
      MySQLPlan qPlan = new MySQLPlan();
      qPlan.getStatements().add(plan);
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      queryPlan = gson.toJson(qPlan).toString();
    }
    catch(ParseException e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "parseMySQLPlan", "", "Exception:-", e);
    }
    
    return queryPlan;
  }
  
  /**
   * Builds one node for a query_block or an operation block (ordering, grouping, duplicates
   * removal, buffer result). Keys are visited in the map's iteration order, and every
   * child-producing key assigns the single child variable, so the node gets exactly one child
   * slot, which holds null when no such key appears. isSubQuery only changes the label;
   * isMaterializedFormOfFrom makes a query_block return its child in place of itself.
   */
  static Plan parseQueryBlock(String blockName, JSONObject blk, boolean isSubQuery, boolean isMaterializedFormOfFrom)
  {
    String label = "Start";
    String filter = "";
    Plan plan = null;
    Plan child = null;
    // Stays -123 unless a cost_info key supplies query_cost.
    double totalCost = -123;
    String select_id = "";
    plan = new Plan();
    
    try
    {
      Set<String> keys = blk.keySet();
      for(String key : keys)
      {
        Object value = blk.get(key);
        switch(key)
        {
          case "select_id" :
            select_id = value + "";
            break;
          case "table" :
            // A table object carrying a message has no real table behind it; the message becomes
            // label text instead of a child node.
            if(((JSONObject) value).containsKey("message"))
              filter = (String) ((JSONObject) value).get("message");
            else  
              child = parseTableBlock((JSONObject) value);
            break;
          case "nested_loop" :
            child = parseNestedLoopBlock((JSONArray) value);
            break;
          case "ordering_operation" :
          case "grouping_operation" :
          case "duplicates_removal" :
          case "buffer_result":
            child = parseQueryBlock(key, (JSONObject) value, false, false);
            break;
          case "cost_info" :
            Cost cost = parseCostInfo((JSONObject) value);
            totalCost = cost.getQueryCost();  
            break;  
          case "optimized_away_subqueries":
            child = parseAttachedSubQueries((JSONArray) value);
            // Parsed exactly like select_list_subqueries, but the node is also marked with data
            // text.
            plan.setData("Child optimized away");
            break;    
          case "select_list_subqueries":
            child = parseAttachedSubQueries((JSONArray) value);
            break;
          case "union_result" :
            child = parseUnionResult((JSONObject) value);
            break;
          // Flags that are recognised but have no effect on the node.
          case "using_temporary_table":
          case "using_filesort":
          case "dependent":
          case "message":
            break;  
          default :
            // Not fatal, so an unrecognised field only loses its detail.
            DBMonitoringExtLogger.log(40000, "", "", className, "parseQueryBlock", "", "Unexpected key- " + key);
            break;
        }
      }
      // For a materialized query_block the early return skips the labeling and numbering below, so
      // the wrapper consumes no id and the caller receives the inner node (null if the block had
      // no child key).
      if(blockName.equals("query_block"))
      {
        // a materialized subquery is shown directly by its inner plan
        if(isMaterializedFormOfFrom)
          return child;
        
        if(isSubQuery)
          label = "SubQuery";
        else
          label = "Query Block"; 
      }
      else if(blockName.equals("buffer_result"))
        label ="Buffered Join Result";
      else if(blockName.equals("grouping_operation"))
        label = "GROUP";
      else if(blockName.equals("ordering_operation"))
        label = "ORDER";
      else if(blockName.equals("duplicates_removal"))
        label = "DISTINCT";
    
      plan.getChildren().add(child);
      // Example: a plain query block with select_id 2 and message text M gets the label "Query
      // Block #2 M".
      if(!select_id.isEmpty())
        label = label.concat(" #" + select_id);
      if(!filter.isEmpty())
        label = label.concat(" " + filter);
      plan.setLabel(label);    
    
      // Numbered after the child recursion, so this id is higher than every id in its subtree.
      plan.setNodeId(++nodeId);
      // Cost and startup cost are fixed at -123; only costVal carries the parsed query cost.
      plan.setCost("-123.0");     
      plan.setCostVal(totalCost + "");
      plan.setStartupCost(-123.0);
      plan.setImgName("GREY");
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "parseQueryBlock", "", "Exception:-", e);
    }
    return plan;
  }
    
  /**
   * Builds a node whose children are the loop's tables and duplicates_removal blocks, in array
   * order; entries with neither key are ignored. The shown cost is the last table's total cost,
   * which parseTableBlock takes from prefix_cost.
   */
  static Plan parseNestedLoopBlock(JSONArray nestedLoop)
  {
    String label = "Nested Loop";
    double totalCost = -123;
    
    Plan child ;
    Plan plan = new Plan();
    for(int i=0; i < nestedLoop.size(); i++)
    {      
      JSONObject obj = (JSONObject) nestedLoop.get(i);
      if(obj.containsKey("table"))
      {
        child = parseTableBlock((JSONObject) obj.get("table"));
        plan.getChildren().add(child);        
        // A non-empty using_join_buffer value on any table renames the whole loop node, and the
        // last such table wins; otherwise the label stays "Nested Loop".
        if(child.getJoinType() != null && !child.getJoinType().isEmpty())
          label = child.getJoinType();
        totalCost = child.getTotalCost();
      } 
      else
      if(obj.containsKey("duplicates_removal"))
      {
        child = parseQueryBlock("duplicates_removal", (JSONObject) obj.get("duplicates_removal"), false, false);
        plan.getChildren().add(child);        
      }
    }
    plan.setLabel(label);
    plan.setNodeId(++nodeId);
    plan.setCost("-123.0"); 
    plan.setCostVal(totalCost + "");
    plan.setStartupCost(-123.0);
    plan.setImgName("WHITE");
    return plan;
  }
  
  /**
   * Builds the node for one table access: access_type sets the node type, description and colour,
   * and materialized or attached subqueries become children. The label is the node type followed
   * by the table name in parentheses, e.g. "Full Table Scan(t1)" for access type ALL. Integer
   * fields must arrive as json-simple Longs; a failed cast is caught and logged, leaving the node
   * partly filled and unnumbered.
   */
  static Plan parseTableBlock(JSONObject table) 
  {
    String tableName = "Table";
    long rows = 0;
    long rows_examined_per_scan = -1;
    long rows_produced_per_join = -1;
    long filtered = 0;
    double totalCost = -123;
    Plan plan = new Plan();
    try
    {
      Set<String> keys = table.keySet();
      for(String key : keys)
      {  
        Object value = table.get(key);
        switch(key) 
        {
          case "table_name" :
            tableName = (String) value;
            break;
          case "access_type" :
            parseAccessType(plan, (String) value);
            break;
          case "rows" :
            rows = (Long) value;
            break;
          case "filtered" :
            filtered = (Long) value;
            break;
          case "cost_info" :
            Cost cost = parseCostInfo((JSONObject) value);
            // costVal is read plus eval cost, e.g. read_cost 1.5 and eval_cost 100.0 give "101.5",
            // while totalCost keeps the cumulative prefix_cost.
            totalCost = cost.getReadCost() + cost.getEvalCost();
            plan.setTotalCost(cost.getPrefixCost());
            break;
          case "rows_examined_per_scan":
            rows_examined_per_scan = (Long) value;
            break;
          case "rows_produced_per_join":
            rows_produced_per_join = (Long) value;
            break;  
          case "using_join_buffer":
            plan.setJoinType((String) value);
            break;
          case "materialized_from_subquery":
            if(((JSONObject) value).containsKey("query_block"))
              plan.getChildren().add(parseQueryBlock("query_block", (JSONObject) ((JSONObject) value).get("query_block"), true, true));
            // The marker survives only if access_type was handled earlier, since parseAccessType
            // overwrites the node type.
            plan.setNodeType(plan.getNodeType() + "\nMaterialized form ");
            break;
          case "attached_condition":
            plan.setFilter((String) value);
            break;  
          case "attached_subqueries":
            plan.getChildren().add(parseAttachedSubQueries((JSONArray) value));
            break;
          default:
            DBMonitoringExtLogger.log(40000, "", "", className, "parseTableBlock", "", "Unexpected key- " + key);
            break;  
        }
      }
      if(rows_examined_per_scan == -1)
        rows_examined_per_scan = rows;
      if(rows_produced_per_join == -1)
        rows_produced_per_join = rows * filtered / 100;
      plan.setLabel(plan.getNodeType() + "(" + tableName + ")");
      plan.setNodeId(++nodeId);
      plan.setCost("-123.0"); 
      plan.setCostVal(totalCost + "");
      plan.setStartupCost(-123.0);
      plan.setEstimateRows(rows);
    }
    catch(Exception e)
    {
      DBMonitoringExtLogger.log(40000, "", "", className, "parseTableBlock", "", "Exception:-", e);
    }
    return plan;
  }

  /**
   * Returns one node for a list of subqueries. The first query_block entry becomes the returned
   * node and each later query_block is attached as its child; a table entry replaces the node
   * being built, dropping anything collected before it. An empty array yields a fresh Plan with no
   * label or id.
   */
  static Plan parseAttachedSubQueries(JSONArray subQueries)
  { 
    JSONObject json;
    Plan plan = new Plan();
    for(int i=0; i < subQueries.size(); i++)
    {
      json = (JSONObject) subQueries.get(i);
      
      Set<String> keys = json.keySet();
      for(String key : keys)
      {
        Object val = json.get(key);
        switch(key)
        {
          case "query_block":
            if(i == 0)
              plan = parseQueryBlock("query_block", (JSONObject) val, true, false);
            else
              plan.getChildren().add(parseQueryBlock("query_block", (JSONObject) val, true, false));
            break;
          case "table":
            plan = parseTableBlock((JSONObject) val);
            break;  
          default :
            DBMonitoringExtLogger.log(40000, "", "", className, "parseAttachedSubQueries", "", "Unexpected key- " + key);
            break;
        }
     }
    }
    return plan;
  }
  
  /**
   * Builds the UNION result node: each query_specifications element's query_block becomes a child,
   * in array order. An element without query_block passes null to parseQueryBlock, whose catch
   * returns an empty node. This node itself gets no node id and no costVal.
   */
  static Plan parseUnionResult(JSONObject unionRes)
  {
    Plan plan = new Plan();
    Set<String> keys = unionRes.keySet();
    for(String key : keys)
    {
      Object val = unionRes.get(key);
      switch(key)
      {
        case "table_name" :
          // Angle brackets become parentheses, so "<x>" is shown as "(x)".
          plan.setLabel("UNION Result " + ((String) val).replaceAll("<", "(").replaceAll(">", ")"));
          break;
        case "access_type" :
          parseAccessType(plan, (String) val);
          break;  
        case "using_temporary_table" :
          break;
        case "query_specifications":
          for(int i=0; i < ((JSONArray) val).size() ; i++)
          {
            plan.getChildren().add(parseQueryBlock("query_block", (JSONObject) ((JSONObject) ((JSONArray) val).get(i)).get("query_block") , false, false));
          }    
          break;  
        default:
          DBMonitoringExtLogger.log(40000, "", "", className, "parseUnionResult", "", "Unexpected key- " + key);
          break;
      }
    }
    // Set after the loop, so it overrides any colour parseAccessType chose for the union's access
    // type.
    plan.setImgName("GREY");
    plan.setCost("-123.0");
    plan.setStartupCost(-123.0);
    
    return plan;
  }
  
  /**
   * Maps a MySQL access type to node type text, a cost description and a colour name using exact,
   * case-sensitive matches; an unrecognised value is logged and shown as "unknown", with the raw
   * value as data and the colour BLACK.
   */
  static void parseAccessType(Plan plan, String accessType)
  {
    switch(accessType)
    {
      case "system" : 
        plan.setNodeType("Single Row\n(system constant)");
        plan.setData("Very low cost");
        plan.setImgName("BLUE"); 
        break;
      case "const" : 
        plan.setNodeType("Single Row\n(constant)");
        plan.setData("Very low cost");        
        plan.setImgName("BLUE");
        break;
      case "eq_ref" : 
        plan.setNodeType("Unique Key Lookup");
        plan.setData("Low - The optimizer is able to find an index that it can use to retrieve required records.\n"
            + "Fast because the index search leads directly to the page with all the row data");
        plan.setImgName("GREEN");
        break;
      case "ref" :  
        plan.setNodeType("Non-Unique Key Lookup");
        plan.setData("Low-medium - Low if number of matching rows is small, higher as the number of rows increases.");
        plan.setImgName("GREEN");
        break;
      case "fulltext" : 
        plan.setNodeType("Fulltext Index Search");
        plan.setData("Specialized FULL TEXT search. Low - for this specialized search requirement.");
        plan.setImgName("YELLOW");
        break;
      case "ref_or_null" : 
        plan.setNodeType("Key Lookup \nFetch NULL Values");
        plan.setData("Low-medium - if number of matching rows is small, higher as the number of rows increases.");
        plan.setImgName("GREEN");
        break;
      case "index_merge" :
        plan.setNodeType("Index Merge");
        plan.setData("Medium - may want to look for better index selection in the query to improve performance.");
        plan.setImgName("GREEN");
        break;  
      case "unique_subquery" :
        plan.setNodeType("Unique Key Lookup\ninto table of subquery");
        plan.setData("Low - Used for efficient Subquery processing");
        plan.setImgName("ORANGE");
        break;
      case "index_subquery" : 
        plan.setNodeType("Non-Unique Key Lookup\ninto table of subquery");
        plan.setData("Low - Used for efficient Subquery processing");
        plan.setImgName("ORANGE");
        break;
      case "range" : 
        plan.setNodeType("Index Range Scan");
        plan.setData("Medium - partial index scan");
        plan.setImgName("ORANGE");
        break;
      case "index" : 
        plan.setNodeType("Full Index Scan");
        plan.setData("High - especially for large indexes");
        plan.setImgName("RED");
        break;  
      case "ALL" :
        plan.setNodeType("Full Table Scan");
        plan.setData("Very High - very costly for large tables (not so much for small ones).\r\n" + 
            "No usable indexes were found for the table and the optimizer must search every row.\r\n" + 
            "This could also mean the search range is so broad that the index would be useless.");
        plan.setImgName("RED");
        break;  
      default:
        DBMonitoringExtLogger.log(40000, "", "", className, "parseAccessType", "", "Unexpected accessType- " + accessType);
        plan.setNodeType("unknown");
        plan.setData(accessType);
        plan.setImgName("BLACK");
        break;
    }
  }
  
  /**
   * Copies the known cost_info entries into a Cost. Each cost must be a number json-simple parses
   * as Double (written with a fraction or exponent), otherwise the cast throws to the caller's
   * catch. Unknown keys are logged and ignored.
   */
  static Cost parseCostInfo(JSONObject costInfo)
  {
    Cost cost = new Cost();
    Set<String> keys = costInfo.keySet();
    for(String key : keys)
    {  
      Object value = costInfo.get(key);
      switch(key) 
      {
        case "query_cost" :
          cost.setQueryCost((Double) value);
          break;  
        case "prefix_cost" :
          cost.setPrefixCost((Double) value);
          break;
        case "read_cost" :
          cost.setReadCost((Double) value);
          break;
        case "eval_cost" :
          cost.setEvalCost((Double) value);
          break;
        case "data_read_per_join" :
          cost.setDataReadPerJoin((String) value);
          break;
        default :
          DBMonitoringExtLogger.log(40000, "", "", className, "parseCostInfo", "", "Unexpected key- " + key);
          break;
      }
    }   
    return cost;
  }
}
