/*
 * Builds the "ViewBy" Swing menu of radio items for one graph panel and preselects the item that
 * matches the panel's current resolution. makeCustomResolutionMenu reads shared state from
 * Start.rightPane (dashboard config, progress interval, the graphPanel array) and then takes one
 * of two paths. In ViewBy mode, items come from the dashboard's default ViewBy string, filtered
 * through ResolutionUtils, plus a trailing Custom item. Otherwise, four items are built as
 * multiples of the progress interval, plus Auto and Custom. Each ResolutionMeniItem keeps an
 * action text of the form "ViewBy_<value>", hands it to the panel's applyResolutionOnPanels when
 * clicked, and turns it back into a comparable string through getSelectedResolution.
 */
package com.dorrerio.gui.client.GraphPanelMenus;

import com.dorrerio.gui.client.GraphPanel;
import com.dorrerio.gui.client.PanelProperties;
import com.dorrerio.gui.client.Start;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import pac1.Bean.Log;
import pac1.Bean.NSColor;
import pac1.Bean.rptUtilsBean;

public class ResolutionMenu {
	private String className = "ResolutionMenu";
	/**
	 * Read from the graph names on each menu build; the item constructor multiplies it by 1, 3, 6
	 * or 30 and divides the product by 1000 to get the seconds in the action text.
	 */
	private int progressInterval = 0;
	private JMenu resolution = null;
	/**
	 * Shared only by the six items of the fixed, non-ViewBy path, so at most one of them is
	 * selected at a time.
	 */
	private ButtonGroup buttonGroup = new ButtonGroup();
	/**
	 * Item listeners read this outer field when clicked, not when built, so a later build for
	 * another panel redirects earlier items too.
	 */
	private int panelNum = 0;
	private String allPossibleViewBy = null;
	/**
	 * Set from the dashboard config during a menu build and also read by every item's
	 * getSelectedResolution.
	 */
	private boolean isViewByModeEnabled = false;
	PanelProperties panelProperties = null;

	public String getAllPossibleViewBy() {
		return allPossibleViewBy;
	}

	public void setAllPossibleViewBy() {
		allPossibleViewBy = Start.rightPane.testRunData.dashboardConfig.getDefaultViewBy();
	}

	/**
	 * Turns a seconds string into a short label: "Auto" passes through, "180" gives "3m", "90"
	 * gives "90s". Non-numeric or null input is logged and gives "".
	 */
	public String getResolution(String resolution) {
		String convertedResolution = "";
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "getResolution", "", "", "resolution = " + resolution);

			if (resolution.equalsIgnoreCase("Auto")) {
				return "Auto";
			}
			int interval = Integer.parseInt(resolution.trim());
			if (interval % 60 == 0) {
				convertedResolution = (interval / 60) + "m";
			} else {
				convertedResolution = interval + "s";
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "getResolution", "", "", "Exception = ", e);
		}
		return convertedResolution;
	}

	/**
	 * Returns the menu even after a logged exception, so it may be partly filled, or null if the
	 * failure came before the menu was created.
	 */
	public JMenu makeCustomResolutionMenu(int panelNum) {
		try {
			if (Start.debugLevel > 0)
				Log.debugLogAlways(className, "makeCustomesolutionMenu", "", "", "method called. panelNum = " + panelNum);

			this.panelNum = panelNum;

			if (Start.rightPane.testRunData.dashboardConfig.isResolutionModeEnabled()) {
				isViewByModeEnabled = true;
			}
			progressInterval = Start.rightPane.getGraphNames().getInterval();

			if (Start.rightPane.graphPanel[panelNum] != null) {
				panelProperties = Start.rightPane.graphPanel[panelNum].getPanelProperties();
			} else {
				if (Start.debugLevel > 0)
					Log.debugLogAlways(className, "makeCustomesolutionMenu", "", "", "graphPanel is null for pnale index =" + panelNum);
			}
			resolution = new JMenu();

			resolution.setText("ViewBy");
			resolution.setFont(NSColor.mediumFont());
			resolution.setBackground(NSColor.menuBarColor());
			resolution.setVisible(true);

			// An index of -1 returns an empty titled menu before any graphPanel lookup can use it
			// as an array index.
			if (panelNum == -1) {
				return resolution;
			}

			if (isViewByModeEnabled) {
				setAllPossibleViewBy();
				String ViewByvalues = getAllPossibleViewBy();

				if (Start.debugLevel > 0)
					Log.debugLogAlways(className, "makeCustomesolutionMenu", "", "", "ViewByvalues = " + ViewByvalues);

				String[] arrOfViewBy = rptUtilsBean.strToArrayData(ViewByvalues, ",");
				// The shared static interval is updated before the filter call below.
				ResolutionUtils.progressInterval = progressInterval;
				
				if (arrOfViewBy == null) {
					if (Start.debugLevel > 0)
						Log.debugLogAlways(className, "makeCustomesolutionMenu", "", "", "arrOfViewBy is null");
					return resolution;
				}
				
				ArrayList viewByList = ResolutionUtils.filterViewByArrayByParameter(arrOfViewBy, panelProperties, null, true);
				
				if (Start.debugLevel > 0)
					Log.debugLogAlways(className, "makeCustomesolutionMenu", "", "", "viewByList = " + viewByList);
				
				// Slots 0 to size-1 hold ViewBy items and slot size holds Custom; the last slot
				// stays null and is skipped by the null check in the selection loop.
				ButtonGroup[] viewByButtonGroups = new ButtonGroup[viewByList.size() + 2];// Add custom menu size also
				ResolutionMeniItem[] viewByMenuItems = new ResolutionMeniItem[viewByList.size() + 2];// Add custom menu size also
				ResolutionMeniItem resolutionMeniItem = null;
				// Each ViewBy item gets its own ButtonGroup, so these items are not grouped with
				// each other.
				for (int i = 0; i <= viewByList.size(); i++) {// ViewBy and Custom both Menu generate
					if (i == viewByList.size()) {
						viewByMenuItems[i] = new ResolutionMeniItem("Custom", progressInterval, viewByList.size(), isViewByModeEnabled);
						ButtonGroup options = new ButtonGroup();
						options.add(viewByMenuItems[i]);
						resolution.add(viewByMenuItems[i]);
					} else {
						viewByMenuItems[i] = new ResolutionMeniItem((String) viewByList.get(i), progressInterval, i, isViewByModeEnabled);
						viewByButtonGroups[i] = new ButtonGroup();
						viewByButtonGroups[i].add(viewByMenuItems[i]);
						resolution.add(viewByMenuItems[i]);
					}
				}
				GraphPanel graphPanel = Start.rightPane.graphPanel[panelNum];

				if (graphPanel != null) {
					String jMenuItem1Text = null;
					String jMenuItemCustomText = "Custom";
					for (int i = 0; i < viewByMenuItems.length; i++) {
						if (viewByMenuItems[i] != null) {
							String actionText = null;
							// In ViewBy mode this is the bare seconds string, such as "3600", or
							// "Custom" for the Custom item, whose action text does not parse.
							jMenuItem1Text = viewByMenuItems[i].getSelectedResolution();
							// converting into selectedResolution format
							if (!jMenuItem1Text.toLowerCase().equals(("custom"))) {
								// A non-numeric text other than "custom" would throw here and end
								// the build through the outer catch.
								actionText = ResolutionUtils.getTimeFormatForViewBy(Integer.parseInt(jMenuItem1Text));
							}

							if (Start.debugLevel > 1)
								Log.debugLogAlways(className, "makeCustomResolutionMenu", "", "", "jMenuItem1Text = " + jMenuItem1Text + ", jMenuItemCustomText = " + jMenuItemCustomText + ", selectedResolution = "
										+ graphPanel.selectedResolution + ", timeFormat = " + actionText);

							// Gives the item's seconds the same suffix as the stored resolution,
							// so "180" is compared as "180m" when the panel holds a minute value.
							if (actionText != null && graphPanel.selectedResolution != null && graphPanel.selectedResolution.contains("m")) {
								jMenuItem1Text += "m";
							} else if (actionText != null && graphPanel.selectedResolution != null && graphPanel.selectedResolution.contains("h")) {
								jMenuItem1Text += "h";
							}

							if (graphPanel.selectedResolution != null) {
								// "Auto", "-1s" and "-1" all select the first item. Each branch
								// stops the loop at its first match.
								if (graphPanel.selectedResolution.equals("Auto") || graphPanel.selectedResolution.equals("-1s") || graphPanel.selectedResolution.equals("-1")) {
									viewByMenuItems[0].setSelected(true);
									break;
								} else if (graphPanel.selectedResolution.equals(jMenuItem1Text) || graphPanel.selectedResolution.equals(actionText)) {
									viewByMenuItems[i].setSelected(true);
									break;
								} else if (jMenuItemCustomText.equals(jMenuItem1Text) && graphPanel.granularityActionValue.equalsIgnoreCase("Custom")) {
									viewByMenuItems[i].setSelected(true);
									break;
								}
							} else {
								// With no stored resolution, the first item is selected and the
								// loop goes on without breaking.
								viewByMenuItems[0].setSelected(true);
							}
						}
					}
				}
			} else {// ViewBy mode disabled
				// Making 6 buttons here
				ResolutionMeniItem viewByMenuItem_01 = new ResolutionMeniItem(null, progressInterval, 1, isViewByModeEnabled);
				// The four fixed items are built with null text, so the constructor derives their
				// labels from the progress interval times 1, 3, 6 and 30; all six items share
				// buttonGroup.
				buttonGroup.add(viewByMenuItem_01);
				resolution.add(viewByMenuItem_01);
				ResolutionMeniItem viewByMenuItem_03 = new ResolutionMeniItem(null, progressInterval, 3, isViewByModeEnabled);
				buttonGroup.add(viewByMenuItem_03);
				resolution.add(viewByMenuItem_03);
				ResolutionMeniItem viewByMenuItem_06 = new ResolutionMeniItem(null, progressInterval, 6, isViewByModeEnabled);
				buttonGroup.add(viewByMenuItem_06);
				resolution.add(viewByMenuItem_06);
				ResolutionMeniItem viewByMenuItem_30 = new ResolutionMeniItem(null, progressInterval, 30, isViewByModeEnabled);
				buttonGroup.add(viewByMenuItem_30);
				resolution.add(viewByMenuItem_30);
				// Auto and Custom keep their literal text, so their action texts are "ViewBy_Auto"
				// and "ViewBy_Custom".
				ResolutionMeniItem viewByMenuItemAuto = new ResolutionMeniItem("Auto", progressInterval, 0, isViewByModeEnabled);
				buttonGroup.add(viewByMenuItemAuto);
				resolution.add(viewByMenuItemAuto);
				ResolutionMeniItem viewByMenuItemCustom = new ResolutionMeniItem("Custom", progressInterval, 0, isViewByModeEnabled);
				buttonGroup.add(viewByMenuItemCustom);
				resolution.add(viewByMenuItemCustom);

				GraphPanel graphPanel = Start.rightPane.graphPanel[panelNum];

				if (graphPanel != null) {

					// In fixed mode these texts use the minute-second form, e.g. 180 seconds gives
					// "3m", 90 gives "1m 30s" and 60 gives "60s".
					String jMenuItem1Text = viewByMenuItem_01.getSelectedResolution();
					String jMenuItem3Text = viewByMenuItem_03.getSelectedResolution();
					String jMenuItem6Text = viewByMenuItem_06.getSelectedResolution();
					String jMenuItem30Text = viewByMenuItem_30.getSelectedResolution();
					String jMenuItemCustomText = viewByMenuItemCustom.getSelectedResolution();

					if (Start.debugLevel > 0)
						Log.debugLogAlways(className, "makeCustomResolutionMenu", "", "", "jMenuItem1Text = " + jMenuItem1Text + ", jMenuItem3Text = " + jMenuItem3Text + ", jMenuItem6Text = " + jMenuItem6Text
								+ ", jMenuItem30Text = " + jMenuItem30Text + ", jMenuItemCustomText = " + jMenuItemCustomText + ", selectedResolution = " + graphPanel.selectedResolution);

					if (graphPanel.selectedResolution != null) {
						// Matches either the label form directly, or, only when a favorite was
						// loaded, a bare seconds value converted to the item label form ("180" -> "3m").
						if (graphPanel.selectedResolution.equalsIgnoreCase(jMenuItem1Text)
								|| (numberValidation(graphPanel.selectedResolution) && getMenuResolution(graphPanel.selectedResolution).equalsIgnoreCase(jMenuItem1Text) && Start.rightPane.isFavoriteLoaded)) {
							viewByMenuItem_01.setSelected(true);						
						} else if (graphPanel.selectedResolution.equalsIgnoreCase(jMenuItem3Text)
								|| (numberValidation(graphPanel.selectedResolution) && getMenuResolution(graphPanel.selectedResolution).equalsIgnoreCase(jMenuItem3Text) && Start.rightPane.isFavoriteLoaded)) {
							viewByMenuItem_03.setSelected(true);
						} else if (graphPanel.selectedResolution.equalsIgnoreCase(jMenuItem6Text)
								|| (numberValidation(graphPanel.selectedResolution) && getMenuResolution(graphPanel.selectedResolution).equalsIgnoreCase(jMenuItem6Text) && Start.rightPane.isFavoriteLoaded)) {
							viewByMenuItem_06.setSelected(true);
						} else if (graphPanel.selectedResolution.equalsIgnoreCase(jMenuItem30Text)
								|| (numberValidation(graphPanel.selectedResolution) && getMenuResolution(graphPanel.selectedResolution).equalsIgnoreCase(jMenuItem30Text) && Start.rightPane.isFavoriteLoaded)) {
							viewByMenuItem_30.setSelected(true);
						} else if (!graphPanel.selectedResolution.equals("Auto") && jMenuItemCustomText.equalsIgnoreCase("Custom")) {
							viewByMenuItemCustom.setSelected(true);
						} else {
							viewByMenuItemAuto.setSelected(true);
						}
					} else {
						// A panel with no stored resolution defaults to Auto.
						viewByMenuItemAuto.setSelected(true);
					}
				}
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, "makeCustomesolutionMenu", "", "", "Exception -", e);
		}
		return (resolution);
	}

	private CharSequence getSelectedMenuItem() {
		return null;
	}

	/**
	 * Uses the same format as the fixed-mode getSelectedResolution: 150 gives "2m 30s" and 60
	 * gives "60s", because only values above 60 switch to minutes. Non-numeric input throws, so
	 * callers check numberValidation first; the && chain stops before the call.
	 */
	private String getMenuResolution(String seconds) {
		int value = Integer.parseInt(seconds.trim());
		String text = value + "s";
		if (value > 60) {
			text = value / 60 + "m";
			if ((value % 60) > 0) {
				text += " " + (value % 60) + "s";
			}
		}
		return text;
	}

	/**
	 * True only if Integer.parseInt accepts the string; null or surrounding spaces give false,
	 * even though getMenuResolution trims.
	 */
	boolean numberValidation(String string) {
		try {
			Integer.parseInt(string);
		} catch (NumberFormatException ex) {
			return false;
		}
		return true;
	}

	/**
	 * A radio menu item that carries its own action text. As an inner class it reads the outer
	 * isViewByModeEnabled and panelNum.
	 */
	class ResolutionMeniItem extends JRadioButtonMenuItem {
		private static final long serialVersionUID = -8854739592449232962L;
		private String menuItemText = "";
		private int progressInterval = 0;
		private int menuTextGenerator = 1;
		private String actionText = null;
		private String selectedResolution = "";

		public String getSelectedResolution() {
			// Takes the part after "_", so "ViewBy_180" gives "180". This split runs outside the
			// try, so a failure here reaches the caller.
			String newDataValue = rptUtilsBean.strToArrayData(actionText, "_")[1].trim();
			try {
				int Value = Integer.parseInt(newDataValue);
				if (isViewByModeEnabled) {// if ViewBy Mode
					if (Start.debugLevel > 0)
						Log.debugLogAlways(className, "getSelectedResolution", "", "", "newDataValue = " + Value + ", actionText = " + actionText);

					// Every branch stores the same bare seconds number, so ViewBy mode always
					// returns it unchanged, e.g. "86400".
					if (Value % (30 * 1440 * 60) == 0) {
						selectedResolution = Value + "";
					} else if (Value % (7 * 1440 * 60) == 0) {
						selectedResolution = Value + "";
					} else if (Value % (1440 * 60) == 0) {
						selectedResolution = Value + "";
					} else if (Value % 3600 == 0) {
						selectedResolution = Value + "";
					} else if (Value % 60 == 0) {
						selectedResolution = Value + "";
					} else {
						selectedResolution = Value + "";
					}

				} else {
					// Values above 60 become minutes plus any leftover seconds, e.g. 90 gives "1m
					// 30s"; 60 and below stay in seconds, e.g. "60s".
					if (Value % 60 >= 0 && Value > 60) {
						selectedResolution = Value / 60 + "m";
						if ((Value % 60) > 0) {
							selectedResolution += " " + (Value % 60) + "s";
						}
					} else {
						selectedResolution = Value + "s";
					}
				}
			} catch (Exception e) {
				// Non-numeric action values such as "Auto" or "Custom" fall back to the item's
				// display text.
				selectedResolution = menuItemText;
			}
			return selectedResolution;
		}

		/**
		 * A value set here is overwritten by the next getSelectedResolution call.
		 */
		public void setSelectedResolution(String actionValue) {
			this.selectedResolution = actionValue;
		}

		public ResolutionMeniItem(String menuItemText, int progressInterval, int menuTextGenerator, boolean isViewByModeEnabled) {
			this.menuItemText = menuItemText;
			this.progressInterval = progressInterval;
			this.menuTextGenerator = menuTextGenerator;

			if (isViewByModeEnabled) {
				// In ViewBy mode an item with null or blank text gets no action text, and its
				// click passes null.
				if (menuItemText != null && !menuItemText.trim().equals("")) {
					if (!menuItemText.equals("Custom")) {
						// The first word of the label, together with the full label, is turned
						// into seconds by ResolutionUtils, giving an action text such as
						// "ViewBy_3600".
						String str = menuItemText.toString().split(" ")[0];
						int time = ResolutionUtils.getSecondsByValues(str, menuItemText);
						actionText = "ViewBy_" + time;
					} else {
						actionText = "ViewBy_" + menuItemText;
					}
				}
			} else {
				if (menuItemText != null && !menuItemText.trim().equals("")) {
					actionText = "ViewBy_" + menuItemText;
				} else {

					// The interval is scaled by the item's multiplier; hours, minutes and seconds
					// are then taken from the product separately, and the label leaves out the
					// zero parts.
					int time = progressInterval * menuTextGenerator;
					int hours = ResolutionUtils.convertProgressIntervalIntoMinutesSeconeds(time, true, false, false);
					int mins = ResolutionUtils.convertProgressIntervalIntoMinutesSeconeds(time, false, true, false);
					int secs = ResolutionUtils.convertProgressIntervalIntoMinutesSeconeds(time, false, false, true);

					if (hours != 0 && mins != 0 && secs != 0) {
						menuItemText = hours + " hour " + mins + " min " + secs + " secs";
					} else if (hours != 0 && mins != 0) {
						menuItemText = hours + " hour " + mins + " min";
					} else if (hours != 0) {
						menuItemText = hours + " hour";
					} else if (mins != 0 && secs != 0) {
						menuItemText = mins + " min " + secs + " secs";
					} else if (mins != 0) {
						menuItemText = mins + " min ";
					} else {
						menuItemText = secs + " secs";
					}
					// Example: an interval of 10000 with multiplier 3 gives time 30000 and action
					// text "ViewBy_30".
					actionText = "ViewBy_" + time / 1000;// convert into Seconds
				}
			}
			setText(menuItemText);
			setFont(NSColor.mediumFont());
			setBackground(NSColor.menuBarColor());
			setVisible(true);

			// The click sends this item's action text to the panel chosen by the outer panelNum at
			// click time.
			this.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent ae) {
					Start.rightPane.graphPanel[panelNum].applyResolutionOnPanels(actionText);
				}
			});
		}

		public String getMenuItemText() {
			return menuItemText;
		}

		public void setMenuItemText(String menuItemText) {
			this.menuItemText = menuItemText;
		}

		public int getProgressInterval() {
			return progressInterval;
		}

		public void setProgressInterval(int progressInterval) {
			this.progressInterval = progressInterval;
		}

		public int getMenuTextGenerator() {
			return menuTextGenerator;
		}

		public void setMenuTextGenerator(int menuTextGenerator) {
			this.menuTextGenerator = menuTextGenerator;
		}
	}
}
