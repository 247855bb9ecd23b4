/*
 * Starts an instance recycle manager when the web application starts.
 */
package com.dorrerio.gui.server;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import pac1.Bean.Log;

public class InstanceRecycleManagerContextListener implements ServletContextListener{


	private static String className = "InstanceRecycleManagerContextListener";
	private String contextPath = "";



	/**
	 * Records the application's real root path, then calls start() on a new JVMRecycleManager; no
	 * reference to the manager is kept.
	 */
	public void contextInitialized(ServletContextEvent sce) {
		contextPath = sce.getServletContext().getRealPath("/");
		Log.debugLogAlways(className, "contextInitialized", "", "", "InstanceRecycleManagerContextListener " +
				"is initialized. Creating Instance Recycle Manager Thread");
		new JVMRecycleManager().start();
	}

	/**
	 * Only logs; nothing started in contextInitialized is touched here.
	 */
	public void contextDestroyed(ServletContextEvent sce) {
		Log.debugLogAlways(className, "contextDestroyed", "", "", "InstanceRecycleManagerContextListener " +
				"is destoryed. Stoping Instance Recycle Manager.");

	}
}
