package com.dorrerio.gui.server.nethavoc.util;

import com.google.gson.Gson;

/**
 * Helpers of the NetHavoc services.
 */
public class Utility
{
  /** The object as JSON (the answers of the services). */
  public static String getJson(Object obj)
  {
    return new Gson().toJson(obj);
  }
}
