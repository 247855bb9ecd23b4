/*
 * Runs on a timer and, on each run, either stops both graph refresh timers once the test run is
 * over or starts a server request for each graph kind whose running flag is set. The timers and
 * flags are static state in Start, shared with the code that schedules this task. Clearing the
 * flags here lets that code see that refreshing has stopped. Exceptions are logged rather than
 * thrown, since an exception escaping run would end the Timer's thread.
 */
package com.dorrerio.gui.client.Percentile;

import java.util.TimerTask;

import com.dorrerio.gui.client.GraphPanelUtils;
import com.dorrerio.gui.client.Start;

import pac1.Bean.Log;

/**
 * Timer task that refreshes the percentile and slab count graphs of all panels from the server
 * while the test runs, and cancels its timers once the test run is over.
 */
public class PercentileTimer extends TimerTask
{
  private static String className = "PercentileTimer";
  private int debugLevel = 0;

  public PercentileTimer(int debugLevel)
  {
    this.debugLevel = debugLevel;
  }

  @Override
  public void run()
  {
    try
    {
      if(debugLevel > 0)
        Log.debugLogAlways(className, "run", "", "", "Refreshing percentile graphs. percentile = " + Start.isPercentileGraphUpdateThreadRunning + ", slab count = " + Start.isSlabCountGraphUpdateThreadRunning);

      // Both timers are cancelled and both flags cleared, whichever timer runs this task, so
      // neither graph kind is requested again after the run ends.
      if(GraphPanelUtils.isTestRunOver())
      {
        if(Start.timerForPercentile != null)
          Start.timerForPercentile.cancel();
        if(Start.timerForSlabCount != null)
          Start.timerForSlabCount.cancel();
        Start.isPercentileGraphUpdateThreadRunning = false;
        Start.isSlabCountGraphUpdateThreadRunning = false;
        return;
      }

      // Each graph kind has its own flag, so one kind can keep refreshing after the other is
      // switched off. The handler object is not kept.
      if(Start.isPercentileGraphUpdateThreadRunning)
        new PercentileRequestHandler(true, -1, debugLevel, PercentileGraphUtils.GRAPH_TYPE_PERCENTILE, null);

      if(Start.isSlabCountGraphUpdateThreadRunning)
        new PercentileRequestHandler(true, -1, debugLevel, PercentileGraphUtils.GRAPH_TYPE_SLAB_COUNT, null);
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "run", "", "", "Exception - ", e);
    }
  }
}
