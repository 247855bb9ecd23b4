/*
 * Converts a MongoDB explain stage tree in JSON into a Plan tree and returns it, wrapped in a
 * MongoPlan, as pretty-printed Gson text. parseMongoDBPlan resets the shared nodeId counter,
 * parses with json-simple and walks the stages recursively through parseStage under the class
 * lock; main reads a local file into one string and prints the result.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.postgres.util;

import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.DBMonitoringExtLogger;

public class JsonParserForMongoDBPlan
{
  private static final String className = JsonParserForMongoDBPlan.class.getSimpleName();

  /**
   * Shared by all instances and only touched under the class lock; it numbers nodes in preorder
   * from 1.
   */
  static int nodeId = 0;

  public static void main(String args[])
  {

    String filePath = "E:/mongoPlan.json";
    String eLine = null;

    try
    {

      eLine = "";
      try (FileInputStream fin = new FileInputStream(filePath);
           BufferedReader br = new BufferedReader(new InputStreamReader(fin)))
      {
        String strContent = null;
        String currentLine;
        while ((currentLine = br.readLine()) != null)
        {
          eLine += currentLine;
        }
      }

      JsonParserForMongoDBPlan jsonParserForPostgres = new JsonParserForMongoDBPlan();
      String returnValue = jsonParserForPostgres.parseMongoDBPlan(eLine);
      System.out.println(returnValue);
    }
    catch (IOException ex)
    {
      ex.printStackTrace();
    }

  }

  public String parseMongoDBPlan(String eLine)
  {
    String Gsonvalue = null;
    JSONParser parser = new JSONParser();
    JSONObject jobject;
    try
    {
      Plan pl;
      // Reset, parse and walk share one lock so concurrent calls cannot interleave node numbers;
      // the Gson output is built outside it.
      synchronized (JsonParserForMongoDBPlan.class)
      {
        nodeId =0;

        jobject = (JSONObject) parser.parse(eLine);

        pl = parseStage(jobject);
      }
      
      MongoPlan mPlan = new MongoPlan();
      mPlan.getStatements().add(pl);

      Gsonvalue = new GsonBuilder().setPrettyPrinting().create().toJson(mPlan).toString();
    }
    catch (ParseException ex)
    {
      // Malformed JSON is logged and null returned; a non-object root or a missing or mistyped
      // stage field throws an unchecked exception instead.
      DBMonitoringExtLogger.log(40000, "", "", className, "parseMongoDBPlan", "", "Exception:-", ex);
      
    }
    return Gsonvalue;
  }

 

  private Plan parseStage(JSONObject stage)
  {
    Plan p = new Plan();
    JSONObject jobject = null;
    p.setEstimateCPU(((Long)stage.get("works")).longValue());
    
    p.setEstimateRows(((Long) stage.get("nReturned")).longValue());
    if(stage.containsKey("docsExamined"))
      p.setAvgRowSize(((Long) stage.get("docsExamined")).intValue());
    
    p.setLabel((String) stage.get("stage"));
    p.setNodeType(((String)stage.get("stage")).toUpperCase());
    // Example: a root whose inputStage has two inputStages gets id 1, its child 2 and the
    // grandchildren 3 and 4.
    p.setNodeId(++nodeId);
    p.setCost("-123.0");
    p.setCostVal("-123.0");
    p.setStartupCost(-123.0);
    
    // Recurse into the nested input stage, if any
if(stage.containsKey("inputStage")) {
    Plan p1 = parseStage((JSONObject) stage.get("inputStage"));
    p.getChildren().add(p1);
}
// If both keys appear, the single inputStage child comes first, then the array entries in order.
if(stage.containsKey("inputStages")) {
    for (Object input : (JSONArray) stage.get("inputStages"))
      p.getChildren().add(parseStage((JSONObject) input));
}

    return p;
  }

}
