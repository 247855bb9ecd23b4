/*
 * Has no fields, and its main method does nothing when run.
 */
package com.dorrerio.gui.server.nethavoc.model;

public class NHScenarioRequest {

	public static void main(String[] args) {
	}

}
