package com.dorrerio.gui.client;

import java.net.URLEncoder;

import pac1.Bean.Log;

/**
 * Encodes text to be sent as a URL parameter, in UTF-8.
 */
public class URLUTF8EncodeDecode
{
  public static String encodeURL(String text)
  {
    try
    {
      return URLEncoder.encode(text, "UTF-8");
    }
    catch(Exception e)
    {
      Log.stackTraceLog("URLUTF8EncodeDecode", "encodeURL", "", "", "Exception - ", e);
      return text;
    }
  }
}
