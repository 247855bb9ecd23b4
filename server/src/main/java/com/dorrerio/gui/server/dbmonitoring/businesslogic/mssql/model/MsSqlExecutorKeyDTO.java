/*
 * Holds a lookup key made of creation time, normalization id, start offset and source database,
 * plus a long timestamp that rides along. equals and hashCode use the same four key fields and
 * skip longTimeStamp, so two keys that differ only in timestamp match in a HashMap or HashSet.
 * toString also omits longTimeStamp.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.util.Objects;

public class MsSqlExecutorKeyDTO {

	private String creationTime = null;
	/**
	 * Typed as Number, so equality follows the boxed class: Integer 42 and Long 42 are not equal,
	 * because Integer.equals rejects a Long.
	 */
	private Number normalizationId = null;
	private Number startOffset = null;
	private String sourceDB = null;
	/**
	 * Starts at 0L and plays no part in equals, hashCode or toString.
	 */
	private Number longTimeStamp = 0L;

	@Override
	public String toString() {
		return "MsSqlExecutorKeyDTO [creationTime=" + creationTime + ", normalizationId=" + normalizationId
				+ ", startOffset=" + startOffset + ", sourceDB=" + sourceDB + "]";
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public String getSourceDB() {
		return sourceDB;
	}

	public void setSourceDB(String sourceDB) {
		this.sourceDB = sourceDB;
	}

	public Number getNormalizationId() {
		return normalizationId;
	}

	public void setNormalizationId(Number normalizationId) {
		this.normalizationId = normalizationId;
	}

	public Number getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(Number startOffset) {
		this.startOffset = startOffset;
	}

	public Number getLongTimeStamp() {
		return longTimeStamp;
	}

	public void setLongTimeStamp(Number longTimeStamp) {
		this.longTimeStamp = longTimeStamp;
	}

	/**
	 * normalizationId and startOffset add their own hashCode, or 0 when null. For
	 * example, a Long 42 adds 42.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The usual 31-based fold; a null field contributes 0, so a key with all four fields null
		// hashes to 31*31*31*31 = 923521.
		result = prime * result + ((creationTime == null) ? 0 : creationTime.hashCode());
		result = prime * result + Objects.hashCode(normalizationId);
		result = prime * result + ((sourceDB == null) ? 0 : sourceDB.hashCode());
		result = prime * result + Objects.hashCode(startOffset);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so an instance of a subclass is never equal to a plain
		// MsSqlExecutorKeyDTO.
		if (getClass() != obj.getClass())
			return false;
		MsSqlExecutorKeyDTO other = (MsSqlExecutorKeyDTO) obj;
		if (creationTime == null) {
			if (other.creationTime != null)
				return false;
		} else if (!creationTime.equals(other.creationTime))
			return false;
		// Objects.equals treats two nulls as equal and a null against a value as unequal.
		if (!Objects.equals(normalizationId, other.normalizationId))
			return false;
		if (sourceDB == null) {
			if (other.sourceDB != null)
				return false;
		} else if (!sourceDB.equals(other.sourceDB))
			return false;
		if (!Objects.equals(startOffset, other.startOffset))
			return false;
		return true;
	}
}
