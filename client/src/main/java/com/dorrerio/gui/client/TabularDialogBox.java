/*
 * Builds a small modal Swing dialog that sets a graph panel's "top N" or "bottom N" tabular view
 * and the graph name it is sorted by. The caller constructs it with the list of graph names and
 * the target GraphPanel, may set the previous selection through the setters, then calls
 * showDialog, which blocks until Apply or Cancel hides the dialog. createUpperPanel fills the
 * choice controls, using convertListToArray for the combo entries and the panel properties for the
 * prefilled count. Apply validates the typed number, writes it into the panel properties, records
 * the choices back into this object's fields and asks the panel to switch to its tabular view.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

public class TabularDialogBox implements KeyListener, ActionListener{

	private JOptionPane optionPane ;
	private String className = "TabularDialogBox";
    private JDialog dialog;
    private JTextField txtInput;
    private JComboBox graphNameCombo = null;
    /**
     * Last chosen sort graph name; it prefills the graph combo only when showTopOrBottom and the
     * panel properties are also available, and Apply overwrites it.
     */
    private String sortedByGraphName = null;
    private String[] arrPanelGraphNames = null;
    ArrayList<String> gnameList = null;
    private GraphPanel graphPanelObj = null;//for taking PanelProperties object, so that we can use it to change its properties from this dialog.
    
    private GraphUniqueKeyDTO selectedGraphUniqueKeyDTO = null;
    private JComboBox combo = null;
    /**
     * Choices of the first combo; Apply compares the selection against "Top" ignoring case, so any
     * other entry is treated as bottom.
     */
    private String[] data = {"Top","Bottom"};
    /**
     * Holds "Top" or "Bottom" as last applied; a null value skips all prefilling in
     * createUpperPanel.
     */
    private String showTopOrBottom =null;
    
    
    public String getShowTopOrBottom() {
		return showTopOrBottom;
	}

	public void setShowTopOrBottom(String showTopOrBottom) {
		this.showTopOrBottom = showTopOrBottom;
	}

	public String[] getArrPanelGraphNames() {
		return arrPanelGraphNames;
	}

	public void setArrPanelGraphNames(String[] arrPanelGraphNames) {
		this.arrPanelGraphNames = arrPanelGraphNames;
	}

	public GraphPanel getGraphPanelObj() {
		return graphPanelObj;
	}

	public void setGraphPanelObj(GraphPanel graphPanelObj) {
		this.graphPanelObj = graphPanelObj;
	}

	public String getSortedByGraphName() {
		return sortedByGraphName;
	}

	public void setSortedByGraphName(String sortedByGraphName) {
		this.sortedByGraphName = sortedByGraphName;
	}

	public TabularDialogBox(ArrayList<String> gnameList, GraphPanel graphPanelObj){
    	this.gnameList = gnameList;
    	this.graphPanelObj = graphPanelObj;
    }
    /**
     * To show dialogbox
     */
	public void showDialog(){
		
		// createDialog returns a modal dialog, so setVisible(true) below blocks until Apply or
		// Cancel hides it, and dispose then runs once control returns.
		optionPane = new JOptionPane();
		// Removing the option pane's default message and buttons lets the custom upper and button
		// panels replace them.
		optionPane.removeAll();
        dialog = optionPane.createDialog(null, "TabularDialogBox");
        dialog.setResizable(true);
        optionPane.setLayout(new BorderLayout(1,1));
        optionPane.setBackground(NSColor.leftPanelcolor());   
        optionPane.add(createUpperPanel(),BorderLayout.CENTER);
        optionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);
        dialog.setBackground(NSColor.leftPanelcolor());
        dialog.setSize(new Dimension(400,200));
        dialog.setVisible(true);
        dialog.dispose();
   }

	/*This method is used to create panel which lies on top
    containing the values and ComboBox*/
	private JPanel createUpperPanel(){
		JPanel panel = new JPanel(new  BorderLayout());
		GridBagLayout layout = new GridBagLayout();
		layout.rowHeights = new int[] {7};
		layout.columnWidths = new int[] {0, 7};
		
		panel.setLayout(layout);
		
		panel.setBackground(NSColor.leftPanelcolor());	
		JLabel label = new JLabel();
	    label.setText("Show");
	    GridBagConstraints labelgbc = new GridBagConstraints();
	    labelgbc.anchor = GridBagConstraints.WEST;
	    labelgbc.insets = new Insets(0, 0, 0, 10);		    
	    labelgbc.gridy = 0;
	    labelgbc.gridx = 0;
	    panel.add(label, labelgbc);

		combo = new JComboBox(data);
		
		combo.setSize(20,30);
		combo.setPreferredSize(new Dimension(30,20));
		GridBagConstraints  comboGbc = new GridBagConstraints();
		comboGbc.insets = new Insets(0, 5, 5, 15);	    	        	    
		comboGbc.ipadx = 50;
		comboGbc.gridy = 0;
		// The text field below uses the same grid cell, row 0 and column 1; its 110-pixel left
		// inset places it to the right of this combo rather than over it.
		comboGbc.gridx = 1;
		comboGbc.weightx = 0.1;
		comboGbc.anchor = GridBagConstraints.WEST;
	    panel.add(combo, comboGbc);
		    
		txtInput = new JTextField();
		// only digits may be typed into the value field
		txtInput.addKeyListener(new KeyAdapter() 
                {
                  public void keyTyped(KeyEvent e) 
                  {
                    // Consumes every typed character that is not a decimal digit, so minus signs
                    // and letters never reach the field; pasted text does not pass through
                    // keyTyped, which is why Apply still parses inside a catch.
                    if (!("0123456789".indexOf(e.getKeyChar()+"") >= 0) )
                    {
                      e.consume();
                    }
                  }
                }
            );
		GridBagConstraints txtGridbg = new GridBagConstraints();
		txtGridbg.insets = new Insets(0, 110, 5, 15);	    	        	    
		txtGridbg.ipadx = 50;
		txtGridbg.gridy = 0;
		txtGridbg.gridx = 1;
		txtGridbg.weightx = 0.1;
		txtGridbg.anchor = GridBagConstraints.WEST;
		panel.add(txtInput, txtGridbg);

		JLabel textLabel2 = new JLabel();
		textLabel2.setText("Sorted By : ");
		GridBagConstraints scopegbc = new GridBagConstraints();
		scopegbc.anchor = GridBagConstraints.WEST;
		scopegbc.gridx = 0;
		scopegbc.gridy = 1;
		panel.add(textLabel2, scopegbc);	
		
        graphNameCombo = new JComboBox();
        // Fills arrPanelGraphNames from gnameList; when that list is null or empty the array
        // passed to the setter, if any, is kept.
        convertListToArray();
        
        if(arrPanelGraphNames != null)
          graphNameCombo.setModel(new DefaultComboBoxModel(arrPanelGraphNames));
        else
        {
        	if(Start.debugLevel>0)
        	 Log.debugLogAlways(className, "createUpperPanel", "", "", "arrPanelGraphNames is null");
        }
        
        if(graphPanelObj != null && graphPanelObj.getPanelProperties() != null && getSortedByGraphName() != null && getShowTopOrBottom()!=null){
        	// Apply stores -1 in whichever of the two counts is not in use, so a bottom value of
        	// -1 means the panel last showed top values. For example, topN 10 with bottomN -1
        	// prefills "10".
        	if(graphPanelObj.getPanelProperties().getBottomNValue() == -1)//means showed top values
        	 txtInput.setText(""+graphPanelObj.getPanelProperties().getTopNValue());
        	else
            txtInput.setText(""+graphPanelObj.getPanelProperties().getBottomNValue());
        	
        	String sortByGraphName =  getSortedByGraphName();
        	if(Start.debugLevel >0)
            Log.debugLogAlways(className, "createUpperPanel", "", "", "sortByGraphName = "+ sortByGraphName + " TopOrBottom = "+ getShowTopOrBottom());
        	// On a non-editable JComboBox, selecting an item that is not in its list leaves the
        	// current selection unchanged.
        	combo.setSelectedItem(getShowTopOrBottom());
            graphNameCombo.setSelectedItem(sortByGraphName);
        }
        
        graphNameCombo.addActionListener(this); 
	    GridBagConstraints graphNameComboGbc = new GridBagConstraints();
	    graphNameComboGbc.insets = new Insets(0, 5, 5, 0);
	    graphNameComboGbc.anchor = GridBagConstraints.WEST;	    	        	    
	    graphNameComboGbc.gridy = 1;
	    graphNameComboGbc.gridx = 1;
	    panel.add(graphNameCombo, graphNameComboGbc);
	    
	    return panel;
	}
	
    //copies the graph names of gnameList into arrPanelGraphNames
    private String[] convertListToArray(){
    	try{
    	// A null or empty list returns the current array unchanged, which may be null and is then
    	// reported by createUpperPanel.
    	if(gnameList ==  null || gnameList.size() ==0){
    		if(Start.debugLevel>0)
    		  Log.debugLogAlways(className, "convertListToArray", "", "", "gnameList is either null or size is zero");
    		return arrPanelGraphNames;
    	}
    	// Each call allocates a fresh array sized to the list, replacing any array set earlier
    	// through the setter.
    	arrPanelGraphNames = new String[gnameList.size()];
    	for(int i=0;i<gnameList.size();i++)
    		arrPanelGraphNames[i] = gnameList.get(i);
    	return arrPanelGraphNames;
    	}catch(Exception e){
    	Log.stackTraceLog(className, "convertListToArray", "", "", "Exception = ", e);
    	return arrPanelGraphNames;
    	}
    }

    public GraphUniqueKeyDTO getSelectedGraphDTO(){ 	return selectedGraphUniqueKeyDTO;  }
    public void setSelectedGraphDTO(GraphUniqueKeyDTO selectedGraphUniqueKeyDTO){ this.selectedGraphUniqueKeyDTO = selectedGraphUniqueKeyDTO;  }
	/**
     * To add apply and cancel buttons at bottom of dialogbox
     * @return the button panel
     */
    private JPanel createLowerBtnPanel(){
    	
    	JPanel panel = new JPanel(new BorderLayout(1,1));
	    JPanel btnPanel = new JPanel();
	    panel.add(btnPanel);
	    GridBagLayout layout = new GridBagLayout();
	    layout.columnWidths = new int[] {0, 7};
	    btnPanel.setLayout(layout);
	    btnPanel.setBackground(NSColor.leftPanelcolor());	
	    JButton applyBtn = new JButton("Apply");
	    applyBtn.addActionListener(new ActionListener() {
	       public void actionPerformed(final ActionEvent e) {
	    	   // Blank input is rejected before parsing; the dialog stays open so the user can
	    	   // type a value.
	    	   if(txtInput.getText().trim().equals("")){
	    			JOptionPane.showMessageDialog(null, "Please enter value in the text field.", "", JOptionPane.INFORMATION_MESSAGE);
	    			return;
	    	   }
	    	   
	    	   int nValue;
	    	   try{
	    		   // Only digits can be typed, but a digit string beyond the int range, such as
	    		   // "99999999999", still throws here and shows the message.
	    		   nValue = Integer.parseInt(txtInput.getText());
	    	   }catch(NumberFormatException ex){
	    			JOptionPane.showMessageDialog(null, "Please enter a valid number in the text field.", "", JOptionPane.INFORMATION_MESSAGE);
	    			return;
	    	   }
	    	   
	    	   // Requires graphPanelObj and its panel properties to be non-null; the panel type is
	    	   // set before either count is written.
	    	   graphPanelObj.getPanelProperties().setPanelType((byte) 32); 
	    	   // Writing the chosen count and -1 into the other one keeps exactly one of top and
	    	   // bottom active, the rule createUpperPanel relies on when prefilling.
	    	   if(combo.getSelectedItem().toString().equalsIgnoreCase("Top")){
	    		   graphPanelObj.getPanelProperties().setTopNValue(nValue);
	    		   graphPanelObj.getPanelProperties().setBottomNValue(-1);
	    		   combo.setSelectedIndex(0);
	    	   }
	    	   else{
	    		   graphPanelObj.getPanelProperties().setBottomNValue(nValue);
	    		   graphPanelObj.getPanelProperties().setTopNValue(-1);		   
	    		   combo.setSelectedIndex(1);
	    	   }
	    	   
	    	   // Records the applied choices in this object so a later dialog built with the same
	    	   // object can prefill them.
	    	   setShowTopOrBottom(combo.getSelectedItem().toString());
	    	   setSortedByGraphName(graphNameCombo.getSelectedItem() == null ? null : graphNameCombo.getSelectedItem().toString());
	    	   // The view is rebuilt for the panel's own current index, so the properties written
	    	   // above must already be set.
	    	   graphPanelObj.changeToTabuLarView(graphPanelObj.getPanelProperties().getCurGraphPanelIndex()); 
	    	   // Hiding the dialog ends the blocking setVisible call in showDialog, which then
	    	   // disposes it.
	    	   dialog.setVisible(false);
		   }
       });
	    GridBagConstraints btnc = new GridBagConstraints();
	    btnc.ipady = -5;
	   
	    btnc.fill = GridBagConstraints.BOTH;
	    btnc.insets = new Insets(0, 0, 0, 10);
	    btnPanel.add(applyBtn, btnc);	   
	    
	    GridBagConstraints btnc2 = new GridBagConstraints();
	    btnc2.fill = GridBagConstraints.BOTH;
	    btnc2.ipady = -10;
	    btnc2.gridy = 0;
	    btnc2.gridx = 1;
	    // The later assignment wins, so Cancel sits in column 2 of row 0, to the right of Apply.
	    btnc2.gridx = 2;
        JButton cancelBtn =  new JButton("Cancel");
        cancelBtn.addActionListener(new ActionListener() {
	         public void actionPerformed(final ActionEvent e) {
		          // Cancel only hides the dialog; no panel property or stored choice is changed.
		          dialog.setVisible(false);
		     }
        });
  	    
        btnPanel.add(cancelBtn,btnc2);       
	    JLabel filler = new JLabel(" ");
	    // The blank labels on the south, west and east sides act as spacing around the centered
	    // button row.
	    panel.add(filler,BorderLayout.SOUTH);
	    
	    filler = new JLabel(" ");
	    panel.add(filler,BorderLayout.WEST);
	    
	    filler = new JLabel(" ");
	    panel.add(filler,BorderLayout.EAST);
	    
	    panel.setBackground(NSColor.leftPanelcolor());
	    return panel;
    }

	public void actionPerformed(ActionEvent event) {
		
	}

	public void keyPressed(KeyEvent event) {
		
	}

	public void keyReleased(KeyEvent event) {
		
	}

	public void keyTyped(KeyEvent event) {
		
	}
	


	public static int getWidth(int width)
	{
		// Scales a width laid out for a 1366-pixel-wide screen to the current screen width. For
		// example, 400 on a 1920-pixel screen gives 400 / 1366 * 1920 = 562.2, truncated to 562.
		return (int)((float)width/1366 * Toolkit.getDefaultToolkit().getScreenSize().width);
	}
	
}
