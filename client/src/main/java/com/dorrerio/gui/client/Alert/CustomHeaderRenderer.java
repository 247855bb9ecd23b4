/*
 * Renders the header row of a table whose first two columns are delete actions, replacing their
 * titles with icons and explanatory tooltips. Each header cell is first drawn by the table
 * header's default renderer, and this class then edits the label it returns. Icon URLs are built
 * once in the constructor from the applet code base.
 */
package com.dorrerio.gui.client.Alert;

import com.dorrerio.gui.client.Start;

import java.awt.Component;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class CustomHeaderRenderer implements TableCellRenderer {
private static final long serialVersionUID = 1L;
	
	String urlCodeBaseForIcons = Start.urlCodeBase.toString()+"../../images/Alert/";
	URL url1;
	URL url2;
	
public CustomHeaderRenderer() {
	try {
		url1 = new URL(urlCodeBaseForIcons+"delete_icon.png");
		url2 = new URL(urlCodeBaseForIcons+"alertdelete.png");
	} catch (MalformedURLException e) {
		// A malformed URL is only printed, and the url fields stay null.
		e.printStackTrace();
	};
}
@Override
public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	// Assumes the header's default renderer returns a JLabel; any other component type makes this
	// cast throw ClassCastException.
	JLabel headerLabel =  (JLabel)table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	// Other columns keep their title as the tooltip.
	headerLabel.setToolTipText(headerLabel.getText());
	
	if(column == 0){
		headerLabel.setText("");
		headerLabel.setIcon(new ImageIcon(url1));
		headerLabel.setToolTipText("Delete all maintenance record without generating baseline data.");
	}
	if(column == 1){
    	headerLabel.setText("");
    	headerLabel.setToolTipText("Delete maintenance record and generating baseline data.");
    	headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
    	headerLabel.setIcon(new ImageIcon(url2));
    	headerLabel.setSize(new Dimension(16,16));
    }
	
	
	return headerLabel;
}
}
