/*
 * Renders cells for a table whose first two columns are delete actions: column 0 and column 1 show
 * fixed icons with explanatory tooltips instead of their values, and any other column shows its
 * text left-aligned. Unselected rows alternate light blue and white. The two icon URLs are built
 * once in the constructor from the applet code base.
 */
package com.dorrerio.gui.client.Alert;

import com.dorrerio.gui.client.Start;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class CustomCellRenderer extends DefaultTableCellRenderer{

	/**
	 * Icon location is two directories above the code base URL held in Start.urlCodeBase.
	 */
	String urlCodeBaseForIcons = Start.urlCodeBase.toString()+"../../images/Alert/";
	URL url1;
	URL url2;
	
	boolean flag = false;
	boolean iteration = true;
	public  CustomCellRenderer(){
		try {
			url1 = new URL(urlCodeBaseForIcons+"delete_icon.png");
			url2 = new URL(urlCodeBaseForIcons+"alertdelete.png");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		};
	}
	public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column){
		
				
		Component cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		JLabel cellLabel = (JLabel)cellComponent;

		cellLabel.setToolTipText(cellLabel.getText());
		if(!isSelected){
			cellComponent.setBackground(getBackground());{
		 if (row % 2 == 0) 
			cellComponent.setBackground(new Color(217, 226, 243));
		 else  
			cellComponent.setBackground(new Color(255,255,255));
		}

	}
	
    cellLabel.setHorizontalAlignment(SwingConstants.LEFT);
    // The renderer label is reused across cells, so the icon is cleared here before the
    // column-specific branches set it again.
    cellLabel.setIcon(null);
    
    if(column == 0){
    	flag = true;
    	iteration = true;
    	cellLabel.setText("");
    	cellLabel.setToolTipText("Delete maintenance schedule but keep the schedule effective.");
    	cellLabel.setHorizontalAlignment(SwingConstants.CENTER);
    	// A new ImageIcon is built from the URL each time this cell is painted.
    	cellLabel.setIcon(new ImageIcon(url1));
    }
    
    if(column == 1){
    	cellLabel.setText("");
    	cellLabel.setToolTipText("Delete maintenance schedule and make the schedule in-effective.");
    	cellLabel.setHorizontalAlignment(SwingConstants.CENTER);
    	cellLabel.setIcon(new ImageIcon(url2));
    	cellLabel.setSize(new Dimension(16,16));
    	
    	
    }
    
   return cellComponent;
	}

	
	}
