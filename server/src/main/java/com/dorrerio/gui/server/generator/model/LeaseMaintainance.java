/*
 * Holds one LeaseMaintainanceTimer and a HashMap from string keys to such timers. Both start null,
 * and the getters return the stored references, so callers share and change the same map.
 */
package com.dorrerio.gui.server.generator.model;

import com.dorrerio.gui.server.generator.businessLogic.LeaseMaintainanceTimer;

import java.util.HashMap;

public class LeaseMaintainance {
	/**
	 * Package-private, so classes in this package can reach it without the accessors.
	 */
	LeaseMaintainanceTimer leaseTimer;
    private HashMap<String, LeaseMaintainanceTimer> listMaintainance;

	public LeaseMaintainanceTimer getLeaseTimer() {
		return leaseTimer;
	}

	public void setLeaseTimer(LeaseMaintainanceTimer leaseTimer) {
		this.leaseTimer = leaseTimer;
	}

	public HashMap<String, LeaseMaintainanceTimer> getListMaintainance() {
		return listMaintainance;
	}

	public void setListMaintainance(HashMap<String, LeaseMaintainanceTimer> listMaintainance) {
		this.listMaintainance = listMaintainance;
	}
}
