/*
 * Builds a separate Swing frame that shows the samples behind one graph panel as a sortable,
 * read-only table, with a collapsible strip of run details above it and a close button and PDF,
 * Excel and RTF export icons below it. The constructor calls getGraphData first, which returns a
 * string grid whose row 0 is the header and whose column 0 holds sample times or percentile
 * numbers. init then fills the detail labels, splits the grid into a header row and data rows, and
 * has showGraphDataGUI lay out the frame. The export listeners reuse the same data and columnName
 * fields, so those fields must be set before any icon is clicked.
 */
package com.dorrerio.gui.client;

import com.dorrerio.gui.client.Percentile.PercentileLowerPane;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import com.dorrerio.netstorm.gui.java.client.common.TableLookAndFeel;
import com.dorrerio.netstorm.gui.java.client.common.TableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jfree.ui.ExtensionFileFilter;

import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.Excel;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PDF;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.WordDoc;
import pac1.Bean.rptUtilsBean;

/**
 * Although the class extends JPanel, all visible content goes into mainFrame. The instance itself
 * holds the state that the builders and the export listeners share.
 */
public class GraphDataWindow extends JPanel {
  
	private static final long serialVersionUID = 1L;
	/**
	 * Tag passed as the class name to every Log call made here.
	 */
	private final String className = "GraphDataWindow";

	/**
	 * Created in setMainPanel. setSize and the export listeners read it, so setMainPanel (reached
	 * through checkContent) must run before them.
	 */
	private JTable dataTable = null;
	/**
	 * Header row of the table. The exporters use it as the first output row and use its length as
	 * the column count.
	 */
	private String columnName[];
	
	/**
	 * The table shows the sorter, which wraps this model, so the table's view indexes can differ
	 * from the model's.
	 */
	private MyTableModel myTableModel;

	public JFrame mainFrame;
	private TableSorter sorter;
		
	/**
	 * Stays at -1 until showGraphDataGUI stores the screen height. setSize subtracts 30 from it to
	 * get the frame height.
	 */
	private int DEFAULT_HEIGHT = -1;
	/**
	 * Frame size computed in setSize from the column count and the screen height.
	 */
	int width, height;
	
  /**
   * Starts at 1. fillDataInArrays overwrites it with the average count of each data object it
   * reads, so the last one processed wins. The detail strip and the report titles show it.
   */
  long averageCount=1;	
	
	/**
	 * The three values are filled from the shared test run data by setJLableValues and reused in
	 * every report title.
	 */
	String testRunNum = "";
	String scenarioName = "";
	String intervel = "";
	/**
	 * getJXTaskPane reassigns this for one product code. labelTestRun has already been built from
	 * the original text, so it is updated through setText there.
	 */
	String labelText = "Test Run";
	
	JLabel labelTestRun = new JLabel(labelText + " :");
	JLabel labelEmpty = new JLabel("            ");
	
	JLabel labelScenarioName = new JLabel("Scenario Name:");
	JLabel labelInterval = new JLabel("Sample Interval:");
	JLabel labelEmptys = new JLabel("            ");
	
	JLabel labelAverageCount = new JLabel("Average Count:");
	
	/**
	 * Value labels paired with the captions above. setJLableValues gives them their text and tool
	 * tips.
	 */
	JLabel valTestRun = new JLabel();
	JLabel valScenarioName = new JLabel();
	JLabel valInterval = new JLabel();
	JLabel valAverage = new JLabel();

  //2D String data for showing in GraphDataWindow
  String[] columnType = null;
  /**
   * Full result of getGraphData, header included. It is null when getGraphData failed.
   */
  String[][] tableRawData = null;
  /**
   * Data rows without the header. These are the same row arrays as in tableRawData, not copies.
   */
  String[][] data = null;
  /**
   * Header row. The header tool-tip listener in setTableProp indexes it by model column.
   */
  String[] col = null;
	
	/**
	 * Source of the panel properties, the zoom bounds and the start time that getGraphData reads,
	 * so it must be set before that call.
	 */
	GraphPanel graphPanel = null;

  /**
   * GraphDataWindow Constructor.
   * @param graphPanel
   */
  public GraphDataWindow(GraphPanel graphPanel) {
  	// Assigned first because getGraphData reads graphPanel immediately.
  	this.graphPanel = graphPanel;
  	// If getGraphData throws, it returns null. setTableDataVariables then fails inside init's try,
  	// the exception is logged and no frame is shown.
  	tableRawData = getGraphData();
  	init();
  }
	
	/**
	 * Builds the frame in a fixed order: detail labels, data split, then layout. Any exception is
	 * logged and leaves the frame unshown.
	 */
	public void init() {
		
		if(Start.debugLevel > 1) Log.debugLog(className, "init", "", "", "Start method");
		try {
			mainFrame = new JFrame();
    
			// Disposes the frame on close, just as the CLOSE button does.
			WindowAdapter wa = new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					mainFrame.dispose();
				}
			};
						
			// Set all lable values			
			setJLableValues();

			if(Start.debugLevel > 1) printTableData();
			mainFrame.addWindowListener(wa);
			// Sets col, data and columnType from the raw grid. setTableData then stores the same
			// arrays again as data and columnName, which the table and exporters read.
			setTableDataVariables(tableRawData);
			setTableData(data, col);
			if (!showGraphDataGUI()) return;
		} catch(Exception e) {
			Log.stackTraceLog(className, "init", "", "", "Exception-", e);
		}
	}

	/**
	 * Logs every cell of the raw grid as a separate entry, under the method name getGraphData. It
	 * only runs at debug level above 1.
	 */
	private void printTableData() {
	
		try {
			for (int i = 0; i < tableRawData.length; i++) {
				
				for (int j = 0; j < tableRawData[i].length; j++) {
					Log.debugLogAlways(className, "getGraphData", "", "", tableRawData[i][j] + "\t");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
  /**
   * Lays out the frame with the details in NORTH, the table in CENTER and the buttons in SOUTH.
   * setSize runs after CENTER is built because it reads dataTable. Returns false if any step
   * throws, in which case the frame is not made visible.
   */
  private boolean showGraphDataGUI(){
  
  	try {
			if(Start.debugLevel > 1) Log.debugLog(className, "showGraphDataGUI", "", "", "Method Start");
			// Screen height cached for setSize.
			DEFAULT_HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;
	    mainFrame.setTitle(getTitle());
	    mainFrame.setLayout(new BorderLayout());
	    mainFrame.add(makeContent(), BorderLayout.NORTH);
	    mainFrame.add(checkContent(), BorderLayout.CENTER);
	    mainFrame.add(lowerPanel(), BorderLayout.SOUTH);
	    mainFrame.setResizable(true);
	    setSize();
	    mainFrame.setIconImage(ClientUtils.getImgIconFromJar("logo_TitleIcon.png").getImage());
	    mainFrame.setVisible(true);
	    return true;
  	} catch(Exception e) {
  		Log.stackTraceLog(className, "showGraphDataGUI", "", "", "Exception", e);
  	  return false;
  	}
  }
  

  /**
   * Builds the center panel which holds the graph data table.
   */
  private JPanel checkContent() {

  	JXPanel mainMostPanl;
    mainMostPanl = new JXPanel();
        
    mainMostPanl.setLayout(new BorderLayout());
    mainMostPanl.add(setMainPanel(), BorderLayout.CENTER);
    mainMostPanl.setBackground(NSColor.leftPanelcolor());
    return mainMostPanl;
  }

  /**
   * This function show information 
   * Like Test Run, Average Count, Scenario Name & Sample Interval
   * These information is show top of the screen just below tab bar.
   */
  private Component makeContent() { 
       
    JXPanel topPanel = new JXPanel();
    topPanel.setLayout(new GridBagLayout());
    topPanel.setBackground(NSColor.leftPanelcolor());
    
    GridBagConstraints gBCon = new GridBagConstraints();
    gBCon.gridy = 0;
    gBCon.gridx = 0;
    gBCon.weightx = 1;
    gBCon.weighty = 1;
    gBCon.fill = GridBagConstraints.BOTH;
    gBCon.insets = new Insets (0,0,0,0);
    
    // Create JXTaskPaneContainer, then add it to contentpane
    JXTaskPaneContainer tpc = new JXTaskPaneContainer();
    JXTaskPane group1 = getJXTaskPane();
    tpc.add(group1);
    
    tpc.setBackground(NSColor.leftPanelcolor());
    topPanel.add(tpc, gBCon);
    // The initial collapsed state is taken from this JPanel's opaque property.
    group1.setCollapsed(isOpaque());
    
    return topPanel;
  }
  
  /**
   * Builds the detail strip. Some caption/value pairs are left out depending on the product code
   * and on whether the panel is a percentile panel. The blank labels act as spacers between the
   * pairs.
   */
  private JXTaskPane getJXTaskPane(){
  	
  	JXTaskPane tp = new JXTaskPane();
    tp.setTitle("Graph Informations");
    tp.getContentPane().setBackground(NSColor.leftPanelcolor());
    
    JPanel panelLable = new JPanel();
    panelLable.setLayout(new FlowLayout(FlowLayout.LEFT));
    panelLable.setBackground(NSColor.leftPanelcolor());
    panelLable.setPreferredSize(new Dimension (50,30));

    labelTestRun.setFont(NSColor.largeFont());
    // For this product code the caption reads as a session rather than a test run, matching the
    // wording in the report titles.
    if (Start.product.equals("nde")) {
    	labelText = "Session :";
    	labelTestRun.setText(labelText);
    }

    // Lable is not showing for product NetVision
    if (!Start.product.equals("NV")) {
     	panelLable.add(labelTestRun); 		
   	 	panelLable.add(valTestRun);
    }

    panelLable.add(new JLabel("        "));
    
    labelScenarioName.setFont(NSColor.largeFont());
   
    // Lable is not showing for product NetVision
    if (!Start.product.equals("NV")) {
    	panelLable.add(labelScenarioName);
    	panelLable.add(valScenarioName);
    }

    panelLable.add(labelEmpty);
    
    labelInterval.setFont(NSColor.largeFont());
    panelLable.add(labelInterval);
    panelLable.add(valInterval);
    
    panelLable.add(labelEmptys);
    
    labelAverageCount.setFont(NSColor.largeFont());
    // Percentile panels do not show the average count, and the report titles for percentile panels
    // leave it out as well.
    if(!graphPanel.getPanelProperties().isPercentile()) {
    	panelLable.add(labelAverageCount);
    	panelLable.add(valAverage);
    }

    tp.add(panelLable);
    
  	return tp;
  }
  
  /**
   * This function set's the size of the screen and tabel view.
   * It's depend upon the number of columns.
   */
  private void setSize() {
  	
  	if(Start.debugLevel > 1)Log.debugLog(className, "setSize", "", "", "Method Start");
  	
  	// Base width before the per-column amounts are added.
  	if (Start.product.equals("NDE")) {  	 
	   	width = 160;
  	} else {
  		width = 260;
	  }

  	height = DEFAULT_HEIGHT - 30;
    
  	// This function use for get Default toolkit to get width and height of screen.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
  	
		// This loop is use to set defaults Render and allign.
		for (int i = 0; i < dataTable.getColumnCount(); i++) {
		    TableColumn column = dataTable.getColumnModel().getColumn(i);
		    DefaultTableCellRenderer renderTime = new ColorRender();
		    renderTime.setHorizontalAlignment(SwingConstants.RIGHT);
		    column.setCellRenderer(renderTime);
		}
		
	  // Set screen width according number of columns in table. 
	  for (int i = 0; i < dataTable.getColumnCount(); i++) {
	    // The test uses the total column count, not i, so every pass adds the same step and width
	    // = base + count × step. For example, 4 columns with base 260 gives 260 + 4×80 = 580, and
	    // 12 columns gives 260 + 12×120 = 1700.
	    if (dataTable.getColumnCount() ==2 || dataTable.getColumnCount() ==3) {
	      width = width + 150;
	    } else if (dataTable.getColumnCount() ==4 || dataTable.getColumnCount() ==5) {
	       width = width + 80;
	    } else if (dataTable.getColumnCount() ==6 || dataTable.getColumnCount() ==7 || dataTable.getColumnCount() ==8 || dataTable.getColumnCount() ==9 || dataTable.getColumnCount() == 10) {
	    	 width = width + 85;
	    } else {
	    	width = width + 120;
	    }
	  }
	  
	  // This property use when screen is greter then defult size.
	  if (width >= 1190) {
	  	width = 1190;
	  	mainFrame.setSize(width, height);
	  	mainFrame.setResizable(true);
	  } else  { // Make screen auto resizeable, for screen has free space 
		  mainFrame.setSize(width, height);
	  }
	 
	  // Used to set location of screen according to the desktope monitor size 
	  int f1 = (d.width - width) / 2;
	  int f2 = (d.height - height) / 3;
	  mainFrame.setLocation(f1, f2);
	}
   
  /**
   * PDF export. It builds a title from the run details, asks for a target file, then writes the
   * header plus rows through PDF.generatePDF, logging any exception.
   */
  class pdfListener extends MouseAdapter{
  	public void mouseClicked(MouseEvent me){
  	 
  		try {
	    	String testRunText = "";
	    	ImageIcon pdfImage = null;

	    	TestRunData trd = Start.rightPane.testRunData;
	    	String scenarioFileName = "";
	    	
	    	// The title uses only the last path segment of the scenario name, so "a/b/test" gives
	    	// "test". A name with no '/' after its first character leaves this empty.
	    	if(scenarioName.indexOf('/') > 0) {
	    		
	    		scenarioFileName = scenarioName.substring(scenarioName.lastIndexOf('/') + 1, scenarioName.length());
	    	}
	    	TableLookAndFeel tableLook = new TableLookAndFeel(Start.urlCodeBase, dataTable, null, " Graph Data");
	    	
		    PanelProperties panelProperties = graphPanel.getPanelProperties();
		    PanelGraphProperties[] panelGraphProperties = graphPanel.getPanelGraphProperties();
	    	String graphLabel = graphPanel.getGraphTimeLabel(panelProperties.getTestRunDataTypeObj());
	    	String reportTitle;
					
	    	// Titles for percentile panels leave out the average count. The session wording is
	    	// used for one product code.
	    	if (Start.product.equals("nde")) {
	    		if(graphPanel.getPanelProperties().isPercentile())
		       	reportTitle = "Graphs Data  (" + graphLabel + ") - Session Number = " + testRunNum  + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel;
		      else
		       	reportTitle = "Graphs Data  (" + graphLabel + ") - Session Number = " + testRunNum  + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel + " , Average Count = " + averageCount;
	    	} else {
	    		if(graphPanel.getPanelProperties().isPercentile())
		      	reportTitle = "Graphs Data  (" + graphLabel + ") - Test Run = " + testRunNum  + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel;
		      else
		      	reportTitle = "Graphs Data  (" + graphLabel + ") - Test Run = " + testRunNum  + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel + " , Average Count = " + averageCount;
	    	}
				String timeLabel = graphPanel.getGraphTimeLabel(panelProperties.getTestRunDataTypeObj());
				// When the time label is empty or starts with "NA", the title is rebuilt with
				// "Whole Scenario", the Test Run wording and the average count. The result is the
				// same whichever way the baseline flag is set.
				if (timeLabel.split(" ")[0].equals("NA") || timeLabel.equals("")) {
					
					timeLabel = "Whole Scenario";
					if (panelProperties.isFlagBaselineTracking()) {
		      	reportTitle = "Graphs Data  (" + timeLabel + ") - Test Run = " + testRunNum + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel + " , Average Count = " + averageCount;
					}

					if (!panelProperties.isFlagBaselineTracking()) {
		      	reportTitle = "Graphs Data  (" + timeLabel + ") - Test Run = " + testRunNum + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel + " , Average Count = " + averageCount;
					}					
				}
	    	
				String logoPath = LeftPane.getURL("images/logo.png").toString();
												
		    String filename = selectFileNameFromUser("pdf","pdf");				   		       						    		
		    
		    // "-1" is the cancel result of selectFileNameFromUser.
		    if(filename.equals("-1")) return;

		    // Row 0 of data1 is the header and the remaining rows are the cell strings.
		    String data1[][] = convertDataInTo2DArray(data);
		    
		    // The report title gets a prefix chosen by product code, with a default prefix for any
		    // other code.
		    if (Start.product.equals("NV"))				    	
		    	PDF.generatePDF("NetVision - " + reportTitle,"",filename,null, "", data1, columnName.length, "", null, "", (String[][]) null, 0, "", logoPath);
		    else if (Start.product.equals("NDE"))				    	
		    	PDF.generatePDF("NetDiagnostics Enterprise - " + reportTitle,"",filename,null, "", data1, columnName.length, "", null, "", (String[][]) null, 0, "", logoPath);
			  else if (Start.product.equals("NC"))
					PDF.generatePDF("NetCloud - " + reportTitle,"",filename,null, "", data1, columnName.length, "", null, "", (String[][]) null, 0, "", logoPath);
			  else if (Start.product.equals("NO"))
					PDF.generatePDF("NetOcean - " + reportTitle,"",filename,null, "", data1, columnName.length, "", null, "", (String[][]) null, 0, "", logoPath);
			  else			    
			  	PDF.generatePDF("NetStorm - " + reportTitle,"",filename,null, "", data1, columnName.length, "", null, "", (String[][]) null, 0, "", logoPath);
		} catch(Exception e) {
			Log.stackTraceLog(className, "pdfListener(mouseClicked)", "", "","Exception", e);
		}
  	}
  	
  	/**
  	 * On hover, sets the tool tip and the hand cursor on the label that fired the event.
  	 */
  	public void mouseEntered(MouseEvent me) {
  		JLabel lable = (JLabel) me.getSource();
  		ImageIcon img  = ClientUtils.getImgIconFromJar("iconPDF.gif");
  		setLabelStateChange(lable,"Download Transaction Detail as PDF");
  	}
  }
  
  /**
   * Shows a save dialog over mainFrame. It returns "-1" on cancel, and returns "" on any other
   * non-approve result or an empty path. Otherwise it returns the chosen path, with ".pdf", ".xls"
   * or ".rtf" appended when the matching extension is missing, so "report" becomes "report.pdf".
   */
  public String  selectFileNameFromUser(String type, String extName) { 
  		 
    JFileChooser fileChooser = new JFileChooser();
    fileChooser.addChoosableFileFilter(new ExtensionFileFilter(type,extName));
    int rv=0;
	  String fileName = ""; 	
    rv = fileChooser.showSaveDialog(mainFrame);
    // 1 is JFileChooser.CANCEL_OPTION.
    if(rv ==1) {
      return "-1";
    }
               
    // 0 is JFileChooser.APPROVE_OPTION. Any other result skips this block and the method returns
    // "".
    if(rv==0)
    { //getting the file name from screen.
      File selectedFile = fileChooser.getSelectedFile();
      fileName  =  selectedFile.getPath(); 
      if (extName.equals(new String("pdf"))) {
	      if (fileName.equals(""))  return ""; 
        else if(!fileName.endsWith(".pdf")) {
            fileName = fileName+".pdf";
        }
      } else if (extName.equals(new String("xls"))) {
        if (fileName.equals("")) return ""; 
        else if(!fileName.endsWith(".xls")) {
          fileName = fileName + ".xls";
        }
      } else if (extName.equals(new String("rtf"))) {
      	if (fileName.equals("")) return "";
        else if (!fileName.endsWith(".rtf")) {
          fileName = fileName + ".rtf";
        }
      }
    }
    return fileName;
  }

  /**
   * RTF export. It follows the same steps as the PDF listener but asks for a ".rtf" file and
   * writes through WordDoc.
   */
  class wordListener extends MouseAdapter{
  	public void mouseClicked(MouseEvent me){
  		try {
	    	String testRunText = "";
	    	ImageIcon pdfImage = null;
	    	
	    	TestRunData trd = Start.rightPane.testRunData;
	    	String scenarioFileName = "";
	    	if(scenarioName.indexOf('/') > 0) {
	    		scenarioFileName = scenarioName.substring(scenarioName.lastIndexOf('/') + 1, scenarioName.length());
	    	}
	    	TableLookAndFeel tableLook = new TableLookAndFeel(Start.urlCodeBase, dataTable, null, " Graph Data");
	    	
		    PanelProperties panelProperties = graphPanel.getPanelProperties();
		    PanelGraphProperties[] panelGraphProperties = graphPanel.getPanelGraphProperties();
		    String graphLabel = graphPanel.getGraphTimeLabel(panelProperties.getTestRunDataTypeObj());
		    String reportTitle;
		    
		    if (Start.product.equals("nde")) {
		    	if(graphPanel.getPanelProperties().isPercentile())
		       	reportTitle = "Graphs Data  (" + graphLabel + ") - Session Number = " + testRunNum  + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel;
		      else
		       	reportTitle = "Graphs Data  (" + graphLabel + ") - Session Number = " + testRunNum  + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel + " , Average Count = " + averageCount;
		    } else {
		    	if(graphPanel.getPanelProperties().isPercentile())
		      	reportTitle = "Graphs Data  (" + graphLabel + ") - Test Run = " + testRunNum  + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel;
		      else
		      	reportTitle = "Graphs Data  (" + graphLabel + ") - Test Run = " + testRunNum  + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel + " , Average Count = " + averageCount;
		    }
				String timeLabel = graphPanel.getGraphTimeLabel(panelProperties.getTestRunDataTypeObj());
				if (timeLabel.split(" ")[0].equals("NA") || timeLabel.equals("")) {
					
					timeLabel = "Whole Scenario";
					if (panelProperties.isFlagBaselineTracking()) {
		      	reportTitle = "Graphs Data  (" + timeLabel + ") - Test Run = " + testRunNum + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel + " , Average Count = " + averageCount;
					}
	
					if (!panelProperties.isFlagBaselineTracking()) {
		      	reportTitle = "Graphs Data  (" + timeLabel + ") - Test Run = " + testRunNum + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel + " , Average Count = " + averageCount;
					}					
				}

				String logoPath = LeftPane.getURL("images/logo.png").toString();

			    String filename = selectFileNameFromUser("rtf","rtf");
			    if(filename.equals("-1")) return;
			    String data1[][] = convertDataInTo2DArray(data);
					// Gives WordDoc the running OS name before the document is generated.
					WordDoc.setOSName(System.getProperty("os.name"));
			    if (Start.product.equals("NV"))							
			    	WordDoc.generateWordDoc("NetVision - " + reportTitle,"",filename,null, "", data1, columnName.length, "", null, "", (String[][]) null, 0, "", logoPath);
			    else if (Start.product.equals("NDE"))							
			    	WordDoc.generateWordDoc("NetDiagnostics Enterprise - " + reportTitle,"",filename,null, "", data1, columnName.length, "", null, "", (String[][]) null, 0, "", logoPath);
			    else if (Start.product.equals("NC"))							
			    	WordDoc.generateWordDoc("NetCloud - " + reportTitle,"",filename,null, "", data1, columnName.length, "", null, "", (String[][]) null, 0, "", logoPath);
			    else if (Start.product.equals("NO"))							
			    	WordDoc.generateWordDoc("NetOcean - " + reportTitle,"",filename,null, "", data1, columnName.length, "", null, "", (String[][]) null, 0, "", logoPath);
			    else
			    	WordDoc.generateWordDoc("NetStorm - " + reportTitle,"",filename,null, "", data1, columnName.length, "", null, "", (String[][]) null, 0, "", logoPath);
		} catch(Exception e) {
			Log.stackTraceLog(className, "wordListener(mouseClicked)", "", "", "Exception", e);
		}
  	}
  	
  	public void mouseEntered(MouseEvent me) {
  		JLabel lable = (JLabel) me.getSource();
  		ImageIcon img  = ClientUtils.getImgIconFromJar("iconWord.gif");
  		setLabelStateChange(lable,"Download Transaction Detail as Word Document.");
  	}
  }
  
  /**
   * Excel export. It follows the same title and file steps as the PDF listener but asks for ".xls"
   * and passes no logo path.
   */
  class xlsListener extends MouseAdapter{
  	public void mouseClicked(MouseEvent me){
  		try {
	    	String testRunText = "";
	    	ImageIcon pdfImage = null;
	    	
	    	TestRunData trd = Start.rightPane.testRunData;
	    	String scenarioFileName = "";
	    	if(scenarioName.indexOf('/') > 0) {
	    		
	    		scenarioFileName = scenarioName.substring(scenarioName.lastIndexOf('/') + 1, scenarioName.length());
	    	}
		    
		    TableLookAndFeel tableLook = new TableLookAndFeel(Start.urlCodeBase, dataTable, null, " Graph Data");
		    
		    PanelProperties panelProperties = graphPanel.getPanelProperties();
		    PanelGraphProperties[] panelGraphProperties = graphPanel.getPanelGraphProperties();
		    String graphLabel = graphPanel.getGraphTimeLabel(panelProperties.getTestRunDataTypeObj());
		    String reportTitle;
		    
		    if (Start.product.equals("nde")) {
		    	if(graphPanel.getPanelProperties().isPercentile())
		       	reportTitle = "Graphs Data  (" + graphLabel + ") - Session Number = " + testRunNum  + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel;
		      else
		       	reportTitle = "Graphs Data  (" + graphLabel + ") - Session Number = " + testRunNum  + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel + " , Average Count = " + averageCount;
		    } else {
		    	if(graphPanel.getPanelProperties().isPercentile())
		      	reportTitle = "Graphs Data  (" + graphLabel + ") - Test Run = " + testRunNum  + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel;
		      else
		      	reportTitle = "Graphs Data  (" + graphLabel + ") - Test Run = " + testRunNum  + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel + " , Average Count = " + averageCount;
		    }
				
				String timeLabel = graphPanel.getGraphTimeLabel(panelProperties.getTestRunDataTypeObj());
				if (timeLabel.split(" ")[0].equals("NA") || timeLabel.equals("")) {
					
					timeLabel = "Whole Scenario";
					if (panelProperties.isFlagBaselineTracking()) {
		      	reportTitle = "Graphs Data  (" + timeLabel + ") - Test Run = " + testRunNum + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel + " , Average Count = " + averageCount;
					}

					if (!panelProperties.isFlagBaselineTracking()) {
		      	reportTitle = "Graphs Data  (" + timeLabel + ") - Test Run = " + testRunNum + " , Scenario Name = " + scenarioFileName + " , Sample Interval = " + intervel + " , Average Count = " + averageCount;
					}					
				}

		    String filename = selectFileNameFromUser("xls","xls");				   		       						    		
		    
		    if(filename.equals("-1")) return;
		    
		    if(!filename.equals("-1")) {

			    String data1[][] = convertDataInTo2DArray(data);
			    
			    if (Start.product.equals("NV"))				    	
			    	Excel.generateExcel("NetVision - " + reportTitle,"",filename,null, data1, columnName.length , "" , null, (String[][]) null, 0, "", "");
			    else if (Start.product.equals("NDE"))				    	
			    	Excel.generateExcel("NetDiagnostics Enterprise - " + reportTitle,"",filename,null, data1, columnName.length , "" , null, (String[][]) null, 0, "", "");
			    else if (Start.product.equals("NC"))				    	
			    	Excel.generateExcel("NetCloud - " + reportTitle,"",filename,null, data1, columnName.length , "" , null, (String[][]) null, 0, "", "");
			    else if (Start.product.equals("NO"))				    	
			    	Excel.generateExcel("NetOcean - " + reportTitle,"",filename,null, data1, columnName.length , "" , null, (String[][]) null, 0, "", "");
			    else			    
			    	Excel.generateExcel("NetStorm - " + reportTitle,"",filename,null, data1, columnName.length , "" , null, (String[][]) null, 0, "", "");
				}
			}catch(Exception e) {
				Log.stackTraceLog(className, "xlsListener", "", "", "Exception", e);
			}
  	}
  	
  	public void mouseEntered(MouseEvent me) {
  		JLabel lable = (JLabel) me.getSource();
  		setLabelStateChange(lable,"Download Transaction Detail as Excel");
  	}
  }

  /**
   * Gives an export icon its hover tool tip and hand cursor.
   */
  private void setLabelStateChange(JLabel lable, String msg){
  	lable.setToolTipText(msg);
    lable.setCursor(new Cursor(Cursor.HAND_CURSOR)); 
  }
  
  /**
   * Convert column & row data to a 2D string Array for generating Excel & PDF file.
   * @param data1
   * @return 2d string Array for generate excel or pdf file.
   */
  private String[][] convertDataInTo2DArray(Object data1[][]) {
        
    String[][] data2 = new String[data1.length + 1][columnName.length];
    // This row is the columnName array itself, not a copy.
    data2[0] = columnName;
    for (int i = 0; i < data2.length - 1; i++) {
      for (int j = 0; j < columnName.length; j++) {
        data2[i+1][j] = data1[i][j].toString();
      }
    }
    return data2;
  }

  /**
   * This panel is at the bottom of the screen to show the "CLOSE" button
   * and the download icons (PDF, Excel & Word).
   * @return
   */
	private JPanel lowerPanel() {
		
		try {
			if(Start.debugLevel > 1) Log.debugLog(className, "lowerPanel", "", "", "Start method");
			JPanel lowerPanel = new JPanel();
			lowerPanel.setBackground(NSColor.leftPanelcolor());
			GridBagLayout gbLayout = new GridBagLayout();
			
			// Minimum sizes for the first two rows and columns of the grid.
			gbLayout.rowHeights = new int[]{0,7};
			gbLayout.columnWidths = new int[]{0,7};
			lowerPanel.setBackground(NSColor.leftPanelcolor());
			lowerPanel.setLayout(gbLayout); 
			// Add close button
			
			Border border =  BorderFactory.createRaisedBevelBorder();
			Dimension buttonSize = new Dimension(65,20); 
			
			GridBagConstraints gBCon = new GridBagConstraints();
			gBCon.weightx = 0.5;
			gBCon.anchor = GridBagConstraints.CENTER;
			gBCon.insets = new Insets(5, 10, 10, 5);
			
			gBCon.gridy = 0;
			gBCon.gridx = 0;
			gBCon.ipadx = 0;
			gBCon.ipady = 0;
			
			JButton closeBtn = new JButton("CLOSE");
			
			lowerPanel.add(closeBtn, gBCon);
			
	    closeBtn.setBorder(border);
			closeBtn.setFont(NSColor.mediumPlainFont()); 
			closeBtn.setPreferredSize(buttonSize);
		  closeBtn.setBackground(NSColor.buttonBgColor());
			closeBtn.setForeground(NSColor.buttonFgColor());			
			closeBtn.setToolTipText("Close");			
			
			closeBtn.addActionListener(new ActionListener(){
				public void  actionPerformed(ActionEvent ae){
					mainFrame.dispose();
				}
			});
			
	    JPanel bottomRightPanel = new JPanel();

	    GridBagConstraints gBConbottonPanel = new GridBagConstraints();
	    gBConbottonPanel.weightx = 0.5;
	    gBConbottonPanel.anchor = GridBagConstraints.WEST;
	    gBConbottonPanel.insets = new Insets(5, 10, 10, 5);
	    
	    gBConbottonPanel.gridy = 1;
	    gBConbottonPanel.gridx = 0;
	    ImageIcon pdfImage = ClientUtils.getImgIconFromJar("iconPDF.gif");
    	ImageIcon excelImage = ClientUtils.getImgIconFromJar("iconExcel.gif");
    	ImageIcon wordImage = ClientUtils.getImgIconFromJar("iconWord.gif");

	    JLabel labelDown = new JLabel("   Download as :");
	    labelDown.setFont(NSColor.mediumPlainFont());	
	    labelDown.setBackground(NSColor.leftPanelcolor());
	    
	    labelDown.setForeground(Color.BLUE);
	    
	    JLabel pdfLabel = new JLabel(pdfImage);
	    pdfLabel.setBackground(NSColor.leftPanelcolor());
	    
	    JLabel XLSLabel = new JLabel(excelImage);
	    XLSLabel.setBackground(NSColor.leftPanelcolor());
	    
	    JLabel WordLabel = new JLabel(wordImage);
	    WordLabel.setBackground(NSColor.leftPanelcolor());
	    
	    // Each icon gets its own listener instance. Clicking an icon starts the matching export
	    // from the current data and columnName.
	    pdfLabel.addMouseListener(new pdfListener());
	    XLSLabel.addMouseListener(new xlsListener());
	    WordLabel.addMouseListener(new wordListener());
	    
	    bottomRightPanel.setBackground(NSColor.leftPanelcolor());
	    bottomRightPanel.add(labelDown);
	    bottomRightPanel.add(pdfLabel);
	    bottomRightPanel.add(XLSLabel);
	    bottomRightPanel.add(WordLabel);
		  
		  lowerPanel.add(bottomRightPanel, gBConbottonPanel);

			return lowerPanel;
		} catch(Exception e) {
			Log.stackTraceLog(className, "setlowerPanel", "", "", "Exception-", e);
			return new JPanel();
		}
	}

  /**
   * Stores the given arrays as references, without copying. The assignments cannot throw, so this
   * always returns true.
   */
  public boolean setTableData(String[][] data, String[] col) {
      
    if(Start.debugLevel > 1) Log.debugLog(className, "setTableData","","","Method starts.");
    try {
      this.data = data;
      this.columnName = col;
    }catch(Exception e) {
      Log.stackTraceLog(className, "getTableData method - ", "", "", "Exception", e);
      return false;
    }
    return true;
  }
  
  /**
   * Splits the raw grid: row 0 becomes col and the remaining rows become data, sharing the same
   * row arrays. A 3×3 input gives a 3-entry header, 2 data rows and 4 column types. An input of
   * length 0 throws at row 0, and a header-only input yields zero data rows.
   */
  public boolean setTableDataVariables(String[][] CompleteMetricData){
  	
  	if(Start.debugLevel > 1) Log.debugLog(className, "setTableDataVariables","","","Method starts.");
  	col= CompleteMetricData[0];
  	
  	String[][] data= new String[CompleteMetricData.length-1][];
  	for(int i=1;i<CompleteMetricData.length;i++){
  		data[i-1]= CompleteMetricData[i];
  	}
  	
  	this.data = data;
    columnType= new String[col.length+1];
    // Every column type is "Numeric" except index 0, which is "String", so the time or percentile
    // column is handed to the sorter as text.
    Arrays.fill(columnType, "Numeric");
    columnType[0]= "String";

    return true;	
  }		
	
  /**
   * Builds the main panel.
   * @return main panel which is a combination of lable and table
   */
  public JPanel setMainPanel() {	   
  	 
  	if(Start.debugLevel > 1) Log.debugLog(className, "setMainPanel", "","", "Start method");
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBackground(NSColor.leftPanelcolor());
		mainPanel.setFont(NSColor.mediumFont());
		
    myTableModel = new MyTableModel(data, columnName);
    // The sorter receives columnType along with the model.
    sorter = new TableSorter(myTableModel, columnType);
    sorter.setTransDetTable();
		
		dataTable = new JTable(sorter) {

			private static final long serialVersionUID = 1L;
 
		  // With AUTO_RESIZE_OFF, this stretches the table to the viewport only when the table is
		  // narrower than it. A wider table keeps its width and scrolls.
		  public boolean getScrollableTracksViewportWidth() {
		    return getPreferredSize().width < getParent().getWidth();
		  }
		  
			//This method is used to set the ToolTip for the complete Rows
			@Override
			public String getToolTipText(MouseEvent e) {
			
				Point p = e.getPoint();
				int rowIndex = rowAtPoint(p);
				int colIndex = columnAtPoint(p);
				int realColumnIndex = convertColumnIndexToModel(colIndex);
				int realRowIndex = convertRowIndexToModel(rowIndex);
				if(realRowIndex <= data.length && realColumnIndex <= data[0].length)
					return (String) getValueAt(rowIndex, colIndex);
				else
					return "";
			}
		};

		//To hide exra column.
    dataTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
    setTableProp(dataTable);
    
		TableLookAndFeel tableLook = new TableLookAndFeel(Start.urlCodeBase, dataTable, null, " Graph Data");
    PanelProperties panelProperties = graphPanel.getPanelProperties();
    PanelGraphProperties[] panelGraphProperties = graphPanel.getPanelGraphProperties();
    String graphLabel = graphPanel.getGraphTimeLabel(panelProperties.getTestRunDataTypeObj());
    
		tableLook.lableName = getTitle();
  	tableLook.createComponent();
  	TestRunData trd = null;
  	String panelDataType = panelProperties.getPanelDataType();
  	
  	if(panelProperties.getTestRunDataTypeObj() == null && panelDataType == null) {
  		Log.errorLog(className, "setMainPanel", "", "", "TestRunDataTypeObj is null. So returning.");
  		return mainPanel;
  	} else if(panelProperties.getTestRunDataTypeObj() == null && panelDataType != null) {
  		Log.debugLogAlways(className, "setMainPanel", "", "", "TestRunDataTypeObj is null for panelIndex = " + 
  												panelProperties.getCurGraphPanelIndex() + ", and for data key = " + panelDataType + ".");
  		// Without a type object but with a key, it looks one up by the existing key, passing -1
  		// for the granularity.
  		panelProperties.setTestRunDataTypeObj(graphPanel.getTestRunDataTypeForGranularityByExistingKey(panelDataType, -1));
  	}
    
    // Time period
    TimeBasedTestRunData timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelDataType);
    if (timeBasedTestRunData == null) {
    	Log.errorLog(className, "setMainPanel", "", "", "timeBasedTestRunData is not available for the key = " + panelDataType + ". So returning.");
    	return mainPanel;
    }
    
    long tArr[] = null;
    
		tArr = timeBasedTestRunData.getTimeStampArray();
		// Start and end are the first and last timestamps, formatted in the test run's time zone.
		String startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(tArr[0],"MM/dd/yy HH:mm:ss", graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);
		String endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(tArr[timeBasedTestRunData.getDataItemCount() - 1],"MM/dd/yy HH:mm:ss", graphPanel.getPanelProperties().getRightPane().testRunData.trTimeZone);
    
		tableLook.setLabel("Graphs Data");
    tableLook.setLabel("Graph Data (" + graphLabel + ")");
		
    String timePeriod = "";
		String timeLabel = graphPanel.getGraphTimeLabel(panelProperties.getTestRunDataTypeObj());
		// In baseline mode, only the part of the time label before the first underscore goes into
		// the label.
		if (panelProperties.isFlagBaselineTracking()) {
			String[] baslineTimeLabel = timeLabel.split("_");
			tableLook.setLabel("Graphs Data");
	    tableLook.setLabel("Graph Data (" + baslineTimeLabel[0] + ")");
		}
		
		// Treats an empty time label, or one starting with "NA", as the whole scenario.
		if (timeLabel.split(" ")[0].equals("NA") || timeLabel.equals("")) {
			timeLabel = "Whole Scenario";
		}

		// In resolution mode the label names the selected preset when there is one, and otherwise
		// names the time label.
		if(Start.rightPane.testRunData.dashboardConfig.isResolutionModeEnabled()) {

	    if(panelProperties.getTestRunDataTypeObj().getSelectedPreset() == null)
	    	tableLook.setLabel("Time Period (" + timeLabel + " - From "+ startDate +" To "+ endDate + ")");
	    else
	    	tableLook.setLabel("Time Period (" + panelProperties.getTestRunDataTypeObj().getSelectedPreset() + " - From "+ startDate +" To "+ endDate + ")");
		}
		else{
			// Types 0 and 1 show the full start/end range
			if( (panelProperties.getTestRunDataTypeObj().getType() == 0) || (panelProperties.getTestRunDataTypeObj().getType() == 1) )
				tableLook.setLabel("Time Period (" + timeLabel + " - From "+ startDate +" To " + endDate + ")" );
			else
				tableLook.setLabel("Time Period - From (" + timeLabel +" )");
		}
		return tableLook.createComponent();
	}
  
  /**
   * Applies the table colors and border, adds a header tool tip that shows the full column name,
   * and hands the header to the sorter.
   */
  private JTable setTableProp(JTable dataTable) {
    		
  	if(Start.debugLevel > 1) Log.debugLog(className, "setTableProp", "", "", "Start method");
  	dataTable.setBackground(NSColor.tabelBackGroundColor());
  	dataTable.setSelectionBackground(NSColor.ltableEvenrowcolor());
  	dataTable.setBorder(BorderFactory.createLineBorder(Color.black));
  	dataTable.setGridColor(NSColor.rightPanelcolor());
  	dataTable.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
   	
  	// Used to set the headerName as a tool tip for the cell in the table
  	final JTableHeader tableHeader= dataTable.getTableHeader();	
  	// The same header object is referenced under two names. The listener uses the second one.
  	final JTableHeader headerForListener= dataTable.getTableHeader();	
	tableHeader.addMouseMotionListener(new MouseMotionListener() {
		public void mouseMoved(MouseEvent e) {
	    int col = headerForListener.getColumnModel().getColumnIndexAtX(e.getX());
  	// columnIndexAtX gives -1 when the pointer is past the last column, and in that case the tool
  	// tip is cleared.
  	if (col < 0) {
  		headerForListener.setToolTipText(null);
  		return;
  	}
  	// Looks up the name through the model index, so the tool tip stays correct after columns are
  	// dragged into a new order.
  	headerForListener.setToolTipText(GraphDataWindow.this.col[headerForListener.getColumnModel().getColumn(col).getModelIndex()]);
		}
		public void mouseDragged(MouseEvent arg0) {
		}
	});

	tableHeader.setBackground(NSColor.tableHeaderColor());
	tableHeader.setForeground(NSColor.tableHeaderFgColor());
  	tableHeader.setFont(NSColor.largeFont());
  	tableHeader.setToolTipText(getToolTipText());
	
  	dataTable.setTableHeader(tableHeader);
  	dataTable.setToolTipText("Information");
  	DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
  	tcr.setHorizontalAlignment(SwingConstants.CENTER);
  	tcr.setBackground(NSColor.tableHeaderColor());

  	sorter.setTableHeader(tableHeader);

    return dataTable;
  }
  
	/**
	 * Read-only model that keeps its own reference to the row array. getValueAt and setValueAt
	 * work on that array directly, while the row and column counts come from the superclass, which
	 * is filled from the same data at construction.
	 */
	class MyTableModel extends DefaultTableModel {
		
	private static final long serialVersionUID = 1L;
	private String[] columnName = null;	
	private Object data[][] = null;
	 
	/**
	 * Leaves data and columnName null. Only the two-argument constructor is used in this class.
	 */
	public MyTableModel(){}
	
	MyTableModel(Object [][]data, String[] columnName){
	  super(data, columnName);
	  this.data = data;
	  this.columnName = columnName;
	}

	/**
	 * r and c are model indexes. The synchronized methods lock on the model instance.
	 */
	public synchronized Object getValueAt(int r, int c){
	   return data[r][c];
	 }
	
	public boolean isCellEditable(int row, int column){
	   return false;
	}
	
	public synchronized void setValueAt(Object value, int row, int col) {
	    data[row][col] = value;
	}
  }

	/**
	 * Renderer used on every column. Rows other than row 0 get the table background, or the
	 * selection color when selected.
	 */
	class ColorRender extends DefaultTableCellRenderer{
		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
      
      Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      // The first row keeps the default renderer background.
      if(row != 0) {
      	// row is a view index, so after sorting, the default background follows whichever row is
      	// shown at the top.
      	cell.setBackground(NSColor.tabelBackGroundColor());
         if(isSelected) {
						cell.setBackground(NSColor.tableRowSelectionBackGroundColor());
         }           
      }
      return cell;
    }
  }
  
  /**
   * Set the title according current product.
   * @return String as a name
   */
  
  public static String getTitle() {
    if(Start.product.equals("NDE")) return "NetDiagnostics";
    else if (Start.product.equals("NV")) return "NetVision";
		else if (Start.product.equals("NC")) return "NetCloud";
		else if (Start.product.equals("NO")) return "NetOcean";
    else return "Netstorm";
	} 
  
  public static void main(String[] args) {
    new GraphDataWindow(null);
  }

  /**
   * Copies test number, scenario and interval from the shared test run data into the fields and
   * value labels. It must run after getGraphData so the average count is current. Exceptions are
   * logged.
   */
  private void setJLableValues() {
  	
  	try {
	   	TestRunData trd = Start.rightPane.testRunData;
	  	
	  	testRunNum = trd.testNum + "";
	  	scenarioName = trd.scenarioName;
	  	// Integer division by 1000, so an interval of 2500 shows as "2 (sec)".
	  	intervel = trd.interval/1000 + " (sec)" ;
	  	
	  	valTestRun.setText(testRunNum);
	  	
	  	if (Start.product.equals("nde"))
	  		valTestRun.setToolTipText("Session : " + testRunNum);
	  	else
		  	valTestRun.setToolTipText("Test Run : " + testRunNum);
	  	
	  	String fileName = "";
    	// The label shows only the last path segment, while the tool tip keeps the full scenario
    	// name.
    	if(scenarioName.indexOf('/') > 0) {
    		
    		fileName = scenarioName.substring(scenarioName.lastIndexOf('/') + 1, scenarioName.length());
    	}
	  	
	  	valScenarioName.setText(fileName);
	  	valScenarioName.setToolTipText("Scenario Name : " + scenarioName);
	  	
	  	valInterval.setText(intervel);
	  	valInterval.setToolTipText("Sample Inetrval : " + intervel);
	  	
	  	valAverage.setText(averageCount + "");
	  	valAverage.setToolTipText("Average Count : " + averageCount);
  	} catch(Exception e) {
  		Log.stackTraceLog(className, "setJLableValues", "", "", "Exception - ", e);
  	}
  }

	/**
	 * This method is responsible for showing information that relates to graph data on graph data click.
	 * It will create arrays of the labels of the graphs selected, get their data and display it in string
	 * form to the user. It can handle normal graphs and derrived graphs one by one.
	 * This method can provide information which is zoomed at any point.
	 * It can handle elapsed and real time both.
	 * 
	 * @return String[][] 
	 */
	public String[][] getGraphData() {
		
		try {
			
			if(Start.debugLevel > 0) Log.debugLogAlways(className, "getGraphData", "", "", "getGraphData method called.");
			
			PanelProperties panelProperties = graphPanel.getPanelProperties();
			PanelGraphProperties[] graphPropertiesArr = graphPanel.getPanelGraphProperties();
		  TestRunData trd = panelProperties.getRightPane().testRunData;		
			TimeBasedTestRunData timeBasedTestRunData = null;
			// Offsets of one that reserve column 0 for time or percentile and row 0 for the
			// header.
			int firstColumnForTime = 1;
			int firstRowForHeader = 1;
			
			// Sample values of each column
			ArrayList<double[]> arrPercentile = new ArrayList<double[]>();
			
		  // Create 2D array for header and Data
			String[][] strAarray = null;
			
			//Declaring intially the final varibles which are useful
			int len = 0;
			long tArray[] = null;
			String timeArray[] = null;
			String headerArray[] = null;
			long testRunStartTime = 0;
			TimeZone trTimeZone = null;
			ArrayList<TimeBasedTestRunData> timeBasedTestRunDataList = new ArrayList<TimeBasedTestRunData>();
			
			if (panelProperties != null && panelProperties.isPercentile()) {
				
				String panelDataType = panelProperties.getPanelDataType();
				PanelGraphProperties[] graphProperties = graphPanel.getPanelGraphProperties();
				timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(panelDataType);
	
				// Get data for Percentile graph	
				int headerIdx = 1;
				// Percentile compare: one column per compare entry, always from the first graph.
				// Entry 0 is keyed "CONTROLLER" and the others by measurement, panel key and test
				// run. Headers after the first are prefixed with the measurement name.
				if (panelProperties.isFlagBaselineTracking()) {
					
					ArrayList<?> bslTrendsInfo = panelProperties.getCompareInfoObject();
					if(bslTrendsInfo == null || bslTrendsInfo.size() == 0) {
						Log.errorLog(className, "getGraphData", "", "", "Bug: panel is compare but compareList is null or zero size.");
					} else {
						
						headerArray = new String[bslTrendsInfo.size() +  1];
					  // The fill loop replaces each row it writes with a full rowData array and
					  // unwritten rows are dropped after it, so this column count is never the
					  // final row width. Rows end up as wide as
					  // headerArray, which is one more than the number of compare entries.
					  strAarray = new String[101][bslTrendsInfo.size()];
	
						for(int i=0; i < bslTrendsInfo.size(); i++) {
	
							final double[] arrPercentileData;
							TimeBasedCompareData bslTrendData = null;
	
							bslTrendData = (TimeBasedCompareData) bslTrendsInfo.get(i);
							String baseLine = bslTrendData.getMeasurementName();
							String compareKey = "";
							String compDataKey;
							if(i == 0) {
								compDataKey = "CONTROLLER";
							} else {
								compDataKey = baseLine  + "_" + panelDataType + "_" + bslTrendData.getTestRun();
							}
							// A derived graph is looked up by its formula and a plain graph by its
							// unique key. Both lookups use the panel's data object.
							if (graphProperties[0].isDerived()) {
	
								PercentileDataKey pctlDataKey = new PercentileDataKey(0, panelDataType, null, graphProperties[0].getDerivedGraphProperties().getDerivedGraphFormula(), true, compDataKey);
								arrPercentileData = ((PercentileInfo)timeBasedTestRunData.getPercentileDataMap().get(pctlDataKey)).getArrPercentileData();
								headerArray[headerIdx] = graphProperties[0].getDerivedGraphProperties().getDerivedGraphName();
								if (i != 0)
									headerArray[headerIdx] = baseLine + " - " + headerArray[headerIdx];
							} else {
	
								GraphUniqueKeyDTO guKeyDTO = graphProperties[0].getGraphUniqueKeyDTO();
								headerArray[headerIdx] = Start.rightPane.testRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(graphProperties[0].getGraphUniqueKeyDTO(), true);
								if (i != 0)
									headerArray[headerIdx] = baseLine + " - " + headerArray[headerIdx];
								
								PercentileDataKey pctlDataKey = new PercentileDataKey(0, panelDataType, guKeyDTO, null, false, compDataKey );
								arrPercentileData = ((PercentileInfo)timeBasedTestRunData.getPercentileDataMap().get(pctlDataKey)).getArrPercentileData();
							}
							arrPercentile.add(arrPercentileData);
							headerIdx++;
						}
					}
				} else {
					
					// 101 rows means the header plus percentiles 1 to 100. When zoomed, the bounds
					// are shifted by one and reset to 1 or 100 when out of range. For example,
					// zoom bounds 9 and 49 give startX 10, endX 50 and len 42, which is 41 rows
					// plus the header.
					len = 101;
					if(panelProperties.isZoomed()) { 
  		  
		  		  int startX = graphPanel.startXForPercentile + 1;
		  		  if (startX >= 100  || startX < 0)
		  			  startX = 1;
		  		  
		  		  int endX = graphPanel.endXForPercentile + 1;
		  		  if (endX >= 100  || endX < 0)
		  			  endX = 100;
		  		  
		  		  len = endX - startX + 2;
		  		  if (len > 101)
		  			  len = 101;
					}
					
					if(Start.debugLevel > 0) Log.debugLogAlways(className, "getGraphData", "", "", "len = " + len);
					
					// The column count here is replaced later, because the fill loop assigns a
					// full row of headerArray.length cells to each row.
					strAarray = new String[len][graphPropertiesArr.length];
				  headerArray = new String[graphProperties.length + firstColumnForTime];
	
					for (int i = 0; i < graphProperties.length; i++) {
	
						final double[] arrPercentileData;					
						
						PanelGraphProperties graphProperty = graphProperties[i];
						String dataKey = graphProperty.getTbtrdKey(panelProperties);
						TimeBasedTestRunData tbtrd = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(dataKey);
						
						if (graphProperty.isDerived()) {
							
							// A derived graph uses the panel key, while a plain graph uses its own
							// key and data object. Every column comes from the "CONTROLLER" entry.
							PercentileDataKey pctlDataKey = new PercentileDataKey(0, panelDataType, null, graphProperty.getDerivedGraphProperties().getDerivedGraphFormula(), true, "CONTROLLER");
							arrPercentileData = ((PercentileInfo)tbtrd.getPercentileDataMap().get(pctlDataKey)).getArrPercentileData();
							headerArray[headerIdx] = graphProperty.getDerivedGraphProperties().getDerivedGraphName();
						} else {
	
							headerArray[headerIdx] = Start.rightPane.testRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(graphProperty.getGraphUniqueKeyDTO(), true);
							PercentileDataKey pctlDataKey = new PercentileDataKey(0, dataKey, graphProperty.getGraphUniqueKeyDTO(), null, false, "CONTROLLER");
							arrPercentileData = ((PercentileInfo)tbtrd.getPercentileDataMap().get(pctlDataKey)).getArrPercentileData();
						}
						arrPercentile.add(arrPercentileData);
						headerIdx++;
					}
				}
			} else if (!panelProperties.isFlagBaselineTracking()){
				
				timeBasedTestRunData = getTrackedTimeBasedTestRunData(panelProperties, graphPropertiesArr[0]);
				len = timeBasedTestRunData.getDataItemCount();
				tArray = timeBasedTestRunData.getTimeStampArray();
				timeBasedTestRunDataList.add(timeBasedTestRunData);
				timeArray = new String[len];
				strAarray = new String[len + firstRowForHeader][graphPropertiesArr.length + firstColumnForTime];
				headerArray = new String[graphPropertiesArr.length + firstColumnForTime];
				testRunStartTime = trd.trStartTimeStamp;
				trTimeZone = trd.trTimeZone;
			} else {
				timeBasedTestRunDataList = getBaselineTimeBasedTestRunData(panelProperties, graphPropertiesArr[0]);
				int itemCountIndex = getMaxItemCountIndexFromBaselineObjs(timeBasedTestRunDataList);
				TimeBasedTestRunData maxTimeBasedTestRunData = timeBasedTestRunDataList.get(itemCountIndex);
				len = maxTimeBasedTestRunData.getDataItemCount();
				tArray = maxTimeBasedTestRunData.getTimeStampArray();
				int compareArraySize = getArraySizeForCompare(timeBasedTestRunDataList, panelProperties);
				timeArray = new String[len];
				strAarray = new String[len + firstRowForHeader][compareArraySize + firstColumnForTime];
				headerArray = new String[compareArraySize + firstColumnForTime];
				TestRunData maxTestRunData = Start.rightPane.baselineTracking.getCompareTestRunInfoByTestRunNumber(panelProperties.getCompareInfoObject().get(itemCountIndex).getTestRun()).getTestRunDataObj();
				testRunStartTime = maxTestRunData.trStartTimeStamp;
				trTimeZone = maxTestRunData.trTimeZone;
			}

			if (panelProperties != null && panelProperties.isPercentile()) {
				headerArray[0] = "Percentile Number";
			} else {
				headerArray[0] = "Sample Time";
			}
			
			if (panelProperties != null && !panelProperties.isPercentile()) {

				// Fills arrPercentile and headerArray from index 1 onward. This also updates
				// averageCount.
				fillDataInArrays(graphPropertiesArr, panelProperties, timeBasedTestRunDataList, arrPercentile, headerArray, null, firstColumnForTime);

				if(panelProperties.isElapsedTime()) {
				 // This property is used for returning time stamp of the respective format
			    for (int i = 0; i < len; i++) {
			    	
			    	// Elapsed times: compare mode measures from each run's first sample so that
			    	// runs line up at zero, with a zoomed offset added for plain graphs. Otherwise
			    	// it measures from the test run start, so a sample at start + 120000 passes
			    	// 120000 to the formatter.
			    	if (panelProperties.isFlagBaselineTracking() && panelProperties.isZoomed()) {
							long ts = graphPanel.startTime + (tArray[i] - tArray[0]);
							if (graphPropertiesArr[0].isDerived()) ts = tArray[i] - tArray[0];
							timeArray[i] = ExecutionDateTime.convertTimeToFormattedString(ts,":");
			    	} else if (panelProperties.isFlagBaselineTracking()) {
							timeArray[i] = ExecutionDateTime.convertTimeToFormattedString((tArray[i] - tArray[0]),":");
						} else
			    		timeArray[i] = ExecutionDateTime.convertTimeToFormattedString((tArray[i] - testRunStartTime),":");
			    }
				} else {
					
			    // This property is used for returning time stamp of the respective format
			    for (int i = 0; i < len; i++) {
			    	// Wall-clock times, formatted in the chosen run's time zone.
			    	timeArray[i] = ExecutionDateTime.convertDateTimeStampToFormattedString(tArray[i], "MM/dd/yy HH:mm:ss", trTimeZone);
			    }
				}
			}
	
		  strAarray[0] = headerArray;
		  
		  if (panelProperties != null && panelProperties.isPercentile()) {
		  
			  // Recomputes the same bounds as the len calculation above, so the number of rows
			  // written matches.
			  int startX = 1;
			  int endX = 100;
			  
			  if(panelProperties.isZoomed()) { 
  		  
		  		  startX = graphPanel.startXForPercentile + 1;
		  		  if (startX >= 100  || startX < 0)
		  			  startX = 1;
		  		  
		  		  endX = graphPanel.endXForPercentile + 1;
		  		  if (endX >= 100  || endX < 0)
		  			  endX = 100;
	  		  
	  		      if(Start.debugLevel > 0) Log.debugLogAlways(className, "getGraphData", "", "", "startPoint = " + startX + ", endPoint = " + endX);
				} else {
					
			  		  startX = 1;
			  		  endX = 100;
				}
			  
			  // Here we are giving some values to the different rows with having their percentile numbers
			  int rowIdx  = firstRowForHeader;
			  // Row j takes index j from each column's array, so every array needs at least endX +
			  // 1 entries.
			  for(int j = startX; j <= endX; j++) {
	
				  String[] rowData = new String[headerArray.length];
				  rowData[0] = "" + j;
		  
				  for(int i = firstColumnForTime; i < headerArray.length; i++){
				    double[] arrDouble = arrPercentile.get(i - firstColumnForTime);
				    rowData[i] = PercentileLowerPane.getNumberInStr("" + arrDouble[j]);
				  }
				  strAarray[rowIdx] = rowData;
				  rowIdx++;
			  }
			  // Trims the grid to the header plus the rows written. The unzoomed case writes rows
			  // 1 to 100 of 101 and keeps them all.
			  strAarray = Arrays.copyOf(strAarray, rowIdx);
		  } else {
			  
			  int rowIdx = firstRowForHeader;
			  int index = 0;
			  // Walks the samples by index. A column whose array is shorter, such as a shorter
			  // compare run, gets NaN for the missing index and shows "------". Other values are
			  // shown to three decimals.
			  while (rowIdx < strAarray.length) {
			  	for (int colIdx  = firstColumnForTime; colIdx < (arrPercentile.size() + firstColumnForTime); colIdx++) {
			  		
			  		double val  = Double.NaN;
			  		if(index < arrPercentile.get(colIdx - firstColumnForTime).length) {
			  			val = arrPercentile.get(colIdx - firstColumnForTime)[index];
			  		}
			  		
			  		if(TimeBasedDataUtils.isEmptyORNaNSample(val)) {
			  			strAarray[rowIdx][colIdx] = "------" ;
			  		} else {
			  			strAarray[rowIdx][colIdx] = rptUtilsBean.convertTodecimal(val, 3);
			  		}
			  		strAarray[rowIdx][firstColumnForTime - 1] = timeArray[index];
			  	}
			  	
			  	rowIdx++;
			  	index++;
			  }
		  }
		  
		  // Dumps the finished grid cell by cell, at debug level above 3 only.
		  if(Start.debugLevel > 3) {
			  for(int i = 0; i < strAarray.length; i++) {
				  for (int j = 0; j < strAarray[i].length; j++) {
					  Log.debugLogAlways(className, "getGraphData", "", "", strAarray[i][j] + "\t");
				  }
				  Log.debugLogAlways(className, "getGraphData", "", "", "\n");
			  }
		  }
			return strAarray;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Zoomed panels take their data from the lower pane's zoom data, passing the first compare
	 * entry when baseline tracking is on. Otherwise the data is looked up by the graph's key.
	 * Returns null on exception.
	 */
	private TimeBasedTestRunData getTrackedTimeBasedTestRunData(PanelProperties panelProperties, PanelGraphProperties panelGraphProperties) {
		
		TimeBasedTestRunData timeBasedTestRunData = null;
		try {
			
			if(Start.debugLevel > 0) Log.debugLogAlways(className, "getTrackedTimeBasedTestRunData", "", "", "getTrackedTimeBasedTestRunData method called.");
			
			String dataKey = panelGraphProperties.getTbtrdKey(panelProperties);
			boolean zoomed = panelProperties.isZoomed(); 
			if (zoomed) {
				
				TimeBasedCompareData tbCompDto = null;
				if (panelProperties.isFlagBaselineTracking()) {
					tbCompDto = panelProperties.getCompareInfoObject().get(0);
				}
				timeBasedTestRunData = Start.lowerPane.tableData.getTimeBasedTestRunDataForZoom(graphPanel, false, tbCompDto);
			} else {
				
				timeBasedTestRunData = Start.rightPane.testRunData.getTimeBasedTestRunDataByKey(dataKey);
			}
			
			return timeBasedTestRunData;
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This method will get and store TimeBasedTestRunData for the given all testRuns in the given
	 * PanelGraphProperties. we can get the samples for zoom and also for non-zoom.
	 * 
	 * @param panelProperties
	 * @param panelGraphProperties
	 * @return
	 */
  private ArrayList<TimeBasedTestRunData> getBaselineTimeBasedTestRunData(PanelProperties panelProperties, PanelGraphProperties panelGraphProperties) {
	  
  	try {
			if(Start.debugLevel > 0) Log.debugLogAlways(className, "getBaselineTimeBasedTestRunData", "", "", "getBaselineTimeBasedTestRunData method called.");
			
			ArrayList<TimeBasedTestRunData> timeBasedTestRunDataList = new ArrayList<TimeBasedTestRunData>();
			TimeBasedTestRunData timeBasedTestRunData = null;
			boolean zoomed = panelProperties.isZoomed();
			for(int index = 0; index < panelProperties.getCompareInfoObject().size(); index ++) {
				TimeBasedCompareData tbCompDto = panelProperties.getCompareInfoObject().get(index);
				if(zoomed) {
					
					TimeBasedCompareData zoomedTbCompDto = null;
					if (panelProperties.isFlagBaselineTracking()) {
						zoomedTbCompDto = panelProperties.getCompareInfoObject().get(index);
					}
					timeBasedTestRunData = Start.lowerPane.tableData.getTimeBasedTestRunDataForZoom(graphPanel, true, zoomedTbCompDto);
				} else {
					timeBasedTestRunData = Start.rightPane.baselineTracking.getTimeBasedObjectByTestRunAndKey(tbCompDto.getTestRun(), tbCompDto.getTestRunDataTypeObj().getHMapKey());
				}
				timeBasedTestRunDataList.add(timeBasedTestRunData);
			}
			return timeBasedTestRunDataList;
  	} catch(Exception e) {
  		e.printStackTrace();
  		return null;
  	}
	}

  /**
   * This method is used to get the index of the TimeBasedTestRunData object from arrayList
   * which one has highest item count. So we can get timestamps of that object and can start and 
   * fill values for the array.
   * 
   * @param timeBasedTestRunDataList
   * @return
   */
	private int getMaxItemCountIndexFromBaselineObjs(ArrayList<TimeBasedTestRunData> timeBasedTestRunDataList) {
		
		try {
			if(Start.debugLevel > 0) Log.debugLogAlways(className, "getMaxItemCountIndexFromBaselineObjs", "", "", "getMaxItemCountIndexFromBaselineObjs method called.");
			
			int itemCount = 0;
			int returningIndex = 0;
			for(int index = 0; index < timeBasedTestRunDataList.size(); index ++) {
				TimeBasedTestRunData timeBasedTestRunData = timeBasedTestRunDataList.get(index);
				if(timeBasedTestRunData != null) {
					if(itemCount < timeBasedTestRunData.getDataItemCount()) {
						itemCount = timeBasedTestRunData.getDataItemCount();
						returningIndex = index;
					}
				}
			}
			return returningIndex;
		} catch(Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * This method is used for filling the values and names in the given arrays for the graphs information.
	 * It will fill the values in the given arrays for both the compare and non-compare caes
	 * 
	 * @param panelGraphProperties
	 * @param panelProperties
	 * @param timeBasedTestRunDataList
	 * @param arrPercentile
	 * @param headerArray
	 * @param typeList
	 * @param addLen
	 */
	private void fillDataInArrays(PanelGraphProperties[] panelGraphProperties, PanelProperties panelProperties, ArrayList<TimeBasedTestRunData> timeBasedTestRunDataList, ArrayList<double[]> arrPercentile, String[] headerArray,
																String[] typeList, int addLen) {
		
		try {
			
			if(Start.debugLevel > 0) Log.debugLogAlways(className, "fillDataInArrays", "", "", "fillDataInArrays method called.");
			
			int len = panelGraphProperties.length;
			if(panelProperties.isFlagBaselineTracking()) {
				len = timeBasedTestRunDataList.size();
			}
			int headerIdx = 0;
			PanelGraphProperties panelGraphProperty;
			TimeBasedTestRunData tbTestRunData;
			
			for (int i = 0; i < len; i++) {
				
				if(!panelProperties.isFlagBaselineTracking()) {
					// put first panelGraphProperties and get the correct object
					tbTestRunData = timeBasedTestRunDataList.get(0);
					panelGraphProperty = panelGraphProperties[i];
				} else {
					tbTestRunData = timeBasedTestRunDataList.get(i);
					panelGraphProperty = panelGraphProperties[0];
				}
				
				if(tbTestRunData == null) continue;
				TimeBasedCompareData tbCompDto = null;
				DerivedGraphInfo derGInfoObj = null;
				double[] valArray = null;
				GraphUniqueKeyDTO guKeyDTO = panelGraphProperty.getGraphUniqueKeyDTO();
				if (panelGraphProperty.isDerived()) {
					DerivedGraphProperties derivedGraphProperties = panelGraphProperty.getDerivedGraphProperties();
					derGInfoObj = tbTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphProperties.getDerivedGraphNumber());
					
					// When no derived info exists, it substitutes an all-NaN column of the full
					// sample length, which later renders as "------". Its name is taken from
					// headerArray[0].
					if(derGInfoObj == null) {
						
						double[] dataArray = new double[tbTestRunData.getDataItemCount()];
						Arrays.fill(dataArray, 0, tbTestRunData.getDataItemCount(), Double.NaN);
						derGInfoObj = new DerivedGraphInfo(tbTestRunData.getDataItemCount());
						derGInfoObj.setArrDerivedSampleData(dataArray);
						derGInfoObj.setDerivedGraphName(headerArray[0]);
					}
					
					int startIndex = 0;
					int endIndex = tbTestRunData.getDataItemCount();
					
					valArray = Arrays.copyOfRange(derGInfoObj.getArrDerivedSampleData(), startIndex, endIndex);
					headerArray[headerIdx + addLen] = derGInfoObj.getDerivedGraphName();
				} else {
					
					// Copies the first getDataItemCount samples into a separate array.
					valArray = Arrays.copyOfRange(tbTestRunData.getTimeBasedDTO(guKeyDTO).getArrGraphSamplesData(), 0 , tbTestRunData.getDataItemCount());
					headerArray[headerIdx + addLen] = Start.rightPane.testRunData.graphNames.getGraphNameByGraphUniqueKeyDTO(guKeyDTO, true);
				}
	
				averageCount = tbTestRunData.getAvgCount();

				if(panelProperties.isFlagBaselineTracking()) {
					tbCompDto = panelProperties.getCompareInfoObject().get(i);
					String GraphHeader = "";
					// In compare mode the first entry keeps the plain graph name, and later ones
					// get "measurement(testRun ) - name".
					if(i == 0) {
						GraphHeader = headerArray[headerIdx + addLen];
					} else {
						GraphHeader = tbCompDto.getMeasurementName() + "(" + tbCompDto.getTestRun() + " ) - " + headerArray[headerIdx + addLen];
					}
					headerArray[headerIdx+ addLen] = GraphHeader;
				}
				arrPercentile.add(valArray);
				headerIdx++;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to get the true a length which is used to calculate how much arrays we have to create
	 * in the final output
	 * 
	 * @param timeBasedTestRunDataList
	 * @param panelProperties
	 * @return
	 */
	private int getArraySizeForCompare(ArrayList<TimeBasedTestRunData> timeBasedTestRunDataList, PanelProperties panelProperties) {

		if(Start.debugLevel > 0) Log.debugLogAlways(className, "getArraySizeForCompare", "", "", "getArraySizeForCompare method called.");
		
		int size = 0;
		if (timeBasedTestRunDataList == null) return size;
		for(int index = 0; index < timeBasedTestRunDataList.size(); index ++) {
			if(timeBasedTestRunDataList.get(index) != null) {
				size ++;
			}
		}
		
		return size;
	}
}
