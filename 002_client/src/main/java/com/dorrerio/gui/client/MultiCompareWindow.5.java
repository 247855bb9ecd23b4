package com.dorrerio.gui.client;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.TestRunInfo;

@SuppressWarnings("serial")
public class MultiCompareWindow extends MultiCompareWindowElements {

  private static String className = "MultiCompareWindow";
  public JFrame jframe = new JFrame();

  BaselineTracking baselineTracking = null;

	HashMap<String, ArrayList<TestRunInfo>> mapForTestRuns = null;

	/**
	 * Static, so a manual colour choice in one window is seen by every window.
	 */
	static boolean isDefaultColorSelected = true;


  /**
   * check that particular panel eligible for baseline or not
   */
  private boolean panelEligibilityForBaseline(int panelNo, RightPane rightpane) {

    try {
    	if(Start.debugLevel > 0)   Log.debugLogAlways(className, "panelEligibilityForBaseline", "", "", "Method Called For Panel = " + panelNo);

    	// check is panel has slab count and percentile value then this panel is not eligible for baseline
    	if (rightpane.graphPanel[panelNo].graphPanelMenu.rdoChangeGraphToPercentile.isSelected() && rightpane.graphPanel[panelNo].graphPanelMenu.rdoChangeGraphToSlabCount.isSelected()) 
    		return false;

      // Dial graph is not  eligible for baseline
      if (rightpane.graphPanel[panelNo].getPanelProperties().isDialGraph() || rightpane.graphPanel[panelNo].getPanelProperties().isBar()) return false;

      // Dial graph is not  eligible for baseline
      if (rightpane.graphPanel[panelNo].getPanelProperties().isDialFromDerived()) return false;

    //If the graph is not a dual graph(type 0) or a first dual graph in series of 
			// two(type 1) then supply the baseline value to the graph, else do not supply
			if (rightpane.graphPanel[panelNo].getPanelProperties().getDualGraphType() <= 1)
				return true;
			else
				return false;

    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

	private JButton getCloseButton() {

    if(Start.debugLevel > 0)   Log.debugLogAlways(className, "getCloseButton", "", "", "Method Called ");

    // A new button is created on every call and stored in the cancelButton field.
    cancelButton = new JButton();
    Border bdrCancelButton = BorderFactory.createRaisedBevelBorder();
    Dimension cancelButtonSize = new Dimension(65, 20);

    cancelButton.setText("Close");
    cancelButton.setToolTipText("Close this window without saving.");
    cancelButton.setBorder(bdrCancelButton);
    cancelButton.setFont(NSColor.mediumPlainFont());
    cancelButton.setBackground(NSColor.buttonBgColor());
    cancelButton.setForeground(NSColor.buttonFgColor());
    cancelButton.setPreferredSize(cancelButtonSize);

    cancelButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent event) {

        // Disposes the frame without saving anything.
        jframe.dispose();
      }
    });

    return cancelButton;
  }

  private boolean saveTimeBaseCompareDate(ArrayList<TimeBasedCompareData> listTimeBaseCompareData, StringBuffer strErr) {
    try {
      if(Start.debugLevel > 0)   Log.debugLogAlways(className, "saveTimeBaseCompareDate", "", "", "Method Called ");

      boolean isHeader = true;
      String strBaselineTR = convertTimeBasedCompareDataObjToStr(listTimeBaseCompareData, isHeader);
      // A null string means conversion threw; nothing is written to the tracking file then.
      if (strBaselineTR == null) {
        strErr.append("Error occur while Converting TimeBasedComparedData objects in to String.");
        return false;
      }
      if(Start.debugLevel > 0)   Log.debugLogAlways(className, "saveTimeBaseCompareDate", "", "", "Method Called strBaselineTR = " + strBaselineTR);

      boolean ret = baselineTracking.saveBaselineTrackingFile(strBaselineTR, "");
      if (ret == true) {
        Log.debugLogAlways(className, "saveTimeBaseCompareDate", "", "", "Baseline testrun updated successfully in baseline_tracking.dat file.");
      } else {
        Log.errorLog(className, "saveTimeBaseCompareDate", "", "", "Error occur while saving baseline test run in baseline_tracking.dat file.");
        // strErr is only appended to on failure; on success it is left untouched.
        strErr.append("Error occur while saving baseline test run in baseline_tracking.dat file.\nPlease see error log for more details.");
      }
      return ret;
    } catch (Exception ex) {
      Log.stackTraceLog(className, "saveTimeBaseCompareDate", "", "", "Exception - ", ex);
      strErr.append("Error occur while saving baseline test run.\nPlease see error log for more details.");
    }
    return false;
  }

  private String convertTimeBasedCompareDataObjToStr(ArrayList<TimeBasedCompareData> listTimeBaseCompareData, boolean isHeader) {
    try {
      if(Start.debugLevel > 0)   Log.debugLogAlways(className, "convertTimeBasedCompareDataObjToStr", "", "", "Method Called ");

      StringBuffer strBuffer = new StringBuffer();
      if (isHeader) {
        strBuffer.append("#Measurement Name | Scenario Name | Test Run | Test Name | Test Phase | Time Format | Start Date | Start Time | End Date | End Time | Color | Granularity");
      }
      // The newline is written even without a header, so every record line follows a line break.
      strBuffer.append("\n");
      String delimeter = "|";
      String strNA = "";

      for (int i = 0; i < listTimeBaseCompareData.size(); i++) {
        TimeBasedCompareData objTimeBaseCompareData = listTimeBaseCompareData.get(i);

        strBuffer.append(objTimeBaseCompareData.getMeasurementName() + delimeter);
        // The scenario name column is always written as "NA".
        strBuffer.append("NA" + delimeter);
        strBuffer.append(objTimeBaseCompareData.getTestRun() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getTestRunName() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getPhaseName() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getTimeFormat() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getStrStartDate() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getStrStartTime() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getStrEndDate() + delimeter);
        strBuffer.append(objTimeBaseCompareData.getStrEndTime() + delimeter);

        // The colour is stored as the signed packed int from getRGB, e.g. Color(64, 105, 157) is
        // written as -12555875; a missing colour writes the fixed value 423.
        if (objTimeBaseCompareData.getBaselineColor() != null)
          strBuffer.append(objTimeBaseCompareData.getBaselineColor().getRGB() + delimeter);
        else
          strBuffer.append("423" + delimeter);

        // Granularity is the last field and has no trailing delimiter; each record ends with a
        // newline.
        strBuffer.append(objTimeBaseCompareData.getGranularity() + "");
        strBuffer.append("\n");
      }
      return strBuffer.toString();
    } catch (Exception ex) {
      Log.stackTraceLog(className, "convertTimeBasedCompareDataObjToStr", "", "", "Exception - ", ex);
    }
    return null;
  }

  @SuppressWarnings("deprecation")
  private void setDefinedSizeToElements() {

    try {
      if(Start.debugLevel > 0)   Log.debugLogAlways(className, "setDefinedSizeToElements", "", "", "Method Called ");

      jtxtMeasureMentName.setColumns(9);

      jlblColor.setHorizontalAlignment(SwingConstants.CENTER);
      jlblAdd.setHorizontalAlignment(SwingConstants.CENTER);

      jlblEndDate.setHorizontalAlignment(SwingConstants.CENTER);
      jlblEndTime.setHorizontalAlignment(SwingConstants.CENTER);

      jlblStartTime.setPreferredSize(new Dimension(15, 20));
      jlblEndTime.setPreferredSize(new Dimension(14, 20));
      jlblStartDate.setPreferredSize(new Dimension(20, 20));
      jlblEndDate.setPreferredSize(new Dimension(14, 20));
      jlblColor.setPreferredSize(new Dimension(15, 20));

      jlblMeasureMentName.setPreferredSize(new Dimension(120, 16));
      jlblTestRun.setPreferredSize(new Dimension(120, 16));
      jlblTestPhase.setPreferredSize(new Dimension(55, 16));
      jlblTimeFormat.setPreferredSize(new Dimension(60, 16));
      // Later calls override earlier ones for the same component, e.g. jlblStartDate ends up
      // 40x16, not 20x20.
      jlblStartDate.setPreferredSize(new Dimension(40, 16));
      jlblStartTime.setPreferredSize(new Dimension(20, 16));
      jlblEndDate.setPreferredSize(new Dimension(50, 20));
      jlblEndTime.setPreferredSize(new Dimension(25, 16));
      jlblScenarioName.setPreferredSize(new Dimension(120, 16));

      jlblPaintColor.setPreferredSize(new Dimension(40, 16));
      // Overrides the CENTER alignment set for this label earlier in this method.
      jlblEndDate.setHorizontalAlignment(SwingConstants.LEFT);

      jcomboScenarioNames.setPreferredSize(new Dimension(160, 16));
      jcomboTestRun.setPreferredSize(new Dimension(130, 16));
      jcomboTestPhase.setPreferredSize(new Dimension(100, 16));
      jcomboTimeFormat.setPreferredSize(new Dimension(80, 16));

      // Action commands let one listener tell the four combo boxes apart.
      jcomboScenarioNames.setActionCommand("jcomboScenarioNames");
      jcomboTestRun.setActionCommand("jcomboTestRun");
      jcomboTestPhase.setActionCommand("jcomboTestPhase");
      jcomboTimeFormat.setActionCommand("jcomboTimeFormat");

      jtxtStartDate.setPreferredSize(new Dimension(65, 20));
      jtxtStartTime.setPreferredSize(new Dimension(50, 16));
      jtxtEndDate.setPreferredSize(new Dimension(65, 20));
      jtxtEndTime.setPreferredSize(new Dimension(50, 16));
    } catch (Exception ex) {
      Log.stackTraceLog(className, "setDefinedSizeToElements", "", "", "Exception - ", ex);
    }
  }

  @SuppressWarnings("deprecation")
  private void setNDEConDefinedSizeToElements() {
    try {
      if(Start.debugLevel > 0)   Log.debugLogAlways(className, "setNDEConDefinedSizeToElements", "", "", "Method Called ");

      jtxtMeasureMentName.setColumns(13);

      jlblAdd.setHorizontalAlignment(SwingConstants.CENTER);
      jlblPaintColor.setPreferredSize(new Dimension(20, 20));
      jlblStartTime.setPreferredSize(new Dimension(40, 20));
      jlblEndTime.setPreferredSize(new Dimension(35, 20));
      jlblStartDate.setPreferredSize(new Dimension(70, 20));
      jlblEndDate.setPreferredSize(new Dimension(70, 20));
      jlblColor.setPreferredSize(new Dimension(40, 20));
      // Only this later size takes effect.
      jlblColor.setPreferredSize(new Dimension(20, 20));

      jlblMeasureMentName.setPreferredSize(new Dimension(185, 16));

    } catch (Exception ex) {
      Log.stackTraceLog(className, "setNDEConDefinedSizeToElements", "", "", "Exception - ", ex);
    }
  }

  class ImageCellRender extends DefaultTableCellRenderer {

  	private static final long serialVersionUID = 4375074852207509118L;

  	@Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      // Even rows use the panel colour and odd rows white, giving striped rows.
      if (row % 2 == 0)
        c.setBackground(NSColor.leftPanelcolor());
      else
        c.setBackground(Color.WHITE);

      // Columns after index 3 are right-aligned.
      if (column > 3)
        setHorizontalAlignment(SwingConstants.RIGHT);
      else
        setHorizontalAlignment(SwingConstants.LEFT);

      ImageIcon imgicon = ClientUtils.getImgIconFromJar("delete.png");

    	// The delete column returns the shared jlblImge label instead of the default component, so
    	// its background is set here to match the row stripe.
    	if (value != null && column == deleteIndx)
      {
        jlblImge.setHorizontalAlignment(SwingConstants.CENTER);
        jlblImge.setOpaque(true);
        jlblImge.setIcon(imgicon);

        if (row % 2 == 0)
          jlblImge.setBackground(NSColor.leftPanelcolor());
        else
          jlblImge.setBackground(Color.WHITE);

        jlblImge.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return jlblImge;
      } else if (value != null && column == colorIndx)
        c.setBackground((Color) ((CustomTableModel) jtable.getModel()).data.get(row)[column]);

      return c;
    }
  }

  private void setActionListeners() {

    try {

      // action for delete button
      jtable.addMouseListener(new MouseAdapter() {

        public void mouseClicked(MouseEvent e) {

          JTable table = (JTable) e.getSource();
          // The row and column come from the table selection, not from the click point.
          int cIndex = table.getSelectedRow();
          if (table.getSelectedColumn() == deleteIndx) {
            // The colour is read before removeRow because the row and its colour are gone
            // afterwards.
            Color c = (Color) ((CustomTableModel) jtable.getModel()).data.get(cIndex)[colorIndx];

            ((CustomTableModel) jtable.getModel()).removeRow(cIndex);
            // Removing the row painted in this fixed colour also unticks the current test run and
            // session boxes and disables the measurement name field and the Apply button.
            if (c.getRGB() == (new Color(64, 105, 157)).getRGB()) {
              jchkCurrentTestRun.setSelected(false);
              jchkCurrentSession.setSelected(false);
              jlblMeasurName.setEnabled(false);
              jtxtMeasurName.setEnabled(false);
              applyButton.setEnabled(false);
            }
            // The deleted row's colour becomes the paint colour so it can be reused; an empty
            // table falls back to defaultColors[0].
            jlblPaintColor.setBackground(c);
            if (((CustomTableModel) jtable.getModel()).getRowCount() == 0) jlblPaintColor.setBackground(defaultColors[0]);

            jlblPaintColor.repaint();
            jtxtMeasureMentName.setText(getNextMeasurmentLable());

          }
        }
      });

      jtable.addMouseMotionListener(new MouseMotionListener() {

        @Override
        public void mouseDragged(MouseEvent e) {
        }

        @Override
        public void mouseMoved(MouseEvent e) {

          try {
          if (jtable.columnAtPoint(e.getPoint()) == deleteIndx)  jtable.setCursor(new Cursor(Cursor.HAND_CURSOR)); 
          else jtable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          } catch(Exception ex) { ex.printStackTrace(); }
        }
      });

      jlblPaintColor.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          createColorChooser();
          // Marks the colour as chosen by hand rather than taken from the defaults.
          isDefaultColorSelected = false;
        }
      });

      jtxtMeasureMentName.addKeyListener(new KeyAdapter() {
        public void keyTyped(KeyEvent e) {

          // keyTyped fires before the character is inserted, so a text already MAX_NAME_LENGTH
          // long refuses the next key; with a limit of 20, the 21st typed character is consumed.
          if ((jtxtMeasureMentName.getText() != null) && (jtxtMeasureMentName.getText().length() > (MAX_NAME_LENGTH - 1))) {
            JOptionPane.showMessageDialog(null, "Number of characters shouldn't be greater than " + MAX_NAME_LENGTH, "", JOptionPane.INFORMATION_MESSAGE);
            e.consume();
          } else if (charNotAllowed.indexOf(e.getKeyChar()) > -1) {
            JOptionPane.showMessageDialog(null, "Special characters " + charNotAllowed + " are not allowed", "", JOptionPane.INFORMATION_MESSAGE);
            e.consume();
          }
        }
      });
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  public void fillScenarioNames()
  {
  	try {
    	if(Start.debugLevel > 0)   Log.debugLogAlways(className, "getTimeBasedObjectByTestRunAndKey", "", "", "Method Called.");

    	mapForTestRuns = baselineTracking.getAllTestRunsAndTName();

			ArrayList<String> alScenarioNames = getScenarioNamesForComboBox();

			// The 'All' entry comes first, and the test run combo starts filled with every test
			// run.
			jcomboScenarioNames.addItem(strAll);

			for (String name : alScenarioNames) jcomboScenarioNames.addItem(name);
			jcomboScenarioNames.setWide(true);
			fillTestRunsAndTName(true, strAll);
    } catch(Exception ex) {
    	ex.printStackTrace();
    }
  }

  private ArrayList<String> getScenarioNamesForComboBox() {

  	ArrayList <String> alScenarioNames = new ArrayList<String>();
  	
  	try {
  		Set<String> temp = mapForTestRuns.keySet();

			Iterator<String> it = temp.iterator();
			String tmpKey;

			while (it.hasNext()) 
			{
				tmpKey = it.next();

				// The key is split at its last '/', e.g. "a/b/c" becomes the entry "c <sep> a/b";
				// getActualScenarioName reverses this.
				int indx = tmpKey.lastIndexOf('/');

				String sName = tmpKey.substring(indx + 1, tmpKey.length());
				String sProductPath = tmpKey.substring(0, indx);

				alScenarioNames.add(sName + " " + scenarioNameSep + " " + sProductPath);
			}
		}
  	catch (Exception e) {
  		e.printStackTrace();
		}
    return(alScenarioNames);
  }

  // Converts a scenario combo entry ("name <sep> path") back to "path/name"; for the 'All' entry the scenario of the selected test run is used
  private String getActualScenarioName(String jcomboSceName)
  {
  	try
  	{
  		if(Start.debugLevel > 0)   Log.debugLogAlways(className, "getActualScenarioName", "", "", "jcomboSceName = " + jcomboSceName);
  		if (jcomboSceName == null || jcomboSceName.length() == 0) return null;

  		if (strAll.equals(jcomboSceName))
  		{
  			String testRunNum = (jcomboTestRun.getSelectedItem() == null) ? null : jcomboTestRun.getSelectedItem().toString();
  			// The "---" test skips the "---Select---" placeholder; real entries look like
  			// "<number> - <name>", so the number is the text before the first '-'.
  			if (testRunNum != null && !testRunNum.contains("---"))
  			{
  				int indx = testRunNum.indexOf('-');
  				if (indx == -1) return null;

  				String stNum = testRunNum.subSequence(0, indx).toString().trim();
  				String sceName = String.valueOf(getScenarioNameForTRNum(stNum, true));
  				if(Start.debugLevel > 0)   Log.debugLogAlways(className, "getActualScenarioName", "", "", "jcomboSceName = " + jcomboSceName + ", testRunNum = " + testRunNum + ", stNum = " + stNum + ", sceName = " + sceName);
  				return sceName;
  			}
  			return strAll;
  		}

  		// The name is taken up to the first separator; trim drops the spaces added around it in
  		// getScenarioNamesForComboBox.
  		int indx = jcomboSceName.indexOf(scenarioNameSep);
  		String sProductPath = jcomboSceName.substring(indx + 1, jcomboSceName.length());
  		String sName = jcomboSceName.substring(0, indx);
  		return sProductPath.trim() + "/" + sName.trim();
  	}
  	catch (Exception e)
  	{
  		e.printStackTrace();
  	}
  	return null;
  }

	/**
	 * Returns the scenario key (String) when isForScenarioName is true, otherwise the matching
	 * TestRunInfo; the first match in map iteration order wins, and null means no match.
	 */
	private Object getScenarioNameForTRNum(String testRunNum, boolean isForScenarioName)
	{
		try
      {
			if(Start.debugLevel > 0)   Log.debugLogAlways(className, "getScenarioNameForTRNum", "", "", "trNum = " + testRunNum + ", isForScenarioName = " + isForScenarioName);
			if(testRunNum == null) return null;
			// The map is loaded on first use if fillScenarioNames has not run yet.
			if (mapForTestRuns == null) mapForTestRuns = baselineTracking.getAllTestRunsAndTName();

			Iterator<Map.Entry<String, ArrayList<TestRunInfo>>> it = mapForTestRuns.entrySet().iterator();

			String scenarioName = null;
			TestRunInfo tstRunInfo = null;
			ArrayList<TestRunInfo> tsarrTmp;

			while (it.hasNext()) {
				Map.Entry<String, ArrayList<TestRunInfo>> pairs = (Map.Entry<String, ArrayList<TestRunInfo>>) it.next();
				tsarrTmp = (ArrayList<TestRunInfo>) pairs.getValue();

				for (int i=0; i < tsarrTmp.size(); i++)
				{
					if (testRunNum.equals((tsarrTmp.get(i)).getTestRun()))
					{
						if (isForScenarioName) return (pairs.getKey());
						return (tsarrTmp.get(i));
					}
				}
			}
			return null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

  // if isForAll true then fill the test run combo box with all test runs available else with only those test runs with scenario name 'scenarioName'
  private void fillTestRunsAndTName(boolean isForAll, String scenarioName)
  {
  	if(Start.debugLevel > 0)   Log.debugLogAlways(className, "fillTestRunsAndTName", "", "", "Method Called. for isForAll = " + isForAll + " scenarioName = " + scenarioName);

  	String strBaseLineTR = null;
		// will fill all testruns if isForAll true.
		HashMap<String, ArrayList<TestRunInfo>> temp = baselineTracking.getAllTestRunsAndTName();
		
		String[][] files = (String[][]) null;
		
    if (!isForAll)
    {	
    	// When no test runs match the scenario, the combo falls back to all test runs.
    	files = ClientUtils.getTestRunsWithTNameForScenario(temp, scenarioName);
    	if(files == null)
    		files = ClientUtils.getAllTestRunsWithTName(temp);
    }
	  else
	  {		
			files = ClientUtils.getAllTestRunsWithTName(temp);
		}

		// Remove all previous elements from testRun selection combobox.
    jcomboTestRun.removeAllItems();
    // This placeholder is always the first item.
    jcomboTestRun.addItem("---Select---");

    int	nSize = files.length;
    int[] nTestRuns = new int[nSize];

    HashMap<String, String> map = new HashMap<String, String>();

    for (int i=0; i < nSize; i++)
    {
    	map.put(files[i][0],files[i][1]);
    	// Test run numbers must parse as int; a NumberFormatException is not caught here.
    	nTestRuns[i] = Integer.parseInt(files[i][0]);
    }
    // sort test runs and put them in descending order
    try {
    	nTestRuns = sortTRNum (nTestRuns, 0, (nTestRuns.length - 1));
    	nSize = nTestRuns.length;
    	int[] nTmpRuns = new int[nSize];
    	// Copies the sorted array in reverse, so the result is in the opposite order to
    	// sortTRNum's.
    	for(int i=0, j=(nSize - 1) ; i < nSize; i++, j--) nTmpRuns[i] = nTestRuns[j];  
    	nTestRuns = nTmpRuns;
    }
    catch(Exception ex) {
    	Log.errorLog(className, "actionPerformed", "", "", "Error : No element is added in Vector list of Compare Test Combo Box.");
    }

    String cur;

    if (files == null) return;
    
    for (int i=0; i < nSize; i++)
    {
    	cur = String.valueOf(nTestRuns[i]);
	    // The label is looked up by the canonical decimal string of the number, so the map key
	    // must be written the same way.
	    jcomboTestRun.addItem(cur + " - "+ map.get(cur));
	    // find baseline testrun name by comparing testrun of testrun combo with baseline testrun
			if (baselineTracking.testRunData.baseLineTR != -1 && baselineTracking.testRunData.baseLineTR == Integer.parseInt((files[i][0])))
		  		strBaseLineTR = files[i][1];
    }	
    jcomboTestRun.setWide(true);
  }
}
