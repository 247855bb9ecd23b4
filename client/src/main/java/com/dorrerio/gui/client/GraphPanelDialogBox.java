/*
 * A modal Swing dialog asks for a number of graph display panels and, optionally, a
 * rows-by-columns grid, then has the shared RightPane redraw that many panels. The constructor
 * sizes and centres the window, then builds the input rows and the OK/Cancel buttons through lazy
 * getters that each create their component once. The "Auto" checkbox decides whether the row and
 * column fields can be edited and whether they are read at all. OK validates the input, redraws,
 * marks the custom-layout item in each existing graph panel's popup menu and disposes. Cancel and
 * the window close box both go through closeWindow, which re-applies the active panel's selected
 * layout item before disposing.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import pac1.Bean.NSColor;

public class GraphPanelDialogBox extends JDialog
{
        	
	/**
	 * RightPane set once in the constructor; the dialog reads its graphPanel array and panel
	 * counts and calls its redraw methods.
	 */
	private RightPane rightPane = null;
	private JPanel centerPanel = null;
	private JPanel bottomPanel = null;
	private JTextField inputPanelNumber = null;
	private JButton submitButton = null;
	private JButton cancelButton = null;
	private JTextField inputRowNumber = null;
	private JTextField inputColumnNumber = null;
	private JCheckBox checkBox = null;
	
	/**
	 * Filled from the text fields when OK is pressed; rows and columns are parsed only when Auto
	 * is unchecked and otherwise keep their earlier values.
	 */
	int numRows;
	int numColumns;
	int numOfPanel;
	
	public GraphPanelDialogBox(RightPane rightPane)
	{
		super();
		JPanel borderPanel1;
		JPanel borderPanel2;
		JPanel borderPanel3;
		setTitle("Graph Panel Input");
		
		// Being modal, the dialog blocks input to other windows of the application until it is
		// disposed.
		setModal(true);
		this.rightPane = rightPane;
		// Takes 45% of the screen width and 32% of its height, centred.
		setScreenSize(45,32);
		
		Container contentPane = getContentPane();
		contentPane.setBackground(NSColor.leftPanelcolor());
		contentPane.setLayout(new BorderLayout());		
		
		// Sends the close box through closeWindow so the active panel's layout item is re-applied,
		// just as Cancel does.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeWindow();
			}
		});
		
		
		// These empty panels on the north, east and west sides only give margins around the centre
		// inputs.
		borderPanel1 = new JPanel();
		borderPanel1.setBackground(NSColor.leftPanelcolor());
		contentPane.add(borderPanel1 , BorderLayout.NORTH);
		
		borderPanel2 = new JPanel();
		borderPanel2.setBackground(NSColor.leftPanelcolor());
		contentPane.add(borderPanel2 , BorderLayout.EAST);
		
		borderPanel3 = new JPanel();
		borderPanel3.setBackground(NSColor.leftPanelcolor());
		contentPane.add(borderPanel3 , BorderLayout.WEST);		
		contentPane.add(getCenterPanel() , BorderLayout.CENTER);
		contentPane.add(getBottomPanel() , BorderLayout.SOUTH);
	}
	
	private JPanel getCenterPanel()
	{
		// Built on first call only; later calls return the same panel and keep the text fields
		// created here.
		if(centerPanel == null)
		{
			JPanel innerPanel1 = null;
			JPanel innerPanel2 = null;
			JPanel innerPanel3 = null;
			            
			JLabel blankLabel = new JLabel(" ");
			blankLabel.setBackground(NSColor.leftPanelcolor());
			
			JLabel desc1 = new JLabel("Number Of Display Panels :");
	        desc1.setBackground(NSColor.leftPanelcolor());
	        desc1.setAlignmentY(Component.BOTTOM_ALIGNMENT);
	        
	        inputPanelNumber = new JTextField(5);		
			
	        JLabel desc2 = new JLabel("Display Panels Layout :");
	        desc2.setAlignmentY(Component.BOTTOM_ALIGNMENT);
	        desc2.setBackground(NSColor.leftPanelcolor());
	        
	        JLabel rowDescription = new JLabel("Rows");
	        rowDescription.setBackground(NSColor.leftPanelcolor());	
	        
	        JLabel columnDescription = new JLabel("Columns");
	        columnDescription.setBackground(NSColor.leftPanelcolor());
	        
	        // Starts read-only because the Auto checkbox starts selected.
	        inputRowNumber = new JTextField(3);
	        inputRowNumber.setEditable(false);
	        
	        inputColumnNumber = new JTextField(3);
	        inputColumnNumber.setEditable(false);
	        
	        
	        innerPanel2 = new JPanel();
			innerPanel2.setBackground(NSColor.leftPanelcolor());
	        innerPanel2.setLayout(new FlowLayout());
	        innerPanel2.add(getCheckBox());
	        innerPanel2.add(blankLabel);
	        innerPanel2.add(inputRowNumber);
	        innerPanel2.add(rowDescription);
	        innerPanel2.add(blankLabel);
	        innerPanel2.add(inputColumnNumber);
	        innerPanel2.add(columnDescription);
	        
	        innerPanel1 = new JPanel();
			innerPanel1.setBackground(NSColor.leftPanelcolor());
	        innerPanel1.setLayout(new FlowLayout());
	        innerPanel1.add(desc1);
	        innerPanel1.add(inputPanelNumber);
	        
	        innerPanel3 = new JPanel();
	        innerPanel3.setBackground(NSColor.leftPanelcolor());
	        innerPanel3.setLayout(new FlowLayout());
	        innerPanel3.add(desc2);
	        innerPanel3.add(innerPanel2);
	        
	        
	        
			// Three grid rows with only two filled, so the bottom third stays blank below the
			// layout row.
			GridLayout gl = new GridLayout(3,1,0,0);
			centerPanel = new JPanel();
			centerPanel.setBackground(NSColor.leftPanelcolor());

			centerPanel.setLayout(gl);
			centerPanel.add(innerPanel1);
			centerPanel.add(innerPanel3);
		}
		return centerPanel;
	}	
	
	private JPanel getBottomPanel()
	{
		if(bottomPanel == null)
		{
			JPanel buttonPanel;
			JPanel bottomInnerPanel;

			buttonPanel = new JPanel();
			buttonPanel.setBackground(NSColor.leftPanelcolor());
			buttonPanel.add(getSubmitButton());
			buttonPanel.add(getCancelButton());
			
			bottomInnerPanel = new JPanel();
			bottomInnerPanel.setBackground(NSColor.leftPanelcolor());

			bottomPanel = new JPanel();
			bottomPanel.setBackground(NSColor.leftPanelcolor());
			
			// The second row holds an empty panel, which leaves space under the buttons.
			GridLayout gl = new GridLayout(2,1,10,10);
			bottomPanel.setLayout(gl);
			bottomPanel.add(buttonPanel);
			bottomPanel.add(bottomInnerPanel);

		}
		return bottomPanel;
	}
	
	private JCheckBox getCheckBox()
	{		
		if(checkBox == null)
		{
			checkBox = new JCheckBox("Auto");
			checkBox.setBackground(NSColor.leftPanelcolor());
			checkBox.setSelected(true);
			// Reads the state from the source's button model: checked makes the row and column
			// fields read-only, unchecked makes them editable. Typed values stay in the fields but
			// OK ignores them while Auto is checked.
			checkBox.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvent) 
				{
					AbstractButton checkBoxSource = (AbstractButton) actionEvent.getSource();
					ButtonModel model = checkBoxSource.getModel();
					if (model.isSelected()) 
					{
						// ...checkbox is checked...
						inputRowNumber.setEditable(false);
				        inputColumnNumber.setEditable(false);
					}
					else  
					{
						// ...checkbox is not checked...
						inputRowNumber.setEditable(true);
				        inputColumnNumber.setEditable(true);
					}										
				}
			});
		}
		return checkBox;		
	}
	
	private JButton getSubmitButton()
	{		
		if(submitButton == null)
		{
			Border etchedBorder = BorderFactory.createRaisedBevelBorder();
			
			// Same 65x20 preferred size and raised bevel as the Cancel button.
			Dimension button = new Dimension(65, 20);
			submitButton = new JButton();
			submitButton.setText("OK");
			submitButton.setBorder(etchedBorder);
			submitButton.setFont(NSColor.mediumPlainFont());
			submitButton.setPreferredSize(button);
			submitButton.setBackground(NSColor.buttonBgColor());
			submitButton.setForeground(NSColor.buttonFgColor());
			submitButton.setMnemonic('S');						

			submitButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					try
					{
						// A blank field is caught before parsing so it gets its own message
						// instead of the NumberFormatException path.
						if (inputPanelNumber.getText().trim().equals("")) 
						{
					    	         JOptionPane.showMessageDialog(GraphPanelDialogBox.this, "Please enter any number.");
					        	     inputPanelNumber.requestFocus(true);
					        	     return;
						}
						else
						{
							numOfPanel = Integer.parseInt(inputPanelNumber.getText().trim());
							// The accepted range is 1 to getMaxGraphpanelNum inclusive; with a
							// maximum of 16, entering 0 or 20 clears the field and refocuses it.
							if(((numOfPanel) > rightPane.getMaxGraphpanelNum()) || (numOfPanel < 1))
							{
								JOptionPane.showMessageDialog(GraphPanelDialogBox.this, "Please enter number between 1 to "+rightPane.getMaxGraphpanelNum()+
									".");
						       		inputPanelNumber.setText("");
						       		inputPanelNumber.requestFocus(true);
								return;
							}							
						}
					       	         
					        // The grid is checked only when Auto is off; with Auto on,
					        // drawGraphPanel receives 0,0 instead.
					        if(!(checkBox.isSelected()))
					        {					        	 
						        if(inputRowNumber.getText().trim().equals("")) 
						        {
				        	     		    JOptionPane.showMessageDialog(GraphPanelDialogBox.this, "Please enter any number.");
						        	    inputRowNumber.requestFocus(true);
						        	    return;
						        }
						        else 
							{
							   if(inputColumnNumber.getText().trim().equals(""))
							   {
					        	     	              JOptionPane.showMessageDialog(GraphPanelDialogBox.this, "Please enter any number.");
					        	     	              inputColumnNumber.requestFocus(true);
					        	     	              return;
								}
							   else 
							   {
								   								    
								   numRows = Integer.parseInt(inputRowNumber.getText().trim());
						             numColumns = Integer.parseInt(inputColumnNumber.getText().trim());
						             // The grid must fit the panels tightly: rows*columns must
						             // hold them all, and dropping one row or one column must no
						             // longer hold them. For 5 panels, 2x3 passes (5 ≤ 6, 5 > 4, 5
						             // > 3), but 3x3 fails because 3x2=6 still holds 5. Zero or
						             // negative counts also fail because 5 > 0.
						             if(((numOfPanel) > (numRows * numColumns)) || (numOfPanel <= (numRows * (numColumns - 1))) || (numOfPanel <= ((numRows - 1) * numColumns)))
									{
									 JOptionPane.showMessageDialog(GraphPanelDialogBox.this, "Please enter valid row and column numbers.");
		        	     	  		                	     inputRowNumber.setText("");
										              	     inputColumnNumber.setText("");
								              	     inputRowNumber.requestFocus(true);
							              	     return;					              	     
									}
							   }						   
							}
					        }
					        // Blank panels are removed through the first graph panel before any
					        // redraw.
					        rightPane.graphPanel[0].removeBlankPanels(-1);
					        int previousPressed1 = 0;
						// The condition reduces to previousButton being enabled, since the first
						// part already requires it; in that case rearrangeGraphDTO runs with the
						// new count before drawing.
						if((Start.nextButton.isEnabled() && Start.previousButton.isEnabled()) || Start.previousButton.isEnabled()) 
							previousPressed1 = 1;
						// The count is captured before the redraw so increaseDecreasePanelList
						// gets both the old and the new number.
						int oldGraphPanel = rightPane.numDisplayGraphPanels;	
						// Auto passes 0,0 and true so drawGraphPanel picks the layout; otherwise
						// it gets the user's rows and columns with false.
						if(checkBox.isSelected())
					        {
							// isPopupMenuDisplay stays true through the redraw and is cleared
							// again just before dispose.
							rightPane.setInitialFlag(true);
							rightPane.isPopupMenuDisplay = true;
							if(previousPressed1 == 1)
							{
								rightPane.rearrangeGraphDTO(numOfPanel);
							}
							rightPane.drawGraphPanel(0,0,numOfPanel,true);
					        }
					        else
					        {
					        	rightPane.setInitialFlag(true);
					        	rightPane.isPopupMenuDisplay = true;
					        	if(previousPressed1 == 1)
							{
								rightPane.rearrangeGraphDTO(numOfPanel);
							}
							rightPane.drawGraphPanel(numRows, numColumns, numOfPanel, false);
					        }
						int newGP = rightPane.numDisplayGraphPanels;
						rightPane.graphPanel[0].increaseDecreasePanelList(oldGraphPanel,newGP);
					        // Mark the custom layout item in each panel's popup menu
					        for(int i=0;i<rightPane.maxGraphPanel;i++)
				        		{
					        	       // Slots of graphPanel up to maxGraphPanel can be null and
					        	       // are skipped.
					        	       if(rightPane.graphPanel[i] != null)
					        	     {
						        	       rightPane.graphPanel[i].graphPanelMenu.show1GraphMenuItem.setSelected(false);
						        	       rightPane.graphPanel[i].graphPanelMenu.show2GraphMenuItem.setSelected(false);
						        	       rightPane.graphPanel[i].graphPanelMenu.show4GraphMenuItem.setSelected(false);
						        	       rightPane.graphPanel[i].graphPanelMenu.show8GraphMenuItem.setSelected(false);
						        	       rightPane.graphPanel[i].graphPanelMenu.defaultNumberMenuItem.setSelected(false);
						      	       rightPane.graphPanel[i].graphPanelMenu.show16GraphMenuItem.setSelected(false);
							   	       rightPane.graphPanel[i].graphPanelMenu.customNumberMenuItem.setSelected(true);
						       }
					      }
					      // After the redraw the first panel becomes the active one.
					      rightPane.makeGraphPanelActive(0);
					      		      	  
				        // The profile update button is enabled only when the current profile label
				        // does not start with "_".
				        if(!(Start.currentProfileLabelDisplay.getText().trim().startsWith("_")))
				        {
							Start.enableProfileUpdateBtn();
					  }
				         rightPane.isPopupMenuDisplay = false;
				         dispose();
					}
					catch (NumberFormatException numberFormatException) 
					{
						// Only the parse calls throw this, and all of them come before any redraw,
						// so a bad value in any field leaves the panels untouched. All three
						// fields are cleared, including on int overflow.
						JOptionPane.showMessageDialog(GraphPanelDialogBox.this, "Please enter valid Number.");
				        inputRowNumber.setText("");
		        	     	inputColumnNumber.setText("");
		        	     	inputPanelNumber.setText("");
				        inputPanelNumber.requestFocus(true);
					}
				}
			});
		}
	return submitButton;
	}
				
	private JButton getCancelButton()
	{		
		if(cancelButton == null)
		{
			Border etchedBorder = BorderFactory.createRaisedBevelBorder();
			
			Dimension button = new Dimension(65, 20);
			cancelButton = new JButton();
			cancelButton.setText("Cancel");
			cancelButton.setBorder(etchedBorder);
			cancelButton.setFont(NSColor.mediumPlainFont());
			cancelButton.setPreferredSize(button);
			cancelButton.setBackground(NSColor.buttonBgColor());
			cancelButton.setForeground(NSColor.buttonFgColor());

			cancelButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					closeWindow();
				}
			});
		}
	return cancelButton;
	}
	
	/**
	 * Restores the active panel's layout: the first selected preset among 1, 2, 4, 8, default and
	 * 16 is re-applied after removing blank panels, with the default item passing 9. If none is
	 * selected, the custom item is selected again. The dialog is disposed in every case.
	 */
	public void closeWindow() 
	{
		if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.show1GraphMenuItem.isSelected())
		{
			rightPane.graphPanel[rightPane.activePanelNumber].removeBlankPanels(-1);
			rightPane.graphPanel[rightPane.activePanelNumber].selectShowGraphMenuItem(1);
		}
		else if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.show2GraphMenuItem.isSelected())
		{
			rightPane.graphPanel[rightPane.activePanelNumber].removeBlankPanels(-1);
			rightPane.graphPanel[rightPane.activePanelNumber].selectShowGraphMenuItem(2);
		}
		else if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.show4GraphMenuItem.isSelected())
		{
			rightPane.graphPanel[rightPane.activePanelNumber].removeBlankPanels(-1);
			rightPane.graphPanel[rightPane.activePanelNumber].selectShowGraphMenuItem(4);
		}
		else if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.show8GraphMenuItem.isSelected())
		{
			rightPane.graphPanel[rightPane.activePanelNumber].removeBlankPanels(-1);
			rightPane.graphPanel[rightPane.activePanelNumber].selectShowGraphMenuItem(8);
		}
		else if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.defaultNumberMenuItem.isSelected())
		{
			rightPane.graphPanel[rightPane.activePanelNumber].removeBlankPanels(-1);
			rightPane.graphPanel[rightPane.activePanelNumber].selectShowGraphMenuItem(9);
		}
		else if(rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.show16GraphMenuItem.isSelected())
		{
			rightPane.graphPanel[rightPane.activePanelNumber].removeBlankPanels(-1);
			rightPane.graphPanel[rightPane.activePanelNumber].selectShowGraphMenuItem(16);
		}
		else
		{
			rightPane.graphPanel[rightPane.activePanelNumber].graphPanelMenu.customNumberMenuItem.setSelected(true);
		}
		
		dispose();
	}
	
	/**
	 * Percentages use integer division. On a 1920x1080 screen, 45 and 32 give 864x345 (34560/100
	 * truncated), placed at (528, 367).
	 */
	public void setScreenSize(int XPercent, int YPercent)
	{
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension resolution = tk.getScreenSize();
		int xSize = (resolution.width * XPercent) / 100;
		int ySize = (resolution.height * YPercent) / 100;
		
		int xPos = (resolution.width - xSize) / 2;
		int yPos = (resolution.height - ySize) / 2;
		
		this.setSize(xSize,ySize);
		this.setLocation(xPos,yPos);
	}
	
	public static void main(String arg[])
	{
		
	}	
}
