/*
 * Thread-pool rejection handler that does not run or rethrow the rejected task. It only logs an
 * error naming the task, along with the pool's active thread count, maximum size and current size,
 * through the logger passed to its constructor.
 */
package com.dorrerio.gui.server.TD;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class AlertTDRejector implements RejectedExecutionHandler 
{
  AlertTDLogger logObj = null;
  
  public AlertTDRejector(AlertTDLogger logObj)
  {
    this.logObj = logObj;
  }
  
  @Override
  public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor)
  {
    logObj.error("AlertTDRejector","rejectedExecution","","", runnable.toString() + " is rejected. PoolStatus : aliveThreads for tasks = " 
                  + executor.getActiveCount() + " Max Pool size : " + executor.getMaximumPoolSize() + " current pool size : " + executor.getPoolSize());   
  }
}
