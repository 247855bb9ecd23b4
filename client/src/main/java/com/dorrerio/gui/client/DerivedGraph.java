/*
 * A Swing form that composes a derived-graph expression from group and graph picks plus operator
 * buttons, then validates it, adds matching nodes to the left pane's tree and draws the result on
 * the active graph panel. With the alert flag set, the same form instead collects a tier, a load
 * range and a bucket size, and hands the parsed expression to an AlertBaselineConfig.
 * actionPerformed routes every button, combo and radio event; the Add path runs validation and
 * generateDerivedGraphByRptNameGrpName on a new thread. That method parses the formula on a
 * worker, numbers tree nodes from the shared DERIVED_GRAPH_INDEX counter and calls
 * genDerivedGraph, which picks a drawing style from the panel's properties and builds series
 * through createTimeSeriesForDerived. Edit mode, alert mode, tier lists and alert values must be
 * set before createAndShowComponent, and setEditModeProperties must run after it, because those
 * members read or fill widgets it creates.
 */
package com.dorrerio.gui.client;

import com.dorrerio.gui.client.Alert.AlertBaselineConfig;
import com.dorrerio.gui.client.Percentile.PercentileRequestHandler;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreePath;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

import pac1.Bean.DerivedData;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.MsgDataForDerived;
import pac1.Bean.NSColor;
import pac1.Bean.ParseDerivedExp;
import pac1.Bean.RptInfo;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.rptUtilsBean;

/**
 * Acts as its own listener for actions, list selection, keys and mouse. The list-selection
 * callback and most mouse callbacks are empty; nearly all routing happens in actionPerformed, by
 * source class, combo name, action command or button text.
 */
public class DerivedGraph extends JPanel implements ActionListener, ListSelectionListener, KeyListener, MouseListener{

	    //----- for Alert live baseline 
	    private boolean isCallFromAlert=false;
	    /**
	     * Tier names for the tier combo. In alert mode this must be set through setTierList before
	     * createAndShowComponent, because createAlertLoadDescPanel builds the combo from this
	     * list.
	     */
	    private ArrayList<String> arrTierList = null;
	    private JComboBox tierNameCombo;
	    private JTextField txtMinLoad;
	    private JTextField txtMaxLoad;
	    private JTextField txtBucketSize;
	    private JButton addLoadMetric;
	    /**
	     * Values to pre-fill in alert mode, in the order tier, min, max, bucket size, expression.
	     * setAlertDataInUI sets them and createAndShowComponent applies them once the widgets
	     * exist.
	     */
	    private String[] arrAlertDataToFill=null;
	    /**
	     * Tier of the entry being edited; validateLoadBasedFields drops it from the added list so
	     * the entry does not clash with itself.
	     */
	    private String tierToEdit = null;
	    /**
	     * Tiers already configured. setAddedTierList stores the caller's list object itself, so
	     * removals made during validation are visible to the caller.
	     */
	    private ArrayList<String> arrAddedTierList = new ArrayList<String>();
	    private AlertBaselineConfig alertBaselineConfig;
        /**
         * Must be chosen before createAndShowComponent: it sets the window title and makes both
         * confirm buttons read Update. On the derived path it also allows an existing report name
         * to be reused and triggers removal of the old tree node.
         */
        private boolean isEditMode = false;
	    //-------------- for alert live baseline end
	    
	private static String className = "DerivedGraph";
	/**
	 * Separator between expressions in the input of getArrOfGrpIdGraphVectName.
	 */
	public static String derivedDelemeter = ";";
	public String graphDetails = null;
	
	/**
	 * Result of the last formula parse. Element 0 is the formula for a scalar graph or a vector
	 * parent node; for vectors, element i pairs with vector name i.
	 */
	ArrayList arrParsedDerivedExpList;
	/**
	 * Caret position recorded by the expression area's listeners. While flag is true, the next
	 * operator button inserts its token here instead of appending it.
	 */
	int caretExp;
	/**
	 * True after the user clicks, focuses or types in the expression area. Each caret insert and
	 * each Add Graph click reset it to false.
	 */
	private boolean flag=false;
	/**
	 * Formula handed to the parser: the pattern-resolved text for PATTERN# formulas, and the raw
	 * formula otherwise.
	 */
	String newFormula = "";
	AdvisoryRuleSelectIndices advisoryRuleSelectIndices;
	
	/**
	 * Parser error text. A fresh buffer is made before each parse, so messages from an earlier run
	 * cannot leak into the check that follows.
	 */
	StringBuffer errDisplayMsg = new StringBuffer();

	/**
	 * Static, so it is shared by every instance, and setHMCounterDG replaces it for all of them at
	 * once.
	 */
	private static LinkedHashMap hmCounter = new LinkedHashMap();
	/**
	 * Graph keys reported as not present; only logged when a derived series is built.
	 */
	public ArrayList<GraphUniqueKeyDTO> graphIndxNotPresent = new ArrayList<GraphUniqueKeyDTO>();

	/**
	 * Group and graph pickers. Index 0 of each holds a placeholder, which the handlers treat as
	 * nothing chosen.
	 */
	JComboBox groupNameCombo, graphNameCombo;
	JButton add, addTempleteTo, cancel, addDerived, subDerived, multDerived,
			divDerived, openBracesDerived, closeBracesDerived,
			selectIndicesButton, avgDerived, sumDerived, countSumDerivedButton,
			countDerivedButton, minDerivedButton, maxDerivedButton,comaDerivedButton ;
	JTextArea reportDescriptionArea, jtaDerivedExp;
	JTextField reportGroupNameField, reportNameField, indicesField;

	JLabel groupNameLabel, graphNameLabel, reportGroupNameLabel,
			reportNameLabel, reoprtDesLabel;
	JRadioButton   allRadioUpper, specifiedRadioUpper;
	ButtonGroup  groupButtonUpper;
	ButtonGroup groupButtonLower[];
	/**
	 * Window built by createAndShowComponent. It is null when the class is used without the form,
	 * which is why several paths check it before closing.
	 */
	JFrame mainFrame;
	
	private String strRptDesc = "";
    /**
     * Test number parsed in the constructor and passed to DerivedDataLayer; it stays -1 if parsing
     * fails.
     */
    int testRun = -1;

	public String strRptInfoArr[][];
	public String strRptInfo;

	/**
	 * Id of the group selected in the group combo. It is refreshed only as a side effect of
	 * getGraphId, so code that reads it must call getGraphId first.
	 */
	public int strGrpId;

	/**
	 * These parallel lists are reset and seeded by StoreStrRptInfoForRearrangingNodes.
	 */
	ArrayList arrListRptGroupId = new ArrayList();
	ArrayList arrListRptGraphId = new ArrayList();
	ArrayList arrListSSO = new ArrayList();
	ArrayList arrListSSN = new ArrayList();
	ArrayList arrListPercentileSlabInfo = new ArrayList();
	ArrayList arrListDerived = new ArrayList();

	// for random number
	Random rendomNumber = new Random();

	/**
	 * Test-run start time parsed in the constructor; falls back to the current time when parsing
	 * fails.
	 */
	private Date trDateTime;
	/**
	 * Name given to series built by addRawDatatToGetSeries. getTimeSeriesForGivenGraphNums
	 * overwrites it for each graph.
	 */
	String timeSeriesTitle = "";
	public ArrayList seriesOfDataset = new ArrayList();
	public ArrayList templateTimeFormat;
	public ArrayList templateRptDesc;
	public ArrayList templateGraphType;
	public ArrayList templateGraphNames;
	ArrayList arrAddedGraph=new ArrayList();
	ImageIcon addImage = ClientUtils.getImgIconFromJar("plus.png");
	/**
	 * Line colour for the next derived series; null means a palette colour chosen from the graph
	 * number. genDerivedGraph sets it only after building its own series, so the value affects
	 * later builds, not the current one.
	 */
	Color color = null;
	/**
	 * @param hmCounter the hmCounter to set
	 */
	public void setHMCounterDG(LinkedHashMap hmCounter) {
		DerivedGraph.hmCounter = hmCounter;
	}

	/**
	 * Fills the group combo and hMap from the graph-name source. Each name is trimmed and added
	 * once; a later group with the same name gets neither a combo entry nor an hMap id. Any
	 * exception stops the fill silently and keeps whatever was added so far.
	 */
	public void setGroupNameInTheCombo() {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "setGroupNameInTheCombo", "", "",
						"Method called");
			int []ids;
			// With product "NV", only the groups left by filterGroupIDWithoutTestMetrics are
			// listed; otherwise every group id is listed.
			if(Start.product.equals("NV"))
				ids=GraphPanelUtils.filterGroupIDWithoutTestMetrics(graphNameObj);
			else
				ids=graphNameObj.getGroupIdArray();
				
			for (int i=0; i<ids.length; i++) {
				String strGroupName=graphNameObj.getGroupNameByGroupId(ids[i]);
				//check using this function if the group name is already added in the combo box		
				//if inserted then no need to add it again				
				if(!chkDuplicateGroupName(strGroupName.trim()))
				{
					groupNameCombo.addItem(strGroupName.trim());
					hMap.put(strGroupName.trim(),new Integer(ids[i]));
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Scans the combo items linearly and compares trimmed text exactly. Any exception returns
	 * false, so a failure counts as not a duplicate.
	 */
	public boolean chkDuplicateGroupName(String grpName) {
		boolean flag=false;
		try {
			for(int id=0;id<groupNameCombo.getItemCount();id++)
			{
				if(groupNameCombo.getItemAt(id).toString().trim().equals(grpName))
				{
					flag=true;
					break;
				}
			}
		} catch (Exception e) {
			flag=false;
		}
		return flag;
	}

	/**
	 * Rebuilds the six parallel lists from scratch. Five of them get the single placeholder D_NA.
	 * The derived list gets the first parsed expression only when a parse result exists, so it can
	 * stay empty while the others hold one entry each.
	 */
	public void StoreStrRptInfoForRearrangingNodes() {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className,
						"StoreStrRptInfoForRearrangingNodes", "", "",
						"Method called");
			arrListRptGroupId = new ArrayList();
			arrListRptGraphId = new ArrayList();
			arrListSSO = new ArrayList();
			arrListSSN = new ArrayList();
			arrListPercentileSlabInfo = new ArrayList();
			arrListDerived = new ArrayList();
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className,
						"StoreStrRptInfoForRearrangingNodes", "", "",
						"Derived Expression:");
			arrListRptGroupId.add("D_NA");
			arrListRptGraphId.add("D_NA");
			arrListSSO.add("D_NA");
			arrListSSN.add("D_NA");
			arrListPercentileSlabInfo.add("D_NA");
			if (arrParsedDerivedExpList != null
					&& arrParsedDerivedExpList.size() != 0)
				arrListDerived.add(arrParsedDerivedExpList.get(0));
		} catch (Exception e) {
			Log.stackTraceLog(className,"", "", "", "Exception - ", e);
		}
	}

	/**
	 * Removes every brace, then splits the reference at its first two dots: the text before the
	 * first dot, the text between the dots, and everything after the second dot. For example,
	 * "{G}.{H}.v.1" becomes "G.H.v.1" and yields G, H and v.1. With fewer than two dots the
	 * missing parts stay empty. The method returns null only on an exception; otherwise the array
	 * always has three elements.
	 */
	public String[] convertStringToStrinArray(String derivedExpression) {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className,
						"convertStringToStrinArray", "", "",
						"Method Called. " + "inputString = "
								+ derivedExpression);
			int cnt = 0;
			String str1 = "";
			String str2 = "";
			String str3 = "";
			String inputDerivedExpression = derivedExpression
					.replace("{", "").replace("}", "");
			for (int i = 0; i < inputDerivedExpression.length(); i++) {
				String str = inputDerivedExpression.charAt(i) + "";
				if (str.equals(".")) {
					if (cnt == 0) {
						str1 = inputDerivedExpression.substring(0, i);
						// The cut part plus a dot is passed to replaceFirst as a regular
						// expression. Setting i to 0 makes the next examined index 1, because the
						// loop increment follows, so each part is at least one character long.
						inputDerivedExpression = inputDerivedExpression
								.replaceFirst(str1 + ".", "");
						cnt++;
						i = 0;
					} else if (cnt == 1) {
						str2 = inputDerivedExpression.substring(0, i);
						inputDerivedExpression = inputDerivedExpression
								.replaceFirst(str2 + ".", "");
						cnt++;
						i = 0;
					}
				}
				// Once two dots are cut, the remainder is the third part. It is reassigned with
				// the same value on every later iteration.
				if (cnt == 2) {
					str3 = inputDerivedExpression;
				}
			}
			String[] arrTmp = new String[3];
			arrTmp[0] = str1;
			arrTmp[1] = str2;
			arrTmp[2] = str3;
			return arrTmp;
		} catch (Exception e) {
			Log.stackTraceLog(className,
					"convertStringToStrinArray", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * Strips spaces, splits the text on ';', and turns each non-numeric operand token from
	 * DerivedData.getTokens into "part1|part2|part3" using convertStringToStrinArray. Tokens that
	 * parse as doubles are skipped. Returns null if any step throws.
	 */
	public String[] getArrOfGrpIdGraphVectName(String strDerivedRptInfo) {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className,
						"getArrOfGrpIdGraphVectName", "", "",
						"Method Called. derivedExpression = "
								+ strDerivedRptInfo);
			// Spaces are removed before splitting, so "a . b" and "a.b" are treated the same.
			String tmpStrInfo = strDerivedRptInfo.replace(" ", "");
			String arrTmpStrInfo[] = rptUtilsBean.strToArrayData(tmpStrInfo,derivedDelemeter);
			ArrayList arrTmp = new ArrayList();
			for (int i = 0; i < arrTmpStrInfo.length; i++) {
				String arrTmp2[] = DerivedData.getTokens(arrTmpStrInfo[i]);
				for (int j = 0; j < arrTmp2.length; j++) {
					String str = arrTmp2[j].trim();
					boolean flagIsNum = true;
					try {
						// Constants such as 100 or 0.5 are numbers, not metric references, so they
						// are left out of the result.
						Double.parseDouble(str);
					} catch (Exception e) {
						flagIsNum = false;
					}
					if (!flagIsNum) {
						String[] arrTmp1 = convertStringToStrinArray(str);
						if (arrTmp1 != null && arrTmp1.length == 3) {
							arrTmp.add(arrTmp1[0] + "|" + arrTmp1[1] + "|" + arrTmp1[2]);
						} else {
							int indx = str.indexOf(".");
							String gId = str.substring(0, indx);
							String strRest = str.substring(indx + 1);

							// Get Graph id
							int indxGraph = strRest.indexOf(".");
							String graphId = strRest.substring(0, indxGraph);

							// Get Vector Name
							String strVector = str.substring(indxGraph + 1);
							String vName = strVector.substring(strVector.indexOf(".") + 1);

							// Add into list
							arrTmp.add(gId + "-" + graphId + "-" + vName);
						}
					}
				}
			}
			String strRetInfo[] = new String[arrTmp.size()];
			for (int j = 0; j < arrTmp.size(); j++) {
				strRetInfo[j] = arrTmp.get(j).toString();
			}
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className,
						"getArrOfGrpIdGraphVectName", "", "",
						"arrTemp = " + arrTmp);
			return strRetInfo;
		} catch (Exception e) {
			Log.stackTraceLog(className,
					"getArrOfGrpIdGraphVectName", "", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * Checks the group name in order: not empty, matches the pattern, then at most 128 characters.
	 * The first failure shows a dialog. The first character must be a letter. Inside the character
	 * class, " -\$" is a range from space to '$', so space and ! " # $ pass, while a lone hyphen
	 * is not in the set. Any exception counts as invalid.
	 */
	public boolean valRptGrpName(JTextField rptGrpName) {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "valRptGrpName", "", "",
						"Method called");
			String strRptGrpName = rptGrpName.getText();
			if (strRptGrpName.equals("")) {
				JOptionPane
						.showMessageDialog(null,
								"Please enter report group name.",
								"ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			} else {
				Pattern pattern1;
				Matcher matcher;

				pattern1 = Pattern
						.compile("^[a-zA-Z][a-zA-Z0-9\\/%()_;:,. -\\$]*$");
				matcher = pattern1.matcher(strRptGrpName);
				if (!matcher.matches()) {
					JOptionPane
							.showMessageDialog(
									null,
									"Please enter valid report group name.\r\nReport group name must start with Alpha. \r\nMaximum length should be 128. \r\nAllowed characters are alpha, numeric, space and special "
											+ "characters (/ % ( ) _ ; : , . )",
									"ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				// Reached only after the pattern matched, so an over-long name that also has a bad
				// character gets the pattern message.
				if (strRptGrpName.length() > 128) {
					JOptionPane
							.showMessageDialog(
									null,
									"Report group name can't be greater then 128 characters.",
									"ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			return true;

		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * The same rules as the group name: start with a letter, at most 128 characters, pattern
	 * checked before length.
	 */
	public boolean valRptName(JTextField rptName) {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "valRptName", "", "",
						"Method called");
			boolean flagChk = false;
			String strRptName = rptName.getText();
			if (strRptName.equals("")) {
				JOptionPane.showMessageDialog(null,
						"Please enter report name.", "ERROR",
						JOptionPane.ERROR_MESSAGE);
				return false;
			} else {
				Pattern pattern1;
				Matcher matcher;
				// The class gets an extra literal space, which the space-to-'$' range already
				// allows, so the accepted characters match the group-name check.
				pattern1 = Pattern
						.compile("^[a-zA-Z][a-zA-Z0-9\\/%( )_;:,. -\\$]*$");
				matcher = pattern1.matcher(strRptName);
				if (matcher.matches()) {
					flagChk = true;
				}
				if (!flagChk) {
					JOptionPane
							.showMessageDialog(
									null,
									"Please enter valid report name.\r\nReport name must start with Alpha. \r\nMaximum length should be 128. \r\nAllowed characters are alpha, numeric, space and special "
											+ "characters (/ % ( ) _ ; : , . )",
									"ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				if (strRptName.length() > 128) {
					JOptionPane
							.showMessageDialog(
									null,
									"Report name can't be greater then 128 characters.",
									"ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Same check order as the group name, with a 256-character limit. The leading-letter rule
	 * applies here too, so a description that starts with a digit is rejected.
	 */
	public boolean valRptDescription(JTextArea rptDescription) {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "valRptDescription",
						"", "", "Method called");
			String strRptGrpDescription = rptDescription.getText();
			if (strRptGrpDescription.equals("")) {
				JOptionPane
						.showMessageDialog(null,
								"Please enter report description.",
								"ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			} else {
				Pattern pattern1 = Pattern
						.compile("^[a-zA-Z][a-zA-Z0-9\\/%()_;:,. -\\$]*$");
				Matcher matcher = pattern1
						.matcher(strRptGrpDescription);
				if (!matcher.matches()) {
					JOptionPane
							.showMessageDialog(
									null,
									"Please enter valid report description.\r\nReport description must start with Alpha. \r\nMaximum length should be 256. \r\nAllowed characters are alpha, numeric, space and special "
											+ "characters (/ % ( ) _ ; : , . )",
									"ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				if (strRptGrpDescription.length() > 256) {
					JOptionPane
							.showMessageDialog(
									null,
									"Report description can't be greater then 256 characters.",
									"ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public String getRptDesc() {
		return this.strRptDesc;
	}

	/**
	 * Asks the graph-name source for a '|'-separated type string. The graph counts as vector when
	 * field 0 (indices kept per group) or field 2 (indices kept per graph) is "vector". Both ids
	 * must be numeric strings; a parse failure, a short result or any other exception returns
	 * false.
	 */
	public boolean isVector(String strGrpId, String strGraphId) {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "isVector", "", "",
						"Method called. " + "GroupId = " + strGrpId
								+ ", Graph Id = " + strGraphId);
			String strRetInfo = graphNameObj.getGroupTypeGraphTypeAndNumOfIndices(
					Integer.parseInt(strGrpId), Integer.parseInt(strGraphId));

			String[] strAryStaticGraph = rptUtilsBean.strToArrayData(strRetInfo,
					"|");

			if (strAryStaticGraph[0].equals("vector") || strAryStaticGraph[2].equals("vector"))
				return true;
			return false;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Prefix match on the display name, so any suffix after the fixed title still counts.
	 */
	public boolean isUSFlashGraph(String grapName) {
		if (grapName
				.startsWith("Average Page Response Time (Geographic Display)")) {
			return true;
		} else
			return false;
	}

	/**
	 * Needs mainFrame, which only createAndShowComponent sets.
	 */
	public void closeAnalysisFrame() {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "closeAnalysisFrame", "", "",
					"Method called");
		mainFrame.dispose();
	}

	/**
	 * Computes one derived graph and wraps it in a one-element TimeSeriesCollection array. The
	 * panel's TimeBasedTestRunData is looked up by the panel's data type, DerivedDataLayer runs
	 * over it for this test run, and the layer is passed to getTimeSeriesForGivenGraphNums.
	 * Returns null when that data is missing, when the layer reports failure, or on any exception.
	 * The single slot is null when the layer gives no series.
	 */
	public TimeSeriesCollection[] createTimeSeriesForDerived(int derivedGraphNum, String derivedGraphFormula,String derivedGraphName, int panelIndx, String patternFormula, String patternStr) {
			
		try{
		  Log.debugLogAlways(className,
					"createTimeSeriesForDerived", "", "",
					"Method called. derivedExpression = "
							+ derivedGraphFormula + ", graphName = "
							+ derivedGraphName + ", graphIndxNotPresent = "
							+ graphIndxNotPresent + ", pattern = " + patternStr);
			TimeSeriesCollection[] arrTimeSeriesCollObj = null;
			TimeBasedTestRunData timeBasedTestRunData = null;

			// Data is picked by the panel's data type, so panels that show different data kinds
			// compute from different data.
			timeBasedTestRunData = Start.rightPane.testRunData
					.getTimeBasedTestRunDataByKey(Start.rightPane.graphPanel[panelIndx]
							.getPanelProperties().getPanelDataType());

			if (timeBasedTestRunData == null) {
				Log.errorLog(className, "", "", "",
						"TimeBasedTestRunData is null for "
								+ Start.rightPane.graphPanel[panelIndx]
										.getPanelProperties().getPanelDataType());
				return null;
			}
			DerivedDataLayer derivedDataLayerObj = new DerivedDataLayer(
					timeBasedTestRunData, testRun);
			// Each argument is a single-element array because the layer accepts several graphs per
			// call; index 0 of every array describes this graph.
			boolean res=derivedDataLayerObj.getDerivedData(new int[] { derivedGraphNum },new String[] { derivedGraphFormula }, new String[] { derivedGraphName }, new String[]{patternFormula}, new String[] { patternStr });

			if (res == false) {
				Log.debugLogAlways(className,"", "", "","TimeBasedTestRunData is null for "+ Start.rightPane.graphPanel[panelIndx]. getPanelProperties().getPanelDataType() + ". Please check Error Logs.");
				return null;
			}
			GraphPanel curGraphPanel = Start.rightPane.graphPanel[panelIndx];
			PanelProperties curPanelProp = curGraphPanel
					.getPanelProperties();
			// The key is built from the panel properties with the derived flag set, then passed on
			// and logged.
			PanelGraphProperties panelGraphPropNew = new PanelGraphProperties();
			panelGraphPropNew.setDerived(true);
			// Key for input data
			String key = panelGraphPropNew.getGraphTimeSeriesKey(curPanelProp);

			if (Start.debugLevel > 3)
				derivedDataLayerObj.printDerivedData();

			Log.debugLogAlways(className,
					"createTimeSeriesForDerived", "", "",
					"Method End. derivedExpression = " + derivedGraphFormula
							+ ", graphName = " + derivedGraphName
							+ ", key = " + key);

			arrTimeSeriesCollObj = getTimeSeriesForGivenGraphNums(derivedDataLayerObj, new int[] { derivedGraphNum },
					new String[] { derivedGraphFormula },
					new String[] { derivedGraphName }, panelIndx, key ,new String[] { patternFormula });

			return arrTimeSeriesCollObj;
		} catch (Exception e) {
			Log.stackTraceLog(className, "createTimeSeriesForDerived", "", "",
					"Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Builds one slot per graph number, in the order of graphNums, using the panel's elapsed or
	 * absolute time setting. Before each GraphTimeSeries is made, the graph's name becomes
	 * timeSeriesTitle. Its line colour is the shared color field, or a palette entry at graphNo
	 * minus 250001; graph 250005 uses palette index 4. Slots with a null series stay null, so
	 * callers must check each element. Returns null on any exception.
	 */
	public TimeSeriesCollection[] getTimeSeriesForGivenGraphNums(DerivedDataLayer  derivedDataLayerObj, int[] graphNums, String[] derivedGraphFormula, String[] derivedGraphName, int panelIndx, String key, String[]patternFormula)
	{
		try {
			Log.debugLogAlways(className,"getTimeSeriesForGivenGraphNums", "", "", "Method called.");

			TimeSeriesCollection[] arrTimeSeriesCollObj = new TimeSeriesCollection[graphNums.length];

			boolean isElapsed = Start.rightPane.graphPanel[panelIndx].getPanelProperties().isElapsedTime();

			for (int graphnumIdx = 0; graphnumIdx < graphNums.length; graphnumIdx++) 
			{
				int graphNo = graphNums[graphnumIdx];
				String derivedName = derivedGraphName[graphnumIdx];

				TimeSeries timeSeries = derivedDataLayerObj.getTimeSeriesForDerivedGraph(graphNo, isElapsed);
				
				// Shared field: any later series naming reads the last name set here.
				this.timeSeriesTitle = derivedName;
				
				GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(GraphUniqueKeyDTO.DERIVED_GRAPH);
				graphUniqueKeyDTO.setGraphType(GraphUniqueKeyDTO.DERIVED_GRAPH);
				GraphTimeSeries curGraphTimeSeries = new GraphTimeSeries(Start.rightPane, graphUniqueKeyDTO, timeSeriesTitle);

				curGraphTimeSeries.isElapsed = isElapsed;
				
				curGraphTimeSeries.setVisibleGraphTimeSeries(timeSeries);
				// A null color falls back to the palette; genDerivedGraph sets this field to the
				// graph's own colour.
				if(color == null)
					curGraphTimeSeries.setLineColor(NSColor.lineColor(graphNo - 250001));
				else
					curGraphTimeSeries.setLineColor(color);

				Log.debugLogAlways(className,"getTimeSeriesForGivenGraphNums", "", "",
						"Inserting graphTimeSeries for the derived graph number = "+ graphNo + " ,and key = " + key);

				//For checking of derived data is present or not
				if (timeSeries != null) 
				{
					arrTimeSeriesCollObj[graphnumIdx] = new TimeSeriesCollection();
					arrTimeSeriesCollObj[graphnumIdx].addSeries(timeSeries);
				}
			}
			
			return arrTimeSeriesCollObj;
		} catch (Exception e) {
			Log.stackTraceLog(className,
					"getTimeSeriesForGivenGraphNums", "", "", "Exception - ",
					e);
			return null;
		}
	}


	/**
	 * Formats epoch milliseconds with the given pattern, in the given zone, or in the JVM default
	 * zone when the zone is null. Returns an empty string if the pattern is invalid.
	 */
	public String convertDateTimeStampToFormattedString(long timeStamp,
			String dateFormatStr, TimeZone timeZone) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormatStr);
			if (timeZone != null) {
				sdf.setTimeZone(timeZone);
			}
			Date dt = new Date(timeStamp);
			return sdf.format(dt);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	

	/**
	 * Pairs raw values with the test run's sample times and stops at the shorter of the two
	 * lengths, so extra values or extra samples are dropped. Elapsed mode turns each sample's
	 * sequence number into an offset from the run start; absolute mode uses the stored timestamp
	 * in the test-run time zone. Every value goes through setScale. Returns null if either input
	 * is null or anything throws.
	 */
	private TimeSeries addRawDatatToGetSeries(double[] tmpValues,
			TimeBasedTestRunData timeBasedTestRunData,
			boolean isElapsed) 
			{
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className,
						"addRawDatatToGetSeries", "", "",
						"Method Called. isElapsed = " + isElapsed);

			if (tmpValues == null || timeBasedTestRunData == null) {
				Log.errorLog(className,
						"addRawDatatToGetSeries", "", "",
						"Method Called. isElapsed = " + isElapsed);
				return null;
			}
			TimeSeries timeSeries = new TimeSeries(timeSeriesTitle,
					Millisecond.class);

			int len;

			// Example: 120 values and 100 samples give len 100; 80 values and 100 samples give 80.
			if (tmpValues.length <= timeBasedTestRunData.getDataItemCount()) {
				len = tmpValues.length;
				
			} else {
				len = timeBasedTestRunData.getDataItemCount();
				
			}
			long interval = Start.rightPane.testRunData.interval;
			// The interval is added to millisecond timestamps in getElapsedTime, so it is treated
			// as milliseconds per sample.
			if (isElapsed) {
				for (int dataSeqNumIdx = 0; dataSeqNumIdx < len; dataSeqNumIdx++) {
					double dSeqNum = timeBasedTestRunData.getSeqNumByIndex(dataSeqNumIdx);
					double data = tmpValues[dataSeqNumIdx];
					data = setScale(data);
					// addOrUpdate overwrites the value when two samples land on the same
					// millisecond, so the series never holds duplicate times.
					timeSeries.addOrUpdate(getElapsedTime(dSeqNum, interval), data);
				}
			} else {
				for (int dataSeqNumIdx = 0; dataSeqNumIdx < len; dataSeqNumIdx++) {
					long tmpDataTime = timeBasedTestRunData
							.getTimeStampByIndex(dataSeqNumIdx);
					double data = tmpValues[dataSeqNumIdx];
					data = setScale(data);
					timeSeries.addOrUpdate(
							getAbsoluteTime(tmpDataTime), data);
				}
			}
			return timeSeries;
		} catch (Exception e) {
			Log.stackTraceLog(className, "addRawDatatToGetSeries",
					"", "", "Exception - ", e);
			return null;
		}
	}

	/**
	 * Rounds to three decimals with half-even rounding, so 0.0625 becomes 0.062 and 1.23456
	 * becomes 1.235. NaN and infinities are logged and charted as 0, and any other failure also
	 * returns 0.
	 */
	private double setScale(double tmpValues) {
		try
		{
			// BigDecimal can't represent infinity or NaN
			if (Double.isInfinite(tmpValues) || Double.isNaN(tmpValues)) {
				Log.errorLog(className, "setScale", "",
						"", "tmpValues = " + tmpValues);
				tmpValues = 0;
			}
			BigDecimal bd = new BigDecimal(tmpValues).setScale(3,
					BigDecimal.ROUND_HALF_EVEN);
			return bd.doubleValue();
		} catch (Exception e) {
			Log.stackTraceLog(className, "setScale", "", "",
					"Exception - ", e);
			return 0;
		}
	}

	/**
	 * Reads the timestamp in trTimeZone, which the constructor sets.
	 */
	private Millisecond getAbsoluteTime(long tmpDataTime) {
		return new Millisecond(new Date(tmpDataTime), trTimeZone);
	}

	/**
	 * Maps a sample sequence number to wall-clock time: start date plus seqNum times the interval
	 * in milliseconds, split into fields with the deprecated Date getters, which use the JVM
	 * default zone. The millisecond field comes from the offset alone. Example: seqNum 3 and
	 * interval 5000 place the point 15 seconds after the start with milliseconds 0; seqNum 2.5 and
	 * interval 1000 give an offset of 2500 and milliseconds 500.
	 */
	private Millisecond getElapsedTime(double curSeqNum, long interval) 
	{
		Date startDate = Start.rightPane.testRunData.startDate;
		Date d = new Date((long) ((double) startDate.getTime() + (curSeqNum
				* interval)));
		int milliSec = (int)(curSeqNum * interval) % 1000;
		int sec = d.getSeconds();
		int min = d.getMinutes();
		int hour = d.getHours();
		int year = d.getYear()+1900;
		int month = d.getMonth()+1;
		int day = d.getDate();
		return new Millisecond(milliSec, sec, min, hour, day, month, year);
	}
		

	/**
	 * Required by ListSelectionListener; no list event is handled.
	 */
	public void valueChanged(ListSelectionEvent e) {
	}

	/**
	 * Routes events by source class name, then by combo name, action command or trimmed button
	 * text. The class name must equal "class javax.swing.JComboBox" exactly, so tierNameCombo
	 * events also land in the combo branch, where neither name matches and nothing happens. The
	 * ADD_LOAD_METRIC test comes before the button-text test; otherwise the load button, labelled
	 * Add or Update, would start the report validation path.
	 */
	public void actionPerformed(ActionEvent ae) {
		// UIManager defaults are global, so every option pane and panel created after this point,
		// anywhere in the application, gets this background.
		UIManager.put("OptionPane.background", NSColor.leftPanelcolor());
		UIManager.put("Panel.background",NSColor.leftPanelcolor());
		Object source = ae.getSource();
		if (ae.getSource().getClass().toString()
				.equals("class javax.swing.JComboBox")) {
			// This local variable hides the field of the same name; the field is reached as
			// this.groupNameCombo below.
			JComboBox groupNameCombo = ((JComboBox) ae.getSource());
			String cmbName = groupNameCombo.getName().trim();
			String checkVector;
			if ("groupNameCombo".equals(cmbName)) {
				// Repopulating the graph combo leaves its placeholder at index 0 selected, so the
				// else branch below normally runs right after a group change.
				groupNameSelected(groupNameCombo.getSelectedItem().toString());

				try {
					if (graphNameCombo.getSelectedIndex() > 0
							&& this.groupNameCombo.getSelectedIndex() > 0) {
						// getGraphId runs first because it also refreshes strGrpId, which isVector
						// then reads.
						int id = getGraphId(graphNameCombo.getSelectedItem()
								.toString().trim());
						checkVector = isVector(strGrpId + "", id + "") == true ? "vector"
								: "notVector";

						if (Start.debugLevel > 0)
							Log
									.debugLogAlways(className, "actionPerformed",
											"", "",
											"GroupNameCombo clicked. checkVector = "
													+ (checkVector.equals("vector")));

						// Vector graphs enable the All/Specified choice and default to All.
						if (checkVector.equals("vector")) {
							allRadioUpper.setEnabled(true);
							specifiedRadioUpper.setEnabled(true);
							allRadioUpper.setSelected(true);
						} else {
							// Scalar graphs have no indices, so the indices input is cleared and
							// locked and both radios are disabled.
							indicesField.setText("");
							indicesField.setEnabled(false);
							selectIndicesButton.setEnabled(false);
							allRadioUpper.setEnabled(false);
							specifiedRadioUpper.setEnabled(false);
							allRadioUpper.setSelected(false);
						}
					} else {
						indicesField.setText("");
						indicesField.setEnabled(false);
						selectIndicesButton.setEnabled(false);
						allRadioUpper.setEnabled(false);
						specifiedRadioUpper.setEnabled(false);
						allRadioUpper.setSelected(false);
					}
				} catch (Exception e) {
					Log.stackTraceLog(className, "actionPerformed", "",
							"", "Exception - ", e);
				}

			} else if ("graphNameCombo".equals(cmbName)) {
				// Same enabling rules as the group branch, except that All is not deselected for a
				// scalar graph.
				try {
					if (graphNameCombo.getSelectedIndex() > 0
							&& this.groupNameCombo.getSelectedIndex() > 0) {
						int id = getGraphId(graphNameCombo.getSelectedItem()
								.toString().trim());
						checkVector = isVector(strGrpId + "", id + "") == true ? "vector"
								: "notVector";
						if (Start.debugLevel > 0)
							Log
									.debugLogAlways(className, "actionPerformed",
											"", "",
											"GraphNameCombo clicked. checkVector = "
													+ (checkVector.equals("vector")));

						if (checkVector.equals("vector")) {
							allRadioUpper.setEnabled(true);
							specifiedRadioUpper.setEnabled(true);
							allRadioUpper.setSelected(true);
						} else {
							indicesField.setText("");
							indicesField.setEnabled(false);
							selectIndicesButton.setEnabled(false);
							allRadioUpper.setEnabled(false);
							specifiedRadioUpper.setEnabled(false);
						}
					} else {
						indicesField.setText("");
						indicesField.setEnabled(false);
						selectIndicesButton.setEnabled(false);
						allRadioUpper.setEnabled(false);
						specifiedRadioUpper.setEnabled(false);
					}
				} catch (Exception e) {
					Log.stackTraceLog(className, "actionPerformed", "",
							"", "GraphNameCombo selected. Exception - ", e);
				}
			}
		} else if (ae.getActionCommand().equals("ADD_LOAD_METRIC")) {
			// All tier and range checks must pass before the expression is parsed, so the config
			// only receives an expression after its fields are valid.
			if (validateLoadBasedFields()) {
				String tierName = tierNameCombo.getSelectedItem().toString();
				String minLoad = txtMinLoad.getText().toString();
				String maxLoad = txtMaxLoad.getText().toString();
				String bucketSize = txtBucketSize.getText().toString();

				// derived formula validation
				String derivedExp = jtaDerivedExp.getText();
				StringBuffer errdisplayMsg=new StringBuffer();
				ArrayList arrParsedDerivedExp=null;
				// Expressions containing PATTERN or [ALL] are parsed with the fourth parser
				// argument set to true.
				if((derivedExp.contains("PATTERN") || derivedExp.contains("[ALL]")))
					arrParsedDerivedExp=ParseDerivedExp.getParsedDerivedExpListListFromReports(derivedExp, errdisplayMsg,graphNameObj,true,true);
				else
					arrParsedDerivedExp=ParseDerivedExp.getParsedDerivedExpListListFromReports(derivedExp, errdisplayMsg,graphNameObj,false,true);

				if(arrParsedDerivedExp == null || arrParsedDerivedExp.size() == 0) {
					String errStr="";
					// When the message starts with Error, only the text after "Error:" is shown;
					// otherwise, or when that part is empty, the whole message is shown.
					if(errdisplayMsg.toString().startsWith("Error"))
					    errStr=errdisplayMsg.toString().split("Error:")[1];
					if(errStr.equals(""))
					    errStr=errdisplayMsg.toString();
					
					JOptionPane.showMessageDialog(null, errStr, "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// Starts at 1 and becomes 2 when any aggregate name appears, or when an operator
				// follows a complete reference. The keywords are matched as substrings anywhere in
				// the text, names included.
				int graphType = 1;
			
				if(derivedExp.contains("AVG")
						|| derivedExp.contains("COUNT")
						|| derivedExp.contains("MIN")
						|| derivedExp.contains("MAX")
						|| derivedExp.contains("SUMCOUNT")
						|| derivedExp.contains("SUM")
						)
				{
						graphType = 2; 
				}
				
				else
				{
					// Counts the closing braces and brackets seen so far. An operator counts only
					// after two '}' and a ']' have passed, or exactly two '}' with no brackets at
					// all. Examples: "{G}{H}[a] + {G}{K}[b]" becomes 2 at the '+', "{G}{H} / 2"
					// becomes 2, and "{G}{H}[a]" alone stays 1. An operator before the first
					// complete reference is ignored.
					char[] charAt = derivedExp.toCharArray();
					int cnt = 0;
					int bracketCount = 0;
					int vectorCount = 0;
					int opsFound = 0;
					for (int i = 0; i < derivedExp.length(); i++) 
					{
						char c = charAt[i];
						if (c == '}')
							cnt++;
						if (c == ']')
							bracketCount++;
						if (c == '[')
							vectorCount++;

						if ((cnt >= 2 && bracketCount >= 1)
								|| (cnt == 2 && bracketCount == 0 && vectorCount == 0)) 
						{
							if (c == '+' || c == '-' || c == '*' || c == '/' || c == ',') 
							{
								opsFound = 1;
							} 
						}
					}
					if(opsFound!=0)
						graphType = 2;
				}
				
				
				Log.debugLogAlways(className, "actionPerformed", "", "","ADD_LOAD_METRIC graphType = " + graphType + ", derivedExp = " + derivedExp); 
									   					
				// setLoadMetricObject reads the slots in this order: tier, expression, min, max,
				// bucket, graph type as a byte, then the trimmed raw text. Type 2 keeps the raw
				// text in slot 1; type 1 stores the first parsed expression there.
				Vector vTmp = new Vector();
				vTmp.add(tierName);
				if (graphType == 2)
					vTmp.add(derivedExp);
				else
					vTmp.add(arrParsedDerivedExp.get(0));					
				vTmp.add(minLoad);
				vTmp.add(maxLoad);
				vTmp.add(bucketSize);
				vTmp.add((byte) graphType);
				vTmp.add(derivedExp.trim());
				alertBaselineConfig.setLoadMetricObject(vTmp,isEditMode);
				// The frame closes only after the data is handed on; it stays open when validation
				// or parsing fails.
				if (mainFrame != null)
					mainFrame.dispose();
			}
		}else if (ae.getSource().getClass().toString().equals("class javax.swing.JButton")) 
		{
			JButton addButton = ((JButton) ae.getSource());
			String actionCmd = ae.getActionCommand();
			String btnAddName = addButton.getText().trim();
			// Add and Update share this path; createAddCancelBtnSet picks the label from edit
			// mode.
			if (btnAddName.equals("Add") || btnAddName.equals("Update")) 
			{
				// Validation and graph creation run on a thread of their own, off the event thread
				// that delivered this action. The button stays disabled until that thread ends, so a
				// second click of a double click starts no second add.
				addButton.setEnabled(false);
				Runnable task = new Runnable() {
					public void run() {
						try {
							// The checks run in order and stop at the first failure, which has
							// already shown its own dialog.
							if (!valRptGrpName(reportGroupNameField)) {
								Log.errorLog(className, "actionPerformed", "",
										"",
										" Group Name  = "
												+ reportGroupNameField
														.getText()
														+ " is not valid.");
								return;
							}
							if (!valRptName(reportNameField))
                            {
                                Log.errorLog(className, "actionPerformed", "","", " Report Name  = "+ reportNameField.getText() + " is not valid.");
                                return;
                            }
							if (!valRptDescription(reportDescriptionArea)) {
								Log.errorLog(className, "actionPerformed", "","" ,
										" Report description  = "
												+ reportDescriptionArea
														.getText()
														+ " is not valid.");
								return;
							}
							if (reportNameField.getText().trim().equals("")) {
								Log.errorLog(className, "actionPerformed", "","", " Report Name  = "+ reportNameField.getText() + " is not valid.");
								return;
							}

							String derGrpRptName = reportNameField.getText().trim();
							String derGrpRptDesc = reportDescriptionArea.getText().trim();
							String derGrpRptExp = jtaDerivedExp.getText().toString().trim();
							String derGroupName = reportGroupNameField.getText().trim();
							String derIndices = indicesField.getText().trim();

							// Fresh properties for each click. PATTERN# formulas also carry the
							// group and graph ids picked when the indices window was opened, and
							// the indices text as their pattern.
							DerivedGraphProperties derivedGraphProperies = new DerivedGraphProperties();
							
							if (derGrpRptExp.contains("PATTERN#")) {
								derivedGraphProperies.setPatternFormula(derGrpRptExp);
								derivedGraphProperies.setDerivedGraphFormula(derGrpRptExp);
								derivedGraphProperies.setGroupId(groupIdForPattern);
								derivedGraphProperies.setGraphId(graphIdForPattern);
								derivedGraphProperies.setDerivedGraphName(derGrpRptName);
								derivedGraphProperies.setDerivedGroupDesc( derGrpRptDesc);
								derivedGraphProperies.setDerivedGroupName(derGroupName);
								derivedGraphProperies.setPattern(derIndices);
							} 
							else {
								derivedGraphProperies
										.setDerivedGraphFormula(derGrpRptExp);
								derivedGraphProperies
										.setDerivedGraphName(derGrpRptName);
								derivedGraphProperies
										.setDerivedGroupDesc(derGrpRptDesc);
								derivedGraphProperies
										.setDerivedGroupName(derGroupName);
							}
							// Runs on this add thread, not on the event thread.
							generateDerivedGraphByRptNameGrpName(derivedGraphProperies,false);
						} catch (Exception e) {
							Log.stackTraceLog(className, "actionPerformed", "",
									"", "Exception - ", e);
							mainFrame.dispose();
						} finally {
							addButton.setEnabled(true);
						}
					}
				};
				Thread t = new Thread(task, "ThAddingDerivedGraph");
				t.start();
			}  else if ("Add Graph".equals(btnAddName)) {
				 // Appends one reference for the chosen group and graph: "{group}{graph}" for
				 // scalars, "{group}{graph}[ALL]" when All is chosen, or "{group}{graph}[text]"
				 // with the indices field's text. It always appends at the end, with no separator,
				 // and clears flag so the next operator also appends.
				 try {
                     String strGrupName = "";
                     String strRptName = "";
                     String strInfoReport = "";
                     String strInfoReportMod = "";

                     int index = 0;
                     if (graphNameCombo.getSelectedIndex() == 0
                                     || this.groupNameCombo.getSelectedIndex() == 0) {
                             JOptionPane.showMessageDialog(null,"First select the graph to add", "ERROR",JOptionPane.ERROR_MESSAGE);
                             return;
                     }
                     strRptName = graphNameCombo.getSelectedItem().toString().trim();
                     // Must come before the isVector calls, because getGraphId also sets strGrpId.
                     index = getGraphId(strRptName);
                     strGrupName = groupNameCombo.getSelectedItem().toString().trim();
                     String indicesInfo="";
                     flag=false;
                     // Check for vector
                     if (isVector(strGrpId + "", index + "") == true) {
                             if (allRadioUpper.isSelected()) {
                                     indicesField.setText("");
                                     indicesField.setEnabled(false);
                                     selectIndicesButton.setEnabled(false);
                                     indicesInfo="ALL";
                             } else
                            	 indicesInfo = indicesField.getText().trim();
                     }

                     // For non vector, for vector then selected formula
                     if (!specifiedRadioUpper.isSelected()
                                     || !indicesInfo.equals("") || isVector(strGrpId + "", index + "") == false) {
                     } else {
                             // Reached only for a vector graph with Specified chosen and an empty
                             // indices field.
                             JOptionPane.showMessageDialog(null,"Please select at least one indices.","ERROR", JOptionPane.ERROR_MESSAGE);
                             return;
                     }

                     if (indicesInfo.equals("")) {
                             strInfoReport = "{" + strGrupName + "}" + "{"
                                             + strRptName.toString() + "}";
                     } else {
                             strInfoReport ="{" + strGrupName + "}"+ "{" + strRptName.toString() + "}"+  "" +  "["+ indicesInfo + "]";
                             
                             // The pattern variant uses indices1 from setIndices and is only
                             // logged here.
                             if(isPatternEnable)
                                 strInfoReportMod ="{" + strGrupName + "}"+ "{" + strRptName.toString() + "}"+  "" +  "["+ indices1 + "]";


                             if(Start.debugLevel > 0)
                                 Log.debugLogAlways(className, "actionPerformed", "", "", "textForPattern = "+strInfoReportMod);
                     }

                     jtaDerivedExp.append(strInfoReport);
             } catch (Exception e) {
                     Log.stackTraceLog(className, "actionPerformed", "", "","Exception - ", e);
                     return;
             }

     			}  else if ("+".equals(actionCmd) || "-".equals(actionCmd)
										|| "*".equals(actionCmd) || "/".equals(actionCmd)
										|| "(".equals(actionCmd) || ")".equals(actionCmd) || ",".equals(actionCmd)
										||"AVG".equals(actionCmd)||
										"MIN".equals(actionCmd)||"MAX".equals(actionCmd)||"SUM".equals(actionCmd)||DerivedGraphInfo.DERIVED_SUM_COUNT_NAME.equals(actionCmd)||
										DerivedGraphInfo.DERIVED_COUNT_NAME.equals(actionCmd)) {

								// With no recorded caret, the token is appended with a space on
								// each side, or with only a trailing space into an empty area.
								// With a caret, it is spliced in at caretExp with no spaces, and
								// flag is cleared so later tokens append again.
								if(!flag){
										if (jtaDerivedExp.getText().equals(""))
												jtaDerivedExp.append(actionCmd + " ");
										else
											jtaDerivedExp.append(" " + actionCmd + " ");
								}
								else{
									if (jtaDerivedExp.getText().equals(""))
										jtaDerivedExp.append(actionCmd + " ");
									else
									{
										// insert the operator at the caret position
										expression =jtaDerivedExp.getText();
										// A caret past the last character is clamped to the
										// length, which appends. Example: text "A+B", caretExp 1
										// and "*" give "A*+B".
										if(caretExp > (expression.length()-1))
											caretExp = expression.length();

										String firstStr=expression.substring(0, caretExp); 
										String seconStr ="";
										if(caretExp < expression.length())
											seconStr = expression.substring(caretExp, expression.length()); 
																											
										String str3 = firstStr+actionCmd+seconStr;
										 jtaDerivedExp.setText(str3);
										}
									flag=false;
									}
					 			}									
				else if ("Select Indices".equals(btnAddName)) {
					if (graphNameCombo.getSelectedIndex() == 0
							|| this.groupNameCombo.getSelectedIndex() == 0) {
						JOptionPane.showMessageDialog(null,
								"First select the graph to select indices.",
								"ERROR", JOptionPane.ERROR_MESSAGE);
						return;
					} else {
						int index = getGraphId(graphNameCombo.getSelectedItem().toString().trim());
						String[] arrGetVectorData = null;
						// Field 0 of the type string marks indices kept per group and field 2
						// indices kept per graph; either way, the names feed the indices window.
						String[] strAryStaticGraph = rptUtilsBean.strToArrayData(graphNameObj.getGroupTypeGraphTypeAndNumOfIndices(strGrpId, index),"|");
						if (strAryStaticGraph[0].equals("vector")) 
						{
							arrGetVectorData = graphNameObj.getNameOfGroupIndicesByGroupId(strGrpId);
						} 
						else if (strAryStaticGraph[2].equals("vector")) 
						{
							arrGetVectorData = graphNameObj.getNameOfIndicesByGroupIdAndGraphId(strGrpId,index);
						}

						if (arrGetVectorData == null) {
							JOptionPane.showMessageDialog(null,
									"Selected graph is not vector type.",
									"ERROR", JOptionPane.ERROR_MESSAGE);
							return;
						}

						openIndicesWindow(arrGetVectorData);
					}
				}
				else if ("Cancel".equals(btnAddName)) {
					closeAnalysisFrame();
				}

			} else if (ae.getSource().getClass().toString().equals("class javax.swing.JRadioButton")) {
				JRadioButton radioSelected = (JRadioButton) source;
				// Specified unlocks manual entry and the picker; choosing All locks them again.
				if (radioSelected == specifiedRadioUpper) {
					selectIndicesButton.setEnabled(true);
					indicesField.setEnabled(true);
				} else if (allRadioUpper.isSelected()) {
					indicesField.setEnabled(false);
					selectIndicesButton.setEnabled(false);
				}
			} 
	}
	/**
	 * Parses the formula, adds the derived graph to the left pane's tree and draws it. Two
	 * questions pick one of four layouts: does checkDuplicateName report the group name as
	 * existing, and did parsing give vector names (scalarOnly forces this to no). Vector layouts
	 * add a parent node plus one child per name and drop the parent on the active panel. Scalar
	 * layouts add one graph node, record the name in hmDerivedGroup and call genDerivedGraph. In
	 * edit mode the old node is removed first. Exceptions are only logged.
	 */
	public void generateDerivedGraphByRptNameGrpName(final DerivedGraphProperties derivedGraphProperies , final boolean scalarOnly) 
	{try{
							if(Start.debugLevel > 0)
								Log.debugLogAlways(className,"generateDerivedGraphByRptNameGrpName", "", "","Method called. derivedGraphProperies = " + derivedGraphProperies.toString()); 
							
							ArrayList arrVectorExpList= new ArrayList ();
							// An empty formula stops here, before any counter or tree change.
							if (derivedGraphProperies.getDerivedGraphFormula().equals("")) {
									showErrorMsg("Please enter derived graph expression.");
									return;
							}
							newFormula="";
							
							// The pattern flag is off while the pattern is resolved and parsed;
							// the worker restores this saved value after parsing.
							final boolean tmpisPatternEnabled=isPatternEnable;
							if(derivedGraphProperies.getPatternFormula().contains("PATTERN#"))
							{
								setPatternEnable(false);
								newFormula=changeFormulaForPattern(derivedGraphProperies.getPatternFormula().replaceAll("PATTERN#", ""));		
							}
							else
								newFormula = derivedGraphProperies.getDerivedGraphFormula();
							
							final String originalExpression=derivedGraphProperies.getDerivedGraphFormula();
							final String originalReportName=derivedGraphProperies.getDerivedGraphName();
							
							// Created empty when the form was never built, so later reads of their
							// text return empty strings.
							if(jtaDerivedExp == null)
								jtaDerivedExp = new JTextArea();
							if(indicesField == null)
								indicesField = new JTextField();

							if(Start.debugLevel > 0)
								Log.debugLogAlways(className, "generateDerivedGraphByRptNameGrpName", "", "", "isPatternEnable = "+isPatternEnable +", newFormula = "+newFormula);
							
							 Runnable task = new Runnable() {
								 public void run(){
								if(Start.debugLevel > 1) Log.debugLogAlways(className,"generateDerivedGraphByRptNameGrpName", "", "","Starting Thread .........");										
					  			Start.progressBar.setLabelMsg("Validating and Parsing Derived Formula. Please Wait.....");									  
					  			Start.progressBar.setVisible(true);
					  			// A new buffer for each parse keeps messages from an earlier run
					  			// out of the check below.
					  			errDisplayMsg = new StringBuffer();
				  				arrParsedDerivedExpList=ParseDerivedExp.getParsedDerivedExpList(newFormula, errDisplayMsg,graphNameObj);
								setPatternEnable(tmpisPatternEnabled);
								Start.progressBar.setVisible(false);
							} };
				        // parse the formula on a worker thread and wait until it is done
				        Thread thread = new Thread(task, "derivedDataValidationThread");
				        // A cached pool runs the single task. shutdown lets isTerminated become
				        // true once parsing ends, and the loop spins until then, so both parse
				        // results are set before they are read.
				        ExecutorService executor = Executors.newCachedThreadPool();
				        executor.execute(thread);
				        executor.shutdown();
				        while(!executor.isTerminated());
				        
						if(Start.debugLevel > 0)
							Log.debugLogAlways(className, "generateDerivedGraphByRptNameGrpName", "", "", "arrParsedDerivedExpList = "+arrParsedDerivedExpList);
						// A null result with no message ends quietly. A message, a null result or
						// an empty list shows the message and stops.
						if(errDisplayMsg.toString().trim().equals("") && arrParsedDerivedExpList==null)
							return;
						else if(!errDisplayMsg.toString().trim().equals("") || arrParsedDerivedExpList==null || arrParsedDerivedExpList.size() == 0) 
						{
								showErrorMsg(errDisplayMsg.toString());
								return;
						}

						if(Start.debugLevel > 1) Log.debugLogAlways(className, "generateDerivedGraphByRptNameGrpName","", "", "After parsing, Expression List = "+arrParsedDerivedExpList);
							ArrayList  arrDerIndices=ParseDerivedExp.getVectorNameList();// set after parsing formula
						if(Start.debugLevel > 1) Log.debugLogAlways(className, "generateDerivedGraphByRptNameGrpName","", "", "Derived Graph Indices Names = "+arrDerIndices);

						// A single vector name is replaced by the report name, so a one-element
						// vector appears under the name the user typed.
						if (arrDerIndices != null && arrDerIndices.size() == 1) {
								arrDerIndices.clear();
								arrDerIndices.add(derivedGraphProperies.getDerivedGraphName());
						}

						// The left pane's vector-name list is emptied, then replaced by this
						// parse's names.
						if (Start.leftPane.arrVectorName != null) 
							Start.leftPane.arrVectorName.clear();

						Start.leftPane.arrVectorName = arrDerIndices;

						flagToCheckDuplicateDerivedGroup = Start.leftPane
								.checkDuplicateName(derivedGraphProperies
										.getDerivedGroupName());

						if (Start.debugLevel > 1)
								Log.debugLogAlways(className, "generateDerivedGraphByRptNameGrpName", "", "", "flagToCheckDuplicateDerivedGroup = "+ flagToCheckDuplicateDerivedGroup + ", Indices = "+ arrDerIndices);

						// Existing-group path, taken when checkDuplicateName returned true for the
						// group name.
						if (flagToCheckDuplicateDerivedGroup) 
						{
								String derGrpName = derivedGraphProperies.getDerivedGroupName();
								// If the map has no list for this group, a new list holding the
								// new report name is made; hmDerivedGroup only receives it on the
								// scalar path further down.
								ArrayList arrTmpDerivedGraphName = Start.leftPane.hmDerivedGroup.get(derGrpName);
								if (arrTmpDerivedGraphName == null) 
								{
										arrTmpDerivedGraphName  = new ArrayList();
										arrTmpDerivedGraphName.add(derivedGraphProperies.getDerivedGraphName());
								}
								
								for (int derGrp = 0; derGrp < arrTmpDerivedGraphName.size(); derGrp++) 
								{
										String prevRptName = arrTmpDerivedGraphName.get(derGrp).toString().trim();
										// Outside edit mode, a report name already in the group is
										// refused. The pattern flag is turned back on when the
										// pattern formula is not "NA", and nothing else changes.
										if (prevRptName.equals(derivedGraphProperies.getDerivedGraphName())&& !isEditMode()) 
										{
												if(Start.progressBar != null)
													Start.progressBar.setVisible(false);
												if (mainFrame != null) 
													showErrorMsg("Report name "+ derivedGraphProperies.getDerivedGraphName()+ " is already exist in group "+ derivedGraphProperies.getDerivedGroupName()+ ". Please enter diffrent report name.");
												else
													showErrorMsg("Report name "+ derivedGraphProperies.getDerivedGraphName()+ " is already exist in group "+ derivedGraphProperies.getDerivedGroupName()+ ". Please select another graph.");
										
												if (!(derivedGraphProperies.getPatternFormula().equals("NA")))
													setPatternEnable(true);
												return;
										}
								}
								// scalarOnly discards the vector names, so even a vector formula
								// gets a single scalar node.
								if(scalarOnly)
									arrDerIndices=null;
								// Each new graph takes the next number from the shared counter,
								// and its colour index is that number minus 250001: number 250010
								// gets colour 9.
								Start.leftPane.DERIVED_GRAPH_INDEX++;
								derivedGraphProperies.setDerivedGraphColorIndex(Start.leftPane.DERIVED_GRAPH_INDEX - 250001);
							
								// Vector layout inside an existing group.
								if  (arrDerIndices != null && arrDerIndices.size() != 0) 
								{
										// Falls back to the shared group id when no child of
										// level2 has this name; if several match, the last one
										// wins.
										int groupId = Start.leftPane.DERIVED_GROUP_ID;
										for (int x = 0; x < Start.leftPane.level2.getChildCount(); x++) 
										{
												String tmpDerGrpName = Start.leftPane.level2.getChildAt(x).toString();
												if (tmpDerGrpName.equals(derivedGraphProperies.getDerivedGroupName())) 
												{
														RTGTreeNode derivedGroupNode = (RTGTreeNode) (Start.leftPane.level2.getChildAt(x));
														if (derivedGroupNode == null) 
														{
																Log.errorLog(className,"generateDerivedGraphByRptNameGrpName", "", "","Group Node is null.");
																return;
														}
														groupId = derivedGroupNode.getDerivedGraphProperties().getDerivedGroupId();
												}
										}

										// First parsed expression, stored as the parent node's
										// formula; each child below gets its own.
										String graphName = arrParsedDerivedExpList.get(0).toString().trim();
										String expToAddToRepTree = jtaDerivedExp.getText().toString().trim();
										String strIndices = indicesField.getText().trim();

										derivedGraphProperies.setDerivedGroupId(groupId);
										derivedGraphProperies.setDerivedGraphNumber(Start.leftPane.DERIVED_GRAPH_INDEX);
										derivedGraphProperies.setDerivedGraphFormula(graphName);
                                        
										if (derivedGraphProperies.getPatternFormula().contains("PATTERN#")) 
                                            derivedGraphProperies.setPatternFormula(expToAddToRepTree);
                                        if (!derivedGraphProperies.getPattern().equals("NA"))
                                            derivedGraphProperies.setPattern(strIndices);
                                        derivedGraphProperies.setGroupId(groupIdForPattern);
                                        derivedGraphProperies.setGraphId(graphIdForPattern);
										RTGTreeNode newDerGraphNode = new RTGTreeNode(derivedGraphProperies, derivedGraphProperies.getDerivedGraphName());
										newDerGraphNode.setOriginalFormula(originalExpression);
										newDerGraphNode.setOriginalreportname(originalReportName);
										newDerGraphNode.setVector(true);

										if (Start.leftPane.level2 == null) 
										{
												Log.errorLog(className,
															"generateDerivedGraphByRptNameGrpName",
															"", "","Custom Node is null.");
												return;
										}
										for (int y = 0; y < Start.leftPane.level2.getChildCount(); y++) 
										{
												String tmpDerGrpName = Start.leftPane.level2.getChildAt(y).toString();
												if (tmpDerGrpName.equals(derivedGraphProperies.getDerivedGroupName())) 
												{
													RTGTreeNode derivedGroupNode = (RTGTreeNode) (Start.leftPane.level2.getChildAt(y));
													if (derivedGroupNode == null) 
													{
															Log.errorLog(className,
																		"generateDerivedGraphByRptNameGrpName",
																		"", "","Group Node is null.");
															return;
													}
													// Edit mode removes the old entry first. Because the
													// group exists, removeCustomNodeFromTree deletes
													// only the child named removeGraph.
													if(isEditMode())
															removeCustomNodeFromTree(removeGroupNode,removeGraph);
													newDerGraphNode.setNODE_TYPE(RTGTreeNode.GROUP_NODE);
													newDerGraphNode.setOriginalFormula(originalExpression);
													Start.leftPane.treeModel.insertNodeInto(newDerGraphNode,derivedGroupNode,derivedGroupNode.getChildCount());

													newDerGraphNode.setNODE_TYPE(RTGTreeNode.GROUP_NODE);
													boolean firstNode = true;

													// Pairs arrParsedDerivedExpList.get(i) with
													// arrDerIndices.get(i), so the parsed list must be
													// at least as long as the names list. Each child
													// advances the counter: starting from 250011, three
													// names get 250012, 250013 and 250014, with colour
													// indexes 11, 12 and 13.
													for (int derIndicNum = 0; derIndicNum < arrDerIndices.size(); derIndicNum++) 
													{
														String formula = arrParsedDerivedExpList.get(derIndicNum).toString().trim();
														String rptName = arrDerIndices.get(derIndicNum).toString().trim();
														Start.leftPane.DERIVED_GRAPH_INDEX++;
														int derGraphIndx = Start.leftPane.DERIVED_GRAPH_INDEX - 250001;

														if (Start.debugLevel > 1)
															Log.debugLogAlways(className,"generateDerivedGraphByRptNameGrpName", "", "","formula = "+ formula+ ", Node Name = "+ rptName);

														DerivedGraphProperties derivedGraphProperiesForScalar = new DerivedGraphProperties();
														derivedGraphProperiesForScalar.setDerivedGraphColorIndex(derGraphIndx);
														derivedGraphProperiesForScalar.setDerivedGraphDesc(formula);
														derivedGraphProperiesForScalar.setDerivedGraphFormula(formula);
														derivedGraphProperiesForScalar.setDerivedGraphName(rptName);
														derivedGraphProperiesForScalar.setDerivedGraphNumber(Start.leftPane.DERIVED_GRAPH_INDEX);
														derivedGraphProperiesForScalar.setDerivedGroupDesc(derivedGraphProperies.getDerivedGroupDesc());
														derivedGraphProperiesForScalar.setDerivedGroupId(groupId);
														derivedGraphProperiesForScalar.setDerivedGroupName(derivedGraphProperies.getDerivedGroupName());
														if (!(derivedGraphProperies.getPatternFormula().equals("NA"))) 
															derivedGraphProperiesForScalar.setPatternFormula(expToAddToRepTree);
														if (!derivedGraphProperies.getPattern().equals("NA"))
															derivedGraphProperiesForScalar.setPattern(strIndices);
														derivedGraphProperiesForScalar.setGroupId(groupIdForPattern);
														derivedGraphProperiesForScalar.setGraphId(graphIdForPattern);

														RTGTreeNode derGraphNode = new RTGTreeNode(
																derivedGraphProperiesForScalar,
																derivedGraphProperiesForScalar
																		.getDerivedGraphName());
														derGraphNode
																.setNODE_TYPE(RTGTreeNode.GRAPH_NODE);
														derGraphNode
																.setTreeViewToolTip(getFromatedString(derivedGraphProperiesForScalar
																		.getDerivedGraphFormula()));

														// The parent takes the first child's full number as
														// both its colour index and its graph number, 250012
														// in the example above.
														if (firstNode) 
                                                        {
                                                             derivedGraphProperies.setDerivedGraphColorIndex(Start.leftPane.DERIVED_GRAPH_INDEX);
                                                             firstNode = false;
                                                             derivedGraphProperies.setDerivedGraphNumber(derivedGraphProperies.getDerivedGraphColorIndex());
                                                        }
														Start.leftPane.treeModel
																.insertNodeInto(
																		derGraphNode,
																		newDerGraphNode,
																		newDerGraphNode
																				.getChildCount());
													}
												}
										}
										// The vector layout ends here: the parent is dropped onto
										// the active panel and the form closes. The hmDerivedGroup
										// update and the genDerivedGraph call below belong to the
										// scalar layouts.
										Start.leftPane.dropDerivedGraph(Start.rightPane.graphPanel[Start.rightPane.activePanelNumber],newDerGraphNode);
										if (mainFrame != null)
												mainFrame.dispose();
										return;
								}

								if (Start.leftPane.level2 == null) 
								{
										Log.errorLog(className,
												"generateDerivedGraphByRptNameGrpName", "",
												"", "Custom Node is null.");
										return;
								}
								// Scalar layout inside an existing group: one node under every
								// level2 child with the group's name, numbered with the counter
								// value taken above.
								for (int x = 0; x < Start.leftPane.level2.getChildCount(); x++) 
								{
										String tmpDerGrpName = Start.leftPane.level2.getChildAt(x).toString();
										if (tmpDerGrpName.equals(derivedGraphProperies.getDerivedGroupName())) 
										{
												RTGTreeNode derivedGroupNode = (RTGTreeNode) (Start.leftPane.level2.getChildAt(x));
												if (derivedGroupNode == null) 
												{
														Log.errorLog(className,"generateDerivedGraphByRptNameGrpName", "", "","Group Node is null");
														return;
												}

												String graphName = arrParsedDerivedExpList.get(0).toString().trim();
												String expToAddToRepTree = jtaDerivedExp.getText().toString().trim();
												String strIndices = indicesField.getText().trim();

												DerivedGraphProperties derivedGraphProperiesTmp = new DerivedGraphProperties();
												derivedGraphProperiesTmp.setDerivedGroupName(derivedGroupNode.getActualNodeName());
												derivedGraphProperiesTmp.setDerivedGraphNumber(Start.leftPane.DERIVED_GRAPH_INDEX);
												derivedGraphProperiesTmp.setDerivedGraphFormula(graphName);
												derivedGraphProperiesTmp.setDerivedGraphName(derivedGraphProperies.getDerivedGraphName());
												derivedGraphProperiesTmp.setDerivedGroupDesc(derivedGraphProperies.getDerivedGroupDesc());

												if(isEditMode())
													removeCustomNodeFromTree(removeGroupNode,removeGraph);

												if (derivedGraphProperies.getPatternFormula().contains("PATTERN#")) 
													derivedGraphProperiesTmp.setPatternFormula(expToAddToRepTree);
												if (!derivedGraphProperies.getPattern().equals("NA"))
													derivedGraphProperiesTmp.setPattern(strIndices);
												derivedGraphProperiesTmp.setGroupId(groupIdForPattern);
												derivedGraphProperiesTmp.setGraphId(graphIdForPattern);

												// Only the first node's properties are kept for
												// drawing.
												if (arrVectorExpList.size() == 0) 
													arrVectorExpList.add(derivedGraphProperiesTmp);

												if (Start.debugLevel > 1)
													Log.debugLogAlways(className, "generateDerivedGraphByRptNameGrpName", "", "", "derivedGraphProperies = "+ derivedGraphProperies.toString());

												RTGTreeNode newDerGraphNode = new RTGTreeNode(derivedGraphProperiesTmp, derivedGraphProperiesTmp.getDerivedGraphName());
												newDerGraphNode.setNODE_TYPE(RTGTreeNode.GRAPH_NODE);
												newDerGraphNode.setOriginalFormula(originalExpression);
												newDerGraphNode.setOriginalreportname(originalReportName);
												newDerGraphNode.setScalar(true);
												// The caller's properties take their colour index as
												// graph number; that index was set to the number
												// minus 250001 above.
												derivedGraphProperies.setDerivedGraphNumber(derivedGraphProperies.getDerivedGraphColorIndex());
												newDerGraphNode.setTreeViewToolTip(getFromatedString(derivedGraphProperiesTmp.getDerivedGraphFormula()));
												Start.leftPane.treeModel.insertNodeInto(newDerGraphNode, derivedGroupNode, derivedGroupNode.getChildCount());
										}
								}

								// Records the report name so the duplicate check finds it next
								// time.
								arrTmpDerivedGraphName.add(derivedGraphProperies.getDerivedGraphName());
								Start.leftPane.hmDerivedGroup.put(derivedGraphProperies.getDerivedGroupName(),
												arrTmpDerivedGraphName);
						} else 
						{
								// A group not yet in the tree takes the next group id and the next
								// graph number.
								Start.leftPane.DERIVED_GROUP_ID++;
								Start.leftPane.DERIVED_GRAPH_INDEX++;
							
								int derGraphIndx = Start.leftPane.DERIVED_GRAPH_INDEX - 250001;
								if(scalarOnly)
									arrDerIndices = null;
								String derGraphName = derivedGraphProperies.getDerivedGraphName();
								
								if (arrDerIndices != null && arrDerIndices.size() != 0) 
								{
									// Because the group is new, removeCustomNodeFromTree takes its
									// else branch and removes the old group node itself from
									// level2.
									if(isEditMode())
											removeCustomNodeFromTree(removeGroupNode,removeGraph);
										// The group node is created from properties with graph
										// number -1, and its node type is set to -1.
										derivedGraphProperies.setDerivedGraphNumber(-1);
										RTGTreeNode newDerGroupNode = Start.leftPane.createDerivedGroupNode(derivedGraphProperies);
										newDerGroupNode.setNODE_TYPE((byte) -1);
										if (newDerGroupNode == null) 
										{
												Log.errorLog(className,"generateDerivedGraphByRptNameGrpName", "", "", "Derived group node is null."); 
												return;
										}
										String graphName = arrParsedDerivedExpList.get(0).toString().trim();
										String expToAddToRepTree = jtaDerivedExp.getText().toString().trim();
										String strIndices = indicesField.getText().trim();
										derivedGraphProperies.setDerivedGroupId(Start.leftPane.DERIVED_GROUP_ID);
										derivedGraphProperies.setDerivedGraphFormula(graphName);
										derivedGraphProperies.setDerivedGraphName(derGraphName);

										if (derivedGraphProperies.getPatternFormula().contains("PATTERN#")) 
											derivedGraphProperies.setPatternFormula(expToAddToRepTree);
										if (!derivedGraphProperies.getPattern().equals("NA"))
											derivedGraphProperies.setPattern(strIndices);

										if (Start.debugLevel > 0)
												Log.debugLogAlways(className, "generateDerivedGraphByRptNameGrpName", "", "", "derivedGraphProperies = "+ derivedGraphProperies);

										RTGTreeNode newDerGraphNode = new RTGTreeNode(derivedGraphProperies, derivedGraphProperies.getDerivedGraphName());
										newDerGraphNode.setNODE_TYPE(RTGTreeNode.GROUP_NODE);
										newDerGraphNode.setOriginalFormula(originalExpression);
										newDerGraphNode.setOriginalreportname(originalReportName);
										newDerGraphNode.setVector(true);
										// Here the parent keeps the number taken before the
										// children advance the counter; in the existing-group path
										// it is overwritten with the first child's number.
										derivedGraphProperies.setDerivedGraphNumber(Start.leftPane.DERIVED_GRAPH_INDEX);
										Start.leftPane.treeModel.insertNodeInto(newDerGraphNode,newDerGroupNode,newDerGroupNode.getChildCount());

										boolean firstNode = true;

										for (int derIndicNum = 0; derIndicNum < arrDerIndices.size(); derIndicNum++) 
										{
											graphName = arrParsedDerivedExpList.get(derIndicNum).toString().trim();
											expToAddToRepTree = jtaDerivedExp.getText().toString().trim();
											strIndices = indicesField.getText().trim();
											String graphNodeName = arrDerIndices.get(derIndicNum).toString().trim();
											Start.leftPane.DERIVED_GRAPH_INDEX++;
											derGraphIndx = Start.leftPane.DERIVED_GRAPH_INDEX - 250001;

											DerivedGraphProperties derivedGraphProperiesForScalar = new DerivedGraphProperties();
											derivedGraphProperiesForScalar.setDerivedGraphColorIndex(derGraphIndx);
											derivedGraphProperiesForScalar.setDerivedGraphDesc(graphName);
											derivedGraphProperiesForScalar.setDerivedGraphFormula(graphName);
											derivedGraphProperiesForScalar.setDerivedGraphName(graphNodeName);
											derivedGraphProperiesForScalar.setDerivedGraphNumber(Start.leftPane.DERIVED_GRAPH_INDEX);
											derivedGraphProperiesForScalar.setDerivedGroupDesc(derivedGraphProperies.getDerivedGroupDesc());
											derivedGraphProperiesForScalar.setDerivedGroupId(Start.leftPane.DERIVED_GROUP_ID);
											derivedGraphProperiesForScalar.setDerivedGroupName(derivedGraphProperies.getDerivedGroupName());

											if (!(derivedGraphProperies.getPatternFormula().equals("NA"))) 
                                                                 derivedGraphProperiesForScalar.setPatternFormula(expToAddToRepTree);
                                            if (!derivedGraphProperies.getPattern().equals("NA"))
                                                                 derivedGraphProperiesForScalar.setPattern(strIndices);
											  derivedGraphProperiesForScalar.setGroupId(groupIdForPattern);
                                               derivedGraphProperiesForScalar.setGraphId(graphIdForPattern);


											RTGTreeNode derGraphNode = new RTGTreeNode(derivedGraphProperiesForScalar,derivedGraphProperiesForScalar.getDerivedGraphName());
											derGraphNode.setNODE_TYPE(RTGTreeNode.GRAPH_NODE);
											derGraphNode.setTreeViewToolTip(getFromatedString(derivedGraphProperiesForScalar.getDerivedGraphFormula()));
	
											if (firstNode) 
											{
												derivedGraphProperiesForScalar.setDerivedGraphColorIndex(derGraphIndx);
												firstNode = false;
												derivedGraphProperiesForScalar.setDerivedGraphNumber(Start.leftPane.DERIVED_GRAPH_INDEX);
											}

											Start.leftPane.treeModel.insertNodeInto(derGraphNode,newDerGraphNode,newDerGraphNode.getChildCount());
										}

										Start.leftPane.dropDerivedGraph(Start.rightPane.graphPanel[Start.rightPane.activePanelNumber],newDerGraphNode);
								
										// The new group's name list starts with this report.
										ArrayList arrInsertRptName = new ArrayList();
										arrInsertRptName.add(derivedGraphProperies.getDerivedGraphName());
										Start.leftPane.hmDerivedGroup.put(derivedGraphProperies.getDerivedGroupName(),arrInsertRptName);
										Start.leftPane.jTree
												.expandPath(new TreePath(
														Start.leftPane.level2.getPath()));
										// Message data for derived graphs is cleared and the
										// panels repainted before the form closes.
										Start.leftPane.arrMsgDataForDerived.clear();
										Start.rightPane.repaintLowerAndRightPanels();
										if (mainFrame != null)
												mainFrame.dispose();
										return;
								} 
								else 
								{
										
										if (Start.debugLevel > 0)
												Log.debugLogAlways(className,
														"generateDerivedGraphByRptNameGrpName", "", "","Going to create group node for "+ derivedGraphProperies.getDerivedGroupName());

										// Scalar layout in a new group: one group node holding one
										// graph node.
										if(isEditMode())
											removeCustomNodeFromTree(removeGroupNode,removeGraph);
										DerivedGraphProperties derivedGraphProperiesTmp = new DerivedGraphProperties();
										derivedGraphProperiesTmp.setDerivedGroupId(Start.leftPane.DERIVED_GROUP_ID);
										derivedGraphProperiesTmp.setDerivedGraphColorIndex(derGraphIndx);
										derivedGraphProperies.setDerivedGraphNumber(-1);
										
										derivedGraphProperies.setDerivedGroupId(Start.leftPane.DERIVED_GROUP_ID);
										RTGTreeNode newDerGroupNode = Start.leftPane.createDerivedGroupNode(derivedGraphProperies);
										newDerGroupNode.setNODE_TYPE(RTGTreeNode.GROUP_NODE);
										if (newDerGroupNode == null) 
										{
												Log.errorLog(className,"generateDerivedGraphByRptNameGrpName", "", "", "Derived group node is null."); 
												return;
										}
										String graphName = arrParsedDerivedExpList.get(0).toString().trim();
										String formula = jtaDerivedExp.getText().toString().trim();
										String strIndices = indicesField.getText().trim();

										derivedGraphProperiesTmp.setDerivedGroupName(newDerGroupNode.getActualNodeName());
										derivedGraphProperiesTmp.setDerivedGraphFormula(graphName);
										derivedGraphProperiesTmp.setDerivedGraphName(derivedGraphProperies.getDerivedGraphName());
										derivedGraphProperiesTmp.setDerivedGraphDesc(graphName);
										derivedGraphProperiesTmp.setDerivedGroupDesc(derivedGraphProperies.getDerivedGroupDesc());

										if (derivedGraphProperies.getPatternFormula().contains("PATTERN#")) 
											derivedGraphProperiesTmp.setPatternFormula(formula);
										if (!derivedGraphProperies.getPattern().equals("NA"))
											derivedGraphProperiesTmp.setPattern(strIndices);
										derivedGraphProperiesTmp.setGroupId(groupIdForPattern);
										derivedGraphProperiesTmp.setGraphId(graphIdForPattern);

										derivedGraphProperiesTmp.setDerivedGraphNumber(Start.leftPane.DERIVED_GRAPH_INDEX);
										derivedGraphProperies.setDerivedGraphNumber(Start.leftPane.DERIVED_GRAPH_INDEX);
										
										if (arrVectorExpList.size() == 0) 
												arrVectorExpList.add(derivedGraphProperiesTmp);

										if (Start.debugLevel > 0)
												Log.debugLogAlways(className,
														"generateDerivedGraphByRptNameGrpName", "", "","Going to insert graph node for formula = "+ graphName);
										RTGTreeNode newDerGraphNode = new RTGTreeNode(derivedGraphProperiesTmp, derivedGraphProperiesTmp.getDerivedGraphName());
										newDerGraphNode.setNODE_TYPE(RTGTreeNode.GRAPH_NODE);
										newDerGraphNode.setScalar(true);
										newDerGraphNode.setOriginalFormula(originalExpression);
										newDerGraphNode.setOriginalreportname(originalReportName);
										newDerGraphNode.setTreeViewToolTip(getFromatedString(derivedGraphProperiesTmp.getDerivedGraphFormula()));
										Start.leftPane.treeModel.insertNodeInto(newDerGraphNode,
												newDerGroupNode,
												newDerGroupNode.getChildCount());

										ArrayList arrInsertRptName = new ArrayList();
										arrInsertRptName.add(derivedGraphProperies.getDerivedGraphName());
										Start.leftPane.hmDerivedGroup.put(derivedGraphProperies.getDerivedGroupName(),arrInsertRptName);
								}
						}

						Start.leftPane.jTree.expandPath(new TreePath(Start.leftPane.level2.getPath()));
						Start.leftPane.arrMsgDataForDerived.clear();

						// Shared ending of both scalar layouts; the properties passed on carry the
						// first parsed formula. scalarOnly is passed as genDerivedGraph's single
						// argument, so a scalar-only call takes its append path.
						derivedGraphProperies.setDerivedGraphFormula(arrParsedDerivedExpList.get(0).toString());
						// arrVectorExpList is empty only when no matching group node was found. In
						// that case the caller's properties are drawn, renamed after the first
						// vector name when one exists.
						if (arrVectorExpList.size() == 0) {
								if (arrDerIndices != null && arrDerIndices.size() != 0) {
									derivedGraphProperies.setDerivedGraphName(arrDerIndices.get(0).toString());
								}
								arrVectorExpList.add(derivedGraphProperies);
						}

						genDerivedGraph((DerivedGraphProperties) arrVectorExpList.get(0),Start.rightPane.activePanelNumber, true,scalarOnly);
						Start.rightPane.repaintLowerAndRightPanels();
				if (mainFrame != null)
						mainFrame.dispose();

			} 
	catch (Exception e) {Log.stackTraceLog(className, "generateDerivedGraphByRptNameGrpName", "", "", "Exception caught -", e);
			}
	}
	/**
	 * Replaces the bracketed pattern in each "{group}{graph}[pattern]" reference with the index
	 * names it matches. For each '{' it reads the group name and finds the next unprocessed '['.
	 * The block is marked with '!' and '&' so later searches skip it, AdvisoryRuleSelectIndices
	 * returns the matches within that group, and they are written comma-joined over the pattern,
	 * which stays if nothing matches. Example: "{G}{H}[a*]" with matches a1 and a2 becomes
	 * "{G}{H}[a1,a2]". At the end, every '!' and '&' turns into a bracket, including any from the
	 * input. Returns null on any exception, such as a '{' with no '[' after it.
	 */
	public String changeFormulaForPattern(String formulaToResolve)
	{
		try {
			if(Start.debugLevel > 0)
				Log.debugLogAlways("DerivedGraph", "changeFormulaForPattern", "", "", "expression="+formulaToResolve);
			int start_idx, end_idx;
			StringBuilder strFormulatoBuild = new StringBuilder(formulaToResolve);
			
			for(int index=0;index<strFormulatoBuild.length();index++)
			{
				if(strFormulatoBuild.charAt(index)=='{')
				{
					String strGroupName="";
					start_idx=index;
					for(int i=start_idx+1;i<strFormulatoBuild.length() && strFormulatoBuild.charAt(i)!='}';i++)
						strGroupName+=strFormulatoBuild.charAt(i);
					index=strFormulatoBuild.indexOf("[");
					String strIndexName = validateBracketsForPattern(strFormulatoBuild, index);
					end_idx = index + strIndexName.lastIndexOf("]");
					strFormulatoBuild.setCharAt(index, '!');// to Replace '[' by '!'
					strFormulatoBuild.setCharAt(end_idx, '&');// to Replace ']' by '&'
					String strExp=strFormulatoBuild.substring(index+1,end_idx);
					
				// Only the group name, the text between the first '{' and '}', is used to look up
				// indices.
				int intGroupID = graphNameObj.getGroupIdByGroupName(strGroupName);
				

				// Created without a window when the indices picker has not set it.
				if (advisoryRuleSelectIndices == null)
					advisoryRuleSelectIndices = new AdvisoryRuleSelectIndices();

				// A pattern that matches nothing is kept as written.
				Vector vectIndices = advisoryRuleSelectIndices.calcDataForTableWrapper(strExp, intGroupID);
				String strValues = "";
				if (vectIndices.size() == 0 && vectIndices.isEmpty()) 
					strValues = strExp;
				else {
					for (int vCont = 0; vCont < vectIndices.size(); vCont++) {
						if (vectIndices.get(vCont) != null) {
							if (vCont == 0) 
								strValues = (String) vectIndices.get(0);
							else	
								strValues += "," + (String) vectIndices.get(vCont);
						}
					}
				}
				 strFormulatoBuild = strFormulatoBuild.replace(index+1, end_idx, strValues);
				// The scan resumes just past the closing marker, where it stands after the
				// replacement. The second '{' of a "{group}{graph}[...]" reference lies before the
				// block, so each reference is resolved once, using the first group name.
				index=index+strValues.length()+1;
				}
			}
			return new String(strFormulatoBuild).toString().replaceAll("!", "[").replaceAll("&", "]");
		} catch (Exception e) {
			Log.stackTraceLog(className, "changeFormulaForPattern", "", "", "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Returns the text from index through the bracket that closes the one at index, counting
	 * nesting depth: "[a[b]c]d" from 0 gives "[a[b]c]". An unclosed bracket returns the rest of
	 * the text; a negative index throws inside and returns null.
	 */
	private String validateBracketsForPattern(StringBuilder strFormula,
			int index) {
		try {
			int count = 0;
			String str = "";
			for (int i = index; i < strFormula.length(); i++) {
				if (strFormula.charAt(i) == '[')
					count++;
				if (strFormula.charAt(i) == ']')
					count--;

				str += strFormula.charAt(i);

				if (count == 0)
					return str;
			}
			return str;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The dialog has no parent, so the form is made visible and brought to the front again
	 * afterwards.
	 */
	private void showErrorMsg(String errorMsg){
			JOptionPane.showMessageDialog(null,errorMsg,"ERROR", JOptionPane.ERROR_MESSAGE);
			if (mainFrame != null) {
				mainFrame.setVisible(true);
				mainFrame.toFront();
			}
	}
	// Breaking string. Need to add "<br>". 
	public String getFromatedString(String data) {
		try {
			StringBuilder strBuilderRetInfo = new StringBuilder(
					"<html><body>");

			strBuilderRetInfo.append(data);
			strBuilderRetInfo.append("</html></body>");

			// insert a line break after every 48 characters
			int jc=0;
			// The scan starts at 12, just past "<html><body>", and stops at the start of the
			// 14-character closing tags. Each insert grows len by 4 and moves j past the "<br>".
			// Example: a 100-character formula gets breaks after its 48th and 96th characters, and
			// a formula of exactly 48 characters gets one break just before the closing tags.
			for (int j=12, len = strBuilderRetInfo.toString().length(); j < len-13; j++) {
				if(jc==48 && jc!=0)
				{
				strBuilderRetInfo.insert(j, "<br>");
				len+=4;
				j+=4;
				jc=0;
				}
				jc++;
			}			
			return strBuilderRetInfo.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return data;
		}
	}

	/**
	 * Turns a graph display name into its id within the selected group, and as a side effect sets
	 * strGrpId from hMap. It scans RptInfo.getRptNamesAnls rows: column 4 must equal the group id,
	 * and column 1's text before its first '-' must equal the name; column 0 is then the id.
	 * Returns -1 when no row matches; the first match wins. Example: a row with column 1
	 * "Hits-95", column 4 "3" and column 0 "7" matches "Hits" in group 3 and returns 7.
	 */
	private int getGraphId(String rptName) {
		int id = -1;
		// strGrpId keeps its old value when the selected item is a placeholder that is not in
		// hMap.
		if (hMap.containsKey(groupNameCombo.getSelectedItem()))
			strGrpId = Integer.parseInt(hMap.get(
					groupNameCombo.getSelectedItem()).toString().trim());
		String strRetInfoArr[][] = RptInfo.getRptNamesAnls(graphNameObj);
		for (int i = 0; i < strRetInfoArr.length; i++) {
			String strRetArr[] = strRetInfoArr[i][1].toString().split("-");
			if (strRetInfoArr[i][4].toString().equals(strGrpId + "")
					&& strRetArr[0].trim().equals(rptName.toString().trim())) {
				id = Integer.parseInt(strRetInfoArr[i][0].toString());
				break;
			}
		}
		return id;
	}

	private TimeZone trTimeZone;
	/**
	 * Source of group and graph names; stays null if the constructor throws before assigning it.
	 */
	private GraphNames graphNameObj = null;
	/**
	 * @param derivedGraphProps
	 * @param panelNum
	 *            ,index of the panel for which deivedGraph will be generated.
	 * @param newGraph
	 *            ,if true then the generated chart is set on the panel.
	 * @param single
	 *            ,if true then the graph is appended to the graph panel.
	 */
	public void genDerivedGraph(DerivedGraphProperties derivedGraphProps, int panelNum,boolean newGraph, boolean single) 
	{
		// Picks a drawing style from the panel's properties. Percentile and slab-count panels hand
		// off to PercentileRequestHandler without building series here. Category-style panels and
		// panel type 6 refresh the category view, and type 32 switches to the tabular view.
		// Baseline-tracking panels enable tracking for the derived graph, and all other panels
		// either append the series (single) or build a new chart. Every non-percentile path builds
		// the series first.
		try{
				Log.debugLogAlways(className, "genDerivedGraph", "", "", "Method Called. derivedGraphProps = "+ derivedGraphProps + ", panelNum = " + panelNum	+ ", panelNum = " + panelNum);
					
				String g_xAxisType = "Elapsed";
				boolean isElapsed = true;
				if (!Start.rightPane.graphPanel[panelNum].getPanelProperties().isElapsedTime()) {
					isElapsed = false;
					g_xAxisType = "Absolute";
				}
				int g_graphNum = derivedGraphProps.getDerivedGraphNumber();
				String g_formula = derivedGraphProps.getDerivedGraphFormula();
				String g_graphDesc =derivedGraphProps.getDerivedGraphName();
				String patternFormula=derivedGraphProps.getPatternFormula();
				String patternStr=derivedGraphProps.getPattern();
								
				JFreeChart chart = null;
				
				PanelProperties panelProperties = Start.rightPane.graphPanel[panelNum].getPanelProperties();
				
				// Mode byte 0 here for percentile, 1 below for slab count; both receive the
				// panel's compare info.
				if(panelProperties.isPercentile())
				{
					PanelGraphProperties panelGraphPropNew = new PanelGraphProperties();
					panelGraphPropNew.setDerived(true);
					panelGraphPropNew
							.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(
									GraphUniqueKeyDTO.DERIVED_GRAPH));
					
					panelGraphPropNew.setDerivedGraphProprties(derivedGraphProps);
					PanelGraphProperties[] arrPanelGraphProp = new PanelGraphProperties[1];
					arrPanelGraphProp[0] = panelGraphPropNew;
					Start.rightPane.graphPanel[panelNum]
					 .setPanelGraphProperties(arrPanelGraphProp);
					Start.rightPane.rtgProfile.setSelectedPanelCaption(panelNum,derivedGraphProps.getDerivedGraphName());
					Log.debugLogAlways(className, "genDerivedGraph", "", "","Generate Derived graph in case of Percentile");
					
					new PercentileRequestHandler(false,
			                panelNum, Start.debugLevel, (byte) 0,Start.rightPane.graphPanel[panelNum].getPanelProperties().getCompareInfoObject());
			       return;
				}
				else if(panelProperties.isSlabCount())
				{
					PanelGraphProperties panelGraphPropNew = new PanelGraphProperties();
					panelGraphPropNew.setDerived(true);
					panelGraphPropNew
							.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(
									GraphUniqueKeyDTO.DERIVED_GRAPH));
					
					panelGraphPropNew.setDerivedGraphProprties(derivedGraphProps);
					PanelGraphProperties[] arrPanelGraphProp = new PanelGraphProperties[1];
					arrPanelGraphProp[0] = panelGraphPropNew;
					Start.rightPane.graphPanel[panelNum]
					 .setPanelGraphProperties(arrPanelGraphProp);
					Start.rightPane.rtgProfile.setSelectedPanelCaption(panelNum,derivedGraphProps.getDerivedGraphName());
					Log.debugLogAlways(className, "genDerivedGraph", "", "","Generate Derived graph in case of Slab Count");
					
					new PercentileRequestHandler(false,
			                panelNum, Start.debugLevel, (byte) 1,Start.rightPane.graphPanel[panelNum].getPanelProperties().getCompareInfoObject());
			       return;
				}
				else
				{
					TimeSeriesCollection[] timeSeriesCollObj = createTimeSeriesForDerived(g_graphNum, g_formula, g_graphDesc,panelNum,patternFormula ,patternStr);
		
					// A non-empty array can still hold a null slot when no data came back; only a
					// null or empty array stops here.
					if (timeSeriesCollObj == null || timeSeriesCollObj.length == 0) {
						Log.errorLog(className, "genDerivedGraph", "", "",
								"Error in creating dataset For Derived Graph. Please check Error Logs.");
						return;
					}
					
					// Category-style charts and panel type 6 only get new graph properties and a
					// category refresh; the built series are not passed on here.
					if(panelProperties.isBarChart() || panelProperties.isStackedAreaChart() || panelProperties.isStackedBarChart() || panelProperties.isPieChart() || panelProperties.getPanelType() == 6)
					{
						Log.debugLogAlways(className, "genDerivedGraph", "", "","Generate Derived graph in case of BarChart/StackedArea/StackedBar/PieChart");
						PanelGraphProperties panelGraphPropNew = new PanelGraphProperties();
						panelGraphPropNew.setDerived(true);
						panelGraphPropNew
								.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(
										GraphUniqueKeyDTO.DERIVED_GRAPH));
						
						panelGraphPropNew.setDerivedGraphProprties(derivedGraphProps);
						PanelGraphProperties[] arrPanelGraphProp = new PanelGraphProperties[1];
						arrPanelGraphProp[0] = panelGraphPropNew;
						Start.rightPane.graphPanel[panelNum]
						 .setPanelGraphProperties(arrPanelGraphProp);
						Start.rightPane.rtgProfile.setSelectedPanelCaption(panelNum,derivedGraphProps.getDerivedGraphName());
						Start.rightPane.graphPanel[panelNum].updateCategoryPanel(); 
						return;
					}
					// Tabular graph
					else if(panelProperties.getPanelType() == 32){
						
						Log.debugLogAlways(className, "genDerivedGraph", "", "","Generate Derived graph in Tabular Graph");
						PanelGraphProperties panelGraphPropNew = new PanelGraphProperties();
						panelGraphPropNew.setDerived(true);
						panelGraphPropNew
								.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(
										GraphUniqueKeyDTO.DERIVED_GRAPH));
						
						panelGraphPropNew.setDerivedGraphProprties(derivedGraphProps);
						PanelGraphProperties[] arrPanelGraphProp = new PanelGraphProperties[1];
						arrPanelGraphProp[0] = panelGraphPropNew;
						Start.rightPane.graphPanel[panelNum]
						 .setPanelGraphProperties(arrPanelGraphProp);
						Start.rightPane.rtgProfile.setSelectedPanelCaption(panelNum,derivedGraphProps.getDerivedGraphName());
						Start.rightPane.graphPanel[panelNum].setTabularListGraphDTO(null);
						// The tabular DTO is cleared first, so the tabular view is rebuilt for the
						// derived graph.
						Start.rightPane.graphPanel[panelNum].changeToTabuLarView(panelNum);
						return;
						
					}
					else if(Start.rightPane.graphPanel[panelNum].getPanelProperties().isBar()|| Start.rightPane.graphPanel[panelNum].getPanelProperties().isPercentile())
					{
							 Start.rightPane.graphPanel[panelNum].changeToTimeSeriesGraph();
					}
					// A panel flagged as missing its graph is switched into baseline tracking, so
					// it takes the tracking branch below.
					if(!Start.rightPane.graphPanel[panelNum].getPanelProperties().isFlagBaselineTracking() && Start.rightPane.graphPanel[panelNum].getPanelProperties().isFlagGraphNotPresent())
					{
					Start.rightPane.graphPanel[panelNum].getPanelProperties().setFlagBaselineTracking(true);
					}
					if(Start.rightPane.graphPanel[panelNum].getPanelProperties().isFlagBaselineTracking())
					{
						PanelGraphProperties panelGraphPropNew = new PanelGraphProperties();
						panelGraphPropNew.setDerived(true);
						// The colour index is the graph number minus 250001; number 250012 gives
						// 11.
						derivedGraphProps.setDerivedGraphColorIndex(derivedGraphProps.getDerivedGraphNumber() - 250001);
						panelGraphPropNew.setDerivedGraphProprties(derivedGraphProps);
						
						panelGraphPropNew
								.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(
										GraphUniqueKeyDTO.DERIVED_GRAPH));
						
						PanelGraphProperties[] arrPanelGraphProp = new PanelGraphProperties[1];
						arrPanelGraphProp[0] = panelGraphPropNew;
						Start.rightPane.graphPanel[panelNum]
						 .setPanelGraphProperties(arrPanelGraphProp);
						
						// Derived graphs on compared panels are processed before tracking is
						// enabled on this panel.
						Start.rightPane.processDerivedGraphsOnComparedPanels(Start.rightPane.getGraphPanelNum());
		
						Start.rightPane.graphPanel[panelNum].getPanelProperties().setBlankPanel(false);
						
						Start.rightPane.graphPanel[panelNum].enableBaselineTrackingForDerivedGraph(panelNum);
						Start.rightPane.rtgProfile.setSelectedPanelCaption(panelNum,derivedGraphProps.getDerivedGraphName());
						
						Start.rightPane.graphPanel[panelNum].setChartTitle();
						
						Start.progressBar.setVisible(false);
						
						Start.rightPane.repaintLowerAndRightPanels();
					}
					else {
							Start.rightPane.graphPanel[panelNum].getPanelProperties().setZoomed(false);		
							Start.rightPane.graphPanel[panelNum].undoZoom = new ArrayList();
							Start.rightPane.graphPanel[panelNum].enableDisableUndoZoom();
							// The single path hands the series to appendGraphToGraphPanel instead
							// of building a chart.
							if (single) 
							{
								PanelGraphProperties panelGraphPropNew = new PanelGraphProperties();
								panelGraphPropNew.setDerived(true);
								panelGraphPropNew
										.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(
												GraphUniqueKeyDTO.DERIVED_GRAPH));
								
								derivedGraphProps.setDerivedGraphColorIndex(derivedGraphProps.getDerivedGraphNumber() - 250001);
								panelGraphPropNew.setDerivedGraphProprties(derivedGraphProps);
								MinMaxGraphUtils obj = new MinMaxGraphUtils();
								GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(
										GraphUniqueKeyDTO.DERIVED_GRAPH);
								obj.appendGraphToGraphPanel(graphUniqueKeyDTO,panelGraphPropNew,timeSeriesCollObj);
							}
							else 
							{
									
									// Stored on the shared field, so later series builds use this
									// colour; the series for this chart were already coloured.
									color=derivedGraphProps.getColor();
								 	// With min/max shown, the chart title is the group name and
								 	// the flag argument is false; otherwise it is the graph name
								 	// with true.
								 	if (panelProperties.isMinMaxShow()) 
										chart = Start.leftPane.generateTimeSeriesChartAna(derivedGraphProps.getDerivedGroupName(), timeSeriesCollObj, g_xAxisType, false, derivedGraphProps,panelNum);           
								 	else 
										chart = Start.leftPane.generateTimeSeriesChartAna(derivedGraphProps.getDerivedGraphName()	, timeSeriesCollObj, g_xAxisType, true, derivedGraphProps,panelNum);
									
									chart.getXYPlot().getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
									chart.getXYPlot().getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
									
									PanelGraphProperties panelGraphPropNew = new PanelGraphProperties();
									panelGraphPropNew.setDerived(true);
									panelGraphPropNew
											.setGraphUniqueKeyDTO(new GraphUniqueKeyDTO(
													GraphUniqueKeyDTO.DERIVED_GRAPH));
									
									panelGraphPropNew.setDerivedGraphProprties(derivedGraphProps);
									PanelGraphProperties[] arrPanelGraphProp = new PanelGraphProperties[1];
									arrPanelGraphProp[0] = panelGraphPropNew;
									Start.rightPane.graphPanel[panelNum]
									 .setPanelGraphProperties(arrPanelGraphProp);
									
									// The panel gets fresh properties. Only elapsed mode, history
									// count, data-type objects, the right pane and the panel index
									// carry over; every other setting starts from PanelProperties
									// defaults.
									PanelProperties panelPropObj = new PanelProperties();	
									panelPropObj.setBlankPanel(false);
									panelPropObj.setElapsedTime(isElapsed);
									panelPropObj.setLowerPane(Start.lowerPane);
									// A history count of -1 is stored as 0; for example, 50 stays
									// 50.
									int bufferLimit = Start.rightPane.graphPanel[panelNum].getPanelProperties().getHistoryCount();
									if (bufferLimit == -1) 
										panelPropObj.setHistoryCount(0);
									else 
										panelPropObj.setHistoryCount(bufferLimit);
									
									panelPropObj.setTestRunDataTypeObj(Start.rightPane.graphPanel[panelNum].getPanelProperties().getTestRunDataTypeObj());
									
									panelPropObj.setPanelDataType(Start.rightPane.graphPanel[panelNum].getPanelProperties().getPanelDataType());
									panelPropObj.setRightPane(Start.rightPane);
									panelPropObj.setCurGraphPanelIndex(panelNum);
									
									panelPropObj.getRightPane().rtgProfile.setSelectedPanelCaption(panelNum,derivedGraphProps.getDerivedGraphName());
									Start.rightPane.graphPanel[panelNum].setPanelProperties(panelPropObj);
									
									if(newGraph)
									{	
											Start.rightPane.graphPanel[panelNum].getPanelProperties().setBlankPanel(false);
											Start.rightPane.graphPanel[panelNum].chart = chart;
											Start.rightPane.graphPanel[panelNum].chart.setBackgroundPaint(NSColor.leftPanelcolor());
										    Start.rightPane.graphPanel[panelNum].setChart(chart);
											Start.rightPane.graphPanel[panelNum].setChartTitle();
											// The profile update button is enabled only when the
											// form was opened through createAndShowComponent and
											// the current profile label does not start with '_'.
											if (!Start.currentProfileLabelDisplay.getText().trim().startsWith("_") && isCallFromWindow)
												Start.enableProfileUpdateBtn();
											
											Start.progressBar.setVisible(false);
									}
							}
						}
					} 
				} catch (Exception e) {
					Log.stackTraceLog(className, "genDerivedGraph", "", "",	"Exception - ", e);
					Start.progressBar.setVisible(false);
				}
	}
	
	/**
	 * Turns the left pane's derived message data into one row per entry: name, min, max, average,
	 * standard deviation, last sample value and total samples, in that order. Null entries are
	 * skipped. A missing source list gives an empty list, and null is returned only after an
	 * exception.
	 */
	public static ArrayList getDerivedLowerPaneData() 
	{
		try
		{
			if(Start.debugLevel > 0)
				Log.debugLogAlways(className, "getDerivedLowerPaneData", "", "", "Method Called.");
			MsgDataForDerived msgData = null;
			ArrayList arrLowerPaneData = new ArrayList();
			if(Start.leftPane.arrMsgDataForDerived == null)
				return arrLowerPaneData;
			for (int i = 0; i < Start.leftPane.arrMsgDataForDerived.size(); i++) 
			{
				msgData = (MsgDataForDerived) Start.leftPane.arrMsgDataForDerived.get(i);
				if (msgData != null) 
				{
					ArrayList arrMsg = new ArrayList();
					String rptName = msgData.getReportName();
					double minData = msgData.getMinData();
					double maxData = msgData.getMaxData();
					double avgData = msgData.getAvgData();
					double stdDev = msgData.getStdDev();
					double currData = msgData.getGraphDataInLastSample();
					// The sample total is counted against the right pane's test-run data.
					long totalSamples = msgData.getTotalSample(Start.rightPane.testRunData);

					arrMsg.add(rptName);
					arrMsg.add(minData);
					arrMsg.add(maxData);
					arrMsg.add(avgData);
					arrMsg.add(stdDev);
					arrMsg.add(currData);
					arrMsg.add(totalSamples);
					arrLowerPaneData.add(arrMsg);
				}
			}
			return arrLowerPaneData;
		} 
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "getDerivedLowerPaneData", "", "","Exception - ", e);
		}
		return null;
	}

	/**
	 * Draws several derived series on one chart. Each dataset gets its own range axis and only the
	 * first axis is visible, so every series fills the height whatever its scale.
	 * Baseline-tracking panels skip the chart and only enable tracking for derived graphs. Zoom
	 * history is reset first in every case.
	 */
	public void genMultipleDerivedGraphs(int panelNum, int graphNumber,String graphFormula, TimeSeriesCollection[] timeSeriesCollObj) 
	{

				// Zoom is cleared and the undo list emptied so the new chart starts unzoomed.
				Start.rightPane.graphPanel[panelNum].getPanelProperties().setZoomed(false);
				Start.rightPane.graphPanel[panelNum].undoZoom = new ArrayList();
				Start.rightPane.graphPanel[panelNum].enableDisableUndoZoom();
	
				String g_xAxisType = "Elapsed";
				JFreeChart chart=null;
				if (!Start.rightPane.graphPanel[panelNum].getPanelProperties()
						.isElapsedTime()) 
					g_xAxisType = "Absolute";
				if (Start.rightPane.graphPanel[panelNum].getPanelProperties()
						.isFlagBaselineTracking()) {
					Start.rightPane.graphPanel[panelNum]
							.enableBaselineTrackingForDerivedGraph(panelNum);
					Start.rightPane.repaintLowerAndRightPanels();
					Start.progressBar.setVisible(false);
					return;
				} else {
						DerivedGraphProperties derivedGraphProperies = new DerivedGraphProperties();
						derivedGraphProperies.setDerivedGraphNumber(graphNumber);
						derivedGraphProperies.setDerivedGraphName(graphFormula);
						
						chart = Start.leftPane.generateTimeSeriesChartAna(graphFormula,	timeSeriesCollObj, g_xAxisType, false,derivedGraphProperies,panelNum);
						
						XYPlot xyPlot = chart.getXYPlot();
						
						for (int idx = 0; idx < timeSeriesCollObj.length; idx++) 
						{		
							xyPlot.setDataset(idx, timeSeriesCollObj[idx]);
							NumberAxis Axis1 = new NumberAxis("");
							Axis1.setLabelPaint(NSColor.chartYAxisColor());
							Axis1.setTickLabelPaint(NSColor.chartYAxisColor());
							// Each axis includes zero and spans at least 1.0, so a flat series
							// still gets a usable range.
							Axis1.setAutoRangeIncludesZero(true);
							Axis1.setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
							Axis1.setAxisLineVisible(false);
							Axis1.setAutoRangeMinimumSize(1.0);
							xyPlot.setRangeAxis(idx, Axis1);
							// Dataset idx is tied to axis idx, which keeps each series on its own
							// scale.
							xyPlot.mapDatasetToRangeAxis(idx, idx);
							
							if (idx != 0) {
								xyPlot.getRangeAxis(idx).setVisible(false);
							}
						}
						
						xyPlot.getDomainAxis().setLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
						xyPlot.getDomainAxis().setTickLabelFont(NSColor.mediumMicrosoftSansSerifPlainFont());
						chart.setBackgroundPaint(NSColor.leftPanelcolor());
						Start.rightPane.graphPanel[panelNum].setChart(chart);
						Start.rightPane.graphPanel[panelNum].xyplot = xyPlot;
						Start.rightPane.rtgProfile.setSelectedPanelCaption(panelNum,graphFormula);
						Start.rightPane.graphPanel[panelNum].setChartTitle();
						Start.rightPane.repaintLowerAndRightPanels();
						
						if (!Start.currentProfileLabelDisplay.getText().trim().startsWith("_") && isCallFromWindow)
							Start.enableProfileUpdateBtn();
				}
	}

	/**
	 * Opens the indices picker for the given names and records the selected group and graph ids in
	 * groupIdForPattern and graphIdForPattern, which are later copied into every derived graph's
	 * properties. The picker receives indicesField to write its choice into. A null or empty list
	 * opens nothing.
	 */
	private void openIndicesWindow(String strGroupName[]) {
		try {
			if (strGroupName == null || strGroupName.length == 0) {
				if (Start.debugLevel > 0)
					Log.debugLogAlways(className,
							"openIndicesWindow", "", "",
							"allVectorNames = " + strGroupName);
				return;
			}
			long st = System.currentTimeMillis();
			// Sorting happens in place, so the caller's array is reordered.
			Arrays.sort(strGroupName);
			groupIdForPattern=graphNameObj.getGroupIdByGroupName(groupNameCombo.getSelectedItem().toString().trim());
			// getGraphId also refreshes strGrpId.
			graphIdForPattern=getGraphId(graphNameCombo.getSelectedItem().toString().trim());
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className,
						"checkOperatorMissing", "", "",
						"Total time taken to open Indices window = "
								+ ((System.currentTimeMillis() - st) / 1000L)
								+ ", secs forIndece len =" + strGroupName.length + ", milliSec = " + (System.currentTimeMillis() - st));
			advisoryRuleSelectIndices = new AdvisoryRuleSelectIndices(this,strGroupName, indicesField, Start.rightPane,groupIdForPattern,graphIdForPattern,(byte) 4);
			advisoryRuleSelectIndices.setVisible(true);
			advisoryRuleSelectIndices.setResizable(true);
		} catch (Exception e) {
			Log.stackTraceLog(className,
					"openIndicesWindow", "", "",
					"Exception - ", e);
		}
	}


	/**
	 * Hand cursor for link-styled buttons.
	 */
	private static void setLinkStateToHover(JButton selectVector) {
		selectVector.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	/**
	 * Checks that field 11 of a '|'-separated record has a well-formed arithmetic shape. Spaces
	 * are removed, every operand between ( + - * / ) is replaced by 1, and the JavaScript engine
	 * evaluates the result. Example: "a.b.c+(d.e.f*2)" becomes "1+(1*1)" and passes, while
	 * "a.b.c+*2" becomes "1+*1" and fails. Any exception returns false, including a missing field,
	 * a syntax error, or a JVM without a JavaScript engine, where the engine is null.
	 */
	public boolean checkOperatorMissing(String strReportDataWithId) {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className,
						"checkOperatorMissing", "", "", "Method called.");
			// Field 11 of the '|'-separated record holds the expression.
			String infoRpt = rptUtilsBean.strToArrayData(strReportDataWithId,"|")[11];
			infoRpt = infoRpt.replace(" ", "");
			StringTokenizer st1 = new StringTokenizer(infoRpt, "(+-*/)");
			ScriptEngineManager mgr = new ScriptEngineManager();
			ScriptEngine engine = mgr.getEngineByName("JavaScript");
			while (st1.hasMoreTokens()) {
				String token = st1.nextToken().trim();
				infoRpt = infoRpt.replace(token, "1");
			}
			engine.eval(infoRpt);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Walks the operands of field 11. A token with three or more dot-separated parts counts as a
	 * reference; a shorter one must parse as a number, and tokens that fail are added to
	 * arrAddedGraph. The result reflects only the last token checked, and is false when there are
	 * no operands or on an exception.
	 */
	private boolean checkForValidExpression(String strReportDataWithId) {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "checkForValidExpression", "", "", "Method called.");
			String infoRpt = null;
			boolean flag = false;
			infoRpt = rptUtilsBean.strToArrayData(strReportDataWithId, "|")[11];
			infoRpt = infoRpt.replace(" ", "");
			StringTokenizer st1 = new StringTokenizer(infoRpt, "(+-*/)");
			while (st1.hasMoreTokens()) {
				String token = st1.nextToken().trim();
				StringTokenizer st2 = new StringTokenizer(token, ".");
				if (st2.countTokens() < 3) {
					try {
						Double.parseDouble(token);
						flag = true;
					} catch (Exception e) {
						arrAddedGraph.add(token);

						flag = false;
					}
				} else {
					flag = true;
				}

			}
			return flag;
		} catch (Exception e) {
			return false;
		}

	}

	
	/**
	 * Refills the graph combo for the chosen group: the placeholder first, then each graph name
	 * cut at its last '-' and listed once, so "Resp-95" and "Resp-99" both show as "Resp". A name
	 * not in hMap, such as the alert-mode placeholder, leaves only the placeholder. Errors also
	 * reset the combo to the placeholder.
	 */
	private void groupNameSelected(String selectedItem) 
	{
		try
		{
				if (Start.debugLevel > 0)
					Log.debugLogAlways(className,"groupNameSelected", "", "","Method Called. selectedGroupName = "+ selectedItem);
				if (!selectedItem.equals("--Select Group Name--")) {
						graphNameCombo.removeAllItems();
						graphNameCombo.addItem("--Select Graph Name--");
	
						int metricGrpId=-1;
						if (hMap.containsKey(selectedItem.trim()))
								metricGrpId = Integer.parseInt(hMap.get(selectedItem.trim()).toString()); 
						
						if(metricGrpId==-1)
							return;
						
						// set all graph names to graph name combo.
						String graphNames[]=graphNameObj.getAllGraphNamesByGroupId(metricGrpId);
						ArrayList tmpGraphsAddedList=new ArrayList();
						for (int i=0;i<graphNames.length;i++) 
						{
								// Example: "Hits" has no '-' and is listed whole.
								int indexp=graphNames[i].lastIndexOf("-");// index of perentile name
								String graphNameJustBeforPercentile="";
	
								//assuming that graph name will not contains '-' except(Percentile)
								if(indexp!=-1)
										graphNameJustBeforPercentile=graphNames[i].substring(0,indexp);
								else
										graphNameJustBeforPercentile=graphNames[i];
	
								if(!tmpGraphsAddedList.contains(graphNameJustBeforPercentile.trim()))
								{
										tmpGraphsAddedList.add(graphNameJustBeforPercentile.trim());
										graphNameCombo.addItem(graphNameJustBeforPercentile.trim());
								}
						}
				} else {
						graphNameCombo.removeAllItems();
						graphNameCombo.addItem("--Select Graph Name--");
				}
		} catch (Exception e) {
				Log.stackTraceLog(className, "groupNameSelected", "", "",
						"Exception - ", e);
				graphNameCombo.removeAllItems();
				graphNameCombo.addItem("--Select Graph Name--");
		}
	}
	/**
	 * Maps group display names to Integer group ids. setGroupNameInTheCombo fills it; getGraphId
	 * and groupNameSelected read it.
	 */
	HashMap hMap = new HashMap();
	/**
	 * Captures the test-run context. Time zone, graph-name source and start time come from
	 * paramInitializerDTO when it is present, and otherwise from the right pane and Start. The
	 * start time is parsed as MM/dd/yy HH:mm:ss. Any exception, including a non-numeric test
	 * number, skips the remaining assignments and sets trDateTime to the current time.
	 */
	public DerivedGraph() 
	{
		try
		{		
			if (Start.debugLevel > 1)
				Log.debugLogAlways(className, "DerivedGraph", "", "","Method called");
			// Parsed first, so a non-numeric test number leaves the time zone and graph-name
			// source unset.
			testRun = Integer.parseInt(Start.testNum);
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
			
			String stTime="";
            // A present initializer DTO takes precedence over the right pane's data.
            if(Start.paramInitializerDTO != null){
            	trTimeZone=Start.paramInitializerDTO.getTrTimeZone();
            	graphNameObj = Start.paramInitializerDTO.getGraphNames();
            	stTime = Start.paramInitializerDTO.getTrStartTime();
            }else{
            	trTimeZone = Start.rightPane.testRunData.trTimeZone;
            	graphNameObj = Start.rightPane.getGraphNames();
            	stTime = Start.startTime;
            }
			this.trDateTime = sdf.parse(stTime);
		} catch (Exception e) {
			Log.stackTraceLog(className, "DerivedGraph", "", "",
					"Exception - ", e);
			this.trDateTime = new Date();
		}
	}

	/**
	 * Group and graph ids chosen when the indices window was last opened; 0 until then.
	 */
	private int groupIdForPattern;
	private int graphIdForPattern;
	/**
	 * Set once the form window is built; it gates the profile update button.
	 */
	private boolean isCallFromWindow = false;
	/**
	 * Builds and shows the form window. Alert mode shows the load panel instead of the report-name
	 * panel, so the report fields are not created, and places only the load button. Derived mode
	 * places the Add button. Edit mode and alert mode must be set before this call, and in alert
	 * mode setTierList too. Group names load once the combos exist, and alert values from
	 * setAlertDataInUI are applied last.
	 */
	public void createAndShowComponent() {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "createAndShowComponent", "", "",
					"Method called");
		String title = "";
		
		if(isEditMode){
		  if(isCallFromAlert)
		    title="Edit Load Setting";
		  else
		    title="Edit Derived Graph";
		}else{
		  if(isCallFromAlert)
		    title="Add Load Index Setting";
		  else
		    title="Add Derived Graph";
		}
		mainFrame = new JFrame(title);
		isCallFromWindow = true;
		JPanel topPanel = new JPanel();
		topPanel.setBackground(NSColor.leftPanelcolor());
		topPanel.setLayout(new BorderLayout());
		
		
		// The alert flag swaps the top panel; the expression area below is built in both modes.
		if(isCallFromAlert){
		  JPanel loadDescPanel= createAlertLoadDescPanel();
		  loadDescPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Load Index Setting"));
		  topPanel.add(loadDescPanel,BorderLayout.NORTH);
		}else{
		  JPanel namePanel=createNameDescriptionPanel();
		  namePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Derived Graph Details"));
		  topPanel.add(namePanel, BorderLayout.NORTH);
		}
		JPanel centerPanel=createCenterPanel();
		centerPanel.setBackground(NSColor.leftPanelcolor());
		centerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), " Derived Graph Expression"));
		topPanel.add(centerPanel, BorderLayout.CENTER);
		topPanel.add(createAddCancelBtnSet(), BorderLayout.SOUTH);

		mainFrame.add(topPanel, BorderLayout.CENTER);

		// Places the window near the centre of the screen.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		int widthFrame, heightFrame;
		widthFrame = (d.width - 900) / 2;
		heightFrame = (d.height - 490) / 2;
		mainFrame.setSize(900, 510);
		mainFrame.setLocation(widthFrame, heightFrame);
		// Runs after createCenterPanel because it fills groupNameCombo.
		setGroupNameInTheCombo();
		
		// Present only when setAlertDataInUI ran first; tierNameCombo exists only in alert mode.
		if(arrAlertDataToFill!=null){
		  tierNameCombo.setSelectedItem(arrAlertDataToFill[0]);
		  txtMinLoad.setText(arrAlertDataToFill[1]);
		  txtMaxLoad.setText(arrAlertDataToFill[2]);
		  txtBucketSize.setText(arrAlertDataToFill[3]);
		  jtaDerivedExp.setText(arrAlertDataToFill[4]);
		}

		mainFrame.setVisible(true);
		mainFrame.setResizable(true);

		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "createAndShowComponent", "", "",
					"Method End");
	}

	// Vector panel
	private JPanel createVectorPanel() {
		// All and Specified start disabled and unselected; the combo handlers enable them once a
		// vector graph is chosen. A ButtonGroup makes them exclusive.
		JPanel radioPanel1 = new JPanel();
		radioPanel1.setLayout(new GridBagLayout());
		radioPanel1.setBackground(NSColor.leftPanelcolor());

		allRadioUpper = new JRadioButton("All");
		allRadioUpper.setBackground((NSColor.leftPanelcolor()));
		allRadioUpper.setSelected(false);
		allRadioUpper.setEnabled(false);
		allRadioUpper.addActionListener(this);

		specifiedRadioUpper = new JRadioButton("Specified");
		specifiedRadioUpper.setBackground((NSColor.leftPanelcolor()));
		specifiedRadioUpper.setSelected(false);
		specifiedRadioUpper.setEnabled(false);
		specifiedRadioUpper.addActionListener(this);

		groupButtonUpper = new ButtonGroup();
		groupButtonUpper.add(allRadioUpper);
		groupButtonUpper.add(specifiedRadioUpper);

		GridBagConstraints gbc_allRadioUpper = new GridBagConstraints();
		gbc_allRadioUpper.fill = GridBagConstraints.BOTH;
		gbc_allRadioUpper.anchor = GridBagConstraints.WEST;
		gbc_allRadioUpper.insets = new Insets(0, 5, 5, 0);
		gbc_allRadioUpper.gridy = 0;
		gbc_allRadioUpper.gridx = 0;
		radioPanel1.add(allRadioUpper, gbc_allRadioUpper);

		GridBagConstraints gbc_specifiedRadioUpper = new GridBagConstraints();
		gbc_specifiedRadioUpper.fill = GridBagConstraints.BOTH;
		gbc_specifiedRadioUpper.anchor = GridBagConstraints.WEST;
		gbc_specifiedRadioUpper.insets = new Insets(0, 5, 5, 0);
		gbc_specifiedRadioUpper.gridy = 0;
		gbc_specifiedRadioUpper.gridx = 1;
		radioPanel1.add(specifiedRadioUpper, gbc_specifiedRadioUpper);

		// Filled by hand or by the indices picker; the Add handlers read its text as the indices.
		indicesField = new JTextField(20);
		indicesField.setToolTipText("<html>Enter vector name or select from the list by click on 'Select Indices'.<br>It must start with Alpha or Numeric.<br>Make sure there is no spaces between vector names. <br>Allowed characters are alpha, numeric and  special characters (. _ - , : @ )</html>");
		indicesField.setEnabled(false);

		GridBagConstraints gbc_indicesInfoField = new GridBagConstraints();
		gbc_indicesInfoField.fill = GridBagConstraints.BOTH;
		gbc_indicesInfoField.anchor = GridBagConstraints.WEST;
		gbc_indicesInfoField.insets = new Insets(0, 5, 5, 0);
		gbc_indicesInfoField.weightx = 0.5;
		gbc_indicesInfoField.gridy = 0;
		gbc_indicesInfoField.gridx = 2;
		radioPanel1.add(indicesField, gbc_indicesInfoField);

		selectIndicesButton = createLinkButton("Select Indices","Select Indices (Vector Name) from the list.");
		selectIndicesButton.setEnabled(false);

		GridBagConstraints gbc_selectIndicesButton = new GridBagConstraints();
		gbc_selectIndicesButton.fill = GridBagConstraints.BOTH;
		gbc_selectIndicesButton.anchor = GridBagConstraints.WEST;
		gbc_selectIndicesButton.insets = new Insets(0, 5, 5, 10);
		gbc_selectIndicesButton.gridy = 0;
		gbc_selectIndicesButton.gridx = 3;
		radioPanel1.add(selectIndicesButton, gbc_selectIndicesButton);

		return radioPanel1;
	}

	/**
	 * Link-styled button that reports to this class both as action listener, routed by its text,
	 * and as mouse listener, which sets the hand cursor on hover.
	 */
	private JButton createLinkButton(String btnName, String tooltip) {

		JButton selectIcesButton = new JButton(btnName);
		
		selectIcesButton.setFont(NSColor.mediumFont());
		selectIcesButton.setBorder(new LineBorder(NSColor.upperPanelcolor()));
		selectIcesButton.setBackground(NSColor.upperPanelcolor());
		selectIcesButton.setForeground(NSColor.linkButtonColor());
		selectIcesButton.addActionListener(this);
		selectIcesButton.addMouseListener(this);
		selectIcesButton.setToolTipText(tooltip);
		return selectIcesButton;
	}

	/**
	 * Lays out the group and graph combos, the vector choice, the Add Graph button, the operator
	 * panel and the expression area. actionPerformed tells the two combos apart by the names set
	 * here.
	 */
	private JPanel createCenterPanel() 
	{
			JPanel centerPanel = new JPanel();
			centerPanel.setLayout(new GridBagLayout());
			centerPanel.setBackground(NSColor.leftPanelcolor());
			if(isCallFromAlert)
			  groupNameLabel = new JLabel();
			else
			  groupNameLabel = new JLabel();
			
			if(isCallFromAlert)
			    groupNameLabel.setText("Metric Group");
			else
			    groupNameLabel.setText("Group Name");
			GridBagConstraints gbc_groupNameLabel = new GridBagConstraints();
			gbc_groupNameLabel.fill = GridBagConstraints.BOTH;
			gbc_groupNameLabel.anchor = GridBagConstraints.WEST;
			gbc_groupNameLabel.insets = new Insets(0, 5, 5, 0);
			gbc_groupNameLabel.weightx = 0.01;
			gbc_groupNameLabel.gridy = 0;
			gbc_groupNameLabel.gridx = 0;
			centerPanel.add(groupNameLabel, gbc_groupNameLabel);
	
			groupNameCombo = new JComboBox();
			// actionPerformed matches on this name.
			groupNameCombo.setName("groupNameCombo");
			
			if(isCallFromAlert)
			    groupNameCombo.addItem("--Select Metric Group--");
			else
			    groupNameCombo.addItem("--Select Group Name--");
			
			groupNameCombo.addActionListener(this);
			GridBagConstraints gbc_groupNameCombo = new GridBagConstraints();
			gbc_groupNameCombo.anchor = GridBagConstraints.WEST;
			gbc_groupNameCombo.fill = GridBagConstraints.HORIZONTAL;
			gbc_groupNameCombo.insets = new Insets(0, 5, 5, 10);
			gbc_groupNameCombo.weightx = 0.99;
			gbc_groupNameCombo.gridy = 0;
			gbc_groupNameCombo.gridx = 1;
			centerPanel.add(groupNameCombo, gbc_groupNameCombo);
	
			if(isCallFromAlert)
			  graphNameLabel = new JLabel("Graph Name");
			else
			  graphNameLabel = new JLabel("Graph Name");
			if(isCallFromAlert)
			    graphNameLabel.setText("Metric Graph");
			else
			    graphNameLabel.setText("Graph Name");
			GridBagConstraints gbc_graphNameLabel = new GridBagConstraints();
			gbc_graphNameLabel.fill = GridBagConstraints.BOTH;
			gbc_graphNameLabel.anchor = GridBagConstraints.WEST;
			gbc_graphNameLabel.insets = new Insets(0, 5, 5, 0);
			gbc_graphNameLabel.weightx = 0.01;
			gbc_graphNameLabel.gridy = 1;
			gbc_graphNameLabel.gridx = 0;
			centerPanel.add(graphNameLabel, gbc_graphNameLabel);
	
			graphNameCombo = new JComboBox();
			graphNameCombo.setName("graphNameCombo");
			
			if(isCallFromAlert)
			    graphNameCombo.addItem("--Select Metric Graph--");
			else
			    graphNameCombo.addItem("--Select Graph Name --");
			graphNameCombo.addActionListener(this);
			GridBagConstraints gbc_gName = new GridBagConstraints();
			gbc_gName.fill = GridBagConstraints.HORIZONTAL;
			gbc_gName.anchor = GridBagConstraints.WEST;
			gbc_gName.insets = new Insets(0, 5, 5, 10);
			gbc_gName.weightx = 0.49;
			gbc_gName.gridy = 1;
			gbc_gName.gridx = 1;
			centerPanel.add(graphNameCombo, gbc_gName);
			//------
			JPanel vectorAddPanel=createVectorPanel();
			GridBagConstraints gbc_vectorPanel = new GridBagConstraints();
			gbc_vectorPanel.fill = GridBagConstraints.BOTH;
			gbc_vectorPanel.anchor = GridBagConstraints.WEST;
			gbc_vectorPanel.insets = new Insets(0, 5, 5, 0);
			gbc_vectorPanel.weightx = 0.5;
			gbc_vectorPanel.gridy = 1;
			gbc_vectorPanel.gridx = 2;
			centerPanel.add(vectorAddPanel, gbc_vectorPanel);
			

			//------
			Border border = BorderFactory.createRaisedBevelBorder();
			// ----Add Graph Button----
			add = new JButton();
			add.setText(" Add Graph ");
			add.setBorder(border);
			add.addActionListener(this);
			add.setFont(NSColor.mediumPlainFont());
			add.setBackground(NSColor.buttonBgColor());
			add.setForeground(NSColor.buttonFgColor());
			GridBagConstraints gbc_add = new GridBagConstraints();
			gbc_add.insets = new Insets(0, 5, 5, 0);
			gbc_add.gridy = 2;
			gbc_add.gridx = 1;
			gbc_add.anchor = GridBagConstraints.WEST;
			centerPanel.add(add, gbc_add);

			//----Arithmatic operator panel
			JPanel arithmatic=createArithmeticPanel();
			
			GridBagConstraints gbc_derivedArithmeticJp = new GridBagConstraints();
			gbc_derivedArithmeticJp.insets = new Insets(0, 5, 5, 0);
			gbc_derivedArithmeticJp.gridy = 3;
			gbc_derivedArithmeticJp.gridx = 0;
			gbc_derivedArithmeticJp.fill = GridBagConstraints.BOTH;
			gbc_derivedArithmeticJp.anchor = GridBagConstraints.WEST;
			centerPanel.add(arithmatic, gbc_derivedArithmeticJp);
			// Expression text box this is used for show expression
			jtaDerivedExp = new JTextArea();
			// The mouse, focus and key listeners below record the caret and set flag, which
			// switches operator buttons from appending to inserting at the caret.
			jtaDerivedExp.addMouseListener(new MouseListener(){

				public void mouseClicked(MouseEvent arg0) {

					caretExp = jtaDerivedExp.getCaretPosition();		
					flag=true;
				}

				public void mouseEntered(MouseEvent arg0) {

					
				}

				public void mouseExited(MouseEvent arg0) {
					
				}

				public void mousePressed(MouseEvent arg0) {

					
				}

				public void mouseReleased(MouseEvent arg0) {

					
				}
				
			});
			
			jtaDerivedExp.addFocusListener(new FocusListener(){

				public void focusGained(FocusEvent arg0) {
					caretExp = jtaDerivedExp.getCaretPosition();		
					flag=true;
					
				}

				public void focusLost(FocusEvent arg0) {
					
					
				}
				
			});
			//Added for find cursor position
			jtaDerivedExp.addKeyListener(new KeyListener(){

				public void keyPressed(KeyEvent arg0) {

					caretExp = jtaDerivedExp.getCaretPosition();
			 		flag=true;
				}

				public void keyReleased(KeyEvent arg0) {

					// Updates the caret after a key has moved it, without changing flag.
					caretExp = jtaDerivedExp.getCaretPosition();
					
				}

				public void keyTyped(KeyEvent arg0) {
					
				}
				
			});
			// Wrapping keeps long formulas visible without horizontal scrolling.
			jtaDerivedExp.setLineWrap(true);
	     JScrollPane scrollPane=new JScrollPane(jtaDerivedExp);
			GridBagConstraints gbc_derivedTextArea = new GridBagConstraints();
			gbc_derivedTextArea.insets = new Insets(0, 5, 5, 10);
			gbc_derivedTextArea.gridy = 3;
			gbc_derivedTextArea.gridx = 1;
			gbc_derivedTextArea.ipady=100;
			gbc_derivedTextArea.fill = GridBagConstraints.BOTH;
			gbc_derivedTextArea.anchor = GridBagConstraints.WEST;
			gbc_derivedTextArea.weightx=1;
			gbc_derivedTextArea.gridwidth=2;
			centerPanel.add(scrollPane,gbc_derivedTextArea);

			return centerPanel;

	}

	/**
	 * Creates the operator and aggregate buttons. Each button's action command is the exact token
	 * that actionPerformed inserts into the expression. COUNT and SUMCOUNT are inserted only if
	 * they equal the DerivedGraphInfo constants tested there.
	 */
	private JPanel createArithmeticPanel() {
		//---Arithmatic Operand Panel---
		JPanel derivedArithmeticJp = new JPanel();
		derivedArithmeticJp.setBackground(NSColor.leftPanelcolor());
		derivedArithmeticJp.setLayout(new GridBagLayout());

		Border border = BorderFactory.createRaisedBevelBorder();

		// Add button
		ImageIcon addIcon = ClientUtils.getImgIconFromJar("plus.png");
		addDerived = new JButton();
		addDerived.setToolTipText("Add");
		addDerived.setIcon(addIcon);
		addDerived.setActionCommand("+");
		addDerived.addActionListener(this);
		addDerived.setBorder(border);
		addDerived.setFont(NSColor.mediumPlainFont());
		addDerived.setBackground(NSColor.buttonBgColor());
		addDerived.setForeground(NSColor.buttonFgColor());

		GridBagConstraints gbc_addDerived = new GridBagConstraints();
		gbc_addDerived.insets = new Insets(0, 5, 5, 0);
		gbc_addDerived.gridy = 1;
		gbc_addDerived.gridx = 0;
		derivedArithmeticJp.add(addDerived, gbc_addDerived);
		// Subbstract button

		ImageIcon subIcon = ClientUtils.getImgIconFromJar("minus.png");

		subDerived = new JButton();
		subDerived.setToolTipText("Substract");
		subDerived.setIcon(subIcon);
		subDerived.setActionCommand("-");
		subDerived.setBorder(border);
		subDerived.setFont(NSColor.mediumPlainFont());
		subDerived.setBackground(NSColor.buttonBgColor());
		subDerived.setForeground(NSColor.buttonFgColor());

		subDerived.addActionListener(this);
		GridBagConstraints gbc_subDerived = new GridBagConstraints();
		gbc_subDerived.insets = new Insets(0, 5, 5, 0);
		gbc_subDerived.gridy = 1;
		gbc_subDerived.gridx = 1;
		derivedArithmeticJp.add(subDerived, gbc_subDerived);
		// Multiply button

		ImageIcon mulIcon = ClientUtils.getImgIconFromJar("multiply.png");

		multDerived = new JButton();
		multDerived.setToolTipText("Multiply");
		multDerived.setIcon(mulIcon);
		multDerived.setActionCommand("*");
		multDerived.setBorder(border);
		multDerived.setFont(NSColor.mediumPlainFont());
		multDerived.setBackground(NSColor.buttonBgColor());
		multDerived.setForeground(NSColor.buttonFgColor());

		multDerived.addActionListener(this);
		GridBagConstraints gbc_multDerived = new GridBagConstraints();
		gbc_multDerived.insets = new Insets(0, 5, 5, 0);
		gbc_multDerived.gridy = 2;
		gbc_multDerived.gridx = 0;
		derivedArithmeticJp.add(multDerived, gbc_multDerived);
		// Divide button
		ImageIcon divIcon = ClientUtils.getImgIconFromJar("divide.png");
		divDerived = new JButton();
		divDerived.setToolTipText("Divide");
		divDerived.setIcon(divIcon);
		divDerived.setActionCommand("/");
		divDerived.setBorder(border);
		divDerived.setFont(NSColor.mediumPlainFont());
		divDerived.setBackground(NSColor.buttonBgColor());
		divDerived.setForeground(NSColor.buttonFgColor());

		divDerived.addActionListener(this);
		GridBagConstraints gbc_divDerived = new GridBagConstraints();
		gbc_divDerived.insets = new Insets(0, 5, 5, 0);
		gbc_divDerived.gridy = 2;
		gbc_divDerived.gridx = 1;
		derivedArithmeticJp.add(divDerived, gbc_divDerived);

		// Open Bracket button icon
		ImageIcon braces1Icon = ClientUtils.getImgIconFromJar("bracket_1.png");
		openBracesDerived = new JButton();
		openBracesDerived.setToolTipText("(");
		openBracesDerived.setIcon(braces1Icon);
		openBracesDerived.setActionCommand("(");
		openBracesDerived.setBorder(border);
		openBracesDerived.setFont(NSColor.mediumPlainFont());
		openBracesDerived.setBackground(NSColor.buttonBgColor());
		openBracesDerived.setForeground(NSColor.buttonFgColor());

		openBracesDerived.addActionListener(this);
		GridBagConstraints gbc_openBracesDerived = new GridBagConstraints();
		gbc_openBracesDerived.insets = new Insets(0, 5, 5, 0);
		gbc_openBracesDerived.gridy = 3;
		gbc_openBracesDerived.gridx = 0;
		derivedArithmeticJp.add(openBracesDerived, gbc_openBracesDerived);
		// Close Bracket button icon
		ImageIcon braces2Icon = ClientUtils.getImgIconFromJar("bracket_2.png");

		closeBracesDerived = new JButton();
		closeBracesDerived.setToolTipText(")");
		closeBracesDerived.setIcon(braces2Icon);
		closeBracesDerived.setActionCommand(")");
		closeBracesDerived.setBorder(border);
		closeBracesDerived.setFont(NSColor.mediumPlainFont());
		closeBracesDerived.setBackground(NSColor.buttonBgColor());
		closeBracesDerived.setForeground(NSColor.buttonFgColor());
		closeBracesDerived.addActionListener(this);
		GridBagConstraints gbc_closeBracesDerived = new GridBagConstraints();
		gbc_closeBracesDerived.insets = new Insets(0, 5, 5, 0);
		gbc_closeBracesDerived.gridy = 3;
		gbc_closeBracesDerived.gridx = 1;
		derivedArithmeticJp.add(closeBracesDerived, gbc_closeBracesDerived);
		//Coma Button
		ImageIcon comaIcon = ClientUtils
				.getImgIconFromJar("comma.png");
		comaDerivedButton = new JButton();
		comaDerivedButton.setToolTipText("Comma");
		comaDerivedButton.setIcon(comaIcon);
		comaDerivedButton.setActionCommand(",");
		comaDerivedButton.setBorder(border);
		comaDerivedButton.setFont(NSColor.mediumPlainFont());
		comaDerivedButton.setBackground(NSColor.buttonBgColor());
		comaDerivedButton.setForeground(NSColor.buttonFgColor());
		comaDerivedButton.addActionListener(this);
		GridBagConstraints gbc_commaDerivedButton = new GridBagConstraints();
		gbc_commaDerivedButton.insets = new Insets(0, 5, 5, 0);
		gbc_commaDerivedButton.gridy = 4;
		gbc_commaDerivedButton.gridx = 0;
		derivedArithmeticJp.add(comaDerivedButton, gbc_commaDerivedButton);
		// Average icon
		ImageIcon avgIcon = ClientUtils
				.getImgIconFromJar("avg.png");
		avgDerived = new JButton();
		avgDerived.setToolTipText("Average");
		avgDerived.setIcon(avgIcon);
		avgDerived.setActionCommand("AVG");
		avgDerived.setBorder(border);
		avgDerived.setFont(NSColor.mediumPlainFont());
		avgDerived.setBackground(NSColor.buttonBgColor());
		avgDerived.setForeground(NSColor.buttonFgColor());
		avgDerived.addActionListener(this);
		GridBagConstraints gbc_avgDerivedButton = new GridBagConstraints();
		gbc_avgDerivedButton.insets = new Insets(0, 5, 5, 0);
		gbc_avgDerivedButton.gridy = 4;
		gbc_avgDerivedButton.gridx = 1;
		derivedArithmeticJp.add(avgDerived, gbc_avgDerivedButton);
		
	    // Count icon    
		ImageIcon countIcon = ClientUtils.getImgIconFromJar("count.png");
		countDerivedButton = new JButton();
		countDerivedButton.setToolTipText("Count");
		countDerivedButton.setIcon(countIcon);
		countDerivedButton.setActionCommand("COUNT");
		countDerivedButton.setBorder(border);
		countDerivedButton.setFont(NSColor.mediumPlainFont());
		countDerivedButton.setBackground(NSColor.buttonBgColor());
		countDerivedButton.setForeground(NSColor.buttonFgColor());
		countDerivedButton.addActionListener(this);
		GridBagConstraints gbc_countDerivedButton = new GridBagConstraints();
		gbc_countDerivedButton.insets = new Insets(0, 5, 5, 0);
		gbc_countDerivedButton.gridy = 5;
		gbc_countDerivedButton.gridx = 0;
		derivedArithmeticJp.add(countDerivedButton, gbc_countDerivedButton);
		// Min icon
		ImageIcon minIcon = ClientUtils.getImgIconFromJar("min.png");
		minDerivedButton = new JButton();
		minDerivedButton.setToolTipText("Minimum");
		minDerivedButton.setIcon(minIcon);
		minDerivedButton.setActionCommand("MIN");
		minDerivedButton.setBorder(border);
		minDerivedButton.setFont(NSColor.mediumPlainFont());
		minDerivedButton.setBackground(NSColor.buttonBgColor());
		minDerivedButton.setForeground(NSColor.buttonFgColor());
		minDerivedButton.addActionListener(this);
		GridBagConstraints gbc_minDerivedButton = new GridBagConstraints();
		gbc_minDerivedButton.insets = new Insets(0, 5, 5, 0);
		gbc_minDerivedButton.gridy = 5;
		gbc_minDerivedButton.gridx = 1;
		derivedArithmeticJp.add(minDerivedButton, gbc_minDerivedButton);
		// Max icon
		ImageIcon maxIcon = ClientUtils.getImgIconFromJar("max.png");
		maxDerivedButton = new JButton();
		maxDerivedButton.setToolTipText("Maximum");
		maxDerivedButton.setIcon(maxIcon);
		maxDerivedButton.setActionCommand("MAX");
		maxDerivedButton.setBorder(border);
		maxDerivedButton.setFont(NSColor.mediumPlainFont());
		maxDerivedButton.setBackground(NSColor.buttonBgColor());
		maxDerivedButton.setForeground(NSColor.buttonFgColor());
		maxDerivedButton.addActionListener(this);
		GridBagConstraints gbc_maxDerivedButton = new GridBagConstraints();
		gbc_maxDerivedButton.insets = new Insets(0, 5, 5, 0);
		gbc_maxDerivedButton.gridy = 6;
		gbc_maxDerivedButton.gridx = 0;
		derivedArithmeticJp.add(maxDerivedButton, gbc_maxDerivedButton);

		// Sum count icon
		ImageIcon countSumIcon = ClientUtils.getImgIconFromJar("sum_count.png");
		countSumDerivedButton = new JButton();
		countSumDerivedButton.setToolTipText("Sum Count");
		countSumDerivedButton.setIcon(countSumIcon);
		countSumDerivedButton.setActionCommand("SUMCOUNT");
		countSumDerivedButton.setBorder(border);
		countSumDerivedButton.setFont(NSColor.mediumPlainFont());
		countSumDerivedButton.setBackground(NSColor.buttonBgColor());
		countSumDerivedButton.setForeground(NSColor.buttonFgColor());
		countSumDerivedButton.addActionListener(this);
		GridBagConstraints gbc_countSumDerivedButton = new GridBagConstraints();
		gbc_countSumDerivedButton.insets = new Insets(0, 5, 5, 0);
		gbc_countSumDerivedButton.gridy = 6;
		gbc_countSumDerivedButton.gridx = 1;
		derivedArithmeticJp.add(countSumDerivedButton, gbc_countSumDerivedButton);
		
		// Sum icon
		ImageIcon sumIcon = ClientUtils
				.getImgIconFromJar("sum.jpg");
		
		sumDerived = new JButton();
		sumDerived.setToolTipText("Sum");
		sumDerived.setActionCommand("SUM");
		sumDerived.setIcon(sumIcon);
		sumDerived.setBorder(border);
		sumDerived.setFont(NSColor.mediumPlainFont());
		sumDerived.setBackground(NSColor.buttonBgColor());
		sumDerived.setForeground(NSColor.buttonFgColor());
		sumDerived.addActionListener(this);
		GridBagConstraints gbc_sumDerived = new GridBagConstraints();
		gbc_sumDerived.insets = new Insets(0, 5, 5, 1);

		gbc_sumDerived.gridy = 7;
		gbc_sumDerived.gridx = 0;
		derivedArithmeticJp.add(sumDerived, gbc_sumDerived);
		return derivedArithmeticJp;
	}

	
	
	/**
	 * Builds the report group name, report name and description inputs that the Add handler reads;
	 * returns null on any exception.
	 */
	public JPanel createNameDescriptionPanel() {
			try {
					JPanel namePanel = new JPanel();
					namePanel.setBackground(NSColor.leftPanelcolor());
	
					namePanel.setLayout(new GridBagLayout());
					
					reportGroupNameLabel = new JLabel("Report Group Name");
					GridBagConstraints gbc_reportGroupNameLabel = new GridBagConstraints();
					gbc_reportGroupNameLabel.fill = GridBagConstraints.BOTH;
					gbc_reportGroupNameLabel.anchor = GridBagConstraints.WEST;
					gbc_reportGroupNameLabel.insets = new Insets(0, 5, 5, 0);
					gbc_reportGroupNameLabel.weightx = 0.01;
					gbc_reportGroupNameLabel.gridy = 0;
					gbc_reportGroupNameLabel.gridx = 0;
					namePanel.add(reportGroupNameLabel, gbc_reportGroupNameLabel);
					
					reportGroupNameField = new JTextField(25);
					reportGroupNameField.setToolTipText("Must start with Alpha. Max length is 128. Allowed characters are alpha, numeric, space and special characters (/ % ( ) _ ; : , . )");
					
					GridBagConstraints gbc_reportGroupNameField = new GridBagConstraints();
					gbc_reportGroupNameField.anchor = GridBagConstraints.WEST;
					gbc_reportGroupNameField.fill = GridBagConstraints.BOTH;
					gbc_reportGroupNameField.insets = new Insets(0, 5, 5, 10);
					gbc_reportGroupNameField.weightx = 0.49;
					gbc_reportGroupNameField.gridy = 0;
					gbc_reportGroupNameField.gridx = 1;
					namePanel.add(reportGroupNameField, gbc_reportGroupNameField);
					
					reportNameLabel = new JLabel("Report Name");
					GridBagConstraints gbc_reportName = new GridBagConstraints();
					gbc_reportName.anchor = GridBagConstraints.WEST;
					gbc_reportName.fill = GridBagConstraints.BOTH;
					gbc_reportName.insets = new Insets(0, 5, 5, 0);
					gbc_reportName.weightx = 0.01;
					gbc_reportName.gridy = 0;
					gbc_reportName.gridx = 2;
					namePanel.add(reportNameLabel, gbc_reportName);
					
					reportNameField = new JTextField(25);
					reportNameField.setToolTipText("Must start with Alpha. Max length is 128. Allowed characters are alpha, numeric, space and special characters (/ % ( ) _ ; : , . )");
					GridBagConstraints gbc_gName = new GridBagConstraints();
					gbc_gName.anchor = GridBagConstraints.WEST;
					gbc_gName.fill = GridBagConstraints.BOTH;
					gbc_gName.insets = new Insets(0, 5, 5, 10);
					gbc_gName.weightx = 0.49;
					gbc_gName.gridy = 0;
					gbc_gName.gridx = 3;
					namePanel.add(reportNameField, gbc_gName);

					reoprtDesLabel = new JLabel("Report Description");
					GridBagConstraints gbc_reportDescriptionLabel = new GridBagConstraints();
					gbc_reportDescriptionLabel.fill = GridBagConstraints.BOTH;
					gbc_reportDescriptionLabel.anchor = GridBagConstraints.WEST;
					gbc_reportDescriptionLabel.insets = new Insets(0, 5, 5, 0);
					gbc_reportDescriptionLabel.weightx = 0.01;
					gbc_reportDescriptionLabel.gridy = 1;
					gbc_reportDescriptionLabel.gridx = 0;
					namePanel.add(reoprtDesLabel, gbc_reportDescriptionLabel);
	
					reportDescriptionArea = new JTextArea(2, 50);
					reportDescriptionArea.setLineWrap(true);
					reportDescriptionArea.setToolTipText("Must start with Alpha. Max length is 128. Allowed characters are alpha, numeric, space and special characters (/ % ( ) _ ; : , . )");
					JScrollPane scrollPaneReportdesc = new JScrollPane(reportDescriptionArea);
					GridBagConstraints gbc_scrollPaneReportdesc = new GridBagConstraints();
					gbc_scrollPaneReportdesc.anchor = GridBagConstraints.WEST;
					gbc_scrollPaneReportdesc.fill = GridBagConstraints.BOTH;
					gbc_scrollPaneReportdesc.insets = new Insets(0, 5, 5, 10);
					gbc_scrollPaneReportdesc.weightx = 0.99;
					gbc_scrollPaneReportdesc.gridwidth=3;
					gbc_scrollPaneReportdesc.gridy = 1;
					gbc_scrollPaneReportdesc.gridx = 1;
					namePanel.add(scrollPaneReportdesc, gbc_scrollPaneReportdesc);
					

					return namePanel;
			} catch (Exception e) {
					return null;
			}
	}

	/**
	 * Creates both confirm buttons but places only one: the load button in alert mode, the report
	 * button otherwise.
	 */
	private JPanel createAddCancelBtnSet() {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "createAddCancelBtnSet", "", "",
					"Method Called");
		Border border = BorderFactory.createRaisedBevelBorder();
		Dimension dim = new Dimension(60, 20);

		// Routed by its ADD_LOAD_METRIC action command, not by its text.
		addLoadMetric=new JButton();
		addLoadMetric.setBorder(border);
		addLoadMetric.setActionCommand("ADD_LOAD_METRIC");
		addLoadMetric.addActionListener(this);
		addLoadMetric.setFont(NSColor.mediumPlainFont());
		addLoadMetric.setBackground(NSColor.buttonBgColor());
		addLoadMetric.setForeground(NSColor.buttonFgColor());
		addLoadMetric.setPreferredSize(dim);
		

		addTempleteTo = new JButton();
		
		// This text is what routes the report button in actionPerformed.
		if(isEditMode){
		  addTempleteTo.setText("Update");
          addLoadMetric.setText("Update");
		}else{
		  addTempleteTo.setText("Add");
          addLoadMetric.setText("Add");
		}
		addTempleteTo.setBorder(border);
		addTempleteTo.addActionListener(this);
		addTempleteTo.setFont(NSColor.mediumPlainFont());
		addTempleteTo.setBackground(NSColor.buttonBgColor());
		addTempleteTo.setForeground(NSColor.buttonFgColor());
		addTempleteTo.setPreferredSize(dim);

		cancel = new JButton();
		cancel.setText("Cancel");
		cancel.setBorder(border);
		cancel.addActionListener(this);
		cancel.setFont(NSColor.mediumPlainFont());
		cancel.setBackground(NSColor.buttonBgColor());
		cancel.setForeground(NSColor.buttonFgColor());
		cancel.setPreferredSize(dim);

		JPanel addCancelPanel = new JPanel(new GridBagLayout());
		addCancelPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints cBtnAdd= new GridBagConstraints();
		cBtnAdd.gridx = 0;
		cBtnAdd.gridy = 0;
		cBtnAdd.insets = new Insets(0, 0, 10, 5);
		
		if(isCallFromAlert)
		  addCancelPanel.add(addLoadMetric,cBtnAdd);
		else
		  addCancelPanel.add(addTempleteTo,cBtnAdd);

		GridBagConstraints cBtnCanel = new GridBagConstraints();
		cBtnCanel.gridx = 1;
		cBtnCanel.gridy = 0;
		cBtnCanel.insets = new Insets(0, 0, 10, 5);
		addCancelPanel.add(cancel,cBtnCanel);

		if (Start.debugLevel > 0)
			Log
					.debugLogAlways(className, "createAddCancelBtnSet", "", "",
							"Method End.");

		return addCancelPanel;
	}

    public void keyPressed(KeyEvent e) {

    }

    /**
     * Set when a typed key carries Ctrl; it lets one disallowed character through.
     */
    boolean flagForPrint = false;

    /**
     * Limits typing to digits, space, ( ) * +, - . /, backspace and delete; the ranges '('..'+'
     * and '-'..'/' give those symbols, and comma is left out. Any other character is consumed and
     * an error shown, unless Ctrl was held on this keystroke or an earlier allowed one; that lets
     * one character through and clears the flag.
     */
    public void keyTyped(KeyEvent ke) {

        if ((ke.getModifiers() & InputEvent.CTRL_MASK) != 0) {
            flagForPrint = true;
        }

        if (!((ke.getKeyChar() >= '0' && ke.getKeyChar() <= '9')
                || (ke.getKeyChar() == ' ')
                || (ke.getKeyChar() >= '(' && ke.getKeyChar() <= '+')
                || (ke.getKeyChar() >= '-' && ke.getKeyChar() <= '/')
                || (ke.getKeyChar() == '\b') 
                || (ke.getKeyChar() == (char) 127) 
                )) {
            if (flagForPrint) {
                this.flagForPrint = false;
                return;
            }
            ke.consume();
            JOptionPane.showMessageDialog(null,
                    "Invalid character. Allowed characters are"
                            + "[0-9, +, -, /, *, (, ), space(\" \")].", "Error",
                    JOptionPane.ERROR_MESSAGE);

        }
    }

    public void keyReleased(KeyEvent e) {

    }

    public void mouseClicked(MouseEvent arg0) {
    }

    public void mouseEntered(MouseEvent arg0) {
        // Casts the source to JButton, so this listener must be attached only to buttons, as
        // createLinkButton does.
        JButton selectVector = (JButton) arg0.getSource();
        if (selectVector.getText() == "Select Indices") {
            setLinkStateToHover(selectVector);
        }
    }

    /**
     * Replaces each key of the map with its value in the expression, visiting keys from last to
     * first in the map's iteration order; for a LinkedHashMap that means the newest insertion
     * first. Later replacements see the text produced by earlier ones, so the order decides the
     * result when one value contains another key.
     */
    public static String reverseHashMapLoop(String expr, HashMap hmCounterValue) 
    {
		ArrayList<String> hmKeys = new ArrayList<String>(hmCounterValue.keySet());
		for (int keyIndex = hmKeys.size() - 1; keyIndex >= 0; keyIndex--) {
			String key = hmKeys.get(keyIndex).toString();
			String value = hmCounterValue.get(hmKeys.get(keyIndex)).toString();
			if(Start.debugLevel > 1)
				Log.debugLogAlways(className, "replaceFormulaToSaveProfile", "", "", "Key = "+key + ", value = "+value);
			expr = rptUtilsBean.replace(expr, key, value);
			if(Start.debugLevel > 2)
				Log.debugLogAlways(className, "replaceFormulaToSaveProfile", "", "", "Replaced formula = "+expr);
		}
		return expr;
	}

	/**
	 * Delegates to the parser's conversion from fully encoded to partially encoded form; on an
	 * exception the input is returned unchanged.
	 */
	public static String replaceFormulaToSaveProfile(String formula,HashMap hmCounter) {
		try {
			if(Start.debugLevel > 1)
				Log.debugLogAlways(className, "replaceFormulaToSaveProfile", "", "", "Method Called. formula = "+ formula+ ", hmCounter = "+ hmCounter);
			formula = ParseDerivedExp.replaceExpFromFullyEncodedToPartiallyEncode(formula, hmCounter);

			if(Start.debugLevel > 0)
				Log.debugLogAlways(className, "replaceFormulaToSaveProfile", "", "", "Replace formula = "+ formula);

			return formula;
		} catch (Exception e) {
			Log.stackTraceLog(className, "replaceFormulaToSaveProfile", "","", "Exception - ", e);
			return formula;
		}
	}

	public void mouseExited(MouseEvent arg0) {
	}

	public void mousePressed(MouseEvent arg0) {
	}

	public void mouseReleased(MouseEvent arg0) {
	}

	/**
	 * Indices text used in the logged pattern form of a reference in the Add Graph handler.
	 */
	public void setIndices(String indices) {
		indices1 = indices;
	}

	/**
	 * Public field with accessors. generateDerivedGraphByRptNameGrpName turns it off while
	 * resolving a pattern and restores it afterwards.
	 */
	public boolean isPatternEnable=false;
    private String indices1;
    /**
     * Scratch copy of the expression text, used while splicing an operator in at the caret.
     */
    String expression;

    
    public boolean isPatternEnable() {
		return isPatternEnable;
	}

	public void setPatternEnable(boolean isPatternEnable) {
		this.isPatternEnable = isPatternEnable;
	}

	/**
	 * Recomputes a derived formula over the whole test run and publishes its statistics for a
	 * panel's lower pane. It is static and synchronized, so calls from any thread run one at a
	 * time on the class lock. The left pane's message list is reset to hold only this report,
	 * rebuilt into rows by getDerivedLowerPaneData, and stored in hmDerivedLowerPaneData under
	 * panelNum. A null data result leaves everything as it was.
	 */
	public static synchronized void updateDerivedLowerData(int panelNum,
			String rptName, String formula, HashMap hmCounter) {
		try {
			if(Start.debugLevel > 0)
				Log.debugLogAlways(className, "updateDerivedLowerData", "", "", "Method Called. derivedExpression = "+formula+ ", hmCounter = "+hmCounter);
			DerivedData derivedData = new DerivedData(formula);
			
			if(Start.debugLevel > 0)
				Log.debugLogAlways(className, "updateDerivedLowerData", "", "", "derivedExpression = "+formula+ ", hmCounter = "+hmCounter);

			// Uses the right pane's graph names and test-run data together with the default
			// execution data view.
			double[] arrDerivedData = derivedData.genAllDerivedGraphData(formula,Start.rightPane.getGraphNames(),
							Start.rightPane.testRunData, hmCounter, Start.defaultExecutionDataView);
		
			if (arrDerivedData == null) {
				Log.errorLog(className, "createTimeSeriesForDerived", "", "","arrDerivedData = " + arrDerivedData);
				return;
			}
		
			if(Start.leftPane.arrMsgDataForDerived == null)
				Start.leftPane.arrMsgDataForDerived = new ArrayList();
			else
				Start.leftPane.arrMsgDataForDerived.clear();
		
			MsgDataForDerived msgData = new MsgDataForDerived(rptName,arrDerivedData, Start.rightPane.testRunData);
		
			// The list was just cleared, so this report becomes its only entry.
			Start.leftPane.arrMsgDataForDerived.add(0, msgData);
		
			ArrayList arrLowerPaneData = getDerivedLowerPaneData();								
		
			if(arrLowerPaneData != null)
				Start.leftPane.hmDerivedLowerPaneData.put(panelNum, arrLowerPaneData);
			else
				Log.errorLog(className, "updateDerivedLowerData", "", "","Error in updating lower pane data for panel = "+ panelNum);
		} catch (Exception e) {
			Log.stackTraceLog(className, "updateDerivedLowerData", "","", "Exception - ", e);
		}
	}
	/**
	 * Prepares the form for editing a tree node. It remembers the original report name and the
	 * node's parent for removeCustomNodeFromTree, clears the shared vector-name list, and fills
	 * the report fields and expression from the node. The report fields must already exist, so
	 * this runs after createAndShowComponent in derived mode. Exceptions are ignored.
	 */
	public void setEditModeProperties(RTGTreeNode selectedNode, GraphNames graphNamesObj)
	  {
		try
		{
			Log.debugLogAlways(className, "setEditModeProperties", "", "", "Method called selectedNode = "+selectedNode);
			DerivedGraphProperties dgProp = selectedNode.getDerivedGraphProperties();
			removeGraph = selectedNode.getOriginalreportname();
			// The parent is the group node whose child, or which itself, is removed later.
			removeGroupNode = (RTGTreeNode)selectedNode.getParent();

			if (Start.leftPane.arrVectorName != null) 
				Start.leftPane.arrVectorName.clear();
		
			        if (dgProp.getPatternFormula().contains("PATTERN#")) 
					{
					            reportNameField.setText(selectedNode.getOriginalreportname());
					            reportDescriptionArea.setText(dgProp.getDerivedGroupDesc());
					            reportGroupNameField.setText(dgProp.getDerivedGroupName());
					            jtaDerivedExp.setText(selectedNode.getOriginalFormula());
			        } 
					else 
					{
							reportNameField.setText(selectedNode.getOriginalreportname());
							reportDescriptionArea.setText(dgProp.getDerivedGroupDesc());
							reportGroupNameField.setText(dgProp.getDerivedGroupName());
							jtaDerivedExp.setText(selectedNode.getOriginalFormula());
					        }
				}catch(Exception e)
		{
			
		}
	}
		/**
		 * True when checkDuplicateName reported the form's group name as existing. It is set
		 * during generation and read by removeCustomNodeFromTree.
		 */
		boolean flagToCheckDuplicateDerivedGroup = false;
		String removeGraph = null;
		RTGTreeNode removeGroupNode = null;
	    
	    /**
	     * Removes the edited entry before its replacement is inserted. If the group exists, the
	     * first child of the given node whose actual name equals removeGraph is removed; otherwise
	     * the given node itself is removed when it is a child of level2. A null node does nothing;
	     * exceptions are printed.
	     */
	    public void removeCustomNodeFromTree(RTGTreeNode selectedNode, String removeGraph )
	    {
	    	try {
	    		RTGTreeNode tmpLevelNode = selectedNode;
	    		
					if (tmpLevelNode==null)
	    		return;
	    	
					// Taking this branch depends on the flag set by the generation run that is
					// calling, so this must run after the duplicate check.
					if(flagToCheckDuplicateDerivedGroup)
		{
					for(int k=0;k<tmpLevelNode.getChildCount();k++)
			{
									RTGTreeNode chileActualNode =  (RTGTreeNode)tmpLevelNode.getChildAt(k);
									if(chileActualNode.getActualNodeName().equals(removeGraph.toString())) {
										Start.leftPane.treeModel.removeNodeFromParent(chileActualNode);
										Start.leftPane.jTree.repaint();
										Start.leftPane.jTree.revalidate();
										break;
									}
									
							}
							
					}
		else
					{
							// Compares by equals against each group node under level2 and stops at
							// the first match.
							for(int p=0;p<Start.leftPane.level2.getChildCount();p++) {
							  RTGTreeNode level2 = (RTGTreeNode) Start.leftPane.level2.getChildAt(p);
						if(level2.equals(tmpLevelNode)) {
									Start.leftPane.treeModel.removeNodeFromParent(level2);
									Start.leftPane.repaint();
									Start.leftPane.revalidate();
									break;
						}else 
						{
							continue;
						}
					}
				}
					
	    	}catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    	}

	/**
	 * Builds the tier, min, max and bucket-size inputs for alert mode, starting at 0, 100 and 10.
	 * arrTierList must already be set, since the tier combo is built from it.
	 */
	private JPanel createAlertLoadDescPanel() 
    {
      JPanel alertConfigPanel = new JPanel();
      alertConfigPanel.setLayout(new GridBagLayout());
      alertConfigPanel.setBackground(NSColor.leftPanelcolor());

      GridBagConstraints gbcTmp = new GridBagConstraints();
      gbcTmp.anchor = GridBagConstraints.WEST;
      gbcTmp.fill = GridBagConstraints.BOTH;
      gbcTmp.insets = new Insets(0, 5, 5, 0);
      gbcTmp.weightx = 0;
      gbcTmp.gridy = 0;
      gbcTmp.gridx = 0;
      alertConfigPanel.add(new JLabel("Tier"), gbcTmp);
      gbcTmp.gridx = 1;
      gbcTmp.weightx = .2;
      gbcTmp.insets = new Insets(0, 5, 5, 0);
      // The combo lists the tier names exactly as given, in order.
      tierNameCombo = new JComboBox(arrTierList.toArray());
      tierNameCombo.setName("tierNameCombo");
      tierNameCombo.setPreferredSize(new Dimension(240, 25));
      tierNameCombo.addActionListener(this);
      alertConfigPanel.add(tierNameCombo,gbcTmp);

      gbcTmp.gridx = 2;
      gbcTmp.weightx = 0;
      gbcTmp.insets = new Insets(0, 10, 5, 0);
      alertConfigPanel.add(new JLabel("Min"), gbcTmp);
      gbcTmp.gridx = 3;
      gbcTmp.weightx = .2;
      gbcTmp.insets = new Insets(0, 5, 5, 0);
      txtMinLoad = new JTextField("0");
      // Accepts digits only, as min and max are saved as whole numbers. A key is also refused once
      // the text already has 12 characters.
      txtMinLoad.addKeyListener(new KeyAdapter()
      {
          @Override
          public void keyTyped(KeyEvent e)
          {
             String strVal=txtMinLoad.getText();
             if("0123456789".indexOf(""+e.getKeyChar())<0)
                e.consume();
             
           if(strVal.contains("."))
           {
              if(e.getKeyChar()=='.')
                e.consume();
              
              else if(strVal.split("\\.").length>1 && (strVal.split("\\.").length>2||strVal.split("\\.")[1].length()>=2))
                e.consume();   
              
           }
           if(strVal.length()>11)
              e.consume();   
           
          }
      });
      alertConfigPanel.add(txtMinLoad,gbcTmp);

      gbcTmp.gridx = 4;
      gbcTmp.weightx = 0;
      gbcTmp.insets = new Insets(0, 10, 5, 0);
      alertConfigPanel.add(new JLabel("Max"), gbcTmp);
      gbcTmp.gridx = 5;
      gbcTmp.weightx = .2;
      gbcTmp.insets = new Insets(0, 5, 5, 0);
      txtMaxLoad = new JTextField("100");
      // Same digit-only filter and 12-character cap as the minimum field.
      txtMaxLoad.addKeyListener(new KeyAdapter()
      {
          @Override
          public void keyTyped(KeyEvent e)
          {
             String strVal=txtMaxLoad.getText();
           if("0123456789".indexOf(""+e.getKeyChar())<0)
              e.consume();
           
           if(strVal.contains("."))
           {
              if(e.getKeyChar()=='.')
                e.consume();
              
              else if(strVal.split("\\.").length>1 && (strVal.split("\\.").length>2||strVal.split("\\.")[1].length()>=2))
                e.consume();   
           }
           if(strVal.length()>11)
              e.consume();   
          }
      });
      alertConfigPanel.add(txtMaxLoad,gbcTmp);

      gbcTmp.gridx = 6;
      gbcTmp.weightx = 0;
      gbcTmp.insets = new Insets(0, 10, 5, 0);
      alertConfigPanel.add(new JLabel("Bucket Size"), gbcTmp);
      gbcTmp.gridx = 7;
      gbcTmp.weightx = .2;
      gbcTmp.insets = new Insets(0, 5, 5, 0);
      txtBucketSize = new JTextField("10");
      // Digits only, refused once the text already has 10 characters.
      txtBucketSize.addKeyListener(new KeyAdapter()
      {
          @Override
          public void keyTyped(KeyEvent e)
          {
             if("0123456789".indexOf(""+e.getKeyChar())<0)
                e.consume();
             if(txtBucketSize.getText().length()>9)
                e.consume();   
          }
      });
      alertConfigPanel.add(txtBucketSize,gbcTmp);

      //to give margin
      gbcTmp.gridx = 8;
      gbcTmp.weightx = .1;
      alertConfigPanel.add(new JLabel(" "),gbcTmp);

      return alertConfigPanel;
    }
	
	 /**
	  * Checks the load form in order and stops at the first failure with a dialog: a tier is
	  * chosen; when adding, no All tier is present yet; All is allowed only when no tier exists;
	  * the tier is not a duplicate; both bounds are present with min below max; the bucket size is
	  * not zero. Example: min 0 and max 100 pass, while 50 and 50 fail.
	  */
	 private boolean validateLoadBasedFields()
		    {
			    if (Start.debugLevel > 3)
			      Log.debugLogAlways(className, "validateLoadBasedFields", "", "", "method called.");
			    
			    // Edit mode first drops the edited tier from the shared list so it is not a
			    // duplicate of itself; the removal stays even when a later check fails.
			    if(isEditMode)
			      arrAddedTierList.remove(tierToEdit);
			    
				if (tierNameCombo.getSelectedItem().toString().equals("--Select Tier Name--"))
				{
					JOptionPane.showMessageDialog(null, "No Tier selected. Please select a Tier.",
							"Message", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				
				// When adding, an All tier already present blocks every new tier.
				if (!isEditMode && arrAddedTierList.contains("All"))
				{
					JOptionPane.showMessageDialog(null, "All Tier is already added. Please remove All Tier first to add Specified Tier.",
							"Message", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				
				// Choosing All requires the list to be empty.
				if (tierNameCombo.getSelectedItem().toString().equals("All") && (arrAddedTierList.size()!=0))
				{
					JOptionPane.showMessageDialog(null, "Specified Tier is already added. Please remove specified Tier(s) to add All tier.",
							"Message", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				
				if (!isEditMode && arrAddedTierList.contains(tierNameCombo.getSelectedItem().toString().trim()))
				{
					JOptionPane.showMessageDialog(null, "Tier '"+tierNameCombo.getSelectedItem().toString()+"' is already added. Please select a different Tier.",
							"Message", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				
				// Edit mode still refuses a tier that remains in the list after the edited one was
				// removed.
				if (isEditMode && tierToEdit!=null && arrAddedTierList.contains(tierNameCombo.getSelectedItem().toString().trim()))
				{
					JOptionPane.showMessageDialog(null, "Tier '"+tierNameCombo.getSelectedItem().toString()+"' is already added. Please select a different Tier.",
							"Message", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				
				if (txtMinLoad.getText().trim().equals(""))
				{
					JOptionPane.showMessageDialog(null, "No Minimum load value is specified. Please provide a valid Minimum load value.",
							"Message", JOptionPane.ERROR_MESSAGE);
					return false;
				}
	
				if (txtMaxLoad.getText().trim().equals(""))
				{
					JOptionPane.showMessageDialog(null, "No Maximum load value is specified. Please provide a valid Maximum load value.",
							"Message", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				
				// Both bounds are parsed as int here.
				if (Integer.parseInt(txtMinLoad.getText().trim()) >= Integer.parseInt(txtMaxLoad.getText().trim()))
				{
					JOptionPane.showMessageDialog(null, "Minimum load value should be less than the maximum load value.",
							"Message", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				
				if (txtBucketSize.getText().trim().equals(""))
				{
					JOptionPane.showMessageDialog(null, "No Bucket Size is specified. Please provide a valid Bucket Size.",
							"Message", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				
				// Example: a bucket size of "0" is refused, while "10" passes.
				if (Integer.parseInt(txtBucketSize.getText().trim()) == 0)
                {
                  JOptionPane.showMessageDialog(null, "Bucket Size cannot be 0.",
                      "Message", JOptionPane.ERROR_MESSAGE);
                  return false;
                }
				
			    return true;
		    }

	/**
	 * Stores the values as strings for createAndShowComponent to place into the fields, so it must
	 * be called before that method.
	 */
	public void setAlertDataInUI(String tierName, int minVal, int maxVal, int bucketSize,String formula )
    {
      if (Start.debugLevel > 3)
        Log.debugLogAlways(className, "validateLoadBasedFields", "", "", "method called. tierName = "+tierName+", minValue = "+minVal+
            ", maxValue="+maxVal+", bucketSize = "+bucketSize+",loadMetric="+formula);
      
      // Order matches the fill in createAndShowComponent: tier, min, max, bucket size, formula.
      arrAlertDataToFill = new String[]{tierName,minVal+"",maxVal+"",bucketSize+"",formula+""};
    }

     public void setTierList(ArrayList<String> arrTierList)
    {
      this.arrTierList = arrTierList;
    }
     
     public void setAddedTierList(ArrayList<String> arrAddedTierList)
     {
       this.arrAddedTierList = arrAddedTierList;
     }

    public void setTierName(String tierToEdit)
    {
      this.tierToEdit = tierToEdit;
    }

    /**
     * Receives the load setting when the load button's checks and parse succeed.
     */
    public void setAlertBaselineConfig(AlertBaselineConfig alertBaselineConfig)
    {
      this.alertBaselineConfig = alertBaselineConfig;
    }

    public boolean isEditMode()
    {
        return isEditMode;
    }

    public void setEditMode(boolean isEditMode)
    {
        this.isEditMode = isEditMode;
    }
    
    /**
     * Must be set before createAndShowComponent; it selects the load panel, the labels and the
     * load button.
     */
    public void setCallFromAlertBaseline(boolean isCallFromAlert)
    {
      this.isCallFromAlert = isCallFromAlert;
    }
    //---------------------for alert live baseline end
}
