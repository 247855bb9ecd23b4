/*
 * Creates the shared thread pool for dashboard requests when the context starts, sized from config
 * with built-in defaults, and stores it as the context attribute DashboardServerRequestPool. It
 * shuts the pool down when the context is destroyed.
 */
package com.dorrerio.gui.server.servlet;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import pac1.Bean.CavLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;

public class DashboardContextListener implements ServletContextListener {

  private static int DEFAULT_REQUEST_POOL_SIZE = 100;
  private static int DEFAULT_REQUEST_MAX_POOL_SIZE = 200;
  /**
   * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes.
   */
  private static long DEFAULT_REQUEST_KEEP_ALIVE_TIME = 30 * 60 * 1000; // Milliseconds

  public void contextInitialized(ServletContextEvent event) {
    try {

      int poolSize = Integer.parseInt(Config.getIntValue("netstorm.execution.server.requestThreadPoolSize", DEFAULT_REQUEST_POOL_SIZE + ""));
      int maxPoolSize = Integer.parseInt(Config.getIntValue("netstorm.execution.server.requestMaxThreadPoolSize", DEFAULT_REQUEST_MAX_POOL_SIZE + ""));
      long keepAliveTime = Long.parseLong(Config.getIntValue("netstorm.execution.server.requestThreadKeepAliveTime", DEFAULT_REQUEST_KEEP_ALIVE_TIME + ""));

      CavLogger.log(CavLogger.DEBUG, "DashboardContextListener", "contextInitialized", "Request Thread Keep Alive Time" + ExecutionDateTime.getTimeInFormattedString(keepAliveTime) + 
	                           " Thread Pool Size = " + poolSize + " Max Thread Pool Size = " + maxPoolSize);
      
      // The queue holds poolSize tasks, so once the core threads are busy, tasks queue first, then
      // extra threads start up to maxPoolSize. After that the executor rejects new tasks. With the
      // defaults, 100 running, 100 queued and 100 extra threads allow 300 tasks before rejection.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(poolSize));

      event.getServletContext().setAttribute("DashboardServerRequestPool", executor);
    } catch (Exception e) {
      e.printStackTrace();
      // Used when a value fails to parse or the executor rejects the sizes (for example max below
      // core), so the attribute is always set.
      event.getServletContext().setAttribute("DashboardServerRequestPool", new ThreadPoolExecutor(DEFAULT_REQUEST_POOL_SIZE, DEFAULT_REQUEST_MAX_POOL_SIZE,
          DEFAULT_REQUEST_KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(DEFAULT_REQUEST_POOL_SIZE)));
    }
  }

  /**
   * shutdown() lets running and queued tasks finish but accepts no new ones.
   */
  public void contextDestroyed(ServletContextEvent event) {
    ((ThreadPoolExecutor) event.getServletContext().getAttribute("DashboardServerRequestPool")).shutdown();
  }
}
