/*
 * Serves as an embeddable JPA composite key made of a serial number and a normalization id; it
 * must be Serializable and have a no-argument constructor for that role. Two keys are equal, and
 * hash alike, exactly when both longs match.
 */
package com.dorrerio.gui.server.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class MsSqlTablePrimaryKey implements Serializable {

	private long serialNo;
	private long normmssqlid;

	public MsSqlTablePrimaryKey()
	{
		
	}
	
	public MsSqlTablePrimaryKey(long serialNo,long normmssqlid)
	{
		this.serialNo=serialNo;
		this.normmssqlid=normmssqlid;
	}
	
	public long getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(long serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * Exposes the normmssqlid field under the name NormalizationId.
	 */
	public long getNormalizationId() {
		return normmssqlid;
	}

	public void setNormalizationId(long normmssqlid) {
		this.normmssqlid = normmssqlid;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		MsSqlTablePrimaryKey that = (MsSqlTablePrimaryKey) o;
		int n=0;
		if( serialNo == that.serialNo && normmssqlid == that.normmssqlid)
			n=1;
		// Both longs are boxed for Objects.equals; the result is true only when serialNo and
		// normmssqlid both match, e.g. (5, 7) equals (5, 7) but not (5, 8).
		return Objects.equals(serialNo, that.serialNo) &&
				Objects.equals(normmssqlid, that.normmssqlid);
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, which keeps the hashCode contract.
		return Objects.hash(serialNo, normmssqlid);
	}

}
