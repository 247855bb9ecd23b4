package com.dorrerio.topology.servlet;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pac1.Bean.Log;

/**
 * Client of the topology servlet: posts a serialized request object (a TopologyDTO) to the servlet,
 * relative to the code base, and returns the object the servlet writes back, or null on error with
 * the reason in errDescBuf.
 */
public class TopologyServletClient
{
  private static String className = "TopologyServletClient";

  public Object runServlet(URL urlCodeBase, String servletName, Object requestObj, StringBuffer errDescBuf)
  {
    HttpURLConnection con = null;
    try
    {
      URL url = new URL(urlCodeBase, servletName);
      Log.debugLog(className, "runServlet", "", "", "Sending request to " + url + ", request = " + requestObj);
      con = (HttpURLConnection) url.openConnection();
      con.setDoOutput(true);
      con.setDoInput(true);
      con.setUseCaches(false);
      con.setRequestMethod("POST");
      con.setRequestProperty("Content-Type", "application/octet-stream");

      ObjectOutputStream oos = new ObjectOutputStream(con.getOutputStream());
      oos.writeObject(requestObj);
      oos.flush();
      oos.close();

      ObjectInputStream ois = new ObjectInputStream(con.getInputStream());
      Object result = ois.readObject();
      ois.close();
      return result;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "runServlet", "", "", "Exception - ", e);
      errDescBuf.append("Error in getting data from " + servletName + ". " + e.getMessage());
      return null;
    }
    finally
    {
      if(con != null)
        con.disconnect();
    }
  }
}
