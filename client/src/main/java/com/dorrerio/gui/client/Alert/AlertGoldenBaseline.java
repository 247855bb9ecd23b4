/*
 * Lets a user assign a named gold event day to single days of one month at a time, then hands the
 * result back to a baseline configuration. showGoldBaselineWindow builds a modal dialog with Apply
 * and Cancel buttons above a month navigator and a three-column table. mapGoldDaysInTable fills
 * that table with one row per day and gives each row its own combo box editor, whose choices
 * depend on whether the day is past or still to come. Existing assignments come from a map keyed
 * by MM/dd/yyyy dates. On Apply, the table's third column is written back into that same map
 * before it is passed to setGoldMappedEvent. The setters for the map, the event day names and the
 * baseline-request flag must be called before the window is shown, because building the UI and the
 * rows reads them.
 */
package com.dorrerio.gui.client.Alert;

import com.dorrerio.gui.client.Start;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import net.sourceforge.jdatepicker.impl.JDatePanelImpl;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;
import net.sourceforge.jdatepicker.impl.UtilDateModel;

import org.jdesktop.swingx.JXButton;

import pac1.Bean.AlertEx.CustomEventDay;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

/**
 * Serves as the action listener for the Apply, Cancel and Map buttons and tells them apart by
 * action command in actionPerformed.
 */
public class AlertGoldenBaseline implements ActionListener {
	private String className = "AlertGoldenBaseline";
	/**
	 * Supplies icons, layout constraints and the setGoldMappedEvent target; the first constructor
	 * creates its own, and the second reuses the caller's.
	 */
	AlertBaselineConfig alertBaselineConfig = null;

	private int debugLevel = 0;
	private String testRunNumber;
	private JDialog alertGoldDialog = null;
	/**
	 * Pattern read by CustomDateFormatter when it is created; the map keys use the same form but
	 * are built from their own literal pattern and from string concatenation.
	 */
	private String  strDateFormat = "MM/dd/yyyy";
	private JTable goldenTabel;
	private GoldBaseModel goldModel;
	private Object[] tableColumnName = {"Day Name", "Day", "Gold Day"};
	private JTextField monthName = null;
	private String[] months = { "January", "February", "March", "April","May", "June", "July", "August", "September", "October", "November", "December" };
	/**
	 * Zero-based month index, 0 for January to 11 for December, used both to pick from months and
	 * as the Calendar.MONTH value when building rows.
	 */
	private int monthInxed = 0;
	private TimeSpinner mapYearSpinner = null;
	private JButton leftMonthButton = null;
	private JButton rightMonthButton = null;
	/**
	 * month and year record the month last laid out in the table and are updated only after a full
	 * build; Apply builds its date keys from them rather than from the navigator.
	 */
	private int month;
	private String year;
	private JTextField txtfutureDate;
	private JComboBox comboGoldBaseline;
	/**
	 * Set through setRequestFromBaseline; when false, the table gets no seed rows, the baseline
	 * combo holds only its placeholder, and Apply does nothing.
	 */
	private boolean isRequestFromBaseline = false;
	int baselineEventType;
	
	/**
	 * Static, so a value set through any instance is seen by every instance.
	 */
	private static String selectedEventDay;
	private ArrayList<CustomEventDay> arrGoldCustomDays = new ArrayList<CustomEventDay>();
	/**
	 * Maps a date string in MM/dd/yyyy form to an event day name; the setter stores the caller's
	 * map itself, so Apply's puts and removes are visible to whoever supplied it.
	 */
	private HashMap<String, String> hmGoldDaysAndDate = null;
	/**
	 * Event day names offered, after "Default", in the editors of days that isFutureDate treats as
	 * upcoming; it must be set before any such day is built.
	 */
	private String[] eventDaysName = null;
	/**
	 * One cell editor per table row, at index day of month minus one; rebuilt together with the
	 * rows in mapGoldDaysInTable and read by the table's getCellEditor override for column 2.
	 */
	List<TableCellEditor> editors = null;
	/**
	 * Copied from Start.nsServerDateTime at construction; getServerMonthAndYear splits it to
	 * choose the starting month.
	 */
	private String nsServerDateTime;
	
	/**
	 * Always logs, whatever the debug level, and builds a fresh AlertBaselineConfig from the title
	 * and test run number; the map argument is not kept, so existing assignments still have to be
	 * given through setArrGoldDaysAndData.
	 */
	public AlertGoldenBaseline(String goldenTitle, String trNumber, int debugLevel, HashMap<String, String> hmGoldBaseline) {
		Log.debugLogAlways(className, "AlertGoldenBaseline", "", "", "Constructor Called. baselineConfigTitle = " + goldenTitle+", trNumber = "+trNumber + ", debugLevel = " + debugLevel);
		alertBaselineConfig = new AlertBaselineConfig(goldenTitle, trNumber);
		this.testRunNumber = trNumber;
		this.debugLevel = debugLevel;
		nsServerDateTime = Start.nsServerDateTime;
	}		
	
	/**
	 * Reuses the caller's configuration object, logs only above level 2 and stores the event type;
	 * the test run number stays null on this path.
	 */
	public AlertGoldenBaseline(String goldenTitle, AlertBaselineConfig alertBaselineConfig, int debugLevel, int baselineEventType) {
        if(debugLevel > 2)
                Log.debugLogAlways(className, "AlertGoldenBaseline", "", "", "Constructor Called. baselineConfigTitle = " + goldenTitle + ", debugLevel = " + debugLevel);
        this.alertBaselineConfig = alertBaselineConfig;
        this.debugLevel = debugLevel;
        this.baselineEventType = baselineEventType;
        nsServerDateTime = Start.nsServerDateTime;
	}
	
	/**
	 * Builds the dialog, fills the table for the starting month, sizes and centres it, then shows
	 * it. Because createDialog returns a modal dialog, setVisible blocks until the dialog is
	 * closed, and only then does the method set the pane's value and return.
	 */
	public JOptionPane showGoldBaselineWindow() {
        if(debugLevel > 2)
                Log.debugLogAlways(className, "showWindow", "", "", "Method Called.");
        JOptionPane alertGoldPanel = new JOptionPane(new BorderLayout());                                                                // creating JOptionPane with BorderLayout
        // Discards the message and button components the option pane created for itself, so only
        // the panels added below are shown.
        alertGoldPanel.removeAll();                                                              // Removing all
        alertGoldPanel.setBackground(NSColor.leftPanelcolor());                                 // Setting background color
        alertGoldDialog = alertGoldPanel.createDialog("Alert Gold Baseline Day ");// Creating dialog

        alertGoldDialog.setBackground(NSColor.leftPanelcolor());                                  // Setting background color

        // Must run before mapGoldDaysInTable, since it creates the table model, the year spinner
        // and the starting month index that the row builder reads.
        JPanel componentPanel = createGoldBaselineUI();                                                 // Creating component panel
        JScrollPane scrollPane = new JScrollPane(componentPanel);                                                   // Putting into scroll pane
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
    
        alertGoldPanel.add(scrollPane, BorderLayout.CENTER);                                                 // Adding component panel on Center Side
        alertGoldPanel.add(createBottomButtonPanel(), BorderLayout.NORTH);                                // Adding Buttons Panel
        
        // Replaces any rows the table was seeded with by one row per day of the starting month.
        mapGoldDaysInTable();

        // Needs the dialog created above; the window takes 40 percent of screen width and 85
        // percent of screen height.
        setScreenSize(40, 85);
       
        alertGoldDialog.setResizable(true);
        alertGoldDialog.setFocusable(true); 
        alertGoldDialog.setVisible(true);

        alertGoldPanel.setValue(true);

        return alertGoldPanel;
	}
	
	/**
	 * Stacks the month navigator over the scrolled day table inside a titled panel.
	 */
	private  JPanel createGoldBaselineUI() {
        if(debugLevel > 3)
                Log.debugLogAlways(className, "createGoldBaselineUI", "", "", "Method Called.");

        JPanel baselineUIPanel = new JPanel(new GridBagLayout());
        baselineUIPanel.setBorder(BorderFactory.createTitledBorder("Gold Baseline"));
        baselineUIPanel.setBackground(NSColor.leftPanelcolor());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        GridBagConstraints gridBagConstraintsPre = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
                
        gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 0, 0, 1.0);
        // The navigator gets vertical weight 0.7 and the table 0.2, which decides how spare height
        // is shared between them.
        gridBagConstraints.weighty = 0.7;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        gridBagConstraints.fill = GridBagConstraints.BOTH ;
        
        JPanel goldUIPanel = createGoldBaselinePanel();
        baselineUIPanel.add(goldUIPanel, gridBagConstraints);
        
        gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 0, 1, 1.0);
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(5, 10, 0, 10);
       
        JTable goldTable = createGoldenBaselineTablePanel();
        JScrollPane scrollPane = createBaselineScrollPane(goldTable);
        baselineUIPanel.add(scrollPane, gridBagConstraints);
        
        return baselineUIPanel;
	}
	
	@SuppressWarnings("serial")
	private JPanel createGoldBaselinePanel() {
        JPanel goldPanel = new JPanel(new GridBagLayout());
        goldPanel.setBackground(NSColor.leftPanelcolor());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        GridBagConstraints gridBagConstraintsPre = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        
        gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 0, 0, 0.0);
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        leftMonthButton = new JButton("<<");
        leftMonthButton.addActionListener(new ActionListener(){
        	@Override
			public void actionPerformed(ActionEvent e) {
				// Steps back one month while above January. A click at January leaves the index at
				// 0 and disables this button instead. The forward button is re-enabled on each
				// step back so that December can be left again.
				if (monthInxed >= 1) {
					rightMonthButton.setEnabled(true);
					monthInxed--;
					monthName.setText(months[monthInxed]);
				} else if (monthInxed <= 1) {
					monthInxed = 0;
					leftMonthButton.setEnabled(false);
				}
				// Rebuilds the rows and their editors for the month now shown, even when the index
				// did not change.
				mapGoldDaysInTable();
			}
        });
        goldPanel.add(leftMonthButton, gridBagConstraints);
        
        gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 1, 0, 0.0);
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        monthName = new JTextField(months[0]);
        // The server month is one-based, so 1 is subtracted to get the zero-based index; a month
        // field of 3 shows months[2], March, and sets monthInxed to 2.
        monthName.setText(months[this.getServerMonthAndYear(0) - 1]);
        monthInxed = this.getServerMonthAndYear(0) - 1;
        monthName.setFont(new Font("Gorgia", Font.PLAIN, 14));
        monthName.setEditable(false);
        monthName.setBackground(Color.WHITE);
        monthName.setPreferredSize(new Dimension(75, 25));
        goldPanel.add(monthName, gridBagConstraints);
        
        gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 2, 0, 0.0);
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        // The year comes from this spinner's getYear string wherever rows are built or checked;
        // the spinner is not editable as text.
        mapYearSpinner = new TimeSpinner("yyyy");
        mapYearSpinner.setEditable(false);
        mapYearSpinner.spinnerForTime.setFont(new Font("Gorgia", Font.PLAIN, 12));
        goldPanel.add(mapYearSpinner, gridBagConstraints);
        
        gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 3, 0, 0.0);
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		rightMonthButton = new JButton(">>");
		rightMonthButton.addActionListener(new ActionListener(){
        	@Override
			public void actionPerformed(ActionEvent e) {
				// Steps forward while the index is 10 or less, so the last step lands on 11,
				// December; a click at December keeps 11 and disables this button.
				if (monthInxed <= 10) {
					leftMonthButton.setEnabled(true);
					monthInxed++;
					monthName.setText(months[monthInxed]);
				} else if (monthInxed > 10) {
					monthInxed = 11;
					rightMonthButton.setEnabled(false);
				}
				mapGoldDaysInTable();
			}
        });
		goldPanel.add(rightMonthButton, gridBagConstraints);
		
        gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 4, 0, 0.9);
        gridBagConstraints.insets = new Insets(5, 10, 0, 5);
        goldPanel.add(new JLabel("  "), gridBagConstraints);
		return goldPanel;
	}
	
	/**
	 * Splits the server date-time at the first space, then splits the date part at slashes. It
	 * returns the second field for index 1, the third for index 2, and the first for 0 or any
	 * other value. The string must hold that many numeric fields, or the split or parseInt throws.
	 */
	private int getServerMonthAndYear(int index){
		String month = nsServerDateTime.split(" ")[0];
		String splitMonth[] = month.split("/");
		if(debugLevel > 3)
			Log.debugLogAlways(className, "getServerMonthAndYear", "", "", "Server Month = " + splitMonth[0]);
		if(index == 1)
			return Integer.parseInt(splitMonth[1]);
		else if(index == 2)
			return Integer.parseInt(splitMonth[2]);
		return Integer.parseInt(splitMonth[0]);
	}
	
	/**
	 * Builds a row for picking one date and one baseline: a date label, a date picker whose text
	 * field is placed in its own cell, a baseline combo box and a Map button.
	 */
	private JPanel createGoldBaselinePanel1() {
		if(debugLevel > 3)
			Log.debugLogAlways(className, "createGoldBaselinePanel", "", "", "Method Called.");

		JPanel mapPanel = new JPanel(new GridBagLayout());
		mapPanel.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		GridBagConstraints gridBagConstraintsPre = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		
		gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 0, 0, 0.0);
		gridBagConstraints.insets = new Insets(7, 10, 10, 5);
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		JLabel jlbdate = new JLabel("Date");
		jlbdate.setFont(new Font("Gorgia", Font.PLAIN, 12));
		mapPanel.add(jlbdate, gridBagConstraints);

		gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 1, 0, 0.0);
        gridBagConstraints.ipady = 5;
		gridBagConstraints.insets = new Insets(5, 0, 0, 5);
		txtfutureDate = new JTextField(10);
		// This placeholder field only provides a width to measure, and it is replaced below by the
		// picker's own field; with a width of 70, the picker's text width is set to 80.
		txtfutureDate.setSize(new Dimension(70,10));
		
		UtilDateModel model = new UtilDateModel();
		
		ImageIcon buttonIcon = alertBaselineConfig.datePicker;
		JDatePanelImpl impl = new JDatePanelImpl(model); // if required add properties to set.

		impl.jbuttonHeight = buttonIcon.getIconHeight();
		impl.jbuttonWidth = buttonIcon.getIconWidth();
		impl.jtxtWidth = txtfutureDate.getWidth()+10;
		impl.setTxtPrefferdSize = true;
		impl.isTextFieldEditable = true;							
		impl.buttonImage = buttonIcon;
		
		JDatePickerImpl datePicker = new JDatePickerImpl(impl,new CustomDateFormatter());
		// From here on txtfutureDate is the picker's formatted field, the one validateFutureDate
		// reads.
		txtfutureDate = datePicker.formattedTextField; 										// getting textfield access and set in our text field.
		datePicker.setBackground(NSColor.leftPanelcolor());
		txtfutureDate.setFont(new Font("Gorgia", Font.PLAIN, 12));
		// Drops any typed character other than a digit or a slash, so typing can only produce
		// date-like text.
		txtfutureDate.addKeyListener(new KeyAdapter() {
			  public void keyTyped(KeyEvent e) {
				  String strValidChar = "0123456789/";
				  if(strValidChar.indexOf(""+e.getKeyChar()) < 0)
					  e.consume();
			  }
		});
		
		mapPanel.add(txtfutureDate,gridBagConstraints);
		
		gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 2, 0, 0.0);
		gridBagConstraints.insets = new Insets(7, -80, 0, 5);
		mapPanel.add(datePicker, gridBagConstraints);
		
		gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 3, 0, 0.0);
		gridBagConstraints.insets = new Insets(7, 20, 0, 0);
		JLabel jlbBaseName = new JLabel("Baseline");
		jlbBaseName.setFont(new Font("Gorgia", Font.PLAIN, 12));
		mapPanel.add(jlbBaseName, gridBagConstraints);
		
		gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 4, 0, 0.1);
		gridBagConstraints.insets = new Insets(5, 5, 0, 5);
		
        String[] eventDayNames = {"--Select Event Day--"};
		
		JComboBox comboBoxName = null;
		
		// The combo lists custom event day names only for a baseline request with a non-empty
		// list; otherwise it holds just the placeholder at index 0, which validateFutureDate
		// rejects.
		if(isRequestFromBaseline){
			if(arrGoldCustomDays != null && arrGoldCustomDays.size() > 0)
				eventDayNames = getCustomEventNames(arrGoldCustomDays);
		}
        
		comboGoldBaseline = new JComboBox(eventDayNames);
		comboGoldBaseline.setFont(new Font("Gorgia", Font.PLAIN, 12));
		comboGoldBaseline.setPreferredSize(new Dimension(150,23));
		mapPanel.add(comboGoldBaseline, gridBagConstraints);
		
		gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 5, 0, 0.0);
		gridBagConstraints.insets = new Insets(5, 10, 0, 5);
		gridBagConstraints.fill = GridBagConstraints.NONE;
		JXButton jbtnMap = new JXButton("Map",alertBaselineConfig.selectedIco);
		jbtnMap.setFont(new Font("Gorgia", Font.PLAIN, 12));
		jbtnMap.setIconTextGap(10);
		// This class's actionPerformed receives the MAP_GOLD_BASELINE command from this button.
		jbtnMap.addActionListener(this);
		jbtnMap.setActionCommand("MAP_GOLD_BASELINE");
		jbtnMap.setMargin(new Insets(0, 4, 0, 4));
		mapPanel.add(jbtnMap, gridBagConstraints);
		
		gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints, 6, 0, 0.9);
		gridBagConstraints.insets = new Insets(5, 10, 0, 5);
		mapPanel.add(new JLabel("  "), gridBagConstraints);
		
		return mapPanel;
	}
	
	/**
	 * Returns the placeholder at index 0 followed by each event day name in list order, so an
	 * n-entry list gives n+1 entries; an empty list gives only the placeholder, and null gives
	 * null.
	 */
	private String[] getCustomEventNames(ArrayList<CustomEventDay> arrGoldCustomDaysTemp){
		if(debugLevel > 2)
			Log.debugLogAlways(className, "getBaselineNames", "", "", "Method Called. arrGoldCustomDays = " + arrGoldCustomDaysTemp);
        String eventDaysName[] = null;
        if(arrGoldCustomDaysTemp != null){
        	eventDaysName = new String[arrGoldCustomDaysTemp.size() + 1];
        	eventDaysName[0] = "--Select Event Day--";
			for(int itr=0;itr<arrGoldCustomDaysTemp.size();itr++){
				eventDaysName[itr + 1] = arrGoldCustomDaysTemp.get(itr).getEventDay();
			}
        }
        return eventDaysName;
	}
	
	/**
	 * Same shape built from a map's keys: index 0 is the placeholder, and indexes 1 to n take the
	 * keys in the map's iteration order. The first loop pass writes the placeholder without
	 * advancing the iterator, which is why all n keys still fit. An empty map never enters the
	 * loop, so its one slot stays null.
	 */
	private String[] getCustomEventNames1(HashMap<String, String> hmGoldBL){
		if(debugLevel > 2)
			Log.debugLogAlways(className, "getBaselineNames", "", "", "Method Called. hmGoldBL = " + hmGoldBL);
        String eventDaysName[] = null;
        if(hmGoldBL != null){
        	Set<String> keys = hmGoldBL.keySet();
        	eventDaysName = new String[hmGoldBL.size() + 1];
			Iterator<String> iterator = keys.iterator();
			int itr = 0;
			while(iterator.hasNext()){
				if(itr == 0){
					eventDaysName[itr] = "--Select Event Day--";
				}else{
					eventDaysName[itr] = iterator.next();
				}
				itr++;
			}
        }
        return eventDaysName;
	}

	/**
	 * Builds the Apply and Cancel buttons, which send APPLY_MAP and CLOSE to actionPerformed and
	 * switch between bright and dim icons as the pointer enters and leaves.
	 */
	private JPanel createBottomButtonPanel(){
		if(debugLevel > 2)
				Log.debugLogAlways(className,"createBottomButtonPanel","","","Method Called.");
		JPanel applyCancelPanel = new JPanel(new GridBagLayout()); 
		applyCancelPanel.setBackground(NSColor.leftPanelcolor());  
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		GridBagConstraints gridBagConstraintsPre = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;                                             

		gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints,0,0,0.0);
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;                                                    
		JButton applyButton = NimbusLookAndFeelComp.generateNimbusButton();
		applyButton.setText("Apply");
		applyButton.setIcon(alertBaselineConfig.applyDimIco);
		applyButton.addActionListener(this);
		applyButton.setActionCommand("APPLY_MAP");
		applyButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
		applyButton.setIconTextGap(10);
		applyButton.setMargin(new Insets(0, 2, 0, 2)); 
		applyButton.addMouseListener(new MouseAdapter() {
		
			@Override
			public void mouseExited(MouseEvent arg0) {
				JButton btn = (JButton)arg0.getSource();
				btn.setIcon(alertBaselineConfig.applyDimIco); 
			}
			
			@Override
			public void mouseEntered(MouseEvent arg0) {
				JButton btn = (JButton)arg0.getSource();
				btn.setIcon(alertBaselineConfig.applyIco); 
			}
		});
		applyCancelPanel.add(applyButton, gridBagConstraints);
		
		gridBagConstraints = alertBaselineConfig.gridBagConstNoWeightY(gridBagConstraints,1,0,0.0);
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;                                               
		JButton cancelButton = NimbusLookAndFeelComp.generateNimbusButton();
		cancelButton.setText("Cancel");
		cancelButton.setIcon(alertBaselineConfig.cancelDimIco); 
		cancelButton.addActionListener(this);
		cancelButton.setActionCommand("CLOSE");
		cancelButton.setFont(new Font("Gorgia", Font.PLAIN, 12));
		cancelButton.addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseExited(MouseEvent arg0) {
				JButton btn = (JButton)arg0.getSource();
				btn.setIcon(alertBaselineConfig.cancelDimIco);
			}
			
			@Override
			public void mouseEntered(MouseEvent arg0) {
				JButton btn = (JButton)arg0.getSource();
				btn.setIcon(alertBaselineConfig.cancelIco);
			}
		});
		cancelButton.setMargin(new Insets(0, 2, 0, 2));
		applyCancelPanel.add(cancelButton, gridBagConstraints);
		
		return applyCancelPanel;
	}

	private JScrollPane createBaselineScrollPane(JTable jTable){
		if(debugLevel > 3)
				Log.debugLogAlways(className,"createBaselineScrollPane","","","Method Called.");
		JScrollPane scrollPane = new JScrollPane(jTable);
		scrollPane.setPreferredSize(new Dimension(200,470));
		return scrollPane;
	}

	int selectedRow = 0;
	/**
	 * Creates the model and a table whose column 2 editor is taken per row from editors. Seed rows
	 * come from getGoldBaselineData only for a baseline request, and a null array gives an empty
	 * model. Seed rows carry four values against three column names, and the model keeps only the
	 * first three of each.
	 */
	private JTable createGoldenBaselineTablePanel(){
		if(debugLevel > 3)
			Log.debugLogAlways(className, "createGoldenBaselineTablePanel", "", "", "Method Called.");
		Object[][] data = null;
		if(isRequestFromBaseline){
			data = getGoldBaselineData();
		}
		goldModel = new GoldBaseModel(data, tableColumnName);
		goldenTabel = new JTable(goldModel) {  
		    public TableCellEditor getCellEditor(int row, int column) {  
		        // Column reordering is turned off in setTableProp, so view and model indexes agree
		        // here; editors must hold an entry for every row before a column 2 cell is edited.
		        int modelColumn = convertColumnIndexToModel( column );  
		        
		        // The "Gold Day" column uses a per-row combo box editor
		        if (modelColumn ==  2) 
		            return editors.get(row);
		        else
		            return super.getCellEditor(row, column);  
		    }  
		};
		goldenTabel.setName("GOLD_EVENT_TABLE");
		setTableProp(goldenTabel);  
	    setColumnRenderer(goldenTabel, goldModel); 
	    goldModel.fireTableDataChanged();
		return goldenTabel;
	}
	
	/**
	 * Rebuilds the table for the month in monthInxed and the spinner's year, clearing all rows
	 * first. A year outside the local current year plus or minus one shows an error and leaves the
	 * table empty. Each day gets a row of weekday name, day number and either the event already
	 * mapped to that date or "Default". Each row also gets a combo editor: a past day can only
	 * keep or clear its mapping, while an upcoming day may pick "Default" or any name in
	 * eventDaysName.
	 */
	private void mapGoldDaysInTable(){
		if(debugLevel > 3)
			Log.debugLogAlways(className, "mapGoldDaysInTable", "", "", "Method Called.");
		removeAllRowsFromTable();
		// Years are checked against the local clock; with a local year Y, only Y-1, Y and Y+1
		// pass.
		if(!((Integer.parseInt(mapYearSpinner.getYear()) >= Calendar.getInstance().get(Calendar.YEAR) - 1)
				&& (Integer.parseInt(mapYearSpinner.getYear()) <= Calendar.getInstance().get(Calendar.YEAR) + 1))){
			JOptionPane.showMessageDialog(null, "Please select year between "+(Calendar.getInstance().get(Calendar.YEAR) - 1)+" to "+(Calendar.getInstance().get(Calendar.YEAR) + 1) +" map gold special days.", "Error Message", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		GregorianCalendar gregorianCalendar = new GregorianCalendar(Integer.parseInt(mapYearSpinner.getYear()), monthInxed, 1);
		// getActualMaximum gives the real length of that month, so February yields 28 or 29
		// depending on the year.
		int daysInMonth = gregorianCalendar.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
		Calendar calendar = new GregorianCalendar();
		calendar.set(GregorianCalendar.YEAR, Integer.parseInt(mapYearSpinner.getYear()));
		calendar.set(Calendar.MONTH, monthInxed);
		Object cellValue[] = { "", "", "" };
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] days = dfs.getWeekdays();
		editors = new ArrayList<TableCellEditor>(daysInMonth);
		for (int i = 0; i < daysInMonth; i++) {
			// Setting only the day field on a calendar already moved to the chosen year and month
			// yields each day in turn; its weekday and MM/dd/yyyy text are read from it.
			calendar.set(Calendar.DATE, i + 1);
			String selBaseline = "Default";
			if(hmGoldDaysAndDate != null){
				SimpleDateFormat da = new SimpleDateFormat("MM/dd/yyyy"); 
				String currDate = da.format(calendar.getTime());
        		Set<String> daysSet = hmGoldDaysAndDate.keySet();
        		Iterator<String> itr = daysSet.iterator();
        		// Looks for the key equal to this day's text; a match replaces "Default" both as
        		// the cell value and as the second combo choice.
        		while(itr.hasNext()){
        			String currStr = itr.next();
        			if(currStr.equals(currDate)){
        				selBaseline = hmGoldDaysAndDate.get(currStr);
        				break;
        			}
        		}
			}
			// Past days offer "Default" plus their current mapping, if any, so no new event can be
			// put on a day already gone.
			if(!isFutureDate(i)){
				String[] eventDayNames = null; 
				if(!selBaseline.equals("Default")){
					eventDayNames = new String[2];
					eventDayNames[0] = "Default";
					eventDayNames[1] = selBaseline;
				}else{
					eventDayNames = new String[1];
					eventDayNames[0] = "Default";										
				}
				JComboBox goldBase = new JComboBox(eventDayNames);
				DefaultCellEditor dce = new DefaultCellEditor(goldBase);
				editors.add(dce);
			}else{
				// The choice array is one longer than eventDaysName, with "Default" first and the
				// names shifted up by one.
				String[] eventDayNames = new String[eventDaysName.length+1];
				for(int itr=0;itr<eventDayNames.length;itr++){
					if(itr == 0){
						eventDayNames[0] = "Default";
					}else{
						eventDayNames[itr] = eventDaysName[itr-1];
					}
				}
				JComboBox goldBase = new JComboBox(eventDayNames);	
				DefaultCellEditor dce = new DefaultCellEditor(goldBase);
				editors.add(dce);
			}
			
			// getWeekdays is indexed by Calendar's DAY_OF_WEEK, one for Sunday to seven for
			// Saturday, so the name matches the day.
			Object[] addRow = {days[calendar.get(Calendar.DAY_OF_WEEK)], i + 1, selBaseline};
			goldModel.addRow(addRow);
		}
		// Recorded only after a full build, so Apply can turn row indexes back into dates.
		month = monthInxed;
		year = mapYearSpinner.getYear();
	}
	
	/**
	 * Takes a zero-based day index in the shown month and reports whether that day is today or
	 * later by the local clock. These count as past: a month before the current one in the current
	 * or an earlier year, any day of an earlier year, and any day before today in the current
	 * month. If today is the 15th, indexes 0 to 13 (the 1st to the 14th) are past and index 14 is
	 * not.
	 */
	private boolean isFutureDate(int dayOfMonth){
		if(Integer.parseInt(mapYearSpinner.getYear()) <= Calendar.getInstance().get(Calendar.YEAR) && monthInxed < Calendar.getInstance().get(Calendar.MONTH))
			return false;
		else if((Integer.parseInt(mapYearSpinner.getYear()) == Calendar.getInstance().get(Calendar.YEAR) && monthInxed == Calendar.getInstance().get(Calendar.MONTH))){
			if((dayOfMonth) < (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1)) 
				return false;
		}
		else if(Integer.parseInt(mapYearSpinner.getYear()) < Calendar.getInstance().get(Calendar.YEAR))
			return false;
		
		return true;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if(command.equals("MAP_GOLD_BASELINE")){
			// No action for this command.
		}else if(command.equals("APPLY_MAP")){
			// Apply works only for a baseline request; otherwise the dialog stays open and nothing
			// is saved. When no map was given, the dialog closes without saving.
			if(isRequestFromBaseline){
				if(hmGoldDaysAndDate != null){
					int rowCount = goldModel.getRowCount();
					for(int itr=0;itr<rowCount;itr++){
						String strDate = "";
						
						String currMonth = "";
						// Row order equals day order, so the row index and the recorded month give
						// the key: month index 2 and row 4 give "03/05/" followed by the recorded
						// year, the same MM/dd/yyyy text that mapGoldDaysInTable matched on.
						if(month < 9)
							currMonth = "0"+(month+1);
						else
							currMonth = (month+1) + "";
						
						if(itr < 9)
							strDate = currMonth + "/"+ 0+(itr+1) + "/"+ year;
						else
							strDate = currMonth + "/"+ (itr+1) + "/"+ year;
						
						// A named event replaces any entry for that date and "Default" removes it,
						// so the map ends up holding only real assignments, at most one per date.
						String action = goldModel.getValueAt(itr, 2).toString();
						if(!action.equals("Default")){
							if(hmGoldDaysAndDate.get(strDate) == null){
								hmGoldDaysAndDate.put(strDate, action);
							}else{
								hmGoldDaysAndDate.remove(strDate);
								hmGoldDaysAndDate.put(strDate, action);
							}
						}else{
							if(hmGoldDaysAndDate.containsKey(strDate))
								hmGoldDaysAndDate.remove(strDate);
						}
					}
					
					// Hands the edited map to the configuration; if the year check emptied the
					// table, no row is read and the map goes back unchanged.
					alertBaselineConfig.setGoldMappedEvent(hmGoldDaysAndDate);
				}
				alertGoldDialog.dispose();
			}
		}
		else if(command.equals("CLOSE")){
			alertGoldDialog.dispose();
		}
	}
	
	/**
	 * Stores into the static field shared by all instances.
	 */
	public void setSelectedEventDay(String strSelectedEventDay){
		selectedEventDay = strSelectedEventDay;
	}
	
	/**
	 * Must be set before the window is built, because it decides the seed rows, the baseline combo
	 * names and whether Apply saves.
	 */
	public void setRequestFromBaseline(boolean isRequestFromBaseline){
		this.isRequestFromBaseline = isRequestFromBaseline;
	}
	
	/**
	 * Checks the single-date row: the text must be non-empty, a real baseline rather than the
	 * placeholder at index 0 must be chosen, and the date converted by rptUtilsBean must not lie
	 * before the current moment. Each failure shows its own error dialog and returns false.
	 */
	private boolean validateFutureDate(){
		if(debugLevel > 3)
			Log.debugLogAlways(className, "validateFutureDate", "", "", "method called.");
		String futureDate = txtfutureDate.getText();
		if(futureDate.equals("")){
			JOptionPane.showMessageDialog(null, "Please provide future date.", "message", JOptionPane.ERROR_MESSAGE);
			return false;
		}else if(comboGoldBaseline.getSelectedIndex() == 0){
			JOptionPane.showMessageDialog(null, "Please select a baseline to map.", "message", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		long currDateTime = System.currentTimeMillis();
		long dateToMilliSec = rptUtilsBean.convertDateToMilliSec(futureDate);
		if(currDateTime > dateToMilliSec){
			JOptionPane.showMessageDialog(null, "Date is not valid. Please provide future date to map.", "message", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
	
	/**
	 * Table model over the three columns; only column 2, the gold day, can be edited, which is
	 * what lets the per-row combo editors open.
	 */
	public class GoldBaseModel extends DefaultTableModel{
		private Object[] columnName = null;
		private Object[][] data = null;
		GoldBaseModel(Object[][] data, Object[] columnName ){
			super(data, columnName);
			// These copies back getColumnName; the rows shown live in the superclass's data
			// vector, which addRow and removeRow change.
			this.data = data;
			this.columnName = columnName;
		}
		
		@Override
		public String getColumnName(int columnIndex) {
			return columnName[columnIndex].toString();
		}
		
		/**
		 * ColumnRenderer is installed on every column in setTableProp, so these classes do not
		 * choose the renderer used for display.
		 */
		public Class getColumnClass(int columnIndex) {
			if(columnIndex == 1)
				return ImageIcon.class;
			else
				return String.class;
		}
		
		public void setData(Object[][] data){
			this.data = data;
			this.fireTableDataChanged();
		}
		
		public boolean isCellEditable(int row, int column) {
	    	if(column == 2)
	    		return true;
	    	else 
	    		return false;
		  }
	}
	
	 /**
	  * Draws body cells with a tooltip of the cell text, light blue on even rows and white on odd
	  * rows unless selected, and right-aligns column 1, the day number.
	  */
	 class ColumnRenderer extends DefaultTableCellRenderer {  
		 
       public ColumnRenderer() {  
           super();  
       }  
       
       public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
    	   Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
           JLabel cell = (JLabel)component;
           cell.setToolTipText(cell.getText());
           // The renderer component is reused for every cell, so each unselected call sets a
           // background explicitly; otherwise the color from the previous cell would carry over.
           if(!isSelected){
        	   component.setBackground(this.getBackground());
               if((row%2) == 0){
            	   component.setBackground(new Color(217,226,243));
               }else{
            	   component.setBackground(new Color(255,255,255));
               }
           }
           
           cell.setHorizontalAlignment(SwingConstants.LEFT);
           if(column == 0){
        	   cell.setHorizontalAlignment(SwingConstants.LEFT);
           }
           if(column == 1){
        	   cell.setHorizontalAlignment(SwingConstants.RIGHT);
           }
           return component;
       }  
  }	
	
	 /**
	  * Gives only column 0 a HeaderRenderer; the other headers keep the default renderer.
	  */
	 public void setColumnRenderer(JTable greensToolTipTable, GoldBaseModel greensModel){  
	       Log.debugLog(className, "setColumnRenderer", "", "", "method called");  
	       greensToolTipTable.getColumnModel().getColumn(0).setHeaderRenderer(new HeaderRenderer(greensToolTipTable.getTableHeader(), 0));  
	  }  
	  /**
	   * Draws a header cell by delegating to the table header's default renderer, so it looks like
	   * the other headers, including the centring and font set in setTableProp.
	   */
	  class HeaderRenderer implements TableCellRenderer {
          private static final long serialVersionUID = 1L;
          public HeaderRenderer(JTableHeader tableHeader, int sortColumn){  
                // Each construction adds another click listener to the header it is given; the
                // listener maps the click position to a model column index.
                tableHeader.addMouseListener(new MouseAdapter(){  
                      
					@Override  
                      public void mouseClicked( MouseEvent e ){  
                        JTableHeader thisHeader = (JTableHeader)e.getSource();   
                        JTable table = thisHeader.getTable();  
                        TableColumnModel columnModel = table.getColumnModel();  
                        int columnModelIndex = columnModel.getColumnIndexAtX(e.getX());  
                        int column = table.convertColumnIndexToModel( columnModelIndex );  
                  }  
             });  
          }  
	        @Override  
	        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {  
	              JLabel label = (JLabel)table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);   
	              return label;  
	        }  
   }
	 
	/**
	 * Styles the table and its header, turns off column reordering, shows a hand cursor over the
	 * editable column 2, and sets each column's renderer and width limits. It must run after the
	 * model has its columns, since it walks jtbl.getColumnCount().
	 */
	public JTable setTableProp(JTable jtbl) {
		if(debugLevel > 3)
			Log.debugLogAlways(className, "setTableProp", "", "", "method called. Table Name = " + jtbl.getName());
		jtbl.setBackground(NSColor.tabelBackGroundColor());
		jtbl.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());// setting font color whenever row is selected
		jtbl.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor()); // setting background whenever row is selected
		jtbl.setBorder(BorderFactory.createLineBorder(Color.black));
   		jtbl.setFont(new Font("Gorgia", Font.PLAIN, 12));
		jtbl.setGridColor(NSColor.rightPanelcolor());
		// Adds 10 pixels to the default row height, which gives the combo box editors room.
		jtbl.setRowHeight(jtbl.getRowHeight() + 10);
		JTableHeader tabel_header = jtbl.getTableHeader();
		tabel_header.setBackground(new Color(179,198,230)); // setting header color
		tabel_header.setForeground(NSColor.tableHeaderFgColor());
		((DefaultTableCellRenderer) jtbl.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		((DefaultTableCellRenderer) jtbl.getTableHeader().getDefaultRenderer()).setFont(NSColor.mediumPlainFont());
		// With reordering off, view column indexes match model indexes, which the column 2 checks
		// here and in getCellEditor rely on.
		tabel_header.setReorderingAllowed(false);
		tabel_header.setPreferredSize(new Dimension(100, 22));

		jtbl.setTableHeader(tabel_header);
	
		jtbl.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				JTable source = (JTable) evt.getSource();
				String	name = source.getName();
			}
		});
        
		jtbl.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
		   public void mouseMoved(MouseEvent e) {
			   JTable source = (JTable) e.getSource();
			   String	name = source.getName();
			   
			   int col = source.columnAtPoint(new Point(e.getX(), e.getY()));
			   // Column 2 is the only editable column, so the hand cursor marks where a click
			   // opens an editor.
			   if(col == 2)
				   source.setCursor(new Cursor(Cursor.HAND_CURSOR));
			   else
				   source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		   }
		});
		
		String name =  jtbl.getName();
		boolean mapBaseline = false;
	  	 for (int i = 0; i < jtbl.getColumnCount(); i++) {
	  		TableColumn column = jtbl.getColumnModel().getColumn(i);
	  		column.setCellRenderer(new ColumnRenderer());
	  		
	  		 if(i == 0){
				column.setMaxWidth(125);
				column.setMinWidth(250);
	  		 }	 if(i == 1){
	  			// Keeps the day number column between 50 and 100 pixels wide.
	  			column.setMaxWidth(100);
	  			column.setMinWidth(50); 
	  			}
	  		 }
		return jtbl;
	}
	

	 /**
     * This method is used to Remove All Rows from table
     */
    private void removeAllRowsFromTable(){
        // Removing from the last index down keeps the indexes of the rows not yet removed
        // unchanged.
        int rowCount = goldModel.getRowCount();
        for(int itr=rowCount-1; itr>=0; itr--) //Removing All Rows from the table.
            goldModel.removeRow(itr);//Removing row from model.
    }

	/**
	 * Converts between the date picker's text and its value using strDateFormat, read when the
	 * formatter is created. Parsing yields a Date, while formatting expects a Calendar and turns
	 * null into an empty string.
	 */
	class CustomDateFormatter extends JFormattedTextField.AbstractFormatter {

		private String datePattern = strDateFormat;
		private SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);

		@Override
		public Object stringToValue(String text) throws ParseException {
			return dateFormatter.parseObject(text);
		}

		@Override
		public String valueToString(Object value) throws ParseException {
			if (value != null) {
				Calendar cal = (Calendar) value;
				return dateFormatter.format(cal.getTime());
			}

			return "";
		}

	}

	/**
	 * Turns the custom event days into table rows, keeping only those with a positive future date.
	 * A first pass counts them so the array has exactly that size, and a second pass fills it.
	 * Each row holds an empty string, then "Default" if the entry is first in the list or "-"
	 * otherwise, then the date as MM/dd/yyyy, then the event day name. With future dates of zero,
	 * a and b for three entries, two rows result and neither is marked "Default". Returns null
	 * when the list is null or empty.
	 */
	private Object[][] getGoldBaselineData() {
		if(debugLevel > 2)
			Log.debugLogAlways(className, "getGoldBaselineData", "", "", "method called.");

		Object eventDay[][] = null;
		if(arrGoldCustomDays != null && arrGoldCustomDays.size() > 0){
			int validCount = 0;
			for(int itr=0;itr<arrGoldCustomDays.size();itr++){
				if(arrGoldCustomDays.get(itr).getFutureDate() > 0)
					validCount++;
			}
			eventDay = new Object[validCount][4];
			int jtr=0;
			for(int itr=0;itr<arrGoldCustomDays.size();itr++){
				CustomEventDay currCED = arrGoldCustomDays.get(itr);
				if(currCED.getFutureDate() > 0){
					eventDay[jtr][0] = "";
					if(itr == 0)
						eventDay[jtr][1] = "Default";
					else
						eventDay[jtr][1] = "-";
					
					eventDay[jtr][2] = getFormatedDate(currCED.getFutureDate(), "MM/dd/yyyy");
					eventDay[jtr][3] = currCED.getEventDay(); 
					jtr++;
				}
			}
		}
		return eventDay;
	}
	
	/**
	 * Formats epoch milliseconds with the given pattern in the default time zone.
	 */
	private String getFormatedDate(long milliSecTime, String pattern){
		if(debugLevel > 2)
			Log.debugLogAlways(className, "getFormatedDate", "", "", "method called.");
		java.util.Date resultdate = new Date(milliSecTime);
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(resultdate);
	}

	/**
	 * Supplies the entries for the seed rows and the single-date combo; it only takes effect if
	 * set before the window is built.
	 */
	public void setArrGoldCustomDays(ArrayList<CustomEventDay> arrGoldCustomDays) {
			this.arrGoldCustomDays = arrGoldCustomDays;
	}
	
	/**
	 * @param hmGoldDaysAndDate the hmGoldDaysAndDate to set
	 */
	public void setArrGoldDaysAndData(HashMap<String, String> hmGoldDaysAndDate) {
		// Keeps the caller's map itself; it seeds each day's current mapping and receives Apply's
		// changes.
		this.hmGoldDaysAndDate = hmGoldDaysAndDate;
	}
	
	/**
	 * Supplies the names that mapGoldDaysInTable offers on upcoming days; the array is stored as
	 * given.
	 */
	public void setArrEventDayName(String eventDaysName[]) {
		this.eventDaysName = eventDaysName;
	}
	
	/**
	 * Sizes the dialog as percentages of the screen, centres it, then lifts it 10 pixels. On a
	 * 1920 by 1080 screen with 40 and 85, this gives 768 by 918 at x 576 and y 71. It must be
	 * called after alertGoldDialog exists.
	 */
	public void setScreenSize(int widthPercent, int heightPercent){
        if(debugLevel > 2)
                Log.debugLogAlways(className, "setScreenSize", "", "", "method called.");
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();

        int dialogWidth = (dimension.width * widthPercent) / 100;
        int dialogHeight = (dimension.height * heightPercent) / 100;

        int loc_x = (dimension.width - dialogWidth) / 2;
        int loc_y = (dimension.height - dialogHeight) / 2;

        alertGoldDialog.setSize(dialogWidth, dialogHeight);
        alertGoldDialog.setLocation(loc_x, loc_y-10);
	}
	
	/**
	 * Shows the dialog on its own through the first constructor, with no map and no baseline
	 * request; Start.nsServerDateTime must already hold a server date-time, because the starting
	 * month is parsed from it.
	 */
	public static void main(String[] args) {
		AlertGoldenBaseline alertGoldenBaseline = new AlertGoldenBaseline("", "", 1, null);
		alertGoldenBaseline.showGoldBaselineWindow();
	}
}
