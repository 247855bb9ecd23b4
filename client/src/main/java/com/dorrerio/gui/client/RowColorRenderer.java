package com.dorrerio.gui.client;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * PURPOSE: To render Row Color. It implements TableCellRenderer of Swing
 *
 */
class RowColorRenderer extends JLabel implements TableCellRenderer { //RowColorRenderer
	/**
	 * Stored but not read while rendering.
	 */
	boolean isBordered = true;

	public RowColorRenderer(boolean isBordered) {
		this.isBordered = isBordered;
		setOpaque(true); //MUST do this for background to show up.
	}

	/**
	 * The same label is reused for every cell. The cell value must be a Color, or the cast throws
	 * ClassCastException.
	 */
	public Component getTableCellRendererComponent(JTable table, Object color,
			boolean isSelected, boolean hasFocus, int row, int column) {
			setBackground((Color)color);
			setHorizontalAlignment(JLabel.CENTER);
		return this;
	}
} //end class RowColorRenderer
