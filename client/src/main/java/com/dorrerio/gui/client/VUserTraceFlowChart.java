package com.dorrerio.gui.client;

import com.mxgraph.swing.mxGraphComponent;
import com.mxgraph.util.mxConstants;
import com.mxgraph.util.mxEventObject;
import com.mxgraph.util.mxEventSource;
import com.mxgraph.util.mxUtils;
import com.mxgraph.view.mxGraph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 *	Name		:	VUserTraceFlowChart
 *	Use			:	Creates the graphical flow chart of Request/Response data
 *
 **/
public class VUserTraceFlowChart 
{
	/**
	 * The drawing cursor (HORIZON_POS, VERTI_POS) is shared state: every createShape call moves
	 * it, so shapes must be created in left-to-right chain order.
	 */
	final String className = "VUserTraceFlowChart";
	/**
	 *   Set The Size Of Uml Component
	 */
	private final double RECTANGLE_WIDTH		        = 100;
	private final double RECTANGLE_HEIGHT               = 30;										//User Defined Component height

	private final double IMG_RECTANGLE_WIDTH		    = 50;
	private final double IMG_RECTANGLE_HEIGHT           = 30;										//User Defined Component height

	private final double ELLIPSE_WIDTH	        		= 120;										//Use Defined Component Width
	private final double ELLIPSE_HEIGHT                 = 30;										//User Defined Component height

	/**
	 * This is the horizontal gap left between two shapes for the connecting edge. createShape adds
	 * it after each shape's width.
	 */
	private final double ARROW_LENGTH	= 70;
	
	/**
	 * Define the link with other classes:
	 * an object of class VUserTraceWindow and an object of class VUserTraceDataRetriever.
	 **/
	VUserTraceWindow vutWindowObj 			= null;
	VUserTraceDataRetriever vutDataRetrieverObj = null;

	/**
	 * Defines the public variables
	 **/
	boolean isWholeFlowChartCreated = false;  												/** true once the end of the session has been added to the flow chart **/
	
	/**
	 * Defines the local variable
	 **/
	private mxGraph graph						  	= null;
	private mxGraphComponent graphComponent     	= null;
	private Object startVertex                      = null;  //all the vertex used by this class
	private Object pageThinkTimeVertex              = null; 
	private Object endVertex		                = null;
	private Object[] pageVertex                     = null;
	
	/**
	 * HORIZON_POS and VERTI_POS give the position where the next shape is placed. createShape sets
	 * them, and each later shape is placed from them.
	 */
	private double HORIZON_POS		= 40;						/** Set the horizontal pos of each Edges and vertices		**/
	private double VERTI_POS		= 23;						/** Set the vertical pos of each Edges and vertices			**/
	/**
	 * pageLength holds the real page count for the selection listener. fakePageLength is -1 in
	 * normal mode and 1 when there were no pages, and createEndOfFlowChart and the listener branch
	 * on it.
	 */
	private int pageLength    = -1;
	private int fakePageLength = -1;
	
	/**
	 *   create the constructor
	 *   store the object of another class
	 **/
	public VUserTraceFlowChart(VUserTraceWindow vutWindowObj, VUserTraceDataRetriever vutDataRetrieverObj)
	{
		this.vutWindowObj 			= vutWindowObj; 									//create the ablility to access Objects of VUserTraceWindow
		this.vutDataRetrieverObj 	= vutDataRetrieverObj; 								//create the ability to access object of VUserTraceDataRetriever
	}

	/**
	 * 	This function creates the single shape of graph and set all the property of diff. shapes
	 * @param val		: label of the shape
	 * @param size		: horizontal position
	 * @param name		: vertical position
	 * @param width		: width of the shape
	 * @param height	: height of the shape
	 * @param propType	: Set the properties name
	 * @param propValue : Set the properties  corresponding to property name
	 * @return element  : return object of class mxCell
	 */
	private Object createShape(String val, double size, double name, double width, double height, String[] propType, String[] propValue)
	{
		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "createShape", "", "", "Method Start");

		String   shapeElementDef    = "";
		Object elementObj         = null;

		// If the two arrays differ in length, nothing is inserted and null is returned. The cursor
		// also stays where it was.
		if(propType.length != propValue.length)
		{
			if(propType.length > propValue.length)
			{
				if(Start.debugLevel > 1)
				Log.debugLogAlways(className, "createShape", "", "", "Some shape property value(s) are missing.");
			}
			else
			{
				if(Start.debugLevel > 1)
					Log.debugLogAlways(className, "createShape", "", "", "Some shape property type(s) are not define.");
			}
			return null;
		}

		// This builds the mxGraph style string as "key=value;" pairs. For example, shape/ellipse
		// plus gradientColor/#0000ff gives "shape=ellipse;gradientColor=#0000ff;".
		for(int loopVar = 0; loopVar < propType.length; loopVar++)
		{
			shapeElementDef	+=	propType[loopVar]+"="+propValue[loopVar]+";";
		}

		elementObj = graph.insertVertex(null,null,val,size,name,width,height,shapeElementDef);
		// Moves the cursor right by this shape's width plus ARROW_LENGTH, and keeps its y. For
		// example, the start ellipse at x 40 with width 120 puts the first page at 40 + 120 + 70 =
		// 230, and that page (width 100) puts the next one at 400.
		setHORIZON_POS(size+width+ARROW_LENGTH);
		setVERTI_POS(name);

		if(Start.debugLevel > 1)
			Log.debugLogAlways(className, "createShape", "", "", "Method End.");

		return elementObj;
	}

	/**
	 * Create the Flow chart of the page Data
	 * @return: return the flow chart graph
	 */

	public Object createFlowChart(int length)
	{
		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "createFlowChart", "", "", "Method Start.");

		// A zero or negative count switches to single-node mode. That mode uses one array slot and
		// draws only the start node, not any page. Otherwise the real count is kept in pageLength.
		if(length <= 0)
		  fakePageLength = 1;
		else
		  fakePageLength = -1;
		
		if(fakePageLength == -1)
		  pageLength = length;
		else
		  length = fakePageLength;

		// Clears the previous component before the graph is replaced below.
		repaintFlowChart();

		setHORIZON_POS(40);
		setVERTI_POS(23);

		graph = new mxGraph();

		// The model update is batched. endUpdate sits in finally so the batch is always closed,
		// even if building the chart throws.
		graph.getModel().beginUpdate();

		// The chart is read-only, so a click can only select a cell. The model listener below
		// relies on selection to pick the page.
		graph.setCellsResizable(false);
		graph.setCellsMovable(false);
		graph.setCellsEditable(false);
		graph.setConnectableEdges(false);
		graph.setResetEdgesOnMove(false);
		graph.setVertexLabelsMovable(false);

		boolean isSessionTimeExist = false;

		try
		{
			// A session time other than "NA" means the session has finished. In that case an "End
			// Session" node ends the chain instead of the think-time image. Any failure while
			// reading it counts as no session time.
			if (vutDataRetrieverObj.vUserTraceStartAndEndSessionDetail != null && !vutDataRetrieverObj.getScriptData("Session Time", vutDataRetrieverObj.SESSION_TIME_INDEX).equalsIgnoreCase("NA"))
				isSessionTimeExist = true;
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "createFlowChart", "", "", "Exception - ", e);
			isSessionTimeExist = false;
		}

		// Slot i holds page i. The build loops run length + 1 times because iteration 0 draws the
		// start node, and page i is drawn at iteration i + 1.
		pageVertex  = new Object[length];

		try
		{
			//Create the Components
			for(int loopVar = 0; loopVar < length+1; loopVar++)
			{
				if(loopVar == 0)
				{
					String scriptName = "";

					try
					{
						if (vutDataRetrieverObj.vUserTraceStartAndEndSessionDetail != null)
						{
							scriptName = vutDataRetrieverObj.getScriptData("Script Name", vutDataRetrieverObj.SCRIPT_NAME_INDEX);
							// Script names longer than 10 characters are cut to 9 plus "...". For
							// example, "CheckoutFlow1" becomes "CheckoutF...".
							if(scriptName.length() > 10)
								scriptName = scriptName.substring(0, 9).concat("...");
						}
					}
					catch (Exception e)
					{
						Log.stackTraceLog(className, "createFlowChart", "", "", "Exception - ", e);
					}

					// The start ellipse sits 6 above VERTI_POS. createShape then stores that y, so
					// every later shape in the row uses it too (23 - 6 = 17).
					startVertex = createShape(scriptName,HORIZON_POS, VERTI_POS-6,ELLIPSE_WIDTH, ELLIPSE_HEIGHT,getEllipsePropertyType(), getEllipsePropertyValue());

					// In single-node mode there is no page to read, so the loop stops after the
					// start node.
					if (fakePageLength == 1)
                      break;
				}
				else
				{
					String value = "";
					
					value =  vutDataRetrieverObj.getPageData("Page Name", loopVar-1, 0);
					
					// Page names longer than 14 characters are cut to 13 plus "...".
					if (value.length() > 14)
						value = value.substring(0, 13).concat("...");
					
					pageVertex[loopVar-1]  = createShape(value,getHORIZON_POS(), getVERTI_POS(),RECTANGLE_WIDTH, RECTANGLE_HEIGHT,getRectanglePropertyType(),getRectanglePropertyValue());
				}
			}


			// The think-time image is only drawn while the session is still running. It is the
			// last shape in the chain.
			pageThinkTimeVertex = null;
			if (!isSessionTimeExist)
				pageThinkTimeVertex = createShape("",getHORIZON_POS(), getVERTI_POS(),IMG_RECTANGLE_WIDTH, IMG_RECTANGLE_HEIGHT, getImagePropertyType(), getImagePropertyValue());

			//create arrow to connect components
			for(int loopVar = 0; loopVar <( length+1 ); loopVar++)
			{
				if(loopVar == 0)
				{
					// Single-node mode links start straight to the think-time image and skips all
					// page edges.
					if (fakePageLength == 1)
					{
						if (pageThinkTimeVertex != null)
							graph.insertEdge(null, null, "", startVertex, pageThinkTimeVertex, getArrowProperty()); //create arrow from start to session thinktime

						if(Start.testViewMode.equals("online"))
							vutWindowObj.refresh.setEnabled(true);  	// if mode online then refresh button enable
						
						break;
					}

					graph.insertEdge(null, null, "", startVertex, pageVertex[loopVar], getArrowProperty()); //create arrow and start to page1
					
					if(Start.testViewMode.equals("online"))
						vutWindowObj.refresh.setEnabled(true);  // if mode online then refresh button enable
				}
				else if (loopVar < length)
					graph.insertEdge(null, null, "", pageVertex[loopVar-1], pageVertex[loopVar], getArrowProperty());
				else
				{
					// On the last iteration the last page is linked to the think-time image, but
					// only if that image was created.
					if (pageThinkTimeVertex != null)
						graph.insertEdge(null, null, "", pageVertex[loopVar-1], pageThinkTimeVertex, getArrowProperty());
				}
			}

			// fakePageLength is passed through so the end node is linked to start in single-node
			// mode, and to the last page otherwise.
			if (isSessionTimeExist)
				createEndOfFlowChart(fakePageLength);
		}
		catch (Exception e)
		{
			Log.stackTraceLog(className, "createFlowChart", "", "", "Exception - ", e);
		}
		finally
		{
			graph.getModel().endUpdate();

			vutWindowObj.showChart.revalidate();
		}


		graphComponent = new mxGraphComponent(graph); //create the component that displays the graph
		graphComponent.setBackground(NSColor.rightPanelcolor());

		// If any components is selected 
		graph.getModel().addListener(null, new mxEventSource.mxIEventListener() {
			
			@Override
			public void invoke(Object arg0, mxEventObject arg1) {

				try
				{

					if (fakePageLength == -1)
					{
						for(int i = 0; i < pageLength; i++)
						{
							if(graph.getSelectionCell() != null)
							{
								if(graph.getSelectionCell().equals(pageVertex[i]))
								{
									vutDataRetrieverObj.setPageNumOfDataShow(i);

									// Clearing the remembered row selections keeps an old row
									// index from being applied to the new page's tables.
									vutWindowObj.searchParameterRowNum   = -1;
									vutWindowObj.parameterizationRowNum  = -1;
									vutWindowObj.validationRowNum        = -1;
									vutWindowObj.requestRowNum           = -1;
									vutWindowObj.responseBodyRowNum      = -1;


									setDataTable();

									return;
								}
								else if (graph.getSelectionCell().equals(startVertex) || graph.getSelectionCell().equals(endVertex))
								{

									vutDataRetrieverObj.setPageNumOfDataShow(-1);
									setDataTable();
									return;
								}

							}
						}
					}
					else
					{
						if (fakePageLength == 1)
						{
							if(graph.getSelectionCell() != null)
							{
								if (graph.getSelectionCell().equals(startVertex) || graph.getSelectionCell().equals(endVertex))
								{

									vutDataRetrieverObj.setPageNumOfDataShow(-1);
									setDataTable();
									return;
								}
							}
						}
					}

				}
				catch (Exception e)
				{
					Log.stackTraceLog(className, "createFlowChart", "", "", "Exception - ", e);
				}
			}
		});

		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "createFlowChart", "", "", "Method End.");

		return graphComponent; // return the graphComponent
	}

	/**
	 *       To repaint the data of flow chart depending upon which page of data we have to show
	 */
	private void repaintFlowChart()
	{
		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "repaintFlowChart", "", "", "Method Start.");

		if(graph != null && graphComponent != null)
		{
			// This only acts after a chart has been built once. On the first call, graph and
			// graphComponent are still null.
			graphComponent.removeAll();
			graph.refresh();
			graph.repaint();
			graphComponent.repaint();
			graphComponent.refresh();
		}

		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "repaintFlowChart", "", "", "Method End.");
	}

	/**
	 * create the ending of graph once the session has ended
	 * @return void
	 */

	private void createEndOfFlowChart(int length)
	{
		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "createEndOfFlowChart", "", "", "Method Start");

		endVertex       = createShape("End Session",getHORIZON_POS(), getVERTI_POS(),ELLIPSE_WIDTH, ELLIPSE_HEIGHT,getEllipsePropertyType(), getEllipsePropertyValue());

		// -1 means normal mode, so the end node follows the last real page. Otherwise it follows
		// the start node directly.
		if (length == -1)
		  graph.insertEdge(null, null, "", pageVertex[pageLength - 1], endVertex, getArrowProperty());
		else
          graph.insertEdge(null, null, "", startVertex, endVertex, getArrowProperty());
		
		// The refresh button is enabled when the chain is drawn, and disabled here once the
		// session end is shown.
		if(Start.testViewMode.equals("online"))
			vutWindowObj.refresh.setEnabled(false);  	// if mode online then refresh button disable

		isWholeFlowChartCreated = true;

		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "createEndOfFlowChart", "", "", "Method Start");
	}

	/**
	 * Getters and setters of the current drawing position
	 */
	public double getHORIZON_POS() 
	{
		return HORIZON_POS;
	}
	
	public double getVERTI_POS() 
	{
		return VERTI_POS;
	}
	
	public void setHORIZON_POS(double val) 
	{
		HORIZON_POS = val;
	}
	
	public void setVERTI_POS(double val) 
	{
		VERTI_POS = val;
	}

	/**
	 * gives the property types of rectangle shape
	 * @return :returns property types
	 */

	private String[] getRectanglePropertyType()
	{
		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "getRectanglePropertyType", "", "", "Method Start.");

		String propType[] = new String[4];
		
		propType[0]= mxConstants.STYLE_SHAPE;
		propType[1]= mxConstants.STYLE_ROUNDED;
		propType[2]= mxConstants.STYLE_GRADIENTCOLOR;
		propType[3]= mxConstants.STYLE_GRADIENT_DIRECTION;
		
		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "getRectanglePropertyType", "", "", "Method End.");

		
		return propType;
	}

	/**
	 * gives the property value of rectangle shape
	 * @return : returns property type values
	 */

	private String[] getRectanglePropertyValue()
	{
		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "getRectanglePropertyValue", "", "", "Method Start.");

		String propValue[] = new String[4];
		
		propValue[0]= mxConstants.SHAPE_RECTANGLE;
		propValue[1]= String.valueOf(true);
		propValue[2]= mxUtils.getHexColorString(Color.green);
		propValue[3]= "east";
		
		if(Start.debugLevel > 0)
			Log.debugLogAlways(className, "getRectanglePropertyValue", "", "", "Method End.");

		return  propValue;
	}

	/**
	 * gives the property types of ellipses shape
	 * @return :returns property types
	 */

	private String[] getEllipsePropertyType()
	{
		if(Start.debugLevel > 1)
			Log.debugLogAlways(className, "getEllipsePropertyType", "", "", "Method Start.");

		String propType[] = new String[3];
		
		propType[0]= mxConstants.STYLE_SHAPE;
		propType[1]= mxConstants.STYLE_GRADIENTCOLOR;
		propType[2]= mxConstants.STYLE_GRADIENT_DIRECTION;
		
		if(Start.debugLevel > 1)
			Log.debugLogAlways(className, "getEllipsePropertyType", "", "", "Method End.");

		return propType;
	}

	/**
	 * gives the property value of ellipses shape
	 * @return :returns property type values
	 */

	private String[] getEllipsePropertyValue()
	{
		if(Start.debugLevel > 1)
			Log.debugLogAlways(className, "getEllipsePropertyValue", "", "", "Method Start.");

		String propValue[] = new String[3];

		propValue[0]= mxConstants.SHAPE_ELLIPSE;
		propValue[1]=  mxUtils.getHexColorString(Color.blue);
		
		propValue[2]= "east";
		
		if(Start.debugLevel > 1)
			Log.debugLogAlways(className, "getEllipsePropertyValue", "", "", "Method End.");

		return  propValue;
	}

	/**
	 * gives the property types of triangle shapes
	 * @return : returns the property types
	 */

	private String[] getTrianglePropertyType()
	{
		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "getTrianglePropertyType", "", "", "Method Start.");

		String propType[] = new String[3];
		propType[0]= mxConstants.STYLE_SHAPE;
		propType[1]= mxConstants.STYLE_GRADIENTCOLOR;
		propType[2]= mxConstants.STYLE_GRADIENT_DIRECTION;
		
		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "getTrianglePropertyValue", "", "", "Method End.");
		
		return propType;
	}

	/**
	 * gives the property values of triangle shapes
	 * @return :returns the property type values
	 */

	private String[] getTrianglePropertyValue()
	{
		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "getRectanglePropertyValue", "", "", "Method Start.");

		String propValue[] = new String[3];
		propValue[0]= mxConstants.SHAPE_TRIANGLE;
		propValue[1]= mxUtils.getHexColorString(Color.orange);
		propValue[2]= "east";
		
		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "getRectanglePropertyValue", "", "", "Method End.");

		return  propValue;
	}

	/**
	 * gives the property types of image shapes
	 * @return :returns the property types
	 */

	private String[] getImagePropertyType()
	{
		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "getImagePropertyType", "", "", "Method Start.");

		String propType[] = new String[2];
		propType[0]=mxConstants.STYLE_SHAPE;
		propType[1]="image";
		
		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "getImagePropertyType", "", "", "Method End.");

		return propType;
	}
	/**
	 * gives the property values of image shapes
	 * @return :returns the property type values
	 */

	private String[] getImagePropertyValue()
	{
		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "getImagePropertyValue", "", "", "Method Start.");

		String propValue[] = new String[2];
		propValue[0]="image";
		// The image style value is a file URL built from the retriever's path.
		propValue[1]="file:"+vutDataRetrieverObj.pathOfImgForPageProcessing;		
		
		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "getImagePropertyValue", "", "", "Method End.");

		return  propValue;
	}

	/**
	 * create table for showing data when clicked on specific page in flow chart
	 * @return:returns void
	 */
	private void setDataTable()
	{
		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "setDataTable", "", "", "Method Start.");

		vutWindowObj.showTableOfPageData = new JPanel();
		vutWindowObj.showTableOfPageData.setLayout(new BorderLayout());

		vutWindowObj.createTableForPageData();

		// The table repaints after every model change so sorted or updated rows show at once.
		vutWindowObj.showPageData        = new JTable(vutWindowObj.sorterForPageData)
		{
			@Override
			public void tableChanged(TableModelEvent e)
			{
				super.tableChanged(e);
				repaint();
			}
		};

		vutWindowObj.showPageData.setAlignmentY(0.2f);
		vutWindowObj.showPageData.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		int rowCount = vutWindowObj.showPageData.getRowCount();

		// Preferred height is 20 px per row at a fixed width of 1100. For example, 15 rows give
		// 300.
		vutWindowObj.showPageData.setPreferredSize(new Dimension(1100, rowCount*20));
		vutWindowObj.showPageData.setMaximumSize(new Dimension(1100,380));
		vutWindowObj.showPageData.setMinimumSize(new Dimension(1100, 380));

		vutWindowObj.showPageData = vutWindowObj.setTablePropForPageData(vutWindowObj.showPageData);

		vutWindowObj.showTableOfPageData.add(vutWindowObj.showPageData,BorderLayout.CENTER);

		vutWindowObj.showTableOfPageData.revalidate();

		vutWindowObj.flowChartText.setViewportView(vutWindowObj.showTableOfPageData);

		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "setDataTable", "", "", "Method End.");
	}

	/**
	 * This function created the property of arrow
	 * @return :returns the properties of Arrow
	 */

	private String getArrowProperty()
	{
		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "getArrowProperty", "", "", "Method Start.");

		String propVal        = "";
		String shapeArrow[]   = new String[6];

		shapeArrow[0]= mxConstants.STYLE_FILLCOLOR;
		shapeArrow[1]= "000000";
		shapeArrow[2]= mxConstants.STYLE_STROKECOLOR;
		shapeArrow[3]= "000000";
		shapeArrow[4]= mxConstants.STYLE_STROKEWIDTH;
		shapeArrow[5]= "2";

		// Even indices hold style keys and odd indices their values. The result is
		// "fillColor=000000;strokeColor=000000;strokeWidth=2;".
		for(int loopVar = 0; loopVar < shapeArrow.length; loopVar++)
		{
			if(loopVar %2 == 0)
			{
				 propVal += shapeArrow[loopVar]+"=";
			}
			else
			{
				 propVal += shapeArrow[loopVar]+";";
			}
		}

		if(Start.debugLevel > 2)
			Log.debugLogAlways(className, "getArrowProperty", "", "", "Method End.");

		return propVal;
	}

}
