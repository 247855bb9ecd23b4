/*
 * Carries data for a blocked-process graph as three lists: timestamps, counts of lead processes
 * and counts of blocked processes. Nothing in the class keeps the three lists the same length, so
 * a caller that plots them by index must add to all three together.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.ArrayList;

public class MsSQLBlockedGraphDTO {
	private ArrayList<Long> arrTSOfBlockedProcess;
	private ArrayList<Integer> countOfLeadProcess;
	private ArrayList<Integer> countOfBlockedProcess;

	/**
	 * Starts all three lists empty, so the getters return a list rather than null until a setter
	 * stores something else.
	 */
	public MsSQLBlockedGraphDTO() {
		arrTSOfBlockedProcess = new ArrayList<Long>();
		countOfLeadProcess = new ArrayList<Integer>();
		countOfBlockedProcess = new ArrayList<Integer>();
	}

	public ArrayList<Long> getArrTSOfBlockedProcess() {
		return arrTSOfBlockedProcess;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes to it show up here too.
	 */
	public void setArrTSOfBlockedProcess(ArrayList<Long> arrTSOfBlockedProcess) {
		this.arrTSOfBlockedProcess = arrTSOfBlockedProcess;
	}

	public ArrayList<Integer> getCountOfLeadProcess() {
		return countOfLeadProcess;
	}

	public void setCountOfLeadProcess(ArrayList<Integer> countOfLeadProcess) {
		this.countOfLeadProcess = countOfLeadProcess;
	}

	public ArrayList<Integer> getCountOfBlockedProcess() {
		return countOfBlockedProcess;
	}

	public void setCountOfBlockedProcess(ArrayList<Integer> countOfBlockedProcess) {
		this.countOfBlockedProcess = countOfBlockedProcess;
	}

	@Override
	public String toString() {
		return "MsSQLBlockedGraphDTO [arrTSOfBlockedProcess=" + arrTSOfBlockedProcess + ", countOfLeadProcess="
				+ countOfLeadProcess + ", countOfBlockedProcess=" + countOfBlockedProcess + "]";
	}

}
