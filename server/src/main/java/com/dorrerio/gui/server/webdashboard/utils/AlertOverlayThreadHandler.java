/*
 * Runs a batch of alert overlay queries in parallel, one OverlayCallable per map entry, each given
 * its DTO and the time difference. The calling thread then waits on the futures in submission
 * order, giving each up to ten seconds and cancelling any that time out, fail or are interrupted.
 * The lists the callables return are not kept. Each call creates its own pool and shuts it down in
 * finally.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webdashboard.dto.AlertDetailDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertOverlayInfoDTO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class AlertOverlayThreadHandler {

	private static final String className = "AlertOverlayThreadHandler";

	public void getResultDataForAllQueries(LinkedHashMap<Integer, AlertOverlayInfoDTO> alertOverlayMap, int horizontalResolution, String runId, long cavMonTimeDifference) {
		if(ModuleDebugLevel.webDashboardLogs > 1) Log.debugLogAlways(className, "getResultDataForAllQueries", "", "", "Method Called. Size of thread pool = " + alertOverlayMap.size() + ", testRun = " + runId);

		ExecutorService pool = null;
		try {
			// A cached pool starts a new thread for any task that finds no idle one, so all
			// entries can run at once.
			pool = Executors.newCachedThreadPool();
			List<Future<List<AlertDetailDTO>>> futures = new ArrayList<>();
			for (Map.Entry<Integer, AlertOverlayInfoDTO> entry : alertOverlayMap.entrySet()) {
				AlertOverlayInfoDTO alertOverlayDTO = alertOverlayMap.get(entry.getKey());
				Callable<List<AlertDetailDTO>> callable = new OverlayCallable(alertOverlayDTO, cavMonTimeDifference);
				Future<List<AlertDetailDTO>> future = pool.submit(callable);
				futures.add(future);
			}

			for (Future<List<AlertDetailDTO>> future : futures) {
				try {
					// The timeout restarts for each future, so waits add up: three tasks that
					// never finish cost about 10 s each, 30 s in all, before the method returns.
					future.get(10, TimeUnit.SECONDS);
				} catch (TimeoutException | InterruptedException | ExecutionException e) {
					e.printStackTrace();
					// cancel(true) interrupts the worker thread; the query stops only if the
					// callable responds to the interrupt.
					future.cancel(true);
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getResultDataForAllQueries", "", "", "Exception - ", e);
		} finally {
			// shutdown() blocks new submissions but neither waits for nor interrupts running
			// tasks, so a cancelled task that ignores the interrupt keeps running after this
			// method returns.
			if (pool != null && pool.isShutdown() == false)
				pool.shutdown();
			pool = null;
		}
	}

}
