/*
 * Draws a TCP state diagram as a Swing Icon from a list of TcpStatsComponent entries. Each entry
 * is either a "Node", drawn as a rounded box with a heading and Total and Current counts, or a
 * "Transition", drawn as line segments with an arrow head and a rate or label. The owner supplies
 * the list with setComponents and refreshes counts and rates through setTcpStatsData; Swing then
 * calls paintIcon to draw them. Both display flags are static, so setRateBox and setColorBox on
 * any instance change how every instance draws.
 */
package com.dorrerio.gui.client.tcpstats;

import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;

import pac1.Bean.Log;

public class TcpStatsImage  implements Icon
{
  /**
   * Size reported to Swing through getIconWidth and getIconHeight; paintIcon does not clip drawing
   * to it.
   */
  private int _width, _height;
  /**
   * Static, so shared by every instance of this class in the program.
   */
  private static boolean _isSelectedRate = false;
  private static boolean _isSelectedColor = false;

  /**
   * Raw list of TcpStatsComponent items; it must be set with setComponents before setTcpStatsData
   * or paintIcon, since both iterate it.
   */
  private ArrayList _components;

  private final static String className = "TcpStatsImage";

  public TcpStatsImage(int width, int height) 
  {
    if(Start.debugLevel > 0)
      Log.debugLog(className, "TcpStatsImage", "", "","Method Starts");
    _width = width;
    _height = height;
  }
  
  public int getIconHeight() 
  {
    return _height;
  }
  
  public int getIconWidth()
  {
    return _width;
  }

  //this method sets the data received by the TcpStatsDisplay to the components one by one
  public void setTcpStatsData(TcpStatsData tcpStatsData, long interval){
	if(Start.debugLevel > 0)
   Log.debugLog(className, "setTcpStatsData", "", "","TcpStatsData = "+tcpStatsData.getClass());
   TcpStatsComponent tcpStatsComponent;
   for(Iterator it = _components.iterator(); it.hasNext();)//this loop sets the data one by one to the components
   {
    tcpStatsComponent = (TcpStatsComponent) it.next();
    // Entries with no icon type are skipped here and in paintIcon.
    if(tcpStatsComponent.getIconType() == null)
    continue;
    if(tcpStatsComponent.getIconType().equalsIgnoreCase("Node")){
     // Nodes take the cumulative and current counts for their own state id.
     tcpStatsComponent.setCumCount(tcpStatsData.getCumCount(tcpStatsComponent.getTcpStateId()));
     tcpStatsComponent.setCurCount(tcpStatsData.getCurCount(tcpStatsComponent.getTcpStateId()));
    }else if(tcpStatsComponent.getIconType().equalsIgnoreCase("Transition")){
     // Transitions take the rate between their from and to state ids over the given interval.
     tcpStatsComponent.setTransRate(tcpStatsData.getTransRate(tcpStatsComponent.getTcpStateId(), tcpStatsComponent.getTostateId(),interval));
    }
   } 
  } 
  //paintIcon draws the nodes and transitions of the component list
  public void paintIcon(Component c, Graphics g, int x, int y)
  {

	if(Start.debugLevel > 0)
      Log.debugLog(className, "paintIcon", "", "","Method Starts");
	//for drawing lines
    int [][] sequenceHandlePoints = null;
    int [][] arrowPoints = null;
    Paint paint;

    TcpStatsComponent o;
    String transRateValue = null;
    // Any exception while drawing ends the loop, so components after the failing one are not
    // painted in that pass. The stack trace is printed and nothing is rethrown.
    try
    {
     for(Iterator it = _components.iterator(); it.hasNext();)
     {
      o = (TcpStatsComponent) it.next();
      if(o.getIconType() == null)
      continue;
      if (o.getIconType().equalsIgnoreCase("Node")){
       //check for colour box
       if(_isSelectedColor){
       // With colour on, state id 7 gets a pink gradient, ids 2, 3 and 10 get yellow, id 1 gets
       // green and every other id gets blue. Each gradient runs diagonally across the node's width
       // and height.
       if(o.getTcpStateId() == 7)
        paint = new GradientPaint(o.getStartX(), o.getStartY(),new Color(248,201,201),o.getStartX()+o.getWidth(), o.getStartY()+o.getHeight(),new Color(231,78,78));//fill colour pink in fillRoundrect of node
       else if(o.getTcpStateId() == 2 || o.getTcpStateId() == 3 || o.getTcpStateId() == 10)
        paint = new GradientPaint(o.getStartX(), o.getStartY(),new Color(253,248,220),o.getStartX()+o.getWidth(), o.getStartY()+o.getHeight(),new Color(251,235,147));//fill colour yellow in fillRoundrect of node
       else if(o.getTcpStateId() == 1)
       paint = new GradientPaint(o.getStartX(), o.getStartY(),new Color(210,234,196),o.getStartX()+o.getWidth(), o.getStartY()+o.getHeight(),new Color(141,202,104));//fill colour green in fillRoundrect of node
       else
        paint = new GradientPaint(o.getStartX(), o.getStartY(),new Color(208,228,249),o.getStartX()+o.getWidth(), o.getStartY()+o.getHeight(),new Color(86,160,231));//fill colour blue in fillRoundrect of node
       }else{
        // With colour off, both gradient ends are the same near-white, which gives a flat fill.
        paint = new GradientPaint(o.getStartX(), o.getStartY(),new Color(250,255,255),o.getStartX()+o.getWidth(), o.getStartY()+o.getHeight(),new Color(250,255,255));
       }
       ((Graphics2D)g).setPaint(paint);
       // The box reaches 20 px above startY and is 110 px wider and 30 px taller than the
       // component, leaving room for the heading and both count lines.
       g.fillRoundRect(o.getStartX(),o.getStartY()-20,o.getWidth()+110,o.getHeight()+30,25,25);//fill Rectangle
       g.setColor(Color.BLACK);
       // The outline is drawn after the fill so its black edge sits on top; its corner arc is one
       // pixel larger than the fill's.
       g.drawRoundRect(o.getStartX(),o.getStartY()-20,o.getWidth()+110,o.getHeight()+30,26,26);//to outline the Rectangles
       paintLabel(o.getLabel(), (Graphics2D)g, o);
       // Keeps only the whole part of the cumulative count. For example, 1234.56 becomes "1234.5"
       // at scale 1 rounded down, then the text from the point onward is dropped, giving
       // "Total=1234".
       String str = new BigDecimal(o.getCumCount()+"").setScale(1, RoundingMode.DOWN).toPlainString();
       str = str.substring(0,str.indexOf("."));
       paintLabelParameter("Total="+str+"", (Graphics2D)g, o, o.getStartX()+30, o.getStartY()+5);
       paintLabelParameter("Current="+o.getCurCount()+"", (Graphics2D)g, o, o.getStartX()+30, o.getStartY()+15);
      }
      else if (o.getIconType().equalsIgnoreCase("Transition")){
    	sequenceHandlePoints = o.getSequenceHandlePoints();
       	arrowPoints = o.getArrowPoints();
       	
       	// Row 0 holds x values and row 1 holds y values, read two at a time as segment ends, so a
       	// row of length 4 gives two segments. The arrow head and text are redrawn at the same spot
       	// on each pass.
       	for(int i = 0; i < sequenceHandlePoints[0].length; i += 2)
        {
			 g.setColor(Color.BLACK);
	         g.drawLine(sequenceHandlePoints[0][i], sequenceHandlePoints[1][i], sequenceHandlePoints[0][i + 1], sequenceHandlePoints[1][i + 1]);// draw Line
	         g.fillPolygon(arrowPoints[0], arrowPoints[1], arrowPoints[0].length);//draw arrow head
	         
	         //check for rate box
	         if(_isSelectedRate)
		     {
	        	 transRateValue = o.getTransRate()+"";
		        	// Pads the rate to at least two decimals, then cuts it to exactly two without
		        	// rounding. For example, 2.5 becomes "2.50" and 3.14159 becomes "3.14", drawn
		        	// as "3.14/Sec".
		        	if(transRateValue.substring(transRateValue.indexOf("."),transRateValue.length()).length() < 3)
		        	{
		        		transRateValue = transRateValue.concat("0");
		        	}
			        String transRate = transRateValue.substring(0,transRateValue.indexOf(".")+3);
				    paintRate(transRate+"/Sec", (Graphics2D)g, o, o.getLabelX(), o.getLabelY());
			 }else{
				    String label_split = o.getLabel();
				    // A label of "empty" draws nothing. Otherwise the first piece from
				    // strToArrayData goes on the first line, and the second piece, unless it is
				    // "empty", goes 10 px lower.
				    if(!label_split.equalsIgnoreCase("empty")){
	        	 	String[] splitW_out_split = ClientUtils.strToArrayData(label_split, " ");//to split the label into two lines
				    paintRate(splitW_out_split[0], (Graphics2D)g, o, o.getLabelX(), o.getLabelY());
				    if(!splitW_out_split[1].equalsIgnoreCase("empty")){
		                	paintRate(splitW_out_split[1], (Graphics2D)g, o, o.getLabelX(), o.getLabelY()+10);
				    }
			    }
			 }
        }
      }
     }
    }
    catch(Exception e){
     e.printStackTrace();
    }
  }
  //this method paints the Heading in the node
  private void paintLabel(String label, Graphics2D g, TcpStatsComponent tcpStatsComponent) 
  {
    if(label == null)
      return;
    
    // Saves the caller's colour and font and restores them at the end, so one label does not
    // change the Graphics state used for the next component.
    Color c = g.getColor();
    Font font = g.getFont();

    Rectangle r = new Rectangle();

    r.setBounds(tcpStatsComponent.getStartX(), tcpStatsComponent.getStartY(), tcpStatsComponent.getWidth(), tcpStatsComponent.getHeight());
    g.setColor(Color.BLACK);
    g.setFont(new Font("arial", Font.BOLD, 11));
    String strLabel = "";
    // Headings longer than 35 characters are cut to their first 35.
    if(label.length() > 35){
      strLabel = label.substring(0,35);
    }else
      strLabel = label;
    // Text starts 30 px right of the component's centre and 22 px above its bottom edge.
    g.drawString(strLabel, (float)(r.getCenterX()+30), (float)(r.getY()+r.getHeight()-22));
    g.setColor(c);
    g.setFont(font);
  }
  //paints the Total and Current parameters in the Node
  private void paintLabelParameter(String label, Graphics2D g, TcpStatsComponent tcpStatsComponent, int x, int y) {
   if(label == null)
        return;
    Color c = g.getColor();
    Font font = g.getFont();

    g.setColor(Color.BLACK);
    g.setFont(new Font("arial", Font.PLAIN, 10));
    String strLabel = "";
    if(label.length() > 35){
      strLabel = label.substring(0,35);
    }else
      strLabel = label;
    g.drawString(strLabel, x, y);
    g.setColor(c);
    g.setFont(font);
  }
  //to paint transition rates at the label position of the transition
  private void paintRate(String rate, Graphics2D g, TcpStatsComponent tcpStatsComponent, int x, int y) {
	  
    if(rate == null)
        return;
    Color c = g.getColor();
    Font font = g.getFont();

    g.setColor(Color.BLACK);
    g.setFont(new Font("arial", Font.PLAIN, 10));
    String strLabel = "";
    if(rate.length() > 35){
      strLabel = rate.substring(0,35);
    }else
      strLabel = rate;
    // This blue replaces the black set above, so rates and transition labels come out blue.
    g.setColor(Color.BLUE);
    g.drawString(strLabel, x, y);
    g.setColor(c);
    g.setFont(font);
  } 
  //set the Array list to _components
  public void setComponents(ArrayList arg)
  {
   // Stores the caller's list reference, so later changes to that list appear on the next paint.
   _components = arg;
  }
  //sets whether the transition rates are shown (Rate Check Box)
  public void setRateBox(boolean arg)
  {
	  // Takes effect on the next paintIcon of every instance, because the field is static.
	  _isSelectedRate = arg;
  }
  //sets whether the nodes are filled with colours (Color Check Box)
  public void setColorBox(boolean arg)
  {
	  _isSelectedColor = arg;
  }
  
}
