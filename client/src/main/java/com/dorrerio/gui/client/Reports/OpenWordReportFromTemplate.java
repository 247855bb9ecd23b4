/*
 * Shows a modal dialog that lists the Word reports the dashboard servlet returns for the run in
 * Start.testNum and opens the chosen one in a desktop program. The constructor builds the centre
 * panel, which fetches the list and fills a combo box, and the bottom panel with Open and Cancel,
 * then sizes and shows the dialog. Because the dialog is modal, setVisible blocks until it is
 * disposed, so construction returns only after the user opens a report or cancels. Open passes the
 * selected name to the static openWordReport, which builds the report's .rtf path and launches a
 * viewer through Runtime.exec.
 */
package com.dorrerio.gui.client.Reports;

import com.dorrerio.dashboard.client.DashBoardServletClient;
import com.dorrerio.gui.client.Start;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.Reporting.WordReportDTO;
import pac1.Bean.Reporting.WordReportList;

public class OpenWordReportFromTemplate extends JDialog{

	private static final long serialVersionUID = 2451252685452202265L;
	/**
	 * Used as the class name in each log call.
	 */
	private static String className = "OpenWordReportFromTemplate";
	
	// ****************************    Attribute   **********************************************
	private JComboBox wordReportCombo = null;
	
	/**
	 * bottomPanel and the two buttons are created once by their getters and reused on later calls;
	 * centerPanel is rebuilt on every getCenterPanel call.
	 */
	private JPanel centerPanel = null;
	private JPanel bottomPanel = null;
	
	private JButton submitButton = null;
	private JButton cancelButton = null;
	
	private URL imageURL = null;
	
	private WordReportDTO wordReportDTO = null;
	
	// **************************** Constructor **********************************************	
	
	public OpenWordReportFromTemplate () {
		// Any exception, such as a malformed icon URL, is logged and stops the rest of the set-up,
		// so the dialog is never shown.
		try {
			String path = Start.urlCodeBase + "../../images/logo_TitleIcon.png";
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "SaveWordReportFromTemplateWindow", "", "", "Default constructor called. path = " + path);
		
			setTitle ("Open Word Report" + " - " + Start.serverHost + " - " + Start.userName + " - " + Start.testNum);
			
			imageURL = new URL (path);
			// The icon is set on the owner frame; the no-argument JDialog constructor gives the
			// dialog Swing's shared hidden frame as owner, which is why the cast to Frame holds.
			Image image = Toolkit.getDefaultToolkit().getImage(imageURL);
        	((Frame) this.getOwner()).setIconImage(image);
            Container c = this.getContentPane();
            c.setLayout (new BorderLayout(20, 20));
            c.setBackground (NSColor.leftPanelcolor());

            // Empty top panel only adds space above the combo row.
            JPanel toppanel = new JPanel();
            toppanel.setBackground (NSColor.leftPanelcolor());
            
            c.add (toppanel, BorderLayout.NORTH);
            
            c.add (getCenterPanel(), BorderLayout.CENTER);
            
            c.add(getBottomPanel(), BorderLayout.SOUTH);
            
            // Size and position must be set before setVisible, because on a modal dialog that call
            // blocks until the dialog is disposed.
            this.setModal (true);
            this.setScreenSize(40, 24);
            this.setVisible(true);
		}
		catch (Exception e) {
			Log.stackTraceLog (className, "SaveWordReportFromTemplateWindow : default constructor", "", "", "Exception - ", e);
		}
	}
	
	// **************************** Private Methods **********************************************
	
	// panel center
	private JPanel getCenterPanel() {
		JLabel templateNumberText = new JLabel ();

        try {
        	if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getCenterPanel", "", "", "method called");
        	
        	centerPanel = new JPanel();
        	wordReportCombo = new JComboBox();
        	
        	DashBoardServletClient dbsclient = new DashBoardServletClient();
			StringBuffer sb = new StringBuffer();
			// The request carries the run number; the servlet's reply replaces it.
			WordReportList reportList = new WordReportList (false, Integer.parseInt(Start.testNum));
			reportList.setDebugLevel (Start.debugLevel);
			reportList = (WordReportList)dbsclient.getDataFromServlet (Start.urlCodeBase, "../../DashBoardServlet", reportList, sb);
			
			templateNumberText.setText("Word Reports");
			wordReportCombo.setFont(NSColor.editorFont());
			wordReportCombo.setToolTipText("Select a template to create Word report.");
			
			// A null reply leaves the combo empty, so Open finds no selected item and shows the
			// error message instead of launching anything.
			if (reportList != null) {
				ArrayList wordReportArrList = reportList.getArrWordReportList ();
				
				// An empty or missing list puts a placeholder entry in the combo, which the Open
				// handler recognises by its exact text, so both strings must be changed together.
				if (wordReportArrList == null || wordReportArrList.size() == 0)
					wordReportCombo.addItem ("No word report available.");
				else {
					// Sorted in natural order, so the entries must be mutually comparable; the
					// Open handler casts the selection to String.
					Collections.sort(wordReportArrList);
					for (int i = 0; i < wordReportArrList.size(); i ++) {
						wordReportCombo.addItem(wordReportArrList.get(i));
					}
				}
			}
			
			if(Start.debugLevel > 0) Log.debugLogAlways(className, "getCenterPanel", "", "", "wordReportDTO = " + wordReportDTO);
			
        	GridBagLayout  gridBagLayout = new GridBagLayout();
        	centerPanel.setLayout(gridBagLayout);
        	centerPanel.setBackground(NSColor.leftPanelcolor());//centerPanel
        	
        	GridBagConstraints  gridBagConstraints1 = new GridBagConstraints();        	
        	gridBagConstraints1.insets = new java.awt.Insets(10,10,5,0);
        	gridBagConstraints1.anchor = GridBagConstraints.EAST;
        	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        	// Label weight 0.1 and combo weight 0.9 share extra width 1:9, with both filling
        	// horizontally.
        	gridBagConstraints1.weightx = 0.1;
        	gridBagConstraints1.gridx = 0;
        	gridBagConstraints1.gridy = 0;
        	
        	centerPanel.add(templateNumberText, gridBagConstraints1);
        	
        	
        	gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.insets = new java.awt.Insets(10,0,5,5);
            gridBagConstraints1.anchor = GridBagConstraints.WEST;
            gridBagConstraints1.weightx = 0.9;
            gridBagConstraints1.gridx = 1;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;           
            
            centerPanel.add(wordReportCombo, gridBagConstraints1);
        	
        }
        catch (Exception e) {
        	Log.stackTraceLog(className, "getCenterPanel", "", "", "Exception - ", e);
        	// On failure the panel built so far is returned.
        	return centerPanel;
        }
        
        return centerPanel;
	}
	
	// bottom panel of this window
	private JPanel getBottomPanel () {
        try {
        	if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getBottomPanel", "", "", "method called");
        	
        	// Built only on the first call; later calls return the same panel.
        	if (bottomPanel == null) {
	        	JPanel part1 = new JPanel();
				part1.setBackground (NSColor.leftPanelcolor());
				part1.add(getSubmitButton());
				part1.add(getCancelButton());

				JPanel part2 = new JPanel();
				part2.setBackground (NSColor.leftPanelcolor());

				bottomPanel = new JPanel();
				bottomPanel.setBackground (NSColor.leftPanelcolor());

				// Two equal-height rows: the buttons on top and an empty panel below that only
				// adds space.
				bottomPanel.setLayout(new GridLayout(2, 1, 0, 0));
				bottomPanel.add(part1);
				bottomPanel.add(part2);
        	}
        }
        catch (Exception e) {
        	Log.stackTraceLog(className, "getBottomPanel", "", "", "Exception - ", e);
        }
        
        return bottomPanel;
	}
	
	
	private JButton getSubmitButton () {
		if (Start.debugLevel > 0)
			Log.debugLogAlways(className, "getSubmitButton", "", "", "method called");
		
		try {
			// Created and wired only on the first call, so the listener is never added twice.
			if (submitButton == null) {
				submitButton = new JButton();
				
				Border border = BorderFactory.createRaisedBevelBorder(); // for button 
				Dimension buttonDimension = new Dimension(65, 20);
				
				submitButton.setText ("Open");
				submitButton.setBorder (border);
				submitButton.setFont (NSColor.mediumPlainFont());
				submitButton.setBackground (NSColor.buttonBgColor());
				submitButton.setForeground (NSColor.buttonFgColor());
				submitButton.setPreferredSize (buttonDimension);
				
				submitButton.addActionListener (new ActionListener () {

					@Override
					public void actionPerformed(ActionEvent e) {
						// Null when the combo is empty, as after a null servlet reply.
						String wordReportName = (String)wordReportCombo.getSelectedItem();
						
						// If combo box have no data then don't need to proceed
						if (wordReportName == null || wordReportName.equals("No word report available.")) {							
							JOptionPane.showMessageDialog(OpenWordReportFromTemplate.this, "No word report available", "Open Word Report", JOptionPane.ERROR_MESSAGE);
							return;
						}
						
						// openWordReport logs its own failures, so the dialog closes even if the
						// viewer did not start.
						openWordReport (wordReportName);
						
						dispose();
					}					
				});
			}
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "getSubmitButton", "", "", "Exception - ", e);
		}
		
		return submitButton;
	}
	
	public static void openWordReport (String wordReportName) {
		try {
			// Example: report Weekly on run 1234 gives the code base followed by
			// ../../../logs/TR1234/reports/wordReports/Weekly/Weekly.rtf, the report name serving
			// as both folder and file name.
			String wordFilePath = Start.urlCodeBase.toString() + "../../../logs/TR"+ Start.testNum +"/reports/wordReports/" + wordReportName + "/" + wordReportName + ".rtf";
			
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "openWordReport", "", "", "Method Called. report name = " + wordReportName + ", wordFilePath = " + wordFilePath);
			
			String command[] = null;
			
			String os = System.getProperty ("os.name");
			String openProgram = null;
			
			// Any os.name starting with win, in any letter case, takes the Windows branch.
			if (os.toLowerCase().startsWith ("win")) {
				openProgram = "cmd.exe";
				
				command = new String[5];
            	command[0] = openProgram;
            	command[1] = "/C";
            	command[2] = "start";
            	// start reads its first quoted argument as a window title, so an empty title is
            	// passed to keep the path from being taken as one.
            	command[3] = "\"\"";
            	command[4] = wordFilePath;
			}
			else {
				// On every other system the file is handed to LibreOffice at this fixed path.
				openProgram = "/usr/bin/libreoffice";

				command = new String[2];
            	command[0] = openProgram;
            	command[1] = wordFilePath;
			}
			
            // exec starts the program and returns without waiting for it; a launch failure, such
            // as a missing program, throws IOException, which is logged below.
            Runtime.getRuntime().exec (command);
			
            
		}
		catch (Exception e) {
			Log.stackTraceLog (className, "openWordReport", "", "", "Exception - ", e);
		}
	}
	
	private JButton getCancelButton () {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getCancelButton", "", "", "method called");
			
			// Created and wired only on the first call.
			if (cancelButton == null) {
				cancelButton = new JButton();
				
				Border border = BorderFactory.createRaisedBevelBorder(); // for button 
				Dimension buttonDimension = new Dimension(65, 20);
				
				cancelButton.setText ("Cancel");
				cancelButton.setBorder (border);
				cancelButton.setFont (NSColor.mediumPlainFont());
				cancelButton.setBackground (NSColor.buttonBgColor());
				cancelButton.setForeground (NSColor.buttonFgColor());
				cancelButton.setPreferredSize (buttonDimension);
				
				cancelButton.addActionListener (new ActionListener () {

					@Override
					public void actionPerformed(ActionEvent e) {
						// Closes without opening anything.
						dispose();
					}					
				});
			}
		}
		catch (Exception e) {
			Log.stackTraceLog(className, "getCancelButton", "", "", "Exception -" , e);
		}
		
		return cancelButton;
	}
	
/**
 * Example with 40, 24 on a 1920x1080 screen: width 768, height 259 (25920 / 100 truncated), left
 * 576, top 410, which centres the dialog.
 */
public void setScreenSize(int percentWidth,int percentHeight){
		
		if(Start.debugLevel>0)Log.debugLogAlways(className, "setScreenSize", "", "", "method called width = "+percentWidth+", height = "+percentHeight);
		
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		
		int width = (d.width*percentWidth)/100;
		int height = (d.height*percentHeight)/100;
		int left = (d.width - width)/2;
		int top = (d.height - height)/2;
		setSize(width,height);
		setLocation(left,top);
		
	}	

}
