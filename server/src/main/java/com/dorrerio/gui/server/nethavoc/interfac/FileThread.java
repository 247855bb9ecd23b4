/*
 * Runs two read tasks and one write task on a two-thread pool, each a FileLocking given a label
 * and a mode.
 */
package com.dorrerio.gui.server.nethavoc.interfac;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileThread {

	public static void main(String args[]) {
		FileLocking fileLockingRead1;
		FileLocking fileLockingRead2;
		FileLocking fileLockingWrite;
		ExecutorService taskExecutor = null;
		try {
			// With two threads for three tasks, the write task stays queued until one of the read
			// tasks ends.
			taskExecutor = Executors.newFixedThreadPool(2);
			fileLockingWrite = new FileLocking("Write Thread:", "WRITE");
			fileLockingRead1 = new FileLocking("Read Thread:1:", "READ");
			fileLockingRead2 = new FileLocking("Read Thread:2:", "READ");
			taskExecutor.submit(fileLockingRead1);
			taskExecutor.submit(fileLockingRead2);
			taskExecutor.submit(fileLockingWrite);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// shutdown still lets queued tasks run, and main returns without waiting for them.
			if (taskExecutor != null && !taskExecutor.isTerminated()) {
				taskExecutor.shutdown();
			}
		}
	}

}
