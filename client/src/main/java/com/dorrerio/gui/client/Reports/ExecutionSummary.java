/*
 * Collects an executive summary and a conclusion for a test run's generated report. When built
 * with the GUI flag set, the constructor runs initGUI, which sizes the frame and then adds a
 * banner, the panel from centerPanel and the OK/Cancel panel from lowerPanel before showing it.
 * centerPanel creates the two text areas and prefills them with the texts the dashboard servlet
 * returns for run Start.testNum. OK copies the areas into the string fields and posts both texts
 * back to the same servlet before closing. The getters expose either the captured strings or the
 * text areas themselves, so callers can read the values after the window closes.
 */
package com.dorrerio.gui.client.Reports;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.TableLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.Reporting.SummaryAndConclusionDTO;
import pac1.Bean.Reporting.TemplateInfo;

/**
 * This class is used to accept Conclusion and Execution summary.
 */
public class ExecutionSummary extends JFrame{
	
	private static final long serialVersionUID = 3963763476985744181L;

	/**
	 * Passed as the class name to every log call in this class.
	 */
	private String className = "ExecutionSummary";

	// Attributes
	private JTextArea conclusionTextArea = null;
	/**
	 * Both areas are created by centerPanel and stay null until it runs, which is what the
	 * text-area getters return before then.
	 */
	private JTextArea executionTextArea = null;	
	/**
	 * Set only through the setters, which the OK listener calls with the current area text; null
	 * until then.
	 */
	private String conclusionTxt = null;
	private String executionSummaryTxt = null; 
	/**
	 * Decides whether the constructor builds the window and whether OK posts the texts to the
	 * servlet and closes.
	 */
	private boolean isGUINeeded = true;	
	
	/**
	 * Parameterized constructor  
 	 */
	public ExecutionSummary(boolean isGUINeeded) {
		this.isGUINeeded = isGUINeeded;
	 	
		// With false no window is built, but centerPanel is public, so a caller can still build
		// the prefilled panel and read the areas through the getters.
		if(isGUINeeded)	
			initGUI(); 
			
	}

  	/**
  	 * Default form builds and shows the window.
  	 */
  	public ExecutionSummary() {
		this(true);
	}
  	
	/**
	 * Builds and shows the window.
	 */
	private void initGUI() {
		// Any failure, such as a malformed icon URL built from Start.urlCodeBase, is logged and
		// skips every later step including setVisible, so the frame is never shown.
		try {
			if(Start.debugLevel>0) Log.debugLogAlways(className, "initGUI", "", "", "method called");
			
			// Closing from the title bar disposes the frame without posting anything, the same as
			// Cancel.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					dispose();
		        }
			});
			
			// Half the screen in each direction, centred; see setScreenSize for the arithmetic.
			setScreenSize(50, 50);
			setState(Frame.NORMAL);
			setResizable(false);
			setTitle("Execution Summary" + " - " + Start.serverHost + " - " + Start.userName + " - " + Start.testNum);

			String pathDir = Start.urlCodeBase + "../../images/logo_TitleIcon.png";
			URL imageURL = new URL(pathDir);
			Image image = Toolkit.getDefaultToolkit().getImage(imageURL);
			setIconImage(image);

			Container c = super.getContentPane();
			c.setLayout(new BorderLayout());
			// Banner goes north, the two text areas in the centre and the buttons south.
			c.add(new TableLookAndFeel(Start.urlCodeBase, Start.basicService, "  Executive Summary and Conclusion", " Executive Summary and Conclusion").createComponent(), BorderLayout.NORTH);
			
			c.add(centerPanel(), BorderLayout.CENTER);

			c.add(lowerPanel(), BorderLayout.SOUTH);

			// Shown last so the frame appears fully built.
			setVisible(true);
		} catch (Exception ex) {
			Log.stackTraceLog(className, "initGUI", "", "", "Exception - ", ex);
		}
	}

	/**
	 * Center component for this page     
	 */
	public JPanel centerPanel() {
		// Created outside the try so the method always returns a panel, holding whatever was added
		// before a failure.
		JPanel middlePanel = new JPanel(new GridBagLayout());
		try {
			if(Start.debugLevel>0) Log.debugLogAlways(className, "centerPanel", "", "", "method called");
			middlePanel.setBackground(NSColor.rightPanelcolor());//front panel	
			
			GridBagConstraints pnlConstraint = new GridBagConstraints();
			
			//Note Label
			pnlConstraint.gridx = 0;
			pnlConstraint.gridy = 0;
			// The note spans both columns of row 0; rows 1 and 2 pair a label in column 0 (weight
			// 0.3) with a text area in column 1 (weight 0.7), so extra width is shared 3:7.
			pnlConstraint.gridwidth = 2;
			pnlConstraint.weightx = 1.0;
			pnlConstraint.insets = new Insets(2, 10, 5, 10);
			pnlConstraint.anchor = GridBagConstraints.WEST;
			middlePanel.add(new JLabel("Note: This window adds Executive Summary and Conclusion in the generated report."), pnlConstraint);
			
			//Execution summary label
			pnlConstraint = new GridBagConstraints();
			pnlConstraint.gridx = 0;
			pnlConstraint.gridy = 1;
			pnlConstraint.weightx = 0.3;
			pnlConstraint.insets = new Insets(10, 10, 5, 10);
			pnlConstraint.anchor = GridBagConstraints.WEST;
			
			JLabel executionSummaryLabel = new JLabel("Executive Summary: ");
			executionSummaryLabel.setBackground(NSColor.rightPanelcolor());		
			middlePanel.add(executionSummaryLabel, pnlConstraint);	
			
			//Execution summary panel
			pnlConstraint = new GridBagConstraints();
			pnlConstraint.gridx = 1;
			pnlConstraint.gridy = 1;
			pnlConstraint.weightx = 0.7;
			pnlConstraint.fill = GridBagConstraints.HORIZONTAL;
			pnlConstraint.anchor = GridBagConstraints.EAST;
			pnlConstraint.insets = new Insets(5, 10, 5, 10);
			
			// Five visible rows with word wrapping, so long text breaks at word boundaries instead
			// of running off to the side.
			executionTextArea = new JTextArea();
			executionTextArea.setBackground(NSColor.rightPanelcolor());
			executionTextArea.setRows(5);
			executionTextArea.setLineWrap(true);
			executionTextArea.setWrapStyleWord(true);
			executionTextArea.setBorder(BorderFactory.createEtchedBorder());
			executionTextArea.setBorder(BorderFactory.createBevelBorder(4));
			
			// Wrapped in a scroll pane so text beyond five rows scrolls vertically.
			JScrollPane executionSummaryScrollPane = new JScrollPane(executionTextArea);
			executionSummaryScrollPane.setBackground(NSColor.rightPanelcolor());
			executionSummaryScrollPane.setBackground(NSColor.rightPanelcolor());
			executionSummaryScrollPane.setSize(executionTextArea.getSize());
			executionSummaryScrollPane.setBorder(BorderFactory.createLineBorder(NSColor.buttonBgColor()));
			middlePanel.add(executionSummaryScrollPane, pnlConstraint);
			
			//Conclusion summary label
			pnlConstraint = new GridBagConstraints();
			pnlConstraint.gridx = 0;
			pnlConstraint.gridy = 2;
			pnlConstraint.weightx = 0.3;
			pnlConstraint.insets = new Insets(5, 10, 5, 10); 
			pnlConstraint.anchor = GridBagConstraints.WEST;
			
			JLabel conclusionLabel = new JLabel("Conclusion: ");
			conclusionLabel.setBackground(NSColor.rightPanelcolor());		
			middlePanel.add(conclusionLabel, pnlConstraint);	
			
			//Conclusion summary panel
			pnlConstraint = new GridBagConstraints();
			pnlConstraint.gridx = 1;
			pnlConstraint.gridy = 2;
			pnlConstraint.weightx = 0.7;
			pnlConstraint.anchor = GridBagConstraints.EAST;
			pnlConstraint.fill = GridBagConstraints.HORIZONTAL;
			pnlConstraint.insets = new Insets(5, 10, 5, 10); 
			
			// Built the same way as the summary area, in row 2.
			conclusionTextArea = new JTextArea();
			conclusionTextArea.setBackground(NSColor.rightPanelcolor());
			conclusionTextArea.setRows(5);
			conclusionTextArea.setLineWrap(true);
			conclusionTextArea.setWrapStyleWord(true);
			conclusionTextArea.setBorder(BorderFactory.createEtchedBorder());
			conclusionTextArea.setBorder(BorderFactory.createBevelBorder(4));
			
			JScrollPane conclusionScrollPane = new JScrollPane(conclusionTextArea);
			conclusionScrollPane.setBackground(NSColor.rightPanelcolor());
			conclusionScrollPane.setBackground(NSColor.leftPanelcolor());
			conclusionScrollPane.setSize(conclusionTextArea.getSize());
			conclusionScrollPane.setBorder(BorderFactory.createLineBorder(NSColor.buttonBgColor()));
			middlePanel.add(conclusionScrollPane, pnlConstraint);
			
			// Need to set the summary and conclusion for already saved in db 
			TemplateInfo templateInfo = new TemplateInfo();
			// A non-numeric Start.testNum throws here; the catch logs it and both areas stay
			// empty.
			templateInfo.setTestRunNumber (Integer.parseInt(Start.testNum));
			
			//sending TemplateInfo object to servlet to get summary and conclusion
			DashBoardServletClient dbsclient = new DashBoardServletClient();
			StringBuffer sb = new StringBuffer();
			// The reply is cast to TemplateInfo; a reply of another type throws
			// ClassCastException, which is caught and logged, leaving the areas unchanged.
			templateInfo = (TemplateInfo)dbsclient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", templateInfo, sb);
			conclusionTextArea.setText (templateInfo.getConclusionText());
			executionTextArea.setText (templateInfo.getExecutionSummaryText());
			
		} catch (Exception e) {
			Log.stackTraceLog(className, "centerPanel", "", "", "Exception =", e);
		}
		return middlePanel;
	}
		
	/**
	 * Returns a fresh empty JPanel if building fails, so initGUI always has a component to add.
	 */
	private JPanel lowerPanel() {
		try {
			if(Start.debugLevel>0) Log.debugLogAlways(className, "lowerPanel", "", "", "method called");
			JPanel lowerPanel = new JPanel();//bottom down button
			lowerPanel.setBackground(NSColor.leftPanelcolor());
			GridBagLayout gridBagLayout = new GridBagLayout();
			// Minimum sizes for the first two rows and columns; both buttons sit in row 0.
			gridBagLayout.rowHeights = new int[] {0, 7};
			gridBagLayout.columnWidths = new int[] { 0, 7 };
			lowerPanel.setBackground(NSColor.leftPanelcolor());
			lowerPanel.setLayout(gridBagLayout);
			
			////For Button
			Border etchedBorder = BorderFactory.createRaisedBevelBorder();
			Dimension buttonDimension = new Dimension(65, 20);

			////OK button
			GridBagConstraints lpPanelCon1 = new GridBagConstraints();
			// Both buttons get weight 0.5, with OK anchored east in column 0 and Cancel anchored
			// west in column 1, so the pair meets near the middle of the panel.
			lpPanelCon1.weightx = 0.5;
			lpPanelCon1.anchor = GridBagConstraints.EAST;
			lpPanelCon1.insets = new Insets(5, 10, 10, 5);
			lpPanelCon1.gridy = 0;
			lpPanelCon1.gridx = 0;
			JButton testOkButton = new JButton("OK");
			lowerPanel.add(testOkButton, lpPanelCon1);
			testOkButton.setBorder(etchedBorder);
			testOkButton.setFont(NSColor.mediumPlainFont());
			testOkButton.setPreferredSize(buttonDimension);
			testOkButton.setBackground(NSColor.buttonBgColor());
			testOkButton.setForeground(NSColor.buttonFgColor());
			testOkButton.setToolTipText("Ok");

			//////ActionListener when clicks on ok button
			testOkButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// Texts are captured into the fields first, so getConclusion and
					// getExecutionSummary return them even when nothing is posted.
					setExecutionSummary (executionTextArea.getText());
					setConclusion (conclusionTextArea.getText());
					if(isGUINeeded) // send the texts to the server and close the window
					{
						// Start.testNum is parsed again here to tag the posted texts with the run
						// number.
						int testRunNo = Integer.parseInt(Start.testNum);
						
						SummaryAndConclusionDTO summaryAndConclusionDTO = new SummaryAndConclusionDTO();
						summaryAndConclusionDTO.setTestRunNumber(testRunNo);
						summaryAndConclusionDTO.setExecutionSummaryText(executionTextArea.getText());
						summaryAndConclusionDTO.setConclusionText(conclusionTextArea.getText());
					
						DashBoardServletClient dbsclient = new DashBoardServletClient();
						StringBuffer sb = new StringBuffer();
					
						// The servlet's reply is discarded; the frame is disposed once the call
						// returns.
						dbsclient.getDataFromServlet(Start.urlCodeBase, "../../DashBoardServlet", summaryAndConclusionDTO, sb);
						dispose();
					}
				}
			});
			
			///For Cancel Button
			GridBagConstraints lpPanelCon2 = new GridBagConstraints();
			lpPanelCon2.weightx = 0.5;
			lpPanelCon2.anchor = GridBagConstraints.WEST; // align left
			lpPanelCon2.insets = new Insets(5, 0, 10, 0);
			lpPanelCon2.gridy = 0;
			lpPanelCon2.gridx = 1;
			JButton testcancelButton = new JButton("Cancel");
			lowerPanel.add(testcancelButton, lpPanelCon2);
			testcancelButton.setFont(NSColor.mediumPlainFont());
			testcancelButton.setBorder(etchedBorder);
			testcancelButton.setPreferredSize(buttonDimension);
			testcancelButton.setBackground (NSColor.buttonBgColor());
			testcancelButton.setForeground (NSColor.buttonFgColor());
			testcancelButton.setToolTipText("Cancel");

			//////For cancel button
			testcancelButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent ae) {
					// Discards the edits; the string fields keep whatever they held before.
					dispose(); 
				}
			});	
			return lowerPanel;
		}
		catch (Exception ex) {
			Log.stackTraceLog(className, "", "", "", "Exception = ", ex);
		}
		return new JPanel(); 
	}

	/**
	 * Method Used To Change Window Size
	 * 
	 * @param width,
	 *            The Width Of The Window
	 * @param height,
	 *            The Height Of The Window
	 */
	public void setScreenSize(int width, int height) {
		// Example with 50, 50 on a 1920x1080 screen: w = 960, h = 540, x = 480, y = 270, which
		// centres the frame. Integer division drops fractions, and an exception is logged with the
		// size left as it was.
		try {
			if(Start.debugLevel>0) Log.debugLogAlways(className, "setScreenSize", "", "", "method called"); 
			Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
			int w = (ds.width * width) / 100;
			int h = (ds.height * height) / 100;
			int x = (ds.width - w) / 2;
			int y = (ds.height - h) / 2;
			setSize(w, h);
			setLocation(x, y);
		} catch (Exception e) {
			Log.stackTraceLog(className, "setScreenSize", "", "", "Exception-", e);
		}
	}

	/**
	 * Text captured by the last OK click or setConclusion call, or null if neither has happened.
	 */
	public String getConclusion () {
		return conclusionTxt;
	}

	public void setConclusion (String conclusion) {
		this.conclusionTxt = conclusion;
	}
	
	public String getExecutionSummary () {
		return executionSummaryTxt;
	}
	
	public void setExecutionSummary (String executionSummary) {
		this.executionSummaryTxt = executionSummary;
	}

	/**
	 * Null until centerPanel has run.
	 */
	public JTextArea getConclusionTextArea () {
		return this.conclusionTextArea;
	}	
	
	public JTextArea getExecutionTextArea () {
		return this.executionTextArea;
	}	

}
