/*
 * Exposes three GET endpoints under StopTestRunService that stop or start a test run by running
 * nsu_stop_test or nsu_start_test through CmdExec, and return the outcome as a JSON string. Each
 * endpoint first passes its parameters to updateTestRun, which replaces a missing or non-positive
 * test run with the web client's primary test run. The stop endpoints turn the caller's permission
 * into a -r role flag, then add the raw command output, the netstorm status and a status judged
 * from the last output line. Any exception is logged and the endpoint returns null.
 */
package com.dorrerio.gui.server.webdashboard.services;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.params.TestRunStartStopParm;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.services.interceptors.Compress;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.google.gson.JsonObject;

import java.util.Vector;

import javax.ws.rs.BeanParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.CmdExec;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Scenario;

@Path("StopTestRunService")
public class StopTestRunService 
{

    @Context
    private UriInfo context;
    
    /**
     * Tag passed as the class name to every Log call in this resource.
     */
    private static final String className = "StopTestRunService";
    /**
     * Written only by stopTestRunCommandNoramlly; the other two endpoints declare a local of the
     * same name that shadows it.
     */
    String strStatus = "";
    
    public StopTestRunService()
    {
    }
    
    /// If the testrun is missing or not positive, the primary testrun of the web client
    /// found by client_connection_key is used instead of the testrun passed from client side.
    private TestRunStartStopParm updateTestRun(TestRunStartStopParm testRunStartStopParm)
    {
    	// Changes the given parameter in place and returns the same object, so callers may ignore
    	// the result; a non-numeric testRun makes parseInt throw, which is logged here and leaves
    	// the value unchanged.
    	try
      {
          // A null parameter is returned as is; every endpoint rejects null before calling this.
          if(testRunStartStopParm == null) return testRunStartStopParm;
          
          // -1 marks a missing test run, so a null or empty value takes the fallback below; for
          // example "" stays -1 and, if the client's primary test run is 1234, becomes "1234".
          int IntTestRun = -1;
          
          if(testRunStartStopParm.getTestRun() != null && !testRunStartStopParm.getTestRun().isEmpty())
          	IntTestRun = Integer.parseInt(testRunStartStopParm.getTestRun());
          
          if(IntTestRun <= 0)
          {
            WebDashboardClient webClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(testRunStartStopParm.getClient_connection_key()); //Passing key to getDashboardClient and getting testRun from webClient
            // With no client for the key the test run stays as sent, and is passed on to the
            // command unchanged.
            if(webClient != null)
              {
               int primaryTestRun = webClient.getPrimaryTestRun();
               testRunStartStopParm.setTestRun(primaryTestRun + "");
              }  
          }    
      }catch(Exception ex)
      {
          Log.stackTraceLog(className, "updateTestRun", "", "", "Exception - ", ex);
      }
    	return testRunStartStopParm;
    }
    
    /**
     * @method: Stops the test run with nsu_stop_test using
     * -u user
     * -r role derived from the permission
    */
    @GET
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/stopTestRunNormal")
    public String stopTestRunCommandNoramlly(@BeanParam TestRunStartStopParm testRunStartStopParm)
    {
      try
      {
        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "stopTestRunCommandNoramlly", "", "", "method called.");
            
        JsonObject jsonRet = new JsonObject();  
        if(testRunStartStopParm == null)
        {
          jsonRet.addProperty("Error", "testRunStartStopParm is null.");
          return jsonRet.toString();
        }
        
        //Check testrun from webclient 
        updateTestRun(testRunStartStopParm);        

        if(ModuleDebugLevel.webDashboardLogs > 1)
          Log.debugLogAlways(className, "stopTestRunCommandNoramlly", "", "", "testRunStartStopParm = " + testRunStartStopParm.toString());
        
        CmdExec cmdExecObj = new CmdExec();
        //Executing command to stop the test
        String cmdName = "nsu_stop_test";
       
        // Leading arguments are stop type, a space, test run, then -u with the user name; for
        // example test run 1234 and user u1 end in "1234 -u u1".
        String stopTypeArgs = testRunStartStopParm.getStopType() +" "+testRunStartStopParm.getTestRun() + " -u " + testRunStartStopParm.getUserName();
        
        String cmdArgs = "";
        int permission = testRunStartStopParm.getPermission();
        // Permission of 4 or less gives -r guest, 5 and 6 give -r normal, 7 and above give -r
        // admin with a trailing space; for example permission 6 appends " -r normal".
        if(permission <= 4)//Low permission runs as guest
          cmdArgs = stopTypeArgs + " -r guest";
        else if(permission > 4 && permission < 7)
          cmdArgs = stopTypeArgs + " -r normal";
        else
          cmdArgs = stopTypeArgs + " -r admin ";

        // The command runs through CmdExec with timeout 0 and the request's user name, and its
        // output lines come back as a Vector.
        int timeOut = 0;
        Vector<String> vecCmdOut = cmdExecObj.getResultByCommand(cmdName, cmdArgs, timeOut, testRunStartStopParm.getUserName(), null);
        if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "stopTestRunCommandNoramlly", "", "", "vecCmdOut == " + vecCmdOut.toString());
        // A null result is logged and answered with an empty JSON object, since nothing has been
        // added to jsonRet yet.
        if (vecCmdOut == null || vecCmdOut.equals("")) 
        {
          Log.errorLog(className, "stopTestRunCommandNoramlly", "", "", "Error in stopping.");
          return jsonRet.toString();
        }
        
        jsonRet.addProperty("testOutPut", vecCmdOut.toString());

        // The netstorm status for the same user is added next to the raw output whatever the stop
        // result is.
        CommonUtils commonUtilsObj = new CommonUtils();
        boolean netstormStatus = commonUtilsObj.checkstatusNetstorm(testRunStartStopParm.getUserName(),null);
        jsonRet.addProperty("netstormStatus", netstormStatus);
        // Only the last output line decides the status: if it starts with ERROR, an exit value of
        // 1 read by getExitValue from the output means "stopped" and any other means
        // "errorInStop"; otherwise "stopInProgress". An empty Vector makes lastElement throw,
        // which ends in the catch and a null result.
        if((vecCmdOut.lastElement()).startsWith("ERROR"))
        {
          if(cmdExecObj.getExitValue(vecCmdOut) == 1) 
            strStatus= "stopped";
          else
            strStatus= "errorInStop";
        }
        else
          strStatus= "stopInProgress";
          
        jsonRet.addProperty("TestStopped", strStatus);
        
        return jsonRet.toString();
      }catch(Exception ex)
      {
          Log.stackTraceLog(className, "stopTestRunCommandNoramlly", "", "", "Exception - ", ex);
      }
      // Reached only after an exception, so the client gets null instead of JSON.
      return null;
    }
    
    /**
     * @method: Stops the test run (or one module of it) with nsu_stop_test using
     * -u user
     * -r role derived from the permission
    */
    @GET
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/stopTestRun")
    public String stopTestRunCommand(@BeanParam TestRunStartStopParm testRunStartStopParm)
    {
        // Follows the same steps as stopTestRunCommandNoramlly, but keeps the status in a local
        // variable and can target one module of the test run.
        try
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "stopTestRunCommand", "", "", "method called.");
            
            JsonObject jsonRet = new JsonObject();
            String strStatus = "";
          
            if(testRunStartStopParm == null)
            {
              jsonRet.addProperty("Error", "testRunStartStopParm is null.");
              return jsonRet.toString();
            }
          
            //Check testrun from webclient 
            updateTestRun(testRunStartStopParm); 
          
            if(ModuleDebugLevel.webDashboardLogs > 1)
             Log.debugLogAlways(className, "stopTestRunCommand", "", "", "testRunStartStopParm = " + testRunStartStopParm.toString());
            
            CmdExec cmdExecObj = new CmdExec();
            //Executing command to stop the test
            String cmdName = "nsu_stop_test";
           
            // Arguments are concatenated as stop type, test run, then -u and the user name,
            // without the space the normal stop endpoint puts between the first two.
            String stopTypeArgs = testRunStartStopParm.getStopType() +""+testRunStartStopParm.getTestRun() + " -u " + testRunStartStopParm.getUserName();
            
            // getModuleName must not be null, since equals is called on it; "NA" means no module,
            // and any other name, for example M, appends " -C M".
            if(!testRunStartStopParm.getModuleName().equals("NA")) //Pass the module name when one is given
            	stopTypeArgs = stopTypeArgs + " -C " + testRunStartStopParm.getModuleName();
            	
            String cmdArgs = "";
            int permission = testRunStartStopParm.getPermission();
            // Same permission-to-role mapping as the normal stop endpoint: up to 4 guest, 5 and 6
            // normal, otherwise admin.
            if(permission <= 4)//Low permission runs as guest
              cmdArgs = stopTypeArgs + " -r guest";
            else if(permission > 4 && permission < 7)
              cmdArgs = stopTypeArgs + " -r normal";
            else
              cmdArgs = stopTypeArgs + " -r admin ";

            int timeOut = 0;
            Vector<String> vecCmdOut = cmdExecObj.getResultByCommand(cmdName, cmdArgs, timeOut, testRunStartStopParm.getUserName(), null);
            if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "stopTestRunCommand", "", "", "vecCmdOut == " + vecCmdOut.toString());
            // A null result is logged and answered with an empty JSON object.
            if (vecCmdOut == null || vecCmdOut.equals("")) 
            {
              Log.errorLog(className, "stopTestRunCommand", "", "", "Error in stopping.");
              return jsonRet.toString();
            }
          
            jsonRet.addProperty("testOutPut", vecCmdOut.toString());

            CommonUtils commonUtilsObj = new CommonUtils();
            boolean netstormStatus = commonUtilsObj.checkstatusNetstorm(testRunStartStopParm.getUserName(),null);
            jsonRet.addProperty("netstormStatus", netstormStatus);
            // ERROR on the last line with exit value 1 gives "stopped", ERROR with another exit
            // value "errorInStop", anything else "stopInProgress"; empty output throws and yields
            // null.
            if((vecCmdOut.lastElement()).startsWith("ERROR"))
            {
              if(cmdExecObj.getExitValue(vecCmdOut) == 1) 
                strStatus= "stopped";
              else
                strStatus= "errorInStop";
            }
            else
              strStatus= "stopInProgress";
              
            jsonRet.addProperty("TestStopped", strStatus);
            
            return jsonRet.toString();
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "stopTestRunCommand", "", "", "Exception - ", ex);
        }
        // Reached only after an exception, so the client gets null instead of JSON.
        return null;
    }
    
    /**
     * @method: Starts the scenario of the given testrun with nsu_start_test in gui mode using
     * -u user
     */
    @GET
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/startTestInContMode")
    public String startTestRunInContMode(@BeanParam TestRunStartStopParm testRunStartStopParm)
    {
        // Starts the scenario the test run belongs to; unlike the stop endpoints it adds no role
        // flag and never reads the permission.
        try
        {
          if(ModuleDebugLevel.webDashboardLogs > 1)
            Log.debugLogAlways(className, "startTestRunInContMode", "", "", "method called.");
            
            JsonObject jsonRet = new JsonObject();
            String strStatus = "";
          
              if(testRunStartStopParm == null)
            {
              jsonRet.addProperty("Error", "testRunStartStopParm is null.");
              return jsonRet.toString();
            }
            
            //Check testrun from webclient 
            updateTestRun(testRunStartStopParm);
          
            if(ModuleDebugLevel.webDashboardLogs > 1)
             Log.debugLogAlways(className, "startTestRunInContMode", "", "", "testRunStartStopParm = " + testRunStartStopParm.toString());
            
            CmdExec cmdExecObj = new CmdExec();
            //Executing command to start the test
            String cmdName = "nsu_start_test";
          
            // Needed only to format the command output for the dashboard below.
            Scenario scenarioObj = new Scenario();
          
          // testRun must be numeric after updateTestRun, otherwise parseInt throws and the
          // endpoint returns null; the number is mapped to the scenario name passed with -n.
          String scenarioName = Scenario.getScenarioName(Integer.parseInt(testRunStartStopParm.getTestRun()));
           
            // For scenario X and user u1 this gives " -n X -S gui  -u u1", starting the scenario
            // in gui mode.
            String cmdArgs =  " -n " + scenarioName + " -S gui" + " "+ " -u " + testRunStartStopParm.getUserName();
          
            int timeOut = 0;
            Vector<String> vecCmdOut = cmdExecObj.getResultByCommand(cmdName, cmdArgs, timeOut, testRunStartStopParm.getUserName(), null);
          if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "startTestRunInContMode", "", "", "vecCmdOut = " + vecCmdOut.toString());
            // A null result reports testStarted as "Error" with no output attached.
            if (vecCmdOut == null || vecCmdOut.equals("")) 
            {  
              strStatus= "Error";
              jsonRet.addProperty("testStarted", strStatus);
              return jsonRet.toString();
            }
            // The formatted lines are only shown to the client; the status below is still judged
            // on the raw last line.
            Vector<String> formattedVecCmdOut = scenarioObj.getFormattedTestRunMsg(vecCmdOut, "dashboard");
            jsonRet.addProperty("testOutPut", formattedVecCmdOut.toString());
         
            // A last line starting with ERROR means "errorInStart", anything else "started"; empty
            // output makes lastElement throw and the endpoint return null.
            if((vecCmdOut.lastElement()).startsWith("ERROR"))
              strStatus = "errorInStart";
            else
              strStatus = "started";
              
            jsonRet.addProperty("testStarted", strStatus);
          
            return jsonRet.toString();
        }catch(Exception ex)
        {
            Log.stackTraceLog(className, "startTestRunInContMode", "", "", "Exception - ", ex);
        }
        // Reached only after an exception, so the client gets null instead of JSON.
        return null;
    }
    

}
