package com.dorrerio.gui.client.Alert;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;
import pac1.Bean.Log;
import pac1.Bean.NSColor;

/* * @Brief : This Class used to create Baseline Config panels */
public class AlertBaselineConfig implements ActionListener, ListSelectionListener {

	private String className = "AlertBaselineConfig";
	private JTable specialDayTable;
	private MyTableModel model2;
	private String[] specialDayColumnName = { "", "Day Type", "Override Day(s)" };
	private int debugLevel = 0;
	public ImageIcon datePicker;

	private String[] weekDayName = { "--Select Day Name--", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	private String[] months = { "--Select Month--", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
	private long serverTimeInMilis;

	/**
	 * Formats dates for the picker using strDateFormat, which is read once when the formatter is
	 * built.
	 */
	class CustomDateFormatter extends JFormattedTextField.AbstractFormatter {
		private SimpleDateFormat dateFormatter;
		private String datePattern = strDateFormat;

		public CustomDateFormatter() {
			dateFormatter = new SimpleDateFormat(datePattern);
		}

		@Override
		public Object stringToValue(String text) throws ParseException {
			return dateFormatter.parseObject(text);
		}

		@Override
		public String valueToString(Object value) throws ParseException {
			if (value != null) {
				// The value must be a Calendar, or the cast throws; null shows as an empty string.
				Calendar cal = (Calendar) value;
				return dateFormatter.format(cal.getTime());
			}
			return "";
		}
	}

	/**
	 * This class is used to make the cell of JTable uneditable
	 */
	public class MyTableModel extends DefaultTableModel {

		private Object[] columnName = null;
		private Object[][] data = null;

		/**
		 * Constructor of the class * @param data of the table * @param
		 * columnName of the table
		 */
		MyTableModel(Object[][] data, Object[] columnName) {
			super(data, columnName);
			this.data = data;
			this.columnName = columnName;
		}

		/**
		 * used to get the columnname * @param col index of the table
		 */
		@Override
		public String getColumnName(int col) {
			// Headers come from the array passed in, so column 0 shows an empty header.
			return (columnName[col]).toString();
		}

		/**
		 * used to set the images to the cells * @param col index of the table
		 */
		@Override
		public Class<?> getColumnClass(int col) {
			// Column 1 is reported as ImageIcon so the table draws icons there, and the other
			// columns as text.
			if (col == 1)
				return ImageIcon.class;
			else
				return String.class;
		}

		@Override
		// for updating the table
		public void moveRow(int start, int end, int to) {
			super.moveRow(start, end, to);
			fireTableCellUpdated(this.getRowCount(), 2);
		}

		/**
		 * used to make table uneditable
		 */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// No cell can be edited in the table; rows change only through the model.
			return false;
		}
	}

	private JPanel createCustomEventPanel() {
		if (debugLevel > 3)
			Log.debugLogAlways(className, "createCustomEventPanel", "", "", "method called.");
		customEventPanel = new JPanel(new GridBagLayout());
		customEventPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagConstraints ctemp = new GridBagConstraints();
		c1.anchor = GridBagConstraints.NORTHWEST;
		ctemp = gridBagConstNoWeightY(c1, 0, 0, 0.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		ctemp.fill = GridBagConstraints.HORIZONTAL;
		JLabel l1 = new JLabel("Name");
		l1.setFont(new Font("Gorgia", Font.PLAIN, 12));
		customEventPanel.add(l1, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 1, 0, 1.0);
		ctemp.ipady = 3;
		ctemp.insets = new Insets(0, 5, 0, 0);
		customeEventName = new JTextField(15);
		customeEventName.setToolTipText("Name must be less than 64 character");
		customeEventName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent event) {
				JTextField f = (JTextField) event.getSource();
				String s = "";
				s = s + event.getKeyChar();
				String specialChar = "$'|.,[]{}()#^+=;:?<>/@`~!&*%" + "\"";
				// Each typed character is checked alone. A listed special character is dropped,
				// and any other key is dropped once the text already holds 64 characters.
				if (specialChar.indexOf(s) >= 0)
					event.consume();
				else if (f.getText().length() > 63)
					event.consume();
			}
		});
		customEventPanel.add(customeEventName, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 2, 0, 0.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		JLabel l2 = new JLabel("Date");
		l2.setFont(new Font("Gorgia", Font.PLAIN, 12));
		customEventPanel.add(l2, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 3, 0, 0.0);
		ctemp.ipady = 3;
		ctemp.insets = new Insets(0, 5, 0, 0);
		customeEventDate = new JTextField(10);
		customeEventDate.setSize(new Dimension(70, 20));
		Calendar now = Calendar.getInstance();
		// The picker's initial date comes from the stored server time, not the local clock.
		now.setTimeInMillis(serverTimeInMilis);
		UtilDateModel dateModel = new UtilDateModel(now.getTime());
		ImageIcon icon = datePicker;
		JDatePanelImpl datePanel = new JDatePanelImpl(dateModel);
		// The datePicker icon field must be set before this panel is built, because its size is
		// read here. The local datePicker below hides that field.
		datePanel.jbuttonHeight = icon.getIconHeight();
		datePanel.jbuttonWidth = icon.getIconWidth();
		// The width read here comes from setSize above, since nothing is laid out yet, so
		// jtxtWidth is 70.
		datePanel.jtxtWidth = customeEventDate.getWidth();
		datePanel.setTxtPrefferdSize = true;
		datePanel.isTextFieldEditable = true;
		datePanel.buttonImage = icon;
		JDatePickerImpl datePicker = new JDatePickerImpl(datePanel, new CustomDateFormatter());
		// From here on the field refers to the picker's own formatted text field. The JTextField
		// built above is used only to supply a width.
		customeEventDate = datePicker.formattedTextField;
		datePicker.setBackground(NSColor.leftPanelcolor());
		customeEventDate.setToolTipText("Date must be in mm/dd/yyyy format");
		customeEventDate.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent event) {
				String s = "";
				s = s + event.getKeyChar();
				String numericChar = "0123456789/";
				// Only digits and '/' pass, which keeps typed input in the mm/dd/yyyy shape.
				if (numericChar.indexOf(s) >= 0) {
				} else {
					event.consume();
				}
			}
		});
		// The field starts empty even though the date model already holds the server time.
		datePicker.formattedTextField.setText("");
		// Adding the picker's text field to this panel takes it out of the picker, because a Swing
		// component has only one parent. The picker added below then shows only its button.
		customEventPanel.add(customeEventDate, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 4, 0, 0.0);
		// The -70 left inset matches the 70 px text width set above and pulls the picker button
		// back by that amount.
		ctemp.insets = new Insets(2, -70, 0, 0);
		customEventPanel.add(datePicker, ctemp);
		// Each option panel starts hidden, and only the one matching the selected day type is
		// meant to be shown.
		customEventPanel.setVisible(false);

		return customEventPanel;
	}

	private JComboBox comboWeekDay = null;
	private JComboBox comboWeekDayOMP = null;
	private JComboBox comboWeekDayOYP = null;
	private JComboBox comboDayOfMonth = null;
	private JComboBox comboWeekDayName = null;
	private JComboBox comboMonth = null;
	private JComboBox comboMonthOYP = null;
	private JComboBox comboWeekDayOMName = null;
	private JTextField customeEventName = null;
	private JTextField customeEventDate = null;
	private JPanel customEventPanel;
	private JPanel dateOfMonthPanel;
	private JPanel weekDayOfMonthPanel;
	private JPanel dayOfYearPanel;
	private JPanel weekDayOfYearPanel;

	private JPanel createDayOfYear() {
		if (debugLevel > 3)
			Log.debugLogAlways(className, "createDayOfYear", "", "", "method called.");
		dayOfYearPanel = new JPanel(new GridBagLayout());
		dayOfYearPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagConstraints ctemp = new GridBagConstraints();
		c1.anchor = GridBagConstraints.NORTH;
		ctemp = gridBagConstNoWeightY(c1, 0, 0, 0.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		ctemp.fill = GridBagConstraints.NONE;
		comboMonth = new JComboBox(months);
		comboMonth.setFont(new Font("Gorgia", Font.PLAIN, 12));
		comboMonth.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				JComboBox monthName = (JComboBox) event.getSource();
				// Index 0 is the placeholder, so the current day list is left as it is.
				if (monthName.getSelectedIndex() != 0) {
					// Combo index 1 to 12 becomes Calendar month 0 to 11 in year 1. Year 1 is not
					// a leap year, so February always yields 28 days and a 29th is never offered.
					// Example: index 2 gives month 1 and 28 days; index 1 gives 31.
					GregorianCalendar ob = new GregorianCalendar(1, monthName.getSelectedIndex() - 1, 1);
					int daysInMonth = ob.getActualMaximum(Calendar.DAY_OF_MONTH);
					// Rebuilding the list drops whatever day was picked before, so the day must be
					// chosen after the month.
					comboWeekDay.removeAllItems();
					// Slot 0 keeps the placeholder, so the list holds daysInMonth + 1 items, for
					// example 32 for January.
					for (int i = 0; i <= daysInMonth; i++) {
						if (i == 0) {
							comboWeekDay.addItem("--Select Day--");
						} else {
							String dayAndTh = getOrdinalSuffixOf(i);
							comboWeekDay.addItem(dayAndTh);
						}
					}
				}
			}
		});
		dayOfYearPanel.add(comboMonth, ctemp);
		GregorianCalendar ob = new GregorianCalendar(1, 1, 1);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 1, 0, 1.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		// This local array hides the weekday-name field. It holds a placeholder plus 1st to 28th,
		// which matches February before any month is picked.
		String[] weekDayName = new String[29];
		for (int i = 0; i <= 28; i++) {
			if (i == 0) {
				weekDayName[0] = "--Select Day--";
			} else {
				String dayAndTh = getOrdinalSuffixOf(i);
				weekDayName[i] = dayAndTh;
			}
		}
		comboWeekDay = new JComboBox(weekDayName);
		comboWeekDay.setFont(new Font("Gorgia", Font.PLAIN, 12));
		dayOfYearPanel.add(comboWeekDay, ctemp);
		dayOfYearPanel.setVisible(false);
		return dayOfYearPanel;
	}

	private JPanel createWeekdayOMPanel() {
		if (debugLevel > 3)
			Log.debugLogAlways(className, "createWeekdayOMPanel", "", "", "method called.");
		weekDayOfMonthPanel = new JPanel(new GridBagLayout());
		weekDayOfMonthPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagConstraints ctemp = new GridBagConstraints();
		c1.anchor = GridBagConstraints.NORTH;
		ctemp = gridBagConstNoWeightY(c1, 0, 0, 0.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		ctemp.fill = GridBagConstraints.NONE;
		// Index 5 stands for the last such weekday of the month, not a fifth week.
		String[] week = { "--Select Week--", "1st", "2nd", "3rd", "4th", "last" };
		comboWeekDayOMP = new JComboBox(week);
		comboWeekDayOMP.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfMonthPanel.add(comboWeekDayOMP, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 1, 0, 0.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		// No local array exists here, so this combo gets the weekday-name field: a placeholder
		// plus Sunday to Saturday.
		comboWeekDayOMName = new JComboBox(weekDayName);
		comboWeekDayOMName.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfMonthPanel.add(comboWeekDayOMName, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 2, 0, 0.0);
		ctemp.insets = new Insets(3, 10, 0, 0);
		JLabel l2 = new JLabel("of every month");
		l2.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfMonthPanel.add(l2, ctemp);
		weekDayOfMonthPanel.setVisible(false);
		return weekDayOfMonthPanel;
	}

	private JPanel createWeekdayOYearPanel() {
		if (debugLevel > 3)
			Log.debugLogAlways(className, "createWeekdayOYearPanel", "", "", "method called.");
		weekDayOfYearPanel = new JPanel(new GridBagLayout());
		weekDayOfYearPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagConstraints ctemp = new GridBagConstraints();
		c1.anchor = GridBagConstraints.NORTH;
		ctemp = gridBagConstNoWeightY(c1, 0, 0, 0.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		ctemp.fill = GridBagConstraints.NONE;
		String[] week = { "--Select Week--", "1st", "2nd", "3rd", "4th", "last" };
		comboWeekDayOYP = new JComboBox(week);
		comboWeekDayOYP.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfYearPanel.add(comboWeekDayOYP, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 2, 0, 1.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		comboWeekDayName = new JComboBox(weekDayName);
		comboWeekDayName.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfYearPanel.add(comboWeekDayName, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 3, 0, 0.0);
		ctemp.insets = new Insets(3, 10, 0, 0);
		JLabel l2 = new JLabel("of");
		l2.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfYearPanel.add(l2, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 4, 0, 1.0);
		ctemp.insets = new Insets(0, 10, 0, 0);
		comboMonthOYP = new JComboBox(months);
		comboMonthOYP.setFont(new Font("Gorgia", Font.PLAIN, 12));
		weekDayOfYearPanel.add(comboMonthOYP, ctemp);
		weekDayOfYearPanel.setVisible(false);
		return weekDayOfYearPanel;
	}

	private JPanel createDOMPanel() {
		if (debugLevel > 3)
			Log.debugLogAlways(className, "createDOMPanel", "", "", "method called.");
		dateOfMonthPanel = new JPanel(new GridBagLayout());
		dateOfMonthPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagConstraints ctemp = new GridBagConstraints();
		c1.anchor = GridBagConstraints.NORTH;
		ctemp = gridBagConstNoWeightY(c1, 0, 0, 1.0);
		ctemp.ipady = 3;
		ctemp.insets = new Insets(0, 10, 0, 0);
		// Only days 1 to 28 are offered, which every month has, plus the placeholder at index 0.
		String[] weekDayName = new String[29];
		for (int i = 0; i <= 28; i++) {
			if (i == 0) {
				weekDayName[0] = "--Select Day--";
			} else {
				String dayAndTh = getOrdinalSuffixOf(i);
				weekDayName[i] = dayAndTh;
			}
		}
		comboDayOfMonth = new JComboBox(weekDayName);
		comboDayOfMonth.setFont(new Font("Gorgia", Font.PLAIN, 12));
		dateOfMonthPanel.add(comboDayOfMonth, ctemp);
		c1 = ctemp;
		ctemp = gridBagConstNoWeightY(c1, 1, 0, 1.0);
		ctemp.ipady = 3;
		ctemp.insets = new Insets(3, 10, 0, 0);
		JLabel l1 = new JLabel("of every month");
		l1.setFont(new Font("Gorgia", Font.PLAIN, 12));
		dateOfMonthPanel.add(l1, ctemp);
		dateOfMonthPanel.setVisible(false);
		return dateOfMonthPanel;
	}

	private JTable createSpecialDayTable() {
		if (debugLevel > 3)
			Log.debugLogAlways(className, "createSpecialDayTable", "", "", "method called.");
		Object[][] data1 = null;
		// The null data array gives a model with no rows; rows are added later.
		model2 = new MyTableModel(data1, specialDayColumnName);
		specialDayTable = new JTable(model2);
		specialDayTable.setName("SPECIAL_DAY_TABLE");
		setTableProp(specialDayTable);
		setColumnRenderer(specialDayTable, model2);
		model2.fireTableDataChanged();
		return specialDayTable;
	}

}
