/*
 * Builds and shows the About box with the product's version text fetched from the server.
 * showAboutDialog creates a dialog from a JOptionPane, titled by the product code in
 * Start.product, and fills it with two panels: createUpperPanel shows the HTML built by
 * getVersionInfo from the reply to the "nsu_get_version" servlet command, and createLowerBtnPanel
 * holds the OK button. The parentDialog field is set in showAboutDialog and then read by
 * setScreenSize and actionPerformed, so showAboutDialog has to run before either of them.
 */
package com.dorrerio.gui.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import pac1.Bean.NSColor;

import pacServletClient.ServletReport;

public class About implements ActionListener {

	/**
	 * Set by showAboutDialog; sized by setScreenSize and disposed by the OK handler.
	 */
	private JDialog parentDialog;
	private JOptionPane optionPane;

	private JButton btnOk;

	public About() {

	}

	/**
	 * Returns HTML fragments, with the font tag and line breaks, that createUpperPanel wraps in an
	 * html label so that they render.
	 */
	private String getVersionInfo() {

		StringBuffer resp = new StringBuffer();
		Vector response;
		long startTime = System.currentTimeMillis();
		ServletReport servletReport = new ServletReport();
		// The reply is read as a Vector whose first element carries the version line.
		response = servletReport.runCmd(Start.urlCodeBase, "../../NetstormServlet", "nsu_get_version", "", "", 0, Start.userName, null, resp);
		String vis = "<font color=\"blue\"> All Rights Reserved </font><br><br>" + "Version" + "<br>";
		
		// The timing is logged only in profile mode and covers just the servlet round trip.
		if(Start.profileMode > 0) {
			Start.logTimeTaken("About", "getVersionInfo", "get version of netstorm", startTime, System.currentTimeMillis());
		}
		
		if (response == null) {
			JOptionPane.showMessageDialog(null, "System error can not stop test run.", "Error in stopping Test Run", JOptionPane.ERROR_MESSAGE);
		} else {
				// Only a first line with the expected prefix adds a version line; any other reply
				// leaves the fixed header text alone.
				if (response.get(0).toString().trim().startsWith("NetStorm:Version")) {
				// Index 16 is the length of the prefix tested above, so only the text after it is
				// kept.
				String resp1 = response.get(0).toString().trim().substring(16);

				if (Start.product.equals("NS")) {
					vis += "NetStorm: " + resp1;
				} else if (Start.product.equals("NDE")) {
					vis += "NetDiagnostics: " + resp1;
				} else if (Start.product.equals("NV")) {
					vis += "NetVision: " + resp1;
				}else if (Start.isProductTypeNVSM()) {
					vis += "NetVision SM: " + resp1;
				}else if (Start.product.equals("NC")) {
					vis += "NetCloud: " + resp1;
				}
			}
		}

		return vis;
	} 

	/**
	 * The arguments are percentages of the screen, and the dialog is centred. With a 1920x1080
	 * screen and 30, 33: the width is 576, the height 35640/100 = 356 (integer division
	 * truncates), x = (1920-576)/2 = 672 and y = (1080-356)/2 = 362.
	 */
	public void setScreenSize(int w, int h) {
		Dimension dims = Toolkit.getDefaultToolkit().getScreenSize();

		int w1;
		int h1;
		int w2;
		int h2;

		w1 = (dims.width * w) / 100;
		h1 = (dims.height * h) / 100;

		w2 = (dims.width - w1) / 2;
		h2 = (dims.height - h1) / 2;

		parentDialog.setSize(w1, h1);
		parentDialog.setLocation(w2, h2);
	}

	public void showAboutDialog() {
		JOptionPane aboutOptionPane = new JOptionPane();
		// Clears the option pane's default message and button components so that only the custom
		// panels added below appear.
		aboutOptionPane.removeAll();

		if (Start.product.equals("NS")) {
			parentDialog = aboutOptionPane.createDialog(null, "About NetStorm");
		} else if (Start.product.equals("NDE")) {
			parentDialog = aboutOptionPane.createDialog(null, "About NetDiagnostics");
		} else if (Start.product.equals("NV")) {
			parentDialog = aboutOptionPane.createDialog(null, "About NetVision");
		} else if (Start.isProductTypeNVSM()) {
			parentDialog = aboutOptionPane.createDialog(null, "About NetVision SM");
		} else if (Start.product.equals("NC")) {
			parentDialog = aboutOptionPane.createDialog(null, "About NetCloud");
		}

		aboutOptionPane.setLayout(new BorderLayout(5, 5));
		aboutOptionPane.setBackground(NSColor.leftPanelcolor());
		aboutOptionPane.add(createUpperPanel(), BorderLayout.CENTER);
		aboutOptionPane.add(createLowerBtnPanel(), BorderLayout.SOUTH);

		parentDialog.setResizable(true);
		// Must come after parentDialog is assigned above, because setScreenSize works on that
		// field.
		setScreenSize(30, 33);
		parentDialog.setVisible(true);
		parentDialog.setBackground(NSColor.leftPanelcolor());
	}

	private JPanel createUpperPanel() {
		JPanel upperPanel = new JPanel(new FlowLayout());
		upperPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), ""));
		upperPanel.setBackground(NSColor.leftPanelcolor());

		JLabel upperTestLabel = new JLabel("<Html><center>" + getVersionInfo() + "</center></Html>");
		upperTestLabel.setFont(NSColor.mediumFont());
		upperPanel.add(upperTestLabel);

		return upperPanel;
	}

	private JPanel createLowerBtnPanel() {
		JPanel outerLowerBtnPanel = new JPanel(new BorderLayout(1, 1));
		JPanel lowerBtnPanel = new JPanel();
		outerLowerBtnPanel.add(lowerBtnPanel);
		outerLowerBtnPanel.setBackground(NSColor.leftPanelcolor());

		GridBagLayout gridBag1 = new GridBagLayout();
		// Sets the minimum widths of the first two grid columns.
		gridBag1.columnWidths = new int[] { 0, 7 };
		lowerBtnPanel.setLayout(gridBag1);
		lowerBtnPanel.setBackground(NSColor.leftPanelcolor());
		Border b1;
		b1 = BorderFactory.createRaisedBevelBorder();
		Dimension d1;
		d1 = new Dimension(80, 22);

		btnOk = new JButton("OK");
		btnOk.setActionCommand("ok");
		btnOk.addActionListener(this);
		btnOk.setFont(NSColor.mediumPlainFont());
		btnOk.setBorder(b1);

		btnOk.setBackground(NSColor.buttonBgColor());
		btnOk.setForeground(NSColor.buttonFgColor());
		btnOk.setPreferredSize(d1);

		GridBagConstraints gbc2 = new GridBagConstraints();
		// The negative internal padding makes the button 5 pixels shorter than its preferred
		// 22-pixel height.
		gbc2.ipady = -5;
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.insets = new Insets(0, 0, 0, 10);
		lowerBtnPanel.add(btnOk, gbc2);

		// The blank labels pad the bottom and both sides of the button row.
		outerLowerBtnPanel.add(new JLabel(" "), BorderLayout.SOUTH);
		outerLowerBtnPanel.add(new JLabel(" "), BorderLayout.WEST);
		outerLowerBtnPanel.add(new JLabel(" "), BorderLayout.EAST);

		return outerLowerBtnPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Matches the action command given to btnOk in createLowerBtnPanel.
		if (e.getActionCommand().equals("ok")) {
			parentDialog.dispose();
		}
	}
}
