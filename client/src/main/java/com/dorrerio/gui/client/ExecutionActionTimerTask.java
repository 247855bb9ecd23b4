/*
 * A TimerTask that, when it fires, destroys rightPane's datagrabber and then sets rightPane's
 * connection-close flag. Exceptions are logged, not thrown, so they never escape into the Timer's
 * thread.
 */
package com.dorrerio.gui.client;

import java.util.TimerTask;

import pac1.Bean.Log;

class ExecutionActionTimerTask extends TimerTask {

	private String className = "ExecutionActionTimerTask";
	private RightPane rightPane = null;

	public ExecutionActionTimerTask(RightPane rightPane) {
		this.rightPane = rightPane;
	}

	@Override
	public void run() {
		try {
			Log.debugLogAlways(className, "run", "", "", "Method Starts Action timer time is complete, So going to stop sendReceive thread.");
			rightPane.datagrabber.destroy();
			rightPane.setConnectionCloseFlag(true);
		} catch (Exception e) {
			Log.stackTraceLog(className, "run", "", "", "Exception", e);
		}
	}

}
