package com.dorrerio.gui.server;

import java.util.TimerTask;

import pac1.Bean.Log;

/**
 * Timer Task. This class is responsible to stop Client Handler thread when the timer for Action file execution is complete.
*/ 

class ExecutionActionTimerTask extends TimerTask {
	private String className = "ExecutionActionTimerTask";
	private ClientHandler clientHandler = null;
	
	public ExecutionActionTimerTask(ClientHandler clientHandler) {
		this.clientHandler = clientHandler;
	}
	
	/**
	 * Runs on the Timer thread. Exceptions from destroy are logged and kept here, because an
	 * exception thrown out of a TimerTask ends the Timer's thread.
	 */
	public void run()
	{
		try {
			Log.debugLogAlways(className, "run", "", "", "Method Starts. Action timer time is complete, So going to stop clientHandler thread.");
			clientHandler.destroy();
		} catch (Exception e) {
			Log.stackTraceLog(className, "run", "", "", "Exception", e);
		}
	}

}
