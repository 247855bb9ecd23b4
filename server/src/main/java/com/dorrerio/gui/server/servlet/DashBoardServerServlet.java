/*
 * Accepts one Java-serialized request object per GET or POST and answers asynchronously. The
 * request is switched to async mode, and the object is read through an allow-list filter from a
 * stream the listener supplies. The object and the context then go to a worker on a shared pool,
 * so the container thread returns once the work is queued. From then on the listener and the
 * worker write the response and complete the context.
 */
package com.dorrerio.gui.server.servlet;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.concurrent.ThreadPoolExecutor;

import javax.servlet.AsyncContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import pac1.Bean.CavLogger;

/**
 * Servlet implementation class DashBoardServerServlet
 */
@WebServlet(value = { "/DashBoardServerServlet" }, asyncSupported = true)
public class DashBoardServerServlet extends HttpServlet
{
  private static final long serialVersionUID = 928229706033801130L;

  /**
   * The classes a client's request object may hold: the product's own request objects and what they carry
   * (strings, numbers, collections, dates, a run's time zone, a favorite's graph colour). A stream that
   * holds any other class is refused before that class is read.
   */
  public static final ObjectInputFilter REQUEST_FILTER = ObjectInputFilter.Config.createFilter(
          "pac1.**;com.dorrerio.**;java.lang.*;java.util.*;sun.util.calendar.ZoneInfo;java.awt.Color;!*");

  public DashBoardServerServlet()
  {
    super();
  }

  @Override
  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
  {
    doProcess(req, res);
  }

  @Override
  public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
  {
    doProcess(req, res);
  }

  private void doProcess(HttpServletRequest request, HttpServletResponse response) throws ServletException,
          IOException
  {
    try
    {
      long timeStampInMillis = System.currentTimeMillis();
      // Catalina reads this request attribute inside startAsync, so it is set before the call
      // below.
      request.setAttribute("org.apache.catalina.ASYNC_SUPPORTED", true);
      int delaySeconds = 10;
      final AsyncContext asyncContext = request.startAsync();
      // a listener on this context is called on async events
      DashboardServerAsyncListener asyncListener = new DashboardServerAsyncListener(asyncContext);

      ObjectInputStream ois = asyncListener.getInputStream();
      // The filter must be installed before the first readObject; a class outside it makes
      // readObject throw, which ends in the 500 path below.
      ois.setObjectInputFilter(REQUEST_FILTER);
      Object requestobject = ois.readObject();

      asyncListener.setRequestDTO(requestobject);

      asyncContext.addListener(asyncListener);
      // Zero disables the container timeout, so the request stays open until the worker completes
      // it.
      asyncContext.setTimeout(0);

      // If the pool attribute is absent, execute is called on null and the request fails with a
      // 500 below.
      ThreadPoolExecutor executor = (ThreadPoolExecutor)request.getServletContext().getAttribute("DashboardServerRequestPool");
      executor.execute(new DashboardAsyncRequestProcessor(asyncContext, delaySeconds, requestobject, asyncListener));
      long timeTaken = System.currentTimeMillis() - timeStampInMillis;
      CavLogger.log(20000, "-", "-", "-", "-", "DashBoardServerServlet", "doProcess", "-",
              "Time Taken in registering request (ms) ", (timeTaken + ""), "-");
    }
    catch (Exception e)
    {
      CavLogger.log(40000, "DashBoardServerServlet", "doProcess", "DashBoardServerServlet End:: "
              + "Thread Name=" + Thread.currentThread().getName() + "::Thread ID=" + Thread.currentThread().getId()
              + ", Exception - " + e);
      // If startAsync itself failed there is no async context to complete.
      if (request.isAsyncStarted())
      {
        response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        request.getAsyncContext().complete();
      }
    }
  }
}
