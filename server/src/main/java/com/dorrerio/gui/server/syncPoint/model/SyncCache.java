/*
 * Cache entry for one test run's sync-point summaries, held in a HashMap keyed by string, together
 * with an online flag, a numeric partition, an offset and a last-access time stored as a long. The
 * map starts empty, so getData returns null only after setData has stored null. toString prints
 * every field, including the whole map.
 */
package com.dorrerio.gui.server.syncPoint.model;

import java.util.HashMap;
import java.util.Map;

public class SyncCache {
	
	private boolean onlineTR;
	private long partitionName;
	private long offset;
	private long lastAccessDate;
	
	
	@Override
	public String toString() {
		return "SyncCache [onlineTR=" + onlineTR + ", partitionName="
				+ partitionName + ", data=" + data + ", offset=" + offset
				+ ", lastAccessDate=" + lastAccessDate + "]";
	}


	/**
	 * Declared after toString but initialised at construction, so toString never finds it unset
	 * unless setData replaced it with null.
	 */
	private Map<String, Summary> data = new HashMap<String, Summary>();


	public boolean isOnlineTR() {
		return onlineTR;
	}


	public void setOnlineTR(boolean onlineTR) {
		this.onlineTR = onlineTR;
	}


	public long getPartitionName() {
		return partitionName;
	}


	public void setPartitionName(long partitionName) {
		this.partitionName = partitionName;
	}


	public Map<String, Summary> getData() {
		return data;
	}


	public void setData(Map<String, Summary> data) {
		this.data = data;
	}


	public long getOffset() {
		return offset;
	}


	public void setOffset(long offset) {
		this.offset = offset;
	}


	public long getLastAccessDate() {
		return lastAccessDate;
	}


	public void setLastAccessDate(long lastAccessDate) {
		this.lastAccessDate = lastAccessDate;
	}
	
	
	

}
