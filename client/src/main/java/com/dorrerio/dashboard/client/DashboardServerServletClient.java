package com.dorrerio.dashboard.client;

import java.net.URL;

import pac1.Bean.Log;
import pacServletClient.ServletCom;

/**
 * Client of the dashboard server's object servlet (DashBoardServerServlet). It posts one
 * Java-serialized request object and reads back the object the server answers with.
 */
public class DashboardServerServletClient
{
  private static String className = "DashboardServerServletClient";
  private int debugLevel = 0;

  public DashboardServerServletClient(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  /**
   * servletPath is relative to urlCodeBase, e.g. "../../../DashboardServer/DashBoardServerServlet".
   * Returns the object read back, or null with the reason appended to errMsg.
   */
  public Object getDataFromServlet(int debugLevel, URL urlCodeBase, String servletPath, Object requestObj, StringBuffer errMsg)
  {
    if(debugLevel > 0)
      Log.debugLogAlways(className, "getDataFromServlet", "", "", "Sending request to " + servletPath + ", request = " + requestObj);

    Object response = ServletCom.postObject(urlCodeBase, servletPath, requestObj, errMsg);

    if(debugLevel > 0)
      Log.debugLogAlways(className, "getDataFromServlet", "", "", "Response received = " + response);
    return response;
  }
}
