/*
 * A Swing radio-button menu item that also carries two int values, a minutes value and a history
 * count, which stay -1 until the constructor or a setter gives them.
 */
package com.dorrerio.gui.client;

import javax.swing.JRadioButtonMenuItem;

public class RTGRadioButtonMenuItem  extends JRadioButtonMenuItem
{
	private int minutesValue = -1;
	private int historyCount = -1;
	
	public int getHistoryCount() {
		return historyCount;
	}
	public void setHistoryCount(int historyCount) {
		this.historyCount = historyCount;
	}
	public int getMinutesValue() {
		return minutesValue;
	}
	public void setMinutesValue(int minutesValue) {
		this.minutesValue = minutesValue;
	}
	
	public RTGRadioButtonMenuItem(String menuName, int historyCount, int minutesValue)
	{
		super(menuName);
		this.historyCount = historyCount;
		this.minutesValue = minutesValue;
	}
}
