package com.dorrerio.gui.client;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ToolTipManager;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.event.ChartChangeEvent;
import org.jfree.chart.event.ChartChangeListener;
import org.jfree.chart.event.ChartProgressEvent;
import org.jfree.chart.event.ChartProgressListener;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.FastScatterPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueAxisPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleEdge;

import pac1.Bean.ChartPanelConstants;
import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ProgressBar;
import pac1.Bean.rptUtilsBean;

/**
 * Draws a JFreeChart, by default through an offscreen image. The chart is scaled when the panel is
 * outside the draw limits. The panel also maps mouse events back to chart entities and offers a
 * popup menu, tooltips, printing and axis traces.
 */
public class corrGraphPanel extends JPanel implements ChartPanelConstants, ChartChangeListener, ChartProgressListener, ActionListener, MouseListener, MouseMotionListener, Printable
{
  JFreeChart chart;

private List chartMouseListeners;

private boolean useBuffer;

private boolean refreshBuffer;

public boolean checkViewResolution = true;

private Image chartBuffer;

private int chartBufferHeight;

private int chartBufferWidth;

private int minimumDrawWidth;

private int minimumDrawHeight;

private int maximumDrawWidth;

private int maximumDrawHeight;

private JPopupMenu popup;

private ChartRenderingInfo info;


/**
 * The drawing scale factor.
 */
private double scaleX;

/**
 * The drawing scale factor.
 */
private double scaleY;

private boolean horizontalAxisTrace = false;

private boolean verticalAxisTrace = false;

private Line2D verticalTraceLine;

private Line2D horizontalTraceLine;

private boolean enforceFileExtensions;

public int MINIMUM_DRAG_ZOOM_SIZE;

public JMenuItem removePanelMenuItem;

// grouping by top stack depth frames
private int    asGroupByStackDepthFromConfigINI;

public JMenu     threadHotSpotMenu                            = null;
public JMenuItem threadHotSpotMenuDefault                     = null;
public JMenuItem threadHotSpotMenuGroupByDefaultStackDepth    = null;
public JMenuItem threadHotSpotMenuGroupByCustomStackDepth     = null;

GraphPanel objGraphPanel = new GraphPanel();

private Rectangle rectangle = new Rectangle();
int width = 0;
int height = 0;
private int ActivePanel = 0;
private AffineTransform affineTransform = new AffineTransform();

public JFreeChart getChart()
{
  return this.chart;
}

/**
 * Sets the chart that is displayed in the panel.
 *
 * @param chart  the chart.
 */
public void setChart(JFreeChart chart)
{
  if (Start.debugLevel > 0)
  Log.debugLogAlways(className, "setChart", "", "", "Method Start.");

  // stop listening for changes to the existing chart
  if (this.chart != null)
  {
    // The old chart stops notifying this panel, so its changes no longer trigger repaints here.
    this.chart.removeChangeListener(this);
    this.chart.removeProgressListener(this);
  }

  // add the chart
  this.chart = chart;
  // A null chart throws here, after the old chart has already been detached.
  this.chart.addChangeListener(this);
  this.chart.addProgressListener(this);
  if (this.useBuffer)
  {
    // A new chart must be drawn into the buffer again, or the old image would stay on screen.
    this.refreshBuffer = true;
  }
  chart.getPlot();
  
  repaint();
  
  if (Start.debugLevel > 0)
  Log.debugLogAlways(className, "setChart", "", "", "Method End.");
}

/**
 * Returns the minimum drawing width for charts.
 *
 * @return The minimum drawing width.
 */
public int getMinimumDrawWidth()
{
  return this.minimumDrawWidth;

}

/**
 * Sets the minimum drawing width for the chart component.  Leave this
 * unspecified if you don't want the chart to be scaled when the panel
 * size is below some minimum value.
 *
 * @param width  the width.
 */
public void setMinimumDrawWidth(int width)
{
  this.minimumDrawWidth = width;

}

/**
 * Returns the maximum drawing width for charts.
 *
 * @return The maximum drawing width.
 */
public int getMaximumDrawWidth()
{
  return this.maximumDrawWidth;

}

/**
 * Sets the maximum drawing width for the chart.
 *
 * @param width  the width.
 */
public void setMaximumDrawWidth(int width)
{
  this.maximumDrawWidth = width;

}

/**
 * Sets the minimum drawing height for the chart component.  Leave this
 * unspecified if you don't want the chart to be scaled when the panel
 * size is below some minimum value.
 *
 * @param height  the height.
 */
public void setMinimumDrawHeight(int height)
{
  this.minimumDrawHeight = height;

}

/**
 * Returns the minimum drawing height for charts.
 *
 * @return The minimum drawing height.
 */
public int getMinimumDrawHeight()
{
  return this.minimumDrawHeight;

}

/**
 * Returns the maximum drawing height for charts.
 *
 * @return The maximum drawing height.
 */
public int getMaximumDrawHeight()
{
  return this.maximumDrawHeight;

}

/**
 * Sets the maximum drawing height for the chart.
 *
 * @param height  the height.
 */
public void setMaximumDrawHeight(int height)
{
  this.maximumDrawHeight = height;

}

/**
 * Returns the x-scale factor, used to zoom the chart horizontally.
 *
 * @return The scale factor.
 */
protected double getScaleX()
{
  return this.scaleX;

}

/**
 * Returns the y-scale factor, used to zoom the chart vertically.
 *
 * @return The scale factor.
 */
protected double getScaleY()
{
  return this.scaleY;

}

/**
 * Returns the popup menu.
 *
 * @return The popup menu.
 */
public JPopupMenu getPopupMenu()
{
  return this.popup;

}

/**
 * Sets the popup menu for the chart.
 *
 * @param popup  the popup menu.
 */
public void setPopupMenu(JPopupMenu popup)
{
  this.popup = popup;

}

/**
 * Returns the chart rendering info from the most recent chart rendering.
 *
 * @return The chart rendering info.
 */
public ChartRenderingInfo getChartRenderingInfo()
{
  return this.info;

}

/**
 * Sets the flag that controls whether or not both axes on the plot can be
 * panned/zoomed.
 *
 * @param flag  the flag.
 */
public void setMouseZoomable(boolean flag)
{
  setMouseZoomable(flag, true);

}

/**
 * Sets the flag that controls whether or not both axes on the plot can be
 * panned/zoomed.
 *
 * @param flag  the flag.
 * @param fillRectangle  controls the appearance of the zoom rectangle.
 */
public void setMouseZoomable(boolean flag, boolean fillRectangle)
{
  setHorizontalZoom(flag);
  setFillZoomRectangle(fillRectangle);

}

public void setActivePanelNum(int pNum)
{
	ActivePanel = pNum;
}

public int getActivePanelNum()
{
	return ActivePanel;
}

/**
 * Sets the flag that controls the horizontal axis for zooming.
 *
 * @param flag  the flag.
 */
public void setHorizontalZoom(boolean flag)
{

}

/**
 * Controls the appearance of the zoom rectangle.  If true, then the
 * rectangle is filled, otherwise only the outline is displayed.
 */
public void setFillZoomRectangle(boolean flag)
{

}

/**
 * Sets the flag that controls the vertical axis for zooming.
 *
 * @param flag  the flag.
 */
public void setVerticalZoom(boolean flag)
{

}

/**
 * Sets the flag the displays the trace of an horizontal axis value
 *
 * @param flag  the flag.
 */
public void setHorizontalAxisTrace(boolean flag)
{
  this.horizontalAxisTrace = flag;

}

/**
 * Sets the flag the displays the trace of an vertical axis value
 *
 * @param flag  the flag.
 */
public void setVerticalAxisTrace(boolean flag)
{
  this.verticalAxisTrace = flag;

}


/**
 * Returns true if the print and save dialogs should enforce the use of
 * certain file extensions, and false otherwise.
 *
 * @return The flag.
 */
public boolean isEnforceFileExtensions()
{
  return this.enforceFileExtensions;

}

/**
 * A flag that controls whether or not a specific file extension is required
 * for file names.  This applies to both the print dialog and the save
 * dialog.
 *
 * @param enforce  the new flag value.
 */
public void setEnforceFileExtensions(boolean enforce)
{
  this.enforceFileExtensions = enforce;

}

/**
 * Sets the flag that controls whether or not tool tips are enabled.
 *
 * @param flag  the flag.
 */
public void setDisplayToolTips(boolean flag)
{
  if (flag)
  {
    ToolTipManager.sharedInstance().registerComponent(this);

  }
  else
  {
    ToolTipManager.sharedInstance().unregisterComponent(this);

  }

}

/**
 * Returns the tool tip text for the chart (this is obtained from the
 * current entity for the mouse location, if there is one).
 *
 * @param e  the mouse event.
 *
 * @return The tool tip text (possibly <code>null</code>).
 */
public String getToolTipText(MouseEvent e)
{
  String result = null;
  if (this.info != null)
  {
    EntityCollection entities = this.info.getEntityCollection();
    if (entities != null)
    {
      Insets insets = getInsets();
      // Uses the same screen-to-chart conversion as mouse clicks, truncated to whole pixels.
      ChartEntity entity = entities.getEntity((int) ((e.getX() - insets.left) / this.scaleX), (int) ((e.getY() - insets.top) / this.scaleY));
      if (entity != null)
      {
        result = entity.getToolTipText();

      }

    }

  }

  return result;

}

/**
 * Translate a Java2D point on the chart to a screen point.
 *
 * @param java2DPoint  the Java2D point.
 *
 * @return The screen point.
 */
public Point translateJava2DToScreen(Point2D java2DPoint)
{
  Insets insets = getInsets();
  // The inverse of translateScreenToJava2D. Example: x 300, scaleX 0.5 and insets.left 5 give
  // screen x 155.
  int x = (int) (java2DPoint.getX() * this.scaleX + insets.left);
  int y = (int) (java2DPoint.getY() * this.scaleY + insets.top);
  return new Point(x, y);

}

/**
 * Translate a screen point (for example, a mouse click) to a Java2D point.
 *
 * @param screenPoint  the screen point.
 *
 * @return The Java2D point.
 */
public Point2D translateScreenToJava2D(Point screenPoint)
{
  Insets insets = getInsets();
  double x = (screenPoint.getX() - insets.left) / this.scaleX;
  double y = (screenPoint.getY() - insets.top) / this.scaleY;
  return new Point2D.Double(x, y);

}

/**
 * Returns the chart entity for a point on the chart.  The point should be
 * specified in screen coordinates relative to the top-left corner of
 * the panel, as would be required when processing mouse events for the
 * panel.
 *
 * @param x  x-coordinate of the search location.
 * @param y  y-coordinate of the search location.
 *
 * @return The entity (possibly <code>null</code>).
 */
public ChartEntity getEntityForPoint(int x, int y)
{
  ChartEntity result = null;
  if (this.info != null)
  {
    Insets insets = getInsets();
    double xx = (x - insets.left) / this.scaleX;
    double yy = (y - insets.top) / this.scaleY;
    EntityCollection entities = this.info.getEntityCollection();
    if (entities != null)
    {
      result = entities.getEntity(xx, yy);

    }

  }

  return result;

}

public void setRefreshBuffer(boolean redraw)
{
  this.refreshBuffer = redraw;
}

/** A rectangle for the available drawing space. */
private Rectangle2D available = new Rectangle2D.Double();

/** A rectangle that the chart is drawn within. */
private Rectangle2D chartArea = new Rectangle2D.Double();

public synchronized void paintComponent(Graphics g)
{
  try
  {
	    super.paintComponent(g);

	    Graphics2D g2 = (Graphics2D) g.create();

	    // first determine the size of the chart rendering area...
	    Dimension size = getSize();
	    Insets insets = getInsets();
	    // The area available to the chart excludes the border insets on all four sides.
	    this.available.setRect(insets.left, insets.top, size.getWidth() - insets.left - insets.right, size.getHeight() - insets.top - insets.bottom);

	    boolean scale = false;
	    double drawWidth = this.available.getWidth();
	    double drawHeight = this.available.getHeight();
	    // The scale factors are reset on every paint. Mouse, tooltip and trace code divides by the
	    // factors from the most recent paint.
	    this.scaleX = 1.0;
	    this.scaleY = 1.0;
	    // Each axis is scaled on its own when the free space falls outside the draw limits. The
	    // chart is laid out at the limit and then stretched or shrunk to fit. Example: with 150
	    // pixels free and a minimum width of 300, scaleX is 0.5 and the chart is laid out 300
	    // wide, then drawn at half size. With 1000 free and a maximum of 800, scaleX is 1.25. Any
	    // width from 300 to 800 is drawn at scale 1.
	    if (drawWidth < this.minimumDrawWidth)
	    {
	      this.scaleX = drawWidth / this.minimumDrawWidth;
	      drawWidth = this.minimumDrawWidth;
	      scale = true;

	    }
	    else if (drawWidth > this.maximumDrawWidth)
	    {
	      this.scaleX = drawWidth / this.maximumDrawWidth;
	      drawWidth = this.maximumDrawWidth;
	      scale = true;

	    }

	    if (drawHeight < this.minimumDrawHeight)
	    {
	      this.scaleY = drawHeight / this.minimumDrawHeight;
	      drawHeight = this.minimumDrawHeight;
	      scale = true;

	    }
	    else if (drawHeight > this.maximumDrawHeight)
	    {
	      this.scaleY = drawHeight / this.maximumDrawHeight;
	      drawHeight = this.maximumDrawHeight;
	      scale = true;

	    }

	    this.chartArea.setRect(0.0, 0.0, drawWidth, drawHeight);

	    // are we using the chart buffer?
	    if (this.useBuffer)
	    {
	      // do we need to resize the buffer?
	      if ((chartBuffer == null) || (this.chartBufferWidth != this.available.getWidth()) || (this.chartBufferHeight != this.available.getHeight()))
	      {
	        this.chartBufferWidth = (int) this.available.getWidth();
	        this.chartBufferHeight = (int) this.available.getHeight();
	        this.chartBuffer = createImage(this.chartBufferWidth, this.chartBufferHeight);
	        this.refreshBuffer = true;

	      }
	      // The chart is redrawn into the buffer only when flagged. Otherwise the cached image is
	      // copied, so a plain repaint costs one image draw.
	      if (this.refreshBuffer)
	      {
	        // redraw the chart in the buffer
	        Rectangle2D r = new Rectangle2D.Double(0, 0, chartBufferWidth, chartBufferHeight);
	        Graphics2D bufferG2 = (Graphics2D)chartBuffer.getGraphics();
	        if (scale)
	        {
	          // The scale is applied to the buffer graphics only for this draw and then restored.
	          AffineTransform saved = bufferG2.getTransform();
	          AffineTransform st = AffineTransform.getScaleInstance(this.scaleX, this.scaleY);
	          bufferG2.transform(st);
	          this.chart.draw(bufferG2, this.chartArea, this.info);
	          bufferG2.setTransform(saved);

	        }
	        else
	        {
	          this.chart.draw(bufferG2, r, this.info);

	        }
	        this.refreshBuffer = false;
	        bufferG2.dispose();
	      }

	      // zap the buffer onto the panel...
	      g2.drawImage(this.chartBuffer, insets.left, insets.top, this);

	    }

	    // or redrawing the chart every time...
	    else
	    {

	      AffineTransform saved = g2.getTransform();
	      // The insets translation is applied before the scale so that the insets themselves are
	      // not scaled.
	      g2.translate(insets.left, insets.top);
	      if (scale)
	      {
	        
	        AffineTransform st = AffineTransform.getScaleInstance(this.scaleX, this.scaleY);
	        g2.transform(st);

	      }
	      this.chart.draw(g2, this.chartArea, this.info);
	      g2.setTransform(saved);

	    }

	    // Drawn after the chart so that the shape sits on top of it.
	    g2.draw(affineTransform.createTransformedShape(rectangle));
	    // Every repaint wipes the XOR trace lines from the screen, so both are forgotten here. The
	    // next mouse move then draws a fresh line instead of XOR-ing over a line that is no longer
	    // shown, which would leave a stray mark.
	    verticalTraceLine = null;
	    horizontalTraceLine = null;
	    g2.dispose();
  }
  catch(Exception ex)
  {
  	// Any exception while painting is logged and not rethrown out of the paint call.
  	Log.stackTraceLog(className, "paintComponent", "", "", "Exception in paint for panel no - " , ex);
  }
}

/**
 * Receives notification of changes to the chart, and redraws the chart.
 *
 * @param event  details of the chart change event.
 */
public synchronized void chartChanged(ChartChangeEvent event)
{
  // While updationInProgres is true, change events are dropped and the buffer keeps its old image.
  // The chart is only redrawn by chartChangedNew or by a later change event.
  if(!updationInProgres)
  {
    this.refreshBuffer = true;
    this.repaint();
  }
}

/**
 * Forces the chart to be redrawn from the buffer.
 */
public void chartChangedNew()
{
  this.refreshBuffer = true;
  this.repaint();
}
 
public void chartProgress(ChartProgressEvent event)
{

}

//Progressbar shown while a panel is being removed.
ProgressBar progressBar1 = null;

public void actionPerformed(ActionEvent e)
{
  int    thradHostSpotAnalysisGroupByDepth = -5;
  String hotspotTitle = "Thread HotSpot Details :";
  
  if (e.getSource() == removePanelMenuItem)
  {
      progressBar1 = new ProgressBar(analysisAlertWindow,-1L,"");
      progressBar1.setLabelMsg("Removing panel Please wait...");
      progressBar1.setVisible(true);
      // The removal runs on its own thread so the event thread stays free to show the progress
      // bar. The bar is hidden once removePanel returns.
      Runnable thRemPan = new Runnable() {
        public void run() {
            analysisAlertWindow.removePanel(graphPanelNumber);
            progressBar1.setVisible(false);
        }
      };
      new Thread(thRemPan,"ThreadForProgressBar1").start();
  }
  else if(e.getSource() == threadHotSpotMenuDefault)
  {
	// Default menu option. 
	// Open without grouping.
	objGraphPanel.openHotSpotGUI();
  }
  else if(e.getSource() == threadHotSpotMenuGroupByCustomStackDepth)
  {
    // Group by custom depth. Get depth from the user.

	int customDepth = objGraphPanel.getCustomDepthFromUser();
                                        
	//Customize the title so to show the depth at which data are grouped
	String Depth = "";
	// A depth of 0 means that all stack elements are kept, and the title says so.
	if(0 == customDepth)  {
	   Depth = "Group By (Custom) StackTrace Details With All Elements : ";
	}
	else {
		Depth = "Group By (Custom) StackTrace Details With Top "+customDepth+" Elements : ";
	}
                                        
 	// Only depths from 0 to 63999 open the grouped view. Any other value is logged at debug level
 	// and otherwise ignored.
 	if(!(0 > customDepth || customDepth >= 64000))    {
 	    objGraphPanel.startGroupByHotSpotDetailsGUI(customDepth,Depth);
 	}
       	else    { //Invalid depth or cancelled
            if (Start.debugLevel > 0)  
 		Log.debugLogAlways(className, "actionPerformed","","","Ignored due to invalid depth or cancellation. depth :"+customDepth);
       	}
      
  }
  else if(e.getSource() == threadHotSpotMenuGroupByDefaultStackDepth)
  {
    // Group by Default depth from configInfo.ini file frame setting.
    
	int defaultDepth = asGroupByStackDepthFromConfigINI; 
       //Customize title to show the depth used while data are grouped
       String Depth = "";                             
       if(0 == defaultDepth)    {
               Depth = "Group By (Default) StackTrace Details With All Elements : ";
       }
       else    {
               Depth = "Group By (Default) StackTrace Details With Top "+defaultDepth+" Elements : ";
       } 

	// A negative configured depth is still offered in the menu label but is refused here.
	if( !(0 > defaultDepth || defaultDepth >= 64000) ) {
	   objGraphPanel.startGroupByHotSpotDetailsGUI(defaultDepth,Depth);
 	}
	else    { // Invalid depth
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "actionPerformed","","","Ignored due to invalid depth or cancellation. depth :"+defaultDepth);
 	}
  }

}


public long timeInStringToMilliSec(String timeStamp)
{
  // Expects a time of the form hours:minutes:seconds. Example: "01:02:03" gives (1*3600 + 2*60 +
  // 3)*1000 = 3723000. Hours are not capped at 23. A field that is not numeric throws
  // NumberFormatException.
  String[] arrData = rptUtilsBean.strToArrayData(timeStamp, ":");  
  //Time is calculated in milliseconds so they can be compared.
  long msTimeMilli = ((Long.parseLong(arrData[0])*3600)*1000) + 
                     ((Long.parseLong(arrData[1])*60)*1000) + 
                     (Long.parseLong(arrData[2])*1000);
  return msTimeMilli;
}

public void mouseEntered(MouseEvent e){}

public void mouseExited(MouseEvent e){}

public void mousePressed(MouseEvent e)
{
  // The panel becomes active before the early return, so a press always selects it even when no
  // popup may be shown.
  analysisAlertWindow.showGraphObj.makeGraphPanelActive(graphPanelNumber);
  // With the previous button disabled, panel 0 shows no popup on press.
  if(analysisAlertWindow.previousButton.isEnabled() == false && graphPanelNumber == 0)
    return;
  // Popup triggers come on press on some platforms and on release on others, so both handlers
  // check.
  if(e.isPopupTrigger())
  {
      displayPopupMenu(e.getX(),e.getY());
  }
}
  
public void mouseReleased(MouseEvent e)
{
  if(e.isPopupTrigger())
  {
    displayPopupMenu(e.getX(),e.getY());
  }
}

public void mouseClicked(MouseEvent 	e)
{
  ChartMouseEvent event = null;
  ChartEntity entity = null;

  Insets insets = getInsets();
  // Converts a screen point to chart space by removing the insets and undoing the draw scale.
  // Example: insets.left 5, mouse x 155 and scaleX 0.5 give x = 300.
  int x = (int) ((e.getX() - insets.left) / this.scaleX);
  int y = (int) ((e.getY() - insets.top) / this.scaleY);
  if (this.info != null)
  {
    EntityCollection entities = this.info.getEntityCollection();
    if (entities != null)
    {
      Vector vecTemp = new Vector();
      // A click that lands just off a point still selects it. The coordinates passed to
      // handleClick are moved onto the entity that was found.
      entity = getEntityCollectionByXY(x, y, vecTemp);
     if(entity!=null && vecTemp.size()>0){
      x=Integer.parseInt(vecTemp.get(0).toString());
      y=Integer.parseInt(vecTemp.get(1).toString());
     }  
    }
  }
  // Called even when no rendering info exists. In that case the raw converted point is used.
  this.chart.handleClick(x, y, this.info);
  
  if (this.chartMouseListeners.isEmpty())
  {
    return;
  }
  event = new ChartMouseEvent(getChart(), e, entity);
  Iterator iterator = this.chartMouseListeners.iterator();
  while (iterator.hasNext())
  {
    ChartMouseListener listener = (ChartMouseListener) iterator.next();
    listener.chartMouseClicked(event);
  }
}

// Finds the entity at (x, y) or, failing that, the nearest one within 5 pixels; stores the hit point in vec
private ChartEntity getEntityCollectionByXY(int x,int  y,Vector vec)
{
  int newX = -1;
  int newY = -1;
  ChartEntity entity = null;
  EntityCollection entities = this.info.getEntityCollection();
  if (entities != null)
  {
    entity = entities.getEntity(x, y);
    newX = x;
    newY = y; 
    if(entity==null)
    {
      // Probes outward from distance 1 to 5. At each distance it tries right, left, below, above,
      // then the four diagonals, and the first hit wins, so nearer points beat farther ones.
      // Points off the axes and diagonals, such as (x+1, y+2), are never probed. At most 41
      // lookups are made per click.
      for(int i=1;i<=5;i++)//5 is to check the return object near this point
      {
        entity = entities.getEntity(x+i, y);
        newX = x+i;
        newY = y;
        if(entity !=null)break;
        entity = entities.getEntity(x-i, y);
        newX = x-i;
        newY = y;
        if(entity !=null)break;
        entity = entities.getEntity(x, y+i);
        newX = x;
        newY = y+i;
        if(entity !=null)break;
        entity = entities.getEntity(x, y-i);
        newX = x;
        newY = y-i;
        if(entity !=null)break;
        entity = entities.getEntity(x+i, y+i);
        newX = x+i;
        newY = y+i;
        if(entity !=null)break;
        entity = entities.getEntity(x-i, y-i);
        newX = x-i;
        newY = y-i;
        if(entity !=null)break;
        entity = entities.getEntity(x+i, y-i);
        newX = x+i;
        newY = y-i;
        if(entity !=null)break;
        entity = entities.getEntity(x-i, y+i);
        newX = x-i;
        newY = y+i;
        if(entity !=null)break;
      }
    }
    if(entity !=null)
    {
      // The hit point is stored as two decimal strings, x first, then y. On a miss nothing is
      // added, so callers must check the size before reading.
      vec.add(""+newX);
      vec.add(""+newY);
    }
  }
  
  return entity;
}



public void mouseMoved(MouseEvent e)
{
  // Traces are drawn before the listener check, so they work even when nobody is listening.
  if (this.horizontalAxisTrace)
  {
    drawHorizontalAxisTrace(e.getX());

  }
  if (this.verticalAxisTrace)
  {
    drawVerticalAxisTrace(e.getY());

  }
  if (this.chartMouseListeners.isEmpty())
  {
    return;

  }
  ChartMouseEvent event = null;
  ChartEntity entity = null;
  Insets insets = getInsets();
  int x = (int) ((e.getX() - insets.left) / this.scaleX);
  int y = (int) ((e.getY() - insets.top) / this.scaleY);
  if (this.info != null)
  {
    EntityCollection entities = this.info.getEntityCollection();
    if (entities != null)
  {
    // Unlike a click, a move does not search nearby pixels for an entity.
    entity = entities.getEntity(x, y);

  }


  }
  event = new ChartMouseEvent(getChart(), e, entity);
  Iterator iterator = this.chartMouseListeners.iterator();
  while (iterator.hasNext())
  {
    ChartMouseListener   listener = (ChartMouseListener) iterator.next();
    listener.chartMouseMoved(event);

  }

}

public void mouseDragged(MouseEvent e)
{

}

/**
 * Returns a data point from the plot that corresponds to the specified x-value
 * on the horizontal axis of the panel.
 *
 * @param java2DX  the x coordinate (measured in Java2D space).
 *
 * @return The x-axis data value.
 */
private double xTranslateJava2DToValue(double java2DX)
{
  Rectangle2D dataArea = getScaledDataArea();

// Assumes the domain axis runs along the bottom edge and the range axis along the left edge.
return chart.getXYPlot().getDomainAxis().java2DToValue(java2DX, dataArea, RectangleEdge.BOTTOM);

}

/**
 * Returns a data point from the plot that corresponds to the specified y-value
 * on the vertical axis of the panel.
 *
 * @param java2DY  the y coordinate (measured in Java2D space).
 *
 * @return The y-axis data value.
 */
private double yTranslateJava2DToValue(double java2DY)
{
  Rectangle2D dataArea = getScaledDataArea();
   return chart.getXYPlot().getRangeAxis().java2DToValue(java2DY, dataArea, RectangleEdge.LEFT);
}

public void zoomInBoth(double x, double y)
{
  zoomInHorizontal(x);
  zoomInVertical(y);
}

private ValueAxis getHorizontalValueAxis(Plot plot)
{
  if (plot == null)
  { return null; }

  ValueAxis horizontalAxis = null;

  // The checks are not chained, and any plot type not listed returns null.
  if (plot instanceof CategoryPlot)
  {
    CategoryPlot categoryPlot = (CategoryPlot) plot;
    if (categoryPlot.getOrientation() == PlotOrientation.HORIZONTAL)
    {
      horizontalAxis = categoryPlot.getRangeAxis();
    }
  }
  if (plot instanceof XYPlot)
  {
    XYPlot xyPlot =(XYPlot) plot;
    if (xyPlot.getOrientation() == PlotOrientation.HORIZONTAL)
    {
      horizontalAxis = xyPlot.getRangeAxis();
    }
    else if (xyPlot.getOrientation() == PlotOrientation.VERTICAL)
    {
      horizontalAxis = xyPlot.getDomainAxis();
    }
  }
  if (plot instanceof FastScatterPlot)
  {
    horizontalAxis = ((FastScatterPlot) plot).getDomainAxis();
  }

  return horizontalAxis;
}

private ValueAxis getVerticalValueAxis(Plot plot)
{
  if (plot == null)
  { return null; }

  ValueAxis verticalAxis = null;

  // For a vertical category plot the horizontal axis is the category axis, not a value axis, so
  // only the vertical lookup finds an axis there.
  if (plot instanceof CategoryPlot)
  {
    CategoryPlot categoryPlot = (CategoryPlot) plot;
    if (categoryPlot.getOrientation() == PlotOrientation.VERTICAL)
    {
      verticalAxis = categoryPlot.getRangeAxis();
    }
  }

  if (plot instanceof XYPlot)
  {
    XYPlot xyPlot =(XYPlot) plot;
    if (xyPlot.getOrientation() == PlotOrientation.HORIZONTAL)
    {
      verticalAxis = xyPlot.getDomainAxis();
    }
    else if (xyPlot.getOrientation() == PlotOrientation.VERTICAL)
    {
      verticalAxis = xyPlot.getRangeAxis();
    }
  }
  if (plot instanceof FastScatterPlot)
  {
    verticalAxis = ((FastScatterPlot) plot).getRangeAxis();
  }
  return verticalAxis;
}

/**
 * Zooms in on the plot by a fixed factor if it is a value axis plot.
 *
 * @param percent  not used.
 */
public void zoomInHorizontal(double percent)
{
  // The percent argument is ignored, and the plot always receives a fixed factor of 0.5.
  // zoomInBoth therefore passes 0.5 to the plot twice.
  Plot plot = chart.getPlot();
  if (plot instanceof ValueAxisPlot)
  {
    ValueAxisPlot zoomAxisPlot = (ValueAxisPlot) plot;
    plot.zoom(0.5);
  }
}


public void zoomInVertical(double percent)
{
  Plot plot = chart.getPlot();
  if (plot instanceof ValueAxisPlot)
  {
    ValueAxisPlot zoomAxisPlot = (ValueAxisPlot) plot;
    plot.zoom(0.5);
      
  }
}

/**
 * Zooms out on both axes of the chart.
 *
 * @param x  passed to the horizontal zoom.
 * @param y  passed to the vertical zoom.
 */
public void zoomOutBoth(double x, double y)
{
  zoomOutHorizontal(x);
  zoomOutVertical(y);
}

public void zoomOutHorizontal(double percent)
{
  Plot plot = chart.getPlot();
    // Unlike zooming in, this does not check for a value axis plot and calls zoom on any plot.
    plot.zoom(2.0);  
}

/**
 * Zooms out on the vertical axis of the chart.
 *
 * @param percent  not used.
 */
public void zoomOutVertical(double percent)
{
  Plot plot = chart.getPlot();
    plot.zoom(2.0);
}

/**
 * Computes the relative bounds of the selected region within the data area.
 *
 * @param selection  the selected region.
 */
public void zoom(Rectangle2D selection)
{
  double hLower = 0.0;
  double hUpper = 0.0;
  double vLower = 0.0;
  double vUpper = 0.0;
  // A selection with zero width or height leaves all four fractions at 0.
  if (selection.getHeight() > 0.0 && selection.getWidth() > 0.0)
  {
    Rectangle2D scaledDataArea = getScaledDataArea();
    // Gives fractions of the data area, with 0 at the left and bottom edges and 1 at the right and
    // top. Example: a data area from x 50 to 450 and a selection from 150 to 250 give hLower 0.25
    // and hUpper 0.5.
    hLower = (selection.getMinX() - scaledDataArea.getMinX()) / scaledDataArea.getWidth();
    hUpper = (selection.getMaxX() - scaledDataArea.getMinX()) / scaledDataArea.getWidth();
    // Java2D y grows downward, so vertical fractions are measured up from the bottom edge.
    // Example: a data area with y from 20 to 320 and a selection from 95 to 170 give vLower
    // (320-170)/300 = 0.5 and vUpper (320-95)/300 = 0.75.
    vLower = (scaledDataArea.getMaxY() - selection.getMaxY()) / scaledDataArea.getHeight();
    vUpper = (scaledDataArea.getMaxY() - selection.getMinY()) / scaledDataArea.getHeight();

    chart.getPlot();
  }
}

/**
 * Restores the plot to the original auto-range setting.
 */
public void autoRangeBoth()
{
  autoRangeHorizontal();
  autoRangeVertical();
}

/**
 * Restores the plot to the original auto-range setting.
 */
public void autoRangeHorizontal()
{
  Plot plot = chart.getPlot();
    // A factor of 0 is passed to the plot, as in autoRangeVertical.
    plot.zoom(0);
}

/**
 * Restores the plot to the original auto-range setting.
 */
public void autoRangeVertical()
{
  Plot plot = chart.getPlot();
    plot.zoom(0);
}

/**
 * Returns a rectangle representing the visible chart area with all the scale
 * factors applied.
 *
 * @return A rectangle in Java2D space.
 */
public Rectangle2D getScaledDataArea()
{
  // This needs rendering info filled by an earlier paint. It maps the plot's data area back to
  // panel pixels. Example: data x 40, scaleX 0.5 and insets.left 5 give 25.
  Rectangle2D r = info.getPlotInfo().getDataArea();
  Insets insets = getInsets();
  double x = r.getX() * this.scaleX + insets.left;
  double y = r.getY() * this.scaleY + insets.top;
  double w = r.getWidth() * this.scaleX;
  double h = r.getHeight() * this.scaleY;
  return new Rectangle2D.Double(x, y, w, h);

}

/**
 * Draws a vertical trace line at the current mouse position.
 *
 * @param x  The position of the mouse.
 */
private void drawHorizontalAxisTrace(int x)
{
  Graphics2D g2 = (Graphics2D) getGraphics();
  Rectangle2D dataArea = getScaledDataArea();
  g2.setXORMode(Color.orange);

  // The bounds are strict, so no trace line is drawn on the edge of the data area itself.
  if (((int) dataArea.getMinX() < x) && (x < (int) dataArea.getMaxX()))
  {
    if (verticalTraceLine != null)
    {
      // The old line is drawn again in XOR mode to erase it, then moved to the new x and drawn.
      g2.draw(verticalTraceLine);
      verticalTraceLine.setLine(x, (int) dataArea.getMinY(), x, (int) dataArea.getMaxY());

    }
    else
    {
      verticalTraceLine = new Line2D.Float(x, (int) dataArea.getMinY(), x, (int) dataArea.getMaxY());

    }
    g2.draw(verticalTraceLine);

  }
  g2.dispose();
}

/**
 * Draws a horizontal trace line at the current mouse position.
 *
 * @param y  The position of the mouse.
 */
private void drawVerticalAxisTrace(int y)
{
  Graphics2D g2 = (Graphics2D) getGraphics();
  Rectangle2D dataArea = getScaledDataArea();
  g2.setXORMode(Color.orange);

  if (((int) dataArea.getMinY() < y) && (y < (int) dataArea.getMaxY()))
  {
    if (horizontalTraceLine != null)
    {
      // In XOR mode a second draw of the same line restores the pixels under it. The old line is
      // drawn again to erase it before it is moved.
      g2.draw(horizontalTraceLine);
      horizontalTraceLine.setLine((int) dataArea.getMinX(), y, (int) dataArea.getMaxX(), y);

    }
    else
    {
      horizontalTraceLine = new Line2D.Float((int) dataArea.getMinX(), y, (int) dataArea.getMaxX(), y);

    }
    g2.draw(horizontalTraceLine);

  }
  g2.dispose();

}

private void attemptEditChartProperties()
{

}

/**
 * Prints the chart.
 */
public void createChartPrintJob()
{
  PrinterJob printJob = PrinterJob.getPrinterJob();
  PageFormat defaultFormat = printJob.defaultPage();
  PageFormat pf = printJob.pageDialog(defaultFormat);
  // pageDialog returns the same object when the user cancels, so the identity check prints only
  // after the page setup was confirmed.
  if (pf != defaultFormat)
  {
    printJob.setPrintable(this, pf);
    if (printJob.printDialog())
    {
      try
      {
        printJob.print();
      }
      catch (PrinterException e)
      {
        JOptionPane.showMessageDialog(this, e);
      }
    }
  }
}

/**
 * Prints the chart on a single page.
 *
 * @param g  the graphics context.
 * @param pf  the page format.
 * @param pageIndex  the page to print.
 *
 * @return the page status.
 */
public int print(Graphics g, PageFormat pf, int pageIndex)
{
  // The whole chart fits on one page, and any index other than 0 reports that no page exists.
  if (pageIndex != 0)
  {
    return Printable.NO_SUCH_PAGE;
  }
  Graphics2D g2 = (Graphics2D) g;
  double pageX = pf.getImageableX();
  double pageY = pf.getImageableY();
  double pageW = pf.getImageableWidth();
  double pageH = pf.getImageableHeight();
  // Rendering info is passed as null so that printing does not overwrite the entities used for
  // screen tooltips and clicks.
  this.chart.draw(g2, new Rectangle2D.Double(pageX, pageY, pageW, pageH), null);
  return Printable.PAGE_EXISTS;
}

/**
 * Adds a listener to the collection of listeners that will be notified
 * when the user clicks on the chart.
 *
 * @param listener  the listener that will receive notification of the
 * mouse clicks.
 */
public void addChartMouseListener(ChartMouseListener listener)
{
  this.chartMouseListeners.add(listener);

}

/**
 * Removes a listener from the collection of listeners that will be notified
 * when the user clicks on the chart.
 *
 * @param l  the listener to be removed from the collection.
 */
public void removeChartMouseListener(ChartMouseListener l)
{
  this.chartMouseListeners.remove(l);

}

/**
 * Creates a popup menu for the panel.
 *
 * @return the popup menu.
 */
protected JPopupMenu createPopupMenu(boolean properties,boolean copy, boolean save, boolean print,boolean graphTime,boolean addTimeStamp,boolean viewTime
	                                   ,boolean elapsedTime,boolean debugFlag,boolean zoom,boolean subSubGroupName,boolean showTier,boolean tierByMethod )
{
  JPopupMenu result = new JPopupMenu("Chart:");
  // The field is updated here as well as by the caller, so popup always refers to the last menu
  // built.
  this.popup = result;
  
  result.setFont(NSColor.mediumFont());
  result.setBackground(NSColor.leftPanelcolor());

  removePanelMenuItem = new JMenuItem("Remove Panel");
  removePanelMenuItem.setFont(NSColor.mediumFont());
  removePanelMenuItem.addActionListener(this);
  removePanelMenuItem.setBackground(NSColor.leftPanelcolor());
  result.add(removePanelMenuItem);

  if(flagToEnableLink)    {

	// Thread HotSpot Component
	threadHotSpotMenu = new JMenu("Thread Hot Spot");
	    
	threadHotSpotMenuDefault = new JMenuItem("No Grouping");
	threadHotSpotMenuDefault.setFont(NSColor.mediumFont());
	threadHotSpotMenuDefault.setBackground(NSColor.menuBarColor());
	threadHotSpotMenuDefault.setEnabled(true);
	threadHotSpotMenuDefault.addActionListener(this);
                
	threadHotSpotMenuGroupByCustomStackDepth = new JMenuItem("Group By Stack Trace (Custom Top Frames)");
	threadHotSpotMenuGroupByCustomStackDepth.setFont(NSColor.mediumFont());
	threadHotSpotMenuGroupByCustomStackDepth.setBackground(NSColor.menuBarColor());
	threadHotSpotMenuGroupByCustomStackDepth.setEnabled(true);
	threadHotSpotMenuGroupByCustomStackDepth.addActionListener(this);
		    
		String value = Config.getValue("netstorm.execution.stackTraceDepth"); 
		if ( null != value && !value.trim().equals("")) {
                        try {
			    // A value that is not a number falls back to 0, the same as a missing setting,
			    // which groups by all frames.
			    asGroupByStackDepthFromConfigINI = Integer.parseInt(value);
                        }
                        catch(Exception ex) {
		                asGroupByStackDepthFromConfigINI = 0;
                        }
			if (0 == asGroupByStackDepthFromConfigINI)
				threadHotSpotMenuGroupByDefaultStackDepth = new JMenuItem("Group By Stack Trace (ALL Frames)");
			else
				threadHotSpotMenuGroupByDefaultStackDepth = new JMenuItem("Group By Stack Trace (Top "+asGroupByStackDepthFromConfigINI+" Frames) ");
		}
		else {// Config value is missing or empty
			threadHotSpotMenuGroupByDefaultStackDepth = new JMenuItem("Group By Stack Trace (All Frames)");
			asGroupByStackDepthFromConfigINI = 0;
		}
        threadHotSpotMenuGroupByDefaultStackDepth.setFont(NSColor.mediumFont());
        threadHotSpotMenuGroupByDefaultStackDepth.setBackground(NSColor.menuBarColor());
        threadHotSpotMenuGroupByDefaultStackDepth.setEnabled(true);
	threadHotSpotMenuGroupByDefaultStackDepth.addActionListener(this);
                    
	threadHotSpotMenu.add(threadHotSpotMenuDefault);
	threadHotSpotMenu.add(threadHotSpotMenuGroupByDefaultStackDepth);
	threadHotSpotMenu.add(threadHotSpotMenuGroupByCustomStackDepth);
	threadHotSpotMenu.setFont(NSColor.mediumFont());
	threadHotSpotMenu.setBackground(NSColor.menuBarColor());
	threadHotSpotMenu.setEnabled(true);
	result.add(threadHotSpotMenu);

    }//Check for flagToEnableLink  
    result.setBorderPainted(true);
    return result;

}

  /**
   * Saving the chart is not supported by this panel; does nothing.
   *
   * @throws IOException if there is an I/O error.
   */
  public void doSaveAs() throws IOException
  {

  }

/**
 * Displays a popup menu when the specified mouse event occurs.
 *
 * @param x  the x-position (in panel coordinates).
 * @param y  the y-position (in panel coordinates).
 */
protected void displayPopupMenu(int x, int y)
{
  // The menu is rebuilt on every display. The configured stack depth is read again and
  // removePanelMenuItem is replaced with a new item.
  createPopupMenu(true, false, true, true, this.graphTime, true, this.viewGraphs, true, true, true, this.debugFlagSetting, true, true);
  if(analysisAlertWindow.totalSelectedGraphNameList.size() <= 1)
  {
    removePanelMenuItem.setEnabled(false);
  }
  else
    removePanelMenuItem.setEnabled(true);
  // Remove Panel is disabled for panel 0 when the previous button is disabled.
  if(analysisAlertWindow.previousButton.isEnabled() == false && graphPanelNumber == 0)
    removePanelMenuItem.setEnabled(false);
  if(popup!=null)
    this.popup.show(this, x, y);
}

String graphTimeLabel ="";

int historyCount = -1;



String className = "corrGraphPanel";
String chartTitle = "";
int wholeGraphPanelWidth = 0;

private boolean graphTime;
private boolean viewGraphs;
private boolean debugFlagSetting;

GraphTimeDialog graphTimeDialog = null;

String groupName;
boolean mergeGroupFlag = false;
GraphTimeSeries[] arrGraphTimeSeries;
String menuItemFlag = "showAll";
String[] menuItemFlagArr = null;

boolean elapsedTime = false;
String strTime = "";

float minimumDialRange = 0;
float maximumDialRange = 0;
float thresholdWarning = 0;
float thresholdMajor = 0; 
float thresholdCritical = 0;
String drawDialPositiveOrNegative = " > ";

/**
 * While true, change events from the chart are ignored.
 */
boolean updationInProgres = false;

public double dataMaxPointVal = 0;

XYSeriesCollection[] xySeriesCollectionPercentiledataset;

XYPlot xyplot;

  
/**
 * Vector contains Selected Row Indexes
 */
Vector vecSelectedRowIndex = new Vector();

int granularity = -1;
int currentBlankPanelNum = -1;

/**
 * Array contains graph names
 */
String[] arrGraphName;

Vector vecSelectedMsgData = new Vector();
Vector vecGraphNamePostfixStr = new Vector();


 public int graphPanelNumber;
 AnalysisAlertWindow analysisAlertWindow;

 private int REPORTING_LEVEL = 1 ;
 private int READER_RUN_MODE = 0 ;
 boolean flagToEnableLink = false;

 public corrGraphPanel(JFreeChart chart,int graphPanelNumber, AnalysisAlertWindow analysisAlertWindow)
 {	
 	if (Start.debugLevel > 0)
 		Log.debugLogClient(className,"GraphPanel","","","Method starts");

 	this.graphPanelNumber = graphPanelNumber; 
 	this.analysisAlertWindow = analysisAlertWindow;
 	// A component that has not been laid out yet reports a size of 0 by 0. The preferred size set
 	// below therefore starts at zero and is sized by the layout.
 	int graphPanelWidth =getSize().width ;
 	int graphPanelHeight =getSize().height ;

 	// The reporting level and reader mode must be set before checkLinkEnable, which reads them.
 	// The result then decides whether the popup menu gets the thread hot spot entries.
 	REPORTING_LEVEL = analysisAlertWindow.rightPane.testRunData.reportingLevel;
 	READER_RUN_MODE = analysisAlertWindow.rightPane.testRunData.readerRunMode;

 	flagToEnableLink = checkLinkEnable();

 	// initialise: set the chart panel to use the supplied chart
 	setChart(chart);

 	//create the list of chart mouse listeners
 	this.chartMouseListeners = new ArrayList();

 	// create the rendering info used for entities and tooltips
 	this.info = new ChartRenderingInfo();
 	
 	setPreferredSize(new Dimension(graphPanelWidth, graphPanelHeight));	
 	// The first paint finds no buffer, creates one and forces a redraw, so the refresh flag can
 	// start false.
 	this.useBuffer = true;
 	this.refreshBuffer = false;	
 	// setChart has already attached the change listener to the chart
 	// These are the limits outside which paintComponent scales the chart instead of laying it out
 	// at the panel size.
 	this.minimumDrawWidth = 300;
 	this.minimumDrawHeight = 200 ;
 	this.maximumDrawWidth = 800;
 	this.maximumDrawHeight = 600;

 	this.popup = null;

 	graphTime = true;
 	viewGraphs = true;
 	debugFlagSetting = true;

 	popup = createPopupMenu(true, false, true, true, this.graphTime, true, this.viewGraphs, true, true, true, this.debugFlagSetting, true, true);
 	 enableEvents(AWTEvent.MOUSE_EVENT_MASK);
 	 enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
  //set tooltip on
 	  setDisplayToolTips(true);        
 	addMouseListener(this);            
 	addMouseMotionListener(this);
 	enforceFileExtensions = true;

 }

 public boolean checkLinkEnable() {
	 // Links are enabled offline when the reporting level is above 1, or online when the reader
	 // mode is 1 and the level is above 1.
	 if((Start.testViewMode.equals("offline")) && (REPORTING_LEVEL >1) ) {
		 return true;
	 }
	 else if((Start.testViewMode.equals("online")) && (READER_RUN_MODE == 1) &&(REPORTING_LEVEL >1) ) {
		 return true;
	 }
	 else 
		 return false;		
 }
 public XYPlot getXYPlot()
 {      
        // Each call applies the grid, font and background styling to the chart's plot again and
        // returns that plot.
        XYPlot xyPlot = chart.getXYPlot();
            ValueAxis vu = new NumberAxis(null);
            ((NumberAxis)vu).setStandardTickUnits(NumberAxis.createIntegerTickUnits());
            
            xyPlot.setDomainGridlinePaint(NSColor.graphHorizontalinecolor());
            xyPlot.setRangeGridlinePaint(NSColor.graphHorizontalinecolor());
            
            xyPlot.getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
            xyPlot.getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
            xyPlot.setBackgroundPaint(Color.white);  //white background
            return xyPlot;
 }
 public String getdrawDialPositiveOrNegative()
 {
        return drawDialPositiveOrNegative;
 }
  public float getMinimumDialRange()
  {
        return minimumDialRange;
  }

  public float getMaximumDialRange()
  {
        return maximumDialRange;
  }
  public float getThresholdWarning()
  {
        return thresholdWarning;
  }
  public float getThresholdMajor()
  {
        return thresholdMajor;
  }
  public float getThresholdCritical()
  {
        return thresholdCritical;
  }

  public void setdrawDialPositiveOrNegative(String drawPositiveDial)
  {
       drawDialPositiveOrNegative=drawPositiveDial;
  }
  public void setMinimumDialRange(float minimumDialRangeStr)
  {
        minimumDialRange=minimumDialRangeStr;
  }
  public void setMaximumDialRange(float maximumDialRangeStr)
  {
        maximumDialRange=maximumDialRangeStr;
  }
  public void setThresholdWarning(float thresholdWarningStr)
  {
        thresholdWarning=thresholdWarningStr;
  }

  public void setThresholdMajor(float  thresholdMajorStr)
  {
        thresholdMajor=thresholdMajorStr;
  }
   public void setThresholdCritical(float thresholdCriticalStr)
  {
        thresholdCritical=thresholdCriticalStr;
  }
   public void unsetDataSetAndAxisForBaseline(int j)
  {
  
    // Setting a null dataset at index j removes that dataset from the plot. The xyplot field must
    // already be assigned.
    xyplot.setDataset(j,null);
  }
  public void setXaxisTitle(String axisTitle)
  {
    this.chart.getXYPlot().getDomainAxis().setLabel(axisTitle);
    
  }
  public String getXaxisTitle()
  {
    return  this.chart.getXYPlot().getDomainAxis().getLabel();    
  } 
  
    
  public void setChartTitle()
  {  	
  }

  void removeChartTitle()
  {
    // An empty TextTitle is used instead of no title, so the title keeps its font and color.
    TextTitle t = new TextTitle("",NSColor.mediumMicrosoftSansSerifPlainFont()); //Setting a null title
    t.setPaint(NSColor.chartTitleColor()); //blue color for chart heading
    this.chart.setTitle(t); //Finally setting it
  }

  public void setGroupName(String gName)
  {
     groupName = gName;
  }
  /**
   * Checks the Graph Index selected
   *
   * @param graph to checked for Index
   *
   * @return boolean true or false
   */
  public boolean equalsToSelectedGraphIndex(String graphName)
  {
    if (Start.debugLevel > 0)
    Log.debugLogAlways(className,"equalsToSelectedGraphIndex","","","Method called, graphName = " + graphName);
    try
    {
      boolean stat = false;

      for(int i = 0;i < vecSelectedRowIndex.size();i++)
      {
        // Matches on equals, and an empty selection always gives false.
        if(vecSelectedRowIndex.elementAt(i).equals(graphName))
        {
          stat = true;
          break;
        }
        else
          stat = false;
      }
      return stat;
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className,"equalsToSelectedGraphIndex","","","Exception - ",e);
      return false;
    }
  }

  public String createArrNSColor()
  {
    String nsColor = "";
    int i;
    // The loop stops before the last title so that no trailing separator is added. Example: titles
    // a, b and c give "a|b|c", each part URL encoded. An empty array throws
    // ArrayIndexOutOfBoundsException at the final append.
    for(i = 0; i < arrGraphTimeSeries.length-1; i++)
    {
      nsColor += URLUTF8EncodeDecode.encodeURL(arrGraphTimeSeries[i].timeSeriesTitle) + "|";
    }
    nsColor += URLUTF8EncodeDecode.encodeURL(arrGraphTimeSeries[i].timeSeriesTitle);

    return nsColor;
  }
  /*
   * This Method is Used to Confirm the Uniqueness of Graphs which are Selected is Called if any value is Selected in Graph Selection Tree
   */
  public void onGraphSeriesSelection(String str)
  {
      // Duplicates are not filtered. A single match is enough for equalsToSelectedGraphIndex.
      vecSelectedRowIndex.add(str);
  }

  /*
   * This Method is Used to Confirm the Uniqueness of Graphs which are De-Selected is Called if any value is De-Selected in Graph Selection Tree
   */
  public void onGraphSeriesDeselection()
  {
    if(!vecSelectedRowIndex.isEmpty())
        vecSelectedRowIndex.clear();
  }

  public void dragExit(DropTargetEvent faEvent)
  {

  }

  public void dragEnter(DropTargetDragEvent faEvent)
  {

  }

  public void dragOver(DropTargetDragEvent faEvent)
  {

  }

  public void dropActionChanged(DropTargetDragEvent faEvent)
  {

  }
 private void setPhaseMarkers(String phaseName,String startTime,String endTime ,Color color,String VertAxis,boolean isReach)
  {

  }

    // Draws a red vertical line at the largest x value of the plot's dataset
    public synchronized void setVerticalBar()
    {
     if (Start.debugLevel > 0)
      Log.debugLogAlways(className,"setVerticalBar","","","Method Called");
     try
     {
       	// Existing annotations are cleared first, so only one vertical line is shown at a time.
       	removeVerticalBar();  
       	// The search starts at -1, so with no items, or only x values below -1, the line is placed
       	// at x = -1.
       	double xvertical = -1;
      	double prevX = -1;
      	Object currentSeries= null;
      	XYDataset newDataSet = null;
      	newDataSet = xyplot.getDataset();
     		for (int i = 0; i < newDataSet.getSeriesCount(); i++) 
        {				
        	for (int a = 0; a < newDataSet.getItemCount(i); a++) 
        	{
        		// The x value is read through its string form, so any Number the dataset returns
        		// is parsed as a double.
        		prevX = Double.parseDouble(""+newDataSet.getX(i,a));
        					          
        		if ((xvertical) < prevX) 
              	xvertical = prevX;			
        	}					
        }			
      	if (Start.debugLevel > 0)
      	 Log.debugLogAlways(className,"setVerticalBar","","","MaxDataValue = "+xvertical);
      	if(currentSeries!=null)
      	{
            xyplot.clearAnnotations();
        }
        // The lower end of the line spans both range axes, taking the smaller lower bound when a
        // second axis exists.
        double l_min = xyplot.getRangeAxis().getLowerBound();
        double l_max = xyplot.getRangeAxis().getUpperBound();
          
        if(xyplot.getRangeAxis(1)!=null)
        {
           if(l_min > xyplot.getRangeAxis(1).getLowerBound())
            l_min = xyplot.getRangeAxis(1).getLowerBound();
             
            if(l_max < xyplot.getRangeAxis(1).getUpperBound())
            l_max = xyplot.getRangeAxis(1).getUpperBound();
        }
        
       XYLineAnnotation annotation = new XYLineAnnotation(xvertical,l_min,xvertical,xyplot.getRangeAxis().getUpperBound() ,new BasicStroke(1.0f),Color.red);
       xyplot.addAnnotation(annotation);

    }
   catch(Exception e)
      {
         // A failure, such as an unset plot, is logged and leaves the chart as it was after the
         // clear.
         Log.stackTraceLog(className,"setVerticalBar","","","Exception in setting VerticalBar",e);
      }
    }
  private void removeVerticalBar()
 {
  xyplot.clearAnnotations();
 }
}
