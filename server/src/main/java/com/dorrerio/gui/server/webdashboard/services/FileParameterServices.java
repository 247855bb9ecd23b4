/*
 * Serves JAX-RS endpoints under /fileparameter that list the scripts of a test run, list the
 * parameter names declared in one script's registrations.spec, and pass a data-file update message
 * to an external command. Each handler reads its inputs from the injected UriInfo query
 * parameters, and the POST handler also reads a JSON body. It then runs a command through CmdExec
 * or reads a file and returns the result as a JSON string from JSONUtils. Every free-text value
 * placed on an update command line first goes through quoteArg. Parameter-list failures are logged
 * and answered with "[]".
 */
package com.dorrerio.gui.server.webdashboard.services;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.JSONUtils;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

@Path ("/fileparameter")
public class FileParameterServices
{
  // Injected per request by JAX-RS, so the handlers can only read query parameters while a request
  // is being served.
  @Context private UriInfo info;

  private final String className = "FileParameterServices";
  // Fixed login name handed to CmdExec when listing scripts.
  private final String sessLoginName = "dorrerio";
 

  @GET
  @Path ("/scriptnamelist")
  @Produces (MediaType.APPLICATION_JSON)
  public String getScriptNameList ()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters ();
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways (className, "getScriptNameList", "", "" , "Method Called. Parameter = " + queryParams);
    
    // A missing testrun becomes -1; a non-integer value makes parseInt throw
    // NumberFormatException, which this method does not catch.
    int testRun = (queryParams.getFirst("testrun") == null) ? -1 : Integer.parseInt (queryParams.getFirst("testrun"));
     
    CmdExec cmdExec = new CmdExec();
    String command = "nsu_show_scripts";
    String arg = "-t " + testRun;

    if (ModuleDebugLevel.webDashboardLogs > 1)
      Log.debugLogAlways (className, "getScriptNameList", "", "" , "Making Command for get script name: " + command + " " + arg );
    
    // CmdExec returns one Vector element per output row; row 0 is treated as a header by the loop
    // below.
    Vector retValue = cmdExec.getResultByCommand(command, " -t " + testRun , 0, sessLoginName, "root");

    ArrayList<String> scriptNameLst = new ArrayList<String>();
    String line[];
    
    //Setting scriptNameLst which contains data which represents script file path
    //Each result line after the header is '|' separated; fields 1, 2 and 3 form the path
    for(int i =1; i<retValue.size();i++){
      line = retValue.get(i).toString().split("\\|");
      // For a row "x|grp|7|login" this adds "grp/7/login"; a row with fewer than four '|' fields
      // throws ArrayIndexOutOfBoundsException.
      scriptNameLst.add(new StringBuilder().append(line[1]).append("/").append(line[2]).append("/").append(line[3]).toString());
    }
    
    if (ModuleDebugLevel.webDashboardLogs > 2)
      Log.debugLogAlways (className, "getScriptNameList", "", "", "Script Name List " + scriptNameLst);
    
    // An empty list, for example when the command printed only the header, is still converted and
    // returned.
    return JSONUtils.convertTOJSONString (scriptNameLst);
  }
  
//Make sure scriptName is group_name/id/script_name
  @GET
  @Path ("/parameternamelist")
  @Produces (MediaType.APPLICATION_JSON)
  public String getParameterNameList ()
  {
    MultivaluedMap<String, String> queryParams = info.getQueryParameters ();
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways (className, "getParameterNameList", "", "" , "Method Called. Parameter = " + queryParams);
    
    int testRun = (queryParams.getFirst("testrun") == null) ? -1 : Integer.parseInt (queryParams.getFirst("testrun"));
    String scriptName =  (queryParams.getFirst("scriptName") == null) ? "" : queryParams.getFirst("scriptName");
    // Splitting "" yields one empty part, so a missing scriptName fails the length check just like
    // a malformed one; parts after the third are ignored.
    String scriptSplit[] = scriptName.split("/");
    if(scriptSplit.length < 3){
      Log.errorLog(className, "getParameterNameList", "", "" , "Invalid script name. Script name is " + scriptName);
      return "[]";
    }
    
    // With testrun=12 and scriptName "g/7/login", this reads <work
    // path>/logs/TR12/scripts/g/7/scripts/login/registrations.spec.
    String fileName = Config.getWorkPath() + "/logs/TR" + testRun + "/scripts/" + scriptSplit[0] + "/" + scriptSplit[1] + "/scripts/" + scriptSplit[2] + "/registrations.spec";
    File fileObj = new File (fileName);
    if(!fileObj.exists()){
      Log.errorLog(className, "getParameterNameList", "", "" , "File not found. File is " + fileName);
      return "[]";
    }
    String line = null;
    BufferedReader in = null;
    try {
       in = new BufferedReader (new FileReader(fileObj));
       String paraStr[];
       ArrayList<String> paraNameList = new ArrayList<String>();
       int startIndex, endIndex;
       // Lines are trimmed first, so indented comments and blank lines are skipped as well.
       while ((line = in.readLine()) != null){
         line = line.trim();
         if(line.startsWith("#") || line.startsWith("//") || line.equals(""))
          continue;
         else if(line.startsWith("nsl_static_var(")) {
           // Parameter names sit between the opening parenthesis and the DATADIR= marker, or the
           // File= marker when DATADIR= is absent.
           startIndex = line.indexOf("(") + 1;
           endIndex = 0;
           if(line.contains("DATADIR=")) {
             endIndex = line.indexOf("DATADIR=");
           }else {
             endIndex = line.indexOf("File=");
           }
           // Traced: "nsl_static_var(user, pass:DelimitedByEOL=Y, File=x)" cuts to "user,
           // pass:DelimitedByEOL=Y, ", which splits on ',' into "user", " pass:DelimitedByEOL=Y"
           // and " "; the ':' split and trim then keep "user" and "pass" and drop the blank one.
           paraStr = line.substring(startIndex, endIndex).split(",");
           for(int i = 0 ; i<paraStr.length;i++){
             String s[] =  paraStr[i].split(":"); //read particular index of string
             s[0] = s[0].trim();  //we are getting only paramName from ::DelimitedByEOL=Y ; so we trim s[0] 
             if(!s[0].equals(""))
               paraNameList.add(s[0]);
           }
         }
       } 
       // Names keep file order and are not de-duplicated across several nsl_static_var lines.
       return JSONUtils.convertTOJSONString (paraNameList);
    } catch(FileNotFoundException fileNotFound){
      Log.errorLog(className, "getParameterNameList", "", "" , "Exceptipn " + fileNotFound);
      return "[]";
    } catch(IOException io){
      Log.errorLog(className, "getParameterNameList", "", "" , "Exceptipn " + io);
      return "[]";
    } finally {
      // Closing in finally releases the reader on every exit, including the early returns from the
      // catch blocks.
      if (in != null) {
        try {
          in.close();
        } catch (IOException ignored) {
        }
      }
    }
  }
  
  @GET
  @Path ("/updatedatafile")
  @Produces (MediaType.APPLICATION_JSON)
  public String updateDataFile ()
  {
    if (ModuleDebugLevel.webDashboardLogs > 0)
      Log.debugLogAlways (className, "updateDataFile", "", "" , "Method Called. Parameter = " + info);
    
    MultivaluedMap<String, String> queryParams = info.getQueryParameters ();
    int testRun = (queryParams.getFirst("testrun") == null) ? -1 : Integer.parseInt (queryParams.getFirst("testrun"));
    int opcode = (queryParams.getFirst("opcode") == null) ? 149 : Integer.parseInt (queryParams.getFirst("opcode"));
    String message = (queryParams.getFirst("message") == null) ? "" : queryParams.getFirst("message");    
    String sesLoginName =  (queryParams.getFirst("sesLoginName") == null) ? "netstorm" : queryParams.getFirst("sesLoginName");
    CmdExec cmdExec = new CmdExec();
    String command = "nsi_rtc_invoker";
    // With testrun=5, message a b and user ops, arg is: -t 5 -o 149 -m "a b" -u "ops".
    String arg = "-t " + testRun + " -o " + opcode + " -m " + quoteArg(message) + " -u " + quoteArg(sesLoginName);
    // Logged at every debug level, unlike the level-gated lines around it.
    Log.debugLogAlways (className, "updateDataFile", "", "" , "Making Command for update data file: " + command + " " + arg + "   " + sesLoginName);
    
    Vector retValue = cmdExec.getResultByCommand(command, arg , 0, "dorrerio", null);
    return JSONUtils.convertTOJSONString (retValue);
  }

 
  /*With post the body carries message and debug level; test run, opcode, user name and role come as query parameters */
  @POST
  @Path ("/updatedatafile")
  @Produces (MediaType.APPLICATION_JSON)
  public String updateDataFilePost(String jsonString)
  {
    Vector retValue = null;
    try {
      if (ModuleDebugLevel.webDashboardLogs > 0)
        Log.debugLogAlways (className, "updateDataFile", "", "" , "Method Called. Parameter = " + info);
      
      String message = "";
      String debugLevel = "";
      JSONParser parser = new JSONParser();
      // The body must be a JSON object; a parse error or a non-object body throws and lands in the
      // catch below with retValue still null.
      JSONObject obj = (JSONObject) parser.parse(jsonString);
                  
      message = (obj.get("message") == null) ? "" : obj.get("message").toString();
      debugLevel = (obj.get("debug") == null) ? "" : obj.get("debug").toString();
      
      MultivaluedMap<String, String> queryParams = info.getQueryParameters ();
      int testRun = (queryParams.getFirst("testrun") == null) ? -1 : Integer.parseInt (queryParams.getFirst("testrun"));
      int opcode = (queryParams.getFirst("opcode") == null) ? 149 : Integer.parseInt (queryParams.getFirst("opcode"));
                 
      String sesLoginName = (queryParams.getFirst("sesLoginName") == null) ? "netstorm" : queryParams.getFirst("sesLoginName");
      String role = (queryParams.getFirst("role") == null) ? "guest" : queryParams.getFirst("role");
      CmdExec cmdExec = new CmdExec();
      String command = "nsi_rtc_invoker";
      // Same command as the GET handler plus -d with the body's debug value and -r with the role,
      // which defaults to "guest"; each free-text value is quoted.
      String arg = "-t " + testRun + " -o " + opcode + " -m " + quoteArg(message) + " -d " + quoteArg(debugLevel) + " -u "+ quoteArg(sesLoginName)+" -r "+quoteArg(role);
      
      Log.debugLogAlways (className, "updateDataFile", "", "" , "Making Command for update data file: " + command + " " + arg  + "   " + sesLoginName);
    
      retValue = cmdExec.getResultByCommand(command, arg , 0, "dorrerio", null);
    } catch (Exception e){
      Log.debugLogAlways (className, "updateDataFilePost", "", "" , "exception "+e);
    } 
       
    // Reached after success and after any caught exception, so the converted value may come from a
    // null retValue.
    return JSONUtils.convertTOJSONString (retValue);
  }

  // Wraps value in double quotes and puts a backslash before each ", \, $ and `, the characters a
  // POSIX shell still interprets inside double quotes; a$b"c becomes "a\$b\"c". A null value
  // throws NullPointerException, which is why each caller first defaults its arguments to non-null
  // strings.
  private static String quoteArg(String value)
  {
    StringBuilder sb = new StringBuilder("\"");
    for (char c : value.toCharArray()) {
      if (c == '"' || c == '\\' || c == '$' || c == '`')
        sb.append('\\');
      sb.append(c);
    }
    return sb.append('"').toString();
  }
 
  public static void main (String s[])
  {

  }
}
