/*
 * Opens a zoomed view of a graph panel as a Runnable, so it can be handed to a thread; any
 * exception is logged, not thrown.
 */
package com.dorrerio.gui.client;

import org.jfree.ui.RefineryUtilities;

import pac1.Bean.Log;

public class ZoomThread implements Runnable
{
  private String className = "ZoomThread";
  GraphPanel graphPanel = null;

  public ZoomThread(GraphPanel graphPanel)
  {
    this.graphPanel = graphPanel;
  }
  
  @Override
  public void run()
  {
    try
    {
      GraphPanelZoom graph = new GraphPanelZoom(graphPanel);
      
      // The frame is sized, centred and shown only when no error was flagged.
      if(!graph.isErrorString())
      {
        graph.pack();
        RefineryUtilities.centerFrameOnScreen(graph);
        graph.setVisible(true);
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "run", "", "", "Exception", e);
    }
  }
}
