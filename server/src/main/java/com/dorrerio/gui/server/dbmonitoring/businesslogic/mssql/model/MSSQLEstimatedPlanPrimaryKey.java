/*
 * Composite key for an estimated plan, made of plan handle, start offset, end offset and server
 * name. Equality and hashing both use exactly these four fields and treat null strings the same
 * way, so equal keys always produce the same hash, which Hibernate relies on when it looks up
 * entities by identifier.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class MSSQLEstimatedPlanPrimaryKey implements Serializable {

	private static final long serialVersionUID = 7089965160998951190L;

	private String planHandle ;
	
	private long startOffset;
	
	private long endOffset;
	
	private String serverName;

	public MSSQLEstimatedPlanPrimaryKey(){}
	
	public MSSQLEstimatedPlanPrimaryKey(String planHandle, long startOffset, long endOffset,	String serverName) {
		this.planHandle = planHandle;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.serverName = serverName;
	}
	
	public String getPlanHandle() {
		return planHandle;
	}

	public void setPlanHandle(String planHandle) {
		this.planHandle = planHandle;
	}

	public long getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(long startOffset) {
		this.startOffset = startOffset;
	}

	public long getEndOffset() {
		return endOffset;
	}

	public void setEndOffset(long endOffset) {
		this.endOffset = endOffset;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		
		// The hash is built in a long so both offsets keep their full width. For example, with
		// both offsets zero and both strings null, the steps give 31*1+0 = 31, then 961, 29791 and
		// 923521; the upper 32 bits are zero, so the fold returns 923521.
		long r = prime * result + endOffset;
		r = prime * r + ((planHandle == null) ? 0 : planHandle.hashCode());
		r = prime * r + ((serverName == null) ? 0 : serverName.hashCode());
		r = prime * r + startOffset;
		
		// fold the long into an int; the value may exceed the int range
		return (int) (r ^ (r >>> 32));
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means a subclass instance never equals a base key, even when all
		// four values match.
		if (getClass() != obj.getClass())
			return false;
		MSSQLEstimatedPlanPrimaryKey other = (MSSQLEstimatedPlanPrimaryKey) obj;
		if (endOffset != other.endOffset)
			return false;
		// Null on both sides counts as equal, while null on only one side makes the keys unequal;
		// serverName below follows the same rule.
		if (planHandle == null) {
			if (other.planHandle != null)
				return false;
		} else if (!planHandle.equals(other.planHandle))
			return false;
		if (serverName == null) {
			if (other.serverName != null)
				return false;
		} else if (!serverName.equals(other.serverName))
			return false;
		if (startOffset != other.startOffset)
			return false;
		return true;
	}

}
