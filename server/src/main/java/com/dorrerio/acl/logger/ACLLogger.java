package com.dorrerio.acl.logger;

import pac1.Bean.Log;

/**
 * Log of the access control module. The level is the one the callers pass: 40000 and above are
 * errors, the rest debug lines.
 */
public class ACLLogger
{
  private static final String CATEGORY = "ACL";

  public static void log(int level, String className, String methodName, String message)
  {
    if(level >= 40000)
      Log.errorLog(className, methodName, CATEGORY, "", message);
    else
      Log.debugLog(className, methodName, CATEGORY, "", message);
  }

  public static void log(int level, String className, String methodName, String message, Throwable e)
  {
    if(level >= 40000 || level == 5000)
      Log.stackTraceLog(className, methodName, CATEGORY, "", message, e);
    else
      Log.debugLog(className, methodName, CATEGORY, "", message + (e == null ? "" : " " + e));
  }
}
