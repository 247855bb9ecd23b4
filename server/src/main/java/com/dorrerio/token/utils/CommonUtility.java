/*
 * Serializes any object to JSON with Gson without HTML escaping of characters such as < and &. On
 * a failure it logs the error and returns null.
 */
package com.dorrerio.token.utils;

import com.google.gson.GsonBuilder;

import pac1.Bean.CavLogger;

/**
 * Helpers shared by the token and cluster services.
 */
public class CommonUtility
{
  private static String className = "CommonUtility";

  public static String convertTOJSON(Object obj)
  {
    try
    {
      return new GsonBuilder().disableHtmlEscaping().create().toJson(obj);
    }
    catch(Exception e)
    {
      CavLogger.log(40000, className, "convertTOJSON", e.getMessage(), e);
    }
    return null;
  }
}
