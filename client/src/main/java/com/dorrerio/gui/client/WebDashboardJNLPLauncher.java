/*
 * Entry point that passes its command-line arguments straight to Start.extendedMain.
 */
package com.dorrerio.gui.client;

public class WebDashboardJNLPLauncher
{
	public static void main(String args[])
	{ 
		Start.extendedMain(args);
	}
}
