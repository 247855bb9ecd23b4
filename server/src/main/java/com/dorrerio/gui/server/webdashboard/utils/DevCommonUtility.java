package com.dorrerio.gui.server.webdashboard.utils;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import pac1.Bean.Log;

/**
 * Helpers of the developer tools (DevGraphDataTool).
 */
public class DevCommonUtility
{
  private static String className = "DevCommonUtility";

  /** Size in bytes of the object as Java serialization writes it; -1 when it can't be serialized. */
  public static long getObjectSize(Object obj)
  {
    try
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(obj);
      out.close();
      return bytes.size();
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getObjectSize", "", "", "Exception - " + e);
      return -1;
    }
  }
}
