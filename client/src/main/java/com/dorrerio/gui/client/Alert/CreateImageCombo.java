package com.dorrerio.gui.client.Alert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Panel holding a combo box whose items are the indexes 0..n-1. Each index selects an icon and a
 * caption from parallel arrays.
 */
public class CreateImageCombo extends JPanel {
	ImageIcon[] images = null;
	public String  imageText[];
	public JComboBox listComboBox;

	
	/**
	 * imageIcons must be at least as long as imgText. The given icons are changed: each gets its
	 * caption as description.
	 */
	public CreateImageCombo(ImageIcon[] imageIcons , String []imgText) {
		super(new BorderLayout());
		//Create a combo box with a custom renderer
		
		imageText = imgText;
		images = new ImageIcon[imgText.length];
		//create a list item array
		Integer[] intArray = new Integer[imgText.length];
		for (int i = 0; i < imageText.length; i++) {
			intArray[i] = new Integer(i);
			images[i] = imageIcons[i];
			if (images[i] != null) {
				images[i].setDescription(imageText[i]);
			}
		}
		listComboBox = new JComboBox<Integer>(intArray);
		ComboBoxRenderer renderer = new ComboBoxRenderer();
		listComboBox.setRenderer(renderer);
		// Up to 7 rows show before the popup scrolls.
		listComboBox.setMaximumRowCount(7);
		add(listComboBox, BorderLayout.PAGE_START);
		
	}

	//Renders an ImageIcon and its text for the index held
	//as the Integer value in a JComboBox
	class ComboBoxRenderer extends JLabel implements ListCellRenderer {
		//font for the option text when no image is available
		private Font TextFont;
		
		public ComboBoxRenderer() {
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(CENTER);
		}
		
		/*
		 * This method finds the image and text corresponding
		 * to the selected value and returns the label, set up
		 * to display the text and image.
		 */
		public Component getListCellRendererComponent(
				JList list,
				Object value,
				int index,
				boolean isSelected,
				boolean cellHasFocus) {
			//Get the selected index. (The index param isn't
			//always valid, so just use the value.)
			int selectedIndex = ((Integer)value).intValue();
			// index is -1 when drawing the closed combo's current value, so the list tooltip is
			// updated only for popup rows.
			if(index>-1)
				list.setToolTipText(imageText[index]);
			
			if (isSelected) {

				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			
			//Set the icon and text. If icon was null, say so.
			ImageIcon icon = images[selectedIndex];
			String itemText = imageText[selectedIndex];
			setIcon(icon);
			if (icon != null) {
				setText(itemText);
				setFont(list.getFont());
			} else {
				// A null icon is shown as italic caption text with a "(no image available)"
				// suffix.
				setOptionText(itemText+ "(no image available)",list.getFont());
			}
			
			return this;
		}
		
		//Set the font and text when no image was found.
		protected void setOptionText(String option, Font font) {
			// The italic font is derived once, from the first list font seen, and then reused.
			if (TextFont == null) {
				TextFont = font.deriveFont(Font.ITALIC);
			}
			setFont(TextFont);
			setText(option);
		}
	}
	
	public static void main(String args[]) {
	
	}
}
