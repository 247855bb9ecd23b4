package com.dorrerio.dashboard.client;

import java.net.URL;

import pacServletClient.ServletCom;

/**
 * Client of the controller's DashBoardServlet ("../../DashBoardServlet" under /netstorm): posts
 * one Java-serialized request object (favorites, geo map, report templates, ...) and returns the
 * object it answers with.
 */
public class DashBoardServletClient
{
  public DashBoardServletClient()
  {
  }

  /**
   * Returns the answer object, or null with the reason appended to errMsg.
   */
  public Object getDataFromServlet(URL urlCodeBase, String servletPath, Object requestObj, StringBuffer errMsg)
  {
    return ServletCom.postObject(urlCodeBase, servletPath, requestObj, errMsg);
  }
}
