/*
 * Shows the details of one ActiveAlerts record in a dialog with a single Summary tab, as a
 * read-only table of name/value rows. createSummaryWindow drives the build: drawComponent makes
 * the tab pane, createSummeryTab places the table from createAlertDetailTable, and setTableProp
 * styles it and puts a ColumnRenderer on each column. Rows are filled in a fixed order, and
 * ColumnRenderer relies on row 0 being severity when it replaces that cell's text with one of the
 * icons given through setIcons. createPanel2 with getSeverityIcon lays out the same fields as
 * bold/italic label pairs instead of a table.
 */
package com.dorrerio.gui.client.Alert;

import com.dorrerio.gui.client.Start;
import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import pac1.Bean.AlertEx.ActiveAlerts;
import pac1.Bean.AlertEx.AlertUtility;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

public class AlertSummaryWindow extends JDialog {
	private JTabbedPane tabbedPane;
	private JPanel summeryTab;
	private JLabel labelForExtAlertsMail, labelForExtAlertsSMS,hostLbl, portLbl, severityLabel, severityLabelValue, labelType, typeText,
			ruleNameLabel, ruleNameLabelVal, labelTier, tierValue, labelServer, labelServerVal, labelInstance, labelInstanceVal, labelMessge,
			labelMessgeVal, labelTimeVal, labelTime;
	/**
	 * Gates logging: values above 2 log method entry, and values above 3 also log in setTableProp.
	 */
	private int debugLevel = 0;
	private String[] columnName = {"Details", "Values"};
	/**
	 * Read by ColumnRenderer and getSeverityIcon when cells or labels are built, so setIcons
	 * should be called before the window is shown; until then these are null and the severity cell
	 * shows no icon.
	 */
	private ImageIcon iconCritical, iconMajor, iconMinor, icoCapacity, icoNormal, icoBehavioral, icoBothActive;
	private ActiveAlerts activeAlerts;
	/**
	 * Tag passed to Log as the class name on every log call here.
	 */
	private final String className = "AlertInfo";
	/**
	 * Only the last group between separators sets the grouping size, so this groups by threes,
	 * e.g. 1234567.891 becomes "1,234,567.891".
	 */
	private DecimalFormat df = new DecimalFormat("##,##,##,##,###.###");
	
	/**
	 * Only stores the alert and debug level; nothing is drawn until createSummaryWindow is called.
	 */
	public AlertSummaryWindow(ActiveAlerts activeAlerts, int debugLevel) {
		Log.debugLogAlways(className, "constructor", "", "", " Constructor Called.");
		
		this.activeAlerts = activeAlerts;
		this.debugLevel = debugLevel;
	}
	
	public void createSummaryWindow() {
		setTitle("Alert Summary Window");
		// The title icon is resolved against the applet code base held in Start.urlCodeBase.
		setIconImage(Toolkit.getDefaultToolkit().getImage(ClientUtils.getURL("../images/logo_TitleIcon.png",Start.urlCodeBase)));
		drawComponent();
		setBackground(NSColor.rightPanelcolor());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Size is set before the location because the centering below reads getSize; e.g. on a
		// 1920x1080 screen a 500x350 dialog is placed at (710, 365).
		setSize(500, 350);
		setLocation(screenSize.width / 2 - getSize().width / 2, screenSize.height / 2 - getSize().height / 2);
		// Shown last, so the content pane, size and position are in place before the dialog first
		// appears.
		setVisible(true);
	}
	
	private void drawComponent() {
		if (debugLevel > 2) {
			Log.debugLogAlways(className, "drawComponent", "", "", "Method Called. ");
		}
		tabbedPane = new JTabbedPane();
		tabbedPane.setBackground(NSColor.rightPanelcolor());
		createSummeryTab();
		tabbedPane.addTab("Summary", summeryTab);
		setContentPane(tabbedPane);
	}
		
	//Create Text Panel
	private void createSummeryTab() {
		if (debugLevel > 2) {
			Log.debugLogAlways(className, "createSummeryTab", "", "", " Method Called. ");
		}
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.gridx = 0;
		
		summeryTab = new JPanel();
		summeryTab.setLayout(new GridBagLayout());
		summeryTab.setBackground(NSColor.rightPanelcolor());
		gbc.gridy = 0;
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		// The table sits in row 0 with no vertical weight.
		summeryTab.add(createAlertDetailTable(), gbc);
		
		// This blank filler in row 1 takes all extra height (weighty 1), which keeps the table
		// pinned to the top of the tab instead of centered.
		JLabel label = new JLabel(" ");
		gbc.gridy = 1;
		gbc.weighty = 1;
		gbc.insets = new Insets(0, 0, 0, 0);
		summeryTab.add(label, gbc);
	}
	
	private JTable createAlertDetailTable() {
		// With no alert the model gets zero rows but still two named columns, so an empty table is
		// shown.
		Object data[][]=null;
		data = new Object[0][0];
		if(activeAlerts != null) {
			data = new Object[11][2];
			data[0][0] = "Severity";
			// Row 0 must stay severity: ColumnRenderer swaps the text of row 0, column 1 for a
			// severity icon.
			data[0][1] = AlertUtility.getAlertSeverity(activeAlerts.getSeverity());
			
			data[1][0] = "Rule Name";
			data[1][1] = activeAlerts.getRuleName();
			
			data[2][0] = "Type";
			data[2][1] = AlertUtility.getAlertType(activeAlerts.getAlertType(), (byte) 0);
			
			data[3][0] = "Tier";
			data[3][1] = activeAlerts.getTier();
			
			data[4][0] = "Server";
			data[4][1] = activeAlerts.getServer();
			
			data[5][0] = "Instance";
			data[5][1] = activeAlerts.getInstance();
			
			data[6][0] = "Alert Time";
			data[6][1] = activeAlerts.getAlertTime();
			
			data[7][0] = "Alert Value";
			// A negative value is shown as a blank cell rather than a number.
			if(activeAlerts.getAlertGenValue() < 0) data[7][1] = "";
			else data[7][1] = getFormatted(activeAlerts.getAlertGenValue());
			
			data[8][0] = "Threshold Value";
			if(activeAlerts.getThresholdValue() < 0) data[8][1] = "";
			else data[8][1] = getFormatted(activeAlerts.getThresholdValue());

			data[9][0] = "Alert Status";
			data[9][1] = AlertUtility.getAlertStatus(activeAlerts.getEventType(), activeAlerts.getEventStatus());
			
			data[10][0] = "Message";
			data[10][1] = activeAlerts.getAlertMsg();
		}
		// Passes the same array the model keeps for its own use.
		MyTableModel myTableModel = new MyTableModel(data, columnName);
		JTable firstTable = new JTable(myTableModel);

		// Setting row Properties
		
		if (data != null) {
			// Installs colors, header style and the per-column renderer on the table.
			setTableProp(firstTable);
		}
		return firstTable;
		
	}
	
	private String getFormatted(Double d){
		// The value is first cut to three decimals by rptUtilsBean.convertTodecimal, then parsed
		// back and regrouped with df, so the text gets both the rounding and the thousands
		// separators.
		String s=rptUtilsBean.convertTodecimal(d, 3);
		return df.format(Double.parseDouble(s.toString()));
	}
	
	
	public JTable setTableProp(JTable table) {
		if (debugLevel > 3) {
			Log.debugLogAlways(className, "setTableProp", "", "", "method called. Table Name = " + table.getName());
		}
		table.setBackground(NSColor.tabelBackGroundColor());
		table.setSelectionForeground(NSColor.tableRowSelectionForeGroundColor());
		table.setSelectionBackground(NSColor.tableRowSelectionBackGroundColor());
		table.setFont(NSColor.mediumPlainFont());
		table.setGridColor(NSColor.rightPanelcolor());
		// Adds 10 pixels to the look-and-feel row height rather than setting a fixed height.
		table.setRowHeight(table.getRowHeight()+10);
		
		
		// setting header properties
		
		JTableHeader tableHeader = table.getTableHeader();
		tableHeader.setBackground(new Color(179, 198, 230));
		tableHeader.setForeground(NSColor.tableHeaderFgColor());
		// Reordering is off, so view column indexes match model indexes, which ColumnRenderer's
		// column checks depend on.
		tableHeader.setReorderingAllowed(false);
		tableHeader.setPreferredSize(new Dimension(100, 22));
		table.setTableHeader(tableHeader);
		
		String name = table.getName();
		
		TableColumn column = null;
		
		Object object = null;
		
		for (int i = 0; i < table.getColumnCount(); i++) {
			column = table.getColumnModel().getColumn(i);
			
			 // A renderer set on the column takes precedence over the class-based renderer that
			 // getColumnClass would otherwise select.
			 column.setCellRenderer(new ColumnRenderer());
			if (i == 0) {
				// The name column is held between 150 and 200 pixels; the value column takes the
				// remaining width.
				column.setMinWidth(150);
				column.setMaxWidth(200);
				
			}
		
		}
		
		return table;
		
	}
	
	//Create central panel
	private JPanel createPanel2() {
		if (debugLevel > 2) {
			Log.debugLogAlways(className, "createPanel2", "", "", " Method Called. ");
		}
		// One constraints object is reused for every add; GridBagLayout copies it on add, so a
		// field not reset for a row keeps its value from the previous row, e.g. the Server label
		// inherits insets (5,10,5,5) and fill NONE from the tier row.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 1;
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBackground(NSColor.leftPanelcolor());
		gbc = new GridBagConstraints();
		
		severityLabel = new JLabel("Severity");
		severityLabel.setBackground(NSColor.rightPanelcolor());
		severityLabel.setFont(new Font("serif", Font.BOLD, 16));
		gbc.insets = new Insets(5, 80, 5, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.01;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		panel.add(severityLabel, gbc);
		
		severityLabelValue = new JLabel("");
		// Requires activeAlerts to be non-null; unlike the table builder there is no null check
		// here.
		severityLabelValue.setText(AlertUtility.getAlertSeverity(activeAlerts.getSeverity()));
		severityLabelValue.setIcon(getSeverityIcon(activeAlerts.getSeverity()));
		severityLabelValue.setFont(new Font("serif", Font.ITALIC, 16));
		gbc.insets = new Insets(5, 10, 5, 5);
		gbc.gridx = 1;
		gbc.weightx = 99;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		panel.add(severityLabelValue, gbc);
		// Severity -1 hides the whole severity row; getSeverityIcon maps that value to an empty
		// icon.
		if(activeAlerts.getSeverity() == -1)
		{
			severityLabel.setVisible(false);
			severityLabelValue.setVisible(false);
		}
		
		ruleNameLabel = new JLabel("Rule Name");
		ruleNameLabel.setBackground(NSColor.rightPanelcolor());
		ruleNameLabel.setFont(new Font("serif", Font.BOLD, 16));
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0.01;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		panel.add(ruleNameLabel, gbc);
		
		ruleNameLabelVal = new JLabel(activeAlerts.getRuleName());
		ruleNameLabelVal.setFont(new Font("serif", Font.ITALIC, 16));
		gbc.insets = new Insets(5, 10, 5, 5);
		gbc.gridx = 1;
		gbc.weightx = 99;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		panel.add(ruleNameLabelVal, gbc);
		
		labelType = new JLabel("Type");
		labelType.setBackground(NSColor.rightPanelcolor());
		labelType.setFont(new Font("serif", Font.BOLD, 16));
		gbc.gridy = 2;
		gbc.insets = new Insets(5, 100, 5, 5);
		gbc.gridx = 0;
		gbc.weightx = 0.01;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		panel.add(labelType, gbc);
		
		typeText = new JLabel();
		typeText.setText(AlertUtility.getAlertType(activeAlerts.getAlertType(), (byte) 0));
		typeText.setFont(new Font("serif", Font.ITALIC, 16));
		gbc.insets = new Insets(5, 10, 5, 5);
		gbc.gridx = 1;
		gbc.weightx = 99;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		panel.add(typeText, gbc);
		
		
		labelTime = new JLabel("Time");
		labelTime.setBackground(NSColor.rightPanelcolor());
		labelTime.setFont(new Font("serif", Font.BOLD, 16));
		gbc.gridy = 3;
		gbc.insets = new Insets(5, 100, 5, 5);
		gbc.gridx = 0;
		gbc.weightx = 0.01;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		panel.add(labelTime, gbc);
		
		labelTimeVal = new JLabel(activeAlerts.getAlertTime());
		labelTimeVal.setFont(new Font("serif", Font.ITALIC, 16));
		gbc.insets = new Insets(5, 10, 5, 5);
		gbc.gridx = 1;
		gbc.weightx = 99;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		panel.add(labelTimeVal, gbc);
		
		labelTier = new JLabel("Tier");
		labelTier.setBackground(NSColor.rightPanelcolor());
		labelTier.setFont(new Font("serif", Font.BOLD, 16));
		gbc.gridy = 4;
		gbc.gridx = 0;
		gbc.weightx = 0.01;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.insets = new Insets(5, 100, 5, 5);
		panel.add(labelTier, gbc);
		
		tierValue = new JLabel(activeAlerts.getTier());
		tierValue.setFont(new Font("serif", Font.ITALIC, 16));
		gbc.gridx = 1;
		gbc.weightx = 99;
		gbc.insets = new Insets(5, 10, 5, 5);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		panel.add(tierValue, gbc);
		
		labelServer = new JLabel("Server");
		labelServer.setBackground(NSColor.rightPanelcolor());
		labelServer.setFont(new Font("serif", Font.BOLD, 16));
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.weightx = 0.01;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		panel.add(labelServer, gbc);
		
		labelServerVal = new JLabel(activeAlerts.getServer());
		labelServerVal.setFont(new Font("serif", Font.ITALIC, 16));
		gbc.insets = new Insets(5, 10, 5, 5);
		gbc.gridx = 1;
		gbc.weightx = 99;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		panel.add(labelServerVal, gbc);
		
		labelInstance = new JLabel("Instance");
		labelInstance.setBackground(NSColor.rightPanelcolor());
		labelInstance.setFont(new Font("serif", Font.BOLD, 16));
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.weightx = 0.01;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		panel.add(labelInstance, gbc);
		
		labelInstanceVal = new JLabel(activeAlerts.getInstance());
		labelInstanceVal.setFont(new Font("serif", Font.ITALIC, 16));
		gbc.insets = new Insets(5, 10, 5, 5);
		gbc.gridx = 1;
		gbc.weightx = 99;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		panel.add(labelInstanceVal, gbc);

		labelMessge = new JLabel("Message");
		labelMessge.setBackground(NSColor.rightPanelcolor());
		labelMessge.setFont(new Font("serif", Font.BOLD, 16));
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.weightx = 0.01;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		panel.add(labelMessge, gbc);
		
		labelMessgeVal = new JLabel(activeAlerts.getAlertMsg());
		labelMessgeVal.setFont(new Font("serif", Font.ITALIC, 16));
		gbc.insets = new Insets(5, 10, 5, 5);
		gbc.gridx = 1;
		gbc.weightx = 99;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		panel.add(labelMessgeVal, gbc);

		return panel;
		
	}
	
	//getSeverityIcon
	private ImageIcon getSeverityIcon(byte inSeverity) {
		// Maps severity 3, 2, 1 and 0 to critical, major, minor and normal; any other value gets a
		// blank ImageIcon rather than null.
		if(inSeverity == 3) return iconCritical;
		else if(inSeverity == 2) return iconMajor;
		else if(inSeverity == 1) return iconMinor;
		else if(inSeverity == 0) return icoNormal;
		else return new ImageIcon();
	}
	
	//Set Severity Icons
	public void setIcons(ImageIcon iconCritical, ImageIcon iconMajor, ImageIcon iconMinor, ImageIcon iconNormal) {
		this.iconCritical = iconCritical;
		this.iconMajor = iconMajor;
		this.iconMinor = iconMinor;
		this.icoNormal = iconNormal;
	}
	
	// CustomTableModel
	public class MyTableModel extends DefaultTableModel {
		
		private Object[] columnName = null;
		private Object[][] data = null;
		
		/**
		 * Keeps its own references to the arrays so getColumnName reads names straight from the
		 * array passed in.
		 */
		MyTableModel(Object[][] rowData, Object[] columnName) {
			super(rowData, columnName);
			data = rowData;
			this.columnName = columnName;
		}
		
		public String getColumnName(int column) {
			return columnName[column].toString();
		}
		
		/**
		 * Column 1 is reported as ImageIcon, but each column already has a ColumnRenderer, so this
		 * class does not choose the renderer here.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if(columnIndex == 1)
			{
				return ImageIcon.class;
			}
			
			return String.class;
		}
		
		public void moveRow(int start, int end, int to) {
			super.moveRow(start, end, to);
			fireTableCellUpdated(getRowCount(), 2);
		}
		
		/**
		 * Every cell is read-only.
		 */
		public boolean isCellEditable(int row, int col) {
			return false;
		}
		
	}// end of CustomTableModel
	
	/**
	 * One instance is set on each column, and the label it returns is reused for every cell in
	 * that column, so per-cell state such as the icon has to be reset on each call.
	 */
	class ColumnRenderer extends DefaultTableCellRenderer {
		boolean flag = false;
		boolean iteration = true;
		
		public ColumnRenderer() {
			
		}
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			String text = null;
			
			Component cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			JLabel cellLabel = (JLabel) cellComponent;
			// The tooltip is taken before the severity text is cleared below, so the severity cell
			// still shows its name on hover.
			cellLabel.setToolTipText(cellLabel.getText());
			if (!isSelected) {
				cellComponent.setBackground(getBackground());
				{
					
					// Unselected rows alternate light blue on even indexes and white on odd ones;
					// selected rows keep the table's selection colors.
					if (row % 2 == 0) {
						cellComponent.setBackground(new Color(217, 226, 243));
					} else
						cellComponent.setBackground(new Color(255, 255, 255));
				}
				
			}
			
			cellLabel.setHorizontalAlignment(SwingConstants.LEFT);
			
			if (column == 0) {
				cellLabel.setFont(NSColor.largeFont());
			}
			
			// The severity cell shows the icon instead of the text
			if(column == 1 && row == 0)
			{
				ImageIcon icon = null;
		    	text = cellLabel.getText();
		    	// Matches the severity name case-insensitively; a name outside the four known ones
		    	// leaves the icon null, and the text is still cleared, so the cell shows nothing.
		    	if(text.equalsIgnoreCase("Critical"))
		    		icon = iconCritical;
		    	else 
		    		if(text.equalsIgnoreCase("Major"))
		    			icon = iconMajor;
		    	else if(text.equalsIgnoreCase("Minor"))
		    		icon = iconMinor;
		    	else if(text.equalsIgnoreCase("Normal"))
		    		icon = icoNormal;
		    	
		    	cellLabel.setIcon(icon);
		    	cellLabel.setText("");
			}else
			{
				// Clears any severity icon left on the reused label from an earlier row-0 paint.
				cellLabel.setIcon(new ImageIcon());
			}
			
			return cellComponent;
			
		}

	}
	
	public static void main(String[] args) {
		// Builds the dialog with an empty ActiveAlerts and debug level 3, without calling
		// setIcons.
		AlertSummaryWindow aiw = new AlertSummaryWindow(new ActiveAlerts(), 3);
		aiw.createSummaryWindow();
	}
}
