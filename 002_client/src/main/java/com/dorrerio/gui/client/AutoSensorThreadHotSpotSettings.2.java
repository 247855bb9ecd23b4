package com.dorrerio.gui.client;

import com.dorrerio.netstorm.gui.java.client.common.ClientUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelListener;
import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.ParamInitializerDTO;
import pac1.Bean.TestRunDataType;

/**
 * Frame for filtering and downloading thread hotspot stack traces. It serves both the normal view
 * and the group-by view (isGBGui), and the two views differ in which controls are shown and where.
 */
public class AutoSensorThreadHotSpotSettings extends JFrame implements ActionListener, MouseMotionListener,
		TableModelListener, MouseListener
{
	private JTable dataTableForSrc2;
	private JPanel threadStackTracePanel;

	private static String className = "AutoSensorThreadHotSpotSettings";
	private JButton btnApplyFilter;
	private JButton btnResetFilter;
	private JButton btnGroupBy;

	private JComboBox comboDownloadOption;
	private JComboBox comboShowingNMinuteData;
	private JTextField txtSearchThreadStack;
	private JTextField txtFilterDepth;

	private JLabel lblBackButton = null;
	private JTextField ediatbleGBField;
	private int intDownloadOption = 0; // 0: stack traces, 1: thread detail

	private long startTime = 0;
	private long endTime = 0;
	private boolean isZoom = false;
	// to know the call of thread hotspot setting is from group by or not
	private boolean isGBGui;

	private String gbDisplayName;
	private JLabel displayNameLogo;
	private PanelProperties panelProperties;
	/**
	 * Static, so every instance reads the same value. When it is null or unsuccessful, the time
	 * range is taken from the active graph panel instead.
	 */
	public static ParamInitializerDTO paramInitializerDTO;

	/**
	 * Re-enables the display-name icon when the edited text matches gbDisplayName.
	 */
	public class PreDisplayNameListener implements KeyListener
	{
		@Override
		public void keyTyped(KeyEvent keyEvent)
		{
			// Key listeners run before the field inserts the typed character. The comparison
			// therefore sees the text as it was before this key.
			if (ediatbleGBField.getText().equals(gbDisplayName))
			  displayNameLogo.setEnabled(true);
		}

		@Override
		public void keyPressed(KeyEvent keyEvent)
		{
			if (ediatbleGBField.getText().equals(gbDisplayName))
			  displayNameLogo.setEnabled(true);
		}

		@Override
		public void keyReleased(KeyEvent keyEvent)
		{
		}
	}

	/**
	 * Builds the top filter row: a time-range combo, keyword search, depth (normal view only),
	 * Apply/Reset/GroupBy, and signature name editing (group-by view only).
	 */
	private JPanel createComboPane()
	{
		Log.debugLog(className, "createComboPane", "", "", "method Starts");
		JPanel pane = new JPanel();
		pane.setBackground(NSColor.leftPanelcolor());

		Font f = new Font((NSColor.mediumPlainFont()).getName(), Font.BOLD, 12);

		pane.setLayout(new BorderLayout(5, 7));

		JPanel pane1 = new JPanel(new FlowLayout());
		// Any exception while building the label/combo row is logged and layout continues. In that
		// case comboShowingNMinuteData may stay unassigned.
		try
		{
			ImageIcon icon = null;
			icon = ClientUtils.getImgIconFromJar("back-button.png");
			pane1.setBackground(NSColor.upperPanelcolor());
			lblBackButton = new JLabel();
			lblBackButton.setIcon(icon);
			lblBackButton.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent me)
				{
					eventBack();
				}
			});
			pane1.add(lblBackButton);
			
			// The back label is only useful when this frame was opened from group-by.
			if (!isGBGui) 
				lblBackButton.setVisible(false);
			else
				lblBackButton.setVisible(true);
			
			String lable = "Showing hotspots for last ";
			// In zoom mode the range is fixed, so the label drops "last" and the minutes combo is
			// never added.
			if (isZoom)
			{
			  lable = "Showing thread hotspots";
			}
			JLabel lblLastNMinute = new JLabel(lable);
			lblLastNMinute.setFont(f);
			lblLastNMinute.setToolTipText("Showing thread hotspots.");
			lblLastNMinute.setBackground(NSColor.leftPanelcolor());
			pane.add(lblLastNMinute, BorderLayout.BEFORE_LINE_BEGINS);

			// Default choices in minutes. A computed range, when available, is put ahead of these.
			Vector<String> vector = new Vector<String>();
			vector.add("10");
			vector.add("20");
			vector.add("30");
			vector.add("40");
			vector.add("50");
			vector.add("60");

			// prepend the selected time range (in minutes) when one is set
			if (paramInitializerDTO != null && paramInitializerDTO.isSuccess())
			{

				// Adds the selected range in whole minutes at index 0, so it becomes the combo's
				// default selection. Example: startTime 1,000,000 ms and endTime 1,600,000 ms give
				// 600,000 / 1000 / 60 = "10". Integer division truncates, so a range under 60,000
				// ms shows "0". Nothing is added unless endTime is after startTime.
				if (Start.isZoomOrCustomTime.contains("true") && endTime > startTime) 
				  vector.add(0, Long.toString((endTime - startTime) / 1000 / 60));	
			}
			else
			{				
				TestRunDataType testRunDataTypeObj = Start.rightPane.graphPanel[Start.rightPane.activePanelNumber].getPanelProperties().getTestRunDataTypeObj();
				int basePartitionType = 0;
				
				basePartitionType = panelProperties.getRightPane().testRunData.getTestRun_Partition_Type()>0?1:0;
				  // Same prepend as above, but the condition comes from the active graph panel's
				  // test run data type instead of the zoom/custom-time flag.
				  if (testRunDataTypeObj.getType() == 2 && endTime > startTime)
				     vector.add(0, Long.toString((endTime - startTime) / 1000 / 60));
			}

			comboShowingNMinuteData = new JComboBox(vector);
			// Editable, so a minute count not in the list can be typed.
			comboShowingNMinuteData.setEditable(true);
			comboShowingNMinuteData.setPreferredSize(new Dimension(20, 20));
			if (!isZoom)
			  pane.add(comboShowingNMinuteData, BorderLayout.CENTER);
			
			String lbl1 = " minute(s) having keyword";
			if (isZoom)
			  lbl1 = "having keyword";
			JLabel lblHavingKeyword = new JLabel(lbl1);
			lblHavingKeyword.setFont(f);
			lblHavingKeyword.setBackground(NSColor.leftPanelcolor());
			pane.add(lblHavingKeyword, BorderLayout.AFTER_LINE_ENDS);
		} catch (Exception e)
		{
			Log.stackTraceLog(className, "createComboPane", "", "", "Exception - ", e);
		}

		JPanel pane2 = new JPanel();
		pane2.setLayout(new GridBagLayout());
		GridBagConstraints gbc_lblBackButton = new GridBagConstraints();
		gbc_lblBackButton.anchor = GridBagConstraints.WEST;
		gbc_lblBackButton.gridx = 0;
		gbc_lblBackButton.gridy = 0;
		pane2.add(pane1, gbc_lblBackButton);

		GridBagConstraints gbc_lblColon = new GridBagConstraints();
		gbc_lblColon.anchor = GridBagConstraints.WEST;
		gbc_lblColon.gridx = 1;
		// ipadx widens the inner pane by 40 pixels beyond its preferred width.
		gbc_lblColon.ipadx = 40;
		gbc_lblColon.gridy = 0;
		gbc_lblColon.insets = new Insets(10, 0, 0, 0);
		pane2.add(pane, gbc_lblColon);

		txtSearchThreadStack = new JTextField("");
		txtSearchThreadStack.setPreferredSize(new Dimension(100, 20));
		txtSearchThreadStack.setToolTipText("Enter keyword for searching thread stack trace");
		GridBagConstraints gbc_txtSearchThreadStack = new GridBagConstraints();
		gbc_txtSearchThreadStack.anchor = GridBagConstraints.WEST;
		gbc_txtSearchThreadStack.ipadx = 70;
		gbc_txtSearchThreadStack.gridy = 0;
		gbc_txtSearchThreadStack.gridx = 2;
		gbc_txtSearchThreadStack.insets = new Insets(10, 10, 0, 0);
		pane2.add(txtSearchThreadStack, gbc_txtSearchThreadStack);

		if (!isGBGui)
		{
		  JLabel lblDepth = new JLabel(" Depth :");
		  lblDepth.setFont(f);
		  lblDepth.setBackground(NSColor.leftPanelcolor());
		  GridBagConstraints gbc_lblDepth = new GridBagConstraints();
		  gbc_lblDepth.anchor = GridBagConstraints.WEST;
		  gbc_lblDepth.gridy = 0;
		  gbc_lblDepth.gridx = 3;
		  gbc_lblDepth.insets = new Insets(10, 10, 0, 0);
		  pane2.add(lblDepth, gbc_lblDepth);
		  
		  txtFilterDepth = new JTextField("");
		  txtFilterDepth.setPreferredSize(new Dimension(40, 20));
		  txtFilterDepth.setToolTipText("Enter keyword for searching thread stack trace");
		  txtFilterDepth.addKeyListener(new KeyAdapter()
		  {
			public void keyTyped(KeyEvent ke)
			{
				// Keystrokes other than digits and backspace are consumed, so typing can only
				// enter a non-negative whole number.
				if (!((ke.getKeyChar() >= '0' && ke.getKeyChar() <= '9') || (ke.getKeyChar() == '\b')))
				{
					ke.consume();
					return;
				}
			}
		  });
		  
		  GridBagConstraints gbc_txtFilterDepth = new GridBagConstraints();
		  gbc_txtFilterDepth.anchor = GridBagConstraints.WEST;
		  gbc_txtFilterDepth.ipadx = 20;
		  gbc_txtFilterDepth.gridy = 0;
		  gbc_txtFilterDepth.gridx = 4;
		  gbc_txtFilterDepth.insets = new Insets(10, 10, 0, 0);
		  pane2.add(txtFilterDepth, gbc_txtFilterDepth);
		}
		// To handle two columns in GBGUI
		int offSet = 0;
		if (isGBGui)
		  offSet = 2;
		JLabel lblstackTrace = new JLabel(" in stack trace. ");
		lblstackTrace.setFont(f);
		lblstackTrace.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints gbc_lblstackTrace = new GridBagConstraints();
		gbc_lblstackTrace.anchor = GridBagConstraints.WEST;
		gbc_lblstackTrace.gridy = 0;
		// gridx depends on the view; see the offset rule above.
		if (isGBGui)
		  gbc_lblstackTrace.gridx = 5 - offSet;
		else
		  gbc_lblstackTrace.gridx = 5;
		gbc_lblstackTrace.insets = new Insets(10, 10, 0, 0);
		pane2.add(lblstackTrace, gbc_lblstackTrace);

		btnApplyFilter = new JButton("Apply");
		btnApplyFilter.setVisible(true);
		btnApplyFilter.addActionListener(this);
		btnApplyFilter.setActionCommand("Apply_LAST_N_MINUTES");
		GridBagConstraints gbc_btnApplyFilter = new GridBagConstraints();
		gbc_btnApplyFilter.anchor = GridBagConstraints.WEST;
		gbc_btnApplyFilter.gridy = 0;
		if (isGBGui)
		  gbc_btnApplyFilter.gridx = 6 - offSet;
		else
		  gbc_btnApplyFilter.gridx = 6;
		gbc_btnApplyFilter.insets = new Insets(10, 10, 0, 0);
		pane2.add(btnApplyFilter, gbc_btnApplyFilter);

		btnResetFilter = new JButton("Reset");
		btnResetFilter.setVisible(true);
		btnResetFilter.addActionListener(this);
		btnResetFilter.setActionCommand("RESET_FILTER");
		GridBagConstraints gbc_btnResetFilter = new GridBagConstraints();
		gbc_btnResetFilter.anchor = GridBagConstraints.WEST;
		gbc_btnResetFilter.gridy = 0;
		if (isGBGui)
		  gbc_btnResetFilter.gridx = 7 - offSet;
		else
		  gbc_btnResetFilter.gridx = 7;
		gbc_btnResetFilter.insets = new Insets(10, 10, 0, 0);
		pane2.add(btnResetFilter, gbc_btnResetFilter);

		btnGroupBy = new JButton("GroupBy");
		btnGroupBy.setToolTipText("Click to apply Number of Frames to open Group BY GUI.");
		btnGroupBy.setVisible(true);
		btnGroupBy.addActionListener(this);
		btnGroupBy.setActionCommand("Apply_GroupBy");
		GridBagConstraints gbc_btnGroupBy = new GridBagConstraints();
		gbc_btnGroupBy.anchor = GridBagConstraints.WEST;
		gbc_btnGroupBy.gridy = 0;
		if (isGBGui)
		  gbc_btnGroupBy.gridx = 8 - offSet;
		else
		  gbc_btnGroupBy.gridx = 8;
		gbc_btnGroupBy.insets = new Insets(10, 10, 0, 0);
		pane2.add(btnGroupBy, gbc_btnGroupBy);

		if (isGBGui)
		{
		  JLabel lblSignatureName = new JLabel(" Signature Name:");
		  lblSignatureName.setFont(f);
		  lblSignatureName.setBackground(NSColor.leftPanelcolor());
		  GridBagConstraints gblblSignatureName = new GridBagConstraints();
		  gblblSignatureName.anchor = GridBagConstraints.WEST;
		  gblblSignatureName.gridy = 0;
		  // Columns 7–9 are only free in the group-by view, because of the offset applied to the
		  // controls before it.
		  gblblSignatureName.gridx = 7;
		  gblblSignatureName.insets = new Insets(10, 10, 0, 0);
		  pane2.add(lblSignatureName, gblblSignatureName);

		  ediatbleGBField = new JTextField(gbDisplayName);
		  ediatbleGBField.setPreferredSize(new Dimension(100, 20));
		  ediatbleGBField.setToolTipText(gbDisplayName);
		  ediatbleGBField.setEditable(true);
		  ediatbleGBField.addKeyListener(new PreDisplayNameListener());
		  GridBagConstraints gbcediatbleGBField = new GridBagConstraints();
		  gbcediatbleGBField.anchor = GridBagConstraints.WEST;
		  gbcediatbleGBField.gridy = 0;
		  gbcediatbleGBField.gridx = 8;
		  gbcediatbleGBField.ipadx = 100;
		  gbcediatbleGBField.fill = GridBagConstraints.HORIZONTAL;
		  gbcediatbleGBField.insets = new Insets(10, 10, 0, 0);
		  pane2.add(ediatbleGBField, gbcediatbleGBField);

		  displayNameLogo = new JLabel(Start.displayIcon);
		  displayNameLogo.setToolTipText("Update display name");
		  displayNameLogo.setBackground(NSColor.leftPanelcolor());
		  displayNameLogo.addMouseListener(new DisplayNameListener());
		  displayNameLogo.setVisible(true);
		  GridBagConstraints gbclblDisplayName = new GridBagConstraints();
		  gbclblDisplayName.anchor = GridBagConstraints.WEST;
		  gbclblDisplayName.gridy = 0;
		  gbclblDisplayName.gridx = 9;
		  gbclblDisplayName.insets = new Insets(10, 10, 0, 0);
		  pane2.add(displayNameLogo, gbclblDisplayName);
		}
		pane2.setBackground(NSColor.leftPanelcolor());

		return pane2;
	}

	/**
	 * Wraps the stack trace table in a titled panel.
	 */
	private JPanel createTablePanelForThreadHotSpotDetails()
	{
		Log.debugLog(className, "createTablePanelForThreadHotSpotDetails", "", "", "method Starts");

		JPanel pnl;
		JScrollPane scrollPane;
		try
		{
			threadStackTracePanel = new JPanel();
			BorderLayout layMrg = new BorderLayout(5, 7);
			threadStackTracePanel.setLayout(layMrg);
			threadStackTracePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(
					EtchedBorder.LOWERED), " Thread Stack Trace "));
			pnl = new JPanel(new BorderLayout());

			this.dataTableForSrc2 = createTableForThreadHotSpotdetails();

			// A null table shows an error dialog and returns null, so callers must handle null.
			// The exception path below returns an empty panel instead.
			if (this.dataTableForSrc2 == null){
				JOptionPane.showMessageDialog(null, "Can not create data table.", "Error", JOptionPane.ERROR_MESSAGE);
				return null;
			}else
			{
		          scrollPane = new JScrollPane(this.dataTableForSrc2);
		          // Width follows the table's preferred width; height is fixed at 70 pixels.
		          scrollPane.setPreferredSize(new Dimension(dataTableForSrc2.getPreferredSize().width,70));
		          pnl.add(scrollPane, BorderLayout.CENTER);
		          threadStackTracePanel.add(pnl, BorderLayout.CENTER);
		          threadStackTracePanel.setBackground(NSColor.leftPanelcolor());
			}
			return threadStackTracePanel;
		} catch (Exception e)
		{
			Log.errorLog(className, "createTablePanelForThreadStack", "", "", "Error in creating panel.");
			pnl = new JPanel();
			return pnl;
		}
	}

	/**
	 * Builds the download row: a data-type choice tracked in intDownloadOption, plus PDF,
	 * spreadsheet and Word icons, each with its own listener.
	 */
	private JPanel createDownPanel()
	{
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());

		JLabel lblDownload = new JLabel("   Download ");
		lblDownload.setFont(NSColor.mediumPlainFont());
		lblDownload.setBackground(NSColor.leftPanelcolor());
		lblDownload.setForeground(Color.BLUE);
		GridBagConstraints gbclblDownload = new GridBagConstraints();
		gbclblDownload.gridy = 0;
		gbclblDownload.gridx = 0;
		gbclblDownload.anchor = GridBagConstraints.WEST;
		gbclblDownload.insets = new Insets(0, 0, 10, 10);
		pnl.add(lblDownload, gbclblDownload);

		Vector<String> vector = new Vector<String>();
		vector.add("Stack Trace Data");
		vector.add("Thread Detail(s) Data");
		comboDownloadOption = new JComboBox(vector);
		comboDownloadOption.addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				// Item events fire for both deselection and selection. Both read the current
				// selection, so the result is the same. 0 means stack traces and 1 means thread
				// details.
				if (comboDownloadOption.getSelectedItem().toString().equals("Stack Trace Data"))
					intDownloadOption = 0;
				else if (comboDownloadOption.getSelectedItem().toString().equals("Thread Detail(s) Data"))
					intDownloadOption = 1;
				else
					intDownloadOption = 2;
			}
		});
		comboDownloadOption.addMouseListener(new MouseListener()
		{
			@Override
			public void mouseReleased(MouseEvent event)
			{
			}

			@Override
			public void mousePressed(MouseEvent event)
			{
			}

			@Override
			public void mouseExited(MouseEvent event)
			{
			}

			@Override
			public void mouseEntered(MouseEvent event)
			{
			}

			@Override
			public void mouseClicked(MouseEvent event)
			{
				// when user click on combo then the focus should be request.
				comboDownloadOption.setFocusable(true);
				comboDownloadOption.requestFocus();
			}
		});
		comboDownloadOption.setPreferredSize(new Dimension(150, 20));
		GridBagConstraints gbc_comboMetric = new GridBagConstraints();
		gbc_comboMetric.insets = new Insets(0, 0, 10, 10);
		gbc_comboMetric.anchor = GridBagConstraints.EAST;
		gbc_comboMetric.gridy = 0;
		gbc_comboMetric.gridx = 1;

		pnl.add(comboDownloadOption, gbc_comboMetric);

		JLabel lblAs = new JLabel("as : ");
		lblAs.setFont(NSColor.mediumPlainFont());
		lblAs.setBackground(NSColor.leftPanelcolor());
		lblAs.setForeground(Color.BLUE);
		GridBagConstraints gbc_lblAs = new GridBagConstraints();
		gbc_lblAs.gridy = 0;
		gbc_lblAs.gridx = 2;
		gbc_lblAs.anchor = GridBagConstraints.WEST;
		gbc_lblAs.insets = new Insets(0, 0, 10, 10);
		pnl.add(lblAs, gbc_lblAs);

		if (Start.pdfIcon == null)
			System.out.println("it is null ##############");
		JLabel lblPdf = new JLabel(Start.pdfIcon);
		lblPdf.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints gbclblPdf = new GridBagConstraints();
		gbclblPdf.gridy = 0;
		gbclblPdf.gridx = 3;
		gbclblPdf.anchor = GridBagConstraints.WEST;
		gbclblPdf.insets = new Insets(0, 0, 10, 10);
		pnl.add(lblPdf, gbclblPdf);
		lblPdf.addMouseListener(new pdfListener());

		JLabel lblxls = new JLabel(Start.exlIcon);
		lblxls.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints gbclblxls = new GridBagConstraints();
		gbclblxls.gridy = 0;
		gbclblxls.gridx = 4;
		gbclblxls.anchor = GridBagConstraints.WEST;
		gbclblxls.insets = new Insets(0, 0, 10, 10);
		pnl.add(lblxls, gbclblxls);
		lblxls.addMouseListener(new xlsListener());

		JLabel lblDocBackground = new JLabel(Start.wordIcon);
		lblDocBackground.setBackground(NSColor.leftPanelcolor());
		GridBagConstraints gblblDocBackground = new GridBagConstraints();
		gblblDocBackground.gridy = 0;
		gblblDocBackground.gridx = 5;
		gblblDocBackground.anchor = GridBagConstraints.WEST;
		gblblDocBackground.insets = new Insets(0, 0, 10, 10);
		pnl.add(lblDocBackground, gblblDocBackground);
		lblDocBackground.addMouseListener(new wordListener());

		pnl.setBackground(NSColor.leftPanelcolor());
		return pnl;
	}
}
