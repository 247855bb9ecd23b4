/*
 * Builds a modal Swing dialog that narrows a graph group's members level by level, with one row
 * per hierarchy level, and sends the result to the left pane either as merged graphs or as a
 * compare group. Each row's condition combo offers Same, All, Pattern and, in merge mode,
 * Multiple. Its listener resets the rows below and recomputes that level's candidate entities into
 * the shared levelEntityMap and filteredVectorsList. On Apply the rows are checked and then turned
 * into full vector names crossed with the selected graphs (merge), or into a reversed operator
 * string plus compiled regexes (compare). Callers set the level labels, level names, left pane,
 * selected paths and selected node before createWindow.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreePath;

import pac1.Bean.CompareMemberDTO;
import pac1.Bean.EntityComponent;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.PatternDataDTO;
import pac1.Bean.PatternUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Holds the per-dialog state that the row listeners, the nested checkbox-combo classes and the two
 * apply paths share. A fresh instance is needed per window because the arrays and maps below are
 * reused across calls.
 */
public class AdvanceSettingWindow 
{
    /**
     * Tag passed as the class name to every Log call in this file.
     */
    static  String className="AdvanceSettingWindow";
	/**
	 * Condition combo for each level, indexed from the top level down; CustomChangeListener and
	 * addElementToCombo reset entries below a given index, and the compare path reverses this
	 * array in place.
	 */
	JComboBox arrCombo[];
     /**
      * Checkbox combo for each level; an entry is stored only when that row's condition listener
      * runs, so Apply in Multiple mode reads the one registered by the last selection.
      */
     CheckCombo[] chkSubCombo;
	/**
	 * Row labels, one per level, returned by getLevelInfo and drawn as the left column of each
	 * row.
	 */
	String infoArr[]=null;
	/**
	 * Default text per level, returned by getLevelName; its length decides how many rows are
	 * built, and Same/All/Pattern copy the entry into the row's text field.
	 */
	String vecNameArr[]=null;
	/**
	 * Entities of the whole group for this graph, matched with "*" at every level;
	 * fillLevelEntityHashMap takes level 0 from its pattern data.
	 */
	PatternDataDTO  patternDataDTO=null;
	String selectedEntity[] = null ;	
	/**
	 * Scratch list reused by fillLevelEntityHashMap and getPreviousSelectedEntity; it is cleared
	 * before each use and may be replaced by the list getPreviousSelectedEntity returns.
	 */
	ArrayList<String> selectedEntityList =null;
	/**
	 * Names of the entities left at the most recently filled level; the Multiple branch turns each
	 * name into a checkbox item.
	 */
	ArrayList<String> filteredVectorsList = new ArrayList<String>();
	/**
	 * Level index to entities still matching after the conditions of the rows above; the entry for
	 * level n is derived from the entry for n-1 or written by getPreviousSelectedEntity.
	 */
	HashMap<Integer,  ArrayList<EntityComponent>> levelEntityMap = new HashMap<Integer,  ArrayList<EntityComponent>>();
	private GraphNames graphNames;
	/**
	 * Set only after the modal dialog is no longer shown, because createWindow blocks inside
	 * setVisible(true).
	 */
	JDialog compareAdvanceDialogBox = null;
	CompareMemberDTO compareMemberObj = null;
  /**
   * Tree paths of the graphs selected in the tree; both apply paths read the graph id of each
   * path's last node, so this must be set before Apply.
   */
  TreePath selectedPathArr[]=null;
  RTGTreeNode selectedNode=null;
  LeftPane leftPane;
		
	/**
	 * graphNames supplies the hierarchy string of a group and, in compare mode, the matching graph
	 * numbers.
	 */
	AdvanceSettingWindow(GraphNames graphNames)
	{
		this.graphNames   = graphNames;
	}
	
	 /**
	  * Builds the rows and the filter, note and button panels, then shows the dialog modally;
	  * groupId and graphId select the members, and flagForAdvMerge switches between merge and
	  * compare mode. Because the dialog is modal, the call returns only after Cancel, Apply or
	  * closing hides it.
	  */
	 public  JDialog createWindow(int  groupId , int graphId,  boolean flagForAdvMerge)
       {
		Log.debugLogAlways( className, "createWindow", "", "", "Method called.");
	        // A final local is needed so the anonymous listeners can reach the dialog; it shadows
	        // the field of the same name.
	        final   JDialog compareAdvanceDialogBox = new JDialog(Start.frame);
                compareAdvanceDialogBox.setModal(true);
	        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		compareAdvanceDialogBox.setSize(650, 495);

		// Place the window at one third of the screen
		compareAdvanceDialogBox.setLocation( (int)((screenSize.getWidth() - compareAdvanceDialogBox.getWidth()) / 3), ( int )((screenSize.getHeight() - compareAdvanceDialogBox.getHeight()) / 3) );

		if(flagForAdvMerge)
			compareAdvanceDialogBox.setTitle("Advance Merge Members");
		else
	        	compareAdvanceDialogBox.setTitle("Advance Compare Members");

                JPanel buttonPanel = new JPanel (new BorderLayout());
                buttonPanel.setBackground(NSColor.leftPanelcolor());
                final JPanel subPanel = new JPanel();
		subPanel.setBackground(NSColor.leftPanelcolor());
		
		// The rows sit in a scroll pane of fixed height 250 so that many levels scroll instead of
		// stretching the dialog; the width comes from subPanel while it is still empty.
		JScrollPane jp = new JScrollPane(subPanel);
                // Set prefl height of this scroll pane
                jp.setPreferredSize(new Dimension(subPanel.getPreferredSize().width, 250));
                jp.setMinimumSize(jp.getPreferredSize());
                jp.setBackground(NSColor.leftPanelcolor());

                String toolTip = "";
                if(flagForAdvMerge)
                    toolTip = "Advance Setting For Merge Members ";
                else
                    toolTip = "Advance Setting For Compare Group Member ";

                TitledBorder tb21 = new TitledBorder(new LineBorder(NSColor.leftPanelcolor(),1), null);
                TitledBorder tb22 = new TitledBorder(new LineBorder(Color.GRAY,1), toolTip);
                EmptyBorder ep1 = new EmptyBorder(10,5,5,5);
                jp.setBorder(new CompoundBorder(ep1, tb22));                    
                buttonPanel.setBorder(new CompoundBorder(ep1, tb21));

                // comboName and textName are indexed with the same row counter, so the label array
                // must be at least as long as the level-name array.
                String comboName[] = getLevelInfo();
                String textName[]  = getLevelName();
		
		subPanel.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.NORTHWEST;
		
		// One slot per level; arrCheck slots stay null until the user clicks that row's Separate
		// Panel box.
		arrCombo    = new JComboBox[getLevelName().length];
		chkSubCombo = new CheckCombo[getLevelName().length];
		
		final JCheckBox arrCheck [] = new JCheckBox[getLevelName().length];
		final JTextField arrText  [] = new JTextField[getLevelName().length];
		// Final copies of the ids for the Apply listener.
		final int grpID = groupId;
		final int graphID = graphId;	
		for(int cnt=0;cnt<getLevelName().length;cnt++)
		{
			int col = 0;
			// level index handled by this row
			final int tmpI = cnt;
			constraints.gridy = cnt;
			
			constraints.gridx = col++;
			constraints.weightx=0.10;
			JPanel panel1 = new JPanel();
                        panel1.setBackground(NSColor.leftPanelcolor());
			JLabel lab = new JLabel( comboName[cnt] );
			lab.setBackground(NSColor.leftPanelcolor());
			panel1.add( lab );		
			subPanel.add( panel1, constraints );
			
			JPanel panel2 = new JPanel();
			panel2.setBackground(NSColor.leftPanelcolor());
			constraints.gridx = col++;
			// The fixed order matters: index 0 is the "--Select One--" state that resets use, Same
			// sits at index 1 where addElementToCombo puts it back, and Multiple is appended only
			// in merge mode.
			final JComboBox conditionCombo = new JComboBox( new String[] { "--Select One--", "Same", "All", "Pattern"} );
			if(flagForAdvMerge)
			  conditionCombo.addItem("Multiple");
			panel2.add( conditionCombo );
			subPanel.add( panel2, constraints );
			
			JPanel panel3 = new JPanel();
			panel3.setBackground(NSColor.leftPanelcolor());
			constraints.gridx = col++;  
			constraints.anchor = GridBagConstraints.NORTHWEST;  
			final JTextField jtFieldForText= new  JTextField(19); 
			panel3.add(jtFieldForText);
			subPanel.add(panel3,constraints);
			
			
			constraints.gridx = col++;
			// Only offered for All and Pattern in compare mode; its state later selects the
			// "(Separate Panel)" form in getFilteredString.
			final JCheckBox separateVectorCheck = new JCheckBox("Separate Panel");      
			separateVectorCheck.setBackground(NSColor.leftPanelcolor());
                        constraints.weightx = 100;
			panel3.add(separateVectorCheck);
			// Adding panel3 again moves it, as an AWT component has one parent, so the text field,
			// checkbox and checkbox combo share one cell placed by the latest constraints.
			subPanel.add(panel3,constraints);
			
			final CheckCombo checkBoxCombo = new CheckCombo();
			checkBoxCombo.setPreferredSize ( new Dimension(218, 23) );
			panel3.add(checkBoxCombo,constraints);
                        constraints.weightx = 100;
			subPanel.add(panel3,constraints);
			checkBoxCombo.setVisible(false);
			
			// All inputs start hidden; the condition listener shows the ones the chosen condition
			// uses.
			jtFieldForText.setVisible(false);
			separateVectorCheck.setVisible(false);
			separateVectorCheck.setSelected(false);
			
			arrCombo    [tmpI] = conditionCombo;
			arrText     [tmpI] = jtFieldForText;
			
		
                  // The group's hierarchy is a ">"-separated list of level names; it is split into
                  // one entry per level.
                  String infoLineSplt = graphNames.getHirarchicalComponentByGroupId(groupId);

		// populating array levelArr with the names of all hierarchical levels
		String levelArr[]   = rptUtilsBean.strToArrayData(infoLineSplt , ">");

		 String arrPattern[] = new String[levelArr.length];
	
		 // A "*" for every level so that patternDataDTO covers every entity of the group and
		 // graph.
		 for(int i = 0; i< levelArr.length; i++)
		{
			arrPattern[i] ="*";
			if(Start.debugLevel >2)
			Log.debugLogAlways(className, "showEntityInTable", "", "", "arrPattern = " + arrPattern[i]);
		}
                patternDataDTO = PatternUtils.getPatternDataDTO(groupId, graphId, levelArr, arrPattern, graphNames);
				
		selectedEntity   = new String[levelArr.length];
		// this list will store the first row of group
		 selectedEntityList = new ArrayList<String>();
		// Each branch shows the inputs its condition needs, registers this row's components in the
		// shared arrays, resets the rows below and recomputes this level's candidates; when
		// nothing matches, the row is put back to "--Select One--".
		conditionCombo.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				 Object obj =   conditionCombo.getSelectedItem();
				 
				// Select One hides everything and passes the reset down; while the dialog is being
				// built the rows below do not exist yet, so addElementToCombo returns at its null
				// check.
				if("--Select One--".equals(obj))
				{
				  	 separateVectorCheck.setVisible(false);
					 jtFieldForText.setVisible(false);
					 chkSubCombo[tmpI] = checkBoxCombo;
                     checkBoxCombo.setVisible(false);
                    
                     {	
                        
                     	// Each call puts Same back into a lower combo if it is missing and then
                     	// sets every row below tmpI to index 0, which fires their listeners in
                     	// turn.
                     	for(int cnt  =  tmpI+1;  cnt<arrCombo.length;   cnt++)
                        {   
                          
                            addElementToCombo(arrCombo[cnt], tmpI, arrCombo);
                                
                         }
                             
                    }
	    			
                     	 
				 }
				else if("Same".equals(obj))
				{
					separateVectorCheck.setVisible(false);
					separateVectorCheck.setSelected(false);
					jtFieldForText.setVisible(true);
					// Same fixes this level to its default name, so the field is shown but
					// read-only.
					jtFieldForText.setText(textName[tmpI]);
					jtFieldForText.setEditable(false);
					arrCombo[tmpI]=conditionCombo;
					arrText [tmpI] = jtFieldForText;
					chkSubCombo[tmpI] = checkBoxCombo;
					checkBoxCombo.setVisible(false);
					{
						for(int cnt=tmpI+1;cnt<arrCombo.length;cnt++)
						{
							addElementToCombo(arrCombo[cnt],tmpI,arrCombo);
						}
					} 
					
					
					// Items left over from an earlier Multiple choice are cleared.
					if(checkBoxCombo.getItemCount() > 0)
						checkBoxCombo.removeAllItems();
					selectedEntity[tmpI] =jtFieldForText.getText().toString();
					// When the row above uses Pattern, its text is recorded with the "#PATTERN"
					// marker, the same form getPreviousSelectedEntity builds.
					if(tmpI != 0 && arrCombo[tmpI-1].getSelectedItem().equals("Pattern"))
						selectedEntity[tmpI-1] = "#PATTERN" + arrText[tmpI-1].getText().toString();
						selectedEntityList.clear();
						// Recomputes this level from the row above; for row 0 it loads all
						// entities from patternDataDTO.
						if (!fillLevelEntityHashMap(tmpI, arrText, arrCombo, chkSubCombo, compareAdvanceDialogBox ))
						{
						  JOptionPane.showMessageDialog(compareAdvanceDialogBox, "Your previous selection doesn't give any data to process !!! \nPlease select proper values.");
						  if (compareAdvanceDialogBox.isVisible())
						    compareAdvanceDialogBox.setVisible(true);
						  // Going back to index 0 re-enters this listener through the Select One
						  // branch, which hides the inputs again and resets the rows below.
						  arrCombo[tmpI].setSelectedIndex(0);
						  arrText[tmpI].setVisible(false);
						  return;
						  }
				}
				else if("All".equals(obj))
				{
					jtFieldForText.setVisible(false);
					// The field stays hidden but is given the default name, so Apply's empty-text
					// check passes for All rows.
					jtFieldForText.setText(textName[tmpI]);
					arrCombo[tmpI]=conditionCombo;
					arrText [tmpI] = jtFieldForText;
					chkSubCombo[tmpI] = checkBoxCombo;
					checkBoxCombo.setVisible(false);
                                        if(!flagForAdvMerge)
					  separateVectorCheck.setVisible(true);
                                        for(int cnt=tmpI+1;cnt<arrCombo.length;cnt++)
                                        {
                                                addElementToCombo(arrCombo[cnt],tmpI,arrCombo);                  
                                        }
					if(checkBoxCombo.getItemCount() > 0)
						checkBoxCombo.removeAllItems();
					// "ALL" is the marker that getPreviousSelectedEntity also uses for an All row.
					selectedEntity[tmpI] = "ALL";
					if(tmpI != 0 && arrCombo[tmpI-1].getSelectedItem().equals("Pattern"))
						selectedEntity[tmpI-1] = "#PATTERN" + arrText[tmpI-1].getText().toString();
					selectedEntityList.clear();
					if (!fillLevelEntityHashMap(tmpI,arrText,arrCombo,chkSubCombo,compareAdvanceDialogBox ))
					{
						 JOptionPane.showMessageDialog(compareAdvanceDialogBox, "Your previous selection doesn't give any data to process !!! \nPlease select proper values.");
						 if (compareAdvanceDialogBox.isVisible())
						   compareAdvanceDialogBox.setVisible(true);
						  arrCombo[tmpI].setSelectedIndex(0);
						  arrText[tmpI].setVisible(false);
						  return;
					}
				}
				else if("Pattern".equals(obj))
				{
					jtFieldForText.setVisible(true);
					// Pattern starts from the level's default name as an editable pattern; Apply
					// rejects it if it is left empty.
					jtFieldForText.setText(textName[tmpI]);
					jtFieldForText.setEditable(true);
					arrCombo[tmpI]=conditionCombo;
					arrText [tmpI] = jtFieldForText;
					chkSubCombo[tmpI] = checkBoxCombo;
					checkBoxCombo.setVisible(false);
                                        if(!flagForAdvMerge)
					separateVectorCheck.setVisible(true);
                                      
                                          for(int cnt=tmpI+1;cnt<arrCombo.length;cnt++)
                                          {
                                                addElementToCombo(arrCombo[cnt],tmpI,arrCombo);
                                          }
					selectedEntityList.clear();
					if (!fillLevelEntityHashMap(tmpI,arrText,arrCombo,chkSubCombo,compareAdvanceDialogBox )){
						 JOptionPane.showMessageDialog(compareAdvanceDialogBox, "Your previous selection doesn't give any data to process !!! \nPlease select proper values.");
						 compareAdvanceDialogBox.setVisible(true);
						 arrCombo[tmpI].setSelectedIndex(0);
						 arrText[tmpI].setVisible(false);
						 return;
					}
				}
				else if("Multiple".equals(obj))
				{
					// Multiple picks names from a checkbox list, so the single-value text field
					// and Separate Panel box are hidden.
					jtFieldForText.setVisible(false);
					separateVectorCheck.setVisible(false);
				
						// Same is removed from every lower row; addElementToCombo keeps it out
						// while any earlier row is Multiple.
						for(int cnt=tmpI+1;cnt<arrCombo.length;cnt++)
						{
							arrCombo[cnt].removeItem("Same");
						}

					if(checkBoxCombo.getItemCount() > 0)
						checkBoxCombo.removeAllItems();
					// A plain String at index 0 acts as a placeholder: the renderer draws it blank
					// and CheckCombo ignores it when it is picked.
					checkBoxCombo.addItem(new String("Select One"));
                 selectedEntityList.clear();
					// Fills filteredVectorsList with the names this level can take under the rows
					// above, before the checkbox items are built from it.
					if (!fillLevelEntityHashMap(tmpI,arrText,arrCombo,chkSubCombo,compareAdvanceDialogBox ))
					{
						  JOptionPane.showMessageDialog(compareAdvanceDialogBox, "Your previous selection doesn't give any data to process !!! \nPlease select proper values.");
						  compareAdvanceDialogBox.setVisible(true);
						  checkBoxCombo.setVisible(false);
						  arrCombo[tmpI].setSelectedIndex(0);
						  return;
					}
					chkSubCombo[tmpI] = checkBoxCombo;
					arrCombo[tmpI]    = conditionCombo;
					arrText [tmpI]    = jtFieldForText;
				
					// One unticked CheckComboStore per name; removeDuplicateItems matches on the
					// store id, so a list such as [a, b, a] adds two items.
					for(int i = 0; i < filteredVectorsList.size(); i++)
					{
						// this check is for Multifilter, Removing duplicate items
						if(!chkSubCombo[tmpI].removeDuplicateItems(tmpI, filteredVectorsList.get(i)))
							checkBoxCombo.addItem(new CheckComboStore(filteredVectorsList.get(i),false,tmpI));
					}
					checkBoxCombo.setVisible(true);
				}
				// Needed so that the visibility changes above are laid out and drawn at once.
				subPanel.repaint();
				subPanel.revalidate();
			}
		});
		
		// by default, set all the condition to "Same"
		conditionCombo.setSelectedItem("Same");
		// for the last level, combo box should be set to "All"
		if(cnt == getLevelName().length-1){
			conditionCombo.setSelectedItem("All");
		}
			
		separateVectorCheck.addActionListener(new java.awt.event.ActionListener() {                            
                        public void actionPerformed(java.awt.event.ActionEvent e) {
			// arrCheck[tmpI] is filled only once the box is clicked; a row whose box was never
			// clicked stays null and counts as unticked on Apply.
			arrCheck [tmpI] = separateVectorCheck;
		} });
		
 		}
		
		constraints.gridx = 0;
		constraints.gridy = 100;
                constraints.weightx=1;
                constraints.weighty=1;

                constraints.gridwidth=2;
		// Value filter for merged graphs; it is added to the dialog only in merge mode.
		JPanel filterByValuePanel = new JPanel(new GridLayout(2, 3));
		filterByValuePanel.setBorder( BorderFactory.createTitledBorder( BorderFactory.createLineBorder(Color.gray), "Filter by Value"));
		filterByValuePanel.setBackground(NSColor.leftPanelcolor());

		final JCheckBox showAll = new JCheckBox("Show All", true);
		showAll.setBackground(NSColor.leftPanelcolor());
		JPanel revisedPanel = new JPanel( new FlowLayout(FlowLayout.LEFT) );
		revisedPanel.setBackground(NSColor.leftPanelcolor());
		JLabel showOnlyLabel = new JLabel("Show Only Value");
		// The operator and value fields stay disabled while Show All is ticked.
		final JComboBox showOnlyCombo = new JComboBox(new String[]{"<", ">", "=", "<=", ">=", "Top","Bottom"});
		showOnlyCombo.setEnabled(false);
                showOnlyCombo.setSize(52, 23);
		final JTextField jTextField = new JTextField(10);
		jTextField.setEnabled(false);
		final JButton apply = new JButton("Apply");
		apply.setSize(70, 80);
		final JPanel buttonsPanel = new JPanel();
		buttonsPanel.setBackground(NSColor.leftPanelcolor());
		 // Typed characters other than digits, '.', Enter, Backspace and the Delete character are
		 // consumed with a warning.
		 jTextField.addKeyListener(new KeyAdapter ()
	        {   @Override
		    public void keyTyped( KeyEvent ke)
		    {	
			if(  !Character.isDigit(ke.getKeyChar()) && ke.getKeyCode() != 39 && ke.getKeyCode() != 37 && ke.getKeyCode() != 32 &&  ke.getKeyCode() != 16 && ke.getKeyChar() != '\n'&& ke.getKeyChar() != '.' &&  ke.getKeyChar() != 127 && ke.getKeyChar() != '\b')
			 {   ke.consume();
                             JOptionPane.showMessageDialog (null,"Only numbers are allowed!" );
			 }
			else 
			{
		
			 // Top and Bottom take a count, so a decimal point is refused.
			 if((showOnlyCombo.getSelectedItem().toString().equals("Top") || showOnlyCombo.getSelectedItem().toString().equals("Bottom") ) && ke.getKeyChar() == '.'){
			
				  ke.consume();
			          JOptionPane.showMessageDialog (null,"Decimal point is not allowed in Top/Bottom ");
			 }
			if(ke.getKeyChar()=='\n')
			buttonsPanel.getRootPane().setDefaultButton(apply);
			 // The check sees the text before the new character is inserted: with "1.234" the
			 // length 5 is greater than index 1 + 3, so a fourth decimal digit is consumed.
			 if(jTextField.getText().contains(".")){
				        String fieldText=jTextField.getText();
					int index=fieldText.indexOf(".");
					if( fieldText.length()>index+3 && ke.getKeyChar() != '\b' && ke.getKeyChar() != '\n'){
					     ke.consume();
					     JOptionPane.showMessageDialog (null,"Only Three Precision Counts are Allowed");
					}
			  }
		}
				   
			}
		});

		final JLabel lblNoteForExcludingZero = new JLabel();// Note shown for Top/Bottom filtering
		lblNoteForExcludingZero.setText("<html><font color='blue'>&nbsp;&nbsp; NOTE </font>: (Excluding all zero)</html>");
		lblNoteForExcludingZero.setVisible(false);
		lblNoteForExcludingZero.setEnabled(false);
		showAll.addItemListener(new ItemListener() 
		{   public void itemStateChanged(ItemEvent ie) {
		    // State 1 is ItemEvent.SELECTED and 2 is DESELECTED: ticking Show All disables the
		    // value inputs and unticking enables them.
		    if (ie.getStateChange() == 1) 
		    {           jTextField.setEnabled(false);
		                showOnlyCombo.setEnabled(false);
						lblNoteForExcludingZero.setEnabled(false);
		    }
		    else if (ie.getStateChange() == 2) 
		    {            jTextField.setEnabled(true);
		                 showOnlyCombo.setEnabled(true);
						 lblNoteForExcludingZero.setEnabled(true);
		    }
		  }
		});
		constraints.anchor = GridBagConstraints.WEST;
		JPanel descriptionPanel = new JPanel(new BorderLayout(0,2));
                descriptionPanel.add(new JLabel("<html><table border=0><tr><td valign= 'top'><font color = 'blue'> &nbsp;&nbsp; NOTE </font>:</td><td>For pattern, special characters can be used in a regular expression. To use a special character as is, prefix it with a backlash" +
				" For example, to show app.001 and app.002, use the following pattern: app\\.00[1-2] </td></tr><table><html>"));
		descriptionPanel.setBackground(NSColor.leftPanelcolor());

		// The rows go at the top of buttonPanel; in merge mode the filter panel fills its centre.
		buttonPanel.add(jp,BorderLayout.NORTH);
        if(flagForAdvMerge){
	       	buttonPanel.add(filterByValuePanel);
	        filterByValuePanel.add(showAll);
	        filterByValuePanel.add(revisedPanel);    
	        revisedPanel.add(showOnlyLabel);
	        revisedPanel.add(showOnlyCombo);
	        revisedPanel.add(jTextField);
			revisedPanel.add(lblNoteForExcludingZero);
			showOnlyCombo.addActionListener(new ActionListener(){
				public void actionPerformed(java.awt.event.ActionEvent e){
				// Switching to Top or Bottom shows the note and clears the value, which may hold a
				// decimal those options refuse.
				if(showOnlyCombo.getSelectedItem().equals("Top") || showOnlyCombo.getSelectedItem().equals("Bottom")){
					lblNoteForExcludingZero.setVisible(true);
					jTextField.setText("");
				}
				else
					lblNoteForExcludingZero.setVisible(false);

			}});
	    }
		// The content pane uses BorderLayout, so the rows, note and buttons stack top to bottom.
		Container c = compareAdvanceDialogBox.getContentPane();
		c.setBackground(NSColor.leftPanelcolor());
		c.add(buttonPanel,BorderLayout.NORTH);
                c.add(descriptionPanel,BorderLayout.CENTER);
		c.add(buttonsPanel,BorderLayout.SOUTH);
		
		buttonsPanel.setLayout(new GridBagLayout());
		GridBagConstraints buttonsConstraints = new GridBagConstraints();
		buttonsConstraints.gridx = 0;
		buttonsConstraints.gridy = 0;
		buttonsConstraints.insets = new Insets(5,5,5,5);
		buttonsConstraints.anchor = GridBagConstraints.NORTHWEST;
		
		buttonsPanel.add( apply, buttonsConstraints );
		// getRootPane is non-null here only because buttonsPanel was added to the dialog above, so
		// this step must stay after that add.
		buttonsPanel.getRootPane().setDefaultButton(apply);
		buttonsConstraints.gridx = 1;
		buttonsConstraints.gridy = 0;
		buttonsConstraints.anchor = GridBagConstraints.NORTHEAST;
		final JButton cancel = new JButton("Cancel");
		buttonsPanel.add( cancel , buttonsConstraints );
		cancel.setSize(70, 80);
		
		cancel.addActionListener( new java.awt.event.ActionListener() {
			public void actionPerformed( java.awt.event.ActionEvent e ) 
			{
				// Cancel drops the dialog without applying anything.
				compareAdvanceDialogBox.dispose();
			}
		});
		
		apply.addActionListener( new java.awt.event.ActionListener() 
		{
			public void actionPerformed( java.awt.event.ActionEvent e )
			{
				// Every row must have a condition other than "--Select One--", and every
				// non-Multiple row needs non-empty text; the first failing row shows a message and
				// stops Apply.
				for(int i=0; i < arrCombo.length; i++)
				{
				
						if(arrCombo[i] != null ){
							if(!arrCombo[i].getSelectedItem().equals("--Select One--") )
						{
							if( (arrText[i].getText().equals(null) || arrText[i].getText().equals("") )  && !(arrCombo[i].getSelectedItem().toString().equals("Multiple")) )
							{
								JOptionPane.showMessageDialog(compareAdvanceDialogBox, "Can not search for empty pattern. Please enter pattern");
								compareAdvanceDialogBox.setVisible(true);
								return;
							}
						}
						else
						{
							JOptionPane.showMessageDialog(compareAdvanceDialogBox, "Please Choose an Item From Combo Box(es) !!!");
							return;
						}
					}	
					else
					{
						JOptionPane.showMessageDialog(compareAdvanceDialogBox, "Please Choose an Item From Combo Box(es) !!!");
						return;

					}	

				}
				// The dialog is disposed before processing; the error paths of both apply methods
				// call setVisible(true) to show it again with its rows as they were.
				compareAdvanceDialogBox.dispose();
                                if(flagForAdvMerge)
					performApplyActionOnMergeMembers(arrCombo,arrText,chkSubCombo, grpID, graphID, compareAdvanceDialogBox,jTextField, showOnlyCombo , showAll.isSelected());
                                else
				   filterSelectedItemsFromAdvanceCompareWindow(arrCombo, arrText, arrCheck, comboName, textName, compareAdvanceDialogBox);
			}
			
		});
		
		compareAdvanceDialogBox.setVisible(true);
		this.compareAdvanceDialogBox = compareAdvanceDialogBox;
        	return this.compareAdvanceDialogBox;           
	}
	
	/**
	 * Restores Same at index 1 in comboBox when it is missing and no row above selectedIndex is
	 * Multiple, then sets every row below selectedIndex to index 0. Only rows before selectedIndex
	 * are checked, so Same comes back once the row that was Multiple changes.
	 */
	private void addElementToCombo(JComboBox comboBox, int selectedIndex,JComboBox arrComboBox[])
	{
    if(Start.debugLevel >1)
      Log.debugLogAlways(className, "addElementToCombo", "", "", "Method Called");
		
		if (comboBox == null || arrComboBox == null)
		return;
		
		// Looks for an existing Same so that it is not inserted twice.
		int Count = comboBox.getItemCount();
		boolean flag1fFlag = false;
		
		for(int i=0; i<Count; i++)
		{
			if(comboBox.getItemAt(i).toString().trim().equals("Same"))
			flag1fFlag = true;
		}
		
		if(!flag1fFlag)
		{
			flag1fFlag = false;
			// "Same" is not offered again once an earlier level uses "Multiple"
			for(int i=0;i<selectedIndex;i++)
			{
				if(arrComboBox[i].getSelectedItem().toString().trim().equals("Multiple"))
				flag1fFlag = true;
			}
			if(!flag1fFlag)
			{
				comboBox.insertItemAt("Same",1);	
			}
		}
		// Setting index 0 fires each lower row's listener, which clears its state as well.
		for(int n = selectedIndex+1; n<arrComboBox.length; n++)
		{
			arrComboBox[n].setSelectedIndex(0);
		}
	}
	
    //--------------Main method for Merge Members with Advance Settings ------------------
	protected void performApplyActionOnMergeMembers(JComboBox arrCombo[],  JTextField arrText[],    CheckCombo[] chkSubCombo ,
                                                                    int groupID, int graphID, JDialog compareAdvanceDialogBox , JTextField jTextFieldForCount, JComboBox CountCombo,  final boolean showall)
       { 
           try
           {
                if(Start.debugLevel >1)
                    Log.debugLogAlways( className, "performApplyActionOnMergeMembers", "", "", "Method called.");
                
                ArrayList alMergeAppliedEntity = new ArrayList<EntityComponent>(); 
                
                if(arrCombo[arrCombo.length-1].getSelectedItem().toString().equals("Same"))
                {
                   alMergeAppliedEntity = appendEntityNames(arrCombo, arrText, "Same");
                }
                else if(arrCombo[arrCombo.length-1].getSelectedItem().toString().equals("All"))
                        alMergeAppliedEntity = appendEntityNames(arrCombo, arrText, "All");
                else if(arrCombo[arrCombo.length-1].getSelectedItem().toString().equals("Pattern"))
                        alMergeAppliedEntity = appendEntityNames(arrCombo, arrText, "Pattern");
                else if(arrCombo[arrCombo.length-1].getSelectedItem().toString().equals("Multiple"))
                {
                      // Entities of the bottom level, stored by fillLevelEntityHashMap or
                      // getPreviousSelectedEntity.
                      ArrayList arlTemp = levelEntityMap.get(arrCombo.length-1);
                    
                      // Ticked names are the keys of the bottom row's CheckCombo map, which holds
                      // the short name after the last ">".
                      String selectedChkItems[] = chkSubCombo[arrCombo.length-1].getSelectedItems().keySet().toArray(new String[chkSubCombo[arrCombo.length-1].getSelectedItems().keySet().size()]);
                      for(int i = 0; i< selectedChkItems.length; i++)
                      {
                          for(int j=0;j<arlTemp.size();j++)
                          {
                              EntityComponent eleTemp = (EntityComponent) arlTemp.get(j);
                              // Every bottom-level entity with a ticked name adds a full path, so
                              // equal short names under different parents each add one.
                              if(eleTemp.getEntityName().equals(selectedChkItems[i]))
                              {
                                  String vectorName = buildVectorString(arrText, eleTemp,selectedChkItems[i]);
                                  System.out.println("String vector ="+vectorName );
                                  alMergeAppliedEntity.add(vectorName);
                              }
                          }
                      }
                }

              // No matching name means no graph to open, so the dialog is shown again.
              if(alMergeAppliedEntity.size() == 0)
              {
                  JOptionPane.showMessageDialog(compareAdvanceDialogBox, "Applied Criteria Doesn't match For Available Graphs !!!!");
                  compareAdvanceDialogBox.setVisible(true);
                  return;
                
              }
              else
              {
                  ArrayList<GraphUniqueKeyDTO> graphKeyArl = new ArrayList<GraphUniqueKeyDTO>();
                  ArrayList<ArrayList<GraphUniqueKeyDTO>> mainGraphKeyArl = new ArrayList<ArrayList<GraphUniqueKeyDTO>>();
                  // Graph id of each selected tree node's key.
                  selectedPathArr = getSelectedPathArr();
                  ArrayList<Short> graphIdArl = new ArrayList<Short>();
                  for(int i=0;i<selectedPathArr.length;i++)
                  {
                    RTGTreeNode selectedNode1  = (RTGTreeNode)selectedPathArr[i].getLastPathComponent();
                    GraphUniqueKeyDTO graphUniqueKeyDTO = selectedNode1.getGraphUniqueKeyDTO();
                    graphIdArl.add(graphUniqueKeyDTO.getGraphId());
                  }
                  
                  GraphUniqueKeyDTO graphUniqueKeyDTO[] = new GraphUniqueKeyDTO[alMergeAppliedEntity.size() * graphIdArl.size()];
                  
                  // graphKeyArl gets one key per graph and name, graph first: 2 graphs and 3 names
                  // give 6 keys.
                  for(int j=0;j<graphIdArl.size();j++)
                  {  
                    for(int i = 0; i< alMergeAppliedEntity.size(); i++)
                    {
                        graphUniqueKeyDTO[i] = new GraphUniqueKeyDTO(groupID, graphIdArl.get(j), (String) alMergeAppliedEntity.get(i),graphNames);
                        graphKeyArl.add(graphUniqueKeyDTO[i]);
                      }
                  }
                    
                  // All keys go into one inner list, handed over as a single panel list.
                  mainGraphKeyArl.add(graphKeyArl);
                  CompareMemberDTO cmprObj = new CompareMemberDTO();

                  cmprObj.setListOfGraphPanels(mainGraphKeyArl);
                  
                  leftPane.openAllCompareGraphs(cmprObj, compareAdvanceDialogBox, jTextFieldForCount,CountCombo,showall);
              }
                
            }
            catch(Exception Ex)
            {
                JOptionPane.showMessageDialog(compareAdvanceDialogBox, "Applied Criteria could not be processed !!!");
                compareAdvanceDialogBox.setVisible(true);
                Ex.printStackTrace();        
            }
               
       }
    
	/**
	 * Walks up one parent per level above the bottom (arrText.length - 1 steps) and prefixes each
	 * parent's name with ">". With three levels, child "I1" under "S1" under "T1" gives
	 * "T1>S1>I1". Any exception while walking up returns null.
	 */
	private String buildVectorString(JTextField arrText[], EntityComponent eleTemp, String childName)
	{
		try{
		    if(Start.debugLevel >1)
			Log.debugLogAlways( className, "buildVectorString", "", "", "Method Called.");
		     String childName1 = childName;
             // prefix the names of all parent levels
             for(int j=arrText.length-2;j>=0;j--)
             {
                 childName1 = eleTemp.getParentComponent().getEntityName() + ">" + childName1;
                 eleTemp = eleTemp.getParentComponent();
                        
             }
             return childName1;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
    
    /**
     * Builds full vector names for the bottom level: All takes every bottom-level entity, while
     * Same and Pattern first keep only those PatternUtils matches against the bottom row's text.
     * Same names each entry after the text, All and Pattern after the entity itself. Any exception
     * returns null.
     */
    private ArrayList<String> appendEntityNames(JComboBox arrCombo[],  JTextField arrText[], String operationType)
    {
        try{
	         Log.debugLogAlways( className, "appendEntityNames", "", "", "Method Called.");
            ArrayList eleArl = levelEntityMap.get(arrCombo.length-1);
          
            if(operationType.equals("Pattern") || operationType.equals("Same"))
                eleArl = PatternUtils.matchPatternAndGetPeerLevelEntity(levelEntityMap.get(arrCombo.length-1),arrText[arrText.length-1].getText().toString() );  
    
            String childName = null;
            ArrayList<String> strVectorS = new ArrayList<String>();
            for(int i=0;i<eleArl.size();i++)
            {
                EntityComponent eleTemp = (EntityComponent) eleArl.get(i);
                if(operationType.equals("Same"))
                    childName = arrText[arrCombo.length-1].getText().toString();
                else if(operationType.equals("All") || operationType.equals("Pattern"))
                    childName = eleTemp.getEntityName();
                
                // Either branch builds the full path and adds it in the same way.
                if(operationType.equals("Same") && (eleTemp.getEntityName().equals(arrText[arrCombo.length-1].getText().toString())) )
                {
                        childName = buildVectorString(arrText, eleTemp,childName);
                        strVectorS.add(childName);
                }
                else
                {
                        childName = buildVectorString(arrText, eleTemp,childName);
                        strVectorS.add(childName);
                }
                
            }
            return strVectorS;
            
            }catch(Exception e){
                 e.printStackTrace();
                return null;
            }
    
    }
	/**
	 * Recomputes the candidates of one level from the row above. Level 0 takes every entity in
	 * patternDataDTO. A later level turns the row above into names or markers, then matches the
	 * previous level's entities against them. The result goes into levelEntityMap and
	 * filteredVectorsList. Returns false when nothing is left or an exception occurs, which makes
	 * the caller reset the row.
	 */
	protected boolean fillLevelEntityHashMap(int selectedLevelIndex, JTextField arrText[], JComboBox  arrCombo[],  CheckCombo[] chkSubCombo, JDialog compareAdvanceDialogBox )
	{
         try{
	 	Log.debugLogAlways( className, "fillLevelEntityHashMap", "", "", "Method Called.");
		ArrayList<EntityComponent> levelEntityArrList = new ArrayList<EntityComponent>();
		 if(selectedLevelIndex ==0)
		 {
			 Iterator iter = patternDataDTO.getPatternData().entrySet().iterator();
			 while (iter.hasNext()) {
				 Map.Entry mEntry = (Map.Entry) iter.next();
			 	levelEntityArrList.add((EntityComponent)mEntry.getValue());
			 }
			 // An empty group gives false here, so no level-0 entry is stored.
			 if(levelEntityArrList == null || levelEntityArrList.size() == 0  ){
			 	return false;
			 }	 
			 levelEntityMap.put(selectedLevelIndex, levelEntityArrList);
			 filteredVectorsList.clear();
			 for(int i = 0; i < levelEntityArrList.size(); i++)
			 		filteredVectorsList.add(levelEntityArrList.get(i).getEntityName());
			 return true;
		 }
        
		selectedEntityList.clear();
		
		// The row above becomes a list such as ["T1"] for Same, ["ALL"] for All, ["#PATTERN" +
		// text] for Pattern, or the matched names for Multiple; "--Select One--" leaves the
		// cleared list empty, so the method returns false.
		selectedEntityList = getPreviousSelectedEntity(selectedLevelIndex,arrCombo,arrText,chkSubCombo,selectedEntityList ,compareAdvanceDialogBox );
		 
		if(selectedEntityList == null || selectedEntityList.size() == 0){
			return false;
		}
		 // After Multiple, getPreviousSelectedEntity has already stored this level's entities, so
		 // only the names are copied for the checkbox list.
		 if (selectedLevelIndex != 0  && arrCombo[selectedLevelIndex -1].getSelectedItem().equals("Multiple"))
		 {
		 	filteredVectorsList.clear();
			filteredVectorsList.addAll(selectedEntityList);
			return true;
		 }
		// The previous level's stored entities are matched against the markers by PatternUtils.
		levelEntityArrList = PatternUtils.getEntityArrByEntityNamesAndPattern(levelEntityMap.get(selectedLevelIndex -1), selectedEntityList);
		if(levelEntityArrList == null || levelEntityArrList.size() == 0 ){
			return false;
		}
		levelEntityMap.put(selectedLevelIndex, levelEntityArrList);		
		filteredVectorsList.clear();
		for(int i = 0; i < levelEntityArrList.size(); i++)
				filteredVectorsList.add(levelEntityArrList.get(i).getEntityName());
		 return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}		
	}
	
	/**
	 * Turns the row at combo_index - 1 into the list the level below filters on; combo_index must
	 * be at least 1, which fillLevelEntityHashMap ensures. Same, All and Pattern add one text or
	 * marker to selectedList; Multiple matches each ticked name on its own, stores the gathered
	 * entities under combo_index and returns their names.
	 */
	protected ArrayList<String> getPreviousSelectedEntity(int combo_index,JComboBox arrCombo[],  JTextField arrText[], CheckCombo[] chkSubCombo, ArrayList<String> selectedList ,JDialog compareAdvanceDialogBox  )
	{
	    Log.debugLogAlways( className, "getPreviousSelectedEntity", "", "", "Method Called.");
		HashMap<String,CheckComboStore> selectedEntity = new HashMap <String,CheckComboStore>();
		ArrayList<String> entityNameList = new ArrayList<String>();
		try{
		if(	arrCombo[combo_index-1].getSelectedItem().equals("Same"))
		{	selectedList.add(arrText[combo_index-1].getText()); 
			return selectedList;
		}
		else if(arrCombo[combo_index-1].getSelectedItem().equals("All"))
		{	selectedList.add("ALL");
			return selectedList;
		}
		else if(arrCombo[combo_index-1].getSelectedItem().equals("Pattern"))
		{	
			selectedList.add("#PATTERN" + arrText[combo_index-1].getText());
			return selectedList;	
		}	
		else if(arrCombo[combo_index-1].getSelectedItem().equals("Multiple"))
		{
			// Keys are the short names that CheckCombo stored for the ticked items.
			selectedEntity = chkSubCombo[combo_index-1].getSelectedItems();
			String selectedItems[] = selectedEntity.keySet().toArray(new String [selectedEntity.keySet().size()]);
			ArrayList arlSelectedItems = new ArrayList();
			
			ArrayList selectedEntityArr = null;
			for(int i = 0; i < selectedItems.length; i++)
			{
				// The shared scratch list holds one name at a time so each ticked name is matched
				// on its own.
				selectedEntityList.clear();
				selectedEntityList.add(selectedItems[i]);
				selectedEntityArr = PatternUtils.getEntityArrByEntityNamesAndPattern(levelEntityMap.get(combo_index-1), selectedEntityList);
				arlSelectedItems.addAll(selectedEntityArr);
			}
			for(int i=0;i<arlSelectedItems.size();i++)
			{
				EntityComponent ent = (EntityComponent) arlSelectedItems.get(i);
			 	entityNameList.add(ent.getEntityName());
			}
				
			// This is the only place the Multiple case writes levelEntityMap, which is why
			// fillLevelEntityHashMap skips its own write after Multiple.
			levelEntityMap.put(combo_index, arlSelectedItems);
			
			return entityNameList;
		
		}
		}catch(Exception e){
			e.printStackTrace();
			return selectedList;
		}
		return selectedList;
	}
	/**
	 * Combo box whose items are CheckComboStore toggles: picking an item flips its tick rather
	 * than choosing it, and ticked stores are kept by short name in selectedItems. It listens to
	 * its own action events to do this.
	 */
	public   class  CheckCombo  extends  JComboBox
    	  {   
 		CheckComboRenderer renderer;
		HashMap<String, CheckComboStore> selectedItems = new HashMap<String,CheckComboStore>();
		
 		public CheckCombo()
        	   {
			renderer=new CheckComboRenderer();
			setRenderer(renderer);
                   		addActionListener(this);
             }
               
		public HashMap<String,CheckComboStore> getSelectedItems()
		{
			return this.selectedItems;
		}
		
                
                // TO check if same item is present
                public boolean removeDuplicateItems(int combo_index, String selectedEntity){
                    for(int  i=0;i<this.getItemCount();i++)
                    {
                        if(!(this.getItemAt(i) instanceof String) && ((CheckComboStore)this.getItemAt(i)).id.equals(selectedEntity))
                            return true;
                    }
                    return false;
                }
      		public void actionPerformed(ActionEvent ae)
             	 {
                   	// The String placeholder at index 0 is ignored, so picking it changes nothing.
                   	if(!(this.getSelectedItem() instanceof String))
                   	{
               			if (this.getSelectedItem() == null)
               				return;
                 
              			 CheckComboStore store = (CheckComboStore) this.getSelectedItem();
               			 // Flipping the tick and then running CustomChangeListener resets every
               			 // row below, since their candidates depend on this selection.
               			 store.state = !store.state;
               			 new CustomChangeListener(store).stateChanged(new ChangeEvent(this));
				
				if(store.state)
					{
						// Keyed by Name, which CheckComboRenderer fills in from the id when the
						// item is drawn.
						selectedItems.put(store.Name, store);
						 if(Start.debugLevel >1)
						 	Log.debugLogAlways( className, "inner class CheckCombo", "", "", "Hash Map Content= "+selectedItems);  
					}
				else
					{
						if(selectedItems.containsKey(store.Name))
							{	
								selectedItems.remove(store.Name);	
							}
						 if(Start.debugLevel >1)
						 	Log.debugLogAlways( className, "inner class CheckCombo Else Case", "", "", "Hash Map Content= "+selectedItems);  

					}
				// The tooltip lists the ticked names, joined with commas by rptUtilsBean.
				String selectedItemsArr[] = selectedItems.keySet().toArray(new String[selectedItems.keySet().size()]);
				String toolTip = rptUtilsBean.strArrayToStr(selectedItemsArr,",");
				this.setToolTipText (toolTip);
				 if(Start.debugLevel >1)
				 	Log.debugLogAlways( className, "Tool tip text for combobox = ", "", "", "Tool Tip = "+toolTip);  

				 this.repaint();

   			    }
           		}
          
           		// Popup visibility requests are ignored
           		public void setPopupVisible (boolean v)
           		  {
           
           
             		}
        	}
 
    	/**
    	 * Draws checkbox items by reusing a single JCheckBox for every cell.
    	 */
    	class CheckComboRenderer implements ListCellRenderer
      	 {  
		JCheckBox checkbox;	
		CustomChangeListener objCustomChangeListener = null;
	   public CheckComboRenderer() 
		{
         	        	checkbox=new JCheckBox();
        	}
   
        public Component getListCellRendererComponent(JList list, Object value, int index,boolean isSelected, boolean cellHasFocus)
           {
                    // Row 0 of the list is drawn blank, as are any String items.
                    if (index == 0)
              		        return new JLabel();
                    
                     
					if(value instanceof String)
					{
						return new Label();
					}
						
                    
					CheckComboStore store = (CheckComboStore)value;
					// The shown name is the part after the last ">": id "T1>S1>I1" shows "I1".
					if(store.id.contains(">"))
					{
						store.Name  = store.id.toString().substring(store.id.lastIndexOf(">")+1);						
					}
					else
					{
						store.Name = store.id;
					}
					/*
					The rows after this combo are set back to the default (Select One) when the
					selection changes. CheckCombo does this when an item is toggled.
					*/
					
					checkbox.setText(store.Name);
					checkbox.setToolTipText(store.Name);
					// The box shows the store's own tick state, which CheckCombo flips.
					checkbox.setSelected(store.state);
					// Only one change listener is ever created, and it holds the first store
					// rendered. It is not attached to the shared checkbox.
					if(objCustomChangeListener == null)
					{
						objCustomChangeListener = new CustomChangeListener(store);
					}
                    return checkbox;
           }
   	}
	/**
	 * id is the entity name given when the item is created, state the tick, Name the shown short
	 * name, and comboIndex the level whose lower rows a toggle resets.
	 */
	public class CheckComboStore
       {
             	String id;
             	Boolean state;
                public String Name;
		public  int comboIndex;
                public CheckComboStore(String id, Boolean state, int index)
                {
                                this.id    = id;
                               this.state = state;
			       comboIndex = index;
                }
    		
        }
	/**
	 * When an item of the store's combo is toggled, it resets every row below the store's level to
	 * index 0, firing their listeners.
	 */
	public class CustomChangeListener implements ChangeListener
	{
		CheckComboStore obj ;
		public CustomChangeListener(CheckComboStore obj)
		{
			Log.debugLogAlways( className, "CustomChangeListener", "", "", "Constructor called.Current Index ="+obj.comboIndex);
			this.obj = obj;
		}
		
		public void stateChanged(ChangeEvent e)
		{
			try
			{
				// Lower rows go to index 0, which fires their listeners so each clears its own
				// state.
				for(int cnt = obj.comboIndex+1 ;  cnt<arrCombo.length ; cnt++)
				{
					arrCombo[cnt].setSelectedIndex(0);
					
				}				
			}catch(Exception ex){
				ex.printStackTrace();
			}	
		}
	}
	
	public String[] getLevelInfo(){
		return infoArr;
	}
	/**
	 * Must be called before createWindow; each entry labels the row of the same level.
	 */
	public void setLevelInfo(String arrInfo[]){
		this.infoArr = arrInfo;
	}
	
	/**
	 * Must be called before createWindow; its length fixes the number of rows.
	 */
	public void setLevelName(String arrText[]){
		this.vecNameArr = arrText;
	}
	public String [] getLevelName(){
		return vecNameArr;
	}
	
	/**
	* This method filters the values in AdvanceCompare window with  Patterns
	**/
	public void filterSelectedItemsFromAdvanceCompareWindow(JComboBox arrCombo[],  JTextField arrText[], JCheckBox[] arrCheck , String comboName[] , String[] textName, final JDialog compareAdvanceDialogBox)
        {
             Log.debugLogAlways( className, "filterSelectedItemsFromAdvanceCompareWindow", "", "", "Method Called.");
        	   
		Pattern[] arrPatternCompiled =  new Pattern[arrText.length];
		
		try{ 
		for(int i = 0; i < arrText.length; i++)
		{ 					
			Log.debugLogAlways( className, "filterSelectedItemsFromAdvanceCompareWindow", "", "", "arrText["+i+"] = " + arrText[i].getText());
			
			if(arrCombo[i].getSelectedItem().toString().equalsIgnoreCase("all"))
				arrPatternCompiled[i] = Pattern.compile(".*");
			else
				arrPatternCompiled[i]  = Pattern.compile(arrText[i].getText().replace("*", ".*"));
			
		}
		}catch(Exception e){
			javax.swing.JOptionPane.showMessageDialog(new javax.swing.JPanel(), "Invalid Pattern Entered !!!");
			compareAdvanceDialogBox.setVisible(true);
			return;
		}
		
		/***** Below code takes the items selected by user and make up query for search criteria **********/
		
		CompareMemberDTO objCompareMember = null;
		
		String tempString = null;
				
		{
			// Arrays.asList is backed by the array, so these calls reverse the arrays in place,
			// including the field arrCombo; arrPatternCompiled keeps top-down order.
			Collections.reverse(Arrays.asList(arrCombo));
			Collections.reverse(Arrays.asList(arrText));
			Collections.reverse(Arrays.asList(arrCheck));
			Collections.reverse(Arrays.asList(comboName));
			Collections.reverse(Arrays.asList(textName));
		}
		
		// Segments are "Condition#$text" joined by ">", with All written as "Pattern#$*": rows
		// Same T1, Same S1, All give "Pattern#$*>Same#$S1>Same#$T1".
		for(int j = 0; j < arrCombo.length; j++)			// here, we iterate in reverse order
		{
			
			if(tempString != null)
			{
				// A ticked Separate Panel box moves the segment to getFilteredString, which adds
				// the "(Separate Panel)" tag.
				if(tempString != null && arrCheck[j] != null && arrCheck[j].isSelected())  
				{	tempString = tempString + ">" + getFilteredString(arrCombo[j], arrText[j], arrCheck[j], "#$");
				}
				else if(arrCombo[j].getSelectedItem().toString().equalsIgnoreCase("all")) //For ALL
					tempString += ">Pattern" + "#$" + "*";
				else
					tempString = tempString + ">" + arrCombo[j].getSelectedItem() + "#$" + arrText[j].getText();
			}
			else
			{
				if(arrCheck[j] != null && arrCheck[j].isSelected())  
				{	tempString = getFilteredString(arrCombo[j], arrText[j], arrCheck[j], "#$");
				}
				else if(arrCombo[j].getSelectedItem().toString().equalsIgnoreCase("all")) //For ALL
					tempString =  "Pattern" + "#$" + "*";
				else
					tempString = arrCombo[j].getSelectedItem() + "#$" + arrText[j].getText();
			
			}
		}
		
		if (Start.debugLevel > 1)
		Log.debugLogAlways( className , "filterSelectedItemsFromAdvanceCompareWindow", "", "", "Items Selected = " + tempString);
		
 		objCompareMember = new CompareMemberDTO();

		
		objCompareMember.setOperators(tempString);
		
                selectedPathArr = getSelectedPathArr();
                ArrayList<Short> graphIdArl = new ArrayList<Short>();
                for(int i=0;i<selectedPathArr.length;i++)
                  {
                    RTGTreeNode selectedNode1  = (RTGTreeNode)selectedPathArr[i].getLastPathComponent();
                    GraphUniqueKeyDTO graphUniqueKeyDTO = selectedNode1.getGraphUniqueKeyDTO();
                    graphIdArl.add(graphUniqueKeyDTO.getGraphId());
                  }

		// Resolves against the single selected node, with its leaf flag and the top-down regexes;
		// null means no graph matches.
		objCompareMember    = graphNames.getGraphNumArrCompareGroup(selectedNode.getGraphUniqueKeyDTO() , objCompareMember  , selectedNode.isLeaf() , arrPatternCompiled);
		
		if(objCompareMember == null)
		{
			javax.swing.JOptionPane.showMessageDialog(new javax.swing.JPanel(), "Applied Criteria Doesn't match For Available Graphs !!!");
			// The arrays are reversed back so that the dialog shown again has its rows in top-down
			// order.
			Collections.reverse(Arrays.asList(arrCombo));
			Collections.reverse(Arrays.asList(arrText));
			Collections.reverse(Arrays.asList(arrCheck));
			Collections.reverse(Arrays.asList(comboName));
			Collections.reverse(Arrays.asList(textName));
			
			compareAdvanceDialogBox.setVisible(true);
			return;
		}
		
         leftPane.openAllCompareGraphs(objCompareMember); 		 
        }
	//made for Multi Filter
	private String getFilteredString(JComboBox combo, JTextField Text, JCheckBox check, String operator){

		try {
			String string = (String) combo.getSelectedItem();
	    // separate vector case: For ALL and Pattern case, if separate vector chkbox is ticked
			if(check != null && check.isSelected())
				if(string.equalsIgnoreCase("all")) //For ALL
					string = "Pattern(Separate Panel)" + operator + "*";
				else if(Text.getText().length()>0)
					string = string + "(Separate Panel)" + operator + Text.getText();
				else
					string = string + "(Separate Panel)" + operator;
			else if(string.equalsIgnoreCase("all")) //For ALL
					string = "Pattern" + operator + "*";
			else if(Text.getText().length()>0)
					string += operator + Text.getText();

			return string ;
		} catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}

    public LeftPane getLeftPane()
    {
        return leftPane;
    }

    /**
     * Both apply paths open their graphs through this pane, so it must be set before Apply.
     */
    public void setLeftPane(LeftPane leftPane)
    {
        this.leftPane = leftPane;
    }

    public RTGTreeNode getSelectedNode()
    {
        return selectedNode;
    }

    /**
     * Only the compare path reads this node, for its key and leaf flag.
     */
    public void setSelectedNode(RTGTreeNode selectedNode)
    {
        this.selectedNode = selectedNode;
    }

    public TreePath[] getSelectedPathArr()
    {
        return selectedPathArr;
    }

    public void setSelectedPathArr(TreePath[] selectedPathArr)
    {
        this.selectedPathArr = selectedPathArr;
    }

	/**
	 * Loads graph definitions for one test run, takes the level labels from the group's hierarchy
	 * string and uses three demo level names, then opens the window in merge mode.
	 */
	public static  void  main(String args[])
	{
		
		int testRunNum = 19776,  groupId = 10117,  graphId = 1;
		String infoLine; // split from "-" or any other informative line
		String compFileName = "/home/appuser/work/logs/TR"+testRunNum+"/20151001001500/testrun.gdf";
		 String data[][] = GraphNameUtils.readGDFFile(compFileName);
		GraphNames  graphNames = new GraphNames(testRunNum, data, null, null, false);
		 AdvanceSettingWindow object =new AdvanceSettingWindow(graphNames);

		infoLine = graphNames.getHirarchicalComponentByGroupId(groupId);
                // Both strings are checked to report a group without hierarchy data; the window is
                // opened anyway.
                if (infoLine.equals("-") || infoLine.equals("NA"))
                {
                    // no category information for this group
                    System.out.println("Getting Infoline null");
                }
		String textArr[]=rptUtilsBean.strToArrayData("DemoTier>DemoServer>DemoInstance", ">");
		object.setLevelInfo(rptUtilsBean.strToArrayData(infoLine, ">"));
		 object.setLevelName(textArr);
		object.createWindow(groupId, graphId, true);
	}
}
