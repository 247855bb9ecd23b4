/*
 * Keeps the nethavoc manager state in a static cache shared by all callers and syncs it with the
 * nh_manager.sh script run through Utility.runCommands. Reads run the script and pass each output
 * line through getData and parseStringData to build a NethavocState. That state is cached only
 * when its parsed status is Success; later reads reuse the cache and let checkHavocStoppedStatus
 * turn an expired timed disable back into enabled. Writes go through setHavocState: updateJsonFile
 * first writes havocState.json under the work path, then the script is run, and on success the
 * result is audited and cached.
 */
package com.dorrerio.gui.server.nethavoc.util;

import com.dorrerio.gui.server.nethavoc.model.NethavocState;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.TimeZone;
import java.util.Vector;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.rptUtilsBean;

//Setting and Getting State of Nethavoc Manager
public class NethavocStateUtil {

  /**
   * Null until the first successful read or write. After that, getNethavocStatus returns it
   * without running the script, so it changes only through setHavocState or the expiry check.
   */
  private static NethavocState stateCache = null;
  private static final String className = "NethavocStateUtil";

  public static NethavocState getNethavocStatus(String session, NethavocState nethavoc) {

    NethavocState response = new NethavocState();
    try {

      NetHavocExtLogger.log(20000, className, "getNethavocStatus", "getNethavocStatus method called.", null);

      NetHavocExtLogger.log(20000, className, "getNethavocStatus", "Value in stateCache=>" + stateCache, null);

      // A failed read returns without filling the cache, so the next call runs the script again.
      if (stateCache == null) {
        response = getData(getNethavocStateFromCommand(session, nethavoc));
        if (!response.getStatus().equals("Success")) {
          return response;
        }
        stateCache = response;
      } else
        stateCache = checkHavocStoppedStatus(stateCache); //checking for status of stop havoc

      return stateCache;
    } catch (Exception ex) {
      NetHavocExtLogger.log(40000, className, "getNethavocStatus", "Error in getting getNethavocStatus Reason:" + ex.getMessage(), ex);
    }
    return response;
  }

  public static Vector<String> getNethavocStateFromCommand(String session, NethavocState nethavoc) {

    Vector<String> output = null;
    NetHavocExtLogger.log(20000, className, "getNethavocStateFromCommand", "getNethavocStateFromCommand method called.", null);
    try {

      NethavocState response = new NethavocState();
      String shellArgs = "";
      // A null session falls back to the fixed value 1234, so the -t argument always has a value.
      if (session == null) {
        session = "1234";
      }
      shellArgs = "-m 2 -t " + session + " -p 22 -o 7";
      // The -z flag is 1 when isClusterReq is true and 0 otherwise, and is always sent after the
      // base URL.
      if (nethavoc.isClusterReq())
        shellArgs = shellArgs + "  -B " + nethavoc.getBaseurl() + " -z 1";
      else
        shellArgs = shellArgs + "  -B " + nethavoc.getBaseurl() + " -z 0" ;
      output = Utility.runCommands("nh_manager.sh", shellArgs);
      NetHavocExtLogger.log(20000, className, "getNethavocStateFromCommand", "Shell args=>." + shellArgs, null);
      NetHavocExtLogger.log(20000, className, "getNethavocStateFromCommand", "commandData=>." + output, null);

    } catch (Exception ex) {
      ex.printStackTrace();
      NetHavocExtLogger.log(40000, className, "getNethavocStateFromCommand", "Error in getNethavocStateFromCommand Reason:" + ex.getMessage(), ex);
    }
    // Null when the command throws; getData treats null or empty output as an error.
    return output;
  }

  //Parsing String into NethavocState
  public static NethavocState getData(Vector<String> commandData) {

    NethavocState response = new NethavocState();
    try {
      NetHavocExtLogger.log(20000, className, "getData", "getData Method called.", null);
      if (commandData == null || commandData.size() == 0) {
        response.setStatus("Error");
        response.setError("Error in Performing operation.Please Try After Sometime.");
        return response;
      }

      // Each line sets at most one field, so a later line with the same key overwrites an earlier
      // one.
      for (String str : commandData) {

        parseStringData(str, response);
      }

      // Any Error line, or a Status value of 1, marks the result as Error, keeping the script's
      // message and falling back to a generic one when it is empty; any other status becomes
      // Success.
      if (response.getError() != null || response.getStatus().equals("1")) {
        response.setStatus("Error");
        if (response.getError() == null || response.getError().equals("")) {
          response.setError("Error in Performing operation.Please Try After Sometime.");
        }
      } else
        response.setStatus("Success");

      return response;

    } catch (Exception ex) {

      NetHavocExtLogger.log(40000, className, "getData", "Error in getData Reason:" + ex.getMessage(), ex);

    }
    return response;
  }

  //Parsing String Data after running script
  public static void parseStringData(String str, NethavocState response) {

    try {
      NetHavocExtLogger.log(20000, className, "parseStringData", "parseStringData method called.", null);

      
      // Escaped backslashes and quotes are swapped for private-use placeholder characters before
      // all quotes, braces and commas are stripped, and they are restored only in the value, so an
      // escaped quote in a reason survives. Example: the line "state": 0, becomes state: 0, giving
      // key state and value 0.
      String data1 = str.trim().replace("\\\\", "\uE000").replace("\\\"", "\uE001").replaceAll("\"", "");
      data1 = data1.replaceAll("\\{", "");
      data1 = data1.replaceAll("}", "");
      data1 = data1.replaceAll(",", "");
      

      NetHavocExtLogger.log(20000, className, "parseStringData", "Value of String After replacing=>" + data1, null);

      // Only the first colon splits key from value, so values that contain colons stay whole;
      // lines without a colon, such as bare braces, are ignored.
      int sep = data1.indexOf(':');
      if (sep < 0)
        return;
      String key = data1.substring(0, sep);
      String value = data1.substring(sep + 1).trim().replace('\uE000', '\\').replace('\uE001', '"');

      // Keys are matched by substring in this order, so havocStopStatus must be tested before the
      // broader Status check. A numeric value that fails to parse throws and is logged, leaving
      // that field unset.
      if (key.contains("type")) {
        response.setType(value);
      } else if (key.contains("state")) {
        response.setState(Integer.parseInt(value));
      } else if (key.contains("Error")) {
        response.setError(value);
      } else if (key.contains("user")) {
        response.setUser(value);
      } else if (key.contains("mode")) {
        response.setMode(Integer.parseInt(value));
      } else if (key.contains("reason")) {
        response.setReason(value);
      } else if (key.contains("timestamp")) {
        response.setTimeStamp(Long.parseLong(value));
        
      }else if (key.contains("havocStopStatus")) {
        response.setStopHavocStatus(Integer.parseInt(value));
       
      }else if (key.contains("lastModifiedTime")) {
        response.setLastModifiedTime(Long.parseLong(value));
        
      }else if (key.contains("Status")) {
        response.setStatus(value);
 
      }

    } catch (Exception ex) {
      NetHavocExtLogger.log(40000, className, "parseStringData", "Error in Parsing String data Reason:" + ex.getMessage(), ex);
    }
  }

  /**
   * Returns the state parsed from the script's output, not the input object. If the file write
   * fails or is refused, it returns Error with updateJsonFile's message.
   */
  public static NethavocState setHavocState(NethavocState nethavoc, String session, String auditModuleName, String user) {

    NethavocState response = new NethavocState();
    try {

      NetHavocExtLogger.log(20000, className, "setHavocState", "Comming for setting state of nethavoc.", null);
      if (session == null) {
        session = "1234";
      }

      // The state file is written before the script is invoked; when the write returns an error
      // the script is not run at all.
      String error = updateJsonFile(nethavoc, session);

      if (error == null) {
        String shellArgs = null;
        Vector<String> output = null;
        shellArgs = "-m 2 -t " + session + " -p 22 -o 8";
        if (nethavoc.isClusterReq())
          shellArgs = shellArgs + "  -B " + nethavoc.getBaseurl() + " -z 1";
        else
          shellArgs = shellArgs + "  -B " + nethavoc.getBaseurl() + " -z 0";

        NetHavocExtLogger.log(20000, className, "setHavocState", "Shell args for changing state=>" + shellArgs, null);
        output = Utility.runCommands("nh_manager.sh", shellArgs);

        NetHavocExtLogger.log(20000, className, "setHavocState", "Data After executing shell=>" + output, null);
        response = getData(output);
        
        if (response.getStatus().equals("Success")) {
          
          String msg = "";
          // The audit text follows the requested values. State 0 with mode 0 is an indefinite
          // disable, and mode 1 uses the readable duration. Any other mode formats the timestamp
          // in UTC as MM/dd/yyyy HH:mm.
          if (nethavoc.getState() == 0) {
            
            if (nethavoc.getMode() == 0) {               // permanently disabled
              
              msg = "Havoc are disabled by admin for indefinite time (Reason: <" + nethavoc.getReason() + ">)";
            }
            else if (nethavoc.getMode() == 1) {          // for sometime
              
              msg =  "Havoc are disabled by admin for " + nethavoc.getDurationInReadableFormat() + " (Reason: <" + nethavoc.getReason() + ">)";
            }else {                                      // till particular time stamp
                  String HavocDisabledTill = ExecutionDateTime.convertDateTimeStampToFormattedString(nethavoc.getTimeStamp(), "MM/dd/yyyy HH:mm", TimeZone.getTimeZone("UTC"));
                  msg = "Havoc are disabled by admin till " + HavocDisabledTill + " UTC" + " (timestamp: " + nethavoc.getTimeStamp() + ")" + " (Reason: <" + nethavoc.getReason() + ">)";
                  }
          } else {
            
            msg = "Havocs are enabled by admin";
          }
          
          // Auditing is skipped when no module name is given, but the cache is still replaced.
          if (auditModuleName != null) {
            CavAuditLogger.log(3, user, auditModuleName, rptUtilsBean.getModuleNameForAuditLog("NetHavoc", null, "Config"), ActivityName.NETHAVOC_STATE.getActivityName(), msg);
            }
         
          stateCache = response;
          NetHavocExtLogger.log(20000, className, "setHavocState", "Value of Updated cache=>" + stateCache, null);
        }
        
      } else {
        response.setStatus("Error");
        response.setError(error);
      }
    } catch (Exception ex) {
      NetHavocExtLogger.log(40000, className, "setHavocState", "Error in setting Nethavoc State Reason:" + ex.getMessage(), ex);
    }

    return response;
  }

  //updating file havocState.json into conf directory
  public static String updateJsonFile(NethavocState state, String session) {

    // Returns null on success, or a message for the user when the write is refused or fails.
    try {
      NetHavocExtLogger.log(20000, className, "updateJsonFile", "Comming for updating json file.", null);
      NetHavocExtLogger.log(20000, className, "updateJsonFile", "value of Nethavoc state=>" + state.getState(), null);
      // Re-enabling (state 1) within five minutes (300000 ms) of the cached lastModifiedTime first
      // queries the script, and is refused while havocStopStatus is 1. With no cache the old time
      // is 0, so the difference is the full current epoch time and the check is skipped.
      if (state.getState() == 1) {
    	  
        long oldLastModifiedTime = 0, newLastModifiedTime = 0;
        if (stateCache != null) {
          oldLastModifiedTime = stateCache.getLastModifiedTime();
        }
        newLastModifiedTime = System.currentTimeMillis();
        NetHavocExtLogger.log(20000, className, "updateJsonFile", "value of current time=>" + newLastModifiedTime, null);
        long difference = newLastModifiedTime - oldLastModifiedTime;
        
        NetHavocExtLogger.log(20000, className, "updateJsonFile", "value of difference between timestamp=>" + difference, null);
        if (difference < 5 * 60 * 1000) {
          NethavocState response = null;
          response = new NethavocState();

          if (getData(getNethavocStateFromCommand(session, state)).getStopHavocStatus() == 1)
            return "Stopping of Havoc is in Progress,Please Try After sometime.";
        }
      }
      // mkdir creates only the last directory, so the work path and its netHavoc folder must
      // already exist.
      File dirPath = new File(Config.getWorkPath() + "/netHavoc/conf");
      if (!dirPath.exists()) {
        dirPath.mkdir();
      }
      String filePath = Config.getWorkPath() + "/netHavoc/conf/havocState.json";

      // Only the reason goes through escapeJson. Numbers are written unquoted, and parseStringData
      // reads them back with parseInt and parseLong.
      String json = "{\r\n" + "  \"type\": \"" + state.getType() + "\",\r\n" + "  \"state\": " + state.getState() + ",\r\n" + "  \"user\": \"" + state.getUser()
          + "\",\r\n" + "  \"mode\":" + state.getMode() + ",\r\n" + "  \"timestamp\":" + state.getTimeStamp() + ",\r\n" + "  \"reason\": \""
          + escapeJson(state.getReason()) + "\",\r\n" + "  \"havocStopStatus\": " + state.getStopHavocStatus() + ",\r\n" + "  \"lastModifiedTime\": "
          + state.getLastModifiedTime() + "\r\n" + "}";
      // FileWriter truncates the file, so each call replaces the whole stored state.
      try (PrintWriter out = new PrintWriter(new FileWriter(filePath))) {

        out.write(json);
        return null;
      } catch (Exception ex) {
        NetHavocExtLogger.log(40000, className, "updateJsonFile", "Error in updating havocState.json Reason:" + ex.getMessage(), ex);
        return "Error in Updating file.";
      }
    } catch (Exception ex) {
      NetHavocExtLogger.log(40000, className, "updateJsonFile", "Error in updating havocState.json Reason:" + ex.getMessage(), ex);
      return "Error in Updating file.";
    }
  }

  private static String escapeJson(String text) {
    if (text == null)
      return null;
    // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is not
    // doubled again; for example a"b\c becomes a\"b\\c.
    return text.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  //stop havoc status
  public static NethavocState checkHavocStoppedStatus(NethavocState stateCache) {

    try {
      NetHavocExtLogger.log(20000, className, "checkHavocStoppedStatus", "checkHavocStoppedStatus method called.", null);

      // Only timed disables (mode other than 0) expire. A disabled state whose timestamp is
      // already in the past is set to enabled in place, which changes the shared cached object
      // itself. A mode 0 disable stays until setHavocState changes it.
      if (stateCache.getMode() != 0) {
        if (stateCache.getState() == 0 && stateCache.getTimeStamp() < System.currentTimeMillis()) {
          stateCache.setState(1);
        }
      }
    } catch (Exception ex) {
      NetHavocExtLogger.log(40000, className, "checkHavocStoppedStatus", "Error in Checking HavocStoppedStatus Reason:" + ex.getMessage(), ex);
    }
    return stateCache;
  }
}
