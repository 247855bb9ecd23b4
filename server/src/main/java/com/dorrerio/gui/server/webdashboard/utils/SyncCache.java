/*
 * Plain mutable holder for one cached list of strings, with its partition number, offset, an
 * online flag and a last-access value; every field is read and written only through its getter and
 * setter, with no checks or locking.
 */
package com.dorrerio.gui.server.webdashboard.utils;

import java.util.List;

public class SyncCache {
	
	private boolean onlineTR;
	private long partitionName;
	private List<String> data;
	private long offset;
	private long lastAccessDate;
	
	@Override
	public String toString() {
		return "SyncCache [onlineTR=" + onlineTR + ", partitionName=" + partitionName + ", data=" + data + ", offset="
				+ offset + ", lastAccessDate=" + lastAccessDate + "]";
	}
	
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
	public List<String> getData() {
		return data;
	}
	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show through
	 * getData.
	 */
	public void setData(List<String> data) {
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
