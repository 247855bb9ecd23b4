/*
 * Builds and shows a "Run Command" dialog where the user picks a command type, then a command
 * name, then fills in that command's options. The constructor lays out two combo boxes in a
 * separate input dialog and stacks seven hidden option panels in one grid cell below them. Each
 * create method builds one panel and keeps its controls in fields. Changing the type box refills
 * the name box. Changing the name calls one of the Enable methods, which walk the panel map, show
 * the matching panel with just the controls that command uses, and hide every other panel together
 * with its children. The panels must be built before hashValues runs, and the map must be filled
 * before the name listener fires.
 */
package com.dorrerio.gui.client.Alert.Policy;

import com.dorrerio.gui.client.Start;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pac1.Bean.Log;
import pac1.Bean.NSColor;

/**
 * The class is a dialog here only as the owner of inputDialog; none of the shown code adds a
 * control to it. It also implements ActionListener and registers itself on the command-name combo
 * box.
 */
public class RunCommand extends JDialog implements ActionListener{
	/**
	 * Carries every control. It is owned by a RunCommand instance but held statically, so
	 * constructing a second RunCommand replaces the dialog built earlier.
	 */
	private static JDialog inputDialog;
	/**
	 * panel with the archival (tar) options
	 */
	JPanel panelArchival = new JPanel();
	/**
	 * option panels for the other command types
	 */
	JPanel panelNtwrkManagment, panelFileSystem, panelSystemCommand, panelProcessManagment, panelMmryManagment, panelSystemInfornation;
	
	/**
	 * class name used in debug logs.
	 */
	private static final String className = "RunCommand";
	
	// check boxes for the command options
	private JCheckBox chkBoxVerbose, chkBoxCompress, chkBoxParents, chkBoxHidden, chkBoxLongList, chkBoxSortByTime,
		chkBoxIgnoreCase,chkBoxWordGrep, chkBoxReverseOdr,chkBoxHumanReadfrmt,
		chkBoxSelectAllProcess, chkBoxFullFormat, chkBoxShowThreads,chkBoxNumericSort,chkBoxNoOfInodes,chkBoxSummarize,
		chkBoxShowNumericAdd, chkBoxShowAll, chkBoxTcp, chkBoxShowProcessId,
		chkBoxLineNo, chkBoxNoOfWords,chkBoxNoOfCharacters, chkBoxLongListForProcess,
		chkBoxAll, chkBoxHumanReadfrmtForFile; 
		
	/**
	 * The type box chooses the group, and the name box is refilled from it. The iterations box is
	 * filled with Integers 1 to 1000 by createProcessManagmentPanel. All three are raw JComboBox;
	 * the listeners cast them to JComboBox<String>.
	 */
	private JComboBox cmboBoxCmdType, cmboBoxCmdName, cmboItration;
	private boolean tarType = false, usageDiskType = false;
	private String processType = "", cmdName = "";
	
	// label
	private JLabel labelSourcePath,labelTargetPath,lblfilePathName1, lblfilePathName2,
					lblDirectoryPath,lblPattern, lblProcessId,lblfilePath,lblSrchPtrn,
					lblIterations, lblfileName,lblfilePath1,lblfilePathForMmry;
	// text filed
	private JTextField txtSource,txtTarget,txtfilePathName1, txtfilePathName2, txtDirectoryPath,
						txtPattern, txtProcessId,txtfilePath,txtSrchPtrn, txtfileName,txtfilePath1,
						txtfilePathForMmry;
	
	// option panels keyed by panel name
	HashMap<String, JPanel> panel;
	{
		// The instance initializer runs before the constructor body, so the map exists when
		// hashValues and the Enable methods use it. It is sized for the seven panels that
		// hashValues puts in.
		panel = new HashMap<String, JPanel>(7);
	}
	/**
	 * Maps each panel field's name to the panel object that field holds at call time. It must be
	 * called only after every create method has run. Before that, the other six fields are null,
	 * and panelArchival still holds the field initializer's panel rather than the one added to the
	 * dialog. The Enable methods reach panels only through these keys.
	 */
	public void hashValues(){
		panel.put("panelArchival", panelArchival);
		panel.put("panelFileSystem", panelFileSystem);
		panel.put("panelMmryManagment", panelMmryManagment);
		panel.put("panelNtwrkManagment", panelNtwrkManagment);
		panel.put("panelProcessManagment", panelProcessManagment);
		panel.put("panelSystemCommand", panelSystemCommand);
		panel.put("panelSystemInfornation", panelSystemInfornation);
		
	}

	/**
	 * creating constructor for RunCommand.class
	 */
	public RunCommand()
	{
		// Logs entry only at debug level 3 and above.
		if (Start.debugLevel > 2)
			Log.debugLogAlways(className, "createRunCommand", "", "", "Method Called.");
		    // Passing this as owner makes the input dialog a modeless child of the RunCommand
		    // dialog. Every control below is added to it, not to this.
		    inputDialog = new JDialog(this);
			inputDialog.setLayout(new GridBagLayout());
			inputDialog.setTitle("Run Command");
			// The size is set before the centering code below, which reads it back.
			inputDialog.setSize(new Dimension(620, 210));
			inputDialog.getContentPane().setBackground(NSColor.lowerPaneColor());
			
			// Get the size of the screen
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
						
			// Determine the new location of the window
			int w = inputDialog.getSize().width;
			int h = inputDialog.getSize().height;
			// Centers the dialog on the screen. On a 1920x1080 screen, x = (1920 - 620) / 2 = 650
			// and y = (1080 - 210) / 2 = 435.
			int x = (dim.width - w) / 2;
			int y = (dim.height - h) / 2;
						
			inputDialog.setLocation(x,y);
		
		// One constraints object is reused for every add. GridBagLayout copies it at add time, so
		// each value set here, such as the west anchor and the insets, carries over to later
		// components until it is changed.
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = .1;
		gc.weighty = .1;
		gc.insets = new Insets(10, 10, 10, 0);
		gc.anchor =  GridBagConstraints.WEST;
		JLabel labelCmdType = new JLabel("Command Type");
		labelCmdType.setBackground(NSColor.lowerPaneColor());
		labelCmdType.setFont(new Font("serif", Font.PLAIN, 14));
		inputDialog.add(labelCmdType,gc);
		
		// adding combo box for command type
		gc.gridx = 1;
		gc.anchor =  GridBagConstraints.WEST;
		// Weight .4 gives the type box's column more of the spare width than the label column,
		// which has .1.
		gc.weightx = .4;
		cmboBoxCmdType = new JComboBox();
		// The placeholder is the first item, so it is the initial selection. In the type listener
		// it matches no branch, leaving only the name box's own placeholder.
		cmboBoxCmdType.addItem("--Select Command--");
		cmboBoxCmdType.addItem("Archival");
		cmboBoxCmdType.addItem("CavMon Command");
		cmboBoxCmdType.addItem("File System");
		cmboBoxCmdType.addItem("Memory Managment");
		cmboBoxCmdType.addItem("Process Managment");
		cmboBoxCmdType.addItem("Network Managment");
		cmboBoxCmdType.addItem("System Commands");
		cmboBoxCmdType.addItem("System Managment");
		gc.anchor =  GridBagConstraints.WEST;
		cmboBoxCmdType.setBackground(NSColor.lowerPaneColor());
		inputDialog.add(cmboBoxCmdType,gc);
		
		gc.gridx = 2;
		// A left inset of 50 separates the name label from the type box. The west anchor and
		// weightx .4 carry over from the type box.
		gc.insets = new Insets(10, 50, 10, 0);
		gc.anchor =  GridBagConstraints.WEST;
		JLabel labelCmdName = new JLabel("Command Name");
		labelCmdName.setBackground(NSColor.lowerPaneColor());
		labelCmdName.setFont(new Font("serif", Font.PLAIN, 14));
		inputDialog.add(labelCmdName,gc);
		
		// adding combo box for command name
		gc.gridx = 3;
		// Weight 10 hands almost all spare width to the name box's column. This weightx also
		// carries into the option-panel row below.
		gc.weightx = 10;
		gc.insets = new Insets(10, 10, 10, 0);
		gc.anchor =  GridBagConstraints.WEST;
		cmboBoxCmdName = new JComboBox();
		cmboBoxCmdName.addItem("--Select Name--");
		inputDialog.add(cmboBoxCmdName,gc);
		// Registers this object's own actionPerformed, whose body is empty. The anonymous listener
		// added later in the constructor does the panel switching.
		cmboBoxCmdName.addActionListener(this);
		
		
		
		// option panels share the second row; only one is shown at a time
		gc.gridx = 0;
		// The option panels span all four columns of row 1.
		gc.gridwidth=4;
	    gc.gridy = 1;
		// All seven panels go into the same cell with identical constraints. Each one comes back
		// hidden, and the Enable methods keep at most one of them visible so they don't overlap.
		// These calls also set the panel and control fields that hashValues and the listeners
		// depend on.
		inputDialog.add(createArchivalPanel(),gc);
		inputDialog.add(createFileSystem(),gc);
		inputDialog.add(createMemoryManagmentPanel(),gc);
		inputDialog.add(createNetworkManagmentPanel(),gc);
		inputDialog.add(createProcessManagmentPanel(),gc);
		inputDialog.add(createSystemCommandPanel(),gc);
		inputDialog.add(createSystemManagmentPanel(),gc);
		
		inputDialog.repaint();
		
		// Refills the name box each time the type box fires.
		cmboBoxCmdType.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Emptying the box and then adding the placeholder makes the placeholder the
				// selection. That fires the name listener with "--Select Name--", which hides
				// every option panel before the new names are added. The later additions do not
				// change the selection.
				cmboBoxCmdName.removeAllItems();
				cmboBoxCmdName.addItem("--Select Name--");
				// Items are compared with ==. This matches because the box returns the same
				// interned literal objects that were added; a string built at runtime with the
				// same text would match no branch.
				if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "Archival")
				{
					 // Each name added here must be the same literal that the name listener tests,
					 // because that listener also compares by reference.
					 cmboBoxCmdName.addItem("Create tar");
					 cmboBoxCmdName.addItem("Extract tar");
				}
				else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "CavMon Command")
				{
					 // The three agent names lead to no option panel in the name listener.
					 cmboBoxCmdName.addItem("CavMonAgent Stats");
					 cmboBoxCmdName.addItem("CavMonAgent Status");
					 cmboBoxCmdName.addItem("CavMonAgent Version");
				}
				else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "File System")
				{
					 // All seven file-system names are sent to EnablePanelForFile, which shows a
					 // different set of controls for each.
					 cmboBoxCmdName.addItem("Compare files");
				     cmboBoxCmdName.addItem("Concatenate files");
				     cmboBoxCmdName.addItem("Grep data from file");
				     cmboBoxCmdName.addItem("List Directory Contents");
				     cmboBoxCmdName.addItem("List of Open files");
				     cmboBoxCmdName.addItem("Locate");
				     cmboBoxCmdName.addItem("Make Directory");
				}
				else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "Memory Managment")
				{
					 // Both names are sent to EnablePanelForMemory, which switches controls
					 // between them.
					 cmboBoxCmdName.addItem("Disk Usage");
					 cmboBoxCmdName.addItem("File Usage");
				}
				else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "Network Managment")
				{
					 // Shows the network panel with all four of its check boxes.
					 cmboBoxCmdName.addItem("Netstat");
				}
				else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "Process Managment")
				{
					 // All three names are sent to EnablePanelForProcess.
					 cmboBoxCmdName.addItem("Process List");
				     cmboBoxCmdName.addItem("Sort Line");
				     cmboBoxCmdName.addItem("Top");
				}
				else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "System Commands")
				{
					 // "Present Working Directory" shows no panel. "Word Count" shows the system
					 // command panel.
					 cmboBoxCmdName.addItem("Present Working Directory");
					 cmboBoxCmdName.addItem("Word Count");
				}
				else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "System Managment")
				{
					 // Only "System Managment" lands here; the placeholder adds no names.
					 // Its three names follow the placeholder like the other groups.
					 cmboBoxCmdName.addItem("System Information");
					 // "System Date" and "Up Time" show no panel. "System Information" shows the
					 // panel with the single All check box.
					 cmboBoxCmdName.addItem("System Date");
					 cmboBoxCmdName.addItem("Up Time");
				}
				
			}
		});
		

		//hash values
		hashValues();
		
		// show the option panel matching the selected command name
		cmboBoxCmdName.addActionListener(new ActionListener() {
			// Routes the selected command name to the method that sets up the option area,
			// comparing by reference like the type listener. A null selection, which occurs while
			// the box is emptied, matches no branch and changes nothing.
			@Override
			public void actionPerformed(ActionEvent e) {
				// The name is passed through so EnablePanelForArchival can decide whether the
				// Verbose box appears.
				if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "Create tar" || ((JComboBox<String>)(e.getSource())).getSelectedItem() == "Extract tar")
				{
					EnablePanelForArchival((((JComboBox<String>)(e.getSource())).getSelectedItem()).toString());
					
				}else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "Disk Usage" || ((JComboBox<String>)(e.getSource())).getSelectedItem() == "File Usage" )
				{
					EnablePanelForMemory(((JComboBox<String>)(e.getSource())).getSelectedItem().toString());
					
				}else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "Netstat")
				{
					 // EnablePanel shows a panel with every child visible, so it is used for
					 // panels whose controls all apply to the one command.
					 EnablePanel("panelNtwrkManagment");
				     
				}
				else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "CavMonAgent Stats" ||
						((JComboBox<String>)(e.getSource())).getSelectedItem() == "CavMonAgent Status" || 
						((JComboBox<String>)(e.getSource())).getSelectedItem() == "CavMonAgent Version" ||
						((JComboBox<String>)(e.getSource())).getSelectedItem() == "--Select Name--" ||
						((JComboBox<String>)(e.getSource())).getSelectedItem() == "Present Working Directory" ||
						((JComboBox<String>)(e.getSource())).getSelectedItem() == "System Date" ||
						((JComboBox<String>)(e.getSource())).getSelectedItem() == "Up Time")
				{
					 // No map key equals "Empty", so EnablePanel hides every panel and all their
					 // children. The placeholder selection also lands here.
					 EnablePanel("Empty");
				}
				else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "Process List" ||((JComboBox<String>)(e.getSource())).getSelectedItem() == "Sort Line" ||
						((JComboBox<String>)(e.getSource())).getSelectedItem() == "Top")
				{
					// Passes the name so the process panel can show the controls for List, Sort
					// Line or Top.
					EnablePanelForProcess((((JComboBox<String>)(e.getSource())).getSelectedItem().toString()));
					
				}else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "Word Count")
				{
				     // Word Count uses every control in the system command panel.
				     EnablePanel("panelSystemCommand");
				}
				else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "System Information")
				{
					 // The panel key keeps the field's spelling, "panelSystemInfornation", which
					 // hashValues uses.
					 EnablePanel("panelSystemInfornation");
				}
				 else if(((JComboBox<String>)(e.getSource())).getSelectedItem() == "Compare files"||
					((JComboBox<String>)(e.getSource())).getSelectedItem() == "Concatenate files" ||
					((JComboBox<String>)(e.getSource())).getSelectedItem() == "Grep data from file" ||
					((JComboBox<String>)(e.getSource())).getSelectedItem() == "List Directory Contents" ||
					((JComboBox<String>)(e.getSource())).getSelectedItem() == "List of Open files" ||
					((JComboBox<String>)(e.getSource())).getSelectedItem() == "Locate" ||
					((JComboBox<String>)(e.getSource())).getSelectedItem() == "Make Directory")
				{
				 	// Passes the name so EnablePanelForFile can pick that command's controls.
				 	EnablePanelForFile((((JComboBox<String>)(e.getSource())).getSelectedItem().toString()));
				}
			}

		});
		
		// Shown last, after the listeners and the map are in place. Because the dialog is
		// modeless, this call returns and the constructor finishes.
		inputDialog.setVisible(true);
		
	}
	
	/**
	 * Shows the archival panel with its controls and hides every other panel along with its
	 * children. Each map entry is handled on its own, so HashMap iteration order does not change
	 * the result. Verbose shows only for "Extract tar"; for "Create tar" it stays hidden while
	 * Compress and both path rows show. Any exception ends the pass silently, leaving whatever
	 * visibility had been set up to that point.
	 */
	private void EnablePanelForArchival(String Cmdtest)
    {
    	try{
    		for(String key:panel.keySet())
    		{
    			// Runs on every iteration; setting the panel visible again has no further effect.
    			panelArchival.setVisible(true);
    			// Matches against the map key, ignoring case, rather than against the panel
    			// object.
    			if(key.equalsIgnoreCase("panelArchival"))
    			{
    				// verbose option only for extracting
    				chkBoxVerbose.setVisible(Cmdtest.equals("Extract tar"));
    				// Children are set one by one because, when this panel was last hidden,
    				// another Enable method also hid each of its children.
    				chkBoxCompress.setVisible(true);
    				labelSourcePath.setVisible(true);
    				txtSource.setVisible(true);
    				labelTargetPath.setVisible(true);
    				txtTarget.setVisible(true);
    				
    				// Skips the hiding code below for the archival entry only.
    				continue;
    				
    			}
    			// Hides the panel and each direct child. A later switch back to this panel must
    			// therefore make its children visible again.
    			JPanel temppanelArchival=panel.get(key);
    			temppanelArchival.setVisible(false);
    			for(int i=0;i<temppanelArchival.getComponentCount();i++)
    			{
    				temppanelArchival.getComponent(i).setVisible(false); 
    			}
    		
    	}		
    	}
    	catch(Exception e)
    	{
    		
    	}
    	
    }	
	
	/**
	 * Shows the memory panel and hides the others, in the same way as EnablePanelForArchival.
	 * Human Readable Format always shows. "Disk Usage" shows Display Number Of Inodes with no file
	 * path row. Any other name, which the listener sends only for "File Usage", shows Summarize
	 * plus the file path row. Inodes and Summarize share one grid cell, so each branch shows
	 * exactly one of them.
	 */
	private void EnablePanelForMemory(String Cmdtest)
    {
    	try{
    		for(String key:panel.keySet())
    		{
    			panelMmryManagment.setVisible(true);
    			if(key.equalsIgnoreCase("panelMmryManagment"))
    			{
    				 chkBoxHumanReadfrmt.setVisible(true);
    				 
    				 if(Cmdtest.equals("Disk Usage"))
    				 {
    					 chkBoxNoOfInodes.setVisible(true);
        				 chkBoxSummarize.setVisible(false);
        				 
        				 lblfilePathForMmry.setVisible(false);
        				 txtfilePathForMmry.setVisible(false);
    				 }else{
    					 chkBoxNoOfInodes.setVisible(false);
        				 chkBoxSummarize.setVisible(true);
        				 
        				 lblfilePathForMmry.setVisible(true);
        				 txtfilePathForMmry.setVisible(true);
    				 }
        				 
    				// Keeps the memory panel out of the hiding code below.
    				continue;
    				
    			}
    			// Hides each other panel and its direct children.
    			JPanel temppanelMmryManagment=panel.get(key);
    			temppanelMmryManagment.setVisible(false);
    			for(int i=0;i<temppanelMmryManagment.getComponentCount();i++)
    			{
    				temppanelMmryManagment.getComponent(i).setVisible(false); 
    			}
    		
    	}		
    	}
    	catch(Exception e)
    	{
    		
    	}
    	
    }	
	
	/**
	 * Shows the file system panel for one of its seven commands and hides every other panel. The
	 * panel stacks many controls in the same few cells, so each branch sets all 22 controls held
	 * in fields, showing its own and hiding the rest. A control left untouched would keep its
	 * visibility from the previous command and overlap. A name that matches no branch leaves the
	 * panel's controls as they were.
	 */
	private void EnablePanelForFile(String Cmdtext)
    {
    	try{
    		for(String key:panel.keySet())
    		{
    			panelFileSystem.setVisible(true);
    			if(key.equalsIgnoreCase("panelFileSystem"))
    			{
    				
    				// Compare files shows only the two file path rows.
    				if(Cmdtext.equals("Compare files"))
    				{
    					lblfilePathName1.setVisible(true);
        				txtfilePathName1.setVisible(true);
        				lblfilePathName2.setVisible(true);
        				txtfilePathName2.setVisible(true);
        				
        				chkBoxParents.setVisible(false);
            			lblDirectoryPath.setVisible(false);
            			txtDirectoryPath.setVisible(false);
            			
            			lblPattern.setVisible(false);
            			txtPattern.setVisible(false);
            			 
            			lblProcessId.setVisible(false);
            			txtProcessId.setVisible(false);
            			
            			chkBoxReverseOdr.setVisible(false);
            			chkBoxHumanReadfrmtForFile.setVisible(false);
            			chkBoxSortByTime.setVisible(false);
            			chkBoxLongList.setVisible(false);
            			chkBoxHidden.setVisible(false);
        				
            			chkBoxIgnoreCase.setVisible(false);
            			chkBoxWordGrep.setVisible(false);
            			
            			lblSrchPtrn.setVisible(false);
            			txtSrchPtrn.setVisible(false);
            			lblfilePath1.setVisible(false);
            			txtfilePath1.setVisible(false);
    				}
    				else if(Cmdtext.equals("Concatenate files"))
    				{
    					// Concatenate files shows only the single file path row: label at column 1
    					// and field at column 2 of row 0.
    					lblfilePath1.setVisible(true);
        			    txtfilePath1.setVisible(true);
        			    
        			    chkBoxParents.setVisible(false);
            			lblDirectoryPath.setVisible(false);
            			txtDirectoryPath.setVisible(false);
            			
            			lblPattern.setVisible(false);
            			txtPattern.setVisible(false);
            			 
            			lblProcessId.setVisible(false);
            			txtProcessId.setVisible(false);
            			
            			chkBoxReverseOdr.setVisible(false);
            			chkBoxHumanReadfrmtForFile.setVisible(false);
            			chkBoxSortByTime.setVisible(false);
            			chkBoxLongList.setVisible(false);
            			chkBoxHidden.setVisible(false);
        			    
            			chkBoxIgnoreCase.setVisible(false);
            			chkBoxWordGrep.setVisible(false);
            			
            			lblSrchPtrn.setVisible(false);
            			txtSrchPtrn.setVisible(false);
        				
    				    lblfilePathName1.setVisible(false);
        				txtfilePathName1.setVisible(false);
        				lblfilePathName2.setVisible(false);
        				txtfilePathName2.setVisible(false);
    				}
    				else if(Cmdtext.equals("Grep data from file"))
    				{
    					// Grep places Ignore Case at (0,0) and Word Grep at (0,1). The file path
    					// row sits beside them in row 0 and the search pattern row in row 1, both
    					// at columns 1 and 2.
    					chkBoxIgnoreCase.setVisible(true);
            			chkBoxWordGrep.setVisible(true);
            			
            			lblSrchPtrn.setVisible(true);
        			    txtSrchPtrn.setVisible(true);
    				    lblfilePath1.setVisible(true);
        			    txtfilePath1.setVisible(true);
        			    
        			    chkBoxParents.setVisible(false);
            			lblDirectoryPath.setVisible(false);
            			txtDirectoryPath.setVisible(false);
            			
            			lblPattern.setVisible(false);
            			txtPattern.setVisible(false);
            			 
            			lblProcessId.setVisible(false);
            			txtProcessId.setVisible(false);
            			
            			chkBoxReverseOdr.setVisible(false);
            			chkBoxHumanReadfrmtForFile.setVisible(false);
            			chkBoxSortByTime.setVisible(false);
            			chkBoxLongList.setVisible(false);
            			chkBoxHidden.setVisible(false);
        			    
            			lblfilePathName1.setVisible(false);
        				txtfilePathName1.setVisible(false);
        				lblfilePathName2.setVisible(false);
        				txtfilePathName2.setVisible(false);
    				}
    				else if(Cmdtext.equals("List Directory Contents"))
    				{
    					// List Directory Contents shows the five listing check boxes across
    					// columns 0 to 4 of row 0, with the directory path row below.
    					chkBoxReverseOdr.setVisible(true);
    					chkBoxHumanReadfrmtForFile.setVisible(true);
    					chkBoxSortByTime.setVisible(true);
    					chkBoxLongList.setVisible(true);
    					chkBoxHidden.setVisible(true);
    					
    					lblDirectoryPath.setVisible(true);
    					txtDirectoryPath.setVisible(true);
    					
    					chkBoxParents.setVisible(false);
            			lblPattern.setVisible(false);
            			txtPattern.setVisible(false);
            			 
            			lblProcessId.setVisible(false);
            			txtProcessId.setVisible(false);
            			chkBoxIgnoreCase.setVisible(false);
            			chkBoxWordGrep.setVisible(false);
            			
            			lblSrchPtrn.setVisible(false);
            			txtSrchPtrn.setVisible(false);
            			lblfilePath1.setVisible(false);
            			txtfilePath1.setVisible(false);
            			
            			lblfilePathName1.setVisible(false);
        				txtfilePathName1.setVisible(false);
        				lblfilePathName2.setVisible(false);
        				txtfilePathName2.setVisible(false);
    				}
    				else if(Cmdtext.equals("List of Open files"))
    				{
    					// List of Open files shows only the Process Id row.
    					lblProcessId.setVisible(true);
            			txtProcessId.setVisible(true);
            			
    					chkBoxParents.setVisible(false);
            			lblDirectoryPath.setVisible(false);
            			txtDirectoryPath.setVisible(false);
            			lblPattern.setVisible(false);
            			txtPattern.setVisible(false);
            			
            			chkBoxReverseOdr.setVisible(false);
            			chkBoxHumanReadfrmtForFile.setVisible(false);
            			chkBoxSortByTime.setVisible(false);
            			chkBoxLongList.setVisible(false);
            			chkBoxHidden.setVisible(false);
            			
            			chkBoxIgnoreCase.setVisible(false);
            			chkBoxWordGrep.setVisible(false);
            			
            			lblSrchPtrn.setVisible(false);
            			txtSrchPtrn.setVisible(false);
            			lblfilePath1.setVisible(false);
            			txtfilePath1.setVisible(false);
            			
            			lblfilePathName1.setVisible(false);
        				txtfilePathName1.setVisible(false);
        				lblfilePathName2.setVisible(false);
        				txtfilePathName2.setVisible(false);
    				}
    				else if(Cmdtext.equals("Locate"))
    				{
    					// Locate shows only the Pattern row.
    					lblPattern.setVisible(true);
            			txtPattern.setVisible(true);
            			 
        			    chkBoxParents.setVisible(false);
            			lblDirectoryPath.setVisible(false);
            			txtDirectoryPath.setVisible(false);
            			lblProcessId.setVisible(false);
            			txtProcessId.setVisible(false);
            			
            			chkBoxReverseOdr.setVisible(false);
            			chkBoxHumanReadfrmtForFile.setVisible(false);
            			chkBoxSortByTime.setVisible(false);
            			chkBoxLongList.setVisible(false);
            			chkBoxHidden.setVisible(false);
            			
            			chkBoxIgnoreCase.setVisible(false);
            			chkBoxWordGrep.setVisible(false);
            			
            			lblSrchPtrn.setVisible(false);
            			txtSrchPtrn.setVisible(false);
            			lblfilePath1.setVisible(false);
            			txtfilePath1.setVisible(false);
            			
            			lblfilePathName1.setVisible(false);
        				txtfilePathName1.setVisible(false);
        				lblfilePathName2.setVisible(false);
        				txtfilePathName2.setVisible(false);
    				}
    				else if(Cmdtext.equals("Make Directory"))
    				{
    					// Make Directory shows Parents in row 0 and the directory path row in row
    					// 1.
    					chkBoxParents.setVisible(true);
            			lblDirectoryPath.setVisible(true);
            			txtDirectoryPath.setVisible(true);
            			
            			lblPattern.setVisible(false);
            			txtPattern.setVisible(false);
            			 
            			lblProcessId.setVisible(false);
            			txtProcessId.setVisible(false);
            			
            			chkBoxReverseOdr.setVisible(false);
            			chkBoxHumanReadfrmtForFile.setVisible(false);
            			chkBoxSortByTime.setVisible(false);
            			chkBoxLongList.setVisible(false);
            			chkBoxHidden.setVisible(false);
            			
            			chkBoxIgnoreCase.setVisible(false);
            			chkBoxWordGrep.setVisible(false);
            			
            			lblSrchPtrn.setVisible(false);
            			txtSrchPtrn.setVisible(false);
            			lblfilePath1.setVisible(false);
            			txtfilePath1.setVisible(false);
            			
            			lblfilePathName1.setVisible(false);
        				txtfilePathName1.setVisible(false);
        				lblfilePathName2.setVisible(false);
        				txtfilePathName2.setVisible(false);
    				}
    				
    				// Keeps the file system panel out of the hiding code below.
    				continue;
    				
    			}
    			// Hides each other panel and its direct children.
    			JPanel temppanelFileSystem=panel.get(key);
    			temppanelFileSystem.setVisible(false);
    			for(int i=0;i<temppanelFileSystem.getComponentCount();i++)
    			{
    				temppanelFileSystem.getComponent(i).setVisible(false); 
    			}
    		
    	}		
    	}
    	catch(Exception e)
    	{
    		
    	}
    	
    }
	
	/**
	 * Runs the same show-one, hide-the-rest pass for the process panel. "Process List" shows its
	 * four check boxes. "Sort Line" shows Numeric Sort and the file path row. Any other name,
	 * which the listener sends only for "Top", shows the Iterations label and combo. Numeric Sort
	 * shares (0,0) with Select All Process, and the file path and iterations rows both use row 1,
	 * so each branch hides the other branches' controls.
	 */
	private void EnablePanelForProcess(String ProcessType)
    {
    	try{
    		for(String key:panel.keySet())
    		{
    			panelProcessManagment.setVisible(true);
    			if(key.equalsIgnoreCase("panelProcessManagment"))
    			{
    				if(ProcessType.equals("Process List")){
    					
    					 chkBoxSelectAllProcess.setVisible(true);
    					 chkBoxFullFormat.setVisible(true);
    					 chkBoxLongListForProcess.setVisible(true);
    					 chkBoxShowThreads.setVisible(true);
    					
    					 chkBoxNumericSort.setVisible(false);
    					
    					 lblfilePath.setVisible(false);
    					 txtfilePath.setVisible(false);
    					
    					 lblIterations.setVisible(false);
    					 cmboItration.setVisible(false);
    					
    				}
    				else if(ProcessType.equals("Sort Line")){
    					
    					 chkBoxSelectAllProcess.setVisible(false);
    					 chkBoxFullFormat.setVisible(false);
    					 chkBoxLongListForProcess.setVisible(false);
    					 chkBoxShowThreads.setVisible(false);
    					
    					 chkBoxNumericSort.setVisible(true);
    					
    					 lblfilePath.setVisible(true);
    					 txtfilePath.setVisible(true);
    					
    					 lblIterations.setVisible(false);
    					 cmboItration.setVisible(false);
    					
    				}
    				else {
    					
    					 chkBoxSelectAllProcess.setVisible(false);
    					 chkBoxFullFormat.setVisible(false);
    					 chkBoxLongListForProcess.setVisible(false);
    					 chkBoxShowThreads.setVisible(false);
    					 chkBoxNumericSort.setVisible(false);
    					 lblfilePath.setVisible(false);
    					 txtfilePath.setVisible(false);
    					 lblIterations.setVisible(true);
    					 cmboItration.setVisible(true);
    					
    				}
    				// Keeps the process panel out of the hiding code below.
    				continue;
    				
    			}
    			// Hides each other panel and its direct children.
    			JPanel temppanelProcessManagment=panel.get(key);
    			temppanelProcessManagment.setVisible(false);
    			for(int i=0;i<temppanelProcessManagment.getComponentCount();i++)
    			{
    				temppanelProcessManagment.getComponent(i).setVisible(false); 
    			}
    		
    	}		
    	}
    	catch(Exception e)
    	{
    		
    	}
    	
    }

	/**
	 * Shows the panel whose key equals PanelName, ignoring case, with all its direct children
	 * visible, and hides every other panel and its children. A name that is not a key, such as
	 * "Empty", hides them all. It cannot show just part of a panel, so it suits panels whose
	 * controls all apply together.
	 */
	private void EnablePanel(String PanelName)
    {
    	try{
    		for(String key:panel.keySet())
    		{
    			
    			if(key.equalsIgnoreCase(PanelName))
    			{
    				JPanel temppanel=panel.get(key);
    				temppanel.setVisible(true);
    				// Children are shown too, because whichever method last hid this panel hid
    				// each child as well.
    				for(int i=0;i<temppanel.getComponentCount();i++)
        			{
        				temppanel.getComponent(i).setVisible(true);
        				
        			}
        				
    				continue;
    				
    			}
    			JPanel temppanel=panel.get(key);
    			temppanel.setVisible(false);
    			for(int i=0;i<temppanel.getComponentCount();i++)
    			{
    				temppanel.getComponent(i).setVisible(false); 
    			}
    		}
    	}
    	catch(Exception e)
    	{
    		
    	}
    	
    } 
	/**
	 * creates the archival options panel
	 * @return the archival panel, initially hidden
	 */
	public JPanel createArchivalPanel()
	{
		if (Start.debugLevel > 2)
			Log.debugLogAlways(className, "createButtonPanel", "", "", "Method Called.");
		// Replaces the panel made by the field initializer. The constructor adds this returned
		// panel to the dialog, and hashValues later maps this same object.
		panelArchival = new JPanel();
		panelArchival.setLayout(new GridBagLayout());
		panelArchival.setBackground(NSColor.lowerPaneColor());
		panelArchival.setFont(new Font("serif", Font.PLAIN, 14));
		
		GridBagConstraints gc = new GridBagConstraints();
		chkBoxVerbose = new JCheckBox("Verbose");
		chkBoxVerbose.setBackground(NSColor.leftPanelcolor());
		chkBoxVerbose.setFont(new Font("serif", Font.PLAIN, 14));
		// Verbose sits at column 1 and Compress at column 0 of row 0. Rows 2 and 3 hold the source
		// and target paths, and no component uses row 1.
		gc.gridx = 1;
		gc.gridy= 0;
		gc.anchor =  GridBagConstraints.WEST;
		panelArchival.add(chkBoxVerbose,gc);
		
		chkBoxCompress = new JCheckBox("Compress/Uncompress");
		chkBoxCompress.setBackground(NSColor.leftPanelcolor());
		chkBoxCompress.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 0;
		gc.anchor =  GridBagConstraints.WEST;
		panelArchival.add(chkBoxCompress,gc);
		
		
		labelSourcePath = new JLabel("Absolute Source Path");
		labelSourcePath.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridy= 2;
		gc.gridx = 0;
		gc.insets = new Insets(10,5,10,0);
		gc.anchor =  GridBagConstraints.WEST;
		panelArchival.add(labelSourcePath,gc);
		
		txtSource = new JTextField(15);
		gc.gridx = 1;
		// The negative left inset pulls the source field 20 pixels toward its label; the target
		// field below gets the same inset.
		gc.insets = new Insets(0, -20, 0, 0);
		gc.anchor =  GridBagConstraints.WEST;
		panelArchival.add(txtSource,gc);
		
		labelTargetPath = new JLabel("Absolute Target Path");
		labelTargetPath.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 0;
		gc.gridy= 3;
		gc.anchor =  GridBagConstraints.WEST;
		gc.insets = new Insets(10,5,10,0);
		panelArchival.add(labelTargetPath,gc);
		
		txtTarget = new JTextField(15);
		gc.gridx = 1;
		gc.insets = new Insets(0, -20, 0, 0);
		gc.anchor =  GridBagConstraints.WEST;
		panelArchival.add(txtTarget,gc);
		
		// Starts hidden; only the Enable methods show it.
		panelArchival.setVisible(false);
		
		return panelArchival;
		
	}
	
	
	/**
	 * creates the file system options panel
	 * @return the file system panel, initially hidden
	 */
	public JPanel createFileSystem()
	{
		if (Start.debugLevel > 2)
			Log.debugLogAlways(className, "createFileSystem", "", "", "Method Called.");
		// Every file-system control is added here at build time, and several share a cell. For
		// example, (0,0) holds Ignore Case, Reverse Order, Process Id, Pattern and Parents.
		// EnablePanelForFile decides which one shows.
		panelFileSystem = new JPanel();
		panelFileSystem.setLayout(new GridBagLayout());
		panelFileSystem.setBackground(NSColor.lowerPaneColor());
		panelFileSystem.setFont(new Font("serif", Font.PLAIN, 14));
		
		GridBagConstraints gc = new GridBagConstraints();
		
		lblfilePathName1 = new JLabel("Absolute File Path Name 1");
		lblfilePathName1.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 0;
		gc.anchor =  GridBagConstraints.WEST;
		gc.insets = new Insets(10,5,10,0);
		panelFileSystem.add(lblfilePathName1,gc);
		
		txtfilePathName1 = new JTextField(15);
		gc.gridx = 1;
		gc.insets = new Insets(10,10,10,0);
		panelFileSystem.add(txtfilePathName1,gc);
		
		lblfilePathName2 = new JLabel("Absolute File Path Name 2");
		lblfilePathName2.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridy = 1;
		gc.gridx = 0;
		gc.anchor =  GridBagConstraints.WEST;
		gc.insets = new Insets(10,5,10,0);
		panelFileSystem.add(lblfilePathName2,gc);
		
		txtfilePathName2 = new JTextField(15);
		gc.gridx = 1;
		gc.insets = new Insets(10,10,10,0);
		panelFileSystem.add(txtfilePathName2,gc);
		
		chkBoxIgnoreCase = new JCheckBox("Ignore Case");
		chkBoxIgnoreCase.setBackground(NSColor.leftPanelcolor());
		chkBoxIgnoreCase.setFont(new Font("serif", Font.PLAIN, 14));
		// Ignore Case and Word Grep take column 0 in rows 0 and 1, the same cells the listing and
		// path controls use.
		gc.gridx = 0;
		gc.gridy = 0;
		panelFileSystem.add(chkBoxIgnoreCase,gc);
		
		chkBoxWordGrep = new JCheckBox("Word Grep");
		chkBoxWordGrep.setBackground(NSColor.leftPanelcolor());
		chkBoxWordGrep.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 0;
		gc.gridy = 1;
		panelFileSystem.add(chkBoxWordGrep,gc);
		
		lblSrchPtrn = new JLabel("Search Pattern");
		lblSrchPtrn.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridy = 1;
		gc.gridx = 1;
		// The search pattern label goes to (1,1), beside Word Grep; its field is at (2,1).
		gc.insets = new Insets(10,20,10,0);
		panelFileSystem.add(lblSrchPtrn,gc);
		
		txtSrchPtrn = new JTextField(15);
		gc.gridx = 2;
		gc.insets = new Insets(10,10,10,10);
		panelFileSystem.add(txtSrchPtrn,gc);
		
		lblfilePath1 = new JLabel("Absolute File Path");
		lblfilePath1.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridy = 0;
		gc.gridx = 1;
		gc.anchor =  GridBagConstraints.WEST;
		gc.insets = new Insets(10,15,10,0);
		panelFileSystem.add(lblfilePath1,gc);
		
		txtfilePath1 = new JTextField(15);
		gc.gridx = 2;
		gc.insets = new Insets(10,10,10,0);
		panelFileSystem.add(txtfilePath1,gc);
		
		chkBoxReverseOdr = new JCheckBox("Reverse Order");
		chkBoxReverseOdr.setBackground(NSColor.leftPanelcolor());
		chkBoxReverseOdr.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 0;
		gc.gridy = 0;
		// The insets are reset here so the listing boxes in row 0 get no left margin.
		gc.insets = new Insets(10,0,10,0);
		gc.anchor =  GridBagConstraints.WEST;
		panelFileSystem.add(chkBoxReverseOdr,gc);
		
		chkBoxHumanReadfrmtForFile = new JCheckBox("Human Readable Format");
		chkBoxHumanReadfrmtForFile.setBackground(NSColor.leftPanelcolor());
		chkBoxHumanReadfrmtForFile.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 1;
		gc.gridy = 0;
		panelFileSystem.add(chkBoxHumanReadfrmtForFile,gc);
		
		chkBoxSortByTime = new JCheckBox("Sort By Time");
		chkBoxSortByTime.setBackground(NSColor.leftPanelcolor());
		chkBoxSortByTime.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 2;
		gc.gridy = 0;
		panelFileSystem.add(chkBoxSortByTime,gc);
		
		chkBoxLongList = new JCheckBox("Long List");
		chkBoxLongList.setBackground(NSColor.leftPanelcolor());
		chkBoxLongList.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 3;
		gc.gridy = 0;
		panelFileSystem.add(chkBoxLongList,gc);
		
		chkBoxHidden = new JCheckBox("Show all hidden files");
		chkBoxHidden.setBackground(NSColor.leftPanelcolor());
		chkBoxHidden.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 4;
		gc.gridy = 0;
		panelFileSystem.add(chkBoxHidden,gc);
		
		lblDirectoryPath = new JLabel("Absolute Directory Path");
		lblDirectoryPath.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridy = 1;
		gc.gridx = 0;
		gc.insets = new Insets(10,0,10,0);
	    panelFileSystem.add(lblDirectoryPath,gc);
		
		txtDirectoryPath = new JTextField(15);
		gc.gridx = 1;
		gc.insets = new Insets(10,10,10,0);
		panelFileSystem.add(txtDirectoryPath,gc);
		
		lblProcessId = new JLabel("Process Id");
		lblProcessId.setFont(new Font("serif", Font.PLAIN, 14));
		// Process Id and Pattern both reuse row 0, columns 0 and 1.
		gc.gridy = 0;
		gc.gridx = 0;
		gc.insets = new Insets(10,0,10,0);
		panelFileSystem.add(lblProcessId,gc);
		
		txtProcessId = new JTextField(15);
		gc.gridx = 1;
		gc.insets = new Insets(10,10,10,0);
		panelFileSystem.add(txtProcessId,gc);
		
		lblPattern = new JLabel("Pattern");
		lblPattern.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridy = 0;
		gc.gridx = 0;
		gc.insets = new Insets(10,0,10,0);
		panelFileSystem.add(lblPattern,gc);
		
		txtPattern = new JTextField(15);
		gc.gridx = 1;
		gc.insets = new Insets(10,10,10,0);
		panelFileSystem.add(txtPattern,gc);
		
		
		chkBoxParents = new JCheckBox("Parents");
		chkBoxParents.setBackground(NSColor.leftPanelcolor());
		chkBoxParents.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = new Insets(10,5,10,0);
		gc.anchor =  GridBagConstraints.WEST;
		panelFileSystem.add(chkBoxParents,gc);

		lblDirectoryPath = new JLabel("Absolute Directory Path");
		lblDirectoryPath.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridy = 1;
		gc.gridx = 0;
		gc.insets = new Insets(10,5,10,0);
		panelFileSystem.add(lblDirectoryPath,gc);
		
		txtDirectoryPath = new JTextField(15);
		gc.gridx = 1;
		gc.insets = new Insets(10,10,10,0);
		panelFileSystem.add(txtDirectoryPath,gc);
		
		// Starts hidden like the other panels.
		panelFileSystem.setVisible(false);
		return panelFileSystem;
	}
	
	/**
	 * creates the memory management options panel
	 * @return the memory management panel, initially hidden
	 */
	public JPanel createMemoryManagmentPanel()
	{
		if (Start.debugLevel > 2)
			Log.debugLogAlways(className, "createMemoryManagmentPanel", "", "", "Method Called.");
		// Builds the Disk Usage and File Usage controls. Human Readable Format is at (0,0), and
		// the file path row is in row 1.
		panelMmryManagment = new JPanel();
		panelMmryManagment.setLayout(new GridBagLayout());
		panelMmryManagment.setBackground(NSColor.lowerPaneColor());
		panelMmryManagment.setFont(new Font("serif", Font.PLAIN, 14));
		
		GridBagConstraints gc = new GridBagConstraints();
		
		chkBoxHumanReadfrmt = new JCheckBox("Human Readable Format");
		chkBoxHumanReadfrmt.setBackground(NSColor.leftPanelcolor());
		chkBoxHumanReadfrmt.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 0;
		gc.gridy = 0;
		panelMmryManagment.add(chkBoxHumanReadfrmt,gc);
		
		chkBoxNoOfInodes = new JCheckBox("Display Number Of Inodes");
		chkBoxNoOfInodes.setBackground(NSColor.leftPanelcolor());
		chkBoxNoOfInodes.setFont(new Font("serif", Font.PLAIN, 14));
		// Inodes and Summarize are both placed at (1,0), and EnablePanelForMemory shows only one
		// of them. The 10-pixel left inset set here also applies to Summarize.
		gc.gridx = 1;
		gc.gridy = 0;
		gc.insets = new Insets(10,10,10,0);
		panelMmryManagment.add(chkBoxNoOfInodes,gc);
		
		chkBoxSummarize = new JCheckBox("Summarize");
		chkBoxSummarize.setBackground(NSColor.leftPanelcolor());
		chkBoxSummarize.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 1;
		gc.gridy = 0;
		panelMmryManagment.add(chkBoxSummarize,gc);
		
		
		lblfilePathForMmry = new JLabel("Absolute File Path");
		lblfilePathForMmry.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridy= 1;
		gc.gridx = 0;
		gc.anchor =  GridBagConstraints.WEST;
		gc.insets = new Insets(10,5,10,0);
		panelMmryManagment.add(lblfilePathForMmry,gc);
		
		txtfilePathForMmry = new JTextField(15);
		gc.gridx = 1;
		// The negative left inset pulls the file path field 40 pixels toward its label.
		gc.insets = new Insets(0, -40, 0, 0);
		panelMmryManagment.add(txtfilePathForMmry,gc);
		
		
		
		panelMmryManagment.setVisible(false);
		
		return panelMmryManagment;
	}
	
	/**
	 * creates the network management options panel
	 * @return the network management panel, initially hidden
	 */
	public JPanel createNetworkManagmentPanel()
	{
		if (Start.debugLevel > 2)
			Log.debugLogAlways(className, "createNetworkManagmentPanel", "", "", "Method Called.");
		
		// Holds the Netstat options, which EnablePanel shows all together.
		panelNtwrkManagment = new JPanel();
		panelNtwrkManagment.setLayout(new GridBagLayout());
		panelNtwrkManagment.setBackground(NSColor.lowerPaneColor());
		panelNtwrkManagment.setFont(new Font("serif", Font.PLAIN, 14));
		
		GridBagConstraints gc = new GridBagConstraints();
		
		chkBoxShowNumericAdd = new JCheckBox("Show Numeric Address");
		chkBoxShowNumericAdd.setBackground(NSColor.leftPanelcolor());
		chkBoxShowNumericAdd.setFont(new Font("serif", Font.PLAIN, 14));
		// The four check boxes fill columns 1 to 4 of row 0; no component uses column 0.
		gc.gridx = 1;
		gc.gridy = 0;
		gc.insets = new Insets(10,0,10,10);
		panelNtwrkManagment.add(chkBoxShowNumericAdd,gc);
		
		chkBoxShowAll = new JCheckBox("Show All");
		chkBoxShowAll.setBackground(NSColor.leftPanelcolor());
		chkBoxShowAll.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 2;
		gc.gridy = 0;
		gc.insets = new Insets(10,10,10,10);
		panelNtwrkManagment.add(chkBoxShowAll,gc);
		
		chkBoxTcp = new JCheckBox("TCP");
		chkBoxTcp.setBackground(NSColor.leftPanelcolor());
		chkBoxTcp.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 3;
		gc.gridy = 0;
		panelNtwrkManagment.add(chkBoxTcp,gc);
		
		chkBoxShowProcessId = new JCheckBox("Show Process Id");
		chkBoxShowProcessId.setBackground(NSColor.leftPanelcolor());
		chkBoxShowProcessId.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 4;
		gc.gridy = 0;
		panelNtwrkManagment.add(chkBoxShowProcessId,gc);
		
		panelNtwrkManagment.setVisible(false);
		return panelNtwrkManagment;
	}
	
	/**
	 * Builds the process panel, hidden, with controls for three commands placed in shared cells.
	 * Process List uses columns 0, 1, 4 and 5 of row 0. Sort Line uses (0,0) and the file path row
	 * in row 1. Top uses the Iterations row, also in row 1. EnablePanelForProcess picks which set
	 * shows.
	 */
	public JPanel createProcessManagmentPanel()
	{
		if (Start.debugLevel > 2)
			Log.debugLogAlways(className, "createProcessManagmentPanel", "", "", "Method Called.");
		panelProcessManagment = new JPanel();
		panelProcessManagment.setLayout(new GridBagLayout());
		panelProcessManagment.setBackground(NSColor.lowerPaneColor());
		panelProcessManagment.setFont(new Font("serif", Font.PLAIN, 14));
		
		GridBagConstraints gc = new GridBagConstraints();
		
		chkBoxSelectAllProcess = new JCheckBox("Select All Process");
		chkBoxSelectAllProcess.setBackground(NSColor.leftPanelcolor());
		chkBoxSelectAllProcess.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 0;
		gc.gridy = 0;
		panelProcessManagment.add(chkBoxSelectAllProcess,gc);
		
		chkBoxFullFormat = new JCheckBox("Full Format");
		chkBoxFullFormat.setBackground(NSColor.leftPanelcolor());
		chkBoxFullFormat.setFont(new Font("serif", Font.PLAIN, 14));
		gc.insets = new Insets(10,10,10,0);
		gc.gridx = 1;
		gc.gridy = 0;
		panelProcessManagment.add(chkBoxFullFormat,gc);
		
		chkBoxLongListForProcess = new JCheckBox("Long List");
		chkBoxLongListForProcess.setBackground(NSColor.leftPanelcolor());
		chkBoxLongListForProcess.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 4;
		gc.gridy = 0;
		panelProcessManagment.add(chkBoxLongListForProcess,gc);
		
		chkBoxShowThreads = new JCheckBox("Show Threads");
		chkBoxShowThreads.setBackground(NSColor.leftPanelcolor());
		chkBoxShowThreads.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 5;
		gc.gridy = 0;
		panelProcessManagment.add(chkBoxShowThreads,gc);
		
		chkBoxNumericSort = new JCheckBox("Numeric Sort");
		chkBoxNumericSort.setBackground(NSColor.leftPanelcolor());
		chkBoxNumericSort.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 0;
		// Numeric Sort shares (0,0) with Select All Process.
		gc.gridy = 0;
		gc.insets = new Insets(10,5,10,0);
		panelProcessManagment.add(chkBoxNumericSort,gc);
		
		lblfilePath = new JLabel("Absolute File Path");
		lblfilePath.setFont(new Font("serif", Font.PLAIN, 14));
		// The file path row and the Iterations row both occupy columns 0 and 1 of row 1.
		gc.gridy= 1;
		gc.gridx = 0;
		gc.insets = new Insets(10,10,10,0);
		panelProcessManagment.add(lblfilePath,gc);
		
		txtfilePath = new JTextField(15);
		gc.gridx = 1;
		gc.insets = new Insets(0, 10, 0, 0);
		panelProcessManagment.add(txtfilePath,gc);
		
		lblIterations = new JLabel("Iterations");
		lblIterations.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridy= 1;
		gc.gridx = 0;
		gc.insets = new Insets(10,0,10,0);
		panelProcessManagment.add(lblIterations,gc);
		
		gc.insets = new Insets(10,10,10,0);
		gc.gridx = 1;
		cmboItration = new JComboBox();
		// Adds 1000 Integer items, 1 to 1000. The first one added, 1, becomes the initial
		// selection.
		for(int i=1;i<=1000;i++)
			cmboItration.addItem(i);
		panelProcessManagment.add(cmboItration,gc);
		
		
		panelProcessManagment.setVisible(false);
		return panelProcessManagment;
	}

	/**
	 * Builds the Word Count panel, hidden: three count check boxes in row 0 and the file name row
	 * beneath. EnablePanel shows all of it.
	 */
	public JPanel createSystemCommandPanel()
	{
		if (Start.debugLevel > 2)
			Log.debugLogAlways(className, "createProcessManagmentPanel", "", "", "Method Called.");
		panelSystemCommand = new JPanel();
		panelSystemCommand.setLayout(new GridBagLayout());
		panelSystemCommand.setBackground(NSColor.lowerPaneColor());
		panelSystemCommand.setFont(new Font("serif", Font.PLAIN, 14));
		
		GridBagConstraints gc = new GridBagConstraints();
		chkBoxLineNo = new JCheckBox("Line Number");
		chkBoxLineNo.setBackground(NSColor.leftPanelcolor());
		chkBoxLineNo.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 0;
		gc.gridy= 0;
		panelSystemCommand.add(chkBoxLineNo,gc);
		
		chkBoxNoOfWords = new JCheckBox("Number of Words");
		chkBoxNoOfWords.setBackground(NSColor.leftPanelcolor());
		chkBoxNoOfWords.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 1;
		gc.gridy= 0;
		panelSystemCommand.add(chkBoxNoOfWords,gc);
		
		chkBoxNoOfCharacters = new JCheckBox("Number of Characters");
		chkBoxNoOfCharacters.setBackground(NSColor.leftPanelcolor());
		chkBoxNoOfCharacters.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 2;
		gc.gridy= 0;
		panelSystemCommand.add(chkBoxNoOfCharacters,gc);
		
		lblfileName = new JLabel("File Name");
		lblfileName.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridy= 1;
		gc.gridx = 0;
		gc.anchor =  GridBagConstraints.WEST;
		gc.insets = new Insets(10,5,10,0);
		panelSystemCommand.add(lblfileName,gc);
		
		txtfileName = new JTextField(15);
		gc.gridx = 1;
		// The negative left inset pulls the file name field 20 pixels toward its label.
		gc.insets = new Insets(0, -20, 0, 0);
		panelSystemCommand.add(txtfileName,gc);
		
		panelSystemCommand.setVisible(false);
		return panelSystemCommand;
	}
	
	/**
	 * Builds the panel stored in panelSystemInfornation, hidden, holding only the All check box.
	 * The name listener shows it through EnablePanel for "System Information".
	 */
	public JPanel createSystemManagmentPanel()
	{
		if (Start.debugLevel > 2)
			Log.debugLogAlways(className, "createProcessManagmentPanel", "", "", "Method Called.");
		panelSystemInfornation = new JPanel();
		panelSystemInfornation.setLayout(new GridBagLayout());
		panelSystemInfornation.setBackground(NSColor.lowerPaneColor());
		panelSystemInfornation.setFont(new Font("serif", Font.PLAIN, 14));
		
		GridBagConstraints gc = new GridBagConstraints();
		chkBoxAll = new JCheckBox("All");
		chkBoxAll.setBackground(NSColor.leftPanelcolor());
		chkBoxAll.setFont(new Font("serif", Font.PLAIN, 14));
		gc.gridx = 0;
		gc.gridy= 0;
		panelSystemInfornation.add(chkBoxAll,gc);
		
		panelSystemInfornation.setVisible(false);
		return panelSystemInfornation;
	}
	
	/**
	 * main function to create run command window
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Constructing the object already shows the input dialog with every control. The
		// RunCommand dialog itself holds no controls; it is then shown and given a size and
		// minimum size of zero.
		RunCommand cmdType = new RunCommand();
		cmdType.setVisible(true);
		cmdType.setSize(0,0);
		cmdType.setMinimumSize(new Dimension(0, 0));
	}


	/**
	 * Receives events from the command-name box, as registered in the constructor. The body is
	 * empty, so all panel switching happens in the anonymous listener.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
	}
}
