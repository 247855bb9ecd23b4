package com.dorrerio.gui.server.nethavoc.util;

import com.dorrerio.gui.server.nethavoc.model.Request;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.NetHavocExtLogger;

//Class is use for validating request of NetHavoc API calls.
public class NetHavocValidation
{
  /**
   * Passed as the class tag to every NetHavocExtLogger.log call in this class, together with a
   * method name.
   */
  private final static String className = "NetHavocValidation";
  
  /**
   * Runs the checks shared by added or updated faults and stops at the first failure, returning
   * its message; null means the request passed. It also edits req as it goes (category, default
   * testRun, topology, normalized "Current" time mode, default fault-user fields), so a request
   * that fails may already be partly modified. isUpdate only adds the faultId requirement.
   */
  public static String commonValidationsforAddingFaults(Request req, boolean isUpdate)
  {
    // A null or whitespace-only faultType is rejected before the map lookup, so the lookup and the
    // many later getFaultType() calls, which have no null check, never see null.
    if ((req.getFaultType() == null) || (req.getFaultType().trim().equalsIgnoreCase("")))
    {
      return "Please provide faultType.";
    }
    else
    {
      // Utility.faultsSet maps a fault type to its category; a type with no entry is rejected, and
      // a known one has its category copied into req.
      if(Utility.faultsSet.get(req.getFaultType()) == null) {
        return req.getFaultType() + " is not valid,Please provide valid faultType.";
      }
      else {
        //get category on basis of fault type.
        req.setCategory(Utility.faultsSet.get(req.getFaultType()));
      }
    }
    
    // Only updates need a faultId; adding a new fault skips this check.
    if (isUpdate)
    {
        if (req.getFaultId() == null || req.getFaultId().trim().equalsIgnoreCase(""))
        {
            return "faultId is Mandatory for Update.";
        }
    }
    // An empty testRun is filled from Utility.getTR() and is not parsed here; a supplied one must
    // parse as an int. Integer.parseInt does not trim, so "12" passes while " 12" and "12a" return
    // the numeric error. The parsed number serves only as this check.
    if ((req.getTestRun() == null) || (req.getTestRun().trim().equals("")))
    {
        req.setTestRun(Utility.getTR());
    }
    else
    {
      int testrun;
      try
      {
        testrun = Integer.parseInt(req.getTestRun());
      }
      catch(Exception e)
      {
        return "testRun should be numeric";
      }
    }
    if ((req.getUser() == null) || (req.getUser().trim().equals("")))
    {
      return "user is Mandatory.";
    }
    // UI requests must name a tier, except for the exact fault types "NH_AZ_TERM" and
    // "NH_AWS_TERM"; the comparison is case-sensitive and "NH_GCP_TERM" is not exempt at this
    // step.
    if(req.isApi() == false)
    { 
      //if tier name is empty or null
      if ((req.getTier() == null) || (req.getTier().trim().equals("")))
      {
        if(!(req.getFaultType().equals("NH_AZ_TERM")) && !(req.getFaultType().equals("NH_AWS_TERM")))
          return "Please provide valid tier .";
      }
    }
    else {
      // for API user may not require to set tier
      NetHavocExtLogger.log(10000, className, "commonValidationsforAddingFaults", "Tier is optional for API=" + req.getTier());
      // API requests may omit the tier unless the server is dynamic; then the tier is required
      // again for every fault type except "NH_AZ_TERM" and "NH_AWS_TERM".
      if(req.isDynamicServer()) {
        if(!(req.getFaultType().equals("NH_AZ_TERM")) && !(req.getFaultType().equals("NH_AWS_TERM")))
        {
          //if tier name is empty or null
          if ((req.getTier() == null) || (req.getTier().trim().equals("")))
          {
              return "Please provide valid tier .";
          }
        }
      }
    }
    
    // API requests accept only Specific or Current, UI requests also Random; comparisons ignore
    // case, so "current" passes, while an API request with "Random" gets the two-value message.
    if(req.isApi())
    {
      //API use either specific or current
      if ((req.getTimeMode() == null) || (req.getTimeMode().trim().equalsIgnoreCase("")) || (!(req.getTimeMode().equalsIgnoreCase("Specific")) && !(req.getTimeMode().equalsIgnoreCase("Current")))) {
        return "timeMode is Mandatory in the request [Specific/Current]";
      }
    }
    else {
      if ((req.getTimeMode() == null) || (req.getTimeMode().trim().equalsIgnoreCase("")) || (!(req.getTimeMode().equalsIgnoreCase("Specific"))  && !(req.getTimeMode().equalsIgnoreCase("Random")) && !(req.getTimeMode().equalsIgnoreCase("Current")))) {
        return "timeMode is Mandatory in the request [Specific/Random/Current]";
      }
    }
    // The three cloud termination types, matched ignoring case, end validation here with success.
    // Everything after this point (server, connectionType, SSH credentials, topology, the
    // "Current" normalization and the fault-user defaults) is therefore neither checked nor set
    // for them by this method.
    if(req.getFaultType().equalsIgnoreCase("NH_AZ_TERM") || req.getFaultType().equalsIgnoreCase("NH_AWS_TERM") || req.getFaultType().equalsIgnoreCase("NH_GCP_TERM"))
    {
      //AWS and AZ server is not to be validated
      NetHavocExtLogger.log(20000, className, "commonValidationsforAddingFaults", "By pass a validation in case of cloud");
      return null; // no validation for AWS and AZ termination
    }
    else if(req.getFaultType().equals("NH_AZ_TERM") || req.getFaultType().equals("NH_AWS_TERM") || req.getFaultType().equals("NH_GCP_TERM") || req.getMachineInfo().equals("NH_GCP_TERM") )
    {
      //AWS and AZ server is not to be validated

    }
    else
    { 
      //if server is not null or empty
      if ((req.getServer() == null) || (req.getServer().trim().equals("")))
      {
          return "Please provide valid server.";
      }
    }
    
    //if connectionType is not null or empty
    if ((req.getConnectionType() == null) || (req.getConnectionType().trim().equalsIgnoreCase("")))
    {
        return "connectionType Mandatory in the request.";
    }
    else if(!req.getConnectionType().equals("0") && !req.getConnectionType().equals("1"))
    {
        // connectionType is compared exactly, without trimming: "0" means SSH and "1" the agent
        // connection, so " 1" passes the blank check above but is rejected here. Later steps
        // compare this same untrimmed value with equals("0").
        return "Please use connectionType as 1 (DorrerioAgent) or 0 (SSH) in the request.";
    }
    // SSH requests from the API must carry sshUser and sshPass; UI requests skip this and instead
    // have their topology cleared, so only the dynamic-server step below can give them one.
    if (req.isApi() == true)
    {
      if(req.getConnectionType().equals("0"))
      {
        if ((req.getSshUser() == null) || (req.getSshUser().trim().equalsIgnoreCase("")))
        {
          return "sshUser Mandatory in the request.";
        }
        else if ((req.getSshPass() == null) || (req.getSshPass().trim().equalsIgnoreCase("")))
        {
            return "sshPass Mandatory in the request.";
        }
      }
    }
    else
    {
      req.setTopology("");
    }
    // For dynamic servers the topology name comes from Utility.getTopologyName. A result beginning
    // with "ERROR" becomes the returned message: longer than 7 characters it loses its first 6, so
    // "ERROR:bad" yields "bad", while "ERROR" or the 7-character "ERROR:x" is returned whole. Any
    // other result is stored as the topology.
    if (req.isDynamicServer() == true)
    {
      //get topology name for the request
      String topologyName = Utility.getTopologyName(req);
      if(topologyName.startsWith("ERROR")) {
         if(topologyName.length() > 7)
        	 return topologyName.substring(6, topologyName.length());
         else return topologyName;
      }
      else {
    	  req.setTopology(topologyName);
      }
    }
    //get current date and time
    if (req.getTimeMode().equalsIgnoreCase("CURRENT"))
    {
      // Any casing of "current" is rewritten to exactly "Current", and dateTime is set to
      // "Current" even when the request carried its own value.
      req.setDateTime("Current");
      req.setTimeMode("Current");
    }
    //if fault user mode is not null or empty
    if ((req.getFaultUserMode() == null) || (req.getFaultUserMode().trim().equals("0")))
    {
        // A missing or "0" faultUserMode means the default user: the mode is stored as exactly
        // "0", so " 0 " is normalized, and faultUser is overwritten with "NA". Modes "1" and "2"
        // (trimmed) keep the caller's faultUser, which must then be non-blank; any other mode is
        // rejected.
        req.setFaultUserMode("0");
        req.setFaultUser("NA");
    }
    else if(!req.getFaultUserMode().trim().equals("1") && !req.getFaultUserMode().trim().equals("2"))
    {
      return "Please provide faultUserMode as 0 (default user) , 1 (non sudo user), 2 (sudo user) in the request.";
    }
    else
    {
      if(req.getFaultUser() == null || req.getFaultUser().trim().equals(""))
      {
        return "faultUser is mandatory.";
      }
    }
    //if request is for API and connection type is SSH then validate key file and proxy fields
    if(req.isApi() == true && req.getConnectionType().equals("0")) 
    {
      // These optional SSH fields may be absent (null), but one that is sent must not be an empty
      // string. There is no trim, so a value of only spaces is not caught here.
      if ((req.getPublicKeyFilePath() != null) && (req.getPublicKeyFilePath().equals("")))
      {
        return "Please provide valid publicKeyFilePath";
      }
      if ((req.getPrivateKeyFilePath() != null) && (req.getPrivateKeyFilePath().equals("")))
      {
        return "Please provide valid privateKeyFilePath.";
      }
      if ((req.getProxyIP() != null) && (req.getProxyIP().equals("")))
      {
        return "Please provide valid proxyIP";
      }
      if ((req.getProxyUser() != null) && (req.getProxyUser().equals("")))
      {
        return "Please provide valid proxyUser";
      }      
      if ((req.getProxyPass() != null) && (req.getProxyPass().equals("")))
      {
        return "Please provide valid proxyPass";
      }
    }
    // For API dynamic servers, a server string starting with "ANY" must contain a space: "ANY 3"
    // and "ANY 50%" pass, "ANY3" is rejected. A value not starting with "ANY" is not checked here.
    if(req.isApi() == true && req.isDynamicServer()) {
      if(req.getServer().startsWith("ANY") && !req.getServer().contains(" ")) {
        return "Dynamic server should be in fomat - ANY (no of server) or ANY (server percentage)%";
      }
    }  
    //as validatio is Ok .. return null
    return null;
  }  
 
  //Read Fault Validations
  public static String readFaultValidations(Request req)
  {
    // Unlike the add path, the default from Utility.getTR() is parsed too, so even a defaulted
    // testRun must be numeric.
    if ((req.getTestRun() == null) || (req.getTestRun().trim().equals("")))
    {
        req.setTestRun(Utility.getTR());
    }
    int testrun;
    try
    {
      testrun = Integer.parseInt(req.getTestRun());
    }
    catch(Exception e)
    {
      return "testRun should be numeric";
    }
    // The preset and date checks sit in the else branch, so a request without a user returns
    // before preset is examined.
    if ((req.getUser() == null) || (req.getUser().trim().equals("")))
    {
      return "Please provide user.";
    }
    else
    {
      // An empty preset and "CUSTOM" in any case both need explicit startDate and endDate. A
      // preset starting with "Last" (case-sensitive, such as "Last 2 Hours") lets
      // Utility.setLastDates fill both dates from it; anything else, including "last 2 hours", is
      // rejected.
      if ((req.getPreset() == null) || (req.getPreset().trim().equals("")))
      {
        //User has set start date and end date in the request for read fault.
        if ((req.getStartDate() == null) || (req.getStartDate().trim().equals("")))
        {
          return "Please provide startDate in format [HH:mm:ss MM/dd/yyyy].";
        }
        else if ((req.getEndDate() == null) || (req.getEndDate().trim().equals("")))
        {
            return "Please provide endDate in format [HH:mm:ss MM/dd/yyyy].";
         }
      }
      else if(req.getPreset().equalsIgnoreCase("CUSTOM"))
      {
        //User has set custom date and start date in the request for read fault.
        if ((req.getStartDate() == null) || (req.getStartDate().trim().equals("")))
        {
          return "Please provide startDate in format [HH:mm:ss MM/dd/yyyy].";
        }
        else if ((req.getEndDate() == null) || (req.getEndDate().trim().equals("")))
        {
            return "Please provide endDate in format [HH:mm:ss MM/dd/yyyy].";
        }
      }
      else if(req.getPreset().startsWith("Last"))
      {
        //User has set preset n hours in the request for reading fault.
        //Call USer defined method to set start date and end date in the actual format.
        Utility.setLastDates(req, req.getPreset());        
      }  
      else
      {
        //if any other user sets preset .. then return preset is not valid
        return "preset either be custom or Last n Hours.";
      }
      
      // Both dates are checked against "HH:mm:ss MM/dd/yyyy" on every path, including dates
      // produced by setLastDates, which are reported with the same startDate or endDate messages.
      if (Utility.validateDateFormat(req.getStartDate(), "HH:mm:ss MM/dd/yyyy") == false)
      {
        return "Please provide startDate in valid format [HH:mm:ss MM/dd/yyyy].";
      }
      if (Utility.validateDateFormat(req.getEndDate(), "HH:mm:ss MM/dd/yyyy") == false)
      {
        return "Please provide endDate in valid format [HH:mm:ss MM/dd/yyyy].";
      }
      return null;
    }  
  }
  
  /**
   * Checks for deleting a fault, in order: testRun (defaulted from Utility.getTR() when missing)
   * must parse as an int, then user and faultId must be non-blank; null means the request passed.
   */
  public static String deleteFaultValidations(Request req)
  {
    if ((req.getTestRun() == null) || (req.getTestRun().trim().equals("")))
    {
        req.setTestRun(Utility.getTR());
    }
    int testrun;
    try
    {
      testrun = Integer.parseInt(req.getTestRun());
    }
    catch(Exception e)
    {
      return "Test number should be numeric";
    }
    if ((req.getUser() == null) || (req.getUser().trim().equals("")))
    {
      return "Please provide user.";
    }
    else if ((req.getFaultId() == null) || (req.getFaultId().trim().equals("")))
    {
      return "Please provide faultId.";
    }
    return null;  
  }
 
  /**
   * Same three checks and messages as deleteFaultValidations: numeric testRun with a default, then
   * user, then faultId.
   */
  public static String stopFaultValidations(Request req)
  {
    if ((req.getTestRun() == null) || (req.getTestRun().trim().equals("")))
    {
        req.setTestRun(Utility.getTR());
    }
    int testrun;
    try
    {
      testrun = Integer.parseInt(req.getTestRun());
    }
    catch(Exception e)
    {
      return "Test number should be numeric";
    }
    if ((req.getUser() == null) || (req.getUser().trim().equals("")))
    {
      return "Please provide user.";
    }
    else if ((req.getFaultId() == null) || (req.getFaultId().trim().equals("")))
    {
      return "Please provide faultId.";
    }
    return null;  
  }
 
  /**
   * Checks for applying a fault. isCloud is worked out first, with its own null guard on
   * faultType, because the server test depends on it: the three cloud termination types may omit
   * server and every other type, including a null one, must give it. The remaining order is
   * testRun, server, user, faultId, faultType.
   */
  public static String applyFaultValidations(Request req)
  {
    //only for Termination of cloud machines.
    boolean isCloud = false;
    if(req.getFaultType() != null && (req.getFaultType().equalsIgnoreCase("NH_AZ_TERM") || req.getFaultType().equalsIgnoreCase("NH_AWS_TERM") || req.getFaultType().equalsIgnoreCase("NH_GCP_TERM"))) {
      isCloud = true;
    }
    if ((req.getTestRun() == null) || (req.getTestRun().trim().equals("")))
    {
        req.setTestRun(Utility.getTR());
    }
    int testrun;
    try
    {
      testrun = Integer.parseInt(req.getTestRun());
    }
    catch(Exception e)
    {
      return "Test number should be numeric";
    }
    if (!isCloud && ((req.getServer() == null) || (req.getServer().trim().equals(""))))
    {
      return "Please provide server.";
    }
    if ((req.getUser() == null) || (req.getUser().trim().equals("")))
    {
      return "Please provide user.";
    }
    else if ((req.getFaultId() == null) || (req.getFaultId().trim().equals("")))
    {
      return "Please provide faultId.";
    }
    else if ((req.getFaultType() == null) || (req.getFaultType().trim().equals("")))
    {
      return "Please provide faultType.";
    }
    return null;
  }
 
  /**
   * Unlike most methods here, testRun gets no default: it must be present and numeric. Then a
   * server and a connectionType of "0" (SSH) or "1" (agent) after trimming are needed; the nested
   * branches report the first missing item in that order.
   */
  public static String cpuCoreValidation(Request req)
  {
    if ((req.getTestRun() != null) && (!req.getTestRun().trim().equals("")))
    {
      int testrun;
      try
      {
        testrun = Integer.parseInt(req.getTestRun());
      }
      catch(Exception e)
      {
        return "testRun should be numeric";
      }
      if ((req.getServer() != null) && (!req.getServer().trim().equals("")))
      {
        if ((req.getConnectionType()  != null) && ((req.getConnectionType().trim().equals("0")) || (req.getConnectionType().trim().equals("1")))) 
        {
            return null;
        }
        else
            return "Please provide ConnectionType , 0 means SSH Mode, 1 means dorrerio Agent mode";
      }
      else
      {
        return "Please provide server.";
      }
    }
    else
    {
        return "Please provide testRun.";
    }
  }
 
  /**
   * Same checks as cpuCoreValidation, but server presence is tested before testRun is parsed, so a
   * request with a non-numeric testRun and no server gets "Please provide server." instead of the
   * numeric error.
   */
  public static String interfaceAndDiskValidation(Request req)
  {
    if ((req.getTestRun() != null) && (!req.getTestRun().trim().equals("")))
    {
       if ((req.getServer() != null) && (!req.getServer().trim().equals("")))
       { 
         int testrun;
         try
         {
           testrun = Integer.parseInt(req.getTestRun());
         }
         catch(Exception e)
         {
           return "testRun should be numeric";
         }
         if ((req.getConnectionType()  != null) && ((req.getConnectionType().trim().equals("0")) || (req.getConnectionType().trim().equals("1")))) 
         {
             return null;
         }
         else
             return "Please provide ConnectionType , 0 means SSH Mode, 1 means dorrerio Agent mode";       
      }
      else 
      {
        return "Please provide server.";
      }
    }
    else
    {
        return "Please provide testRun.";
    }
  }
  
  /**
   * Checks in the order server, sshPass, sshUser, testRun, with testRun required (no default) and
   * numeric; because of the nesting, each message is returned only when every earlier field is
   * present.
   */
  public static String sshConnection(Request req)
  {
    if ((req.getServer() != null) && (!req.getServer().trim().equals("")))
    {
        if ((req.getSshPass() != null) && (!req.getSshPass().trim().equals("")))
        {
            if ((req.getSshUser() != null) && (!req.getSshUser().trim().equals("")))
            {
                if ((req.getTestRun() != null) && (!req.getTestRun().trim().equals("")))
                {
                  int testrun;
                  try
                  {
                    testrun = Integer.parseInt(req.getTestRun());
                  }
                  catch(Exception e)
                  {
                    return "testRun should be numeric";
                  }
                    return null;
                 }
                 else
                 {
                     return "Please provide testRun.";
                 }
             }
             else
             {
                 return "Please provide sshUser.";
             }
        }
        else
        {
            return "Please provide sshPass.";
        }
    }
    else
    {
        return "Please provide server.";
    }
  }
 
  /**
   * Accepts every request; it returns null without reading req.
   */
  public static String tierServerValidation(Request req)
  {
	return null;
  }
  
  /**
   * Checks for the CPU load fault. Ramps default to "00:00:00" but stability must be given and
   * non-zero, and all three must match "HH:mm:ss". cpuLoadType "0" treats cpuLoadValue as a
   * percentage from 10 to 100, "1" as a core count of at least 1. For one concrete API server the
   * core count is compared with the machine's, and the dateTime rule comes last.
   */
  public static String cpuFaultValidation(Request req)
  {
    boolean isDynamicOrMultiple = false;

    // The flag set here turns off the live core-count check below for dynamic or multiple-server
    // requests.
    if (req.isDynamicServer() || req.isMultipleServers())
    {
      isDynamicOrMultiple = true;
      NetHavocExtLogger.log(20000, className, "commonValidationsforAddingFaults", "Dynamic or Multiple server = " + req.getServer());
    }
    if ((req.getRampDown() == null) || (req.getRampDown().trim().equalsIgnoreCase("")))
    {
        req.setRampDown("00:00:00");
    }
    if ((req.getRampUp() == null) || (req.getRampUp().trim().equalsIgnoreCase("")))
    {
        req.setRampUp("00:00:00");
    }
    
    // An explicit "00:00:00" stability is rejected like a missing one, whereas zero ramps are
    // allowed.
    if ((req.getStability() == null) || (req.getStability().trim().equalsIgnoreCase("")) || (req.getStability().trim().equalsIgnoreCase("00:00:00")))
    {
      return "stability is Mandatory in the request in format [HH:MM:SS].";
    }
    
    //Validate ramp up stability rampdown
    if (Utility.validateDateFormat(req.getStability(), "HH:mm:ss") == false)
    {
        return "Please provide stability in valid format [HH:mm:ss].";
    }
    if (Utility.validateDateFormat(req.getRampDown(), "HH:mm:ss") == false)
    {
        return "Please provide rampDown in valid format [HH:mm:ss].";
    }
    if (Utility.validateDateFormat(req.getRampUp(), "HH:mm:ss") == false)
    {
        return "Please provide rampUp in valid format [HH:mm:ss].";
    }
    
    // With no cpuLoadValue, API requests get the field-name message; UI messages pick their label
    // from cpuLoadType, "0" giving the burn message and anything else the core message.
    if ((req.getCpuLoadValue() == null) || (req.getCpuLoadValue().trim().equalsIgnoreCase("")))
    {
    	if(req.isApi()==true)
    		return "cpuLoadValue is Mandatory in the request.";
        if(req.getCpuLoadType().trim().equalsIgnoreCase("0"))
        	return "Cpu Burn is Mandatory in the request.";
        else
        	return "Cpu Core(s) is Mandatory in the request.";
        
    }
    int cpuVal = 0;
    try
    {
      // cpuVal is parsed before cpuLoadType is validated, so a non-numeric value is reported
      // first; "1.5" fails because Integer.parseInt accepts only whole numbers.
      cpuVal = Integer.parseInt(req.getCpuLoadValue());
    }
    catch (Exception e)
    {
      return "cpuLoadValue should be Integer";
    }
    // cpuLoadType is compared after trimming; only "0" (percentage) and "1" (cores) pass.
    if ((!req.getCpuLoadType().trim().equalsIgnoreCase("0")) && (!(req.getCpuLoadType().trim().equalsIgnoreCase("1"))))
    {
        return "Need to specify the cpuLoadType , either through % or core (0 means % and 1 means core)";
    }
    else if (req.getCpuLoadType().trim().equalsIgnoreCase("0"))
    {
        // In percentage mode an empty autoCorrectPolicy becomes "2"; a supplied one only has to
        // parse as an int, with no range check.
        if ((req.getAutoCorrectPolicy() == null) || (req.getAutoCorrectPolicy().trim().equals("")))
        {
        	req.setAutoCorrectPolicy("2");
        }
        else
        {
          try
          {
            int autoCorrectPolicyVal = Integer.parseInt(req.getAutoCorrectPolicy());
          }
          catch(Exception e)
          {
            return "autoCorrectPolicy Policy should in Seconds";
          }
        }
        // Bounds are inclusive: 10 and 100 pass, 9 and 101 fail.
        if ((cpuVal < 10) || (cpuVal > 100))
        {
          if(req.isApi()==true)
            return "cpuLoadValue should be in range (10-100)% .";
          else
           return "Cpu Burn should be in range (10-100)% .";
        }
    }
    else if (req.getCpuLoadType().trim().equalsIgnoreCase("1"))
    {
        // In core mode the literal "0" gets the first message; other values below 1, such as "-2"
        // or "00", reach the second branch through cpuVal.
        if (req.getCpuLoadValue().trim().equalsIgnoreCase("0"))
        {
          if(req.isApi() == true)
            return "cpuLoadValue should be greater than 0";
          else
            return "Cpu Core(s) should be greater than 0";
        }
        else if (cpuVal < 1)
        {
          if(req.isApi() == true)
            return "cpuLoadValue should be greater than 0 Cores.";
          else
            return "Cpu Core(s) should be greater than 0 Cores.";
        }
    }
  
    // Only API requests for one concrete server in core mode are checked against the machine. The
    // text from Utility.getCpuCores has its double quotes removed before parsing, and the
    // requested cores must be strictly fewer than the server has: with 4 cores, 3 passes and 4
    // fails. A zero count or any exception while fetching or parsing is reported as a failure to
    // fetch cores.
    if(req.isApi() == true && isDynamicOrMultiple == false && req.getCpuLoadType().trim().equalsIgnoreCase("1")) {
      try {
        int numOfCores = Integer.parseInt(Utility.getCpuCores(req).replaceAll("\"", ""));
        int inputVal = Integer.parseInt(req.getCpuLoadValue());        
        if(numOfCores == 0) {
        	NetHavocExtLogger.log(40000, className, "cpuFaultValidation", "ERROR in CPU Fault validation for API with reason: fetched CPU core is 0");
          return "failed to fetch existing Cpu core(s) on " + req.getServer();
        }
        
        if(inputVal >= numOfCores) {
          return "cpuLoadValue can not be greater than or equal to " + numOfCores;
        }
      }
      catch(Exception e) {
    	  NetHavocExtLogger.log(40000, className, "cpuFaultValidation", "ERROR in CPU Fault validation for API with reason: " + e.getMessage(), e);
        return "failed to fetch existing Cpu core(s) on " + req.getServer();
      }
    }
    // In the current mode an empty dateTime becomes "Current", and a supplied startDate also
    // forces dateTime to "Current", replacing any dateTime sent. Other modes need a dateTime.
    if (req.getTimeMode().equalsIgnoreCase("CURRENT"))
    {
        if ((req.getDateTime() == null) || (req.getDateTime().trim().equals("")))
        {
            req.setDateTime("Current");
        }
        if ((req.getStartDate() != null) && (!req.getStartDate().trim().equals("")))
        {
            req.setDateTime("Current");
        }
    }
    else if ((req.getDateTime() == null) || (req.getDateTime().trim().equals("")))
    {
        return "Please provide dateTime .";
    }
    return null;
  }
 
  /**
   * Checks for the disk fill fault. Ramps default to zero, stability must be non-zero, and all
   * three must match "HH:mm:ss"; memoryPartition and an integer fillUpDiskValue from 1 to 100 are
   * required, and autoCorrectPolicy defaults to "2". For one concrete API server the named
   * partition must exist on the machine and its current use must be below the requested fill.
   */
  public static String fillUpDiskValidation(Request req)
  {
    // Any exception thrown inside this block is printed and the method then returns an error
    // message, so a failure while reading partitions ends as a failed validation.
    try
    {
      if ((req.getRampDown() == null) || (req.getRampDown().trim().equalsIgnoreCase("")))
      {
          req.setRampDown("00:00:00");
      }
      if ((req.getRampUp() == null) || (req.getRampUp().trim().equalsIgnoreCase("")))
      {
          req.setRampUp("00:00:00");
      }
      if ((req.getStability() == null) || (req.getStability().trim().equalsIgnoreCase("")) || (req.getStability().trim().equalsIgnoreCase("00:00:00")))
      {
        return "stability is Mandatory in the request.";
      }
      //Validate ramp up stability rampdown
      if (Utility.validateDateFormat(req.getStability(), "HH:mm:ss") == false)
      {
          return "Please provide stability in valid format [HH:mm:ss].";
      }
      if (Utility.validateDateFormat(req.getRampDown(), "HH:mm:ss") == false)
      {
          return "Please provide rampDown in valid format [HH:mm:ss].";
      }
      if (Utility.validateDateFormat(req.getRampUp(), "HH:mm:ss") == false)
      {
          return "Please provide rampUp in valid format [HH:mm:ss].";
      }
      // memoryPartition is the mount point that the live check below looks for in the "Mountedon"
      // field.
      if ((req.getMemoryPartition() == null) || (req.getMemoryPartition().trim().equalsIgnoreCase("")))
      {
          return "memoryPartition is Mandatory.";
      }
      int fillUpDiskVal = 0;
      if ((req.getFillUpDiskValue() == null) || (req.getFillUpDiskValue().trim().equalsIgnoreCase("")))
      {
      	  if(req.isApi()==true)
              return "fillUpDiskValue is Mandatory, Max Limit is 100% .";
          else
              return "Partion Value is Mandatory. limit is 1 to 100 % .";
      }
      // fillUpDiskValue must parse as an int, so "50%" or "50.5" is rejected here.
      try
      {
        fillUpDiskVal = Integer.parseInt(req.getFillUpDiskValue());
      }
      catch (Exception e)
      {
  	    //Valid input is from 1 to 100
  	    return "fillUpDiskValue should be in %, Max Limit is 80 %.";
      }
      // Inclusive range: 1 and 100 pass, 0 and 101 fail.
      if ((fillUpDiskVal < 1) || (fillUpDiskVal > 100))
      {
        if(req.isApi()==true)
          return "fillUpDiskValue max Limit is 100 % .";
        else
      	  return "Partion Value limit is 1 to 100 % .";
      }
      // autoCorrectPolicy defaults to "2"; a supplied value only has to parse as an int.
      if ((req.getAutoCorrectPolicy() == null) || (req.getAutoCorrectPolicy().trim().equals("")))
      {
          req.setAutoCorrectPolicy("2");
      }
      else
      {
        try
        {
          int autoCorrectPolicyVal = Integer.parseInt(req.getAutoCorrectPolicy());
        }
        catch(Exception e)
        {
          return "autoCorrectPolicy Policy should in Seconds";
        }
      }
        
      try
      {
        int fillUpDisk = Integer.parseInt(req.getFillUpDiskValue());
      }
      catch(Exception e)
      {
        return "autoCorrectPolicy Policy should in Seconds";
      }
      
      // If load is from API and server is not Multiple server or Dynamic topology
      if(req.isApi() == true && req.isDynamicServer()==false && req.isMultipleServers() == false)
      {
        int found = 0;
        String value = req.getFillUpDiskValue();
        String diskPartition = Utility.getDiskPartition(req);
        String percentageType = "";
        JSONParser parser = new JSONParser();
        JSONArray array =(JSONArray)parser.parse(diskPartition); 
        for (int i = 0; i < array.size(); i++)
        {
          JSONObject jobject = (JSONObject)array.get(i);
          if (jobject.get("Mountedon").toString().equals(req.getMemoryPartition()))
          {
            percentageType = jobject.get("Use").toString().replaceAll("\"", "");
            percentageType = percentageType.substring(0, percentageType.length() - 1);
            found = 1;
            break;
          }
        }
        if (found == 0)
        {
          return "Please provide valid partition " + req.getMemoryPartition();
        }
        else
        {
          try
          {
            // If either number fails to parse, such as a "Use" value that is not numeric once its
            // last character is dropped, the inner catch returns the fetch-failure message rather
            // than the generic one.
            if (Integer.parseInt(value) <= Integer.parseInt(percentageType))
            {
              return "fillUp Disk Value can not be less than the " + percentageType;
            }
          }
          catch (Exception e)
          {
            return "failed to get fillUpDiskValue for server " + req.getServer();
          }
        }
      }
      // Same dateTime rule as setDateTimeInReq, inside the try so a null timeMode ends in the
      // generic error.
      if (req.getTimeMode().equalsIgnoreCase("CURRENT"))
      {
        if ((req.getDateTime() == null) || (req.getDateTime().trim().equals("")))
        {
          req.setDateTime("Current");
        }
      }
      else if ((req.getDateTime() == null) || (req.getDateTime().trim().equals("")))
      {
        return "Please provide dateTime .";
      }
    } 
    catch (Exception e)
    {
      e.printStackTrace();
      return "Error in validating fill up disk havoc.";
    }
    return null;
  }
 
  /**
   * Checks for terminating a process. Unlike chkRampStabilityRampDown, a missing stability is
   * filled with "00:00:00", so zero stability is accepted. processType must be "0", "1" or "2"
   * after trimming, with a null one getting the same message, and processValue must be non-blank;
   * setDateTimeInReq then gives the final result.
   */
  public static String applicationTerminationValidation(Request req)
  {
    if ((req.getRampDown() == null) || (req.getRampDown().trim().equalsIgnoreCase("")))
    {
        req.setRampDown("00:00:00");
    }
    if ((req.getRampUp() == null) || (req.getRampUp().trim().equalsIgnoreCase("")))
    {
        req.setRampUp("00:00:00");
    }
    
    if ((req.getStability() == null) || (req.getStability().trim().equalsIgnoreCase("")))
    {
        req.setStability("00:00:00");
    }
        
    //Validate ramp up stability rampdown
    if (Utility.validateDateFormat(req.getStability(), "HH:mm:ss") == false)
    {
        return "Please provide stability in valid format [HH:mm:ss].";
    }
    if (Utility.validateDateFormat(req.getRampDown(), "HH:mm:ss") == false)
    {
        return "Please provide rampDown in valid format [HH:mm:ss].";
    }
    if (Utility.validateDateFormat(req.getRampUp(), "HH:mm:ss") == false)
    {
        return "Please provide rampUp in valid format [HH:mm:ss].";
    }
    if (req.getProcessType() == null)
    {
        return "processType is Mandatory.O means process Name , 1 Means Process ID.";
    }
    else if ((!req.getProcessType().trim().equalsIgnoreCase("0")) && (!(req.getProcessType().trim().equalsIgnoreCase("1"))) && (!(req.getProcessType().trim().equalsIgnoreCase("2"))))
    {
        return "processType is Mandatory.O means process Name , 1 Means Process ID.";
    }
    else if ((req.getProcessValue() == null) || (req.getProcessValue().trim().equalsIgnoreCase("")))
    {
        return "processValue is Mandatory.";
    }
    return setDateTimeInReq(req);
  }
 
  /**
   * Checks for server termination. Ramps default to zero but stability must be non-zero and valid;
   * then computerName, sTResourceGrpName, sTUserName and sTPass are required in that order, with
   * API requests told the field name and UI requests a label. setDateTimeInReq gives the final
   * result.
   */
  public static String serverTerminationValidation(Request req)
  {
    //set rampup, rampdown default values if user not set
    if ((req.getRampDown() == null) || (req.getRampDown().trim().equalsIgnoreCase("")))
    {
        req.setRampDown("00:00:00");
    }
    if ((req.getRampUp() == null) || (req.getRampUp().trim().equalsIgnoreCase("")))
    {
        req.setRampUp("00:00:00");
    }
    
    // An all-zero stability is rejected here, while applicationTerminationValidation and
    // LinuxServerValidation default a missing stability to zero and accept it.
    if ((req.getStability() == null) || (req.getStability().trim().equalsIgnoreCase("")) || (req.getStability().trim().equalsIgnoreCase("00:00:00")))
    {
      return "Please provide stability in valid format [HH:mm:ss].";
    }
        
    //Validate ramp up stability rampdown
    if (Utility.validateDateFormat(req.getStability(), "HH:mm:ss") == false)
    {
        return "Please provide stability in valid format [HH:mm:ss].";
    }
    if (Utility.validateDateFormat(req.getRampDown(), "HH:mm:ss") == false)
    {
        return "Please provide rampDown in valid format [HH:mm:ss].";
    }
    if (Utility.validateDateFormat(req.getRampUp(), "HH:mm:ss") == false)
    {
        return "Please provide rampUp in valid format [HH:mm:ss].";
    }
    if ((req.getComputerName() == null) || (req.getComputerName().trim().equalsIgnoreCase("")))
    {
    	if(req.isApi()==true)
    		return "computerName is Mandatory.";
    	else
    		return "computer Name is Mandatory.";
    }
    else if ((req.getsTResourceGrpName() == null) || (req.getsTResourceGrpName().trim().equalsIgnoreCase("")))
    {
    	if(req.isApi()==true)
    		return "sTResourceGrpName is Mandatory.";
    	else
        return "Resource Group Name is Mandatory.";
    }
    else if ((req.getsTUserName() == null) || (req.getsTUserName().trim().equalsIgnoreCase("")))
    {
    	if(req.isApi()==true)
    		return "sTUserName is Mandatory.";
    	else
       return "User Name is Mandatory.";
    }
    else if ((req.getsTPass() == null) || (req.getsTPass().trim().equalsIgnoreCase("")))
    {
    	if(req.isApi()==true)
    		return "sTPass is Mandatory.";
    	else
       return "Password is Mandatory.";
    }
    
    return setDateTimeInReq(req);
  }
  
  /**
   * Shared ramp and stability check. Empty rampUp and rampDown become "00:00:00" in req; stability
   * must be present, non-zero and in "HH:mm:ss". It returns "" on success, not null, so callers
   * compare with equals("") and return any other text as the error.
   */
  public static String chkRampStabilityRampDown(Request req)
  {
    //set rampup, rampdown default values if user not set 
    if ((req.getRampDown() == null) || (req.getRampDown().trim().equalsIgnoreCase("")))
    {
        req.setRampDown("00:00:00");
    }
    if ((req.getRampUp() == null) || (req.getRampUp().trim().equalsIgnoreCase("")))
    {
        req.setRampUp("00:00:00");
    }
    
    if ((req.getStability() == null) || (req.getStability().trim().equalsIgnoreCase("")) || (req.getStability().trim().equalsIgnoreCase("00:00:00")))
    {
      return "Please provide stability in valid format [HH:mm:ss].";
    }
        
    //Validate ramp up stability rampdown
    if (Utility.validateDateFormat(req.getStability(), "HH:mm:ss") == false)
    {
        return "Please provide stability in valid format [HH:mm:ss].";
    }
    if (Utility.validateDateFormat(req.getRampDown(), "HH:mm:ss") == false)
    {
        return "Please provide rampDown in valid format [HH:mm:ss].";
    }
    if (Utility.validateDateFormat(req.getRampUp(), "HH:mm:ss") == false)
    {
        return "Please provide rampUp in valid format [HH:mm:ss].";
    }
    return "";
  }
  
  /**
   * Checks for terminating a cloud instance: awsInstanceId, awsAccessKeyId, awsSecretAccessKey and
   * awsRegion are required in that order, then ramps and stability go through
   * chkRampStabilityRampDown and the dateTime rule gives the result. Any exception, such as one
   * from a null timeMode, is logged and turned into the message at the end.
   */
  public static String awsValidation(Request req)
  {
    try
    {
      if ((req.getAwsInstanceId() == null) || (req.getAwsInstanceId().trim().equalsIgnoreCase("")))
      {
      	if(req.isApi()==true)
      		return "awsInstanceId is Mandatory.";
      	else
          return "Aws instance id is Mandatory.";
      }
      else if ((req.getAwsAccessKeyId() == null) || (req.getAwsAccessKeyId().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		return "awsAccessKeyId is Mandatory.";
      	  else
            return "Aws access key id is Mandatory.";
      }
      else if ((req.getAwsSecretAccessKey() == null) || (req.getAwsSecretAccessKey().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		return "awsSecretAccessKey is Mandatory.";
      	  else
            return "Aws secret access key is Mandatory.";
      }
      else if ((req.getAwsRegion() == null) || (req.getAwsRegion().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		return "awsRegion is Mandatory.";
      	  else
            return "Aws region name is Mandatory.";
      }
      // Non-empty text from the helper is an error message returned as is; "" means the ramp and
      // stability values passed.
      String ramp_stability_message = chkRampStabilityRampDown(req);
      
      if (!ramp_stability_message.equals("")) {
        return ramp_stability_message;
      }      
      
      return setDateTimeInReq(req);
    }
    catch (Exception e)
    {
      //log error
      NetHavocExtLogger.log(40000, className, "awsValidation", "ERROR in awsValidation Havoc Validation. Reason: " + e.getMessage());
    }
    return "Error in validating a Aws server termination havoc";
  }
  
  /**
   * Checks for shutting down or rebooting a Linux server. faultMode must be "0" (shut down) or "1"
   * (reboot) after trimming, and linuxOffset must then be a non-negative int; a null or
   * non-numeric offset makes Integer.parseInt throw, which becomes the numeric message. Ramps and
   * stability default to zero, so zero stability is accepted, and setDateTimeInReq gives the final
   * result.
   */
  public static String LinuxServerValidation(Request req)
  {
    try
    {
      if ((req.getFaultMode() != null) && (!req.getFaultMode().trim().equalsIgnoreCase("")))
      {
        if((req.getFaultMode() != null) && ((req.getFaultMode().trim().equals("0"))|| (req.getFaultMode().trim().equals("1"))))
        {
          try
          {
            int offset = Integer.parseInt(req.getLinuxOffset());
            if(offset < 0) {
              if(req.isApi()==true)
                return "linuxOffset can not be negative.";
              else
                return "offset value can not be negative.";
            }
          }
          catch(Exception e) {
            NetHavocExtLogger.log(40000, className, "LinuxServerValidation", "ERROR in LinuxServerValidation Havoc Validation. Reason: Value must be numeric");
            if(req.isApi()==true)
              return "linuxOffset should be numeric.";
            else
              return "offset value should be numeric.";
          }
        }
        else
        {
          return "Please provide linuxTerminationMode , 0 means shut down, 1 means reboot.";
        }  
      }
      else 
      {
    	  if(req.isApi()==true)
    		return "linuxTerminationMode is Mandatory.";
    	  else 
           return "Linux termination mode is Mandatory.";
      }
      //set rampup, rampdown, stability default values if user not set 
      if ((req.getRampDown() == null) || (req.getRampDown().trim().equalsIgnoreCase("")))
      {
          req.setRampDown("00:00:00");
      }
      if ((req.getRampUp() == null) || (req.getRampUp().trim().equalsIgnoreCase("")))
      {
          req.setRampUp("00:00:00");
      }
      
      if ((req.getStability() == null) || (req.getStability().trim().equalsIgnoreCase("")))
      {
          req.setStability("00:00:00");
      }
      //Validate ramp up stability rampdown
      if (Utility.validateDateFormat(req.getStability(), "HH:mm:ss") == false)
      {
          return "Please provide stability in valid format [HH:mm:ss].";
      }
      if (Utility.validateDateFormat(req.getRampDown(), "HH:mm:ss") == false)
      {
          return "Please provide rampDown in valid format [HH:mm:ss].";
      }
      if (Utility.validateDateFormat(req.getRampUp(), "HH:mm:ss") == false)
      {
          return "Please provide rampUp in valid format [HH:mm:ss].";
      }
      return setDateTimeInReq(req);
    }
    
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "awsValidation", "ERROR in awsValidation Havoc Validation. Reason: " + e.getMessage());
    }
    return "Error in validating a linux server termination havoc.";
  }
  
  /**
   * Checks for the black-hole network fault in this order: port list, protocol, ipMode and host
   * address, interface, direction (faultMode), then ramps, stability and dateTime. Exceptions, for
   * example from the live interface lookup, are logged and turned into the message at the end.
   */
  public static String blackHoleHavocValidation(Request req)
  {
     try
    {
    	NetHavocExtLogger.log(20000, className, "dnsHavocValidation", "Dynamic = " + req.isDynamicServer() + " Multiple = " + req.isMultipleServers());
      boolean isDynamicOrMultiple = false;

      if (req.isDynamicServer() || req.isMultipleServers())
      {
        isDynamicOrMultiple = true;
        NetHavocExtLogger.log(20000, className, "dnsHavocValidation", "Dynamic or Multiple server = " + req.getServer());
      }
      if ((req.getPortList() == null) || (req.getPortList().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		return "portList is Mandatory.";
      	  else
           return "Port list is Mandatory.";
      }
      // API requests may separate ports with commas, which are rewritten to "~", so "80,443" is
      // stored as "80~443"; UI port lists are left unchanged.
      if(req.isApi()==true)
      {
        if(req.getPortList().contains(","))
        {
          req.setPortList(req.getPortList().replaceAll(",","~"));
        }
      }
      if ((req.getProtocol() == null) || (req.getProtocol().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		  return "protocol is Mandatory.";
      	  else
      		return "Protocol is Mandatory.";
      }
      // Protocol must be one of tcp, udp, icmp, icmpv4, icmpv6 or any, compared after trimming but
      // case-sensitively, so "TCP" is rejected.
      if ((req.getProtocol() == null) || ((!req.getProtocol().trim().equals("tcp")) && (!req.getProtocol().trim().equals("udp")) && (!req.getProtocol().trim().equals("icmp")) && (!req.getProtocol().trim().equals("icmpv4")) && (!req.getProtocol().trim().equals("icmpv6")) && (!req.getProtocol().trim().equals("any"))))
      {
        return "Please use protocol as (tcp/udp/icmp) in the request";
      }
      if ((req.getIpMode() == null) || (req.getIpMode().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
        	  return "ipMode is Mandatory.";
      	  else
      		return "IP mode is Mandatory.";
      }
      // ipMode accepts "0" to "3" after trimming; only modes "1" and "2" get a shape check on
      // hostIpAddress below.
      if (!(req.getIpMode().trim().equalsIgnoreCase("0")) && (!(req.getIpMode().trim().equalsIgnoreCase("1"))) && (!(req.getIpMode().trim().equalsIgnoreCase("2"))) && (!(req.getIpMode().trim().equalsIgnoreCase("3"))))
      {
    	  if(req.isApi()==true)
          return "Please provide ipMode , 0 means Single, 1 means Range, 2 means IP with (CIDR)";
    	  else
    		return "IP mode is Mandatory.";
      }
      if ((req.getHostIpAddress() == null) || (req.getHostIpAddress().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
        	  return "hostIpAddress is Mandatory.";
      	  else
      		return "Host ip address is Mandatory.";
      }
      if ((req.getIpMode().trim().equalsIgnoreCase("1")) && (!req.getHostIpAddress().contains("-")))
      {
    	  if(req.isApi()==true)
        	  return "hostIpAddress should be in range IPv1-IPv2.";
      	  else
             return "Host ip address should be in range IPv1-IPv2.";
      }
      if ((req.getIpMode().trim().equalsIgnoreCase("2")) && (!req.getHostIpAddress().contains("/")))
      {
    	  if(req.isApi()==true)
        	  return "hostIpAddress should be in format IP/(CIDR) value";
      	  else
             return "Host ip address should be in format IP/(CIDR) value.";
      }
      if ((req.getInterfaceName() == null) || (req.getInterfaceName().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		return "interfaceName is Mandatory.";
      	  else
            return "Interface name is Mandatory.";
      }
      else
      {
	      String interfaceStates = "";
	      // For API requests any casing of "all" is rewritten to "ALL", so the exact comparison
	      // with "ALL" below also matches "all".
	      if(req.isApi() == true)
	      {
	        if(req.getInterfaceName().trim().equalsIgnoreCase("ALL"))
	        {
	          req.setInterfaceName("ALL");
	        }
	      }
	      
	      // For one concrete API server and this fault type, the interface must exist on the
	      // machine. The text from Utility.getInterface has its quotes removed, loses its first
	      // and last characters and is split on commas, so ["eth0","lo"] becomes the entries eth0
	      // and lo; the trimmed interfaceName must equal one entry exactly.
	      if(req.isApi() == true && isDynamicOrMultiple == false && req.getInterfaceName().equals("ALL") == false && req.getFaultType().equalsIgnoreCase("NH_LINUX_BLACK_HOLE")) 
	      {
	        int found = 0;
	        String value = Utility.getInterface(req).replaceAll("\"", "");
	        String[] chkArr = value.substring(1, value.length() - 1).split(",");
	        for (int index = 0; index < chkArr.length; index++)
	        {
	          if (req.getInterfaceName().trim().equals(chkArr[index]))
	          {
	            found = 1;
	            break;
	          }
	        }
	        if (found == 0)
	        {
	          return "Wrong Network Interface name";
	        }
	      }
      }
      // faultMode sets the direction: "0" egress, "1" ingress, compared after trimming.
      if ((req.getFaultMode() == null) || ((!req.getFaultMode().trim().equals("0")) && (!req.getFaultMode().trim().equals("1"))))
      {
        return "Please use faultMode as 0 (Egress) or 1 (Ingress).";
      }
      //validate ramp up, stability and ramp down
      String ramp_stability_message = chkRampStabilityRampDown(req);
      
      if (!ramp_stability_message.equals("")) {
        return ramp_stability_message;
      }
      
      return setDateTimeInReq(req);
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "blackHoleHavocValidation", "ERROR in blackHoleHavocValidation Havoc Validation. Reason: " + e.getMessage());
    }
    return "Error in validating a blackhole havoc.";
  }
 
  /**
   * Checks for the DNS fault: protocol (tcp or udp only), ipMode and host address with the same
   * shape rules as blackHoleHavocValidation, interface, then ramps, stability and dateTime. There
   * is no port list or faultMode requirement here, and the live interface check runs only for
   * NH_LINUX_DNS_FAIL from the API on one concrete server.
   */
  public static String dnsHavocValidation(Request req)
  { 
    try
    {
      NetHavocExtLogger.log(20000, className, "dnsHavocValidation", "Dynamic = " + req.isDynamicServer() + " Multiple server = " + req.isMultipleServers());
      boolean isDynamicOrMultiple = false;

      if (req.isDynamicServer() || req.isMultipleServers())
      {
        isDynamicOrMultiple = true;
        NetHavocExtLogger.log(20000, className, "dnsHavocValidation", "Dynamic or Multiple server = " + req.getServer());
      }
      
      if ((req.getProtocol() == null) || (req.getProtocol().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		return "protocol is Mandatory.";
      	  else
      		return "Protocol is Mandatory.";
      }
      // Java binds && tighter than ||, so this rejects null or anything other than exactly "tcp"
      // or "udp" after trimming.
      if ((req.getProtocol() == null) || (!req.getProtocol().trim().equals("tcp")) && (!req.getProtocol().trim().equals("udp")))
      {
        return "Please use protocol as (tcp/udp) in the request";
      }
      if ((req.getIpMode() == null) || (req.getIpMode().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
        	  return "ipMode is Mandatory.";
    	  else
    		  return "IP mode is Mandatory.";
      }
      if (!(req.getIpMode().trim().equalsIgnoreCase("0")) && (!(req.getIpMode().trim().equalsIgnoreCase("1"))) && (!(req.getIpMode().trim().equalsIgnoreCase("2"))) && (!(req.getIpMode().trim().equalsIgnoreCase("3"))))
      {
    	  if(req.isApi()==true)
          return "Please provide ipMode , 0 means Single, 1 means Range, 2 means IP with (CIDR)";
    	  else
    		return "IP mode is Mandatory.";
      }
      if ((req.getHostIpAddress() == null) || (req.getHostIpAddress().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
        	  return "hostIpAddress is Mandatory.";
      	  else
      		return "Host ip address is Mandatory.";
      }
      if ((req.getIpMode().trim().equalsIgnoreCase("1")) && (!req.getHostIpAddress().contains("-")))
      {
    	  if(req.isApi()==true)
        	  return "hostIpAddress should be in range ipv1-1pv2.";
      	  else
             return "Host ip address should be in range ipv1-1pv2.";
      }
      if ((req.getIpMode().trim().equalsIgnoreCase("2")) && (!req.getHostIpAddress().contains("/")))
      {
    	  if(req.isApi()==true)
        	  return "hostIpAddress should be in format ip/cidr value";
      	  else
             return "Host ip address should be in format ip/cidr value.";
      }
      if ((req.getInterfaceName() == null) || (req.getInterfaceName().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		return "interfaceName is Mandatory.";
      	  else
            return "Interface name is Mandatory.";
      }
      else
      {
	      String interfaceStates = "";
	      if(req.isApi() == true)
	      {
	        if(req.getInterfaceName().trim().equalsIgnoreCase("ALL"))
	        {
	          req.setInterfaceName("ALL");
	        }
	      }
	      
	      // Same interface lookup and list parsing as in blackHoleHavocValidation, for this fault
	      // type.
	      if(req.isApi() == true && isDynamicOrMultiple == false && req.getInterfaceName().equals("ALL") == false && req.getFaultType().equalsIgnoreCase("NH_LINUX_DNS_FAIL")) 
	      {
	        int found = 0;
	        String value = Utility.getInterface(req).replaceAll("\"", "");
	        String[] chkArr = value.substring(1, value.length() - 1).split(",");
	        for (int index = 0; index < chkArr.length; index++)
	        {
	          if (req.getInterfaceName().trim().equals(chkArr[index]))
	          {
	            found = 1;
	            break;
	          }
	        }
	        if (found == 0)
	        {
	          return "Wrong Network Interface name";
	        }
	      }
      }
      //validate ramp up, stability and ramp down
      String ramp_stability_message = chkRampStabilityRampDown(req);
      
      if (!ramp_stability_message.equals("")) {
        return ramp_stability_message;
      }
      
      return setDateTimeInReq(req);
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "dnsHavocValidation", "ERROR in dnsHavocValidation Havoc Validation. Reason: " + e.getMessage());
    }
    return "Error in validating a dns havoc.";
  }
 
  /**
   * Checks for the disk I/O fault. Each numeric field must parse as an int inside an inclusive
   * range: workers 0 to 64, blockSize 4 to 1024 (KB), blockCount 0 to 64. faultMode must be "0"
   * read, "1" write or "2" read/write. Ramps and stability then go through
   * chkRampStabilityRampDown and setDateTimeInReq gives the result.
   */
  public static String ioHavocValidation(Request req)
  { 
    try
    {
      if ((req.getDirectory() == null) || (req.getDirectory().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		return "directory is Mandatory.";
      	  else
      		return "Directory Name is Mandatory.";
      }
      if ((req.getWorkers() == null) || (req.getWorkers().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
    		  return "workers is Mandatory.";
      	  else
      		  return "Workers is Mandatory.";
      }
      else
      {
        try
        {
          int workers = Integer.parseInt(req.getWorkers());
          // For example 0 and 64 pass, -1 and 65 fail.
          if((workers < 0) || (workers > 64))
          {
        	  if(req.isApi()==true)
        		  return "workers should be in range (0-64).";
              else
                  return "Workers should be in range (0-64).";
          }
        }
        catch(Exception e)
        {
          NetHavocExtLogger.log(40000, className, "ioHavocValidation", "ERROR in IO Havoc Validation. Reason: Value must be numeric");
      	  if(req.isApi()==true)
      		  return "workers should be numeric in range (0-64).";
      	  else
      		  return "Workers should be numeric in range (0-64).";
        }
      }
      if ((req.getBlockSize() == null) || (req.getBlockSize().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		return "blockSize is Mandatory.";
      	  else
      		return "Block Size is Mandatory.";
      }
      else
      {
        try
        {
          int blockSize = Integer.parseInt(req.getBlockSize());
          // For example 4 and 1024 pass, 3 and 1025 fail.
          if((blockSize < 4) || (blockSize > 1024))
          {
        	  if(req.isApi()==true)
        		  return "blockSize should be in range (4-1024)KB.";
              else
                  return "Block Size should be in range (4-1024)KB.";
          }
        }
        catch(Exception e)
        {
          NetHavocExtLogger.log(40000, className, "ioHavocValidation", "ERROR in IO Havoc Validation. Reason: Value must be numeric");
      	  if(req.isApi()==true)
      		  return "blockSize should be numeric in range (4-1024)KB.";
      	  else
      		  return "Block Size should be numeric in range (4-1024)KB.";
        }
      }
      if ((req.getBlockCount() == null) || (req.getBlockCount().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		return "blockCount is Mandatory.";
      	  else
      		return "Block Count is Mandatory.";
      }
      else
      {
        try
        {
          int blockCount = Integer.parseInt(req.getBlockCount());
          if((blockCount < 0) || (blockCount > 64))
          {
          	  if(req.isApi()==true)
          		  return "blockCount should be in range (0-64).";
          	  else
          		  return "Block Count should be in range (0-64).";
          }
        }
        catch(Exception e)
        {
          NetHavocExtLogger.log(40000, className, "ioHavocValidation", "ERROR in IO Havoc Validation. Reason: Value must be numeric");
      	  if(req.isApi()==true)
      		  return "blockCount should be numeric.";
      	  else
      		  return "Block Count should be numeric.";
        }
      }
      if ((req.getFaultMode() == null) || (req.getFaultMode().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		return "faultMode is Mandatory.";
      	  else
      		return "Operation is Mandatory.";
      }   
      // With && binding before ||, null or any trimmed value other than "0", "1" or "2" gets this
      // message.
      if ((req.getFaultMode() == null) || (!(req.getFaultMode().trim().equals("0"))) && (!(req.getFaultMode().trim().equals("1"))) && (!(req.getFaultMode().trim().equals("2"))))
      {
        return "Please provide faultMode , 0 means read, 1 means write, 2 means read/write.";
      }
      else
      {
        try
        {
          int faultMode = Integer.parseInt(req.getFaultMode());
          if((faultMode != 0) && (faultMode != 1) && (faultMode != 2))
          {
        	  if(req.isApi()==true)
        		  return "blockCount should be in range (0-62).";
              else
                  return "Block Count should be in range (0-62).";
          }
        }
        catch(Exception e)
        {
          NetHavocExtLogger.log(40000, className, "ioHavocValidation", "ERROR in IO Havoc Validation. Reason: Value must be numeric");
      	  if(req.isApi()==true)
      		  return "faultMode should be numeric in range (0-62).";
      	  else
      		  return "Operation should be numeric in range (0-62).";
        }
      }
      //validate ramp up, stability and ramp down
      String ramp_stability_message = chkRampStabilityRampDown(req);
      
      if (!ramp_stability_message.equals("")) {
        return ramp_stability_message;
      }
      
      return setDateTimeInReq(req);
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "ioHavocValidation", "ERROR in IO Havoc Validation. Reason:" + e.getMessage());
    }
    return "Error in validating I/O Havoc.";
  }
  
  /**
   * Checks for the memory consumption fault. faultMode sets the unit of memVal, "0" MB, "1" GB and
   * "2" percent, each with its own inclusive range. memVal is parsed as a double, so "1.5" is
   * accepted. autoCorrectPolicy defaults to "2" and otherwise must be an int; ramps, stability and
   * dateTime follow.
   */
  public static String linuxMemoryValidation(Request req)
  {
    try
    {
      if ((req.getFaultMode() == null) || ((!req.getFaultMode().trim().equals("0")) && (!req.getFaultMode().trim().equals("1")) && (!req.getFaultMode().trim().equals("2"))))
      {
        return "Please provide faultMode , 0 means mb, 1 means gb, 2 means %.";
      }
      if ((req.getMemVal() == null) || (req.getMemVal().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
      		return "memVal is Mandatory.";
      	  else
      		return "Target memory is Mandatory.";
      }
      else 
      {
        //validate target memory
        try
        {
          double memVal = Double.parseDouble(req.getMemVal());
          // Bounds per unit: MB 1 to 1048575, GB 1 to 1024, percent 1 to 100; for example
          // faultMode "1" with memVal "2048" fails, and "0.5" fails in every mode.
          if((req.getFaultMode().trim().equals("0")) && ((memVal < 1) || (memVal > 1048575)))
          {
        	  if(req.isApi()==true)
        		  return "memVal should be numeric in range (1-1048575)";
              else
                  return "Target memory should be numeric in range (1-1048575)";
          }
          else if ((req.getFaultMode().trim().equals("1")) && ((memVal < 1) || (memVal > 1024)))
          {
        	  if(req.isApi() == true)
        		  return "memVal should be numeric in range (1-1024)";
        	  else
        		  return "Target memory should be numeric in range (1-1024)";
          }
          else if ((req.getFaultMode().trim().equals("2")) && ((memVal < 1) || (memVal > 100)))
          {
        	  if(req.isApi() == true)
        		  return "memVal should be numeric in range (1-100)";
        	  else
        		  return "Target memory should be numeric in range (1-100)";
          }
        }
        catch(Exception e)
        {
          if(req.isApi()==true)
      		return "memVal should be integer/float.";
      	  else
      	    return "Target memory should be integer/float.";
        }
       // set auto correct policy to default in req if user not set         
        if ((req.getAutoCorrectPolicy() == null) || (req.getAutoCorrectPolicy().trim().equals("")))
        {
            req.setAutoCorrectPolicy("2");
        }
        else
        {
          try
          {
            int autoCorrectPolicyVal = Integer.parseInt(req.getAutoCorrectPolicy());
          }
          catch(Exception e)
          {
            return "autoCorrectPolicy Policy should in Seconds";
          }
        }
      }
      
      //validate ramp up, stability and ramp down
      String ramp_stability_message = chkRampStabilityRampDown(req);
      
      if (!ramp_stability_message.equals("")) {
        return ramp_stability_message;
      }
      
      return setDateTimeInReq(req);
    }
    catch(Exception e)
    {
      NetHavocExtLogger.log(40000, className, "linuxMemoryValidation", "ERROR in linuxMemoryValidation Validation. Reason:" + e.getMessage());
    }
    return "Error in validating consume system memory Havoc.";
  }
 
  /**
   * Only checks that offset and faultMode are present; their values are not parsed. Ramps,
   * stability and dateTime are then checked as for the other faults.
   */
  public static String timeTravelValidation(Request req)
  {
    try {
      if ((req.getOffset() == null) || (req.getOffset().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
    		  return "offset is Mandatory.";
      	  else
      		return "Travel time is Mandatory.";
      }
      if ((req.getFaultMode() == null) || (req.getFaultMode().trim().equalsIgnoreCase("")))
      {
    	  if(req.isApi()==true)
        	  return "faultMode is Mandatory.";
      	  else
      		return "Travel time mode is Mandatory.";
      }
      
      //validate ramp up, stability and ramp down
      String ramp_stability_message = chkRampStabilityRampDown(req);
      
      if (!ramp_stability_message.equals("")) {
        return ramp_stability_message;
      }
      
      return setDateTimeInReq(req);
    }
    catch (Exception e)
    {
      NetHavocExtLogger.log(40000, className, "timeTravelValidation", "ERROR in timeTravelValidation Validation. Reason:" + e.getMessage());
    }
    return "Error in validating consume system memory Havoc.";
  }
  
  /**
   * Final dateTime rule; most type-specific validators return its result directly. In the current
   * mode (any case) an empty dateTime becomes "Current" and a supplied one is kept; every other
   * mode requires dateTime. timeMode is read without a null check, so a missing one throws, which
   * validators with a try/catch turn into their own error message.
   */
  public static String setDateTimeInReq(Request req) {
    //set current time in case of current date and time
    if (req.getTimeMode().equalsIgnoreCase("CURRENT"))
    {
      if ((req.getDateTime() == null) || (req.getDateTime().trim().equals("")))
      {
          req.setDateTime("Current");
      }
    }
    else if ((req.getDateTime() == null) || (req.getDateTime().trim().equals("")))
    {
      return "Please provide dateTime .";
    }
    return null;
  }
  /**
   * Logs the call and applies only the dateTime rule.
   */
  public static String gcpHavocValidation (Request req)
  {
	  NetHavocExtLogger.log(20000, className, "gcpHavocValidation", "validaiting GCP havoc");
	  return setDateTimeInReq(req);
  }
  /**
   * Logs the call and returns null without reading any field.
   */
  public static String ibmmqValidation (Request req)
  {
      NetHavocExtLogger.log(20000, className, "ibmmqValidation", "validaiting IBMMQ havoc");
	  return null;
  }
  
  /**
   * Logs and returns null, with no field checks.
   */
  public static String applicationCpuValidation(Request req)
  {
    NetHavocExtLogger.log(20000, className, "ibmmqValidation", "validaiting IBMMQ havoc");
    return null;
  }
  
  /**
   * Checks for the network corruption, latency and loss faults. Ramps and stability are validated
   * inline, interfaceName is required, then the value field for the specific fault type is
   * checked, and other fault types skip that step. The dateTime rule follows, and for one concrete
   * API server the interface must exist on the machine. There is no try/catch, so an exception
   * from Utility.getInterface or from a null faultType or timeMode reaches the caller.
   */
  public static String networkCorruptionValidation(Request req)
   {
     boolean isDynamicOrMultiple = false;
     
     if (req.isDynamicServer() || req.isMultipleServers())
     {
       isDynamicOrMultiple = true;
       NetHavocExtLogger.log(20000, className, "commonValidationsforAddingFaults", "Dynamic or Multiple server = " + req.getServer());
     }
   
     if ((req.getRampDown() == null) || (req.getRampDown().trim().equalsIgnoreCase("")))
     {
         req.setRampDown("00:00:00");
     }
     if ((req.getRampUp() == null) || (req.getRampUp().trim().equalsIgnoreCase("")))
     {
         req.setRampUp("00:00:00");
     }
     
     if ((req.getStability() == null) || (req.getStability().trim().equalsIgnoreCase("")) || (req.getStability().trim().equalsIgnoreCase("00:00:00")))
     {
       return "stability is Mandatory in the request  in format [HH:MM:SS].";
     }
     
     //Validate ramp up stability rampdown
     if (Utility.validateDateFormat(req.getStability(), "HH:mm:ss") == false)
     {
         return "Please provide stability in valid format [HH:mm:ss].";
     }
     if (Utility.validateDateFormat(req.getRampDown(), "HH:mm:ss") == false)
     {
         return "Please provide rampDown in valid format [HH:mm:ss].";
     }
     if (Utility.validateDateFormat(req.getRampUp(), "HH:mm:ss") == false)
     {
         return "Please provide rampUp in valid format [HH:mm:ss].";
     }
     if ((req.getInterfaceName() == null) || (req.getInterfaceName().trim().equalsIgnoreCase("")))
     {
    	  if(req.isApi()==true)
      		return "interfaceName is Mandatory.";
      	  else
            return "Network interface Name is Mandatory.";
     }
     
     //validate networkCorruptionValue which is required in case of corrupt packet
     if (req.getFaultType().equalsIgnoreCase("NH_LINUX_NW_CORRUPT"))
     {
       // Corruption must be an int from 10 to 50 inclusive; a non-numeric value gets the same
       // range message.
       int minValidVal = 10, maxValidVal = 50;
   
       if ((req.getNetworkCorruptionValue() == null) || (req.getNetworkCorruptionValue().trim().equalsIgnoreCase("")))
       {
    	   if(req.isApi() == true)
        		return "networkCorruptionValue  is Mandatory.";
         else
         	return "Corruption is Mandatory.";
       }
       else
       {
         int networkCorrupVal = 0;
         try{
           networkCorrupVal = Integer.parseInt(req.getNetworkCorruptionValue());
         }
         catch(Exception e)
         {
        	 if(req.isApi() == true)
          		return "networkCorruptionValue should be in range (10 to 50 )%";
           else
          		return "Corruption Value should be in range (10 to 50 )%";
         }
         
         if (networkCorrupVal < minValidVal || networkCorrupVal > maxValidVal)
         {
        	 if(req.isApi() == true) 
        		 return "networkCorruptionValue should be in range (10 to 50 )%";
          else
           	 return "Corruption Value should be in range (10 to 50 )%";
         }
       }
     } else if(req.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LATENCY")) {
       //validate networklatency in Milliseconds which is required in case of latency
       if ((req.getLatencyStartRange() == null) || (req.getLatencyStartRange().trim().equalsIgnoreCase("")))
       {
         return "Please provide latencyStartRange in Milli Seconds.";
       }
       // latencyStartRange is parsed as a long before latencyType is read, so a bad start value is
       // reported first.
       long latencyStartRange = 0, latencyEndRange = 0;
       try{
         latencyStartRange = Long.parseLong(req.getLatencyStartRange());
       }catch(Exception e) {
         return "Please provide latencyStartRange in Milli Seconds.";
       }
       
       // latencyType "0" is a fixed latency of at least 1 ms; "1" is random and needs
       // latencyEndRange strictly above a non-negative start: start 100 with end 100 fails, end
       // 101 passes, and start 0 is allowed only in random mode.
       if ((req.getLatencyType() == null))
       {
         return "latencyType is Mandatory (0 means Specified , 1 means random).";
       } else if ((!(req.getLatencyType().trim().equalsIgnoreCase("0"))) && (!(req.getLatencyType().trim().equalsIgnoreCase("1"))))
       {
         return "latencyType is Mandatory. (0 means Specified , 1 means random).";
       } else if(req.getLatencyType().equalsIgnoreCase("1")){ // in case of ramdom
         if ((req.getLatencyEndRange()== null) || (req.getLatencyEndRange().trim().equalsIgnoreCase("")))
         {
           return "Please provide n/w latencyEndRange in Milli Seconds.";
         }
         try{
           latencyEndRange = Long.parseLong(req.getLatencyEndRange());
         }catch(Exception e) {
           return "Please provide latencyEndRange in Milli Seconds.";
         }
         if(latencyStartRange < 0) {
           return "latencyStartRange(ms) should be greater or equals to 0.";
         } else if(latencyEndRange <= latencyStartRange) {
           return "latencyEndRange(ms) should be greater than latencyStartRange(ms).";
         }
       }  else { // for specified latency
         if(latencyStartRange < 1) {
           return "latencyStartRange(ms) should be greater than 0.";
         }
       }  
     } else if(req.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LOSS")) {
       //validate n/w max packet which is required in case of loss
       if ((req.getNetworkLossValue() == null) || (req.getNetworkLossValue().trim().equalsIgnoreCase("")))
       {
         return "Please provide networkLossValue.";
       }
       int networkLossVal = 0;
       // Loss must be an int from 10 to 50 inclusive, so 5 or 60 is rejected.
       int minValidVal = 10, maxValidVal = 50;
       try{
         networkLossVal = Integer.parseInt(req.getNetworkLossValue());
       }catch(Exception e) {
         return "networkLossValue should be in range (10 to 50 )%";
       }
       if (networkLossVal < minValidVal || networkLossVal > maxValidVal)
       {
         return "networkLossValue should be in range (10% to 50 %) ";
       }
     }
   
       // Same dateTime rule as setDateTimeInReq, written inline.
       if (req.getTimeMode().equalsIgnoreCase("CURRENT"))
       {
         if ((req.getDateTime() == null) || (req.getDateTime().trim().equals("")))
         {
             req.setDateTime("Current");
         }
       
       } 
       else if ((req.getDateTime() == null) || (req.getDateTime().trim().equals("")))
       {
         return "Please provide dateTime .";
       }
       
       // The live interface lookup covers the three network fault types from the API on one
       // concrete server; the list parsing matches blackHoleHavocValidation's.
       if(req.isApi()==true && isDynamicOrMultiple==false)
       {
         if((req.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LOSS") || req.getFaultType().equalsIgnoreCase("NH_LINUX_NW_LATENCY") || req.getFaultType().equalsIgnoreCase("NH_LINUX_NW_CORRUPT")) && req.getInterfaceName() != null && !req.getInterfaceName().trim().equalsIgnoreCase(""))
         {
          int found = 0;
          String value=Utility.getInterface(req).replaceAll("\"", "");
          String[] chkArr=value.substring(1, value.length()-1).split(",");
          for(int index=0; index < chkArr.length; index++)
          {
            if(req.getInterfaceName().trim().equals(chkArr[index]))
            {
              found=1;
              break;
            }
          }
          if(found==0){
            return "Wrong Network Interface name ";
          }
         }
       }
     return null;
   }
}
